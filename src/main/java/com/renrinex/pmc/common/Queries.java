package com.renrinex.pmc.common;

/**
 * Holds the SQL query strings used by the application: user details, crop, brand, territory,
 * farmer, dealer and village data, along with the related delete, update, count and select
 * statements.
 */
public class Queries {
    private static Queries instance;

    /**
     * coalesce picks the first non-null part; it does not join them. For example, a null firstName
     * and a middleName of 'K' give 'K'. limit 1 assumes pmcUserDetails holds a single user.
     */
    private String userName="SELECT coalesce(firstName, middleName,lastName) as name FROM pmcUserDetails limit 1";
    private String pdaId="SELECT pdaID FROM pmcUserDetails limit 1";
    private String employeeID="SELECT userName FROM pmcUserDetails limit 1";
    private String userMobileNumber="SELECT mobile from pmcUserDetails limit 1";
    /**
     * COLLATE NOCASE lets 'True' or 'TRUE' match as well.
     */
    private String cropNames ="SELECT cropId,cropName FROM CropMaster where IsActive='true' COLLATE NOCASE order by cropName";

    private String brandNames="select BrandId,BrandName from BrandMaster where IsActive='true' COLLATE NOCASE order by BrandName";

    /**
     * Keeps only crop rows whose farmer exists in FarmerMaster and sits in a territory still in
     * TerritoryMaster. Running farmerQry first gives the same result.
     */
    private String cropQry="delete from FarmerCropDetails where FarmerID NOT in (select FarmerID from FarmerMaster JOIN TerritoryMaster on FarmerMaster.TerritoryId=TerritoryMaster.territoryID)";
    private String landQry="delete from FarmerLandDetails where FarmerID NOT in (select FarmerID from FarmerMaster JOIN TerritoryMaster on FarmerMaster.TerritoryId=TerritoryMaster.territoryID)";
    private String farmerQry="delete from FarmerMaster where TerritoryId Not in (select territoryID from TerritoryMaster)";
    /**
     * Dealers with ContactId '0' or '1', and dealers whose CustomerTypeID is not 2, are kept even
     * when their territory is gone.
     */
    private String dealerQry="delete from DealerMaster where TerritoryId Not in (select territoryID from TerritoryMaster) and ContactId Not in ('0','1') and CustomerTypeID = 2 ";
    private String territoryFarmerQry="delete from PMCTerritoryFarmerMaster where TerritoryId Not in (select territoryID from TerritoryMaster)";
    private String territoryDealerQry="delete from PMCTerritoryDealerMaster where TerritoryId Not in (select territoryID from TerritoryMaster)";
    private String deleteUserRolemapping="delete from pmcUserRolemapping";
    private String deletePricesData="delete from PricesDisplay";

    /**
     * The column name IsActvie and the value '1' must match CompanyMaster as it stands. Unlike the
     * other masters, it does not use 'true'.
     */
    private String companyNames = "SELECT CompanyId,CompanyName FROM CompanyMaster where IsActvie='1' order by CompanyName";

    private String seasonNames = "SELECT seasonId,seasonName FROM SeasonMaster where IsActive='true' COLLATE NOCASE  order by seasonName";
    /**
     * Each NULL is replaced by '' because || with NULL yields NULL for the whole label. For
     * example, shop 'abc', contact NULL and mobile '123' give 'ABC()(123)'. Only the shop name is
     * upper-cased. Ordering uses the raw shop name, so NULL names sort first.
     */
    private String pmcRetailers="SELECT contactId, retailerCode, UPPER(case when retailerShopName is null then '' else retailerShopName end)||'('||case when contactName is null then '' else contactName end||')'||'('||case when MobileNumber is null then '' else MobileNumber end ||')', mobileNumber FROM pmcRetailers ORDER BY retailerShopName";
    /**
     * One row per upper-cased location1/location2 pair. tbv counts distinct planned assignments
     * with istransactiondone 0 or 2 whose activity master is active; isActive may be stored as 1
     * or 'true'. pd counts distinct assignments that are done (1) but still have
     * serverUpdatedStatus 'false'. vc is always 0. Pairs with an empty location1, or with both tbv
     * and pd at 0, are dropped. The WHERE clause refers to the tbv and pd aliases, which SQLite
     * allows.
     */
    private String getAllVillagesData = "select " +
            "UPPER(location1) as location1," +
            "UPPER(location2) as location2, " +
            "(SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcassignmentactivitydetails as ppd inner join activitymaster "+
            "am on am.ActivityMasterId =ppd.ActivityMasterId and (am.isActive = 1 OR am.isActive = 'true') "+
            "where isplanned = 1 and istransactiondone in(0,2) " +
            " and ppd.location1 = pad .location1 and  ppd.location2 = pad .location2 and ppd.isActive=1  ) AS tbv, " +
            "0 as vc," +
            "(SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcassignmentactivitydetails as ppd where isplanned = 1 and istransactiondone = 1 and serverUpdatedStatus = 'false' and ppd.location1 = pad .location1 and  ppd.location2 = pad .location2  ) as pd " +
            "FROM pmcassignmentactivitydetails as pad where isplanned = 1 and UPPER(location1) <> '' and  pad.isActive=1 and (tbv>0 OR pd>0) " +
            "GROUP BY  UPPER(location1) ,UPPER(location2)";
    /**
     * Same shape and rules as the all-villages query, but read from
     * pmcFBFassignmentactivitydetails. Keep the two in step when either changes.
     */
    private String getAllFBFVillagesData = "select " +
            "UPPER(location1) as location1," +
            "UPPER(location2) as location2, " +
            "(SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcFBFassignmentactivitydetails as ppd inner join activitymaster "+
            "am on am.ActivityMasterId =ppd.ActivityMasterId and (am.isActive = 1 OR am.isActive = 'true') "+
            "where isplanned = 1 and istransactiondone in(0,2) "+
            " and ppd.location1 = pad .location1 and  ppd.location2 = pad .location2 and ppd.isActive=1  ) AS tbv, "+
            "0 as vc,(SELECT  COUNT(distinct ActivityAssignmentId) "+
            "FROM pmcFBFassignmentactivitydetails as ppd where isplanned = 1 and istransactiondone = 1 and serverUpdatedStatus = 'false' and ppd.location1 = pad .location1 and  ppd.location2 = pad .location2  ) as pd "+
            "FROM pmcFBFassignmentactivitydetails as pad where isplanned = 1 and UPPER(location1) <> '' and  pad.isActive=1 and (tbv>0 OR pd>0) "+
            "GROUP BY  UPPER(location1) ,UPPER(location2)";

    /**
     * Same shape as the all-villages query, but over the survey assignment table, with
     * SurveyActivityMaster as the master.
     */
    private String getAllSurveyVillagesData = "select " +
            "UPPER(location1) as location1," +
            "UPPER(location2) as location2, " +
            "(SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcSurveyAssignmentActivityDetails as ppd inner join SurveyActivityMaster "+
            "am on am.ActivityMasterId =ppd.ActivityMasterId and (am.isActive = 1 OR am.isActive = 'true') "+
            "where isplanned = 1 and istransactiondone in(0,2) "+
            " and ppd.location1 = pad .location1 and  ppd.location2 = pad .location2 and ppd.isActive=1  ) AS tbv, "+
            "0 as vc,(SELECT  COUNT(distinct ActivityAssignmentId) "+
            "FROM pmcSurveyAssignmentActivityDetails as ppd where isplanned = 1 and istransactiondone = 1 and serverUpdatedStatus = 'false' and ppd.location1 = pad .location1 and  ppd.location2 = pad .location2  ) as pd "+
            "FROM pmcSurveyAssignmentActivityDetails as pad where isplanned = 1 and UPPER(location1) <> '' and  pad.isActive=1 and (tbv>0 OR pd>0) "+
            "GROUP BY  UPPER(location1) ,UPPER(location2)";

     private String getVillageDisplayData ="SELECT  pmcVillages.VillageName  ,ActivitiyMaster.ActivityName, COUNT(DISTINCT pmcFarmerActivityDetails.FarmerId)  AS Counts FROM pmcFarmerActivityDetails" +
             "\tINNER JOIN pmcFarmerDetails ON pmcFarmerActivityDetails.FarmerID = pmcFarmerDetails.FarmerId INNER JOIN pmcVillages ON pmcFarmerDetails.VillageId = pmcVillages.VillageId INNER JOIN ActivitiyMaster ON pmcFarmerActivityDetails.activityId= ActivitiyMaster.ActivityId" +
             "\tGROUP BY ActivitiyMaster.ActivityName,pmcVillages.VillageName";
     // Builds a pivot query with one SUM column per activity name, grouped by village
     private String getQueryOfvillageDisplay ="SELECT \"select \"||group_concat('',\"SUM(CASE activityname WHEN '\"|| activityname||\"'\"||\" THEN Counts ELSE 0 END) as [\"||activityname||\"],\")||\"villageid,villagename from (SELECT  pmcVillages.villageId,pmcVillages.VillageName  ,ActivitiyMaster.ActivityName, COUNT(DISTINCT pmcFarmerActivityDetails.FarmerId)  AS Counts FROM pmcFarmerActivityDetails" +
             "\tINNER JOIN pmcFarmerDetails ON pmcFarmerActivityDetails.FarmerID = pmcFarmerDetails.FarmerId INNER JOIN pmcVillages ON pmcFarmerDetails.VillageId = pmcVillages.VillageId INNER JOIN ActivitiyMaster ON pmcFarmerActivityDetails.activityId= ActivitiyMaster.ActivityId" +
             "\tGROUP BY ActivitiyMaster.ActivityName,pmcVillages.VillageName) " +
             "  GROUP BY villageid,villagename \" " +
              " FROM (select 1 as activityname " +
              " UNION select  distinct activityname from ActivitiyMaster) as tb";

    private String deleteUserDetails = "delete from pmcUserDetails";
    private String deleteUserRoleMapping = "delete from pmcUserRolemapping";
    private String deleteTerritoryMaster = "delete from TerritoryMaster";
    /**
     * The inner join means only villages with at least one farmer are counted. The tbv, vc and pd
     * columns and the ORDER BY do not change the count.
     */
    private String getShowVillagesCount="select Count(villageId) from (select pmcVillages.villageId, " +
            "pmcVillages.villageName, pmcVillages.mandalId, " +
            "(SELECT count(0) FROM pmcFarmerDetails where isVisited ='false' and pmcVillages.villageId = pmcFarmerDetails.villageId) as tbv, " +
            "(SELECT count(0) FROM pmcFarmerDetails where " +
            "isVisited ='true'  " +
            " and pmcVillages.villageId = pmcFarmerDetails.villageId) as vc, (SELECT count(0) FROM pmcFarmerDetails where" +
            " isVisited ='true' and serverUpdatedStatus ='false' " +
            " and pmcVillages.villageId = pmcFarmerDetails.villageId) as pd " +
            "from pmcVillages  inner join pmcFarmerDetails on pmcVillages.villageid = pmcFarmerDetails.villageid group by " +
            "pmcVillages.villageId order by pmcVillages.villageName)  TBL";

    private String getPasswordFromUserDetails = "select password from pmcUserDetails";
    private String getIsPasswordChanged ="select IsPasswordChanged from pmcUserDetails";
    private String getUSerDetailsCount = "Select count(0) from pmcUserDetails";
    /**
     * The subquery reads pmcFarmerDetails, so this must run before deleteFarmerDetails. Otherwise
     * the farmer rows are already gone and no crop mappings match.
     */
    private String deleteFarmerCropMapping = "delete from pmcFarmerCropMapping where serverupdatedstatus='false' and farmerid in(select farmerid from pmcFarmerDetails where serverupdatedstatus='false' and isVisited='true')";
    private String deleteFarmerActDetails = "delete from pmcAssignmentActivityDetails where serverupdatedstatus='false' and isTransactionDone = '1'";
    /**
     * This table's column is serverupdatestatus, without the "d", unlike most other tables.
     */
    private String deletelog4net ="delete from log4net where serverupdatestatus='false'";
    private String deleteSyncErrorLog ="delete from SyncErrorLog where ServerUpdatedStatus='false'";

    /**
     * Marks every pending FarmerMaster row as synced. Run it only after those rows have been sent,
     * or unsent rows stop being counted and selected.
     */
    private String updateFarmerMaster ="update FarmerMaster  set  serverupdatedstatus='true' where serverupdatedstatus='false'";
    private String updateDealerrMaster = "update DealerMaster  set  serverupdatedstatus='true' where serverupdatedstatus='false'";
    private String updatefarmerCropmapping = "update FarmerCropDetails  set  serverUpdatedStatus='true' where serverUpdatedStatus='false'";
    private String updateDealerCompany = "update DealerCompanyMapping  set  serverupdatedstatus='true' where serverupdatedstatus='false'";
    private String updateDealerCrop = "update DealerCropMapping  set  ServerUpdatedStatus='true' where ServerUpdatedStatus='false'";

    private String dealerDetailsSecondTab= "select tabs from fxCustomerRegistrationConfiguration where TableName='DealerCropORCompany'and isActive=1";
    /**
     * Returns the isActive flag of one configuration row. An empty result means the row is absent.
     */
    private String enableCropHybrids ="select isActive from fxCustomerRegistrationConfiguration where TableName='FarmerCropDetails' and Module='Farmer' and Tabs='EnableCropHybrids'";
    private String enableCropSeasons ="select isActive from fxCustomerRegistrationConfiguration where TableName='FarmerCropDetails' and Module='Farmer' and Tabs='EnableCropSeasons'";
    private String SelectResignationDetailsSync = "select * from ResignedUsers where ServerUpdatedStatus='false'";
    private String SelectResignationDetails ="select * from ResignedUsers ";

    private String getcountoflog4net = "select count(0) from log4net where serverupdatestatus='false'";
    private String getcountofSyncErrorLog = "select count(0) from SyncErrorLog where ServerUpdatedStatus='false'";

    private String getCountofFarmerActivityDetails = "SELECT count(0) FROM pmcFarmerActivityDetails AS pfad  " +
            "inner join pmcfarmerDetails on pfad.farmerId = pmcfarmerDetails.farmerid where pmcfarmerDetails.isVisited ='true' AND pfad.serverUpdatedStatus='false'";

    private String getCountofPMCFarmerDetails = "Select count(0) from  pmcFarmerDetails where serverUpdatedStatus='false' and isVisited='true'";
    private String getCountofPMCImages= "select count(0) from ActivityImageDetails where ServerStatus='0'";
    public String getCountFarmerMaster = "select count(0) from FarmerMaster where serverUpdatedStatus='false'";
    /**
     * The inner join on RespondentNo leaves out crop rows without a matching FarmerMaster row.
     * selectFarmerCropMapping has no such join, so the count can be lower than the rows it
     * returns.
     */
    public String getCountofPMCFarmerCropping = "SELECT count(0) from FarmerCropDetails as pfcm  " +
            "inner join FarmerMaster on pfcm.RespondentNo = FarmerMaster.RespondentNo where  pfcm.serverUpdatedStatus='false'";
    public String getCountofDealerMaster = "select count(0) from DealerMaster where serverUpdatedStatus='false'";
    /**
     * Only mappings whose dealer still exists in DealerMaster are counted.
     */
    public String getCountofDealerCompanies = "select count(0) from DealerCompanyMapping as dcm " +
            "inner join DealerMaster on dcm.ContactId = DealerMaster.ContactId " +
            "where dcm.serverUpdatedStatus='false'";

    public String getCountofActivityAssignments = "select count(0) from pmcAssignmentActivityDetails as ad "+
            " where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";
    public String getCountofDealerCrops = "select count(0) from DealerCropMapping as dcm inner join DealerMaster on" +
            " dcm.ContactId = DealerMaster.ContactId where dcm.ServerUpdatedStatus='false'";

    public String getCountofAssignmentVisit = "select count(0) from pmcAssignmentVisit where serverUpdatedStatus='false'";
    public String getPictureCount = "select count(0) from ActivityImageDetails where ServerStatus='false' and ContentTypeId ='1'";
    public String getVideosCount = "select count(0) from ActivityImageDetails where ServerStatus='false' and ContentTypeId ='2'";
    public String getFarmerAttributes = "select count(0) from FarmerMultiAttributeDetails where ServerUpdatedStatus='false'";
    public String getDealerAttributes = "select count(0) from DealerMultiAttributeDetails where ServerUpdatedStatus='false'";
    public String getFoTrackerHeaderCount = "select count(0) FROM FoTrackerHeader WHERE SyncStatus = 0";
    public String getFoTrackerDetailsCount = "select count(0) FROM FoTrackerDetails WHERE SyncStatus=0";
    public String getUsageDetailsCount = "select count(0) FROM UsageDetails WHERE SyncStatus=0";
    /**
     * The status may be stored as 'false' or as 0, so both count as pending.
     */
    public String getLog4TraceCount = "select count(0) FROM Log4Trace where (serverUpdateStatus = 'false' or serverUpdateStatus= 0)";
    public String getResignationDetailsCount = "SELECT count(0) FROM ResignedUsers where ServerUpdatedStatus='false'";

    public String getDiscardActivityCount = "select count(0) from pmcAssignmentActivityDetails as ad where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";

    private String getCountofPMCDataQuery = "Select count(0) from pmcFarmerDetails";

    /**
     * Counts distinct assignment ids. For example, one assignment saved under two TransIds counts
     * 1 here but 2 in getActivityCount.
     */
    public String getActivityCount1 = "select count(distinct(ActivityAssignmentId)) from pmcAssignmentActivityDetails as ad "+
            " where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";
    /**
     * Counts distinct (ActivityAssignmentId, TransId) pairs of done, unsynced rows.
     */
    public String getActivityCount = "select count (*) from (select distinct ActivityAssignmentId,transid from pmcAssignmentActivityDetails as ad "+
            " where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1)  ";


    /**
     * Removes the same visited, unsynced farmers whose crop mappings deleteFarmerCropMapping
     * selects. Run it only after that statement.
     */
    private String deleteFarmerDetails  ="delete from pmcFarmerDetails where serverupdatedstatus='false' and isVisited='true'";

    private String selectFarmerActDetails = "SELECT pfad.detailsID,pfad.farmerId,pfad.activityId,pfad.attributeId," +
            "pfad.attributeValue,pfad.createdBy,pfad.createddate,pfad.updatedBy,pfad.updatedDate," +
            "pfad.isPlanned,pfad.assignmentID,pfad.pdaId,pfad.isDone,pfad.notdoneRemark FROM pmcFarmerActivityDetails AS pfad  inner join pmcfarmerDetails on pfad.farmerId = " +
            "pmcfarmerDetails.farmerid where pmcfarmerDetails.isVisited ='true' AND pfad.serverUpdatedStatus='false'";
    private String selectImageActDetails="SELECT pfad.ImageId,pfad.AssignmentId,pfad.ActivityId,pfad.AttributeId," +
            "pfad.SubJect,pfad.Comments,pfad.Remarks,pfad.PicturePath,pfad.CreatedBy,pfad.CreatedDate," +
            "pfad.UpdatedBy,pfad.UpdatedDate,pfad.pdaId,pfad.FarmerId,pfad.ServerStatus FROM ActivityImageDetails AS pfad  where pfad.ServerStatus=0";
    private String selectFarmerCropMapping ="SELECT pfcm.DetailsID,pfcm. FarmerID,pfcm.CropID ,pfcm.Acreages," +
            "pfcm.CreatedBy,pfcm.CreatedDate,pfcm.UpdatedBy,pfcm.UpdatedDate,pfcm.pdaid,pfcm.dos," +
            "pfcm.productId,pfcm.IsMainCrop,pfcm.Spraypattern,pfcm.LandType," +
            "pfcm.RespondentNo,pfcm.status,pfcm.SeasonID,pfcm.IrrigationType,pfcm.IsActive,pfcm.AcreageType,pfcm.AcreageValue  from " +
            "FarmerCropDetails as pfcm  where pfcm.serverUpdatedStatus='false'";
    private String selectFarmerListDetails ="select farmerId,mobile,landline,coNumber,acreagesOwned,leasedIn,leasedOut,cultivated," +
            "visitDescription,createdBy,createddate,updatedBy,updatedDate,pdaId,retailerId,totalLandHolding, " +
            "latitude, longitude,landMark,isActive,Field1 from  pmcFarmerDetails where " +
            "serverUpdatedStatus='false' and isVisited='true'";
    private String selectdealerCropMapping ="select dcm.MappingId,dcm.ContactId,dcm.CropId," +
            "dcm.CropName,dcm.CropSales,dcm.CreatedBy,dcm.CreatedDate,dcm.UpdatedBy,dcm.UpdatedDate,dcm.status " +
            "from DealerCropMapping dcm where dcm.serverupdatedstatus = 'false'";
    private String selectFarmerLandDetails = "select DetailsID ,FarmerID ,LandName,Acreages,Address," +
            "Latitude,Longitude,IsOnField,serverupdatedstatus,CreatedBy," +
            "CreatedDate,UpdatedBy,UpdatedDate,PdaID,RespondentNo,GPSTimeStamp " +
            "from FarmerLandDetails where serverupdatedstatus = 'false'";
    private String selectAttendanceDetails="select AttendanceID,Fromdate,ToDate,LeaveType,ReasonType,NoOfDays,Remarks,CreatedBy," +
            "CreatedDate,UpdatedBy,UpdatedDate,pdaid from AttendanceDetails where serverupdatedstatus='false'";
    private String selectPMCAttendanceDetails ="select * from PMCAttendanceDetails where serverupdatedstatus='false'";


    /**
     * Only rows with isTransactionDone = 1 that are not yet synced are returned. DISTINCT drops
     * duplicate rows with identical values.
     */
    private String selectPMCTSTAssignmentActivityDetails="select distinct  ad.detailsID, ad.ActivitySegmentId , ad.ActivityMasterId , " +
            "ad.attributeValue, ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , ad.updatedDate , "+
            "  ad.isPlanned , ad.pdaId , ad.notdoneRemark, ad.ActivitySegmentValue, " +
            "ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , ad.PairId , "+ " ad.isTransactionDone , ad.ActivityExecutionSegmentId , "+
            " ad.ActivityExecutionSegmentValue , "+
            " ad.ExecutionDate , "+ " ad.AttributeId , ad.AssignmentId , "+
            "ad.ChildLevelId , ad.territoryId  from  PMCTSTAssignmentActivityDetails as ad "+
            " where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";

    private String selectPMCFBFAssignmentActivityDetails="select distinct  ad.detailsID, ad.ActivitySegmentId , ad.ActivityMasterId , " +
            "ad.attributeValue, ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , ad.updatedDate , "+
            "  ad.isPlanned , ad.pdaId , ad.notdoneRemark, ad.ActivitySegmentValue, " +
            "ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , ad.PairId , "+ " ad.isTransactionDone , ad.ActivityExecutionSegmentId , "+
            " ad.ActivityExecutionSegmentValue , "+
            " ad.ExecutionDate , "+ " ad.AttributeId , ad.AssignmentId , "+
            "ad.ChildLevelId , ad.territoryId  from  PMCFBFAssignmentActivityDetails as ad "+
            " where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";
    /**
     * Same columns as the TST and FBF selects plus ActivityCode and isExpensesSubmited. Callers
     * reading by position must allow for the two extra columns.
     */
    private String selectAssignmentActivityDetails="select distinct  ad.detailsID, ad.ActivitySegmentId , ad.ActivityMasterId , " +
            "ad.attributeValue, ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , ad.updatedDate , "+
            "  ad.isPlanned , ad.pdaId , ad.notdoneRemark, ad.ActivitySegmentValue, " +
            "ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , ad.PairId , "+ " ad.isTransactionDone , ad.ActivityExecutionSegmentId , "+
            " ad.ActivityExecutionSegmentValue , "+
            " ad.ExecutionDate , "+ " ad.AttributeId , ad.AssignmentId , "+
            "ad.ChildLevelId , ad.territoryId,ad.ActivityCode,ad.isExpensesSubmited  from  pmcAssignmentActivityDetails as ad "+
            " where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";
}
