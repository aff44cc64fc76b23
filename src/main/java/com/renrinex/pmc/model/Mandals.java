/*
 * Read-only holder of one mandal's id, name, short code, district, pincode, ETL code and active
 * flag; it has getters but no setters.
 */
package com.renrinex.pmc.model;

/**
 * One mandal of the geography (SDTV) reply, stored in MandalMaster.
 */
public class Mandals {
    private int MandalId;
    private String MandalName;
    private String Mandalshortcode;
    /**
     * Districtid and Pincode are strings although MandalId is an int, so a comparison with int
     * district ids needs a conversion.
     */
    private String Districtid;
    private String Pincode;
    private String ETLCode;
    private boolean IsActive;

    public int getMandalId() {
        return MandalId;
    }

    public String getMandalName() {
        return MandalName;
    }

    public String getMandalshortcode() {
        return Mandalshortcode;
    }

    public String getDistrictid() {
        return Districtid;
    }

    public String getPincode() {
        return Pincode;
    }

    public String getETLCode() {
        return ETLCode;
    }

    /**
     * The getter for IsActive is isActive, which returns false when no value was given.
     */
    public boolean isActive() {
        return IsActive;
    }
}
