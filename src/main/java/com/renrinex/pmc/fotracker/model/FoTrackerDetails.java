/*
 * Mirrors one FoTrackerDetails row, the per-point record that insertCoordinates writes. It holds
 * its own DetailsId, the parent TrackId, StartDate, latitude and longitude as text, PdaId,
 * SyncStatus and the created and updated audit fields.
 */
package com.renrinex.pmc.fotracker.model;

/**
 * This class is used to hold the FoTrackerDetails data
 */

public class FoTrackerDetails {

    private int DetailsId;
    /**
     * TrackId links the point to its FoTrackerHeader row; insertCoordinates fills it from the
     * Max(TrackId) column of the track-id query at insert time.
     */
    private int TrackId;
    private String StartDate;
    private String Latitude;
    private String Longitude;
    private int PdaId;
    private int SyncStatus;
    private int CreatedBy;
    private String CreatedDate;
    private int UpdatedBy;
    private String UpdatedDate;

    /**
     * The StartDate field is read and written through getStartStartDate and setStartStartDate;
     * there is no getStartDate here, so code expecting one must use these names.
     */
    public String getStartStartDate() {
        return StartDate;
    }

    public void setStartStartDate(String startStartDate) {
        this.StartDate = startStartDate;
    }

    public int getDetailsId() {
        return DetailsId;
    }

    public void setDetailsId(int detailsId) {
        DetailsId = detailsId;
    }

    public int getTrackId() {
        return TrackId;
    }

    public void setTrackId(int trackId) {
        TrackId = trackId;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public int getPdaId() {
        return PdaId;
    }

    public void setPdaId(int pdaId) {
        PdaId = pdaId;
    }

    public int getSyncStatus() {
        return SyncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        SyncStatus = syncStatus;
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
}
