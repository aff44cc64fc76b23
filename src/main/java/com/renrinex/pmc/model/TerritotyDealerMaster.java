/*
 * Holder for one retailer found by mobile number: contact id, shop name, mobile number, territory
 * and village, each with a plain getter and setter and no other logic.
 */
package com.renrinex.pmc.model;

/**
 * A retailer found by mobile number, with its territory and village.
 */
public class TerritotyDealerMaster {
    /**
     * The contact id is text, not a number, so ids are compared as strings.
     */
    private String contactId;
    private String retailerShopName;
    /**
     * Kept as text, so leading zeros or a plus sign stay as entered.
     */
    private String mobileNumber;
    /**
     * Territory and village are plain strings, not TerritoryMaster or village objects, so nothing
     * here links this row to those tables.
     */
    private String territory;
    private String village;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getRetailerShopName() {
        return retailerShopName;
    }

    public void setRetailerShopName(String retailerShopName) {
        this.retailerShopName = retailerShopName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getTerritory() {
        return territory;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }
}
