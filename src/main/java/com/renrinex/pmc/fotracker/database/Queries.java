package com.renrinex.pmc.fotracker.database;
import com.renrinex.pmc.fotracker.util.UtilDeclarations;

/*
 * SQL query strings and the accessors that return them, for the database layer.
 */
public class Queries {
    /**
     * Returns the first non-null of first, middle and last name. limit 1 takes any single row,
     * which assumes one user is stored.
     */
    private String userName = "SELECT coalesce(firstName, middleName,lastName) as name FROM pmcUserDetails limit 1";
    private String pdaId = "SELECT pdaID FROM pmcUserDetails limit 1";
    private String userMobileNumber = "SELECT mobile from pmcUserDetails limit 1";

    /**
     * COLLATE NOCASE applies to the IsActive comparison, so 'TRUE' or 'True' also match.
     */
    private String cropNames = "SELECT cropId,cropName FROM CropMaster where " +
            "IsActive='true' " + "COLLATE NOCASE order by cropName";

    private String brandNames = "select BrandId,BrandName from BrandMaster where " +
            "IsActive='true' COLLATE NOCASE order by BrandName";

    private String companyNames = "SELECT CompanyId,CompanyName FROM CompanyMaster where IsActvie='1' order by CompanyName";

    private String seasonNames = "SELECT seasonId,seasonName FROM SeasonMaster where IsActive='true' " + "COLLATE NOCASE " + " order by seasonName";

    /**
     * Each part is wrapped in CASE because a single null makes the whole || result null. UPPER
     * covers only the shop name. For example, shop "abc", contact null and mobile "98" give
     * "ABC()(98)". Rows sort by the raw shop name, not by the displayed text.
     */
    private String pmcRetailers = "SELECT contactId, retailerCode, "
            + "UPPER(case when retailerShopName is null then '' else retailerShopName end)||'('||case when contactName is null then '' else contactName end||')'||'('||case when MobileNumber is null then '' else MobileNumber end ||')', "
            + "mobileNumber FROM pmcRetailers ORDER BY retailerShopName";


    /**
     * tbv counts planned assignments not yet finished (istransactiondone 0 or 2) whose activity
     * master is active, where isActive may be stored as 1 or 'true'. pd counts finished
     * assignments not yet uploaded, and vc is always 0. SQLite lets WHERE use the tbv and pd
     * aliases, so a location with neither kind is dropped. Grouping on UPPER merges locations that
     * differ only in case.
     */
    private String getAllVillagesData = "select UPPER(location1) as location1,UPPER(location2) as location2, "
            + "(SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcassignmentactivitydetails as ppd inner join "
            + "activitymaster am on am.ActivityMasterId =ppd.ActivityMasterId and (am.isActive = 1 OR am.isActive = 'true') "
            + "where isplanned = 1 and istransactiondone in(0,2)  and ppd.location1 = pad .location1 "
            + "and  ppd.location2 = pad .location2 and ppd.isActive=1  ) AS tbv, "
            + "0 as vc,(SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcassignmentactivitydetails as ppd "
            + "where isplanned = 1 and istransactiondone = 1 and serverUpdatedStatus = 'false' and ppd.location1 = pad .location1 "
            + "and  ppd.location2 = pad .location2  ) as pd FROM pmcassignmentactivitydetails as pad where isplanned = 1 "
            + "and UPPER(location1) <> '' and  pad.isActive=1 and (tbv>0 OR pd>0)"
            + " GROUP BY  UPPER(location1) ,UPPER(location2)";

    /**
     * Counts each farmer once per village and activity pair, however many detail rows they have.
     */
    private String getVillageDisplayData = "SELECT  pmcVillages.VillageName  ,ActivitiyMaster.ActivityName, COUNT(DISTINCT "
            + "pmcFarmerActivityDetails.FarmerId)  AS Counts FROM pmcFarmerActivityDetails\tINNER JOIN pmcFarmerDetails ON "
            + "pmcFarmerActivityDetails.FarmerID = pmcFarmerDetails.FarmerId INNER JOIN pmcVillages ON pmcFarmerDetails.VillageId = "
            + "pmcVillages.VillageId INNER JOIN ActivitiyMaster ON pmcFarmerActivityDetails.activityId= "
            + "ActivitiyMaster.ActivityId\tGROUP BY ActivitiyMaster.ActivityName,pmcVillages.VillageName";

    /**
     * Builds SQL text rather than rows: the single result column is a SELECT that has to be run in
     * a second step, with one SUM(CASE ...) column per activity name, pivoting per-village counts
     * into columns. Each generated fragment ends in a comma, so the empty group_concat separator
     * leaves exactly one comma before the trailing villageid,villagename. The UNION with a
     * constant row keeps the source non-empty, so group_concat never returns null even when
     * ActivitiyMaster is empty, but it adds one extra column named after that constant. Activity
     * names are pasted in as text, so a name containing a quote or ']' changes the generated
     * statement.
     */
    private String getQueryOfvillageDisplay = "SELECT \"select \"||group_concat('',"
            + "\"SUM(CASE activityname WHEN '\"|| activityname||\"'\"||\" THEN Counts ELSE 0 END) as [\"||activityname||\"],\")||"
            + "\"villageid,villagename from (SELECT  pmcVillages.villageId,pmcVillages.VillageName  ,ActivitiyMaster.ActivityName, "
            + "COUNT(DISTINCT pmcFarmerActivityDetails.FarmerId)  AS Counts FROM pmcFarmerActivityDetails\tINNER JOIN pmcFarmerDetails ON "
            + "pmcFarmerActivityDetails.FarmerID = pmcFarmerDetails.FarmerId INNER JOIN pmcVillages ON pmcFarmerDetails.VillageId = "
            + "pmcVillages.VillageId INNER JOIN ActivitiyMaster ON pmcFarmerActivityDetails.activityId= ActivitiyMaster.ActivityId"
            + "\tGROUP BY ActivitiyMaster.ActivityName,pmcVillages.VillageName)"
            + "   GROUP BY villageid,villagename \"  FROM (select 1 as activityname  UNION select  "
            + "distinct activityname from ActivitiyMaster) as tb";

    /**
     * Removes every user row, after which getUSerDetailsCount returns 0.
     */
    private String deleteUserDetails = "delete from pmcUserDetails";

    /**
     * Only the row count of the inner query is used, which is the number of villages with at least
     * one farmer, because the join is inner. The tbv, vc and pd columns do not affect the result.
     */
    private String getShowVillagesCount = "select Count(villageId) from (select pmcVillages.villageId, pmcVillages.villageName, pmcVillages.mandalId, (SELECT count(0) FROM pmcFarmerDetails"
            + " where isVisited ='false' and pmcVillages.villageId = pmcFarmerDetails.villageId) as tbv,"
            + " (SELECT count(0) FROM pmcFarmerDetails where isVisited ='true'  "
            + " and pmcVillages.villageId = pmcFarmerDetails.villageId) as vc, (SELECT count(0) FROM "
            + "pmcFarmerDetails where isVisited ='true' and serverUpdatedStatus ='false'  and "
            + "pmcVillages.villageId = pmcFarmerDetails.villageId) as pd from pmcVillages  inner "
            + "join pmcFarmerDetails on pmcVillages.villageid = pmcFarmerDetails.villageid group"
            + " by pmcVillages.villageId order by pmcVillages.villageName) " + " TBL";

    /**
     * Has no limit, so with several user rows the caller sees the first one returned.
     */
    private String getPasswordFromUserDetails = "select password from pmcUserDetails";

    private String getUSerDetailsCount = "Select count(0) from pmcUserDetails";

    /**
     * The subquery reads pmcFarmerDetails, so this has to run before deleteFarmerDetails.
     * Otherwise the farmer rows are already gone and no mappings match.
     */
    private String deleteFarmerCropMapping = "delete from pmcFarmerCropMapping where serverupdatedstatus='false' and farmerid in(select farmerid from pmcFarmerDetails where serverupdatedstatus='false' and isVisited='true')";

    private String deleteFarmerActDetails = "delete from pmcAssignmentActivityDetails where serverupdatedstatus='false' and isTransactionDone = '1'";

    private String deletelog4net = "delete from log4net where serverupdatestatus='false'";

    private String deleteSyncErrorLog = "delete from SyncErrorLog where ServerUpdatedStatus='false'";

    /**
     * This and the following updates mark every pending row as uploaded, not only the rows a
     * particular select returned.
     */
    private String updateFarmerMaster = "update FarmerMaster  set  serverupdatedstatus='true' where serverupdatedstatus='false'";
    private String updateDealerrMaster = "update DealerMaster  set  serverupdatedstatus='true' where serverupdatedstatus='false'";
    private String updatefarmerCropmapping = "update FarmerCropDetails  set  serverUpdatedStatus='true' where serverUpdatedStatus='false'";

    private String updateDealerCompany = "update DealerCompanyMapping  set  serverupdatedstatus='true' where serverupdatedstatus='false'";
    private String updateDealerCrop = "update DealerCropMapping  set  ServerUpdatedStatus='true' where ServerUpdatedStatus='false'";

    private String dealerDetailsSecondTab = "select tabs from fxCustomerRegistrationConfiguration where TableName='DealerCropORCompany'"
            + "and isActive=1";

    private String enableCropHybrids = "select isActive from fxCustomerRegistrationConfiguration where TableName='FarmerCropDetails' and "
            + "Module='Farmer'"
            + " and Tabs='EnableCropHybrids'";

    /**
     * The log4net column is serverupdatestatus, spelled differently from the other tables. It must
     * match deletelog4net and selectLog4NetData.
     */
    private String getcountoflog4net = "select count(0) from log4net where serverupdatestatus='false'";

    private String getcountofSyncErrorLog = "select count(0) from SyncErrorLog where ServerUpdatedStatus='false'";

    private String getCountofFarmerActivityDetails = "SELECT count(0) FROM pmcFarmerActivityDetails AS pfad  "
            + "inner join pmcfarmerDetails on pfad.farmerId = pmcfarmerDetails.farmerid "
            + "where pmcfarmerDetails.isVisited ='true' AND pfad.serverUpdatedStatus='false'";

    private String getCountofPMCFarmerDetails = "Select count(0) from  pmcFarmerDetails where serverUpdatedStatus='false' and isVisited='true'";
    private String getCountofPMCImages = "select count(0) from ActivityImageDetails where ServerStatus='0'";

    public String getCountFarmerMaster = "select count(0) from FarmerMaster where serverUpdatedStatus='false'";

    public String getCountofPMCFarmerCropping = "SELECT count(0) from FarmerCropDetails as pfcm  inner join FarmerMaster on pfcm.RespondentNo = FarmerMaster.RespondentNo where  pfcm.serverUpdatedStatus='false'";

    public String getCountofDealerMaster = "select count(0) from DealerMaster where serverUpdatedStatus='false'";
    public String getCountofDealerCompanies = "select count(0) from DealerCompanyMapping as dcm inner join DealerMaster on dcm.ContactId = DealerMaster.ContactId where dcm.serverUpdatedStatus='false'";
    public String getCountofActivityAssignments = "select count(0) from pmcAssignmentActivityDetails as ad  where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";
    public String getCountofDealerCrops = "select count(0) from DealerCropMapping as dcm inner join DealerMaster on dcm.ContactId = DealerMaster.ContactId where dcm.ServerUpdatedStatus='false'";
    public String getCountofAssignmentVisit = "select count(0) from pmcAssignmentVisit where serverUpdatedStatus='false'";
    public String getPictureCount = "select count(0) from ActivityImageDetails where ServerStatus='false'";
    public String getDiscardActivityCount = "select count(0) from pmcAssignmentActivityDetails as ad where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";


    private String getCountofPMCDataQuery = "Select count(0) from pmcFarmerDetails";

    public String getActivityCount1 = "select count(distinct(ActivityAssignmentId)) from pmcAssignmentActivityDetails as ad  where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";
    /**
     * Counts distinct (ActivityAssignmentId, transid) pairs, unlike getActivityCount1, which
     * counts assignment ids. One assignment with two transactions gives 2 here and 1 there.
     */
    public String getActivityCount = "select count (*) from (select distinct ActivityAssignmentId,transid from pmcAssignmentActivityDetails as ad " +
            " where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1)  ";

    /**
     * Run this only after the dependent deletes that select farmer ids from this table.
     */
    private String deleteFarmerDetails = "delete from pmcFarmerDetails where serverupdatedstatus='false' " + "and isVisited='true'";

    private String selectFarmerActDetails = "SELECT pfad.detailsID,pfad.farmerId,pfad.activityId,"
            + "pfad.attributeId,pfad.attributeValue,pfad.createdBy,pfad.createddate,"
            + "pfad.updatedBy,pfad.updatedDate,pfad.isPlanned,pfad.assignmentID,"
            + "pfad.pdaId,pfad.isDone,pfad.notdoneRemark FROM pmcFarmerActivityDetails "
            + "AS pfad  inner join pmcfarmerDetails on pfad.farmerId = pmcfarmerDetails.farmerid"
            + " where pmcfarmerDetails.isVisited ='true'"
            + " AND pfad.serverUpdatedStatus='false'";

    private String selectImageActDetails = "SELECT pfad.ImageId,pfad.AssignmentId,"
            + "pfad.ActivityId,pfad.AttributeId,pfad.SubJect,pfad.Comments,"
            + "pfad.Remarks,pfad.PicturePath,pfad.CreatedBy,pfad.CreatedDate,"
            + "pfad.UpdatedBy,pfad.UpdatedDate,pfad.pdaId,pfad.FarmerId,pfad.ServerStatus "
            + "FROM ActivityImageDetails AS pfad  where pfad.ServerStatus=0";

    private String selectFarmerCropMapping = "SELECT pfcm.DetailsID,pfcm."
            + " FarmerID,pfcm.CropID "
            + ",pfcm.Acreages,pfcm.CreatedBy,pfcm.CreatedDate,pfcm.UpdatedBy,"
            + "pfcm.UpdatedDate,pfcm.pdaid,pfcm.dos,"
            + "pfcm.productId,pfcm.IsMainCrop,pfcm.Spraypattern,pfcm.LandType,pfcm.RespondentNo,pfcm.status "
            + " from FarmerCropDetails as pfcm  where pfcm.serverUpdatedStatus='false'";


    private String selectFarmerListDetails = "select farmerId,mobile,landline,coNumber,"
            + "acreagesOwned,leasedIn,leasedOut,cultivated,visitDescription,"
            + "createdBy,createddate,updatedBy,updatedDate,pdaId,retailerId,totalLandHolding, latitude, longitude,landMark,"
            + "isActive,Field1 from  pmcFarmerDetails where serverUpdatedStatus='false' and "
            + "isVisited='true'";

    private String selectdealerCropMapping = "select dcm.MappingId,dcm.ContactId,"
            + "dcm.CropId,dcm.CropName,dcm.CropSales,dcm.CreatedBy,dcm.CreatedDate,"
            + "dcm.UpdatedBy,dcm.UpdatedDate,dcm.status from DealerCropMapping "
            + "dcm where dcm.serverupdatedstatus = 'false'";

    /**
     * DISTINCT spans all listed columns including detailsID, so it removes only rows that repeat
     * exactly.
     */
    private String selectAssignmentActivityDetails = "select distinct  ad.detailsID, "
            + "ad.ActivitySegmentId , ad.ActivityMasterId , ad.attributeValue, "
            + "ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , "
            + "ad.updatedDate ,   ad.isPlanned , ad.pdaId , ad.notdoneRemark, "
            + "ad.ActivitySegmentValue, ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , "
            + "ad.PairId ,  ad.isTransactionDone , ad.ActivityExecutionSegmentId ,  ad.ActivityExecutionSegmentValue ,  "
            + "ad.ExecutionDate ,  ad.AttributeId , ad.AssignmentId , ad.ChildLevelId , ad.territoryId  from  pmcAssignmentActivityDetails as ad  where "
            + "ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";

    private String selectAssignmentVisitDetails = "select assignmentid,visitdescription,"
            + "createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,"
            + "activityAssignmentId,TransactionId,visitId FROM "
            + "pmcAssignmentVisit where serverupdatedstatus='false' ";

    // Reads at most 1000 rows
    private String selectAssignmentActivityDetailsByOffSetQry = "select distinct  ad.detailsID, "
            + "ad.ActivitySegmentId , ad.ActivityMasterId , ad.attributeValue, "
            + "ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , "
            + "ad.updatedDate ,   ad.isPlanned , ad.pdaId , ad.notdoneRemark, "
            + "ad.ActivitySegmentValue, ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , "
            + "ad.PairId ,  ad.isTransactionDone , ad.ActivityExecutionSegmentId ,  ad.ActivityExecutionSegmentValue ,  ad.ExecutionDate ,  ad.AttributeId , ad.AssignmentId , ad.ChildLevelId , ad.territoryId  from  pmcAssignmentActivityDetails as ad  where "
            + "ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1 LIMIT 1000";

    private String selectLog4NetData = "select date,thread,level,logger,message,"
            + "exception,userId,exceptionAt, id "
            + " from log4net where serverUpdateStatus='false'";

    private String getMasterversionRecords = "select TableName,UpdatedOn from "
            + "MasterVersionTrackingSystem";

    /**
     * The inner query collapses each (activity, farmer) pair to one row, so activityCount is the
     * number of distinct farmers per activity. A farmer with three rows for one activity counts
     * once.
     */
    private String getVillageDataDetails = "select TBL.activityName as activityName, count(TBL.activityid) "
            + "as activityCount from "
            + "(Select pfad.activityid,count(pfad.activityid),pfad.farmerid,am.activityName"
            + "  from PMCfarmerActivityDetails AS pfad "
            + "INNER JOIN ActivitiyMaster as am on am.activityId= pfad.activityid "
            + "INNER JOIN pmcFarmerDetails as pfd ON pfd.farmerid=pfad.farmerid"
            + " GROUP BY pfad.activityid,pfad.farmerid) TBL "
            + "GROUP BY TBL.activityid";

    /**
     * Same ordering rule as the crop mapping delete: it must run while the pending visited farmers
     * still exist in pmcFarmerDetails.
     */
    private String deleteFarmerLastvisitDetails = "delete from pmcFarmerLastVisitDetails where farmerid in(select farmerid from pmcFarmerDetails where serverUpdatedStatus='false' and " +
            "isVisited='true')";

    private String deleteAssignmentVisitDetails = "delete from pmcAssignmentVisit where serverUpdatedStatus='false'";

    private String selectSyncErrorLogData = "SELECT Pdaid, ColumnName, SourceID, "
            + "TableName, ErrorMessage, ErrorStackTrace, Query, "
            + "synctype, CreatedDate, CreatedBy, UpdatedDate, UpdatedBy, "
            + "Remarks, isSolved , id FROM SyncErrorLog "
            + "where ServerUpdatedStatus='false'";

    // User Mobile Number Length
    private String lengthUserMobile = "SELECT itemValue FROM ConfigurableLookup" + " where itemKey ='user_mobile_number_length' and itemType='number'";

    // Cultivated Length
    private String lengthCultivated = "SELECT itemValue FROM ConfigurableLookup" + " where itemKey ='cultivated_length' and itemType='number'";

    // LeasedIn length
    private String lengthLeasedIn = "SELECT itemValue FROM ConfigurableLookup" + " where itemKey ='leasedin_length' and itemType='number'";

    // LeasedOut length
    private String lengthLeasedOut = "SELECT itemValue FROM ConfigurableLookup" + " where itemKey ='leasedout_length' and itemType='number'";

    // Owned length
    private String lengthOwned = "SELECT itemValue FROM ConfigurableLookup" + " where itemKey ='owned_length' and itemType='number'";

    // Visit Description length
    private String lengthVisitDesc = "SELECT itemValue FROM ConfigurableLookup" + " where itemKey ='visit_desc_length' and itemType='number'";

    // User Name Length
    private String lengthUserName = "SELECT itemValue FROM ConfigurableLookup" + " where itemKey ='userRegName_length' and itemType='number'";

    // Mobile Number Length
    private String lengthMobileNumber = "SELECT itemValue FROM " + "ConfigurableLookup" + " where itemKey ='mobile_number_length' and itemType='number'";

    // User Pin Length
    private String lengthUserPin = "SELECT itemValue FROM ConfigurableLookup" + " where itemKey ='user_pin_length' and itemType='number'";

    // Getting wrong password entry count
    private String wrongPasswordEntryCount = "SELECT itemValue FROM ConfigurableLookupMaster" + " where itemKey ='DBWIPE' and itemType='DBWIPE'";

    /**
     * The device name is read once, when the singleton is built, and pasted inside quotes. A name
     * containing a single quote ends the literal early.
     */
    private String getGPSAvailable = "Select GPSAvailable from DeviceMaster where model='"
            + UtilDeclarations.getDeviceName() + "'";

    /**
     * Counts farmers still awaiting approval (ApprovalStatus 0) whose recordFlag is 1, 2 or 3.
     */
    private String getfarmerApprovalCount = "SELECT count(farmerid )  FROM pmcSVFarmerDetails where ApprovalStatus=0 and recordFlag in (1,2,3)";

    private String getConsinment = "SELECT itemValue FROM ConfigurableLookup where itemKey='ConsentText'";

    private String states = "select stateid,statename from pmcStates order by statename";

    private String hybridNames = "select BrandId,BrandName from BrandMaster where IsActive='true' COLLATE NOCASE order by BrandName";

    private String farmerTypes = "select farmerTypeId,farmerTypeName from FarmerTypeMaster order by farmerTypeName";

    /**
     * Only rows with AssignmentFlag 1 are sent, even if other rows are pending.
     */
    private String selectsvFarmerListDetails = "select FarmerId,FarmerName,Mobile,Landline,CONumber,RespondentNo,"
            + "AcreagesOwned,LeasedIn,LeasedOut,Cultivated,isActive, recordFlag,FOId,AssignmentFlag,AssignmentId,"
            + "Approvalstatus,FODescription,MarketId,Villageid,SVDescription,fouserid from pmcSVFarmerDetails "
            + "where ServerUpdatedStatus='false' and  AssignmentFlag=1";

    private String svfarmercropmapping = "select FarmerId,CropId,Acreages,recordFlag  from pmcSVFarmerCropMapping where ServerUpdatedStatus='false'";

    private String selectsvFarmerListDetailsForApproval = "select FarmerId,FarmerName,Mobile,Landline,CONumber,RespondentNo,"
            + "AcreagesOwned,LeasedIn,LeasedOut,Cultivated,isActive, recordFlag,FOId,AssignmentFlag,AssignmentId,"
            + "Approvalstatus,FODescription,MarketId,Villageid,SVDescription,fouserid from pmcSVFarmerDetails "
            + "where ServerUpdatedStatus='false' and  Approvalstatus=1 or Approvalstatus=2";

    private String svfarmercropmappingForApproval = "select FarmerId,CropId,Acreages,recordFlag  from pmcSVFarmerCropMapping where ServerUpdatedStatus='false'";

    private String selectFarmerRegistration = "SELECT FarmerID,RespondentNo,UniqueId, FarmerName,CONumber,SWDName, PINCODE, "
            + "LandMark,Email,Education,AnnualHouseholdIncome, FamilyMembersCount, StateID, StateName, DistrictID, "
            + "DistrictName, Surname, FarmerSegmentation,ZoneID,RegionID, TerritoryId, AgeGroupId, Gender, Landline, "
            + "Mobile, MandalID,MandalName,LeasedInAcreages,LeasedOutAcreages,TotalAcreage,TotalCultivated , VillageId , "
            + "FarmersInfluencedCount, BrandedCPusage , Segment, TotalAcreageInfluencedByFarmer, PreferredRetailerID,"
            + "LastVisistedDate,ServerStatus,IsActive,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,VillageName,"
            + "VisitDescription,TotalLandHolding,Latitude,Longitude,TerritoryName,Address1,Address2,Field1,Field2,"
            + "Field3,Field4,FatherName,PP,ProgressiveScore,LeasedInLandAreaInLocalUnits,LeasedOutLandAreaInLocalUnits,"
            + "OwnedLandCultivatedInLocalUnits,LandMeasureUnitLeasedInLand,LandMeasureUnitLeasedOutLand,"
            + "LandMeasureUnitOwnedLandCultivated,TotalLandCultivatedInLocalUnits,MarketId,SocialStatus,Irrigatedland,"
            + "Rainfedland,PreferredRetailerID2,isNew, serverupdatedstatus,isCompleted,FarmerType,Status "
            + "from FarmerMaster where serverupdatedstatus='false'";

    /**
     * Shared by all callers, so a setter changes the query for everyone holding the instance.
     */
    private static Queries instance;

    /**
     * Created on first call and reused afterwards. The field initialisers, including the device
     * lookup, run only once.
     */
    public static Queries getInstance() {
        if (instance == null) {
            instance = new Queries();
        }
        return instance;
    }

    public String getBrandNames() {
        return brandNames;
    }

    public String getCompanyNames() {
        return companyNames;
    }

    public void setCompanyNames(String companyNames) {
        this.companyNames = companyNames;
    }

    public String getUpdateDealerCrop() {
        return updateDealerCrop;
    }

    public void setUpdateDealerCrop(String updateDealerCrop) {
        this.updateDealerCrop = updateDealerCrop;
    }

    public String getDealerDetailsSecondTab() {
        return dealerDetailsSecondTab;
    }

    public String getEnableCropHybrids() {
        return enableCropHybrids;
    }

    public String getUpdateDealerCompany() {
        return updateDealerCompany;
    }

    public void setUpdateDealerCompany(String updateDealerCompany) {
        this.updateDealerCompany = updateDealerCompany;
    }

    public String getUpdatefarmerCropmapping() {
        return updatefarmerCropmapping;
    }

    public void setUpdatefarmerCropmapping(String updatefarmerCropmapping) {
        this.updatefarmerCropmapping = updatefarmerCropmapping;
    }

    public String getGetCountofPMCImages() {
        return getCountofPMCImages;
    }

    public void setGetCountofPMCImages(String getCountofPMCImages) {
        this.getCountofPMCImages = getCountofPMCImages;
    }

    public String getStates() {
        return states;
    }

    /**
     * The ids are ints, so only digits and a minus sign reach the SQL text. Only images with
     * ServerStatus 0 are returned, and the reference and event type columns are included here but
     * not in selectImageActDetails.
     */
    public String getImageDetailQuery(int assignmentId, int activityId, int attributeId) {

        return "SELECT pfad.ImageId,pfad.AssignmentId,"
                + "pfad.ActivityId,pfad.AttributeId,pfad.SubJect,pfad.Comments,"
                + "pfad.Remarks,pfad.PicturePath,pfad.CreatedBy,pfad.CreatedDate,"
                + "pfad.UpdatedBy,pfad.UpdatedDate,pfad.pdaId,pfad.FarmerId,"
                + "pfad.ServerStatus,pfad.ReferenceType,pfad.ReferenceID,pfad.EventTypeId "
                + "FROM ActivityImageDetails AS pfad  where pfad.ServerStatus="
                + "0 and pfad.AssignmentId ="
                + assignmentId + " and pfad.ActivityId="
                + activityId + " and pfad.AttributeId= "
                + attributeId;

    }

}
