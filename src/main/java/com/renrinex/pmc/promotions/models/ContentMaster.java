/*
 * Describes one content item as a serializable bean with ids, names, thumbnail and location
 * strings, active dates, flags, audit fields and status counters. Each accessor only stores or
 * returns its field, with no checks or conversions. Dates and the category list are held by
 * reference, so a caller that changes a returned Date or list changes this object too.
 */
package com.renrinex.pmc.promotions.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field changes it, and older serialized copies no longer read
 * back.
 */
public class ContentMaster implements Serializable {

	private int ContentId;
	private String ContentName;
	private String Description;
	private int LanguageId;
	private int ContentType;
	private String ThumbNail;
	private String localThumbnail;
	private String ContentServerLocation;
	private String ContentDeviceLocation;
	private String ContentData;
	private String SearchKeys;
	/**
	 * Held as java.util.Date, whereas CreatedDate and UpdatedDate are plain Strings whose format
	 * this class does not fix.
	 */
	private Date ActiveStartDate;
	private Date ActiveEndDate;
	/**
	 * A String here, unlike the int IsActive in CategoryMaster and ContentUserMapping, so its
	 * value is whatever text the caller sets.
	 */
	private String IsActive;
	private int CreatedBy;
	private int UpdatedBy;
	private String CreatedDate;
	private String UpdatedDate;
	private int parentCatId;
	private int MasterSyncLineId;
	private int IsDeleted;
	/**
	 * IsSharable, IsDownloadable and IsBanner are Strings too; this class enforces no allowed
	 * values for them.
	 */
	private String IsSharable;
	private String IsDownloadable;
	private String IsBanner;
	private int favouriteStatus;
	private int TestStatus;
	private int WatchStatus;
	/**
	 * Kept apart from SearchKeys; neither accessor pair copies into or reads from the other.
	 */
	private String serachKeywords;
	/**
	 * Starts as an empty list, so getCategoryDetails returns a non-null list unless
	 * setCategoryDetails was given null.
	 */
	private ArrayList<String> categoryDetails = new ArrayList<String>();

	public String getLocalThumbnail() {
		return localThumbnail;
	}

	public void setLocalThumbnail(String localThumbnail) {
		this.localThumbnail = localThumbnail;
	}

	public String getSerachKeywords() {
		return serachKeywords;
	}

	public void setSerachKeywords(String serachKeywords) {
		this.serachKeywords = serachKeywords;
	}

	public int getIsDeleted() {
		return IsDeleted;
	}

	public void setIsDeleted(int isDeleted) {
		IsDeleted = isDeleted;
	}

	public String getIsSharable() {
		return IsSharable;
	}

	public void setIsSharable(String isSharable) {
		IsSharable = isSharable;
	}

	public String getIsBanner() {
		return IsBanner;
	}

	public void setIsBanner(String isBanner) {
		IsBanner = isBanner;
	}

	public String getIsDownloadable() {
		return IsDownloadable;
	}

	public void setIsDownloadable(String isDownloadable) {
		IsDownloadable = isDownloadable;
	}

	public int getFavouriteStatus() {
		return favouriteStatus;
	}

	public void setFavouriteStatus(int favouriteStatus) {
		this.favouriteStatus = favouriteStatus;
	}

	public int getTestStatus() {
		return TestStatus;
	}

	public void setTestStatus(int testStatus) {
		TestStatus = testStatus;
	}

	public int getWatchStatus() {
		return WatchStatus;
	}

	public void setWatchStatus(int watchStatus) {
		WatchStatus = watchStatus;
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

	/**
	 * Returns the live list rather than a copy; adding to it changes this object.
	 */
	public ArrayList<String> getCategoryDetails() {
		return categoryDetails;
	}

	/**
	 * Replaces the list reference outright; a null argument makes later getCategoryDetails calls
	 * return null.
	 */
	public void setCategoryDetails(ArrayList<String> categoryDetails) {
		this.categoryDetails = categoryDetails;
	}

	public int getContentId() {
		return ContentId;
	}

	public void setContentId(int contentId) {
		ContentId = contentId;
	}

	public String getContentName() {
		return ContentName;
	}

	public void setContentName(String contentName) {
		ContentName = contentName;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public int getLanguageId() {
		return LanguageId;
	}

	public void setLanguageId(int languageId) {
		LanguageId = languageId;
	}

	public int getContentType() {
		return ContentType;
	}

	public void setContentType(int contentType) {
		ContentType = contentType;
	}

	public String getThumbNail() {
		return ThumbNail;
	}

	public void setThumbNail(String thumbNail) {
		ThumbNail = thumbNail;
	}

	public String getContentServerLocation() {
		return ContentServerLocation;

	}

	public void setContentServerLocation(String contentServerLocation) {
		ContentServerLocation = contentServerLocation;
	}

	public String getContentDeviceLocation() {
		return ContentDeviceLocation;
	}

	public void setContentDeviceLocation(String contentDeviceLocation) {
		ContentDeviceLocation = contentDeviceLocation;
	}

	public String getContentData() {
		return ContentData;
	}

	public void setContentData(String contentData) {
		ContentData = contentData;
	}

	public String getSearchKeys() {
		return SearchKeys;
	}

	public void setSearchKeys(String searchKeys) {
		SearchKeys = searchKeys;
	}

	/**
	 * Returns the stored Date itself, so calling setTime on the result alters this item's start
	 * date.
	 */
	public Date getActiveStartDate() {
		return ActiveStartDate;
	}

	/**
	 * Keeps the caller's Date instance, so later changes the caller makes to it show up here.
	 */
	public void setActiveStartDate(Date activeStartDate) {
		ActiveStartDate = activeStartDate;
	}

	public Date getActiveEndDate() {
		return ActiveEndDate;
	}

	public void setActiveEndDate(Date activeEndDate) {
		ActiveEndDate = activeEndDate;
	}

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

	public int getParentCatId() {
		return parentCatId;
	}

	public void setParentCatId(int parentCatId) {
		this.parentCatId = parentCatId;
	}

	/**
	 * Like the other int fields, this reads 0 until set, so a stored 0 cannot be told apart from a
	 * field that was never set.
	 */
	public int getMasterSyncLineId() {
		return MasterSyncLineId;
	}

	public void setMasterSyncLineId(int masterSyncLineId) {
		MasterSyncLineId = masterSyncLineId;
	}

}
