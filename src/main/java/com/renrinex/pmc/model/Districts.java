/*
 * Holds one district's id, name, short code, state id, pincode, ETL code and active flag. The
 * short code, pincode and ETL code have getters but no setters here, while the other fields have
 * both.
 */
package com.renrinex.pmc.model;

/**
 * One district of the geography reply (GetGeography). Ids are numbers, the other values text.
 * Field names are the JSON keys.
 */
public class Districts {
    /**
     * DistrictId is an int, so an unset id reads 0.
     */
    private int DistrictId;
    private String DistrictName;
    private String DistrictShortCode;
    /**
     * StateId links the district to its state by number only; the state's name is not held here,
     * and the field reads 0 until set.
     */
    private int StateId;
    private String Pincode;
    private String ETLCode;
    /**
     * IsActive is text rather than a boolean, so callers compare its String value instead of using
     * it as a condition.
     */
    private String IsActive;

    public int getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(int districtId) {
        DistrictId = districtId;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public String getDistrictShortCode() {
        return DistrictShortCode;
    }

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int stateId) {
        StateId = stateId;
    }

    public String getPincode() {
        return Pincode;
    }

    public String getETLCode() {
        return ETLCode;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }
}
