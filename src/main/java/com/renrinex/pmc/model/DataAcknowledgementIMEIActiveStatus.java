package com.renrinex.pmc.model;

/**
 * Request body acknowledging the IMEI active status received at login. Field names are the JSON
 * keys.
 */
public class DataAcknowledgementIMEIActiveStatus {
    private String IMEINumber;
    private String PdaId;

    public void setIMEINumber(String imeiNumber) {
        IMEINumber = imeiNumber;
    }

    public String getPdaId() {
        return PdaId;
    }

    public void setPdaId(String pdaId) {
        PdaId = pdaId;
    }
}
