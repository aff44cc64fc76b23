/*
 * Holds one usage record: content, module type, user and PdaId ints, an action string with an int
 * value, a primary key id with a column name, a time string and a duration, audit fields, and
 * offline, rating and usefulness values. Accessors only store and return fields, so unset ints
 * read 0 and unset strings read null.
 */
package com.renrinex.pmc.promotions.models;

public class UsageDetails {

	private int UsageId;
	/**
	 * PdaId is an int here, while AckPromotion, Promotion and ContentFaourites keep their pda id
	 * as a String, so values must be converted when moving between them.
	 */
	private int PdaId;
	private int ContentId;
	private String Action;
	private int ActionValue;
	/**
	 * PrimaryKeyId and PrimaryKeyCoulmn are separate fields; nothing here checks that the id
	 * belongs to the named column.
	 */
	private int PrimaryKeyId;
	private String PrimaryKeyCoulmn;
	/**
	 * UsageDateTime is a String, so its format is set by whoever fills it, not by this class.
	 */
	private String UsageDateTime;
	/**
	 * Duration is an int with no unit or range enforced here.
	 */
	private int Duration;
	private int CreatedBy;
	private int UpdatedBy;
	private String CreatedDate;
	private String UpdatedDate;
	private int IsAvailableOffline;
	/**
	 * Rating is a String while IsUseFull and IsAvailableOffline are ints, and each keeps whatever
	 * value the caller sets.
	 */
	private String Rating;
	private int IsUseFull;
	private int ModuleTypeId;

	private int UserId;

	public int getModuleTypeId() {
		return ModuleTypeId;
	}

	public void setModuleTypeId(int moduleTypeId) {
		ModuleTypeId = moduleTypeId;
	}

	public String getAction() {
		return Action;
	}

	public void setAction(String action) {
		Action = action;
	}

	public int getActionValue() {
		return ActionValue;
	}

	public void setActionValue(int actionValue) {
		ActionValue = actionValue;
	}

	public int getPrimaryKeyId() {
		return PrimaryKeyId;
	}

	public void setPrimaryKeyId(int primaryKeyId) {
		PrimaryKeyId = primaryKeyId;
	}

	public String getPrimaryKeyCoulmn() {
		return PrimaryKeyCoulmn;
	}

	public void setPrimaryKeyCoulmn(String primaryKeyCoulmn) {
		PrimaryKeyCoulmn = primaryKeyCoulmn;
	}

	public int getContentId() {
		return ContentId;
	}

	public void setContentId(int contentId) {
		ContentId = contentId;
	}

	public int getUsageId() {
		return UsageId;
	}

	public void setUsageId(int usageId) {
		UsageId = usageId;
	}

	public int getPdaId() {
		return PdaId;
	}

	public void setPdaId(int pdaId) {
		PdaId = pdaId;
	}

	public int getDuration() {
		return Duration;
	}

	public void setDuration(int duration) {
		Duration = duration;
	}

	public int getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(int createdBy) {
		CreatedBy = createdBy;
	}

	public int getUpdatedBy() {
		return UpdatedBy;
	}

	public void setUpdatedBy(int updatedBy) {
		UpdatedBy = updatedBy;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getUpdatedDate() {
		return UpdatedDate;
	}

	public void setUpdatedDate(String updatedDate) {
		UpdatedDate = updatedDate;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public int getIsAvailableOffline() {
		return IsAvailableOffline;
	}

	public void setIsAvailableOffline(int isAvailableOffline) {
		IsAvailableOffline = isAvailableOffline;
	}

	public String getRating() {
		return Rating;
	}

	public void setRating(String rating) {
		Rating = rating;
	}

	public int getIsUseFull() {
		return IsUseFull;
	}

	public void setIsUseFull(int isUseFull) {
		IsUseFull = isUseFull;
	}

	public String getUsageDateTime() {
		return UsageDateTime;
	}

	public void setUsageDateTime(String usageDateTime) {
		UsageDateTime = usageDateTime;
	}

}
