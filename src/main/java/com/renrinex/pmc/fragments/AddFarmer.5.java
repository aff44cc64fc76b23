package com.renrinex.pmc.fragments;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.CropDisplayAdapter;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.model.FarmerMaster;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.ListviewFillToParent;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddFarmer extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    private Context context;

    private TabHost tabHost;
    private ArrayList<EditText> mEntryArrIds;
    private ArrayList<EditText> mEntryArr;
    private ArrayList<TextView> mattributesnamesArr;

    private String farmerID, mobile;
    private int ruleID;
    private ArrayList<Integer> ruleAttributeIds;
    private GetDataFromDB getDataFromDB;
    private List<FarmerCropMapping> listFarmerCrops;
    private FarmerMaster farmerMaster;
    private CropDisplayAdapter adapterCrops;
    private ListView lvCrops;

    class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // The counts are reduced by one because filter() checks only the text already in the
            // field, not the result of the edit. With (20, 2) the pattern is
            // "[0-9]{0,19}+((\.[0-9]{0,1})?)||(\.)?". Existing text of up to 19 digits, or one
            // decimal digit, still accepts one more character, so the field reaches 20 digits and
            // 2 decimals. The empty alternative after "||" lets an empty field match.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }
    }

    /**
     * The height is measured from the adapter's rows, so the adapter must be set before the
     * resize.
     */
    private void setListviewForAcreages() {
        adapterCrops = new CropDisplayAdapter(this, listFarmerCrops, farmerID);
        lvCrops.setAdapter(adapterCrops);
        ListviewFillToParent.setListViewHeightBasedOnChildren(lvCrops);
    }

    /**
     * Both counters start at -1 and are raised once per row, so the first row gets index 0.
     * Dropdown and date fields use this index as their view id.
     */
    private int mForOperations = -1;
    private int mForDates = -1;

    private int layoutId = 0;
    /**
     * Holds only the most recently built multiselect field; each new multiselect row replaces it.
     */
    EditText mMultiSelectEditText = null;

    // Builds one label/input row for a dynamic attribute and registers its views in the entry lists.
    public void addOperationsDynamicLayout(String attributeName,
                                           String attributeDataType, String isRequired, String attributeCategory,
                                           String attributeSubCategory, String pattern, String staticData,
                                           int operationDataLength, int attrId, int maxDays, int minDays,
                                           int recommended, LinearLayout parentLayout, int attrType,DynamicFields dynamicFields) {

        mForOperations++;
        LinearLayout innerLayout = new LinearLayout(this);
        innerLayout.setWeightSum(1);
        LayoutParams innerLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
        innerLayoutParams.setMargins(0, 4, 0, 0);
        innerLayout.setLayoutParams(innerLayoutParams);
        innerLayout.setOrientation(LinearLayout.HORIZONTAL);
        innerLayout.setGravity(Gravity.CENTER_VERTICAL);

        innerLayout.setId(layoutId);

        com.renrinex.imaterialdesign.widget.TextView tv = new com.renrinex.imaterialdesign.widget.TextView(this);
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setTextAppearance(context, R.style.LightTitleText);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(5, 0, 0, 0);
        // Only "1" or "true", in any case, marks the field required. attributeName is parsed as
        // HTML here, so markup characters in it are interpreted.
        if (isRequired != null && isRequired.length() > 0
                && (isRequired.equalsIgnoreCase("1") || isRequired.equalsIgnoreCase("true"))) {
            tv.setText(Html.fromHtml(attributeName
                    + "<font color='#ff0000'>*</font>"));
        } else {
            tv.setText(attributeName);
        }

        tv.setTag(attributeName);

        mForDates++;
        EditText etDate = null;
        EditText et = null;
        EditText etNumeric = null;
        EditText emailEditText = null;
        EditText decimalEditText = null;
        EditText spinner = null;

        if (attributeDataType.equalsIgnoreCase("Dropdown")) {

            spinner = new EditText(this);
            // The plain tag "operation" and the keyed VISIBILITY_ID tag are stored separately, so
            // the second setTag does not replace the first.
            spinner.setTag("operation");

            spinner.setId(mForOperations);
            spinner.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
            spinner.setBackgroundResource(R.drawable.card_layout_back);
            spinner.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.drop_16, 0);
            spinner.setOnClickListener(operationListener);
            spinner.setFocusable(false);
            spinner.setGravity(Gravity.CENTER);
            spinner.setLongClickable(false);
            spinner.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());
            spinner.addTextChangedListener(new CustomTextWatcher(spinner,dynamicFields));


        } else if (attributeDataType
                .equalsIgnoreCase("Multiselect Dropdown")) {
            mMultiSelectEditText = new EditText(this);
            mMultiSelectEditText.setSingleLine(true);
            // For multiselect the row index is stored as the plain tag, not as the view id.
            mMultiSelectEditText.setTag(mForOperations);
            mMultiSelectEditText.setText("");
            mMultiSelectEditText
                    .setBackgroundResource(R.drawable.card_layout_back);
            mMultiSelectEditText.setFocusable(false);
            mMultiSelectEditText.setGravity(Gravity.CENTER);
            mMultiSelectEditText.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());
            mMultiSelectEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.drop_16, 0);

            mMultiSelectEditText
                    .setOnClickListener(operationListenerMultiSelect);
        } else if (attributeDataType.equalsIgnoreCase("Datepicker")) {
            etDate = new EditText(this);

            etDate.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
            etDate.setTag(attributeName);
            etDate.setId(mForDates);
            etDate.setGravity(Gravity.CENTER);
            etDate.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.datepicker_image, 0);
            etDate.setBackgroundResource(R.drawable.card_layout_back);
            etDate.setOnClickListener(datesListener);
            etDate.setFocusable(false);
            etDate.setLongClickable(false);
            etDate.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());
            // Both limits default to -1; a minDays or maxDays of zero or less leaves the tag at
            // -1.
            etDate.setTag(R.string.MIN_DAYS, -1);
            etDate.setTag(R.string.MAX_DAYS, -1);
            if (minDays > 0) {
                etDate.setTag(R.string.MIN_DAYS, minDays);
            }
            if (maxDays > 0) {
                etDate.setTag(R.string.MAX_DAYS, maxDays);
            }

        } else if (attributeDataType.equalsIgnoreCase("Datepicker_MMDD")) {
            etDate = new EditText(this);

            etDate.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
            etDate.setTag(attributeName);
            etDate.setId(mForDates);
            etDate.setGravity(Gravity.CENTER);
            etDate.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.datepicker_image, 0);
            etDate.setBackgroundResource(R.drawable.card_layout_back);
            // The yearless picker opens dialog 1 and does not set txt, unlike the full date
            // picker.
            etDate.setOnClickListener(datesListenerYearless);
            etDate.setFocusable(false);
            etDate.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());
            etDate.setLongClickable(false);

        } else if (attributeDataType.equalsIgnoreCase("Numeric Field")) {

            etNumeric = new EditText(this);
            etNumeric.setSingleLine(true);
            etNumeric.setTag("b");
            etNumeric.setBackgroundResource(R.drawable.card_layout_back);
            etNumeric.setGravity(Gravity.CENTER);
            etNumeric.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] FilterArray1 = new InputFilter[1];
            // Numeric fields are capped at 6 characters regardless of operationDataLength.
            FilterArray1[0] = new InputFilter.LengthFilter(6);
            etNumeric.setFilters(FilterArray1);
            etNumeric.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            etNumeric.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());
        } else if (attributeDataType.equalsIgnoreCase("textbox")
                && attributeSubCategory.length() == 0) {
            et = new EditText(this);
            et.setSingleLine(true);
            et.setTag("b");
            et.setBackgroundResource(R.drawable.card_layout_back);
            et.setGravity(Gravity.CENTER);
            // The length limit comes from operationDataLength when positive, otherwise 50.
            if (operationDataLength > 0) {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(operationDataLength);
                et.setFilters(FilterArray);
            } else {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(50);
                et.setFilters(FilterArray);
            }
            et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            et.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());

            if (attributeName.equalsIgnoreCase("Farmer Name")) {
                try {
                    // The field is locked only when Column3 for this farmer reads "1". A failed
                    // lookup is logged, and the field stays editable.
                    String query = "select Column3 from FarmerMaster where RespondentNo = '" + farmerID + "'";
                    String isEditable = GetDataFromDB.getInstance().getSingleValue(query);
                    if (isEditable != null && isEditable.equals("1")) {
                        setEditableFalse(et);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (attributeDataType.equalsIgnoreCase("textbox")
                && attributeSubCategory.equalsIgnoreCase("Decimal")) {
            decimalEditText = new EditText(this);
            decimalEditText.setSingleLine(true);
            decimalEditText.setTag("d");
            decimalEditText.setBackgroundResource(R.drawable.card_layout_back);
            decimalEditText.setGravity(Gravity.CENTER);
            decimalEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            decimalEditText.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());
            if (operationDataLength > 0) {
                InputFilter[] FilterArray = new InputFilter[1];
                // operationDataLength limits digits before the point; two digits are allowed after
                // it. The default is 20 before the point.
                FilterArray[0] = new DecimalDigitsInputFilter(operationDataLength, 2);
                decimalEditText.setFilters(FilterArray);
            } else {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new DecimalDigitsInputFilter(20, 2);
                decimalEditText.setFilters(FilterArray);
            }
        } else if (attributeDataType.equalsIgnoreCase("textbox")
                && attributeSubCategory.equalsIgnoreCase("Email")) {
            emailEditText = new EditText(this);
            emailEditText.setSingleLine(true);
            emailEditText.setTag("e");
            emailEditText.setBackgroundResource(R.drawable.card_layout_back);
            emailEditText.setGravity(Gravity.CENTER);
            emailEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            emailEditText.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());
        } else if (attributeDataType.equalsIgnoreCase("textbox")
                && attributeSubCategory.equalsIgnoreCase("Number")) {
            et = new EditText(this);
            et.setSingleLine(true);
            et.setTag("n");
            et.setBackgroundResource(R.drawable.card_layout_back);
            et.setGravity(Gravity.CENTER);
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            et.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());
            // The Mobile field is locked even when no mobile number is available to prefill.
            if (attributeName.equalsIgnoreCase("Mobile")) {
                if (mobile != null && mobile.length() > 0) {
                    et.setText(mobile);
                }
                setEditableFalse(et);
            }
            // Only the Number textbox with column id 7 gets a text watcher.
            if (dynamicFields.getColumnId()==7){
                et.addTextChangedListener(new CustomTextWatcher(et,dynamicFields));
            }
            if (operationDataLength > 0) {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(operationDataLength);
                et.setFilters(FilterArray);
            } else {
                // Number textboxes default to 30 characters when no positive length is configured.
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(30);
                et.setFilters(FilterArray);
            }
            et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else if (attributeDataType.equalsIgnoreCase("textbox")
                && attributeSubCategory.equalsIgnoreCase("Label")) {
            // The Label row shows the respondent number, disabled, and shares the "e" tag with
            // email fields. It is the only input type here without a VISIBILITY_ID tag.
            emailEditText = new EditText(this);
            emailEditText.setSingleLine(true);
            emailEditText.setTag("e");
            emailEditText.setBackgroundResource(R.drawable.card_layout_back);
            emailEditText.setGravity(Gravity.CENTER);
            emailEditText.setText(farmerMaster.getRespondentNo());
            emailEditText.setEnabled(false);
            emailEditText.setFocusable(false);
        }

        // This zero-size view is never added to the layout. It exists only to give mEntryArrIds
        // one entry per row.
        EditText viewIds = new EditText(this);
        LayoutParams editParms1 = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, .6f);
        LayoutParams editParms2 = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, .4f);
        LayoutParams editParms3 = new LayoutParams(0, 0);
        tv.setLayoutParams(editParms1);
        viewIds.setLayoutParams(editParms3);
        if (attributeDataType.equalsIgnoreCase("Numeric Field")) {
            etNumeric.setLayoutParams(editParms2);
        } else if (attributeDataType.equalsIgnoreCase("DropDown")) {
            spinner.setLayoutParams(editParms2);
        } else if (attributeDataType.equalsIgnoreCase("Datepicker")) {
            etDate.setLayoutParams(editParms2);
        } else if (attributeDataType.equalsIgnoreCase("Datepicker_MMDD")) {
            etDate.setLayoutParams(editParms2);
        } else if (attributeDataType.equalsIgnoreCase("textbox")
                && attributeSubCategory.length() == 0) {
            et.setLayoutParams(editParms2);
        } else if (attributeDataType.equalsIgnoreCase("textbox")
                && attributeSubCategory.equalsIgnoreCase("Decimal")) {
            decimalEditText.setLayoutParams(editParms2);
        } else if (attributeDataType.equalsIgnoreCase("textbox")
                && attributeSubCategory.equalsIgnoreCase("Email")) {
            emailEditText.setLayoutParams(editParms2);
        } else if (attributeDataType.equalsIgnoreCase("textbox")
                && attributeSubCategory.equalsIgnoreCase("Label")) {
            emailEditText.setLayoutParams(editParms2);
        } else if (attributeDataType.equalsIgnoreCase("textbox") && attributeSubCategory.equalsIgnoreCase("Number")) {
            et.setLayoutParams(editParms2);
        }

        innerLayout.addView(tv);
        // Multiselect fields are not added here; they are attached further down, after the
        // read-only check.
        if (attributeDataType.equalsIgnoreCase("Numeric Field")) {
            innerLayout.addView(etNumeric);
        } else if (attributeDataType.equalsIgnoreCase("DropDown")) {
            innerLayout.addView(spinner);
        } else if (attributeDataType.equalsIgnoreCase("Datepicker")) {
            innerLayout.addView(etDate);
        } else if (attributeDataType.equalsIgnoreCase("Datepicker_MMDD")) {
            innerLayout.addView(etDate);
        } else if (attributeDataType.equalsIgnoreCase("textbox") && attributeSubCategory.length() == 0) {
            innerLayout.addView(et);
        } else if (attributeDataType.equalsIgnoreCase("textbox") && attributeSubCategory.equalsIgnoreCase("Decimal")) {
            innerLayout.addView(decimalEditText);
        } else if (attributeDataType.equalsIgnoreCase("textbox") && attributeSubCategory.equalsIgnoreCase("Email")) {
            innerLayout.addView(emailEditText);
        } else if (attributeDataType.equalsIgnoreCase("textbox") && attributeSubCategory.equalsIgnoreCase("Email")) {
            innerLayout.addView(emailEditText);
        } else if (attributeDataType.equalsIgnoreCase("textbox") && attributeSubCategory.equalsIgnoreCase("Label")) {
            innerLayout.addView(emailEditText);
        } else if (attributeDataType.equalsIgnoreCase("textbox") && attributeSubCategory.equalsIgnoreCase("Number")) {
            innerLayout.addView(et);
        }
        // A row whose visibility rule type is "Visibility" starts hidden. A failed rule lookup
        // leaves it shown.
        if (ruleAttributeIds != null && ruleAttributeIds.size() > 0 && ruleAttributeIds.contains(dynamicFields.getColumnId())) {
            try {
                String visibility = getDataFromDB.getStringValue(Queries.getInstance().getVisibilityType(ruleID, dynamicFields.getColumnId()));
                if (visibility != null && visibility.equalsIgnoreCase("Visibility")) {
                    innerLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        parentLayout.addView(innerLayout);
        // Child 1 is the input view. It is absent for unmatched types, and for multiselect at this
        // point, so read-only never applies to multiselect fields.
        if (innerLayout.getChildAt(1) != null && innerLayout.getChildAt(1) instanceof EditText) {
            if (dynamicFields.getIsReadOnly() == 1) {
                setEditableFalse((EditText) innerLayout.getChildAt(1));
            }
        }
        mattributesnamesArr.add(tv);
        mEntryArrIds.add(viewIds);
        if (attributeDataType.equalsIgnoreCase("Numeric Field")) {
            mEntryArr.add(etNumeric);
        } else if (attributeDataType.equalsIgnoreCase("DropDown")) {
            mEntryArr.add(spinner);
        } else if (attributeDataType.equalsIgnoreCase("Datepicker")) {
            mEntryArr.add(etDate);
        } else if (attributeDataType.equalsIgnoreCase("Datepicker_MMDD")) {
            mEntryArr.add(etDate);
        } else if (attributeDataType.equalsIgnoreCase("textbox") && attributeSubCategory.length() == 0) {
            mEntryArr.add(et);
        } else if (attributeDataType.equalsIgnoreCase("textbox") && attributeSubCategory.equalsIgnoreCase("Decimal")) {
            mEntryArr.add(decimalEditText);
        } else if (attributeDataType.equalsIgnoreCase("textbox") && attributeSubCategory.equalsIgnoreCase("Email")) {
            mEntryArr.add(emailEditText);
        } else if (attributeDataType.equalsIgnoreCase("textbox") && attributeSubCategory.equalsIgnoreCase("Label")) {
            mEntryArr.add(emailEditText);
        } else if (attributeDataType.equalsIgnoreCase("textbox") && attributeSubCategory.equalsIgnoreCase("Number")) {
            mEntryArr.add(et);
        } else if (attributeDataType.equalsIgnoreCase("Multiselect Dropdown")) {
            // Attaching the multiselect here puts it after the row was added to parentLayout and
            // after the read-only check.
            mMultiSelectEditText.setLayoutParams(editParms2);
            innerLayout.addView(mMultiSelectEditText);
            mEntryArr.add(mMultiSelectEditText);
        }

        // The same rule is queried again so parent/child visibility is set up only after the row
        // is in parentLayout and in the entry lists.
        if (ruleAttributeIds != null && ruleAttributeIds.size() > 0 && ruleAttributeIds.contains(dynamicFields.getColumnId())) {
            try {
                String visibility = getDataFromDB.getStringValue(Queries.getInstance().getVisibilityType(ruleID, dynamicFields.getColumnId()));
                if (visibility != null && visibility.equalsIgnoreCase("Visibility")) {
                    makeParentChildVisibility(dynamicFields);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The next row's layout id; ids follow call order from 0.
        layoutId++;
    }

    View.OnClickListener datesListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The view id is the row index assigned when the date field was built.
            datePos = v.getId();
            txt = (TextView) v;
            showDialog(0);
        }
    };
    View.OnClickListener datesListenerYearless = new View.OnClickListener() {
        public void onClick(View v) {
            datePos = v.getId();
            showDialog(1);
        }
    };

    private void addTab(String labelId, int drawableId, String tag) {
        TabHost.TabSpec spec = tabHost.newTabSpec(labelId);

        // attachToRoot is false because setIndicator attaches the indicator to the tab widget
        // itself.
        View tabIndicator = LayoutInflater.from(this).inflate(
                R.layout.tab_indicator, tabHost.getTabWidget(), false);
        TextView title = (TextView) tabIndicator
                .findViewById(R.id.title_tab_indicator);
        title.setText(labelId);

        ImageView icon = (ImageView) tabIndicator
                .findViewById(R.id.icon_tab_indicator);
        icon.setImageResource(drawableId);
        spec.setIndicator(tabIndicator);
        // Only pmc_tag1, pmc_tag2 and pmc_tag5 select specific content; any other tag falls back
        // to the farmer tab.
        if (tag.equalsIgnoreCase(getResources().getString(R.string.pmc_tag1))) {
            spec.setContent(R.id.tabfarmer);
        } else if (tag.equalsIgnoreCase(getResources().getString(R.string.pmc_tag2))) {
            spec.setContent(R.id.tab2);
        } else if (tag.equalsIgnoreCase(getResources().getString(R.string.pmc_tag5))) {
            spec.setContent(R.id.tab5);
        } else {
            spec.setContent(R.id.tabfarmer);
        }
        tabHost.addTab(spec);
    }
}
