/*
 * Holds one complaint resolution record as a mutable bean: transaction and assignment ids, a user,
 * resolver comments, three int status flags and audit strings, each reached through a plain getter
 * and setter with no validation.
 */
package com.renrinex.pmc.model;

/**
 * No constructor is declared, so the implicit no-argument one leaves the ints and TransId at 0 and
 * the strings null. Unlike the activity-details model, this class is not Parcelable.
 */
public class ComplaintInfoModel {
    /**
     * Fields have package access, so classes in this package can read or write them directly
     * without going through the setters.
     */
    long TransId;
    int ActivityAssignmentId;
    int UserId;
    String ResolverComments;
    /**
     * PdaId is an int here and CreatedBy/UpdatedBy are strings, the reverse of the types used for
     * the same names in the activity-details model, so values moving between the two need
     * conversion.
     */
    int PdaId;
    int IsExpired;
    int IsSMSRequired;
    int ResolveStatus;
    String CreatedBy;
    String CreatedDate;
    String UpdatedBy;
    String UpdatedDate;

    public long getTransId() {
        return TransId;
    }

    public void setTransId(long transId) {
        TransId = transId;
    }

    public int getActivityAssignmentId() {
        return ActivityAssignmentId;
    }

    public void setActivityAssignmentId(int activityAssignmentId) {
        ActivityAssignmentId = activityAssignmentId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getResolverComments() {
        return ResolverComments;
    }

    public void setResolverComments(String resolverComments) {
        ResolverComments = resolverComments;
    }

    public int getPdaId() {
        return PdaId;
    }

    public void setPdaId(int pdaId) {
        PdaId = pdaId;
    }

    public int getIsExpired() {
        return IsExpired;
    }

    public void setIsExpired(int isExpired) {
        IsExpired = isExpired;
    }

    public int getIsSMSRequired() {
        return IsSMSRequired;
    }

    public void setIsSMSRequired(int isSMSRequired) {
        IsSMSRequired = isSMSRequired;
    }

    public int getResolveStatus() {
        return ResolveStatus;
    }

    public void setResolveStatus(int resolveStatus) {
        ResolveStatus = resolveStatus;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }
}
