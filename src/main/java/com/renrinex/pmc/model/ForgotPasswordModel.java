package com.renrinex.pmc.model;

/**
 * Request body of the ForgotPassword call: the device (PDA) id of the user who forgot the password.
 */
public class ForgotPasswordModel {
    private String PdaID;

    public void setPdaID(String pdaID) {
        this.PdaID = pdaID;
    }
}
