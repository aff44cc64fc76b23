/*
 * Holds one SyncErrorLog row and is mostly write-only: only ColumnName, SourceID, TableName, Query
 * and Remarks have getters, and the other fields can be read back only by reflection. Every field
 * but Id is a string, dates included, and no format is checked.
 */
package com.renrinex.pmc.model;

/**
 * One SyncErrorLog row: a statement that failed during sync, uploaded with the logs. Also holds one
 * statement of a master sync batch with the table, column and id it concerns. Field names are the JSON keys.
 */
public class SyncErrorLogModel {
    private String PdaId;
    private String ColumnName;
    private String SourceID;
    private String TableName;
    private String ErrorMessage;
    private String ErrorStackTrace;
    /**
     * Query holds the statement text itself, so the failed or batched statement is kept in full
     * alongside its table and id.
     */
    private String Query;
    private String SyncType;
    private String CreatedDate;
    private String CreatedBy;
    private String UpdatedDate;
    private String UpdatedBy;
    private String Remarks;
    /**
     * IsSolved is text rather than a boolean, and nothing here limits its values.
     */
    private String IsSolved;
    /**
     * Id is an int and stays 0 when setId is never called, which cannot be told apart from a real
     * id of 0.
     */
    private int Id;

    public void setPdaId(String pdaId) {
        this.PdaId = pdaId;
    }

    public String getColumnName() {
        return ColumnName;
    }

    public void setColumnName(String columnName) {
        this.ColumnName = columnName;
    }

    public String getSourceID() {
        return SourceID;
    }

    public void setSourceID(String sourceID) {
        this.SourceID = sourceID;
    }

    public String getTableName() {
        return TableName;
    }

    public void setTableName(String tableName) {
        this.TableName = tableName;
    }

    public void setErrorMessage(String errorMessage) {
        this.ErrorMessage = errorMessage;
    }

    public void setErrorStackTrace(String errorStackTrace) {
        this.ErrorStackTrace = errorStackTrace;
    }

    public String getQuery() {
        return Query;
    }

    public void setQuery(String query) {
        this.Query = query;
    }

    public void setSyncType(String syncType) {
        this.SyncType = syncType;
    }

    public void setCreatedDate(String createdDate) {
        this.CreatedDate = createdDate;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }

    public void setUpdatedDate(String updatedDate) {
        this.UpdatedDate = updatedDate;
    }

    public void setUpdatedBy(String updatedBy) {
        this.UpdatedBy = updatedBy;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public void setIsSolved(String isSolved) {
        this.IsSolved = isSolved;
    }

    public void setId(int id) {
        this.Id = id;
    }
}
