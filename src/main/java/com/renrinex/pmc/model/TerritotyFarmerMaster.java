/*
 * Holder for one farmer found by mobile number: id, name, mobile, territory, village and
 * respondent number, each with a plain getter and setter and no other logic.
 */
package com.renrinex.pmc.model;

/**
 * A farmer found by mobile number, with territory, village and respondent number.
 */
public class TerritotyFarmerMaster {
    /**
     * The farmer id is an int, while the respondent number below is text; the two are separate
     * keys.
     */
    private int farmerID;
    private String farmerName;
    /**
     * Named mobile here but mobileNumber in TerritotyDealerMaster, so code that handles both kinds
     * of row must call the matching getter.
     */
    private String mobile;
    /**
     * Territory and village are plain strings and are not linked to any master object here.
     */
    private String territory;
    private String village;
    private String respondentNo;

    public int getFarmerID() {
        return farmerID;
    }

    public void setFarmerID(int farmerID) {
        this.farmerID = farmerID;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getRespondentNo() {
        return respondentNo;
    }

    public void setRespondentNo(String respondentNo) {
        this.respondentNo = respondentNo;
    }
}
