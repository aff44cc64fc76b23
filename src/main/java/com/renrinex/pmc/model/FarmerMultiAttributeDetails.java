/*
 * Holds one attribute value of a farmer as mutable state whose eleven fields are all Strings, ids
 * and dates included; it is created either empty or in one step by the all-field constructor, then
 * read or changed through a getter and setter per field.
 */
package com.renrinex.pmc.model;

/**
 * One value of a multi-select farmer attribute (row of the farmer multi-attribute table), sent to
 * the server on data sync.
 */
public class FarmerMultiAttributeDetails {
    private String LineId;
    /**
     * Ids are Strings here, so compare them with equals and parse them before mixing them with the
     * int ids of other classes; Integer.parseInt("25") gives 25.
     */
    private String FarmerId;
    private String RespondentNo;
    private String ColumnMappingId;
    private String AttributeValue;
    private String AttributeTypeName;
    private String PdaId;
    private String CreatedBy;
    /**
     * Dates are text with no format enforced, so ordering them needs parsing.
     */
    private String CreatedDate;
    private String UpdatedBy;
    private String UpdatedDate;

    /**
     * Leaves every field null until its setter is called.
     */
    public FarmerMultiAttributeDetails() {
    }

    /**
     * Takes all eleven values by position in field order. Every parameter is a String, so swapping
     * two, such as farmerId and respondentNo, still compiles and silently stores each value in the
     * other's field; passing "1" and "25" as the first two sets LineId to "1" and FarmerId to
     * "25".
     */
    public FarmerMultiAttributeDetails(String lineId, String farmerId, String respondentNo, String columnMappingId, String attributeValue, String attributeTypeName, String pdaId, String createdBy, String createdDate, String updatedBy, String updatedDate) {
        LineId = lineId;
        FarmerId = farmerId;
        RespondentNo = respondentNo;
        ColumnMappingId = columnMappingId;
        AttributeValue = attributeValue;
        AttributeTypeName = attributeTypeName;
        PdaId = pdaId;
        CreatedBy = createdBy;
        CreatedDate = createdDate;
        UpdatedBy = updatedBy;
        UpdatedDate = updatedDate;
    }

    public String getLineId() {
        return LineId;
    }

    public void setLineId(String lineId) {
        LineId = lineId;
    }

    public String getFarmerId() {
        return FarmerId;
    }

    public void setFarmerId(String farmerId) {
        FarmerId = farmerId;
    }

    public String getRespondentNo() {
        return RespondentNo;
    }

    public void setRespondentNo(String respondentNo) {
        RespondentNo = respondentNo;
    }

    public String getColumnMappingId() {
        return ColumnMappingId;
    }

    public void setColumnMappingId(String columnMappingId) {
        ColumnMappingId = columnMappingId;
    }

    public String getAttributeValue() {
        return AttributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        AttributeValue = attributeValue;
    }

    public String getAttributeTypeName() {
        return AttributeTypeName;
    }

    public void setAttributeTypeName(String attributeTypeName) {
        AttributeTypeName = attributeTypeName;
    }

    public String getPdaId() {
        return PdaId;
    }

    public void setPdaId(String pdaId) {
        PdaId = pdaId;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }
}
