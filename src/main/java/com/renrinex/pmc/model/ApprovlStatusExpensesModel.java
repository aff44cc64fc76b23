package com.renrinex.pmc.model;

/**
 * Approval status of one expense transaction, parsed from the GetExpensesApprovalStatus reply.
 * Field names are the JSON keys.
 */
public class ApprovlStatusExpensesModel {
    private String TransId;
    private int IsApproved;
    private int ApprovedBy;

    public String getTransId() {
        return TransId;
    }

    public void setTransId(String transId) {
        TransId = transId;
    }

    public int getIsApproved() {
        return IsApproved;
    }

    public void setIsApproved(int isApproved) {
        IsApproved = isApproved;
    }

    public int getApprovedBy() {
        return ApprovedBy;
    }
}
