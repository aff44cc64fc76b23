package com.renrinex.pmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;
import backend.PmcBackend;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.service.SyncDataService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J55 package-of-practice guides offline, J59 staff resignation and its status. */
@RunWith(RobolectricTestRunner.class)
public class PopResignationTest {

    private PmcBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = I7Session.signedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void pick(Activity a, int fieldId, int row) {
        a.findViewById(fieldId).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ListView list = findList(popup.getWindow().getDecorView());
        android.view.View cell = list.getAdapter().getView(row, null, list);
        long t = android.os.SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    /** Lets background work (AsyncTasks, downloads) run while the main looper is idled. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    private static String appDb(String sql) {
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = d.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void j59_recordResignationThenSeeItsStatus() throws Exception {
        Activity form = Robolectric.buildActivity(ResignationActivity.class, new Intent()).setup().get();
        pick(form, R.id.etFaname, 0);
        pick(form, R.id.etReason, 1);
        ((EditText) form.findViewById(R.id.etDescription)).setText("Leaving for higher studies");
        form.findViewById(R.id.etLastWorkingDay).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String reason = ((EditText) form.findViewById(R.id.etReason)).getText().toString();
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(form.isFinishing());
        assertEquals("5003", appDb("SELECT pdaid FROM ResignedUsers WHERE faname='Kiran Kumar' AND reason='" + reason + "'"));

        assertEquals("false", appDb("SELECT ServerUpdatedStatus FROM ResignedUsers WHERE pdaid=5003"));
        assertEquals(SyncDataService.class.getName(), shadowOf(form).getNextStartedService().getComponent().getClassName());

        // the status tab asks the server, which holds the supervisor's review of the user's resignation record
        // the status tab asks the server
        Activity status = Robolectric.buildActivity(ResignationActivity.class, new Intent()).setup().get();
        status.findViewById(R.id.tvTab2).performClick();
        final android.view.View spinner = status.findViewById(R.id.pbSvDataRefresh);
        waitFor(() -> spinner.getVisibility() != android.view.View.VISIBLE);
        assertEquals("Approved", ((EditText) status.findViewById(R.id.etStatus)).getText().toString());
        assertEquals("Suresh Reddy", ((EditText) status.findViewById(R.id.etReviewdByName)).getText().toString());
        assertEquals("1", appDb("SELECT resignationstatus FROM ResignedUsers WHERE ID=1"));
    }
}
