/*
 * Holds one crop item as a plain data object. It stores an integer ID, a name, a remote thumbnail
 * URL and HTML zip URL, the matching local thumbnail path and local zip location, the name of its
 * HTML start page, and two version numbers. Values go in through the constructors or setters and
 * come back unchanged through getters; nothing is checked, combined or derived here.
 */
package com.renrinex.pmc.packageofpractice.models;

public class IndividualCropItemModal {

    private int popID;
    private String cropName;
    private String thumbnailURL;
    private String htmlZipURL;
    private String localThumnailpath;
    private String localHTMLZIPURL;
    private String htmlStartPage;
    /**
     * versionNo and deviceVersionNo are stored separately and never compared within this class.
     */
    private int versionNo;
    private int deviceVersionNo;

    /**
     * Leaves the ID and both version numbers at 0 and all six strings null until the setters fill
     * them.
     */
    public IndividualCropItemModal(){

    }

    /**
     * Six String parameters sit next to each other, so passing two of them in swapped order still
     * compiles and stores a URL or path in the wrong field.
     */
    public IndividualCropItemModal(int popID, String cropName, String thumbnailURL, String htmlZipURL, String localThumnailpath, String localHTMLZIPURL, String htmlStartPage, int versionNo, int deviceVersionNo) {
        this.popID = popID;
        this.cropName = cropName;
        this.thumbnailURL = thumbnailURL;
        this.htmlZipURL = htmlZipURL;
        this.localThumnailpath = localThumnailpath;
        this.localHTMLZIPURL = localHTMLZIPURL;
        this.htmlStartPage = htmlStartPage;
        this.versionNo = versionNo;
        this.deviceVersionNo = deviceVersionNo;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public String getHtmlZipURL() {
        return htmlZipURL;
    }

    public void setHtmlZipURL(String htmlZipURL) {
        this.htmlZipURL = htmlZipURL;
    }

    public String getLocalThumnailpath() {
        return localThumnailpath;
    }

    public void setLocalThumnailpath(String localThumnailpath) {
        this.localThumnailpath = localThumnailpath;
    }

    public String getLocalHTMLZIPURL() {
        return localHTMLZIPURL;
    }

    public void setLocalHTMLZIPURL(String localHTMLZIPURL) {
        this.localHTMLZIPURL = localHTMLZIPURL;
    }

    public String getHtmlStartPage() {
        return htmlStartPage;
    }

    public void setHtmlStartPage(String htmlStartPage) {
        this.htmlStartPage = htmlStartPage;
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

    public int getPopID() {
        return popID;
    }

    public void setPopID(int popID) {
        this.popID = popID;
    }

}
