/*
 * Describes one attribute value recorded at a farmer's previous visit, together with the activity,
 * segment, date, places, people and assignment ids it belongs to. Each field has a plain getter
 * and setter with no checks. Most values are strings; only the segment and attribute ids are ints,
 * and those read 0 when not set.
 */
package com.renrinex.pmc.model;

/**
 * One attribute of a farmer's last visit, from the segmentation reply or pmcLastVisitDetails.
 */
public class LastVisitModel {
    /**
     * The value is kept as text whatever the attribute's type, so callers convert it themselves.
     */
    private String AttributeValue;
    private String ActivityName;
    /**
     * The segment id (int) and segment value (text) are stored independently; nothing here keeps
     * the two consistent.
     */
    private int ActivitySegmentId;
    private String ActivitySegmentValue;
    private int AttributeId;
    private String AttributeName;
    /**
     * The visit date is held as a string and is neither parsed nor validated.
     */
    private String LastVisitDate;
    /**
     * Two location slots and two person slots, each a separate string; a slot left empty stays
     * null.
     */
    private String Location1;
    private String Location2;
    private String Person1;
    private String Person2;
    private String VisitDescription;
    /**
     * Both assignment ids are strings here, unlike the int attribute and segment ids, so a numeric
     * comparison needs a conversion first.
     */
    private String PreviousActivityAssignmentId;
    private String ActivityAssignmentId;
    /**
     * Plain text, null if never set.
     */
    private String FOName;

    public String getAttributeValue() {
        return AttributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.AttributeValue = attributeValue;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        this.ActivityName = activityName;
    }

    public int getActivitySegmentId() {
        return ActivitySegmentId;
    }

    public void setActivitySegmentId(int activitySegmentId) {
        this.ActivitySegmentId = activitySegmentId;
    }

    public String getActivitySegmentValue() {
        return ActivitySegmentValue;
    }

    public void setActivitySegmentValue(String activitySegmentValue) {
        this.ActivitySegmentValue = activitySegmentValue;
    }

    public int getAttributeId() {
        return AttributeId;
    }

    public void setAttributeId(int attributeId) {
        this.AttributeId = attributeId;
    }

    public String getAttributeName() {
        return AttributeName;
    }

    public void setAttributeName(String attributeName) {
        this.AttributeName = attributeName;
    }

    public String getLastVisitDate() {
        return LastVisitDate;
    }

    public void setLastVisitDate(String lastVisitDate) {
        this.LastVisitDate = lastVisitDate;
    }

    public String getLocation1() {
        return Location1;
    }

    public void setLocation1(String location1) {
        this.Location1 = location1;
    }

    public String getLocation2() {
        return Location2;
    }

    public void setLocation2(String location2) {
        this.Location2 = location2;
    }

    public String getPerson1() {
        return Person1;
    }

    public void setPerson1(String person1) {
        this.Person1 = person1;
    }

    public String getPerson2() {
        return Person2;
    }

    public void setPerson2(String person2) {
        this.Person2 = person2;
    }

    public String getVisitDescription() {
        return VisitDescription;
    }

    public void setVisitDescription(String visitDescription) {
        this.VisitDescription = visitDescription;
    }

    public String getPreviousActivityAssignmentId() {
        return PreviousActivityAssignmentId;
    }

    public void setPreviousActivityAssignmentId(String previousActivityAssignmentId) {
        this.PreviousActivityAssignmentId = previousActivityAssignmentId;
    }

    public String getActivityAssignmentId() {
        return ActivityAssignmentId;
    }

    public void setActivityAssignmentId(String activityAssignmentId) {
        this.ActivityAssignmentId = activityAssignmentId;
    }

    public String getFOName() {
        return FOName;
    }

    public void setFOName(String fOName) {
        this.FOName = fOName;
    }
}
