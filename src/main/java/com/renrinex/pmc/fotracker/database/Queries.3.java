package com.renrinex.pmc.fotracker.database;
import android.util.Log;
import com.renrinex.pmc.fotracker.model.AttributeModel;

/**
 * Builds SQL text for the app's local SQLite database and runs nothing itself. Numeric arguments
 * are concatenated directly, and String arguments go through text() before being placed inside
 * quotes.
 */
public class Queries {

    /**
     * Doubles each single quote so the value can sit inside a '...' literal, e.g. O'Neil becomes
     * O''Neil. Null is returned as null, and Java concatenation then writes the four letters null
     * between the quotes.
     */
    private static String text(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    public String getStatusActivityDataByFOId(int foId)
    {
        // Sums the pending counts per market, state, district, taluka and activity for one foId.
        return "select marketname,statename,districtname,talukaname,activityname,SUM(fopendingcount) as PendinfStatus," +
                "SUM(approvependingcount ) as ApprStatus,fopendingcount,approvependingcount from pmcStatusDetails where foid="
                +foId+" group by marketname,statename,districtname,talukaname,activityname";
    }

    public String getAllFarmersDataById(int farmerId)
    {
        // The LEFT JOIN keeps farmers with no matching retailer. Each CASE turns a null part into
        // '' because a null operand would make the whole || chain null. For example, shop abc,
        // contact null and mobile 99 give ABC()(99). Only the shop name is upper-cased.
        return "SELECT farmerId, farmerName,surName,fatherName,mobile,landline,coNumber,pinCode,landMark,pf  .latitude,pf  .longitude," +
                "emailAddress,education,annualHouseholdIncome,noofFamilyMembers,respondentNo,stateName,districtName,mandalName," +
                "villageName,respondentName,gender,segment,acreagesOwned,leasedIn,leasedOut,cultivated,isBayerFarmer,pf .retailerId," +
                "visitDescription,pf  .createdBy,pf.createddate,pf.updatedBy,pf.updatedDate,pf.isActive,pf.serverUpdatedStatus," +
                "pf.isVisited,pf.lastVisitedDate,pf.villageId," +
                "UPPER(case when pr.retailerShopName is null then '' else  pr.retailerShopName end)||'('||" +
                "case when pr.contactName is null then '' else pr.contactName end||')'||'('||" +
                "case when pr.mobileNumber is null then '' else  pr.mobileNumber end ||')', totalLandHolding, Address,pf.ismba " +
                " from pmcFarmerDetails AS pf  LEFT JOIN pmcRetailers AS pr ON pf.retailerid=pr.contactId where pf.farmerid="+farmerId;
    }

    public String getLastvistFarmerData(String activitySegmentValue,int activityAssignmentId)
    {
        // Rows come back oldest visit first, so the latest visit is the last row.
        return "SELECT  attributevalue,activityname,activitysegmentid,activitysegmentvalue,attributeid,attributename,lastvisitdate ," +
                "location1,location2,person1,person2,visitdescription,previousActivityAssignmentId,ActivityAssignmentId,FOName " +
                "FROM pmcLastVisitDetails where activitysegmentvalue ='"+text(activitySegmentValue)+"' and ActivityAssignmentId = '"
                +activityAssignmentId+"' order by lastvisitdate";
    }

    public String getCropIdByCropName(String cropName)
    {
        // An exact, case-sensitive name match. Unlike the company lookup below, it has no limit,
        // so duplicate names return several rows.
        return "SELECT cropId FROM CropMaster where cropName ='"+text(cropName)+"'";
    }
    public String getCompanyIdByCompanyName(String companyName)
    {
        return "SELECT CompanyId FROM CompanyMaster where CompanyName ='"+text(companyName)+"'  limit 1";
    }
    public String getCropsandAcreages(String respondentNo)
    {
        // The inner join drops crop details whose cropId has no CropMaster row.
        return "SELECT CropMaster.cropId,CropMaster.cropName ,FarmerCropDetails.Acreages, FarmerCropDetails.productid," +
                "FarmerCropDetails.DetailsID,FarmerCropDetails.dos " +
                " FROM FarmerCropDetails inner join CropMaster  on FarmerCropDetails.cropId = " +
                "CropMaster.cropId where FarmerCropDetails.RespondentNo ='"+text(respondentNo)+"'  ORDER BY CropMaster.cropName";
    }
    public String getCompaniesAndSales(String contactId)
    {
        return "SELECT CompanyMaster.CompanyId,CompanyMaster.CompanyName ,DealerCompanyMapping.CompanySales,DealerCompanyMapping.MappingId FROM DealerCompanyMapping inner join CompanyMaster " +
                " on DealerCompanyMapping.CompanyId = CompanyMaster.CompanyId where DealerCompanyMapping.ContactId ='"+text(contactId)+"' ORDER BY CompanyMaster.CompanyName";
    }

    public String getDealerCrops(String contactId)
    {
        return "SELECT CropMaster.cropId,CropMaster.cropName ,DealerCropMapping.CropSales,DealerCropMapping.MappingId,DealerCropMapping.ContactID" +
                " FROM DealerCropMapping inner join CropMaster  on DealerCropMapping.cropId = " +
                "CropMaster.cropId where DealerCropMapping.contactId ='"+text(contactId)+"'  ORDER BY CropMaster.cropName";
    }

    public String getDealerHybrids(String contactId)
    {
        // In this query DealerCropMapping.cropId is matched against BrandMaster.BrandID, and rows
        // are ordered by brand name, not by the mapped cropName.
        return "SELECT BrandMaster.BrandID,DealerCropMapping.cropName ,DealerCropMapping.CropSales,DealerCropMapping.MappingId,DealerCropMapping.ContactID" +
                " FROM DealerCropMapping inner join BrandMaster  on DealerCropMapping.cropId = " +
                "BrandMaster.BrandID where DealerCropMapping.contactId ='"+text(contactId)+"'  ORDER BY BrandMaster.BrandName";
    }

    public String deleteCropMappingRec(int mappingId)
    {
        return "delete from pmcFarmerCropMapping where mappingId="+mappingId;
    }

    public String getCropAcreagesForCrop(String respondentNo,int cropId)
    {
        return "Select Acreages   from FarmerCropDetails  where RespondentNo='"+text(respondentNo)+"' and CropID='"+cropId+"'  limit 1";
    }
    public String getCompanySalesForCompany(String contactId,int CompanyId)
    {
        return "Select CompanySales from DealerCompanyMapping where ContactId ='"+text(contactId)+"' and CompanyId="+CompanyId+" limit 1";
    }
    public String getCropSales(String contactId,int CropId)
    {
        return "Select CropSales from DealerCropMapping where ContactId ='" +text(contactId)+"' and CropId="+CropId+" limit 1";
    }
    public String getCropSales1(String contactId,int CropId)// returns the crop name of the dealer crop mapping
    {
        return "Select CropName from DealerCropMapping where ContactId ='" +text(contactId)+"' and CropId="+CropId+" limit 1";
    }
    public String getDosFromCrop(String respondentNo,int cropId)
    {
        return "Select dos from FarmerCropDetails where RespondentNo ='" +text(respondentNo)+"' and " +
                " CropID ='"+cropId+"'  limit 1";
    }
    /**
     * SQLite treats count() like count(*), so this always yields one row, with 0 when nothing
     * matches.
     */
    public String getCountForCrops(int respondentNo,int cropId)
    {
        return "Select  count() from pmcFarmerCropMapping where RespondentNo ="+respondentNo+" and  cropId ='"+cropId+"'";
    }
    public String deleteFarmerCropData(String respondentNo,int CropId)
    {
        // This overload takes a String respondent and deletes from FarmerCropDetails. The int
        // overload further down deletes from pmcFarmerCropMapping, so the argument type decides
        // the table.
        return "delete from FarmerCropDetails where  CropID ="+CropId+" and RespondentNo ='"+text(respondentNo)+"'";
    }
    public String deleteFarmerCropDataBymappingID(String respondentNo,int detailsId)
    {
        return "delete from FarmerCropDetails where  DetailsID ="+detailsId+" and RespondentNo ='"+text(respondentNo)+"'";
    }
    /**
     * Takes no mapping id. It flags every crop detail row of the respondent as not yet sent to the
     * server.
     */
    public String UpdateFarmerCropDataBymappingID(String respondentNo)
    {
        return "update  FarmerCropDetails set serverUpdatedStatus ='false' where RespondentNo ='"+text(respondentNo)+"'";
    }
    public String UpdateFarmerCropStatus(String respondentNo,int status)
    {
        // Besides setting status, it also resets the sync flag for all of the respondent's rows.
        return "update  FarmerCropDetails set status ='"+status+"' ,serverUpdatedStatus ='false' where RespondentNo ='"+text(respondentNo)+"'";
    }
    public String UpdateDealerCropDataBymappingID(String contactId)
    {
        return "update  DealerCropMapping set ServerUpdatedStatus ='false' where ContactId ='"+text(contactId)+"'";
    }
    public String UpdateDealerCropStatus(String contactId,int status)
    {
        return "update  DealerCropMapping set status ='"+status+"' ,ServerUpdatedStatus ='false' where ContactId ='"+text(contactId)+"'";
    }

    public String UpdateDealerCompanyDataBymappingID(String contactId)
    {
        return "update  DealerCompanyMapping  set ServerUpdatedStatus ='false' where ContactId ='"+text(contactId)+"'";
    }
    public String UpdateDealerCompanyStatus(String contactId,int status)
    {
        return "update  DealerCompanyMapping  set status ='"+status+"' ,ServerUpdatedStatus ='false' where ContactId ='"+text(contactId)+"'";
    }
    public String deleteDealerCompanyData(String contactId,int CompanyId)
    {
        return "delete from DealerCompanyMapping where  CompanyId ="+CompanyId+" and ContactId ='"+text(contactId)+"'";
    }
    public String deleteDealerCompanyDataByMappingId(String contactId,int MappingId)
    {
        return "delete from DealerCompanyMapping where  MappingId    ="+MappingId+" and ContactId ='"+text(contactId)+"'";
    }
    public String deleteDealerCropDataByMappingId(String contactId,int MappingId)
    {
        return "delete from DealerCropMapping where  MappingId    ="+MappingId+" and ContactId ='"+text(contactId)+"'";
    }

    public String deleteFarmerCropData(int respondentNo)
    {
        return "delete from pmcFarmerCropMapping where  RespondentNo ="+respondentNo;
    }

    public String getPMCAssignedActivitiesQuery(String activitySegmentValue)
    {
        // The segment filter sits in the ON clause, which for an INNER JOIN filters the same as
        // WHERE. Planned activities sort first, then by id.
        return "select  DISTINCT ActivityMaster.ActivityMasterId,ActivityMaster.ActivityMasterName,pmcAssignmentActivityDetails.isPlanned,pmcAssignmentActivityDetails.isDone from ActivityMaster INNER " +
                " JOIN pmcAssignmentActivityDetails ON ActivityMaster.ActivityMasterId=pmcAssignmentActivityDetails.ActivityMasterId AND pmcAssignmentActivityDetails.ActivitySegmentValue='"+text(activitySegmentValue)+"' order by isPlanned desc,ActivityMaster.ActivityMasterId asc";
    }

    /**
     * assignmentType 1 draws activity ids mapped under the 'VBAWithoutFarmer' lookup key, and any
     * other value uses 'FBAActivities'. Both exclude activities that already have details for this
     * id as farmerid, and ids listed under 'fieldday'.
     */
    public String getPMCNotAssignedActivitiesQuery(int assignmentId,int assignmentType) {

        if(assignmentType==1)
        {
            return "select  DISTINCT ActivitiyMaster.activityid,ActivitiyMaster.activityName from ActivitiyMaster Inner " +
                    "Join ActivityAssignmentTypeMapping on ActivitiyMaster.activityID= " +
                    "ActivityAssignmentTypeMapping.ActivityId Inner Join " +
                    "ConfigurableLookup on ConfigurableLookup.itemValue" +
                    " = ActivityAssignmentTypeMapping .AssignmentTypeId " +
                    "where ConfigurableLookup.itemKey = 'VBAWithoutFarmer' " +
                    "and ActivitiyMaster.activityid not in(Select  activityid  from pmcFarmerActivityDetails where farmerid='"+assignmentId+"' ) " +
                    "and ActivitiyMaster.activityid not in (select itemvalue from ConfigurableLookup where itemkey='fieldday') " +
                    "ORDER BY ActivitiyMaster.activityName ";
        }
        else
        {
            return "select  DISTINCT ActivitiyMaster.activityid,ActivitiyMaster.activityName from ActivitiyMaster Inner " +
                    "Join ActivityAssignmentTypeMapping on ActivitiyMaster.activityID= " +
                    "ActivityAssignmentTypeMapping.ActivityId Inner Join " +
                    "ConfigurableLookup on ConfigurableLookup.itemValue" +
                    " = ActivityAssignmentTypeMapping .AssignmentTypeId " +
                    "where ConfigurableLookup.itemKey = 'FBAActivities' " +
                    "and ActivitiyMaster.activityid not in(Select  activityid  from pmcFarmerActivityDetails where farmerid='"+assignmentId+"' ) " +
                    "and ActivitiyMaster.activityid not in (select itemvalue from ConfigurableLookup where itemkey='fieldday') " +
                    "ORDER BY ActivitiyMaster.activityName ";
        }
    }
    public String getPMCActivityAttributeQuery(int farmerId,int activityId) {
        // The farmer and activity filters on fad stay in the LEFT JOIN's ON clause so that
        // attributes with no saved value still appear, with null columns. Moving them to WHERE
        // would drop those attributes. isActive is accepted as 1 or 'True'. Only top-level
        // attributes (parentId=0) are returned, and GROUP BY leaves one row per attribute.
        return "select am.attributeid,am.DisplayNameMobile,am.controltype," +
                "fad.attributevalue,aam.isMandatory, " +
                "fad.detailsID,fad.sequenceId " +
                "from AttributeMaster as am " +
                "INNER JOIN " +
                "AttributeMapping as aam " +
                "ON am.attributeid=aam.attributeid " +
                " AND aam.activityid="+activityId + " "+
                "LEFT JOIN " +
                "pmcFarmerActivityDetails as fad ON aam.activityid=fad.activityid AND am.attributeid=fad.attributeid and  " +
                " fad.activityid="+activityId+" and fad.farmerid='"+farmerId+"' "+
                "WHERE " +
                "(aam.isActive =1 OR aam.isActive ='True') and am.parentId=0 " +
                "GROUP BY am.attributeid " +
                "ORDER BY am.attributeid";
    }
    public String getSelectedAttributeQuery(int farmerId,int activityId,int parentId) {
        // Saved values are matched by farmer and attribute only, not by activity. parentId is
        // unqualified and resolves to the AttributeMaster column.
        return "select " +
                "am.attributeid,am.DisplayNameMobile,am.controltype," +
                "COALESCE(\"\",fad.attributevalue),aam.isMandatory," +
                "COALESCE(\"\",fad.detailsID)," +
                "COALESCE(\"\",fad.sequenceId) " +
                "from AttributeMaster as am " + "INNER JOIN " +
                "AttributeMapping as aam " + "ON am.attributeid=aam.attributeid and aam.activityid = " +activityId+ " "+
                "LEFT JOIN " +
                "pmcFarmerActivityDetails as fad ON aam.attributeid=fad.attributeid and fad.farmerId = "+farmerId+" " +
                "where " + "parentId="+parentId+" " +
                "GROUP BY am.attributeid " +
                "ORDER BY am.attributeid";
    }
    public String getChildValuesAttributeQuery(int farmerId,int activityId,int parentId)
    {
        // Starts from saved details, so only child attributes that have a saved value are
        // returned, ordered by detailsID.
        return "select fad.attributeid,am.DisplayNameMobile," +
                "am.controltype,fad.attributevalue,COALESCE(\"\",fad.attributevalue)," +
                "fad.detailsID,fad.sequenceId " +
                "from pmcFarmerActivityDetails  as fad " +
                "INNER JOIN " +
                "AttributeMaster as am " +
                 "ON am.attributeid=fad.attributeid and am.parentId="+parentId+" " +
                "where fad.farmerId = "+farmerId+" and fad.activityid = "+activityId+"  ORDER BY fad.detailsID";
    }
    /**
     * Codes 1 to 7, 13 and 56 read fixed sources, and any other code reads pmcLookup rows with
     * that code. COLLATE NOCASE makes 'True' and 'TRUE' match 'true'. UNION ALL keeps duplicates
     * between the two user lists. villageid>0 excludes 0 and negative ids.
     */
    public String gettingDropdownValues(int lookupType) {

        if (lookupType==1)
            return "SELECT cropId,cropName FROM CropMaster where IsActive='true' COLLATE NOCASE order by cropName";
        else if (lookupType==2)
            return "select BrandId,BrandName from BrandMaster where IsActive='true' COLLATE NOCASE order by BrandName";
        else if (lookupType==13 || lookupType==56)
            return "select itemType,itemValue from ConfigurableLookup where itemKey = 'Vigor'";
        else if (lookupType==3)
            return "SELECT DISTINCT pmcmarkets.Marketid, pmcmarkets.MarketName  FROM  pmcMarkets as pmcmarkets inner join pmcSVFarmerDetails on pmcmarkets.Marketid=pmcSVFarmerDetails.MarketId where recordFlag=0";
        else if (lookupType==4)
            return "select fopdaid,FOName from pmcFoList   union all select pdaID,userName from  pmcUserDetails";
        else if (lookupType==5)
            return "select distinct villageid, VillageName  FROM  pmcSVFarmerDetails where recordFlag=0 and  villageid>0";
        else if (lookupType==6)
            return "SELECT CompanyId,CompanyName FROM CompanyMaster where IsActvie='1' order by CompanyName";
        else if (lookupType==7)
            return "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'ImageEventType'";
        else
            return  "Select lookupcode,lookupvalue from pmcLookup where lookupcode="+lookupType ;
    }

    public String gettingYesorNoDropdownValues(int lookupcode) {

        // Gives the same text as the fallback branch of gettingDropdownValues.
        return "Select lookupcode,lookupvalue from pmcLookup where lookupcode="+lookupcode ;
    }


    // Dynamic dropdown values for configurable lookup sources
    public String gettingYesorNoDropdownValuesDynamic(String lookupDisplayValue, String lookupKeyValue, String lookupKey, String lookupSource,String activitySegmentValue,int activityMasterId,int ActivityAssignmentId,int attributeId, String sowinDynamicFilter) {
        // lookupKey is null-checked before equalsIgnoreCase is called. lookupSource is
        // dereferenced only in the second test. lookupKeyValue, lookupDisplayValue and
        // lookupSource are pasted in as identifiers without quoting. In the last branch lookupKey
        // is a raw condition, so "CropId=3" yields "where b. CropId=3". sowinDynamicFilter is
        // appended as is, so it must be empty or start with a connective such as " and". The LEFT
        // JOIN makes fad.attributeValue non-null only for values already saved for this segment,
        // activity, assignment and attribute.
        if (lookupKey ==null || lookupKey.equalsIgnoreCase(""))
            return  "SELECT distinct b."+lookupKeyValue+", b."+lookupDisplayValue+",fad.attributeValue FROM "+lookupSource+" b  Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+lookupKeyValue+" AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+"' AND fad.ActivityMasterId= '"+activityMasterId+"' " +
                    "AND fad.ActivityAssignmentId='"+ActivityAssignmentId+"' and fad.AttributeId = "+attributeId+") where (b.isactive='1' or b.isactive='true' or b.isactive='True') "+sowinDynamicFilter+" COLLATE NOCASE order by b."+lookupDisplayValue;
        else if (lookupSource.equalsIgnoreCase("ConfigurablelookupMaster"))
            return "SELECT distinct b."+lookupKeyValue+", b."+lookupDisplayValue+",fad.attributeValue FROM "+lookupSource+" b  Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+lookupKeyValue+" AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+"' AND fad.ActivityMasterId= '"+activityMasterId+"' " +
                    "AND fad.ActivityAssignmentId='"+ActivityAssignmentId+"' and fad.AttributeId = "+attributeId+") where b.ItemType = '"+text(lookupKey)+"' and (b.isactive='1' or b.isactive='true' or b.isactive='True') "+sowinDynamicFilter+" COLLATE NOCASE order by b."+lookupDisplayValue;
        else
            return "SELECT distinct b."+lookupKeyValue+", b."+lookupDisplayValue+",fad.attributeValue FROM "+lookupSource+" b  Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+lookupKeyValue+" AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+"' AND fad.ActivityMasterId= '"+activityMasterId+"' " +
                    "AND fad.ActivityAssignmentId='"+ActivityAssignmentId+"' and fad.AttributeId = "+attributeId+") where b. "+lookupKey+" and (b.isactive='1' or b.isactive='true' or b.isactive='True')"+sowinDynamicFilter+" COLLATE NOCASE  order by b."+lookupDisplayValue;
    }

    // Same as above, restricted to the product specific pair id
    public String gettingYesorNoDropdownValuesDynamic_PairId(String lookupDisplayValue, String lookupKeyValue, String lookupKey, String lookupSource,String activitySegmentValue,int activityMasterId,int ActivityAssignmentId,int attributeId, String sowinDynamicFilter,String PairId) {
        // Has the same three shapes as gettingYesorNoDropdownValuesDynamic. The only difference is
        // that saved values must also carry this PairId.
        if (lookupKey ==null || lookupKey.equalsIgnoreCase(""))
            return  "SELECT distinct b."+lookupKeyValue+", b."+lookupDisplayValue+",fad.attributeValue FROM "+
                    lookupSource+" b  Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+lookupKeyValue+
                    " AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+
                    "' AND fad.ActivityMasterId= '"+activityMasterId+"' AND fad.ActivityAssignmentId='"+ActivityAssignmentId+
                    "' and fad.AttributeId = "+attributeId+" and fad.PairId = '"+text(PairId)+
                    "') where (b.isactive='1' or b.isactive='true' or b.isactive='True') "+
                    sowinDynamicFilter+" COLLATE NOCASE order by b."+lookupDisplayValue;
        else if (lookupSource.equalsIgnoreCase("ConfigurablelookupMaster"))
            return "SELECT distinct b."+lookupKeyValue+", b."+lookupDisplayValue+",fad.attributeValue FROM "+
                    lookupSource+" b  Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+lookupKeyValue+
                    " AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+"' AND fad.ActivityMasterId= '"+activityMasterId+
                    "' AND fad.ActivityAssignmentId='"+ActivityAssignmentId+"' and fad.AttributeId = "+attributeId+" and fad.PairId = '"+
                    text(PairId)+"') where b.ItemType = '"+text(lookupKey)+"' and (b.isactive='1' or b.isactive='true' or b.isactive='True') "+
                    sowinDynamicFilter+" COLLATE NOCASE order by b."+lookupDisplayValue;
        else
            return "SELECT distinct b."+lookupKeyValue+", b."+lookupDisplayValue+",fad.attributeValue FROM "+
                    lookupSource+" b  Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+lookupKeyValue+
                    " AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+"' AND fad.ActivityMasterId= '"+activityMasterId+
                    "' AND fad.ActivityAssignmentId='"+ActivityAssignmentId+"' and fad.AttributeId = "+attributeId+" and fad.PairId = '"+
                    text(PairId)+"') where b. "+lookupKey+" and (b.isactive='1' or b.isactive='true' or b.isactive='True')"+
                    sowinDynamicFilter+" COLLATE NOCASE  order by b."+lookupDisplayValue;
    }

    // Populates brands together with those already added to pmcAssignmentActivityDetails
    public String getBrandsQry(String activitySegmentValue,String ActivityMasterId){
        // Logs both arguments at info level on every call.
        Log.i("Queries","f-"+activitySegmentValue+"aid--"+ActivityMasterId);
            // The ActivityAttributeMappingMaster join adds no selected columns, and DISTINCT
            // collapses any rows it repeats. SQLite sorts nulls lowest, so within one brand name a
            // saved value comes before the unsaved null row.
            return "SELECT distinct b.brandId, b.brandName,fad.attributeValue FROM BrandMaster b " +
                    "LEFT JOIN ActivityAttributeMappingMaster  am ON b.brandId   = am.AttributeId " +
                    "LEFT JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b.brandId AND fad.ActivitySegmentValue  = '"+text(activitySegmentValue)+"' AND fad.ActivityMasterId  = '"+text(ActivityMasterId)+"' AND fad.AttributeId ='2') " +
                    "where (b.isactive='1' or b.isactive='true' or b.isactive='True') COLLATE NOCASE ORDER BY b.brandName,fad.attributeValue DESC";
    }
    public String getActivityAssociatedBrandsQry(String activitySegmentValue,String ActivityMasterId){
        // The INNER JOIN returns only brands already saved for this segment and activity. There is
        // no isactive filter, so saved brands that are now inactive still appear.
        return "SELECT distinct b.brandId, b.brandName,fad.attributeValue FROM BrandMaster b " +
                "LEFT JOIN ActivityAttributeMappingMaster am ON b.brandId = am.AttributeId " +
                "INNER JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b.brandId AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+"' AND fad.ActivityMasterId= '"+text(ActivityMasterId)+"' AND fad.AttributeId='2') " +
                "ORDER BY fad.attributeValue DESC";
    }

    // Values of the given attribute added for the activity details
    public String getActivityAssociatedDataQry(String activitySegmentValue,String ActivityMasterId,AttributeModel attributeModel,int actAssignId,long transId) {
        // Follows the same three branches as the dynamic dropdown, driven by the attribute model.
        // Saved values are matched against the display field, not the value field. The INNER JOIN
        // limits rows to those saved under this assignment and transId.
        if (attributeModel.getAttributeLookupKey()==null || attributeModel.getAttributeLookupKey().equalsIgnoreCase(""))
            return "SELECT distinct b."+ attributeModel.getAttributeDisplayField()+", b."+ attributeModel.getAttributeValueField()+",fad.attributeValue FROM "+
                    attributeModel.getAttributeSource()+" b  INNER JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+
                    attributeModel.getAttributeDisplayField()+" AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+"' AND fad.ActivityMasterId= '"+text(ActivityMasterId)+
                    "' AND fad.ActivityAssignmentId='"+actAssignId+"' and fad.TransId='"+ transId+"' and fad.AttributeId = "+ attributeModel.getAttributeId()+
                    ") ORDER BY fad.attributeValue DESC";
        else if (attributeModel.getAttributeSource().equalsIgnoreCase("ConfigurablelookupMaster"))
            return "SELECT distinct b."+ attributeModel.getAttributeDisplayField()+", b."+ attributeModel.getAttributeValueField()+",fad.attributeValue FROM "+
                    attributeModel.getAttributeSource()+" b  INNER JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+
                    attributeModel.getAttributeDisplayField()+" AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+
                    "' AND fad.ActivityMasterId= '"+text(ActivityMasterId)+
                    "' AND fad.ActivityAssignmentId='"+actAssignId+
                    "' and fad.TransId='"+ transId+
                    "' and fad.AttributeId = "+attributeModel.getAttributeId()+
                    ") where b.ItemType = '"+text(attributeModel.getAttributeLookupKey())+
                    "' ORDER BY fad.attributeValue DESC";
        else
            return "SELECT distinct b."+ attributeModel.getAttributeDisplayField()+", b."+ attributeModel.getAttributeValueField()+",fad.attributeValue FROM "+
                    attributeModel.getAttributeSource()+" b  INNER JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b."+
                    attributeModel.getAttributeDisplayField()+" AND fad.ActivitySegmentValue= '"+text(activitySegmentValue)+
                    "' AND fad.ActivityMasterId= '"+text(ActivityMasterId)+
                    "' AND fad.ActivityAssignmentId='"+actAssignId+
                    "' and fad.TransId='"+ transId+
                    "' and fad.AttributeId = "+attributeModel.getAttributeId()+
                    ") where b."+ attributeModel.getAttributeLookupKey()+
                    " ORDER BY fad.attributeValue DESC";
    }

}
