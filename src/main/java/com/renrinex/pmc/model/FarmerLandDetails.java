/*
 * Holds one land record as mutable state set through setters that store values unchecked, keyed by
 * an int MappingId and tied to its farmer both by the int FarmerId and by the String RespondentNo.
 */
package com.renrinex.pmc.model;

/**
 * One row of pmcFarmerLandDetails: a land (plot) of a farmer with its acreage and location, sent
 * to the server on data sync.
 */
public class FarmerLandDetails {
    private int MappingId;
    private int FarmerId;
    private String Landname;
    /**
     * A float, so 0.1 acres is held as 0.100000001, and an unset value reads 0.0.
     */
    private float Acreages;
    private String Address;
    /**
     * Latitude, Longitude and GPSTimeStamp are plain Strings; none is parsed or range-checked, and
     * nothing here keeps the timestamp in step with the coordinates.
     */
    private String Latitude;
    private String Longitude;
    /**
     * OnField is free text, not a boolean.
     */
    private String OnField;
    /**
     * Creator and updater ids are ints, while their dates are Strings with no format enforced.
     */
    private int Createdby;
    private String Createddate;
    private int Updatedby;
    private String Updateddate;
    /**
     * The device id is a String, so compare it with equals, not ==.
     */
    private String Pdaid;
    /**
     * RespondentNo is held separately from FarmerId; neither is filled from the other, so both
     * must be set.
     */
    private String RespondentNo;
    private String GPSTimeStamp;

    public int getMappingId() {
        return MappingId;
    }

    public void setMappingId(int mappingId) {
        MappingId = mappingId;
    }

    public int getFarmerId() {
        return FarmerId;
    }

    public void setFarmerId(int farmerId) {
        FarmerId = farmerId;
    }

    public String getLandname() {
        return Landname;
    }

    public void setLandname(String landname) {
        Landname = landname;
    }

    public float getAcreages() {
        return Acreages;
    }

    public void setAcreages(float acreages) {
        Acreages = acreages;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getOnField() {
        return OnField;
    }

    public void setOnField(String onField) {
        OnField = onField;
    }

    public void setCreatedby(int createdby) {
        Createdby = createdby;
    }

    public String getCreateddate() {
        return Createddate;
    }

    public void setCreateddate(String createddate) {
        Createddate = createddate;
    }

    public void setUpdatedby(int updatedby) {
        Updatedby = updatedby;
    }

    public void setUpdateddate(String updateddate) {
        Updateddate = updateddate;
    }

    public String getPdaid() {
        return Pdaid;
    }

    public void setPdaid(String pdaid) {
        Pdaid = pdaid;
    }

    public String getRespondentNo() {
        return RespondentNo;
    }

    public void setRespondentNo(String respondentNo) {
        RespondentNo = respondentNo;
    }

    public String getGPSTimeStamp() {
        return GPSTimeStamp;
    }

    public void setGPSTimeStamp(String gpsTimeStamp) {
        GPSTimeStamp = gpsTimeStamp;
    }
}
