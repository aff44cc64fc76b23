/*
 * Holds one farmer record as a flat set of private String fields, each read and written only
 * through its own getter and setter, so the class carries data and computes nothing. Every value
 * is kept as text and stored exactly as given, with no parsing, trimming or validation, and a
 * field left unset reads back as null. That includes counts, acreages, coordinates, dates and
 * yes/no style flags. No explicit constructor is declared, so callers build a record with the
 * implicit no-argument constructor and fill only the fields they need, in any order. The instance
 * itself is the only state, and nothing links one field to another.
 */
package com.renrinex.pmc.model;

/**
 * Instances are mutable and unsynchronized, so one object changed by several threads needs outside
 * locking. No equals, hashCode or toString is declared. Two records holding the same values
 * therefore stay distinct in hash-based collections, and they print in the default Object form.
 */
public class FarmerMasterModel {
	/**
	 * Identifiers are kept as text, so any comparison a caller makes is a string comparison. For
	 * example, "10" sorts before "9", and "007" is not equal to "7".
	 */
	public String getFarmerID() {
		return farmerID;
	}
	public void setFarmerID(String farmerID) {
		this.farmerID = farmerID;
	}

	public String getRespondentNo() {
		return respondentNo;
	}
	public void setRespondentNo(String respondentNo) {
		this.respondentNo = respondentNo;
	}
	public String getUniqueId() {
		return uniqueId;
	}
	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}
	public String getFarmerName() {
		return farmerName;
	}
	public void setFarmerName(String farmerName) {
		this.farmerName = farmerName;
	}
	/**
	 * The accessor keeps the field's lowercase first letter followed by capitals, and the same
	 * pattern is used for sWDName, pINCODE, pP and gPSTimeStamp. Bean-introspection tools derive
	 * property names from accessor names, so renaming a field or accessor changes the name seen by
	 * anything that maps this class by its properties.
	 */
	public String getcONumber() {
		return cONumber;
	}
	public void setcONumber(String cONumber) {
		this.cONumber = cONumber;
	}
	public String getsWDName() {
		return sWDName;
	}
	public void setsWDName(String sWDName) {
		this.sWDName = sWDName;
	}
	public String getpINCODE() {
		return pINCODE;
	}
	public void setpINCODE(String pINCODE) {
		this.pINCODE = pINCODE;
	}
	public String getLandMark() {
		return landMark;
	}
	public void setLandMark(String landMark) {
		this.landMark = landMark;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getEducation() {
		return education;
	}
	public void setEducation(String education) {
		this.education = education;
	}
	public String getAnnualHouseholdIncome() {
		return annualHouseholdIncome;
	}
	public void setAnnualHouseholdIncome(String annualHouseholdIncome) {
		this.annualHouseholdIncome = annualHouseholdIncome;
	}
	/**
	 * The count is stored as text. A caller that needs a number must parse it, and an empty or
	 * non-numeric value fails only at that caller's parse, never here.
	 */
	public String getFamilyMembersCount() {
		return familyMembersCount;
	}
	public void setFamilyMembersCount(String familyMembersCount) {
		this.familyMembersCount = familyMembersCount;
	}
	/**
	 * State, district, mandal, village and territory each have separate ID and name fields, and
	 * the bean does not keep them in step. Setting stateID leaves stateName as it was, so a record
	 * can hold an ID and a name that disagree unless callers set both.
	 */
	public String getStateID() {
		return stateID;
	}
	public void setStateID(String stateID) {
		this.stateID = stateID;
	}
	public String getStateName() {
		return stateName;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	public String getDistrictID() {
		return districtID;
	}
	public void setDistrictID(String districtID) {
		this.districtID = districtID;
	}
	public String getDistrictName() {
		return districtName;
	}
	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getSurname() {
		return surname;
	}
	public void setSurname(String surname) {
		this.surname = surname;
	}

	/**
	 * farmerSegmentation, segment and segmentId are three independent fields. Writing one never
	 * changes the others.
	 */
	public String getFarmerSegmentation() {
		return farmerSegmentation;
	}
	public void setFarmerSegmentation(String farmerSegmentation) {
		this.farmerSegmentation = farmerSegmentation;
	}
	public String getZoneID() {
		return zoneID;
	}
	public void setZoneID(String zoneID) {
		this.zoneID = zoneID;
	}

	public String getRegionID() {
		return regionID;
	}
	public void setRegionID(String regionID) {
		this.regionID = regionID;
	}
	public String getTerritoryId() {
		return territoryId;
	}
	public void setTerritoryId(String territoryId) {
		this.territoryId = territoryId;
	}
	public String getAgeGroupId() {
		return ageGroupId;
	}

	public void setAgeGroupId(String ageGroupId) {
		this.ageGroupId = ageGroupId;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getLandline() {
		return landline;
	}
	public void setLandline(String landline) {
		this.landline = landline;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getMandalID() {
		return mandalID;
	}
	public void setMandalID(String mandalID) {
		this.mandalID = mandalID;
	}
	public String getMandalName() {
		return mandalName;
	}
	public void setMandalName(String mandalName) {
		this.mandalName = mandalName;
	}
	/**
	 * Acreage values are plain text, and no total is derived here. Setting leasedInAcreages or
	 * leasedOutAcreages does not update totalAcreage, totalCultivated or totalLandHolding, so
	 * callers must set every figure they rely on.
	 */
	public String getLeasedInAcreages() {
		return leasedInAcreages;
	}
	public void setLeasedInAcreages(String leasedInAcreages) {
		this.leasedInAcreages = leasedInAcreages;
	}
	public String getLeasedOutAcreages() {
		return leasedOutAcreages;
	}
	public void setLeasedOutAcreages(String leasedOutAcreages) {
		this.leasedOutAcreages = leasedOutAcreages;
	}
	public String getTotalAcreage() {
		return totalAcreage;
	}
	public void setTotalAcreage(String totalAcreage) {
		this.totalAcreage = totalAcreage;
	}
	public String getTotalCultivated() {
		return totalCultivated;
	}
	public void setTotalCultivated(String totalCultivated) {
		this.totalCultivated = totalCultivated;
	}
	public String getVillageId() {
		return villageId;
	}
	public void setVillageId(String villageId) {
		this.villageId = villageId;
	}
	public String getFarmersInfluencedCount() {
		return farmersInfluencedCount;
	}
	public void setFarmersInfluencedCount(String farmersInfluencedCount) {
		this.farmersInfluencedCount = farmersInfluencedCount;
	}
	public String getBrandedCPusage() {
		return brandedCPusage;
	}
	public void setBrandedCPusage(String brandedCPusage) {
		this.brandedCPusage = brandedCPusage;
	}
	public String getSegment() {
		return segment;
	}
	public void setSegment(String segment) {
		this.segment = segment;
	}
	public String getTotalAcreageInfluencedByFarmer() {
		return totalAcreageInfluencedByFarmer;
	}
	public void setTotalAcreageInfluencedByFarmer(String totalAcreageInfluencedByFarmer) {
		this.totalAcreageInfluencedByFarmer = totalAcreageInfluencedByFarmer;
	}
	public String getPreferredRetailerID() {
		return preferredRetailerID;
	}
	public void setPreferredRetailerID(String preferredRetailerID) {
		this.preferredRetailerID = preferredRetailerID;
	}
	/**
	 * The date is stored as whatever text the caller supplies, with no format enforced. Sorting
	 * these strings gives date order only if every writer uses a sortable layout such as
	 * year-month-day.
	 */
	public String getLastVisistedDate() {
		return lastVisistedDate;
	}
	public void setLastVisistedDate(String lastVisistedDate) {
		this.lastVisistedDate = lastVisistedDate;
	}
	/**
	 * serverStatus and serverupdatedstatus, declared further down, are separate fields. Each is
	 * read and written on its own, and neither setter touches the other.
	 */
	public String getServerStatus() {
		return serverStatus;
	}
	public void setServerStatus(String serverStatus) {
		this.serverStatus = serverStatus;
	}

	/**
	 * The flag is a String rather than a boolean, so null, empty and any other text are all
	 * accepted. Code that reads isActive, isNew, isCompleted or hasProfileImage must agree with
	 * the code that writes them on the exact values compared.
	 */
	public String getIsActive() {
		return isActive;
	}
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
	public String getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * Created and updated fields are stored as given. Nothing here stamps them when other setters
	 * run, so changing a field leaves updatedBy and updatedDate untouched.
	 */
	public String getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
	public String getUpdatedBy() {
		return updatedBy;
	}
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	public String getUpdatedDate() {
		return updatedDate;
	}
	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}


	public String getVillageName() {
		return villageName;
	}

	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}

	public String getVisitDescription() {
		return visitDescription;
	}

	public void setVisitDescription(String visitDescription) {
		this.visitDescription = visitDescription;
	}

	public String getTotalLandHolding() {
		return totalLandHolding;
	}

	public void setTotalLandHolding(String totalLandHolding) {
		this.totalLandHolding = totalLandHolding;
	}
	/**
	 * Coordinates are kept as text with no range check. A latitude of "200" is stored unchanged,
	 * and callers converting to double must handle values that cannot be parsed.
	 */
	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getTerritoryName() {
		return territoryName;
	}
	public void setTerritoryName(String territoryName) {
		this.territoryName = territoryName;
	}


	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	/**
	 * The field1 to field4 and column1 to column5 slots have no meaning inside this class.
	 * Whatever they hold depends entirely on the code that sets and reads them.
	 */
	public String getField1() {
		return field1;
	}
	public void setField1(String field1) {
		this.field1 = field1;
	}
	public String getField2() {
		return field2;
	}
	public void setField2(String field2) {
		this.field2 = field2;
	}
	public String getField3() {
		return field3;
	}
	public void setField3(String field3) {
		this.field3 = field3;
	}
	public String getField4() {
		return field4;
	}
	public void setField4(String field4) {
		this.field4 = field4;
	}

	public String getFatherName() {
		return fatherName;
	}

	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}

	public String getpP() {
		return pP;
	}

	public void setpP(String pP) {
		this.pP = pP;
	}

	public String getProgressiveScore() {
		return progressiveScore;
	}

	public void setProgressiveScore(String progressiveScore) {
		this.progressiveScore = progressiveScore;
	}

	/**
	 * Each local-unit area has a matching landMeasureUnit field. The bean neither converts nor
	 * checks the pair, so an area of "2.5" set without its unit cannot be read reliably. Set value
	 * and unit together.
	 */
	public String getLeasedInLandAreaInLocalUnits() {
		return leasedInLandAreaInLocalUnits;
	}

	public void setLeasedInLandAreaInLocalUnits(String leasedInLandAreaInLocalUnits) {
		this.leasedInLandAreaInLocalUnits = leasedInLandAreaInLocalUnits;
	}

	public String getLeasedOutLandAreaInLocalUnits() {
		return leasedOutLandAreaInLocalUnits;
	}

	public void setLeasedOutLandAreaInLocalUnits(String leasedOutLandAreaInLocalUnits) {
		this.leasedOutLandAreaInLocalUnits = leasedOutLandAreaInLocalUnits;
	}

	public String getOwnedLandCultivatedInLocalUnits() {
		return ownedLandCultivatedInLocalUnits;
	}

	public void setOwnedLandCultivatedInLocalUnits(String ownedLandCultivatedInLocalUnits) {
		this.ownedLandCultivatedInLocalUnits = ownedLandCultivatedInLocalUnits;
	}

	public String getLandMeasureUnitLeasedInLand() {
		return landMeasureUnitLeasedInLand;
	}

	public void setLandMeasureUnitLeasedInLand(String landMeasureUnitLeasedInLand) {
		this.landMeasureUnitLeasedInLand = landMeasureUnitLeasedInLand;
	}

	public String getLandMeasureUnitLeasedOutLand() {
		return landMeasureUnitLeasedOutLand;
	}

	public void setLandMeasureUnitLeasedOutLand(String landMeasureUnitLeasedOutLand) {
		this.landMeasureUnitLeasedOutLand = landMeasureUnitLeasedOutLand;
	}

	public String getLandMeasureUnitOwnedLandCultivated() {
		return landMeasureUnitOwnedLandCultivated;
	}

	public void setLandMeasureUnitOwnedLandCultivated(String landMeasureUnitOwnedLandCultivated) {
		this.landMeasureUnitOwnedLandCultivated = landMeasureUnitOwnedLandCultivated;
	}

	/**
	 * totalLandCultivatedInLocalUnits is not computed from the owned and leased local-unit areas.
	 * Callers that change any of those must also set the total themselves.
	 */
	public String getTotalLandCultivatedInLocalUnits() {
		return totalLandCultivatedInLocalUnits;
	}

	public void setTotalLandCultivatedInLocalUnits(String totalLandCultivatedInLocalUnits) {
		this.totalLandCultivatedInLocalUnits = totalLandCultivatedInLocalUnits;
	}

	public String getMarketId() {
		return marketId;
	}

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}

	public String getSocialStatus() {
		return socialStatus;
	}

	public void setSocialStatus(String socialStatus) {
		this.socialStatus = socialStatus;
	}
	/**
	 * The fields sit after most accessors, but Java resolves class members regardless of
	 * declaration order. Moving these declarations changes nothing at runtime.
	 */
	private String farmerID;
	private String respondentNo;
	private String uniqueId;
	private String farmerName;
	private String cONumber;
	private String sWDName;
	private String pINCODE;
	private String landMark;
	private String email;
	private String education;
	private String annualHouseholdIncome;
	private String familyMembersCount;
	private String stateID;
	private String stateName;
	private String districtID;
	private String districtName;
	private String surname;
	private String farmerSegmentation;
	private String zoneID;
	private String regionID;
	private String territoryId;
	private String ageGroupId;
	private String gender;
	private String landline;
	private String mobile;
	private String mandalID;
	private String mandalName;
	private String leasedInAcreages;
	private String leasedOutAcreages;
	private String totalAcreage;
	private String totalCultivated;
	private String villageId;
	private String farmersInfluencedCount;
	private String brandedCPusage;
	private String segment;
	private String totalAcreageInfluencedByFarmer;
	private String preferredRetailerID;
	private String lastVisistedDate;
	private String serverStatus;
	private String isActive;
	private String createdBy;
	private String createdDate;
	private String updatedBy;
	private String updatedDate;
	private String villageName;
	private String visitDescription;
	private String totalLandHolding;
	private String latitude;
	private String longitude;
	private String territoryName;
	private String address1;
	private String address2;
	private String field1;
	private String field2;
	private String field3;
	private String field4;
	private String fatherName;
	private String pP;
	private String progressiveScore;


	public String getIsNew() {
		return isNew;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public String getServerupdatedstatus() {
		return serverupdatedstatus;
	}

	public void setServerupdatedstatus(String serverupdatedstatus) {
		this.serverupdatedstatus = serverupdatedstatus;
	}

	/**
	 * The fields from here down were added alongside the ones above and behave the same way. Each
	 * is private, starts as null, and is reached only through its own getter and setter.
	 */
	private String isNew;
	private String serverupdatedstatus;
	private String isCompleted;
	private String typeofFarmer;
	private String status;
	private String pdaid;
	private String farmerTypeId;
	private String age;
	private String statusReason;
	private String segmentId;
	/**
	 * The value is stored verbatim, with no parsing, masking or length limit. Any code holding
	 * this object can read the full text through the getter.
	 */
	private String aadharRawData;
	private String audiencefarmer;
	private String hasProfileImage;
	private String column1;
	private String column2;
	private String column3;
	private String column4;
	private String column5;
	private String gPSTimeStamp;
	private String sanitized;
	private String landMeasureUnitLeasedInLand;
	private String landMeasureUnitLeasedOutLand;
	private String landMeasureUnitOwnedLandCultivated;
	private String leasedInLandAreaInLocalUnits;
	private String leasedOutLandAreaInLocalUnits;
	private String ownedLandCultivatedInLocalUnits;
	private String  totalLandCultivatedInLocalUnits;

	/**
	 * irrigatedland and rainfedland are independent text values. Nothing checks that they add up
	 * to a total acreage, so callers must keep them consistent if that matters.
	 */
	public String getIrrigatedland() {
		return irrigatedland;
	}

	public void setIrrigatedland(String irrigatedland) {
		this.irrigatedland = irrigatedland;
	}
	private String marketId;
	private String socialStatus;
	public String getRainfedland() {
		return rainfedland;
	}

	public void setRainfedland(String rainfedland) {
		this.rainfedland = rainfedland;
	}
	private String irrigatedland;
	private String rainfedland;

	/**
	 * The second preferred retailer ID is independent of preferredRetailerID. Setting either one
	 * leaves the other unchanged, and a record may hold both, one or neither.
	 */
	public String getPreferredRetailerID2() {
		return preferredRetailerID2;
	}

	public void setPreferredRetailerID2(String preferredRetailerID2) {
		this.preferredRetailerID2 = preferredRetailerID2;
	}
	private String preferredRetailerID2;




	public String getTypeofFarmer() {
		return typeofFarmer;
	}

	public void setTypeofFarmer(String typeofFarmer) {
		this.typeofFarmer = typeofFarmer;
	}

	public String getIsCompleted() {
		return isCompleted;
	}

	public void setIsCompleted(String isCompleted) {
		this.isCompleted = isCompleted;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPdaid() {
		return pdaid;
	}

	public void setPdaid(String pdaid) {
		this.pdaid = pdaid;
	}

	/**
	 * farmerTypeId and typeofFarmer are separate fields, with no lookup between them. Changing one
	 * does not refresh the other.
	 */
	public String getFarmerTypeId() {
		return farmerTypeId;
	}

	public void setFarmerTypeId(String farmerTypeId) {
		this.farmerTypeId = farmerTypeId;
	}

	/**
	 * Age is stored as text beside ageGroupId, and no group is derived from it. A record may carry
	 * an age of "35" with any ageGroupId the caller sets.
	 */
	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	/**
	 * statusReason is not cleared when status changes. A later setStatus call leaves the earlier
	 * reason in place unless it is overwritten too.
	 */
	public String getStatusReason() {
		return statusReason;
	}

	public void setStatusReason(String statusReason) {
		this.statusReason = statusReason;
	}

	public String getSegmentId() {
		return segmentId;
	}

	public void setSegmentId(String segmentId) {
		this.segmentId = segmentId;
	}

	/**
	 * The getter returns the stored String reference. Strings are immutable, so a caller cannot
	 * change the stored value through it, only replace it with the setter.
	 */
	public String getAadharRawData() {
		return aadharRawData;
	}

	public void setAadharRawData(String aadharRawData) {
		this.aadharRawData = aadharRawData;
	}

	public String getAudiencefarmer() {
		return audiencefarmer;
	}

	public void setAudiencefarmer(String audiencefarmer) {
		this.audiencefarmer = audiencefarmer;
	}

	public String getHasProfileImage() {
		return hasProfileImage;
	}

	public void setHasProfileImage(String hasProfileImage) {
		this.hasProfileImage = hasProfileImage;
	}

	public String getColumn1() {
		return column1;
	}

	public void setColumn1(String column1) {
		this.column1 = column1;
	}

	public String getColumn2() {
		return column2;
	}

	public void setColumn2(String column2) {
		this.column2 = column2;
	}

	public String getColumn3() {
		return column3;
	}

	public void setColumn3(String column3) {
		this.column3 = column3;
	}

	public String getColumn4() {
		return column4;
	}

	public void setColumn4(String column4) {
		this.column4 = column4;
	}

	public String getColumn5() {
		return column5;
	}

	public void setColumn5(String column5) {
		this.column5 = column5;
	}

	/**
	 * The GPS timestamp is independent of latitude and longitude. The bean does not tie them
	 * together, so callers must set all three from the same fix if they are to match.
	 */
	public String getgPSTimeStamp() {
		return gPSTimeStamp;
	}

	public void setgPSTimeStamp(String gPSTimeStamp) {
		this.gPSTimeStamp = gPSTimeStamp;
	}

	/**
	 * Setting the sanitized flag only stores the given text. It does not alter the contents of any
	 * other field in the record.
	 */
	public String getSanitized() {
		return sanitized;
	}

	public void setSanitized(String sanitized) {
		this.sanitized = sanitized;
	}

}
