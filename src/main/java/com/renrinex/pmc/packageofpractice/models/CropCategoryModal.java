/*
 * Holds one crop category as a plain data object. It stores an integer ID, a display name, a
 * remote thumbnail URL and a local thumbnail path, two version numbers, the list of crop items it
 * groups, and an expand/collapse flag. Values go in through the constructors or setters and come
 * back unchanged through getters, and no method here validates or derives anything.
 */
package com.renrinex.pmc.packageofpractice.models;

import java.util.ArrayList;

public class CropCategoryModal {

    private int popID;
    private String cropCategory ;
    private String thumbnailURL;
    private String localThumnailpath;
    private int versionNo;
    private int deviceVersionNo;

    /**
     * Holds the caller's list by reference, so items added or removed through the getter's result
     * change this category too; it is null after the no-argument constructor.
     */
    private  ArrayList<IndividualCropItemModal> individualCropItemModalArrayList;

    // false - collapse, true - expand
    private boolean isExpanded;

    /**
     * Takes every field except the expand flag, which always starts collapsed; strings and the
     * list are stored as given, including null.
     */
    public CropCategoryModal(int popID, String cropCategory, String thumbnailURL, String localThumnailpath, int versionNo, int deviceVersionNo, ArrayList<IndividualCropItemModal> individualCropItemModalArrayList) {
        this.popID = popID;
        this.cropCategory = cropCategory;
        this.thumbnailURL = thumbnailURL;
        this.localThumnailpath = localThumnailpath;
        this.versionNo = versionNo;
        this.deviceVersionNo = deviceVersionNo;
        this.individualCropItemModalArrayList = individualCropItemModalArrayList;
        this.isExpanded = false;

    }

    public String getCropCategory() {
        return cropCategory;
    }

    public void setCropCategory(String cropCategory) {
        this.cropCategory = cropCategory;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Changes only the flag; the item list stays the same whether the category is expanded or
     * collapsed.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * Leaves the ID and both version numbers at 0, every string and the item list null, and the
     * category collapsed.
     */
    public CropCategoryModal() {
    }

    public ArrayList<IndividualCropItemModal> getIndividualCropItemModalArrayList() {
        return individualCropItemModalArrayList;
    }

    public void setIndividualCropItemModalArrayList(ArrayList<IndividualCropItemModal> individualCropItemModalArrayList) {
        this.individualCropItemModalArrayList = individualCropItemModalArrayList;
    }

    public int getPopID() {
        return popID;
    }

    public void setPopID(int popID) {
        this.popID = popID;
    }

    public String getLocalThumnailpath() {
        return localThumnailpath;
    }

    public void setLocalThumnailpath(String localThumnailpath) {
        this.localThumnailpath = localThumnailpath;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public int getDeviceVersionNo() {
        return deviceVersionNo;
    }

    public void setDeviceVersionNo(int deviceVersionNo) {
        this.deviceVersionNo = deviceVersionNo;
    }
}
