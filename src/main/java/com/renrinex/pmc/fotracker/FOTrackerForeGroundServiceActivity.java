/*
 * Runs the screen where a field user starts and ends a tracked working day. Start day inserts a
 * header row, asks LocationUpdatesService for location updates (or starts it if it is not yet
 * bound), saves "Start day" under the "location" key of the "MyPref" preferences, and enqueues a
 * periodic LocationWorker. That preference value is the shared state that onStart and onResume
 * read to label the button and to restart the elapsed-time counter from the last header's start
 * time. End day checks the required inputs, asks for confirmation, then closes the header, stops
 * updates and work, and finishes. A sync icon starts SyncDataService and waits for its result,
 * while two local broadcasts show sync-status toasts and the latest address.
 */
package com.renrinex.pmc.fotracker;

import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PictureInPictureParams;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Rational;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.renrinex.pmc.R;
import com.renrinex.pmc.SyncResultReceiver;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fotracker.database.InsertDataIntoDB;
import com.renrinex.pmc.fotracker.database.Queries;
import com.renrinex.pmc.fotracker.model.FoTrackerHeader;
import com.renrinex.pmc.fotracker.sync.SyncDataService;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.renrinex.pmc.fotracker.worker.LocationWorker;
import com.renrinex.pmc.interfaces.OnResultReceiver;
import com.renrinex.pmc.utils.PLog;
import com.google.android.gms.location.SettingsClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class FOTrackerForeGroundServiceActivity extends AppCompatActivity implements OnResultReceiver {

    /**
     * Set to this in onCreate so anonymous listeners and receivers can use the activity as a
     * Context.
     */
    private FOTrackerForeGroundServiceActivity mActivity;
    private static final String TAG = "FOTrackerForeGroundServiceActivity";
    private Button startDay, track, getData, closeDay;
    private TextView startStop;
    private TextView tvStartTime, tvEndTime, tvDuration, tvActualEndTime, tvDescription, tvDescriptionMain, tvAddress;

    //Location
    private TextView longitude;
    private TextView latitude;
    private String provider;

    /**
     * Static, so it outlives this instance. It is set in onServiceConnected and cleared on
     * disconnect and after a confirmed close. It stays null until the asynchronous bind completes,
     * which is why startDay and startJob check it before calling it.
     */
    public static LocationUpdatesService mService;

    List<Double> list;
    private IntentFilter mFilter;
    private ServiceConnection mServiceConnection;
    /**
     * Snapshot of the "location" preference taken once in onCreate. startJob writes "Start day",
     * the close confirmation writes "End day", and an unset key gives "". onStart turns this value
     * into the button label.
     */
    private String location, text = "CloseDay";
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    private EditText etDescription, etActualEndTime, etDistance;
    private CheckBox cbDescription;
    private LinearLayout llDescriptionView, llPIPView, llDistance;
    private RelativeLayout rlTitleView;
    /**
     * mBound becomes true only in onServiceConnected and gates unbindService in onStop. Unbinding
     * a connection that is not bound throws IllegalArgumentException.
     */
    private boolean mBound = false, proceed = false;
    /**
     * Created in onCreate and cancelled and nulled in onDestroy, so bindData may only schedule
     * onto it between those two callbacks.
     */
    Timer timer;
    /**
     * The one duration task currently scheduled on timer. bindData cancels it before replacing it,
     * so repeated onResume calls do not stack tasks.
     */
    MyTimerTask myTimerTask;
    int checkStatus = 0;
    private SettingsClient mSettingsClient;
    private static int jobId;
    /**
     * Static flag. It is set true on Start day, stays true while an End day check fails, and is
     * set false once all checks pass, before the confirmation dialog. isServiceRunning also sets
     * it.
     */
    public static boolean isTracking;
    /**
     * Sent to SyncDataService in the start intent. Sync results come back through onReceiveResult,
     * which handles only result code 1.
     */
    public SyncResultReceiver mReceiver;
    private Context context;

    WorkManager mWorkManager;

    /**
     * Unique work name. With the KEEP policy, enqueuing again while the work exists leaves the
     * existing schedule unchanged. The close confirmation cancels the work by this name.
     */
    public static final String LOCATION_CHECK_TASK_ID = "LocationCheckTaskID";

    private ImageView syncDataImageView, ivReports;
    private ProgressBar pbRefresh;
    Toolbar toolbar;

    private static Menu optionsMenu;

    // Location updates intervals in milliseconds
    private static final long UPDATE_INTERVAL = 50000; /* 50 secs */
    private static final long FASTEST_UPDATE_INTERVAL = UPDATE_INTERVAL / 2; /* 25 secs */
    private static final long MAX_WAIT_TIME = UPDATE_INTERVAL * 2; /* 100 secs */

    /**
     * Request code used by requestPermissions. onRequestPermissionsResult acts only on this code,
     * so a request made with code 1 through requestPermission is not handled there.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;



    /**
     * Builds the connection that onStart and startServiceAgain bind with. On connect it stores the
     * service in the static mService, gives it this activity, and sets mBound so that onStop
     * unbinds.
     */
    private void initServiceConnection() {
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                mService = ((LocationUpdatesService.LocalBinder) service).getService();
                mService.setActivityReference(FOTrackerForeGroundServiceActivity.this);
                mBound = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                // Android calls this only when the connection is lost unexpectedly, not on
                // unbindService. After a normal onStop, mService still refers to the last service.
                mService = null;
                mBound = false;
            }
        };
    }


    //Variables for date picker
    private int mYear;
    /**
     * Together with mYear and mDay this seeds the date picker. All three are set to today in
     * onCreate and overwritten by every date the user chooses. mMonth is 0-based, like
     * Calendar.MONTH.
     */
    private int mMonth;
    private int mDay;
    /**
     * Ids passed to showDialog and switched on in onCreateDialog.
     */
    private static final int DATEDIALOGID = 0;
    private static final int TIMEDIALOGID = 1;
    /**
     * Holds the "d-M-yyyy" text built by updateDisplay. Day and month are not zero-padded, so day
     * 5 with month index 2 gives "5-3-" followed by the year.
     */
    private String mFiledStr = "";
    private TextView tvApproximateDistance;

    /**
     * Wires the optional block that holds the actual end time and the description. Both fields are
     * made non-focusable, so a tap runs their click listeners (date picker, list popup) instead of
     * opening the keyboard. The block stays hidden until the checkbox is ticked.
     */
    private void initViews() {
        tvStartTime = (TextView) findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        tvDuration = (TextView) findViewById(R.id.tvDuration);
        etActualEndTime = (EditText) findViewById(R.id.etActualEndDate);

        etActualEndTime.setOnClickListener(datesListener);
        // Without this, the first tap would only focus the field and would not reach
        // datesListener.
        etActualEndTime.setFocusable(false);

        etDescription = (EditText) findViewById(R.id.etDescription);
        cbDescription = (CheckBox) findViewById(R.id.cbRegularige);
        llDescriptionView = (LinearLayout) findViewById(R.id.llContentView2);

        tvDescription = (TextView) findViewById(R.id.tvDescription);

        etDescription.setFocusable(false);
        llDescriptionView.setVisibility(View.GONE);
        etDescription.setOnClickListener(operationListener);

        cbDescription.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llDescriptionView.setVisibility(View.VISIBLE);

                } else {
                    etDescription.setText("");
                    etActualEndTime.setText("");
                    tvDescription.setText("");
                    llDescriptionView.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fo_tracker);

        llPIPView = (LinearLayout) findViewById(R.id.ll_PIPContent);
        llDistance = (LinearLayout) findViewById(R.id.llDistance);
        rlTitleView = (RelativeLayout) findViewById(R.id.titlerl);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvApproximateDistance = (TextView) findViewById(R.id.tvApproximateDistance);
        // Appends a red "*" to the label's current text. The combined text is parsed as HTML, so a
        // label containing "<" or "&" would be interpreted as markup.
        tvApproximateDistance.setText(Html.fromHtml(tvApproximateDistance.getText() + "<font color='#ff0000'>*</font>"));

        tvActualEndTime = (TextView) findViewById(R.id.tvActualEndTime);
        tvActualEndTime.setText(Html.fromHtml(tvActualEndTime.getText() + "<font color='#ff0000'>*</font>"));

        tvDescriptionMain = (TextView) findViewById(R.id.tvDescriptionMain);
        tvDescriptionMain.setText(Html.fromHtml(tvDescriptionMain.getText() + "<font color='#ff0000'>*</font>"));

        syncDataImageView = (ImageView) findViewById(R.id.syncData);
        ivReports = (ImageView) findViewById(R.id.reports);

        pbRefresh = (ProgressBar) findViewById(R.id.pbRefresh);
        mActivity = this;


        etDistance = (EditText) findViewById(R.id.etDistanceTravelled);

        startStop = (TextView) findViewById(R.id.startstop);

        // onResume reopens this same "MyPref" file. startJob and the close dialog write to it
        // through editor.
        sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_MULTI_PROCESS);
        // One editor kept for the activity's lifetime. Writes go through commit(), which saves
        // synchronously before the next line runs.
        editor = sharedPreferences.edit();

        //Filter for broadcast
        mFilter = new IntentFilter("com.location.servicebroadcast");
        //Initialize Service Connection
        initServiceConnection();

        context = this;

        // The Handler is tied to the main thread's looper because onCreate runs there. The
        // receiver calls this activity back through onReceiveResult.
        mReceiver = new SyncResultReceiver(new Handler());
        mReceiver.setReceiver(this);

        syncDataImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Swaps the icon for the spinner. The spinner is removed only when onReceiveResult
                // gets code 1 and notifyUser matches the callback name.
                syncDataImageView.setVisibility(View.GONE);
                setRefreshActionButtonState(true);
                Intent intent = new Intent(mActivity, SyncDataService.class);
                // This exact string returns in the result bundle, and notifyUser compares it with
                // equals. Changing it on one side stops the spinner from being reset.
                intent.putExtra("callbackActivity", "" + "FOTrackerForeGroundServiceActivity");
                intent.putExtra("receiver", mReceiver);
                startService(intent);

            }
        });

        ivReports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent reportIntent = new Intent(FOTrackerForeGroundServiceActivity.this, FOTrackerReportsActivity.class);
                reportIntent.putExtra("title", "Reports");
                context.startActivity(reportIntent);

            }
        });

        // Registered here and unregistered in onDestroy, so both receivers keep firing while the
        // activity is stopped or in picture-in-picture.
        LocalBroadcastManager.getInstance(this).registerReceiver(reciever,
                new IntentFilter("FTSyncStatus"));
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver,
                new IntentFilter("com.renrinex.fieldtrack.broadcast"));
        // Read only once. Later changes to the preference reach the label through onResume, not
        // through this field.
        location = sharedPreferences.getString("location", "");
        initViews();
        // A java.util.Timer runs its tasks on its own background thread, which is why MyTimerTask
        // posts back to the UI thread.
        timer = new Timer();

        // Today's date becomes the first value shown by the date picker dialog.
        final Calendar c = Calendar.getInstance();
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mMonth = c.get(Calendar.MONTH);
        mYear = c.get(Calendar.YEAR);

        // Starts with the icon showing and picks its drawable from the pending sync count.
        setRefreshActionButtonState(false);
    }


    /**
     * Enqueues LocationWorker every 15 minutes, which is WorkManager's minimum periodic interval.
     * Because the policy is KEEP, pressing Start day again while the work exists does not reset
     * its timing.
     */
    private void initWorker() {
        mWorkManager = WorkManager.getInstance();

        PeriodicWorkRequest periodicWork =
                new PeriodicWorkRequest.Builder(LocationWorker.class, 15l, TimeUnit.MINUTES)
                        .build();
        mWorkManager.enqueueUniquePeriodicWork(LOCATION_CHECK_TASK_ID, ExistingPeriodicWorkPolicy.KEEP, periodicWork);

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    @Override
    protected void onStart() {
        super.onStart();

        startDay = (Button) findViewById(R.id.startday);

        if (location.equals("")) {
            startDay.setText("Start day");
        } else if (location.equals("End day")) {
            startDay.setText("Start day");
        } else {
            startDay.setText("End day");
            startDay.setBackgroundColor(getResources().getColor(R.color.red));
        }

        startDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fine location permission is checked first. If it is granted from the system
                // prompt, onRequestPermissionsResult calls startDay(null).
                if (!checkPermissions()) {
                    requestPermissions();
                } else {
                    startDay(v);
                }
            }
        });
        // Binding is asynchronous, so mService is still null right after this call. A tap before
        // onServiceConnected makes startJob start the service instead.
        Intent intent = new Intent(this, LocationUpdatesService.class);
        bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);

    }


    public void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                1);
    }

    /**
     * Used only when count is 2. It compares today's day of month with the day stored in the
     * header: a later day shows "Start day", and the same day restores "End day" and restarts
     * tracking. For example, header day 14 and today 15 gives "Start day". When today is the 1st
     * and the header's day is the 31st, neither branch runs. Any other count hides the button.
     */
    private void checkIfStartOrClose(int count) {
        if (count == 2) {

            Date date = new Date();
            String dateInfo = String.valueOf(DateFormat.format("dd", Calendar.getInstance().getTime()));
            int toDay = Integer.parseInt(dateInfo);
            String headerDay = com.renrinex.pmc.fotracker.database.GetDataFromDB.getInstance().getDayFromDB();
            int dayIntheHeader = Integer.parseInt(headerDay);

            if (toDay > dayIntheHeader) {
                startDay.setText("Start day");
            } else if (toDay == dayIntheHeader) {
                startDay.setText("End day");
                startDay.setBackgroundColor(getResources().getColor(R.color.red));
                sharedPreferences.getInt("JobId", -1);
                // SharedPreferences applies clear() before the puts when committing. startJob's
                // commit therefore wipes every other key and then writes location and an empty
                // locationStartTime.
                editor.clear();
                startJob("");
            }

        } else {
            startDay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Queries the table state and passes the count through unchanged. The button text changes only
     * when the count is 1.
     */
    private int checkIfTableIsEmptyOrNot() {
        int count = com.renrinex.pmc.fotracker.database.GetDataFromDB.getInstance().checkIfTableIsEmptyOrNot();
        if (count == 1) {
            startDay.setText("Start day");

        }
        return count;
    }

    @Override
    protected void onStop() {
        if (mBound) {
            unbindService(mServiceConnection);
            mBound = false;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        LocalBroadcastManager.getInstance(this).unregisterReceiver(reciever);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        stopTimer();
        super.onDestroy();
    }
    /**
     * Loads the newest header. When its trackId is non-zero, it shows the start date and schedules
     * the duration task to run after 1 s and then every 60 s. A database exception is printed and
     * the screen is left unchanged.
     */
    private void bindData() {

        FoTrackerHeader getStartDayStatus = null;

        try {
            getStartDayStatus = com.renrinex.pmc.fotracker.database.GetDataFromDB.getInstance().getLastTransactionData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (getStartDayStatus != null) {
            if (getStartDayStatus.getTrackId() != 0) {
                tvStartTime.setText(getStartDayStatus.getStartDate());
                // onResume calls bindData on every resume. Without this cancel, each resume would
                // add another task updating tvDuration.
                if (myTimerTask != null) {
                    myTimerTask.cancel();
                }
                myTimerTask = new MyTimerTask(getStartDayStatus.getStartDate());
                timer.schedule(myTimerTask,   /* Schedule task */
                        1000,    /* Delay after which the task is scheduled */
                        60000); /* Time interval for the schedule (each 60 sec) */
            }
        }
    }

    /**
     * Recomputes the time elapsed since startTime. The Timer thread posts the work to the UI
     * thread because views may only be changed there. startTime must match "yyyy-MM-dd HH:mm:ss",
     * the same pattern used to parse UtilDeclarations.getDateTime(). A parse failure is printed
     * and the label is left as it was.
     */
    class MyTimerTask extends TimerTask {

        String startTime;

        MyTimerTask(String startTime) {
            this.startTime = startTime;
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        SimpleDateFormat mdyFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");


                        String difDates = UtilDeclarations.timeDifference(mdyFormat.parse(startTime),
                                mdyFormat.parse(UtilDeclarations.getDateTime()));
                        tvDuration.setText(difDates);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Shows the "Status" extra of each FTSyncStatus broadcast as a long toast. The "" +
     * concatenation turns a missing extra into the text "null".
     */
    private BroadcastReceiver reciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("FTSyncStatus")) {
                String status = intent.getStringExtra("Status");
                Toast.makeText(mActivity, "" + status, Toast.LENGTH_LONG).show();

            }
        }
    };

    /**
     * LocalBroadcastManager delivers on the main thread, so the address lookup below runs on the
     * UI thread before the text updates. A broadcast without the location extra gives null and is
     * ignored.
     */
    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Location location = intent.getParcelableExtra("com.renrinex.fieldtrack.location");
            if (location != null) {

                String address = UtilDeclarations.getAddressWithLatLong(context, location.getLatitude(), location.getLongitude());
                tvAddress.setText("Recent Location \n " + address);
            }
        }
    };

    /**
     * The toolbar's home/up item closes the screen. All other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Non-cancelable dialog. Only its two buttons close it, and the positive one opens the system
     * location settings screen.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?").setCancelable(false)
                .setPositiveButton("Goto Settings Page To Enable GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                            }
                        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }


    /**
     * The button's current text chooses the action. "Start day" stamps the time, flips the button,
     * inserts the header and starts tracking. "End day" runs the checks and then asks for
     * confirmation. The view argument is never read, so onRequestPermissionsResult can pass null.
     */
    public void startDay(View view) {

        if (startDay.getText().equals("Start day")) {

            isTracking = true;
            // One timestamp serves as the header's start and as the saved locationStartTime.
            // MyTimerTask later parses it with "yyyy-MM-dd HH:mm:ss".
            String startTimeNew = UtilDeclarations.getDateTime();
            startDay.setText("End day");
            startDay.setBackgroundColor(getResources().getColor(R.color.red));
            try {
                InsertDataIntoDB.insertFirstDayFOTrackerHeader(startTimeNew);
                tvStartTime.setText(startTimeNew);
            } catch (Exception ex) {
                // If the insert throws, the error is only printed and startJob still runs with the
                // same timestamp.
                ex.printStackTrace();
            }

            startJob(startTimeNew);

        } else if (startDay.getText().equals("End day")) {

            // Distance is always required. Each failed check shows an error on its field and
            // returns early, leaving tracking running.
            if (etDistance.getText().toString().length() == 0) {
                isTracking = true;
                etDistance.setError("Please enter the distance you travelled.");
                return;
            }

            // The end time and the description are required only when the checkbox is ticked.
            // Otherwise they are sent empty.
            if (cbDescription.isChecked()) {
                if (etActualEndTime.getText().toString().length() == 0) {
                    isTracking = true;
                    etActualEndTime.setError("Please enter the Actual End Time");
                    return;
                }
                if (etDescription.getText().toString().length() == 0) {
                    isTracking = true;
                    etDescription.setError("Please select Description type");
                    return;
                }
            }

            // Cleared before the dialog appears, so it stays false even if the user answers NO.
            isTracking = false;

            // Location updates and the periodic work stop only once the close is confirmed,
            // together with closing the header, saving the state and finishing the activity.

            AlertDialog.Builder builder = new AlertDialog.Builder(FOTrackerForeGroundServiceActivity.this);
            builder.setTitle("Confirm");
            builder.setMessage("Are you sure,you want to stop tracking?");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Saving "End day" makes onStart and onResume show "Start day" the next time
                    // the screen opens.
                    editor.putString("location", "End day");
                    editor.commit();

                    Toast.makeText(getApplicationContext(), "Tracking has been closed.Thank You", Toast.LENGTH_LONG).show();
                    // The close stores the current time as the end, plus the typed distance, the
                    // chosen actual end time and the description text.
                    InsertDataIntoDB.updateCloseDayFOTrackerHeader(UtilDeclarations.getDateTime(), etDistance.getText().toString(), etActualEndTime.getText().toString(), etDescription.getText().toString());
                    // The bind may not have completed, so updates are removed only through a
                    // connected service.
                    if (mService != null)
                        mService.removeLocationUpdates();
                    if (mWorkManager != null)
                        mWorkManager.cancelUniqueWork(LOCATION_CHECK_TASK_ID);
                    // Clears the static reference so no later screen reuses the closed service.
                    mService = null;
                    finish();
                    Log.i("SCHEDULAR", "jobId--" + jobId);
                }
            });
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

    }

    /**
     * Checks only ACCESS_FINE_LOCATION. Coarse location alone is not enough to start a day.
     */
    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When Android says a rationale should be shown, this only writes a log entry and makes no
     * request, so the tap has no visible effect.
     */
    private void requestPermissions() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION);

        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
        } else {
            Log.i(TAG, "Requesting permission");
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the permission
            // previously and checked "Never ask again".
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                startDay(null);
            }
        }
    }


    /**
     * requestLocationUpdates runs first; when the service has not connected yet, it is started
     * instead, and its start requests the updates. If requesting throws, the saved state, start
     * time and periodic work are all skipped and the exception is only printed.
     */
    private void startJob(String startTime) {
        Log.d("onStartJob", "startjOb");
        try {

            // A connected service is asked for updates at once. Otherwise startService creates it.
            if (mService != null)
                mService.requestLocationUpdates();
            else
                startService(new Intent(this, LocationUpdatesService.class));
            // These writes are skipped if the line above throws. commit() saves them to disk
            // before initWorker runs.
            editor.putString("location", "Start day");
            editor.putString("locationStartTime", startTime);
            editor.commit();
            initWorker();

            Log.i("SCHEDULAR", "jobId--" + jobId);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1:

                switch (resultCode) {

                    case RESULT_OK:
                        // All required changes were successfully made
                        mService.requestLocationUpdates();
                        break;

                    case RESULT_CANCELED:
                        Toast.makeText(getApplicationContext(), "Please enable GPS to start tracking", Toast.LENGTH_LONG).show();
                        FOTrackerForeGroundServiceActivity.this.finish();

                        break;

                }

                break;


        }
    }

    /**
     * Checks at most 50 running services for one whose class name equals serviceClassName. From
     * API 26 on, getRunningServices returns only the caller's own services. Each match rebinds,
     * requests updates and sets isTracking. The method returns whether any service matched.
     */
    private boolean isServiceRunning(String serviceClassName) {
        final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(50);
        boolean isRunning = false;

        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            if (runningServiceInfo.service.getClassName().equals(serviceClassName)) {
                //Service is running..
                startServiceAgain();
                isTracking = true;
                isRunning = true;
            }
        }
        return isRunning;
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (sharedPreferences != null) {
            if (sharedPreferences.getString("location", "").equalsIgnoreCase("Start day")) {
                startDay.setText("End day");
                bindData();
            } else {
                sharedPreferences = context.getSharedPreferences(
                        "MyPref", context.MODE_PRIVATE);
                if (sharedPreferences.getString("location", "").equalsIgnoreCase("Start day")) {
                    startDay.setText("End day");
                    bindData();
                } else {
                    startDay.setText("Start day");

                }
            }
        } else {
            sharedPreferences = context.getSharedPreferences(
                    "MyPref", context.MODE_PRIVATE);
            if (sharedPreferences.getString("location", "").equalsIgnoreCase("Start day")) {
                startDay.setText("End day");
                bindData();
            } else {
                startDay.setText("Start day");

            }
        }
    }

    /**
     * Binding is asynchronous. If mService is already connected, updates are requested now;
     * otherwise this only starts the bind, and onServiceConnected does not request updates.
     */
    public void startServiceAgain() {
        if (mServiceConnection != null) {
            Intent intent = new Intent(this, LocationUpdatesService.class);
            bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
        if (mService != null) {
            mService.requestLocationUpdates();
        }
    }

    @Override
    public void onUserLeaveHint() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PictureInPictureParams.Builder mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();

            if (!isInPictureInPictureMode()) {
                Rational aspectRatio = new Rational(llPIPView.getWidth(), llPIPView.getHeight());
                mPictureInPictureParamsBuilder.setAspectRatio(aspectRatio).build();
                enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
            }


        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        if (isInPictureInPictureMode) {
            llPIPView.setVisibility(View.VISIBLE);
            llDistance.setVisibility(View.GONE);
            startDay.setVisibility(View.GONE);
        } else {
            llPIPView.setVisibility(View.GONE);
            llDistance.setVisibility(View.VISIBLE);
            startDay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        Context context = getApplicationContext();
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        am.moveTaskToFront(getTaskId(), 0);
    }


    /**
     * Cancelling the Timer also drops its scheduled tasks. Nulling the field makes later calls do
     * nothing.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public Dialog onCreateDialog(int id) {

        switch (id) {

            case DATEDIALOGID: {
                return new DatePickerDialog(this, mDateSetListener,
                        mYear, mMonth, mDay);
            }
            case TIMEDIALOGID: {
                final Calendar c = Calendar.getInstance();
                return new TimePickerDialog(this, mTimeSetListener,
                        (c.get(Calendar.HOUR_OF_DAY) + 1), c.get(Calendar.MINUTE), false);
            }
        }
        return null;
    }

    /**
     * Clears any error on the tapped field, then opens a popup listing the "RegularizationType"
     * dropdown values. The popup gets the tapped view and tvDescription. The keyboard stays hidden
     * while the popup is open.
     */
    View.OnClickListener operationListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view instanceof EditText) {
                ((EditText) view).setError(null);
            }
            ListPopupOne listPopup = new ListPopupOne(FOTrackerForeGroundServiceActivity.this, "Select one", Queries.getInstance().gettingDropdownValues("RegularizationType"), view, tvDescription);
            listPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

            listPopup.show();
            listPopup.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    };


    /**
     * Tapping the actual end time field opens the date picker. The time picker follows from
     * updateDisplay once an accepted date is chosen.
     */
    View.OnClickListener datesListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showDialog(DATEDIALOGID);
        }

    };

    View.OnClickListener timesListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showDialog(TIMEDIALOGID);
        }

    };

    /**
     * Stores the chosen date even when it is rejected, so the next picker opens on it. The check
     * compares midnight of that date with now, so any past day or today passes. For example,
     * picking today at 10:00 compares today's 00:00 with 10:00, which is less than 0. Tomorrow
     * fails and shows a toast whose text is read from the database.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view,
                              int year, int month, int dayOfMonth) {
            mYear = year;
            mMonth = month;
            mDay = dayOfMonth;

            try {

                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                // DatePicker months are 0-based, hence the +1. The parse accepts unpadded parts
                // such as month "3" and day "5".
                Date assDate = sdf1.parse(year + "-" + (month + 1) + "-" + dayOfMonth);

                Date myDate = new Date();
                // Only past dates are accepted as the actual end date
                if (assDate.compareTo(myDate) < 0) {
                    updateDisplay();
                } else {
                    Toast.makeText(context, GetDataFromDB.getInstance().getValue(
                            com.renrinex.pmc.utils.LabelUtils.getInstance().getPmc_selectProperDate()), Toast.LENGTH_LONG).show();
                }


            } catch (Exception ex) {
                PLog.e(TAG, ex);
                ex.printStackTrace();
            }
        }
    };

    /**
     * Appends " H:mm:00.000" to the date already in the field. Minutes are zero-padded but hours
     * are not, so 9:07 adds " 9:07:00.000". updateDisplay rewrites the date before each time
     * dialog, so only one time suffix is added per pick.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hours, int minutes) {
            String strMinutes = "" + minutes;
            if (minutes < 10) {
                strMinutes = "0" + minutes;
            }

            String strEndDate = etActualEndTime.getText().toString();
            strEndDate = strEndDate + " " + hours + ":" + strMinutes + ":00" + ".000";
            etActualEndTime.setText(strEndDate);
        }
    };

    /**
     * Builds "d-M-yyyy" from the stored date and checks it with a lenient parse. It then writes
     * the text to the field and opens the time dialog. A ParseException is logged and the field is
     * left unchanged.
     */
    private void updateDisplay() {
        mFiledStr = new StringBuffer()
                // Month is 0 based so add 1
                .append(mDay).append("-").append(mMonth + 1).append("-")
                .append(mYear).toString();
        SimpleDateFormat sdfRequired = new SimpleDateFormat("dd-MM-yyyy");

        try {
            sdfRequired.parse(mFiledStr);
            etActualEndTime.setText(mFiledStr);
            showDialog(TIMEDIALOGID);
        } catch (ParseException ex) {
            PLog.e(TAG, ex);
        }

    }


    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {

            case 1:
                String respMsg = resultData.getString("respMsg");
                String callbackActivity = resultData.getString("callbackActivity");
                Log.i(TAG, "Act response--" + respMsg);
                Log.i(TAG, "Act callbackActivity--" + callbackActivity);

                notifyUser(callbackActivity, "Data synchronized");
                break;
        }
    }

    /**
     * Resets the spinner only when the callback name matches and the activity is not finishing.
     * The status text is not shown.
     */
    private void notifyUser(String callbackActivity, String status) {
        if (callbackActivity.equals("FOTrackerForeGroundServiceActivity")) {

            if (!isFinishing()) {
                setRefreshActionButtonState(false);
            }
        }
    }


    /**
     * Uses runOnUiThread, so any thread may call it. After toggling between spinner and icon, it
     * queries the pending sync count on the UI thread: 0 shows the plain refresh icon and any
     * other count the pending one. A failed query is swallowed and counts as 0.
     */
    public void setRefreshActionButtonState(final boolean refreshing) {

        runOnUiThread(new Runnable() {
            public void run() {
                if (refreshing) {
                    pbRefresh.setVisibility(View.VISIBLE);
                    syncDataImageView.setVisibility(View.GONE);
                } else {
                    pbRefresh.setVisibility(View.GONE);
                    syncDataImageView.setVisibility(View.VISIBLE);
                }
                int count = 0;
                try {
                    count = com.renrinex.pmc.utils.UtilDeclarations.getCountForFOTrackerSync();
                } catch (Exception ex) {
                }
                if (count == 0)
                    syncDataImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_refresh));
                else
                    syncDataImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_refresh_pending));
            }
        });
    }

}
