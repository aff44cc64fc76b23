/*
 * Holds one language entry: an int id plus name and description strings. These start as 0 and null
 * and are stored and returned unchanged.
 */
package com.renrinex.pmc.promotions.models;

public class LanguageMaster {

	private int LanguageId;
	private String LanguageName;
	private String Description;

	public int getLanguageId() {
		return LanguageId;
	}

	public void setLanguageId(int languageId) {
		LanguageId = languageId;
	}

	public String getLanguageName() {
		return LanguageName;
	}

	public void setLanguageName(String languageName) {
		LanguageName = languageName;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

}
