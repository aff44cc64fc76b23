package com.renrinex.pmc.model;

/**
 * Request body carrying the device id: segmentation (assignment) calls, server deletes and their
 * acknowledgement.
 */
public class SendDetailsForFarmerDetails {
    private String PDAID;

    public void setPDAID(String pDAID) {
        PDAID = pDAID;
    }
}
