package com.renrinex.pmc.model;

/**
 * Request body of DataAcknowledgementSDTV: the device id and the geography ids stored. AckList starts
 * empty so the insert can add to it; FailedAckList stays null (left out of the JSON) unless set.
 */
public class SendAckSdtv {
    private String PDAID;
    private SendAcknowledgeSDTV AckList = new SendAcknowledgeSDTV();
    private SendFailedAcknowledgeSDTV FailedAckList;

    public void setPDAID(String pDAID) {
        PDAID = pDAID;
    }

    public SendAcknowledgeSDTV getAckList() {
        return AckList;
    }

    public void setAckList(SendAcknowledgeSDTV ackList) {
        AckList = ackList;
    }

    public void setFailedAckList(SendFailedAcknowledgeSDTV failedAckList) {
        FailedAckList = failedAckList;
    }
}
