package com.renrinex.pmc.fragments;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.interfaces.OnCropItemClickListener;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen whose form is built from DynamicFields. The attribute at index j in attributesArry
 * describes the entry at the same index in mEntryArr and mEntryArrIds, so all three lists must
 * stay the same length and order.
 */
public class AddRetailer extends BaseActivity implements View.OnClickListener, View.OnTouchListener, OnCropItemClickListener {

    /**
     * Static, so one value is shared by every instance. validation() compares it with "Retailer"
     * and "Distributor" to decide whether latitude and longitude are required.
     */
    private static String farmerType;
    private ArrayList<DynamicFields> attributesArry = null;
    private String contactID = null;

    private Context context;
    /**
     * Rows 0 to 3 pair with geoDetailsET and geoDetailsTV at the same index. A "1" in column 1 of
     * a row makes that geo level required.
     */
    private String[][] geoDetailsConditions;
    private List<ImageDetails> images;
    private int typeOfCustomer;
    private GetDataFromDB getDataFromDB;
    private TextView tvLatitude, tvLongitude;
    private ArrayList<EditText> mEntryArr;
    private ArrayList<EditText> mEntryArrIds;
    /**
     * Holds column ids, not list indexes. A mandatory field whose column id is listed here skips
     * every check.
     */
    private ArrayList<Integer> visibiltyGoneIds;
    ArrayList<TextView> geoDetailsTV = new ArrayList<>();
    ArrayList<EditText> geoDetailsET = new ArrayList<>();
    /**
     * Only some cross-field checks write this message, and each one overwrites the last. After a
     * run it holds the last of those checks that failed, or its earlier value if none of them
     * failed.
     */
    private String validationFailedMsg;

    /**
     * Returns false if any check fails, but keeps going so every failing entry gets its own error.
     * Mandatory entries are always checked, while optional entries are checked only when
     * non-empty. The cross-field, image, location and geo-tag checks come after the per-field
     * loop.
     */
    private boolean validation() {

        boolean isValid = true;
        int selected;
        String prefDistributor1 = "";
        String prefDistributor2 = "";
        String village1 = "";
        String village2 = "";
        String seedsTOValue = "";
        String pesticideTOValue = "";
        String fertilizerTOValue = "";
        String seedsLimaGrainValue = "";
        String pesticideLimaGrainValue = "";
        String fertilizerLimaGrainValue = "";
        String totalTOValue = "";
        String limagainTOValue = "";
        String totalTurnOverValue = "";
        String sulphurMillsValue = "";
        try {
            // The loop reads the raw text of certain column ids into locals for the cross-field
            // checks below, then validates entry j itself.
            for (int j = 0; j < attributesArry.size(); j++) {
                // Reset for each field. It records whether the checks so far on this entry passed.
                // A later passing check clears the error only while it is 1, so it does not wipe a
                // message set by an earlier failing check.
                selected = 0;
                if (attributesArry.get(j).getColumnId() == 103) {
                    // Column ids 103, 104, 111 and 112 are read from mEntryArrIds rather than
                    // mEntryArr. The equality checks after the loop therefore compare those
                    // entries.
                    prefDistributor1 = mEntryArrIds.get(j).getText().toString();
                }
                if (attributesArry.get(j).getColumnId() == 104) {
                    prefDistributor2 = mEntryArrIds.get(j).getText().toString();
                }
                if (attributesArry.get(j).getColumnId() == 111) {
                    village1 = mEntryArrIds.get(j).getText().toString();
                }
                if (attributesArry.get(j).getColumnId() == 112) {
                    village2 = mEntryArrIds.get(j).getText().toString();
                }
                if (attributesArry.get(j).getColumnId() == 106) {
                    seedsTOValue = mEntryArr.get(j).getText().toString();
                }
                if (attributesArry.get(j).getColumnId() == 107) {
                    pesticideTOValue = mEntryArr.get(j).getText().toString();
                }
                if (attributesArry.get(j).getColumnId() == 108) {
                    fertilizerTOValue = mEntryArr.get(j).getText().toString();
                }
                if (attributesArry.get(j).getColumnId() == 229) {
                    seedsLimaGrainValue = mEntryArr.get(j).getText().toString();
                }
                if (attributesArry.get(j).getColumnId() == 230) {
                    pesticideLimaGrainValue = mEntryArr.get(j).getText().toString();
                }
                if (attributesArry.get(j).getColumnId() == 231) {
                    fertilizerLimaGrainValue = mEntryArr.get(j).getText().toString();
                }
                if (attributesArry.get(j).getColumnId() == 220) {
                    totalTOValue = mEntryArr.get(j).getText().toString();
                }
                if (attributesArry.get(j).getColumnId() == 246) {
                    limagainTOValue = mEntryArr.get(j).getText().toString();
                }
                if (attributesArry.get(j).getColumnId() == 99) {
                    totalTurnOverValue = mEntryArr.get(j).getText().toString();
                }
                if (attributesArry.get(j).getColumnId() == 105) {
                    sulphurMillsValue = mEntryArr.get(j).getText().toString();
                }
                if (attributesArry.get(j).getIsMandatory().equalsIgnoreCase("1")) {
                    // A hidden mandatory field is not validated at all, so it cannot block saving.
                    if (!visibiltyGoneIds.contains(attributesArry.get(j).getColumnId())) {
                        if (mEntryArr.get(j).getText().toString().trim().length() == 0) {
                            setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_emptyEditText()));
                            isValid = false;
                        } else {
                            if (attributesArry.get(j).getMinLength() != 0) {
                                if (attributesArry.get(j).getDbColumnName().equalsIgnoreCase("MobileNumber")) {
                                    if (mEntryArr.get(j).getText().toString().trim().length() > 0) {
                                        // The number is rejected if either query finds it, whether
                                        // for a retailer or within the territory. The
                                        // existing-number message takes precedence over the
                                        // minimum-length message.
                                        boolean check = getDataFromDB.isMobileNumExists(Queries.getInstance().isMobileExistsForRetailer(contactID, typeOfCustomer), mEntryArr.get(j).getText().toString().trim());
                                        boolean check2 = getDataFromDB.isMobileNumExists(Queries.getInstance().isMobileExistsForRetailerInTerrytory(contactID, typeOfCustomer), mEntryArr.get(j).getText().toString().trim());
                                        // The minimum-length check counts trimmed characters. With
                                        // getMinLength() = 10, "98765 4321 " trims to 10
                                        // characters and passes, while a 9-character value fails
                                        // and shows "10 " followed by the invalid-number label.
                                        int length = attributesArry.get(j).getMinLength();
                                        if (check || check2) {
                                            setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_mobileExistsToast()));
                                            isValid = false;
                                        } else if (mEntryArr.get(j).getText().toString().trim().length() >= length) {
                                            selected = 1;
                                            setError(mEntryArr.get(j), null);
                                        } else {
                                            setError(mEntryArr.get(j), length + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                            isValid = false;
                                        }
                                    } else {
                                        selected = 1;
                                    }
                                } else if (attributesArry.get(j).getDbColumnName().equalsIgnoreCase("VATNo")) {
                                    if (mEntryArr.get(j).getText().toString().trim().length() > 0) {
                                        // The same lookup helper runs the GST query against the
                                        // entered value. A match fails the field before its length
                                        // is looked at.
                                        boolean check = getDataFromDB.isMobileNumExists(Queries.getInstance().isGSTNoExistsForRetailer(contactID, typeOfCustomer), mEntryArr.get(j).getText().toString().trim());
                                        int length = attributesArry.get(j).getMinLength();
                                        if (check) {
                                            setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_GSTNoExistsToast()));
                                            isValid = false;
                                        } else if (mEntryArr.get(j).getText().toString().trim().length() >= length) {
                                            selected = 1;
                                            setError(mEntryArr.get(j), null);
                                        } else {
                                            setError(mEntryArr.get(j), length + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                            isValid = false;
                                        }
                                    } else {
                                        selected = 1;
                                    }
                                } else {
                                    int length = attributesArry.get(j).getMinLength();
                                    if (mEntryArr.get(j).getText().toString().trim().length() >= length) {
                                        selected = 1;
                                        setError(mEntryArr.get(j), null);
                                    } else {
                                        setError(mEntryArr.get(j), length + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                        isValid = false;
                                    }
                                }
                            } else {
                                selected = 1;
                            }
                            // A Dropdown entry that is non-empty here was already non-empty at the
                            // mandatory check, so the error branch below cannot be reached from
                            // this path.
                            if (attributesArry.get(j).getControlType().equalsIgnoreCase("Dropdown")) {
                                if (mEntryArr.get(j).getText().toString().trim().length() <= 0) {
                                    setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
                                    selected = 0;
                                    isValid = false;
                                } else {
                                    if (selected != 0) {
                                        setError(mEntryArr.get(j), null);
                                    }
                                }
                            }
                            if (attributesArry.get(j).getValidationExpression().length() > 0) {
                                // For type Email the platform email pattern is used, and the text
                                // of the validation expression is ignored apart from being
                                // non-empty.
                                if (attributesArry.get(j).getValidationType().equalsIgnoreCase("Email")) {
                                    if (Patterns.EMAIL_ADDRESS.matcher(mEntryArr.get(j).getText().toString().trim())
                                            .matches()) {
                                        if (selected != 0) {
                                            setError(mEntryArr.get(j), null);
                                        }
                                    } else {
                                        setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + attributesArry.get(j).getDisplayName());
                                        selected = 0;
                                        isValid = false;
                                    }
                                } else {
                                    String inputStr = attributesArry.get(j).getValidationExpression().trim();
                                    String value = mEntryArr.get(j).getText().toString().trim();
                                    System.out.println(inputStr);
                                    // The configured expression is compiled on every call.
                                    // matches() requires the whole trimmed value to match, not
                                    // just a part of it. A malformed expression throws, and the
                                    // outer catch stops the remaining checks.
                                    Pattern pattern = Pattern.compile(inputStr);
                                    Matcher matcher = pattern.matcher(value);
                                    if (matcher.matches()) {
                                        if (selected != 0) {
                                            setError(mEntryArr.get(j), null);
                                        }
                                    } else {
                                        setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + attributesArry.get(j).getDisplayName());
                                        selected = 0;
                                        isValid = false;
                                    }
                                }
                            }

                            // Date-picker entries skip the numeric range, decimal-rounding and
                            // Decimal-type checks.
                            if (attributesArry.get(j).getControlType() == null || !attributesArry.get(j).getControlType().equals("Datepicker")) {
                                if (attributesArry.get(j).getMinValue() > 0 && attributesArry.get(j).getMaxValue() > 0) {
                                    if (isNumeric(mEntryArr.get(j).getText().toString())) {
                                        int value = Integer.parseInt(mEntryArr.get(j).getText().toString());
                                        int minValue = attributesArry.get(j).getMinValue();
                                        int maxValue = attributesArry.get(j).getMaxValue();
                                        // This is an inclusive range. With min 1 and max 10, both
                                        // 1 and 10 pass, while 0 and 11 fail. A bound of 0 or less
                                        // counts as "no bound", which picks one of the branches
                                        // below.
                                        if (value > minValue - 1 && value < maxValue + 1) {
                                            if (selected != 0) {
                                                setError(mEntryArr.get(j), null);
                                            }
                                        } else {
                                            setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
                                            isValid = false;
                                        }
                                    } else {
                                        break;
                                    }
                                } else if (attributesArry.get(j).getMinValue() > 0 && attributesArry.get(j).getMaxValue() <= 0) {
                                    if (isNumeric(mEntryArr.get(j).getText().toString())) {
                                        int value = Integer.parseInt(mEntryArr.get(j).getText().toString());
                                        int minValue = attributesArry.get(j).getMinValue();
                                        if (value >= minValue) {
                                            if (selected != 0) {
                                                setError(mEntryArr.get(j), null);
                                            }
                                        } else {
                                            setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
                                            isValid = false;
                                        }
                                    } else {
                                        break;
                                    }
                                } else if (attributesArry.get(j).getMaxValue() > 0 && attributesArry.get(j).getMinValue() <= 0) {
                                    if (isNumeric(mEntryArr.get(j).getText().toString())) {
                                        int value = Integer.parseInt(mEntryArr.get(j).getText().toString());
                                        int maxValue = attributesArry.get(j).getMaxValue();
                                        // Only this max-only failure resets selected. The other
                                        // range failures set the error but leave selected
                                        // unchanged.
                                        if (value > maxValue) {
                                            setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
                                            selected = 0;
                                            isValid = false;
                                        } else {
                                            if (selected != 0) {
                                                setError(mEntryArr.get(j), null);
                                            }
                                        }
                                    }
                                    // Runs after the integer test, not instead of it. A value
                                    // accepted by both helpers is compared against the maximum
                                    // twice.
                                    if (isDecimal(mEntryArr.get(j).getText().toString())) {
                                        Double value = Double.parseDouble(mEntryArr.get(j).getText().toString());
                                        int maxValue = attributesArry.get(j).getMaxValue();
                                        if (value > maxValue) {
                                            setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
                                            isValid = false;
                                        } else {
                                            if (selected != 0) {
                                                setError(mEntryArr.get(j), null);
                                            }
                                        }
                                    }
                                }
                                // This rewrites the entry's text even when validation later fails.
                                // Rounding uses the default NumberFormat, and then trailing zeros
                                // are dropped. With getDecimalLength() = 2, "7" becomes "7.00" and
                                // then "7", while "2.50" becomes "2.5".
                                if (attributesArry.get(j).getDecimalLength() > 0) {
                                    if (isDecimal(mEntryArr.get(j).getText().toString())) {
                                        Double value = Double.parseDouble(mEntryArr.get(j).getText().toString());
                                        NumberFormat formatter = DecimalFormat.getNumberInstance();
                                        formatter.setMinimumFractionDigits(attributesArry.get(j).getDecimalLength());
                                        formatter.setMaximumFractionDigits(attributesArry.get(j).getDecimalLength());
                                        formatter.setGroupingUsed(false);
                                        String text = formatter.format(value);
                                        BigDecimal bigDecimal = new BigDecimal(text);
                                        mEntryArr.get(j).setText(bigDecimal.stripTrailingZeros().toPlainString());
                                    } else {
                                        break;
                                    }
                                }

                                // Runs after the rounding step above, so it parses the rewritten
                                // text. The comparison is case-sensitive, unlike the "Email" test
                                // above.
                                if (attributesArry.get(j).getValidationType().equals("Decimal")) {
                                    try {
                                        Float.parseFloat(mEntryArr.get(j).getText().toString());
                                    } catch (Exception e) {
                                        setError(mEntryArr.get(j), "" + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                        isValid = false;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // An optional field that is empty passes without any check. One that has text
                    // gets the same kinds of checks as a mandatory field, except that a Datepicker
                    // entry is skipped entirely here.
                    if (mEntryArr.get(j).getText().toString().trim().length() > 0) {
                        if (attributesArry.get(j).getControlType() == null || !attributesArry.get(j).getControlType().equals("Datepicker")) {
                            if (attributesArry.get(j).getMinLength() != 0) {
                                // The optional branch matches the column name "Mobile" and runs
                                // only the first of the two existing-number queries.
                                if (attributesArry.get(j).getDbColumnName().equalsIgnoreCase("Mobile")) {
                                    if (mEntryArr.get(j).getText().toString().trim().length() > 0) {
                                        boolean check = getDataFromDB.isMobileNumExists(Queries.getInstance().isMobileExistsForRetailer(contactID, typeOfCustomer), mEntryArr.get(j).getText().toString().trim());
                                        int length = attributesArry.get(j).getMinLength();
                                        if (check) {
                                            setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_mobileExistsToast()));
                                            isValid = false;
                                        } else if (mEntryArr.get(j).getText().toString().trim().length() >= length) {
                                            selected = 1;
                                            setError(mEntryArr.get(j), null);
                                        } else {
                                            setError(mEntryArr.get(j), length + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                            isValid = false;
                                        }
                                    } else {
                                        selected = 1;
                                    }
                                } else if (attributesArry.get(j).getDbColumnName().equalsIgnoreCase("VATNo")) {
                                    if (mEntryArr.get(j).getText().toString().trim().length() > 0) {
                                        boolean check = getDataFromDB.isMobileNumExists(Queries.getInstance().isGSTNoExistsForRetailer(contactID, typeOfCustomer), mEntryArr.get(j).getText().toString().trim());
                                        int length = attributesArry.get(j).getMinLength();
                                        if (check) {
                                            setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_GSTNoExistsToast()));
                                            isValid = false;
                                        } else if (mEntryArr.get(j).getText().toString().trim().length() >= length) {
                                            selected = 1;
                                            setError(mEntryArr.get(j), null);
                                        } else {
                                            setError(mEntryArr.get(j), length + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                            isValid = false;
                                        }
                                    } else {
                                        selected = 1;
                                    }
                                } else {
                                    int length = attributesArry.get(j).getMinLength();
                                    if (mEntryArr.get(j).getText().toString().trim().length() >= length) {
                                        selected = 1;
                                        setError(mEntryArr.get(j), null);
                                    } else {
                                        setError(mEntryArr.get(j), length + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                        isValid = false;
                                    }
                                }
                            } else {
                                selected = 1;
                            }
                            if (attributesArry.get(j).getValidationExpression().length() > 0) {
                                if (attributesArry.get(j).getValidationType().equalsIgnoreCase("Email")) {
                                    if (Patterns.EMAIL_ADDRESS.matcher(mEntryArr.get(j).getText().toString().trim())
                                            .matches()) {
                                        if (selected != 0) {
                                            setError(mEntryArr.get(j), null);
                                        }
                                    } else {
                                        setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + attributesArry.get(j).getDisplayName());
                                        selected = 0;
                                        isValid = false;
                                    }
                                } else {
                                    String inputStr = attributesArry.get(j).getValidationExpression().trim();
                                    String value = mEntryArr.get(j).getText().toString().trim();
                                    System.out.println(inputStr);
                                    Pattern pattern = Pattern.compile(inputStr);
                                    Matcher matcher = pattern.matcher(value);
                                    if (matcher.matches()) {
                                        if (selected != 0) {
                                            setError(mEntryArr.get(j), null);
                                        }
                                    } else {
                                        setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + attributesArry.get(j).getDisplayName());
                                        selected = 0;
                                        isValid = false;
                                    }
                                }
                            }

                            if (attributesArry.get(j).getMinValue() > 0 && attributesArry.get(j).getMaxValue() > 0) {
                                if (isNumeric(mEntryArr.get(j).getText().toString())) {
                                    int value = Integer.parseInt(mEntryArr.get(j).getText().toString());
                                    int minValue = attributesArry.get(j).getMinValue();
                                    int maxValue = attributesArry.get(j).getMaxValue();
                                    // This is the same inclusive range as in the mandatory branch.
                                    // With min 5 and max 50, the values 5 through 50 pass.
                                    if (value > minValue - 1 && value < maxValue + 1) {
                                        if (selected != 0) {
                                            setError(mEntryArr.get(j), null);
                                        }
                                    } else {
                                        setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
                                        isValid = false;
                                    }
                                }
                            } else if (attributesArry.get(j).getMinValue() > 0 && attributesArry.get(j).getMaxValue() <= 0) {
                                if (isNumeric(mEntryArr.get(j).getText().toString())) {
                                    int value = Integer.parseInt(mEntryArr.get(j).getText().toString());
                                    int minValue = attributesArry.get(j).getMinValue();
                                    if (value >= minValue) {
                                        if (selected != 0) {
                                            setError(mEntryArr.get(j), null);
                                        }
                                    } else {
                                        setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
                                        isValid = false;
                                    }
                                } else {
                                    // In the optional branch, a value that fails the integer test
                                    // is tried as a decimal against the same bound. With min 10,
                                    // "9.5" fails and "10.0" passes.
                                    if (isDecimal(mEntryArr.get(j).getText().toString())) {
                                        Double value = Double.parseDouble(mEntryArr.get(j).getText().toString());
                                        int minValue = attributesArry.get(j).getMinValue();
                                        if (value < minValue) {
                                            setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
                                            isValid = false;
                                        } else {
                                            if (selected != 0) {
                                                setError(mEntryArr.get(j), null);
                                            }
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            } else if (attributesArry.get(j).getMaxValue() > 0 && attributesArry.get(j).getMinValue() <= 0) {
                                if (isNumeric(mEntryArr.get(j).getText().toString())) {
                                    int value = Integer.parseInt(mEntryArr.get(j).getText().toString());
                                    int maxValue = attributesArry.get(j).getMaxValue();
                                    if (value <= maxValue) {
                                        if (selected != 0) {
                                            setError(mEntryArr.get(j), null);
                                        }
                                    } else {
                                        setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
                                        isValid = false;
                                    }
                                } else {
                                    // With max 100, "100.0" passes and "100.5" fails. Only the
                                    // upper bound is checked here.
                                    if (isDecimal(mEntryArr.get(j).getText().toString())) {
                                        Double value = Double.parseDouble(mEntryArr.get(j).getText().toString());
                                        int maxValue = attributesArry.get(j).getMaxValue();
                                        if (value > maxValue) {
                                            setError(mEntryArr.get(j), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
                                            isValid = false;
                                        } else {
                                            if (selected != 0) {
                                                setError(mEntryArr.get(j), null);
                                            }
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            // Same rewrite as in the mandatory branch. Rounding here changes what
                            // the user sees in the field even if the save is refused.
                            if (attributesArry.get(j).getDecimalLength() > 0) {
                                if (isDecimal(mEntryArr.get(j).getText().toString())) {
                                    Double value = Double.parseDouble(mEntryArr.get(j).getText().toString());
                                    NumberFormat formatter = DecimalFormat.getNumberInstance();
                                    formatter.setMinimumFractionDigits(attributesArry.get(j).getDecimalLength());
                                    formatter.setMaximumFractionDigits(attributesArry.get(j).getDecimalLength());
                                    formatter.setGroupingUsed(false);
                                    String text = formatter.format(value);
                                    BigDecimal bigDecimal = new BigDecimal(text);
                                    mEntryArr.get(j).setText(bigDecimal.stripTrailingZeros().toPlainString());
                                } else {
                                    break;
                                }
                            }

                            if (attributesArry.get(j).getValidationType().equals("Decimal")) {
                                try {
                                    Float.parseFloat(mEntryArr.get(j).getText().toString());
                                } catch (Exception e) {
                                    setError(mEntryArr.get(j), "" + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                    isValid = false;
                                }
                            }
                        }
                    }
                }
            }
            // Empty values are skipped, so two blank entries never count as the same. The
            // comparison is case-sensitive and exact.
            if (prefDistributor1 != null && prefDistributor1.length() > 0 && prefDistributor2 != null && prefDistributor2.length() > 0) {
                if (prefDistributor1.equals(prefDistributor2)) {
                    showToast("Preferred Distributor1 and Preferred Distributor2 can't be same");
                    isValid = false;
                }
            }

            if (village1 != null && village1.length() > 0 && village2 != null && village2.length() > 0) {
                if (village1.equals(village2)) {
                    showToast("Main Village1 and Main Village2 can't be same");
                    isValid = false;
                }
            }

            // The check runs only when all three are filled. For example, 40 + 35 + 30 = 105
            // fails, while a total of exactly 100 passes. parseDouble throws on non-numeric text,
            // and the outer catch then skips the remaining checks.
            if (seedsTOValue != null && seedsTOValue.length() > 0 && pesticideTOValue != null && pesticideTOValue.length() > 0 && fertilizerTOValue != null && fertilizerTOValue.length() > 0) {
                if ((Double.parseDouble(seedsTOValue) + Double.parseDouble(pesticideTOValue) + Double.parseDouble(fertilizerTOValue)) > 100) {
                    validationFailedMsg = "SeedsTOValue and PesticideTOValue and FertilizerTOValue sum  should not exceed 100%";
                    showToast("SeedsTOValue and PesticideTOValue and FertilizerTOValue sum  should not exceed 100%");
                    isValid = false;
                }
            }

            if (totalTOValue != null && totalTOValue.length() > 0 && limagainTOValue != null && limagainTOValue.length() > 0) {
                // Equal values also fail. For example, a total of 50 with 50 entered for column
                // 246 is rejected, while 50 with 49.9 passes.
                if ((Double.parseDouble(totalTOValue) <= Double.parseDouble(limagainTOValue))) {
                    validationFailedMsg = "Limagrain Turn Over should be less than Turn Over";
                    showToast("Limagrain Turn Over should be less than Total Turn Over");
                    isValid = false;
                }
            }

            if (totalTurnOverValue != null && totalTurnOverValue.length() > 0 && sulphurMillsValue != null && sulphurMillsValue.length() > 0) {
                // Equal values pass here; only a strictly larger value for column 105 fails. For
                // example, 12 against 12 is accepted and 12.5 against 12 is rejected.
                if ((Double.parseDouble(sulphurMillsValue) > Double.parseDouble(totalTurnOverValue))) {
                    validationFailedMsg = "Sulphur Mills Turnover (in lakhs) should be less than Total Turnover (in lakhs)";
                    showToast("Sulphur Mills Turnover (in lakhs) should be less than Total Turnover (in lakhs)");
                    isValid = false;
                }
            }
            if (seedsLimaGrainValue != null && seedsLimaGrainValue.length() > 0 && pesticideLimaGrainValue != null && pesticideLimaGrainValue.length() > 0 && fertilizerLimaGrainValue != null && fertilizerLimaGrainValue.length() > 0) {
                // This uses the same rule as the sum above but reads columns 229, 230 and 231. It
                // reuses the same message text.
                if ((Double.parseDouble(seedsLimaGrainValue) + Double.parseDouble(pesticideLimaGrainValue) + Double.parseDouble(fertilizerLimaGrainValue)) > 100) {
                    validationFailedMsg = "SeedsTOValue and PesticideTOValue and FertilizerTOValue sum  should not exceed 100%";
                    showToast("SeedsTOValue and PesticideTOValue and FertilizerTOValue sum  should not exceed 100%");
                    isValid = false;
                }
            }

            //Image is required
            try {
                String isContactimagereq = getDataFromDB.getSingleValue(Queries.getInstance().getIsImageReq("isImagereqforAddRetailer"));
                // The photo is required only when this config value is exactly "1". A
                // profile-picture flag of "1" for contactID then waives it.
                if (isContactimagereq != null && isContactimagereq.equals("1")) {
                    String isProfilepicdone = getDataFromDB.getSingleValue(Queries.getInstance().getIsRetailerProfilePicCapturd(contactID));
                    if (isProfilepicdone == null || !isProfilepicdone.equals("1")) {
                        boolean imgReq = false;
                        if (images.size() == 0)
                            imgReq = false;
                        else {
                            // Only an image whose event type id is 4 satisfies the requirement.
                            // Images of any other type are ignored.
                            for (int x = 0; x < images.size(); x++) {
                                if (images.get(x).getEventTypeId() == 4)
                                    imgReq = true;
                            }
                        }
                        if (!imgReq) {
                            validationFailedMsg = "Please take  profile photo";
                            Toast.makeText(context, validationFailedMsg, Toast.LENGTH_LONG).show();
                            isValid = false;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Location is checked only for "Retailer" and "Distributor", each with its own config
            // key. Any other farmerType skips it.
            if (farmerType.equalsIgnoreCase("Retailer")) {
                GetDataFromDB m = GetDataFromDB.getInstance();
                if (m.getLatLondMandatory(Queries.getInstance().getItemValue("isRetailerLatLongRequired")) == 1) {
                    // Both latitude and longitude get the error if either one is blank.
                    if (tvLatitude.getText().toString().trim().length() <= 0 || tvLongitude.getText().toString().trim().length() <= 0) {
                        m = GetDataFromDB.getInstance();
                        setError(tvLatitude, m.getValue(LabelUtils.getInstance().getPmc_locationIsMandateError()));
                        setError(tvLongitude, m.getValue(LabelUtils.getInstance().getPmc_locationIsMandateError()));
                        isValid = false;
                    }
                }
            }

            if (farmerType.equalsIgnoreCase("Distributor")) {
                GetDataFromDB m = GetDataFromDB.getInstance();
                if (m.getLatLondMandatory(Queries.getInstance().getItemValue("isDistributorLatLongRequired")) == 1) {
                    if (tvLatitude.getText().toString().trim().length() <= 0 || tvLongitude.getText().toString().trim().length() <= 0) {
                        m = GetDataFromDB.getInstance();
                        setError(tvLatitude, m.getValue(LabelUtils.getInstance().getPmc_locationIsMandateError()));
                        setError(tvLongitude, m.getValue(LabelUtils.getInstance().getPmc_locationIsMandateError()));
                        isValid = false;
                    }
                }
            }
        } catch (Exception exception) {
            PLog.e("AddRetailer", exception);
        }

        //GeoTag Details Validation
        if (geoDetailsConditions[0][1].equalsIgnoreCase("1")) {
            // A required level passes only when both its entry and its paired text view are
            // non-empty. The labels used for levels 0 to 3 are state, district, mandals and
            // village.
            if (geoDetailsET.get(0).getText().toString().trim().length() > 0 && geoDetailsTV.get(0).getText().toString().trim().length() > 0) {
                setError(geoDetailsET.get(0), null);
            } else {
                geoDetailsET.get(0).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_stateText()));
                setError(geoDetailsET.get(0), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_stateText()));
                isValid = false;
            }
        }
        if (geoDetailsConditions[1][1].equalsIgnoreCase("1")) {
            if (geoDetailsET.get(1).getText().toString().trim().length() > 0 && geoDetailsTV.get(1).getText().toString().trim().length() > 0) {
                setError(geoDetailsET.get(1), null);
            } else {
                setError(geoDetailsET.get(1), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_districtText()));
                isValid = false;
            }
        }
        if (geoDetailsConditions[2][1].equalsIgnoreCase("1")) {
            if (geoDetailsET.get(2).getText().toString().trim().length() > 0 && geoDetailsTV.get(2).getText().toString().trim().length() > 0) {
                setError(geoDetailsET.get(2), null);
            } else {
                geoDetailsET.get(2).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_mandalsText()));
                setError(geoDetailsET.get(2), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_mandalsText()));
                isValid = false;
            }
        }
        if (geoDetailsConditions[3][1].equalsIgnoreCase("1")) {
            if (geoDetailsET.get(3).getText().toString().trim().length() > 0 && geoDetailsTV.get(3).getText().toString().trim().length() > 0) {
                setError(geoDetailsET.get(3), null);
            } else {
                setError(geoDetailsET.get(3), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_villageText()));
                isValid = false;
            }
        }

        return isValid;
    }

}
