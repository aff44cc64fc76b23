/*
 * Carries a set of filter selections as paired ids and names for crop, state, district, taluka and
 * location, plus a Radious value. It has plain getters and setters and no validation. Every field,
 * ids included, is a String, so callers compare and parse them as text, and any field can be null
 * until set.
 */
package com.renrinex.pmc.fotracker.model;

/**
 * This class is used to hold the filter data.
 */
public class FilterData {

    private String CropID;
    private String CropName;
    private String StateID;
    private String StateName;
    private String DistrictId;
    private String DistrictName;
    private String TalukaName;
    private String TalukaID;
    private String LocationID;
    private String LocationName;
    /**
     * Radious is kept as text like the ids; converting it to a number is left to whoever reads it,
     * and a null or non-numeric value is not rejected here.
     */
    private String Radious;

    public String getCropID() {
        return CropID;
    }

    public void setCropID(String cropID) {
        CropID = cropID;
    }

    public String getCropName() {
        return CropName;
    }

    public void setCropName(String cropName) {
        CropName = cropName;
    }

    public String getStateID() {
        return StateID;
    }

    public void setStateID(String stateID) {
        StateID = stateID;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public String getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(String districtId) {
        DistrictId = districtId;
    }

    public String getTalukaID() {
        return TalukaID;
    }

    public void setTalukaID(String talukaID) {
        TalukaID = talukaID;
    }

    public String getLocationID() {
        return LocationID;
    }

    public void setLocationID(String locationID) {
        LocationID = locationID;
    }

    public String getTalukaName() {
        return TalukaName;
    }

    public void setTalukaName(String talukaName) {
        TalukaName = talukaName;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public String getRadious() {
        return Radious;
    }

    public void setRadious(String radious) {
        Radious = radious;
    }
}
