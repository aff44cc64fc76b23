package com.renrinex.pmc.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.FarmerMaster;
import com.renrinex.pmc.model.MultiSelectData;
import com.renrinex.pmc.model.SampleModel;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddFarmer extends BaseActivity implements View.OnClickListener,
        View.OnTouchListener {
	private Context context;
	private TabHost tabHost;
	private TextView previousbtn, nextbtn;
	private ListPopupOne mListPopupOne;
	String bindQuery;
	private TextView tvLatitude, tvLongitude,tvmandalid;
	private String tag = AddFarmer.class.getSimpleName();
	private GetDataFromDB getDataFromDB;
	private String[][] geoDetailsConditions;
	private String columnName, tableName;
	private ArrayList<EditText> mEntryArrIds;
	private ArrayList<EditText> mEntryArr;
	private LinearLayout mAddGeoDetailsInPersonal, mAddGeoDetailsInOthers;
	private List<String> mentryValues;
	private List<FarmerMaster> draftStaticData;
	private FarmerMaster farmerMaster;
	private String farmerID;
	private ArrayList<DynamicFields> attributesArry = null;
	ArrayList<TextView> geoDetailsTV = new ArrayList<TextView>();
	ArrayList<EditText> geoDetailsET = new ArrayList<EditText>();
	int currenttab = 0, masterTablecount;

	/**
	 * Assigns a respondent number only when none is stored, so an existing draft keeps its number.
	 * It also sets farmerID, which bindOperations uses to load the static geo data. For example,
	 * pdaid "12" and a clock of 5000 ms give "125000".
	 */
	private String generateResPondentNumber() {
		if(farmerMaster.getRespondentNo() == null||farmerMaster.getRespondentNo().equalsIgnoreCase("")){
			farmerMaster.setRespondentNo(farmerMaster.getPdaid()+Calendar.getInstance().getTimeInMillis());
			}
		farmerID = farmerMaster.getRespondentNo();
		return farmerMaster.getRespondentNo();
		}
	private void bindOperations(){
		try {
			mentryValues = getDataFromDB.getFarmerOrRetailerBindDataDynamic(bindQuery);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// attributesArry, mentryValues, mEntryArrIds and mEntryArr are read by the same index i,
		// so position i must describe the same field in all four.
		if(attributesArry.size()>0 && mentryValues.size()>0){
			for(int i = 0;i<attributesArry.size();i++){
				if(attributesArry.get(i).getControlType().equalsIgnoreCase("Dropdown")){
					// The id field holds the raw stored value, and the visible field holds the
					// name looked up from the master table named in the field's query.
					mEntryArrIds.get(i).setText(mentryValues.get(i));
					// Only the first matching table name applies. Dealer and farmer names are
					// decrypted after lookup; territory names are used as stored.
					if(attributesArry.get(i).getDbquery().contains("DealerMaster")){
						try{
							mEntryArr.get(i).setText(Encryption.decrypt(GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getColumnValueWhereConditionBased("RetailerShopName", "DealerMaster", "ContactId" , mentryValues.get(i)))).trim());	
						}catch(Exception e){
							PLog.e(tag,e);	
						}
					}
					else if(attributesArry.get(i).getDbquery().contains("FarmerMaster")){
						try{
							mEntryArr.get(i).setText(Encryption.decrypt(GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getColumnValueWhereConditionBased("FarmerName", "FarmerMaster", "RespondentNo" , mentryValues.get(i)))).trim());	
						}catch(Exception e){
							PLog.e(tag,e);	
						}
					}
					else if(attributesArry.get(i).getDbquery().contains("TerritoryMaster")){
						try{
							mEntryArr.get(i).setText(GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getColumnValueWhereConditionBased("territoryName", "TerritoryMaster", "territoryId" , mentryValues.get(i))));	
						}catch(Exception e){
							PLog.e(tag,e);	
						}
					}
					else{
					mEntryArr.get(i).setText(mentryValues.get(i));
					}
				}
				else if(attributesArry.get(i).getControlType().equalsIgnoreCase("Multiselect Dropdown")){
					// Multiselect values come from their own table for this respondent and column,
					// not from mentryValues. With no row, both fields are cleared.
					MultiSelectData mSelectData = GetDataFromDB.getInstance().getMultiSelectData(Queries.getInstance().getFarmerMultiSelectDataQry(farmerMaster.getRespondentNo(),attributesArry.get(i).getColumnId())); 
					if(mSelectData!=null){
					mEntryArrIds.get(i).setText(mSelectData.getIds());
					mEntryArr.get(i).setText(mSelectData.getNames());
					}
					else{
					mEntryArrIds.get(i).setText("");	
					mEntryArr.get(i).setText("");
					}
				}
				else{
					// If there is no value at this index, the exception is dropped and the field
					// keeps its current text.
					try{
					mEntryArr.get(i).setText(mentryValues.get(i));
					}catch(Exception e){
						//no need log
					}
				}
			}
			
		}
		draftStaticData = getDataFromDB.getFarmerBindDataStatic(Queries
				.getInstance().gettingAtaticData(farmerID));
		// Index 0 is state, 1 is district, 2 is mandal and 3 is village. geoDetailsTV holds the id
		// and geoDetailsET holds the shown name.
		if (draftStaticData.size() > 0) {
			geoDetailsTV.get(0).setText(draftStaticData.get(0).getStateID());
			geoDetailsET.get(0).setText(draftStaticData.get(0).getStateName());
			geoDetailsTV.get(1).setText(
					draftStaticData.get(0).getDistrictID());
			geoDetailsET.get(1).setText(
					draftStaticData.get(0).getDistrictName());
			geoDetailsTV.get(2).setText(draftStaticData.get(0).getMandalID());
			geoDetailsET.get(2).setText(draftStaticData.get(0).getMandalName());
			geoDetailsTV.get(3).setText(
					draftStaticData.get(0).getVillageId());
			geoDetailsET.get(3).setText(draftStaticData.get(0).getVillageName());
			tvLatitude.setText(draftStaticData.get(0).getLatitude());
			tvLongitude.setText(draftStaticData.get(0).getLongitude());
		}
		// When no state is saved and the master has exactly one state, that state is preselected.
		// With zero or several states, the field is left for the user.
		if (draftStaticData.size() == 0
				|| draftStaticData.get(0).getStateID() == null
				|| draftStaticData.get(0).getStateID().equals("")) {

			int statecount = 0;
			try {

				statecount = getDataFromDB.getcount(Queries.getInstance()
						.gettingStateCount());

				if (statecount == 1) {
					SampleModel mModel = GetDataFromDB.getInstance()
							.getSampleModel(
									Queries.getInstance().gettingStates());

					geoDetailsTV.get(0).setText(mModel.getId());
					geoDetailsET.get(0).setText(mModel.getName());

				}

			} catch (Exception e) {
				PLog.e(tag, e);
			}
		}
		if (draftStaticData.size() == 0
				|| draftStaticData.get(0).getDistrictID() == null
				|| draftStaticData.get(0).getDistrictID().equals("")) {

			int districtcount = 0;
			String disttableName = "DistrictMaster";
			String distCondition = "StateId ";
			try {

				// This reads the state id from geoDetailsTV 0, which the block above may have just
				// filled. State must therefore be resolved before district, and district before
				// mandal.
				districtcount = getDataFromDB.getcount(Queries.getInstance()
						.gettingCountofMasters(disttableName, distCondition,
								geoDetailsTV.get(0).getText().toString()));

				if (districtcount == 1) {
					SampleModel mModel = GetDataFromDB.getInstance()
							.getSampleModel(
									Queries.getInstance().gettingDistricts(
											geoDetailsTV.get(0).getText()
													.toString()));

					geoDetailsTV.get(1).setText(mModel.getId());
					geoDetailsET.get(1).setText(mModel.getName());

				}

			} catch (Exception e) {
				PLog.e(tag, e);
			}
		}
		// Mandal is auto-filled only when the chosen district has exactly one mandal. Village is
		// never auto-filled.
		if (draftStaticData.size() == 0
				|| draftStaticData.get(0).getMandalID() == null
				|| draftStaticData.get(0).getMandalID().equals("")) {

			int districtcount = 0;
			String disttableName = "MandalMaster";
			String distCondition = "Districtid";
			try {

				districtcount = getDataFromDB.getcount(Queries.getInstance()
						.gettingCountofMasters(disttableName, distCondition,
								geoDetailsTV.get(1).getText().toString()));

				if (districtcount == 1) {
					SampleModel mModel = GetDataFromDB.getInstance()
							.getSampleModel(
									Queries.getInstance().gettingMandals(
											geoDetailsTV.get(1).getText()
													.toString()));

					geoDetailsTV.get(2).setText(mModel.getId());
					geoDetailsET.get(2).setText(mModel.getName());

				}

			} catch (Exception e) {
				PLog.e(tag, e);
			}
		}
	}
	@Override
	public void onProvideAssistData(Bundle data) {
	  super.onProvideAssistData(data);
        
	}
	private void settingTabs() {
		tabHost.setup();
		// Lets add the first tab
		addTab(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_personalTabText()),
				R.drawable.ic_action_person_wight, getResources().getString(R.string.pmc_tag1));

		addTab(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_acreageTabText()),
				R.drawable.ic_acerage_wight, getResources().getString(R.string.pmc_tag2));

		addTab(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_othersTabText()),
				R.drawable.ic_others_wight, getResources().getString(R.string.pmc_tag5));

		currenttab = tabHost.getCurrentTab();
		// The last-tab check comes first, so with a single tab only the previous button shows.
		if (currenttab == tabHost.getTabWidget().getTabCount() - 1) {
			previousbtn.setVisibility(View.VISIBLE);
			nextbtn.setVisibility(View.GONE);
		} else if (currenttab == 0) {
			nextbtn.setVisibility(View.VISIBLE);
			previousbtn.setVisibility(View.GONE);

		} else {
			nextbtn.setVisibility(View.VISIBLE);
			previousbtn.setVisibility(View.VISIBLE);

		}
	}

	private void farmeridIncrement() {
		try {
			// A failure is only logged, so the caller continues without the increment.
			InsertDataIntoDB.getMaxCount(Queries.getInstance().farmerIDIncrement());
		} catch (Exception e) {
			PLog.e(tag, e);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touching a field clears any validation error shown on it.
		if (v instanceof EditText) {
			((EditText) v).setError(null);
		}
		// A new list is opened only when no popup is currently showing, which prevents stacked
		// dialogs.
		if (mListPopupOne == null || mListPopupOne != null
				&& !(mListPopupOne.isShowing())) {

			// Only the initial press opens a list, so move and up events do not open it a second
			// time.
			if (event.getAction() != MotionEvent.ACTION_DOWN) {
				return false;
			}
			switch (v.getId()) {
			case 0:

				try {
					masterTablecount = getDataFromDB.getcount(Queries.getInstance().gettingStateCount());
				} catch (Exception e1) {
					PLog.e(tag, e1);
				}
				if (masterTablecount > 0) {
					// The popup receives the TextView at the matching index, so the selection ends
					// up beside the field that was touched.
					ListPopupOne stateListPopup = new ListPopupOne(context, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText())
							+ " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_stateText()),
							Queries.getInstance().gettingStates(), v,
							geoDetailsTV.get(0));

					stateListPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					stateListPopup.show();
					// Keeps the keyboard hidden while the list dialog is open.
					stateListPopup.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

				} else {
					Toast.makeText(
							getApplicationContext(),
							getDataFromDB.getValue(LabelUtils.getInstance().getPmc_thereIsNoText())
									+ " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_stateText()), Toast.LENGTH_LONG)
							.show();
				}

				break;
			case 1:

				int districtcount = 0;
				tableName = "DistrictMaster";
				columnName = "StateId ";
				// Districts are counted and listed only under the state id held in geoDetailsTV 0.
				// An empty state id normally gives a count of 0 and shows the "no district"
				// message.
				try {
					districtcount = getDataFromDB.getcount(Queries.getInstance()
							.gettingCountofMasters(tableName, columnName,
									geoDetailsTV.get(0).getText().toString()));
				} catch (Exception e1) {
					PLog.e(tag, e1);
				}
				if (districtcount > 0) {
					ListPopupOne districtListPopup = new ListPopupOne(context, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText())
							+ " "	+ getDataFromDB.getValue(LabelUtils.getInstance().getPmc_districtText()), Queries.getInstance().gettingDistricts(
							geoDetailsTV.get(0).getText().toString()), v, geoDetailsTV.get(1));
					districtListPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					districtListPopup.show();
					districtListPopup.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				} else {
					Toast.makeText(
							getApplicationContext(),
							getDataFromDB.getValue(LabelUtils.getInstance().getPmc_thereIsNoText())	+ " "
									+ getDataFromDB.getValue(LabelUtils.getInstance().getPmc_districtText()),
							Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				int taluquacount = 0;
				tableName = "MandalMaster";
				columnName = "Districtid";
				try {
					taluquacount = getDataFromDB.getcount(Queries.getInstance()
													.gettingCountofMasters(
															tableName,
															columnName,
															geoDetailsTV.get(
																	1).getText()
																	.toString()));
				} catch (Exception e1) {
					PLog.e(tag, e1);
				}
				if (taluquacount > 0) {
					ListPopupOne mandalListPopup = new ListPopupOne(context, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText())
							+ " "	+ getDataFromDB.getValue(LabelUtils.getInstance().getPmc_talukaFilterText()),
							Queries.getInstance().gettingMandals(
									geoDetailsTV.get(1).getText().toString()),
							v, geoDetailsTV.get(2));
					mandalListPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					mandalListPopup.show();
					mandalListPopup.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				} else {
					Toast.makeText(
							getApplicationContext(),
							getDataFromDB.getValue(LabelUtils.getInstance().getPmc_thereIsNoText()) + " "
									+ getDataFromDB.getValue(LabelUtils.getInstance().getPmc_mandalsText()),
							Toast.LENGTH_LONG).show();
				}
				break;
			case 3:
				int villagecount = 0;
				tableName = "VillageMaster";
				columnName = "MandalID";
				try {
					villagecount = getDataFromDB
							.getcount(Queries.getInstance()
									.gettingCountofMasters(
											tableName,
											columnName,
											geoDetailsTV
													.get(2)
													.getText()
													.toString()));
				} catch (Exception e1) {
					PLog.e(tag, e1);
				}
				if (villagecount > 0) {

					System.out.println(Queries.getInstance().gettinVillages(
							tvmandalid.getText().toString()));
					ListPopupOne villageListPopup = new ListPopupOne(context, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText())
							+ " "	+ getDataFromDB.getValue(LabelUtils.getInstance().getPmc_villageText()),
							Queries.getInstance().gettinVillages(
									geoDetailsTV.get(2).getText()
											.toString()), v, geoDetailsTV.get(3));
					villageListPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					villageListPopup.show();
					villageListPopup.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				} else {
					Toast.makeText(
							getApplicationContext(),
							getDataFromDB.getValue(LabelUtils.getInstance().getPmc_thereIsNoText()) + " "
									+ getDataFromDB.getValue(LabelUtils.getInstance().getPmc_villageText()),
							Toast.LENGTH_LONG).show();
				}
				break;

			case R.id.btn_add_crop_farmer_acreage:
				showAddCropDialog(ConstantDeclarations.getInstance().getEMPTY(), 0, ConstantDeclarations.getInstance().getEMPTY(), -1);
				break;
			}
		}
		// Always returns false, so the touch is not consumed and normal view handling still runs.
		return false;
	}

	private void enableGeoDetailsLayout() {
		try {
			// The stored setting decides whether geo rows go on the Personal tab or the Others
			// tab. Any other value adds no rows.
			String inWhichTabGeoDetailsAvailable = getDataFromDB.getInWhichTabGeoDetailsAvailable(Queries.getInstance().getInWhichTab("Farmer"));
			mAddGeoDetailsInPersonal = (LinearLayout) findViewById(R.id.retailer_personal_geodetails_LL);

			mAddGeoDetailsInOthers = (LinearLayout) findViewById(R.id.retailer_others_geodetails_LL);

			// attribName, geoDetailsTV, geoDetailsET and geoDetailsConditions must be at least as
			// long as attribName. Otherwise the exception is logged and the remaining rows are
			// skipped.
			for (int i = 0; i < attribName.length; i++) {
				if (inWhichTabGeoDetailsAvailable.equalsIgnoreCase("Personal")) {
					addIndividualGeoDetails(i, attribName[i], geoDetailsTV.get(i), geoDetailsET.get(i),
							mAddGeoDetailsInPersonal, geoDetailsConditions[i][1]);
				} else if (inWhichTabGeoDetailsAvailable.equalsIgnoreCase("Others")) {
					addIndividualGeoDetails(i, attribName[i],geoDetailsTV.get(i), geoDetailsET.get(i), mAddGeoDetailsInOthers,
							geoDetailsConditions[i][1]);
				}

			}
		} catch (Exception e) {
			PLog.e(AddFarmer.class.getSimpleName(), e);
		}
	}

	public void addIndividualGeoDetails(int id, String fieldName,TextView operationTextView,
			EditText formatEditText, LinearLayout layout, String fieldVisibility) {

		LinearLayout subRowLL = new LinearLayout(this);
		// Sub linearLayout

		LinearLayout.LayoutParams llSubRowLayout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);

		// A weight sum of 1 with weights 0.6 and 0.4 splits the row 60/40 between the label and
		// the selector.
		subRowLL.setWeightSum(1);
		llSubRowLayout.setMargins(0, 4, 0, 0);
		subRowLL.setLayoutParams(llSubRowLayout);
		subRowLL.setOrientation(LinearLayout.HORIZONTAL);
		subRowLL.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout.LayoutParams llTextViewLayout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.6);

		LinearLayout.LayoutParams llFormatLayout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.4);

		LinearLayout.LayoutParams llSpinerLayout = new LinearLayout.LayoutParams(
				0, 0);

		TextView rowNameTV = new TextView(this);
		rowNameTV.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		rowNameTV.setTextAppearance(context, R.style.LightTitleText);
		rowNameTV.setLayoutParams(llTextViewLayout);
		// A condition value of "1" marks the field as mandatory with a red asterisk.
		if (fieldVisibility.equalsIgnoreCase("1")) {
			rowNameTV.setText(Html.fromHtml(fieldName + "<font color='#ff0000'>*</font>"));
		} else {
			rowNameTV.setText(fieldName);
		}

		formatEditText.setTag("operation");
		// The row index becomes the view id, so onTouch maps ids 0 to 3 to state, district, mandal
		// and village. Changing the order of attribName changes which list each row opens.
		formatEditText.setId(id);
		formatEditText.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
		formatEditText.setBackgroundResource(R.drawable.card_layout_back);
		formatEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.drop_16, 0);
		formatEditText.setOnTouchListener(this);
		// Not focusable, so the soft keyboard never opens, and the value can only be chosen
		// through the touch-driven list.
		formatEditText.setFocusable(false);
		formatEditText.setGravity(Gravity.CENTER);
		formatEditText.setLayoutParams(llFormatLayout);

		TextView formatSpacer = new TextView(this);
		formatSpacer.setLayoutParams(llSpinerLayout);

		// RowName TexView added
		subRowLL.addView(rowNameTV);

		// formatEditText added
		subRowLL.addView(formatEditText);

		layout.addView(subRowLL);
	}

}
