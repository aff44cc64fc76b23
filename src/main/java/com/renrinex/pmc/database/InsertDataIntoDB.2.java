package com.renrinex.pmc.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.model.FOPendingStatus;
import com.renrinex.pmc.model.GetUserDetailsModel;
import com.renrinex.pmc.model.PmcRetailersModel;
import com.renrinex.pmc.model.SendAckList;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.util.ArrayList;
import java.util.List;

public class InsertDataIntoDB {
    /* Objects */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();


    /**
     * Inserts the assign pending counts into local db and removes the rows that existed before
     */
    public static synchronized void insertAssignFarmerActivityPendingCountDetails(List<FOPendingStatus> pendingStatuses) throws Exception {
        try {

            // This must run before any insert, so that the cutoff covers only the rows that
            // already existed.
            String queryForMaxPendingID = "select Max(pendingid) from pmcAssignPendingCounts";
            String pendingID = GetDataFromDB.getInstance().getStringValue(queryForMaxPendingID);

            // Each insert opens and closes the database on its own, with no transaction. If one
            // fails, the rows inserted so far stay and the old rows are not deleted.
            for (int i = 0; i < pendingStatuses.size(); i++) {
                String insertQuery = "INSERT INTO pmcAssignPendingCounts(fopdaid ,farmerpendingcount ,activitypendingcount) VALUES(?,?,?)";
                executeInDB(insertQuery, new Object[]{
                        String.valueOf(pendingStatuses.get(i).getFOPDAID()),
                        String.valueOf(pendingStatuses.get(i).getFarmerPendingCount()),
                        String.valueOf(pendingStatuses.get(i).getActivityPendingCount())});
            }

            // Removes only rows whose pendingid is at most the maximum read before the inserts.
            // Rows written above survive as long as their pendingid is greater. Moving the max
            // query after the loop would delete the new rows too.
            String deleteQueryForAssignPending = "delete from pmcAssignPendingCounts where pendingid <=" + pendingID;
            GetDataFromDB.getInstance().executeRawQueryInDB(deleteQueryForAssignPending);

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Executes the given statement with its bind arguments on the local db
     */
    private static void executeInDB(String sql, Object[] bindArgs) throws Exception {
        try {
            // Every call opens and closes the database. The close sits in finally, so a failing
            // statement still releases it.
            SQLiteDatabase database = dbInstance.openDatabase();
            database.execSQL(sql, bindArgs);
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Inserts one assign pending count record into local db
     */
    public static synchronized void insertAssignPendingDetails(int fopdaID, int activityPendingCount, int farmerPendingCount) throws Exception {
        try {
            // The ints are written as quoted literals, so they are stored in the same string form
            // as the bound values above.
            String insertQuery = "INSERT INTO pmcAssignPendingCounts(fopdaid, farmerpendingcount, activitypendingcount) values('" + fopdaID + "','" +
                    farmerPendingCount + "','" + activityPendingCount + "')";
            GetDataFromDB.getInstance().executeRawQueryInDB(insertQuery);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * This method returns the Record Count/Get count for the particular  query
     *
     * @param query string
     * @return count
     */
    public static int getRecordCount(String query) throws Exception {
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = dbInstance.openDatabase().rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    try {
                        // Across all rows, count ends up holding the value from the last row. A
                        // row whose value cannot be read keeps the previous count, and an empty
                        // result returns 0.
                        count = cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value());
                    } catch (Exception e) {
                        // unreadable value: keep the previous count
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();

        }
        return count;
    }

    /**
     * Method to insert UserDetails into pmcUserDetails table
     *
     * @param model   user details
     * @param version value stored in the mobile column
     */
    public static synchronized void insertUserDetails(GetUserDetailsModel model, String version) throws Exception {
        try {
            // lineId is fixed to 1 and pdauser to '1' in the SQL, so only 15 values are bound.
            // Their order must match the remaining columns exactly.
            String sql = "INSERT INTO pmcUserDetails(lineId, userId, userName, password, firstName, mobile,pdauser ,pdaID,active,createdBy,createdDate,updatedBy,updatedDate,city,roleid,address3,NotificationStatus) values" +
                    "(1,?,?,?,?,?,'1',?,?,?,?,?,?,?,?,?,?)";
            executeInDB(sql, new Object[]{
                    model.getUserid(),
                    String.valueOf(model.getUsername()),
                    String.valueOf(model.getPassword()),
                    String.valueOf(model.getFirstName()),
                    String.valueOf(version),
                    String.valueOf(model.getDeviceid()),
                    String.valueOf(model.getActive()),
                    model.getUserid(),
                    String.valueOf(UtilDeclarations.getDateTime()),
                    model.getUserid(),
                    String.valueOf(UtilDeclarations.getDateTime()),
                    String.valueOf(model.getTerritoryID()),
                    String.valueOf(model.getUserType()),
                    String.valueOf(model.getGeoDisplayName()),
                    String.valueOf(model.getNotificationStatus())});
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Method to Update UserDetails into pmcUserDetails table
     *
     * @param model   user details
     * @param version value stored in the mobile column
     */
    public static synchronized void UpdateUserDetails(GetUserDetailsModel model, String version) throws Exception {
        try {
            ContentValues values = new ContentValues();
            // A non-numeric user id or user type throws here, before the database is opened, and
            // reaches the caller through the rethrow.
            values.put("userId", Integer.valueOf(model.getUserid()));
            values.put("userName", model.getUsername());
            values.put("password", model.getPassword());
            values.put("firstName", model.getFirstName());
            values.put("mobile", version);
            values.put("pdauser", 1);// 1-true,0-false;
            values.put("pdaID", model.getDeviceid());
            values.put("active", model.getActive());
            values.put("createdBy", Integer.valueOf(model.getUserid()));
            values.put("updatedBy", Integer.valueOf(model.getUserid()));
            values.put("updatedDate", UtilDeclarations.getDateTime());
            values.put("city", model.getTerritoryID());
            values.put("roleid", Integer.valueOf(model.getUserType()));
            values.put("address3", model.getGeoDisplayName());
            SQLiteDatabase database = null;
            try {
                database = dbInstance.openDatabase();
                if (database != null) {
                    // The update is matched on pdaID. When no row matches, the same values are
                    // inserted. On that path createdDate, lineId and NotificationStatus are not in
                    // the values, so they take the table's defaults.
                    long status = database.update("pmcUserDetails", values, "pdaID = ?", new String[]{String.valueOf(model.getDeviceid())});
                    Log.d("Log", "insertuserDetails: " + status);
                    if (status == 0) {
                        database.insert("pmcUserDetails", null, values);
                    }
                }
            } catch (Exception e) {
                try {
                    database.rawQuery(Queries.getInstance().insertIntoSyncErrorLog("UserId", model.getDeviceid() + "", "pmcFarmerActivityDetails", e, "jkddh", "pmcFarmerActivityDetails"), null);
                } catch (Exception e1) {
                    PLog.e("Insertion Error : ", e);
                }
                PLog.e("Insertion Error : ", e);
            } finally {
                dbInstance.closeDatabase();
            }
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Method to insert Retailer details into sqlite db
     *
     * @param retailerModelList retailers to insert
     * @param ackList           acknowledgement list that receives the inserted contact ids
     * @return the given acknowledgement list
     */
    public static synchronized SendAckList insertRetailerList(List<PmcRetailersModel> retailerModelList, SendAckList ackList) throws Exception {
        try {
            List<String> buffer = new ArrayList<String>();
            // The list is walked from last to first. Where two entries conflict on a unique
            // column, the "insert or replace" keeps the one earlier in the list, because it is
            // written last.
            int i = retailerModelList.size() - 1;
            while (i >= 0) {
                PmcRetailersModel retailerModel = retailerModelList.get(i);
                String insertQuery =
                        "Insert or replace into pmcRetailers(contactId,contactName,stateId,districtId,mandalId,villageId,mobileNumber,retailerShopName,marketName,contactCode,pType,longitude,latitude,pdaid,retailerCode,serverUpdatedStatus,createdBy,createdDate,updatedBy,updatedDate"
                                + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'true',?,?,?,?)";
                Object[] bindArgs = new Object[]{
                        String.valueOf(retailerModel.getContactId()),
                        String.valueOf(retailerModel.getContactName()),
                        String.valueOf(retailerModel.getStateId()),
                        String.valueOf(retailerModel.getDistrictId()),
                        String.valueOf(retailerModel.getMandalId()),
                        String.valueOf(retailerModel.getVillageId()),
                        String.valueOf(retailerModel.getMobileNumber()),
                        String.valueOf(retailerModel.getRetailerShopName()),
                        String.valueOf(retailerModel.getMarketName()),
                        String.valueOf(retailerModel.getContactCode()),
                        String.valueOf(retailerModel.getpType()),
                        String.valueOf(retailerModel.getLongitude()),
                        String.valueOf(retailerModel.getLatitude()),
                        ConstantsPMC.getInstance().getDeviceID().toString(),
                        String.valueOf(retailerModel.getRetailercode()),
                        ConstantsPMC.getInstance().getUserId().toString(),
                        String.valueOf(UtilDeclarations.getDateTime()),
                        ConstantsPMC.getInstance().getUserId().toString(),
                        String.valueOf(UtilDeclarations.getDateTime())};
                try {
                    executeInDB(insertQuery, bindArgs);
                    // A contactId is added only after its row is written, so failed rows are never
                    // acknowledged. The buffer holds the ids in reverse list order.
                    buffer.add(retailerModel.getContactId());
                } catch (Exception e) {
                    try {
                        GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance()
                                .insertIntoSyncErrorLog("contactId", retailerModel.getContactId() + "",
                                        "pmcRetailers", e, insertQuery, "Retailer Sync"));
                    } catch (Exception e1) {
                        PLog.e("Insertion Error : ", e);
                    }
                    PLog.e("Insertion Error : ", e);
                }
                i--;
            }
            // The retailer ack list is set even when the input is empty or every row failed; in
            // that case it is an empty list.
            ackList.getAckList().setPmcRetailers(buffer);
            return ackList;
        } catch (Exception e) {
            throw e;
        }
    }


}
