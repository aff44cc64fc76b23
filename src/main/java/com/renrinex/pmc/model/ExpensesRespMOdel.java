/*
 * Wraps a list of ApprovlStatusExpensesModel records held in ExpenseApprovalStatus; the accessors
 * store and return that list reference, null until set.
 */
package com.renrinex.pmc.model;

import java.util.List;

public class ExpensesRespMOdel {
    private List<ApprovlStatusExpensesModel> ExpenseApprovalStatus;

    public List<ApprovlStatusExpensesModel> getApprovlStatusExpensesModels() {
        return ExpenseApprovalStatus;
    }

    public void setApprovlStatusExpensesModels(List<ApprovlStatusExpensesModel> approvlStatusExpensesModels) {
        this.ExpenseApprovalStatus = approvlStatusExpensesModels;
    }
}
