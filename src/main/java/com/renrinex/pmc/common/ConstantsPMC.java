/*
 * Holds app-wide settings for the PMC client in one shared instance: web service operation names,
 * endpoint and web page URLs for the live and training servers, and per-user values read from the
 * local database. URL getters pick a base server by comparing an environment value with 2 (live);
 * most read that value through getIsTrainingORLive(), which asks GetDataFromDB on every call.
 * host() lets the pmc.server system property replace the scheme and host of each fixed URL. Most
 * user values are queried from pmcUserDetails or ConfigurableLookup on first use and then kept in
 * fields until reset() replaces the instance; role ID and mobile number are re-read on every call.
 */
package com.renrinex.pmc.common;

import android.content.Context;
import android.util.Log;

import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.FileUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.SharedPrefManager;

import java.util.Hashtable;

/**
 * Common constant which can be accessible globally
 */
public class ConstantsPMC {
	/**
	 * Shared object returned by getInstance(); reset() swaps in a new one, which discards every
	 * cached value and every overridden operation name below.
	 */
	private static ConstantsPMC instance;

	public String getMethodGetTargetVsActualCount() {
		return methodGetTargetVsActualCount;
	}

	private int isTrainingORLive = 2;
	public static final int PRICE_TRACKING = 8;
	/**
	 * Status codes for a running service: 0 means running, and 1 and 2 are both finished states.
	 */
	public static final int SERVICE_STATUS_RUNNING = 0;
	public static final int SERVICE_STATUS_FINISHED = 1;
	public static final int SERVICE_STATUS_FINISHED1 = 2;
	/**
	 * Visit outcome codes 1 to 3; DRAFT has the same value 2 as SERVICE_STATUS_FINISHED1, so a
	 * bare 2 cannot tell the two sets apart.
	 */
	public static final int VISIT_COMPLETE = 1;
	public static final int DRAFT = 2;
	public static final int DISCARD = 3;
	public static final String TYPE_Distributor = "Distributor";
	public static final String TYPE_Retailer = "Retailer";
	public static final String TYPE_FARMER = "Farmer";

	public static final String ACTION_FINISH = "Action.Finish";
	public static final String ACTION_MSG = "Finish";
	/**
	 * Key strings; the text itself is the key, so editing it changes which stored entry is read.
	 */
	public static final String DB_MIGRATION_STATUS = "DB_MIGRATION_STATUS";
	public static final String PREF_KEY_RESIGNATION_STATUS_SYNC_TIME = "RESIGNATION_STATUS_SYNC_TIME";

	/**
	 * Language code that starts at 1; only setWhichLanguage changes it, and nothing here loads it
	 * from storage.
	 */
	private int whichLanguage = 1;
	/**
	 * Per-user values filled lazily by their getters from the local database; for most of them
	 * null or empty means not yet loaded.
	 */
	private String deviceID;
	private String GeoDisplayName;
	private String roleId;
	private String mobileNumber;

	public String getMethodGetDeleteAck() {
		return methodGetDeleteAck;
	}

	public void setMethodGetDeleteAck(String methodGetDeleteAck) {
		this.methodGetDeleteAck = methodGetDeleteAck;
	}

	public String getMethodGetSegmentationDetailsGeneric() {
		return methodGetSegmentationDetailsGeneric;
	}

	public void setMethodGetSegmentationDetailsGeneric(
			String methodGetSegmentationDetailsGeneric) {
		this.methodGetSegmentationDetailsGeneric = methodGetSegmentationDetailsGeneric;
	}

	public String getMethodGetSpecificMastersGeneric() {
		return methodGetSpecificMastersGeneric;
	}

	public void setMethodGetSpecificMastersGeneric(
			String methodGetSpecificMastersGeneric) {
		this.methodGetSpecificMastersGeneric = methodGetSpecificMastersGeneric;
	}

	private String teritoryId;
	private String userId;
	/**
	 * Held in seconds; getGpsTime multiplies by 1000 on the way out.
	 */
	private int GPSMaxWaitTime;
	/**
	 * Contexts handed in by callers and returned as they are; nothing here creates or clears them
	 * apart from reset() replacing the whole instance.
	 */
	private Context pictureReportingContext;
	private Context HomepageFragmentContext;
	/**
	 * Tokens read from ConfigurableLookup on first use and kept; setters can replace them
	 * directly.
	 */
	private String wcfToken;

	private String webApiToken;

	/**
	 * Operation names sent to the web services, each the literal text the server is called with.
	 * Those with setters can be changed at runtime, but only on this instance, so reset() restores
	 * the defaults.
	 */
	private String methodActivatePMC = "ActivatePMC";
	private String methodResignedUserStatus = "GetResignedUserStatus";
	private String methodActivatePMCBioStadt = "ActivatePMCEmail";
	private String changePassword = "ChangePassword";

	public String getChangePassword() {
		return changePassword;
	}

	private String methodUserIMEIActiveDetails = "GetUserIMEIActiveDetails";
	private String methodForgotPassword = "ForgotPassword";
	private String methodLiveOrClearDB = "GetDynamicPin";
	private String methodGetDealerList = "GetDealerList";
	private String methodGetSegmentationDetails = "GetSegmentationDetails";
	private String methodGetSegmentationDetailsGeneric = "GetSegmentationDetailsGeneric";
	private String methodGetSegmentationDetailsCount = "GetSegmentationDetailsCount";
	private String methodGetSVFarmerDetails = "GetSVFarmerDetails";
	private String methodGetSVFarmerApproval = "GetSVFarmerDetailsForApproval";
	private String methodGetSVViewStatus = "GetSVViewStatus";
	private String methodGetDelete = "GetUnaccessedMasterData";
	private String methodGetTargetVsActualCount = "GetTargetVsActualCount";
	private String methodGetTestimonialConsentOTP = "GetTestimonialConsentOTP";

	public String getMethodGetDelete() {
		return methodGetDelete;
	}

	public void setMethodGetDelete(String methodGetDelete) {
		this.methodGetDelete = methodGetDelete;
	}

	public String getMethodResignedUserStatus() {
		return methodResignedUserStatus;
	}

	public String getMethodForgotPassword() {
		return methodForgotPassword;
	}

	public String getMethodLiveOrClearDB() {
		return methodLiveOrClearDB;
	}

	public String getMethodSTDAck() {
		return methodSTDAck;
	}

	public String getMethodIMEIActiveAck() {
		return methodIMEIActiveAck;
	}

	public void setMethodIMEIActiveAck(String methodIMEIActiveAck) {
		this.methodIMEIActiveAck = methodIMEIActiveAck;
	}

	public void setMethodSTDAck(String methodSTDAck) {
		this.methodSTDAck = methodSTDAck;
	}

	public String getMethodGetAssignPendingDetails() {
		return methodGetAssignPendingDetails;
	}

	public void setMethodGetAssignPendingDetails(
			String methodGetAssignPendingDetails) {
		this.methodGetAssignPendingDetails = methodGetAssignPendingDetails;
	}

	private String methodGetDeleteAck = "AcknowledgementUnaccessedMasterData";
	private String methodGetAssignPendingDetails = "FOPendingStatus";
	private String methodSTDV = "GetGeography";
	private String expensesApproval = "GetExpensesApprovalStatus";
	private String expensesListBack = "GetSegmentationDetailsGenericForExpenses";
	private String methodSTDAck = "DataAcknowledgementSDTV";
	private String methodIMEIActiveAck = "DataAcknowledgementIMEIActiveStatus";

	public String getMethodGetSVFarmerApproval() {
		return methodGetSVFarmerApproval;
	}

	public void setMethodGetSVFarmerApproval(String methodGetSVFarmerApproval) {
		this.methodGetSVFarmerApproval = methodGetSVFarmerApproval;
	}

	public String getMethodGetSVFarmerDetails() {
		return methodGetSVFarmerDetails;
	}

	public void setMethodGetSVFarmerDetails(String methodGetSVFarmerDetails) {
		this.methodGetSVFarmerDetails = methodGetSVFarmerDetails;
	}

	public String getMethodsyncsv() {
		return methodsyncsv;
	}

	public void setMethodsyncsv(String methodsyncsv) {
		this.methodsyncsv = methodsyncsv;
	}

	public String getMethodSVSendACK() {
		return methodSVSendACK;
	}

	public void setMethodSVSendACK(String methodSVSendACK) {
		this.methodSVSendACK = methodSVSendACK;
	}

	private String methodGetDataBaseDownloadURL = "GetDataBaseDownloadURL";
	private String methodsyncPMC = "RefreshData";
	private String methodSendACK = "DataAcknowledgement";
	private String methodSVSendACK = "DataAcknowledgementSV";
	private String methodsyncsv = "RefreshDataSV";
	private String methodImagesync = "InsertActivityImageDetails";
	private String methodSyncSendApprovalACK = "DataAcknowledgementSVApproval";

	private String methodGetSpecificMasters = "GetSpecificMasters";
	private String methodGetSpecificMastersGeneric = "GetSpecificMastersGeneric";
	private String methodGetSpecificMastersCount = "GetSpecificMastersCount";

	public String getMethodGetSpecificMastersCount() {
		return methodGetSpecificMastersCount;
	}

	private String methodGetNotificationKey = "SendNotificationKey";
	private String methodSendNotificationEnabledStatus = "EnableNotificationStatus";
	private String methodgetToken = "ValidateUserLogin";

	private String getLiveApkUrl = "GetLiveApkURL";
	private String getPDFURL = "GetPDFURL";

	private String methodAppPatch = "GetApplicationPatchingDetails";
	private String methodMasterSync = "GetMasterSyncTableData";
	private String methodMasterSyncNew = "GetMasterSyncTableDataAddOn";
	private String methodMasterSyncNewCount = "GetMasterSyncTableCountCheck";

	private String methodLog4Net = "SendLog4Net";
	private String methodDMLPatches = "GetDMLPatches";
	private String methodUpdateDMLPatch = "UpdateDMLPatchStatus";
	private String methodSyncDebugTraceLogger = "SyncDebugTraceLogger";
	private String methodSyncTableSummary = "SyncTableSummaryCounts";

	/**
	 * Start empty so the first getter call always queries; an empty result counts as not loaded
	 * and is queried again next time.
	 */
	private String orderActivityID = "";
	private String complaintActivityID = "";

	public String getBaseUrlLive() {
		// Base for every live endpoint below; each live URL appends a path to this after host()
		// has rewritten it.
		return host("https://connect.example/app/live/");
	}

	/**
	 * The server setting: the system property pmc.server (a base such as http://127.0.0.1:8080/)
	 * takes the place of the scheme and host of each fixed server URL; unset, the URL stays.
	 */
	public static String host(String url) {
		// The property is read on each call, so it can change while running. The pattern matches
		// the scheme, the host with any port, and the slash after it; the remaining path is
		// appended to the property value, so the property should end with a slash. replaceFirst
		// treats dollar signs and backslashes in the property as replacement syntax. A URL with
		// another scheme or without a slash after the host comes back unchanged.
		String server = System.getProperty("pmc.server");
		return server == null ? url : url.replaceFirst("^https?://[^/]+/", server);
	}

	public String getBaseUrlTraining() {
		// Base for every training endpoint below, rewritten by host() in the same way as the live
		// base.
		return host("https://connect.example/app/training/");
	}

	/**
	 * Static, so reset() leaves it untouched and every instance sees the same flag.
	 */
	public static boolean isRequestCancelled;

	// An environment value of 2 selects the live server, anything else the training server
	public String getUrlPMCCMService(int liveOrTest) {
		String url;
		if (liveOrTest != 2)
			url = getBaseUrlTraining() + "PMCCMService/Service.svc";
		else
			url = getBaseUrlLive() + "PMCCMService/Service.svc";
		return url;
	}

	/**
	 * Same selection as getUrlPMCCMService: the caller's argument, not the stored environment,
	 * picks the server.
	 */
	public String getUrlPMCService(int liveOrTest) {
		String url;

		if (liveOrTest != 2)
			url = getBaseUrlTraining() + "pdaservice/PMCService.svc";
		else
			url = getBaseUrlLive() + "pdaservice/PMCService.svc";
		return url;
	}

	/**
	 * From here on the URL getters ask getIsTrainingORLive() themselves, so each call reads the
	 * environment from the database.
	 */
	public String getUrlPMCServiceImages() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "FileApi/API/PostReports";
		else
			url = getBaseUrlLive() + "FileApi/API/PostReports";
		return url;
	}

	public String getUrlPMCServicePdf() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "FileApi/API/PDFDownloader/GetFAActivityDetails/";
		else
			url = getBaseUrlLive() + "FileApi/API/PDFDownloader/GetFAActivityDetails/";
		return url;
	}

	public String getUrlPMCServiceVideos() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "FileAPI/api/Content/Upload";
		else
			url = getBaseUrlLive() + "FileAPI/api/Content/Upload";
		return url;
	}

	public String getUrlPMCServiceProfileImages() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "FileApi/API/ProfileUpload";
		else
			url = getBaseUrlLive() + "FileApi/API/ProfileUpload";
		return url;
	}

	public String getUrlLastVisitHistory() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "PMCMobile/LastVisit/Index";
		else
			url = getBaseUrlLive() + "PMCMobile/LastVisit/Index";
		return url;
	}

	public String getDBUploadURL() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "FileApi/API/DBUpload";
		else
			url = getBaseUrlLive() + "FileApi/API/DBUpload";
		return url;
	}

	/**
	 * Built with host() from a fixed URL rather than from the live or training base, so only the
	 * pmc.server property changes where it points.
	 */
	public String getTokenUrlWebApi() {
		String url;
		if (getIsTrainingORLive() == 2)
			url = host("https://token.example/PMCAPI/TokenForPDA");
		else
			url = host("https://token.example/PMCAPI/TokenForPDA");

		return url;
	}

	public String getTokenUrl() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "PMCAPI/TokenForPDA";
		else
			url = getBaseUrlLive() + "PMCAPI/TokenForPDA";
		return url;
	}

	/**
	 * Like the token URL, this comes from a fixed URL passed through host() rather than from the
	 * live or training base.
	 */
	public String getMobileDetailsUrl() {
		String url;
		if (getIsTrainingORLive() == 2)
			url = host("https://mobile.example/PMC2.0PI/PMCAPI/api/Farmer/Mobile");
		else
			url = host("https://mobile.example/PMC2.0PI/PMCAPI/api/Farmer/Mobile");
		return url;
	}

	public String getMobileDetailsUrlRetailer() {
		String url;
		if (getIsTrainingORLive() == 2)
			url = host("https://mobile.example/PMC2.0PI/PMCAPI/api/Retailer/Mobile");
		else
			url = host("https://mobile.example/PMC2.0PI/PMCAPI/api/Retailer/Mobile");
		return url;
	}

	/**
	 * Ends with a question mark, so any text a caller appends lands in the query string.
	 */
	public String getWebViewUrlReports() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "PMCMobile/ActivityPlanVsActual/Index?";
		else
			url = getBaseUrlLive() + "PMCMobile/ActivityPlanVsActual/Index?";
		return url;
	}

	public String getWebViewUrlAttendanceReportsNew() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "PMCMobile/AttendanceReport/Index/";
		else
			url = getBaseUrlLive() + "PMCMobile/AttendanceReport/Index/";
		return url;
	}

	public String getWebViewUrlPOG() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "PMCMobile/RetailerVisit/ProductInventory/";
		else
			url = getBaseUrlLive() + "PMCMobile/RetailerVisit/ProductInventory/";
		return url;
	}

	public String getWebViewUrlFarmerTargetReports() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining()
					+ "PMCMobile/Demandgenerationplan/FarmerTargetVSActualsummary/";
		else
			url = getBaseUrlLive()
					+ "PMCMobile/Demandgenerationplan/FarmerTargetVSActualsummary/";
		return url;
	}

	/**
	 * planName is inserted as it is with no encoding; planName X gives the base followed by
	 * PMCMobile/X/Index/, and a null planName inserts the text null.
	 */
	public String getWebViewUrlPlaning(String planName) {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "PMCMobile/" + planName + "/Index/";
		else
			url = getBaseUrlLive() + "PMCMobile/" + planName + "/Index/";
		return url;
	}

	public String getWebViewUrlPJP() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "PMCMobile/Demandgenerationplan/WeeklyPlan/";
		else
			url = getBaseUrlLive()
					+ "PMCMobile/Demandgenerationplan/WeeklyPlan/";
		return url;
	}

	public String getWebViewUrlUserCreation() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "PMCMobile/UserCreation/Index/";
		else
			url = getBaseUrlLive() + "PMCMobile/UserCreation/Index/";
		return url;
	}

	public String getWebViewRegUser() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "PMCMobile/ApproveResignations/Index/";
		else
			url = getBaseUrlLive() + "PMCMobile/ApproveResignations/Index/";
		return url;
	}

	public String getWebViewUrlDistributorSalesPlan() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining()
					+ "PMCMobile/DistributorSalesPlan/DistributorWiseSalesPlan/";
		else
			url = getBaseUrlLive()
					+ "PMCMobile/DistributorSalesPlan/DistributorWiseSalesPlan/";
		return url;
	}

	public String getWebViewUrlDistributorVisit() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "PMCMobile/DistributorSalesPlan/Index/";
		else
			url = getBaseUrlLive() + "PMCMobile/DistributorSalesPlan/Index/";
		return url;
	}

	public String getWebViewUrlReportsNew() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "PMCMobile/Demandgenerationplan/summary/";
		else
			url = getBaseUrlLive() + "PMCMobile/Demandgenerationplan/summary/";
		return url;
	}

	public String getWebViewUrlWeeklyPlan() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining()
					+ "PMCMobile/Demandgenerationplan/DistributorWeeklyPlan/";
		else
			url = getBaseUrlLive()
					+ "PMCMobile/Demandgenerationplan/DistributorWeeklyPlan/";
		return url;
	}

	public String getWebViewUrlRetailerVisit() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "PMCMobile/RetailerVisit/Index/";
		else
			url = getBaseUrlLive() + "PMCMobile/RetailerVisit/Index/";
		return url;

	}

	public String getWebViewUrlDistributorVisitSV() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining()
					+ "PMCMobile/DistributorSalesPlan/DistributorSalesPlanSupervisory/";
		else
			url = getBaseUrlLive()
					+ "PMCMobile/DistributorSalesPlan/DistributorSalesPlanSupervisory/";
		return url;
	}

	public String getWebViewUrlRetailerVisitSV() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining()
					+ "PMCMobile/RetailerVisit/RetailerVisitSupervisory/";
		else
			url = getBaseUrlLive()
					+ "PMCMobile/RetailerVisit/RetailerVisitSupervisory/";
		return url;

	}

	public String getWebViewUrlAttendanceReports() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "PMCMobile/FAAttendenceDetails/Index/";
		else
			url = getBaseUrlLive() + "PMCMobile/FAAttendenceDetails/Index/";
		return url;
	}

	public String getWebViewUrlTargetAndPlan() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining()
					+ "pmcmobile/DemandGenerationPlan/WeeklyPlan/";
		else
			url = getBaseUrlLive()
					+ "pmcmobile/DemandGenerationPlan/WeeklyPlan/";
		return url;
	}

	public String getWebViewUrlTargetAndPlanSummary() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining()
					+ "pmcmobile/DemandGenerationPlan/Summary/";
		else
			url = getBaseUrlLive()
					+ "pmcmobile/DemandGenerationPlan/Summary/";
		return url;
	}

	public String getWebViewFOTrackerReports() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining()
					+ "pmcmobile/FATrackReport/Index/";
		else
			url = getBaseUrlLive()
					+ "pmcmobile/FATrackReport/Index/";
		return url;
	}



	public String getMandiPricesServiceUrl() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "PortalApi/api/MandiPrice/GetPriceList";
		else
			url = getBaseUrlLive() + "PortalApi/api/MandiPrice/GetPriceList";
		return url;
	}

	public String getWebViewMandiPrices() {
		String url;
		if (getIsTrainingORLive() != 2)
			url = getBaseUrlTraining() + "PortalAng/#/WebView/MandiPrice";
		else
			url = getBaseUrlLive() + "PortalAng/#/WebView/MandiPrice";
		return url;
	}

	public String getMethodsyncPMC() {
		return methodsyncPMC;
	}

	public String getMethodImagesync() {
		return methodImagesync;
	}

	public String getDeviceID() {
		// Queries only when nothing usable is cached; a null or empty result leaves the field
		// unusable, so the next call queries again. Exceptions are printed and swallowed, so the
		// caller gets whatever the field holds, possibly null.
		if (deviceID == null || deviceID.equals("")) {
			try {
				deviceID = GetDataFromDB
						.getInstance()
						.getStringValue(
								"SELECT pdaID from pmcUserDetails");

				if (deviceID != null && deviceID.length() > 0) {
					// Stores through getInstance(), which is this object unless the call is made
					// on an instance that reset() has already replaced.
					ConstantsPMC.getInstance().setDeviceID(deviceID);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Log.i("PdaId", "" + deviceID);
		return deviceID;
	}

	public String getGeoDisplayName() {
		// Same lazy pattern as getDeviceID, reading the address3 column; failures are also written
		// to PLog.
		if (GeoDisplayName == null || GeoDisplayName.equals("")) {
			try {
				GeoDisplayName = GetDataFromDB
						.getInstance()
						.getStringValue(
								"SELECT address3 from pmcUserDetails");
				
				if (GeoDisplayName != null && GeoDisplayName.length() > 0) {
					ConstantsPMC.getInstance().GeoDisplayName = GeoDisplayName;
				}

			} catch (Exception e) {
				e.printStackTrace();
				PLog.e("PdaId", e.toString());
			}
		}
		Log.i("PdaId", "" + GeoDisplayName);
		return GeoDisplayName;
	}

	public String getRoleID() {
		// Queries on every call with no caching. A null, empty or failed read becomes the string
		// "0", so this method never returns null.
		try {

			roleId = GetDataFromDB.getInstance().
					getStringValue("SELECT roleid FROM pmcUserDetails");

			if (roleId != null && roleId.length() > 0) {
				ConstantsPMC.getInstance().setRoleID(roleId);
			} else {
				roleId = "0";
				ConstantsPMC.getInstance().setRoleID(roleId);
			}
		} catch (Exception e) {

			roleId = "0";
			ConstantsPMC.getInstance().setRoleID(roleId);

		}

		return roleId;
	}

	public String getMobileNumber() {

		// Queries on every call and overwrites this object's field even with null or empty; only
		// when the query throws does the earlier value survive and get returned.
		try {

			mobileNumber = GetDataFromDB
					.getInstance()
					.getStringValue(
							"SELECT mobile FROM pmcUserDetails");

			if (mobileNumber != null && mobileNumber.length() > 0) {
				ConstantsPMC.getInstance().setMobileNumber(mobileNumber);
			}
		} catch (Exception e) {
			PLog.e("Get mobile No", e, 0);

		}
		return mobileNumber;
	}

	public void setRoleID(String roleId) {
		this.roleId = roleId;
	}

	public String getTeritoryId() {
		// Checks only for null, so an empty string from the database is cached and never queried
		// again, unlike getDeviceID.
		if (teritoryId == null) {
			try {
				teritoryId = GetDataFromDB
						.getInstance()
						.getStringValue(
								"SELECT city from pmcUserDetails");

				if (teritoryId != null && teritoryId.length() > 0) {
					ConstantsPMC.getInstance().setTeritoryId(teritoryId);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return teritoryId;
	}

	public void setTeritoryId(String teritoryId) {
		this.teritoryId = teritoryId;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public String getMethodGetDataBaseDownloadURL() {
		return methodGetDataBaseDownloadURL;
	}

	public String getMethodActivatePMC() {
		return methodActivatePMC;
	}

	public String getMethodUserIMEIActiveDetails() {
		return methodUserIMEIActiveDetails;
	}

	public void setMethodUserIMEIActiveDetails(
			String methodUserIMEIActiveDetails) {
		this.methodUserIMEIActiveDetails = methodUserIMEIActiveDetails;
	}

	public String getMethodActivatePMCBioStadt() {
		return methodActivatePMCBioStadt;
	}

	public String getMethodSTDV() {
		return methodSTDV;
	}

	public String getMethodExpensesApproval() {
		return expensesApproval;
	}

	public void setMethodExpensesApproval(String expensesApproval) {
		this.expensesApproval = expensesApproval;
	}

	public void setMethodSTDV(String methodSTDV) {
		this.methodSTDV = methodSTDV;

	}

	public String getMethodGetDealerList() {
		return methodGetDealerList;
	}

	public String getMethodGetSegmentationDetails() {
		return methodGetSegmentationDetails;
	}

	public String getMethodSyncPMCData() {

		return methodsyncPMC;
	}

	public String getMethodSendACK() {
		return methodSendACK;
	}

	/**
	 * Every cached user value, token and overridden operation name is lost; code still holding the
	 * old instance keeps seeing the old values.
	 */
	public static void reset() {
		instance = new ConstantsPMC();
	}

	/**
	 * Returns the shared instance, creating it only when none exists yet.
	 */
	public static ConstantsPMC getInstance() {
		if (instance == null)
			instance = new ConstantsPMC();
		return instance;
	}

	public String getMethodAppPatch() {
		return methodAppPatch;
	}

	public String getMethodMasterSync() {
		return methodMasterSync;
	}

	public String getMethodLog4Net() {
		return methodLog4Net;
	}

	public String getMethodDMLPatches() {
		return methodDMLPatches;
	}

	public String getMethodUpdateDMLPatch() {
		return methodUpdateDMLPatch;
	}

	/**
	 * Asks GetDataFromDB on every call; every URL getter here treats 2 as live and any other value
	 * as training.
	 */
	public int getIsTrainingORLive() {

		return GetDataFromDB.getInstance().getTrainingORLive();
	}

	public void setIsTrainingORLive(int isTrainingORLive) {
		this.isTrainingORLive = isTrainingORLive;
	}

	private int issupervisor;

	public int getIssupervisor() {
		// Re-queries whenever the cached value is 0 or 1, so only other values stick.
		// Integer.parseInt throws on null or non-numeric text; the exception is printed and the
		// previous value is returned. For example, a stored itemValue of 1 is parsed and returned,
		// then read again on the next call.
		if (issupervisor == 0 || issupervisor == 1) {
			try {
				issupervisor = Integer
						.parseInt(GetDataFromDB
								.getInstance()
								.getStringValue(
										"SELECT itemValue from ConfigurableLookup where itemKey='Supervisor' "));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return issupervisor;
	}

	public void setIssupervisor(int issupervisor) {
		this.issupervisor = issupervisor;
	}

	public String getMethodGetSVViewStatus() {
		return methodGetSVViewStatus;
	}

	public void setMethodGetSVViewStatus(String methodGetSVViewStatus) {
		this.methodGetSVViewStatus = methodGetSVViewStatus;
	}

	public String getMethodSyncSendApprovalACK() {
		return methodSyncSendApprovalACK;
	}

	public void setMethodSyncSendApprovalACK(String methodSyncSendApprovalACK) {
		this.methodSyncSendApprovalACK = methodSyncSendApprovalACK;
	}

	/**
	 * Hashtable rejects null keys and values; setHtFoLabels stores the given table itself, so
	 * later changes made through the caller's reference show up here.
	 */
	private Hashtable<String, String> htFoLabels = new Hashtable<>();

	public Hashtable<String, String> getHtFoLabels() {
		return htFoLabels;
	}

	public String getMethodSyncData() {
		return methodImagesync;
	}

	public void setHtFoLabels(Hashtable<String, String> htFoLabels) {
		this.htFoLabels = htFoLabels;
	}

	public int getWhichLanguage() {
		return whichLanguage;
	}

	public void setWhichLanguage(int whichLanguage) {
		this.whichLanguage = whichLanguage;
	}

	public String getUserId() {
		// Like getTeritoryId, only null triggers the query, so an empty userId is kept as loaded.
		if (userId == null) {
			try {
				userId = GetDataFromDB
						.getInstance()
						.getStringValue(
								"SELECT userId from pmcUserDetails");

				if (userId != null && userId.length() > 0) {
					ConstantsPMC.getInstance().setUserId(userId);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return userId;

	}

	public int getGpsTime() {
		// Re-read only while the cached value is 0. A result of 0 falls back to 20 seconds, giving
		// 20000 milliseconds, and a stored 45 gives 45000. If the query throws, the field stays 0,
		// the method returns 0, and the next call tries again.
		if (GPSMaxWaitTime == 0) {
			try {
				GPSMaxWaitTime = GetDataFromDB
						.getInstance()
						.getIntValue(
								"SELECT ItemValue from ConfigurablelookupMaster where ItemKey='GPSMaxWaitTime'");
				if (GPSMaxWaitTime == 0)
					GPSMaxWaitTime = 20;

				ConstantsPMC.getInstance().setGPSMaxWaitTime(GPSMaxWaitTime);

			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		return GPSMaxWaitTime * 1000;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setGPSMaxWaitTime(int GPSMaxWaitTime) {
		this.GPSMaxWaitTime = GPSMaxWaitTime;
	}

	/**
	 * Table names with their own capitalization; the array is public and static, so every caller
	 * shares it and reset() does not affect it.
	 */
	public static String[] tablesToBeDeletedAfterTraining = { "Farmermaster",
			"FarmerCropdetails", "DealerMaster", "DealerCompanyMapping",
			"DealerCropMapping", "pmcAssignmentVisit",
			"pmcAssignmentActivitydetails", "Activityimagedetails",
			"pmcUserdetails", "pmcUserRolemapping", "pmcLastVisitDetails",
			"TerritoryMaster" };

	public Context getPictureReportingContext() {
		return pictureReportingContext;
	}

	public void setPictureReportingContext(Context pictureReportingContext) {
		this.pictureReportingContext = pictureReportingContext;
	}

	public Context getHomepageFragmentContext() {
		return HomepageFragmentContext;
	}

	public void setHomepageFragmentContext(Context homepageFragmentContext) {
		HomepageFragmentContext = homepageFragmentContext;
	}

	public String getMethodGetSpecificMasters() {
		return methodGetSpecificMasters;
	}

	public void setMethodGetSpecificMasters(String methodGetSpecificMasters) {
		this.methodGetSpecificMasters = methodGetSpecificMasters;
	}

	/**
	 * Reads the chosen language from shared preferences, turns it into label text through
	 * Queries.getStrings, and hands that to GetDataFromDB.getFOLables. Both try blocks only print
	 * and log, so callers are not told when loading fails.
	 */
	public void getLanguageConfigurations(Context context) {

		try {
			SharedPrefManager m = new SharedPrefManager();
			int languageSelected = m.getPMCLanguage(context);
			try {

				GetDataFromDB
						.getInstance()
						.getFOLables(
								Queries.getInstance().getStrings(
										languageSelected));

			} catch (Exception e) {
				e.printStackTrace();
				PLog.e("LanguageSelection", e);
			}

		} catch (Exception e) {
			e.printStackTrace();
			PLog.e("LanguageSelection", e);
		}
	}

	public static final String LOCATION_START_TIME = "locationStartTime";
	public static final String MOBILE_SEARCH = "MobileSearch";
	public static final String PREFERANCE_LOCATION = "location";
	/**
	 * Computed once during class initialization, so PMCApplication.getContext() and the root
	 * folder name must already be available when ConstantsPMC is first used; the leading dot hides
	 * the file from default Unix-style directory listings.
	 */
	public static final String profilePicPath = FileUtils
			.getDataDir(PMCApplication.getContext()).getAbsolutePath()
			+ "/"
			+ ConstantDeclarations.getInstance().getRootFolderName()
			+ "/.ProfilePic.JPEG";

	public String getMethodSyncDebugTraceLogger() {

		return methodSyncDebugTraceLogger;
	}

	public void setMethodSyncDebugTraceLogger(String methodSyncDebugTraceLogger) {

		this.methodSyncDebugTraceLogger = methodSyncDebugTraceLogger;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getMethodMasterSyncNew() {
		return methodMasterSyncNew;
	}

	public String getMethodGetSegmentationDetailsCount() {
		return methodGetSegmentationDetailsCount;
	}

	public String getMethodMasterSyncNewCount() {
		return methodMasterSyncNewCount;
	}



	public String getMethodSyncTableSummary() {
		return methodSyncTableSummary;
	}

	public void setMethodSyncTableSummary(String methodSyncTableSummary) {
		this.methodSyncTableSummary = methodSyncTableSummary;
	}

	public String getMethodGetNotificationKey() {
		return methodGetNotificationKey;
	}

	public void setMethodGetNotificationKey(String methodGetNotificationKey) {
		this.methodGetNotificationKey = methodGetNotificationKey;
	}

	public String getMethodSendNotificationEnabledStatus() {
		return methodSendNotificationEnabledStatus;
	}

	public void setMethodSendNotificationEnabledStatus(
			String methodSendNotificationEnabledStatus) {
		this.methodSendNotificationEnabledStatus = methodSendNotificationEnabledStatus;
	}

	public String getMethodgetToken() {
		return methodgetToken;
	}

	public void setMethodgetToken(String methodgetToken) {
		this.methodgetToken = methodgetToken;
	}

	public String getWcfToken() {
		// Re-read only while null or empty; failures are printed and logged, leaving the token
		// null or empty for the caller.
		if (wcfToken == null || wcfToken.equals("")) {
			try {
				wcfToken = GetDataFromDB
						.getInstance()
						.getStringValue(
								"SELECT itemValue FROM ConfigurableLookup where itemKey = 'wcfToken'");
				if (wcfToken != null && wcfToken.length() > 0) {
					ConstantsPMC.getInstance().setWcfToken(wcfToken);
				}

			} catch (Exception e) {
				e.printStackTrace();
				PLog.e("PdaId", e.toString());
			}
		}
		// Only log whether a token is present, never its value
		Log.i("WcfToken", "" + (wcfToken != null && wcfToken.length() > 0));
		return wcfToken;
	}

	public void setWcfToken(String wcfToken) {
		this.wcfToken = wcfToken;
	}

	public String getWebApiToken() {
		// Same flow as getWcfToken but for the webToken key; it logs under the same WcfToken tag.
		if (webApiToken == null || webApiToken.equals("")) {
			try {
				webApiToken = GetDataFromDB
						.getInstance()
						.getStringValue(
								"SELECT itemValue FROM ConfigurableLookup where itemKey = 'webToken'");
				if (webApiToken != null && webApiToken.length() > 0) {
					ConstantsPMC.getInstance().setWebApiToken(webApiToken);
				}

			} catch (Exception e) {
				e.printStackTrace();
				PLog.e("PdaId", e.toString());
			}
		}
		// Only log whether a token is present, never its value
		Log.i("WcfToken", "" + (webApiToken != null && webApiToken.length() > 0));
		return webApiToken;
	}

	public void setWebApiToken(String webApiToken) {
		this.webApiToken = webApiToken;
	}

	public String getGetLiveApkUrl() {
		return getLiveApkUrl;
	}

	public String getGetPDFURL() {
		return getPDFURL;
	}

	public void setGetLiveApkUrl(String getLiveApkUrl) {
		this.getLiveApkUrl = getLiveApkUrl;
	}

	public String getOrderActivityID() {
		// The query text itself comes from Queries.getItemValue for the key OrderActivityID. Any
		// non-null result is stored, but an empty one still counts as not loaded, so the next call
		// queries again.
		if (orderActivityID == null || orderActivityID.equals("")) {
			try {
				orderActivityID = GetDataFromDB
						.getInstance()
						.getStringValue(
								Queries.getInstance().getItemValue(
										"OrderActivityID"));
				if (orderActivityID != null) {
					ConstantsPMC.getInstance().setOrderActivityID(
							orderActivityID);
				}

			} catch (Exception e) {
				e.printStackTrace();
				PLog.e("PdaId", e.toString());
			}
		}
		Log.i("orderActivityID", "" + orderActivityID);
		return orderActivityID;
	}

	public void setOrderActivityID(String orderActivityID) {
		this.orderActivityID = orderActivityID;
	}
	
	public String getComplaintActivityID() {
		// Same flow as getOrderActivityID, using the key ComplaintActivityID.
		if (complaintActivityID == null || complaintActivityID.equals("")) {
			try {
				complaintActivityID = GetDataFromDB
						.getInstance()
						.getStringValue(
								Queries.getInstance().getItemValue(
										"ComplaintActivityID"));
				if (complaintActivityID != null) {
					ConstantsPMC.getInstance().setComplaintActivityID(
							complaintActivityID);
				}

			} catch (Exception e) {
				e.printStackTrace();
				PLog.e("PdaId", e.toString());
			}
		}
		Log.i("complaintActivityID", "" + complaintActivityID);
		return complaintActivityID;
	}

	
	public void setComplaintActivityID(String complaintActivityID) {
		this.complaintActivityID = complaintActivityID;
	}

	public String getMethodGetTestimonialConsentOTP() {

		return methodGetTestimonialConsentOTP;
	}

	public String getExpensesListBack() {
		return expensesListBack;
	}

	public void setExpensesListBack(String expensesListBack) {
		this.expensesListBack = expensesListBack;
	}

}
