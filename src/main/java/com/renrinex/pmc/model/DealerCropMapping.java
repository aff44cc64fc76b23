/*
 * Holds one crop mapping row as plain fields: its key, the dealer's ContactId, a crop id and name,
 * a sales figure, audit ids and dates, and a status, all stored and returned unchanged.
 */
package com.renrinex.pmc.model;

/**
 * One row of pmcDealerCropMapping: a crop a dealer (retailer) sells and its sales, sent to the
 * server on data sync.
 */
public class DealerCropMapping {
    private int MappingId;
    private String ContactId;
    /**
     * CropId and CropName are kept separately, and nothing here keeps them in step, so a caller
     * changing one must also set the other.
     */
    private int CropId;
    private String CropName;
    /**
     * CropSales is a double, so it reads 0.0 until set, and, being binary floating point, stores
     * decimal amounts such as 0.1 only approximately.
     */
    private double CropSales;
    /**
     * CreatedBy and UpdatedBy are int ids that read 0 until set.
     */
    private int CreatedBy;
    /**
     * Dates are Strings, so no format or ordering between CreatedDate and UpdatedDate is checked.
     */
    private String CreatedDate;
    private int UpdatedBy;
    private String UpdatedDate;
    /**
     * Status is a plain int with no allowed range enforced here.
     */
    private int Status;

    public int getMappingId() {
        return MappingId;
    }

    public void setMappingId(int mappingId) {
        MappingId = mappingId;
    }

    public String getContactId() {
        return ContactId;
    }

    public void setContactId(String contactId) {
        ContactId = contactId;
    }

    public int getCropId() {
        return CropId;
    }

    public void setCropId(int cropId) {
        CropId = cropId;
    }

    public String getCropName() {
        return CropName;
    }

    public void setCropName(String cropName) {
        CropName = cropName;
    }

    public double getCropSales() {
        return CropSales;
    }

    public void setCropSales(double cropSales) {
        CropSales = cropSales;
    }

    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public int getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
