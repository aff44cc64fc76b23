/*
 * Carries one field definition as plain mutable state: the implicit no-argument constructor
 * creates it and setters fill it, each storing its value exactly as given with no range, format or
 * consistency checks, so an unset String reads back as null and an unset int as 0.
 */
package com.renrinex.pmc.model;

/**
 * Definition of one dynamic form field: label, control type, validation rules and the database
 * column it is stored in.
 */
public class DynamicFields {
    private String DisplayName;
    private String ControlType;
    /**
     * The mandatory flag is a String, while IsTransactionEditable and IsReadOnly are ints, so each
     * flag must be tested in its own type; an unset flag reads null here but 0 there.
     */
    private String IsMandatory;
    private String DbColumnName;
    /**
     * Kept as plain text; nothing in this class runs, parses or checks the query.
     */
    private String Dbquery;
    private String ValidationType;
    private String ValidationExpression;
    /**
     * MinLength and MaxLength are not checked against each other, so a pair such as min 10 with
     * max 5 is stored unchanged; an unset bound reads 0, the same as an explicit zero.
     */
    private int MaxLength;
    private int MinLength;
    /**
     * Value bounds are ints, so they cannot carry fractions or go past 2147483647 or below
     * -2147483648; as with the lengths, min is not checked against max.
     */
    private int MaxValue;
    private int MinValue;
    /**
     * Decimal places as an int; 0 is both the default and a valid setting, so the two cannot be
     * told apart.
     */
    private int DecimalLength;
    private int IsTransactionEditable;
    private int ColumnId;
    private String RetailerToFarmerMappingID;
    private int IsReadOnly;

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getControlType() {
        return ControlType;
    }

    public void setControlType(String controlType) {
        ControlType = controlType;
    }

    public String getIsMandatory() {
        return IsMandatory;
    }

    public void setIsMandatory(String isMandatory) {
        IsMandatory = isMandatory;
    }

    public String getDbColumnName() {
        return DbColumnName;
    }

    public void setDbColumnName(String dbColumnName) {
        DbColumnName = dbColumnName;
    }

    public String getDbquery() {
        return Dbquery;
    }

    public void setDbquery(String dbquery) {
        Dbquery = dbquery;
    }

    public String getValidationType() {
        return ValidationType;
    }

    public void setValidationType(String validationType) {
        ValidationType = validationType;
    }

    public String getValidationExpression() {
        return ValidationExpression;
    }

    public void setValidationExpression(String validationExpression) {
        ValidationExpression = validationExpression;
    }

    public int getMaxLength() {
        return MaxLength;
    }

    public void setMaxLength(int maxLength) {
        MaxLength = maxLength;
    }

    public int getMinLength() {
        return MinLength;
    }

    public void setMinLength(int minLength) {
        MinLength = minLength;
    }

    public int getMaxValue() {
        return MaxValue;
    }

    public void setMaxValue(int maxValue) {
        MaxValue = maxValue;
    }

    public int getMinValue() {
        return MinValue;
    }

    public void setMinValue(int minValue) {
        MinValue = minValue;
    }

    public int getDecimalLength() {
        return DecimalLength;
    }

    public void setDecimalLength(int decimalLength) {
        DecimalLength = decimalLength;
    }

    public int getIsTransactionEditable() {
        return IsTransactionEditable;
    }

    public void setIsTransactionEditable(int isTransactionEditable) {
        IsTransactionEditable = isTransactionEditable;
    }

    public int getColumnId() {
        return ColumnId;
    }

    public void setColumnId(int columnId) {
        ColumnId = columnId;
    }

    public void setRetailerToFarmerMappingID(String retailerToFarmerMappingID) {
        RetailerToFarmerMappingID = retailerToFarmerMappingID;
    }

    public int getIsReadOnly() {
        return IsReadOnly;
    }

    public void setIsReadOnly(int isReadOnly) {
        IsReadOnly = isReadOnly;
    }
}
