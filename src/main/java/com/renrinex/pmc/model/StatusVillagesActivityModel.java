/*
 * Holds one village-wise status row and is write-only: every field has a setter and none has a
 * getter, so other code can read the values back only by reflection. The two counts are ints and
 * stay 0 if never set.
 */
package com.renrinex.pmc.model;

/**
 * One row of the village-wise activity status summary.
 */
public class StatusVillagesActivityModel {
    private String villagename;
    private String statename;
    private String districtname;
    private String talukaname;
    private String activityname;
    private int fopendingcount;
    private int approvedcount;

    public void setVillagename(String villagename) {
        this.villagename = villagename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public void setTalukaname(String talukaname) {
        this.talukaname = talukaname;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }

    public void setFopendingcount(int fopendingcount) {
        this.fopendingcount = fopendingcount;
    }

    public void setApprovedcount(int approvedcount) {
        this.approvedcount = approvedcount;
    }
}
