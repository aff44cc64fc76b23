package com.renrinex.pmc.activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TimePicker;
import android.widget.Toast;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.CustomCheckBoxDialog;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.interfaces.CropChanger;
import com.renrinex.pmc.interfaces.ValidatorInterface;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.BrandsModel;
import com.renrinex.pmc.utils.CompressListener;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PjpActivity_new extends BaseActivity implements OnClickListener,
		CropChanger, ValidatorInterface {

	private final int REQ_CODE_SPEECH_INPUT = 100;

	private static List<AttributeModel> listAttributes;
	private List<AttributeModel> childValuelistAttributes = new ArrayList<>();

	private Context context;
	private int mForOperations = -1; // For Operations listeners
	private int mForDates = -1; // For Dates listers
	private int mForTime = -1; // For Time listers
	private int mRating = -1; // For rating listers

	private String farmerId;

	private static int activityId;

	private int ismba;

	private long transId;

	private int activityAssignmentId;

	private int segmentId;
	// for day and time pickers --
	private int datePos = 0, timePos = 0;

	private int mYear, mMonth, mDay;

	private long defaultMinDate = -1;
	private long defaultMaxDate = -1;

	private String mFiledStr = "";
	private int locationFlag = 0;

	private Map<Integer, EditText> mapEntryEdit = new HashMap<>();
	private static List<EditText> mEntryArr;

	private Map<Integer, Integer> mapEntryEditIds = new HashMap<>();

	private static List<EditText> mEntryArrIds;

	// date and time picker--
	private EditText mDatetext = null, mTimeText = null;

	private EditText lastSelectedView;
	private String lastSelectedid;
	private AttributeModel lastSelectedattributeModel;

	private int countVillage = 0;

	public List<BrandsModel> brandsList = null;

	private ArrayList<String> namesList = new ArrayList<>();
	private ArrayList<String> daysList = new ArrayList<>();

	View.OnClickListener operationListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			if (v instanceof EditText) {
				((EditText) v).setError(null);
			}
			int operationPosition = (Integer) v.getTag();

			int selectedAttributePosition = v.getId();

			StringBuilder query = new StringBuilder();
			try {
				AttributeModel attributeModel = listAttributes
						.get(selectedAttributePosition);

                /*This method is to implement the cascading dependency*/
				if (attributeModel.getSourceQuery() != null
						&& !attributeModel.getSourceQuery().equals("")) {

					String farmerQuery = "", farmQuery = "", cpQuery = "";

					if (attributeModel.getFilterAttribute1() != 0) {

						if (!mEntryArr.get(
								mapEntryEditIds.get(attributeModel
										.getFilterAttribute1())).getText()
								.toString().equals("")) {

							farmerQuery = mEntryArrIds.get(
									mapEntryEditIds.get(attributeModel
											.getFilterAttribute1())).getText()
									.toString();
						} else {
							if (listAttributes
									.get(mapEntryEditIds
											.get(attributeModel
													.getFilterAttribute1()))
									.getIsMandatory() == 1) {
								mEntryArr
										.get(mapEntryEditIds
												.get(attributeModel
														.getFilterAttribute1()))
										.setError(
												GetDataFromDB
														.getInstance()
														.getValue(
																LabelUtils
																		.getInstance()
																		.getPmc_enterTheToast())
														+ " "
														+ listAttributes
																.get(mapEntryEditIds
																		.get(attributeModel
																				.getFilterAttribute1()))
																.getAttributeName());
								Toast.makeText(
										PjpActivity_new.this,
										"Please select "
												+ listAttributes
														.get(mapEntryEditIds
																.get(attributeModel
																		.getFilterAttribute1()))
														.getAttributeName(),
										Toast.LENGTH_LONG).show();
								return;
							}
						}
					}
					if (attributeModel.getFilterAttribute2() != 0) {

						if (!mEntryArr.get(
								mapEntryEditIds.get(attributeModel
										.getFilterAttribute2())).getText()
								.toString().equals("")) {

							farmQuery = mEntryArrIds.get(
									mapEntryEditIds.get(attributeModel
											.getFilterAttribute2())).getText()
									.toString();
						} else {
							if (listAttributes
									.get(mapEntryEditIds
											.get(attributeModel
													.getFilterAttribute2()))
									.getIsMandatory() == 1) {
								mEntryArr
										.get(mapEntryEditIds
												.get(attributeModel
														.getFilterAttribute2()))
										.setError(
												GetDataFromDB
														.getInstance()
														.getValue(
																LabelUtils
																		.getInstance()
																		.getPmc_enterTheToast())
														+ " "
														+ listAttributes
																.get(mapEntryEditIds
																		.get(attributeModel
																				.getFilterAttribute2()))
																.getAttributeName());
								Toast.makeText(
										PjpActivity_new.this,
										"Please select "
												+ listAttributes
														.get(mapEntryEditIds
																.get(attributeModel
																		.getFilterAttribute2()))
														.getAttributeName(),
										Toast.LENGTH_LONG).show();
								return;
							}
						}
					}
					if (attributeModel.getFilterAttribute3() != 0) {

						if (!mEntryArr.get(
								mapEntryEditIds.get(attributeModel
										.getFilterAttribute3())).getText()
								.toString().equals("")) {

							cpQuery = mEntryArrIds.get(
									mapEntryEditIds.get(attributeModel
											.getFilterAttribute3())).getText()
									.toString();
						} else {
							if (listAttributes
									.get(mapEntryEditIds
											.get(attributeModel
													.getFilterAttribute3()))
									.getIsMandatory() == 1) {
								mEntryArr
										.get(mapEntryEditIds
												.get(attributeModel
														.getFilterAttribute3()))
										.setError(
												GetDataFromDB
														.getInstance()
														.getValue(
																LabelUtils
																		.getInstance()
																		.getPmc_enterTheToast())
														+ " "
														+ listAttributes
																.get(mapEntryEditIds
																		.get(attributeModel
																				.getFilterAttribute3()))
																.getAttributeName());
								Toast.makeText(
										PjpActivity_new.this,
										"Please select "
												+ listAttributes
														.get(mapEntryEditIds
																.get(attributeModel
																		.getFilterAttribute3()))
														.getAttributeName(),
										Toast.LENGTH_LONG).show();
								return;
							}
						}
					}

					ListPopupOne d = new ListPopupOne(
							PjpActivity_new.this,
							GetDataFromDB.getInstance().getValue(
									LabelUtils.getInstance()
											.getPmc_selectText())
									+ " "
									+ listAttributes
											.get(selectedAttributePosition)
											.getAttributeName(), Queries
									.getInstance()
									.gettingYesorNoDropdownValuesDynamicWithSourceQry(
											attributeModel.getSourceQuery(),
											listAttributes
													.get(selectedAttributePosition)
													.getAttributeValueField(),
											listAttributes
													.get(selectedAttributePosition)
													.getAttributeDisplayField(),
											farmerQuery,
											farmQuery,
											cpQuery,
											listAttributes
													.get(selectedAttributePosition)
													.getAttributeSource(),
											farmerId, activityId,
											activityAssignmentId,
											listAttributes
													.get(selectedAttributePosition)
													.getAttributeId(), query
													.toString(), transId), v,
							mEntryArrIds.get(v.getId()));

					d.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					d.show();
					d.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

				} else {

					if (attributeModel.getFilterAttribute1() != 0
							&& attributeModel.getFilterAttribute2() != 0
							&& attributeModel.getFilterAttribute3() != 0) {
						query.append("");
					} else {

                    /*This method is to implement the cascading dependency*/

						String farmerQuery = "", farmQuery = "", cpQuery = "";

						if (attributeModel.getFilterAttribute1() != 0) {

							if (!mEntryArr
									.get(mapEntryEditIds.get(attributeModel
											.getFilterAttribute1())).getText()
									.toString().equals("")) {

								farmerQuery = listAttributes.get(
										mapEntryEditIds.get(attributeModel
												.getFilterAttribute1()))
										.getAttributeDisplayField()
										+ " IN ( "
										+ mEntryArrIds
												.get(mapEntryEditIds
														.get(attributeModel
																.getFilterAttribute1())).getText().toString() + ")";

							} else {
								if (listAttributes
										.get(mapEntryEditIds
												.get(attributeModel
														.getFilterAttribute1()))
										.getIsMandatory() == 1)

									mEntryArr
											.get(mapEntryEditIds
													.get(attributeModel
															.getFilterAttribute1()))
											.setError(
													GetDataFromDB
															.getInstance()
															.getValue(
																	LabelUtils
																			.getInstance()
																			.getPmc_enterTheToast())
															+ " "
															+ listAttributes
																	.get(attributeModel
																			.getFilterAttribute1())
																	.getAttributeName());
							}

						}
						if (attributeModel.getFilterAttribute2() != 0) {

							if (!mEntryArr
									.get(mapEntryEditIds.get(attributeModel
											.getFilterAttribute2())).getText()
									.toString().equals("")) {

								farmQuery = listAttributes.get(
										mapEntryEditIds.get(attributeModel
												.getFilterAttribute2()))
										.getAttributeDisplayField()
										+ " IN ( "
										+ mEntryArrIds
												.get(mapEntryEditIds
														.get(attributeModel
																.getFilterAttribute2()))
												.getText().toString()
										+ ")";
							} else {
								if (listAttributes
										.get(mapEntryEditIds
												.get(attributeModel
														.getFilterAttribute2()))
										.getIsMandatory() == 1)
									mEntryArr
											.get(mapEntryEditIds
													.get(attributeModel
															.getFilterAttribute2()))
											.setError(
													GetDataFromDB
															.getInstance()
															.getValue(
																	LabelUtils
																			.getInstance()
																			.getPmc_enterTheToast())
															+ " "
															+ listAttributes
																	.get(attributeModel
																			.getFilterAttribute2())
																	.getAttributeName());
							}

						}
						if (attributeModel.getFilterAttribute3() != 0) {

							if (!mEntryArr
									.get(mapEntryEditIds.get(attributeModel
											.getFilterAttribute3())).getText()
									.toString().equals("")) {

								cpQuery = listAttributes.get(
										mapEntryEditIds.get(attributeModel
												.getFilterAttribute3()))
										.getAttributeDisplayField()
										+ " IN ("
										+ mEntryArrIds
												.get(mapEntryEditIds
														.get(attributeModel
																.getFilterAttribute3()))
														.getText().toString()
										+ ")";

							} else {
								if (listAttributes
										.get(mapEntryEditIds
												.get(attributeModel
														.getFilterAttribute3()))
										.getIsMandatory() == 1)
									mEntryArr
											.get(mapEntryEditIds
													.get(attributeModel
															.getFilterAttribute3()))
											.setError(
													GetDataFromDB
															.getInstance()
															.getValue(
																	LabelUtils
																			.getInstance()
																			.getPmc_enterTheToast())
															+ " "
															+ listAttributes
																	.get(attributeModel
																			.getFilterAttribute3())
																	.getAttributeName());
							}

						}

						if (farmerQuery.equals("") && farmQuery.equals("")
								&& cpQuery.equals("")) {
							query.append("");
						} else {

							query.append(" ");

							if (!farmerQuery.equals("")) {
								query.append(" and " + farmerQuery);
							}
							if (!farmQuery.equals("")) {
								query.append(" and " + farmQuery);
							}
							if (!cpQuery.equals("")) {
								query.append(" and " + cpQuery);
							}
						}
					}

					if (listAttributes.get(selectedAttributePosition)
							.getAttributeSource()
							.equals("ComplaintParentCategoryMaster")) {
						query.append(" and CusSegmentId = " + segmentId);
					}

					String attributeLookupKey = listAttributes
							.get(selectedAttributePosition)
							.getAttributeLookupKey();
					if (listAttributes.get(selectedAttributePosition)
							.getDynamicCondition() != null
							&& listAttributes.get(selectedAttributePosition)
									.getDynamicCondition().equals("1")
							&& attributeLookupKey != null) {
						attributeLookupKey = attributeLookupKey.replace("@", "\'" + farmerId + "\'");
					}

					if (listAttributes.get(selectedAttributePosition).getAttributeId() == 562) {
						ListPopupOne d = new ListPopupOne(
								PjpActivity_new.this,
								GetDataFromDB.getInstance().getValue(
										LabelUtils.getInstance()
												.getPmc_selectText())
										+ " "
										+ listAttributes.get(
												selectedAttributePosition)
												.getAttributeName(),
								Queries.getInstance()
										.gettingYesorNoDropdownValuesDynamicPlots(
												listAttributes
														.get(selectedAttributePosition)
														.getAttributeValueField(),
												listAttributes
														.get(selectedAttributePosition)
														.getAttributeDisplayField(),
												attributeLookupKey,
												listAttributes
														.get(selectedAttributePosition)
														.getAttributeSource(),
												farmerId,
												activityId,
												activityAssignmentId,
												listAttributes
														.get(selectedAttributePosition)
														.getAttributeId(),
												query.toString()), v,
								mEntryArrIds.get(v.getId()));

						d.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						d.show();
						d.getWindow()
								.setSoftInputMode(
										WindowManager
												.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					} else {
						ListPopupOne d = new ListPopupOne(
								PjpActivity_new.this,
								GetDataFromDB.getInstance().getValue(
										LabelUtils.getInstance()
												.getPmc_selectText())
										+ " "
										+ listAttributes.get(
												selectedAttributePosition)
												.getAttributeName(),
								Queries.getInstance()
										.gettingYesorNoDropdownValuesDynamic(
												listAttributes
														.get(selectedAttributePosition)
														.getAttributeValueField(),
												listAttributes
														.get(selectedAttributePosition)
														.getAttributeDisplayField(),
												attributeLookupKey,
												listAttributes
														.get(selectedAttributePosition)
														.getAttributeSource(),
												farmerId,
												activityId,
												activityAssignmentId,
												listAttributes
														.get(selectedAttributePosition)
														.getAttributeId(),
												query.toString()), v,
								mEntryArrIds.get(v.getId()));

						d.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						d.show();
						d.getWindow()
								.setSoftInputMode(
										WindowManager
												.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}
				}
			} catch (Exception e) {
				PLog.e("AttributesActivity", e, 0);
				query.append("");
			}
		}
	};

	View.OnClickListener operationListenerMultiSelect = new OnClickListener() {

		@Override
		public void onClick(View v) {

			if (v instanceof EditText) {
				((EditText) v).setError(null);
			}
			int operationPosition = (Integer) v.getTag();

			int selectedAttributePosition = v.getId();
			brandsList = new ArrayList<>();
			StringBuilder query = new StringBuilder();
			try {
				AttributeModel attributeModel = listAttributes
						.get(selectedAttributePosition);

                /*This method is to implement the cascading dependency*/
				if (attributeModel.getSourceQuery() != null
						&& !attributeModel.getSourceQuery().equals("")) {

					String farmerQuery = "", farmQuery = "", cpQuery = "";

					if (attributeModel.getFilterAttribute1() != 0) {

						if (!mEntryArr.get(
								mapEntryEditIds.get(attributeModel
										.getFilterAttribute1())).getText()
								.toString().equals("")) {

							farmerQuery = mEntryArrIds.get(
									mapEntryEditIds.get(attributeModel
											.getFilterAttribute1())).getText()
									.toString();
						} else {
							if (listAttributes
									.get(mapEntryEditIds
											.get(attributeModel
													.getFilterAttribute1()))
									.getIsMandatory() == 1) {
								mEntryArr
										.get(mapEntryEditIds
												.get(attributeModel
														.getFilterAttribute1()))
										.setError(
												GetDataFromDB
														.getInstance()
														.getValue(
																LabelUtils
																		.getInstance()
																		.getPmc_enterTheToast())
														+ " "
														+ listAttributes
																.get(mapEntryEditIds
																		.get(attributeModel
																				.getFilterAttribute1()))
																.getAttributeName());
								Toast
										.makeText(
												PjpActivity_new.this,
												"Please select "
														+ listAttributes
																.get(mapEntryEditIds
																		.get(attributeModel
																				.getFilterAttribute1()))
																.getAttributeName(),
												Toast.LENGTH_LONG).show();
								return;
							}
						}
					}
					if (attributeModel.getFilterAttribute2() != 0) {

						if (!mEntryArr
								.get(mapEntryEditIds.get(attributeModel
										.getFilterAttribute2())).getText()
								.toString().equals("")) {

							farmQuery = mEntryArrIds.get(
									mapEntryEditIds.get(attributeModel
											.getFilterAttribute2())).getText()
									.toString();
						} else {
							if (listAttributes
									.get(mapEntryEditIds
											.get(attributeModel
													.getFilterAttribute2()))
									.getIsMandatory() == 1) {
								mEntryArr
										.get(mapEntryEditIds
												.get(attributeModel
														.getFilterAttribute2()))
										.setError(
												GetDataFromDB
														.getInstance()
														.getValue(
																LabelUtils
																		.getInstance()
																		.getPmc_enterTheToast())
														+ " "
														+ listAttributes
																.get(mapEntryEditIds
																		.get(attributeModel
																				.getFilterAttribute2()))
																.getAttributeName());
								Toast
										.makeText(
												PjpActivity_new.this,
												"Please select "
														+ listAttributes
																.get(mapEntryEditIds
																		.get(attributeModel
																				.getFilterAttribute2()))
																.getAttributeName(),
												Toast.LENGTH_LONG).show();
								return;
							}
						}
					}
					if (attributeModel.getFilterAttribute3() != 0) {

						if (!mEntryArr
								.get(mapEntryEditIds.get(attributeModel
										.getFilterAttribute3())).getText()
								.toString().equals("")) {

							cpQuery = mEntryArrIds.get(
									mapEntryEditIds.get(attributeModel
											.getFilterAttribute3())).getText()
									.toString();
						} else {
							if (listAttributes
									.get(mapEntryEditIds
											.get(attributeModel
													.getFilterAttribute3()))
									.getIsMandatory() == 1) {
								mEntryArr
										.get(mapEntryEditIds
												.get(attributeModel
														.getFilterAttribute3()))
										.setError(
												GetDataFromDB
														.getInstance()
														.getValue(
																LabelUtils
																		.getInstance()
																		.getPmc_enterTheToast())
														+ " "
														+ listAttributes
																.get(mapEntryEditIds
																		.get(attributeModel
																				.getFilterAttribute3()))
																.getAttributeName());
								Toast
										.makeText(
												PjpActivity_new.this,
												"Please select "
														+ listAttributes
																.get(mapEntryEditIds
																		.get(attributeModel
																				.getFilterAttribute3()))
																.getAttributeName(),
												Toast.LENGTH_LONG).show();
								return;
							}
						}
					}

					if (listAttributes.get(selectedAttributePosition)
							.getDynamicCondition() != null
							&& listAttributes.get(selectedAttributePosition)
									.getDynamicCondition().equals("1")
							&& farmerQuery != null) {
						farmerQuery = "\'" + farmerId + "\'";
					}

					brandsList = GetDataFromDB
							.getInstance()
							.getFarmerAssociatedBrands(
									Queries.getInstance()
											.gettingYesorNoDropdownValuesDynamicWithSourceQry(
													attributeModel
															.getSourceQuery(),
													listAttributes
															.get(selectedAttributePosition)
															.getAttributeValueField(),
													listAttributes
															.get(selectedAttributePosition)
															.getAttributeDisplayField(),
													farmerQuery,
													farmQuery,
													cpQuery,
													listAttributes
															.get(selectedAttributePosition)
															.getAttributeSource(),
													farmerId, activityId,
													activityAssignmentId,
													listAttributes
															.get(selectedAttributePosition)
															.getAttributeId(),
													query.toString(), transId));

					if (brandsList == null || brandsList.size() == 0) {
						Toast.makeText(
								context,
								GetDataFromDB.getInstance().getValue(
										LabelUtils.getInstance()
												.getPmc_noDataFound()),
								Toast.LENGTH_SHORT).show();
					} else {
						CustomCheckBoxDialog dialog = new CustomCheckBoxDialog(
								PjpActivity_new.this,
								brandsList,
								ismba,
								GetDataFromDB.getInstance().getValue(
										LabelUtils.getInstance()
												.getPmc_selectText())
										+ " "
										+ listAttributes.get(
												selectedAttributePosition)
												.getAttributeName(), v,
								mEntryArrIds.get(v.getId()), listAttributes.get(selectedAttributePosition).getMaxLength());
						dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						dialog.show();
						dialog.getWindow()
								.setSoftInputMode(
										WindowManager
												.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}

				} else {

					if (attributeModel.getFilterAttribute1() != 0
							&& attributeModel.getFilterAttribute2() != 0
							&& attributeModel.getFilterAttribute3() != 0) {
						query.append("");
					} else {

                    /* This method is to implement the cascading dependency */

						String farmerQuery = "", farmQuery = "", cpQuery = "";

						if (attributeModel.getFilterAttribute1() != 0) {

							if (!mEntryArr
									.get(mapEntryEditIds.get(attributeModel
											.getFilterAttribute1())).getText()
									.toString().equals("")) {

								farmerQuery = listAttributes.get(
										mapEntryEditIds.get(attributeModel
												.getFilterAttribute1()))
										.getAttributeDisplayField()
										+ " IN ( "
										+ mEntryArrIds
												.get(mapEntryEditIds
														.get(attributeModel
																.getFilterAttribute1()))
												.getText().toString() + " ) ";

							} else {
								if (listAttributes
										.get(mapEntryEditIds
												.get(attributeModel
														.getFilterAttribute1()))
										.getIsMandatory() == 1)
									mEntryArr
											.get(mapEntryEditIds
													.get(attributeModel
															.getFilterAttribute1()))
											.setError(
													GetDataFromDB
															.getInstance()
															.getValue(
																	LabelUtils
																			.getInstance()
																			.getPmc_enterTheToast())
															+ " "
															+ listAttributes
																	.get(attributeModel
																			.getFilterAttribute1())
																	.getAttributeName());
							}

						}
						if (attributeModel.getFilterAttribute2() != 0) {

							if (!mEntryArr
									.get(mapEntryEditIds.get(attributeModel
											.getFilterAttribute2())).getText()
									.toString().equals("")) {

								farmQuery = listAttributes.get(
										mapEntryEditIds.get(attributeModel
												.getFilterAttribute2()))
										.getAttributeDisplayField()
										+ " IN ( "
										+ mEntryArrIds
												.get(mapEntryEditIds
														.get(attributeModel
																.getFilterAttribute2()))
												.getText().toString()
										+ " ) ";
							} else {
								if (listAttributes
										.get(mapEntryEditIds
												.get(attributeModel
														.getFilterAttribute2()))
										.getIsMandatory() == 1)
									mEntryArr
											.get(mapEntryEditIds
													.get(attributeModel
															.getFilterAttribute2()))
											.setError(
													GetDataFromDB
															.getInstance()
															.getValue(
																	LabelUtils
																			.getInstance()
																			.getPmc_enterTheToast())
															+ " "
															+ listAttributes
																	.get(attributeModel
																			.getFilterAttribute2())
																	.getAttributeName());
							}

						}
						if (attributeModel.getFilterAttribute3() != 0) {

							if (!mEntryArr
									.get(mapEntryEditIds.get(attributeModel
											.getFilterAttribute3())).getText()
									.toString().equals("")) {

								cpQuery = listAttributes.get(
										mapEntryEditIds.get(attributeModel
												.getFilterAttribute3()))
										.getAttributeDisplayField()
										+ " IN (  "
										+ mEntryArrIds
												.get(mapEntryEditIds
														.get(attributeModel
																.getFilterAttribute3()))
												.getText().toString()
										+ " ) ";

							} else {
								if (listAttributes
										.get(mapEntryEditIds
												.get(attributeModel
														.getFilterAttribute3()))
										.getIsMandatory() == 1)
									mEntryArr
											.get(mapEntryEditIds
													.get(attributeModel
															.getFilterAttribute3()))
											.setError(
													GetDataFromDB
															.getInstance()
															.getValue(
																	LabelUtils
																			.getInstance()
																			.getPmc_enterTheToast())
															+ " "
															+ listAttributes
																	.get(attributeModel
																			.getFilterAttribute3())
																	.getAttributeName());
							}

						}

						if (farmerQuery.equals("") && farmQuery.equals("")
								&& cpQuery.equals("")) {
							query.append("");
						} else {

							query.append(" ");

							if (!farmerQuery.equals("")) {
								query.append(" and " + farmerQuery);
							}
							if (!farmQuery.equals("")) {
								query.append(" and " + farmQuery);
							}
							if (!cpQuery.equals("")) {
								query.append(" and " + cpQuery);
							}
						}
					}

					if (!TextUtils.isEmpty(listAttributes.get(
							selectedAttributePosition).getAttributeSource())
							&& listAttributes.get(selectedAttributePosition)
									.getAttributeSource()
									.equalsIgnoreCase("VillageMaster")) {
						brandsList = GetDataFromDB
								.getInstance()
								.getFarmerAssociatedBrands(
										Queries.getInstance()
												.gettingYesorNoDropdownValuesDynamicForVillages(
														listAttributes
																.get(selectedAttributePosition)
																.getAttributeValueField(),
														listAttributes
																.get(selectedAttributePosition)
																.getAttributeDisplayField(),
														listAttributes
																.get(selectedAttributePosition)
																.getAttributeLookupKey(),
														listAttributes
																.get(selectedAttributePosition)
																.getAttributeSource(),
														farmerId, activityId,
														activityAssignmentId,
														listAttributes
																.get(selectedAttributePosition)
																.getAttributeId(),
														query.toString()));
					} else {
						brandsList = GetDataFromDB
								.getInstance()
								.getFarmerAssociatedBrands(
										Queries.getInstance()
												.gettingYesorNoDropdownValuesDynamic(
														listAttributes
																.get(selectedAttributePosition)
																.getAttributeValueField(),
														listAttributes
																.get(selectedAttributePosition)
																.getAttributeDisplayField(),
														listAttributes
																.get(selectedAttributePosition)
																.getAttributeLookupKey(),
														listAttributes
																.get(selectedAttributePosition)
																.getAttributeSource(),
														farmerId, activityId,
														activityAssignmentId,
														listAttributes
																.get(selectedAttributePosition)
																.getAttributeId(),
														query.toString()));
					}

					if (brandsList == null || brandsList.size() == 0) {
						Toast.makeText(
								context,
								GetDataFromDB.getInstance().getValue(
										LabelUtils.getInstance()
												.getPmc_noDataFound()),
								Toast.LENGTH_SHORT).show();
					} else {
						CustomCheckBoxDialog dialog = new CustomCheckBoxDialog(
								PjpActivity_new.this,
								brandsList,
								ismba,
								GetDataFromDB.getInstance().getValue(
										LabelUtils.getInstance()
												.getPmc_selectText())
										+ " "
										+ listAttributes.get(
												selectedAttributePosition)
												.getAttributeName(), v,
								mEntryArrIds.get(v.getId()), listAttributes.get(
								selectedAttributePosition).getMaxLength());
						dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						dialog.show();
						dialog.getWindow()
								.setSoftInputMode(
										WindowManager
												.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}

				}
			} catch (Exception e) {
				PLog.e("AttributesActivity", e);
				e.printStackTrace();
				query.append("");
			}
		}
	};

	// Date and time dialog--
	OnClickListener datesListener = new OnClickListener() {
		public void onClick(View v) {
			datePos = v.getId();
			showDialog(0);
		}
	};

	OnClickListener timesListener = new OnClickListener() {
		public void onClick(View v) {
			timePos = v.getId();
			showDialog(1);
		}
	};

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			try {

				SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd");
				String dateStr = year + "-" + (monthOfYear + 1) + "-"
						+ dayOfMonth;
				java.util.Date d = dfDate.parse(dateStr);
				int diff = d.compareTo(new Date());
				if (diff < 30) {
					updateDisplay();
				} else {
					Toast
							.makeText(
									getApplicationContext(),
									GetDataFromDB.getInstance().getValue(
											LabelUtils.getInstance()
													.getPmc_selectProperDate()),
									Toast.LENGTH_LONG).show();
				}

			} catch (Exception e) {
				PLog.e("AttributesActivity", e);
			}

		}
	};

	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hour, int minute) {
			String time = "AM";
			if (hour > 11) {
				// If the hour is greater than or equal to 12 then
				// the current AM PM status is PM
				time = "PM";
			}
			hour = (hour > 12) ? hour - 12 : hour;
			String min = minute + "";
			if (minute < 10)
				min = "0" + min;
			mEntryArr.get(timePos).setText(hour + " : " + min + " : " + time);
		}
	};

	private ImageView imageView;

	CompressListener listener = new CompressListener() {

		@Override
		public void onComprssCompleteListener(String path) {

			File convertedFile = new File(path);

			UtilDeclarations.loadDiskThumbnail(context, imageView,
					convertedFile);

		}
	};

	BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (lastSelectedattributeModel != null) {
				showAddVillageDetailsDialog(lastSelectedView, lastSelectedid,
						lastSelectedattributeModel.getDisplayType(),
						lastSelectedattributeModel,
						(HashMap) intent.getExtras()
								.get("FarmersList"));
			}
		}
	};
}
