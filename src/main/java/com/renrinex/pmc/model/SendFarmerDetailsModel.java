/*
 * Gathers the rows to upload as one list per table and is filled only through setters, one call
 * per table that has pending rows. It has no getters, so nothing reads the lists back from it
 * except by reflection. Each setter stores the caller's list by reference, so rows added to that
 * list after the call still go out with the body. Because field names double as keys, renaming a
 * field changes the payload.
 */
package com.renrinex.pmc.model;

import java.util.List;

/**
 * Request body of RefreshData (and of the log upload): one list per table of rows not yet on the
 * server. A list left unset is null and stays out of the JSON. Field names are the JSON keys.
 */
public class SendFarmerDetailsModel {
    private List<Log4Net> log4net;
    private List<SyncErrorLogModel> syncErrorLog;
    /**
     * A survey row has the same columns, since its class extends this model, so plain and survey
     * activity rows stay apart only by which list each is put in.
     */
    private List<AssignmentActivityDetailsModel> assignmentActivitiesModel;
    private List<FarmerMasterSyncModel> farmersModel;
    private List<FarmerCropMapping> farmerCropmappingModel;
    private List<FarmerLandDetails> farmerLandModel;
    /**
     * attendanceModel and pmcattendanceModel are separate keys holding different row types,
     * AttendanceModel and PMCAttendanceModel, so a row must go in the list of its own type.
     */
    private List<AttendanceModel> attendanceModel;
    private List<ResignationDetails> resignationDetails;
    private List<PMCAttendanceModel> pmcattendanceModel;
    private List<DealerMaster> dealersModel;
    private List<DealerCompanyMapping> dealerCompanyModel;
    private List<DealerCropMapping> dealerCropModel;
    /**
     * Visits work the same way: survey visit rows share the AssignmentVisitDetails columns and go
     * in surveyAssignmentVisitModel instead.
     */
    private List<AssignmentVisitDetails> assignmentVisitModel;
    private List<TSTAssignmentVisitDetails> tstAssignmentVisitModel;
    private List<FeedbackAssignmentVisitDetails> feedbackAssignmentVisitDetails;
    /**
     * Holds PMCTSTAssignmentActivityDetails rows under the key testimonialModel. Its setter is
     * spelled settestimonialModel with a lower-case t.
     */
    private List<PMCTSTAssignmentActivityDetails> testimonialModel;
    private List<FeedbackAssignmentActivityDetailsModel> feedbackAssignmentActivityDetailsModels;
    private List<FarmerMultiAttributeDetails> farmerAttributeDetails;
    /**
     * Holds RetailerMultiAttributeDetails rows, one per attribute value of a dealer.
     */
    private List<RetailerMultiAttributeDetails> dealerAttributeDetails;
    private List<SurveyAssignmentActivityDetailsModel> surveyAssignmentActivitiesModel;
    private List<SurveyAssignmentVisitDetails> surveyAssignmentVisitModel;
    /**
     * Holds PJPAssignmentActivityDetailsModel rows even though the field, and so the key, says
     * visit model.
     */
    private List<PJPAssignmentActivityDetailsModel> PJPAssignmentVisitModel;
    private List<ComplaintInfoModel> complaintInfoModel;
    private List<ExpensesAssignmentActivityDetailsModel> expensesAssignmentActivityDetailsModel;
    private List<ExpensesAssignmentVisitDetails> expensesAssignmentVisitDetails;

    /**
     * Passing null clears a list set earlier, which leaves that table out of the body again.
     */
    public void setLog4net(List<Log4Net> log4net) {
        this.log4net = log4net;
    }

    public void setSyncErrorLog(List<SyncErrorLogModel> syncErrorLog) {
        this.syncErrorLog = syncErrorLog;
    }

    public void setAssignmentActivitiesModel(List<AssignmentActivityDetailsModel> assignmentActivitiesModel) {
        this.assignmentActivitiesModel = assignmentActivitiesModel;
    }

    public void setFarmersModel(List<FarmerMasterSyncModel> farmersModel) {
        this.farmersModel = farmersModel;
    }

    public void setFarmerCropmappingModel(List<FarmerCropMapping> farmerCropmappingModel) {
        this.farmerCropmappingModel = farmerCropmappingModel;
    }

    public void setFarmerLandModel(List<FarmerLandDetails> farmerLandModel) {
        this.farmerLandModel = farmerLandModel;
    }

    public void setAttendanceModel(List<AttendanceModel> attendanceModel) {
        this.attendanceModel = attendanceModel;
    }

    public void setResignationDetails(List<ResignationDetails> resignationDetails) {
        this.resignationDetails = resignationDetails;
    }

    public void setPmcattendanceModel(List<PMCAttendanceModel> pmcattendanceModel) {
        this.pmcattendanceModel = pmcattendanceModel;
    }

    public void setDealersModel(List<DealerMaster> dealersModel) {
        this.dealersModel = dealersModel;
    }

    public void setDealerCompanyModel(List<DealerCompanyMapping> dealerCompanyModel) {
        this.dealerCompanyModel = dealerCompanyModel;
    }

    public void setDealerCropModel(List<DealerCropMapping> dealerCropModel) {
        this.dealerCropModel = dealerCropModel;
    }

    public void setAssignmentVisitModel(List<AssignmentVisitDetails> assignmentVisitModel) {
        this.assignmentVisitModel = assignmentVisitModel;
    }

    public void setTstAssignmentVisitModel(List<TSTAssignmentVisitDetails> tstAssignmentVisitModel) {
        this.tstAssignmentVisitModel = tstAssignmentVisitModel;
    }

    public void setFeedbackAssignmentVisitDetails(List<FeedbackAssignmentVisitDetails> feedbackAssignmentVisitDetails) {
        this.feedbackAssignmentVisitDetails = feedbackAssignmentVisitDetails;
    }

    public void settestimonialModel(List<PMCTSTAssignmentActivityDetails> testimonialModel) {
        this.testimonialModel = testimonialModel;
    }

    public void setFeedbackAssignmentActivityDetailsModels(List<FeedbackAssignmentActivityDetailsModel> feedbackAssignmentActivityDetailsModels) {
        this.feedbackAssignmentActivityDetailsModels = feedbackAssignmentActivityDetailsModels;
    }

    public void setFarmerAttributeDetails(List<FarmerMultiAttributeDetails> farmerAttributeDetails) {
        this.farmerAttributeDetails = farmerAttributeDetails;
    }

    public void setDealerAttributeDetails(List<RetailerMultiAttributeDetails> dealerAttributeDetails) {
        this.dealerAttributeDetails = dealerAttributeDetails;
    }

    public void setSurveyAssignmentActivitiesModel(List<SurveyAssignmentActivityDetailsModel> surveyAssignmentActivitiesModel) {
        this.surveyAssignmentActivitiesModel = surveyAssignmentActivitiesModel;
    }

    public void setSurveyAssignmentVisitModel(List<SurveyAssignmentVisitDetails> surveyAssignmentVisitModel) {
        this.surveyAssignmentVisitModel = surveyAssignmentVisitModel;
    }

    public void setPJPAssignmentVisitModel(List<PJPAssignmentActivityDetailsModel> pJPAssignmentVisitModel) {
        this.PJPAssignmentVisitModel = pJPAssignmentVisitModel;
    }

    public void setComplaintInfoModel(List<ComplaintInfoModel> complaintInfoModel) {
        this.complaintInfoModel = complaintInfoModel;
    }

    public void setExpensesAssignmentActivityDetailsModel(List<ExpensesAssignmentActivityDetailsModel> expensesAssignmentActivityDetailsModel) {
        this.expensesAssignmentActivityDetailsModel = expensesAssignmentActivityDetailsModel;
    }

    public void setExpensesAssignmentVisitDetails(List<ExpensesAssignmentVisitDetails> expensesAssignmentVisitDetails) {
        // Every setter follows the same pattern, so a new table needs both a field, whose name
        // becomes its key, and a setter that the building code calls.
        this.expensesAssignmentVisitDetails = expensesAssignmentVisitDetails;
    }
}
