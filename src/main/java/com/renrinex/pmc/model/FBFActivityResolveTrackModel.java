/*
 * Holds one resolution record for an activity: its ids, who resolved it, the resolved status, name
 * and remarks, an SMS flag and created and updated audit fields, each with a getter and setter
 * that applies no checks. ActivityAssignmentId and TransId are Strings here, while
 * ActivityResolveId and the CreatedBy and UpdatedBy user ids are ints that default to 0 and every
 * String field starts as null.
 */
package com.renrinex.pmc.model;

public class FBFActivityResolveTrackModel {

    private String ActivityAssignmentId;
    private int ActivityResolveId;
    private String TransId;
    private String ResolvedBy;
    private String ResolvedStatus;
    private String ResolvedName;
    private String ResolveRemarks;
    private int CreatedBy;
    private String CreatedDate;
    private int UpdatedBy;
    private String UpdatedDate;

    /**
     * isSMSRequired is a String rather than a boolean, so an unset record returns null from this
     * getter.
     */
    public String getIsSMSRequired() {
        return isSMSRequired;
    }

    public void setIsSMSRequired(String isSMSRequired) {
        this.isSMSRequired = isSMSRequired;
    }

    /**
     * Declared after its accessors; declaration position has no effect on behaviour.
     */
    private String isSMSRequired;

    public String getResolvedStatus() {
        return ResolvedStatus;
    }

    public void setResolvedStatus(String resolvedStatus) {
        ResolvedStatus = resolvedStatus;
    }

    public String getActivityAssignmentId() {
        return ActivityAssignmentId;
    }

    public void setActivityAssignmentId(String activityAssignmentId) {
        ActivityAssignmentId = activityAssignmentId;
    }

    public int getActivityResolveId() {
        return ActivityResolveId;
    }

    public void setActivityResolveId(int activityResolveId) {
        ActivityResolveId = activityResolveId;
    }

    public String getTransId() {
        return TransId;
    }

    public void setTransId(String transId) {
        TransId = transId;
    }

    public String getResolvedBy() {
        return ResolvedBy;
    }

    public void setResolvedBy(String resolvedBy) {
        ResolvedBy = resolvedBy;
    }

    /**
     * getResolveName and setResolveName read and write the ResolvedName field; the accessor names
     * drop the d of the field name.
     */
    public String getResolveName() {
        return ResolvedName;
    }

    public void setResolveName(String resolveName) {
        ResolvedName = resolveName;
    }

    public String getResolveRemarks() {
        return ResolveRemarks;
    }

    public void setResolveRemarks(String resolveRemarks) {
        ResolveRemarks = resolveRemarks;
    }

    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public int getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }
}
