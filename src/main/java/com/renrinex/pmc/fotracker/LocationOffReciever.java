/*
 * Handles broadcasts by showing a toast and logging the action. When the "location" preference in
 * MyPref equals "Start day" (ignoring case) and the broadcast is a location provider change, it
 * writes the GPS state to ErrorLogger as ON or OFF and starts DataInsertedService. Log rows use
 * the same columns as InternetConnectivityReceiver: message, current date and time, device ID as
 * PDAID, and ServerStatus 0.
 */
package com.renrinex.pmc.fotracker;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.util.Log;
import android.widget.Toast;

import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.utils.UtilDeclarations;

public class LocationOffReciever extends BroadcastReceiver {

    @Override
    public void onReceive( Context context, Intent intent )
    {
        Toast.makeText(context, "Location off....", Toast.LENGTH_LONG).show();
        Log.i("test","action ::::::::: "+intent.getAction());
        SharedPreferences sharedPreferences=context.getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        // The default of "" means that until the preference is set, a broadcast only produces the
        // toast and log line.
        String location=sharedPreferences.getString("location","");
        if(location.equalsIgnoreCase("Start day")) {
            if (intent.getAction().equals("android.location.PROVIDERS_CHANGED")) {
                LocationManager locationManager=(LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // Only the GPS provider is checked. A change to another provider while GPS is on
                // still records "ON".
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    saveErrorLog("Location settings - OFF");
                } else
                    saveErrorLog("Location settings - ON");
                // The service is started whether GPS is on or off.
                startDataInsertedService(context);
            }
        }
    }

    private void saveErrorLog(String errorMessage) {
        DataBaseHandler db=DataBaseHandler.getInstance();
        try {
            SQLiteDatabase dataBase=db.openDatabase();
            if (dataBase!=null) {
                ContentValues errorValues=new ContentValues();
                errorValues.put("ErrorMessage",errorMessage);
                errorValues.put("CreatedDate",UtilDeclarations.getDateTime());
                // A device ID that is not numeric throws NumberFormatException here. The catch
                // prints it, so no row is written.
                errorValues.put("PDAID",Integer.parseInt(ConstantsPMC.getInstance().getDeviceID()));
                errorValues.put("ServerStatus",0);
                dataBase.insert("ErrorLogger", null, errorValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.closeDatabase();
        }
    }

    private void startDataInsertedService(Context context)
    {
        Intent i = new Intent(context, DataInsertedService.class);
        // The static flag is set before startService, so it already reads true when that call
        // returns, before the service has started.
        DataInsertedService.IS_SERVICE_RUNNING=true;
        context.startService(i);
    }
}
