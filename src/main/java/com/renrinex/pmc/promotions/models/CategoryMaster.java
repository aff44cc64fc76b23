/*
 * Carries one category record as mutable fields: an id, a name, a description, a parent id, a
 * sequence, an integer active flag and a child count. Accessors store and return values unchanged,
 * and every int field reads 0 until it is set.
 */
package com.renrinex.pmc.promotions.models;

public class CategoryMaster {

	private int CategoryId;
	private String CategoryName;
	private String Description;
	private int ParentCategoryID;
	private int Sequence;
	private int IsActive;
	/**
	 * Kept apart from the other fields; nothing in this class derives it from ParentCategoryID, so
	 * callers must set it themselves.
	 */
	private int childCount;

	public int getChildCount() {
		return childCount;
	}

	public void setChildCount(int childCount) {
		this.childCount = childCount;
	}

	public int getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(int categoryId) {
		CategoryId = categoryId;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public int getParentCategoryID() {
		return ParentCategoryID;
	}

	public void setParentCategoryID(int parentCategoryID) {
		ParentCategoryID = parentCategoryID;
	}

	public int getSequence() {
		return Sequence;
	}

	public void setSequence(int sequence) {
		Sequence = sequence;
	}

	public int getIsActive() {
		return IsActive;
	}

	public void setIsActive(int isActive) {
		IsActive = isActive;
	}

}
