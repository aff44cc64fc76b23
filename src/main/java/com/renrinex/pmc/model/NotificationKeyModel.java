package com.renrinex.pmc.model;

/**
 * Request body that registers the device's FCM key with the server.
 */
public class NotificationKeyModel {
    private String PDAID;
    private String FCMKey;

    public void setPDAID(String pDAID) {
        this.PDAID = pDAID;
    }

    public void setFCMKey(String fCMKey) {
        this.FCMKey = fCMKey;
    }
}
