/*
 * Links a content id to a user id under a CUMapping id, with an integer IsActive flag. All four
 * fields are ints that read 0 until set and are stored unchanged.
 */
package com.renrinex.pmc.promotions.models;

public class ContentUserMapping {

	private int CUMapping;

	private int ContentId;
	private int UserId;
	private int IsActive;

	public int getCUMapping() {
		return CUMapping;
	}

	public void setCUMapping(int cUMapping) {
		CUMapping = cUMapping;
	}

	public int getContentId() {
		return ContentId;
	}

	public void setContentId(int contentId) {
		ContentId = contentId;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public int getIsActive() {
		return IsActive;
	}

	public void setIsActive(int isActive) {
		IsActive = isActive;
	}

}
