package com.renrinex.pmc.fragments;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.DynamicFields;
import java.util.ArrayList;
import java.util.HashMap;

// Builds the dynamic attribute layouts for the farmer, planter or village form and prepares the bind query.
public class AddFarmer extends BaseActivity implements View.OnClickListener, View.OnTouchListener {



	private int ruleID;
	private String farmerID;
	/***
	 * Dynamic Attribute Declarations
	 **************/
	private LinearLayout mAddDynamicLinear;
	private LinearLayout mAddDynamicLinearOthers;
	private HashMap<Integer, Integer> hAttributes = null;
	private ArrayList<DynamicFields> attributesArry = null;	
	private ArrayList<DynamicFields> attributesOthersArry = null;
	private ArrayList<Integer> ruleAttributeIds;
	private ArrayList<TextView> mattributesnamesArr;
	private ArrayList<TextView> mOprDatesArr;
	private ArrayList<EditText> mEntryArr;
	private ArrayList<EditText> mEntryArrIds;
	private GetDataFromDB getDataFromDB;
	String bindQuery;
	StringBuilder dynamicColumnnames;
	
	/**
	 * This is static, so the type is shared by every instance of this activity.
	 */
	private static String farmerType;

	/*** End of Declaration ***/
	private void createOperationAttributes() {
		mAddDynamicLinear = (LinearLayout) this.findViewById(R.id.operations_dynamic_LL);
		mAddDynamicLinearOthers = (LinearLayout) this.findViewById(R.id.others_operations_dynamic_LL);
		hAttributes = new HashMap<Integer, Integer>();
		mattributesnamesArr = new ArrayList<TextView>();
		mOprDatesArr = new ArrayList<TextView>();
		mEntryArr = new ArrayList<EditText>();
		mEntryArrIds = new ArrayList<EditText>();
		int attributesCount;
		if(farmerType.equalsIgnoreCase("Farmer")==true){
			attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFields("Personal", "Farmer"));
			// Rule attribute ids are loaded only for the Farmer type.
			ruleAttributeIds = GetDataFromDB.getInstance().getRuleAttributeIds(Queries.getInstance().getRuleDetails(ruleID));
		}else if(farmerType.equalsIgnoreCase("Planter")==true){
			attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFields("Personal", "Planter"));
		}else if(farmerType.equalsIgnoreCase("Village")==true){
			attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFields("Personal", "Village"));
		}
		// farmerType must match Farmer, Planter or Village, ignoring case, or attributesArry is
		// not loaded by this method.
		attributesCount = attributesArry.size();
		hAttributes.clear();
		if (attributesCount > 0) {
			for (int i = 0; i < attributesCount; i++) {							
				// This maps each personal column id to its list position, 0 to attributesCount -
				// 1.
				hAttributes.put(attributesArry.get(i).getColumnId(), i);
				addOperationsDynamicLayout(attributesArry.get(i).getDisplayName(), attributesArry.get(i).getControlType(),
						attributesArry.get(i).getIsMandatory(), attributesArry.get(i).getDbColumnName(),
						attributesArry.get(i).getDbquery(), attributesArry.get(i).getValidationType(),
						attributesArry.get(i).getValidationExpression(), attributesArry.get(i).getMaxLength(),
						attributesArry.get(i).getMinLength(), attributesArry.get(i).getMaxValue(), attributesArry
						.get(i).getMinValue(), attributesArry.get(i).getDecimalLength(), mAddDynamicLinear,
						attributesArry.get(i).getIsTransactionEditable(), attributesArry.get(i));
				dynamicColumnnames.append(attributesArry.get(i).getDbColumnName()+",");
			}
		}
		
	
		if(farmerType.equalsIgnoreCase("Farmer")==true){
			attributesOthersArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFields("Others", "Farmer"));
		}else if(farmerType.equalsIgnoreCase("Planter")==true){
			attributesOthersArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFields("Others", "Planter"));
		}else if(farmerType.equalsIgnoreCase("Village")==true){
			attributesOthersArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFields("Others", "Village"));
		}
		if (attributesOthersArry.size() > 0) {
			// "Others" attributes are indexed after the personal ones
			int counter = attributesCount - 1;
			for (int i = 0; i < attributesOthersArry.size(); i++) {
				// Each "Others" column id maps to its position after the personal ones. For
				// example, with 3 personal attributes, the others get 3, 4, 5 and so on. A column
				// id that repeats keeps only its last position.
				hAttributes.put(attributesOthersArry.get(i).getColumnId(), counter + 1);
				counter++;
				addOperationsDynamicLayout(attributesOthersArry.get(i).getDisplayName(), attributesOthersArry.get(i)
						.getControlType(), attributesOthersArry.get(i).getIsMandatory(), attributesOthersArry.get(i)
						.getDbColumnName(), attributesOthersArry.get(i).getDbquery(), attributesOthersArry.get(i)
						.getValidationType(), attributesOthersArry.get(i).getValidationExpression(), attributesOthersArry
						.get(i).getMaxLength(), attributesOthersArry.get(i).getMinLength(), attributesOthersArry.get(i)
						.getMaxValue(), attributesOthersArry.get(i).getMinValue(), attributesOthersArry.get(i)
						.getDecimalLength(), mAddDynamicLinearOthers, attributesOthersArry.get(i)
						.getIsTransactionEditable(), attributesOthersArry.get(i));
				dynamicColumnnames.append(attributesOthersArry.get(i).getDbColumnName()+",");
			}
		}
		if(attributesCount>0 || attributesOthersArry.size()>0){
			// This drops the trailing comma and runs only when a column was appended. The builder
			// is not reset here, so it must be non-null and empty before this method runs.
			dynamicColumnnames.deleteCharAt(dynamicColumnnames.length()-1);
			
			String strDynamicColumnnames=dynamicColumnnames.toString();
			
			// bindQuery is set only when at least one attribute exists. Otherwise it keeps its
			// earlier value.
			if(farmerType.equalsIgnoreCase("Planter")==true){
				bindQuery = Queries.getInstance().bindQueryInAddFarmer(strDynamicColumnnames, farmerID, 8);
			}else if(farmerType.equalsIgnoreCase("Farmer")==true){
				bindQuery = Queries.getInstance().bindQueryInAddFarmer(strDynamicColumnnames, farmerID, 1);
			}else if(farmerType.equalsIgnoreCase("Village")==true){
				bindQuery = Queries.getInstance().bindQueryInAddFarmer(strDynamicColumnnames, farmerID, 4);
			}
		}
		// Appending the others after the personal list makes each hAttributes value a valid index
		// into attributesArry.
		attributesArry.addAll(attributesOthersArry);
	}
}
