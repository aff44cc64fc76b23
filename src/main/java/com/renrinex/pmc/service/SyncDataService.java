/*
 * Uploads field data stored in the local SQLite database to the server when an intent arrives,
 * then reports the outcome through a ResultReceiver. onHandleIntent checks the database and
 * connectivity, and syncDataToServer drives one run: it counts pending rows, sends transaction
 * data in one bulk request or page by page, uploads pending pictures, videos and the profile
 * picture as zipped multipart requests, then sends the error logs. Server acknowledgements are
 * applied by deleteDataAfterResponse, which updates or deletes the acknowledged local rows.
 * Instance fields carry the loaded lists, the run's syncStatus and the one-time token-retry flags
 * between these methods, so syncDataToServer resets them when a run starts. The message picked
 * from syncStatus and the pending count goes out through updateUIIfNeccessary.
 */
package com.renrinex.pmc.service;

import android.app.IntentService;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.asynctask.SendPmcDbAsynctask;
import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.fragments.HomePageFragment;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.AssignmentVisitDetails;
import com.renrinex.pmc.model.AttendanceModel;
import com.renrinex.pmc.model.ComplaintInfoModel;
import com.renrinex.pmc.model.DealerCompanyMapping;
import com.renrinex.pmc.model.DealerCropMapping;
import com.renrinex.pmc.model.DealerMaster;
import com.renrinex.pmc.model.ExpensesAssignmentActivityDetailsModel;
import com.renrinex.pmc.model.ExpensesAssignmentVisitDetails;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.model.FarmerLandDetails;
import com.renrinex.pmc.model.FarmerMasterSyncModel;
import com.renrinex.pmc.model.FarmerMultiAttributeDetails;
import com.renrinex.pmc.model.FeedbackAssignmentActivityDetailsModel;
import com.renrinex.pmc.model.FeedbackAssignmentVisitDetails;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.Log4Net;
import com.renrinex.pmc.model.PJPAssignmentActivityDetailsModel;
import com.renrinex.pmc.model.PMCAttendanceModel;
import com.renrinex.pmc.model.PMCTSTAssignmentActivityDetails;
import com.renrinex.pmc.model.RefreshAcknowledge;
import com.renrinex.pmc.model.ResignationDetails;
import com.renrinex.pmc.model.ResponseModel;
import com.renrinex.pmc.model.RetailerMultiAttributeDetails;
import com.renrinex.pmc.model.SendFarmerDetailsModel;
import com.renrinex.pmc.model.SurveyAssignmentActivityDetailsModel;
import com.renrinex.pmc.model.SurveyAssignmentVisitDetails;
import com.renrinex.pmc.model.SyncErrorLogModel;
import com.renrinex.pmc.model.TSTAssignmentVisitDetails;
import com.renrinex.pmc.sync.GetToken;
import com.renrinex.pmc.utils.CompressHelper;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.FileZipping;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs as an IntentService, so onHandleIntent executes on a background worker thread and queued
 * intents are handled one after another on the same instance; the instance fields below carry
 * state between the methods of one run and can still hold values from a previous intent.
 */
public class SyncDataService extends IntentService {

    private static final String TAG = "SyncDataService";
    /**
     * Reused for every result sent to the receiver: respMsg is overwritten on each send, while a
     * callbackActivity entry, once put, stays in the bundle for later sends from this instance.
     */
    Bundle bundle = new Bundle();
    /**
     * Taken from the intent's receiver extra on every intent; when it is null no result codes go
     * back, but the home-fragment reset and the REMOTEFLUSH handling in updateUIIfNeccessary still
     * run.
     */
    private ResultReceiver receiver;
    // get db instnace
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
    /**
     * Optional caller tag that is echoed back in the result bundle and compared against
     * REMOTEFLUSH when the run ends.
     */
    private String callbackActivity;
    //List for store data
    List<AssignmentActivityDetailsModel> assignmentActivitiesModel = new ArrayList<AssignmentActivityDetailsModel>();
    /**
     * Like the other lists that preparePendingData loads, this field is replaced by the list
     * GetDataFromDB returns instead of being filled in place, so clearAllObjects empties whichever
     * list object the field held from the previous run.
     */
    List<ResignationDetails> resignationDetails = new ArrayList<ResignationDetails>();
    List<FarmerMasterSyncModel> farmersModel = new ArrayList<FarmerMasterSyncModel>();
    List<FarmerCropMapping> farmerCropmappingModel = new ArrayList<FarmerCropMapping>();
    List<FarmerLandDetails> farmerLandModel = new ArrayList<FarmerLandDetails>();
    List<AttendanceModel> attendanceModel = new ArrayList<AttendanceModel>();
    List<PMCAttendanceModel> faattendanceModel = new ArrayList<PMCAttendanceModel>();
    List<DealerMaster> dealersModel = new ArrayList<DealerMaster>();
    List<DealerCompanyMapping> dealerCompanyModel = new ArrayList<DealerCompanyMapping>();
    List<AssignmentVisitDetails> assignmentVisitModel = new ArrayList<AssignmentVisitDetails>();
    List<TSTAssignmentVisitDetails> tstAssignmentVisitModel = new ArrayList<TSTAssignmentVisitDetails>();
    List<DealerCropMapping> dealerCropMappingModel = new ArrayList<DealerCropMapping>();
    List<AssignmentActivityDetailsModel> discardAssignmentActivities = new ArrayList<AssignmentActivityDetailsModel>();
    List<PMCTSTAssignmentActivityDetails> mPMCTSTAssignmentModel = new ArrayList<PMCTSTAssignmentActivityDetails>();
    List<FarmerMultiAttributeDetails> mFarmerMultiAttributeDetailsModel = new ArrayList<FarmerMultiAttributeDetails>();
    List<RetailerMultiAttributeDetails> mRetailerMultiAttributeDetails = new ArrayList<RetailerMultiAttributeDetails>();
    List<SurveyAssignmentActivityDetailsModel> SurveyAssignmentActivitiesModel = new ArrayList<SurveyAssignmentActivityDetailsModel>();
    List<SurveyAssignmentVisitDetails> SurveyAssignmentVisitModel = new ArrayList<SurveyAssignmentVisitDetails>();
    List<PJPAssignmentActivityDetailsModel> PJPAssignmentActivityDetailsModel = new ArrayList<PJPAssignmentActivityDetailsModel>();
    List<FeedbackAssignmentActivityDetailsModel> mFeedbackAssignmentActivitiesModel = new ArrayList<FeedbackAssignmentActivityDetailsModel>();
    List<FeedbackAssignmentVisitDetails> mFeedbackAssignmentVisitModel = new ArrayList<FeedbackAssignmentVisitDetails>();
    List<ComplaintInfoModel> complaintInfoModel=new ArrayList<ComplaintInfoModel>();
    List<ExpensesAssignmentActivityDetailsModel>expensesAssignmentActivityDetails=new ArrayList<ExpensesAssignmentActivityDetailsModel>();
    List<ExpensesAssignmentVisitDetails>expensesAssignmentVisitDetails=new ArrayList<ExpensesAssignmentVisitDetails>();
    /**
     * Error-log rows loaded by prepareLogsData for the bulk log request; kept apart from the
     * transaction lists because they are posted to the Log4Net method URL, not the data sync URL.
     */
    private List<SyncErrorLogModel> syncErrorLog = new ArrayList<SyncErrorLogModel>();
    /**
     * Second log table sent in the same bulk log request as syncErrorLog.
     */
    private List<Log4Net> log4net = new ArrayList<Log4Net>();

    // for store general data
    private boolean syncStatus = true;
    // a token refresh retries the failed upload once per run
    private boolean wcfTokenRetried = false;
    /**
     * Shared by the picture, video and profile-picture uploads, so a single web API token refresh
     * is allowed across all three in one run; whichever of them is denied first uses it up, and
     * the profile picture is tried after pictures and videos.
     */
    private boolean webTokenRetried = false;
    /**
     * Pending transaction row count read at the start of a run; above 1000 the data goes table by
     * table, otherwise in one bulk request.
     */
    private int pendingRecordsCount = 0;
    /**
     * Pending picture count; when it is positive both the picture and the video uploads run.
     */
    private int pendingPicutureRecordsCount = 0;

    /**
     * Pending log row count; fewer than 1000 go in one request, 1000 or more are paged.
     */
    private int errLogsCount = 0;
    /**
     * Sum of the three counts; zero skips every upload, including the profile picture and the
     * tracker hand-off, and selects the no-pending-data message.
     */
    private int totalPendingDataCount = 0;
    /**
     * Message chosen at the end of syncDataToServer and handed to updateUIIfNeccessary.
     */
    private String msg;
    /**
     * Set in syncDataToServer before any upload; submitDataToServer and both media loops read it
     * to log bandwidth quality, so they depend on a run having set it first.
     */
    private ConnectionClassManager mConnectionClassManager;
    /**
     * Started and stopped around each network call so the connection class manager can rate the
     * bandwidth of that call.
     */
    private DeviceBandwidthSampler mDeviceBandwidthSampler;

    /**
     * The name passed to IntentService is used for its worker thread.
     */
    public SyncDataService() {
        super("SyncDataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Holds the instance lock for the whole run, so no other thread can enter this block and
        // change the shared fields while a sync is in progress.
        synchronized (this) {
            Log.i(TAG, "onHandleIntent");

            // Without a usable database nothing is synced and no result is sent, so a caller
            // waiting on the receiver gets neither the start code nor the end code.
            if (!DataBaseHandler.getInstance().checkDataBase()) {
                return;
            }
            // Read on every intent, so an intent without a receiver extra leaves this null even if
            // an earlier intent supplied one.
            receiver = intent.getParcelableExtra("receiver");
            // If the extra is absent the field keeps the value left by an earlier intent handled
            // by this instance, and that value is still echoed back and checked for REMOTEFLUSH.
            if (intent.hasExtra("callbackActivity")) {
                callbackActivity = intent.getStringExtra("callbackActivity");
            }

            Log.i(TAG, "callbackActivity--" + callbackActivity);
            // check network
            boolean isNetwrokAvailable = UtilDeclarations.isOnline(getApplicationContext());
            // if network is available then sync data
            if (isNetwrokAvailable) {
                // notify the receiver that sync has started
                if (receiver != null) {
                    // Result code 0 marks the start of a sync; updateUIIfNeccessary later sends
                    // code 1 with the message bundle.
                    receiver.send(0, Bundle.EMPTY);
                }
                //sync data
                syncDataToServer();
            } else {
                // Offline: no upload is attempted, and the receiver gets code 1 with the
                // internet-off text looked up through GetDataFromDB.
                updateUIIfNeccessary(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_internetIsTurnedOffToast()));
            }
        }
    }

    /**
     * Empties the lists left from an earlier run on this instance. This matters when
     * preparePendingData fails partway: its exception is swallowed and the bulk request is still
     * built, so a field it had not yet reassigned goes out as it stood, which for the lists
     * cleared here is empty rather than a repeat of old rows. The null checks guard against fields
     * whose last assignment came from GetDataFromDB.
     */
    private void clearAllObjects() {
        if (assignmentActivitiesModel != null) {
            assignmentActivitiesModel.clear();
        }
        if (resignationDetails != null) {
            resignationDetails.clear();
        }
        if (SurveyAssignmentActivitiesModel != null) {
            SurveyAssignmentActivitiesModel.clear();
        }
        if (SurveyAssignmentVisitModel != null) {
            SurveyAssignmentVisitModel.clear();
        }
        if (PJPAssignmentActivityDetailsModel != null) {
            PJPAssignmentActivityDetailsModel.clear();
        }
        if(expensesAssignmentActivityDetails!=null){
            expensesAssignmentActivityDetails.clear();
        }
        if(expensesAssignmentVisitDetails!=null){
            expensesAssignmentVisitDetails.clear();
        }

        if (farmerCropmappingModel != null) {
            farmerCropmappingModel.clear();
        }
        if (farmerLandModel != null) {
            farmerLandModel.clear();
        }
        if (attendanceModel != null) {
            attendanceModel.clear();
        }
        if (faattendanceModel != null) {
            faattendanceModel.clear();
        }
        if (farmersModel != null) {
            farmersModel.clear();
        }
        if (dealersModel != null) {
            dealersModel.clear();
        }
        if (dealerCompanyModel != null) {
            dealerCompanyModel.clear();
        }

        if (dealerCompanyModel != null) {
            dealerCompanyModel.clear();
        }

        if (assignmentVisitModel != null) {
            assignmentVisitModel.clear();
        }

        if (tstAssignmentVisitModel != null) {
            tstAssignmentVisitModel.clear();
        }

        if (mFeedbackAssignmentVisitModel != null) {
            mFeedbackAssignmentVisitModel.clear();
        }

        if (complaintInfoModel != null) {
            complaintInfoModel.clear();
        }

        if (syncErrorLog != null) {
            syncErrorLog.clear();
        }

        if (log4net != null) {
            log4net.clear();
        }

        if (mFarmerMultiAttributeDetailsModel != null) {
            mFarmerMultiAttributeDetailsModel.clear();
        }

        if (mRetailerMultiAttributeDetails != null) {
            mRetailerMultiAttributeDetails.clear();
        }
    }

    /**
     * Replaces each transaction list field with a fresh query result, in the order written here.
     * An exception stops the loading at the failing query and propagates; the caller swallows it
     * and still sends, so only the lists loaded before the failure are fresh.
     */
    private void preparePendingData() throws Exception {

        // Farmer Master Details
        farmersModel = GetDataFromDB.getInstance().getListOfFarmers(Queries.getInstance().getFarmerMasterDataQry());

        // Farmer Crop mapping Details
        farmerCropmappingModel = GetDataFromDB.getInstance().getFarmerCropMappingDetails(Queries.getInstance().getSelectFarmerCropMapping());

        // Farmer land Details
        farmerLandModel = GetDataFromDB.getInstance().getFarmerLandDetails(Queries.getInstance().getSelectFarmerLandDetails());

        // attendance details
        attendanceModel = GetDataFromDB.getInstance().getAttendanceDetails(Queries.getInstance().getSelectAttendanceDetails());

        resignationDetails = GetDataFromDB.getInstance().getResignationDetails(Queries.getInstance().getSelectResignationDetailsSync());

        faattendanceModel = GetDataFromDB.getInstance().getPMCAttendanceDetails(Queries.getInstance().getSelectPMCAttendanceDetails());

        dealersModel = GetDataFromDB.getInstance().getListOfDealers(Queries.getInstance().getDealerMasterDataQry());

        dealerCompanyModel = GetDataFromDB.getInstance().getDealerCompanyDetails(Queries.getInstance().getDealerCompanyDataQry());

        assignmentVisitModel = GetDataFromDB.getInstance().getAssignmentVisitDetails(Queries.getInstance().getSelectAssignmentVisitDetails());

        tstAssignmentVisitModel = GetDataFromDB.getInstance().getTSTAssignmentVisitDetails(Queries.getInstance().getSelectTSTAssignmentVisitDetails());

        mFeedbackAssignmentVisitModel = GetDataFromDB.getInstance().getFBFAssignmentVisitDetails(Queries.getInstance().getSelectFBFAssignmentVisitDetails());

        // prepared assignment activity details
        assignmentActivitiesModel = GetDataFromDB.getInstance().getFarmerActivityDetails(Queries.getInstance().getSelectAssignmentActivityDetails());

        // prepared dealer crop mapping details
        dealerCropMappingModel = GetDataFromDB.getInstance().getDealerCropDetails(Queries.getInstance().getSelectdealerCropMapping());

        mPMCTSTAssignmentModel = GetDataFromDB.getInstance().getPMCTSTAssignmentActivityDetails(Queries.getInstance().getSelectPMCTSTAssignmentActivityDetails());

        mFeedbackAssignmentActivitiesModel = GetDataFromDB.getInstance().getPMCFBFAssignmentActivityDetails(Queries.getInstance().getSelectPMCFBFAssignmentActivityDetails());

        // multi attribute details
        mFarmerMultiAttributeDetailsModel = GetDataFromDB.getInstance().getFarmerMultiAttributeDetails(Queries.getInstance().getGetFarmerMultiAttributeDetails());

        mRetailerMultiAttributeDetails = GetDataFromDB.getInstance().getDealerMultiAttributeDetails(Queries.getInstance().getGetDealerMultiAttributeDetails());

        SurveyAssignmentActivitiesModel = GetDataFromDB.getInstance().getSurveyActivityDetails(Queries.getInstance().getSurveyAssignmentActivityDetails());

        SurveyAssignmentVisitModel = GetDataFromDB.getInstance().getSurveyAssignmentVisitDetails(Queries.getInstance().getSurveyAssignmentVisitDetails());

        PJPAssignmentActivityDetailsModel = GetDataFromDB.getInstance().getPJPFarmerAssignmentActDetails(Queries.getInstance().getPJPAssignmentVisitDetails());

        complaintInfoModel=GetDataFromDB.getInstance().getFBFComplaintResolutionDetails(Queries.getInstance().getFBFComplaintResolutionDetails());

        expensesAssignmentActivityDetails=GetDataFromDB.getInstance().getpmcExpenseAssignmentActivityDetails(Queries.getInstance().getExpenseAssignmentActivityDetails());

        expensesAssignmentVisitDetails=GetDataFromDB.getInstance().getExpensesAssignmentVisitDetails(Queries.getInstance().getExpenseAssignmentVisitDetails());
    }

    /**
     * Loads both log tables for the bulk log request; called only when fewer than 1000 log rows
     * are pending, since larger counts are paged instead.
     */
    private void prepareLogsData() throws Exception {
        //list to get error logs
        syncErrorLog = GetDataFromDB.getInstance().getSyncErrorLogsData(Queries.getInstance().getSelectSyncErrorLogData());
        log4net = GetDataFromDB.getInstance().getLog4NetData(Queries.getInstance().getSelectLog4NetData());
    }

    /**
     * Runs one full sync in a fixed order: transaction data, then pictures and videos, then the
     * profile picture, then error logs, then the tracker hand-off. Every step shares syncStatus,
     * and the final message is chosen from it and the pending count once all steps are done.
     */
    private void syncDataToServer() {
        // Drops lists left from a previous run so a partial load cannot resend them.
        clearAllObjects();
        // syncStatus starts true for each run and is lowered by failing steps; the retry flags are
        // reset so each run again allows one WCF and one web API token refresh.
        syncStatus = true;
        wcfTokenRetried = false;
        webTokenRetried = false;
        try {

            //for get network speed
            mConnectionClassManager = ConnectionClassManager.getInstance();
            // Both instances must be set here before submitDataToServer or the media loops use
            // them.
            mDeviceBandwidthSampler = DeviceBandwidthSampler.getInstance();

            // The counts are read once; every branch below decides on these snapshots, not on the
            // live tables.
            pendingRecordsCount = GetDataFromDB.getInstance().getTotalPendingRecordsCount();
            pendingPicutureRecordsCount = GetDataFromDB.getInstance().getTotalPictureReportingRecords();
            errLogsCount = GetDataFromDB.getInstance().getLogsCount();

            // Worked example: 1500 pending records, 0 pictures and 20 logs give a total of 1520,
            // so data is sent table by table, pictures and videos are skipped, and the 20 logs go
            // in one request.
            totalPendingDataCount = pendingRecordsCount + pendingPicutureRecordsCount +errLogsCount;

            // With nothing pending, every upload below is skipped, including the profile picture
            // check.
            if (totalPendingDataCount > 0) {
                /**
                 * preparing transaction data for server sync
                 * if more than 1000 records are pending they are sent table by table,
                 * otherwise all data is sent in bulk
                 */
                if (pendingRecordsCount > 0) {
                    // The boundary is strict: exactly 1000 records still go in one bulk request,
                    // while 1001 switch to paging.
                    if (pendingRecordsCount > 1000) {
                        sendTableWiseDataToServer();
                    } else {
                        try {
                            // A load failure is ignored here and does not lower syncStatus; the
                            // request is still sent with whatever the fields hold.
                            preparePendingData();
                        } catch (Exception e) {

                        }
                        // false selects the transaction payload rather than the error logs.
                        syncTransactionDataToServer(false);
                    }
                }

                // The video upload runs only under this picture count; when no pictures are
                // counted, videos are not tried either.
                if (pendingPicutureRecordsCount > 0) {
                    // send events images
                    sendPicturesToServer();

                    // send Videos
                    sendVideoToServer();
                }

                // send the profile picture if it is pending
                if (GetDataFromDB.getInstance().getIsRecordExists(Queries.getInstance().getProfilePicStatus())) {
                    // Checked regardless of the picture count, but only inside a run that has some
                    // pending data; the web API retry may already have been used by the picture or
                    // video uploads.
                    sendProfilePictureToServer();
                }
                if (errLogsCount>0) {
                    // Logs go after all uploads and through submitDataToServer, so a rejected log
                    // request also marks the run failed.
                    syncTransactionDataToServer(true);
                }

                // Starts the separate tracker sync service only when it has pending items, the
                // device is still online and that service is not already running, so overlapping
                // runs do not start it twice.
                if (UtilDeclarations.getCountForFOTrackerSync() > 0) {
                    if (UtilDeclarations.isOnline(this.getApplicationContext())
                            && !UtilDeclarations.isServiceRunning(this.getApplicationContext(),
                            com.renrinex.pmc.fotracker.sync.SyncDataService.class)) {
                        startService(new Intent(this.getApplicationContext(),
                                com.renrinex.pmc.fotracker.sync.SyncDataService.class));
                    }
                }

            }
        } catch (Exception e) {
            // Any exception escaping the steps above, for example from the count queries, skips
            // the remaining steps and reports failure.
            syncStatus = false;
        }


        // Message rule: no pending data wins over syncStatus; otherwise syncStatus picks failure
        // or success. Steps that only log their exceptions, such as the profile picture and video
        // uploads, still end in the success message when they fail.
        if(totalPendingDataCount == 0){
            msg = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noPendDataToServerToast());
        }else {
            if(!syncStatus){
                msg = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_sendDataPicToServerFailedAlert());

            }else {
                msg = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_sentSuccessfullDialogText());
            }
        }
        // Sent at the end of every run that gets past the database check, including runs where
        // nothing was pending.
        updateUIIfNeccessary( msg);
    }

    private void syncVideoDataToServer() {

    }

    /**
     * Uploads the profile picture at the fixed profile path as a zipped multipart request with the
     * web API token. Nothing is sent if the file is gone or the form could not be built. The reply
     * is read as a JSON array whose first object's Status decides the outcome, and exceptions are
     * logged only, leaving syncStatus unchanged.
     */
    private void sendProfilePictureToServer() {
        try {
            // Read on each call, so the recursive retry after a token refresh picks up the new
            // token.
            String wcfToken = ConstantsPMC.getInstance()
                    .getWebApiToken();
            boolean checkFileContentTypePath;
            checkFileContentTypePath = checkIsPictureExists(ConstantsPMC.profilePicPath);
            if (checkFileContentTypePath) {
                // A null form means zipping or building the parts failed; the picture stays
                // pending for a later run.
                MultipartEntity reqEntity = prepareMultiPart();
                if (reqEntity == null) {
                    return;
                }
                String response = WebService.getInstance().
                        sendRequestMultipartwithWebApiToken(reqEntity, ConstantsPMC.getInstance().getUrlPMCServiceProfileImages(), wcfToken);
                Log.i("Image multiPart ", "" + response);
                // Replies of two characters or fewer, such as an empty array "[]", are ignored and
                // the picture stays pending.
                if (response != null && response.length() > 2) {
                    // Both spellings are compared case-insensitively against the whole reply text,
                    // not against a JSON field.
                    if (!response.equalsIgnoreCase("Unauthorized") && !response.equalsIgnoreCase("Unauthorised")) {
                        // Only the first object of the array is read; a reply that is not a JSON
                        // array throws and is logged by the catch below.
                        JSONArray jsonArray = new JSONArray(response);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String ststus = jsonObject.getString("Status");

                        if (!ststus.equalsIgnoreCase("null") && !ststus.equalsIgnoreCase("") && ststus != null) {
                            // Status 1 means the server stored the picture, so the local
                            // profile-image record is updated through its query.
                            if (!ststus.equalsIgnoreCase("null") && !ststus.equalsIgnoreCase("") && ststus != null && ststus.equalsIgnoreCase("1")) {
                                Log.e(TAG, "Profile Pic Updated @ server");
                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getUpdateProfileImageDetails());
                            } else {
                                // Any other non-empty status is parsed as a number and passed to
                                // the image delete query. A non-numeric value throws and ends in
                                // the catch below.
                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteImageActDetails(Long.parseLong(ststus)));
                            }
                        }
                    } else if (!webTokenRetried) {
                        // call services get token, then upload again once on this instance
                        webTokenRetried = true;
                        // The flag is set before the recursive call, so if the retry is also
                        // refused it falls through without another refresh.
                        new GetToken(null, 1).StartGetToken();
                        sendProfilePictureToServer();
                    }
                }
            }
        } catch (Exception e) {
            PLog.e("SyncDataService", "" + e.toString(), "" + "sendProfilePictureToServer", "");
        }
    }

    /**
     * Builds one SendFarmerDetailsModel and posts it. With isErrorData it carries only the two log
     * lists to the Log4Net method; otherwise it carries every transaction list field to the data
     * sync method, so those fields must be loaded by preparePendingData beforehand.
     */
    private void syncTransactionDataToServer(boolean isErrorData) {
        // SendFarmerDetailsModel  model is used for sending model details from service to web service
        SendFarmerDetailsModel model = new SendFarmerDetailsModel();
        if(isErrorData){
            // Exceptions from loading or paging the logs are dropped here without lowering
            // syncStatus; only submitDataToServer's own checks can mark the log sync failed.
            try {
                // The log threshold differs from the transaction one: 999 logs go in one request,
                // while 1000 are sent page by page, SyncErrorLog first and then the Log4Net table.
                if(errLogsCount<1000){
                    prepareLogsData();
                    model.setLog4net(log4net);
                    model.setSyncErrorLog(syncErrorLog);
                    // The URL is the service base for training or live mode, a slash, then the
                    // Log4Net method name.
                    submitDataToServer(ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodLog4Net(), model);
                }else {
                    sendTableByTableDataToServer("SyncErrorLog");
                    // Table names are compared case-insensitively, so this lowercase name reaches
                    // the Log4Net branch of sendTableByTableDataToServer.
                    sendTableByTableDataToServer("log4net");
                }

            } catch (Exception e) {
            }
        }else {
            // Lists are passed as they stand; an empty list is serialized as an empty JSON array,
            // so the request always has every section.
            model.setAssignmentActivitiesModel(assignmentActivitiesModel);
            model.setFarmersModel(farmersModel);
            model.setFarmerCropmappingModel(farmerCropmappingModel);
            model.setFarmerLandModel(farmerLandModel);
            model.setAttendanceModel(attendanceModel);
            model.setResignationDetails(resignationDetails);
            model.setPmcattendanceModel(faattendanceModel);
            model.setDealersModel(dealersModel);
            model.setDealerCompanyModel(dealerCompanyModel);
            model.setDealerCropModel(dealerCropMappingModel);
            model.setAssignmentVisitModel(assignmentVisitModel);
            model.setTstAssignmentVisitModel(tstAssignmentVisitModel);
            model.setFeedbackAssignmentVisitDetails(mFeedbackAssignmentVisitModel);
            model.settestimonialModel(mPMCTSTAssignmentModel);
            model.setFeedbackAssignmentActivityDetailsModels(mFeedbackAssignmentActivitiesModel);
            model.setFarmerAttributeDetails(mFarmerMultiAttributeDetailsModel);
            model.setDealerAttributeDetails(mRetailerMultiAttributeDetails);
            model.setSurveyAssignmentActivitiesModel(SurveyAssignmentActivitiesModel);
            model.setSurveyAssignmentVisitModel(SurveyAssignmentVisitModel);
            model.setPJPAssignmentVisitModel(PJPAssignmentActivityDetailsModel);
            model.setComplaintInfoModel(complaintInfoModel);
            model.setExpensesAssignmentActivityDetailsModel(expensesAssignmentActivityDetails);
            model.setExpensesAssignmentVisitDetails(expensesAssignmentVisitDetails);

            // The reply's data section, if any, is applied by deleteDataAfterResponse inside
            // submitDataToServer before this returns.
            submitDataToServer(ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodSyncPMCData(), model);
        }
    }

    /**
     * @param url   refers to the web service url
     * @param model refers object of SendFarmerDetailsModel  model
     */
    private void submitDataToServer(String url, SendFarmerDetailsModel model) {
        // syncStatus is only lowered here, so an earlier failure in the run is kept
        Gson gsonBuilder;
        // Serializes the model, posts it with the WCF token and applies the reply. A reply counts
        // as success only when it parses, its status equals AUTHORISED exactly, and any data it
        // carries is applied without error; local rows change only in that case. Serialization or
        // network errors return early with syncStatus false, before the reply or bandwidth is
        // logged.
        String jsonRequest;
        String response;
        // The builder disables HTML escaping so characters such as <, > and & stay literal in the
        // JSON instead of being written as Unicode escapes.
        try {
            // Instance of Gson Builder created
            gsonBuilder = new GsonBuilder().disableHtmlEscaping().create();
            // converting model to json
            jsonRequest = gsonBuilder.toJson(model);
            WebService webService = WebService.getInstance();
            // The transaction upload uses the WCF token, while the media uploads use the web API
            // token; it is read on each call, so the resend after a refresh picks up the new
            // value.
            String wcfToken = ConstantsPMC.getInstance()
                    .getWcfToken();
            // Sampling brackets only the network call; the finally below stops it even when the
            // send throws, so the sampler is not left running.
            mDeviceBandwidthSampler.startSampling();
            try {
                // Trace inserts sit in their own try blocks, so a logging failure cannot change
                // the sync result.
                InsertDataIntoDB.insertLog4Trace("APICallsTimeDetails", "", "", "", "Refresh Data start  --" + UtilDeclarations.getDateTime(), false);
            } catch (Exception e) {
            }
            // post the data with the token
            try {
                response = webService.sendRequestwithToken(jsonRequest, url, wcfToken);
            } finally {
                mDeviceBandwidthSampler.stopSampling();
            }
        } catch (Exception e) {
            // A serialization or send failure ends here, before the reply is logged or the
            // bandwidth quality is recorded.
            syncStatus = false;
            return;
        }
        try {
            // Records the bandwidth class measured during the call just made.
            InsertDataIntoDB.insertLog4Trace("NetworkStatus", "", "", "", "Transaction sync--" + mConnectionClassManager.getCurrentBandwidthQuality().toString(), false);

            InsertDataIntoDB.insertLog4Trace("APICallsTimeDetails", "", "", "", "Refresh Data end  --" + UtilDeclarations.getDateTime(), false);
        } catch (Exception e) {
        }
        try {
            // A null or empty reply is treated as a failed sync.
            if (response != null && !response.equals("")) {
                // The reply is parsed twice: Gson maps it onto ResponseModel for status and
                // message, and org.json reads the raw data text passed on to
                // deleteDataAfterResponse. Text that is not valid JSON throws here and lowers
                // syncStatus in the catch below.
                ResponseModel responseModel = gsonBuilder.fromJson(new StringReader(response),
                        ResponseModel.class);

                JSONObject parentObject = new JSONObject(response);

                // Status values are compared case-sensitively, so "Authorised" matches neither
                // branch. Such a reply sets syncStatus to false.
                if (responseModel.getStatus().equals("AUTHORISED")) {
                    // Both checks must pass before local rows change; if the reply has no data key
                    // at all, getString throws and the catch marks the run failed.
                    if (responseModel.getData() != null && !parentObject.getString("data").isEmpty()) {
                        // Failures while applying the acknowledgement lower syncStatus inside
                        // deleteDataAfterResponse, not here.
                        deleteDataAfterResponse(parentObject.getString("data"));
                    }
                } else if (responseModel.getStatus().equals("UNAUTHORISED")) {
                    // Only the exact message "Invalid Token" triggers a token refresh and, once per
                    // run, a second send of this request. Other UNAUTHORISED messages mark the sync
                    // failed.
                    if (responseModel.getStatusMessage().equals("Invalid Token") && !wcfTokenRetried) {
                        // refresh the token and send the same data again
                        wcfTokenRetried = true;
                        // Uses a different GetToken argument from the media uploads; the resend
                        // reuses the same url and model, so in the paged path the same page is
                        // sent again.
                        GetToken getToken = new GetToken(null, 2);
                        getToken.StartGetToken();
                        // wcfTokenRetried is already true, so if the resend also gets Invalid
                        // Token it takes the else branch and marks the run failed.
                        submitDataToServer(url, model);

                    } else {
                        syncStatus = false;
                    }
                } else {
                    syncStatus = false;
                }
                // An AUTHORISED reply or a resent request leaves syncStatus as it stands.
            } else {
                syncStatus = false;
            }
            // Request and reply are logged after every parsed attempt; for a resend, the inner
            // call's logs come before the outer one's.
            Log.i(TAG, "" + jsonRequest);
            Log.i(TAG, "" + response);
        } catch (Exception e) {
            syncStatus = false;
        }
    }

    /**
     * Applies the server's acknowledgement. data is parsed into RefreshAcknowledge, whose getters
     * each return a string that is passed, with a table name and key column, to a query builder;
     * every non-empty value runs either an update or a delete query on that table. Update queries
     * keep the rows and delete queries remove them, so the builder chosen per table decides
     * whether acknowledged rows stay on the device. A failure partway leaves earlier tables
     * changed, skips the rest and marks the run failed.
     */
    private void deleteDataAfterResponse(String data) {
        try {

            Gson gson = new Gson();
            // Opened once for all acknowledgement queries and closed in the finally block below,
            // whether they succeed or not.
            SQLiteDatabase sqLiteDB = dbInstance.openDatabase();
            // A field missing from the JSON stays null and is skipped by its null check, so a
            // reply may acknowledge any subset of tables.
            RefreshAcknowledge refreshAcknowledge = gson.fromJson(new StringReader(data), RefreshAcknowledge.class);
            // acknowledged assignment activity details
            if (refreshAcknowledge.getAssignmentActivitiesList() != null && !refreshAcknowledge.getAssignmentActivitiesList().equalsIgnoreCase("")) {
                // Assignment activities get two queries built from the same value with the
                // expense-variant builders, the delete first and then the update.
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance()
                        .getDeleteDetailsbyIDForExpenses(refreshAcknowledge.getAssignmentActivitiesList(),
                                "pmcAssignmentActivityDetails", "detailsID"), sqLiteDB);
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance()
                        .UpdateDetailsbyIDForExpences(refreshAcknowledge.getAssignmentActivitiesList(),
                                "pmcAssignmentActivityDetails", "detailsID"), sqLiteDB);
            }


            // acknowledged PJP activity details
            if (refreshAcknowledge.getPJPAssignmentActivitiesList() != null && !refreshAcknowledge.getPJPAssignmentActivitiesList().equalsIgnoreCase("")) {
                // PJP activity rows are updated, not deleted, so they stay in the local table.
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance()
                        .UpdateDetailsbyID(refreshAcknowledge.getPJPAssignmentActivitiesList(),
                                "pmcPJPAssignmentActivityDetails",
                                "detailsID"), sqLiteDB);
            }


            if (refreshAcknowledge.getAssignmentVisitList() != null && !refreshAcknowledge.getAssignmentVisitList().equalsIgnoreCase("")) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance()
                        .UpdateDetailsbyID(refreshAcknowledge.getAssignmentVisitList(),
                                "pmcAssignmentVisit", "visitId"), sqLiteDB);
            }

            if (refreshAcknowledge.getExpenseassignmentActivitiesList() != null && !refreshAcknowledge.getExpenseassignmentActivitiesList().equalsIgnoreCase("")) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance()
                        .UpdateDetailsbyID(refreshAcknowledge.getExpenseassignmentActivitiesList(),
                                "pmcExpenseAssignmentActivityDetails", "detailsID"), sqLiteDB);
            }

            if (refreshAcknowledge.getExpenseassignmentVisitList() != null && !refreshAcknowledge.getExpenseassignmentVisitList().equalsIgnoreCase("")) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance()
                        .UpdateDetailsbyID(refreshAcknowledge.getExpenseassignmentVisitList(),
                                "pmcExpenseAssignmentVisit", "visitId"), sqLiteDB);
            }
            // acknowledged dealer company mapping details
            if (refreshAcknowledge.getDealerCompanyList() != null && !refreshAcknowledge.getDealerCompanyList().equalsIgnoreCase("")) {
                // Dealer company mappings, dealer master rows and the farmer tables that follow
                // are updated in place the same way.
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance()
                        .UpdateDetailsbyID(refreshAcknowledge.getDealerCompanyList(),
                                "DealerCompanyMapping ", "MappingId"), sqLiteDB);
            }

            // acknowledged dealer details
            if (refreshAcknowledge.getDealerMasterList() != null && !refreshAcknowledge.getDealerMasterList().equalsIgnoreCase("")) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance()
                        .UpdateDetailsbyID(refreshAcknowledge.getDealerMasterList(),
                                "DealerMaster", "ContactId"), sqLiteDB);
            }

            // acknowledged dealer crop mapping details
            if (refreshAcknowledge.getDealerCropList() != null && !refreshAcknowledge.getDealerCropList().equalsIgnoreCase("")) {

                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance()
                        .UpdateDetailsbyID(refreshAcknowledge.getDealerCropList(), "DealerCropMapping", "MappingId"), sqLiteDB);

            }

            // acknowledged farmer crop details
            if (refreshAcknowledge.getFarmerCropList() != null && !refreshAcknowledge.getFarmerCropList().equalsIgnoreCase("")) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance()
                        .UpdateDetailsbyID(refreshAcknowledge.getFarmerCropList(), "FarmerCropDetails", "DetailsID"), sqLiteDB);
            }

            // acknowledged land details
            if (refreshAcknowledge.getFarmerLandList() != null && !refreshAcknowledge.getFarmerLandList().equalsIgnoreCase("")) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance()
                        .UpdateDetailsbyID(refreshAcknowledge.getFarmerLandList(), "FarmerLandDetails", "DetailsID"), sqLiteDB);
            }

            // acknowledged farmer details
            if (refreshAcknowledge.getFarmerMasterList() != null && !refreshAcknowledge.getFarmerMasterList().equalsIgnoreCase("")) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance()
                        .UpdateDetailsbyID(refreshAcknowledge.getFarmerMasterList(), "FarmerMaster", "RespondentNo"), sqLiteDB);
            }

            // acknowledged attendance details
            if (refreshAcknowledge.getFAAttendanceList() != null && !refreshAcknowledge.getFAAttendanceList().equalsIgnoreCase("")) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance()
                        .UpdateDetailsbyID(refreshAcknowledge.getFAAttendanceList(), "AttendanceDetails", "AttendanceID"), sqLiteDB);
            }

            // delete acknowledged log4net records
            if (refreshAcknowledge.getLog4netList() != null && !refreshAcknowledge.getLog4netList().equalsIgnoreCase("")) {
                // Log rows are removed outright, unlike the master and mapping rows above, which
                // are updated in place.
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().getDeleteDetailsbyID(refreshAcknowledge.getLog4netList(),
                        "Log4Net", "id"), sqLiteDB);
            }

            // delete acknowledged sync error logs
            if (refreshAcknowledge.getSyncErrorLogList() != null && !refreshAcknowledge.getSyncErrorLogList().equalsIgnoreCase("")) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().getDeleteDetailsbyID(refreshAcknowledge.getSyncErrorLogList(),
                        "SyncErrorLog", "id"), sqLiteDB);
            }

            if (refreshAcknowledge.getFACoreAttendanceList() != null && !refreshAcknowledge.getFACoreAttendanceList().equalsIgnoreCase("")) {
                // Core attendance rows are deleted, while the attendance rows acknowledged above
                // are only updated.
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().getDeleteDetailsbyID(refreshAcknowledge.getFACoreAttendanceList(), "PMCAttendanceDetails",
                        "TransId"), sqLiteDB);
            }

            if (refreshAcknowledge.getFarmerAttributeDetails() != null && !refreshAcknowledge.getFarmerAttributeDetails().equalsIgnoreCase("")) {
                // Farmer and dealer attribute lines are keyed by LineId and updated in place.
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().UpdateDetailsbyID(refreshAcknowledge.getFarmerAttributeDetails(),
                        "FarmerMultiAttributeDetails", "LineId"), sqLiteDB);
            }

            if (refreshAcknowledge.getDealerAttributeDetails() != null && !refreshAcknowledge.getDealerAttributeDetails().equalsIgnoreCase("")) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().UpdateDetailsbyID(refreshAcknowledge.getDealerAttributeDetails(), "DealerMultiAttributeDetails", "LineId"), sqLiteDB);
            }
            // delete acknowledged PMC TST activity details
            if (refreshAcknowledge.getTSTassignmentActivitiesList() != null && !refreshAcknowledge.getTSTassignmentActivitiesList().equalsIgnoreCase("")) {
                // TST activity rows are deleted rather than updated; the TST visit rows further
                // down are handled the same way.
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().getDeleteDetailsbyID(refreshAcknowledge.getTSTassignmentActivitiesList(),
                        "pmcTSTAssignmentActivityDetails", "detailsID"), sqLiteDB);
            }

            // acknowledged PMC FBF activity details
            if (refreshAcknowledge.getFBFassignmentActivitiesList() != null && !refreshAcknowledge.getFBFassignmentActivitiesList().equalsIgnoreCase("")) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().UpdateDetailsbyID(refreshAcknowledge.getFBFassignmentActivitiesList(),
                        "pmcFBFAssignmentActivityDetails ", "detailsID"), sqLiteDB);
            }

            // acknowledged Survey Assignment activity
            if (refreshAcknowledge.getSurveyassignmentActivitiesList() != null && !refreshAcknowledge.getSurveyassignmentActivitiesList().equalsIgnoreCase("")) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().UpdateDetailsbyID(refreshAcknowledge.getSurveyassignmentActivitiesList(),
                        "pmcSurveyAssignmentActivityDetails ", "detailsID"), sqLiteDB);
            }

            if (refreshAcknowledge.getResignationList() != null && !refreshAcknowledge.getResignationList().equalsIgnoreCase("")) {
                // Resignation records are updated in place, keyed by ID.
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().UpdateDetailsbyID(refreshAcknowledge.getResignationList(),
                        "ResignedUsers", "ID"), sqLiteDB);
            }


            // delete acknowledged PMC TST visit details
            if (refreshAcknowledge.getTSTassignmentVisitList() != null && !refreshAcknowledge.getTSTassignmentVisitList().equalsIgnoreCase("")) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().getDeleteDetailsbyID(refreshAcknowledge.getTSTassignmentVisitList(),
                        "pmcTSTAssignmentVisit", "visitId"), sqLiteDB);
            }

            // acknowledged PMC FBF Assignment visit details
            if (refreshAcknowledge.getFBFassignmentVisitList() != null && !refreshAcknowledge.getFBFassignmentVisitList().equalsIgnoreCase("")) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().UpdateDetailsbyID(refreshAcknowledge.getFBFassignmentVisitList(),
                        "pmcFBFAssignmentVisit ", "visitId"), sqLiteDB);
            }

            // acknowledged PMC  Survey Assignment visit details
            if (refreshAcknowledge.getSurveyassignmentVisitList() != null && !refreshAcknowledge.getSurveyassignmentVisitList().equalsIgnoreCase("")) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().UpdateDetailsbyID(refreshAcknowledge.getSurveyassignmentVisitList(),
                        "pmcSurveyAssignmentVisit ", "visitId"), sqLiteDB);
            }

            // acknowledged complaint resolution details
            if (refreshAcknowledge.getComplaintInfo() != null && !refreshAcknowledge.getComplaintInfo().equalsIgnoreCase("")) {
                // Complaint resolution rows are updated, keyed by TransId.
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().UpdateDetailsbyID(refreshAcknowledge.getComplaintInfo(),
                        "FBFActivityResolveTrack ", "TransId"), sqLiteDB);
            }



        } catch (Exception e) {
            // Queries already run stay applied; only the acknowledgements after the failing one
            // are skipped.
            syncStatus = false;
        } finally {
            // Closes only if still open, so a failure around opening does not lead to a second
            // close.
            if (dbInstance.isDatabaseOpen()) {
                dbInstance.closeDatabase();
            }
        }

    }

    private void deleteDataAfterSuccessfulResponse(String data) {
        try {
            // get datas from server response
            data.replace("\"", "");
            System.out.println(data + "------------");
            List<String> dataList = Arrays.asList(data.split(","));
            // traverse the datas and delete
            for (int index = 0; index < dataList.size(); index++) {
                if (dataList.get(index).length() > 2) {

                    // prepared assignment activity details
                    if (dataList.get(index).contains(ConstantDeclarations.getInstance().getTblAssighmentActivityDetails())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteFarmerActDetails());
                        } catch (Exception e) {
                            syncStatus = false;
                            PLog.e("SyncDataService", e, 0);
                        }
                    }
                    // farmer crop mapping details
                    else if (dataList.get(index).contains(ConstantDeclarations.getInstance().getTBLCROPMAPPING())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getUpdatefarmerCropmapping());
                        } catch (Exception e) {
                            syncStatus = false;
                            PLog.e("SyncDataService", e, 0);
                        }
                    }
                    // prepared assignment visit details
                    else if (dataList.get(index).contains(ConstantDeclarations.getInstance().getTBLASSIGNMENTVISITDETAILS())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteAssignmentVisitDetails());
                        } catch (Exception e) {
                            syncStatus = false;
                            PLog.e("SyncDataService", e, 0);
                        }
                    }  // prepared log4net Details
                    else if (dataList.get(index).contains(ConstantDeclarations.getInstance().getTBLLOG4NET())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeletelog4net());
                        } catch (Exception e) {
                            syncStatus = false;
                            PLog.e("SyncDataService", e, 0);
                        }
                    } else if (dataList.get(index).contains(ConstantDeclarations.getInstance().getTBLSYNCERRORLOG())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteSyncErrorLog());
                        } catch (Exception e) {
                            syncStatus = false;
                            PLog.e("SyncDataService", e, 0);
                        }
                    } else if (dataList.get(index).contains(ConstantDeclarations.getInstance().getTblFarmerMaster())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getUpdateFarmerMaster());
                        } catch (Exception e) {
                            syncStatus = false;
                            PLog.e("SyncDataService", e, 0);
                        }
                    } else if (dataList.get(index).contains(ConstantDeclarations.getInstance().getTblDealerMaster())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getUpdateDealerrMaster());
                        } catch (Exception e) {
                            syncStatus = false;
                            PLog.e("SyncDataService", e, 0);
                        }
                    } else if (dataList.get(index).contains(ConstantDeclarations.getInstance().getTblDealerCompanyMapping())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getUpdateDealerCompany());
                        } catch (Exception e) {
                            syncStatus = false;
                            PLog.e("SyncDataService", e, 0);
                        }
                    } else if (dataList.get(index).contains(ConstantDeclarations.getInstance().getTblDealerCropMapping())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getUpdateDealerCrop());
                        } catch (Exception e) {
                            syncStatus = false;
                            PLog.e("SyncDataService", e, 0);
                        }
                    }
                    // prepared log4net Details
                    else if (dataList.get(index).contains(ConstantDeclarations.getInstance().getTBLLOG4NET())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeletelog4net());
                        } catch (Exception e) {
                            syncStatus = false;
                            PLog.e("SyncDataService", e, 0);
                        }
                    } else if (dataList.get(index).contains(ConstantDeclarations.getInstance().getTBLSYNCERRORLOG())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteSyncErrorLog());
                        } catch (Exception e) {
                            syncStatus = false;
                            PLog.e("SyncDataService", e, 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            PLog.e("SyncDataService", e, 0);
            syncStatus = false;
        }
    }

    /**
     * Uploads each pending picture as its own zipped multipart request. On an accepted reply the
     * Status value is taken as the image id: the image row is updated, its file path read back,
     * the local file deleted, and finally the row deleted. Any exception, including a reply that
     * is not a JSON array, ends the whole loop and lowers syncStatus, leaving later pictures
     * pending.
     */
    public void sendPicturesToServer() {
        // Captured once for the loop; a refreshed token reaches the uploads only through the
        // recursive call below, which reads it again.
        String wcfToken = ConstantsPMC.getInstance().getWebApiToken();
        try {
            // get pending image details
            List<ImageDetails> imageDetailsList = GetDataFromDB.getInstance().getImageDetailsForSync(Queries.getInstance().getImageDetailsQryForSync());

            if (imageDetailsList.size() > 0) {
                for (int i = 0; i < imageDetailsList.size(); i++) {
                    MultipartEntity multiPartEntity = prepareMultiPart(imageDetailsList.get(i));
                    if (multiPartEntity == null) {
                        // A null form means the picture could not be zipped; when the file was
                        // missing, prepareMultiPart has already deleted its row, so it is not
                        // tried again.
                        continue;
                    }
                    WebService webService = WebService.getInstance();
                    String webMethodUrl = ConstantsPMC.getInstance().getUrlPMCServiceImages();
                    imageDetailsList.get(i).getPicturePath();
                    mDeviceBandwidthSampler.startSampling();
                    try {
                        InsertDataIntoDB.insertLog4Trace("APICallsTimeDetails", "", "", "", "Image  start  --" + UtilDeclarations.getDateTime(), false);
                    } catch (Exception e) {
                    }
                    // Pictures go to the images URL with the web API token; the request finishes
                    // before the next picture is zipped over the same file.
                    String response = webService.sendRequestMultipartwithWebApiToken(multiPartEntity, webMethodUrl, wcfToken);
                    mDeviceBandwidthSampler.stopSampling();
                    try {
                        // Records the bandwidth class measured for this single picture upload.
                        InsertDataIntoDB.insertLog4Trace("NetworkStatus", "", "", "", "Images sync--" + mConnectionClassManager.getCurrentBandwidthQuality().toString(), false);

                        InsertDataIntoDB.insertLog4Trace("APICallsTimeDetails", "", "", "", "Image  end  --" + UtilDeclarations.getDateTime(), false);
                    } catch (Exception e) {
                    }
                    Log.i("Image multiPart ", "" + response);
                    // Replies of two characters or fewer are ignored and the picture stays
                    // pending.
                    if(response != null && response.length() > 2){
                        if(response.contains("Authorization has been denied for this request") && !webTokenRetried){
                            // call services get token, then send the pending images again once;
                            // a second denial fails to parse below and ends the loop
                            webTokenRetried = true;
                            new GetToken(null,1).StartGetToken();
                            // The recursive call queries the pending list again, so pictures
                            // already uploaded and removed in this loop are not resent; the return
                            // ends this older loop.
                            sendPicturesToServer();
                            return;
                        }else {
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            // Status carries the server's image id rather than a success flag; the
                            // text null or an empty value leaves the row and file untouched.
                            String imgDetailsId = jsonObject.getString("Status");

                            if (!imgDetailsId.equalsIgnoreCase("null") && !imgDetailsId.equalsIgnoreCase("")
                                    && imgDetailsId != null) {


                                // Marks the row as uploaded before the file is removed, so the
                                // row's update lands even if the file deletion step fails
                                // afterwards.
                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getUpdateImageActDetails(imgDetailsId));

                                // The path is read after the update but before the delete below,
                                // because that delete removes the row that holds it.
                                ImageDetails imageDetails = GetDataFromDB.getInstance().getImageDetail(Queries.getInstance().getImageDetailQueryBYImageId(imgDetailsId));
                                if (imageDetails != null) {
                                    File photo =new File(imageDetails.getPicturePath());
                                    if(photo.exists()){
                                        photo.delete();
                                    }
                                }

                                // Removing the row is the last step, so a failure in any step
                                // above leaves the picture pending for a later run.
                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteImageActDetails(Long.parseLong(imgDetailsId)));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A second authorization denial reaches this catch when its text fails to parse as
            // JSON, so it marks the run failed.
            syncStatus = false;
        }

    }

    /**
     * Uploads pending videos the same way sendPicturesToServer uploads pictures, against the
     * videos URL and with the same web API retry flag. Unlike the picture loop, an exception here
     * is only logged and syncStatus is left as it is, so a video failure alone still ends in the
     * success message.
     */
    public void sendVideoToServer() {
        // Read once per call; the recursive retry below reads it again after the refresh.
        String wcfToken = ConstantsPMC.getInstance().getWebApiToken();
        try {
            // get pending video details
            List<ImageDetails> videoDetailList = GetDataFromDB.getInstance().getImageDetailsForSync(Queries.getInstance().getVideoDetailsQryForSync());

            if (videoDetailList.size() > 0) {
                for (int i = 0; i < videoDetailList.size(); i++) {
                    MultipartEntity multiPartEntity = prepareMultiPart(videoDetailList.get(i));
                    // Videos whose file could not be zipped are skipped; a missing file also loses
                    // its row inside prepareMultiPart.
                    if (multiPartEntity == null) {
                        continue;
                    }
                    WebService webService = WebService.getInstance();
                    String webMethodUrl = ConstantsPMC.getInstance().getUrlPMCServiceVideos();
                    videoDetailList.get(i).getPicturePath();
                    mDeviceBandwidthSampler.startSampling();
                    try {
                        InsertDataIntoDB.insertLog4Trace("APICallsTimeDetails", "", "", "", "video  start  --" + UtilDeclarations.getDateTime(), false);
                    } catch (Exception e) {
                    }
                    // Videos are sent one request at a time, each finishing before the next one
                    // overwrites the shared zip file.
                    String response = webService.sendRequestMultipartwithWebApiToken(multiPartEntity, webMethodUrl, wcfToken);
                    mDeviceBandwidthSampler.stopSampling();
                    try {
                        InsertDataIntoDB.insertLog4Trace("NetworkStatus", "", "", "", "Viodes sync--" + mConnectionClassManager.getCurrentBandwidthQuality().toString(), false);
                        InsertDataIntoDB.insertLog4Trace("APICallsTimeDetails", "", "", "", "video  end  --" + UtilDeclarations.getDateTime(), false);
                    } catch (Exception e) {
                    }
                    Log.i("Video multipart", "" + response);
                    // Replies of two characters or fewer leave the video pending.
                    if(response  != null && response.length() > 2){
                        if(response.contains("Authorization has been denied for this request") && !webTokenRetried){
                            // call services get token, then send the pending videos again once;
                            // a second denial fails to parse below and ends the loop
                            webTokenRetried = true;
                            new GetToken(null,1).StartGetToken();
                            sendVideoToServer();
                            // Returning ends this loop; the fresh call re-queries pending videos
                            // with the newly read token.
                            return;
                        }else {
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            // As with pictures, Status is the server's id for the uploaded record.
                            String videoDetailsId = jsonObject.getString("Status");

                            if (!videoDetailsId.equalsIgnoreCase("null") && !videoDetailsId.equalsIgnoreCase("")
                                    && videoDetailsId != null) {

                                GetDataFromDB.getInstance().getImageDetail(Queries.getInstance().getImageDetailQueryBYImageId(videoDetailsId));

                                // The row is updated first and then read back for its file path,
                                // before the row itself is deleted.
                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getUpdateImageActDetails(videoDetailsId));

                                ImageDetails syncedImageDetails = GetDataFromDB.getInstance().getImageDetail(Queries.getInstance().getImageDetailQueryBYImageId(videoDetailsId));
                                if (syncedImageDetails != null) {
                                    File photo =new File(syncedImageDetails.getPicturePath());
                                    if(photo.exists()){
                                        photo.delete();
                                    }
                                }

                                // Deleting the row last keeps it pending if any earlier step
                                // throws.
                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteImageActDetails(Long.parseLong(videoDetailsId)));
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            PLog.e("SyncDataService", "" + e.toString(), "" + "sendVideosToServer", "");
        }

    }

    /**
     * Tests only that something exists at the path; a directory at that path passes too.
     */
    private boolean checkIsPictureExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * @param imageDetails refers to the model details of the ImageDetails
     * @return multipart request entity with the zipped file and its details
     * @throws IOException
     */
    private MultipartEntity prepareMultiPart(ImageDetails imageDetails) throws IOException {

        // Zips the picture file and builds the multipart form: the image's metadata as text parts
        // and the zip as the picturePath file part. A FileNotFoundException deletes the image's
        // row so the missing file is not retried; any other failure returns null and keeps the
        // row. Part names are sent exactly as written, so renaming one changes the form field the
        // server receives.
        MultipartEntity reqEntity = null;
        try {
            reqEntity = new MultipartEntity();
            Charset utf8Charset = Charset.forName("UTF-8");
            FileZipping fileZipping = new FileZipping(getApplicationContext());
            File extractPathFile = new CompressHelper().getCompressLoaction(getApplicationContext());

            // Every call writes to the same ZipFile.zip, and the FileBody reads that file only
            // when the request is sent, so each form must be sent before the next one is prepared,
            // as the upload loops do. The name is appended to the directory's path with no
            // separator added here.
            File fileZip = new File(extractPathFile + "ZipFile" + ".zip");
            fileZipping.zip_File(imageDetails.getPicturePath(), fileZip.getAbsolutePath());

            File imageFile = new File(fileZip.getAbsolutePath());

            // Numeric ids are sent as their decimal text with UTF-8 encoding.
            reqEntity.addPart("imageId", new StringBody(String.valueOf(imageDetails.getImageId()), utf8Charset));
            reqEntity.addPart("assignmentId", new StringBody(String.valueOf(imageDetails.getAssignmentId()), utf8Charset));
            reqEntity.addPart("activityId", new StringBody(String.valueOf(imageDetails.getActivityId()), utf8Charset));
            reqEntity.addPart("AttributeId", new StringBody(String.valueOf(imageDetails.getAttributeId()), utf8Charset));
            reqEntity.addPart("Subject", new StringBody(imageDetails.getSubject(), utf8Charset));
            reqEntity.addPart("Comments", new StringBody(imageDetails.getComments(), utf8Charset));
            if (imageDetails.getRemarks() != null) {
                reqEntity.addPart("Remarks", new StringBody(imageDetails.getRemarks(), utf8Charset));
            } else {
                // A null remark becomes an empty part, so the Remarks field is always present in
                // the form.
                reqEntity.addPart("Remarks", new StringBody(""));
            }
            reqEntity.addPart("FarmerId", new StringBody(String.valueOf(imageDetails.getFarmerId()), utf8Charset));
            // The file part carries the zip archive, not the original picture file.
            reqEntity.addPart("picturePath", new FileBody(imageFile));
            reqEntity.addPart("pdaID", new StringBody(String.valueOf(imageDetails.getPdaID()), utf8Charset));
            reqEntity.addPart("createdBy", new StringBody(imageDetails.getCreatedBy(), utf8Charset));
            reqEntity.addPart("ctreatedDate", new StringBody(imageDetails.getCtreatedDate(), utf8Charset));
            reqEntity.addPart("updatedBy", new StringBody(imageDetails.getUpdatedBy(), utf8Charset));
            reqEntity.addPart("updatedDate", new StringBody(imageDetails.getUpdatedDate(), utf8Charset));
            // referenceId, latitude and longitude likewise fall back to empty strings when null;
            // the other text fields are passed as they are.
            reqEntity.addPart("referenceId", new StringBody((imageDetails.getReferenceId() != null ? imageDetails.getReferenceId() : ""), utf8Charset));
            reqEntity.addPart("referenceType", new StringBody(imageDetails.getReferenceType(), utf8Charset));
            reqEntity.addPart("eventTypeId", new StringBody(String.valueOf(imageDetails.getEventTypeId()), utf8Charset));
            reqEntity.addPart("ContentTypeId", new StringBody(String.valueOf(imageDetails.getContentTypeId()), utf8Charset));
            reqEntity.addPart("IdTransid", new StringBody(String.valueOf(imageDetails.getIdTransid()), utf8Charset));
            reqEntity.addPart("latitude", new StringBody((imageDetails.getLatitude() != null) ? imageDetails.getLatitude() : "", utf8Charset));
            reqEntity.addPart("longitude", new StringBody((imageDetails.getLongitude() != null) ? imageDetails.getLongitude() : "", utf8Charset));

        }catch (FileNotFoundException e){
            try {
                // Deleting the row here is what stops a missing file from being picked up again on
                // every later run.
                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteImageActDetails(imageDetails.getImageId()));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            PLog.e("SyncDataService", e, 0);
            // Returning null tells the upload loops to skip this item.
            reqEntity = null;
        }catch (Exception e) {
            e.printStackTrace();
            // Other failures also return null, but the row is kept, so the item is tried again
            // next run.
            reqEntity = null;
        }
        return reqEntity;
    }

    /**
     * @return multipart request entity with the zipped profile picture
     */
    private MultipartEntity prepareMultiPart() {

        // Builds the same form as the image version for the profile picture: every metadata part
        // is empty except pdaID, which carries the user id, and the file part is the zipped
        // picture. It shares the ZipFile.zip path with the other uploads. Any failure returns
        // null, and sendProfilePictureToServer then returns without sending.
        MultipartEntity reqEntity = null;
        try {
            reqEntity = new MultipartEntity();
            Charset utf8Charset = Charset.forName("UTF-8");
            FileZipping fileZipping = new FileZipping(getApplicationContext());
            File extractPathFile = new CompressHelper().getCompressLoaction(getApplicationContext());

            File fileZip = new File(extractPathFile + "ZipFile" + ".zip");
            // Zips the file at the fixed profile picture path over the shared ZipFile.zip.
            fileZipping.zip_File(ConstantsPMC.profilePicPath, fileZip.getAbsolutePath());

            File imageFile = new File(fileZip.getAbsolutePath());

            reqEntity.addPart("imageId", new StringBody(""));
            reqEntity.addPart("assignmentId", new StringBody(""));
            reqEntity.addPart("activityId", new StringBody(""));
            reqEntity.addPart("AttributeId", new StringBody(""));
            reqEntity.addPart("Subject", new StringBody(""));
            reqEntity.addPart("Comments", new StringBody(""));
            reqEntity.addPart("Remarks", new StringBody(""));
            reqEntity.addPart("FarmerId", new StringBody(""));
            reqEntity.addPart("picturePath", new FileBody(imageFile));
            // pdaID is the only metadata part with a value, so the server receives just the user
            // id alongside the file.
            reqEntity.addPart("pdaID", new StringBody(String.valueOf(ConstantsPMC.getInstance().getUserId()), utf8Charset));
            reqEntity.addPart("createdBy", new StringBody(""));
            reqEntity.addPart("ctreatedDate", new StringBody(""));
            reqEntity.addPart("updatedBy", new StringBody(""));
            reqEntity.addPart("updatedDate", new StringBody(""));
            reqEntity.addPart("referenceId", new StringBody(""));
            reqEntity.addPart("referenceType", new StringBody(""));
            reqEntity.addPart("eventTypeId", new StringBody(""));
            reqEntity.addPart("ContentTypeId", new StringBody(""));

        } catch (FileNotFoundException e) {
            PLog.e("SyncDataService",e,0);
            reqEntity = null;
        } catch (Exception e) {
            e.printStackTrace();
            reqEntity = null;
        }
        return reqEntity;
    }

    /**
     * Used when more than 1000 records are pending. Each table name goes to
     * sendTableByTableDataToServer in list order; an exception stops the remaining tables and
     * marks the run failed. Because the paging loops check syncStatus only after sending, once a
     * table fails each later table still sends at most one page.
     */
    protected void sendTableWiseDataToServer() {
        List<String> tables = new ArrayList<String>();
        tables.add("FarmerMaster");
        tables.add("pmcFarmerCropMapping");
        tables.add("DealerMaster");
        tables.add("DealerCompanyMapping");
        tables.add("DealerCropMapping");
        tables.add("pmcAssignmentActivityDetails");
        tables.add("pmcAssignmentVisit");
        tables.add("FarmerLandDetails");
        try {
            for (int i = 0; i < tables.size(); i++) {
                // Runs the tables strictly one after another on this worker thread.
                sendTableByTableDataToServer(tables.get(i));
            }
        } catch (Exception e) {
            syncStatus = false;
        }
    }

     /* TABLE BY TABLE SYNC TO SERVER */

    /**
     * @param tableName Method is used to send data to server table by table
     * @throws Exception Method throws exception
     */
    private void sendTableByTableDataToServer(String tableName) throws Exception {
        // Sends one table in repeated pages through submitDataToServer until a page query returns
        // nothing or syncStatus drops. The page query getters take no arguments, so each pass gets
        // new rows only if the rows of the previous page were updated or deleted in between, or
        // the query itself changes. Names are compared case-insensitively, and a name with no
        // branch sends nothing.
        SendFarmerDetailsModel model = new SendFarmerDetailsModel();
        // Data pages go to the sync method; the two log branches build their own URL for the
        // Log4Net method.
        String url = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodSyncPMCData();
        if (tableName.equalsIgnoreCase("pmcFarmerCropMapping")) {
            List<FarmerCropMapping> farmerCropMappingDetails;
            // The single model is reused page after page and only this table's list is set, so
            // each request carries one table's rows.
            do {
                farmerCropMappingDetails = GetDataFromDB.getInstance().getFarmerCropMappingDetails(Queries.getInstance().getFarmerCropMappingByOffsetQry());
                if (farmerCropMappingDetails != null && farmerCropMappingDetails.size() > 0) {
                    model.setFarmerCropmappingModel(farmerCropMappingDetails);
                    // A successful reply applies its acknowledgement before the loop fetches the
                    // next page.
                    submitDataToServer(url, model);
                } else {
                    // A null or empty page ends this table.
                    break;
                }
            } while (syncStatus && (farmerCropMappingDetails != null && farmerCropMappingDetails.size() > 0));
        } else if (tableName.equalsIgnoreCase("FarmerMaster")) {
            List<FarmerMasterSyncModel> farmerMasterDetails;
            do {
                farmerMasterDetails = GetDataFromDB.getInstance().getListFarmereMasterDetails(Queries.getInstance().getFarmerMasterDataByOffsetQry());
                if (farmerMasterDetails != null && farmerMasterDetails.size() > 0) {
                    model.setFarmersModel(farmerMasterDetails);
                    submitDataToServer(url, model);


                } else break;

            } while (syncStatus && (farmerMasterDetails != null && farmerMasterDetails.size() > 0));
        } else if (tableName.equalsIgnoreCase("DealerMaster")) {
            List<DealerMaster> dealerDetails;
            do {
                dealerDetails = GetDataFromDB.getInstance().getListDealersDetails(Queries.getInstance().getDealerMasterDataByOffsetQry());
                if (dealerDetails != null && dealerDetails.size() > 0) {
                    model.setDealersModel(dealerDetails);
                    submitDataToServer(url, model);
                } else break;

            } while (syncStatus && (dealerDetails != null && dealerDetails.size() > 0));
        } else if (tableName.equalsIgnoreCase("DealerCompanyMapping")) {
            List<DealerCompanyMapping> dealerCompanyDetails;
            do {
                dealerCompanyDetails = GetDataFromDB.getInstance().getDealerCompanyDetails(Queries.getInstance().getDealerCompanyDataByOffsetQry());
                if (dealerCompanyDetails != null && dealerCompanyDetails.size() > 0) {
                    model.setDealerCompanyModel(dealerCompanyDetails);
                    submitDataToServer(url, model);
                } else break;

            } while (syncStatus && (dealerCompanyDetails != null && dealerCompanyDetails.size() > 0));
        } else if (tableName.equalsIgnoreCase("DealerCropMapping")) {
            List<DealerCropMapping> dealerCropDetails;
            do {
                dealerCropDetails = GetDataFromDB.getInstance().getDealerCropDetails(Queries.getInstance().getDealerCropDataByOffsetQry());
                if (dealerCropDetails != null && dealerCropDetails.size() > 0) {
                    model.setDealerCropModel(dealerCropDetails);
                    submitDataToServer(url, model);
                } else break;

            } while (syncStatus && (dealerCropDetails != null && dealerCropDetails.size() > 0));
        } else if (tableName.equalsIgnoreCase("pmcAssignmentActivityDetails")) {
            List<AssignmentActivityDetailsModel> farmerActivityDetails;
            do {
                farmerActivityDetails = GetDataFromDB.getInstance().getFarmerActivityDetails(Queries.getInstance().getSelectAssignmentActivityDetailsByOffSetQry());
                if (farmerActivityDetails != null && farmerActivityDetails.size() > 0) {
                    model.setAssignmentActivitiesModel(farmerActivityDetails);
                    submitDataToServer(url, model);
                } else break;

            } while (syncStatus && (farmerActivityDetails != null && farmerActivityDetails.size() > 0));
        } else if (tableName.equalsIgnoreCase("pmcAssignmentVisit")) {
            List<AssignmentVisitDetails> assignmentVisitDetails;
            do {
                assignmentVisitDetails = GetDataFromDB.getInstance().getAssignmentVisitDetails(Queries.getInstance().getAssignmentVisitDetailsByOffsetQry());
                if (assignmentVisitDetails != null && assignmentVisitDetails.size() > 0) {
                    model.setAssignmentVisitModel(assignmentVisitDetails);
                    submitDataToServer(url, model);
                } else break;

            } while (syncStatus && (assignmentVisitDetails != null && assignmentVisitDetails.size() > 0));
        }
        else if (tableName.equalsIgnoreCase("Log4Net")) {
            // Log pages use the Log4Net method URL, matching the bulk log path in
            // syncTransactionDataToServer.
            String logUrl = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodLog4Net();
            List<Log4Net> log4NetData;
            do {
                log4NetData = GetDataFromDB.getInstance().getLog4NetData(Queries.getInstance().getLog4NetDataByOffsetQry());
                if (log4NetData != null && log4NetData.size() > 0) {
                    model.setLog4net(log4NetData);
                    submitDataToServer(logUrl, model);
                } else break;

            } while (syncStatus && (log4NetData != null && log4NetData.size() > 0));
        }else if (tableName.equalsIgnoreCase("SyncErrorLog")) {
            String logUrl = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodLog4Net();
            List<SyncErrorLogModel> syncErrorLogsData;
            do {
                syncErrorLogsData = GetDataFromDB.getInstance().getSyncErrorLogsData(Queries.getInstance().getSyncErrorLogDataByOffsetQry());
                if (syncErrorLogsData != null && syncErrorLogsData.size() > 0) {
                    model.setSyncErrorLog(syncErrorLogsData);
                    // Loops like the other branches, stopping on an empty page or a failed submit.
                    submitDataToServer(logUrl, model);
                } else break;

            } while (syncStatus && (syncErrorLogsData != null && syncErrorLogsData.size() > 0));
        }
    }


    /**
     * Delivers the final or offline message: result code 1 with respMsg, plus callbackActivity
     * when known, to the receiver if there is one. It also resets the home page refresh button
     * when the home fragment is active and starts SendPmcDbAsynctask for a REMOTEFLUSH caller;
     * both happen with or without a receiver.
     */
    private void updateUIIfNeccessary(String msg) {
        Log.i(TAG, "response--" + msg);
        // Overwrites the message left in the shared bundle by any earlier send.
        bundle.putString("respMsg", msg);

        if (receiver != null) {
            Log.i(TAG, "sending back ");
            if (callbackActivity != null) {
                bundle.putString("callbackActivity", callbackActivity);
            }
            // Code 1 pairs with the start code 0 sent from onHandleIntent.
            receiver.send(1, bundle);
        }
        if(((PMCApplication)getApplication()).isHomeFragmentActive())
        {
            // Called from the service's worker thread through a static method of the fragment.
            HomePageFragment.setRefreshActionButtonState(false);
        }
        if(callbackActivity!=null && callbackActivity.equals("REMOTEFLUSH"))
        {
            // Runs only when the caller tag equals REMOTEFLUSH exactly, compared case-sensitively,
            // and after the result has already gone to the receiver.
            new SendPmcDbAsynctask(getApplicationContext(),false,true).execute();
        }
    }
}
