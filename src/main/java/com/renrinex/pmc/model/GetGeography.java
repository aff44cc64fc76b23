package com.renrinex.pmc.model;

/**
 * Request body of the GetGeography call. State and district id 0 ask for the full geography.
 */
public class GetGeography {
    private int StateId;
    private int DistrictId;
    private int PDAID;

    public void setStateId(int stateId) {
        this.StateId = stateId;
    }

    public void setDistrictId(int districtId) {
        this.DistrictId = districtId;
    }

    public void setPDAID(int pDAID) {
        this.PDAID = pDAID;
    }
}
