/*
 * Four text values, each with a plain getter and setter, that together describe one assignment for
 * display. All are strings, including the assignment id, and all start null.
 */
package com.renrinex.pmc.model;

/**
 * What an assignment notification shows about one new assignment.
 */
public class NotifyAssignDisplayModel {
    private String activityMasterName;
    private String packageName;
    /**
     * Kept as a string, while NotificationResponseModel carries assignment ids as Integer, so
     * matching the two needs a conversion.
     */
    private String activityAssignmentId;
    private String activitySegmentName;

    public String getActivityMasterName() {
        return activityMasterName;
    }

    public void setActivityMasterName(String activityMasterName) {
        this.activityMasterName = activityMasterName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getActivityAssignmentId() {
        return activityAssignmentId;
    }

    public void setActivityAssignmentId(String activityAssignmentId) {
        this.activityAssignmentId = activityAssignmentId;
    }

    public String getActivitySegmentName() {
        return activitySegmentName;
    }

    public void setActivitySegmentName(String activitySegmentName) {
        this.activitySegmentName = activitySegmentName;
    }
}
