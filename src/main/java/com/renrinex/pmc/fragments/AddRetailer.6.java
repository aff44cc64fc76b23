package com.renrinex.pmc.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.renrinex.pmc.interfaces.OnCropItemClickListener;
import com.renrinex.pmc.model.DealerCropMapping;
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
import java.util.regex.Pattern;

/**
 * Screen for adding a retailer, with a dialog for per-crop sales entries and date pickers for the
 * fields in mEntryArr.
 */
public class AddRetailer extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener, OnCropItemClickListener {
	private String tag = "AddRetailer";
	private Context context;
	/**
	 * datePos is the index in mEntryArr of the field the date pickers write to.
	 */
	private int datePos = 0, mYear, mMonth, mDay;
	private ArrayList<EditText> mEntryArr;
	/**
	 * Stay -1 until dialog 0 has been created once.
	 */
	private long defaultMinDate = -1, defaultMaxDate = -1;
	private String updateDOS;

	private EditText etCropName;
	private EditText etCropSales, etCropDos;
	private TextView tvCropId;
	private List<DealerCropMapping> listDealerCrops;
	private int status;
	private int isFromTransaction;

	private String mFiledStr = "";

	private MenuItem btn_Draft;
	private String contactID = null;

	/**
	 * When 1, the crop dialog shows a second numeric field (etCropDos), and that value is stored
	 * as the mapping's crop name.
	 */
	final int isextrasales;

	private AlertDialog dialog;

	private GetDataFromDB getDataFromDB;

	private DatePickerDialog.OnDateSetListener mDateSetListener;
	private DatePickerDialog.OnDateSetListener mDateSetListener_Yearless;

	/**
	 * Input filter that checks the text already in the field (dest), not the text the edit would
	 * produce. A new character is accepted while the current text still fits the pattern and is
	 * rejected once it no longer does. With digitsAfterZero = 2, dest "12.3" fits, so typing "4"
	 * gives "12.34"; dest "12.34" does not fit, so further input is dropped.
	 */
	class DecimalDigitsInputFilter implements InputFilter {
		Pattern mPattern;

		public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
			mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero)
					+ "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

			// Returning "" replaces only the incoming characters, so deletions still go through
			// even when dest no longer matches. Returning null keeps the edit as typed.
			if (!mPattern.matcher(dest).matches())
				return "";
			return null;
		}

	}

	/**
	 * Opens the crop sales dialog. An empty dataCropName opens a blank entry; a non-empty one
	 * pre-fills an existing entry.
	 */
	private void showAddCropSalesDialog(String dataCropName, float dataCropSales, int dataCropId) {
		final Dialog dialogCropSales = new Dialog(context);
		dialogCropSales.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogCropSales.setContentView(R.layout.alert_company_selection);
		etCropSales = (EditText) dialogCropSales.findViewById(R.id.et_company_discription_alert);
		etCropSales.setHint(getDataFromDB.getValue(
				LabelUtils.getInstance().getPmc_addSales()));
		Button btn_save = (Button) dialogCropSales.findViewById(R.id.btn_save_company_alert);
		btn_save.setText(getDataFromDB.getValue(
				LabelUtils.getInstance().getPmc_saveText()));
		Button btn_cancel = (Button) dialogCropSales.findViewById(R.id.btn_naa);
		etCropName = (EditText) dialogCropSales.findViewById(R.id.et_company_alert);
		etCropName.setHint(getDataFromDB.getValue(
				LabelUtils.getInstance().getPmc_addHybrid()));
		tvCropId = (TextView) dialogCropSales.findViewById(R.id.tvcompanyid);

		// The two flags occupy distinct bits, so adding them equals OR-ing them.
		etCropSales.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL + InputType.TYPE_CLASS_NUMBER);

		etCropDos = (EditText) dialogCropSales.findViewById(R.id.et_crop_dos);
		if (isextrasales == 1) {
			etCropDos.setVisibility(View.VISIBLE);
			etCropDos.setHint(getDataFromDB
					.getValue(
							LabelUtils.getInstance().getPmc_addSales1()));
			etCropName.setHint(getDataFromDB
					.getValue(
							LabelUtils.getInstance().getPmc_addCropText1()));
			etCropDos.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL + InputType.TYPE_CLASS_NUMBER);
		} else {
			etCropDos.setVisibility(View.GONE);
		}

		// Fallback digit count used when the configured length lookup throws.
		int digLength = 11;

		try {
			digLength = GetDataFromDB.getInstance().getcount(Queries.getInstance().getItemValue("CropSalesLength"));
		} catch (Exception e) {
			PLog.e("AddRetailer", e.getMessage());
		}

		// Only the dos field gets the decimal filter; etCropSales accepts any decimal input.
		etCropDos.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(digLength, 2)});


		// default button background
		btn_cancel.setBackgroundColor(Color.GRAY);

		// Crop id 0 hides the sales inputs.
		if (dataCropId == 0) {
			etCropSales.setVisibility(View.GONE);
			if (isextrasales == 1) {
				etCropDos.setVisibility(View.GONE);
			}
		} else {
			etCropSales.setVisibility(View.VISIBLE);
			if (isextrasales == 1) {
				etCropDos.setVisibility(View.VISIBLE);
			}
		}

		if (dataCropName.length() > 0) {
			etCropName.setText(dataCropName);
			tvCropId.setText(Integer.toString(dataCropId));
			// float + "" yields text such as "12.5"; zero shows as "0.0".
			etCropSales.setText(dataCropSales + ConstantDeclarations.getInstance().getEMPTY());
			if (isextrasales == 1) {
				// In extra-sales mode the caller's name argument holds the second value: it fills
				// the dos field, and the crop name is reloaded by id. This mirrors save, where
				// cropName is overwritten with cropDos.
				etCropDos.setText(dataCropName + ConstantDeclarations.getInstance().getEMPTY());
				try {
					etCropName.setText(getDataFromDB.getStringValue(
							Queries.getInstance().getCropNameQuery(Integer.toString(dataCropId))));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			etCropName.setText(ConstantDeclarations.getInstance().getEMPTY());
			etCropSales.setText(ConstantDeclarations.getInstance().getEMPTY());
			if (isextrasales == 1) {
				etCropDos.setText(ConstantDeclarations.getInstance().getEMPTY());
			}
		}

		etCropName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilDeclarations.hideInputKeyboard(context);
				try {
					if (isextrasales == 1) {
						ListPopupOne listPopup = new ListPopupOne(context,
																  getDataFromDB.getValue(
																		  LabelUtils.getInstance().getPmc_selectText()) +
																  " " +
																  getDataFromDB.getValue(
																		  LabelUtils.getInstance().getPmc_cropFilterText()),
																  Queries.getInstance().gettingDropdownValues(2), v,
																  tvCropId);
						listPopup.getWindow()
								 .getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						listPopup.show();
						listPopup.getWindow()
								 .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					} else {
						ListPopupOne listPopup = new ListPopupOne(context,
																  getDataFromDB.getValue(
																		  LabelUtils.getInstance().getPmc_selectText()) +
																  " " +
																  getDataFromDB.getValue(
																		  LabelUtils.getInstance().getPmc_cropFilterText()),
																  Queries.getInstance().gettingDropdownValues(2), v,
																  tvCropId);
						listPopup.getWindow()
								 .getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						listPopup.show();
						listPopup.getWindow()
								 .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}
				} catch (Exception e) {
					PLog.e(tag, e);
				}
			}
		});

		// This listener is attached after the fields are pre-filled. The setText on tvCropId above
		// therefore does not trigger a database lookup that would overwrite the passed-in sales.
		tvCropId.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// An empty id is ignored. A non-numeric id makes parseInt throw, which the outer
				// catch logs.
				if (tvCropId.getText().toString().trim().length() > 0) {

					if (Integer.parseInt(tvCropId.getText().toString()) == 0) {
						etCropSales.setVisibility(View.GONE);
					} else {
						String sales;
						try {
							try {
								sales = getDataFromDB.getStringValue(
										Queries.getInstance().getCropSales(contactID,
																		   Integer.parseInt(tvCropId.getText()
																								  .toString())));
								if (sales != null && sales.trim().length() > 0) {
									etCropSales.setText(sales);
								} else {
									etCropSales.setText(ConstantDeclarations.getInstance()
																			.getEMPTY());
								}
								if (isextrasales == 1) {
									sales = getDataFromDB.getStringValue(
											Queries.getInstance().getCropSales1(contactID,
																				Integer.parseInt(tvCropId.getText()
																										 .toString())));
									if (sales != null && sales.trim().length() > 0) {
										etCropDos.setText(sales);
									} else {
										etCropDos.setText(ConstantDeclarations.getInstance()
																			  .getEMPTY());
									}
								}

							} catch (SQLiteDoneException e) {
								PLog.e(tag, e);
								etCropSales.setText(ConstantDeclarations.getInstance().getEMPTY());
							}
						} catch (Exception e) {
							PLog.e(tag, e);
						}
					}
				}
			}
		});

		btn_save.setOnClickListener(new OnClickListener() {
			private DealerCropMapping dealerCropMapping;
			@Override
			public void onClick(View v) {
				UtilDeclarations.hideInputKeyboard(context);
				String cropName = etCropName.getText().toString().trim();
				String cropSales = etCropSales.getText().toString().trim();
				String cropDos = etCropDos.getText().toString().trim();

				// Checks run in order: crop name, then sales (a lone "." is rejected), then dos in
				// extra-sales mode. The first failure shows a toast and leaves the dialog open.
				if (cropName == null || cropName.equals("")) {
					Toast.makeText(
							context,
							getDataFromDB.getValue(
									LabelUtils.getInstance().getPmc_pleaseSelectCropToast()),
							Toast.LENGTH_SHORT).show();
				}
				else {
					if (cropSales == null || cropSales.equals("") || cropSales.equals(".")) {
						Toast.makeText(
								context,
								getDataFromDB.getValue(
										LabelUtils.getInstance().getPmc_enterSalesDetailsToast()),
								Toast.LENGTH_SHORT).show();
					} else {

						if (isextrasales == 1) {
							if (etCropDos.getText().toString().trim() == null ||
								etCropDos.getText().toString().trim().equals("")) {
								Toast.makeText(
										context,
										getDataFromDB.getValue(
												LabelUtils.getInstance().getPmc_enterSalesDetailsToast()),
										Toast.LENGTH_SHORT).show();
							} else {
								dealerCropMapping = new DealerCropMapping();
								try {
									// A non-empty result means this contact already has the crop
									// in the list, and nothing is added.
									String isdup = filterfromlistCrops(
											contactID, Integer.parseInt(tvCropId.getText().toString()));
									if (isdup != null && isdup.trim().length() > 0) {
										Toast.makeText(
												context,
												"Crop/Hybrid already exists, please delete old entry to continue.",
												Toast.LENGTH_SHORT).show();
									} else {
										try {
											dealerCropMapping.setCropSales(Double.parseDouble(cropSales));
											dealerCropMapping.setContactId(contactID);
											dealerCropMapping.setCropId(Integer.parseInt(tvCropId.getText().toString()));
											dealerCropMapping.setCropName(cropName);

											if (isextrasales == 1) {
												dealerCropMapping.setCropName(cropDos);
											}

										} catch (Exception e) {
											PLog.e(tag, e);
										}
										listDealerCrops.add(dealerCropMapping);
										setListviewForSales();
										dialogCropSales.dismiss();
									}
								} catch (Exception e) {
									PLog.e(tag, e);
								}
							}
						} else {
							dealerCropMapping = new DealerCropMapping();
							try {
								String isdup = filterfromlistCrops(contactID, Integer.parseInt(tvCropId.getText()
																									   .toString()));
								if (isdup != null && isdup.trim().length() > 0) {
									Toast.makeText(
											context,
											"Crop/Hybrid already exists, please delete old entry to continue.",
											Toast.LENGTH_SHORT).show();
								} else {
									try {
										dealerCropMapping.setCropSales(Double.parseDouble(cropSales));
										dealerCropMapping.setContactId(contactID);
										dealerCropMapping.setCropId(Integer.parseInt(tvCropId.getText().toString()));
										dealerCropMapping.setCropName(cropName);

										if (isextrasales == 1) {
											dealerCropMapping.setCropName(cropDos);
										}

									} catch (Exception e) {
										PLog.e(tag, e);
									}
									listDealerCrops.add(dealerCropMapping);
									setListviewForSales();
									dialogCropSales.dismiss();

								}
							} catch (Exception e) {
								PLog.e(tag, e);
							}
						}
					}
				}
			}
		});

		// Transparent window background so only the layout's own drawable is visible.
		dialogCropSales.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogCropSales.setCancelable(true);
		dialogCropSales.setCanceledOnTouchOutside(true);
		dialogCropSales.show();
		Window window = dialogCropSales.getWindow();
		window.setGravity(Gravity.CENTER);
	}


	@Override
	public Dialog onCreateDialog(int id) {
		// Id 0 is the full date picker, id 1 is the day-and-month picker, and any other id has no
		// dialog.
		switch (id) {
			case 0:
				DatePickerDialog dialg = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
				try {
					// Remember the picker's default min and max dates
					defaultMinDate = dialg.getDatePicker().getMinDate();
					defaultMaxDate = dialg.getDatePicker().getMaxDate();

					Date toDayDate = new Date();

					EditText editText = mEntryArr.get(datePos);
					// setting min and max dates to restrict the user for selecting any date in date range
					if (editText != null && editText.getTag(R.string.MIN_DAYS) != null &&
						!editText.getTag(R.string.MIN_DAYS).toString().isEmpty() &&
						!editText.getTag(R.string.MIN_DAYS).equals(-1)) {
						Calendar minDate = Calendar.getInstance();
						minDate.setTime(toDayDate);
						// A MIN_DAYS tag of N allows today plus the N-1 previous days. For
						// example, 7 sets the earliest date to today minus 6 days. Only an Integer
						// tag of -1 is skipped; a String "-1" is parsed.
						minDate.add(Calendar.DAY_OF_MONTH,
									-Integer.parseInt(editText.getTag(R.string.MIN_DAYS).toString()) + 1);
						long beforedateTimeAsLong = minDate.getTime().getTime();
						dialg.getDatePicker().setMinDate(beforedateTimeAsLong);
					}
					if (editText != null && editText.getTag(R.string.MAX_DAYS) != null &&
						!editText.getTag(R.string.MAX_DAYS).toString().isEmpty() &&
						!editText.getTag(R.string.MAX_DAYS).equals(-1)) {
						Calendar maxDate = Calendar.getInstance();
						maxDate.setTime(toDayDate);
						// Despite its name, MAX_DAYS is counted in years. A tag of 18 makes the
						// latest selectable date today minus 18 years.
						maxDate.add(Calendar.YEAR, -Integer.parseInt(editText.getTag(R.string.MAX_DAYS).toString()));
						long afterdateTimeAsLong = maxDate.getTime().getTime();
						dialg.getDatePicker().setMaxDate(afterdateTimeAsLong);
					}
				} catch (Exception e) {
				}
				return dialg;
			case 1:
				DatePickerDialog dialg_yearless = new DatePickerDialog(this,
																	   mDateSetListener_Yearless, mYear,
																	   mMonth, mDay) {
					// The default dialog retitles itself with the picked date on every change.
					// Resetting the title keeps the year from showing.
					@Override
					public void onDateChanged(DatePicker view, int year, int month, int day) {
						setTitle(
								getDataFromDB.getValue(
										LabelUtils.getInstance().getPmc_selectDayMonthDPTitle()));
					}
				};
				dialg_yearless.setTitle(
						getDataFromDB.getValue(
								LabelUtils.getInstance().getPmc_selectDayMonthDPTitle()));

				// hide the year part of the picker
				if (Build.VERSION.SDK_INT >= 21) {
					// Looks up the platform's internal "year" view id. If the id is 0 or the view
					// is absent, the year stays visible.
					int layoutId = Resources.getSystem().getIdentifier("year", "id", "android");
					if (layoutId != 0) {
						final View yearLayout = dialg_yearless.getDatePicker().findViewById(layoutId);
						if (yearLayout != null) {
							yearLayout.setVisibility(View.GONE);
						}
					}
				} else {
					// Hides the year view through reflection on fields named mYearPicker or
					// mYearSpinner.
					for (Field datePickerDialogField : dialg_yearless.getClass().getDeclaredFields()) {
						if (datePickerDialogField.getName().equals("mYearPicker") ||
							datePickerDialogField.getName().equals("mYearSpinner")) {
							datePickerDialogField.setAccessible(true);
							Object dayPickerView = null;
							try {
								dayPickerView = datePickerDialogField.get(dialg_yearless);
							} catch (IllegalAccessException e) {
								PLog.e(tag, e);
								e.printStackTrace();
							}
							((View) dayPickerView).setVisibility(View.GONE);
						}
					}
				}

				return dialg_yearless;
			default:
				return null;
		}
	}


	/**
	 * Builds unpadded day-month text; month is 0-based, hence +1. Day 5 with mMonth 2 gives "5-3".
	 * The parse result is discarded and only logs text that does not fit "dd-MM".
	 */
	private void updateDisplay_yearless() {
		mFiledStr = new StringBuffer().append(mDay)
									  .append("-")
									  .append(mMonth + 1)
									  .toString();
		SimpleDateFormat sdfs = new SimpleDateFormat("dd-MM");
		try {
			sdfs.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(tag, e);
		}

		setDate_yearless(datePos);
	}


	/**
	 * Writes the built text into the selected field and keeps it in updateDOS.
	 */
	private void setDate_yearless(int position) {
		TextView et = mEntryArr.get(position);

		SimpleDateFormat sdfs = new SimpleDateFormat("dd-MM");
		try {
			sdfs.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(tag, e);
		}
		et.setText(mFiledStr);
		updateDOS = (mFiledStr);
	}


	/**
	 * Same as the yearless form with "-" and the year appended. The parse is only a logged format
	 * check.
	 */
	private void updateDisplay() {
		mFiledStr = new StringBuffer().append(mDay)
									  .append("-")
									  .append(mMonth + 1)
									  .append("-")
									  .append(mYear)
									  .toString();
		SimpleDateFormat sdfs = new SimpleDateFormat("dd-MM-yyyy");
		try {
			sdfs.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(tag, e);
		}

		setDate(datePos);
	}


	private void setDate(int position) {
		TextView et = mEntryArr.get(position);

		SimpleDateFormat sdfs = new SimpleDateFormat("dd-MM-yyyy");
		try {
			sdfs.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(tag, e);
		}
		et.setText(mFiledStr);
		updateDOS = (mFiledStr);
	}

	/**
	 * Receiving event when a click occurs on a MenuItem
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case R.id.item_add_draft:
				// Status 0 marks this save as a draft before the insertion task starts.
				status = 0;
				new DataInsertion(this).execute();
				break;
			case android.R.id.home:
				// Screens opened from a transaction (isFromTransaction 1) close without
				// confirmation.
				if (isFromTransaction != 1) {
					showGoBackDialog();
				} else {
					this.finish();
				}
				// Home is consumed here; the draft item falls through to the superclass.
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}


	private void showGoBackDialog() {

		AlertDialog.Builder addCustomerGoBackDialogBox = new AlertDialog.Builder(context);

		// Not cancelable, so only the two buttons close it; OK also finishes the screen.
		addCustomerGoBackDialogBox
				.setMessage(
						GetDataFromDB.getInstance().getValue(
								LabelUtils.getInstance().getPmc_addCustomerGoBackDialog()))
				.setCancelable(false)
				.setNegativeButton(
						GetDataFromDB.getInstance().getValue(
								LabelUtils.getInstance().getPmc_cancelDialogButtonText()),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});

		addCustomerGoBackDialogBox.setPositiveButton(
				GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						dialog.dismiss();
						finish();
					}
				});

		AlertDialog dialog = addCustomerGoBackDialogBox.show();
		// Applied after show(), once the dialog's views exist.
		if (UtilDeclarations.isTablet(this)) {
			UtilDeclarations.makeTabletDialogTextlarge(dialog);
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.farmer, menu);

		// Kept in a field so the draft item can be reached after the menu is built.
		btn_Draft = menu.findItem(R.id.item_add_draft);
		btn_Draft.setTitle(GetDataFromDB.getInstance().getValue(
				LabelUtils.getInstance().getPmc_draftFarmerText()));
		return super.onCreateOptionsMenu(menu);
	}

}
