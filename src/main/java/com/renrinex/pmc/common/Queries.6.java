package com.renrinex.pmc.common;

import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.utils.UtilDeclarations;

/**
 * <p>
 * The Class <code>Queries</code> : All Queries exist in this while
 * application stores here to use anywhere.
 * </p>
 */

public class Queries {

	private String getUSerDetailsCount = "Select count(0) from pmcUserDetails";

	private static String literal(String value) {
		return value == null ? null : value.replace("'", "''");
	}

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
		return "select cropName from CropMaster where cropid=" + farmerID;
	}

	public String getBrandNameQuery(String brandId) {
		return "select brandName from BrandMaster where brandid=" + brandId + " and (Isactive='true' or Isactive='True') COLLATE NOCASE";
	}

	public String getCompanyNameQuery(String brandId) {
		return "select CompanyName from CompanyMaster where CompanyId=" + brandId;
	}

	public String getDOSQuery(String farmer, String crop) {
		return "select dos from FarmerCropDetails where FarmerID='" + literal(farmer) + "' and CropID='" + literal(crop) + "'";
	}

	public String getAssignmentId(String farmerId) {
		return "select AssignmentId from pmcAssignmentActivityDetails where ActivitySegmentValue='"+literal(farmerId)+"' GROUP BY AssignmentId";
	}

	public String deleteFarmerDetailsActivity(String farmerId, int activityId, int assignmentId) {
		return "delete from pmcAssignmentActivityDetails  where ChildLevelId == 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+"  and activityAssignmentId = "+assignmentId;
	}

	public String deleteExpensesFarmerDetailsActivity(long transId) {
		return "delete from pmcExpenseAssignmentActivityDetails  where TransId='"+transId+"'";
	}

	public String deleteSurveyDetailsActivity(String segmentValue, int activityId, int assignmentId) {
		return "delete from pmcSurveyAssignmentActivityDetails  where ChildLevelId == 0  and ActivityMasterId="+activityId+"  and activityAssignmentId = "+assignmentId;
	}


	public String deleteLastVisitDetails(String activitySegmentValue, int assignmentId) {
		return "delete from pmcLastVisitDetails  where  ActivitySegmentvalue='"+literal(activitySegmentValue)+"' and ActivityAssignmentId = "+assignmentId;
	}

	public String deleteFarmerDetailsChildActivity(String farmerId, int activityId, int assignmentId,int childLevelId) {
		return "delete from pmcAssignmentActivityDetails  where ChildLevelId != 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+"  and activityAssignmentId = "+assignmentId + " and ChildLevelId like '%"+childLevelId+"%'";
	}

	public String deleteFarmerDetailsChildActivityFromTable(String farmerId, int activityId, int assignmentId,int childLevelId) {
		return "delete from pmcAssignmentActivityDetails  where ChildLevelId != 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+"  and activityAssignmentId = "+assignmentId ;
	}

	public String deleteFarmerDetailsActivitySelfAssign(String farmerId, int activityId, long transId) {
		return "delete from pmcAssignmentActivityDetails  where ChildLevelId == 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+"  and TransId = "+transId;
	}

	public String deleteFarmerDetailsActivitySelfAssignPJp(String farmerId, int activityId, long transId) {
		return "delete from pmcPJPAssignmentActivityDetails  where ChildLevelId == 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+"  and TransId = "+transId;
	}


	public String deleteQuarterRecord(String quarter) {
		return "delete from pmcPJPAssignmentActivityDetails  where attributeValue='"+literal(quarter)+"'";
	}

	public String deleteOldPJPData(String currentDate) {

		return "delete "+"FROM permanentJounryPlanDetails "+"WHERE (substr(planneddate, 7, 4) || '/' || substr(planneddate, 1, 2) || '/' || substr(planneddate, 4, 2)) < '"+literal(currentDate)+"'";
	}
	public String deleteOldPJPData2(String currentDate) {

		return "delete "+"FROM pmcPJPAssignmentActivityDetails "+"WHERE (substr(createddate, 1, 4) || '/' || substr(createddate, 6, 2) || '/' || substr(createddate, 9, 2)) < '"+literal(currentDate)+"'";
	}
	public String deleteQuarterRecordPerminent(String quarter) {
		return "delete from permanentJounryPlanDetails  where Quarter='"+literal(quarter)+"'";
	}

	public String deleteFarmerDetailsActivityFBF(String farmerId, int activityId, long transId) {
		return "delete from pmcFBFAssignmentActivityDetails  where ChildLevelId == 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+"  and TransId = "+transId;
	}

	public String deleteFarmerDetailsActivityTST(String farmerId, int activityId, long transId) {
		return "delete from pmcTSTAssignmentActivityDetails  where ChildLevelId == 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+"  and TransId = "+transId;
	}

	public String deleteSelfDraftActivity(long transId) {
		return "delete from pmcAssignmentActivityDetails  where TransId ="+transId;
	}
	public String getchildDetailsActivityFBF(String farmerId, int activityId, int assignmentId,long transId) {
		return  "select detailsID from pmcFBFAssignmentActivityDetails  where ChildLevelId != 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+" "
				+ " and activityAssignmentId = "+assignmentId + " and TransId = " + transId;
	}
	public String getchildDetailsActivity(String farmerId, int activityId, int assignmentId,long transId) {
		return  "select detailsID from pmcAssignmentActivityDetails  where ChildLevelId != 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+" "
				+ " and activityAssignmentId = "+assignmentId + " and TransId = " + transId;
	}

	public String getSurveychildDetailsActivity(String farmerId, int activityId, int assignmentId,long transId) {
		return  "select detailsID from pmcSurveyAssignmentActivityDetails  where ChildLevelId != 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+" "
				+ " and activityAssignmentId = "+assignmentId + " and TransId = " + transId;
	}

	public String UpdateChildTransdetails(int detailsId) {
		return "Update pmcAssignmentActivityDetails set isTransactionDone = 1,isDone = 1  where detailsID = "+detailsId;
	}


	public String UpdateSurveyChildTransdetails(int detailsId) {
		return "Update pmcSurveyAssignmentActivityDetails set isTransactionDone = 1,isDone = 1  where detailsID = "+detailsId;
	}

	public String UpdateFBFResolveChildTransdetails(long transId) {
		return "Update pmcFBFAssignmentActivityDetails set isTransactionDone = 0,isDone = 3  where TransId = '"+transId + "'";
	}

	public String getchildSetCountDetailsActivity(String farmerId, int activityId, int assignmentId,long transId, int trnSetId) {
		return  "select count(*)  from pmcAssignmentActivityDetails  where ChildLevelId != 0 and ActivitySegmentValue='"+literal(farmerId)+"' and ActivityMasterId="+activityId+" "
				+ " and activityAssignmentId = "+assignmentId + " and TransId = '" + transId + "' and PairId like '%"+trnSetId+"%'";
	}

	public String deleteFarmerDetailsActivityForBrand(int detailsId,int parentActId,int transId,int assignmentId) {
		return "DELETE FROM pmcfarmeractivitydetails WHERE detailsID = '"+detailsId+"' "
				+ "AND activityId = '"+parentActId+"' AND activityId = '"+transId+"' and activityAssignmentId = " + assignmentId;
	}

	public String getListOfAttributes(String activityId) {
		return "select attributeid from attributemapping where activityId='" + literal(activityId)+"'";
	}

	public String updateNotDoneForActivities(int farmerId, String activityId, int assignmentId, String Remark) {

		return "Update pmcAssignmentActivityDetails set isDone=2,serverUpdatedStatus='false',notdoneRemark ='"
				+ literal(Remark) + "',isTransactionDone = '1' where ActivityMasterId='"
				+ farmerId + "' AND ActivitySegmentValue='" + literal(activityId) +"' and AssignmentId='"+assignmentId+"'";
	}

	public String updateNotDoneForSelfActivities(int activityId, String farmerId, long transId, String Remark) {

		return "Update pmcAssignmentActivityDetails set isDone=2,serverUpdatedStatus='false',notdoneRemark ='"
				+ literal(Remark) + "',isTransactionDone = '1' where ActivityMasterId='"
				+ activityId + "' AND ActivitySegmentValue='" + literal(farmerId) +"' and TransId="+transId;
	}

	public String updateDeviationRemarks(String Remark) {

		return "Update pmcAssignmentVisit set serverUpdatedStatus='false',DeviationRemarks ='"
				+ literal(Remark) + "'";
	}

	public String updateDraftForActivities(int farmerId, String activityId, int assignmentId, int drafted) {

		return "Update pmcAssignmentActivityDetails set isTransactionDone='"
				+ drafted + "' where ActivityMasterId='"
				+ farmerId + "' AND ActivitySegmentValue='" + literal(activityId) + "' AND ActivityAssignmentId="+assignmentId;
	}

	public String updateDraftForSurveyActivities(int farmerId, String activityId, int assignmentId, int drafted) {

		return "Update pmcSurveyAssignmentActivityDetails set isTransactionDone='"
				+ drafted + "' where ActivityMasterId='"
				+ farmerId + "' AND ActivitySegmentValue='" + literal(activityId) + "' AND ActivityAssignmentId="+assignmentId;
	}

	public String updateDraftForSelfActivities(int activityId, String farmerId, long transId, int drafted) {

		return "Update pmcAssignmentActivityDetails set isTransactionDone='"
				+ drafted + "' where ActivityMasterId='"
				+ activityId + "' AND ActivitySegmentValue='" + literal(farmerId) + "' AND TransId ="+transId;
	}

	public String updateDraftForFeedBackActivities(int activityId, String farmerId, long transId, int drafted) {

		return "Update pmcFBFAssignmentActivityDetails set isTransactionDone='"
				+ drafted + "' where ActivityMasterId='"
				+ activityId + "' AND ActivitySegmentValue='" + literal(farmerId) + "' AND TransId ="+transId;
	}
	public String updateDraftForTestimonials(int activityId, String farmerId, long transId, int drafted) {

		return "Update pmcTSTAssignmentActivityDetails set isTransactionDone='"
				+ drafted + "' where ActivityMasterId='"
				+ activityId + "' AND ActivitySegmentValue='" + literal(farmerId) + "' AND TransId ="+transId;
	}

	public String updateNotSelectedForActivities(int farmerId, String activityId,int assignmentId,String Remark) {

		return "Update pmcFarmerActivityDetails set isDone=3,assignmentID='"+assignmentId+"',serverUpdatedStatus='false',notdoneRemark ='"
				+ literal(Remark) + "' where activityId='"
				+ farmerId + "' AND farmerId='" + literal(activityId) + "'";
	}

	public String updateDiscardForActivities(int activityId, String farmerId, int assignmentId) {

		return "Update pmcAssignmentActivityDetails set isDone=4,AssignmentId='" + assignmentId + "',serverUpdatedStatus='false',isTransactionDone = 'true' where ActivityMasterId='"
				+ activityId + "' AND ActivitySegmentValue='" + literal(farmerId) + "'";
	}

	public String updateFarmerCropMapping(String factorMappingId) {

		return "update pmcFarmerCropMapping set serverUpdatedStatus='false' where farmerId='" + literal(factorMappingId)+"'";
	}

	public String insertIntoSyncErrorLog(String columnName, String sourceId,
										 String tableName, Exception errorMessage,String query,String syncType) {

		String reponseMsg="";
		if (errorMessage!=null && errorMessage.getMessage()!=null){
			reponseMsg = errorMessage.getMessage().replaceAll("'","");
		}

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
		return "select  count(0) from ConfigurableLookup where itemValue='"
				+ activityName + "' and  itemKey='NotSelected'  and itemType='yes'";
	}

	/**This query is used to get the appoved pending Farmer details based on Market and village.
	 * @param marketId
	 * @param villageId
	 * @return
	 */
	public String gettingfarmerbasedonmarketid(int marketId, int villageId, int marketOrVillageStatus) {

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
		return " select count(0) from '" + literal(tableName) + "' ";
	}

	/**This query is used to get the appoved pending Farmer details based on Market and FO Sync.
	 * @param marketId
	 * @param foId
	 * @return
	 */
	public String getFarmerBasedOnMarketFoId(int marketId, int foId, int marketFoStatus) {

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
		return "SELECT itemValue FROM ConfigurableLookup where itemType='"+literal(landLineType)+"' and itemKey='"+literal(landLineKey)+"'";

	}
}
