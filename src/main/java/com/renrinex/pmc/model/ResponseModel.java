package com.renrinex.pmc.model;

/**
 * Reply envelope of the PMC service calls: {"status", "statusMessage", "data"}. data is kept as
 * parsed; the service sends it as a JSON string, so callers cast it to String.
 */
public class ResponseModel {
    private String status;
    private String statusMessage;
    private Object data;

    public String getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public Object getData() {
        return data;
    }
}
