/*
 * Associates a language id with a user id under an LUMappingId. The three int fields read 0 until
 * set, and the accessors store them unchanged.
 */
package com.renrinex.pmc.promotions.models;

public class LangauageUserMapping {

	private int LUMappingId;
	private int LanguageId;
	private int UserId;

	public int getLUMappingId() {
		return LUMappingId;
	}

	public void setLUMappingId(int lUMappingId) {
		LUMappingId = lUMappingId;
	}

	public int getLanguageId() {
		return LanguageId;
	}

	public void setLanguageId(int languageId) {
		LanguageId = languageId;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}
}
