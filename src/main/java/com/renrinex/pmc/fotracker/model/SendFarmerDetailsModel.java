/*
 * Gathers the records to upload in one object: tracker headers and details, error log entries,
 * usage details, favourite content entries and trace entries. Each is held as a list that starts
 * empty. Headers and details each have two accessor pairs, with and without a Model suffix, and
 * both pairs read and write the same field, so a value set through one pair is seen through the
 * other.
 */
package com.renrinex.pmc.fotracker.model;

import com.renrinex.pmc.model.Log4Trace;
import com.renrinex.pmc.promotions.models.ContentFaourites;
import com.renrinex.pmc.promotions.models.UsageDetails;

import java.util.ArrayList;
import java.util.List;

public class SendFarmerDetailsModel {


    private List<FoTrackerHeader> foTrackerHeader = new ArrayList<>();
    private List<FoTrackerDetails> foTrackerDetails = new ArrayList<>();
    private List<ErrorLogger> errorLogger = new ArrayList<>();
    private List<UsageDetails> usageDetails = new ArrayList<>();
    private List<ContentFaourites> favouriteDetails = new ArrayList<>();
    /**
     * The accessors name this element type by its full package, but it is the same imported
     * Log4Trace type.
     */
    private List<Log4Trace> Log4Trace = new ArrayList<>();

    public List<com.renrinex.pmc.model.Log4Trace> getLog4Trace() {
        return Log4Trace;
    }

    public void setLog4Trace(List<com.renrinex.pmc.model.Log4Trace> log4Trace) {
        Log4Trace = log4Trace;
    }

    public List<FoTrackerHeader> getFoTrackerHeader() {
        return foTrackerHeader;
    }

    public void setFoTrackerHeader(List<FoTrackerHeader> foTrackerHeader) {
        this.foTrackerHeader = foTrackerHeader;
    }

    public List<FoTrackerDetails> getFoTrackerDetails() {
        return foTrackerDetails;
    }

    public void setFoTrackerDetails(List<FoTrackerDetails> foTrackerDetails) {
        this.foTrackerDetails = foTrackerDetails;
    }

    public List<UsageDetails> getUsageDetails() {
        return usageDetails;
    }

    public void setUsageDetails(List<UsageDetails> usageDetails) {
        this.usageDetails = usageDetails;
    }

    public List<ContentFaourites> getFavouriteDetails() {
        return favouriteDetails;
    }

    public void setFavouriteDetails(List<ContentFaourites> favouriteDetails) {
        this.favouriteDetails = favouriteDetails;
    }

    /**
     * Reads the same field as getFoTrackerHeader, so both return the one live list.
     */
    public List<FoTrackerHeader> getFoTrackerHeaderModel() {
        return foTrackerHeader;
    }

    /**
     * Replaces the same field that setFoTrackerHeader writes, so the last call of either one wins.
     */
    public void setFoTrackerHeaderModel(List<FoTrackerHeader> pmcDoctorMaster) {
        this.foTrackerHeader = pmcDoctorMaster;
    }

    public List<FoTrackerDetails> getFoTrackerDetailsModel() {
        return foTrackerDetails;
    }

    /**
     * Writes the same field as setFoTrackerDetails, so the last call of either decides what both
     * getters return.
     */
    public void setFoTrackerDetailsModel(List<FoTrackerDetails> pmcDoctorWorkPlan) {
        this.foTrackerDetails = pmcDoctorWorkPlan;
    }

    public List<ErrorLogger> getErrorLogger() {
        return errorLogger;
    }

    public void setErrorLogger(List<ErrorLogger> errorLogger) {
        this.errorLogger = errorLogger;
    }
}
