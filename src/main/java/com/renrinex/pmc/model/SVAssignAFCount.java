package com.renrinex.pmc.model;

/**
 * Request body of FOPendingStatus: the supervisor's device id.
 */
public class SVAssignAFCount {
    private String Svpdaid;

    public void setSvpdaid(String svpdaid) {
        Svpdaid = svpdaid;
    }
}
