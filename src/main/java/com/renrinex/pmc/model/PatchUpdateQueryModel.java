package com.renrinex.pmc.model;

/**
 * One entry of the GetDMLPatches reply: PatchType "DML" (StrQuery is SQL to run) or "CUSTOM" (StrQuery
 * names a command).
 */
public class PatchUpdateQueryModel {
    private int QueryId;
    private String StrQuery;
    private String PatchType;

    public int getQueryId() {
        return QueryId;
    }

    public String getStrQuery() {
        return StrQuery;
    }

    public String getPatchType() {
        return PatchType;
    }
}
