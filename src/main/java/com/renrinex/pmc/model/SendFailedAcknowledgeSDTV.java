package com.renrinex.pmc.model;

import java.util.ArrayList;

/**
 * Customer master ids that failed to store on the device, sent as FailedAckList.
 */
public class SendFailedAcknowledgeSDTV {
    private ArrayList<String> FarmerIds;
    private ArrayList<String> DealerIds;

    public void setFarmerIds(ArrayList<String> farmerIds) {
        FarmerIds = farmerIds;
    }

    public void setDealerIds(ArrayList<String> dealerIds) {
        DealerIds = dealerIds;
    }
}
