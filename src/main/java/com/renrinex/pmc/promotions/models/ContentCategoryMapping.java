/*
 * Pairs a content id with a category id under its own CCMapping id. All three are ints that read 0
 * until set and are stored exactly as given.
 */
package com.renrinex.pmc.promotions.models;

public class ContentCategoryMapping {

	private int CCMapping;

	private int ContentId;

	private int CategoryId;

	public int getCCMapping() {
		return CCMapping;
	}

	public void setCCMapping(int cCMapping) {
		CCMapping = cCMapping;
	}

	public int getContentId() {
		return ContentId;
	}

	public void setContentId(int contentId) {
		ContentId = contentId;
	}

	public int getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(int categoryId) {
		CategoryId = categoryId;
	}
}
