package com.renrinex.pmc.model;

/**
 * One row of pmcExpenseAssignmentVisit: the visit made for an expense activity assignment, same
 * columns as an assignment visit.
 */
public class ExpensesAssignmentVisitDetails extends AssignmentVisitDetails {
}
