/*
 * Holds one farmer record as mutable state filled by setters that store values unchecked: an int
 * FarmerID plus String UniqueId and RespondentNo identify the farmer, String id/name pairs place
 * it by state, district, mandal and village, String coordinates with a GPS timestamp locate it,
 * and flags of mixed type mark it (String isNew, Serverupdatedstatus and IsActive; int Status,
 * Audiencefarmer and ProfilePicCaptured).
 */
package com.renrinex.pmc.model;

/**
 * A farmer as entered on the add/edit farmer screens and written to FarmerMaster: geography,
 * identity, contact and status flags.
 */
public class FarmerMaster {
    /**
     * Defaults to 0 until set.
     */
    private int FarmerID;
    private String UniqueId;
    private String RespondentNo;
    private String FarmerName;
    /**
     * Mobile is text, so leading zeros are kept; nothing here checks its length or digits.
     */
    private String Mobile;
    private String CONumber;
    private String SWDName;
    private String PINCODE;
    private String LandMark;
    private String Email;
    private String Education;
    /**
     * Each geography level keeps its id and its name as two independent Strings; setting one does
     * not update the other, so a caller changing a state, district, mandal or village must set
     * both.
     */
    private String StateID;
    private String StateName;
    private String DistrictID;
    private String DistrictName;
    private String MandalID;
    private String MandalName;
    private String VillageId;
    private String VillageName;
    /**
     * Coordinates and GPSTimeStamp are unparsed text, and this class does not keep them in step.
     */
    private String Latitude;
    private String Longitude;
    private String GPSTimeStamp;
    private String Pdaid;
    /**
     * A lower-case field with the accessors getisNew and setisNew, so code looking for getIsNew
     * will not find them.
     */
    private String isNew;
    /**
     * Serverupdatedstatus is a String while Status is an int, so the two are set and tested
     * separately.
     */
    private String Serverupdatedstatus;
    private int Status;
    /**
     * TypeofFarmer and FarmerTypeId are stored independently, like the geography id/name pairs.
     */
    private String TypeofFarmer;
    private String FarmerTypeId;
    /**
     * IsActive is a String, read back with isIsActive rather than a get-prefixed getter.
     */
    private String IsActive;
    /**
     * Audiencefarmer and ProfilePicCaptured are int flags that default to 0 when not set.
     */
    private int Audiencefarmer;
    private int ProfilePicCaptured;
    /**
     * Column3 is an int and Column5 a String; both are stored and returned unchanged.
     */
    private int Column3;
    private String Column5;

    public int getFarmerID() {
        return FarmerID;
    }

    public void setFarmerID(int farmerID) {
        FarmerID = farmerID;
    }

    public void setUniqueId(String uniqueId) {
        UniqueId = uniqueId;
    }

    public String getRespondentNo() {
        return RespondentNo;
    }

    public void setRespondentNo(String respondentNo) {
        RespondentNo = respondentNo;
    }

    public String getFarmerName() {
        return FarmerName;
    }

    public void setFarmerName(String farmerName) {
        FarmerName = farmerName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getCONumber() {
        return CONumber;
    }

    public void setCONumber(String coNumber) {
        CONumber = coNumber;
    }

    public void setSWDName(String swdName) {
        SWDName = swdName;
    }

    public void setPINCODE(String pincode) {
        PINCODE = pincode;
    }

    public String getLandMark() {
        return LandMark;
    }

    public void setLandMark(String landMark) {
        LandMark = landMark;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String education) {
        Education = education;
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

    public String getDistrictID() {
        return DistrictID;
    }

    public void setDistrictID(String districtID) {
        DistrictID = districtID;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public String getMandalID() {
        return MandalID;
    }

    public void setMandalID(String mandalID) {
        MandalID = mandalID;
    }

    public String getMandalName() {
        return MandalName;
    }

    public void setMandalName(String mandalName) {
        MandalName = mandalName;
    }

    public String getVillageId() {
        return VillageId;
    }

    public void setVillageId(String villageId) {
        VillageId = villageId;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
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

    public String getGPSTimeStamp() {
        return GPSTimeStamp;
    }

    public void setGPSTimeStamp(String gpsTimeStamp) {
        GPSTimeStamp = gpsTimeStamp;
    }

    public String getPdaid() {
        return Pdaid;
    }

    public void setPdaid(String pdaid) {
        Pdaid = pdaid;
    }

    public String getisNew() {
        return isNew;
    }

    /**
     * Assigns through this because the parameter has the same name as the field; without it the
     * parameter would be assigned to itself and the field would stay null.
     */
    public void setisNew(String isNew) {
        this.isNew = isNew;
    }

    public String getServerupdatedstatus() {
        return Serverupdatedstatus;
    }

    public void setServerupdatedstatus(String serverupdatedstatus) {
        Serverupdatedstatus = serverupdatedstatus;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTypeofFarmer() {
        return TypeofFarmer;
    }

    public void setTypeofFarmer(String typeofFarmer) {
        TypeofFarmer = typeofFarmer;
    }

    public String getFarmerTypeId() {
        return FarmerTypeId;
    }

    public void setFarmerTypeId(String farmerTypeId) {
        FarmerTypeId = farmerTypeId;
    }

    /**
     * Returns the IsActive String as stored; despite the is-prefix this is not a boolean test, and
     * it returns null if the value was never set.
     */
    public String isIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public int getAudiencefarmer() {
        return Audiencefarmer;
    }

    public void setAudiencefarmer(int audiencefarmer) {
        Audiencefarmer = audiencefarmer;
    }

    public int getProfilePicCaptured() {
        return ProfilePicCaptured;
    }

    public void setProfilePicCaptured(int profilePicCaptured) {
        ProfilePicCaptured = profilePicCaptured;
    }

    public int getColumn3() {
        return Column3;
    }

    public void setColumn3(int column3) {
        Column3 = column3;
    }

    public String getColumn5() {
        return Column5;
    }

    public void setColumn5(String column5) {
        Column5 = column5;
    }
}
