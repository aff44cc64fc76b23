package com.renrinex.pmc.common;

/*
 * Builds SQL query strings for assignment activities, attributes, images, crops, rules,
 * resolutions and sync status.
 */
public class Queries {
	private String getFarmerMultiAttributeDetails ="select * from  FarmerMultiAttributeDetails where ServerUpdatedStatus ='false'";
	private String getDealerMultiAttributeDetails ="select * from  DealerMultiAttributeDetails where ServerUpdatedStatus ='false'";

    public String getPMCActivityAttributeSurveyQueryUpdated(String segmentValue,int activityMasterId,int assignmentActivityID,long transId){
        return "select am.AttributeId,am.DisplayNameMobile,am.ControlType,fad.attributevalue,aam.isMandatoryMobile, fad.detailsID,fad.pairId,fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,am.MaxValue,am.ValidationType,am.ValidationExpression, am.AttributeSource, am.AttributeDisplayField, am.AttributeValueField,am.AttributeLookupKey,am.AttributeDefaultValue,am.isKeyAttribute,aam.FilterAttributeId1 ,aam.FilterAttributeId2 ,aam.FilterAttributeId3,aam.DisplayType,am.DynamicColumn,am.DynamicCondition,aam.IsReadOnly,aam.SourceQuery,aam.DisplayRows "
                + " from SurveyAttributeMaster as am INNER JOIN SurveyActivityAttributeMappingMaster as aam ON am.AttributeId=aam.AttributeId AND aam.ActivityMasterId="+activityMasterId
                + " LEFT JOIN pmcSurveyAssignmentActivityDetails as fad ON aam.ActivityMasterId=fad.ActivityMasterId AND am.AttributeId=fad.AttributeId and   fad.ActivityMasterId="+activityMasterId
                + " and fad.ActivitySegmentValue= '"+segmentValue+"' and fad.activityAssignmentId = "+assignmentActivityID+" and fad.transId ="+transId
                + " and (fad.isActive =1 OR fad.isActive ='True') WHERE (aam.isActive =1 OR aam.isActive ='True') and aam.isRequiredMobile=1 and (aam.ParentAttributeId=0 OR aam.ParentAttributeId=\"\") and aam.AttributeKeyMappingId is ''  GROUP BY am.AttributeId ORDER BY aam.controlsequence";
    }

    public String getPMCActivityAttributeFBF_CompletedQueryUpdated(String segmentValue,int activityMasterId,int assignmentActivityID,int fbfActivitySegmentId,long transId){
        return "select am.AttributeId,am.DisplayNameMobile,am.ControlType,fad.attributevalue,aam.isMandatoryMobile, fad.detailsID,fad.pairId,fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,am.MaxValue,am.ValidationType,am.ValidationExpression, am.AttributeSource, am.AttributeDisplayField, am.AttributeValueField,am.AttributeLookupKey,am.AttributeDefaultValue,am.isKeyAttribute,aam.FilterAttributeId1 ,aam.FilterAttributeId2 ,aam.FilterAttributeId3,aam.DisplayType,am.DynamicColumn,am.DynamicCondition,aam.IsReadOnly,aam.SourceQuery "
                + " from FBFAttributeMaster as am INNER JOIN FBFActivityAttributeMappingMaster as aam ON am.AttributeId=aam.AttributeId INNER JOIN FBFActivitySegmentMappingMaster as asm ON asm.activityMasterId=aam.ActivityMasterId AND asm.ActivitySegmentId = "+fbfActivitySegmentId
                + " LEFT JOIN pmcFBFAssignmentActivityDetails as fad ON aam.ActivityMasterId=fad.ActivityMasterId AND am.AttributeId=fad.AttributeId and fad.ActivitySegmentValue= '"+segmentValue+"' and fad.transId ='"+transId+"' and (fad.isActive =1 OR fad.isActive ='True')"
                + " WHERE (aam.isActive =1 OR aam.isActive ='True') and aam.isRequiredMobile=1 and (fad.isTransactionDone=0 OR fad.isTransactionDone=1 OR fad.isTransactionDone=3) and (aam.ParentAttributeId=0 OR aam.ParentAttributeId=\"\") and aam.AttributeKeyMappingId is ''  GROUP BY am.AttributeId ORDER BY aam.controlsequence";
    }

    public String getPMCActivityAttributeFBFQueryUpdated(String segmentValue,int activityMasterId,int assignmentActivityID,int fbfActivitySegmentId,long transId){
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
        return "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, " +
                "UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId FROM ActivityImageDetails " +
                "  where   ContentTypeId = '2' and ReferenceID = '"+SegmentValueID+"'";
	}

    public String getImageDetailsQry_Assignment_Testimonial(String SegmentValueID){

        return "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, " +
                "UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId FROM ActivityImageDetails " +	
                "  where  ServerStatus='false' and ContentTypeId = '1' and ReferenceID = '"+SegmentValueID+"'";
    }

	public String updateVideoServerStatus(String sqlQuery,String sqlWhereClause ){
		return  "update "+sqlQuery+ " set serverStatus = 'true' where serverStatus='false' and imageId in ("+sqlWhereClause+")";
	}

    public String UpdatePictureRecord(String updatePictureRecord,String imageIdList) {
        return  "update "+updatePictureRecord+" "+" set  " +
                    "serverStatus='true' where serverStatus='false' and "+" " +
                    "imageId in ("+imageIdList+")" ;
    }	

    public String updatecompressedImage(String PicturePath,Long image_ID) {
        return  "update ActivityImageDetails "+" set  " +
                "PicturePath = '"+PicturePath+"'"+" where  " +
                "ImageId = '"+image_ID+"'" ;
    }
    
    public String updateCompressionStatus(int IsCompressedValue,Long image_ID) {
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

        return "delete from FarmerMultiAttributeDetails where RespondentNo=" +"'"+ pid + "" +
                "'" + " and ColumnMappingId = "+columnMappingId;
    }

    public String deleteRetailerMultiAttributeData( String contactID , int columnMappingId) {

        return "delete from DealerMultiAttributeDetails where ContactID=" +"'"+ contactID + "" +
                "'" + " and ColumnMappingId = "+columnMappingId;
    }

    public String getFarmerMultiSelectDataQry (String pdaId, int columnMappingId){

        return  "select AttributeValue,AttributeTypeName from FarmerMultiAttributeDetails where RespondentNo='"+pdaId+
                "' and ColumnMappingId="+columnMappingId;
    }

    public String getDealerMultiSelectDataQry (String pdaId, int columnMappingId){

        return  "select AttributeValue,AttributeTypeName from DealerMultiAttributeDetails where ContactID='"+pdaId+
                "' and ColumnMappingId="+columnMappingId;

    }

    public String getActualValQry(String activityMasterID){
        return "select Actual from ActivitySummaryDetails where ActivityMasterID='"+activityMasterID+"'";
    }

    public String getUpdateActualValQry(String activityMasterID,int actual){
        return "Update ActivitySummaryDetails set Actual = "+actual+" where ActivityMasterID='"+activityMasterID+"'";
    }

    public String getCategoryWiseCropDetails(String categoryId){
        return "select POPID,CropName,ThumbnailURL,LocalThumnailpath,HTMLZIPURL,LocalHTMLZIPURL,HTMLStartPage,VersionNo,DeviceVersionNo from POPMaster where " +
                " Type='Crop' and CropCategory='"+categoryId+"'";
    }

    public String getIndividualCropDetails(int popId){
        return "select POPID,CropName,ThumbnailURL,LocalThumnailpath,HTMLZIPURL,LocalHTMLZIPURL,HTMLStartPage,VersionNo,DeviceVersionNo from POPMaster where " +
                " Type='Crop' and POPID="+popId;
    }

    public String updateLibraryDetails(String LocalHTMLZIPURL, int DeviceVersionNo, int POPId){
        return "Update POPMaster set LocalHTMLZIPURL='"+LocalHTMLZIPURL+"',DeviceVersionNo="+DeviceVersionNo+"  where POPID="+POPId;
    }

    public String updateCropDetails(String LocalHTMLZIPURL,int DeviceVersionNo,int POPID){
        return "Update POPMaster set LocalHTMLZIPURL='"+LocalHTMLZIPURL+"',DeviceVersionNo="+DeviceVersionNo+"  where POPID="+POPID;
    }

    public String updateCropDetails2(String LocalHTMLZIPURL,int POPID){
        return "Update POPMaster set LocalHTMLZIPURL='"+LocalHTMLZIPURL+"'  where POPID="+POPID;
    }

    public String getFarmerNameMobileQuery (String respondentNo) {
        return  "select FarmerName, Mobile, pdaid from FarmerMaster where RespondentNo = '"+respondentNo+"' AND (IsActive = 1 or IsActive='True')";

    }

    public String getResolvedNameAndDetails (String transactionId) {
        return  "select ResolveName, ResolveRemarks, CreatedDate,ActivityResolveId,ActivityAssignmentId,ResolvedBy from FBFActivityResolveTrack where TransId = '"+transactionId+"' and ResolvedStatus=1";

    }

    public String getResolvedNameAndDetails1 (String transactionId) {
        return  "select ResolveName, ResolveRemarks, CreatedDate,ActivityResolveId,ActivityAssignmentId,ResolvedBy from FBFActivityResolveTrack where TransId = '"+transactionId+"' and (ResolvedStatus= 1 or ResolvedStatus==2)";
    }


    public String getRetailerNameMobileQuery (String respondentNo) {
        return  "select ProprietorName, MobileNumber, PDAId from DealerMaster where ContactId = '"+respondentNo+"' AND (IsActive = 1 or IsActive='True')";

    }

    public String getItemValuewithActiveCondition(String itemKey ){

        return "select itemValue from ConfigurablelookupMaster where itemKey ='"+itemKey+"' and (IsActive= 'True' or IsActive==1)";
    }

    public String getCategoryDetails(int parentCategoryId){

        return  "select CategoryId,CategoryName from CategoryMaster where ParentCategoryID='"+parentCategoryId+"' and IsActive=1 order by Sequence asc";
    }

    public String getRuleDetails(int Activitymasterid){

        return "select  AttributeId from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+Activitymasterid+" and (isActive =1 or isActive='True')";
    }

    public String getVisibilityType(int activitymasterid, int attributeid){

        return "select OperationType from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+activitymasterid+" and AttributeId = "+attributeid+"  and (isActive =1 or isActive='True')";
    }

    public String getParentAttributeId (int activitymasterid, int parentAttributeId){

        return "select ParentAttributeId from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+activitymasterid+" and ParentAttributeId = "+parentAttributeId+"  and (isActive =1 or isActive='True')";
    }

    public String getParentAttributeIdDraft (int activitymasterid, int parentAttributeId){

        return "select ParentAttributeId from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+activitymasterid+" and AttributeId = "+parentAttributeId+"  and (isActive =1 or isActive='True')";
    }

    public String getRuleAttributeId (int activitymasterid, int parentAttributeId){

        return "select AttributeId from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+activitymasterid+" and ParentAttributeId = "+parentAttributeId+"  and (isActive =1 or isActive='True')";
    }

    public String getOperationType (int activitymasterid, int parentAttributeId, int parentAttributeValueId){

        return "select OperationType from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+activitymasterid+" and ParentAttributeId = "+parentAttributeId+" and ParentAttributeValueId = "+parentAttributeValueId+" and (isActive =1 or isActive='True')";
    }

    public String getRuleAttrValue(int activitymasterid, int parentAttributeId,int parentAttributeValueId){

        return "select AttributeId from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+activitymasterid+" and ParentAttributeId = "+parentAttributeId+" and ParentAttributeValueId = "+parentAttributeValueId+" and (isActive =1 or isActive='True')";
    }

    public String getRuleParentAttrValueId(int activitymasterid, int parentAttributeId){

        return "select ParentAttributeValueId from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+activitymasterid+" and ParentAttributeId = "+parentAttributeId+"  and (isActive =1 or isActive='True')";
    }

    public String getRuleParentAttrValueId(int activitymasterid, int parentAttributeId,int attributeId){

        return "select ParentAttributeValueId from ActivityAttributesRulesConfiguration where  ActivityMasterId= "+activitymasterid+" and ParentAttributeId = "+parentAttributeId+" and AttributeId ="+attributeId
                +" and (isActive =1 or isActive='True')";
    }

    public String getResolveID(long transId,int resolvedby){

        return "select ResolvedStatus from FBFActivityResolveTrack where TransId='"+transId+"' and ResolvedBy='" + resolvedby+"'";
    }

    public String getResolveActivityData(long transId,int resolvedby){

        return "select ResolveName, ResolveRemarks, CreatedDate,ResolvedStatus,IsSMSRequired  from " +
                "FBFActivityResolveTrack where TransId='"+transId+"' and serverupdatedstatus='true' ";
    }

    public String getResolveActivityData1(long transId,int resolvedby){

        return "select ResolveName, ResolveRemarks, CreatedDate,ResolvedStatus,IsSMSRequired  from " +
                "FBFActivityResolveTrack where TransId='"+transId+"'";
    }

    public String updateCameraSwitchStatus(int cameraOption){

        return "UPDATE ConfigurablelookupMaster set itemValue='"+cameraOption+"' where itemKey='cameraOptions'";
    }


    public String updateImagePathInMigration(String oldImagePath, String newPath){
        return "update ActivityImageDetails set PicturePath=replace(PicturePath,'"+oldImagePath+"','"+newPath+"')";
    }

    public String updateFailedTableDatainMasterversion(String updateFailedTableDatainMasterversion,String previousdate){
        return  "update MasterVersionTrackingSystem set UpdatedOn ='"+previousdate+ "'" +"where TableName='"
                +updateFailedTableDatainMasterversion+"'";
    }

    public String getActivityShortCode(int ActivityMasterID){
        return "select ActivityShortCode from ActivityMaster where ActivityMasterID="+ActivityMasterID;
    }

    public String getDropdownValueBasedItemCode(String itemCode){
        return "select itemKey  from ConfigurablelookupMaster where ItemType = 'AcreageType' and ItemCode ='"+itemCode+"'";
    }
    
    public String getSegmentID(String ItemKey){
        return "select ItemValue from ConfigurablelookupMaster where ItemType = 'PJPType' and ItemKey='"+ItemKey+"'";
    }

    public String getUpdateActivityShortCodeFarmer(String activityShortcode,String uniqueID){

        return "update FarmerMaster  set  Column5='"+activityShortcode+"' "+",serverupdatedstatus='false' "+" where RespondentNo = '"+uniqueID+"'" ;
    }

    public String getIsPJPPlannedToday(String plannedDate) {
        return "SELECT count(*) FROM permanentJounryPlanDetails where PlannedDate ='"+plannedDate+"'";
    }

    public String getIsPJPPlannedTodayForVillage(String plannedDate, String segmentID) {
        return "SELECT count(*) FROM permanentJounryPlanDetails where PlannedDate ='"+plannedDate+"' and SegmentId ="
                +segmentID;
    }

    public String getVillageIDQuery(String tableName, String columnName ,String columnValue) {
        return "select VillageId from "+tableName+" where "+ columnName+" ='" +columnValue +"' ";
    }
    
    public String updateTrainingDate(String Value){
        return "UPDATE ConfigurableLookup set itemValue='"+Value+"' where itemKey='RegistrationDate'";
    }

    public static String getLastMasterSyncTime()
    {
        return "select  PatchPath from  AppSyncStatusDetails where LineId = 1 ";
    }

    public static String getLatestPatchDetailsQry()
    {
        return "SELECT aps.Type, aps. Status, aps.PatchPath, UpdatedOn FROM AppSyncStatusDetails AS aps";
    }

    public static String getVersionNumberQry()
    {
        return "SELECT VersionNumber FROM VersionDetails";
    }
	
	public String GetUsernameQuery(){
        return "SELECT username as name FROM pmcUserDetails limit 1";
    }

    public String farmerIDIncrement(){
        return "SELECT max(FarmerID ) from FarmerMaster";
    }

    public String geetingPdaid(){
        return "SELECT pdaID  FROM pmcUserDetails";
    }

    public String getAcresDertails(){
        return "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'AcreageType' and ItemKey='Acres'";
    }

    public String getActivitySegments(){
        return  "select ActivitySegmentId,ActivitySegmentName from ActivitySegmentMaster where isActive=1";
    }

    public String getActivitySummaryDetails(){
      return  "select  sum(distinct Transid) FROM  pmcAssignmentActivityDetails where isplanned = 0 and isTransactionDone in(2) and isActive=1 and TransId !=0" ;
    }

    public String getActivitySummaryDetailsQry(){
        return  "select  sum(Target),sum(Plan),sum(Actual) FROM  ActivitySummaryDetails asm inner join ActivityMaster am on " +
                "am.ActivityMasterId=asm.ActivityMasterId where  (am.isActive= 1 or am.isActive='True')";
    }


    public String getAddCropFormat(){
        return "select Itemvalue from ConfigurablelookupMaster where ItemKey ='IsPercentageRequiredForFCM'";
    }

    public String getAddCropMandatory(){
        return "select Itemvalue from ConfigurablelookupMaster where ItemKey ='IsFarmerCropMandatory'";
    }


    public String getAgeList(){
        return "select ageId,ageRange from pmcAge order by ageId";
    }

    public String getAllDraftData_FBF(){
              return "select ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber," +
                "am.ActivityMasterName,pmcFBFassignmentactivitydetails .activitymasterid,TransId,startdate,pmcFBFassignmentactivitydetails.createddate," +
                "assignmentid,serverupdatedstatus,isdone,istransactionDone,PackageId,PackageName  from pmcFBFassignmentactivitydetails " +
                "Left Join FBFActivityMaster as am on pmcFBFassignmentactivitydetails .activitymasterid = am.ActivityMasterId " +
                "where pmcFBFassignmentactivitydetails.isActive=1 and isTransactionDone in(1)  and TransId is not 0 group by TransId order by TransId";
    }
    
    public String getAllDraftData_SelfAssign(){
        return "select ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber," +
                "am.ActivityMasterName,pmcassignmentactivitydetails .activitymasterid,TransId,startdate,pmcassignmentactivitydetails.createddate," +
                "pmcassignmentactivitydetails.assignmentid,pmcassignmentactivitydetails.serverupdatedstatus,isdone,istransactionDone,PackageId,PackageName from " +
                "pmcassignmentactivitydetails Left Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid = am.ActivityMasterId where " +
                "pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(2)  and TransId is not 0 group by TransId order by TransId";
    }

    public String getAllDraftData_TST(){

    return "select ActivitySegmentId,ActivitySegmentValue,person1,person2,location1,location2,contactnumber," +
            "am.ActivityMasterName,pmctstassignmentactivitydetails .activitymasterid,TransId,startdate,pmctstassignmentactivitydetails.createddate," +
            "assignmentid,serverupdatedstatus,isdone,istransactionDone,PackageId,PackageName  from pmctstassignmentactivitydetails " +
            "Left Join TSTActivityMaster as am on pmctstassignmentactivitydetails .activitymasterid = am.ActivityMasterId " +
            "where pmctstassignmentactivitydetails.isActive=1 and isTransactionDone in(2)  and TransId is not 0 group by TransId order by TransId";
}

}
