package com.renrinex.pmc.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.model.CustomListDisplayModel;
import com.renrinex.pmc.model.DashboardListModel;
import com.renrinex.pmc.model.DealerMaster;
import com.renrinex.pmc.model.FarmerMaster;
import com.renrinex.pmc.model.FarmerMasterSyncModel;
import com.renrinex.pmc.model.PatchDetailsModel;
import com.renrinex.pmc.model.ReportsActivityModel;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * GetDataFromDB class is used to get the data from local database
 *
 */
public class GetDataFromDB {

    /**
     * Every method reopens the database into this shared field and closes it through dbInstance in
     * a finally block. This way each open is matched by a close even when the query fails. Keep
     * that pairing in any new method.
     */
    private static DataBaseHandler dbInstance;
    private static SQLiteDatabase sqliteDatabase;

    static {
        dbInstance = DataBaseHandler.getInstance();
    }

    /**
     * getRetailerBindData method is used to get the retailer records for the custom list display
     *
     * @param strQuery as String
     * @return List<CustomListDisplayModel>
     */
    public List<CustomListDisplayModel> getRetailerBindData(String strQuery) {
        Cursor cursor = null;
        List<CustomListDisplayModel> objCustomListDisplayModelList = new ArrayList<CustomListDisplayModel>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        CustomListDisplayModel model = new CustomListDisplayModel();
                        List<String> values = new ArrayList<String>();
                        int col = cursor.getColumnCount();
                        for (int i = 0; i < col; i++) {

                            // ContactId is kept out of the displayed values and stored as the type
                            // id instead. The query must return a ContactId column, since its
                            // index is also read for the type id below.
                            if (!(i == cursor.getColumnIndex("ContactId"))) {
                                // Name matching uses contains, so any column whose name includes
                                // one of these words is decrypted before display. All other
                                // columns are shown as stored.
                                if (cursor.getColumnName(i).contains("Mobile") || cursor.getColumnName(i).contains("ContactName") || cursor.getColumnName(i).contains("RetailerShopName")) {
                                    values.add(Encryption.decrypt(cursor.getString(i)).trim());
                                } else {
                                    values.add(cursor.getString(i));
                                }
                                if (cursor.getColumnName(i).contains("RetailerShopName")) {
                                    model.setTypeName(Encryption.decrypt(cursor.getString(i)).trim());
                                }
                            }
                            // Runs once per column, but always stores the same ContactId for the
                            // current row.
                            model.setTypeId(cursor.getString(cursor.getColumnIndex("ContactId")));
                        }
                        model.setData(values);
                        objCustomListDisplayModelList.add(model);
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception ex) {
            // Any failure stops reading, and the error is only logged. Rows added before it are
            // still sorted and returned, so a partial list can come back.
            PLog.e("GetDataFromDB", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        // Sorting the data based on the first column
        Collections.sort(objCustomListDisplayModelList, new Comparator<CustomListDisplayModel>() {
            @Override
            public int compare(CustomListDisplayModel o1, CustomListDisplayModel o2) {
                return o1.getData().get(0).compareToIgnoreCase(o2.getData().get(0));
            }
        });

        return objCustomListDisplayModelList;
    }

    /**
     * selfAssignGetRetailersByKeyword method is used to get the retailer records whose mobile number,
     * contact name or shop name contains the given keyword
     *
     * @param strQuery   as String
     * @param strKeyword as String
     * @return List<CustomListDisplayModel>
     */
    public List<CustomListDisplayModel> selfAssignGetRetailersByKeyword(String strQuery, String strKeyword) {
        Cursor cursor = null;
        List<CustomListDisplayModel> objCustomListDisplayModelList = new ArrayList<CustomListDisplayModel>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        CustomListDisplayModel model = new CustomListDisplayModel();
                        List<String> values = new ArrayList<String>();
                        int col = cursor.getColumnCount();
                        for (int i = 0; i < col; i++) {
                            if (cursor.getColumnName(i).contains("Mobile") || cursor.getColumnName(i).contains("ContactName") || cursor.getColumnName(i).contains("RetailerShopName")) {
                                String strValue = Encryption.decrypt(cursor.getString(i)).trim();
                                // The value is lower-cased but the keyword is not, so callers must
                                // pass the keyword in lower case. A keyword with any capital
                                // letter never matches, and an empty keyword matches every
                                // decrypted column.
                                if (strValue.toLowerCase().contains(strKeyword)) {
                                    values.add(strValue);
                                    // A Mobile match is followed by the contact name, and a
                                    // ContactName match by the mobile number. The query must
                                    // therefore also return ContactName, Mobile, RetailerShopName
                                    // and ContactId. A row where several columns match adds
                                    // several entries, in column order.
                                    if (cursor.getColumnName(i).contains("Mobile")) {
                                        values.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("ContactName"))).trim());
                                    }
                                    if (cursor.getColumnName(i).contains("ContactName")) {
                                        values.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("Mobile"))).trim());
                                    }
                                    // Shop name and ContactId are taken from the row as soon as
                                    // any decrypted column matches the keyword.
                                    model.setTypeName(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("RetailerShopName")).trim()));
                                    model.setTypeId(cursor.getString(cursor.getColumnIndex("ContactId")));
                                }
                            }
                        }
                        // Only rows matching the keyword are listed
                        if (!values.isEmpty()) {
                            model.setData(values);
                            objCustomListDisplayModelList.add(model);
                        }
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception ex) {
            PLog.e("GetDataFromDB", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        // Sorting the data based on the first column
        Collections.sort(objCustomListDisplayModelList, new Comparator<CustomListDisplayModel>() {
            @Override
            public int compare(CustomListDisplayModel o1, CustomListDisplayModel o2) {
                return o1.getData().get(0).compareToIgnoreCase(o2.getData().get(0));
            }
        });

        return objCustomListDisplayModelList;
    }

    /**
     * getRetailerBindDataSAFilter method is used to get the retailer records for the custom list display,
     * optionally with their location
     *
     * @param strQuery     as String
     * @param withLocation as boolean
     * @return List<CustomListDisplayModel>
     */
    public List<CustomListDisplayModel> getRetailerBindDataSAFilter(String strQuery, boolean withLocation) {
        Cursor cursor = null;
        List<CustomListDisplayModel> objCustomListDisplayModelList = new ArrayList<CustomListDisplayModel>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        CustomListDisplayModel model = new CustomListDisplayModel();
                        List<String> values = new ArrayList<String>();
                        int col = cursor.getColumnCount();
                        for (int i = 0; i < col; i++) {

                            // As in getRetailerBindData, ContactId is left out of the values and
                            // kept only as the type id.
                            if (!(i == cursor.getColumnIndex("ContactId"))) {
                                if (cursor.getColumnName(i).contains("Mobile") || cursor.getColumnName(i).contains("ContactName") || cursor.getColumnName(i).contains("RetailerShopName")) {
                                    values.add(Encryption.decrypt(cursor.getString(i)).trim());
                                } else {
                                    values.add(cursor.getString(i));
                                }
                                if (cursor.getColumnName(i).contains("RetailerShopName")) {
                                    model.setTypeName(Encryption.decrypt(cursor.getString(i)).trim());
                                }
                            }
                            model.setTypeId(cursor.getString(cursor.getColumnIndex("ContactId")));
                            // Latitude and Longitude must be in the query when withLocation is
                            // true. Because only ContactId is excluded, they also appear in the
                            // displayed values.
                            if (withLocation) {
                                model.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                                model.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                            }
                        }
                        model.setData(values);
                        objCustomListDisplayModelList.add(model);
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception ex) {
            PLog.e("GetDataFromDB", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        // Sorting the data based on the first column
        Collections.sort(objCustomListDisplayModelList, new Comparator<CustomListDisplayModel>() {
            @Override
            public int compare(CustomListDisplayModel o1, CustomListDisplayModel o2) {
                return o1.getData().get(0).compareToIgnoreCase(o2.getData().get(0));
            }
        });

        return objCustomListDisplayModelList;
    }

    /**
     * getRetailerBindDataDynamic1 method is used to get the retailer records for the dashboard list display
     *
     * @param strQuery as String
     * @return List<DashboardListModel>
     */
    public List<DashboardListModel> getRetailerBindDataDynamic1(String strQuery) {
        Cursor cursor = null;
        List<DashboardListModel> objDashboardListModelList = new ArrayList<DashboardListModel>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        DashboardListModel model = new DashboardListModel();
                        List<String> values = new ArrayList<String>();
                        int col = cursor.getColumnCount();
                        for (int i = 0; i < col; i++) {

                            // ContactId is left out of the displayed values. Every other column is
                            // shown, decrypting only the mobile, contact name and shop name
                            // columns.
                            if (!(i == cursor.getColumnIndex("ContactId"))) {
                                if (cursor.getColumnName(i).contains("Mobile") || cursor.getColumnName(i).contains("ContactName") || cursor.getColumnName(i).contains("RetailerShopName")) {
                                    values.add(Encryption.decrypt(cursor.getString(i)).trim());
                                } else {
                                    //Geting the column values excluded mobile number,contactname
                                    values.add(cursor.getString(i));
                                }
                            }
                            // The dashboard model keeps ContactId as its draft id. This is set
                            // once per column with the same value.
                            model.setDraftId(cursor.getString(cursor.getColumnIndex("ContactId")));
                        }
                        model.setData(values);
                        objDashboardListModelList.add(model);
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception ex) {
            PLog.e("GetDataFromDB", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        // Sorting the data based on the first column
        Collections.sort(objDashboardListModelList, new Comparator<DashboardListModel>() {
            @Override
            public int compare(DashboardListModel o1, DashboardListModel o2) {
                return o1.getData().get(0).compareToIgnoreCase(o2.getData().get(0));
            }
        });


        return objDashboardListModelList;
    }

    /**
     * getFarmerBindDataStatic method is used to get the state records from local database
     *
     * @param strQuery as String
     * @return List<FarmerMaster>
     */
    public List<FarmerMaster> getFarmerBindDataStatic(String strQuery) {
        Cursor cursor = null;
        List<FarmerMaster> details = new ArrayList<FarmerMaster>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        FarmerMaster frmMaster = new FarmerMaster();
                        // Columns are read by position, so the query must select these ten columns
                        // in exactly this order.
                        frmMaster.setStateID(cursor.getString(0));// StateId
                        frmMaster.setStateName(cursor.getString(1)); // StateName
                        frmMaster.setDistrictID(cursor.getString(2));// DistrictId
                        frmMaster.setDistrictName(cursor.getString(3)); // DistrictName
                        frmMaster.setMandalID(cursor.getString(4));// MandalId
                        frmMaster.setMandalName(cursor.getString(5)); // MandalName
                        frmMaster.setVillageId(cursor.getString(6));// VillageId
                        frmMaster.setVillageName(cursor.getString(7)); // VillageName
                        frmMaster.setLatitude(cursor.getString(8)); // Latitude
                        frmMaster.setLongitude(cursor.getString(9)); // Longitude
                        details.add(frmMaster);

                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception ex) {
            PLog.e("GetDataFromDB", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return details;
    }

    /**
     * getRetailerBindDataStatic method is used to get the state records from local database
     *
     * @param strQuery as String
     * @return List<DealerMaster>
     */
    public List<DealerMaster> getRetailerBindDataStatic(String strQuery) {
        Cursor cursor = null;
        List<DealerMaster> details = new ArrayList<DealerMaster>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        DealerMaster dealerMaster = new DealerMaster();
                        // NULL or empty id text becomes "0" before parsing. For example, "" gives
                        // 0 and "15" gives 15. Text that is not a whole number still throws, which
                        // ends the loop and keeps the rows already read.
                        String strId = cursor.getString(0) != null && cursor.getString(0).length() > 0 ? cursor.getString(0) : "0";
                        dealerMaster.setStateId(Integer.parseInt(strId));// StateId
                        dealerMaster.setStateName(cursor.getString(1)); // StateName
                        strId = cursor.getString(2) != null && cursor.getString(2).length() > 0 ? cursor.getString(2) : "0";
                        dealerMaster.setDistrictId(Integer.parseInt(strId));// DistrictId
                        dealerMaster.setDistrictName(cursor.getString(3)); // DistrictName
                        strId = cursor.getString(4) != null && cursor.getString(4).length() > 0 ? cursor.getString(4) : "0";
                        dealerMaster.setMandalId(Integer.parseInt(strId));// MandalId
                        dealerMaster.setMandalName(cursor.getString(5)); // MandalName
                        strId = cursor.getString(6) != null && cursor.getString(6).length() > 0 ? cursor.getString(6) : "0";
                        dealerMaster.setVillageId(Integer.parseInt(strId));// VillageId
                        dealerMaster.setVillageName(cursor.getString(7)); // VillageName
                        dealerMaster.setLatitude(cursor.getString(8)); // Latitude
                        dealerMaster.setLongitude(cursor.getString(9)); // Longitude
                        details.add(dealerMaster);

                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception ex) {
            PLog.e("GetDataFromDB", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return details;
    }


    /**
     * getFarnerRegistrationDetails method is used to get the farmer registration details
     * from local database
     *
     * @param strQuery as String
     * @return List<FarmerMaster>
     */
    public List<FarmerMaster> getFarnerRegistrationDetails(String strQuery) {
        Cursor cursor = null;
        List<FarmerMaster> details = new ArrayList<FarmerMaster>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        // A failure in one row is logged and that row is skipped. Reading goes on
                        // with the next row.
                        try {
                            FarmerMaster farmerMaster = new FarmerMaster();
                            farmerMaster.setFarmerID(cursor.getInt(0));
                            farmerMaster.setRespondentNo(cursor.getString(1));
                            farmerMaster.setUniqueId(cursor.getString(2));
                            farmerMaster.setFarmerName(cursor.getString(3));
                            farmerMaster.setCONumber(cursor.getString(4));
                            farmerMaster.setSWDName(cursor.getString(5));
                            farmerMaster.setPINCODE(cursor.getString(6));
                            farmerMaster.setLandMark(cursor.getString(7));
                            farmerMaster.setEmail(cursor.getString(8));
                            farmerMaster.setEducation(cursor.getString(9));
                            details.add(farmerMaster);
                        } catch (Exception e) {
                            PLog.e("getFarmerAssignmentDetails", e, 0);
                        }
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception ex) {
            PLog.e("getFarmerAssignmentDetails", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return details;
    }

    /**
     * getReportsList method is used to return the reports page list data
     *
     * @param strQuery as String
     * @return List<ReportsActivityModel>
     */
    public List<ReportsActivityModel> getReportsList(String strQuery) {

        Cursor cursor = null;
        List<ReportsActivityModel> activityData = new ArrayList<ReportsActivityModel>();

        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);

            if (cursor != null) {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        // A row that cannot be read is logged and skipped; the others are still
                        // returned.
                        try {
                            ReportsActivityModel reportData = new ReportsActivityModel();
                            // The enum values serve as column positions: the first for the
                            // activity id, the second for its name.
                            reportData.setActivityID(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            reportData.setActivityName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                            activityData.add(reportData);
                        } catch (Exception e) {
                            PLog.e("Getting  details :: ", e);
                        }

                    } while (cursor.moveToNext());

                }
            }
        } catch (Exception ee) {
            PLog.e("Getting  details :: ", ee);
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        // Sorted by activity name ignoring case, after the database has been closed.
        Collections.sort(activityData, new Comparator<ReportsActivityModel>() {
            @Override
            public int compare(ReportsActivityModel o1, ReportsActivityModel o2) {
                return o1.getActivityName().compareToIgnoreCase(o2.getActivityName());
            }
        });
        return activityData;
    }

    /**
     * Returns the ImageId of the first row. It returns 0 when the query gives no rows or that
     * column cannot be read. Query failures reach the caller after the cursor and database are
     * closed.
     */
    public int getPictureId(String strQuery) throws Exception {
        Cursor cursor = null;
        int pictureId = 0;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    try {
                        pictureId = cursor.getInt(cursor.getColumnIndex("ImageId"));
                    } catch (Exception e) {
                        PLog.e("GetDataFromDB", e);
                    }
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return pictureId;
    }

    /**
     * getMaxId method is used to get max record id from local database
     *
     * @param strTableName  as String
     * @param strColumnName as String
     * @return long
     * @throws Exception
     */
    public long getMaxId(String strTableName, String strColumnName) throws Exception {
        Cursor cursor = null; //initialize cursor
        String strValue = null;
        try {
            sqliteDatabase = dbInstance.openDatabase(); // opens database connection
            // Table and column names go into the SQL text as given, so they must be valid
            // identifiers for this database.
            cursor = sqliteDatabase.rawQuery("SELECT MAX(" + strColumnName + ") FROM " + strTableName, null);
            if (cursor != null && cursor.moveToFirst()) {
                strValue = cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        // MAX over an empty table gives one row holding NULL, so the result is 0. With ids 3 and
        // 7, the text "7" gives 7. Text that is not a whole number makes Long.valueOf throw.
        return strValue != null ? Long.valueOf(strValue) : 0L;
    }

    /**
     * getLookupValue method is used to get lookup value from lookup table
     *
     * @param strQuery as String
     * @return long
     * @throws Exception
     */
    public long getLookupValue(String strQuery) throws Exception {
        Cursor cursor = null;//initialize cursor
        long loupValue = 0;
        try {
            sqliteDatabase = dbInstance.openDatabase(); // opens database connection
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Reads the first column of the first row. When no row comes back, the result
                // stays 0.
                loupValue = cursor.getLong(ConstantDeclarations.Enumaration.mRequestType0.value());
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return loupValue;
    }

    /**
     * getVersionNumber method is used to get application version number
     *
     * @return String
     */
    public String getVersionNumber() {
        String strVersionNumber = null;
        try {

            // Returns null if the lookup throws. The error is logged, not passed on.
            strVersionNumber = getInstance().getSingleValue(Queries.getVersionNumberQry());
        } catch (Exception e) {
            PLog.e("GetDataFromDB", e);
        }
        return strVersionNumber;
    }

    /**
     * getLatestPatchDetails method is used to get the patch details from data base
     * and return patch details models
     *
     * @param query as String
     * @return List<PatchDetailsModel>
     * @throws Exception
     */
    public List<PatchDetailsModel> getLatestPatchDetails(String query) throws Exception {
        Cursor cursor = null;
        List<PatchDetailsModel> patchModelsList = new ArrayList<PatchDetailsModel>();
        PatchDetailsModel patchModel;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        patchModel = new PatchDetailsModel();
                        patchModel.setPatchType(cursor.getString(0));
                        patchModel.setStatus(cursor.getString(1));
                        patchModel.setPatchPath(cursor.getString(2));
                        // The fourth column must hold a date as yyyy-MM-dd text for diffDays.
                        patchModel.setDiffDays(UtilDeclarations.diffDays(cursor.getString(3), "yyyy-MM-dd"));
                        patchModelsList.add(patchModel);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return patchModelsList;
    }

    /**
     * getTotalVideoReportingRecords method is used to get the total records count in video reporting
     *
     * @return int
     * @throws Exception
     */
    public int getTotalVideoReportingRecords() throws Exception {
        int totalRecordsCount;
        try {
            // Errors from the count query reach the caller unchanged.
            totalRecordsCount = getInstance().getcount(Queries.getInstance().getPendingVideosCountQry());
        } catch (Exception e) {
            throw e;
        }
        return totalRecordsCount;
    }

    /**
     * getTotalPictureReportingRecords method is used to get the total records count in picture reporting
     *
     * @return int
     * @throws Exception
     */
    public int getTotalPictureReportingRecords() throws Exception {
        int totalRecordsCount;
        try {
            totalRecordsCount = getInstance().getcount(Queries.getInstance().getPendingPicturesCountQry());
        } catch (Exception e) {
            throw e;
        }
        return totalRecordsCount;
    }

    /**
     * getLogsCount method is used to get the total records count of the sync error logs and log4net logs
     *
     * @return int
     * @throws Exception
     */
    public int getLogsCount() throws Exception {
        int totalRecordsCount;
        try {
            totalRecordsCount = getInstance().getcount(Queries.getInstance().getSyncErrorLogsCountQry());
            // Sum of the sync error log count and the log4net count. A failure in either query is
            // thrown to the caller.
            totalRecordsCount = totalRecordsCount + getInstance().getcount(Queries.getInstance().getLog4netCountQry());
        } catch (Exception e) {
            throw e;
        }
        return totalRecordsCount;
    }

    /**
     * getListFarmereMasterDetails to get the farmer master sync data for the given query
     *
     * @param strQuery as string
     * @return List<FarmerMasterSyncModel>
     */
    public List<FarmerMasterSyncModel> getListFarmereMasterDetails(String strQuery) {
        Cursor cursor = null;
        List<FarmerMasterSyncModel> farmerMasterSyncModels = new ArrayList<FarmerMasterSyncModel>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The cursor is already on its first row when handed to setAllSetters. With no
                    // rows, the empty list created above is returned.
                    farmerMasterSyncModels = GetDataFromDB.this.setAllSetters(FarmerMasterSyncModel.class, cursor);
                }
            }
        } catch (Exception ex) {
            PLog.e("GetDataFromDB", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return farmerMasterSyncModels;
    }
}
