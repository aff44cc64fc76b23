package com.renrinex.pmc.fragments;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.interfaces.OnCropItemClickListener;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;
import java.util.HashMap;

public class AddRetailer extends BaseActivity implements View.OnClickListener, View.OnTouchListener ,OnCropItemClickListener{
	private HashMap<Integer, Integer> hAttributes = null;
	private LinearLayout mAddDynamicLinear, mAddDynamicLinearForOthers;
	private static String farmerType = null;
	private ArrayList<DynamicFields> attributesArry = null,attributesArryForOthers=null;
	private ArrayList<TextView> mattributesnamesArr, mOprDatesArr, mEntrySpinnerArr;
	private ArrayList<EditText>  mEntryArr,  mEntryArrIds;
	StringBuilder dynamicColumnnames;
	private Context context;
	private GetDataFromDB getDataFromDB;
	private ArrayList <Integer> ruleAttributeIds;
	private int ruleID;
	private String contactID = null;
	String bindQuery;

	/**
	 * Builds the dynamic "Personal" and "Others" attribute fields for the retailer or distributor
	 * form and prepares the bind query from their column names.
	 */
	private void createOperationAttributes() {
		try {
			mAddDynamicLinear = (LinearLayout) findViewById(R.id.operations_dynamic_LL);
			mAddDynamicLinearForOthers = (LinearLayout) findViewById(R.id.others_operations_dynamic_LL);
			int pos = 0;
			hAttributes = new HashMap<>();
			mattributesnamesArr = new ArrayList<>();
			mOprDatesArr = new ArrayList<>();
			mEntryArr = new ArrayList<>();
			mEntrySpinnerArr = new ArrayList<>();
			mEntryArrIds = new ArrayList<>();
			// farmerType must be set to "Retailer" or "Distributor" (any case) before this runs.
			// Otherwise the calls below throw, the catch block swallows the exception, and no
			// fields are built.
			if (farmerType.equalsIgnoreCase("Retailer")) {
				// The Retailer form reads its field definitions from the "Dealer" category.
				attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFields("Personal","Dealer"));
				ruleAttributeIds = GetDataFromDB.getInstance().getRuleAttributeIds(Queries.getInstance().getRuleDetails(ruleID));
			}else if (farmerType.equalsIgnoreCase("Distributor")) {
				attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFields("Personal","Distributor"));
				ruleAttributeIds = GetDataFromDB.getInstance().getRuleAttributeIds(Queries.getInstance().getRuleDetails(ruleID));
			}
			int length = attributesArry.size();
			hAttributes.clear();
			if (length > 0) {
				for (int i = 0; i < length; i++) {
					// Maps each field's column id to its index in attributesArry. If a column id
					// repeats, the later field replaces the earlier one.
					hAttributes.put(attributesArry.get(i).getColumnId(), i);
					String displayName = attributesArry.get(i)
							.getDisplayName();
					String controlType = attributesArry.get(i)
							.getControlType();
					String isMandatory = attributesArry.get(i)
							.getIsMandatory();
					String columnName = attributesArry.get(i)
							.getDbColumnName();
					String dbquery = attributesArry.get(i).getDbquery();
					String validationType = attributesArry.get(i).
							getValidationType();
					String validationExpression = attributesArry.get(i)
							.getValidationExpression();
					int maxLength = attributesArry.get(i).getMaxLength();
					int minLength = attributesArry.get(i).getMinLength();
					int maxValue = attributesArry.get(i).getMaxValue();
					int minValue = attributesArry.get(i).getMinValue();
					int decimalLength = attributesArry.get(i)
							.getDecimalLength();
					LinearLayout mDyanamicLayout = mAddDynamicLinear;
					int isTransactionEditable = attributesArry.get(i).getIsTransactionEditable();
					DynamicFields attributes = attributesArry.get(i);
					addOperationsDynamicLayout(displayName, controlType,
							isMandatory, columnName, dbquery, validationType,
							validationExpression, maxLength, minLength, maxValue,
							minValue, decimalLength, mDyanamicLayout,isTransactionEditable,i,attributes);
					// dynamicColumnnames must already exist. It is appended to and never reset
					// here, so calling this again adds the same columns a second time.
					dynamicColumnnames.append(attributesArry.get(i).getDbColumnName() + ",");
				}
			}
			if (farmerType.equalsIgnoreCase("Retailer")) {
				attributesArryForOthers = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFields("Others","Dealer"));
			}else if (farmerType.equalsIgnoreCase("Distributor")) {
				attributesArryForOthers = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFields("Others","Distributor"));
			}
			// pos is always 0 here, so this is length - 1, and Others field i maps to index length
			// + i. For example, with 3 Personal fields, the first Others field maps to index 3,
			// which is where addAll puts it in attributesArry.
			int lengthween = pos + length -1;

			if (attributesArryForOthers.size()>0){
				// Others fields are added after the Personal ones so that the hAttributes indices
				// set below point at the right entries in attributesArry.
				attributesArry.addAll(attributesArryForOthers);
			for (int i = 0; i < attributesArryForOthers.size(); i++) {
				hAttributes.put(attributesArryForOthers.get(i).getColumnId(), lengthween+i+1);
				String displayName = attributesArryForOthers.get(i).getDisplayName();
				String controlType = attributesArryForOthers.get(i).getControlType();
				String isMandatory = attributesArryForOthers.get(i).getIsMandatory();
				String columnName = attributesArryForOthers.get(i).getDbColumnName();
				String dbquery = attributesArryForOthers.get(i).getDbquery();
				String validationType = attributesArryForOthers.get(i).getValidationType();
				String validationExpression = attributesArryForOthers.get(i).getValidationExpression();
				int maxLength = attributesArryForOthers.get(i).getMaxLength();
				int minLength = attributesArryForOthers.get(i).getMinLength();
				int maxValue = attributesArryForOthers.get(i).getMaxValue();
				int minValue = attributesArryForOthers.get(i).getMinValue();
				int decimalLength = attributesArryForOthers.get(i).getDecimalLength();
				LinearLayout mDyanamicLayout = mAddDynamicLinearForOthers;
				int isTransactionEditable = attributesArryForOthers.get(i).getIsTransactionEditable();
				DynamicFields attributes = attributesArryForOthers.get(i);

				// The index passed is i within the Others list, not its index in the combined
				// attributesArry.
				addOperationsDynamicLayout(displayName, controlType, isMandatory, columnName, dbquery,
						validationType, validationExpression, maxLength, minLength, maxValue, minValue,
						decimalLength, mDyanamicLayout, isTransactionEditable, i, attributes);
				dynamicColumnnames.append(attributesArryForOthers.get(i).getDbColumnName() + ",");
			}
				// The disclaimer appears only when there are Others fields, and it goes after the
				// last of them.
				addDisclaimerView(mAddDynamicLinearForOthers);
                 }
			// This check keeps deleteCharAt from running on an empty builder when neither list has
			// fields. In that case bindQuery is left unset.
			if (length >0 ||  attributesArryForOthers.size()>0) {
				// drop the trailing comma
				dynamicColumnnames.deleteCharAt(dynamicColumnnames.length() - 1);
				String dynamicColumnname = dynamicColumnnames.toString();
				if (farmerType.equalsIgnoreCase("Retailer")) {
					// The Retailer form passes 2 and the Distributor form passes 3 to the same
					// bind query.
					bindQuery = Queries.getInstance().bindQueryInAddRetailer(dynamicColumnname,contactID, 2);
				}else if (farmerType.equalsIgnoreCase("Distributor")) {
					bindQuery = Queries.getInstance().bindQueryInAddRetailer(dynamicColumnname,contactID, 3);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void supportInvalidateOptionsMenu() {
		super.supportInvalidateOptionsMenu();
	}
	/**
	 * Adds a horizontal row holding the disclaimer label to the given layout. Any error is logged
	 * and the rest of the form is kept.
	 */
	private void addDisclaimerView(LinearLayout contactsLayoutLL) {
		try {
			LinearLayout parentLayout = new LinearLayout(AddRetailer.this);
			parentLayout.setWeightSum(1);

			LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			parentParams.setMargins(0, 4, 0, 0);
			parentLayout.setLayoutParams(parentParams);

			parentLayout.setOrientation(LinearLayout.HORIZONTAL);
			parentLayout.setGravity(Gravity.CENTER_VERTICAL);


			// The label gets a weight of 0.6 out of the row's weightSum of 1.
			LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.6f);

			TextView disclaimerTV = new TextView(AddRetailer.this);
			disclaimerTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			disclaimerTV.setTextAppearance(context, R.style.LightTitleText);
			disclaimerTV.setLayoutParams(params7);
			disclaimerTV.setTextColor(getResources().getColor(R.color.red_light_bg));
			disclaimerTV.setTextSize(12);
			// The disclaimer text is looked up from the database by its label key, not taken from
			// resources.
			disclaimerTV.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_RetailerDisclamer()));

			parentLayout.addView(disclaimerTV);

			contactsLayoutLL.addView(parentLayout);

		}catch (Exception ex) {
			PLog.e("AddRetailer", ex);
		}
	}


}
