package com.renrinex.pmc.model;

/**
 * One row of the testimonial (TST) assignment visit table, same columns as an assignment visit.
 */
public class TSTAssignmentVisitDetails extends AssignmentVisitDetails {
}
