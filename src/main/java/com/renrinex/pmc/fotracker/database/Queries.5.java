package com.renrinex.pmc.fotracker.database;

import com.renrinex.pmc.fotracker.model.FilterData;

/**
 * SQL text builders for farmer, dealer, attribute, activity segment, image and filter data,
 * plus accessors for the assignment query fields.
 */
public class Queries {


    private String selectAssignmentVisitDetails = "select " +
            "assignmentid" +
            ",visitdescription" +
            ",createdDate" +
            ",createdby" +
            ",updatedDate" +
            ",updatedBy" +
            ",pdaId" +
            ",latitude" +
            ",longitude" +
            ",remarks" +
            ",activityAssignmentId" +
            ",TransactionId" +
            ",visitId" +
            " FROM pmcAssignmentVisit where serverupdatedstatus='false' ";

    public String getVillagesBasedonMarketcount(int marketId) {
        return "select count(0)  FROM  pmcSVFarmerDetails where MarketId=" + marketId + " and recordFlag=0 and  villageid>0  ";
    }

    public String getConsentFlag(String farmerId) {
        return "SELECT Field2   FROM pmcFarmerDetails  where farmerId='" + farmerId + "'";

    }

    public String updateIsactive(int farmerId) {
        return "Update pmcFarmerDetails set isActive='false' where farmerId=" + farmerId + "";

    }

    public String updateFieldOne(int farmerId) {
        return "Update pmcFarmerDetails set Field1  ='1' where farmerId=" + farmerId + "";

    }


    public String getStatusQuery(String activityName, String marketName, String talukaName) {
        return "select distinct   UPPER(marketname)|| '-'" +
                " ||UPPER(SUBSTR(talukaname,1,1))||LOWER(SUBSTR(talukaname,2))" +
                "|| '-' ||UPPER(SUBSTR(districtname,1,1))||LOWER(SUBSTR(districtname,2))" +
                "|| '-' ||UPPER(SUBSTR(statename,1,1))||LOWER(SUBSTR(statename,2))" +
                "as column" +
                " from pmcStatusDetails" +
                " where activityname='" + activityName + "'" +
                " and marketname='" + marketName + "'" +
                " and talukaname='" + talukaName + "'";

    }


    public static String getPendingRecordsCountByTableNameQry(String tableName, String columnName) {
        return "SELECT COUNT(0) FROM " + tableName + " WHERE " + columnName + " = 0";
    }

    public String getImageDetails() {
        return selectImageActDetails;
    }

    public String getStrings(int languageId) {
        return "select ResourceKey ,ResourceValues  from icfResources where LanguageId ='" + languageId + "'  and ModuleId='2' ";
    }

    public String getChildAttributeCount(int parentAttributeId, int activityMasterId) {

        return "SELECT count() FROM ActivityAttributeMappingMaster where isActive = 1  and ParentAttributeId = " + parentAttributeId + " and  ActivityMasterId = " + activityMasterId;
    }

    public String getfarmersInSAFilter(String columns, int farmerType) {
        return "select " + columns + ",RespondentNo,Latitude,Longitude  from FarmerMaster where TypeofFarmer = " + farmerType + " and isActive='True'";
    }

    public String getRetailersInSAFilter(String columns, int customerTypeId) {
        return "select " + columns + ",ContactId,Latitude,Longitude  from DealerMaster where CustomerTypeID = " + customerTypeId + " and  isActive='True'";
    }


    public String getActivtiesListBySegment(int segmentId) {
        return "SELECT asm.ActivityMasterId,am.ActivityMasterName||'-'||am.ActivityShortCode from ActivitySegmentMappingMaster as asm Inner Join ActivityMaster as am on am.ActivityMasterId = asm.ActivityMasterId AND AM.isIndependent = 1 where am.isActive = 1 and asm.isActive = 1 and asm.ActivitySegmentId = " + segmentId + " order by am.ActivityMasterName ";
    }

    public String gettingDynamicFields(String tab, String module) {
        return "SELECT DisplayName,ControlType,isMandatory,DBColumnName,SourceQuery,ValidationType,ValidationExpression,MaxLength,MinLength,MaxValue,MinValue,DecimalLength,IsTransactionEditable,ColumnId,CreatedBy    FROM fxCustomerRegistrationConfiguration where isActive=1 and Tabs='" + tab + "' and Module='" + module + "' order by SequenceId";
    }


    public String gettingDynamicFieldsForTransaction(String tab, String module) {
        return "SELECT ControlType,isMandatory,DBColumnName,SourceQuery,ValidationType,ValidationExpression,MaxLength,MinLength,MaxValue,MinValue,DecimalLength,IsTransactionEditable  FROM fxCustomerRegistrationConfiguration  where isActive=1 and Tabs='" + tab + "' and ShowInTransaction = 1 and module='" + module + "' order by SequenceId";
    }


    public String gettingDynamicFieldsForTransaction(String module) {

        return "SELECT DisplayName,ControlType,isMandatory,DBColumnName,SourceQuery,ValidationType,ValidationExpression,MaxLength,MinLength,MaxValue,MinValue,DecimalLength,IsTransactionEditable,ColumnId  FROM fxCustomerRegistrationConfiguration  where isActive=1 and ShowInTransaction = 1 and module='" + module + "' order by SequenceId";
    }


    public String gettingDynamicFieldsTabs(String module) {
        return "SELECT Tabs  FROM fxCustomerRegistrationConfiguration where isActive=1 and Module='" + module + "' order by SequenceId";
    }


    public String gettingDistricts(String stateId) {
        return "SELECT DistrictId ,DistrictName  FROM DistrictMaster where StateId ='" + stateId + "' and IsActive='true' COLLATE NOCASE order by DistrictName";
    }

    public String gettingMandals(String districtId) {
        return "SELECT MandalId ,MandalName  FROM MandalMaster where Districtid ='" + districtId + "' and IsActive='true' COLLATE NOCASE order by MandalName";
    }


    public String gettinVillages(String mandalId) {
        return "SELECT villageId,villageName FROM VillageMaster where mandalId='" + mandalId + "' and IsActive='true' COLLATE NOCASE order by villageName ";
    }


    public String deleteDraftRecords(String tableName, String columnName, String value) {
        return "delete from " + tableName + " where " + columnName + "='" + value + "'";
    }


    public String getDashboardData(String columns, String status, String serverStatus, String farmerType) {

        StringBuilder sb = new StringBuilder();

        sb.append("SELECT " + columns + " ,RespondentNo  FROM  FarmerMaster where isActive='True' COLLATE NOCASE and Status='" + status + "'");
        if (!status.equals("0"))
            sb.append(" and serverupdatedstatus ='" + serverStatus + "'");
        sb.append("and TypeofFarmer='" + farmerType + "' order by RespondentNo ");

        return sb.toString();

    }

    public String getDashboardData(String columns, String farmerType) {

        String qry = "SELECT " + columns + ",RespondentNo  FROM  FarmerMaster where isActive='True' COLLATE NOCASE and TypeofFarmer='" + farmerType + "' and Status<>0 order by RespondentNo";

        return qry + "";
    }


    public String getAllRetailersDashboardData(String columns, String customerTypeId) {

        String qry = "SELECT " + columns + ",ContactId  FROM  DealerMaster where  isActive='True' COLLATE NOCASE and CustomerTypeID='" + customerTypeId + "' and StatusReason<>0 order by ContactId";

        return qry + "";
    }


    public String getRetailerDashboardData(String columns, String statusReason, String serverStatus, String customerTypeId) {

        StringBuilder sb = new StringBuilder();

        sb.append("SELECT " + columns + " ,ContactId  FROM  DealerMaster  where  isActive='True' COLLATE NOCASE and StatusReason='" + statusReason + "'");
        if (!statusReason.equals("0"))
            sb.append(" and serverupdatedstatus ='" + serverStatus + "'");
        sb.append(" and CustomerTypeID='" + customerTypeId + "' order by ContactId ");

        return sb.toString();
    }


    public String gettingRetailerStatus(String columns, String statusReason, String serverStatus) {
        return "SELECT " + columns + " ,ContactId  FROM  DealerMaster where StatusReason='" + statusReason + "' and ServerUpdatedStatus ='" + serverStatus + "' order by ContactId ";
    }


    public String getListOfAttributesUpdated(String activityMasterId) {
        return "select AttributeId from ActivityAttributeMappingMaster where ActivityMasterId=" + activityMasterId + "";
    }


    public String getPMCActivityAttributeQueryUpdated(String segmentValue, int activityMasterId, final int activityAssignmentId, final long transId) {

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
        return "select AttributeId from ActivityAttributeMappingMaster where" +
                " ActivityMasterId ='" + activityMasterId + "' and AttributeKeyMappingId is ''";
    }

    public String getSegmentData(int languageId) {
        if (languageId != 0) {
            return "select distinct aln.ActivitySegmentId,aln.ActivitySegmentName,asm.RefrenceTableName,asm.PrimaryKeyColumn from ActivitySegmentMaster asm " + "INNER JOIN ActivitySegmentMasterLn aln on aln.ActivitySegmentId = asm.ActivitySegmentId and aln.LanguangeId = " + languageId + "  where asm.isActive=1 and asm.ActivitySegmentId!=5";
        } else {
            return "select distinct ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where isActive=1 and ActivitySegmentId!=5";
        }
    }


    public String getSegmentDataUserWise(int activityMasterId) {

        if (activityMasterId != 0) {

            return "select asm.ActivitySegmentId,asm.ActivitySegmentName,asm.RefrenceTableName,asm.PrimaryKeyColumn from ActivitySegmentMaster as asm " + "inner join ActivitySegmentMappingMaster as asmm on asmm.ActivitySegmentId =asm.ActivitySegmentId and asmm.ActivityMasterId = " + activityMasterId + " and asmm.isActive=1  where asm.isActive=1 and asm.ActivitySegmentId NOT IN (5,10)  ";
        } else {

            return "select ActivitySegmentId,ActivitySegmentName,RefrenceTableName,PrimaryKeyColumn from ActivitySegmentMaster where isActive=1 and ActivitySegmentId NOT IN (5,10)";
        }
    }

    public String gettingAtaticData(String respondentNo) {
        return "SELECT StateID,StateName,DistrictID,DistrictName," +
                " MandalID,MandalName,VillageId,VillageName," +
                "Latitude,Longitude  FROM FarmerMaster where RespondentNo ='" + respondentNo + "'";
    }

    public String gettingRetailerAtaticData(String contactId) {
        return "SELECT StateID,StateName,DistrictID,DistrictName," +
                " MandalID,MandalName,VillageId,VillageName," +
                "Latitude,Longitude   FROM DealerMaster where contactId ='" + contactId + "'";
    }


    public String gettingFarmerCount(String respondentNo) {
        return "SELECT count(0)  FROM FarmerMaster where RespondentNo='" + respondentNo + "'";
    }
    public String gettingRetailerCount(String contactId) {
        return "SELECT count(0)  FROM DealerMaster where contactId='" + contactId + "'";
    }
    public String gettingDraftColunNames(String module){
        return "SELECT DBColumnName FROM fxCustomerRegistrationConfiguration where ShowInDraft=1 and isActive=1 and Module='"+module+"' order by sequenceid";
    }

    public String getChildValuesAttributeQueryUpdate(String segmentValue, int activityMasterId, final int parentAttributeId, final int activityAssignmentId, final long transId) {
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
        return "SELECT count(0)  FROM " + tableName + "  where " + columnName + " ='" + value + "'  and IsActive='true' Collate NoCase";
    }

    public String gettingHybrieds(String cropId) {
        return "SELECT BrandID,BrandName  FROM BrandMaster where CropId='" + cropId + "' and Isactive='true' COLLATE NOCASE Order by brandName";
    }

    public String getSelectFarmerRegistration() {
        return selectFarmerRegistration;
    }

    public void setSelectFarmerRegistration(String selectFarmerRegistration) {
        this.selectFarmerRegistration = selectFarmerRegistration;
    }

    public String getPictureIdCount(String referenceId) {
        return "select count(0) from ActivityImageDetails where ReferenceID  ='" + referenceId + "'";
    }
    public String getPictureId(String referenceId) {
        return "select ImageId from ActivityImageDetails" +
                "   where ReferenceID ='" + referenceId + "'";
    }

    public String getItemValue(String itemKey) {
        return "select itemValue from ConfigurablelookupMaster where itemKey ='" + itemKey + "'";
    }

    public static String updatePatchDetailsQry(String lineId, String type, String status, String patchPath) {
        return "INSERT OR REPLACE INTO AppSyncStatusDetails" +
                " (LineId" +
                ", Type" +
                ", Status" +
                ", PatchPath" +
                ", UpdatedOn) VALUES (" + lineId + ", '" + type + "', '" + status + "', '" + patchPath + "', (SELECT date('now', 'localtime')))";

    }
    public String searchQuery(String columns, String sql, String sql0, String sql1, String sql2, String sql3, String sql4, String farmerType) {


        return "SELECT " + columns + " ,fm.RespondentNo  FROM  FarmerMaster fm Left join FarmerCropDetails  fcm on fcm.RespondentNo = fm.RespondentNo where fm.RespondentNo != 0 " + sql + sql0 + sql1 + sql2 + sql3 + sql4 + " and  fm.isActive='True' and TypeofFarmer='" + farmerType + "' group by fm.RespondentNo order by  fm.RespondentNo ";

    }
    public String retailerSearchQuery(String columns, String sql, String sql0, String sql1, String sql2, String sql3, String sql4, String customerTypeId) {

        return "SELECT " + columns + " ,dm.contactId  FROM  DealerMaster dm  Left join DealerCompanyMapping dcm on dcm.contactId = dm.contactId where dm.contactId != 0 " + sql + sql0 + sql1 + sql2 + sql3 + sql4 + "  and dm.isActive='True' and CustomerTypeID='"+customerTypeId+"' group by dm.contactId order by  dm.contactId";

    }




    public String getImageDetailsQry(String imageId) {

        return "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId FROM ActivityImageDetails" +
                "   where  ServerStatus='false' AND ImageId = '" + imageId + "'";
    }

    public String getImageDetailsQry_Assignment(String referenceId) {

        return "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId FROM ActivityImageDetails" +
                "   where  ServerStatus='0' and ReferenceID = '" + referenceId + "'";
    }

    public String getUpdateImageQry(String imageId) {
        return "UPDATE ActivityImageDetails SET ServerStatus='true' WHERE ImageId='" + imageId + "'";
    }


    public String getIsLatLongMandatory(int activityMasterId) {
        return "select isLatLongRequired from ActivityMaster where ActivityMasterId  = " + activityMasterId;
    }

    public String getInWhichTab(String module) {
        return "SELECT Tabs FROM fxCustomerRegistrationConfiguration where Module='" + module + "' and DisplayName='GeoDetails'";
    }

    public String getSelectAssignmentActivityDetails() {
        return selectAssignmentActivityDetails;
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

    public String getSelectAssignmentActivityDetailsByOffSetQry() {
        return selectAssignmentActivityDetailsByOffSetQry;
    }

    public void setSelectAssignmentActivityDetailsByOffSetQry(String selectAssignmentActivityDetailsByOffSetQry) {
        this.selectAssignmentActivityDetailsByOffSetQry = selectAssignmentActivityDetailsByOffSetQry;
    }

    public String getRespondenrNumber(String farmerId) {
        return "SELECT  RespondentNo   FROM FarmerMaster where FarmerID ='" + farmerId + "'";
    }

    public String insertFilterData(FilterData data) {
        return "insert or replace  into FilterData " +
                "(LineId ,CropID ,CropName ,StateID ,StateName " +
                ",DistrictId ,DistrictName \n" +
                "\n" +
                ",TalukaID ,TalukaName ,LocationID ,LocationName " +
                ",Radious ) values " +
                "(1," + data.getCropID() + ","
                + data.getCropName() + "," + data.getStateID() + ","
                + data.getStateName() + "," + data.getDistrictId() + ","
                + data.getDistrictName() + "," + data.getTalukaID() + ","
                + data.getTalukaName() + "," + data.getLocationID() + ","
                + data.getLocationName() + "," + data.getRadious() + ")";
    }

    public String getPendingFarmersToSend(int farmerType){
        return "select count(0) from FarmerMaster where TypeofFarmer='"+farmerType+"' and serverupdatedstatus='false'";

    }

    public String getDraftFarmersToSend(int farmerType){
        return "select count(0) from FarmerMaster where TypeofFarmer='"+farmerType+"' and Status=='0'";
    }

    public String getPendingRetailersToSend(int customerTypeId)
    {
        return "select count(0) from DealerMaster where CustomerTypeID='"+customerTypeId+"' and serverupdatedstatus='false'";
    }

    public String getTotalFarmers(int farmerType){
        return "select count(0) from FarmerMaster where isActive='True' and TypeofFarmer="+farmerType;
    }
    public String getTotalDealers(int customerTypeId){
        return "select count(0) from DealerMaster where isActive='True' and CustomerTypeID="+customerTypeId;
    }
    public String getDraftDealers(int customerTypeId){
        return "select count(0) from DealerMaster where CustomerTypeID="+customerTypeId+" and StatusReason='0'";
    }

    public String getImageReffType(String itemKey)
    {
        return "SELECT ItemValue FROM ConfigurablelookupMaster where ItemKey ='"+itemKey+"' and ItemType ='ImageReferenceType'";

    }
    public String getPMCActivityKeyAttributes(int activityMasterId, int keyAttributeValue, int keyAttributeId){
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




}
