/*
 * Handles connectivity broadcasts. When the device has no active network, it writes one row to the
 * local ErrorLogger table with the message, the current date and time, the device ID as PDAID and
 * a ServerStatus of 0.
 */
package com.renrinex.pmc.fotracker;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.utils.UtilDeclarations;

public class InternetConnectivityReceiver extends BroadcastReceiver
{
        @Override
        public void onReceive( Context context, Intent intent )
        {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null result means there is no default network. Any active network, connected or
            // not, writes no log.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork == null) {
                saveErrorLog("Internet connectivity not available");
            }
        }

    private void saveErrorLog(String errorMessage) {
        DataBaseHandler db= DataBaseHandler.getInstance();
        try {
            SQLiteDatabase dataBase=db.openDatabase();
            if (dataBase!=null) {
                ContentValues errorValues=new ContentValues();
                errorValues.put("ErrorMessage",errorMessage);
                errorValues.put("CreatedDate",UtilDeclarations.getDateTime());
                // A device ID that is not numeric throws here. The catch swallows it, so no row is
                // written.
                errorValues.put("PDAID", Integer.parseInt(ConstantsPMC.getInstance().getDeviceID()));
                errorValues.put("ServerStatus",0);
                dataBase.insert("ErrorLogger", null, errorValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The database is released even when building or inserting the row fails.
            db.closeDatabase();
        }
    }
}
