/*
 * Pulls server data into the local SQLite database in a fixed order and reports progress through
 * an AsyncTask dialog. MasterSyncAsyncTask.doInBackground calls startMasterSync. That method first
 * repeats an assignment download and acknowledgement until the server sends no more, then fetches
 * expenses once and mandi prices. It then runs doMasterSync, which sends the local master version
 * rows, applies the returned tables as parameterized SQL and hands over to doSpecificMasterSync,
 * whose every request acknowledges the previous customer batch. Deletions, a DbPatch run and
 * MasterSyncService follow; each step checks the static ConstantsPMC.isRequestCancelled flag and
 * shares the urlString and response fields.
 */
package com.renrinex.pmc.sync;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.R;
import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.fragments.HomePageFragment;
import com.renrinex.pmc.interfaces.OnResultReceiver;
import com.renrinex.pmc.model.FOPendingStatus;
import com.renrinex.pmc.model.GetSVFarmerDetails;
import com.renrinex.pmc.model.GetSegmentationDetails;
import com.renrinex.pmc.model.MasterVersionTableDataModel;
import com.renrinex.pmc.model.PmcRetailersModel;
import com.renrinex.pmc.model.PriceslistModel;
import com.renrinex.pmc.model.ResponseModel;
import com.renrinex.pmc.model.SVAssignAFCount;
import com.renrinex.pmc.model.SendAckList;
import com.renrinex.pmc.model.SendAckListSV;
import com.renrinex.pmc.model.SendAckSdtv;
import com.renrinex.pmc.model.SendAcknowledgeSDTV;
import com.renrinex.pmc.model.SendDetailsForFarmerDetails;
import com.renrinex.pmc.model.SendDetailsForRetailersModel;
import com.renrinex.pmc.model.SendFailedAcknowledgeSDTV;
import com.renrinex.pmc.model.SendModel;
import com.renrinex.pmc.model.SendSVAckForApproval;
import com.renrinex.pmc.model.SpecificMasterSync;
import com.renrinex.pmc.model.SyncErrorLogModel;
import com.renrinex.pmc.model.UnaccessedMasterData;
import com.renrinex.pmc.promotions.sync.MasterSyncService;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.CustomProgressDialog;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.StringUtils;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class MasterSync {

    private static final String TAG = "MasterSync";

    /**
     * Static, so it applies to whichever task shows its dialog next: onPreExecute hides the cancel
     * button when it is true and a status bar is shown, and onPostExecute resets it to false after
     * every finished run.
     */
    public static boolean isSyncForRecovery;
    /**
     * Progress sink for every step; when it is null, as on the instances made by the reflective
     * retries, progress calls are skipped and the sync still runs.
     */
    public MasterSyncAsyncTask mTask;
    /**
     * urlString and response are shared by every request method and overwritten by each call; the
     * error logs pass along whatever response currently holds.
     */
    private String urlString;
    private String response;
    /**
     * Assigned from the handler whenever a block opens the database and set back to null after
     * that block closes it, so it is only meaningful inside those blocks.
     */
    private SQLiteDatabase database;
    private Context context;
    private String requestJson;
    /**
     * Snapshot of the master version rows, taken before the main master request; when rows of a
     * table fail, that table's UpdateOn value from this list is written back.
     */
    private List<MasterVersionTableDataModel> masterVersionTablesDataBeforeSync;
    /**
     * Names of tables with at least one failed row in the current doMasterSync call, each held
     * once.
     */
    private List<String> failedTableCount;
    /**
     * Running total of statements built, added to by doMasterSync and by every specific batch, and
     * shown as the progress position for customer batches.
     */
    private int processedSyncCount = 0;
    /**
     * Statements of the current pass, each with the table, column and source id used for error
     * logging; replaced at the start of each pass or batch.
     */
    private List<SyncErrorLogModel> arrQueries;
    /**
     * Bandwidth sampling runs around the assignment and expenses downloads; the resulting quality
     * is written to the trace log.
     */
    private ConnectionClassManager mConnectionClassManager;
    private DeviceBandwidthSampler mDeviceBandwidthSampler;
    private String masterSyncCount = "0";
    /**
     * Set in startMasterSync. sendAcktoServer, the SV methods, getRetailersFromServer and
     * getMandiPricesList use this field, while the other requests call WebService.getInstance()
     * directly.
     */
    public WebService webServices;
    /**
     * Static handler used by the delete and summary paths to open and close the database.
     */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

    /**
     * Acknowledgement for the current assignment pass: insertFarmersList returns it filled with
     * the stored records and sendAcktoServer posts it. startMasterSync replaces it before each
     * pass, so every acknowledgement covers one batch only.
     */
    private SendAckList objAck = new SendAckList();
    private SendAckListSV objAcksv;
    private SendSVAckForApproval objAcksvforApproval;
    /**
     * Scratch builders and error model shared by doMasterSync and doSpecificMasterSync; both
     * recreate them for every row, so nothing carries over between rows.
     */
    private StringBuilder sbQueryBuilder;
    private StringBuilder keysBuilder;
    private StringBuilder valuesBuilder;
    private SyncErrorLogModel modelSync;
    /**
     * Whether the progress dialog is shown; given to the constructor and passed on to the sync
     * steps.
     */
    private boolean isStatusBar;
    private boolean isSyncing = true;

    /**
     * Record count reported by the latest assignment or expenses batch, used as the progress
     * maximum for that batch.
     */
    private int assignmentCoun = 0;
    /**
     * Row total from the master count request, the progress maximum while master statements
     * execute; it stays 0 when the count reply has no data.
     */
    private int masterCount = 0;
    /**
     * Total from the DataCount entry of specific master batches, the progress maximum for customer
     * details.
     */
    private int specificMasterCount = 0;

    /**
     * Loop condition for the assignment passes in startMasterSync. getPMCFarmerDetailsFromServer
     * clears it on cancellation, on short data, on any status other than AUTHORISED or a first
     * Invalid Token, and on an exception.
     */
    boolean SyncAssignmentData = true;
    /**
     * Gates the single expenses download; cleared on cancellation, short data or an exception.
     */
    boolean SyncAssignmentDataExpenses = true;
    /**
     * Counts assignment passes, the expenses pass included, and labels the progress message; for
     * example, the third pass shows Getting Assignment Data - 3.
     */
    int assignmentCount=0;
    // An "Invalid Token" reply refreshes the token and resends the request once per instance, that
    // is once per run; a second refusal is not retried.
    private boolean tokenRetried = false;

    /**
     * Self reference set by both context constructors; it stays null on the instances made by the
     * no-argument constructor.
     */
    public MasterSync mMasterSyncAsyncTask;

    /**
     * Used by the reflective retries after a token refresh. It leaves context, mTask and
     * webServices null and does not touch the cancel flag. Being a retry itself, it does not
     * refresh the token and retry again.
     */
    public MasterSync() {
        tokenRetried = true;
    }


    /**
     * Clears the static cancel flag, because a flag left true by an earlier cancelled run would
     * make every step of this run stop at once.
     */
    public MasterSync(Context context, boolean isStatus) {
        mMasterSyncAsyncTask = this;
        this.context = context;
        this.isStatusBar = isStatus;
        ConstantsPMC.isRequestCancelled = false;
    }

    boolean isPannedSummaryOnly;

    /**
     * Same set-up as the two-argument constructor, also storing isPannedSummaryOnly; the cancel
     * flag is cleared for the same reason.
     */
    public MasterSync(Context context, boolean isStatus,boolean isPannedSummaryOnly) {
        mMasterSyncAsyncTask = this;
        this.context = context;
        this.isStatusBar = isStatus;
        ConstantsPMC.isRequestCancelled = false;
        this.isPannedSummaryOnly = isPannedSummaryOnly;
    }


    /**
     * Runs the whole sync in order on the calling thread, which is the AsyncTask's background
     * thread when started from doInBackground. Assignments repeat until the server has none left,
     * then expenses, mandi prices, masters, deletions, DbPatch and MasterSyncService follow. Each
     * of the later steps is skipped once the cancel flag is set.
     */
    public void startMasterSync(boolean isStatusBar) {

        // Fresh acknowledgement objects for each run, so nothing from an earlier run on this
        // instance is sent again.
        objAck = new SendAckList();
        objAcksv = new SendAckListSV();
        objAcksvforApproval = new SendSVAckForApproval();
        mConnectionClassManager = ConnectionClassManager.getInstance();
        mDeviceBandwidthSampler = DeviceBandwidthSampler.getInstance();

        try {
            if (isStatusBar) {
                if (mTask != null)
                    mTask.showProgress("Sync Started", "0", "0");
            }
            // Must be assigned before any helper that uses the webServices field runs.
            webServices = WebService.getInstance();
            isSyncing = true;
            mDeviceBandwidthSampler.startSampling();
            // Each pass downloads one assignment batch and then acknowledges it; the loop ends
            // when the download clears SyncAssignmentData or the cancel flag is set.
            while (SyncAssignmentData) {
                if (!ConstantsPMC.isRequestCancelled) {
                    // A new acknowledgement per pass, so each post lists only the records of that
                    // batch.
                    objAck = new SendAckList();
                    assignmentCount++;
                    getPMCFarmerDetailsFromServer();
                    sendAcktoServer();
                } else {

                    break;
                }
            }

            // Expenses are fetched once, not looped, and acknowledged through the same endpoint as
            // assignments.
            if (SyncAssignmentDataExpenses && !ConstantsPMC.isRequestCancelled) {
                objAck = new SendAckList();
                assignmentCount++;
                getPMCFarmerDetailsFromServerExpenses();
                sendAcktoServer();
            }
            // Sampling stops here, so the logged bandwidth quality reflects the assignment and
            // expenses downloads only.
            mDeviceBandwidthSampler.stopSampling();

            try {
                InsertDataIntoDB.insertLog4Trace("NetworkStatus", "", "", "", "Master sync--" + mConnectionClassManager.getCurrentBandwidthQuality().toString(), false);
            } catch (Exception ex) {
            }

            // Runs even after cancellation, since there is no cancel check before it.
            getMandiPricesList();

            if (!ConstantsPMC.isRequestCancelled) {
                doMasterSync(isStatusBar);
            }
            if (!ConstantsPMC.isRequestCancelled) {
                getDeleteData();
            }
            if (!ConstantsPMC.isRequestCancelled) {
                // Runs the patch step synchronously with true, unlike the DbPatch task started in
                // onPostExecute, which passes false.
                new DbPatch(context, true).startDbPatch();
            }

            if (!ConstantsPMC.isRequestCancelled) {
                new MasterSyncService(context).callMasterSyncAsyncTask();
            }
        } catch (Exception e) {
            PLog.e(TAG, e);
        }

    }

    /**
     * Posts the territory and device id to the dealer list method and stores the reply as
     * retailers; the insert also records them in objAck for acknowledgement.
     */
    private void getRetailersFromServer() {
        Log.i(TAG, "getRetailersFromServer");
        try {
            SendDetailsForRetailersModel objRQ = new SendDetailsForRetailersModel();
            Gson gson = new Gson();
            objRQ.setTerritoryId(ConstantsPMC.getInstance().getTeritoryId());
            objRQ.setPDAID(ConstantsPMC.getInstance().getDeviceID());
            String requestJson = gson.toJson(objRQ);

            // URLs are built the same way throughout: the service base for the training or live
            // setting, a slash, then the method name.
            urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC
                    .getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodGetDealerList();
            response = webServices.sendRequest
                    (requestJson, urlString);

            // Replies of 12 characters or fewer are treated as empty, so an empty list such as []
            // clears isSyncing instead of being parsed.
            if (response != null && response.trim().length() > 12) {
                Type listType = new TypeToken<List<PmcRetailersModel>>() {
                }.getType();
                Gson gsonList = new Gson();
                List<PmcRetailersModel> lstRetailers =
                        (List<PmcRetailersModel>) gsonList.fromJson(new StringReader(response), listType);

                objAck = InsertDataIntoDB.insertRetailerList(lstRetailers, objAck);
            } else {
                isSyncing = false;
            }

        } catch (Exception e) {
            PLog.e(TAG, e);
            isSyncing = false;
        }
    }

    /**
     * Downloads one assignment batch. It posts the device id with the access token, decompresses
     * the data field and inserts the farmers, adding them to objAck for sendAcktoServer. Its
     * result steers the assignment loop through SyncAssignmentData.
     */
    private void getPMCFarmerDetailsFromServer() {
        Log.i(TAG, "getPMCFarmerDetailsFromServer");
        Log.i("Segmentation start Time", Calendar.getInstance().getTime().toString());
        // Clearing the flag here also ends the loop in startMasterSync, which otherwise checks
        // cancellation only between passes.
        if (ConstantsPMC.isRequestCancelled) {
            SyncAssignmentData = false;
            return;
        }
        try {
            SendDetailsForFarmerDetails objRQ = new SendDetailsForFarmerDetails();
            Gson gson = new Gson();
            objRQ.setPDAID(ConstantsPMC.getInstance().getDeviceID().toString());

            String requestJson = gson.toJson(objRQ);

            // Token read once before the request; the refresh path below starts a retry that reads
            // it again.
            String accessToken = ConstantsPMC.getInstance().getWcfToken();

            try {
                InsertDataIntoDB.insertLog4Trace("APICallsTimeDetails", "", "", "", "Assignmetns Start "
                        + " --" + UtilDeclarations.getDateTime(), false);
            } catch (Exception ex) {
            }

            urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC
                    .getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodGetSegmentationDetailsGeneric();


            response = WebService.getInstance().sendRequestwithToken(requestJson, urlString, accessToken);

            try {
                InsertDataIntoDB.insertLog4Trace("APICallsTimeDetails", "", "", "", "Assignmetns" + " End "
                        + " --" + UtilDeclarations.getDateTime(), false);
            } catch (Exception ex) {
            }

            Log.d("getSegOBJ", "" + requestJson);
            Log.d("getSegOBJResp", "" + response);
            // The reply is passed through removeInvertedCommas before both parses below.
            response = StringUtils.removeInvertedCommas(response);


            // Parsed twice: Gson gives the status fields and the JSONObject gives the data field
            // as a string.
            ResponseModel respModel = gson.fromJson(new StringReader(response), ResponseModel.class);
            JSONObject objBase = new JSONObject(response);

            if (respModel.getStatus().equals("AUTHORISED")) {

                // Data of 10 characters or fewer counts as no more assignments and ends the loop;
                // longer data is Base64 gzip text for decompressNew.
                if (objBase.getString("data") != null && objBase.getString("data").length() > 10) {
                    Gson gsonList = new Gson();
                    String decmStr = decompressNew(objBase.getString("data"));
                    GetSegmentationDetails data = gsonList.fromJson(new StringReader(decmStr), GetSegmentationDetails.class);
                    // The batch's record count becomes the progress maximum.
                    assignmentCoun = data.getDataCount();

                    // Publishes one update per record, positions 0 to count minus 1, before the
                    // insert runs; for example, a count of 3 sends 0, 1 and 2 of 3.
                    if (mTask != null) {
                        for (int i = 0; i < assignmentCoun; i++)
                            mTask.showProgress("Getting Assignment Data" + " - " + assignmentCount, "" + i, "" + assignmentCoun);
                    }

                    // The insert returns the acknowledgement object, now listing the stored
                    // records.
                    objAck = InsertDataIntoDB.insertFarmersList(data, objAck);


                } else {
                    SyncAssignmentData = false;
                    isSyncing = false;
                }
            } else if (respModel.getStatus().equals("UNAUTHORISED") && respModel.getStatusMessage().equals("Invalid Token") && !tokenRetried) {
                // Only the first Invalid Token on this instance leads here; tokenRetried is set
                // before the refresh, so a second refusal ends the loop through the last branch.
                tokenRetried = true;
                if (mTask != null)
                    mTask.showProgress("You are not authorized to get latest Data.", "0", "0");
                new GetToken(context, 2).StartGetToken();

                // Retries on a new instance from the no-argument constructor, so the retry's
                // records, objAck and flags stay on that instance. This instance keeps
                // SyncAssignmentData true, so startMasterSync runs another pass here with
                // tokenRetried already set.
                Class cls = Class.forName("com.renrinex.pmc.sync.MasterSync");
                Method method = cls.getDeclaredMethod("getPMCFarmerDetailsFromServer");
                method.setAccessible(true);
                method.invoke(cls.newInstance());
            } else {
                // Any other status, including a repeated Invalid Token, ends the assignment loop.
                SyncAssignmentData = false;
                isSyncing = false;
            }

        } catch (Exception e) {
            // An exception, for example from unparsable JSON, ends the loop and logs the reply
            // text.
            PLog.e(TAG, e.toString(), "getPMCFarmerDetailsFromServer", response);
            isSyncing = false;
            SyncAssignmentData = false;
        }

        Log.i("segmentation end Time", Calendar.getInstance().getTime().toString());
    }

    /**
     * Same flow as getPMCFarmerDetailsFromServer against the expenses method, reusing the
     * assignment progress fields, with SyncAssignmentDataExpenses in place of the loop flag. A
     * status other than AUTHORISED or a first Invalid Token changes no flag here.
     */
    private void getPMCFarmerDetailsFromServerExpenses() {
        Log.i(TAG, "getPMCFarmerDetailsFromServer");
        Log.i("Segmentation start Time", Calendar.getInstance().getTime().toString());
        if (ConstantsPMC.isRequestCancelled) {
            SyncAssignmentDataExpenses = false;
            return;
        }
        try {
            SendDetailsForFarmerDetails objRQ = new SendDetailsForFarmerDetails();
            Gson gson = new Gson();
            objRQ.setPDAID(ConstantsPMC.getInstance().getDeviceID().toString());

            String requestJson = gson.toJson(objRQ);

            String accessToken = ConstantsPMC.getInstance().getWcfToken();

            try {
                InsertDataIntoDB.insertLog4Trace("APICallsTimeDetails", "", "", "", "Assignmetns Start "
                        + " --" + UtilDeclarations.getDateTime(), false);
            } catch (Exception ex) {
            }

            urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC
                    .getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getExpensesListBack();


            response = WebService.getInstance().sendRequestwithToken(requestJson, urlString, accessToken);

            try {
                InsertDataIntoDB.insertLog4Trace("APICallsTimeDetails", "", "", "", "Assignmetns" + " End "
                        + " --" + UtilDeclarations.getDateTime(), false);
            } catch (Exception ex) {
            }

            Log.d("getSegOBJ", "" + requestJson);
            Log.d("getSegOBJResp", "" + response);
            Log.d("getSegOBJResp", "" + response);
            response = StringUtils.removeInvertedCommas(response);


            ResponseModel respModel = gson.fromJson(new StringReader(response), ResponseModel.class);
            JSONObject objBase = new JSONObject(response);

            if (respModel.getStatus().equals("AUTHORISED")) {

                // Same 10-character threshold as the assignment download; shorter data clears the
                // expenses flag.
                if (objBase.getString("data") != null && objBase.getString("data").length() > 10) {
                    Gson gsonList = new Gson();
                    String decmStr = decompressNew(objBase.getString("data"));
                    GetSegmentationDetails data = gsonList.fromJson(new StringReader(decmStr), GetSegmentationDetails.class);
                    assignmentCoun = data.getDataCount();

                    if (mTask != null) {
                        for (int i = 0; i < assignmentCoun; i++)
                            mTask.showProgress("Getting Assignment Data" + " - " + assignmentCount, "" + i, "" + assignmentCoun);
                    }

                    objAck = InsertDataIntoDB.insertFarmersList(data, objAck);


                } else {
                    SyncAssignmentDataExpenses = false;
                    isSyncing = false;
                }
            } else if (respModel.getStatus().equals("UNAUTHORISED") && respModel.getStatusMessage().equals("Invalid Token") && !tokenRetried) {
                // A refused token leads to one refresh and a retry on a new instance, as in the
                // assignment download.
                tokenRetried = true;
                if (mTask != null)
                    mTask.showProgress("You are not authorized to get latest Data.", "0", "0");
                new GetToken(context, 2).StartGetToken();

                Class cls = Class.forName("com.renrinex.pmc.sync.MasterSync");
                Method method = cls.getDeclaredMethod("getPMCFarmerDetailsFromServerExpenses");
                method.setAccessible(true);
                method.invoke(cls.newInstance());
            }

        } catch (Exception e) {
            PLog.e(TAG, e.toString(), "getPMCFarmerDetailsFromServer", response);
            isSyncing = false;
            SyncAssignmentDataExpenses = false;
        }

        Log.i("segmentation end Time", Calendar.getInstance().getTime().toString());
    }


    /**
     * Posts objAck with the device id to the acknowledgement method using the current token. It
     * uses the webServices field, so startMasterSync must have set it. Failures are only logged,
     * and the caller goes on with the next pass regardless of the reply.
     */
    private void sendAcktoServer() {
        Log.i(TAG, "sendAcktoServer");
        Log.i("segm ack start Time", Calendar.getInstance().getTime().toString());
        try {
            String strToken = ConstantsPMC.getInstance().getWcfToken();
            Gson gson = new Gson();
            objAck.setPDAID(ConstantsPMC.getInstance().getDeviceID().toString());

            String requestJson = gson.toJson(objAck);

            Log.d("getAckReceiptOBJ", "" + requestJson);
            urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC
                    .getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodSendACK();

            response = webServices.sendRequestwithToken
                    (requestJson, urlString, strToken);

            if (response != null) {
                if (!response.contains(context.getResources().getString(R.string.success_message))) {
                }
            }

        } catch (Exception e) {
            PLog.e(TAG, e);
        }
        Log.i("segm ack end Time", Calendar.getInstance().getTime().toString());

    }


    /**
     * Posts the device id and role id to the SV farmer method; a reply longer than 12 characters
     * counts as received, while a shorter one or an exception clears isSyncing.
     */
    public void getPMCSVFarmerDetailsFromServer() {
        Log.i(TAG, "getPMCSVFarmerDetailsFromServer");
        try {
            GetSVFarmerDetails objRQ = new GetSVFarmerDetails();
            Gson gson = new Gson();
            objRQ.setPdaid(ConstantsPMC.getInstance().getDeviceID().toString());
            objRQ.setUsertype(ConstantsPMC.getInstance().getRoleID().toString());

            String requestJson = gson.toJson(objRQ);

            urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC
                    .getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodGetSVFarmerDetails();
            response = webServices.sendRequest(requestJson, urlString);

            if (response != null && response.length() > 12) {
                Gson gsonList = new Gson();
            } else {
                isSyncing = false;
            }

        } catch (Exception e) {
            PLog.e(TAG, e);
            isSyncing = false;
        }
    }

    /**
     * Posts objAcksv with the device id; the object is created in startMasterSync, which therefore
     * has to run first.
     */
    private void sendSVAcktoServer() {
        Log.i(TAG, "sendSVAcktoServer");
        try {
            Gson gson = new Gson();
            objAcksv.setPDAID(ConstantsPMC.getInstance().getDeviceID().toString());
            String requestJson = gson.toJson(objAcksv);

            Log.d("getsvAckReceiptOBJ", "" + requestJson);
            urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC
                    .getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodSVSendACK();
            response = webServices.sendRequest(requestJson, urlString);
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
    }

    /**
     * Same request body as getPMCSVFarmerDetailsFromServer, sent to the SV approval method, with
     * the same 12-character threshold.
     */
    private void sendSVApprovalFarmersRequest() {
        Log.i(TAG, "sendSVApprovalFarmersRequest");
        try {
            GetSVFarmerDetails objRQ = new GetSVFarmerDetails();
            Gson gson = new Gson();
            objRQ.setPdaid(ConstantsPMC.getInstance().getDeviceID().toString());
            objRQ.setUsertype(ConstantsPMC.getInstance().getRoleID().toString());

            String requestJson = gson.toJson(objRQ);
            urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC
                    .getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodGetSVFarmerApproval();
            response = webServices.sendRequest(requestJson, urlString);
            if (response != null && response.length() > 12) {
                Gson gsonList = new Gson();
            } else {
                isSyncing = false;
            }

        } catch (Exception e) {
            PLog.e(TAG, e);
            isSyncing = false;
        }

    }

    /**
     * Posts objAcksvforApproval with the device id to the approval acknowledgement method; like
     * the other SV calls, it relies on startMasterSync for the object and for webServices.
     */
    private void sendSVApprovalAcktoServer() {
        Log.i(TAG, "sendSVApprovalAcktoServer");
        try {
            Gson gson = new Gson();
            objAcksvforApproval.setPDAID(ConstantsPMC.getInstance().getDeviceID().toString());
            String requestJson = gson.toJson(objAcksvforApproval);

            urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC
                    .getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodSyncSendApprovalACK();
            response = webServices.sendRequest(requestJson, urlString);

        } catch (Exception e) {
            PLog.e(TAG, e);
        }

    }

    /**
     * Posts the device id as the SV id, parses the reply as a list of pending counts and stores it
     * only when the list is non-empty; replies of 12 characters or fewer clear isSyncing.
     */
    private void getSVAssignPendingFromServer() {
        Log.i(TAG, "getSVAssignPendingFromServer");
        try {
            SVAssignAFCount objRQ = new SVAssignAFCount();
            Gson gson = new Gson();
            objRQ.setSvpdaid(ConstantsPMC.getInstance().getDeviceID().toString());

            String requestJson = gson.toJson(objRQ);

            urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC
                    .getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodGetAssignPendingDetails();
            response = webServices.sendRequest
                    (requestJson, urlString);
            if (response != null && response.length() > 12) {
                Type listType = new TypeToken<List<FOPendingStatus>>() {
                }.getType();
                Gson gsonList = new Gson();
                List<FOPendingStatus> lstFarmers = gsonList.fromJson(new StringReader(response), listType);
                if (lstFarmers.size() > 0)
                    InsertDataIntoDB.insertAssignFarmerActivityPendingCountDetails(lstFarmers);
            } else {
                isSyncing = false;
            }

        } catch (Exception e) {
            PLog.e(TAG, e);
            isSyncing = false;
        }
    }

    /**
     * Sends the local master version rows to two methods with the same body: first a count for the
     * progress maximum, then the table data. The data becomes one parameterized statement per row,
     * run row by row without a transaction; failed rows go to the sync error log and their tables
     * get their pre-sync version back. Every authorised data reply leads on to
     * doSpecificMasterSync unless an exception intervenes. The result is false on no reply, no
     * statements, cancellation after the data arrives, a failed log write, or a caught exception.
     */
    private boolean doMasterSync(final boolean isStatusBar) throws Exception {
        Log.i(TAG, "doMasterSync");
        Log.i("Master mthd start Time", Calendar.getInstance().getTime().toString());
        boolean isTransactionSuccess = true;
        final StringBuilder failedTablesBuilder = new StringBuilder();
        String accessToken = ConstantsPMC.getInstance().getWcfToken();
        if (!ConstantsPMC.isRequestCancelled) {
            try {
                database = DataBaseHandler.getInstance().openDatabase();
                // Snapshot kept for restoring the UpdateOn values of tables whose rows fail.
                masterVersionTablesDataBeforeSync = new ArrayList<MasterVersionTableDataModel>();
                masterVersionTablesDataBeforeSync = GetDataFromDB.getInstance().getMasterVersionTableData(Queries
                        .getInstance().getGetMasterversionRecords());
                // The same master version query is read again through a cursor and converted to
                // XML for the request body.
                Cursor dbCursorMasterVersion = database.rawQuery(Queries.getInstance().getGetMasterversionRecords(), null);
                String xmlStringMasterSync = UtilDeclarations.ConvertToXMLFormat(dbCursorMasterVersion,
                        ConstantDeclarations.getInstance().getTBLMASTERVERSION());

                SendModel objSendModel = new SendModel();
                Gson gson = new Gson();
                objSendModel.setXmlTableList(xmlStringMasterSync);
                objSendModel.setStrPdaId(ConstantsPMC.getInstance().getDeviceID());
                // Kept in the field so both requests send the same body. If this block throws, requestJson
                // keeps its previous value, null on first use.
                requestJson = gson.toJson(objSendModel);

            } catch (Exception eMaster) {
                // If building the body fails, an error message is recorded, but both requests
                // still go out with whatever requestJson already holds.
                failedTablesBuilder.append("" + context.getResources().getString(R.string.pmc_label_master_sync_error5));
                PLog.e(TAG, eMaster);
            } finally {
                // Closed before the network calls, so the database is not held open while the
                // requests run.
                DataBaseHandler.getInstance().closeDatabase();
                database = null;
            }

            try {
                InsertDataIntoDB.insertLog4Trace("APICallsTimeDetails", "", "", "", "Normal Masters count Start "
                        + " --" + UtilDeclarations.getDateTime(), false);
            } catch (Exception ex) {
            }

            // Count request: its data, a numeric string, becomes masterCount. A non-numeric value
            // throws, is logged by the catch below, and the data request still runs.
            try {
                urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC
                        .getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodMasterSyncNewCount();
                response = WebService.getInstance().sendRequestwithToken
                        (requestJson, urlString, accessToken);

                try {
                    InsertDataIntoDB.insertLog4Trace("APICallsTimeDetails", "", "", "", "Normal Masters count end "
                            + " --" + UtilDeclarations.getDateTime(), false);
                } catch (Exception ex) {
                }

                if (response != null && !response.isEmpty()) {
                    Gson gsonResponse = new Gson();
                    ResponseModel respModelMaster = gsonResponse.fromJson(new StringReader(response), ResponseModel.class);
                    // The cast expects the data field to be a string.
                    response = (String) respModelMaster.getData();
                    if (respModelMaster.getStatus().equals("AUTHORISED")) {
                        if (respModelMaster.getData() != null && !response.isEmpty()) {
                            masterCount = Integer.parseInt(response);
                            if (mTask != null) {
                                mTask.showProgress("Getting Master Data", "0", response);
                            }
                        }
                    } else if (respModelMaster.getStatus().equals("UNAUTHORISED") && respModelMaster.getStatusMessage().equals("Invalid Token") && !tokenRetried) {
                        // The retry reruns this method on this same instance with tokenRetried
                        // already set, so its own refusal is not retried; its result is returned
                        // directly, skipping the rest of this call.
                        tokenRetried = true;

                        new GetToken(context, 2).StartGetToken();
                        Class cls = Class.forName("com.renrinex.pmc.sync.MasterSync");
                        Method method = cls.getDeclaredMethod("doMasterSync", boolean.class);
                        method.setAccessible(true);
                        return (Boolean) method.invoke(this, isStatusBar);
                    }
                }
            } catch (Exception e) {
                PLog.e("Masters Count", e.toString(), "doMasterSync", response);
            }
            try {

                InsertDataIntoDB.insertLog4Trace("APICallsTimeDetails", "", "", "", " Normal masters data start "
                        + " --" + UtilDeclarations.getDateTime(), false);
            } catch (Exception ex) {
            }

            try {
                urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC
                        .getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodMasterSyncNew();
                response = WebService.getInstance().sendRequestwithToken
                        (requestJson, urlString, accessToken);

                try {
                    InsertDataIntoDB.insertLog4Trace("APICallsTimeDetails", "", "", "", "Normal masters data end "
                            + " --" + UtilDeclarations.getDateTime(), false);
                } catch (Exception ex) {
                }


                // Both lists start empty for each data request, so failures from an earlier call
                // never cause restores here.
                arrQueries = new ArrayList<SyncErrorLogModel>();
                failedTableCount = new ArrayList<String>();
                // Replies of 3 characters or fewer count as no response.
                if (response != null && response.length() > 3) {
                    Gson gsonResponse = new Gson();
                    ResponseModel respModelMaster = gsonResponse.fromJson(new StringReader(response), ResponseModel.class);
                    response = (String) respModelMaster.getData();
                    if (respModelMaster.getStatus().equals("AUTHORISED")) {
                        if (respModelMaster.getData() != null && response.length() > 3) {

                            respModelMaster.getStatus().replace("\\", "");
                            // The data is a JSON object keyed by table name, each holding an array
                            // of row objects whose keys are column names.
                            JSONObject syncDataBase = new JSONObject(response);
                            List<Object[]> queryArgs = new ArrayList<Object[]>();
                            Iterator<?> tableNames = syncDataBase.keys();

                            // Build one query per row; the queries are executed afterwards in a single pass
                            while (tableNames.hasNext()) {
                                String tableName = tableNames.next().toString();
                                JSONArray dataArray = syncDataBase.getJSONArray(tableName);
                                for (int i = 0; i < dataArray.length(); i++) {
                                    modelSync = new SyncErrorLogModel();
                                    sbQueryBuilder = new StringBuilder();
                                    keysBuilder = new StringBuilder();
                                    valuesBuilder = new StringBuilder();
                                    modelSync.setTableName(tableName);
                                    List<Object> rowArgs = new ArrayList<Object>();
                                    // Master version rows become UPDATE statements. count starts
                                    // at 1 and rises with each key, so after two keys it reaches 3
                                    // and the pending SET and WHERE parts are written. For
                                    // example, {TableName: A, C: v} gives UPDATE on the master
                                    // version table SET "TableName" = ?,"C" = ? WHERE "TableName"
                                    // = ? with arguments A, v, A; each row is expected to have two
                                    // keys.
                                    if (tableName.equalsIgnoreCase(ConstantDeclarations.getInstance().getTBLMASTERVERSION())) {
                                        sbQueryBuilder.append("UPDATE " + quoteIdentifier(tableName) + " SET ");
                                        JSONObject object = dataArray.getJSONObject(i);

                                        StringBuilder sbQueryBuilderSet = new StringBuilder();
                                        StringBuilder sbQueryBuilderUpdate = new StringBuilder();
                                        List<Object> setArgs = new ArrayList<Object>();
                                        List<Object> updateArgs = new ArrayList<Object>();
                                        int count = 1;
                                        Iterator<?> keys = object.keys();
                                        while (keys.hasNext()) {
                                            try {
                                                String key = keys.next().toString();
                                                // The TableName column supplies both a SET pair and
                                                // the WHERE condition, and is also recorded as the
                                                // source for error logging.
                                                if (key.equalsIgnoreCase("TableName")) {
                                                    count++;
                                                    modelSync.setColumnName(key);
                                                    modelSync.setSourceID(object.getString(key));
                                                    setArgs.add(object.getString(key));
                                                    sbQueryBuilderSet.append(quoteIdentifier(key) + " = ?");
                                                    updateArgs.add(object.getString(key));
                                                    sbQueryBuilderUpdate.append(" WHERE " + quoteIdentifier(key) + " = ?");
                                                } else {
                                                    count++;
                                                    setArgs.add(object.getString(key));
                                                    sbQueryBuilderSet.append(quoteIdentifier(key) + " = ?");
                                                }
                                                sbQueryBuilderSet.append(",");//to remove last ',' used substring
                                                // After two keys, the SET text minus its trailing
                                                // comma and then the WHERE text are appended; adding
                                                // SET arguments before WHERE arguments keeps them in
                                                // placeholder order.
                                                if (count == 3) {
                                                    //to remove last ','
                                                    String temp = sbQueryBuilderSet.toString();
                                                    sbQueryBuilder.append(temp.substring(0, temp.length() - 1)
                                                            + sbQueryBuilderUpdate.toString());
                                                    rowArgs.addAll(setArgs);
                                                    rowArgs.addAll(updateArgs);
                                                    sbQueryBuilderSet = new StringBuilder();
                                                    sbQueryBuilderUpdate = new StringBuilder();
                                                    setArgs = new ArrayList<Object>();
                                                    updateArgs = new ArrayList<Object>();
                                                    count = 1;
                                                }
                                            } catch (Exception e) {
                                                PLog.e(TAG, e);
                                            }
                                        }
                                    } else {
                                        // Other tables are written with insert or replace, one
                                        // quoted column and one placeholder per key, so values
                                        // travel as bound arguments. For example, {Id: 5, Name: A}
                                        // on table T gives insert or replace into
                                        // "T"("Id","Name")values(?,?) with arguments 5 and A.
                                        sbQueryBuilder.append("insert or replace into " + quoteIdentifier(tableName));
                                        valuesBuilder.append("(");
                                        keysBuilder.append("(");
                                        JSONObject object = dataArray.getJSONObject(i);
                                        Iterator<?> keys = object.keys();

                                        int objCount = 0;
                                        while (keys.hasNext()) {
                                            try {
                                                String key = keys.next().toString();
                                                String value = "";
                                                // objLength minus 1 is the index of the last key;
                                                // that key's column and value are recorded for the
                                                // error log.
                                                int objLength = object.length();
                                                objLength = objLength - 1;
                                                if (objCount == objLength) {
                                                    modelSync.setColumnName(key);
                                                }
                                                keysBuilder.append(quoteIdentifier(key) + ",");
                                                value = object.getString(key);
                                                valuesBuilder.append("?,");
                                                rowArgs.add(value);
                                                if (objCount == objLength) {
                                                    modelSync.setSourceID(value);
                                                }
                                                objCount++;
                                            } catch (Exception e) {
                                                PLog.e(TAG, e);
                                            }
                                        }

                                        String columns = keysBuilder.toString();
                                        String values = valuesBuilder.toString();
                                        // Drops the trailing comma and closes the list. A row
                                        // object without keys leaves only a closing parenthesis,
                                        // so the statement fails when executed and lands in the
                                        // error log.
                                        columns = columns.substring(0, columns.length() - 1) + ")";
                                        values = values.substring(0, values.length() - 1) + ")";
                                        sbQueryBuilder.append(columns);
                                        sbQueryBuilder.append("values");
                                        sbQueryBuilder.append(values);
                                    }
                                    modelSync.setQuery(sbQueryBuilder.toString());
                                    arrQueries.add(modelSync);
                                    // Arguments are added in step with arrQueries, so index i of
                                    // both lists belongs to the same row.
                                    queryArgs.add(rowArgs.toArray());
                                    Log.d(TAG, "" + sbQueryBuilder.toString());
                                }
                            }
                            // Counts statements built, not statements that succeeded.
                            processedSyncCount = processedSyncCount + arrQueries.size();
                            // No statements: the specific sync still runs, but this method reports
                            // false.
                            if (arrQueries.size() > 0) {
                                // Cancelled before executing: the specific sync is still called
                                // and sends no request once it sees the flag.
                                if (!ConstantsPMC.isRequestCancelled) {
                                    try {
                                        database = DataBaseHandler.getInstance().openDatabase();
                                        // Statements run one at a time with no transaction, so a
                                        // failing row neither undoes nor stops the others;
                                        // cancellation stops the loop before the next row.
                                        for (int i = 0; i < arrQueries.size(); i++) {
                                            if (ConstantsPMC.isRequestCancelled) {
                                                break;
                                            }
                                            try {
                                                database.execSQL(arrQueries.get(i).getQuery(), queryArgs.get(i));
                                                if (mTask != null) {
                                                    // The progress position is the row index against the
                                                    // server's count; onProgressUpdate clamps it if the
                                                    // index passes the count.
                                                    mTask.showProgress("Getting Master Data", "" + i, "" + masterCount);
                                                }
                                                Log.e(TAG, "" + arrQueries.get(i).getQuery());
                                            } catch (Exception e) {
                                                // A failing row is written to the sync error log
                                                // with single quotes removed from its text, and its
                                                // table is added once to failedTableCount; if that
                                                // log write also fails, the method reports false.
                                                try {
                                                    database.execSQL(Queries.getInstance().insertIntoSyncErrorLog(arrQueries.get(i).getColumnName().replaceAll("'", ""),
                                                            arrQueries.get(i).getSourceID(), arrQueries.get(i).getTableName().replaceAll("'", ""),
                                                            e, arrQueries.get(i).getQuery().replaceAll("'", ""), ConstantDeclarations.getInstance().getTBLMASTERVERSION()));
                                                    if (!failedTableCount.contains(arrQueries.get(i).getTableName()))
                                                        failedTableCount.add(arrQueries.get(i).getTableName());
                                                } catch (Exception ex) {
                                                    PLog.e(TAG, ex);
                                                    isTransactionSuccess = false;
                                                }
                                                String uniqueReference = context.getResources().getString(R.string.pmc_label_master_sync_error1);
                                                PLog.e(TAG, e);

                                            }
                                        }

                                        // Restore the previous version of every table whose rows failed
                                        try {
                                            // Each failed table is matched by name against the
                                            // snapshot, and its UpdateOn value from before the
                                            // sync is passed to
                                            // updateFailedTableDatainMasterversion. A table
                                            // missing from the snapshot gets no update, and errors
                                            // here are ignored.
                                            if (failedTableCount.size() != 0) {
                                                for (int fCount = 0; fCount < failedTableCount.size(); fCount++) {
                                                    for (int mCount = 0; mCount < masterVersionTablesDataBeforeSync.size(); mCount++) {
                                                        if (masterVersionTablesDataBeforeSync.get(mCount).getTableName().equals(failedTableCount.get(fCount).toString())) {
                                                            database.execSQL(Queries.getInstance().updateFailedTableDatainMasterversion
                                                                    (failedTableCount.get(fCount), masterVersionTablesDataBeforeSync.get(mCount).getUpdateOn()));
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception ef) {

                                        }
                                        // Runs while this method still has the database open; the
                                        // finally below closes it after the specific sync returns.
                                        doSpecificMasterSync(isStatusBar);
                                    } catch (Exception e) {
                                        // Reached when opening the database fails or an error
                                        // escapes the specific sync; either way, the finally below
                                        // closes the database.
                                        isTransactionSuccess = false;
                                        failedTablesBuilder.append("" + context.getResources().getString(R.string.pmc_label_master_sync_error2));
                                        PLog.e(TAG, e);
                                    } finally {
                                        DataBaseHandler.getInstance().closeDatabase();
                                        database = null;
                                    }
                                } else {
                                    doSpecificMasterSync(isStatusBar);
                                    isTransactionSuccess = false;
                                }
                            } else {
                                doSpecificMasterSync(isStatusBar);
                                isTransactionSuccess = false;
                            }
                        } else {
                            // Authorised, but data of 3 characters or fewer means no master rows:
                            // the specific sync still runs and the result stays true.
                            doSpecificMasterSync(isStatusBar);
                        }
                    } else if (respModelMaster.getStatus().equals("UNAUTHORISED") && respModelMaster.getStatusMessage().equals("Invalid Token") && !tokenRetried) {
                        // Same single retry as for the count request, now for the data request.
                        tokenRetried = true;
                        new GetToken(context, 2).StartGetToken();

                        Class cls = Class.forName("com.renrinex.pmc.sync.MasterSync");
                        Method method = cls.getDeclaredMethod("doMasterSync", boolean.class);
                        method.setAccessible(true);
                        return (Boolean) method.invoke(this, isStatusBar);
                    }
                } else {
                    // No reply, or one of 3 characters or fewer.
                    failedTablesBuilder.append(context.getResources().getString(R.string.pmc_label_no_response));
                    isTransactionSuccess = false;
                }
            } catch (NullPointerException n) {
                // A NullPointerException, for example from a reply without a status, gets its own
                // message.
                failedTablesBuilder.append(context.getResources().getString(R.string.pmc_label_master_sync_error4));
                isTransactionSuccess = false;
                PLog.e(TAG, n.toString(), "doMasterSync", response);
            } catch (Exception e) {
                failedTablesBuilder.append(context.getResources().getString(R.string.pmc_label_master_sync_error3));
                PLog.e(TAG, e.toString(), "doMasterSync", response);
                isTransactionSuccess = false;
            }
        } else {
            // Cancelled before starting: only the cannot-sync text is recorded, and the result is
            // left true.
            failedTablesBuilder.append(GetDataFromDB.getInstance().
                    getValue(LabelUtils.getInstance().getPmc_CannotSyncAlertText()));
        }
        Log.i("Master mthd end Time", Calendar.getInstance().getTime().toString());
        return isTransactionSuccess;
    }


    /**
     * Specific Master Sync
     **/
    private boolean doSpecificMasterSync(final boolean isStatusBar) throws Exception {
        // Pulls customer master batches until the server sends no more. Each request carries the
        // ids stored and the ids that failed in the previous batch. Each reply's data is Base64
        // gzip text, decompressed and applied inside one transaction per batch, and some detail
        // tables have a customer's old rows deleted before the new ones are inserted. If nothing
        // marked the run failed, completion is recorded with the current time and a
        // MasterSyncUpdate broadcast is sent.
        Log.i(TAG, "doMasterSync");
        Log.i("Master spfc start Time", Calendar.getInstance().getTime().toString());
        boolean isContinue = true;
        SendAckSdtv objSpAck = new SendAckSdtv();
        SendAcknowledgeSDTV objAcknowledgeSDTV = new SendAcknowledgeSDTV();
        SendFailedAcknowledgeSDTV objSendFailedAcknowledgeSDTV = new SendFailedAcknowledgeSDTV();
        boolean isTransactionSuccess = true;
        final StringBuilder failedTablesBuilder = new StringBuilder();
        String accessToken = ConstantsPMC.getInstance().getWcfToken();
        // Batch number, shown in the progress label.
        int i = 0;

        // Requests batches until the server has no more data; each request acknowledges the previous batch
        while (isContinue) {
            if (!ConstantsPMC.isRequestCancelled) {
                try {
                    SpecificMasterSync objSpecificMS = new SpecificMasterSync();
                    Gson gson = new Gson();
                    objSpecificMS.setPdaId(ConstantsPMC.getInstance().getDeviceID());
                    // The same acknowledgement objects serve every request. A list set for a table
                    // in one batch stays on the object until a later batch containing that table
                    // replaces it, and the first request sends the objects as created.
                    objSpecificMS.setAckList(objAcknowledgeSDTV);
                    objSpecificMS.setFailedAckList(objSendFailedAcknowledgeSDTV);
                    String requestJson = gson.toJson(objSpecificMS);

                    try {
                        InsertDataIntoDB.insertLog4Trace("APICallsTimeDetails", "", "", "", "Specific Masters Start "
                                + " --" + UtilDeclarations.getDateTime(), false);
                    } catch (Exception ex) {
                    }

                    urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC
                            .getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodGetSpecificMastersGeneric();


                    // A local response, so the shared response field keeps the value from an
                    // earlier request.
                    String response = WebService.getInstance().sendRequestwithToken
                            (requestJson, urlString, accessToken);

                    try {
                        InsertDataIntoDB.insertLog4Trace("APICallsTimeDetails", "", "", "", "Specific Masters " + " End "
                                + " --" + UtilDeclarations.getDateTime(), false);
                    } catch (Exception ex) {
                    }

                    if (response != null && !response.isEmpty()) {
                        Gson gsonResponse = new Gson();
                        ResponseModel respModelMaster = gsonResponse.fromJson(new StringReader(response), ResponseModel.class);
                        // Data is decompressed before the status check. decompressNew returns an
                        // empty string when decoding or unzipping fails, which ends the loop
                        // below.
                        response = (String) respModelMaster.getData();

                        if (response != null && response.length() > 0) {
                            String decompressedStr = decompressNew(response);
                            response = decompressedStr;

                        }

                        if (respModelMaster.getStatus().equals("AUTHORISED")) {
                            if (respModelMaster.getData() != null && !response.isEmpty()) {
                                response.replace("\\", "");
                                arrQueries = new ArrayList<SyncErrorLogModel>();
                                // Decompressed data of 3 characters or fewer also ends the loop.
                                if (respModelMaster.getData() != null && response.length() > 3) {
                                    isContinue = true;
                                    JSONObject syncDataBase = new JSONObject(response);
                                    i++;
                                    // One transaction per batch. Row failures are caught inside
                                    // it, so they do not roll back the batch; only the failing
                                    // rows are missing.
                                    database = DataBaseHandler.getInstance().openDatabase();
                                    database.beginTransaction();

                                    Iterator<?> tableNames = syncDataBase.keys();
                                    while (tableNames.hasNext()) {
                                        String tableName = tableNames.next().toString();
                                        // DataCount is not a table: it gives the progress maximum
                                        // and is skipped.
                                        if (tableName.equalsIgnoreCase("DataCount")) {
                                            specificMasterCount = syncDataBase.getInt("DataCount");
                                            continue;
                                        }
                                        JSONArray dataArray = syncDataBase.getJSONArray(tableName);
                                        // Per table, sourceId collects the ids of stored rows and
                                        // failedsourceId the ids of failed rows; after the table,
                                        // they become its acknowledgement lists.
                                        ArrayList<String> sourceId = new ArrayList<String>();
                                        ArrayList<String> failedsourceId = new ArrayList<String>();
                                        // Holds the customer id whose old rows were last deleted,
                                        // so the delete runs once for each run of consecutive rows
                                        // with the same id. For example, ids 7, 7, 8 delete for 7
                                        // at the first row and for 8 at the third. Rows must
                                        // arrive grouped, since a 7 after the 8 would delete the 7
                                        // rows just inserted. It is reset for each table.
                                        String contactId = "";
                                        for (int dCount = 0; dCount < dataArray.length(); dCount++) {
                                            modelSync = new SyncErrorLogModel();
                                            sbQueryBuilder = new StringBuilder();
                                            keysBuilder = new StringBuilder();
                                            valuesBuilder = new StringBuilder();
                                            modelSync.setTableName(tableName);
                                            List<Object> rowArgs = new ArrayList<Object>();
                                            // Master version rows use the same two-key UPDATE
                                            // building as in doMasterSync.
                                            if (tableName.equalsIgnoreCase(ConstantDeclarations.getInstance().getTBLMASTERVERSION())) {
                                                sbQueryBuilder.append("UPDATE " + quoteIdentifier(tableName) + " SET ");
                                                JSONObject object = dataArray.getJSONObject(dCount);

                                                StringBuilder sbQueryBuilderSet = new StringBuilder();
                                                StringBuilder sbQueryBuilderUpdate = new StringBuilder();
                                                List<Object> setArgs = new ArrayList<Object>();
                                                List<Object> updateArgs = new ArrayList<Object>();
                                                int count = 1;
                                                Iterator<?> keys = object.keys();
                                                while (keys.hasNext()) {
                                                    try {
                                                        String key = keys.next().toString();
                                                        if (key.equalsIgnoreCase("TableName")) {
                                                            count++;
                                                            modelSync.setColumnName(key);
                                                            modelSync.setSourceID(object.getString(key));
                                                            setArgs.add(object.getString(key));
                                                            sbQueryBuilderSet.append(quoteIdentifier(key) + " = ?");
                                                            updateArgs.add(object.getString(key));
                                                            sbQueryBuilderUpdate.append(" WHERE " + quoteIdentifier(key) + " = ?");
                                                        } else {
                                                            count++;
                                                            setArgs.add(object.getString(key));
                                                            sbQueryBuilderSet.append(quoteIdentifier(key) + " = ?");
                                                        }
                                                        sbQueryBuilderSet.append(",");//to remove last ',' used substring
                                                        if (count == 3) {
                                                            //to remove last ','
                                                            String temp = sbQueryBuilderSet.toString();
                                                            sbQueryBuilder.append(temp.substring(0, temp.length() - 1) + sbQueryBuilderUpdate.toString());
                                                            rowArgs.addAll(setArgs);
                                                            rowArgs.addAll(updateArgs);
                                                            sbQueryBuilderSet = new StringBuilder();
                                                            sbQueryBuilderUpdate = new StringBuilder();
                                                            setArgs = new ArrayList<Object>();
                                                            updateArgs = new ArrayList<Object>();
                                                            count = 1;
                                                        }
                                                    } catch (Exception e) {
                                                        PLog.e(TAG, e);
                                                    }
                                                }
                                            } else if (tableName.equalsIgnoreCase("FarmerMultiAttributeDetails") ||
                                                    tableName.equalsIgnoreCase("DealerMultiAttributeDetails") ||
                                                    tableName.equalsIgnoreCase("FarmerCropDetails") ||
                                                    tableName.equalsIgnoreCase("FarmerLandDetails") ||
                                                    tableName.equalsIgnoreCase("DealerCropMapping")
                                                    || tableName.equalsIgnoreCase("DealerCompanyMapping")
                                            ) {
                                                // Detail tables: the existing rows of a customer are deleted once before the new rows are inserted
                                                sbQueryBuilder.append("insert into " + tableName);
                                                // Plain insert rather than insert or replace, with
                                                // the table name unquoted; the deletes below clear a
                                                // customer's previous rows first.
                                                valuesBuilder.append("(");
                                                keysBuilder.append("(");

                                                JSONObject object = dataArray.getJSONObject(dCount);
                                                Iterator<?> keys = object.keys();

                                                while (keys.hasNext()) {
                                                    try {
                                                        String key = keys.next().toString();
                                                        String value = "";
                                                        keysBuilder.append(quoteIdentifier(key) + ",");
                                                        value = object.getString(key);
                                                        valuesBuilder.append("?,");
                                                        rowArgs.add(value);


                                                        // DealerMultiAttributeDetails is keyed by ContactID,
                                                        // which is both the error-log source and the delete
                                                        // key; the delete runs while the row's keys are
                                                        // read, before the row's own insert.
                                                        if (tableName.equalsIgnoreCase("DealerMultiAttributeDetails")) {
                                                            if (key.equalsIgnoreCase("ContactID")) {
                                                                modelSync.setColumnName(key);
                                                                modelSync.setSourceID(value);
                                                                if (!contactId.equalsIgnoreCase(object.getString(key))) {
                                                                    contactId = object.getString(key);
                                                                    database.execSQL("delete from DealerMultiAttributeDetails where ContactID=?",
                                                                            new Object[]{contactId});
                                                                }
                                                            }
                                                        } else if (key.equalsIgnoreCase("FarmerID")) {
                                                            // Outside DealerMultiAttributeDetails, a FarmerID
                                                            // key only sets the error-log source and the
                                                            // acknowledgement id.
                                                            modelSync.setColumnName(key);
                                                            modelSync.setSourceID(value);
                                                        } else if (key.equalsIgnoreCase("ContactId")
                                                                && (tableName.equalsIgnoreCase("DealerCropMapping")
                                                                || tableName.equalsIgnoreCase("DealerCompanyMapping"))) {
                                                            // The dealer crop and company mappings delete by
                                                            // ContactId.
                                                            if (!contactId.equalsIgnoreCase(object.getString(key))) {
                                                                contactId = object.getString(key);
                                                                database.execSQL("delete from " + tableName
                                                                        + " where ContactId=?", new Object[]{contactId});
                                                            }
                                                        } else if (key.equalsIgnoreCase("RespondentNo")
                                                                && (tableName.equalsIgnoreCase("FarmerMultiAttributeDetails")
                                                                || tableName.equalsIgnoreCase("FarmerCropDetails")
                                                                || tableName.equalsIgnoreCase("FarmerLandDetails"))) {
                                                            // The farmer detail tables delete by RespondentNo.
                                                            if (!contactId.equalsIgnoreCase(object.getString(key))) {
                                                                contactId = object.getString(key);
                                                                database.execSQL("delete from " + tableName
                                                                        + " where RespondentNo=?", new Object[]{contactId});
                                                            }
                                                        }
                                                    } catch (Exception ex) {
                                                        PLog.e(TAG, ex);
                                                    }
                                                }

                                                String columns = keysBuilder.toString();
                                                String values = valuesBuilder.toString();
                                                columns = columns.substring(0, columns.length() - 1) + ")";
                                                values = values.substring(0, values.length() - 1) + ")";
                                                sbQueryBuilder.append(columns);
                                                sbQueryBuilder.append("values");
                                                sbQueryBuilder.append(values);
                                            } else {
                                                // Any other table uses insert or replace, with
                                                // FarmerID or ContactId as the error-log source; if
                                                // both keys occur, the later one wins.
                                                sbQueryBuilder.append("insert or replace into " + quoteIdentifier(tableName));
                                                valuesBuilder.append("(");
                                                keysBuilder.append("(");
                                                JSONObject object = dataArray.getJSONObject(dCount);
                                                Iterator<?> keys = object.keys();

                                                while (keys.hasNext()) {
                                                    try {
                                                        String key = keys.next().toString();
                                                        String value = "";
                                                        keysBuilder.append(quoteIdentifier(key) + ",");
                                                        value = object.getString(key);
                                                        valuesBuilder.append("?,");
                                                        rowArgs.add(value);

                                                        if (key.equalsIgnoreCase("FarmerID") || key.equalsIgnoreCase("ContactId")) {
                                                            modelSync.setColumnName(key);
                                                            modelSync.setSourceID(value);
                                                        }
                                                    } catch (Exception e) {

                                                        PLog.e(TAG, e);
                                                    }
                                                }

                                                String columns = keysBuilder.toString();
                                                String values = valuesBuilder.toString();
                                                columns = columns.substring(0, columns.length() - 1) + ")";
                                                values = values.substring(0, values.length() - 1) + ")";
                                                sbQueryBuilder.append(columns);
                                                sbQueryBuilder.append("values");
                                                sbQueryBuilder.append(values);
                                            }


                                            modelSync.setQuery(sbQueryBuilder.toString());
                                            try {
                                                // database is fetched from the handler again before
                                                // each row, inside the batch transaction.
                                                database = DataBaseHandler.getInstance().openDatabase();
                                                try {
                                                    database.execSQL(sbQueryBuilder.toString(), rowArgs.toArray());
                                                    // Only stored rows enter the acknowledgement list.
                                                    sourceId.add(modelSync.getSourceID());
                                                    if (mTask != null) {
                                                        // arrQueries.size() + 0 + 1 is one more than the
                                                        // rows already handled in this batch, since
                                                        // arrQueries is reset per batch; for example, the
                                                        // third row shows 3.
                                                        mTask.showProgress("Getting Customer Details " + " - " + i, arrQueries.size() + 0 + 1 + "", specificMasterCount + "");
                                                    }
                                                } catch (Exception e) {
                                                    // A failing row is logged to the sync error table
                                                    // and its id goes to the failed list; if the logging
                                                    // fails, the run is marked unsuccessful.
                                                    try {
                                                        database.execSQL(Queries.getInstance().insertIntoSyncErrorLog(modelSync.getColumnName().replaceAll("'", ""),
                                                                modelSync.getSourceID(), modelSync.getTableName().replaceAll("'", ""),
                                                                e, modelSync.getQuery().replaceAll("'", ""), ConstantDeclarations.getInstance().getTBLMASTERVERSION()));
                                                        failedsourceId.add(modelSync.getSourceID());
                                                    } catch (Exception ex) {
                                                        isTransactionSuccess = false;
                                                        PLog.e(TAG, ex);
                                                    }
                                                    String uniqueReference = context.getResources().getString(R.string.pmc_label_master_sync_error1);
                                                    failedTablesBuilder.append(uniqueReference);
                                                    PLog.e(TAG, e);
                                                }
                                            } catch (Exception e) {
                                                failedTablesBuilder.append(context.getResources().getString(R.string.pmc_label_master_sync_error2));
                                                PLog.e(TAG, e.toString());
                                                isTransactionSuccess = false;
                                            }
                                            // Cancellation only sets flags, so the rest of this
                                            // batch is still written and committed before the loop
                                            // ends.
                                            if (ConstantsPMC.isRequestCancelled) {
                                                isContinue = false;
                                                isTransactionSuccess = false;
                                            }
                                            arrQueries.add(modelSync);
                                            Log.d(TAG, "" + sbQueryBuilder.toString());
                                        }
                                        // Farmer and dealer masters report both stored and failed
                                        // ids, the territory tables report stored ids only, and
                                        // other tables are not acknowledged.
                                        if (tableName.equalsIgnoreCase("FarmerMaster")) {
                                            objAcknowledgeSDTV.setFarmerIds(sourceId);
                                            objSendFailedAcknowledgeSDTV.setFarmerIds(failedsourceId);
                                        } else if (tableName.equalsIgnoreCase("DealerMaster")) {
                                            objAcknowledgeSDTV.setDealerIds(sourceId);
                                            objSendFailedAcknowledgeSDTV.setDealerIds(failedsourceId);
                                        } else if (tableName.equalsIgnoreCase("PMCTerritoryFarmerMaster")) {
                                            objAcknowledgeSDTV.setTerritoryFarmerIds(sourceId);

                                        } else if (tableName.equalsIgnoreCase("PMCTerritoryDealerMaster")) {
                                            objAcknowledgeSDTV.setTerritoryDealerIds(sourceId);
                                        }
                                    }
                                    // Committed even when some rows failed, as their errors were
                                    // caught per row.
                                    database.setTransactionSuccessful();
                                    database.endTransaction();
                                    DataBaseHandler.getInstance().closeDatabase();
                                    database = null;
                                    objSpAck.setAckList(objAcknowledgeSDTV);
                                    objSpAck.setFailedAckList(objSendFailedAcknowledgeSDTV);
                                    // The running total, against the DataCount maximum, gives the
                                    // progress position.
                                    processedSyncCount = processedSyncCount + arrQueries.size();
                                    if (mTask != null) {
                                        mTask.showProgress("Getting Customer Details " + " - " + i, "" + processedSyncCount, "" + specificMasterCount);
                                    }
                                } else {

                                    isContinue = false;
                                }
                            } else {
                                isContinue = false;
                            }
                        } else if (respModelMaster.getStatus().equals("UNAUTHORISED") && respModelMaster.getStatusMessage().equals("Invalid Token") && !tokenRetried) {
                            // Retries on this same instance after a token refresh and returns that
                            // call's result; with tokenRetried set, a second refusal takes the
                            // next branch.
                            tokenRetried = true;
                            new GetToken(context, 2).StartGetToken();
                            Class cls = Class.forName("com.renrinex.pmc.sync.MasterSync");
                            Method method = cls.getDeclaredMethod("doSpecificMasterSync", boolean.class);
                            method.setAccessible(true);
                            return (Boolean) method.invoke(this, isStatusBar);
                        } else {
                            // Any other status ends the loop as a failure.
                            isContinue = false;
                            isTransactionSuccess = false;
                        }
                    } else {
                        // An empty reply ends the loop without marking failure.
                        isContinue = false;
                    }

                } catch (Exception e) {
                    failedTablesBuilder.append(context.getResources().getString(R.string.pmc_label_master_sync_error3));
                    isContinue = false;
                    isTransactionSuccess = false;
                }
            } else {
                isContinue = false;
                failedTablesBuilder.append(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_CannotSyncAlertText()));
            }
        }
        Log.i("Master spfc end Time", Calendar.getInstance().getTime().toString());
        // Only a run without failures records completion and notifies listeners.
        if (isTransactionSuccess) {
            try {
                // Writes the completion time for the MasterSync entry through
                // updatePatchDetailsQryWithTime.
                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.updatePatchDetailsQryWithTime("1", "MasterSync", "SyncCompleted", UtilDeclarations.getDateTimeWithOutMills()));
                Intent intent = new Intent("MasterSyncUpdate");
                // Local broadcast with the action MasterSyncUpdate, delivered only inside this
                // app.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                PLog.e(TAG, "Master sync Time - " + UtilDeclarations.getDateTimeWithOutMills());
            } catch (Exception ex) {
                PLog.e(TAG, ex);
            }
        }
        return isTransactionSuccess;
    }

    /**
     * Asks the server which local records to delete: posts the device id with the token and passes
     * a data field longer than 10 characters to deleteDataAfterResponse. The reply is parsed
     * before its null check, so a missing reply throws and is logged by the inner catch.
     */
    private void getDeleteData() {
        try {
            SendDetailsForFarmerDetails objRQ = new SendDetailsForFarmerDetails();
            Gson gson = new Gson();
            objRQ.setPDAID(ConstantsPMC.getInstance().getDeviceID().toString());

            String requestJson = gson.toJson(objRQ);

            String accessToken = ConstantsPMC.getInstance().getWcfToken();

            try {
                urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC
                        .getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodGetDelete();


                response = WebService.getInstance().sendRequestwithToken(requestJson, urlString, accessToken);


                ResponseModel respModel = gson.fromJson(new StringReader(response), ResponseModel.class);
                JSONObject objBase = new JSONObject(response);

                if (respModel.getStatus().equals("AUTHORISED")) {

                    if (response != null && !response.isEmpty()) {
                        if (objBase.getString("data") != null && objBase.getString("data").length() > 10) {
                            deleteDataAfterResponse(objBase.getString("data"));
                        } else {
                            isSyncing = false;
                        }
                    }
                } else if (respModel.getStatus().equals("UNAUTHORISED") && respModel.getStatusMessage().equals("Invalid Token") && !tokenRetried) {
                    // One token refresh and a retry on a new instance, as in the assignment
                    // download.
                    tokenRetried = true;
                    new GetToken(context, 2).StartGetToken();
                    Class cls = Class.forName("com.renrinex.pmc.sync.MasterSync");
                    Method method = cls.getDeclaredMethod("getDeleteData");
                    method.setAccessible(true);
                    method.invoke(cls.newInstance());
                }

            } catch (Exception e) {
                PLog.e("Assignment Count", e.toString(), "getDeleteData", response);
            }


        } catch (Exception e) {

            PLog.e(TAG, e.toString(), "getDeleteData", response);
            isSyncing = false;
        }

    }

    /**
     * Each non-empty field of the reply names ids to remove; getDeleteDetailsbyID builds the
     * delete for a table and key column, and every statement runs on the same open database.
     * Dependent tables are cleared before their master: both dealer mappings before DealerMaster,
     * and crop and land details before FarmerMaster. The acknowledgement is sent only when every
     * delete ran without an exception, and the database is closed either way.
     */
    private void deleteDataAfterResponse(String data) {
        boolean isSuccess = false;
        try {

            Gson gson = new Gson();
            // Opened through the static handler; the finally below closes it only when the handler
            // reports it open.
            SQLiteDatabase db = dbInstance.openDatabase();

            UnaccessedMasterData objsdtv = gson.fromJson(new StringReader(data), UnaccessedMasterData.class);
            if (objsdtv.getAssignmentIds() != null && !objsdtv.getAssignmentIds().equalsIgnoreCase("")) {
                String sql = Queries.getInstance().getDeleteDetailsbyID(objsdtv.getAssignmentIds(), "pmcAssignmentActivityDetails", "ActivityAssignmentId");
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(sql, db);
            }
            if (objsdtv.getContactId() != null && !objsdtv.getContactId().equalsIgnoreCase("")) {
                String sql = Queries.getInstance().getDeleteDetailsbyID(objsdtv.getContactId(), "DealerCompanyMapping ", "ContactId");
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(sql, db);
                sql = Queries.getInstance().getDeleteDetailsbyID(objsdtv.getContactId(), "DealerCropMapping", "ContactId");
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(sql, db);
                sql = Queries.getInstance().getDeleteDetailsbyID(objsdtv.getContactId(), "DealerMaster", "ContactId");
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(sql, db);
            }
            if (objsdtv.getRespondentNo() != null && !objsdtv.getRespondentNo().equalsIgnoreCase("")) {
                String sql = Queries.getInstance().getDeleteDetailsbyID(objsdtv.getRespondentNo(), "FarmerCropDetails", "RespondentNo");
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(sql, db);
                sql = Queries.getInstance().getDeleteDetailsbyID(objsdtv.getRespondentNo(), "FarmerLandDetails", "RespondentNo");
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(sql, db);
                sql = Queries.getInstance().getDeleteDetailsbyID(objsdtv.getRespondentNo(), "FarmerMaster", "RespondentNo");
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(sql, db);
            }
            if (objsdtv.getPMCTerritoryFarmerMaster() != null && !objsdtv.getPMCTerritoryFarmerMaster().equalsIgnoreCase("")) {
                String sql = Queries.getInstance().getDeleteDetailsbyID(objsdtv.getPMCTerritoryFarmerMaster(), "PMCTerritoryFarmerMaster", "FarmerID");
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(sql, db);
            }
            if (objsdtv.getPMCTerritoryDealerMaster() != null && !objsdtv.getPMCTerritoryDealerMaster().equalsIgnoreCase("")) {
                String sql = Queries.getInstance().getDeleteDetailsbyID(objsdtv.getPMCTerritoryDealerMaster(), "PMCTerritoryDealerMaster", "ContactId");
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(sql, db);
            }
            if (objsdtv.getStateMaster() != null && !objsdtv.getStateMaster().equalsIgnoreCase("")) {
                String sql = Queries.getInstance().getDeleteDetailsbyID(objsdtv.getStateMaster(), "StateMaster", "StateId");
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(sql, db);
            }
            if (objsdtv.getDistrictMaster() != null && !objsdtv.getDistrictMaster().equalsIgnoreCase("")) {
                String sql = Queries.getInstance().getDeleteDetailsbyID(objsdtv.getDistrictMaster(), "DistrictMaster", "DistrictId");
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(sql, db);
            }
            if (objsdtv.getMandalMaster() != null && !objsdtv.getMandalMaster().equalsIgnoreCase("")) {
                String sql = Queries.getInstance().getDeleteDetailsbyID(objsdtv.getMandalMaster(), "MandalMaster", "MandalId");
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(sql, db);
            }
            if (objsdtv.getVillageMaster() != null && !objsdtv.getVillageMaster().equalsIgnoreCase("")) {
                String sql = Queries.getInstance().getDeleteDetailsbyID(objsdtv.getVillageMaster(), "VillageMaster", "VillageID");
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(sql, db);

            }

            isSuccess = true;
        } catch (Exception ef) {
            isSuccess = false;
            PLog.e(TAG, ef.toString(), "deleteDataAfterResponse", data);
            isSyncing = false;
        } finally {
            if (dbInstance.isDatabaseOpen()) {
                dbInstance.closeDatabase();
            }
        }
        // The acknowledgement request is made after the database has been closed.
        if (isSuccess)
            senddeleteAck();
    }

    /**
     * Posts the device id to the delete acknowledgement method. Only a data field of 10 characters
     * or fewer changes state, by clearing isSyncing; a refused token gets one refresh and a retry
     * on a new instance.
     */
    private void senddeleteAck() {
        try {
            SendDetailsForFarmerDetails objRQ = new SendDetailsForFarmerDetails();
            Gson gson = new Gson();
            objRQ.setPDAID(ConstantsPMC.getInstance().getDeviceID().toString());

            String requestJson = gson.toJson(objRQ);

            String accessToken = ConstantsPMC.getInstance().getWcfToken();

            try {
                urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC
                        .getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodGetDeleteAck();


                response = WebService.getInstance().sendRequestwithToken(requestJson, urlString, accessToken);


                ResponseModel respModel = gson.fromJson(new StringReader(response), ResponseModel.class);
                JSONObject objBase = new JSONObject(response);

                if (respModel.getStatus().equals("AUTHORISED")) {

                    if (response != null && !response.isEmpty()) {
                        if (objBase.getString("data") != null && objBase.getString("data").length() > 10) {

                        } else {
                            isSyncing = false;
                        }
                    }
                } else if (respModel.getStatus().equals("UNAUTHORISED") && respModel.getStatusMessage().equals("Invalid Token") && !tokenRetried) {
                    tokenRetried = true;
                    new GetToken(context, 2).StartGetToken();
                    Class cls = Class.forName("com.renrinex.pmc.sync.MasterSync");
                    Method method = cls.getDeclaredMethod("senddeleteAck");
                    method.setAccessible(true);
                    method.invoke(cls.newInstance());
                }

            } catch (Exception e) {
                PLog.e("Assignment Count", e.toString(), "senddeleteAck", response);
            }


        } catch (Exception e) {

            PLog.e(TAG, e.toString(), "senddeleteAck", response);
            isSyncing = false;
        }

    }

    /**
     * Wraps a name in double quotes and doubles any quote inside it, the SQLite form for
     * identifiers, so a quote in a JSON key stays part of the name; for example, a"b becomes
     * "a""b".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Decodes Base64 text, then unzips it as gzip in 4096-byte reads into memory, and turns the
     * bytes into a string in the platform default charset, UTF-8 on Android. Any failure, such as
     * invalid Base64 or data that is not gzip, prints the stack trace and returns an empty string,
     * which makes the calling download stop.
     */
    public static String decompressNew(String str) {

        try {
            // Base64.DEFAULT accepts line breaks in the input.
            byte[] decoded = Base64.decode(str, Base64.DEFAULT);
            ByteArrayInputStream bis = new ByteArrayInputStream(decoded);
            GZIPInputStream gis = new GZIPInputStream(bis, 4096);
            ByteArrayOutputStream outStr = new ByteArrayOutputStream();

            byte[] buffer = new byte[4096];
            int read = 0;
            while ((read = gis.read(buffer)) != -1) {
                outStr.write(buffer, 0, read);
            }
            // Closing the gzip stream also closes the stream it wraps.
            gis.close();
            bis.close();

            // Decoded once so multi-byte characters split across buffer reads stay intact
            return new String(outStr.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Runs startMasterSync off the main thread and shows its progress in a count dialog. As an
     * inner class, it reads the outer context and isStatusBar, and the sync steps reach it through
     * mTask.showProgress.
     */
    public class MasterSyncAsyncTask extends AsyncTask<Void, String, Void> {
        private CustomProgressDialog customProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is always created but only shown with a status bar; the other callbacks
            // check isStatusBar before using it.
            customProgressDialog = new CustomProgressDialog(context, CustomProgressDialog
                    .progressbarType.COUNT_BAR, "GetMasterSyncData");
            if (isStatusBar)
                customProgressDialog.showDialog(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_syncMasterPWText()));
            // A recovery sync shows no cancel button, so it cannot be cancelled from the dialog.
            if (isSyncForRecovery && isStatusBar) {
                customProgressDialog.cancelll.setVisibility(View.GONE);
            }

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Copies the task's cancelled state into the shared flag before starting, so a task
            // cancelled before it ran skips every step.
            ConstantsPMC.isRequestCancelled = isCancelled();
            startMasterSync(isStatusBar);
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            if (isStatusBar)
                customProgressDialog.setProgressMsg(values[0]);
            // values are the message, position and maximum, the last two as numeric strings; the
            // position is clamped, so 12 of 10 shows as 10 of 10.
            int maxProgress = Integer.parseInt(values[2]);
            int progress = Integer.parseInt(values[1]);
            if (progress > maxProgress)
                progress = maxProgress;
            if (isStatusBar)
                customProgressDialog.setProgress(progress, maxProgress);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // AsyncTask calls this instead of onPostExecute, so the flag set here stays true until
            // a new MasterSync is constructed and clears it.
            ConstantsPMC.isRequestCancelled = true;
            if (isStatusBar)
                customProgressDialog.dismiss();
        }

        /**
         * Runs on the main thread after a finished, uncancelled sync: closes the dialog, notifies
         * the hosting screen, starts a database patch task when online and clears the cancel flag.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isStatusBar) {
                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                    // The dialog's context wraps the screen; its base context is checked so the
                    // dialog of a finishing Activity is not dismissed.
                    ContextWrapper wrapper = (ContextWrapper) customProgressDialog.getContext();
                    Context ctx = wrapper.getBaseContext();
                    if (ctx instanceof Activity) {
                        if (!((Activity) ctx).isFinishing()) {
                            customProgressDialog.dismiss();
                        }
                    } else {
                        customProgressDialog.dismiss();
                    }
                    // When the home fragment is active, the hosting context receives result code 1
                    // with callbackActivity set to HomePageFragment; a context that is not an
                    // OnResultReceiver throws, and the error is ignored.
                    PMCApplication objPMCApplication = (PMCApplication) ctx.getApplicationContext();
                    boolean isHome = objPMCApplication.isHomeFragmentActive();
                    if (isHome) {
                        try {
                            Bundle callBackBundle = new Bundle();
                            callBackBundle.putString("callbackActivity", "" + "HomePageFragment");
                            ((OnResultReceiver) ctx).onReceiveResult(1, callBackBundle);
                        } catch (Exception ex) {
                        }
                    }
                }
            }
            // Recovery mode lasts for one run only.
            isSyncForRecovery = false;


            // On an online device, every uncancelled run ends by starting an asynchronous DbPatch
            // with false.
            if (UtilDeclarations.isOnline(context) && !ConstantsPMC.isRequestCancelled) {
                DbPatch objDbPatch = new DbPatch(context, false);
                objDbPatch.mTask = objDbPatch.new DbPatchAsyncTask();
                objDbPatch.mTask.execute();
            }


            // Cleared so the next run does not start cancelled.
            ConstantsPMC.isRequestCancelled = false;

            // The home screen's refresh button is reset whether or not a status bar was shown.
            if (((PMCApplication) context.getApplicationContext()).isHomeFragmentActive()) {
                HomePageFragment.setRefreshActionButtonState(false);
            }
        }

        /**
         * Called from the background steps; publishProgress hands the three values to
         * onProgressUpdate on the main thread.
         */
        public void showProgress(String progressMsg, String progress, String maxVal) {
            publishProgress(progressMsg, progress, maxVal);
        }
    }

    /**
     * Fetches target versus actual counts: the body is built by string concatenation around the
     * device id, and an authorised reply with a data field goes to updateTargetVsActualDetails. A
     * refused token gets one refresh and a retry on a new instance.
     */
    private void getTargetVsActualCount() {
        try {
            Gson gson = new Gson();
            String requestJson = "{\"PDAID\":\"" + ConstantsPMC.getInstance().getDeviceID() + "\"" +
                    "}";
            String accessToken = ConstantsPMC.getInstance().getWcfToken();
            try {
                urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC
                        .getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodGetTargetVsActualCount();

                response = WebService.getInstance().sendRequestwithToken(requestJson, urlString, accessToken);

                ResponseModel respModel = gson.fromJson(new StringReader(response), ResponseModel.class);
                JSONObject objBase = new JSONObject(response);
                if (respModel.getStatus().equals("AUTHORISED")) {

                    if (response != null && !response.isEmpty()) {
                        if (objBase.getString("data") != null) {
                            updateTargetVsActualDetails(objBase);
                        } else {
                            isSyncing = false;
                        }
                    }
                } else if (respModel.getStatus().equals("UNAUTHORISED") && respModel.getStatusMessage().equals("Invalid Token") && !tokenRetried) {
                    tokenRetried = true;
                    new GetToken(context, 2).StartGetToken();
                    Class cls = Class.forName("com.renrinex.pmc.sync.MasterSync");
                    Method method = cls.getDeclaredMethod("getTargetVsActualCount");
                    method.setAccessible(true);
                    method.invoke(cls.newInstance());
                }
            } catch (Exception e) {
                PLog.e("Assignment Count", e.toString(), "getDeleteData", response);
            }
        } catch (Exception e) {
            PLog.e(TAG, e.toString(), "getDeleteData", response);
            isSyncing = false;
        }
    }

    /**
     * Each element of the data array becomes one insert or replace row in ActivitySummaryDetails,
     * with its keys as quoted columns and its values bound as arguments. Failing rows go to the
     * sync error log under GetTargetVsActualCount, and the database is closed at the end if it is
     * open.
     */
    private void updateTargetVsActualDetails(JSONObject objBase) {
        try {
            Gson gson = new Gson();
            dbInstance.openDatabase();
            JSONArray jArrayTable = objBase.getJSONArray("data");
            for (int i = 0; i < jArrayTable.length(); i++) {

                SyncErrorLogModel modelSync = new SyncErrorLogModel();
                StringBuilder sbQueryBuilder = new StringBuilder();
                StringBuilder keysBuilder = new StringBuilder();
                StringBuilder valuesBuilder = new StringBuilder();
                List<Object> rowArgs = new ArrayList<Object>();
                // Recreated for every element, so the progress position sent below is always 1,
                // against the array length.
                arrQueries = new ArrayList<SyncErrorLogModel>();

                String tableName = "ActivitySummaryDetails";
                sbQueryBuilder.append("insert or replace into " + tableName + " ");
                valuesBuilder.append("(");
                keysBuilder.append("(");

                JSONObject object = jArrayTable.getJSONObject(i);
                Iterator<?> keys = object.keys();

                while (keys.hasNext()) {
                    try {
                        String key = keys.next().toString();
                        String value = "";
                        keysBuilder.append(quoteIdentifier(key) + ",");
                        value = object.getString(key);
                        valuesBuilder.append("?,");
                        rowArgs.add(value);
                    } catch (Exception e) {
                        PLog.e(TAG, e);
                    }
                }

                String columns = keysBuilder.toString();
                String values = valuesBuilder.toString();
                columns = columns.substring(0, columns.length() - 1) + ")";
                values = values.substring(0, values.length() - 1) + ")";
                sbQueryBuilder.append(columns);
                sbQueryBuilder.append("values");
                sbQueryBuilder.append(values);

                modelSync.setQuery(sbQueryBuilder.toString());

                try {
                    SQLiteDatabase database = DataBaseHandler.getInstance().openDatabase();
                    try {
                        // Values are bound as arguments, so their text does not change the
                        // statement.
                        database.execSQL(sbQueryBuilder.toString(), rowArgs.toArray());
                        if (mTask != null) {
                            mTask.showProgress("Getting Summary Details " + " - ", arrQueries.size() + 0 + 1 + "", jArrayTable.length() + "");
                        }
                    } catch (Exception e) {
                        try {
                            database.execSQL(Queries.getInstance().insertIntoSyncErrorLog(modelSync.getColumnName().replaceAll("'", ""),
                                    modelSync.getSourceID(), modelSync.getTableName().replaceAll("'", ""),
                                    e, modelSync.getQuery().replaceAll("'", ""), "GetTargetVsActualCount"));
                        } catch (Exception ex) {
                            PLog.e(TAG, ex);
                        }
                        PLog.e(TAG, e);
                    }
                } catch (Exception e) {
                    PLog.e(TAG, e.toString());
                }
                arrQueries.add(modelSync);
                Log.d(TAG, "" + sbQueryBuilder.toString());

            }
            arrQueries.clear();
        } catch (Exception e) {
            PLog.e(TAG, e.toString(), "deleteDataAfterResponse", response);
            isSyncing = false;
        } finally {
            if (dbInstance.isDatabaseOpen()) {
                dbInstance.closeDatabase();
            }
        }
    }


    /**
     * Downloads mandi prices with a GET request carrying the device id and the view type mobile.
     * Existing prices are deleted and replaced only when the Data object holds a non-empty table,
     * so an empty reply keeps the old prices. Any exception is swallowed and the sync continues.
     */
    private void getMandiPricesList() {

        String pdaID = ConstantsPMC.getInstance().getDeviceID();
        String vType = "mobile";

        urlString = ConstantsPMC.getInstance().getMandiPricesServiceUrl() + "?PdaId=" + pdaID + "&ViewType=" + vType;
        try {

            // Uses the webServices field set by startMasterSync.
            response = webServices.sendGetRequest(urlString);


            JSONObject jsonObj = new JSONObject(response);
            // The price data sits under Data with a capital D, unlike the data field read by the
            // other replies.
            String data = jsonObj.getString("Data");
            Gson gson = new Gson();
            PriceslistModel model = gson.fromJson(new StringReader(data), PriceslistModel.class);
            if (data != null && !data.isEmpty() && !data.equalsIgnoreCase("{}")) {
                if (model.getTable().size() > 0) {
                    GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeletePricesData());
                    InsertDataIntoDB.insertMadiPricesIntoDb(model.getTable());
                }
            }
            Log.d("response", response);
        } catch (Exception e) {
            String EXE = e.getMessage();
        }
    }

}
