package com.renrinex.pmc.model;

/**
 * Request body of GetUserIMEIActiveDetails: device id and IMEI. Field names are the JSON keys.
 */
public class UserIMEIStatusModel {
    private String PdaId;
    private String IMEINumber;

    public void setPdaId(String pdaId) {
        PdaId = pdaId;
    }

    public void setIMEINumber(String imeiNumber) {
        IMEINumber = imeiNumber;
    }
}
