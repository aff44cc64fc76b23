/*
 * Four patch values: the type and status can be read back, while the path and day count have only
 * setters.
 */
package com.renrinex.pmc.model;

/**
 * One patch record: its type, status, path and the days since its date.
 */
public class PatchDetailsModel {
    private String patchType;
    private String status;
    private String patchPath;
    /**
     * Day count as a long, 0 until setDiffDays is called.
     */
    private long diffDays;

    public String getPatchType() {
        return patchType;
    }

    public String getStatus() {
        return status;
    }

    public void setPatchType(String patchType) {
        this.patchType = patchType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPatchPath(String patchPath) {
        this.patchPath = patchPath;
    }

    public void setDiffDays(long diffDays) {
        this.diffDays = diffDays;
    }
}
