package com.renrinex.pmc;

import static com.renrinex.pmc.PmcTestSupport.MOBILE;
import static com.renrinex.pmc.PmcTestSupport.PASSWORD;
import static com.renrinex.pmc.PmcTestSupport.dismissDialogs;
import static com.renrinex.pmc.PmcTestSupport.nextStarted;
import static com.renrinex.pmc.PmcTestSupport.openLogin;
import static com.renrinex.pmc.PmcTestSupport.sql;
import static com.renrinex.pmc.PmcTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fragments.FunctionalStateFragment;
import com.renrinex.pmc.fotracker.model.GetUserDetailsModel;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.SharedPrefManager;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Signing in, each step from the launcher as a user goes, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends BackendTest {

    /**
     * Builds a fresh RegistrationActivity, types the number and taps submit without waiting. The
     * caller then waits either for the next activity or for an alert, depending on what the test
     * expects.
     */
    private Activity submitRegistration(String mobile) {
        Activity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        ((EditText) registration.findViewById(R.id.et_mobile_registration)).setText(mobile);
        registration.findViewById(R.id.btn_submit_registration).performClick();
        return registration;
    }

    /**
     * The first value of the first row, as a string. That is the single column for the one-column
     * queries this class uses. It is null when no row matches or the value is SQL NULL.
     */
    private String server(String query, Object... args) {
        java.util.Map<String, Object> row = backend.getStore().first(query, args);
        return row == null || row.values().iterator().next() == null ? null : String.valueOf(row.values().iterator().next());
    }

    /**
     * COUNT(*) always yields one row, so the parsed value is a count and never null; e.g. two IMEI
     * status acknowledgements give 2.
     */
    private int uploads(String kind) {
        return Integer.parseInt(server("SELECT COUNT(*) FROM srv_Upload WHERE Kind=?", kind));
    }

    /** The functional-state screen on the signed-in home page, with state 1 and district 1 picked. */
    private FunctionalStateFragment openFunctionalStateForDistrict() throws Exception {
        // signIn takes the app to the logged-in state, and its home intent builds the home page
        // the fragment is placed on.
        MainHomePageActivity page = Robolectric.buildActivity(MainHomePageActivity.class, PmcTestSupport.signIn(backend)).setup().get();
        FunctionalStateFragment screen = new FunctionalStateFragment();
        // commitNow attaches the fragment at once, so getView() is non-null for the state and
        // district fields set next.
        page.getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).commitNow();
        ((TextView) screen.getView().findViewById(R.id.tv_stateid)).setText("1");
        ((TextView) screen.getView().findViewById(R.id.tv_districtid)).setText("1");
        return screen;
    }

    /** The message of the latest alert, once one other than the progress dialog ("Please wait...") shows. */
    private static String alertShown() throws Exception {
        // A one-element array so the lambda can hand back the message it read. Because the
        // assignment sits inside the wait's condition, each poll rereads the latest alert, and the
        // wait continues while that is still the progress dialog. A missing message becomes "null"
        // through String.valueOf and so ends the wait.
        String[] message = new String[1];
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(message[0] = String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())).startsWith("Please wait"));
        return message[0];
    }

    @Test
    public void j1_registersDeviceWithMobileNumber() throws Exception {
        // Registration goes straight to the splash screen, carrying the server's user details and
        // the typed number.
        Intent splash = nextStarted(submitRegistration(MOBILE));
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        // User 101 is the seeded user that the server's srv_User row (UserId=101) describes.
        GetUserDetailsModel user = (GetUserDetailsModel) splash.getSerializableExtra("UserDetails");
        assertEquals(101, user.getUserid());
        assertEquals(MOBILE, splash.getStringExtra("EmployeeId"));
        assertNotNull("the server bound the device's IMEI to the user", server("SELECT Imei FROM srv_User WHERE UserId=101"));
    }

    @Test
    public void j1_refusesUserMappedToAnotherDevice() throws Exception {
        // Binds user 101 to a different IMEI on the server, so this device's registration is
        // refused.
        backend.getStore().update("UPDATE srv_User SET Imei='356938035643809' WHERE UserId=101");
        Activity registration = submitRegistration(MOBILE);
        assertEquals("User already registered with other device. Please contact admin.", alertShown());
        // Refused registrations stay on the registration screen.
        assertNull(shadowOf(registration).getNextStartedActivity());
    }

    @Test
    public void j1_refusesUnknownMobileNumber() throws Exception {
        // A number with no user on the server.
        Activity registration = submitRegistration("9876543210");
        assertEquals("This is not a registered mobile number", alertShown());
        assertNull(shadowOf(registration).getNextStartedActivity());
    }

    @Test
    public void j2_downloadsUserDatabaseThenAsksForPassword() throws Exception {
        // added on the server after it started: a farmer of the user's territory 12, and a district and farmer of another territory
        backend.getStore().update("INSERT INTO FarmerMaster (FarmerID,RespondentNo,TypeofFarmer,TerritoryId) VALUES (21,21,'1',12),(22,22,'1',13)");
        backend.getStore().update("INSERT INTO DistrictMaster (StateId,DistrictId,DistrictName) VALUES (1,3,'Nalgonda')");
        Intent splash = nextStarted(submitRegistration(MOBILE));
        // The splash screen downloads the user database before it opens the password change,
        // marked as coming from registration.
        Intent next = nextStarted(Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get());
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("ISFromRegistration", false));
        assertTrue(new File(DataBaseHandler.datapath).exists());
        assertEquals("EMP1001", sql("select userName from pmcUserDetails"));
        assertEquals("5001", sql("select pdaID from pmcUserDetails"));
        assertEquals(MOBILE, sql("select mobile from pmcUserDetails"));
        // The local role mapping must hold as many rows as the server has functions for role 1.
        assertEquals(server("SELECT COUNT(*) FROM srv_RoleFunction WHERE RoleId=1"), sql("select count(*) from pmcUserRolemapping"));
        // Both territories, 11 and 12, of the user are present after the download.
        assertEquals("2", sql("select count(distinct territoryId) from TerritoryMaster where territoryId in (11,12)"));
        assertEquals("21", sql("select group_concat(FarmerID) from FarmerMaster where FarmerID in (21,22)"));
        assertEquals("1,2", sql("select group_concat(DistrictId) from DistrictMaster"));
    }

    /**
     * Runs registration and the splash download, opens the password change screen, waits for its
     * prompt for the shared password and dismisses it, leaving the form ready to fill.
     */
    private Activity changePasswordAfterRegistration() throws Exception {
        Intent splash = nextStarted(submitRegistration(MOBILE));
        Intent change = nextStarted(Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get());
        Activity activity = Robolectric.buildActivity(ChangePasswordActivity.class, change).setup().get();
        assertEquals("Please enter the password shared to you.", alertShown());
        dismissDialogs();
        return activity;
    }

    /**
     * The new password goes into both the new and retype fields, so only the current password can
     * be wrong.
     */
    private static void typePasswords(Activity change, String current, String newPassword) {
        ((EditText) change.findViewById(R.id.etcurrentpassword)).setText(current);
        ((EditText) change.findViewById(R.id.etnewpassword)).setText(newPassword);
        ((EditText) change.findViewById(R.id.etretypepasswrd)).setText(newPassword);
        change.findViewById(R.id.btchangepasswordsbmit).performClick();
    }

    @Test
    public void j60_setsFirstPasswordAfterRegistration() throws Exception {
        Activity change = changePasswordAfterRegistration();
        // The current password is the shared PASSWORD; the new one must reach the server and the
        // local user row.
        typePasswords(change, PASSWORD, "5678");
        Intent login = nextStarted(change);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The server keeps the encryptRemovenewLine form of the password; its value is trimmed
        // before comparing.
        assertEquals(Encryption.encryptRemovenewLine("5678"), server("SELECT Password FROM srv_User WHERE UserId=101").trim());
        // Locally the password is stored encrypted; decrypting and trimming gives back the typed
        // value.
        assertEquals("5678", Encryption.decrypt(sql("select password from pmcUserDetails")).trim());
    }

    @Test
    public void j60_refusesWrongCurrentPassword() throws Exception {
        Activity change = changePasswordAfterRegistration();
        typePasswords(change, "0000", "5678");
        PmcTestSupport.idle();
        // The toast is the string resource with "/OTP" added, and no next screen opens.
        assertEquals(change.getString(R.string.plsvalidcurrentpasswpd) + "/OTP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(change).getNextStartedActivity());
        // The server still holds the shared password, encrypted the same way.
        assertEquals(Encryption.encryptRemovenewLine(PASSWORD), server("SELECT Password FROM srv_User WHERE UserId=101").trim());
    }

    @Test
    public void j60_changesPasswordFromTheDrawer() throws Exception {
        Intent home = PmcTestSupport.signIn(backend);
        MainHomePageActivity main = Robolectric.buildActivity(MainHomePageActivity.class, home).setup().get();
        // Drawer item 10, selected with no view, is the entry that this test expects to open the
        // password change screen.
        main.onDrawerItemSelected(null, 10);
        Intent changeIntent = nextStarted(main);
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class, changeIntent).setup().get();
        typePasswords(change, PASSWORD, "4321");
        // A changed password sends the user back to the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(change).getComponent().getClassName());
        assertEquals(Encryption.encryptRemovenewLine("4321"), server("SELECT Password FROM srv_User WHERE UserId=101").trim());
    }

    @Test
    public void j3_logsInToHomeTiles() throws Exception {
        Intent home = PmcTestSupport.signIn(backend);
        assertEquals(MainHomePageActivity.class.getName(), home.getComponent().getClassName());
        // Login stores the time of login in ConfigurableLookup.
        assertFalse(sql("select itemValue from ConfigurableLookup where itemKey='loginTime'").isEmpty());
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // Each of the three sync workers is enqueued as unique work, so exactly one WorkInfo
        // exists under each name.
        for (String id : new String[]{LoginActivity.DATA_SYNC_TASK_ID, LoginActivity.MASTER_SYNC_TASK_ID, LoginActivity.LOG_SYNC_TASK_ID})
            assertEquals(1, work.getWorkInfosForUniqueWork(id).get().size());
        MainHomePageActivity main = Robolectric.buildActivity(MainHomePageActivity.class, home).setup().get();
        // Idling lets the home page fill its tile grid before the adapter is counted.
        PmcTestSupport.idle();
        RecyclerView tiles = main.findViewById(R.id.rvHomePageGrids);
        assertTrue(tiles.getAdapter().getItemCount() > 0);
    }

    @Test
    public void j3_refusesWrongPasswordAndWipesDataAtTheLimit() throws Exception {
        // register returns the login intent after the first password is set; openLogin waits for
        // the status check to be stored.
        LoginActivity login = openLogin(PmcTestSupport.register(MOBILE));
        dismissDialogs();
        com.rey.material.widget.EditText pin = login.findViewById(R.id.et_pin_login);
        // Eight wrong PINs in a row. The first must mark the field with an error and toast a count
        // starting "1/8". After the eighth, the activity is finishing, no screen opens and the
        // database file is gone.
        for (int attempt = 1; attempt <= 8; attempt++) {
            pin.setText("0000");
            login.findViewById(R.id.btn_submit_login).performClick();
            if (attempt == 1) {
                assertNotNull(pin.getError());
                assertTrue(ShadowToast.getTextOfLatestToast().startsWith("1/8"));
            }
        }
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.isFinishing());
        assertFalse("the database is wiped at the limit", new File(DataBaseHandler.datapath).exists());
    }

    @Test
    public void j3_refusesLoginWithLessFreeSpaceThanTheServersMegabytes() throws Exception {
        // the server asks for twice the megabytes that the phone has free
        long freeMb = RuntimeEnvironment.getApplication().getFilesDir().getUsableSpace() / (1024 * 1024);
        backend.getStore().update("INSERT INTO ConfigurablelookupMaster (ItemId,ItemKey,itemValue,itemType,IsActive) VALUES (9401,'FreeSpaceRequiredForDC',?,'number','True')", String.valueOf(2 * freeMb));
        LoginActivity login = openLogin(PmcTestSupport.register(MOBILE));
        dismissDialogs();
        ((com.rey.material.widget.EditText) login.findViewById(R.id.et_pin_login)).setText(PASSWORD);
        login.findViewById(R.id.btn_submit_login).performClick();
        // The alert text is the label that LabelUtils names, looked up in the app's database the
        // way the app does.
        assertEquals(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_free_space_alert()), alertShown());
        PmcTestSupport.idle();
        assertNull("no home without the free space", shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j3_wrongPasswordThenRestartStillAsksForPassword() throws Exception {
        // The same login intent opens the login screen twice, as a restart would. Each opening
        // sends one IMEI status acknowledgement, counted 1 and then 2, which shows that the second
        // opening's check has run.
        Intent loginIntent = PmcTestSupport.register(MOBILE);
        LoginActivity login = openLogin(loginIntent);
        waitFor(() -> uploads("DataAcknowledgementIMEIActiveStatus") == 1);
        dismissDialogs();
        ((com.rey.material.widget.EditText) login.findViewById(R.id.et_pin_login)).setText("0000");
        login.findViewById(R.id.btn_submit_login).performClick();
        // The wrong PIN just entered must not leave the restarted screen open to a login without a
        // password.
        LoginActivity again = openLogin(loginIntent);
        waitFor(() -> uploads("DataAcknowledgementIMEIActiveStatus") == 2);
        PmcTestSupport.idle();
        assertNull("no home without the password", shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void j4_forgotPasswordIsSentBySms() throws Exception {
        // A login screen after registration, with its first-launch alerts dismissed before the
        // link is tapped.
        LoginActivity login = openLogin(PmcTestSupport.register(MOBILE));
        dismissDialogs();
        login.findViewById(R.id.tv_forgot_pwd_login).performClick();
        assertEquals("Password shared to you through SMS", alertShown());
        // Exactly one SMS request reaches the server.
        assertEquals(1, uploads("ForgotPasswordSms"));
    }

    /** Chooses the language at that position of the login screen's language list; returns the login button's text. */
    private static String chooseLanguage(LoginActivity login, int item) {
        // Alerts left open are dismissed first, so the latest alert after the tap is the language
        // list; the list must offer two languages.
        dismissDialogs();
        login.findViewById(R.id.tv_changeLanguage).performClick();
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, languages.getListView().getAdapter().getCount());
        shadowOf(languages).clickOnItem(item);
        // The login button's text is relabelled in the chosen language.
        return ((Button) login.findViewById(R.id.btn_submit_login)).getText().toString();
    }

    @Test
    public void j5_choosesLanguage() throws Exception {
        Intent loginIntent = PmcTestSupport.register(MOBILE);
        LoginActivity login = openLogin(loginIntent);
        // Position 1 sets the stored language to 2, and position 0 sets it to 1, as the assertions
        // here show.
        assertEquals("లాగిన్", chooseLanguage(login, 1));
        assertEquals(2, SharedPrefManager.getPMCLanguage(login));
        // Login still works after the language change, using the same login intent.
        Intent home = PmcTestSupport.logIn(loginIntent, PASSWORD);
        assertEquals(MainHomePageActivity.class.getName(), home.getComponent().getClassName());
        // Choosing position 0 on a new login screen labels the button with icfResources'
        // mo_btnLogin for LanguageId 1.
        assertEquals(sql("select ResourceValues from icfResources where ResourceKey='mo_btnLogin' and LanguageId=1"), chooseLanguage(openLogin(loginIntent), 0));
        // The language is read back through the first login activity's context; the preference is
        // the app's, whichever screen reads it.
        assertEquals(1, SharedPrefManager.getPMCLanguage(login));
    }

    @Test
    public void j6_checksUserAndImeiStatusAtLogin() throws Exception {
        openLogin(PmcTestSupport.register(MOBILE));
        // openLogin stores the server's status answer in address2; an active user gives "Y".
        assertEquals("Y", sql("select address2 from pmcUserDetails"));
        // The check is acknowledged to the server with one upload.
        waitFor(() -> uploads("DataAcknowledgementIMEIActiveStatus") == 1);
    }

    @Test
    public void j6_deactivatedDeviceIsSignedOutAndWiped() throws Exception {
        Intent loginIntent = PmcTestSupport.register(MOBILE);
        // Deactivating the device on the server after registration makes the next status check
        // store "N".
        backend.getStore().update("UPDATE srv_User SET ImeiActive='N' WHERE UserId=101");
        LoginActivity login = openLogin(loginIntent);
        assertEquals("N", sql("select address2 from pmcUserDetails"));
        dismissDialogs();
        ((com.rey.material.widget.EditText) login.findViewById(R.id.et_pin_login)).setText(PASSWORD);
        login.findViewById(R.id.btn_submit_login).performClick();
        // Logging in on a deactivated device shows an alert; its OK ends the screen without
        // opening another and deletes the database file.
        AlertDialog removed = ShadowAlertDialog.getLatestAlertDialog();
        removed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PmcTestSupport.idle();
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new File(DataBaseHandler.datapath).exists());
    }

    @Test
    public void j6_firstLaunchRunsTheServersDbPatchOnceTheTokenIsFetched() throws Exception {
        openLogin(PmcTestSupport.register(MOBILE));
        // The server lists DML patches for device 5001; the wait ends once none is pending. The
        // patch's effect is the AppVersion setting read afterwards.
        waitFor(() -> server("SELECT COUNT(*) FROM srv_DmlPatch WHERE PdaId=5001 AND Done=0").equals("0"));
        assertEquals("1.0", sql("select itemValue from ConfigurableLookup where itemKey='AppVersion'"));
    }

    @Test
    public void j7_syncsGeographyAtLogin() throws Exception {
        Intent loginIntent = PmcTestSupport.register(MOBILE);
        openLogin(loginIntent);
        // the first launch gets the WCF token (the geography call without one is refused as "Invalid Token")
        waitFor(() -> !"".equals(sql("select itemValue from ConfigurableLookup where itemKey='wcfToken'")));
        assertEquals(sql("select itemValue from ConfigurableLookup where itemKey='wcfToken'"), server("SELECT Token FROM srv_Token WHERE Kind='wcf' AND PdaId=5001"));
        // the first launch's geography sync (retried once the token came) ends with its acknowledgement
        waitFor(() -> server("SELECT COUNT(*) FROM srv_Upload WHERE Kind='DataAcknowledgementSDTV'").equals("1"));
        // A village added on the server (ID 77) must arrive at the next login, and that login's
        // acknowledgement must mention it.
        backend.getStore().update("INSERT INTO VillageMaster VALUES (2,'506002',77,'Hanamkonda','HNK','true','HNK')");
        openLogin(loginIntent);
        waitFor(() -> "Hanamkonda".equals(sql("select villageName from VillageMaster where villageId=77")));
        waitFor(() -> server("SELECT COUNT(*) FROM srv_Upload WHERE Kind='DataAcknowledgementSDTV' AND Body LIKE '%77%'").equals("1"));
    }

    @Test
    public void j7_geographyAckWithoutTheSuccessMessageIsReportedAtLogin() throws Exception {
        Intent loginIntent = PmcTestSupport.register(MOBILE);
        openLogin(loginIntent);
        waitFor(() -> uploads("DataAcknowledgementSDTV") == 1);
        // at the next login the server answers the acknowledgement with data that lacks its success message
        // (the login starts on fresh settings, so the ack's method is renamed as each background task starts)
        ShadowPausedAsyncTask.overrideExecutor(task -> AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            ConstantsPMC.getInstance().setMethodSTDAck("GetUserIMEIActiveDetails");
            task.run();
        }));
        openLogin(loginIntent);
        // The label for an acknowledgement the server answered without its success message.
        String invalidAck = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_invalidACKinFS());
        // showedToast looks through every toast shown, not only the latest one.
        waitFor(() -> ShadowToast.showedToast(invalidAck));
    }

    @Test
    public void j7_functionalStateAckWithoutTheSuccessMessageIsReportedAndTheDownloadStillSucceeds() throws Exception {
        FunctionalStateFragment screen = openFunctionalStateForDistrict();
        // the server answers the acknowledgement with data that lacks its success message
        ConstantsPMC.getInstance().setMethodSTDAck("GetUserIMEIActiveDetails");
        screen.getView().findViewById(R.id.btn_download).performClick();
        String saved = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_successInsertMasterData());
        // The download's success toast must be the latest; the invalid-acknowledgement toast only
        // has to have appeared on the way.
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_invalidACKinFS())));
    }

    @Test
    public void j7_functionalStateDownloadTriedAgainFromTheOfflineAlertDownloads() throws Exception {
        FunctionalStateFragment screen = openFunctionalStateForDistrict();
        // The active network is kept so it can be restored; setting it to null makes the device
        // look offline.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.getView().findViewById(R.id.btn_download).performClick();
        assertEquals(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_CannotSyncAlertText()), alertShown());
        // the network is back and the user taps "Try again"
        shadowOf(cm).setActiveNetworkInfo(network);
        // The alert's negative button is its "Try again"; with the network restored, the download
        // then runs to its success toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        String saved = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_successInsertMasterData());
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j7_functionalStateDownloadRetriesARefusedTokenOnceThenReportsTheFailure() throws Exception {
        FunctionalStateFragment screen = openFunctionalStateForDistrict();
        // the server forgot the token and no longer takes the stored password, so the new token is refused too
        backend.getStore().update("DELETE FROM srv_Token");
        backend.getStore().update("UPDATE srv_User SET Password='x' WHERE UserId=101");
        // Logs are cleared so only this download's logs are checked.
        ShadowLog.clear();
        screen.getView().findViewById(R.id.btn_download).performClick();
        String failed = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_recWrongRespFS());
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // one retry, not refused retries nested until the stack overflows (each level logging the error)
        assertTrue(ShadowLog.getLogsForTag("FunctionalStateFragment").isEmpty());
    }

    @Test
    public void j8_movesFromTrainingToLiveWithServerPin() throws Exception {
        // Thirty training days put the user in training mode: isTrainingORLive is stored as "1"
        // and the login screen offers the move to live.
        backend.getStore().update("UPDATE srv_User SET TrainingDays=30 WHERE UserId=101");
        LoginActivity login = openLogin(PmcTestSupport.register(MOBILE));
        assertEquals("1", sql("select itemValue from ConfigurableLookup where itemKey='isTrainingORLive'"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(String.valueOf(shadowOf(ask).getMessage()).startsWith("You are currently in Training Mode"));
        // The PIN dialog is a rey DialogFragment added asynchronously, so the wait polls the
        // fragment manager until one is present.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Fragment[] pinDialog = new Fragment[1];
        waitFor(() -> (pinDialog[0] = login.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.rey.material.app.DialogFragment).findFirst().orElse(null)) != null);
        android.app.Dialog dialog = ((com.rey.material.app.DialogFragment) pinDialog[0]).getDialog();
        ((com.rey.material.widget.EditText) dialog.findViewById(R.id.et_mobile_alert_forgot_pwd))
                .setText(server("SELECT Pin FROM srv_Pin WHERE PdaId=5001 AND Purpose='MoveToLive'"));
        dialog.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
        // A correct PIN restarts registration in "Live" mode, with the training database deleted.
        Intent registration = nextStarted(login);
        assertEquals(RegistrationActivity.class.getName(), registration.getComponent().getClassName());
        assertEquals("Live", registration.getStringExtra("Mode"));
        assertFalse(new File(DataBaseHandler.datapath).exists());
    }

    @Test
    public void j8_expiredTrainingLeavesOnlyLive() throws Exception {
        // Training began 40 days ago against 30 training days, so it has run out. The alert's
        // negative button is disabled, leaving only the positive one to move to live.
        backend.getStore().update("UPDATE srv_User SET TrainingDays=30, TrainingStartDate=datetime('now','-40 days') WHERE UserId=101");
        openLogin(PmcTestSupport.register(MOBILE));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(String.valueOf(shadowOf(ask).getMessage()).startsWith("Your training duration is completed"));
        assertFalse(ask.getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled());
        assertTrue(ask.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
    }
}
