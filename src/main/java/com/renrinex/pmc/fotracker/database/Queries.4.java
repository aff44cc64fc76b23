package com.renrinex.pmc.fotracker.database;

import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.fotracker.model.AttributeModel;
import com.renrinex.pmc.fotracker.util.UtilDeclarations;

// Builds SQL query strings for activity assignments, farmer lists, crop acreages,
// approvals and sync error logging.
public class Queries {

    private String getUSerDetailsCount="Select count(0) from pmcUserDetails";
    private String	getfarmerApprovalCount="SELECT count(farmerid )  FROM pmcSVFarmerDetails where ApprovalStatus=0 and recordFlag in (1,2,3)";
    private String svfarmercropmapping="select FarmerId,CropId,Acreages,recordFlag  from pmcSVFarmerCropMapping where ServerUpdatedStatus='false'";

    private String svfarmercropmappingForApproval="select FarmerId,CropId,Acreages,recordFlag  from pmcSVFarmerCropMapping where ServerUpdatedStatus='false'";


    public String getActivityAssociatedDataQry_Pairid(String activitySegmentValue, String activityMasterId, AttributeModel attributeModel, int assignmentId, long TransId,String pairId) {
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
        String query="select cropName from CropMaster where cropid="+cropId;
        return query;

    }

    public String getBrandNameQuery(String brandId){
        String query="select brandName from BrandMaster where brandid="+brandId+" and Isactive='true' COLLATE NOCASE";
        return query;

    }

    public String getDOSQuery(String farmerId,String cropId){
        String query="select dos from FarmerCropDetails where FarmerID='"+sqlLiteral(farmerId)+"' and CropID='"+sqlLiteral(cropId)+"'";
        return query;

    }

    public String getAssignmentId(String activitySegmentValue){
        String assignmentId="select AssignmentId from pmcAssignmentActivityDetails where ActivitySegmentValue='"+sqlLiteral(activitySegmentValue)+"' GROUP BY AssignmentId";
        return assignmentId;
    }

    public String deleteFarmerDetailsActivity(String activitySegmentValue,int activityMasterId,int assignmentId){
        String query="delete from pmcAssignmentActivityDetails  where ChildLevelId == 0 and ActivitySegmentValue='"+sqlLiteral(activitySegmentValue)+"' and ActivityMasterId="+activityMasterId+"  and activityAssignmentId = "+assignmentId+"";
        return query;
    }
    public String deleteLastVisitDetails(String activitySegmentValue,int assignmentId){
        String query="delete from pmcLastVisitDetails  where  ActivitySegmentvalue='"+sqlLiteral(activitySegmentValue)+"' and ActivityAssignmentId = "+assignmentId+"";
        return query;
    }

    public String deleteFarmerDetailsChildActivity(String activitySegmentValue,int activityMasterId,int assignmentId){
        String query="delete from pmcAssignmentActivityDetails  where ChildLevelId != 0 and ActivitySegmentValue='"+sqlLiteral(activitySegmentValue)+"' and ActivityMasterId="+activityMasterId+"  and activityAssignmentId = "+assignmentId+"";
        return query;
    }

    public String deleteFarmerDetailsActivitySelfAssign(String activitySegmentValue,int activityMasterId,long transId){
        String query="delete from pmcAssignmentActivityDetails  where ChildLevelId == 0 and ActivitySegmentValue='"+sqlLiteral(activitySegmentValue)+"' and ActivityMasterId="+activityMasterId+"  and TransId = "+transId+"";
        return query;
    }

    public String deleteSelfDraftActivity(long transId){
        String query="delete from pmcAssignmentActivityDetails  where TransId ="+transId;
       return query;
    }

    public String getchildDetailsActivity(String activitySegmentValue, int activityMasterId, int assignmentId, long TransId){
        String query="select detailsID from pmcAssignmentActivityDetails  where ChildLevelId != 0 and ActivitySegmentValue='"+sqlLiteral(activitySegmentValue)+"' and ActivityMasterId="+activityMasterId+"  and activityAssignmentId = "+assignmentId+
                " and TransId = "+TransId+"";
        return query;
    }

    public String UpdateChildTransdetails(int detailsID){
        String updateQuery="Update pmcAssignmentActivityDetails set isTransactionDone = 1,isDone = 1  where detailsID = "+detailsID+"";
        return updateQuery;
    }

    public String deleteFarmerDetailsActivityForBrand(int detailsID,int activityId,int supportedactivityid,int assignmentId){
        String query = "DELETE FROM pmcfarmeractivitydetails WHERE detailsID = '"+detailsID+"' AND activityId = '"+activityId+"' AND activityId = '"+supportedactivityid+"' and activityAssignmentId = "+assignmentId+"";
        return query;
    }

    public String getListOfAttributes(String activityId){
        String query="select attributeid from attributemapping where activityId='"+sqlLiteral(activityId)+"'";
        return query;
    }

    public String updateNotDoneForActivities(int activityId,String farmerId,int assignmentId,String remark){
        String query="Update pmcAssignmentActivityDetails set isDone=2,serverUpdatedStatus='false',notdoneRemark ='"+sqlLiteral(remark)+"',isTransactionDone = '1' where ActivityMasterId='"+activityId+"' AND ActivitySegmentValue='"+sqlLiteral(farmerId)+"' and AssignmentId='"+assignmentId+"'";
        return query;
    }

    public String updateNotDoneForSelfActivities(int activityId,String farmerId,long transId,String remark){
        String query="Update pmcAssignmentActivityDetails set isDone=2,serverUpdatedStatus='false',notdoneRemark ='"+sqlLiteral(remark)+"',isTransactionDone = '1' where ActivityMasterId='"+activityId+"' AND ActivitySegmentValue='"+sqlLiteral(farmerId)+"' and TransId="+transId+"";
        return query;
    }

    public String updateDraftForActivities(int activityId,String farmerId,int assignmentId,int isTransactionDone){
        String query="Update pmcAssignmentActivityDetails set isTransactionDone='"+isTransactionDone+"' where ActivityMasterId='"+activityId+"' AND ActivitySegmentValue='"+sqlLiteral(farmerId)+"' AND ActivityAssignmentId="+assignmentId+"";
        return query;
    }

    public String updateDraftForSelfActivities(int activityId,String farmerId,long transId ,int isTransactionDone){
        String query="Update pmcAssignmentActivityDetails set isTransactionDone='"+isTransactionDone+"' where ActivityMasterId='"+activityId+"' AND ActivitySegmentValue='"+sqlLiteral(farmerId)+"' AND TransId ="+transId+"";
        return query;
    }
    public String updateNotSelectedForActivities(int activityId,String farmerId,int assignmentId,String remark){
        String query="Update pmcFarmerActivityDetails set isDone=3,assignmentID='"+assignmentId+"',serverUpdatedStatus='false',notdoneRemark ='"+sqlLiteral(remark)+"' where activityId='"+activityId+"' AND farmerId='"+sqlLiteral(farmerId)+"'";
        return query;
    }
    public String updateDiscardForActivities(int activityId,String farmerId,int assignmentId){
        String query="Update pmcAssignmentActivityDetails set isDone=4,AssignmentId='"+assignmentId+"',serverUpdatedStatus='false',isTransactionDone = 'true' where ActivityMasterId='"+activityId+"' AND ActivitySegmentValue='"+sqlLiteral(farmerId)+"'";
        return query;
    }

    public String updateFarmerCropMapping(String farmerId){
        String query="update pmcFarmerCropMapping set serverUpdatedStatus='false' where farmerId='"+sqlLiteral(farmerId)+"'";
        return query;
    }

    public String insertIntoSyncErrorLog(String column_name,String source_id,String table_name,Exception e,String query,String syncType){
        String error_message="";

        if(e!=null && e.getMessage()!=null) {
            error_message = e.getMessage().replaceAll("'", "");
        }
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
        String query="update pmcfarmercropmapping set dos='"+sqlLiteral(dos)+"' where farmerid='"+farmerId+"' and cropid='"+sqlLiteral(cropName)+"'";

        return query;
    }
    public String getActivityidInLookup(int activityid){
        String query="select  count(0) from ConfigurableLookup where itemValue='"+activityid+"' and  itemKey='NotSelected'  and itemType='yes'";

        return query;

    }
    public String gettingfarmerbasedonmarketid(int marketId,int villageId,int type){

        String gettAssignedFarmer="";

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
        String query = "SELECT  ocm.cropName,  SUM(oldAcreages) AS oldAcreages, SUM(newAcreages) AS newAcreages, svfcm.CropId,SUM(oldrecordFlag) AS oldRecordFlag, " +
                "SUM(newrecordFlag) AS newRecordFlag FROM ( SELECT FarmerId, CropId,Acreages AS oldAcreages, 0 AS newAcreages, recordFlag AS oldrecordFlag, " +
                "0 AS newrecordFlag FROM pmcSVFarmerCropMapping WHERE recordflag =1 UNION  SELECT FarmerId, CropId, 0 AS oldAcreages, Acreages AS newAcreages, " +
                "0 AS oldrecordFlag, recordFlag  AS newrecordFlag FROM  pmcSVFarmerCropMapping WHERE recordflag = 2 ) svfcm LEFT JOIN CropMaster ocm ON " +
                "svfcm.cropid=ocm.CropId WHERE svfcm.FARMERID='"+farmerid+"' GROUP BY svfcm.CropId ORDER BY ocm.CropName";

        return query;
    }

    public String getCropAceragesBasedonFarmerId(int farmerid,int flagvalue){
        String query="SELECT CropMaster.cropName, pmcSVFarmerCropMapping.Acreages,pmcSVFarmerCropMapping.CropId FROM pmcSVFarmerCropMapping inner join CropMaster on CropMaster.cropid=pmcSVFarmerCropMapping .CropId where farmerid="+farmerid+" and  recordFlag="+flagvalue+" order by CropMaster.cropName";

        return query;
    }
    public String updateCropAceragesDetailsQuery(int farmerid,int cropid,String Acreages,int flagvalue)
    {
        String query="UPDATE pmcSVFarmerCropMapping  SET Acreages="+Acreages+" , ServerUpdatedStatus='false'  WHERE FarmerId="+farmerid+" and CropId="+cropid+" and recordFlag=2";
        return query;
    }

    public String updateCropAceragesDetailsQueryforOldRecords(int farmerid,int cropid,String Acreages,int flagvalue)
    {

        String query="UPDATE pmcSVFarmerCropMapping  SET  ServerUpdatedStatus='false' WHERE FarmerId="+farmerid+" and CropId="+cropid+" and recordFlag=1";

        return query;
    }

    public String getmarketcount(String Tablename){

        String query=" select count(0) from '"+sqlLiteral(Tablename)+"' ";

        return query;

    }
    public String getFarmerBasedOnMarketFoId(int marketId,int foId,int type){
        String gettAssignedFarmer="";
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
        String get_landline_values ="SELECT itemValue FROM ConfigurableLookup where itemType='"+sqlLiteral(itemType)+"' and itemKey='"+sqlLiteral(itemKey)+"'";
        return get_landline_values;
    }

    public String getUpdateApprovalStatus(int farmerId,  int foId, int approvalStatus) {
        String query = " update pmcSVFarmerDetails set Approvalstatus='"+approvalStatus+"',svdescription='' where FarmerId='" + farmerId+"'";
        return query;


    }
    public String getUpdatefarmer(int farmerid,int foId,int fouserId) {
        String query = "Update pmcSVFarmerDetails set AssignmentFlag='1',FOId="+foId+" , fouserid="+fouserId+"  where farmerId="+farmerid;
        return query;


    }
    public String getActivitypendingcount(int foid){
        String  query="select sum(fopendingcount) from pmcStatusDetails where foid="+foid+"";
        return query;

    }
    public String getFarmerpendingcount(int foid) {

        String query="select sum(farmerpendingcount) from pmcStatusDetails where foid="+foid+"";

    return query;
    }

    public String FarmerAceragesOlddata(int farmerid) {
        String query = "SELECT  FarmerName,CONumber,Mobile,AcreagesOwned,LeasedIn,LeasedOut,Cultivated,fodescription,svdescription,ServerUpdatedStatus, AssignmentFlag," +
                " Landline from pmcSVFarmerDetails where recordFlag =1 and FarmerId = '"+farmerid+"'";
        return query;
    }

    public String FarmerAceragesNewData(int farmerid) {
        String query = "SELECT  FarmerName,CONumber,Mobile,AcreagesOwned,LeasedIn,LeasedOut,Cultivated,fodescription,svdescription ,ServerUpdatedStatus, AssignmentFlag,Landline" +
                " from pmcSVFarmerDetails where recordFlag =2 and FarmerId  = '"+farmerid+"'";
        return query;
    }
    public String mbaFarmerDetails(int farmerid) {
        String query = "SELECT  FarmerName,CONumber,Mobile,AcreagesOwned,LeasedIn,LeasedOut,Cultivated,fodescription,svdescription ,ServerUpdatedStatus, AssignmentFlag,Landline from pmcSVFarmerDetails where recordFlag =3 and FarmerId" +
                "  = '"+farmerid+"'";
        return query;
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

    public String getUpdateFlag(int field1,String farmerId){
        String query="Update  pmcFarmerDetails set Field1="+field1+"  where farmerId='" +sqlLiteral(farmerId)+ "'";
        return query;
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
    public String getUseridforFOList(int pdaId){
        String query="SELECT FOUserID  FROM pmcFoList where fopdaid="+pdaId;
        return  query;

        }

    public String getAssignPendingFarmerCount(int pdaID){
        String  query="SELECT SUM(farmerpendingcount)  FROM pmcAssignPendingCounts where fopdaid="+pdaID;
        return query;
    }
    public String getAssignPendingActivityCount(int pdaID){
        String  query="SELECT SUM(activitypendingcount)  FROM pmcAssignPendingCounts where fopdaid="+pdaID;
        return query;
    }
    public String getUseridFoeUserDetails(int pdaID){
        String  query="SELECT userId  FROM pmcUserDetails where pdaID="+pdaID;
        return query;
    }

    public String getVillagesBasedonMarket(int MarketId)
    {
        String  query="select distinct villageid, VillageName  FROM  pmcSVFarmerDetails where MarketId="+MarketId+"   and recordFlag=0 and  villageid>0";
        return query;
    }

    private static String sqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
