/*
 * Fetches patch commands for the local database from the server, applies them, and reports back
 * which ones were applied. DbPatchAsyncTask runs startDbPatch off the UI thread and shows a
 * progress dialog only when isUpdateStatusBar is set. When it finishes, it toasts the outcome,
 * notifies the context if that context implements OnRequestFinishListener, and may reopen the home
 * page or exit. startDbPatch calls getPatchUpdate, which requests the patch list with the device
 * ID and token and executes each entry while collecting its id. sendAcknowledgeToServer then
 * returns those ids to the server, and updatePatchStatusTable records completion. The fields
 * isPatchAvailable, successQueryIds, logoutApplication and tokenRetried carry state between these
 * steps, and none of them is reset between runs.
 */
package com.renrinex.pmc.sync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.renrinex.pmc.ExitActivity;
import com.renrinex.pmc.MainHomePageActivity;
import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.R;
import com.renrinex.pmc.asynctask.SendLogDbAsynctask;
import com.renrinex.pmc.asynctask.SendPmcDbAsynctask;
import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.GetDataFromDBLog;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.interfaces.OnRequestFinishListener;
import com.renrinex.pmc.model.ActivateUserDetails;
import com.renrinex.pmc.fotracker.model.GetUserDetailsModel;
import com.renrinex.pmc.model.PatchUpdateQueryModel;
import com.renrinex.pmc.model.ResponseModel;
import com.renrinex.pmc.model.SendDetailsForRetailersModel;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.CustomProgressDialog;
import com.renrinex.pmc.utils.FileUtils;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.SharedPrefManager;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles the patch updation for
 * local database
 */
public class DbPatch {

    private static final String TAG = "DbPatch";
    /**
     * Used for dialogs, toasts, resources and starting services or activities. onPostExecute casts
     * it to Activity when it is neither the home page nor a login flow, so callers in that case
     * must pass an Activity.
     */
    private Context mContext;

    /**
     * Set true once any patch entry has been processed, and false when the list is empty.
     * onPostExecute picks the toast text from it.
     */
    public boolean isPatchAvailable = false;
    /**
     * Filled in onPostExecute, and only if the context implements OnRequestFinishListener.
     */
    private OnRequestFinishListener mRequestFinishListner;
    public DbPatchAsyncTask mTask;

    /**
     * Shared database handler. getPatchUpdate opens it once for the whole batch of patch entries
     * and closes it in a finally block.
     */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

    /**
     * Assigned in getPatchUpdate and reused by sendAcknowledgeToServer, so the acknowledgement
     * must follow a fetch on the same instance.
     */
    public WebService webServices;
    /**
     * When true, the task stays on the current screen after finishing, and a CHECKUSERDETAILS
     * reply that marks the user inactive triggers an exit.
     */
    private boolean isFromLogin;
    /**
     * Set while a CHECKUSERDETAILS entry is processed. When it is true, onPostExecute exits the
     * application and removes it from recents.
     */
    private boolean logoutApplication;
    /**
     * Controls whether the progress dialog is shown and dismissed.
     */
    private boolean isUpdateStatusBar;
    /**
     * Ids of the patch entries processed in this run, stored as strings, in the server's list
     * order up to the first exception. They are sent back to the server as the acknowledgement.
     */
    private List<String> successQueryIds = new ArrayList<String>();
    // An "Invalid Token" reply refreshes the token and resends the request once per run; a second
    // refusal is not retried.
    private boolean tokenRetried = false;

    /**
     * Leaves isFromLogin false, so on completion the task returns to the home page unless the
     * context already is the home page.
     */
    public DbPatch(Context mContext,boolean isUpdateStatusBar) {
        this.mContext = mContext;
        this.isUpdateStatusBar = isUpdateStatusBar;
    }

    public DbPatch(Context mContext,boolean isUpdateStatusBar,boolean isFromLogin) {
        this.isFromLogin = isFromLogin;
        this.mContext = mContext;
        this.isUpdateStatusBar = isUpdateStatusBar;
    }

    /**
     * This class handles the patch updation for
     * local database in asynchronous thread
     */
    public class DbPatchAsyncTask extends AsyncTask<String, Void, String> {

        /**
         * Created in every onPreExecute, but shown only when isUpdateStatusBar is true.
         */
        private CustomProgressDialog customProgressDialog;



        @Override
        protected void onPreExecute() {
            customProgressDialog = new CustomProgressDialog(
                    mContext, CustomProgressDialog.progressbarType.NORMAL_DIALOG,  "GetPatchUpdate");
            if (isUpdateStatusBar) {
                // The dialog text is a label looked up in the local database rather than a string
                // resource.
                customProgressDialog.showDialog(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pwUpdatingPatchDialog()));
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Publishes this task's cancel state to the shared ConstantsPMC flag before any work
            // starts. startDbPatch reads that flag to decide whether to acknowledge.
            ConstantsPMC.isRequestCancelled = isCancelled();
            String message = startDbPatch();
            return message;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Sets the shared flag so that a pending acknowledgement is skipped.
            ConstantsPMC.isRequestCancelled = true;
            if (isUpdateStatusBar) {
                customProgressDialog.dismiss();
            }

        }

        @Override
        public void onPostExecute(String result) {
            // Resets the shared flag so later requests do not see this task's cancellation.
            ConstantsPMC.isRequestCancelled = false;
            Log.i(TAG,"onPostExecute--");
            if (customProgressDialog !=null && customProgressDialog.isShowing() && isUpdateStatusBar)
                customProgressDialog.dismiss();
            if(isPatchAvailable){
                Toast.makeText(mContext, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_patchAvail()), Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(mContext, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noPatchAvailable()), Toast.LENGTH_SHORT).show();
            }

            try {
                // The cast fails for contexts that do not implement the listener, and that case is
                // ignored.
                mRequestFinishListner = (OnRequestFinishListener) mContext;
                mRequestFinishListner.onFinish("DBPATCH");
            } catch (ClassCastException e) {
                // context does not listen for the finish callback
            }

            // The home page and login flows stay where they are. Any other context is replaced by
            // a fresh home page, which requires the context to be an Activity.
            if (mContext.toString().contains("MainHomePageActivity")) {
            } else if (isFromLogin) {
            } else {
                mContext.startActivity(new Intent(mContext, MainHomePageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                ((Activity) mContext).finish();
            }

            // Runs last, so the toast, callback and navigation all happen before the application
            // exits.
            if(logoutApplication)
                ExitActivity.exitApplicationAnRemoveFromRecent(mContext);
        }
    }

    /**
     * This method Updates the local database
     * with patch queries and acknowledges
     * the executed queries to the server
     */
    public String startDbPatch(){
        Log.i("dbptch sync start Time",Calendar.getInstance().getTime().toString());
        // Fills successQueryIds and isPatchAvailable as side effects.
        String message = getPatchUpdate();


        // Acknowledges only when at least one entry was processed and the task was not cancelled;
        // otherwise returns nopatch. In both cases the text returned by getPatchUpdate is
        // replaced.
        if (successQueryIds!=null && ConstantsPMC.isRequestCancelled == false && successQueryIds.size()!=0) {
            message = sendAcknowledgeToServer();
        }else {
            message = "nopatch";
        }
        // Recorded even when nothing was applied or the acknowledgement failed.
        updatePatchStatusTable();
        Log.i("dbptch sync end Time",Calendar.getInstance().getTime().toString());
        return message;
    }

    private String getPatchUpdate(){
        // When every entry applies, this stays null. An empty list or any failure sets it to a
        // resource message instead.
        String message = null;
        try {
            List<PatchUpdateQueryModel> commandQryList = new ArrayList<PatchUpdateQueryModel>();
            String responseString="";
            SendDetailsForRetailersModel objSendDetailsForRetailersModel = new SendDetailsForRetailersModel();
           Gson gson = new Gson();
            // The request body carries only the device ID, and the server picks the pending
            // patches for that device.
            objSendDetailsForRetailersModel.setPDAID(ConstantsPMC.getInstance().getDeviceID());
            responseString = gson.toJson(objSendDetailsForRetailersModel);
            webServices = WebService.getInstance();
            String wcfToken = ConstantsPMC.getInstance().getWcfToken();

            // Sent with the current token. An expired token comes back as an UNAUTHORISED status
            // rather than as an exception.
            String respJson = webServices.sendRequestwithToken(responseString, ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodDMLPatches(), wcfToken);

            Reader reader = new StringReader(respJson);
            // The response is parsed twice: Gson supplies the status fields, and JSONObject
            // supplies the raw data string, which is then decoded separately into the typed list.
            ResponseModel objjResponseModel = gson.fromJson(reader, ResponseModel.class);

            JSONObject jsonObject;
            jsonObject = new JSONObject(respJson);
            if (objjResponseModel.getStatus().equals("AUTHORISED")) {
                // An authorised reply with a null or empty data field ends the fetch with a null
                // message. startDbPatch then finds no ids and reports nopatch.
                if (objjResponseModel.getData() != null && !jsonObject.getString("data").isEmpty()) {
                    String jsonData = jsonObject.getString("data");
                    Type listType = new TypeToken<List<PatchUpdateQueryModel>>() {
                    }.getType();
                    commandQryList = new Gson().fromJson(new StringReader(jsonData), listType);


                } else {
                    return message;
                }
            }else if(objjResponseModel.getStatus().equals("UNAUTHORISED")){
                // Refreshes the token with GetToken and calls this method again through
                // reflection. The nested call shares all fields, so its ids and flags carry over.
                // Any exception it throws arrives wrapped and is caught by the outer handler
                // below.
                if(objjResponseModel.getStatusMessage().equals("Invalid Token") && !tokenRetried){
                    tokenRetried = true;
                    GetToken objGetToken=new GetToken(mContext,2);

                    objGetToken.StartGetToken();

                    Class<?> className = Class.forName("com.renrinex.pmc.sync.DbPatch");
                    Method  method = className.getDeclaredMethod("getPatchUpdate");
                    method.setAccessible(true);
                    message = (String) method.invoke(this);
                }

                // Any other UNAUTHORISED reply, or a second Invalid Token, returns message as it
                // stands, which is null unless the nested call set it.
                return message;
            }

            // Also reached for a status that is neither AUTHORISED nor UNAUTHORISED, because the
            // list then stays empty.
            if (commandQryList != null && commandQryList.size() > 0) {
                try {
                    // One connection is opened for the whole list, so every DML statement runs on
                    // the same database handle.
                    SQLiteDatabase db = dbInstance.openDatabase();
                    for (int index = 0; index < commandQryList.size(); index++) {
                        PatchUpdateQueryModel objPatchUpdateQueryModel = commandQryList.get(index);
                        // An entry whose type is neither DML nor CUSTOM, or a CUSTOM command not
                        // matched below, does nothing but is still counted as applied.
                        if (objPatchUpdateQueryModel.getPatchType().equals("DML")) {
                            GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(objPatchUpdateQueryModel.getStrQuery(),db);
                        } else if (objPatchUpdateQueryModel.getPatchType().equals("CUSTOM")) {
                            if (objPatchUpdateQueryModel.getStrQuery().equalsIgnoreCase("UPLOADLOGDB")) {
                                // Upload tasks are started and not waited for, so their result
                                // does not affect whether this entry is acknowledged.
                                SendLogDbAsynctask sendLogDbAsynctask=new SendLogDbAsynctask(mContext,false);
                                sendLogDbAsynctask.execute();
                            } else if (objPatchUpdateQueryModel.getStrQuery().equalsIgnoreCase("UPLOADPMCDB")) {
                                SendPmcDbAsynctask sendPmcDbAsynctask = new SendPmcDbAsynctask(mContext,false);
                                sendPmcDbAsynctask.execute();
                            }else if (objPatchUpdateQueryModel.getStrQuery().equalsIgnoreCase("REMOTEFLUSH")) {
                                // Hands the flush off to SyncDataService, with a callbackActivity
                                // extra naming the command.
                                Intent intentObjService = new Intent(mContext, SyncDataService.class);
                                intentObjService.putExtra("callbackActivity", "REMOTEFLUSH");
                                mContext.startService(intentObjService);
                            }
                            else if (objPatchUpdateQueryModel.getStrQuery().equalsIgnoreCase("CLEARPMCDB")) {
                                // Deletes the whole database folder under the app data directory,
                                // then the cache.
                                File direct = new File(FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath()
                                        + ConstantDeclarations.getInstance().getDatabaseFolder());
                                UtilDeclarations.deleteDir(direct);
                                UtilDeclarations.deleteCache(mContext);
                            }
                            else if (objPatchUpdateQueryModel.getStrQuery().equalsIgnoreCase("CLEARLOGDB")) {
                                // A failure here is logged and swallowed, so the entry is still
                                // acknowledged.
                                try {
                                    GetDataFromDBLog.getInstance().executeRawQueryInDB(Queries.getInstance().getClearLogQuery());
                                } catch (Exception e) {
                                    PLog.e(TAG, e, 0);
                                }
                            }
                            else if (objPatchUpdateQueryModel.getStrQuery().equalsIgnoreCase("CHECKUSERDETAILS")) {
                                String strUserDetail = null;
                                ActivateUserDetails objActivateUserDetails = new ActivateUserDetails();
                                Gson gsonObj = new Gson();
                                objActivateUserDetails.setIMEINumber(UtilDeclarations.getDeviceIMEI(mContext));
                                objActivateUserDetails.setStrMobile(ConstantsPMC.getInstance().getMobileNumber());
                                // The activation request is reused for an update: the name field
                                // is set to UPDATE, and the device model, OS version and mode are
                                // left empty.
                                objActivateUserDetails.setStrName("UPDATE");
                                objActivateUserDetails.setDeviceModel("");
                                objActivateUserDetails.setOSVersion("");
                                objActivateUserDetails.setMode("");
                                strUserDetail = gsonObj.toJson(objActivateUserDetails);
                                WebService webService = WebService.getInstance();
                                String responseString1 = null;
                                try {
                                    if(strUserDetail!=null) {
                                        responseString1 = webService.sendRequest(strUserDetail, ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodActivatePMC());
                                    }
                                } catch (Exception e) {
                                    PLog.e(" Get User details", e);
                                }

                                try {
                                    // Replies of five characters or fewer are treated as no answer
                                    // and skipped.
                                    if(responseString1!=null && responseString1.length()>5){
                                        jsonObject = new JSONObject(responseString1);
                                        GetUserDetailsModel objGetUserDetailsModel = new Gson().fromJson(new StringReader(jsonObject.getString("data")), GetUserDetailsModel.class);
                                        // A user id of 0 means no user was returned, so the local
                                        // details are left unchanged.
                                        if (objGetUserDetailsModel.getUserid() != 0) {
                                            InsertDataIntoDB.UpdateUserDetails(objGetUserDetailsModel, ConstantsPMC.getInstance().getMobileNumber());
                                            // Role mappings are deleted and reinserted only when
                                            // the reply contains at least one, so an empty list
                                            // keeps the existing mappings.
                                            if (objGetUserDetailsModel.getUserrolemapping().size() != 0) {
                                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteUserRolemapping());
                                                InsertDataIntoDB.insertUserRoleMapping(objGetUserDetailsModel);
                                            }

                                            // Only during login does an inactive user (Active
                                            // equal to N) lead to an exit after the task ends.
                                            if(isFromLogin && objGetUserDetailsModel.getActive()!=null
                                                    && objGetUserDetailsModel.getActive().equals("N"))
                                                logoutApplication = true;
                                        }
                                    }


                                } catch (Exception e) {
                                    PLog.e(" Get User details", e, 0);
                                }

                            }
                        }
                        // Reached only when the entry ran without throwing out of the loop. An
                        // exception stops the loop, so the ids of later entries are never added
                        // and never acknowledged.
                        isPatchAvailable = true;
                        successQueryIds.add(objPatchUpdateQueryModel.getQueryId() + "");
                    }
                } catch (Exception e) {
                    // Earlier entries stay applied and remain in successQueryIds, so startDbPatch
                    // still acknowledges them.
                    PLog.e(TAG, e);
                    message = mContext.getResources().getString(R.string.pmc_val_exe_patch_update);
                }finally {
                    // Closes the connection even after a failure, then refreshes the stored user
                    // name from the database, which a CHECKUSERDETAILS entry may have changed.
                    dbInstance.closeDatabase();
                    try {
                        SharedPrefManager.storeFOName(mContext, GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getUserName()));
                    } catch (Exception e) {
                        PLog.e(TAG, e);
                    }
                }
            } else {
                // Reached for an empty list. isPatchAvailable is cleared so that the toast reports
                // no patch.
                message = mContext.getResources().getString(R.string.pmc_val_empty_patch_update);
                isPatchAvailable = false;
            }
        } catch (ClientProtocolException e) {
            PLog.e(TAG, e);
            message = mContext.getResources().getString(R.string.pmc_val_exe_patch_update);
        } catch (IOException e) {
            PLog.e(TAG, e);
            message = mContext.getResources().getString(R.string.pmc_val_exe_patch_update);
        } catch (Exception e) {
            PLog.e(TAG, e);
            message = mContext.getResources().getString(R.string.pmc_val_exe_patch_update);
        }
        // Turns an empty message into the done text; a null message is returned unchanged.
        if (message !=null && message.length()<1) {
            message = mContext.getResources().getString(R.string.pmc_val_patch_update_done);
        }
        return message;
    }

    /**
     * Posts the device ID and the collected ids. Returns sucsess when an authorised reply carries
     * data, the raw response text for any other reply, and fail when one of the listed exceptions
     * is thrown.
     */
    private String sendAcknowledgeToServer(){
        String message = "fail";
        String responseString = "";
        SendDetailsForRetailersModel objSendDetailsForRetailersModel = new SendDetailsForRetailersModel();
        Gson gsonObj = new Gson();
        objSendDetailsForRetailersModel.setPDAID(ConstantsPMC.getInstance().getDeviceID());
        objSendDetailsForRetailersModel.setQueryIDs(successQueryIds);
        String wcfToken = ConstantsPMC.getInstance().getWcfToken();
        responseString = gsonObj.toJson(objSendDetailsForRetailersModel);
        try {

           String respJson = webServices.sendRequestwithToken(responseString, ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodUpdateDMLPatch(), wcfToken);
            Reader reader = new StringReader(respJson);
            ResponseModel objResponseModel = gsonObj.fromJson(reader, ResponseModel.class);
            JSONObject jsonObject;
            jsonObject = new JSONObject(respJson);
            if (objResponseModel.getStatus().equals("AUTHORISED")) {
                if (objResponseModel.getData() != null && !jsonObject.getString("data").isEmpty()) {
                    return "sucsess";
                }
            }else if(objResponseModel.getStatus().equals("UNAUTHORISED")){
                // tokenRetried is shared with getPatchUpdate. If the token was already refreshed
                // during the fetch, an Invalid Token here is not retried and the raw response is
                // returned.
                if(objResponseModel.getStatusMessage().equals("Invalid Token") && !tokenRetried){
                    tokenRetried = true;
                    GetToken objGetToken=new GetToken(mContext,2);

                    objGetToken.StartGetToken();

                    Class<?> className = Class.forName("com.renrinex.pmc.sync.DbPatch");
                    Method  method = className.getDeclaredMethod("sendAcknowledgeToServer");
                    method.setAccessible(true);
                    return (String) method.invoke(this);
                }
            }
            // An authorised reply with empty data also falls through to this line.
            message = respJson;



        } catch (ClientProtocolException e) {
            PLog.e(TAG, e);
        } catch (IOException e) {
            PLog.e(TAG, e);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            PLog.e(TAG, e);
        } catch (JSONException e) {
            e.printStackTrace();
            PLog.e(TAG, e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            PLog.e(TAG, e);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            PLog.e(TAG, e);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            PLog.e(TAG, e);
        }

        return message;
    }

    /**
     * Writes a completion record built by Queries.updatePatchDetailsQry. A failure is only logged,
     * so it cannot change the message that startDbPatch returns.
     */
    private void updatePatchStatusTable(){
        try {
            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.updatePatchDetailsQry(
                    "3", "DbPatch", "DbPatchCompleted",null));
        } catch (Exception e) {
            PLog.e("DbPatch", e);
        }
    }
}
