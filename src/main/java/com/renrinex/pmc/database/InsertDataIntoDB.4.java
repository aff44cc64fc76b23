package com.renrinex.pmc.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.model.FarmerDetails;
import com.renrinex.pmc.model.GetUserDetailsModel;
import com.renrinex.pmc.model.UserRoleMapping;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.UtilDeclarations;

public class InsertDataIntoDB {

    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

    public synchronized static void insertFarmerRecordSave(FarmerDetails farmerDetails) throws Exception {
        try {
            String queryString = "Insert or replace into pmcFarmerDetails (farmerId, farmerName,surName,fatherName,mobile,landline,coNumber,pinCode,landMark,latitude,longitude,emailAddress,education,annualHouseholdIncome,noofFamilyMembers,respondentNo,stateName,districtName,mandalName,villageName,respondentName,gender,segment,acreagesOwned,leasedIn,leasedOut,cultivated,retailerId,serverUpdatedStatus,createdBy,createdDate,updatedBy,updatedDate,isVisited,pdaId,villageId,visitDescription,ismba,totalLandHolding) values ("
                    + farmerDetails.getFarmerId()
                    + ",'"
                    + Encryption.encrypt(farmerDetails.getFarmerName())
                    + "','"
                    + farmerDetails.getSurName()
                    + "','"
                    + farmerDetails.getFatherName()
                    + "','"
                    + Encryption.encrypt(farmerDetails.getMobile())
                    + "','"
                    + Encryption.encrypt(farmerDetails.getLandline())
                    + "','"
                    + farmerDetails.getCoNumber()
                    + "','"
                    + farmerDetails.getPinCode()
                    + "','"
                    + farmerDetails.getLandMark()
                    + "','"
                    + farmerDetails.getLatitude()
                    + "','"
                    + farmerDetails.getLongitude()
                    + "','"
                    + farmerDetails.getEmailAddress()
                    + "','"
                    + farmerDetails.getEducation()
                    + "','"
                    + farmerDetails.getAnnualHouseholdIncome()
                    + "','"
                    + farmerDetails.getNoofFamilyMembers()
                    + "','"
                    + farmerDetails.getRespondentNo()
                    + "','"
                    + farmerDetails.getStateName()
                    + "','"
                    + farmerDetails.getDistrictName()
                    + "','"
                    + farmerDetails.getMandalName()
                    + "','"
                    + farmerDetails.getVillageName()
                    + "','"
                    + farmerDetails.getRespondentName()
                    + "','"
                    + farmerDetails.getGender()
                    + "','"
                    + farmerDetails.getSegment()
                    + "','"
                    + farmerDetails.getAcreagesOwned()
                    + "','"
                    + farmerDetails.getLeasedIn()
                    + "','"
                    + farmerDetails.getLeasedOut()
                    + "','"
                    + farmerDetails.getCultivated()
                    + "','"
                    + farmerDetails.getRetailerId()
                    + "','false','"
                    + ConstantsPMC.getInstance().getUserId().toString()
                    + "', '"
                    + UtilDeclarations.getDateTime()
                    + "', '"
                    + ConstantsPMC.getInstance().getUserId().toString()
                    + "', '"
                    + UtilDeclarations.getDateTime()
                    + "', '" + farmerDetails.getIsVisited() + "','" + ConstantsPMC.getInstance().getDeviceID() + "',"
                    + farmerDetails.getVillageID() + ",'" + farmerDetails.getVisitDescription() + "','"
                    + farmerDetails.getIsMBA() + "','" + farmerDetails.getTotalLandHolding() + "')";
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public synchronized static void insertErrorLog(String queryString) throws Exception {
        try {
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public synchronized static void updatearmer(String queryString) throws Exception {
        try {
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public synchronized static void updateCropAcerageDetails(String queryString) throws Exception {
        try {
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public synchronized static void insertFarmerAttributeDetails(int farmerId, String activityId, String attrId) throws Exception {
        try {
            // detailsID is taken as one past the current maximum
            String queryString = "INSERT INTO pmcFarmerActivityDetails(detailsID ,farmerId ,activityId ,attributeId,attributeValue,serverUpdatedStatus,createdBy ,"
                    + "createddate ,updatedBy ,updatedDate,pdaId,isPlanned,isDone,assignmentID)"
                    + " VALUES("
                    + (getRecordCount("SELECT max(detailsID) from pmcFarmerActivityDetails") + 1)
                    + ","
                    + farmerId
                    + ","
                    + activityId
                    + "," + attrId + ",'','','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getDeviceID() + "','0','','0')";
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);

        } catch (Exception ex) {
            throw ex;
        }

    }

    public synchronized static void insertTSTAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp) throws Exception {
        try {
            String queryString = "Insert into pmcTSTAssignmentVisit (assignmentId, visitDescription,createdDate,createdBy,updatedDate,updatedBy,serverUpdatedStatus,pdaId,farmerId,latitude,longitude,remarks,activityAssignmentId,GPSTimeStamp,TransactionId) values ('"
                    + assignmentId + "','" + visitDesc + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + serverUpdatedStatus + "','" + ConstantsPMC.getInstance().getDeviceID().toString() + "','" + farmerId + "','" + lat + "','" + lon + "','" + remarks + "','" + activityAssignmentId + "','" + gpsTimeStamp + "','" + transactionId + "')";
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public synchronized static void insertFBFAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp) throws Exception {
        try {
            String queryString = "Insert into pmcFBFAssignmentVisit (assignmentId, visitDescription,createdDate,createdBy,updatedDate,updatedBy,serverUpdatedStatus,pdaId,farmerId,latitude,longitude,remarks,activityAssignmentId,GPSTimeStamp,TransactionId) values ('"
                    + assignmentId + "','" + visitDesc + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + serverUpdatedStatus + "','" + ConstantsPMC.getInstance().getDeviceID().toString() + "','" + farmerId + "','" + lat + "','" + lon + "','" + remarks + "','" + activityAssignmentId + "','" + gpsTimeStamp + "','" + transactionId + "')";
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public synchronized static void insertAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp, String deviationRemarks) throws Exception {
        try {
            String queryString = "Insert into pmcAssignmentVisit (assignmentId, visitDescription,createdDate,createdBy,updatedDate,updatedBy,serverUpdatedStatus,pdaId,farmerId,latitude,longitude,remarks,activityAssignmentId,GPSTimeStamp,TransactionId,DeviationRemarks) values ("
                    + "'" + assignmentId + "','" + visitDesc + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + serverUpdatedStatus + "','" + ConstantsPMC.getInstance().getDeviceID().toString() + "','" + farmerId + "','" + lat + "','" + lon + "','"
                    + remarks + "','" + activityAssignmentId + "','" + gpsTimeStamp + "','" + transactionId + "','" + deviationRemarks + "')";
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public synchronized static void insertExpenseAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp) throws Exception {
        try {
            String queryString = "Insert into pmcExpenseAssignmentVisit (assignmentId, visitDescription,createdDate,createdBy,updatedDate,updatedBy,serverUpdatedStatus,pdaId,farmerId,latitude,longitude,remarks,activityAssignmentId,GPSTimeStamp,TransactionId) values ('"
                    + assignmentId + "','" + visitDesc + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + serverUpdatedStatus + "','" + ConstantsPMC.getInstance().getDeviceID().toString() + "','" + farmerId + "','" + lat + "','" + lon + "','" + remarks + "','" + activityAssignmentId + "','" + gpsTimeStamp + "','" + transactionId + "')";
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public synchronized static void insertSurveyAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp) throws Exception {
        try {
            String queryString = "Insert into pmcSurveyAssignmentVisit (assignmentId, visitDescription,createdDate,createdBy,updatedDate,updatedBy,serverUpdatedStatus,pdaId,farmerId,latitude,longitude,remarks,activityAssignmentId,GPSTimeStamp,TransactionId) values ('"
                    + assignmentId + "','" + visitDesc + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + UtilDeclarations.getDateTime() + "','" + ConstantsPMC.getInstance().getUserId().toString() + "','" + serverUpdatedStatus + "','" + ConstantsPMC.getInstance().getDeviceID().toString() + "','" + farmerId + "','" + lat + "','" + lon + "','" + remarks + "','" + activityAssignmentId + "','" + gpsTimeStamp + "','" + transactionId + "')";
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public synchronized static void UpdateAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp, String deviationRemarks) throws Exception {
        try {
            SQLiteDatabase db = dbInstance.openDatabase();
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put("assignmentId", assignmentId);
                values.put("visitDescription", visitDesc);
                values.put("createdDate", UtilDeclarations.getDateTime());
                values.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("updatedDate", UtilDeclarations.getDateTime());
                values.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("serverUpdatedStatus", serverUpdatedStatus);
                values.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());
                values.put("farmerId", farmerId);
                values.put("latitude", lat);
                values.put("longitude", lon);
                values.put("GPSTimeStamp", gpsTimeStamp);
                values.put("remarks", remarks);
                values.put("activityAssignmentId", activityAssignmentId);
                values.put("TransactionId", transactionId);
                values.put("DeviationRemarks", deviationRemarks);
                db.update("pmcAssignmentVisit", values, "activityAssignmentId = " + activityAssignmentId + " AND TransactionId = " + transactionId, null);
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    public synchronized static void UpdateExpenseAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp) throws Exception {
        try {
            SQLiteDatabase db = dbInstance.openDatabase();
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put("assignmentId", assignmentId);
                values.put("visitDescription", visitDesc);
                values.put("createdDate", UtilDeclarations.getDateTime());
                values.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("updatedDate", UtilDeclarations.getDateTime());
                values.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("serverUpdatedStatus", serverUpdatedStatus);
                values.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());
                values.put("farmerId", farmerId);
                values.put("latitude", lat);
                values.put("longitude", lon);
                values.put("GPSTimeStamp", gpsTimeStamp);
                values.put("remarks", remarks);
                values.put("activityAssignmentId", activityAssignmentId);
                values.put("TransactionId", transactionId);
                db.update("pmcExpenseAssignmentVisit", values, "activityAssignmentId = " + activityAssignmentId + " AND TransactionId = " + transactionId, null);
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    public synchronized static void UpdateSurveyAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp) throws Exception {
        try {
            SQLiteDatabase db = dbInstance.openDatabase();
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put("assignmentId", assignmentId);
                values.put("visitDescription", visitDesc);
                values.put("createdDate", UtilDeclarations.getDateTime());
                values.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("updatedDate", UtilDeclarations.getDateTime());
                values.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("serverUpdatedStatus", serverUpdatedStatus);
                values.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());
                values.put("farmerId", farmerId);
                values.put("latitude", lat);
                values.put("longitude", lon);
                values.put("GPSTimeStamp", gpsTimeStamp);
                values.put("remarks", remarks);
                values.put("activityAssignmentId", activityAssignmentId);
                values.put("TransactionId", transactionId);
                db.update("pmcSurveyAssignmentVisit", values, "activityAssignmentId = " + activityAssignmentId + " AND TransactionId = " + transactionId, null);
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    public synchronized static void UpdateTSTAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp) throws Exception {
        try {
            SQLiteDatabase db = dbInstance.openDatabase();
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put("assignmentId", assignmentId);
                values.put("visitDescription", visitDesc);
                values.put("createdDate", UtilDeclarations.getDateTime());
                values.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("updatedDate", UtilDeclarations.getDateTime());
                values.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("serverUpdatedStatus", serverUpdatedStatus);
                values.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());
                values.put("farmerId", farmerId);
                values.put("latitude", lat);
                values.put("longitude", lon);
                values.put("GPSTimeStamp", gpsTimeStamp);
                values.put("remarks", remarks);
                values.put("activityAssignmentId", activityAssignmentId);
                values.put("TransactionId", transactionId);
                db.update("pmcTSTAssignmentVisit", values, "activityAssignmentId = " + activityAssignmentId + " AND TransactionId = " + transactionId, null);
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    public synchronized static void UpdateFBFAssignmentVisistDetails(int assignmentId, String farmerId, String visitDesc, String lat, String lon, int activityAssignmentId, long transactionId, String serverUpdatedStatus, String remarks, String gpsTimeStamp) throws Exception {
        try {
            SQLiteDatabase db = dbInstance.openDatabase();
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put("assignmentId", assignmentId);
                values.put("visitDescription", visitDesc);
                values.put("createdDate", UtilDeclarations.getDateTime());
                values.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("updatedDate", UtilDeclarations.getDateTime());
                values.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                values.put("serverUpdatedStatus", serverUpdatedStatus);
                values.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());
                values.put("farmerId", farmerId);
                values.put("latitude", lat);
                values.put("longitude", lon);
                values.put("GPSTimeStamp", gpsTimeStamp);
                values.put("remarks", remarks);
                values.put("activityAssignmentId", activityAssignmentId);
                values.put("TransactionId", transactionId);
                db.update("pmcFBFAssignmentVisit", values, "activityAssignmentId = " + activityAssignmentId + " AND TransactionId = " + transactionId, null);
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    public synchronized static void updateApproveDetails(int farmerId, int isRegional, String mobile, String acreagesOwned, String leasedIn, String leasedOut, String cultivated, String svDescription, int approvalStatus) throws Exception {
        try {
            String queryString = "update pmcSVFarmerDetails set Mobile = " + mobile + " ,AcreagesOwned = "
                    + acreagesOwned + ", LeasedIn = " + leasedIn + ", LeasedOut = " + leasedOut + ", cultivated = "
                    + cultivated + ",Approvalstatus = " + approvalStatus + ", svdescription ='" + svDescription + "',CreatedBy ="
                    + ConstantsPMC.getInstance().getUserId().toString() + ",Createddate = '" + UtilDeclarations.getDateTime()
                    + "',UpdatedBy=" + ConstantsPMC.getInstance().getUserId().toString() + ",UpdatedDate ='"
                    + UtilDeclarations.getDateTime() + "',serverUpdatedStatus ='false' where farmerId = " + farmerId
                    + " and recordFlag = 2";
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public synchronized static void updateApproveDetailswithLandAndCo(int farmerId, int isRegional, String mobile,
            String landline, String coNumber, String acreagesOwned, String leasedIn, String leasedOut, String cultivated,
            String svDescription, int approvalStatus) throws Exception {
        try {
            String queryString = "update pmcSVFarmerDetails set Mobile = '" + mobile + "' ,Landline = '" + landline
                    + "',CONumber = '" + coNumber + "',AcreagesOwned = " + acreagesOwned + ", LeasedIn = " + leasedIn
                    + ", LeasedOut = " + leasedOut + ", cultivated = " + cultivated + ",Approvalstatus = "
                    + approvalStatus + ", svdescription ='" + svDescription + "',CreatedBy ="
                    + ConstantsPMC.getInstance().getDeviceID().toString() + ",Createddate = '" + UtilDeclarations.getDateTime()
                    + "',UpdatedBy=" + ConstantsPMC.getInstance().getDeviceID().toString() + ",UpdatedDate ='"
                    + UtilDeclarations.getDateTime() + "',serverUpdatedStatus ='false' where farmerId = " + farmerId
                    + " and recordFlag = 2";
            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public synchronized static void updateApproveDetailsForOldRecords(int farmerId, int isRegional, int approvalStatus, String svDescription) throws Exception {
        try {
            String queryString = "update pmcSVFarmerDetails set Approvalstatus = " + approvalStatus
                    + ", serverUpdatedStatus ='false',svdescription = '" + svDescription
                    + "' where farmerId = " + farmerId + " and recordFlag = " + isRegional;

            GetDataFromDB.getInstance().executeRawQueryInDB(queryString);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void insertUserRoleMapping(GetUserDetailsModel userDetails) throws Exception {

        String userQuery = "";

        try {

            for (int i = 0; i < userDetails.getUserrolemapping().size(); i++) {
                userQuery = "insert into pmcUserRolemapping(RoleId,FunctionId,CreatedDate,UpdatedDate)values("
                        + ((UserRoleMapping) userDetails.getUserrolemapping().get(i)).getRoleId()
                        + ","
                        + ((UserRoleMapping) userDetails.getUserrolemapping().get(i)).getFunctionId()
                        + ",'"
                        + UtilDeclarations.getDateTime()
                        + "','"
                        + UtilDeclarations.getDateTime()
                        + "')";
                GetDataFromDB.getInstance().executeRawQueryInDB(userQuery);
            }
        } catch (Exception ex) {
            throw ex;
        }
    }
}
