/*
 * Carries one attribute value of a dealer, keyed by ContactID and ColumnMappingId, along with the
 * device id and audit fields, all as strings. A caller either builds it empty and fills it through
 * setters, or fills it in one call through the ten-argument constructor. The line id and the four
 * audit fields have setters but no getters, so other code can read them back only by reflection.
 */
package com.renrinex.pmc.model;

/**
 * One value of a multi-select retailer attribute (row of DealerMultiAttributeDetails), sent to the server
 * on data sync.
 */
public class RetailerMultiAttributeDetails {
    private String LineId;
    private String ContactID;
    private String ColumnMappingId;
    private String AttributeValue;
    private String AttributeTypeName;
    private String PdaId;
    private String CreatedBy;
    /**
     * Dates are plain strings and no format is enforced here, so the receiver gets whatever text
     * the caller set.
     */
    private String CreatedDate;
    private String UpdatedBy;
    private String UpdatedDate;

    /**
     * Leaves every field null, for callers that fill the row setter by setter.
     */
    public RetailerMultiAttributeDetails() {
    }

    /**
     * All ten parameters are Strings assigned in field order, so arguments passed in the wrong
     * order still compile and land in the wrong fields.
     */
    public RetailerMultiAttributeDetails(String lineId, String contactID, String columnMappingId, String attributeValue, String attributeTypeName, String pdaId, String createdBy, String createdDate, String updatedBy, String updatedDate) {
        this.LineId = lineId;
        this.ContactID = contactID;
        this.ColumnMappingId = columnMappingId;
        this.AttributeValue = attributeValue;
        this.AttributeTypeName = attributeTypeName;
        this.PdaId = pdaId;
        this.CreatedBy = createdBy;
        this.CreatedDate = createdDate;
        this.UpdatedBy = updatedBy;
        this.UpdatedDate = updatedDate;
    }

    public void setLineId(String lineId) {
        this.LineId = lineId;
    }

    public String getContactID() {
        return ContactID;
    }

    public void setContactID(String contactID) {
        this.ContactID = contactID;
    }

    public String getColumnMappingId() {
        return ColumnMappingId;
    }

    public void setColumnMappingId(String columnMappingId) {
        this.ColumnMappingId = columnMappingId;
    }

    public String getAttributeValue() {
        return AttributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.AttributeValue = attributeValue;
    }

    public String getAttributeTypeName() {
        return AttributeTypeName;
    }

    public void setAttributeTypeName(String attributeTypeName) {
        this.AttributeTypeName = attributeTypeName;
    }

    public String getPdaId() {
        return PdaId;
    }

    public void setPdaId(String pdaId) {
        this.PdaId = pdaId;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.CreatedDate = createdDate;
    }

    public void setUpdatedBy(String updatedBy) {
        this.UpdatedBy = updatedBy;
    }

    public void setUpdatedDate(String updatedDate) {
        this.UpdatedDate = updatedDate;
    }
}
