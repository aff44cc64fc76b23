/*
 * Asks the PMC web service whether a newer build exists for this app version and device, records
 * the outcome in the patch-details table, and on a positive reply opens the app's store page
 * before starting a master sync. The inner AsyncTask runs startPatchSync on a background thread
 * behind a percent dialog and reacts to its result on the UI thread. Shared state passes between
 * the two halves: startPatchSync fills patchStatus, appPatchResponse and appPatchURL, and
 * onPostExecute reads them. The static ConstantsPMC.isRequestCancelled flag gates the request and
 * is cleared to false after each run.
 */
package com.renrinex.pmc.sync;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.ResponseModel;
import com.renrinex.pmc.utils.CustomProgressDialog;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.google.gson.Gson;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;

public class ApplicationPatch {


    private String applicationpath = null;

    public String appPatchURL;


    private Context context;
    private int appSize = 0;
    private int tmpWritten = 0;

    private static final String TAG = "ApplicationPatch";


    public ApplicationPatchAsyncTask mTask;

    private String response;
    public WebService webServices;
    private String urlString;
    public HttpURLConnection URLConn = null;

    public boolean isReqCancelled = false;


    private String patchStatus = "NoPatchAvailable";

    /**
     * Holds only the reply kinds that onPostExecute shows as a toast: SameVersion, failed, Not
     * Authorised, or a blank reply.
     */
    private String appPatchResponse;
    // An "Invalid Token" reply refreshes the token and resends the request once per run; a second
    // refusal is not retried.
    private boolean tokenRetried = false;

    public ApplicationPatch(Context context) {
        this.context = context;
    }

    public void startPatchSync(boolean isSyncStart) {

        String _currentVersion = UtilDeclarations.getApplicationVersion(context);
        // The request path is base URL, method, current version and device ID joined by slashes,
        // e.g. version 1.2 and device D1 end the URL in "/1.2/D1".
        urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive())
                + "/" + ConstantsPMC.getInstance().getMethodAppPatch() + "/" + _currentVersion + "/" + ConstantsPMC.getInstance().getDeviceID();

        // ----------------------------------------------------------------------------------
        // code to perform webservice
        webServices = WebService.getInstance();
        try {
            String wcfToken = ConstantsPMC.getInstance().getWcfToken();
            // When the cancel flag is already set, no request is made and patchStatus keeps its
            // value, so the table write below normally records NoPatchAvailable.
            if (!ConstantsPMC.isRequestCancelled) {
                response = webServices.sendGetRequest(urlString, wcfToken);
                Gson gson = new Gson();
                StringReader jsonReader = new StringReader(response);
                ResponseModel rm = gson.fromJson(jsonReader, ResponseModel.class);
                // The data field is cast to String; a payload of another type throws into the
                // outer catch, which skips every status-table write.
                response = (String) rm.getData();
                if (rm.getStatus().equals("AUTHORISED")) {
                    // Replies of four characters or fewer are ignored and leave patchStatus
                    // unchanged.
                    if (response != null && response.length() > 4) {

                        try {

                            // Strips JSON escaping, so a reply of \"SameVersion\" becomes
                            // SameVersion before the comparisons below.
                            response = response.replace("\\", "");

                            response = response.replace("\"", "");

                            if (response.trim().equalsIgnoreCase("SameVersion") || response.trim().equalsIgnoreCase("failed")) {
                                appPatchResponse = response;
                            } else if (response.contains("Not Authorised") || response.trim().length() == 0) {
                                appPatchResponse = response;
                            } else {
                                appPatchURL = response;

                                appPatchURL = appPatchURL.replace("\\", "");
                                appPatchURL = appPatchURL.replace("\"", "");

                                // This flag alone drives both the table update below and the store
                                // launch in onPostExecute.
                                patchStatus = "PatchAvailable";

                            }
                        } catch (Exception e) {
                            PLog.e(TAG, e);
                        }

                    }
                } else {
                    // Refreshes the token, then reruns this method on the same instance through
                    // reflection. tokenRetried is set first so the nested run cannot retry again.
                    // After the nested run returns, this call still reaches the table block and
                    // writes a second time, using whatever patchStatus the nested run left.
                    if (rm.getStatus().equals("UNAUTHORISED") && rm.getStatusMessage().equals("Invalid Token") && !tokenRetried) {
                        tokenRetried = true;
                        new GetToken(context, 2).StartGetToken();
                        Class<?> cls = Class.forName("com.renrinex.pmc.sync.ApplicationPatch");
                        Method method = cls.getDeclaredMethod("startPatchSync", boolean.class);
                        method.setAccessible(true);
                        method.invoke(this, isSyncStart);
                    }
                }
            }

            // ----------------------------------------------------------------------------------

            if (patchStatus.equalsIgnoreCase("PatchAvailable")) {
                File appPathFile = null;
                // appPatchURL is checked as a local file path. With appSize still 0 and a URL
                // string that names no file, length() returns 0, so PatchAvailable is written. A
                // non-empty file at that path skips the write.
                if (appPatchURL != null) {
                    appPathFile = new File(appPatchURL);
                    if (appPathFile.length() == appSize) {
                        updatePatchStatusTable("PatchAvailable");
                    }

                } else {
                    updatePatchStatusTable("NoPatchAvailable");
                }
            } else {
                updatePatchStatusTable("NoPatchAvailable");
            }


        } catch (Exception e) {
            PLog.e(TAG, e);
        }
        // Clearing the flag keeps a stale cancel from skipping the next run.
        ConstantsPMC.isRequestCancelled = false;
    }

    /**
     * applicationpath is never assigned in this class, so the query always receives null for it.
     * Database errors are logged and swallowed.
     */
    private void updatePatchStatusTable(String patchStatus) {
        try {
            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.updatePatchDetailsQry("2", "AppPatch", patchStatus, applicationpath));
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
    }


    /**
     * This is a non-static inner class, so it reads and writes the enclosing instance's fields
     * directly.
     */
    public class ApplicationPatchAsyncTask extends AsyncTask<String, String, String> {

        private CustomProgressDialog customProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customProgressDialog = new CustomProgressDialog(context, CustomProgressDialog.progressbarType.PERCENT_BAR, "ApplicationPatchURL");
            customProgressDialog.showDialog(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pleaseWaitDialog()));
        }

        @Override
        protected String doInBackground(String... params) {
            String valz = "";
            // Copies the task's cancel state into the static flag that startPatchSync checks
            // before sending.
            ConstantsPMC.isRequestCancelled = isCancelled();

            startPatchSync(true);
            valz = patchStatus;

            return valz;
        }

        /**
         * Lets background code push values through publishProgress, so onProgressUpdate applies
         * them on the UI thread.
         */
        public void showProgress(String progress) {
            publishProgress(progress);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // DownloadStarted switches the dialog to a labelled bar out of 100. Any other value
            // must parse as an integer percent, or parseInt throws.
            if (values[0].equals("DownloadStarted")) {
                customProgressDialog.setProgressBar(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_downloadingNewAppPW()), false, 100);
            } else {
                customProgressDialog.setProgress(Integer.parseInt(values[0]), 100);
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // After a cancel, AsyncTask calls this method instead of onPostExecute, so no store
            // launch or master sync follows.
            ConstantsPMC.isRequestCancelled = true;
            customProgressDialog.dismiss();
        }

        @Override
        public void onPostExecute(String result) {


            Log.i(TAG, "result--" + result);
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                // The dialog's context is expected to be a ContextWrapper. It is unwrapped so that
                // dismissal is skipped when the owning Activity is already finishing.
                Context context = ((ContextWrapper) customProgressDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        customProgressDialog.dismiss();
                    }
                } else {
                    customProgressDialog.dismiss();
                }

            }


            if (appPatchResponse != null) {
                if (appPatchResponse.equalsIgnoreCase("SameVersion") || appPatchResponse.trim().equalsIgnoreCase("failed")) {
                    Toast.makeText(context, appPatchResponse, Toast.LENGTH_SHORT).show();
                } else if (appPatchResponse.contains("Not Authorised") || appPatchResponse.trim().length() == 0) {
                    Toast.makeText(context, appPatchResponse, Toast.LENGTH_SHORT).show();
                }
            }
            if (!ConstantsPMC.isRequestCancelled) {
                if (result.equalsIgnoreCase("PatchAvailable")) {
                    final String appPackageName = context.getApplicationContext().getPackageName();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
                // On every run that is not cancelled, the row is reset to NoPatchAvailable and a
                // master sync is started, whatever the result.
                updatePatchStatusTable("NoPatchAvailable");
                MasterSync ms = new MasterSync(context, true);
                ms.mTask = ms.new MasterSyncAsyncTask();
                ms.mTask.execute();
            }
            ConstantsPMC.isRequestCancelled = false;
        }
    }
}
