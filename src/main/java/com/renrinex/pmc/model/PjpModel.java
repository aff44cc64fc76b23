/*
 * Holds one plan row with plain getters and setters and no other behaviour: identifiers, period,
 * segment, processing and approval flags, a day name, and created/updated audit fields. Types vary
 * across similar-looking fields. PlanId and SegmentTypeId are Strings while SegmentId is an int,
 * and the processing and approval flags are ints while ServerUpdatedStatus is a boolean.
 */
package com.renrinex.pmc.model;

public class PjpModel {

	private String PlanId;

	private int Quarterid;

	private int Planyear;

	private String SegmentTypeId;

	private int SegmentId;

	/**
	 * isprocessed and isApproved are int flags that start at 0 in a new instance; nothing here
	 * restricts them to 0 or 1.
	 */
	private int isprocessed;

	private int isApproved;

	private int CreatedBy;

	private String Nameofday;

	private String CreatedDate;

	private int UpdatedBy;

	private String UpdatedDate;

	/**
	 * Boolean here, so its getter uses the boolean bean form isServerUpdatedStatus; a new instance
	 * starts at false.
	 */
	private boolean ServerUpdatedStatus;

	public String getPlanId() {
		return PlanId;
	}

	public void setPlanId(String planId) {
		PlanId = planId;
	}

	public int getQuarterid() {
		return Quarterid;
	}

	public void setQuarterid(int quarterid) {
		Quarterid = quarterid;
	}

	public int getPlanyear() {
		return Planyear;
	}

	public void setPlanyear(int planyear) {
		Planyear = planyear;
	}

	public String getSegmentTypeId() {
		return SegmentTypeId;
	}

	public void setSegmentTypeId(String segmentTypeId) {
		SegmentTypeId = segmentTypeId;
	}

	public int getSegmentId() {
		return SegmentId;
	}

	public void setSegmentId(int segmentId) {
		SegmentId = segmentId;
	}

	public int getIsprocessed() {
		return isprocessed;
	}

	public void setIsprocessed(int isprocessed) {
		this.isprocessed = isprocessed;
	}

	public int getIsApproved() {
		return isApproved;
	}

	public void setIsApproved(int isApproved) {
		this.isApproved = isApproved;
	}

	public int getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(int createdBy) {
		CreatedBy = createdBy;
	}

	public String getNameofday() {
		return Nameofday;
	}

	public void setNameofday(String nameofday) {
		Nameofday = nameofday;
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

	public boolean isServerUpdatedStatus() {
		return ServerUpdatedStatus;
	}

	public void setServerUpdatedStatus(boolean serverUpdatedStatus) {
		ServerUpdatedStatus = serverUpdatedStatus;
	}

	public String getUpdatedDate() {
		return UpdatedDate;
	}

	public void setUpdatedDate(String updatedDate) {
		UpdatedDate = updatedDate;
	}

}
