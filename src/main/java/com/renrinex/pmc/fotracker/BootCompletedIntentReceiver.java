/*
 * Records each device restart in the local error log. When the boot-completed broadcast arrives,
 * it inserts one row with a fixed message into the ErrorLogger table through the shared database
 * handler, then closes the handler again.
 */
package com.renrinex.pmc.fotracker;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.utils.UtilDeclarations;

public class BootCompletedIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any other action delivered to this receiver is ignored, and nothing is logged.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

            saveErrorLog("Device re-started");
        }
    }

    private void saveErrorLog(String message){

        DataBaseHandler databaseHandler = DataBaseHandler.getInstance();
        try {

            SQLiteDatabase sqLiteDatabase = databaseHandler.openDatabase();

            if (sqLiteDatabase != null){

                ContentValues contentValues = new ContentValues();

                contentValues.put("ErrorMessage", message);
                contentValues.put("CreatedDate", UtilDeclarations.getDateTime());
                // Integer.parseInt throws when the device ID is not a plain integer. The catch
                // below then drops the row, but the finally block still closes the database.
                contentValues.put("PDAID", Integer.parseInt(ConstantsPMC.getInstance().getDeviceID()));
                contentValues.put("ServerStatus", 0);

                sqLiteDatabase.insert("ErrorLogger", null,contentValues);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }finally {

            databaseHandler.closeDatabase();
        }
    }
}
