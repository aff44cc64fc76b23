/*
 * Runs a foreground service that checks on a fixed timer whether location tracking is still
 * producing rows. onStartCommand reads the static IS_SERVICE_RUNNING flag. When it is true, the
 * service posts its notification, prepares a connection object for LocationUpdatesService and
 * schedules TimeDisplay only once: first after 20 seconds, then every 3 minutes. When it is false,
 * it cancels the timer and stops itself. Each TimeDisplay run moves onto the handler's thread,
 * counts today's tracker rows through GetDataFromDB and Queries, and writes an ErrorLogger row
 * whenever the count has not grown since the previous run. onDestroy cancels the timer, drops
 * pending checks, logs the destruction and clears the flag.
 */
package com.renrinex.pmc.fotracker;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.renrinex.loation.GetLocation;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.fotracker.database.GetDataFromDB;
import com.renrinex.pmc.fotracker.database.InsertDataIntoDB;
import com.renrinex.pmc.fotracker.database.Queries;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.gani.mygpslocation.ILastLocationFinder;
import com.gani.mygpslocation.PlacesConstants;
import com.gani.mygpslocation.PlatformSpecificImplementationFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DataInsertedService extends Service {

    private static final String CHANNEL_ID = "111";

    /**
     * Created without a Looper argument while the service object is constructed, so it posts to
     * that thread's looper; the timer's database checks therefore run there, not on the Timer
     * thread.
     */
    private Handler mHandler = new Handler();
    private TimeDisplay mTimeDisplay;
    private Timer mTimer = null;
    /**
     * 180000 ms, used as the period of scheduleAtFixedRate.
     */
    public static final int notify = 3 * 60 * 1000;  //interval between two runs of the check (every 3 minutes)
    /**
     * mDataCount holds the tracker count seen at the previous check and starts at 0, so a first
     * check that finds no rows logs an error.
     */
    private int mDataCount = 0, errorCount = 0;
    /**
     * onBind returns this bare Binder, which gives a bound client no reference to the service
     * object.
     */
    Binder binder = new Binder();
    /**
     * Static, so it is shared by every instance. It must be true when a start command arrives,
     * otherwise onStartCommand stops the service at once; onDestroy sets it back to false.
     */
    public static boolean IS_SERVICE_RUNNING;
    /**
     * Static and assigned in the connection callback, so it outlives any one instance; onDestroy
     * uses it only when it is non-null.
     */
    public static LocationUpdatesService mService;

    private boolean mBound = false;
    private ServiceConnection mServiceConnection;

    /**
     * 20000 ms pass before the first check, giving tracking time to store rows.
     */
    public static final int firstDelay = 20 * 1000;

    public DataInsertedService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (IS_SERVICE_RUNNING) {

            startForegroundService();

            initServiceConnection();

            // Repeated start commands reach this point too. The null check keeps a single timer,
            // while the notification call and the connection object repeat on every start.
            if (mTimer == null) {

                mTimer = new Timer();
                mTimeDisplay = new TimeDisplay();

                // With fixed-rate scheduling, a delayed run is followed by the missed runs in
                // quick succession; each run only posts work to the handler.
                mTimer.scheduleAtFixedRate(mTimeDisplay, firstDelay, notify);
            }
        } else {

            // The timer is null when no start command ever arrived with the flag set.
            if (mTimer != null) {
                mTimer.cancel();
            }

            // Passing true also removes the notification.
            stopForeground(true);
            stopSelf();
        }

        // START_STICKY is returned on both branches. A restart by the system delivers an intent
        // this method never reads, so only the static flag decides whether the service keeps
        // running.
        return START_STICKY;
    }

    private void startForegroundService() {

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist from Android O onward; creating one again with the same ID
        // only refreshes its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.app_name);

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    channelName, NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }

        Intent notificationIntent = new Intent(this, FOTrackerForeGroundServiceActivity.class);
        // Tapping the notification opens the activity in a new task and clears any task it already
        // had.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // FLAG_IMMUTABLE exists from API 23, so it is added only there. FLAG_CANCEL_CURRENT
        // cancels an earlier PendingIntent with request code 0 before this one is created.
        PendingIntent intent = PendingIntent.getActivity(this, 0,
                notificationIntent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        PendingIntent.FLAG_IMMUTABLE : 0) | PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(this)
                .setContentTitle("My Notification")
                .setContentText("Notification text 123456")
                .setSmallIcon(R.drawable.applogo)
                .setContentIntent(intent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification.setChannelId(CHANNEL_ID);
        }

        // Promotes the service under notification ID 101; calling it again on a later start
        // updates the same notification.
        startForeground(101, notification.build());    // Call first time when service initialise
    }

    private int getTrackerRecords() {
        // Formats today's date as two-digit month, two-digit day and four-digit year, using the
        // default locale and time zone; the count query is built from that string.
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        String curDate = df.format(UtilDeclarations.getDateToday());
        return GetDataFromDB.getInstance().getFoTrackerCount(Queries.getInstance().getFoTrackerCountQuery(curDate));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The timer is set to null after cancelling so nothing else uses a cancelled Timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // A null token removes every pending posted check, so none runs after destruction.
        mHandler.removeCallbacksAndMessages(null);

        saveErrorLog("onDestroy  " + getClass().getSimpleName());
        Log.i("test", "OnDestroy :::::::::DataInserted::::::::");

        if (mService != null) {
            mService.serviceIsRunningInForeground(this);
        }

        // Cleared last, so a later start command stops the service unless some caller sets the
        // flag true again.
        IS_SERVICE_RUNNING = false;
    }

    private void sendFailureBroadcasts() {
        Intent intent = new Intent();
        intent.setAction("GPS_OFF");
        sendBroadcast(intent);

        Intent intent1 = new Intent();
        intent1.setAction("android.intent.action.BOOT_COMPLETED");
        sendBroadcast(intent1);

        Intent intent2 = new Intent();
        intent2.setAction("android.net.conn.CONNECTIVITY_CHANGE");
        sendBroadcast(intent2);

        Intent intent3 = new Intent();
        intent3.setAction("android.os.action.POWER_SAVE_MODE_CHANGED");
        sendBroadcast(intent3);
    }

    ILastLocationFinder lastLocationFinder;

    public void getLatLongFromLocation(Context context) {



        // Stores the last known fix if it lies within PlacesConstants.MAX_DISTANCE and is newer
        // than MAX_TIME before now. Otherwise it starts GetLocation with the count from the
        // GPS-available query and asks the finder once more straight away, storing a fix only if
        // that second lookup returns one.
        lastLocationFinder = PlatformSpecificImplementationFactory.getLastLocationFinder(context);
        GetDataFromDB getDataFromDB = GetDataFromDB.getInstance();

        android.location.Location lastBestLocation = lastLocationFinder.getLastBestLocation(
                PlacesConstants.MAX_DISTANCE,
                System.currentTimeMillis() - PlacesConstants.MAX_TIME);             // Store Lat Long values From LocationServices

        if (lastBestLocation != null) {
            double latitude = lastBestLocation.getLatitude();
            double longitude = lastBestLocation.getLongitude();

            Log.i("test", "Location Mgr :::::::::: " + latitude + "  " + longitude);

            String deviceDate = UtilDeclarations.getDateTime();           // Store DeviceDateTime
            try {                                                       // Save Lat Long in the local db
                // A failed insert is caught and printed, so the exception never leaves this
                // method.
                InsertDataIntoDB.insertCoordinates(latitude, longitude, deviceDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            GetLocation mGetLocation = new GetLocation(context, null, null);
            try {
                UtilDeclarations.getDeviceName();
                mGetLocation.startLocation(getDataFromDB.getcount(Queries.getInstance().getGetGPSAvailable()));           // fetch Lat Long values
                android.location.Location lastBestLocation1 = lastLocationFinder.getLastBestLocation(
                        PlacesConstants.MAX_DISTANCE,
                        System.currentTimeMillis() - PlacesConstants.MAX_TIME);

                if (lastBestLocation1 != null) {
                    double latitude = lastBestLocation1.getLatitude();
                    double longitude = lastBestLocation1.getLongitude();

                    Log.i("test", "Location Mgr ::::::::ELSE::::::: " + latitude + "  " + longitude);

                    String deviceDate = UtilDeclarations.getDateTime();           // Store DeviceDateTime
                    try {                                                       // Save Lat Long in the local db
                        InsertDataIntoDB.insertCoordinates(latitude, longitude, deviceDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes one ErrorLogger row with the message, the device time, the numeric device ID and
     * ServerStatus 0. If openDatabase returns null, nothing is inserted; the finally block closes
     * the handler even when opening or inserting throws.
     */
    private void saveErrorLog(String message) {

        DataBaseHandler databaseHandler = DataBaseHandler.getInstance();
        try {

            SQLiteDatabase sqLiteDatabase = databaseHandler.openDatabase();

            if (sqLiteDatabase != null) {

                ContentValues contentValues = new ContentValues();

                contentValues.put("ErrorMessage", message);
                contentValues.put("CreatedDate", UtilDeclarations.getDateTime());
                // parseInt throws for a non-numeric device ID; the catch then drops the row
                // instead of failing the caller.
                contentValues.put("PDAID", Integer.parseInt(ConstantsPMC.getInstance().getDeviceID()));
                contentValues.put("ServerStatus", 0);

                sqLiteDatabase.insert("ErrorLogger", null, contentValues);
            }
        } catch (Exception e) {

            e.printStackTrace();
        } finally {

            databaseHandler.closeDatabase();
        }
    }

    private boolean isServiceRunning(String targetServiceName) {
        boolean serviceRunning = false;
        ActivityManager m = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = m.getRunningServices(50);
        Iterator<ActivityManager.RunningServiceInfo> serviceList = runningServices.iterator();
        while (serviceList.hasNext()) {
            ActivityManager.RunningServiceInfo runningServiceInfo = serviceList.next();
            if (runningServiceInfo.service.getClassName().equals(targetServiceName)) {
                serviceRunning = true;
                if (runningServiceInfo.foreground) {
                    //service run in foreground
                }
            }
        }
        return serviceRunning;
    }

    private void initServiceConnection() {

        // Only builds the callbacks and replaces any earlier connection object. On connect, it
        // casts the binder to LocationUpdatesService.LocalBinder, stores the service in the static
        // mService, marks the service bound and requests location updates. A binder of another
        // type throws ClassCastException inside the callback. On disconnect, it clears both
        // fields.
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {

                LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;           // Get binder object
                mService = binder.getService();                                                                    // Get service object
                mBound = true;

                mService.requestLocationUpdates();                                                                  // Get updated locations through service
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
                mBound = false;
            }
        };
    }

    // TimeDisplay runs every 3 minutes and checks whether the tracker is still recording locations
    class TimeDisplay extends TimerTask {

        /**
         * Runs on the Timer's own background thread and does nothing there except post the check
         * to mHandler.
         */
        @Override
        public void run() {

            // run on the handler's thread
            mHandler.post(new Runnable() {

                @Override
                public void run() {

                    Log.i("test", "Service is running ::::::::");

                    // Runs a fresh count query on every check.
                    int trackerCount = getTrackerRecords();

                    // If the previous check saw 5 rows and this one sees 8, tracking is working
                    // and 8 becomes the baseline. If the next check still sees 8, the else branch
                    // logs an error because 8 >= 8.
                    if (mDataCount < trackerCount) {
                        Log.i("test", "Tracker working :::::::::::::");

                        mDataCount = trackerCount;
                    } else if (mDataCount >= trackerCount) {
                        Log.i("test", "Tracker NOT working :::::::::::::");

                        saveErrorLog("Unable to fetch latitude and longitude");

                        // Queries again instead of reusing trackerCount, so a count lower than the
                        // baseline becomes the new baseline; rows added between the two queries
                        // are included as well. For example, a baseline of 40 and a count of 3
                        // logs one error and sets the baseline to 3.
                        mDataCount = getTrackerRecords();
                    }
                }

            });
        }
    }
}
