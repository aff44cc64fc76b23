/*
 * Mirrors one FoTrackerHeader row, the per-day record opened by insertFirstDayFOTrackerHeader and
 * closed by updateCloseDayFOTrackerHeader. The opening call fills UserId, PdaId, StartDate and the
 * created and updated dates. The close fills EndDate, FoDistance, ActualEndDate and ReasonType.
 */
package com.renrinex.pmc.fotracker.model;

/**
 * This class is used to hold the FoTrackerHeader data
 */

public class FoTrackerHeader {

    /**
     * TrackId is the key that the close-day update targets and that FoTrackerDetails rows carry as
     * their parent link.
     */
    private int TrackId;
    private int UserId;
    private int PdaId;
    private String StartDate;
    private String EndDate;
    private int FoDistance;
    private String Remarks;
    private int CreatedBy;
    private String CreatedDate;
    private int UpdatedBy;
    private String UpdatedDate;
    /**
     * Kept separate from EndDate: the close-day update writes the caller's current_date to EndDate
     * and its actualDateTime to ActualEndDate.
     */
    private String ActualEndDate;
    private String ReasonType;

    /**
     * getFODistance/setFODistance and getFoDistance/setFoDistance read and write the same
     * FoDistance field, so a change made through one pair is seen by the other.
     */
    public int getFODistance() {
        return FoDistance;
    }

    public void setFODistance(int fODistance) {
        FoDistance = fODistance;
    }

    public int getTrackId() {
        return TrackId;
    }

    public void setTrackId(int trackId) {
        TrackId = trackId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getPdaId() {
        return PdaId;
    }

    public void setPdaId(int pdaId) {
        PdaId = pdaId;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public int getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    public int getFoDistance() {
        return FoDistance;
    }

    public void setFoDistance(int foDistance) {
        FoDistance = foDistance;
    }

    public String getActualEndDate() {
        return ActualEndDate;
    }

    public void setActualEndDate(String actualEndDate) {
        ActualEndDate = actualEndDate;
    }

    public String getReasonType() {
        return ReasonType;
    }

    public void setReasonType(String reasonType) {
        ReasonType = reasonType;
    }
}
