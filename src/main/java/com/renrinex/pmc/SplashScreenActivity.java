/*
 * Splash screen, shown after registration, that makes sure the app's local database exists before
 * moving on. onCreate reads the user details and an employee id from the launching intent's
 * extras, or closes at once if there are none. init binds the progress views, sets a default
 * language value and creates the data folders. If the database file is missing and the device is
 * online, DBDownloader fetches it and reports through isDBDownloaded, which stores the user's
 * display name and opens ChangePasswordActivity. Failures show non-cancelable alerts that close,
 * restart or re-request permissions, and permission results lead back into init.
 */
package com.renrinex.pmc;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.DBDownloader;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fotracker.IsCompleteListener;
import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.model.DatabaseURL;
import com.renrinex.pmc.fotracker.model.GetUserDetailsModel;
import com.renrinex.pmc.model.NotificationKeyModel;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.FileUtils;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.RuntimePermissions;
import com.renrinex.pmc.utils.SharedPrefManager;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;

public class SplashScreenActivity extends AppCompatActivity {

    private String TAG = "SplashScreen";
    private ProgressBar pbShowProgess;

    private SharedPrefManager sharedPrefManager;

    private RelativeLayout rlProgress;

    /**
     * Set true in onResume and false only in onDestroy, so it stays true while the screen is
     * paused or stopped.
     */
    private boolean mIsActivityRunning = false;
    private Dialog d_language;
    private Context context;

    private GetUserDetailsModel userDetails;
    private int userDetailsCount;
    private String employeeId;
    /**
     * Static, so one value is shared by every instance of this screen, and each createPMCFolder
     * call replaces it.
     */
    private static File databaseFile;
    /**
     * Assigned only when the database file already exists; bindLabelNames dereferences it, so that
     * method must run only after that branch.
     */
    private GetDataFromDB getData;
    private TextView loadingText;
    /**
     * Starts empty, but init overwrites it with the "url" extra, which is null when that key is
     * absent; createPMCFolder treats null and empty alike.
     */
    private String serviceUrl = "";
    private RuntimePermissions runtimePermissions;
    /**
     * onRequestPermissionsResult reads reqPerms[i] by the position of each result, so it relies on
     * the result arrays following this order.
     */
    String[] reqPerms = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    /**
     * Reset to true on each result with request code 7; a result with any other code keeps the
     * previous value and acts on it.
     */
    private boolean arePermissionsGranted = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_splash_screen);

        PMCApplication application = (PMCApplication) getApplication();

        context = this;

        runtimePermissions = new RuntimePermissions(SplashScreenActivity.this);

        sharedPrefManager = new SharedPrefManager();
        // With no extras the screen closes, and the return keeps init from running with a null
        // userDetails, which createPMCFolder reads when the database is missing.
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            userDetails = (GetUserDetailsModel) bun.getSerializable("UserDetails");
            employeeId = bun.getString("EmployeeId");
        } else {
            Toast.makeText(SplashScreenActivity.this, "Something went wrong, Please Register again", Toast.LENGTH_LONG).show();
            finish();
            return;
        }


        // Initialize
        init();

    }

    /**
     * Also called from onRequestPermissionsResult, so it re-reads the extras and re-binds the
     * views each time instead of relying on state from onCreate.
     */
    private void init() {
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            try {
                serviceUrl = bun.getString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pbShowProgess = (ProgressBar) findViewById(R.id.pbshowprogress);

        rlProgress = (RelativeLayout) findViewById(R.id.ProgressLayout);
        loadingText = (TextView) findViewById(R.id.textViewProgress);

        // A stored value of 0 counts as "not set"; the first run stores 1, and later runs keep
        // whatever value is already stored.
        int welcomeScreenIndicator = 0;
        welcomeScreenIndicator = SharedPrefManager.getPMCLanguage(context);

        if (welcomeScreenIndicator == 0)
            SharedPrefManager.setPMCLanguage(context, 1);

        checkForSDCard();

    }

    private void checkForSDCard() {
        createPMCFolder(serviceUrl);
    }

    private void bindLabelNames() {
        // Looks the progress label up through getData, so it needs the database to be present.
        loadingText.setText(getData.getValue(LabelUtils.getInstance().getMo_progressText()));
    }

    private void createPMCFolder(String serviceUrl) {
        try {
            if (serviceUrl == null || serviceUrl.equals("")) {
                ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive());
            }
            // The root folder and every subfolder are built under the app's data directory from
            // FileUtils.
            File pmcRootFolder = new File(FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath(), ConstantDeclarations.getInstance().getPmcRootFolder());
            if (!pmcRootFolder.exists()) {
                pmcRootFolder.mkdirs();
            }
            // The database folder is created before the database path is built, so that path sits
            // in an existing directory.
            createSubFolder(ConstantDeclarations.getInstance().getDatabaseFolder());
            databaseFile = new File(FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath(), ConstantDeclarations.getInstance().getDatabasePath());
            // Only a missing file starts a download; when the file exists, this branch just
            // creates getData and starts no next screen.
            if (!databaseFile.exists()) {

                if (UtilDeclarations.isOnline(this)) {
                    if (userDetails.getDBURL() != null) {
                        // Keeps the text after the last slash: "x/y/app.db" gives "app.db", and a
                        // URL with no slash gives lastIndexOf -1, so the whole string is kept.
                        String fileName = userDetails.getDBURL().substring(userDetails.getDBURL().lastIndexOf("/") + 1);
                        Log.i("dburl", "" + userDetails.getDBURL());
                        if (UtilDeclarations.isOnline(context))
                            new DBDownloader(SplashScreenActivity.this, pbShowProgess).dataBaseDownload(userDetails.getDBURL(), ConstantDeclarations.getInstance().getDBDOWNLOADPATH(), fileName, isDBDownloaded, userDetails, employeeId);
                        else
                            showAlert(context.getResources().getString(R.string.pmc_msg_db_error_no_internet), 0);
                    } else
                        showAlert(context.getResources().getString(R.string.pmc_msg_db_error), 0);
                } else
                    showAlert(context.getResources().getString(R.string.pmc_msg_db_error_no_internet), 0);

            } else {
                getData = new GetDataFromDB();
            }
        } catch (Exception e) {
            // Any exception while creating folders or starting the download ends in an alert with
            // event 0, which closes the screen.
            Log.e(TAG, e.getMessage());
            showAlert(context.getResources().getString(R.string.pmc_msg_db_error), 0);
        }
    }

    /**
     * Exceptions are handled here with an event-0 alert and not rethrown, so createPMCFolder
     * carries on after this returns.
     */
    private void createSubFolder(String folderName) {
        try {
            File pmcSubFolder = new File(FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath(), folderName);
            if (!pmcSubFolder.exists()) {
                pmcSubFolder.mkdirs();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            showAlert(context.getResources().getString(R.string.pmc_msg_no_root_path), 0);
        }
    }

    /**
     * Non-cancelable, so the user must press OK. The switch decides the follow-up: event 0
     * finishes and then still reaches the permission request, because finish does not end the
     * method; event 3, for example, only dismisses.
     */
    private void showAlert(String message, final int event) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Event 0 closes the screen; events 0 and 5 request the permissions again
                        switch (event) {

                            case 0:
                                finish();
                                break;
                            case 5:
                                break;
                            default:
                                return;
                        }
                        // The results of this request come back through
                        // onRequestPermissionsResult.
                        runtimePermissions.checkPermissions(reqPerms);
                    }
                });
        AlertDialog alert = builder.show();
        // The text is enlarged only after show, because the dialog must already exist.
        if (UtilDeclarations.isTablet(this))
            UtilDeclarations.makeTabletDialogTextlarge(alert);
    }


    /**
     * TryAgain restarts the screen, and the reused intent carries the same extras; Cancel only
     * finishes.
     */
    private void showAlertTryAgain(String message, final int event) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("TryAgain", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = getIntent();
                        // Restart the screen with the same intent
                        finish();
                        startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        AlertDialog alert = builder.show();

        if (UtilDeclarations.isTablet(this))
            UtilDeclarations.makeTabletDialogTextlarge(alert);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu is shown with no items.
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "Setting screen name: " + TAG);

        mIsActivityRunning = true;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mIsActivityRunning = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The settings item is consumed and nothing else happens.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * OK leaves the whole application and removes it from the recent-tasks list through
     * ExitActivity.
     */
    private void showRetryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Unable to access database. Please try again")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        ExitActivity.exitApplicationAnRemoveFromRecent(SplashScreenActivity.this);
                    }
                });
        AlertDialog alert = builder.show();
        if (UtilDeclarations.isTablet(this))
            UtilDeclarations.makeTabletDialogTextlarge(alert);
    }

    /**
     * Parses a JSON reply into DatabaseURL and starts the same download as createPMCFolder. A
     * reply of 5 characters or fewer, such as "null" (4) or "{}" (2), counts as empty and gets the
     * TryAgain dialog.
     */
    private OnCompleteListener onDatabaseDownloadURL = new OnCompleteListener() {

        @Override
        public void onComplete(String responeObject, Exception exception) {
            DatabaseURL obj;
            Log.i("dburl",responeObject+"   ");
            if (exception == null) {
                if (responeObject != null && responeObject.length() > 5) {
                    try {
                        // A Gson parse failure lands in the catch below and shows the closing
                        // alert3 message; a FileNotFoundException gets its own message.
                        obj = (DatabaseURL) new Gson().fromJson(new StringReader(responeObject), DatabaseURL.class);
                        if (obj != null && obj.getURL() != null) {
                            String fileName = obj.getURL().substring(obj.getURL().lastIndexOf("/") + 1);
                            Log.i("dburl",""+obj.getURL());
                            if (UtilDeclarations.isOnline(context))
                                new DBDownloader(SplashScreenActivity.this, pbShowProgess).dataBaseDownload(obj.getURL(), ConstantDeclarations.getInstance().getDBDOWNLOADPATH(), fileName, isDBDownloaded, userDetails, employeeId);
                            else
                                showAlert(context.getResources().getString(R.string.pmc_msg_db_error_no_internet), 0);
                        } else
                            showAlert(context.getResources().getString(R.string.pmc_msg_db_error), 0);
                    } catch (Exception e) {
                        if (e instanceof FileNotFoundException)
                            showAlert(context.getResources().getString(R.string.pmc_file_not_found_exp), 0);
                        else
                            showAlert(context.getResources().getString(R.string.pmc_msg_db_error_alert3), 0);
                    }
                } else
                    showAlertTryAgain(context.getResources().getString(R.string.pmc_msg_db_error_alert4), ConstantDeclarations.Enumaration.mRequestType10.value());

            } else {
                // An IOException means no reply was received and any other exception means a parse
                // failure; both offer TryAgain, which restarts the screen.
                if (exception instanceof IOException)
                    showAlertTryAgain(context.getResources().getString(R.string.pmc_val_receive_resp), ConstantDeclarations.Enumaration.mRequestType10.value());
                else
                    showAlertTryAgain(context.getResources().getString(R.string.pmc_val_parse_resp), ConstantDeclarations.Enumaration.mRequestType10.value());
            }
        }
    };

    /**
     * The failure branch posts its dialog through runOnUiThread, since a dialog must be shown on
     * the UI thread.
     */
    private IsCompleteListener isDBDownloaded = new IsCompleteListener() {

        @Override
        public void isComplete(boolean isComplete) {
            if (isComplete) {
                insertUserDetals(userDetails, employeeId);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAlertTryAgain(context.getResources().getString(R.string.pmc_msg_db_error_alert1), ConstantDeclarations.Enumaration.mRequestType10.value());
                    }
                });
            }
        }
    };

    /**
     * Picks the stored name as the first name, then the username, then an empty string; for
     * example, firstName "" and username "u1" give "u1". Finishing after startActivity keeps Back
     * from returning to the splash screen.
     */
    private void insertUserDetals(GetUserDetailsModel user, String employeeId) {
        try {
            String strFirstName = "";
            if (user.getFirstName() != null && user.getFirstName().length() > 0)
                strFirstName = user.getFirstName();
            else if (user.getUsername() != null && user.getUsername().length() > 0)
                strFirstName = user.getUsername();
            SharedPrefManager.storeFOName(SplashScreenActivity.this, strFirstName);
            Intent intent = new Intent(SplashScreenActivity.this, ChangePasswordActivity.class);
            intent.putExtra("ISFromRegistration", true);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the FCM token is null or empty. Otherwise it posts the device id and token
     * as JSON to the service URL plus "/" plus the notification method name. The reply is only
     * logged, and any exception is swallowed.
     */
    private void sendNotificationIdtoServer() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        if (refreshedToken != null && !refreshedToken.equals("")) {
            NotificationKeyModel objNotificationKeyModel = new NotificationKeyModel();
            objNotificationKeyModel.setPDAID(ConstantsPMC.getInstance().getDeviceID());
            objNotificationKeyModel.setFCMKey(refreshedToken);
            Gson gson = new Gson();
            String strUserModel = gson.toJson(objNotificationKeyModel);
            try {

                String serviceUrl = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodGetNotificationKey();
                String mResponseString = WebService.getInstance().sendRequest(strUserModel, serviceUrl);

                if (mResponseString != null && !mResponseString.isEmpty())
                    Log.d(TAG, "" + mResponseString);


            } catch (Exception exception) {

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.d(TAG, "Permission callback called-------");
        // 7 is the request code this screen checks, and an empty grantResults (a cancelled
        // request) skips the loop.
        if (requestCode == 7 && grantResults.length > 0) {

            arePermissionsGranted = true;
            // The loop stops at the first denial because the condition also tests the flag: for
            // [granted, denied, granted], it stops at i=1 with the flag false.
            for (int i = 0; i < permissions.length && arePermissionsGranted; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    arePermissionsGranted = true;
                } else {
                    Log.d(TAG, "Some permissions are not granted ask again ");
                    // Either branch shows the same toast and clears the flag.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(SplashScreenActivity.this, reqPerms[i])) {
                        Toast.makeText(getApplicationContext(), "Permissions are not granted", Toast.LENGTH_SHORT).show();
                        arePermissionsGranted = false;
                    } else {
                        // Never ask again selected, or device policy prohibits the app from having that permission.
                        Toast.makeText(getApplicationContext(), "Permissions are not granted", Toast.LENGTH_SHORT).show();
                        arePermissionsGranted = false;
                    }
                }
            }
        }
        // When every permission is granted, init runs again and repeats the folder and database
        // step. A denial shows an event-5 alert that requests the permissions again and leaves the
        // screen open.
        if (arePermissionsGranted) {
            init();
        } else {
            Toast.makeText(getApplicationContext(), "Permissions are not granted", Toast.LENGTH_SHORT).show();
            showAlert("Permissions are not granted", 5);
        }
    }
}
