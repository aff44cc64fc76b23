/*
 * Holds one attendance or leave entry as mutable fields with getters and setters, doing no
 * parsing, validation or calculation. FromDate, ToDate and NoOfDays are all Strings, so the day
 * count is whatever the caller stores and is never derived from the two dates here.
 */
package com.renrinex.pmc.model;

public class AttendanceModel {
	/**
	 * AttendanceID stays 0 until setAttendanceID is called.
	 */
	private int AttendanceID;
	private String LeaveType;
	private String ReasonType;
	private String FromDate;
	private String ToDate;
	private String NoOfDays;
	private String Remarks;
	/**
	 * The audit fields and pdaid are public, so callers can read or assign them directly as well
	 * as through the accessors below; both routes reach the same field.
	 */
	public int createdby;
	public String createddate;
	public int updatedby;
	public String updateddate;
	public String pdaid;

	public String getPdaid() {
		return pdaid;
	}

	public int getCreatedby() {
		return createdby;
	}

	public void setCreatedby(int createdby) {
		this.createdby = createdby;
	}

	public String getCreateddate() {
		return createddate;
	}

	public void setCreateddate(String createddate) {
		this.createddate = createddate;
	}

	public int getUpdatedby() {
		return updatedby;
	}

	public void setUpdatedby(int updatedby) {
		this.updatedby = updatedby;
	}

	public String getUpdateddate() {
		return updateddate;
	}

	public void setUpdateddate(String updateddate) {
		this.updateddate = updateddate;
	}

	public void setPdaid(String pdaid) {
		this.pdaid = pdaid;
	}

	public int getAttendanceID() {
		return AttendanceID;
	}

	public void setAttendanceID(int attendanceID) {
		AttendanceID = attendanceID;
	}

	public String getLeaveType() {
		return LeaveType;
	}

	public void setLeaveType(String leaveType) {
		LeaveType = leaveType;
	}

	public String getReasonType() {
		return ReasonType;
	}

	public void setReasonType(String reasonType) {
		ReasonType = reasonType;
	}

	public String getFromDate() {
		return FromDate;
	}

	public void setFromDate(String fromDate) {
		FromDate = fromDate;
	}

	public String getToDate() {
		return ToDate;
	}

	public void setToDate(String toDate) {
		ToDate = toDate;
	}

	public String getNoOfDays() {
		return NoOfDays;
	}

	public void setNoOfDays(String noOfDays) {
		NoOfDays = noOfDays;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}

}
