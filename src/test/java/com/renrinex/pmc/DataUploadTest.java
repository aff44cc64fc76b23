/*
 * Robolectric tests that data saved on the device reaches the local backend's srv_Upload table,
 * and that the app records what it sent. setUp signs in without the login screens: it copies the
 * server's database file into the app's data path, activates a mobile number over HTTP, stores the
 * returned user details and fetches both tokens. It then waits for the table-count service queued
 * at the app's start and takes it off the queue. After that, each test's getNextStartedService
 * sees only services its own steps start. Tests run a started service by hand with
 * PmcTestSupport.runService, then compare srv_Upload rows by Kind with the device's
 * serverupdatedstatus values.
 */
package com.renrinex.pmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.fotracker.model.GetUserDetailsModel;
import com.renrinex.pmc.service.DataUpdateService;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.sync.GetToken;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sending data up: pending records, the database, logs, table counts, push messages. */
@RunWith(RobolectricTestRunner.class)
public class DataUploadTest extends BackendTest {

    /** The table-count upload that the count job, scheduled by the app's start, started when it first ran. */
    private Intent countUpload;

    @Before
    public void setUp() throws Exception {
        // Sign-in must finish before the wait, because the count job needs the user database that
        // signedIn writes. The lambda stores each poll's result in countUpload, so the field holds
        // the service once the wait ends.
        signedIn();
        // that job runs once at once, as login's workers do: its service is taken off the queue, so that each test
        // sees the services that its own steps start
        PmcTestSupport.waitFor(() -> (countUpload = PmcTestSupport.startedService(DataUpdateService.class)) != null);
    }

    /**
     * The user database and tokens as registration and login leave them (through the app's own
     * InsertDataIntoDB and GetToken), without login's periodic workers: those start sync services of
     * their own while a test runs, and each test here follows the one service that its job starts.
     */
    private void signedIn() throws Exception {
        // After this reset, the static datapath fields on both database handlers are pointed into
        // this device's data folder, so the app's helpers open the files written below.
        ConstantsPMC.reset();
        // The log database path gets the same data-folder prefix as the main database.
        String dataDir = com.renrinex.pmc.utils.FileUtils.getDataDir(app).getAbsolutePath();
        DataBaseHandler.datapath = dataDir + com.renrinex.pmc.utils.ConstantDeclarations.getInstance().getDatabasePath();
        com.renrinex.pmc.database.LogDataBaseHandler.datapath = dataDir + com.renrinex.pmc.utils.ConstantDeclarations.getInstance().getDatabasePathLOG();
        // Files.copy fails if the parent folder is missing, hence mkdirs first.
        File db = new File(DataBaseHandler.datapath);
        db.getParentFile().mkdirs();
        // The server's database file for 5001 overwrites any file already there, because of
        // REPLACE_EXISTING.
        try (InputStream in = new URL(backend.getBaseUrl() + "db/5001/pmc.sqlite").openStream()) {
            Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // setDoOutput(true) followed by getOutputStream makes HttpURLConnection send a POST
        // carrying the activation JSON.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.getBaseUrl() + "app/live/pdaservice/PMCService.svc/ActivatePMC").openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write("{\"StrMobile\":\"9000000001\",\"IMEINumber\":\"1234\",\"Mode\":\"\"}".getBytes(StandardCharsets.UTF_8));
        }
        // The response's "data" member is a string holding a second JSON document. It is read as a
        // string here, then parsed again by Gson into GetUserDetailsModel.
        String data = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data").getAsString();
        // The user details are stored exactly as registration stores them, keyed by the same
        // mobile number used in the activation request.
        InsertDataIntoDB.insertUserDetails(new Gson().fromJson(data, GetUserDetailsModel.class), "9000000001");
        // Both token kinds are fetched with no context. Type 1 writes the webToken entry in
        // ConfigurableLookup, as webTokenIsIssuedForAUserNameWithAPlusSign checks.
        new GetToken(null, 2).StartGetToken();
        new GetToken(null, 1).StartGetToken();
    }

    /**
     * Returns every upload the backend recorded with that Kind. Tests assert on the count and on
     * the first row's body.
     */
    private List<Map<String, Object>> uploads(String kind) {
        return backend.getStore().query("SELECT * FROM srv_Upload WHERE Kind=?", kind);
    }

    /**
     * The Body column holds raw bytes, decoded here as UTF-8 text so tests can search the sent
     * JSON.
     */
    private static String body(Map<String, Object> row) {
        return new String((byte[]) row.get("Body"), StandardCharsets.UTF_8);
    }

    /** An "On Duty" attendance day saved on the phone and not yet sent. */
    private static void pendingDay(String fromDate, String remarks) throws Exception {
        // The record is written straight through InsertDataIntoDB, not through the screen, so no
        // sync service starts. The row stays unsent until a sync runs.
        com.renrinex.pmc.model.AttendanceModel leave = new com.renrinex.pmc.model.AttendanceModel();
        leave.setFromDate(fromDate);
        leave.setLeaveType("On Duty");
        leave.setRemarks(remarks);
        InsertDataIntoDB.insertAttendanceData(leave);
    }

    /** As Play services hands a high-priority sync message (the given extras added) to the app, whose messaging service handles it. */
    private void push(Intent message) throws Exception {
        // setAction, setPackage and the putExtra calls modify the caller's Intent, so its own
        // extras, such as message id and Remarks, travel with the broadcast. The "notification"
        // body is the text the push tests later expect to see.
        app.sendBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("from", "5001@fcm.googleapis.com")
                .putExtra("Data", "{\"Type\":\"Sync\"}")
                .putExtra("notification", "{\"title\":\"PMC\",\"body\":\"New assignments\"}"));
        // A one-element array lets the lambda hand out the service it found, since captured locals
        // must be effectively final.
        Intent[] fcm = new Intent[1];
        // The broadcast only starts the messaging service. Running it by hand is what makes it
        // handle the message before push returns.
        PmcTestSupport.waitFor(() -> (fcm[0] = PmcTestSupport.startedService(com.renrinex.pmc.notifications.MyFirebaseMessagingService.class)) != null);
        PmcTestSupport.runService(fcm[0], com.renrinex.pmc.notifications.MyFirebaseMessagingService.class);
    }

    /**
     * One sync run sends both a farmer saved through the registration screens and an attendance
     * day saved through AttendanceActivity.
     */
    @Test
    public void j61_attendanceSavedIsSentAndMarkedSynced() throws Exception {
        com.renrinex.pmc.fragments.AddFarmer farmer = com.renrinex.pmc.registration.RegistrationScreens.openAddFarmer("9876543220");
        com.renrinex.pmc.registration.RegistrationScreens.fillFarmer(farmer, "Gopal Reddy");
        // Saving the farmer and then idling the registration screens lets its work finish before
        // the attendance screen opens.
        farmer.findViewById(R.id.btn_save).performClick();
        com.renrinex.pmc.registration.RegistrationScreens.idle();
        AttendanceActivity screen = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etLeaveType)).setText("On Duty");
        ((EditText) screen.findViewById(R.id.etRemarks)).setText("field visit Kothur");
        // This save click is what starts SyncDataService. The next line takes that service off the
        // queue and runs it.
        screen.findViewById(R.id.btn_save).performClick();

        PmcTestSupport.runService(shadowOf(app).getNextStartedService(), SyncDataService.class);

        // Exactly one RefreshData upload is expected, carrying the attendance remarks.
        List<Map<String, Object>> sent = uploads("RefreshData");
        assertEquals(1, sent.size());
        assertTrue(body(sent.get(0)).contains("field visit Kothur"));
        assertEquals("true", GetDataFromDB.getInstance().getStringValue(
                "SELECT serverupdatedstatus FROM AttendanceDetails WHERE Remarks='field visit Kothur'"));
        // The server keeps farmer names encrypted and trimmed, so the lookup uses the app's own
        // Encryption of the name.
        String name = com.renrinex.pmc.utils.Encryption.encrypt("Gopal Reddy").trim();
        assertEquals(1, backend.getStore().query("SELECT * FROM FarmerMaster WHERE FarmerName=?", name).size());
        assertEquals("true", GetDataFromDB.getInstance().getStringValue("SELECT serverupdatedstatus FROM FarmerMaster WHERE FarmerName='" + name + "'"));
    }

    /**
     * The count service captured in setUp is run here, so this test needs no scheduling of its
     * own.
     */
    @Test
    public void j62_scheduledCountJobSendsTableCounts() throws Exception {
        PmcTestSupport.runService(countUpload, DataUpdateService.class);

        List<Map<String, Object>> sent = uploads("SyncTableSummaryCounts");
        assertEquals(1, sent.size());
        // The body is checked as JSON text for a Farmer table entry.
        assertTrue(body(sent.get(0)).contains("\"TableName\":\"Farmer\""));
    }

    /**
     * Drawer item 3 sends the database. No service is run by hand, so the test polls until the
     * upload row appears.
     */
    @Test
    public void j63_drawerUploadDbSendsZippedDatabase() throws Exception {
        MainHomePageActivity home = Robolectric.buildActivity(MainHomePageActivity.class).setup().get();
        home.onDrawerItemSelected(null, 3);
        PmcTestSupport.waitFor(() -> !uploads("dbupload").isEmpty());

        // The upload part is named pdadb, and its body is a zip whose first entry is the database
        // file pmc.sqlite.
        Map<String, Object> part = uploads("dbupload").get(0);
        assertEquals("pdadb", part.get("Name"));
        java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream((byte[]) part.get("Body")));
        assertEquals("pmc.sqlite", zip.getNextEntry().getName());
    }

    /**
     * A log row is written first so there is something to send. Item 6 then starts
     * LogDataSyncService, and after sending, the log table is empty.
     */
    @Test
    public void j64_drawerSendLogsUploadsAndClearsLogRows() throws Exception {
        com.renrinex.pmc.utils.PLog.location("Navigation", "onCreate", "FarmerFormActivity", com.renrinex.pmc.utils.UtilDeclarations.getDateTime());
        MainHomePageActivity home = Robolectric.buildActivity(MainHomePageActivity.class).setup().get();
        home.onDrawerItemSelected(null, 6);

        PmcTestSupport.runService(shadowOf(app).getNextStartedService(), com.renrinex.pmc.service.LogDataSyncService.class);

        List<Map<String, Object>> sent = uploads("SyncDebugTraceLogger");
        assertTrue(body(sent.get(0)).contains("FarmerFormActivity"));
        // A count of 0 shows that the rows sent were also deleted on the device.
        assertEquals(0, com.renrinex.pmc.database.GetDataFromDBLog.getInstance().getLogsCount());
    }

    @Test
    public void j65_pushInBackgroundStartsMasterSyncAndShowsTrayNotification() throws Exception {
        android.app.ActivityManager am = (android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(new java.util.ArrayList<>());
        push(new Intent().putExtra("google.message_id", "0:1"));

        assertNotNull(PmcTestSupport.startedService(com.renrinex.pmc.service.MasterSyncService.class));
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("New assignments", shadowOf(shown).getContentText());
        assertEquals(com.renrinex.pmc.fo.ToDoActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Opening SyncPMC starts SyncDataService by itself. Once it runs, the pending day is sent, a
     * result dialog shows, and the row is marked sent.
     */
    @Test
    public void j9_syncScreenUploadsPendingRowsAndReportsResult() throws Exception {
        pendingDay("01/08/2026", "demo plot Shadnagar");
        SyncPMC screen = Robolectric.buildActivity(SyncPMC.class).setup().get();

        PmcTestSupport.runService(shadowOf(app).getNextStartedService(), SyncDataService.class);

        assertTrue(body(uploads("RefreshData").get(0)).contains("demo plot Shadnagar"));
        android.app.AlertDialog shown = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shown.isShowing());
        assertEquals("true", GetDataFromDB.getInstance().getStringValue(
                "SELECT serverupdatedstatus FROM AttendanceDetails WHERE Remarks='demo plot Shadnagar'"));

        // then SetupPMC (SyncPMC's next screen) takes down the territory's retailers and the assignments, acknowledges them and opens home
        SetupPMC setup = Robolectric.buildActivity(SetupPMC.class).setup().get();
        // SetupPMC's next start must be the home page.
        assertEquals(MainHomePageActivity.class.getName(), PmcTestSupport.nextStarted(setup).getComponent().getClassName());
        // The device's retailer count must equal the server's DealerMaster rows for territory 11.
        assertEquals(String.valueOf(backend.getStore().query("SELECT 1 FROM DealerMaster WHERE TerritoryId=11").size()),
                GetDataFromDB.getInstance().getStringValue("SELECT count(*) FROM pmcRetailers"));
        // Assignment 7001 must appear in pmcAssignmentActivityDetails, and the DataAcknowledgement
        // upload must name it.
        assertEquals("1", GetDataFromDB.getInstance().getStringValue("SELECT count(DISTINCT AssignmentId) FROM pmcAssignmentActivityDetails WHERE AssignmentId=7001"));
        assertTrue(body(uploads("DataAcknowledgement").get(0)).contains("7001"));
    }

    /**
     * Deleting the server's wcf token makes the stored one fail. The day is still marked sent, so
     * the app obtained a new token and retried.
     */
    @Test
    public void j9_expiredTokenIsRenewedAndPendingRowsStillSent() throws Exception {
        pendingDay("02/08/2026", "field day Kothur");
        backend.getStore().update("DELETE FROM srv_Token WHERE Kind='wcf'");   // the login's token lapsed at the server
        Robolectric.buildActivity(SyncPMC.class).setup();

        PmcTestSupport.runService(shadowOf(app).getNextStartedService(), SyncDataService.class);

        assertEquals("true", GetDataFromDB.getInstance().getStringValue(
                "SELECT serverupdatedstatus FROM AttendanceDetails WHERE Remarks='field day Kothur'"));
        // The last dialog's message must equal the label the app reads for a successful send.
        android.app.AlertDialog shown = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(GetDataFromDB.getInstance().getValue(com.renrinex.pmc.utils.LabelUtils.getInstance().getPmc_sentSuccessfullDialogText()),
                shadowOf(shown).getMessage().toString());
        assertEquals(2, org.robolectric.shadows.ShadowAlertDialog.getShownDialogs().size());   // the progress, then one result
    }

    /**
     * With no process list set, the push takes the foreground path and sends a local "SyncStatus"
     * broadcast. Its Message is the notification body, not the Remarks extra.
     */
    @Test
    public void j65_pushWithPlainTextValueInForegroundTellsTheOpenScreen() throws Exception {
        // A one-element array gives the receiver somewhere to leave the message for the assertion.
        String[] told = new String[1];
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                told[0] = intent.getStringExtra("Message");
            }
        }, new android.content.IntentFilter("SyncStatus"));
        push(new Intent().putExtra("google.message_id", "0:2").putExtra("Remarks", "sync today, before 6 pm"));

        assertNotNull(PmcTestSupport.startedService(com.renrinex.pmc.service.MasterSyncService.class));
        assertEquals("New assignments", told[0]);
    }

    /**
     * A null active network makes the app see no connection. The save then starts no service,
     * sends nothing and leaves the row unsent.
     */
    @Test
    public void offlineSaveStaysPendingUntilTheNextSync() throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        AttendanceActivity screen = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etLeaveType)).setText("On Duty");
        ((EditText) screen.findViewById(R.id.etRemarks)).setText("no signal at Amangal");
        screen.findViewById(R.id.btn_save).performClick();

        assertEquals(null, shadowOf(app).getNextStartedService());
        assertTrue(uploads("RefreshData").isEmpty());
        assertEquals("false", GetDataFromDB.getInstance().getStringValue(
                "SELECT serverupdatedstatus FROM AttendanceDetails WHERE Remarks='no signal at Amangal'"));
    }

    /**
     * In URL-encoded form data an unescaped '+' decodes to a space, so this user name checks that
     * the token request carries it intact.
     */
    @Test
    public void webTokenIsIssuedForAUserNameWithAPlusSign() throws Exception {
        // The name is changed on both the server and the device, and the old web token is deleted,
        // so only a new request can fill srv_Token.
        backend.getStore().update("UPDATE srv_User SET UserName='EMP+1001' WHERE UserId=101");
        GetDataFromDB.getInstance().executeRawQueryInDB("UPDATE pmcUserDetails SET username='EMP+1001'");
        backend.getStore().update("DELETE FROM srv_Token WHERE Kind='web'");
        new GetToken(null, 1).StartGetToken();
        Map<String, Object> issued = backend.getStore().first("SELECT Token FROM srv_Token WHERE Kind='web'");
        assertNotNull(issued);
        // The token the server issued must equal the one the app stored as webToken.
        assertEquals(issued.get("Token"), GetDataFromDB.getInstance().getStringValue("SELECT itemValue FROM ConfigurableLookup WHERE itemKey='webToken'"));
    }
}
