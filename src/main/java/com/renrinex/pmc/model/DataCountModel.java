package com.renrinex.pmc.model;

/**
 * Row count of one table on the device, sent in the SyncTableSummaryCounts request. Field names
 * are the JSON keys.
 */
public class DataCountModel {
    private int PdaId;
    private String TableName;
    private int Count;
    private int DraftCount;
    private String LogDate;

    public int getPdaId() {
        return PdaId;
    }

    public void setPdaId(int pdaId) {
        PdaId = pdaId;
    }

    public String getTableName() {
        return TableName;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setDraftCount(int draftCount) {
        DraftCount = draftCount;
    }

    public void setLogDate(String logDate) {
        LogDate = logDate;
    }
}
