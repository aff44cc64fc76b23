/*
 * Carries one activity-detail record of an assignment as a plain Android model that can travel
 * between components inside a Parcel. Values enter through the setters or through the parcel
 * constructor, which CREATOR calls when the platform unmarshals an instance. writeToParcel emits
 * the same values for the reverse trip. The parcel constructor and writeToParcel must handle the
 * fields in one shared sequence, because a Parcel stores no field names and is read back purely by
 * position. Flags are mixed in type: isPlanned and isDone are Strings while isTransactionDone and
 * isActive are ints, so callers compare them differently.
 */
package com.renrinex.pmc.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PMCTSTAssignmentActivityDetails implements Parcelable{
	/**
	 * Fields are declared in a different sequence than the parcel uses (territoryId sits before
	 * latitude here but is written after longitude). Parcel order must be checked against
	 * writeToParcel and the parcel constructor, not against this list.
	 */
	private int detailsID;
	private int ActivityAttributeId;
	private int ActivityAssignmentId;
	private int AssignmentId;
	private int ActivitySegmentId;
	private String ActivitySegmentName;
	private String ActivitySegmentValue;
	private int ActivityMasterId;
	private int AttributeId;
	private String AttributeValue;
	private String isPlanned;
	private String isDone;
	private String PdaId;
	private String NotDoneRemark;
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
	private int territoryId;
	private String latitude;
	private String longitude;

	/**
	 * CREATOR is the static field the Android platform looks up by name to rebuild instances, so
	 * it must stay public, static and named exactly CREATOR.
	 */
	public static final Parcelable.Creator<PMCTSTAssignmentActivityDetails> CREATOR = new Parcelable.Creator<PMCTSTAssignmentActivityDetails>() {
		// Calls the parcel constructor with the unmarshalled `Parcel`
		// and returns the new object.
		@Override
		public PMCTSTAssignmentActivityDetails createFromParcel(Parcel in) {
			return new PMCTSTAssignmentActivityDetails(in);
		}

		@Override
		public PMCTSTAssignmentActivityDetails[] newArray(int size) {
			// Returns an array of the requested size whose slots are all null; a Parcel uses it
			// when reading a typed array of these objects.
			return new PMCTSTAssignmentActivityDetails[size];
		}
	};


	/**
	 * Reads 39 values in the exact order writeToParcel wrote them. For example, writeToParcel puts
	 * five ints first (detailsID through ActivitySegmentId) and then ActivitySegmentName, so the
	 * fifth readInt here must be ActivitySegmentId and the first readString must be
	 * ActivitySegmentName. Inserting or dropping one read shifts every later field, for instance
	 * reading an int slot as a string. A null String written by writeString comes back as null
	 * from readString.
	 */
	protected PMCTSTAssignmentActivityDetails(Parcel in) {
		this.detailsID = in.readInt();
		this.ActivityAttributeId = in.readInt();
		this.ActivityAssignmentId = in.readInt();
		this.AssignmentId = in.readInt();
		this.ActivitySegmentId = in.readInt();
		this.ActivitySegmentName = in.readString();
		this.ActivitySegmentValue = in.readString();
		this.ActivityMasterId = in.readInt();
		this.AttributeId = in.readInt();
		this.AttributeValue = in.readString();
		this.isPlanned = in.readString();
		this.isDone = in.readString();
		this.PdaId = in.readString();
		this.NotDoneRemark = in.readString();
		// TransId is the only long and is paired with writeLong; reading it with readInt, or
		// changing its type on one side only, would consume the wrong number of bytes and misread
		// everything after it.
		this.TransId = in.readLong();
		this.PairId = in.readString();
		this.isTransactionDone = in.readInt();
		this.ActivityExecutionSegmentId = in.readInt();
		this.ActivityExecutionSegmentValue = in.readString();
		this.ExecutionDate = in.readString();
		this.serverUpdatedStatus = in.readString();
		this.createdBy = in.readInt();
		this.createddate = in.readString();
		this.updatedBy = in.readInt();
		this.updatedDate = in.readString();
		this.StartDate = in.readString();
		this.EndDate = in.readString();
		this.Person1 = in.readString();
		this.Person2 = in.readString();
		this.Location1 = in.readString();
		this.Location2 = in.readString();
		this.ContactNumber = in.readString();
		this.ChildLevelId = in.readString();
		this.PackageId = in.readInt();
		this.isActive = in.readInt();
		this.latitude = in.readString();
		this.longitude = in.readString();
		// territoryId and PackageName are the last two values both here and in writeToParcel,
		// after latitude and longitude. Adding a new value at the end on both sides keeps every
		// earlier position unchanged.
		this.territoryId = in.readInt();
		this.PackageName = in.readString();
	}

	/**
	 * No-argument constructor for building instances in code: the ints and the long start at 0 and
	 * every String starts at null until a setter runs.
	 */
	public PMCTSTAssignmentActivityDetails() {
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
	 * These accessor names spell the property as Notdone while the field is NotDoneRemark; both
	 * methods read and write that one field.
	 */
	public String getNotdoneRemark() {
		return NotDoneRemark;
	}

	public void setNotdoneRemark(String notdoneRemark) {
		NotDoneRemark = notdoneRemark;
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

	public void setActivityExecutionSegmentValue(
			String activityExecutionSegmentValue) {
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
	 * Each write kind here must match the read kind at the same position in the parcel
	 * constructor. An int written and a string read at the same slot corrupts the rest of the
	 * record. The flags argument is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// We just need to write each field into the
		// parcel. When we read from parcel, they
		// will come back in the same order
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
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeInt(territoryId);
		dest.writeString(PackageName);
	}

	/**
	 * Returns 0 because none of the written values are file descriptors, which is the only case
	 * the CONTENTS_FILE_DESCRIPTOR bit reports.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getPackageName() {
		return PackageName;
	}

	public void setPackageName(String packageName) {
		PackageName = packageName;
	}

	/**
	 * Declared after the methods but still part of the parceled state: it is the final value
	 * written and read.
	 */
	private String PackageName;

	public int getTerritoryId() {
		return territoryId;
	}

	public void setTerritoryId(int territoryId) {
		this.territoryId = territoryId;
	}
}
