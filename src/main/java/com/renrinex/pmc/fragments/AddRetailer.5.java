package com.renrinex.pmc.fragments;
import android.content.Context;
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
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.CompanyDisplayAdapter;
import com.renrinex.pmc.adapter.DealerCropDisplayAdapter;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.interfaces.OnCropItemClickListener;
import com.renrinex.pmc.model.DealerCompanyMapping;
import com.renrinex.pmc.model.DealerCropMapping;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.ListviewFillToParent;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Add new retailer.
 */
@SuppressWarnings({ "deprecation", "deprecation" })
public class AddRetailer extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener, OnCropItemClickListener {

	private TabHost tabHost;

	View.OnClickListener operationListenerMultiSelect, operationListener,
			datesListener, datesListenerYearless;

	private List<DealerCompanyMapping> listDealerCompanies;
	private List<DealerCropMapping> listDealerCrops;

	private CompanyDisplayAdapter adapterCompany;
	private DealerCropDisplayAdapter adapterCrop;
	private ListView lvCompanies, lvCrops;
	private String companyOrCropTab;
	private String mobile;
	private int mForOperations = -1;

	private int mForDates = -1;

	private Context context;

	private ArrayList<TextView> mattributesnamesArr;

	private ArrayList<EditText> mEntryArr;
	private ArrayList<EditText> mEntryArrIds;

	private int layoutId = 0;
	private GetDataFromDB getDataFromDB;
	private String contactID = null;

	private int ruleID;
	private ArrayList<Integer> ruleAttributeIds;

	// limits input to a number of integer digits and decimal digits
	class DecimalDigitsInputFilter implements InputFilter {

		Pattern mPattern;

		public DecimalDigitsInputFilter(int digitsBeforeZero,
				int digitsAfterZero) {
			// With (5, 2) this builds "[0-9]{0,5}+((\.[0-9]{0,1})?)||(\.)?". So "12.3" still
			// accepts one more digit, giving "12.34", and after that further typing is rejected.
			// The empty alternative lets an empty field or a lone "." match.
			mPattern = Pattern.compile("[0-9]{0," + digitsBeforeZero
					+ "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {

			// The pattern is matched against dest, the text before this edit, not against the
			// result. Returning "" drops the typed text and null keeps it. Deletions still go
			// through, because the replaced range is removed either way.
			Matcher matcher = mPattern.matcher(dest);
			if (!matcher.matches())
				return "";
			return null;
		}

	}

	public void addOperationsDynamicLayout(String labelName,
			String inputType, String from, String to, String datePatttern,
			String pno_attr_type, String pattern, int min_length,
			int max_length, int min_alphas, int max_alphas, int min_numerics,
			LinearLayout layout_to_add_objects, int envtId1, int envtId2,
			DynamicFields dynamicFields) {

		// Both counters start at -1 and advance on every call, whatever the type. The first field
		// gets 0, and dropdown and date ids equal the field's position among all calls.
		mForOperations++;

		LinearLayout llLabelwithobject = new LinearLayout(this);
		llLabelwithobject.setWeightSum(1f);
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

		params.setMargins(0, 4, 0, 0);
		llLabelwithobject.setLayoutParams(params);

		llLabelwithobject.setOrientation(LinearLayout.HORIZONTAL);
		llLabelwithobject.setGravity(Gravity.CENTER_VERTICAL);

		llLabelwithobject.setId(layoutId);

		TextView textviewAttrName = new TextView(this);
		textviewAttrName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		textviewAttrName.setTextAppearance(context, R.style.LightTitleText);
		// A "from" value of "1" or "true", in any case, marks the field required with a red
		// asterisk.
		if (from != null && from.length() > 0 && (from.equalsIgnoreCase("1") || from.equalsIgnoreCase("true"))) {
			textviewAttrName
					.setText(Html.fromHtml(labelName + "<font color='#ff0000'>*</font>"));
		} else {
			textviewAttrName.setText(labelName);
		}
		// The tag keeps the plain label, without the asterisk markup.
		textviewAttrName.setTag(labelName);

		// for drop down
		EditText entry1 = null;
		// for dates
		EditText entry2 = null;
		// numeric
		EditText entry3 = null;
		// numbers and text
		EditText entry4 = null;
		// decimal
		EditText entry5 = null;
		// email
		EditText entry6 = null;
		// for multiselect drop down
		EditText entry7 = null;

		mForDates++;

		// inputType must not be null. An unmatched type leaves a row holding only the label and
		// adds nothing to mEntryArr.
		if (inputType.equalsIgnoreCase("Dropdown")) {
			entry1 = new EditText(this);
			entry1.setTag("operation");
			entry1.setId(mForOperations);
			entry1.setHint(getDataFromDB.getValue(LabelUtils.getInstance()
					.getPmc_selectText()));
			entry1.setBackgroundResource(R.drawable.card_layout_back);
			entry1.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.drop_16, 0);
			entry1.setOnClickListener(operationListener);
			entry1.setFocusable(false);
			entry1.setGravity(Gravity.CENTER);
			entry1.setLongClickable(false);

			// setting for visibility
			entry1.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());

			entry1.addTextChangedListener(new CustomTextWatcher(entry1,
					dynamicFields));

		} else if (inputType.equalsIgnoreCase("Multiselect Dropdown")) {
			entry7 = new EditText(this);
			entry7.setSingleLine(true);
			// Multiselect stores the counter as its tag, not as its view id like a dropdown.
			entry7.setTag(mForOperations);
			entry7.setText("");
			entry7.setBackgroundResource(R.drawable.card_layout_back);
			entry7.setFocusable(false);
			entry7.setGravity(Gravity.CENTER);
			entry7.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.drop_16, 0);
			entry7.setOnClickListener(operationListenerMultiSelect);

			// setting for visibility
			entry7.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());

		} else if (inputType.equalsIgnoreCase("Datepicker")) {
			entry2 = new EditText(this);
			entry2.setHint(getDataFromDB.getValue(LabelUtils.getInstance()
					.getPmc_selectText()));
			entry2.setTag(labelName);
			entry2.setId(mForDates);
			entry2.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.datepicker_image, 0);
			entry2.setGravity(Gravity.CENTER);
			entry2.setBackgroundResource(R.drawable.card_layout_back);
			entry2.setOnClickListener(datesListener);
			entry2.setFocusable(false);
			entry2.setLongClickable(false);

			entry2.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());

			// minimum and maximum day limits for the date picker, -1 when unset
			entry2.setTag(R.string.MIN_DAYS, -1);
			entry2.setTag(R.string.MAX_DAYS, -1);
			// Only positive values replace the -1 defaults. Zero or negative leaves the picker
			// limit unset.
			if (max_alphas > 0)
				entry2.setTag(R.string.MIN_DAYS, max_alphas);
			if (min_alphas > 0)
				entry2.setTag(R.string.MAX_DAYS, min_alphas);

		} else if (inputType.equalsIgnoreCase("Datepicker_MMDD")) {
			entry2 = new EditText(this);
			entry2.setHint(getDataFromDB.getValue(LabelUtils.getInstance()
					.getPmc_selectText()));
			entry2.setTag(labelName);
			entry2.setId(mForDates);
			entry2.setGravity(Gravity.CENTER);
			entry2.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.datepicker_image, 0);
			entry2.setBackgroundResource(R.drawable.card_layout_back);
			entry2.setOnClickListener(datesListenerYearless);
			entry2.setFocusable(false);
			entry2.setLongClickable(false);
			entry2.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());

		} else if (inputType.equalsIgnoreCase("Numeric Field")) {
			entry3 = new EditText(this);
			entry3.setSingleLine(true);
			entry3.setTag("b");
			entry3.setBackgroundResource(R.drawable.card_layout_back);
			entry3.setGravity(Gravity.CENTER);
			entry3.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Numeric fields are capped at 6 characters.
			entry3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					6) });
			entry3.setImeOptions(EditorInfo.IME_ACTION_NEXT);

			// setting for visibility
			entry3.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());

		} else if (inputType.equalsIgnoreCase("textbox")
				&& pno_attr_type.length() == 0) {
			entry4 = new EditText(this);
			entry4.setSingleLine(true);
			entry4.setTag("b");
			entry4.setBackgroundResource(R.drawable.card_layout_back);
			entry4.setGravity(Gravity.CENTER);

			// min_length acts as the maximum length here. With 0 or less, 100 is used.
			if (min_length > 0)
				entry4.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						min_length) });
			else
				entry4.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						100) });

			entry4.setImeOptions(EditorInfo.IME_ACTION_NEXT);

			// setting for visibility
			entry4.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());

			// check if shop name is read only or not
			if (labelName.equalsIgnoreCase("Retailer Shop Name")) {
				try {
					// Single quotes are doubled so the id stays inside the SQL literal. A null
					// contactID becomes the text "null".
					String query_Check = "select Column3 from DealerMaster where ContactID = '"
							+ String.valueOf(contactID).replace("'", "''") + "'";
					String count = GetDataFromDB.getInstance().getSingleValue(
							query_Check);
					// Only "1" makes the shop name read-only. Any error is logged and leaves the
					// field editable.
					if (count != null && count.equals("1"))
						setEditableFalse(entry4);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else if (inputType.equalsIgnoreCase("textbox")
				&& pno_attr_type.equalsIgnoreCase("Decimal")) {
			entry5 = new EditText(this);
			entry5.setSingleLine(true);
			entry5.setTag("b");
			entry5.setBackgroundResource(R.drawable.card_layout_back);
			entry5.setGravity(Gravity.CENTER);
			entry5.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);

			// setting for visibility
			entry5.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());

			// if input max limit digit then we take max limit from that
			// if max limit zero then use 20 limit
			if (min_length > 0)
				entry5.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(
						min_length, 2) });
			else
				entry5.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(
						20, 2) });

		} else if (inputType.equalsIgnoreCase("textbox")
				&& pno_attr_type.equalsIgnoreCase("Email")) {
			entry6 = new EditText(this);
			entry6.setSingleLine(true);
			entry6.setTag("b");
			entry6.setBackgroundResource(R.drawable.card_layout_back);
			entry6.setGravity(Gravity.CENTER);
			entry6.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

			entry6.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());

		} else if (inputType.equalsIgnoreCase("textbox")
				&& pno_attr_type.equalsIgnoreCase("Number")) {
			entry4 = new EditText(this);
			entry4.setSingleLine(true);
			// Tag "n" marks number textboxes, while other text entries use "b".
			entry4.setTag("n");
			entry4.setBackgroundResource(R.drawable.card_layout_back);
			entry4.setGravity(Gravity.CENTER);
			entry4.setInputType(InputType.TYPE_CLASS_NUMBER);

			entry4.setTag(R.string.VISIBILITY_ID, dynamicFields.getColumnId());

			// prefill the mobile field and make it read only
			if (labelName.equalsIgnoreCase("Mobile")) {
				if (mobile != null && mobile.length() > 0)
					entry4.setText(mobile);
				setEditableFalse(entry4);
			}

			if (dynamicFields.getColumnId() == 89) {
				entry4.addTextChangedListener(new CustomTextWatcher(entry4,
						dynamicFields));
			}
			// With min_length of 0 or less, number textboxes are capped at 30 characters.
			if (min_length > 0)
				entry4.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						min_length) });
			else
				entry4.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						30) });

			entry4.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		}

		// This zero-sized placeholder is never added to the row. It only keeps mEntryArrIds one
		// entry per field, in step with mattributesnamesArr.
		EditText entry8 = new EditText(this);

		android.view.ViewGroup.LayoutParams Param1, Param2, Param3;
		Param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 0.6f);

		Param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 0.4f);

		// A 0 by 0 size keeps the placeholder invisible in layout.
		Param3 = new LinearLayout.LayoutParams(0, 0);

		textviewAttrName.setLayoutParams(Param1);
		entry8.setLayoutParams(Param3);
		if (inputType.equalsIgnoreCase("Numeric Field")) {
			entry3.setLayoutParams(Param2);
		} else if (inputType.equalsIgnoreCase("DropDown")) {
			entry1.setLayoutParams(Param2);
		} else if (inputType.equalsIgnoreCase("Datepicker")) {
			entry2.setLayoutParams(Param2);
		} else if (inputType.equalsIgnoreCase("Datepicker_MMDD")) {
			entry2.setLayoutParams(Param2);
		} else if (inputType.equalsIgnoreCase("textbox")
				&& pno_attr_type.length() == 0) {
			entry4.setLayoutParams(Param2);
		} else if (inputType.equalsIgnoreCase("textbox")
				&& pno_attr_type.equalsIgnoreCase("Decimal")) {
			entry5.setLayoutParams(Param2);
		} else if (inputType.equalsIgnoreCase("textbox")
				&& pno_attr_type.equalsIgnoreCase("Email")) {
			entry6.setLayoutParams(Param2);
		} else if (inputType.equalsIgnoreCase("textbox")
				&& pno_attr_type.equalsIgnoreCase("Number")) {
			entry4.setLayoutParams(Param2);
		}

		llLabelwithobject.addView(textviewAttrName);

		if (inputType.equalsIgnoreCase("Numeric Field")) {

			llLabelwithobject.addView(entry3);

		} else if (inputType.equalsIgnoreCase("DropDown")) {
			llLabelwithobject.addView(entry1);

		} else if (inputType.equalsIgnoreCase("Datepicker")) {
			llLabelwithobject.addView(entry2);

		} else if (inputType.equalsIgnoreCase("Datepicker_MMDD")) {
			llLabelwithobject.addView(entry2);

		} else if (inputType.equalsIgnoreCase("textbox")
				&& pno_attr_type.length() == 0) {
			llLabelwithobject.addView(entry4);
		} else if (inputType.equalsIgnoreCase("textbox")
				&& pno_attr_type.equalsIgnoreCase("Decimal")) {
			llLabelwithobject.addView(entry5);
		} else if (inputType.equalsIgnoreCase("textbox")
				&& pno_attr_type.equalsIgnoreCase("Email")) {
			llLabelwithobject.addView(entry6);
		} else if (inputType.equalsIgnoreCase("textbox")
				&& pno_attr_type.equalsIgnoreCase("Number")) {
			llLabelwithobject.addView(entry4);
		}

		// hide the row if a visibility rule controls it
		if (ruleAttributeIds != null && ruleAttributeIds.size() > 0) {
			if (ruleAttributeIds.contains(dynamicFields.getColumnId())) {
				String visibilityType = null;
				// If the lookup fails, the error is logged and the row stays visible.
				try {
					visibilityType = getDataFromDB
							.getStringValue(Queries.getInstance()
									.getVisibilityType(ruleID,
											dynamicFields.getColumnId()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (visibilityType != null) {
					if (visibilityType.equalsIgnoreCase("Visibility")) {
						llLabelwithobject.setVisibility(View.GONE);
					}
				}
			}
		}

		layout_to_add_objects.addView(llLabelwithobject);

		// Child 0 is the label, so child 1 is the entry. A multiselect entry is only added further
		// down, so at this point it is not there yet and the read-only flag never reaches it.
		if (llLabelwithobject.getChildAt(1) != null
				&& llLabelwithobject.getChildAt(1) instanceof EditText) {
			if (dynamicFields.getIsReadOnly() == 1)
				setEditableFalse((EditText) llLabelwithobject.getChildAt(1));
		}

		mattributesnamesArr.add(textviewAttrName);
		mEntryArrIds.add(entry8);

		if (inputType.equalsIgnoreCase("Numeric Field")) {
			mEntryArr.add(entry3);
		} else if (inputType.equalsIgnoreCase("DropDown")) {
			mEntryArr.add(entry1);

		} else if (inputType.equalsIgnoreCase("Datepicker")) {
			mEntryArr.add(entry2);
		} else if (inputType.equalsIgnoreCase("Datepicker_MMDD")) {
			mEntryArr.add(entry2);
		} else if (inputType.equalsIgnoreCase("textbox")
				&& pno_attr_type.length() == 0) {
			mEntryArr.add(entry4);
		} else if (inputType.equalsIgnoreCase("textbox")
				&& pno_attr_type.equalsIgnoreCase("Decimal")) {
			mEntryArr.add(entry5);
		} else if (inputType.equalsIgnoreCase("textbox")
				&& pno_attr_type.equalsIgnoreCase("Email")) {
			mEntryArr.add(entry6);
		} else if (inputType.equalsIgnoreCase("textbox")
				&& pno_attr_type.equalsIgnoreCase("Number")) {
			mEntryArr.add(entry4);
		} else if (inputType.equalsIgnoreCase("Multiselect Dropdown")) {
			entry7.setLayoutParams(Param2);
			llLabelwithobject.addView(entry7);
			mEntryArr.add(entry7);
		}

		// apply the parent/child visibility rules of this field
		if (ruleAttributeIds != null && ruleAttributeIds.size() > 0) {
			if (ruleAttributeIds.contains(dynamicFields.getColumnId())) {
				try {
					String visibilityType = getDataFromDB
							.getStringValue(Queries.getInstance()
									.getVisibilityType(ruleID,
											dynamicFields.getColumnId()));
					if (visibilityType != null) {
						if (visibilityType.equalsIgnoreCase("Visibility")) {
							makeParentChildVisibility(dynamicFields);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Advanced last so the next row gets the next id, starting from 0.
		layoutId++;
	}

	/**
	 * Add tab to layout
	 * 
	 * @param label
	 *            tab title
	 * @param drawableId
	 *            tab icon
	 * @param tabContentTag
	 *            tag selecting the tab content
	 */
	private void addTab(String label, int drawableId, String tabContentTag) {
		TabHost.TabSpec spec = tabHost.newTabSpec(label);
		// Not attached here. The tab host places the indicator once the spec is added.
		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, tabHost.getTabWidget(), false);

		TextView title = (TextView) tabIndicator
				.findViewById(R.id.title_tab_indicator);
		title.setText(label);

		ImageView icon = (ImageView) tabIndicator
				.findViewById(R.id.icon_tab_indicator);
		icon.setImageResource(drawableId);

		spec.setIndicator(tabIndicator);

		// Any tag other than these three falls back to the first tab's content.
		if (tabContentTag.equalsIgnoreCase(getResources().getString(
				R.string.pmc_tag1)))
			spec.setContent(R.id.tabretailer);
		else if (tabContentTag.equalsIgnoreCase(getResources().getString(
				R.string.pmc_tag2)))
			spec.setContent(R.id.tabretailer2);
		else if ((tabContentTag.equalsIgnoreCase(getResources().getString(
				R.string.pmc_tag5))))
			spec.setContent(R.id.tabretailer5);
		else
			spec.setContent(R.id.tabretailer);
		tabHost.addTab(spec);
	}

	private void setListviewForSales() {
		// Only "Crops" selects the crop list. Any other value shows companies.
		if (companyOrCropTab.equalsIgnoreCase("Crops")) {
			// An empty list leaves any earlier adapter in place.
			if (listDealerCrops.size() > 0) {
				adapterCrop = new DealerCropDisplayAdapter(this, listDealerCrops,
						contactID, this);
				lvCrops.setAdapter(adapterCrop);
				// The height is set after the adapter, since it depends on the list's rows.
				ListviewFillToParent.setListViewHeightBasedOnChildren(lvCrops);
			}
		} else {
			if (listDealerCompanies.size() > 0) {
				adapterCompany = new CompanyDisplayAdapter(this,
						listDealerCompanies, contactID);
				lvCompanies.setAdapter(adapterCompany);
				ListviewFillToParent.setListViewHeightBasedOnChildren(lvCompanies);
			}
		}
	}

}
