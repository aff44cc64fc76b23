package com.renrinex.pmc.model;

/**
 * One row of the survey assignment activity details, same columns as an assignment activity.
 */
public class SurveyAssignmentActivityDetailsModel extends AssignmentActivityDetailsModel {
}
