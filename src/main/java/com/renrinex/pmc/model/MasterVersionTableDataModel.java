package com.renrinex.pmc.model;

/**
 * A master table name and the time it was last updated, from MasterVersionTrackingSystem.
 */
public class MasterVersionTableDataModel {
    private String tableName;
    private String updateOn;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getUpdateOn() {
        return updateOn;
    }

    public void setUpdateOn(String updateOn) {
        this.updateOn = updateOn;
    }
}
