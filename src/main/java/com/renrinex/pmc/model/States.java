package com.renrinex.pmc.model;

/**
 * One state of the geography reply (GetGeography). Field names are the JSON keys.
 */
public class States {
    private int StateId;
    private String StateName;
    private String StateShortCode;
    private String ETLCode;
    private boolean IsActive;

    public int getStateId() {
        return StateId;
    }

    public String getStateName() {
        return StateName;
    }

    public String getStateShortCode() {
        return StateShortCode;
    }

    public String getETLCode() {
        return ETLCode;
    }

    public boolean getIsActive() {
        return IsActive;
    }
}
