/*
 * Holds contact and location details of one retailer shop through getters and setters only; every
 * value is null until set.
 */
package com.renrinex.pmc.model;

public class RetailerMobileDetails {

	private String RetailerShopName;

	private String MobileNumber;

	private String ImagePath;

	private String TerritoryName;

	private String VillageName;

	// The shop name is exposed through the farmer-name accessors.
	public String getFarmerName() {
		return RetailerShopName;
	}

	public void setFarmerName(String farmerName) {
		this.RetailerShopName = farmerName;
	}

	/**
	 * getMobile and setMobile read and write the MobileNumber field.
	 */
	public String getMobile() {
		return MobileNumber;
	}

	public void setMobile(String mobile) {
		this.MobileNumber = mobile;
	}

	/**
	 * ImagePath is stored as given; nothing here checks that it points to an existing file.
	 */
	public String getImagePath() {
		return ImagePath;
	}

	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}

	public String getTerritoryName() {
		return TerritoryName;
	}

	public void setTerritoryName(String territoryName) {
		TerritoryName = territoryName;
	}

	public String getVillageName() {
		return VillageName;
	}

	public void setVillageName(String villageName) {
		VillageName = villageName;
	}
}
