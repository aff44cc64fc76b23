package com.renrinex.pmc.promotions.sync;

/**
 * One statement of a promotions master sync batch, with the table, column and source id it
 * concerns, kept to acknowledge or log it.
 */
public class SyncLogModel {
    private String tableName;
    private String remarks;
    private String columnName;
    private Integer sourceID;
    private String query;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public Integer getSourceID() {
        return sourceID;
    }

    public void setSourceID(Integer sourceID) {
        this.sourceID = sourceID;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
