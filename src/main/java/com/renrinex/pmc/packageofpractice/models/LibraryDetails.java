/*
 * Carries the download record for one HTML zip: an integer ID, its remote zip URL, its local zip
 * location and two version numbers, all set through the constructors or setters and read back
 * unchanged.
 */
package com.renrinex.pmc.packageofpractice.models;

public class LibraryDetails {

    private int POPID;
    private String HTMLZIPURL;
    private String LocalHTMLZIPURL;
    private int VersionNo;
    private int DeviceVersionNo;

    /**
     * Leaves the ID and both version numbers at 0 and both strings null.
     */
    public LibraryDetails(){

    }

    /**
     * The first two parameters share their fields' names and so need this.; the last three differ
     * from their fields only in case and assign directly.
     */
    public LibraryDetails(int POPID, String HTMLZIPURL, String localHTMLZIPURL,
                          int versionNo, int deviceVersionNo) {
        this.POPID = POPID;
        this.HTMLZIPURL = HTMLZIPURL;
        LocalHTMLZIPURL = localHTMLZIPURL;
        VersionNo = versionNo;
        DeviceVersionNo = deviceVersionNo;
    }

    public String getLocalHTMLZIPURL() {
        return LocalHTMLZIPURL;
    }

    public void setLocalHTMLZIPURL(String localHTMLZIPURL) {
        LocalHTMLZIPURL = localHTMLZIPURL;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int versionNo) {
        VersionNo = versionNo;
    }

    public int getDeviceVersionNo() {
        return DeviceVersionNo;
    }

    public void setDeviceVersionNo(int deviceVersionNo) {
        DeviceVersionNo = deviceVersionNo;
    }

    public int getPOPID() {
        return POPID;
    }

    public void setPOPID(int POPID) {
        this.POPID = POPID;
    }

    public String getHTMLZIPURL() {
        return HTMLZIPURL;
    }

    public void setHTMLZIPURL(String HTMLZIPURL) {
        this.HTMLZIPURL = HTMLZIPURL;
    }
}
