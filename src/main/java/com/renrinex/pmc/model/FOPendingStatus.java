package com.renrinex.pmc.model;

/**
 * Pending farmer and activity counts of one field officer, parsed from the FOPendingStatus reply.
 * Field names are the JSON keys.
 */
public class FOPendingStatus {
    private int FOPDAID;
    private int FarmerPendingCount;
    private int ActivityPendingCount;

    public int getFOPDAID() {
        return FOPDAID;
    }

    public int getFarmerPendingCount() {
        return FarmerPendingCount;
    }

    public int getActivityPendingCount() {
        return ActivityPendingCount;
    }
}
