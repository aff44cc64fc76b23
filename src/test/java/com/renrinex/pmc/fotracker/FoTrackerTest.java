package com.renrinex.pmc.fotracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Button;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import backend.PmcBackend;
import com.renrinex.pmc.MainHomePageActivity;
import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.R;
import com.renrinex.pmc.fotracker.database.GetDataFromDB;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** J47-J50: the FO tracker day, its upload, its report, and the device events it logs. */
@RunWith(RobolectricTestRunner.class)
public class FoTrackerTest {

    private PmcBackend backend;
    private Application app;
    private Intent home;
    private LocationManager gps;
    private ServiceController<LocationUpdatesService> tracking;

    @Before
    public void setUp() throws Exception {
        backend = PmcTestSupport.startBackend();
        app = PmcTestSupport.prepareDevice();
        home = PmcTestSupport.signIn(backend);
        gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // what Android does for bindService: the tracker screen gets the running service's binder
        tracking = Robolectric.buildService(LocationUpdatesService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationUpdatesService.class),
                tracking.get().onBind(new Intent(app, LocationUpdatesService.class)));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Home page, drawer entry 12 (FO tracker): the screen the app opens. */
    private FOTrackerForeGroundServiceActivity openTracker() throws Exception {
        MainHomePageActivity page = Robolectric.buildActivity(MainHomePageActivity.class, home).setup().get();
        PmcTestSupport.idle();
        page.onDrawerItemSelected(null, 12);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(FOTrackerForeGroundServiceActivity.class.getName(), next.getComponent().getClassName());
        FOTrackerForeGroundServiceActivity screen = Robolectric.buildActivity(FOTrackerForeGroundServiceActivity.class, next).setup().get();
        PmcTestSupport.idle();
        return screen;
    }

    private void moveTo(double lat, double lon, long minute) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // the clock moves on: the platform hands the listener one fix per requested interval
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        fix.setTime(1_700_000_000_000L + minute * 60_000L);
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(gps).simulateLocation(fix);
        PmcTestSupport.idle();
    }

    @Test
    public void j47_startDayTracksLocationsAndEndDayClosesIt() throws Exception {
        FOTrackerForeGroundServiceActivity screen = openTracker();
        Button day = screen.findViewById(R.id.startday);
        assertEquals("Start day", day.getText().toString());

        day.performClick();
        assertEquals("End day", day.getText().toString());
        assertEquals("Start day", app.getSharedPreferences("MyPref", 0).getString("location", ""));
        moveTo(17.3850, 78.4867, 0);
        moveTo(17.4126, 78.4071, 5);
        moveTo(17.4399, 78.4983, 10);
        assertEquals("3", GetDataFromDB.getInstance().getStringValue("SELECT COUNT(*) FROM FoTrackerDetails WHERE TrackId = (SELECT MAX(TrackId) FROM FoTrackerHeader)"));

        day.performClick();
        assertTrue(((EditText) screen.findViewById(R.id.etDistanceTravelled)).getError() != null);
        ((EditText) screen.findViewById(R.id.etDistanceTravelled)).setText("24");
        day.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PmcTestSupport.idle();

        assertEquals("24", GetDataFromDB.getInstance().getStringValue("SELECT FoDistance FROM FoTrackerHeader WHERE EndDate IS NOT NULL"));
        assertEquals("End day", app.getSharedPreferences("MyPref", 0).getString("location", ""));
        assertTrue(screen.isFinishing());
        moveTo(17.5, 78.5, 20);
        assertEquals("3", GetDataFromDB.getInstance().getStringValue("SELECT COUNT(*) FROM FoTrackerDetails"));
    }
}
