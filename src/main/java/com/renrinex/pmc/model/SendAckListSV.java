package com.renrinex.pmc.model;

/**
 * Request body of DataAcknowledgementSV: the device id.
 */
public class SendAckListSV {
    private String PDAID;

    public void setPDAID(String pDAID) {
        PDAID = pDAID;
    }
}
