/*
 * Wraps the shared SQLite handle from DataBaseHandler. Some methods run raw query strings and copy
 * the rows into strings, ints, lists or tracker model objects; others run raw statements that
 * write. Each method that opens the database stores the handle in the static sqliteDatabase field,
 * so the handle is state shared by every call on the one instance from getInstance. Multilingual
 * labels are read into the ConstantsPMC label table, and getValue serves from that table,
 * refilling it when a key is missing. The tracker readers map FoTrackerHeader, FoTrackerDetails
 * and ErrorLogger rows, and several of them look only at the header row with the highest TrackId.
 */
package com.renrinex.pmc.fotracker.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.fotracker.ConstantDeclarations;
import com.renrinex.pmc.fotracker.model.ErrorLogger;
import com.renrinex.pmc.fotracker.model.FoModel;
import com.renrinex.pmc.fotracker.model.FoTrackerDetails;
import com.renrinex.pmc.fotracker.model.FoTrackerHeader;
import com.renrinex.pmc.utils.SharedPrefManager;
import com.renrinex.pmc.utils.PLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * Every reader opens the shared database, reads, closes its cursor (getLocationData instead returns
 * its cursor for the caller to close), and then calls closeDatabase in finally. Each call
 * therefore pairs one open with one close, whether or not it throws.
 */
public class GetDataFromDB {
    private static final String TAG="GetDataFromDB";

    /** The static reference for all database instances. */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

    /**
     * Created lazily by getInstance and then reused, so every caller in the process shares this
     * one object and its synchronized methods.
     */
    private static GetDataFromDB instance;
    /**
     * Holds the handle returned by the latest openDatabase call. Every reader and writer
     * overwrites it, and getCursor runs on whatever handle an earlier call left here.
     */
    private static SQLiteDatabase sqliteDatabase;
    private String message = "Exception";

    /**
     * Runs the scripts in array order, each through executeRawQueryInDB with its own open and
     * close. The first script that fails throws out of the loop, so the scripts after it are not
     * run. The error is only printed, so the caller cannot tell how many scripts were applied. A
     * null array also ends up in the catch.
     */
    public static void checkForDBTblUpdate(String[] arrScripts) {
        try {
            int iCount = arrScripts.length;
            for (int i = 0; i < iCount; i++) {
                getInstance().executeRawQueryInDB(arrScripts[i]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****************************************************
     * This method used to get FOMobile labels(MultiLingual)
     * from DB: column 0 is the label key, column 1 the label text.
     */
    public void getFOLables(String strSelectQuery) throws Exception {
        // A new table is built on every call and installed in finally, even when the query throws.
        // After any call, the global label table holds only this query's rows, which may be none.
        Hashtable   <String, String> foLables=new Hashtable<>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
                cursor = sqliteDatabase.rawQuery(strSelectQuery, null);

            if (null != cursor && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            // A duplicate key keeps the later row's text. Hashtable rejects a null
                            // key or value, so a row with a NULL column throws here, and only that
                            // row is skipped.
                            foLables.put(cursor.getString(0),cursor.getString(1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } while (cursor.moveToNext());

                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (cursor != null)
                cursor.close();
            ConstantsPMC.getInstance().setHtFoLabels(foLables);
            dbInstance.closeDatabase();
        }
    }
    /**
     * Serves a label from the cached table. On a miss, it reloads the whole table for the language
     * that SharedPrefManager returns, then looks the key up again. It returns null if the key is
     * still absent or the reload throws.
     */
    public String getValue(String key, Context mContext){
        String labelValue=null;
        labelValue=ConstantsPMC.getInstance().getHtFoLabels().get(key);
        if(labelValue==null){
            try {
                // A key that is absent from the database causes a full reload on every call,
                // because the miss is never cached.
                getInstance().getFOLables(Queries.getInstance().getStrings(new SharedPrefManager().getPMCLanguage(mContext)));
                labelValue=ConstantsPMC.getInstance().getHtFoLabels().get(key);
            }catch (Exception exception){
                exception.printStackTrace();
                exception.printStackTrace();
            }

        }
        return labelValue;
    }

    /**
     * Reads track id, start and end date of the latest tracker header.
     *
     * @return FoTrackerHeader
     * @throws Exception
     */
    public FoTrackerHeader getLastTransactionData()throws Exception{
        Cursor cursor=null;
        Cursor cursor1=null;
        FoTrackerHeader foTrackerDetails=new FoTrackerHeader();
        List<FoTrackerHeader> foTrackerTransactionDetailses=new ArrayList<>();
        try {
            sqliteDatabase=dbInstance.openDatabase();
            // cursor1 gives the track id from Queries.getTrackId. Its first column is read as an
            // int, or 0 when it has no row, and pasted into the select text. For example, a first
            // value of 42 builds "where TrackId = 42", and an empty result builds "where TrackId =
            // 0".
            cursor1=sqliteDatabase.rawQuery(Queries.getInstance().getTrackId(),null);
            String sqlQuery="select TrackId,StartDate,EndDate from FoTrackerHeader where TrackId = "+
                    (cursor1!=null && cursor1.moveToFirst()?cursor1.getInt(0):0);
            cursor=sqliteDatabase.rawQuery(sqlQuery,null);
            // If no header matches, the newly built object is returned with its default fields. If
            // several rows match, the values from the last row win, because the same object is
            // overwritten on each pass.
            if(cursor!=null &&cursor.getCount()>0){
                if(cursor.moveToFirst()){
                    do {
                        try{
                            foTrackerDetails.setTrackId(cursor.getInt(cursor.getColumnIndex("TrackId")));
                            foTrackerDetails.setStartDate(cursor.getString(cursor.getColumnIndex("StartDate")));
                            foTrackerDetails.setEndDate(cursor.getString(cursor.getColumnIndex("EndDate")));
                        }catch (Exception ex){
                            // A failure partway through a row is logged, and the fields set before
                            // it keep their new values.
                            PLog.e(TAG, ex);
                        }
                    }while (cursor.moveToNext());
                }
            }
        }catch (Exception ex){
            throw ex;
        }finally {
            if(cursor!=null){
                cursor.close();
            }
            if(cursor1!=null){
                cursor1.close();
            }
            dbInstance.closeDatabase();
        }
        return foTrackerDetails;
    }

    /**
     * Returns the int in column mRequestType0.value() of the last row. When the result is empty,
     * it returns that same enum value as the default. A value that fails to read is printed, and
     * the previous value is kept.
     */
    public static int getLatLondMandatory(String strSelectQuery) {
        Cursor cursor = null;
        int sLatLondMandatoryStaus = ConstantDeclarations.Enumaration.mRequestType0.value(); //Default lat Long mandatory status
        try {
                       sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strSelectQuery, null);
            if (null != cursor && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            sLatLondMandatoryStaus = cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            // Cursor and database errors propagate after finally has closed both. Only per-row
            // read errors are swallowed.
            throw e;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return sLatLondMandatoryStaus;
    }


    /**
     * Logs at error level on every call, not only when the instance is created.
     */
    public static GetDataFromDB getInstance() {
        Log.e("DbInstatnce", "---created");
        if (instance == null) {
            instance = new GetDataFromDB();
        }
        return instance;
    }

    /**
     * Turns any failure in executeRawQueryInDB into a false result after printing the stack trace,
     * so callers branch on the boolean.
     */
    public boolean executeRawQuery(String sqlQuery) throws Exception {
        try {
            executeRawQueryInDB(sqlQuery);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

    }

    /**
     * Same as executeRawQuery on success. On failure it prints and then rethrows, so the caller
     * sees the original exception rather than false.
     */
    public boolean executeRawQueryForExpiry(String sqlQuery) throws Exception {

        try {
            executeRawQueryInDB(sqlQuery);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;

        }

    }

    /**
     * Description : This method will execute insert / update query into database
     *
     * @param strQuery : query string
     * @throws Exception
     */

    public synchronized void executeRawQueryInDB(String strQuery)
            throws Exception {
        // Synchronized on the singleton, so writes through this method run one at a time. The
        // readers in this class are not synchronized. A null handle returns silently without
        // running the statement, yet finally still calls closeDatabase to match the openDatabase
        // call.
        try {
            sqliteDatabase = dbInstance.openDatabase();
            if (null == sqliteDatabase) {

                return;

            } else {
                sqliteDatabase.execSQL(strQuery);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Runs a statement on a handle that the caller has already opened and will close. This lets it
     * be called many times, for example inside a loop or a transaction, without reopening. A
     * failing statement is printed and skipped so the caller's loop continues, and a null handle
     * does nothing.
     */
    public synchronized void executeRawQueryOnDBInLoop(String strQuery,
                                                       SQLiteDatabase sqLiteDatabase) throws Exception {
        if (null != sqLiteDatabase) {
            try {
                sqLiteDatabase.execSQL(strQuery);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the int stored under the itemKey isTrainingORLive, taken from the first matching
     * row. It returns -1 when the handle is null, the key is missing or the read throws.
     */
    public int getTrainingORLive() {
        Cursor cursor = null;
        int TrainingOrLive = -1;

        try {
           sqliteDatabase = dbInstance.openDatabase();
            if (null == sqliteDatabase) {
                // Returning from inside try still runs finally, so closeDatabase is called here as
                // well.
                return TrainingOrLive;
            }

            cursor = sqliteDatabase.rawQuery("SELECT itemValue from ConfigurableLookup where itemKey='isTrainingORLive'", null);
            if (null != cursor && cursor.moveToFirst()) {
                    TrainingOrLive=cursor.getInt(0);
            }
        } catch (Exception e) {
            return TrainingOrLive;
        } finally {
            if (null != cursor)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return TrainingOrLive;
    }

    /**
     * Does not open the database. It runs on the handle left in sqliteDatabase by an earlier call,
     * and the caller must close the returned cursor.
     */
    public Cursor getCursor(String rawSqlQuery) {
        return sqliteDatabase.rawQuery(rawSqlQuery, null);
    }

    /**
     * Returns the value in column mRequestType0.value() of the last row, not the number of rows.
     * With no rows, it returns mRequestType0.value() itself. For the row count, see
     * getFoTrackerCount.
     */
    public int getcount(String rawSqlQuery) throws Exception {
        int mCount = ConstantDeclarations.Enumaration.mRequestType0.value();
        Cursor cursor = null;

        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(rawSqlQuery, null);

            if (null != cursor && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        mCount = cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value());

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            throw e;

        } finally {
            if (null != cursor)
                cursor.close();
            dbInstance.closeDatabase();
        }

        return mCount;
    }

    /**
     * Walks every row and keeps the first column of the last one. For a query returning the rows
     * a, b, c it returns c. It returns null when there are no rows.
     */
    public String getSingleValue(String rawSqlQuery) throws Exception {
        Cursor cursor = null;
        String strSingleValue = null;

        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(rawSqlQuery, null);
            if (null != cursor && cursor.moveToFirst()) {
                    do {
                        strSingleValue = cursor.getString(0);
                    } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (null != cursor)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return strSingleValue;
    }

    /**
     * Follows the same last-row rule as getSingleValue but reads ints. An empty result gives 0,
     * which the caller cannot tell apart from a stored 0.
     */
    public int getIntValue(String rawSqlQuery) throws Exception {
        Cursor cursor = null;
        int mValue = 0;
        try {
            sqliteDatabase = dbInstance.openDatabase();
                cursor = sqliteDatabase.rawQuery(rawSqlQuery, null);
            if (null != cursor && cursor.moveToFirst()) {
                    do {
                        mValue = (cursor.getInt(0));
                    } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (null != cursor)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return mValue;
    }

    /**
     * Behaves the same as getSingleValue: the first column of the last row, or null when there are
     * no rows.
     */
    public String getStringValue(String rawSqlQuery) throws Exception {
        Cursor cursor = null;
        String sValue = null;

        try {
            sqliteDatabase = dbInstance.openDatabase();
                cursor = sqliteDatabase.rawQuery(rawSqlQuery, null);
            if (null != cursor && cursor.moveToFirst()) {
                    do {
                        sValue=(cursor.getString(0));
                    } while (cursor.moveToNext());
             }
        } catch (Exception e) {
            throw e;
        } finally {
            if (null != cursor)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return sValue;
    }


    /**
     * Collects column mRequestType0.value() of every row in query order, keeping duplicates. An
     * empty result gives an empty list. Unlike the tracker readers, a failing row aborts the whole
     * read and the exception reaches the caller.
     */
    public List<String> getList(String strSelectQuery) throws Exception {

        List<String> list = new ArrayList<String>();
        Cursor cursor = null;
        try {
           sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strSelectQuery, null);

            if (null != cursor && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            list.add(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
                        } catch (Exception ex) {

                            throw ex;
                        }

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (null != cursor) {
                cursor.close();
            }

            dbInstance.closeDatabase();
        }
        return list;
    }

    /**
     * Runs Queries.getAllLocation and returns the cursor positioned on its first row when one
     * exists. An empty result is only logged, and the cursor is still returned.
     */
    public Cursor getLocationData() {
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
                cursor = sqliteDatabase.rawQuery(Queries.getInstance().getAllLocation(), null);
            // The checks short-circuit in order, so moveToFirst only runs on a non-null cursor
            // that has rows. This leaves the cursor on row 0 for the caller.
            if (cursor == null || cursor.getCount() <= 0 || !cursor.moveToFirst()) {

                Log.d("Curosr","empty");
            }
        } catch (Exception e) {
            // If the query or the checks throw, the error is logged, any cursor already created is
            // closed, and the variable is still returned.
            Log.d("Exception","Error");
            if (null != cursor)
                cursor.close();
        } finally {
            dbInstance.closeDatabase();
        }

        return cursor;
    }


    /**
     * Maps columns by position, not by name. The query must select the thirteen header columns in
     * the order the setters below expect, at the indices mRequestType0 through mRequestType12.
     */
    public List<FoTrackerHeader> getFoTrackerHeaderDetails(String strSelectQuery) {
        Cursor cursor = null;
        List<FoTrackerHeader> foTrackerHeaderList=new ArrayList<>();
        FoTrackerHeader foTrackerHeader;
        try {
            sqliteDatabase = dbInstance.openDatabase();
                cursor = sqliteDatabase.rawQuery(strSelectQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            foTrackerHeader=new FoTrackerHeader();
                            foTrackerHeader.setTrackId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            foTrackerHeader.setUserId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType1.value()));
                            foTrackerHeader.setPdaId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType2.value()));
                            foTrackerHeader.setStartDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
                            foTrackerHeader.setEndDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
                            foTrackerHeader.setRemarks(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
                            foTrackerHeader.setCreatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType6.value()));
                            foTrackerHeader.setCreatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
                            foTrackerHeader.setUpdatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType8.value()));
                            foTrackerHeader.setUpdatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()));
                            foTrackerHeader.setFODistance(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType10.value()));
                            foTrackerHeader.setActualEndDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()));
                            foTrackerHeader.setReasonType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType12.value()));
                            foTrackerHeaderList.add(foTrackerHeader);
                        } catch (Exception e) {
                          // A failing row is printed and left out of the list, and the loop moves
                          // on. An error outside the loop returns whatever rows were collected, so
                          // this method never throws to the caller.
                          e.printStackTrace();
                        }

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return foTrackerHeaderList;
    }

    /**
     * Maps columns by name, so column order in the query does not matter. The StartDate column
     * feeds setStartStartDate.
     */
    public List<FoTrackerDetails> getFoTrackerdetailsDetails(String strSelectQuery) {
        Cursor cursor = null;
        List<FoTrackerDetails> foTrackerDetailsList=new ArrayList<>();
        FoTrackerDetails foTrackerDetails;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strSelectQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            foTrackerDetails=new FoTrackerDetails();
                            foTrackerDetails.setDetailsId(cursor.getInt((cursor.getColumnIndex("DetailsId"))));
                            foTrackerDetails.setTrackId(cursor.getInt((cursor.getColumnIndex("TrackId"))));
                            foTrackerDetails.setLatitude(cursor.getString((cursor.getColumnIndex("Latitude"))));
                            foTrackerDetails.setLongitude(cursor.getString((cursor.getColumnIndex("Longitude"))));
                            foTrackerDetails.setPdaId(cursor.getInt((cursor.getColumnIndex("PdaId"))));
                            foTrackerDetails.setSyncStatus(cursor.getInt((cursor.getColumnIndex("SyncStatus"))));
                            foTrackerDetails.setCreatedBy(cursor.getInt((cursor.getColumnIndex("CreatedBy"))));
                            foTrackerDetails.setCreatedDate(cursor.getString((cursor.getColumnIndex("CreatedDate"))));
                            foTrackerDetails.setUpdatedBy(cursor.getInt((cursor.getColumnIndex("UpdatedBy"))));
                            foTrackerDetails.setUpdatedDate(cursor.getString((cursor.getColumnIndex("UpdatedDate"))));
                            foTrackerDetails.setStartStartDate(cursor.getString((cursor.getColumnIndex("StartDate"))));
                            foTrackerDetailsList.add(foTrackerDetails);
                        } catch (Exception e) {
                          // A failing row is printed and dropped while later rows are still read.
                          // Outer errors return the partial list instead of throwing.
                          e.printStackTrace();
                        }

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return foTrackerDetailsList;
    }

    /**
     * Maps the Id, PDAID, CreatedDate, ServerStatus and ErrorMessage columns by name into one
     * ErrorLogger per row. A failing row is dropped, and outer errors return the partial list.
     */
    public List<ErrorLogger> getErrorLoggerDetails(String strSelectQuery) {
        Cursor cursor = null;
        List<ErrorLogger> errorLoggerList=new ArrayList<>();
        ErrorLogger errorLogger;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strSelectQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            errorLogger=new ErrorLogger();
                            errorLogger.setId(cursor.getInt((cursor.getColumnIndex("Id"))));
                            errorLogger.setPDAID(cursor.getInt((cursor.getColumnIndex("PDAID"))));
                            errorLogger.setCreatedDate(cursor.getString((cursor.getColumnIndex("CreatedDate"))));
                            errorLogger.setServerStatus(cursor.getInt((cursor.getColumnIndex("ServerStatus"))));
                            errorLogger.setErrorMessage(cursor.getString((cursor.getColumnIndex("ErrorMessage"))));
                            errorLoggerList.add(errorLogger);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return errorLoggerList;
    }

    /**
     * Reads itemValue from the first ConfigurableLookup row whose key is ButtonText. It returns
     * null when no such row exists or the read throws, including when getColumnIndexOrThrow finds
     * no itemValue column.
     */
    public String getButtonText() {
        Cursor cursor = null;
        String itemValue=null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery("Select * from ConfigurableLookup WHERE itemKey='ButtonText'", null);
            if (null != cursor && cursor.getCount()> 0){
                if(cursor.moveToFirst()){
                    itemValue=cursor.getString(cursor.getColumnIndexOrThrow("itemValue"));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();

        }

        return itemValue;
    }

    /**
     * @return 1 if the header table is empty, 2 if the latest header has no end date, otherwise 0
     */
    public int checkIfTableIsEmptyOrNot() {
        Cursor cursor = null;
        Boolean status = false;
        int mstatus=0;

        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery("Select * from FoTrackerHeader Order By TrackId DESC Limit 1", null);
            // Looks at the newest header by TrackId. An EndDate that is NULL or empty passes
            // TextUtils.isEmpty and gives 2. Any exception is printed and leaves the status at 0,
            // the same result as a newest header that has an end date.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndexOrThrow("EndDate")))){
                    mstatus=2;

                }
            }
            else {
                mstatus=1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return mstatus;
    }

    /**
     * Returns the two-digit day of month of the newest header's StartDate, or null when there is
     * no header, the read fails, or the text does not parse.
     */
    public String getDayFromDB() {
        String sDay = null;
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery("Select * from FoTrackerHeader Order By TrackId DESC Limit 1", null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    sDay = cursor.getString(cursor.getColumnIndexOrThrow("StartDate"));


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
            dbInstance.closeDatabase();
        }
        Date date = null;
        try {
            if (sDay != null) {
                // The StartDate text must begin in the form year-month-day
                // hour:minute:second.milliseconds. A value without the milliseconds part throws
                // ParseException, which is printed and leads to a null result.
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(sDay);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return null;
        }
        // This DateFormat is android.text.format.DateFormat. The "dd" pattern gives a zero-padded
        // day, so the seventh of a month returns "07".
        String day=String.valueOf(DateFormat.format("dd",date));
        return day;
    }
    /**
     * True only when the newest header's EndDate is the empty string. A NULL EndDate comes back
     * from getString as null, so equals throws. That exception is caught and the result is false,
     * unlike checkIfTableIsEmptyOrNot, which treats NULL as empty.
     */
    public boolean checkIfEndDateIsEmpty() {
        Cursor cursor = null;
        Boolean status = false;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery("Select * from FoTrackerHeader Order By TrackId DESC Limit 1", null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    if(cursor.getString(cursor.getColumnIndexOrThrow("EndDate")).equals("")){
                        status=true;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return status;
    }

    /**
     * Returns a list with at most one FoModel, holding the Latitude and Longitude of the first row
     * from Queries.getLastData. The list is empty when there is no row or the read throws.
     */
    public List<FoModel> getLastData() {
        Cursor cursor = null;
        FoModel foModel=new FoModel();
        List<FoModel> foModelList=new ArrayList<>();
        try {
                sqliteDatabase = dbInstance.openDatabase();
                cursor = sqliteDatabase.rawQuery(Queries.getInstance().getLastData(), null);
                if (cursor!=null && cursor.moveToFirst()) {
                    foModel.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                    foModel.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                    foModelList.add(foModel);
                }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return foModelList;
    }

    /**
     * Returns the number of rows the query yields. moveToFirst only guards the empty case, where
     * the count stays 0, and errors also give 0.
     */
    public  int getFoTrackerCount(String strQuery){
        Cursor cursor=null;
        int strFoTrackerCount=0;
        try{
            sqliteDatabase=dbInstance.openDatabase();
            cursor=sqliteDatabase.rawQuery(strQuery,null);
            if(cursor!=null && cursor.moveToFirst()){
                strFoTrackerCount=cursor.getCount();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(null!=cursor){
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return strFoTrackerCount;
    }
}
