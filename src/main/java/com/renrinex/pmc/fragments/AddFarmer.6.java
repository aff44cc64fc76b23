package com.renrinex.pmc.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDoneException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddFarmer extends BaseActivity implements OnClickListener,
		OnTouchListener {
	private String tag = "AddFarmer";
	private EditText etCropName, etCropAccr, etCropDos, ethybrid;
	private TextView txt;
	private Dialog dialog;
	private List<FarmerCropMapping> listFarmerCrops;
	private Context context;
	private int mDay, mMonth, mYear;
	private String updateDOS;
	private TextView tvCropid, tvhybridid;
	private ArrayList<EditText> mEntryArr;
	private long defaultMinDate = -1;
	private long defaultMaxDate = -1;
	private String mFiledStr = "";
	private int datePos = 0;
	private static String farmerType;
	private GetDataFromDB getDataFromDB;
	private String farmerID;
	private int status;
	private List<Integer> modifiedListOfFarmerCrops;
	private int enableCropHybrids = 0 , enableSowingDate = 0;
	private int isFromTransaction = 0;

	/**
	 * A filter that restricts the user to input decimal values up to xx.xx
	 *
	 */
	class DecimalDigitsInputFilter implements InputFilter {

		Pattern mPattern;

		public DecimalDigitsInputFilter(int digitsBeforeZero,
				int digitsAfterZero) {
			// The counts are one less than the limits because the pattern tests the text as it was
			// before the keystroke, so one more character can still go in. For (6, 2) this gives
			// {0,5} digits before the point and {0,1} after it. The empty alternative lets the
			// field be cleared.
			mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1)
					+ "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			Matcher matcher = mPattern.matcher(dest);
			// Returning "" drops the typed characters. Returning null accepts them unchanged.
			if (!matcher.matches())
				return "";
			return null;
		}

	}

	private void showAddCropDialog(String cropName, float acreages,
			String dateOfSowing, final int cropId) {
		final Dialog dialogCrops = new Dialog(context);
		dialogCrops.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogCrops.setContentView(R.layout.alert_crop_selection);
		etCropAccr = (EditText) dialogCrops
				.findViewById(R.id.et_crop_discription_crop_alert);
		String pmc_addAcreages = getDataFromDB.getValue(LabelUtils
				.getInstance().getPmc_addAcreages());
		etCropAccr.setHint(pmc_addAcreages);
		Button btnSaveCrop = (Button) dialogCrops
				.findViewById(R.id.btn_save_crop_alert);
		btnSaveCrop.setText(getDataFromDB.getValue(LabelUtils.getInstance()
				.getPmc_saveText()));
		final Button btnna = (Button) dialogCrops.findViewById(R.id.btn_na);
		etCropName = (EditText) dialogCrops.findViewById(R.id.et_crop_crop_alert);
		String pmc_addCropText = getDataFromDB.getValue(LabelUtils
				.getInstance().getPmc_addCropText());
		etCropName.setHint(pmc_addCropText);
		etCropName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.drop_16, 0);
		etCropDos = (EditText) dialogCrops.findViewById(R.id.et_crop_dos);
		String pmc_addDateOfSowingCrops = getDataFromDB.getValue(LabelUtils
				.getInstance().getPmc_dateOfSowingInFarmerCrops());
		etCropDos.setHint(pmc_addDateOfSowingCrops);
		etCropDos.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.datepicker_image, 0);
		tvCropid = (TextView) dialogCrops.findViewById(R.id.tvcropid);
		ethybrid = (EditText) dialogCrops.findViewById(R.id.et_hybrid);
		String pmc_addHybridText = getDataFromDB.getValue(LabelUtils
				.getInstance().getPmc_addHybrid());
		ethybrid.setHint(pmc_addHybridText);
		ethybrid.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.drop_16, 0);
		tvhybridid = (TextView) dialogCrops.findViewById(R.id.tvhybrid);
		etCropAccr.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		etCropAccr.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(
				6, 2) });
		btnna.setBackgroundColor(Color.GRAY);
		if(enableSowingDate == 1){
			etCropDos.setHint("Sowing window");
		}
		if (enableCropHybrids == 0) {
			ethybrid.setVisibility(View.GONE);
		} else {
			ethybrid.setVisibility(View.VISIBLE);
		}
		
		if (enableSowingDate == 0) {
			etCropDos.setVisibility(View.GONE);
		} else {
			etCropDos.setVisibility(View.VISIBLE);
		}
		// This runs after the hybrid flag check, so Village farmers never see the hybrid field,
		// whatever the flag says.
		if (farmerType.equalsIgnoreCase("Village")) {
			ethybrid.setVisibility(View.GONE);
		}

		if (dateOfSowing != null) {
			String sDOS = dateOfSowing;
			etCropDos.setText(sDOS);
		}
		// Crop id 0 has no acreage, so the acreage field stays hidden for it.
		if (cropId == 0) {
			etCropAccr.setVisibility(View.GONE);
		} else {
			etCropAccr.setVisibility(View.VISIBLE);
		}
		if (cropName.length() > 0) {
			etCropName.setText(cropName);
			tvCropid.setText(Integer.toString(cropId));
			// Concatenating turns the float into text: 2.5 gives "2.5" and 2 gives "2.0".
			etCropAccr
					.setText(acreages + ConstantDeclarations.getInstance().getEMPTY());
		} else {
			etCropName.setText(ConstantDeclarations.getInstance().getEMPTY());
			etCropAccr.setText(ConstantDeclarations.getInstance().getEMPTY());
		}

		etCropAccr.addTextChangedListener(new TextWatcher() {
			private String beforet = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int cnt) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int cnt,
					int end) {
				beforet = s.toString();

			}

			@Override
			public void afterTextChanged(Editable s) {

				if (s.length() > 0) {
					if (!s.toString().equalsIgnoreCase(".")) {
						try {
							String qry = Queries.getInstance().getAddCropFormat();
							// Percentage format: the value may not exceed 100
							if (GetDataFromDB.getInstance().getcount(qry) == 1) {
								if (Double.parseDouble(s.toString()) > 100) {
									etCropAccr.setText(beforet);
									Toast.makeText(
											context,
											"Total crop percentage should not exceed 100%",
											Toast.LENGTH_SHORT).show();
								}
								// In percentage mode this return skips the zero-to-NA handling
								// below. If the count query throws, the code falls through to that
								// handling instead.
								return;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// A zero acreage marks the sowing date as NA. Any other value clears an
						// NA, but a date the user has already entered stays.
						if (Double.parseDouble(s.toString()) == 0) {
							etCropDos.setText(getResources().getString(
									R.string.na));
						} else {
							if (etCropDos.getText().toString()
									.equalsIgnoreCase(
											getResources().getString(
													R.string.na))) {
								etCropDos.setText("");
							}

						}

					}
				}
			}
		});

		etCropName.addTextChangedListener(new TextWatcher() {
			private String beforeCrop;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int cnt) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int cnt,
					int end) {
				beforeCrop = s.toString();

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Hybrids are listed per crop id, so picking a different crop has to drop the
				// hybrid chosen for the old one.
				if (!(beforeCrop.equalsIgnoreCase(s.toString()))) {
					ethybrid.setText("");
					tvhybridid.setText("");
				}

			}
		});

		etCropDos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// In sowing-window mode the field takes a lookup value instead of a calendar date.
				// The popup writes its id into a new TextView that is not kept anywhere.
				if (enableSowingDate == 1) {
					UtilDeclarations.hideInputKeyboard(context);
					try {
						String title = getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText())
								+ " Sowing window";

						final ListPopupOne popup = new ListPopupOne(context, title,
								Queries.getInstance().getDropdownValuesLookup("ProfarmSowingWindow"),
								v, new TextView(AddFarmer.this));
						popup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						popup.show();
						popup.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					} catch (Exception e) {
						PLog.e(tag, e);
					}

				} else {
					if (!etCropDos.getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.na))) {
						txt = etCropDos;
						// txt must be set before showDialog(0), because setDate writes the picked
						// date into txt. An NA date blocks the picker; the NA button has to clear
						// it first.
						showDialog(0);
					}
				}

			}
		});

		etCropName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilDeclarations.hideInputKeyboard(context);
				try {
					String title = getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText())
							+ " "
							+ getDataFromDB.getValue(LabelUtils.getInstance().getPmc_cropFilterText());
					final ListPopupOne popup = new ListPopupOne(context, title,
							Queries.getInstance().gettingDropdownValues(1), v,
							tvCropid);
					popup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					popup.show();
					popup.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				} catch (Exception e) {
					PLog.e(tag, e);
				}
			}
		});

		ethybrid.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilDeclarations.hideInputKeyboard(context);
				try {
					String title = getDataFromDB.getValue(LabelUtils
							.getInstance().getPmc_selectOneDropDownTitle());
					final ListPopupOne popup = new ListPopupOne(context, title,
							Queries.getInstance().gettingHybrieds(
									tvCropid.getText().toString()), v,
							tvhybridid);
					popup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					popup.show();
					popup.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				} catch (Exception e) {
					PLog.e(tag, e);
				}

			}
		});

		tvCropid.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int cnt) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int cnt,
					int end) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The crop popup fills tvCropid. Id 0 hides acreage and sowing date. Any other id
				// prefills both from this farmer's stored values.
				if (tvCropid.getText().toString().length() > 0) {
					if (Integer.parseInt(tvCropid.getText().toString()) == 0) {
						etCropAccr.setVisibility(View.GONE);
						etCropDos.setVisibility(View.GONE);
					} else {
						try {
							String acreage = "";
							try {
								acreage = getDataFromDB
										.getStringValue(Queries
												.getInstance()
												.getCropAcreagesForCrop(
														farmerID,
														Integer.parseInt(tvCropid
																.getText()
																.toString())));
								if (acreage != null && acreage.trim().length() > 0) {
									etCropAccr.setText(acreage);
								} else {
									etCropAccr.setText(ConstantDeclarations
											.getInstance().getEMPTY());
								}
							} catch (SQLiteDoneException e) {
								etCropAccr
										.setText(ConstantDeclarations
												.getInstance().getEMPTY());
							}

							String dos = "";
							try {
								dos = getDataFromDB
										.getStringValue(Queries
												.getInstance()
												.getDosFromCrop(
														farmerID,
														Integer.parseInt(tvCropid
																.getText()
																.toString())));
								if (dos != null) {
									etCropDos.setText(dos);
								}
							} catch (SQLiteDoneException e) {
								etCropDos
										.setText(ConstantDeclarations
												.getInstance().getEMPTY());
							}
						} catch (Exception e) {
							PLog.e(tag, e);
						}
					}
				}
			}
		});

		btnSaveCrop.setOnClickListener(new View.OnClickListener() {

			private FarmerCropMapping farmerCropMapping;

			@Override
			public void onClick(View v) {
				UtilDeclarations.hideInputKeyboard(context);
				String cropName = etCropName.getText().toString().trim();
				String acreages = etCropAccr.getText().toString().trim();
				String dateOfSowing = etCropDos.getText().toString().trim();
				ethybrid.getText().toString();
				String hybridid = tvhybridid.getText().toString();
				if (cropName != null && !cropName.equals("")) {
					if (acreages != null && !acreages.equals("")
							&& !acreages.equals(".") && !(Float.valueOf(acreages) <= 0)) {
						// A duplicate name only raises a warning and the save still goes ahead. A
						// match on crop id below then updates the existing entry.
						FarmerCropMapping duplicateCrop = isDuplicateCrop(cropName);
						if (duplicateCrop != null) {
							Toast.makeText(AddFarmer.this,
									"Cropname already exist.",
									Toast.LENGTH_LONG).show();
						}
						farmerCropMapping = new FarmerCropMapping();
						try {
							try {
								farmerCropMapping.setAcreages(Float
										.parseFloat(acreages));
								farmerCropMapping.setRespondentNo(farmerID);
								farmerCropMapping.setCropId(Integer
										.parseInt(tvCropid.getText().toString()));
								farmerCropMapping.setDos(dateOfSowing);
								farmerCropMapping.setCropName(cropName);

								// An empty hybrid selection is stored as id 0.
								int hybridId = 0;
								if (hybridid.length() > 0) {
									hybridId = Integer.parseInt(hybridid);
								}
								farmerCropMapping.setHybridId(hybridId);
							} catch (Exception e) {
								PLog.e(tag, e);
							}
							// If an entry already has this crop id, it is updated, removed and
							// added again at the end of the list. Its mapping id is recorded as
							// modified. Only crop ids with no existing entry add the new mapping.
							if (listFarmerCrops.size() > 0) {
								boolean isExist = false;
								for (int i = 0; i < listFarmerCrops.size(); i++) {
									if (Integer.parseInt(tvCropid.getText()
											.toString()) == listFarmerCrops
											.get(i).getCropId()) {
										FarmerCropMapping farmerCropMappingNew = listFarmerCrops
												.get(i);
										farmerCropMappingNew
												.setAcreages(Float
														.parseFloat(acreages));
										farmerCropMappingNew
												.setRespondentNo(farmerID);
										farmerCropMappingNew.setDos(dateOfSowing);
										int hybridId = 0;
										if (hybridid.length() > 0) {
											hybridId = Integer
													.parseInt(hybridid);
										}
										farmerCropMappingNew
												.setHybridId(hybridId);
										listFarmerCrops.remove(i);
										listFarmerCrops
												.add(farmerCropMappingNew);
										modifiedListOfFarmerCrops
												.add(farmerCropMappingNew
														.getMappingId());
										isExist = true;
									}
								}
								if (!isExist) {
									listFarmerCrops.add(farmerCropMapping);
								}
							} else {
								listFarmerCrops.add(farmerCropMapping);
							}
							setListviewForAcreages();

						} catch (Exception e) {
							PLog.e(tag, e);
						}
						dialogCrops.dismiss();
					} else {
						Toast.makeText(
								context,
								getDataFromDB.getValue(LabelUtils
										.getInstance()
										.getPmc_enterPropAcreToast()),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(
							context,
							getDataFromDB.getValue(LabelUtils.getInstance()
									.getPmc_pleaseSelectCropToast()),
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		// The NA button toggles the sowing date between NA and empty. Dark gray shows that NA is
		// set.
		btnna.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!etCropDos
						.getText()
						.toString()
						.equalsIgnoreCase(
								getResources().getString(R.string.na))) {
					etCropDos.setText(getResources().getString(R.string.na));
					btnna.setBackgroundColor(Color.DKGRAY);
				} else {
					etCropDos.setText("");
					btnna.setBackgroundColor(Color.GRAY);
				}
			}
		});

		// Display the cropDialog
		dialogCrops.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialogCrops.setCancelable(true);
		dialogCrops.setCanceledOnTouchOutside(true);
		dialogCrops.show();
		dialogCrops.getWindow().setGravity(Gravity.CENTER);
	}

	/**
	 * Matches the name exactly and is case-sensitive. Returns the first match, or null when the
	 * list is empty or nothing matches.
	 */
	private FarmerCropMapping isDuplicateCrop(String cropName) {
		try {
			if (listFarmerCrops.size() <= 0) {
				return null;
			}
			for (int i = 0; i < listFarmerCrops.size(); i++) {
				FarmerCropMapping farmerCropMappingNew = listFarmerCrops.get(i);
				if (farmerCropMappingNew.getCropName().equals(cropName)) {
					return farmerCropMappingNew;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
			DatePickerDialog datepickerdialog = new DatePickerDialog(this,
					mDateSetListener, mYear, mMonth, mDay);
			try {
				// The picker's own limits are read here, before any limits from the entry's tags
				// are applied.
				defaultMinDate = datepickerdialog.getDatePicker().getMinDate();
				defaultMaxDate = datepickerdialog.getDatePicker().getMaxDate();

				Date dayWeeks = new Date();
				// If datePos is out of range the exception is caught, and the picker opens without
				// limits.
				EditText mEntry = mEntryArr.get(datePos);
				if (mEntry != null) {
					// A null, empty or -1 MIN_DAYS tag means no lower limit.
					if (mEntry.getTag(R.string.MIN_DAYS) != null
							&& !mEntry.getTag(R.string.MIN_DAYS).toString()
									.isEmpty()
							&& !mEntry.getTag(R.string.MIN_DAYS).equals(-1)) {
						Calendar minCale = Calendar.getInstance();
						minCale.setTime(dayWeeks);
						// The earliest date is today minus (N - 1) days. For N = 7 that is six
						// days back, so seven days including today can be picked.
						minCale.add(
								Calendar.DATE,
								Integer.parseInt(mEntry.getTag(R.string.MIN_DAYS)
										.toString()) * -1 + 1);
						long minDate = minCale.getTime().getTime();
						datepickerdialog.getDatePicker().setMinDate(minDate);
					}
					// A null, empty or -1 MAX_DAYS tag means no upper limit.
					if (mEntry.getTag(R.string.MAX_DAYS) != null
							&& !mEntry.getTag(R.string.MAX_DAYS).toString()
									.isEmpty()
							&& !mEntry.getTag(R.string.MAX_DAYS).equals(-1)) {
						Calendar maxCale = Calendar.getInstance();
						maxCale.setTime(dayWeeks);
						// This tag is counted in years, not days. For N = 18 the latest date that
						// can be picked is 18 years before today.
						maxCale.add(Calendar.YEAR,
								Integer.parseInt(mEntry.getTag(R.string.MAX_DAYS)
										.toString()) * -1);
						long maxDate = maxCale.getTime().getTime();
						datepickerdialog.getDatePicker().setMaxDate(maxDate);
					}
				}

			} catch (Exception e) {
				// Date limits are optional; the picker works without them
			}
			return datepickerdialog;
		case 1:
			DatePickerDialog yearlessDatepicker = new DatePickerDialog(this,
					mDateSetListener_Yearless, mYear, mMonth, mDay) {
				// This override does not call super, so the day-month title stays fixed instead of
				// changing to the selected date.
				@Override
				public void onDateChanged(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					setTitle(getDataFromDB.getValue(LabelUtils.getInstance()
							.getPmc_selectDayMonthDPTitle()));
				}
			};
			yearlessDatepicker
					.setTitle(getDataFromDB.getValue(LabelUtils.getInstance()
							.getPmc_selectDayMonthDPTitle()));
			// From Lollipop on, the year spinner is found by its system id "year". If the id or
			// the view is missing, the year stays visible.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				int yearSpinnerId = Resources.getSystem().getIdentifier("year",
						"id", "android");
				if (yearSpinnerId != 0) {
					View yearSpinner = yearlessDatepicker.getDatePicker()
							.findViewById(yearSpinnerId);
					if (yearSpinner != null) {
						yearSpinner.setVisibility(View.GONE);
					}
				}
			} else { // Older SDK versions
				// Before Lollipop, the year picker is found through reflection by field name.
				Field f[] = yearlessDatepicker.getClass().getDeclaredFields();
				for (Field field : f) {
					if (field.getName().equals("mYearPicker")
							|| field.getName().equals("mYearSpinner")) {
						field.setAccessible(true);
						Object dYearPicker = null;
						try {
							dYearPicker = field.get(yearlessDatepicker);
						} catch (IllegalAccessException e) {
							PLog.e(tag, e);
						}
						((View) dYearPicker).setVisibility(View.GONE);
					}
				}
			}
			return yearlessDatepicker;
		}
		return null;
	}

	private void updateDisplay() {
		// mMonth is zero-based, hence the +1. Numbers are not zero-padded: mDay 5 and mMonth 2
		// give "5-3-" followed by the year.
		mFiledStr = new StringBuffer().append(mDay).append("-")
				.append(mMonth + 1).append("-").append(mYear).toString();
		SimpleDateFormat inputSdf = new SimpleDateFormat("dd-MM-yyyy");
		try {
			inputSdf.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(tag, e);
		}
		setDate(datePos);
	}

	private void updateDisplay_yearless() {
		// Same format without the year: mDay 5 and mMonth 2 give "5-3".
		mFiledStr = new StringBuffer().append(mDay).append("-")
				.append(mMonth + 1).toString();
		SimpleDateFormat inputSdf = new SimpleDateFormat("dd-MM");
		try {
			inputSdf.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(tag, e);
		}
		setDate_yearless(datePos);
	}

	private void setDate(int position) {
		SimpleDateFormat inputSdf = new SimpleDateFormat("dd-MM-yyyy");
		try {
			inputSdf.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(tag, e);
		}
		txt.setText(mFiledStr);
		updateDOS = mFiledStr;
	}

	private void setDate_yearless(int position) {
		// Unlike setDate, this writes into the entry at position rather than into txt.
		TextView dateTxt = mEntryArr.get(position);
		SimpleDateFormat inputSdf = new SimpleDateFormat("dd-MM");
		try {
			inputSdf.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(tag, e);
		}
		dateTxt.setText(mFiledStr);
		updateDOS = mFiledStr;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		switch (itemId) {
		case android.R.id.home:
			// When the screen was opened from a transaction it closes straight away. Otherwise the
			// user is asked to confirm leaving.
			if (isFromTransaction != 1) {
				showGoBackDialog();
			} else {
				finish();
			}

			return true;
		case R.id.item_add_draft:
			// Status 0 saves the record as a draft.
			status = 0;
			new DataInsertion(this).execute();
			// break rather than return, so the superclass still sees this item.
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
