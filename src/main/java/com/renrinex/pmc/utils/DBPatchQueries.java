/*
 * Brings an existing SQLite database up to the layout the app expects, and each step can be rerun
 * safely. ExecuteDBPatchQueries opens the database and creates the listed tables if they are
 * absent. It then adds missing columns, inserts bookkeeping rows only where none exist, and always
 * closes the database at the end. Column and row checks return true for "missing", and each
 * guarded ALTER or INSERT runs only then. Each statement's errors are logged and swallowed, so one
 * failed statement does not stop the ones after it.
 */
package com.renrinex.pmc.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renrinex.pmc.database.DataBaseHandler;

public class DBPatchQueries {
    private static final String TAG = "DB Patch Queries";
    /**
     * Read once, when the class is first loaded.
     */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
    private static SQLiteDatabase sqliteDatabase;

    /**
     * Every statement uses IF NOT EXISTS, so running them on each start leaves existing tables and
     * their data untouched.
     */
    private static String[] tables = new String[]{
            //1

            "CREATE TABLE IF NOT EXISTS " +
                    "ResignedUsers" + "(" +
                    "ID" + " INTEGER PRIMARY KEY   NOT NULL," +
                    "pdaid" + " varchar," +
                    "applieddate" + " datetime," +
                    "reason" + " varchar," +
                    "description" + " varchar," +
                    "lastworkingdate" + " datetime," +
                    "resignationstatus" + " int," +
                    "reviewedby" + " int," +
                    "reviweddate" + " datetime," +
                    "ServerUpdatedStatus" + " ," +
                    "reviewedbyname" + " varchar," +
                    "createdby" + " int," +
                    "createddate" + " datetime," +
                    "updatedby" + " datetime," +
                    "updateddate" + " datetime" +
                    ")",
            //2
            "CREATE TABLE IF NOT EXISTS "
                    + "TerritoryMasterCount"
                    + " ("
                    + "territoryId"
                    + " INTEGER PRIMARY KEY NOT NULL,"
                    + "isSelected  INTEGER,"
                    + "Count INTEGER,"
                    + "Column1  VARCHAR,"
                    + "Column2  VARCHAR,"
                    + "Column3  VARCHAR" + ")",
            //3

            "CREATE TABLE IF NOT EXISTS "
                    + "FBFRoleSegmentMapping"
                    + " ("
                    + "LineId INTEGER PRIMARY KEY NOT NULL,"
                    + "RoleId INTEGER,"
                    + "SegmentId INTEGER," +
                    "IsActive INTEGER," +
                    "createdby int," +
                    "createddate datetime," +
                    "updatedby datetime," +
                    "updateddate datetime" + ")"

    };

    /**
     * Returns true when the whole sequence ran without an exception reaching this method. Because
     * executeRawQueryInDB swallows per-statement errors, a single failed statement can still leave
     * the result true.
     */
    public static boolean ExecuteDBPatchQueries(Context context) {

        boolean result = false;

        try {

            SQLiteDatabase sqliteDatabase = dbInstance.openDatabase();

            // Tables are created first, because the later ALTER on ResignedUsers needs that table
            // to exist.
            checkForDBTblUpdate(tables, sqliteDatabase);

            String delLog4Netstr = "delete from Log4Net where serverUpdateStatus = '0'";

            // Removes every Log4Net row whose serverUpdateStatus is '0'.
            executeRawQueryInDB(delLog4Netstr, sqliteDatabase);

            String getStrQueryDept = "SELECT * FROM MasterVersionTrackingSystem where TableName = 'ExpenseAttributeMaster'";

            String branchVersionField = "ad";

            boolean isColValEmpty = existsRowInTable(getStrQueryDept, branchVersionField, sqliteDatabase);

            //FO staff details
            if (existsColumnInTable("vwFOstaffDetails", "ResponsibilityId", sqliteDatabase)) {
                // existsColumnInTable returns true when the column is absent, so the ALTER runs
                // only then. If the table itself is missing, the check fails, returns false, and
                // no ALTER is tried.
                executeRawQueryInDB("ALTER TABLE vwFOstaffDetails ADD ResponsibilityId VARCHAR", sqliteDatabase);
            }

            if (existsColumnInTable("vwFOstaffDetails", "pdaid", sqliteDatabase)) {
                executeRawQueryInDB("ALTER TABLE vwFOstaffDetails ADD pdaid VARCHAR", sqliteDatabase);
            }

            if (existsColumnInTable("ResignedUsers", "faname", sqliteDatabase)) {
                executeRawQueryInDB("ALTER TABLE ResignedUsers ADD faname VARCHAR", sqliteDatabase);
            }

            String getStrQueryvwFOstaffDetails = "SELECT * FROM MasterVersionTrackingSystem where " +
                    "TableName = 'vwFOstaffDetails'";

            boolean isvwFOstaffDetailsEmpty = existsRowInTable(getStrQueryvwFOstaffDetails, branchVersionField, sqliteDatabase);

            // true means no tracking row for vwFOstaffDetails exists yet, so the row is inserted
            // once and reruns add no duplicates. A failed check returns false and skips the
            // insert.
            if (isvwFOstaffDetailsEmpty) {
                String insertQuery = "insert into MasterVersionTrackingSystem (TableName," +
                        "UpdatedOn) values('vwFOstaffDetails'," + "'2015-05-20 11:31:01')";

                executeRawQueryInDB(insertQuery, sqliteDatabase);

            }

            String getStrQueryTerritoryMasterCount = "SELECT * FROM MasterVersionTrackingSystem where " +
                    "TableName = 'TerritoryMasterCount'";

            boolean isTerritoryMasterCount = existsRowInTable(getStrQueryTerritoryMasterCount, branchVersionField, sqliteDatabase);

            if (isTerritoryMasterCount) {
                String insertQuery = "insert into MasterVersionTrackingSystem (TableName," +
                        "UpdatedOn) values('TerritoryMasterCount'," + "'2015-05-20 11:31:01')";

                executeRawQueryInDB(insertQuery, sqliteDatabase);

            }

            String getStrQueryRoleSegmentMapping = "SELECT * FROM MasterVersionTrackingSystem where " +
                    "TableName = 'FBFRoleSegmentMapping'";


            boolean isRoleSegmentMapping = existsRowInTable(getStrQueryRoleSegmentMapping, branchVersionField, sqliteDatabase);

            if (isRoleSegmentMapping) {
                String insertQuery = "insert into MasterVersionTrackingSystem (TableName," +
                        "UpdatedOn) values('FBFRoleSegmentMapping'," + "'2015-05-20 11:31:01')";

                executeRawQueryInDB(insertQuery, sqliteDatabase);

            }

            String getRegdateQry = "SELECT * FROM ConfigurableLookup" +
                    " where itemKey = 'RegistrationDate'";


            boolean isRegistrationDate = existsRowInTable(getRegdateQry, branchVersionField, sqliteDatabase);

            // The RegistrationDate entry is written only the first time, using
            // UtilDeclarations.getDateTime20mins(); later runs keep the stored value.
            if (isRegistrationDate) {
                String insertQuery = "insert into ConfigurableLookup (itemKey," +
                        "itemValue) values('RegistrationDate'," + "'" + UtilDeclarations.getDateTime20mins() + "')";

                executeRawQueryInDB(insertQuery, sqliteDatabase);

            }

            result = true;

        } catch (Exception ex) {
            // Any exception escaping the steps above ends the sequence early, leaving result
            // false.
            PLog.e(TAG, ex, 0);

        } finally {
            // Runs on success and on failure, pairing the openDatabase call made at the start of
            // the try.
            dbInstance.closeDatabase();
        }

        return result;

    }

    /**
     * Static synchronized, so calls lock on the class and run one at a time. A null database is a
     * no-op, and execution errors are logged rather than rethrown.
     */
    private static synchronized void executeRawQueryInDB(String SQLquery, SQLiteDatabase sqliteDatabase) throws Exception {
        if (sqliteDatabase != null) {
            try {

                sqliteDatabase.execSQL(SQLquery);

            } catch (Exception ex) {
                PLog.e(TAG, ex, 0);
            }
        }
    }

    /*
     * Returns true when the column is missing from the table, false when it exists or the check fails.
     */
    public static boolean existsColumnInTable(String tableName, String columnName, SQLiteDatabase sqldb) {
        Cursor cursorTableInfo = null;
        try {
            // query no rows, only the column layout
            cursorTableInfo = sqldb.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);

            // getColumnIndex returns -1 when the column is not present
            if (cursorTableInfo.getColumnIndex(columnName) != -1) {
                // The column was found, so no ALTER is needed. Example: for ResignedUsers without
                // faname, getColumnIndex gives -1 and the method returns true, so the caller adds
                // the column.
                return false;
            } else {
                return true;
            }

        } catch (Exception ex) {

            Log.d("existsColumnInTable", "checking whether a column exists in the table " + ex.getMessage());
            PLog.e(TAG, ex);
            // Errors, such as a missing table, count as "column present", which keeps the caller
            // from running the ALTER.
            return false;
        } finally {
            if (cursorTableInfo != null)
                cursorTableInfo.close();
        }
    }


    /*
     * Returns true when the query yields no rows, false when a row exists or the check fails.
     */
    public static boolean existsRowInTable(String strQuery, String columnName, SQLiteDatabase sqliteDatabase) {
        // The query text is executed as given. Returns true only when it yields zero rows; an
        // existing row or an error returns false.
        Cursor cursor = null;
        try {
            cursor = sqliteDatabase.rawQuery(strQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    return false;
                }
            }
            return true;
        } catch (Exception ex) {
            Log.d("existsColumnInTable", "checking whether a column exists in the table " + ex.getMessage());
            PLog.e(TAG, ex);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs each statement in array order. executeRawQueryInDB catches its own errors, so a failing
     * statement does not skip the ones after it.
     */
    public static void checkForDBTblUpdate(String[] tables, SQLiteDatabase sqliteDatabase) {

        try {

            for (String sqlQuery : tables) {
                executeRawQueryInDB(sqlQuery, sqliteDatabase);
            }

        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(TAG, e);

        }
    }

}
