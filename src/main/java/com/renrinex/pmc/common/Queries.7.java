package com.renrinex.pmc.common;

import com.renrinex.pmc.database.GetDataFromDB;

public class Queries {

	private String getfarmerApprovalCount = "SELECT count(farmerid )  FROM pmcSVFarmerDetails where ApprovalStatus=0 and recordFlag in (1,2,3)";

private static String escapeLiteral(String value) {
   return value == null ? null : value.replace("'", "''");
}

public String getUpdateApprovalStatus(int farmerId, int foId, int approvalStatus) {
       String Query = " update pmcSVFarmerDetails " + "set " + "Approvalstatus=" + "'"
               + approvalStatus + "'," + "svdescription=" + "''" + " where FarmerId=" + "'"
               + farmerId + "'";

   return Query;

}




public String getUpdatefarmer(int farmerId, int foId, int fouserId) {
   String Query = "Update pmcSVFarmerDetails " + "set AssignmentFlag=" + "'1',FOId=" + foId
           + " , fouserid=" + fouserId + "  where farmerId=" + farmerId + "";
   return Query;

}

public String getActivitypendingcount(int foId) {

   String Query = "select sum(fopendingcount) from pmcStatusDetails where foid=" + foId + "";

   return Query;

}

public String getFarmerpendingcount(int foId) {

   String Query = "select sum(farmerpendingcount) from pmcStatusDetails where foid=" + foId + "";

   return Query;
}


public String FarmerAceragesOlddata(int farmerId) {
   String Query = "SELECT  FarmerName,CONumber,Mobile,AcreagesOwned,LeasedIn,LeasedOut,Cultivated,fodescription,svdescription,ServerUpdatedStatus, AssignmentFlag, Landline from pmcSVFarmerDetails where recordFlag =1 and FarmerId = '"
           + farmerId + "'";
   return Query;

}

public String FarmerAceragesNewData(int farmerId) {
   String Query = "SELECT  FarmerName,CONumber,Mobile,AcreagesOwned,LeasedIn,LeasedOut,Cultivated,fodescription,svdescription ,ServerUpdatedStatus, AssignmentFlag,Landline from pmcSVFarmerDetails where recordFlag =2 and FarmerId  = '"
           + farmerId + "'";
   return Query;

}

public String mbaFarmerDetails(int farmerId) {
   String Query = "SELECT  FarmerName,CONumber,Mobile,AcreagesOwned,LeasedIn,LeasedOut,Cultivated,fodescription,svdescription ,ServerUpdatedStatus, AssignmentFlag,Landline from pmcSVFarmerDetails where recordFlag =3 and FarmerId  = '"
           + farmerId + "'";
   return Query;

}





public String gettingStatesWithPincode(String pincode) {
   String Query = "";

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

   Query = "select dm.DistrictId,dm.DistrictName from DistrictMaster dm  "
           + "inner join MandalMaster mm on mm.Districtid=dm.DistrictId  "
           + "inner join VillageMaster vm on vm.MandalID=mm.MandalId  " + "where vm.PinCode='"
           + escapeLiteral(pincode) + "'" + " and  dm.StateId ='" + escapeLiteral(stateId) + "' "
           + "and dm.IsActive='true' Group by dm.DistrictId COLLATE NOCASE order by dm.DistrictName";

   return Query;
}

public String gettingMandalsWithPincode(String pincode, String districtId) {
   String Query = "";

   Query = " select mm.MandalId,mm.MandalName from MandalMaster mm "
           + "  inner join VillageMaster vm on vm.MandalID=mm.MandalId  where vm.PinCode='"
           + escapeLiteral(pincode) + "' and mm.Districtid = '" + escapeLiteral(districtId) + "' "
           + "and mm.IsActive='true' Group by  mm.MandalId COLLATE NOCASE order by mm.MandalName ";

   return Query;
}

public String getItemKeyByConfigId(int configId) {
   String Query = "";

   Query = "select ItemKey FROM ConfigurablelookupMaster where configId = " + configId;

   return Query;
}

public String gettinVillagesWithPincode(String pincode, String mandalId) {
   String Query = "";
   Query = "select VillageId,VillageName from VillageMaster "
           + " where PinCode='" + escapeLiteral(pincode) + "' and MandalID='" + escapeLiteral(mandalId) + "' "
           + "and IsActive='true' COLLATE NOCASE order by villageName ";
   return Query;
}


public String gettingPincodeCount(String pincode) {
   String Query = "";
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
private String svfarmercropmapping = "select FarmerId,CropId,Acreages,recordFlag  from pmcSVFarmerCropMapping where ServerUpdatedStatus='false'";


public String getSvfarmercropmapping() {
   return svfarmercropmapping;
}



public void setSvfarmercropmapping(String svfarmercropmapping) {
   this.svfarmercropmapping = svfarmercropmapping;
}


public String getUpdateFlag(int field1Value, String farmerId) {


   String Query = "Update  pmcFarmerDetails set Field1=" + field1Value + "  where farmerId='"
           + escapeLiteral(farmerId) + "'";


   return Query;
}
private String svfarmercropmappingForApproval= "select FarmerId,CropId,Acreages,recordFlag  from pmcSVFarmerCropMapping where ServerUpdatedStatus='false'";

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

   String Query = "SELECT FOUserID  FROM pmcFoList where fopdaid=" + pdaId + "";
   return Query;


}


public String getAssignPendingFarmerCount(int pdaId) {

   String Query = "SELECT SUM(farmerpendingcount)  FROM pmcAssignPendingCounts where fopdaid="
           + pdaId + "";
   return Query;
}


public String getAssignPendingActivityCount(int pdaId) {

   String Query = "SELECT SUM(activitypendingcount)  FROM pmcAssignPendingCounts where fopdaid="
           + pdaId + "";
   return Query;

}

public String getUseridFoeUserDetails(int pdaId) {
   String Query = "SELECT userId  FROM pmcUserDetails where pdaID=" + pdaId + "";
   return Query;
}


public String getUserNameFoeUserDetails(int pdaId) {
   String Query = "SELECT userName  FROM pmcUserDetails where pdaID=" + pdaId + "";
   return Query;
}



public String getVillagesBasedonMarket(int marketId) {

   String Query =
           "select distinct villageid, VillageName  FROM  pmcSVFarmerDetails where MarketId="
                   + marketId + "   and recordFlag=0 and  villageid>0";
   return Query;
}


public String getVillagesBasedonMarketcount(int marketId) {

   String Query = "select count(0)  FROM  pmcSVFarmerDetails where MarketId=" + marketId
           + " and recordFlag=0 and  villageid>0  ";
   return Query;
}

public String getConsentFlag(String farmerId) {
   String Query = "SELECT Field2   FROM pmcFarmerDetails  where farmerId='" + escapeLiteral(farmerId) + "'";
   return Query;
}

public String updateIsactive(int farmerId) {
   String Query = "Update " + "pmcFarmerDetails " + "set " + "isActive='false' " + "where "
           + "farmerId=" + farmerId;
   return Query;
}

public String updateFieldOne(int farmerId) {
   String Query = "Update " + "pmcFarmerDetails " + "set " + "Field1  ='1' " + "where "
           + "farmerId=" + farmerId;
   return Query;
}


public String getStatusQuery(String activityName, String marketName, String talukaName) {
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
   String query = "SELECT COUNT(0) FROM " + tableName + " WHERE " + columnName + " = " + "0";
   return query;
}

public String getImageDetails() {
   String Query = selectImageActDetails;
   return Query;
}

public String getStrings(int languageId) {

   String Query = "select ResourceKey ,ResourceValues" + "  from " + "icfResources"
           + " where LanguageId =" + "'" + languageId + "'" + "" + "  and ModuleId=" + "'2'" + " ";

   return Query;
}


public String getChildAttributeCount(int parentAttributeId, int activityMasterId) {

   String Query =
           "SELECT count()" + " FROM ActivityAttributeMappingMaster" + " where isActive = " + 1
                   + " " + " and ParentAttributeId = " + parentAttributeId + " and "
                   + " ActivityMasterId = " + activityMasterId;

   return Query;

}


public String getfarmersInSAFilter(String columns, int typeOfFarmer) {

   String Query = "select " + columns + "," + "RespondentNo" + "," + "Latitude,Longitude,"
           + "VillageName  from FarmerMaster where TypeofFarmer = " + typeOfFarmer + " "
           + "and isActive='True'";
   return Query;

}


public String getRetailersInSAFilter(String columns, int customerTypeId) {
   String Query = "select " + columns + "," + "ContactId" + "," + "Latitude"
           + "," + "Longitude  from DealerMaster " + "where CustomerTypeID = " + customerTypeId
           + " and  isActive='True'";
   return Query;
}


public String getPJPVillageNamesListQuery(int pjpType, String plannedDate) {

   String Query = null;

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
   Query = "SELECT territoryId,territoryName,pjp.plannedDate from TerritoryMaster tm \n"
           + "left join permanentJounryPlanDetails pjp on pjp.SegmentId=tm.territoryId "
           + "and pjp.plannedDate  like '%" + escapeLiteral(plannedDate) + "%'\n"
           + "where (tm.IsActive='true' or tm.IsActive='1') "
           + "Collate NoCase group by tm.territoryId order by pjp.plannedDate desc";
   return Query;

}


public String getPjpApproval(String quarter) {

   String query = "SELECT IsApproved from permanentJounryPlanDetails where Quarter='" + escapeLiteral(quarter)
           + "'";
   return query;

}


public String getPmcPjpTranId(String attributeValue) {

   String query = "SELECT transId from pmcPJPAssignmentActivityDetails where attributeValue='"
           + escapeLiteral(attributeValue) + "'";
   return query;
}


public String getActivtiesListBySegment(int activitySegmentId) {

   // When role-activity mappings exist, only the activities mapped to the user's role are listed
   try {
       String roleId = GetDataFromDB.getInstance().getSingleValue(getInstance().getRoleIdFromuserRoleMapping());
       int avCount = GetDataFromDB.getInstance().getIntValue(getInstance().getRoleActivityMappingCount());
       if (avCount > 0) {
           return getActivtiesListBySegment(activitySegmentId, roleId, avCount);
       }
   } catch (Exception e) {
       e.printStackTrace();
   }


   String Query = "SELECT asm.ActivityMasterId,am.ActivityMasterName||'-'||am.ActivityShortCode "
           + "from ActivitySegmentMappingMaster as asm "
           + "Inner Join ActivityMaster as am on am.ActivityMasterId = asm.ActivityMasterId "
           + "AND (AM.isIndependent = 1 or AM.IsSelfAssigned = 1) "
           + "where am.isActive = 1 and asm.isActive = 1 and asm.ActivitySegmentId = "
           + activitySegmentId + " order by am.ActivityMasterName ";
   return Query;
}


public String getActivtiesListBySegment(int activitySegmentId, String roleId, int roleActivityCount) {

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

   String Query = "SELECT asm.ActivityMasterId,am.ActivityMasterName||'-'||am.ActivityShortCode "
           + "from FBFActivitySegmentMappingMaster as asm "
           + "Inner Join FBFActivityMaster as am on am.ActivityMasterId = asm.ActivityMasterId "
           + "where am.isActive = 1 and asm.isActive = 1 and asm.ActivitySegmentId = "
           + activitySegmentId + " order by am.ActivityMasterName ";

   return Query;
}


public String gettingDynamicFields(String tab, String module) {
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
   String Query = "SELECT "
           + "ControlType,isMandatory,DBColumnName,SourceQuery,ValidationType,ValidationExpression,"
           + "MaxLength,MinLength,MaxValue,MinValue,DecimalLength,IsTransactionEditable "
           + " FROM fxCustomerRegistrationConfiguration " + " where isActive=1 and Tabs=" + "'" + escapeLiteral(tab)
           + "' " + "and ShowInTransaction = '1' and module=" + "'" + escapeLiteral(module) + "' "
           + "order by SequenceId";

   return Query;
}


public String gettingDynamicFieldsForTransaction(String module) {
   String Query = "SELECT "
           + "DisplayName,ControlType,isMandatory,DBColumnName,SourceQuery,ValidationType,ValidationExpression,"
           + "MaxLength,MinLength,MaxValue,MinValue,DecimalLength,IsTransactionEditable,"
           + "ColumnId,CreatedBy,RetailerToFarmerMappingID,IsReadOnly "
           + " FROM fxCustomerRegistrationConfiguration " + " where isActive=1 "
           + "and ShowInTransaction = '1' and module=" + "'" + escapeLiteral(module) + "' " + "order by SequenceId";

   return Query;

}


public String gettingDynamicFieldsTabs(String module) {
   String Query = "SELECT Tabs " + " FROM fxCustomerRegistrationConfiguration "
           + "where isActive=1 and Module=" + "'" + escapeLiteral(module) + "' " + "order by SequenceId";

   return Query;
}


public String gettingDistricts(String stateId) {
   String Query = "";

   Query = "SELECT DistrictId ,DistrictName  FROM DistrictMaster " + "where StateId "
           + "='" + escapeLiteral(stateId) + "' and IsActive='true' " + "COLLATE NOCASE " + "order by DistrictName";

   return Query;
}


public String gettingMandals(String districtId) {
   String Query = "";

   Query = "SELECT MandalId ,MandalName  FROM MandalMaster " + "where Districtid "
           + "='" + escapeLiteral(districtId) + "' and IsActive='true' " + "COLLATE NOCASE "
           + "order by MandalName";

   return Query;
}


public String gettinVillages(String mandalId) {
   String Query = "";
   Query = "SELECT villageId,villageName "


           + "FROM VillageMaster " + "where mandalId='" + escapeLiteral(mandalId) + "' "
           + "and IsActive='true' " + "COLLATE NOCASE " + "order by villageName ";


   return Query;
}


public String deleteDraftRecords(String tableName, String columnName, String value) {
   String Query = "";

   Query = "delete from " + tableName + " where " + columnName + "=" + "'" + escapeLiteral(value) + "'";

   return Query;
}


public String getDashboardData(String columns, String status, String serverUpdatedStatus,
                              String typeOfFarmer) {
   final StringBuilder query = new StringBuilder();

   query.append("SELECT " + columns + " ,RespondentNo," + "Sanitized,UpdatedDate" + "," + "Villagename  "
           + "FROM  FarmerMaster where isActive='True' COLLATE NOCASE and Status='" + escapeLiteral(status) + "'");

   if (!status.equals("0") && !status.equals("5")) {
       query.
               append(" and serverupdatedstatus " + "='" + escapeLiteral(serverUpdatedStatus) + "'");

   }

   query.append("and TypeofFarmer=" + "'" + escapeLiteral(typeOfFarmer) + "' " + "order by RespondentNo ");
   return query.toString();
}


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
   return getItemValue("FarmersThreshold");
}

public String getTotalFarmersCount(String typeOfFarmer) {
   String query = "SELECT COUNT(0) FROM  FarmerMaster where isActive='True' COLLATE NOCASE "
           + "and TypeofFarmer='" + escapeLiteral(typeOfFarmer) + "'" + " and Status<>0";
   return query + "";
}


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


public String gettingRetailerStatus(String columns, String statusReason, String serverUpdatedStatus) {


   String Query = "";


   Query = "SELECT " + columns + " ," + "ContactId  " + "FROM  "
           + "DealerMaster" + " where StatusReason='" + escapeLiteral(statusReason) + "'"
           + " and ServerUpdatedStatus " + "='" + escapeLiteral(serverUpdatedStatus) + "'"
           + " order by ContactId ";



   return Query;
}

public String getListOfAttributesUpdated(String activityMasterId) {
   return "select AttributeId from ActivityAttributeMappingMaster where ActivityMasterId=" + activityMasterId;
}
}
