/*
 * Builds the text of SQLite statements for the app's local database; no method here runs a
 * statement, and callers execute the strings they get back. Fixed statements sit in instance
 * fields read through getters, and some fields also have setters. Because getInstance hands every
 * caller the same object, a setter changes that statement for all later readers. Parameterized
 * statements are assembled by string concatenation, and text values pass through helpers that
 * either double single quotes or wrap the value with DatabaseUtils.sqlEscapeString. Many
 * statements follow one upload cycle: count the rows whose server status is 'false', read them in
 * full or in batches of 1000, then delete those rows or flip their status to 'true'.
 */
package com.renrinex.pmc.fotracker.database;

import com.renrinex.pmc.utils.UtilDeclarations;
import android.util.Log;
import com.renrinex.pmc.fotracker.model.AttributeModel;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.fotracker.model.FilterData;
import android.content.Context;
import android.database.DatabaseUtils;

/*
 * SQL query strings and the accessors that return them, for the database layer.
 */
public class Queries {
    /**
     * coalesce takes the first non-null of first, middle and last name, so a user with only a last
     * name still gets a name column. limit 1 keeps a single row even when pmcUserDetails holds
     * several.
     */
    private String userName = "SELECT coalesce(firstName, middleName,lastName) as name FROM pmcUserDetails limit 1";
    /**
     * Reads pdaID from the first user row only; geetingPdaid selects the same column with no
     * limit.
     */
    private String pdaId = "SELECT pdaID FROM pmcUserDetails limit 1";
    /**
     * Only the first user row is read, so callers get at most one mobile number.
     */
    private String userMobileNumber = "SELECT mobile from pmcUserDetails limit 1";

    /**
     * COLLATE NOCASE attaches to the 'true' literal, so the comparison ignores case and IsActive
     * values 'true', 'True' and 'TRUE' all pass. gettingDropdownValues with lookupType 1 returns
     * this same text.
     */
    private String cropNames = "SELECT cropId,cropName FROM CropMaster where " +
            "IsActive='true' " + "COLLATE NOCASE order by cropName";

    /**
     * Same statement text as hybridNames and as gettingDropdownValues with lookupType 2; the
     * NOCASE comparison lets any casing of 'true' through.
     */
    private String brandNames = "select BrandId,BrandName from BrandMaster where " +
            "IsActive='true' COLLATE NOCASE order by BrandName";

    /**
     * Filters on the column spelled IsActvie against the text '1'. gettingDropdownValues with
     * lookupType 6 returns the same statement, so changing one does not change the other.
     */
    private String companyNames = "SELECT CompanyId,CompanyName FROM CompanyMaster where IsActvie='1' order by CompanyName";

    /**
     * The NOCASE comparison lets any casing of 'true' in IsActive through, and rows come back
     * ordered by season name.
     */
    private String seasonNames = "SELECT seasonId,seasonName FROM SeasonMaster where IsActive='true' " + "COLLATE NOCASE " + " order by seasonName";

    /**
     * The third column is one display label: the upper-cased shop name, then the contact name and
     * the mobile number each in parentheses, with any null part replaced by an empty string. For
     * shop "green agro", no contact and mobile "123" the label is "GREEN AGRO()(123)". Only the
     * shop name is upper-cased, and rows are ordered by the raw shop name.
     */
    private String pmcRetailers = "SELECT contactId, retailerCode, "
            + "UPPER(case when retailerShopName is null then '' else retailerShopName end)||'('||case when contactName is null then '' else contactName end||')'||'('||case when MobileNumber is null then '' else MobileNumber end ||')', "
            + "mobileNumber FROM pmcRetailers ORDER BY retailerShopName";


    /**
     * Returns one row per upper-cased (location1, location2) pair of planned, active assignment
     * rows. tbv counts the distinct assignments still open (transaction state 0 or 2) whose
     * activity master is active, pd counts the distinct assignments finished (state 1) but not yet
     * sent, and vc is always 0. SQLite lets the WHERE clause refer to the tbv and pd aliases, so
     * pairs with nothing open and nothing pending drop out before grouping. Rows with an empty
     * location1 are skipped.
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
     * Counts distinct farmers per (activity name, village name) by joining farmer activity rows to
     * their farmer, to the farmer's village and to the activity master. A farmer with several rows
     * for one activity is counted once. Farmers whose village or activity has no master row are
     * dropped by the inner joins.
     */
    private String getVillageDisplayData = "SELECT  pmcVillages.VillageName  ,ActivitiyMaster.ActivityName, COUNT(DISTINCT "
            + "pmcFarmerActivityDetails.FarmerId)  AS Counts FROM pmcFarmerActivityDetails\tINNER JOIN pmcFarmerDetails ON "
            + "pmcFarmerActivityDetails.FarmerID = pmcFarmerDetails.FarmerId INNER JOIN pmcVillages ON pmcFarmerDetails.VillageId = "
            + "pmcVillages.VillageId INNER JOIN ActivitiyMaster ON pmcFarmerActivityDetails.activityId= "
            + "ActivitiyMaster.ActivityId\tGROUP BY ActivitiyMaster.ActivityName,pmcVillages.VillageName";

    /**
     * Returns a single value that is itself SQL text. For each activity name it concatenates a
     * SUM(CASE activityname WHEN ... THEN Counts ELSE 0 END) column fragment, then wraps those
     * fragments around the village/activity count subquery, grouped by village. The caller has to
     * run the returned text as a second query to get one count column per activity name. The FROM
     * side adds a row with activityname 1 to the distinct names through UNION, so that value takes
     * part in the concatenation too.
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
     * Empties pmcUserDetails entirely; after this, every user-field query above returns no row,
     * and getUSerDetailsCount returns 0.
     */
    private String deleteUserDetails = "delete from pmcUserDetails";

    /**
     * Counts villages that have at least one farmer: the inner join drops villages without
     * farmers, and the group by leaves one row per village. The tbv, vc and pd subquery columns
     * are computed for each village, but only the number of rows reaches the result.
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
     * Reads the password from every user row. getPasswordQuery limits the read to one row and
     * aliases the column as name.
     */
    private String getPasswordFromUserDetails = "select password from pmcUserDetails";

    /**
     * count(0) counts every row because the constant 0 is never null; the same idiom is used for
     * counts throughout this class.
     */
    private String getUSerDetailsCount = "Select count(0) from pmcUserDetails";

    /**
     * Removes unsent crop mappings only for farmers who are both unsent and visited. That is the
     * farmer set deleteFarmerDetails removes, so this has to run before it while those farmer rows
     * still exist.
     */
    private String deleteFarmerCropMapping = "delete from pmcFarmerCropMapping where serverupdatedstatus='false' and farmerid in(select farmerid from pmcFarmerDetails where serverupdatedstatus='false' and isVisited='true')";

    /**
     * Matches exactly the rows that selectAssignmentActivityDetails reads and
     * getCountofActivityAssignments counts (unsent, with transaction state 1). Running it after
     * those rows are uploaded clears that batch. Rows that start to match between the read and the
     * delete are removed as well.
     */
    private String deleteFarmerActDetails = "delete from pmcAssignmentActivityDetails where serverupdatedstatus='false' and isTransactionDone = '1'";

    /**
     * The log4net table uses the column serverupdatestatus, without the d. getcountoflog4net and
     * selectLog4NetData use the same spelling, so the three statements cover the same rows.
     */
    private String deletelog4net = "delete from log4net where serverupdatestatus='false'";

    /**
     * Pairs with selectSyncErrorLogData and getcountofSyncErrorLog. Rows written by
     * insertIntoSyncErrorLog start with ServerUpdatedStatus 'false', so they stay until this
     * delete runs.
     */
    private String deleteSyncErrorLog = "delete from SyncErrorLog where ServerUpdatedStatus='false'";

    /**
     * Marks every unsent FarmerMaster row as sent rather than a listed set. UpdateDetailsbyID is
     * the form that limits the flip to given ids.
     */
    private String updateFarmerMaster = "update FarmerMaster  set  serverupdatedstatus='true' where serverupdatedstatus='false'";
    /**
     * Flips every unsent DealerMaster row to sent in one statement, whatever was actually read
     * during the upload.
     */
    private String updateDealerrMaster = "update DealerMaster  set  serverupdatedstatus='true' where serverupdatedstatus='false'";
    /**
     * Flips all unsent FarmerCropDetails rows, the rows selectFarmerCropMapping and
     * getFarmerCropMappingCountQry read.
     */
    private String updatefarmerCropmapping = "update FarmerCropDetails  set  serverUpdatedStatus='true' where serverUpdatedStatus='false'";

    /**
     * Flips all unsent DealerCompanyMapping rows; getDealerCompanyCountQry returns 0 afterwards
     * until new edits reset the flag.
     */
    private String updateDealerCompany = "update DealerCompanyMapping  set  serverupdatedstatus='true' where serverupdatedstatus='false'";
    /**
     * Flips all unsent DealerCropMapping rows. UpdateDealerCropDataBymappingID sets them back to
     * 'false' for one contact.
     */
    private String updateDealerCrop = "update DealerCropMapping  set  ServerUpdatedStatus='true' where ServerUpdatedStatus='false'";

    /**
     * Returns the Tabs value of the active configuration rows for the DealerCropORCompany table;
     * no matching row gives an empty cursor.
     */
    private String dealerDetailsSecondTab = "select tabs from fxCustomerRegistrationConfiguration where TableName='DealerCropORCompany'"
            + "and isActive=1";

    /**
     * Returns isActive of the configuration row for FarmerCropDetails in the Farmer module under
     * tab EnableCropHybrids. When no row matches, the caller gets an empty cursor rather than a
     * false value.
     */
    private String enableCropHybrids = "select isActive from fxCustomerRegistrationConfiguration where TableName='FarmerCropDetails' and "
            + "Module='Farmer'"
            + " and Tabs='EnableCropHybrids'";

    /**
     * Counts unsent log4net rows using the same filter as deletelog4net.
     */
    private String getcountoflog4net = "select count(0) from log4net where serverupdatestatus='false'";

    private String getcountofSyncErrorLog = "select count(0) from SyncErrorLog where ServerUpdatedStatus='false'";

    /**
     * Counts only activity rows of visited farmers. Rows for farmers not yet visited are left out
     * even when unsent, matching the set selectFarmerActDetails reads.
     */
    private String getCountofFarmerActivityDetails = "SELECT count(0) FROM pmcFarmerActivityDetails AS pfad  "
            + "inner join pmcfarmerDetails on pfad.farmerId = pmcfarmerDetails.farmerid "
            + "where pmcfarmerDetails.isVisited ='true' AND pfad.serverUpdatedStatus='false'";

    /**
     * Uses the same filter as selectFarmerListDetails and deleteFarmerDetails, so the count equals
     * the rows those statements touch at that moment.
     */
    private String getCountofPMCFarmerDetails = "Select count(0) from  pmcFarmerDetails where serverUpdatedStatus='false' and isVisited='true'";
    /**
     * Matches images whose ServerStatus is the text '0', the value getUpdateImageActDetails writes
     * back.
     */
    private String getCountofPMCImages = "select count(0) from ActivityImageDetails where ServerStatus='0'";

    /**
     * This and the following public fields are non-final, so callers can read them directly or
     * reassign them on the shared instance.
     */
    public String getCountFarmerMaster = "select count(0) from FarmerMaster where serverUpdatedStatus='false'";

    /**
     * The inner join to FarmerMaster by RespondentNo means crop rows whose RespondentNo has no
     * FarmerMaster row are not counted.
     */
    public String getCountofPMCFarmerCropping = "SELECT count(0) from FarmerCropDetails as pfcm  inner join FarmerMaster on pfcm.RespondentNo = FarmerMaster.RespondentNo where  pfcm.serverUpdatedStatus='false'";

    /**
     * Counts unsent DealerMaster rows, the same set that updateDealerrMaster flips.
     */
    public String getCountofDealerMaster = "select count(0) from DealerMaster where serverUpdatedStatus='false'";
    /**
     * The inner join counts only mappings whose ContactId exists in DealerMaster.
     */
    public String getCountofDealerCompanies = "select count(0) from DealerCompanyMapping as dcm inner join DealerMaster on dcm.ContactId = DealerMaster.ContactId where dcm.serverUpdatedStatus='false'";
    /**
     * Counts rows, not assignments. An assignment stored as ten attribute rows adds ten;
     * getActivityCount1 counts it once.
     */
    public String getCountofActivityAssignments = "select count(0) from pmcAssignmentActivityDetails as ad  where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";
    /**
     * The inner join counts only crop mappings whose ContactId exists in DealerMaster.
     */
    public String getCountofDealerCrops = "select count(0) from DealerCropMapping as dcm inner join DealerMaster on dcm.ContactId = DealerMaster.ContactId where dcm.ServerUpdatedStatus='false'";
    /**
     * Counts unsent visit rows, the same filter deleteAssignmentVisitDetails uses.
     */
    public String getCountofAssignmentVisit = "select count(0) from pmcAssignmentVisit where serverUpdatedStatus='false'";
    /**
     * Matches the text 'false' in ServerStatus, the value getUpdateImageQry replaces with 'true'.
     */
    public String getPictureCount = "select count(0) from ActivityImageDetails where ServerStatus='false'";
    /**
     * Same filter and result as getCountofActivityAssignments: unsent rows with transaction state
     * 1.
     */
    public String getDiscardActivityCount = "select count(0) from pmcAssignmentActivityDetails as ad where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";


    /**
     * Counts every pmcFarmerDetails row, whatever its visit or server status.
     */
    private String getCountofPMCDataQuery = "Select count(0) from pmcFarmerDetails";

    /**
     * Counts distinct assignments among unsent finished rows; see getActivityCount for the
     * per-transaction count.
     */
    public String getActivityCount1 = "select count(distinct(ActivityAssignmentId)) from pmcAssignmentActivityDetails as ad  where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";
    /**
     * Counts distinct (ActivityAssignmentId, transid) pairs among unsent finished rows, so an
     * assignment finished in two transactions counts twice. Assignment 7 with transid 1 and
     * transid 2 gives 2 here and 1 from getActivityCount1.
     */
    public String getActivityCount = "select count (*) from (select distinct ActivityAssignmentId,transid from pmcAssignmentActivityDetails as ad " +
            " where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1)  ";

    /**
     * Deletes visited, unsent farmers. deleteFarmerCropMapping and deleteFarmerLastvisitDetails
     * pick their farmer ids from pmcFarmerDetails with this same filter, so they must run before
     * this delete or they find no farmers.
     */
    private String deleteFarmerDetails = "delete from pmcFarmerDetails where serverupdatedstatus='false' " + "and isVisited='true'";

    /**
     * Reads the unsent activity rows of visited farmers in a fixed column order that callers index
     * by position. getFarmerActivityDetailsByOffsetQry holds the same column list with LIMIT 1000.
     */
    private String selectFarmerActDetails = "SELECT pfad.detailsID,pfad.farmerId,pfad.activityId,"
            + "pfad.attributeId,pfad.attributeValue,pfad.createdBy,pfad.createddate,"
            + "pfad.updatedBy,pfad.updatedDate,pfad.isPlanned,pfad.assignmentID,"
            + "pfad.pdaId,pfad.isDone,pfad.notdoneRemark FROM pmcFarmerActivityDetails "
            + "AS pfad  inner join pmcfarmerDetails on pfad.farmerId = pmcfarmerDetails.farmerid"
            + " where pmcfarmerDetails.isVisited ='true'"
            + " AND pfad.serverUpdatedStatus='false'";

    /**
     * Compares ServerStatus with the number 0. The text is returned by both getImageDetails and
     * getSelectImageActDetails.
     */
    private String selectImageActDetails = "SELECT pfad.ImageId,pfad.AssignmentId,"
            + "pfad.ActivityId,pfad.AttributeId,pfad.SubJect,pfad.Comments,"
            + "pfad.Remarks,pfad.PicturePath,pfad.CreatedBy,pfad.CreatedDate,"
            + "pfad.UpdatedBy,pfad.UpdatedDate,pfad.pdaId,pfad.FarmerId,pfad.ServerStatus "
            + "FROM ActivityImageDetails AS pfad  where pfad.ServerStatus=0";

    /**
     * The split "pfcm." + " FarmerID" produces pfcm. FarmerID; SQLite allows whitespace after the
     * dot, so it still reads the qualified column. This form also returns status, which
     * getFarmerCropMappingByOffsetQry does not select.
     */
    private String selectFarmerCropMapping = "SELECT pfcm.DetailsID,pfcm."
            + " FarmerID,pfcm.CropID "
            + ",pfcm.Acreages,pfcm.CreatedBy,pfcm.CreatedDate,pfcm.UpdatedBy,"
            + "pfcm.UpdatedDate,pfcm.pdaid,pfcm.dos,"
            + "pfcm.productId,pfcm.IsMainCrop,pfcm.Spraypattern,pfcm.LandType,pfcm.RespondentNo,pfcm.status "
            + " from FarmerCropDetails as pfcm  where pfcm.serverUpdatedStatus='false'";


    /**
     * Same columns and filter as getFarmerListDetailsByOffsetQry, without the 1000-row limit.
     */
    private String selectFarmerListDetails = "select farmerId,mobile,landline,coNumber,"
            + "acreagesOwned,leasedIn,leasedOut,cultivated,visitDescription,"
            + "createdBy,createddate,updatedBy,updatedDate,pdaId,retailerId,totalLandHolding, latitude, longitude,landMark,"
            + "isActive,Field1 from  pmcFarmerDetails where serverUpdatedStatus='false' and "
            + "isVisited='true'";

    /**
     * Returns status as the last column, which getDealerCropDataByOffsetQry does not select.
     */
    private String selectdealerCropMapping = "select dcm.MappingId,dcm.ContactId,"
            + "dcm.CropId,dcm.CropName,dcm.CropSales,dcm.CreatedBy,dcm.CreatedDate,"
            + "dcm.UpdatedBy,dcm.UpdatedDate,dcm.status from DealerCropMapping "
            + "dcm where dcm.serverupdatedstatus = 'false'";

    /**
     * distinct removes rows that repeat every selected column. Callers read the columns by
     * position, so the list order is part of the contract with them and with the batched field
     * below it.
     */
    private String selectAssignmentActivityDetails = "select distinct  ad.detailsID, "
            + "ad.ActivitySegmentId , ad.ActivityMasterId , ad.attributeValue, "
            + "ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , "
            + "ad.updatedDate ,   ad.isPlanned , ad.pdaId , ad.notdoneRemark, "
            + "ad.ActivitySegmentValue, ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , "
            + "ad.PairId ,  ad.isTransactionDone , ad.ActivityExecutionSegmentId ,  ad.ActivityExecutionSegmentValue ,  "
            + "ad.ExecutionDate ,  ad.AttributeId , ad.AssignmentId , ad.ChildLevelId , ad.territoryId  from  pmcAssignmentActivityDetails as ad  where "
            + "ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";

    /**
     * Includes visitId, which getAssignmentVisitDetail and getAssignmentVisitDetailSelfAssign do
     * not return.
     */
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

    /**
     * Selects id as the last column; getLog4NetDataByOffsetQry does not select id.
     */
    private String selectLog4NetData = "select date,thread,level,logger,message,"
            + "exception,userId,exceptionAt, id "
            + " from log4net where serverUpdateStatus='false'";

    /**
     * Returns every row, one per table name with its UpdatedOn value.
     */
    private String getMasterversionRecords = "select TableName,UpdatedOn from "
            + "MasterVersionTrackingSystem";

    /**
     * The inner query groups activity rows by (activity, farmer), leaving one row per farmer per
     * activity. The outer query counts those rows per activity, so activityCount is the number of
     * distinct farmers for that activity. A farmer with three rows for activity 4 and another with
     * one row give activityCount 2 for activity 4.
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
     * Picks its farmer ids from pmcFarmerDetails, so it has to run before deleteFarmerDetails
     * removes those farmers.
     */
    private String deleteFarmerLastvisitDetails = "delete from pmcFarmerLastVisitDetails where farmerid in(select farmerid from pmcFarmerDetails where serverUpdatedStatus='false' and " +
            "isVisited='true')";

    /**
     * Deletes all unsent visits, the rows selectAssignmentVisitDetails reads.
     */
    private String deleteAssignmentVisitDetails = "delete from pmcAssignmentVisit where serverUpdatedStatus='false'";

    /**
     * Returns id as the last column; getSyncErrorLogDataByOffsetQry omits it and filters on
     * serverUpdatedStatus instead.
     */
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
     * The device name is read once, while this field is initialized during construction. Since
     * getInstance keeps a single object, the statement keeps that name for the life of the
     * process.
     */
    private String getGPSAvailable = "Select GPSAvailable from DeviceMaster where model='"
            + UtilDeclarations.getDeviceName() + "'";

    /**
     * Counts matching farmerid values without distinct. getFarmerCountForFOapproval's last branch
     * uses the same filter with count(distinct farmerid).
     */
    private String getfarmerApprovalCount = "SELECT count(farmerid )  FROM pmcSVFarmerDetails where ApprovalStatus=0 and recordFlag in (1,2,3)";

    /**
     * Returns the ConsentText item from ConfigurableLookup, whatever its itemType.
     */
    private String getConsinment = "SELECT itemValue FROM ConfigurableLookup where itemKey='ConsentText'";

    private String states = "select stateid,statename from pmcStates order by statename";

    private String hybridNames = "select BrandId,BrandName from BrandMaster where IsActive='true' COLLATE NOCASE order by BrandName";

    private String farmerTypes = "select farmerTypeId,farmerTypeName from FarmerTypeMaster order by farmerTypeName";

    /**
     * Reads unsent rows with AssignmentFlag 1. getUpdatefarmer sets that flag to '1', so farmers
     * assigned there become part of this read.
     */
    private String selectsvFarmerListDetails = "select FarmerId,FarmerName,Mobile,Landline,CONumber,RespondentNo,"
            + "AcreagesOwned,LeasedIn,LeasedOut,Cultivated,isActive, recordFlag,FOId,AssignmentFlag,AssignmentId,"
            + "Approvalstatus,FODescription,MarketId,Villageid,SVDescription,fouserid from pmcSVFarmerDetails "
            + "where ServerUpdatedStatus='false' and  AssignmentFlag=1";

    /**
     * Reads every unsent crop mapping row, not only those of assigned farmers.
     * svfarmercropmappingForApproval holds identical text in a separate field, so setting one
     * leaves the other unchanged.
     */
    private String svfarmercropmapping = "select FarmerId,CropId,Acreages,recordFlag  from pmcSVFarmerCropMapping where ServerUpdatedStatus='false'";

    /**
     * Reads unsent rows with Approvalstatus 1 or 2; getUpdateApprovalStatus writes that column.
     */
    private String selectsvFarmerListDetailsForApproval = "select FarmerId,FarmerName,Mobile,Landline,CONumber,RespondentNo,"
            + "AcreagesOwned,LeasedIn,LeasedOut,Cultivated,isActive, recordFlag,FOId,AssignmentFlag,AssignmentId,"
            + "Approvalstatus,FODescription,MarketId,Villageid,SVDescription,fouserid from pmcSVFarmerDetails "
            + "where ServerUpdatedStatus='false' and  (Approvalstatus=1 or Approvalstatus=2)";

    private String svfarmercropmappingForApproval = "select FarmerId,CropId,Acreages,recordFlag  from pmcSVFarmerCropMapping where ServerUpdatedStatus='false'";

    /**
     * Reads unsent FarmerMaster rows. Callers index this long column list by position, so adding
     * or moving a column shifts every later index.
     */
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
     * Holds the shared object once getInstance has created it; null until the first call.
     */
    private static Queries instance;

    /**
     * Creates the shared instance on the first call and returns the same object on every later
     * call, so field values and setter changes are shared by all callers.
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

    /**
     * Replaces the statement on the shared instance, so every later getCompanyNames caller
     * receives the new text until it is replaced again.
     */
    public void setCompanyNames(String companyNames) {
        this.companyNames = companyNames;
    }

    public String getUpdateDealerCrop() {
        return updateDealerCrop;
    }

    /**
     * Replaces the flip statement for DealerCropMapping on the shared instance for all later
     * callers.
     */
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

    /**
     * Replaces the DealerCompanyMapping flip statement on the shared instance.
     */
    public void setUpdateDealerCompany(String updateDealerCompany) {
        this.updateDealerCompany = updateDealerCompany;
    }

    public String getUpdatefarmerCropmapping() {
        return updatefarmerCropmapping;
    }

    /**
     * Replaces the FarmerCropDetails flip statement on the shared instance.
     */
    public void setUpdatefarmerCropmapping(String updatefarmerCropmapping) {
        this.updatefarmerCropmapping = updatefarmerCropmapping;
    }

    public String getGetCountofPMCImages() {
        return getCountofPMCImages;
    }

    /**
     * Replaces the pending image count statement on the shared instance.
     */
    public void setGetCountofPMCImages(String getCountofPMCImages) {
        this.getCountofPMCImages = getCountofPMCImages;
    }

    public String getStates() {
        return states;
    }

    /**
     * The int ids are concatenated straight into the WHERE clause, so no quoting is needed. Only
     * images not yet sent (ServerStatus 0) for that assignment, activity and attribute come back.
     * Unlike selectImageActDetails, this also returns ReferenceType, ReferenceID and EventTypeId.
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

    /**
     * Doubles each single quote so a value can sit inside a '...' literal: O'Neil becomes O''Neil.
     * null is returned as null, and concatenating null into a query yields the text null, so a
     * null argument ends up as the word null inside the quotes. text and sqlLiteral do the same.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * imageId is placed without quotes, so it has to be a numeric literal: "12" gives where
     * pfad.imageId=12. No ServerStatus filter applies, so sent and pending images are both found.
     */
    public String getImageDetailQueryBYImageId(String imageId) {
        return "SELECT pfad.ImageId,pfad.AssignmentId,pfad.ActivityId,pfad.AttributeId,pfad.SubJect,pfad.Comments,pfad.Remarks," +
                "pfad.PicturePath,pfad.CreatedBy,pfad.CreatedDate,pfad.UpdatedBy,pfad.UpdatedDate,pfad.pdaId,pfad.ReferenceType," +
                "pfad.ReferenceID,pfad.EventTypeId FROM ActivityImageDetails AS pfad  " +
                "where pfad.imageId=" + imageId;
    }

    public String getDistrictlist(int stateId) {
        // The int id is wrapped in quotes, giving stateid='5' for stateId 5.
        return "select districtid,districtname from districts where stateid='" + stateId + "' order by districtname";
    }


    public String getTalukasList(int districtId) {
        // The district id is wrapped in quotes, like getDistrictlist; rows come back ordered by
        // taluka name.
        return "select TalukaId,TalukaName from Taluka where DistrictId='" + districtId + "' order by TalukaName";
    }

    public String getVillagesList(int talukaId) {
        // The taluka id is wrapped in quotes; villages come back sorted by name.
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
        // Replaces the consent text query on the shared instance.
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
        // segmentId is placed without quotes after ActivitySegmentId =, so it has to be numeric
        // text. Otherwise the text is getAllVillagesData with that segment condition added after
        // the tbv and pd test.
        return "select UPPER(location1) as location1,UPPER(location2) as location2, (SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcassignmentactivitydetails as ppd inner join activitymaster am on am.ActivityMasterId =ppd.ActivityMasterId and (am.isActive = 1 OR am.isActive = 'true') where isplanned = 1 and istransactiondone in(0,2)  and ppd.location1 = pad .location1 and  ppd.location2 = pad .location2 and ppd.isActive=1  ) AS tbv, 0 as vc,(SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcassignmentactivitydetails as ppd where isplanned = 1 and istransactiondone = 1 and serverUpdatedStatus = 'false' and ppd.location1 = pad .location1 and  ppd.location2 = pad .location2  ) as pd FROM pmcassignmentactivitydetails as pad where isplanned = 1 and UPPER(location1) <> '' and  pad.isActive=1 and (tbv>0 OR pd>0) and ActivitySegmentId =" + segmentId + " GROUP BY  UPPER(location1) ,UPPER(location2)";
    }


    public String getGetVillageDisplayData() {
        // Returns the per-village, per-activity distinct farmer counts described at its field.
        return getVillageDisplayData;
    }

    public String getGetQueryOfvillageDisplay() {
        // Returns the generator query; its single result value must be run as a second query.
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
        // Builds a delete for a list of ids. FarmerID holds comma-separated values placed raw
        // inside IN (...), and the table and column names are spliced in as given. ("3,4",
        // "pmcFarmerDetails", "farmerId") gives delete from pmcFarmerDetails where farmerId IN
        // (3,4). Text ids have to carry their own quotes. An empty list gives IN (), which SQLite
        // accepts and which matches nothing.
        return "delete from " + TablaName + " where " + columnName + " IN (" + FarmerID + ")";
    }

    public String UpdateDetailsbyID(String FarmerID, String TablaName, String columnName) {
        // Same list form as getDeleteDetailsbyID, but flips serverUpdatedStatus from 'false' to
        // 'true' only for listed rows still unsent. Listed rows already 'true' are left untouched.
        return "update " + TablaName + "  set  serverUpdatedStatus='true' where serverUpdatedStatus='false' and " + columnName + " IN (" + FarmerID + ")";
    }


    public String getDeleteImageActDetails(long id) {
        // The long id is placed unquoted, so exactly one ImageId value is matched.
        return "delete from ActivityImageDetails where ImageId =" + id;
    }

    public String getUpdateImageActDetails(String imageId) {
        // imageId is placed unquoted. The statement sets ServerStatus to the text '0', the value
        // getCountofPMCImages and getImageDetailsQry_Assignment look for.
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
        // Replaces the FarmerMaster flip statement on the shared instance.
        this.updateFarmerMaster = updateFarmerMaster;
    }

    public String getUpdateDealerrMaster() {
        return updateDealerrMaster;
    }

    public void setUpdateDealerrMaster(String updateDealerrMaster) {
        // Replaces the DealerMaster flip statement on the shared instance.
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
        // Both branches build the same statement except for the final order by. Only planned
        // activities of unvisited farmers in the village count. ifnull(length(isActive),0)=0 is
        // true for both NULL and empty isActive. A NULL Field1 makes Field1 !='0' evaluate to
        // NULL, so the length test is what lets NULL and empty Field1 through. group_concat lists
        // each farmer's distinct activity names in one column.
        if (isMba == 1) {
            return "SELECT pf.farmerId, pf.farmerName, pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,pf.ismba " +
                    "FROM pmcFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid " +
                    "INNER JOIN pmcFarmerActivityDetails AS acd ON acd.farmerid=pf.farmerid " +
                    "AND acd.isPlanned=1 where pf.isVisited ='false' and pf.villageId=" + villageId + " and " +
                    "   ifnull(length(isActive ), 0) = 0 and " +
                    " (Field1 !='0'OR ifnull(length(Field1), 0) = 0) GROUP BY  pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerId";
        } else {
            // Same filters as the branch above; only the order by farmer name differs.
            return "SELECT pf.farmerId, pf.farmerName, pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,pf.ismba " +
                    "FROM pmcFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid " +
                    "INNER JOIN pmcFarmerActivityDetails AS acd ON acd.farmerid=pf.farmerid " +
                    "AND acd.isPlanned=1 where pf.isVisited ='false' and pf.villageId=" + villageId + " and " +
                    "   ifnull(length(isActive ), 0) = 0 and " +
                    " (Field1 !='0'OR ifnull(length(Field1), 0) = 0) GROUP BY  pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerName";
        }
    }


    public String getAllFarmersDataContactBasedByFilters(String filter1, String filter2) {
        // Keeps rows whose segment has ActivitySegmentTypeId 3. filter1 and filter2 are spliced
        // raw right after the fixed conditions, so each must begin with its own connector such as
        // " and ". latlongsForTodoFilter adds latitude and longitude columns and depends on the
        // asm alias joined here. Unlike the time-based forms, no transaction state is filtered.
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
        // Adds transaction states 0 and 2 to the contact-based filters and orders by assignment,
        // then start date. The raw filter fragments sit between the fixed conditions and the group
        // by.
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
        // Has no ActivitySegmentMaster join, so it reads latitude and longitude directly from
        // pmcassignmentactivitydetails instead of through latlongsForTodoFilter. The filter
        // fragments are spliced in raw.
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2," +
                "contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid," +
                "startdate,enddate ,assignmentId" +
                ",serverUpdatedStatus,isdone,istransactionDone,PackageId ,PackageName,latitude,longitude  " +
                "from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId" +
                " where  isplanned= 1  and location1 <> '' and paad.isActive=1 and paad.isTransactionDone in(0,2) " + filter1 + filter2 + "group by paad.ActivitySegmentId,ActivitySegmentValue," +
                "person1,person2,location1,location2,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId order by assignmentId,startdate ASC";
    }


    public String getAllFarmersDataTimeBasedBySegmentID(String segmentId) {
        // segmentId is placed unquoted. Only transaction state 0 is kept, so rows in state 2 are
        // excluded, and the earliest enddate comes first.
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2," +
                "contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid," +
                "startdate,enddate ,assignmentId" +
                ",serverUpdatedStatus,isdone,istransactionDone " +
                " from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId" +
                " where  isplanned= 1  and location1 <> ''and paad.ActivitySegmentId =" + segmentId + " and paad.isTransactionDone = 0  group by paad.ActivitySegmentId,ActivitySegmentValue," +
                "person1,person2,location1,location2,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId order by enddate ASC";
    }


    public String getAllFarmersData(String location1, String location2) {
        // lower(location1) and lower(location2) are compared with the arguments as given, so
        // callers must pass lowercase text; a value with capitals never matches. The left join
        // keeps rows whose activity master is missing, with ActivityMasterName null. group by
        // activityassignmentid gives one row per assignment, and SQLite fills the other columns
        // from one row of each group.
        return "select ActivitySegmentId,ActivitySegmentValue,person1,person2," +
                "location1,location2,contactnumber,am.ActivityMasterName," +
                "pmcassignmentactivitydetails .activitymasterid,activityassignmentid," +
                "startdate,enddate,assignmentid,serverupdatedstatus,isdone,istransactionDone,PackageId,PackageName  from pmcassignmentactivitydetails " +
                "Left Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid" +
                " = am.ActivityMasterId where lower(location1) = '" + escapeLiteral(location1) + "' and lower(location2) = '" + escapeLiteral(location2) + "' and pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(0,2) group by activityassignmentid order by assignmentId";
    }

    public String getAllFarmersDataWithFilter(String location1, String location2, String filter1, String filter2) {

        // Like getAllFarmersData for a location pair, but the inner join drops rows without an
        // activity master, the raw filters are joined with single spaces, and latitude and
        // longitude are selected.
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
        // The activity master id is compared as quoted, escaped text, and rows with an empty
        // location1 are skipped. The filter fragments go in raw, separated by single spaces.
        return "select ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName," +
                "pmcassignmentactivitydetails .activitymasterid,activityassignmentid,startdate,enddate,assignmentid,serverupdatedstatus," +
                "isdone,istransactionDone,PackageId,PackageName,latitude,longitude  from pmcassignmentactivitydetails Inner Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid = am.ActivityMasterId " +
                "where pmcassignmentactivitydetails.activitymasterid = '" + escapeLiteral(activityMasterId) + "'" +
                " and pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(0,2) and pmcassignmentactivitydetails.location1<>'' " + filter1 + " " + filter2 + " group by activityassignmentid order by assignmentId";
    }


    public String getAllFarmersDataFilterWithRadius(String currentLatitude, String currentLongitude, String filter1, String filter2) {
        // Joins ActivitySegmentMaster as asm so latlongsForTodoFilter can resolve its columns. The
        // left join keeps rows whose activity master is missing. Both arguments are escaped and
        // lowercase matching applies as in getAllFarmersData.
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
        // The market name is matched with like '%name', so it finds market names ending in the
        // argument: "East" matches "Market East". SQLite's LIKE ignores ASCII case. Only quotes
        // are escaped, so a % or _ in the argument still acts as a wildcard.
        return "select villagename,statename,districtname,talukaname,activityname,SUM(fopendingcount) as PendinfStatus,SUM(approvependingcount ) as ApprStatus from pmcStatusDetails where marketname like '%" + escapeLiteral(marketName) + "' group by villagename,statename,districtname,talukaname,activityname";
    }

    public String getStatusCreatedDate(int quesId) {
        // Reads by rowid; getStatusMaxId returns the highest rowid in the same table.
        return "select createddate from pmcStatusDetails where rowid=" + quesId;
    }

    // ---- from Queries.3.java


    private static String text(String value)
    {
        // Same quote doubling as escapeLiteral: a null stays null and appears as the text null
        // once concatenated.
        return value == null ? null : value.replace("'", "''");
    }

    public String getStatusActivityDataByFOId(int foId)
    {
        // Groups by market down to activity. The SUM columns total each group, while the bare
        // fopendingcount and approvependingcount columns come from one row of that group.
        return "select marketname,statename,districtname,talukaname,activityname,SUM(fopendingcount) as PendinfStatus," +
                "SUM(approvependingcount ) as ApprStatus,fopendingcount,approvependingcount from pmcStatusDetails where foid="
                +foId+" group by marketname,statename,districtname,talukaname,activityname";
    }

    public String getAllFarmersDataById(int farmerId)
    {
        // The left join to pmcRetailers keeps farmers without a retailer; for them the label built
        // from the retailer parts becomes "()()", because each null part turns into an empty
        // string. farmerId is placed unquoted.
        return "SELECT farmerId, farmerName,surName,fatherName,mobile,landline,coNumber,pinCode,landMark,pf  .latitude,pf  .longitude," +
                "emailAddress,education,annualHouseholdIncome,noofFamilyMembers,respondentNo,stateName,districtName,mandalName," +
                "villageName,respondentName,gender,segment,acreagesOwned,leasedIn,leasedOut,cultivated,isBayerFarmer,pf .retailerId," +
                "visitDescription,pf  .createdBy,pf.createddate,pf.updatedBy,pf.updatedDate,pf.isActive,pf.serverUpdatedStatus," +
                "pf.isVisited,pf.lastVisitedDate,pf.villageId," +
                "UPPER(case when pr.retailerShopName is null then '' else  pr.retailerShopName end)||'('||" +
                "case when pr.contactName is null then '' else pr.contactName end||')'||'('||" +
                "case when pr.mobileNumber is null then '' else  pr.mobileNumber end ||')', totalLandHolding, Address,pf.ismba " +
                " from pmcFarmerDetails AS pf  LEFT JOIN pmcRetailers AS pr ON pf.retailerid=pr.contactId where pf.farmerid="+farmerId;
    }

    public String getLastvistFarmerData(String activitySegmentValue,int activityAssignmentId)
    {
        // ActivityAssignmentId is compared as quoted text. Rows come back with the earliest
        // lastvisitdate first.
        return "SELECT  attributevalue,activityname,activitysegmentid,activitysegmentvalue,attributeid,attributename,lastvisitdate ," +
                "location1,location2,person1,person2,visitdescription,previousActivityAssignmentId,ActivityAssignmentId,FOName " +
                "FROM pmcLastVisitDetails where activitysegmentvalue ='"+text(activitySegmentValue)+"' and ActivityAssignmentId = '"
                +activityAssignmentId+"' order by lastvisitdate";
    }

    public String getCropIdByCropName(String cropName)
    {
        // Plain equality on cropName is case-sensitive, and there is no limit, so duplicate names
        // return several ids.
        return "SELECT cropId FROM CropMaster where cropName ='"+text(cropName)+"'";
    }
    public String getCompanyIdByCompanyName(String companyName)
    {
        // limit 1 returns a single id even when several companies share the name.
        return "SELECT CompanyId FROM CompanyMaster where CompanyName ='"+text(companyName)+"'  limit 1";
    }
    public String getCropsandAcreages(String respondentNo)
    {
        // Lists the respondent's crops joined to CropMaster; crop ids with no CropMaster row drop
        // out. The rows come back sorted by crop name.
        return "SELECT CropMaster.cropId,CropMaster.cropName ,FarmerCropDetails.Acreages, FarmerCropDetails.productid," +
                "FarmerCropDetails.DetailsID,FarmerCropDetails.dos " +
                " FROM FarmerCropDetails inner join CropMaster  on FarmerCropDetails.cropId = " +
                "CropMaster.cropId where FarmerCropDetails.RespondentNo ='"+text(respondentNo)+"'  ORDER BY CropMaster.cropName";
    }
    public String getCompaniesAndSales(String contactId)
    {
        // Returns the contact's company mappings with their sales, sorted by company name; company
        // ids with no master row drop out.
        return "SELECT CompanyMaster.CompanyId,CompanyMaster.CompanyName ,DealerCompanyMapping.CompanySales,DealerCompanyMapping.MappingId FROM DealerCompanyMapping inner join CompanyMaster " +
                " on DealerCompanyMapping.CompanyId = CompanyMaster.CompanyId where DealerCompanyMapping.ContactId ='"+text(contactId)+"' ORDER BY CompanyMaster.CompanyName";
    }

    public String getDealerCrops(String contactId)
    {
        // Returns the contact's crop mappings joined to CropMaster by crop id, sorted by crop
        // name.
        return "SELECT CropMaster.cropId,CropMaster.cropName ,DealerCropMapping.CropSales,DealerCropMapping.MappingId,DealerCropMapping.ContactID" +
                " FROM DealerCropMapping inner join CropMaster  on DealerCropMapping.cropId = " +
                "CropMaster.cropId where DealerCropMapping.contactId ='"+text(contactId)+"'  ORDER BY CropMaster.cropName";
    }

    public String getDealerHybrids(String contactId)
    {
        // Joins DealerCropMapping.cropId to BrandMaster.BrandID, so here the mapping's cropId
        // holds a brand id. The name shown comes from the mapping's own cropName, while the order
        // follows BrandMaster.BrandName.
        return "SELECT BrandMaster.BrandID,DealerCropMapping.cropName ,DealerCropMapping.CropSales,DealerCropMapping.MappingId,DealerCropMapping.ContactID" +
                " FROM DealerCropMapping inner join BrandMaster  on DealerCropMapping.cropId = " +
                "BrandMaster.BrandID where DealerCropMapping.contactId ='"+text(contactId)+"'  ORDER BY BrandMaster.BrandName";
    }

    public String deleteCropMappingRec(int mappingId)
    {
        // Deletes one pmcFarmerCropMapping row by its unquoted mappingId.
        return "delete from pmcFarmerCropMapping where mappingId="+mappingId;
    }

    public String getCropAcreagesForCrop(String respondentNo,int cropId)
    {
        // cropId is compared as quoted text, and limit 1 returns only the first matching row.
        return "Select Acreages   from FarmerCropDetails  where RespondentNo='"+text(respondentNo)+"' and CropID='"+cropId+"'  limit 1";
    }
    public String getCompanySalesForCompany(String contactId,int CompanyId)
    {
        // CompanyId goes in unquoted and ContactId as escaped text; limit 1 keeps one value.
        return "Select CompanySales from DealerCompanyMapping where ContactId ='"+text(contactId)+"' and CompanyId="+CompanyId+" limit 1";
    }
    public String getCropSales(String contactId,int CropId)
    {
        // Reads CropSales for one contact and crop, first match only.
        return "Select CropSales from DealerCropMapping where ContactId ='" +text(contactId)+"' and CropId="+CropId+" limit 1";
    }
    public String getCropSales1(String contactId,int CropId)// returns the crop name of the dealer crop mapping
    {
        return "Select CropName from DealerCropMapping where ContactId ='" +text(contactId)+"' and CropId="+CropId+" limit 1";
    }
    public String getDosFromCrop(String respondentNo,int cropId)
    {
        // Returns the dos column of the first matching crop row for the respondent.
        return "Select dos from FarmerCropDetails where RespondentNo ='" +text(respondentNo)+"' and " +
                " CropID ='"+cropId+"'  limit 1";
    }
    public String getCountForCrops(int respondentNo,int cropId)
    {
        // count() with no argument counts all matching rows in SQLite. respondentNo is compared
        // unquoted and cropId as quoted text.
        return "Select  count() from pmcFarmerCropMapping where RespondentNo ="+respondentNo+" and  cropId ='"+cropId+"'";
    }
    public String deleteFarmerCropData(String respondentNo,int CropId)
    {
        // Removes every FarmerCropDetails row for that crop and respondent.
        return "delete from FarmerCropDetails where  CropID ="+CropId+" and RespondentNo ='"+text(respondentNo)+"'";
    }
    public String deleteFarmerCropDataBymappingID(String respondentNo,int detailsId)
    {
        // Removes one crop row by DetailsID, but only when it belongs to the given respondent.
        return "delete from FarmerCropDetails where  DetailsID ="+detailsId+" and RespondentNo ='"+text(respondentNo)+"'";
    }
    public String UpdateFarmerCropDataBymappingID(String respondentNo)
    {
        // Resets serverUpdatedStatus to 'false' on all of the respondent's crop rows, so
        // selectFarmerCropMapping picks them up again on the next upload.
        return "update  FarmerCropDetails set serverUpdatedStatus ='false' where RespondentNo ='"+text(respondentNo)+"'";
    }
    public String UpdateFarmerCropStatus(String respondentNo,int status)
    {
        // Writes the status as quoted text and marks every crop row of the respondent for upload.
        return "update  FarmerCropDetails set status ='"+status+"' ,serverUpdatedStatus ='false' where RespondentNo ='"+text(respondentNo)+"'";
    }
    public String UpdateDealerCropDataBymappingID(String contactId)
    {
        // Marks all of the contact's crop mappings for upload again.
        return "update  DealerCropMapping set ServerUpdatedStatus ='false' where ContactId ='"+text(contactId)+"'";
    }
    public String UpdateDealerCropStatus(String contactId,int status)
    {
        // Writes the status as quoted text and marks the contact's crop mappings for upload.
        return "update  DealerCropMapping set status ='"+status+"' ,ServerUpdatedStatus ='false' where ContactId ='"+text(contactId)+"'";
    }

    public String UpdateDealerCompanyDataBymappingID(String contactId)
    {
        // Marks all of the contact's company mappings for upload again.
        return "update  DealerCompanyMapping  set ServerUpdatedStatus ='false' where ContactId ='"+text(contactId)+"'";
    }
    public String UpdateDealerCompanyStatus(String contactId,int status)
    {
        // Writes the status as quoted text on every company mapping of the contact and marks them
        // for upload.
        return "update  DealerCompanyMapping  set status ='"+status+"' ,ServerUpdatedStatus ='false' where ContactId ='"+text(contactId)+"'";
    }
    public String deleteDealerCompanyData(String contactId,int CompanyId)
    {
        // Removes the contact's mapping for one company id.
        return "delete from DealerCompanyMapping where  CompanyId ="+CompanyId+" and ContactId ='"+text(contactId)+"'";
    }
    public String deleteDealerCompanyDataByMappingId(String contactId,int MappingId)
    {
        // Removes one company mapping by MappingId, only when it belongs to the contact.
        return "delete from DealerCompanyMapping where  MappingId    ="+MappingId+" and ContactId ='"+text(contactId)+"'";
    }
    public String deleteDealerCropDataByMappingId(String contactId,int MappingId)
    {
        // Removes one crop mapping by MappingId, only when it belongs to the contact.
        return "delete from DealerCropMapping where  MappingId    ="+MappingId+" and ContactId ='"+text(contactId)+"'";
    }

    public String deleteFarmerCropData(int respondentNo)
    {
        // This int overload targets pmcFarmerCropMapping, while deleteFarmerCropData(String, int)
        // targets FarmerCropDetails. The argument types alone choose which table is cleared.
        return "delete from pmcFarmerCropMapping where  RespondentNo ="+respondentNo;
    }

    public String getPMCAssignedActivitiesQuery(String activitySegmentValue)
    {
        // Lists distinct activity masters joined to assignment rows for the segment value. Planned
        // rows sort first, then activities by id.
        return "select  DISTINCT ActivityMaster.ActivityMasterId,ActivityMaster.ActivityMasterName,pmcAssignmentActivityDetails.isPlanned,pmcAssignmentActivityDetails.isDone from ActivityMaster INNER " +
                " JOIN pmcAssignmentActivityDetails ON ActivityMaster.ActivityMasterId=pmcAssignmentActivityDetails.ActivityMasterId AND pmcAssignmentActivityDetails.ActivitySegmentValue='"+text(activitySegmentValue)+"' order by isPlanned desc,ActivityMaster.ActivityMasterId asc";
    }

    public String getPMCNotAssignedActivitiesQuery(int assignmentId,int assignmentType) {

        // assignmentType 1 picks activities mapped to the assignment type stored under lookup key
        // VBAWithoutFarmer; any other value uses FBAActivities. Both branches drop activities
        // already recorded in pmcFarmerActivityDetails for the farmer id given as assignmentId,
        // and activities listed under the fieldday key.
        if(assignmentType==1)
        {
            return "select  DISTINCT ActivitiyMaster.activityid,ActivitiyMaster.activityName from ActivitiyMaster Inner " +
                    "Join ActivityAssignmentTypeMapping on ActivitiyMaster.activityID= " +
                    "ActivityAssignmentTypeMapping.ActivityId Inner Join " +
                    "ConfigurableLookup on ConfigurableLookup.itemValue" +
                    " = ActivityAssignmentTypeMapping .AssignmentTypeId " +
                    "where ConfigurableLookup.itemKey = 'VBAWithoutFarmer' " +
                    "and ActivitiyMaster.activityid not in(Select  activityid  from pmcFarmerActivityDetails where farmerid='"+assignmentId+"' ) " +
                    "and ActivitiyMaster.activityid not in (select itemvalue from ConfigurableLookup where itemkey='fieldday') " +
                    "ORDER BY ActivitiyMaster.activityName ";
        }
        else
        {
            return "select  DISTINCT ActivitiyMaster.activityid,ActivitiyMaster.activityName from ActivitiyMaster Inner " +
                    "Join ActivityAssignmentTypeMapping on ActivitiyMaster.activityID= " +
                    "ActivityAssignmentTypeMapping.ActivityId Inner Join " +
                    "ConfigurableLookup on ConfigurableLookup.itemValue" +
                    " = ActivityAssignmentTypeMapping .AssignmentTypeId " +
                    "where ConfigurableLookup.itemKey = 'FBAActivities' " +
                    "and ActivitiyMaster.activityid not in(Select  activityid  from pmcFarmerActivityDetails where farmerid='"+assignmentId+"' ) " +
                    "and ActivitiyMaster.activityid not in (select itemvalue from ConfigurableLookup where itemkey='fieldday') " +
                    "ORDER BY ActivitiyMaster.activityName ";
        }
    }
    public String getPMCActivityAttributeQuery(int farmerId,int activityId) {
        // Returns the top-level attributes (parentId 0) mapped to the activity, with any saved
        // value left-joined from the farmer's activity rows. farmerId is compared as quoted text.
        // GROUP BY attributeid leaves one row per attribute even when several saved rows exist.
        return "select am.attributeid,am.DisplayNameMobile,am.controltype," +
                "fad.attributevalue,aam.isMandatory, " +
                "fad.detailsID,fad.sequenceId " +
                "from AttributeMaster as am " +
                "INNER JOIN " +
                "AttributeMapping as aam " +
                "ON am.attributeid=aam.attributeid " +
                " AND aam.activityid="+activityId + " "+
                "LEFT JOIN " +
                "pmcFarmerActivityDetails as fad ON aam.activityid=fad.activityid AND am.attributeid=fad.attributeid and  " +
                " fad.activityid="+activityId+" and fad.farmerid='"+farmerId+"' "+
                "WHERE " +
                "(aam.isActive =1 OR aam.isActive ='True') and am.parentId=0 " +
                "GROUP BY am.attributeid " +
                "ORDER BY am.attributeid";
    }
    public String getSelectedAttributeQuery(int farmerId,int activityId,int parentId) {
        // The inner join restricts attributes to those mapped to the activity; the left join
        // brings the farmer's saved rows for the same attribute. The parentId filter selects the
        // children of one parent.
        return "select " +
                "am.attributeid,am.DisplayNameMobile,am.controltype," +
                "COALESCE(\"\",fad.attributevalue),aam.isMandatory," +
                "COALESCE(\"\",fad.detailsID)," +
                "COALESCE(\"\",fad.sequenceId) " +
                "from AttributeMaster as am " + "INNER JOIN " +
                "AttributeMapping as aam " + "ON am.attributeid=aam.attributeid and aam.activityid = " +activityId+ " "+
                "LEFT JOIN " +
                "pmcFarmerActivityDetails as fad ON aam.attributeid=fad.attributeid and fad.farmerId = "+farmerId+" " +
                "where " + "parentId="+parentId+" " +
                "GROUP BY am.attributeid " +
                "ORDER BY am.attributeid";
    }
    public String getChildValuesAttributeQuery(int farmerId,int activityId,int parentId)
    {
        // Starts from saved activity rows and inner-joins AttributeMaster by parent, so only
        // children that already have a value come back, ordered by detailsID.
        return "select fad.attributeid,am.DisplayNameMobile," +
                "am.controltype,fad.attributevalue,COALESCE(\"\",fad.attributevalue)," +
                "fad.detailsID,fad.sequenceId " +
                "from pmcFarmerActivityDetails  as fad " +
                "INNER JOIN " +
                "AttributeMaster as am " +
                 "ON am.attributeid=fad.attributeid and am.parentId="+parentId+" " +
                "where fad.farmerId = "+farmerId+" and fad.activityid = "+activityId+"  ORDER BY fad.detailsID";
    }
    public String gettingDropdownValues(int lookupType) {

        // Chooses a fixed lookup by code: 1 crops, 2 brands, 13 or 56 the Vigor items, 3 markets
        // with recordFlag 0 farmers, 4 field officers plus the current user, 5 villages, 6
        // companies, 7 image event types. Any other code reads pmcLookup with that code, so
        // lookupType 9 gives Select lookupcode,lookupvalue from pmcLookup where lookupcode=9.
        if (lookupType==1)
            return "SELECT cropId,cropName FROM CropMaster where IsActive='true' COLLATE NOCASE order by cropName";
        else if (lookupType==2)
            return "select BrandId,BrandName from BrandMaster where IsActive='true' COLLATE NOCASE order by BrandName";
        else if (lookupType==13 || lookupType==56)
            return "select itemType,itemValue from ConfigurableLookup where itemKey = 'Vigor'";
        else if (lookupType==3)
            return "SELECT DISTINCT pmcmarkets.Marketid, pmcmarkets.MarketName  FROM  pmcMarkets as pmcmarkets inner join pmcSVFarmerDetails on pmcmarkets.Marketid=pmcSVFarmerDetails.MarketId where recordFlag=0";
        else if (lookupType==4)
            return "select fopdaid,FOName from pmcFoList   union all select pdaID,userName from  pmcUserDetails";
        else if (lookupType==5)
            return "select distinct villageid, VillageName  FROM  pmcSVFarmerDetails where recordFlag=0 and  villageid>0";
        else if (lookupType==6)
            return "SELECT CompanyId,CompanyName FROM CompanyMaster where IsActvie='1' order by CompanyName";
        else if (lookupType==7)
            return "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'ImageEventType'";
        else
            return  "Select lookupcode,lookupvalue from pmcLookup where lookupcode="+lookupType ;
    }

    public String gettingYesorNoDropdownValues(int lookupcode) {

        // Always reads pmcLookup by the unquoted code, unlike gettingDropdownValues, which maps
        // some codes to other tables.
        return "Select lookupcode,lookupvalue from pmcLookup where lookupcode="+lookupcode ;
    }


    // Dynamic dropdown values for configurable lookup sources
    public String gettingYesorNoDropdownValuesDynamic(String lookupDisplayValue, String lookupKeyValue, String lookupKey, String lookupSource,String activitySegmentValue,int activityMasterId,int ActivityAssignmentId,int attributeId, String sowinDynamicFilter) {
        // Three shapes. A null or empty lookupKey adds no key filter. A ConfigurablelookupMaster
        // source filters on ItemType = key. Any other source inserts the key raw as a condition
        // after "b. ", so it has to be a full expression on b's columns: "CropId=5" gives where b.
        // CropId=5. The left join fills fad.attributeValue only for options already saved under
        // this segment value, activity, assignment and attribute. sowinDynamicFilter is spliced
        // raw before COLLATE NOCASE.
        if (lookupKey ==null || lookupKey.equalsIgnoreCase(""))
            return  "SELECT distinct b."+lookupKeyValue+", b."+lookupDisplayValue+",fad.attributeValue FROM "+lookupSource+" b  Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+lookupKeyValue+" AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+"' AND fad.ActivityMasterId= '"+activityMasterId+"' " +
                    "AND fad.ActivityAssignmentId='"+ActivityAssignmentId+"' and fad.AttributeId = "+attributeId+") where (b.isactive='1' or b.isactive='true' or b.isactive='True') "+sowinDynamicFilter+" COLLATE NOCASE order by b."+lookupDisplayValue;
        else if (lookupSource.equalsIgnoreCase("ConfigurablelookupMaster"))
            return "SELECT distinct b."+lookupKeyValue+", b."+lookupDisplayValue+",fad.attributeValue FROM "+lookupSource+" b  Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+lookupKeyValue+" AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+"' AND fad.ActivityMasterId= '"+activityMasterId+"' " +
                    "AND fad.ActivityAssignmentId='"+ActivityAssignmentId+"' and fad.AttributeId = "+attributeId+") where b.ItemType = '"+text(lookupKey)+"' and (b.isactive='1' or b.isactive='true' or b.isactive='True') "+sowinDynamicFilter+" COLLATE NOCASE order by b."+lookupDisplayValue;
        else
            return "SELECT distinct b."+lookupKeyValue+", b."+lookupDisplayValue+",fad.attributeValue FROM "+lookupSource+" b  Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+lookupKeyValue+" AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+"' AND fad.ActivityMasterId= '"+activityMasterId+"' " +
                    "AND fad.ActivityAssignmentId='"+ActivityAssignmentId+"' and fad.AttributeId = "+attributeId+") where b. "+lookupKey+" and (b.isactive='1' or b.isactive='true' or b.isactive='True')"+sowinDynamicFilter+" COLLATE NOCASE  order by b."+lookupDisplayValue;
    }

    // Same as above, restricted to the product specific pair id
    public String gettingYesorNoDropdownValuesDynamic_PairId(String lookupDisplayValue, String lookupKeyValue, String lookupKey, String lookupSource,String activitySegmentValue,int activityMasterId,int ActivityAssignmentId,int attributeId, String sowinDynamicFilter,String PairId) {
        // Same three shapes as the version without PairId, with fad.PairId added to the join, so
        // only values saved under that pair show as selected.
        if (lookupKey ==null || lookupKey.equalsIgnoreCase(""))
            return  "SELECT distinct b."+lookupKeyValue+", b."+lookupDisplayValue+",fad.attributeValue FROM "+
                    lookupSource+" b  Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+lookupKeyValue+
                    " AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+
                    "' AND fad.ActivityMasterId= '"+activityMasterId+"' AND fad.ActivityAssignmentId='"+ActivityAssignmentId+
                    "' and fad.AttributeId = "+attributeId+" and fad.PairId = '"+text(PairId)+
                    "') where (b.isactive='1' or b.isactive='true' or b.isactive='True') "+
                    sowinDynamicFilter+" COLLATE NOCASE order by b."+lookupDisplayValue;
        else if (lookupSource.equalsIgnoreCase("ConfigurablelookupMaster"))
            return "SELECT distinct b."+lookupKeyValue+", b."+lookupDisplayValue+",fad.attributeValue FROM "+
                    lookupSource+" b  Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+lookupKeyValue+
                    " AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+"' AND fad.ActivityMasterId= '"+activityMasterId+
                    "' AND fad.ActivityAssignmentId='"+ActivityAssignmentId+"' and fad.AttributeId = "+attributeId+" and fad.PairId = '"+
                    text(PairId)+"') where b.ItemType = '"+text(lookupKey)+"' and (b.isactive='1' or b.isactive='true' or b.isactive='True') "+
                    sowinDynamicFilter+" COLLATE NOCASE order by b."+lookupDisplayValue;
        else
            return "SELECT distinct b."+lookupKeyValue+", b."+lookupDisplayValue+",fad.attributeValue FROM "+
                    lookupSource+" b  Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+lookupKeyValue+
                    " AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+"' AND fad.ActivityMasterId= '"+activityMasterId+
                    "' AND fad.ActivityAssignmentId='"+ActivityAssignmentId+"' and fad.AttributeId = "+attributeId+" and fad.PairId = '"+
                    text(PairId)+"') where b. "+lookupKey+" and (b.isactive='1' or b.isactive='true' or b.isactive='True')"+
                    sowinDynamicFilter+" COLLATE NOCASE  order by b."+lookupDisplayValue;
    }

    // Populates brands together with those already added to pmcAssignmentActivityDetails
    public String getBrandsQry(String activitySegmentValue,String ActivityMasterId){
        // Log.i writes both arguments to logcat at info level before the statement is built. The
        // left join keeps every active brand and fills fad.attributeValue only where the brand was
        // saved under attribute 2 for this segment value and activity. The join to
        // ActivityAttributeMappingMaster adds no selected column, and distinct removes the
        // duplicates it can create.
        Log.i("Queries","f-"+activitySegmentValue+"aid--"+ActivityMasterId);
            return "SELECT distinct b.brandId, b.brandName,fad.attributeValue FROM BrandMaster b " +
                    "LEFT JOIN ActivityAttributeMappingMaster  am ON b.brandId   = am.AttributeId " +
                    "LEFT JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b.brandId AND fad.ActivitySegmentValue  = '"+text(activitySegmentValue)+"' AND fad.ActivityMasterId  = '"+text(ActivityMasterId)+"' AND fad.AttributeId ='2') " +
                    "where (b.isactive='1' or b.isactive='true' or b.isactive='True') COLLATE NOCASE ORDER BY b.brandName,fad.attributeValue DESC";
    }
    public String getActivityAssociatedBrandsQry(String activitySegmentValue,String ActivityMasterId){
        // The inner join to pmcAssignmentActivityDetails returns only brands already saved under
        // attribute 2 for the segment value and activity.
        return "SELECT distinct b.brandId, b.brandName,fad.attributeValue FROM BrandMaster b " +
                "LEFT JOIN ActivityAttributeMappingMaster am ON b.brandId = am.AttributeId " +
                "INNER JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b.brandId AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+"' AND fad.ActivityMasterId= '"+text(ActivityMasterId)+"' AND fad.AttributeId='2') " +
                "ORDER BY fad.attributeValue DESC";
    }

    // Values of the given attribute added for the activity details
    public String getActivityAssociatedDataQry(String activitySegmentValue,String ActivityMasterId,AttributeModel attributeModel,int actAssignId,long transId) {
        // Three shapes follow the lookup key as in gettingYesorNoDropdownValuesDynamic: no key
        // filter, an ItemType filter for ConfigurablelookupMaster, or the key as a raw condition.
        // The inner join on the display field returns only source rows whose value is saved for
        // that segment value, activity, assignment, transaction and attribute. The assignment and
        // transaction ids are compared as quoted text.
        if (attributeModel.getAttributeLookupKey()==null || attributeModel.getAttributeLookupKey().equalsIgnoreCase(""))
            return "SELECT distinct b."+ attributeModel.getAttributeDisplayField()+", b."+ attributeModel.getAttributeValueField()+",fad.attributeValue FROM "+
                    attributeModel.getAttributeSource()+" b  INNER JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+
                    attributeModel.getAttributeDisplayField()+" AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+"' AND fad.ActivityMasterId= '"+text(ActivityMasterId)+
                    "' AND fad.ActivityAssignmentId='"+actAssignId+"' and fad.TransId='"+ transId+"' and fad.AttributeId = "+ attributeModel.getAttributeId()+
                    ") ORDER BY fad.attributeValue DESC";
        else if (attributeModel.getAttributeSource().equalsIgnoreCase("ConfigurablelookupMaster"))
            return "SELECT distinct b."+ attributeModel.getAttributeDisplayField()+", b."+ attributeModel.getAttributeValueField()+",fad.attributeValue FROM "+
                    attributeModel.getAttributeSource()+" b  INNER JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+
                    attributeModel.getAttributeDisplayField()+" AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+
                    "' AND fad.ActivityMasterId= '"+text(ActivityMasterId)+
                    "' AND fad.ActivityAssignmentId='"+actAssignId+
                    "' and fad.TransId='"+ transId+
                    "' and fad.AttributeId = "+attributeModel.getAttributeId()+
                    ") where b.ItemType = '"+text(attributeModel.getAttributeLookupKey())+
                    "' ORDER BY fad.attributeValue DESC";
        else
            return "SELECT distinct b."+ attributeModel.getAttributeDisplayField()+", b."+ attributeModel.getAttributeValueField()+",fad.attributeValue FROM "+
                    attributeModel.getAttributeSource()+" b  INNER JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+
                    attributeModel.getAttributeDisplayField()+" AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+
                    "' AND fad.ActivityMasterId= '"+text(ActivityMasterId)+
                    "' AND fad.ActivityAssignmentId='"+actAssignId+
                    "' and fad.TransId='"+ transId+
                    "' and fad.AttributeId = "+attributeModel.getAttributeId()+
                    ") where b."+ attributeModel.getAttributeLookupKey()+
                    " ORDER BY fad.attributeValue DESC";
    }

    // ---- from Queries.4.java



    public String getActivityAssociatedDataQry_Pairid(String activitySegmentValue, String activityMasterId, AttributeModel attributeModel, int assignmentId, long TransId,String pairId) {
        // Has two shapes only. A non-empty lookup key always becomes an ItemType filter, whatever
        // the source table; an empty or null key adds no filter. The PairId condition follows the
        // closing parenthesis but is still part of the join's ON expression. The second shape
        // builds the same text through a StringBuilder.
        String query = "";
        if (attributeModel.getAttributeLookupKey() != null && !attributeModel.getAttributeLookupKey().equalsIgnoreCase("")) {
            query = "SELECT distinct b." + attributeModel.getAttributeDisplayField() + ", b." + attributeModel.getAttributeValueField() + ",fad.attributeValue " +
                    "FROM " + attributeModel.getAttributeSource() + " b  " +
                    "INNER JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + attributeModel.getAttributeDisplayField() + " AND fad.ActivitySegmentValue= '" + sqlLiteral(activitySegmentValue) + "' AND fad.ActivityMasterId= '" + sqlLiteral(activityMasterId) + "' AND fad.ActivityAssignmentId='" + assignmentId + "' and fad.TransId='" + TransId + "' and " +
                    "fad.AttributeId = " + attributeModel.getAttributeId() + ") and fad.PairId = '"+sqlLiteral(pairId)+"' where b.ItemType = '" + sqlLiteral(attributeModel.getAttributeLookupKey()) + "' ORDER BY fad.attributeValue DESC";
        } else {
            query = new StringBuilder().append("SELECT distinct b.").append(attributeModel.getAttributeDisplayField()).append(", b.").append(attributeModel.getAttributeValueField()).append(",fad.attributeValue ").
                    append("FROM ").append(attributeModel.getAttributeSource()).append(" b  ").
                    append("INNER JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b.").append(attributeModel.getAttributeDisplayField()).append(" AND fad.ActivitySegmentValue= '").append(sqlLiteral(activitySegmentValue)).append("' AND fad.ActivityMasterId= '").append(sqlLiteral(activityMasterId)).
                    append("' AND fad.ActivityAssignmentId='").append(assignmentId).append("' and fad.TransId='").append(TransId).append("' and fad.AttributeId = ").append(attributeModel.getAttributeId()).append(") and fad.PairId = '").append(sqlLiteral(pairId)).append("'").
                    append(" ORDER BY fad.attributeValue DESC").toString();

        }
        return query;

    }

    /**
     * ids is spliced raw into IN (...), so it has to be a ready comma list such as "3,7".
     * SequenceId comes from the source table and COALESCE turns a null into '', returned under the
     * name attributeValue. Rows are ordered by the value field, descending.
     */
    public String getActivityAssociatedDataQry_byIds(String activitySegmentValue, String ids, AttributeModel attributeModel, int assignmentId, long TransId) {
        String query = "";
        if (attributeModel.getAttributeLookupKey() != null && !attributeModel.getAttributeLookupKey().equalsIgnoreCase("")) {
            query = "SELECT distinct b." + attributeModel.getAttributeDisplayField() + ", b." + attributeModel.getAttributeValueField() + ",COALESCE(SequenceId,'')as attributeValue " +
                    "FROM " + attributeModel.getAttributeSource() + " b   where b.ItemType = '" + sqlLiteral(attributeModel.getAttributeLookupKey()) + "'  and " +
                    "b." + attributeModel.getAttributeDisplayField() + " in (" + ids + ") ORDER BY b." + attributeModel.getAttributeValueField() + " DESC";
        } else {
            query = "SELECT distinct b." + attributeModel.getAttributeDisplayField() + ", b." + attributeModel.getAttributeValueField() + ",COALESCE(SequenceId,'')as attributeValue " +
                    "FROM " + attributeModel.getAttributeSource() + " b WHERE b." + attributeModel.getAttributeDisplayField() + " in (" + ids + ") ORDER BY b." + attributeModel.getAttributeValueField() + " DESC";
        }
        return query;
    }



    public String getCropNameQuery(String cropId){
        // cropId goes in unquoted, so it has to be numeric text.
        String query="select cropName from CropMaster where cropid="+cropId;
        return query;

    }

    public String getBrandNameQuery(String brandId){
        // The brand is found only when it is active in any casing of 'true'.
        String query="select brandName from BrandMaster where brandid="+brandId+" and Isactive='true' COLLATE NOCASE";
        return query;

    }

    public String getDOSQuery(String farmerId,String cropId){
        // FarmerID and CropID are both compared as quoted, escaped text.
        String query="select dos from FarmerCropDetails where FarmerID='"+sqlLiteral(farmerId)+"' and CropID='"+sqlLiteral(cropId)+"'";
        return query;

    }

    public String getAssignmentId(String activitySegmentValue){
        // Returns one row per distinct AssignmentId recorded for the segment value.
        String query="select AssignmentId from pmcAssignmentActivityDetails where ActivitySegmentValue='"+sqlLiteral(activitySegmentValue)+"' GROUP BY AssignmentId";
        return query;
    }

    public String deleteFarmerDetailsActivity(String activitySegmentValue,int activityMasterId,int assignmentId){
        // SQLite accepts == as equality. This removes the top-level rows (ChildLevelId 0) for one
        // segment value, activity and assignment; deleteFarmerDetailsChildActivity removes the
        // rest.
        String query="delete from pmcAssignmentActivityDetails  where ChildLevelId == 0 and ActivitySegmentValue='"+sqlLiteral(activitySegmentValue)+"' and ActivityMasterId="+activityMasterId+"  and activityAssignmentId = "+assignmentId+"";
        return query;
    }
    public String deleteLastVisitDetails(String activitySegmentValue,int assignmentId){
        // Removes the last-visit rows for the segment value and assignment.
        String query="delete from pmcLastVisitDetails  where  ActivitySegmentvalue='"+sqlLiteral(activitySegmentValue)+"' and ActivityAssignmentId = "+assignmentId+"";
        return query;
    }

    public String deleteFarmerDetailsChildActivity(String activitySegmentValue,int activityMasterId,int assignmentId){
        // The counterpart of deleteFarmerDetailsActivity: it removes the rows with a nonzero
        // ChildLevelId, so running both clears every row of that activity and assignment.
        String query="delete from pmcAssignmentActivityDetails  where ChildLevelId != 0 and ActivitySegmentValue='"+sqlLiteral(activitySegmentValue)+"' and ActivityMasterId="+activityMasterId+"  and activityAssignmentId = "+assignmentId+"";
        return query;
    }

    public String deleteFarmerDetailsActivitySelfAssign(String activitySegmentValue,int activityMasterId,long transId){
        // Removes the top-level rows of a self-assigned activity, keyed by TransId instead of
        // assignment.
        String query="delete from pmcAssignmentActivityDetails  where ChildLevelId == 0 and ActivitySegmentValue='"+sqlLiteral(activitySegmentValue)+"' and ActivityMasterId="+activityMasterId+"  and TransId = "+transId+"";
        return query;
    }

    public String deleteSelfDraftActivity(long transId){
        // Removes every row of the transaction, top-level and child alike.
        String query="delete from pmcAssignmentActivityDetails  where TransId ="+transId;
       return query;
    }

    public String getchildDetailsActivity(String activitySegmentValue, int activityMasterId, int assignmentId, long TransId){
        // Lists the child rows of one activity, assignment and transaction. The caller then runs
        // UpdateChildTransdetails for each returned detailsID.
        String query="select detailsID from pmcAssignmentActivityDetails  where ChildLevelId != 0 and ActivitySegmentValue='"+sqlLiteral(activitySegmentValue)+"' and ActivityMasterId="+activityMasterId+"  and activityAssignmentId = "+assignmentId+
                " and TransId = "+TransId+"";
        return query;
    }

    public String UpdateChildTransdetails(int detailsID){
        // Marks one row as finished (isTransactionDone 1) and done (isDone 1).
        String updateQuery="Update pmcAssignmentActivityDetails set isTransactionDone = 1,isDone = 1  where detailsID = "+detailsID+"";
        return updateQuery;
    }

    public String deleteFarmerDetailsActivityForBrand(int detailsID,int activityId,int supportedactivityid,int assignmentId){
        // detailsID is compared as quoted text, and a row matches when its activityId equals
        // either of the two given ids.
        String query = "DELETE FROM pmcfarmeractivitydetails WHERE detailsID = '"+detailsID+"' AND (activityId = '"+activityId+"' OR activityId = '"+supportedactivityid+"') and activityAssignmentId = "+assignmentId+"";
        return query;
    }

    public String getListOfAttributes(String activityId){
        // Reads attribute ids from attributemapping; the activity id is escaped and quoted.
        String query="select attributeid from attributemapping where activityId='"+sqlLiteral(activityId)+"'";
        return query;
    }

    public String updateNotDoneForActivities(int activityId,String farmerId,int assignmentId,String remark){
        // Sets isDone 2, stores the escaped remark, marks the rows unsent and sets transaction
        // state '1'. That is the filter selectAssignmentActivityDetails reads, so the rows go out
        // on the next upload. This one matches on AssignmentId, while updateDraftForActivities
        // matches ActivityAssignmentId.
        String query="Update pmcAssignmentActivityDetails set isDone=2,serverUpdatedStatus='false',notdoneRemark ='"+sqlLiteral(remark)+"',isTransactionDone = '1' where ActivityMasterId='"+activityId+"' AND ActivitySegmentValue='"+sqlLiteral(farmerId)+"' and AssignmentId='"+assignmentId+"'";
        return query;
    }

    public String updateNotDoneForSelfActivities(int activityId,String farmerId,long transId,String remark){
        // Same not-done update as updateNotDoneForActivities, matched by TransId for self-assigned
        // work.
        String query="Update pmcAssignmentActivityDetails set isDone=2,serverUpdatedStatus='false',notdoneRemark ='"+sqlLiteral(remark)+"',isTransactionDone = '1' where ActivityMasterId='"+activityId+"' AND ActivitySegmentValue='"+sqlLiteral(farmerId)+"' and TransId="+transId+"";
        return query;
    }

    public String updateDraftForActivities(int activityId,String farmerId,int assignmentId,int isTransactionDone){
        // Writes the given transaction state as quoted text. A value of 2 keeps the rows among the
        // drafts that getDraftActivities and getDeleteDraftQuery see.
        String query="Update pmcAssignmentActivityDetails set isTransactionDone='"+isTransactionDone+"' where ActivityMasterId='"+activityId+"' AND ActivitySegmentValue='"+sqlLiteral(farmerId)+"' AND ActivityAssignmentId="+assignmentId+"";
        return query;
    }

    public String updateDraftForSelfActivities(int activityId,String farmerId,long transId ,int isTransactionDone){
        // Same as updateDraftForActivities, matched by TransId.
        String query="Update pmcAssignmentActivityDetails set isTransactionDone='"+isTransactionDone+"' where ActivityMasterId='"+activityId+"' AND ActivitySegmentValue='"+sqlLiteral(farmerId)+"' AND TransId ="+transId+"";
        return query;
    }
    public String updateNotSelectedForActivities(int activityId,String farmerId,int assignmentId,String remark){
        // Sets isDone 3 on pmcFarmerActivityDetails, writes the assignment id and remark, and
        // marks the rows unsent.
        String query="Update pmcFarmerActivityDetails set isDone=3,assignmentID='"+assignmentId+"',serverUpdatedStatus='false',notdoneRemark ='"+sqlLiteral(remark)+"' where activityId='"+activityId+"' AND farmerId='"+sqlLiteral(farmerId)+"'";
        return query;
    }
    public String updateDiscardForActivities(int activityId,String farmerId,int assignmentId){
        // Sets isDone 4 on every row of that activity and segment value, whatever assignment the
        // row had, and writes the given assignmentId into each. The transaction state '1' makes
        // the rows count in getDiscardActivityCount.
        String query="Update pmcAssignmentActivityDetails set isDone=4,AssignmentId='"+assignmentId+"',serverUpdatedStatus='false',isTransactionDone = '1' where ActivityMasterId='"+activityId+"' AND ActivitySegmentValue='"+sqlLiteral(farmerId)+"'";
        return query;
    }

    public String updateFarmerCropMapping(String farmerId){
        // Marks all of the farmer's pmcFarmerCropMapping rows for upload.
        String query="update pmcFarmerCropMapping set serverUpdatedStatus='false' where farmerId='"+sqlLiteral(farmerId)+"'";
        return query;
    }

    public String insertIntoSyncErrorLog(String column_name,String source_id,String table_name,Exception e,String query,String syncType){
        // Empty by default, so a null exception or a null message stores an empty text.
        String error_message="";

        if(e!=null && e.getMessage()!=null) {
            // Single quotes are removed rather than doubled, so the message can sit in a literal:
            // it's becomes its.
            error_message = e.getMessage().replaceAll("'", "");
        }
        // The same message goes into both ErrorMessage and ErrorStackTrace. The device id fills
        // Pdaid, CreatedBy and UpdatedBy, and UtilDeclarations.getDate fills both dates.
        // ServerUpdatedStatus starts as 'false', so the row is counted by getcountofSyncErrorLog
        // and read by selectSyncErrorLogData until deleteSyncErrorLog runs.
        String error_log_insert="INSERT INTO SyncErrorLog (Pdaid, ColumnName, SourceID, TableName, ErrorMessage, ErrorStackTrace, Query, synctype, CreatedDate, CreatedBy, UpdatedDate, UpdatedBy, ServerUpdatedStatus) VALUES ('"+ ConstantsPMC.getInstance().getDeviceID()+"','"+sqlLiteral(column_name)+"'," +
                "'"+sqlLiteral(source_id)+"','"+sqlLiteral(table_name)+"'," +
                "'"+error_message+"','"+error_message+"'," +
                "'"+sqlLiteral(query)+"','"+sqlLiteral(syncType)+"','"+ UtilDeclarations.getDate()+"'" +
                ",'"+ConstantsPMC.getInstance().getDeviceID()+"'," +
                "'"+UtilDeclarations.getDate()+"','"+ConstantsPMC.getInstance().getDeviceID()+"','false')";
        return error_log_insert;
    }

    public String getGetUSerDetailsCount() {
        return getUSerDetailsCount;
    }

    public String updateDOSinFarmercropMapping(String dos,int farmerId,String cropName){
        // farmerid is compared as quoted text, and the dos value and the cropName argument are
        // escaped before use.
        String query="update pmcfarmercropmapping set dos='"+sqlLiteral(dos)+"' where farmerid='"+farmerId+"' and cropid='"+sqlLiteral(cropName)+"'";

        return query;
    }
    public String getActivityidInLookup(int activityid){
        // Returns how many NotSelected lookup rows with itemType 'yes' list this activity id; 0
        // means none.
        String query="select  count(0) from ConfigurableLookup where itemValue='"+activityid+"' and  itemKey='NotSelected'  and itemType='yes'";

        return query;

    }
    public String gettingfarmerbasedonmarketid(int marketId,int villageId,int type){

        String gettAssignedFarmer="";

        // type 1 filters by market and type 2 by village; any other value filters by both. Every
        // branch keeps unassigned farmers (AssignmentFlag 0) with recordFlag 0 and lists their
        // distinct activity names.
        if(type==1){
            gettAssignedFarmer="SELECT pf.FarmerId, pf.FarmerName ,pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus," +
                    "pf.recordFlag FROM pmcSVFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid " +
                    "INNER JOIN pmcSVActivityDetails AS acd ON acd.farmerid=pf.farmerid where pf.AssignmentFlag=0 and recordFlag=0" +
                    " and pf.MarketId="+marketId+" GROUP BY  pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerName";
        }
        else if(type==2){
            gettAssignedFarmer="SELECT pf.FarmerId, pf.FarmerName ,pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus," +
                    "pf.recordFlag FROM pmcSVFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid " +
                    "INNER JOIN pmcSVActivityDetails AS acd ON acd.farmerid=pf.farmerid where pf.AssignmentFlag=0 and " +
                    "recordFlag=0 " +
                    "and pf.villageid="+villageId+" GROUP BY  pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerName";

        }
        else
        {
            // In this branch the group by also includes recordFlag.
            gettAssignedFarmer="SELECT pf.FarmerId, pf.FarmerName ,pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus," +
                    "pf.recordFlag " +
                    " FROM pmcSVFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid INNER JOIN pmcSVActivityDetails AS acd ON " +
                    "acd.farmerid=pf.farmerid where pf.AssignmentFlag=0 and recordFlag=0  and pf.MarketId="+marketId+" " +
                    "and pf.villageid=" +villageId+ " GROUP BY  pf.farmerId, pf.farmerName, pf.mobile,pf.recordFlag order by pf.farmerName";
        }

        return gettAssignedFarmer;

    }
    public String gettingFarmercount(int marketId,int villageId,int type){

        String count="";
        // type 1 counts by market, 2 by village, 3 by both, and any other value counts all
        // unassigned recordFlag 0 farmers.
        if(type==1){
            count="SELECT  count(DISTINCT FarmerId)   FROM pmcSVFarmerDetails where AssignmentFlag=0 and recordFlag=0 and MarketId="+marketId;

        }
        else if(type==2){
            count="SELECT count(DISTINCT FarmerId)  FROM pmcSVFarmerDetails where AssignmentFlag=0 and recordFlag=0 and villageid="+villageId+"";

        }
        else if(type==3)
        {
            count="SELECT count(DISTINCT FarmerId)  FROM pmcSVFarmerDetails where AssignmentFlag=0 and recordFlag=0 and MarketId="+marketId+"" +
                    " and villageid="+villageId;

        }
        else
        {
            count="SELECT count(DISTINCT FarmerId)   FROM pmcSVFarmerDetails where AssignmentFlag=0 and recordFlag=0";

        }

        return count;

    }
    public String getCropAceragesBasedonFarmerId2(int farmerid)
    {
        // Rows with recordflag 1 feed the oldAcreages columns and rows with recordflag 2 feed
        // newAcreages. They are summed per crop, so crop 5 with acreage 2.0 under flag 1 and 3.5
        // under flag 2 gives oldAcreages 2.0, newAcreages 3.5, oldRecordFlag 1, newRecordFlag 2.
        // UNION, not UNION ALL, collapses identical rows before the sums. The left join keeps
        // crops missing from CropMaster, with a null name.
        String query = "SELECT  ocm.cropName,  SUM(oldAcreages) AS oldAcreages, SUM(newAcreages) AS newAcreages, svfcm.CropId,SUM(oldrecordFlag) AS oldRecordFlag, " +
                "SUM(newrecordFlag) AS newRecordFlag FROM ( SELECT FarmerId, CropId,Acreages AS oldAcreages, 0 AS newAcreages, recordFlag AS oldrecordFlag, " +
                "0 AS newrecordFlag FROM pmcSVFarmerCropMapping WHERE recordflag =1 UNION  SELECT FarmerId, CropId, 0 AS oldAcreages, Acreages AS newAcreages, " +
                "0 AS oldrecordFlag, recordFlag  AS newrecordFlag FROM  pmcSVFarmerCropMapping WHERE recordflag = 2 ) svfcm LEFT JOIN CropMaster ocm ON " +
                "svfcm.cropid=ocm.CropId WHERE svfcm.FARMERID='"+farmerid+"' GROUP BY svfcm.CropId ORDER BY ocm.CropName";

        return query;
    }

    public String getCropAceragesBasedonFarmerId(int farmerid,int flagvalue){
        // Lists the farmer's crops for one recordFlag value, joined to CropMaster and sorted by
        // crop name.
        String query="SELECT CropMaster.cropName, pmcSVFarmerCropMapping.Acreages,pmcSVFarmerCropMapping.CropId FROM pmcSVFarmerCropMapping inner join CropMaster on CropMaster.cropid=pmcSVFarmerCropMapping .CropId where farmerid="+farmerid+" and  recordFlag="+flagvalue+" order by CropMaster.cropName";

        return query;
    }
    public String updateCropAceragesDetailsQuery(int farmerid,int cropid,String Acreages,int flagvalue)
    {
        // Acreages is placed unquoted, so it has to be numeric text. Only the recordFlag 2 row of
        // that farmer and crop changes, and it is marked for upload.
        String query="UPDATE pmcSVFarmerCropMapping  SET Acreages="+Acreages+" , ServerUpdatedStatus='false'  WHERE FarmerId="+farmerid+" and CropId="+cropid+" and recordFlag=2";
        return query;
    }

    public String updateCropAceragesDetailsQueryforOldRecords(int farmerid,int cropid,String Acreages,int flagvalue)
    {

        // Touches only the recordFlag 1 row, marking it for upload without changing its acreage.
        String query="UPDATE pmcSVFarmerCropMapping  SET  ServerUpdatedStatus='false' WHERE FarmerId="+farmerid+" and CropId="+cropid+" and recordFlag=1";

        return query;
    }

    public String getmarketcount(String Tablename){

        // The table name goes between single quotes with its quotes doubled.
        String query=" select count(0) from '"+sqlLiteral(Tablename)+"' ";

        return query;

    }
    public String getFarmerBasedOnMarketFoId(int marketId,int foId,int type){
        String gettAssignedFarmer="";
        // type 1 filters by market, 2 by field officer and any other value by both. Farmers with
        // ApprovalStatus 0 and recordFlag 1, 2 or 3 are listed. recordFlag reports how many
        // distinct flags each farmer has and recordFlag1 the lowest one.
        if(type==1) {
            gettAssignedFarmer = "SELECT pf.FarmerId, pf.FarmerName ,pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,count(distinct " +
                    " recordflag) AS recordFlag,MIN(pf.recordFlag) AS recordFlag1  FROM pmcSVFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid INNER JOIN pmcSVActivityDetails AS acd ON acd.farmerid=pf.farmerid where  pf.ApprovalStatus=0 and pf.recordFlag in (1,2,3)" +
                    " and " +
                    "  pf.MarketId=" + marketId + " GROUP BY   pf.farmerId, pf.farmerName  order by pf.farmerName";
        }
        else if(type==2) {
            gettAssignedFarmer = "SELECT pf.FarmerId, pf.FarmerName ,pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,count(distinct " +
                    " recordflag)  AS recordFlag,MIN(pf.recordFlag) AS recordFlag1  FROM pmcSVFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid " +
                    "INNER JOIN pmcSVActivityDetails AS acd ON acd.farmerid=pf.farmerid where  pf.ApprovalStatus=0 and pf.recordFlag in (1,2,3)" +
                    "  and  pf.foid="+ foId+ " GROUP BY   pf.farmerId, pf.farmerName  order by pf.farmerName";
        }
        else {
            gettAssignedFarmer = "SELECT pf.FarmerId, pf.FarmerName ,pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,count(distinct " +
                    " recordflag)  AS recordFlag,MIN(pf.recordFlag) AS recordFlag1  FROM pmcSVFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid" +
                    " INNER JOIN pmcSVActivityDetails AS acd ON acd.farmerid=pf.farmerid where pf.ApprovalStatus=0 and pf.recordFlag in (1,2,3)  and (pf.MarketId=" + marketId + "" +
                    " and pf.foid=" + foId + ") GROUP BY   pf.farmerId, pf.farmerName  order by pf.farmerName";
        }
        return gettAssignedFarmer;

    }
    public String getFarmerCountForFOapproval(int marketId,int foId,int type){
        String count="";
        // type 1 counts by market, 2 by field officer, 3 by both, and any other value counts every
        // farmer waiting for approval.
        if(type==1)
        {
            count = "SELECT count(distinct farmerid )  FROM pmcSVFarmerDetails where ApprovalStatus=0 and recordFlag in (1,2,3)  and MarketId="+marketId;

        }
        else if(type==2)
        {
            count = "SELECT count(distinct farmerid )  FROM pmcSVFarmerDetails where ApprovalStatus=0 and recordFlag in (1,2,3)  and foid="+foId;
        }
        else if(type==3)
        {

            count = "SELECT count(distinct farmerid )  FROM pmcSVFarmerDetails where ApprovalStatus=0 and recordFlag in (1,2,3) and (MarketId="+ marketId+" and  foid="+foId+")";
        }
        else {
            count = "SELECT count(distinct farmerid )  FROM pmcSVFarmerDetails where ApprovalStatus=0 and recordFlag in (1,2,3)";
        }
        return count;

    }
    public String getLandLineItemValues(String itemType,String itemKey){
        // Both values are escaped; the result is the itemValue for that type and key pair.
        String get_landline_values ="SELECT itemValue FROM ConfigurableLookup where itemType='"+sqlLiteral(itemType)+"' and itemKey='"+sqlLiteral(itemKey)+"'";
        return get_landline_values;
    }

    public String getUpdateApprovalStatus(int farmerId,  int foId, int approvalStatus) {
        // Writes the approval status as quoted text and clears svdescription to an empty string.
        String query = " update pmcSVFarmerDetails set Approvalstatus='"+approvalStatus+"',svdescription='' where FarmerId='" + farmerId+"'";
        return query;


    }
    public String getUpdatefarmer(int farmerid,int foId,int fouserId) {
        // Sets AssignmentFlag '1' and the officer ids, which moves the farmer into
        // selectsvFarmerListDetails and out of the unassigned lists above.
        String query = "Update pmcSVFarmerDetails set AssignmentFlag='1',FOId="+foId+" , fouserid="+fouserId+"  where farmerId="+farmerid;
        return query;


    }
    public String getActivitypendingcount(int foid){
        // SUM over no matching rows gives NULL in SQLite, so the caller gets a null value rather
        // than 0 when the officer has no rows.
        String  query="select sum(fopendingcount) from pmcStatusDetails where foid="+foid+"";
        return query;

    }
    public String getFarmerpendingcount(int foid) {

        // Same as getActivitypendingcount for the farmer pending column; NULL when no row matches.
        String query="select sum(farmerpendingcount) from pmcStatusDetails where foid="+foid+"";

    return query;
    }

    public String FarmerAceragesOlddata(int farmerid) {
        // Reads the farmer's recordFlag 1 row; FarmerAceragesNewData reads flag 2 and
        // mbaFarmerDetails reads flag 3 with the same columns.
        String query = "SELECT  FarmerName,CONumber,Mobile,AcreagesOwned,LeasedIn,LeasedOut,Cultivated,fodescription,svdescription,ServerUpdatedStatus, AssignmentFlag," +
                " Landline from pmcSVFarmerDetails where recordFlag =1 and FarmerId = '"+farmerid+"'";
        return query;
    }

    public String FarmerAceragesNewData(int farmerid) {
        // Reads the recordFlag 2 row with the same column order as FarmerAceragesOlddata.
        String query = "SELECT  FarmerName,CONumber,Mobile,AcreagesOwned,LeasedIn,LeasedOut,Cultivated,fodescription,svdescription ,ServerUpdatedStatus, AssignmentFlag,Landline" +
                " from pmcSVFarmerDetails where recordFlag =2 and FarmerId  = '"+farmerid+"'";
        return query;
    }
    public String mbaFarmerDetails(int farmerid) {
        // Reads the recordFlag 3 row with the same column order.
        String query = "SELECT  FarmerName,CONumber,Mobile,AcreagesOwned,LeasedIn,LeasedOut,Cultivated,fodescription,svdescription ,ServerUpdatedStatus, AssignmentFlag,Landline from pmcSVFarmerDetails where recordFlag =3 and FarmerId" +
                "  = '"+farmerid+"'";
        return query;
    }

    public String getSelectsvFarmerListDetails() {
        return selectsvFarmerListDetails;
    }

    public void setSelectsvFarmerListDetails(String selectsvFarmerListDetails) {
        // Replaces the assigned-farmer upload read on the shared instance.
        this.selectsvFarmerListDetails = selectsvFarmerListDetails;
    }

    public String getSvfarmercropmapping() {
        return svfarmercropmapping;
    }

    public void setSvfarmercropmapping(String svfarmercropmapping) {
        // Replaces only this field; the approval copy keeps its text.
        this.svfarmercropmapping = svfarmercropmapping;
    }

    public String getUpdateFlag(int field1,String farmerId){
        // Writes Field1 as an unquoted number and matches farmerId as escaped text.
        String query="Update  pmcFarmerDetails set Field1="+field1+"  where farmerId='" +sqlLiteral(farmerId)+ "'";
        return query;
    }

    public String getSvfarmercropmappingForApproval() {
        return svfarmercropmappingForApproval;
    }
    public void setSvfarmercropmappingForApproval(String svfarmercropmappingForApproval) {
        // Replaces only the approval copy of the crop mapping read.
        this.svfarmercropmappingForApproval = svfarmercropmappingForApproval;
    }

    public String getSelectsvFarmerListDetailsForApproval() {
        return selectsvFarmerListDetailsForApproval;
    }

    public void setSelectsvFarmerListDetailsForApproval(String selectsvFarmerListDetailsForApproval) {
        // Replaces the approval-stage farmer read on the shared instance.
        this.selectsvFarmerListDetailsForApproval = selectsvFarmerListDetailsForApproval;
    }

    public String getGetfarmerApprovalCount() {
        return getfarmerApprovalCount;
    }

    public void setGetfarmerApprovalCount(String getfarmerApprovalCount) {
        // Replaces the approval count statement on the shared instance.
        this.getfarmerApprovalCount = getfarmerApprovalCount;
    }
    public String getUseridforFOList(int pdaId){
        // Maps a field officer's pda id to its FOUserID.
        String query="SELECT FOUserID  FROM pmcFoList where fopdaid="+pdaId;
        return  query;

        }

    public String getAssignPendingFarmerCount(int pdaID){
        // SUM gives NULL when the officer has no rows.
        String  query="SELECT SUM(farmerpendingcount)  FROM pmcAssignPendingCounts where fopdaid="+pdaID;
        return query;
    }
    public String getAssignPendingActivityCount(int pdaID){
        // SUM of activity pending counts; NULL when no row matches.
        String  query="SELECT SUM(activitypendingcount)  FROM pmcAssignPendingCounts where fopdaid="+pdaID;
        return query;
    }
    public String getUseridFoeUserDetails(int pdaID){
        // Returns userId for the given pda id from pmcUserDetails.
        String  query="SELECT userId  FROM pmcUserDetails where pdaID="+pdaID;
        return query;
    }

    public String getVillagesBasedonMarket(int MarketId)
    {
        // Lists distinct villages with recordFlag 0 farmers in the market; village ids of 0 or
        // less are skipped.
        String  query="select distinct villageid, VillageName  FROM  pmcSVFarmerDetails where MarketId="+MarketId+"   and recordFlag=0 and  villageid>0";
        return query;
    }

    private static String sqlLiteral(String value) {
        // Same quote doubling as escapeLiteral and text.
        return value == null ? null : value.replace("'", "''");
    }

    // ---- from Queries.5.java


    public String getVillagesBasedonMarketcount(int marketId) {
        // Counts rows, not distinct villages, so a village with three such farmers adds three.
        return "select count(0)  FROM  pmcSVFarmerDetails where MarketId=" + marketId + " and recordFlag=0 and  villageid>0  ";
    }

    public String getConsentFlag(String farmerId) {
        // Returns the Field2 column for the farmer.
        return "SELECT Field2   FROM pmcFarmerDetails  where farmerId='" + farmerId + "'";

    }

    public String updateIsactive(int farmerId) {
        // Sets isActive to 'false'. Its length is not zero, so the farmer drops out of the
        // getAllFarmersData lists, which require an empty or null isActive.
        return "Update pmcFarmerDetails set isActive='false' where farmerId=" + farmerId + "";

    }

    public String updateFieldOne(int farmerId) {
        // Sets Field1 to '1' for the farmer.
        return "Update pmcFarmerDetails set Field1  ='1' where farmerId=" + farmerId + "";

    }


    public String getStatusQuery(String activityName, String marketName, String talukaName) {
        // Builds one label per row: the market upper-cased, then taluka, district and state each
        // with the first letter upper-cased and the rest lower-cased, joined by '-'. Market "abc",
        // taluka "XYZ", district "pQr" and state "lmn" give "ABC-Xyz-Pqr-Lmn". distinct removes
        // repeated labels.
        return "select distinct   UPPER(marketname)|| '-'" +
                " ||UPPER(SUBSTR(talukaname,1,1))||LOWER(SUBSTR(talukaname,2))" +
                "|| '-' ||UPPER(SUBSTR(districtname,1,1))||LOWER(SUBSTR(districtname,2))" +
                "|| '-' ||UPPER(SUBSTR(statename,1,1))||LOWER(SUBSTR(statename,2))" +
                "as column" +
                " from pmcStatusDetails" +
                " where activityname='" + sqlLiteral(activityName) + "'" +
                " and marketname='" + sqlLiteral(marketName) + "'" +
                " and talukaname='" + sqlLiteral(talukaName) + "'";

    }


    public static String getPendingRecordsCountByTableNameQry(String tableName, String columnName) {
        // Static, so it can be called without the shared instance; both names are spliced in raw
        // and compared with 0.
        return "SELECT COUNT(0) FROM " + tableName + " WHERE " + columnName + " = 0";
    }

    public String getImageDetails() {
        // Returns the same field text as getSelectImageActDetails.
        return selectImageActDetails;
    }

    public String getStrings(int languageId) {
        // languageId is compared as quoted text, and only ModuleId '2' resources are read.
        return "select ResourceKey ,ResourceValues  from icfResources where LanguageId ='" + languageId + "'  and ModuleId='2' ";
    }

    public String getChildAttributeCount(int parentAttributeId, int activityMasterId) {

        // count() counts the active child mappings of the parent within the activity master.
        return "SELECT count() FROM ActivityAttributeMappingMaster where isActive = 1  and ParentAttributeId = " + parentAttributeId + " and  ActivityMasterId = " + activityMasterId;
    }

    public String getfarmersInSAFilter(String columns, int farmerType) {
        // The caller's column list comes first, so RespondentNo, Latitude and Longitude follow at
        // indexes equal to the caller's column count and beyond. isActive='True' is compared
        // case-sensitively here.
        return "select " + columns + ",RespondentNo,Latitude,Longitude  from FarmerMaster where TypeofFarmer = " + farmerType + " and isActive='True'";
    }

    public String getRetailersInSAFilter(String columns, int customerTypeId) {
        // Same layout for dealers: ContactId, Latitude and Longitude follow the caller's columns.
        return "select " + columns + ",ContactId,Latitude,Longitude  from DealerMaster where CustomerTypeID = " + customerTypeId + " and  isActive='True'";
    }


    public String getActivtiesListBySegment(int segmentId) {
        // Builds a label of activity name and short code joined by '-'; only independent, active
        // activities mapped to the segment come back.
        return "SELECT asm.ActivityMasterId,am.ActivityMasterName||'-'||am.ActivityShortCode from ActivitySegmentMappingMaster as asm Inner Join ActivityMaster as am on am.ActivityMasterId = asm.ActivityMasterId AND AM.isIndependent = 1 where am.isActive = 1 and asm.isActive = 1 and asm.ActivitySegmentId = " + segmentId + " order by am.ActivityMasterName ";
    }

    public String gettingDynamicFields(String tab, String module) {
        // Returns the active form-field definitions for a tab and module in SequenceId order; the
        // caller builds its form from these rows.
        return "SELECT DisplayName,ControlType,isMandatory,DBColumnName,SourceQuery,ValidationType,ValidationExpression,MaxLength,MinLength,MaxValue,MinValue,DecimalLength,IsTransactionEditable,ColumnId,CreatedBy    FROM fxCustomerRegistrationConfiguration where isActive=1 and Tabs='" + tab + "' and Module='" + module + "' order by SequenceId";
    }


    public String gettingDynamicFieldsForTransaction(String tab, String module) {
        // Like gettingDynamicFields without DisplayName, limited to fields shown in transactions.
        return "SELECT ControlType,isMandatory,DBColumnName,SourceQuery,ValidationType,ValidationExpression,MaxLength,MinLength,MaxValue,MinValue,DecimalLength,IsTransactionEditable  FROM fxCustomerRegistrationConfiguration  where isActive=1 and Tabs='" + tab + "' and ShowInTransaction = 1 and module='" + module + "' order by SequenceId";
    }


    public String gettingDynamicFieldsForTransaction(String module) {

        // This overload drops the tab condition and returns transaction fields of every tab in the
        // module.
        return "SELECT DisplayName,ControlType,isMandatory,DBColumnName,SourceQuery,ValidationType,ValidationExpression,MaxLength,MinLength,MaxValue,MinValue,DecimalLength,IsTransactionEditable,ColumnId  FROM fxCustomerRegistrationConfiguration  where isActive=1 and ShowInTransaction = 1 and module='" + module + "' order by SequenceId";
    }


    public String gettingDynamicFieldsTabs(String module) {
        // Returns one Tabs value per active row, so a tab with several fields repeats.
        return "SELECT Tabs  FROM fxCustomerRegistrationConfiguration where isActive=1 and Module='" + module + "' order by SequenceId";
    }


    public String gettingDistricts(String stateId) {
        // The NOCASE comparison accepts any casing of 'true'.
        return "SELECT DistrictId ,DistrictName  FROM DistrictMaster where StateId ='" + stateId + "' and IsActive='true' COLLATE NOCASE order by DistrictName";
    }

    public String gettingMandals(String districtId) {
        // Lists active mandals of the district sorted by name.
        return "SELECT MandalId ,MandalName  FROM MandalMaster where Districtid ='" + districtId + "' and IsActive='true' COLLATE NOCASE order by MandalName";
    }


    public String gettinVillages(String mandalId) {
        // Lists active villages of the mandal sorted by name.
        return "SELECT villageId,villageName FROM VillageMaster where mandalId='" + mandalId + "' and IsActive='true' COLLATE NOCASE order by villageName ";
    }


    public String deleteDraftRecords(String tableName, String columnName, String value) {
        // Table and column are spliced raw and the value is wrapped in quotes as given.
        return "delete from " + tableName + " where " + columnName + "='" + value + "'";
    }


    public String getDashboardData(String columns, String status, String serverStatus, String farmerType) {

        StringBuilder sb = new StringBuilder();

        // status must be non-null; the equals call below throws NullPointerException on null.
        sb.append("SELECT " + columns + " ,RespondentNo  FROM  FarmerMaster where isActive='True' COLLATE NOCASE and Status='" + status + "'");
        // For status "0" the server status filter is skipped; any other status also has to match
        // serverStatus.
        if (!status.equals("0"))
            sb.append(" and serverupdatedstatus ='" + serverStatus + "'");
        sb.append("and TypeofFarmer='" + farmerType + "' order by RespondentNo ");

        return sb.toString();

    }

    public String getDashboardData(String columns, String farmerType) {

        // Status<>0 leaves out the status 0 rows that getDraftFarmersToSend counts.
        String qry = "SELECT " + columns + ",RespondentNo  FROM  FarmerMaster where isActive='True' COLLATE NOCASE and TypeofFarmer='" + farmerType + "' and Status<>0 order by RespondentNo";

        return qry + "";
    }


    public String getAllRetailersDashboardData(String columns, String customerTypeId) {

        // StatusReason<>0 leaves out the status 0 rows that getDraftDealers counts.
        String qry = "SELECT " + columns + ",ContactId  FROM  DealerMaster where  isActive='True' COLLATE NOCASE and CustomerTypeID='" + customerTypeId + "' and StatusReason<>0 order by ContactId";

        return qry + "";
    }


    public String getRetailerDashboardData(String columns, String statusReason, String serverStatus, String customerTypeId) {

        StringBuilder sb = new StringBuilder();

        sb.append("SELECT " + columns + " ,ContactId  FROM  DealerMaster  where  isActive='True' COLLATE NOCASE and StatusReason='" + statusReason + "'");
        // A StatusReason of "0" skips the server status filter; a null statusReason throws
        // NullPointerException here.
        if (!statusReason.equals("0"))
            sb.append(" and serverupdatedstatus ='" + serverStatus + "'");
        sb.append(" and CustomerTypeID='" + customerTypeId + "' order by ContactId ");

        return sb.toString();
    }


    public String gettingRetailerStatus(String columns, String statusReason, String serverStatus) {
        // Applies both filters with no active-row check.
        return "SELECT " + columns + " ,ContactId  FROM  DealerMaster where StatusReason='" + statusReason + "' and ServerUpdatedStatus ='" + serverStatus + "' order by ContactId ";
    }


    public String getListOfAttributesUpdated(String activityMasterId) {
        // activityMasterId is placed unquoted.
        return "select AttributeId from ActivityAttributeMappingMaster where ActivityMasterId=" + activityMasterId + "";
    }


    public String getPMCActivityAttributeQueryUpdated(String segmentValue, int activityMasterId, final int activityAssignmentId, final long transId) {

        // Returns the top-level attributes of the activity that are required on mobile and not
        // tied to a key attribute (AttributeKeyMappingId is ''). Saved values are left-joined for
        // the segment value, assignment and transaction, and only active saved rows count. One row
        // per attribute, in controlsequence order.
        return "select am.AttributeId,am.DisplayNameMobile,am.ControlType,fad.attributevalue," +
                "aam.isMandatoryMobile, " +
                "fad.detailsID,fad.pairId," +
                "fad.activityAttributeId," +

                "am.MaxLength,am.MinLength," +
                "am.MinValue,am.MaxValue," +
                "am.ValidationType,am.ValidationExpression, " +
                "am.AttributeSource, am.AttributeDisplayField, am." +
                "AttributeValueField,am.AttributeLookupKey," +
                "am.AttributeDefaultValue,am.isKeyAttribute," +
                "aam.FilterAttributeId1 ," + "aam.FilterAttributeId2 ," + "aam.FilterAttributeId3 " +
                " from AttributeMaster as am " +
                "INNER JOIN ActivityAttributeMappingMaster as aam ON am.AttributeId=aam.AttributeId AND aam.ActivityMasterId=" + activityMasterId + " " +
                "LEFT JOIN pmcAssignmentActivityDetails as fad ON aam.ActivityMasterId=fad.ActivityMasterId " +
                "AND am.AttributeId=fad.AttributeId and   fad.ActivityMasterId=" + activityMasterId + " " +
                "and fad.ActivitySegmentValue= '" + segmentValue + "' and fad.activityAssignmentId = " + activityAssignmentId + " and fad.transId =" + transId + " and (fad.isActive =1 OR fad.isActive ='True') " +
                "WHERE (aam.isActive =1 OR aam.isActive ='True') and aam.isRequiredMobile=1 and (aam.ParentAttributeId=0 OR aam.ParentAttributeId=\"\") and aam.AttributeKeyMappingId is '' " +
                " GROUP BY am.AttributeId ORDER BY aam.controlsequence";
    }

    public String getListOfAttributesUpdate(String activityMasterId) {
        // Here the activity master id is compared as quoted text, and only attributes not tied to
        // a key attribute are returned.
        return "select AttributeId from ActivityAttributeMappingMaster where" +
                " ActivityMasterId ='" + activityMasterId + "' and AttributeKeyMappingId is ''";
    }

    public String getSegmentData(int languageId) {
        // Any nonzero languageId reads localized segment names through ActivitySegmentMasterLn; 0
        // reads the base names. Both exclude segment id 5.
        if (languageId != 0) {
            return "select distinct aln.ActivitySegmentId,aln.ActivitySegmentName,asm.RefrenceTableName,asm.PrimaryKeyColumn from ActivitySegmentMaster asm " + "INNER JOIN ActivitySegmentMasterLn aln on aln.ActivitySegmentId = asm.ActivitySegmentId and aln.LanguangeId = " + languageId + "  where asm.isActive=1 and asm.ActivitySegmentId!=5";
        } else {
            return "select distinct ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where isActive=1 and ActivitySegmentId!=5";
        }
    }


    public String getSegmentDataUserWise(int activityMasterId) {

        // A nonzero activityMasterId limits segments to those mapped to it; 0 returns all active
        // segments. Both exclude ids 5 and 10.
        if (activityMasterId != 0) {

            return "select asm.ActivitySegmentId,asm.ActivitySegmentName,asm.RefrenceTableName,asm.PrimaryKeyColumn from ActivitySegmentMaster as asm " + "inner join ActivitySegmentMappingMaster as asmm on asmm.ActivitySegmentId =asm.ActivitySegmentId and asmm.ActivityMasterId = " + activityMasterId + " and asmm.isActive=1  where asm.isActive=1 and asm.ActivitySegmentId NOT IN (5,10)  ";
        } else {

            return "select ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where isActive=1 and ActivitySegmentId NOT IN (5,10)";
        }
    }

    public String gettingAtaticData(String respondentNo) {
        // Returns the location columns of the farmer with that respondent number.
        return "SELECT StateID,StateName,DistrictID,DistrictName," +
                " MandalID,MandalName,VillageId,VillageName," +
                "Latitude,Longitude  FROM FarmerMaster where RespondentNo ='" + respondentNo + "'";
    }

    public String gettingRetailerAtaticData(String contactId) {
        // Returns the location columns of the dealer with that contact id.
        return "SELECT StateID,StateName,DistrictID,DistrictName," +
                " MandalID,MandalName,VillageId,VillageName," +
                "Latitude,Longitude   FROM DealerMaster where contactId ='" + contactId + "'";
    }


    public String gettingFarmerCount(String respondentNo) {
        // Returns 0 or more rows counted for the respondent number.
        return "SELECT count(0)  FROM FarmerMaster where RespondentNo='" + respondentNo + "'";
    }
    public String gettingRetailerCount(String contactId) {
        // Returns how many dealer rows share the contact id.
        return "SELECT count(0)  FROM DealerMaster where contactId='" + contactId + "'";
    }
    public String gettingDraftColunNames(String module){
        // Lists the column names flagged for draft display, in sequence order.
        return "SELECT DBColumnName FROM fxCustomerRegistrationConfiguration where ShowInDraft=1 and isActive=1 and Module='"+module+"' order by sequenceid";
    }

    public String getChildValuesAttributeQueryUpdate(String segmentValue, int activityMasterId, final int parentAttributeId, final int activityAssignmentId, final long transId) {
        // Starts from saved activity rows, so only child attributes that already have a value come
        // back. Both the saved row and the attribute must be active, and the mapping must be
        // required on mobile. The aliases are crossed: aam names AttributeMaster and am names the
        // mapping table.
        return "select fad.AttributeId,aam.DisplayNameMobile,aam.controltype,fad.attributevalue,COALESCE(\"\",fad.attributevalue)," +
                "fad.detailsID,fad.PairId,fad.activityAttributeId," +
                "aam.MaxLength,aam.MinLength," +
                "aam.MinValue,aam.MaxValue," +
                "aam.ValidationType,aam.ValidationExpression," +
                " aam.AttributeSource, aam.AttributeDisplayField, aam." +
                "AttributeValueField,aam.AttributeLookupKey,aam.AttributeDefaultValue," +
                "aam.isKeyAttribute," +
                "am.FilterAttributeId1 ," + "am.FilterAttributeId2 ," + "am.FilterAttributeId3" +
                " from pmcAssignmentActivityDetails  as fad " +
                "INNER JOIN AttributeMaster as aam ON aam.AttributeId = fad.AttributeId " +
                "INNER JOIN ActivityAttributeMappingMaster as am ON am.AttributeId=fad.AttributeId and am.ActivityMasterId=fad.ActivityMasterId and am.ParentAttributeId=" + parentAttributeId + " " +
                " and (fad.isActive =1 OR fad.isActive ='True') " +
                "where (aam.isActive =1 OR aam.isActive ='True') and am.isRequiredMobile=1 and " +
                "fad.ActivitySegmentValue= '" + segmentValue + "' and fad.ActivityMasterId= " + activityMasterId + " and fad.activityAssignmentId = " + activityAssignmentId + " and fad.TransId = " + transId + " ORDER BY am.controlsequence";

    }

    public String getSelectedAttributeQueryUpdate(String segmentValue, int activityMasterId, int parentAttributeId) {

        // Lists the children of a parent attribute mapped to the activity, with saved values
        // left-joined for the segment value only and no assignment or transaction condition.
        return "select am.AttributeId ,am.DisplayNameMobile,am.controltype,COALESCE(\"\",fad.attributevalue)," +
                "aam.isMandatoryMobile,COALESCE(\"\",fad.detailsID)," +
                "COALESCE(\"\",fad.PairId ),fad.activityAttributeId," +
                "am.MaxLength,am.MinLength," +
                "am.MinValue,am.MaxValue," +
                "am.ValidationType,am.ValidationExpression, " +
                "am.AttributeSource, am.AttributeDisplayField, am." +
                "AttributeValueField,am.AttributeLookupKey," +
                "am.AttributeDefaultValue,am.isKeyAttribute," +
                "aam.FilterAttributeId1 ," + "aam.FilterAttributeId2 ," + "aam.FilterAttributeId3" +
                " from AttributeMaster as am " +
                "INNER JOIN ActivityAttributeMappingMaster as aam ON am.AttributeId=aam.AttributeId and aam.ActivityMasterId= " + activityMasterId + " " +
                "LEFT JOIN pmcAssignmentActivityDetails  as fad ON aam.attributeid=fad.AttributeId and " +
                "fad.ActivitySegmentValue= '" + segmentValue + "' " +
                " and (fad.isActive =1 OR fad.isActive ='True') " +
                "where (aam.isActive =1 OR aam.isActive ='True') and aam.isRequiredMobile=1 and " +
                " ParentAttributeId= " + parentAttributeId +
                " GROUP BY am.AttributeId ORDER BY aam.controlsequence ";
    }

    public String gettingCountofMasters(String tableName, String columnName, String value) {
        // Table and column names are spliced raw; the value is quoted and active rows match in any
        // casing.
        return "SELECT count(0)  FROM " + tableName + "  where " + columnName + " ='" + value + "'  and IsActive='true' Collate NoCase";
    }

    public String gettingHybrieds(String cropId) {
        // Lists active brands for the crop id, sorted by name.
        return "SELECT BrandID,BrandName  FROM BrandMaster where CropId='" + cropId + "' and Isactive='true' COLLATE NOCASE Order by brandName";
    }

    public String getSelectFarmerRegistration() {
        return selectFarmerRegistration;
    }

    public void setSelectFarmerRegistration(String selectFarmerRegistration) {
        // Replaces the FarmerMaster upload read on the shared instance.
        this.selectFarmerRegistration = selectFarmerRegistration;
    }

    public String getPictureIdCount(String referenceId) {
        // Counts images attached to a reference id.
        return "select count(0) from ActivityImageDetails where ReferenceID  ='" + referenceId + "'";
    }
    public String getPictureId(String referenceId) {
        // Lists the image ids attached to a reference id.
        return "select ImageId from ActivityImageDetails" +
                "   where ReferenceID ='" + referenceId + "'";
    }

    public String getItemValue(String itemKey) {
        // Returns the itemValue for the key, whatever its itemType.
        return "select itemValue from ConfigurablelookupMaster where itemKey ='" + itemKey + "'";
    }

    public static String updatePatchDetailsQry(String lineId, String type, String status, String patchPath) {
        // INSERT OR REPLACE writes the row and, when LineId collides with an existing unique key,
        // replaces that row. lineId is placed unquoted, so it has to be numeric. UpdatedOn is
        // today's local date from SQLite as YYYY-MM-DD. getLatestPatchDetailsQry reads the table
        // back.
        return "INSERT OR REPLACE INTO AppSyncStatusDetails" +
                " (LineId" +
                ", Type" +
                ", Status" +
                ", PatchPath" +
                ", UpdatedOn) VALUES (" + lineId + ", '" + type + "', '" + status + "', '" + patchPath + "', (SELECT date('now', 'localtime')))";

    }
    public String searchQuery(String columns, String sql, String sql0, String sql1, String sql2, String sql3, String sql4, String farmerType) {


        // The sql to sql4 fragments are spliced raw after fm.RespondentNo != 0, so each has to
        // start with its own connector. The left join to FarmerCropDetails lets them test crop
        // columns through fcm, and the group by folds a farmer with several crops back into one
        // row.
        return "SELECT " + columns + " ,fm.RespondentNo  FROM  FarmerMaster fm Left join FarmerCropDetails  fcm on fcm.RespondentNo = fm.RespondentNo where fm.RespondentNo != 0 " + sql + sql0 + sql1 + sql2 + sql3 + sql4 + " and  fm.isActive='True' and TypeofFarmer='" + farmerType + "' group by fm.RespondentNo order by  fm.RespondentNo ";

    }
    public String retailerSearchQuery(String columns, String sql, String sql0, String sql1, String sql2, String sql3, String sql4, String customerTypeId) {

        // Same shape for dealers: the fragments can test company columns through dcm, and the
        // group by folds multiple mappings into one dealer row.
        return "SELECT " + columns + " ,dm.contactId  FROM  DealerMaster dm  Left join DealerCompanyMapping dcm on dcm.contactId = dm.contactId where dm.contactId != 0 " + sql + sql0 + sql1 + sql2 + sql3 + sql4 + "  and dm.isActive='True' and CustomerTypeID='"+customerTypeId+"' group by dm.contactId order by  dm.contactId";

    }




    public String getImageDetailsQry(String imageId) {

        // Finds an image by id only while its ServerStatus is 'false'.
        return "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId FROM ActivityImageDetails" +
                "   where  ServerStatus='false' AND ImageId = '" + imageId + "'";
    }

    public String getImageDetailsQry_Assignment(String referenceId) {

        // Lists images of a reference whose ServerStatus is the text '0'.
        return "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId FROM ActivityImageDetails" +
                "   where  ServerStatus='0' and ReferenceID = '" + referenceId + "'";
    }

    public String getUpdateImageQry(String imageId) {
        // Sets ServerStatus to 'true', removing the image from every read that filters on 'false'.
        return "UPDATE ActivityImageDetails SET ServerStatus='true' WHERE ImageId='" + imageId + "'";
    }


    public String getIsLatLongMandatory(int activityMasterId) {
        // Returns the activity's isLatLongRequired flag.
        return "select isLatLongRequired from ActivityMaster where ActivityMasterId  = " + activityMasterId;
    }

    public String getInWhichTab(String module) {
        // Returns the tab that holds the GeoDetails field for the module.
        return "SELECT Tabs FROM fxCustomerRegistrationConfiguration where Module='" + module + "' and DisplayName='GeoDetails'";
    }

    public String getSelectAssignmentActivityDetails() {
        return selectAssignmentActivityDetails;
    }

    public void setSelectAssignmentActivityDetails(String selectAssignmentActivityDetails) {
        // Replaces the assignment activity upload read on the shared instance.
        this.selectAssignmentActivityDetails = selectAssignmentActivityDetails;
    }

    public void setSelectAssignmentVisitDetails(String selectAssignmentVisitDetails) {
        // Replaces the visit upload read on the shared instance.
        this.selectAssignmentVisitDetails = selectAssignmentVisitDetails;
    }


    public String getSelectAssignmentVisitDetails() {
        return selectAssignmentVisitDetails;
    }

    public String getSelectAssignmentActivityDetailsByOffSetQry() {
        return selectAssignmentActivityDetailsByOffSetQry;
    }

    public void setSelectAssignmentActivityDetailsByOffSetQry(String selectAssignmentActivityDetailsByOffSetQry) {
        // Replaces the 1000-row batched activity read on the shared instance.
        this.selectAssignmentActivityDetailsByOffSetQry = selectAssignmentActivityDetailsByOffSetQry;
    }

    public String getRespondenrNumber(String farmerId) {
        // Returns the RespondentNo of the farmer with that FarmerID.
        return "SELECT  RespondentNo   FROM FarmerMaster where FarmerID ='" + farmerId + "'";
    }

    public String insertFilterData(FilterData data) {
        // LineId is always 1, and INSERT OR REPLACE replaces a row that collides on a unique key.
        // Numeric getters are concatenated as they are, while names go through textValue, so
        // "Rice" becomes 'Rice' and a null name becomes NULL. The embedded newlines are whitespace
        // to SQLite. getFilterData reads the table back.
        return "insert or replace  into FilterData " +
                "(LineId ,CropID ,CropName ,StateID ,StateName " +
                ",DistrictId ,DistrictName \n" +
                "\n" +
                ",TalukaID ,TalukaName ,LocationID ,LocationName " +
                ",Radious ) values " +
                "(1," + data.getCropID() + ","
                + textValue(data.getCropName()) + "," + data.getStateID() + ","
                + textValue(data.getStateName()) + "," + data.getDistrictId() + ","
                + textValue(data.getDistrictName()) + "," + data.getTalukaID() + ","
                + textValue(data.getTalukaName()) + "," + data.getLocationID() + ","
                + textValue(data.getLocationName()) + "," + data.getRadious() + ")";
    }

    protected static String textValue(Object value) {
        // null becomes the SQL keyword NULL; anything else is turned into a string and wrapped by
        // DatabaseUtils.sqlEscapeString, which adds surrounding single quotes and doubles inner
        // ones, so Farmer's becomes 'Farmer''s'.
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value.toString());
    }

    public String getPendingFarmersToSend(int farmerType){
        // Counts unsent farmers of the type; the type is compared as quoted text.
        return "select count(0) from FarmerMaster where TypeofFarmer='"+farmerType+"' and serverupdatedstatus='false'";

    }

    public String getDraftFarmersToSend(int farmerType){
        // Counts farmers of the type with Status '0', the rows getDashboardData(columns,
        // farmerType) leaves out.
        return "select count(0) from FarmerMaster where TypeofFarmer='"+farmerType+"' and Status=='0'";
    }

    public String getPendingRetailersToSend(int customerTypeId)
    {
        // Counts unsent dealers of the customer type.
        return "select count(0) from DealerMaster where CustomerTypeID='"+customerTypeId+"' and serverupdatedstatus='false'";
    }

    public String getTotalFarmers(int farmerType){
        // Counts active farmers of the type with the exact text 'True'.
        return "select count(0) from FarmerMaster where isActive='True' and TypeofFarmer="+farmerType;
    }
    public String getTotalDealers(int customerTypeId){
        // Counts active dealers of the type with the exact text 'True'.
        return "select count(0) from DealerMaster where isActive='True' and CustomerTypeID="+customerTypeId;
    }
    public String getDraftDealers(int customerTypeId){
        // Counts dealers of the type with StatusReason '0'.
        return "select count(0) from DealerMaster where CustomerTypeID="+customerTypeId+" and StatusReason='0'";
    }

    public String getImageReffType(String itemKey)
    {
        // Returns the ImageReferenceType value for the key.
        return "SELECT ItemValue FROM ConfigurablelookupMaster where ItemKey ='"+itemKey+"' and ItemType ='ImageReferenceType'";

    }
    public String getPMCActivityKeyAttributes(int activityMasterId, int keyAttributeValue, int keyAttributeId){
        // Returns the attributes tied to one key attribute id and value through
        // ActivityKeyAttributesMaster. Saved values are left-joined by activity and attribute
        // only, and one row per attribute comes back in controlsequence order.
        return "select am.AttributeId,am.DisplayNameMobile,am.ControlType,"+
                "COALESCE('',fad.attributevalue)," +
                "aam.isMandatoryMobile, fad.detailsID,fad.pairId," +
                "fad.activityAttributeId," +
                "am.MaxLength,am.MinLength,am.MinValue," +
                "am.MaxValue,am.ValidationType," +"am.ValidationExpression, am." +
                "AttributeSource, am.AttributeDisplayField" +
                ", am.AttributeValueField,am.AttributeLookupKey," +
                "am.AttributeDefaultValue,am.isKeyAttribute from "+
                "AttributeMaster as am  " +
                "INNER JOIN ActivityAttributeMappingMaster"
                +" as aam ON am.AttributeId=aam.AttributeId  inner join ActivityKeyAttributesMaster as ak on ak.AttributeKeyMappingId"+
                " = aam.AttributeKeyMappingId and ak.ActivityMasterId = aam.ActivityMasterId " +
                "LEFT JOIN pmcAssignmentActivityDetails as fad ON aam.ActivityMasterId"+
                "=fad.ActivityMasterId AND " +
                "am.AttributeId=fad.AttributeId  " +
                "   and (fad.isActive =1 OR fad.isActive ='True')" +
                " where ak.ActivityMasterId = "+activityMasterId+" and ak.KeyAttributeId ="+keyAttributeId+" and ak.KeyAttributeValue ="+keyAttributeValue+
                " and (aam.isActive =1 OR aam.isActive ='True')" +
                " and aam.isRequiredMobile=1 and (aam.ParentAttributeId=0 OR aam.ParentAttributeId=\"\")" +
                " GROUP BY am.AttributeId ORDER BY aam.controlsequence";

    }

    // ---- from Queries.6.java


	private static String quote(String value) {
		// String.valueOf turns a null into the text null, so quote(null) yields 'null', a quoted
		// four-letter word. Any other value is wrapped and escaped by
		// DatabaseUtils.sqlEscapeString.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	public String getPMCActivityKeyAttributes_All(int activityMasterId,int keyAttributeValue ,int keyAttributeId){

		// Same as getPMCActivityKeyAttributes, but the final OR also admits attributes with an
		// empty AttributeKeyMappingId. The result is the key-specific attributes plus the
		// activity's general ones.
		return "select am.AttributeId,am.DisplayNameMobile,am.ControlType,COALESCE('',fad.attributevalue),aam.isMandatoryMobile,"+
				" fad.detailsID,fad.pairId,fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,"+
        				"am.MaxValue,am.ValidationType,am.ValidationExpression, am.AttributeSource,"+
        				" am.AttributeDisplayField, am.AttributeValueField,am.AttributeLookupKey,am.AttributeDefaultValue,"+
        				"am.isKeyAttribute from AttributeMaster as am "+
        				" INNER JOIN ActivityAttributeMappingMaster as aam ON am.AttributeId=aam.AttributeId "+
        				" inner join ActivityKeyAttributesMaster as ak on  ak.ActivityMasterId = aam.ActivityMasterId"+
        				" LEFT JOIN pmcAssignmentActivityDetails as fad ON aam.ActivityMasterId=fad.ActivityMasterId AND am.AttributeId=fad.AttributeId  "+
        				"   and (fad.isActive =1 OR fad.isActive ='True') where ak.ActivityMasterId = "+activityMasterId+" and ak.KeyAttributeId ="+keyAttributeId+ " and ak.KeyAttributeValue ="+keyAttributeValue+" and (aam.isActive =1 OR aam.isActive ='True') and" +
        				" aam.isRequiredMobile=1 and (aam.ParentAttributeId=0 OR aam.ParentAttributeId=\"\") and" +
        				" (ak.AttributeKeyMappingId = aam.AttributeKeyMappingId OR aam.AttributeKeyMappingId is '')" +
        				" GROUP BY am.AttributeId ORDER BY aam.controlsequence";



	}
	
	public String getSelectdealerCropMapping() {
		// Returns the full unsent dealer crop read, including status.
		return selectdealerCropMapping;
	}
	public String deleteImage(long imageId) {
	// Deletes one image row by its unquoted id.
	return "delete from ActivityImageDetails where ImageId ="+imageId;
	}

	public String getAssignmentVisitDetail(int activityAssignmentId) {
		// Reads the visits of one assignment without a server-status filter.
		return "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId " +
				"FROM pmcAssignmentVisit where ActivityAssignmentId ="+activityAssignmentId;
	}
	
	public String getAssignmentVisitDetailSelfAssign(long transactionId) {
		// Reads the visits of one self-assigned transaction.
		return "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId " +
				"FROM pmcAssignmentVisit where TransactionId ="+transactionId;
	}
	public String getDeletionQueryForSelfAssignmentDrafts1(long transactionId) {
		// With the next two methods, removes a self-assigned draft: the visit by TransactionId,
		// the activity rows by TransId and the images by ReferenceID, each id compared as quoted
		// text.
		return "delete FROM pmcAssignmentVisit where TransactionId ="+"'"+transactionId+"'" ;
	}
	public String getDeletionQueryForSelfAssignmentDrafts2(long transactionId) {
		// Removes every activity row of the transaction.
		return "delete FROM pmcassignmentactivitydetails where TransId ="+"'"+transactionId+"'" ;
	}
	public String getDelForSADraftsImages(long referenceId) {
		// Removes the images whose ReferenceID equals the transaction id.
		return "delete FROM ActivityImageDetails where ReferenceID ="+"'"+referenceId+"'" ;
	}

	public String updateDraftForAssignmentvisit(long id) {
		// Returns visitId where either activityAssignmentId or TransactionId equals the id, so an
		// id that matches both kinds returns rows for both.
		return "select visitId from pmcAssignmentVisit where activityAssignmentId =" + id +
				 " OR TransactionId = " +id;
	}

	public String brandNamesBassedOnCropId(String cropId) {
		// cropId is quoted through quote, and Isactive matches any casing of 'True'.
		return "select BrandId,BrandName from BrandMaster where CropId="+quote(cropId)+" and Isactive='True' COLLATE NOCASE order by BrandName ";
	}

	public String getqueryForMIDropdown(int attributeId, int activityMasterId) {
		// Returns the SourceQuery text stored for the attribute, which the caller can run as its
		// own query.
		return "select SourceQuery from ActivityAttributeMappingMaster where ActivityMasterId="+activityMasterId+" and AttributeId = "+ attributeId;
	}

	public String getqueryForMIFirstchild(int parentAttributeId,int activityMasterId) {
		// Returns the child attribute marked isFirstChild under the parent.
		return "select AttributeId from ActivityAttributeMappingMaster where ActivityMasterId="
		+activityMasterId+" and ParentAttributeId = "+parentAttributeId+" AND isFirstChild = 1";
	}

	public String getQueryActivityType(int activityMasterId) {
		// Returns a row only when the activity is mapped to active group 5; an empty cursor means
		// no such mapping.
		return "select GroupId from ActivityGroupMappingMaster where ActivityMasterId ="
		+activityMasterId+" and groupId = 5 and isActive = 1";
	}
	public String getColumnValueWhereConditionBased(String column, String tableName, String conditionOneColumnName, String conditionValue){
		  // Column, table and condition column are spliced raw, and the value is escaped and
		  // quoted: ("Name","FarmerMaster","RespondentNo","7") gives select Name from FarmerMaster
		  // where RespondentNo='7'.
		  return "select "+column+" from "+tableName+" where " +conditionOneColumnName+"="+ quote(conditionValue);
	}

	public String bindQueryInAddFarmer(String colomnName,String respondentNo, int typefarmer) {
		// Reads one caller-chosen column of a farmer by respondent number and type.
		return "select "+colomnName+" from FarmerMaster where RespondentNo ="+ quote(respondentNo) +
				" and TypeofFarmer="+typefarmer;
	}


	public String bindQueryInAddRetailer(String colomnName,String contactId, int customerTypeID) {
		// Reads one caller-chosen column of a dealer by contact id and type.
		return "select "+colomnName+" from DealerMaster where ContactId ="+ quote(contactId) +
				" and CustomerTypeID="+customerTypeID;
	}

	public String isMobileExistsForFarmer(String respondentNo,int customerType) {
		// Lists the non-null mobiles of every other farmer of the type; the NOT IN list holds only
		// the given respondent. The caller checks a new number against these.
		return "SELECT Mobile FROM FarmerMaster where RespondentNo NOT IN("+ quote(respondentNo) +")" +
						" and Mobile is NOT NULL and TypeofFarmer="+customerType;
	}

	public String isMobileExistsForRetailer(String contactId, int customerType) {
		// Same check for dealers, excluding the given contact.
		return "SELECT MobileNumber FROM DealerMaster where ContactId NOT IN("+ quote(contactId) +")" +
						" and MobileNumber is NOT NULL and CustomerTypeID="+customerType;

	}

	public String updateTrainingOrLiveStatus(int isTrainingOrLive) {
		// Stores the number as quoted text under isTrainingORLive.
		return "UPDATE ConfigurableLookup set itemValue="+ "'" + isTrainingOrLive + "'" +" where itemKey='isTrainingORLive'";
	}
	public String deleteTableData(String tableName){
		// Deletes every row of the named table.
		return  "DELETE FROM "+tableName;
	}
	public String getGeoDetailsCondition(String Tablename, String Module){
		// Returns the geo field display names and mandatory flags for a table and module.
		return "select DisplayName,isMandatory from fxCustomerRegistrationConfiguration where TableName="+quote(Tablename)+" and Module="+ quote(Module) ;
	}
	public String getDeleteLogQuery(String date) {
		// Deletes Logger rows whose logtime is earlier than date. The date has to be in a form
		// SQLite's date functions parse, such as YYYY-MM-DD HH:MM:SS; an unparseable value makes
		// strftime return NULL, and then nothing is deleted.
		return "Delete from Logger WHERE  (strftime('%s'," +quote(date)+") >strftime('%s', logtime)) ";
	}
	public String getAssignmentStatus( int assignmentId) {
		// Returns the finished, active rows of the assignment; an empty cursor means none is
		// finished.
		return "select * FROM pmcAssignmentActivityDetails where (isActive =1 OR isActive ='True') and" +
				" istransactiondone = 1 and activityAssignmentId = "+assignmentId;
	}
	public String getDeleteDraftQuery(String date) {
		// Deletes draft rows (state 2) with a nonzero TransId whose updatedDate is earlier than
		// date. getDeleteDraftQueryCount uses the same filter, so running it first tells how many
		// drafts this removes.
		return "Delete from pmcAssignmentActivityDetails WHERE  (strftime('%s'," +quote(date)+") >strftime('%s', updatedDate)) and isActive=1 and isTransactionDone in(2) "
 			+" and TransId is not 0";
	}
	public String getDeleteDraftQueryCount(String date) {
		// Counts distinct transactions rather than rows, under the same filter as
		// getDeleteDraftQuery.
		return "select count(distinct TransId) from pmcAssignmentActivityDetails WHERE  (strftime('%s'," +quote(date)+") >strftime('%s', updatedDate))" +
				" and isActive=1 and isTransactionDone in(2)  and TransId is not 0";
	}
public String	getTerritoryDraftQuery(int activityAssignmentId,long transId){
	   // Returns the distinct territory ids saved in one draft.
	   return "select distinct territoryId from pmcAssignmentActivityDetails where ActivityAssignmentId = "+activityAssignmentId +" and TransId = "+transId;
	   }
public String getTerritoryName(int territoryId){
	// Returns the territory name for the unquoted id.
	return "select  territoryName from TerritoryMaster where territoryId = "+territoryId ;
	}
public String getEcexutionSegmentIdDraftQuery(int activityAssignmentId, long transId){
    // Returns the distinct execution segment ids saved in one draft.
    return "select distinct ActivityExecutionSegmentId from pmcAssignmentActivityDetails where ActivityAssignmentId = "+activityAssignmentId +" and TransId = "+transId;
}
public String getEcexutionSegmentValueDraftQuery(int activityAssignmentId, long transId){
    // Returns the distinct execution segment values saved in one draft.
    return "select distinct ActivityExecutionSegmentValue from pmcAssignmentActivityDetails where ActivityAssignmentId = "+activityAssignmentId +" and TransId = "+transId;
}
public String getCustomerNameBySegmentValue(String activityExecutionSegmentValue, int activitySegmentId){
    // Picks the name source from the segment's RefrenceTableName: a farmer name, a contact name or
    // a village name, otherwise 'n/a'. The result column is named latitude.
    return "select CASE WHEN (asm .RefrenceTableName = 'FarmerMaster') THEN (SELECT FarmerName FROM FarmerMaster WHERE RespondentNo = "+ quote(activityExecutionSegmentValue) + ")" +
	   " WHEN (asm .RefrenceTableName = 'DealerMaster') THEN (SELECT ContactName  FROM DealerMaster WHERE ContactId = "+ quote(activityExecutionSegmentValue) + ")" +
	   "WHEN  (asm .RefrenceTableName='VillageMaster')  THEN (SELECT VillageName  FROM VillageMaster INNER JOIN MandalMaster ON VillageMaster.MandalID = MandalMaster.MandalId WHERE VillageID=" +quote(activityExecutionSegmentValue)+") ELSE 'n/a' " +
	   "END AS 'latitude' from ActivitySegmentMaster as asm where asm.ActivitySegmentId = "+activitySegmentId;
}
	public String getImageIsMandatory(int activityMasterID) {
		// Returns the activity's isPicturesRequired flag.
		return "select isPicturesRequired from ActivityMaster where ActivityMasterId = "+activityMasterID;
	}
	public String getLastVisitDeletQry(String ActivitytSegmentValue) {
		// Deletes all last-visit rows of the segment value.
		return "Delete FROM pmcLastVisitDetails where ActivitySegmentvalue ="+quote(ActivitytSegmentValue) ;

	}

	public String getIsAssignmentInDb(int assignmentID) {
		// Returns every row of the assignment; an empty cursor means it is not stored.
		return "SELECT * FROM pmcAssignmentActivityDetails where activityassignmentid = "+assignmentID;

	}
	public String getNotifyAssignmentInDb(int assignmentID) {
		// Returns distinct activity name, package, assignment and segment name rows for one
		// assignment.
		return "SELECT distinct am.ActivityMasterName,packagename,activityassignmentid,asm.activitysegmentName FROM pmcAssignmentActivityDetails pad\n" +
				"Inner join  Activitysegmentmaster asm on asm.ActivitySegmentId = pad.ActivitySegmentId \n" +
				"Inner Join ActivityMaster am on am.Activitymasterid = pad.activitymasterid where activityassignmentid =  "+assignmentID;

	}

	public String getappversionRecord(Context context) {
		// Matches only when the stored AppVersion equals the running version from
		// UtilDeclarations.getApplicationVersion.
		return  "select * from configurablelookup where itemkey = 'AppVersion' and itemvalue = '"+UtilDeclarations.getApplicationVersion(context)+"'";

	}
	public String updateNotificationstatus(int status) {
		// Sets NotificationStatus on every user row.
		return "update pmcUserDetails set NotificationStatus = "+status;
	}

	public String getLoginTimeStatus(String time){
		// Returns the loginTime row only when the given time is earlier than the stored itemValue.
		// After updateLoginTimeClear stores '', strftime returns NULL and no row comes back.
		return "SELECT * FROM ConfigurableLookup where itemKey = 'loginTime' and (strftime('%s',"+quote(time)+") <strftime('%s', itemValue)) and itemValue IS NOT NULL";
	}

	public String updateLoginTime() {
		// Stores the current date-time from UtilDeclarations.getDateTime as the login time.
		return "update ConfigurableLookup set itemValue = '"+UtilDeclarations.getDateTime()+"' where itemKey = 'loginTime'";
	}

	public String updateWcfToken(String token) {
		// Stores the token escaped and quoted under wcfToken.
		return "update ConfigurableLookup set itemValue = "+quote(token)+" where itemKey = 'wcfToken'";
	}

	public String updateWebToken(String token) {
		// Stores the token escaped and quoted under webToken.
		return "update ConfigurableLookup set itemValue = "+quote(token)+" where itemKey = 'webToken'";
	}

	public String getRulesQuery(String module) {
		// Returns the active rules of the module, one row per rule, validation attribute and
		// attribute.
		return "select ruleid,atrributeid,validationattributeid from rulesconfiguration where module = "+quote(module)+" and isActive =1"+
				" group by ruleid,validationattributeid,atrributeid ";
	}
	public String getAppVersionQuery(String version) {
		// Returns rows of Min Version Required whose ItemValue sorts after the quoted version
		// under SQLite's comparison rules.
		return  " select * from ConfigurablelookupMaster where itemType='Min Version Required' and ItemValue > "+quote(version);

	}

	public String getDropdownValuesLookup(String itemType) {
		// Returns the config id and key of each item of the type.
		return "SELECT configid,itemKey FROM ConfigurableLookupMaster where ItemType="+quote(itemType);
	}
	
	public String getLastvistFarmerInPacData(String activityAssignmentId){
		// Reads from LastVisitActivityAttributes with the id quoted; the earliest visit comes
		// first.
		return "SELECT  attributevalue,activityname,activitysegmentid,activitysegmentvalue,attributeid,attributename,lastvisitdate " +
				",location1,location2,person1,person2,visitdescription " +
				"FROM LastVisitActivityAttributes where ActivityAssignmentId ="+quote(activityAssignmentId)+" order by lastvisitdate" ;
	
	}

	// called as (acknowledged ids, table, column), like getDeleteDetailsbyID
	public String getDeleteSyncDetailsRows(String detailsIds, String V_TABLE_FO_TRACKER_DETAILS, String V_IS_PROCESSED) {
		
		// detailsIds is a raw comma list inside IN, and only rows already flagged IsProcessed '1'
		// are removed: "5,6" removes those two only if both are processed.
		return "Delete from FoTrackerDetails where DetailsId IN (" + detailsIds + ") and IsProcessed='1'";
	}
	public String getDeleteSyncRows(String trackIds, String V_TABLE_FO_TRACKER_HEADER, String V_IS_PROCESSED) {

		// Removes header rows in the trackIds list that are flagged IsProcessed '1'.
		return "Delete from FoTrackerHeader where TrackId IN (" + trackIds + ") and IsProcessed='1'";
	}
	public String getFoTrackerCountQuery(String date) {
		// Formats CreatedDate as two-digit month, day and four-digit year with slashes, then
		// compares with date, so date has to use that same form.
		return "Select strftime('%m/%d/%Y', CreatedDate) as FormattedDate from FoTrackerDetails where FormattedDate = "+quote(date);
	}

	public String gettingDropdownValues(String itemType) {
		// This String overload reads ConfigurablelookupMaster by item type, while the int overload
		// picks among fixed lookups.
		return "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = "+quote(itemType);
	}
	public static String getLatestPatchDetailsQry() {
		// Static read of AppSyncStatusDetails; "aps. Status" still names the column because SQLite
		// allows the space after the dot.
		return "SELECT aps.Type, aps. Status, aps.PatchPath, UpdatedOn FROM AppSyncStatusDetails AS aps";
	}

	public static String getVersionNumberQry(){
		// Reads VersionNumber from every row of VersionDetails.
		return "SELECT VersionNumber FROM VersionDetails";
	}

	public String GetUsernameQuery() {
		// Reads username, aliased name, from the first user row.
		return "SELECT username as name FROM pmcUserDetails limit 1";
	}

	public String farmerIDIncrement() {
		// max returns NULL on an empty FarmerMaster, so the caller has to handle a null before
		// adding to it.
		return "SELECT max(FarmerID ) from FarmerMaster";
	}
	
	public String geetingPdaid(){
	  	 // Reads pdaID from every user row.
	  	 return "SELECT pdaID  FROM pmcUserDetails" ;
	     }
	public String getActivitySegments() {
		// Lists every active segment.
		return "select ActivitySegmentId,ActivitySegmentName from ActivitySegmentMaster where isActive=1";
	}
	
	public String getAddCropFormat() {
		// Returns the IsPercentageRequiredForFCM flag.
		return "select Itemvalue from ConfigurablelookupMaster where ItemKey ='IsPercentageRequiredForFCM'";
	}

	public String getAddCropMandatory() {
		// Returns the IsFarmerCropMandatory flag.
		return "select Itemvalue from ConfigurablelookupMaster where ItemKey ='IsFarmerCropMandatory'";
	}
	
	public String getAgeList() {
		// Lists age ranges ordered by id.
		return "select ageId,ageRange from pmcAge order by ageId";
	}

	public String getAllDraftData_SelfAssign() {
	 	 // Lists self-assigned drafts: active rows in state 2 with a nonzero TransId, one row per
	 	 // TransId in TransId order.
	 	 return "select ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,pmcassignmentactivitydetails .activitymasterid,TransId,startdate,pmcassignmentactivitydetails.createddate,assignmentid,serverupdatedstatus,isdone,istransactionDone,PackageId,PackageName  from pmcassignmentactivitydetails Left Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid = am.ActivityMasterId where pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(2)  and TransId is not 0 group by TransId order by TransId" ;
	     }
	
	public String getAllFarmersDataContactBased() {
 
		 // Like getAllFarmersDataContactBasedByFilters without filters, limited to transaction
		 // state 0 and reading latitude and longitude from the detail rows.
		 return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,"+
				 "am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId,serverUpdatedStatus,isdone,istransactionDone,PackageId,PackageName,latitude,longitude  from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId inner join ActivitySegmentMaster as asm on paad.ActivitySegmentId = asm.ActivitySegmentId where asm.ActivitySegmentTypeId = 3 and isplanned= 1 and location1 <> '' and paad.isActive=1 and paad.isTransactionDone = 0  group by paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId" ;
	     }

	public String getAllLocation(){
		// Reads every row of FOLocation.
		return "SELECT * FROM FOLocation";
	}
	
	public String getAllStatusActivityData() {
		 // Totals pending counts per market through activity; the bare count columns come from one
		 // row of each group.
		 return "select marketname,statename,districtname,talukaname,activityname,SUM(fopendingcount) as PendinfStatus,SUM(approvependingcount ) as ApprStatus,fopendingcount,approvependingcount from pmcStatusDetails group by marketname,statename,districtname,talukaname,activityname" ;
	     }
	
	public String getApprovalFoListCount() {
		// The where clause is just the three recordFlag tests, and the inner join counts officer
		// and farmer pairs, so an officer with three such farmers adds three.
		return "SELECT count(0)  FROM  pmcFoList as pmcfolist inner join pmcSVFarmerDetails on pmcFoList .fopdaid="+
				"pmcSVFarmerDetails.FOId where recordFlag = 1 or recordFlag = 2 or recordFlag = 3 ";
	}
	
	public String getApprovalFolist() {
		// union all appends the current user's pdaID and userName after the distinct officers, so
		// that row repeats when the user is also listed.
		return "SELECT  distinct pmcfolist .fopdaid, pmcfolist .FOName FROM  pmcFoList as pmcfolist inner join "+ 
				"pmcSVFarmerDetails on pmcFoList .fopdaid=pmcSVFarmerDetails.FOId where recordFlag = 1 or recordFlag = 2 or recordFlag = 3 " +
		"union all select pdaID,userName from  pmcUserDetails " ;
	}
	
	public String getApprovedMarketCount() {
		// Counts market and farmer pairs for recordFlag 1 to 3, not distinct markets.
		return "SELECT count(0) FROM  pmcMarkets as pmcmarkets inner join pmcSVFarmerDetails on "+
				"pmcmarkets.Marketid=pmcSVFarmerDetails.MarketId where recordFlag=1 or recordFlag=2 or recordFlag = 3" ;
	}
	
	public String getAssignedMarketCount() {
		// Counts market and farmer pairs for recordFlag 0.
		return "SELECT count(0) FROM  pmcMarkets as pmcmarkets inner join pmcSVFarmerDetails on "+
				"pmcmarkets.Marketid=pmcSVFarmerDetails.MarketId where recordFlag=0" ;
	}
	
	public String getAssignmentActivityDetailsCountQry() {
		// Counts all unsent rows, whatever their transaction state.
		return "SELECT COUNT(0) FROM pmcAssignmentActivityDetails WHERE serverUpdatedStatus='false'";
	}

	public String getAssignmentVisitDetailsByOffsetQry() {
		// Reads at most 1000 unsent visits in the same column order as
		// selectAssignmentVisitDetails.
		return "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude," +
				"remarks,activityAssignmentId,TransactionId,visitId " +
		"FROM pmcAssignmentVisit where serverupdatedstatus='false' LIMIT 1000";
	}

	public String getAssignmentVisitDetailsCountQry() {
		// Counts unsent visits; the caller can compare it with 1000 to plan batches.
		return "SELECT COUNT(0) FROM pmcAssignmentVisit WHERE serverupdatedstatus='false'";
	}
	
	public String getAttributesFromDB(String farmerID,String activityID) {
		// Both ids are escaped and quoted.
		return "SELECT  attributeId ,attributeValue "+
		   "FROM pmcFarmerActivityDetails where "+
		   "farmerId ="+quote(farmerID)+" and activityId ="+quote(activityID);
	}
	
	public String getBrandsLengthInLookup() {
		// Returns the brands_length item.
		return "select  itemValue from ConfigurableLookup where itemKey='brands_length'";
	}

	public String getBrandsLengthInLookupFarmers(){
		// Returns the brandsLengthFarmer item.
		return "select  itemValue from ConfigurableLookup where itemKey='brandsLengthFarmer'";
	}

	public String getClearLogQuery() {
		// Deletes every Logger row; getDeleteLogQuery removes only older ones.
		return "delete from Logger ";
	}
	
	public String getCountSyncNeedFarmers(int status) {
		String query;
		// status 1 counts assigned, not-yet-approved unsent farmers; any other value counts unsent
		// approved or rejected ones, matching selectsvFarmerListDetailsForApproval.
		if(status==1) {
			query = "SELECT count(*) FROM pmcSVFarmerDetails where AssignmentFlag=1 and Approvalstatus=0 and ServerUpdatedStatus='false'";
		} else {
			query = "SELECT count(*) FROM pmcSVFarmerDetails where (Approvalstatus=1 or Approvalstatus=2) and ServerUpdatedStatus='false'";
		}
		return query;
	}

	public String getDealerCompanyCountQry() {
		// Counts unsent company mappings without the DealerMaster join of
		// getCountofDealerCompanies.
		return "SELECT COUNT(0) FROM DealerCompanyMapping WHERE serverUpdatedStatus='false'";
	}

	public String getDealerCompanyDataByOffsetQry() {
		// Reads at most 1000 unsent company mappings, with PdaId and without status.
		return "select MappingId, ContactId, CompanyId, CompanyName,CompanySales,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate ,PdaId "+
		" from DealerCompanyMapping where ServerUpdatedStatus ='false' LIMIT 1000";
	}

	public String getDealerCompanyDataQry() {
		// Reads all unsent company mappings, including status.
		return "select dcm.MappingId, dcm.ContactId, dcm.CompanyId, dcm.CompanyName,dcm.CompanySales,dcm.CreatedBy,dcm.CreatedDate,dcm.UpdatedBy,dcm.UpdatedDate ,dcm.PdaId,dcm.status "+
		" from DealerCompanyMapping as dcm  where dcm.serverUpdatedStatus='false'";
	}

	public String getDealerCropCountQry() {
		// Counts unsent crop mappings.
		return "SELECT COUNT(0) FROM DealerCropMapping WHERE serverUpdatedStatus='false'";
	}

	public String getDealerCropDataByOffsetQry() {
		// Reads at most 1000 unsent crop mappings, without status.
		return "select dcm.MappingId,dcm.ContactId,dcm.CropId,dcm.CropName,dcm.CropSales,dcm.CreatedBy,dcm.CreatedDate," +
				"dcm.UpdatedBy,dcm.UpdatedDate from DealerCropMapping dcm where dcm.serverupdatedstatus = 'false' LIMIT 1000";
	}

	public String getDealerMasterDataByOffsetQry() {
		// Reads at most 1000 unsent dealers in the same column order as getDealerMasterDataQry, so
		// one reader can handle both.
		return "select ContactId ,CustomerId ,RetailerCode ,ContactCode ,CustomerTypeID ,RetailerShopName ,"+
				"ShopLicenceNo ,MarketName ,ContactName ,ProprietorName ,SurName ,MobileNumber ,AlternateContact ," +
		"BusinessPhone ,pType ,Longitude ,Latitude , isNew ,CompanyId ,PDAId , ZoneId , RegionId , TerritoryId , "+
		"StateId , DistrictId , MandalId ,VillageId ,ZoneName ,RegionName ,TerritoryName ,StateName ,DistrictName ,"+
				"MandalName ,VillageName ,VATNo ,PANNo , BankId ,BankLocation ,BankAddress ,AccountNumber ,MICRNumber "+
				",KYCNumber,IFSCCode ,AnnualTotalTOValue , CompanyTotalTOValue , SeedsTOValue , PesticideTOValue " +
				",FertilizerTOValue ,CashPercent ,CropWiseRetail ,IsOwnedShop , DateofBirth ,NewMarket ,Distributor1Id " +
				",Distributor2Id ,Distributor3Id ,Distributor4Id ,CustomerType ,ContactsCopyLineId ,Email ,FAX ,Address " +
				",Address1 ,Landmark ,Place ,PINCode ,Remarks , IsSMSPinRecieved, URId ,PINNumber , IsActive, "
				+ " ServerUpdatedStatus ,  ServiceStatus ,  SyncStatus ,  RetailerStatus ,  SourceCreatedby ,"
				+ " TransactionDate ,  CreatedBy , CreatedDate ,  UpdatedBy , UpdatedDate ,Column1 ,Column2 ,"
				+ "Column3 ,Column4 ,Column5 ,Column6 ,Column7,Column8 ,Column9 ,Column10,Column11 ,Column12 ,"
				+ "Column13 ,Column14 ,Column15 , StatusReason,Column16,Column17,Column18,Column19,Column39,"
				+ "Column40,Column41,Gender from DealerMaster where ServerUpdatedStatus='false' LIMIT 1000";
	}

    // ---- from Queries.7.java


    public String getImageDetailsQry_IDS() {
        String query = "";
        // Lists the ids of images whose ServerStatus is 'false'.
        query = "SELECT ImageId FROM ActivityImageDetails  where  ServerStatus='false' ";
        return query;
    }

    public String getImageDetailsQryForSync() {
        String query = "";
        // Reads all images with ServerStatus 'false'; getUpdateImageQry takes each one out of this
        // set.
        query = "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId FROM ActivityImageDetails   where  ServerStatus='false' ";
        return query;
    }

    public String getDebugTraceErrorLogsCountQry() {
        // Counts every Logger row.
        String qry = "SELECT COUNT(0) FROM Logger";
        return qry;
    }

    public String getPendingPicturesCountQry() {
        // Counts images still marked 'false', the set getImageDetailsQryForSync reads.
        String qry = "SELECT COUNT(0) FROM ActivityImageDetails WHERE ServerStatus = 'false'";
        return qry;
    }

    public String getSyncErrorLogsCountQry() {
        // Counts every SyncErrorLog row, sent or not.
        String qry = "SELECT COUNT(0) FROM SyncErrorLog";
        return qry;
    }

    public String getSyncErrorLogDataByOffsetQry() {
        // Reads at most 1000 unsent error rows, without id.
        String qry = "SELECT Pdaid, ColumnName, SourceID, TableName, ErrorMessage, ErrorStackTrace, Query, synctype, CreatedDate, CreatedBy, UpdatedDate, UpdatedBy, Remarks, isSolved  FROM SyncErrorLog  where serverUpdatedStatus='false' LIMIT 1000";
        return qry;
    }

    public String getLog4netCountQry() {
        // Counts unsent log4net rows.
        String qry = "SELECT COUNT(0) FROM log4net  where serverUpdateStatus='false'";
        return qry;
    }

    public String getLog4NetDataByOffsetQry() {
        String query = "";
        // Reads at most 1000 unsent log4net rows, without id.
        query = "select date,thread,level,logger,message,exception,userId,exceptionAt  FROM log4net  where serverUpdateStatus='false' LIMIT 1000";
        return query;
    }

    public String getErrorLoggerDetailsQuery() {
        String query = "";
        // Reads every ErrorLogger column where ServerStatus is 0.
        query = "select * FROM ErrorLogger WHERE ServerStatus = 0";
        return query;
    }

    public String getSelectLoggerDetails_By1000() {
        String query = "";
        // Reads at most 200 Logger rows with no order by, so which 200 come back is left to
        // SQLite.
        query = "SELECT id," + "ClassName ," + "MethodName ," + "Params ," + "LogTime ," + "MethodResult ," + "ServerUpdatedStatus ," + "ExecutionTime " + "from logger LIMIT 200 ";
        return query;
    }
    public String getSelectImageActDetails() {
        String query = "";
        // Returns the same text as getImageDetails.
        query = selectImageActDetails;
        return query;
    }

    public String getDeleteLogTime() {
        String query = "";
        // Returns the DeleteDebugLogDuration value.
        query = "select itemValue FROM ConfigurablelookupMaster where ItemType = 'DeleteDebugLogDuration'";
        return query;
    }


    //############################### PMC Queries #################################################
    public String getFONames() {
        String query = "";
        // Lists each distinct officer id and name pair.
        query = "select distinct foid,foname from pmcStatusDetails";
        return query;
    }

    public String getStatusMaxId() {
        String query = "";
        // Returns the highest rowid; NULL when the table is empty.
        query = "select max(rowid) from pmcStatusDetails";
        return query;
    }

    public String userActiveStatus() {
        // Reads active from every user row.
        return "select active from pmcUserDetails";
    }


    public String getUserDetailsCount() {
        String query = "";
        // Counts users with roleid 2.
        query  = "select count(0) from  pmcUserDetails where roleid=2";
        return query;

    }

//--------------------------     MANDAL / VILLAGE CONC TRANSACTION  --------------------------------------------

    public String getvillagecount() {
        String query  = "";
        // Counts farmer rows with recordFlag 0 and a positive village id, not distinct villages.
        query = "select count(0)  from pmcSVFarmerDetails where recordFlag=0 and villageid>0";
        return query;
    }


    public String getDebugLogSyncStatus() {
        String query = "";
        // Returns the SyncDebugLog setting.
        query  = "select itemValue FROM ConfigurablelookupMaster where ItemType = 'SyncDebugLog'";
        return query;

    }

    public String gettingStates() {
        String query = "";
        // Lists active states in any casing of 'true', by name.
        query = "select StateId ,StateName  from StateMaster where IsActive='true' COLLATE NOCASE order by StateName";
        return query;
    }


    public String gettingStateCount() {
        String query = "";
        // Counts the active states.
        query = "select count(0) from StateMaster where IsActive='true' COLLATE NOCASE";
        return query;
    }

    public String gettingMarketsDropdownValues() {
        String query = "";
        // Lists distinct markets that have farmers with recordFlag 1, 2 or 3.
        query = "SELECT distinct pmcmarkets.Marketid, pmcmarkets.MarketName  FROM  pmcMarkets as pmcmarkets inner join pmcSVFarmerDetails on pmcmarkets.Marketid=pmcSVFarmerDetails.MarketId where recordFlag = 1 or recordFlag = 2 or recordFlag = 3";
        return query;
    }


    //-----------------------------Get Activity Data ----------------------------------------------------------------------------------------------

    public String getGetAllActivityTODOData() {
        String strQuery = "";
        // One row per activity master, with the id selected twice. tbv counts distinct
        // AssignmentId values still open (state 0 or 2) with an active master, and pd counts
        // distinct ActivityAssignmentId values finished but unsent. The WHERE keeps masters where
        // either is positive.
        strQuery = "select activitymasterid,ActivityMasterId,PackageName, " + "(SELECT  COUNT(distinct AssignmentId) FROM pmcassignmentactivitydetails as ppd "
                + "inner join activitymaster am on am.ActivityMasterId =ppd.ActivityMasterId and (am.isActive = 1 OR am.isActive = 'true') and ppd.isActive=1  where isplanned = 1 and istransactiondone in(0,2)  and ppd.activitymasterid= pad .activitymasterid   ) AS tbv,"
                + " 0 as vc," + "" + "(SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcassignmentactivitydetails as ppd "
                + "where isplanned = 1 and istransactiondone = 1 and serverUpdatedStatus = 'false'  and ppd.activitymasterid= pad .activitymasterid ) as pd " + "FROM pmcassignmentactivitydetails as pad "
                + "where isplanned = 1 and UPPER(location1) <> '' and  pad.isActive=1 and (tbv>0 OR pd>0) GROUP BY activitymasterid";

        return strQuery;
    }

    public String getRemarkValues() {
        String query = "";
        // Returns the DiscardRemarks type and value pairs.
        query = "SELECT itemType,itemValue FROM ConfigurableLookupMaster where itemKey='DiscardRemarks'";
        return query;
    }

    public String getFarmerNamesListQuery(int filterActive) {
        String query = "";
        // Lists farmers with TypeofFarmer 1; getPlanterNamesListQuery uses 8 with the same
        // columns.
        query = "select RespondentNo ," + "FarmerName ," + "FatherName ," + "VillageName,Latitude,Longitude  from FarmerMaster where TypeofFarmer = 1";
        return query;
    }
    public String getPlanterNamesListQuery(int filterActive) {
        String query = "";
        // Same columns as getFarmerNamesListQuery for TypeofFarmer 8.
        query = "select RespondentNo ," + "FarmerName ," + "FatherName ," + "VillageName,Latitude,Longitude  from FarmerMaster where TypeofFarmer = 8";
        return query;
    }

    //--------FilterQuery-------
    public String getFarmernamesListFilterQuery() {
        String query = "";
        // Ends with "where ", so the caller has to append a condition before running it.
        query = "select RespondentNo ," + "FarmerName ," + "FatherName ," + "VillageName  from FarmerMaster where ";
        return query;
    }
    public String getRetailerNamesListQuery(int filterActive) {
        String query = "";
        // Lists dealers with CustomerTypeID 2; getMarketNamesListQuery uses 3.
        query = "select ContactId,ContactName,RetailerShopName,MarketName,Latitude,Longitude from DealerMaster where CustomerTypeID = 2";
        return query;
    }

    public String getMarketNamesListQuery(int filterActive) {
        String query = "";
        // Same columns as getRetailerNamesListQuery for CustomerTypeID 3.
        query = "select ContactId,ContactName,RetailerShopName,MarketName,Latitude,Longitude from DealerMaster where CustomerTypeID = 3";
        return query;
    }

    public String getVillageNamesListQuery(int filterActive) {
        String query = "";
        // Appends " -" and the mandal name to each village name; only active villages in any
        // casing of 'true'.
        query = "SELECT villageId,villageName ||' -'||MandalName as villageName,VillageShortCode,VillageMaster.ETLCode FROM VillageMaster join MandalMaster on VillageMaster.mandalID=MandalMaster.mandalID where VillageMaster.IsActive='true' Collate NoCase";
        return query;
    }



    public String getSelfAssignmentMessage() {
        String query = "";
        // Returns the display text for the self-assignment tile.
        query = "SELECT ItemDescription FROM ConfigurablelookupMaster where ItemKey ='TileSelfAssignment' and ItemType ='DisplayText'";
        return query;
    }

    public String getFilterData() {
        String query = "";
        // Reads every FilterData row written by insertFilterData.
        query = "select * from FilterData";
        return query;
    }
    public String getTerritoryNamesListQuery(int filterActive) {
        String query = "";
        // isActive may hold 1 or 'True'; both are accepted.
        query = "SELECT territoryId,territoryName,regionId,CRMTerritoryCode FROM TerritoryMaster where (isActive=1 OR isActive = 'True')";

        return query;
    }

    //------- pending activities ---------//----------------------//
    public String getPendingActivities() {
        String query = "";
        // Counts distinct planned, active assignments in state 0.
        query = "select  COUNT(distinct activityassignmentid) FROM  pmcAssignmentActivityDetails where isplanned = 1 and isTransactionDone in(0) and isActive=1";
        return query;
    }

    public String getDraftSelfActivities() {
        String query = "";
        // Counts distinct unplanned transactions in draft state 2 with a nonzero TransId.
        query = "select  COUNT(distinct Transid) FROM  pmcAssignmentActivityDetails where isplanned = 0 and isTransactionDone in(2) and isActive=1 and TransId !=0";
        return query;
    }


    public String latlongsForTodoFilter() {
        String strQuery = "";
        // Starts with a comma so it can follow a column list directly. It refers to the asm alias,
        // so it works only in queries that join ActivitySegmentMaster as asm. Latitude and
        // longitude each come from the farmer, dealer or village row that RefrenceTableName names,
        // or 'n/a' otherwise.
        strQuery = ",CASE" + " WHEN (asm .RefrenceTableName = 'FarmerMaster')" + " THEN (SELECT latitude FROM FarmerMaster WHERE FARMERID = ActivitySegmentValue)"

                + " WHEN (asm .RefrenceTableName = 'DealerMaster')" + " THEN (SELECT latitude  FROM DealerMaster WHERE ContactId = ActivitySegmentValue )"

                + " WHEN  (asm .RefrenceTableName='VillageMaster') THEN (SELECT latitude  FROM VillageMaster INNER JOIN MandalMaster ON VillageMaster.MandalID ="
                + " MandalMaster.MandalId WHERE VillageID=ActivitySegmentValue )"

                + " ELSE 'n/a' END AS 'latitude',"
                + "CASE WHEN (asm .RefrenceTableName = 'FarmerMaster')"
                + " THEN (SELECT longitude FROM FarmerMaster WHERE FARMERID = ActivitySegmentValue)"

                + " WHEN (asm .RefrenceTableName = 'DealerMaster')"
                + " THEN (SELECT longitude FROM DealerMaster WHERE ContactId = ActivitySegmentValue )"

                + " WHEN  (asm .RefrenceTableName='VillageMaster') THEN (SELECT longitude FROM VillageMaster INNER JOIN MandalMaster ON VillageMaster.MandalID ="
                + " MandalMaster.MandalId WHERE VillageID=ActivitySegmentValue )"

                + " ELSE 'n/a' END AS 'longitude '";

        return strQuery;

    }

    public String getSegmentDataComplaints() {
        String query = "";
        // Lists active segments 1, 2 and 3.
        query = "select distinct ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where isActive=1 and ActivitySegmentId IN (1,2,3)";
        return query;
    }
    public String getSegmentDataOrders() {
        String query = "";
        // Lists active segments 2 and 3.
        query = "select distinct ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where isActive=1 and ActivitySegmentId IN (2,3)";
        return query;
    }

    public String getSegmentDataByTypeId(int activityMasterId) {
        String query = "";
        // Ends with "where ", so the caller has to append the condition.
        query = "select ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where ";
        return query;
    }

//----------------- updating value of IsActive column from 1 to 0 in the configurablelookup table after getting profile image details ------------

    public String getProfilePicStatus() {
        String query = "";
        // Returns a row only when the ProfileImage item has isActive 'false'.
        query = "select itemKey from ConfigurableLookup where isActive='false' and itemKey='ProfileImage'";
        return query;
    }

    public String getUpdateProfileImageDetails() {
        String query = "";
        // Stores the text '0' in isActive for the ProfileImage item.
        query = "Update ConfigurableLookup set isActive='0'  where itemKey ='ProfileImage'";
        return query;
    }

    public String getUpdateTestFarmerActDetails() {
        String query = "";
        // Flips every finished, unsent assignment activity row to sent.
        query = "Update pmcAssignmentActivityDetails set serverupdatedstatus='true' where serverupdatedstatus='false' and isTransactionDone = '1'";
        return query;
    }

    public String updateLoginTimeClear() {
        String query;
        // Stores an empty login time, which getLoginTimeStatus then never matches.
        query = "update ConfigurableLookup set itemValue = '' where itemKey = 'loginTime'";
        return query;
    }


    public String getPasswordQuery() {
        String query = "";
        // Reads the password of the first user row, aliased as name.
        query = "SELECT password as name FROM pmcUserDetails limit 1";
        return query;
    }

    public String getMobileQuery() {
        String query = "";
        // Reads the mobile number of the first user row, aliased as name.
        query = "SELECT mobile as name FROM pmcUserDetails limit 1";
        return query;
    }


    public String getlanguages() {
        String query = "";
        // Lists active languages in any casing of 'True'.
        query = "SELECT LanguageId,DisplayedLanguageName FROM icfLanguage where IsActive='True' COLLATE NOCASE";
        return query;
    }


    public String gettingFunctionNames() {
        String query = "";
        // Lists distinct functions mapped to user roles, in OrderByPriority order.
        query = "SELECT  distinct FxFunctionsMaster.FunctionId,FunctionName,PdaFunction,NavigateUrl FROM FxFunctionsMaster inner join pmcUserRolemapping on FxFunctionsMaster.FunctionId= pmcUserRolemapping.FunctionId order by OrderByPriority ASC ";
        return query;
    }

    public String getNotificationStatus() {
        String query = "";
        // Reads NotificationStatus from every user row.
        query = "select NotificationStatus from pmcUserDetails ";
        return query;
    }


    public String iLoggerEnabledStatus() {
        String query = "";
        // Returns the iLoggerStatus value.
        query = "SELECT itemValue FROM ConfigurableLookupMaster where itemKey ='iLoggerStatus' and itemType='iLogger'";
        return query;
    }

    public String getFarmerMasterDetailsCountQry() {
        String query;
        // Counts unsent FarmerMaster rows.
        query = "SELECT COUNT(0) FROM FarmerMaster WHERE serverupdatedstatus='false'";
        return query;
    }

    public String getFarmerListDetailsCountQry() {
        String query;
        // Counts every unsent pmcFarmerDetails row, visited or not, while
        // getFarmerListDetailsByOffsetQry reads only visited ones.
        query = "SELECT COUNT(0) FROM pmcFarmerDetails WHERE serverUpdatedStatus='false'";
        return query;
    }

    public String getFarmerListDetailsByOffsetQry() {
        String qry = "";
        // Reads at most 1000 visited, unsent farmers in the column order of
        // selectFarmerListDetails.
        qry = "select farmerId,mobile,landline,coNumber,acreagesOwned,leasedIn,leasedOut,cultivated,visitDescription,createdBy,createddate,updatedBy,updatedDate,pdaId,retailerId,totalLandHolding, latitude, longitude,landMark,isActive,Field1 FROM  pmcFarmerDetails where serverUpdatedStatus='false' and isVisited='true' LIMIT 1000";
        return qry;
    }

    public String getFarmerMasterDataQry() {
        String qry = "";
        // Reads all unsent FarmerMaster rows; the column order matches
        // getFarmerMasterDataByOffsetQry, so one reader serves both.
        qry = "select FarmerID ," + "RespondentNo ," + "UniqueId, " + "FarmerName ," + "CONumber ," + "SWDName ," + "PINCODE ," + "LandMark ," + "Email ," + "Education ," + "AnnualHouseholdIncome," + "FamilyMembersCount," + "StateID ," + "StateName ," + "DistrictID ," + "DistrictName ," + "Surname," + "FarmerSegmentation ," + "ZoneID  ,"
                + "RegionID," +  "TerritoryId, " + "AgeGroupId ," + "Gender," + "Landline ," + "Mobile ," + "MandalID ," + "MandalName ," + "LeasedInAcreages," + "LeasedOutAcreages," + "TotalAcreage," + "TotalCultivated," + "FarmersInfluencedCount ,"
                + "BrandedCPusage," + "Segment," + "TotalAcreageInfluencedByFarmer," + "PreferredRetailerID," + "LastVisistedDate," + "ServerStatus," + "IsActive," + "CreatedBy ," + "CreatedDate ," + "UpdatedBy ,"
                + "UpdatedDate," + "VillageName ," + "VisitDescription ," + "TotalLandHolding ," + "Latitude ," + "Longitude ," + "TerritoryName ," + "Address1 ," + "Address2 ,"
                + "Field1 ," + "Field2," + "Field3 ," + "Field4 ," + "FatherName ," + "PP ," + "ProgressiveScore ," + "LeasedInLandAreaInLocalUnits ," + "LeasedOutLandAreaInLocalUnits ,"
                + "OwnedLandCultivatedInLocalUnits ," + "LandMeasureUnitLeasedInLand ," + "LandMeasureUnitLeasedOutLand ," + "LandMeasureUnitOwnedLandCultivated ," + "TotalLandCultivatedInLocalUnits ,"
                + "MarketId ," + "SocialStatus ," + "Irrigatedland ," + "Rainfedland ," + "PreferredRetailerID2 ," + "isNew  ," + "isCompleted ," + "pdaid,Status,FarmerTypeId,TypeofFarmer,VillageId,serverupdatedstatus,age"
                + " FROM farmermaster WHERE serverupdatedstatus = 'false'";
        return qry;
    }
    public String getFarmerMasterDataByOffsetQry() {
        String qry = "";
        // The same columns as getFarmerMasterDataQry, limited to 1000 rows.
        qry = "select FarmerID ," + "RespondentNo ," + "UniqueId, " + "FarmerName ," + "CONumber ," + "SWDName ," + "PINCODE ," + "LandMark ," + "Email ," + "Education ," + "AnnualHouseholdIncome," + "FamilyMembersCount," + "StateID ," + "StateName ," + "DistrictID ," + "DistrictName ," + "Surname," + "FarmerSegmentation ," + "ZoneID  ,"
                + "RegionID," +  "TerritoryId, " + "AgeGroupId ," + "Gender," + "Landline ," + "Mobile ," + "MandalID ," + "MandalName ," + "LeasedInAcreages," + "LeasedOutAcreages," + "TotalAcreage," + "TotalCultivated," + "FarmersInfluencedCount ,"
                + "BrandedCPusage," + "Segment," + "TotalAcreageInfluencedByFarmer," + "PreferredRetailerID," + "LastVisistedDate," + "ServerStatus," + "IsActive," + "CreatedBy ," + "CreatedDate ," + "UpdatedBy ,"
                + "UpdatedDate," + "VillageName ," + "VisitDescription ," + "TotalLandHolding ," + "Latitude ," + "Longitude ," + "TerritoryName ," + "Address1 ," + "Address2 ,"
                + "Field1 ," + "Field2," + "Field3 ," + "Field4 ," + "FatherName ," + "PP ," + "ProgressiveScore ," + "LeasedInLandAreaInLocalUnits ," + "LeasedOutLandAreaInLocalUnits ,"
                + "OwnedLandCultivatedInLocalUnits ," + "LandMeasureUnitLeasedInLand ," + "LandMeasureUnitLeasedOutLand ," + "LandMeasureUnitOwnedLandCultivated ," + "TotalLandCultivatedInLocalUnits ,"
                + "MarketId ," + "SocialStatus ," + "Irrigatedland ," + "Rainfedland ," + "PreferredRetailerID2 ," + "isNew  ," + "isCompleted ," + "pdaid,Status,FarmerTypeId,TypeofFarmer,VillageId,serverupdatedstatus,age"
                + " FROM farmermaster WHERE serverupdatedstatus = 'false'   LIMIT 1000";
        return qry;
    }

    public String getFarmerActivityDetailsByOffsetQry() {
        String qry = "";
        // Reads at most 1000 unsent activity rows of visited farmers.
        qry = "SELECT pfad.detailsID,pfad.farmerId,pfad.activityId,pfad.attributeId,pfad.attributeValue,pfad.createdBy,pfad.createddate,pfad.updatedBy,pfad.updatedDate,pfad.isPlanned,pfad.assignmentID,pfad.pdaId,pfad.isDone,pfad.notdoneRemark FROM pmcFarmerActivityDetails AS pfad " + " inner join pmcfarmerDetails on pfad.farmerId = pmcfarmerDetails.farmerid WHERE pmcfarmerDetails.isVisited ='true' AND pfad.serverUpdatedStatus='false' " + " LIMIT 1000";
        return qry;

    }

    public String getFarmerCropMappingCountQry() {
        // Counts unsent crop rows without the FarmerMaster join.
        String qry = "SELECT COUNT(0) FROM FarmerCropDetails WHERE serverUpdatedStatus='false'";
        return qry;
    }

    public String getFarmerCropMappingByOffsetQry() {
        // Reads at most 1000 unsent crop rows, without the status column.
        String qry = ("SELECT pfcm.DetailsID,pfcm." +
                " FarmerID,pfcm.CropID " +
                ",pfcm.Acreages,pfcm.CreatedBy,pfcm.CreatedDate,pfcm.UpdatedBy,pfcm.UpdatedDate,pfcm.pdaid,pfcm.dos"
                + ",pfcm.productId,pfcm.IsMainCrop,pfcm.Spraypattern,pfcm.LandType,pfcm.RespondentNo"
                + "  from FarmerCropDetails as pfcm where pfcm.serverUpdatedStatus='false' LIMIT 1000");
        return qry;
    }



    //--------------------------------------Dealer data Sync--------------------------------------------------------------------------------------

    public String getDealerMasterDataQry() {
        String query = "";
        // Reads all unsent dealers in the column order shared with getDealerMasterDataByOffsetQry.
        query = "select ContactId ,CustomerId ,RetailerCode ,ContactCode ,CustomerTypeID ,RetailerShopName ,ShopLicenceNo ,MarketName ,ContactName ,ProprietorName ,SurName ,MobileNumber ,AlternateContact ,BusinessPhone ,pType ,Longitude ,Latitude , isNew ,CompanyId ,PDAId , ZoneId , RegionId , TerritoryId , StateId , DistrictId , MandalId ,VillageId ,ZoneName ,RegionName ,TerritoryName ,StateName ,DistrictName ,MandalName ,VillageName ,VATNo ,PANNo , BankId ,BankLocation ,BankAddress ,AccountNumber ,MICRNumber ,KYCNumber,IFSCCode ,AnnualTotalTOValue , CompanyTotalTOValue , SeedsTOValue , PesticideTOValue ,FertilizerTOValue ,CashPercent ,CropWiseRetail ,IsOwnedShop , DateofBirth ,NewMarket ,Distributor1Id ,Distributor2Id ,Distributor3Id ,Distributor4Id ,CustomerType ,ContactsCopyLineId ,Email ,FAX ,Address ,Address1 ,Landmark ,Place ,PINCode ,Remarks , IsSMSPinRecieved, URId ,PINNumber , IsActive,  ServerUpdatedStatus ,  ServiceStatus ,  SyncStatus ,  RetailerStatus ,  SourceCreatedby , TransactionDate ,  CreatedBy , CreatedDate ,  UpdatedBy , UpdatedDate ,Column1 ,Column2 ,Column3 ,Column4 ,Column5 ,Column6 ,Column7,Column8 ,Column9 ,Column10,Column11 ,Column12 ,Column13 ,Column14 ,Column15 , StatusReason,Column16,Column17,Column18,Column19,Column39,Column40,Column41,Gender from DealerMaster where ServerUpdatedStatus='false'";
        return query;
    }

    public String getDealerMasterDetailsCountQry() {
        String query = "";
        // Counts unsent dealers.
        query = "SELECT COUNT(0) FROM DealerMaster  WHERE serverupdatedstatus='false'";
        return query;
    }


    //--------------------------------------Fo  data Sync--------------------------------------------------------------------------------------

    public String getLastLatLogTime() {
    String query = null;
    // Returns the CreatedDate of the row with the largest DetailsId; an empty table gives no row.
    query = "SELECT CreatedDate FROM FoTrackerDetails where DetailsId = (select max(DetailsId) from FoTrackerDetails)";
    return query;
}

    public String getLastData() {
    String query = null;
    // Returns every column of the same newest row.
    query = "SELECT * FROM FoTrackerDetails ORDER BY DetailsId DESC LIMIT 1";
    return query;
}


    public String getTrackId() {
        String query = null;
        // Returns the largest TrackId, or NULL when the header table is empty.
        query = "SELECT Max(TrackId) FROM FoTrackerHeader";
        return query;
    }

    public String getFoDetailsQry() {
        String query;
        // Reads detail rows with SyncStatus 0, including StartDate.
        query = "select DetailsId,TrackId,Latitude,Longitude,PdaId,SyncStatus,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,StartDate FROM "
                + "FoTrackerDetails WHERE SyncStatus=0 ";
        return query;
    }

    public String getFoHeaderCountQry() {
        // Counts headers with SyncStatus 0.
        String qry = "SELECT COUNT(0) FROM FoTrackerHeader WHERE SyncStatus =0";
        return qry;
    }

    public String getFoDetailsCountQry() {
        // Counts detail rows with SyncStatus 0.
        String qry = "SELECT COUNT(0) FROM FoTrackerDetails WHERE SyncStatus =0";
        return qry;
    }

    public String getFoTrackerDetailsByOffsetQry() {
        // Reads at most 1000 detail rows whose IsProcessed is 'false'.
        String qry = "select DetailsId,TrackId,Latitude,Longitude,PdaId,SyncStatus,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate FROM "
                + "FoTrackerDetails WHERE IsProcessed='false' LIMIT 1000";
        return qry;
    }

    public String getFoTrackerHeaderQry() {
        String query = "";
        // Reads headers with SyncStatus 0, including distance, actual end date and reason.
        query = "select TrackId,UserId,PdaId,StartDate,EndDate,Remarks,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,"
                + "FoDistance,ActualEndDate,ReasonType FROM FoTrackerHeader WHERE SyncStatus=0 ";
        return query;
    }

    public String getFoTrackerHeaderByOffsetQry() {
        String query = "";
        // Reads at most 1000 headers whose IsProcessed is 'false'.
        query = "select TrackId,UserId,PdaId,StartDate,EndDate,Remarks,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate FROM "
                + "FoTrackerHeader WHERE IsProcessed='false' LIMIT 1000";
        return query;
    }



    public String getTotalFarmersToSend() {
    String query = "";
    // Counts farmers with Status '1'.
    query = "select count(0) from FarmerMaster where   Status=='1'";
    return query;
}
    public String getTotalDealers() {
    String query = "";
    // Counts dealers with StatusReason '1'.
    query = "select count(0) from DealerMaster where StatusReason='1'";
    return query;
}
    public String getTotalDraftFarmersToSend() {
    String query = "";
    // Counts farmers with Status '0' of every type.
    query = "select count(0) from FarmerMaster where   Status=='0'";
    return query;
}
    public String getTotalDraftDealers() {
    String query = "";
    // Counts dealers with StatusReason '0'.
    query = "select count(0) from DealerMaster where StatusReason='0'";
    return query;
}
    public String getTotalFarmerCropDetails() {
    String query = "";
    // Counts crop rows of active farmers whose Status is 1 or 2.
    query = "select count(0) from FarmerCropDetails fcd Inner Join FarmerMaster fm on fm.RespondentNo = fcd.RespondentNo"
            + " and fm.Status IN (1,2) where fm.isActive = 'True'";
    return query;
}
    public String getTotalDealerCropDetails() {
    String query = "";
    // Counts crop mappings of dealers whose StatusReason is 1 or 2.
    query = "select count(0) from DealerCropMapping dcm Inner Join DealerMaster dm on dm.ContactId = dcm.ContactId" +
            " and dm.StatusReason IN (1,2)";
    return query;
}
    public String getTotalDealerCompanyDetails() {
    String query = "";
    // Counts company mappings of dealers whose StatusReason is 1 or 2.
    query = "select count(0) from DealerCompanyMapping dcm Inner Join DealerMaster dm on dm.ContactId = dcm.ContactId" +
            " and dm.StatusReason IN (1,2)";
    return query;
}

    public String getPlannedPendingActivities() {
        String query = "";
        // Counts distinct planned, active assignments in state 0 or 2.
        query = "select  COUNT(distinct activityassignmentid) FROM  pmcAssignmentActivityDetails where isplanned = 1 and isTransactionDone in(0,2) and isActive=1";
        return query;
    }

    public String getMBAAssignmentsData() {
        String query ="";
        // Lists assignmentID values of farmers with ismba 1, one per activity row.
        query = "select assignmentID from pmcFarmerActivityDetails inner join pmcFarmerDetails on pmcFarmerDetails.farmerId=pmcFarmerActivityDetails.farmerId where pmcFarmerDetails.ismba=1";
        return query;
    }

    public String getDraftActivities() {
        String query = "";
        // Counts distinct planned, active assignments in draft state 2.
        query = "select  COUNT(distinct activityassignmentid) FROM  pmcAssignmentActivityDetails where isplanned = 1 and isTransactionDone in(2) and isActive=1";
        return query;
    }
    public String getSowingWindowEnable() {
        String query = "";
        // Returns the EnableSowingWindowFCM flag.
        query = "select Itemvalue from ConfigurablelookupMaster where ItemKey ='EnableSowingWindowFCM'";
        return query;
    }
    public String getIssecurity() {
        String query = "";
        // Returns the IsSecurityRequired flag.
        query = "select Itemvalue from ConfigurablelookupMaster where ItemKey ='IsSecurityRequired'";
        return query;
    }



    //########################################### ENd-PMC Queries ################################################//
}
