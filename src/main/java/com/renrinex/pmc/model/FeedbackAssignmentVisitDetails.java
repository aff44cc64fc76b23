package com.renrinex.pmc.model;

/**
 * One row of the feedback (FBF) assignment visit table, same columns as an assignment visit.
 */
public class FeedbackAssignmentVisitDetails extends AssignmentVisitDetails {
}
