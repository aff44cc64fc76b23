/*
 * Holds one resignation record with getters and setters only. It covers who applied, when and why,
 * the requested last working day, the review outcome and reviewer, and audit fields. Dates are
 * kept as Strings and are not parsed or checked here. The ids and the status are ints that start
 * at 0, and every String starts at null. There is no explicit constructor, so instances are filled
 * one setter at a time.
 */
package com.renrinex.pmc.model;

public class ResignationDetails {

	private int id;
	private String pdaid;
	private String applieddate;
	private String reason;
	private String description;
	private String lastworkingdate;
	/**
	 * resignationstatus is an int code; the meaning of each value is set by the code that reads
	 * it, not here.
	 */
	private int resignationstatus;
	/**
	 * reviewedby holds the reviewer as an int id while reviewedbyname holds a name String. The two
	 * are set separately, and nothing here keeps them consistent.
	 */
	private int reviewedby;
	private String reviweddate;
	private String reviewedbyname;
	private String faname;
 
	/**
	 * ServerUpdatedStatus is a String here, not a boolean flag.
	 */
	private String ServerUpdatedStatus;
	private int createdby;
	private String createddate;
	private int updatedby;
	private String updateddate;
	
	

	
	
	public String getReviewedbyname() {
		return reviewedbyname;
	}
	public void setReviewedbyname(String reviewedbyname) {
		this.reviewedbyname = reviewedbyname;
	}
	/**
	 * These accessors use upper-case ID while the field is id.
	 */
	public int getID() {
		return id;
	}
	public void setID(int id) {
		this.id = id;
	}
	public String getPdaid() {
		return pdaid;
	}
	public void setPdaid(String pdaid) {
		this.pdaid = pdaid;
	}
	public String getApplieddate() {
		return applieddate;
	}
	public void setApplieddate(String applieddate) {
		this.applieddate = applieddate;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getLastworkingdate() {
		return lastworkingdate;
	}
	public void setLastworkingdate(String lastworkingdate) {
		this.lastworkingdate = lastworkingdate;
	}
	public int getResignationstatus() {
		return resignationstatus;
	}
	public void setResignationstatus(int resignationstatus) {
		this.resignationstatus = resignationstatus;
	}
	public int getReviewedby() {
		return reviewedby;
	}
	public void setReviewedby(int reviewedby) {
		this.reviewedby = reviewedby;
	}
	public String getReviweddate() {
		return reviweddate;
	}
	public void setReviweddate(String reviweddate) {
		this.reviweddate = reviweddate;
	}
	public String getServerUpdatedStatus() {
		return ServerUpdatedStatus;
	}
	public void setServerUpdatedStatus(String serverUpdatedStatus) {
		ServerUpdatedStatus = serverUpdatedStatus;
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
	public String getFaname() {
		return faname;
	}
	public void setFaname(String faname) {
		this.faname = faname;
	}
	
	
	
}
