/*
 * Carries a farmer's name, mobile number, image path, territory name and village name as plain
 * text, with one get/set pair per field and no validation or derived values, so each field is null
 * until its setter runs.
 */
package com.renrinex.pmc.model;

public class FarmerMobileDetails {

    private String FarmerName;
    private String Mobile;
    /**
     * ImagePath is stored as given; nothing here checks that the path exists or points to an
     * image.
     */
    private String ImagePath;

    /**
     * Territory and village are held only by name, with no identifiers, so nothing here ties them
     * together.
     */
    private String  TerritoryName;
    private String  VillageName;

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
