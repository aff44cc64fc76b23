package com.renrinex.pmc.model;

import java.util.List;

/**
 * Request body of the dealer list (device and territory id) and of the DML patch calls (device id,
 * and the ids of the patches applied).
 */
public class SendDetailsForRetailersModel {
    private String PDAID;
    private String TerritoryId;
    private List<String> QueryIDs;

    public void setPDAID(String pDAID) {
        PDAID = pDAID;
    }

    public void setTerritoryId(String territoryId) {
        TerritoryId = territoryId;
    }

    public void setQueryIDs(List<String> queryIDs) {
        QueryIDs = queryIDs;
    }
}
