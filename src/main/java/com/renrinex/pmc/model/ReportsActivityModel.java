package com.renrinex.pmc.model;

/**
 * One entry of the reports list: an activity id and its name.
 */
public class ReportsActivityModel {
    private int activityID;
    private String activityName;

    public int getActivityID() {
        return activityID;
    }

    public void setActivityID(int activityID) {
        this.activityID = activityID;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
