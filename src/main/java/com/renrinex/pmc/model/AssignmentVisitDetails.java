/*
 * Holds one visit record, storing each field exactly as its setter receives it, with no checks or
 * conversion. TransactionId, VisitId and DeviationRemarks have setters but no getters in this
 * class.
 */
package com.renrinex.pmc.model;

/**
 * One row of pmcAssignmentVisit: the visit made for an activity assignment, sent to the server on
 * data sync.
 */
public class AssignmentVisitDetails {
    /**
     * AssignmentId and ActivityAssignmentId are separate ids kept side by side; setting one does
     * not set the other.
     */
    private int AssignmentId;
    private String VisitDescription;
    /**
     * Dates and GPSTimeStamp are kept as text; this class neither parses nor checks their format.
     */
    private String CreatedDate;
    private int CreatedBy;
    private String UpdatedDate;
    private int UpdatedBy;
    /**
     * PdaId is an int that defaults to 0 when never set, as do the other int ids here.
     */
    private int PdaId;
    /**
     * Latitude and Longitude are doubles that stay 0.0 until set, so an unset position reads as
     * 0.0, 0.0.
     */
    private double Latitude;
    private double Longitude;
    private String Remarks;
    private int ActivityAssignmentId;
    /**
     * TransactionId is a String, unlike the int ids around it.
     */
    private String TransactionId;
    private int VisitId;
    private String GPSTimeStamp;
    /**
     * DeviationRemarks is kept apart from Remarks; each has its own setter.
     */
    private String DeviationRemarks;

    public int getAssignmentId() {
        return AssignmentId;
    }

    public void setAssignmentId(int assignmentId) {
        AssignmentId = assignmentId;
    }

    public String getVisitDescription() {
        return VisitDescription;
    }

    public void setVisitDescription(String visitDescription) {
        VisitDescription = visitDescription;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int createdBy) {
        CreatedBy = createdBy;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    public int getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        UpdatedBy = updatedBy;
    }

    public int getPdaId() {
        return PdaId;
    }

    public void setPdaId(int pdaId) {
        PdaId = pdaId;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public int getActivityAssignmentId() {
        return ActivityAssignmentId;
    }

    public void setActivityAssignmentId(int activityAssignmentId) {
        ActivityAssignmentId = activityAssignmentId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public void setVisitId(int visitId) {
        VisitId = visitId;
    }

    public String getGPSTimeStamp() {
        return GPSTimeStamp;
    }

    public void setGPSTimeStamp(String gpsTimeStamp) {
        GPSTimeStamp = gpsTimeStamp;
    }

    public void setDeviationRemarks(String deviationRemarks) {
        DeviationRemarks = deviationRemarks;
    }
}
