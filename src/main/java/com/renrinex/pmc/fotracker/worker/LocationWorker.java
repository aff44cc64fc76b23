/*
 * Keeps the location-tracking service alive from periodic background work. When the "location"
 * preference reads "Start day", doWork looks up when the last position was stored and, if that was
 * more than 10 minutes ago, starts LocationUpdatesService, stopping any running instance first so
 * it begins afresh. Each decision is written as a row to the ErrorLogger table through
 * saveErrorLog, and doWork reports success whenever it finishes, so the work is never marked for
 * retry.
 */
package com.renrinex.pmc.fotracker.worker;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.fotracker.LocationUpdatesService;
import com.renrinex.pmc.fotracker.database.GetDataFromDB;
import com.renrinex.pmc.fotracker.database.Queries;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.util.List;

public class LocationWorker extends Worker {
    // Provides access to the Location Updates service.
    public static LocationUpdatesService mService;
    private Context context;

    public LocationWorker(final Context context, final WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @Override
    public Result doWork() {

        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPref",
                Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        LocationManager LManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        saveErrorLog("Periodic task started Location staus--"+LManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        // A missing preference reads as the empty string, so tracking is left alone until the day
        // has been started; the match ignores case.
        if (sharedPreferences.getString("location", "").equalsIgnoreCase("Start day")) {
           saveErrorLog("Service Need to start");
            String lastLatLonTime=null;
            try {
                // If the lookup throws, lastLatLonTime stays null and is still passed to the
                // time-difference helper below.
                lastLatLonTime = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getLastLatLogTime());
            } catch (Exception e) {
            }
            long minutes= UtilDeclarations.getTimeDifferanceInMinutes(lastLatLonTime,UtilDeclarations.getDateTime());
            // Strictly more than 10: a gap of 11 minutes restarts the service, a gap of exactly 10
            // does not.
            if( minutes> 10){
                if (!isServiceRunning(LocationUpdatesService.class.getName())) {
                    saveErrorLog("isServiceRunning false");
                  startServiceAgain();
                }else{
                    saveErrorLog("isServiceRunning true ");
                    // Stopping before starting forces a fresh instance; a plain start on a running
                    // service would only deliver another start command to it.
                    context.stopService(new Intent(context, LocationUpdatesService.class));
                    startServiceAgain();
                }
            }


        }

      return Result.success();
    }

    private void startServiceAgain() {
        // From Android O a background start must use startForegroundService, and the service then
        // has to call startForeground promptly or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, LocationUpdatesService.class));
        } else {
            context.startService(new Intent(context, LocationUpdatesService.class));
        }
    }

    /**
     * Inserts one log row stamped with the current time, the device ID as an integer and
     * ServerStatus 0. Any failure, including a device ID that is not a number, is caught and
     * printed, and closeDatabase runs in finally even when openDatabase returned null.
     */
    private void saveErrorLog(String msg) {
        SQLiteDatabase db = null;
        DataBaseHandler dataBaseHandler = DataBaseHandler.getInstance();
        try {
            // Gets the data repository in write mode
            db = dataBaseHandler.openDatabase();
            if (db != null) {
                // Create a new map of values, where column names are the keys
                ContentValues values = new ContentValues();
                values.put("ErrorMessage", msg);
                values.put("CreatedDate", UtilDeclarations.getDateTime());
                values.put("PDAID", Integer.parseInt(ConstantsPMC.getInstance().getDeviceID()));
                values.put("ServerStatus", 0);


                // Insert the new row, returning the primary key value of the new row
                db.insert("ErrorLogger", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dataBaseHandler.closeDatabase();
        }
    }

    /**
     * Matches by full class name among at most 50 running services reported by ActivityManager;
     * from Android O that list holds only this app's own services. The foreground branch has no
     * effect on the result.
     */
    private boolean isServiceRunning(String serviceClassName) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(50);

        boolean isRunning = false;
        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            if (runningServiceInfo.service.getClassName().equals(serviceClassName)) {
                isRunning = true;

                if (runningServiceInfo.foreground) {
                    //service run in foreground
                } else {
                    //service run in background
                }

            }
        }
        return isRunning;
    }

    private ServiceConnection mServiceConnection;
    private boolean mBound = false;

    /**
     * Builds bind callbacks: on connect the binder is cast to LocationUpdatesService.LocalBinder,
     * the service is kept in the static mService and asked for location updates; on disconnect
     * mService and mBound are both cleared.
     */
    private void initServiceConnection() {
        mServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
                mService = binder.getService();
                mBound = true;
                mService.requestLocationUpdates();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
                mBound = false;
            }
        };
    }
}
