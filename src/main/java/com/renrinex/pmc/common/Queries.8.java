package com.renrinex.pmc.common;

import com.renrinex.pmc.database.GetDataFromDB;

/**
 * SQL query builders for attributes, segments, farmers, retailers, images, items and sync patches.
 */
public class Queries {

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
            String roleId = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getRoleIdFromuserRoleMapping());

            if (GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getRoleSegmentMappingCount()) > 0) {

                return getSegmentData(languageId, roleId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Segment returning part when no role mapping exists.
        if (languageId != 0) {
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
            String roleId = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getRoleIdFromuserRoleMapping());

            if (GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getRoleSegmentMappingCount()) > 0) {

                return getFBFSegmentData(languageId, roleId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Segment returning part when no role mapping exists.
        if (languageId != 0) {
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

        return "SELECT StateID,StateName,DistrictID,DistrictName, MandalID,MandalName,VillageId,VillageName,Latitude,Longitude  FROM FarmerMaster where RespondentNo ='" + regAudienceFarmerId + "'";
    }

    /**
     * This function is used to get the atatic value for the regAudienceFarmerId
     *
     * @param regAudienceFarmerId  regAudienceFarmerId
     * @return Query String
     */
    public String gettingRetailerAtaticData(String regAudienceFarmerId) {
        return "SELECT StateID,StateName,DistrictID,DistrictName, MandalID,MandalName,VillageId,VillageName,Latitude,Longitude   FROM DealerMaster where contactId ='" + regAudienceFarmerId + "'";
    }

    /**
     * This function is gettingFarmerCount the atatic value for the regAudienceFarmerId
     *
     * @param regAudienceFarmerId  regAudienceFarmerId
     * @return Query String
     */
    public String gettingFarmerCount(String regAudienceFarmerId) {
        return "SELECT count(0)  FROM FarmerMaster where RespondentNo='" + regAudienceFarmerId + "'";
    }

    /**
     * This function is gettingRetailerCount the atatic value for the regAudienceFarmerId
     *
     * @param regAudienceFarmerId  regAudienceFarmerId
     * @return Query String
     */
    public String gettingRetailerCount(String regAudienceFarmerId) {
        return "SELECT count(0)  FROM DealerMaster where contactId='" + regAudienceFarmerId + "'";
    }


    /**
     * This function is used to get the colun names for the DRaft Configuration
     *
     * @param module module
     * @return Query String
     */
    public String gettingDraftColunNames(String module) {
        return "SELECT DBColumnName FROM fxCustomerRegistrationConfiguration where ShowInDraft=1 and isActive=1" + " and Module='" + module + "' order by sequenceid";
    }

    /**
     * This function is used to get to fxCustomerRegistrationConfiguration based on ColumnId
     *
     * @param columnId columnId
     * @return Query String
     */
    public String gettingAudianceFramerObject(String columnId) {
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

        return "SELECT count(0)  FROM " + tableName + "  where " + columnName + " ='" + value + "'  and IsActive='true' Collate NoCase";
    }

    /**
     * This function is used to get all the Cropwise BRAND MAster data
     *
     * @param CropId CropId passed from the Parameter
     * @return Query String
     */
    public String gettingHybrieds(String CropId) {
        return "SELECT BrandID,BrandName  FROM BrandMaster where CropId='" + CropId + "' and Isactive='true' COLLATE NOCASE Order by brandName";
    }

    public String getSelectFarmerRegistration() {
        return selectFarmerRegistration;
    }

    public void setSelectFarmerRegistration(String selectFarmerRegistration) {
        this.selectFarmerRegistration = selectFarmerRegistration;
    }

    public String getPictureIdCount(String CropId) {
        return "select count(0) from ActivityImageDetails where ReferenceID  ='" + CropId + "'";
    }

    public String getPictureId(String ActivityDetailsID) {
        return "select ImageId from ActivityImageDetails   where ReferenceID ='" + ActivityDetailsID + "'";
    }

    public String getItemValue(String itemValue) {
        return "select itemValue from ConfigurablelookupMaster where itemKey ='" + itemValue + "' and IsActive = 'True'";
    }

    public String getItemValueForImage(String imageKey) {
        return "select itemValue from ConfigurablelookupMaster where itemKey ='" + imageKey + "' and ItemType ='ImageReferenceType' and IsActive = 'True'";
    }


    /**
     * Function For Adding The Patch to the Status table
     */
    public static String updatePatchDetailsQry(String patchAppliedOrRejected, String patchType, String count, String patchId) {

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
        return "SELECT " + selectClause + " ,fm.RespondentNo,fm.Sanitized,fm.UpdatedDate,fm.VillageName " +
                " FROM  FarmerMaster fm " +
                "Left join FarmerCropDetails  fcm on fcm.RespondentNo = fm.RespondentNo " +
                "where fm.RespondentNo != 0 and fm.Status<>0 and  fm.Status<>5 " + name + fatherName + husbandName + mobile + village + respondentId + " and  fm.isActive='True' and TypeofFarmer='"
                + typeFarmer + "'" + " group by fm.RespondentNo order by  fm.RespondentNo ";
    }


    public String searchQueryForAudianceList(String selectClause, String name, String fatherName, String husbandName, String mobile, String village, String respondentId,
                                             String typeFarmer) {
        return "SELECT " + selectClause + " ,fm.Sanitized,fm.UpdatedDate,fm.VillageName " +
                " FROM  FarmerMaster fm " +
                "Left join FarmerCropDetails  fcm on fcm.RespondentNo = fm.RespondentNo " +
                "where fm.RespondentNo != 0 and fm.Status<>0 and  fm.Status<>5 " + name + fatherName + husbandName + mobile + village + respondentId + " and  fm.isActive='True' and TypeofFarmer='"
                + typeFarmer + "'" + " group by fm.RespondentNo order by  fm.RespondentNo ";
    }


    public String searchQueryLatLongNotNull(String selectClause, String name, String fatherName, String husbandName, String mobile, String village, String respondentId,
                                             String typeFarmer) {
        return "SELECT " + selectClause + " ,fm.RespondentNo,fm.Sanitized,fm.UpdatedDate,fm.VillageName " +
                " FROM  FarmerMaster fm " +
                "Left join FarmerCropDetails  fcm on fcm.RespondentNo = fm.RespondentNo " +
                "where fm.RespondentNo != 0 and fm.Status<>0 and  fm.Status<>5 " + name + fatherName + husbandName + mobile + village + respondentId + " and  fm.Latitude <> '' and  fm.isActive='True' and TypeofFarmer='"
                + typeFarmer + "'" + " group by fm.RespondentNo order by  fm.RespondentNo ";
    }


}
