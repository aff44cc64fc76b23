/*
 * Holds one farmer record as a flat set of text properties that callers fill through setters and
 * read back through getters. Each property is a private String with a single get/set pair. The
 * class does no parsing, validation, conversion or cross-field calculation, so counts, areas,
 * dates, coordinates and flags are kept as exactly the text that was passed in. No constructor is
 * declared, so the implicit no-argument one leaves each field null, and a getter returns null
 * until its setter has run. Instances share no state, and the only order of calls that matters is
 * setting a value before reading it.
 */
package com.renrinex.pmc.model;

/**
 * Instances are mutable and nothing in the class synchronizes access, so a setter call simply
 * replaces the previous value, and an object written on one thread and read on another gets no
 * extra visibility guarantee from this code.
 */
public class FarmerMasterSyncModel {

    /**
     * Returns the stored reference directly; because String is immutable, a caller holding the
     * result cannot change the value kept in this object.
     */
    public String getColumn3() {
        return Column3;
    }

    /**
     * The parameter differs from the field only in letter case, and Java names are case-sensitive,
     * so the bare assignment already targets the field without this.
     */
    public void setColumn3(String column3) {
        Column3 = column3;
    }

    public String getColumn5() {
        return Column5;
    }

    public void setColumn5(String column5) {
        Column5 = column5;
    }



    /**
     * Column3 and Column5 are only stored and returned; no method in the class reads them for any
     * other purpose.
     */
    private String Column3;
    private String Column5;

    public String getSanitized() {
        return Sanitized;
    }

    public void setSanitized(String sanitized) {
        Sanitized = sanitized;
    }

    /**
     * The value comes back unchanged from getSanitized; no method here transforms or checks the
     * text on the way in or out.
     */
    private String Sanitized;

    public String getGPSTimeStamp() {
        return GPSTimeStamp;
    }

    /**
     * The parameter has exactly the same name as the field, so this. is required; a bare
     * GPSTimeStamp = GPSTimeStamp would assign the parameter to itself and leave the field null.
     */
    public void setGPSTimeStamp(String GPSTimeStamp) {
        this.GPSTimeStamp = GPSTimeStamp;
    }

    /**
     * Kept as text with no format enforced, so ordering or comparing timestamps means parsing them
     * outside this class.
     */
    private String GPSTimeStamp;

    public String getHasProfileImage() {
        return HasProfileImage;
    }

    public void setHasProfileImage(String hasProfileImage) {
        HasProfileImage = hasProfileImage;
    }

    /**
     * A String flag: "true", "1" and "Y" are all different values here, and the class does not
     * normalize them.
     */
    private String HasProfileImage;
    private String AadharRawData;

    /**
     * The accessor pair spells the property AdharRawData while the field is AadharRawData, so
     * tools that derive names from getters and setters see a property called adharRawData, whereas
     * tools that read fields directly see AadharRawData.
     */
    public String getAdharRawData() {
        return AadharRawData;
    }

    public void setAdharRawData(String adharRawData) {
        AadharRawData = adharRawData;
    }

    private String FarmerID;

    public String getFarmerID() {
        return FarmerID;
    }

    public void setFarmerID(String farmerID) {
        FarmerID = farmerID;
    }


    public String getRespondentNo() {
        return RespondentNo;
    }

    public void setRespondentNo(String respondentNo) {
        RespondentNo = respondentNo;
    }

    /**
     * RespondentNo, UniqueId and FarmerID are independent; setting one neither fills nor checks
     * another, and nothing here enforces that any of them is unique.
     */
    private String RespondentNo;
    private String UniqueId;
    private String FarmerName;

    public String getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(String uniqueId) {
        UniqueId = uniqueId;
    }

    public String getFarmerName() {
        return FarmerName;
    }

    public void setFarmerName(String farmerName) {
        FarmerName = farmerName;
    }

    public String getCONumber() {
        return CONumber;
    }

    public void setCONumber(String CONumber) {
        this.CONumber = CONumber;
    }

    private String CONumber;

    public String getSWDName() {
        return SWDName;
    }

    public void setSWDName(String SWDName) {
        this.SWDName = SWDName;
    }

    private String SWDName;

    public String getPINCODE() {
        return PINCODE;
    }

    public void setPINCODE(String PINCODE) {
        this.PINCODE = PINCODE;
    }

    /**
     * Held as a String, so leading zeros and any non-digit characters survive, and no length check
     * is applied.
     */
    private String PINCODE;

    public String getLandMark() {
        return LandMark;
    }

    public void setLandMark(String landMark) {
        LandMark = landMark;
    }

    private String LandMark;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    /**
     * No format check; an empty string or malformed address is stored as given.
     */
    private String Email;

    public String getEducation() {
        return Education;
    }

    public void setEducation(String education) {
        Education = education;
    }

    private String Education;

    public String getAnnualHouseholdIncome() {
        return AnnualHouseholdIncome;
    }

    public void setAnnualHouseholdIncome(String annualHouseholdIncome) {
        AnnualHouseholdIncome = annualHouseholdIncome;
    }

    /**
     * Income and family count are text, so arithmetic needs parsing by the caller;
     * Integer.parseInt on "" or "abc" throws NumberFormatException there, not here.
     */
    private String AnnualHouseholdIncome;

    public String getFamilyMembersCount() {
        return FamilyMembersCount;
    }

    public void setFamilyMembersCount(String familyMembersCount) {
        FamilyMembersCount = familyMembersCount;
    }

    private String FamilyMembersCount;

    public String getStateID() {
        return StateID;
    }

    public void setStateID(String stateID) {
        StateID = stateID;
    }

    /**
     * Each ID and its matching name are separate fields; setting StateID to a new value leaves
     * StateName unchanged, and the same holds for the district pair.
     */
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

    private String DistrictName;

    public String getSurname() {
        return Surname;
    }

    public void setSurname(String surname) {
        Surname = surname;
    }

    private String Surname;

    public String getFarmerSegmentation() {
        return FarmerSegmentation;
    }

    public void setFarmerSegmentation(String farmerSegmentation) {
        FarmerSegmentation = farmerSegmentation;
    }

    private String StateID;
    private String StateName;
    private String DistrictID;
    private String FarmerSegmentation;

    public String getZoneID() {
        return ZoneID;
    }

    public void setZoneID(String zoneID) {
        ZoneID = zoneID;
    }

    public String getRegionID() {
        return RegionID;
    }

    public void setRegionID(String regionID) {
        RegionID = regionID;
    }

    public String getTerritoryId() {
        return TerritoryId;
    }

    public void setTerritoryId(String territoryId) {
        TerritoryId = territoryId;
    }

    public String getAgeGroupId() {
        return AgeGroupId;
    }

    public void setAgeGroupId(String ageGroupId) {
        AgeGroupId = ageGroupId;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }


    /**
     * Zone, region, territory and the later village identifiers are stored separately; the class
     * never checks that they belong together.
     */
    private String ZoneID;
    private String RegionID;
    private String TerritoryId;
    private String AgeGroupId;
    private String Gender;


    public String getLandline() {
        return Landline;
    }

    public void setLandline(String landline) {
        Landline = landline;
    }

    private String Landline;

    /**
     * Kept as text, so a leading "+" or zero is preserved, which a numeric type would lose.
     */
    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    private String Mobile;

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

    private String MandalID;
    private String MandalName;


    public String getLeasedInAcreages() {
        return LeasedInAcreages;
    }

    public void setLeasedInAcreages(String leasedInAcreages) {
        LeasedInAcreages = leasedInAcreages;
    }

    public String getLeasedOutAcreages() {
        return LeasedOutAcreages;
    }

    public void setLeasedOutAcreages(String leasedOutAcreages) {
        LeasedOutAcreages = leasedOutAcreages;
    }

    public String getTotalAcreage() {
        return TotalAcreage;
    }

    public void setTotalAcreage(String totalAcreage) {
        TotalAcreage = totalAcreage;
    }

    public String getTotalCultivated() {
        return TotalCultivated;
    }

    public void setTotalCultivated(String totalCultivated) {
        TotalCultivated = totalCultivated;
    }

    /**
     * No total is derived: after setLeasedInAcreages("2") and setLeasedOutAcreages("1"),
     * getTotalAcreage and getTotalCultivated still return whatever was last set on them, or null
     * if they were never set.
     */
    private String LeasedInAcreages;
    private String LeasedOutAcreages;
    private String TotalAcreage;
    private String TotalCultivated;

    public String getVillageId() {
        return VillageId;
    }

    public void setVillageId(String villageId) {
        VillageId = villageId;
    }

    private String VillageId;

    public String getFarmersInfluencedCount() {
        return FarmersInfluencedCount;
    }

    public void setFarmersInfluencedCount(String farmersInfluencedCount) {
        FarmersInfluencedCount = farmersInfluencedCount;
    }

    public String getBrandedCPusage() {
        return BrandedCPusage;
    }

    public void setBrandedCPusage(String brandedCPusage) {
        BrandedCPusage = brandedCPusage;
    }

    public String getSegment() {
        return Segment;
    }

    public void setSegment(String segment) {
        Segment = segment;
    }

    private String FarmersInfluencedCount;
    private String BrandedCPusage;
    private String Segment;

    public String getTotalAcreageInfluencedByFarmer() {
        return TotalAcreageInfluencedByFarmer;
    }

    public void setTotalAcreageInfluencedByFarmer(String totalAcreageInfluencedByFarmer) {
        TotalAcreageInfluencedByFarmer = totalAcreageInfluencedByFarmer;
    }

    /**
     * Independent of FarmersInfluencedCount; changing either count leaves the other as it was.
     */
    private String TotalAcreageInfluencedByFarmer;

    public String getPreferredRetailerID() {
        return PreferredRetailerID;
    }

    public void setPreferredRetailerID(String preferredRetailerID) {
        PreferredRetailerID = preferredRetailerID;
    }

    /**
     * PreferredRetailerID and PreferredRetailerID2 are two separate slots; setting the second does
     * not shift, copy or clear the first.
     */
    private String PreferredRetailerID;
    private String LastVisistedDate;

    public String getLastVisistedDate() {
        return LastVisistedDate;
    }

    /**
     * The parameter shadows the field name, so this. is what makes the assignment reach the field;
     * the same holds for the other setters whose parameter is spelled exactly like their field.
     */
    public void setLastVisistedDate(String LastVisistedDate) {
        this.LastVisistedDate = LastVisistedDate;
    }


    public String getServerStatus() {
        return ServerStatus;
    }

    public void setServerStatus(String serverStatus) {
        ServerStatus = serverStatus;
    }


    /**
     * ServerStatus, Status and serverupdatedstatus are separate fields; updating one leaves the
     * others unchanged, so callers must set each one they depend on.
     */
    private String ServerStatus;

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    /**
     * Because this flag is a String, compare it with equals; == compares references and can be
     * false even when the text matches.
     */
    private String IsActive;

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    /**
     * The audit fields are plain values: setters record whatever is passed and do not stamp the
     * current user or time themselves.
     */
    private String CreatedBy;
    private String CreatedDate;
    private String UpdatedBy;
    private String UpdatedDate;
    private String VillageName;

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }

    public String getVisitDescription() {
        return VisitDescription;
    }

    public void setVisitDescription(String visitDescription) {
        VisitDescription = visitDescription;
    }

    private String VisitDescription;

    public String getTotalLandHolding() {
        return TotalLandHolding;
    }

    public void setTotalLandHolding(String totalLandHolding) {
        TotalLandHolding = totalLandHolding;
    }

    private String TotalLandHolding;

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

    /**
     * No range or format check: a latitude of "91" or "abc" is stored as given, and
     * Double.parseDouble at the caller is where a bad value would fail.
     */
    private String Latitude;
    private String Longitude;

    public String getTerritoryName() {
        return TerritoryName;
    }

    public void setTerritoryName(String territoryName) {
        TerritoryName = territoryName;
    }

    private String TerritoryName;
    private String Address1;

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    private String Address2;
    /**
     * Field1 to Field4 are only stored and returned, with no meaning attached to them in this
     * class.
     */
    private String Field1;

    public String getField1() {
        return Field1;
    }

    public void setField1(String field1) {
        Field1 = field1;
    }

    public String getField2() {
        return Field2;
    }

    public void setField2(String field2) {
        Field2 = field2;
    }

    public String getField3() {
        return Field3;
    }

    public void setField3(String field3) {
        Field3 = field3;
    }

    public String getField4() {
        return Field4;
    }

    public void setField4(String field4) {
        Field4 = field4;
    }

    private String Field2;
    private String Field3;

    private String Field4;

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    private String FatherName;


    public String getPP() {
        return PP;
    }

    public void setPP(String PP) {
        this.PP = PP;
    }


    public String getProgressiveScore() {
        return ProgressiveScore;
    }

    public void setProgressiveScore(String progressiveScore) {
        ProgressiveScore = progressiveScore;
    }


    public String getLeasedInLandAreaInLocalUnits() {
        return LeasedInLandAreaInLocalUnits;
    }

    public void setLeasedInLandAreaInLocalUnits(String leasedInLandAreaInLocalUnits) {
        LeasedInLandAreaInLocalUnits = leasedInLandAreaInLocalUnits;
    }

    public String getLeasedOutLandAreaInLocalUnits() {
        return LeasedOutLandAreaInLocalUnits;
    }

    public void setLeasedOutLandAreaInLocalUnits(String leasedOutLandAreaInLocalUnits) {
        LeasedOutLandAreaInLocalUnits = leasedOutLandAreaInLocalUnits;
    }

    public String getOwnedLandCultivatedInLocalUnits() {
        return OwnedLandCultivatedInLocalUnits;
    }

    public void setOwnedLandCultivatedInLocalUnits(String ownedLandCultivatedInLocalUnits) {
        OwnedLandCultivatedInLocalUnits = ownedLandCultivatedInLocalUnits;
    }


    public String getLandMeasureUnitLeasedInLand() {
        return LandMeasureUnitLeasedInLand;
    }

    public void setLandMeasureUnitLeasedInLand(String landMeasureUnitLeasedInLand) {
        LandMeasureUnitLeasedInLand = landMeasureUnitLeasedInLand;
    }

    public String getLandMeasureUnitLeasedOutLand() {
        return LandMeasureUnitLeasedOutLand;
    }

    public void setLandMeasureUnitLeasedOutLand(String landMeasureUnitLeasedOutLand) {
        LandMeasureUnitLeasedOutLand = landMeasureUnitLeasedOutLand;
    }

    public String getLandMeasureUnitOwnedLandCultivated() {
        return LandMeasureUnitOwnedLandCultivated;
    }

    public void setLandMeasureUnitOwnedLandCultivated(String landMeasureUnitOwnedLandCultivated) {
        LandMeasureUnitOwnedLandCultivated = landMeasureUnitOwnedLandCultivated;
    }


    public String getTotalLandCultivatedInLocalUnits() {
        return TotalLandCultivatedInLocalUnits;
    }

    public void setTotalLandCultivatedInLocalUnits(String totalLandCultivatedInLocalUnits) {
        TotalLandCultivatedInLocalUnits = totalLandCultivatedInLocalUnits;
    }

    /**
     * Nothing links an area value to its unit field or converts between units; setting
     * LeasedInLandAreaInLocalUnits to "3" leaves LeasedInAcreages and LandMeasureUnitLeasedInLand
     * untouched.
     */
    private String LeasedInLandAreaInLocalUnits;
    private String LeasedOutLandAreaInLocalUnits;

    private String OwnedLandCultivatedInLocalUnits;
    private String LandMeasureUnitLeasedInLand;
    private String LandMeasureUnitLeasedOutLand;
    private String LandMeasureUnitOwnedLandCultivated;
    private String TotalLandCultivatedInLocalUnits;
    private String PP;
    /**
     * Stored as text with no range applied, so any string, including an empty one, is accepted.
     */
    private String ProgressiveScore;

    public String getMarketId() {

        return MarketId;
    }

    public void setMarketId(String MarketId) {
        this.MarketId = MarketId;
    }
    private String MarketId;


    public String getSocialStatus() {
        return SocialStatus;
    }

    public void setSocialStatus(String SocialStatus) {
        this.SocialStatus = SocialStatus;
    }
    private String SocialStatus;


    public String getIrrigatedland() {
        return Irrigatedland;
    }

    public void setIrrigatedland(String Irrigatedland) {
        this.Irrigatedland = Irrigatedland;
    }
    /**
     * Irrigated and rainfed values are not summed or checked against TotalLandHolding; each is
     * kept as set.
     */
    private String Irrigatedland;


    public String getRainfedland() {
        return Rainfedland;
    }

    public void setRainfedland(String Rainfedland) {
        this.Rainfedland = Rainfedland;
    }
    private String Rainfedland;



    public String getPreferredRetailerID2() {
        return PreferredRetailerID2;
    }

    public void setPreferredRetailerID2(String preferredRetailerID2) {
        PreferredRetailerID2 = preferredRetailerID2;
    }

    private String PreferredRetailerID2;


    /**
     * The field is a String rather than a boolean, so the getter uses get rather than is, and
     * bean-style tools see a property named isNew, matching the field name.
     */
    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    private String isNew;

    public String getIsCompleted() {
        return isCompleted;
    }
    public void setIsCompleted(String isCompleted) {
        this.isCompleted = isCompleted;
    }

    public String getPdaid() {
        return pdaid;
    }

    public void setPdaid(String pdaid) {
        this.pdaid = pdaid;
    }

    /**
     * isCompleted, like isNew, holds text rather than a boolean, so any value, such as "0",
     * "false" or null, is possible.
     */
    private String isCompleted;
    private String pdaid;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    private String Status;

    public String getFarmerTypeId() {
        return FarmerTypeId;
    }

    public void setFarmerTypeId(String FarmerTypeId) {
        this.FarmerTypeId = FarmerTypeId;
    }
    private String FarmerTypeId;

    /**
     * These one-line accessors behave the same as the others; TypeofFarmer and FarmerTypeId are
     * stored independently, and setting one does not update the other.
     */
    public String getTypeofFarmer() {return TypeofFarmer;}

    public void setTypeofFarmer(String typeofFarmer) {TypeofFarmer = typeofFarmer;}

    private String TypeofFarmer;

    public String getServerupdatedstatus() {
        return serverupdatedstatus;
    }

    public void setServerupdatedstatus(String serverupdatedstatus) {
        this.serverupdatedstatus = serverupdatedstatus;
    }

    private String serverupdatedstatus;

    public String getAge() {
        return Age;
    }

    /**
     * Age is not tied to AgeGroupId; setting Age to "34" leaves AgeGroupId as it was.
     */
    public void setAge(String age) {
        Age = age;
    }

    private String Age;

    public String getAudiencefarmer() {
        return Audiencefarmer;
    }

    public void setAudiencefarmer(String audiencefarmer) {
        Audiencefarmer = audiencefarmer;
    }

    private String Audiencefarmer;

}
