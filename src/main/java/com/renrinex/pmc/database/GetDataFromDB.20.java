package com.renrinex.pmc.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateFormat;

import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.attendance.AttendanceItem;
import com.renrinex.pmc.model.NotifyAssignDisplayModel;
import com.renrinex.pmc.model.RulesConfig;
import com.renrinex.pmc.model.TerritoryMaster;
import com.renrinex.pmc.model.TerritotyDealerMaster;
import com.renrinex.pmc.model.TerritotyFarmerMaster;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.PLog;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetDataFromDB {
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
    /**
     * Shared by every method and overwritten on each call. Each method pairs openDatabase with
     * closeDatabase in its finally block, so any new method here must keep that pairing.
     */
    private static SQLiteDatabase sqliteDatabase;

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called,
     * before returning value
     */
    public boolean getIsRecordExists(final String sqlSelectQuery)
            throws Exception {
        // Unlike the other readers, exceptions from the query reach the caller here. The finally
        // block still closes the cursor and the database first.
        Cursor cursor = null;
        boolean isRecordExists = false;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            // Becomes true as soon as the query yields at least one row; walking the remaining
            // rows changes nothing.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        isRecordExists = true;
                    } while (cursor.moveToNext());
                }
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return isRecordExists;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called,
     * before returning value
     */
    public boolean isAssignmentTransactionDoneDetail(
            final String sqlSelectQuery) {
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // Returning inside try still runs the finally block, so the cursor and
                        // database get closed. Any exception is swallowed and gives false.
                        return true;
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return false;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called,
     * before returning value
     */
    public int getTrainingORLive() {
        // -1 means there is no isTrainingORLive row or the read failed. Otherwise this holds the
        // stored itemValue read as an int.
        int trainingORLive = -1;
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            if (sqliteDatabase != null) {
                cursor = sqliteDatabase.rawQuery(
                        "SELECT itemValue from ConfigurableLookup where itemKey='isTrainingORLive'",
                        null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        trainingORLive = cursor.getInt(0);
                        PLog.i("GetDataFromDB",
                                "Live Or training flag is :" + trainingORLive);
                    }
                }
            }

        } catch (Exception e) {
            PLog.e("GetDataFromDB", e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return trainingORLive;
    }


    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called,
     * before returning value
     */
    public List<TerritoryMaster> getTerritoryDetails(
            final String sqlSelectQuery) {
        List<TerritoryMaster> territoryList = new ArrayList<TerritoryMaster>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // A row that fails to map is logged and skipped, and the other rows are
                        // still returned. An empty or failed query gives an empty list, never
                        // null.
                        try {
                            TerritoryMaster model = new TerritoryMaster();
                            // Columns are read by position, so the SELECT must list territory id,
                            // name, region id and active flag in this order.
                            model.setTerritoryId(cursor
                                    .getInt(ConstantDeclarations.Enumaration.mRequestType0
                                            .value()));
                            model.setTerritoryName(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType1
                                            .value()));
                            model.setRegionId(cursor
                                    .getInt(ConstantDeclarations.Enumaration.mRequestType2
                                            .value()));
                            model.setIsActive(cursor
                                    .getInt(ConstantDeclarations.Enumaration.mRequestType3
                                            .value()));

                            territoryList.add(model);

                        } catch (Exception e) {
                            PLog.e("FarmerCropMapping", e, 0);
                        }
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            PLog.e("Farmer Crop Mapping details", e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return territoryList;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called before
     * returning value
     */
    public NotifyAssignDisplayModel getNotifyAssignDetails(
            final String sqlSelectQuery) {
        Cursor cursor = null;

        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {

                            NotifyAssignDisplayModel displayAssignNotifyModel = new NotifyAssignDisplayModel();

                            displayAssignNotifyModel
                                    .setActivityMasterName(cursor
                                            .getString(ConstantDeclarations.Enumaration.mRequestType0
                                                    .value()));
                            displayAssignNotifyModel.setPackageName(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType1
                                            .value()));
                            displayAssignNotifyModel
                                    .setActivityAssignmentId(cursor
                                            .getString(ConstantDeclarations.Enumaration.mRequestType2
                                                    .value()));
                            displayAssignNotifyModel
                                    .setActivitySegmentName(cursor
                                            .getString(ConstantDeclarations.Enumaration.mRequestType3
                                                    .value()));
                            // Returns the first row that maps without error. Later rows are
                            // reached only when mapping an earlier one throws. Gives null when
                            // there are no rows or the query fails.
                            return displayAssignNotifyModel;

                        } catch (Exception e) {
                            PLog.e("NotifyAssignmentDet", e, 0);
                        }
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            PLog.e("NotifyAssignmentDet", e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return null;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called before
     * returning value
     */
    public List<RulesConfig> getRulesConfigurations(
            final String sqlSelectQuery) {
        List<RulesConfig> rulesConfigList = new ArrayList<RulesConfig>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // A row that fails to map is logged and skipped. An empty or failed query
                        // gives an empty list, never null.
                        try {
                            RulesConfig model = new RulesConfig();
                            // Read by position, so the SELECT must return the rule, attribute id
                            // and vAttrId columns in this order.
                            model.setRule(cursor
                                    .getInt(ConstantDeclarations.Enumaration.mRequestType0
                                            .value()));
                            model.setAttributeId(cursor
                                    .getInt(ConstantDeclarations.Enumaration.mRequestType1
                                            .value()));
                            model.setvAttrId(cursor
                                    .getInt(ConstantDeclarations.Enumaration.mRequestType2
                                            .value()));

                            rulesConfigList.add(model);

                        } catch (Exception e) {
                            PLog.e("NotifyAssignmentDet", e, 0);
                        }
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            PLog.e("NotifyAssignmentDet", e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return rulesConfigList;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called before
     * returning value
     */
    public int checkIfTableIsEmptyOrNot() {
        Boolean flag = false;
        // Callers also see 0 after any exception below, so 0 does not by itself prove a closed
        // EndDate.
        int return_value = 0;
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();

            cursor = sqliteDatabase.rawQuery(
                    "Select * from FoTrackerHeader Order By TrackId DESC Limit 1",
                    null);
            // Result codes are 1 when FoTrackerHeader has no rows, and 2 when the newest row by
            // TrackId has an empty EndDate. They are 0 when that EndDate is non-empty or when the
            // query fails. A NULL EndDate makes equals throw, and the catch then leaves 0.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                String endDate = cursor.getString(cursor
                        .getColumnIndexOrThrow("EndDate"));
                if (endDate.equals("")) {
                    return_value = 2;
                }
            } else {
                return_value = 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return return_value;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called before
     * returning value
     */
    public String getDayFromDB() {
        Cursor cursor = null;
        String cursor_value = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(
                    "Select * from FoTrackerHeader Order By TrackId DESC Limit 1",
                    null);
            // cursor_value stays null when the table has no rows or the read fails, and the parse
            // below then receives null.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    cursor_value = cursor.getString(cursor
                            .getColumnIndexOrThrow("StartDate"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        // This runs after the database is closed and works only on the StartDate string copied out
        // above. The stored value must match this pattern. DateFormat then keeps only the day of
        // month as two digits, so day 5 gives "05".
        SimpleDateFormat curFormater = new SimpleDateFormat(
                "MMM dd yyyy HH:mm:ss.sss");
        Date dateObj = null;
        try {
            dateObj = curFormater.parse(cursor_value);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return String.valueOf(DateFormat.format("dd", dateObj));
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called before
     * returning value
     */
    public boolean checkIfEndDateIsEmpty() {
        Boolean flag = false;
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(
                    "Select * from FoTrackerHeader Order By TrackId DESC Limit 1",
                    null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Gives true only when the newest row by TrackId has an empty EndDate. No
                    // rows, a non-empty EndDate, a NULL EndDate (caught below) and query errors
                    // all give false.
                    String endDate = cursor.getString(cursor
                            .getColumnIndexOrThrow("EndDate"));
                    if (endDate.equals("")) {
                        flag = true;
                    }
                }
            } 
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return flag;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called before
     * returning value
     */
    public TerritotyFarmerMaster getTerritoryFarmereDetails(
            final String sqlSelectQuery) {
        // One model is filled in place for every row, so with several rows the last row's values
        // win. With no rows, an unfilled model comes back, never null.
        TerritotyFarmerMaster model = new TerritotyFarmerMaster();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            // Read by position, so the SELECT must return farmer id, name, mobile,
                            // territory and village in this order.
                            model.setFarmerID(cursor
                                    .getInt(ConstantDeclarations.Enumaration.mRequestType0
                                            .value()));
                            // Name and mobile are stored encrypted and decrypted here, while
                            // territory and village are read as stored. If a decrypt throws,
                            // setters already run for that row keep their values and the rest keep
                            // the previous row's or the defaults.
                            model.setFarmerName(Encryption
                                    .decrypt(cursor
                                            .getString(ConstantDeclarations.Enumaration.mRequestType1
                                                    .value())));
                            model.setMobile(Encryption.decrypt(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType2
                                            .value())));
                            model.setTerritory(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType3
                                            .value()));
                            model.setVillage(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType4
                                            .value()));

                        } catch (Exception e) {
                            PLog.e(
                                    "Getting Territoty Faremer details :: ", e);
                        }
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            PLog.e("Getting Territoty Faremer details :: ", e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return model;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called before
     * returning value
     */
    public TerritotyFarmerMaster getSearchFarmereDetails(
            final String sqlSelectQuery) {
        // One model is filled in place for every row, so the last row wins. With no rows, an
        // unfilled model is returned, never null. This differs from the territory reader only by
        // the extra RespondentNo column.
        TerritotyFarmerMaster model = new TerritotyFarmerMaster();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            // Read by position, so the SELECT must return farmer id, name, mobile,
                            // territory, village and respondent number in this order.
                            model.setFarmerID(cursor
                                    .getInt(ConstantDeclarations.Enumaration.mRequestType0
                                            .value()));
                            model.setFarmerName(Encryption
                                    .decrypt(cursor
                                            .getString(ConstantDeclarations.Enumaration.mRequestType1
                                                    .value())));
                            model.setMobile(Encryption.decrypt(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType2
                                            .value())));
                            model.setTerritory(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType3
                                            .value()));
                            model.setVillage(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType4
                                            .value()));
                            model.setRespondentNo(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType5
                                            .value()));

                        } catch (Exception e) {
                            PLog.e(
                                    "Getting Territoty Faremer details :: ", e);
                        }
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            PLog.e("Getting Territoty Faremer details :: ", e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return model;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called before
     * returning value
     */
    public TerritotyDealerMaster getTerritoryDealerDetails(
            final String sqlSelectQuery) {
        // One model is reused across rows, so the last row's values win. With no rows, an unfilled
        // model is returned, never null.
        TerritotyDealerMaster model = new TerritotyDealerMaster();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            // Read by position, so the SELECT must return contact id, shop name,
                            // mobile, territory and village in this order.
                            model.setContactId(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType0
                                            .value()));
                            // Shop name and mobile number are decrypted; contact id, territory and
                            // village are read as stored.
                            model.setRetailerShopName(Encryption
                                    .decrypt(cursor
                                            .getString(ConstantDeclarations.Enumaration.mRequestType1
                                                    .value())));
                            model.setMobileNumber(Encryption.decrypt(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType2
                                            .value())));
                            model.setTerritory(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType3
                                            .value()));
                            model.setVillage(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType4
                                            .value()));

                        } catch (Exception e) {
                            PLog.e("Getting Territoty Dealer details :: ", e);
                        }
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            PLog.e("Getting Territoty Dealer details :: ", e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return model;
    }

    /**
     * make sure database is closed at the end of the transaction
     * 
     */
    public void loadFarmerMaster(Context context) {

        final String sqlSelectQuery = "SELECT * from FarmerMaster";

        ((PMCApplication) context.getApplicationContext()).farmersList = new ArrayList<Map<String, String>>();
        Cursor cursor = null;
        try {

            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnCount = cursor.getColumnCount();
                    do {
                        String value = null;
                        String columnName;
                        Map<String, String> map = new HashMap<String, String>();
                        for (int i = 0; i < columnCount; i++) {

                            value = cursor.getString(i);
                            columnName = cursor.getColumnName(i);
                            // Matching is by substring, so any column whose name contains Mobile,
                            // FarmerName or Landline is decrypted, not only those exact names.
                            if (columnName.contains("Mobile")
                                    || columnName.contains("FarmerName")
                                    || columnName.contains("Landline")) {
                                value = Encryption.decrypt(value);
                            }

                            // Each row map is keyed by column name. If the query returns two
                            // columns with the same name, the later one overwrites the earlier.
                            map.put(columnName, value);
                        }

                        ((PMCApplication) context.getApplicationContext()).farmersList
                                .add(map);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            PLog.e("GetDataFromDB", e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

    }

    /**
     * Returns the DetailCount column of the last row of the query result.
     */
    public int getAttendanceDetailsForDate(final String sqlSelectQuery) {
        Cursor cursor = null;
        int count = 0;
        try {
            sqliteDatabase = dbInstance.openDatabase();

            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Overwritten on every row, so only the last row's DetailCount survives.
                        // Gives 0 when there are no rows or an error occurs.
                        count = cursor.getInt(cursor.getColumnIndex("DetailCount"));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            PLog.e("GetDataFromDB", e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return count;
    }


    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called, before
     * returning value
     */
    public HashMap<String, List<AttendanceItem>> getApprovalsList(final String sqlSelectQuery, boolean isGroupedByName) {
        HashMap<String, List<AttendanceItem>> approvalItems = new HashMap<>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            // A fresh list is made for every row but is stored only when its key
                            // is new; otherwise the row joins the existing group.
                            List<AttendanceItem> approvalList = new ArrayList<>();
                            AttendanceItem model = new AttendanceItem();

                            model.setTransID(cursor.getString(cursor.getColumnIndex("TransId")));
                            model.setTitle(cursor.getString(cursor.getColumnIndex("FOUserName")));
                            model.setDate(cursor.getString(cursor.getColumnIndex("AttendanceDate")));
                            model.setDistance(cursor.getString(cursor.getColumnIndex("FoTravel")));
                            model.setNighthalt(cursor.getString(cursor.getColumnIndex("FoNightHalt")));

                            // Rows are grouped by FOUserName when isGroupedByName is true and by
                            // AttendanceDate otherwise. HashMap keeps no key order, but rows
                            // inside each group stay in query order.
                            String key = isGroupedByName ? model.getTitle(): model.getDate();


                            if (approvalItems.containsKey(key)) {
                                approvalItems.get(key).add(model);
                            } else {
                                approvalList.add(model);
                                approvalItems.put(key, approvalList);
                            }


                        } catch (Exception e) {
                            PLog.e("NotifyAssignmentDet", e, 0);
                        }
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            PLog.e("NotifyAssignmentDet", e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return approvalItems;
    }


}
