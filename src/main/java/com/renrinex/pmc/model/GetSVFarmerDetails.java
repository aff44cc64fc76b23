package com.renrinex.pmc.model;

/**
 * Request body of the supervisor farmer list and farmer approval calls.
 */
public class GetSVFarmerDetails {
    private String Pdaid;
    private String Usertype;

    public void setPdaid(String pdaid) {
        this.Pdaid = pdaid;
    }

    public void setUsertype(String usertype) {
        this.Usertype = usertype;
    }
}
