/*
 * Holds one string per synced data set: tracker headers and details, assignment activities and
 * visits, farmer and dealer master records, dealer companies and crops, farmer crops, and three
 * log streams. Each value is stored and returned exactly as given, with no parsing. Any set never
 * assigned reads as null, so callers must check each one separately.
 */
package com.renrinex.pmc.fotracker.model;

public class RefreshAcknowledge {
    /**
     * Tracker and assignment entries are kept as single strings, not lists, so this class gives no
     * per-record access.
     */
    private String FoTrackerHeaderList;
    private String FoTrackerDetailsList;
    private String AssignmentActivitiesList;

    public String getFoTrackerHeaderList() {
        return FoTrackerHeaderList;
    }

    public void setFoTrackerHeaderList(String foTrackerHeaderList) {
        FoTrackerHeaderList = foTrackerHeaderList;
    }

    public String getFoTrackerDetailsList() {
        return FoTrackerDetailsList;
    }

    public void setFoTrackerDetailsList(String foTrackerDetailsList) {
        FoTrackerDetailsList = foTrackerDetailsList;
    }


    public String getAssignmentActivitiesList() {
        return AssignmentActivitiesList;
    }

    public void setAssignmentActivitiesList(String assignmentActivitiesList) {
        AssignmentActivitiesList = assignmentActivitiesList;
    }


    /**
     * The farmer crop accessors use FarmerCropList and the farmer master accessors use
     * FarmerMasterList, and the two fields are independent.
     */
    private String FarmerMasterList;
    private String FarmerCropList;

    public String getFarmerMasterList() {
        return FarmerMasterList;
    }
    public String getFarmerCropList(){
        return  FarmerCropList;
    }

    public void setFarmerCropList(String farmerCropList) {
        FarmerCropList = farmerCropList;
    }

    public void setFarmerMasterList(String farmerMasterList) {
        FarmerMasterList = farmerMasterList;
    }

    /**
     * Dealer master, company and crop strings are separate fields, so setting one leaves the
     * others unchanged.
     */
    private String DealerMasterList;

    public String getDealerMasterList() {
        return DealerMasterList;
    }

    public void setDealerMasterList(String dealerMasterList) {
        DealerMasterList = dealerMasterList;
    }

    private String DealerCompanyList;

    public String getDealerCompanyList() {
        return DealerCompanyList;
    }

    public void setDealerCompanyList(String dealerCompanyList) {
        DealerCompanyList = dealerCompanyList;
    }


    private String DealerCropList;

    public String getDealerCropList() {
        return DealerCropList;
    }

    public void setDealerCropList(String dealerCropList) {
        DealerCropList = dealerCropList;
    }

    private String AssignmentVisitList;

    public String getAssignmentVisitList() {
        return AssignmentVisitList;
    }

    public void setAssignmentVisitList(String assignmentVisitList) {
        AssignmentVisitList = assignmentVisitList;
    }


    /**
     * Three log strings, each null until its setter is called and each independent of the others.
     */
    private String log4netList;
    private String syncErrorLogList;
    private String debugTraceLogList;

    public String getLog4netList() {
        return log4netList;
    }

    public void setLog4netList(String log4netList) {
        this.log4netList = log4netList;
    }

    public String getSyncErrorLogList() {
        return syncErrorLogList;
    }

    public void setSyncErrorLogList(String syncErrorLogList) {
        this.syncErrorLogList = syncErrorLogList;
    }

    public String getDebugTraceLogList() {
        return debugTraceLogList;
    }

    public void setDebugTraceLogList(String debugTraceLogList) {
        this.debugTraceLogList = debugTraceLogList;
    }

}
