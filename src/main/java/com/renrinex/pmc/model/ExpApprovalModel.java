package com.renrinex.pmc.model;

/**
 * Request body of GetExpensesApprovalStatus: comma-separated transaction ids and the PDA id. Field
 * names are the JSON keys.
 */
public class ExpApprovalModel {
    private String Transids;
    private String PDAID;

    public void setTransids(String transids) {
        Transids = transids;
    }

    public String getPDAID() {
        return PDAID;
    }

    public void setPDAID(String pdaid) {
        PDAID = pdaid;
    }
}
