package com.renrinex.pmc.model;

/**
 * One row of the survey assignment visit table, same columns as an assignment visit.
 */
public class SurveyAssignmentVisitDetails extends AssignmentVisitDetails {
}
