package com.renrinex.pmc.fotracker.database;

/**
 * SQL query strings for dealers, farmers, FO tracker data, activities, logs
 * and configuration lookups.
 */
public class Queries {

    public String getImageDetailsQry_IDS() {
        String query = "";
        query = "SELECT ImageId FROM ActivityImageDetails  where  ServerStatus='false' ";
        return query;
    }

    public String getImageDetailsQryForSync() {
        String query = "";
        query = "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId FROM ActivityImageDetails   where  ServerStatus='false' ";
        return query;
    }

    public String getDebugTraceErrorLogsCountQry() {
        // COUNT(0) counts every row, as 0 is never NULL.
        String qry = "SELECT COUNT(0) FROM Logger";
        return qry;
    }

    public String getPendingPicturesCountQry() {
        String qry = "SELECT COUNT(0) FROM ActivityImageDetails WHERE ServerStatus = 'false'";
        return qry;
    }

    public String getSyncErrorLogsCountQry() {
        String qry = "SELECT COUNT(0) FROM SyncErrorLog";
        return qry;
    }

    public String getSyncErrorLogDataByOffsetQry() {
        // Returns at most 1000 rows per call. There is no OFFSET, so a later call sees new rows
        // only after the sent ones are marked and no longer match serverUpdatedStatus='false'.
        String qry = "SELECT Pdaid, ColumnName, SourceID, TableName, ErrorMessage, ErrorStackTrace, Query, synctype, CreatedDate, CreatedBy, UpdatedDate, UpdatedBy, Remarks, isSolved  FROM SyncErrorLog  where serverUpdatedStatus='false' LIMIT 1000";
        return qry;
    }

    public String getLog4netCountQry() {
        String qry = "SELECT COUNT(0) FROM log4net  where serverUpdateStatus='false'";
        return qry;
    }

    public String getLog4NetDataByOffsetQry() {
        String query = "";
        // Same 1000-row batching as the other sync reads: rows leave the batch only once
        // serverUpdateStatus changes.
        query = "select date,thread,level,logger,message,exception,userId,exceptionAt  FROM log4net  where serverUpdateStatus='false' LIMIT 1000";
        return query;
    }

    public String getErrorLoggerDetailsQuery() {
        String query = "";
        // Unlike most pending filters here, this one compares ServerStatus to the number 0.
        query = "select * FROM ErrorLogger WHERE ServerStatus = 0";
        return query;
    }

    public String getSelectLoggerDetails_By1000() {
        String query = "";
        // No filter or ORDER BY, so which 200 rows come back is not fixed.
        query = "SELECT id," + "ClassName ," + "MethodName ," + "Params ," + "LogTime ," + "MethodResult ," + "ServerUpdatedStatus ," + "ExecutionTime " + "from logger LIMIT 200 ";
        return query;
    }
    public String getSelectImageActDetails() {
        String query = "";
        query = "SELECT id," + "ClassName ," + "MethodName ," + "Params ," + "LogTime ," + "MethodResult ," + "ServerUpdatedStatus ," + "ExecutionTime " + "from logger ";
        return query;
    }

    public String getDeleteLogTime() {
        String query = "";
        // Returns no row when this item type is absent, so callers must handle an empty result.
        query = "select itemValue FROM ConfigurablelookupMaster where ItemType = 'DeleteDebugLogDuration'";
        return query;
    }


    //############################### PMC Queries #################################################
    public String getFONames() {
        String query = "";
        query = "select distinct foid,foname from pmcStatusDetails";
        return query;
    }

    public String getStatusMaxId() {
        String query = "";
        // max() gives one row holding NULL when the table is empty.
        query = "select max(rowid) from pmcStatusDetails";
        return query;
    }

    public String userActiveStatus() {
        return "select active from pmcUserDetails";
    }


    public String getUserDetailsCount() {
        String query = "";
        query  = "select count(0) from  pmcUserDetails where roleid=2";
        return query;

    }

//--------------------------     MANDAL / VILLAGE CONC TRANSACTION  --------------------------------------------

    public String getvillagecount() {
        String query  = "";
        // villageid > 0 leaves out rows with 0, negative or NULL village ids.
        query = "select count(0)  from pmcSVFarmerDetails where recordFlag=0 and villageid>0";
        return query;
    }


    public String getDebugLogSyncStatus() {
        String query = "";
        query  = "select itemValue FROM ConfigurablelookupMaster where ItemType = 'SyncDebugLog'";
        return query;

    }

    public String gettingStates() {
        String query = "";
        // COLLATE NOCASE makes 'true', 'True' and 'TRUE' all match.
        query = "select StateId ,StateName  from StateMaster where IsActive='true' COLLATE NOCASE order by StateName";
        return query;
    }


    public String gettingStateCount() {
        String query = "";
        query = "select count(0) from StateMaster where IsActive='true' COLLATE NOCASE";
        return query;
    }

    public String gettingMarketsDropdownValues() {
        String query = "";
        // Only markets that have at least one farmer row with recordFlag 1, 2 or 3 are listed, and
        // DISTINCT removes repeats from several farmers.
        query = "SELECT distinct pmcmarkets.Marketid, pmcmarkets.MarketName  FROM  pmcMarkets as pmcmarkets inner join pmcSVFarmerDetails on pmcmarkets.Marketid=pmcSVFarmerDetails.MarketId where recordFlag = 1 or recordFlag = 2 or recordFlag = 3";
        return query;
    }


    //-----------------------------Get Activity Data ----------------------------------------------------------------------------------------------

    public String getGetAllActivityTODOData() {
        String strQuery = "";
        // One row per activity master. tbv counts distinct open or draft planned assignments whose
        // master is active, and pd counts completed planned rows not yet sent. SQLite lets WHERE
        // use these select aliases, so masters where both counts are zero are dropped. Outer rows
        // whose location1 is NULL or empty fail the <> '' test and are skipped.
        strQuery = "select activitymasterid,ActivityMasterId, " + "(SELECT  COUNT(distinct AssignmentId) FROM pmcassignmentactivitydetails as ppd "
                + "inner join activitymaster am on am.ActivityMasterId =ppd.ActivityMasterId and (am.isActive = 1 OR am.isActive = 'true') and ppd.isActive=1  where isplanned = 1 and istransactiondone in(0,2)  and ppd.activitymasterid= pad .activitymasterid   ) AS tbv,"
                + " 0 as vc," + "" + "(SELECT  COUNT(distinct ActivityAssignmentId) FROM pmcassignmentactivitydetails as ppd "
                + "where isplanned = 1 and istransactiondone = 1 and serverUpdatedStatus = 'false'  and ppd.activitymasterid= pad .activitymasterid ) as pd " + "FROM pmcassignmentactivitydetails as pad "
                + "where isplanned = 1 and UPPER(location1) <> '' and  pad.isActive=1 and (tbv>0 OR pd>0) GROUP BY activitymasterid";

        return strQuery;
    }

    public String getRemarkValues() {
        String query = "";
        query = "SELECT itemType,itemValue FROM ConfigurableLookupMaster where itemKey='DiscardRemarks'";
        return query;
    }

    public String getFarmerNamesListQuery(int filterActive) {
        String query = "";
        query = "select RespondentNo ," + "FarmerName ," + "FatherName ," + "VillageName,Latitude,Longitude  from FarmerMaster where TypeofFarmer = 1";
        return query;
    }
    public String getPlanterNamesListQuery(int filterActive) {
        String query = "";
        query = "select RespondentNo ," + "FarmerName ," + "FatherName ," + "VillageName,Latitude,Longitude  from FarmerMaster where TypeofFarmer = 8";
        return query;
    }

    //--------FilterQuery-------
    public String getFarmernamesListFilterQuery() {
        String query = "";
        // The string ends with "where ", so the caller must append a condition; run alone it is
        // not valid SQL.
        query = "select RespondentNo ," + "FarmerName ," + "FatherName ," + "VillageName  from FarmerMaster where ";
        return query;
    }
    public String getRetailerNamesListQuery(int filterActive) {
        String query = "";
        query = "select ContactId,ContactName,RetailerShopName,MarketName,Latitude,Longitude from DealerMaster where CustomerTypeID = 2";
        return query;
    }

    public String getMarketNamesListQuery(int filterActive) {
        String query = "";
        query = "select ContactId,ContactName,RetailerShopName,MarketName,Latitude,Longitude from DealerMaster where CustomerTypeID = 3";
        return query;
    }

    public String getVillageNamesListQuery(int filterActive) {
        String query = "";
        // The name is built as village, then " -", then mandal, e.g. "A" and "B" give "A -B".
        // Villages without a matching mandal are dropped by the join.
        query = "SELECT villageId,villageName ||' -'||MandalName as villageName,VillageShortCode,VillageMaster.ETLCode FROM VillageMaster join MandalMaster on VillageMaster.mandalID=MandalMaster.mandalID where VillageMaster.IsActive='true' Collate NoCase";
        return query;
    }



    public String getSelfAssignmentMessage() {
        String query = "";
        query = "SELECT ItemDescription FROM ConfigurablelookupMaster where ItemKey ='TileSelfAssignment' and ItemType ='DisplayText'";
        return query;
    }

    public String getFilterData() {
        String query = "";
        query = "select * from FilterData";
        return query;
    }
    public String getTerritoryNamesListQuery(int filterActive) {
        String query = "";
        // Accepts isActive stored as 1 or as the text 'True'; without a collation the text match
        // is case-sensitive.
        query = "SELECT territoryId,territoryName,regionId,CRMTerritoryCode FROM TerritoryMaster where (isActive=1 OR isActive = 'True')";

        return query;
    }

    //------- pending activities ---------//----------------------//
    public String getPendingActivities() {
        String query = "";
        // Counts only isTransactionDone 0. With 4 assignments in state 0 and 3 in state 2, this
        // gives 4, getPlannedPendingActivities gives 7 and getDraftActivities gives 3.
        query = "select  COUNT(distinct activityassignmentid) FROM  pmcAssignmentActivityDetails where isplanned = 1 and isTransactionDone in(0) and isActive=1";
        return query;
    }

    public String getDraftSelfActivities() {
        String query = "";
        // Rows with TransId 0 are left out, and each TransId counts once however many rows share
        // it.
        query = "select  COUNT(distinct Transid) FROM  pmcAssignmentActivityDetails where isplanned = 0 and isTransactionDone in(2) and isActive=1 and TransId !=0";
        return query;
    }


    public String latlongsForTodoFilter() {
        String strQuery = "";
        // Returns only a fragment that starts with a comma. It must be appended to a select list
        // whose FROM clause names a table alias asm with RefrenceTableName, and where
        // ActivitySegmentValue is in scope. Each reference table is looked up by its own key
        // column. Any other table name gives the text 'n/a' for both coordinates, but a known
        // table with no matching row gives NULL.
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
        query = "select distinct ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where isActive=1 and ActivitySegmentId IN (1,2,3)";
        return query;
    }
    public String getSegmentDataOrders() {
        String query = "";
        query = "select distinct ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where isActive=1 and ActivitySegmentId IN (2,3)";
        return query;
    }

    public String getSegmentDataByTypeId(int activityMasterId) {
        String query = "";
        // Ends with "where ", so a condition must be appended before the query can run.
        query = "select ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where ";
        return query;
    }

//----------------- updating value of IsActive column from 1 to 0 in the configurablelookup table after getting profile image details ------------

    public String getProfilePicStatus() {
        String query = "";
        query = "select itemKey from ConfigurableLookup where isActive='false' and itemKey='ProfileImage'";
        return query;
    }

    public String getUpdateProfileImageDetails() {
        String query = "";
        query = "Update ConfigurableLookup set isActive='0'  where itemKey ='ProfileImage'";
        return query;
    }

    public String getUpdateTestFarmerActDetails() {
        String query = "";
        // Marks every completed unsent activity as sent in one statement, whatever its assignment.
        query = "Update pmcAssignmentActivityDetails set serverupdatedstatus='true' where serverupdatedstatus='false' and isTransactionDone = '1'";
        return query;
    }

    public String updateLoginTimeClear() {
        String query;
        // Clears the value to an empty string, not NULL, so readers see '' afterwards.
        query = "update ConfigurableLookup set itemValue = '' where itemKey = 'loginTime'";
        return query;
    }


    public String getPasswordQuery() {
        String query = "";
        // Without ORDER BY, LIMIT 1 reads whichever row SQLite returns first. The alias means
        // callers read the column as "name".
        query = "SELECT password as name FROM pmcUserDetails limit 1";
        return query;
    }

    public String getMobileQuery() {
        String query = "";
        // Read by column "name", as in getPasswordQuery.
        query = "SELECT mobile as name FROM pmcUserDetails limit 1";
        return query;
    }


    public String getlanguages() {
        String query = "";
        query = "SELECT LanguageId,DisplayedLanguageName FROM icfLanguage where IsActive='True' COLLATE NOCASE";
        return query;
    }


    public String gettingFunctionNames() {
        String query = "";
        // DISTINCT keeps a function mapped to several roles from being listed twice, and the inner
        // join leaves out functions with no mapping.
        query = "SELECT  distinct FxFunctionsMaster.FunctionId,FunctionName,PdaFunction,NavigateUrl FROM FxFunctionsMaster inner join pmcUserRolemapping on FxFunctionsMaster.FunctionId= pmcUserRolemapping.FunctionId order by OrderByPriority ASC ";
        return query;
    }

    public String getNotificationStatus() {
        String query = "";
        query = "select NotificationStatus from pmcUserDetails ";
        return query;
    }


    public String iLoggerEnabledStatus() {
        String query = "";
        query = "SELECT itemValue FROM ConfigurableLookupMaster where itemKey ='iLoggerStatus' and itemType='iLogger'";
        return query;
    }

    public String getFarmerMasterDetailsCountQry() {
        String query;
        query = "SELECT COUNT(0) FROM FarmerMaster WHERE serverupdatedstatus='false'";
        return query;
    }

    public String getFarmerListDetailsCountQry() {
        String query;
        query = "SELECT COUNT(0) FROM pmcFarmerDetails WHERE serverUpdatedStatus='false'";
        return query;
    }

    public String getFarmerListDetailsByOffsetQry() {
        String qry = "";
        // Only farmers with isVisited='true' are returned, so unsent rows of unvisited farmers
        // stay pending.
        qry = "select farmerId,mobile,landline,coNumber,acreagesOwned,leasedIn,leasedOut,cultivated,visitDescription,createdBy,createddate,updatedBy,updatedDate,pdaId,retailerId,totalLandHolding, latitude, longitude,landMark,isActive,Field1 FROM  pmcFarmerDetails where serverUpdatedStatus='false' and isVisited='true' LIMIT 1000";
        return qry;
    }

    public String getFarmerMasterDataQry() {
        String qry = "";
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
        // Must keep the same columns in the same order as getFarmerMasterDataQry, so rows from
        // either can be read the same way. This one caps the result at 1000 rows.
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
        // The join keeps only activities of visited farmers, and each batch is capped at 1000
        // rows.
        qry = "SELECT pfad.detailsID,pfad.farmerId,pfad.activityId,pfad.attributeId,pfad.attributeValue,pfad.createdBy,pfad.createddate,pfad.updatedBy,pfad.updatedDate,pfad.isPlanned,pfad.assignmentID,pfad.pdaId,pfad.isDone,pfad.notdoneRemark FROM pmcFarmerActivityDetails AS pfad " + " inner join pmcfarmerDetails on pfad.farmerId = pmcfarmerDetails.farmerid WHERE pmcfarmerDetails.isVisited ='true' AND pfad.serverUpdatedStatus='false' " + " LIMIT 1000";
        return qry;

    }

    public String getFarmerCropMappingCountQry() {
        String qry = "SELECT COUNT(0) FROM FarmerCropDetails WHERE serverUpdatedStatus='false'";
        return qry;
    }

    public String getFarmerCropMappingByOffsetQry() {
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
        query = "select ContactId ,CustomerId ,RetailerCode ,ContactCode ,CustomerTypeID ,RetailerShopName ,ShopLicenceNo ,MarketName ,ContactName ,ProprietorName ,SurName ,MobileNumber ,AlternateContact ,BusinessPhone ,pType ,Longitude ,Latitude , isNew ,CompanyId ,PDAId , ZoneId , RegionId , TerritoryId , StateId , DistrictId , MandalId ,VillageId ,ZoneName ,RegionName ,TerritoryName ,StateName ,DistrictName ,MandalName ,VillageName ,VATNo ,PANNo , BankId ,BankLocation ,BankAddress ,AccountNumber ,MICRNumber ,KYCNumber,IFSCCode ,AnnualTotalTOValue , CompanyTotalTOValue , SeedsTOValue , PesticideTOValue ,FertilizerTOValue ,CashPercent ,CropWiseRetail ,IsOwnedShop , DateofBirth ,NewMarket ,Distributor1Id ,Distributor2Id ,Distributor3Id ,Distributor4Id ,CustomerType ,ContactsCopyLineId ,Email ,FAX ,Address ,Address1 ,Landmark ,Place ,PINCode ,Remarks , IsSMSPinRecieved, URId ,PINNumber , IsActive,  ServerUpdatedStatus ,  ServiceStatus ,  SyncStatus ,  RetailerStatus ,  SourceCreatedby , TransactionDate ,  CreatedBy , CreatedDate ,  UpdatedBy , UpdatedDate ,Column1 ,Column2 ,Column3 ,Column4 ,Column5 ,Column6 ,Column7,Column8 ,Column9 ,Column10,Column11 ,Column12 ,Column13 ,Column14 ,Column15 , StatusReason,Column16,Column17,Column18,Column19,Column39,Column40,Column41,Gender from DealerMaster where ServerUpdatedStatus='false'";
        return query;
    }

    public String getDealerMasterDetailsCountQry() {
        String query = "";
        query = "SELECT COUNT(0) FROM DealerMaster  WHERE serverupdatedstatus='false'";
        return query;
    }


    //--------------------------------------Fo  data Sync--------------------------------------------------------------------------------------

    public String getLastLatLogTime() {
    String query = null;
    // Gives no row at all when the table is empty, since the subquery's NULL matches no DetailsId.
    query = "SELECT CreatedDate FROM FoTrackerDetails where DetailsId = (select max(DetailsId) from FoTrackerDetails)";
    return query;
}

    public String getLastData() {
    String query = null;
    // Returns the whole newest row by DetailsId, or no row when the table is empty.
    query = "SELECT * FROM FoTrackerDetails ORDER BY DetailsId DESC LIMIT 1";
    return query;
}


    public String getTrackId() {
        String query = null;
        // One row with NULL when there are no headers, so the caller must handle it before using
        // the id.
        query = "SELECT Max(TrackId) FROM FoTrackerHeader";
        return query;
    }

    public String getFoDetailsQry() {
        String query;
        query = "select DetailsId,TrackId,Latitude,Longitude,PdaId,SyncStatus,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,StartDate FROM "
                + "FoTrackerDetails WHERE SyncStatus=0 ";
        return query;
    }

    public String getFoHeaderCountQry() {
        String qry = "SELECT COUNT(0) FROM FoTrackerHeader WHERE SyncStatus =0";
        return qry;
    }

    public String getFoDetailsCountQry() {
        String qry = "SELECT COUNT(0) FROM FoTrackerDetails WHERE SyncStatus =0";
        return qry;
    }

    public String getFoTrackerDetailsByOffsetQry() {
        // A row is picked while IsProcessed is 'false', not by SyncStatus, and stays in every
        // batch until IsProcessed is changed.
        String qry = "select DetailsId,TrackId,Latitude,Longitude,PdaId,SyncStatus,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate FROM "
                + "FoTrackerDetails WHERE IsProcessed='false' LIMIT 1000";
        return qry;
    }

    public String getFoTrackerHeaderQry() {
        String query = "";
        query = "select TrackId,UserId,PdaId,StartDate,EndDate,Remarks,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate,"
                + "FoDistance,ActualEndDate,ReasonType FROM FoTrackerHeader WHERE SyncStatus=0 ";
        return query;
    }

    public String getFoTrackerHeaderByOffsetQry() {
        String query = "";
        // A header is picked while IsProcessed is 'false', 1000 per call, and comes back on each
        // call until that flag changes.
        query = "select TrackId,UserId,PdaId,StartDate,EndDate,Remarks,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate FROM "
                + "FoTrackerHeader WHERE IsProcessed='false' LIMIT 1000";
        return query;
    }



    public String getTotalFarmersToSend() {
    String query = "";
    // == is SQLite's equality operator, the same as =.
    query = "select count(0) from FarmerMaster where   Status=='1'";
    return query;
}
    public String getTotalDealers() {
    String query = "";
    query = "select count(0) from DealerMaster where StatusReason='1'";
    return query;
}
    public String getTotalDraftFarmersToSend() {
    String query = "";
    query = "select count(0) from FarmerMaster where   Status=='0'";
    return query;
}
    public String getTotalDraftDealers() {
    String query = "";
    query = "select count(0) from DealerMaster where StatusReason='0'";
    return query;
}
    public String getTotalFarmerCropDetails() {
    String query = "";
    // This counts crop rows, not farmers: a farmer with three crop rows adds 3. isActive must
    // equal 'True' exactly, since no NOCASE collation is applied.
    query = "select count(0) from FarmerCropDetails fcd Inner Join FarmerMaster fm on fm.RespondentNo = fcd.RespondentNo"
            + " and fm.Status IN (1,2) where fm.isActive = 'True'";
    return query;
}
    public String getTotalDealerCropDetails() {
    String query = "";
    // Counts mapping rows, so a dealer with several crop mappings is counted once per mapping.
    query = "select count(0) from DealerCropMapping dcm Inner Join DealerMaster dm on dm.ContactId = dcm.ContactId" +
            " and dm.StatusReason IN (1,2)";
    return query;
}
    public String getTotalDealerCompanyDetails() {
    String query = "";
    // Counts company mapping rows, not distinct dealers.
    query = "select count(0) from DealerCompanyMapping dcm Inner Join DealerMaster dm on dm.ContactId = dcm.ContactId" +
            " and dm.StatusReason IN (1,2)";
    return query;
}

    public String getPlannedPendingActivities() {
        String query = "";
        // Covers states 0 and 2, so it is the sum of the pending and draft counts.
        query = "select  COUNT(distinct activityassignmentid) FROM  pmcAssignmentActivityDetails where isplanned = 1 and isTransactionDone in(0,2) and isActive=1";
        return query;
    }

    public String getMBAAssignmentsData() {
        String query ="";
        // No DISTINCT, so an assignment id repeats once per matching activity row.
        query = "select assignmentID from pmcFarmerActivityDetails inner join pmcFarmerDetails on pmcFarmerDetails.farmerId=pmcFarmerActivityDetails.farmerId where pmcFarmerDetails.ismba=1";
        return query;
    }

    public String getDraftActivities() {
        String query = "";
        // State 2 only; DISTINCT makes several detail rows of one assignment count once.
        query = "select  COUNT(distinct activityassignmentid) FROM  pmcAssignmentActivityDetails where isplanned = 1 and isTransactionDone in(2) and isActive=1";
        return query;
    }
    public String getSowingWindowEnable() {
        String query = "";
        // Filters on ItemKey only, so several item types under this key would all be returned.
        query = "select Itemvalue from ConfigurablelookupMaster where ItemKey ='EnableSowingWindowFCM'";
        return query;
    }
    public String getIssecurity() {
        String query = "";
        query = "select Itemvalue from ConfigurablelookupMaster where ItemKey ='IsSecurityRequired'";
        return query;
    }


    //########################################### ENd-PMC Queries ################################################//

}
