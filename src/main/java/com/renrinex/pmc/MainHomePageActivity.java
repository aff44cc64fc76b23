/*
 * Runs the main screen: a navigation drawer whose selected position goes to displayView, which
 * either swaps a fragment into R.id.container, starts background work (master sync, patch check,
 * database upload, log sending service), opens a dialog (clear logs, logout, about, clear
 * database) or launches another activity. onCreate loads the label strings, writes a trace entry,
 * builds the toolbar with a T or L tag and calls init before showing the home page, because
 * drawerFragment, context and mReceiver are only set there. Clearing the database takes four
 * steps: getLiveStatusSMS calls the server, getClearDBSMSListener reads the reply, showDialog asks
 * for the SMS password, and showDialogLogout with "DBDelete" deletes the files. Two receivers are
 * registered in onCreate and unregistered in onDestroy. Most visible text comes from
 * getDataFromDB.getValue with keys from LabelUtils, so a missing label shows as null or an empty
 * string.
 */
package com.renrinex.pmc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rey.material.app.Dialog;
import com.renrinex.pmc.asynctask.SendPmcDbAsynctask;
import com.renrinex.pmc.asynctask.SendRequestToServerAsync;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.GetDataFromDBLog;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.fotracker.FOTrackerForeGroundServiceActivity;
import com.renrinex.pmc.fragments.CameraSettingsFragment;
import com.renrinex.pmc.fragments.FragmentDrawer;
import com.renrinex.pmc.fragments.HomePageFragment;
import com.renrinex.pmc.fragments.SettingsFragment;
import com.renrinex.pmc.fragments.SyncSummaryFragment;
import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.interfaces.OnResultReceiver;
import com.renrinex.pmc.model.ClearDBSMSModel;
import com.renrinex.pmc.service.LogDataSyncService;
import com.renrinex.pmc.sync.MasterSync;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.FileUtils;
import com.renrinex.pmc.utils.FileZipping;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.SharedPrefManager;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;
import com.google.gson.Gson;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the drawer listener so that drawer taps reach displayView. It also implements
 * OnResultReceiver so that results sent through mReceiver arrive in onReceiveResult on the UI
 * thread.
 */
public class MainHomePageActivity extends BaseActivity implements FragmentDrawer.FragmentDrawerListener, OnResultReceiver {
    private static final String TAG = MainHomePageActivity.class.getSimpleName();
    private DrawerLayout dl_navigator;
    private FragmentDrawer drawerFragment;
    private Toolbar mToolbar;
    private Context context;
    /**
     * Created in init. In case 6 it is handed to LogDataSyncService as the "receiver" extra, so
     * the service can report back to onReceiveResult.
     */
    public SyncResultReceiver mReceiver;
    /**
     * Set in onCreate before init and displayView run. Every dialog and alert here reads its
     * button and title labels through it, so it must not be used before onCreate has set it.
     */
    private GetDataFromDB getDataFromDB;

    private SendRequestToServerAsync sendRequest;
    private ShowcaseView showcaseView;
    /**
     * Set by the first back press and reset by a Runnable 3000 ms later. A second press while it
     * is true exits, so two presses in under three seconds close the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;
    Dialog.Builder builder = null;
    /**
     * Counts clicks on the showcase overlay. Only the click seen while it is 0 hides the overlay
     * and notifies the home fragment; later clicks only increase it.
     */
    private int counter = 0;

    private LinearLayout parent;
    /**
     * Updated by the camera swap dialog and written to shared preferences each time a button is
     * pressed there.
     */
    Boolean isCustomCamera = false;

    /**
     * Registered with LocalBroadcastManager for "MasterSyncUpdate" in onCreate. On each broadcast
     * it rebuilds the drawer list through setAdapter, and it swallows any exception so that a
     * refresh failure cannot crash the screen.
     */
    private BroadcastReceiver reciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                drawerFragment.setAdapter();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    };
    /**
     * receiver for exit application
     */
    private BroadcastReceiver mLogoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Registered in onCreate for the "Action.Finish" action only. When that action
            // arrives, this screen is finished.
            if (intent.getAction().equals("Action.Finish"))
                finish();
        }
    };

    /*
     * getting result of clear DB and Live;
     *
     */
    private OnCompleteListener getClearDBSMSListener = new OnCompleteListener() {
        // Receives the server reply started by getLiveStatusSMS. The reply is a JSON object with
        // "data" and "statusMessage". getString throws when either key is missing, and the catch
        // below turns that into the generic administrator alert.
        @Override
        public void onComplete(String result, Exception exception) {
            try {
                if (exception == null) {
                    if (result != null) {

                        JSONObject jsonObject = new JSONObject(result);
                        String data = jsonObject.getString("data");
                        String statusMessage = jsonObject.getString("statusMessage");
                        // Only "ValidRequest" with non-empty data goes on to the password dialog.
                        // The data string is the value the typed password is compared against.
                        // When data is empty, nothing is shown.
                        if (statusMessage != null && statusMessage.equals("ValidRequest")) {
                            if (data != null && 0 < data.length()) {
                                String password = data;


                                showDialog(MainHomePageActivity.this, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_passwordCleardata()),
                                        "An SMS is sent to your registered mobile number – Enter the password shared to you through SMS", password);


                            }
                        } else if (statusMessage != null && statusMessage.equals("CantDeleteDB")) {

                            // The other known statuses each map to an alert or a toast. A
                            // statusMessage that matches none of the five compared values shows
                            // nothing at all.
                            showAlert("You are not authorized to clear the database.");

                        } else if (statusMessage != null && statusMessage.equals("InvalidUser")) {

                            showAlert("Invalid user");

                        } else if (statusMessage != null && statusMessage.equals("InvalidRequest")) {

                            Toast.makeText(getApplicationContext(), "Invalid Request", Toast.LENGTH_LONG).show();

                        } else if (statusMessage != null && statusMessage.equals("InternalError")) {

                            Toast.makeText(getApplicationContext(), "Some Error Occured at Server Side!", Toast.LENGTH_LONG).show();

                        }
                    } else {

                        // A null result with no exception means the request finished without a
                        // body.
                        showAlert("Error Occured, Please Contact System Adminstrator");

                    }


                } else {
                    // A non-null exception means the request itself failed, so the result is
                    // ignored.
                    Toast.makeText(getApplicationContext(), "Some Error Occured at Server Side!", Toast.LENGTH_LONG).show();
                }

            } catch (Exception ex) {
                // Also catches JSON parse failures and missing keys from the parsing above.
                PLog.e(TAG, ex);
                showAlert("Error Occured, Please Contact System Adminstrator");
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before init looks up the drawer, the drawer fragment and the
        // parent views.
        setContentView(R.layout.sliding_drawer);

        PMCApplication application = ((PMCApplication) getApplication());
        // Loads the label set before any label lookup below, including the ones made for the
        // toolbar and the first fragment.
        getLanguageConfigurations();
        String tpst = String.valueOf(System.currentTimeMillis());
        Log.d("time111", "MainHome" + tpst);

        try {
            // Writes a trace row for opening the dashboard. A failure here is only printed and
            // does not stop startup.
            InsertDataIntoDB.insertLog4Trace("DashBoard", "", "", "", "", false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        getDataFromDB = GetDataFromDB.getInstance();
        // Training or live mode picks the title tag: value 2 gives "L" and anything else gives
        // "T". The home text label does not change the title, because both inner branches pass the
        // same text. For example, application version 3.1 in training mode gives "   (T - 3.1)".
        if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
            if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_homeText()) == null) {
                mToolbar = CustomActionBar.initActionBarImage(MainHomePageActivity.this, "   (T - "
                        + UtilDeclarations.getApplicationVersion(MainHomePageActivity.this) + ")");

            } else {
                mToolbar = CustomActionBar.initActionBarImage(MainHomePageActivity.this, "   (T - "
                        + UtilDeclarations.getApplicationVersion(MainHomePageActivity.this) + ")");
            }
        } else {
            if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_homeText()) == null) {
                mToolbar = CustomActionBar.initActionBarImage(MainHomePageActivity.this, "   (L - "
                        + UtilDeclarations.getApplicationVersion(MainHomePageActivity.this) + ")");

            } else {
                mToolbar = CustomActionBar.initActionBarImage(MainHomePageActivity.this, "   (L - "
                        + UtilDeclarations.getApplicationVersion(MainHomePageActivity.this) + ")");
            }
        }

        // Initialise all application variables
        init();

        //Load Home Page as a Menu item
        displayView(0);


        // From Android 13 (TIRAMISU) a runtime receiver must state whether it is exported.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. Older releases use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(mLogoutReceiver, new IntentFilter("Action.Finish"), RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(mLogoutReceiver, new IntentFilter("Action.Finish"));
        }
        // A local broadcast stays inside this process, so it needs no export flag.
        LocalBroadcastManager.getInstance(this).registerReceiver(reciever, new IntentFilter("MasterSyncUpdate"));

        // Runs after the UI is set up, on every creation of this activity, so old PJP rows are
        // pruned once per launch of the screen.
        deletePJPOldData();

    }


    /**
     * Computes a cutoff date, the first day of the previous calendar quarter, as a "yyyy/MM/dd"
     * string and runs two delete queries built from it. For example, month 05 of year N gives
     * "N/01/01", and month 02 gives "(N-1)/10/01", because the previous quarter falls in the prior
     * year. Any exception is printed and the deletes are skipped.
     */
    private void deletePJPOldData() {
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat formatter = new SimpleDateFormat("MM");
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy");
            String monthNO = formatter.format(cal.getTime());
            String year = formatter2.format(cal.getTime());

            // The "MM" pattern always yields 01 to 12, so exactly one branch below sets dateStr.
            int monthNoTemp = Integer.parseInt(monthNO);
            int yearTemp = Integer.parseInt(year);
            String dateStr = "";
            if (monthNoTemp >= 1 && monthNoTemp <= 3) {
                int diffYear = yearTemp - 1;
                dateStr = diffYear + "/10/01";
            } else if (monthNoTemp >= 4 && monthNoTemp <= 6) {
                dateStr = yearTemp + "/01/01";
            } else if (monthNoTemp >= 7 && monthNoTemp <= 9) {
                dateStr = yearTemp + "/04/01";
            } else if (monthNoTemp >= 10 && monthNoTemp <= 12) {
                dateStr = yearTemp + "/07/01";
            }

            String delPJPOldDataQuery = Queries.getInstance().deleteOldPJPData(dateStr);
            String delPJPOldData2Query = Queries.getInstance().deleteOldPJPData2(dateStr);
            // Both queries use the same cutoff. They run in order, and the second does not run if
            // the first throws.
            GetDataFromDB.getInstance().executeRawQuery(delPJPOldDataQuery);
            GetDataFromDB.getInstance().executeRawQuery(delPJPOldData2Query);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the stored language code, maps it through Queries.getStrings and loads the matching
     * labels into GetDataFromDB. Failures at either level are logged and startup goes on with
     * whatever labels are already loaded.
     */
    private void getLanguageConfigurations() {
        try {
            SharedPrefManager spm = new SharedPrefManager();
            int languageCode = spm.getPMCLanguage(this);
            try {
                String language3LettersISOcode = Queries.getInstance().getStrings(languageCode);
                GetDataFromDB.getInstance().getFOLables(language3LettersISOcode);
            } catch (Exception e) {
                e.printStackTrace();
                PLog.e(TAG, e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(TAG, e);
        }
    }


    /**
     * Must run after setContentView and after mToolbar is set, because drawerFragment.setUp
     * receives the toolbar. It also sets the context field that displayView and the dialogs use.
     */
    private void init() {
        context = this;

        dl_navigator = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerFragment = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_nav_drawer);
        // Binds the drawer fragment to the DrawerLayout and toolbar. The listener set on the next
        // line routes item taps back to onDrawerItemSelected.
        drawerFragment.setUp(R.id.fragment_nav_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.setDrawerListener(this);
        // A Handler built with no arguments on the main thread posts to the main looper, so
        // service results reach onReceiveResult on the UI thread.
        mReceiver = new SyncResultReceiver(new Handler());
        mReceiver.setReceiver(this);
        parent = (LinearLayout) findViewById(R.id.parent);
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }




    /**
     * Maps a drawer position to an action. Positions 0, 4, 11 and 13 replace the container
     * fragment, and only the home fragment gets the "HOME" tag that showOverLayWalkthrough looks
     * up. Positions outside 0 to 14 do nothing.
     */
    public void displayView(int position) {

        switch (position) {
            case 0:

                HomePageFragment companyUserFragment = new HomePageFragment();
                FragmentTransaction companyUserFT = getSupportFragmentManager().beginTransaction();
                companyUserFT.replace(R.id.container, companyUserFragment, "HOME");
                companyUserFT.commit();

                break;

            case 1:

                // Offline, a Crouton alert shows the cannot-sync label, or an empty string when
                // the label is missing.
                if (UtilDeclarations.isOnline(context)) {
                    MasterSync masterSync = new MasterSync(context, true);
                    // MasterSyncAsyncTask is an inner class, so it is built on the MasterSync
                    // instance and stored in mTask before being started.
                    masterSync.mTask = masterSync.new MasterSyncAsyncTask();
                    masterSync.mTask.execute();
                } else {
                    Crouton.showText(((Activity) context), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_CannotSyncAlertText()) != null ? getDataFromDB.
                            getValue(LabelUtils.getInstance().getPmc_CannotSyncAlertText()) : "", Style.ALERT);
                }

                break;
            case 2:

                if (UtilDeclarations.isOnline(context)) {
                    UtilDeclarations.checkForApplicationPatch(context, true);
                } else {
                    Crouton.showText(((Activity) context), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_CannotSyncAlertText()) != null ? getDataFromDB.
                            getValue(LabelUtils.getInstance().getPmc_CannotSyncAlertText()) : "", Style.ALERT);
                }

                break;
            case 3:

                // The toast appears as soon as the upload task starts, not when the upload
                // finishes.
                new SendPmcDbAsynctask(context, false).execute();
                Toast.makeText(getApplicationContext(), "Uploading DB file to server", Toast.LENGTH_SHORT).show();

                break;

            case 4:

                SyncSummaryFragment syncSummaryFragment = new SyncSummaryFragment();
                FragmentTransaction syncSummarytFT = getSupportFragmentManager().beginTransaction();
                syncSummarytFT.replace(R.id.container, syncSummaryFragment);
                syncSummarytFT.commit();
                break;
            case 5:


                if (UtilDeclarations.isOnline(this)) {
                    // Starts the clear-database flow. The outcome arrives later in
                    // getClearDBSMSListener.
                    getLiveStatusSMS();


                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_internet_msg), Toast
                            .LENGTH_LONG).show();
                }

                break;
            case 6:
                /*This case is for Sending Pmc Logs From database To server*/
                if (UtilDeclarations.isOnline(context)) {
                    // Starts LogDataSyncService only when it is not already running, so there is
                    // at most one send at a time. Otherwise the background-send label is shown.
                    if (!UtilDeclarations.isServiceRunning(context.getApplicationContext(), LogDataSyncService.class)) {
                        Intent intentService = new Intent(context, LogDataSyncService.class);
                        // The service receives the callback name and mReceiver, so its result can
                        // come back to onReceiveResult.
                        intentService.putExtra("callbackActivity", "" + "HomePageFragment");
                        intentService.putExtra("receiver", mReceiver);
                        context.startService(intentService);
                        Toast.makeText(getApplicationContext(), "Sending Logs Initiated", Toast.LENGTH_SHORT).show();
                    } else {
                        showAlertDialog(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_dataSendBGToast()));
                    }
                } else {
                    Crouton.showText(((Activity) context), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_CannotSyncAlertText()) != null ? getDataFromDB.
                            getValue(LabelUtils.getInstance().getPmc_CannotSyncAlertText()) : "", Style.ALERT);
                }

                break;

            case 7:


                showDialogClearLog(MainHomePageActivity.this);

                break;

            case 8:
                //logout
                showDialogLogout(this, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_logoutNav()), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_logoutConfirmDialog()), "Logout");
                break;

            case 9:
                //about pmc

                showAboutPMC();

                break;

            case 10:
                //change password
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent);
                break;

            case 11:
                //camera settings

                CameraSettingsFragment cameraSettingsFragment = new CameraSettingsFragment();
                FragmentTransaction cameraSettingsFT = getSupportFragmentManager().beginTransaction();
                cameraSettingsFT.replace(R.id.container, cameraSettingsFragment);
                cameraSettingsFT.commit();

                break;

            case 12:

                // start foTracker Activity
                long VisibilitySTatus = 0;
                try {
                    // The lookup must equal 1 to open the tracker. Any other value, or an
                    // exception (which leaves it at 0), shows the visibility label instead. An
                    // empty or null label falls back to the fixed English text.
                    VisibilitySTatus = GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("FOTracketVisibility"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (VisibilitySTatus == 1) {
                    Intent intent1 = new Intent(this, FOTrackerForeGroundServiceActivity.class);
                    // CLEAR_TOP reuses an existing tracker activity in the task instead of
                    // stacking a new copy.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                } else {
                    String message = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_fotrackervisibilityText());
                    showAlertDialog(TextUtils.isEmpty(message) ? "At present this feature is not available." : message);
                }

                break;

            case 13:

                // settings
                SettingsFragment settingsFragment = new SettingsFragment();
                FragmentTransaction settingsFT = getSupportFragmentManager().beginTransaction();
                settingsFT.replace(R.id.container, settingsFragment);
                settingsFT.commit();

                break;

            case 14:

                // Resignation

                boolean ResignationAccess = false;
                try {
                    // The lookup holds a comma-separated list of role ids, which is compared
                    // exactly with the user's role id. For example, "3,5" with role "5" grants
                    // access. The parts are not trimmed, so "3, 5" would not match "5". A null or
                    // empty lookup, or any exception, leaves access denied.
                    String lookupValue = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getItemValuewithActiveCondition("ResignationUserRoleId"));
                    String currentRoleId = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getRoleIdFromuserRoleMapping());

                    if (lookupValue != null && 0 < lookupValue.length()) {
                        String[] arrRoles = lookupValue.split(",");
                        for (int i = 0; i < arrRoles.length; i++) {
                            if (arrRoles[i].equals(currentRoleId)) {
                                ResignationAccess = true;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (ResignationAccess) {
                    Intent intent_resignation = new Intent(this, ResignationActivity.class);
                    startActivity(intent_resignation);
                } else {
                    showAlert("Feature currently not availble for your role.");
                }

                break;

        }
    }

    /**
     * Asks which camera to use. Yes stores true and No stores false for the PMC camera type in
     * shared preferences. The camera icon appears only when db equals "camera", ignoring case.
     */
    private void showDialogCameraSwap(final Context ctx, String title, final String msg, String db) {

        AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
        alert.setTitle(title);
        alert.setMessage(msg);
        if (db.equalsIgnoreCase("camera")) {
            alert.setIcon(R.drawable.camera);
        }

        alert.setPositiveButton(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_yesText()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                isCustomCamera = true;
                SharedPrefManager.setPMCCameraType(MainHomePageActivity.this, isCustomCamera);
            }
        });
        alert.setNegativeButton(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noText()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isCustomCamera = false;
                SharedPrefManager.setPMCCameraType(MainHomePageActivity.this, isCustomCamera);

                dialog.cancel();
            }
        });

        alert.show();
    }

    //this will check whether HomePageFragment is currently visible
    private boolean getCurrentFragment() {
        // Reports true when any visible fragment's toString contains "HomePageFragment". Null
        // entries and hidden fragments are skipped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible())
                    if (fragment.toString().contains("HomePageFragment")) {
                        return true;
                    }
            }
        }
        return false;
    }


    /**
     * Builds its dialog from the context field, so it only works after init has run. It is not
     * cancelable, so only the OK button closes it.
     */
    private void showAlertDialog(String msg) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);

        dlgAlert.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = dlgAlert.show();
        // On tablets the shown dialog's text is enlarged. This is done after show, because the
        // dialog's views exist only then.
        if (UtilDeclarations.isTablet(this)) {
            UtilDeclarations.makeTabletDialogTextlarge(dialog);
        }
    }

    /**
     * Asks for the password sent by SMS. A case-insensitive match against pass opens the
     * "DBDelete" confirmation; a mismatch shows the invalid-password toast. AlertDialog buttons
     * dismiss the dialog either way, so a wrong entry means starting the flow again from the
     * drawer.
     */
    private void showDialog(final Context ctx, String title, String msg, final String pass) {
        AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
        alert.setTitle(title);
        alert.setMessage(msg);
        final EditText input = new EditText(ctx);
        // The EditText fills the dialog's custom view area and is the only input whose text is
        // compared.
        input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        alert.setView(input);
        alert.setIcon(R.drawable.key);

        alert.setPositiveButton(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_yesText()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                String strPassword = input.getText().toString();

                if (pass.equalsIgnoreCase(strPassword)) {
                    dialog.cancel();
                    showDialogLogout(MainHomePageActivity.this, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_delDatabaseTitle()), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_dbDelConfirmDialog()), "DBDelete");
                } else {
                    Toast.makeText(ctx, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidPasswordError()), Toast.LENGTH_SHORT).show();
                }

            }
        });
        alert.setNegativeButton(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noText()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = alert.show();
        if (UtilDeclarations.isTablet(this)) {
            UtilDeclarations.makeTabletDialogTextlarge(dialog);
        }
    }

    /**
     * After confirmation, runs the clear-log query on the log database. A failure is logged but
     * the user gets no message, and the success toast is skipped.
     */
    private void showDialogClearLog(Context context) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_clearLogsConfirmation()))
                .setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        try {
                            GetDataFromDBLog.getInstance().executeRawQueryInDB(Queries.getInstance().getClearLogQuery());
                            Toast.makeText(getApplicationContext(), "Logs Cleared from Database", Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            PLog.e(TAG, ex, 0);
                        }
                    }
                });
        alert.setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelDialogButtonText()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = alert.show();
        if (UtilDeclarations.isTablet(this)) {
            UtilDeclarations.makeTabletDialogTextlarge(dialog);
        }
    }


    /**
     * The db argument selects the action on Yes. "DBDelete" removes the database folder and the
     * cache, then finishes this screen. Any other value is treated as logout: it clears the cache
     * and the stored login time, then exits and removes the app from recents. The icon is set only
     * for "Logout".
     */
    private void showDialogLogout(final Context ctx, String title, final String msg, final String db) {

        AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
        alert.setTitle(title);
        alert.setMessage(msg);
        if (db.equalsIgnoreCase("Logout")) {
            alert.setIcon(R.drawable.logout);
        }

        alert.setPositiveButton(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_yesText()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                if (db.equalsIgnoreCase("DBDelete")) {

                    // The path joins the data directory and the database folder name by plain
                    // concatenation, with no separator added here.
                    File folder = new File(FileUtils.getDataDir(context).getAbsolutePath() + ConstantDeclarations.getInstance().getDatabaseFolder());

                    UtilDeclarations.deleteDir(folder);
                    UtilDeclarations.deleteCache(ctx);
                    finish();


                } else {
                    UtilDeclarations.deleteCache(ctx);
                    //logout work
                    try {
                        // A failure to clear the login time is logged, and the exit below still
                        // runs.
                        String updateLoginTimeClear = Queries.getInstance().updateLoginTimeClear();
                        GetDataFromDB.getInstance().executeRawQuery(updateLoginTimeClear);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        PLog.e(TAG, ex.toString(), "Update login time clear", UtilDeclarations.getDateTime());
                    }
                    ExitActivity.exitApplicationAnRemoveFromRecent(MainHomePageActivity.this);
                }
            }
        });
        alert.setNegativeButton(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noText()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = alert.show();
        if (UtilDeclarations.isTablet(this)) {
            UtilDeclarations.makeTabletDialogTextlarge(dialog);
        }
    }

    /**
     * Shows the about dialog. The build version row is hidden, so only the application version and
     * the about text are visible. It is not cancelable, so only the OK button closes it.
     */
    private void showAboutPMC() {

        final android.app.Dialog dialog_userDetails = new android.app.Dialog(context);
        dialog_userDetails.setTitle(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_aboutPMCNav()));
        dialog_userDetails.setContentView(R.layout.show_user_details);
        TextView tv_user_detailsone = (TextView) dialog_userDetails.findViewById(R.id.tv_user_details1);
        TextView tv_user_detailstwo = (TextView) dialog_userDetails.findViewById(R.id.tv_user_details2);
        TextView tv_user_detailsonedisc = (TextView) dialog_userDetails.findViewById(R.id.tv_disc_user_details1);
        TextView tv_user_detailstwodisc = (TextView) dialog_userDetails.findViewById(R.id.tv_disc_user_details2);
        TextView pmcAboutUs = (TextView) dialog_userDetails.findViewById(R.id.pmcAboutUs);

        tv_user_detailsone.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_buildVersionText()));
        tv_user_detailstwo.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_appVersionText()));
        Button btn_userDetails = (Button) dialog_userDetails.findViewById(R.id.btn_user_details);

        tv_user_detailsonedisc.setText(UtilDeclarations.getApplicationVersion(context));
        tv_user_detailsone.setVisibility(View.GONE);
        tv_user_detailsonedisc.setVisibility(View.GONE);
        pmcAboutUs.setText(context.getResources().getString(R.string.pmcAboutUs));
        tv_user_detailstwodisc.setText(
                UtilDeclarations.getApplicationVersion(context));

        btn_userDetails.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_okText()));
        btn_userDetails.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog_userDetails.dismiss();

            }
        });
        dialog_userDetails.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window attributes are copied and then widened to full width. This happens after
        // setContentView and before show, so the size applies when the dialog first appears.
        lp.copyFrom(dialog_userDetails.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog_userDetails.getWindow().setAttributes(lp);
        dialog_userDetails.show();
    }

    /**
     * An open drawer is closed first. Role "2" leaves at once. Other roles must press back twice
     * within 3000 ms, and the second press clears the cache before the default back handling
     * closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (dl_navigator.isDrawerOpen(GravityCompat.START)) {
            dl_navigator.closeDrawer(GravityCompat.START);
        } else {
            if (ConstantsPMC.getInstance().getRoleID().equalsIgnoreCase("2")) {
                MainHomePageActivity.this.finish();
            } else {
                if (doubleBackToExitPressedOnce) {


                    UtilDeclarations.deleteCache(getApplicationContext());
                    super.onBackPressed();
                    return;
                }
                this.doubleBackToExitPressedOnce = true;
                Crouton.showText(this,
                        getDataFromDB.getValue(LabelUtils.getInstance().getPmc_onExitToastText()) != null ? getDataFromDB.
                                getValue(LabelUtils.getInstance().getPmc_onExitToastText()) : "",
                        Style.ALERT);
                
                // Resets the flag after 3000 ms, so a single press leaves the screen open.
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                doubleBackToExitPressedOnce = false;
                            }
                        }, 3000);
            }
        }
    }

    /**
     * Result code 1 reloads the home fragment into the container. This copy has no "HOME" tag, so
     * a later lookup by that tag finds nothing. Other codes are ignored.
     */
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 1) {
            HomePageFragment companyUserFragment = new HomePageFragment();
            FragmentTransaction companyUserFT = getSupportFragmentManager().beginTransaction();
            companyUserFT.replace(R.id.container, companyUserFragment);
            companyUserFT.commit();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the two registrations made in onCreate, one with the activity and one with
        // LocalBroadcastManager.
        unregisterReceiver(mLogoutReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reciever);
    }

    /**
     * Shows a fixed repeated text attached to the parent layout. The message argument does not
     * affect what is shown.
     */
    private void showCustomCrouton(String message) {
        Crouton.makeText(this, "THIS IS A CUSTOMIZE TOAST" + " " + "THIS IS A CUSTOMIZE TOAST" + " " + "THIS IS A CUSTOMIZE TOAST" + " " + "THIS IS A CUSTOMIZE TOAST", Style.ALERT,
                parent).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button opens the drawer from the start edge and consumes the event.
        // Other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            dl_navigator.openDrawer(GravityCompat.START);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Shows a one-step overlay pointing at the menu button. The target point is half the toolbar
     * height on both axes; for example, a 112 px toolbar gives (56, 56). The home fragment is
     * found by the "HOME" tag from displayView case 0 and cast to HomePageFragment.
     */
    private void showOverLayWalkthrough() {
        Target homePageFragmentTarget = new Target() {
            @Override
            public Point getPoint() {
                // The toolbar height is only known after layout. Before that it is 0, which puts
                // the point at (0, 0).
                int actionBarSize = mToolbar.getHeight() / 2;
                return new Point(actionBarSize, actionBarSize);
            }
        };

        showcaseView = new ShowcaseView.Builder(this)
                .setTarget(homePageFragmentTarget)
                .setContentTitle("MENU")
                .setContentText("Please Click Here for menu")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (0 == counter) {
                            showcaseView.hide();
                            HomePageFragment fragment =
                                    (HomePageFragment) getSupportFragmentManager().findFragmentByTag("HOME");
                            fragment.fragmentCommunication();
                        }
                        counter++;
                    }
                })
                .build();
        showcaseView.setButtonText("Next");


    }

    /**
     * Sends the clear-database request for this device. The URL is the service base for the
     * current mode, then the method name, the device id and "DeleteDb", joined by "/". For
     * example, base B, method M and device D give "B/M/D/DeleteDb". The reply goes to
     * getClearDBSMSListener.
     */
    private void getLiveStatusSMS() {

        ClearDBSMSModel clearDBSMSModel = new ClearDBSMSModel();
        clearDBSMSModel.setPdaID(ConstantsPMC.getInstance().getDeviceID());
        Gson gson = new Gson();


        sendRequest = new SendRequestToServerAsync(context, getClearDBSMSListener, null,
                ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" +
                        ConstantsPMC.getInstance().getMethodLiveOrClearDB() + "/" + ConstantsPMC.getInstance().getDeviceID() +
                        "/" + "DeleteDb", true);

        // Runs asynchronously, and the sendRequest field keeps the latest task.
        sendRequest.execute();


    }

    /**
     * Builds on this activity, so it can be called from listeners before or after init. It is not
     * cancelable, so only OK closes it.
     */
    private void showAlert(String Message) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setMessage(Message)
                .setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = dlgAlert.show();
        if (UtilDeclarations.isTablet(this)) {
            UtilDeclarations.makeTabletDialogTextlarge(dialog);
        }
    }


    /**
     * Zips the file at DataBaseHandler.datapath into the app root folder as deviceId_date_LOG.zip,
     * then offers it to other apps through a FileProvider URI. Any exception is dropped without a
     * message.
     */
    private void shareDbtoMedia() {

        try {
            Context c = context.getApplicationContext();
            FileZipping zipping = new FileZipping(c);
            String name = ConstantsPMC.getInstance().getDeviceID().toString() + "_" + UtilDeclarations.getImageFiledate() + "_LOG.zip";
            String zipped_file = FileUtils.getDataDir(context).getAbsolutePath() + "/" + ConstantDeclarations.getInstance().getRootfolderName() + "/" + name;


            File zipFile = new File(zipped_file);
            zipping.zip_File(DataBaseHandler.datapath, zipFile.getAbsolutePath());


            String path = zipFile.getAbsolutePath();
            final File zipedDBfile = new File(path);
            //Create Intent
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            //Set Intent type
            shareIntent.setType("application/zip");

            // The authority must match a FileProvider declared in the app manifest, or
            // getUriForFile throws and the share is skipped by the catch.
            Uri uri = FileProvider.getUriForFile(context, "com.renrinex.pmcsulphurmills.provider", zipedDBfile);


            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Grants the receiving app read access to the content URI for this share only.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(Intent.createChooser(shareIntent, "Share via"), 1);

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Overridden with an empty body, so a call to it on this activity shows nothing.
     */
    @Override
    protected void displayNotification(String title, String message) {

    }
}
