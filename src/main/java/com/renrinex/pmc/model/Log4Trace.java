/*
 * Holds one trace entry as eight mutable fields, each with a plain getter and setter; nothing is
 * validated, parsed or derived, so the ints read 0 and the Strings null until a setter runs.
 */
package com.renrinex.pmc.model;

public class Log4Trace {

	private int	CreatedID;

	private String Name;

	private int PdaId;

	/**
	 * Kept as text with no parsing, so the date format is whatever the caller supplies.
	 */
	private String CreatedDate;

	/**
	 * ActivityID is text, while PdaId and UserId are ints.
	 */
	private String ActivityID;

	private String Action;

	private String isFrom;
	
	private int  UserId;

	public int getCreatedID() {
		return CreatedID;
	}

	public void setCreatedID(int createdID) {
		CreatedID = createdID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getPdaId() {
		return PdaId;
	}

	public void setPdaId(int pdaId) {
		PdaId = pdaId;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getActivityID() {
		return ActivityID;
	}

	public void setActivityID(String activityID) {
		ActivityID = activityID;
	}

	public String getAction() {
		return Action;
	}

	public void setAction(String action) {
		Action = action;
	}

	public String getIsFrom() {
		return isFrom;
	}

	public void setIsFrom(String isFrom) {
		this.isFrom = isFrom;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	

}
