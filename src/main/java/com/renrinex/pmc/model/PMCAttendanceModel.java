/*
 * Holds one attendance record as twenty-three mutable String fields with a plain getter and setter
 * each. Identifiers, dates, coordinates and flag-like values such as OnLeave and IsApproved are
 * all kept as text, and nothing is parsed, validated or defaulted, so every field is null until
 * set.
 */
package com.renrinex.pmc.model;

public class PMCAttendanceModel {

	private String AttendanceId;

	/**
	 * A String here, whereas the activity-details model holds TransId as a long, so moving a value
	 * between the two needs an explicit conversion.
	 */
	private String TransId;

	private String FoUserId;

	private String SVUserId;

	/**
	 * IsSelfAttendance, OnLeave, IsApproved and IsProcessed accept any text; the class imposes no
	 * set of allowed values.
	 */
	private String IsSelfAttendance;

	private String OnLeave;

	private String AttendanceDate;

	/**
	 * FoTravel and FoNightHalt are stored apart from SVApprovedTravel and SVApprovedNightHalt;
	 * setting one pair leaves the other untouched.
	 */
	private String FoTravel;

	private String FoNightHalt;

	private String SVApprovedTravel;

	private String SVApprovedNightHalt;

	/**
	 * Stored as text like the other dates, with no link to IsApproved; setting either leaves the
	 * other unchanged.
	 */
	private String SVApprovedDate;

	private String IsApproved;

	/**
	 * Coordinates are kept as unparsed text; no range check is applied.
	 */
	private String Latitude;

	private String Longitude;

	private String Comments;

	/**
	 * A String, as in the activity-details model, while Log4Trace holds PdaId as an int.
	 */
	private String PdaId;

	private String IsProcessed;

	/**
	 * Separate from Updateddate; the class copies nothing between them.
	 */
	private String ServerUpdatedDate;

	private String CreatedBy;

	private String CreatedDate;

	private String UpdatedBy;

	/**
	 * Its accessors are getUpdateddate and setUpdateddate, with a lowercase d, unlike
	 * getCreatedDate.
	 */
	private String Updateddate;

	public String getAttendanceId() {
		return AttendanceId;
	}

	public void setAttendanceId(String attendanceId) {
		AttendanceId = attendanceId;
	}

	public String getTransId() {
		return TransId;
	}

	public void setTransId(String transId) {
		TransId = transId;
	}

	public String getFoUserId() {
		return FoUserId;
	}

	public void setFoUserId(String foUserId) {
		FoUserId = foUserId;
	}

	public String getSVUserId() {
		return SVUserId;
	}

	public void setSVUserId(String sVUserId) {
		SVUserId = sVUserId;
	}

	public String getIsSelfAttendance() {
		return IsSelfAttendance;
	}

	public void setIsSelfAttendance(String isSelfAttendance) {
		IsSelfAttendance = isSelfAttendance;
	}

	public String getOnLeave() {
		return OnLeave;
	}

	public void setOnLeave(String onLeave) {
		OnLeave = onLeave;
	}

	public String getAttendanceDate() {
		return AttendanceDate;
	}

	public void setAttendanceDate(String attendanceDate) {
		AttendanceDate = attendanceDate;
	}

	public String getFoTravel() {
		return FoTravel;
	}

	public void setFoTravel(String foTravel) {
		FoTravel = foTravel;
	}

	public String getFoNightHalt() {
		return FoNightHalt;
	}

	public void setFoNightHalt(String foNightHalt) {
		FoNightHalt = foNightHalt;
	}

	public String getSVApprovedTravel() {
		return SVApprovedTravel;
	}

	public void setSVApprovedTravel(String sVApprovedTravel) {
		SVApprovedTravel = sVApprovedTravel;
	}

	public String getSVApprovedNightHalt() {
		return SVApprovedNightHalt;
	}

	public void setSVApprovedNightHalt(String sVApprovedNightHalt) {
		SVApprovedNightHalt = sVApprovedNightHalt;
	}

	public String getSVApprovedDate() {
		return SVApprovedDate;
	}

	public void setSVApprovedDate(String sVApprovedDate) {
		SVApprovedDate = sVApprovedDate;
	}

	public String getIsApproved() {
		return IsApproved;
	}

	public void setIsApproved(String isApproved) {
		IsApproved = isApproved;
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

	public String getComments() {
		return Comments;
	}

	public void setComments(String comments) {
		Comments = comments;
	}

	public String getPdaId() {
		return PdaId;
	}

	public void setPdaId(String pdaId) {
		PdaId = pdaId;
	}

	public String getIsProcessed() {
		return IsProcessed;
	}

	public void setIsProcessed(String isProcessed) {
		IsProcessed = isProcessed;
	}

	public String getServerUpdatedDate() {
		return ServerUpdatedDate;
	}

	public void setServerUpdatedDate(String serverUpdatedDate) {
		ServerUpdatedDate = serverUpdatedDate;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getUpdatedBy() {
		return UpdatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		UpdatedBy = updatedBy;
	}

	public String getUpdateddate() {
		return Updateddate;
	}

	public void setUpdateddate(String updateddate) {
		Updateddate = updateddate;
	}

}
