package com.renrinex.pmc.common;

import android.util.Log;
import com.renrinex.pmc.model.AttributeModel;

/**
 * Builds SQL query strings for dropdown lists, attribute values and
 * activity-associated data.
 */
public class Queries {

	/**
	 * Doubles single quotes so that the value can be placed inside a quoted
	 * SQL string literal.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Query to child attributes data of a particular attribute with activity
	 * Id, farmer Id and parent attribute Id
	 */
	public String getChildValuesAttributeQuery(int farmerId,int activityId,int attParentId){
		String attChildValuesQuery = "select fad.attributeid,am.DisplayNameMobile,am.controltype,fad.attributevalue,"
				+ "COALESCE(\"\",fad.attributevalue),fad.detailsID,fad.sequenceId from pmcFarmerActivityDetails "
				+ " as fad INNER JOIN AttributeMaster as am ON am.attributeid=fad.attributeid and am.parentId="
				+ attParentId + " where fad.farmerId = " + farmerId
				+ " and fad.activityid = " + activityId + "  ORDER BY fad.detailsID";
		return attChildValuesQuery;
	}

	/**
	 * This function is to fetch dropdown values based on lookup type Like crop,
	 * subcrop,brand,farmer,ETC..
	 */
	public String gettingDropdownValues(int lookuptype) {
		String dropdownvalue = "";
		if (lookuptype == 1) {
			dropdownvalue = "SELECT"
					+ " cropId,cropName" + " FROM CropMaster where IsActive='true' COLLATE NOCASE order by cropName";
		} else if (lookuptype == 2) {
			dropdownvalue = "select BrandId,BrandName from BrandMaster where IsActive='true' COLLATE NOCASE order by BrandName";
		} else if (lookuptype == 13 || lookuptype == 56) {
			dropdownvalue = "select itemType,itemValue from ConfigurableLookup where itemKey = 'Vigor'";
		} else if (lookuptype == 3) {
			dropdownvalue = "SELECT DISTINCT pmcmarkets.Marketid, pmcmarkets.MarketName " + " FROM  pmcMarkets as "
					+ "pmcmarkets inner join pmcSVFarmerDetails on pmcmarkets.Marketid=pmcSVFarmerDetails.MarketId"
					+ " where recordFlag=0";
		} else if(lookuptype == 4){			
			dropdownvalue = "select fopdaid,FOName from pmcFoList  "
					+ " union all select pdaID,userName from  pmcUserDetails";			
		} else if(lookuptype == 5){			
			dropdownvalue = "select distinct villageid, VillageName  FROM  pmcSVFarmerDetails where " +
					"recordFlag=0 and  villageid>0";			
		}else if(lookuptype == 6){
			dropdownvalue = "SELECT CompanyId,CompanyName FROM CompanyMaster where IsActvie='1' order by CompanyName";
		}else if(lookuptype == 7){
			dropdownvalue = "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'ImageEventType'";
		}else if(lookuptype == 8){
			dropdownvalue = "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'OnFieldLand'";
		}else if(lookuptype == 9){
			dropdownvalue = "select FBAttributeID,FBAttributeName from ConfigurablelookupMaster where ItemType = 'OnFieldLand'";
		}else if(lookuptype == 10){
			dropdownvalue = "select ItemValue ,ItemKey  from ConfigurablelookupMaster where ItemType = 'AcreageType'";
		}else {
			dropdownvalue = "Select lookupcode,lookupvalue from pmcLookup where lookupcode="
					+ lookuptype;
		}
		return dropdownvalue;
	}

	/**
	 * This function is to fetch dropdown values based on cropId and CompanyId
	 */
	public String gettingDropdownValuesForBrand(String CropId, int CompanyId) {
		String dropdownvalue = "";
		dropdownvalue = "select BrandId,BrandName from BrandMaster where (IsActive='True' or IsActive='true')" +
				" and CropId= " + CropId + " and CompanyId = "
				+ CompanyId + " COLLATE NOCASE order by BrandName";
		return dropdownvalue;
	}

	/**
	 * This function is to fetch dropdown values based on cropId and CompanyId
	 */
	public String gettingDropdownValuesForCompetetorBrand(String CropId, String cmp) {
		String dropdownvalue = "";
		dropdownvalue = "select BrandId,BrandName from BrandMaster where (IsActive='True' or IsActive='true')"
				+ " and CropId= " + CropId + " and CompanyId = " + cmp
				+ " COLLATE NOCASE order by BrandName";
		return dropdownvalue;
	}

	/**
	 * This function is to fetch the active companies other than the given one
	 */
	public String gettingDropdownValuesForCompetetorCompany(int cmpId) {
		String dropdownvalue = "";
		dropdownvalue = "SELECT CompanyId,CompanyName FROM CompanyMaster  " +
				" where (IsActive='True' or IsActive='true' or IsActive=1 ) " +
				" and CompanyId != " + cmpId + " COLLATE NOCASE order by CompanyName";
		return dropdownvalue;
	}

	/**
	 * get the activity's DisplayType from the activity perspective in sqlite db using this query
	 */
	public String getDisplayTypeQry(String ActivityId) {
		ActivityId = escapeLiteral(ActivityId);
		String displayTypeQry = "";
		displayTypeQry = "select DisplayType from ActivityMaster where ActivityMasterId='" + ActivityId + "'";
		return displayTypeQry;
	}

	/**
	 * Getting the dropdown values based on the item type .
	 */

	public String getDropdownValuesBasedItemType(String filter) {
		filter = escapeLiteral(filter);
		String dropdownvalue = "select ItemKey,ItemValue  from ConfigurablelookupMaster where ItemType = '" + filter + "'";
		return dropdownvalue;
	}


	public String getMdoPdaId(String mdoName) {
		mdoName = escapeLiteral(mdoName);
		String mdoNameQuery = "select pdaid from vwFOstaffDetails where FirstName='" + mdoName + "'";
		return mdoNameQuery;
	}

	/**
	 * Getting the yesorno dropdown values
	 */

	public String gettingYesorNoDropdownValues(int lookupcode) {
		String dropdownvalue = "";
		dropdownvalue = "Select lookupId,lookupvalue from pmcLookup where lookupcode="
				+ lookupcode;
		return dropdownvalue;
	}

	/***
	 * This function is to fetch dynamic dropdown values based on the resource
	 * table
	 */
	public String gettingYesorNoDropdownValuesDynamic(String DisplayField, String ValueField, String lookupKey, String resourcetable,
													  String FarmerId, int ActivityId, int ActivityAssignmentId, int attributeId, String appendQry) {
		FarmerId = escapeLiteral(FarmerId);
		String dropdownvalue = "";
		if (lookupKey != null && !lookupKey.equalsIgnoreCase("")) {
			if (resourcetable.equalsIgnoreCase("ConfigurablelookupMaster")) {
				dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + ",fad.attributeValue FROM " + resourcetable
						+ " b " + " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
						+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
						"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + ") where b.ItemType = '" + escapeLiteral(lookupKey) + "'"
						+ " and (b.isactive='1' or b.isactive='true' or b.isactive='True') " + appendQry + " COLLATE NOCASE order by b." + DisplayField;
			} else {
				dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + ",fad.attributeValue FROM " + resourcetable
						+ " b " + " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
						+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
						"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + ") "
						+ "where b. " + lookupKey + " and (b.isactive='1' or b.isactive='true' or b.isactive='True')" + appendQry + " COLLATE NOCASE  order by b." + DisplayField;
			}

		} else {
			dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + ",fad.attributeValue FROM " + resourcetable
					+ " b " + " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
					+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
					"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + ") where (b.isactive='1' or b.isactive='true' or b.isactive='True') " + appendQry +
					" COLLATE NOCASE order by b." + DisplayField;
		}

		return dropdownvalue;
	}

	/***
	 * This function is to fetch dynamic village dropdown values, with their
	 * mandal name, based on the resource table
	 */
	public String gettingYesorNoDropdownValuesDynamicForVillages(String DisplayField, String ValueField, String lookupKey, String resourcetable,
																 String FarmerId, int ActivityId, int ActivityAssignmentId, int attributeId, String appendQry) {
		FarmerId = escapeLiteral(FarmerId);
		String dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + "||" + " \"-\" " +
				" || MandalMaster.MandalName " +
				" as VillageName" +
				",fad.attributeValue FROM " + resourcetable
				+ " b  inner join MandalMaster on b.MandalID=MandalMaster.MandalId " +
				" Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
				+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
				"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + ") where (b.isactive='1' or b.isactive='true' or b.isactive='True') " + appendQry +
				" COLLATE NOCASE order by b." + DisplayField;
		return dropdownvalue;
	}


	/***
	 * This function is to fetch dynamic plot dropdown values, with their
	 * acreages, based on the resource table
	 */
	public String gettingYesorNoDropdownValuesDynamicPlots(String DisplayField, String ValueField, String lookupKey, String resourcetable,
														   String FarmerId, int ActivityId, int ActivityAssignmentId, int attributeId, String appendQry) {
		String dropdownvalue = "";
		FarmerId = escapeLiteral(FarmerId);
		if (lookupKey != null && !lookupKey.equalsIgnoreCase("")) {
			dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + "||" +
					" '('||b.Acreages ||' Acres)'as LandName" +
					",fad.attributeValue FROM " + resourcetable
					+ " b " + " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
					+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
					"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + ") "
					+ "where b. " + lookupKey + " and (b.isactive='1' or b.isactive='true' or b.isactive='True')" + appendQry + " COLLATE NOCASE  order by b." + DisplayField;

		} else {
			dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + ",fad.attributeValue FROM " + resourcetable
					+ " b " + " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
					+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
					"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + ") where (b.isactive='1' or b.isactive='true' or b.isactive='True') " + appendQry +
					" COLLATE NOCASE order by b." + DisplayField;
		}

		return dropdownvalue;
	}

	/**
	 * This function is to fetch dynamic dropdown values based on the source
	 * query
	 */
	public String gettingYesorNoDropdownValuesDynamicWithSourceQry(String SourceQry, String DisplayField, String ValueField,
																   String DependencyField1Value, String DependencyField2Value,
																   String DependencyField3Value, String DependencyField4Value,
																   String FarmerId,int ActivityId, int ActivityAssignmentId,
																   int attributeId,String appendQry,long transId) {
		String dropdownvalue = "";

		FarmerId = escapeLiteral(FarmerId);
		String mainQry = "SELECT distinct b." + ValueField + ", b." + DisplayField + ",fad.attributeValue FROM ";
		String conditionPart = SourceQry;

		String appendPart = "<AppendQuery>";
		String appendReplaceQry = " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= '"
				+ FarmerId + "'" + " AND fad.ActivityMasterId= '" + ActivityId + "'" + " AND " +
				"fad.ActivityAssignmentId='" + ActivityAssignmentId + "' AND fad.TransId='" + transId + "' and fad.AttributeId = " + attributeId + ") where ";

		conditionPart = conditionPart.replace(appendPart, appendReplaceQry);

		String dependencyPart1 = "<FKValue1>";
		conditionPart = conditionPart.replace(dependencyPart1, DependencyField1Value);

		String dependencyPart2 = "<FKValue2>";
		conditionPart = conditionPart.replace(dependencyPart2, DependencyField2Value);

		String dependencyPart3 = "<FKValue3>";
		conditionPart = conditionPart.replace(dependencyPart3, DependencyField3Value);

		mainQry = mainQry + conditionPart + " and (b.isactive='1' or b.isactive='true' or b.isactive='True')" +
				appendQry + " COLLATE NOCASE  order by b." + DisplayField;

		dropdownvalue = mainQry;

		return dropdownvalue;
	}


	/***
	 * This function is to fetch dynamic dropdown values based on the resource
	 * table, restricted to the given pair id
	 */
	public String gettingYesorNoDropdownValuesDynamic_PairId(String DisplayField, String ValueField, String lookupKey, String resourcetable,
															 String FarmerId, int ActivityId, int ActivityAssignmentId, int attributeId, String appendQry, String pairId) {
		FarmerId = escapeLiteral(FarmerId);
		pairId = escapeLiteral(pairId);
		String dropdownvalue = "";
		if (lookupKey != null && !lookupKey.equalsIgnoreCase("")) {
			if (resourcetable.equalsIgnoreCase("ConfigurablelookupMaster")) {
				dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + ",fad.attributeValue FROM " + resourcetable
						+ " b " + " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
						+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
						"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + " and fad.PairId = " + "'" + pairId + "'" + ") where b.ItemType = '" + escapeLiteral(lookupKey) + "'"
						+ " and (b.isactive='1' or b.isactive='true' or b.isactive='True') " + appendQry + " COLLATE NOCASE order by b." + DisplayField;
			} else {
				dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + ",fad.attributeValue FROM " + resourcetable
						+ " b " + " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
						+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
						"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + " and fad.PairId = " + "'" + pairId + "'" + ") "
						+ "where b. " + lookupKey + " and (b.isactive='1' or b.isactive='true' or b.isactive='True')" + appendQry + " COLLATE NOCASE  order by b." + DisplayField;
			}

		} else {
			dropdownvalue = "SELECT distinct b." + ValueField + ", b." + DisplayField + ",fad.attributeValue FROM " + resourcetable
					+ " b " + " Left JOIN pmcAssignmentActivityDetails fad ON (fad.attributeValue= b." + ValueField + " AND fad.ActivitySegmentValue= " + "'"
					+ FarmerId + "'" + " AND fad.ActivityMasterId= " + "'" + ActivityId + "'" + " AND " +
					"fad.ActivityAssignmentId=" + "'" + ActivityAssignmentId + "'" + " and fad.AttributeId = " + attributeId + " and fad.PairId = " + "'" + pairId + "'" + ") where (b.isactive='1' or b.isactive='true' or b.isactive='True') " + appendQry +
					" COLLATE NOCASE order by b." + DisplayField;
		}

		return dropdownvalue;
	}

	/**
	 * This function is to fetch the active brands together with the values
	 * saved for the farmer and activity
	 */
	public String getBrandsQry(String FarmerId, String ActivityId) {
		Log.i("Queries", "f-" + FarmerId + "aid--" + ActivityId);
		FarmerId = escapeLiteral(FarmerId);
		ActivityId = escapeLiteral(ActivityId);
		String activityAssociatedBrandQry = "SELECT distinct b.brandId, b.brandName,fad.attributeValue FROM BrandMaster b "
				+ "LEFT JOIN ActivityAttributeMappingMaster  am ON b.brandId   = am.AttributeId "
				+ "LEFT JOIN pmcAssignmentActivityDetails fad " + "ON (fad.attributeValue= b.brandId AND "
				+ "fad.ActivitySegmentValue  = '" + FarmerId + "' AND fad.ActivityMasterId  = '" + ActivityId
				+ "' AND fad.AttributeId ='2'" + ")" + " where (b.isactive='1' or b.isactive='true' or b.isactive='True') COLLATE NOCASE ORDER BY b.brandName,fad.attributeValue DESC";
		return activityAssociatedBrandQry;
	}


	public String getActivityAssociatedBrandsQry(String FarmerId, String ActivityId) {
		FarmerId = escapeLiteral(FarmerId);
		ActivityId = escapeLiteral(ActivityId);
		String activityAssociatedBrandQry = "SELECT distinct b.brandId, b.brandName,fad.attributeValue FROM BrandMaster b "
				+ "LEFT JOIN ActivityAttributeMappingMaster am ON b.brandId = am.AttributeId "
				+ "INNER JOIN pmcAssignmentActivityDetails fad " + "ON (fad.attributeValue= b.brandId AND "
				+ "fad.ActivitySegmentValue= '" + FarmerId + "' AND fad.ActivityMasterId= '" + ActivityId
				+ "' AND fad.AttributeId='2'" + ")" + " ORDER BY fad.attributeValue DESC";
		return activityAssociatedBrandQry;
	}

	/**
	 * This function is to fetch activity associated attribute values based on
	 * child attribute id , Activity master id and farmer id
	 */

	public String getActivityAssociatedDataQry(String FarmerId, String ActivityId, AttributeModel attributeModel,int assignmentActivityId,long transId) {
		FarmerId = escapeLiteral(FarmerId);
		ActivityId = escapeLiteral(ActivityId);
		String activityAssociatedDataQry = "";
		if (attributeModel.getAttributeLookupKey() != null && !attributeModel.getAttributeLookupKey().equalsIgnoreCase("")) {
			if (attributeModel.getAttributeSource().equalsIgnoreCase("ConfigurablelookupMaster")) {
				activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() +
						", b." + attributeModel.getAttributeValueField() + ",fad.attributeValue FROM " + attributeModel.getAttributeSource()
						+ " b  " + "INNER JOIN pmcAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
						+ attributeModel.getAttributeDisplayField() + " AND " + "fad.ActivitySegmentValue= '" + FarmerId
						+ "' AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." +
						"ActivityAssignmentId='" + assignmentActivityId + "' and fad.TransId='" + transId + "' and fad.AttributeId = " + attributeModel.getAttributeId()
						+ ") where b.ItemType = '" + escapeLiteral(attributeModel.getAttributeLookupKey()) + "'" +
						" ORDER BY fad.attributeValue DESC";
			} else {
				activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() + ", b." + attributeModel.getAttributeValueField()
						+ ",fad.attributeValue FROM " + attributeModel.getAttributeSource()
						+ " b  " + "INNER JOIN pmcAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
						+ attributeModel.getAttributeDisplayField() + " AND " + "fad.ActivitySegmentValue= '" + FarmerId
						+ "' AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." + "ActivityAssignmentId='" + assignmentActivityId + "'" +
						" and fad.TransId='" + transId + "' and fad.AttributeId = " + attributeModel.getAttributeId()
						+ ") where b." + attributeModel.getAttributeLookupKey() + " ORDER BY fad.attributeValue DESC";
			}

		} else {
			activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() + ", b." + attributeModel.getAttributeValueField()
					+ ",fad.attributeValue FROM " + attributeModel.getAttributeSource()
					+ " b  " + "INNER JOIN pmcAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
					+ attributeModel.getAttributeDisplayField() + " AND " + "fad.ActivitySegmentValue= '" + FarmerId
					+ "' AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." + "ActivityAssignmentId='"
					+ assignmentActivityId + "' and fad.TransId='" + transId +
					"' and fad.AttributeId = " + attributeModel.getAttributeId() + ") ORDER BY fad.attributeValue DESC";
		}
		return activityAssociatedDataQry;
	}


	/**
	 * This function is to fetch PJP activity associated attribute values based on
	 * the attribute, activity master id, assignment id and transaction id
	 */

	public String getActivityAssociatedDataQryPJP(String ActivityId, AttributeModel attributeModel,int assignmentActivityId,long transId) {
		ActivityId = escapeLiteral(ActivityId);
		String activityAssociatedDataQry = "";
		if (attributeModel.getAttributeLookupKey() != null && !attributeModel.getAttributeLookupKey().equalsIgnoreCase("")) {
			if (attributeModel.getAttributeSource().equalsIgnoreCase("ConfigurablelookupMaster")) {
				activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() +
						", b." + attributeModel.getAttributeValueField() + ",fad.attributeValue FROM " + attributeModel.getAttributeSource()
						+ " b  " + "INNER JOIN pmcPJPAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
						+ attributeModel.getAttributeDisplayField() + " " +
						" AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." +
						"ActivityAssignmentId='" + assignmentActivityId + "' and fad.TransId='" + transId + "' and fad.AttributeId = " + attributeModel.getAttributeId()
						+ ") where b.ItemType = '" + escapeLiteral(attributeModel.getAttributeLookupKey()) + "'" +
						" ORDER BY fad.attributeValue DESC";
			} else {
				activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() + ", b." + attributeModel.getAttributeValueField()
						+ ",fad.attributeValue FROM " + attributeModel.getAttributeSource()
						+ " b  " + "INNER JOIN pmcPJPAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
						+ attributeModel.getAttributeDisplayField() + " " +
						" AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." + "ActivityAssignmentId='" + assignmentActivityId + "'" +
						" and fad.TransId='" + transId + "' and fad.AttributeId = " + attributeModel.getAttributeId()
						+ ") where b." + attributeModel.getAttributeLookupKey() + " ORDER BY fad.attributeValue DESC";
			}

		} else {
			activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() + ", b." + attributeModel.getAttributeValueField()
					+ ",fad.attributeValue FROM " + attributeModel.getAttributeSource()
					+ " b  " + "INNER JOIN pmcPJPAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
					+ attributeModel.getAttributeDisplayField() + " " +
					" AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." + "ActivityAssignmentId='"
					+ assignmentActivityId + "' and fad.TransId='" + transId +
					"' and fad.AttributeId = " + attributeModel.getAttributeId() + ") ORDER BY fad.attributeValue DESC";
		}
		return activityAssociatedDataQry;
	}


	public String getActivityAssociatedDataQryPJPForVillages(String ActivityId, AttributeModel attributeModel, int assignmentActivityId, long transId) {
		ActivityId = escapeLiteral(ActivityId);
		String activityAssociatedDataQry = "";

		activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() + ", b." + attributeModel.getAttributeValueField()
				+ " || \"-\"  || MandalMaster.MandalName  as VillageName,fad.attributeValue FROM " + attributeModel.getAttributeSource()
				+ " b  inner join MandalMaster on b.MandalID=MandalMaster.MandalId  INNER JOIN pmcPJPAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
				+ attributeModel.getAttributeDisplayField() + " " +
				" AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." + "ActivityAssignmentId='"
				+ assignmentActivityId + "' and fad.TransId='" + transId +
				"' and fad.AttributeId = " + attributeModel.getAttributeId() + ") ORDER BY fad.attributeValue DESC";

		return activityAssociatedDataQry;
	}

	public String getActivityAssociatedDataQry_Pairid(String FarmerId, String ActivityId, AttributeModel attributeModel,int assignmentActivityId,long transId, String pairId) {
		FarmerId = escapeLiteral(FarmerId);
		ActivityId = escapeLiteral(ActivityId);
		pairId = escapeLiteral(pairId);
		String activityAssociatedDataQry = "";
		if (attributeModel.getAttributeLookupKey() != null && !attributeModel.getAttributeLookupKey().equalsIgnoreCase("")) {

			activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() + ", b." + attributeModel.getAttributeValueField()
					+ ",fad.attributeValue FROM " + attributeModel.getAttributeSource()
					+ " b  " + "INNER JOIN pmcAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
					+ attributeModel.getAttributeDisplayField() + " AND " + "fad.ActivitySegmentValue= '" + FarmerId
					+ "' AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." +
					"ActivityAssignmentId='" + assignmentActivityId + "' and fad.TransId='" + transId + "' and fad.AttributeId = " + attributeModel.getAttributeId()
					+ ") and fad.PairId = '" + pairId + "'" +
					" where b.ItemType = '" + escapeLiteral(attributeModel.getAttributeLookupKey()) + "'"
					+ " ORDER BY fad.attributeValue DESC";
		} else {
			activityAssociatedDataQry = "SELECT distinct b." + attributeModel.getAttributeDisplayField() + ", b." + attributeModel.getAttributeValueField()
					+ ",fad.attributeValue FROM " + attributeModel.getAttributeSource()
					+ " b  " + "INNER JOIN pmcAssignmentActivityDetails fad " + "ON (fad.attributeValue= b."
					+ attributeModel.getAttributeDisplayField() + " AND " + "fad.ActivitySegmentValue= '" + FarmerId
					+ "' AND fad.ActivityMasterId= '" + ActivityId + "' AND fad." + "ActivityAssignmentId='"
					+ assignmentActivityId + "'" +
					" and fad.TransId='" + transId + "' and fad.AttributeId = " + attributeModel.getAttributeId()
					+ ") and fad.PairId = '" + pairId + "'" +
					" ORDER BY fad.attributeValue DESC";
		}
		return activityAssociatedDataQry;
	}

}
