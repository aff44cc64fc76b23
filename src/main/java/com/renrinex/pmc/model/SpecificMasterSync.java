package com.renrinex.pmc.model;

/**
 * Request body of GetSpecificMastersGeneric: the device id with the ids stored and failed in the
 * previous batch.
 */
public class SpecificMasterSync {
    private String PdaId;
    private SendAcknowledgeSDTV AckList;
    private SendFailedAcknowledgeSDTV FailedAckList;

    public void setPdaId(String pdaId) {
        PdaId = pdaId;
    }

    public void setAckList(SendAcknowledgeSDTV ackList) {
        AckList = ackList;
    }

    public void setFailedAckList(SendFailedAcknowledgeSDTV failedAckList) {
        FailedAckList = failedAckList;
    }
}
