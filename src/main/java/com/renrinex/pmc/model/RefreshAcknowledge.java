/*
 * Holds one String per data list under named properties, with a getter and setter for each and no
 * parsing or validation; every value is null until set. The lists cover farmer, dealer and land
 * data, per-kind assignment visit and activity lists, log lists, attendance, complaints and
 * resignations. Most accessor names mirror their field, but a few map to a differently named
 * field. A mapper that works on accessor names and one that works on field names therefore see
 * different property names.
 */
package com.renrinex.pmc.model;

public class RefreshAcknowledge {
	/**
	 * FarmerMasterList through DealerAttributeDetails, plus FarmerLandList, are independent
	 * values; setting one leaves the others untouched.
	 */
	private String FarmerMasterList;
	private String FarmerCropList;
	private String DealerMasterList;
	private String DealerCompanyList;
	private String DealerCropList;
	private String AssignmentVisitList;
	private String AssignmentActivitiesList;
	/**
	 * These three log-list fields start with a lowercase letter, unlike the capitalised fields
	 * around them, and their accessors follow the same spelling.
	 */
	private String log4netList;
	private String syncErrorLogList;
	private String debugTraceLogList;
	private String FarmerAttributeDetails;
	private String DealerAttributeDetails;
	private String FarmerLandList;
	
	
	private String FAAttendanceList;
	
	private String FACoreAttendanceList;
	
	/**
	 * Reached only through setResignationList and getResignationList, not through accessors named
	 * after the field.
	 */
	private String resignedUsersList;
	
	
	public String getFAAttendanceList() {
		return FAAttendanceList;
	}
	public void setFAAttendanceList(String fAAttendanceList) {
		FAAttendanceList = fAAttendanceList;
	}
	
	public String getFACoreAttendanceList() {
		return FACoreAttendanceList;
	}
	public void setFACoreAttendanceList(String fACoreAttendanceList) {
		FACoreAttendanceList = fACoreAttendanceList;
	}
	public String getFarmerLandList() {
		return FarmerLandList;
	}
	public void setFarmerLandList(String farmerLandList) {
		FarmerLandList = farmerLandList;
	}
	public String getAssignmentActivitiesList() {
		return AssignmentActivitiesList;
	}
	public void setAssignmentActivitiesList(String assignmentActivitiesList) {
		AssignmentActivitiesList = assignmentActivitiesList;
	}
	/**
	 * A property's getter and setter do not always sit together here; getFarmerMasterList and
	 * setFarmerMasterList are split by the FarmerCropList pair, so search by name when editing
	 * one.
	 */
	public String getFarmerMasterList() {
		return FarmerMasterList;
	}
	public String getFarmerCropList() {
		return FarmerCropList;
	}
	public void setFarmerCropList(String farmerCropList) {
		FarmerCropList = farmerCropList;
	}
	public void setFarmerMasterList(String farmerMasterList) {
		FarmerMasterList = farmerMasterList;
	}
	public String getDealerMasterList() {
		return DealerMasterList;
	}
	public void setDealerMasterList(String dealerMasterList) {
		DealerMasterList = dealerMasterList;
	}
	public String getDealerCompanyList() {
		return DealerCompanyList;
	}
	public void setDealerCompanyList(String dealerCompanyList) {
		DealerCompanyList = dealerCompanyList;
	}
	public String getDealerCropList() {
		return DealerCropList;
	}
	public void setDealerCropList(String dealerCropList) {
		DealerCropList = dealerCropList;
	}
	public String getAssignmentVisitList() {
		return AssignmentVisitList;
	}
	public void setAssignmentVisitList(String assignmentVisitList) {
		AssignmentVisitList = assignmentVisitList;
	}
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
	public String getFarmerAttributeDetails() {
		return FarmerAttributeDetails;
	}
	public void setFarmerAttributeDetails(String farmerAttributeDetails) {
		FarmerAttributeDetails = farmerAttributeDetails;
	}
	public String getDealerAttributeDetails() {
		return DealerAttributeDetails;
	}
	public void setDealerAttributeDetails(String dealerAttributeDetails) {
		DealerAttributeDetails = dealerAttributeDetails;
	}
	
	public String getComplaintInfo() {
		return ComplaintInfo;
	}
	public void setComplaintInfo(String complaintInfo) {
		ComplaintInfo = complaintInfo;
	}
	/**
	 * ComplaintInfo is declared after its accessors; the position has no effect on how it is
	 * stored.
	 */
	private String ComplaintInfo;
	
	
	/**
	 * Survey, FBF, TST and Expense each get a pair of values, one visit list and one activities
	 * list, with getters and setters named after the fields.
	 */
	private String SurveyassignmentActivitiesList;
	
	
	private String SurveyassignmentVisitList;
	
	
	public String getSurveyassignmentActivitiesList() {
		return SurveyassignmentActivitiesList;
	}
	public void setSurveyassignmentActivitiesList(
			String surveyassignmentActivitiesList) {
		SurveyassignmentActivitiesList = surveyassignmentActivitiesList;
	}
	public String getSurveyassignmentVisitList() {
		return SurveyassignmentVisitList;
	}
	public void setSurveyassignmentVisitList(String surveyassignmentVisitList) {
		SurveyassignmentVisitList = surveyassignmentVisitList;
	}
	
	
	
	private String FBFassignmentActivitiesList;
	private String FBFassignmentVisitList;
	
	
	public String getFBFassignmentActivitiesList() {
		return FBFassignmentActivitiesList;
	}
	public void setFBFassignmentActivitiesList(String fbfAssignmentActivitiesList) {
		FBFassignmentActivitiesList = fbfAssignmentActivitiesList;
	}
	public String getFBFassignmentVisitList() {
		return FBFassignmentVisitList;
	}
	public void setFBFassignmentVisitList(String fbfAssignmentVisitList) {
		FBFassignmentVisitList = fbfAssignmentVisitList;
	}
	
	
	
	/**
	 * The TST visit and activities values are separate Strings; setting one does not change the
	 * other.
	 */
	private String	TSTassignmentVisitList;
	
	
	public String getTSTassignmentVisitList() {
		return TSTassignmentVisitList;
	}
	public void setTSTassignmentVisitList(String tstAssignmentVisitList) {
		TSTassignmentVisitList = tstAssignmentVisitList;
	}
	private String TSTassignmentActivitiesList;
	
	public String getTSTassignmentActivitiesList() {
		return TSTassignmentActivitiesList;
	}
	public void setTSTassignmentActivitiesList(
			String tstAssignmentActivitiesList) {
		TSTassignmentActivitiesList = tstAssignmentActivitiesList;
	}
	private String	ExpenseassignmentVisitList;
	
	
	
	public String getExpenseassignmentVisitList() {
		return ExpenseassignmentVisitList;
	}
	public void setExpenseassignmentVisitList(String expenseassignmentVisitList) {
		ExpenseassignmentVisitList = expenseassignmentVisitList;
	}
	
	private String ExpenseassignmentActivitiesList;
	public String getExpenseassignmentActivitiesList() {
		return ExpenseassignmentActivitiesList;
	}
	public void setExpenseassignmentActivitiesList(
			String expenseassignmentActivitiesList) {
		ExpenseassignmentActivitiesList = expenseassignmentActivitiesList;
	}
	
	
	
	/**
	 * The field name ends in DetailsModel, but its accessors are getPJPAssignmentActivitiesList
	 * and setPJPAssignmentActivitiesList. PJP has an activities value only, with no matching visit
	 * list in this class.
	 */
	private String PJPAssignmentActivityDetailsModel;

	
	public String getPJPAssignmentActivitiesList() {
		return PJPAssignmentActivityDetailsModel;
	}
	public void setPJPAssignmentActivitiesList(
			String pJPAssignmentActivityDetailsModel) {
		PJPAssignmentActivityDetailsModel = pJPAssignmentActivityDetailsModel;
	}
	/**
	 * Stores the given value in resignedUsersList; the parameter name resignedRecords does not
	 * change where it goes.
	 */
	public void setResignationList(String resignedRecords)
	{
		this.resignedUsersList = resignedRecords;
	}
	public String getResignationList()
	{
		return resignedUsersList;
	}
	
}
