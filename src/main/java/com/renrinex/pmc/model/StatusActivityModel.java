/*
 * Holds one row of the status summary, with place and activity names as text and the counts as
 * ints. Only some fields can be written from outside; the village and officer fields have getters
 * alone.
 */
package com.renrinex.pmc.model;

/**
 * One row of the activity status summary: place and activity names with pending and approved counts.
 */
public class StatusActivityModel {
    private String marketname;
    private String statename;
    private String districtname;
    private String talukaname;
    private String activityname;
    /**
     * The four counts are ints, so any that are never set stay 0.
     */
    private int fopendingcount;
    private int approvedcount;
    /**
     * fcount and acount can be set but have no getters, so other code can read them only by
     * reflection.
     */
    private int fcount;
    private int acount;
    /**
     * Nothing in the class assigns villageid, villagename, foid or foname, so they stay null
     * unless filled by reflection.
     */
    private String villageid;
    private String villagename;
    private String foid;
    private String foname;

    public String getMarketname() {
        return marketname;
    }

    public void setMarketname(String marketname) {
        this.marketname = marketname;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public String getTalukaname() {
        return talukaname;
    }

    public void setTalukaname(String talukaname) {
        this.talukaname = talukaname;
    }

    public String getActivityname() {
        return activityname;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }

    public int getFopendingcount() {
        return fopendingcount;
    }

    public void setFopendingcount(int fopendingcount) {
        this.fopendingcount = fopendingcount;
    }

    public int getApprovedcount() {
        return approvedcount;
    }

    public void setApprovedcount(int approvedcount) {
        this.approvedcount = approvedcount;
    }

    public void setFcount(int fcount) {
        this.fcount = fcount;
    }

    public void setAcount(int acount) {
        this.acount = acount;
    }

    public String getVillageid() {
        return villageid;
    }

    public String getVillagename() {
        return villagename;
    }

    public String getFoid() {
        return foid;
    }

    public String getFoname() {
        return foname;
    }
}
