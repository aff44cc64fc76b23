/*
 * Holds one error-log entry: id, message, created-date text, PDAID and a ServerStatus int, with
 * getters and setters only.
 */
package com.renrinex.pmc.fotracker.model;

/**
 * This class is used to hold an error log entry
 */

public class ErrorLogger {

    private int Id;
    private String ErrorMessage;
    private String CreatedDate;
    private int PDAID;
    /**
     * A column of this name is what updateErrorLoggerDetails sets to 1 for ids the server returns.
     */
    private int ServerStatus;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public int getPDAID() {
        return PDAID;
    }

    public void setPDAID(int PDAID) {
        this.PDAID = PDAID;
    }

    public int getServerStatus() {
        return ServerStatus;
    }

    public void setServerStatus(int serverStatus) {
        ServerStatus = serverStatus;
    }
}
