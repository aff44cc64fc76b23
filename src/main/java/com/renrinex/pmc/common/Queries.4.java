package com.renrinex.pmc.common;

/**
 * SQL text builders for farmer, survey, FBF, crop, dealer and activity data.
 */
public class Queries {

    private static String escapeLiteral(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    public  String getAllFarmersDataWithFilter(String location1,String location2,String modifiedDate,String activitymasterId)
    {
        String Query="select " +
                "ActivitySegmentId," +
                "ActivitySegmentValue," +
                "person1," +
                "person2," +
                "location1," +
                "location2," +
                "contactnumber," +
                "am.ActivityMasterName," +
                "pmcassignmentactivitydetails .activitymasterid," +
                "activityassignmentid," +
                "startdate," +
                "enddate," +
                "assignmentid," +
                "serverupdatedstatus," +
                "isdone," +
                "istransactionDone," +
                "PackageId," +
                "PackageName," +
                "latitude," +
                "longitude," +
                "pmcassignmentactivitydetails.createdBy  from pmcassignmentactivitydetails Inner Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid = am.ActivityMasterId where lower(location1) = '" + escapeLiteral(location1) + "' and lower(location2) = '" + escapeLiteral(location2) + "' and pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(0,2) "+ modifiedDate +" "+activitymasterId+" group by activityassignmentid order by assignmentId";

        return Query;
    }

    public String getAllSurveysDataWithFilter(String location1,String location2,String modifiedDate,String activitymasterId)
    {
        String Query="select "+
                "ActivitySegmentId," +
                "ActivitySegmentValue," +
                "person1," +
                "person2," +
                "location1," +
                "location2," +
                "contactnumber," +
                "am.ActivityMasterName," +
                "pmcSurveyAssignmentActivityDetails .activitymasterid," +
                "activityassignmentid," +
                "startdate," +
                "enddate," +
                "assignmentid," +
                "serverupdatedstatus," +
                "isdone," +
                "istransactionDone," +
                "PackageId," +
                "PackageName," +
                "latitude," +
                "longitude," +
                "pmcSurveyAssignmentActivityDetails.createdBy  from pmcSurveyAssignmentActivityDetails Inner Join SurveyActivityMaster as am on pmcSurveyAssignmentActivityDetails .activitymasterid = am.ActivityMasterId where lower(location1) = '" + escapeLiteral(location1) +"' and lower(location2) = '" + escapeLiteral(location2) + "' and pmcSurveyAssignmentActivityDetails.isActive=1 and isTransactionDone in(0,2) "+ modifiedDate +" "+activitymasterId+" group by activityassignmentid order by assignmentId";
        return Query;
    }

    public String getAllFarmersDataWithFilterByActivity(String activitymasterId,String assignedIds,String persons,String modifiedDate)
    {
        String Query="select " +
                "ActivitySegmentId," +
                "ActivitySegmentValue," +
                "person1," +
                "person2," +
                "location1," +
                "location2," +
                "contactnumber," +
                "am.ActivityMasterName," +
                "pmcassignmentactivitydetails .activitymasterid," +
                "activityassignmentid," +
                "startdate," +
                "enddate," +
                "assignmentid," +
                "serverupdatedstatus," +
                "isdone," +
                "istransactionDone," +
                "PackageId," +
                "PackageName," +
                "latitude," +
                "longitude," +
                "pmcassignmentactivitydetails.createdBy  from pmcassignmentactivitydetails Inner Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid = am.ActivityMasterId where pmcassignmentactivitydetails" +
                ".activitymasterid = '" + escapeLiteral(activitymasterId) + "' and pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(0,2) and pmcassignmentactivitydetails.location1<>'' "+ persons +" "+ modifiedDate +" group by activityassignmentid order by assignmentId";

        return Query;
    }

    public String getAllSurveysDataWithFilterByActivity(String activitymasterId,String assignedIds,String persons,String modifiedDate)
    {
        String Query="select "+
                "ActivitySegmentId," +
                "ActivitySegmentValue," +
                "person1," +
                "person2," +
                "location1," +
                "location2," +
                "contactnumber," +
                "am.ActivityMasterName," +
                "pmcSurveyAssignmentActivityDetails" +
                ".activitymasterid," +
                "activityassignmentid," +
                "startdate," +
                "enddate," +
                "assignmentid," +
                "serverupdatedstatus," +
                "isdone," +
                "istransactionDone," +
                "PackageId," +
                "PackageName," +
                "latitude," +
                "longitude," +
                "pmcSurveyAssignmentActivityDetails.createdBy " +
                " from pmcSurveyAssignmentActivityDetails Inner Join SurveyActivityMaster as am" +
                " on pmcSurveyAssignmentActivityDetails .activitymasterid = am.ActivityMasterId where pmcSurveyAssignmentActivityDetails" +
                ".activitymasterid = '" + escapeLiteral(activitymasterId) +
                "' and pmcSurveyAssignmentActivityDetails.isActive=1 and isTransactionDone in(0,2) "+ persons +" "+ modifiedDate +" group by activityassignmentid order by assignmentId";

        return Query;
    }
    /* for FBF */
    public String getAllFBFDataWithFilterByActivity(String activitymasterId,String assignedIds,String persons,String modifiedDate)
    {
        String Query="select " +
                "ActivitySegmentId," +
                "ActivitySegmentValue," +
                "person1," +
                "person2," +
                "location1," +
                "location2," +
                "contactnumber," +
                "am.ActivityMasterName," +
                "pmcFBFAssignmentActivityDetails" +
                ".activitymasterid," +
                "TransId," +
                "activityassignmentid," +
                "startdate," +
                "enddate," +
                "assignmentid," +
                "serverupdatedstatus," +
                "isdone," +
                "istransactionDone," +
                "PackageId," +
                "PackageName," +
                "pmcFBFAssignmentActivityDetails.createddate," +
                "latitude," +
                "longitude," +
                "pmcFBFAssignmentActivityDetails.createdBy " +
                " from pmcFBFAssignmentActivityDetails Inner Join FBFActivityMaster as am" +
                " on pmcFBFAssignmentActivityDetails .activitymasterid = am.ActivityMasterId where pmcFBFAssignmentActivityDetails" +
                ".activitymasterid = '" + escapeLiteral(activitymasterId) +
                "' and pmcFBFAssignmentActivityDetails.isActive=1 and (isTransactionDone=0 OR isTransactionDone=1 OR isTransactionDone=3) group by TransId order by assignmentId";
        return Query;
    }



    public String getAllFarmersDataFilterWithRadius(String location1,String location2,String modifiedDate,String activitymasterId)
    {
    String Query="select " +
            "pmcassignmentactivitydetails.ActivitySegmentId," +
            "ActivitySegmentValue," +
            "person1," +
            "person2," +
            "location1," +
            "location2," +
            "contactnumber," +
            "am.ActivityMasterName," +
            "pmcassignmentactivitydetails .activitymasterid," +
            "activityassignmentid," +
            "startdate," +
            "enddate," +
            "assignmentid," +
            "serverupdatedstatus," +
            "isdone," +
            "istransactionDone," +
            "PackageId," +
            "PackageName "+
            latlongsForTodoFilter()
            +
            "  from pmcassignmentactivitydetails " +
            "Left Join ActivityMaster as am on pmcassignmentactivitydetails .activitymasterid = am.ActivityMasterId" +
            "  inner join ActivitySegmentMaster as asm on pmcassignmentactivitydetails" +
            ".ActivitySegmentId = asm.ActivitySegmentId  where lower(location1) = '" + escapeLiteral(location1) + "' and lower(location2) = '" + escapeLiteral(location2) + "' and pmcassignmentactivitydetails.isActive=1 and isTransactionDone in(0,2) "+ modifiedDate +" "+activitymasterId+"  group by activityassignmentid order by assignmentId";

        return Query;
    }

    public String getFarmersDatafromFarmersList(int id,int activityid)
    {
        String Query="SELECT pf.farmerId, pf.farmerName, pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,pf.ismba FROM pmcFarmerDetails AS pf INNER JOIN ActivitiyMaster AS ac ON ac.activityid=acd.activityid INNER JOIN pmcFarmerActivityDetails AS acd ON acd.farmerid=pf.farmerid AND acd.isPlanned=1 where pf.isVisited ='false' and pf.villageId="+id+" and  pf.ismba=0 and  " +
                "ifnull(length(isActive " +
                "), 0) = 0 and  (Field1 !='0'" +
                "OR ifnull(length(Field1), 0) = 0) GROUP BY  pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerName";
        return Query;
    }

    public String getAssignmentsDatafromFarmersList(int id,int activityid)
    {
        String Query="SELECT pf.farmerId, pf.farmerName, pf.mobile,group_concat(distinct ac.activityName),pf.serverUpdatedStatus,pf.ismba FROM pmcFarmerDetails AS pf INNER JOIN ActivitiyMaster" +
                " AS ac ON ac.activityid=acd.activityid INNER JOIN pmcFarmerActivityDetails AS acd ON acd.farmerid=pf.farmerid AND acd.isPlanned=1 where pf.isVisited ='false' and pf.villageId="+id+" and pf.ismba=1 and   ifnull(length(isActive " +
                "), 0) = 0 and  (Field1 !='0'" +
                "OR ifnull(length(Field1), 0) = 0) GROUP BY  pf.farmerId, pf.farmerName, pf.mobile order by pf.farmerName";

        return Query;
    }

    public String getAllStatusViilagesActivityData(String title)
    {
        String Query="select villagename,statename,districtname,talukaname,activityname,SUM(fopendingcount) as PendinfStatus,SUM(approvependingcount ) as ApprStatus from pmcStatusDetails " +
                "where marketname like '%"+escapeLiteral(title)+"' group by villagename,statename,districtname,talukaname,activityname";

        return Query;
    }

    public String getStatusCreatedDate(int id)
    {
        String Query="select createddate from pmcStatusDetails " +
                "where rowid="+id;

        return Query;
    }

    public String getStatusActivityDataByFOId(int assignmentid)
    {
        String Query="select marketname,statename,districtname,talukaname,activityname,SUM(fopendingcount) as PendinfStatus,SUM(approvependingcount ) as ApprStatus,fopendingcount,approvependingcount from pmcStatusDetails " +
                "where foid="+assignmentid+" group by marketname,statename,districtname,talukaname,activityname";

        return Query;
    }

    public String getAllFarmersDataById(int farmerID)
    {
        String Query=  "SELECT farmerId, farmerName,surName,fatherName,mobile,landline,coNumber,pinCode,landMark,pf  .latitude,pf  .longitude,emailAddress," +
                "education,annualHouseholdIncome,noofFamilyMembers,respondentNo,stateName,districtName,mandalName,villageName," +
                "respondentName,gender,segment,acreagesOwned,leasedIn,leasedOut,cultivated,isBayerFarmer,pf .retailerId,visitDescription,pf  .createdBy,pf.createddate,pf.updatedBy," +
                "pf.updatedDate,pf.isActive" +
                ",pf.serverUpdatedStatus," +
                "pf.isVisited,pf.lastVisitedDate,pf.villageId," +
                "UPPER(case when pr.retailerShopName is null then '' else  pr.retailerShopName end)||'('||case when pr.contactName is null then '' else pr.contactName end||')'||'('||case when pr.mobileNumber is null then '' else  pr.mobileNumber end ||')', totalLandHolding, Address,pf.ismba  from pmcFarmerDetails AS pf  LEFT JOIN pmcRetailers " +
                "AS pr" +
                " ON pf.retailerid=pr.contactId" +
                " where pf.farmerid="+farmerID;
        return Query;
    }

    public String getLastvistFarmerData(String id,int assignmentID)
    {
        String Query="SELECT  attributevalue,activityname,activitysegmentid,activitysegmentvalue,attributeid,attributename,lastvisitdate " +
                ",location1,location2,person1,person2,visitdescription,previousActivityAssignmentId" +
                ",ActivityAssignmentId,FOName" +
                " FROM pmcLastVisitDetails" +
                " where activitysegmentvalue ='"+escapeLiteral(id)+"' and ActivityAssignmentId = '"+assignmentID+"'" +
                " order by lastvisitdate";

        return Query;
    }

    public String getCropIdByCropName(String cropName)
    {
        String query = "SELECT cropId FROM CropMaster where cropName ='" + escapeLiteral(cropName) + "'";
        return query;
    }

    public String getCompanyIdByCompanyName(String companyName)
    {
        String query = "SELECT CompanyId FROM CompanyMaster where CompanyName ='"+escapeLiteral(companyName)+"'  limit 1";
        return query;
    }

    public String getCropsandAcreages(String respondentNo) {
        String query = "SELECT CropMaster.cropId,CropMaster.cropName ," +
                "FarmerCropDetails.Acreages, FarmerCropDetails.productid," +
                "FarmerCropDetails.DetailsID,FarmerCropDetails.dos,FarmerCropDetails.SeasonId," +
                "FarmerCropDetails.IrrigationType,FarmerCropDetails.CreatedDate,FarmerCropDetails.AcreageType,FarmerCropDetails.AcreageValue " +
                " FROM FarmerCropDetails inner join CropMaster " +
                " on FarmerCropDetails.cropId = CropMaster.cropId " +
                "where FarmerCropDetails.RespondentNo ='" + escapeLiteral(respondentNo) +
                "' and (FarmerCropDetails.IsActive = 'True'" +
                " or  FarmerCropDetails.IsActive = 1) ORDER BY CropMaster.cropName";
        return query;
    }


    public String getPlotDetails(String respondentNo) {
        String query = " SELECT DetailsID ,FarmerID " +
                ",LandName,Acreages,Address" +
                ",Latitude,Longitude" +
                ",IsOnField,RespondentNo" +
                " from  FarmerLandDetails where RespondentNo =  '" + escapeLiteral(respondentNo) + "'";
        return query;
    }

    public String getCompaniesAndSales(String contactId) {
        String query = "SELECT CompanyMaster.CompanyId,CompanyMaster.CompanyName " +
                ",DealerCompanyMapping.CompanySales,DealerCompanyMapping.MappingId" +
                " FROM DealerCompanyMapping inner join CompanyMaster  " +
                "on DealerCompanyMapping.CompanyId = CompanyMaster.CompanyId " +
                "where DealerCompanyMapping.ContactId ='" + escapeLiteral(contactId) + "'" +
                " ORDER BY CompanyMaster.CompanyName";
        return query;
    }

    public String getDealerCrops(String contactId) {
        String query = "SELECT CropMaster.cropId,CropMaster.cropName ," +
                "DealerCropMapping.CropSales,DealerCropMapping.MappingId," +
                "DealerCropMapping.ContactID,DealerCropMapping.CompanyHybridSaleBrandId1" +
                ",DealerCropMapping.CompanyHybridSaleBrandId2,DealerCropMapping.CompetitonHybridSaleBrandId1,DealerCropMapping.CompetitonHybridSaleBrandId2" +
                ",DealerCropMapping.CompanySale1,DealerCropMapping.CompanyHybridSale1,DealerCropMapping.CompanyHybridSale2,DealerCropMapping.CompetitonHybridSale1,DealerCropMapping.CompetitonHybridSale2,DealerCropMapping.CompanyId1,DealerCropMapping.CompanyId2" +
                " FROM DealerCropMapping inner join CropMaster  on DealerCropMapping.cropId = CropMaster.cropId" +
                " where DealerCropMapping.contactId ='" + escapeLiteral(contactId) + "'" +
                "  ORDER BY CropMaster.cropName";
        return query;
    }

    public String getDealerHybrids(String contactId) {
        String query = "SELECT BrandMaster.BrandID,DealerCropMapping.cropName ," +
                "DealerCropMapping.CropSales,DealerCropMapping.MappingId," +
                "DealerCropMapping.ContactID" +
                " FROM DealerCropMapping inner join BrandMaster  on DealerCropMapping" +
                ".cropId = BrandMaster.BrandID" +
                " where DealerCropMapping.contactId ='" + escapeLiteral(contactId) + "'" +
                "  ORDER BY BrandMaster.BrandName";
        return query;
    }
    public String deleteCropMappingRec(int mappingId) {
        String query = "delete from pmcFarmerCropMapping where mappingId=" + mappingId;
        return query;
    }

    public String getCropAcreagesForCrop(String respondentNo , int cropId){
        String Query=  "Select AcreageValue " +
                "  from FarmerCropDetails  " +
                "where RespondentNo='"+escapeLiteral(respondentNo)+"' " +
                "and CropID='"+cropId+"' " +
                "and (IsActive = 'True' or IsActive = 1)  limit 1";
        return Query;
    }
    public String getSeasonForCrop(String respondentNo , int cropId){
        String Query=  "Select SeasonID " +
                "  from FarmerCropDetails  " +
                "where RespondentNo='"+escapeLiteral(respondentNo)+"' " +
                "and CropID='"+cropId+"' " +
                "and (IsActive = 'True' or IsActive = 1)  limit 1";
        return Query;
    }
    public String getSeasonName(String seasonId){
        String Query=  "Select SeasonName " +
                "  from SeasonMaster  " +
                "where seasonID='"+escapeLiteral(seasonId)+"'";
        return Query;
    }
    public String getIrrigationForCrop(String respondentNo , int cropId){
        String Query=  "Select IrrigationType " +
                "  from FarmerCropDetails  " +
                "where RespondentNo='"+escapeLiteral(respondentNo)+"' " +
                "and CropID='"+cropId+"' " +
                "and (IsActive = 'True' or IsActive = 1) limit 1";
        return Query;
    }
    public String getCompanySalesForCompany(String contactId , int companyId){
        String Query=  "Select CompanySales" +
                " from DealerCompanyMapping" +
                " where ContactId ='"+escapeLiteral(contactId)+"'" +
                " and CompanyId="+companyId+
                " limit 1";
        return Query;
    }
    public String getCropSales(String contactId , int cropId){
        String Query=  "Select CropSales" +
                " from DealerCropMapping" +
                " where ContactId ='"+escapeLiteral(contactId)+"'" +
                " and CropId="+cropId+
                " limit 1";
        return Query;
    }
    public String getCropSales1(String contactId , int cropId){
        String Query=  "Select CropName" +
                " from DealerCropMapping" +
                " where ContactId ='"+escapeLiteral(contactId)+"'" +
                " and CropId="+cropId+
                " limit 1";
        return Query;
    }
    public String getDosFromCrop(String respondentNo , int cropId){
        String Query=  "Select dos" +
                " from FarmerCropDetails" +
                " where RespondentNo ='"+escapeLiteral(respondentNo)+"'" +
                " and  CropID ='"+cropId+"' " +
                " limit 1";
        return Query;
    }
    public String getCountForCrops(int respondentNo , int cropId){
        String Query=  "Select  count() from pmcFarmerCropMapping" +
                " where RespondentNo ="+respondentNo + " and  cropId ='"+cropId+"'" ;
        return Query;
    }
    public String deleteFarmerCropData(String respondentNo , int cropId){
        String Query=  "delete from FarmerCropDetails" +
                " where  CropID ="+cropId + " and RespondentNo ='"+escapeLiteral(respondentNo)+"'" ;
        return Query;
    }

    public String deleteFarmerCropDataBymappingID(String respondentNo , int detailsId){
        String Query=  "delete from FarmerCropDetails" +
                " where  DetailsID ="+detailsId + " and RespondentNo ='"+escapeLiteral(respondentNo)+"'" ;
        return Query;
    }
    public String deleteFarmerLandDataBymappingID(String respondentNo , int detailsId){
        String Query=  "delete from FarmerLandDetails" +
                " where  DetailsID ="+detailsId + " and RespondentNo ='"+escapeLiteral(respondentNo)+"'" ;
        return Query;
    }
    public String UpdateFarmerCropDataBymappingID(String respondentNo ){
        String Query=  "update  FarmerCropDetails" +
                " set serverUpdatedStatus ='false' where RespondentNo ='"+escapeLiteral(respondentNo) +  "'" ;
        return Query;
    }

    public String UpdateFarmerCropStatus(String respondentNo,String pdaId,int createdBy ){
        String Query=  "update  FarmerCropDetails" +
                " set serverUpdatedStatus ='false',pdaid = " +pdaId + ",CreatedBy = "+ createdBy +
                " where RespondentNo ='"+escapeLiteral(respondentNo) +  "'" ;
        return Query;
    }

    public String UpdateDealerCropDataBymappingID(String contactId ){
        String Query=  "update  DealerCropMapping" +
                " set ServerUpdatedStatus ='false' where ContactId ='"+escapeLiteral(contactId) +  "'" ;
        return Query;
    }

    public String UpdateDealerCropStatus(String contactId,int status ){
        String Query=  "update  DealerCropMapping" +
                " set status ='"+status+"' ,ServerUpdatedStatus ='false' where ContactId ='"+escapeLiteral(contactId) +  "'" ;
        return Query;
    }

    /*DealerCompanyMapping*/

    public String UpdateDealerCompanyDataBymappingID(String contactId ){
        String Query=  "update  DealerCompanyMapping " +
                " set ServerUpdatedStatus ='false' where ContactId ='"+escapeLiteral(contactId) +  "'" ;
        return Query;
    }

    public String UpdateDealerCompanyStatus(String contactId,int status ){
        String Query=  "update  DealerCompanyMapping " +
                " set status ='"+ status +"' ,ServerUpdatedStatus ='false' where ContactId ='"+escapeLiteral(contactId) +  "'" ;
        return Query;
    }

    public String deleteDealerCompanyData(String contactId , int companyId){
        String Query=  "delete from DealerCompanyMapping" +
                " where  CompanyId ="+companyId + " and ContactId ='"+escapeLiteral(contactId)+"'" ;
        return Query;
    }

    public String deleteDealerCompanyDataByMappingId(String contactId , int mappingId){
        String Query=  "delete from DealerCompanyMapping" +
                " where  MappingId    ="+mappingId + " and ContactId ='"+escapeLiteral(contactId)+"'" ;
        return Query;
    }


    public String deleteDealerCropDataByMappingId(String contactId , int mappingId){
        String Query=  "delete from DealerCropMapping" +
                " where  MappingId    ="+mappingId + " and ContactId ='"+escapeLiteral(contactId)+"'" ;
        return Query;
    }
    public String deleteFarmerCropData(int respondentNo ){
        String Query=  "delete from pmcFarmerCropMapping" +
                " where  RespondentNo ="+respondentNo ;
        return Query;
    }

    public String getPMCAssignedActivitiesQuery(String activitySegmentValue){
        String Query="select  DISTINCT ActivityMaster.ActivityMasterId,ActivityMaster.ActivityMasterName,pmcAssignmentActivityDetails.isPlanned,pmcAssignmentActivityDetails.isDone from ActivityMaster INNER  JOIN pmcAssignmentActivityDetails ON ActivityMaster.ActivityMasterId=pmcAssignmentActivityDetails.ActivityMasterId AND pmcAssignmentActivityDetails.ActivitySegmentValue='"+escapeLiteral(activitySegmentValue)+"' order by isPlanned desc,ActivityMaster.ActivityMasterId asc";
        return Query;
    }

    // withoutFarmer == 1 picks the 'VBAWithoutFarmer' activities, anything else the 'FBAActivities' ones
    public String getPMCNotAssignedActivitiesQuery(int farmerId, int withoutFarmer){
        if (withoutFarmer == 1) {
            String Query="select  DISTINCT ActivitiyMaster.activityid,ActivitiyMaster.activityName from ActivitiyMaster Inner Join ActivityAssignmentTypeMapping on ActivitiyMaster.activityID= ActivityAssignmentTypeMapping.ActivityId Inner Join ConfigurableLookup on ConfigurableLookup.itemValue = ActivityAssignmentTypeMapping .AssignmentTypeId where ConfigurableLookup.itemKey = 'VBAWithoutFarmer' and ActivitiyMaster.activityid not in(Select  activityid  from pmcFarmerActivityDetails where farmerid='"+farmerId+"' ) and ActivitiyMaster.activityid not in (select itemvalue from ConfigurableLookup where itemkey='fieldday') ORDER BY ActivitiyMaster.activityName ";
            return Query;
        }
        String Query="select  DISTINCT ActivitiyMaster.activityid,ActivitiyMaster.activityName from ActivitiyMaster Inner Join ActivityAssignmentTypeMapping on ActivitiyMaster.activityID= ActivityAssignmentTypeMapping.ActivityId Inner Join ConfigurableLookup on ConfigurableLookup.itemValue = ActivityAssignmentTypeMapping .AssignmentTypeId where ConfigurableLookup.itemKey = 'FBAActivities' and ActivitiyMaster.activityid not in(Select  activityid  from pmcFarmerActivityDetails where farmerid='"+farmerId+"' ) and ActivitiyMaster.activityid not in (select itemvalue from ConfigurableLookup where itemkey='fieldday') ORDER BY ActivitiyMaster.activityName ";
        return Query;
    }

    public String getPMCActivityAttributeQuery(int farmerId , int activityId){
        String Query="select am.attributeid,am.DisplayNameMobile,am.controltype,fad.attributevalue,aam.isMandatory, fad.detailsID,fad.sequenceId from AttributeMaster as am INNER JOIN AttributeMapping as aam ON am.attributeid=aam.attributeid  AND aam.activityid="+activityId+" LEFT JOIN pmcFarmerActivityDetails as fad ON aam.activityid=fad.activityid AND am.attributeid=fad.attributeid and   fad.activityid="+activityId+" and fad.farmerid='"+farmerId+"' WHERE (aam.isActive =1 OR aam.isActive ='True') and am.parentId=0 GROUP BY am.attributeid ORDER BY am.attributeid";
        return Query;
    }

    public String getSelectedAttributeQuery(int farmerId,int  activityId,int parentId){
        String Query="select am.attributeid,am.DisplayNameMobile,am.controltype,COALESCE(\"\",fad.attributevalue),aam.isMandatory,COALESCE(\"\",fad.detailsID),COALESCE(\"\",fad.sequenceId) from AttributeMaster as am INNER JOIN AttributeMapping as aam ON am.attributeid=aam.attributeid and aam.activityid = "+activityId+" LEFT JOIN pmcFarmerActivityDetails as fad ON aam.attributeid=fad.attributeid and fad.farmerId = "+farmerId+" where parentId="+parentId+" GROUP BY am.attributeid ORDER BY am.attributeid";
        return Query;
    }


}
