package com.renrinex.pmc.utils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;

import com.renrinex.pmc.database.LogDataBaseHandler;

/**
 * The app's logger: every call goes to android.util.Log. The structured calls (a server method
 * failure with its method name and parameters, and screen navigation steps) are also kept as rows
 * of the Logger table in the log database (made here when missing), which LogDataSyncService
 * uploads and purges.
 */
public class PLog {

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void e(String tag, Throwable throwable, int flag) {
        Log.e(tag, flag + " " + throwable, throwable);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void eCam(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void ecam(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    /** A failed step: the class, the error, the method and the data it worked on. */
    public static void e(String className, String error, String methodName, String params) {
        Log.e(className, methodName + ": " + error);
        insertLog(className, methodName, params, error, UtilDeclarations.getDateTime());
    }

    /** A navigation step (type, action) on a screen at the given time. */
    public static void location(String type, String action, String screen, String time) {
        Log.i(screen, type + ": " + action + " " + time);
        insertLog(screen, action, type, "", time);
    }

    private static void insertLog(String className, String methodName, String params, String result, String time) {
        LogDataBaseHandler handler = null;
        try {
            handler = LogDataBaseHandler.getInstance();
            createLogDatabase();
            SQLiteDatabase database = handler.openDatabase();
            if (database != null) {
                ContentValues values = new ContentValues();
                values.put("ClassName", className);
                values.put("MethodName", methodName);
                values.put("Params", params);
                values.put("LogTime", time);
                values.put("MethodResult", result);
                values.put("ServerUpdatedStatus", "false");
                database.insert("Logger", null, values);
            }
        } catch (Throwable t) {
            Log.w("PLog", "log row not stored: " + t);
        } finally {
            if (handler != null)
                handler.closeDatabase();
        }
    }

    /** The log database (src/main/sql/pmc_log_schema.sql) is made on the first log row. */
    private static void createLogDatabase() {
        File file = new File(LogDataBaseHandler.datapath);
        if (file.exists())
            return;
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS Logger (id INTEGER PRIMARY KEY AUTOINCREMENT, logtime TEXT, ClassName TEXT,"
                    + " MethodName TEXT, Params TEXT, MethodResult TEXT, ExecutionTime TEXT, ServerUpdatedStatus TEXT)");
        } finally {
            db.close();
        }
    }
}
