/*
 * Foreground location tracker. requestLocationUpdates registers for platform fixes and also starts
 * the service, so tracking outlives an unbinding screen. onStartCommand keeps the service in the
 * foreground with a notification. onLocationChanged stores a fix only when at least 25 s have
 * passed since the last stored one, then broadcasts it locally. Clients bind through LocalBinder
 * and may pass their Activity so a location-settings dialog can appear when both providers are
 * off. They call removeLocationUpdates to stop, and the shared requesting flag keeps a restart
 * from registering again while active.
 */
package com.renrinex.pmc.fotracker;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnFailureListener;
import com.renrinex.pmc.R;
import com.renrinex.pmc.fotracker.database.InsertDataIntoDB;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Foreground service of the tracking day: while updates are requested it receives fixes from the
 * platform LocationManager, stores each one in FoTrackerDetails (InsertDataIntoDB.insertCoordinates)
 * and announces it to the tracker screen with a local broadcast. Screens and workers bind to it
 * (LocalBinder) and start or stop the updates.
 */
public class LocationUpdatesService extends Service implements LocationListener {

    private static final String TAG = "LocationUpdatesService";
    /**
     * Action and extra key of the local broadcast; receivers must use these same strings.
     */
    public static final String ACTION_BROADCAST = "com.renrinex.fieldtrack.broadcast";
    public static final String EXTRA_LOCATION = "com.renrinex.fieldtrack.location";
    private static final String CHANNEL_ID = "fo_tracker_location";
    private static final int NOTIFICATION_ID = 12345678;
    /** Updates are asked for every 50 s; fixes closer together than 25 s are not stored. */
    private static final long UPDATE_INTERVAL = 50000L;
    private static final long FASTEST_UPDATE_INTERVAL = UPDATE_INTERVAL / 2;
    /** Request code of the "turn on location" dialog; the tracker screen handles code 1. */
    private static final int REQUEST_CHECK_SETTINGS = 1;
    /** Marks the service's own start, made from requestLocationUpdates. */
    private static final String EXTRA_STARTED_BY_SERVICE = "startedByService";

    private final IBinder binder = new LocalBinder();
    private LocationManager locationManager;
    /**
     * Held weakly so the service does not keep a finished screen in memory.
     */
    private WeakReference<Context> activityReference;
    /**
     * Fix time of the last stored location in ms; starting at 0 lets the first fix through.
     */
    private long lastStoredTime;
    /**
     * True while listeners are registered; cleared on SecurityException and by
     * removeLocationUpdates.
     */
    private boolean requesting;

    public class LocalBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** A started service (e.g. restarted by LocationWorker) runs in the foreground and tracks. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Going foreground comes first, because a service started with startForegroundService must
        // call startForeground soon, including on the self-start path.
        startInForeground();
        // The self-start from requestLocationUpdates carries the extra and is skipped, which
        // avoids a loop. A sticky restart with a null intent, or a start from outside, registers
        // again unless already requesting.
        if (!requesting && (intent == null || !intent.getBooleanExtra(EXTRA_STARTED_BY_SERVICE, false))) {
            requestLocationUpdates();
        }
        // START_STICKY asks the system to recreate the service after it is killed, delivering a
        // null intent.
        return START_STICKY;
    }

    /** The screen that started tracking; it is asked to let the user switch location on. */
    public void setActivityReference(Context context) {
        activityReference = new WeakReference<>(context);
    }

    public void requestLocationUpdates() {
        boolean gpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkOn = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // With both providers off the user is asked to enable location, and registration below
        // still proceeds.
        if (!gpsOn && !networkOn) {
            askToTurnOnLocation();
        }
        // Started as well as bound, so tracking goes on when the screen unbinds.
        Intent intent = new Intent(getApplicationContext(), LocationUpdatesService.class)
                .putExtra(EXTRA_STARTED_BY_SERVICE, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        try {
            // Removing first keeps repeated calls from leaving duplicate registrations.
            locationManager.removeUpdates(this);
            // GPS is registered when GPS is on and network when network is on, so both are
            // registered when both are on. With both off, GPS alone is registered.
            if (gpsOn || !networkOn) {
                // Minimum distance 0 leaves only the 50 s time hint limiting updates; callbacks
                // run on the main thread.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL, 0f, this, Looper.getMainLooper());
            }
            if (networkOn) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, UPDATE_INTERVAL, 0f, this, Looper.getMainLooper());
            }
            requesting = true;
        } catch (SecurityException e) {
            requesting = false;
            PLog.e(TAG, e);
        }
    }

    public void removeLocationUpdates() {
        try {
            locationManager.removeUpdates(this);
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
        // State is reset even if removal failed; the service then leaves the foreground, drops its
        // notification and stops itself.
        requesting = false;
        stopForeground(true);
        stopSelf();
    }

    /** Whether this service is running as a foreground service. */
    public boolean serviceIsRunningInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                if (getClass().getName().equals(service.service.getClassName())) {
                    return service.foreground;
                }
            }
        }
        return false;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes are throttled by their own timestamps. After a fix stored at 100000 ms, one at
        // 120000 (20 s later) is dropped and one at 130000 (30 s later) is stored. An older
        // timestamp gives a negative gap and is also dropped.
        if (location == null || location.getTime() - lastStoredTime < FASTEST_UPDATE_INTERVAL) {
            return;
        }
        lastStoredTime = location.getTime();
        try {
            // The row gets the device time from getDateTime, not the fix time. A failed insert is
            // logged and the broadcast still goes out.
            InsertDataIntoDB.insertCoordinates(location.getLatitude(), location.getLongitude(), UtilDeclarations.getDateTime());
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(EXTRA_LOCATION, location);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        try {
            // Unregisters in case the service is destroyed without a call to
            // removeLocationUpdates.
            locationManager.removeUpdates(this);
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
        super.onDestroy();
    }

    private void askToTurnOnLocation() {
        Context context = activityReference == null ? null : activityReference.get();
        // Only a live Activity can show the resolution dialog; otherwise the check is skipped
        // without notice.
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                .addLocationRequest(new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL).build())
                .setAlwaysShow(true)
                .build();
        LocationServices.getSettingsClient(activity).checkLocationSettings(request)
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ResolvableApiException) {
                            try {
                                ((ResolvableApiException) e).startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                            } catch (Exception sendEx) {
                                PLog.e(TAG, sendEx);
                            }
                        }
                    }
                });
    }

    private void startInForeground() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists adds no second channel, so repeating this on
            // every start changes nothing.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent screen = new Intent(this, FOTrackerForeGroundServiceActivity.class);
        // FLAG_IMMUTABLE is available from API 23 and is added there. FLAG_UPDATE_CURRENT
        // refreshes the extras of an existing pending intent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, screen,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Your day is being tracked")
                .setSmallIcon(R.drawable.applogo)
                .setOngoing(true)
                .setContentIntent(contentIntent);
        // From API 29 the location service type is declared in startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(NOTIFICATION_ID, notification.build());
        }
    }
}
