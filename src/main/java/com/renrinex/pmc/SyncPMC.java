/*
 * Uploads locally collected field data to a server and reports the outcome to the user. On
 * creation it starts SyncDataService when the device is online and the service is not already
 * running. Progress and result codes come back through onReceiveResult, which shows a progress
 * dialog, then an alert or a toast depending on whether this screen is in front. A second path
 * posts JSON directly with SendRequestToServerAsync: syncPMC sends activity, crop mapping and
 * visit records, and syncPMCListener deletes the local tables the server names and may chain into
 * syncImageDetailsTable, whose listener marks the returned image ids as synced. The fields msg,
 * progressDialog and isActivityInForeground are shared by the receiver callbacks and onResume, so
 * a result that arrives while the screen is paused is not lost.
 */
package com.renrinex.pmc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.pmc.asynctask.SendRequestToServerAsync;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.interfaces.OnResultReceiver;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.AssignmentVisitDetails;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.SendFarmerDetailsModel;
import com.renrinex.pmc.model.SendPictureSyncObject;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.FileUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

public class SyncPMC extends Activity implements OnResultReceiver {

    /**
     * Sent to the service as the callbackActivity extra; notifyUser only reacts when that value
     * comes back as the literal "SyncPMC", so the two must stay equal.
     */
    private String TAG = "SyncPMC";

    int countFarmerDetails, countofApprovalStatus;

    private Context context;
    private Intent intentGetData;
    private RelativeLayout rlSyncScreen;
    private TextView tvProgressMessage;
    boolean Tableexistsornot;
    private SendRequestToServerAsync sendRequest;

    private ProgressDialog progressDialog;
    /**
     * Handed to SyncDataService inside the start intent; setReceiver(this) in onCreate routes what
     * it delivers to onReceiveResult.
     */
    public SyncResultReceiver mReceiver;
    private Activity mActivity;
    private Handler mHandler;
    /**
     * Last result message from the service; mDialogRunnable, mRunnable and onResume read this
     * field rather than a parameter, so it must be written before any of them runs.
     */
    private String msg;
    /**
     * Starts true because onCreate runs before the first onPause; onResume and onPause keep it
     * current so notifyUser can choose between a dialog and a toast.
     */
    private boolean isActivityInForeground = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sync_screen);

        // init must run first: it sets context, which the online check below reads.
        init();
        mActivity = SyncPMC.this;
        // The Handler is tied to the looper of the thread running onCreate, which is the main
        // thread.
        mReceiver = new SyncResultReceiver(new Handler());
        mReceiver.setReceiver(this);


        if (UtilDeclarations.isOnline(context)) {
            // Only one service run at a time: if one is already sending, the user is told it
            // continues in the background and no second start is issued.
            if (!UtilDeclarations.isServiceRunning(getApplicationContext(), SyncDataService.class)) {
                Intent intent = new Intent(SyncPMC.this, SyncDataService.class);
                intent.putExtra("callbackActivity", TAG + "");
                intent.putExtra("receiver", mReceiver);
                startService(intent);
            } else {
                showAlertDialog(getString(R.string.data_sending_in_bg));
            }
        } else {
            // Event 1 opens SetupPMC once OK is pressed, so an offline start does not stay on this
            // screen.
            showAlert(getResources().getString(R.string.pmc_check_internet), 1);


        }
    }

    private void init() {
        intentGetData = getIntent();
        context = this;
        tvProgressMessage = (TextView) findViewById(R.id.tvprogress_message);
        rlSyncScreen = (RelativeLayout) findViewById(R.id.rl_sync_screen);
        rlSyncScreen.setBackgroundColor(getResources().getColor(R.color.transparent_one));
    }


    /**
     * Collects activity details, crop mappings and assignment visits from the local database and
     * posts them as one JSON body. The URL is the configured training-or-live base URL, then "/",
     * then the PMC sync method name, and the reply goes to syncPMCListener.
     */
    private void syncPMC() {
        tvProgressMessage.setText(context.getResources().getString(R.string.pmc_label_syncing_data));


        List<AssignmentActivityDetailsModel> farmerActDetailsObj = GetDataFromDB.getInstance().getFarmerActivityDetails(Queries.getInstance().getSelectFarmerActDetails());
        List<FarmerCropMapping> farmercropDetailsObj = GetDataFromDB.getInstance().getFarmerCropMappingDetails(Queries.getInstance().getSelectFarmerCropMapping());
        GetDataFromDB.getInstance().getListFarmereDetails(Queries.getInstance().getSelectFarmerListDetails());
        List<AssignmentVisitDetails> assignmentVisitDetailsObj = GetDataFromDB.getInstance().getAssignmentVisitDetails(Queries.getInstance().getSelectAssignmentVisitDetails());
        // HTML escaping is disabled, so characters such as < and = go out as-is instead of as
        // unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        SendFarmerDetailsModel sendcallsfarmerDetails = new SendFarmerDetailsModel();

        sendcallsfarmerDetails.setAssignmentActivitiesModel(farmerActDetailsObj);
        sendcallsfarmerDetails.setFarmerCropmappingModel(farmercropDetailsObj);
        sendcallsfarmerDetails.setAssignmentVisitModel(assignmentVisitDetailsObj);
        String sendobj = gson.toJson(sendcallsfarmerDetails);
        Log.d("syncPMCListenerOBJ", "" + sendobj);

        sendRequest = new SendRequestToServerAsync(context, syncPMCListener, sendobj, ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodSyncPMCData(),false);

        sendRequest.execute();
    }

    // Marks the image records returned by the server as synced
    private OnCompleteListener syncImagesListener = new OnCompleteListener() {
        @SuppressWarnings("deprecation")
        public void onComplete(final String response, Exception e) {
            if (e == null) {
                Log.d("syncPMCListener", "" + response);
                // Replies of two characters or fewer, such as an empty JSON array "[]", count as
                // no result and end in the wrong-response alert.
                if (response != null && response.length() > 2) {

                    // Normalises a JSON array of ids into plain strings. For example, ["12","15"]
                    // splits into ["12" and "15"], and the list's toString gives [["12", "15"]].
                    // Stripping brackets and quotes leaves 12, 15, and the final split yields 12
                    // and " 15", which is why each id is trimmed below.
                    List<String> resultlist = Arrays.asList(Arrays.asList(response.split(",")).toString().replace("[", "").replace("]", "").replace("\"", "").split(","));


                    for (int i = 0; i < resultlist.size(); i++) {


                        // Each id is updated under its own try, so one failing update is logged
                        // and the remaining ids are still processed.
                        try {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getUpdateImageActDetails(resultlist.get(i).trim()));
                        } catch (Exception e1) {
                            PLog.e(TAG, e1);
                        }
                    }


                    // CLEAR_TOP removes activities above an existing home screen, and finishing
                    // here keeps this screen off the back stack.
                    startActivity(new Intent(context, MainHomePageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    SyncPMC.this.finish();


                } else {
                    showAlert(context.getResources().getString(R.string.pmc_val_wrong_resp), 1);
                }


            } else if (e instanceof ClientProtocolException) {
                // Tested before IOException because ClientProtocolException is a subclass of it;
                // in the reverse order this message could never appear.
                showAlert(getResources().getString(R.string.pmc_val_getting_resp), 1);
                PLog.e(TAG, e);
            } else if (e instanceof IOException) {
                showAlert(getResources().getString(R.string.pmc_val_receive_resp), 1);
                PLog.e(TAG, e);
            } else {
                // Any exception that is neither kind gets the parse-failure message; every branch
                // here ends on SetupPMC through event 1.
                showAlert(getResources().getString(R.string.pmc_val_parse_resp), 1);
                PLog.e(TAG, e);
            }

        }
    };


    /**
     * Handles the reply to syncPMC. A reply longer than two characters is read as a
     * comma-separated list of table names. The deletes run on a new thread, and the choice of the
     * next screen is made on the UI thread afterwards.
     */
    private OnCompleteListener syncPMCListener = new OnCompleteListener() {
        public void onComplete(final String syncResponse, Exception e) {
            if (e == null) {  // no error
                Log.d("syncPMCListener", "" + syncResponse);
                if (syncResponse != null && syncResponse.length() > 2) {
                    // clears the locally stored tables the server reports as received
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // Entries are matched with contains, so an entry still carrying a
                                // quote or a bracket from the raw reply still matches its table
                                // name; entries of two characters or fewer are skipped.
                                List<String> resultlist = Arrays.asList(syncResponse.split(","));

                                for (int i = 0; i < resultlist.size(); i++) {
                                    if (resultlist.get(i).length() > 2) {
                                        if (resultlist.get(i).contains(ConstantDeclarations.getInstance().getTblAssighmentActivityDetails())) {
                                            try {
                                                // Each table has its own try, so a failed delete on
                                                // one table does not stop the deletes for the
                                                // others.
                                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteFarmerActDetails());
                                            } catch (Exception e) {
                                                PLog.e(TAG, e);
                                            }
                                        }
                                        if (resultlist.get(i).contains(ConstantDeclarations.getInstance().getTBLCROPMAPPING())) {
                                            try {
                                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteFarmerCropMapping());
                                            } catch (Exception e) {
                                                PLog.e(TAG, e);

                                            }
                                        }

                                        if (resultlist.get(i).contains(ConstantDeclarations.getInstance().getTBLFARMERS())) {
                                            try {
                                                // The last-visit records are deleted before the
                                                // farmer records under one try, so if the first
                                                // delete throws, the second is skipped.
                                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteFarmerLastvisitDetails());
                                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteFarmerDetails());
                                            } catch (Exception e) {
                                                PLog.e(TAG, e);
                                            }
                                        }

                                        if (resultlist.get(i).contains(ConstantDeclarations.getInstance().getTBLASSIGNMENTVISITDETAILS())) {
                                            try {
                                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteAssignmentVisitDetails());
                                            } catch (Exception e) {
                                                PLog.e(TAG, e);
                                            }
                                        }

                                    }
                                }


                                // syncImageDetailsTable updates tvProgressMessage, so the routing
                                // after the deletes has to run on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The caller states its origin in an intent extra;
                                            // only the farmer form and MBA origins, compared
                                            // ignoring case, lead on to the picture upload.
                                            String fromactivity = intentGetData.getStringExtra(ConstantDeclarations.getInstance().getKeyfromwhichclass());
                                            if (fromactivity != null && fromactivity.trim().length() > 0) {
                                                if (fromactivity.equalsIgnoreCase("fromfarmerformactivity")) {
                                                    // supervisors with role 2 do not sync pictures
                                                    if (ConstantsPMC.getInstance().getIssupervisor() != 1 || !ConstantsPMC.getInstance().getRoleID().equalsIgnoreCase("2")) {
                                                        syncImageDetailsTable();
                                                    } else {
                                                        startActivity(new Intent(context, MainHomePageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                        SyncPMC.this.finish();
                                                    }
                                                } else if (fromactivity.equalsIgnoreCase("frommbaactivity")) {
                                                    // Same rule as the farmer form branch: pictures are
                                                    // skipped only when the supervisor flag is 1 and the
                                                    // role is "2" together; either condition alone still
                                                    // syncs.
                                                    if (ConstantsPMC.getInstance().getIssupervisor() != 1 || !ConstantsPMC.getInstance().getRoleID().equalsIgnoreCase("2")) {
                                                        syncImageDetailsTable();
                                                    } else {
                                                        startActivity(new Intent(context, MainHomePageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                        SyncPMC.this.finish();
                                                    }
                                                } else {
                                                    // Any other origin, and a missing or blank one
                                                    // below, returns to SetupPMC without uploading
                                                    // pictures.
                                                    startActivity(new Intent(context, SetupPMC.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                    SyncPMC.this.finish();
                                                }
                                            } else {
                                                startActivity(new Intent(context, SetupPMC.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                SyncPMC.this.finish();
                                            }
                                        } catch (Exception e) {
                                            PLog.e(TAG, e);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                // This catch runs on the worker thread, so the alert is posted to
                                // the UI thread before a dialog is built.
                                PLog.e(TAG, e);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showAlert(context.getResources().getString(R.string.pmc_val_processing_error_resp), 1);
                                    }
                                });
                            }
                        }
                    }).start();
                } else {
                    // A short reply is not treated as a failure while pictures are waiting. If the
                    // count query throws, count stays 0 and the wrong-response alert follows.
                    int count = 0;
                    try {
                        count = GetDataFromDB.getInstance().getcount(Queries.getInstance().getGetCountofPMCImages());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        PLog.e(TAG, e1);
                    }
                    if (count > 0)
                    {
                        syncImageDetailsTable(); // no usable response, still send any pending images
                    } else {

                        showAlert(context.getResources().getString(R.string.pmc_val_wrong_resp), 1);
                    }
                }
            } else if (e instanceof ClientProtocolException) {
                showAlert(getResources().getString(R.string.pmc_val_getting_resp), 1);
                PLog.e(TAG, e);
            } else if (e instanceof IOException) {
                showAlert(getResources().getString(R.string.pmc_val_receive_resp), 1);
                PLog.e(TAG, e);
            } else {
                showAlert(getResources().getString(R.string.pmc_val_parse_resp), 1);
                PLog.e(TAG, e);
            }
        }
    };

    /**
     * Sends the image records returned by the image details query. They are wrapped in
     * SendPictureSyncObject, a copy of the JSON is kept in a file, and the body is posted with
     * syncImagesListener handling the reply. It changes tvProgressMessage, so callers must be on
     * the UI thread.
     */
    private void syncImageDetailsTable() {
        tvProgressMessage.setText("Sending pictures data to server,please wait..");

        // Starts as an empty list so that, if the query throws, an object with no picture records
        // is still built and sent.
        List<ImageDetails> ImageDetails = new ArrayList<ImageDetails>();
        try {
            ImageDetails = GetDataFromDB.getInstance().getImageDetailsList(Queries.getInstance().getImageDetails());
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e("SyncPMC",e);
        }

        SendPictureSyncObject aa = new SendPictureSyncObject();
        aa.setPictureRecords(ImageDetails);


        Gson gsonObj = new GsonBuilder().disableHtmlEscaping().create();
        final String googlemapjson = gsonObj.toJson(aa);

        FileWriter writer = null;
        try {
            // The copy goes to ClientImageObject/imageobj1.txt under the app data directory.
            // mkdirs creates the folder on first use, and a new FileWriter truncates the file, so
            // each run overwrites the previous copy.
            File root = new File(FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath(), "ClientImageObject");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, "imageobj1.txt");
            writer = new FileWriter(gpxfile);

            writer.append(googlemapjson);
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e("SyncPMC",e);
        } finally {
            // Closing in finally releases the file even when the write fails; a failed write does
            // not stop the upload below.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    PLog.e("SyncPMC",e);
                }
            }
        }

        Log.d("syncImagesListenerOBJ", "" + googlemapjson);

        // Posts to the sync data method, not the one syncPMC uses, on the same training-or-live
        // base URL.
        new SendRequestToServerAsync(context, syncImagesListener, googlemapjson, ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodSyncData(),false).execute();
    }


    /**
     * Turns JSON whose objects were embedded as quoted, escaped strings back into nested objects.
     * For example, {"a":"{\"b\":1}"} loses its backslashes, then "{ becomes { and }" becomes },
     * giving {"a":{"b":1}}. Every backslash is removed, including ones inside ordinary string
     * values.
     */
    public String convertStandardJSONString(String data_json) {
        data_json = data_json.replace("\\", "");
        data_json = data_json.replace("\"{", "{");
        data_json = data_json.replace("}\",", "},");
        data_json = data_json.replace("}\"", "}");
        return data_json;
    }

    /**
     * Non-cancelable alert whose OK button decides what follows: event 0 only finishes this
     * screen, event 1 opens SetupPMC with CLEAR_TOP and finishes, and any other value just closes
     * the dialog. Every call in this class passes 1.
     */
    private void showAlert(String message, final int event) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                switch (event) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        startActivity(new Intent(context, SetupPMC.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        SyncPMC.this.finish();
                        break;
                    default:
                        break;
                }
            }
        });
        AlertDialog alert = builder.show();
        // The tablet text enlargement works on the dialog returned by show, so it comes after the
        // dialog is displayed.
        if (UtilDeclarations.isTablet(context)) {
            UtilDeclarations.makeTabletDialogTextlarge(alert);
        }
    }

    /**
     * Informational dialog: OK only dismisses it, and the screen stays open.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.show();
        if (UtilDeclarations.isTablet(context)) {
            UtilDeclarations.makeTabletDialogTextlarge(alert);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityInForeground = true;
        // A result that came while paused is shown now, in place of the progress dialog.
        if (msg != null && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            showAlertDialog(msg);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityInForeground = false;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Code 0 means the service has started sending; code 1 carries its final message in
        // respMsg and the caller tag in callbackActivity; other codes are ignored.
        switch (resultCode) {
            case 0:
                // The isShowing check keeps repeated code 0 results from stacking several progress
                // dialogs.
                if (progressDialog == null || !progressDialog.isShowing()) {
                    progressDialog = ProgressDialog.show(mActivity, null, "Sending data to server, Please wait..");
                }
                break;
            case 1:
                String msgFromService = resultData.getString("respMsg");
                String callBackActivity = resultData.getString("callbackActivity");
                Log.i(TAG, "Act response--" + msgFromService);
                Log.i(TAG, "Act callbackActivity--" + callBackActivity);
                notifyUser(callBackActivity, msgFromService);
                break;
            default:
                break;
        }
    }


    private void notifyUser(String callBackActivity, String msg) {
        // Results tagged for another screen are ignored. In the foreground the progress dialog is
        // closed and the message shown in a dialog. In the background the message is kept and, if
        // the app is still in front on another screen, shown briefly as a toast. That branch
        // leaves the progress dialog up, which is the condition onResume checks before showing the
        // kept message.
        if (callBackActivity.equals("SyncPMC")) {
            if (isActivityInForeground) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                mHandler = new Handler(Looper.getMainLooper());
                // Stored before posting because mDialogRunnable reads the field when it runs, not
                // the argument.
                this.msg = msg;
                mHandler.post(mDialogRunnable);
            } else {
                this.msg = msg;
                if (UtilDeclarations.isAppRunningInForeground(getApplicationContext())) {
                    mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(mRunnable);
                }
            }
        }
    }

    Runnable mDialogRunnable = new Runnable() {

        @Override
        public void run() {
            // Shows whatever msg holds at the moment the runnable runs.
            showAlertDialog(msg);
        }
    };

    Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            // Uses the application context because it runs while this activity is paused and
            // another screen may be in front.
            Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    };

}
