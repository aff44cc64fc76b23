/*
 * Holds one mapping row as plain fields: its own key, the dealer's ContactId, a company id and
 * name, a sales value, audit ids and dates, a device id and a status. Every accessor stores or
 * returns its value unchanged.
 */
package com.renrinex.pmc.model;

/**
 * One row of pmcDealerCompanyMapping: a company a dealer (retailer) deals with and its sales, sent
 * to the server on data sync.
 */
public class DealerCompanyMapping {
    /**
     * MappingId is an int, so it reads 0 until set and cannot be told apart from an explicit 0.
     */
    private int MappingId;
    /**
     * ContactId is text, the same type as ContactId in DealerMaster, so no numeric conversion is
     * needed when the two are compared.
     */
    private String ContactId;
    /**
     * CompanyId and CompanyName are stored separately; setting one does not update the other.
     */
    private int CompanyId;
    private String CompanyName;
    /**
     * CompanySales is a String here, while DealerCropMapping keeps CropSales as a double, so no
     * numeric check applies; a caller doing arithmetic must parse it.
     */
    private String CompanySales;
    private int CreatedBy;
    private String CreatedDate;
    private int UpdatedBy;
    private String UpdatedDate;
    /**
     * Pdaid is an int that reads 0 until set; DealerCropMapping has no matching field.
     */
    private int Pdaid;
    /**
     * Status is a plain int with no range enforced; it reads 0 until set.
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

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCompanySales() {
        return CompanySales;
    }

    public void setCompanySales(String companySales) {
        CompanySales = companySales;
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

    public int getPdaid() {
        return Pdaid;
    }

    public void setPdaid(int pdaid) {
        Pdaid = pdaid;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
