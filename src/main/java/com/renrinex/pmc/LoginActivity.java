/*
 * Runs the login screen for a device-bound user. On create it loads the labels for the stored
 * language, reads the user's name and id from the local database and applies schema patches. When
 * online it also asks the server for the user/IMEI active status before checking whether a login
 * in the last 20 minutes lets it go straight home, or whether to offer the training/live choice. A
 * background task fetches geography data, stores it and acknowledges it, retrying once after a
 * token refresh. Submitting a password checks free space, app version and both active flags, then
 * validates the PIN and erases local data once the wrong-attempt limit is reached. launchHome
 * schedules three periodic workers and opens the home screen unless the role id is "2".
 */
package com.renrinex.pmc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.ThemeManager;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;
import com.rey.material.widget.TextView;
import com.renrinex.pmc.asynctask.SendRequestToServerAsync;
import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.DBDownloader;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.interfaces.OnRequestCancelListener;
import com.renrinex.pmc.interfaces.OnRequestFinishListener;
import com.renrinex.pmc.model.DataAcknowledgementIMEIActiveStatus;
import com.renrinex.pmc.model.ForgotPasswordModel;
import com.renrinex.pmc.model.GetGeography;
import com.renrinex.pmc.fotracker.model.GetUserDetailsModel;
import com.renrinex.pmc.model.LiveSMSModel;
import com.renrinex.pmc.model.ResponseModel;
import com.renrinex.pmc.model.SDTV;
import com.renrinex.pmc.model.SendAckSdtv;
import com.renrinex.pmc.model.UserIMEIStatusModel;
import com.renrinex.pmc.patch.Patch;
import com.renrinex.pmc.promotions.utils.DeviceMemory;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.sync.DbPatch;
import com.renrinex.pmc.sync.GetToken;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.DBPatchQueries;
import com.renrinex.pmc.utils.DateUtils;
import com.renrinex.pmc.utils.FileUtils;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.SharedPrefManager;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.renrinex.pmc.worker.DataSyncWorker;
import com.renrinex.pmc.worker.LogsSyncWorker;
import com.renrinex.pmc.worker.MasterSyncWorker;
import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements the request finish and cancel callbacks so that a finished or cancelled patch or sync
 * can still launch home when both active flags are "Y".
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
        OnRequestFinishListener, OnRequestCancelListener {
    private static final String TAG = "Login Activity";
    /**
     * Unique work names passed to enqueueUniquePeriodicWork with the KEEP policy, so each login
     * reuses an already scheduled periodic job instead of adding a second one.
     */
    public static final String DATA_SYNC_TASK_ID = "DataSyncTaskID";
    public static final String MASTER_SYNC_TASK_ID = "MasterSyncTaskID";
    public static final String LOG_SYNC_TASK_ID = "LogSyncTaskID";

    // Request Variable
    private SharedPrefManager sharedPrefman;
    /**
     * Holds the most recent outgoing request; each server call overwrites it.
     */
    private SendRequestToServerAsync sendRequest;

    // Layout Variable
    private EditText etPin;
    /**
     * Takes focus after submit so etPin loses it; etPin's focus listener then clears the error
     * shown on it when the user returns to the field.
     */
    private EditText emptyedit;
    private Button btnSubmit;
    private TextView tvName;
    private TextView tvPdaId;
    private TextView tvCopyRight;
    private TextView tvForgotPwd;
    private TextView tvChangeLanguage;
    private TextView tvGeoDisplayName;
    /**
     * Shared by both password dialogs and replaced each time one is built; the positive-click
     * handlers reach the live dialog through builder.getDialog() to relabel its button.
     */
    com.rey.material.app.Dialog.Builder builder = null;
    private Toolbar mToolbar;
    private TextView toolbarTitle;

    /**
     * Public because GetLiveApkSync hands it to Patch to show download progress; assigned in
     * displayMultilingualTextVisibility.
     */
    public ProgressBar progressBar;

    // private bundle
    private Bundle bundleData;

    // Object Variable
    private Context context;
    /**
     * Created in init, filled by InsertDataIntoDB.insertDtdv and then posted by sendAcktoServer
     * with the device id set.
     */
    private SendAckSdtv objAck;
    private boolean isSyncing;
    // an "Invalid Token" reply refreshes the token and resends the request once per SDTSync run
    private boolean tokenRetried;

    private String foName;
    // variable
    private String foPdaId;
    private String foGeoDisplayname;
    // selected Language Id for translation
    private int languageSelectedId;
    private int farmersAssignedCount = 0;
    /**
     * The "Data" intent extra; a non-empty value makes the patch check pass mode 0 instead of 1,
     * and shows a toast asking for a master sync when offline.
     */
    public String notificationData;
    private Dialog d_language;
    /**
     * Read from ConstantsPMC in onCreate; 2 gives the Live title, and any other value gives the
     * Training title and raises the training/live prompt in checkLoginStatus.
     */
    int liveOrTrain = 2;
    /**
     * Kept as a string and parsed on each wrong attempt; "8" is used until init reads the DB
     * value, and again if that read throws.
     */
    private String wrongPasswordLimit = "8";
    /**
     * Counted per activity instance, so a new LoginActivity starts again from zero.
     */
    private int wrongPasswordEntries = 0;
    private String password;
    /**
     * Step index for the walkthrough overlay: 0 moves the highlight to the submit button, 1 closes
     * the overlay.
     */
    private int counter = 0;
    /**
     * Static handle used by deleteTrainingData1 to open one database for the table deletes and
     * close it in finally.
     */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
    /**
     * Static, so a non-zero threshold read from the DB in askForLiveORTraining stays in place for
     * later instances in the same process.
     */
    private static int trainingDaysDefaultValue = 30;
    /**
     * statusMessage from the user/IMEI status reply; when non-empty, askForLiveORTraining splits
     * it on "|" into remaining-days and total-days tokens.
     */
    private String trainingStatusMsg = null;
    private String trainingstartDate = null;
    /**
     * Read from the DB on submit and in checkLoginStatus; both this and userIMEIActiveStatus must
     * equal "Y", ignoring case, before submit, onFinish or onCancel launches home.
     */
    private String userActiveStatus;
    private String userIMEIActiveStatus;

    private ConnectionClassManager mConnectionClassManager;
    private DeviceBandwidthSampler mDeviceBandwidthSampler;

    /**
     * Set by startTimer and cleared by the user/IMEI status listener; if it is still true when the
     * delay ends, the low-network alert appears.
     */
    private boolean isApicallInProgress;
    /**
     * Becomes true once a forgot-password dialog shows the user details, so the next positive
     * click just closes the dialog.
     */
    private boolean showingUserdetails;

	/**
	 * Free-space threshold in KB: 512 * 1000 = 512000 by default. onCreate replaces it with the
	 * FreeSpaceRequiredForDC lookup times 1024 when that is positive, so a lookup of 500 also
	 * gives 512000.
	 */
	long NUM_BYTES_NEEDED_FOR_MY_APP = 512l*1000;

    //Dialog
    private ShowcaseView showcaseView;

    /**
     * Order matters here: labels must load before the title and views use them, init must find the
     * views before setLayoutData and bindLabelNames fill them, and liveOrTrain must be read before
     * setActionBar picks the title.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        PMCApplication fler = (PMCApplication) getApplication();
        context = this;
        sharedPrefman = new SharedPrefManager();
        languageSelectedId = SharedPrefManager.getPMCLanguage(context);
        ConstantsPMC.reset();
        getLanguageConfigurations(languageSelectedId);
        liveOrTrain = ConstantsPMC.getInstance().getIsTrainingORLive();
        Log.d("time111","Login"+System.currentTimeMillis());
        try
        {
            // Failures of the trace insert are only printed, so the login screen still opens.
            InsertDataIntoDB.insertLog4Trace("Login", "", "", "", "", false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        init();
        setActionBar();
        setLayoutData();
        bindLabelNames();
        setListeners("Setting listener");
        // On a failed schema patch while online this deletes the app folder and moves to
        // registration, finishing this screen.
        createExtraColumns();
        mConnectionClassManager = ConnectionClassManager.getInstance();
        mDeviceBandwidthSampler = DeviceBandwidthSampler.getInstance();
        // Online: the status request runs and its listener continues with checkLoginStatus(true),
        // while the DB patch task runs alongside it. Offline: the local login check runs at once.
        if(UtilDeclarations.isOnline(this))
        {
            checkUserImeiActiveStatus();
            DbPatch dbPatch=new DbPatch(context,false,true);
            dbPatch.mTask = dbPatch.new DbPatchAsyncTask();
            dbPatch.mTask.execute();
        } else {
            checkLoginStatus(true);
        }

        // Starts the geography fetch whether or not the device is online; network failures are
        // caught and logged inside getGeoDetails.
        callFunctionalStateAPI();
        Log.d("time",""+System.currentTimeMillis());


        try {
            // The lookup is in MB and is stored in KB; a zero, a negative value or a failed lookup
            // keeps the default.
            long freeSpaceRequired = GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("FreeSpaceRequiredForDC"));

            if (freeSpaceRequired > 0)
                NUM_BYTES_NEEDED_FOR_MY_APP = freeSpaceRequired * 1024;

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Marks the status call as pending and schedules a check after LoginApiSkipTime seconds, using
     * 60 when the lookup returns 0. A lookup of 30 gives a 30000 ms delay. If the listener has not
     * cleared the flag by then, the low-network alert is shown.
     */
    private void startTimer() {
        try {
            isApicallInProgress = true;
            long delaySeconds = GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("LoginApiSkipTime"));
            if (delaySeconds == 0) delaySeconds = 60;
            // The Handler binds to the calling thread's looper; it is created from onCreate on the
            // main thread, so the delayed runnable can show a dialog.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Warn about a slow network if the status call has not returned yet
                    if (isApicallInProgress == true) {
                        String lowInternetMsg = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getLowInternetMsg());
                        // English fallback used when the label table has no localized text.
                        if (lowInternetMsg == null) {
                            lowInternetMsg = "Your internet connection is low please do mastersyc later, once you have proper internet ";
                        }
                        showLowNetworkMsgAlert(lowInternetMsg);
                    }
                }
            }, delaySeconds * 1000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends the PDA id and the device IMEI value as JSON to the user/IMEI details method on the
     * live or training URL. Bandwidth sampling starts here and is stopped in
     * getUserImeiStatusListener, which logs the measured quality.
     */
    private void checkUserImeiActiveStatus(){
        startTimer();
        UserIMEIStatusModel userIMEIStatusModel=new UserIMEIStatusModel();
        userIMEIStatusModel.setPdaId(ConstantsPMC.getInstance().getDeviceID());
        userIMEIStatusModel.setIMEINumber(UtilDeclarations.getDeviceIMEIMultiple(this));

        Gson gson = new Gson();
        String requestString = gson.toJson(userIMEIStatusModel);

        mDeviceBandwidthSampler.startSampling();
        sendRequest = new SendRequestToServerAsync(context, getUserImeiStatusListener, requestString, ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodUserIMEIActiveDetails(), false);
        sendRequest.execute();
    }

    /**
     * Posts the PDA id as JSON to the forgot-password method; getForgotPwdResponseListener handles
     * the reply.
     */
    private void forgotPassword(){

        ForgotPasswordModel forgotPasswordModel=new ForgotPasswordModel();
        forgotPasswordModel.setPdaID(ConstantsPMC.getInstance().getDeviceID());

        Gson gson = new Gson();
        String requestString = gson.toJson(forgotPasswordModel);

        sendRequest = new SendRequestToServerAsync(context,getForgotPwdResponseListener,requestString,ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive())+"/"+ ConstantsPMC.getInstance().getMethodForgotPassword(),true);
        sendRequest.execute();
    }
    /**
     * The device id and the "MoveToLive" action travel as URL path segments with a null request
     * body; getLiveStatusSMSListener handles the reply.
     */
    private void getLiveStatusSMS(){
        LiveSMSModel liveSMSModel=new LiveSMSModel();
        liveSMSModel.setPdaID(ConstantsPMC.getInstance().getDeviceID());
        Gson gson = new Gson();
        String requestString = gson.toJson(liveSMSModel);
        sendRequest = new SendRequestToServerAsync(context,getLiveStatusSMSListener,null,ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive())+"/"+ ConstantsPMC.getInstance().getMethodLiveOrClearDB()+"/"+ConstantsPMC.getInstance().getDeviceID()+"/MoveToLive",true);
        sendRequest.execute();
    }


    /**
     * Maps the reply's "data" field: "1" means the password was sent by SMS, "2" an invalid user,
     * "0" a server error, and any other value shows nothing. A null result gives an error alert, a
     * transport exception a toast, and a JSON parse failure is swallowed with no message.
     */
    private OnCompleteListener getForgotPwdResponseListener = new OnCompleteListener() {
        public void onComplete(String result, Exception mException) {
            // handling server error
            try
            {
                if (mException == null) {

                    if (result != null) {

                        JSONObject jsonObj = new JSONObject(result);
                        String data = jsonObj.getString("data");

                        if (data != null) {
                            if(data.equals("1")){
                                showAlert("Password shared to you through SMS");
                            }else if(data.equals("2")){
                                showAlert("Invalid User.");
                            }else if(data.equals("0")){
                                showAlert("Error Occured, Please Contact System Adminstrator");
                            }
                        }
                    } else {
                        showAlert("Error Occured, Please Contact System Adminstrator");
                    }
                } else {
                    Toast.makeText(getApplicationContext(),"Some Error Occured at Server Side!",Toast.LENGTH_LONG).show();
                }
            }
            catch (Exception e)
            {
            }

        }
    };

    /**
     * Branches on statusMessage: ValidRequest with non-empty data opens the live password dialog,
     * CantGoLive and InvalidUser show alerts, and InvalidRequest and InternalError show toasts. A
     * null result gives an error alert, a transport exception a toast, and a parse failure shows
     * nothing.
     */
    private OnCompleteListener getLiveStatusSMSListener = new OnCompleteListener() {
        public void onComplete(String result, Exception mException) {
            // handling server error
            try
            {
                if (mException == null) {

                    if (result != null) {

                        JSONObject jsonObj = new JSONObject(result);
                        String data = jsonObj.getString("data");
                        String message = jsonObj.getString("statusMessage");
                        if(message!=null && message.equals("ValidRequest")) {
                            if (data != null && data.length()>0) {
                                // The returned data becomes the expected password; the dialog
                                // compares the typed text against it after trimming and ignoring
                                // case.
                                showLiveCustomDialog(data, "Live", "Please enter the password shared to you.");
                            } else if (data.equals("2")) {
                                showAlert("Invalid User.");
                            } else if (data.equals("0")) {
                                showAlert("Error Occured, Please Contact System Adminstrator");
                            }
                        }else if(message!=null && message.equals("CantGoLive")){
                            showAlert("You are not authorized to get into Live mode.");
                        }else if(message!=null && message.equals("InvalidUser")){
                                showAlert("Invalid user");
                        }else if(message!=null && message.equals("InvalidRequest")){
                            Toast.makeText(getApplicationContext(),"Invalid Request",Toast.LENGTH_LONG).show();
                        }else if(message!=null && message.equals("InternalError")){
                            Toast.makeText(getApplicationContext(),"Some Error Occured at Server Side!",Toast.LENGTH_LONG).show();
                        }
                    } else {
                        showAlert("Error Occured, Please Contact System Adminstrator");
                    }
                } else {
                    Toast.makeText(getApplicationContext(),"Some Error Occured at Server Side!",Toast.LENGTH_LONG).show();
                }
            }
            catch (Exception e)
            {
            }

        }
    };

    @Override
    protected void displayNotification(String imagepath, String message) {
        // Shows the message and the image path on two lines in an alert-styled Crouton.
        Crouton.showText(this,message + "\n" + imagepath, Style.ALERT);
    }

    /**
     * Runs SDTSync; any exception from starting it is only printed.
     */
    private void callFunctionalStateAPI(){
        try
        {
            SDTSync StartSync = new SDTSync();
            StartSync.execute();
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Clears the pending flag so the delayed low-network alert stays hidden, then stops sampling
     * and logs the bandwidth quality. A transport exception ends the flow here, with no login
     * check.
     */
    private OnCompleteListener getUserImeiStatusListener = new OnCompleteListener() {


        @Override
        public void onComplete(String result, Exception mException) {

            isApicallInProgress=false;
            mDeviceBandwidthSampler.stopSampling();
            try {
                String sbt = "Login--"+mConnectionClassManager.getCurrentBandwidthQuality().toString();
                InsertDataIntoDB.insertLog4Trace("NetworkStatus", "", "", "", sbt, false);
            }catch (Exception ex)
            {

            }
            if (mException == null) {

                // Replies of five characters or fewer are not parsed, but the login check below
                // still runs.
                if (result != null && result.length()>5) {
                    try {
                        JSONObject jsonData = new JSONObject(result);

                        trainingStatusMsg = jsonData.getString("statusMessage");

                        String data1 = jsonData.getString("data");
                        Gson gson = new Gson();
                        GetUserDetailsModel getUserDetailsModel = gson.fromJson(new StringReader(data1), GetUserDetailsModel.class);
                        // Only a non-zero userid updates the locally stored active status.
                        if(getUserDetailsModel.getUserid()!=0) {
                            GetDataFromDB.getInstance().executeRawQuery(Queries.getInstance().updateUserImEiStatus(getUserDetailsModel.getActive()));
                        }
                        DataAcknowledgementIMEIActiveStatus dataAcknowledgementIMEIActiveStatus=new DataAcknowledgementIMEIActiveStatus();
                        dataAcknowledgementIMEIActiveStatus.setIMEINumber(UtilDeclarations.getDeviceIMEIMultiple(context));
                        dataAcknowledgementIMEIActiveStatus.setPdaId(ConstantsPMC.getInstance().getDeviceID());
                        // The acknowledgement runs in an AsyncTask because
                        // sendIMEIAcknowledgeToServer calls WebService directly and must stay off
                        // the UI thread.
                        AcknowledgementUserIMEIStatus acknowledgementUserIMEIStatus=new AcknowledgementUserIMEIStatus(dataAcknowledgementIMEIActiveStatus);
                        acknowledgementUserIMEIStatus.execute();
                    } catch (Exception e) {
                        PLog.e(" Get User details", e, 0);
                    }
                }
                // Runs after both successful and failed parsing, because the parse exception is
                // caught inside the branch above.
                checkLoginStatus(true);
            }
        }
    };


    /**
     * Sets the alpha of each given view, but only on API 11 and above.
     */
    private void setAlpha(float alpha,View... view) {
        if (Build.VERSION.SDK_INT >= 11) {
            for (View v : view) {
                v.setAlpha(alpha);
            }
        }
    }

    /**
     * Loads the label strings for the given language id through GetDataFromDB, so later getValue
     * label lookups return that language's text; failures are logged.
     */
    private void getLanguageConfigurations(int _languageSelectedId) {
        try {
            GetDataFromDB.getInstance().getFOLables(Queries.getInstance().getStrings(_languageSelectedId));
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(TAG, e);
        }
    }

    /**
     * Binds the localized label texts to the views.
     */
    private void bindLabelNames() {
        etPin.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getMo_hintPassword()));
        btnSubmit.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getMo_btnLogin()));
        // With a null name only the localized label prefix is shown; the Mobile/EmpId prefix below
        // stays in English.
        if (foName != null)
            tvName.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getMo_FoName()) + foName);
        else
            tvName.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getMo_FoName()));

        if (foPdaId != null)
            tvPdaId.setText("Mobile/EmpId" + " : " + foPdaId);
        else
            tvPdaId.setText("Mobile/EmpId" + " : ");

        tvCopyRight.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getMo_copyRights()));
        tvForgotPwd.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getMo_labelFrgtPwd()));

    }

    /**
     * The title and colour are set on the toolbar before it is installed as the support action
     * bar.
     */
    private void setActionBar() {

        setActionBarBackgroundColour();

        setSupportActionBar(mToolbar);
    }

    /**
     * Builds the title as "<login label> (Training|Live - <app version>)", using "Login" when the
     * label is missing. Only liveOrTrain == 2 gives Live.
     */
    private void setActionBarBackgroundColour() {
        if (liveOrTrain != 2) {

            if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getMo_btnLogin()) == null) {
                CustomActionBar.initActionBar(LoginActivity.this, "Login" + " (" + "Training"+" - "+ UtilDeclarations.getApplicationVersion(context) + ")", false);
            } else {
                CustomActionBar.initActionBar(LoginActivity.this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getMo_btnLogin()) + " ("+ "Training"+" - " + UtilDeclarations.getApplicationVersion(context) + ")", false);
            }

        } else {
            if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getMo_btnLogin()) == null) {
                CustomActionBar.initActionBar(LoginActivity.this, "Login" + " (" + "Live"+" - " + UtilDeclarations.getApplicationVersion(context) + ")", false);
            } else {
                CustomActionBar.initActionBar(LoginActivity.this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getMo_btnLogin()) + " (" + "Live"+" - " + UtilDeclarations.getApplicationVersion(context) + ")", false);
            }

        }
    }

    /**
     * Binds the views, takes the "Data" extra for notification handling, reads the wrong-password
     * limit and sets the language link visibility.
     */
    private void init() {
        etPin = (EditText) findViewById(R.id.et_pin_login);
        emptyedit=(EditText)findViewById(R.id.emptyedit);
        btnSubmit = (Button) findViewById(R.id.btn_submit_login);
        tvName = (TextView) findViewById(R.id.tv_fo_name);
        tvPdaId = (TextView) findViewById(R.id.tv_pdaid);
        tvCopyRight = (TextView) findViewById(R.id.tv_copyright_login);
        tvForgotPwd = (TextView) findViewById(R.id.tv_forgot_pwd_login);
        tvChangeLanguage = (TextView) findViewById(R.id.tv_changeLanguage);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        objAck = new SendAckSdtv();
        if (getIntent().getExtras() != null) {
            bundleData = getIntent().getExtras();
            notificationData = bundleData.getString("Data");
        }
        try {
            wrongPasswordLimit = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getWrongPasswordEntryCount());
        } catch (Exception e) {
            e.printStackTrace();
            wrongPasswordLimit = "8";
            PLog.e(TAG, e);
        }
        etPin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    etPin.setError(null);
                }
            }
        });
        displayMultilingualTextVisibility();
    }

    /**
     * Hides the language link when the IsNotRequireMultiLingual lookup is 1; INVISIBLE keeps its
     * space in the layout. A failed lookup leaves the value at 0 and the link visible. The
     * progress bar is also bound here.
     */
    private void displayMultilingualTextVisibility() {
        long showLanguageOption = 0;
        try {
            showLanguageOption = GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("IsNotRequireMultiLingual"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (showLanguageOption == 1)
            tvChangeLanguage.setVisibility(View.INVISIBLE);
        progressBar=(ProgressBar) findViewById(R.id.progressBar);
    }

    /**
     * The name comes from shared preferences first; otherwise it is read from the DB and cached
     * there. The employee id always comes from the DB, and any read failure is logged and leaves
     * the empty default. bindLabelNames runs next and replaces the appended text with setText.
     */
    private void setLayoutData() {
        foName = ConstantDeclarations.getInstance().getEMPTY();
        foPdaId = ConstantDeclarations.getInstance().getEMPTY();
        foGeoDisplayname = ConstantDeclarations.getInstance().getEMPTY();
        if (SharedPrefManager.getFOName(context) != null && SharedPrefManager.getFOName(context).length() > 0) {
            foName = SharedPrefManager.getFOName(context);
        } else {
            try {
                foName = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getUserName());
                SharedPrefManager.storeFOName(context, foName);
            } catch (Exception e) {
                PLog.e(TAG, e);
            }
        }
        try {
            foPdaId = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getEmployeeID());
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
        try {
            foGeoDisplayname = ConstantsPMC.getInstance().getGeoDisplayName();
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
        if (foName != null)
            tvName.append(foName);
        if (foPdaId != null)
            tvPdaId.append(foPdaId);

        // Text field character limit
        etPin.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    }

    /**
     * Registers this activity as click handler and returns the tag unchanged. Clicks on tvName
     * match no case in onClick and do nothing.
     */
    private String setListeners(String tag) {
        this.btnSubmit.setOnClickListener(this);
        this.tvForgotPwd.setOnClickListener(this);
        this.tvCopyRight.setOnClickListener(this);
        this.tvChangeLanguage.setOnClickListener(this);
        tvName.setOnClickListener(this);
        return tag;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_login:

                // The keyboard is hidden and focus moved away from the PIN field before any
                // checks, so a later error on etPin is visible.
                UtilDeclarations.hideInputKeyboard(context);
                emptyedit.requestFocus();
                boolean isSpaceAvailable = false;
                // On API 26 and above getAvailableFreeSpace checks and reserves the space itself
                // and shows its own alert when short; a false result stops the submit.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    isSpaceAvailable = getAvailableFreeSpace();
                    if(!isSpaceAvailable) break;
                }
                else {
                    long freeDiskSpace = DeviceMemory.getInternalFreeSpaceInMB();
                    // Before API 26, free MB times 1024 gives KB, compared with the KB threshold.
                    // With 400 MB free, 409600 is below 512000, so the alert appears and the
                    // submit stops.
                    if ((1024* freeDiskSpace) < NUM_BYTES_NEEDED_FOR_MY_APP) {
                        String msg = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_free_space_alert());
                        if (msg == null || msg.length() <= 0)
                            msg = "Available size is " + freeDiskSpace + "MB.\n minimum " + NUM_BYTES_NEEDED_FOR_MY_APP + " MB is required to download data, please delete some files and try again.";
                        showAlertDialog(msg);
                        showAlertDialog("Available size is " + freeDiskSpace + "MB.\n minimum 500 MB is required to download data, please delete some files and try again.");
                        break;
                    }
                }

                // A true result means the stored app version record requires an update, so the
                // update dialog replaces the login.
                if (!getAppVersionStatus()) {

                    try {
                        // Both flags are read again on each submit, so changes made by the status
                        // listener take effect.
                        userActiveStatus = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().userActiveStatus());
                        userIMEIActiveStatus = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().userIMEIActiveStatus());
                    } catch (Exception e) {
                        // If reading the flags fails and the database file is missing, the screen
                        // finishes; otherwise the error is logged and the flags keep their earlier
                        // values.
                        File file = new File(FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath(), ConstantDeclarations.getInstance().getDatabasePath());
                        if (!file.exists()){
                            finish();
                        } else
                            PLog.e(TAG, e);
                    }
                    if (etPin.getText().toString().length() > 0) {
                        // A password is only checked when both the user and the IMEI flags are
                        // "Y"; otherwise the removed-user dialog appears.
                        if ((userActiveStatus != null && userActiveStatus.equalsIgnoreCase("Y")) && (userIMEIActiveStatus != null && userIMEIActiveStatus.equalsIgnoreCase("Y"))) {
                            if (GetDataFromDB.getInstance().validateUser(etPin.getText().toString())) {
                                try {
                                    GetDataFromDB.getInstance().executeRawQuery(Queries.getInstance().updateLoginTime());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    PLog.e(TAG, e.toString(), "Update login time", UtilDeclarations.getDateTime());
                                }
                                if (UtilDeclarations.isOnline(context)) {
                                    // Home is launched only when checkForLatestPatch returns
                                    // false; mode 0 is passed when notification data is present
                                    // and mode 1 otherwise. Role id "2" never reaches launchHome
                                    // from here.
                                    if (!((notificationData != null && !notificationData.isEmpty()) ? UtilDeclarations.checkForLatestPatch(context, 0) : UtilDeclarations.checkForLatestPatch(context, 1))) {
                                        if (!ConstantsPMC.getInstance().getRoleID().equalsIgnoreCase("2")) {
                                            try {
                                                GetDataFromDB.getInstance().executeRawQuery(Queries.getInstance().updateLoginTime());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                PLog.e(TAG, e.toString(), "Update login time", UtilDeclarations.getDateTime());
                                            }
                                            launchHome();
                                        }
                                    }
                                } else {
                                    if (notificationData != null && !notificationData.isEmpty())
                                        Toast.makeText(this, "You have New Notifications,Please connect to Internet and do master sync", Toast.LENGTH_SHORT).show();
                                    if (!ConstantsPMC.getInstance().getRoleID().equalsIgnoreCase("2")) {
                                        launchHome();
                                    }
                                }
                            } else {
                                // Each wrong PIN raises the count. With a limit of 8, attempts 1
                                // to 4 toast "n/8", attempt 5 (limit minus 3) shows the
                                // data-deletion warning, 6 and 7 toast the count, and 8 toasts the
                                // count, deletes the database folder and finishes. A non-numeric
                                // limit throws inside the try, so nothing is erased.
                                etPin.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_notAValidPWError()));
                                wrongPasswordEntries = wrongPasswordEntries + 1;
                                try {
                                    if (wrongPasswordEntries == Integer.parseInt(wrongPasswordLimit) - 3) {
                                        Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_wrongPinAttemtsDBDelToast()), Toast.LENGTH_SHORT).show();
                                    } else
                                        Toast.makeText(context, wrongPasswordEntries + "/" + wrongPasswordLimit + " " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_wrongAttemptsText()), Toast.LENGTH_SHORT).show();
                                    if (wrongPasswordEntries == Integer.parseInt(wrongPasswordLimit)) {
                                        Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_dataErasedToast()), Toast.LENGTH_SHORT).show();
                                        UtilDeclarations.deleteDir(new File(FileUtils.getDataDir(context).getAbsolutePath() + ConstantDeclarations.getInstance().getDatabaseFolder()));
                                        finish();
                                    }
                                } catch (Exception e) {
                                    PLog.e(TAG, e, 0);
                                }
                            }
                        } else {
                            showDBDeleteDialog(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_userRemovedTitle()),  GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_userRemovedMessage()));
                        }
                    } else {
                        etPin.setError("Please enter password");
                    }
                } else {
                    showAppDialog();
                }
                break;

            case R.id.tv_changeLanguage:
                showLanguageDialog();
                break;

            case R.id.tv_copyright_login:
                showAlert(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_copyRightsDialogText()));
                break;

            // Forgot-password needs a connection; offline it only shows the check-data alert.
            case R.id.tv_forgot_pwd_login:
                if(UtilDeclarations.isOnline(this))
                    forgotPassword();
                else
                    showAlert(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pleaseCheckDataError()));
                break;

            default:
                break;
        }
    }





    /**
     * Rows from the languages query are [id, name]; they are split into parallel arrays so the
     * chosen index maps to its id. Choosing one stores the id, reloads the labels and redraws the
     * title and the labels in place.
     */
    private void showLanguageDialog() {
        Queries query = Queries.getInstance();
        GetDataFromDB getDataInstance = GetDataFromDB.getInstance();
        final String langauges[][] = getDataInstance.getLanguages(query.getlanguages());
        final String[] languageName = new String[langauges.length];
        final String[] languageId = new String[langauges.length];
        for (int i = 0; i < langauges.length; i++) {
            languageId[i] = langauges[i][0];
            languageName[i] = langauges[i][1];
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectLanguage()));
        builder.setSingleChoiceItems(languageName, -1, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                d_language.dismiss();
                try {
                    new SharedPrefManager();
                    // A non-numeric id throws NumberFormatException, which is caught and logged,
                    // leaving the language unchanged.
                    SharedPrefManager.setPMCLanguage(context, Integer.parseInt(languageId[which]));
                    getLanguageConfigurations(Integer.parseInt(languageId[which]));
                    setActionBarBackgroundColour();
                    bindLabelNames();
                } catch (Exception e) {
                    e.printStackTrace();
                    PLog.e(TAG, e);
                }
            }
        });

        d_language = builder.create();
        AlertDialog alertDialog = builder.show();
        // Tablets get larger dialog text through UtilDeclarations.
        if (UtilDeclarations.isTablet(LoginActivity.this)) {
            UtilDeclarations.makeTabletDialogTextlarge(alertDialog);
        }
    }

    /**
     * Non-cancelable single-button alert, with the OK text from the label table.
     */
    private void showAlert(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.show();
        if (UtilDeclarations.isTablet(this)) {
            UtilDeclarations.makeTabletDialogTextlarge(alertDialog);
        }
    }

    /**
     * Besides closing the alert, OK sets the global request-cancelled flag and continues the login
     * check with false, so no automatic app update check runs on this path.
     */
    private void showLowNetworkMsgAlert(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                ConstantsPMC.isRequestCancelled = true;
                checkLoginStatus(false);
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.show();
        if (UtilDeclarations.isTablet(this)) {
            UtilDeclarations.makeTabletDialogTextlarge(alertDialog);
        }
    }

    /**
     * Sets the training/live status to 2, then clears each listed table on one open connection; a
     * failing table is logged and the loop goes on. The database is closed in finally before the
     * registration screen opens.
     */
    private void deleteTrainingData1() {
        try {
            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().updateTrainingOrLiveStatus(2));
            ConstantsPMC immc = ConstantsPMC.getInstance();
            String[] tablesToBeDeletedAfterTraining = immc.tablesToBeDeletedAfterTraining;
            SQLiteDatabase db = dbInstance.openDatabase();
            for (int i = 0; i < tablesToBeDeletedAfterTraining.length; i++) {
                try {
                    GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().deleteTableData(tablesToBeDeletedAfterTraining[i]), db);
                } catch (Exception e) {
                    PLog.e(TAG, e);
                }

            }
        } catch (Exception e1) {
            PLog.e(TAG, e1);
        } finally {
            dbInstance.closeDatabase();
        }
        startActivity(new Intent(this, RegistrationActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        finish();
    }

    /**
     * Deletes the database folder and the cache, records "Live" mode both in the intent extra and
     * in preferences, and restarts at registration. Exceptions are logged and leave the user on
     * this screen.
     */
    private void deleteTrainingData() {
        try {


            ConstantsPMC.getInstance().getWcfToken();

            UtilDeclarations.deleteDir(new File(FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath() + ConstantDeclarations.getInstance().getDatabaseFolder()));
            UtilDeclarations.deleteCache(LoginActivity.this);
            Intent intent = new Intent(LoginActivity.this, RegistrationActivity.class);
            intent.putExtra("Mode", "Live");
            SharedPrefManager.setMode(getApplicationContext(), "Live");
            startActivity(intent);
            finish();
            ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive());

        } catch (Exception e) {
            PLog.e(TAG, e);
        }
    }



    /**
     * Resets tokenRetried at the start of each run so getGeoDetails and sendAcktoServer share one
     * token-refresh retry per run; the network work runs on the background thread.
     */
    private class SDTSync extends AsyncTask<Void, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        // Updating the Geography Data
        @Override
        protected String doInBackground(Void... params) {
            tokenRetried = false;
            getGeoDetails();
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

    }

    /**
     * One-element arrays let the anonymous builder store views found in onBuildDone and reach them
     * from the click handler. In ForgotPwd mode a typed value matching mobileNumber swaps in the
     * user-details panel and relabels the button "OK"; in Live mode the text must match the
     * p_ssword string resource, which deletes training data.
     */
    private void showCustomDialog(final String mobileNumber, final String liveOrForgotPwd) {

         showingUserdetails=false;
        final EditText[] et_mobile = new EditText[1];
        final EditText[] et_empty = new EditText[1];
        final TextView[] tv_username = new TextView[1];
        final TextView[] tv_password = new TextView[1];
        final LinearLayout[] mobilenumll =new LinearLayout[1];
        final LinearLayout[] userdetailsll =new LinearLayout[1];

        ThemeManager.getInstance().getCurrentTheme();
        // create builder instance
        builder = new com.rey.material.app.Dialog.Builder() {

            @Override
            protected void onBuildDone(com.rey.material.app.Dialog dialog) {

                dialog.layoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                mobilenumll[0] =(LinearLayout)dialog.findViewById(R.id.mobilenumll);
                userdetailsll[0] =(LinearLayout)dialog.findViewById(R.id.userdetailsll) ;
                et_mobile[0] = (EditText) dialog.findViewById(R.id.et_mobile_alert_forgot_pwd);
                et_empty[0] = (EditText) dialog.findViewById(R.id.emptedit);
                tv_username[0] = (TextView)dialog.findViewById(R.id.tv_username);
                tv_password[0] = (TextView)dialog.findViewById(R.id.tv_password);

                if(liveOrForgotPwd.equals("ForgotPwd")) {
                    et_mobile[0].setHint(getResources().getString(R.string.pmc_registered_empid));
                    et_mobile[0].setInputType(InputType.TYPE_CLASS_NUMBER);
                    et_mobile[0].setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                }else if(liveOrForgotPwd.equals("Live")){
                    et_mobile[0].setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getMo_hintPassword()));
                    et_mobile[0].setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_mobile[0].setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                }

                et_mobile[0].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b){
                            et_mobile[0].setError(null);
                        }
                    }
                });

            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                InputMethodManager inputManager = (InputMethodManager) LoginActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(et_mobile[0].getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if(showingUserdetails){
                    super.onPositiveActionClicked(fragment);
                }else{

                    et_empty[0].requestFocus();
                    if (liveOrForgotPwd.equals("ForgotPwd") && !et_mobile[0].getText().toString().trim().equalsIgnoreCase(mobileNumber)) {
                        et_mobile[0].setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterMobileNumFPDialog()));
                    } else if (liveOrForgotPwd.equals("Live") && !et_mobile[0].getText().toString().trim().equalsIgnoreCase(getString(R.string.p_ssword))) {
                        et_mobile[0].setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_notAValidPWError()));
                    } else {

                        if (liveOrForgotPwd.equals("Live") && et_mobile[0].getText().toString().trim().equalsIgnoreCase(getString(R.string.p_ssword))) {

                            deleteTrainingData();
                        } else {
                            if (liveOrForgotPwd != null && liveOrForgotPwd.equals("ForgotPwd")) {
                                showingUserdetails =true;
                                 builder.getDialog().positiveAction("OK");
                                mobilenumll[0].setVisibility(View.GONE);
                                userdetailsll[0].setVisibility(View.VISIBLE);
                                tv_username[0].setText(foName);
                                tv_password[0].setText(password);
                            } else {
                                super.onPositiveActionClicked(fragment);
                                deleteTrainingData();
                            }

                        }
                    }
                }
            }
        };

        if (liveOrForgotPwd != null && liveOrForgotPwd.equals("ForgotPwd")) {
            builder.title(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_forgotPassTitle())).positiveAction(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_submitBtnText())).contentView(R.layout.alert_forgot_pwd);
        } else {
            builder.title(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_passwordReqTitle())).positiveAction(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_submitBtnText())).contentView(R.layout.alert_forgot_pwd);
        }

        DialogFragment fragment = DialogFragment.newInstance(builder);
        // The fragment is shown only while the application reports an activity as visible, which
        // onResume and onPause keep current.
        if(PMCApplication.isActivityVisible()){
            fragment.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Runs the app patch check when more than IDEALTIMEFORAPPPATCH milliseconds have passed since
     * the stored patch time, first storing the new time. Otherwise it still checks when no record
     * for the current app version exists. Either check is skipped offline.
     */
    private void checkForAutoAppUpdates() {
        if (System.currentTimeMillis() > (SharedPrefManager.getAppPatchTime(context) + ConstantDeclarations.getInstance().getIDEALTIMEFORAPPPATCH())) {
            SharedPrefManager.setApplicationPatchTime(context);
            if (UtilDeclarations.isOnline(context))
                UtilDeclarations.checkForApplicationPatch(context, true);
        } else {
            try {
                if (!GetDataFromDB.getInstance().getIsRecordExists(Queries.getInstance().getappversionRecord(context))) {
                    SharedPrefManager.setApplicationPatchTime(context);
                    if (UtilDeclarations.isOnline(context))
                        UtilDeclarations.checkForApplicationPatch(context, true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows how many training days remain and offers Live or Training. With a server message, the
     * "|" tokens supply the count; otherwise days since the stored start date are subtracted from
     * the threshold. With a threshold of 30 and a start 12 days ago, the message says 18 days. Any
     * exception, such as a message with only one token, ends silently with no dialog.
     */
    public void askForLiveORTraining(Context context) {
        long days = 0;
        try {
            Date trainingStartDate;
            String remainingDays = "";
            String totalTrainingDays = "";

            trainingstartDate = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getTrainingStartDate());

            trainingStartDate = DateUtils.getDateFromString(trainingstartDate);

            if (!TextUtils.isEmpty(trainingStatusMsg)) {
                StringTokenizer tokens = new StringTokenizer(trainingStatusMsg, "|");
                remainingDays = tokens.nextToken();
                totalTrainingDays = tokens.nextToken();

            } else {
                Date now = DateUtils.getDateToday();
                days = DateUtils.differenceOfDaysBetweenDates(trainingStartDate, now);

                if (GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getTrainingThresholdValue()) != 0) {
                    trainingDaysDefaultValue = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getTrainingThresholdValue());
                }
                totalTrainingDays = String.valueOf(trainingDaysDefaultValue - days);

            }

            String userInfo = "You are currently in Training Mode, You can use Training mode for next " + totalTrainingDays + " days only.";
            // Training counts as expired when at least threshold days have passed or the server's
            // first token is "TrainingExpired"; the Training button is then disabled below.
            if (days >= trainingDaysDefaultValue || remainingDays.equals("TrainingExpired")) {
                userInfo = "Your training duration is completed, Click on Live to start doing activities in Live Mode";
            }


            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setMessage(userInfo).setCancelable(false)
                    .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getMo_LiveText()), null)
                    .setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getMo_trainingText()), null)
                    .setCancelable(false);

            final AlertDialog alertDialog = alertDialogBuilder.show();

            // The button listeners are attached after show(), replacing the default handler that
            // would always dismiss; the dialog therefore stays open on Live while offline.
            android.widget.Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean wantToCloseDialog = false;
                    if (UtilDeclarations.isOnline(LoginActivity.this)) {
                        wantToCloseDialog = true;
                        if (wantToCloseDialog)
                            alertDialog.dismiss();
                        getLiveStatusSMS();
                    } else {
                        wantToCloseDialog = false;
                        Toast.makeText(getApplicationContext(), getString(R.string.no_internet_msg), Toast.LENGTH_LONG).show();
                    }
                }
            });

            android.widget.Button c = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            c.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Choosing Training stores status 1 and records today as the training
                        // start date when no start date was saved.
                        GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().updateTrainingOrLiveStatus(1));

                        if (trainingstartDate == null || trainingstartDate.equals("")) {
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().updateTrainingDate(DateUtils.formatDate(DateUtils.getDateToday())));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        PLog.e(TAG, e);
                    }
                    alertDialog.dismiss();
                }
            });

            if (days >= trainingDaysDefaultValue || remainingDays.equals("TrainingExpired")) {
                c.setEnabled(false);
            } else {
                c.setEnabled(true);
            }
            if (UtilDeclarations.isTablet(LoginActivity.this)) {
                UtilDeclarations.makeTabletDialogTextlarge(alertDialog);
            }

        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * To create extra columns in table.
     *
     * @return boolean - true if the DB patch queries were executed, else false
     */
    private boolean createExtraColumns() {
        boolean dbExecuted = false;
        try {
                // A false result while online deletes the app root folder and restarts at
                // registration, finishing this screen; offline it only shows the check-data alert.
                // An exception is logged and returns false.
                dbExecuted = DBPatchQueries.ExecuteDBPatchQueries(getApplicationContext());
                if (!dbExecuted) {
                    if (UtilDeclarations.isOnline(context)) {
                        new DBDownloader(this).deleteDirectory(new File(FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath(), ConstantDeclarations.getInstance().getPmcRootFolder()));
                        Intent i = new Intent(LoginActivity.this, RegistrationActivity.class);
                        startActivity(i);
                        finish();
                    } else {
                        showAlert(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pleaseCheckDataError()));
                    }
                } else {

                    return true;
                }

        } catch (Exception e) {
            PLog.e(TAG, e);
            return false;
        }
        return false;

    }

    /**
     * Launch the home activity.
     */
    private void launchHome() {
        // Each sync worker is queued as unique periodic work every 4 hours with KEEP, so logins do
        // not restart an existing schedule.
        WorkManager workManager = WorkManager.getInstance();
        Log.d(TAG, "Queuing the Periodic Work");
        PeriodicWorkRequest periodicDataSyncTask = new PeriodicWorkRequest.Builder(DataSyncWorker.class,
                4L, TimeUnit.HOURS).build();
        workManager.enqueueUniquePeriodicWork(DATA_SYNC_TASK_ID, ExistingPeriodicWorkPolicy.KEEP, periodicDataSyncTask);
        PeriodicWorkRequest periodicMatserSyncTask = new PeriodicWorkRequest.Builder(MasterSyncWorker.class,
                4L,
                TimeUnit.HOURS).build();
        workManager.enqueueUniquePeriodicWork(MASTER_SYNC_TASK_ID,
                ExistingPeriodicWorkPolicy.KEEP, periodicMatserSyncTask);
        PeriodicWorkRequest periodicLogSyncTask = new PeriodicWorkRequest.Builder(LogsSyncWorker.class,
                4L, TimeUnit.HOURS).build();
        workManager.enqueueUniquePeriodicWork(LOG_SYNC_TASK_ID, ExistingPeriodicWorkPolicy.KEEP, periodicLogSyncTask);
        // Role id "2" gets the workers but stays on this screen.
        if (!ConstantsPMC.getInstance().getRoleID().equalsIgnoreCase("2")) {
            startActivity(new Intent(context, MainHomePageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    /**
     * To show alert with Ok button
     *
     * @param context
     * @param title
     * @param msg
     */
    private void showDBDeleteDialog(final Context context, String title, String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(title);
        alert.setMessage(msg);
        alert.setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deleting the database
                try {

                    if ((GetDataFromDB.getInstance().getTotalPendingRecordsCount()
                            + GetDataFromDB.getInstance().getTotalPictureReportingRecords()) == 0) {
                        if (userIMEIActiveStatus != null && userIMEIActiveStatus.equals("N")) {
                            UtilDeclarations.deleteDir(new File(FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath() + ConstantDeclarations.getInstance().getDatabaseFolder()));
                            UtilDeclarations.deleteCache(context);
                            finish();
                        }
                    } else {
                        Intent newintent = new Intent(LoginActivity.this.context, SyncDataService.class);
                        startService(newintent);
                        finish();
                    }
                    finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        AlertDialog dialog = alert.show();
        if (UtilDeclarations.isTablet(this)) {
            UtilDeclarations.makeTabletDialogTextlarge(dialog);
        }
    }

    @Override
    public void onFinish(String message) {

        // Any finished task other than DBPATCH launches home when both flags are "Y".
        if (!message.equalsIgnoreCase("DBPATCH")) {
            if ((userActiveStatus != null && userActiveStatus.equalsIgnoreCase("Y")) && ((userIMEIActiveStatus != null && userIMEIActiveStatus.equalsIgnoreCase("Y")))) {
                launchHome();
            }

        }
    }

    @Override
    public void onCancel(String message, boolean isPhoto) {
        // Sets the global cancel flag first; a non-empty message other than ApplicationPatchURL
        // then launches home when both flags are "Y".
        ConstantsPMC.isRequestCancelled = true;
        if (!message.isEmpty() && !message.equalsIgnoreCase("ApplicationPatchURL")) {
            if ((userActiveStatus != null && userActiveStatus.equalsIgnoreCase("Y")) && (userIMEIActiveStatus != null && userIMEIActiveStatus.equalsIgnoreCase("Y"))) {
                launchHome();
            }
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Records visibility so showCustomDialog only shows its fragment while an activity is in
        // front.
        PMCApplication.activityResumed();
    }
    @Override
    protected void onPause(){
        super.onPause();
        PMCApplication.activityPaused();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * This method is used to check status of app usage.
     *
     * @param isDBExecuted - whether to check for application updates when no recent login exists.
     */
    private void checkLoginStatus(boolean isDBExecuted) {
        if (!getAppVersionStatus()) {
            if (getLoginStatus()) {
                try {
                    userActiveStatus = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().userActiveStatus());
                } catch (Exception e) {
                    PLog.e(TAG, e);
                }
                if (userActiveStatus != null && userActiveStatus.equalsIgnoreCase("Y")) {
                    if (UtilDeclarations.isOnline(context)) {
                        if (!((notificationData != null && !notificationData.isEmpty()) ? UtilDeclarations.checkForLatestPatch(context, 0) : UtilDeclarations.checkForLatestPatch(context, 1))) {
                            if (!ConstantsPMC.getInstance().getRoleID().equalsIgnoreCase("2")) {
                                try {
                                    GetDataFromDB.getInstance().executeRawQuery(Queries.getInstance().updateLoginTime());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    PLog.e(TAG, e.toString(), "Update login time", UtilDeclarations.getDateTime());
                                }
                                launchHome();
                            }
                        }
                    } else {
                        if (notificationData != null && !notificationData.isEmpty())
                            Toast.makeText(this, "You have New Notifications,Please connect to Internet and do master sync", Toast.LENGTH_SHORT).show();
                        if (!ConstantsPMC.getInstance().getRoleID().equalsIgnoreCase("2")) {
                            launchHome();

                        }
                    }
                }
            } else {
                if (isDBExecuted)
                    checkForAutoAppUpdates();

                if(liveOrTrain!=2) {
                    askForLiveORTraining(context);
                }
                setActionBarBackgroundColour();
            }
        } else {
            showAppDialog();
        }
    }

    /**
     * This method is used to get the login status.
     *
     * @return boolean - value which returns login status.
     */
    private boolean getLoginStatus() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MINUTE, -20);
            String loginTime = sdf.format(cal.getTime());
            return GetDataFromDB.getInstance().getIsRecordExists(Queries.getInstance().getLoginTimeStatus(loginTime));
        } catch (Exception e) {
            PLog.e(TAG, e, 0);
        }
        return false;
    }

    /**
     * Disables input while the overlay is up. The first click moves the highlight to the submit
     * button and renames the button "Close"; the second hides the overlay and re-enables the
     * fields at full opacity. The counter keeps rising afterwards, so later clicks fall to
     * default.
     */
    private void showWalkthrough() {
        etPin.setEnabled(false);
        btnSubmit.setEnabled(false);
        showcaseView = new ShowcaseView.Builder(this).setTarget(new ViewTarget(findViewById(R.id.et_pin_login))).setContentTitle("PASSWORD").setContentText("Please Enter Password here").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (counter) {
                    case 1:
                        etPin.setEnabled(true);
                        btnSubmit.setEnabled(true);
                        showcaseView.hide();
                        setAlpha(1, etPin, btnSubmit);
                        break;
                    case 0:
                        showcaseView.setShowcase(new ViewTarget(btnSubmit), true);
                        showcaseView.setContentTitle("LOGIN");
                        showcaseView.setContentText("Click here to Login into application");
                        showcaseView.setButtonText("Close");
                        break;
                    default:
                        break;
                }
                counter++;
            }
        }).build();
        showcaseView.setButtonText("Next");
    }

    /**
     * This method is used to get the application version status.
     *
     * @return boolean - value which returns AppVersionStatus.
     */
    private boolean getAppVersionStatus() {
        boolean currentVersion = false;
        try {
            // A failed query leaves the result false, so login continues without the update
            // dialog.
            currentVersion = GetDataFromDB.getInstance().getIsRecordExists(Queries.getInstance().getAppVersionQuery(UtilDeclarations.getApplicationVersion(context)));
        } catch (Exception e) {
            PLog.e(TAG, e, 0);
        }
        return currentVersion;
    }

    /**
     * This method is used to show alert dialog.
     */
    private void showAppDialog() {
        // Skipped while the activity is finishing, since showing a dialog then would fail. The
        // only button runs the app update check.
        if (!isFinishing()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle("New Version Available");
            alertDialogBuilder.setMessage("Please, update app to new version to continue using PMC application.");
            alertDialogBuilder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    checkForAutoAppUpdates();
                }
            });
            alertDialogBuilder.setCancelable(false);
            AlertDialog alertDialog = alertDialogBuilder.show();
            if (UtilDeclarations.isTablet(this)) {
                UtilDeclarations.makeTabletDialogTextlarge(alertDialog);
            }
        }
    }

    /**
     * Runs on SDTSync's background thread. It requests full geography data, with state and
     * district 0, using the current token. An AUTHORISED reply whose data is longer than 10
     * characters is parsed, stored and acknowledged when the returned ack list has content. A null
     * reply or a non-numeric device id throws, and is logged together with the raw response.
     */
    private void getGeoDetails() {
        String geoResponseJson = null;
        try {
            PLog.i("Functional states", "Getting Functional states");
            GetGeography getGeography = new GetGeography();
            ResponseModel responseModel = null;
            Gson gson = new Gson();

            // init state id and district id as 0 to fetch full data
            getGeography.setStateId(0);
            getGeography.setDistrictId(0);
            if (ConstantsPMC.getInstance().getDeviceID().length() != 0) {
                getGeography.setPDAID(Integer.parseInt(ConstantsPMC.getInstance().getDeviceID()));
            }
            String parameters = gson.toJson(getGeography);
            String token = ConstantsPMC.getInstance().getWcfToken();
            String requestUrl = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodSTDV();
            geoResponseJson = WebService.getInstance().sendRequestwithToken(parameters, requestUrl, token);
            responseModel = gson.fromJson(new StringReader(geoResponseJson), ResponseModel.class);
            JSONObject jsonData = new JSONObject(geoResponseJson);
            if (responseModel.getStatus().equals("AUTHORISED")) {

                // save the DTDV data into DB
                if (jsonData.getString("data") != null && jsonData.getString("data").length() > 10) {
                    // parse SDTV data response
                    SDTV dtdvresponse = gson.fromJson(new StringReader(jsonData.getString("data")), SDTV.class);

                    // insertDtdv returns the acknowledgement object that sendAcktoServer later
                    // posts.
                    objAck = InsertDataIntoDB.insertDtdv(dtdvresponse, objAck);
                    if (objAck != null && objAck.getAckList().toString().length() > 0) {
                        PLog.i("Functional states", "returning Acknowledgement");
                        sendAcktoServer();
                    } else {
                        PLog.i("Functional states", "No Functional states");
                    }

                } else
                    isSyncing = false;

            } else {
                // After a token refresh is requested, the call is retried once per run on this
                // instance through reflection.
                if (responseModel.getStatus().equals("UNAUTHORISED") && responseModel.getStatusMessage().equals("Invalid Token") && !tokenRetried) {
                    // The flag is set before the retry so the reflective call cannot retry again;
                    // it is shared with sendAcktoServer, so only one refresh happens per SDTSync
                    // run.
                    tokenRetried = true;
                    new GetToken(context, 2).StartGetToken();
                    Class<?> clazz = Class.forName("com.renrinex.pmc.LoginActivity");
                    Method method = clazz.getDeclaredMethod("getGeoDetails");
                    method.setAccessible(true);
                    method.invoke(this);
                }
            }
        } catch (Exception e) {
            isSyncing = false;
            PLog.e(TAG, e.toString(), "getGeoDetails", geoResponseJson);
        }
    }

    // Acknowledge to server about received Functional states.
    private void sendAcktoServer() {
        try {
            Gson gson = new Gson();
            objAck.setPDAID(ConstantsPMC.getInstance().getDeviceID().toString());
            String parameters = gson.toJson(objAck); // Creating Json from
            // response
            String requestUrl = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodSTDAck(); // URL
            String _ackDecisionResponse = WebService.getInstance().sendRequest(parameters, requestUrl); // Getting response.
            ResponseModel responseModel = gson.fromJson(new StringReader(_ackDecisionResponse), ResponseModel.class);
            JSONObject jsonData = new JSONObject(_ackDecisionResponse);
            if (responseModel.getStatus().equals("AUTHORISED")) {
                if (jsonData.getString("data") != null && jsonData.getString("data").length() > 3) {
                    if (!jsonData.getString("data").contains(this.getResources().getString(R.string.success_message))) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_invalidACKinFS()), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } else {
                    isSyncing = false;
                }
            } else {
                // Same token-refresh retry as getGeoDetails, run through reflection on this
                // instance.
                if (responseModel.getStatus().equals("UNAUTHORISED") && responseModel.getStatusMessage().equals("Invalid Token") && !tokenRetried) {
                    tokenRetried = true;
                    new GetToken(context, 2).StartGetToken();
                    Class<?> clazz = Class.forName("com.renrinex.pmc.LoginActivity");
                    Method method = clazz.getDeclaredMethod("sendAcktoServer");
                    method.setAccessible(true);
                    method.invoke(this);
                }
            }
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
    }

    /**
     * Posts the IMEI acknowledgement; the reply is not acted on, and failures are only logged.
     */
    private void sendIMEIAcknowledgeToServer(DataAcknowledgementIMEIActiveStatus dataAcknowledgementIMEIActiveStatus) {
        try {
            Gson gson = new Gson();
            String parameters = gson.toJson(dataAcknowledgementIMEIActiveStatus);

            String requestUrl = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive())+ "/" + ConstantsPMC.getInstance().getMethodIMEIActiveAck(); // URL
            String _ackDecisionResponse = WebService.getInstance().sendRequest(parameters, requestUrl);
            if(_ackDecisionResponse!=null){
               _ackDecisionResponse.length();
            }
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
    }

    /**
     * Carries the acknowledgement payload from the status listener into doInBackground.
     */
    private class AcknowledgementUserIMEIStatus extends AsyncTask<Void, Void, Void> {
        DataAcknowledgementIMEIActiveStatus dataAcknowledgementIMEIActiveStatus;
        public AcknowledgementUserIMEIStatus(DataAcknowledgementIMEIActiveStatus dataAcknowledgementIMEIActiveStatus){
            this.dataAcknowledgementIMEIActiveStatus=dataAcknowledgementIMEIActiveStatus;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            sendIMEIAcknowledgeToServer(dataAcknowledgementIMEIActiveStatus);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Works like showCustomDialog, but in Live mode the expected value is the pin supplied by the
     * server reply and the given title is shown. The dialog cannot be cancelled, touched away or
     * closed with back, because the key listener consumes every key. It is shown without checking
     * visibility.
     */
    private void showLiveCustomDialog(final String pin, final String liveOrForgotPwd, final String title) {

        showingUserdetails=false;
        final EditText[] et_mobile = new EditText[1];
        final EditText[] et_empty = new EditText[1];
        final TextView[] tv_username = new TextView[1];
        final TextView[] tv_password = new TextView[1];
        final TextView[] tv_title = new TextView[1];
        final LinearLayout[] mobilenumll =new LinearLayout[1];
        final LinearLayout[] userdetailsll =new LinearLayout[1];

        ThemeManager.getInstance().getCurrentTheme();
        // create builder instance
        builder = new com.rey.material.app.Dialog.Builder() {

            @Override
            protected void onBuildDone(com.rey.material.app.Dialog dialog) {

                dialog.layoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                mobilenumll[0] =(LinearLayout)dialog.findViewById(R.id.mobilenumll);
                userdetailsll[0] =(LinearLayout)dialog.findViewById(R.id.userdetailsll) ;
                et_mobile[0] = (EditText) dialog.findViewById(R.id.et_mobile_alert_forgot_pwd);
                et_empty[0] = (EditText) dialog.findViewById(R.id.emptedit);
                tv_username[0] = (TextView)dialog.findViewById(R.id.tv_username);

                tv_password[0] = (TextView)dialog.findViewById(R.id.tv_password);
                tv_title[0] = (TextView)dialog.findViewById(R.id.tvTitle);

                if(liveOrForgotPwd.equals("ForgotPwd")) {
                    et_mobile[0].setHint(getResources().getString(R.string.pmc_registered_empid));
                    et_mobile[0].setInputType(InputType.TYPE_CLASS_NUMBER);
                    et_mobile[0].setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                }else if(liveOrForgotPwd.equals("Live")){
                    et_mobile[0].setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getMo_hintPassword()));
                    et_mobile[0].setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_mobile[0].setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    tv_title[0].setText(title);
                }

                et_mobile[0].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b){
                            et_mobile[0].setError(null);
                        }
                    }
                });

                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            event.getAction();
                        }
                        // Consume key events so the back button cannot dismiss the dialog.
                        return true;
                    }
                });

            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                InputMethodManager inputManager = (InputMethodManager) LoginActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(et_mobile[0].getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if(showingUserdetails){
                    super.onPositiveActionClicked(fragment);
                }else{

                    et_empty[0].requestFocus();
                    if (liveOrForgotPwd.equals("ForgotPwd") && !et_mobile[0].getText().toString().trim().equalsIgnoreCase(pin)) {
                        et_mobile[0].setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterMobileNumFPDialog()));
                    } else if (liveOrForgotPwd.equals("Live") && !et_mobile[0].getText().toString().trim().equalsIgnoreCase(pin)) {
                        et_mobile[0].setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_notAValidPWError()));
                    } else {

                        if (liveOrForgotPwd.equals("Live") && et_mobile[0].getText().toString().trim().equalsIgnoreCase(pin)) {

                            deleteTrainingData();
                        } else {
                            if (liveOrForgotPwd != null && liveOrForgotPwd.equals("ForgotPwd")) {
                                showingUserdetails =true;
                                builder.getDialog().positiveAction("OK");
                                mobilenumll[0].setVisibility(View.GONE);
                                userdetailsll[0].setVisibility(View.VISIBLE);
                                tv_username[0].setText(foName);
                                tv_password[0].setText(password);
                            } else {
                                super.onPositiveActionClicked(fragment);
                                deleteTrainingData();

                            }

                        }
                    }
                }
            }
        };

        if (liveOrForgotPwd != null && liveOrForgotPwd.equals("ForgotPwd")) {
            builder.title(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_forgotPassTitle())).positiveAction(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_submitBtnText())).contentView(R.layout.alert_forgot_pwd);
        } else {
            builder.title(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_passwordReqTitle())).positiveAction(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_submitBtnText())).contentView(R.layout.alert_forgot_pwd);
        }

        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }


    /**
     * Expects the token in params[0]. doInBackground returns the APK URL from an AUTHORISED reply
     * with non-empty data, "1" after an Invalid Token reply, which also triggers a token refresh,
     * and null otherwise.
     */
    public class GetLiveApkSync extends AsyncTask<String, Void, String> {

        public GetLiveApkSync(){

        }

        @Override
        protected String doInBackground(String... params) {
            String Url=null;
            try {
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                String content = "{\"PDAID\":\"" + ConstantsPMC.getInstance().getDeviceID() + "\"}";
                String requestUrl = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getGetLiveApkUrl(); // URL
                String sendRequestwithToken = WebService.getInstance().sendRequestwithToken(content, requestUrl, params[0]);
                if (sendRequestwithToken != null && !sendRequestwithToken.equals("")) {
                    ResponseModel mResponseModel = gson.fromJson(new StringReader(sendRequestwithToken), ResponseModel.class);
                    JSONObject jsonData = new JSONObject(sendRequestwithToken);
                    if (mResponseModel.getStatus().equals("AUTHORISED")) {
                        if (mResponseModel.getData() != null && !jsonData.getString("data").isEmpty()) {
                            Url = jsonData.getString("data");
                        }
                    } else if (mResponseModel.getStatus().equals("UNAUTHORISED") && mResponseModel.getStatusMessage().equals("Invalid Token")) {
                        new GetToken(null, 2).StartGetToken();
                        Url = "1";
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

            return Url;
        }

        @Override
        protected void onPostExecute(String url) {
            // A URL clears the database and the cache, then downloads and applies the app patch
            // with the progress bar. "1" only deletes training data and restarts registration, and
            // null does nothing.
            if(url!=null && !url.equals("1")) {
                UtilDeclarations.deleteDir(new File(FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath() + ConstantDeclarations.getInstance().getDatabaseFolder()));
                UtilDeclarations.deleteCache(context);
                Patch patch=new Patch(context.getPackageName(),ConstantDeclarations.getInstance().getGETAPPPATH(),url,context);
                patch.setProgressBar(progressBar);
                patch.callApplicationPatch(true);
            }else if(url!=null && url.equals("1")){
                deleteTrainingData();
            }
            super.onPostExecute(url);
        }
    }

    /**
     * Returns true only when the allocatable bytes reach the threshold, which is in KB (MB times
     * 1024) and so is taken times 1024 as bytes, and allocateBytes then reserves that amount. If
     * getting the UUID or the allocatable size throws, availableBytes stays 0, so the user gets the
     * low-space alert and no reservation is tried.
     */
    private boolean getAvailableFreeSpace() {
        // StorageManager.class lookup and allocatable-bytes calls need API 26; onClick only
        // reaches here on O and above.
        StorageManager storageManager = getApplicationContext().getSystemService(StorageManager.class);
        UUID appSpecificInternalDirUuid = null;
        try {
            appSpecificInternalDirUuid = storageManager.getUuidForPath(getFilesDir());
        } catch (IOException e) {
            e.printStackTrace();
        }
        long availableBytes = 0L;
        try {
            availableBytes = storageManager.getAllocatableBytes(appSpecificInternalDirUuid);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With the default threshold, 512000 times 1024 gives 524288000 bytes, which must be
        // allocatable before they are reserved.
        if (availableBytes >= NUM_BYTES_NEEDED_FOR_MY_APP * 1024) {
            try {
                storageManager.allocateBytes(appSpecificInternalDirUuid, NUM_BYTES_NEEDED_FOR_MY_APP * 1024);
            } catch (IOException e) {

                e.printStackTrace();
                return false;
            }
            return true;
        }else{
            String msg = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_free_space_alert());
            if (msg == null || msg.length() <= 0)
                msg = "Available size is " + availableBytes + "MB.\n minimum " + NUM_BYTES_NEEDED_FOR_MY_APP + " MB is required to download data, please delete some files and try again.";
            showAlertDialog(msg);
        }
        return false;
    }

    /**
     * Non-cancelable alert with a single OK button; unlike showAlert it does not enlarge text on
     * tablets.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(message).setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
        alertDialogBuilder.show();
    }
}
