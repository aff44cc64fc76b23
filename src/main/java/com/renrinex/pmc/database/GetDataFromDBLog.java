/*
 * All three queries follow one pattern on the shared LogDataBaseHandler: open, run a single
 * statement, then close in a finally block, so every open is paired with a close even when the
 * statement throws. A null database from openDatabase is treated as empty rather than as an error.
 * Only getInstance and executeRawQueryInDB are synchronized.
 */
package com.renrinex.pmc.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renrinex.pmc.model.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the log database (LogDataBaseHandler), as GetDataFromDB does for the main
 * database. Its Logger table holds the PLog rows that LogDataSyncService uploads.
 */
public class GetDataFromDBLog {

    private static GetDataFromDBLog instance;
    /**
     * Fetched once when the class loads and shared by every call.
     */
    private static final LogDataBaseHandler dbInstance = LogDataBaseHandler.getInstance();

    public static synchronized GetDataFromDBLog getInstance() {
        if (instance == null) {
            instance = new GetDataFromDBLog();
        }
        return instance;
    }

    /**
     * Errors from execSQL reach the caller, and the database is still closed.
     */
    public synchronized void executeRawQueryInDB(String query) throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {
                database.execSQL(query);
            }
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /** Rows in the Logger table. */
    public int getLogsCount() throws Exception {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database == null)
                return 0;
            // The query text comes from the fotracker Queries class. The count is read from the
            // first column of the first row, and is 0 when no row comes back.
            cursor = database.rawQuery(com.renrinex.pmc.fotracker.database.Queries.getInstance().getDebugTraceErrorLogsCountQry(), null);
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            if (cursor != null)
                cursor.close();
            dbInstance.closeDatabase();
        }
    }

    /** Logger rows of the query, each column handed to the model under its column name. */
    public List<Logger> getLogData(String query) throws Exception {
        List<Logger> loggers = new ArrayList<>();
        Gson gson = new Gson();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database == null)
                return loggers;
            cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Integer columns are added as numbers. Every other column, REAL included, is
                    // read through getString, and a NULL becomes a JSON null.
                    if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER)
                        row.addProperty(cursor.getColumnName(i), cursor.getLong(i));
                    else
                        row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                }
                // Gson fills Logger fields whose names match the column names or aliases of the
                // query and ignores any other property.
                loggers.add(gson.fromJson(row, Logger.class));
            }
        } finally {
            if (cursor != null)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return loggers;
    }
}
