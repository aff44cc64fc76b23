package com.renrinex.pmc.model;

/**
 * A table and column pair naming where an audience-farmer attribute value is stored.
 */
public class AudianceFarmer {
    private String TableName;
    private String DbColumnName;

    public String getTableName() {
        return TableName;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public String getDbColumnName() {
        return DbColumnName;
    }

    public void setDbColumnName(String dbColumnName) {
        DbColumnName = dbColumnName;
    }
}
