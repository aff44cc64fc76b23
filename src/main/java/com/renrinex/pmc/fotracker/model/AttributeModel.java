/*
 * Holds one form attribute's definition and current value. This covers display name, control type,
 * length and value bounds, validation type and expression, lookup source fields, default value and
 * three filter-attribute ints. Identity is attributeId alone: equals and hashCode both use it, so
 * instances behave as keys in hash-based collections only while their id is nonzero and unchanged.
 * The copy constructor duplicates every field, so a copy can be edited without touching its
 * source.
 */
package com.renrinex.pmc.fotracker.model;

/**
 * This class is used to hold the Attributes from the database
 */
public class AttributeModel {

    /**
     * A nonzero value is the identity used by equals and hashCode; the default 0 makes the
     * instance equal to nothing.
     */
    private int attributeId;
    private String attributeName;
    private String attributeValue;
    private String controlType;
    private String tableName;
    private int detailsId;
    private int isMandatory;
    private int activityAttributeId;
    private int maxLength;
    private int minLength;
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
    /**
     * sequenceId and childLevelId are held as text, unlike the int ids above.
     */
    private String sequenceId;
    private String childLevelId;
    private int isKeyAttribute;
    private int filterAttribute1;
    private int filterAttribute2;
    private int filterAttribute3;

    // Compares two objects and returns true if both reference id's are same, otherwise returns false.

    @Override
    public boolean equals(Object compareObj) {

        // Null and objects of other classes are unequal. An instance whose attributeId is 0 equals
        // nothing, not even itself. Two distinct instances with id 7 are equal whatever their
        // names or values.
        if (compareObj == null) {
            return false;
        } else if (!(compareObj instanceof AttributeModel)) {
            return false;
        } else {

            AttributeModel attribute = (AttributeModel) compareObj;
            return (attributeId != 0 && attributeId == attribute.attributeId);
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal objects share an attributeId and so a hash, and all id-0
        // instances share hash 0.
        return attributeId;
    }


    @Override
    public String toString() {
        // Object.toString prints the class name, an @ and the hex of hashCode, so id 26 gives
        // com.renrinex.pmc.fotracker.model.AttributeModel@1a.
        return super.toString();
    }

    /**
     * Copies all 26 fields one by one. Strings are immutable, so setting a field on the copy
     * leaves the source alone. A new field must be added here or copies will hold its default. A
     * null argument throws NullPointerException.
     */
    public AttributeModel(AttributeModel copy) {
        this.attributeId = copy.attributeId;
        this.attributeName = copy.attributeName;
        this.attributeValue = copy.attributeValue;
        this.controlType = copy.controlType;
        this.tableName = copy.tableName;
        this.detailsId = copy.detailsId;
        this.isMandatory = copy.isMandatory;
        this.activityAttributeId = copy.activityAttributeId;
        this.maxLength = copy.maxLength;
        this.minLength = copy.minLength;
        this.minValue = copy.minValue;
        this.maxValue = copy.maxValue;
        this.validationType = copy.validationType;
        this.validationExpression = copy.validationExpression;
        this.displayNameMobile = copy.displayNameMobile;
        this.attributeSource = copy.attributeSource;
        this.attributeDisplayField = copy.attributeDisplayField;
        this.attributeValueField = copy.attributeValueField;
        this.attributeLookupKey = copy.attributeLookupKey;
        this.attributeDefaultValue = copy.attributeDefaultValue;
        this.sequenceId = copy.sequenceId;
        this.childLevelId = copy.childLevelId;
        this.isKeyAttribute = copy.isKeyAttribute;
        this.filterAttribute1 = copy.filterAttribute1;
        this.filterAttribute2 = copy.filterAttribute2;
        this.filterAttribute3 = copy.filterAttribute3;
    }

    /**
     * Leaves attributeId at 0, so the instance equals nothing until setAttributeId gives it a
     * nonzero id.
     */
    public AttributeModel() {
    }

    public int getAttributeId() {
        return attributeId;
    }

    /**
     * Changing the id changes equals and hashCode. An instance already in a HashSet, or used as a
     * HashMap key, must be removed before this call and re-added after it.
     */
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
