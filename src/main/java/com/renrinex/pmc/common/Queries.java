/*
 * Supplies the SQL text the app runs against its local SQLite database, as fixed strings held in
 * fields or as strings assembled from arguments; apart from the role checks in
 * getActivtiesListBySegment, getSegmentData and getFBFSegmentData, which read the database through
 * GetDataFromDB before choosing a query, nothing here executes SQL. getInstance lazily creates one
 * object and returns it on every later call, so the setters change the text that every later
 * caller receives. Many builders pass string values through escapeLiteral or literal, which double
 * single quotes; others place the caller's value into the text unchanged, and several take whole
 * SQL fragments such as conditions, column lists, id lists or table names that must already be
 * valid SQL. Much of the text serves one sync cycle: selects and counts pick rows flagged
 * serverUpdatedStatus='false', ServerStatus='false' or SyncStatus=0, and matching update or delete
 * statements mark those rows as sent or remove them afterwards.
 */
package com.renrinex.pmc.common;

import com.renrinex.pmc.utils.UtilDeclarations;
import android.util.Log;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fotracker.model.FilterData;
import android.content.Context;

/**
 * Holds the SQL query strings used by the application: user details, crop, brand, territory,
 * farmer, dealer and village data, along with the related delete, update, count and select
 * statements.
 */
public class Queries extends com.renrinex.pmc.fotracker.database.Queries {
    /**
     * The shared object handed out by getInstance. It stays null until the first call, and every
     * field below lives on it, so a setter called from any screen changes the query text that all
     * later callers get.
     */
    private static Queries instance;

    /**
     * coalesce returns the first non-null of firstName, middleName and lastName; it does not join
     * them. For example, a null firstName with middleName "M" yields "M". limit 1 takes a single
     * row when the table holds more than one.
     */
    private String userName="SELECT coalesce(firstName, middleName,lastName) as name FROM pmcUserDetails limit 1";
    /**
     * Reads pdaID from one row of pmcUserDetails; limit 1 keeps the result to a single value even
     * if more than one user row exists.
     */
    private String pdaId="SELECT pdaID FROM pmcUserDetails limit 1";
    /**
     * Returns the userName column, not an id column, from one pmcUserDetails row.
     */
    private String employeeID="SELECT userName FROM pmcUserDetails limit 1";
    /**
     * Reads the mobile column from one pmcUserDetails row; getMobileQuery reads the same column
     * under the alias name.
     */
    private String userMobileNumber="SELECT mobile from pmcUserDetails limit 1";
    /**
     * COLLATE NOCASE binds to the literal 'true', so the comparison ignores case and IsActive
     * stored as 'true', 'True' or 'TRUE' all match. Rows come back as (cropId, cropName) sorted by
     * name; gettingDropdownValues(1) builds the same text.
     */
    private String cropNames ="SELECT cropId,cropName FROM CropMaster where IsActive='true' COLLATE NOCASE order by cropName";

    /**
     * Active brands as (BrandId, BrandName), matched on IsActive without regard to case.
     * hybridNames holds exactly the same statement, and gettingDropdownValues(2) builds it too.
     */
    private String brandNames="select BrandId,BrandName from BrandMaster where IsActive='true' COLLATE NOCASE order by BrandName";

    /**
     * Removes crop rows whose FarmerID is not among farmers whose TerritoryId still exists in
     * TerritoryMaster. Because the subquery joins FarmerMaster to TerritoryMaster itself, it
     * removes the same rows whether it runs before or after farmerQry.
     */
    private String cropQry="delete from FarmerCropDetails where FarmerID NOT in (select FarmerID from FarmerMaster JOIN TerritoryMaster on FarmerMaster.TerritoryId=TerritoryMaster.territoryID)";
    /**
     * Same territory rule as cropQry, applied to FarmerLandDetails.
     */
    private String landQry="delete from FarmerLandDetails where FarmerID NOT in (select FarmerID from FarmerMaster JOIN TerritoryMaster on FarmerMaster.TerritoryId=TerritoryMaster.territoryID)";
    /**
     * Deletes farmers whose TerritoryId is absent from TerritoryMaster. In SQL a NULL TerritoryId
     * makes NOT IN unknown rather than true whenever TerritoryMaster has rows, so such farmers
     * stay.
     */
    private String farmerQry="delete from FarmerMaster where TerritoryId Not in (select territoryID from TerritoryMaster)";
    /**
     * Same territory rule for dealers, limited to CustomerTypeID 2; ContactId '0' and '1' are
     * always kept by the extra NOT IN.
     */
    private String dealerQry="delete from DealerMaster where TerritoryId Not in (select territoryID from TerritoryMaster) and ContactId Not in ('0','1') and CustomerTypeID = 2 ";
    /**
     * Territory-scoped farmer list cleaned by the same rule as farmerQry.
     */
    private String territoryFarmerQry="delete from PMCTerritoryFarmerMaster where TerritoryId Not in (select territoryID from TerritoryMaster)";
    /**
     * Territory-scoped dealer list cleaned by the same rule as farmerQry.
     */
    private String territoryDealerQry="delete from PMCTerritoryDealerMaster where TerritoryId Not in (select territoryID from TerritoryMaster)";
    /**
     * Clears every row of pmcUserRolemapping; deleteUserRoleMapping holds the same statement.
     */
    private String deleteUserRolemapping="delete from pmcUserRolemapping";
    /**
     * Empties PricesDisplay, the table getAllPricesData reads.
     */
    private String deletePricesData="delete from PricesDisplay";

    /**
     * The filter column is spelled IsActvie, and the value must equal '1'.
     * gettingDropdownValues(6) builds the same text, and setCompanyNames replaces this field on
     * the shared object.
     */
    private String companyNames = "SELECT CompanyId,CompanyName FROM CompanyMaster where IsActvie='1' order by CompanyName";

    /**
     * Active seasons sorted by name, matched on IsActive without regard to case; gettingSeason
     * returns an equivalent list.
     */
    private String seasonNames = "SELECT seasonId,seasonName FROM SeasonMaster where IsActive='true' COLLATE NOCASE  order by seasonName";
    /**
     * The third column builds "SHOP(contact)(mobile)", with each NULL part replaced by an empty
     * string; UPPER wraps only the shop-name part. For example, shop "abc", contact NULL and
     * mobile "9" give "ABC()(9)". The raw mobileNumber comes back again as the fourth column.
     */
    private String pmcRetailers="SELECT contactId, retailerCode, UPPER(case when retailerShopName is null then '' else retailerShopName end)||'('||case when contactName is null then '' else contactName end||')'||'('||case when MobileNumber is null then '' else MobileNumber end ||')', mobileNumber FROM pmcRetailers ORDER BY retailerShopName";
    /**
     * One row per upper-cased (location1, location2) pair. tbv counts distinct assignments at that
     * pair that are planned, active, linked to an active activity master and in state 0 or 2; pd
     * counts planned assignments in state 1 that are still unsent; vc is always 0. SQLite lets the
     * WHERE refer to the tbv and pd aliases, so a pair with tbv 2 and pd 1 is kept and one with
     * both 0 is dropped. Rows with an empty location1 are skipped.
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
     * Same shape and counters as getAllVillagesData, but counted from
     * pmcFBFassignmentactivitydetails.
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
     * Same shape as getAllVillagesData, but counted from the survey assignment table and joined to
     * SurveyActivityMaster for the active check.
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

     /**
      * One row per (activity, village) holding the number of distinct farmers with activity
      * details. For example, two farmers with rows for activity A in village V give (V, A, 2),
      * however many rows each farmer has.
      */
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

    /**
     * Clears all user rows in pmcUserDetails.
     */
    private String deleteUserDetails = "delete from pmcUserDetails";
    /**
     * The same statement as deleteUserRolemapping.
     */
    private String deleteUserRoleMapping = "delete from pmcUserRolemapping";
    /**
     * Clears TerritoryMaster. After this, cropQry, farmerQry and the other territory cleanups
     * would treat every farmer and dealer row as orphaned.
     */
    private String deleteTerritoryMaster = "delete from TerritoryMaster";
    /**
     * The outer query counts one row per village that has at least one farmer, because of the
     * inner join and the GROUP BY villageId. The tbv, vc and pd subqueries are computed per
     * village but do not change that count.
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

    /**
     * Reads password from every pmcUserDetails row, with no limit; getPasswordQuery returns a
     * single row instead.
     */
    private String getPasswordFromUserDetails = "select password from pmcUserDetails";
    /**
     * Pairs with getUpdatePasword, which sets IsPasswordChanged to 1.
     */
    private String getIsPasswordChanged ="select IsPasswordChanged from pmcUserDetails";
    /**
     * Count of user rows.
     */
    private String getUSerDetailsCount = "Select count(0) from pmcUserDetails";
    /**
     * Deletes unsent crop mappings only for farmers that are both unsent and visited. It must run
     * before deleteFarmerDetails: once those farmer rows are gone, the subquery finds no farmers
     * and these mappings would stay.
     */
    private String deleteFarmerCropMapping = "delete from pmcFarmerCropMapping where serverupdatedstatus='false' and farmerid in(select farmerid from pmcFarmerDetails where serverupdatedstatus='false' and isVisited='true')";
    /**
     * Removes completed (isTransactionDone '1') activity rows that are still unsent.
     */
    private String deleteFarmerActDetails = "delete from pmcAssignmentActivityDetails where serverupdatedstatus='false' and isTransactionDone = '1'";
    /**
     * Deletes only the unsent rows; note that this table's flag column is serverupdatestatus.
     */
    private String deletelog4net ="delete from log4net where serverupdatestatus='false'";
    /**
     * Deletes only the SyncErrorLog rows still flagged unsent.
     */
    private String deleteSyncErrorLog ="delete from SyncErrorLog where ServerUpdatedStatus='false'";

    /**
     * Marks every currently unsent farmer row as sent. There is no id filter, unlike
     * UpdateDetailsbyID, so rows written between the upload select and this update are marked as
     * well.
     */
    private String updateFarmerMaster ="update FarmerMaster  set  serverupdatedstatus='true' where serverupdatedstatus='false'";
    /**
     * Marks every currently unsent DealerMaster row as sent, with no id filter.
     */
    private String updateDealerrMaster = "update DealerMaster  set  serverupdatedstatus='true' where serverupdatedstatus='false'";
    /**
     * Marks every currently unsent FarmerCropDetails row as sent.
     */
    private String updatefarmerCropmapping = "update FarmerCropDetails  set  serverUpdatedStatus='true' where serverUpdatedStatus='false'";
    /**
     * Marks every currently unsent DealerCompanyMapping row as sent.
     */
    private String updateDealerCompany = "update DealerCompanyMapping  set  serverupdatedstatus='true' where serverupdatedstatus='false'";
    /**
     * Marks every currently unsent DealerCropMapping row as sent.
     */
    private String updateDealerCrop = "update DealerCropMapping  set  ServerUpdatedStatus='true' where ServerUpdatedStatus='false'";

    /**
     * Reads the Tabs value of the active DealerCropORCompany configuration row.
     */
    private String dealerDetailsSecondTab= "select tabs from fxCustomerRegistrationConfiguration where TableName='DealerCropORCompany'and isActive=1";
    /**
     * Reads the isActive flag of the EnableCropHybrids farmer configuration row.
     */
    private String enableCropHybrids ="select isActive from fxCustomerRegistrationConfiguration where TableName='FarmerCropDetails' and Module='Farmer' and Tabs='EnableCropHybrids'";
    /**
     * Reads the isActive flag of the EnableCropSeasons farmer configuration row.
     */
    private String enableCropSeasons ="select isActive from fxCustomerRegistrationConfiguration where TableName='FarmerCropDetails' and Module='Farmer' and Tabs='EnableCropSeasons'";
    /**
     * All unsent resignation rows; getResignationDetailsCount counts the same set.
     */
    private String SelectResignationDetailsSync = "select * from ResignedUsers where ServerUpdatedStatus='false'";
    /**
     * All resignation rows, sent or not.
     */
    private String SelectResignationDetails ="select * from ResignedUsers ";

    /**
     * Same filter as deletelog4net and selectLog4NetData, so the count equals the number of rows
     * those statements touch.
     */
    private String getcountoflog4net = "select count(0) from log4net where serverupdatestatus='false'";
    /**
     * Same filter as selectSyncErrorLogData and deleteSyncErrorLog.
     */
    private String getcountofSyncErrorLog = "select count(0) from SyncErrorLog where ServerUpdatedStatus='false'";

    /**
     * Counts exactly the rows selectFarmerActDetails returns: activity rows that are unsent and
     * belong to visited farmers.
     */
    private String getCountofFarmerActivityDetails = "SELECT count(0) FROM pmcFarmerActivityDetails AS pfad  " +
            "inner join pmcfarmerDetails on pfad.farmerId = pmcfarmerDetails.farmerid where pmcfarmerDetails.isVisited ='true' AND pfad.serverUpdatedStatus='false'";

    /**
     * Counts exactly the rows selectFarmerListDetails returns.
     */
    private String getCountofPMCFarmerDetails = "Select count(0) from  pmcFarmerDetails where serverUpdatedStatus='false' and isVisited='true'";
    /**
     * Tests ServerStatus='0', the same value getUpdateImageActDetails writes back when an image
     * has to be sent again.
     */
    private String getCountofPMCImages= "select count(0) from ActivityImageDetails where ServerStatus='0'";
    /**
     * Unsent farmer rows; the same filter as selectFarmerRegistration.
     */
    public String getCountFarmerMaster = "select count(0) from FarmerMaster where serverUpdatedStatus='false'";
    /**
     * Counts only crop rows whose RespondentNo has a FarmerMaster row, whereas
     * selectFarmerCropMapping reads FarmerCropDetails without that join.
     */
    public String getCountofPMCFarmerCropping = "SELECT count(0) from FarmerCropDetails as pfcm  " +
            "inner join FarmerMaster on pfcm.RespondentNo = FarmerMaster.RespondentNo where  pfcm.serverUpdatedStatus='false'";
    /**
     * Unsent dealer rows.
     */
    public String getCountofDealerMaster = "select count(0) from DealerMaster where serverUpdatedStatus='false'";
    /**
     * Counts unsent company mappings whose ContactId has a DealerMaster row.
     */
    public String getCountofDealerCompanies = "select count(0) from DealerCompanyMapping as dcm " +
            "inner join DealerMaster on dcm.ContactId = DealerMaster.ContactId " +
            "where dcm.serverUpdatedStatus='false'";

    /**
     * Counts rows, not assignments; getDiscardActivityCount holds the same text. See
     * getActivityCount1 and getActivityCount for distinct counts over the same filter.
     */
    public String getCountofActivityAssignments = "select count(0) from pmcAssignmentActivityDetails as ad "+
            " where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";
    /**
     * Counts unsent crop mappings whose ContactId has a DealerMaster row.
     */
    public String getCountofDealerCrops = "select count(0) from DealerCropMapping as dcm inner join DealerMaster on" +
            " dcm.ContactId = DealerMaster.ContactId where dcm.ServerUpdatedStatus='false'";

    /**
     * Same filter as selectAssignmentVisitDetails and deleteAssignmentVisitDetails.
     */
    public String getCountofAssignmentVisit = "select count(0) from pmcAssignmentVisit where serverUpdatedStatus='false'";
    /**
     * Unsent media rows with ContentTypeId '1'; getPictureIdCount and the image selects use the
     * same table.
     */
    public String getPictureCount = "select count(0) from ActivityImageDetails where ServerStatus='false' and ContentTypeId ='1'";
    /**
     * Unsent media rows with ContentTypeId '2'.
     */
    public String getVideosCount = "select count(0) from ActivityImageDetails where ServerStatus='false' and ContentTypeId ='2'";
    /**
     * Unsent farmer multi-attribute rows, the set getGetFarmerMultiAttributeDetails selects.
     */
    public String getFarmerAttributes = "select count(0) from FarmerMultiAttributeDetails where ServerUpdatedStatus='false'";
    /**
     * Unsent dealer multi-attribute rows, the set getGetDealerMultiAttributeDetails selects.
     */
    public String getDealerAttributes = "select count(0) from DealerMultiAttributeDetails where ServerUpdatedStatus='false'";
    /**
     * The tracker tables use SyncStatus = 0 for unsent rows instead of a 'false' text flag.
     */
    public String getFoTrackerHeaderCount = "select count(0) FROM FoTrackerHeader WHERE SyncStatus = 0";
    /**
     * Unsent tracker detail rows by SyncStatus.
     */
    public String getFoTrackerDetailsCount = "select count(0) FROM FoTrackerDetails WHERE SyncStatus=0";
    /**
     * Same filter as getUsageDetailsQry, which reads these rows 1000 at a time.
     */
    public String getUsageDetailsCount = "select count(0) FROM UsageDetails WHERE SyncStatus=0";
    /**
     * The flag may be stored either as the text 'false' or as 0, so both are accepted;
     * getLog4NetQry uses the same test.
     */
    public String getLog4TraceCount = "select count(0) FROM Log4Trace where (serverUpdateStatus = 'false' or serverUpdateStatus= 0)";
    /**
     * Same filter as SelectResignationDetailsSync.
     */
    public String getResignationDetailsCount = "SELECT count(0) FROM ResignedUsers where ServerUpdatedStatus='false'";

    /**
     * Identical to getCountofActivityAssignments.
     */
    public String getDiscardActivityCount = "select count(0) from pmcAssignmentActivityDetails as ad where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";

    /**
     * Total pmcFarmerDetails rows, sent or not.
     */
    private String getCountofPMCDataQuery = "Select count(0) from pmcFarmerDetails";

    /**
     * Counts distinct assignments. For unsent completed rows (A,1), (A,1), (A,2) and (B,3) as
     * (ActivityAssignmentId, transid), this gives 2, getActivityCount gives 3, and
     * getCountofActivityAssignments gives 4.
     */
    public String getActivityCount1 = "select count(distinct(ActivityAssignmentId)) from pmcAssignmentActivityDetails as ad "+
            " where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";
    /**
     * Counts distinct (ActivityAssignmentId, transid) pairs by wrapping a DISTINCT select, because
     * count(distinct ...) accepts only a single expression.
     */
    public String getActivityCount = "select count (*) from (select distinct ActivityAssignmentId,transid from pmcAssignmentActivityDetails as ad "+
            " where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1)  ";


    /**
     * Deletes the visited, unsent farmers. deleteFarmerCropMapping and
     * deleteFarmerLastvisitDetails select their rows through these farmers, so they must run
     * first.
     */
    private String deleteFarmerDetails  ="delete from pmcFarmerDetails where serverupdatedstatus='false' and isVisited='true'";

    /**
     * Activity rows for visited farmers that are still unsent; the inner join drops rows whose
     * farmer is not in pmcFarmerDetails.
     */
    private String selectFarmerActDetails = "SELECT pfad.detailsID,pfad.farmerId,pfad.activityId,pfad.attributeId," +
            "pfad.attributeValue,pfad.createdBy,pfad.createddate,pfad.updatedBy,pfad.updatedDate," +
            "pfad.isPlanned,pfad.assignmentID,pfad.pdaId,pfad.isDone,pfad.notdoneRemark FROM pmcFarmerActivityDetails AS pfad  inner join pmcfarmerDetails on pfad.farmerId = " +
            "pmcfarmerDetails.farmerid where pmcfarmerDetails.isVisited ='true' AND pfad.serverUpdatedStatus='false'";
    /**
     * Unsent image rows by ServerStatus=0. getImageDetails and getSelectImageActDetails both
     * return this field.
     */
    private String selectImageActDetails="SELECT pfad.ImageId,pfad.AssignmentId,pfad.ActivityId,pfad.AttributeId," +
            "pfad.SubJect,pfad.Comments,pfad.Remarks,pfad.PicturePath,pfad.CreatedBy,pfad.CreatedDate," +
            "pfad.UpdatedBy,pfad.UpdatedDate,pfad.pdaId,pfad.FarmerId,pfad.ServerStatus FROM ActivityImageDetails AS pfad  where pfad.ServerStatus=0";
    /**
     * All unsent crop rows with the full column list used for upload.
     */
    private String selectFarmerCropMapping ="SELECT pfcm.DetailsID,pfcm. FarmerID,pfcm.CropID ,pfcm.Acreages," +
            "pfcm.CreatedBy,pfcm.CreatedDate,pfcm.UpdatedBy,pfcm.UpdatedDate,pfcm.pdaid,pfcm.dos," +
            "pfcm.productId,pfcm.IsMainCrop,pfcm.Spraypattern,pfcm.LandType," +
            "pfcm.RespondentNo,pfcm.status,pfcm.SeasonID,pfcm.IrrigationType,pfcm.IsActive,pfcm.AcreageType,pfcm.AcreageValue  from " +
            "FarmerCropDetails as pfcm  where pfcm.serverUpdatedStatus='false'";
    /**
     * Visited, unsent farmers, the same filter as deleteFarmerDetails.
     */
    private String selectFarmerListDetails ="select farmerId,mobile,landline,coNumber,acreagesOwned,leasedIn,leasedOut,cultivated," +
            "visitDescription,createdBy,createddate,updatedBy,updatedDate,pdaId,retailerId,totalLandHolding, " +
            "latitude, longitude,landMark,isActive,Field1 from  pmcFarmerDetails where " +
            "serverUpdatedStatus='false' and isVisited='true'";
    /**
     * Unsent dealer crop mappings.
     */
    private String selectdealerCropMapping ="select dcm.MappingId,dcm.ContactId,dcm.CropId," +
            "dcm.CropName,dcm.CropSales,dcm.CreatedBy,dcm.CreatedDate,dcm.UpdatedBy,dcm.UpdatedDate,dcm.status " +
            "from DealerCropMapping dcm where dcm.serverupdatedstatus = 'false'";
    /**
     * Unsent land rows; setSelectFarmerLandDetails can replace this text on the shared object.
     */
    private String selectFarmerLandDetails = "select DetailsID ,FarmerID ,LandName,Acreages,Address," +
            "Latitude,Longitude,IsOnField,serverupdatedstatus,CreatedBy," +
            "CreatedDate,UpdatedBy,UpdatedDate,PdaID,RespondentNo,GPSTimeStamp " +
            "from FarmerLandDetails where serverupdatedstatus = 'false'";
    /**
     * Unsent leave rows from AttendanceDetails; getAttendanceCountQry adds this count to the
     * PMCAttendanceDetails count.
     */
    private String selectAttendanceDetails="select AttendanceID,Fromdate,ToDate,LeaveType,ReasonType,NoOfDays,Remarks,CreatedBy," +
            "CreatedDate,UpdatedBy,UpdatedDate,pdaid from AttendanceDetails where serverupdatedstatus='false'";
    /**
     * Every column of the unsent PMCAttendanceDetails rows.
     */
    private String selectPMCAttendanceDetails ="select * from PMCAttendanceDetails where serverupdatedstatus='false'";


    /**
     * Completed, unsent rows of the TST details table with the same columns as the PMCFBF select
     * below; DISTINCT drops fully identical rows.
     */
    private String selectPMCTSTAssignmentActivityDetails="select distinct  ad.detailsID, ad.ActivitySegmentId , ad.ActivityMasterId , " +
            "ad.attributeValue, ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , ad.updatedDate , "+
            "  ad.isPlanned , ad.pdaId , ad.notdoneRemark, ad.ActivitySegmentValue, " +
            "ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , ad.PairId , "+ " ad.isTransactionDone , ad.ActivityExecutionSegmentId , "+
            " ad.ActivityExecutionSegmentValue , "+
            " ad.ExecutionDate , "+ " ad.AttributeId , ad.AssignmentId , "+
            "ad.ChildLevelId , ad.territoryId  from  PMCTSTAssignmentActivityDetails as ad "+
            " where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";

    /**
     * Identical column list to the TST select, read from PMCFBFAssignmentActivityDetails.
     */
    private String selectPMCFBFAssignmentActivityDetails="select distinct  ad.detailsID, ad.ActivitySegmentId , ad.ActivityMasterId , " +
            "ad.attributeValue, ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , ad.updatedDate , "+
            "  ad.isPlanned , ad.pdaId , ad.notdoneRemark, ad.ActivitySegmentValue, " +
            "ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , ad.PairId , "+ " ad.isTransactionDone , ad.ActivityExecutionSegmentId , "+
            " ad.ActivityExecutionSegmentValue , "+
            " ad.ExecutionDate , "+ " ad.AttributeId , ad.AssignmentId , "+
            "ad.ChildLevelId , ad.territoryId  from  PMCFBFAssignmentActivityDetails as ad "+
            " where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";
    /**
     * The general select adds ActivityCode and isExpensesSubmited to the common column list. Rows
     * leave this set once UpdateDetailsbyID, getUpdateTestFarmerActDetails or a delete has handled
     * them.
     */
    private String selectAssignmentActivityDetails="select distinct  ad.detailsID, ad.ActivitySegmentId , ad.ActivityMasterId , " +
            "ad.attributeValue, ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , ad.updatedDate , "+
            "  ad.isPlanned , ad.pdaId , ad.notdoneRemark, ad.ActivitySegmentValue, " +
            "ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , ad.PairId , "+ " ad.isTransactionDone , ad.ActivityExecutionSegmentId , "+
            " ad.ActivityExecutionSegmentValue , "+
            " ad.ExecutionDate , "+ " ad.AttributeId , ad.AssignmentId , "+
            "ad.ChildLevelId , ad.territoryId,ad.ActivityCode,ad.isExpensesSubmited  from  pmcAssignmentActivityDetails as ad "+
            " where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";

    // ---- from Queries.2.java



    public static Queries getInstance() {


        // The first call constructs the object, which runs every field initializer once, including
        // the UtilDeclarations.getDeviceName() call baked into getGPSAvailable; later calls reuse
        // that object.
        if (instance == null) {

            instance = new Queries();

        }
        return instance;
    }

    /**
     * Returns the configuration column ids linked to one attribute and activity pair, limited to
     * active mappings.
     */
    public String getAudianceFarmerMappingID(String attributeId, String activityId) {

        return "select fxCustomerRegistrationConfigurationColumnID from FxCustomerAttibuteMappingMaster where AttributeID='" + attributeId + "' and ActivityID='" + activityId + "' and IsActive=1";

    }

    /**
     * Reads DBColumnName for one active configuration column id.
     */
    public String getFarmerTableColName(String columnId) {

        return "select DBColumnName from fxCustomerRegistrationConfiguration  where ColumnId='" + columnId + "' and IsActive=1";

    }

    /**
     * The first step of a state, district, taluka, village drill-down; each id is placed inside
     * quotes and SQLite compares it by the column's type affinity.
     */
    public String getDistrictlist(int stateId) {
        return "select districtid,districtname from districts where stateid='" + stateId + "' order by districtname";
    }

    /**
     * Second step: the talukas of a district, sorted by name.
     */
    public String getTalukasList(int districtId) {
        return "select TalukaId,TalukaName from Taluka where DistrictId='" + districtId + "' order by TalukaName";

    }

    /**
     * Last step: the villages of a taluka, sorted by name.
     */
    public String getVillagesList(int talukaId) {

        return "select VillageId,VillageName from Villages where TalukaId='" + talukaId + "' order by VillageName";

    }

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

    /**
     * Returns the states field declared below it; Java runs field initializers during construction
     * whatever their position in the text, so the value is already set here.
     */
    public String getStates() {
        return states;
    }

    private String states = "select stateid,statename from pmcStates order by statename";


    /**
     * The three ids are inserted unquoted. Only unsent images (ServerStatus=0) for that
     * assignment, activity and attribute are listed, with reference and event columns that
     * selectImageActDetails lacks.
     */
    public String getImageDetailQuery(int assignmentId, int activityId, int attributeId) {

        return "SELECT pfad.ImageId,pfad.AssignmentId,pfad.ActivityId,pfad.AttributeId,pfad.SubJect,pfad.Comments,pfad.Remarks,pfad.PicturePath,pfad.CreatedBy,pfad.CreatedDate,pfad.UpdatedBy,pfad.UpdatedDate,pfad.pdaId,pfad.FarmerId,pfad.ServerStatus,pfad.ReferenceType,pfad.ReferenceID,pfad.EventTypeId " +
                "FROM ActivityImageDetails AS pfad  where pfad.ServerStatus=0 and pfad.AssignmentId =" + assignmentId + " and pfad.ActivityId=" + activityId + " and pfad.AttributeId= " + attributeId;

    }

    /**
     * imageId is placed unquoted, so it must be numeric text. There is no ServerStatus filter, so
     * sent images are found too.
     */
    public String getImageDetailQueryBYImageId(String imageId) {

        return "SELECT pfad.ImageId,pfad.AssignmentId,pfad.ActivityId,pfad.AttributeId,pfad.SubJect,pfad.Comments,pfad.Remarks,pfad.PicturePath,pfad.CreatedBy,pfad.CreatedDate,pfad.UpdatedBy,pfad.UpdatedDate,pfad.pdaId,pfad.ReferenceType,pfad.ReferenceID,pfad.EventTypeId " +
                "FROM ActivityImageDetails AS pfad  where pfad.imageId=" + imageId;

    }

    /**
     * The inner query groups by (activity, farmer), so each farmer counts once per activity; the
     * outer count then gives farmers per activity. For example, farmer F with three rows for
     * activity A and farmer G with one row give activityCount 2.
     */
    private String getVillageDataDetails = "select TBL.activityName as activityName, count(TBL.activityid) as activityCount from " +
            "(Select pfad.activityid,count(pfad.activityid),pfad.farmerid,am.activityName  from PMCfarmerActivityDetails AS pfad " +
            "INNER JOIN ActivitiyMaster as am on am.activityId= pfad.activityid " +
            "INNER JOIN pmcFarmerDetails as pfd ON pfd.farmerid=pfad.farmerid GROUP BY pfad.activityid,pfad.farmerid) TBL " +
            "GROUP BY TBL.activityid";


    /**
     * Lists each master table with the time it was last updated;
     * updateFailedTableDatainMasterversion rewrites one of these times.
     */
    private String getMasterversionRecords = "select TableName,UpdatedOn from MasterVersionTrackingSystem";

    /**
     * Selects its rows through visited, unsent farmers in pmcFarmerDetails, so it has to run
     * before deleteFarmerDetails removes them.
     */
    private String deleteFarmerLastvisitDetails = "delete from pmcFarmerLastVisitDetails where farmerid in(select farmerid from pmcFarmerDetails where serverUpdatedStatus='false' and isVisited='true')";

    /**
     * Removes visits still flagged unsent.
     */
    private String deleteAssignmentVisitDetails = "delete from pmcAssignmentVisit where serverUpdatedStatus='false'";

    /**
     * Only this general visit select carries DeviationRemarks, the column updateDeviationRemarks
     * writes and getDeviationName reads.
     */
    private String selectAssignmentVisitDetails = "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId,visitId,GPSTimeStamp,DeviationRemarks FROM pmcAssignmentVisit where serverupdatedstatus='false' ";

    /**
     * Unsent survey visits; the column list matches the general visit select without
     * DeviationRemarks.
     */
    private String surveyAssignmentVisitDetails = "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId,visitId,GPSTimeStamp FROM pmcSurveyAssignmentVisit where serverupdatedstatus='false' ";

    /**
     * Unsent expense visits, with the same columns as the survey visit select.
     */
    private String expenseAssignmentVisitDetails = "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId,visitId,GPSTimeStamp FROM pmcExpenseAssignmentVisit where serverupdatedstatus='false' ";

    /**
     * Unsent resolution rows for FBF activities, with the resolver's name, remarks and status.
     */
    private String FBFResolutionAssignmentVisitDetails = "select ActivityAssignmentId,CreatedBy,createdDate,TransId,ResolvedBy,ResolveName,ResolveRemarks,ResolvedStatus,IsSMSRequired,UpdatedBy,UpdatedDate FROM FBFActivityResolveTrack where serverupdatedstatus='false' ";

    /**
     * Unsent TST visits.
     */
    private String selectTSTAssignmentVisitDetails = "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId,visitId,GPSTimeStamp FROM pmcTSTAssignmentVisit where serverupdatedstatus='false' ";

    /**
     * Unsent FBF visits.
     */
    private String selectFBFAssignmentVisitDetails = "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId,visitId,GPSTimeStamp FROM pmcFBFAssignmentVisit where serverupdatedstatus='false' ";

    /**
     * Completed, unsent PJP rows. getPJPAssignmentVisitDetails returns this field.
     */
    private String pmcPJPAssignmentActivityDetails = "select distinct  ad.detailsID, ad.ActivitySegmentId , ad.ActivityMasterId , ad.attributeValue, ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , ad.updatedDate ,   ad.isPlanned , ad.pdaId , ad.notdoneRemark, ad.ActivitySegmentValue, ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , ad.PairId ," +
            "  ad.isTransactionDone , ad.ActivityExecutionSegmentId ,  ad.ActivityExecutionSegmentValue ,  ad.ExecutionDate ,  ad.AttributeId , ad.AssignmentId , ad.ChildLevelId , ad.territoryId,ad.ActivityCode,ad.isExpensesSubmited  from  pmcPJPAssignmentActivityDetails as ad  where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";

    /**
     * Completed, unsent survey rows without ActivityCode or expense columns.
     */
    private String surveyAssignmentActivityDetails = "select distinct  ad.detailsID, ad.ActivitySegmentId , ad.ActivityMasterId , ad.attributeValue, ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , ad.updatedDate ,   ad.isPlanned , ad.pdaId , ad.notdoneRemark, ad.ActivitySegmentValue, ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , ad.PairId ," +
            "  ad.isTransactionDone , ad.ActivityExecutionSegmentId ,  ad.ActivityExecutionSegmentValue ,  ad.ExecutionDate ,  ad.AttributeId , ad.AssignmentId , ad.ChildLevelId , ad.territoryId  from  pmcSurveyAssignmentActivityDetails as ad  where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";

    /**
     * Completed, unsent expense rows with their parent assignment and parent transaction ids.
     */
    private String expenseAssignmentActivityDetails = "select distinct  ad.detailsID, ad.ActivitySegmentId , ad.ActivityMasterId , ad.attributeValue, ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , ad.updatedDate ,   ad.isPlanned , ad.pdaId , ad.notdoneRemark, ad.ActivitySegmentValue, ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , ad.PairId ," +
            "  ad.isTransactionDone , ad.ActivityExecutionSegmentId ,  ad.ActivityExecutionSegmentValue ,  ad.ExecutionDate ,  ad.AttributeId , ad.AssignmentId , ad.ChildLevelId , ad.territoryId ,ad.ParentActivityAssignmentID,ad.ParentActivityTransID,ad.isExpensesSubmited from  pmcExpenseAssignmentActivityDetails as ad  where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1";


    /**
     * Reads at most 1000 completed, unsent rows. There is no OFFSET, so a repeat call returns the
     * next batch only after the earlier rows stop matching serverUpdatedStatus='false' or
     * isTransactionDone = 1.
     */
    private String selectAssignmentActivityDetailsByOffSetQry = "select distinct  ad.detailsID, ad.ActivitySegmentId , ad.ActivityMasterId , ad.attributeValue, ad.isDone, ad.createdBy , ad.createddate, ad.updatedBy , ad.updatedDate ,   ad.isPlanned , ad.pdaId , ad.notdoneRemark, ad.ActivitySegmentValue, ad.ActivityAssignmentId , ad.ActivityAttributeId , ad.ActivitySegmentName, ad.TransId , ad.PairId ," +
            "  ad.isTransactionDone , ad.ActivityExecutionSegmentId ,  ad.ActivityExecutionSegmentValue ,  ad.ExecutionDate ,  ad.AttributeId , ad.AssignmentId , ad.ChildLevelId , ad.territoryId,ad.ActivityCode  from  pmcAssignmentActivityDetails as ad  where ad.serverUpdatedStatus='false' and ad.isTransactionDone = 1 LIMIT 1000";


    /**
     * Unsent log rows with the id column; getLog4NetDataByOffsetQry reads the same rows without
     * id, 1000 at a time.
     */
    private String selectLog4NetData = "select date,thread,level,logger,message,exception,userId,exceptionAt, id  from log4net where serverUpdateStatus='false'";

    /**
     * Unsent error-log rows with their id; getSyncErrorLogDataByOffsetQry leaves id out and adds
     * LIMIT 1000.
     */
    private String selectSyncErrorLogData = "SELECT Pdaid, ColumnName, SourceID, TableName, ErrorMessage, ErrorStackTrace, Query, synctype, CreatedDate, CreatedBy, UpdatedDate, UpdatedBy, Remarks, isSolved , id " +
            "FROM SyncErrorLog where ServerUpdatedStatus='false'";

    /**
     * Each length query reads a single itemValue from ConfigurableLookup by itemKey, with itemType
     * 'number'.
     */
    private String lengthUserMobile = "SELECT itemValue FROM ConfigurableLookup where itemKey ='user_mobile_number_length' and itemType='number'";

    private String lengthCultivated = "SELECT itemValue FROM ConfigurableLookup where itemKey ='cultivated_length' and itemType='number'";

    private String lengthLeasedIn = "SELECT itemValue FROM ConfigurableLookup where itemKey ='leasedin_length' and itemType='number'";

    private String lengthLeasedOut = "SELECT itemValue FROM ConfigurableLookup where itemKey ='leasedout_length' and itemType='number'";

    private String lengthOwned = "SELECT itemValue FROM ConfigurableLookup where itemKey ='owned_length' and itemType='number'";

    private String lengthVisitDesc = "SELECT itemValue FROM ConfigurableLookup where itemKey ='visit_desc_length' and itemType='number'";

    private String lengthUserName = "SELECT itemValue FROM ConfigurableLookup where itemKey ='userRegName_length' and itemType='number'";

    private String lengthMobileNumber = "SELECT itemValue FROM ConfigurableLookup where itemKey ='mobile_number_length' and itemType='number'";

    private String lengthUserPin = "SELECT itemValue FROM ConfigurableLookup where itemKey ='user_pin_length' and itemType='number'";

    /**
     * Reads from ConfigurableLookupMaster, not from ConfigurableLookup like the length keys above.
     */
    private String wrongPasswordEntryCount = "SELECT itemValue FROM ConfigurableLookupMaster where itemKey ='DBWIPE' and itemType='DBWIPE'";

    /**
     * The device name is fixed into the text when the object is built; a later change in what
     * getDeviceName returns is not reflected.
     */
    private String getGPSAvailable = "Select GPSAvailable from DeviceMaster where model='" + UtilDeclarations.getDeviceName()  + "'";

    /**
     * Counts pending approvals (ApprovalStatus 0) for record flags 1 to 3, the same filter
     * getFarmerCountForFOapproval uses without market or FO limits.
     */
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

    /**
     * segmentId is appended unquoted after ActivitySegmentId =, so it must be a numeric text.
     * Otherwise this is getAllVillagesData limited to one segment.
     */
    public String getGetAllVillagesDataBySegment(String segmentId) {
        return "select UPPER(location1) as location1,UPPER(location2) as location2, (SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcassignmentactivitydetails as ppd inner join activitymaster am on am.ActivityMasterId =ppd.ActivityMasterId and (am.isActive = 1 OR am.isActive = 'true') where isplanned = 1 and istransactiondone in(0,2)  and ppd.location1 = pad .location1 and  ppd.location2 = pad .location2 and ppd.isActive=1  ) AS tbv," +
                " 0 as vc,(SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcassignmentactivitydetails as ppd where isplanned = 1 and istransactiondone = 1 and serverUpdatedStatus = 'false' and ppd.location1 = pad .location1 and  ppd.location2 = pad .location2  ) as pd FROM pmcassignmentactivitydetails as pad " +
                "where isplanned = 1 and UPPER(location1) <> '' and  pad.isActive=1 and (tbv>0 OR pd>0) and ActivitySegmentId =" + segmentId + " GROUP BY  UPPER(location1) ,UPPER(location2)";
    }

    public String getGetVillageDisplayData() {
        return getVillageDisplayData;
    }

    /**
     * The row this query returns is itself SQL text: a select with one SUM(CASE ...) column per
     * activity name followed by villageid and villagename. The caller has to run that text as a
     * second query to get the per-village table.
     */
    public String getGetQueryOfvillageDisplay() {
        return getQueryOfvillageDisplay;
    }

    /**
     * Every column of the unsent farmer multi-attribute rows.
     */
    private String getFarmerMultiAttributeDetails = "select * from  FarmerMultiAttributeDetails where ServerUpdatedStatus ='false'";

    /**
     * Every column of the unsent dealer multi-attribute rows.
     */
    private String getDealerMultiAttributeDetails = "select * from  DealerMultiAttributeDetails where ServerUpdatedStatus ='false'";

    /**
     * Survey farmers already assigned (AssignmentFlag=1) whose changes are unsent; getUpdatefarmer
     * is what sets AssignmentFlag to '1'.
     */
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

    /**
     * All unsent survey crop mappings; svfarmercropmappingForApproval holds the same text.
     */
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

    /**
     * Same statement as svfarmercropmapping, kept as a separate field with its own setter.
     */
    private String svfarmercropmappingForApproval= "select FarmerId,CropId,Acreages,recordFlag  from pmcSVFarmerCropMapping where ServerUpdatedStatus='false'";

    /**
     * The full registration column list of unsent FarmerMaster rows, for upload; the setter can
     * replace it.
     */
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

    /**
     * Returns hybridNames, whose text is identical to brandNames.
     */
    public String getHybridNames() {
        return hybridNames;
    }
    public String getBrandNames() {
        return brandNames;
    }

    /**
     * Same statement as brandNames.
     */
    private String hybridNames = "select BrandId,BrandName from BrandMaster where IsActive='true' COLLATE NOCASE order by BrandName";

    public String getFarmerTypes() {
        return farmerTypes;
    }

    /**
     * Farmer types sorted by name.
     */
    private String farmerTypes = "select farmerTypeId,farmerTypeName from FarmerTypeMaster  order by farmerTypeName";

    /**
     * Reads the consent text stored under ConsentText in ConfigurableLookup.
     */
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

    // ---- from Queries.3.java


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

    /**
     * TransId is a long but is compared as a quoted text value.
     */
    public String getDeleteFBFResolveTrackActDetails(long TransId) {
        return "delete from FBFActivityResolveTrack where TransId='" + TransId + "'";
    }

    /**
     * Ids is an already comma-separated list, and tableName and IdName are identifiers. For
     * example, Ids "3,4", table "T" and IdName "DetailsID" give "delete from T where DetailsID IN
     * (3,4)". An empty Ids gives IN (), which SQLite accepts and which matches nothing.
     */
    public String getDeleteDetailsbyID(String Ids, String tableName, String IdName) {
        return "delete from " + tableName + " where " + IdName + " IN (" + Ids + ")";
    }
    /**
     * The extra condition names pmcAssignmentActivityDetails.ActivityMasterId, so tableName must
     * be pmcAssignmentActivityDetails for the reference to resolve. It limits the delete to
     * activity masters whose ExpensesRequired is not 1 or is NULL.
     */
    public String getDeleteDetailsbyIDForExpenses(String Ids, String tableName, String IdName) {
        return "delete from " + tableName + " where " + IdName + " IN (" + Ids + ") and pmcAssignmentActivityDetails.ActivityMasterId in (select pmcAssignmentActivityDetails.ActivityMasterId from pmcAssignmentActivityDetails inner join ActivityMaster am on am.ActivityMasterId= pmcAssignmentActivityDetails.ActivityMasterId and (am.ExpensesRequired<>1  or am.ExpensesRequired is null)) ";
    }

    /**
     * Marks only the listed ids that are still unsent. The same list rules apply as in
     * getDeleteDetailsbyID, including the empty IN () that matches nothing.
     */
    public String UpdateDetailsbyID(String Ids, String tableName, String IdName) {
        return "update " + tableName + "  set  serverUpdatedStatus='true' where serverUpdatedStatus='false' and " + IdName + " IN (" + Ids + ")";
    }

    /**
     * Like UpdateDetailsbyID, limited to rows of activity masters whose ExpensesRequired is 1 or
     * 'true'. tableName must be pmcAssignmentActivityDetails for the extra condition to resolve.
     */
    public String UpdateDetailsbyIDForExpences(String Ids, String tableName, String IdName) {
        return "update " + tableName + "  set  serverUpdatedStatus='true' where serverUpdatedStatus='false' and " + IdName + " IN (" + Ids + ") and pmcAssignmentActivityDetails.ActivityMasterId in (select pmcAssignmentActivityDetails.ActivityMasterId from pmcAssignmentActivityDetails inner join ActivityMaster am on am.ActivityMasterId= pmcAssignmentActivityDetails.ActivityMasterId and (am.ExpensesRequired=1 or am.ExpensesRequired='true')) ";
    }

    /**
     * Removes one image row by numeric id; deleteImage builds the same text.
     */
    public String getDeleteImageActDetails(long imageId) {
        return "delete from ActivityImageDetails where ImageId =" + imageId;
    }

    /**
     * Resets ServerStatus to '0', the value getCountofPMCImages and the ServerStatus=0 selects
     * look for, so the image is counted and sent again.
     */
    public String getUpdateImageActDetails(String imageId) {
        return "Update ActivityImageDetails set ServerStatus='0'  where ImageId =" + imageId;
    }

    /**
     * Marks a media row as sent with ServerStatus 'true'; getUpdateImageQry does the same with a
     * quoted id.
     */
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

    /**
     * Replacing this text changes the statement every later caller on the shared object receives.
     */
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

    /**
     * Replaces the land-details upload select on the shared object.
     */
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

    /**
     * Both branches list unvisited farmers of one village with the distinct names of their planned
     * activities joined into one text. They keep only farmers whose isActive is NULL or empty and
     * whose Field1 is not '0' (or is empty). villageDataOnLoad 1 orders by farmerId, any other
     * value by farmerName.
     */
    public String getAllFarmersData(int villageId, int villageDataOnLoad) {
        if (villageDataOnLoad == 1) {
            return "SELECT pf.farmerId, pf.farmerName, pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,pf.ismba FROM pmcFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid INNER JOIN pmcFarmerActivityDetails AS acd ON acd.farmerid=pf.farmerid AND acd.isPlanned=1 where pf.isVisited ='false' and pf.villageId=" + villageId + " and    ifnull(length(isActive ), 0) = 0 and  (Field1 !='0'OR ifnull(length(Field1), 0) = 0) GROUP BY  pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerId";
        } else {
            return "SELECT pf.farmerId, pf.farmerName, pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,pf.ismba FROM pmcFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid INNER JOIN pmcFarmerActivityDetails AS acd ON acd.farmerid=pf.farmerid AND acd.isPlanned=1 where pf.isVisited ='false' and pf.villageId=" + villageId + " and    ifnull(length(isActive ), 0) = 0 and  (Field1 !='0'OR ifnull(length(Field1), 0) = 0) GROUP BY  pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerName";
        }
    }

    /**
     * fromDate and toDate are raw condition fragments placed right after the fixed WHERE terms, so
     * each must be empty or start with a connective such as " and ...". latlongsForTodoFilter adds
     * the latitude and longitude columns and needs the asm alias joined here; only segments of
     * ActivitySegmentTypeId 3 are listed.
     */
    public String getAllFarmersDataContactBasedByFilters(String fromDate, String toDate) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId,serverUpdatedStatus,isdone,istransactionDone,PackageId,PackageName  " + latlongsForTodoFilter() + " from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId inner join ActivitySegmentMaster as asm on paad.ActivitySegmentId = asm.ActivitySegmentId where asm.ActivitySegmentTypeId = 3 and isplanned= 1 and location1 <> '' and paad.isActive=1 "
                + fromDate
                + toDate
                + " group by paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId";
    }

    /**
     * Pending or draft (state 0 or 2) planned assignments across all segment types, with the
     * reference record's coordinates from latlongsForTodoFilter plus createdBy, ordered by
     * assignmentId then startdate. The date fragments follow the same rules as in
     * getAllFarmersDataContactBasedByFilters.
     */
    public String getAllFarmersDataTimeBasedByFilters(String fromDate, String toDate) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate ,assignmentId,serverUpdatedStatus,isdone,istransactionDone,PackageId,PackageName   " + latlongsForTodoFilter() + ",createdBy from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId inner join ActivitySegmentMaster as asm on paad.ActivitySegmentId = asm.ActivitySegmentId where  isplanned= 1  and location1 <> '' and paad.isActive=1 and paad.isTransactionDone in(0,2) "
                + fromDate
                + toDate
                + " group by paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId order by assignmentId,startdate ASC";
    }

    /**
     * Takes latitude and longitude from the details row itself rather than from
     * latlongsForTodoFilter, so no asm join is needed. "group by" follows toDate directly, so a
     * non-empty toDate must end with a space.
     */
    public String getAllFarmersDataTimeBased(String fromDate, String toDate) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate ,assignmentId,serverUpdatedStatus,isdone,istransactionDone,PackageId ,PackageName,latitude,longitude,paad.createdBy "
                + " from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId where  isplanned= 1  and location1 <> '' and paad.isActive=1 and paad.isTransactionDone in(0,2) "
                + fromDate + toDate + "group by paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId order by startdate ASC";
    }

    /**
     * Lists completed assignment-based expense rows (TransId = 0) whose AttributeId is typeId and
     * whose attributeValue is villageId, one row per assignment. Only activity masters with
     * ExpensesRequired 1 or 'true' are included.
     */
    public String getAllExpensesFarmersDataTimeBased(String fromDate, String toDate, int typeId, int villageId) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate ,assignmentId,serverUpdatedStatus,isdone,istransactionDone,PackageId ,PackageName,latitude,longitude,paad.createdBy,paad.isExpensesSubmited,paad.TransId,paad.ExecutionDate,paad.createddate"
                + " from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId and (am.ExpensesRequired=1 or am.ExpensesRequired='true') where  paad.TransId = 0 and isDone= 1   and paad.isActive=1 and paad.isTransactionDone in(1) "
                + fromDate + toDate + " and paad.AttributeId=" + typeId + " and attributeValue=" + villageId + " group by paad.activityassignmentid order by startdate ASC";
    }

    /**
     * The self-assigned variant: activityassignmentid = 0 picks transaction-based rows, so
     * grouping is by TransId. The filters on attribute and activity master are the same.
     */
    public String getAllExpensesSelfFarmersDataTimeBased(String fromDate, String toDate, int typeId, int villageId) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate ,assignmentId,serverUpdatedStatus,isdone,istransactionDone,PackageId ,PackageName,latitude,longitude,paad.createdBy,paad.isExpensesSubmited,paad.TransId,paad.ExecutionDate,paad.createddate"
                + " from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId and (am.ExpensesRequired=1 or am.ExpensesRequired='true') where  paad.activityassignmentid = 0 and isDone= 1   and paad.isActive=1 and paad.isTransactionDone in(1) "
                + fromDate + toDate + " and paad.AttributeId=" + typeId + " and attributeValue=" + villageId + " group by paad.TransId order by startdate ASC";
    }

    /**
     * Top-level expense transactions, where both parent ids are 0, from the expense details table.
     * A non-empty toDate must end with a space, since "group by" follows it directly.
     */
    public String getSelfExpensesFarmersDataTimeBased(String fromDate, String toDate) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate ,assignmentId,serverUpdatedStatus,isdone,istransactionDone,PackageId ,PackageName,latitude,longitude,paad.createdBy,paad.isExpensesSubmited,paad.TransId,paad.ExecutionDate,paad.createddate"
                + " from pmcExpenseAssignmentActivityDetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId where  isDone= 1 and ParentActivityAssignmentID=0 and ParentActivityTransID =0  and paad.isActive=1 and paad.isTransactionDone in(1) "
                + fromDate + toDate + "group by paad.TransId order by startdate ASC";
    }

    /**
     * The survey form of getAllFarmersDataTimeBased, joined to SurveyActivityMaster; the same
     * fragment and trailing-space rules apply.
     */
    public String getAllSurveysDataTimeBased(String fromDate, String toDate) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate ,assignmentId,serverUpdatedStatus,isdone,istransactionDone,PackageId ,PackageName,latitude,longitude,paad.createdBy "
                + " from pmcSurveyAssignmentActivityDetails as paad inner Join SurveyActivityMaster as am on paad.activitymasterid = am.ActivityMasterId where  isplanned= 1  and location1 <> '' and paad.isActive=1 and paad.isTransactionDone in(0,2) "
                + fromDate + toDate + "group by paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId order by startdate ASC";
    }

    /**
     * TransIds of expense rows hanging off one parent assignment; the int is compared as quoted
     * text.
     */
    public String getExpanceAssignList(int assignmentid) {
        return "select TransId from pmcExpenseAssignmentActivityDetails where ParentActivityAssignmentID = '" + assignmentid + "'";
    }

    /**
     * Sets isApproved and ApprovedBy on every expense row of one transaction.
     */
    public String getUpdateExpensesDetails(String transid, int expStatusApp, int approvedUser) {
        return "Update pmcExpenseAssignmentActivityDetails set isApproved = '" + expStatusApp + "', ApprovedBy = '" + approvedUser + "' where TransId='" + transid + "'";
    }

    /**
     * TransIds of expense rows whose parent is the given transaction; the parameter holds a
     * transaction id despite its name.
     */
    public String getExpanceTranList(long assignmentid) {
        return "select TransId from pmcExpenseAssignmentActivityDetails where ParentActivityTransID = '" + assignmentid + "'";
    }

    /**
     * Approval flags of expense rows attached to a parent transaction.
     */
    public String getExpApprovalSelf(long assignMentTransId) {
        return "select isApproved from pmcExpenseAssignmentActivityDetails where ParentActivityTransID = '" + assignMentTransId + "'";
    }

    /**
     * Approval flags of expense rows attached to a parent assignment; the parameter name says
     * trans id, but it is matched to ParentActivityAssignmentID.
     */
    public String getExpApprovalToDO(int assignMentTransId) {
        return "select isApproved from pmcExpenseAssignmentActivityDetails where ParentActivityAssignmentID = '" + assignMentTransId + "'";
    }
    /**
     * Approval flag of the expense transaction itself.
     */
    public String getExpApproval(long assignMentTransId) {
        return "select isApproved from pmcExpenseAssignmentActivityDetails where TransId = '" + assignMentTransId + "'";
    }

    /**
     * selectedTrac is appended unquoted as the segment id. Only state-0 planned assignments are
     * listed, soonest enddate first.
     */
    public String getAllFarmersDataTimeBasedBySegmentID(String selectedTrac) {
        return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate ,assignmentId,serverUpdatedStatus,isdone,istransactionDone "
                + " from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId where  isplanned= 1  and location1 <> ''and paad.ActivitySegmentId ="
                + selectedTrac
                + " and paad.isTransactionDone = 0  group by paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId"
                + " order by enddate ASC";
    }

    /**
     * The two arguments are matched against lower(location1) and lower(location2), so they have to
     * be lower case to match. A null argument survives the replace and is concatenated as the text
     * null. The LEFT JOIN keeps assignments with no ActivityMaster row (name NULL), and grouping
     * by activityassignmentid gives one row per assignment.
     */
    public String getAllFarmersData(String startDate, String enddate) {
        // single quotes are doubled so the values stay SQL string literals
        String location1 = startDate == null ? null : startDate.replace("'", "''");
        String location2 = enddate == null ? null : enddate.replace("'", "''");
        return "select ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,"
                + "pmcassignmentactivitydetails .activitymasterid,activityassignmentid,startdate,enddate,assignmentid,serverupdatedstatus,isdone,istransactionDone,PackageId,PackageName "
                + " from pmcassignmentactivitydetails Left Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid = am.ActivityMasterId where "
                + "lower(location1) = '" + location1 + "' and lower(location2) = '" + location2 + "' and pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(0,2) group by activityassignmentid order by assignmentId";
    }

    // ---- from Queries.4.java


    private static String escapeLiteral(String value)
    {
        // A null argument is returned as null, and Java string concatenation then writes the four
        // letters null into the SQL. For example, a'b becomes a''b. literal behaves identically.
        return value == null ? null : value.replace("'", "''");
    }

    public  String getAllFarmersDataWithFilter(String location1,String location2,String modifiedDate,String activitymasterId)
    {
        // location1 and location2 are compared lower-cased as in getAllFarmersData(String,
        // String). modifiedDate and activitymasterId are raw fragments joined by a space, so each
        // must be empty or a condition starting with " and ".
        String Query="select " +
                "ActivitySegmentId," +
                "ActivitySegmentValue," +
                "person1," +
                "person2," +
                "location1," +
                "location2," +
                "contactnumber," +
                "am.ActivityMasterName," +
                "pmcassignmentactivitydetails .activitymasterid," +
                "activityassignmentid," +
                "startdate," +
                "enddate," +
                "assignmentid," +
                "serverupdatedstatus," +
                "isdone," +
                "istransactionDone," +
                "PackageId," +
                "PackageName," +
                "latitude," +
                "longitude," +
                "pmcassignmentactivitydetails.createdBy  from pmcassignmentactivitydetails Inner Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid = am.ActivityMasterId where lower(location1) = '" + escapeLiteral(location1) + "' and lower(location2) = '" + escapeLiteral(location2) + "' and pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(0,2) "+ modifiedDate +" "+activitymasterId+" group by activityassignmentid order by assignmentId";

        return Query;
    }

    /**
     * The survey counterpart of getAllFarmersDataWithFilter, joined to SurveyActivityMaster, with
     * the same fragment rules.
     */
    public String getAllSurveysDataWithFilter(String location1,String location2,String modifiedDate,String activitymasterId)
    {
        String Query="select "+
                "ActivitySegmentId," +
                "ActivitySegmentValue," +
                "person1," +
                "person2," +
                "location1," +
                "location2," +
                "contactnumber," +
                "am.ActivityMasterName," +
                "pmcSurveyAssignmentActivityDetails .activitymasterid," +
                "activityassignmentid," +
                "startdate," +
                "enddate," +
                "assignmentid," +
                "serverupdatedstatus," +
                "isdone," +
                "istransactionDone," +
                "PackageId," +
                "PackageName," +
                "latitude," +
                "longitude," +
                "pmcSurveyAssignmentActivityDetails.createdBy  from pmcSurveyAssignmentActivityDetails Inner Join SurveyActivityMaster as am on pmcSurveyAssignmentActivityDetails .activitymasterid = am.ActivityMasterId where lower(location1) = '" + escapeLiteral(location1) +"' and lower(location2) = '" + escapeLiteral(location2) + "' and pmcSurveyAssignmentActivityDetails.isActive=1 and isTransactionDone in(0,2) "+ modifiedDate +" "+activitymasterId+" group by activityassignmentid order by assignmentId";
        return Query;
    }

    /**
     * Here activitymasterId is a quoted value, not a fragment, while persons and modifiedDate are
     * raw fragments. Rows with an empty location1 are skipped.
     */
    public String getAllFarmersDataWithFilterByActivity(String activitymasterId,String assignedIds,String persons,String modifiedDate)
    {
        String Query="select " +
                "ActivitySegmentId," +
                "ActivitySegmentValue," +
                "person1," +
                "person2," +
                "location1," +
                "location2," +
                "contactnumber," +
                "am.ActivityMasterName," +
                "pmcassignmentactivitydetails .activitymasterid," +
                "activityassignmentid," +
                "startdate," +
                "enddate," +
                "assignmentid," +
                "serverupdatedstatus," +
                "isdone," +
                "istransactionDone," +
                "PackageId," +
                "PackageName," +
                "latitude," +
                "longitude," +
                "pmcassignmentactivitydetails.createdBy  from pmcassignmentactivitydetails Inner Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid = am.ActivityMasterId where pmcassignmentactivitydetails" +
                ".activitymasterid = '" + escapeLiteral(activitymasterId) + "' and pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(0,2) and pmcassignmentactivitydetails.location1<>'' "+ persons +" "+ modifiedDate +" group by activityassignmentid order by assignmentId";

        return Query;
    }

    /**
     * The survey counterpart of getAllFarmersDataWithFilterByActivity, joined to
     * SurveyActivityMaster; it has no empty-location filter.
     */
    public String getAllSurveysDataWithFilterByActivity(String activitymasterId,String assignedIds,String persons,String modifiedDate)
    {
        String Query="select "+
                "ActivitySegmentId," +
                "ActivitySegmentValue," +
                "person1," +
                "person2," +
                "location1," +
                "location2," +
                "contactnumber," +
                "am.ActivityMasterName," +
                "pmcSurveyAssignmentActivityDetails" +
                ".activitymasterid," +
                "activityassignmentid," +
                "startdate," +
                "enddate," +
                "assignmentid," +
                "serverupdatedstatus," +
                "isdone," +
                "istransactionDone," +
                "PackageId," +
                "PackageName," +
                "latitude," +
                "longitude," +
                "pmcSurveyAssignmentActivityDetails.createdBy " +
                " from pmcSurveyAssignmentActivityDetails Inner Join SurveyActivityMaster as am" +
                " on pmcSurveyAssignmentActivityDetails .activitymasterid = am.ActivityMasterId where pmcSurveyAssignmentActivityDetails" +
                ".activitymasterid = '" + escapeLiteral(activitymasterId) +
                "' and pmcSurveyAssignmentActivityDetails.isActive=1 and isTransactionDone in(0,2) "+ persons +" "+ modifiedDate +" group by activityassignmentid order by assignmentId";

        return Query;
    }
    /* for FBF */
    public String getAllFBFDataWithFilterByActivity(String activitymasterId,String assignedIds,String persons,String modifiedDate)
    {
        // Unlike the other filters, this one appends no caller fragment. It keeps states 0, 1 and
        // 3 and groups by TransId, because FBF records are keyed by transaction and also return
        // createddate.
        String Query="select " +
                "ActivitySegmentId," +
                "ActivitySegmentValue," +
                "person1," +
                "person2," +
                "location1," +
                "location2," +
                "contactnumber," +
                "am.ActivityMasterName," +
                "pmcFBFAssignmentActivityDetails" +
                ".activitymasterid," +
                "TransId," +
                "activityassignmentid," +
                "startdate," +
                "enddate," +
                "assignmentid," +
                "serverupdatedstatus," +
                "isdone," +
                "istransactionDone," +
                "PackageId," +
                "PackageName," +
                "pmcFBFAssignmentActivityDetails.createddate," +
                "latitude," +
                "longitude," +
                "pmcFBFAssignmentActivityDetails.createdBy " +
                " from pmcFBFAssignmentActivityDetails Inner Join FBFActivityMaster as am" +
                " on pmcFBFAssignmentActivityDetails .activitymasterid = am.ActivityMasterId where pmcFBFAssignmentActivityDetails" +
                ".activitymasterid = '" + escapeLiteral(activitymasterId) +
                "' and pmcFBFAssignmentActivityDetails.isActive=1 and (isTransactionDone=0 OR isTransactionDone=1 OR isTransactionDone=3) group by TransId order by assignmentId";
        return Query;
    }



    /**
     * The inner join to ActivitySegmentMaster supplies the asm alias that latlongsForTodoFilter
     * needs. The LEFT JOIN keeps assignments that have no ActivityMaster row.
     */
    public String getAllFarmersDataFilterWithRadius(String location1,String location2,String modifiedDate,String activitymasterId)
    {
    String Query="select " +
            "pmcassignmentactivitydetails.ActivitySegmentId," +
            "ActivitySegmentValue," +
            "person1," +
            "person2," +
            "location1," +
            "location2," +
            "contactnumber," +
            "am.ActivityMasterName," +
            "pmcassignmentactivitydetails .activitymasterid," +
            "activityassignmentid," +
            "startdate," +
            "enddate," +
            "assignmentid," +
            "serverupdatedstatus," +
            "isdone," +
            "istransactionDone," +
            "PackageId," +
            "PackageName "+
            latlongsForTodoFilter()
            +
            "  from pmcassignmentactivitydetails " +
            "Left Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid = am.ActivityMasterId" +
            "  inner join ActivitySegmentMaster as asm on pmcassignmentactivitydetails" +
            ".ActivitySegmentId = asm.ActivitySegmentId  where lower(location1) = '" + escapeLiteral(location1) + "' and lower(location2) = '" + escapeLiteral(location2) + "' and pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(0,2) "+ modifiedDate +" "+activitymasterId+"  group by activityassignmentid order by assignmentId";

        return Query;
    }

    /**
     * Same filters as getAllFarmersData for one village, limited to ismba=0 and sorted by name;
     * getAssignmentsDatafromFarmersList is the ismba=1 form.
     */
    public String getFarmersDatafromFarmersList(int id,int activityid)
    {
        String Query="SELECT pf.farmerId, pf.farmerName, pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,pf.ismba FROM pmcFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid INNER JOIN pmcFarmerActivityDetails AS acd ON acd.farmerid=pf.farmerid AND acd.isPlanned=1 where pf.isVisited ='false' and pf.villageId="+id+" and  pf.ismba=0 and  " +
                "ifnull(length(isActive " +
                "), 0) = 0 and  (Field1 !='0'" +
                "OR ifnull(length(Field1), 0) = 0) GROUP BY  pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerName";
        return Query;
    }

    public String getAssignmentsDatafromFarmersList(int id,int activityid)
    {
        // The ismba=1 form of getFarmersDatafromFarmersList.
        String Query="SELECT pf.farmerId, pf.farmerName, pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,pf.ismba FROM pmcFarmerDetails AS pf INNER JOIN ActivitiyMaster" +
                " AS ac ON ac.activityid=acd.activityid INNER JOIN pmcFarmerActivityDetails AS acd ON acd.farmerid=pf.farmerid AND acd.isPlanned=1 where pf.isVisited ='false' and pf.villageId="+id+" and pf.ismba=1 and   ifnull(length(isActive " +
                "), 0) = 0 and  (Field1 !='0'" +
                "OR ifnull(length(Field1), 0) = 0) GROUP BY  pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerName";

        return Query;
    }

    public String getAllStatusViilagesActivityData(String title)
    {
        // like '%title' matches market names that end with title. Only quotes are doubled, so a %
        // or _ in title still works as a wildcard. Counts are summed per village and activity.
        String Query="select villagename,statename,districtname,talukaname,activityname,SUM(fopendingcount) as PendinfStatus,SUM(approvependingcount ) as ApprStatus from pmcStatusDetails " +
                "where marketname like '%"+escapeLiteral(title)+"' group by villagename,statename,districtname,talukaname,activityname";

        return Query;
    }

    public String getStatusCreatedDate(int id)
    {
        // Looks a status row up by SQLite's rowid; getStatusMaxId supplies the largest rowid.
        String Query="select createddate from pmcStatusDetails " +
                "where rowid="+id;

        return Query;
    }

    public String getStatusActivityDataByFOId(int assignmentid)
    {
        // Sums the pending counts per market and activity for one foid. The plain fopendingcount
        // and approvependingcount columns come from one row of each group.
        String Query="select marketname,statename,districtname,talukaname,activityname,SUM(fopendingcount) as PendinfStatus,SUM(approvependingcount ) as ApprStatus,fopendingcount,approvependingcount from pmcStatusDetails " +
                "where foid="+assignmentid+" group by marketname,statename,districtname,talukaname,activityname";

        return Query;
    }

    public String getAllFarmersDataById(int farmerID)
    {
        // The LEFT JOIN keeps farmers without a matching retailer. Their retailer label then
        // becomes "()()", because each NULL part turns into an empty string. The label is built as
        // in pmcRetailers.
        String Query=  "SELECT farmerId, farmerName,surName,fatherName,mobile,landline,coNumber,pinCode,landMark,pf  .latitude,pf  .longitude,emailAddress," +
                "education,annualHouseholdIncome,noofFamilyMembers,respondentNo,stateName,districtName,mandalName,villageName," +
                "respondentName,gender,segment,acreagesOwned,leasedIn,leasedOut,cultivated,isBayerFarmer,pf .retailerId,visitDescription,pf  .createdBy,pf.createddate,pf.updatedBy," +
                "pf.updatedDate,pf.isActive" +
                ",pf.serverUpdatedStatus," +
                "pf.isVisited,pf.lastVisitedDate,pf.villageId," +
                "UPPER(case when pr.retailerShopName is null then '' else  pr.retailerShopName end)||'('||case when pr.contactName is null then '' else pr.contactName end||')'||'('||case when pr.mobileNumber is null then '' else  pr.mobileNumber end ||')', totalLandHolding, Address,pf.ismba  from pmcFarmerDetails AS pf  LEFT JOIN pmcRetailers " +
                "AS pr" +
                " ON pf.retailerid=pr.contactId" +
                " where pf.farmerid="+farmerID;
        return Query;
    }

    public String getLastvistFarmerData(String id,int assignmentID)
    {
        // The segment value is quoted after escaping and the int assignment id is quoted as text.
        // Rows are ordered by lastvisitdate, oldest first.
        String Query="SELECT  attributevalue,activityname,activitysegmentid,activitysegmentvalue,attributeid,attributename,lastvisitdate " +
                ",location1,location2,person1,person2,visitdescription,previousActivityAssignmentId" +
                ",ActivityAssignmentId,FOName" +
                " FROM pmcLastVisitDetails" +
                " where activitysegmentvalue ='"+escapeLiteral(id)+"' and ActivityAssignmentId = '"+assignmentID+"'" +
                " order by lastvisitdate";

        return Query;
    }

    public String getCropIdByCropName(String cropName)
    {
        // An exact, case-sensitive name match; it may return several ids if names repeat.
        String query = "SELECT cropId FROM CropMaster where cropName ='" + escapeLiteral(cropName) + "'";
        return query;
    }

    public String getCompanyIdByCompanyName(String companyName)
    {
        // limit 1 returns a single id even when company names repeat.
        String query = "SELECT CompanyId FROM CompanyMaster where CompanyName ='"+escapeLiteral(companyName)+"'  limit 1";
        return query;
    }

    public String getCropsandAcreages(String respondentNo) {
        // Lists the active crops of one respondent with acreage, season and irrigation, where
        // active means IsActive equal to 'True' or 1, sorted by crop name. The inner join drops
        // crop rows without a CropMaster entry.
        String query = "SELECT CropMaster.cropId,CropMaster.cropName ," +
                "FarmerCropDetails.Acreages, FarmerCropDetails.productid," +
                "FarmerCropDetails.DetailsID,FarmerCropDetails.dos,FarmerCropDetails.SeasonId," +
                "FarmerCropDetails.IrrigationType,FarmerCropDetails.CreatedDate,FarmerCropDetails.AcreageType,FarmerCropDetails.AcreageValue " +
                " FROM FarmerCropDetails inner join CropMaster " +
                " on FarmerCropDetails.cropId = CropMaster.cropId " +
                "where FarmerCropDetails.RespondentNo ='" + escapeLiteral(respondentNo) +
                "' and (FarmerCropDetails.IsActive = 'True'" +
                " or  FarmerCropDetails.IsActive = 1) ORDER BY CropMaster.cropName";
        return query;
    }


    public String getPlotDetails(String respondentNo) {
        // All land plots of one respondent, with no active or sync filter.
        String query = " SELECT DetailsID ,FarmerID " +
                ",LandName,Acreages,Address" +
                ",Latitude,Longitude" +
                ",IsOnField,RespondentNo" +
                " from  FarmerLandDetails where RespondentNo =  '" + escapeLiteral(respondentNo) + "'";
        return query;
    }

    public String getCompaniesAndSales(String contactId) {
        // The companies mapped to a dealer contact with their sales, sorted by company name.
        String query = "SELECT CompanyMaster.CompanyId,CompanyMaster.CompanyName " +
                ",DealerCompanyMapping.CompanySales,DealerCompanyMapping.MappingId" +
                " FROM DealerCompanyMapping inner join CompanyMaster  " +
                "on DealerCompanyMapping.CompanyId = CompanyMaster.CompanyId " +
                "where DealerCompanyMapping.ContactId ='" + escapeLiteral(contactId) + "'" +
                " ORDER BY CompanyMaster.CompanyName";
        return query;
    }

    public String getDealerCrops(String contactId) {
        // The crops mapped to a dealer with the company and competitor brand and sale columns,
        // sorted by crop name.
        String query = "SELECT CropMaster.cropId,CropMaster.cropName ," +
                "DealerCropMapping.CropSales,DealerCropMapping.MappingId," +
                "DealerCropMapping.ContactID,DealerCropMapping.CompanyHybridSaleBrandId1" +
                ",DealerCropMapping.CompanyHybridSaleBrandId2,DealerCropMapping.CompetitonHybridSaleBrandId1,DealerCropMapping.CompetitonHybridSaleBrandId2" +
                ",DealerCropMapping.CompanySale1,DealerCropMapping.CompanyHybridSale1,DealerCropMapping.CompanyHybridSale2,DealerCropMapping.CompetitonHybridSale1,DealerCropMapping.CompetitonHybridSale2,DealerCropMapping.CompanyId1,DealerCropMapping.CompanyId2" +
                " FROM DealerCropMapping inner join CropMaster  on DealerCropMapping.cropId = CropMaster.cropId" +
                " where DealerCropMapping.contactId ='" + escapeLiteral(contactId) + "'" +
                "  ORDER BY CropMaster.cropName";
        return query;
    }

    public String getDealerHybrids(String contactId) {
        // The dealer mapping rows are joined on cropId = BrandMaster.BrandID, so here the cropId
        // column holds brand ids; rows are sorted by brand name.
        String query = "SELECT BrandMaster.BrandID,DealerCropMapping.cropName ," +
                "DealerCropMapping.CropSales,DealerCropMapping.MappingId," +
                "DealerCropMapping.ContactID" +
                " FROM DealerCropMapping inner join BrandMaster  on DealerCropMapping" +
                ".cropId = BrandMaster.BrandID" +
                " where DealerCropMapping.contactId ='" + escapeLiteral(contactId) + "'" +
                "  ORDER BY BrandMaster.BrandName";
        return query;
    }
    public String deleteCropMappingRec(int mappingId) {
        // Targets pmcFarmerCropMapping by mappingId, not FarmerCropDetails.
        String query = "delete from pmcFarmerCropMapping where mappingId=" + mappingId;
        return query;
    }

    public String getCropAcreagesForCrop(String respondentNo , int cropId){
        // limit 1 picks one value if the respondent has several active rows for the crop; cropId
        // is compared as quoted text.
        String Query=  "Select AcreageValue " +
                "  from FarmerCropDetails  " +
                "where RespondentNo='"+escapeLiteral(respondentNo)+"' " +
                "and CropID='"+cropId+"' " +
                "and (IsActive = 'True' or IsActive = 1)  limit 1";
        return Query;
    }
    public String getSeasonForCrop(String respondentNo , int cropId){
        // Same lookup as getCropAcreagesForCrop, returning SeasonID; getSeasonName turns it into a
        // name.
        String Query=  "Select SeasonID " +
                "  from FarmerCropDetails  " +
                "where RespondentNo='"+escapeLiteral(respondentNo)+"' " +
                "and CropID='"+cropId+"' " +
                "and (IsActive = 'True' or IsActive = 1)  limit 1";
        return Query;
    }
    public String getSeasonName(String seasonId){
        // The season id is escaped and quoted.
        String Query=  "Select SeasonName " +
                "  from SeasonMaster  " +
                "where seasonID='"+escapeLiteral(seasonId)+"'";
        return Query;
    }
    public String getIrrigationForCrop(String respondentNo , int cropId){
        // Same lookup as getCropAcreagesForCrop, returning IrrigationType.
        String Query=  "Select IrrigationType " +
                "  from FarmerCropDetails  " +
                "where RespondentNo='"+escapeLiteral(respondentNo)+"' " +
                "and CropID='"+cropId+"' " +
                "and (IsActive = 'True' or IsActive = 1) limit 1";
        return Query;
    }
    public String getCompanySalesForCompany(String contactId , int companyId){
        // Sales for one dealer and company pair; limit 1 guards against duplicate mappings.
        String Query=  "Select CompanySales" +
                " from DealerCompanyMapping" +
                " where ContactId ='"+escapeLiteral(contactId)+"'" +
                " and CompanyId="+companyId+
                " limit 1";
        return Query;
    }
    public String getCropSales(String contactId , int cropId){
        // Sales for one dealer and crop pair.
        String Query=  "Select CropSales" +
                " from DealerCropMapping" +
                " where ContactId ='"+escapeLiteral(contactId)+"'" +
                " and CropId="+cropId+
                " limit 1";
        return Query;
    }
    public String getCropSales1(String contactId , int cropId){
        // Same filter as getCropSales, returning the CropName column.
        String Query=  "Select CropName" +
                " from DealerCropMapping" +
                " where ContactId ='"+escapeLiteral(contactId)+"'" +
                " and CropId="+cropId+
                " limit 1";
        return Query;
    }
    public String getDosFromCrop(String respondentNo , int cropId){
        // Has no IsActive filter, unlike the other per-crop lookups.
        String Query=  "Select dos" +
                " from FarmerCropDetails" +
                " where RespondentNo ='"+escapeLiteral(respondentNo)+"'" +
                " and  CropID ='"+cropId+"' " +
                " limit 1";
        return Query;
    }
    public String getCountForCrops(int respondentNo , int cropId){
        // SQLite treats count() with no argument like count(*). The int respondent number is
        // unquoted here, while cropId is quoted.
        String Query=  "Select  count() from pmcFarmerCropMapping" +
                " where RespondentNo ="+respondentNo + " and  cropId ='"+cropId+"'" ;
        return Query;
    }
    public String deleteFarmerCropData(String respondentNo , int cropId){
        // Removes every FarmerCropDetails row for one crop of one respondent.
        String Query=  "delete from FarmerCropDetails" +
                " where  CropID ="+cropId + " and RespondentNo ='"+escapeLiteral(respondentNo)+"'" ;
        return Query;
    }

    public String deleteFarmerCropDataBymappingID(String respondentNo , int detailsId){
        // Removes a single crop row by DetailsID, still limited to the respondent.
        String Query=  "delete from FarmerCropDetails" +
                " where  DetailsID ="+detailsId + " and RespondentNo ='"+escapeLiteral(respondentNo)+"'" ;
        return Query;
    }
    public String deleteFarmerLandDataBymappingID(String respondentNo , int detailsId){
        // Removes a single plot row by DetailsID within the respondent.
        String Query=  "delete from FarmerLandDetails" +
                " where  DetailsID ="+detailsId + " and RespondentNo ='"+escapeLiteral(respondentNo)+"'" ;
        return Query;
    }
    public String UpdateFarmerCropDataBymappingID(String respondentNo ){
        // Flags all crop rows of a respondent as unsent, which puts them back in the set
        // selectFarmerCropMapping uploads.
        String Query=  "update  FarmerCropDetails" +
                " set serverUpdatedStatus ='false' where RespondentNo ='"+escapeLiteral(respondentNo) +  "'" ;
        return Query;
    }

    public String UpdateFarmerCropStatus(String respondentNo,String pdaId,int createdBy ){
        // pdaId is inserted unquoted, so it must be numeric text; createdBy is also overwritten on
        // every crop row of the respondent.
        String Query=  "update  FarmerCropDetails" +
                " set serverUpdatedStatus ='false',pdaid = " +pdaId + ",CreatedBy = "+ createdBy +
                " where RespondentNo ='"+escapeLiteral(respondentNo) +  "'" ;
        return Query;
    }

    public String UpdateDealerCropDataBymappingID(String contactId ){
        // Flags all of a dealer's crop mappings as unsent so that selectdealerCropMapping picks
        // them up again.
        String Query=  "update  DealerCropMapping" +
                " set ServerUpdatedStatus ='false' where ContactId ='"+escapeLiteral(contactId) +  "'" ;
        return Query;
    }

    public String UpdateDealerCropStatus(String contactId,int status ){
        // Sets status on every crop mapping of the dealer and flags them unsent; the int is stored
        // as quoted text.
        String Query=  "update  DealerCropMapping" +
                " set status ='"+status+"' ,ServerUpdatedStatus ='false' where ContactId ='"+escapeLiteral(contactId) +  "'" ;
        return Query;
    }

    /*DealerCompanyMapping*/

    public String UpdateDealerCompanyDataBymappingID(String contactId ){
        // Flags all of a dealer's company mappings as unsent.
        String Query=  "update  DealerCompanyMapping " +
                " set ServerUpdatedStatus ='false' where ContactId ='"+escapeLiteral(contactId) +  "'" ;
        return Query;
    }

    public String UpdateDealerCompanyStatus(String contactId,int status ){
        // Sets status on all of a dealer's company mappings and flags them unsent.
        String Query=  "update  DealerCompanyMapping " +
                " set status ='"+ status +"' ,ServerUpdatedStatus ='false' where ContactId ='"+escapeLiteral(contactId) +  "'" ;
        return Query;
    }

    public String deleteDealerCompanyData(String contactId , int companyId){
        // Removes one company from a dealer.
        String Query=  "delete from DealerCompanyMapping" +
                " where  CompanyId ="+companyId + " and ContactId ='"+escapeLiteral(contactId)+"'" ;
        return Query;
    }

    public String deleteDealerCompanyDataByMappingId(String contactId , int mappingId){
        // Removes one company mapping by id within the dealer.
        String Query=  "delete from DealerCompanyMapping" +
                " where  MappingId    ="+mappingId + " and ContactId ='"+escapeLiteral(contactId)+"'" ;
        return Query;
    }


    public String deleteDealerCropDataByMappingId(String contactId , int mappingId){
        // Removes one crop mapping by id within the dealer.
        String Query=  "delete from DealerCropMapping" +
                " where  MappingId    ="+mappingId + " and ContactId ='"+escapeLiteral(contactId)+"'" ;
        return Query;
    }
    public String deleteFarmerCropData(int respondentNo ){
        // This int overload clears every pmcFarmerCropMapping row of the respondent, while the
        // String overload deletes one crop from FarmerCropDetails.
        String Query=  "delete from pmcFarmerCropMapping" +
                " where  RespondentNo ="+respondentNo ;
        return Query;
    }

    public String getPMCAssignedActivitiesQuery(String activitySegmentValue){
        // The segment filter sits inside the INNER JOIN's ON clause, which has the same effect as
        // a WHERE. Planned activities come first, then the rest by id.
        String Query="select  DISTINCT ActivityMaster.ActivityMasterId,ActivityMaster.ActivityMasterName,pmcAssignmentActivityDetails.isPlanned,pmcAssignmentActivityDetails.isDone from ActivityMaster INNER  JOIN pmcAssignmentActivityDetails ON ActivityMaster.ActivityMasterId=pmcAssignmentActivityDetails.ActivityMasterId AND pmcAssignmentActivityDetails.ActivitySegmentValue='"+escapeLiteral(activitySegmentValue)+"' order by isPlanned desc,ActivityMaster.ActivityMasterId asc";
        return Query;
    }


    // withoutFarmer == 1 picks the 'VBAWithoutFarmer' activities, anything else the 'FBAActivities' ones
    public String getPMCNotAssignedActivitiesQuery(int farmerId, int withoutFarmer){
        // Activities the farmer already has rows for, and those listed under itemkey 'fieldday',
        // are left out. Only the itemKey differs between the two branches.
        if (withoutFarmer == 1) {
            String Query="select  DISTINCT ActivitiyMaster.activityid,ActivitiyMaster.activityName from ActivitiyMaster Inner Join ActivityAssignmentTypeMapping on ActivitiyMaster.activityID= ActivityAssignmentTypeMapping.ActivityId Inner Join ConfigurableLookup on ConfigurableLookup.itemValue = ActivityAssignmentTypeMapping .AssignmentTypeId where ConfigurableLookup.itemKey = 'VBAWithoutFarmer' and ActivitiyMaster.activityid not in(Select  activityid  from pmcFarmerActivityDetails where farmerid='"+farmerId+"' ) and ActivitiyMaster.activityid not in (select itemvalue from ConfigurableLookup where itemkey='fieldday') ORDER BY ActivitiyMaster.activityName ";
            return Query;
        }
        String Query="select  DISTINCT ActivitiyMaster.activityid,ActivitiyMaster.activityName from ActivitiyMaster Inner Join ActivityAssignmentTypeMapping on ActivitiyMaster.activityID= ActivityAssignmentTypeMapping.ActivityId Inner Join ConfigurableLookup on ConfigurableLookup.itemValue = ActivityAssignmentTypeMapping .AssignmentTypeId where ConfigurableLookup.itemKey = 'FBAActivities' and ActivitiyMaster.activityid not in(Select  activityid  from pmcFarmerActivityDetails where farmerid='"+farmerId+"' ) and ActivitiyMaster.activityid not in (select itemvalue from ConfigurableLookup where itemkey='fieldday') ORDER BY ActivitiyMaster.activityName ";
        return Query;
    }

    public String getPMCActivityAttributeQuery(int farmerId , int activityId){
        // The pmcFarmerActivityDetails conditions sit in the LEFT JOIN, so every active top-level
        // attribute (parentId 0) of the activity is listed and the saved value columns stay NULL
        // when the farmer has none. GROUP BY keeps one row per attribute.
        String Query="select am.attributeid,am.DisplayNameMobile,am.controltype,fad.attributevalue,aam.isMandatory, fad.detailsID,fad.sequenceId from AttributeMaster as am INNER JOIN AttributeMapping as aam ON am.attributeid=aam.attributeid  AND aam.activityid="+activityId+" LEFT JOIN pmcFarmerActivityDetails as fad ON aam.activityid=fad.activityid AND am.attributeid=fad.attributeid and   fad.activityid="+activityId+" and fad.farmerid='"+farmerId+"' WHERE (aam.isActive =1 OR aam.isActive ='True') and am.parentId=0 GROUP BY am.attributeid ORDER BY am.attributeid";
        return Query;
    }

    public String getSelectedAttributeQuery(int farmerId,int  activityId,int parentId){
        // Child attributes of parentId mapped to the activity. The saved-value join is by
        // attribute and farmer only, not by activity.
        String Query="select am.attributeid,am.DisplayNameMobile,am.controltype,COALESCE(\"\",fad.attributevalue),aam.isMandatory,COALESCE(\"\",fad.detailsID),COALESCE(\"\",fad.sequenceId) from AttributeMaster as am INNER JOIN AttributeMapping as aam ON am.attributeid=aam.attributeid and aam.activityid = "+activityId+" LEFT JOIN pmcFarmerActivityDetails as fad ON aam.attributeid=fad.attributeid and fad.farmerId = "+farmerId+" where parentId="+parentId+" GROUP BY am.attributeid ORDER BY am.attributeid";
        return Query;
    }

    // ---- from Queries.5.java


	/**
	 * Query to child attributes data of a particular attribute with activity
	 * Id, farmer Id and parent attribute Id
	 */
	public String getChildValuesAttributeQuery(int farmerId,int activityId,int attParentId){
		// Reads child attributes from the saved rows themselves, so only children the farmer
		// already has values for appear, in detailsID order.
		String attChildValuesQuery = "select fad.attributeid,am.DisplayNameMobile,am.controltype,fad.attributevalue,"
				+ "COALESCE(\"\",fad.attributevalue),fad.detailsID,fad.sequenceId from pmcFarmerActivityDetails "
				+ " as fad INNER JOIN AttributeMaster as am ON am.attributeid=fad.attributeid and am.parentId="
				+ attParentId + " where fad.farmerId = " + farmerId
				+ " and fad.activityid = " + activityId + "  ORDER BY fad.detailsID";
		return attChildValuesQuery;
	}

	/**
	 * This function is to fetch dropdown values based on lookup type Like crop,
	 * subcrop,brand,farmer,ETC..
	 */
	public String gettingDropdownValues(int lookuptype) {
		// Maps lookuptype to a fixed statement: 1 crops, 2 brands, 13 and 56 the Vigor lookup, 3
		// markets with unassigned survey farmers, 4 the FO list plus the user's own row, 5 survey
		// villages, 6 companies, and 7 to 10 ConfigurablelookupMaster item types. Any other value
		// reads pmcLookup with lookupcode equal to it; for example, 20 gives "... where
		// lookupcode=20".
		String dropdownvalue = "";
		if (lookuptype == 1) {
			dropdownvalue = "SELECT"
					+ " cropId,cropName" + " FROM CropMaster where IsActive='true' COLLATE NOCASE order by cropName";
		} else if (lookuptype == 2) {
			dropdownvalue = "select BrandId,BrandName from BrandMaster where IsActive='true' COLLATE NOCASE order by BrandName";
		} else if (lookuptype == 13 || lookuptype == 56) {
			dropdownvalue = "select itemType,itemValue from ConfigurableLookup where itemKey = 'Vigor'";
		} else if (lookuptype == 3) {
			dropdownvalue = "SELECT DISTINCT pmcmarkets.Marketid, pmcmarkets.MarketName " + " FROM  pmcMarkets as "
					+ "pmcmarkets inner join pmcSVFarmerDetails on pmcmarkets.Marketid=pmcSVFarmerDetails.MarketId"
					+ " where recordFlag=0";
		} else if(lookuptype == 4){			
			dropdownvalue = "select fopdaid,FOName from pmcFoList  "
					+ " union all select pdaID,userName from  pmcUserDetails";			
		} else if(lookuptype == 5){			
			dropdownvalue = "select distinct villageid, VillageName  FROM  pmcSVFarmerDetails where " +
					"recordFlag=0 and  villageid>0";			
		}else if(lookuptype == 6){
			dropdownvalue = "SELECT CompanyId,CompanyName FROM CompanyMaster where IsActvie='1' order by CompanyName";
		}else if(lookuptype == 7){
			dropdownvalue = "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'ImageEventType'";
		}else if(lookuptype == 8){
			dropdownvalue = "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'OnFieldLand'";
		}else if(lookuptype == 9){
			// Unlike 7, 8 and 10, this type returns the FBAttributeID and FBAttributeName columns.
			dropdownvalue = "select FBAttributeID,FBAttributeName from ConfigurablelookupMaster where ItemType = 'OnFieldLand'";
		}else if(lookuptype == 10){
			dropdownvalue = "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'AcreageType'";
		}else {
			dropdownvalue = "Select lookupcode,lookupvalue from pmcLookup where lookupcode="
					+ lookuptype;
		}
		return dropdownvalue;
	}

	/**
	 * This function is to fetch dropdown values based on cropId and CompanyId
	 */
	public String gettingDropdownValuesForBrand(String CropId, int CompanyId) {
		String dropdownvalue = "";
		// CropId is a raw string placed unquoted, so it must be numeric text; the active test
		// accepts only 'True' or 'true'.
		dropdownvalue = "select BrandId,BrandName from BrandMaster where (IsActive='True' or IsActive='true')" +
				" and CropId= " + CropId + " and CompanyId = "
				+ CompanyId + " COLLATE NOCASE order by BrandName";
		return dropdownvalue;
	}

	/**
	 * This function is to fetch dropdown values based on cropId and CompanyId
	 */
	public String gettingDropdownValuesForCompetetorBrand(String CropId, String cmp) {
		String dropdownvalue = "";
		// The competitor variant takes the company id as a raw string instead of an int.
		dropdownvalue = "select BrandId,BrandName from BrandMaster where (IsActive='True' or IsActive='true')"
				+ " and CropId= " + CropId + " and CompanyId = " + cmp
				+ " COLLATE NOCASE order by BrandName";
		return dropdownvalue;
	}

	/**
	 * This function is to fetch the active companies other than the given one
	 */
	public String gettingDropdownValuesForCompetetorCompany(int cmpId) {
		String dropdownvalue = "";
		// Every active company except cmpId, sorted by name; IsActive may be 'True', 'true' or 1.
		dropdownvalue = "SELECT CompanyId,CompanyName FROM CompanyMaster  " +
				" where (IsActive='True' or IsActive='true' or IsActive=1 ) " +
				" and CompanyId != " + cmpId + " COLLATE NOCASE order by CompanyName";
		return dropdownvalue;
	}

	/**
	 * get the activity's DisplayType from the activity perspective in sqlite db using this query
	 */
	public String getDisplayTypeQry(String ActivityId) {
		ActivityId = escapeLiteral(ActivityId);
		String displayTypeQry = "";
		// One DisplayType from ActivityMaster, matched by the escaped, quoted id.
		displayTypeQry = "select DisplayType from ActivityMaster where ActivityMasterId='" + ActivityId + "'";
		return displayTypeQry;
	}

	/**
	 * Getting the dropdown values based on the item type .
	 */

	public String getDropdownValuesBasedItemType(String filter) {
		filter = escapeLiteral(filter);
		// The first column is ItemKey and the second ItemValue, the reverse of several other
		// lookup queries.
		String dropdownvalue = "select ItemKey,ItemValue  from ConfigurablelookupMaster where ItemType = '" + filter + "'";
		return dropdownvalue;
	}


	public String getMdoPdaId(String mdoName) {
		mdoName = escapeLiteral(mdoName);
		// Looks up pdaid by staff first name, so it returns several rows if first names repeat.
		String mdoNameQuery = "select pdaid from vwFOstaffDetails where FirstName='" + mdoName + "'";
		return mdoNameQuery;
	}

	/**
	 * Getting the yesorno dropdown values
	 */

	public String gettingYesorNoDropdownValues(int lookupcode) {
		String dropdownvalue = "";
		// Unlike the default branch of gettingDropdownValues, which returns lookupcode, this
		// returns lookupId as the first column.
		dropdownvalue = "Select lookupId,lookupvalue from pmcLookup where lookupcode="
				+ lookupcode;
		return dropdownvalue;
	}

	/***
	 * This function is to fetch dynamic dropdown values based on the resource
	 * table
	 */
	public String gettingYesorNoDropdownValuesDynamic(String DisplayField, String ValueField, String lookupKey, String resourcetable,
													  String FarmerId, int ActivityId, int ActivityAssignmentId, int attributeId, String appendQry) {
		// Each row is (value, display, saved value). The third column is non-NULL only for the
		// options already saved for this segment value, activity, assignment and attribute,
		// because those conditions sit inside the LEFT JOIN. appendQry must be empty or start with
		// " and ". A non-empty lookupKey requires a non-null resourcetable, since equalsIgnoreCase
		// is called on it.
		FarmerId = escapeLiteral(FarmerId);
		String dropdownvalue = "";
		if (lookupKey != null && !lookupKey.equalsIgnoreCase("")) {
			if (resourcetable.equalsIgnoreCase("ConfigurablelookupMaster")) {
				// For the configurable lookup table, lookupKey is a quoted ItemType value.
				dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + ",fad.attributeValue FROM " + resourcetable
						+ " b " + " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
						+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
						"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + ") where b.ItemType = '" + escapeLiteral(lookupKey) + "'"
						+ " and (b.isactive='1' or b.isactive='true' or b.isactive='True') " + appendQry + " COLLATE NOCASE order by b." + DisplayField;
			} else {
				// For any other table, lookupKey is spliced after "where b. " as a raw condition,
				// so it must read like "CropId=3".
				dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + ",fad.attributeValue FROM " + resourcetable
						+ " b " + " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
						+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
						"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + ") "
						+ "where b. " + lookupKey + " and (b.isactive='1' or b.isactive='true' or b.isactive='True')" + appendQry + " COLLATE NOCASE  order by b." + DisplayField;
			}

		} else {
			// With no lookupKey only the active test and appendQry filter the source table.
			dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + ",fad.attributeValue FROM " + resourcetable
					+ " b " + " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
					+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
					"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + ") where (b.isactive='1' or b.isactive='true' or b.isactive='True') " + appendQry +
					" COLLATE NOCASE order by b." + DisplayField;
		}

		return dropdownvalue;
	}

	/***
	 * This function is to fetch dynamic village dropdown values, with their
	 * mandal name, based on the resource table
	 */
	public String gettingYesorNoDropdownValuesDynamicForVillages(String DisplayField, String ValueField, String lookupKey, String resourcetable,
																 String FarmerId, int ActivityId, int ActivityAssignmentId, int attributeId, String appendQry) {
		// The display text becomes "Village-Mandal" under the alias VillageName, e.g. "V1-M1". The
		// inner join to MandalMaster drops villages without a mandal. Saved choices show in the
		// third column as in gettingYesorNoDropdownValuesDynamic.
		FarmerId = escapeLiteral(FarmerId);
		String dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + "||" + " \"-\" " +
				" || MandalMaster.MandalName " +
				" as VillageName" +
				",fad.attributeValue FROM " + resourcetable
				+ " b  inner join MandalMaster on b.MandalID=MandalMaster.MandalId " +
				" Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
				+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
				"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + ") where (b.isactive='1' or b.isactive='true' or b.isactive='True') " + appendQry +
				" COLLATE NOCASE order by b." + DisplayField;
		return dropdownvalue;
	}


	/***
	 * This function is to fetch dynamic plot dropdown values, with their
	 * acreages, based on the resource table
	 */
	public String gettingYesorNoDropdownValuesDynamicPlots(String DisplayField, String ValueField, String lookupKey, String resourcetable,
														   String FarmerId, int ActivityId, int ActivityAssignmentId, int attributeId, String appendQry) {
		// With a lookupKey the label appends the acreage: a display value "P1" and Acreages 2 give
		// "P1(2 Acres)" under the alias LandName, and lookupKey is a raw condition after "where b.
		// ". Without one the plain display field is returned.
		String dropdownvalue = "";
		FarmerId = escapeLiteral(FarmerId);
		if (lookupKey != null && !lookupKey.equalsIgnoreCase("")) {
			dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + "||" +
					" '('||b.Acreages ||' Acres)'as LandName" +
					",fad.attributeValue FROM " + resourcetable
					+ " b " + " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
					+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
					"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + ") "
					+ "where b. " + lookupKey + " and (b.isactive='1' or b.isactive='true' or b.isactive='True')" + appendQry + " COLLATE NOCASE  order by b." + DisplayField;

		} else {
			dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + ",fad.attributeValue FROM " + resourcetable
					+ " b " + " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
					+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
					"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + ") where (b.isactive='1' or b.isactive='true' or b.isactive='True') " + appendQry +
					" COLLATE NOCASE order by b." + DisplayField;
		}

		return dropdownvalue;
	}

	/**
	 * This function is to fetch dynamic dropdown values based on the source
	 * query
	 */
	public String gettingYesorNoDropdownValuesDynamicWithSourceQry(String SourceQry, String DisplayField, String ValueField,
																   String DependencyField1Value, String DependencyField2Value,
																   String DependencyField3Value, String DependencyField4Value,
																   String FarmerId,int ActivityId, int ActivityAssignmentId,
																   int attributeId,String appendQry,long transId) {
		// SourceQry supplies everything after FROM and must name the source table with alias b.
		// Its <AppendQuery> marker becomes the LEFT JOIN plus " where ", and the <FKValue1> to
		// <FKValue4> markers take the dependency values. For example, "BrandMaster b <AppendQuery>
		// b.CropId=<FKValue1>" with "3" gives "... FROM BrandMaster b  Left JOIN ... where
		// b.CropId=3 and (b.isactive=...".
		String dropdownvalue = "";

		FarmerId = escapeLiteral(FarmerId);
		String mainQry = "SELECT distinct b." + ValueField + ", b." + DisplayField + ",fad.attributeValue FROM ";
		String conditionPart = SourceQry;

		String appendPart = "<AppendQuery>";
		// Unlike the table-based builders, the join here also matches TransId, so only values
		// saved in this transaction mark an option.
		String appendReplaceQry = " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= '"
				+ FarmerId + "'" + " AND fad.ActivityMasterId= '" + ActivityId + "'" + " AND " +
				"fad.ActivityAssignmentId='" + ActivityAssignmentId + "' AND fad.TransId='" + transId + "' and fad.AttributeId = " + attributeId + ") where ";

		conditionPart = conditionPart.replace(appendPart, appendReplaceQry);

		String dependencyPart1 = "<FKValue1>";
		// String.replace throws NullPointerException for a null replacement, so dependency values
		// 1 to 3 must be non-null.
		conditionPart = conditionPart.replace(dependencyPart1, DependencyField1Value);

		String dependencyPart2 = "<FKValue2>";
		conditionPart = conditionPart.replace(dependencyPart2, DependencyField2Value);

		String dependencyPart3 = "<FKValue3>";
		conditionPart = conditionPart.replace(dependencyPart3, DependencyField3Value);

		String dependencyPart4 = "<FKValue4>";
		// Only the fourth value may be null; then the <FKValue4> marker stays in the text.
		if (DependencyField4Value != null)
			conditionPart = conditionPart.replace(dependencyPart4, DependencyField4Value);

		// The text after the last placeholder must end with a condition, since " and
		// (b.isactive..." is added directly after it.
		mainQry = mainQry + conditionPart + " and (b.isactive='1' or b.isactive='true' or b.isactive='True')" +
				appendQry + " COLLATE NOCASE  order by b." + DisplayField;

		dropdownvalue = mainQry;

		return dropdownvalue;
	}


	/***
	 * This function is to fetch dynamic dropdown values based on the resource
	 * table, restricted to the given pair id
	 */
	public String gettingYesorNoDropdownValuesDynamic_PairId(String DisplayField, String ValueField, String lookupKey, String resourcetable,
															 String FarmerId, int ActivityId, int ActivityAssignmentId, int attributeId, String appendQry, String pairId) {
		// The same three branches as gettingYesorNoDropdownValuesDynamic, with fad.PairId added
		// inside the join so that only values saved under this pair mark an option.
		FarmerId = escapeLiteral(FarmerId);
		pairId = escapeLiteral(pairId);
		String dropdownvalue = "";
		if (lookupKey != null && !lookupKey.equalsIgnoreCase("")) {
			if (resourcetable.equalsIgnoreCase("ConfigurablelookupMaster")) {
				dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + ",fad.attributeValue FROM " + resourcetable
						+ " b " + " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
						+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
						"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + " and fad.PairId = " + "'" + pairId + "'" + ") where b.ItemType = '" + escapeLiteral(lookupKey) + "'"
						+ " and (b.isactive='1' or b.isactive='true' or b.isactive='True') " + appendQry + " COLLATE NOCASE order by b." + DisplayField;
			} else {
				dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + ",fad.attributeValue FROM " + resourcetable
						+ " b " + " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
						+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
						"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + " and fad.PairId = " + "'" + pairId + "'" + ") "
						+ "where b. " + lookupKey + " and (b.isactive='1' or b.isactive='true' or b.isactive='True')" + appendQry + " COLLATE NOCASE  order by b." + DisplayField;
			}

		} else {
			dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + ",fad.attributeValue FROM " + resourcetable
					+ " b " + " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
					+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
					"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + " and fad.PairId = " + "'" + pairId + "'" + ") where (b.isactive='1' or b.isactive='true' or b.isactive='True') " + appendQry +
					" COLLATE NOCASE order by b." + DisplayField;
		}

		return dropdownvalue;
	}

	/**
	 * This function is to fetch the active brands together with the values
	 * saved for the farmer and activity
	 */
	public String getBrandsQry(String FarmerId, String ActivityId) {
		// Logs both raw ids before escaping. Every active brand is listed; attributeValue is set
		// only where the farmer saved that brand under attribute 2 of the activity. Rows are
		// ordered by brand name, then by the saved value descending.
		Log.i("Queries", "f-" + FarmerId + "aid--" + ActivityId);
		FarmerId = escapeLiteral(FarmerId);
		ActivityId = escapeLiteral(ActivityId);
		String activityAssociatedBrandQry = "SELECT distinct b.brandId, b.brandName,fad.attributeValue FROM BrandMaster b "
				+ "LEFT JOIN ActivityAttributeMappingMaster  am ON b.brandId   = am.AttributeId "
				+ "LEFT JOIN pmcAssignmentActivityDetails fad " + "ON (fad.attributeValue= b.brandId AND "
				+ "fad.ActivitySegmentValue  = '" + FarmerId + "' AND fad.ActivityMasterId  = '" + ActivityId
				+ "' AND fad.AttributeId ='2'" + ")" + " where (b.isactive='1' or b.isactive='true' or b.isactive='True') COLLATE NOCASE ORDER BY b.brandName,fad.attributeValue DESC";
		return activityAssociatedBrandQry;
	}


	/**
	 * The INNER JOIN keeps only brands already saved under attribute 2 for this farmer and
	 * activity, in contrast to getBrandsQry, which lists all active brands.
	 */
	public String getActivityAssociatedBrandsQry(String FarmerId, String ActivityId) {
		FarmerId = escapeLiteral(FarmerId);
		ActivityId = escapeLiteral(ActivityId);
		String activityAssociatedBrandQry = "SELECT distinct b.brandId, b.brandName,fad.attributeValue FROM BrandMaster b "
				+ "LEFT JOIN ActivityAttributeMappingMaster am ON b.brandId = am.AttributeId "
				+ "INNER JOIN pmcAssignmentActivityDetails fad " + "ON (fad.attributeValue= b.brandId AND "
				+ "fad.ActivitySegmentValue= '" + FarmerId + "' AND fad.ActivityMasterId= '" + ActivityId
				+ "' AND fad.AttributeId='2'" + ")" + " ORDER BY fad.attributeValue DESC";
		return activityAssociatedBrandQry;
	}

	/**
	 * This function is to fetch activity associated attribute values based on
	 * child attribute id , Activity master id and farmer id
	 */

	public String getActivityAssociatedDataQry(String FarmerId, String ActivityId, AttributeModel attributeModel,int assignmentActivityId,long transId) {
		// The INNER JOIN returns only the source rows whose display field equals a value saved for
		// this segment value, activity, assignment, transaction and attribute. The three branches
		// differ only in the WHERE: a quoted ItemType, a raw lookupKey condition, or none.
		FarmerId = escapeLiteral(FarmerId);
		ActivityId = escapeLiteral(ActivityId);
		String activityAssociatedDataQry = "";
		if (attributeModel.getAttributeLookupKey() != null && !attributeModel.getAttributeLookupKey().equalsIgnoreCase("")) {
			if (attributeModel.getAttributeSource().equalsIgnoreCase("ConfigurablelookupMaster")) {
				activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() +
						", b." + attributeModel.getAttributeValueField() + ",fad.attributeValue FROM " + attributeModel.getAttributeSource()
						+ " b  " + "INNER JOIN pmcAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
						+ attributeModel.getAttributeDisplayField() + " AND " + "fad.ActivitySegmentValue= '" + FarmerId
						+ "' AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." +
						"ActivityAssignmentId='" + assignmentActivityId + "' and fad.TransId='" + transId + "' and fad.AttributeId = " + attributeModel.getAttributeId()
						+ ") where b.ItemType = '" + escapeLiteral(attributeModel.getAttributeLookupKey()) + "'" +
						" ORDER BY fad.attributeValue DESC";
			} else {
				activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() + ", b." + attributeModel.getAttributeValueField()
						+ ",fad.attributeValue FROM " + attributeModel.getAttributeSource()
						+ " b  " + "INNER JOIN pmcAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
						+ attributeModel.getAttributeDisplayField() + " AND " + "fad.ActivitySegmentValue= '" + FarmerId
						+ "' AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." + "ActivityAssignmentId='" + assignmentActivityId + "'" +
						" and fad.TransId='" + transId + "' and fad.AttributeId = " + attributeModel.getAttributeId()
						+ ") where b." + attributeModel.getAttributeLookupKey() + " ORDER BY fad.attributeValue DESC";
			}

		} else {
			activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() + ", b." + attributeModel.getAttributeValueField()
					+ ",fad.attributeValue FROM " + attributeModel.getAttributeSource()
					+ " b  " + "INNER JOIN pmcAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
					+ attributeModel.getAttributeDisplayField() + " AND " + "fad.ActivitySegmentValue= '" + FarmerId
					+ "' AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." + "ActivityAssignmentId='"
					+ assignmentActivityId + "' and fad.TransId='" + transId +
					"' and fad.AttributeId = " + attributeModel.getAttributeId() + ") ORDER BY fad.attributeValue DESC";
		}
		return activityAssociatedDataQry;
	}


	/**
	 * This function is to fetch PJP activity associated attribute values based on
	 * the attribute, activity master id, assignment id and transaction id
	 */

	public String getActivityAssociatedDataQryPJP(String ActivityId, AttributeModel attributeModel,int assignmentActivityId,long transId) {
		// The PJP form has no segment value condition: saved values are matched by activity,
		// assignment, transaction and attribute only.
		ActivityId = escapeLiteral(ActivityId);
		String activityAssociatedDataQry = "";
		if (attributeModel.getAttributeLookupKey() != null && !attributeModel.getAttributeLookupKey().equalsIgnoreCase("")) {
			if (attributeModel.getAttributeSource().equalsIgnoreCase("ConfigurablelookupMaster")) {
				activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() +
						", b." + attributeModel.getAttributeValueField() + ",fad.attributeValue FROM " + attributeModel.getAttributeSource()
						+ " b  " + "INNER JOIN pmcPJPAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
						+ attributeModel.getAttributeDisplayField() + " " +
						" AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." +
						"ActivityAssignmentId='" + assignmentActivityId + "' and fad.TransId='" + transId + "' and fad.AttributeId = " + attributeModel.getAttributeId()
						+ ") where b.ItemType = '" + escapeLiteral(attributeModel.getAttributeLookupKey()) + "'" +
						" ORDER BY fad.attributeValue DESC";
			} else {
				activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() + ", b." + attributeModel.getAttributeValueField()
						+ ",fad.attributeValue FROM " + attributeModel.getAttributeSource()
						+ " b  " + "INNER JOIN pmcPJPAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
						+ attributeModel.getAttributeDisplayField() + " " +
						" AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." + "ActivityAssignmentId='" + assignmentActivityId + "'" +
						" and fad.TransId='" + transId + "' and fad.AttributeId = " + attributeModel.getAttributeId()
						+ ") where b." + attributeModel.getAttributeLookupKey() + " ORDER BY fad.attributeValue DESC";
			}

		} else {
			activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() + ", b." + attributeModel.getAttributeValueField()
					+ ",fad.attributeValue FROM " + attributeModel.getAttributeSource()
					+ " b  " + "INNER JOIN pmcPJPAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
					+ attributeModel.getAttributeDisplayField() + " " +
					" AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." + "ActivityAssignmentId='"
					+ assignmentActivityId + "' and fad.TransId='" + transId +
					"' and fad.AttributeId = " + attributeModel.getAttributeId() + ") ORDER BY fad.attributeValue DESC";
		}
		return activityAssociatedDataQry;
	}


	/**
	 * The PJP join for village attributes. The value field is labelled "Village-Mandal" through
	 * MandalMaster, so villages without a mandal are dropped.
	 */
	public String getActivityAssociatedDataQryPJPForVillages(String ActivityId, AttributeModel attributeModel, int assignmentActivityId, long transId) {
		ActivityId = escapeLiteral(ActivityId);
		String activityAssociatedDataQry = "";

		activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() + ", b." + attributeModel.getAttributeValueField()
				+ " || \"-\"  || MandalMaster.MandalName  as VillageName,fad.attributeValue FROM " + attributeModel.getAttributeSource()
				+ " b  inner join MandalMaster on b.MandalID=MandalMaster.MandalId  INNER JOIN pmcPJPAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
				+ attributeModel.getAttributeDisplayField() + " " +
				" AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." + "ActivityAssignmentId='"
				+ assignmentActivityId + "' and fad.TransId='" + transId +
				"' and fad.AttributeId = " + attributeModel.getAttributeId() + ") ORDER BY fad.attributeValue DESC";

		return activityAssociatedDataQry;
	}

	/**
	 * With a lookupKey the source table is filtered on ItemType; the else branch has no WHERE at
	 * all. PairId is added to the ON clause after the parenthesis, so it still restricts the join.
	 */
	public String getActivityAssociatedDataQry_Pairid(String FarmerId, String ActivityId, AttributeModel attributeModel,int assignmentActivityId,long transId, String pairId) {
		FarmerId = escapeLiteral(FarmerId);
		ActivityId = escapeLiteral(ActivityId);
		pairId = escapeLiteral(pairId);
		String activityAssociatedDataQry = "";
		if (attributeModel.getAttributeLookupKey() != null && !attributeModel.getAttributeLookupKey().equalsIgnoreCase("")) {

			activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() + ", b." + attributeModel.getAttributeValueField()
					+ ",fad.attributeValue FROM " + attributeModel.getAttributeSource()
					+ " b  " + "INNER JOIN pmcAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
					+ attributeModel.getAttributeDisplayField() + " AND " + "fad.ActivitySegmentValue= '" + FarmerId
					+ "' AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." +
					"ActivityAssignmentId='" + assignmentActivityId + "' and fad.TransId='" + transId + "' and fad.AttributeId = " + attributeModel.getAttributeId()
					+ ") and fad.PairId = '" + pairId + "'" +
					" where b.ItemType = '" + escapeLiteral(attributeModel.getAttributeLookupKey()) + "'"
					+ " ORDER BY fad.attributeValue DESC";
		} else {
			activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() + ", b." + attributeModel.getAttributeValueField()
					+ ",fad.attributeValue FROM " + attributeModel.getAttributeSource()
					+ " b  " + "INNER JOIN pmcAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
					+ attributeModel.getAttributeDisplayField() + " AND " + "fad.ActivitySegmentValue= '" + FarmerId
					+ "' AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." + "ActivityAssignmentId='"
					+ assignmentActivityId + "'" +
					" and fad.TransId='" + transId + "' and fad.AttributeId = " + attributeModel.getAttributeId()
					+ ") and fad.PairId = '" + pairId + "'" +
					" ORDER BY fad.attributeValue DESC";
		}
		return activityAssociatedDataQry;
	}

    // ---- from Queries.6.java


	private static String literal(String value) {
		// Does the same as escapeLiteral: doubles single quotes and passes null through.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * idList is an already comma-separated list matched against the display field. The third
	 * column is SequenceId or '' under the alias attributeValue, and rows are ordered by the value
	 * field descending. activityId, assignmentId and transId do not enter the text.
	 */
	public String getActivityAssociatedDataQry_byIds(String activityId,String idList, AttributeModel attributeModels, int assignmentId,long transId) {
		if (attributeModels.getAttributeLookupKey() != null && !attributeModels.getAttributeLookupKey().equalsIgnoreCase("")) {
			return "SELECT distinct b." + attributeModels.getAttributeDisplayField() + ", b."
					+ attributeModels.getAttributeValueField() + ",COALESCE(SequenceId,'')as attributeValue FROM "
					+ attributeModels.getAttributeSource() + " b   where b.ItemType = '"
					+ literal(attributeModels.getAttributeLookupKey())+"'  and b."+attributeModels.getAttributeDisplayField()+" in ("+idList+")" + " ORDER BY b."
					+ attributeModels.getAttributeValueField() + " DESC";
		} else {
			return "SELECT distinct b." + attributeModels.getAttributeDisplayField() + ", b."
					+ attributeModels.getAttributeValueField() + ",COALESCE(SequenceId,'')as attributeValue FROM "
					+ attributeModels.getAttributeSource() + " b WHERE b."+attributeModels.getAttributeDisplayField()+" in ("+idList+")"
					+ " ORDER BY b." + attributeModels.getAttributeValueField() + " DESC";
		}
	}


	public String getCropNameQuery(String farmerID) {
		// The argument is matched against cropid unquoted, so it must be numeric text.
		return "select cropName from CropMaster where cropid=" + farmerID;
	}

	public String getBrandNameQuery(String brandId) {
		// Matches IsActive 'true' or 'True'; brandId is unquoted.
		return "select brandName from BrandMaster where brandid=" + brandId + " and (Isactive='true' or Isactive='True') COLLATE NOCASE";
	}

	public String getCompanyNameQuery(String brandId) {
		// The argument is compared with CompanyId.
		return "select CompanyName from CompanyMaster where CompanyId=" + brandId;
	}

	public String getDOSQuery(String farmer, String crop) {
		// Both ids are escaped and compared as quoted text.
		return "select dos from FarmerCropDetails where FarmerID='" + literal(farmer) + "' and CropID='" + literal(crop) + "'";
	}

	public String getAssignmentId(String farmerId) {
		// GROUP BY lists each AssignmentId of the segment value once.
		return "select AssignmentId from pmcAssignmentActivityDetails where ActivitySegmentValue='"+literal(farmerId)+"' GROUP BY AssignmentId";
	}

	public String deleteFarmerDetailsActivity(String farmerId, int activityId, int assignmentId) {
		// ChildLevelId == 0 limits the delete to parent rows; SQLite accepts == as =. Child rows
		// are removed separately by deleteFarmerDetailsChildActivity.
		return "delete from pmcAssignmentActivityDetails  where ChildLevelId == 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+"  and activityAssignmentId = "+assignmentId;
	}

	public String deleteExpensesFarmerDetailsActivity(long transId) {
		// Removes every expense row of one transaction.
		return "delete from pmcExpenseAssignmentActivityDetails  where TransId='"+transId+"'";
	}

	public String deleteSurveyDetailsActivity(String segmentValue, int activityId, int assignmentId) {
		// The survey form of deleteFarmerDetailsActivity.
		return "delete from pmcSurveyAssignmentActivityDetails  where ChildLevelId == 0 and ActivitySegmentValue='"+literal(segmentValue)+"' and ActivityMasterId="+activityId+"  and activityAssignmentId = "+assignmentId;
	}


	public String deleteLastVisitDetails(String activitySegmentValue, int assignmentId) {
		// Clears the last-visit rows of one segment value and assignment.
		return "delete from pmcLastVisitDetails  where  ActivitySegmentvalue='"+literal(activitySegmentValue)+"' and ActivityAssignmentId = "+assignmentId;
	}

	public String deleteFarmerDetailsChildActivity(String farmerId, int activityId, int assignmentId,int childLevelId) {
		// like '%n%' matches any ChildLevelId containing those digits, so childLevelId 1 also
		// removes rows with 10 or 21.
		return "delete from pmcAssignmentActivityDetails  where ChildLevelId != 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+"  and activityAssignmentId = "+assignmentId + " and ChildLevelId like '%"+childLevelId+"%'";
	}

	public String deleteFarmerDetailsChildActivityFromTable(String farmerId, int activityId, int assignmentId,int childLevelId) {
		// Removes every child row of the segment value, activity and assignment, whatever
		// childLevelId is passed.
		return "delete from pmcAssignmentActivityDetails  where ChildLevelId != 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+"  and activityAssignmentId = "+assignmentId ;
	}

	public String deleteFarmerDetailsActivitySelfAssign(String farmerId, int activityId, long transId) {
		// The self-assigned form: parent rows are chosen by TransId instead of assignment.
		return "delete from pmcAssignmentActivityDetails  where ChildLevelId == 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+"  and TransId = "+transId;
	}

	public String deleteFarmerDetailsActivitySelfAssignPJp(String farmerId, int activityId, long transId) {
		// The PJP table form of deleteFarmerDetailsActivitySelfAssign.
		return "delete from pmcPJPAssignmentActivityDetails  where ChildLevelId == 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+"  and TransId = "+transId;
	}


	public String deleteQuarterRecord(String quarter) {
		// Removes the PJP rows whose attributeValue equals the given quarter text.
		return "delete from pmcPJPAssignmentActivityDetails  where attributeValue='"+literal(quarter)+"'";
	}

	public String deleteOldPJPData(String currentDate) {

		// Rebuilds planneddate as YYYY/MM/DD from characters 7 to 10, 1 to 2 and 4 to 5, i.e. it
		// expects MM?DD?YYYY text. The comparison is textual, so currentDate must be passed as
		// YYYY/MM/DD for older plans to sort lower.
		return "delete "+"FROM permanentJounryPlanDetails "+"WHERE (substr(planneddate, 7, 4) || '/' || substr(planneddate, 1, 2) || '/' || substr(planneddate, 4, 2)) < '"+literal(currentDate)+"'";
	}
	public String deleteOldPJPData2(String currentDate) {

		// Here createddate is read as YYYY?MM?DD from characters 1 to 4, 6 to 7 and 9 to 10 and
		// rebuilt as YYYY/MM/DD for the same textual comparison.
		return "delete "+"FROM pmcPJPAssignmentActivityDetails "+"WHERE (substr(createddate, 1, 4) || '/' || substr(createddate, 6, 2) || '/' || substr(createddate, 9, 2)) < '"+literal(currentDate)+"'";
	}
	public String deleteQuarterRecordPerminent(String quarter) {
		// Removes a quarter's plan from the permanent plan table; deleteQuarterRecord clears the
		// matching activity rows.
		return "delete from permanentJounryPlanDetails  where Quarter='"+literal(quarter)+"'";
	}

	public String deleteFarmerDetailsActivityFBF(String farmerId, int activityId, long transId) {
		// Removes FBF parent rows of one transaction for the segment value and activity.
		return "delete from pmcFBFAssignmentActivityDetails  where ChildLevelId == 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+"  and TransId = "+transId;
	}

	public String deleteFarmerDetailsActivityTST(String farmerId, int activityId, long transId) {
		// Removes TST parent rows of one transaction for the segment value and activity.
		return "delete from pmcTSTAssignmentActivityDetails  where ChildLevelId == 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+"  and TransId = "+transId;
	}

	public String deleteSelfDraftActivity(long transId) {
		// Removes every row of the transaction, parents and children alike.
		return "delete from pmcAssignmentActivityDetails  where TransId ="+transId;
	}
	public String getchildDetailsActivityFBF(String farmerId, int activityId, int assignmentId,long transId) {
		// Lists the detailsIDs of FBF child rows for one transaction.
		return  "select detailsID from pmcFBFAssignmentActivityDetails  where ChildLevelId != 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+" "
				+ " and activityAssignmentId = "+assignmentId + " and TransId = " + transId;
	}
	public String getchildDetailsActivity(String farmerId, int activityId, int assignmentId,long transId) {
		// Lists the detailsIDs of child rows for one transaction. Each id can be passed to
		// UpdateChildTransdetails to mark it done.
		return  "select detailsID from pmcAssignmentActivityDetails  where ChildLevelId != 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+" "
				+ " and activityAssignmentId = "+assignmentId + " and TransId = " + transId;
	}

	public String getSurveychildDetailsActivity(String farmerId, int activityId, int assignmentId,long transId) {
		// The survey counterpart; its ids go to UpdateSurveyChildTransdetails.
		return  "select detailsID from pmcSurveyAssignmentActivityDetails  where ChildLevelId != 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+" "
				+ " and activityAssignmentId = "+assignmentId + " and TransId = " + transId;
	}

	public String UpdateChildTransdetails(int detailsId) {
		// Sets both isTransactionDone and isDone to 1 for one child row.
		return "Update pmcAssignmentActivityDetails set isTransactionDone = 1,isDone = 1  where detailsID = "+detailsId;
	}


	public String UpdateSurveyChildTransdetails(int detailsId) {
		// Does the same for one survey child row.
		return "Update pmcSurveyAssignmentActivityDetails set isTransactionDone = 1,isDone = 1  where detailsID = "+detailsId;
	}

	public String UpdateFBFResolveChildTransdetails(long transId) {
		// Puts every FBF row of a transaction back to isTransactionDone 0 and sets isDone 3,
		// states that getAllFBFDataWithFilterByActivity still lists.
		return "Update pmcFBFAssignmentActivityDetails set isTransactionDone = 0,isDone = 3  where TransId = '"+transId + "'";
	}

	public String getchildSetCountDetailsActivity(String farmerId, int activityId, int assignmentId,long transId, int trnSetId) {
		// Counts child rows whose PairId contains trnSetId's digits; as with the LIKE above, 1
		// also matches 10 and 21.
		return  "select count(*)  from pmcAssignmentActivityDetails  where ChildLevelId != 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+" "
				+ " and activityAssignmentId = "+assignmentId + " and TransId = '" + transId + "' and PairId like '%"+trnSetId+"%'";
	}

	public String deleteFarmerDetailsActivityForBrand(int detailsId,int parentActId,int transId,int assignmentId) {
		// A row is removed when activityId equals parentActId or the value passed as transId,
		// within one assignment.
		return "DELETE FROM pmcfarmeractivitydetails WHERE detailsID = '"+detailsId+"' "
				+ "AND (activityId = '"+parentActId+"' OR activityId = '"+transId+"') and activityAssignmentId = " + assignmentId;
	}

	public String getListOfAttributes(String activityId) {
		// Attribute ids mapped to an activity in AttributeMapping.
		return "select attributeid from attributemapping where activityId='" + literal(activityId)+"'";
	}

	public String updateNotDoneForActivities(int farmerId, String activityId, int assignmentId, String Remark) {

		// The int passed as farmerId is matched to ActivityMasterId and the string passed as
		// activityId to ActivitySegmentValue. Setting isTransactionDone '1' and
		// serverUpdatedStatus 'false' puts the rows in the set selectAssignmentActivityDetails
		// uploads.
		return "Update pmcAssignmentActivityDetails set isDone=2,serverUpdatedStatus='false',notdoneRemark ='"
				+ literal(Remark) + "',isTransactionDone = '1' where ActivityMasterId='"
				+ farmerId + "' AND ActivitySegmentValue='" + literal(activityId) +"' and AssignmentId='"+assignmentId+"'";
	}

	public String updateNotDoneForSelfActivities(int activityId, String farmerId, long transId, String Remark) {

		// The self-assigned form: rows are chosen by TransId, and the parameter names here match
		// their columns.
		return "Update pmcAssignmentActivityDetails set isDone=2,serverUpdatedStatus='false',notdoneRemark ='"
				+ literal(Remark) + "',isTransactionDone = '1' where ActivityMasterId='"
				+ activityId + "' AND ActivitySegmentValue='" + literal(farmerId) +"' and TransId="+transId;
	}

	public String updateDeviationRemarks(String Remark) {

		// There is no WHERE clause, so every row of pmcAssignmentVisit receives the remark and is
		// flagged unsent.
		return "Update pmcAssignmentVisit set serverUpdatedStatus='false',DeviationRemarks ='"
				+ literal(Remark) + "'";
	}

	public String updateDraftForActivities(int farmerId, String activityId, int assignmentId, int drafted) {

		// Again the int farmerId is matched to ActivityMasterId and the string activityId to
		// ActivitySegmentValue; drafted becomes the new isTransactionDone value.
		return "Update pmcAssignmentActivityDetails set isTransactionDone='"
				+ drafted + "' where ActivityMasterId='"
				+ farmerId + "' AND ActivitySegmentValue='" + literal(activityId) + "' AND ActivityAssignmentId="+assignmentId;
	}

	public String updateDraftForSurveyActivities(int farmerId, String activityId, int assignmentId, int drafted) {

		// Same argument mapping as updateDraftForActivities, applied to the survey table.
		return "Update pmcSurveyAssignmentActivityDetails set isTransactionDone='"
				+ drafted + "' where ActivityMasterId='"
				+ farmerId + "' AND ActivitySegmentValue='" + literal(activityId) + "' AND ActivityAssignmentId="+assignmentId;
	}

	public String updateDraftForSelfActivities(int activityId, String farmerId, long transId, int drafted) {

		// The TransId form for self-assigned rows.
		return "Update pmcAssignmentActivityDetails set isTransactionDone='"
				+ drafted + "' where ActivityMasterId='"
				+ activityId + "' AND ActivitySegmentValue='" + literal(farmerId) + "' AND TransId ="+transId;
	}

	public String updateDraftForFeedBackActivities(int activityId, String farmerId, long transId, int drafted) {

		// The TransId form on the FBF table.
		return "Update pmcFBFAssignmentActivityDetails set isTransactionDone='"
				+ drafted + "' where ActivityMasterId='"
				+ activityId + "' AND ActivitySegmentValue='" + literal(farmerId) + "' AND TransId ="+transId;
	}
	public String updateDraftForTestimonials(int activityId, String farmerId, long transId, int drafted) {

		// The TransId form on the TST table.
		return "Update pmcTSTAssignmentActivityDetails set isTransactionDone='"
				+ drafted + "' where ActivityMasterId='"
				+ activityId + "' AND ActivitySegmentValue='" + literal(farmerId) + "' AND TransId ="+transId;
	}

	public String updateNotSelectedForActivities(int farmerId, String activityId,int assignmentId,String Remark) {

		// The int farmerId is matched to activityId and the string activityId to farmerId. The
		// rows get isDone 3, the given assignment id and the unsent flag.
		return "Update pmcFarmerActivityDetails set isDone=3,assignmentID='"+assignmentId+"',serverUpdatedStatus='false',notdoneRemark ='"
				+ literal(Remark) + "' where activityId='"
				+ farmerId + "' AND farmerId='" + literal(activityId) + "'";
	}

	public String updateDiscardForActivities(int activityId, String farmerId, int assignmentId) {

		// Every row of that activity and segment value is changed, whatever assignment it had:
		// AssignmentId is overwritten, isDone becomes 4, and the rows become completed and unsent.
		return "Update pmcAssignmentActivityDetails set isDone=4,AssignmentId='" + assignmentId + "',serverUpdatedStatus='false',isTransactionDone = '1' where ActivityMasterId='"
				+ activityId + "' AND ActivitySegmentValue='" + literal(farmerId) + "'";
	}

	public String updateFarmerCropMapping(String factorMappingId) {

		// Flags every crop mapping of one farmer as unsent.
		return "update pmcFarmerCropMapping set serverUpdatedStatus='false' where farmerId='" + literal(factorMappingId)+"'";
	}

	public String insertIntoSyncErrorLog(String columnName, String sourceId,
										 String tableName, Exception errorMessage,String query,String syncType) {

		// Single quotes are removed from the exception message rather than doubled. A null
		// exception or message leaves both message columns empty. The same text fills ErrorMessage
		// and ErrorStackTrace.
		String reponseMsg="";
		if (errorMessage!=null && errorMessage.getMessage()!=null){
			reponseMsg = errorMessage.getMessage().replaceAll("'","");
		}

		// The device id fills Pdaid, CreatedBy and UpdatedBy, and the creation and update dates
		// come from two separate getDate calls. The 'false' flag makes the row visible to
		// getcountofSyncErrorLog and selectSyncErrorLogData.
		return "INSERT INTO SyncErrorLog (Pdaid, ColumnName, SourceID, TableName, ErrorMessage, ErrorStackTrace, Query, synctype, CreatedDate, CreatedBy, UpdatedDate, UpdatedBy, ServerUpdatedStatus) VALUES ('"
				+ ConstantsPMC.getInstance().getDeviceID()
				+ "','"
				+ literal(columnName)
				+ "','"
				+ literal(sourceId)
				+ "','"
				+ literal(tableName)
				+ "','"
				+ reponseMsg
				+ "','"
				+ reponseMsg
				+ "','"
				+ literal(query)
				+ "','"
				+ literal(syncType)
				+ "','"
				+ UtilDeclarations.getDate()
				+ "','"
				+ ConstantsPMC.getInstance().getDeviceID()
				+ "','"
				+ UtilDeclarations.getDate()
				+ "','"
				+ ConstantsPMC.getInstance().getDeviceID()
				+ "','false')";
	}

	public String getGetUSerDetailsCount() {
		return getUSerDetailsCount;
	}

	/**
	 * Update DOS in farmercropmapping table
	 * @param date
	 * @param farmerId
	 * @param cropId
	 * @return
	 */
	public String updateDOSinFarmercropMapping(String date,int farmerId,String cropId) {

		// The int farmerId is compared as quoted text; date and cropId are escaped.
		return "update pmcfarmercropmapping set dos='"
				+ literal(date) + "' where farmerid='"
				+ farmerId + "' and cropid='" + literal(cropId) + "'";
	}

	/**
	 * This query is used to check if the Activity Id is mapped to the not selected activity.
	 * @param activityName
	 * @return count(0)
	 */
	public String getActivityidInLookup(int activityName) {
		// Returns a count, non-zero when the activity id is listed under the NotSelected key with
		// itemType 'yes'.
		return "select  count(0) from ConfigurableLookup where itemValue='"
				+ activityName + "' and  itemKey='NotSelected'  and itemType='yes'";
	}

	/**This query is used to get the appoved pending Farmer details based on Market and village.
	 * @param marketId
	 * @param villageId
	 * @return
	 */
	public String gettingfarmerbasedonmarketid(int marketId, int villageId, int marketOrVillageStatus) {

		// Status 1 lists unassigned survey farmers (AssignmentFlag 0, recordFlag 0) by market, 2
		// by village, and any other value by both; the third form also groups by recordFlag. Each
		// row joins the farmer's activity names into one text.
		if (marketOrVillageStatus==1){
			return "SELECT pf.FarmerId, pf.FarmerName ,pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,pf.recordFlag FROM pmcSVFarmerDetails AS pf " +
					"INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid " +
					"INNER JOIN pmcSVActivityDetails AS acd ON acd.farmerid=pf.farmerid " +
					"where pf.AssignmentFlag=0 and recordFlag=0 and pf.MarketId="+marketId+" GROUP BY " +
					" pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerName";//by market
		}
		else if (marketOrVillageStatus==2){
			return "SELECT pf.FarmerId, pf.FarmerName ,pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,pf.recordFlag FROM pmcSVFarmerDetails AS pf INNER JOIN ActivitiyMaster " +
					"AS ac ON ac.activityid=acd.activityid INNER JOIN pmcSVActivityDetails " +
					"AS acd ON acd.farmerid=pf.farmerid " +
					"where pf.AssignmentFlag=0 and recordFlag=0 and pf.villageid="+villageId+" GROUP BY  pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerName";//by village
		}
		else{
			return "SELECT pf.FarmerId, pf.FarmerName ,pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,pf.recordFlag  FROM pmcSVFarmerDetails AS pf " +
					"INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid " +
					"INNER JOIN pmcSVActivityDetails AS acd ON acd.farmerid=pf.farmerid " +
					"where pf.AssignmentFlag=0 and recordFlag=0  and pf.MarketId="+marketId+" and pf.villageid="+villageId+" GROUP BY  pf.farmerId, pf.farmerName, pf.mobile,pf.recordFlag order by pf.farmerName";//by market and village
		}
	}

	/**
	 * This query is used to get the appoved pending Farmer count based on Market and Village Sync.
	 *
	 * @return
	 */
	public String gettingFarmercount(int marketId,int villageId,int marketVillageStatus) {

		// The same market, village or both choice as gettingfarmerbasedonmarketid, except that
		// only 3 selects both. Any other value counts every unassigned farmer.
		if (marketVillageStatus==1){
			return "SELECT  count(DISTINCT FarmerId)   FROM pmcSVFarmerDetails where AssignmentFlag=0 and recordFlag=0 and MarketId="
					+ marketId;
		}
		else if (marketVillageStatus==2){
			return "SELECT count(DISTINCT FarmerId)  FROM pmcSVFarmerDetails where AssignmentFlag=0 and recordFlag=0 and villageid="
					+ villageId;
		}
		else if (marketVillageStatus==3){
			return "SELECT count(DISTINCT FarmerId)  FROM pmcSVFarmerDetails where AssignmentFlag=0 and recordFlag=0 and MarketId="
					+ marketId +" and villageid="
					+ villageId;
		}
		else{
			return "SELECT count(DISTINCT FarmerId)   FROM pmcSVFarmerDetails where AssignmentFlag=0 and recordFlag=0";
		}
	}

	/**This query is used to get the Team FarmerCropMapping records
	 * @param farmerId
	 * @return
	 */
	public String getCropAceragesBasedonFarmerId2(int farmerId) {
		// The UNION turns recordflag 1 rows into old values and recordflag 2 rows into new ones,
		// and the outer SUMs place them side by side per crop. For example, crop 5 with old
		// acreage 2 and new acreage 3 gives oldAcreages 2, newAcreages 3, oldRecordFlag 1,
		// newRecordFlag 2. UNION also merges fully identical rows before summing.
		String query = "SELECT  ocm.cropName,  "
				+ "SUM(oldAcreages) AS oldAcreages, SUM(newAcreages) AS newAcreages, svfcm.CropId,"
				+ "SUM(oldrecordFlag) AS oldRecordFlag, SUM(newrecordFlag) AS newRecordFlag FROM ("
				+ " SELECT FarmerId, CropId,Acreages AS oldAcreages, 0 AS newAcreages, recordFlag AS oldrecordFlag, 0 AS newrecordFlag FROM pmcSVFarmerCropMapping WHERE recordflag =1 "
				+ "UNION "
				+ " SELECT FarmerId, CropId, 0 AS oldAcreages, Acreages AS newAcreages, 0 AS oldrecordFlag, recordFlag "
				+ " AS newrecordFlag FROM  pmcSVFarmerCropMapping WHERE recordflag = 2 ) svfcm "
				+ "LEFT JOIN CropMaster ocm ON svfcm.cropid=ocm.CropId "
				+ "WHERE svfcm.FARMERID='" + farmerId +"' GROUP BY svfcm.CropId ORDER BY ocm.CropName";
		return query;
	}

	/** This query is used to get the FarmerCropMapping records based on Sync FO Approval
	 * @param farmerId
	 * @return
	 */
	public String getCropAceragesBasedonFarmerId(int farmerId,int recordFlag) {
		// One flag's crops for one survey farmer, sorted by crop name.
		String query = "SELECT CropMaster.cropName, pmcSVFarmerCropMapping.Acreages,pmcSVFarmerCropMapping.CropId FROM pmcSVFarmerCropMapping inner join CropMaster on CropMaster.cropid=pmcSVFarmerCropMapping .CropId"
				+ " where farmerid=" + farmerId +" and  recordFlag="+recordFlag +" order by CropMaster.cropName";
		return query;
	}

	/**
	 * This query is used to Update the newly updated Acreages.
	 * @param farmerId
	 * @param cropId
	 * @param acres
	 * @param recordFlag
	 * @return
	 */
	public String updateCropAceragesDetailsQuery(int farmerId, int cropId,
												 String acres,int recordFlag) {
		// acres is placed unquoted, so it must be numeric text. The update always targets the
		// recordFlag=2 row of the farmer and crop and flags it unsent.
		String firstPart = "UPDATE pmcSVFarmerCropMapping ";
		String secPart = " SET Acreages=" + acres +" ,";
		String thirdPart = " ServerUpdatedStatus='false' ";
		String fourthPart = " WHERE FarmerId="
				+ farmerId + " and CropId=" + cropId+" and recordFlag=2";
		return firstPart + secPart + thirdPart + fourthPart;
	}

	/**
	 * This query is used to Update the newly updated Acreages for old records.
	 * @param farmerId
	 * @param cropId
	 * @param acres
	 * @param recordFlag
	 * @return
	 */
	public String updateCropAceragesDetailsQueryforOldRecords(int farmerId, int cropId,
															  String acres,int recordFlag) {
		// Only flags the recordFlag=1 row unsent; its acreage is left unchanged.
		String firstPart = "UPDATE pmcSVFarmerCropMapping ";
		String thirdPart = " SET  ServerUpdatedStatus='false'";
		String fourthPart = " WHERE FarmerId="
				+ farmerId + " and CropId=" + cropId+" and recordFlag=1";
		return firstPart + thirdPart + fourthPart;
	}

	/**This query is used to get the marketcount Master table.
	 * @param tableName
	 * @return
	 */
	public String getmarketcount(String tableName) {
		// SQLite accepts a single-quoted name in FROM as a table identifier, so tableName is
		// quoted after escaping.
		return " select count(0) from '" + literal(tableName) + "' ";
	}

	/**This query is used to get the appoved pending Farmer details based on Market and FO Sync.
	 * @param marketId
	 * @param foId
	 * @return
	 */
	public String getFarmerBasedOnMarketFoId(int marketId, int foId, int marketFoStatus) {

		// Lists survey farmers waiting for approval (ApprovalStatus 0, recordFlag 1 to 3) by
		// market for status 1, by FO for 2, or by both otherwise. recordFlag is the number of
		// distinct flags per farmer and recordFlag1 the smallest; for example, flags 1 and 2 give
		// 2 and 1.
		if (marketFoStatus==1){
			return "SELECT pf.FarmerId, pf.FarmerName ,pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,count(distinct  recordflag) AS recordFlag,MIN(pf.recordFlag) AS recordFlag1  FROM pmcSVFarmerDetails AS pf " +
					"INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid " +
					"INNER JOIN pmcSVActivityDetails AS acd ON acd.farmerid=pf.farmerid " +
					"where  pf.ApprovalStatus=0 and pf.recordFlag in (1,2,3) and   pf.MarketId="+marketId+" GROUP BY   pf.farmerId, pf.farmerName  order by pf.farmerName";
		}
		else if (marketFoStatus==2){
			return "SELECT pf.FarmerId, pf.FarmerName ,pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,count(distinct  recordflag)  AS recordFlag,MIN(pf.recordFlag) AS recordFlag1  FROM pmcSVFarmerDetails AS pf " +
					"INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid " +
					"INNER JOIN pmcSVActivityDetails AS acd ON acd.farmerid=pf.farmerid " +
					"where  pf.ApprovalStatus=0 and pf.recordFlag in (1,2,3)  and  pf.foid="+foId+" GROUP BY   pf.farmerId, pf.farmerName  order by pf.farmerName";
		}

		else{
			return "SELECT pf.FarmerId, pf.FarmerName ,pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,count(distinct  recordflag)  AS recordFlag,MIN(pf.recordFlag) AS recordFlag1  FROM pmcSVFarmerDetails AS pf " +
					"INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid " +
					"INNER JOIN pmcSVActivityDetails AS acd ON acd.farmerid=pf.farmerid " +
					"where pf.ApprovalStatus=0 and pf.recordFlag in (1,2,3)  and (pf.MarketId="+marketId+" and pf.foid="+foId+") GROUP BY   pf.farmerId, pf.farmerName  order by pf.farmerName";
		}
	}


	/**This query is used to get the appoved and pending Farmer count based on Market and FO Sync.
	 * @param marketId
	 * @param foId
	 * @return
	 */
	public String getFarmerCountForFOapproval(int marketId,int foId,int marketFoStatus) {

		// Status 1 counts by market, 2 by FO, 3 by both, and any other value counts every pending
		// farmer, matching getfarmerApprovalCount.
		if (marketFoStatus==1){
			return "SELECT count(distinct farmerid )  FROM pmcSVFarmerDetails where ApprovalStatus=0 and recordFlag in (1,2,3)  and MarketId="+marketId;
		}
		else if (marketFoStatus==2){
			return "SELECT count(distinct farmerid )  FROM pmcSVFarmerDetails where ApprovalStatus=0 and recordFlag in (1,2,3)  and foid="+foId;
		}
		else if (marketFoStatus==3){
			return "SELECT count(distinct farmerid )  FROM pmcSVFarmerDetails where ApprovalStatus=0 and recordFlag in (1,2,3) and (MarketId="+marketId+" and  foid="+foId+")";
		}
		else{
			return "SELECT count(distinct farmerid )  FROM pmcSVFarmerDetails where ApprovalStatus=0 and recordFlag in (1,2,3)";
		}
	}

	/** This query is used to get item values from ConfigurableLookup by item type and key
	 * @param landLineType and landLinekey
	 * @return
	 */
	public String getLandLineItemValues(String landLineType, String landLineKey) {
		// Both type and key are escaped, and a single itemValue is read from ConfigurableLookup.
		return "SELECT itemValue FROM ConfigurableLookup where itemType='"+literal(landLineType)+"' and itemKey='"+literal(landLineKey)+"'";

	}

    // ---- from Queries.7.java


public String getUpdateApprovalStatus(int farmerId, int foId, int approvalStatus) {
       // Stores the approval status as quoted text and clears svdescription; the row is matched by
       // FarmerId only.
       String Query = " update pmcSVFarmerDetails " + "set " + "Approvalstatus=" + "'"
               + approvalStatus + "'," + "svdescription=" + "''" + " where FarmerId=" + "'"
               + farmerId + "'";

   return Query;

}




public String getUpdatefarmer(int farmerId, int foId, int fouserId) {
   // Setting AssignmentFlag to '1' takes the farmer out of the AssignmentFlag=0 lists of
   // gettingfarmerbasedonmarketid and gettingFarmercount. It can then appear in
   // selectsvFarmerListDetails, which also needs ServerUpdatedStatus='false'.
   String Query = "Update pmcSVFarmerDetails " + "set AssignmentFlag=" + "'1',FOId=" + foId
           + " , fouserid=" + fouserId + "  where farmerId=" + farmerId + "";
   return Query;

}

public String getActivitypendingcount(int foId) {

   // SUM over no rows is NULL, so a foid without status rows yields NULL, not 0.
   String Query = "select sum(fopendingcount) from pmcStatusDetails where foid=" + foId + "";

   return Query;

}

public String getFarmerpendingcount(int foId) {

   // Same NULL result as getActivitypendingcount when no rows match.
   String Query = "select sum(farmerpendingcount) from pmcStatusDetails where foid=" + foId + "";

   return Query;
}


public String FarmerAceragesOlddata(int farmerId) {
   // The recordFlag 1 row of a survey farmer; FarmerAceragesNewData reads the recordFlag 2 row
   // with the same columns, so the two can be shown side by side.
   String Query = "SELECT  FarmerName,CONumber,Mobile,AcreagesOwned,LeasedIn,LeasedOut,Cultivated,fodescription,svdescription,ServerUpdatedStatus, AssignmentFlag, Landline from pmcSVFarmerDetails where recordFlag =1 and FarmerId = '"
           + farmerId + "'";
   return Query;

}

public String FarmerAceragesNewData(int farmerId) {
   // The recordFlag 2 row of the same farmer.
   String Query = "SELECT  FarmerName,CONumber,Mobile,AcreagesOwned,LeasedIn,LeasedOut,Cultivated,fodescription,svdescription ,ServerUpdatedStatus, AssignmentFlag,Landline from pmcSVFarmerDetails where recordFlag =2 and FarmerId  = '"
           + farmerId + "'";
   return Query;

}

public String mbaFarmerDetails(int farmerId) {
   // The recordFlag 3 row of the same farmer, with the same columns.
   String Query = "SELECT  FarmerName,CONumber,Mobile,AcreagesOwned,LeasedIn,LeasedOut,Cultivated,fodescription,svdescription ,ServerUpdatedStatus, AssignmentFlag,Landline from pmcSVFarmerDetails where recordFlag =3 and FarmerId  = '"
           + farmerId + "'";
   return Query;

}





public String gettingStatesWithPincode(String pincode) {
   String Query = "";

   // The first step of a pincode drill-down: it walks from villages with that pincode up to their
   // states, and GROUP BY gives each state once even when many villages share the pincode.
   Query = "select sm.StateId,sm.StateName from StateMaster sm  "
           + "inner join DistrictMaster dm on dm.StateId=sm.StateId  "
           + "inner join MandalMaster mm on mm.Districtid=dm.DistrictId  "
           + "inner join VillageMaster vm on vm.MandalID=mm.MandalId  " + "where vm.PinCode='"
           + escapeLiteral(pincode) + "' " + "and sm.IsActive='true' Group by sm.StateId "
           + " COLLATE NOCASE  order by StateName";

   return Query;
}



public String gettingDistrictsWithPincode(String stateId, String pincode) {
   String Query = "";

   // Second step: districts of the chosen state that contain a village with the pincode.
   Query = "select dm.DistrictId,dm.DistrictName from DistrictMaster dm  "
           + "inner join MandalMaster mm on mm.Districtid=dm.DistrictId  "
           + "inner join VillageMaster vm on vm.MandalID=mm.MandalId  " + "where vm.PinCode='"
           + escapeLiteral(pincode) + "'" + " and  dm.StateId ='" + escapeLiteral(stateId) + "' "
           + "and dm.IsActive='true' Group by dm.DistrictId COLLATE NOCASE order by dm.DistrictName";

   return Query;
}

public String gettingMandalsWithPincode(String pincode, String districtId) {
   String Query = "";

   // Third step: mandals of the chosen district that contain a village with the pincode.
   Query = " select mm.MandalId,mm.MandalName from MandalMaster mm "
           + "  inner join VillageMaster vm on vm.MandalID=mm.MandalId  where vm.PinCode='"
           + escapeLiteral(pincode) + "' and mm.Districtid = '" + escapeLiteral(districtId) + "' "
           + "and mm.IsActive='true' Group by  mm.MandalId COLLATE NOCASE order by mm.MandalName ";

   return Query;
}

public String getItemKeyByConfigId(int configId) {
   String Query = "";

   // Reads one ItemKey by configId.
   Query = "select ItemKey FROM ConfigurablelookupMaster where configId = " + configId;

   return Query;
}

public String gettinVillagesWithPincode(String pincode, String mandalId) {
   String Query = "";
   // Final step: active villages with the pincode in the chosen mandal.
   Query = "select VillageId,VillageName from VillageMaster "
           + " where PinCode='" + escapeLiteral(pincode) + "' and MandalID='" + escapeLiteral(mandalId) + "' "
           + "and IsActive='true' COLLATE NOCASE order by villageName ";
   return Query;
}


public String gettingPincodeCount(String pincode) {
   String Query = "";
   // A count of zero means no active village carries the pincode.
   Query = "select count(*) from VillageMaster " + " where PinCode='" + escapeLiteral(pincode) + "'  "
           + "and IsActive='true'";
   return Query;
}


public String getSelectsvFarmerListDetails() {
   return selectsvFarmerListDetails;
}



public void setSelectsvFarmerListDetails(String selectsvFarmerListDetails) {
   this.selectsvFarmerListDetails = selectsvFarmerListDetails;
}


public String getSvfarmercropmapping() {
   return svfarmercropmapping;
}



public void setSvfarmercropmapping(String svfarmercropmapping) {
   this.svfarmercropmapping = svfarmercropmapping;
}


public String getUpdateFlag(int field1Value, String farmerId) {


   // Field1 is set from an int. The list queries such as getAllFarmersData skip farmers whose
   // Field1 is '0', so a 0 here hides the farmer from them.
   String Query = "Update  pmcFarmerDetails set Field1=" + field1Value + "  where farmerId='"
           + escapeLiteral(farmerId) + "'";


   return Query;
}

public String getSvfarmercropmappingForApproval() {
   return svfarmercropmappingForApproval;
}



public void setSvfarmercropmappingForApproval(String svfarmercropmappingForApproval) {
   this.svfarmercropmappingForApproval = svfarmercropmappingForApproval;
}

public String getSelectsvFarmerListDetailsForApproval() {
   return selectsvFarmerListDetailsForApproval;
}



public void setSelectsvFarmerListDetailsForApproval(String selectsvFarmerListDetailsForApproval) {
   this.selectsvFarmerListDetailsForApproval = selectsvFarmerListDetailsForApproval;
}


public String getGetfarmerApprovalCount() {
   return getfarmerApprovalCount;
}



public void setGetfarmerApprovalCount(String getfarmerApprovalCount) {
   this.getfarmerApprovalCount = getfarmerApprovalCount;
}
public String getUseridforFOList(int pdaId) {

   // Maps an FO's pda id to its user id in pmcFoList.
   String Query = "SELECT FOUserID  FROM pmcFoList where fopdaid=" + pdaId + "";
   return Query;


}


public String getAssignPendingFarmerCount(int pdaId) {

   // Sums farmer pending counts for one FO; NULL when no row matches.
   String Query = "SELECT SUM(farmerpendingcount)  FROM pmcAssignPendingCounts where fopdaid="
           + pdaId + "";
   return Query;
}


public String getAssignPendingActivityCount(int pdaId) {

   // Sums activity pending counts for one FO; NULL when no row matches.
   String Query = "SELECT SUM(activitypendingcount)  FROM pmcAssignPendingCounts where fopdaid="
           + pdaId + "";
   return Query;

}

public String getUseridFoeUserDetails(int pdaId) {
   // Reads the userId of the user row with this pdaID.
   String Query = "SELECT userId  FROM pmcUserDetails where pdaID=" + pdaId + "";
   return Query;
}


public String getUserNameFoeUserDetails(int pdaId) {
   // Reads the userName of the user row with this pdaID.
   String Query = "SELECT userName  FROM pmcUserDetails where pdaID=" + pdaId + "";
   return Query;
}



public String getVillagesBasedonMarket(int marketId) {

   // Villages of unassigned survey farmers in one market; getVillagesBasedonMarketcount counts the
   // same rows.
   String Query =
           "select distinct villageid, VillageName  FROM  pmcSVFarmerDetails where MarketId="
                   + marketId + "   and recordFlag=0 and  villageid>0";
   return Query;
}


public String getVillagesBasedonMarketcount(int marketId) {

   // Counts farmer rows, not distinct villages, with the same filter.
   String Query = "select count(0)  FROM  pmcSVFarmerDetails where MarketId=" + marketId
           + " and recordFlag=0 and  villageid>0  ";
   return Query;
}

public String getConsentFlag(String farmerId) {
   // Reads Field2 of one farmer, matched by the escaped id.
   String Query = "SELECT Field2   FROM pmcFarmerDetails  where farmerId='" + escapeLiteral(farmerId) + "'";
   return Query;
}

public String updateIsactive(int farmerId) {
   // Setting isActive to 'false' removes the farmer from getAllFarmersData and the list queries,
   // which require isActive to be NULL or empty.
   String Query = "Update " + "pmcFarmerDetails " + "set " + "isActive='false' " + "where "
           + "farmerId=" + farmerId;
   return Query;
}

public String updateFieldOne(int farmerId) {
   // Sets Field1 to '1', which keeps the farmer visible to the Field1 != '0' test.
   String Query = "Update " + "pmcFarmerDetails " + "set " + "Field1  ='1' " + "where "
           + "farmerId=" + farmerId;
   return Query;
}


public String getStatusQuery(String activityName, String marketName, String talukaName) {
   // Builds "MARKET-Taluka-District-State": the market name upper-cased, the others with the first
   // letter upper and the rest lower. For example, "abc", "DEF", "gh" and "ij" give
   // "ABC-Def-Gh-Ij".
   String Query =
           "select distinct " + "  UPPER(marketname)|| '-' ||UPPER(SUBSTR(talukaname,1,1))"
                   + "||LOWER(SUBSTR(talukaname,2))|| '-' " + "||UPPER(SUBSTR(districtname,1,1))"
                   + "||LOWER(SUBSTR(districtname,2))" + "|| '-' "
                   + "||UPPER(SUBSTR(statename,1,1))||LOWER(SUBSTR(statename,2))" + "as column "
                   + "from pmcStatusDetails " + "where " + "activityname='" + escapeLiteral(activityName) + "'"
                   + " and marketname=" + "'" + escapeLiteral(marketName) + "' and " + "talukaname=" + "'"
                   + escapeLiteral(talukaName) + "'";

   return Query;
}


public static String getPendingRecordsCountByTableNameQry(String tableName, String columnName) {
   // Static, so it can be called without getInstance. Table and column are identifiers placed as
   // given, and the column is compared with the number 0.
   String query = "SELECT COUNT(0) FROM " + tableName + " WHERE " + columnName + " = " + "0";
   return query;
}

public String getImageDetails() {
   // Returns the same text as getSelectImageActDetails.
   String Query = selectImageActDetails;
   return Query;
}

public String getStrings(int languageId) {

   // Resource strings for one language, limited to ModuleId '2'.
   String Query = "select ResourceKey ,ResourceValues" + "  from " + "icfResources"
           + " where LanguageId =" + "'" + languageId + "'" + "" + "  and ModuleId=" + "'2'" + " ";

   return Query;
}


public String getChildAttributeCount(int parentAttributeId, int activityMasterId) {

   // Counts active child mappings of a parent attribute within one activity.
   String Query =
           "SELECT count()" + " FROM ActivityAttributeMappingMaster" + " where isActive = " + 1
                   + " " + " and ParentAttributeId = " + parentAttributeId + " and "
                   + " ActivityMasterId = " + activityMasterId;

   return Query;

}


public String getfarmersInSAFilter(String columns, int typeOfFarmer) {

   // columns is a raw comma-separated column list. RespondentNo and coordinates are added for the
   // map filter, and only farmers with isActive 'True' are listed.
   String Query = "select " + columns + "," + "RespondentNo" + "," + "Latitude,Longitude,"
           + "VillageName  from FarmerMaster where TypeofFarmer = " + typeOfFarmer + " "
           + "and isActive='True'";
   return Query;

}


public String getRetailersInSAFilter(String columns, int customerTypeId) {
   // The dealer form of getfarmersInSAFilter, keyed by ContactId.
   String Query = "select " + columns + "," + "ContactId" + "," + "Latitude"
           + "," + "Longitude  from DealerMaster " + "where CustomerTypeID = " + customerTypeId
           + " and  isActive='True'";
   return Query;
}


public String getPJPVillageNamesListQuery(int pjpType, String plannedDate) {

   String Query = null;

   // Every active village appears once, labelled "Village -Mandal". The LEFT JOIN attaches a plan
   // whose plannedDate contains the given text, and DESC ordering puts villages with a plan first,
   // since SQLite sorts NULL lowest.
   Query = "SELECT VillageMaster.villageId,VillageMaster.villageName "
           + "||' -'||MandalName as villageName,VillageShortCode,\n"
           + "VillageMaster.ETLCode ,pjp.plannedDate from VillageMaster \n"
           + "join MandalMaster on VillageMaster.mandalID=MandalMaster.mandalID \n"
           + "left join permanentJounryPlanDetails pjp on pjp.SegmentId=VillageMaster.villageId "
           + "and pjp.plannedDate  like '%" + escapeLiteral(plannedDate) + "%'\n"
           + "where VillageMaster.IsActive='true' Collate NoCase group by VillageMaster.villageId "
           + "order by pjp.plannedDate desc";

   return Query;

}

public String getPJPTerritoryNamesListQuery(int pjpType, String plannedDate) {

   String Query = null;
   // The territory form of getPJPVillageNamesListQuery, with territories that have a plan listed
   // first.
   Query = "SELECT territoryId,territoryName,pjp.plannedDate from TerritoryMaster tm \n"
           + "left join permanentJounryPlanDetails pjp on pjp.SegmentId=tm.territoryId "
           + "and pjp.plannedDate  like '%" + escapeLiteral(plannedDate) + "%'\n"
           + "where (tm.IsActive='true' or tm.IsActive='1') "
           + "Collate NoCase group by tm.territoryId order by pjp.plannedDate desc";
   return Query;

}


public String getPjpApproval(String quarter) {

   // Approval flag of the plan rows of one quarter.
   String query = "SELECT IsApproved from permanentJounryPlanDetails where Quarter='" + escapeLiteral(quarter)
           + "'";
   return query;

}


public String getPmcPjpTranId(String attributeValue) {

   // transIds of PJP rows whose attributeValue equals the given text.
   String query = "SELECT transId from pmcPJPAssignmentActivityDetails where attributeValue='"
           + escapeLiteral(attributeValue) + "'";
   return query;
}


public String getActivtiesListBySegment(int activitySegmentId) {

   // When role-activity mappings exist, only the activities mapped to the user's role are listed
   try {
       // Runs two queries immediately through GetDataFromDB, for the role id and then the
       // RoleActivityMapping count, before any SQL text is returned.
       String roleId = GetDataFromDB.getInstance().getSingleValue(getInstance().getRoleIdFromuserRoleMapping());
       int avCount = GetDataFromDB.getInstance().getIntValue(getInstance().getRoleActivityMappingCount());
       // When role-activity mappings exist, the role overload adds the RoleActivityMapping join.
       if (avCount > 0) {
           return getActivtiesListBySegment(activitySegmentId, roleId, avCount);
       }
   } catch (Exception e) {
       // Any failure in the role lookups is printed and the unfiltered list below is returned
       // instead.
       e.printStackTrace();
   }


   // Active activities mapped to the segment that are independent or self-assignable, labelled
   // "Name-ShortCode".
   String Query = "SELECT asm.ActivityMasterId,am.ActivityMasterName||'-'||am.ActivityShortCode "
           + "from ActivitySegmentMappingMaster as asm "
           + "Inner Join ActivityMaster as am on am.ActivityMasterId = asm.ActivityMasterId "
           + "AND (AM.isIndependent = 1 or AM.IsSelfAssigned = 1) "
           + "where am.isActive = 1 and asm.isActive = 1 and asm.ActivitySegmentId = "
           + activitySegmentId + " order by am.ActivityMasterName ";
   return Query;
}


public String getActivtiesListBySegment(int activitySegmentId, String roleId, int roleActivityCount) {

   // roleId is placed unquoted. If it is null, the text becomes RoleId = null, which in SQL
   // matches no row.
   String Query = "SELECT asm.ActivityMasterId,am.ActivityMasterName||'-'||am.ActivityShortCode "
           + "from ActivitySegmentMappingMaster as asm "
           + "Inner Join ActivityMaster as am on am.ActivityMasterId = asm.ActivityMasterId "
           + "AND (AM.isIndependent = 1 or AM.IsSelfAssigned = 1) "
           + "Inner Join RoleActivityMapping arm  on arm.ActivityId = am.ActivityMasterId and RoleId = "
           + roleId + " and arm.IsActive = 1 where am.isActive = 1 and asm.isActive = 1 "
           + "and asm.ActivitySegmentId = " + activitySegmentId + " order by am.ActivityMasterName ";
   return Query;


}


public String getSurveyActivtiesListBySegment(int activitySegmentId) {



   // The survey form, reading the survey segment and activity masters.
   String Query =
           "SELECT asm.ActivityMasterId,am.ActivityMasterName||'-'||am.ActivityShortCode "
                   + "from SurveyActivitySegmentMappingMaster as asm "
                   + "Inner Join SurveyActivityMaster as am on am.ActivityMasterId = asm.ActivityMasterId "
                   + "AND (AM.isIndependent = 1 or AM.IsSelfAssigned = 1) "
                   + "where am.isActive = 1 and asm.isActive = 1 and asm.ActivitySegmentId = "
                   + activitySegmentId + " order by am.ActivityMasterName ";

   return Query;
}


public String getFBFActivtiesListBySegment(int activitySegmentId) {

   // The FBF form has no isIndependent or IsSelfAssigned test.
   String Query = "SELECT asm.ActivityMasterId,am.ActivityMasterName||'-'||am.ActivityShortCode "
           + "from FBFActivitySegmentMappingMaster as asm "
           + "Inner Join FBFActivityMaster as am on am.ActivityMasterId = asm.ActivityMasterId "
           + "where am.isActive = 1 and asm.isActive = 1 and asm.ActivitySegmentId = "
           + activitySegmentId + " order by am.ActivityMasterName ";

   return Query;
}


public String gettingDynamicFields(String tab, String module) {
   // Configured fields of one tab and module in SequenceId order. The column order here is what
   // callers read by position.
   String Query =
           "SELECT " + "DisplayName,ControlType,isMandatory,DBColumnName,"
                   + "SourceQuery,ValidationType," + "ValidationExpression,MaxLength,"
                   + "MinLength,MaxValue,"
                   + "MinValue,DecimalLength,IsTransactionEditable,ColumnId,CreatedBy,"
                   + "RetailerToFarmerMappingID,IsReadOnly   "
                   + " FROM fxCustomerRegistrationConfiguration " + "where isActive=1 and "
                   + "Tabs=" + "'" + escapeLiteral(tab) + "' and " + "Module=" + "'" + escapeLiteral(module) + "' "
                   + "order by SequenceId";
   return Query;
}


public String gettingDynamicFieldsForTransaction(String tab, String module) {
   // This overload returns fewer columns than the module-only overload: no DisplayName, ColumnId,
   // CreatedBy, RetailerToFarmerMappingID or IsReadOnly. Index-based readers must match the
   // overload they call.
   String Query = "SELECT "
           + "ControlType,isMandatory,DBColumnName,SourceQuery,ValidationType,ValidationExpression,"
           + "MaxLength,MinLength,MaxValue,MinValue,DecimalLength,IsTransactionEditable "
           + " FROM fxCustomerRegistrationConfiguration " + " where isActive=1 and Tabs=" + "'" + escapeLiteral(tab)
           + "' " + "and ShowInTransaction = '1' and module=" + "'" + escapeLiteral(module) + "' "
           + "order by SequenceId";

   return Query;
}


public String gettingDynamicFieldsForTransaction(String module) {
   // Fields shown in transactions for a module, across all tabs.
   String Query = "SELECT "
           + "DisplayName,ControlType,isMandatory,DBColumnName,SourceQuery,ValidationType,ValidationExpression,"
           + "MaxLength,MinLength,MaxValue,MinValue,DecimalLength,IsTransactionEditable,"
           + "ColumnId,CreatedBy,RetailerToFarmerMappingID,IsReadOnly "
           + " FROM fxCustomerRegistrationConfiguration " + " where isActive=1 "
           + "and ShowInTransaction = '1' and module=" + "'" + escapeLiteral(module) + "' " + "order by SequenceId";

   return Query;

}


public String gettingDynamicFieldsTabs(String module) {
   // One Tabs value per active field row in sequence order, so a tab repeats once for each of its
   // fields.
   String Query = "SELECT Tabs " + " FROM fxCustomerRegistrationConfiguration "
           + "where isActive=1 and Module=" + "'" + escapeLiteral(module) + "' " + "order by SequenceId";

   return Query;
}


public String gettingDistricts(String stateId) {
   String Query = "";

   // Districts of a state, without the pincode restriction of gettingDistrictsWithPincode.
   Query = "SELECT DistrictId ,DistrictName  FROM DistrictMaster " + "where StateId "
           + "='" + escapeLiteral(stateId) + "' and IsActive='true' " + "COLLATE NOCASE " + "order by DistrictName";

   return Query;
}


public String gettingMandals(String districtId) {
   String Query = "";

   // Active mandals of a district sorted by name.
   Query = "SELECT MandalId ,MandalName  FROM MandalMaster " + "where Districtid "
           + "='" + escapeLiteral(districtId) + "' and IsActive='true' " + "COLLATE NOCASE "
           + "order by MandalName";

   return Query;
}


public String gettinVillages(String mandalId) {
   String Query = "";
   // Active villages of a mandal sorted by name.
   Query = "SELECT villageId,villageName "


           + "FROM VillageMaster " + "where mandalId='" + escapeLiteral(mandalId) + "' "
           + "and IsActive='true' " + "COLLATE NOCASE " + "order by villageName ";


   return Query;
}


public String deleteDraftRecords(String tableName, String columnName, String value) {
   String Query = "";

   // Table and column are identifiers placed as given; only the value is escaped and quoted.
   Query = "delete from " + tableName + " where " + columnName + "=" + "'" + escapeLiteral(value) + "'";

   return Query;
}


public String getDashboardData(String columns, String status, String serverUpdatedStatus,
                              String typeOfFarmer) {
   // Selects the caller's columns plus RespondentNo, Sanitized, UpdatedDate and Villagename for
   // one status and farmer type, sorted by RespondentNo.
   final StringBuilder query = new StringBuilder();

   query.append("SELECT " + columns + " ,RespondentNo," + "Sanitized,UpdatedDate" + "," + "Villagename  "
           + "FROM  FarmerMaster where isActive='True' COLLATE NOCASE and Status='" + escapeLiteral(status) + "'");

   // For status "0" and "5" the sync flag is not checked. status must be non-null, since equals is
   // called on it.
   if (!status.equals("0") && !status.equals("5")) {
       query.
               append(" and serverupdatedstatus " + "='" + escapeLiteral(serverUpdatedStatus) + "'");

   }

   query.append("and TypeofFarmer=" + "'" + escapeLiteral(typeOfFarmer) + "' " + "order by RespondentNo ");
   return query.toString();
}


/**
 * A negative limitStart leaves out LIMIT and returns every row. Otherwise SQLite reads "LIMIT a ,
 * b" as offset a and count b, so 20 and 10 give rows 21 to 30. Status 0 and 5 are left out.
 */
public String getDashboardData(String columns, String typeOfFarmer, int limitStart, int limitCount) {
   final StringBuilder query = new StringBuilder();

   query.append("SELECT " + columns + "," + "RespondentNo," + "Sanitized,UpdatedDate" + "," + "VillageName  "
           + "FROM  FarmerMaster where isActive='True' COLLATE NOCASE and TypeofFarmer='" + escapeLiteral(typeOfFarmer) + "'"
           + " and Status<>0 and  Status<>5 order by RespondentNo ");
   if (limitStart >= 0) {
       query.append(" LIMIT ").append(limitStart).append(" , ").append(limitCount);

   }
   return query.toString();
}


/**
 * The plan join can match several rows per farmer; GROUP BY RespondentNo keeps one. DESC on
 * plannedDate lists planned farmers first, and the same LIMIT rules apply as in getDashboardData.
 */
public String getDashboardDataWithPJP(String columns, String typeOfFarmer, int limitStart, int limitCount, String plannedDate) {
   final StringBuilder query = new StringBuilder();

   query.append("SELECT " + columns + "," + "RespondentNo,Sanitized,FarmerMaster.UpdatedDate,"
           + "FarmerMaster.VillageName,pjp.plannedDate   FROM  FarmerMaster  left join permanentJounryPlanDetails pjp on "
           + "pjp.SegmentId=FarmerMaster.villageId  and pjp.plannedDate  like '%" + escapeLiteral(plannedDate) + "%'\n"
           + " where FarmerMaster.isActive='True' COLLATE NOCASE and TypeofFarmer='" + escapeLiteral(typeOfFarmer) + "'"
           + " and Status<>0 and  Status<>5  group by FarmerMaster.RespondentNo order by pjp.plannedDate desc");
   if (limitStart >= 0) {
       query.append(" LIMIT ").append(limitStart).append(" , ").append(limitCount);

   }
   return query.toString();
}

public String getFarmersThreshold() {
   // Expands to getItemValue("FarmersThreshold"), which needs IsActive to be exactly 'True'.
   return getItemValue("FarmersThreshold");
}

public String getTotalFarmersCount(String typeOfFarmer) {
   // Counts active farmers of one type whose Status is not 0.
   String query = "SELECT COUNT(0) FROM  FarmerMaster where isActive='True' COLLATE NOCASE "
           + "and TypeofFarmer='" + escapeLiteral(typeOfFarmer) + "'" + " and Status<>0";
   return query + "";
}


/**
 * Map form of the paged farmer list with only RespondentNo and VillageName added to the caller's
 * columns.
 */
public String getDashboardDataSA(String columns, String typeOfFarmer, int limitStart, int limitCount) {
   final StringBuilder query = new StringBuilder();

   query.append(
           "SELECT " + columns + "," + "RespondentNo," + "VillageName  " + "FROM  "
                   + "FarmerMaster where isActive='True' COLLATE NOCASE and TypeofFarmer='"
                   + escapeLiteral(typeOfFarmer) + "'" + " and Status<>0 and Status<>5 order by RespondentNo"
   );
   if (limitStart >= 0) {
       query.append(" LIMIT ").append(limitStart).append(" , ").append(limitCount);

   }
   return query.toString();
}


/**
 * Paged dealers of one type, leaving out StatusReason 0 and 5 and ContactId '0' and '1'; the LIMIT
 * rules are as in getDashboardData.
 */
public String getAllRetailersDashboardData(String columns, String customerTypeId, int limitStart, int limitCount) {
   final StringBuilder query = new StringBuilder();

   query.append(
           "SELECT " + columns + "," + "ContactId  " + "FROM  "
                   + "DealerMaster where " + " isActive='True' COLLATE NOCASE and CustomerTypeID='"
                   + escapeLiteral(customerTypeId) + "'" + " and StatusReason<>0 and StatusReason<>5 and ContactId Not in ('0','1') order by ContactId"
   );
   if (limitStart >= 0) {
       query.append(" LIMIT ").append(limitStart).append(" , ").append(limitCount);

   }
   return query.toString();
}



/**
 * Like getAllRetailersDashboardData, but dealers with a plan matching plannedDate come first and
 * GROUP BY keeps one row per contact.
 */
public String getAllRetailersDashboardDataPJP(String columns, String customerTypeId, int limitStart, int limitCount, String plannedDate) {
   final StringBuilder query = new StringBuilder();

   query.append(
           "SELECT " + columns + "," + "ContactId,pjp.plannedDate  " + "FROM  "
                   + "DealerMaster  left join permanentJounryPlanDetails pjp on "
                   + "pjp.SegmentId=DealerMaster.villageId  and pjp.plannedDate  like '%" + escapeLiteral(plannedDate) + "%'\n "
                   + "where  DealerMaster.isActive='True' COLLATE NOCASE and DealerMaster.CustomerTypeID='"
                   + escapeLiteral(customerTypeId) + "'" + " and StatusReason<>0 and StatusReason<>5 and ContactId Not in ('0','1') "
                   + "\n group by DealerMaster.ContactId order by pjp.plannedDate desc"
   );
   if (limitStart >= 0) {
       query.append(" LIMIT ").append(limitStart).append(" , ").append(limitCount);

   }
   return query.toString();
}


/**
 * statusReason "0" skips the sync flag test; statusReason must be non-null.
 */
public String getRetailerDashboardData(String columns, String statusReason, String serverUpdatedStatus,
                                      String customerTypeId) {
   final StringBuilder query = new StringBuilder();

   query.append("SELECT " + columns + " ," + "ContactId  " + "FROM  "
           + "DealerMaster " + " where  "
           + "isActive='True' COLLATE NOCASE and StatusReason='" + escapeLiteral(statusReason) + "'");

   if (!statusReason.equals("0")) {
       query.
               append(" and serverupdatedstatus " + "='" + escapeLiteral(serverUpdatedStatus) + "'");
   }
   query.append(" and "
           + "CustomerTypeID=" + "'" + escapeLiteral(customerTypeId) + "' " + "order by ContactId ");

   return query.toString();
}


/**
 * Filters on status and sync flag only, with no active or customer-type test.
 */
public String gettingRetailerStatus(String columns, String statusReason, String serverUpdatedStatus) {


   String Query = "";


   Query = "SELECT " + columns + " ," + "ContactId  " + "FROM  "
           + "DealerMaster" + " where StatusReason='" + escapeLiteral(statusReason) + "'"
           + " and ServerUpdatedStatus " + "='" + escapeLiteral(serverUpdatedStatus) + "'"
           + " order by ContactId ";



   return Query;
}

public String getListOfAttributesUpdated(String activityMasterId) {
   // The activity id is unquoted here. getListOfAttributesUpdate quotes it and also requires an
   // empty AttributeKeyMappingId.
   return "select AttributeId from ActivityAttributeMappingMaster where ActivityMasterId=" + activityMasterId;
}

    // ---- from Queries.8.java


    /**
     * The Below Function Is Used to update the Activity Attribute data
     *
     * @param segmentValue      string value of SegmentId
     * @param activityMasterId  id of ActivityId
     * @param assignmentId      id of Assigned Activity
     * @param transId           transaction of Id of the Activity
     * @return Query String
     */
    public String getPMCActivityAttributeQueryUpdated(String segmentValue, int activityMasterId, int assignmentId, long transId) {

        // Every active, mobile-required, top-level attribute without a key mapping is listed for
        // the activity. The LEFT JOIN conditions tie saved values to this segment value,
        // assignment and transaction, so fields not yet filled come back with NULL values. GROUP
        // BY keeps one row per attribute, and controlsequence gives screen order.
        return "select am.AttributeId,am.DisplayNameMobile,am.ControlType,fad.attributevalue,aam.isMandatoryMobile, " +
                "fad.detailsID,fad.pairId,fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,am.MaxValue," +
                "am.ValidationType,am.ValidationExpression, am.AttributeSource, am.AttributeDisplayField, am.AttributeValueField," +
                "am.AttributeLookupKey,am.AttributeDefaultValue,am.isKeyAttribute,aam.FilterAttributeId1 ,aam.FilterAttributeId2 ,aam.FilterAttributeId3," +
                "aam.DisplayType,am.DynamicColumn,am.DynamicCondition,aam.IsReadOnly,aam.SourceQuery,aam.DisplayRows " +
                " from AttributeMaster as am INNER JOIN ActivityAttributeMappingMaster as aam ON am.AttributeId=aam.AttributeId " +
                "AND aam.ActivityMasterId=" + activityMasterId + " LEFT JOIN pmcAssignmentActivityDetails as fad " +
                "ON aam.ActivityMasterId=fad.ActivityMasterId AND am.AttributeId=fad.AttributeId and   fad.ActivityMasterId=" + activityMasterId
                + " and fad.ActivitySegmentValue= '" + segmentValue + "' and fad.activityAssignmentId = "
                + assignmentId + " and fad.transId =" + transId + " " +
                "and (fad.isActive =1 OR fad.isActive ='True') WHERE (aam.isActive =1 OR aam.isActive ='True') " +
                "and aam.isRequiredMobile=1 and (aam.ParentAttributeId=0 OR aam.ParentAttributeId=\"\") and aam.AttributeKeyMappingId is ''" +
                " " +
                " GROUP BY am.AttributeId ORDER BY aam.controlsequence";
    }


    /**
     * The Below Function Is Used to update the Activity Attribute data
     *
     * @param segmentValue      string value of SegmentId
     * @param activityMasterId  id of ActivityId
     * @param assignmentId      id of Assigned Activity
     * @param transId           transaction of Id of the Activity
     * @return Query String
     */
    public String getPMCPJPActivityAttributeQueryUpdated(String segmentValue, int activityMasterId, int assignmentId, long transId) {

        // The PJP form of getPMCActivityAttributeQueryUpdated; saved PJP values are not filtered
        // by segment value.
        return "select am.AttributeId,am.DisplayNameMobile,am.ControlType,fad.attributevalue,aam.isMandatoryMobile, " +
                "fad.detailsID,fad.pairId,fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,am.MaxValue," +
                "am.ValidationType,am.ValidationExpression, am.AttributeSource, am.AttributeDisplayField, am.AttributeValueField," +
                "am.AttributeLookupKey,am.AttributeDefaultValue,am.isKeyAttribute,aam.FilterAttributeId1 ,aam.FilterAttributeId2 ,aam.FilterAttributeId3," +
                "aam.DisplayType,am.DynamicColumn,am.DynamicCondition,aam.IsReadOnly,aam.SourceQuery,aam.DisplayRows " +
                " from AttributeMaster as am INNER JOIN ActivityAttributeMappingMaster as aam ON am.AttributeId=aam.AttributeId " +
                "AND aam.ActivityMasterId=" + activityMasterId + " LEFT JOIN pmcPJPAssignmentActivityDetails as fad " +
                "ON aam.ActivityMasterId=fad.ActivityMasterId AND am.AttributeId=fad.AttributeId and   fad.ActivityMasterId=" + activityMasterId
                + " " +
                " and fad.activityAssignmentId = "
                + assignmentId + " and fad.transId =" + transId + " " +
                "and (fad.isActive =1 OR fad.isActive ='True') WHERE (aam.isActive =1 OR aam.isActive ='True') " +
                "and aam.isRequiredMobile=1 and (aam.ParentAttributeId=0 OR aam.ParentAttributeId=\"\") and aam.AttributeKeyMappingId is ''" +
                " " +
                " GROUP BY am.AttributeId ORDER BY aam.controlsequence";
    }


    /**
     * The Below Function Is Used to update the Activity Attribute data
     *
     * @param segmentValue      string value of SegmentId
     * @param activityMasterId  id of ActivityId
     * @param assignmentId      id of Assigned Activity
     * @param transId           transaction of Id of the Activity
     * @return Query String
     */
    public String getPMCExpenseActivityAttributeQueryUpdated(String segmentValue, int activityMasterId, int assignmentId, long transId) {

        // The expense form, reading ExpenseAttributeMaster and its own mapping table.
        return "select am.AttributeId,am.DisplayNameMobile,am.ControlType,fad.attributevalue,aam.isMandatoryMobile, " +
                "fad.detailsID,fad.pairId,fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,am.MaxValue," +
                "am.ValidationType,am.ValidationExpression, am.AttributeSource, am.AttributeDisplayField, am.AttributeValueField," +
                "am.AttributeLookupKey,am.AttributeDefaultValue,am.isKeyAttribute,aam.FilterAttributeId1 ,aam.FilterAttributeId2 ,aam.FilterAttributeId3," +
                "aam.DisplayType,am.DynamicColumn,am.DynamicCondition,aam.IsReadOnly,aam.SourceQuery,aam.DisplayRows " +
                " from ExpenseAttributeMaster as am INNER JOIN ExpenseActivityAttributeMappingMaster as aam ON am.AttributeId=aam.AttributeId " +
                "AND aam.ActivityMasterId=" + activityMasterId + " LEFT JOIN pmcExpenseAssignmentActivityDetails as fad " +
                "ON aam.ActivityMasterId=fad.ActivityMasterId AND am.AttributeId=fad.AttributeId and   fad.ActivityMasterId=" + activityMasterId
                + " and fad.ActivitySegmentValue= '" + segmentValue + "' and fad.activityAssignmentId = "
                + assignmentId + " and fad.transId =" + transId + " " +
                "and (fad.isActive =1 OR fad.isActive ='True') WHERE (aam.isActive =1 OR aam.isActive ='True') " +
                "and aam.isRequiredMobile=1 and (aam.ParentAttributeId=0 OR aam.ParentAttributeId=\"\") and aam.AttributeKeyMappingId is ''" +
                " " +
                " GROUP BY am.AttributeId ORDER BY aam.controlsequence";
    }

    /**
     * The Below Function Is Used to update the FBF Activity Attribute data
     *
     * @param segmentValue      string value of SegmentId
     * @param activityMasterId  id of ActivityId
     * @param assignmentId      id of Assigned Activity
     * @param transId           transaction of Id of the Activity
     * @return Query String
     */
    public String getPMCActivityAttributeQueryUpdatedFBF(String segmentValue, int activityMasterId, int assignmentId, long transId) {

        // The FBF form, reading the FBF attribute and mapping tables.
        return "select am.AttributeId,am.DisplayNameMobile,am.ControlType,fad.attributevalue,aam.isMandatoryMobile, " +
                "fad.detailsID,fad.pairId,fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,am.MaxValue," +
                "am.ValidationType,am.ValidationExpression, am.AttributeSource, am.AttributeDisplayField, am.AttributeValueField," +
                "am.AttributeLookupKey,am.AttributeDefaultValue,am.isKeyAttribute,aam.FilterAttributeId1 ,aam.FilterAttributeId2 ,aam.FilterAttributeId3," +
                "aam.DisplayType,am.DynamicColumn,am.DynamicCondition,aam.IsReadOnly,aam.SourceQuery,aam.DisplayRows " +
                " from FBFAttributeMaster as am INNER JOIN FBFActivityAttributeMappingMaster as aam ON am.AttributeId=aam.AttributeId " +
                "AND aam.ActivityMasterId=" + activityMasterId + " LEFT JOIN pmcFBFAssignmentActivityDetails as fad " +
                "ON aam.ActivityMasterId=fad.ActivityMasterId AND am.AttributeId=fad.AttributeId and   fad.ActivityMasterId=" + activityMasterId
                + " and fad.ActivitySegmentValue= '" + segmentValue + "' and fad.activityAssignmentId = "
                + assignmentId + " and fad.transId =" + transId + " " +
                "and (fad.isActive =1 OR fad.isActive ='True') WHERE (aam.isActive =1 OR aam.isActive ='True') " +
                "and aam.isRequiredMobile=1 and (aam.ParentAttributeId=0 OR aam.ParentAttributeId=\"\") and aam.AttributeKeyMappingId is ''" +
                " " +
                " GROUP BY am.AttributeId ORDER BY aam.controlsequence";
    }


    public String getListOfAttributesUpdate(String activityMasterId) {

        // The id is quoted, and only attributes without a key mapping are returned.
        return "select AttributeId from ActivityAttributeMappingMaster where ActivityMasterId ='" + activityMasterId + "' and AttributeKeyMappingId is ''";
    }

    /**
     * This function is used to fetch segment data based on languageId
     *
     * @param languageId id of language
     * @return <b>String</b> segment Data with language specific
     */
    public String getSegmentData(int languageId) {

        //This block is to get the role based segments.
        try {
            // Reads the role id and the RoleSegmentMapping count immediately. With mappings
            // present the role overload limits the segments; on any error the unrestricted query
            // below is used.
            String roleId = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getRoleIdFromuserRoleMapping());

            if (GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getRoleSegmentMappingCount()) > 0) {

                return getSegmentData(languageId, roleId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Segment returning part when no role mapping exists.
        if (languageId != 0) {
            // With a language the names come from ActivitySegmentMasterLn. This form does not
            // leave out segment 5, while the languageId 0 form does.
            return "select distinct aln.ActivitySegmentId,aln.ActivitySegmentName,asm.RefrenceTableName,asm.PrimaryKeyColumn from ActivitySegmentMaster asm INNER JOIN ActivitySegmentMasterLn aln on aln.ActivitySegmentId = asm.ActivitySegmentId and aln.LanguangeId = " + languageId + "  where asm.isActive=1 ";
        } else {
            return "select distinct ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where isActive=1 and ActivitySegmentId!=5";
        }
    }

    /**
     * This function is used to fetch segment data based on languageId, limited to the segments mapped to the given role in RoleSegmentMapping.
     *
     * @param languageId id of language
     * @param userRole   id of the user's role
     * @return <b>String</b> segment Data with language specific
     */
    public String getSegmentData(int languageId, String userRole) {

        if (languageId != 0) {
            // The role join uses userRole unquoted; null becomes RoleId = null and returns no
            // segments.
            return "select distinct aln.ActivitySegmentId,aln.ActivitySegmentName,asm.RefrenceTableName,asm.PrimaryKeyColumn from ActivitySegmentMaster asm INNER JOIN ActivitySegmentMasterLn aln on aln.ActivitySegmentId = asm.ActivitySegmentId and aln.LanguangeId = " + languageId + " INNER JOIN RoleSegmentMapping rsm on rsm.SegmentId=asm.ActivitySegmentId and rsm.IsActive = 1 and RoleId = " + userRole + " where asm.isActive=1";
        } else {
            return "select distinct ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster asm  INNER JOIN RoleSegmentMapping rsm on rsm.SegmentId=asm.ActivitySegmentId and rsm.IsActive = 1 and RoleId = " + userRole + " where asm.isActive=1 and asm.ActivitySegmentId!=5";
        }

    }


    /**
     * This function will fetch segment Details from TST segment Master.
     *
     * @param languageId, languageId
     * @return TST segment Details
     */
    public String getTSTSegmentData(int languageId) {

        if (languageId != 0) {
            // The TST segment master; segment 5 is left out in both the language and the plain
            // form.
            return "select distinct aln.ActivitySegmentId,aln.ActivitySegmentName,asm.RefrenceTableName,asm.PrimaryKeyColumn from TSTActivitySegmentMaster asm INNER JOIN ActivitySegmentMasterLn aln on aln.ActivitySegmentId = asm.ActivitySegmentId and aln.LanguangeId = " + languageId + "  where asm.isActive=1 and asm.ActivitySegmentId!=5";
        } else {
            return "select distinct ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from TSTActivitySegmentMaster where isActive=1 and ActivitySegmentId!=5";
        }
    }

    /**
     * This function is used to fetch FBF segment data based on languageId
     *
     * @param languageId id of language
     * @return <b>String</b> segment Data with language specific
     */
    public String getFBFSegmentData(int languageId) {

        //This block is to get the role based FBFSegments.
        try {
            // Same role switch as getSegmentData, applied to the FBF segment master.
            String roleId = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getRoleIdFromuserRoleMapping());

            if (GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getRoleSegmentMappingCount()) > 0) {

                return getFBFSegmentData(languageId, roleId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Segment returning part when no role mapping exists.
        if (languageId != 0) {
            // Segment 5 is left out in both forms here, unlike in getSegmentData.
            return "select distinct aln.ActivitySegmentId,aln.ActivitySegmentName,asm.RefrenceTableName,asm.PrimaryKeyColumn from FBFActivitySegmentMaster asm INNER JOIN ActivitySegmentMasterLn aln on aln.ActivitySegmentId = asm.ActivitySegmentId and aln.LanguangeId = " + languageId + "  where asm.isActive=1 and asm.ActivitySegmentId!=5";
        } else {
            return "select distinct ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from FBFActivitySegmentMaster where isActive=1 and ActivitySegmentId!=5";
        }
    }


    /**
     * This function is used to fetch FBFSegments data from the FBFActivitySegmentMaster, limited to the segments mapped to the given role in RoleSegmentMapping.
     *
     * @param languageId id of language
     * @param userRole   id of the user's role
     * @return <b>String</b> segment Data with language specific
     */
    public String getFBFSegmentData(int languageId, String userRole) {
        if (languageId != 0) {
            // The role join as in getSegmentData(int, String), over the FBF segment master.
            return "select distinct aln.ActivitySegmentId,aln.ActivitySegmentName,asm.RefrenceTableName,asm.PrimaryKeyColumn from FBFActivitySegmentMaster asm INNER JOIN ActivitySegmentMasterLn aln on aln.ActivitySegmentId = asm.ActivitySegmentId and aln.LanguangeId = " + languageId + " INNER JOIN RoleSegmentMapping rsm on rsm.SegmentId=asm.ActivitySegmentId and rsm.IsActive = 1 and RoleId = " + userRole + "  where asm.isActive=1 and asm.ActivitySegmentId!=5";
        } else {
            return "select distinct ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from FBFActivitySegmentMaster asm  INNER JOIN RoleSegmentMapping rsm on rsm.SegmentId=asm.ActivitySegmentId and rsm.IsActive = 1 and RoleId = " + userRole + "  where asm.isActive=1 and asm.ActivitySegmentId!=5";
        }
    }

    /**
     * This function is used to fetch segment data mapped to an activity
     *
     * @param activityMasterId id of Activity
     * @return <b>String</b> segment Data
     */
    public String getSegmentDataUserWise(int activityMasterId) {

        // A non-zero id limits segments to those mapped to that activity; 0 returns every active
        // segment. Segments 5 and 10 are left out in both.
        if (activityMasterId != 0) {

            return "select asm.ActivitySegmentId,asm.ActivitySegmentName,asm.RefrenceTableName,asm.PrimaryKeyColumn from ActivitySegmentMaster as asm " +
                    "inner join ActivitySegmentMappingMaster as asmm on asmm.ActivitySegmentId =asm.ActivitySegmentId and asmm.ActivityMasterId = " + activityMasterId + " and asmm.isActive=1 " +
                    " where asm.isActive=1 and asm.ActivitySegmentId NOT IN (5,10) " + " ";
        } else {
            return "select ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where isActive=1 and ActivitySegmentId NOT IN (5,10)";
        }
    }


    /**
     * This function is used to get the atatic value for the regAudienceFarmerId
     *
     * @param regAudienceFarmerId  regAudienceFarmerId
     * @return Query String
     */
    public String gettingAtaticData(String regAudienceFarmerId) {

        // Geography and coordinates of one farmer by RespondentNo.
        return "SELECT StateID,StateName,DistrictID,DistrictName, MandalID,MandalName,VillageId,VillageName,Latitude,Longitude  FROM FarmerMaster where RespondentNo ='" + regAudienceFarmerId + "'";
    }

    /**
     * This function is used to get the atatic value for the regAudienceFarmerId
     *
     * @param regAudienceFarmerId  regAudienceFarmerId
     * @return Query String
     */
    public String gettingRetailerAtaticData(String regAudienceFarmerId) {
        // Geography and coordinates of one dealer by contactId.
        return "SELECT StateID,StateName,DistrictID,DistrictName, MandalID,MandalName,VillageId,VillageName,Latitude,Longitude   FROM DealerMaster where contactId ='" + regAudienceFarmerId + "'";
    }

    /**
     * This function is gettingFarmerCount the atatic value for the regAudienceFarmerId
     *
     * @param regAudienceFarmerId  regAudienceFarmerId
     * @return Query String
     */
    public String gettingFarmerCount(String regAudienceFarmerId) {
        // A count above zero shows the RespondentNo exists.
        return "SELECT count(0)  FROM FarmerMaster where RespondentNo='" + regAudienceFarmerId + "'";
    }

    /**
     * This function is gettingRetailerCount the atatic value for the regAudienceFarmerId
     *
     * @param regAudienceFarmerId  regAudienceFarmerId
     * @return Query String
     */
    public String gettingRetailerCount(String regAudienceFarmerId) {
        // A count above zero shows the contactId exists.
        return "SELECT count(0)  FROM DealerMaster where contactId='" + regAudienceFarmerId + "'";
    }


    /**
     * This function is used to get the colun names for the DRaft Configuration
     *
     * @param module module
     * @return Query String
     */
    public String gettingDraftColunNames(String module) {
        // Column names flagged for draft display in a module, in sequence order.
        return "SELECT DBColumnName FROM fxCustomerRegistrationConfiguration where ShowInDraft=1 and isActive=1" + " and Module='" + module + "' order by sequenceid";
    }

    /**
     * This function is used to get to fxCustomerRegistrationConfiguration based on ColumnId
     *
     * @param columnId columnId
     * @return Query String
     */
    public String gettingAudianceFramerObject(String columnId) {
        // columnId is placed unquoted.
        return "select TableName,DBColumnName from fxCustomerRegistrationConfiguration where ColumnId=" + columnId;
    }


    /**
     * The Below Function Is Used to update the Segment Child Attribute data
     *
     * @param segmentValue      string value of SegmentId
     * @param activityMasterId  id of ActivityId
     * @param parentAttributeId parentAttributeId
     * @param assignmentId      id of Assigned Activity
     * @param transId           transaction of Id of the Activity
     * @return Query String
     */
    public String getChildValuesAttributeQueryUpdate(String segmentValue, int activityMasterId, int parentAttributeId, int assignmentId, long transId) {

        // In this query aam names AttributeMaster and am the mapping table, the reverse of the
        // sibling attribute queries. Only children already saved in this transaction appear, since
        // the rows start from the saved details.
        return "select fad.AttributeId,aam.DisplayNameMobile,aam.controltype,fad.attributevalue,COALESCE(\"\",fad.attributevalue),fad.detailsID,fad.PairId,fad.activityAttributeId," +
                "aam.MaxLength,aam.MinLength,aam.MinValue,aam.MaxValue," +
                "aam.ValidationType,aam.ValidationExpression, aam.AttributeSource, aam.AttributeDisplayField, aam.AttributeValueField," +
                "aam.AttributeLookupKey,aam.AttributeDefaultValue,aam.isKeyAttribute,am.FilterAttributeId1 ,am.FilterAttributeId2 ,am.FilterAttributeId3," +
                "am.DisplayType,aam.DynamicColumn,aam.DynamicCondition,am.IsReadOnly,am.SourceQuery,am.DisplayRows " +
                "from pmcAssignmentActivityDetails  as fad INNER JOIN AttributeMaster as aam ON aam.AttributeId = fad.AttributeId " +
                "INNER JOIN ActivityAttributeMappingMaster as am ON am.AttributeId=fad.AttributeId and am.ActivityMasterId=fad.ActivityMasterId and am.ParentAttributeId=" + parentAttributeId + "  and (fad.isActive =1 OR fad.isActive ='True') " +
                "where (aam.isActive =1 OR aam.isActive ='True') " +
                "and am.isRequiredMobile=1 and fad.ActivitySegmentValue= '" + segmentValue + "' and fad.ActivityMasterId= " + activityMasterId
                + " and fad.activityAssignmentId = " + assignmentId + " and fad.TransId = " + transId + " ORDER BY am.controlsequence";
    }


    /**
     * The Below Function  is used to update the Activity Segment Child Attribute data
     *
     * @param segmentValue      string value of SegmentId
     * @param activityMasterId  id of ActivityId
     * @param parentAttributeId parentAttributeId
     * @return Query String
     */
    public String getSelectedAttributeQueryUpdate(String segmentValue, int activityMasterId, int parentAttributeId) {

        // The saved-value join matches attribute and segment value only, not assignment or
        // transaction.
        return "select am.AttributeId ,am.DisplayNameMobile,am.controltype," +
                "COALESCE(\"\",fad.attributevalue),aam.isMandatoryMobile,COALESCE(\"\",fad.detailsID),COALESCE(\"\",fad.PairId )," +
                "fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,am.MaxValue," +
                "am.ValidationType,am.ValidationExpression, am.AttributeSource, am.AttributeDisplayField, " +
                "am.AttributeValueField,am.AttributeLookupKey,am.AttributeDefaultValue,am.isKeyAttribute,aam.FilterAttributeId1 ," +
                "aam.FilterAttributeId2 ,aam.FilterAttributeId3,aam.DisplayType,am.DynamicColumn,am.DynamicCondition," +
                "aam.IsReadOnly,aam.SourceQuery,aam.DisplayRows " +
                "from AttributeMaster as am " +
                "INNER JOIN ActivityAttributeMappingMaster as aam ON am.AttributeId=aam.AttributeId " +
                "and aam.ActivityMasterId= " + activityMasterId + " LEFT JOIN pmcAssignmentActivityDetails  as fad ON aam.attributeid=fad.AttributeId and fad.ActivitySegmentValue= '" + segmentValue + "'  and (fad.isActive =1 OR fad.isActive ='True') " +
                "where (aam.isActive =1 OR aam.isActive ='True') and aam.isRequiredMobile=1 and  ParentAttributeId= " + parentAttributeId + " GROUP BY am.AttributeId " +
                "ORDER BY aam.controlsequence ";
    }


    /**
     * This function is used to get the Count of Table by passing the colun name and value form the Parameter
     *
     * @param tableName  tableName
     * @param columnName columnName
     * @param value      value to match in the column
     * @return Query String
     */
    public String gettingCountofMasters(String tableName, String columnName, String value) {

        // The active test ignores case, so 'true' and 'True' both count; value is placed as a
        // quoted literal.
        return "SELECT count(0)  FROM " + tableName + "  where " + columnName + " ='" + value + "'  and IsActive='true' Collate NoCase";
    }

    /**
     * This function is used to get all the Cropwise BRAND MAster data
     *
     * @param CropId CropId passed from the Parameter
     * @return Query String
     */
    public String gettingHybrieds(String CropId) {
        // Active brands of one crop by name.
        return "SELECT BrandID,BrandName  FROM BrandMaster where CropId='" + CropId + "' and Isactive='true' COLLATE NOCASE Order by brandName";
    }

    public String getSelectFarmerRegistration() {
        return selectFarmerRegistration;
    }

    public void setSelectFarmerRegistration(String selectFarmerRegistration) {
        this.selectFarmerRegistration = selectFarmerRegistration;
    }

    public String getPictureIdCount(String CropId) {
        // Despite the parameter name, the value is matched to ReferenceID.
        return "select count(0) from ActivityImageDetails where ReferenceID  ='" + CropId + "'";
    }

    public String getPictureId(String ActivityDetailsID) {
        // Image ids attached to one reference.
        return "select ImageId from ActivityImageDetails   where ReferenceID ='" + ActivityDetailsID + "'";
    }

    public String getItemValue(String itemValue) {
        // No COLLATE here, so IsActive must be exactly 'True'.
        return "select itemValue from ConfigurablelookupMaster where itemKey ='" + itemValue + "' and IsActive = 'True'";
    }

    public String getItemValueForImage(String imageKey) {
        // Also needs ItemType ImageReferenceType and IsActive exactly 'True'.
        return "select itemValue from ConfigurablelookupMaster where itemKey ='" + imageKey + "' and ItemType ='ImageReferenceType' and IsActive = 'True'";
    }


    /**
     * Function For Adding The Patch to the Status table
     */
    public static String updatePatchDetailsQry(String patchAppliedOrRejected, String patchType, String count, String patchId) {

        // INSERT OR REPLACE overwrites the row with the same LineId, which is the unquoted first
        // argument. UpdatedOn holds only the local date. getLastMasterSyncTime reads PatchPath
        // back from LineId 1.
        return "INSERT OR REPLACE INTO AppSyncStatusDetails (LineId" +
                ", Type" +
                ", Status" +
                ", PatchPath" +
                ", UpdatedOn" +
                ")" +
                " VALUES (" +
                "" + patchAppliedOrRejected + "" +
                ", '" + patchType + "'" +
                ", '" + count + "'" +
                ", '" + patchId + "'" +
                ", (" +
                "SELECT date('now', 'localtime')" +
                "))";
    }

    /**
     * Function For Adding The Patch to the Status table
     */
    public static String updatePatchDetailsQryWithTime(String patchAppliedOrRejected, String patchType, String count, String patchId) {

        // Produces the same statement as updatePatchDetailsQry; UpdatedOn again holds only the
        // date.
        return "INSERT OR REPLACE INTO AppSyncStatusDetails (LineId" +
                ", Type" +
                ", Status" +
                ", PatchPath" +
                ", UpdatedOn" +
                ")" +
                " VALUES (" +
                "" + patchAppliedOrRejected + "" +
                ", '" + patchType + "'" +
                ", '" + count + "'" +
                ", '" + patchId + "'" +
                ", (" +
                "SELECT date('now', 'localtime')" +
                "))";
    }

    public String searchQuery(String selectClause, String name, String fatherName, String husbandName, String mobile, String village, String respondentId,
                              String typeFarmer) {
        // Each filter argument is a raw condition that must start with " and " or be empty. The
        // LEFT JOIN to FarmerCropDetails lets filters test crop columns, and GROUP BY RespondentNo
        // folds a farmer's crop rows into one.
        return "SELECT " + selectClause + " ,fm.RespondentNo,fm.Sanitized,fm.UpdatedDate,fm.VillageName " +
                " FROM  FarmerMaster fm " +
                "Left join FarmerCropDetails  fcm on fcm.RespondentNo = fm.RespondentNo " +
                "where fm.RespondentNo != 0 and fm.Status<>0 and  fm.Status<>5 " + name + fatherName + husbandName + mobile + village + respondentId + " and  fm.isActive='True' and TypeofFarmer='"
                + typeFarmer + "'" + " group by fm.RespondentNo order by  fm.RespondentNo ";
    }


    public String searchQueryForAudianceList(String selectClause, String name, String fatherName, String husbandName, String mobile, String village, String respondentId,
                                             String typeFarmer) {
        // Same as searchQuery, but RespondentNo is not appended, so selectClause must include it
        // if the caller needs it.
        return "SELECT " + selectClause + " ,fm.Sanitized,fm.UpdatedDate,fm.VillageName " +
                " FROM  FarmerMaster fm " +
                "Left join FarmerCropDetails  fcm on fcm.RespondentNo = fm.RespondentNo " +
                "where fm.RespondentNo != 0 and fm.Status<>0 and  fm.Status<>5 " + name + fatherName + husbandName + mobile + village + respondentId + " and  fm.isActive='True' and TypeofFarmer='"
                + typeFarmer + "'" + " group by fm.RespondentNo order by  fm.RespondentNo ";
    }


    public String searchQueryLatLongNotNull(String selectClause, String name, String fatherName, String husbandName, String mobile, String village, String respondentId,
                                             String typeFarmer) {
        // Latitude <> '' leaves out empty coordinates; NULL latitudes are left out too, since NULL
        // <> '' is not true.
        return "SELECT " + selectClause + " ,fm.RespondentNo,fm.Sanitized,fm.UpdatedDate,fm.VillageName " +
                " FROM  FarmerMaster fm " +
                "Left join FarmerCropDetails  fcm on fcm.RespondentNo = fm.RespondentNo " +
                "where fm.RespondentNo != 0 and fm.Status<>0 and  fm.Status<>5 " + name + fatherName + husbandName + mobile + village + respondentId + " and  fm.Latitude <> '' and  fm.isActive='True' and TypeofFarmer='"
                + typeFarmer + "'" + " group by fm.RespondentNo order by  fm.RespondentNo ";
    }

    // ---- from Queries.9.java

        /**
     * description : to return query for picking farmer details when lat long is not null
     * @param selectColumns:select columns for query
     * @param condition1:filter condition
     * @param condition2:filter condition
     * @param condition3:filter condition
     * @param condition4:filter condition
     * @param condition5:filter condition
     * @param condition6:filter condition
     * @param customerType:type of farmer
     */

    public String searchQueryLatLongNotNullForAudianceList(String selectColumns, String condition1, String condition2, String condition3,
                                           String condition4, String condition5, String condition6,
                                           String customerType) {
        // The audience form of searchQueryLatLongNotNull; only customerType is escaped.
        return "SELECT " + selectColumns + " ,fm.Sanitized,fm.UpdatedDate,fm.VillageName  FROM  FarmerMaster fm "
                +"Left join FarmerCropDetails  fcm on fcm.RespondentNo = fm.RespondentNo " +
                "where fm.RespondentNo != 0 and fm.Status<>0 and  fm.Status<>5 " +
                condition1 + condition2 + condition3 +condition4 + condition5 + condition6 + " and  fm.Latitude <> '' and  fm.isActive='True'" +
                " and TypeofFarmer=\'" + escapeLiteral(customerType) +
                "\' group by fm.RespondentNo order by  fm.RespondentNo ";
    }


    
    /**
     * description : to return query for picking retailer details
     */

    public String retailerSearchQuery(String selectColumns, String condition1, String condition2, String condition3,
                                      String condition4, String condition5, String condition6,String customerType) {
        // Dealer search with caller condition fragments. The crop join compares RespondentNo with
        // ContactId, and GROUP BY keeps one row per contact.
        return "SELECT " + selectColumns + " ,dm.contactId  FROM  DealerMaster dm  "
                +"Left join FarmerCropDetails  fcm on fcm.RespondentNo = dm.ContactId " +
                "where dm.contactId != 0 and StatusReason<>0 and StatusReason<>5 " +
                condition1 + condition2 + condition3 +condition4 + condition5 + condition6 + " " +
                " and dm.isActive='True' and CustomerTypeID=\'" + escapeLiteral(customerType) +
                "\' group by dm.contactId order by  dm.contactId";
    }
     
    
    public String retailerSearchQueryForAudianceList(String selectColumns, String condition1, String condition2, String condition3,
                                      String condition4, String condition5, String condition6,String customerType) {
        // Same as retailerSearchQuery without the appended contactId column.
        return "SELECT " + selectColumns + "   FROM  DealerMaster dm  "
                +"Left join FarmerCropDetails  fcm on fcm.RespondentNo = dm.ContactId " +
                "where dm.contactId != 0 and StatusReason<>0 and StatusReason<>5 " +
                condition1 + condition2 + condition3 +condition4 + condition5 + condition6 + " " +
                " and dm.isActive='True' and CustomerTypeID=\'" + escapeLiteral(customerType) +
                "\' group by dm.contactId order by  dm.contactId";
    }


    /**
     * description : to return query for picking retailer details when lat long is not null
     *
     */

    public String retailerSearchQueryLatLongNotNull(String selectColumns, String condition1, String condition2, String condition3,
                                   String condition4, String condition5, String condition6,
                                    String customerType) {
        // Dealer search limited to rows whose Latitude is not empty.
        return "SELECT " + selectColumns + " ,dm.contactId  FROM  DealerMaster dm  "
                +"Left join FarmerCropDetails  fcm on fcm.RespondentNo = dm.ContactId " +
                "where dm.contactId != 0 and StatusReason<>0 and StatusReason<>5 " +
                condition1 + condition2 + condition3 +condition4 + condition5 + condition6 + " and" +
                "  dm.Latitude <> '' and dm.isActive='True' and CustomerTypeID=\'" + escapeLiteral(customerType) +
                "\' group by dm.contactId order by  dm.contactId";
    }
  
    
    public String retailerSearchQueryLatLongNotNullForAudianceList(String selectColumns, String condition1, String condition2, String condition3,
                                   String condition4, String condition5, String condition6,
                                    String customerType) {
        // The audience form without the contactId column.
        return "SELECT " + selectColumns + "  FROM  DealerMaster dm  "
                +"Left join FarmerCropDetails  fcm on fcm.RespondentNo = dm.ContactId " +
                "where dm.contactId != 0 and StatusReason<>0 and StatusReason<>5 " +
                condition1 + condition2 + condition3 +condition4 + condition5 + condition6 + " and" +
                "  dm.Latitude <> '' and dm.isActive='True' and CustomerTypeID=\'" + escapeLiteral(customerType) +
                "\' group by dm.contactId order by  dm.contactId";
    }

    /**
     * description : to return TransIds of expense activity details by parent transaction id when it is positive,
     * otherwise by parent activity assignment id
     *
     * @param parentActivityAssignmentId
     * @param parentActivityTransId
     */
    public String getpmcExpenseAssignmentActivityDetailsCountQry(int parentActivityAssignmentId,
                                                      long parentActivityTransId) {
        // A positive parentActivityTransId selects by parent transaction; otherwise the parent
        // assignment id is used. For example, (7, 0) gives the ParentActivityAssignmentID= 7 form.
        // It returns TransIds, not a count.
        if (parentActivityTransId > 0) {
            return "SELECT TransId from  pmcExpenseAssignmentActivityDetails where ParentActivityTransID= " + parentActivityTransId;
        } else {
            return "SELECT TransId from  pmcExpenseAssignmentActivityDetails where ParentActivityAssignmentID= " + parentActivityAssignmentId;
        }
    }

    /**
     * description : to return unsent image details for the given image id
     */
    public String getImageDetailsQry(String imageId) {
        // One unsent media row by quoted id.
        return "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId " +
                "FROM ActivityImageDetails " +
                "  where  ServerStatus='false' AND ImageId = '" + escapeLiteral(imageId) + "'";
    }

    public String getImagesList(int attributeId, long transId) {
        // Counts media rows for one attribute and transaction through IdTransid.
        return "select Count(*) from ActivityImageDetails   " +
                "where " +
                "attributeid='" + attributeId + "' and IdTransid='" + transId + "'";

    }


    public String getImageDetailsQry_Assignment(String referenceId) {
        // Unsent rows with ContentTypeId '1' for one reference.
        return "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId " +
                "FROM ActivityImageDetails " +
                "  where  ServerStatus='false' and ContentTypeId = '1' and  ReferenceID = '" + escapeLiteral(referenceId) + "'";
    }

    /**
     * @param referenceId
     */
    public String getApprovedlist(String referenceId) {
        return "SELECT TransId,Approved,ApprovedThem FROM pmcExpenseAssignmentActivityDetails " +
                " where ReferenceID = '" + escapeLiteral(referenceId) + "'";
    }

    /**
     * description : to mark an image as sent to the server
     */
    public String getUpdateImageQry(String imageId) {
        // Marks one media row sent; getUpdateImageActDetails sets it back to '0'.
        return "UPDATE ActivityImageDetails SET ServerStatus='true' WHERE ImageId='" + escapeLiteral(imageId)
                + "'";
    }

    /**
     * description : to return whether lat long is mandatory or not from ActivityMaster locally
     */
    public String getIsLatLongMandatory(int activityMasterId) {
        // The isLatLongRequired flag of one activity master.
        return "select isLatLongRequired from ActivityMaster where "
                + "ActivityMasterId" + "  = " + activityMasterId;

    }

    /**
     * description : to return whether lat long is mandatory or not from TSTActivityMaster locally
     */
    public String getIsTSTLatLongMandatory(int activityMasterId) {
        // The TST activity master's flag.
        return "select isLatLongRequired from TSTActivityMaster where "
                + "ActivityMasterId" + "  = " + activityMasterId;

    }


    public String getIsFBFLatLongMandatory(int activityMasterId) {
        // The FBF activity master's flag.
        return "select isLatLongRequired from FBFActivityMaster where "
                + "ActivityMasterId" + "  = " + activityMasterId;

    }

    public String getInWhichTab(String module) {
        // Finds which tab of a module holds the GeoDetails field.
        return "SELECT Tabs FROM fxCustomerRegistrationConfiguration where Module='" + escapeLiteral(module) + "' and DisplayName='GeoDetails'";
    }

    public String getSelectAssignmentActivityDetails() {
        return selectAssignmentActivityDetails;
    }

    public String getSurveyAssignmentActivityDetails() {
        return surveyAssignmentActivityDetails;
    }

    public String getExpenseAssignmentActivityDetails() {
        return expenseAssignmentActivityDetails;
    }

    public void setSelectAssignmentActivityDetails(String selectAssignmentActivityDetails) {
        this.selectAssignmentActivityDetails = selectAssignmentActivityDetails;
    }

    public void setSelectAssignmentVisitDetails(String selectAssignmentVisitDetails) {
        this.selectAssignmentVisitDetails = selectAssignmentVisitDetails;
    }

    public String getSelectAssignmentVisitDetails() {
        return selectAssignmentVisitDetails;
    }

    public String getSurveyAssignmentVisitDetails() {
        return surveyAssignmentVisitDetails;
    }

    public String getPJPAssignmentVisitDetails() {
        // Returns the PJP activity-details select held in pmcPJPAssignmentActivityDetails.
        return pmcPJPAssignmentActivityDetails;
    }

    public String getExpenseAssignmentVisitDetails() {
        return expenseAssignmentVisitDetails;
    }

    public String getFBFComplaintResolutionDetails() {
        return FBFResolutionAssignmentVisitDetails;
    }

    public String getSelectTSTAssignmentVisitDetails() {
        return selectTSTAssignmentVisitDetails;
    }

    public String getSelectFBFAssignmentVisitDetails() {
        return selectFBFAssignmentVisitDetails;
    }

    public String getSelectAssignmentActivityDetailsByOffSetQry() {
        return selectAssignmentActivityDetailsByOffSetQry;
    }

    public void setSelectAssignmentActivityDetailsByOffSetQry(String selectAssignmentActivityDetailsByOffSetQry) {
        this.selectAssignmentActivityDetailsByOffSetQry = selectAssignmentActivityDetailsByOffSetQry;
    }

    public String getRespondenrNumber(String farmerId) {
        // Maps a FarmerID to its RespondentNo.
        return "SELECT  RespondentNo "
                + "  FROM FarmerMaster where FarmerID =\'" + escapeLiteral(farmerId) + "\'";
    }

    public String insertFilterData(FilterData data) {
        // LineId is fixed at 1, so INSERT OR REPLACE keeps a single saved filter row. Numeric ids
        // are placed unquoted, and the text fields go through textValue.
        return "insert or replace  into FilterData (LineId ,CropID ,CropName ,StateID ,StateName ,DistrictId ,DistrictName \n" +
                "\n" +
                ",TalukaID ,TalukaName ,LocationID ,LocationName ,Radious ) values (1," +
                data.getCropID() + "," +
                textValue(data.getCropName()) + "," +
                data.getStateID() + "," +
                textValue(data.getStateName()) + "," +
                data.getDistrictId() + "," +
                textValue(data.getDistrictName()) + "," +
                data.getTalukaID() + "," +
                textValue(data.getTalukaName()) + "," +
                data.getLocationID() + "," +
                textValue(data.getLocationName()) + "," +
                data.getRadious() +
                ")";
    }

    /*
     *
     * Counts for Farmer / Retailer
     *
     * */
    public String getPendingFarmersToSend(int typeOfFarmer) {
        // typeOfFarmer is compared as quoted text; counts unsent farmers of that type.
        return "select count(0) from FarmerMaster where TypeofFarmer=\'" + typeOfFarmer + "\' and serverupdatedstatus=\'false\'";
    }

    public String getDraftFarmersToSend(int typeOfFarmer) {
        // The one-argument form fixes Status at '0'; the overload below takes the status.
        return "select count(0) from FarmerMaster where TypeofFarmer=\'" + typeOfFarmer + "\' and Status==\'0\'";
    }

    public String getDraftFarmersToSend(int typeOfFarmer, int status) {
        // Counts farmers of one type in the given status.
        return "select count(0) from FarmerMaster where TypeofFarmer=\'" + typeOfFarmer + "\' and Status==\'"+status+"\'";
    }

    public String getPendingRetailersToSend(int customerTypeId) {
        // Counts unsent dealers of one type.
        return "select count(0) from DealerMaster where CustomerTypeID=\'" + customerTypeId + "\' and serverupdatedstatus=\'false\'";
    }

    public String getTotalFarmers(int typeOfFarmer) {
        // Counts active farmers of one type.
        return "select count(0) from FarmerMaster where isActive=\'True\' and TypeofFarmer=" + typeOfFarmer;
    }

    public String getTotalDealers(int customerTypeId) {

        // Active dealers of one type, excluding RetailerStatus 6; NULL RetailerStatus is kept
        // explicitly because NULL <> 6 is not true.
        return "select count(0) from DealerMaster where isActive=\'True\' and CustomerTypeID=" + customerTypeId + " and (RetailerStatus <> 6 or RetailerStatus is null)";
    }

    public String getDraftDealers(int customerTypeId) {
        // Counts dealers of one type with StatusReason '0'.
        return "select count(0) from DealerMaster where CustomerTypeID=" + customerTypeId+" and StatusReason='0'";
    }

    /*
     *
     * Counts for Expenses
     *
     * */
    public String getPendingExpenses(int attributeId,int attributeValue) {
        // Counts distinct assignments (id not 0) that are completed, active, of expense-required
        // activity masters, tagged with the given attribute and value, and whose
        // isExpensesSubmited is NULL or not 1.
        return "select  COUNT(distinct activityassignmentid)"
                +" FROM  pmcAssignmentActivityDetails aam inner join ActivityMaster am on am.ActivityMasterId=aam.ActivityMasterId and (am.ExpensesRequired=1 or am.ExpensesRequired=\'true\')"+
                "where " +
                " activityassignmentid !=0 and isTransactionDone in(1) and " +
                " (isExpensesSubmited is null or isExpensesSubmited<>1) and aam.isActive=1 and aam.AttributeId="+attributeId+" and aam.attributeValue="+attributeValue ;
    }

    public String getPendingExpensesSelf(int attributeId,int attributeValue) {
        // The self-assigned form counts distinct transIds instead.
        return "select  COUNT(distinct transId)"
                +" FROM  pmcAssignmentActivityDetails aam inner join ActivityMaster am on am.ActivityMasterId=aam.ActivityMasterId and (am.ExpensesRequired=1 or am.ExpensesRequired=\'true\')"+
                "where" +
                " transId !=0 and isTransactionDone in(1) and " +
                " (isExpensesSubmited is null or isExpensesSubmited<>1) and aam.isActive=1 and aam.AttributeId="+attributeId+" and aam.attributeValue="+attributeValue ;
    }

    public String getSubmitedExpenses(int attributeId,int attributeValue) {
        // Counts assignments whose expenses were submitted. No ExpensesRequired test is applied
        // here.
        return "select   count(distinct activityassignmentid)"
                +" FROM  pmcAssignmentActivityDetails  aam  inner join ActivityMaster am on am.ActivityMasterId=aam.ActivityMasterId  " +
                "where " +
                "  activityassignmentid >0 and isTransactionDone in(1) and " +
                "isExpensesSubmited= 1 and aam.isActive=1 and aam.AttributeId="+attributeId+" and aam.attributeValue="+attributeValue ;
    }

    public String getSubmitedExpensesNew(int attributeId,int attributeValue) {
        // The TransId form of getSubmitedExpenses.
        return "select   count(distinct TransId)"
                +" FROM  pmcAssignmentActivityDetails  aam inner join ActivityMaster am on am.ActivityMasterId=aam.ActivityMasterId  " +
                "where " +
                "  TransId >0 and isTransactionDone in(1) and " +
                "isExpensesSubmited= 1 and aam.isActive=1 and aam.AttributeId="+attributeId+" and aam.attributeValue="+attributeValue ;
    }

    public String getExpCount(String date) {
        // strftime('%s') turns both dates into epoch seconds. GROUP BY TransId returns one count
        // per transaction whose StartDate is later than date, so the number of rows is the number
        // of such transactions.
        return "select count(*) from pmcExpenseAssignmentActivityDetails where (strftime('%s','"
                + escapeLiteral(date) + "') <strftime('%s', StartDate))"+ " group by TransId";
    }

    public String getImageReffType(String itemKey) {
        // ItemValue of one image reference key.
        return "SELECT ItemValue FROM ConfigurablelookupMaster where ItemKey =" + "\'" + escapeLiteral(itemKey) + "\'" + " and ItemType =\'" + "ImageReferenceType" + "\'";
    }

    /**
     * to get pmc Activity Key Attributes
     */
    public String getPMCActivityKeyAttributes(int activityMasterId, int keyAttributeValue, int keyAttributeId) {
        // Attributes tied to the key-attribute mapping for the activity's key attribute id and
        // value, with any saved values joined in. The same screen-order and one-row-per-attribute
        // rules apply as in getPMCActivityAttributeQueryUpdated.
        return    "select"
                + " am.AttributeId,am.DisplayNameMobile,am.ControlType,"
                + "COALESCE('',fad.attributevalue),"
                + "aam.isMandatoryMobile, fad.detailsID,fad.pairId,fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,am.MaxValue,am.ValidationType,am.ValidationExpression, "
                + "am.AttributeSource, am.AttributeDisplayField, am.AttributeValueField,am.AttributeLookupKey,am.AttributeDefaultValue,am.isKeyAttribute,aam.FilterAttributeId1,aam.FilterAttributeId2,aam.FilterAttributeId3,aam.DisplayType,am.DynamicColumn,am.DynamicCondition,aam.IsReadOnly,aam.SourceQuery,aam.DisplayRows "
                + "from"
                + " AttributeMaster as am "
                + " INNER JOIN ActivityAttributeMappingMaster as aam ON am.AttributeId=aam.AttributeId "
                + " inner join ActivityKeyAttributesMaster as ak on ak.AttributeKeyMappingId = aam.AttributeKeyMappingId and ak.ActivityMasterId = aam.ActivityMasterId"
                + " LEFT JOIN pmcAssignmentActivityDetails as fad ON aam.ActivityMasterId=fad.ActivityMasterId AND am.AttributeId=fad.AttributeId "
                + "    and (fad.isActive =1 OR fad.isActive ='True')"
                + " where "
                + "ak.ActivityMasterId = " + activityMasterId + " and ak.KeyAttributeId =" + keyAttributeId + " and ak.KeyAttributeValue =" + keyAttributeValue
                + " and "
                + "(aam.isActive =1 OR aam.isActive ='True') and aam.isRequiredMobile=1 and (aam.ParentAttributeId=0 OR aam.ParentAttributeId=\"\") GROUP BY am.AttributeId ORDER BY aam.controlsequence";
    }

    
    /**
     * to get pmc FBF Activity Key Attributes
     */
    public String getPMCFBFActivityKeyAttributes(int activityMasterId, int keyAttributeValue, int keyAttributeId) {
        // The FBF tables' form of getPMCActivityKeyAttributes.
        return    "select"
                + " am.AttributeId,am.DisplayNameMobile,am.ControlType,"
                + "COALESCE('',fad.attributevalue),"
                + "aam.isMandatoryMobile, fad.detailsID,fad.pairId,fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,am.MaxValue,am.ValidationType,am.ValidationExpression, "
                + "am.AttributeSource, am.AttributeDisplayField, am.AttributeValueField,am.AttributeLookupKey,am.AttributeDefaultValue,am.isKeyAttribute,aam.FilterAttributeId1,aam.FilterAttributeId2,aam.FilterAttributeId3,aam.DisplayType,am.DynamicColumn,am.DynamicCondition,aam.IsReadOnly,aam.SourceQuery,aam.DisplayRows "
                + "from"
                + " FBFAttributeMaster as am "
                + " INNER JOIN FBFActivityAttributeMappingMaster as aam ON am.AttributeId=aam.AttributeId "
                + " inner join FBFActivityKeyAttributesMaster as ak on ak.AttributeKeyMappingId = aam.AttributeKeyMappingId and ak.ActivityMasterId = aam.ActivityMasterId"
                + " LEFT JOIN pmcFBFAssignmentActivityDetails as fad ON aam.ActivityMasterId=fad.ActivityMasterId AND am.AttributeId=fad.AttributeId "
                + "    and (fad.isActive =1 OR fad.isActive ='True')"
                + " where "
                + "ak.ActivityMasterId = " + activityMasterId + " and ak.KeyAttributeId =" + keyAttributeId + " and ak.KeyAttributeValue =" + keyAttributeValue
                + " and "
                + "(aam.isActive =1 OR aam.isActive ='True') and aam.isRequiredMobile=1 and (aam.ParentAttributeId=0 OR aam.ParentAttributeId=\"\") GROUP BY am.AttributeId ORDER BY aam.controlsequence";
    }


    /**
     * to get pmc Activity Key Attributes, including attributes without a key mapping
     */
    public String getPMCActivityKeyAttributes_All(int activityMasterId, int keyAttributeValue, int keyAttributeId) {
        // The key table is joined by activity only. The final condition then keeps attributes of
        // the matching key mapping together with those that have no mapping at all.
        return      "select"
                + " am.AttributeId,am.DisplayNameMobile,am.ControlType,"
                + "COALESCE('',fad.attributevalue),"
                + "aam.isMandatoryMobile, fad.detailsID,fad.pairId,fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,am.MaxValue,am.ValidationType,am.ValidationExpression, "
                + "am.AttributeSource, am.AttributeDisplayField, am.AttributeValueField,am.AttributeLookupKey,am.AttributeDefaultValue,am.isKeyAttribute,aam.FilterAttributeId1,aam.FilterAttributeId2,aam.FilterAttributeId3,aam.DisplayType,am.DynamicColumn,am.DynamicCondition,aam.IsReadOnly,aam.SourceQuery,aam.DisplayRows "
                + "from"
                + " AttributeMaster as am "
                + " INNER JOIN ActivityAttributeMappingMaster as aam ON am.AttributeId=aam.AttributeId "
                + " inner join ActivityKeyAttributesMaster as ak on " +
                " ak.ActivityMasterId = aam.ActivityMasterId"
                + " LEFT JOIN pmcAssignmentActivityDetails as fad ON aam.ActivityMasterId=fad.ActivityMasterId AND am.AttributeId=fad.AttributeId "
                + "    and (fad.isActive =1 OR fad.isActive ='True')"
                + " where "
                + "ak.ActivityMasterId = " + activityMasterId + " and ak.KeyAttributeId =" + keyAttributeId + " and ak.KeyAttributeValue =" + keyAttributeValue
                + " and "
                + "(aam.isActive =1 OR aam.isActive ='True') and aam.isRequiredMobile=1 and (aam.ParentAttributeId=0 OR aam.ParentAttributeId=\"\")"
                + " and (ak.AttributeKeyMappingId = aam.AttributeKeyMappingId OR aam.AttributeKeyMappingId is \'\')" +
                " GROUP BY am.AttributeId ORDER BY aam.controlsequence";

    }


    public String getSelectdealerCropMapping() {
        return selectdealerCropMapping;
    }


    public String deleteImage(long imageId) {
        // Builds the same text as getDeleteImageActDetails.
        return "delete from ActivityImageDetails where ImageId =" + imageId;
    }

    public String getAssignmentVisitDetail(int activityAssignmentId) {
        // The visit rows of one assignment, without GPS or deviation columns.
        return
                "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId " +
                        "FROM pmcAssignmentVisit where ActivityAssignmentId =" + activityAssignmentId;
    }

    public String getSurveyAssignmentVisitDetail(int activityAssignmentId) {
        // The survey form.
        return
                "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId " +
                        "FROM pmcSurveyAssignmentVisit where ActivityAssignmentId =" + activityAssignmentId;
    }

    /******** for doing self assignment  ********/

    public String getAssignmentVisitDetailSelfAssign(long transactionId) {
        // Self-assigned visits are found by TransactionId instead of assignment.
        return
                "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId " +
                        "FROM pmcAssignmentVisit where TransactionId =" + transactionId;
    }

    public String getFBFAssignmentVisitDetailSelfAssign(long transactionId) {
        // The FBF form of getAssignmentVisitDetailSelfAssign.
        return
                "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId " +
                        "FROM pmcFBFAssignmentVisit where TransactionId =" + transactionId;
    }

    public String getTSTAssignmentVisitDetailSelfAssign(long transactionId) {
        // The TST form of getAssignmentVisitDetailSelfAssign.
        return
                "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId " +
                        "FROM pmcTSTAssignmentVisit where TransactionId =" + transactionId;
    }

    public String getDeletionQueryForSelfAssignmentDrafts1(long transactionId) {
        // Removes a self-assigned draft's visit rows; getDeletionQueryForSelfAssignmentDrafts2
        // removes its detail rows and getDelForSADraftsImages its images.
        return
                "delete " +
                        "FROM pmcAssignmentVisit where TransactionId =" + "'" + transactionId + "'";
    }


    public String getDeletionQueryForTestimonialtDrafts1(long transactionId) {
        // The TST visit form of the draft cleanup.
        return
                "delete " +
                        "FROM pmcTSTAssignmentVisit where TransactionId =" + "'" + transactionId + "'";
    }

    public String getDeletionQueryForSelfAssignmentDrafts2(long transId) {
        // Removes the detail rows of the draft transaction.
        return
                "delete " +
                        "FROM pmcassignmentactivitydetails where TransId =" + "'" + transId + "'";
    }

    public String getDeletionQueryForTestmionialDrafts2(long transId) {
        // Removes the TST detail rows of the draft transaction.
        return
                "delete " +
                        "FROM pmcTSTassignmentactivitydetails where TransId =" + "'" + transId + "'";
    }

    public String getDelForSADraftsImages(long referenceId) {
        // Removes images whose ReferenceID equals the draft id.
        return
                "delete " +
                        "FROM ActivityImageDetails where ReferenceID =" + "'" + referenceId + "'";
    }


    // ---- from Queries.10.java


	// Update Queries
	public String updateDraftForAssignmentvisit(long transId)
	{
		// Despite the name this only selects visitIds, matching transId against either
		// activityAssignmentId or TransactionId.
		String updateDraftForAsgnmntvisit = "select visitId from pmcAssignmentVisit where activityAssignmentId ="+ transId + " OR TransactionId = "+transId+"";
		return updateDraftForAsgnmntvisit;
	}

	public String updateExpenseDraftForAssignmentvisit(long transId)
	{
		// The expense visit form of updateDraftForAssignmentvisit.
		String updateDraftForAsgnmntvisit = "select visitId from pmcExpenseAssignmentVisit where activityAssignmentId ="+ transId + " OR TransactionId = "+transId+"";
		return updateDraftForAsgnmntvisit;
	}

	public String updateDraftForAssignmentvisitFBF(long transId)
	{
		// The FBF visit form of updateDraftForAssignmentvisit.
		String updateDraftForAsgnmntvisit = "select visitId from pmcFBFAssignmentVisit where activityAssignmentId ="+ transId + " OR TransactionId = "+transId+"";
		return updateDraftForAsgnmntvisit;
	}

	public String brandNamesBassedOnCropId(String cropId) {
		// The active test ignores case.
		String brandNames="select BrandId,BrandName from BrandMaster where CropId='" + cropId + "' and Isactive='True' COLLATE NOCASE order by BrandName ";
		return brandNames;
	}

	public String getqueryForMIDropdown(int activityAttributeId,int activityMasterId)
	{
		// The stored SourceQuery of one attribute mapping, a template usable with
		// gettingYesorNoDropdownValuesDynamicWithSourceQry.
		String qryForMIDropdown="select SourceQuery from ActivityAttributeMappingMaster where ActivityMasterId="+activityMasterId+" and AttributeId = "+activityAttributeId+"";
		return  qryForMIDropdown;
	}

	public String getqueryForMIFirstchild(int activityAttributeId,int activityMasterId)
	{
		// The first child attribute (isFirstChild = 1) under one parent attribute.
		String qryForMIFirstchild="select AttributeId from ActivityAttributeMappingMaster where ActivityMasterId="+activityMasterId+" and ParentAttributeId = "+activityAttributeId+" AND isFirstChild = 1";
		return  qryForMIFirstchild;
	}

	public String getQueryActivityType(int activityMasterId)
	{
		// Returns a row only when the activity belongs to active group 5.
		String qryForCheckThereisActivityType="select GroupId from ActivityGroupMappingMaster where ActivityMasterId ="+activityMasterId+" and " +
				"groupId = 5 and isActive = 1";
		return  qryForCheckThereisActivityType;
	}

	public String getDeviationName (long transactionId)
	{
		// Reads back the remark written by updateDeviationRemarks.
		String getDeviationName = "select DeviationRemarks from pmcAssignmentVisit where TransactionId="+transactionId;
		return getDeviationName;
	}

	public String getColumnValueWhereConditionBased(String column,String table,String whereColumn,String whereValue)
	{
		// Every part is placed as given: column, table and where column are identifiers, and
		// whereValue is quoted.
		String query="select "+column+" from " + table + " where " + whereColumn + "='" + whereValue + "'";
		return  query;
	}

	public String bindQueryInAddFarmer(String columns,String respondentNo, int categoryType)
	{
		// columns is a raw list, and the record is matched by RespondentNo and farmer type.
		String bindquery="select "+columns+" from FarmerMaster where RespondentNo ='"+respondentNo+"' and TypeofFarmer="+ categoryType;
		return  bindquery;
	}

	public String bindQueryInAddRetailer(String columns,String contactId, int categoryType)
	{
		// The dealer form, matched by ContactId and customer type.
		String bindquery="select "+columns+" from DealerMaster where ContactId ='"+contactId+"' and CustomerTypeID="+ categoryType;
		return  bindquery;
	}

	public String isMobileExistsForFarmer(String respondentNo,int categoryType)
	{
		// Lists the mobiles of every other farmer of the type; the caller checks whether a number
		// is already taken.
		String isMobileExistsForFarmer="SELECT Mobile FROM FarmerMaster where RespondentNo NOT IN('"+respondentNo+"') and Mobile is NOT NULL and TypeofFarmer="+ categoryType;
		return  isMobileExistsForFarmer;
	}

	public String isMobileExistsForRetailer(String contactId, int categoryType)
	{
		// Mobiles of every other dealer of the type.
		String isMobileExistsForRetailer="SELECT MobileNumber FROM DealerMaster where ContactId NOT IN('"+contactId+"') and MobileNumber is NOT NULL and CustomerTypeID="+ categoryType;
		return  isMobileExistsForRetailer;
	}

	public String isMobileExistsForRetailerInTerrytory(String contactId, int categoryType)
	{
		// Covers every row of the territory dealer table except the given contact.
		String isMobileExistsForRetailer="SELECT MobileNumber FROM PMCTerritoryDealerMaster where ContactId NOT IN('"+contactId+"') and MobileNumber is NOT NULL ";
		return  isMobileExistsForRetailer;
	}


	public String isGSTNoExistsForRetailer(String contactId, int categoryType)
	{
		// Returns VATNo values of other dealers of the type.
		String isMobileExistsForRetailer="SELECT VATNo FROM DealerMaster where ContactId NOT IN('"+contactId+"') and MobileNumber is NOT NULL and CustomerTypeID="+ categoryType;
		return  isMobileExistsForRetailer;
	}

	public String updateTrainingOrLiveStatus (int value)
	{
		// Stores the int as the isTrainingORLive item value.
		String Query = "UPDATE ConfigurableLookup set itemValue='"+value+"' where itemKey='isTrainingORLive'";
		return Query;
	}

	public String deleteTableData(String tableName){

		// Empties the named table.
		return "DELETE FROM "+tableName;

	}

	public String getGeoDetailsCondition (String tableName,String module)
	{
		// Geo field names and mandatory flags of one table and module.
		String getGeoDetailsCondition = "select DisplayName,isMandatory from fxCustomerRegistrationConfiguration where TableName='"+tableName+"' and Module='"+module+"'";
		return getGeoDetailsCondition;
	}

	public String getDeleteLogQuery(String date) {
		// Deletes Logger rows whose logtime is earlier than date. If date cannot be read by
		// strftime the comparison is NULL and nothing is deleted.
		String deleteQuery = "Delete from Logger WHERE  (strftime('%s','" +date+ "') >strftime('%s', logtime)) ";
		return deleteQuery;
	}

	public String getDeleteExpensesRecordQuery(String date) {
		// The same date test on the logtime column of the expense table.
		String deleteQuery = "Delete from pmcExpenseAssignmentActivityDetails WHERE  (strftime('%s','" +date+ "') >strftime('%s', logtime)) ";
		return deleteQuery;
	}

	public String getAssignmentStatus(int transActionId) {
		// Completed, active rows of one assignment.
		String query = "select * FROM pmcAssignmentActivityDetails where (isActive =1 OR isActive ='True') and istransactiondone = 1 and activityAssignmentId = "+transActionId;		
		return query;
	}

	public String getSurveyAssignmentStatus(int transActionId) {
		// The survey form of getAssignmentStatus.
		String query = "select * FROM pmcSurveyAssignmentActivityDetails where (isActive =1 OR isActive ='True') and istransactiondone = 1 and activityAssignmentId = "+transActionId;
		return query;
	}

	// delete draft list
	public String getDeleteDraftQuery(String date) {
		// Deletes self-assigned drafts (state 2, TransId not 0) last updated before date.
		// getDeleteDraftQueryCount uses the same WHERE, so its count tells how many transactions
		// this removes.
		String deleteQuery = "Delete from pmcAssignmentActivityDetails WHERE  (strftime('%s','" +date
				+ "') >strftime('%s', updatedDate)) and isActive=1 and isTransactionDone in(2)  and TransId is not 0";
		return deleteQuery;
	}

	// count of drafts to delete
	public String getDeleteDraftQueryCount(String date) {
		// Counts distinct TransIds under the same conditions as getDeleteDraftQuery.
		String deleteQuery = "select count(distinct TransId) from pmcAssignmentActivityDetails WHERE  (strftime('%s','" +date+
				"') >strftime('%s', updatedDate)) and isActive=1 and isTransactionDone in(2)  and TransId is not 0";
		return deleteQuery;
	}

	public String getTerritoryDraftQuery(int activityAssignmentId,long TransId) {
		// Territory of a draft; the variable is named deleteQuery but holds a select.
		String deleteQuery = "select distinct territoryId from pmcAssignmentActivityDetails where ActivityAssignmentId = " +activityAssignmentId
				+ " and TransId = "+TransId;
		return deleteQuery;
	}

	public String getTSTTerritoryDraftQuery(int activityAssignmentId,long TransId) {
		// The TST form.
		String deleteQuery = "select distinct territoryId from pmcTSTAssignmentActivityDetails where ActivityAssignmentId = " +activityAssignmentId
				+ " and TransId = "+TransId;
		return deleteQuery;
	}

	public String getTerritoryName(int territoryId) {
		// Territory name by id.
		String qry = "select  territoryName from TerritoryMaster where territoryId = "+territoryId;
		return qry;
	}

	public String getTerritoryId(String territoryName) {
		// Territory id by exact name.
		String qry = "select territoryId from TerritoryMaster where territoryName = '"+territoryName+"'";
		return qry;
	}

	public String getEcexutionSegmentIdDraftQuery(int activityAssignmentId,long transId){
		// Execution segment id of a draft.
		String qry="select distinct ActivityExecutionSegmentId from pmcAssignmentActivityDetails where ActivityAssignmentId = " +activityAssignmentId
				+ " and TransId = "+transId;
		return qry;

	}

	public String getTSTEcexutionSegmentIdDraftQuery(int activityAssignmentId,long transId){
		// The TST form.
		String qry="select distinct ActivityExecutionSegmentId from pmcTSTAssignmentActivityDetails where ActivityAssignmentId = " +activityAssignmentId
				+ " and TransId = "+transId;
		return qry;

	}

	public String getEcexutionSegmentValueDraftQuery(int activityAssignmentId,long transId){
		// Execution segment value of a draft.
		String qry="select distinct ActivityExecutionSegmentValue from pmcAssignmentActivityDetails where ActivityAssignmentId = " +activityAssignmentId
				+ " and TransId = "+transId;
		return qry;

	}

	public String getTSTEcexutionSegmentValueDraftQuery(int activityAssignmentId,long transId){
		// The TST form.
		String qry="select distinct ActivityExecutionSegmentValue from pmcTSTAssignmentActivityDetails where ActivityAssignmentId = " +activityAssignmentId
				+ " and TransId = "+transId;
		return qry;

	}

	public String getCustomerNameBySegmentValue(String segmentValue,int activitySegmentId){
      // The CASE picks the name from the table named by the segment's RefrenceTableName: farmer
      // name, dealer proprietor name, or village name. Any other table gives 'n/a'. The result
      // column is aliased latitude.
      String nameQuery=  "select CASE WHEN (asm .RefrenceTableName = 'FarmerMaster') THEN (SELECT FarmerName FROM FarmerMaster WHERE RespondentNo = '"+segmentValue+"') " +
				"WHEN (asm .RefrenceTableName = 'DealerMaster') THEN (SELECT ProprietorName  FROM DealerMaster WHERE ContactId = '"+segmentValue+"')"+
				"WHEN  (asm .RefrenceTableName='VillageMaster')  THEN (SELECT VillageName  FROM VillageMaster INNER JOIN MandalMaster ON VillageMaster.MandalID = MandalMaster.MandalId WHERE VillageID='"+segmentValue+"')" +
				" ELSE 'n/a' END AS 'latitude' from ActivitySegmentMaster as asm where asm.ActivitySegmentId = "+activitySegmentId;
		return nameQuery;
	}

	public String getDemoName(String demoId)
	{
		// Demo name by id.
		String qry = "select DemoName from SpotDemoMaster where DemoId = '"+demoId+"' ";
		return qry;
	}

	public String getNameDistributir(String  contactId, int activityMasterId) {
		// Shop name of one dealer contact.
		String qry = "select RetailerShopName FROM DealerMaster WHERE ContactId='"+contactId+"'";
		return qry;

	}

	public String getCustomerPhoneNUmber(String  segmentValue, int activitySegmentId) {
		// The same CASE shape as getCustomerNameBySegmentValue, returning the farmer or dealer
		// mobile, the village name for villages, and 'n/a' otherwise.
		String qry = "select CASE WHEN (asm .RefrenceTableName = 'FarmerMaster') THEN (SELECT Mobile FROM FarmerMaster WHERE RespondentNo = '"+segmentValue+"') " +
				"WHEN (asm .RefrenceTableName = 'DealerMaster') THEN (SELECT MobileNumber  FROM DealerMaster WHERE ContactId = '"+segmentValue+"')" +
				"WHEN  (asm .RefrenceTableName='VillageMaster')  THEN (SELECT VillageName  FROM VillageMaster INNER JOIN MandalMaster ON VillageMaster.MandalID = MandalMaster.MandalId WHERE VillageID='"+segmentValue+"')" +
				" ELSE 'n/a' END AS 'latitude' from ActivitySegmentMaster as asm where asm.ActivitySegmentId = "+activitySegmentId;
		return qry;

	}

	public String getImageIsMandatory(int activityMasterId) {
		// The isPicturesRequired flag of one activity master.
		String isMandatory = "select isPicturesRequired from ActivityMaster where ActivityMasterId = "+activityMasterId;
		return isMandatory;
	}

	public String getVideoIsMandatory(int activityMasterId) {
		// The isVideoRequired flag of one activity master.
		String isMandatory = "select isVideoRequired from ActivityMaster where ActivityMasterId = "+activityMasterId;
		return isMandatory;
	}

	public String getTSTImageIsMandatory(int activityMasterId) {
		// TST picture flag.
		String isMandatory = "select isPicturesRequired from TSTActivityMaster where ActivityMasterId = "+activityMasterId;
		return isMandatory;
	}

	public String getFBFImageIsMandatory(int activityMasterId) {
		// FBF picture flag.
		String isMandatory = "select isPicturesRequired from FBFActivityMaster where ActivityMasterId = "+activityMasterId;
		return isMandatory;
	}

	public String getTSTVideoIsMandatory(int activityMasterId) {
		// TST video flag.
		String isMandatory = "select isVideoRequired from TSTActivityMaster where ActivityMasterId = "+activityMasterId;
		return isMandatory;
	}

	public String getFBFVideoIsMandatory(int activityMasterId) {
		// FBF video flag.
		String isMandatory = "select isVideoRequired from FBFActivityMaster where ActivityMasterId = "+activityMasterId;
		return isMandatory;
	}

	public String getActivityDisplayType(int activityMasterId) {
		// DisplayType of one activity master.
		String isMandatory = "select DisplayType from ActivityMaster where ActivityMasterId = "+activityMasterId;
		return isMandatory;
	}

	public String getSurveyActivityDisplayType(int activityMasterId) {
		// DisplayType from the survey master.
		String isMandatory = "select DisplayType from SurveyActivityMaster where ActivityMasterId = "+activityMasterId;
		return isMandatory;
	}

	public String getLastVisitDeletQry(String segmentValue) {
		// Clears every last-visit row of a segment value.
		String lastVisitDeleteQry = "Delete FROM pmcLastVisitDetails where ActivitySegmentvalue ='" +segmentValue+ "'";
		return lastVisitDeleteQry;
	}

	public String getIsAssignmentInDb(int activityAssignmentId)
	{
		// Returns any row, so callers can test whether the assignment exists.
		String qry = "SELECT * FROM pmcAssignmentActivityDetails where activityassignmentid = "+activityAssignmentId ;
		return  qry;
	}

	public String getNotifyAssignmentInDb(int activityAssignmentId)
	{
		// Activity, package and segment names of one assignment, used to describe a notification.
		String qry = "SELECT distinct am.ActivityMasterName,packagename,activityassignmentid,asm.activitysegmentName FROM pmcAssignmentActivityDetails pad\n" +
				"Inner join  Activitysegmentmaster asm on asm.ActivitySegmentId = pad.ActivitySegmentId \n" +
				"Inner Join ActivityMaster am on am.Activitymasterid = pad.activitymasterid where activityassignmentid =  "+activityAssignmentId ;
		return  qry;
	}

	public String getappversionRecord(Context context)
	{
		// Returns a row only when the stored AppVersion equals the version installed on the
		// device.
		String qry = "select * from configurablelookup where itemkey = 'AppVersion' and itemvalue = '"+ UtilDeclarations.getApplicationVersion(context)+"'";
		return  qry;
	}

	public String updateNotificationstatus(int status){
		// Sets the flag on every user row; getNotificationStatus reads it back.
		String updateNotificationstatus = "update pmcUserDetails set NotificationStatus = "+status+"";
		return  updateNotificationstatus;
	}

	public String updateUserImEiStatus(String imeiNo){
		// Writes the value into address2 of every user row; userIMEIActiveStatus reads address2
		// back.
		String updateUserImEiStatus = "update pmcUserDetails set address2 = '"+imeiNo+"'";
		return  updateUserImEiStatus;
	}

	public String getLoginTimeStatus(String date){
		// Returns the loginTime row only while its stored time is later than date. After
		// updateLoginTimeClear stores '', strftime gives NULL and no row comes back.
		String getLoginTimeStatus = "SELECT * FROM ConfigurableLookup where itemKey = 'loginTime' and " +
				"(strftime('%s','" + date + "') <strftime('%s', itemValue)) and itemValue IS NOT NULL";
		return  getLoginTimeStatus;
	}

	public String updateLoginTime(){
		// Stores the current datetime from UtilDeclarations.getDateTime under loginTime.
		String updateLoginTimeQuery = "update ConfigurableLookup set itemValue = '"+UtilDeclarations.getDateTime()+"' where itemKey = 'loginTime'";
		return  updateLoginTimeQuery;
	}

	public String updateWcfToken(String token){
		// Stores the token under wcfToken.
		String updateLoginTimeQuery = "update ConfigurableLookup set itemValue = '"+token+"' where itemKey = 'wcfToken'";
		return  updateLoginTimeQuery;
	}

	public String updateWebToken(String token){
		// Stores the token under webToken.
		String updateLoginTimeQuery = "update ConfigurableLookup set itemValue = '"+token+"' where itemKey = 'webToken'";
		return  updateLoginTimeQuery;
	}

	public String getRulesQuery(String UIControl){

		// Active rules of one module, one row per rule and attribute pair.
		String qry ="select ruleid,atrributeid,validationattributeid from rulesconfiguration where module = '" + UIControl
				+ "' and isActive =1 group by ruleid,validationattributeid,atrributeid ";
		return qry;
	}

	public String getAppVersionQuery(String oldVersion){

		// ItemValue and oldVersion are compared as text, character by character, not as numbers.
		String qry =" select * from ConfigurablelookupMaster where itemType='Min Version Required' " +
				"and ItemValue > '" + oldVersion + "'";
		return qry;
	}

	public  String getIsProfilePicCapturd(String respondentNo){
		// Whether a farmer has a profile image.
		String isProfilePicCapturd= "select HasProfileImage from FarmerMaster where RespondentNo = '"+respondentNo+"'";
		return  isProfilePicCapturd;
	}

	public String getIsRetailerProfilePicCapturd(String contactId) {
		// Whether a dealer has a profile picture.
		String isProfilePicCapturd= "select HasProfilePicture from DealerMaster where ContactID = '"+contactId+"'";
		return  isProfilePicCapturd;
	}

	public String getIsImageReq(String key){
		// ItemValue for a key with no type or active filter.
		String qry ="select Itemvalue from ConfigurablelookupMaster where ItemKey ='"+key+"'";

		return qry;
	}

	public String getDropdownValuesLookup(String typeOfItem){
		// Options of one item type as (ItemId, ItemValue).
		String getDropdownValues="SELECT ItemId,ItemValue FROM ConfigurableLookupMaster where ItemType='"+typeOfItem+"'";
		return getDropdownValues;
	}

	public String getLastvistFarmerInPacData(String packAssigId){

		// Last-visit attribute values of one package assignment, oldest first.
		String qry = "SELECT  attributevalue,activityname,activitysegmentid,activitysegmentvalue,attributeid,attributename,lastvisitdate ," +
				"location1,location2,person1,person2,visitdescription FROM LastVisitActivityAttributes where ActivityAssignmentId ='"+ packAssigId +"' order by lastvisitdate";
		return qry;
	}

	public String getItemValueFromConfigurableLookup(String itemKey)
	{
		// ItemValue by key from ConfigurableLookupMaster.
		String qry = "SELECT itemValue FROM ConfigurableLookupMaster where itemKey ='"+itemKey+"'";
		return	qry;
	}

	public String getItemValuePjpLookUpMaster(String itemType)
	{
		// Key and value pairs of one item type.
		String qry = "SELECT itemKey,itemValue FROM ConfigurablelookupMaster where itemType ='"+itemType+"'";
		return	qry;
	}

	public String getItemKeyLookUpMaster(String itemType)
	{
		// Id and key pairs of one item type.
		String qry = "SELECT ItemId,itemKey FROM ConfigurablelookupMaster where itemType ='"+itemType+"'";
		return	qry;
	}

	public String getTerritoryFarmerQry(String mobileNumber)
	{
		// Territory farmers with this mobile.
		String query ="Select FarmerID,FarmerName,Mobile,Territory,Village from PMCTerritoryFarmerMaster where Mobile = '"+mobileNumber+"'";
		return query;
	}

	public String getTerritoryFarmerQryInFarmerMaster(String mobileNumber)
	{
		// FarmerMaster rows with this mobile.
		String query ="Select FarmerID,FarmerName,Mobile,MandalName,VillageName,RespondentNo from FarmerMaster where Mobile = '"+mobileNumber+"'";
		return query;
	}

	public String getTerritoryRetailerQry(String mobileNumber)
	{
		// Territory dealers with this mobile.
		String query ="Select ContactId,RetailerShopName,MobileNumber,Territory,Village from PMCTerritoryDealerMaster where MobileNumber = '"+mobileNumber+"'";
		return query;
	}

	public String getTerritoryRetailerQry1(String mobileNumber)
	{
		// DealerMaster rows with this mobile.
		String query ="Select ContactId,RetailerShopName,MobileNumber,MandalName,VillageName from DealerMaster where MobileNumber = '"+mobileNumber+"'";
		return query;

	}

	public String getUpdatePasword(String pwd)
	{
		// Updates every user row and sets IsPasswordChanged to 1, which getIsPasswordChanged
		// reads.
		String query ="UPDATE pmcUserDetails set password='"+pwd+"', IsPasswordChanged = 1 ";
		return query;
	}

	public String getGetIsPasswordChanged() {
		return getIsPasswordChanged;
	}

	public  String getCropQry() {
		return cropQry;
	}

	public String getLandQry() {
		return landQry;
	}

	public String getFarmerQry() {
		return farmerQry;
	}

	public String getSuggesionsQry(String actId) {
		// Suggested values of a package activity with their attribute names.
		String qry="select  AttributeName,SuggestValueText,am.AttributeID,SuggestValueIDs from PackageActivitySuggestedValues pas " +
				" join AttributeMaster am on am.AttributeId =pas.AttributeId where ActivityId= '" + actId + "'";

		return qry;
	}

	public String getDosagesQry(String cropIds, String brandIds){
		// cropIds and brandIds are raw comma-separated lists. Only active mappings with at least
		// one positive, non-empty dosage are returned, one per MappingId.
		String query = "select CropMaster.CropName,BrandMaster.BrandName,DosageperAcre, DosageperLt, MappingId from CropBrandMappingMaster"
				+ " join BrandMaster on CropBrandMappingMaster.BrandId=BrandMaster.BrandID join CropMaster on CropBrandMappingMaster.CropId=CropMaster.CropId"
				+ " where CropBrandMappingMaster.CropId in (" + cropIds + ") and CropBrandMappingMaster.BrandId in (" + brandIds + ")"
				+ " and (CropBrandMappingMaster.IsActive=1 or CropBrandMappingMaster.IsActive='True')"
				+ " and (DosageperLt <> '' or DosageperAcre <> '')and (DosageperLt >0 or DosageperAcre >0)"
				+" group by MappingId";
		return query;
	}

	public String getDealerQry() {
		return dealerQry;
	}

	public String getTerritoryFarmerQry() {
		return territoryFarmerQry;
	}

	public String getTerritoryDealerQry() {
		return territoryDealerQry;
	}

	public String getAttendanceDetailsQuery(String attendanceDate){
		// The number of attendance rows already present for a date.
		String query="Select Count(AttendanceDate) As DetailCount from PMCAttendanceDetails where AttendanceDate='"+attendanceDate+"'";
		return query;
	}

	public String getReportsData(String reportActivityIds) {
		// reportActivityIds is a raw id list.
		String reportsData="select ActivityMasterId,ActivityMasterName from ActivityMaster where ActivityMasterId in ("+reportActivityIds+")";
		return reportsData;
	}

	public String getDeleteUserRolemapping() {

		return deleteUserRolemapping;
	}

	public String getDeletePricesData() {

		return deletePricesData;
	}


	public String gettingReportsFunctionNames(int parentFunctionId) {

		// Only functions listed in the user's role mappings under one parent appear, in priority
		// order; gettingFunctionNames has no parent filter.
		String gettingReportsNames="SELECT  distinct FxFunctionsMaster.FunctionId,FunctionName,PdaFunction,NavigateUrl FROM FxFunctionsMaster " +
				"join pmcUserRolemapping on pmcUserRolemapping.FunctionId=FxFunctionsMaster.FunctionId " +
				"where ParentFunctionId = " + parentFunctionId + " order by OrderByPriority ASC ";

		return gettingReportsNames;
	}

	public String getPairID (String transActionId ,String ActivityMaseterId)
	{
		// The highest non-empty PairId of an assignment and activity, compared as text or number
		// according to the column's affinity.
		String pairId = "select max(PairId) from pmcAssignmentActivityDetails where PairId <> '' and ActivityAssignmentID= '"+transActionId+"' and  ActivityMasterId= "+ActivityMaseterId;
		return pairId;
	}

	public String getPairIDSA (String transActionId ,String ActivityMaseterId,int segmentIdFloat)
	{
		// The TransID form, limited to PairIds containing the digits of segmentIdFloat.
		String pairId = "select max(PairId) from pmcAssignmentActivityDetails where PairId <> '' and PairId like '%"+segmentIdFloat+"%' and TransID= '"+transActionId+"' and  ActivityMasterId= "+ActivityMaseterId;
		return pairId;
	}

	public String getPairIDTodo (String transActionId ,String ActivityMaseterId,int segmentIdFloat)
	{
		// The assignment form with the same PairId containment test.
		String pairId = "select max(PairId) from pmcAssignmentActivityDetails where PairId <> '' and PairId like '%"+segmentIdFloat+"%' and ActivityAssignmentID= '"+transActionId+"' and  ActivityMasterId= "+ActivityMaseterId;
		return pairId;
	}

	public String getImageDetailsQry_Video(String reference, String contentTypeId){
		// Unsent media of one reference and content type.
		String query = "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, " +
				"SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, " +
				"UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId FROM ActivityImageDetails  " +
				" where  ServerStatus='false' and ReferenceID = '" + reference + "'" + "  and ContentTypeId = '" + contentTypeId + "'";

		return query;
	}


	public String getPMCActivityAttributeTSTQueryUpdated(String activitySegmentValue,int activityMasterId,int activitySegmentId,int activityAssignmentId,long transId){
		// The INNER JOIN to TSTActivitySegmentMappingMaster keeps attributes only when the
		// activity is mapped to the given segment. Saved values are joined by segment value,
		// assignment and transaction, as in getPMCActivityAttributeQueryUpdated.
		String pmcActivityAttributeQuery = "select am.AttributeId,am.DisplayNameMobile,am.ControlType,fad.attributevalue,aam.isMandatoryMobile,"
				+ " fad.detailsID,fad.pairId,fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,am.MaxValue,am.ValidationType,"
				+ "am.ValidationExpression, am.AttributeSource, am.AttributeDisplayField, am.AttributeValueField,am"
				+ ".AttributeLookupKey,am.AttributeDefaultValue,am.isKeyAttribute,aam.FilterAttributeId1 ,aam.FilterAttributeId2 ,aam.FilterAttributeId3,aam.DisplayType,am.DynamicColumn" +
				",am.DynamicCondition,aam.IsReadOnly,aam.SourceQuery " +
				" from TSTAttributeMaster as am "
				+ "INNER JOIN TSTActivityAttributeMappingMaster as aam ON am.AttributeId=aam.AttributeId "
				+ "INNER JOIN TSTActivitySegmentMappingMaster as asm ON asm.activityMasterId=aam.ActivityMasterId AND asm.ActivitySegmentId = "+activitySegmentId
				+ " LEFT JOIN pmcTSTAssignmentActivityDetails as fad ON aam.ActivityMasterId=fad.ActivityMasterId AND am.AttributeId=fad.AttributeId"
				+ " and fad.ActivitySegmentValue= '"+activitySegmentValue+"' and fad.activityAssignmentId = "+activityAssignmentId+" and"
				+ " fad.transId ="+transId+" and (fad.isActive =1 OR fad.isActive ='True')"
				+ " WHERE (aam.isActive =1 OR aam.isActive ='True') and aam.isRequiredMobile=1 and (aam.ParentAttributeId=0"
				+ " OR aam.ParentAttributeId="+'"'+'"'+")"+" and aam.AttributeKeyMappingId is '' "
				+ " GROUP BY am.AttributeId ORDER BY aam.controlsequence";
		return pmcActivityAttributeQuery;
	}

    // ---- from Queries.11.java


    public String getPMCActivityAttributeSurveyQueryUpdated(String segmentValue,int activityMasterId,int assignmentActivityID,long transId){
        // The survey tables' form of getPMCActivityAttributeQueryUpdated.
        return "select am.AttributeId,am.DisplayNameMobile,am.ControlType,fad.attributevalue,aam.isMandatoryMobile, fad.detailsID,fad.pairId,fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,am.MaxValue,am.ValidationType,am.ValidationExpression, am.AttributeSource, am.AttributeDisplayField, am.AttributeValueField,am.AttributeLookupKey,am.AttributeDefaultValue,am.isKeyAttribute,aam.FilterAttributeId1 ,aam.FilterAttributeId2 ,aam.FilterAttributeId3,aam.DisplayType,am.DynamicColumn,am.DynamicCondition,aam.IsReadOnly,aam.SourceQuery,aam.DisplayRows "
                + " from SurveyAttributeMaster as am INNER JOIN SurveyActivityAttributeMappingMaster as aam ON am.AttributeId=aam.AttributeId AND aam.ActivityMasterId="+activityMasterId
                + " LEFT JOIN pmcSurveyAssignmentActivityDetails as fad ON aam.ActivityMasterId=fad.ActivityMasterId AND am.AttributeId=fad.AttributeId and   fad.ActivityMasterId="+activityMasterId
                + " and fad.ActivitySegmentValue= '"+segmentValue+"' and fad.activityAssignmentId = "+assignmentActivityID+" and fad.transId ="+transId
                + " and (fad.isActive =1 OR fad.isActive ='True') WHERE (aam.isActive =1 OR aam.isActive ='True') and aam.isRequiredMobile=1 and (aam.ParentAttributeId=0 OR aam.ParentAttributeId=\"\") and aam.AttributeKeyMappingId is ''  GROUP BY am.AttributeId ORDER BY aam.controlsequence";
    }

    public String getPMCActivityAttributeFBF_CompletedQueryUpdated(String segmentValue,int activityMasterId,int assignmentActivityID,int fbfActivitySegmentId,long transId){
        // The test on fad.isTransactionDone sits in WHERE, so attributes with no saved row are
        // dropped. getPMCActivityAttributeFBFQueryUpdated instead lists every mapped attribute.
        return "select am.AttributeId,am.DisplayNameMobile,am.ControlType,fad.attributevalue,aam.isMandatoryMobile, fad.detailsID,fad.pairId,fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,am.MaxValue,am.ValidationType,am.ValidationExpression, am.AttributeSource, am.AttributeDisplayField, am.AttributeValueField,am.AttributeLookupKey,am.AttributeDefaultValue,am.isKeyAttribute,aam.FilterAttributeId1 ,aam.FilterAttributeId2 ,aam.FilterAttributeId3,aam.DisplayType,am.DynamicColumn,am.DynamicCondition,aam.IsReadOnly,aam.SourceQuery "
                + " from FBFAttributeMaster as am INNER JOIN FBFActivityAttributeMappingMaster as aam ON am.AttributeId=aam.AttributeId INNER JOIN FBFActivitySegmentMappingMaster as asm ON asm.activityMasterId=aam.ActivityMasterId AND asm.ActivitySegmentId = "+fbfActivitySegmentId
                + " LEFT JOIN pmcFBFAssignmentActivityDetails as fad ON aam.ActivityMasterId=fad.ActivityMasterId AND am.AttributeId=fad.AttributeId and fad.ActivitySegmentValue= '"+segmentValue+"' and fad.transId ='"+transId+"' and (fad.isActive =1 OR fad.isActive ='True')"
                + " WHERE (aam.isActive =1 OR aam.isActive ='True') and aam.isRequiredMobile=1 and (fad.isTransactionDone=0 OR fad.isTransactionDone=1 OR fad.isTransactionDone=3) and (aam.ParentAttributeId=0 OR aam.ParentAttributeId=\"\") and aam.AttributeKeyMappingId is ''  GROUP BY am.AttributeId ORDER BY aam.controlsequence";
    }

    public String getPMCActivityAttributeFBFQueryUpdated(String segmentValue,int activityMasterId,int assignmentActivityID,int fbfActivitySegmentId,long transId){
        // The transaction id is quoted, and the segment mapping join limits attributes to
        // activities mapped to fbfActivitySegmentId.
        return "select am.AttributeId,am.DisplayNameMobile,am.ControlType,fad.attributevalue,aam.isMandatoryMobile, fad.detailsID,fad.pairId,fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,am.MaxValue,am.ValidationType,am.ValidationExpression, am.AttributeSource, am.AttributeDisplayField, am.AttributeValueField,am.AttributeLookupKey,am.AttributeDefaultValue,am.isKeyAttribute,aam.FilterAttributeId1 ,aam.FilterAttributeId2 ,aam.FilterAttributeId3,aam.DisplayType,am.DynamicColumn,am.DynamicCondition,aam.IsReadOnly,aam.SourceQuery "
                + " from FBFAttributeMaster as am INNER JOIN FBFActivityAttributeMappingMaster as aam ON am.AttributeId=aam.AttributeId INNER JOIN FBFActivitySegmentMappingMaster as asm ON asm.activityMasterId=aam.ActivityMasterId AND asm.ActivitySegmentId = "+fbfActivitySegmentId
                + " LEFT JOIN pmcFBFAssignmentActivityDetails as fad ON aam.ActivityMasterId=fad.ActivityMasterId AND am.AttributeId=fad.AttributeId and fad.ActivitySegmentValue= '"+segmentValue+"' and fad.transId ='"+transId+"' and (fad.isActive =1 OR fad.isActive ='True')"
                + " WHERE (aam.isActive =1 OR aam.isActive ='True') and aam.isRequiredMobile=1 and (aam.ParentAttributeId=0 OR aam.ParentAttributeId=\"\") and aam.AttributeKeyMappingId is ''  GROUP BY am.AttributeId ORDER BY aam.controlsequence";
    }

	public String getSelectPMCTSTAssignmentActivityDetails() {
		return selectPMCTSTAssignmentActivityDetails;
	}

	public String getSelectPMCFBFAssignmentActivityDetails() {
		return selectPMCFBFAssignmentActivityDetails;
	}

	public void setSelectPMCTSTAssignmentActivityDetails(
			String selectPMCTSTAssignmentActivityDetails) {
		this.selectPMCTSTAssignmentActivityDetails = selectPMCTSTAssignmentActivityDetails;
	}

	public void setSelectPMCFBFAssignmentActivityDetails(
			String selectPMCFBFAssignmentActivityDetails) {
		this.selectPMCFBFAssignmentActivityDetails = selectPMCFBFAssignmentActivityDetails;
	}
	
	public String getVideoDetaisQry_assignment_testimonial(String SegmentValueID){
        // Videos (ContentTypeId '2') of one reference, whether sent or not.
        return "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, " +
                "UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId FROM ActivityImageDetails " +
                "  where   ContentTypeId = '2' and ReferenceID = '"+SegmentValueID+"'";
	}

    public String getImageDetailsQry_Assignment_Testimonial(String SegmentValueID){

        // Unsent rows with ContentTypeId '1' of one reference.
        return "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, " +
                "UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId FROM ActivityImageDetails " +	
                "  where  ServerStatus='false' and ContentTypeId = '1' and ReferenceID = '"+SegmentValueID+"'";
    }

	public String updateVideoServerStatus(String sqlQuery,String sqlWhereClause ){
		// The first argument is the table name and the second an id list. Only rows still 'false'
		// are flipped to 'true'.
		return  "update "+sqlQuery+ " set serverStatus = 'true' where serverStatus='false' and imageId in ("+sqlWhereClause+")";
	}

    public String UpdatePictureRecord(String updatePictureRecord,String imageIdList) {
        // Builds the same statement as updateVideoServerStatus.
        return  "update "+updatePictureRecord+" "+" set  " +
                    "serverStatus='true' where serverStatus='false' and "+" " +
                    "imageId in ("+imageIdList+")" ;
    }	

    public String updatecompressedImage(String PicturePath,Long image_ID) {
        // Replaces the stored path of one image after compression.
        return  "update ActivityImageDetails "+" set  " +
                "PicturePath = '"+PicturePath+"'"+" where  " +
                "ImageId = '"+image_ID+"'" ;
    }
    
    public String updateCompressionStatus(int IsCompressedValue,Long image_ID) {
        // Setting IsCompressed to 1 makes the row eligible for getVideoDetailsQryForSync, which
        // requires IsCompressed = '1'.
        return  "update ActivityImageDetails "+" set  " +
                "IsCompressed = '"+IsCompressedValue+"'"+" where  " +
                "ImageId = '"+image_ID+"'" ;
    }


    public String getGetFarmerMultiAttributeDetails(){

        return getFarmerMultiAttributeDetails;
    }

    public String getGetDealerMultiAttributeDetails(){
        return getDealerMultiAttributeDetails;
    }

    public String deleteMultiAttributeData( String pid, int columnMappingId) {

        // Removes one column mapping's values for a respondent.
        return "delete from FarmerMultiAttributeDetails where RespondentNo=" +"'"+ pid + "" +
                "'" + " and ColumnMappingId = "+columnMappingId;
    }

    public String deleteRetailerMultiAttributeData( String contactID , int columnMappingId) {

        // The dealer form, keyed by ContactID.
        return "delete from DealerMultiAttributeDetails where ContactID=" +"'"+ contactID + "" +
                "'" + " and ColumnMappingId = "+columnMappingId;
    }

    public String getFarmerMultiSelectDataQry (String pdaId, int columnMappingId){

        // The value passed as pdaId is matched to RespondentNo.
        return  "select AttributeValue,AttributeTypeName from FarmerMultiAttributeDetails where RespondentNo='"+pdaId+
                "' and ColumnMappingId="+columnMappingId;
    }

    public String getDealerMultiSelectDataQry (String pdaId, int columnMappingId){

        // The value passed as pdaId is matched to ContactID.
        return  "select AttributeValue,AttributeTypeName from DealerMultiAttributeDetails where ContactID='"+pdaId+
                "' and ColumnMappingId="+columnMappingId;

    }

    public String getActualValQry(String activityMasterID){
        // The Actual value of one activity summary.
        return "select Actual from ActivitySummaryDetails where ActivityMasterID='"+activityMasterID+"'";
    }

    public String getUpdateActualValQry(String activityMasterID,int actual){
        // Overwrites the Actual value; getActivitySummaryDetailsQry sums it.
        return "Update ActivitySummaryDetails set Actual = "+actual+" where ActivityMasterID='"+activityMasterID+"'";
    }

    public String getCategoryWiseCropDetails(String categoryId){
        // Crop entries of one category.
        return "select POPID,CropName,ThumbnailURL,LocalThumnailpath,HTMLZIPURL,LocalHTMLZIPURL,HTMLStartPage,VersionNo,DeviceVersionNo from POPMaster where " +
                " Type='Crop' and CropCategory='"+categoryId+"'";
    }

    public String getIndividualCropDetails(int popId){
        // One crop entry by POPID.
        return "select POPID,CropName,ThumbnailURL,LocalThumnailpath,HTMLZIPURL,LocalHTMLZIPURL,HTMLStartPage,VersionNo,DeviceVersionNo from POPMaster where " +
                " Type='Crop' and POPID="+popId;
    }

    public String updateLibraryDetails(String LocalHTMLZIPURL, int DeviceVersionNo, int POPId){
        // Stores the local zip path and device version; updateCropDetails builds the same text.
        return "Update POPMaster set LocalHTMLZIPURL='"+LocalHTMLZIPURL+"',DeviceVersionNo="+DeviceVersionNo+"  where POPID="+POPId;
    }

    public String updateCropDetails(String LocalHTMLZIPURL,int DeviceVersionNo,int POPID){
        // Identical statement to updateLibraryDetails.
        return "Update POPMaster set LocalHTMLZIPURL='"+LocalHTMLZIPURL+"',DeviceVersionNo="+DeviceVersionNo+"  where POPID="+POPID;
    }

    public String updateCropDetails2(String LocalHTMLZIPURL,int POPID){
        // Stores only the local zip path, leaving DeviceVersionNo unchanged.
        return "Update POPMaster set LocalHTMLZIPURL='"+LocalHTMLZIPURL+"'  where POPID="+POPID;
    }

    public String getFarmerNameMobileQuery (String respondentNo) {
        // Name, mobile and pdaid of an active farmer.
        return  "select FarmerName, Mobile, pdaid from FarmerMaster where RespondentNo = '"+respondentNo+"' AND (IsActive = 1 or IsActive='True')";

    }

    public String getResolvedNameAndDetails (String transactionId) {
        // Only status 1 rows of one FBF transaction.
        return  "select ResolveName, ResolveRemarks, CreatedDate,ActivityResolveId,ActivityAssignmentId,ResolvedBy from FBFActivityResolveTrack where TransId = '"+transactionId+"' and ResolvedStatus=1";

    }

    public String getResolvedNameAndDetails1 (String transactionId) {
        // Accepts ResolvedStatus 1 or 2.
        return  "select ResolveName, ResolveRemarks, CreatedDate,ActivityResolveId,ActivityAssignmentId,ResolvedBy from FBFActivityResolveTrack where TransId = '"+transactionId+"' and (ResolvedStatus= 1 or ResolvedStatus==2)";
    }


    public String getRetailerNameMobileQuery (String respondentNo) {
        // Dealer proprietor name and mobile by ContactId.
        return  "select ProprietorName, MobileNumber, PDAId from DealerMaster where ContactId = '"+respondentNo+"' AND (IsActive = 1 or IsActive='True')";

    }

    public String getItemValuewithActiveCondition(String itemKey ){

        // IsActive may be 'True' or 1.
        return "select itemValue from ConfigurablelookupMaster where itemKey ='"+itemKey+"' and (IsActive= 'True' or IsActive==1)";
    }

    public String getCategoryDetails(int parentCategoryId){

        // Active child categories in Sequence order.
        return  "select CategoryId,CategoryName from CategoryMaster where ParentCategoryID='"+parentCategoryId+"' and IsActive=1 order by Sequence asc";
    }

    public String getRuleDetails(int Activitymasterid){

        // Attributes that have active rules in an activity.
        return "select  AttributeId from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+Activitymasterid+" and (isActive =1 or isActive='True')";
    }

    public String getVisibilityType(int activitymasterid, int attributeid){

        // Rule operation type for one attribute.
        return "select OperationType from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+activitymasterid+" and AttributeId = "+attributeid+"  and (isActive =1 or isActive='True')";
    }

    public String getParentAttributeId (int activitymasterid, int parentAttributeId){

        // Returns the parent id itself whenever the parent has active rules.
        return "select ParentAttributeId from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+activitymasterid+" and ParentAttributeId = "+parentAttributeId+"  and (isActive =1 or isActive='True')";
    }

    public String getParentAttributeIdDraft (int activitymasterid, int parentAttributeId){

        // Here the argument is matched to AttributeId, returning that attribute's parent.
        return "select ParentAttributeId from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+activitymasterid+" and AttributeId = "+parentAttributeId+"  and (isActive =1 or isActive='True')";
    }

    public String getRuleAttributeId (int activitymasterid, int parentAttributeId){

        // Rule-driven attributes under one parent.
        return "select AttributeId from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+activitymasterid+" and ParentAttributeId = "+parentAttributeId+"  and (isActive =1 or isActive='True')";
    }

    public String getOperationType (int activitymasterid, int parentAttributeId, int parentAttributeValueId){

        // Operation type for a parent and chosen value pair.
        return "select OperationType from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+activitymasterid+" and ParentAttributeId = "+parentAttributeId+" and ParentAttributeValueId = "+parentAttributeValueId+" and (isActive =1 or isActive='True')";
    }

    public String getRuleAttrValue(int activitymasterid, int parentAttributeId,int parentAttributeValueId){

        // Attributes affected by a parent and chosen value pair.
        return "select AttributeId from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+activitymasterid+" and ParentAttributeId = "+parentAttributeId+" and ParentAttributeValueId = "+parentAttributeValueId+" and (isActive =1 or isActive='True')";
    }

    public String getRuleParentAttrValueId(int activitymasterid, int parentAttributeId){

        // The parent values that have rules.
        return "select ParentAttributeValueId from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+activitymasterid+" and ParentAttributeId = "+parentAttributeId+"  and (isActive =1 or isActive='True')";
    }

    public String getRuleParentAttrValueId(int activitymasterid, int parentAttributeId,int attributeId){

        // The parent values that drive one attribute.
        return "select ParentAttributeValueId from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+activitymasterid+" and ParentAttributeId = "+parentAttributeId+" and AttributeId ="+attributeId
                +" and (isActive =1 or isActive='True')";
    }

    public String getResolveID(long transId,int resolvedby){

        // Resolution status for a transaction and resolver.
        return "select ResolvedStatus from FBFActivityResolveTrack where TransId='"+transId+"' and ResolvedBy='" + resolvedby+"'";
    }

    public String getResolveActivityData(long transId,int resolvedby){

        // Only resolution rows already sent are returned.
        return "select ResolveName, ResolveRemarks, CreatedDate,ResolvedStatus,IsSMSRequired  from " +
                "FBFActivityResolveTrack where TransId='"+transId+"' and serverupdatedstatus='true' ";
    }

    public String getResolveActivityData1(long transId,int resolvedby){

        // Resolution rows of a transaction, sent or not.
        return "select ResolveName, ResolveRemarks, CreatedDate,ResolvedStatus,IsSMSRequired  from " +
                "FBFActivityResolveTrack where TransId='"+transId+"'";
    }

    public String updateCameraSwitchStatus(int cameraOption){

        // Stores the camera option under cameraOptions.
        return "UPDATE ConfigurablelookupMaster set itemValue='"+cameraOption+"' where itemKey='cameraOptions'";
    }


    public String updateImagePathInMigration(String oldImagePath, String newPath){
        // replace() swaps every occurrence of the old path text in every image row. For example,
        // old "a/b" and new "c/d" turn "a/b/x.jpg" into "c/d/x.jpg".
        return "update ActivityImageDetails set PicturePath=replace(PicturePath,'"+oldImagePath+"','"+newPath+"')";
    }

    public String updateFailedTableDatainMasterversion(String updateFailedTableDatainMasterversion,String previousdate){
        // Resets one table's timestamp in MasterVersionTrackingSystem to previousdate.
        return  "update MasterVersionTrackingSystem set UpdatedOn ='"+previousdate+ "'" +"where TableName='"
                +updateFailedTableDatainMasterversion+"'";
    }

    public String getActivityShortCode(int ActivityMasterID){
        // ShortCode of one activity master.
        return "select ActivityShortCode from ActivityMaster where ActivityMasterID="+ActivityMasterID;
    }

    public String getDropdownValueBasedItemCode(String itemCode){
        // Key of the AcreageType item with this code.
        return "select itemKey  from ConfigurablelookupMaster where ItemType = 'AcreageType' and ItemCode ='"+itemCode+"'";
    }
    
    public String getSegmentID(String ItemKey){
        // PJPType value for a key.
        return "select ItemValue from ConfigurablelookupMaster where ItemType = 'PJPType' and ItemKey='"+ItemKey+"'";
    }

    public String getUpdateActivityShortCodeFarmer(String activityShortcode,String uniqueID){

        // Stores the code in Column5 and flags the farmer unsent, so the farmer upload select
        // picks the row up again.
        return "update FarmerMaster  set  Column5='"+activityShortcode+"' "+",serverupdatedstatus='false' "+" where RespondentNo = '"+uniqueID+"'" ;
    }

    public String getIsPJPPlannedToday(String plannedDate) {
        // Counts plans dated exactly plannedDate.
        return "SELECT count(*) FROM permanentJounryPlanDetails where PlannedDate ='"+plannedDate+"'";
    }

    public String getIsPJPPlannedTodayForVillage(String plannedDate, String segmentID) {
        // segmentID is unquoted, so it must be numeric text.
        return "SELECT count(*) FROM permanentJounryPlanDetails where PlannedDate ='"+plannedDate+"' and SegmentId ="
                +segmentID;
    }

    public String getVillageIDQuery(String tableName, String columnName ,String columnValue) {
        // Table and column are placed as given; only the value is quoted.
        return "select VillageId from "+tableName+" where "+ columnName+" ='" +columnValue +"' ";
    }
    
    public String updateTrainingDate(String Value){
        // Stores RegistrationDate, which getTrainingStartDate reads back.
        return "UPDATE ConfigurableLookup set itemValue='"+Value+"' where itemKey='RegistrationDate'";
    }

    public static String getLastMasterSyncTime()
    {
        // Reads PatchPath from LineId 1, the row updatePatchDetailsQry writes when its first
        // argument is 1.
        return "select  PatchPath from  AppSyncStatusDetails where LineId = 1 ";
    }

    public static String getLatestPatchDetailsQry()
    {
        // Every status row with its type, status, path and date.
        return "SELECT aps.Type, aps. Status, aps.PatchPath, UpdatedOn FROM AppSyncStatusDetails AS aps";
    }

    public static String getVersionNumberQry()
    {
        // Version number of the database.
        return "SELECT VersionNumber FROM VersionDetails";
    }
	
	public String GetUsernameQuery(){
        // The userName column aliased as name.
        return "SELECT username as name FROM pmcUserDetails limit 1";
    }

    public String farmerIDIncrement(){
        // The highest FarmerID; NULL when the table is empty.
        return "SELECT max(FarmerID ) from FarmerMaster";
    }

    public String geetingPdaid(){
        // pdaID of every user row.
        return "SELECT pdaID  FROM pmcUserDetails";
    }

    public String getAcresDertails(){
        // The Acres entry of AcreageType.
        return "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'AcreageType' and ItemKey='Acres'";
    }

    public String getActivitySegments(){
        // Active segments.
        return  "select ActivitySegmentId,ActivitySegmentName from ActivitySegmentMaster where isActive=1";
    }

    public String getActivitySummaryDetails(){
      // Counts unplanned drafts (state 2) by distinct Transid.
      return  "select  count(distinct Transid) FROM  pmcAssignmentActivityDetails where isplanned = 0 and isTransactionDone in(2) and isActive=1 and TransId !=0" ;
    }

    public String getActivitySummaryDetailsQry(){
        // Target, plan and actual totals over active activity masters.
        return  "select  sum(Target),sum(Plan),sum(Actual) FROM  ActivitySummaryDetails asm inner join ActivityMaster am on " +
                "am.ActivityMasterId=asm.ActivityMasterId where  (am.isActive= 1 or am.isActive='True')";
    }


    public String getAddCropFormat(){
        // The IsPercentageRequiredForFCM flag.
        return "select Itemvalue from ConfigurablelookupMaster where ItemKey ='IsPercentageRequiredForFCM'";
    }

    public String getAddCropMandatory(){
        // The IsFarmerCropMandatory flag.
        return "select Itemvalue from ConfigurablelookupMaster where ItemKey ='IsFarmerCropMandatory'";
    }


    public String getAgeList(){
        // Age ranges in id order.
        return "select ageId,ageRange from pmcAge order by ageId";
    }

    public String getAllDraftData_FBF(){
              // FBF rows in state 1, one per TransId; the self-assign and TST forms list state 2
              // instead.
              return "select ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber," +
                "am.ActivityMasterName,pmcFBFassignmentactivitydetails .activitymasterid,TransId,startdate,pmcFBFassignmentactivitydetails.createddate," +
                "assignmentid,serverupdatedstatus,isdone,istransactionDone,PackageId,PackageName  from pmcFBFassignmentactivitydetails " +
                "Left Join FBFActivityMaster as am on pmcFBFassignmentactivitydetails .activitymasterid = am.ActivityMasterId " +
                "where pmcFBFassignmentactivitydetails.isActive=1 and isTransactionDone in(1)  and TransId is not 0 group by TransId order by TransId";
    }
    
    public String getAllDraftData_SelfAssign(){
        // Self-assigned drafts (state 2), one per TransId.
        return "select ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber," +
                "am.ActivityMasterName,pmcassignmentactivitydetails .activitymasterid,TransId,startdate,pmcassignmentactivitydetails.createddate," +
                "pmcassignmentactivitydetails.assignmentid,pmcassignmentactivitydetails.serverupdatedstatus,isdone,istransactionDone,PackageId,PackageName from " +
                "pmcassignmentactivitydetails Left Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid = am.ActivityMasterId where " +
                "pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(2)  and TransId is not 0 group by TransId order by TransId";
    }

    public String getAllDraftData_TST(){

    // TST drafts, one per TransId.
    return "select ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber," +
            "am.ActivityMasterName,pmctstassignmentactivitydetails .activitymasterid,TransId,startdate,pmctstassignmentactivitydetails.createddate," +
            "assignmentid,serverupdatedstatus,isdone,istransactionDone,PackageId,PackageName  from pmctstassignmentactivitydetails " +
            "Left Join TSTActivityMaster as am on pmctstassignmentactivitydetails .activitymasterid = am.ActivityMasterId " +
            "where pmctstassignmentactivitydetails.isActive=1 and isTransactionDone in(2)  and TransId is not 0 group by TransId order by TransId";
}

    // ---- from Queries.12.java


    public String getMobileQuery() {
        // The mobile column aliased as name, from one row.
        return "SELECT mobile as name FROM pmcUserDetails limit 1";
    }

    public String userActiveStatus() {
        // Reads the active flag of every user row.
        return "select active from pmcUserDetails";
    }

    public String updateLoginTimeClear() {
        // Clearing loginTime makes getLoginTimeStatus return no row, since strftime of '' is NULL.
        return "update ConfigurableLookup set itemValue = '' where itemKey = 'loginTime'";

    }

    public String userIMEIActiveStatus() {
        // Reads back the value updateUserImEiStatus stores in address2.
        return "select address2 from pmcUserDetails";
    }

    public String getPasswordQuery() {
        // password aliased as name from one row.
        return "SELECT password as name FROM pmcUserDetails limit 1";
    }

    // Column fragment that adds the latitude and longitude of the segment's reference record.
    public String latlongsForTodoFilter() {
        // The fragment starts with a comma and adds two CASE columns for the segment record's
        // latitude and longitude, chosen by asm.RefrenceTableName with 'n/a' for other tables.
        // Every query that appends it must join ActivitySegmentMaster as asm and expose
        // ActivitySegmentValue.
        return ",CASE WHEN (asm .RefrenceTableName = 'FarmerMaster') THEN (SELECT latitude FROM FarmerMaster WHERE FARMERID = ActivitySegmentValue) " +
                "WHEN (asm .RefrenceTableName = 'DealerMaster') THEN (SELECT latitude  FROM DealerMaster WHERE ContactId = ActivitySegmentValue )" +
                " WHEN  (asm .RefrenceTableName='VillageMaster') THEN (SELECT latitude  FROM VillageMaster INNER JOIN MandalMaster ON VillageMaster.MandalID = MandalMaster.MandalId WHERE VillageID=ActivitySegmentValue )" +
                " ELSE 'n/a' END AS 'latitude',CASE WHEN (asm .RefrenceTableName = 'FarmerMaster') " +
                "THEN (SELECT longitude FROM FarmerMaster WHERE FARMERID = ActivitySegmentValue) WHEN (asm .RefrenceTableName = 'DealerMaster') " +
                "THEN (SELECT longitude FROM DealerMaster WHERE ContactId = ActivitySegmentValue ) WHEN  (asm .RefrenceTableName='VillageMaster') " +
                "THEN (SELECT longitude FROM VillageMaster INNER JOIN MandalMaster ON VillageMaster.MandalID = MandalMaster.MandalId WHERE VillageID=ActivitySegmentValue ) ELSE 'n/a' END AS 'longitude '";

    }


    public String getSegmentDataComplaints() {
        // Segments 1, 2 and 3 only.
        return "select distinct ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where isActive=1 and ActivitySegmentId IN (1,2,3)";
    }

    public String getSegmentDataOrders() {
        // Segments 2 and 3 only.
        return "select distinct ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where isActive=1 and ActivitySegmentId IN (2,3)";
    }



    public String getUpdateTestFarmerActDetails() {
        // Marks every completed, unsent details row as sent, with no id filter.
        return "Update pmcAssignmentActivityDetails set serverupdatedstatus='true' where serverupdatedstatus='false' and isTransactionDone = '1'";
    }

    public String getRemarkValues() {
        // Discard remark options.
        return "SELECT itemType,itemValue FROM ConfigurableLookupMaster where itemKey='DiscardRemarks'";
    }

    public String getUsageDetailsQry() {
        // Reads at most 1000 unsent usage rows; the next batch comes only after these are marked
        // sent.
        return "Select UsageId,PdaId,CategoryID,UserId,UsageDateTime,IsAvailableOffline,Duration,Rating,IsUseFull,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,ContentId,ModuleTypeId,Action,ActionValue,PrimaryKeyId,PrimaryKeyCoulmn from UsageDetails where SyncStatus=0 limit 1000";


    }

    public String getImageDetailsQryForSync() {
        // Unsent media other than ContentTypeId 2.
        return "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId,ContentTypeId,IdTransid,latitude,longitude FROM ActivityImageDetails   where  ServerStatus='false' and ContentTypeId  !=2";

    }

    public String getImageDetailsQry_IDS() {
        // Ids of all unsent media.
        return "SELECT ImageId FROM ActivityImageDetails  where  ServerStatus='false' ";

    }

    public String getVideoDetailsQryForSync() {
        // Only unsent rows with ContentTypeId 2 that updateCompressionStatus has flagged as
        // compressed.
        return "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId,ContentTypeId,IdTransid,latitude,longitude FROM ActivityImageDetails   where  ServerStatus='false' AND ContentTypeId  = 2  AND IsCompressed = '1'";

    }

    /**
     * The FarmerMaster columns in the order GetDataFromDB.getListOfFarmers reads them (0-85). The
     * batch form's reader looks them up by the model's field names, which the aliases give.
     */
    private String farmerMasterColumns = "select FarmerID,RespondentNo,UniqueId,FarmerName,CONumber,SWDName,PINCODE,LandMark,Email,Education,AnnualHouseholdIncome,FamilyMembersCount,"
            + "StateID,StateName,DistrictID,DistrictName,Surname,FarmerSegmentation,ZoneID,RegionID,TerritoryId,AgeGroupId,Gender,Landline,Mobile,MandalID,MandalName,"
            + "LeasedInAcreages,LeasedOutAcreages,TotalAcreage,TotalCultivated,FarmersInfluencedCount,BrandedCPusage,Segment,TotalAcreageInfluencedByFarmer,PreferredRetailerID,"
            + "LastVisistedDate,ServerStatus,isActive AS IsActive,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,VillageName,VisitDescription,TotalLandHolding,Latitude,Longitude,TerritoryName,"
            + "Address1,Address2,Field1,Field2,Field3,Field4,FatherName,PP,ProgressiveScore,LeasedInLandAreaInLocalUnits,LeasedOutLandAreaInLocalUnits,"
            + "OwnedLandCultivatedInLocalUnits,LandMeasureUnitLeasedInLand,LandMeasureUnitLeasedOutLand,LandMeasureUnitOwnedLandCultivated,TotalLandCultivatedInLocalUnits,"
            + "MarketId,SocialStatus,Irrigatedland,Rainfedland,PreferredRetailerID2,isNew,isCompleted,pdaid,Status,FarmerTypeId,TypeofFarmer,villageId AS VillageId,serverupdatedstatus,age AS Age,"
            + "AadharRawData,Audiencefarmer,HasProfileImage,GPSTimeStamp,Sanitized,Column3,Column5 FROM FarmerMaster WHERE serverupdatedstatus = 'false'";

    /** The DealerMaster columns in the order GetDataFromDB.getListOfDealers reads them (0-107), named as the model's fields. */
    private String dealerMasterColumns = "select ContactId,CustomerId,RetailerCode,ContactCode,CustomerTypeID,RetailerShopName,ShopLicenceNo,MarketName,ContactName,ProprietorName,"
            + "SurName,MobileNumber,AlternateContact,BusinessPhone,pType,Longitude,Latitude,isNew AS IsNew,CompanyId,pdaid AS PDAId,ZoneId,RegionId,TerritoryId,StateId,DistrictId,MandalId,"
            + "villageId AS VillageId,ZoneName,RegionName,TerritoryName,StateName,DistrictName,MandalName,VillageName,VATNo,PANNo,BankId,BankLocation,BankAddress,AccountNumber,MICRNumber,"
            + "KYCNumber,IFSCCode,AnnualTotalTOValue,CompanyTotalTOValue,SeedsTOValue,PesticideTOValue,FertilizerTOValue,CashPercent,CropWiseRetail,IsOwnedShop,DateofBirth,"
            + "NewMarket,Distributor1Id,Distributor2Id,Distributor3Id,Distributor4Id,CustomerType,ContactsCopyLineId,Email,FAX,Address,Address1,Landmark,Place,PINCode,Remarks,"
            + "IsSMSPinRecieved,URId,PINNumber,isActive AS IsActive,ServerUpdatedStatus,ServiceStatus,SyncStatus,RetailerStatus,SourceCreatedby,TransactionDate,CreatedBy,CreatedDate,"
            + "UpdatedBy,UpdatedDate,Column1,Column2,Column3,Column4,Column5,Column6,Column7,Column8,Column9,Column10,Column11,Column12,Column13,Column14,Column15,StatusReason,"
            + "Column16,Column17,Column18,Column19,Column39,Column40,Column41,Gender,AadharRawData,GPSTimeStamp,HasProfilePicture FROM DealerMaster WHERE ServerUpdatedStatus='false'";

    public String getFarmerMasterDataQry() {
        // The full unsent-farmer select described above.
        return farmerMasterColumns;
    }

    public String getFarmerMasterDataByOffsetQry() {
        // LIMIT 1000 is appended after the WHERE, so each run returns the first 1000 still-unsent
        // farmers.
        return farmerMasterColumns + " LIMIT 1000";
    }

    public String getDealerMasterDataQry() {
        return dealerMasterColumns;
    }

    public String getDealerMasterDataByOffsetQry() {
        // Limits the dealer select to 1000 rows per run in the same way.
        return dealerMasterColumns + " LIMIT 1000";
    }

    public String getSyncErrorLogDataByOffsetQry() {
        // Has no id column, unlike selectSyncErrorLogData, and reads at most 1000 rows.
        return "SELECT Pdaid, ColumnName, SourceID, TableName, ErrorMessage, ErrorStackTrace, Query, synctype, CreatedDate, CreatedBy, UpdatedDate, UpdatedBy, Remarks, isSolved  FROM SyncErrorLog  where serverUpdatedStatus='false' LIMIT 1000";

    }


    public String getSelectLoggerDetails_By1000() {

        // Reads at most 200 Logger rows with no sync-state filter.
        return "SELECT id,ClassName ,MethodName ,Params ,LogTime ,MethodResult ,ServerUpdatedStatus ,ExecutionTime from logger LIMIT 200 ";
    }

    public String getSelectImageActDetails() {

        return selectImageActDetails;
    }


    public String getServyPendingActivities() {
        // Planned survey assignments not yet started (state 0).
        return "select  COUNT(distinct activityassignmentid) FROM  pmcSurveyAssignmentActivityDetails where isplanned = 1 and isTransactionDone in(0) and isActive=1";


    }

    public String getSurveyDraftActivities() {
        // Planned survey drafts (state 2).
        return "select  COUNT(distinct activityassignmentid) FROM  pmcSurveyAssignmentActivityDetails where isplanned = 1 and isTransactionDone in(2) and isActive=1";


    }

    public String getPendingActivities() {
        // Planned assignments in state 0.
        return "select  COUNT(distinct activityassignmentid) FROM  pmcAssignmentActivityDetails where isplanned = 1 and isTransactionDone in(0) and isActive=1";


    }

    public String getPlannedPendingActivities() {
        // Planned assignments in state 0 or 2.
        return "select  COUNT(distinct activityassignmentid) FROM  pmcAssignmentActivityDetails where isplanned = 1 and isTransactionDone in(0,2) and isActive=1";


    }

    public String getSubmitedExpensesSelf() {

        // Top-level submitted expense transactions of activity masters whose ExpensesRequired is 1
        // or empty.
        return "select  COUNT(distinct TransId) FROM  pmcExpenseAssignmentActivityDetails aam  inner join ActivityMaster am on am.ActivityMasterId=aam.ActivityMasterId and (am.ExpensesRequired=1 or am.ExpensesRequired='')" +
                "where   isTransactionDone in(1)  and ParentActivityAssignmentID=0 and ParentActivityTransID =0  and aam.isActive=1 ";
    }


    public String getGetAllFeedBackData() {
        // Per FBF activity master: tbv counts its active transactions and pd its done ones, and
        // masters with neither are dropped.
        return "select activitymasterid,ActivityMasterId,PackageName, (SELECT  COUNT(distinct TransId) FROM pmcFBFassignmentactivitydetails as ppd \n" +
                "inner join FBFactivitymaster am on am.ActivityMasterId =ppd.ActivityMasterId and (am.isActive = 1 OR am.isActive = 'true') and \n" +
                "ppd.isActive=1  where (isplanned =1 OR isPlanned=0) and ppd.activitymasterid= pad .activitymasterid ) AS tbv, 0 as vc,\n" +
                "(SELECT  COUNT(distinct TransId) FROM pmcFBFassignmentactivitydetails as ppd where \n" +
                "isDone=1 and ppd.activitymasterid= pad .activitymasterid) as pd FROM pmcFBFassignmentactivitydetails as pad \n" +
                "where pad.isActive=1 and (tbv>0 OR pd>0) GROUP BY activitymasterid";
    }

    public String getGetAllSurveyTODOData() {
        // Per survey activity master: tbv counts pending or draft assignments and pd done but
        // unsent ones.
        return "select activitymasterid,ActivityMasterId,PackageName, (SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcSurveyAssignmentActivityDetails as ppd inner join SurveyActivityMaster am on am.ActivityMasterId =ppd.ActivityMasterId and (am.isActive = 1 OR am.isActive = 'true') and ppd.isActive=1  where isplanned = 1 and istransactiondone in(0,2)  and ppd.activitymasterid= pad .activitymasterid   ) AS tbv, 0 as vc," +
                "(SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcSurveyAssignmentActivityDetails as ppd where isplanned = 1 and istransactiondone = 1 and serverUpdatedStatus = 'false'  and ppd.activitymasterid= pad .activitymasterid ) as pd FROM pmcSurveyAssignmentActivityDetails as pad where isplanned = 1 and  pad.isActive=1 and (tbv>0 OR pd>0) GROUP BY activitymasterid";
    }


    public String getRoleIdFromuserRoleMapping() {
        // The first role id, which the role switches in getSegmentData and
        // getActivtiesListBySegment use.
        return "select RoleId FROM pmcUserRolemapping LIMIT 1";
    }

    public String iLoggerEnabledStatus() {
        // iLogger enabled flag.
        return "SELECT itemValue FROM ConfigurableLookupMaster where itemKey ='iLoggerStatus' and itemType='iLogger'";
    }

    public String getNotificationStatus() {
        // Reads the flag updateNotificationstatus sets.
        return "select NotificationStatus from pmcUserDetails ";
    }

    public String getLastData(){
        // The newest tracker detail row.
        return "SELECT * FROM FoTrackerDetails ORDER BY DetailsId DESC LIMIT 1";
    }


    public String getRoleSegmentMappingCount() {
        // Zero means no role segment mappings, and getSegmentData then returns every segment.
        return "select count (*) FROM RoleSegmentMapping ";
    }

    public String getRoleActivityMappingCount() {
        // Zero means no role activity mappings, and getActivtiesListBySegment then skips the role
        // join.
        return "select count (*) FROM RoleActivityMapping ";
    }

    public String getUserDetailsCount() {
        // Counts user rows with roleid 2.
        return "select count(0) from  pmcUserDetails where roleid=2";
    }

    public String getRoles() {

        // Role ids allowed for reports.
        return "select itemValue FROM ConfigurablelookupMaster where ItemType = 'ReportsRoleIDS'";

    }

    public String getRolID() {

        // Every role id of the user.
        return "select RoleId from pmcUserRolemapping ";

    }


    public String getIssecurity() {

        // The IsSecurityRequired flag.
        return "select Itemvalue from ConfigurablelookupMaster where ItemKey ='IsSecurityRequired'";
    }

    public String getStatusMaxId() {
        // The largest rowid, which getStatusCreatedDate can look up.
        return "select max(rowid) from pmcStatusDetails";

    }


    public String gettingSeason() {
        // Active seasons, matched on IsActive without regard to case.
        return "SELECT seasonId,seasonName FROM SeasonMaster  where Isactive='true' COLLATE NOCASE Order by seasonName";

    }


    public String getlanguages() {
        // Active languages.
        return "SELECT LanguageId,DisplayedLanguageName FROM icfLanguage where IsActive='True' COLLATE NOCASE";

    }


    public String gettingStateCount() {
        // Count of active states.
        return "select count(0) from StateMaster where IsActive='true' COLLATE NOCASE";
    }

    public String gettingStates() {
        // Active states by name.
        return "select StateId ,StateName  from StateMaster where IsActive='true' COLLATE NOCASE order by StateName";


    }



    public String getMBAAssignmentsData() {
        // assignmentIDs of farmers with ismba=1.
        return "select assignmentID from pmcFarmerActivityDetails inner join pmcFarmerDetails on pmcFarmerDetails.farmerId=pmcFarmerActivityDetails.farmerId where pmcFarmerDetails.ismba=1";
    }

    public String getTotalDealers() {

        // Dealers with StatusReason '1'.
        return "select count(0) from DealerMaster where StatusReason='1'";
    }

    public String getTotalDraftDealers() {

        // Dealers with StatusReason '0'.
        return "select count(0) from DealerMaster where StatusReason='0'";
    }

    public String getTotalDealerCropDetails() {

        // Crop mappings of dealers in StatusReason 1 or 2.
        return "select count(0) from DealerCropMapping dcm Inner Join DealerMaster dm on dm.ContactId = dcm.ContactId and dm.StatusReason IN (1,2)";
    }

    public String getTotalDealerCompanyDetails() {

        // Company mappings of dealers in StatusReason 1 or 2.
        return "select count(0) from DealerCompanyMapping dcm Inner Join DealerMaster dm on dm.ContactId = dcm.ContactId and dm.StatusReason IN (1,2)";
    }

    public String getTotalFarmersToSend() {

        // Farmers with Status '1'.
        return "select count(0) from FarmerMaster where   Status=='1'";
    }


    public String getTotalDraftFarmersToSend() {

        // Farmers with Status '0'.
        return "select count(0) from FarmerMaster where   Status=='0'";
    }

    public String getTotalFarmerCropDetails() {

        // Crop rows of active farmers in Status 1 or 2.
        return "select count(0) from FarmerCropDetails fcd Inner Join FarmerMaster fm on fm.RespondentNo = fcd.RespondentNo and fm.Status IN (1,2) where fm.isActive = 'True'";
    }

    public String getTrainingStartDate() {
        // Reads back the date updateTrainingDate stores.
        return "select itemValue from ConfigurableLookup where itemKey='RegistrationDate'";
    }

    public String getTrainingThresholdValue() {

        // The TrainingDaysCheck threshold.
        return "select itemValue from ConfigurablelookupMaster where itemKey='TrainingDaysCheck'";
    }

    public String getVillageNamesListQuery(int advoid) {

        // Every active village labelled "Village -Mandal".
        return "SELECT villageId,villageName ||' -'||MandalName as villageName,VillageShortCode,VillageMaster.ETLCode FROM VillageMaster join MandalMaster on VillageMaster.mandalID=MandalMaster.mandalID where VillageMaster.IsActive='true' Collate NoCase";
    }

    public String getPlanterNamesListQuery(int advoid) {

        // Farmers of type 8 with coordinates.
        return "select RespondentNo ,FarmerName ,FatherName ,VillageName,Latitude,Longitude  from FarmerMaster where TypeofFarmer = 8";
    }


    public String getTerritoryNamesListQuery(int regtypeid) {

        // Active territories with region and code.
        return "SELECT territoryId,territoryName,regionId,CRMTerritoryCode FROM TerritoryMaster where (isActive=1 OR isActive = 'True')";
    }

    public String getRetailerNamesListQuery(int mdoid) {

        // Dealers of customer type 2.
        return "select ContactId,ContactName,RetailerShopName,MarketName,Latitude,Longitude from DealerMaster where CustomerTypeID = 2";
    }

    public String getMarketNamesListQuery(int adoid) {

        // Dealers of customer type 3.
        return "select ContactId,ContactName,RetailerShopName,MarketName,Latitude,Longitude from DealerMaster where CustomerTypeID = 3";
    }

    public String getregionid() {
        // The region of one territory row.
        return "select regionid from TerritoryMaster limit 1";

    }


    public String getMdoNames() {
        // Active staff with ResponsibilityId '5' whose territory exists in TerritoryMaster.
        return "select userid,FirstName from vwFOstaffDetails as tm INNER JOIN TerritoryMaster as tmc on tm.territoryId=tmc.territoryId where tm.isActive ='1' and tm.ResponsibilityId ='5'";

    }

    public String getSelfAssignmentMessage() {
        // Display text for the self-assignment tile.
        return "SELECT ItemDescription FROM ConfigurablelookupMaster where ItemKey ='TileSelfAssignment' and ItemType ='DisplayText'";
    }


    public String getLog4netCountQry() {

        // Same filter as getcountoflog4net.
        return "SELECT COUNT(0) FROM log4net  where serverUpdateStatus='false'";
    }

    public String getLog4NetDataByOffsetQry() {

        // Reads at most 1000 unsent log rows without the id column.
        return "select date,thread,level,logger,message,exception,userId,exceptionAt  FROM log4net  where serverUpdateStatus='false' LIMIT 1000";
    }

    public String getTrackId(){

        // The newest track still open (EndDate NULL).
        return "SELECT TrackId FROM FoTrackerHeader WHERE EndDate IS NULL ORDER BY TrackId DESC LIMIT 1";
    }

    public  String gettingDropdownValuesBasedItemCode(long itemvalue){

        // Item values map to code sets: 1 gives codes 1 and 5; 5 or 2 give 1 and 3; 6, 7 and 8
        // each give their own code; anything else gives code 2. For example, 7 returns the
        // ItemCode in(7) query.
        long Valueandppm=1;
        long ffdc=5;
        long PPMHybrid=6;
        long PPMHybridAppraisal=7;
        long PPMCaneAppraisal=8;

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
            return "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'ImageEventType' and (IsActive='True' or IsActive=1 ) and ItemCode = 2";
        }

    }


    public  String gettingDropdownValuesBasedItemCodeControlPlot(){
        // ImageEventType items with codes 2 and 4, without an active test.
        return "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'ImageEventType' and ItemCode in(2,4)";
    }

    public String getProfilePicStatus() {
        // Returns a row only while ProfileImage is stored with isActive 'false'.
        return "select itemKey from ConfigurableLookup where isActive='false' and itemKey='ProfileImage'";
    }

    public String getUpdateProfileImageDetails()
    {
        // Sets the ProfileImage row's isActive to '0'.
        return  "Update ConfigurableLookup set isActive='0'  where itemKey ='ProfileImage'";
    }

    public String gettingFunctionNames(){
        // All functions granted through the user's role mappings, in priority order.
        return "SELECT  distinct FxFunctionsMaster.FunctionId,FunctionName,PdaFunction,NavigateUrl FROM FxFunctionsMaster inner join pmcUserRolemapping on FxFunctionsMaster.FunctionId= pmcUserRolemapping.FunctionId order by OrderByPriority ASC ";
    }

    public String gettingMarketsDropdownValues(){
        // Markets that have survey farmers with recordFlag 1, 2 or 3.
        return "SELECT distinct pmcmarkets.Marketid, pmcmarkets.MarketName  FROM  pmcMarkets as pmcmarkets inner join pmcSVFarmerDetails on pmcmarkets.Marketid=pmcSVFarmerDetails.MarketId where recordFlag = 1 or recordFlag = 2 or recordFlag = 3";
    }
    public String getvillagecount(){
        // Counts survey farmer rows with recordFlag 0 and a village.
        return "select count(0)  from pmcSVFarmerDetails where recordFlag=0 and villageid>0";
    }

    public String getSowingWindowEnable(){
        // The EnableSowingWindowFCM flag.
        return "select Itemvalue from ConfigurablelookupMaster where ItemKey ='EnableSowingWindowFCM'";
    }
    /**
     * Paths containing neither "VideoCompressor" nor "Pictures".
     */
    public String getPMCListOfVideos(){ return "SELECT PicturePath FROM ActivityImageDetails WHERE PicturePath not like '%VideoCompressor%' AND  PicturePath NOT like '%Pictures%'";

    }
    public String getPendingPicturesCountQry(){

        // All unsent media.
        return "SELECT COUNT(0) FROM ActivityImageDetails WHERE ServerStatus = 'false'";
    }

    public String getPendingPicturesCountQryForTestimonial(){

        // Unsent media with ContentTypeId '1'.
        return "SELECT COUNT(0) FROM ActivityImageDetails WHERE ServerStatus = 'false' AND ContentTypeId = '1'";
    }
    public String getPendingVideosCountQry(){

        // Unsent media with ContentTypeId '2'.
        return "SELECT COUNT(0) FROM ActivityImageDetails WHERE ServerStatus = 'false' AND ContentTypeId = '2'";

    }


    public String getpmcExpenseAssignmentVisitDetailsCountQry() {
        // Unsent expense visits.
        return "SELECT COUNT(0) from  pmcExpenseAssignmentVisit   where serverUpdatedStatus='false'";

    }


    public String getpmcExpenseAssignmentActivityDetailsCountQry() {
        // Unsent expense details.
        return "SELECT COUNT(0) from  pmcExpenseAssignmentActivityDetails   where serverUpdatedStatus='false'";

    }



    public String getSyncErrorLogsCountQry() {
        // All error-log rows, sent or not.
        return "SELECT COUNT(0) FROM SyncErrorLog";
    }


    public String getLog4NetQry() {
        // Reads at most 1000 unsent trace rows, accepting the flag as 'false' or 0.
        return "Select * from Log4Trace where (serverUpdateStatus = 'false' or serverUpdateStatus= 0) limit 1000";
    }

    public String getPMCSurveyAssingmentActivityDetailsCountQry() {
        // Unsent survey details.
        return "SELECT COUNT(0) from  PMCSurveyAssignmentActivityDetails   where serverUpdatedStatus='false'";

    }

    public String getPMCFBFAssingmentActivityDetailsCountQry() {
        // Unsent FBF details.
        return "SELECT COUNT(0) from  PMCFBFAssignmentActivityDetails   where serverUpdatedStatus='false'";

    }
    public String getPMCFBFResolveActivityDetailsCountQry() {
        // Unsent resolution rows.
        return "SELECT COUNT(0) from  FBFActivityResolveTrack   where serverUpdatedStatus='false'";

    }

    public String getPMCAttendanceCountQry() {
        // Unsent attendance rows.
        return "SELECT COUNT(0) FROM PMCAttendanceDetails WHERE serverupdatedstatus='false'";
    }
    public String getPMCTSTAssingmentActivityDetailsCountQry() {
        // Unsent TST details.
        return "SELECT COUNT(0) from  PMCTSTAssignmentActivityDetails   where serverUpdatedStatus='false'";

    }

    public String getPJPAssignmentDetailsCountQry() {
        // Unsent PJP details.
        return "SELECT COUNT(0) FROM pmcPJPAssignmentActivityDetails WHERE serverupdatedstatus='false'";
    }


    // Ends with an open WHERE clause for the condition to be appended.
    public String getSegmentDataByTypeId(int itemType) {
        // The caller appends the condition after where; itemType does not enter the text.
        return "select ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where ";
    }

    public String getLibraryDetails() {
        // Library entries with their remote and local zip paths and versions.
        return "select POPID,HTMLZIPURL,LocalHTMLZIPURL,VersionNo,DeviceVersionNo from POPMaster where Type='library'";

    }

    public String getPOPCropCategoryDetails() {

        // Crop category entries with thumbnails and versions.
        return "select POPID,CropCategory,ThumbnailURL,LocalThumnailpath,VersionNo,DeviceVersionNo from POPMaster where Type='CropCategory'";
    }

    public String getAllPricesData() {
        // All price rows ordered by market.
        return "select LineId, State, District, Market, Commodity, Variety, ArrivaleDate, MinPrice, MaxPrice, MondalPrice from PricesDisplay order by Market";
    }

    public String getFarmerLandDetailsCountQry() {
        // Unsent land rows, the set selectFarmerLandDetails returns.
        return "SELECT COUNT(0) FROM FarmerLandDetails WHERE serverUpdatedStatus='false'";
    }

    public String getAttendanceCountQry() {
        // Adds the unsent counts of AttendanceDetails and PMCAttendanceDetails into one value.
        return "SELECT (SELECT COUNT(0) FROM AttendanceDetails WHERE serverUpdatedStatus='false')"
                + " + (SELECT COUNT(0) FROM PMCAttendanceDetails WHERE serverUpdatedStatus='false')";
    }

    public String getDraftTSTActivities() {
        // Counts TST drafts by distinct transaction.
        return "select COUNT(distinct Transid) FROM PMCTSTAssignmentActivityDetails where isTransactionDone in(2) and isActive=1 and TransId !=0";
    }

    public String getGetAllActivityExpensesTODOData() {
        // Takes the text from getGetAllActivityTODOData and swaps the lower-case table name for
        // the expense table. replace is case-sensitive, so any other spelling of the name is left
        // unchanged.
        return getGetAllActivityTODOData().replace("pmcassignmentactivitydetails", "pmcExpenseAssignmentActivityDetails");
    }

    /**
     * IsApproved NULL is tested separately because NOT IN yields NULL, not true, for a NULL value.
     * The inner join keeps only rows whose FO is in pmcFoList.
     */
    public String getApprovedListQry() {
        // the supervisor's field officers' days not yet approved (1) or rejected (2)
        return "select a.TransId, f.FOName as FOUserName, a.AttendanceDate, a.FoTravel, a.FoNightHalt from PMCAttendanceDetails as a"
                + " inner join pmcFoList as f on f.FOUserID = a.FoUserId where a.IsApproved is null or a.IsApproved not in ('1', '2')"
                + " order by a.AttendanceDate";
    }

    public String getFoNames() {
        // FOs sorted by name.
        return "select FOUserID, FOName from pmcFoList order by FOName";
    }

    public String getDemoId() {
        // The stored DemoId.
        return "select itemValue from ConfigurableLookup where itemKey='DemoId'";
    }

    public String getContentFavouriteDetailsQry() {
        // Unsent favourite flags, with ContentId aliased as ContentID.
        return "select FavouriteId, ContentId as ContentID, ISFavourite from ContentFaourites where serverUpdatedStatus='false'";
    }
}
