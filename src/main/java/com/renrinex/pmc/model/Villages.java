package com.renrinex.pmc.model;

/**
 * One village of the geography reply (GetGeography). Field names are the JSON keys.
 */
public class Villages {
    private int VillageID;
    private String VillageName;
    private int MandalID;
    private boolean IsActive;
    private String PinCode;

    public int getVillageID() {
        return VillageID;
    }

    public String getVillageName() {
        return VillageName;
    }

    public int getMandalID() {
        return MandalID;
    }

    public boolean isActive() {
        return IsActive;
    }

    public String getPinCode() {
        return PinCode;
    }
}
