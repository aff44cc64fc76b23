/*
 * Runs the screen where a user applies for resignation and checks the approval status, using two
 * tabs that swap visibility between a form layout and a read-only status layout. The form
 * validates its fields in a fixed order, stores one ResignationDetails row through
 * InsertDataIntoDB, may start the sync service when online, and then closes the screen. The status
 * tab shows the first row read back from the local database. When online, an AsyncTask fetches the
 * latest status from the web service, writes it into that same table and then rebinds the tab.
 * Both date fields share one picker listener, so the target field in etSelected must be set before
 * showDialog is called.
 */
package com.renrinex.pmc;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.model.ResignationDetails;
import com.renrinex.pmc.model.ResponseModel;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.sync.GetToken;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.CustomProgressDialog;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.SendDataServiceUtil;
import com.renrinex.pmc.utils.SharedPrefManager;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.google.gson.Gson;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own click listener, so every view registered in initialization sends its
 * taps to onClick, which dispatches on the view id.
 */
public class ResignationActivity extends BaseActivity implements View.OnClickListener {

    private long defaultMinDate = -1;
    private long defaultMaxDate = -1;
    /**
     * Last date chosen in a picker, with the month zero-based as Calendar and DatePicker use it;
     * these values seed each new picker dialog and are what updateDisplay formats.
     */
    private int mYear, mMonth, mDay;
    /**
     * Ids passed to showDialog and checked in onCreateDialog to pick which picker to build.
     */
    private static final int DATEDIALOGID = 0;
    private static final int DATEDIALOGID_TWO = 1;
    private String mFiledStr = "";
    private Button btnSave;
    private LinearLayout ll_resignation, ll_status;
    private TextView tvTab1, tvTab2, tvresignationDate, tvReason, tvFaname, tvDescription, tvLastWorkingDay, tvReasonID, tvFanameID;
    private TextView tvresignationDateStatus, tvReasonStatus, tvDescriptionStatus, tvLastWorkingDayStatus, tvStatus, tvArrovedDateStatus, tvStatusUpdatedTime;
    /**
     * etSelected is the field that the shared date listener writes into; onClick sets it just
     * before opening a picker.
     */
    private EditText etFaname, etDescription, etresignationDate, etReason, etLastWorkingDay, etSelected;
    private EditText etArrovedDateStatus, etresignationDateStatus, etReasonStatus, etDescriptionStatus, etLastWorkingDayStatus, etStatus, etReviewdByName;
    /**
     * 1 means the form tab is showing and 2 means the status tab is showing; a tap on the tab that
     * is already selected does nothing.
     */
    private int tab_selected = 1;
    /**
     * Only the first element is ever read; bindStatusTabData replaces this list each time it runs.
     */
    List<ResignationDetails> resignationDetails;
    private ImageView ivRefresh;
    private ProgressBar pbSvDataRefresh;
    // An "Invalid Token" reply refreshes the token and resends the request once per run (each
    // ArrovalStatusTask); a second refusal is not retried.
    private boolean tokenRetried = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resignation);
        String appVersion = UtilDeclarations.getApplicationVersion(this);
        CustomActionBar.initActionBar(this, "Apply Resignation" + " (" + appVersion + ")");
        initialization();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Loaded here once, but the status tab reloads the list itself, so this copy can be older
        // than the database after a status refresh.
        resignationDetails = GetDataFromDB.getInstance().getResignationDetails(Queries.getInstance().getSelectResignationDetails());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow is a way off this screen other than saving, because onBackPressed is
        // overridden to do nothing.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initialization() {
        tvresignationDate = (TextView) findViewById(R.id.tvresignationDate);
        tvReason = (TextView) findViewById(R.id.tvReason);
        tvReasonID = (TextView) findViewById(R.id.tvReasonID);
        tvFaname = (TextView) findViewById(R.id.tvFaname);
        tvFanameID = (TextView) findViewById(R.id.tvFanameID);
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        tvLastWorkingDay = (TextView) findViewById(R.id.tvLastWorkingDay);
        tvTab1 = (TextView) findViewById(R.id.tvTab1);
        tvTab2 = (TextView) findViewById(R.id.tvTab2);
        ivRefresh = (ImageView) findViewById(R.id.ivRefresh);
        ivRefresh.setOnClickListener(this);
        pbSvDataRefresh = (ProgressBar) findViewById(R.id.pbSvDataRefresh);
        pbSvDataRefresh.setOnClickListener(this);
        ll_resignation = (LinearLayout) findViewById(R.id.ll_resignation);
        ll_status = (LinearLayout) findViewById(R.id.ll_status);

        etresignationDate = (EditText) findViewById(R.id.etresignationDate);
        etReason = (EditText) findViewById(R.id.etReason);
        etFaname = (EditText) findViewById(R.id.etFaname);
        etDescription = (EditText) findViewById(R.id.etDescription);
        etLastWorkingDay = (EditText) findViewById(R.id.etLastWorkingDay);

        tvresignationDateStatus = (TextView) findViewById(R.id.tvresignationDateStatus);
        tvReasonStatus = (TextView) findViewById(R.id.tvReasonStatus);
        tvDescriptionStatus = (TextView) findViewById(R.id.tvDescriptionStatus);
        tvLastWorkingDayStatus = (TextView) findViewById(R.id.tvLastWorkingDayStatus);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        tvArrovedDateStatus = (TextView) findViewById(R.id.tvArrovedDateStatus);
        tvStatusUpdatedTime = (TextView) findViewById(R.id.tvStatusUpdatedTime);

        etresignationDateStatus = (EditText) findViewById(R.id.etresignationDateStatus);
        // The status fields only display stored values and are locked here; etReviewdByName is
        // locked later, in bindStatusTabData, and only when a stored row exists.
        setEditableFalse(etresignationDateStatus);
        etReasonStatus = (EditText) findViewById(R.id.etReasonStatus);
        setEditableFalse(etReasonStatus);
        etDescriptionStatus = (EditText) findViewById(R.id.etDescriptionStatus);
        setEditableFalse(etDescriptionStatus);
        etLastWorkingDayStatus = (EditText) findViewById(R.id.etLastWorkingDayStatus);
        setEditableFalse(etLastWorkingDayStatus);
        etStatus = (EditText) findViewById(R.id.etStatus);
        setEditableFalse(etStatus);
        etReviewdByName = (EditText) findViewById(R.id.etReviewdByName);
        etArrovedDateStatus = (EditText) findViewById(R.id.etArrovedDateStatus);
        setEditableFalse(etArrovedDateStatus);

        etReason.setOnClickListener(this);
        etFaname.setOnClickListener(this);
        tvTab1.setOnClickListener(this);
        tvTab2.setOnClickListener(this);
        etLastWorkingDay.setOnClickListener(this);
        btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);

        // The pickers open on the current day until the user picks a date, after which they use
        // the last date chosen.
        final Calendar c = Calendar.getInstance();
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mMonth = c.get(Calendar.MONTH);
        mYear = c.get(Calendar.YEAR);

        // Appends a red asterisk to each label. The plain text of the label then includes the "*",
        // so the error messages in insertData that quote a label also end with it.
        tvresignationDate.setText(Html.fromHtml(tvresignationDate.getText().toString() + "<font color='#ff0000'>*</font>"));
        tvReason.setText(Html.fromHtml(tvReason.getText().toString() + "<font color='#ff0000'>*</font>"));
        tvFaname.setText(Html.fromHtml(tvFaname.getText().toString() + "<font color='#ff0000'>*</font>"));
        tvDescription.setText(Html.fromHtml(tvDescription.getText().toString() + "<font color='#ff0000'>*</font>"));
        tvLastWorkingDay.setText(Html.fromHtml(tvLastWorkingDay.getText().toString() + "<font color='#ff0000'>*</font>"));

        tvresignationDateStatus.setText(Html.fromHtml(tvresignationDateStatus.getText().toString() + "<font color='#ff0000'>*</font>"));
        tvReasonStatus.setText(Html.fromHtml(tvReasonStatus.getText().toString() + "<font color='#ff0000'>*</font>"));
        tvDescriptionStatus.setText(Html.fromHtml(tvDescriptionStatus.getText().toString() + "<font color='#ff0000'>*</font>"));
        tvLastWorkingDayStatus.setText(Html.fromHtml(tvLastWorkingDayStatus.getText().toString() + "<font color='#ff0000'>*</font>"));
        tvStatus.setText(Html.fromHtml(tvStatus.getText().toString() + "<font color='#ff0000'>*</font>"));
        tvArrovedDateStatus.setText(Html.fromHtml(tvArrovedDateStatus.getText().toString() + "<font color='#ff0000'>*</font>"));

        // The applied date is filled with the current date and locked, so the form always submits
        // the date on which it was opened.
        String currentDate = UtilDeclarations.getDateInDDMMYYYY();
        etresignationDate.setText(currentDate);
        setEditableFalse(etresignationDate);
    }

    /**
     * Turns an EditText into a display-only field by removing focus, clicks and input, and swaps
     * in the disabled background so it looks inactive.
     */
    private void setEditableFalse(EditText editText) {
        editText.setFocusable(false);
        editText.setClickable(false);
        editText.setEnabled(false);
        editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back_desable));
    }

    @Override
    public void onClick(View v) {
        ListPopupOne listPopup;
        switch (v.getId()) {
            case R.id.btn_save:
                insertData();
                break;
            case R.id.etresignationDate:
                etSelected = etresignationDate;
                showDialog(DATEDIALOGID);
                break;
            case R.id.etLastWorkingDay:
                // Remembers the last working day field as the target before showing the dialog,
                // because the date listener only writes into etSelected.
                etSelected = etLastWorkingDay;
                showDialog(DATEDIALOGID_TWO);
                break;
            case R.id.etReason:
                // The popup receives the tapped field and the hidden tvReasonID view, and its
                // items come from the ResignationReason dropdown query. Any exception while
                // building or showing it is caught and ignored, so the tap then has no visible
                // effect.
                UtilDeclarations.hideInputKeyboard(this);
                try {
                    listPopup = new ListPopupOne(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()), Queries.getInstance().getDropdownValuesBasedItemType("ResignationReason"), v, tvReasonID);
                    listPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    listPopup.show();
                    listPopup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (Exception e) {
                }
                break;
            case R.id.etFaname:
                UtilDeclarations.hideInputKeyboard(this);
                try {
                    // Same popup as for the reason field, but filled from the MDO names query and
                    // given tvFanameID.
                    listPopup = new ListPopupOne(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()), Queries.getInstance().getMdoNames(), v, tvFanameID);
                    listPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    listPopup.show();
                    listPopup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (Exception e) {
                }
                break;
            case R.id.tvTab1:
                // Switches back to the form only from the status tab; no data is reloaded on this
                // switch.
                if (tab_selected == 2) {
                    tvTab1.setBackground(getResources().getDrawable(R.drawable.tab_selected));
                    tvTab2.setBackground(getResources().getDrawable(R.drawable.tab_unselected));
                    tab_selected = 1;
                    ll_resignation.setVisibility(View.VISIBLE);
                    ll_status.setVisibility(View.GONE);
                }
                break;
            case R.id.tvTab2:
                // Shows the locally stored status right away, then, if online, starts a server
                // fetch that rebinds the tab when it finishes. Offline, the local data stays on
                // screen and no alert is shown, unlike the refresh icon.
                if (tab_selected == 1) {
                    tvTab1.setBackground(getResources().getDrawable(R.drawable.tab_unselected));
                    tvTab2.setBackground(getResources().getDrawable(R.drawable.tab_selected));
                    tab_selected = 2;
                    ll_resignation.setVisibility(View.GONE);
                    ll_status.setVisibility(View.VISIBLE);
                    bindStatusTabData();
                    if (UtilDeclarations.isOnline(ResignationActivity.this)) {
                        new ArrovalStatusTask().execute();
                    }
                }
                break;
            case R.id.ivRefresh:
                // A manual refresh shows an alert when offline instead of quietly doing nothing.
                if (UtilDeclarations.isOnline(ResignationActivity.this)) {
                    new ArrovalStatusTask().execute();
                } else {
                    showAlert(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pleaseCheckDataError()));
                }
                break;
        }
    }

    /**
     * Rereads the resignation rows from the database and fills the read-only status fields from
     * the first row, replacing null values with empty text.
     */
    public void bindStatusTabData() {
        resignationDetails = GetDataFromDB.getInstance().getResignationDetails(Queries.getInstance().getSelectResignationDetails());
        // With no stored row, every status field keeps whatever text it had and the save button is
        // left as it was.
        if (resignationDetails.size() > 0) {
            ResignationDetails resignationDetails1 = resignationDetails.get(0);
            etresignationDateStatus.setText((resignationDetails1.getApplieddate() != null ? resignationDetails1.getApplieddate() : ""));
            etReasonStatus.setText((resignationDetails1.getReason() != null ? resignationDetails1.getReason() : ""));
            etDescriptionStatus.setText((resignationDetails1.getDescription() != null ? resignationDetails1.getDescription() : ""));
            etLastWorkingDayStatus.setText((resignationDetails1.getLastworkingdate() != null ? resignationDetails1.getLastworkingdate() : ""));
            etArrovedDateStatus.setText((resignationDetails1.getReviweddate() != null ? resignationDetails1.getReviweddate() : ""));
            etReviewdByName.setText((resignationDetails1.getReviewedbyname() != null ? resignationDetails1.getReviewedbyname() : ""));
            setEditableFalse(etReviewdByName);

            // Status 0 shows pending, 1 approved and 2 rejected; both final states disable the
            // save button. Any other value leaves etStatus unchanged, and status 0 does not
            // re-enable a button that was disabled earlier.
            if (resignationDetails1.getResignationstatus() == 0) {
                etStatus.setText("Approval Pending");
            } else if (resignationDetails1.getResignationstatus() == 1) {
                etStatus.setText("Approved");
                btnSave.setEnabled(false);
                btnSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back_desable));
            } else if (resignationDetails1.getResignationstatus() == 2) {
                etStatus.setText("Rejected");
                btnSave.setEnabled(false);
                btnSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back_desable));
            }

            // Shows the time of the last successful server status update, which
            // getResignationStatusDetails stores; if that time has never been stored, an empty
            // time is shown.
            String REGSTATUS = SharedPrefManager.getString(this, "RESIGNATION_STATUS_SYNC_TIME");
            if (REGSTATUS == null)
                REGSTATUS = "";
            tvStatusUpdatedTime.setText("Resignation Status verified  time: " + REGSTATUS);
        }
    }

    public void bindResignationTabData() {
        if (resignationDetails.size() > 0) {
            ResignationDetails resignationDetails1 = resignationDetails.get(0);
            etresignationDate.setText((resignationDetails1.getApplieddate() != null && resignationDetails1.getApplieddate().length() > 0 ? resignationDetails1.getApplieddate() : ""));
            etFaname.setText((resignationDetails1.getFaname() != null ? resignationDetails1.getFaname() : ""));
            etReason.setText((resignationDetails1.getReason() != null ? resignationDetails1.getReason() : ""));
            etDescription.setText((resignationDetails1.getDescription() != null ? resignationDetails1.getDescription() : ""));
            etLastWorkingDay.setText((resignationDetails1.getLastworkingdate() != null ? resignationDetails1.getLastworkingdate() : ""));
            if (resignationDetails1.getResignationstatus() == 1) {
                btnSave.setEnabled(false);
                btnSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back_desable));
            } else if (resignationDetails1.getResignationstatus() == 2) {
                btnSave.setEnabled(false);
                btnSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back_desable));
            } else if (resignationDetails1.getResignationstatus() == 0) {
                btnSave.setEnabled(true);
            }
        }
    }

    /**
     * Validates the form, saves it locally and leaves the screen. Nothing is sent to the server
     * directly here; sending is left to the sync service.
     */
    private void insertData() {
        // Checks run top to bottom, and only the first empty field gets an error mark and a toast,
        // so a form with several blanks reports them one at a time across save attempts.
        if (etresignationDate.getText().toString().isEmpty()) {
            etresignationDate.setError("Select " + tvresignationDate.getText().toString());
            Toast.makeText(this, "Please Select " + tvresignationDate.getText().toString(), Toast.LENGTH_LONG).show();
        } else if (etFaname.getText().toString().isEmpty()) {
            etFaname.setError("Select " + tvFaname.getText().toString());
            Toast.makeText(this, "Please Select " + tvFaname.getText().toString(), Toast.LENGTH_LONG).show();
        } else if (etReason.getText().toString().isEmpty()) {
            etReason.setError("Select " + tvReason.getText().toString());
            Toast.makeText(this, "Please Select " + tvReason.getText().toString(), Toast.LENGTH_LONG).show();
        } else if (etDescription.getText().toString().isEmpty()) {
            etDescription.setError("Enter " + tvDescription.getText().toString());
            Toast.makeText(this, "Please Enter " + tvDescription.getText().toString(), Toast.LENGTH_LONG).show();
        } else if (etLastWorkingDay.getText().toString().isEmpty()) {
            etLastWorkingDay.setError("Select " + tvLastWorkingDay.getText().toString());
            Toast.makeText(this, "Please Select " + tvLastWorkingDay.getText().toString(), Toast.LENGTH_LONG).show();
        } else {
            // The PDA id is looked up by the selected name. If that lookup throws, the id stays
            // null and the row is still saved with a null pdaid.
            String mdopdaId = null;
            try {
                mdopdaId = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getMdoPdaId(etFaname.getText().toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ResignationDetails resignationDetails1 = new ResignationDetails();
            resignationDetails1.setApplieddate(etresignationDate.getText().toString());
            resignationDetails1.setFaname(etFaname.getText().toString());
            resignationDetails1.setReason(etReason.getText().toString());
            resignationDetails1.setDescription(etDescription.getText().toString());
            resignationDetails1.setLastworkingdate(etLastWorkingDay.getText().toString());
            resignationDetails1.setPdaid(mdopdaId);
            try {
                // A failed insert shows a toast and returns before finish, so the user stays on
                // the form with the entered values still in place.
                InsertDataIntoDB.insertResignationData(resignationDetails1, false);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to save data", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(this, "Data saved successfully", Toast.LENGTH_LONG).show();
            // The sync service is started only when the device is online and the service is not
            // already running; otherwise the saved row waits for a later sync.
            if (UtilDeclarations.isOnline(this) && !UtilDeclarations.isServiceRunning(getApplicationContext(), SyncDataService.class)) {
                Toast.makeText(getBaseContext(), "Service initiated", Toast.LENGTH_LONG).show();
                SendDataServiceUtil sendDataServiceUtil = new SendDataServiceUtil(this);
                sendDataServiceUtil.startService();
            }
            finish();
        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        if (id == DATEDIALOGID) {
            DatePickerDialog datePickerDialog = null;
            try {
                datePickerDialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
                return datePickerDialog;
            } catch (Exception e) {
                return null;
            }
        } else if (id == DATEDIALOGID_TWO) {
            // Pickers for the last working day start at mYear, mMonth and mDay, and their minimum
            // date is set from the current time when the dialog is built.
            DatePickerDialog datePickerDialog1 = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
            try {
                defaultMinDate = datePickerDialog1.getDatePicker().getMinDate();
                defaultMaxDate = datePickerDialog1.getDatePicker().getMaxDate();

                // The last working day cannot be earlier than today
                Date resignDate = new Date();
                Calendar dateCal = Calendar.getInstance();
                dateCal.setTime(resignDate);
                long startMilli = dateCal.getTime().getTime();
                datePickerDialog1.getDatePicker().setMinDate(startMilli);
            } catch (Exception ex) {

            }
            return datePickerDialog1;
        }
        return null;
    }

    /**
     * Shared by both pickers. It stores the chosen day, month and year in the fields, then
     * updateDisplay writes the formatted date into etSelected.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {

                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    String dateString = mYear + "-" + (monthOfYear + 1) + "-" + mDay;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date strDate = simpleDateFormat.parse(dateString);
                        Date currentDate = new Date();

                        updateDisplay();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Formats the stored date as day-month-year without zero padding. For example, day 5 with
     * monthOfYear 2 and year Y gives "5-3-Y", because the zero-based month has 1 added.
     */
    private void updateDisplay() {

        mFiledStr = new StringBuffer().append(mDay)
                .append("-").append(mMonth + 1).append("-").append(mYear).toString();

        String pattern = "dd-MM-yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date;
        try {
            // The text is written only if the string parses as dd-MM-yyyy; on a ParseException
            // etSelected keeps its old text.
            date = sdf.parse(mFiledStr);
            etSelected.setText(mFiledStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the AsyncTask's background thread. It fetches this device's resignation status with
     * a GET request and, on an authorised reply, overwrites the stored row and records the sync
     * time.
     */
    private void getResignationStatusDetails() {
        String WCFTOKEN;
        String ResponceData;
        try {
            Gson gson = new Gson();
            WCFTOKEN = ConstantsPMC.getInstance().getWcfToken();
            // The URL is the live or training service base, then the status method name, then the
            // device id, each joined by "/".
            String url = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodResignedUserStatus() + "/" + ConstantsPMC.getInstance().getDeviceID();
            ResponceData = WebService.getInstance().sendGetRequest(url, WCFTOKEN);

            // The same reply is parsed twice: Gson reads the status fields into ResponseModel, and
            // JSONObject extracts the raw "data" string.
            ResponseModel responseModel = gson.fromJson(new StringReader(ResponceData), ResponseModel.class);
            JSONObject jsonObject = new JSONObject(ResponceData);
            if (responseModel.getStatus().equals("AUTHORISED")) {
                if (jsonObject.getString("data") != null) {
                    // Only a data string longer than 10 characters is treated as a real record.
                    // Shorter values skip the update, and the sync time is then left unchanged.
                    if (jsonObject.getString("data").length() > 10) {
                        ResignationDetails resignationStatusDetails = gson.fromJson(new StringReader(jsonObject.getString("data")), ResignationDetails.class);
                        InsertDataIntoDB.UpdateResignationData(resignationStatusDetails);
                        // The stored time is what bindStatusTabData shows after it rebinds the
                        // status tab.
                        SharedPrefManager.storeString(this, UtilDeclarations.getDateTime(), "RESIGNATION_STATUS_SYNC_TIME");
                    }
                }
            } else if (responseModel.getStatus().equals("UNAUTHORISED")) {
                // Invalid token: a new token is requested, then this status request is retried once
                // by reflection on this instance. Both names are looked up as strings, so
                // renaming the class or the method only fails at run time, and that failure
                // lands in the catch below.
                if (responseModel.getStatusMessage().equals("Invalid Token") && !tokenRetried) {
                    tokenRetried = true;
                    new GetToken(this, 2).StartGetToken();
                    Class<?> resignationActivityClass = Class.forName("com.renrinex.pmc.ResignationActivity");
                    Method tokenMethod = resignationActivityClass.getDeclaredMethod("getResignationStatusDetails");
                    tokenMethod.setAccessible(true);
                    tokenMethod.invoke(this);
                }
            }
        } catch (Exception e) {
            // Network, parsing, database and reflection errors all end here, so a failed fetch
            // only leaves the previously stored status in place.
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so the hardware back key does nothing on this screen; the user leaves through
     * the home arrow or by a successful save.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Wraps one status fetch: the progress dialog and spinner are shown on the UI thread, the
     * fetch runs in the background, and the status tab is rebound afterwards on the UI thread.
     */
    private class ArrovalStatusTask extends AsyncTask<Void, String, String> {
        private CustomProgressDialog customProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customProgressDialog = new CustomProgressDialog(ResignationActivity.this, CustomProgressDialog.progressbarType.COUNT_BAR, "GetMasterSyncData");
            customProgressDialog.showDialog("Getting latest status");

            // The refresh icon is hidden while the task runs, so it cannot be tapped again until
            // onPostExecute shows it.
            ivRefresh.setVisibility(View.GONE);
            pbSvDataRefresh.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            // The flag is reset at the start of each run, so every new fetch gets its own single
            // token retry.
            tokenRetried = false;
            getResignationStatusDetails();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The tab is rebound only if the progress dialog is still showing and the activity is
            // not finishing; if the dialog was already closed, the fresh data appears only on the
            // next bind.
            if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
                if (!ResignationActivity.this.isFinishing()) {
                    bindStatusTabData();
                }
            }
            // The refresh icon and spinner are restored in every case, even when the rebind above
            // was skipped.
            ivRefresh.setVisibility(View.VISIBLE);
            pbSvDataRefresh.setVisibility(View.GONE);
        }
    }

    @Override
    protected void displayNotification(String item, String value) {
    }

    /**
     * Shows a message that can only be closed with its OK button, whose label text is read from
     * the database.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.show();
        // On tablets the dialog text is enlarged after the dialog has been shown.
        if (UtilDeclarations.isTablet(this)) {
            UtilDeclarations.makeTabletDialogTextlarge(alert);
        }
    }
}
