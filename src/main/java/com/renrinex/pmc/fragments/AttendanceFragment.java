/*
 * Leave-request form that collects a leave type, a From and To date, a computed day count and
 * remarks, and stores them as an AttendanceModel. Both date fields share one DatePickerDialog
 * listener; etSelected records which field the next picked date goes to, and mYear, mMonth and
 * mDay carry the last picked date so the next dialog opens on it. Whenever both dates are filled,
 * setNoOfDays recomputes the inclusive count, clearing the To date if it falls before the From
 * date. Saving validates the fields, inserts the record and returns the host activity to view 0.
 */
package com.renrinex.pmc.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.renrinex.pmc.MainHomePageActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.model.AttendanceModel;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AttendanceFragment extends Fragment implements View.OnClickListener {
	private Context con;
	View rootView;
	private TextView tvLeaveType,tvfromDate,tvToDate,tvNoOfDays,tvReason,tvLeave;
	private EditText etLeaveType,etFromDate,etToDate,etNoOfdays,etRemarks,etSelected;
	private final static int DATEDIALOGID = 0;
	/**
	 * Holds the last picked date as text in day-month-year order without zero padding.
	 */
	private String mFiledStr = "";
	private Button btnSave;

	/**
	 * mMonth is zero-based as in Calendar, so it is shifted by one wherever it is turned into
	 * text.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		con = inflater.getContext();
		rootView = inflater.inflate(R.layout.activity_attendance, container, false);
		initialization();

		return rootView;
	}
	private void initialization(){
		tvLeaveType = (TextView) rootView.findViewById(R.id.tvLeaveType);
		tvfromDate = (TextView) rootView.findViewById(R.id.tvfromDate);
		tvToDate = (TextView) rootView.findViewById(R.id.tvToDate);
		tvNoOfDays = (TextView) rootView.findViewById(R.id.tvNoOfDays);

		etLeaveType = (EditText) rootView.findViewById(R.id.etLeaveType);
		etLeaveType.setOnClickListener(this);
		etFromDate = (EditText) rootView.findViewById(R.id.etFromDate);
		etFromDate.setOnClickListener(this);
		etToDate = (EditText) rootView.findViewById(R.id.etToDate);
		etToDate.setOnClickListener(this);
		etNoOfdays = (EditText) rootView.findViewById(R.id.etNoOfDays);
		etRemarks = (EditText) rootView.findViewById(R.id.etRemarks);
		btnSave = (Button) rootView.findViewById(R.id.btn_save);
		btnSave.setOnClickListener(this);
		tvLeave=(TextView) rootView.findViewById(R.id.tvLeaveTypeID);
		tvReason=(TextView) rootView.findViewById(R.id.tvReasonTypeID);

		final Calendar c = Calendar.getInstance();
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mMonth = c.get(Calendar.MONTH);
		mYear = c.get(Calendar.YEAR);

		// Appends a red asterisk to each of the three required labels; the label text is read back
		// from the view so the layout string is kept.
		tvLeaveType.setText(Html.fromHtml(tvLeaveType.getText().toString() + "<font color='#ff0000'>*</font>"));
		tvfromDate.setText(Html.fromHtml(tvfromDate.getText().toString() + "<font color='#ff0000'>*</font>"));
		tvToDate.setText(Html.fromHtml(tvToDate.getText().toString() + "<font color='#ff0000'>*</font>"));

		// Both dates start as today, so the day count starts at 1.
		etFromDate.setText(UtilDeclarations.getDateInDDMMYYYY());
		etToDate.setText(UtilDeclarations.getDateInDDMMYYYY());
		try{
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			Date mDate1 = sdf.parse(etFromDate.getText().toString());
			Date mDate2 = sdf.parse(etToDate.getText().toString());
			setNoOfDays(mDate1, mDate2);

		}catch (Exception e){
			e.printStackTrace();
		}

		// The day count is derived, so its field gets the disabled background.
		etNoOfdays.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back_desable));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.etLeaveType:
				UtilDeclarations.hideInputKeyboard(con);
				try {
					ListPopupOne listPopup;
					// Options come from the dropdown values of item type "AttendanceType", titled
					// by a label looked up in the database; the popup is also handed the clicked
					// field and tvLeave. Any failure while building it is swallowed, so the click
					// then does nothing.
					listPopup = new ListPopupOne(con, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()), Queries.getInstance().getDropdownValuesBasedItemType("AttendanceType"), view, tvLeave);
					listPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					listPopup.show();
					// Keeps the soft keyboard hidden while the list is open, after it was hidden
					// just before.
					listPopup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				} catch (Exception e) {
				}
				break;
			case R.id.etFromDate:
				// Both dates share mDateSetListener, so etSelected is how the picked date reaches
				// the right field.
				etSelected = etFromDate;
				// The dialog opens on the last picked date, or today, rather than on the field's
				// current text.
				new DatePickerDialog(con, mDateSetListener, mYear,mMonth, mDay).show();
				break;
			case R.id.etToDate:
				// The To date can only be picked once a From date is present, so the day count
				// always has both ends.
				if(!etFromDate.getText().toString().equals(null) && etFromDate.getText().toString().length()!=0){
					etSelected = etToDate;
					new DatePickerDialog(con, mDateSetListener, mYear,mMonth, mDay).show();
				}else{
					Toast.makeText(getActivity(), "Please select from date", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.btn_save: insertData();
				break;
		}
	}
	/**
	 * Checks the fields in order and flags only the first empty one. The success toast and the
	 * switch to screen 0 follow only when the insert succeeds.
	 */
	private void insertData(){

			if(etLeaveType.getText().toString().isEmpty()){
				etLeaveType.setError("Select Leave type");
			}else if(etFromDate.getText().toString().isEmpty()){
				etFromDate.setError("Select from date");
			}else if(etToDate.getText().toString().isEmpty()){
				etToDate.setError("Select to date");
			}else{
                AttendanceModel attendanceModel = new AttendanceModel();
                attendanceModel.setFromDate(etFromDate.getText().toString());
                attendanceModel.setToDate(etToDate.getText().toString());
                attendanceModel.setLeaveType(etLeaveType.getText().toString());
                attendanceModel.setNoOfDays(etNoOfdays.getText().toString());
                attendanceModel.setRemarks(etRemarks.getText().toString());

                try{
                    InsertDataIntoDB.insertAttendanceData(attendanceModel);
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Data not saved, please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                // After the toast the host is cast to MainHomePageActivity; any other host would
                // throw ClassCastException at that cast.
                Toast.makeText(getActivity(), "Data saved successfully", Toast.LENGTH_LONG).show();
                ((MainHomePageActivity) getActivity()).displayView(0);
			}
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,	int dayOfMonth) {
			// The picked values become the seed for the next dialog as well as the text written by
			// updateDisplay.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			Date mDate = null;
			try {
				mDate = (new SimpleDateFormat("yyyy-MM-dd")).parse(mYear+ "-" +(mMonth + 1)+ "-"+mDay+ "");
				Date today = new java.util.Date();
				updateDisplay();
			} catch (Exception e) {e.printStackTrace();	}
		}
	};

	/**
	 * Returns a date dialog seeded with the last picked date for DATEDIALOGID and null for any
	 * other id.
	 */
	public Dialog onCreateDialog(int id) {
		switch (id) {
			case DATEDIALOGID:
				return new DatePickerDialog(getActivity(),mDateSetListener, mYear, mMonth,mDay);
		}
		return null;
	}

	private void updateDisplay() {
		// For example day 5 of month index 2 gives "5-3-" followed by the year; the dd-MM-yyyy
		// parser below still accepts single digits.
		mFiledStr = new StringBuffer().append(mDay) .append("-").append(mMonth + 1).append("-") .append(mYear).toString();
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

		try {
			// The parse acts as a check: if it fails, the field is not updated and the count is
			// not recomputed.
			Date mDate = sdf.parse(mFiledStr);

			etSelected.setText(mFiledStr);
			// The count needs both ends, and setNoOfDays may itself empty the To date.
			if(etFromDate.getText().toString().length()>0 && etToDate.getText().toString().length()>0){
				Date mDate1 = sdf.parse(etFromDate.getText().toString());
				Date mDate2 = sdf.parse(etToDate.getText().toString());
				setNoOfDays(mDate1, mDate2);
			}
		} catch (ParseException e) {
		}
	}

	/**
	 * Inclusive count: milliseconds divided by 86,400,000 and rounded, plus 1. The same day gives 1 and the
	 * next day gives 2. A To date one day before From gives -1 + 1 = 0.
	 */
	public void setNoOfDays(Date date1, Date date2) {
        try {
            long diff = date2.getTime() - date1.getTime();
            // Rounding absorbs clock shifts: a span containing a 23-hour day gives about 0.96
            // days, rounded to 1, so the count still comes out right.
            long diffDays = Math.round((double) diff / (1000 * 60 * 60 * 24)) + 1;

            if(diffDays<=0){
                // Emptying the To date makes insertData stop at its "Select to date" check until a
                // valid date is picked.
                etToDate.setText("");
                etNoOfdays.setText("0");
                Toast.makeText(getActivity(), "Please select proper to date", Toast.LENGTH_LONG).show();
            }else{
                etNoOfdays.setText(diffDays  + "");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

	}

}
