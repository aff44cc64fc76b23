/*
 * Holds one farmer row of the supervisor lists through setters alone, so other code reads the
 * values back only by reflection. farmerId, recordFlag and changedFlag are ints and default to 0
 * when unset.
 */
package com.renrinex.pmc.model;

/**
 * One farmer row of the supervisor's lists.
 */
public class SuperwiserFarmerList {
    private int farmerId;
    private String farmerName;
    private String mobile;
    private String activityName;
    private String serverUpdatedStatus;
    private int recordFlag;
    private int changedFlag;

    public void setFarmerId(int farmerId) {
        this.farmerId = farmerId;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setServerUpdatedStatus(String serverUpdatedStatus) {
        this.serverUpdatedStatus = serverUpdatedStatus;
    }

    public void setRecordFlag(int recordFlag) {
        this.recordFlag = recordFlag;
    }

    public void setChangedFlag(int changedFlag) {
        this.changedFlag = changedFlag;
    }
}
