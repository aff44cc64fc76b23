package com.renrinex.pmc.model;

/**
 * One row of the feedback (FBF) assignment activity details, same columns as an assignment
 * activity.
 */
public class FeedbackAssignmentActivityDetailsModel extends AssignmentActivityDetailsModel {
}
