package com.renrinex.pmc.common;

import android.content.Context;
import com.renrinex.pmc.utils.UtilDeclarations;

/**
 * SQL query builders and constant query strings used for cleanup, lookups,
 * validation and assignment data.
 */
public class Queries { 

	// Delete queries
	private String cropQry = "delete from FarmerCropDetails where FarmerID NOT in "
			+ "(select FarmerID from FarmerMaster JOIN TerritoryMaster on FarmerMaster.TerritoryId=TerritoryMaster.territoryID)";

	private String landQry = "delete from FarmerLandDetails where FarmerID NOT in "
			+ "(select FarmerID from FarmerMaster JOIN TerritoryMaster on FarmerMaster.TerritoryId=TerritoryMaster.territoryID)";

	private String farmerQry = "delete from FarmerMaster where TerritoryId Not in (select territoryID from TerritoryMaster)";

	private String dealerQry = "delete from DealerMaster where TerritoryId Not in "
			+ "(select territoryID from TerritoryMaster) and ContactId Not in ('0','1') and CustomerTypeID = 2 ";

	private String territoryFarmerQry = "delete from PMCTerritoryFarmerMaster where TerritoryId Not in "
			+ "(select territoryID from TerritoryMaster)";

	private String territoryDealerQry = "delete from PMCTerritoryDealerMaster where TerritoryId Not in "
			+ "(select territoryID from TerritoryMaster)";

	private String deleteUserRolemapping = "delete from pmcUserRolemapping";

	private String deletePricesData = "delete from PricesDisplay";

	// Update Queries
	public String updateDraftForAssignmentvisit(long transId)
	{
		String updateDraftForAsgnmntvisit = "select visitId from pmcAssignmentVisit where activityAssignmentId ="+ transId + " OR TransactionId = "+transId+"";
		return updateDraftForAsgnmntvisit;
	}

	public String updateExpenseDraftForAssignmentvisit(long transId)
	{
		String updateDraftForAsgnmntvisit = "select visitId from pmcExpenseAssignmentVisit where activityAssignmentId ="+ transId + " OR TransactionId = "+transId+"";
		return updateDraftForAsgnmntvisit;
	}

	public String updateDraftForAssignmentvisitFBF(long transId)
	{
		String updateDraftForAsgnmntvisit = "select visitId from pmcFBFAssignmentVisit where activityAssignmentId ="+ transId + " OR TransactionId = "+transId+"";
		return updateDraftForAsgnmntvisit;
	}

	public String brandNamesBassedOnCropId(String cropId) {
		String brandNames="select BrandId,BrandName from BrandMaster where CropId='" + cropId + "' and Isactive='True' COLLATE NOCASE order by BrandName ";
		return brandNames;
	}

	public String getqueryForMIDropdown(int activityAttributeId,int activityMasterId)
	{
		String qryForMIDropdown="select SourceQuery from ActivityAttributeMappingMaster where ActivityMasterId="+activityMasterId+" and AttributeId = "+activityAttributeId+"";
		return  qryForMIDropdown;
	}

	public String getqueryForMIFirstchild(int activityAttributeId,int activityMasterId)
	{
		String qryForMIFirstchild="select AttributeId from ActivityAttributeMappingMaster where ActivityMasterId="+activityMasterId+" and ParentAttributeId = "+activityAttributeId+" AND isFirstChild = 1";
		return  qryForMIFirstchild;
	}

	public String getQueryActivityType(int activityMasterId)
	{
		String qryForCheckThereisActivityType="select GroupId from ActivityGroupMappingMaster where ActivityMasterId ="+activityMasterId+" and " +
				"groupId = 5 and isActive = 1";
		return  qryForCheckThereisActivityType;
	}

	public String getDeviationName (long transactionId)
	{
		String getDeviationName = "select DeviationRemarks from pmcAssignmentVisit where TransactionId="+transactionId;
		return getDeviationName;
	}

	public String getColumnValueWhereConditionBased(String column,String table,String whereColumn,String whereValue)
	{
		String query="select "+column+" from " + table + " where " + whereColumn + "='" + whereValue + "'";
		return  query;
	}

	public String bindQueryInAddFarmer(String columns,String respondentNo, int categoryType)
	{
		String bindquery="select "+columns+" from FarmerMaster where RespondentNo ='"+respondentNo+"' and TypeofFarmer="+ categoryType;
		return  bindquery;
	}

	public String bindQueryInAddRetailer(String columns,String contactId, int categoryType)
	{
		String bindquery="select "+columns+" from DealerMaster where ContactId ='"+contactId+"' and CustomerTypeID="+ categoryType;
		return  bindquery;
	}

	public String isMobileExistsForFarmer(String respondentNo,int categoryType)
	{
		String isMobileExistsForFarmer="SELECT Mobile FROM FarmerMaster where RespondentNo NOT IN('"+respondentNo+"') and Mobile is NOT NULL and TypeofFarmer="+ categoryType;
		return  isMobileExistsForFarmer;
	}

	public String isMobileExistsForRetailer(String contactId, int categoryType)
	{
		String isMobileExistsForRetailer="SELECT MobileNumber FROM DealerMaster where ContactId NOT IN('"+contactId+"') and MobileNumber is NOT NULL and CustomerTypeID="+ categoryType;
		return  isMobileExistsForRetailer;
	}

	public String isMobileExistsForRetailerInTerrytory(String contactId, int categoryType)
	{
		String isMobileExistsForRetailer="SELECT MobileNumber FROM PMCTerritoryDealerMaster where ContactId NOT IN('"+contactId+"') and MobileNumber is NOT NULL ";
		return  isMobileExistsForRetailer;
	}


	public String isGSTNoExistsForRetailer(String contactId, int categoryType)
	{
		String isMobileExistsForRetailer="SELECT VATNo FROM DealerMaster where ContactId NOT IN('"+contactId+"') and MobileNumber is NOT NULL and CustomerTypeID="+ categoryType;
		return  isMobileExistsForRetailer;
	}

	public String updateTrainingOrLiveStatus (int value)
	{
		String Query = "UPDATE ConfigurableLookup set itemValue='"+value+"' where itemKey='isTrainingORLive'";
		return Query;
	}

	public String deleteTableData(String tableName){

		return "DELETE FROM "+tableName;

	}

	public String getGeoDetailsCondition (String tableName,String module)
	{
		String getGeoDetailsCondition = "select DisplayName,isMandatory from fxCustomerRegistrationConfiguration where TableName='"+tableName+"' and Module='"+module+"'";
		return getGeoDetailsCondition;
	}

	public String getDeleteLogQuery(String date) {
		String deleteQuery = "Delete from Logger WHERE  (strftime('%s','" +date+ "') >strftime('%s', logtime)) ";
		return deleteQuery;
	}

	public String getDeleteExpensesRecordQuery(String date) {
		String deleteQuery = "Delete from pmcExpenseAssignmentActivityDetails WHERE  (strftime('%s','" +date+ "') >strftime('%s', logtime)) ";
		return deleteQuery;
	}

	public String getAssignmentStatus(int transActionId) {
		String query = "select * FROM pmcAssignmentActivityDetails where (isActive =1 OR isActive ='True') and istransactiondone = 1 and activityAssignmentId = "+transActionId;		
		return query;
	}

	public String getSurveyAssignmentStatus(int transActionId) {
		String query = "select * FROM pmcSurveyAssignmentActivityDetails where (isActive =1 OR isActive ='True') and istransactiondone = 1 and activityAssignmentId = "+transActionId;
		return query;
	}

	// delete draft list
	public String getDeleteDraftQuery(String date) {
		String deleteQuery = "Delete from pmcAssignmentActivityDetails WHERE  (strftime('%s','" +date
				+ "') >strftime('%s', updatedDate)) and isActive=1 and isTransactionDone in(2)  and TransId is not 0";
		return deleteQuery;
	}

	// count of drafts to delete
	public String getDeleteDraftQueryCount(String date) {
		String deleteQuery = "select count(distinct TransId) from pmcAssignmentActivityDetails WHERE  (strftime('%s','" +date+
				"') >strftime('%s', updatedDate)) and isActive=1 and isTransactionDone in(2)  and TransId is not 0";
		return deleteQuery;
	}

	public String getTerritoryDraftQuery(int activityAssignmentId,long TransId) {
		String deleteQuery = "select distinct territoryId from pmcAssignmentActivityDetails where ActivityAssignmentId = " +activityAssignmentId
				+ " and TransId = "+TransId;
		return deleteQuery;
	}

	public String getTSTTerritoryDraftQuery(int activityAssignmentId,long TransId) {
		String deleteQuery = "select distinct territoryId from pmcTSTAssignmentActivityDetails where ActivityAssignmentId = " +activityAssignmentId
				+ " and TransId = "+TransId;
		return deleteQuery;
	}

	public String getTerritoryName(int territoryId) {
		String qry = "select  territoryName from TerritoryMaster where territoryId = "+territoryId;
		return qry;
	}

	public String getTerritoryId(String territoryName) {
		String qry = "select territoryId from TerritoryMaster where territoryName = '"+territoryName+"'";
		return qry;
	}

	public String getEcexutionSegmentIdDraftQuery(int activityAssignmentId,long transId){
		String id="select distinct ActivityExecutionSegmentId from pmcAssignmentActivityDetails where ActivityAssignmentId = " +activityAssignmentId
				+ " and TransId = "+transId;
		return id;

	}

	public String getTSTEcexutionSegmentIdDraftQuery(int activityAssignmentId,long transId){
		String id="select distinct ActivityExecutionSegmentId from pmcTSTAssignmentActivityDetails where ActivityAssignmentId = " +activityAssignmentId
				+ " and TransId = "+transId;
		return id;

	}

	public String getEcexutionSegmentValueDraftQuery(int activityAssignmentId,long transId){
		String id="select distinct ActivityExecutionSegmentValue from pmcAssignmentActivityDetails where ActivityAssignmentId = " +activityAssignmentId
				+ " and TransId = "+transId;
		return id;

	}

	public String getTSTEcexutionSegmentValueDraftQuery(int activityAssignmentId,long transId){
		String id="select distinct ActivityExecutionSegmentValue from pmcTSTAssignmentActivityDetails where ActivityAssignmentId = " +activityAssignmentId
				+ " and TransId = "+transId;
		return id;

	}

	public String getCustomerNameBySegmentValue(String segmentValue,int activitySegmentId){
      String nameQuery=  "select CASE WHEN (asm .RefrenceTableName = 'FarmerMaster') THEN (SELECT FarmerName FROM FarmerMaster WHERE RespondentNo = '"+segmentValue+"') " +
				"WHEN (asm .RefrenceTableName = 'DealerMaster') THEN (SELECT ProprietorName  FROM DealerMaster WHERE ContactId = '"+segmentValue+"')"+
				"WHEN  (asm .RefrenceTableName='VillageMaster')  THEN (SELECT VillageName  FROM VillageMaster INNER JOIN MandalMaster ON VillageMaster.MandalID = MandalMaster.MandalId WHERE VillageID='"+segmentValue+"')" +
				" ELSE 'n/a' END AS 'latitude' from ActivitySegmentMaster as asm where asm.ActivitySegmentId = "+activitySegmentId;
		return nameQuery;
	}

	public String getDemoName(String demoId)
	{
		String qry = "select DemoName from SpotDemoMaster where DemoId = '"+demoId+"' ";
		return qry;
	}

	public String getNameDistributir(String  contactId, int activityMasterId) {
		String qry1 = "select RetailerShopName FROM DealerMaster WHERE ContactId='"+contactId+"'";
		return qry1;

	}

	public String getCustomerPhoneNUmber(String  segmentValue, int activitySegmentId) {
		String qry1 = "select CASE WHEN (asm .RefrenceTableName = 'FarmerMaster') THEN (SELECT Mobile FROM FarmerMaster WHERE RespondentNo = '"+segmentValue+"') " +
				"WHEN (asm .RefrenceTableName = 'DealerMaster') THEN (SELECT MobileNumber  FROM DealerMaster WHERE ContactId = '"+segmentValue+"')" +
				"WHEN  (asm .RefrenceTableName='VillageMaster')  THEN (SELECT VillageName  FROM VillageMaster INNER JOIN MandalMaster ON VillageMaster.MandalID = MandalMaster.MandalId WHERE VillageID='"+segmentValue+"')" +
				" ELSE 'n/a' END AS 'latitude' from ActivitySegmentMaster as asm where asm.ActivitySegmentId = "+activitySegmentId;
		return qry1;

	}

	public String getImageIsMandatory(int activityMasterId) {
		String isMandatory = "select isPicturesRequired from ActivityMaster where ActivityMasterId = "+activityMasterId;
		return isMandatory;
	}

	public String getVideoIsMandatory(int activityMasterId) {
		String isMandatory = "select isVideoRequired from ActivityMaster where ActivityMasterId = "+activityMasterId;
		return isMandatory;
	}

	public String getTSTImageIsMandatory(int activityMasterId) {
		String isMandatory = "select isPicturesRequired from TSTActivityMaster where ActivityMasterId = "+activityMasterId;
		return isMandatory;
	}

	public String getFBFImageIsMandatory(int activityMasterId) {
		String isMandatory = "select isPicturesRequired from FBFActivityMaster where ActivityMasterId = "+activityMasterId;
		return isMandatory;
	}

	public String getTSTVideoIsMandatory(int activityMasterId) {
		String isMandatory = "select isVideoRequired from TSTActivityMaster where ActivityMasterId = "+activityMasterId;
		return isMandatory;
	}

	public String getFBFVideoIsMandatory(int activityMasterId) {
		String isMandatory = "select isVideoRequired from FBFActivityMaster where ActivityMasterId = "+activityMasterId;
		return isMandatory;
	}

	public String getActivityDisplayType(int activityMasterId) {
		String isMandatory = "select DisplayType from ActivityMaster where ActivityMasterId = "+activityMasterId;
		return isMandatory;
	}

	public String getSurveyActivityDisplayType(int activityMasterId) {
		String isMandatory = "select DisplayType from SurveyActivityMaster where ActivityMasterId = "+activityMasterId;
		return isMandatory;
	}

	public String getLastVisitDeletQry(String segmentValue) {
		String lastVisitDeleteQry = "Delete FROM pmcLastVisitDetails where ActivitySegmentvalue ='" +segmentValue+ "'";
		return lastVisitDeleteQry;
	}

	public String getIsAssignmentInDb(int activityAssignmentId)
	{
		String qry = "SELECT * FROM pmcAssignmentActivityDetails where activityassignmentid = "+activityAssignmentId ;
		return  qry;
	}

	public String getNotifyAssignmentInDb(int activityAssignmentId)
	{
		String qry = "SELECT distinct am.ActivityMasterName,packagename,activityassignmentid,asm.activitysegmentName FROM pmcAssignmentActivityDetails pad\n" +
				"Inner join  Activitysegmentmaster asm on asm.ActivitySegmentId = pad.ActivitySegmentId \n" +
				"Inner Join ActivityMaster am on am.Activitymasterid = pad.activitymasterid where activityassignmentid =  "+activityAssignmentId ;
		return  qry;
	}

	public String getappversionRecord(Context context)
	{
		String qry = "select * from configurablelookup where itemkey = 'AppVersion' and itemvalue = '"+ UtilDeclarations.getApplicationVersion(context)+"'";
		return  qry;
	}

	public String updateNotificationstatus(int status){
		String updateNotificationstatus = "update pmcUserDetails set NotificationStatus = "+status+"";
		return  updateNotificationstatus;
	}

	public String updateUserImEiStatus(String imeiNo){
		String updateUserImEiStatus = "update pmcUserDetails set address2 = '"+imeiNo+"'";
		return  updateUserImEiStatus;
	}

	public String getLoginTimeStatus(String date){
		String getLoginTimeStatus = "SELECT * FROM ConfigurableLookup where itemKey = 'loginTime' and " +
				"(strftime('%s','" + date + "') <strftime('%s', itemValue)) and itemValue IS NOT NULL";
		return  getLoginTimeStatus;
	}

	public String updateLoginTime(){
		String updateLoginTimeQuery = "update ConfigurableLookup set itemValue = '"+UtilDeclarations.getDateTime()+"' where itemKey = 'loginTime'";
		return  updateLoginTimeQuery;
	}

	public String updateWcfToken(String token){
		String updateLoginTimeQuery = "update ConfigurableLookup set itemValue = '"+token+"' where itemKey = 'wcfToken'";
		return  updateLoginTimeQuery;
	}

	public String updateWebToken(String token){
		String updateLoginTimeQuery = "update ConfigurableLookup set itemValue = '"+token+"' where itemKey = 'webToken'";
		return  updateLoginTimeQuery;
	}

	public String getRulesQuery(String UIControl){

		String qry ="select ruleid,atrributeid,validationattributeid from rulesconfiguration where module = '" + UIControl
				+ "' and isActive =1 group by ruleid,validationattributeid,atrributeid ";
		return qry;
	}

	public String getAppVersionQuery(String oldVersion){

		String qry =" select * from ConfigurablelookupMaster where itemType='Min Version Required' " +
				"and ItemValue > '" + oldVersion + "'";
		return qry;
	}

	public  String getIsProfilePicCapturd(String respondentNo){
		String isProfilePicCapturd= "select HasProfileImage from FarmerMaster where RespondentNo = '"+respondentNo+"'";
		return  isProfilePicCapturd;
	}

	public String getIsRetailerProfilePicCapturd(String contactId) {
		String isProfilePicCapturd= "select HasProfilePicture from DealerMaster where ContactID = '"+contactId+"'";
		return  isProfilePicCapturd;
	}

	public String getIsImageReq(String key){
		String qry ="select Itemvalue from ConfigurablelookupMaster where ItemKey ='"+key+"'";

		return qry;
	}

	public String getDropdownValuesLookup(String typeOfItem){
		String getDropdownValues="SELECT ItemId,ItemValue FROM ConfigurableLookupMaster where ItemType='"+typeOfItem+"'";
		return getDropdownValues;
	}

	public String getLastvistFarmerInPacData(String packAssigId){

		String qry = "SELECT  attributevalue,activityname,activitysegmentid,activitysegmentvalue,attributeid,attributename,lastvisitdate ," +
				"location1,location2,person1,person2,visitdescription FROM LastVisitActivityAttributes where ActivityAssignmentId ='"+ packAssigId +"' order by lastvisitdate";
		return qry;
	}

	public String getItemValueFromConfigurableLookup(String itemKey)
	{
		String qry = "SELECT itemValue FROM ConfigurableLookupMaster where itemKey ='"+itemKey+"'";
		return	qry;
	}

	public String getItemValuePjpLookUpMaster(String itemType)
	{
		String qry = "SELECT itemKey,itemValue FROM ConfigurablelookupMaster where itemType ='"+itemType+"'";
		return	qry;
	}

	public String getItemKeyLookUpMaster(String itemType)
	{
		String qry = "SELECT ItemId,itemKey FROM ConfigurablelookupMaster where itemType ='"+itemType+"'";
		return	qry;
	}

	public String getTerritoryFarmerQry(String mobileNumber)
	{
		String query ="Select FarmerID,FarmerName,Mobile,Territory,Village from PMCTerritoryFarmerMaster where Mobile = '"+mobileNumber+"'";
		return query;
	}

	public String getTerritoryFarmerQryInFarmerMaster(String mobileNumber)
	{
		String query ="Select FarmerID,FarmerName,Mobile,MandalName,VillageName,RespondentNo from FarmerMaster where Mobile = '"+mobileNumber+"'";
		return query;
	}

	public String getTerritoryRetailerQry(String mobileNumber)
	{
		String query ="Select ContactId,RetailerShopName,MobileNumber,Territory,Village from PMCTerritoryDealerMaster where MobileNumber = '"+mobileNumber+"'";
		return query;
	}

	public String getTerritoryRetailerQry1(String mobileNumber)
	{
		String query ="Select ContactId,RetailerShopName,MobileNumber,MandalName,VillageName from DealerMaster where MobileNumber = '"+mobileNumber+"'";
		return query;

	}

	public String getUpdatePasword(String pwd)
	{
		String query ="UPDATE pmcUserDetails set password='"+pwd+"', IsPasswordChanged = 1 ";
		return query;
	}

	public String getGetIsPasswordChanged() {
		return getIsPasswordChanged;
	}

	private String getIsPasswordChanged = "select IsPasswordChanged from pmcUserDetails";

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
		String qry="select  AttributeName,SuggestValueText,am.AttributeID,SuggestValueIDs from PackageActivitySuggestedValues pas " +
				" join AttributeMaster am on am.AttributeId =pas.AttributeId where ActivityId= '" + actId + "'";

		return qry;
	}

	public String getDosagesQry(String cropIds, String brandIds){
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
		String query="Select Count(AttendanceDate) As DetailCount from PMCAttendanceDetails where AttendanceDate='"+attendanceDate+"'";
		return query;
	}

	public String getReportsData(String reportActivityIds) {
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

		String gettingReportsNames="SELECT  distinct FxFunctionsMaster.FunctionId,FunctionName,PdaFunction,NavigateUrl FROM FxFunctionsMaster " +
				"join pmcUserRolemapping on pmcUserRolemapping.FunctionId=FxFunctionsMaster.FunctionId " +
				"where ParentFunctionId = " + parentFunctionId + " order by OrderByPriority ASC ";

		return gettingReportsNames;
	}

	public String getPairID (String transActionId ,String ActivityMaseterId)
	{
		String pairId = "select max(PairId) from pmcAssignmentActivityDetails where PairId <> '' and ActivityAssignmentID= '"+transActionId+"' and  ActivityMasterId= "+ActivityMaseterId;
		return pairId;
	}

	public String getPairIDSA (String transActionId ,String ActivityMaseterId,int segmentIdFloat)
	{
		String pairId = "select max(PairId) from pmcAssignmentActivityDetails where PairId <> '' and PairId like '%"+segmentIdFloat+"%' and TransID= '"+transActionId+"' and  ActivityMasterId= "+ActivityMaseterId;
		return pairId;
	}

	public String getPairIDTodo (String transActionId ,String ActivityMaseterId,int segmentIdFloat)
	{
		String pairId = "select max(PairId) from pmcAssignmentActivityDetails where PairId <> '' and PairId like '%"+segmentIdFloat+"%' and ActivityAssignmentID= '"+transActionId+"' and  ActivityMasterId= "+ActivityMaseterId;
		return pairId;
	}

	public String getImageDetailsQry_Video(String reference, String contentTypeId){
		String query = "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, " +
				"SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, " +
				"UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId FROM ActivityImageDetails  " +
				" where  ServerStatus='false' and ReferenceID = '" + reference + "'" + "  and ContentTypeId = '" + contentTypeId + "'";

		return query;
	}


	public String getPMCActivityAttributeTSTQueryUpdated(String activitySegmentValue,int activityMasterId,int activitySegmentId,int activityAssignmentId,long transId){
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

}
