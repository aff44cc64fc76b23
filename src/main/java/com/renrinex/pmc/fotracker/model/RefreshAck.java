/*
 * Carries five lists of strings, one each for usage, tracker details, error log, tracker header
 * and trace entries. Each list starts empty, so its getter returns a non-null list until a setter
 * stores null.
 */
package com.renrinex.pmc.fotracker.model;

import java.util.ArrayList;

public class RefreshAck {
    private ArrayList<String> usageDetails = new ArrayList<>();
    private ArrayList<String> foTrackerDetails = new ArrayList<>();
    private ArrayList<String> errorLogger = new ArrayList<>();
    private ArrayList<String> foTrackerHeader = new ArrayList<>();
    private ArrayList<String> Log4Trace = new ArrayList<>();

    /**
     * Each getter returns the live list, so callers can append to it in place. Each setter
     * replaces the list outright rather than merging into it.
     */
    public ArrayList<String> getLog4Trace() {
        return Log4Trace;
    }

    public void setLog4Trace(ArrayList<String> log4Trace) {
        Log4Trace = log4Trace;
    }

    public ArrayList<String> getFoTrackerDetails() {
        return foTrackerDetails;
    }

    public void setFoTrackerDetails(ArrayList<String> foTrackerDetails) {
        this.foTrackerDetails = foTrackerDetails;
    }

    public ArrayList<String> getErrorLogger() {
        return errorLogger;
    }

    public void setErrorLogger(ArrayList<String> errorLogger) {
        this.errorLogger = errorLogger;
    }

    public ArrayList<String> getFoTrackerHeader() {
        return foTrackerHeader;
    }

    public void setFoTrackerHeader(ArrayList<String> foTrackerHeader) {
        this.foTrackerHeader = foTrackerHeader;
    }

    public ArrayList<String> getUsageDetails() {
        return usageDetails;
    }

    public void setUsageDetails(ArrayList<String> usageDetails) {
        this.usageDetails = usageDetails;
    }
}
