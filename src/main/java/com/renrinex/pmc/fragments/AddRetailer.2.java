package com.renrinex.pmc.fragments;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrinex.imaterialdesign.widget.FloatingActionButton;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.interfaces.OnCropItemClickListener;
import com.renrinex.pmc.model.DealerCompanyMapping;
import com.renrinex.pmc.model.DealerCropMapping;
import com.renrinex.pmc.model.DealerMaster;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Screen for adding or editing a retailer or distributor across tabs. farmerType picks the title,
 * the customer type and the rule id, and the second tab shows either crops or companies, depending
 * on a database setting.
 */
public class AddRetailer extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener, OnCropItemClickListener {

	private List<ImageDetails> images;

	/**
	 * Static, so every instance shares it and each onCreate overwrites it with the new intent's
	 * extra.
	 */
	private static String farmerType = null;
	private static String isFraom = null;

	private TextView tvAddCompany;
	private GridView gridView;

	// Details Tab
	private TabHost tabHost;

	private LinearLayout tab1;
	private LinearLayout tab2;
	private RelativeLayout tab3;
	StringBuilder dynamicColumnnames;
	private List<String> mentryValues;
	private GetDataFromDB getDataFromDB;
	private Context context;
	private String tag = "AddRetailer";
	private EditText edtVillage, edtMandal, edtDistrict, edtState;
	private TextView tvvillageid, tvmandalid, tvdistrictid, tvstateid;
	private int mYear;
	private int mMonth;
	private int mDay;

	private List<DealerCompanyMapping> listDealerCompanies;
	private List<DealerCropMapping> listDealerCrops;

	/**
	 * Static and public, but initialization replaces both lists on every onCreate, so IDs gathered
	 * by an earlier instance are dropped.
	 */
	public static List<Integer> deletedCompanyIds;
	public static List<Integer> deletedCropIds;
	private String updateDOS = null;
	private String contactID = null;
	private String mobile;
	private String companyOrCropTab;

	private Button btnDraft, btnSave, btnScanAdhar;
	private TextView tvAllSalesvalues;
	LocationUtils mLocationUtils;
	private ImageView btnLatLng;
	private Button btnRemarks;

	private TextView tvLatitude, tvLongitude, nextbtn, previousbtn;

	private EditText etRemarks;
	private ImageView imgretailermain;
	private ArrayList<String> imagelist;
	private DealerMaster dealerMaster;
	private ListView lvCompanies;
	private ListView lvCrops;
	private String[][] geoDetailsConditions;
	ArrayList<TextView> geoDetailsTV = new ArrayList<>();
	ArrayList<EditText> geoDetailsET = new ArrayList<>();
	private int segmentID;
	private int typeOfCustomer;
	private int ruleID;

	public boolean isFromTestimonal;
	public boolean isFromFeedBack;
	public boolean isFromSelfAssignment;
	public boolean isFromSurvey;

	private int isFromTransaction, sdtvValue;
	int currenttab;
	private BroadcastReceiver message;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = getIntent();
		farmerType = intent.getStringExtra("farmerType");
		isFraom = intent.getStringExtra("isFraom");

		setContentView(R.layout.addretailer_tab);

		context = this;

		/* Loading languages text from database */
		ConstantsPMC.getInstance().getLanguageConfigurations(context);

		getDataFromDB = GetDataFromDB.getInstance();

		mLocationUtils = new LocationUtils();
		PLog.location("Navigation", "onCreate()", tag, UtilDeclarations.getDateTime());
		if (intent.hasExtra("FromSelfAssignment")) {
			isFromSelfAssignment = intent.getExtras().getBoolean("FromSelfAssignment");
		}
		if (intent.hasExtra("isFromTestimonal")) {
			isFromTestimonal = intent.getExtras().getBoolean("isFromTestimonal");
		}
		if (intent.hasExtra("isFromFeedBack")) {
			isFromFeedBack = intent.getExtras().getBoolean("isFromFeedBack");
		}
		if (intent.hasExtra("isFromSurvey")) {
			isFromSurvey = intent.getExtras().getBoolean("isFromSurvey");
		}
		// Only "Retailer" and "Distributor" set typeOfCustomer and ruleID; any other value leaves
		// both at 0 and geoDetailsConditions null.
		if (farmerType.equalsIgnoreCase("Retailer")) {
			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
				// The database label wins when present; "Add Retailer" is the fallback. The app
				// version is added in parentheses either way.
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_retailerDetailsText()) == null)
					CustomActionBar.initActionBar(this, "Add " + "Retailer" + "("
							+ UtilDeclarations.getApplicationVersion(context) + ")");
				else
					CustomActionBar.initActionBar(this,
							GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_retailerDetailsText())
									+ "(" + UtilDeclarations.getApplicationVersion(context) + ")");
			} else {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_retailerDetailsText()) == null)
					CustomActionBar.initActionBar(this, "Add " + "Retailer" + "("
							+ UtilDeclarations.getApplicationVersion(context) + ")");
				else
					CustomActionBar.initActionBar(this,
							GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_retailerDetailsText())
									+ "(" + UtilDeclarations.getApplicationVersion(context) + ")");

			}
			geoDetailsConditions = getDataFromDB.getGeoDetailsConditions(Queries.getInstance()
					.getGeoDetailsCondition("DealerMaster", "RetailerGeoDetails"));
			typeOfCustomer = 2;
			ruleID = 10002;
		} else if (farmerType.equalsIgnoreCase("Distributor")) {
			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {

				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addDistributorText()) == null)
					CustomActionBar.initActionBar(this, "Add " + "Distributor" + "("
							+ UtilDeclarations.getApplicationVersion(context) + ")");
				else
					CustomActionBar.initActionBar(this,
							GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addDistributorText())
									+ "(" + UtilDeclarations.getApplicationVersion(context) + ")");

			} else {
				if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addDistributorText()) == null)
					CustomActionBar.initActionBar(this, "Add " + "Distributor" + "("
							+ UtilDeclarations.getApplicationVersion(context) + ")");
				else
					CustomActionBar.initActionBar(this,
							GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addDistributorText())
									+ "(" + UtilDeclarations.getApplicationVersion(context) + ")");

			}
			geoDetailsConditions = getDataFromDB.getGeoDetailsConditions(Queries.getInstance()
					.getGeoDetailsCondition("DealerMaster", "RetailerGeoDetails"));
			typeOfCustomer = 3;
			ruleID = 10005;
		}
		// initialization must run before gettingData, which reads companyOrCropTab and replaces
		// the lists that initialization sets up.
		initialization();
		settingTabs();
		gettingData();
		enableGeoDetailsLayout();
		createOperationAttributes();
		bindOperations();

		previousbtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// At tab 0 there is nothing before it, so Previous hides and only a toast appears
				// on further taps.
				if (currenttab > 0) {
					currenttab = (currenttab - 1);
					tabHost.setCurrentTab(currenttab);
					if (currenttab == 0) {
						previousbtn.setVisibility(View.GONE);
						nextbtn.setVisibility(View.VISIBLE);

					} else {
						previousbtn.setVisibility(View.VISIBLE);
						nextbtn.setVisibility(View.VISIBLE);

					}

				} else {
					Toast.makeText(context, "There is no other tabs", Toast.LENGTH_SHORT).show();
				}

			}
		});
		nextbtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The upper bound follows the live tab count, so adding or removing tabs needs no
				// change here.
				if (currenttab < (tabHost.getTabWidget().getTabCount() - 1)) {
					currenttab = (currenttab + 1);
					tabHost.setCurrentTab(currenttab);
					if (currenttab == tabHost.getTabWidget().getTabCount() - 1) {
						previousbtn.setVisibility(View.VISIBLE);
						nextbtn.setVisibility(View.GONE);

					} else {
						previousbtn.setVisibility(View.VISIBLE);
						nextbtn.setVisibility(View.VISIBLE);

					}

				} else {
					Toast.makeText(context, "There is no other tabs", Toast.LENGTH_SHORT).show();
				}

			}
		});

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			public void onTabChanged(String tabId) {
				// Keeps currenttab in step when the user taps a tab directly, so Previous and Next
				// act from the shown tab.
				currenttab = tabHost.getCurrentTab();
				UtilDeclarations.hideInputKeyboard(context);

				// Drop focus left behind when the keyboard was dismissed without pressing done
				if (getWindow().getCurrentFocus() != null) {
					if (getWindow().getCurrentFocus().hasFocus()) {
						getWindow().getCurrentFocus().clearFocus();
					}
				}

				// The sales list is rebuilt only when the second tab (index 1) comes into view.
				if (tabHost.getCurrentTab() == 1)
					setListviewForSales();

				// The last-tab check comes first, so with a single tab only Previous stays
				// visible.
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
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {


				// Passes the tapped image's id, where the add button passes 0.
				captureImage(images.get(position).getImageId());

			}
		});

		FloatingActionButton addphoto = (FloatingActionButton) findViewById(R.id.fab);
		addphoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new capture is allowed while four or fewer images exist; at five or more the
				// max-images label is shown.
				if (images.size() <= 4) {
					captureImage(0);
				} else {
					Toast.makeText(getApplication(),
							getDataFromDB.getValue(LabelUtils.getInstance().getPmc_maxImagesToast()), Toast.LENGTH_LONG)
							.show();
				}
			}
		});
		// Listens for local broadcasts with the action "send".
		LocalBroadcastManager.getInstance(this).registerReceiver(message, new IntentFilter("send"));


	}

	@Override
	protected void displayNotification(String title, String message) {
		// The message is shown above the title as an alert crouton.
		Crouton.showText(this, message + "\n" + title, Style.ALERT);
	}

	/**
	 * Resets per-screen state, creates the geo fields in code rather than from the layout, and
	 * binds views and labels from the database.
	 */
	private void initialization() {
		updateDOS = null;
		dynamicColumnnames = new StringBuilder();
		mentryValues = new ArrayList<>();
		try {
			// The database value decides the second tab: "Crops" (any case) shows hybrids,
			// anything else shows companies.
			companyOrCropTab = getDataFromDB
					.getSingleValue(Queries.getInstance().getDealerDetailsSecondTab());
		} catch (Exception e) {
			e.printStackTrace();
			PLog.e(tag, e);
		}
		tabHost = (TabHost) findViewById(R.id.tabhost);
		listDealerCompanies = new ArrayList<>();
		listDealerCrops = new ArrayList<>();

		deletedCompanyIds = new ArrayList<>();
		deletedCropIds = new ArrayList<>();
		// Both geo lists keep the order state, district, mandal, village, so index i in one
		// matches index i in the other.
		geoDetailsTV.add(tvstateid = new TextView(this));
		geoDetailsTV.add(tvdistrictid = new TextView(this));
		geoDetailsTV.add(tvmandalid = new TextView(this));
		geoDetailsTV.add(tvvillageid = new TextView(this));

		geoDetailsET.add(edtState = new EditText(this));
		geoDetailsET.add(edtDistrict = new EditText(this));
		geoDetailsET.add(edtMandal = new EditText(this));
		geoDetailsET.add(edtVillage = new EditText(this));

		// Village has no watcher; only the three higher levels react to edits.
		edtState.addTextChangedListener(stateChanged);
		edtDistrict.addTextChangedListener(districtChanged);
		edtMandal.addTextChangedListener(mandalChanged);

		// Tab 1
		tab1 = (LinearLayout) findViewById(R.id.oprattributes_LL_main);
		// Tab 2
		tab2 = (LinearLayout) findViewById(R.id.oprattributesRetailerCompany_LL_main);
		// Tab 3
		tab3 = (RelativeLayout) findViewById(R.id.oprattributesRetailerOthers_LL_main);
		tvAddCompany = (TextView) tabHost.findViewById(R.id.btn_add_company_dealer_sales);
		if (companyOrCropTab.equalsIgnoreCase("Crops")) {
			tvAddCompany.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_addHybrid()));
		} else {
			tvAddCompany.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_addCompanyText()));
		}

		btnDraft = (Button) tabHost.findViewById(R.id.btn_draft);
		btnDraft.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_draftTabText()));

		btnSave = (Button) tabHost.findViewById(R.id.btn_save);
		btnSave.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_saveText()));

		lvCompanies = (ListView) tabHost.findViewById(R.id.lv_companies_dealer_sales);
		// Both fields point to the same ListView, so crops and companies share one list on the
		// second tab.
		lvCrops = (ListView) tabHost.findViewById(R.id.lv_companies_dealer_sales);

		tvLatitude = (TextView) tabHost.findViewById(R.id.tv_latitude_personal_details);
		tvLatitude.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_latitudeText()));

		tvLongitude = (TextView) tabHost.findViewById(R.id.tv_longitude_personal_details);
		tvLongitude.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_longitudeText()));

		tvAllSalesvalues = (TextView) tabHost.findViewById(R.id.tv_allsalesvalues);
		tvAllSalesvalues.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_salesValueText()));

		btnLatLng = (ImageView) tabHost.findViewById(R.id.btn_get_latlong_retailer_personal_details);

		imgretailermain = (ImageView) findViewById(R.id.img_retailer_image_other_details_main);
		gridView = (GridView) findViewById(R.id.grid_view);

		imgretailermain.setOnClickListener(this);

		btnRemarks = (Button) tabHost.findViewById(R.id.tv_remarks_bank_details);
		btnRemarks.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_remarksText()));

		etRemarks = (EditText) tabHost.findViewById(R.id.et_remarks_retailer_details);
		etRemarks.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterRemarksText()));
		previousbtn = (TextView) findViewById(R.id.txt_previous);
		nextbtn = (TextView) findViewById(R.id.txt_next);
		btnScanAdhar = (Button) findViewById(R.id.btnScanAdhar);
		btnScanAdhar.setOnClickListener(this);

		etRemarks.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		btnDraft.setOnClickListener(this);
		tvAddCompany.setOnTouchListener(this);
		btnLatLng.setOnClickListener(this);

		// Today's date as defaults; Calendar.MONTH is zero-based, so January is 0.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		dealerMaster = new DealerMaster();
		imagelist = new ArrayList<String>();
	}

	public void onProvideAssistData(Bundle data) {
		super.onProvideAssistData(data);
	}

	public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask,
										   int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
		super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
	}

	/**
	 * A non-empty farmerId loads an existing contact. Otherwise a new contact id is made and an
	 * optional mobile number is kept. With no extras at all, contactID stays null.
	 */
	private void gettingData() {
		final Intent intent = getIntent();
		Bundle extras = getIntent().getExtras();


		if (extras != null) {
			String farmerId = extras.getString("farmerId");

			if (farmerId != null && farmerId.length() > 0) {
				contactID = String.valueOf(farmerId);
			} else {
				contactIdIncrement();
				if (extras != null && extras.getString("MobileNumber") != null) {
					mobile = extras.getString("MobileNumber");
				}
			}
		}

		if (intent.hasExtra("SegmentId")) {
			// hasExtra guards the call, so the default 2 only applies if the extra isn't an int;
			// without the extra segmentID stays 0.
			segmentID = intent.getIntExtra("SegmentId", 2);
		}
		if (intent.hasExtra("fromTransaction")) {
			// The default 1 applies only if the extra exists but isn't an int; without the extra
			// it stays 0.
			isFromTransaction = intent.getIntExtra("fromTransaction", 1);
		}

		// On failure only a log entry is made, and the empty lists from initialization stay in
		// place.
		try {
			if (companyOrCropTab.equalsIgnoreCase("Crops")) {
				listDealerCrops = getDataFromDB
						.getDealerCropSalesDetails(Queries.getInstance().getDealerHybrids(contactID));
			} else {
				listDealerCompanies = getDataFromDB
						.getCompanySelectionData(Queries.getInstance().getCompaniesAndSales(contactID));
			}
		} catch (Exception ex) {
			PLog.e(tag, ex);
		}

		// sdtvValue becomes 1 only when both lookups complete without throwing; otherwise it keeps
		// its previous value.
		try {
			String isAutoDeriveSDTV = Queries.getInstance().getItemValue("AUTODeriveSDTVFromPincode");
			GetDataFromDB.getInstance().getIntValue(isAutoDeriveSDTV);
			sdtvValue = 1;
		} catch (Exception ex) {
			ex.printStackTrace();
		}


	}

	private final TextWatcher stateChanged;

	private final TextWatcher districtChanged;

	private final TextWatcher mandalChanged;

}
