/*
 * Holds one farmer as mutable state built by the implicit no-argument constructor and filled by
 * setters that store values without checks; compared with FarmerCollection, the land figures are
 * floats and VillageID is an int, and the class adds audit fields (CreatedBy, Createddate,
 * UpdatedBy, UpdatedDate), device and retailer ids, visit data and String status flags.
 */
package com.renrinex.pmc.model;

/**
 * One row of pmcFarmerDetails: an assigned farmer with contact, land and visit details.
 */
public class FarmerDetails {
    /**
     * Defaults to 0 when never set, which reads the same as a farmer with id 0.
     */
    private int FarmerId;
    private String FarmerName;
    private String SurName;
    private String FatherName;
    /**
     * Mobile and landline are Strings, so leading zeros are kept.
     */
    private String Mobile;
    private String Landline;
    /**
     * The accessors are getCoNumber and setCoNumber, not the getCONumber spelling used by
     * FarmerCollection and FarmerMaster.
     */
    private String CoNumber;
    /**
     * PIN code as text, so an empty or partial code is kept as given.
     */
    private String PinCode;
    private String LandMark;
    /**
     * Coordinates stay as text, unparsed and not checked for range.
     */
    private String Latitude;
    private String Longitude;
    private String EmailAddress;
    private String Education;
    private String AnnualHouseholdIncome;
    private String NoofFamilyMembers;
    /**
     * RespondentNo is a String kept apart from the int FarmerId; nothing here keeps the two
     * consistent.
     */
    private String RespondentNo;
    private String StateName;
    private String DistrictName;
    private String MandalName;
    private String VillageName;
    /**
     * An int, unlike the String VillageID of FarmerCollection; an unset id reads 0.
     */
    private int VillageID;
    private String RespondentName;
    private String Gender;
    private String Segment;
    /**
     * Land figures are floats, which keep about 7 significant digits: 1234567.8 becomes 1234567.75
     * and 2.3 becomes 2.29999995, so sums of them may not match the decimal input exactly.
     */
    private float AcreagesOwned;
    private float LeasedIn;
    private float LeasedOut;
    private float Cultivated;
    /**
     * TotalLandHolding is stored, not derived from AcreagesOwned, LeasedIn, LeasedOut or
     * Cultivated, so a caller that changes one of those has to set the total as well if the
     * figures are to agree.
     */
    private float TotalLandHolding;
    /**
     * VisitDescription is free text with no length limit in this class.
     */
    private String VisitDescription;
    /**
     * Audit ids are ints while their dates are Strings with no format enforced, so whoever parses
     * the dates has to work out their order.
     */
    private int CreatedBy;
    private String Createddate;
    private int UpdatedBy;
    private String UpdatedDate;
    /**
     * PdaId and RetailerId are Strings even though other ids in this class are ints, so compare
     * them with equals, not ==.
     */
    private String PdaId;
    private String RetailerId;
    private String RetailerName;
    /**
     * IsActive, ServerUpdatedStatus and IsVisited are Strings, not booleans, so each holds
     * whatever text the caller stores, and an unset one is null.
     */
    private String IsActive;
    private String Fieldone;
    private String IsBayerFarmer;
    private String ServerUpdatedStatus;
    private String IsVisited;
    /**
     * The last visit date is text with no format check, like the audit dates.
     */
    private String LastVisitedDate;
    private String Address;
    /**
     * An int flag, unlike the String flags above; it defaults to 0.
     */
    private int IsMBA;
    /**
     * The activity name is a plain String; nothing here ties it to an activity id.
     */
    private String ActivityName;

    public int getFarmerId() {
        return FarmerId;
    }

    public void setFarmerId(int farmerId) {
        FarmerId = farmerId;
    }

    public String getFarmerName() {
        return FarmerName;
    }

    public void setFarmerName(String farmerName) {
        FarmerName = farmerName;
    }

    public String getSurName() {
        return SurName;
    }

    public void setSurName(String surName) {
        SurName = surName;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getLandline() {
        return Landline;
    }

    public void setLandline(String landline) {
        Landline = landline;
    }

    public String getCoNumber() {
        return CoNumber;
    }

    public void setCoNumber(String coNumber) {
        CoNumber = coNumber;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public String getLandMark() {
        return LandMark;
    }

    public void setLandMark(String landMark) {
        LandMark = landMark;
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

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public String getAnnualHouseholdIncome() {
        return AnnualHouseholdIncome;
    }

    public void setAnnualHouseholdIncome(String annualHouseholdIncome) {
        AnnualHouseholdIncome = annualHouseholdIncome;
    }

    public String getNoofFamilyMembers() {
        return NoofFamilyMembers;
    }

    public void setNoofFamilyMembers(String noofFamilyMembers) {
        NoofFamilyMembers = noofFamilyMembers;
    }

    public String getRespondentNo() {
        return RespondentNo;
    }

    public void setRespondentNo(String respondentNo) {
        RespondentNo = respondentNo;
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

    public String getMandalName() {
        return MandalName;
    }

    public void setMandalName(String mandalName) {
        MandalName = mandalName;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }

    public int getVillageID() {
        return VillageID;
    }

    public void setVillageID(int villageID) {
        VillageID = villageID;
    }

    public String getRespondentName() {
        return RespondentName;
    }

    public void setRespondentName(String respondentName) {
        RespondentName = respondentName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getSegment() {
        return Segment;
    }

    public void setSegment(String segment) {
        Segment = segment;
    }

    public float getAcreagesOwned() {
        return AcreagesOwned;
    }

    public void setAcreagesOwned(float acreagesOwned) {
        AcreagesOwned = acreagesOwned;
    }

    public float getLeasedIn() {
        return LeasedIn;
    }

    public void setLeasedIn(float leasedIn) {
        LeasedIn = leasedIn;
    }

    public float getLeasedOut() {
        return LeasedOut;
    }

    public void setLeasedOut(float leasedOut) {
        LeasedOut = leasedOut;
    }

    public float getCultivated() {
        return Cultivated;
    }

    public void setCultivated(float cultivated) {
        Cultivated = cultivated;
    }

    public float getTotalLandHolding() {
        return TotalLandHolding;
    }

    /**
     * Sets the total only; the other land figures are left as they are.
     */
    public void setTotalLandHolding(float totalLandHolding) {
        TotalLandHolding = totalLandHolding;
    }

    public String getVisitDescription() {
        return VisitDescription;
    }

    public void setVisitDescription(String visitDescription) {
        VisitDescription = visitDescription;
    }

    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreateddate() {
        return Createddate;
    }

    public void setCreateddate(String createddate) {
        Createddate = createddate;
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

    public String getPdaId() {
        return PdaId;
    }

    public void setPdaId(String pdaId) {
        PdaId = pdaId;
    }

    public String getRetailerId() {
        return RetailerId;
    }

    public void setRetailerId(String retailerId) {
        RetailerId = retailerId;
    }

    public String getRetailerName() {
        return RetailerName;
    }

    public void setRetailerName(String retailerName) {
        RetailerName = retailerName;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public void setFieldone(String fieldone) {
        Fieldone = fieldone;
    }

    public void setIsBayerFarmer(String isBayerFarmer) {
        IsBayerFarmer = isBayerFarmer;
    }

    public String getServerUpdatedStatus() {
        return ServerUpdatedStatus;
    }

    /**
     * Stores the status text as given; no transition between statuses is checked.
     */
    public void setServerUpdatedStatus(String serverUpdatedStatus) {
        ServerUpdatedStatus = serverUpdatedStatus;
    }

    public String getIsVisited() {
        return IsVisited;
    }

    /**
     * Stores the visited flag as given, without setting LastVisitedDate.
     */
    public void setIsVisited(String isVisited) {
        IsVisited = isVisited;
    }

    public void setLastVisitedDate(String lastVisitedDate) {
        LastVisitedDate = lastVisitedDate;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getIsMBA() {
        return IsMBA;
    }

    public void setIsMBA(int isMBA) {
        IsMBA = isMBA;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }
}
