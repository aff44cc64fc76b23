/*
 * Carries content ids and content types as two strings. The fields are public, so code may read or
 * write them directly without the accessors.
 */
package com.renrinex.pmc.promotions.models;

public class FilterCriteria {

	public String contentIds;
	public String contentTypes;

	public String getContentIds() {
		return contentIds;
	}

	public void setContentIds(String contentIds) {
		this.contentIds = contentIds;
	}

	public String getContentTypes() {
		return contentTypes;
	}

	public void setContentTypes(String contentTypes) {
		this.contentTypes = contentTypes;
	}

}
