package com.renrinex.pmc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.Districts;
import com.renrinex.pmc.model.Mandals;
import com.renrinex.pmc.model.PictureReportingData;
import com.renrinex.pmc.model.SDTV;
import com.renrinex.pmc.model.SendAckSdtv;
import com.renrinex.pmc.model.States;
import com.renrinex.pmc.model.Villages;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsertDataIntoDB {

    /**
     * One shared handler for the whole class. Every method that calls openDatabase calls
     * closeDatabase in its finally block, so each open is paired with a close even when an
     * exception escapes.
     */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

    /**
     * Doubles every single quote so the value stays inside a single-quoted SQL literal. A null
     * value goes through String.valueOf and becomes the four-letter text null, not SQL NULL.
     */
    private static String escapeLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    public static synchronized void insertSurveyActivityDetailsUpdate(List<AttributeModel> attributeModel, String segmentTypevalue, int activityMasterID, int isplanned, int isdone, int AssignmentId, int Segmentid, long TransId, int isTransactionDone,int activityAssignmentId, AssignmentActivityDetailsModel assignmentActivityDetailsModel, int packageId) throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {
                for (int i = 0; i < attributeModel.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("ActivitySegmentValue", segmentTypevalue);
                    values.put("ActivitySegmentId", Segmentid);
                    values.put("ActivityMasterId", activityMasterID);
                    values.put("AttributeId", attributeModel.get(i).getAttributeId());
                    values.put("attributeValue", attributeModel.get(i).getAttributeValue());
                    // userId and deviceID are read again for every row. A null from either getter
                    // makes toString throw and ends the whole loop.
                    values.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                    values.put("createddate", UtilDeclarations.getDateTime());
                    values.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                    values.put("updatedDate", UtilDeclarations.getDateTime());
                    values.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());
                    values.put("isPlanned", isplanned);
                    values.put("isDone", isdone);
                    values.put("TransId", TransId);
                    values.put("AssignmentId", AssignmentId);
                    values.put("isTransactionDone", isTransactionDone);
                    values.put("ActivityAssignmentId", activityAssignmentId);
                    values.put("ActivityAttributeId", attributeModel.get(i).getActivityAttributeId());
                    values.put("ActivityAssignmentId", activityAssignmentId);
                    values.put("isActive", 1);
                    values.put("PackageId", packageId);
                    // Schedule, person, location and contact fields are copied only for rows
                    // without a TransId. Concatenating with "" turns a null field into the text
                    // null.
                    if(TransId == 0)
                    {
                        values.put("StartDate", assignmentActivityDetailsModel.getStartDate()+"");
                        values.put("EndDate", assignmentActivityDetailsModel.getEndDate()+"");
                        values.put("Person1", assignmentActivityDetailsModel.getPerson1()+"");
                        values.put("Person2", assignmentActivityDetailsModel.getPerson2()+"");
                        values.put("Location1", assignmentActivityDetailsModel.getLocation1()+"");
                        values.put("Location2", assignmentActivityDetailsModel.getLocation2()+"");
                        values.put("ContactNumber", assignmentActivityDetailsModel.getContactNumber()+"");
                    }

                    // serverUpdatedStatus is set only for finished transactions. Otherwise the
                    // column keeps whatever the table gives it.
                    if(isTransactionDone == 1)
                    {
                        values.put("serverUpdatedStatus", "false");
                    }
                    // detailsID is the current maximum plus one, read again for every attribute
                    // after the previous row was inserted, so ids climb by one per row. For
                    // example, a maximum of 41 with two attributes gives 42 and 43. The method is
                    // synchronized so two callers in this class cannot read the same maximum.
                    int maxid = getRecordCount("SELECT max(detailsID) from pmcSurveyAssignmentActivityDetails");
                    attributeModel.get(i).setDetailsId(Math.round(maxid) + 1);
                    values.put("detailsID", attributeModel.get(i).getDetailsId());
                    long detailsReturnid = database.insert("pmcSurveyAssignmentActivityDetails", null, values);
                    Log.i("insertvalues", detailsReturnid + "");
                }
            }
        } catch (Exception e) {
            // Rethrown unchanged. The finally block still closes the database before the exception
            // reaches the caller.
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }

    }

    public static synchronized void UpdateAssignmentActivitiesCustomerDetails(String segmentTypevalue, int Segmentid, int activityAssignmentId, final long transId, String territoryID) throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {

                ContentValues values = new ContentValues();
                values.put("ActivityExecutionSegmentValue", segmentTypevalue);
                values.put("ActivityExecutionSegmentId", Segmentid);
                values.put("territoryId",territoryID);
                // A zero transId selects rows by ActivityAssignmentId, and any other value selects
                // by TransId. Every matching row is updated, and returnid is the number of rows
                // changed.
                long returnid = (transId == 0) ? database.update("pmcAssignmentActivityDetails", values, "ActivityAssignmentId = " + activityAssignmentId, null) :
                        database.update("pmcAssignmentActivityDetails", values, "TransId = " + transId, null);
                Log.i("updatevalues", returnid + "");

            }
        } catch (Exception e) {
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    public static synchronized void UpdateExpenseSubmitStatusDetails(final long activityAssignmentId, final long transId, int isExpensesSubmited) throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {

                ContentValues values = new ContentValues();
                values.put("isExpensesSubmited", isExpensesSubmited);
                // Same selection rule as the customer-details updates: by ActivityAssignmentId
                // when transId is 0, otherwise by TransId.
                long returnid = (transId == 0) ? database.update("pmcAssignmentActivityDetails", values, "ActivityAssignmentId = " + activityAssignmentId, null) :
                        database.update("pmcAssignmentActivityDetails", values, "TransId = " + transId, null);
                Log.i("updatevalues", returnid + "");

            }
        } catch (Exception e) {
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    public static synchronized void UpdateExpenseAssignmentActivitiesCustomerDetails(String segmentTypevalue, int Segmentid, int activityAssignmentId, final long transId, String territoryID) throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {

                ContentValues values = new ContentValues();
                values.put("ActivityExecutionSegmentValue", segmentTypevalue);
                values.put("ActivityExecutionSegmentId", Segmentid);
                values.put("territoryId",territoryID);
                long returnid = (transId == 0) ? database.update("pmcExpenseAssignmentActivityDetails", values, "ActivityAssignmentId = " + activityAssignmentId, null) :
                        database.update("pmcExpenseAssignmentActivityDetails", values, "TransId = " + transId, null);
                Log.i("updatevalues", returnid + "");

            }
        } catch (Exception e) {
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    public static synchronized void UpdateTSTAssignmentActivitiesCustomerDetails(String segmentTypevalue, int Segmentid, int activityAssignmentId, final long transId, String territoryID) throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {

                ContentValues values = new ContentValues();
                values.put("ActivityExecutionSegmentValue", segmentTypevalue);
                values.put("ActivityExecutionSegmentId", Segmentid);
                values.put("territoryId",territoryID);
                long returnid = (transId == 0) ? database.update("pmcTSTAssignmentActivityDetails", values,  "ActivityAssignmentId = " + activityAssignmentId, null) :
                        database.update("pmcTSTAssignmentActivityDetails", values, "TransId = " + transId, null);
                Log.i("updatevalues", returnid + "");

            }
        } catch (Exception e) {
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    public static synchronized void UpdateFBFAssignmentActivitiesCustomerDetails(String segmentTypevalue, int Segmentid, int activityAssignmentId, final long transId, String territoryID) throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {
                ContentValues values = new ContentValues();
                values.put("ActivityExecutionSegmentValue", segmentTypevalue);
                values.put("ActivityExecutionSegmentId", Segmentid);
                values.put("territoryId",territoryID);
                long returnid = (transId == 0) ? database.update("pmcFBFAssignmentActivityDetails", values,  "ActivityAssignmentId = " + activityAssignmentId, null) :
                        database.update("pmcFBFAssignmentActivityDetails", values, "TransId = " + transId, null);
                Log.i("updatevalues", returnid + "");
            }
        }
        catch (Exception e)
        {
            throw e;
        } finally
        {
            dbInstance.closeDatabase();
        }
    }

    public static synchronized void UpdateSurveyAssignmentActivitiesCustomerDetails(String segmentTypevalue, int Segmentid, int activityAssignmentId, final long transId, String territoryID) throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {

                ContentValues values = new ContentValues();
                values.put("ActivityExecutionSegmentValue", segmentTypevalue);
                values.put("ActivityExecutionSegmentId", Segmentid);
                values.put("territoryId",territoryID);
                long returnid = (transId == 0) ? database.update("pmcSurveyAssignmentActivityDetails", values,  "ActivityAssignmentId = " + activityAssignmentId, null) :
                        database.update("pmcSurveyAssignmentActivityDetails", values, "TransId = " + transId, null);
                Log.i("updatevalues", returnid + "");

            }
        } catch (Exception e) {
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Walks every row and keeps the value from the last one. It returns 0 when the query yields no
     * rows. This method is not synchronized, unlike the writers in this class.
     */
    public static int getMaxCount(String str) throws Exception {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            cursor = database.rawQuery(str, null);
            int Count = 0;
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    try {
                        // A row that fails to read is printed and skipped, and Count keeps the
                        // value from the previous row.
                        Count = cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
                return Count;
            } else
                return 0;
        } catch (Exception e) {
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
    }

    /**
     * INSERT OR REPLACE lets a row that conflicts on a key be overwritten instead of rejected.
     * ImageId is written unquoted, while every other column is a quoted text literal.
     */
    public static synchronized void insertPictureDetails(PictureReportingData pictureModel, Context mContext) throws Exception {

        try {
            // Text values have their single quotes doubled so they stay inside the SQL literals
            String str = "INSERT OR REPLACE INTO ActivityImageDetails (ImageId,AssignmentId, ActivityId, AttributeId,SubJect,Comments,Remarks,PicturePath,ResField1,pdaCreatedDate, ServerStatus,PDAID,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,ReferenceType,ReferenceID) values("
                    + pictureModel.getImageId() + ",'" + escapeLiteral(pictureModel.getAssignmentId()) + "','"
                    + escapeLiteral(pictureModel.getActivityId()) + "','" + escapeLiteral(pictureModel.getAttributeId()) + "','"
                    + escapeLiteral(pictureModel.getSubJect()) + "','"
                    + escapeLiteral(pictureModel.getComments()) + "','"
                    + escapeLiteral(pictureModel.getRemarks()) + "','" + escapeLiteral(pictureModel.getPicturePath()) + "','"
                    + escapeLiteral(pictureModel.getResField1()) + "','" + escapeLiteral(pictureModel.getPdaCreatedDate()) + "','" + escapeLiteral(pictureModel.getServerStatus()) + "','"
                    + escapeLiteral(pictureModel.getPDAID()) + "','" + escapeLiteral(pictureModel.getCreatedBy())
                    + "','" + escapeLiteral(pictureModel.getCreatedDate()) + "','" + escapeLiteral(pictureModel.getUpdatedBy()) + "','"
                    + escapeLiteral(pictureModel.getUpdatedDate()) + "','" + escapeLiteral(pictureModel.getReferenceType()) + "','" + escapeLiteral(pictureModel.getReferenceID()) + "')";

            GetDataFromDB.getInstance().executeRawQueryInDB(str);

        } catch (Exception e) {
            try {

                e.printStackTrace();

            } catch (Exception es) {
                throw es;
            }
        }

    }

    /**
     * Inserts the state, district, mandal and village master records into DB and returns the given acknowledgement.
     *
     * @param sdtv
     * @param ack
     * @throws Exception
     */
    public static synchronized SendAckSdtv insertDtdv(SDTV sdtv, SendAckSdtv ack) throws Exception {

        try {

            // A null sdtv skips every section, and the ack comes back untouched. The sections
            // always run in the order states, districts, mandals, villages.
            if (null != sdtv) {// null check

                //STATE MASTER
                if (null != sdtv.getStateList() && sdtv.getStateList().size() > 0) {//null check

                    // A failure while building or running the state queries is only logged. The
                    // district section still runs.
                    try {
                        ArrayList<String> queryList = new ArrayList<>();
                        ArrayList<String> idLst = new ArrayList<>();
                        // Rows are built from the last list element to the first. idLst is filled
                        // in the same order, so each id sits at the same index as its query.
                        for (int i = sdtv.getStateList().size() - 1; i >= 0; i--) {
                            States stateDetails = (States) sdtv.getStateList().get(i);
                            queryList.add("Insert or replace into  StateMaster (StateId,StateName,StateShortCode,ETLCode,IsActive) values('"
                                    + escapeLiteral(stateDetails.getStateId()) + "','" + escapeLiteral(stateDetails.getStateName()) + "','"
                                    + escapeLiteral(stateDetails.getStateShortCode()) + "','" + escapeLiteral(stateDetails.getETLCode()) + "','"
                                    + escapeLiteral(stateDetails.getIsActive()) + "')");
                            idLst.add(Integer.toString(stateDetails.getStateId()));
                        }
                        //Insertion
                        GetDataFromDB.getInstance().executeRawQueryListInDB(queryList, ack.getAckList().getStateIds(), idLst, "StateMaster");
                    } catch (Exception e) {
                        PLog.e("Insertion Error : ", e);
                    }
                }

                //DISTRICT MASTER
                if (null != sdtv.getDistrictList() && sdtv.getDistrictList().size() > 0) {//null check
                    try {
                        ArrayList<String> queryList = new ArrayList<>();
                        ArrayList<String> idLst = new ArrayList<>();

                        for (int i = sdtv.getDistrictList().size() - 1; i >= 0; i--) {
                            Districts districtDetails = (Districts) sdtv.getDistrictList().get(i);
                            queryList.add("Insert or replace into  DistrictMaster (DistrictId,DistrictName,DistrictShortCode,StateId,Pincode,ETLCode,IsActive) values('"
                                    + escapeLiteral(districtDetails.getDistrictId()) + "','" + escapeLiteral(districtDetails.getDistrictName()) + "','"
                                    + escapeLiteral(districtDetails.getDistrictShortCode()) + "','" + escapeLiteral(districtDetails.getStateId()) + "','"
                                    + escapeLiteral(districtDetails.getPincode()) + "','" + escapeLiteral(districtDetails.getETLCode()) + "','"
                                    + escapeLiteral(districtDetails.getIsActive()) + "')");
                            idLst.add(Integer.toString(districtDetails.getDistrictId()));
                        }
                        //Insertion
                        GetDataFromDB.getInstance().executeRawQueryListInDB(queryList, ack.getAckList().getDistrictIds(), idLst, "DistrictMaster");
                    } catch (Exception e) {
                        PLog.e("Insertion Error : ", e);
                    }
                }

                //MANDAL MASTER
                if (null != sdtv.getMandalList() && sdtv.getMandalList().size() > 0) {//null check
                    ArrayList<String> queryList = new ArrayList<>();
                    ArrayList<String> idLst = new ArrayList<>();
                    for (int i = sdtv.getMandalList().size() - 1; i >= 0; i--) {
                        Mandals mandalDetails = (Mandals) sdtv.getMandalList().get(i);
                        // MandalId is written unquoted, so it goes in as a numeric literal. The
                        // other ids in this method are quoted text.
                        queryList.add("Insert or replace into MandalMaster(MandalId, MandalName,Mandalshortcode,Districtid,Pincode,ETLCode,IsActive)values ("
                                + mandalDetails.getMandalId() + ",'" + escapeLiteral(mandalDetails.getMandalName()) + "','"
                                + escapeLiteral(mandalDetails.getMandalshortcode()) + "','" + escapeLiteral(mandalDetails.getDistrictid()) + "','"
                                + escapeLiteral(mandalDetails.getPincode()) + "','" + escapeLiteral(mandalDetails.getETLCode()) + "','" + escapeLiteral(mandalDetails.isActive())
                                + "')");
                        idLst.add("" + mandalDetails.getMandalId());
                    }
                    //Insertion
                    GetDataFromDB.getInstance().executeRawQueryListInDB(queryList, ack.getAckList().getMandalIds(), idLst, "MandalMaster");
                }

                //VILLAGE MASTER
                if (null != sdtv.getVillageList() && sdtv.getVillageList().size() > 0) {//null check
                    try {
                        ArrayList<String> queryList = new ArrayList<>();
                        ArrayList<String> idLst = new ArrayList<>();

                        for (int i = sdtv.getVillageList().size() - 1; i >= 0; i--) {
                            Villages villageDetails = (Villages) sdtv.getVillageList().get(i);

                            queryList.add("Insert or replace into  VillageMaster (VillageID,VillageName,MandalID,IsActive,PinCode) values('"
                                    + escapeLiteral(villageDetails.getVillageID()) + "','" + escapeLiteral(villageDetails.getVillageName()) + "','"
                                    + escapeLiteral(villageDetails.getMandalID()) + "','" + escapeLiteral(villageDetails.isActive()) + "','"
                                    + escapeLiteral(villageDetails.getPinCode()) + "')");

                            idLst.add(Integer.toString(villageDetails.getVillageID()));
                        }

                        //Insertion
                        GetDataFromDB.getInstance().executeRawQueryListInDB(queryList, ack.getAckList().getVillageIds(), idLst, "VillageMaster");
                    } catch (Exception e) {

                        PLog.e("Insertion Error : ", e);

                    }
                }
            }//null check
        } catch (Exception es) {
            throw es;
        }
        return ack;
    }

    public static synchronized void UpdateImageServerStatus(final long cameraID) throws Exception {


        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {
                ContentValues values = new ContentValues();
                values.put("ServerStatus", "false");
                // A cameraID of 0 updates nothing and logs 0.
                long returnid = cameraID!= 0 ? database.update("ActivityImageDetails", values, "ImageId = " + cameraID, null) : 0;
                Log.i("updatevalues", returnid + "");
            }
        } catch (Exception e) {
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    public static synchronized void UpdateVideoServerStatus(final long cameraID) throws Exception {


        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {
                ContentValues values = new ContentValues();
                // Video rows get an empty ServerStatus, while images get the text false.
                values.put("ServerStatus", "");
                long returnid = cameraID!= 0 ? database.update("ActivityImageDetails", values, "ImageId = " + cameraID, null) : 0;
                Log.i("updatevalues", returnid + "");
            }
        } catch (Exception e) {
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    /**
     * Each map becomes one INSERT, and every value is written as a quoted text literal. Keys are
     * used as column names exactly as given. Null values are stored as the text null.
     */
    public static synchronized void insertData(String tableName, List<HashMap> listData) {

        // A failing row stops the remaining rows
        try {
            for (int index = 0; index < listData.size(); index++) {
                // The entry set is copied once so the column list and the value list are built in
                // the same iteration order. That order is whatever the HashMap yields.
                List list = new ArrayList(listData.get(index).entrySet());
                String query = "insert into " + tableName;
                StringBuffer columns = new StringBuffer();
                StringBuffer values = new StringBuffer();
                for (Object obj : list) {
                    Map.Entry entry = (Map.Entry) obj;
                    columns.append(entry.getKey());
                    columns.append(",");
                    values.append("'");
                    values.append(String.valueOf(entry.getValue()).replace("'", "''"));
                    values.append("'");
                    values.append(",");
                }
                // An empty map leaves both buffers empty, so deleteCharAt(-1) throws. The catch
                // below then skips that row and every row after it.
                columns.deleteCharAt(columns.length() - 1);
                values.deleteCharAt(values.length() - 1);
                columns = new StringBuffer("(").append(columns.toString()).append(")");
                values = new StringBuffer("(").append(values.toString()).append(")");
                query = query + columns + "values" + values;
                GetDataFromDB.getInstance().executeRawQueryInDB(query);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Not synchronized, unlike most writers here. It still opens and closes the shared database
     * handle itself.
     */
    public static void insertLog4Trace(String screenName, String serverMethodName, String status,
                                       String param1, String param2,boolean insertHeader) throws Exception {

        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {
                ContentValues values = new ContentValues();

                // pdaId comes from the database as text. A missing or non-numeric value makes
                // parseInt throw, and that propagates to the caller.
                String pdaId=GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getPdaId());

                values.put("UserId", Integer.parseInt((GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getUseridFoeUserDetails(Integer.parseInt(pdaId))))));
                values.put("PdaId", Integer.parseInt(pdaId));
                values.put("CreatedDate", UtilDeclarations.getDateTime());
                values.put("ScreenName", screenName);
                values.put("Action", param2);
                // The cast picks the String overload of put, so ActivityID is stored as SQL NULL.
                // Without the cast the call would be ambiguous and would not compile.
                values.put("ActivityID", (String) null);
                values.put("serverUpdateStatus", "false");

                database.insert("Log4Trace", null, values);
            }
        } catch (Exception es) {
            throw es;
        } finally {

            dbInstance.closeDatabase();
        }
    }

    public static synchronized void insertProfileImage(String ImgValue) throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {

                ContentValues values = new ContentValues();
                values.put("itemKey", "ProfileImage");
                values.put("itemType", "Picture");
                values.put("itemValue", ImgValue);
                values.put("createdBy", Integer.parseInt(ConstantsPMC.getInstance().getUserId().toString()));
                values.put("createdDate", UtilDeclarations.getDateTime());
                values.put("updatedBy", Integer.parseInt(ConstantsPMC.getInstance().getUserId().toString()));
                values.put("updatedDate", UtilDeclarations.getDateTime());
                // isActive is stored as the text false, not as 0.
                values.put("isActive", "false");

                // ConfigurableLookup holds at most one ProfileImage row through this method. An
                // existing row is updated in place, otherwise a new one is inserted.
                boolean imageExists = GetDataFromDB.getInstance().getIsRecordExists("SELECT itemvalue from ConfigurableLookup where itemKey='ProfileImage'");

                if (imageExists) {
                    Log.e("Image","ProfileImg updated");
                    database.update("ConfigurableLookup", values, "itemKey ='ProfileImage'" , null);
                }else {
                    Log.e("Image","ProfileImg inserted");
                    database.insert("ConfigurableLookup" , null, values);
                }

            }
        } catch (Exception e) {
            throw e;
        } finally {

            dbInstance.closeDatabase();
        }
    }

    /**
     * Every call inserts a new header row. Nothing here checks whether one already exists for the
     * day.
     */
    public static void insertFirstDayFOTrackerHeader() throws Exception {
        try {
            SQLiteDatabase database = dbInstance.openDatabase();
            if (database != null) {
                ContentValues values = new ContentValues();

                String pdaId=GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getPdaId());

                // The user is looked up through the device id, so both lookups must return numeric
                // text or parseInt throws.
                values.put("UserId", Integer.parseInt((GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getUseridFoeUserDetails(Integer.parseInt(pdaId))))));
                values.put("PdaId", Integer.parseInt(pdaId));
                values.put("StartDate", UtilDeclarations.getDateTime());
                values.put("CreatedDate", UtilDeclarations.getDateTime());
                values.put("UpdatedDate", UtilDeclarations.getDateTime());
                values.put("IsProcessed", 0);

                database.insert("FoTrackerHeader", null, values);
            }
        } catch (Exception es) {
            throw es;
        } finally {

            dbInstance.closeDatabase();
        }
    }
}
