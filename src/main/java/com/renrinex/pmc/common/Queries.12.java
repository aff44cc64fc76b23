package com.renrinex.pmc.common;

/**
 * Builds SQL text only and runs nothing. The syntax is SQLite's (rowid, ||, == and COLLATE
 * NOCASE), so callers must run these against SQLite.
 */
public class Queries {

    public String getMobileQuery() {
        // Reads only the first user row. With several rows, which one comes back is unspecified.
        return "SELECT mobile as name FROM pmcUserDetails limit 1";
    }

    public String userActiveStatus() {
        return "select active from pmcUserDetails";
    }

    /**
     * Empties the value instead of deleting the row, so the loginTime key keeps existing.
     */
    public String updateLoginTimeClear() {
        return "update ConfigurableLookup set itemValue = '' where itemKey = 'loginTime'";

    }

    public String userIMEIActiveStatus() {
        return "select address2 from pmcUserDetails";
    }

    public String getPasswordQuery() {
        return "SELECT password as name FROM pmcUserDetails limit 1";
    }

    // Column fragment that adds the latitude and longitude of the segment's reference record.
    public String latlongsForTodoFilter() {
        // Starts with a comma, so it must follow the last column of a select list. That select
        // must alias ActivitySegmentMaster as asm and expose ActivitySegmentValue. Reference
        // tables other than the three listed give 'n/a' for both columns.
        return ",CASE WHEN (asm .RefrenceTableName = 'FarmerMaster') THEN (SELECT latitude FROM FarmerMaster WHERE FARMERID = ActivitySegmentValue) " +
                "WHEN (asm .RefrenceTableName = 'DealerMaster') THEN (SELECT latitude  FROM DealerMaster WHERE ContactId = ActivitySegmentValue )" +
                " WHEN  (asm .RefrenceTableName='VillageMaster') THEN (SELECT latitude  FROM VillageMaster INNER JOIN MandalMaster ON VillageMaster.MandalID = MandalMaster.MandalId WHERE VillageID=ActivitySegmentValue )" +
                " ELSE 'n/a' END AS 'latitude',CASE WHEN (asm .RefrenceTableName = 'FarmerMaster') " +
                "THEN (SELECT longitude FROM FarmerMaster WHERE FARMERID = ActivitySegmentValue) WHEN (asm .RefrenceTableName = 'DealerMaster') " +
                "THEN (SELECT longitude FROM DealerMaster WHERE ContactId = ActivitySegmentValue ) WHEN  (asm .RefrenceTableName='VillageMaster') " +
                "THEN (SELECT longitude FROM VillageMaster INNER JOIN MandalMaster ON VillageMaster.MandalID = MandalMaster.MandalId WHERE VillageID=ActivitySegmentValue ) ELSE 'n/a' END AS 'longitude '";

    }


    /**
     * Complaints may target segments 1, 2 and 3, while orders are limited to 2 and 3.
     */
    public String getSegmentDataComplaints() {
        return "select distinct ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where isActive=1 and ActivitySegmentId IN (1,2,3)";
    }

    public String getSegmentDataOrders() {
        return "select distinct ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where isActive=1 and ActivitySegmentId IN (2,3)";
    }



    public String getUpdateTestFarmerActDetails() {
        // Marks as sent only completed transactions. Rows still in progress keep
        // serverupdatedstatus 'false' and stay pending.
        return "Update pmcAssignmentActivityDetails set serverupdatedstatus='true' where serverupdatedstatus='false' and isTransactionDone = '1'";
    }

    public String getRemarkValues() {
        return "SELECT itemType,itemValue FROM ConfigurableLookupMaster where itemKey='DiscardRemarks'";
    }

    public String getUsageDetailsQry() {
        // Reads at most 1000 unsynced rows. Later calls only reach further rows once earlier ones
        // leave SyncStatus 0.
        return "Select UsageId,PdaId,CategoryID,UserId,UsageDateTime,IsAvailableOffline,Duration,Rating,IsUseFull,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,ContentId,ModuleTypeId,Action,ActionValue,PrimaryKeyId,PrimaryKeyCoulmn from UsageDetails where SyncStatus=0 limit 1000";


    }

    /**
     * Pictures only: ContentTypeId 2 is video and is read separately by getVideoDetailsQryForSync.
     */
    public String getImageDetailsQryForSync() {
        return "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId,ContentTypeId,IdTransid,latitude,longitude FROM ActivityImageDetails   where  ServerStatus='false' and ContentTypeId  !=2";

    }

    /**
     * Covers pictures and videos alike, unlike the two content-specific queries.
     */
    public String getImageDetailsQry_IDS() {
        return "SELECT ImageId FROM ActivityImageDetails  where  ServerStatus='false' ";

    }

    /**
     * Videos are picked up only after IsCompressed is '1'. Uncompressed videos stay pending and
     * are not returned here.
     */
    public String getVideoDetailsQryForSync() {
        return "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId,ContentTypeId,IdTransid,latitude,longitude FROM ActivityImageDetails   where  ServerStatus='false' AND ContentTypeId  = 2  AND IsCompressed = '1'";

    }

    public String getSyncErrorLogDataByOffsetQry() {
        // Capped at 1000 unsent rows per read, like the log4net batch below.
        return "SELECT Pdaid, ColumnName, SourceID, TableName, ErrorMessage, ErrorStackTrace, Query, synctype, CreatedDate, CreatedBy, UpdatedDate, UpdatedBy, Remarks, isSolved  FROM SyncErrorLog  where serverUpdatedStatus='false' LIMIT 1000";

    }


    public String getSelectLoggerDetails_By1000() {

        // Returns at most 200 rows, with no filter on ServerUpdatedStatus.
        return "SELECT id,ClassName ,MethodName ,Params ,LogTime ,MethodResult ,ServerUpdatedStatus ,ExecutionTime from logger LIMIT 200 ";
    }

    public String getSelectImageActDetails() {

        return "SELECT id,ClassName ,MethodName ,Params ,LogTime ,MethodResult ,ServerUpdatedStatus ,ExecutionTime from logger ";
    }


    /**
     * Survey state 0 is pending and state 2 is draft, matching getSurveyDraftActivities.
     */
    public String getServyPendingActivities() {
        return "select  COUNT(distinct activityassignmentid) FROM  pmcSurveyAssignmentActivityDetails where isplanned = 1 and isTransactionDone in(0) and isActive=1";


    }

    public String getSurveyDraftActivities() {
        return "select  COUNT(distinct activityassignmentid) FROM  pmcSurveyAssignmentActivityDetails where isplanned = 1 and isTransactionDone in(2) and isActive=1";


    }

    /**
     * Counts only untouched assignments (state 0). getPlannedPendingActivities also counts drafts
     * (state 2). Distinct makes repeated rows for one assignment count once.
     */
    public String getPendingActivities() {
        return "select  COUNT(distinct activityassignmentid) FROM  pmcAssignmentActivityDetails where isplanned = 1 and isTransactionDone in(0) and isActive=1";


    }

    public String getPlannedPendingActivities() {
        return "select  COUNT(distinct activityassignmentid) FROM  pmcAssignmentActivityDetails where isplanned = 1 and isTransactionDone in(0,2) and isActive=1";


    }

    public String getSubmitedExpensesSelf() {

        // Counts only top-level expense transactions, where both parent ids are 0. Masters with
        // ExpensesRequired empty are treated the same as 1.
        return "select  COUNT(distinct TransId) FROM  pmcExpenseAssignmentActivityDetails aam  inner join ActivityMaster am on am.ActivityMasterId=aam.ActivityMasterId and (am.ExpensesRequired=1 or am.ExpensesRequired='')" +
                "where   isTransactionDone in(1)  and ParentActivityAssignmentID=0 and ParentActivityTransID =0  and aam.isActive=1 ";
    }

    /**
     * Returns one row per activitymasterid. tbv counts distinct active TransIds whose master is
     * active, with the flag stored as 1 or 'true'. pd counts done ones, and vc is always 0.
     * Masters with tbv = 0 and pd = 0 are dropped.
     */
    public String getGetAllFeedBackData() {
        return "select activitymasterid,ActivityMasterId,PackageName, (SELECT  COUNT(distinct TransId) FROM pmcFBFassignmentactivitydetails as ppd \n" +
                "inner join FBFactivitymaster am on am.ActivityMasterId =ppd.ActivityMasterId and (am.isActive = 1 OR am.isActive = 'true') and \n" +
                "ppd.isActive=1  where (isplanned =1 OR isPlanned=0) and ppd.activitymasterid= pad .activitymasterid ) AS tbv, 0 as vc,\n" +
                "(SELECT  COUNT(distinct TransId) FROM pmcFBFassignmentactivitydetails as ppd where \n" +
                "isDone=1 and ppd.activitymasterid= pad .activitymasterid) as pd FROM pmcFBFassignmentactivitydetails as pad \n" +
                "where pad.isActive=1 and (tbv>0 OR pd>0) GROUP BY activitymasterid";
    }

    /**
     * For surveys, tbv counts planned assignments still open (state 0 or 2). pd counts completed
     * ones not yet sent to the server, so a master drops out once all its work is done and synced.
     */
    public String getGetAllSurveyTODOData() {
        return "select activitymasterid,ActivityMasterId,PackageName, (SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcSurveyAssignmentActivityDetails as ppd inner join SurveyActivityMaster am on am.ActivityMasterId =ppd.ActivityMasterId and (am.isActive = 1 OR am.isActive = 'true') and ppd.isActive=1  where isplanned = 1 and istransactiondone in(0,2)  and ppd.activitymasterid= pad .activitymasterid   ) AS tbv, 0 as vc," +
                "(SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcSurveyAssignmentActivityDetails as ppd where isplanned = 1 and istransactiondone = 1 and serverUpdatedStatus = 'false'  and ppd.activitymasterid= pad .activitymasterid ) as pd FROM pmcSurveyAssignmentActivityDetails as pad where isplanned = 1 and  pad.isActive=1 and (tbv>0 OR pd>0) GROUP BY activitymasterid";
    }


    public String getRoleIdFromuserRoleMapping() {
        return "select RoleId FROM pmcUserRolemapping LIMIT 1";
    }

    public String iLoggerEnabledStatus() {
        return "SELECT itemValue FROM ConfigurableLookupMaster where itemKey ='iLoggerStatus' and itemType='iLogger'";
    }

    public String getNotificationStatus() {
        return "select NotificationStatus from pmcUserDetails ";
    }

    public String getLastData(){
        // Newest tracker detail row by DetailsId. No row is returned when the table is empty.
        return "SELECT * FROM FoTrackerDetails ORDER BY DetailsId DESC LIMIT 1";
    }


    public String getRoleSegmentMappingCount() {
        return "select count (*) FROM RoleSegmentMapping ";
    }

    public String getRoleActivityMappingCount() {
        return "select count (*) FROM RoleActivityMapping ";
    }

    public String getUserDetailsCount() {
        return "select count(0) from  pmcUserDetails where roleid=2";
    }

    public String getRoles() {

        return "select itemValue FROM ConfigurablelookupMaster where ItemType = 'ReportsRoleIDS'";

    }

    public String getRolID() {

        return "select RoleId from pmcUserRolemapping ";

    }


    public String getIssecurity() {

        return "select Itemvalue from ConfigurablelookupMaster where ItemKey ='IsSecurityRequired'";
    }

    /**
     * SQLite returns NULL, not 0, for max over an empty table, so callers get a null value when
     * there are no status rows.
     */
    public String getStatusMaxId() {
        return "select max(rowid) from pmcStatusDetails";

    }


    public String gettingSeason() {
        // COLLATE NOCASE makes 'true', 'True' and 'TRUE' all match.
        return "SELECT seasonId,seasonName FROM SeasonMaster  where Isactive='true' COLLATE NOCASE Order by seasonName";

    }


    public String getlanguages() {
        return "SELECT LanguageId,DisplayedLanguageName FROM icfLanguage where IsActive='True' COLLATE NOCASE";

    }


    public String gettingStateCount() {
        return "select count(0) from StateMaster where IsActive='true' COLLATE NOCASE";
    }

    public String gettingStates() {
        return "select StateId ,StateName  from StateMaster where IsActive='true' COLLATE NOCASE order by StateName";


    }



    public String getMBAAssignmentsData() {
        return "select assignmentID from pmcFarmerActivityDetails inner join pmcFarmerDetails on pmcFarmerDetails.farmerId=pmcFarmerActivityDetails.farmerId where pmcFarmerDetails.ismba=1";
    }

    public String getTotalDealers() {

        return "select count(0) from DealerMaster where StatusReason='1'";
    }

    public String getTotalDraftDealers() {

        return "select count(0) from DealerMaster where StatusReason='0'";
    }

    public String getTotalDealerCropDetails() {

        // Only crop rows of dealers with StatusReason 1 or 2 are counted. Draft dealers (0) are
        // excluded by the inner join.
        return "select count(0) from DealerCropMapping dcm Inner Join DealerMaster dm on dm.ContactId = dcm.ContactId and dm.StatusReason IN (1,2)";
    }

    public String getTotalDealerCompanyDetails() {

        return "select count(0) from DealerCompanyMapping dcm Inner Join DealerMaster dm on dm.ContactId = dcm.ContactId and dm.StatusReason IN (1,2)";
    }

    public String getTotalFarmersToSend() {

        // Status 1 is counted here and Status 0 by the draft count. Status 2 appears in neither,
        // but crop details count it.
        return "select count(0) from FarmerMaster where   Status=='1'";
    }


    public String getTotalDraftFarmersToSend() {

        return "select count(0) from FarmerMaster where   Status=='0'";
    }

    public String getTotalFarmerCropDetails() {

        return "select count(0) from FarmerCropDetails fcd Inner Join FarmerMaster fm on fm.RespondentNo = fcd.RespondentNo and fm.Status IN (1,2) where fm.isActive = 'True'";
    }

    public String getTrainingStartDate() {
        return "select itemValue from ConfigurableLookup where itemKey='RegistrationDate'";
    }

    public String getTrainingThresholdValue() {

        return "select itemValue from ConfigurablelookupMaster where itemKey='TrainingDaysCheck'";
    }

    public String getVillageNamesListQuery(int advoid) {

        return "SELECT villageId,villageName ||' -'||MandalName as villageName,VillageShortCode,VillageMaster.ETLCode FROM VillageMaster join MandalMaster on VillageMaster.mandalID=MandalMaster.mandalID where VillageMaster.IsActive='true' Collate NoCase";
    }

    public String getPlanterNamesListQuery(int advoid) {

        return "select RespondentNo ,FarmerName ,FatherName ,VillageName,Latitude,Longitude  from FarmerMaster where TypeofFarmer = 8";
    }


    public String getTerritoryNamesListQuery(int regtypeid) {

        return "SELECT territoryId,territoryName,regionId,CRMTerritoryCode FROM TerritoryMaster where (isActive=1 OR isActive = 'True')";
    }

    public String getRetailerNamesListQuery(int mdoid) {

        return "select ContactId,ContactName,RetailerShopName,MarketName,Latitude,Longitude from DealerMaster where CustomerTypeID = 2";
    }

    public String getMarketNamesListQuery(int adoid) {

        return "select ContactId,ContactName,RetailerShopName,MarketName,Latitude,Longitude from DealerMaster where CustomerTypeID = 3";
    }

    public String getregionid() {
        return "select regionid from TerritoryMaster limit 1";

    }


    public String getMdoNames() {
        return "select userid,FirstName from vwFOstaffDetails as tm INNER JOIN TerritoryMaster as tmc on tm.territoryId=tmc.territoryId where tm.isActive ='1' and tm.ResponsibilityId ='5'";

    }

    public String getSelfAssignmentMessage() {
        return "SELECT ItemDescription FROM ConfigurablelookupMaster where ItemKey ='TileSelfAssignment' and ItemType ='DisplayText'";
    }


    public String getLog4netCountQry() {

        return "SELECT COUNT(0) FROM log4net  where serverUpdateStatus='false'";
    }

    public String getLog4NetDataByOffsetQry() {

        return "select date,thread,level,logger,message,exception,userId,exceptionAt  FROM log4net  where serverUpdateStatus='false' LIMIT 1000";
    }

    public String getTrackId(){

        // An open track is one whose EndDate is NULL. If several are open, the highest TrackId
        // wins. If none is open, no row is returned.
        return "SELECT TrackId FROM FoTrackerHeader WHERE EndDate IS NULL ORDER BY TrackId DESC LIMIT 1";
    }

    /**
     * Maps an item value to a set of ImageEventType ItemCodes. 1 gives (1,5), 2 or 5 gives (1,3),
     * 6, 7 and 8 each give that same code, and any other value, such as 3, 0 or -1, falls to
     * ItemCode 2.
     */
    public  String gettingDropdownValuesBasedItemCode(long itemvalue){

        long Valueandppm=1;
        long ffdc=5;
        long PPMHybrid=6;
        long PPMHybridAppraisal=7;
        long PPMCaneAppraisal=8;

        // Each matching branch returns at once, so the order of these checks does not change the
        // result.
        if(itemvalue==Valueandppm) {
            return "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'ImageEventType' and (IsActive='True' or IsActive=1 ) and ItemCode in(1,5)";
        }
        if(itemvalue==ffdc || itemvalue==2)
        {
            return "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'ImageEventType' and (IsActive='True' or IsActive=1 ) and ItemCode in(1,3)";
        }
        if(itemvalue==PPMHybrid)
        {
            return "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'ImageEventType' and (IsActive='True' or IsActive=1 ) and ItemCode in(6)";
        }
        if(itemvalue==PPMHybridAppraisal)
        {
            return "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'ImageEventType' and (IsActive='True' or IsActive=1 ) and ItemCode in(7)";
        }
        if(itemvalue==PPMCaneAppraisal)
        {
            return "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'ImageEventType' and (IsActive='True' or IsActive=1 ) and ItemCode in(8)";
        }
        else{
            // This default catches every value not listed above, so a new item value needs its own
            // branch or it gets ItemCode 2.
            return "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'ImageEventType' and (IsActive='True' or IsActive=1 ) and ItemCode = 2";
        }

    }


    public  String gettingDropdownValuesBasedItemCodeControlPlot(){
        return "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'ImageEventType' and ItemCode in(2,4)";
    }

    public String getProfilePicStatus() {
        // Returns a row only while the ProfileImage entry is inactive ('false'). An empty result
        // means it is active or the key is absent.
        return "select itemKey from ConfigurableLookup where isActive='false' and itemKey='ProfileImage'";
    }

    public String getUpdateProfileImageDetails()
    {
        return  "Update ConfigurableLookup set isActive='0'  where itemKey ='ProfileImage'";
    }

    public String gettingFunctionNames(){
        return "SELECT  distinct FxFunctionsMaster.FunctionId,FunctionName,PdaFunction,NavigateUrl FROM FxFunctionsMaster inner join pmcUserRolemapping on FxFunctionsMaster.FunctionId= pmcUserRolemapping.FunctionId order by OrderByPriority ASC ";
    }

    public String gettingMarketsDropdownValues(){
        // Distinct lists each market once, however many farmers point to it. Farmers with
        // recordFlag 0 add no market.
        return "SELECT distinct pmcmarkets.Marketid, pmcmarkets.MarketName  FROM  pmcMarkets as pmcmarkets inner join pmcSVFarmerDetails on pmcmarkets.Marketid=pmcSVFarmerDetails.MarketId where recordFlag = 1 or recordFlag = 2 or recordFlag = 3";
    }
    public String getvillagecount(){
        // villageid > 0 skips rows with no village assigned (0 or negative).
        return "select count(0)  from pmcSVFarmerDetails where recordFlag=0 and villageid>0";
    }

    public String getSowingWindowEnable(){
        return "select Itemvalue from ConfigurablelookupMaster where ItemKey ='EnableSowingWindowFCM'";
    }
    /**
     * SQLite LIKE is case-insensitive for ASCII, so 'pictures' in a path is excluded too.
     */
    public String getPMCListOfVideos(){ return "SELECT PicturePath FROM ActivityImageDetails WHERE PicturePath not like '%VideoCompressor%' AND  PicturePath NOT like '%Pictures%'";

    }
    public String getPendingPicturesCountQry(){

        return "SELECT COUNT(0) FROM ActivityImageDetails WHERE ServerStatus = 'false'";
    }

    public String getPendingPicturesCountQryForTestimonial(){

        return "SELECT COUNT(0) FROM ActivityImageDetails WHERE ServerStatus = 'false' AND ContentTypeId = '1'";
    }
    public String getPendingVideosCountQry(){

        return "SELECT COUNT(0) FROM ActivityImageDetails WHERE ServerStatus = 'false' AND ContentTypeId = '2'";

    }


    public String getpmcExpenseAssignmentVisitDetailsCountQry() {
        return "SELECT COUNT(0) from  pmcExpenseAssignmentVisit   where serverUpdatedStatus='false'";

    }


    public String getpmcExpenseAssignmentActivityDetailsCountQry() {
        return "SELECT COUNT(0) from  pmcExpenseAssignmentActivityDetails   where serverUpdatedStatus='false'";

    }



    public String getSyncErrorLogsCountQry() {
        return "SELECT COUNT(0) FROM SyncErrorLog";
    }


    public String getLog4NetQry() {
        // The sent flag is stored either as 'false' or as 0, so both forms count as unsent.
        return "Select * from Log4Trace where (serverUpdateStatus = 'false' or serverUpdateStatus= 0) limit 1000";
    }

    public String getPMCSurveyAssingmentActivityDetailsCountQry() {
        return "SELECT COUNT(0) from  PMCSurveyAssignmentActivityDetails   where serverUpdatedStatus='false'";

    }

    public String getPMCFBFAssingmentActivityDetailsCountQry() {
        return "SELECT COUNT(0) from  PMCFBFAssignmentActivityDetails   where serverUpdatedStatus='false'";

    }
    public String getPMCFBFResolveActivityDetailsCountQry() {
        return "SELECT COUNT(0) from  FBFActivityResolveTrack   where serverUpdatedStatus='false'";

    }

    public String getPMCAttendanceCountQry() {
        return "SELECT COUNT(0) FROM PMCAttendanceDetails WHERE serverupdatedstatus='false'";
    }
    public String getPMCTSTAssingmentActivityDetailsCountQry() {
        return "SELECT COUNT(0) from  PMCTSTAssignmentActivityDetails   where serverUpdatedStatus='false'";

    }

    public String getPJPAssignmentDetailsCountQry() {
        return "SELECT COUNT(0) FROM pmcPJPAssignmentActivityDetails WHERE serverupdatedstatus='false'";
    }


    // Ends with an open WHERE clause for the condition to be appended.
    public String getSegmentDataByTypeId(int itemType) {
        return "select ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where ";
    }

    public String getLibraryDetails() {
        return "select POPID,HTMLZIPURL,LocalHTMLZIPURL,VersionNo,DeviceVersionNo from POPMaster where Type='library'";

    }

    public String getPOPCropCategoryDetails() {

        return "select POPID,CropCategory,ThumbnailURL,LocalThumnailpath,VersionNo,DeviceVersionNo from POPMaster where Type='CropCategory'";
    }
}
