package com.renrinex.pmc.model;

/**
 * Request body of the ActivatePMC call: the device and mobile number to bind to a user. Field
 * names are the JSON keys.
 */
public class ActivateUserDetails {
    private String IMEINumber;
    private String StrMobile;
    private String Status;
    private String DeviceModel;
    private String OSVersion;
    private String Mode;
    private String StrName;

    public void setIMEINumber(String imeiNumber) {
        IMEINumber = imeiNumber;
    }

    public void setStrMobile(String strMobile) {
        StrMobile = strMobile;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setDeviceModel(String deviceModel) {
        DeviceModel = deviceModel;
    }

    public void setOSVersion(String osVersion) {
        OSVersion = osVersion;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    public void setStrName(String strName) {
        StrName = strName;
    }
}
