package com.renrinex.pmc.model;

/**
 * Device (PDA) id for the "move to live" PIN request.
 */
public class LiveSMSModel {
    private String PdaID;

    public void setPdaID(String pdaID) {
        this.PdaID = pdaID;
    }
}
