/*
 * Holds a picture's id and path with its assignment, activity and attribute ids, text notes,
 * reference pair and audit fields. Every id except ImageId is a string. The attribute id, subject,
 * comments, remarks and ResField1 have only getters, so they stay null unless filled without a
 * setter; the other fields have getter and setter pairs.
 */
package com.renrinex.pmc.model;

/**
 * One picture taken in picture reporting, stored in ActivityImageDetails.
 */
public class PictureReportingData {
    /**
     * ImageId is a long and is 0 until set; ImageDetails keeps its assignment and activity ids as
     * ints, while this class keeps them as strings, so copying between the two needs a conversion.
     */
    private long ImageId;
    private String AssignmentId;
    private String ActivityId;
    /**
     * AttributeId, SubJect, Comments, Remarks and ResField1 have no setters in this class.
     */
    private String AttributeId;
    private String SubJect;
    private String Comments;
    private String Remarks;
    private String PicturePath;
    private String ResField1;
    /**
     * PdaCreatedDate is kept apart from CreatedDate; both are strings and neither is parsed.
     */
    private String PdaCreatedDate;
    /**
     * Free text; no set of allowed status values is enforced here.
     */
    private String ServerStatus;
    private String PDAID;
    private String CreatedBy;
    private String CreatedDate;
    private String UpdatedBy;
    private String UpdatedDate;
    /**
     * The reference pair is stored as two independent strings.
     */
    private String ReferenceType;
    private String ReferenceID;

    public long getImageId() {
        return ImageId;
    }

    public void setImageId(long imageId) {
        this.ImageId = imageId;
    }

    public String getAssignmentId() {
        return AssignmentId;
    }

    public void setAssignmentId(String assignmentId) {
        this.AssignmentId = assignmentId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        this.ActivityId = activityId;
    }

    public String getAttributeId() {
        return AttributeId;
    }

    /**
     * The getter name follows the field's spelling, SubJect.
     */
    public String getSubJect() {
        return SubJect;
    }

    public String getComments() {
        return Comments;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getPicturePath() {
        return PicturePath;
    }

    public void setPicturePath(String picturePath) {
        this.PicturePath = picturePath;
    }

    public String getResField1() {
        return ResField1;
    }

    public String getPdaCreatedDate() {
        return PdaCreatedDate;
    }

    public void setPdaCreatedDate(String pdaCreatedDate) {
        this.PdaCreatedDate = pdaCreatedDate;
    }

    public String getServerStatus() {
        return ServerStatus;
    }

    public void setServerStatus(String serverStatus) {
        this.ServerStatus = serverStatus;
    }

    public String getPDAID() {
        return PDAID;
    }

    public void setPDAID(String pDAID) {
        this.PDAID = pDAID;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        this.CreatedDate = createdDate;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.UpdatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.UpdatedDate = updatedDate;
    }

    public String getReferenceType() {
        return ReferenceType;
    }

    public void setReferenceType(String referenceType) {
        this.ReferenceType = referenceType;
    }

    public String getReferenceID() {
        return ReferenceID;
    }

    public void setReferenceID(String referenceID) {
        this.ReferenceID = referenceID;
    }
}
