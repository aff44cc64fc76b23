/*
 * Uploads locally stored FoTracker header and detail records, usage details, error logs, traces
 * and content favourites to the server from a background service, then deletes or updates the rows
 * the server acknowledges. Each intent checks that the database exists and the device is online,
 * loads every pending list into the shared list fields, wraps them in one model and posts it with
 * the stored token. An acknowledgement in the reply drives row deletions and updates, then the
 * pending data is loaded and posted again, so rounds repeat until a reply acknowledges nothing or
 * a step fails. The shared syncStatus flag collects failures from every round and picks the final
 * message, sent as a local broadcast and, when a receiver was supplied, as a result.
 */
package com.renrinex.pmc.fotracker.sync;

import android.app.IntentService;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.fotracker.ConstantDeclarations;
import com.renrinex.pmc.fotracker.database.GetDataFromDB;
import com.renrinex.pmc.fotracker.database.InsertDataIntoDB;
import com.renrinex.pmc.fotracker.database.Queries;
import com.renrinex.pmc.fotracker.model.ErrorLogger;
import com.renrinex.pmc.fotracker.model.FoTrackerDetails;
import com.renrinex.pmc.fotracker.model.FoTrackerHeader;
import com.renrinex.pmc.fotracker.model.RefreshAck;
import com.renrinex.pmc.fotracker.model.RefreshAcknowledge;
import com.renrinex.pmc.model.ResponseModel;
import com.renrinex.pmc.fotracker.model.SendFarmerDetailsModel;
import com.renrinex.pmc.sync.GetToken;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.renrinex.pmc.model.Log4Trace;
import com.renrinex.pmc.promotions.models.ContentFaourites;
import com.renrinex.pmc.promotions.models.UsageDetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * IntentService runs onHandleIntent on its worker thread, one queued intent at a time, so a whole
 * sync run, including every nested round, completes before the next intent is handled.
 */
public class SyncDataService extends IntentService {

    private static final String TAG = "SyncDataService";
    /**
     * Set only when the intent carries the extra, so a later intent without it keeps the value
     * from an earlier intent handled by this same instance; the receiver field below behaves the
     * same way.
     */
    private String callbackActivity;
    private ResultReceiver receiver;
    /**
     * These six lists are replaced wholesale by preparePendingData and handed as-is to the send
     * model, so each round posts exactly what the database reported as pending at that moment.
     */
    List<FoTrackerHeader> foTrackerHeader = new ArrayList<>();
    List<FoTrackerDetails> foTrackerDetails = new ArrayList<>();
    List<ErrorLogger> errorLogger = new ArrayList<>();
    List<UsageDetails> usageDetails = new ArrayList<>();
    List<Log4Trace> Log4Trace = new ArrayList<>();
    List<ContentFaourites> favouriteDetails = new ArrayList<>();
    /**
     * Reset to true at the start of each run and only ever set to false afterwards, so one failed
     * step in any nested round makes the final message report failure even if later rounds
     * succeed.
     */
    private boolean syncStatus = true;
    // a token refresh retries the refused upload once per run
    private boolean tokenRetried = false;
    /**
     * Static handle shared by all instances; the two acknowledgement handlers open it and close it
     * again in their finally blocks.
     */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

    private int pendingRecordsCount = 0;
    private int pendingPicutureRecordsCount = 0;
    private int errLogsCount = 0;

    private int totalPendingDataCount = 0;
    private String msg;
    /**
     * One bundle is reused for every status message, so respMsg is overwritten each time and
     * callbackActivity, once put, stays in it.
     */
    Bundle bundle = new Bundle();

    public SyncDataService() {
        super("SyncDataService");

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Holds the service monitor for the whole run, so the nested send and delete rounds below
        // execute while it is held.
        synchronized (this) {
            Log.i(TAG, "onHandleIntent");
            // When the database check fails the intent is dropped silently: no result, no
            // broadcast and no upload.
            if (DataBaseHandler.getInstance().checkDataBase()) {

                if (intent.hasExtra("receiver")) {
                    receiver = (ResultReceiver) intent.getParcelableExtra("receiver");
                }
                if (intent.hasExtra("callbackActivity")) {
                    callbackActivity = intent.getStringExtra("callbackActivity");
                }

                Log.i(TAG, "callbackActivity--" + callbackActivity);

                if (UtilDeclarations.isOnline(getApplicationContext())) {
                    if (receiver != null) {
                        // Result code 0 tells the receiver the upload is starting; every later
                        // status goes out as code 1 through updateUIIfNeccessary.
                        receiver.send(0, Bundle.EMPTY);
                    }
                    updateUIIfNeccessary("Data syncing started..");
                    syncDataToServer();
                } else {
                    // The offline path still reaches the receiver with code 1 if one was supplied,
                    // but result code 0 is never sent.
                    updateUIIfNeccessary("Internet is turned off");
                }
            }

        }
    }

    /**
     * The lists are checked for null before clearing because preparePendingData reassigns them
     * from database helper results rather than filling the existing lists.
     */
    private void clearAllObjects() {

        if (foTrackerHeader != null) {
            foTrackerHeader.clear();
        }
        if (foTrackerDetails != null) {
            foTrackerDetails.clear();
        }
        if (errorLogger != null) {
            errorLogger.clear();
        }

        if (usageDetails != null) {
            usageDetails.clear();
        }

        if (Log4Trace != null) {
            Log4Trace.clear();
        }

        if (favouriteDetails != null) {
            favouriteDetails.clear();
        }

    }

    /**
     * Runs six reads, one per list, with the FoTracker and error-logger queries taken from this
     * module's query helpers and the usage, trace and favourite queries from the common ones; any
     * exception propagates to the caller, which treats it as a failed sync.
     */
    private void preparePendingData() throws Exception {
        foTrackerHeader = GetDataFromDB.getInstance().getFoTrackerHeaderDetails(Queries.getInstance().getFoTrackerHeaderQry());
        foTrackerDetails = GetDataFromDB.getInstance().getFoTrackerdetailsDetails(Queries.getInstance().getFoDetailsQry());
        errorLogger = GetDataFromDB.getInstance().getErrorLoggerDetails(Queries.getInstance().getErrorLoggerDetailsQuery());
        usageDetails = com.renrinex.pmc.database.GetDataFromDB.getInstance().getUsagedetailsDetails(com.renrinex.pmc.common.Queries.getInstance().getUsageDetailsQry());
        Log4Trace = com.renrinex.pmc.database.GetDataFromDB.getInstance().getLog4TraceDetails(com.renrinex.pmc.common.Queries.getInstance().getLog4NetQry());
        favouriteDetails = com.renrinex.pmc.database.GetDataFromDB.getInstance().getContentFavouriteDetails(com.renrinex.pmc.common.Queries.getInstance().getContentFavouriteDetailsQry());
    }

    /**
     * Entry point for one run: clears old lists, resets the status and retry flags, loads pending
     * rows and starts the first upload round, then reports a single final message.
     */
    private void syncDataToServer() {

        clearAllObjects();
        try {

            syncStatus = true;
            // Resetting here limits the token refresh to one attempt per run, shared by every
            // nested round, not one per request.
            tokenRetried = false;

            preparePendingData();

            // Returns only after all nested rounds triggered by acknowledgements have finished, so
            // the message chosen below reflects the whole chain.
            syncTransactionDataToServer(false);

        } catch (Exception ex) {
            syncStatus = false;
            ex.printStackTrace();
        }


        if (syncStatus == false) {
            msg = "Failed while sending data to server";
        } else {
            msg = "Data sent successfully";
        }
        updateUIIfNeccessary(msg);
    }

    /**
     * Packs the six current lists into one SendFarmerDetailsModel and posts it to the
     * TransactionSync endpoint; the boolean argument is not read here.
     */
    private void syncTransactionDataToServer(boolean isUpdateTracker) {

        SendFarmerDetailsModel sendModel = new SendFarmerDetailsModel();
        sendModel.setFoTrackerHeaderModel(foTrackerHeader);
        sendModel.setFoTrackerDetailsModel(foTrackerDetails);
        sendModel.setErrorLogger(errorLogger);
        sendModel.setUsageDetails(usageDetails);
        sendModel.setFavouriteDetails(favouriteDetails);
        sendModel.setLog4Trace(Log4Trace);


        // The base address depends on whether the app runs in training or live mode, and the
        // endpoint path is appended to it.
        String url = ConstantsPMC.getInstance().getUrlPMCCMService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/TransactionSync";

        String wcfService = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive());

        String pmcService = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive());

        String methodName = ConstantsPMC.getInstance().getMethodSyncPMCData();

        submitDataToServerForFoTracker(url, sendModel);

    }

    /**
     * Posts the model and interprets the reply; an authorised reply with data triggers row updates
     * and deletions that can recurse into further upload rounds, while an invalid-token reply
     * fetches a new token and resends once.
     */
    private void submitDataToServerForFoTracker(String URL, SendFarmerDetailsModel model) {
        Gson gson;
        try {

            String dataInputString, response;
            GsonBuilder gsonBuilder = new GsonBuilder();
            // HTML escaping is off so characters such as <, > and & in record values stay literal
            // instead of becoming unicode escapes in the serialized payload.
            gsonBuilder.disableHtmlEscaping();
            gson = gsonBuilder.create();
            // The whole model is serialized to JSON text and then stored as a string property, so
            // the request body carries JSON nested as a quoted string under Data, next to the
            // device id under pdaId.
            dataInputString = gson.toJson(model);
            JSONObject jsonData = new JSONObject();
            JsonObject jsonObject = new JsonObject();
            try {
                jsonObject.addProperty("Data", dataInputString);
                jsonObject.addProperty("pdaId", GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getPdaId()));
            } catch (Exception err) {
                err.printStackTrace();
                // Rethrowing sends a failed pdaId lookup to the outer catch, so no request goes
                // out without the device id and the run is marked failed.
                throw err;
            }
            String jsonInputString = jsonObject.toString();

            Log.d("Service test", jsonInputString + "---" + URL);
            // The token is read from ConstantsPMC at the moment of sending, which is why a resend
            // after a token refresh picks up the new value.
            response = WebService.getInstance().sendRequestwithToken(jsonInputString, URL, ConstantsPMC.getInstance().getWcfToken());

            Log.d("Service test", "" + response);
            if (response != null && !response.equals("")) {
                // The reply is parsed twice: Gson fills ResponseModel for status checks, while
                // org.json gives raw access to the data field as text for the nested parsing
                // below.
                ResponseModel respModel = gson.fromJson(new StringReader(response), ResponseModel.class);
                JSONObject object = new JSONObject(response);
                // Only an AUTHORISED reply with non-empty data is acted on; an AUTHORISED reply
                // with empty data leaves syncStatus unchanged and ends the chain of rounds.
                if (respModel.getStatus().equals("AUTHORISED")) {
                    if (respModel.getData() != null && !object.getString("data").isEmpty()) {
                        // The tracker status updates run only for a Success message, but the two
                        // delete handlers below run for any authorised reply that carries data.
                        if (respModel.getStatusMessage().equalsIgnoreCase("Success")) {

                            String responsedata = object.getString("data");
                            JSONObject jsonObjectData = new JSONObject(responsedata);

                            String foTrackerDetails = null;
                            String errorLoggerIds = null;
                            String foTrackerHeaderIds = "";

                            // The substring test only guards getString; if the name appears in the
                            // text but not as a key, getString throws and the outer catch marks
                            // the run failed.
                            if (responsedata.contains("foTrackerDetails")) {
                                foTrackerDetails = jsonObjectData.getString("foTrackerDetails");
                            }
                            if (responsedata.contains("foTrackerHeader")) {
                                foTrackerHeaderIds = jsonObjectData.getString("foTrackerHeader");
                            }

                            Log.d("returnids", "" + foTrackerDetails);

                            if (responsedata.contains("errorLogger")) {
                                errorLoggerIds = jsonObjectData.getString("errorLogger");
                            }

                            // TextUtils.isEmpty treats null and an empty string alike, so the
                            // header id string starting as empty and the others starting as null
                            // skip their updates in the same way when absent.
                            if (!TextUtils.isEmpty(foTrackerHeaderIds))
                                InsertDataIntoDB.updateFoTrackerDetails("FoTrackerHeader", foTrackerHeaderIds, "TrackId");

                            if (!TextUtils.isEmpty(foTrackerDetails))
                                InsertDataIntoDB.updateFoTrackerDetails("FoTrackerDetails", foTrackerDetails, "DetailsId");

                            if (!TextUtils.isEmpty(errorLoggerIds))
                                InsertDataIntoDB.updateErrorLoggerDetails("ErrorLogger ", errorLoggerIds, "Id");
                        }

                        // Usage and list-based acknowledgements are handled first;
                        // deleteDataAfterResponse then handles the string-based ones and may start
                        // the next upload round, which nests inside this call.
                        deleteUsageDetailsDataAfterResponse(object.getString("data"));
                        deleteDataAfterResponse(object.getString("data"));

                    }
                } else if (respModel.getStatus().equals("UNAUTHORISED") && respModel.getStatusMessage().equals("Invalid Token") && !tokenRetried) {
                    // The flag is set before the resend so that, if the resent request also gets
                    // Invalid Token, the condition fails and the reply falls through to the
                    // failure branch instead of looping.
                    tokenRetried = true;
                    new GetToken(this, 2).StartGetToken();
                    // Reflection looks up this same private method by name and signature and calls
                    // it on this instance with the original URL and model, so the resend posts the
                    // same payload rather than reloading pending rows.
                    Class<?> c = Class.forName("com.renrinex.pmc.fotracker.sync.SyncDataService");
                    Method method = c.getDeclaredMethod("submitDataToServerForFoTracker", String.class, SendFarmerDetailsModel.class);
                    method.setAccessible(true);
                    method.invoke(this, URL, model);
                } else {
                    // Any other status, or Invalid Token after the one retry, marks the run failed
                    // without touching local rows.
                    syncStatus = false;
                }
            } else {
                // no reply body (a status other than 200): nothing was sent
                syncStatus = false;
            }

            // The payload and reply are logged only after the whole handling, so they appear after
            // the logs of any nested rounds.
            Log.i(TAG, "" + dataInputString);
            Log.i(TAG, "" + response);


        } catch (Exception e) {
            // PLog records the exception before the run is marked failed; the nested rounds run
            // inside this try, so their uncaught errors also land here.
            PLog.e(TAG, e, 0);
            syncStatus = false;
        }
    }

    /**
     * Same request and reply flow as the FoTracker submit, except that a failed pdaId lookup is
     * swallowed so the request is sent without it, the Success branch does nothing, and the
     * string-based deletions run before the list-based ones.
     */
    private void submitDataToServerForUsageDetails(String URL, SendFarmerDetailsModel model) {
        Gson gson;
        try {

            String dataInputString, response;
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.disableHtmlEscaping();
            gson = gsonBuilder.create();
            dataInputString = gson.toJson(model);
            JSONObject jsonData = new JSONObject();
            JsonObject jsonObject = new JsonObject();
            try {
                jsonObject.addProperty("Data", dataInputString);
                jsonObject.addProperty("pdaId", GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getPdaId()));
            } catch (Exception err) {
                err.printStackTrace();
            }
            String jsonInputString = jsonObject.toString();

            response = WebService.getInstance().sendRequestwithToken(jsonInputString, URL, ConstantsPMC.getInstance().getWcfToken());

            if (response != null && !response.equals("")) {
                ResponseModel respModel = gson.fromJson(new StringReader(response), ResponseModel.class);
                JSONObject object = new JSONObject(response);
                if (respModel.getStatus().equals("AUTHORISED")) {
                    if (respModel.getData() != null && !object.getString("data").isEmpty()) {
                        if (respModel.getStatusMessage().equalsIgnoreCase("Success")) {
                        }

                        deleteDataAfterResponse(object.getString("data"));
                        deleteUsageDetailsDataAfterResponse(object.getString("data"));

                    }
                } else if (respModel.getStatus().equals("UNAUTHORISED") && respModel.getStatusMessage().equals("Invalid Token") && !tokenRetried) {
                    // The retry resends through this usage-details method itself and shares the
                    // same tokenRetried flag, so a retry already spent by the FoTracker upload
                    // blocks it here.
                    tokenRetried = true;
                    new GetToken(this, 2).StartGetToken();
                    Class<?> c = Class.forName("com.renrinex.pmc.fotracker.sync.SyncDataService");
                    Method method = c.getDeclaredMethod("submitDataToServerForUsageDetails", String.class, SendFarmerDetailsModel.class);
                    method.setAccessible(true);
                    method.invoke(this, URL, model);
                } else {
                    syncStatus = false;
                }
            } else {
                // no reply body (a status other than 200): nothing was sent
                syncStatus = false;
            }

            Log.i(TAG, "" + dataInputString);
            Log.i(TAG, "" + response);


        } catch (Exception e) {
            // Unlike the FoTracker variant, the exception is not logged here; only the status flag
            // records it.
            syncStatus = false;
        }
    }

    /**
     * Reads the acknowledgement as RefreshAcknowledge, whose lists arrive as comma-separated id
     * strings, deletes or updates the matching local rows, and starts another upload round when
     * anything was acknowledged.
     */
    private void deleteDataAfterResponse(String response) {

        SQLiteDatabase sampleSurveyDb;
        Gson gson;

        try {

            gson = new Gson();
            sampleSurveyDb = dbInstance.openDatabase();
            // Gson maps the reply data onto RefreshAcknowledge; any list missing from the reply
            // stays null and is skipped by the checks below.
            RefreshAcknowledge refreshAcknowledge = gson.fromJson(new StringReader(response), RefreshAcknowledge.class);
            // Starts true and turns false as soon as any list is acted on; false is the signal
            // that triggers another round.
            boolean isUpdated = true;

            // An empty string counts as nothing acknowledged, the same as null, so an id list of
            // "" neither deletes rows nor triggers another round.
            if (refreshAcknowledge.getLog4netList() != null && !refreshAcknowledge.getLog4netList().equalsIgnoreCase("")) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().getDeleteDetailsbyID(refreshAcknowledge.getLog4netList(), "Log4Net", "id"), sampleSurveyDb);
                isUpdated = false;
            }

            if (refreshAcknowledge.getSyncErrorLogList() != null && !refreshAcknowledge.getSyncErrorLogList().equalsIgnoreCase("")) {

                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().getDeleteDetailsbyID(refreshAcknowledge.getSyncErrorLogList(), "SyncErrorLog", "id"), sampleSurveyDb);
                isUpdated = false;
            }

            if (refreshAcknowledge.getFoTrackerHeaderList() != null && !refreshAcknowledge.getFoTrackerHeaderList().equalsIgnoreCase("")) {
                // Header rows are first updated by TrackId and then passed to the sync-row delete
                // query, in that order, with the same id string.
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().UpdateDetailsbyID(refreshAcknowledge.getFoTrackerHeaderList(), "FoTrackerHeader", "TrackId"), sampleSurveyDb);
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().getDeleteSyncRows(refreshAcknowledge.getFoTrackerHeaderList(), "FoTrackerHeader", "TrackId"), sampleSurveyDb);
                isUpdated = false;
            }

            if (refreshAcknowledge.getFoTrackerDetailsList() != null && !refreshAcknowledge.getFoTrackerDetailsList().equalsIgnoreCase("")) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().UpdateDetailsbyID(refreshAcknowledge.getFoTrackerDetailsList(), "FoTrackerDetails", "DetailsId"), sampleSurveyDb);
                // Detail acknowledgements update FoTrackerDetails by DetailsId, then pass the same
                // ids to the details-row delete query with the header table and TrackId as its
                // arguments.
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().getDeleteSyncDetailsRows(refreshAcknowledge.getFoTrackerDetailsList(), "FoTrackerHeader", "TrackId"), sampleSurveyDb);
                isUpdated = false;
            }

            // Something was acknowledged, so send whatever is still pending
            if (!isUpdated) {
                // The next round runs inside this try while the database opened above is still
                // held; it is closed in the finally below only after the nested rounds return, and
                // the chain ends when a reply acknowledges nothing or a step fails.
                preparePendingData();
                syncTransactionDataToServer(false);
            }


        } catch (Exception e) {
            PLog.e(TAG, e.toString(), "deleteDataAfterResponse", response);
            syncStatus = false;
        } finally {
            // Closing happens whether the deletions succeeded or threw, so a failed round still
            // releases the database.
            if (dbInstance.isDatabaseOpen()) {
                dbInstance.closeDatabase();
            }
        }

    }

    /**
     * Reads the acknowledgement as RefreshAck, whose fields are lists of ids, joins each list into
     * one comma-separated string and deletes or updates the matching rows; unlike
     * deleteDataAfterResponse it never starts another round.
     */
    private void deleteUsageDetailsDataAfterResponse(String response) {

        SQLiteDatabase sampleSurveyDb;
        Gson gson;

        try {

            gson = new Gson();
            sampleSurveyDb = dbInstance.openDatabase();
            RefreshAck refreshAcknowledge = gson.fromJson(new StringReader(response), RefreshAck.class);
            StringBuilder query;

            // The size check matters for the join: with an empty list the builder would stay empty
            // and deleteCharAt below would throw.
            if (refreshAcknowledge.getUsageDetails() != null && refreshAcknowledge.getUsageDetails().size() > 0) {
                query = new StringBuilder();
                for (int i = 0; i < refreshAcknowledge.getUsageDetails().size(); i++) {
                    query.append(refreshAcknowledge.getUsageDetails().get(i));
                    query.append(",");
                }
                // Drops the trailing comma, so ids 5, 7 and 9 become "5,7,9" before being passed
                // to the delete query.
                query.deleteCharAt(query.length() - 1);
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().getDeleteDetailsbyID(query.toString(), "UsageDetails", "UsageId"), sampleSurveyDb);
            }

            if (refreshAcknowledge.getLog4Trace() != null && refreshAcknowledge.getLog4Trace().size() > 0) {
                query = new StringBuilder();
                for (int i = 0; i < refreshAcknowledge.getLog4Trace().size(); i++) {
                    query.append(refreshAcknowledge.getLog4Trace().get(i));
                    query.append(",");
                }
                query.deleteCharAt(query.length() - 1);
                // Trace rows are matched on CreatedID rather than an id column, and error-logger
                // acknowledgements below delete from SyncErrorLog by id.
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().getDeleteDetailsbyID(query.toString(), "Log4Trace", "CreatedID"), sampleSurveyDb);
            }

            if (refreshAcknowledge.getErrorLogger() != null && refreshAcknowledge.getErrorLogger().size() > 0) {
                query = new StringBuilder();
                for (int i = 0; i < refreshAcknowledge.getErrorLogger().size(); i++) {
                    query.append(refreshAcknowledge.getErrorLogger().get(i));
                    query.append(",");
                }
                query.deleteCharAt(query.length() - 1);
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().getDeleteDetailsbyID(query.toString(), "SyncErrorLog", "id"), sampleSurveyDb);
            }

            if (refreshAcknowledge.getFoTrackerHeader() != null && refreshAcknowledge.getFoTrackerHeader().size() > 0) {
                query = new StringBuilder();
                for (int i = 0; i < refreshAcknowledge.getFoTrackerHeader().size(); i++) {
                    query.append(refreshAcknowledge.getFoTrackerHeader().get(i));
                    query.append(",");
                }
                query.deleteCharAt(query.length() - 1);
                // Header ids get the same update-then-delete pair of queries as in
                // deleteDataAfterResponse, built here from the joined list.
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().UpdateDetailsbyID(query.toString(), "FoTrackerHeader", "TrackId"), sampleSurveyDb);
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().getDeleteSyncRows(query.toString(), "FoTrackerHeader", "TrackId"), sampleSurveyDb);
            }

            if (refreshAcknowledge.getFoTrackerDetails() != null && refreshAcknowledge.getFoTrackerDetails().size() > 0) {
                query = new StringBuilder();
                for (int i = 0; i < refreshAcknowledge.getFoTrackerDetails().size(); i++) {
                    query.append(refreshAcknowledge.getFoTrackerDetails().get(i));
                    query.append(",");
                }
                query.deleteCharAt(query.length() - 1);
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().UpdateDetailsbyID(query.toString(), "FoTrackerDetails", "DetailsId"), sampleSurveyDb);
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().getDeleteSyncDetailsRows(query.toString(), "FoTrackerHeader", "TrackId"), sampleSurveyDb);
            }

        } catch (Exception e) {
            // Logged under the other handler's method name; this message alone does not tell the
            // two handlers apart.
            PLog.e(TAG, e.toString(), "deleteDataAfterResponse", response);
            syncStatus = false;
        } finally {
            if (dbInstance.isDatabaseOpen()) {
                dbInstance.closeDatabase();
            }
        }

    }


    /**
     * Splits a comma-separated reply into entries and, for each, runs a fixed update or delete
     * query chosen by which table name the entry contains; the queries take no ids from the entry.
     */
    private void deleteDataAfterSuccessfulResponse(String responsedata) {
        try {
            responsedata.replace("\"", "");
            System.out.println(responsedata + "------------");
            // Arrays.asList gives a fixed-size list over the split result; it is only read here.
            List<String> validDataList = Arrays.asList(responsedata.split(","));
            for (int i = 0; i < validDataList.size(); i++) {
                // Entries of two characters or fewer are skipped, so for "A,TableX" only "TableX"
                // is examined.
                if (validDataList.get(i).length() > 2) {
                    // Branches are tested in order and the first table name contained in the entry
                    // wins, so an entry containing two table names runs only the earlier branch's
                    // query.
                    if (validDataList.get(i).contains(ConstantDeclarations.getInstance().getTblAssighmentActivityDetails())) {
                        // Each query has its own try, so one failing query marks the run failed
                        // but the remaining entries are still processed.
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteFarmerActDetails());
                        } catch (Exception ex) {
                            syncStatus = false;
                            PLog.e(TAG, ex, 0);
                        }
                    } else if (validDataList.get(i).contains(ConstantDeclarations.getInstance().getTBLCROPMAPPING())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getUpdatefarmerCropmapping());
                        } catch (Exception ex) {
                            syncStatus = false;
                            PLog.e(TAG, ex, 0);
                        }
                    } else if (validDataList.get(i).contains(ConstantDeclarations.getInstance().getTBLASSIGNMENTVISITDETAILS())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteAssignmentVisitDetails());
                        } catch (Exception ex) {
                            syncStatus = false;
                            PLog.e(TAG, ex, 0);
                        }
                    } else if (validDataList.get(i).contains(ConstantDeclarations.getInstance().getTBLLOG4NET())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeletelog4net());
                        } catch (Exception ex) {
                            syncStatus = false;
                            PLog.e(TAG, ex, 0);
                        }
                    } else if (validDataList.get(i).contains(ConstantDeclarations.getInstance().getTBLSYNCERRORLOG())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteSyncErrorLog());
                        } catch (Exception ex) {
                            syncStatus = false;
                            PLog.e(TAG, ex, 0);
                        }
                    } else if (validDataList.get(i).contains(ConstantDeclarations.getInstance().getTblFarmerMaster())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getUpdateFarmerMaster());

                        } catch (Exception ex) {
                            syncStatus = false;
                            PLog.e(TAG, ex, 0);
                        }
                    } else if (validDataList.get(i).contains(ConstantDeclarations.getInstance().getTblDealerMaster())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getUpdateDealerrMaster());
                        } catch (Exception ex) {
                            syncStatus = false;
                            PLog.e(TAG, ex, 0);
                        }
                    } else if (validDataList.get(i).contains(ConstantDeclarations.getInstance().getTblDealerCompanyMapping())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getUpdateDealerCompany());
                        } catch (Exception ex) {
                            syncStatus = false;
                            PLog.e(TAG, ex, 0);
                        }
                    } else if (validDataList.get(i).contains(ConstantDeclarations.getInstance().getTblDealerCropMapping())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getUpdateDealerCrop());
                        } catch (Exception ex) {
                            syncStatus = false;
                            PLog.e(TAG, ex, 0);
                        }
                    } else if (validDataList.get(i).contains(ConstantDeclarations.getInstance().getTBLLOG4NET())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeletelog4net());
                        } catch (Exception ex) {
                            syncStatus = false;
                            PLog.e(TAG, ex, 0);
                        }
                    } else if (validDataList.get(i).contains(ConstantDeclarations.getInstance().getTBLSYNCERRORLOG())) {
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteSyncErrorLog());
                        } catch (Exception ex) {
                            syncStatus = false;
                            PLog.e(TAG, ex, 0);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            PLog.e(TAG, ex, 0);
            syncStatus = false;
        }
    }


    /**
     * Returns true only when a file or directory exists at the given path; a missing path yields
     * false.
     */
    private boolean checkIsPictureExists(String imageFileReference) {
        boolean isFileExists = false;
        if (new File(imageFileReference).exists()) {
            isFileExists = true;
        }
        return isFileExists;
    }

    /**
     * Publishes a status text two ways: a local broadcast with action FTSyncStatus for any
     * listener in the app, and result code 1 to the receiver passed in the intent, if any.
     */
    private void updateUIIfNeccessary(String status) {
        Intent intent = new Intent("FTSyncStatus");
        intent.putExtra("Status", status);
        // LocalBroadcastManager delivers only within this app's process, so registered in-app
        // listeners get every status, including the start and final messages.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        Log.i(TAG, "response--" + status);
        // respMsg is overwritten on each call, so the receiver sees only the latest status in each
        // send.
        bundle.putString("respMsg", status);
        if (receiver != null) {
            Log.i(TAG, "sending back ");
            if (callbackActivity != null) {
                bundle.putString("callbackActivity", callbackActivity);
            }
            // Code 1 is used for every status after the start signal, so the receiver has to read
            // respMsg to tell progress from the final result.
            receiver.send(1, bundle);
        }
    }
}
