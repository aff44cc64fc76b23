/*
 * Holds one batch of the segmentation reply as separate lists, one per kind of record, plus a
 * count. The class is read-only from outside: it has getters but no setters, and each getter hands
 * back its field itself, so callers share the stored list rather than a copy. Every list starts
 * null and DataCount starts at 0 until something fills them.
 */
package com.renrinex.pmc.model;

import java.util.List;

/**
 * Reply of the segmentation (assignment) calls: the farmers, assignments, villages, crops, attendance and
 * resolutions for the device, and DataCount, the number of records in this batch.
 */
public class GetSegmentationDetails {
    /**
     * Any of these lists that is never filled stays null, so a caller must check for null before
     * iterating it or reading its size.
     */
    private List<FarmerCollection> FarmerCollection;
    private List<LastVisitModel> LastVisitActivityAttributes;
    private List<AssignmentActivityDetailsModel> FarmerActivityCollection;
    private List<ExpensesAssignmentActivityDetailsModel> ExpensesFarmerActivityCollection;
    private List<PJPAssignmentActivityDetailsModel> PJPAssignmentActivityDetailsCollection;
    private List<SurveyAssignmentActivityDetailsModel> SurveyAssignmentActivityCollection;
    private List<ComplaintAssignmentActivityDetailsModel> ComplaintAssignmentActivityCollection;
    private List<VillageCollection> VillageCollection;
    private List<FarmerCropCollection> FarmerCropCollection;
    private List<PMCAttendanceModel> PmcAttendanceModels;
    private List<FBFActivityResolveTrackModel> FBFActivityTrack;
    /**
     * The count is kept apart from the lists and is 0 when the reply gives no value.
     */
    private int DataCount;

    /**
     * Returns the stored list object itself, so adding to or clearing it changes what every other
     * holder of this object sees.
     */
    public List<FarmerCollection> getFarmerCollection() {
        return FarmerCollection;
    }

    public List<LastVisitModel> getLastVisitActivityAttributes() {
        return LastVisitActivityAttributes;
    }

    public List<AssignmentActivityDetailsModel> getFarmerActivityCollection() {
        return FarmerActivityCollection;
    }

    public List<ExpensesAssignmentActivityDetailsModel> getExpensesFarmerActivityCollection() {
        return ExpensesFarmerActivityCollection;
    }

    public List<PJPAssignmentActivityDetailsModel> getPJPAssignmentActivityDetailsCollection() {
        return PJPAssignmentActivityDetailsCollection;
    }

    public List<SurveyAssignmentActivityDetailsModel> getSurveyAssignmentActivityCollection() {
        return SurveyAssignmentActivityCollection;
    }

    public List<ComplaintAssignmentActivityDetailsModel> getComplaintAssignmentActivityCollection() {
        return ComplaintAssignmentActivityCollection;
    }

    public List<VillageCollection> getVillageCollection() {
        return VillageCollection;
    }

    public List<FarmerCropCollection> getFarmerCropCollection() {
        return FarmerCropCollection;
    }

    public List<PMCAttendanceModel> getPmcAttendanceModels() {
        return PmcAttendanceModels;
    }

    public List<FBFActivityResolveTrackModel> getFBFActivityTrack() {
        return FBFActivityTrack;
    }

    public int getDataCount() {
        return DataCount;
    }
}
