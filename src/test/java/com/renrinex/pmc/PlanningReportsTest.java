/*
 * Tests that build the planning and report screens under Robolectric with the intent extras a home
 * tile would send, then check the screen started next, the URL a web view loaded, or the rows
 * saved to the app's SQLite file. The helpers chain together. field finds a control of the
 * screen's dynamic form by its attribute id, pickOne uses it to open a picker dialog and choose an
 * entry, and planVillages uses both to fill and save the PJP form. planned then reads back what
 * that save wrote and has not yet synced. Several tests insert AttributeMaster and
 * ActivityAttributeMappingMaster rows before building a screen, so that the form gains an extra
 * control.
 */
package com.renrinex.pmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.renrinex.pmc.activity.PjpActivity_new;
import com.renrinex.pmc.database.DataBaseHandler;
import androidx.recyclerview.widget.RecyclerView;
import com.renrinex.pmc.activity.TargetVsPlanSummaryActivity;
import com.renrinex.pmc.activity.WebviewUploadFileActivity;
import com.renrinex.pmc.fo.WebviewLandscapeActivity;
import com.renrinex.pmc.promotions.activity.TargetAndPlanActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Journey plan, planning pages, target and plan, reports, users and resignation approvals. */
@RunWith(RobolectricTestRunner.class)
public class PlanningReportsTest extends SignedInTest {


    /** Opens ReportsActivity as the home tile does and taps the row named; returns the screen it starts. */
    private Intent tapReportRow(String from, String rowName) {
        // The tests pass "Planning", "Reports" and "UserCreationRes" as from and expect different
        // rows, so from chooses the list; title is given the same value.
        Intent tile = new Intent().putExtra("from", from).putExtra("title", from);
        Activity reports = Robolectric.buildActivity(ReportsActivity.class, tile).setup().visible().get();
        // Only the rows already laid out are searched, not the whole adapter; if two rows match,
        // the last one wins.
        RecyclerView list = reports.findViewById(R.id.listViewcustomerType);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_textview_display);
            // The touch goes to the rippleview inside the row, not to the row itself.
            if (rowName.contentEquals(name.getText())) row = list.getChildAt(i).findViewById(R.id.rippleview);
        }
        // Fails with the row's name when no laid-out row carries that text.
        assertNotNull(rowName + " listed", row);
        long t = SystemClock.uptimeMillis();
        // A down and an up at 5,5 in the row's own coordinates, 50 ms apart, sent to the view
        // directly rather than through its window.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Advances the main looper clock 400 ms, so work posted with a delay runs before the
        // started activity is read.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Null when the tap started nothing; callers then fail when they call getComponent on the
        // result.
        return shadowOf(reports).getNextStartedActivity();
    }

    private String loadedUrl(Activity a, int webViewId) {
        // The last URL handed to the WebView, or null if none was loaded, as the offline test
        // expects.
        return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
    }

    /**
     * Each control of the generated form carries its attribute id as an Integer tag. A tag holding
     * the same number as a String does not match.
     */
    private static EditText field(Activity a, int attributeId) {
        ViewGroup form = a.findViewById(R.id.ll_infalter);
        // A depth-first walk, with the deque used as a stack, over every view under ll_infalter.
        // It returns the first EditText found.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(form));
        while (!views.isEmpty()) {
            View v = views.pop();
            if (v instanceof EditText && Integer.valueOf(attributeId).equals(v.getTag())) return (EditText) v;
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.push(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no field for attribute " + attributeId);
    }

    private static void pickOne(Activity a, int attributeId, String name) {
        // The click on the field opens a list dialog; its ListView is taken from the most recent
        // dialog.
        field(a, attributeId).performClick();
        ListView list = PmcTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each cell is built fresh with no view to reuse, so it is not attached to the list.
            // The touch reaches the cell's own handler only.
            View cell = list.getAdapter().getView(i, null, list);
            if (((TextView) cell.findViewById(R.id.tvratingtext)).getText().toString().startsWith(name)) {
                long t = SystemClock.uptimeMillis();
                // Only an ACTION_UP is sent, and it goes to every cell whose text starts with
                // name. For example, "Q1" matches an entry such as "Q1(April - June)".
                cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
            }
        }
        // Runs whatever the choice posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    /** Fills the village-wise PJP form: quarter, villages, a date (today) and an activity, and saves it. */
    private Activity planVillages(String... villages) {
        // A no-op hook, so the form is saved exactly as filled.
        return planVillages(pjp -> { }, villages);
    }

    /** As planVillages, with more done on the form before it is saved. */
    private Activity planVillages(java.util.function.Consumer<Activity> more, String... villages) {
        Intent tile = new Intent().putExtra("from", "PJP").putExtra("activityName", "PJP");
        Activity pjp = Robolectric.buildActivity(PjpActivity_new.class, tile).setup().visible().get();
        // Attribute 1501 is the quarter, 1502 the villages, 1503 the date and 1504 the activity,
        // in the order the javadoc lists them.
        pickOne(pjp, 1501, "Q1");
        field(pjp, 1502).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = PmcTestSupport.find(dialog.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            for (String v : villages)
                if (list.getAdapter().getItem(i).toString().startsWith(v)) list.setItemChecked(i, true);
        // Takes the button row as the third child of the list's parent and confirms with its
        // second button. A change to the dialog's layout breaks this.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) list.getParent()).getChildAt(2);
        buttons.getChildAt(1).performClick();
        field(pjp, 1503).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        pickOne(pjp, 1504, "Field Day");
        // Runs after all four fields are filled and before Save.
        more.accept(pjp);
        pjp.findViewById(R.id.btnSave).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return pjp;
    }

    private static java.util.List<String> planned(String attributeId) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Opens the database file read-only through its own connection.
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = d.rawQuery("SELECT attributeValue FROM pmcPJPAssignmentActivityDetails WHERE ActivityMasterId=1573"
                     + " AND AttributeId=? AND serverUpdatedStatus='false' ORDER BY detailsID", new String[]{attributeId})) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    @Test
    public void j27_villageWisePjpSavedForSync() {
        Activity pjp = planVillages("Bowenpally", "Kazipet");
        assertTrue(pjp.isFinishing());
        // After the save the form finishes and hands over to the home page.
        assertEquals(MainHomePageActivity.class.getName(), shadowOf(pjp).getNextStartedActivity().getComponent().getClassName());
        assertEquals(java.util.List.of("2102"), planned("1501"));
        // Two ticked villages give two rows under 1502; every other attribute gives one row.
        assertEquals(java.util.List.of("1", "3"), planned("1502"));
        assertEquals(java.util.List.of("2"), planned("1504"));
        // The date is today, so only the count of its rows is checked.
        assertEquals(1, planned("1503").size());
    }

    /** A checkbox row ticked on the plan is saved ticked. */
    @Test
    public void j27_tickedCheckboxRowSavedWithThePlan() {
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READWRITE)) {
            // Adds attribute 1505 as a Checkbox mapped to activity 1573 at controlsequence 5,
            // before the screen is built. Closing the database first leaves the screen free to
            // open its own connection.
            d.execSQL("INSERT INTO AttributeMaster (AttributeId,DisplayNameMobile,ControlType,AttributeDefaultValue,isActive,AttributeName) VALUES (1505,'Met','Checkbox','',1,'Met')");
            d.execSQL("INSERT INTO ActivityAttributeMappingMaster (AttributeId,isMandatoryMobile,ActivityMasterId,isActive,isRequiredMobile,ParentAttributeId,AttributeKeyMappingId,controlsequence,DisplayType,IsReadOnly) VALUES (1505,0,1573,1,1,0,'',5,'1',0)");
        }
        // The hook clicks the first CheckBox found in the form.
        planVillages(pjp -> PmcTestSupport.find(pjp.findViewById(R.id.ll_infalter), com.rey.material.widget.CheckBox.class).performClick(), "Kazipet");
        // The ticked state is stored as the string "true".
        assertEquals(java.util.List.of("true"), planned("1505"));
    }

    @Test
    public void j27_approvedPjpReopenedShowsItsCheckboxRow() {
        planVillages("Kazipet");
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READWRITE)) {
            // Marks the plan for the Q1 quarter as approved, after a plan has already been saved.
            d.execSQL("INSERT INTO permanentJounryPlanDetails VALUES ('',4,'Q1(April - June)','1')");
            d.execSQL("INSERT INTO AttributeMaster (AttributeId,DisplayNameMobile,ControlType,AttributeDefaultValue,isActive,AttributeName) VALUES (1505,'Met','Checkbox','',1,'Met')");
            d.execSQL("INSERT INTO ActivityAttributeMappingMaster (AttributeId,isMandatoryMobile,ActivityMasterId,isActive,isRequiredMobile,ParentAttributeId,AttributeKeyMappingId,controlsequence,DisplayType,IsReadOnly) VALUES (1505,0,1573,1,1,0,'',5,'1',0)");
        }
        Intent tile = new Intent().putExtra("from", "PJP").putExtra("activityName", "PJP");
        Activity pjp = Robolectric.buildActivity(PjpActivity_new.class, tile).setup().visible().get();
        pickOne(pjp, 1501, "Q1");
        // Once Q1 is picked, the approval label shows, and the added checkbox control is still
        // built.
        assertEquals(View.VISIBLE, pjp.findViewById(R.id.txtApproveId).getVisibility());
        assertNotNull(PmcTestSupport.find(pjp.findViewById(R.id.ll_infalter), com.rey.material.widget.CheckBox.class));
    }

    @Test
    public void pjpWithoutVillagesIsRefused() {
        Intent tile = new Intent().putExtra("from", "PJP").putExtra("activityName", "PJP");
        Activity pjp = Robolectric.buildActivity(PjpActivity_new.class, tile).setup().visible().get();
        pickOne(pjp, 1501, "Q1");
        // Saves with only the quarter picked and no villages.
        pjp.findViewById(R.id.btnSave).performClick();
        ShadowLooper.idleMainLooper();
        // No AlertDialog is on top, so the confirmation that a full save brings never appeared.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof AlertDialog));
        assertTrue(!pjp.isFinishing());
        // Nothing is stored for the quarter either.
        assertEquals(java.util.List.of(), planned("1501"));
    }

    /** Saved with only the quarter picked, the empty mandatory fields of this screen are marked. */
    @Test
    public void j27_pjpSavedIncompleteMarksItsEmptyFields() {
        Intent tile = new Intent().putExtra("from", "PJP").putExtra("activityName", "PJP");
        Activity pjp = Robolectric.buildActivity(PjpActivity_new.class, tile).setup().visible().get();
        pickOne(pjp, 1501, "Q1");
        pjp.findViewById(R.id.btnSave).performClick();
        ShadowLooper.idleMainLooper();
        // Only the picked quarter is free of an error; the date field is not checked here.
        assertEquals(null, field(pjp, 1501).getError());
        assertNotNull(field(pjp, 1502).getError());
        assertNotNull(field(pjp, 1504).getError());
    }

    /** Text typed into an auto-complete box whose attribute has no second filter attribute stays there. */
    @Test
    public void j27_autoCompleteBoxWithoutFilterTakesText() {
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READWRITE)) {
            // An AutoCompleteTextBox attribute with an empty ValidationExpression. field finds it
            // because an AutoCompleteTextView is an EditText.
            d.execSQL("INSERT INTO AttributeMaster (AttributeId,DisplayNameMobile,ControlType,AttributeDefaultValue,ValidationExpression,isActive,AttributeName) VALUES (1506,'Venue','AutoCompleteTextBox','','',1,'Venue')");
            d.execSQL("INSERT INTO ActivityAttributeMappingMaster (AttributeId,isMandatoryMobile,ActivityMasterId,isActive,isRequiredMobile,ParentAttributeId,AttributeKeyMappingId,controlsequence,DisplayType,IsReadOnly) VALUES (1506,0,1573,1,1,0,'',5,'1',0)");
        }
        Intent tile = new Intent().putExtra("from", "PJP").putExtra("activityName", "PJP");
        Activity pjp = Robolectric.buildActivity(PjpActivity_new.class, tile).setup().visible().get();
        field(pjp, 1506).setText("Temple ground");
        assertEquals("Temple ground", field(pjp, 1506).getText().toString());
    }

    @Test
    public void j28_planningPagesLoadTheUsersPlans() throws Exception {
        planVillages("Kazipet");
        // Runs SyncDataService so that the saved plan reaches the backend before the page that
        // lists it is fetched.
        PmcTestSupport.runService(PmcTestSupport.startedService(com.renrinex.pmc.service.SyncDataService.class), com.renrinex.pmc.service.SyncDataService.class);
        Intent view = tapReportRow("Planning", "Demand Generation Plan");
        assertEquals(ReportViewActivity.class.getName(), view.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ReportViewActivity.class, view).setup().get();
        // The report URL is the backend's base URL followed by a fixed path.
        assertEquals(backend.getBaseUrl() + "app/live/PMCMobile/DemandGenerationPlan/Index/101", loadedUrl(page, R.id.webView));
        // the page the web view shows lists the plan the user uploaded
        String html = new String(new java.net.URL(loadedUrl(page, R.id.webView)).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // The whole page is the failure message, so a failing run shows what was served.
        assertTrue(html, html.contains("<td>Quarter</td><td>2102</td>"));

        Activity sales = Robolectric.buildActivity(ReportViewActivity.class, tapReportRow("Planning", "Distributor Sales Plan")).setup().get();
        // A second row of the same list opens a different path carrying a businessType query.
        assertEquals(backend.getBaseUrl() + "app/live/PMCMobile/DistributorSalesPlan/DistributorWiseSalesPlan/5001?businessType=1",
                loadedUrl(sales, R.id.webView));
    }

    @Test
    public void j56_fieldReportOpensLandscapeSummary() {
        // The row's text is read from the database by label key rather than fixed in the test.
        Intent view = tapReportRow("Reports", reportsLabel());
        Activity forward = Robolectric.buildActivity(ReportViewActivity.class, view).setup().get();
        Intent landscape = shadowOf(forward).getNextStartedActivity();
        assertEquals(WebviewLandscapeActivity.class.getName(), landscape.getComponent().getClassName());
        // ReportViewActivity starts the landscape page and finishes itself.
        assertTrue(forward.isFinishing());
        Activity page = Robolectric.buildActivity(WebviewLandscapeActivity.class, landscape).setup().get();
        assertEquals(backend.getBaseUrl() + "app/live/PMCMobile/Demandgenerationplan/summary/101", loadedUrl(page, R.id.webView));
    }

    @Test
    public void j29_targetAndPlanPageAndSummaryTotals() {
        Intent tile = new Intent().putExtra("title", "Target and Plan");
        Activity plan = Robolectric.buildActivity(TargetAndPlanActivity.class, tile).setup().get();
        // Built directly with only a title extra; the page URL follows from that alone.
        assertEquals(backend.getBaseUrl() + "app/live/pmcmobile/DemandGenerationPlan/WeeklyPlan/101", loadedUrl(plan, R.id.wv_web_page));

        Intent menu = new Intent().putExtra("title", "Target&PlanSummary");
        Activity summary = Robolectric.buildActivity(TargetVsPlanSummaryActivity.class, menu).setup().get();
        // Runs of whitespace are collapsed to one space, so line breaks inside the header do not
        // matter.
        assertEquals("Target: 18 Plan: 15 Actual: 9",
                ((TextView) summary.findViewById(R.id.tv_web_page_header)).getText().toString().replaceAll("\\s+", " "));
        assertEquals(backend.getBaseUrl() + "app/live/pmcmobile/DemandGenerationPlan/Summary/101", loadedUrl(summary, R.id.wv_web_page));
    }

    @Test
    public void j57_userCreationAndResignationFromManageUsers() {
        Activity forward = Robolectric.buildActivity(ReportViewActivity.class, tapReportRow("UserCreationRes", "User Creation")).setup().get();
        Intent upload = shadowOf(forward).getNextStartedActivity();
        // User Creation is forwarded to the upload web page, and Resignation to
        // ResignationActivity.
        assertEquals(WebviewUploadFileActivity.class.getName(), upload.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebviewUploadFileActivity.class, upload).setup().get();
        assertEquals(backend.getBaseUrl() + "app/live/PMCMobile/UserCreation/Index/101", loadedUrl(page, R.id.wv_web_page));

        Activity forward2 = Robolectric.buildActivity(ReportViewActivity.class, tapReportRow("UserCreationRes", "Resignation")).setup().get();
        assertEquals(ResignationActivity.class.getName(), shadowOf(forward2).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j58_resignationApprovalPage() {
        Intent tile = new Intent().putExtra("from", "RegApproval").putExtra("activityName", "Approval").putExtra("title", "Resignation Approval");
        Activity page = Robolectric.buildActivity(ReportViewActivity.class, tile).setup().get();
        // With from RegApproval the approvals page loads straight away, with no forward.
        assertEquals(backend.getBaseUrl() + "app/live/PMCMobile/ApproveResignations/Index/101", loadedUrl(page, R.id.webView));
    }

    @Test
    public void reportsOfflineShowNoDataAndClose() {
        // Clears the active network, so the screen starts offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent tile = new Intent().putExtra("from", "RegApproval").putExtra("activityName", "Approval");
        Activity page = Robolectric.buildActivity(ReportViewActivity.class, tile).setup().get();
        // Offline, the no-data text shows, no URL is loaded and an alert is raised. Its positive
        // button closes the screen.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvNoData).getVisibility());
        assertEquals(null, loadedUrl(page, R.id.webView));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    private static String reportsLabel() {
        // The label key comes from LabelUtils, and GetDataFromDB turns it into the text that the
        // row shows.
        return com.renrinex.pmc.database.GetDataFromDB.getInstance()
                .getValue(com.renrinex.pmc.utils.LabelUtils.getInstance().getPmc_reports_reguler());
    }
}
