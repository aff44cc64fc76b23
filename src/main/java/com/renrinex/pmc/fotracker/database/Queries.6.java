package com.renrinex.pmc.fotracker.database;

import android.content.Context;
import android.database.DatabaseUtils;
import com.renrinex.pmc.fotracker.util.UtilDeclarations;

/**
 * Builds SQL text only and runs nothing. int and long arguments are concatenated directly, String
 * values go through quote(), and column or table name arguments are inserted unchanged, so those
 * must be plain identifiers.
 */
public class Queries  {
	
	
	/**
	 * Returns every unsynced dealer crop mapping with no row limit and includes the status column.
	 */
	private String selectdealerCropMapping = "select dcm.MappingId,dcm.ContactId,dcm.CropId,dcm.CropName,dcm.CropSales,dcm.CreatedBy,dcm.CreatedDate," +
	"dcm.UpdatedBy,dcm.UpdatedDate,dcm.status from DealerCropMapping dcm where dcm.serverupdatedstatus = 'false'";

	/**
	 * String.valueOf turns a null argument into the four letters null, so a null value is matched
	 * as the text 'null', never as SQL NULL. sqlEscapeString wraps the value in single quotes and
	 * doubles any embedded quote, e.g. O'Neil becomes 'O''Neil'.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Returns only top-level attributes (ParentAttributeId 0 or empty) that are active and
	 * required on mobile for the key attribute match. isActive is tested as both 1 and 'True',
	 * since either form is accepted. GROUP BY AttributeId keeps one row per attribute when the
	 * left join finds several detail rows.
	 */
	public String getPMCActivityKeyAttributes_All(int activityMasterId,int keyAttributeValue ,int keyAttributeId){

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
		return selectdealerCropMapping;
	}
	public String deleteImage(long imageId) {
	// Removes one image row by its id.
	return "delete from ActivityImageDetails where ImageId ="+imageId;
	}

	public String getAssignmentVisitDetail(int activityAssignmentId) {
		return "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId " +
				"FROM pmcAssignmentVisit where ActivityAssignmentId ="+activityAssignmentId;
	}
	
	public String getAssignmentVisitDetailSelfAssign(long transactionId) {
		return "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId " +
				"FROM pmcAssignmentVisit where TransactionId ="+transactionId;
	}
	public String getDeletionQueryForSelfAssignmentDrafts1(long transactionId) {
		// The id is compared as a quoted value here but unquoted in
		// getAssignmentVisitDetailSelfAssign.
		return "delete FROM pmcAssignmentVisit where TransactionId ="+"'"+transactionId+"'" ;
	}
	public String getDeletionQueryForSelfAssignmentDrafts2(long transactionId) {
		return "delete FROM pmcassignmentactivitydetails where TransId ="+"'"+transactionId+"'" ;
	}
	public String getDelForSADraftsImages(long referenceId) {
		// Removes images by ReferenceID, which is matched against the transaction id passed by the
		// caller.
		return "delete FROM ActivityImageDetails where ReferenceID ="+"'"+referenceId+"'" ;
	}

	/**
	 * The same id is tested against both columns, so a row matches if either its
	 * activityAssignmentId or its TransactionId equals it.
	 */
	public String updateDraftForAssignmentvisit(long id) {
		return "select visitId from pmcAssignmentVisit where activityAssignmentId =" + id +
				 " OR TransactionId = " +id;
	}

	public String brandNamesBassedOnCropId(String cropId) {
		// COLLATE NOCASE applies to the 'True' comparison, so stored values such as 'true' or
		// 'TRUE' also match.
		return "select BrandId,BrandName from BrandMaster where CropId="+quote(cropId)+" and Isactive='True' COLLATE NOCASE order by BrandName ";
	}

	public String getqueryForMIDropdown(int attributeId, int activityMasterId) {
		return "select SourceQuery from ActivityAttributeMappingMaster where ActivityMasterId="+activityMasterId+" and AttributeId = "+ attributeId;
	}

	public String getqueryForMIFirstchild(int parentAttributeId,int activityMasterId) {
		return "select AttributeId from ActivityAttributeMappingMaster where ActivityMasterId="
		+activityMasterId+" and ParentAttributeId = "+parentAttributeId+" AND isFirstChild = 1";
	}

	public String getQueryActivityType(int activityMasterId) {
		return "select GroupId from ActivityGroupMappingMaster where ActivityMasterId ="
		+activityMasterId+" and groupId = 5 and isActive = 1";
	}
	public String getColumnValueWhereConditionBased(String column, String tableName, String conditionOneColumnName, String conditionValue){
		  return "select "+column+" from "+tableName+" where " +conditionOneColumnName+"="+ quote(conditionValue);
	}

	public String bindQueryInAddFarmer(String colomnName,String respondentNo, int typefarmer) {
		return "select "+colomnName+" from FarmerMaster where RespondentNo ="+ quote(respondentNo) +
				" and TypeofFarmer="+typefarmer;
	}


	public String bindQueryInAddRetailer(String colomnName,String contactId, int customerTypeID) {
		return "select "+colomnName+" from DealerMaster where ContactId ="+ quote(contactId) +
				" and CustomerTypeID="+customerTypeID;
	}

	/**
	 * NOT IN with the record's own RespondentNo leaves that record out, so its current mobile is
	 * not reported as taken by someone else. Only farmers of the same TypeofFarmer are checked.
	 */
	public String isMobileExistsForFarmer(String respondentNo,int customerType) {
		return "SELECT Mobile FROM FarmerMaster where RespondentNo NOT IN("+ quote(respondentNo) +")" +
						" and Mobile is NOT NULL and TypeofFarmer="+customerType;
	}

	/**
	 * Same rule as the farmer check: the edited dealer's own ContactId is excluded, and only the
	 * given CustomerTypeID is searched.
	 */
	public String isMobileExistsForRetailer(String contactId, int customerType) {
		return "SELECT MobileNumber FROM DealerMaster where ContactId NOT IN("+ quote(contactId) +")" +
						" and MobileNumber is NOT NULL and CustomerTypeID="+customerType;

	}

	public String updateTrainingOrLiveStatus(int isTrainingOrLive) {
		// The flag is stored as text, e.g. 1 is written as '1'.
		return "UPDATE ConfigurableLookup set itemValue="+ "'" + isTrainingOrLive + "'" +" where itemKey='isTrainingORLive'";
	}
	public String deleteTableData(String tableName){
		// Removes all rows but keeps the table. The name is inserted unchanged.
		return  "DELETE FROM "+tableName;
	}
	public String getGeoDetailsCondition(String Tablename, String Module){
		return "select DisplayName,isMandatory from fxCustomerRegistrationConfiguration where TableName="+quote(Tablename)+" and Module="+ quote(Module) ;
	}
	public String getDeleteLogQuery(String date) {
		// strftime('%s', ...) turns both sides into epoch seconds so the comparison is numeric.
		// The date must be in a form SQLite parses, such as YYYY-MM-DD HH:MM:SS. Otherwise
		// strftime yields NULL, the comparison is NULL and no row is deleted.
		return "Delete from Logger WHERE  (strftime('%s'," +quote(date)+") >strftime('%s', logtime)) ";
	}
	public String getAssignmentStatus( int assignmentId) {
		return "select * FROM pmcAssignmentActivityDetails where (isActive =1 OR isActive ='True') and" +
				" istransactiondone = 1 and activityAssignmentId = "+assignmentId;
	}
	public String getDeleteDraftQuery(String date) {
		// Removes draft rows (isTransactionDone 2) last updated before the given date, skipping
		// TransId 0. getDeleteDraftQueryCount uses the same filters, so change both together or
		// the count will not match what is deleted.
		return "Delete from pmcAssignmentActivityDetails WHERE  (strftime('%s'," +quote(date)+") >strftime('%s', updatedDate)) and isActive=1 and isTransactionDone in(2) "
 			+" and TransId is not 0";
	}
	public String getDeleteDraftQueryCount(String date) {
		// Counts distinct TransId rather than rows, because one draft spans many detail rows. For
		// example, 12 rows under 3 TransIds give 3.
		return "select count(distinct TransId) from pmcAssignmentActivityDetails WHERE  (strftime('%s'," +quote(date)+") >strftime('%s', updatedDate))" +
				" and isActive=1 and isTransactionDone in(2)  and TransId is not 0";
	}
public String	getTerritoryDraftQuery(int activityAssignmentId,long transId){
	   return "select distinct territoryId from pmcAssignmentActivityDetails where ActivityAssignmentId = "+activityAssignmentId +" and TransId = "+transId;
	   }
public String getTerritoryName(int territoryId){
	return "select  territoryName from TerritoryMaster where territoryId = "+territoryId ;
	}
public String getEcexutionSegmentIdDraftQuery(int activityAssignmentId, long transId){
    return "select distinct ActivityExecutionSegmentId from pmcAssignmentActivityDetails where ActivityAssignmentId = "+activityAssignmentId +" and TransId = "+transId;
}
public String getEcexutionSegmentValueDraftQuery(int activityAssignmentId, long transId){
    return "select distinct ActivityExecutionSegmentValue from pmcAssignmentActivityDetails where ActivityAssignmentId = "+activityAssignmentId +" and TransId = "+transId;
}
public String getCustomerNameBySegmentValue(String activityExecutionSegmentValue, int activitySegmentId){
    // The segment's RefrenceTableName decides which master table supplies the name. An unlisted
    // table gives 'n/a', and a value with no matching row gives NULL. The result column is named
    // latitude, so anything reading it by name must use that name.
    return "select CASE WHEN (asm .RefrenceTableName = 'FarmerMaster') THEN (SELECT FarmerName FROM FarmerMaster WHERE RespondentNo = "+ quote(activityExecutionSegmentValue) + ")" +
	   " WHEN (asm .RefrenceTableName = 'DealerMaster') THEN (SELECT ContactName  FROM DealerMaster WHERE ContactId = "+ quote(activityExecutionSegmentValue) + ")" +
	   "WHEN  (asm .RefrenceTableName='VillageMaster')  THEN (SELECT VillageName  FROM VillageMaster INNER JOIN MandalMaster ON VillageMaster.MandalID = MandalMaster.MandalId WHERE VillageID=" +quote(activityExecutionSegmentValue)+") ELSE 'n/a' " +
	   "END AS 'latitude' from ActivitySegmentMaster as asm where asm.ActivitySegmentId = "+activitySegmentId;
}
	public String getImageIsMandatory(int activityMasterID) {
		return "select isPicturesRequired from ActivityMaster where ActivityMasterId = "+activityMasterID;
	}
	public String getLastVisitDeletQry(String ActivitytSegmentValue) {
		return "Delete FROM pmcLastVisitDetails where ActivitySegmentvalue ="+quote(ActivitytSegmentValue) ;

	}

	public String getIsAssignmentInDb(int assignmentID) {
		return "SELECT * FROM pmcAssignmentActivityDetails where activityassignmentid = "+assignmentID;

	}
	public String getNotifyAssignmentInDb(int assignmentID) {
		return "SELECT distinct am.ActivityMasterName,packagename,activityassignmentid,asm.activitysegmentName FROM pmcAssignmentActivityDetails pad\n" +
				"Inner join  Activitysegmentmaster asm on asm.ActivitySegmentId = pad.ActivitySegmentId \n" +
				"Inner Join ActivityMaster am on am.Activitymasterid = pad.activitymasterid where activityassignmentid =  "+assignmentID;

	}

	public String getappversionRecord(Context context) {
		// Finds a row only when the stored AppVersion equals the running app version. An empty
		// result means the stored value is different or missing.
		return  "select * from configurablelookup where itemkey = 'AppVersion' and itemvalue = '"+UtilDeclarations.getApplicationVersion(context)+"'";

	}
	public String updateNotificationstatus(int status) {
		// There is no WHERE clause, so every row in pmcUserDetails is updated.
		return "update pmcUserDetails set NotificationStatus = "+status;
	}

	public String getLoginTimeStatus(String time){
		// Finds a row only when the stored loginTime is later than the given time. A NULL or
		// unparsable itemValue never matches.
		return "SELECT * FROM ConfigurableLookup where itemKey = 'loginTime' and (strftime('%s',"+quote(time)+") <strftime('%s', itemValue)) and itemValue IS NOT NULL";
	}

	public String updateLoginTime() {
		// Stores the current time from UtilDeclarations.getDateTime() as the new login time.
		return "update ConfigurableLookup set itemValue = '"+UtilDeclarations.getDateTime()+"' where itemKey = 'loginTime'";
	}

	public String updateWcfToken(String token) {
		return "update ConfigurableLookup set itemValue = "+quote(token)+" where itemKey = 'wcfToken'";
	}

	public String updateWebToken(String token) {
		return "update ConfigurableLookup set itemValue = "+quote(token)+" where itemKey = 'webToken'";
	}

	public String getRulesQuery(String module) {
		return "select ruleid,atrributeid,validationattributeid from rulesconfiguration where module = "+quote(module)+" and isActive =1"+
				" group by ruleid,validationattributeid,atrributeid ";
	}
	public String getAppVersionQuery(String version) {
		return  " select * from ConfigurablelookupMaster where itemType='Min Version Required' and ItemValue > "+quote(version);

	}

	public String getDropdownValuesLookup(String itemType) {
		return "SELECT configid,itemKey FROM ConfigurableLookupMaster where ItemType="+quote(itemType);
	}
	
	public String getLastvistFarmerInPacData(String activityAssignmentId){
		return "SELECT  attributevalue,activityname,activitysegmentid,activitysegmentvalue,attributeid,attributename,lastvisitdate " +
				",location1,location2,person1,person2,visitdescription " +
				"FROM LastVisitActivityAttributes where ActivityAssignmentId ="+quote(activityAssignmentId)+" order by lastvisitdate" ;
	
	}

	public String getDeleteSyncDetailsRows(String V_TABLE_FO_TRACKER_DETAILS, String V_IS_PROCESSED, String detailsIds) {
		
		return "Delete from FoTrackerDetails where DetailsId= (" + detailsIds + ") and IsProcessed='1'";
	}
	public String getDeleteSyncRows(String V_TABLE_FO_TRACKER_HEADER, String V_IS_PROCESSED, String trackIds) {

		return "Delete from FoTrackerHeader where TrackId= (" + trackIds + ") and IsProcessed='1'";
	}
	public String getFoTrackerCountQuery(String date) {
		return "Select strftime('%m/%d/%Y', CreatedDate) as FormattedDate from FoTrackerDetails where FormattedDate = "+quote(date);
	}

	public String gettingDropdownValues(String itemType) {
		return "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = "+quote(itemType);
	}
	public static String getLatestPatchDetailsQry() {
		return "SELECT aps.Type, aps. Status, aps.PatchPath, UpdatedOn FROM AppSyncStatusDetails AS aps";
	}

	public static String getVersionNumberQry(){
		return "SELECT VersionNumber FROM VersionDetails";
	}

	public String GetUsernameQuery() {
		// Only the first row is read even if several users are stored.
		return "SELECT username as name FROM pmcUserDetails limit 1";
	}

	public String farmerIDIncrement() {
		// Returns NULL on an empty table, so the caller must handle NULL before incrementing.
		return "SELECT max(FarmerID ) from FarmerMaster";
	}
	
	public String geetingPdaid(){
	  	 return "SELECT pdaID  FROM pmcUserDetails" ;
	     }
	public String getActivitySegments() {
		return "select ActivitySegmentId,ActivitySegmentName from ActivitySegmentMaster where isActive=1";
	}
	
	public String getAddCropFormat() {
		return "select Itemvalue from ConfigurablelookupMaster where ItemKey ='IsPercentageRequiredForFCM'";
	}

	public String getAddCropMandatory() {
		return "select Itemvalue from ConfigurablelookupMaster where ItemKey ='IsFarmerCropMandatory'";
	}
	
	public String getAgeList() {
		return "select ageId,ageRange from pmcAge order by ageId";
	}

	public String getAllDraftData_SelfAssign() {
	 	 // Grouping by TransId yields one row per draft transaction, ordered by TransId. Rows with
	 	 // TransId 0 are excluded.
	 	 return "select ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,am.ActivityMasterName,pmcassignmentactivitydetails .activitymasterid,TransId,startdate,pmcassignmentactivitydetails.createddate,assignmentid,serverupdatedstatus,isdone,istransactionDone,PackageId,PackageName  from pmcassignmentactivitydetails Left Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid = am.ActivityMasterId where pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(2)  and TransId is not 0 group by TransId order by TransId" ;
	     }
	
	public String getAllFarmersDataContactBased() {
 
		 // Returns only planned, still-open assignments (isTransactionDone 0) for segment type 3
		 // that have a non-empty location1.
		 return "select paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber,"+
				 "am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId,serverUpdatedStatus,isdone,istransactionDone,PackageId,PackageName,latitude,longitude  from pmcassignmentactivitydetails as paad inner Join ActivityMaster as am on paad.activitymasterid = am.ActivityMasterId inner join ActivitySegmentMaster as asm on paad.ActivitySegmentId = asm.ActivitySegmentId where asm.ActivitySegmentTypeId = 3 and isplanned= 1 and location1 <> '' and paad.isActive=1 and paad.isTransactionDone = 0  group by paad.ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,am.ActivityMasterName,paad.activitymasterid,activityassignmentid,startdate,enddate,assignmentId" ;
	     }

	public String getAllLocation(){
		return "SELECT * FROM FOLocation";
	}
	
	public String getAllStatusActivityData() {
		 return "select marketname,statename,districtname,talukaname,activityname,SUM(fopendingcount) as PendinfStatus,SUM(approvependingcount ) as ApprStatus,fopendingcount,approvependingcount from pmcStatusDetails group by marketname,statename,districtname,talukaname,activityname" ;
	     }
	
	public String getApprovalFoListCount() {
		return "SELECT count(0)  FROM  pmcFoList as pmcfolist inner join pmcSVFarmerDetails on pmcFoList .fopdaid="+
				"pmcSVFarmerDetails.FOId where recordFlag = 1 or recordFlag = 2 or recordFlag = 3 ";
	}
	
	public String getApprovalFolist() {
		// UNION ALL appends the logged-in user rows from pmcUserDetails to the FO list. Duplicates
		// are kept, so a user present in both parts appears twice.
		return "SELECT  distinct pmcfolist .fopdaid, pmcfolist .FOName FROM  pmcFoList as pmcfolist inner join "+ 
				"pmcSVFarmerDetails on pmcFoList .fopdaid=pmcSVFarmerDetails.FOId where recordFlag = 1 or recordFlag = 2 or recordFlag = 3 " +
		"union all select pdaID,userName from  pmcUserDetails " ;
	}
	
	public String getApprovedMarketCount() {
		return "SELECT count(0) FROM  pmcMarkets as pmcmarkets inner join pmcSVFarmerDetails on "+
				"pmcmarkets.Marketid=pmcSVFarmerDetails.MarketId where recordFlag=1 or recordFlag=2 or recordFlag = 3" ;
	}
	
	public String getAssignedMarketCount() {
		return "SELECT count(0) FROM  pmcMarkets as pmcmarkets inner join pmcSVFarmerDetails on "+
				"pmcmarkets.Marketid=pmcSVFarmerDetails.MarketId where recordFlag=0" ;
	}
	
	public String getAssignmentActivityDetailsCountQry() {
		return "SELECT COUNT(0) FROM pmcAssignmentActivityDetails WHERE serverUpdatedStatus='false'";
	}

	public String getAssignmentVisitDetailsByOffsetQry() {
		// Fetches at most 1000 unsynced visits per call. The same rows come back on each call
		// until their serverupdatedstatus is changed, and getAssignmentVisitDetailsCountQry gives
		// the total still pending.
		return "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude," +
				"remarks,activityAssignmentId,TransactionId,visitId " +
		"FROM pmcAssignmentVisit where serverupdatedstatus='false' LIMIT 1000";
	}

	public String getAssignmentVisitDetailsCountQry() {
		return "SELECT COUNT(0) FROM pmcAssignmentVisit WHERE serverupdatedstatus='false'";
	}
	
	public String getAttributesFromDB(String farmerID,String activityID) {
		return "SELECT  attributeId ,attributeValue "+
		   "FROM pmcFarmerActivityDetails where "+
		   "farmerId =1 and activityId =1";
	}
	
	public String getBrandsLengthInLookup() {
		return "select  itemValue from ConfigurableLookup where itemKey='brands_length'";
	}

	public String getBrandsLengthInLookupFarmers(){
		return "select  itemValue from ConfigurableLookup where itemKey='brandsLengthFarmer'";
	}

	public String getClearLogQuery() {
		// Clears the whole log, while getDeleteLogQuery removes only older entries.
		return "delete from Logger ";
	}
	
	/**
	 * A status of 1 counts assigned, not yet approved, unsynced farmers. Any other value runs the
	 * approval-status query.
	 */
	public String getCountSyncNeedFarmers(int status) {
		String query;
		if(status==1) {
			query = "SELECT count(*) FROM pmcSVFarmerDetails where AssignmentFlag=1 and Approvalstatus=0 and ServerUpdatedStatus='false'";
		} else {
			query = "SELECT count(*) FROM pmcSVFarmerDetails where Approvalstatus=1 or Approvalstatus=2 and ServerUpdatedStatus='false'";
		}
		return query;
	}

	public String getDealerCompanyCountQry() {
		return "SELECT COUNT(0) FROM DealerCompanyMapping WHERE serverUpdatedStatus='false'";
	}

	public String getDealerCompanyDataByOffsetQry() {
		// Batch of at most 1000 unsynced rows; it repeats until those rows are marked as synced.
		return "select MappingId, ContactId, CompanyId, CompanyName,CompanySales,CreatedBy,CreatedDate,UpdatedBy,UpdatedDate ,PdaId "+
		" from DealerCompanyMapping where ServerUpdatedStatus ='false' LIMIT 1000";
	}

	public String getDealerCompanyDataQry() {
		return "select dcm.MappingId, dcm.ContactId, dcm.CompanyId, dcm.CompanyName,dcm.CompanySales,dcm.CreatedBy,dcm.CreatedDate,dcm.UpdatedBy,dcm.UpdatedDate ,dcm.PdaId,dcm.status "+
		" from DealerCompanyMapping as dcm  where dcm.serverUpdatedStatus='false'";
	}

	public String getDealerCropCountQry() {
		return "SELECT COUNT(0) FROM DealerCropMapping WHERE serverUpdatedStatus='false'";
	}

	public String getDealerCropDataByOffsetQry() {
		// Batch of at most 1000 unsynced crop mappings. Unlike selectdealerCropMapping, it has no
		// status column, so the two results differ in column count.
		return "select dcm.MappingId,dcm.ContactId,dcm.CropId,dcm.CropName,dcm.CropSales,dcm.CreatedBy,dcm.CreatedDate," +
				"dcm.UpdatedBy,dcm.UpdatedDate from DealerCropMapping dcm where dcm.serverupdatedstatus = 'false' LIMIT 1000";
	}

	public String getDealerMasterDataByOffsetQry() {
		// Batch of at most 1000 unsynced dealers. The column list is long, so reordering it shifts
		// every position after the change.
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
	
}
