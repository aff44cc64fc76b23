package com.renrinex.pmc.common;

public class Queries {

    private String deleteFarmerCropMapping = "delete from pmcFarmerCropMapping where serverupdatedstatus='false' and farmerid in(select farmerid from pmcFarmerDetails where serverupdatedstatus='false' and isVisited='true')";
    private String deleteFarmerActDetails = "delete from pmcAssignmentActivityDetails where serverupdatedstatus='false' and isTransactionDone = '1'";
    private String deletelog4net = "delete from log4net where serverupdatestatus='false'";

    private String deleteSyncErrorLog = "delete from SyncErrorLog where ServerUpdatedStatus='false'";
    private String updateFarmerMaster = "update FarmerMaster  set  serverupdatedstatus='true' where serverupdatedstatus='false'";
    private String updateDealerrMaster = "update DealerMaster  set  serverupdatedstatus='true' where serverupdatedstatus='false'";
    private String getcountoflog4net = "select count(0) from log4net where serverupdatestatus='false'";
    private String getcountofSyncErrorLog = "select count(0) from SyncErrorLog where ServerUpdatedStatus='false'";
    private String getCountofFarmerActivityDetails = "SELECT count(0) FROM pmcFarmerActivityDetails AS pfad  inner join pmcfarmerDetails on pfad.farmerId = pmcfarmerDetails.farmerid where pmcfarmerDetails.isVisited ='true' AND pfad.serverUpdatedStatus='false'";
    private String getCountofPMCFarmerDetails = "Select count(0) from  pmcFarmerDetails where serverUpdatedStatus='false' and isVisited='true'";
    public String getCountofPMCFarmerCropping = "SELECT count(0) from FarmerCropDetails as pfcm  inner join FarmerMaster on pfcm.RespondentNo = FarmerMaster.RespondentNo where  pfcm.serverUpdatedStatus='false'";
    private String getCountofPMCDataQuery = "Select count(0) from pmcFarmerDetails";
    private String deleteFarmerDetails = "delete from pmcFarmerDetails where serverupdatedstatus='false' and isVisited='true'";
    private String selectFarmerLandDetails = "select DetailsID ,FarmerID ,LandName,Acreages,Address,Latitude,Longitude,IsOnField,serverupdatedstatus,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,PdaID,RespondentNo,GPSTimeStamp from FarmerLandDetails where serverupdatedstatus = 'false'";
    private String selectAttendanceDetails = "select AttendanceID,Fromdate,ToDate,LeaveType,ReasonType,NoOfDays,Remarks,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,pdaid from AttendanceDetails where serverupdatedstatus='false'";
    private String selectPMCAttendanceDetails = "select * from PMCAttendanceDetails where serverupdatedstatus='false'";
    private String selectLog4NetData = "select date,thread,level,logger,message,exception,userId,exceptionAt, id  from log4net where serverUpdateStatus='false'";
    private String getMasterversionRecords = "select TableName,UpdatedOn from MasterVersionTrackingSystem";
    private String deleteFarmerLastvisitDetails = "delete from pmcFarmerLastVisitDetails where farmerid in(select farmerid from pmcFarmerDetails where serverUpdatedStatus='false' and isVisited='true')";
    private String deleteAssignmentVisitDetails = "delete from pmcAssignmentVisit where serverUpdatedStatus='false'";

    private String selectSyncErrorLogData = "SELECT Pdaid, ColumnName, SourceID, TableName, ErrorMessage, ErrorStackTrace, Query, synctype, CreatedDate, CreatedBy, UpdatedDate, UpdatedBy, Remarks, isSolved , id FROM SyncErrorLog where ServerUpdatedStatus='false'";

    private String lengthUserMobile = "SELECT itemValue FROM ConfigurableLookup where itemKey ='user_mobile_number_length' and itemType='number'";

    private String lengthCultivated = "SELECT itemValue FROM ConfigurableLookup where itemKey ='cultivated_length' and itemType='number'";

    private String lengthLeasedIn = "SELECT itemValue FROM ConfigurableLookup where itemKey ='leasedin_length' and itemType='number'";

    private String lengthLeasedOut = "SELECT itemValue FROM ConfigurableLookup where itemKey ='leasedout_length' and itemType='number'";

    private String lengthOwned = "SELECT itemValue FROM ConfigurableLookup where itemKey ='owned_length' and itemType='number'";

    private String lengthVisitDesc = "SELECT itemValue FROM ConfigurableLookup where itemKey ='visit_desc_length' and itemType='number'";

    private String lengthUserName = "SELECT itemValue FROM ConfigurableLookup where itemKey ='userRegName_length' and itemType='number'";

    private String getPasswordFromUserDetails = "select password from pmcUserDetails";

    private String wrongPasswordEntryCount = "SELECT itemValue FROM ConfigurableLookupMaster where itemKey ='DBWIPE' and itemType='DBWIPE'";

    /*GETTERS*/

    public String getGetShowVillagesCount() {
        return getShowVillagesCount;
    }

    public String getGetPasswordFromUserDetails() {
        return getPasswordFromUserDetails;
    }

    public String getDeleteFarmerCropMapping() {
        return deleteFarmerCropMapping;
    }

    public String getDeleteFarmerActDetails() {
        return deleteFarmerActDetails;
    }

    public String getDeleteFBFResolveTrackActDetails(long TransId) {
        return "delete from FBFActivityResolveTrack where TransId='" + TransId + "'";
    }

    public String getDeleteDetailsbyID(String Ids, String tableName, String IdName) {
        return "delete from " + tableName + " where " + IdName + " IN (" + Ids + ")";
    }
    public String getDeleteDetailsbyIDForExpenses(String Ids, String tableName, String IdName) {
        return "delete from " + tableName + " where " + IdName + " IN (" + Ids + ") and pmcAssignmentActivityDetails.ActivityMasterId in (select pmcAssignmentActivityDetails.ActivityMasterId from pmcAssignmentActivityDetails inner join ActivityMaster am on am.ActivityMasterId= pmcAssignmentActivityDetails.ActivityMasterId and (am.ExpensesRequired<>1  or am.ExpensesRequired is null)) ";
    }

    public String UpdateDetailsbyID(String Ids, String tableName, String IdName) {
        return "update " + tableName + "  set  serverUpdatedStatus='true' where serverUpdatedStatus='false' and " + IdName + " IN (" + Ids + ")";
    }

    public String UpdateDetailsbyIDForExpences(String Ids, String tableName, String IdName) {
        return "update " + tableName + "  set  serverUpdatedStatus='true' where serverUpdatedStatus='false' and " + IdName + " IN (" + Ids + ") and pmcAssignmentActivityDetails.ActivityMasterId in (select pmcAssignmentActivityDetails.ActivityMasterId from pmcAssignmentActivityDetails inner join ActivityMaster am on am.ActivityMasterId= pmcAssignmentActivityDetails.ActivityMasterId and (am.ExpensesRequired=1 or am.ExpensesRequired='true')) ";
    }

    public String getDeleteImageActDetails(long imageId) {
        return "delete from ActivityImageDetails where ImageId =" + imageId;
    }

    public String getUpdateImageActDetails(String imageId) {
        return "Update ActivityImageDetails set ServerStatus='0'  where ImageId =" + imageId;
    }

    public String setUpdateVideoActDetails(String imageId) {
        return "Update ActivityImageDetails set ServerStatus='true' where ImageId=" + imageId;
    }

    public String getDeletelog4net() {
        return deletelog4net;
    }

    public String getDeleteSyncErrorLog() {
        return deleteSyncErrorLog;
    }

    public String getUpdateFarmerMaster() {
        return updateFarmerMaster;
    }

    public void setUpdateFarmerMaster(String updateFarmerMaster) {
        this.updateFarmerMaster = updateFarmerMaster;
    }

    public String getUpdateDealerrMaster() {
        return updateDealerrMaster;
    }

    public void setUpdateDealerrMaster(String updateDealerrMaster) {
        this.updateDealerrMaster = updateDealerrMaster;
    }

    public String getGetcountoflog4net() {
        return getcountoflog4net;
    }

    public String getGetcountofSyncErrorLog() {
        return getcountofSyncErrorLog;
    }

    public String getGetCountofFarmerActivityDetails() {
        return getCountofFarmerActivityDetails;
    }

    public String getGetCountofPMCFarmerCropping() {
        return getCountofPMCFarmerCropping;
    }

    public String getGetCountofPMCFarmerDetails() {
        return getCountofPMCFarmerDetails;
    }

    public String getGetCountofPMCDataQuery() {
        return getCountofPMCDataQuery;
    }

    public String getDeleteFarmerDetails() {
        return deleteFarmerDetails;
    }

    public String getSelectFarmerActDetails() {
        return selectFarmerActDetails;
    }

    public String getSelectFarmerCropMapping() {
        return selectFarmerCropMapping;
    }

    public String getSelectFarmerLandDetails() {
        return selectFarmerLandDetails;
    }

    public String getSelectAttendanceDetails() {
        return selectAttendanceDetails;
    }

    public String getSelectPMCAttendanceDetails() {
        return selectPMCAttendanceDetails;
    }

    public void setSelectFarmerLandDetails(String selectFarmerLandDetails) {
        this.selectFarmerLandDetails = selectFarmerLandDetails;
    }

    public String getSelectFarmerListDetails() {
        return selectFarmerListDetails;
    }

    public String getWrongPasswordEntryCount() {
        return wrongPasswordEntryCount;
    }

    public String getSelectLog4NetData() {
        return selectLog4NetData;
    }

    public String getGetMasterversionRecords() {
        return getMasterversionRecords;
    }

    public String getGetVillageDataDetails() {
        return getVillageDataDetails;
    }

    public String getDeleteFarmerLastvisitDetails() {
        return deleteFarmerLastvisitDetails;
    }

    public String getDeleteAssignmentVisitDetails() {
        return deleteAssignmentVisitDetails;
    }


    public String getSelectSyncErrorLogData() {
        return selectSyncErrorLogData;
    }

    public String getLengthUserMobile() {
        return lengthUserMobile;
    }

    public String getLengthCultivated() {
        return lengthCultivated;
    }

    public String getLengthLeasedIn() {
        return lengthLeasedIn;
    }

    public String getLengthLeasedOut() {
        return lengthLeasedOut;
    }

    public String getLengthOwned() {
        return lengthOwned;
    }

    public String getLengthVisitDesc() {
        return lengthVisitDesc;
    }

    public String getLengthUserName() {
        return lengthUserName;
    }

    public String getLengthMobileNumber() {
        return lengthMobileNumber;
    }

    public String getLengthUserPin() {
        return lengthUserPin;
    }

    public String getGetGPSAvailable() {
        return getGPSAvailable;
    }

    public String getAllFarmersData(int villageId, int villageDataOnLoad) {
        if (villageDataOnLoad == 1) {
            return "SELECT pf.farmerId, pf.farmerName, pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,pf.ismba FROM pmcFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid INNER JOIN pmcFarmerActivityDetails AS acd ON acd.farmerid=pf.farmerid AND acd.isPlanned=1 where pf.isVisited ='false' and pf.villageId=" + villageId + " and    ifnull(length(isActive ), 0) = 0 and  (Field1 !='0'OR ifnull(length(Field1), 0) = 0) GROUP BY  pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerId";
        } else {
            return "SELECT pf.farmerId, pf.farmerName, pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,pf.ismba FROM pmcFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid INNER JOIN pmcFarmerActivityDetails AS acd ON acd.farmerid=pf.farmerid AND acd.isPlanned=1 where pf.isVisited ='false' and pf.villageId=" + villageId + " and    ifnull(length(isActive ), 0) = 0 and  (Field1 !='0'OR ifnull(length(Field1), 0) = 0) GROUP BY  pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerName";
        }
    }

    public String getAllFarmersDataContactBasedByFilters(String fromDate, String toDate) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId,serverUpdatedStatus,isdone,istransactionDone,PackageId,PackageName  " + latlongsForTodoFilter() + " from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId inner join ActivitySegmentMaster as asm on paad.ActivitySegmentId = asm.ActivitySegmentId where asm.ActivitySegmentTypeId = 3 and isplanned= 1 and location1 <> '' and paad.isActive=1 "
                + fromDate
                + toDate
                + " group by paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId";
    }

    public String getAllFarmersDataTimeBasedByFilters(String fromDate, String toDate) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate ,assignmentId,serverUpdatedStatus,isdone,istransactionDone,PackageId,PackageName   " + latlongsForTodoFilter() + ",createdBy from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId inner join ActivitySegmentMaster as asm on paad.ActivitySegmentId = asm.ActivitySegmentId where  isplanned= 1  and location1 <> '' and paad.isActive=1 and paad.isTransactionDone in(0,2) "
                + fromDate
                + toDate
                + " group by paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId order by assignmentId,startdate ASC";
    }

    public String getAllFarmersDataTimeBased(String fromDate, String toDate) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate ,assignmentId,serverUpdatedStatus,isdone,istransactionDone,PackageId ,PackageName,latitude,longitude,paad.createdBy "
                + " from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId where  isplanned= 1  and location1 <> '' and paad.isActive=1 and paad.isTransactionDone in(0,2) "
                + fromDate + toDate + "group by paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId order by startdate ASC";
    }

    public String getAllExpensesFarmersDataTimeBased(String fromDate, String toDate, int typeId, int villageId) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate ,assignmentId,serverUpdatedStatus,isdone,istransactionDone,PackageId ,PackageName,latitude,longitude,paad.createdBy,paad.isExpensesSubmited,paad.TransId,paad.ExecutionDate,paad.createddate"
                + " from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId and (am.ExpensesRequired=1 or am.ExpensesRequired='true') where  paad.TransId = 0 and isDone= 1   and paad.isActive=1 and paad.isTransactionDone in(1) "
                + fromDate + toDate + " and paad.AttributeId=" + typeId + " and attributeValue=" + villageId + " group by paad.activityassignmentid order by startdate ASC";
    }

    public String getAllExpensesSelfFarmersDataTimeBased(String fromDate, String toDate, int typeId, int villageId) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate ,assignmentId,serverUpdatedStatus,isdone,istransactionDone,PackageId ,PackageName,latitude,longitude,paad.createdBy,paad.isExpensesSubmited,paad.TransId,paad.ExecutionDate,paad.createddate"
                + " from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId and (am.ExpensesRequired=1 or am.ExpensesRequired='true') where  paad.activityassignmentid = 0 and isDone= 1   and paad.isActive=1 and paad.isTransactionDone in(1) "
                + fromDate + toDate + " and paad.AttributeId=" + typeId + " and attributeValue=" + villageId + " group by paad.TransId order by startdate ASC";
    }

    public String getSelfExpensesFarmersDataTimeBased(String fromDate, String toDate) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate ,assignmentId,serverUpdatedStatus,isdone,istransactionDone,PackageId ,PackageName,latitude,longitude,paad.createdBy,paad.isExpensesSubmited,paad.TransId,paad.ExecutionDate,paad.createddate"
                + " from pmcExpenseAssignmentActivityDetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId where  isDone= 1 and ParentActivityAssignmentID=0 and ParentActivityTransID =0  and paad.isActive=1 and paad.isTransactionDone in(1) "
                + fromDate + toDate + "group by paad.TransId order by startdate ASC";
    }

    public String getAllSurveysDataTimeBased(String fromDate, String toDate) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate ,assignmentId,serverUpdatedStatus,isdone,istransactionDone,PackageId ,PackageName,latitude,longitude,paad.createdBy "
                + " from pmcSurveyAssignmentActivityDetails as paad inner Join SurveyActivityMaster as am on paad.activitymasterid = am.ActivityMasterId where  isplanned= 1  and location1 <> '' and paad.isActive=1 and paad.isTransactionDone in(0,2) "
                + fromDate + toDate + "group by paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId order by startdate ASC";
    }

    public String getExpanceAssignList(int assignmentid) {
        return "select TransId from pmcExpenseAssignmentActivityDetails where ParentActivityAssignmentID = '" + assignmentid + "'";
    }

    public String getUpdateExpensesDetails(String transid, int expStatusApp, int approvedUser) {
        return "Update pmcExpenseAssignmentActivityDetails set isApproved = '" + expStatusApp + "', ApprovedBy = '" + approvedUser + "' where TransId='" + transid + "'";
    }

    public String getExpanceTranList(long assignmentid) {
        return "select TransId from pmcExpenseAssignmentActivityDetails where ParentActivityTransID = '" + assignmentid + "'";
    }

    public String getExpApprovalSelf(long assignMentTransId) {
        return "select isApproved from pmcExpenseAssignmentActivityDetails where ParentActivityTransID = '" + assignMentTransId + "'";
    }

    public String getExpApprovalToDO(int assignMentTransId) {
        return "select isApproved from pmcExpenseAssignmentActivityDetails where ParentActivityAssignmentID = '" + assignMentTransId + "'";
    }
    public String getExpApproval(long assignMentTransId) {
        return "select isApproved from pmcExpenseAssignmentActivityDetails where TransId = '" + assignMentTransId + "'";
    }

    public String getAllFarmersDataTimeBasedBySegmentID(String selectedTrac) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate ,assignmentId,serverUpdatedStatus,isdone,istransactionDone "
                + " from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId where  isplanned= 1  and location1 <> ''and paad.ActivitySegmentId ="
                + selectedTrac
                + " and paad.isTransactionDone = 0  group by paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId"
                + " order by enddate ASC";
    }

    public String getAllFarmersData(String startDate, String enddate) {
        // single quotes are doubled so the values stay SQL string literals
        String location1 = startDate == null ? null : startDate.replace("'", "''");
        String location2 = enddate == null ? null : enddate.replace("'", "''");
        return "select ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,"
                + "pmcassignmentactivitydetails .activitymasterid,activityassignmentid,startdate,enddate,assignmentid,serverupdatedstatus,isdone,istransactionDone,PackageId,PackageName "
                + " from pmcassignmentactivitydetails Left Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid = am.ActivityMasterId where "
                + "lower(location1) = '" + location1 + "' and lower(location2) = '" + location2 + "' and pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(0,2) group by activityassignmentid order by assignmentId";
    }
}
