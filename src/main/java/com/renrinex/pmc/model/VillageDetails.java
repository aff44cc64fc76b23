package com.renrinex.pmc.model;

/**
 * One row of the village (or activity) list of the to-do screens: the name, its mandal and
 * district, and the counts to be visited (tbv), visit completed (vc) and pending to send (pd).
 * For activity rows villageName holds the activity master id and packageNameName the package.
 */
public class VillageDetails {
    private int villageId;
    private String villageName;
    private int mandalId;
    private int tbv;
    private int vc;
    private int pd;
    private String mandalName;
    private String districtName;
    private int ismba;
    private String packageNameName;

    public VillageDetails(int villageId, String villageName, int mandalId, int tbv, int vc, int pd,
                          String mandalName, String districtName, int ismba, String packageNameName) {
        this.villageId = villageId;
        this.villageName = villageName;
        this.mandalId = mandalId;
        this.tbv = tbv;
        this.vc = vc;
        this.pd = pd;
        this.mandalName = mandalName;
        this.districtName = districtName;
        this.ismba = ismba;
        this.packageNameName = packageNameName;
    }

    public int getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public int getTbv() {
        return tbv;
    }

    public int getVc() {
        return vc;
    }

    public int getPd() {
        return pd;
    }

    public String getMandalName() {
        return mandalName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getIsmba() {
        return ismba;
    }

    public String getpackageNameName() {
        return packageNameName;
    }
}
