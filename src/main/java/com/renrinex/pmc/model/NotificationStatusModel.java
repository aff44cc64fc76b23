package com.renrinex.pmc.model;

/**
 * Request body that switches server notifications on (1) or off (0) for the device.
 */
public class NotificationStatusModel {
    private String PDAID;
    private int IsEnabled;

    public void setPDAID(String pDAID) {
        this.PDAID = pDAID;
    }

    public int getIsEnabled() {
        return IsEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.IsEnabled = isEnabled;
    }
}
