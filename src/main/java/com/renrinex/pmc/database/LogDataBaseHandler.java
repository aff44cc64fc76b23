/*
 * Hands out the same kind of reference-counted single connection as the main handler, but for the
 * log database path. reset closes any open connection of the old handler and zeroes the count.
 * openDatabase opens or reopens the file only when the count goes from zero to one, and
 * closeDatabase never lets the count drop below zero.
 */
package com.renrinex.pmc.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.FileUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class LogDataBaseHandler {

    private SQLiteDatabase mDatabase;

    /**
     * Computed at class load from the data directory and the log database path.
     */
    public static String datapath = FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath() + ConstantDeclarations.getInstance().getDatabasePathLOG();

    private static LogDataBaseHandler sDataBaseHandler;
    private static AtomicInteger mOpenCounter = new AtomicInteger();


    public static synchronized void reset() {
        if (sDataBaseHandler != null && sDataBaseHandler.mDatabase != null && sDataBaseHandler.mDatabase.isOpen()) {
            sDataBaseHandler.mDatabase.close();
        }
        // The new handler starts without a connection, and the count is set to 0 so the next open
        // reopens the file.
        instance = sDataBaseHandler = new LogDataBaseHandler();
        mOpenCounter.set(0);
    }

    public static synchronized LogDataBaseHandler getInstance() {
        if (sDataBaseHandler == null) {
            sDataBaseHandler = new LogDataBaseHandler();
        }
        return sDataBaseHandler;
    }

    public static volatile LogDataBaseHandler instance = null;

    public synchronized SQLiteDatabase openDatabase() {
        // Only the first open after the count reaches zero checks the connection. Later callers
        // get the stored reference as it is, which is null if the file was missing.
        if (mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            if (mDatabase == null) {
                if (datapath != null && new File(datapath).exists()) {
                    mDatabase = SQLiteDatabase.openDatabase(datapath, null,
                            SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                }
            }else if(!mDatabase.isOpen()){
                mDatabase = SQLiteDatabase.openDatabase(datapath, null,
                        SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            }
        }
        return mDatabase;
    }


    public synchronized void closeDatabase() {
        // The get() > 0 check turns an unmatched close into a no-op, so the count stays at zero
        // instead of going negative.
        if (mOpenCounter.get() > 0 && mOpenCounter.decrementAndGet() == 0) {
            // Closing database
            if (mDatabase != null) {
                mDatabase.close();
            }
        }
    }

    public boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            // Returns true when the file opens read-only. A failing open throws SQLiteException
            // and leaves checkDB null.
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

}
