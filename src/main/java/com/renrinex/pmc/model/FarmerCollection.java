/*
 * Holds one farmer record as mutable state filled through the implicit no-argument constructor and
 * setters that store values as given without checks; only FarmerId and IsMBA are int and every
 * other field is a String, so land areas, counts, income and VillageID stay text here and must be
 * parsed by whoever needs numbers.
 */
package com.renrinex.pmc.model;

/**
 * One farmer of the segmentation reply (GetSegmentationDetails), inserted into pmcFarmerDetails.
 * Field names are the JSON keys.
 */
public class FarmerCollection {
    /**
     * An int that defaults to 0, so a record whose id was never set reads back as farmer 0.
     */
    private int FarmerId;
    private String FarmerName;
    private String SurName;
    private String FatherName;
    /**
     * Phone numbers are text, so a leading zero such as the one in 0123456789 survives; an int
     * would drop it and could not hold numbers above 2147483647.
     */
    private String Mobile;
    private String Landline;
    /**
     * The accessors are getCONumber and setCONumber with this capitalisation, which differs from
     * getCoNumber on FarmerDetails, so code copying between the two classes cannot match the names
     * mechanically.
     */
    private String CONumber;
    /**
     * Spelled Pincode here but PinCode, with a getPinCode accessor, on FarmerDetails.
     */
    private String Pincode;
    private String LandMark;
    /**
     * Coordinates are kept as the text given, with no parsing and no check of latitude against
     * -90..90 or longitude against -180..180.
     */
    private String Latitude;
    private String Longitude;
    private String EmailAddress;
    private String Education;
    /**
     * Income and family size are Strings, so an empty or non-numeric value is stored as is;
     * Integer.parseInt on "" throws NumberFormatException.
     */
    private String AnnualHouseholdIncome;
    private String NoofFamilyMembers;
    private String RespondentNo;
    private String StateName;
    private String DistrictName;
    private String MandalName;
    private String VillageName;
    private String RespondentName;
    private String Gender;
    private String Segment;
    /**
     * The five land figures (AcreagesOwned, LeasedIn, LeasedOut, Cultivated, TotalLandHolding) are
     * Strings here but floats on FarmerDetails. Float.parseFloat turns "2.5" into 2.5f, throws
     * NumberFormatException on "" or on other text, and throws NullPointerException on null.
     */
    private String AcreagesOwned;
    private String LeasedIn;
    private String LeasedOut;
    private String Cultivated;
    /**
     * VillageID is a String here but an int on FarmerDetails, so "17" needs Integer.parseInt to
     * become 17 there.
     */
    private String VillageID;
    private String RetailerId;
    /**
     * TotalLandHolding is stored as given, not computed from the other land figures, so it can
     * disagree with them.
     */
    private String TotalLandHolding;
    private String Address;
    private String Fieldtwo;
    /**
     * An int flag that defaults to 0 when not set.
     */
    private int IsMBA;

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

    public String getCONumber() {
        return CONumber;
    }

    public void setCONumber(String coNumber) {
        CONumber = coNumber;
    }

    public String getPincode() {
        return Pincode;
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

    public String getAcreagesOwned() {
        return AcreagesOwned;
    }

    public void setAcreagesOwned(String acreagesOwned) {
        AcreagesOwned = acreagesOwned;
    }

    public String getLeasedIn() {
        return LeasedIn;
    }

    public void setLeasedIn(String leasedIn) {
        LeasedIn = leasedIn;
    }

    public String getLeasedOut() {
        return LeasedOut;
    }

    public void setLeasedOut(String leasedOut) {
        LeasedOut = leasedOut;
    }

    public String getCultivated() {
        return Cultivated;
    }

    public void setCultivated(String cultivated) {
        Cultivated = cultivated;
    }

    public String getVillageID() {
        return VillageID;
    }

    public void setVillageID(String villageID) {
        VillageID = villageID;
    }

    public String getRetailerId() {
        return RetailerId;
    }

    public void setRetailerId(String retailerId) {
        RetailerId = retailerId;
    }

    public String getTotalLandHolding() {
        return TotalLandHolding;
    }

    public void setTotalLandHolding(String totalLandHolding) {
        TotalLandHolding = totalLandHolding;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getFieldtwo() {
        return Fieldtwo;
    }

    public int getIsMBA() {
        return IsMBA;
    }

    public void setIsMBA(int isMBA) {
        IsMBA = isMBA;
    }
}
