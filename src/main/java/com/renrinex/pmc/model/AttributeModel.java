/*
 * Describes one attribute together with its display, lookup and validation settings, all held as
 * mutable fields set through setters. Identity comes only from attributeId: equals and hashCode
 * both use it, so attributes can be deduplicated or found in hash-based collections by id. The
 * copy constructor duplicates only a handful of fields, so a copy is equal to its source but does
 * not carry most of its settings.
 */
package com.renrinex.pmc.model;

public class AttributeModel {

	private int attributeId;
	private String attributeName;
	private String attributeValue;
	private String controlType;
	private String tableName;
	private int detailsId;
	/**
	 * isMandatory, isKeyAttribute and isReadOnly are int flags, not booleans, and this class never
	 * reads them itself.
	 */
	private int isMandatory;
	private String sequenceId;
	private String childLevelId;
	private int activityAttributeId;
	private int maxLength;
	private int minLength;
	/**
	 * minValue and maxValue are longs, while minLength and maxLength are ints; none of these
	 * bounds is checked against attributeValue in this class.
	 */
	private long minValue;
	private long maxValue;
	private String validationType;
	private String validationExpression;
	private String displayNameMobile;
	private String attributeSource;
	private String attributeDisplayField;
	private String attributeValueField;
	private String attributeLookupKey;
	private String attributeDefaultValue;
	private int isKeyAttribute;
	/**
	 * The three filterAttribute fields are plain ints with no behavior here; each defaults to 0.
	 */
	private int filterAttribute1;
	private int filterAttribute2;
	private int filterAttribute3;
	private String DynamicColumn;
	private String DynamicCondition;
	private String DisplayType;
	private int isReadOnly;
	private String SourceQuery;
	private int  DisplayRows;

	public int getDisplayRows() {
		return DisplayRows;
	}

	public void setDisplayRows(int displayRows) {
		DisplayRows = displayRows;
	}

	public String getSourceQuery() {
		return SourceQuery;
	}

	public void setSourceQuery(String sourceQuery) {
		SourceQuery = sourceQuery;
	}

	public int getIsReadOnly() {
		return isReadOnly;
}

	public void setIsReadOnly(int isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

	public String getDynamicColumn() {
		return DynamicColumn;
	}

	public void setDynamicColumn(String dynamicColumn) {
		DynamicColumn = dynamicColumn;
	}

	public String getDynamicCondition() {
		return DynamicCondition;
	}

	public void setDynamicCondition(String dynamicCondition) {
		DynamicCondition = dynamicCondition;
	}

	public String getDisplayType() {
		return DisplayType;
	}

	public void setDisplayType(String displayType) {
		DisplayType = displayType;
	}

	/**
	 * Leaves every int and long at 0 and every String at null, so equals treats the new instance
	 * as matching nothing until setAttributeId gives it a non-zero id.
	 */
	public AttributeModel() {
		super();
	}

	/**
	 * Two models are equal only when they share the same non-zero attributeId, and every other
	 * field is ignored. For example, ids 12 and 12 compare equal even with different names, while
	 * ids 0 and 0 do not. Because the zero check applies to this, an instance whose id is still 0
	 * is not equal even to itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof AttributeModel))
			return false;
		AttributeModel attributeModel = (AttributeModel) obj;
		if (this.attributeId != 0 && this.attributeId == attributeModel.attributeId) {
			return true;
		}
		return false;
	}

	/**
	 * Returning attributeId keeps hashCode consistent with equals: equal models share an id and so
	 * share a hash. Models with id 0 all hash to 0 but never compare equal.
	 */
	@Override
	public int hashCode() {
		return attributeId;
	}

	/**
	 * Delegates to Object.toString, which builds the class name, '@' and the hex of hashCode().
	 * Since hashCode returns attributeId, an attribute with id 26 prints as ...AttributeModel@1a.
	 */
	@Override
	public String toString(){
		return super.toString();
	}

	/**
	 * Copies only attributeId, attributeName, attributeValue, controlType, tableName, detailsId,
	 * isMandatory and minValue. maxValue, the length limits and the validation, lookup, filter and
	 * display fields stay at 0 or null. The String fields are shared references, which Strings'
	 * immutability makes harmless. Passing null throws NullPointerException on the first field
	 * access.
	 */
	public AttributeModel(AttributeModel attributeModel) {
		this.attributeId = attributeModel.attributeId;
		this.attributeName = attributeModel.attributeName;
		this.attributeValue = attributeModel.attributeValue;
		this.controlType = attributeModel.controlType;
		this.tableName = attributeModel.tableName;
		this.detailsId = attributeModel.detailsId;
		this.isMandatory = attributeModel.isMandatory;
		this.minValue = attributeModel.minValue;
	}

	public int getAttributeId() {
		return attributeId;
	}

	public void setAttributeId(int attributeId) {
		this.attributeId = attributeId;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}

	public String getControlType() {
		return controlType;
	}

	public void setControlType(String controlType) {
		this.controlType = controlType;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public int getDetailsId() {
		return detailsId;
	}

	public void setDetailsId(int detailsId) {
		this.detailsId = detailsId;
	}

	public int getIsMandatory() {
		return isMandatory;
	}

	public void setIsMandatory(int isMandatory) {
		this.isMandatory = isMandatory;
	}

	public String getSequenceId() {
		return sequenceId;
	}

	public void setSequenceId(String sequenceId) {
		this.sequenceId = sequenceId;
	}

	public String getChildLevelId() {
		return childLevelId;
	}

	public void setChildLevelId(String childLevelId) {
		this.childLevelId = childLevelId;
	}

	public int getActivityAttributeId() {
		return activityAttributeId;
	}

	public void setActivityAttributeId(int activityAttributeId) {
		this.activityAttributeId = activityAttributeId;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public int getMinLength() {
		return minLength;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public long getMinValue() {
		return minValue;
	}

	public void setMinValue(long minValue) {
		this.minValue = minValue;
	}

	public long getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(long maxValue) {
		this.maxValue = maxValue;
	}

	public String getValidationType() {
		return validationType;
	}

	public void setValidationType(String validationType) {
		this.validationType = validationType;
	}

	public String getValidationExpression() {
		return validationExpression;
	}

	public void setValidationExpression(String validationExpression) {
		this.validationExpression = validationExpression;
	}

	public String getDisplayNameMobile() {
		return displayNameMobile;
	}

	public void setDisplayNameMobile(String displayNameMobile) {
		this.displayNameMobile = displayNameMobile;
	}

	public String getAttributeSource() {
		return attributeSource;
	}

	public void setAttributeSource(String attributeSource) {
		this.attributeSource = attributeSource;
	}

	public String getAttributeDisplayField() {
		return attributeDisplayField;
	}

	public void setAttributeDisplayField(String attributeDisplayField) {
		this.attributeDisplayField = attributeDisplayField;
	}

	public String getAttributeValueField() {
		return attributeValueField;
	}

	public void setAttributeValueField(String attributeValueField) {
		this.attributeValueField = attributeValueField;
	}

	public String getAttributeLookupKey() {
		return attributeLookupKey;
	}

	public void setAttributeLookupKey(String attributeLookupKey) {
		this.attributeLookupKey = attributeLookupKey;
	}

	public String getAttributeDefaultValue() {
		return attributeDefaultValue;
	}

	public void setAttributeDefaultValue(String attributeDefaultValue) {
		this.attributeDefaultValue = attributeDefaultValue;
	}

	public int getIsKeyAttribute() {
		return isKeyAttribute;
	}

	public void setIsKeyAttribute(int isKeyAttribute) {
		this.isKeyAttribute = isKeyAttribute;
	}

	public int getFilterAttribute1() {
		return filterAttribute1;
	}

	public void setFilterAttribute1(int filterAttribute1) {
		this.filterAttribute1 = filterAttribute1;
	}

	public int getFilterAttribute2() {
		return filterAttribute2;
	}

	public void setFilterAttribute2(int filterAttribute2) {
		this.filterAttribute2 = filterAttribute2;
	}

	public int getFilterAttribute3() {
		return filterAttribute3;
	}

	public void setFilterAttribute3(int filterAttribute3) {
		this.filterAttribute3 = filterAttribute3;
	}
}
