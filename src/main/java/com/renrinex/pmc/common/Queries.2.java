package com.renrinex.pmc.common;
import com.renrinex.pmc.utils.UtilDeclarations;

public class Queries {


    private static Queries instance = null;


    public static Queries getInstance() {


        if (instance == null) {

            instance = new Queries();

        }
        return instance;
    }

    private String deleteUserDetails = "delete from pmcUserDetails";

    private String deleteUserRoleMapping = "delete from pmcUserRolemapping";

    private String deleteTerritoryMaster = "delete from TerritoryMaster";

    private String userName = "SELECT coalesce(firstName, middleName,lastName) as name FROM pmcUserDetails limit 1";

    private String pdaId = "SELECT pdaID FROM pmcUserDetails limit 1";

    private String employeeID = "SELECT userName FROM pmcUserDetails limit 1";

    private String userMobileNumber = "SELECT mobile from pmcUserDetails limit 1";

    private String cropNames = "SELECT cropId,cropName FROM CropMaster where IsActive='true' COLLATE NOCASE order by cropName";

    private String brandNames = "select BrandId,BrandName from BrandMaster where IsActive='true' COLLATE NOCASE order by BrandName";

    private String companyNames = "SELECT CompanyId,CompanyName FROM CompanyMaster where IsActvie='1' order by CompanyName";

    private String seasonNames = "SELECT seasonId,seasonName FROM SeasonMaster where IsActive='true' COLLATE NOCASE  order by seasonName";

    private String pmcRetailers = "SELECT contactId, retailerCode, UPPER(case when retailerShopName is null then '' else retailerShopName end)||'('||case when contactName is null then '' else contactName end||')'||'('||case when MobileNumber is null then '' else MobileNumber end ||')', mobileNumber FROM pmcRetailers ORDER BY retailerShopName" ;

    private String updatefarmerCropmapping = "update FarmerCropDetails  set  serverUpdatedStatus='true' where serverUpdatedStatus='false'";

    private String updateDealerCompany = "update DealerCompanyMapping  set  serverupdatedstatus='true' where serverupdatedstatus='false'";

    private String updateDealerCrop = "update DealerCropMapping  set  ServerUpdatedStatus='true' where ServerUpdatedStatus='false'";


    private String dealerDetailsSecondTab = "select tabs from fxCustomerRegistrationConfiguration where TableName='DealerCropORCompany'and isActive=1";

    private String enableCropHybrids = "select isActive from fxCustomerRegistrationConfiguration where TableName='FarmerCropDetails' and Module='Farmer' and Tabs='EnableCropHybrids'";

    private String enableCropSeasons = "select isActive from fxCustomerRegistrationConfiguration where TableName='FarmerCropDetails' and Module='Farmer' and Tabs='EnableCropSeasons'";

    private String getCountofPMCImages = "select count(0) from ActivityImageDetails where ServerStatus='0'";

    public String getAudianceFarmerMappingID(String attributeId, String activityId) {

        return "select fxCustomerRegistrationConfigurationColumnID from FxCustomerAttibuteMappingMaster where AttributeID='" + attributeId + "' and ActivityID='" + activityId + "' and IsActive=1";

    }

    public String getFarmerTableColName(String columnId) {

        return "select DBColumnName from fxCustomerRegistrationConfiguration  where ColumnId='" + columnId + "' and IsActive=1";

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

    private String SelectResignationDetailsSync = "select * from ResignedUsers where ServerUpdatedStatus='false'";

    private String SelectResignationDetails = "select * from ResignedUsers ";

    public String getSelectResignationDetailsSync() {
        return SelectResignationDetailsSync;
    }

    public String getSelectResignationDetails() {
        return SelectResignationDetails;
    }

    public String getGetAllFBFVillagesData() {
        return getAllFBFVillagesData;
    }

    public String getDealerDetailsSecondTab() {
        return dealerDetailsSecondTab;
    }


    public String getEnableCropHybrids() {
        return enableCropHybrids;
    }

    public String getEnableCropSeasons() {
        return enableCropSeasons;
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

    private String states = "select stateid,statename from pmcStates order by statename";


    public String getImageDetailQuery(int assignmentId, int activityId, int attributeId) {

        return "SELECT pfad.ImageId,pfad.AssignmentId,pfad.ActivityId,pfad.AttributeId,pfad.SubJect,pfad.Comments,pfad.Remarks,pfad.PicturePath,pfad.CreatedBy,pfad.CreatedDate,pfad.UpdatedBy,pfad.UpdatedDate,pfad.pdaId,pfad.FarmerId,pfad.ServerStatus,pfad.ReferenceType,pfad.ReferenceID,pfad.EventTypeId " +
                "FROM ActivityImageDetails AS pfad  where pfad.ServerStatus=0 and pfad.AssignmentId =" + assignmentId + " and pfad.ActivityId=" + activityId + " and pfad.AttributeId= " + attributeId;

    }

    public String getImageDetailQueryBYImageId(String imageId) {

        return "SELECT pfad.ImageId,pfad.AssignmentId,pfad.ActivityId,pfad.AttributeId,pfad.SubJect,pfad.Comments,pfad.Remarks,pfad.PicturePath,pfad.CreatedBy,pfad.CreatedDate,pfad.UpdatedBy,pfad.UpdatedDate,pfad.pdaId,pfad.ReferenceType,pfad.ReferenceID,pfad.EventTypeId " +
                "FROM ActivityImageDetails AS pfad  where pfad.imageId=" + imageId;

    }

    private String getVillageDataDetails = "select TBL.activityName as activityName, count(TBL.activityid) as activityCount from " +
            "(Select pfad.activityid,count(pfad.activityid),pfad.farmerid,am.activityName  from PMCfarmerActivityDetails AS pfad " +
            "INNER JOIN ActivitiyMaster as am on am.activityId= pfad.activityid " +
            "INNER JOIN pmcFarmerDetails as pfd ON pfd.farmerid=pfad.farmerid GROUP BY pfad.activityid,pfad.farmerid) TBL " +
            "GROUP BY TBL.activityid";


    private String getMasterversionRecords = "select TableName,UpdatedOn from MasterVersionTrackingSystem";

    private String deleteFarmerLastvisitDetails = "delete from pmcFarmerLastVisitDetails where farmerid in(select farmerid from pmcFarmerDetails where serverUpdatedStatus='false' and isVisited='true')";

    private String deleteAssignmentVisitDetails = "delete from pmcAssignmentVisit where serverUpdatedStatus='false'";

    private String selectAssignmentVisitDetails = "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId,visitId,GPSTimeStamp,DeviationRemarks FROM pmcAssignmentVisit where serverupdatedstatus='false' ";

    private String surveyAssignmentVisitDetails = "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId,visitId,GPSTimeStamp FROM pmcSurveyAssignmentVisit where serverupdatedstatus='false' ";

    private String expenseAssignmentVisitDetails = "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId,visitId,GPSTimeStamp FROM pmcExpenseAssignmentVisit where serverupdatedstatus='false' ";

    private String FBFResolutionAssignmentVisitDetails = "select ActivityAssignmentId,CreatedBy,createdDate,TransId,ResolvedBy,ResolveName,ResolveRemarks,ResolvedStatus,IsSMSRequired,UpdatedBy,UpdatedDate FROM FBFActivityResolveTrack where serverupdatedstatus='false' ";

    private String selectTSTAssignmentVisitDetails = "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId,visitId,GPSTimeStamp FROM pmcTSTAssignmentVisit where serverupdatedstatus='false' ";

    private String selectFBFAssignmentVisitDetails = "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId,visitId,GPSTimeStamp FROM pmcFBFAssignmentVisit where serverupdatedstatus='false' ";

    private String pmcPJPAssignmentActivityDetails = "select distinct  ad.detailsID, ad.ActivitySegmentId , ad.ActivityMasterId , ad.attributeValue, ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , ad.updatedDate ,   ad.isPlanned , ad.pdaId , ad.notdoneRemark, ad.ActivitySegmentValue, ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , ad.PairId ," +
            "  ad.isTransactionDone , ad.ActivityExecutionSegmentId ,  ad.ActivityExecutionSegmentValue ,  ad.ExecutionDate ,  ad.AttributeId , ad.AssignmentId , ad.ChildLevelId , ad.territoryId,ad.ActivityCode,ad.isExpensesSubmited  from  pmcPJPAssignmentActivityDetails as ad  where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";

    private String surveyAssignmentActivityDetails = "select distinct  ad.detailsID, ad.ActivitySegmentId , ad.ActivityMasterId , ad.attributeValue, ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , ad.updatedDate ,   ad.isPlanned , ad.pdaId , ad.notdoneRemark, ad.ActivitySegmentValue, ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , ad.PairId ," +
            "  ad.isTransactionDone , ad.ActivityExecutionSegmentId ,  ad.ActivityExecutionSegmentValue ,  ad.ExecutionDate ,  ad.AttributeId , ad.AssignmentId , ad.ChildLevelId , ad.territoryId  from  pmcSurveyAssignmentActivityDetails as ad  where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";

    private String expenseAssignmentActivityDetails = "select distinct  ad.detailsID, ad.ActivitySegmentId , ad.ActivityMasterId , ad.attributeValue, ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , ad.updatedDate ,   ad.isPlanned , ad.pdaId , ad.notdoneRemark, ad.ActivitySegmentValue, ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , ad.PairId ," +
            "  ad.isTransactionDone , ad.ActivityExecutionSegmentId ,  ad.ActivityExecutionSegmentValue ,  ad.ExecutionDate ,  ad.AttributeId , ad.AssignmentId , ad.ChildLevelId , ad.territoryId ,ad.ParentActivityAssignmentID,ad.ParentActivityTransID,ad.isExpensesSubmited from  pmcExpenseAssignmentActivityDetails as ad  where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";


    private String selectAssignmentActivityDetailsByOffSetQry = "select distinct  ad.detailsID, ad.ActivitySegmentId , ad.ActivityMasterId , ad.attributeValue, ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , ad.updatedDate ,   ad.isPlanned , ad.pdaId , ad.notdoneRemark, ad.ActivitySegmentValue, ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , ad.PairId ," +
            "  ad.isTransactionDone , ad.ActivityExecutionSegmentId ,  ad.ActivityExecutionSegmentValue ,  ad.ExecutionDate ,  ad.AttributeId , ad.AssignmentId , ad.ChildLevelId , ad.territoryId,ad.ActivityCode  from  pmcAssignmentActivityDetails as ad  where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1 LIMIT 1000";


    private String selectLog4NetData = "select date,thread,level,logger,message,exception,userId,exceptionAt, id  from log4net where serverUpdateStatus='false'";

    private String selectSyncErrorLogData = "SELECT Pdaid, ColumnName, SourceID, TableName, ErrorMessage, ErrorStackTrace, Query, synctype, CreatedDate, CreatedBy, UpdatedDate, UpdatedBy, Remarks, isSolved , id " +
            "FROM SyncErrorLog where ServerUpdatedStatus='false'";

    private String lengthUserMobile = "SELECT itemValue FROM ConfigurableLookup where itemKey ='user_mobile_number_length' and itemType='number'";

    private String lengthCultivated = "SELECT itemValue FROM ConfigurableLookup where itemKey ='cultivated_length' and itemType='number'";

    private String lengthLeasedIn = "SELECT itemValue FROM ConfigurableLookup where itemKey ='leasedin_length' and itemType='number'";

    private String lengthLeasedOut = "SELECT itemValue FROM ConfigurableLookup where itemKey ='leasedout_length' and itemType='number'";

    private String lengthOwned = "SELECT itemValue FROM ConfigurableLookup where itemKey ='owned_length' and itemType='number'";

    private String lengthVisitDesc = "SELECT itemValue FROM ConfigurableLookup where itemKey ='visit_desc_length' and itemType='number'";

    private String lengthUserName = "SELECT itemValue FROM ConfigurableLookup where itemKey ='userRegName_length' and itemType='number'";

    private String lengthMobileNumber = "SELECT itemValue FROM ConfigurableLookup where itemKey ='mobile_number_length' and itemType='number'";

    private String lengthUserPin = "SELECT itemValue FROM ConfigurableLookup where itemKey ='user_pin_length' and itemType='number'";

    private String wrongPasswordEntryCount = "SELECT itemValue FROM ConfigurableLookupMaster where itemKey ='DBWIPE' and itemType='DBWIPE'";

    private String getGPSAvailable = "Select GPSAvailable from DeviceMaster where model='" + UtilDeclarations.getDeviceName()  + "'";

    private String getfarmerApprovalCount = "SELECT count(farmerid )  FROM pmcSVFarmerDetails where ApprovalStatus=0 and recordFlag in (1,2,3)";

    public String getPdaId() {
        return pdaId;
    }

    public String getCropNames() {
        return cropNames;
    }

    public String getGetAllVillagesData() {
        return getAllVillagesData;
    }

    public String getGetAllSurveyVillagesData() {
        return getAllSurveyVillagesData;
    }

    public String getGetAllVillagesDataBySegment(String segmentId) {
        return "select UPPER(location1) as location1,UPPER(location2) as location2, (SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcassignmentactivitydetails as ppd inner join activitymaster am on am.ActivityMasterId =ppd.ActivityMasterId and (am.isActive = 1 OR am.isActive = 'true') where isplanned = 1 and istransactiondone in(0,2)  and ppd.location1 = pad .location1 and  ppd.location2 = pad .location2 and ppd.isActive=1  ) AS tbv," +
                " 0 as vc,(SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcassignmentactivitydetails as ppd where isplanned = 1 and istransactiondone = 1 and serverUpdatedStatus = 'false' and ppd.location1 = pad .location1 and  ppd.location2 = pad .location2  ) as pd FROM pmcassignmentactivitydetails as pad " +
                "where isplanned = 1 and UPPER(location1) <> '' and  pad.isActive=1 and (tbv>0 OR pd>0) and ActivitySegmentId =" + segmentId + " GROUP BY  UPPER(location1) ,UPPER(location2)";
    }

    public String getGetVillageDisplayData() {
        return getVillageDisplayData;
    }

    public String getGetQueryOfvillageDisplay() {
        return getQueryOfvillageDisplay;
    }

    private String getFarmerMultiAttributeDetails = "select * from  FarmerMultiAttributeDetails where ServerUpdatedStatus ='false'";

    private String getDealerMultiAttributeDetails = "select * from  DealerMultiAttributeDetails where ServerUpdatedStatus ='false'";

    private String selectsvFarmerListDetails= "select FarmerId,FarmerName," +
            "Mobile," +
            "Landline," +
            "CONumber," +
            "RespondentNo," +
            "AcreagesOwned," +
            "LeasedIn," +
            "LeasedOut," +
            "Cultivated," +
            "isActive," +
            " recordFlag," +
            "FOId," +
            "AssignmentFlag," +
            "AssignmentId," +
            "Approvalstatus," +
            "FODescription," +
            "MarketId," +
            "Villageid," +
            "SVDescription," +
            "fouserid " +
            "from pmcSVFarmerDetails where ServerUpdatedStatus='false' and  AssignmentFlag=1";

    private String svfarmercropmapping= "select FarmerId,CropId,Acreages,recordFlag  from pmcSVFarmerCropMapping where ServerUpdatedStatus='false'";


    public String getUpdateDealerCrop() {
        return updateDealerCrop;
    }
    public void setUpdateDealerCrop(String updateDealerCrop) {
        this.updateDealerCrop = updateDealerCrop;
    }
    public String getCompanyNames() {
        return companyNames;
    }
    public void setCompanyNames(String companyNames) {
        this.companyNames = companyNames;
    }
    public String getDeleteUserRoleMapping() {
        return deleteUserRoleMapping;
    }

    public String getDeleteTerritoryMaster() {
        return deleteTerritoryMaster;
    }

    // only unsynced records that are approved or rejected
    private String selectsvFarmerListDetailsForApproval= "select FarmerId,FarmerName," +
            "Mobile," +
            "Landline," +
            "CONumber," +
            "RespondentNo," +
            "AcreagesOwned,"+
            "LeasedIn," +
            "LeasedOut," +
            "Cultivated," +
            "isActive," +
            " recordFlag," +
            "FOId," +
            "AssignmentFlag," +
            "AssignmentId," +
            "Approvalstatus," +
            "FODescription," +
            "MarketId," +
            "Villageid," +
            "SVDescription," +
            "fouserid " +
            "from pmcSVFarmerDetails where ServerUpdatedStatus='false' and  (Approvalstatus=1 or Approvalstatus=2)";

    private String svfarmercropmappingForApproval= "select FarmerId,CropId,Acreages,recordFlag  from pmcSVFarmerCropMapping where ServerUpdatedStatus='false'";

    private String selectFarmerRegistration = "SELECT FarmerID,RespondentNo,UniqueId, FarmerName," +
            "CONumber," +
            "SWDName, PINCODE, LandMark," +
            "Email," +
            "Education,"+
            "AnnualHouseholdIncome," +
            " FamilyMembersCount," +
            " StateID," +
            " StateName," +
            " DistrictID," +
            " DistrictName," +
            " Surname," +
            " FarmerSegmentation," +
            "ZoneID,"+
            "RegionID," +
            " TerritoryId," +
            " AgeGroupId," +
            " Gender," +
            " Landline," +
            " Mobile," +
            " MandalID," +
            "MandalName," +
            "LeasedInAcreages"+
            ",LeasedOutAcreages"
            +",TotalAcreage,"+
            "TotalCultivated ," +
            " VillageId ," +
            " FarmersInfluencedCount," +
            " BrandedCPusage , Segment, TotalAcreageInfluencedByFarmer," +
            " PreferredRetailerID,"+
            "LastVisistedDate,ServerStatus," +
            "IsActive,CreatedBy," +
            "CreatedDate,UpdatedBy,UpdatedDate,VillageName," +
            "VisitDescription," +
            "TotalLandHolding,Latitude," +
            "Longitude,TerritoryName,Address1," +
            "Address2,Field1,Field2,Field3," +
            "Field4,FatherName,PP,ProgressiveScore," +
            "LeasedInLandAreaInLocalUnits,LeasedOutLandAreaInLocalUnits," +
            "OwnedLandCultivatedInLocalUnits," +
            "LandMeasureUnitLeasedInLand," +
            "LandMeasureUnitLeasedOutLand," +
            "LandMeasureUnitOwnedLandCultivated," +
            "TotalLandCultivatedInLocalUnits," +
            "MarketId," +
            "SocialStatus," +
            "Irrigatedland," +
            "Rainfedland," +
            "PreferredRetailerID2," +
            "isNew, serverupdatedstatus,isCompleted,FarmerType,Status from FarmerMaster where serverupdatedstatus='false'";

    public String getSeasonNames() {
        return seasonNames;
    }

    public String getHybridNames() {
        return hybridNames;
    }
    public String getBrandNames() {
        return brandNames;
    }

    private String hybridNames = "select BrandId,BrandName from BrandMaster where IsActive='true' COLLATE NOCASE order by BrandName";

    public String getFarmerTypes() {
        return farmerTypes;
    }

    private String farmerTypes = "select farmerTypeId,farmerTypeName from FarmerTypeMaster  order by farmerTypeName";

    private String getConsinment = "SELECT itemValue FROM ConfigurableLookup where itemKey='ConsentText'";

    public String getGetConsinment() {
        return getConsinment;
    }

    public void setGetConsinment(String getConsinment) {
        this.getConsinment = getConsinment;
    }

    public String getDeleteUserDetails() {
        return deleteUserDetails;
    }

    public String getEmployeeID() {
        return employeeID;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobileNumber() {
        return userMobileNumber;
    }

    public String getPmcRetailers() {
        return pmcRetailers;
    }
}
