/*
 * Records attendance, either the user's own or one made on behalf of an FO, through two panels
 * that the tab text views switch between. The FO tab and panel are shown only when the module
 * query for functionID returns exactly two functions, and that same size check decides FO mode in
 * validation and saving. Each submit button validates its panel and copies the panel's values into
 * the shared staged fields mDistance, mSelectedDate and mNightHalt. It then clears the panel and
 * calls saveAttendanceDetails, which inserts one PMCAttendanceDetails row unless the date already
 * has one, tries to start the sync service, and closes the screen. Every row saved by one instance
 * carries the transaction id built once in onCreate.
 */
package com.renrinex.pmc.attendance;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fo.PictureReporting;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.UserFunctions;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.CompressHelper;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.SendDataServiceUtil;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class I2VAttendanceActivity extends BaseActivity implements
		View.OnClickListener {

	private static final int DATEDIALOGID = 1;
	private static final String Tag = "I2VAttendanceActivity";

	private RelativeLayout mSelfLayout, mFOLayout;
	private TextView mDatePickerTextView, mSelfAttendanceTextView,
			mFOAttendanceTextView, mFODatePickerTextView,
			mSubmitSelfAttendanceTextView, mSubmitFOAttendanceTextView;
	private Spinner mSelfNightHaltSpinner, mFoNightHaltSpinner;
	private EditText mSelfDistanceEditText, mFODistanceEditText;
	private EditText mFONameEditText;
	private TextView mFoNameId;
	/**
	 * Selected spinner text, "Yes" or "No", or empty while the placeholder at index 0 is chosen.
	 * The validators treat empty as not selected.
	 */
	private String mSelfNightHalt = "", mFONightHalt = "", mFOName = "";
	/**
	 * Index 0 is a placeholder; both spinner listeners map it to an empty string instead of
	 * storing it.
	 */
	private String[] mNightHaltArray = { "Select value", "Yes", "No" };
	/**
	 * Values staged from whichever panel was submitted; saveAttendanceDetails reads only these, so
	 * they must be set before it is called.
	 */
	private String mDistance = "", mSelectedDate = "", mNightHalt = "";
	/**
	 * Stays -1 when the intent has no extras; it is passed into the module query in initTabs.
	 */
	int functionID = -1;
	/**
	 * A size of exactly two switches on FO mode: the FO tab is visible, an FO name is required,
	 * and FoUserId comes from mFoNameId with IsSelfAttendance 2.
	 */
	private List<UserFunctions> userFunctions = new ArrayList<UserFunctions>();

	/**
	 * Computed once per activity instance, so it becomes the TransId of the saved row and the
	 * reference id in captureImage.
	 */
	private String respondantNum = "";

	/**
	 * Images list
	 */
	private List<ImageDetails> images;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendance_fragment_i2v);
		CustomActionBar
				.initActionBar(this,
						"Attendance (" + UtilDeclarations.getApplicationVersion(this) + ")");
		// Bundle.getInt returns 0 when the key is absent, so a bundle without FunctionID gives 0
		// rather than -1.
		if (getIntent().getExtras() != null)
			functionID = getIntent().getExtras().getInt("FunctionID");
		// Order matters: initTabs and setListeners both dereference views that initialization
		// looks up.
		initialization();
		initTabs();
		setListeners();

		respondantNum = generateResPondentNumber();
	}

	private void initTabs() {
		try {
			userFunctions = GetDataFromDB.getInstance().getModules(
					Queries.getInstance().gettingReportsFunctionNames(
							functionID));
			// Any count other than two, or null, hides the FO tab. If the lookup throws, the
			// visibility set in the layout is left unchanged.
			if (userFunctions != null && userFunctions.size() == 2) {
				mFOAttendanceTextView.setVisibility(View.VISIBLE);
				mFOLayout.setVisibility(View.VISIBLE);
			} else {
				mFOAttendanceTextView.setVisibility(View.GONE);
				mFOLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The action bar's up button simply closes this screen.
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void initialization() {
		mSelfAttendanceTextView = (TextView) findViewById(R.id.tvSelfAttendance);
		mFOAttendanceTextView = (TextView) findViewById(R.id.tvFOAttendance);
		mSelfLayout = (RelativeLayout) findViewById(R.id.rl_self_attendance);
		mFOLayout = (RelativeLayout) findViewById(R.id.rl_fo_attendance);
		mDatePickerTextView = (TextView) findViewById(R.id.tvDatePicker);
		mFODatePickerTextView = (TextView) findViewById(R.id.tvFODatePicker);

		((TextView) findViewById(R.id.tvDateLabel)).setText(Html
				.fromHtml(getString(R.string.date_label)));
		((TextView) findViewById(R.id.tvDistanceTraveled)).setText(Html
				.fromHtml(getString(R.string.distance_label)));
		((TextView) findViewById(R.id.tvNightHalt)).setText(Html
				.fromHtml(getString(R.string.night_halt_label)));

		((TextView) findViewById(R.id.tvFoName)).setText(Html
				.fromHtml(getString(R.string.fo_name_label)));
		((TextView) findViewById(R.id.tvFoDate)).setText(Html
				.fromHtml(getString(R.string.date_label)));
		((TextView) findViewById(R.id.tvFoDistance)).setText(Html
				.fromHtml(getString(R.string.distance_label)));
		((TextView) findViewById(R.id.tvFoNightHalt)).setText(Html
				.fromHtml(getString(R.string.night_halt_label)));

		mSubmitSelfAttendanceTextView = (TextView) findViewById(R.id.tvSubmitSelfAttendance);
		mSubmitFOAttendanceTextView = (TextView) findViewById(R.id.tvSubmitFoAttendance);

		mSelfDistanceEditText = (EditText) findViewById(R.id.edtDistance);
		mSelfNightHaltSpinner = (Spinner) findViewById(R.id.spinnerSelfNightHalt);
		mFoNightHaltSpinner = (Spinner) findViewById(R.id.spinnerFoNightHalt);

		mFODistanceEditText = (EditText) findViewById(R.id.edtFODistanceTraveled);
		mFoNameId = (TextView) findViewById(R.id.tvFoNameID);
		mFONameEditText = (EditText) findViewById(R.id.etFoName);
		// The FO name field acts as a picker: clicking it opens the name popup handled in onClick.
		mFONameEditText.setOnClickListener(this);

		setSelfNightHaltSpinnerData();
		setFONightHaltSpinnerData();
	}

	private void setListeners() {
		mSelfAttendanceTextView.setOnClickListener(this);
		mFOAttendanceTextView.setOnClickListener(this);
		mDatePickerTextView.setOnClickListener(this);
		mFODatePickerTextView.setOnClickListener(this);
		mSubmitSelfAttendanceTextView.setOnClickListener(this);
		mSubmitFOAttendanceTextView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvSelfAttendance:
			// The tabs are exclusive: opening one panel hides the other and swaps the two tab
			// colour schemes.
			enableSelfLayout(true);
			enableFOLayout(false);
			break;
		case R.id.tvFOAttendance:
			enableFOLayout(true);
			enableSelfLayout(false);
			break;
		case R.id.tvDatePicker:
			showDatePicker(mDatePickerTextView);
			break;
		case R.id.tvFODatePicker:
			showDatePicker(mFODatePickerTextView);
			break;
		case R.id.tvSubmitSelfAttendance:
			if (validateSelfDetails()) {

				// A self submission carries no FO name.
				mFOName = "";
				mDistance = mSelfDistanceEditText.getText().toString();
				mSelectedDate = mDatePickerTextView.getText().toString();
				mNightHalt = mSelfNightHalt;

				// In FO mode, saveAttendanceDetails takes FoUserId from mFoNameId, so this writes
				// the current user's id there and the self entry records the user themselves.
				if (userFunctions != null && userFunctions.size() == 2) {
					mFoNameId
							.setText(ConstantsPMC.getInstance().getUserId()
									.toString());
				}

				// Clearing before saving does no harm, because the save reads only the staged
				// fields copied above.
				clearSelfFields();
				saveAttendanceDetails();
			}
			break;
		case R.id.tvSubmitFoAttendance:
			if (validateFODetails()) {

				// The FO's id is read later from mFoNameId, the view handed to the name popup, not
				// from this text.
				mFOName = mFONameEditText.getText().toString();
				mDistance = mFODistanceEditText.getText().toString();
				mSelectedDate = mFODatePickerTextView.getText().toString();
				mNightHalt = mFONightHalt;

				clearFOFields();
				saveAttendanceDetails();
			}
			break;
		case R.id.etFoName:
			// The keyboard is hidden because the field is a picker. The popup lists the FO names
			// query under the dropdown title label, and any exception is swallowed, so in that
			// case no popup appears.
			UtilDeclarations.hideInputKeyboard(this);
			try {
				ListPopupOne listpop = new ListPopupOne(this, GetDataFromDB
						.getInstance().getValue(
								LabelUtils.getInstance()
										.getPmc_selectOneDropDownTitle()),
						Queries.getInstance().getFoNames(), view, mFoNameId);
				listpop.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				listpop.show();
				// Keeps the soft keyboard hidden while the popup list is open.
				listpop.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			} catch (Exception e) {

			}
			break;
		default:
			break;
		}
	}

	private void enableSelfLayout(boolean isEnable) {
		if (isEnable) {
			mSelfLayout.setVisibility(View.VISIBLE);
			mSelfAttendanceTextView.setTextColor(getResources().getColor(
					R.color.white));
			mSelfAttendanceTextView.setBackgroundColor(getResources().getColor(
					R.color.blue_dark));
		} else {
			mSelfLayout.setVisibility(View.GONE);
			mSelfAttendanceTextView.setTextColor(getResources().getColor(
					R.color.blue_dark));
			mSelfAttendanceTextView.setBackgroundColor(getResources().getColor(
					R.color.white));
		}
	}

	private void enableFOLayout(boolean isEnable) {
		if (isEnable) {
			mFOLayout.setVisibility(View.VISIBLE);
			mFOAttendanceTextView
					.setTextColor(getResources().getColor(R.color.white));
			mFOAttendanceTextView.setBackgroundColor(getResources().getColor(
					R.color.blue_dark));
		} else {
			mFOLayout.setVisibility(View.GONE);
			mFOAttendanceTextView.setTextColor(getResources().getColor(
					R.color.blue_dark));
			mFOAttendanceTextView.setBackgroundColor(getResources().getColor(
					R.color.white));
		}

	}

	/**
	 * Opens a date picker preset to today and writes the chosen date into the given view as
	 * dd-MM-yyyy. For example, day 5 with month index 2 becomes "05-03-" followed by the
	 * four-digit year, because DatePicker and Calendar both count months from 0 while MM prints
	 * from 01.
	 */
	private void showDatePicker(final TextView view) {
		// Only year, month and day are overwritten on this Calendar; its time of day stays at the
		// moment the dialog was built.
		final Calendar selectedDate = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog datePickerdiag = new DatePickerDialog(
				I2VAttendanceActivity.this,
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker datePicker,
							int selectedYear, int selectedMonth,
							int selectedDay) {
						selectedDate.set(Calendar.YEAR, selectedYear);
						selectedDate.set(Calendar.MONTH, selectedMonth);
						selectedDate.set(Calendar.DAY_OF_MONTH, selectedDay);
						try {
							SimpleDateFormat sdf = new SimpleDateFormat(
									"dd-MM-yyyy");
							String formattedDate = sdf.format(selectedDate
									.getTime());
							view.setText(formattedDate);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}, mYear, mMonth, mDay);

		Date currentDate = new Date();

		// Only the last two days up to today can be picked
		Calendar currentCal = Calendar.getInstance();
		currentCal.setTime(currentDate);
		// The lower bound is the current instant minus two days, which lets the picker reach the
		// calendar day two days back.
		currentCal.add(Calendar.DAY_OF_MONTH, -2);
		long preDay = currentCal.getTime().getTime();

		Calendar nexCal = Calendar.getInstance();
		nexCal.setTime(currentDate);
		// The upper bound is the current instant with no offset, so future dates cannot be chosen.
		long nexDay = nexCal.getTime().getTime();

		datePickerdiag.getDatePicker().setMinDate(preDay);
		datePickerdiag.getDatePicker().setMaxDate(nexDay);

		datePickerdiag.show();
	}

	/**
	 * Checks date, then distance, then night halt, and shows only the first failing message.
	 * Examples: "0" fails as not above zero; "12.5" makes parseInt throw, and the catch shows the
	 * same distance message.
	 */
	private boolean validateSelfDetails() {
		boolean isValid = true;
		try {

			String date = mDatePickerTextView.getText().toString();
			String distance = mSelfDistanceEditText.getText().toString()
					.trim();
			int distanceTraveled = TextUtils.isEmpty(distance) ? 0 : Integer
					.parseInt(distance);

			if (TextUtils.isEmpty(date)) {
				isValid = false;
				Toast.makeText(this, "Please select Date.", Toast.LENGTH_SHORT)
						.show();
			} else if (distanceTraveled <= 0) {
				isValid = false;
				Toast.makeText(this, "Please enter Distance.",
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(mSelfNightHalt)) {
				isValid = false;
				Toast.makeText(this, "Please select Night Halt.",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			isValid = false;
			Toast.makeText(this, "Please enter Distance.", Toast.LENGTH_SHORT).show();
		}
		return isValid;
	}

	/**
	 * Same ordered checks as the self panel, except that the FO name test is a separate if. A
	 * missing date together with a missing name therefore shows two toasts. This method also
	 * stores the name field into mFOName as a side effect.
	 */
	private boolean validateFODetails() {
		boolean isValid = true;
		try {

			String date = mFODatePickerTextView.getText().toString();
			String distance = mFODistanceEditText.getText().toString().trim();
			int distanceTraveled = TextUtils.isEmpty(distance) ? 0 : Integer
					.parseInt(distance);
			mFOName = mFONameEditText.getText().toString();

			if (TextUtils.isEmpty(date)) {
				isValid = false;
				Toast.makeText(this, "Please select Date.", Toast.LENGTH_SHORT)
						.show();
			} else if (distanceTraveled <= 0) {
				isValid = false;
				Toast.makeText(this, "Please enter Distance.",
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(mFONightHalt)) {
				isValid = false;
				Toast.makeText(this, "Please select Night Halt.",
						Toast.LENGTH_SHORT).show();
			}
			if (TextUtils.isEmpty(mFOName)
					&& (userFunctions != null && userFunctions.size() == 2)) {
				isValid = false;
				Toast.makeText(this, "Please select FO Name",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			isValid = false;
			Toast.makeText(this, "Please enter Distance.", Toast.LENGTH_SHORT).show();
		}
		return isValid;
	}

	/**
	 * Counts existing records with the query built from mSelectedDate. A count of 0 inserts a row;
	 * otherwise an "already made" toast is shown. Either way it then tries to sync and finishes.
	 * An exception from parsing or the database skips both steps and leaves the screen open.
	 */
	private void saveAttendanceDetails() {
		try {
			int attendanceDetails = GetDataFromDB.getInstance()
					.getAttendanceDetailsForDate(
							Queries.getInstance().getAttendanceDetailsQuery(
									mSelectedDate));
			if (attendanceDetails == 0) {
				// The validators already required a positive integer, so this parse normally
				// succeeds.
				int distanceTraveled = TextUtils.isEmpty(mDistance) ? 0
						: Integer.parseInt(mDistance);
				SQLiteDatabase database = DataBaseHandler.getInstance()
						.openDatabase();
				ContentValues contentValues = new ContentValues();
				contentValues.put("AttendanceDate", mSelectedDate);

				contentValues.put("TransId", respondantNum);
				contentValues.put("FoTravel", distanceTraveled);
				// Night halt is stored as 1 for "Yes" and 2 for any other value. Validation lets
				// only "Yes" or "No" reach here.
				if (mNightHalt.equalsIgnoreCase("yes"))
					contentValues.put("FoNightHalt", 1);
				else
					contentValues.put("FoNightHalt", 2);

				// Stored as the text "false", not as a numeric boolean.
				contentValues.put("serverUpdatedStatus", "false");
				// The user id must be numeric: a non-numeric id throws here, and the catch means
				// nothing is inserted.
				contentValues.put("CreatedBy", Integer
						.parseInt(ConstantsPMC.getInstance().getUserId()
								.toString()));
				contentValues.put("CreatedDate",
						UtilDeclarations.getDateTime());
				contentValues.put("UpdatedBy", Integer
						.parseInt(ConstantsPMC.getInstance().getUserId()
								.toString()));
				contentValues.put("UpdatedDate",
						UtilDeclarations.getDateTime());
				contentValues.put("PdaId", GetDataFromDB.getInstance()
						.getSingleValue(Queries.getInstance().geetingPdaid()));

				// In FO mode the row is pre-approved, with IsApproved 1, the current user as
				// SVUserId and today's date as SVApprovedDate; FoUserId is the raw text of
				// mFoNameId. Otherwise FoUserId is the current user, IsSelfAttendance is 1 and
				// IsApproved is 0.
				if (userFunctions != null && userFunctions.size() == 2) {
					contentValues
							.put("FoUserId", mFoNameId.getText()
									.toString());
					contentValues.put("IsSelfAttendance", 2);
					contentValues.put("IsApproved", 1);
					contentValues.put("SVUserId", Integer
							.parseInt(ConstantsPMC.getInstance().getUserId()
									.toString()));
					contentValues.put("SVApprovedDate",
							UtilDeclarations.getDateInDDMMYYYY());
				} else {
					contentValues.put("FoUserId", Integer
							.parseInt(ConstantsPMC.getInstance().getUserId()
									.toString()));
					contentValues.put("IsSelfAttendance", 1);
					contentValues.put("IsApproved", 0);
				}

				// SQLiteDatabase.insert returns -1 on failure, so only a positive row id shows the
				// success toast; a failed insert gives no message.
				long id = database.insert("PMCAttendanceDetails", null,
						contentValues);
				if (id > 0) {
					Toast.makeText(I2VAttendanceActivity.this,
							"Attendance details saved successfully.",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(I2VAttendanceActivity.this,
						"Attendance for " + mSelectedDate + " is already made.",
						Toast.LENGTH_SHORT).show();
			}

			// Runs after a duplicate as well, so rows saved earlier still get a chance to sync.
			sendDataToServer();

			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the sync only when the device is online and SyncDataService is not already running,
	 * which avoids launching a second run.
	 */
	private void sendDataToServer() {
		if (UtilDeclarations.isOnline(this)
				&& !UtilDeclarations.isServiceRunning(
						getApplicationContext(), SyncDataService.class)) {
			Toast.makeText(this.getBaseContext(), "Service initiated",
					Toast.LENGTH_LONG).show();
			new SendDataServiceUtil(this).startService();
		}
	}

	/**
	 * Both night-halt spinners share mNightHaltArray and the same mapping, where position 0 stores
	 * an empty string.
	 */
	private void setSelfNightHaltSpinnerData() {
		try {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.layout_spinner_item, mNightHaltArray);
			adapter.setDropDownViewResource(R.layout.layout_spinner_item);
			mSelfNightHaltSpinner.setAdapter(adapter);

			mSelfNightHaltSpinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View itemView, int position, long itemId) {
							if (position != 0) {
								mSelfNightHalt = mNightHaltArray[position];
							} else {
								mSelfNightHalt = "";

							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setFONightHaltSpinnerData() {
		try {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.layout_spinner_item, mNightHaltArray);
			adapter.setDropDownViewResource(R.layout.layout_spinner_item);
			mFoNightHaltSpinner.setAdapter(adapter);

			mFoNightHaltSpinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View itemView, int position, long itemId) {
							if (position != 0) {
								mFONightHalt = mNightHaltArray[position];
							} else {
								mFONightHalt = "";

							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void clearSelfFields() {
		mSelfDistanceEditText.setText("");
		mDatePickerTextView.setText("");
		// Reset explicitly as well as through setSelection, so validation sees an empty value
		// immediately.
		mSelfNightHalt = "";
		mSelfNightHaltSpinner.setSelection(0);
	}

	private void clearFOFields() {
		mFOName = "";
		mFONightHalt = "";
		mFODistanceEditText.setText("");
		mFODatePickerTextView.setText("");
		mFoNightHaltSpinner.setSelection(0);
	}

	/**
	 * Notifications sent to this screen are ignored.
	 */
	@Override
	protected void displayNotification(String title, String msg) {
	}

	/**
	 * Opens PictureReporting for an attendance photo, using the transaction id as both the
	 * reference id and the farmer id. The reference type is looked up by the item name
	 * "Attendance", and the activityId argument travels as imageId.
	 */
	private void captureImage(long activityId) {
		try {

			new CompressHelper().getCompressLoaction(this);

			// The picture screen receives this activity through the shared ConstantsPMC singleton,
			// so it is set before the launch.
			ConstantsPMC.getInstance().setPictureReportingContext(this);

			Intent intent = new Intent(I2VAttendanceActivity.this,
					PictureReporting.class);

			intent.putExtra("activityId", 0);

			intent.putExtra("assignmentId", 0);

			long itemCode = GetDataFromDB
					.getInstance()
					.getLookupValue(
							Queries.getInstance().getItemValue(
									"Attendance"));
			intent.putExtra("setReferenceType", itemCode);

			intent.putExtra("setReferenceID", respondantNum);

			intent.putExtra("attributeId", 0);

			intent.putExtra("farmerId", respondantNum);

			intent.putExtra("imageId", activityId);

			startActivity(intent);
		} catch (Exception e) {
			PLog.e(Tag, e);
		}
	}

	/**
	 * Builds the transaction id by appending the current epoch milliseconds to the PDA id text.
	 * For example, "7" followed by 1000 gives "71000". If the lookup throws, the result stays an
	 * empty string.
	 */
	private String generateResPondentNumber() {
		String respodantNumber = "";
		try {
			respodantNumber = com.renrinex.pmc.fotracker.database.GetDataFromDB
					.getInstance().getStringValue(
							com.renrinex.pmc.fotracker.database.Queries
									.getInstance().getPdaId());
			respodantNumber = respodantNumber
					+ Calendar.getInstance().getTimeInMillis();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return respodantNumber;
	}

}
