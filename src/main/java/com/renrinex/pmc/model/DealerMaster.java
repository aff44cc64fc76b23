/*
 * Holds one dealer record as plain fields with accessors, grouped as location, contact and shop
 * data, zone, region and territory, bank and registration details, value texts, distributor slots,
 * address, status flags, audit stamps and numbered columns. Every setter stores its argument
 * without checks, and every getter returns the stored value unchanged, so an object carries
 * whatever a caller filled in. Int fields read 0 until set, booleans read false and Strings read
 * null. Several fields have a setter but no getter here, so within this class they are only
 * written.
 */
package com.renrinex.pmc.model;

/**
 * A dealer (retailer or distributor) of DealerMaster: identity, geography, business and bank
 * details, flags and the free columns; sent to the server on data sync.
 */
public class DealerMaster {
    /**
     * Each geographic level is held as an int id plus a name. The class does not keep the two in
     * step, so updating one without the other leaves them disagreeing.
     */
    private int StateId;
    private String StateName;
    private int DistrictId;
    private String DistrictName;
    private int MandalId;
    private String MandalName;
    private int VillageId;
    private String VillageName;
    /**
     * Coordinates are Strings, so no numeric range or format is checked here; code that needs
     * numbers must parse them and cope with null or non-numeric text.
     */
    private String Latitude;
    private String Longitude;
    /**
     * ContactId is text, the same type as the ContactId of DealerCompanyMapping and
     * DealerCropMapping rows, while many other ids in this class are ints.
     */
    private String ContactId;
    /**
     * CustomerId and RetailerCode have setters but no getters in this class.
     */
    private String CustomerId;
    private String RetailerCode;
    private String ContactCode;
    /**
     * The customer type is kept twice, as the int CustomerTypeID and the text CustomerType further
     * down, with nothing linking the two.
     */
    private int CustomerTypeID;
    private String RetailerShopName;
    private String ShopLicenceNo;
    private String MarketName;
    private String ContactName;
    private String ProprietorName;
    private String SurName;
    /**
     * Phone numbers are Strings, which keeps leading zeros and a plus sign that an int or long
     * would drop.
     */
    private String MobileNumber;
    private String AlternateContact;
    private String BusinessPhone;
    /**
     * The lowercase p makes the accessors getpType and setpType, and the setter needs this.
     * because its parameter shadows the field.
     */
    private int pType;
    /**
     * IsNew is false until setIsNew(true) is called; it is read back through isNew().
     */
    private boolean IsNew;
    /**
     * CompanyId and PDAId are ints, so an unset value reads 0 and cannot be told apart from an
     * explicit 0.
     */
    private int CompanyId;
    private int PDAId;
    /**
     * ZoneId, ZoneName and RegionName can only be set, while RegionId, TerritoryId and
     * TerritoryName also have getters.
     */
    private int ZoneId;
    private int RegionId;
    private int TerritoryId;
    private String ZoneName;
    private String RegionName;
    private String TerritoryName;
    /**
     * VATNo, PANNo and the bank fields are text, so leading zeros and letters survive; only BankId
     * is an int. None of these fields has a getter here.
     */
    private String VATNo;
    private String PANNo;
    private int BankId;
    private String BankLocation;
    private String BankAddress;
    private String AccountNumber;
    private String MICRNumber;
    private String KYCNumber;
    private String IFSCCode;
    /**
     * The TOValue fields and CashPercent are Strings, so they carry no numeric type or range
     * check; a caller doing arithmetic must parse them first.
     */
    private String AnnualTotalTOValue;
    private String CompanyTotalTOValue;
    private String SeedsTOValue;
    private String PesticideTOValue;
    private String FertilizerTOValue;
    private String CashPercent;
    private String CropWiseRetail;
    /**
     * IsOwnedShop is a boolean that stays false until it is set.
     */
    private boolean IsOwnedShop;
    /**
     * DateofBirth is text, so no date format is enforced.
     */
    private String DateofBirth;
    private String NewMarket;
    /**
     * Up to four distributor ids are held in fixed slots. There is no list, so a fifth cannot be
     * stored.
     */
    private String Distributor1Id;
    private String Distributor2Id;
    private String Distributor3Id;
    private String Distributor4Id;
    private String CustomerType;
    /**
     * ContactsCopyLineId is an int that reads 0 before setContactsCopyLineId runs.
     */
    private int ContactsCopyLineId;
    private String Email;
    private String FAX;
    private String Address;
    private String Address1;
    private String Landmark;
    private String Place;
    private String PINCode;
    private String Remarks;
    /**
     * IsSMSPinRecieved reads false until setIsSMSPinRecieved(true) is called. PINNumber below is a
     * separate String from PINCode above.
     */
    private boolean IsSMSPinRecieved;
    private String URId;
    private String PINNumber;
    /**
     * IsActive is a String, unlike the boolean flags around it, and its getter isActive() returns
     * that text rather than a boolean.
     */
    private String IsActive;
    /**
     * ServerUpdatedStatus and ServiceStatus are booleans that default to false; SyncStatus and
     * RetailerStatus are ints that default to 0, with no allowed range enforced.
     */
    private boolean ServerUpdatedStatus;
    private boolean ServiceStatus;
    private int SyncStatus;
    private int RetailerStatus;
    private int SourceCreatedby;
    /**
     * All dates in this class, including TransactionDate, CreatedDate and UpdatedDate, are
     * Strings, so no format or ordering is checked.
     */
    private String TransactionDate;
    /**
     * CreatedBy and UpdatedBy are int ids; both read 0 until set.
     */
    private int CreatedBy;
    private String CreatedDate;
    private int UpdatedBy;
    private String UpdatedDate;
    /**
     * The numbered Column fields are free text stored as given; only Column3 and Column5 have
     * getters.
     */
    private String Column1;
    private String Column2;
    private String Column3;
    private String Column4;
    private String Column5;
    private String Column6;
    private String Column7;
    private String Column8;
    private String Column9;
    private String Column10;
    private String Column11;
    private String Column12;
    private String Column13;
    private String Column14;
    private String Column15;
    /**
     * StatusReason sits among the numbered columns but has its own getter and setter.
     */
    private String StatusReason;
    private String Column16;
    private String Column17;
    private String Column18;
    private String Column19;
    private String Column39;
    private String Column40;
    private String Column41;
    private String Gender;
    /**
     * AadharRawData is kept as a single String exactly as set; nothing here parses or splits it.
     */
    private String AadharRawData;
    /**
     * GPSTimeStamp is text, separate from Latitude and Longitude, so setting the coordinates does
     * not update it.
     */
    private String GPSTimeStamp;
    /**
     * HasProfilePicture is a String rather than a boolean, so this class fixes no set of accepted
     * values for it.
     */
    private String HasProfilePicture;

    /**
     * Returns 0 when setStateId has not been called.
     */
    public int getStateId() {
        return StateId;
    }

    public void setStateId(int stateId) {
        StateId = stateId;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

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

    public int getMandalId() {
        return MandalId;
    }

    public void setMandalId(int mandalId) {
        MandalId = mandalId;
    }

    public String getMandalName() {
        return MandalName;
    }

    public void setMandalName(String mandalName) {
        MandalName = mandalName;
    }

    public int getVillageId() {
        return VillageId;
    }

    public void setVillageId(int villageId) {
        VillageId = villageId;
    }

    /**
     * Returns the stored name, or null if it was never set; it is not looked up from VillageId.
     */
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

    public String getContactId() {
        return ContactId;
    }

    public void setContactId(String contactId) {
        ContactId = contactId;
    }

    /**
     * Overwrites any earlier CustomerId; a null argument is stored as null.
     */
    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setRetailerCode(String retailerCode) {
        RetailerCode = retailerCode;
    }

    public String getContactCode() {
        return ContactCode;
    }

    public void setContactCode(String contactCode) {
        ContactCode = contactCode;
    }

    public int getCustomerTypeID() {
        return CustomerTypeID;
    }

    public void setCustomerTypeID(int customerTypeID) {
        CustomerTypeID = customerTypeID;
    }

    public String getRetailerShopName() {
        return RetailerShopName;
    }

    public void setRetailerShopName(String retailerShopName) {
        RetailerShopName = retailerShopName;
    }

    public void setShopLicenceNo(String shopLicenceNo) {
        ShopLicenceNo = shopLicenceNo;
    }

    public String getMarketName() {
        return MarketName;
    }

    public void setMarketName(String marketName) {
        MarketName = marketName;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public void setProprietorName(String proprietorName) {
        ProprietorName = proprietorName;
    }

    public String getSurName() {
        return SurName;
    }

    public void setSurName(String surName) {
        SurName = surName;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setAlternateContact(String alternateContact) {
        AlternateContact = alternateContact;
    }

    public void setBusinessPhone(String businessPhone) {
        BusinessPhone = businessPhone;
    }

    /**
     * Returns the int set by setpType, or 0 if it was never set.
     */
    public int getpType() {
        return pType;
    }

    public void setpType(int pType) {
        this.pType = pType;
    }

    /**
     * Reads IsNew; the getter is named isNew while the setter is named setIsNew.
     */
    public boolean isNew() {
        return IsNew;
    }

    public void setIsNew(boolean isNew) {
        IsNew = isNew;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    /**
     * Returns 0 until setPDAId is called.
     */
    public int getPDAId() {
        return PDAId;
    }

    public void setPDAId(int pdaId) {
        PDAId = pdaId;
    }

    public void setZoneId(int zoneId) {
        ZoneId = zoneId;
    }

    public int getRegionId() {
        return RegionId;
    }

    public void setRegionId(int regionId) {
        RegionId = regionId;
    }

    public int getTerritoryId() {
        return TerritoryId;
    }

    public void setTerritoryId(int territoryId) {
        TerritoryId = territoryId;
    }

    public void setZoneName(String zoneName) {
        ZoneName = zoneName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getTerritoryName() {
        return TerritoryName;
    }

    public void setTerritoryName(String territoryName) {
        TerritoryName = territoryName;
    }

    public void setVATNo(String vatNo) {
        VATNo = vatNo;
    }

    public void setPANNo(String panNo) {
        PANNo = panNo;
    }

    public void setBankId(int bankId) {
        BankId = bankId;
    }

    public void setBankLocation(String bankLocation) {
        BankLocation = bankLocation;
    }

    public void setBankAddress(String bankAddress) {
        BankAddress = bankAddress;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setMICRNumber(String micrNumber) {
        MICRNumber = micrNumber;
    }

    public void setKYCNumber(String kycNumber) {
        KYCNumber = kycNumber;
    }

    public void setIFSCCode(String ifscCode) {
        IFSCCode = ifscCode;
    }

    public void setAnnualTotalTOValue(String annualTotalTOValue) {
        AnnualTotalTOValue = annualTotalTOValue;
    }

    public void setCompanyTotalTOValue(String companyTotalTOValue) {
        CompanyTotalTOValue = companyTotalTOValue;
    }

    public void setSeedsTOValue(String seedsTOValue) {
        SeedsTOValue = seedsTOValue;
    }

    public void setPesticideTOValue(String pesticideTOValue) {
        PesticideTOValue = pesticideTOValue;
    }

    public void setFertilizerTOValue(String fertilizerTOValue) {
        FertilizerTOValue = fertilizerTOValue;
    }

    public void setCashPercent(String cashPercent) {
        CashPercent = cashPercent;
    }

    public void setCropWiseRetail(String cropWiseRetail) {
        CropWiseRetail = cropWiseRetail;
    }

    public void setIsOwnedShop(boolean isOwnedShop) {
        IsOwnedShop = isOwnedShop;
    }

    public void setDateofBirth(String dateofBirth) {
        DateofBirth = dateofBirth;
    }

    public void setNewMarket(String newMarket) {
        NewMarket = newMarket;
    }

    public void setDistributor1Id(String distributor1Id) {
        Distributor1Id = distributor1Id;
    }

    public void setDistributor2Id(String distributor2Id) {
        Distributor2Id = distributor2Id;
    }

    public void setDistributor3Id(String distributor3Id) {
        Distributor3Id = distributor3Id;
    }

    public void setDistributor4Id(String distributor4Id) {
        Distributor4Id = distributor4Id;
    }

    /**
     * Sets only the text type; CustomerTypeID is left unchanged.
     */
    public void setCustomerType(String customerType) {
        CustomerType = customerType;
    }

    public void setContactsCopyLineId(int contactsCopyLineId) {
        ContactsCopyLineId = contactsCopyLineId;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFAX(String fax) {
        FAX = fax;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public void setPlace(String place) {
        Place = place;
    }

    public void setPINCode(String pinCode) {
        PINCode = pinCode;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public void setIsSMSPinRecieved(boolean isSMSPinRecieved) {
        IsSMSPinRecieved = isSMSPinRecieved;
    }

    public void setURId(String urId) {
        URId = urId;
    }

    public void setPINNumber(String pinNumber) {
        PINNumber = pinNumber;
    }

    /**
     * Returns the stored String unchanged, possibly null, so callers test its text rather than use
     * it directly as a condition.
     */
    public String isActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    /**
     * Returns false until setServerUpdatedStatus(true) has been called.
     */
    public boolean isServerUpdatedStatus() {
        return ServerUpdatedStatus;
    }

    public void setServerUpdatedStatus(boolean serverUpdatedStatus) {
        ServerUpdatedStatus = serverUpdatedStatus;
    }

    /**
     * ServiceStatus can be written but not read back through this class.
     */
    public void setServiceStatus(boolean serviceStatus) {
        ServiceStatus = serviceStatus;
    }

    public void setSyncStatus(int syncStatus) {
        SyncStatus = syncStatus;
    }

    public void setRetailerStatus(int retailerStatus) {
        RetailerStatus = retailerStatus;
    }

    public void setSourceCreatedby(int sourceCreatedby) {
        SourceCreatedby = sourceCreatedby;
    }

    public void setTransactionDate(String transactionDate) {
        TransactionDate = transactionDate;
    }

    /**
     * The audit getters return the values as set, with no defaulting to the current time or user.
     */
    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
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

    public void setColumn1(String column1) {
        Column1 = column1;
    }

    public void setColumn2(String column2) {
        Column2 = column2;
    }

    /**
     * Column3 is one of only two numbered columns readable here; this returns null until
     * setColumn3 runs.
     */
    public String getColumn3() {
        return Column3;
    }

    public void setColumn3(String column3) {
        Column3 = column3;
    }

    public void setColumn4(String column4) {
        Column4 = column4;
    }

    public String getColumn5() {
        return Column5;
    }

    public void setColumn5(String column5) {
        Column5 = column5;
    }

    public void setColumn6(String column6) {
        Column6 = column6;
    }

    public void setColumn7(String column7) {
        Column7 = column7;
    }

    public void setColumn8(String column8) {
        Column8 = column8;
    }

    public void setColumn9(String column9) {
        Column9 = column9;
    }

    public void setColumn10(String column10) {
        Column10 = column10;
    }

    public void setColumn11(String column11) {
        Column11 = column11;
    }

    public void setColumn12(String column12) {
        Column12 = column12;
    }

    public void setColumn13(String column13) {
        Column13 = column13;
    }

    public void setColumn14(String column14) {
        Column14 = column14;
    }

    public void setColumn15(String column15) {
        Column15 = column15;
    }

    /**
     * Returns null until setStatusReason is called.
     */
    public String getStatusReason() {
        return StatusReason;
    }

    public void setStatusReason(String statusReason) {
        StatusReason = statusReason;
    }

    public void setColumn16(String column16) {
        Column16 = column16;
    }

    public void setColumn17(String column17) {
        Column17 = column17;
    }

    public void setColumn18(String column18) {
        Column18 = column18;
    }

    public void setColumn19(String column19) {
        Column19 = column19;
    }

    public void setColumn39(String column39) {
        Column39 = column39;
    }

    public void setColumn40(String column40) {
        Column40 = column40;
    }

    public void setColumn41(String column41) {
        Column41 = column41;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    /**
     * Returns the raw text unchanged, or null if it was never set.
     */
    public String getAadharRawData() {
        return AadharRawData;
    }

    public void setAadharRawData(String aadharRawData) {
        AadharRawData = aadharRawData;
    }

    public String getGPSTimeStamp() {
        return GPSTimeStamp;
    }

    public void setGPSTimeStamp(String gpsTimeStamp) {
        GPSTimeStamp = gpsTimeStamp;
    }

    /**
     * Returns the stored text, or null if it was never set, so callers cannot treat the result as
     * a boolean directly.
     */
    public String getHasProfilePicture() {
        return HasProfilePicture;
    }

    public void setHasProfilePicture(String hasProfilePicture) {
        HasProfilePicture = hasProfilePicture;
    }
}
