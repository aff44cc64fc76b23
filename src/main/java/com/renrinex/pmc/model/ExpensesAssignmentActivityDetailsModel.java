/*
 * Holds one detail record of an activity assignment and lets Android pass it between components as
 * a Parcelable. The record carries ids, segment and attribute values, planned and done flags,
 * dates, people, locations, coordinates, and expense and approval fields. writeToParcel and the
 * Parcel constructor form a matched pair: a Parcel stores values with no field names, so the
 * constructor must read exactly the types, in exactly the order, that writeToParcel writes.
 * Instances can also be built with the no-argument constructor and filled through the setters, and
 * each accessor reads or writes one field with no checks or conversion.
 */
package com.renrinex.pmc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No field is given an initial value, so every int and the long start at 0 and every String at
 * null until a setter or the Parcel constructor assigns it.
 */
public class ExpensesAssignmentActivityDetailsModel implements Parcelable {


    private int detailsID;
    private int ActivityAttributeId;
    private int ActivityAssignmentId;
    private int AssignmentId;
    private int ActivitySegmentId;
    /**
     * territoryId is declared here but travels near the end of the parcel, after
     * ParentActivityTransID, because parcel order is set by the two parcel methods and not by
     * declaration order.
     */
    private int territoryId;
    private String ActivitySegmentName;
    private String ActivitySegmentValue;
    private int ActivityMasterId;
    private int AttributeId;
    private String AttributeValue;
    /**
     * isPlanned and isDone are Strings, unlike isTransactionDone, isActive and the other int
     * flags, so they go through writeString/readString and can be null, while the int flags
     * default to 0.
     */
    private String isPlanned;
    private String isDone;
    private String PdaId;
    private String NotDoneRemark;
    /**
     * TransId is the only long field, so changing its type means changing both writeLong in
     * writeToParcel and readLong in the constructor together.
     */
    private long TransId;
    private String PairId;
    private int isTransactionDone;
    private int ActivityExecutionSegmentId;
    private String ActivityExecutionSegmentValue;
    private String ExecutionDate;
    private String serverUpdatedStatus;
    private int createdBy;
    private String createddate;
    private int updatedBy;
    private String updatedDate;
    private String StartDate;
    private String EndDate;
    private String Person1;
    private String Person2;
    private String Location1;
    private String Location2;
    private String ContactNumber;
    private String ChildLevelId;
    private int PackageId;
    private int isActive;
    private String latitude;
    private String longitude;
    private String ActivityCode;
    private String PackageName;
    private String ParentActivityAssignmentID;
    private String ParentActivityTransID;
    /**
     * isExpensesSubmited is parceled between isActive and latitude, not at its declaration
     * position here; moving it in one parcel method but not the other shifts every later value.
     */
    private int isExpensesSubmited;
    private int ApprovalStatus;
    private int ApprovedBy;
    private int isApproved;



    /**
     * Rebuilds an instance by reading 43 values in the order writeToParcel wrote them. Each read
     * consumes the next value in the Parcel, so adding, removing or reordering a line here without
     * the same change in writeToParcel puts every later field on the wrong value, or fails when an
     * int is read where a String was written. It is protected, so code outside the package and its
     * subclasses gets instances through CREATOR instead.
     */
    protected ExpensesAssignmentActivityDetailsModel(Parcel in) {
        detailsID = in.readInt();
        ActivityAttributeId = in.readInt();
        ActivityAssignmentId = in.readInt();
        AssignmentId = in.readInt();
        ActivitySegmentId = in.readInt();
        ActivitySegmentName = in.readString();
        ActivitySegmentValue = in.readString();
        ActivityMasterId = in.readInt();
        AttributeId = in.readInt();
        AttributeValue = in.readString();
        isPlanned = in.readString();
        isDone = in.readString();
        PdaId = in.readString();
        NotDoneRemark = in.readString();
        // readLong pairs with writeLong; reading this value as an int would leave the Parcel
        // position misaligned for every following read.
        TransId = in.readLong();
        PairId = in.readString();
        isTransactionDone = in.readInt();
        ActivityExecutionSegmentId = in.readInt();
        ActivityExecutionSegmentValue = in.readString();
        ExecutionDate = in.readString();
        serverUpdatedStatus = in.readString();
        createdBy = in.readInt();
        createddate = in.readString();
        updatedBy = in.readInt();
        updatedDate = in.readString();
        StartDate = in.readString();
        EndDate = in.readString();
        Person1 = in.readString();
        Person2 = in.readString();
        Location1 = in.readString();
        Location2 = in.readString();
        ContactNumber = in.readString();
        ChildLevelId = in.readString();
        PackageId = in.readInt();
        isActive = in.readInt();
        isExpensesSubmited = in.readInt();
        latitude = in.readString();
        longitude = in.readString();
        ActivityCode = in.readString();
        ParentActivityAssignmentID = in.readString();
        ParentActivityTransID = in.readString();
        // territoryId and PackageName are the last two values, matching the final two writes in
        // writeToParcel.
        territoryId = in.readInt();
        PackageName = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to unmarshal the class: createFromParcel
     * rebuilds one instance from its Parcel and newArray allocates a typed array when an array of
     * these objects is unparceled.
     */
    public static final Creator<ExpensesAssignmentActivityDetailsModel> CREATOR = new Creator<ExpensesAssignmentActivityDetailsModel>() {
        @Override
        public ExpensesAssignmentActivityDetailsModel createFromParcel(Parcel in) {
            return new ExpensesAssignmentActivityDetailsModel(in);
        }

        @Override
        public ExpensesAssignmentActivityDetailsModel[] newArray(int size) {
            // Returns an array of the given size whose slots are all null; the framework fills
            // them afterwards.
            return new ExpensesAssignmentActivityDetailsModel[size];
        }
    };

    /**
     * Builds an empty instance for filling through setters; every field keeps its default of 0 or
     * null.
     */
    public ExpensesAssignmentActivityDetailsModel() {

    }

    /**
     * The parent assignment and transaction ids are held as Strings, while ActivityAssignmentId is
     * an int and TransId a long, so these accessors store the text as given with no conversion.
     */
    public String getParentActivityAssignmentID() {
        return ParentActivityAssignmentID;
    }

    public void setParentActivityAssignmentID(String parentActivityAssignmentID) {
        ParentActivityAssignmentID = parentActivityAssignmentID;
    }

    public String getParentActivityTransID() {
        return ParentActivityTransID;
    }

    public void setParentActivityTransID(String parentActivityTransID) {
        ParentActivityTransID = parentActivityTransID;
    }

    public int getDetailsID() {
        return detailsID;
    }

    public void setDetailsID(int detailsID) {
        this.detailsID = detailsID;
    }

    public int getActivityAttributeId() {
        return ActivityAttributeId;
    }

    public void setActivityAttributeId(int activityAttributeId) {
        ActivityAttributeId = activityAttributeId;
    }

    public int getActivityAssignmentId() {
        return ActivityAssignmentId;
    }

    public void setActivityAssignmentId(int activityAssignmentId) {
        ActivityAssignmentId = activityAssignmentId;
    }

    public int getAssignmentId() {
        return AssignmentId;
    }

    public void setAssignmentId(int assignmentId) {
        AssignmentId = assignmentId;
    }

    public int getActivitySegmentId() {
        return ActivitySegmentId;
    }

    public void setActivitySegmentId(int activitySegmentId) {
        ActivitySegmentId = activitySegmentId;
    }

    public String getActivitySegmentName() {
        return ActivitySegmentName;
    }

    public void setActivitySegmentName(String activitySegmentName) {
        ActivitySegmentName = activitySegmentName;
    }

    public String getActivitySegmentValue() {
        return ActivitySegmentValue;
    }

    public void setActivitySegmentValue(String activitySegmentValue) {
        ActivitySegmentValue = activitySegmentValue;
    }

    public int getActivityMasterId() {
        return ActivityMasterId;
    }

    public void setActivityMasterId(int activityMasterId) {
        ActivityMasterId = activityMasterId;
    }

    public int getAttributeId() {
        return AttributeId;
    }

    public void setAttributeId(int attributeId) {
        AttributeId = attributeId;
    }

    public String getAttributeValue() {
        return AttributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        AttributeValue = attributeValue;
    }

    public String getIsPlanned() {
        return isPlanned;
    }

    public void setIsPlanned(String isPlanned) {
        this.isPlanned = isPlanned;
    }

    public String getIsDone() {
        return isDone;
    }

    public void setIsDone(String isDone) {
        this.isDone = isDone;
    }

    public String getPdaId() {
        return PdaId;
    }

    public void setPdaId(String pdaId) {
        PdaId = pdaId;
    }

    /**
     * The accessor pair is spelled getNotdoneRemark and setNotdoneRemark but reads and writes the
     * NotDoneRemark field.
     */
    public String getNotdoneRemark() {
        return NotDoneRemark;
    }

    public void setNotdoneRemark(String notDoneRemark) {
        NotDoneRemark = notDoneRemark;
    }

    public long getTransId() {
        return TransId;
    }

    public void setTransId(long transId) {
        TransId = transId;
    }

    public String getPairId() {
        return PairId;
    }

    public void setPairId(String pairId) {
        PairId = pairId;
    }

    public int getIsTransactionDone() {
        return isTransactionDone;
    }

    public void setIsTransactionDone(int isTransactionDone) {
        this.isTransactionDone = isTransactionDone;
    }

    public int getActivityExecutionSegmentId() {
        return ActivityExecutionSegmentId;
    }

    public void setActivityExecutionSegmentId(int activityExecutionSegmentId) {
        ActivityExecutionSegmentId = activityExecutionSegmentId;
    }

    public String getActivityExecutionSegmentValue() {
        return ActivityExecutionSegmentValue;
    }

    public void setActivityExecutionSegmentValue(String activityExecutionSegmentValue) {
        ActivityExecutionSegmentValue = activityExecutionSegmentValue;
    }

    public String getExecutionDate() {
        return ExecutionDate;
    }

    public void setExecutionDate(String executionDate) {
        ExecutionDate = executionDate;
    }

    public String getServerUpdatedStatus() {
        return serverUpdatedStatus;
    }

    public void setServerUpdatedStatus(String serverUpdatedStatus) {
        this.serverUpdatedStatus = serverUpdatedStatus;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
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

    public String getPerson1() {
        return Person1;
    }

    public void setPerson1(String person1) {
        Person1 = person1;
    }

    public String getPerson2() {
        return Person2;
    }

    public void setPerson2(String person2) {
        Person2 = person2;
    }

    public String getLocation1() {
        return Location1;
    }

    public void setLocation1(String location1) {
        Location1 = location1;
    }

    public String getLocation2() {
        return Location2;
    }

    public void setLocation2(String location2) {
        Location2 = location2;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getChildLevelId() {
        return ChildLevelId;
    }

    public void setChildLevelId(String childLevelId) {
        ChildLevelId = childLevelId;
    }

    public int getPackageId() {
        return PackageId;
    }

    public void setPackageId(int packageId) {
        PackageId = packageId;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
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

    /**
     * Flattens the instance into dest as 43 values, the same sequence the Parcel constructor reads
     * back. writeString accepts null and readString returns it as null, so unset String fields
     * round-trip as null. The flags argument is not consulted, so the output is the same whatever
     * flags are passed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(detailsID);
        dest.writeInt(ActivityAttributeId);
        dest.writeInt(ActivityAssignmentId);
        dest.writeInt(AssignmentId);
        dest.writeInt(ActivitySegmentId);
        dest.writeString(ActivitySegmentName);
        dest.writeString(ActivitySegmentValue);
        dest.writeInt(ActivityMasterId);
        dest.writeInt(AttributeId);
        dest.writeString(AttributeValue);
        dest.writeString(isPlanned);
        dest.writeString(isDone);
        dest.writeString(PdaId);
        dest.writeString(NotDoneRemark);
        // Written as a long, occupying the slot the constructor reads with readLong.
        dest.writeLong(TransId);
        dest.writeString(PairId);
        dest.writeInt(isTransactionDone);
        dest.writeInt(ActivityExecutionSegmentId);
        dest.writeString(ActivityExecutionSegmentValue);
        dest.writeString(ExecutionDate);
        dest.writeString(serverUpdatedStatus);
        dest.writeInt(createdBy);
        dest.writeString(createddate);
        dest.writeInt(updatedBy);
        dest.writeString(updatedDate);
        dest.writeString(StartDate);
        dest.writeString(EndDate);
        dest.writeString(Person1);
        dest.writeString(Person2);
        dest.writeString(Location1);
        dest.writeString(Location2);
        dest.writeString(ContactNumber);
        dest.writeString(ChildLevelId);
        dest.writeInt(PackageId);
        dest.writeInt(isActive);
        // Kept in the same position as its read in the constructor, between isActive and latitude.
        dest.writeInt(isExpensesSubmited);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(ActivityCode);
        dest.writeString(ParentActivityAssignmentID);
        dest.writeString(ParentActivityTransID);
        dest.writeInt(territoryId);
        dest.writeString(PackageName);
    }

    /**
     * Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit is
     * never set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * PackageName is the final value written to and read from the parcel; PackageId, its int
     * companion, travels much earlier with isActive.
     */
    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public int getTerritoryId() {
        return territoryId;
    }

    public void setTerritoryId(int territoryId) {
        this.territoryId = territoryId;
    }

    public String getActivityCode() {
        return ActivityCode;
    }

    public void setActivityCode(String activityCode) {
        ActivityCode = activityCode;
    }

    public int getIsExpensesSubmited() {
        return isExpensesSubmited;
    }

    public void setIsExpensesSubmited(int isExpensesSubmited) {
        this.isExpensesSubmited = isExpensesSubmited;
    }

    /**
     * The three approval accessors store and return plain ints with no range check; each returns 0
     * until its setter is called.
     */
    public int getApprovalStatus() {
        return ApprovalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        ApprovalStatus = approvalStatus;
    }

    public int getApprovedBy() {
        return ApprovedBy;
    }

    public void setApprovedBy(int approvedBy) {
        ApprovedBy = approvedBy;
    }

    public int getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(int isApproved) {
        this.isApproved = isApproved;
    }
}
