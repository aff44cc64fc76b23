package com.renrinex.pmc.fragments;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.model.FarmerMaster;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.RulesConfig;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class AddFarmer extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
	private static String farmerType;
	private String farmerID;
	private FarmerMaster farmerMaster;
	private String[][] geoDetailsConditions;
	private GetDataFromDB getDataFromDB;
	private List<ImageDetails> images;
	private List<FarmerCropMapping> listFarmerCrops;
	/**
	 * Index i in this list, in mEntryArrIds and in attributesArry all describe the same field. The
	 * validation loop relies on the three lists keeping the same order.
	 */
	private ArrayList<EditText> mEntryArr;
	private ArrayList<EditText> mEntryArrIds;
	private TextView tvLatitude;
	private TextView tvLongitude;
	private int typeOfFarmer;
	/**
	 * Maps an attribute id to its index in mEntryArr. The rule checks and the total cultivated
	 * lookup use it.
	 */
	private HashMap<Integer, Integer> hAttributes = null;
	private ArrayList<DynamicFields> attributesArry = null;
	/**
	 * Column ids of fields hidden from the form. Mandatory checks skip these fields.
	 */
	private ArrayList<Integer> visibiltyGoneIds = new ArrayList<>();
	ArrayList<TextView> geoDetailsTV = new ArrayList<>();
	ArrayList<EditText> geoDetailsET = new ArrayList<>();
	/**
	 * Column id, then rule id, then the attributes taking part in that rule.
	 */
	private HashMap<Integer, HashMap<Integer, List<RulesConfig>>> rulesMap = new HashMap<>();
	/**
	 * Holds the last form-level failure message. It is never cleared here.
	 */
	private String validationFailedMsg = "";
	
	/**
	 * Checks every dynamic field, then the form-level rules, and returns false if any check
	 * failed. It keeps going after a failure so that every bad field gets its own error.
	 */
	private boolean validation() {
		boolean flag = true;
		String preferredRetailers1 = "";
		String preferredRetailers2 = "";
		String irrigatedLand = "";
		String rainFedLand = "";
		String setValue = "";
		// these cultivated values are never filled in, so their sum check below never runs
		String ownedCultivated = "";
		String leasedCultivated = "";
		String totalCultivated = "";
		String expression = "";
		// An exception anywhere in this try, such as parsing text that is not a number, skips
		// every remaining field and every later check up to the geography checks. flag keeps the
		// value it had at that moment.
		try {
			for (int i = 0; i < attributesArry.size(); i++) {
				// Retailer choices are read from the id entries; every other value is read from
				// the text entries.
				if (attributesArry.get(i).getColumnId() == 37)
					preferredRetailers1 = mEntryArrIds.get(i).getText().toString();
				if (attributesArry.get(i).getColumnId() == 76)
					preferredRetailers2 = mEntryArrIds.get(i).getText().toString();
				if (attributesArry.get(i).getColumnId() == 47)
					setValue = mEntryArr.get(i).getText().toString();
				if (attributesArry.get(i).getColumnId() == 31)
					irrigatedLand = mEntryArr.get(i).getText().toString();
				if (attributesArry.get(i).getColumnId() == 70)
					rainFedLand = mEntryArr.get(i).getText().toString();
		
				// Optional fields are checked only when they have text, so an empty optional field
				// passes.
				if (attributesArry.get(i).getIsMandatory().equalsIgnoreCase("1") == false) {
					if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
						// Optional date picker fields leave here. That is before the length,
						// pattern and range checks, and also before the rule checks at the end of
						// the loop body.
						if (attributesArry.get(i).getControlType() != null
								&& attributesArry.get(i).getControlType().equals("Datepicker"))
							continue;
				
						boolean minLenghtCheck;
						if (attributesArry.get(i).getMinLength() != 0) {
							if (attributesArry.get(i).getDbColumnName().equalsIgnoreCase("Mobile")) {
								if (mEntryArr.get(i).isInEditMode()) {

									if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
					
										// Optional mobile numbers are checked only with the farmer
										// query, not with the territory table lookup used for
										// mandatory ones.
										boolean flag1 = getDataFromDB.isMobileNumExists(
												Queries.getInstance()
														.isMobileExistsForFarmer(farmerID, typeOfFarmer),
												mEntryArr.get(i).getText().toString().trim());
					
										int minLength = attributesArry.get(i).getMinLength();
					
										if (flag1) {
											setError(mEntryArr.get(i), getDataFromDB
													.getValue(LabelUtils.getInstance().getPmc_mobileExistsToast()));
											minLenghtCheck = false;
											flag = false;
										} else if (mEntryArr.get(i).getText().toString()
												.length() < minLength) {
											setError(mEntryArr.get(i), minLength + " "
													+ getDataFromDB.getValue(LabelUtils.getInstance()
															.getPmc_invalidNumberText()));
											minLenghtCheck = false;
											flag = false;

										} else {
											setError(mEntryArr.get(i), null);
											minLenghtCheck = true;
										}

									} else {
										minLenghtCheck = true;
									}
								} else {
									minLenghtCheck = true;
								}
							} else {
								int minLength = attributesArry.get(i).getMinLength();
								if (mEntryArr.get(i).getText().toString().length() < minLength) {
									setError(mEntryArr.get(i), minLength + " "
											+ getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_invalidNumberText()));
									minLenghtCheck = false;
									flag = false;
								} else {
									setError(mEntryArr.get(i), null);
									minLenghtCheck = true;
								}
				
							}
						} else {
							minLenghtCheck = true;
						}
						if (attributesArry.get(i).getValidationExpression().length() > 0) {
						
							if (attributesArry.get(i).getValidationType().equalsIgnoreCase("Email")) {
						
								if (android.util.Patterns.EMAIL_ADDRESS
										.matcher(mEntryArr.get(i).getText().toString().trim())
										.matches()) {
									// minLenghtCheck is false when an earlier check in this pass
									// set an error on the field, so a later passing check does not
									// clear that error.
									if (minLenghtCheck)
										setError(mEntryArr.get(i), null);
						
								} else {
									setError(mEntryArr.get(i),
											getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_enterValidToast()) + " "
													+ attributesArry.get(i).getDisplayName());
									minLenghtCheck = false;
									flag = false;
					
								}
							} else {
								expression = attributesArry.get(i).getValidationExpression().trim();
								String numb = mEntryArr.get(i).getText().toString().trim();
								System.out.println(expression);
								Pattern pattern = Pattern.compile(expression);
								if (pattern.matcher(numb).matches()) {
									if (minLenghtCheck)
										setError(mEntryArr.get(i), null);
								} else {
									setError(mEntryArr.get(i),
											getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_enterValidToast()) + " "
													+ attributesArry.get(i).getDisplayName());
									minLenghtCheck = false;
									flag = false;
								}
							}
						}
						// A bound of zero or below means there is no bound on that side. With both
						// bounds at zero or below, no range check runs.
						if (attributesArry.get(i).getMinValue() > 0 && attributesArry.get(i).getMaxValue() > 0) {
							if (isNumeric(mEntryArr.get(i).getText().toString())) {
								int temp, minValue = 0, maxValue = 0;
								temp = Integer.parseInt(mEntryArr.get(i).getText().toString());
								minValue = attributesArry.get(i).getMinValue();
								maxValue = attributesArry.get(i).getMaxValue();
								// Whole numbers are bounded inclusively. With min 1 and max 100,
								// both 1 and 100 pass, and 0 and 101 fail.
								if (temp > minValue - 1 && temp < maxValue + 1) {
									if (minLenghtCheck)
										setError(mEntryArr.get(i), null);
								} else {
									setError(mEntryArr.get(i), getDataFromDB.getValue(
											LabelUtils.getInstance().getPmc_enterValidToast()) + " "
											+ getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_numberText()));
									flag = false;
								}
							} else if (isDecimal(mEntryArr.get(i).getText().toString())) {
								double temp;
								int minValue, maxValue;
								temp = Double.parseDouble(mEntryArr.get(i).getText().toString());
								minValue = attributesArry.get(i).getMinValue();
								maxValue = attributesArry.get(i).getMaxValue();
								// With the same test, decimals up to just under one beyond each
								// bound pass. With min 1 and max 100, both 0.5 and 100.5 pass.
								if (temp > minValue - 1 && temp < maxValue + 1) {
									if (minLenghtCheck)
										setError(mEntryArr.get(i), null);
								} else {
									setError(mEntryArr.get(i), getDataFromDB.getValue(
											LabelUtils.getInstance().getPmc_enterValidToast()) + " "
											+ getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_numberText()));
									flag = false;
								}
							}
						} else if (attributesArry.get(i).getMinValue() > 0
								&& attributesArry.get(i).getMaxValue() <= 0) {
							if (isNumeric(mEntryArr.get(i).getText().toString())) {
								if (Integer.parseInt(
										mEntryArr.get(i).getText().toString()) >= attributesArry.get(i).getMinValue()) {
									if (minLenghtCheck)
										setError(mEntryArr.get(i), null);
								} else {
									setError(mEntryArr.get(i), getDataFromDB.getValue(
											LabelUtils.getInstance().getPmc_enterValidToast()) + " "
											+ getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_numberText()));
									flag = false;
								}
							} else if (isDecimal(mEntryArr.get(i).getText().toString())) {
								if (Double.parseDouble(
										mEntryArr.get(i).getText().toString()) >= attributesArry.get(i).getMinValue()) {
									if (minLenghtCheck)
										setError(mEntryArr.get(i), null);
								} else {
									setError(mEntryArr.get(i), getDataFromDB.getValue(
											LabelUtils.getInstance().getPmc_enterValidToast()) + " "
											+ getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_numberText()));
									flag = false;
								}
							}
						} else if (attributesArry.get(i).getMaxValue() > 0
								&& attributesArry.get(i).getMinValue() <= 0) {
							if (isNumeric(mEntryArr.get(i).getText().toString())) {
								if (Integer.parseInt(
										mEntryArr.get(i).getText().toString()) <= attributesArry.get(i).getMaxValue()) {
									if (minLenghtCheck)
										setError(mEntryArr.get(i), null);
								} else {
									setError(mEntryArr.get(i), getDataFromDB.getValue(
											LabelUtils.getInstance().getPmc_enterValidToast()) + " "
											+ getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_numberText()));
									flag = false;
								}
							} else if (isDecimal(mEntryArr.get(i).getText().toString())) {
								if (Double.parseDouble(
										mEntryArr.get(i).getText().toString()) <= attributesArry.get(i).getMaxValue()) {
									if (minLenghtCheck)
										setError(mEntryArr.get(i), null);
								} else {
									setError(mEntryArr.get(i), getDataFromDB.getValue(
											LabelUtils.getInstance().getPmc_enterValidToast()) + " "
											+ getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_numberText()));
									flag = false;
								}
							}
						}
				
						if (attributesArry.get(i).getDecimalLength() > 0) {
							// a value that is not a decimal ends the check of the remaining fields
							if (!isDecimal(mEntryArr.get(i).getText().toString()))
								break;
							double temp, decimalValue;
							temp = Double.parseDouble(mEntryArr.get(i).getText().toString());
							decimalValue = temp;
							// The value is rounded to exactly getDecimalLength fraction digits
							// with no grouping separators, then trailing zeros are stripped. With
							// length 2, 3.14159 becomes 3.14, 2.50 becomes 2.5 and 2.999 becomes
							// 3.
							NumberFormat formatter = DecimalFormat.getNumberInstance();
							(formatter).setMinimumFractionDigits(attributesArry.get(i).getDecimalLength());
							(formatter).setMaximumFractionDigits(attributesArry.get(i).getDecimalLength());
							(formatter).setGroupingUsed(false);
							String output = formatter.format(decimalValue);
							// toPlainString keeps a stripped value such as 100.00 from printing as
							// 1E+2; it prints as 100.
							BigDecimal bigDecimal = new BigDecimal(output);
							mEntryArr.get(i).setText(
									bigDecimal.stripTrailingZeros().toPlainString());
							setText(mEntryArr.get(i),
									bigDecimal.stripTrailingZeros().toPlainString());
						}
						// A field typed Decimal must still parse as a float after any rewrite
						// above.
						if (attributesArry.get(i).getValidationType().equals("Decimal")) {
							try {
								Float.parseFloat(mEntryArr.get(i).getText().toString());
							} catch (Exception e) {
								flag = false;
								setError(mEntryArr.get(i), "" + getDataFromDB.getValue(
										LabelUtils.getInstance().getPmc_invalidNumberText()));
							}
						}
					}
				} else {
					// A field hidden from the form is not required.
					if (visibiltyGoneIds.contains(attributesArry.get(i).getColumnId()))
						continue;
					// For an empty mandatory field only the required error is set, and its other
					// checks are skipped.
					if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
						String requiredFieldError = getDataFromDB.getValue(
								LabelUtils.getInstance().getPmc_emptyEditText());
						setError(mEntryArr.get(i), requiredFieldError);
						flag = false;
					} else {
						boolean minLenghtCheck;
						if (attributesArry.get(i).getMinLength() != 0) {
							if (attributesArry.get(i).getDbColumnName().equalsIgnoreCase("Mobile")) {
						
								if (mEntryArr.get(i).isInEditMode()) {
						
									if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
							
										// The second lookup matches the Mobile column against the
										// encrypted number. Any newline is removed from the
										// encrypted text before the match.
										String conParam = Encryption
												.encrypt(mEntryArr.get(i).getText().toString());
										if (conParam.contains("\n")) {
											conParam = conParam.replace("\n", "");
										}
							
										boolean flag1 = getDataFromDB.isMobileNumExists(
												Queries.getInstance()
														.isMobileExistsForFarmer(farmerID, typeOfFarmer),
												mEntryArr.get(i).getText().toString().trim());
							
										// RespondentNo holds farmerID here. The FarmerID found is
										// excluded in the next query, so the farmer's own record
										// does not count as a duplicate.
										String query = "select FarmerID from FarmerMaster where ";
										query += " RespondentNo = " + DatabaseUtils.sqlEscapeString(String.valueOf(farmerID));
							
										String farmerId = getDataFromDB.getSingleValue(query);
							
										// sqlEscapeString quotes each value, so the number and the
										// id are both compared as SQL string literals.
										String query2 = "SELECT Mobile FROM PMCTerritoryFarmerMaster where  Mobile ="
												+ DatabaseUtils.sqlEscapeString(conParam) + " and FarmerID !="
												+ DatabaseUtils.sqlEscapeString(String.valueOf(farmerId));
							
										boolean flag2 = getDataFromDB.isMobileNumExists(query2);
										int camparisionMobile = attributesArry.get(i).getMinLength();
										// A hit in either lookup wins over the length check. A
										// duplicate number shows the exists message even when it
										// is also too short.
										if (flag1 || flag2) {
											setError(mEntryArr.get(i), getDataFromDB.getValue(
													LabelUtils.getInstance().getPmc_mobileExistsToast()));
											minLenghtCheck = false;
											flag = false;
										} else if (mEntryArr.get(i).getText().toString().length() < camparisionMobile) {
											setError(mEntryArr.get(i), camparisionMobile + " "
													+ getDataFromDB.getValue(LabelUtils.getInstance()
															.getPmc_invalidNumberText()));
											minLenghtCheck = false;
											flag = false;
					
										} else {
											setError(mEntryArr.get(i), null);
											minLenghtCheck = true;
										}
						
									} else {
										minLenghtCheck = true;
									}
								} else {
									minLenghtCheck = true;
								}
							} else {
								int minLength = attributesArry.get(i).getMinLength();
								if (mEntryArr.get(i).getText().toString().length() < minLength) {
									setError(mEntryArr.get(i), minLength + " "
											+ getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_invalidNumberText()));
									minLenghtCheck = false;
									flag = false;
								} else {
									setError(mEntryArr.get(i), null);
									minLenghtCheck = true;
								}
							}
						} else {
							minLenghtCheck = true;
						}
						if (attributesArry.get(i).getValidationExpression().length() > 0) {
						
							if (attributesArry.get(i).getValidationType().equalsIgnoreCase("Email")) {
						
								if (android.util.Patterns.EMAIL_ADDRESS
										.matcher(mEntryArr.get(i).getText().toString().trim())
										.matches()) {
									if (minLenghtCheck)
										setError(mEntryArr.get(i), null);
								} else {
									setError(mEntryArr.get(i),
											getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_enterValidToast()) + " "
													+ attributesArry.get(i).getDisplayName());
									minLenghtCheck = false;
									flag = false;
								}
							} else {
								expression = attributesArry.get(i).getValidationExpression().trim();
								String numb = mEntryArr.get(i).getText().toString().trim();
								System.out.println(expression);
								Pattern pattern = Pattern.compile(expression);
								if (pattern.matcher(numb).matches()) {
									if (minLenghtCheck)
										setError(mEntryArr.get(i), null);
								} else {
									setError(mEntryArr.get(i),
											getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_enterValidToast()) + " "
													+ attributesArry.get(i).getDisplayName());
									minLenghtCheck = false;
									flag = false;
								}
							}
						}
						if (attributesArry.get(i).getControlType().equalsIgnoreCase("Dropdown"))
							if (mEntryArr.get(i).getText().toString().trim().length() <= 0) {
								setError(mEntryArr.get(i), getDataFromDB.getValue(
										LabelUtils.getInstance().getPmc_selectText()));
								minLenghtCheck = false;
								flag = false;
							} else if (minLenghtCheck)
								setError(mEntryArr.get(i), null);
				
						// This continue skips the range, decimal and rule checks below, so a
						// mandatory date picker field never takes part in a rulesMap rule.
						if (attributesArry.get(i).getControlType() != null
								&& attributesArry.get(i).getControlType().equals("Datepicker"))
							continue;
						if (attributesArry.get(i).getMinValue() > 0 && attributesArry.get(i).getMaxValue() > 0) {
							if (isNumeric(mEntryArr.get(i).getText().toString())) {
								int temp, minValue = 0, maxValue = 0;
								temp = Integer.parseInt(mEntryArr.get(i).getText().toString());
								minValue = attributesArry.get(i).getMinValue();
								maxValue = attributesArry.get(i).getMaxValue();
								if (temp > minValue - 1 && temp < maxValue + 1) {
									if (minLenghtCheck)
										setError(mEntryArr.get(i), null);
								} else {
									setError(mEntryArr.get(i), getDataFromDB.getValue(
											LabelUtils.getInstance().getPmc_enterValidToast()) + " "
											+ getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_numberText()));
									flag = false;
								}
							} else if (isDecimal(mEntryArr.get(i).getText().toString())) {
								double temp;
								int minValue, maxValue;
								temp = Double.parseDouble(mEntryArr.get(i).getText().toString());
								minValue = attributesArry.get(i).getMinValue();
								maxValue = attributesArry.get(i).getMaxValue();
								if (temp > minValue - 1 && temp < maxValue + 1) {
									if (minLenghtCheck)
										setError(mEntryArr.get(i), null);
								} else {
									setError(mEntryArr.get(i), getDataFromDB.getValue(
											LabelUtils.getInstance().getPmc_enterValidToast()) + " "
											+ getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_numberText()));
									flag = false;
								}
							}
						} else if (attributesArry.get(i).getMinValue() > 0
								&& attributesArry.get(i).getMaxValue() <= 0) {
							if (isNumeric(mEntryArr.get(i).getText().toString())) {
								if (Integer.parseInt(
										mEntryArr.get(i).getText().toString()) >= attributesArry.get(i).getMinValue()) {
									if (minLenghtCheck)
										setError(mEntryArr.get(i), null);
								} else {
									setError(mEntryArr.get(i), getDataFromDB.getValue(
											LabelUtils.getInstance().getPmc_enterValidToast()) + " "
											+ getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_numberText()));
									flag = false;
								}
							} else if (isDecimal(mEntryArr.get(i).getText().toString())) {
								if (Double.parseDouble(
										mEntryArr.get(i).getText().toString()) >= attributesArry.get(i).getMinValue()) {
									if (minLenghtCheck)
										setError(mEntryArr.get(i), null);
								} else {
									setError(mEntryArr.get(i), getDataFromDB.getValue(
											LabelUtils.getInstance().getPmc_enterValidToast()) + " "
											+ getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_numberText()));
									flag = false;
								}
							}
						} else if (attributesArry.get(i).getMaxValue() > 0
								&& attributesArry.get(i).getMinValue() <= 0) {
							if (isNumeric(mEntryArr.get(i).getText().toString())) {
								if (Integer.parseInt(
										mEntryArr.get(i).getText().toString()) <= attributesArry.get(i).getMaxValue()) {
									if (minLenghtCheck)
										setError(mEntryArr.get(i), null);
								} else {
									setError(mEntryArr.get(i), getDataFromDB.getValue(
											LabelUtils.getInstance().getPmc_enterValidToast()) + " "
											+ getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_numberText()));
									flag = false;
								}
							} else if (isDecimal(mEntryArr.get(i).getText().toString())) {
								if (Double.parseDouble(
										mEntryArr.get(i).getText().toString()) <= attributesArry.get(i).getMaxValue()) {
									if (minLenghtCheck)
										setError(mEntryArr.get(i), null);
								} else {
									setError(mEntryArr.get(i), getDataFromDB.getValue(
											LabelUtils.getInstance().getPmc_enterValidToast()) + " "
											+ getDataFromDB.getValue(LabelUtils.getInstance()
													.getPmc_numberText()));
									flag = false;
								}
							}
						}
				
						if (attributesArry.get(i).getDecimalLength() > 0) {
							if (isDecimal(mEntryArr.get(i).getText().toString())) {
								double temp, decimalValue;
								temp = Double.parseDouble(mEntryArr.get(i).getText().toString());
								decimalValue = temp;
								NumberFormat formatter = DecimalFormat.getNumberInstance();
								(formatter).setMinimumFractionDigits(attributesArry.get(i).getDecimalLength());
								(formatter).setMaximumFractionDigits(attributesArry.get(i).getDecimalLength());
								(formatter).setGroupingUsed(false);
								String output = formatter.format(decimalValue);
								BigDecimal bigDecimal = new BigDecimal(output);
								setText(mEntryArr.get(i),
										bigDecimal.stripTrailingZeros().toPlainString());
							}
						}
						if (attributesArry.get(i).getValidationType().equals("Decimal")) {
							try {
								Float.parseFloat(mEntryArr.get(i).getText().toString());
							} catch (Exception e) {
								flag = false;
								setError(mEntryArr.get(i),
										"" + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
							}
						}
					}
				}
				if (rulesMap.get(attributesArry.get(i).getColumnId()) != null) {
					for (Map.Entry<Integer, List<RulesConfig>> entry : rulesMap
							.get(attributesArry.get(i).getColumnId()).entrySet()) {
						float value = 0.0f;
						int ruleId = entry.getKey();
						List<RulesConfig> ruleSetAttrList = entry.getValue();
						// Rule 1: the listed fields must add up exactly to this field's value,
						// compared as floats. This field's own text is parsed outside the inner
						// try, so an empty or non-numeric value here ends validation through the
						// outer catch.
						if (ruleId == 1) {
							// add values
							float entetedValue = Float
									.parseFloat(mEntryArr.get(i).getText().toString());
							value = 0.0f;
							for (RulesConfig s : ruleSetAttrList) {
								// A listed field that is empty or not a number adds 0. For
								// example, 40 and an empty field sum to 40.
								try {
									value = value + Float
											.parseFloat(mEntryArr
													.get(hAttributes.get(s.getAttributeId())).getText()
													.toString());
								} catch (Exception e) {
									value = value + 0;
								}
							}
							if (value == entetedValue) {
							} else {
								setError(mEntryArr.get(i), "Total count doesnt match");
								flag = false;
							}
						} else if (ruleId == 2) {
							value = 0.0f;
							for (RulesConfig s : ruleSetAttrList) {
								try {
									value = value + Float
											.parseFloat(mEntryArr
													.get(hAttributes.get(s.getAttributeId())).getText()
													.toString());
								} catch (Exception e) {
									value = value + 0;
								}
							}
							// Rule 2: a sum above 100 puts the error on every listed field. For
							// example, 60 and 50 make 110 and fail, while exactly 100 passes.
							if (value > 100) {
								for (RulesConfig s : ruleSetAttrList) {
									setError(mEntryArr.get(hAttributes.get(s.getAttributeId())),
											"Total Percentage should not exceed 100%");
								}
								flag = false;
							}
						}
					}
				}
			}

			// The comparison uses the id entries, not the displayed names. Two empty choices never
			// clash.
			if (preferredRetailers1 != null
					&& preferredRetailers1.length() > 0 && preferredRetailers2 != null
					&& preferredRetailers2.length() > 0
					&& preferredRetailers1.equals(preferredRetailers2)) {
				validationFailedMsg = "Preferred Retailer1 and Preferred Retailer2 can't be same";
				flag = false;
				showToast("Preferred Retailer1 and Preferred Retailer2 can't be same");
			}

			// Checked only when both values are filled. 70 and 40 make 110 and fail; 60 and 40
			// make 100 and pass.
			if (irrigatedLand != null && irrigatedLand.length() > 0
					&& rainFedLand != null && rainFedLand.length() > 0) {
				double irrLand = Double.parseDouble(irrigatedLand);
				double rainLand = Double.parseDouble(rainFedLand);
				if ((irrLand + rainLand) > 100) {
					validationFailedMsg = "Irrigated Land and Rainfed Land sum  should not exceed 100%";
					flag = false;
					showToast("Irrigated Land and Rainfed Land sum  should not exceed 100%");
				}
			}

			if (totalCultivated.length() > 0) {
				if (ownedCultivated.length() > 0 && leasedCultivated.length() > 0) {
					double totalVal = Double.parseDouble(ownedCultivated) + Double.parseDouble(leasedCultivated);
					double totalCultivatedVal = Double.parseDouble(totalCultivated);
					if (totalVal > totalCultivatedVal) {
						validationFailedMsg = "Owned & Cultivated (acres) and Leased In & Cultivated (acres) sum  should less than or equal Total Cultivated (acres)";
						flag = false;
						showToast("Owned & Cultivated (acres) and Leased In & Cultivated (acres) sum  should less than or equal  Total Cultivated (acres)");
					}
				}
			}

			// If the configuration query throws, iscrop stays 0 and the crop checks are skipped.
			int iscrop = 0;
			try {
				if (GetDataFromDB.getInstance().getcount(
						Queries.getInstance().getAddCropMandatory()) == 1) {
					iscrop = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (iscrop == 1) {
				try {
					// Each crop needs a name and a nonzero acreage. A toast is shown for each
					// missing item, so several crops can produce several toasts.
					if (listFarmerCrops.size() == 0) {
						validationFailedMsg = "Please add atleast one crop";
						flag = false;
						showToast("Please add atleast one crop");

					} else {
						Iterator<FarmerCropMapping> iterator = listFarmerCrops
								.iterator();
						while (iterator.hasNext()) {
							FarmerCropMapping fCrop = iterator.next();
							boolean f_crop, r_crop;
							if ((null != fCrop.getCropName())
									&& (fCrop.getCropName().length() != 0)) {
								f_crop = true;

							} else {
								f_crop = false;
							}
							if (fCrop.getAcreages() != 0) {
								r_crop = true;

							} else {
								r_crop = false;
							}
							if (!f_crop) {
								validationFailedMsg = "Please add crop name";
								flag = false;
								showToast("Please add crop name");
							}
							if (!r_crop) {
								validationFailedMsg = "Please add crop accerages";
								flag = false;
								showToast("Please add crop accerages");
							}

						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				String istakePhoto = getDataFromDB.getSingleValue(Queries.getInstance().getIsImageReq("isImagereqforAddFarmer"));
				// A profile photo is needed only when the setting is 1 and no capture is recorded
				// for the farmer. Any image with event type 4 meets the need.
				if (istakePhoto != null && istakePhoto.equals("1")) {
					String isProfilePicCapturd = getDataFromDB.getSingleValue(Queries.getInstance()
							.getIsProfilePicCapturd(farmerID));
					if (isProfilePicCapturd != null && isProfilePicCapturd.equals("1")) {
		
					} else {
						boolean islook = false;
						if (images.size() == 0) {
							flag = false;
						} else {
							for (int i = 0; i < images.size(); i++) {
								if (images.get(i).getEventTypeId() == 4) {
									// Validation itself marks farmerMaster as having a profile
									// picture when a qualifying image exists, whether or not the
									// other checks pass.
									farmerMaster.setProfilePicCaptured(1);
									islook = true;
								}
							}
						}
						if (!islook) {
							flag = false;
						}
						if (!islook) {
							validationFailedMsg = "Please take farmer profile photo";
							showToast("Please take farmer profile photo");
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// getLatLondMandatory reads these configuration items as integers, and a value of 1
			// turns each check on.
			if (GetDataFromDB.getInstance().getLatLondMandatory(
					Queries.getInstance().getItemValue("TotalCropSumAcerage")) == 1) {

				// crop percentage validation
				if (GetDataFromDB.getInstance().getLatLondMandatory(
					Queries.getInstance().getItemValue("CropInPercentage")) == 1) {
				
					// In percentage mode the crop acreages are percentages and must sum to at most
					// 100. For example, 60 plus 50 fails.
					if (farmerType.equalsIgnoreCase("Village")
					|| farmerType.equalsIgnoreCase("Farmer") || farmerType.equalsIgnoreCase("Planter")) {
						float totalCropAcerage = 0;
						for (FarmerCropMapping ll : listFarmerCrops) {
							totalCropAcerage += ll.getAcreages();
						}
						if (totalCropAcerage > 100) {
							validationFailedMsg = "Total crop percentage should not exceed 100%";
							flag = false;
							showToast("Total crop percentage should not exceed 100%");
						}
					}
				} else {
					if (farmerType.equalsIgnoreCase("Village")
							|| farmerType.equalsIgnoreCase("Farmer") || farmerType.equalsIgnoreCase("Planter")) {
						// The attribute holding the total cultivated area depends on the farmer
						// type and comes from configuration. hAttributes maps it to its entry.
						int totalCultivatedID = 0;
							if (farmerType.equals("Farmer")) {
								totalCultivatedID = GetDataFromDB.getInstance().getLatLondMandatory(
									Queries.getInstance().getItemValue("FarmerTotalCultivatedId"));
					
							} else if (farmerType.equals("Planter")) {
								totalCultivatedID = GetDataFromDB.getInstance().getLatLondMandatory(
									Queries.getInstance().getItemValue("PlanterTotalCultivatedId"));
					
							} else {
								totalCultivatedID = GetDataFromDB.getInstance().getLatLondMandatory(
									Queries.getInstance().getItemValue("VillageTotalCultivatedId"));
							}
						float totalCropAcerage = 0;
						for (FarmerCropMapping ll : listFarmerCrops) {
							totalCropAcerage += ll.getAcreages();
						}
	
							int id = totalCultivatedID;
							String curDate = mEntryArr.get(hAttributes.get(id)).getText().toString();
							String selCanopy = mEntryArr.get(hAttributes.get(id)).getText().toString();
					
							// An empty total or a lone decimal point counts as 0, so any crop with
							// a positive acreage then fails the check.
							if (selCanopy.isEmpty()) {
								selCanopy = "0";
							}
							if (selCanopy.equals(".")) {
								selCanopy = "0";
							}
	
							Float fp = Float.valueOf(Float.parseFloat(selCanopy));
	
							// The crop acreages may sum to exactly the total but not above it. A
							// total of 10 with crops of 6 and 5 fails.
							if (fp<totalCropAcerage) {
								validationFailedMsg = "Total Cultivated(acres) should not exceed total acreages(acre)";
								flag = false;
								showToast("Total Cultivated(acres) should not exceed total acreages(acre)");
							}
						
					}
				}
				
			}
			// Only the branch for the current farmer type runs. Each branch needs both latitude
			// and longitude to be non-empty.
			if (farmerType.equalsIgnoreCase("Village")
					&& GetDataFromDB.getInstance().getLatLondMandatory(
							Queries.getInstance().getItemValue("isVillageLatLongRequired")) == 1) {
				if (tvLatitude.getText().toString().trim().length() <= 0
						|| tvLongitude.getText().toString().trim().length() <= 0) {
					setError(tvLatitude, GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_locationIsMandateError()));
					setError(tvLongitude, GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_locationIsMandateError()));
					validationFailedMsg = "Please take Latitude and Longitude";
					flag = false;
					showToast("Please take Latitude and Longitude");
				}

			} else if (farmerType.equalsIgnoreCase("Farmer")
					&& GetDataFromDB.getInstance().getLatLondMandatory(
							Queries.getInstance().getItemValue("isFarmerLatLongRequired")) == 1) {
				if (tvLatitude.getText().toString().trim().length() <= 0
						|| tvLongitude.getText().toString().trim().length() <= 0) {
					setError(tvLatitude, GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_locationIsMandateError()));
					setError(tvLongitude, GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_locationIsMandateError()));
					validationFailedMsg = "Please take Latitude and Longitude";
					flag = false;
					showToast("Please take Latitude and Longitude");
				}

			} else if (farmerType.equalsIgnoreCase("Planter")
					&& GetDataFromDB.getInstance().getLatLondMandatory(
							Queries.getInstance().getItemValue("isPlanterLatLongRequired")) == 1) {
				if (tvLatitude.getText().toString().trim().length() <= 0
						|| tvLongitude.getText().toString().trim().length() <= 0) {
					setError(tvLatitude, GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_locationIsMandateError()));
					setError(tvLongitude, GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_locationIsMandateError()));
					validationFailedMsg = "Please take Latitude and Longitude";
					flag = false;
					showToast("Please take Latitude and Longitude");
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			PLog.e("AddFarmer", e);
		}
		
		// These checks run outside the try above, so they still apply when an exception ended the
		// earlier checks. For each index k, column 1 of row k is the mandatory flag for the pair
		// geoDetailsET and geoDetailsTV at k, and both must have text.
		if (geoDetailsConditions[0][1].equalsIgnoreCase("1")) {
			if (geoDetailsET.get(0).getText().toString().trim().length() > 0
					&& geoDetailsTV.get(0).getText().toString().length() > 0) {
				setError(geoDetailsET.get(0), null);
			} else {
				setError(geoDetailsET.get(0),
						getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText())
								+ " "
								+ getDataFromDB.getValue(LabelUtils.getInstance().getPmc_stateText()));
				flag = false;
			}
		}
		if (geoDetailsConditions[1][1].equalsIgnoreCase("1")) {
			if (geoDetailsET.get(1).getText().toString().trim().length() > 0
					&& geoDetailsTV.get(1).getText().toString().length() > 0) {
				setError(geoDetailsET.get(1), null);
			} else {
				setError(geoDetailsET.get(1),
						getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText())
								+ " "
								+ getDataFromDB.getValue(LabelUtils.getInstance().getPmc_districtText()));
				flag = false;
			}
		}
		if (geoDetailsConditions[2][1].equalsIgnoreCase("1")) {
			if (geoDetailsET.get(2).getText().toString().trim().length() > 0
					&& geoDetailsTV.get(2).getText().toString().length() > 0) {
				setError(geoDetailsET.get(2), null);
			} else {
				setError(geoDetailsET.get(2),
						getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText())
								+ " "
								+ getDataFromDB.getValue(LabelUtils.getInstance().getPmc_mandalsText()));
				flag = false;
			}
		}
		if (geoDetailsConditions[3][1].equalsIgnoreCase("1")) {
			if (geoDetailsET.get(3).getText().toString().trim().length() > 0
					&& geoDetailsTV.get(3).getText().toString().length() > 0) {
				setError(geoDetailsET.get(3), null);
			} else {
				setError(geoDetailsET.get(3),
						getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText())
								+ " "
								+ getDataFromDB.getValue(LabelUtils.getInstance().getPmc_villageText()));
				flag = false;
			}
		}
		// True only if no check above cleared the flag. Field checks report only through setError;
		// validationFailedMsg carries the form-level message.
		return flag;
	}
	
}
