package com.renrinex.pmc.model;

/**
 * One activity of an assignment, with its planned and done flags, as listed for a farmer visit.
 */
public class ActivityModel {
    private int ActivityId;
    private String ActivityName;
    private int IsPlanned;
    private int IsDone;

    public int getActivityId() {
        return ActivityId;
    }

    public void setActivityId(int activityId) {
        ActivityId = activityId;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public int getIsPlanned() {
        return IsPlanned;
    }

    public void setIsPlanned(int isPlanned) {
        IsPlanned = isPlanned;
    }

    public int getIsDone() {
        return IsDone;
    }

    public void setIsDone(int isDone) {
        IsDone = isDone;
    }
}
