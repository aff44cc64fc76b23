/*
 * Bundles a captured media file's path with the ids that link it to an assignment, activity,
 * attribute and farmer, plus text notes, audit fields, a location and a compression flag. Every
 * field has a getter and setter pair with no checks, so values go in and come out unchanged.
 * Numeric ids read 0 and text reads null when never set, and nothing here rejects those values.
 */
package com.renrinex.pmc.model;

/**
 * One captured picture or video with what it belongs to (assignment, activity, attribute, farmer), as stored in
 * the image tables and sent with the file in the upload.
 */
public class ImageDetails {
    /**
     * Path of the file on the device; this class never checks that the file exists.
     */
    private String picturePath;
    /**
     * imageId and idTransid are long while the other ids are int, so only these two can hold
     * values beyond the int range.
     */
    private long imageId;
    private int assignmentId;
    private int activityId;
    private int attributeId;
    /**
     * Subject, comments and remarks are free text and stay null unless set.
     */
    private String subject;
    private String comments;
    private String remarks;
    private String createdBy;
    /**
     * The accessors are getCtreatedDate and setCtreatedDate, following this field's spelling.
     */
    private String ctreatedDate;
    private String updatedBy;
    private String updatedDate;
    private int pdaID;
    /**
     * referenceId is a String, unlike the int ids, so non-numeric references pass through
     * unchanged.
     */
    private String referenceType;
    private String referenceId;
    /**
     * Event and content type ids are ints and read 0 when not set.
     */
    private int eventTypeId;
    private int contentTypeId;
    private long idTransid;
    /**
     * Latitude and longitude are kept as strings, so no numeric range is checked; LocationInfo
     * holds the same kind of values as doubles.
     */
    private String latitude;
    private String longitude;
    private int farmerId;
    /**
     * False until setCompressed(true) is called, so a new object always reads as not compressed.
     */
    private boolean compressed;

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public int getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(int assignmentId) {
        this.assignmentId = assignmentId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(int attributeId) {
        this.attributeId = attributeId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCtreatedDate() {
        return ctreatedDate;
    }

    public void setCtreatedDate(String ctreatedDate) {
        this.ctreatedDate = ctreatedDate;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public int getPdaID() {
        return pdaID;
    }

    public void setPdaID(int pdaID) {
        this.pdaID = pdaID;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public int getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(int eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public int getContentTypeId() {
        return contentTypeId;
    }

    public void setContentTypeId(int contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public long getIdTransid() {
        return idTransid;
    }

    public void setIdTransid(long idTransid) {
        this.idTransid = idTransid;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getFarmerId() {
        return farmerId;
    }

    public void setFarmerId(int farmerId) {
        this.farmerId = farmerId;
    }

    /**
     * The boolean getter uses the "is" prefix, so it is isCompressed rather than getCompressed.
     */
    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
