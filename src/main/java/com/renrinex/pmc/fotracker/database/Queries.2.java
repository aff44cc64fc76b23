package com.renrinex.pmc.fotracker.database;

public class Queries {
    private String userName = "SELECT coalesce(firstName, middleName,lastName) as name FROM pmcUserDetails limit 1";
    private String pdaId = "SELECT pdaID FROM pmcUserDetails limit 1";
    private String userMobileNumber = "SELECT mobile from pmcUserDetails limit 1";
    private String cropNames = "SELECT cropId,cropName FROM CropMaster where IsActive='true' COLLATE NOCASE order by cropName";
    private String seasonNames = "SELECT seasonId,seasonName FROM SeasonMaster where IsActive='true' COLLATE NOCASE  order by seasonName";
    private String pmcRetailers = "SELECT contactId, retailerCode, UPPER(case when retailerShopName is null then '' else retailerShopName end)||'('" +
            "||case when contactName is null then '' else contactName end||')'" +
            "||'('" +
            "||case when MobileNumber is null then '' else MobileNumber end " +
            "||')', mobileNumber FROM pmcRetailers ORDER BY retailerShopName";
    private String deleteUserDetails = "delete from pmcUserDetails";
    private String getPasswordFromUserDetails = "select password from pmcUserDetails";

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

    private String selectLog4NetData = "select date,thread,level,logger,message,exception,userId,exceptionAt, id  from log4net where serverUpdateStatus='false'";

    private String getMasterversionRecords = "select TableName,UpdatedOn from MasterVersionTrackingSystem";

    private String deleteFarmerLastvisitDetails = "delete from pmcFarmerLastVisitDetails where farmerid in(select farmerid from pmcFarmerDetails where serverUpdatedStatus='false' and isVisited='true')";
    private String deleteAssignmentVisitDetails = "delete from pmcAssignmentVisit where serverUpdatedStatus='false'";

    private String selectSyncErrorLogData = "SELECT Pdaid, ColumnName, SourceID, TableName, ErrorMessage, ErrorStackTrace, Query, synctype, CreatedDate, CreatedBy, " +
            "UpdatedDate, UpdatedBy, Remarks, isSolved , id FROM SyncErrorLog where ServerUpdatedStatus='false'";

    private String lengthUserMobile = "SELECT itemValue FROM ConfigurableLookup where itemKey ='user_mobile_number_length' and itemType='number'";
    private String lengthCultivated = "SELECT itemValue FROM ConfigurableLookup where itemKey ='cultivated_length' and itemType='number'";

    private String lengthLeasedIn = "SELECT itemValue FROM ConfigurableLookup where itemKey ='leasedin_length' and itemType='number'";

    private String wrongPasswordEntryCount = "SELECT itemValue FROM ConfigurableLookupMaster where itemKey ='DBWIPE' and itemType='DBWIPE'";

    private String getConsinment = "SELECT itemValue FROM ConfigurableLookup where itemKey='ConsentText'";

    private String hybridNames = "select BrandId,BrandName from BrandMaster where IsActive='true' COLLATE NOCASE order by BrandName";

    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    private String farmerTypes = "select farmerTypeId,farmerTypeName from FarmerTypeMaster order by farmerTypeName";


    public String getImageDetailQueryBYImageId(String imageId) {
        return "SELECT pfad.ImageId,pfad.AssignmentId,pfad.ActivityId,pfad.AttributeId,pfad.SubJect,pfad.Comments,pfad.Remarks," +
                "pfad.PicturePath,pfad.CreatedBy,pfad.CreatedDate,pfad.UpdatedBy,pfad.UpdatedDate,pfad.pdaId,pfad.ReferenceType," +
                "pfad.ReferenceID,pfad.EventTypeId FROM ActivityImageDetails AS pfad  " +
                "where pfad.imageId=" + imageId;
    }

    public String getDistrictlist(int stateId) {
        return "select districtid,districtname from districts where stateid='" + stateId + "' order by districtname";
    }


    public String getTalukasList(int districtId) {
        return "select TalukaId,TalukaName from Taluka where DistrictId='" + districtId + "' order by TalukaName";
    }

    public String getVillagesList(int talukaId) {
        return "select VillageId,VillageName from Villages where TalukaId='" + talukaId + "' order by VillageName";

    }

    public String getSeasonNames() {
        return seasonNames;
    }

    public String getHybridNames() {
        return hybridNames;
    }

    public String getFarmerTypes() {
        return farmerTypes;
    }

    public String getGetConsinment() {
        return getConsinment;
    }

    public void setGetConsinment(String getConsinment) {
        this.getConsinment = getConsinment;
    }

    public String getUserMobileNumber() {
        return userMobileNumber;
    }

    public String getUserName() {
        return userName;
    }

    public String getPdaId() {
        return pdaId;
    }

    public String getCropNames() {
        return cropNames;
    }

    public String getPmcRetailers() {
        return pmcRetailers;
    }

    public String getGetAllVillagesData() {
        return getAllVillagesData;
    }


    public String getGetAllVillagesDataBySegment(String segmentId) {
        return "select UPPER(location1) as location1,UPPER(location2) as location2, (SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcassignmentactivitydetails as ppd inner join activitymaster am on am.ActivityMasterId =ppd.ActivityMasterId and (am.isActive = 1 OR am.isActive = 'true') where isplanned = 1 and istransactiondone in(0,2)  and ppd.location1 = pad .location1 and  ppd.location2 = pad .location2 and ppd.isActive=1  ) AS tbv, 0 as vc,(SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcassignmentactivitydetails as ppd where isplanned = 1 and istransactiondone = 1 and serverUpdatedStatus = 'false' and ppd.location1 = pad .location1 and  ppd.location2 = pad .location2  ) as pd FROM pmcassignmentactivitydetails as pad where isplanned = 1 and UPPER(location1) <> '' and  pad.isActive=1 and (tbv>0 OR pd>0) and ActivitySegmentId =" + segmentId + " GROUP BY  UPPER(location1) ,UPPER(location2)";
    }


    public String getGetVillageDisplayData() {
        return getVillageDisplayData;
    }

    public String getGetQueryOfvillageDisplay() {
        return getQueryOfvillageDisplay;
    }

    public String getDeleteUserDetails() {
        return deleteUserDetails;
    }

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

    public String getDeleteDetailsbyID(String FarmerID, String TablaName, String columnName) {
        return "delete from " + TablaName + " where " + columnName + " IN (" + FarmerID + ")";
    }

    public String UpdateDetailsbyID(String FarmerID, String TablaName, String columnName) {
        return "update " + TablaName + "  set  serverUpdatedStatus='true' where serverUpdatedStatus='false' and " + columnName + " IN (" + FarmerID + ")";
    }


    public String getDeleteImageActDetails(long id) {
        return "delete from ActivityImageDetails where ImageId =" + id;
    }

    public String getUpdateImageActDetails(String imageId) {
        return "Update ActivityImageDetails set ServerStatus='0'  where ImageId =" + imageId;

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

    // isMba == 1 orders by farmer id, otherwise by farmer name
    public String getAllFarmersData(int villageId, int isMba) {
        if (isMba == 1) {
            return "SELECT pf.farmerId, pf.farmerName, pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,pf.ismba " +
                    "FROM pmcFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid " +
                    "INNER JOIN pmcFarmerActivityDetails AS acd ON acd.farmerid=pf.farmerid " +
                    "AND acd.isPlanned=1 where pf.isVisited ='false' and pf.villageId=" + villageId + " and " +
                    "   ifnull(length(isActive ), 0) = 0 and " +
                    " (Field1 !='0'OR ifnull(length(Field1), 0) = 0) GROUP BY  pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerId";
        } else {
            return "SELECT pf.farmerId, pf.farmerName, pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,pf.ismba " +
                    "FROM pmcFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid " +
                    "INNER JOIN pmcFarmerActivityDetails AS acd ON acd.farmerid=pf.farmerid " +
                    "AND acd.isPlanned=1 where pf.isVisited ='false' and pf.villageId=" + villageId + " and " +
                    "   ifnull(length(isActive ), 0) = 0 and " +
                    " (Field1 !='0'OR ifnull(length(Field1), 0) = 0) GROUP BY  pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerName";
        }
    }


    public String getAllFarmersDataContactBasedByFilters(String filter1, String filter2) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName," +
                "paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId" +
                ",serverUpdatedStatus,isdone,istransactionDone,PackageId,PackageName  " +
                latlongsForTodoFilter() +
                " from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId " +
                "inner join ActivitySegmentMaster as asm on paad.ActivitySegmentId = asm.ActivitySegmentId " +
                "where asm.ActivitySegmentTypeId = 3 and isplanned= 1 and location1 <> '' and paad.isActive=1 " + filter1 + filter2 + " group by paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,am.ActivityMasterName," +
                "paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId";
    }


    public String getAllFarmersDataTimeBasedByFilters(String filter1, String filter2) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName," +
                "paad.activitymasterid,activityassignmentid,startdate,enddate ,assignmentId" +
                ",serverUpdatedStatus,isdone,istransactionDone,PackageId,PackageName   " +
                latlongsForTodoFilter() +
                " from pmcassignmentactivitydetails as paad " +
                "inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId " +
                "inner join ActivitySegmentMaster as asm on paad.ActivitySegmentId = asm.ActivitySegmentId " +
                "where  isplanned= 1  and location1 <> '' and paad.isActive=1 and paad.isTransactionDone in(0,2) " + filter1 + filter2 +
                " group by paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1" +
                ",location2,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId order by assignmentId,startdate ASC";
    }


    public String getAllFarmersDataTimeBased(String filter1, String filter2) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2," +
                "contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid," +
                "startdate,enddate ,assignmentId" +
                ",serverUpdatedStatus,isdone,istransactionDone,PackageId ,PackageName,latitude,longitude  " +
                "from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId" +
                " where  isplanned= 1  and location1 <> '' and paad.isActive=1 and paad.isTransactionDone in(0,2) " + filter1 + filter2 + "group by paad.ActivitySegmentId,ActivitySegmentValue," +
                "person1,person2,location1,location2,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId order by assignmentId,startdate ASC";
    }


    public String getAllFarmersDataTimeBasedBySegmentID(String segmentId) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2," +
                "contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid," +
                "startdate,enddate ,assignmentId" +
                ",serverUpdatedStatus,isdone,istransactionDone " +
                " from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId" +
                " where  isplanned= 1  and location1 <> ''and paad.ActivitySegmentId =" + segmentId + " and paad.isTransactionDone = 0  group by paad.ActivitySegmentId,ActivitySegmentValue," +
                "person1,person2,location1,location2,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId order by enddate ASC";
    }


    public String getAllFarmersData(String location1, String location2) {
        return "select ActivitySegmentId,ActivitySegmentValue,person1,person2," +
                "location1,location2,contactnumber,am.ActivityMasterName," +
                "pmcassignmentactivitydetails .activitymasterid,activityassignmentid," +
                "startdate,enddate,assignmentid,serverupdatedstatus,isdone,istransactionDone,PackageId,PackageName  from pmcassignmentactivitydetails " +
                "Left Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid" +
                " = am.ActivityMasterId where lower(location1) = '" + escapeLiteral(location1) + "' and lower(location2) = '" + escapeLiteral(location2) + "' and pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(0,2) group by activityassignmentid order by assignmentId";
    }

    public String getAllFarmersDataWithFilter(String location1, String location2, String filter1, String filter2) {

        return "select ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2," +
                "contactnumber,am.ActivityMasterName,pmcassignmentactivitydetails .activitymasterid," +
                "activityassignmentid,startdate,enddate," +
                "assignmentid,serverupdatedstatus,isdone,istransactionDone,PackageId,PackageName,latitude,longitude  from pmcassignmentactivitydetails " +
                "Inner Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid = am.ActivityMasterId " +
                "where lower(location1) = '" + escapeLiteral(location1) + "' and lower(location2) = " +
                "'" + escapeLiteral(location2) + "' and pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(0,2) " + filter1 + " " + filter2 + " group by activityassignmentid order by assignmentId";
    }

    // location1 is not used by this query
    public String getAllFarmersDataWithFilterByActivity(String activityMasterId, String location1, String filter1, String filter2) {
        return "select ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName," +
                "pmcassignmentactivitydetails .activitymasterid,activityassignmentid,startdate,enddate,assignmentid,serverupdatedstatus," +
                "isdone,istransactionDone,PackageId,PackageName,latitude,longitude  from pmcassignmentactivitydetails Inner Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid = am.ActivityMasterId " +
                "where pmcassignmentactivitydetails.activitymasterid = '" + escapeLiteral(activityMasterId) + "'" +
                " and pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(0,2) and pmcassignmentactivitydetails.location1<>'' " + filter1 + " " + filter2 + " group by activityassignmentid order by assignmentId";
    }


    public String getAllFarmersDataFilterWithRadius(String currentLatitude, String currentLongitude, String filter1, String filter2) {
        return "select pmcassignmentactivitydetails.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2," +
                "contactnumber,am.ActivityMasterName,pmcassignmentactivitydetails .activitymasterid,activityassignmentid," +
                "startdate,enddate,assignmentid,serverupdatedstatus,isdone,istransactionDone,PackageId,PackageName " + latlongsForTodoFilter() + "  from pmcassignmentactivitydetails " +
                "Left Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid = am.ActivityMasterId  " +
                "inner join ActivitySegmentMaster as asm on pmcassignmentactivitydetails.ActivitySegmentId = asm.ActivitySegmentId  " +
                "where lower(location1) = '" + escapeLiteral(currentLatitude) + "' and lower(location2) = '" + escapeLiteral(currentLongitude) + "' and " +
                "pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(0,2) " + filter1 + " " + filter2 + "  group by activityassignmentid order by assignmentId";
    }

    // Only farmers with ismba=0; isMba is not used
    public String getFarmersDatafromFarmersList(int villageId, int isMba) {

        return "SELECT pf.farmerId, pf.farmerName, pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,pf.ismba " +
                "FROM pmcFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid " +
                "INNER JOIN pmcFarmerActivityDetails AS acd ON acd.farmerid=pf.farmerid " +
                "AND acd.isPlanned=1 where pf.isVisited ='false' and pf.villageId=" + villageId + " and " +
                " pf.ismba=0 and " +
                " ifnull(length(isActive ), 0) = 0 and " +
                " (Field1 !='0'OR ifnull(length(Field1), 0) = 0) GROUP BY  pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerName";
    }


    // Only farmers with ismba=1; isMba is not used
    public String getAssignmentsDatafromFarmersList(int villageId, int isMba) {

        return "SELECT pf.farmerId, pf.farmerName, pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,pf.ismba " +
                "FROM pmcFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid " +
                "INNER JOIN pmcFarmerActivityDetails AS acd ON acd.farmerid=pf.farmerid " +
                "AND acd.isPlanned=1 where pf.isVisited ='false' and pf.villageId=" + villageId + " and " +
                "pf.ismba=1 and " +
                "  ifnull(length(isActive ), 0) = 0 and " +
                " (Field1 !='0'OR ifnull(length(Field1), 0) = 0) GROUP BY  pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerName";
    }


    public String getAllStatusViilagesActivityData(String marketName) {
        return "select villagename,statename,districtname,talukaname,activityname,SUM(fopendingcount) as PendinfStatus,SUM(approvependingcount ) as ApprStatus from pmcStatusDetails where marketname like '%" + escapeLiteral(marketName) + "' group by villagename,statename,districtname,talukaname,activityname";
    }

    public String getStatusCreatedDate(int quesId) {
        return "select createddate from pmcStatusDetails where rowid=" + quesId;
    }
}
