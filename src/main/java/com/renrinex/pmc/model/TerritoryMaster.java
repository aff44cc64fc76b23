/*
 * Serializable holder for one territory's id, name, region id and active flag, with a getter and a
 * setter for each and no other logic; because it is Serializable it can be put into an Intent or
 * Bundle as it is.
 */
package com.renrinex.pmc.model;

import java.io.Serializable;

/**
 * One territory of the user (TerritoryMaster row; also territoryList of the activation reply).
 */
public class TerritoryMaster implements Serializable {
    private int TerritoryId;
    private String TerritoryName;
    /**
     * The region is linked by id only; no region object is held here.
     */
    private int RegionId;
    /**
     * The active flag is an int, not a boolean, and this class does not decide which values count
     * as active.
     */
    private int IsActive;

    public int getTerritoryId() {
        return TerritoryId;
    }

    public void setTerritoryId(int territoryId) {
        this.TerritoryId = territoryId;
    }

    public String getTerritoryName() {
        return TerritoryName;
    }

    public void setTerritoryName(String territoryName) {
        this.TerritoryName = territoryName;
    }

    public int getRegionId() {
        return RegionId;
    }

    public void setRegionId(int regionId) {
        this.RegionId = regionId;
    }

    public int getIsActive() {
        return IsActive;
    }

    public void setIsActive(int isActive) {
        this.IsActive = isActive;
    }
}
