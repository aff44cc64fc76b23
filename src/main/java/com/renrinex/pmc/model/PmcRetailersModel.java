/*
 * Holds one dealer row as plain strings with no parsing or checks, so ids, phone number and
 * coordinates reach callers exactly as received and may be null.
 */
package com.renrinex.pmc.model;

/**
 * One retailer (dealer) of the GetDealerList reply, stored in pmcRetailers.
 */
public class PmcRetailersModel {
    private String ContactId;
    private String Retailercode;
    private String ContactName;
    private String MobileNumber;
    /**
     * From here down the fields have getters only, and nothing in the class assigns them, so they
     * stay null unless filled by reflection, as a reply parser does. Only the four fields above
     * can be changed afterwards.
     */
    private String StateId;
    private String DistrictId;
    private String MandalId;
    private String VillageId;
    private String RetailerShopName;
    private String MarketName;
    private String ContactCode;
    private String pType;
    /**
     * Longitude and Latitude are text, and nothing here checks that they hold numbers, so callers
     * must parse them and handle null or malformed values.
     */
    private String Longitude;
    private String Latitude;

    public String getContactId() {
        return ContactId;
    }

    public void setContactId(String contactId) {
        this.ContactId = contactId;
    }

    public String getRetailercode() {
        return Retailercode;
    }

    public void setRetailercode(String retailercode) {
        this.Retailercode = retailercode;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        this.ContactName = contactName;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.MobileNumber = mobileNumber;
    }

    public String getStateId() {
        return StateId;
    }

    public String getDistrictId() {
        return DistrictId;
    }

    public String getMandalId() {
        return MandalId;
    }

    public String getVillageId() {
        return VillageId;
    }

    public String getRetailerShopName() {
        return RetailerShopName;
    }

    public String getMarketName() {
        return MarketName;
    }

    public String getContactCode() {
        return ContactCode;
    }

    public String getpType() {
        return pType;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }
}
