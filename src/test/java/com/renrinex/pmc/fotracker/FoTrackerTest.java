/*
 * Robolectric tests that drive the FO tracker through its real screens, services and worker
 * against a test backend, then check the local tracker tables, the "location" entry in the
 * "MyPref" preferences, WorkManager's unique check, the server's stored uploads, toasts and
 * error-log rows. `setUp` turns GPS on and makes `bindService` for `LocationUpdatesService` return
 * the binder of one service instance that tests can also start by hand. `openTracker` reaches the
 * tracker through the home page drawer, and `moveTo` feeds GPS fixes to whatever listener the
 * service registered. `endedDay` writes a finished day straight through the tracker's insert code,
 * so the sync and report tests begin with data already in the tables. The remaining helpers read
 * back results: the single upload, the logged messages and the periodic check.
 */
package com.renrinex.pmc.fotracker;

import com.renrinex.pmc.BackendTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.app.Notification;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.renrinex.pmc.MainHomePageActivity;
import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.R;
import com.renrinex.pmc.fotracker.database.GetDataFromDB;
import com.renrinex.pmc.fotracker.database.InsertDataIntoDB;
import com.renrinex.pmc.fotracker.service.SystemAlertDialogService;
import com.renrinex.pmc.fotracker.sync.SyncDataService;
import com.renrinex.pmc.utils.UtilDeclarations;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import com.renrinex.pmc.fotracker.worker.LocationWorker;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.TimerTask;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The FO tracker day, its upload, its report, and the device events it logs. */
@RunWith(RobolectricTestRunner.class)
public class FoTrackerTest extends BackendTest {

    /**
     * Sign-in intent from `PmcTestSupport.signIn`, reused by `openTracker` so a test signs in
     * once. JUnit builds a new instance per test, so each test starts with it null.
     */
    private Intent home;
    /**
     * Its shadow both toggles the GPS provider and injects fixes in `moveTo`.
     */
    private LocationManager gps;
    /**
     * Created but not started in `setUp`; tests that need tracking deliver the screen's start
     * intent to this same instance.
     */
    private ServiceController<LocationUpdatesService> tracking;

    @Before
    public void setUp() throws Exception {
        // GPS is enabled before any screen opens, so the tracker sees the provider on from its
        // first check.
        gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // what Android does for bindService: the tracker screen gets the running service's binder
        tracking = Robolectric.buildService(LocationUpdatesService.class).create();
        // Registered before any activity binds, so every `bindService` for this component connects
        // to the instance held in `tracking`.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationUpdatesService.class),
                tracking.get().onBind(new Intent(app, LocationUpdatesService.class)));
    }

    /** Home page, drawer entry 12 (FO tracker): the screen the app opens. */
    private FOTrackerForeGroundServiceActivity openTracker() throws Exception {
        // `endedDay` and the details test also set `home`, in which case the existing sign-in is
        // reused.
        if (home == null) home = PmcTestSupport.signIn(backend);
        MainHomePageActivity page = Robolectric.buildActivity(MainHomePageActivity.class, home).setup().get();
        PmcTestSupport.idle();
        // Drawer position 12 is chosen with a null view; the page must respond by starting the
        // tracker activity, which the next assertion checks by class name.
        page.onDrawerItemSelected(null, 12);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(FOTrackerForeGroundServiceActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent the home page started, so any extras it carries reach the tracker;
        // `setup()` runs create, start and resume.
        FOTrackerForeGroundServiceActivity screen = Robolectric.buildActivity(FOTrackerForeGroundServiceActivity.class, next).setup().get();
        PmcTestSupport.idle();
        return screen;
    }

    /**
     * Each call first idles the main looper for five minutes whatever `minute` is, so three calls
     * move the shadow clock 15 minutes.
     */
    private void moveTo(double lat, double lon, long minute) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // the clock moves on: the platform hands the listener one fix per requested interval
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        // The fix time is a fixed epoch base plus `minute` minutes: minute 5 gives
        // 1_700_000_000_000 + 300_000 = 1_700_000_300_000 ms.
        fix.setTime(1_700_000_000_000L + minute * 60_000L);
        // Taken after idling, so the fix's elapsed-realtime stamp matches the advanced shadow
        // clock and does not look stale.
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(gps).simulateLocation(fix);
        // Lets work that the listener posted, such as the database insert, run before the caller
        // counts rows.
        PmcTestSupport.idle();
    }

    /** A closed day of three points, written through the tracker's own data code. */
    private void endedDay() throws Exception {
        // Signs in first so the tables belong to the signed-in user and a later `openTracker`
        // reuses this sign-in.
        home = PmcTestSupport.signIn(backend);
        // Opens a header, adds three coordinates and closes it with distance "24". The sync and
        // report tests look for the third latitude, the second longitude and that distance in what
        // reaches the server.
        InsertDataIntoDB.insertFirstDayFOTrackerHeader(UtilDeclarations.getDateTime());
        InsertDataIntoDB.insertCoordinates(17.3850, 78.4867, UtilDeclarations.getDateTime());
        InsertDataIntoDB.insertCoordinates(17.4126, 78.4071, UtilDeclarations.getDateTime());
        InsertDataIntoDB.insertCoordinates(17.4399, 78.4983, UtilDeclarations.getDateTime());
        InsertDataIntoDB.updateCloseDayFOTrackerHeader(UtilDeclarations.getDateTime(), "24", "", "");
    }

    private static String value(String sql) throws Exception {
        // Uses the tracker's own `GetDataFromDB` in the fotracker package; the day test also calls
        // the general `com.renrinex.pmc.database` helper of the same name.
        return GetDataFromDB.getInstance().getStringValue(sql);
    }

    /** The service the app asked Android to start (others started on the way are passed over). */
    private Intent started(Class<?> type) {
        Intent i = PmcTestSupport.startedService(type);
        // `startedService` returns null when nothing of that type was started; this turns that
        // into a failure that names the class.
        if (i == null) throw new AssertionError(type.getSimpleName() + " not started");
        return i;
    }

    private String sentTrack() {
        // Reads the backend's record of received bodies; exactly one `TransactionSync` upload must
        // exist, and its bytes are decoded as UTF-8.
        List<Map<String, Object>> sent = backend.getStore().query("SELECT Body FROM srv_Upload WHERE Kind='TransactionSync'");
        assertEquals(1, sent.size());
        return new String((byte[]) sent.get(0).get("Body"), StandardCharsets.UTF_8);
    }

    private List<String> logged() throws Exception {
        // Ordered by `Id`, so messages come back in the order they were logged.
        return GetDataFromDB.getInstance().getList("SELECT ErrorMessage FROM ErrorLogger ORDER BY Id");
    }

    /** The periodic check that the tracker screen enqueues for the day. */
    private WorkInfo watchdog() throws Exception {
        // `get()` waits on WorkManager's future. `work.get(0)` fails if nothing was enqueued, and
        // the first tag is the worker class name, which WorkManager adds to every request.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(FOTrackerForeGroundServiceActivity.LOCATION_CHECK_TASK_ID).get();
        assertEquals(LocationWorker.class.getName(), work.get(0).getTags().iterator().next());
        return work.get(0);
    }

    @Test
    public void j47_startDayTracksLocationsAndEndDayClosesIt() throws Exception {
        FOTrackerForeGroundServiceActivity screen = openTracker();
        Button day = screen.findViewById(R.id.startday);
        // Before any day is started the button offers "Start day".
        assertEquals("Start day", day.getText().toString());

        day.performClick();
        assertEquals("End day", day.getText().toString());
        // The preference stores the action just taken, the opposite of the label now on the
        // button.
        assertEquals("Start day", app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("location", ""));
        assertTrue(!watchdog().getState().isFinished());
        moveTo(17.3850, 78.4867, 0);
        moveTo(17.4126, 78.4071, 5);
        moveTo(17.4399, 78.4983, 10);
        // Counts only points of the newest header, so points from another track cannot satisfy it.
        assertEquals("3", GetDataFromDB.getInstance().getStringValue("SELECT COUNT(*) FROM FoTrackerDetails WHERE TrackId = (SELECT MAX(TrackId) FROM FoTrackerHeader)"));

        day.performClick();
        // The first End day tap with an empty distance only flags the field: no dialog and no
        // close.
        assertTrue(((EditText) screen.findViewById(R.id.etDistanceTravelled)).getError() != null);
        ((EditText) screen.findViewById(R.id.etDistanceTravelled)).setText("24");
        day.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PmcTestSupport.idle();

        // Only a header with `EndDate` set counts, which proves the day was really closed with the
        // typed distance.
        assertEquals("24", GetDataFromDB.getInstance().getStringValue("SELECT FoDistance FROM FoTrackerHeader WHERE EndDate IS NOT NULL"));
        assertEquals("End day", app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("location", ""));
        assertEquals(WorkInfo.State.CANCELLED, watchdog().getState());
        assertTrue(screen.isFinishing());
        // A fix after closing must not be stored: the count over all tracks stays at the day's
        // three points.
        moveTo(17.5, 78.5, 20);
        assertEquals("3", GetDataFromDB.getInstance().getStringValue("SELECT COUNT(*) FROM FoTrackerDetails"));
    }

    /** Start day tapped before the screen's binding to the tracking service has connected. */
    @Test
    public void j47_startDayBeforeTheServiceConnectsStillStartsTheDay() throws Exception {
        // Binding to the service never connects, so the screen runs without a binder.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, LocationUpdatesService.class));
        // `mService` is static and may still hold a binder from an earlier test; clearing it makes
        // the screen see no service.
        FOTrackerForeGroundServiceActivity.mService = null;
        FOTrackerForeGroundServiceActivity screen = openTracker();
        Button day = screen.findViewById(R.id.startday);
        day.performClick();

        assertEquals("End day", day.getText().toString());
        assertEquals("Start day", app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("location", ""));
        assertTrue(!watchdog().getState().isFinished());
        // what Android does with the start: the service runs it and tracks
        tracking.withIntent(started(LocationUpdatesService.class)).startCommand(0, 1);
        moveTo(17.3850, 78.4867, 0);
        assertEquals("1", value("SELECT COUNT(*) FROM FoTrackerDetails WHERE TrackId = (SELECT MAX(TrackId) FROM FoTrackerHeader)"));
    }

    @Test
    public void j47_headerDayIsReadBackFromTheStoredStartDate() throws Exception {
        FOTrackerForeGroundServiceActivity screen = openTracker();
        // Before Start day no header exists, so the day reads back as null.
        assertEquals(null, com.renrinex.pmc.database.GetDataFromDB.getInstance().getDayFromDB());

        screen.findViewById(R.id.startday).performClick();
        PmcTestSupport.idle();
        // Today's day of the month as two digits, e.g. "05" on the fifth, which is what the stored
        // start date must yield.
        String today = String.valueOf(android.text.format.DateFormat.format("dd", new java.util.Date()));
        assertEquals(today, com.renrinex.pmc.database.GetDataFromDB.getInstance().getDayFromDB());
        // Both the general and the tracker database helpers must read the same header.
        assertEquals(today, GetDataFromDB.getInstance().getDayFromDB());
    }

    @Test
    public void j47_endDayAnsweredNoKeepsTracking() throws Exception {
        FOTrackerForeGroundServiceActivity screen = openTracker();
        Button day = screen.findViewById(R.id.startday);
        day.performClick();
        moveTo(17.3850, 78.4867, 0);
        ((EditText) screen.findViewById(R.id.etDistanceTravelled)).setText("24");
        day.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        PmcTestSupport.idle();

        assertEquals("End day", day.getText().toString());
        assertTrue(!watchdog().getState().isFinished());
        moveTo(17.4126, 78.4071, 5);
        // The second fix goes to the same track, which makes two points.
        assertEquals("2", value("SELECT COUNT(*) FROM FoTrackerDetails WHERE TrackId = (SELECT MAX(TrackId) FROM FoTrackerHeader)"));
    }

    @Test
    public void locationWorkerRestartsTrackingWhenNoFixCameForTenMinutes() throws Exception {
        FOTrackerForeGroundServiceActivity screen = openTracker();
        screen.findViewById(R.id.startday).performClick();
        moveTo(17.3850, 78.4867, 0);
        // Built directly with empty input, no tags, a run-in-place executor and nulls for the
        // rest, so `doWork()` can be called synchronously.
        LocationWorker check = new LocationWorker(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null));
        while (shadowOf(app).getNextStartedService() != null) ;

        check.doWork();
        // The last fix is fresh, so the check must not restart tracking.
        assertEquals(null, PmcTestSupport.startedService(LocationUpdatesService.class));
        // SQLite's `datetime` modifier ages every stored point; a CreatedDate of 10:20:00 becomes
        // 10:09:00, past the ten-minute limit in the test's name.
        GetDataFromDB.getInstance().executeRawQueryInDB("UPDATE FoTrackerDetails SET CreatedDate = datetime(CreatedDate, '-11 minutes')");
        check.doWork();
        // Now the check must start the tracking service and log why.
        assertEquals(LocationUpdatesService.class.getName(), started(LocationUpdatesService.class).getComponent().getClassName());
        assertTrue(logged().contains("Service Need to start"));
    }

    @Test
    public void j48_syncIconSendsTheClosedDayAndClearsIt() throws Exception {
        endedDay();
        FOTrackerForeGroundServiceActivity screen = openTracker();
        screen.findViewById(R.id.syncData).performClick();
        // The progress bar appears as soon as sync is tapped, before the service has run.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pbRefresh).getVisibility());

        // Runs the `SyncDataService` start intent that the tap issued, so the upload happens here.
        PmcTestSupport.runService(started(SyncDataService.class), SyncDataService.class);

        String track = sentTrack();
        // 17.4399 is the third point's latitude and 78.4071 the second's longitude, so the body
        // must carry more than one point as well as the distance.
        assertTrue(track, track.contains("17.4399") && track.contains("78.4071") && track.contains("FoDistance"));
        // A successful sync deletes the day locally, points and header alike.
        assertEquals("0", value("SELECT COUNT(*) FROM FoTrackerDetails"));
        assertEquals("0", value("SELECT COUNT(*) FROM FoTrackerHeader"));
        assertEquals(View.GONE, screen.findViewById(R.id.pbRefresh).getVisibility());
    }

    @Test
    public void j48_syncSendsTheClosedDayAfterTheServerForgetsTheToken() throws Exception {
        endedDay();
        FOTrackerForeGroundServiceActivity screen = openTracker();
        // The server forgets every token, so the first upload is refused; exactly one stored
        // upload means the app got a new token and sent again.
        backend.getStore().update("DELETE FROM srv_Token");
        screen.findViewById(R.id.syncData).performClick();

        PmcTestSupport.runService(started(SyncDataService.class), SyncDataService.class);

        assertTrue(sentTrack().contains("FoDistance"));
        assertEquals("0", value("SELECT COUNT(*) FROM FoTrackerHeader"));
    }

    @Test
    public void j48_syncWhoseNewTokenIsRefusedTooSendsOnceMoreAndReportsTheFailure() throws Exception {
        endedDay();
        FOTrackerForeGroundServiceActivity screen = openTracker();
        // the server forgot the token and no longer takes the stored password, so the new token is refused too
        backend.getStore().update("DELETE FROM srv_Token");
        // Changing the stored password makes the new token request fail too.
        backend.getStore().update("UPDATE srv_User SET Password='x' WHERE UserId=101");
        // Clears earlier log lines so only this sync's requests are counted.
        ShadowLog.clear();
        screen.findViewById(R.id.syncData).performClick();

        PmcTestSupport.runService(started(SyncDataService.class), SyncDataService.class);

        // Two requests to `/TransactionSync` are logged: the first try and one retry, with no
        // further attempts.
        assertEquals(2, ShadowLog.getLogsForTag("Service test").stream().filter(l -> l.msg.endsWith("/TransactionSync")).count());
        assertEquals("Failed while sending data to server", ShadowToast.getTextOfLatestToast());
        // After the failure every point keeps `SyncStatus = 0`, so the day stays queued for a
        // later sync.
        assertEquals("3", value("SELECT COUNT(*) FROM FoTrackerDetails WHERE SyncStatus = 0"));
    }

    @Test
    public void syncWithoutNetworkKeepsTheDayPending() throws Exception {
        endedDay();
        FOTrackerForeGroundServiceActivity screen = openTracker();
        // With no active network the app must treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.findViewById(R.id.syncData).performClick();

        PmcTestSupport.runService(started(SyncDataService.class), SyncDataService.class);

        assertEquals("Internet is turned off", ShadowToast.getTextOfLatestToast());
        assertEquals("3", value("SELECT COUNT(*) FROM FoTrackerDetails WHERE SyncStatus = 0"));
        // Nothing reached the server, so the backend holds no upload.
        assertTrue(backend.getStore().query("SELECT 1 FROM srv_Upload WHERE Kind='TransactionSync'").isEmpty());
    }

    @Test
    public void syncWhenTheServerIsDownReportsTheFailure() throws Exception {
        endedDay();
        FOTrackerForeGroundServiceActivity screen = openTracker();
        // With the backend stopped, the request fails to connect and the same failure toast is
        // expected.
        backend.stop();
        screen.findViewById(R.id.syncData).performClick();

        PmcTestSupport.runService(started(SyncDataService.class), SyncDataService.class);

        assertEquals("Failed while sending data to server", ShadowToast.getTextOfLatestToast());
        assertEquals("3", value("SELECT COUNT(*) FROM FoTrackerDetails WHERE SyncStatus = 0"));
    }

    @Test
    public void syncThatTheServerFailsWithAnErrorReportsTheFailure() throws Exception {
        endedDay();
        FOTrackerForeGroundServiceActivity screen = openTracker();
        // the server cannot store the upload and answers 500
        backend.getStore().update("DROP TABLE srv_Upload");
        screen.findViewById(R.id.syncData).performClick();

        PmcTestSupport.runService(started(SyncDataService.class), SyncDataService.class);

        assertEquals("Failed while sending data to server", ShadowToast.getTextOfLatestToast());
        assertEquals("3", value("SELECT COUNT(*) FROM FoTrackerDetails WHERE SyncStatus = 0"));
    }

    @Test
    public void j49_reportsShowTheSyncedTrack() throws Exception {
        endedDay();
        // Built without an intent; its own sync button drives the same service.
        FOTrackerDetailsActivity details = Robolectric.buildActivity(FOTrackerDetailsActivity.class).setup().get();
        details.findViewById(R.id.sync).performClick();
        PmcTestSupport.runService(started(SyncDataService.class), SyncDataService.class);
        // After syncing, the details web view loads the FOReport page for the same id that the FA
        // track report uses below.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.fo_distance_webView)).getLastLoadedUrl().endsWith("/FOReport/Index/5001"));

        FOTrackerForeGroundServiceActivity screen = openTracker();
        screen.findViewById(R.id.reports).performClick();
        // The report activity is built from the intent the Reports button started.
        FOTrackerReportsActivity reports = Robolectric.buildActivity(FOTrackerReportsActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();

        String url = shadowOf((WebView) reports.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend.getBaseUrl()) && url.endsWith("/FATrackReport/Index/5001"));
        String page;
        // Fetches the report over HTTP from the backend, so the assertion checks what the server
        // renders.
        try (java.io.InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The page must list the third point and the distance written by `endedDay`.
        assertTrue(page, page.contains("17.4399, 78.4983") && page.contains("24 km"));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = {com.renrinex.pmc.ShadowSdkSandboxActivityAuthority.class, com.renrinex.pmc.RealTabHost.Host.class, com.renrinex.pmc.RealTabHost.Spec.class})
    public void j49_detailsOpenedOfflineShowTheOpenDayLoadTheReportOnceOnlineAndReleaseTheHomeTab() throws Exception {
        home = PmcTestSupport.signIn(backend);
        // A header is opened and the preference set as if the day had started, without using the
        // tracker screen.
        InsertDataIntoDB.insertFirstDayFOTrackerHeader("2026-01-05 09:00:00");
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("location", "Start day").commit();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored once the offline part is done.
        android.net.NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        org.robolectric.android.controller.ActivityController<FOTrackerDetailsActivity> open = Robolectric.buildActivity(FOTrackerDetailsActivity.class).setup();
        PmcTestSupport.idle();
        // the Home tab's tracker screen is resumed with this one: it shows the open day
        android.widget.TabHost tabs = open.get().findViewById(R.id.fo_tabhost);
        // The start time comes from the stored header, so the open day shows with no network.
        assertEquals("2026-01-05 09:00:00", ((TextView) tabs.getCurrentView().findViewById(R.id.tvStartTime)).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(net);
        // Switching to the second tab once online is what loads the report.
        tabs.setCurrentTab(1);
        String url = shadowOf((WebView) open.get().findViewById(R.id.fo_distance_webView)).getLastLoadedUrl();
        assertTrue(url, url != null && url.endsWith("/FOReport/Index/5001"));

        // closing it destroys the tracker screen too, which lets go of the tracking service
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        open.pause().stop().destroy();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void j50_deviceEventsOfATrackedDayAreLoggedAndWatched() throws Exception {
        FOTrackerForeGroundServiceActivity screen = openTracker();
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PmcTestSupport.idle();
        // With no day started, GPS changes must log nothing.
        assertTrue("no day, no GPS log", logged().isEmpty());

        // The boot and connectivity broadcasts come before Start day; the assertion below still
        // expects both messages.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        screen.findViewById(R.id.startday).performClick();
        // Turning GPS off during a tracked day must log the settings change.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        PmcTestSupport.idle();
        // (the day's LocationWorker may log its own rows in between)
        assertTrue(logged().containsAll(Arrays.asList("Device re-started", "Internet connectivity not available", "Location settings - OFF")));

        // the watchdog that the GPS receiver started: foreground, and a check that finds no new fix
        ServiceController<DataInsertedService> watch = Robolectric.buildService(DataInsertedService.class, started(DataInsertedService.class)).create().startCommand(0, 1);
        Notification shown = shadowOf(watch.get()).getLastForegroundNotification();
        // Tapping that notification must open the tracker screen.
        assertEquals(FOTrackerForeGroundServiceActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // The service keeps its check in the private `TimerTask` field `mTimeDisplay`; running it
        // directly avoids waiting for a timer.
        Field check = DataInsertedService.class.getDeclaredField("mTimeDisplay");
        check.setAccessible(true);
        ((TimerTask) check.get(watch.get())).run();
        PmcTestSupport.idle();
        // There is no new fix since the GPS went off, so the check must log that no position was
        // fetched.
        assertTrue(logged().contains("Unable to fetch latitude and longitude"));
        // With the static running flag cleared, the next start command must make the service stop
        // itself.
        DataInsertedService.IS_SERVICE_RUNNING = false;
        watch.startCommand(0, 2);
        assertTrue(shadowOf(watch.get()).isStoppedBySelf());
    }

    @Test
    public void j50_systemAlertShowsItsMessageOverAppsUntilTouched() throws Exception {
        // The message to display travels in the "msg" extra.
        ServiceController<SystemAlertDialogService> alert = Robolectric.buildService(SystemAlertDialogService.class,
                new Intent(app, SystemAlertDialogService.class).putExtra("msg", "Tracking stopped, open PMC")).create().startCommand(0, 1);
        // The shadow window manager records views added over other apps, so the alert's view can
        // be inspected.
        ShadowWindowManagerImpl wm = Shadow.extract(alert.get().getSystemService(Context.WINDOW_SERVICE));
        List<View> shown = wm.getViews();
        assertEquals("Tracking stopped, open PMC", ((TextView) shown.get(0).findViewById(R.id.errmsg)).getText().toString());

        // A single touch-down at (1, 1) is enough to make the service stop itself.
        shown.get(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(shadowOf(alert.get()).isStoppedBySelf());
        alert.destroy();
        // Destroying the service removes its view from the window manager.
        assertTrue(wm.getViews().isEmpty());
    }
}
