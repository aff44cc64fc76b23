package com.renrinex.pmc.common;

import com.renrinex.pmc.model.FilterData;

public class Queries {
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
        return "SELECT " + selectColumns + " ,dm.contactId  FROM  DealerMaster dm  "
                +"Left join FarmerCropDetails  fcm on fcm.RespondentNo = dm.ContactId " +
                "where dm.contactId != 0 and StatusReason<>0 and StatusReason<>5 " +
                condition1 + condition2 + condition3 +condition4 + condition5 + condition6 + " " +
                " and dm.isActive='True' and CustomerTypeID=\'" + escapeLiteral(customerType) +
                "\' group by dm.contactId order by  dm.contactId";
    }
     
    
    public String retailerSearchQueryForAudianceList(String selectColumns, String condition1, String condition2, String condition3,
                                      String condition4, String condition5, String condition6,String customerType) {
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
        return "SELECT  ImageId, AssignmentId, ActivityId, AttributeId, SubJect, Comments, Remarks, PicturePath, CreatedBy, CreatedDate, UpdatedBy, UpdatedDate, PDAID, ReferenceType,ReferenceID,EventTypeId " +
                "FROM ActivityImageDetails " +
                "  where  ServerStatus='false' AND ImageId = '" + escapeLiteral(imageId) + "'";
    }

    public String getImagesList(int attributeId, long transId) {
        return "select Count(*) from ActivityImageDetails   " +
                "where " +
                "attributeid='" + attributeId + "' and IdTransid='" + transId + "'";

    }


    public String getImageDetailsQry_Assignment(String referenceId) {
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
        return "UPDATE ActivityImageDetails SET ServerStatus='true' WHERE ImageId='" + escapeLiteral(imageId)
                + "'";
    }

    /**
     * description : to return whether lat long is mandatory or not from ActivityMaster locally
     */
    public String getIsLatLongMandatory(int activityMasterId) {
        return "select isLatLongRequired from ActivityMaster where "
                + "ActivityMasterId" + "  = " + activityMasterId;

    }

    /**
     * description : to return whether lat long is mandatory or not from TSTActivityMaster locally
     */
    public String getIsTSTLatLongMandatory(int activityMasterId) {
        return "select isLatLongRequired from TSTActivityMaster where "
                + "ActivityMasterId" + "  = " + activityMasterId;

    }


    public String getIsFBFLatLongMandatory(int activityMasterId) {
        return "select isLatLongRequired from FBFActivityMaster where "
                + "ActivityMasterId" + "  = " + activityMasterId;

    }

    public String getInWhichTab(String module) {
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



    private String selectdealerCropMapping = "select "
            + "dcm.MappingId,dcm.ContactId,dcm.CropId,dcm.CropName,dcm.CropSales,dcm.CreatedBy,dcm.CreatedDate,dcm.UpdatedBy,dcm.UpdatedDate,dcm.status "
            + "from DealerCropMapping dcm where dcm.serverupdatedstatus = 'false'";

    private String selectAssignmentVisitDetails =
            "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId,visitId,GPSTimeStamp,DeviationRemarks " +
                    "FROM pmcAssignmentVisit where serverupdatedstatus='false' ";

    private String surveyAssignmentVisitDetails =
            "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId,visitId,GPSTimeStamp " +
                    "FROM pmcSurveyAssignmentVisit where serverupdatedstatus='false' ";

    private String expenseAssignmentVisitDetails =
            "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId,visitId,GPSTimeStamp " +
                    "FROM pmcExpenseAssignmentVisit where serverupdatedstatus='false' ";

    private String FBFResolutionAssignmentVisitDetails =
            "select ActivityAssignmentId,CreatedBy,createdDate,TransId,ResolvedBy,ResolveName,ResolveRemarks,ResolvedStatus,IsSMSRequired,UpdatedBy,UpdatedDate " +
                    "FROM FBFActivityResolveTrack where serverupdatedstatus='false' ";

    private String selectTSTAssignmentVisitDetails =
            "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId,visitId,GPSTimeStamp " +
                    "FROM pmcTSTAssignmentVisit where serverupdatedstatus='false' ";

    private String selectFBFAssignmentVisitDetails =
            "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId,visitId,GPSTimeStamp " +
                    "FROM pmcFBFAssignmentVisit where serverupdatedstatus='false' ";

    public String getRespondenrNumber(String farmerId) {
        return "SELECT  RespondentNo "
                + "  FROM FarmerMaster where FarmerID =\'" + escapeLiteral(farmerId) + "\'";
    }

    public String insertFilterData(FilterData data) {
        return "insert or replace  into FilterData (LineId ,CropID ,CropName ,StateID ,StateName ,DistrictId ,DistrictName \n" +
                "\n" +
                ",TalukaID ,TalukaName ,LocationID ,LocationName ,Radious ) values (1," +
                data.getCropID() + "," +
                data.getCropName() + "," +
                data.getStateID() + "," +
                data.getStateName() + "," +
                data.getDistrictId() + "," +
                data.getDistrictName() + "," +
                data.getTalukaID() + "," +
                data.getTalukaName() + "," +
                data.getLocationID() + "," +
                data.getLocationName() + "," +
                data.getRadious() +
                ")";
    }

    /*
     *
     * Counts for Farmer / Retailer
     *
     * */
    public String getPendingFarmersToSend(int typeOfFarmer) {
        return "select count(0) from FarmerMaster where TypeofFarmer=\'" + typeOfFarmer + "\' and serverupdatedstatus=\'false\'";
    }

    public String getDraftFarmersToSend(int typeOfFarmer) {
        return "select count(0) from FarmerMaster where TypeofFarmer=\'" + typeOfFarmer + "\' and Status==\'0\'";
    }

    public String getDraftFarmersToSend(int typeOfFarmer, int status) {
        return "select count(0) from FarmerMaster where TypeofFarmer=\'" + typeOfFarmer + "\' and Status==\'"+status+"\'";
    }

    public String getPendingRetailersToSend(int customerTypeId) {
        return "select count(0) from DealerMaster where CustomerTypeID=\'" + customerTypeId + "\' and serverupdatedstatus=\'false\'";
    }

    public String getTotalFarmers(int typeOfFarmer) {
        return "select count(0) from FarmerMaster where isActive=\'True\' and TypeofFarmer=" + typeOfFarmer;
    }

    public String getTotalDealers(int customerTypeId) {

        return "select count(0) from DealerMaster where isActive=\'True\' and CustomerTypeID=" + customerTypeId + " and (RetailerStatus <> 6 or RetailerStatus is null)";
    }

    public String getDraftDealers(int customerTypeId) {
        return "select count(0) from DealerMaster where CustomerTypeID=" + customerTypeId+" and StatusReason='0'";
    }

    /*
     *
     * Counts for Expenses
     *
     * */
    public String getPendingExpenses(int attributeId,int attributeValue) {
        return "select  COUNT(distinct activityassignmentid)"
                +" FROM  pmcAssignmentActivityDetails aam inner join ActivityMaster am on am.ActivityMasterId=aam.ActivityMasterId and (am.ExpensesRequired=1 or am.ExpensesRequired=\'true\')"+
                "where " +
                " activityassignmentid !=0 and isTransactionDone in(1) and " +
                " (isExpensesSubmited is null or isExpensesSubmited<>1) and aam.isActive=1 and aam.AttributeId="+attributeId+" and aam.attributeValue="+attributeValue ;
    }

    public String getPendingExpensesSelf(int attributeId,int attributeValue) {
        return "select  COUNT(distinct transId)"
                +" FROM  pmcAssignmentActivityDetails aam inner join ActivityMaster am on am.ActivityMasterId=aam.ActivityMasterId and (am.ExpensesRequired=1 or am.ExpensesRequired=\'true\')"+
                "where" +
                " transId !=0 and isTransactionDone in(1) and " +
                " (isExpensesSubmited is null or isExpensesSubmited<>1) and aam.isActive=1 and aam.AttributeId="+attributeId+" and aam.attributeValue="+attributeValue ;
    }

    public String getSubmitedExpenses(int attributeId,int attributeValue) {
        return "select   count(distinct activityassignmentid)"
                +" FROM  pmcAssignmentActivityDetails  aam  inner join ActivityMaster am on am.ActivityMasterId=aam.ActivityMasterId  " +
                "where " +
                "  activityassignmentid >0 and isTransactionDone in(1) and " +
                "isExpensesSubmited= 1 and aam.isActive=1 and aam.AttributeId="+attributeId+" and aam.attributeValue="+attributeValue ;
    }

    public String getSubmitedExpensesNew(int attributeId,int attributeValue) {
        return "select   count(distinct TransId)"
                +" FROM  pmcAssignmentActivityDetails  aam inner join ActivityMaster am on am.ActivityMasterId=aam.ActivityMasterId  " +
                "where " +
                "  TransId >0 and isTransactionDone in(1) and " +
                "isExpensesSubmited= 1 and aam.isActive=1 and aam.AttributeId="+attributeId+" and aam.attributeValue="+attributeValue ;
    }

    public String getExpCount(String date) {
        return "select count(*) from pmcExpenseAssignmentActivityDetails where (strftime('%s','"
                + escapeLiteral(date) + "') <strftime('%s', StartDate))"+ " group by TransId";
    }

    public String getImageReffType(String itemKey) {
        return "SELECT ItemValue FROM ConfigurablelookupMaster where ItemKey =" + "\'" + escapeLiteral(itemKey) + "\'" + " and ItemType =\'" + "ImageReferenceType" + "\'";
    }

    /**
     * to get pmc Activity Key Attributes
     */
    public String getPMCActivityKeyAttributes(int activityMasterId, int keyAttributeValue, int keyAttributeId) {
        return    "select"
                + " am.AttributeId,am.DisplayNameMobile,am.ControlType,"
                + "COALESCE('',fad.attributevalue),"
                + "aam.isMandatoryMobile, fad.detailsID,fad.pairId,fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,am.MaxValue,am.ValidationType,am.ValidationExpression, "
                + "am.AttributeSource, am.AttributeDisplayField, am.AttributeValueField,am.AttributeLookupKey,am.AttributeDefaultValue,am.isKeyAttribute,aam.DisplayType,am.DynamicColumn,am.DynamicCondition,aam.IsReadOnly "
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
        return    "select"
                + " am.AttributeId,am.DisplayNameMobile,am.ControlType,"
                + "COALESCE('',fad.attributevalue),"
                + "aam.isMandatoryMobile, fad.detailsID,fad.pairId,fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,am.MaxValue,am.ValidationType,am.ValidationExpression, "
                + "am.AttributeSource, am.AttributeDisplayField, am.AttributeValueField,am.AttributeLookupKey,am.AttributeDefaultValue,am.isKeyAttribute,aam.DisplayType,am.DynamicColumn,am.DynamicCondition,aam.IsReadOnly "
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
        return      "select"
                + " am.AttributeId,am.DisplayNameMobile,am.ControlType,"
                + "COALESCE('',fad.attributevalue),"
                + "aam.isMandatoryMobile, fad.detailsID,fad.pairId,fad.activityAttributeId,am.MaxLength,am.MinLength,am.MinValue,am.MaxValue,am.ValidationType,am.ValidationExpression, "
                + "am.AttributeSource, am.AttributeDisplayField, am.AttributeValueField,am.AttributeLookupKey,am.AttributeDefaultValue,am.isKeyAttribute,aam.DisplayType,am.DynamicColumn,am.DynamicCondition,aam.IsReadOnly "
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
        return "delete from ActivityImageDetails where ImageId =" + imageId;
    }

    public String getAssignmentVisitDetail(int activityAssignmentId) {
        return
                "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId " +
                        "FROM pmcAssignmentVisit where ActivityAssignmentId =" + activityAssignmentId;
    }

    public String getSurveyAssignmentVisitDetail(int activityAssignmentId) {
        return
                "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId " +
                        "FROM pmcSurveyAssignmentVisit where ActivityAssignmentId =" + activityAssignmentId;
    }

    /******** for doing self assignment  ********/

    public String getAssignmentVisitDetailSelfAssign(long transactionId) {
        return
                "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId " +
                        "FROM pmcAssignmentVisit where TransactionId =" + transactionId;
    }

    public String getFBFAssignmentVisitDetailSelfAssign(long transactionId) {
        return
                "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId " +
                        "FROM pmcFBFAssignmentVisit where TransactionId =" + transactionId;
    }

    public String getTSTAssignmentVisitDetailSelfAssign(long transactionId) {
        return
                "select assignmentid,visitdescription,createdDate,createdby,updatedDate,updatedBy,pdaId,latitude,longitude,remarks,activityAssignmentId,TransactionId " +
                        "FROM pmcTSTAssignmentVisit where TransactionId =" + transactionId;
    }

    public String getDeletionQueryForSelfAssignmentDrafts1(long transactionId) {
        return
                "delete " +
                        "FROM pmcAssignmentVisit where TransactionId =" + "'" + transactionId + "'";
    }


    public String getDeletionQueryForTestimonialtDrafts1(long transactionId) {
        return
                "delete " +
                        "FROM pmcTSTAssignmentVisit where TransactionId =" + "'" + transactionId + "'";
    }

    public String getDeletionQueryForSelfAssignmentDrafts2(long transId) {
        return
                "delete " +
                        "FROM pmcassignmentactivitydetails where TransId =" + "'" + transId + "'";
    }

    public String getDeletionQueryForTestmionialDrafts2(long transId) {
        return
                "delete " +
                        "FROM pmcTSTassignmentactivitydetails where TransId =" + "'" + transId + "'";
    }

    public String getDelForSADraftsImages(long referenceId) {
        return
                "delete " +
                        "FROM ActivityImageDetails where ReferenceID =" + "'" + referenceId + "'";
    }

    private static String escapeLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }
}
