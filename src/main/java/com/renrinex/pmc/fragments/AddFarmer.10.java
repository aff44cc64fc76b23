package com.renrinex.pmc.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.fo.ListSelectionActivity;
import com.renrinex.pmc.fo.SAAttributeActivityCopy;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.FarmerMaster;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.registration.DraftList;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.SendDataServiceUtil;
import com.renrinex.pmc.utils.UtilDeclarations;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddFarmer extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
	/**
	 * Static, so the value is shared by every instance of this screen and lasts beyond any one of
	 * them.
	 */
	private static String farmerType;
	private ArrayList<EditText> mEntryArr, mEntryArrIds;
	private LinearLayout mAddDynamicLinear, mAddDynamicLinearOthers;
	private HashMap<Integer, Integer> hAttributes = null;
	private FarmerMaster farmerMaster;
	private Context context;
	private String tag = "AddFarmer";
	private int ruleID, segmentID, sdtvValue = 0;
	/**
	 * Only visibiltyGoneIds gets a list here. ruleAttributeIds starts null, which afterTextChanged
	 * checks before applying rules.
	 */
	private ArrayList<Integer> ruleAttributeIds, visibiltyGoneIds = new ArrayList<Integer>();
	public boolean isFromTestimonal, isFromFeedBack, isFromSelfAssignment, isFromSurvey;
	ArrayList<TextView> geoDetailsTV = new ArrayList<TextView>();
	ArrayList<EditText> geoDetailsET = new ArrayList<EditText>();
	private int isFromTransaction = 0;
	private List<ImageDetails> images;
	private String validationFailedMsg = "";
	private Dialog dialog;
	private TextView dialogMsgTxtview;
	private GetDataFromDB getDataFromDB;

	private class CustomTextWatcher implements TextWatcher {
		private EditText editText;
		private DynamicFields obj;
		private String beforetext;

		private CustomTextWatcher(EditText e, DynamicFields d) {
			editText = e;
			obj = d;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			beforetext = s.toString();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			// Any earlier error is cleared on every edit, before the rules run.
			editText.setError(null);

			if (obj.getControlType().equalsIgnoreCase("Dropdown") && ruleAttributeIds != null && ruleAttributeIds.size() > 0) {
				try {
					int parentAttrId = getDataFromDB.getIntValue(Queries.getInstance().getParentAttributeId(ruleID, obj.getColumnId()));

					// Rules run only when this dropdown is itself the parent attribute of the
					// rule. Any other dropdown leaves visibility unchanged.
					if (parentAttrId > 0 && parentAttrId == obj.getColumnId()) {
						for (int i = 0; i < ruleAttributeIds.size(); i++) {
							int configId = getDataFromDB.getIntValue(Queries.getInstance().getRuleParentAttrValueId(ruleID, obj.getColumnId(), ruleAttributeIds.get(i)));

							String configIDValue = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getItemKeyByConfigId(configId));
							// A matching value with an operation other than "Visibility" changes
							// nothing. Every non-matching value hides and clears the rows of that
							// rule.
							if (!TextUtils.isEmpty(configIDValue) && configIDValue.equalsIgnoreCase(editText.getText().toString())) {
								String operationType = getDataFromDB.getStringValue(Queries.getInstance().getOperationType(ruleID, obj.getColumnId(), configId));
								int ruleId = ruleAttributeIds.get(i);
								if (operationType != null && operationType.equalsIgnoreCase("Visibility")) {
									int count = mAddDynamicLinear.getChildCount();
									for (int j = 0; j < count; j++) {
										View v = mAddDynamicLinear.getChildAt(j);
										// Each row in the container is taken to be a LinearLayout
										// whose second child carries the rule id under the
										// VISIBILITY_ID tag. Any other child type throws here, and
										// the outer catch ends the whole pass.
										if (((LinearLayout) v).getChildAt(1) != null && ((LinearLayout) v).getChildAt(1).getTag(R.string.VISIBILITY_ID) != null && (Integer) ((LinearLayout) v).getChildAt(1).getTag(R.string.VISIBILITY_ID) == ruleId) {
											mAddDynamicLinear.getChildAt(j).setVisibility(View.VISIBLE);
											if (visibiltyGoneIds.contains(ruleId)) {
												// The cast makes this remove(Object), dropping the
												// rule id itself. remove(int) would treat ruleId as
												// a list index.
												visibiltyGoneIds.remove((Integer) ruleId);
											}
										}
									}

									int countOthers = mAddDynamicLinearOthers.getChildCount();
									for (int k = 0; k < countOthers; k++) {
										View vOther = mAddDynamicLinearOthers.getChildAt(k);
										if (((LinearLayout) vOther).getChildAt(1) != null && ((LinearLayout) vOther).getChildAt(1).getTag(R.string.VISIBILITY_ID) != null && (Integer) ((LinearLayout) vOther).getChildAt(1).getTag(R.string.VISIBILITY_ID) == ruleId) {
											mAddDynamicLinearOthers.getChildAt(k).setVisibility(View.VISIBLE);
											if (visibiltyGoneIds.contains(ruleId)) {
												visibiltyGoneIds.remove((Integer) ruleId);
											}
										}
									}
								}
							} else {
								int ruleId = ruleAttributeIds.get(i);
								int count = mAddDynamicLinear.getChildCount();
								for (int j = 0; j < count; j++) {
									View v = mAddDynamicLinear.getChildAt(j);
									if (((LinearLayout) v).getChildAt(1) != null && ((LinearLayout) v).getChildAt(1).getTag(R.string.VISIBILITY_ID) != null && (Integer) ((LinearLayout) v).getChildAt(1).getTag(R.string.VISIBILITY_ID) == ruleId) {
										mAddDynamicLinear.getChildAt(j).setVisibility(View.GONE);
										// The mapped entry field is cleared only the first time a
										// rule id is hidden. The row's own EditText is cleared on
										// every pass.
										if (!visibiltyGoneIds.contains(ruleId)) {
											visibiltyGoneIds.add(ruleId);
											try {
												// hAttributes maps an attribute id to its index in
												// mEntryArrIds. A missing mapping throws, and the
												// catch skips it.
												mEntryArrIds.get(hAttributes.get(ruleId)).setText("");
											} catch (Exception e) {

											}
										}
										// Clear the text of every hidden attribute
										try{
											LinearLayout linear = (LinearLayout) mAddDynamicLinear.getChildAt(j);
											if(linear.getChildAt(1) != null && linear.getChildAt(1) instanceof EditText){
												((EditText)linear.getChildAt(1)).setText("");
											}
										}catch (Exception e){

										}

									}
								}

								int countOthers = mAddDynamicLinearOthers.getChildCount();
								for (int k = 0; k < countOthers; k++) {
									View vOther = mAddDynamicLinearOthers.getChildAt(k);
									if (((LinearLayout) vOther).getChildAt(1) != null && ((LinearLayout) vOther).getChildAt(1).getTag(R.string.VISIBILITY_ID) != null && (Integer) ((LinearLayout) vOther).getChildAt(1).getTag(R.string.VISIBILITY_ID) == ruleId) {
										mAddDynamicLinearOthers.getChildAt(k).setVisibility(View.GONE);
										if (!visibiltyGoneIds.contains(ruleId)) {
											visibiltyGoneIds.add(ruleId);
											try {
												mEntryArrIds.get(hAttributes.get(ruleId)).setText("");
											} catch (Exception e) {

											}
										}
										// Clear the text of every hidden attribute
										try{
											LinearLayout linear = (LinearLayout) mAddDynamicLinearOthers.getChildAt(k);
											if(linear.getChildAt(1) != null && linear.getChildAt(1) instanceof EditText){
												((EditText)linear.getChildAt(1)).setText("");
											}
										}catch (Exception e){

										}
									}
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			try {
				// Column 7 is looked up only when sdtvValue is 1, and only once at least six
				// characters are entered. All four geo levels are cleared first, so stale values
				// never stay beside a new pincode.
				if (obj.getColumnId() == 7 && sdtvValue == 1) {
					if (editText.getText().toString().length() >= 6) {
						// geoDetailsTV and geoDetailsET must hold at least four entries. A shorter
						// list throws, and the catch below absorbs it.
						geoDetailsTV.get(0).setText("");
						geoDetailsET.get(0).setText("");
						geoDetailsET.get(0).setTag(R.string.ENTRYID_SET, "");
						geoDetailsTV.get(1).setText("");
						geoDetailsET.get(1).setText("");
						geoDetailsET.get(1).setTag(R.string.ENTRYID_SET, "");
						geoDetailsTV.get(2).setText("");
						geoDetailsET.get(2).setText("");
						geoDetailsET.get(2).setTag(R.string.ENTRYID_SET, "");
						geoDetailsTV.get(3).setText("");
						geoDetailsET.get(3).setText("");
						geoDetailsET.get(3).setTag(R.string.ENTRYID_SET, "");
						String pincode = editText.getText().toString();
						if (GetDataFromDB.getInstance().getcount(Queries.getInstance().gettingPincodeCount(pincode)) > 0) {
							// Fill state, district, mandal and village from the pincode
							String[][] statesValues = GetDataFromDB.getInstance().getlotdata(Queries.getInstance().gettingStatesWithPincode(pincode));
							// Each level is filled only when exactly one row matches, and the next
							// lookup uses the text just set. Zero or several matches leave that
							// level and every level after it empty.
							if (statesValues != null && statesValues.length == 1) {
								geoDetailsTV.get(0).setText(statesValues[0][0]);
								geoDetailsET.get(0).setText(statesValues[0][1]);
								geoDetailsET.get(0).setTag(R.string.ENTRYID_SET, "" + statesValues[0][1]);

								String[][] districtsValues = GetDataFromDB.getInstance().getlotdata(Queries.getInstance().gettingDistrictsWithPincode(geoDetailsTV.get(0).getText().toString(), pincode));
								if (districtsValues != null && districtsValues.length == 1) {
									geoDetailsTV.get(1).setText(districtsValues[0][0]);
									geoDetailsET.get(1).setText(districtsValues[0][1]);
									geoDetailsET.get(1).setTag(R.string.ENTRYID_SET, "" + statesValues[0][1]);
									String[][] mandalsValues = GetDataFromDB.getInstance().getlotdata(Queries.getInstance().gettingMandalsWithPincode(pincode, geoDetailsTV.get(1).getText().toString()));
									if (mandalsValues != null && mandalsValues.length == 1) {
										geoDetailsTV.get(2).setText(mandalsValues[0][0]);
										geoDetailsET.get(2).setText(mandalsValues[0][1]);
										geoDetailsET.get(2).setTag(R.string.ENTRYID_SET, "" + statesValues[0][1]);
										String[][] vilagesValues = GetDataFromDB.getInstance().getlotdata(Queries.getInstance().gettinVillagesWithPincode(pincode, geoDetailsTV.get(2).getText().toString()));
										if (vilagesValues != null && vilagesValues.length == 1) {
											geoDetailsTV.get(3).setText(vilagesValues[0][0]);
											geoDetailsET.get(3).setText(vilagesValues[0][1]);
											geoDetailsET.get(3).setTag(R.string.ENTRYID_SET, "" + statesValues[0][1]);
										}
									}
								}

							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	@SuppressWarnings("deprecation")
	private class DataInsertion extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _mDialog;
		@SuppressWarnings("unused")
		private Context _mContext;

		public DataInsertion(Context context) {
			_mContext = context;
			// The progress dialog is shown from the constructor, so this task must be created on
			// the UI thread with a context able to host a dialog.
			_mDialog = ProgressDialog.show(context, "", getDataFromDB.getValue(LabelUtils.getInstance().getPmc_pwDataSaving()));
			_mDialog.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				dataInsertion();
				dataInsertMultiAttributeValues();
			} catch (Exception e) {
				PLog.e(tag, e);
			}

			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			if (_mDialog != null) {
				_mDialog.dismiss();
			}
			Toast.makeText(getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_dataSavedSuccessfullyDialog()), Toast.LENGTH_LONG).show();
			if (isFromTransaction == 1) {
				finish();
			} else {
				Intent i = new Intent(AddFarmer.this, DraftList.class);
				i.putExtra("farmerType", farmerType);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				finish();
			}

			if (UtilDeclarations.isOnline(context)) {
				if (!UtilDeclarations.isServiceRunning(getApplicationContext(), SyncDataService.class)) {
					Toast.makeText(getBaseContext(), "Service initiated", Toast.LENGTH_LONG);
					new SendDataServiceUtil(AddFarmer.this).startService();
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	private class DataSaveTask extends AsyncTask<Void, String, Boolean> {

		boolean isSaveSuccess = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			createProgressDialog("Please wait while performing validations...");
			// The dialog is shown only while the activity is not finishing. Showing a window for a
			// finishing activity can fail with a bad token.
			if (dialog != null && !isFinishing()) {
				dialog.show();
			}
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			Log.i("VD", "start-" + UtilDeclarations.getDateTime());
			boolean resultFlag = validation();
			Log.i("VD", "end-" + UtilDeclarations.getDateTime());
			if (resultFlag) {

				publishProgress("Saving data..");
				try {
					// Every listed image is passed to UpdateImageServerStatus before the form rows
					// are inserted. An exception anywhere here marks the save as failed, but
					// resultFlag still reports a passed validation.
					for (int i = 0; i < images.size(); i++) {
						InsertDataIntoDB.UpdateImageServerStatus(images.get(i).getImageId());
					}
					// When attribute 53 reads "SAME", field 25 is copied into field 5 before
					// dataInsertion, so the saved row holds the copied value.
					if (hAttributes.get(53) != null && mEntryArrIds.get(hAttributes.get(53)) != null) {

						if (!TextUtils.isEmpty(mEntryArrIds.get(hAttributes.get(53)).getText().toString()) && mEntryArrIds.get(hAttributes.get(53)).getText().toString().equalsIgnoreCase("SAME")) {
							mEntryArr.get(hAttributes.get(5)).setText(mEntryArr.get(hAttributes.get(25)).getText());
						}
					}
					dataInsertion();
					dataInsertMultiAttributeValues();

				} catch (Exception e) {
					isSaveSuccess = false;
				}

			}

			return resultFlag;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			// values[0] is the message passed to publishProgress from doInBackground, applied here
			// on the UI thread.
			dialogMsgTxtview.setText(values[0]);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// A false result means validation failed. A save exception shows up only through
			// isSaveSuccess, in the else branch.
			if (!result) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				if (validationFailedMsg.length() > 0) {
					Toast.makeText(getApplicationContext(), validationFailedMsg, Toast.LENGTH_LONG).show();
					// The message is reset so a later failed attempt without its own message falls
					// back to the generic validation toast.
					validationFailedMsg = "";
				} else {
					Toast.makeText(getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_validationToast()), Toast.LENGTH_LONG).show();
				}
			} else {
				if (isSaveSuccess) {
					Toast.makeText(getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_dataSavedSuccessfullyDialog()), Toast.LENGTH_LONG).show();
					// The flags are checked in this order, so only the first true one picks the
					// destination. The two startActivityForResult branches keep this activity open
					// to receive request code 2. The survey branch hands its data back to the
					// caller through setResult.
					if (isFromSelfAssignment) {
						Intent i = new Intent(context, ListSelectionActivity.class);
						i.putExtra("FarmerId", farmerMaster.getRespondentNo());
						i.putExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY(), Queries.getInstance().getActivtiesListBySegment(segmentID));
						((Activity) context).startActivityForResult(i, 2);
					} else if (isFromTestimonal) {
						Intent i = new Intent(context, SAAttributeActivityCopy.class);
						i.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerMaster.getRespondentNo());
						i.putExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY(), Queries.getInstance().getActivtiesListBySegment(segmentID));
						i.putExtra("SEGMENTID", segmentID);
						startActivity(i);
						finish();
					} else if (isFromFeedBack) {
						Intent i = new Intent(context, ListSelectionActivity.class);
						i.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerMaster.getRespondentNo());
						i.putExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY(), Queries.getInstance().getFBFActivtiesListBySegment(segmentID));
						i.putExtra("SEGMENTID", segmentID);
						i.putExtra("isFrom", isFromFeedBack);
						((Activity) context).startActivityForResult(i, 2);
					} else if (isFromSurvey) {
						Intent i = new Intent();
						i.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerMaster.getRespondentNo());
						i.putExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY(), Queries.getInstance().getSurveyActivtiesListBySegment(segmentID));
						i.putExtra("SEGMENTID", segmentID);
						i.putExtra("isFrom", isFromSurvey);
						setResult(RESULT_OK, i);
						finish();
					} else {
						// A value of 1 returns straight to the caller. Any other value opens
						// DraftList with CLEAR_TOP, removing the activities above it.
						if (isFromTransaction == 1) {
							finish();
						} else {
							Intent i = new Intent(AddFarmer.this, DraftList.class);
							i.putExtra("farmerType", farmerType);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(i);
							finish();
						}
					}
					// The sync service starts only when the device is online and the service is
					// not already running.
					if (UtilDeclarations.isOnline(context)) {
						if (!UtilDeclarations.isServiceRunning(getApplicationContext(), SyncDataService.class)) {
							Toast.makeText(getBaseContext(), "Service initiated", Toast.LENGTH_LONG);
							new SendDataServiceUtil(AddFarmer.this).startService();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), "Error! while saving data, try again", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	class DecimalDigitsInputFilter implements InputFilter {

		Pattern mPattern;

		public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
			// The pattern is built from one less than each limit and the filter checks dest, the
			// text before this edit, not the result. With (5, 2) it becomes
			// "[0-9]{0,4}+((\.[0-9]{0,1})?)||(\.)?", so "1234" still accepts a fifth digit and
			// "12345" refuses any further typing. The empty alternative lets an empty field match.
			mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

			Matcher matcher = mPattern.matcher(dest);
			// Returning "" replaces the incoming characters with nothing, and returning null keeps
			// the edit as typed.
			if (!matcher.matches())
				return "";
			return null;
		}
	}

}
