package com.renrinex.pmc.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.model.AudianceFarmer;
import com.renrinex.pmc.model.CropModel;
import com.renrinex.pmc.model.SampleModel;
import com.renrinex.pmc.model.VillageDetails;
import com.renrinex.pmc.packageofpractice.models.CropCategoryModal;
import com.renrinex.pmc.packageofpractice.models.IndividualCropItemModal;
import com.renrinex.pmc.promotions.models.TargetVsActialDetailsModel;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Singleton wrapper that runs raw SQL through the shared DataBaseHandler. Every method that opens
 * the database calls closeDatabase in a finally block, so each openDatabase is paired with one
 * closeDatabase on every path.
 */
public class GetDataFromDB {

    private static GetDataFromDB instance = null;

    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
    /**
     * Shared by all methods and overwritten by each openDatabase call. getCursor reads whatever
     * was stored here last.
     */
    private static SQLiteDatabase sqliteDatabase = null;

    /**
     * Builds one CropCategoryModal per category row and fills it with the crops from a second
     * query for that category. Errors are logged, not thrown, so the result may be partial or
     * empty.
     */
    public ArrayList<CropCategoryModal> getCropCategoryDetails(String strQuery) {
        ArrayList<CropCategoryModal> arrayListOfCropCategory = new ArrayList<CropCategoryModal>();
        Cursor cursor = null;
        Cursor cursorInd = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        //getting Individual Crop
                        try {
                            // Creating a new category model
                            CropCategoryModal cropCategoryModal = new CropCategoryModal();
                            cropCategoryModal.setPopID(cursor.getInt(cursor.getColumnIndex("POPID")));
                            cropCategoryModal.setCropCategory(cursor.getString(cursor.getColumnIndex("CropCategory")));
                            cropCategoryModal.setThumbnailURL(cursor.getString(cursor.getColumnIndex("ThumbnailURL")));
                            // The per-category query runs on the same open database while the
                            // outer cursor is still open. It must stay inside this loop, before
                            // the outer finally closes the database.
                            String strIndividualCropName = Queries.getInstance().getCategoryWiseCropDetails(cursor.getString(cursor.getColumnIndex("CropCategory")));
                            cursorInd = sqliteDatabase.rawQuery(strIndividualCropName, null);
                            ArrayList<IndividualCropItemModal> individualCropModalArrayList = new ArrayList<IndividualCropItemModal>();
                            if (cursorInd != null && cursorInd.getCount() > 0) {
                                if (cursorInd.moveToFirst()) {
                                    do {
                                        try {
                                            // Creating a new Individual Crop model
                                            IndividualCropItemModal individualCropItemModal = new IndividualCropItemModal();
                                            individualCropItemModal.setPopID(cursorInd.getInt(cursorInd.getColumnIndex("POPID")));
                                            individualCropItemModal.setCropName(cursorInd.getString(cursorInd.getColumnIndex("CropName")));
                                            individualCropItemModal.setThumbnailURL(cursorInd.getString(cursorInd.getColumnIndex("ThumbnailURL")));
                                            individualCropItemModal.setLocalThumnailpath(cursorInd.getString(cursorInd.getColumnIndex("LocalThumnailpath")));
                                            individualCropItemModal.setHtmlZipURL(cursorInd.getString(cursorInd.getColumnIndex("HTMLZIPURL")));
                                            individualCropItemModal.setLocalHTMLZIPURL(cursorInd.getString(cursorInd.getColumnIndex("LocalHTMLZIPURL")));
                                            individualCropItemModal.setHtmlStartPage(cursorInd.getString(cursorInd.getColumnIndex("HTMLStartPage")));
                                            individualCropItemModal.setVersionNo(cursorInd.getInt(cursorInd.getColumnIndex("VersionNo")));
                                            individualCropItemModal.setDeviceVersionNo(cursorInd.getInt(cursorInd.getColumnIndex("DeviceVersionNo")));
                                            individualCropModalArrayList.add(individualCropItemModal);
                                        } catch (Exception eMessage) {
                                            PLog.e("getIndividualCropDetails", eMessage, 0);
                                        }
                                    } while (cursorInd.moveToNext());
                                }

                            }
                            cropCategoryModal.setIndividualCropItemModalArrayList(individualCropModalArrayList);
                            arrayListOfCropCategory.add(cropCategoryModal);
                        } catch (Exception e) {
                            PLog.e("getCropCategoryDetails", e, 0);
                        } finally {
                            // Runs on every outer iteration, so each category's cursor is closed
                            // before the next category's cursor replaces it.
                            if (cursorInd != null) {
                                cursorInd.close();
                            }
                        }
                    } while (cursor.moveToNext());

                }

            }
        } catch (Exception exceptionMessage) {
            PLog.e("getCropCategoryDetails", exceptionMessage);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return arrayListOfCropCategory;
    }

    /**
     * Creates the shared instance lazily on the first call. The log line is written on every call,
     * not only when the instance is created.
     */
    public static GetDataFromDB getInstance() {
        Log.e("DbInstatnce", "---created");
        if (instance == null) {
            instance = new GetDataFromDB();
        }
        return instance;
    }

    /**
     * Returns null when the query yields no rows. Only the first row is read: column 0 becomes the
     * id and column 1 the name.
     */
    public SampleModel getSampleModel(String _query)
            throws Exception {
        Cursor cursor = null;
        SampleModel sampleModel = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(_query, null);
            if (cursor != null && cursor.moveToFirst()) {
                sampleModel = new SampleModel();
                sampleModel.setId(cursor.getString(0));
                sampleModel.setName(cursor.getString(1));
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return sampleModel;
    }

    /**
     * Executes a raw query on database
     *
     * @param _query query to be executed.
     * @returns <code>boolean</code> weather the value is entered or not..
     * @throws Exception the exception.
     */
    public boolean executeRawQuery(String _query)
            throws Exception {
        boolean bReturnVal = false;
        try {
            executeRawQueryInDB(_query);

            bReturnVal = true;
        } catch (Exception exceptionMessage) {
            PLog.e("GetDataFromDB", exceptionMessage);
            bReturnVal = false;
        }
        return bReturnVal;
    }

    /**
     * Unlike executeRawQuery, a failure is logged and then rethrown, so true is only ever returned
     * on success.
     */
    public boolean executeRawQueryForExpiry(String _query)
            throws Exception {
        boolean bReturnVal = false;
        try {
            executeRawQueryInDB(_query);

            bReturnVal = true;
        } catch (Exception exceptionMessage) {
            PLog.e("GetDataFromDB", exceptionMessage);
            throw exceptionMessage;
        }
        return bReturnVal;
    }

    /**
     * When openDatabase returns null, nothing is executed and no error is raised. closeDatabase
     * still runs on every path.
     */
    public synchronized void executeRawQueryInDB(String _query)

            throws Exception {
        try {
            sqliteDatabase = dbInstance.openDatabase();
            if (sqliteDatabase != null)
            {
                sqliteDatabase.execSQL(_query);
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally 
        {
        	dbInstance.closeDatabase(); 
        }
    }

    /**
     * The caller owns sDb: this method neither opens nor closes it. Errors are logged and
     * swallowed so a caller's loop can continue.
     */
    public synchronized void executeRawQueryOnDBInLoop(String _query, SQLiteDatabase sDb)
            throws Exception {
        try {
            if (sDb != null)
            {
                sDb.execSQL(_query);
            }
        } catch (Exception exceptionMessage) {
            PLog.e("GetDataFromDB", exceptionMessage, 0);
        }
    }

    /**
     * Does not open the database. It relies on the connection last stored in sqliteDatabase by
     * another method, and the caller must close the returned cursor.
     */
    public Cursor getCursor(String queryString) {
        return sqliteDatabase.rawQuery(queryString, null);
    }

    /**
     * Columns are read by the positions given by mRequestType0, 1 and 2. With several rows, the
     * last row's values win. With no rows, the model is returned as constructed.
     */
    public TargetVsActialDetailsModel getTargetAndActualDetails(String strQuery) throws Exception {
        int mAgentTargetIndex = ConstantDeclarations.Enumaration.mRequestType0.value();
        int mAgentPlanIndex = ConstantDeclarations.Enumaration.mRequestType1.value();
        int mAgentActualIndex = ConstantDeclarations.Enumaration.mRequestType2.value();
        TargetVsActialDetailsModel targetVsActialDetailsModel = new TargetVsActialDetailsModel();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        targetVsActialDetailsModel.setTarget(cursor.getInt(mAgentTargetIndex));
                        targetVsActialDetailsModel.setPlan(cursor.getInt(mAgentPlanIndex));
                        targetVsActialDetailsModel.setActual(cursor.getInt(mAgentActualIndex));
                    } while (cursor.moveToNext());

                }

            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return targetVsActialDetailsModel;
    }

    /**
     * With no rows, the returned count is the value of mRequestType0 itself, because that is the
     * initial value. With several rows, the last row wins.
     */
    public int getcount(String strQuery) throws Exception {
        int mAgentCount = ConstantDeclarations.Enumaration.mRequestType0.value();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        mAgentCount = cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value());

                    } while (cursor.moveToNext());

                }

            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return mAgentCount;
    }


    /**
     * Returns column 0 of the last row, or null when there are no rows.
     */
    public String getSingleValue(String _query)
            throws Exception {
        String strReturnVal = null;
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();

            cursor = sqliteDatabase.rawQuery(_query, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    strReturnVal = cursor.getString(0);

                } while (cursor.moveToNext());
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return strReturnVal;
    }

    /**
     * Returns column 0 of the last row, or 0 when there are no rows.
     */
    public int getIntValue(String _query) throws Exception {
        int iReturnVal = 0;
        Cursor cursor = null;

        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(_query, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    iReturnVal = cursor.getInt(0);
                } while (cursor.moveToNext());
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return iReturnVal;
    }

    /**
     * Returns column 0 of the last row, or null when there are no rows.
     */
    public String getStringValue(String _query)
            throws Exception {
        String strReturnVal = null;
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();

            cursor = sqliteDatabase.rawQuery(_query, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    strReturnVal = cursor.getString(0);

                } while (cursor.moveToNext());
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return strReturnVal;
    }

    public List<String> getList(String _query) throws Exception {
        List<String> listReturnVal = new ArrayList<String>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();

            cursor = sqliteDatabase.rawQuery(_query, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // A failure on any row is rethrown, so the whole call fails instead of
                        // returning a partial list.
                        try {

                            listReturnVal.add(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
                        } catch (Exception exceptionMessage) {
                            throw exceptionMessage;
                        }
                    } while (cursor.moveToNext());

                }
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return listReturnVal;
    }

    /**
     * Loads label pairs into a Hashtable, with column 0 as the key and column 1 as the value. On
     * duplicate keys, the later row overwrites the earlier one.
     */
    public void getFOLables(String _query) throws Exception {
        Hashtable<String, String> htReturnVal = new Hashtable<String, String>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();

            cursor = sqliteDatabase.rawQuery(_query, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            // Hashtable rejects null keys and values with NullPointerException, so
                            // such rows are logged and skipped.
                            htReturnVal.put(cursor.getString(0), cursor.getString(1));
                        } catch (Exception exceptionMessage) {
                            PLog.e("GetDataFromDB", exceptionMessage);
                        }
                    } while (cursor.moveToNext());

                }
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Runs in finally, so the labels are published even when the query fails. In that case
            // they may be partial or empty.
            ConstantsPMC.getInstance().setHtFoLabels(htReturnVal);
            dbInstance.closeDatabase();
        }
    }

    /**
     * _query and villageIds are parallel lists: villageIds needs an entry at every index of
     * _query. The id of each statement that succeeds is appended to the caller's _responseQuery.
     */
    public synchronized void executeRawQueryListInDB(ArrayList<String> _query, List<String> _responseQuery, ArrayList<String> villageIds, String sourceScreen)
            throws Exception {
        try {
            sqliteDatabase = dbInstance.openDatabase();
            if (sqliteDatabase != null) {
                for (int i = 0; i < _query.size(); i++) {
                    try {

                        sqliteDatabase.execSQL(_query.get(i));
                        _responseQuery.add(villageIds.get(i));

                    } catch (Exception e) {

                        // A failed statement is recorded in the sync error log and the loop
                        // continues. If writing that log row fails too, the exception escapes and
                        // stops the remaining statements.
                        String log_query = Queries.getInstance()
                                .insertIntoSyncErrorLog("villageId", villageIds.get(i), sourceScreen, e, _query.get(i), "VillageMaster");
                        // This nests a second open and close inside this method's open. It
                        // re-enters the same synchronized instance on the same thread.
                        getInstance().executeRawQueryInDB(log_query);
                    }

                }
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    public List<CropModel> getListKeyValue(String _query)
            throws Exception {
        List<CropModel> listReturnVal = new ArrayList<CropModel>();
        Cursor cursor = null;

        try {
            sqliteDatabase = dbInstance.openDatabase();

            cursor = sqliteDatabase.rawQuery(_query, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // A row that fails to read is logged and skipped. The other rows are still
                        // returned.
                        try {
                            CropModel cropModel = new CropModel();
                            cropModel.setId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            cropModel.setValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));

                            listReturnVal.add(cropModel);
                        } catch (Exception exceptionMessage) {
                            PLog.e("GetDataFromDB", exceptionMessage);
                        }
                    } while (cursor.moveToNext());

                }
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return listReturnVal;
    }

    /**
     * Every row overwrites the same model, so the table and column names come from the last row.
     */
    public AudianceFarmer getListAudianceData(String _query)
            throws Exception {

        AudianceFarmer audianceFarmer = new AudianceFarmer();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();

            cursor = sqliteDatabase.rawQuery(_query, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {

                            audianceFarmer.setTableName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            audianceFarmer.setDbColumnName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                        } catch (Exception exceptionMessage) {
                            PLog.e("GetDataFromDB", exceptionMessage);
                        }
                    } while (cursor.moveToNext());

                }
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return audianceFarmer;
    }

    /**
     * Errors are logged rather than thrown, so the list may be partial or empty.
     */
    public List<VillageDetails> getVillageNames(String villageQuery) {
        List<VillageDetails> villageDetailsList = new ArrayList<>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(villageQuery, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    try {
                        // The column at mRequestType1 is passed for two constructor arguments.
                        VillageDetails villageDetails = new VillageDetails(0, cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()), 0, cursor.getInt(ConstantDeclarations.Enumaration.mRequestType2.value()), cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()), cursor.getInt(ConstantDeclarations.Enumaration.mRequestType4.value()), cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()), cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()), 1, "");
                        villageDetailsList.add(villageDetails);
                    } catch (Exception exceptionMessage) {
                        PLog.e("GetDataFromDB", exceptionMessage);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            PLog.e("Getting Village Names", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return villageDetailsList;
    }

}
