/*
 * Keeps one shared connection to the main SQLite file at datapath and hands it out under a
 * reference count. openDatabase opens the file when the count goes from zero to one, or when the
 * stored connection is missing or closed. closeDatabase closes it when the count returns to zero.
 * Callers reach the handler through getInstance and should pair every open with one close.
 */
package com.renrinex.pmc.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.FileUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class DataBaseHandler {

    private SQLiteDatabase mDatabase;

    /**
     * Built once at class load from the app data directory plus the configured relative path.
     */
    public static String datapath = FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath() + ConstantDeclarations.getInstance().getDatabasePath();

    private static DataBaseHandler sDataBaseHandler;
    /**
     * Static, so a handler created by reset() sees the count as it was.
     */
    private static AtomicInteger mOpenCounter = new AtomicInteger();


    public static synchronized void reset() {
        // Swaps in a fresh handler without a connection. It neither closes the previous handler's
        // connection nor changes the count.
        instance = sDataBaseHandler = new DataBaseHandler();
    }

    public static synchronized DataBaseHandler getInstance() {
        if (sDataBaseHandler == null) {
            sDataBaseHandler = new DataBaseHandler();
        }
        return sDataBaseHandler;
    }

    /**
     * Within this class only reset() assigns it; getInstance() does not.
     */
    public static volatile DataBaseHandler instance = null;

    public synchronized SQLiteDatabase openDatabase() {
        // The first caller, or the first caller on a handler without an open connection, opens the
        // file. Later callers get the same connection until every caller has closed it.
        if (mOpenCounter.incrementAndGet() == 1 || mDatabase == null || !mDatabase.isOpen()) {
            // Opening new database
            if (mDatabase == null) {
                // If the file is missing, the connection stays null and null is returned, though
                // the count has still gone up.
                if (datapath != null && new File(datapath).exists()) {
                    mDatabase = SQLiteDatabase.openDatabase(datapath, null,
                            SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                }
            }else if(!mDatabase.isOpen()){
                mDatabase = SQLiteDatabase.openDatabase(datapath, null,
                        SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            }
        }
        Log.i("DbCountInstanceOpen", mOpenCounter+"" );
        return mDatabase;
    }


    public synchronized void closeDatabase() {
        // For example, three opens raise the count to 3. The first two closes drop it to 2 and 1
        // and keep the connection, and the third reaches 0 and closes it.
        if (mOpenCounter.decrementAndGet() == 0) {
            // Closing database
            if (mDatabase != null) {
                mDatabase.close();
            }
        }
        Log.i("DbCountInstanceClose", mOpenCounter+"" );
    }


    public boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            // openDatabase throws SQLiteException when the file can't be opened, leaving checkDB
            // null. A successful open is closed at once, and the still non-null reference yields
            // true.
            checkDB = SQLiteDatabase.openDatabase(datapath, null,
                    SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);


            if (checkDB != null) {
                checkDB.close();
            }
        } catch (SQLiteException e) {
            // database doesn't exist yet.
            e.getMessage();
        }
        return checkDB != null;
    }


    // Check whether DB object is open.
    public boolean isDatabaseOpen() {
        try {
            // A null connection throws here and falls to the catch, which reports false.
            if(mDatabase.isOpen())  return true;
            else                    return false;
        } catch (Exception e) {
            return false;
        }
    }

}
