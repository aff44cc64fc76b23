package com.renrinex.pmc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids stored on the device, sent back to the server as AckList: geography ids (DataAcknowledgementSDTV)
 * and customer master ids (GetSpecificMastersGeneric). The geography lists start empty and are filled
 * while the rows are written.
 */
public class SendAcknowledgeSDTV {
    private List<String> StateIds = new ArrayList<>();
    private List<String> DistrictIds = new ArrayList<>();
    private List<String> MandalIds = new ArrayList<>();
    private List<String> VillageIds = new ArrayList<>();
    private ArrayList<String> FarmerIds;
    private ArrayList<String> DealerIds;
    private ArrayList<String> TerritoryFarmerIds;
    private ArrayList<String> TerritoryDealerIds;

    public List<String> getStateIds() {
        return StateIds;
    }

    public List<String> getDistrictIds() {
        return DistrictIds;
    }

    public List<String> getMandalIds() {
        return MandalIds;
    }

    public List<String> getVillageIds() {
        return VillageIds;
    }

    public void setFarmerIds(ArrayList<String> farmerIds) {
        FarmerIds = farmerIds;
    }

    public void setDealerIds(ArrayList<String> dealerIds) {
        DealerIds = dealerIds;
    }

    public void setTerritoryFarmerIds(ArrayList<String> territoryFarmerIds) {
        TerritoryFarmerIds = territoryFarmerIds;
    }

    public void setTerritoryDealerIds(ArrayList<String> territoryDealerIds) {
        TerritoryDealerIds = territoryDealerIds;
    }
}
