package com.renrinex.pmc.model;

/**
 * Request body of DataAcknowledgementSVApproval: the device id.
 */
public class SendSVAckForApproval {
    private String PDAID;

    public void setPDAID(String pDAID) {
        PDAID = pDAID;
    }
}
