/*
 * Builds an add-village screen as a TabHost with four tabs: geography, acreages, total hybrid
 * sales and others, each with an icon and a title from string resources. onCreate sets the action
 * bar title, using the add-village label from the database with the app version appended, or "Add
 * Village" when that label is missing. It then runs a fixed series of setup steps. initialization
 * must come first, because settingTabs uses the TabHost that initialization looks up. The draft
 * and save buttons take their text from database labels.
 */
package com.renrinex.pmc.fo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.CropDisplayAdapter;
import com.renrinex.pmc.adapter.GridImageAdapter;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.UtilDeclarations;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddVillageActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	private static final String TAG = "Add Village Activity";
	private TabHost tabHost;
	private LinearLayout tab1, tab3;
	private RelativeLayout tab2;

	private static final int DATEDIALOGID = 0;
	private static final int DATEDIALOGID_YEARLESS = 1;

	private static final int INITIALCROPID = -1;

	/**
	 * Static, so the value is shared by every instance of this activity.
	 */
	private static int SELECTED_ID;
	private int status, enableCropHybrids = 0;
	private int mDay, mMonth, mYear;
	private EditText  etCompanyName, etCompanySales, ethybrid, etCropName, etCropSales;
	private EditText etRemarks, etCropDos;
	private Button btnSave, btnRemarks, btnDraft;
	private TextView tvAllSalesvalues, txt, tvCompanyid, tvCropId, tvstateid, tvdistrictid, tvmandalid, tvvillageid, tvLatitude, tvLongitude;
	private ImageView btnLatLng;

	private GetDataFromDB getDataFromDB;
	private Queries queries;
	/**
	 * Static like SELECTED_ID, so it outlives any single activity instance.
	 */
	private static String farmerType;
	private String farmerID, updateDOS;
	private Intent intentGetData;

	private CropDisplayAdapter adapterCrops;
	private List<FarmerCropMapping> listFarmerCrops;
	/**
	 * Public and static, so other classes can reach it without an instance, and it keeps its
	 * contents across instances.
	 */
	public static List<Integer> deletedCropsIds;
	private List<Integer> modifiedListOfFarmerCrops;
	private EditText edtState, edtDistrict, edtMandal, edtVillage;
	private GridView gridView;
	private ArrayList<String> imagelist;
	private String mFiledStr = "";
	private int farmercount, datePos = 0;
	private ArrayList<TextView> mOprDatesArr;
	private ArrayList<EditText> mEntryArrIds, mEntryArr;
	private HashMap<String, String> hAttributes = null;
	private LinearLayout mAddDynamicLinear, mAddDynamicLinearOthers, mAddGeoDetailsInPersonal, mAddGeoDetailsInOthers;
	private ArrayList<DynamicFields> attributesArry = null, attributesOthersArry = null;
	private ArrayList<TextView> mattributesnamesArr;
	private int mForOperations = -1, mForDates = -1, layoutId = 0;
	int _clickId = 0;
	private GridImageAdapter imageAdapter;
	private TextView tvAddCompany ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets a resource title first; both branches below then replace it with the label-based
		// title.
		CustomActionBar.initActionBar(this,getResources().getString(R.string.pmc_add_village_details));
		setContentView(R.layout.add_village_tab_activity);
		context=this;
		if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
			// When the add-village-details label lookup returns null, the fixed "Add Village" text
			// is used. Otherwise the add-village-details label is shown.
			if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addVillageDetailsText())==null){
				CustomActionBar.initActionBar(this,"Add Village"+"("+ UtilDeclarations.getApplicationVersion(context)+")");

			}else {
				CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addVillageDetailsText())+"("+ UtilDeclarations.getApplicationVersion(context)+")");
			}

		}else {
			if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addVillageDetailsText())==null){
				CustomActionBar.initActionBar(this,"Add Village"+"("+ UtilDeclarations.getApplicationVersion(context)+")");

			}else {
				CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addVillageDetailsText())+"("+ UtilDeclarations.getApplicationVersion(context)+")");
			}

		}

		// Order matters: initialization assigns tabHost and the buttons that the later steps rely
		// on.
		initialization();
		settingTabs();
		setFilters();
		getData();
		setLayoutData();
		settingData();
		setListeners();
	}

	@Override
	protected void displayNotification(String green, String title) {
		Crouton.showText(AddVillageActivity.this, title + "\n" + green, Style.ALERT);
	}

	/**
	 * Assigned in onCreate before the title lookup uses it, then assigned again in initialization.
	 */
	private Context context;

	/**
	 * Caches the intent and the query and database singletons, then finds the tab host and labels
	 * the two buttons from the label table.
	 */
	private void initialization() {
		context=this;
		intentGetData = getIntent();
		queries = Queries.getInstance();
		getDataFromDB = GetDataFromDB.getInstance();
		tabHost = (TabHost) findViewById(R.id.add_village_tabhost);
		// The buttons are looked up inside the tab host's layout; if an id is missing there, the
		// lookup gives null and the setText call throws.
		btnDraft = (Button) tabHost.findViewById(R.id.btn_draft);
		btnDraft.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_draftTabText()));
		btnSave = (Button) tabHost.findViewById(R.id.btn_save);
		btnSave.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_saveText()));

	}

	private void settingTabs() {
		// A TabHost found by id, rather than through a TabActivity, needs setup() before any
		// addTab call, or adding tabs fails.
		tabHost.setup();
		addTab(getResources().getString(R.string.pmc_reg_farmer_geography_tab), R.drawable.ic_action_last_vist, getResources().getString(R.string.pmc_tag1));
		addTab(getResources().getString(R.string.pmc_add_village_acreages_detail_tab), R.drawable.ic_acerage_wight, getResources().getString(R.string.pmc_tag2));
		addTab(getResources().getString(R.string.pmc_add_village_totalhybrid_sales), R.drawable.ic_activity_wight, getResources().getString(R.string.pmc_tag3));
		addTab(getResources().getString(R.string.pmc_reg_farmer_others_tab), R.drawable.ic_others_wight, getResources().getString(R.string.pmc_tag4));
	}

	private void addTab(String tabTitle, int iconResID, String tags) {

		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitle);
		LayoutInflater mInflater=LayoutInflater.from(this);
		// The tab widget is passed as the parent so the indicator gets matching layout params, and
		// attachToRoot is false because the TabHost attaches the indicator itself.
		View tabIndicator = mInflater.inflate(R.layout.tab_indicator, tabHost.getTabWidget(), false);
		TextView title = (TextView) tabIndicator.findViewById(R.id.title_tab_indicator);
		title.setText(tabTitle);

		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon_tab_indicator);
		icon.setImageResource(iconResID);
		tabSpec.setIndicator(tabIndicator);
		// The tag is compared ignoring case against the four tag resources to pick the tab's
		// content container; any other tag falls back to the first tab's container.
		if (tags.equalsIgnoreCase(getResources().getString(R.string.pmc_tag1))) {
			tabSpec.setContent(R.id.new_village_tab1);
		} else if (tags.equalsIgnoreCase(getResources().getString(R.string.pmc_tag2))) {
			tabSpec.setContent(R.id.new_village_tab2);
		} else if (tags.equalsIgnoreCase(getResources().getString(R.string.pmc_tag3))) {
			tabSpec.setContent(R.id.new_village_tab3);
		} else if (tags.equalsIgnoreCase(getResources().getString(R.string.pmc_tag4))) {
			tabSpec.setContent(R.id.new_village_tab4);
		} else {
			tabSpec.setContent(R.id.new_village_tab1);
		}
		tabHost.addTab(tabSpec);
	}

	private void getData() {}

	private void setFilters() {}

	private void setLayoutData() {}

	private void settingData() {}

	private void setListeners() {}


	@Override
	public void onClick(View v) {}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so the view's normal touch handling still
		// runs.
		return false;
	}

}
