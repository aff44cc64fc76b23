/*
 * Drives the attendance screens under Robolectric against the test backend that BackendTest
 * provides. Each test signs in, opens an activity with the extras the home screen would pass,
 * clicks through it, then checks the local database with single-value SQL or the backend's own
 * store. Uploads are run by taking the SyncDataService start that a save issued and running it in
 * place, so a test sees both the server copy and the local table afterwards. The approval tests
 * switch to a supervisor's device by preparing a fresh app and deleting the local database file
 * before signing in as another user.
 */
package com.renrinex.pmc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.renrinex.pmc.attendance.AttendamceReportActivity;
import com.renrinex.pmc.attendance.AttendanceApproveActivity;
import com.renrinex.pmc.attendance.I2VAttendanceActivity;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.home.HomeSupport;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.UtilDeclarations;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Attendance: mark the day or leave, the daily attendance with distance, approval, the report. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends BackendTest {

    private static String value(String sql) {
        // The query goes through ExpensesTest.value; the tests join columns with || so that one
        // string holds a whole row.
        return ExpensesTest.value(sql);
    }

    /** Picks a row of the ListPopupOne that the last tap opened. */
    private static void pick(String name) {
        // Reads the newest dialog, so it must be called right after the tap that opened the popup.
        Dialog popup = ShadowDialog.getLatestDialog();
        ListView list = ExpensesAttendanceSupport.first(popup.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is built afresh from the adapter and matched on its first TextView; a
            // bare ACTION_UP at (1, 1) is then sent to that row.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(ExpensesAttendanceSupport.first(row, TextView.class).getText().toString())) {
                long t = SystemClock.uptimeMillis();
                row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
                return;
            }
        }
        // No matching text fails the test instead of leaving the field empty.
        throw new AssertionError("no " + name);
    }

    /** Tile 15 as HomePageGridAdapter opens it. */
    private AttendanceActivity openAttendance() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AttendanceActivity.class)
                .putExtra("FunctionID", 15).putExtra("FunctionName", "Attendance");
        return Robolectric.buildActivity(AttendanceActivity.class, i).setup().get();
    }

    @Test
    public void j43_marksTodayOnDuty() throws Exception {
        PmcTestSupport.signIn(backend);
        AttendanceActivity a = openAttendance();
        a.findViewById(R.id.etLeaveType).performClick();
        pick("On Duty");
        ((EditText) a.findViewById(R.id.etRemarks)).setText("Ramu's village visits");
        a.findViewById(R.id.btn_save).performClick();
        assertTrue(a.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Data saved successfully"));
        // The row is looked up by today's dd-MM-yyyy text, as the screen saves it, and
        // serverupdatedstatus false shows it has not yet been uploaded.
        assertEquals("On Duty|Ramu's village visits|false|5001", value("select LeaveType||'|'||Remarks||'|'||serverupdatedstatus||'|'||PdaID"
                + " from AttendanceDetails where Fromdate='" + UtilDeclarations.getDateInDDMMYYYY() + "'"));
    }

    @Test
    public void attendanceWithoutRemarksIsRefused() throws Exception {
        PmcTestSupport.signIn(backend);
        AttendanceActivity a = openAttendance();
        a.findViewById(R.id.etLeaveType).performClick();
        pick("On Duty");
        a.findViewById(R.id.btn_save).performClick();
        assertFalse(a.isFinishing());
        // Without remarks the screen stays open, flags the field and writes nothing.
        assertNotNull(((EditText) a.findViewById(R.id.etRemarks)).getError());
        assertEquals("0", value("select count(0) from AttendanceDetails"));
    }

    /** The self tab: today's date, distance and night halt. */
    private I2VAttendanceActivity markDay(String distance) {
        I2VAttendanceActivity a = Robolectric.buildActivity(I2VAttendanceActivity.class,
                new Intent().putExtra("FunctionID", 15)).setup().get();
        a.findViewById(R.id.tvDatePicker).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        // Setting the picker to today and pressing its positive button fills the date field as a
        // user would.
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        ((EditText) a.findViewById(R.id.edtDistance)).setText(distance);
        ((Spinner) a.findViewById(R.id.spinnerSelfNightHalt)).setSelection(1);  // Yes
        // Drains the main looper so the spinner's selection callback has run before submit reads
        // it.
        PmcTestSupport.idle();
        a.findViewById(R.id.tvSubmitSelfAttendance).performClick();
        // The activity is returned even when submit is refused, so callers check isFinishing or a
        // toast.
        return a;
    }

    @Test
    public void j44_recordsDayWithDistanceAndNightHaltOnce() throws Exception {
        PmcTestSupport.signIn(backend);
        String day = UtilDeclarations.getDateInDDMMYYYY();
        assertTrue(markDay("35").isFinishing());
        assertEquals("35|1|0|101|1|false", value("select FoTravel||'|'||FoNightHalt||'|'||IsApproved||'|'||FoUserId||'|'||IsSelfAttendance"
                + "||'|'||serverUpdatedStatus from PMCAttendanceDetails where AttendanceDate='" + day + "'"));
        // a second mark of the same day is refused as made already
        markDay("50");
        // The second submit is refused on the date alone, although its distance differs, and the
        // count stays at one.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Attendance for " + day + " is already made."));
        assertEquals("1", value("select count(0) from PMCAttendanceDetails where AttendanceDate='" + day + "'"));
        // the upload: the day reaches the server and, acknowledged, leaves the phone
        PmcTestSupport.runService(PmcTestSupport.startedService(SyncDataService.class), SyncDataService.class);
        // After the sync service runs, the server holds the day and the local table is empty,
        // showing that an acknowledged upload removes the phone's rows.
        assertEquals("35|1|0|101", backend.getStore().first("select FoTravel||'|'||FoNightHalt||'|'||IsApproved||'|'||FoUserId as v"
                + " from PMCAttendanceDetails where AttendanceDate=?", day).get("v"));
        assertEquals("0", value("select count(0) from PMCAttendanceDetails"));
    }

    /** The supervisor's approval screen, its list laid out. */
    private static AttendanceApproveActivity openApproval() {
        AttendanceApproveActivity a = Robolectric.buildActivity(AttendanceApproveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AttendanceApproveActivity.class)).setup().get();
        // Lays out the RecyclerView so getChildAt returns row views; an unmeasured list has no
        // children.
        HomeSupport.layout(a.findViewById(R.id.rvAttendanceApproveList));
        return a;
    }

    @Test
    public void j45_supervisorApprovesTheDayHisFieldOfficerUploaded() throws Exception {
        PmcTestSupport.signIn(backend);                      // the field officer's day goes up
        markDay("35");
        PmcTestSupport.runService(PmcTestSupport.startedService(SyncDataService.class), SyncDataService.class);
        app = PmcTestSupport.prepareDevice();                // the supervisor's phone, without the officer's database
        // Deleting the database file makes the supervisor's session start from what
        // downloadAssignments brings down, not from the officer's local rows.
        new java.io.File(com.renrinex.pmc.database.DataBaseHandler.datapath).delete();
        ExpensesAttendanceSupport.signInAs("9000000002");
        ExpensesAttendanceSupport.downloadAssignments();

        AttendanceApproveActivity a = openApproval();
        RecyclerView rv = a.findViewById(R.id.rvAttendanceApproveList);
        assertEquals(3, rv.getAdapter().getItemCount());   // Ravi Kumar: the seed's 01-01-2026 and the uploaded day
        assertEquals("Ravi Kumar", ((TextView) rv.getChildAt(0).findViewById(R.id.tvAttendanceHeader)).getText().toString());
        // Position 0 is a header row, so only positions 1 and 2 are days; the uploaded day is
        // picked by its distance text rather than by its position.
        for (int i = 1; i < 3; i++) {
            View day = rv.getChildAt(i);
            if ("35".equals(((TextView) day.findViewById(R.id.tvAttendanceDistance)).getText().toString()))
                ((CheckBox) day.findViewById(R.id.cbArroveAttendance)).setChecked(true);
        }
        a.findViewById(R.id.btn_approve).performClick();
        // Approving removes the checked day from the list, leaving the header and the other day.
        assertEquals(2, rv.getAdapter().getItemCount());
        // the approval goes back to the server's record of that day
        PmcTestSupport.runService(PmcTestSupport.startedService(SyncDataService.class), SyncDataService.class);
        // The server record now carries the approval flag and the approver's id, while the
        // distance stays as uploaded.
        assertEquals("1|102|35", backend.getStore().first("select IsApproved||'|'||SVUserId||'|'||FoTravel as v from PMCAttendanceDetails"
                + " where AttendanceDate=?", UtilDeclarations.getDateInDDMMYYYY()).get("v"));
    }

    @Test
    public void supervisorEditWithoutNightHaltIsNotSaved() throws Exception {
        ExpensesAttendanceSupport.signInAs("9000000002");                   // the seed's 01-01-2026 day of Ravi Kumar
        ExpensesAttendanceSupport.downloadAssignments();
        AttendanceApproveActivity a = openApproval();
        RecyclerView rv = a.findViewById(R.id.rvAttendanceApproveList);
        // Child 1 is the first day row under the header, and its edit icon opens the dialog read
        // next.
        rv.getChildAt(1).findViewById(R.id.ivEditAttendance).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etTravelledDistance)).setText("40");
        edit.findViewById(R.id.btn_save_and_approve).performClick();   // no night halt chosen
        // Without a night halt the dialog stays open and the row keeps IsApproved 0 with no
        // approved night halt; ifnull makes a null column and an empty one compare alike.
        assertTrue(edit.isShowing());
        assertEquals("0|", value("select IsApproved||'|'||ifnull(SVApprovedNightHalt,'') from PMCAttendanceDetails"
                + " where AttendanceDate='01-01-2026'"));
    }

    @Test
    public void j46_showsAttendanceReport() throws Exception {
        PmcTestSupport.signIn(backend);
        AttendamceReportActivity a = Robolectric.buildActivity(AttendamceReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AttendamceReportActivity.class)).setup().get();
        PmcTestSupport.idle();
        android.webkit.WebView web = ExpensesAttendanceSupport.first(a.getWindow().getDecorView(), android.webkit.WebView.class);
        // The report is a WebView page, so the test checks the URL it loaded: the backend base
        // plus the attendance details path with the user's segment.
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.startsWith(backend.getBaseUrl()) && url.contains("FAAttendenceDetails/Index/5001"));
    }
}
