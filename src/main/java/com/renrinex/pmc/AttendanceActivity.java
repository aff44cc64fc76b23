/*
 * Screen for recording one attendance entry: an attendance type picked from a lookup popup, a from
 * date fixed to today, and required remarks. Saving validates the type and remarks, stores an
 * AttendanceModel through InsertDataIntoDB, starts the sync service when the device is online and
 * the service is idle, and then closes. A single date-set listener serves both date fields;
 * etSelected records which field receives the date. mYear, mMonth and mDay are shared by every
 * picker, so each one opens at the last chosen date. Only a successful save or the action-bar home
 * button closes the screen.
 */
package com.renrinex.pmc;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.model.AttendanceModel;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.SendDataServiceUtil;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AttendanceActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvLeaveType, tvfromDate, tvRemarks, tvLeave, tvReason, tvToDate, tvNoOfDays;
    private EditText etLeaveType, etFromDate, etRemarks, etToDate, etNoOfdays, etSelected;
    private Button btnSave;
    /**
     * Holds the last picked date as day-month-year with no zero padding, for example day 5 of
     * month index 2 becomes "5-3-" followed by the year.
     */
    private String mFiledStr = "";
    private int mYear, mMonth, mDay;
    /**
     * Dialog id that onCreateDialog answers with a date picker.
     */
    private static final int DATEDIALOGID = 0;
    String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        if (this.getIntent().hasExtra("FunctionName")) {
            title = this.getIntent().getExtras().getString("FunctionName");
        }
        // The title is empty when the launching intent has no FunctionName extra, so the bar then
        // shows only the version in parentheses.
        CustomActionBar.initActionBar(this, title + " (" + UtilDeclarations.getApplicationVersion(this) + ")");
        initialization();
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initialization() {
        tvLeaveType = (TextView) findViewById(R.id.tvLeaveType);
        tvfromDate = (TextView) findViewById(R.id.tvfromDate);
        tvRemarks = (TextView) findViewById(R.id.tvRemarks);

        etLeaveType = (EditText) findViewById(R.id.etLeaveType);
        etLeaveType.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                etLeaveType.setError(null);
            }
        });
        etLeaveType.setOnClickListener(this);
        etFromDate = (EditText) findViewById(R.id.etFromDate);
        etRemarks = (EditText) findViewById(R.id.etRemarks);

        btnSave = (Button) findViewById(R.id.btn_save);

        btnSave.setOnClickListener(this);

        tvLeave = (TextView) findViewById(R.id.tvLeaveTypeID);
        tvReason = (TextView) findViewById(R.id.tvReasonTypeID);
        // get the current date
        final Calendar c = Calendar.getInstance();
        // The pickers start at today; onDateSet later overwrites these three fields with the
        // chosen date.
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mMonth = c.get(Calendar.MONTH);
        mYear = c.get(Calendar.YEAR);

        // Appends a red asterisk to each label's text from the layout to mark the field as
        // required.
        tvLeaveType.setText(Html.fromHtml(tvLeaveType.getText().toString() + "<font color='#ff0000'>*</font>"));
        tvfromDate.setText(Html.fromHtml(tvfromDate.getText().toString() + "<font color='#ff0000'>*</font>"));
        tvRemarks.setText(Html.fromHtml(tvRemarks.getText().toString() + "<font color='#ff0000'>*</font>"));

        // The from date starts as today's date and is then locked against focus and clicks, with
        // the disabled background applied.
        etFromDate.setText(UtilDeclarations.getDateInDDMMYYYY());
        setEditableFalse(etFromDate);
    }

    private void setEditableFalse(EditText editText) {

        editText.setFocusable(false);
        editText.setClickable(false);
        editText.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.card_layout_back_desable));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etLeaveType:
                // Hides the keyboard first so it does not cover the popup.
                UtilDeclarations.hideInputKeyboard(this);
                try {

                    // Any failure in this lookup is swallowed so the popup below still opens.
                    try{
                        String dropdownQry = Queries.getInstance().getDropdownValuesLookup("AttendanceType");
                        GetDataFromDB.getInstance().getFarmerAssociatedBrands(dropdownQry);
                    }catch (Exception e){

                    }
                    // The popup takes its title from a stored label, its items from the
                    // "AttendanceType" dropdown query, and receives the tapped view together with
                    // tvLeave.
                    ListPopupOne op = new ListPopupOne(this,
                            GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()),
                            Queries.getInstance().getDropdownValuesBasedItemType("AttendanceType"),v,tvLeave);
                    op.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    op.show();
                    op.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (final Exception e) {

                }
                break;
            case R.id.etFromDate:
                // Tells updateDisplay which field the picked date goes into.
                etSelected = etFromDate;
                DatePickerDialog selectfromDatePopup = new DatePickerDialog(this,
                        mDateSetListener, mYear, mMonth, mDay);
                selectfromDatePopup.show();
                break;
            case R.id.etToDate:
                if (!etFromDate.getText().toString().equals(null) && etFromDate.getText().toString().length() != 0) {
                    etSelected = etToDate;
                    DatePickerDialog selecttoDatePopup = new DatePickerDialog(this,
                            mDateSetListener, mYear, mMonth, mDay);
                    selecttoDatePopup.show();
                } else {
                    Toast.makeText(this, "Please select from date", Toast.LENGTH_LONG);
                }
                break;
            case R.id.btn_save:
                insertData();
                break;
            default:
                break;
        }
    }

    private void insertData() {
       // Checks run in order and stop at the first empty field, so only one error shows at a time;
       // the from date is not checked because it is prefilled.
       if (etLeaveType.getText().toString().isEmpty()) {
            etLeaveType.setError("Select On Duty");
            Toast.makeText(AttendanceActivity.this, "Please Select On Duty", Toast.LENGTH_LONG).show();
            return;
        }else if (etRemarks.getText().toString().isEmpty()) {
            etRemarks.setError("Enter remarks");
            Toast.makeText(AttendanceActivity.this, " Enter Remarks", Toast.LENGTH_LONG).show();
            return;
        }
        AttendanceModel attendanceModel = new AttendanceModel();
        attendanceModel.setFromDate(etFromDate.getText().toString());
        attendanceModel.setLeaveType(etLeaveType.getText().toString());
        attendanceModel.setRemarks(etRemarks.getText().toString());

        // On a failed insert the screen shows a message and stays open for a retry, and no sync is
        // started.
        try {
            InsertDataIntoDB.insertAttendanceData(attendanceModel);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(AttendanceActivity.this,"Data not saved, please try again",Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(AttendanceActivity.this,"Data saved successfully",Toast.LENGTH_LONG).show();
        // The sync service is started only when the device is online and SyncDataService is not
        // already running; otherwise nothing is started here.
        if (UtilDeclarations.isOnline(this)) {
            if (!UtilDeclarations.isServiceRunning(getApplicationContext(), SyncDataService.class)){
                Toast.makeText(getBaseContext(), "Service initiated", Toast.LENGTH_LONG).show();
                SendDataServiceUtil sendDataServiceUtil = new SendDataServiceUtil(this);
                sendDataServiceUtil.startService();
            }
        }
        // The screen closes after any successful save, whether or not the service was started.
        finish();
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Only DATEDIALOGID produces a dialog; any other id returns null.
        switch (id) {
            case DATEDIALOGID:
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
        }
        return null;
    }

    // the call back received when the user "sets" the
    // date in the dialog
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The picked values are stored before the parse check, so even if formatting fails the
            // next picker opens at this date.
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                // The parsed result is discarded; the parse only gates updateDisplay, which is
                // skipped if it throws.
                formatter.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                updateDisplay();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // updates the date in the TextView
    private void updateDisplay() {
        // Day and month are appended without padding, and SimpleDateFormat still parses single
        // digits against dd-MM-yyyy.
        mFiledStr = new StringBuffer()
                // Month is 0 based so add 1
                .append(mDay).append("-").append(mMonth + 1).append("-")
                .append(mYear).toString();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        try {
            formatter.parse(mFiledStr);
            etSelected.setText(mFiledStr);
            // The day count is worked out only once both fields hold text, with each field parsed
            // back into a Date.
            if (etFromDate.getText().toString().length() > 0 && etToDate.getText().toString().length() > 0) {
                Date fromDate = formatter.parse(etFromDate.getText().toString());
                Date toDate = formatter.parse(etToDate.getText().toString());
                setNoOfDays(fromDate, toDate);
            }
        } catch (ParseException e) {
        }
    }

    /**
     * Sets number of days between given from date and to date
     *
     * @param fromDate from date
     * @param toDate   to date
     */
    public void setNoOfDays(Date fromDate, Date toDate) {
        try {
            // Dividing by 86,400,000 ms and rounding gives whole days. Adding one makes the count
            // inclusive, so day 10 to day 12 gives 2 + 1 = 3, and the same day gives 1.
            long differenceInDays = Math.round((double) (toDate.getTime() - fromDate.getTime()) / (1000 * 60 * 60 * 24));
            long totalDays = differenceInDays + 1;   // calculate no of days between to dates
            // A to date before the from date gives zero or less, for example from day 12 to day 10
            // gives -2 + 1 = -1. In that case the to date is cleared and the count is shown as 0.
            if (totalDays <=0) {
                etToDate.setText("");
                etNoOfdays.setText("0");
                Toast.makeText(this, "Please select proper to date", Toast.LENGTH_LONG).show();
            } else {
                etNoOfdays.setText(totalDays + "");// Sets leave days
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the notification hook that BaseActivity declares; here it does nothing.
     */
    @Override
    protected void displayNotification(String type, String message) {

    }

    /**
     * The back key is swallowed. The screen can be left only through the home button or a
     * successful save.
     */
    @Override
    public void onBackPressed() {
    }
}
