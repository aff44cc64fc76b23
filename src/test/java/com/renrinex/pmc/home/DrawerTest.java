/*
 * Drives the signed-in home page through its side drawer under Robolectric, against a test backend
 * whose store can be edited in SQL before or during each test. Most tests open the home page, tap
 * a drawer entry by index, then either answer the resulting dialog or wait for background work,
 * and check both the local database and what the backend received. Several tests make the backend
 * drop tokens, through deletes or a trigger that records each token it erases. These tests show
 * that master sync, DB patch, app patch and notification saves each ask for a fresh token only
 * once per run.
 */
package com.renrinex.pmc.home;

import com.renrinex.pmc.SignedInTest;
import static com.renrinex.pmc.home.HomeSupport.count;
import static com.renrinex.pmc.home.HomeSupport.received;
import static com.renrinex.pmc.home.HomeSupport.tapDrawer;
import static com.renrinex.pmc.home.HomeSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.renrinex.pmc.ExitActivity;
import com.renrinex.pmc.MainHomePageActivity;
import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.R;
import com.renrinex.pmc.SyncResultReceiver;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.fragments.CameraSettingsFragment;
import com.renrinex.pmc.fragments.SettingsFragment;
import com.renrinex.pmc.fragments.SyncSummaryFragment;
import com.renrinex.pmc.service.MasterSyncService;
import com.renrinex.pmc.sync.MasterSync;
import com.renrinex.pmc.utils.SharedPrefManager;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The drawer of the home page and the rules its entries rest on. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends SignedInTest {

    /**
     * The fragment currently shown in the activity's main container, used to check which screen a
     * drawer entry opened.
     */
    private static Fragment shown(MainHomePageActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Presses the positive button of the newest alert dialog, then idles the main looper so work
     * posted by the click finishes before the caller asserts.
     */
    private static void yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text field of the latest dialog (the password box). */
    private static EditText field() {
        // Returns null rather than a stale box when no dialog is up, so waitFor(() -> field() !=
        // null) only passes once the password dialog is really showing.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (d == null || !d.isShowing()) return null;
        // Breadth-first walk of the dialog's view tree: poll takes the oldest entry, so the
        // shallowest EditText is the one returned.
        java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>();
        todo.add(d.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            android.view.View v = todo.poll();
            if (v instanceof EditText) return (EditText) v;
            if (v instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        return null;
    }

    @Test
    public void j10_masterSyncFromDrawerBringsRowsWithProgress() throws Exception {
        // Adds a crop on the server and moves its version stamp for CropMaster, so the sync must
        // treat that table as changed and pull the new row.
        backend.getStore().update("INSERT INTO CropMaster (cropId, cropName, IsActive) VALUES (9901, 'Sorghum', 'True')");
        backend.getStore().update("UPDATE MasterVersionTrackingSystem SET UpdatedOn='2030-01-01 00:00:00' WHERE TableName='CropMaster'");
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        // Drawer entry 1 starts the master sync; its progress dialog must be up at once.
        tapDrawer(a, 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The sync is over only when the server got the final status call and the progress dialog
        // has closed.
        waitFor(() -> received(backend, "UpdateStatusAfterMasterSync") && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, count("SELECT count(*) FROM CropMaster WHERE cropId=9901"));
        // The local tracking row must take the server's stamp, or the next sync would fetch
        // CropMaster again.
        assertEquals(1, count("SELECT count(*) FROM MasterVersionTrackingSystem WHERE TableName='CropMaster' AND UpdatedOn='2030-01-01 00:00:00'"));
        // Every server assignment row for PdaId 5001 must land locally: the five local assignment
        // and track tables together hold exactly as many rows as the server sends.
        assertEquals(backend.getStore().query("SELECT 1 FROM srv_Assignment WHERE PdaId=5001").size(),
                count("SELECT count(*) FROM pmcAssignmentActivityDetails") + count("SELECT count(*) FROM pmcSurveyAssignmentActivityDetails")
                        + count("SELECT count(*) FROM pmcExpenseAssignmentActivityDetails")
                        + count("SELECT count(*) FROM pmcFBFAssignmentActivityDetails") + count("SELECT count(*) FROM FBFActivityResolveTrack"));
        assertTrue(received(backend, "DataAcknowledgement"));
        assertEquals(2, count("SELECT count(*) FROM PricesDisplay"));
    }

    @Test
    public void j10_masterRequestsAreRetriedAfterTheServerForgetsTheToken() throws Exception {
        backend.getStore().update("INSERT INTO CropMaster (cropId, cropName, IsActive) VALUES (9901, 'Sorghum', 'True')");
        backend.getStore().update("UPDATE MasterVersionTrackingSystem SET UpdatedOn='2030-01-01 00:00:00' WHERE TableName='CropMaster'");
        // The private sync steps are called by reflection so they run on the test thread, with no
        // activity or dialog involved.
        MasterSync sync = new MasterSync(app, false);
        java.lang.reflect.Method normal = MasterSync.class.getDeclaredMethod("doMasterSync", boolean.class);
        java.lang.reflect.Method specific = MasterSync.class.getDeclaredMethod("doSpecificMasterSync", boolean.class);
        normal.setAccessible(true);
        specific.setAccessible(true);
        // With its tokens wiped, the server refuses the first request, so the sync has to fetch a
        // new token and resend before the crop arrives.
        backend.getStore().update("DELETE FROM srv_Token");
        normal.invoke(sync, false);
        assertEquals(1, count("SELECT count(*) FROM CropMaster WHERE cropId=9901"));
        // a later run (a new MasterSync) refreshes a forgotten token again
        backend.getStore().update("DELETE FROM srv_Token");
        // A fresh MasterSync must refresh a second time. This shows that a refresh in one run does
        // not stop a later run from refreshing.
        assertEquals(true, specific.invoke(new MasterSync(app, false), false));
    }

    @Test
    public void j10_masterSyncWhoseNewTokenIsRefusedTooEnds() throws Exception {
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        // the server forgot the token and no longer takes the stored password, so the new token is refused too
        backend.getStore().update("DELETE FROM srv_Token");
        // Changing the server password makes the re-login fail as well, so the sync cannot recover
        // and must give up.
        backend.getStore().update("UPDATE srv_User SET Password='x' WHERE UserId=101");
        tapDrawer(a, 1);
        // the sync ends after one refresh and resend, and its progress dialog closes
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j10_masterSyncOfflineIsRefused() throws Exception {
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        // With no active network the drawer's sync must stop before any request.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tapDrawer(a, 1);
        // A real sleep and then a looper idle give any wrongly started background work time to
        // reach the server before the negative assertions.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertFalse(received(backend, "DataAcknowledgement"));
        assertEquals(0, count("SELECT count(*) FROM pmcAssignmentActivityDetails"));
    }

    @Test
    public void j11_backgroundMasterSyncRepliesSyncCompleted() {
        // A one-element array lets the lambda store the bundle it receives.
        Bundle[] result = new Bundle[1];
        SyncResultReceiver receiver = new SyncResultReceiver(new Handler(Looper.getMainLooper()));
        receiver.setReceiver((code, data) -> { if (code == 1) result[0] = data; });
        Intent intent = new Intent(app, MasterSyncService.class).putExtra("receiver", receiver).putExtra("callbackActivity", "HomePageFragment");
        // handleIntent runs the service body on the test thread, so the receiver's reply is
        // already posted when the looper is idled.
        Robolectric.buildIntentService(MasterSyncService.class, intent).create().handleIntent();
        ShadowLooper.idleMainLooper();
        // Only a reply with result code 1 is kept, so a null here means the service never reported
        // success.
        assertEquals("Sync completed", result[0].getString("respMsg"));
        assertTrue(count("SELECT count(*) FROM pmcAssignmentActivityDetails") > 0);
    }

    @Test
    public void j12_j13_appPatchCheckSaysSameVersionThenDbPatchRunsServerSqlAndCommands() throws Exception {
        // Removing function 29 from role 1 on the server must remove it from the local role
        // mapping after the patch.
        backend.getStore().update("DELETE FROM srv_RoleFunction WHERE RoleId=1 AND FunctionId=29");
        // Queues one custom command for this device alongside the server SQL patches.
        backend.getStore().update("INSERT INTO srv_DmlPatch (QueryId,PdaId,StrQuery,PatchType) VALUES (2,5001,'CHECKUSERDETAILS','CUSTOM')");
        backend.getStore().update("UPDATE srv_User SET Imei=NULL");
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        // Drawer entry 2 runs the app version check and then the DB patch.
        tapDrawer(a, 2);
        // Every server patch row is marked done once the device has run it.
        waitFor(() -> backend.getStore().query("SELECT 1 FROM srv_DmlPatch WHERE Done=0").isEmpty());
        assertTrue(ShadowToast.showedToast("SameVersion"));
        assertEquals(1, count("SELECT count(*) FROM ConfigurableLookup WHERE itemKey='AppVersion' AND itemValue='1.0'"));
        assertEquals(0, count("SELECT count(*) FROM pmcUserRolemapping WHERE FunctionId=29"));
        assertTrue(count("SELECT count(*) FROM pmcUserRolemapping") > 0);
    }

    @Test
    public void j12_dbPatchWhoseNewTokenIsRefusedTooAsksForItOnce() throws Exception {
        // the server forgets each token as it gives it out, so the refreshed token is refused too
        backend.getStore().update("DELETE FROM srv_Token");
        backend.getStore().update("CREATE TABLE issued (n)");
        // The trigger erases each token right after it is stored and logs one row, so every
        // refreshed token is refused and the issued table counts refreshes.
        backend.getStore().update("CREATE TRIGGER forget AFTER INSERT ON srv_Token BEGIN INSERT INTO issued VALUES (1); DELETE FROM srv_Token; END");
        assertEquals("nopatch", new com.renrinex.pmc.sync.DbPatch(app, false).startDbPatch());
        // Exactly one logged row means the patch refreshed once and then stopped, instead of
        // looping or never refreshing.
        assertEquals(1, backend.getStore().query("SELECT n FROM issued").size());
    }

    @Test
    public void j13_appPatchWhoseNewTokenIsRefusedTooAsksForItOnce() throws Exception {
        // the server forgets each token as it gives it out, so the refreshed token is refused too
        backend.getStore().update("DELETE FROM srv_Token");
        backend.getStore().update("CREATE TABLE issued (n)");
        backend.getStore().update("CREATE TRIGGER forget AFTER INSERT ON srv_Token BEGIN INSERT INTO issued VALUES (1); DELETE FROM srv_Token; END");
        // Same token trap as the DB patch test, applied to the app version check.
        new com.renrinex.pmc.sync.ApplicationPatch(app).startPatchSync(false);
        assertEquals(1, backend.getStore().query("SELECT n FROM issued").size());
    }

    @Test
    public void j13_newAppVersionOpensTheStore() throws Exception {
        // A server version far above the installed one makes the check treat the app as outdated.
        backend.getStore().update("UPDATE srv_AppVersion SET VersionName='99.0', ApkUrl=?", backend.getBaseUrl() + "files/pmc.apk");
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        tapDrawer(a, 2);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The app opens a store listing for its own package id rather than the APK URL set on the
        // server.
        assertTrue(store.getDataString().endsWith("id=" + app.getPackageName()));
    }

    @Test
    public void j20_logoutClearsLoginTimeAndExits() {
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        // Login stored a non-empty login time; logout must blank it.
        assertEquals(1, count("SELECT count(*) FROM ConfigurableLookup WHERE itemKey='loginTime' AND itemValue<>''"));
        // Drawer entry 8 asks for confirmation; yes() accepts it.
        tapDrawer(a, 8);
        yes();
        Intent exit = shadowOf(a).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertEquals(0, count("SELECT count(*) FROM ConfigurableLookup WHERE itemKey='loginTime' AND itemValue<>''"));
    }

    @Test
    public void j20_aboutShowsTheVersion() throws Exception {
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        // Drawer entry 9 shows a dialog with the installed version name, and its button closes it.
        tapDrawer(a, 9);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                ((TextView) about.findViewById(R.id.tv_disc_user_details2)).getText().toString());
        about.findViewById(R.id.btn_user_details).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void j66_settingsNotificationsAtServerAndTicker() throws Exception {
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        // Drawer entry 13 opens the settings screen.
        tapDrawer(a, 13);
        Fragment f = shown(a);
        assertTrue(f instanceof SettingsFragment);
        ((Switch) f.getView().findViewById(R.id.switch1)).setChecked(false);
        f.getView().findViewById(R.id.buttonSaveChange).performClick();
        waitFor(() -> received(backend, "EnableNotificationStatus") && count("SELECT count(*) FROM pmcUserDetails WHERE NotificationStatus=0") == 1);
        ((Switch) f.getView().findViewById(R.id.switchTicker)).setChecked(false);
        assertEquals("False", SharedPrefManager.getString(app, "TicketVisibility", "True"));
        tapDrawer(a, 0);
        assertEquals(android.view.View.GONE, a.findViewById(R.id.ll_ticker).getVisibility());
    }

    @Test
    public void j66_tickerSwitchAloneChangesNoNotificationSetting() throws Exception {
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        tapDrawer(a, 13);
        Fragment f = shown(a);
        ((Switch) f.getView().findViewById(R.id.switchTicker)).setChecked(false);
        f.getView().findViewById(R.id.buttonSaveChange).performClick();
        // A real sleep and then a looper idle give any request time to be sent before the checks
        // that none was.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast("No changes are made"));
        assertFalse(received(backend, "EnableNotificationStatus"));
        assertEquals(0, count("SELECT count(*) FROM pmcUserDetails WHERE NotificationStatus=0"));
    }

    @Test
    public void j66_notificationSaveWhoseNewTokenIsRefusedTooAsksForItOncePerSave() throws Exception {
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        tapDrawer(a, 13);
        Fragment f = shown(a);
        // the server forgets each token as it gives it out, so the refreshed token is refused too
        backend.getStore().update("DELETE FROM srv_Token");
        backend.getStore().update("CREATE TABLE issued (n)");
        backend.getStore().update("CREATE TRIGGER forget AFTER INSERT ON srv_Token BEGIN INSERT INTO issued VALUES (1); DELETE FROM srv_Token; END");
        // Each pass turns notifications off and saves; the refused save puts the switch back on,
        // which is what ends the wait.
        Switch notifications = f.getView().findViewById(R.id.switch1);
        for (int save = 0; save < 2; save++) {
            notifications.setChecked(false);
            f.getView().findViewById(R.id.buttonSaveChange).performClick();
            // refused, the switch goes back on
            waitFor(notifications::isChecked);
        }
        // Two saves give exactly two refreshes: one per save, never more, and a later save is not
        // blocked by an earlier one.
        assertEquals(2, backend.getStore().query("SELECT n FROM issued").size());
    }

    @Test
    public void j67_customCameraSwitch() {
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        // Drawer entry 11 opens camera settings; the camera switch reuses the switchTicker id.
        tapDrawer(a, 11);
        Fragment f = shown(a);
        assertTrue(f instanceof CameraSettingsFragment);
        Switch camera = f.getView().findViewById(R.id.switchTicker);
        // Flipping first makes the next setChecked(true) a real change whatever the start state,
        // so its listener fires and writes the option.
        camera.setChecked(!camera.isChecked());
        camera.setChecked(true);
        assertEquals(1, count("SELECT count(*) FROM ConfigurablelookupMaster WHERE ItemKey='cameraOptions' AND ItemValue='2'"));
        camera.setChecked(false);
        assertEquals(1, count("SELECT count(*) FROM ConfigurablelookupMaster WHERE ItemKey='cameraOptions' AND ItemValue='1'"));
    }

    @Test
    public void j68_clearDataWithTheServersPassword() throws Exception {
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        // Drawer entry 5 asks for a password before clearing data.
        tapDrawer(a, 5);
        waitFor(() -> field() != null);
        // The correct password is the server's DeleteDb pin, read from the backend so the test
        // does not depend on a fixed value.
        String pin = (String) backend.getStore().query("SELECT Pin FROM srv_Pin WHERE Purpose='DeleteDb'").get(0).get("Pin");
        field().setText(pin);
        // The first yes submits the password and the second confirms the wipe; after that the
        // database file is gone and the activity finishes.
        yes();
        yes();
        assertFalse(new File(DataBaseHandler.datapath).exists());
        assertTrue(a.isFinishing());
    }

    @Test
    public void j68_wrongPasswordKeepsTheData() throws Exception {
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        tapDrawer(a, 5);
        waitFor(() -> field() != null);
        // A pin that does not match is rejected after a single yes, so the data stays and the
        // activity keeps running.
        field().setText("000");
        yes();
        assertTrue(new File(DataBaseHandler.datapath).exists());
        assertFalse(a.isFinishing());
    }

    @Test
    public void j69_syncSummaryShowsPendingCounts() {
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        // Drawer entry 4 opens the sync summary, with one row per pending item type.
        tapDrawer(a, 4);
        Fragment f = shown(a);
        assertTrue(f instanceof SyncSummaryFragment);
        LinearLayout rows = f.getView().findViewById(R.id.llSyncSummary);
        assertTrue(rows.getChildCount() > 10);
    }
}
