package com.renrinex.pmc.fo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rey.material.widget.FloatingActionButton;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.MainHomePageActivity;
import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.ActivityDisplayAdapter;
import com.renrinex.pmc.adapter.CompanyDisplayAdapter;
import com.renrinex.pmc.adapter.CropDisplayAdapter;
import com.renrinex.pmc.adapter.GridImageAdapter;
import com.renrinex.pmc.adapter.GridVideoAdapter;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.fragments.AddFarmer;
import com.renrinex.pmc.fragments.AddRetailer;
import com.renrinex.pmc.fragments.AttributesDynamicTableFarmatFragment;
import com.renrinex.pmc.fragments.AttributesTableFarmatFragment;
import com.renrinex.pmc.interfaces.AttributeEventListener;
import com.renrinex.pmc.interfaces.GetTableDataInterface;
import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.interfaces.ValidatorInterface;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.ActivityModel;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.AssignmentVisitDetails;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.DealerCompanyMapping;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.model.FarmerDetails;
import com.renrinex.pmc.model.FarmerMaster;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.LastVisitModel;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.model.PictureReportingData;
import com.renrinex.pmc.model.TerritoryMaster;
import com.renrinex.pmc.promotions.activity.VideoCapureActivityCopy2;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.CompressHelper;
import com.renrinex.pmc.utils.CompressListener;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.ImageCompressionAsyncTask;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.ListviewFillToParent;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.SendDataServiceUtil;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.io.File;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Used for capturing the farmer activity details
 * 
 */
public class FarmerFormActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnCompleteListener, AttributeEventListener, CompressListener {

	/**
	 * Set to this activity in onCreate before the tabs are built; intents, dialogs and popups
	 * created later use it, so it points to the most recently created instance of this screen.
	 */
	public static Context context;

	private final String tag = "FarmerFormActivity";
	private static final String TAG = "FarmerFormActivity";
	private Intent intentGetData;
	private LinearLayout lladdActivities;
	private ListView lvCrops;
	/**
	 * Customer key taken from the intent. Queries use it as RespondentNo for farmers and planters
	 * and as ContactId for retailers and distributors, and it is also passed to every child
	 * screen.
	 */
	private String farmerID = "";
	private int assignmentId;
	private int segmentId;
	private int activityId;
	private String activityName;
	private Queries queries;
	private GetDataFromDB getDataFromDB;
	private CropDisplayAdapter adapterCrops;
	private List<FarmerCropMapping> listFarmerCrops;
	private List<DealerCompanyMapping> listDealerCompanies;
	private CompanyDisplayAdapter adapterCompany;
	private int packageId = 0;
	private HashMap<String, String> hAttributes = null;
	private String segmentName = "";
	private List<ActivityModel> listActivities;
	/**
	 * Customer-detail field definitions for this segment. Index i lines up with mEntryArrIds,
	 * mEntryArr and mentryValues as long as every definition has a control type that
	 * addOperationsDynamicLayout builds an entry field for.
	 */
	private ArrayList<DynamicFields> attributesArry = null;
	private ListView lvActivity;
	private ActivityDisplayAdapter adapterActivities;
	private EditText etLeasedin;
	private EditText etTotalLandHolding;
	private EditText etLeasedout;
	private EditText etCultivated;
	private EditText etOwned;
	private TextView tvAddCrop;
	private EditText etCropName;
	private EditText etCropAccr;
	private EditText etCropDos;
	private TextView tvCropid;
	private TextView tvLatitude;
	private TextView tvLongitude;
	/**
	 * Dialog ids passed to showDialog and switched on in onCreateDialog: the first opens a full
	 * date picker, the second one without the year.
	 */
	private final static int DATEDIALOGID = 0;
	private final static int DATEDIALOGID_YEARLESS = 1;
	private final static int GETNEWACTIVITY = 2;
	private final static int GETATTRIBUTEDONE = 3;
	private final static int GETRETAILERLIST = 10;
	private TabHost tabHost;
	private Button btnSave, btnDealer, btnInactive, btnVisit, btnDiscription;
	private TextView tvFarmer, tvIsBayerFarmer, tvRetailers;
	private EditText etFarmerName, etFarmerSurname, etFarmerLandmark, etTaluka, etDistrict, etState;
	private EditText etFarmerFathername, etFarmerMobile, etFarmerAddress, etFarmerLandline, etVillage, etFarmerConumber;
	private LinearLayout llLastvisitBody;
	private List<LastVisitModel> lastVisitData;
	private EditText etDiscription;
	private ImageView btnLatLng;
	/**
	 * Tells mDateSetListener where to write the picked date: DATEDIALOGID sends it to the crop
	 * sowing field, and -1 (set by datesListener) sends it to the field held in txt.
	 */
	private int dateDialogID = 0;
	private FarmerDetails farmerDetailsListFinal;
	private ListView lvLastVisitData;
	private AssignmentVisitDetails visitDetails;
	/**
	 * Set by GetData when the hosted attributes screen reports back, and null until then;
	 * isValidData and prepareAttributeData check for that case.
	 */
	private List<AttributeModel> listAttributes_Assgnmt;
	private List<EditText> mEntryArr_Assgnmt;
	private List<EditText> mEntryArrIds_Assgnmt;
	/**
	 * Last-visit rows grouped by visit date, keeping the order in which dates first appear; filled
	 * in getData.
	 */
	private LinkedHashMap<String, List<LastVisitModel>> lastVisitModelHash;
	private LinearLayout mAddDynamicLinear;
	private ArrayList<TextView> mattributesnamesArr;
	private ArrayList<EditText> mEntryArr, mEntryArrIds;
	private ArrayList<TextView> mOprDatesArr;
	private TextView fullDetailsBtn;
	private FarmerMaster farmerMaster;
	/**
	 * Stored column values read by bindOperations in attribute order. validation compares each
	 * field with its stored value and skips fields that did not change.
	 */
	private List<String> mentryValues;
	/**
	 * Select statement for the dynamic customer columns, built in createOperationAttributes. It
	 * stays null when that method builds no statement.
	 */
	String bindQuery;
	/**
	 * Starting date for the date dialogs and the last date picked; settingData sets it to today.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int consentflag;
	private String replacestring;
	/**
	 * Date field most recently tapped through datesListener; mDateSetListener writes the formatted
	 * date into it.
	 */
	private TextView txt;
	/**
	 * Incremented once per dynamic row and used as that row's layout id.
	 */
	private int layoutId = 0;

	/**
	 * Changed customer columns gathered by validation and written by validateCustomerInfo.
	 */
	private ContentValues cv;
	private ArrayList<TextView> mEntrySpinnerArr;
	private ImageView activityImage;
	private File imageFile;
	private String imagePath;
	private long imageId;
	private int activityAssignmentId;
	private TextView previousbtn, nextbtn;
	private GridView gridView;
	/**
	 * Picture rows stored for this activity assignment, reloaded by setAdapter. Its size limits
	 * new captures and decides the mandatory-image check.
	 */
	private List<ImageDetails> images;
	private MenuItem miDraft;
	private ScrollView scrollView;
	private GridImageAdapter imageAdapter;
	/**
	 * Paths of pictures compressed in this session. The "send" broadcast removes deleted paths,
	 * and insertPictureData writes the remaining ones as rows.
	 */
	private ArrayList<String> imagelist;
	private WebView webView;
	/**
	 * Comma-joined database column names of the dynamic fields, in row order; used to build
	 * bindQuery.
	 */
	StringBuilder dynamicColumnnames;
	private ScrollView slLastVistdata;
	private GridVideoAdapter videoAdapter;
	private GridView mVideoGridView;
	private ImageDetails mVideoThumbNail;
	private ArrayList<String> videoList;
	/**
	 * Index of the tab on screen. It is kept in step with tabHost so the previous and next arrows
	 * know when they reach either end.
	 */
	private int currenttab = 0;
	private static final String TODO_TAG = "TODO";
	protected Dialog d_remarks;
	private String[] remarkNames, remarkids;
	private List<ImageDetails> videos;
	private static final int INITIALCROPID = -1;
	private File zipFilePath;
	/**
	 * Both counters start at -1 and rise once per dynamic row, so each equals the row's index.
	 * Dropdowns take mForOperations as their view id and date fields take mForDates; the click
	 * listeners read that id back as a position.
	 */
	private int mForOperations = -1;
	private int mForDates = -1;
	/**
	 * Row index of the yearless date field being edited; setDate_yearless uses it as an index into
	 * mEntryArr.
	 */
	private int datePos = 0;
	/**
	 * Day-month text built by updateDisplay_yearless, for example day 5 of month index 2 gives
	 * "5-3".
	 */
	private String mFiledStr = "";
	private String updateDOS = null;
	private boolean isMIActivity = false;
	private AssignmentActivityDetailsModel assignmentDetals;
	private boolean isImageDeleted;
	private boolean isDisplayOthers;
	/**
	 * Set in getData from the activity's display type ("2" gives the table view, "3" the dynamic
	 * table view). They choose which attributes activity the activity tab hosts and which fragment
	 * class saveTableAttributeData casts to.
	 */
	private boolean isTableViewActivity = false, isDynamicTableViewActivity = false;
	private TextView territoryDetailsText;
	private Button btnTerritoryDetails;
	Button btnViewHistory;
	/**
	 * GPSTimeStamp is filled by the location callback in fetchLocation. Both values are stored
	 * with the visit row on every save path.
	 */
	private String locationProvider = "", GPSTimeStamp = "";
	LocationUtils mLocationUtils = new LocationUtils();
	private String activityShortCode = "";
	/**
	 * addTab counts tabs in irrTabPos starting from -1, so it equals the index of the tab being
	 * added. The activity tab stores that index in activityTabPos. A farmer gets last visit 0,
	 * customer 1, activity 2, finish 3; segment 4 gets last visit 0, activity 1, finish 2.
	 */
	private int irrTabPos = -1, activityTabPos = 1;
	/**
	 * Cleared by validateDistributerUpdateStatus when the user's role is listed; the full-details
	 * button then shows the access denied dialog instead of opening the distributor.
	 */
	boolean isDistributerEligibletoUpdate = true;

	/**
	 * Clears the location errors once a latitude is entered.
	 */
	private final TextWatcher tvLatitudeListener = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			// Only a non-blank value clears the errors, and it clears them on both coordinate
			// fields, matching how isValidData sets them together.
			if (s.toString().trim().length() > 0) {
				tvLatitude.setError(null);
				tvLongitude.setError(null);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	/**
	 * Handles the local "send" broadcast. Its "deletedImage" extra is a file path: the path is
	 * removed from imagelist so insertPictureData skips it, the file is deleted if it still
	 * exists, and isImageDeleted records that this happened.
	 */
	private BroadcastReceiver message = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String imageName = intent.getStringExtra("deletedImage");
			imagelist.remove(imageName);
			isImageDeleted = true;
			try {
				File fileSaveImg = new File(imageName);
				if (fileSaveImg.exists()) {
					fileSaveImg.delete();
				}
			} catch (Exception e) {
				PLog.e("FarmerFormActivity", e);
				e.printStackTrace();
			}
		}
	};
	private BroadcastReceiver datasaveReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The flag is kept after the broadcast because onTabChanged reads it: while it is set,
			// any move to index 1 jumps on to the finish tab.
			isDisplayOthers = intent.getBooleanExtra("IsDisplayOthersTab", false);
			if (isDisplayOthers) {
				setTab(2);
			} else {
				setTab(1);
			}
		}
	};

	/**
	 * Builds the screen in a fixed order. initialization finds the views, getData reads the intent
	 * and database and sets segmentId and the display flags, and settingTabs needs both of these
	 * to decide which tabs and hosted activity to add.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tabs);
		// Assigned first because addTab builds the hosted activity's intent with this context.
		context = this;
		PMCApplication pmcApplication = (PMCApplication) getApplication();
		ConstantsPMC.getInstance().getLanguageConfigurations(context);
		PLog.location("Navigation", "onCreate", TODO_TAG, UtilDeclarations.getDateTime());
		initialization();
		getData();
		settingTabs();
		setLayoutData();
		settingData();
		// Segments 4 and 10 have no customer-details tab, so they open on the activity tab at
		// index 1 and skip the dynamic fields. All other segments build the fields and open on
		// index 2, which is their activity tab.
		if (segmentId == 4 || segmentId == 10) {
			tabHost.setCurrentTab(1);
		} else {
			createOperationAttributes();
			tabHost.setCurrentTab(2);
		}
		setListeners();
		// bindOperations needs bindQuery and the field lists that createOperationAttributes built,
		// so it runs for the same segments.
		if (segmentId != 4 && segmentId != 10) {
			bindOperations();
		}
		// Tapping a thumbnail passes that stored picture's id to captureImage, so the picture
		// screen reopens it instead of taking a new one.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				captureImage(images.get(position).getImageId());
			}
		});
		FloatingActionButton fabImage = (FloatingActionButton) findViewById(R.id.fab);
		fabImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// A capture is allowed while 4 or fewer pictures are stored, so at most 5 can be
				// added through this button; the sixth attempt shows the limit toast.
				if (images.size() <= 4) {
					captureImage(0);
				} else {
					Toast.makeText(getApplication(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_maxImagesToast()), Toast.LENGTH_LONG).show();
				}
			}
		});
		FloatingActionButton fabVideo = (FloatingActionButton) findViewById(R.id.fab2);
		fabVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// onRequestPermissionsResult in this class acts only on the location permission request, so after granting
				// the camera the user taps again.
				if (ActivityCompat.checkSelfPermission(FarmerFormActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(FarmerFormActivity.this, new String[]{Manifest.permission.CAMERA}, 101);
				} else if (videos.size() < 5) {
					// Videos start only while fewer than 5 are stored. captureVideo uses
					// startActivity, so the new video shows up when onResume reloads the grid.
					captureVideo(0);
				} else {
					Toast.makeText(getApplication(), "only 5 video allowed", Toast.LENGTH_LONG).show();
				}
			}

		});
		// Both receivers are registered here and removed in onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(message, new IntentFilter("send"));
		LocalBroadcastManager.getInstance(this).registerReceiver(datasaveReceiver, new IntentFilter("DataSaved"));
		try {
			InsertDataIntoDB.insertLog4Trace("ActivityTimeDetails", "", "", "", "TODO Start --" + UtilDeclarations.getDateTime(), false);
		} catch (Exception ex) {

		}
		// When the first tab is on screen the previous arrow is hidden; settingTabs has already
		// set the arrows for any other starting tab.
		if (tabHost.getTabWidget().getTabCount() != 0) {
			if (tabHost.getCurrentTab() == 0) {
				previousbtn.setVisibility(View.GONE);
				nextbtn.setVisibility(View.VISIBLE);
				currenttab = 0;
			}
		}
		// Only distributors (segment 3) check whether the user's role may edit them. The result is
		// read when full details is tapped.
		if (segmentId == 3) {
			validateDistributerUpdateStatus();
		}

	}

	/**
	 * Makes the non editable customer attributes read only.
	 */
	private void newChangesReadOnly() {
		/* Make EditText attributes readonly */
		setEditableFalse(etFarmerMobile);
		setEditableFalse(etFarmerLandline);
		setEditableFalse(etFarmerConumber);
		setEditableFalse(etFarmerLandmark);
		setEditableFalse(etOwned);
		setEditableFalse(etLeasedin);
		setEditableFalse(etTotalLandHolding);
		setEditableFalse(etLeasedout);

		/* Make Retailer Name non clickable */
		tvRetailers.setClickable(false);

	}

	/**
	 * Make EditText field non editable
	 * 
	 * @param editText
	 */
	private void setEditableFalse(EditText editText) {
		// Turning off focus, clicks and the enabled state together keeps the field from being
		// edited by touch or keyboard, and the drawable marks it as read-only.
		editText.setFocusable(false);
		editText.setClickable(false);
		editText.setEnabled(false);
		editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.edt_disable));
	}

	/**
	 * Initializing Action bar
	 */

	private void setActionBar() {
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setCustomView(R.layout.header_actionbar);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_blue)));
		TextView tv = (TextView) findViewById(R.id.tv_title_header_actionbar);
		TextView tvSubTitle = (TextView) findViewById(R.id.tv_subtitle_header_actionbar);
		tvSubTitle.setVisibility(View.GONE);
		tv.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addFarmerDetailsText()));
	}

	/**
	 * variable initialization
	 */

	private void initialization() {
		// Must run before getData, which stores into lastVisitModelHash and farmerMaster, both
		// created here.
		intentGetData = getIntent();
		queries = Queries.getInstance();
		getDataFromDB = GetDataFromDB.getInstance();
		dynamicColumnnames = new StringBuilder();
		tabHost = (TabHost) findViewById(R.id.tabhost);
		images = new ArrayList<>();
		videos = new ArrayList<>();

		etLeasedin = (EditText) tabHost.findViewById(R.id.et_leasedin_farmer_acreage);
		etTotalLandHolding = (EditText) tabHost.findViewById(R.id.et_land_holding_farmer_acreage);
		etLeasedout = (EditText) tabHost.findViewById(R.id.et_leasedout_farmer_acreage);
		etCultivated = (EditText) tabHost.findViewById(R.id.et_cultivated_farmer_acreage);
		tvAddCrop = (TextView) tabHost.findViewById(R.id.btn_add_crop_farmer_acreage);
		lvCrops = (ListView) tabHost.findViewById(R.id.lv_crops_farmer_acreage);
		tvFarmer = (TextView) tabHost.findViewById(R.id.tv_farmer_farmer_other_details);
		btnDealer = (Button) tabHost.findViewById(R.id.tv_dealer_farmer_other_details);
		btnDiscription = (Button) tabHost.findViewById(R.id.tv_discription_farmer_other_details);
		etDiscription = (EditText) tabHost.findViewById(R.id.et_discription_farmer_other_details);
		tvIsBayerFarmer = (TextView) tabHost.findViewById(R.id.tv_bayerfarmer_other_details);
		tvRetailers = (TextView) tabHost.findViewById(R.id.tv_retailers_farmer_other_details);
		btnSave = (Button) tabHost.findViewById(R.id.btn_save_farmer_other_details);
		// The draft button stays hidden; drafts are saved through the draft menu item, which also
		// calls saveDataIntoDataBase(2).
		btnSave.setVisibility(View.GONE);
		btnInactive = (Button) tabHost.findViewById(R.id.btn_inactive_farmer_other_details);
		btnVisit = (Button) tabHost.findViewById(R.id.btn_visit_farmer_other_details);
		lvLastVisitData = (ListView) findViewById(R.id.lv_list_alert);
		// intilizing last visite page elements
		llLastvisitBody = (LinearLayout) findViewById(R.id.llLastvisitBody);
		slLastVistdata = (ScrollView) findViewById(R.id.svLastVisitData);
		btnLatLng = (ImageView) tabHost.findViewById(R.id.btn_get_latlong_farmer_personal_detailss);
		tvLatitude = (TextView) tabHost.findViewById(R.id.tv_latitude_personal_detailss);
		tvLongitude = (TextView) tabHost.findViewById(R.id.tv_longitude_personal_detailss);
		tvpictures = (TextView) tabHost.findViewById(R.id.pictures);
		tvVideos = (TextView) tabHost.findViewById(R.id.videos);
		previousbtn = (TextView) findViewById(R.id.txt_previous);
		nextbtn = (TextView) findViewById(R.id.txt_next);
		territoryDetailsText = (TextView) tabHost.findViewById(R.id.txtSelectTerritory);
		territoryDetailsText.setVisibility(View.VISIBLE);
		btnTerritoryDetails = (Button) tabHost.findViewById(R.id.btnSelectTerritory);
		btnTerritoryDetails.setVisibility(View.VISIBLE);

		webView = (WebView) findViewById(R.id.webView);
		activityImage = (ImageView) tabHost.findViewById(R.id.imageViewPicture);
		gridView = (GridView) tabHost.findViewById(R.id.grid_view_farmer);
		mVideoGridView = (GridView) tabHost.findViewById(R.id.grid_view_farmer_copy2);
		imagelist = new ArrayList<>();
		farmerMaster = new FarmerMaster();
		mentryValues = new ArrayList<>();
		fullDetailsBtn = (TextView) tabHost.findViewById(R.id.textViewFullDetails);
		lastVisitModelHash = new LinkedHashMap<>();
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		tvAlert = (TextView) tabHost.findViewById(R.id.tv_list_alert);
		btnViewHistory = (Button) tabHost.findViewById(R.id.btnViewHistory);
		// The button label also serves as its state: onClick compares it with "Show History" to
		// decide whether to show the web history or go back to the local last-visit view.
		btnViewHistory.setOnClickListener(this);
		btnViewHistory.setText("Show History");
	}

	/**
	 * Add tabs to tabhost...
	 *
	 */
	private void settingTabs() {

		// The TabHost needs a LocalActivityManager so the activity tab can host another activity;
		// dispatchCreate has to run before setup receives the manager.
		LocalActivityManager lam = new LocalActivityManager(this, false);
		lam.dispatchCreate(null);
		tabHost.setup(lam);
		addTab(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_lastVisitTabName()), R.drawable.ic_action_last_vist, getResources().getString(R.string.pmc_tag5));
		// The customer-details tab is left out for segments 4 and 10, which moves the activity and
		// finish tabs one index down.
		if (segmentId != 4 && segmentId != 10) {
			addTab(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_customerDetailsTabName()), R.drawable.ic_action_person_wight, getResources().getString(R.string.pmc_tag1));
		}
		addTab(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_activityLastVisitText()), R.drawable.ic_activity_wight, getResources().getString(R.string.pmc_tag3));
		addTab(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_finishTabSelfAssignText()), R.drawable.ic_others_wight, getResources().getString(R.string.pmc_tag4));
		// Full details are not shown for distributors.
		if (segmentId == 3) {
            fullDetailsBtn.setVisibility(View.GONE);
        } else {
            fullDetailsBtn.setVisibility(View.VISIBLE);
        }
		// activityTabPos was recorded while the activity tab was added, so the screen opens on
		// that tab. The arrows are then set for whichever end, if any, it sits at.
		tabHost.setCurrentTab(activityTabPos);
		currenttab = tabHost.getCurrentTab();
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

	/**
	 * Add the tabs to tabhost...
	 * 
	 * @param labelId
	 * @param drawableId
	 * @param tag
	 */
	@SuppressWarnings("deprecation")
	private void addTab(String labelId, int drawableId, String tag) {
		// labelId serves both as the tab's tag and as its visible title, so two tabs with the same
		// label text would share a tag.
		TabHost.TabSpec spec = tabHost.newTabSpec(labelId);
		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabHost.getTabWidget(), false);
		TextView title = (TextView) tabIndicator.findViewById(R.id.title_tab_indicator);
		title.setText(labelId);
		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon_tab_indicator);
		icon.setImageResource(drawableId);
		spec.setIndicator(tabIndicator);
		// Incremented before the tag checks, so activityTabPos below receives the index this tab
		// will have once addTab adds it.
		irrTabPos++;
		if (tag.equalsIgnoreCase(getResources().getString(R.string.pmc_tag1))) {
			spec.setContent(R.id.tab1);
		} else if (tag.equalsIgnoreCase(getResources().getString(R.string.pmc_tag2))) {
			spec.setContent(R.id.tab2);
		} else if (tag.equalsIgnoreCase(getResources().getString(R.string.pmc_tag3))) {
			try {
				// activity tab
				activityTabPos = irrTabPos;
				// Activity type 8 hosts MarketAttributesActivity. Otherwise the display-type flags
				// choose among AttributesActivity, the table view and the dynamic table view.
				// Every case receives the customer, segment, assignment and activity keys and the
				// model stored under "MODELCLASS"; only the non-type-8 path also passes
				// ActivityShortCode.
				if (isMIActivity) {
					Intent intent = new Intent(context, MarketAttributesActivity.class);
					intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerID);
					intent.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
					intent.putExtra("SEGMENTID", segmentId);
					intent.putExtra("ISSELFASSIGN", 0);
					intent.putExtra("ACTIVITYNAME", activityName);
                    intent.putExtra("AssignmentId", assignmentId);
					intent.putExtra("ActivityAssignmentId", activityAssignmentId);
					intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
					intent.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), 1);
					Bundle bundle = new Bundle();
					bundle.putParcelable("MODELCLASS", assignmentDetals);
					intent.putExtras(bundle);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);

					spec.setContent(intent);
				} else {
					Intent intent = new Intent(context, AttributesActivity.class);
					try {
						if (isTableViewActivity) {
							intent = new Intent(context, AttributesTableViewActivity.class);
						} else if (isDynamicTableViewActivity) {
							intent = new Intent(context, AttributesDynmicTableViewActivity.class);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerID);
					intent.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
					intent.putExtra("SEGMENTID", segmentId);
					intent.putExtra("ISSELFASSIGN", 0);
					intent.putExtra("ACTIVITYNAME", activityName);
                    intent.putExtra("AssignmentId", assignmentId);
					intent.putExtra("ActivityAssignmentId", activityAssignmentId);
					intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
					intent.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), 1);
					intent.putExtra("ActivityShortCode", activityShortCode);

					Bundle bundle = new Bundle();
					bundle.putParcelable("MODELCLASS", assignmentDetals);
					intent.putExtras(bundle);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
					spec.setContent(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
				PLog.e("FarmerFormActivity", e);
			}
		} else if (tag.equalsIgnoreCase(getResources().getString(R.string.pmc_tag4))) {
			spec.setContent(R.id.tab4);
		} else if (tag.equalsIgnoreCase(getResources().getString(R.string.pmc_tag5))) {
			spec.setContent(R.id.tab5);
		} else {
			// Any tag not listed above falls back to the customer-details content.
			spec.setContent(R.id.tab1);
		}
		tabHost.addTab(spec);
	}

	/**
	 * Reads the intent extras and loads the visit data from db.
	 * 
	 */
	private void getData() {
		// getExtras() is dereferenced directly, so the starting intent must carry extras.
		assignmentDetals = (AssignmentActivityDetailsModel) getIntent().getExtras().getParcelable("MODELCLASS");
		farmerID = intentGetData.getStringExtra(ConstantDeclarations.getInstance().getKEYFARMERID());
		intentGetData.getStringExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID());
		activityId = intentGetData.getIntExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), 0);
		assignmentId = intentGetData.getIntExtra("AssignmentId", 0);
		activityName = intentGetData.getStringExtra("ACTIVITYNAME");
		activityAssignmentId = intentGetData.getIntExtra("ActivityAssignmentId", 0);
		segmentId = intentGetData.getIntExtra("SEGMENTID", 0);
		packageId = intentGetData.getIntExtra("PackageId", 0);

		// The segment's name, not its id, decides which table the mobile duplicate check in
		// validation queries.
		segmentName = getDataFromDB.getSegmentName(segmentId);
        if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
            CustomActionBar.initActionBar(this, segmentName + " Details(" + UtilDeclarations.getApplicationVersion(context) + ")");
        } else {
            CustomActionBar.initActionBar(this, segmentName + " Details(" + UtilDeclarations.getApplicationVersion(context) + ")");
        }

		farmerDetailsListFinal = new FarmerDetails();
		lastVisitData = getDataFromDB.getLastVistData(queries.getLastvistFarmerData(farmerID, activityAssignmentId));
		// Groups rows by last visit date: the first row for a date creates its list and later rows
		// append to it. For example dates A, A, B give {A: [r1, r2], B: [r3]}.
		for (int i = 0; i < lastVisitData.size(); i++) {
			if (lastVisitModelHash.get(lastVisitData.get(i).getLastVisitDate()) == null) {
				lastVisitModelHash.put(lastVisitData.get(i).getLastVisitDate(), new ArrayList<LastVisitModel>());
				lastVisitModelHash.get(lastVisitData.get(i).getLastVisitDate()).add(lastVisitData.get(i));

			} else {
				lastVisitModelHash.get(lastVisitData.get(i).getLastVisitDate()).add(lastVisitData.get(i));
			}
		}
		try {
			farmerMaster.setRespondentNo(farmerID);
		} catch (Exception e) {
			farmerMaster.setRespondentNo("");
			PLog.e(tag, e);
		}
		// Any visit row already saved for this assignment; setLayoutData restores the description,
		// coordinates and territory from it.
		visitDetails = getDataFromDB.getAssignmentVisitDetail(Queries.getInstance().getAssignmentVisitDetail(activityAssignmentId));

		try {
			// Activity type 8 makes the activity tab host MarketAttributesActivity. Display type
			// "2" or "3" selects a table layout; settingTabs and the save and validation paths
			// read these flags. A lookup error leaves all of them false.
			if (getDataFromDB.getIFContains(Queries.getInstance().getQueryActivityType(activityId)) == 8) {
				isMIActivity = true;
			}

			String displayTypeId = getDataFromDB.getSingleValue(Queries.getInstance().getActivityDisplayType(activityId));
			if (displayTypeId != null && displayTypeId.equals("2")) {
				isTableViewActivity = true;

			} else if (displayTypeId != null && displayTypeId.equals("3")) {
				isDynamicTableViewActivity = true;

			}

		} catch (Exception e) {
			PLog.e(tag, e);
		}

		try {
			// The code joins the activity's short code, UtilDeclarations.getDateAudianceFarmer()
			// and the value from geetingPdaid, in that order. If any lookup throws, the field
			// keeps its empty default.
			activityShortCode = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getActivityShortCode(activityId)) + UtilDeclarations.getDateAudianceFarmer() + getDataFromDB.getSingleValue(Queries.getInstance().geetingPdaid());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Set the values for the components
	 * 
	 */
	private void setLayoutData() {
		// Every label is read from the database through LabelUtils keys, so the texts follow the
		// configured language.
		tvFarmer.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pmcFarmerInFFA()));
		btnDealer.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_prefDealerInFFA()));
		btnDiscription.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_visitDescInFFA()));
		etDiscription.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addDescInFFA()));
		btnSave.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_draftFarmerText()));
		btnInactive.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_discardText()));
		btnVisit.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_visitCompleteButtonText()));
		// The label only scrolls as a marquee while the button is selected and single-line.
		btnVisit.setSelected(true);
		btnVisit.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		btnVisit.setSingleLine(true);
		try {
			if (visitDetails != null) {
				// A draft may have stored a territory id for this assignment; 0 means none was
				// stored.
				int territoryId = getDataFromDB.getIntValue(queries.getTerritoryDraftQuery(activityAssignmentId, 0L));
				if (territoryId != 0) {
					territoryDetailsText.setText(getDataFromDB.getStringValue(queries.getTerritoryName(territoryId)));
					// The id is carried in the ENTRYID_SET tag. checkTerritorydetails and both
					// save paths read the id from the tag, not from the visible name.
					territoryDetailsText.setTag(R.string.ENTRYID_SET, territoryId);
				}
				etDiscription.setText(visitDetails.getVisitDescription());
				// A zero in either coordinate is treated as no location, and both fields stay
				// empty.
				if (visitDetails.getLatitude() != 0 && visitDetails.getLongitude() != 0) {
					tvLatitude.setText("" + visitDetails.getLatitude());
					tvLongitude.setText("" + visitDetails.getLongitude());
				}
			}
			// When no territory is set yet, one is filled in only if exactly one territory is
			// listed; with several, the user must pick one.
			if (territoryDetailsText.getText().toString().equals("")) {
				List<TerritoryMaster> territoryList = getDataFromDB.getTerritoryDetails(queries.getTerritoryNamesListQuery(0));
				if (territoryList.size() == 1) {
					territoryDetailsText.setText(territoryList.get(0).getTerritoryName());
					territoryDetailsText.setTag(R.string.ENTRYID_SET, territoryList.get(0).getTerritoryId());
				}
			}
		} catch (Exception e) {
			PLog.e("FarmerFormActivity", e);
		}
	}

	/**
	 * Initializes the calendar and shows the last visit details.
	 * 
	 */

	private void settingData() {
		// calender intilize
		final Calendar c = Calendar.getInstance();
		// The date dialogs open on today's date until the user picks one.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		// With saved last-visit rows the "not available" notice is hidden and the rows are drawn;
		// otherwise only the notice shows.
		if (lastVisitData != null && lastVisitData.size() > 0) {
			tabHost.findViewById(R.id.ll_list_alert).setVisibility(View.GONE);
			addLastVisitAcitivityAttributes(lastVisitData);
		} else {
			tvAlert.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_visitDetNotAvailText()));
			tabHost.findViewById(R.id.ll_list_alert).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Adding activity labels and edittext programmaticaly for last visit
	 * 
	 * @param lastVisitData
	 *            last visit rows from db.
	 */
	private void addLastVisitAcitivityAttributes(List<LastVisitModel> lastVisitData) {
		// The four header rows (field officer, date, activity, description) come from the first
		// row only, which requires a non-empty list; settingData checks that. Each row then adds
		// one attribute name and value pair.
		LastVisitModel lastVisitModels = lastVisitData.get(0);
		addLastVisitAcitivityAttributes(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getMo_FoName()), lastVisitModels.getFOName());
		addLastVisitAcitivityAttributes(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_lastVisitDataText()), lastVisitModels.getLastVisitDate());
		addLastVisitAcitivityAttributes(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_activityLastVisitText()), lastVisitModels.getActivityName());
		addLastVisitAcitivityAttributes(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_descriptioLastVisitText()), lastVisitModels.getVisitDescription());
		for (int position = 0; position < lastVisitData.size(); position++) {
			LastVisitModel lastVisitModel = lastVisitData.get(position);
			addLastVisitAcitivityAttributes(lastVisitModel.getAttributeName(), lastVisitModel.getAttributeValue());
		}
	}

	/**
	 * Adding activity labels and edittext programmaticaly for last visit
	 * 
	 * @param attributeName
	 *            attribute name from db.
	 * @param AttributeValue
	 *            Value of that attribute
	 */
	private void addLastVisitAcitivityAttributes(final String attributeName, final String AttributeValue) {
		/** adding layout for each vist data **/
		LinearLayout llViews = new LinearLayout(FarmerFormActivity.this);
		// Each pair becomes a horizontal row added to llLastvisitBody, so rows appear in the order
		// they are passed in.
		llViews.setOrientation(LinearLayout.HORIZONTAL);
		llViews.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams trainingLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		trainingLayout.setMargins(10, 4, 10, 0);
		llViews.setLayoutParams(trainingLayout);
		/** adding view for attribute name **/
		LinearLayout.LayoutParams layoutParamsTVAttributeName = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		final TextView tvAname = new TextView(FarmerFormActivity.this);
		tvAname.setLayoutParams(layoutParamsTVAttributeName);
		tvAname.setText(attributeName);
		tvAname.setGravity(Gravity.LEFT);
		tvAname.setTextColor(Color.BLACK);
		tvAname.setPadding(getResources().getDimensionPixelSize(R.dimen.padding_2), getResources().getDimensionPixelSize(R.dimen.padding_2), getResources().getDimensionPixelSize(R.dimen.padding_2),
				getResources().getDimensionPixelSize(R.dimen.padding_2));
		llViews.addView(tvAname);
		/** adding view for attribute value **/
		final TextView tvAnameValue = new TextView(FarmerFormActivity.this);
		// The value reuses the name's layout params, so both columns have width 0 and weight 1 and
		// split the row equally.
		tvAnameValue.setLayoutParams(layoutParamsTVAttributeName);
		tvAnameValue.setText(AttributeValue);
		tvAnameValue.setGravity(Gravity.CENTER);
		tvAnameValue.setBackgroundResource(R.drawable.edt_disable);
		tvAnameValue.setTextColor(Color.BLACK);
		tvAnameValue.setPadding(getResources().getDimensionPixelSize(R.dimen.padding_2), getResources().getDimensionPixelSize(R.dimen.padding_2), getResources().getDimensionPixelSize(R.dimen.padding_2),
				getResources().getDimensionPixelSize(R.dimen.padding_2));
		llViews.addView(tvAnameValue);
		/** adding layout in to the lastvist body layout **/
		llLastvisitBody.addView(llViews);
	}

	/**
	 * Method to dynamically bind the layouts from db.
	 */
	private void createOperationAttributes() {
		// Builds one row per field definition in operations_dynamic_LL. It also resets the view
		// lists, so calling it again starts the lists afresh, although the earlier rows and
		// dynamicColumnnames are not cleared.
		mAddDynamicLinear = (LinearLayout) findViewById(R.id.operations_dynamic_LL);
		hAttributes = new HashMap<>();
		mattributesnamesArr = new ArrayList<>();
		mOprDatesArr = new ArrayList<>();
		mEntryArr = new ArrayList<>();
		mEntrySpinnerArr = new ArrayList<>();
		mEntryArrIds = new ArrayList<>();

		// Segments 1 and 8 first load the Farmer definitions and 2 and 3 the Dealer ones. The
		// switch that follows reloads them by exact segment, so segment 8 ends with Planter and
		// segment 3 with Distributor.
		if (segmentId == 1 || segmentId == 8) {
			attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFieldsForTransaction("Farmer"));
		} else if (segmentId == 2 || segmentId == 3) {
			attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFieldsForTransaction("Dealer"));
		}

		/* Assign the dynamic fields according to segmentId */
		switch (segmentId) {
		case 1:
			attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFieldsForTransaction("Farmer"));
			break;
        case 8:
            attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFieldsForTransaction("Planter"));
            break;

		case 2:
			attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFieldsForTransaction("Dealer"));
			break;

		case 3:
			attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFieldsForTransaction("Distributor"));
			break;
		}

		// The loop passes each definition's settings on to addOperationsDynamicLayout, which adds
		// the views and fills the index-aligned lists.
		int sizeOfAttribute = attributesArry.size();
		hAttributes.clear();
		if (sizeOfAttribute > 0) {
			for (int i = 0; i < sizeOfAttribute; i++) {
				addOperationsDynamicLayout(attributesArry.get(i).getDisplayName(), attributesArry.get(i).getControlType(), attributesArry.get(i).getIsMandatory(), attributesArry.get(i).getDbColumnName(), attributesArry.get(i).getDbquery(), attributesArry.get(i).getValidationType(),
						attributesArry.get(i).getValidationExpression(), attributesArry.get(i).getMaxLength(), attributesArry.get(i).getMinLength(), attributesArry.get(i).getMaxValue(), attributesArry.get(i).getMinValue(), attributesArry.get(i).getDecimalLength(), mAddDynamicLinear, attributesArry
								.get(i).getIsTransactionEditable());
				// Column names are collected in row order, so the i-th value that bindOperations
				// reads belongs to the i-th field.
				dynamicColumnnames.append(attributesArry.get(i).getDbColumnName() + ",");

			}

		}

		// The comma left by the loop is removed, for example columns Mobile and Village give
		// "Mobile,Village".
		if (sizeOfAttribute > 0 || attributesArry.size() > 0) {

			dynamicColumnnames.deleteCharAt(dynamicColumnnames.length() - 1);
			String dynamicColumnnames_new = dynamicColumnnames.toString();
			switch (segmentId) {
			case 1:
			case 8:
				// sqlLiteral quotes the id. Farmers and planters are read from FarmerMaster by
				// RespondentNo, retailers and distributors from DealerMaster by contactId; any
				// other segment leaves bindQuery unset.
				bindQuery = "select " + dynamicColumnnames_new + " from FarmerMaster where RespondentNo =" + sqlLiteral(farmerID);
				break;
			case 2:
			case 3:
				bindQuery = "select " + dynamicColumnnames_new + " from DealerMaster where contactId =" + sqlLiteral(farmerID);
				break;
			}
		}
	}

	/**
	 * Common method to dynamically add form based on the parameters from user management
	 *
	 * @param displayName
	 * @param controlType
	 * @param isMandatory
	 * @param dbColumnName
	 * @param dbQuery_str
	 */
	public void addOperationsDynamicLayout(String displayName, String controlType, String isMandatory, String dbColumnName, String dbQuery_str, String validationType, String validation, int maxLength, int minLength, int maxValue, int minValue, int decimalLength,
			LinearLayout linearLayout, int isTransactionEditable) {
		// Both counters advance before any view is built, so on the n-th call (counting from 0)
		// the row's dropdown or date field gets id n. operationListener and setDate_yearless use
		// that id to index attributesArry, mEntryArrIds and mEntryArr.
		mForOperations++;
		final LinearLayout dynamicLinearLayout = new LinearLayout(this);
		dynamicLinearLayout.setWeightSum(1.0f);
		LinearLayout.LayoutParams layoutParams_Yes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		layoutParams_Yes.setMargins(10, 4, 10, 0);
		dynamicLinearLayout.setLayoutParams(layoutParams_Yes);
		dynamicLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		dynamicLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
		// Row containers get ids from layoutId, which starts at 0 and counts up like the counters,
		// so a container and its entry field can share an id.
		dynamicLinearLayout.setId(layoutId);

		/**
		 * Adding the textview to the each layout
		 */

		com.rey.material.widget.TextView textView = new com.rey.material.widget.TextView(this);
		textView.setTextAppearance(context, R.style.LightTitleText);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setPadding(5, 0, 0, 0);
		// A mandatory row, marked "1" or "true" in any letter case, shows a red asterisk after its
		// label.
		if (isMandatory != null && isMandatory.length() > 0 && (isMandatory.equalsIgnoreCase("1") || isMandatory.equalsIgnoreCase("true"))) {
			textView.setText(Html.fromHtml(displayName + "<font color='#ff0000'>" + "*" + "</font>"));
		} else {
			textView.setText(displayName);
		}
		// The label's tag holds the display name so it can be looked up by name.
		textView.setTag(displayName);

		// setting tag for the respective fields
		String tagValue = null;
		EditText nfield = null, spinnerfield = null, datefield = null, tfield = null, decimalField = null, emailfield = null;

		/**
		 * Adding the entry control for the control type.
		 */

		mForDates++;
		// A dropdown is a non-focusable text field. A tap runs operationListener, which opens a
		// list popup whose target is the hidden id field at the same index.
		if (controlType.equalsIgnoreCase("Dropdown")) {
			spinnerfield = new EditText(this);
			spinnerfield.setTag("operation");
			spinnerfield.setId(mForOperations);
			spinnerfield.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
			spinnerfield.setBackgroundResource(R.drawable.card_layout_back);
			spinnerfield.setOnClickListener(operationListener);
			spinnerfield.setFocusable(false);
			spinnerfield.setGravity(Gravity.CENTER);
			spinnerfield.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16, 0);
			// Rows not editable in a transaction are made read-only by setEditableFalse, which is
			// applied the same way to every control type below.
			if (isTransactionEditable != 1) {
				setEditableFalse(spinnerfield);
			}

		} else if (controlType.equalsIgnoreCase("Datepicker")) {

			// The placeholder is set as text, not as a hint, so until a date is picked the field's
			// text is the "select" label.
			datefield = new EditText(this);
			datefield.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
			datefield.setTag(displayName);
			datefield.setId(mForDates);
			datefield.setGravity(Gravity.CENTER);
			datefield.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.datepicker_image, 0);
			datefield.setBackgroundResource(R.drawable.card_layout_back);
			datefield.setOnClickListener(datesListener);
			datefield.setFocusable(false);
			if (isTransactionEditable != 1) {
				setEditableFalse(datefield);
			}
		} else if (controlType.equalsIgnoreCase("Datepicker_MMDD")) {
			// Day-month fields use a hint instead and get their text from setDate_yearless after
			// the yearless dialog closes.
			datefield = new EditText(this);
			datefield.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
			datefield.setTag(displayName);
			datefield.setId(mForDates);
			datefield.setGravity(Gravity.CENTER);
			datefield.setBackgroundResource(R.drawable.card_layout_back);

			datefield.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.datepicker_image, 0);
			datefield.setOnClickListener(datesListenerYearless);
			datefield.setFocusable(false);
			if (isTransactionEditable != 1) {
				setEditableFalse(datefield);
			}
		}

		else if (controlType.equalsIgnoreCase("Numeric Field")) {
			// Numeric fields accept digits only and at most 6 of them.
			nfield = new EditText(this);
			nfield.setSingleLine(true);
			tagValue = "b";
			nfield.setTag(tagValue);
			nfield.setBackgroundResource(R.drawable.card_layout_back);
			nfield.setGravity(Gravity.CENTER);
			nfield.setInputType(InputType.TYPE_CLASS_NUMBER);
			nfield.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
			nfield.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			if (isTransactionEditable != 1) {
				setEditableFalse(nfield);
			}

		} else if (controlType.equalsIgnoreCase("textbox") && validationType.length() == 0) {
			// A plain text box needs an empty validation type. A row named RespondentNo shows
			// farmerMaster's id and cannot be edited; other rows accept up to 50 characters.
			tfield = new EditText(this);
			tfield.setSingleLine(true);
			tagValue = "b";
			tfield.setTag(tagValue);
			tfield.setBackgroundResource(R.drawable.card_layout_back);
			tfield.setGravity(Gravity.CENTER);

			if (displayName.equalsIgnoreCase("RespondentNo")) {
				tfield.setText(farmerMaster.getRespondentNo());
				tfield.setEnabled(false);
				tfield.setFocusable(false);
			} else {
				tfield.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
				tfield.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			}
			if (isTransactionEditable != 1) {
				setEditableFalse(tfield);
			}

		} else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Decimal")) {
			// Decimal boxes allow digits with one decimal point and have no length limit.
			decimalField = new EditText(this);
			decimalField.setSingleLine(true);
			tagValue = "d";
			decimalField.setTag(tagValue);
			decimalField.setBackgroundResource(R.drawable.card_layout_back);
			decimalField.setGravity(Gravity.CENTER);
			decimalField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			if (isTransactionEditable != 1) {
				setEditableFalse(decimalField);
			}
		}

		else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Email")) {
			// The email input type changes only the keyboard; the address is checked in
			// validation.
			emailfield = new EditText(this);
			emailfield.setSingleLine(true);
			tagValue = "e";
			emailfield.setTag(tagValue);
			emailfield.setBackgroundResource(R.drawable.card_layout_back);
			emailfield.setGravity(Gravity.CENTER);
			emailfield.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			if (isTransactionEditable != 1) {
				setEditableFalse(emailfield);
			}
		}

		else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Number")) {
			// Number boxes use maxLength when it is positive, or else a limit of 30 digits.
			tfield = new EditText(this);
			tfield.setSingleLine(true);
			tagValue = "n";
			tfield.setTag(tagValue);
			tfield.setBackgroundResource(R.drawable.card_layout_back);
			tfield.setGravity(Gravity.CENTER);
			tfield.setInputType(InputType.TYPE_CLASS_NUMBER);
			// The tag letters b, d, e and n set above mark each entry field's kind on the view.
			if (maxLength > 0) {
				tfield.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
			} else {
				tfield.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
			}
			tfield.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			if (isTransactionEditable != 1) {
				setEditableFalse(tfield);
			}

		}

		// Hidden zero-size field that holds the chosen id for dropdowns. One is added for every
		// row, whatever its control type, so mEntryArrIds has one entry per definition.
		EditText oprationsID = new EditText(this);

		/*
		 * Added the entry field into the linear layout.
		 */

		LinearLayout.LayoutParams dynamicParamsForRadio = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.6f);
		// The label and the entry field share the row with weights 0.6 and 0.4.
		LinearLayout.LayoutParams dynamicParamsForViews = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.4f);
		LinearLayout.LayoutParams layoutzeroheight = new LinearLayout.LayoutParams(0, 0);
		textView.setLayoutParams(dynamicParamsForRadio);
		oprationsID.setLayoutParams(layoutzeroheight);
		// The same control-type test is repeated to choose which field gets layout params, joins
		// the row and enters mEntryArr. A type that matches none of them adds a label and an id
		// field but no entry.
		if (controlType.equalsIgnoreCase("Numeric Field")) {
			nfield.setLayoutParams(dynamicParamsForViews);
		} else if (controlType.equalsIgnoreCase("DropDown")) {
			spinnerfield.setLayoutParams(dynamicParamsForViews);
		} else if (controlType.equalsIgnoreCase("Datepicker")) {
			datefield.setLayoutParams(dynamicParamsForViews);
		} else if (controlType.equalsIgnoreCase("Datepicker_MMDD")) {
			datefield.setLayoutParams(dynamicParamsForViews);
		} else if (controlType.equalsIgnoreCase("textbox") && validationType.length() == 0) {
			tfield.setLayoutParams(dynamicParamsForViews);
		} else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Decimal")) {
			decimalField.setLayoutParams(dynamicParamsForViews);
		} else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Email")) {
			emailfield.setLayoutParams(dynamicParamsForViews);
		} else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Number")) {
			tfield.setLayoutParams(dynamicParamsForViews);
		}
		dynamicLinearLayout.addView(textView);

		if (controlType.equalsIgnoreCase("Numeric Field")) {
			dynamicLinearLayout.addView(nfield);
		} else if (controlType.equalsIgnoreCase("DropDown")) {
			dynamicLinearLayout.addView(spinnerfield);
		} else if (controlType.equalsIgnoreCase("Datepicker")) {
			dynamicLinearLayout.addView(datefield);
		} else if (controlType.equalsIgnoreCase("Datepicker_MMDD")) {
			dynamicLinearLayout.addView(datefield);
		} else if (controlType.equalsIgnoreCase("textbox") && validationType.length() == 0) {
			dynamicLinearLayout.addView(tfield);
		} else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Decimal")) {
			dynamicLinearLayout.addView(decimalField);
		} else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Email")) {
			dynamicLinearLayout.addView(emailfield);
		} else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Number")) {
			dynamicLinearLayout.addView(tfield);
		}
		// The row is added to the layout passed in.
		linearLayout.addView(dynamicLinearLayout);
		/**
		 * Adding the layout to attributes ..
		 */
		mattributesnamesArr.add(textView);
		mEntryArrIds.add(oprationsID);
		if (controlType.equalsIgnoreCase("Numeric Field")) {
			mEntryArr.add(nfield);
		} else if (controlType.equalsIgnoreCase("DropDown")) {
			mEntryArr.add(spinnerfield);
		} else if (controlType.equalsIgnoreCase("Datepicker")) {
			mEntryArr.add(datefield);
		} else if (controlType.equalsIgnoreCase("Datepicker_MMDD")) {
			mEntryArr.add(datefield);
		} else if (controlType.equalsIgnoreCase("textbox") && validationType.length() == 0) {
			mEntryArr.add(tfield);
		} else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Decimal")) {
			mEntryArr.add(decimalField);
		} else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Email")) {
			mEntryArr.add(emailfield);
		} else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Number")) {
			mEntryArr.add(tfield);
		}
		// layoutId moves on only after the row is added.
		layoutId++;

	}

	/**
	 * Used to bind the values if details available.
	 */

	private void bindOperations() {

		try {
			// Returns the customer's stored values in bindQuery column order, one per field
			// definition.
			mentryValues = getDataFromDB.getFarmerOrRetailerBindDataDynamic(bindQuery);

			// Fields stay empty when there are no definitions or when the customer row returns no
			// values.
			if (attributesArry.size() > 0) {
				if (mentryValues.size() > 0) {

					for (int i = 0; i < attributesArry.size(); i++) {

						/*
						 * Some of the columns in db are having contactIds, This is to show the names of the spinner with respective contactId
						 */

						if (attributesArry.get(i).getControlType().equalsIgnoreCase("Dropdown")) {
							// Dropdown columns store an id. The id goes into the hidden field, and
							// the visible field shows the name found in the table that the
							// dropdown query mentions; dealer shop names and farmer names are
							// decrypted first.
							mEntryArrIds.get(i).setText(mentryValues.get(i));
							if (attributesArry.get(i).getDbquery().contains("DealerMaster")) {
								try {
									mEntryArr.get(i).setText(Encryption.decrypt((getDataFromDB.getStringValue(Queries.getInstance().getColumnValueWhereConditionBased("RetailerShopName", "DealerMaster", "ContactId", mentryValues.get(i))))).trim());
								} catch (Exception e) {
									PLog.e("FarmerFormActivity", e);
									e.printStackTrace();
								}
							} else if (attributesArry.get(i).getDbquery().contains("FarmerMaster")) {
								try {
									mEntryArr.get(i).setText(Encryption.decrypt(getDataFromDB.getStringValue(Queries.getInstance().getColumnValueWhereConditionBased("FarmerName", "FarmerMaster", "RespondentNo", mentryValues.get(i)))).trim());
								} catch (Exception e) {
									PLog.e("FarmerFormActivity", e);
									e.printStackTrace();
								}
							} else if (attributesArry.get(i).getDbquery().contains("TerritoryMaster")) {
								try {
									mEntryArr.get(i).setText((getDataFromDB.getStringValue(Queries.getInstance().getColumnValueWhereConditionBased("territoryName", "TerritoryMaster", "territoryId", mentryValues.get(i)))));
								} catch (Exception e) {
									PLog.e("FarmerFormActivity", e);
								}
							} else {
								// Dropdowns whose query names none of the three tables show the
								// stored value as it is.
								mEntryArr.get(i).setText(mentryValues.get(i));

							}
						} else {
							// All other controls show the stored value directly; date fields thus
							// replace their "select" placeholder.
							mEntryArr.get(i).setText(mentryValues.get(i));
						}
					}
				}
			}
		} catch (Exception e) {

			PLog.e("FarmerFormActivity", e);
		}
	}

	/**
	 * Setting the customised listview height depending on size of items.
	 */
	private void setListviewForAcreages() {
		// Farmers get their crops with acreages and retailers get their companies with sales. Both
		// use the same list view, and other segments leave it unchanged.
		if (segmentId == 1) {
			listFarmerCrops = new ArrayList<>();
			listFarmerCrops = getDataFromDB.getCropSelectionData(queries.getCropsandAcreages(farmerID));
			adapterCrops = new CropDisplayAdapter(this, listFarmerCrops, farmerID);
			lvCrops.setAdapter(adapterCrops);
			ListviewFillToParent.setListViewHeightBasedOnChildren(lvCrops);
		} else if (segmentId == 2) {
			listDealerCompanies = new ArrayList<>();
			listDealerCompanies = getDataFromDB.getCompanySelectionData(Queries.getInstance().getCompaniesAndSales(farmerID));
			adapterCompany = new CompanyDisplayAdapter(this, listDealerCompanies, farmerID);
			lvCrops.setAdapter(adapterCompany);
			ListviewFillToParent.setListViewHeightBasedOnChildren(lvCrops);
		}

	}

	/**
	 * Initialze the listeners for diff objs..
	 * 
	 */
	private void setListeners() {
		// One activity-level onClick serves all these views and switches on the view id.
		btnSave.setOnClickListener(this);
		btnInactive.setOnClickListener(this);
		btnVisit.setOnClickListener(this);
		tvRetailers.setOnClickListener(this);
		btnLatLng.setOnClickListener(this);
		activityImage.setOnClickListener(this);
		fullDetailsBtn.setOnClickListener(this);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String arg0) {
				currenttab = tabHost.getCurrentTab();
				int position = tabHost.getCurrentTab();
				// While isDisplayOthers is set, landing on index 1 jumps to the finish tab, and
				// the rest of this handler is skipped for that change.
				if (isDisplayOthers && tabHost.getCurrentTab() == 1) {
					setTab(2);
					return;
				}

				// With the customer tab present the finish tab is index 3, otherwise 2. The draft
				// menu item shows only on the finish tab, and entering it calls the static
				// methodToGetData of the attributes class that matches the flags, passing this
				// activity's context.
				if (segmentId != 4 && segmentId != 10) {
					if (position != 3) {
						miDraft.setVisible(false);

					} else {

						miDraft.setVisible(true);
					}
					if (position != 1) {
						if (position == 3) {
							if (isMIActivity) {
								MarketAttributesActivity.methodToGetData(context);
							} else if (isTableViewActivity) {
								AttributesTableViewActivity.methodToGetData(context);
							} else if (isDynamicTableViewActivity) {
								AttributesDynmicTableViewActivity.methodToGetData(context);
							} else {
								AttributesActivity.methodToGetData(context);
							}
						}
					}
				} else {
					if (position != 2) {
						miDraft.setVisible(false);

					} else {

						miDraft.setVisible(true);
					}
					if (position != 1) {
						if (position == 2) {
							if (isMIActivity) {
								MarketAttributesActivity.methodToGetData(context);
							} else if (isTableViewActivity) {
								AttributesTableViewActivity.methodToGetData(context);
							} else if (isDynamicTableViewActivity) {
								AttributesDynmicTableViewActivity.methodToGetData(context);
							} else {
								AttributesActivity.methodToGetData(context);
							}
						}
					}
				}
				// The arrows are set again after every change, whichever way the tab was selected.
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
		territoryDetailsText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The popup runs the given query, which lists only territories whose isActive is
				// 'True' or 1, and it is given territoryDetailsText as its target view.
				ListPopupOne popup = new ListPopupOne(FarmerFormActivity.this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " Territory", " SELECT territoryId,territoryName FROM TerritoryMaster where isActive ='True' or isActive=1", view,
						territoryDetailsText);
				Window window = popup.getWindow();
				// The animation has to be set on the window before show(), and the keyboard is
				// kept hidden while the list is open.
				window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				popup.show();
				final Window windowObj = popup.getWindow();
				windowObj.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
		});

		previousbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// currenttab changes before setCurrentTab. onTabChanged then reads it back from
				// the tab host, so the two stay equal.
				if (currenttab <= 0) {
					Toast.makeText(FarmerFormActivity.this, "There is no other tabs", Toast.LENGTH_SHORT).show();
				} else {

					currenttab--;
					tabHost.setCurrentTab(currenttab);
					if (currenttab == 0) {
						previousbtn.setVisibility(View.GONE);
						nextbtn.setVisibility(View.VISIBLE);
					} else {
						previousbtn.setVisibility(View.VISIBLE);
						nextbtn.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		nextbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The last index is tab count minus one, so on a four-tab screen next stops at
				// index 3.
				if (currenttab >= tabHost.getTabWidget().getTabCount() - 1) {
					Toast.makeText(FarmerFormActivity.this, "There is no other tabs", Toast.LENGTH_SHORT).show();
				} else {

					currenttab++;
					tabHost.setCurrentTab(currenttab);
					if (currenttab == tabHost.getTabWidget().getTabCount() - 1) {
						previousbtn.setVisibility(View.VISIBLE);
						nextbtn.setVisibility(View.GONE);
					} else {
						previousbtn.setVisibility(View.VISIBLE);
						nextbtn.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * For validating user inputs based on the conditions..
	 */
	private void validateCustomerInfo() {

		// Writes to the database only when every check passes and at least one column changed. The
		// row is marked "false" in serverupdatedstatus; farmers and planters get Status 1 and
		// dealers get StatusReason "1".
		if (validation()) {
			if (cv.size() > 0) {
				cv.put("serverupdatedstatus", "false");

				// Updates the row that matches farmerID in FarmerMaster or DealerMaster; other
				// segments write nothing.
				SQLiteDatabase mDatabase = DataBaseHandler.getInstance().openDatabase();
				switch (segmentId) {
				case 1:
				case 8:
					cv.put("Status", 1);
					mDatabase.update("FarmerMaster", cv, "RespondentNo = ?", new String[] { farmerID });
					break;
				case 2:
				case 3:
					cv.put("StatusReason", "1");
					mDatabase.update("DealerMaster", cv, "ContactId = ?", new String[] { farmerID });
					break;
				}
			}

		}
	}

	/**
	 * Used for Validate each field by using validation expression and validation type and storing the values and add into cv.
	 * 
	 * @return value
	 */
	private boolean validation() {
		// cv is rebuilt on every call, so it holds only the columns changed in this pass.
		cv = new ContentValues();
		boolean isDataCorrect = true;
		/**
		 * Validating the dynamic layout based on the validation type and expresion
		 */
		try {
			for (int i = 0; i < attributesArry.size(); i++) {
				if (attributesArry.get(i).getIsTransactionEditable() == 1) {
					// Only editable fields whose trimmed text differs from the stored value,
					// ignoring case, are checked and saved. For example stored "Ram" and entered
					// "ram " count as unchanged.
					if (!mentryValues.get(i).equalsIgnoreCase((mEntryArr.get(i).getText().toString().trim()))) {
						/* if Mnadatory */
						if (attributesArry.get(i).getIsMandatory().equalsIgnoreCase("1")) {
							/*
							 * Hidden attributes are neither validated nor saved
							 */
							if (AttributesActivity.visibiltyGoneIds.contains(attributesArry.get(i).getColumnId())) {
								continue;
							}
							if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
								mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_emptyEditText()));
								isDataCorrect = false;
							} else {
								// isMobileValid turns false at the first failed check on this
								// field. After that, later checks that pass leave the earlier
								// error in place instead of clearing it.
								boolean isMobileValid = true, isMobileAvail;
								if (attributesArry.get(i).getMinLength() != 0) {
									if (attributesArry.get(i).getDbColumnName().equalsIgnoreCase("Mobile") || attributesArry.get(i).getDbColumnName().equalsIgnoreCase("MobileNumber")) {
										if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
											/*
											 * Checking the mobile number is exists or not in DB on different segments
											 */
											if (segmentName.equalsIgnoreCase("Farmer") || segmentName.equalsIgnoreCase("Planter")) {

												// The customer's own id is excluded so that their
												// current number does not count as taken; only
												// customers of the same segment are searched.
												isMobileAvail = getDataFromDB
														.isMobileNumExists("SELECT Mobile FROM PMCTerritoryFarmerMaster where RespondentNo NOT IN(" + sqlLiteral(farmerID) + ") and Mobile is NOT NULL and TypeofFarmer=" + segmentId,
																mEntryArr.get(i).getText().toString().trim());
											} else if (segmentName.equalsIgnoreCase("Retailer") || segmentName.equalsIgnoreCase("Distributor")) {
												isMobileAvail = getDataFromDB
														.isMobileNumExists("SELECT MobileNumber FROM DealerMaster where ContactId NOT IN(" + sqlLiteral(farmerID) + ") and MobileNumber is NOT NULL and CustomerTypeID=" + segmentId,
																mEntryArr.get(i).getText().toString().trim());
											} else {
												// Segment names other than these four set
												// isMobileAvail to true, which reports the number as
												// already existing.
												isMobileAvail = true;
											}
											if (isMobileAvail) {
												mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_mobileExistsToast()));
												isDataCorrect = false;
												isMobileValid = false;
											} else {
												// The minimum length is compared with the trimmed
												// text. With a minimum of 10, "98765" fails and the
												// error starts with "10".
												if (mEntryArr.get(i).getText().toString().trim().length() >= attributesArry.get(i).getMinLength()) {
													mEntryArr.get(i).setError(null);
												} else {
													mEntryArr.get(i).setError(attributesArry.get(i).getMinLength() + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
													isDataCorrect = false;
													isMobileValid = false;
												}
											}
										}
									} else {
										if (mEntryArr.get(i).getText().toString().trim().length() >= attributesArry.get(i).getMinLength()) {
											mEntryArr.get(i).setError(null);
										} else {
											mEntryArr.get(i).setError(attributesArry.get(i).getMinLength() + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
											isDataCorrect = false;
											isMobileValid = false;
										}
									}
								}

								// Only for Dropdown validation
								if (attributesArry.get(i).getControlType().equalsIgnoreCase("Dropdown")) {
									if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
										if (isMobileValid) {
											mEntryArr.get(i).setError(null);
										}
									} else {
										mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
										isDataCorrect = false;
										isMobileValid = false;
									}
								}
								// Email-type fields use the platform EMAIL_ADDRESS pattern and
								// ignore the stored expression. Other types must match the whole
								// stored expression, for example "[0-9]{6}" accepts "560001" but
								// rejects "56001".
								if (attributesArry.get(i).getValidationExpression().length() > 0) {
									if (attributesArry.get(i).getValidationType().equalsIgnoreCase("Email")) {
										Pattern pattern;
										pattern = Patterns.EMAIL_ADDRESS;
										Matcher matcher = pattern.matcher(mEntryArr.get(i).getText().toString().trim());
										if (matcher.matches()) {
											if (isMobileValid) {
												mEntryArr.get(i).setError(null);
											}
										} else {
											mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + attributesArry.get(i).getDisplayName());
											isDataCorrect = false;
											isMobileValid = false;
										}
									} else {
										String PATTERN = attributesArry.get(i).getValidationExpression().trim();
										String valueType = mEntryArr.get(i).getText().toString().trim();
										System.out.println(PATTERN);
										// matches() requires the entire value to match; a pattern
										// that only fits part of the text fails.
										Pattern pattern = Pattern.compile(PATTERN);
										Matcher matcher = pattern.matcher(valueType);
										if (matcher.matches()) {
											if (isMobileValid) {
												mEntryArr.get(i).setError(null);
											}
										} else {
											mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + attributesArry.get(i).getDisplayName());
											isDataCorrect = false;
											isMobileValid = false;

										}
									}

								}

								// A bound of 0 or less counts as unset. With both bounds the value
								// must lie in [min, max], so with min 1 and max 100 the values 0
								// and 101 fail while 1 and 100 pass.
								if (attributesArry.get(i).getMinValue() > 0 && attributesArry.get(i).getMaxValue() > 0) {
									if (isNumeric(mEntryArr.get(i).getText().toString())) {
										int valueData = Integer.parseInt(mEntryArr.get(i).getText().toString());
										int minValue = attributesArry.get(i).getMinValue();
										int maxValue = attributesArry.get(i).getMaxValue();
										if (valueData > minValue - 1 && valueData < maxValue + 1) {
											if (isMobileValid) {
												mEntryArr.get(i).setError(null);
											}
										} else {
											mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
											isDataCorrect = false;
											isMobileValid = false;
										}
									} else {
										// Text that is not an integer ends validation here and
										// returns the result so far without checking the remaining
										// fields.
										return isDataCorrect;
									}

								} else if (attributesArry.get(i).getMinValue() > 0 && attributesArry.get(i).getMaxValue() <= 0) {
									if (isNumeric(mEntryArr.get(i).getText().toString())) {
										if (Integer.parseInt(mEntryArr.get(i).getText().toString()) >= attributesArry.get(i).getMinValue()) {
											if (isMobileValid) {
												mEntryArr.get(i).setError(null);
											}
										} else {
											mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
											isDataCorrect = false;
											isMobileValid = false;

										}
									} else {
										return isDataCorrect;
									}

								} else if (attributesArry.get(i).getMaxValue() > 0 && attributesArry.get(i).getMinValue() <= 0) {
									if (isNumeric(mEntryArr.get(i).getText().toString())) {
										if (Integer.parseInt(mEntryArr.get(i).getText().toString()) <= attributesArry.get(i).getMaxValue()) {
											if (isMobileValid) {
												mEntryArr.get(i).setError(null);
											}
										} else {
											mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
											isDataCorrect = false;
											isMobileValid = false;

										}
									} else {
										return isDataCorrect;
									}
								}

								/**
								 * format the number to the decimal length
								 */
								if (attributesArry.get(i).getDecimalLength() > 0) {
									// The integer text is rewritten with exactly decimalLength
									// fraction digits in the default locale, and that text is what
									// cv stores. With 2 digits "12" becomes "12.00", and in an
									// English locale "1234" becomes "1,234.00".
									if (isNumeric(mEntryArr.get(i).getText().toString())) {
										Double amount = Double.parseDouble(mEntryArr.get(i).getText().toString());
										NumberFormat formatter = NumberFormat.getNumberInstance();
										formatter.setMinimumFractionDigits(attributesArry.get(i).getDecimalLength());
										formatter.setMaximumFractionDigits(attributesArry.get(i).getDecimalLength());
										String output = formatter.format(amount);
										mEntryArr.get(i).setText(output);
									} else {
										return isDataCorrect;

									}

								}
							}
						} else {
							/* if not mnadatory */
							// don't force enter data..
							if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
								// Optional fields go through the same checks but only when text
								// was entered. A blank optional field skips them and is still
								// saved as an empty string.
								boolean isMobileValid = true, isMobileAvail;
								if (attributesArry.get(i).getMinLength() != 0) {
									if (attributesArry.get(i).getDbColumnName().equalsIgnoreCase("Mobile") || attributesArry.get(i).getDbColumnName().equalsIgnoreCase("MobileNumber")) {
										if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
											/*
											 * Checking the mobile number is exists or not in DB on different segments
											 */
											if (segmentName.equalsIgnoreCase("Farmer") || segmentName.equalsIgnoreCase("Planter")) {

												isMobileAvail = getDataFromDB
														.isMobileNumExists("SELECT Mobile FROM FarmerMaster where RespondentNo NOT IN(" + sqlLiteral(farmerID) + ") and Mobile is NOT NULL and TypeofFarmer=" + segmentId, mEntryArr.get(i).getText()
																.toString().trim());
											} else if (segmentName.equalsIgnoreCase("Retailer") || segmentName.equalsIgnoreCase("Distributor")) {
												isMobileAvail = getDataFromDB
														.isMobileNumExists("SELECT MobileNumber FROM DealerMaster where ContactId NOT IN(" + sqlLiteral(farmerID) + ") and MobileNumber is NOT NULL and CustomerTypeID=" + segmentId, mEntryArr.get(i)
																.getText().toString().trim());
											} else {
												isMobileAvail = true;
											}
											if (isMobileAvail) {
												mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_mobileExistsToast()));
												isDataCorrect = false;
												isMobileValid = false;
											} else {
												if (mEntryArr.get(i).getText().toString().trim().length() >= attributesArry.get(i).getMinLength()) {
													mEntryArr.get(i).setError(null);
												} else {
													mEntryArr.get(i).setError(attributesArry.get(i).getMinLength() + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
													isDataCorrect = false;
													isMobileValid = false;
												}
											}
										}
									} else {
										if (mEntryArr.get(i).getText().toString().trim().length() >= attributesArry.get(i).getMinLength()) {
											mEntryArr.get(i).setError(null);
										} else {
											mEntryArr.get(i).setError(attributesArry.get(i).getMinLength() + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
											isDataCorrect = false;
											isMobileValid = false;
										}
									}
								}
								if (attributesArry.get(i).getValidationExpression().length() > 0) {
									if (attributesArry.get(i).getValidationType().equalsIgnoreCase("Email")) {
										Pattern pattern;
										pattern = Patterns.EMAIL_ADDRESS;
										Matcher matcher = pattern.matcher(mEntryArr.get(i).getText().toString().trim());
										if (matcher.matches()) {
											if (isMobileValid) {
												mEntryArr.get(i).setError(null);
											}
										} else {
											mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + attributesArry.get(i).getDisplayName());
											isDataCorrect = false;
											isMobileValid = false;

										}
									} else {
										String PATTERN = attributesArry.get(i).getValidationExpression().trim();
										String valueType = mEntryArr.get(i).getText().toString().trim();
										System.out.println(PATTERN);
										Pattern pattern = Pattern.compile(PATTERN);
										Matcher matcher = pattern.matcher(valueType);
										if (matcher.matches()) {
											if (isMobileValid) {
												mEntryArr.get(i).setError(null);
											}
										} else {
											mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + attributesArry.get(i).getDisplayName());
											isDataCorrect = false;
											isMobileValid = false;
										}
									}

								}

								if (attributesArry.get(i).getMinValue() > 0 && attributesArry.get(i).getMaxValue() > 0) {
									if (isNumeric(mEntryArr.get(i).getText().toString())) {
										int valueData = Integer.parseInt(mEntryArr.get(i).getText().toString());
										int minValue = attributesArry.get(i).getMinValue();
										int maxValue = attributesArry.get(i).getMaxValue();
										if (valueData > minValue - 1 && valueData < maxValue + 1) {
											if (isMobileValid) {
												mEntryArr.get(i).setError(null);
											}
										} else {
											mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
											isDataCorrect = false;
											isMobileValid = false;
										}
									} else {
										return isDataCorrect;
									}

								} else if (attributesArry.get(i).getMinValue() > 0 && attributesArry.get(i).getMaxValue() <= 0) {
									if (isNumeric(mEntryArr.get(i).getText().toString())) {
										if (Integer.parseInt(mEntryArr.get(i).getText().toString()) >= attributesArry.get(i).getMinValue()) {
											if (isMobileValid) {
												mEntryArr.get(i).setError(null);
											}
										} else {
											mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
											isDataCorrect = false;
											isMobileValid = false;
										}
									} else {
										return isDataCorrect;
									}

								} else if (attributesArry.get(i).getMaxValue() > 0 && attributesArry.get(i).getMinValue() <= 0) {
									if (isNumeric(mEntryArr.get(i).getText().toString())) {
										if (Integer.parseInt(mEntryArr.get(i).getText().toString()) <= attributesArry.get(i).getMaxValue()) {
											if (isMobileValid) {
												mEntryArr.get(i).setError(null);
											}
										} else {
											mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
											isDataCorrect = false;
											isMobileValid = false;
										}
									} else {
										return isDataCorrect;
									}
								}
								/**
								 * format the number to the decimal length
								 */
								if (attributesArry.get(i).getDecimalLength() > 0) {
									if (isNumeric(mEntryArr.get(i).getText().toString())) {
										Double amount = Double.parseDouble(mEntryArr.get(i).getText().toString());
										NumberFormat formatter = NumberFormat.getNumberInstance();
										formatter.setMinimumFractionDigits(attributesArry.get(i).getDecimalLength());
										formatter.setMaximumFractionDigits(attributesArry.get(i).getDecimalLength());
										String output = formatter.format(amount);
										mEntryArr.get(i).setText(output);
									} else {
										return isDataCorrect;
									}
								}
							}
						}

						// Mobile columns and the name columns are stored encrypted, all others as
						// trimmed text. A changed field reaches this point even after a failed
						// check, but callers write cv only when the method returns true.
						String columnname = attributesArry.get(i).getDbColumnName();
						if (columnname.contains("Mobile") || columnname.equalsIgnoreCase("FarmerName") || columnname.equalsIgnoreCase("ContactName") || columnname.equalsIgnoreCase("RetailerShopName")) {
							cv.put(attributesArry.get(i).getDbColumnName(), Encryption.encrypt(mEntryArr.get(i).getText().toString().trim()).trim());
						} else {
							cv.put(attributesArry.get(i).getDbColumnName(), mEntryArr.get(i).getText().toString().trim());
						}

					}
				}
			}
		}

		catch (Exception e) {
			// An exception ends the loop, and the result collected so far is returned.
			PLog.e(tag, e);
		}

		return isDataCorrect;
	}

	/**
	 * Quotes a value as an SQL string literal.
	 */
	private static String sqlLiteral(String value) {
		// sqlEscapeString wraps the text in single quotes and doubles any quote inside it, so
		// O'Neil becomes 'O''Neil'. String.valueOf turns a null id into the text null first.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * True only when the whole text parses as an int. "42" and "-3" pass; "4.5", "", null and
	 * values above 2147483647 fail, and each failure is logged.
	 */
	public static boolean isNumeric(final String str) {
		try {
			Integer.parseInt(str);
		} catch (NumberFormatException nfe) {
			PLog.e("FarmerFormActivity", nfe);
			return false;
		}

		return true;
	}

	/**
	 * Used for showing pop-up for adding crops for a particular farmer
	 * 
	 * @param cropName
	 * @param acreage
	 * @param dos
	 * @param cropId
	 */
	private void showAddCropDialog(String cropName, float acreage, String dos, int cropId) {
		// Opens a dialog to add or edit one crop for this farmer. cropId 0 hides acreage and
		// sowing date. Picking a crop in the popup sets tvCropid, and its watcher reloads the
		// stored acreage and date for that crop.
		final Dialog dialogCrops = new Dialog(context);
		dialogCrops.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogCrops.setContentView(R.layout.alert_crop_selection);
		etCropAccr = (EditText) dialogCrops.findViewById(R.id.et_crop_discription_crop_alert);
		final Button btnDelete = (Button) dialogCrops.findViewById(R.id.btn_save_crop_alert);
		final Button btnna = (Button) dialogCrops.findViewById(R.id.btn_na);
		etCropName = (EditText) dialogCrops.findViewById(R.id.et_crop_crop_alert);
		etCropDos = (EditText) dialogCrops.findViewById(R.id.et_crop_dos);
		tvCropid = (TextView) dialogCrops.findViewById(R.id.tvcropid);
		etCropAccr.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// Limits acreage to 6 integer digits and 2 decimals; DecimalDigitsInputFilter explains
		// how.
		etCropAccr.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(6, 2) });
		btnna.setBackgroundColor(Color.GRAY);
		if (dos != null) {
			etCropDos.setText(dos);
		}
		// Only cropId 0 hides the amount fields. The -1 used when adding shows them.
		if (cropId == 0) {
			etCropAccr.setVisibility(View.GONE);
			etCropDos.setVisibility(View.GONE);

		} else {
			etCropAccr.setVisibility(View.VISIBLE);
			etCropDos.setVisibility(View.VISIBLE);
		}

		if (cropName.length() > 0) {
			etCropName.setText(cropName);
			tvCropid.setText(Integer.toString(cropId));
			// The float is turned into text by string concatenation, so an acreage of 2.5 shows as
			// "2.5" and 3 shows as "3.0".
			etCropAccr.setText(acreage + ConstantDeclarations.getInstance().getEMPTY());
		} else {
			etCropName.setText(ConstantDeclarations.getInstance().getEMPTY());
			etCropAccr.setText(ConstantDeclarations.getInstance().getEMPTY());
		}

		etCropAccr.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An acreage of 0 marks the sowing date as not applicable, and moving away from 0
				// clears that marker. A lone "." is skipped because parseDouble would throw on it.
				if (s.length() > 0 && !s.toString().equals(".")) {
					if (Double.parseDouble(s.toString()) == 0) {
						etCropDos.setText(getResources().getString(R.string.na));
					} else if (etCropDos.getText().toString().equalsIgnoreCase(getResources().getString(R.string.na))) {
						etCropDos.setText("");
					}

				}
			}
		});

		etCropDos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Once the date reads NA the picker stays closed. DATEDIALOGID makes
				// mDateSetListener write the chosen date into etCropDos.
				if (!etCropDos.getText().toString().equalsIgnoreCase(getResources().getString(R.string.na))) {
					dateDialogID = DATEDIALOGID;
					showDialog(dateDialogID);
				}
			}
		});

		etCropName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilDeclarations.hideInputKeyboard(FarmerFormActivity.context);
				try {
					// The popup writes the chosen crop's id into tvCropid, which starts the
					// watcher below.
					ListPopupOne popup = new ListPopupOne(FarmerFormActivity.context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()),
							queries.gettingDropdownValues(1), v, tvCropid);
					Window window = popup.getWindow();
					window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					popup.show();
					final Window windowObj = popup.getWindow();
					windowObj.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				} catch (Exception e) {
					PLog.e(tag, e);
				}
			}
		});

		tvCropid.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs when the id changes. An id of 0 hides the amount fields; any other id fills
				// acreage and sowing date from this farmer's stored rows, and a missing row
				// (SQLiteDoneException) leaves them empty.
				if (tvCropid.getText().toString().trim().length() > 0) {
					if (Integer.parseInt(tvCropid.getText().toString()) == 0) {
						etCropAccr.setVisibility(View.GONE);
						etCropDos.setVisibility(View.GONE);
					} else {
						try {
							String acreage = "";
							try {
								acreage = getDataFromDB.getStringValue(queries.getCropAcreagesForCrop(farmerID, Integer.parseInt(tvCropid.getText().toString())));
								if (acreage != null && acreage.trim().length() > 0) {
									etCropAccr.setText(acreage);
								} else {
									etCropAccr.setText(ConstantDeclarations.getInstance().getEMPTY());
								}
							} catch (SQLiteDoneException e) {
								etCropAccr.setText(ConstantDeclarations.getInstance().getEMPTY());
								PLog.e("FarmerFormActivity", e);
							}
							String cropDos = "";

							try {
								cropDos = getDataFromDB.getStringValue(queries.getDosFromCrop(farmerID, Integer.parseInt(tvCropid.getText().toString())));
								if (cropDos != null) {
									etCropDos.setText(cropDos);
								}
							} catch (SQLiteDoneException e) {
								etCropDos.setText(ConstantDeclarations.getInstance().getEMPTY());
								PLog.e("FarmerFormActivity", e);
							}

						} catch (Exception e) {
							PLog.e(tag, e);
						}
					}

				}
			}
		});

		btnDelete.setOnClickListener(new View.OnClickListener() {
			private FarmerCropMapping farmerCropMapping;

			@Override
			public void onClick(View v) {
				UtilDeclarations.hideInputKeyboard(FarmerFormActivity.context);
				String cropName = etCropName.getText().toString().trim();
				String acreage = etCropAccr.getText().toString().trim();
				String dos = etCropDos.getText().toString().trim();
				// Checks run in order (crop, then acreage, then sowing date), and only the first
				// missing value is reported.
				if (cropName == null || cropName.equals("")) {
					Toast.makeText(FarmerFormActivity.context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pleaseSelectCropToast()), Toast.LENGTH_SHORT).show();
				} else if (acreage == null || acreage.equals("") || acreage.equals(".")) {
					Toast.makeText(FarmerFormActivity.context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterPropAcreToast()), Toast.LENGTH_SHORT).show();
				} else if (dos == null || dos.equals("")) {
					Toast.makeText(FarmerFormActivity.context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectDOSowingToast()), Toast.LENGTH_SHORT).show();
				} else {
					farmerCropMapping = new FarmerCropMapping();

					try {
						farmerCropMapping.setAcreages(Float.parseFloat(acreage));
						farmerCropMapping.setRespondentNo(farmerID);
						// The crop id is looked up again from the crop name; if that or a number
						// parse fails, the mapping keeps whatever was set before the failure.
						farmerCropMapping.setCropId(Integer.parseInt(getDataFromDB.getStringValue(queries.getCropIdByCropName(cropName))));
						farmerCropMapping.setDos(dos);
					} catch (Exception e1) {
						PLog.e(tag, e1);
					}
					try {
						// Replaces this farmer's rows for the crop id in tvCropid with the built
						// mapping and reloads the list.
						getDataFromDB.executeRawQueryInDB(queries.deleteFarmerCropData(farmerID, Integer.parseInt(tvCropid.getText().toString())));
						InsertDataIntoDB.insertCropSelectionDetails(farmerCropMapping);
						setListviewForAcreages();
					} catch (Exception e) {
						PLog.e(tag, e);
					}

					// The dialog closes once the inputs pass the checks, even if the database step
					// failed, because such errors are only logged.
					dialogCrops.dismiss();
				}
			}
		});

		// The NA button switches the sowing date between NA and empty and darkens while NA is set.
		btnna.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!etCropDos.getText().toString().equalsIgnoreCase(getResources().getString(R.string.na))) {

					etCropDos.setText(getResources().getString(R.string.na));
					btnna.setBackgroundColor(Color.DKGRAY);
				} else {
					etCropDos.setText("");
					btnna.setBackgroundColor(Color.GRAY);
				}
			}
		});

		// The transparent window background lets the layout's own shape show; tapping outside
		// cancels without saving.
		dialogCrops.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogCrops.setCancelable(true);
		dialogCrops.setCanceledOnTouchOutside(true);
		dialogCrops.show();
		dialogCrops.getWindow().setGravity(Gravity.CENTER);

	}

	/**
	 * Genaric onclick event for all views
	 * 
	 * @param v
	 */

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before any click is handled.
		UtilDeclarations.hideInputKeyboard(FarmerFormActivity.context);
		switch (v.getId()) {
		
		case R.id.btnViewHistory:

			// History needs a connection. The page is loaded from the configured URL with "/" and
			// the customer id appended, after clearing web history, cache and form data.
			if (UtilDeclarations.isOnline(this)){
				if (btnViewHistory.getText().toString().equalsIgnoreCase("Show History")){
					btnViewHistory.setText("Back");
					slLastVistdata.setVisibility(View.GONE);
					tabHost.findViewById(R.id.ll_list_alert).setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
					webView.getSettings().setJavaScriptEnabled(true);
					webView.clearHistory();
					webView.clearCache(true);
					webView.clearFormData();
					webView.loadUrl(ConstantsPMC.getInstance().getUrlLastVisitHistory()+"/"+farmerID);
				} else{
					// Going back restores the local view, showing either the last-visit rows or
					// the "not available" notice, as settingData decided.
					btnViewHistory.setText("Show History");
					webView.setVisibility(View.GONE);
					if (lastVisitData != null && lastVisitData.size() > 0) {
						slLastVistdata.setVisibility(View.VISIBLE);
						tabHost.findViewById(R.id.ll_list_alert).setVisibility(View.GONE);
					} else {
						slLastVistdata.setVisibility(View.GONE);
						tabHost.findViewById(R.id.ll_list_alert).setVisibility(View.VISIBLE);
					}
				}
			}else
				showNoInternetDialog(getResources().getString(R.string.pmc_check_internet));

			break;

		case R.id.btn_add_crop_farmer_acreage:
			// cropId -1 is neither 0 nor a real id, so the amount fields start visible and empty.
			showAddCropDialog(ConstantDeclarations.getInstance().getEMPTY(), 0, ConstantDeclarations.getInstance().getEMPTY(), -1);
			break;
		case R.id.btn_get_latlong_farmer_personal_detailss:
			fetchLocation();
			break;
		case R.id.btn_inactive_farmer_other_details:
			showDiscardAlert();
			break;
		case R.id.btn_save_farmer_other_details:
			saveDataIntoDataBase(2);
			break;
		case R.id.btn_visit_farmer_other_details:
			// Visit completion runs five checks in order and stops at the first failure: attribute
			// values, table fragments, territory, mandatory pictures, then mandatory videos. Only
			// after all pass does a confirmation dialog call saveDataIntoDataBase(1).
			if (isValidData(true)) {
				if (saveTableAttributeData(1) == true) {
					if (checkTerritorydetails()) {
						if (checkImagesMandatory()) {
							if (checkVideoMandatory()) {
								showAlertCancel(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_confirmVisitCompleteDialogText()), 1);
							}
						}
					}
				}
			}
			break;
		case R.id.imageViewPicture:
			Intent intent = new Intent(context, PictureReporting.class);
			intent.putExtra("activityId", activityId);
			intent.putExtra("farmerId", farmerID);
			// Request code 101 matches the picture branch of onActivityResult.
			startActivityForResult(intent, 101);
			break;

		case R.id.textViewFullDetails:
			if (segmentId == 1) {
                try {
                    // A farmer whose Sanitized column holds anything other than "1" cannot be
                    // opened for editing. A null value or a failed lookup lets the detail screen
                    // open.
                    String sanitisedValue = GetDataFromDB.getInstance().getSingleValue("select Sanitized from FarmerMaster where RespondentNo= " + sqlLiteral(farmerID));
					if (sanitisedValue != null && !sanitisedValue.equals("1")) {
						Toast.makeText(this, "The Farmer Is Unsanitized, You Can't Edit. ", Toast.LENGTH_LONG).show();
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Every detail screen gets the segment, the customer id, fromTransaction 1 and a
				// type name matching the segment.
				Intent detailIntent = new Intent(this, AddFarmer.class);
				detailIntent.putExtra("SegmentId", segmentId);
				detailIntent.putExtra("farmerId", farmerID);
				detailIntent.putExtra("fromTransaction", 1);
				detailIntent.putExtra("farmerType", "Farmer");
				startActivity(detailIntent);
            } else if (segmentId == 8) {
				Intent detailIntent = new Intent(this, AddFarmer.class);
				detailIntent.putExtra("SegmentId", segmentId);
				detailIntent.putExtra("farmerId", farmerID);
				detailIntent.putExtra("fromTransaction", 1);
				detailIntent.putExtra("farmerType", "Planter");
				startActivity(detailIntent);
			} else if (segmentId == 2) {
				Intent detailIntent = new Intent(this, AddRetailer.class);
				detailIntent.putExtra("SegmentId", segmentId);
				detailIntent.putExtra("farmerId", farmerID);
				detailIntent.putExtra("fromTransaction", 1);
				detailIntent.putExtra("farmerType", "Retailer");
				startActivity(detailIntent);
			} else if (segmentId == 3) {

				/*
				 * Checks whether the distributor may be edited by this user.
				 */
				if (!isDistributerEligibletoUpdate) {
					showAccessDeniedDialog();
					return;
				}

				Intent detailIntent = new Intent(this, AddRetailer.class);
				detailIntent.putExtra("SegmentId", segmentId);
				detailIntent.putExtra("farmerId", farmerID);
				detailIntent.putExtra("fromTransaction", 1);
				detailIntent.putExtra("farmerType", "Distributor");
				startActivity(detailIntent);

			}
			break;
		case R.id.tv_retailers_farmer_other_details:
			// Request code 10 matches the retailer branch of onActivityResult, which fills
			// tvRetailers and the retailer id.
			startActivityForResult(new Intent(context, RetailersDisplayActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), 10);
			break;

		default:
			break;
		}
	}

	/**
	 * Non-cancellable message with a single OK button; tablets get larger dialog text.
	 */
	private void showNoInternetDialog(String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.show();
		if (UtilDeclarations.isTablet(this)) {
			UtilDeclarations.makeTabletDialogTextlarge(alert);
		}
	}

	/**
	 * status 0 asks before closing, 1 writes the visit as complete and returns to home, and 2
	 * writes a draft and closes. Pictures from this session are inserted first, whatever the
	 * status.
	 */
	private void saveDataIntoDataBase(int status) {
		// save the images into db...
		try {
			insertPictureData();
			switch (status) {
			// 0 for save & close status
			case 0:
				showAlertCancel(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_saveNCloseDialogInUFA()), 0);
				break;
			// 1 for visit complete button
			case 1:
				// prepareAttributeData copies the field values into listAttributes_Assgnmt and
				// splits multiselect values into one model per value before the checks below.
				prepareAttributeData();
				try {
					// For activities that are not table views, the first mandatory attribute that
					// is shown and still empty stops the save. If any attribute is a multiselect
					// dropdown the screen closes with an error; otherwise the user is asked to
					// reselect or fill that field, and AttributesActivity.setFieldDataEmpty resets
					// it.
					if (isTableViewActivity != true) {

						for (int i = 0; i < listAttributes_Assgnmt.size(); i++) {
							AttributeModel objAttributeModel = listAttributes_Assgnmt.get(i);
							if (objAttributeModel.getIsMandatory() == 1 && !(AttributesActivity.visibiltyGoneIds.contains(objAttributeModel.getAttributeId())) && TextUtils.isEmpty(objAttributeModel.getAttributeValue())) {
								PLog.e("SAattributesActivity", "mandatory value empty " + objAttributeModel.getAttributeValue() + "  --  " + objAttributeModel.getAttributeId());
								PLog.e("SAattributesActivity", "mandatory value empty " + activityAssignmentId);
								try {
									PLog.e("SAattributesActivity", "mandatory value empty " + mEntryArr.get(i).getText().toString());
									PLog.e("SAattributesActivity", "mandatory value empty " + mEntryArrIds.get(i).getText().toString());
								} catch (Exception e) {
								}
								for (int j = 0; j < listAttributes_Assgnmt.size(); j++) {
									if (listAttributes_Assgnmt.get(j).getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
										showErrorAlertDialog("Something went wrong please perform activity again.");
										PLog.e("SAattributesActivity", "mandatory value empty dropdown " + objAttributeModel.getAttributeValue() + "  --  " + objAttributeModel.getAttributeId());
										return;
									}
								}
								if (objAttributeModel.getControlType().equalsIgnoreCase("Dropdown")) {
									showAlertDialog("Please reselect " + objAttributeModel.getAttributeName() + " again");
									PLog.e("SAattributesActivity", "mandatory value empty dropdown " + objAttributeModel.getAttributeValue() + "  --  " + objAttributeModel.getAttributeId());
									AttributesActivity.setFieldDataEmpty(i, true);
								} else {
									showAlertDialog("Please enter  " + objAttributeModel.getAttributeName());
									PLog.e("SAattributesActivity", "mandatory value empty entry field " + objAttributeModel.getAttributeValue() + "  --  " + objAttributeModel.getAttributeId());
									AttributesActivity.setFieldDataEmpty(i, false);
								}
								return;
							}
						}
					}
				} catch (Exception e) {
					showErrorAlertDialog("Something went wrong please perform activity again.");
					PLog.e("SAattributesActivity", e);
					return;
				}
				try {
					// Existing activity rows and last-visit rows for this customer and assignment
					// are deleted, then the current list is inserted. Two flag arguments are 1
					// here, where the draft path passes 0.
					if (listAttributes_Assgnmt.size() != 0) {
						getDataFromDB.executeRawQueryInDB(Queries.getInstance().deleteFarmerDetailsActivity(farmerID, activityId, activityAssignmentId));
						getDataFromDB.executeRawQueryInDB(Queries.getInstance().deleteLastVisitDetails(farmerID, activityAssignmentId));
					}

					InsertDataIntoDB.insertFarmerActivityDetailsUpdate(listAttributes_Assgnmt, farmerID, activityId, 1, 1, assignmentId, segmentId, 0, 1, activityAssignmentId, assignmentDetals, packageId,
							activityShortCode);
                    getDataFromDB.updateChildTransactionDetails(Queries.getInstance().getchildDetailsActivity(farmerID, activityId, activityAssignmentId, 0));

					// The stored pictures and videos get their server status updated through
					// UpdateImageServerStatus.
					for (int i = 0; i < images.size(); i++) {
						InsertDataIntoDB.UpdateImageServerStatus(images.get(i).getImageId());
					}
					for (int i = 0; i < videos.size(); i++) {
						InsertDataIntoDB.UpdateImageServerStatus(videos.get(i).getImageId());
					}
				} catch (Exception e) {
					PLog.e(tag, e);
				}

				try {
					String territoryId;
					// The territory id comes from the ENTRYID_SET tag, and a missing tag counts as
					// "0".
					if (territoryDetailsText.getTag(R.string.ENTRYID_SET) != null) {
						territoryId = territoryDetailsText.getTag(R.string.ENTRYID_SET).toString();
					} else {
						territoryId = "0";
					}

					// The assignment's customer details are updated only when a territory id is
					// set.
					if (!territoryId.equals("0")) {
						try {
							InsertDataIntoDB.UpdateAssignmentActivitiesCustomerDetails("", 0, activityAssignmentId, 0, territoryId);
						} catch (Exception e) {
							PLog.e(tag, e);
						}
					}

					try {
						InsertDataIntoDB.UpdateExpenseSubmitStatusDetails(activityAssignmentId, 0, 0);
					} catch (Exception e) {
						PLog.e(tag, e);
					}

					try {
						// updateDraftForAssignmentvisit counts an existing visit row: when one
						// exists it is updated, otherwise a row is inserted. The eighth argument
						// is "false" here and "0" on the draft path.
						if (getDataFromDB.getIFContains(Queries.getInstance().updateDraftForAssignmentvisit(activityAssignmentId)) != 0) {
							InsertDataIntoDB.UpdateAssignmentVisistDetails(assignmentId, farmerID, etDiscription.getText().toString(), tvLatitude.getText().toString(), tvLongitude.getText().toString(),
									activityAssignmentId, 0, "false", locationProvider, GPSTimeStamp, "");
						} else {
							InsertDataIntoDB.insertAssignmentVisistDetails(assignmentId, farmerID, etDiscription.getText().toString(), tvLatitude.getText().toString(), tvLongitude.getText().toString(),
									activityAssignmentId, 0, "false", locationProvider, GPSTimeStamp, "");

						}
					} catch (Exception e) {
						PLog.e(tag, e);
						e.printStackTrace();
					}
					/*
					 * Starting the sync service explicitly
					 */
					if (UtilDeclarations.isOnline(context) && !UtilDeclarations.isServiceRunning(getApplicationContext(), SyncDataService.class)) {
						Toast.makeText(getBaseContext(), "Service initiated", Toast.LENGTH_SHORT).show();
						new SendDataServiceUtil(this).startService();
					}
					try {
						InsertDataIntoDB.insertLog4Trace("ActivityTimeDetails", "", "", "", "Todo StaEnd --" + UtilDeclarations.getDateTime(), false);
					} catch (Exception ex) {

					}
					Intent homeIntent = new Intent(this, MainHomePageActivity.class);
					// NEW_TASK together with CLEAR_TASK removes every activity in the task, so the
					// home page becomes the only screen left.
					homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(homeIntent);
					finish();
				} catch (Exception e) {
					PLog.e(tag, e);
				}

				break;
			// 2 for 'draft' button click status
			case 2:
				prepareAttributeData();
				// Table fragments are saved as drafts without validation, and the returned boolean
				// is not used here.
				saveTableAttributeData(2);
				try {
					// Deletes and reinserts the activity rows like the complete path, but
					// last-visit rows are kept.
					if (listAttributes_Assgnmt.size() != 0) {
						getDataFromDB.executeRawQueryInDB(Queries.getInstance().deleteFarmerDetailsActivity(farmerID, activityId, activityAssignmentId));
					}
					InsertDataIntoDB.insertFarmerActivityDetailsUpdate(listAttributes_Assgnmt, farmerID, activityId, 1, 0, assignmentId, segmentId, 0, 0, activityAssignmentId, assignmentDetals, packageId,
							activityShortCode);
				} catch (Exception e) {
					PLog.e(tag, e);
				}

				try {
					String territoryId;
					if (territoryDetailsText.getTag(R.string.ENTRYID_SET) != null) {
						territoryId = territoryDetailsText.getTag(R.string.ENTRYID_SET).toString();
					} else {
						territoryId = "0";
					}

					if (!territoryId.equals("0")) {
						try {
							InsertDataIntoDB.UpdateAssignmentActivitiesCustomerDetails("", 0, activityAssignmentId, 0, territoryId);
						} catch (Exception e) {
							PLog.e(tag, e);
						}
					}
					for (int i = 0; i < images.size(); i++) {
						InsertDataIntoDB.UpdateImageServerStatus(images.get(i).getImageId());
					}
					for (int i = 0; i < videos.size(); i++) {
						InsertDataIntoDB.UpdateVideoServerStatus(videos.get(i).getImageId());
					}
					// Marks this activity's row for the customer and assignment with draft status
					// 2.
					getDataFromDB.executeRawQueryInDB(Queries.getInstance().updateDraftForActivities(activityId, farmerID, activityAssignmentId, 2));
					if (getDataFromDB.getIFContains(Queries.getInstance().updateDraftForAssignmentvisit(activityAssignmentId)) != 0) {
						InsertDataIntoDB.UpdateAssignmentVisistDetails(assignmentId, farmerID, etDiscription.getText().toString(), tvLatitude.getText().toString(), tvLongitude.getText().toString(),
								activityAssignmentId, 0, "0", locationProvider, GPSTimeStamp, "");
					} else {
						InsertDataIntoDB.insertAssignmentVisistDetails(assignmentId, farmerID, etDiscription.getText().toString(), tvLatitude.getText().toString(), tvLongitude.getText().toString(),
								activityAssignmentId, 0, "0", locationProvider, GPSTimeStamp, "");

					}
				} catch (Exception e) {
					PLog.e(tag, e);
				}
				try {
					InsertDataIntoDB.insertLog4Trace("ActivityTimeDetails", "", "", "", "Todo StaEnd --" + UtilDeclarations.getDateTime(), false);
				} catch (Exception ex) {

				}
				// A draft closes the screen without starting sync or going home.
				finish();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			PLog.e(tag, e);
		}
	}

	/**
	 * Table fragments are cast according to the flags. A draft (status 2) prepares and stores each
	 * fragment without checks. Otherwise the first invalid fragment shows tab index 2 and returns
	 * false; a valid table-view fragment is prepared and stored, while a valid dynamic-table
	 * fragment only gets testMethod. With no fragments it returns true.
	 */
	private boolean saveTableAttributeData(int status) {
		if (fragmentsList != null && fragmentsList.size() > 0) {
			if (isTableViewActivity) {
				for (int fragCnt = 0; fragCnt < fragmentsList.size(); fragCnt++) {
					AttributesTableFarmatFragment homeFragment = (AttributesTableFarmatFragment) fragmentsList.get(fragCnt);
					if (status == 2) {
						homeFragment.prepareDataDraft();
						homeFragment.testMethod(fragCnt);
					} else {
						if (homeFragment.isDataValid()) {
							homeFragment.prepareDataDraft();
							homeFragment.testMethod(fragCnt);
						} else {
							tabHost.setCurrentTab(2);
							return false;
						}
					}
				}
			} else if (isDynamicTableViewActivity) {
				for (int fragCnt = 0; fragCnt < fragmentsList.size(); fragCnt++) {
					AttributesDynamicTableFarmatFragment homeFragment = (AttributesDynamicTableFarmatFragment) fragmentsList.get(fragCnt);
					if (status == 2) {
						homeFragment.prepareDataDraft();
						homeFragment.testMethod(fragCnt);
					} else {
						if (homeFragment.isDataValid()) {
							homeFragment.testMethod(fragCnt);
						} else {
							tabHost.setCurrentTab(2);
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * All the set attributes are store in to the list for storing the data into db.
	 */

	private void prepareAttributeData() {
		// Without data from the attributes screen the activity tab is brought forward.
		if (mEntryArr_Assgnmt == null || listAttributes_Assgnmt == null) {
			tabHost.setCurrentTab(2);
		}
		AttributeModel objAttributeModel;
		List<Integer> multiSelectAttrIds = new ArrayList<>();
		for (int i = 0; i < mEntryArr_Assgnmt.size(); i++) {
			objAttributeModel = listAttributes_Assgnmt.get(i);
			Log.e("test", (objAttributeModel.getIsMandatory() == 1 && mEntryArr_Assgnmt.get(i).getText().toString().equalsIgnoreCase("")) + "");
			// Dropdowns save the selected id from the hidden field, not the visible name.
			if (objAttributeModel.getControlType().equalsIgnoreCase("Dropdown"))
				objAttributeModel.setAttributeValue(mEntryArrIds_Assgnmt.get(i).getText().toString());
			else if (objAttributeModel.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
				// A multiselect keeps the comma-joined ids on the model and appends one copy per
				// id. For example "3, 7" adds copies holding "3" and "7". The copies land after
				// index mEntryArr_Assgnmt.size(), so this loop does not visit them.
				objAttributeModel.setAttributeValue(mEntryArrIds_Assgnmt.get(i).getText().toString());
				String[] values = mEntryArrIds_Assgnmt.get(i).getText().toString().split(",");
				if (values != null && values.length > 0) {
					multiSelectAttrIds.add(objAttributeModel.getAttributeId());
					for (int j = 0; j < values.length; j++) {
						AttributeModel attModel = new AttributeModel(objAttributeModel);
						attModel.setAttributeId(objAttributeModel.getAttributeId());
						attModel.setAttributeValue(values[j].trim());
						listAttributes_Assgnmt.add(attModel);
					}
				}
			} else if (mEntryArr_Assgnmt.get(i).getText().toString().equalsIgnoreCase("")) {
				objAttributeModel.setAttributeValue("");
			} else {

				objAttributeModel.setAttributeValue(mEntryArr_Assgnmt.get(i).getText().toString());
			}
		}
		// Removes the original multiselect entry, keeping one entry per selected value
		if (multiSelectAttrIds.size() > 0) {
			// One iterator walks the list once for all ids and removes the first model carrying
			// each id. The originals come before every copy and the ids are in list order, so each
			// removal hits the original.
			Iterator<AttributeModel> iterator = listAttributes_Assgnmt.iterator();
			for (int j = 0; j < multiSelectAttrIds.size(); j++) {
				while (iterator.hasNext()) {
					AttributeModel attributeModel = iterator.next();
					if (attributeModel != null && attributeModel.getAttributeId() == multiSelectAttrIds.get(j)) {
						iterator.remove();
						break;
					}
				}
			}
		}
	}

	/**
	 * dialog created for calender..
	 * 
	 * @param id
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		// DATEDIALOGID opens a normal picker. DATEDIALOGID_YEARLESS opens one that hides the year
		// and resets its title to the day-month label whenever the date changes.
		switch (id) {
		case DATEDIALOGID:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
		case DATEDIALOGID_YEARLESS:

			DatePickerDialog dialog = new DatePickerDialog(this, mDateSetListener_Yearless, mYear, mMonth, mDay) {
				@Override
				public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					setTitle(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectDayMonthDPTitle()));
				}
			};
			dialog.setTitle("Select Day-Month");

			// Hide the year field from the picker.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Hide when API >= 21
				// On API 21 and above the year view is found by the framework id "year" and hidden
				// if present.
				int yearId = Resources.getSystem().getIdentifier("year", "id", "android");
				if (yearId != 0) {
					View yearPicker = dialog.getDatePicker().findViewById(yearId);
					if (yearPicker != null) {
						yearPicker.setVisibility(View.GONE);
					}
				}
			} else { // Hide in lower APIs
				// Older versions read the dialog's private year field by reflection and hide it.
				for (Field datePickerDialogField : dialog.getClass().getDeclaredFields()) {
					if (datePickerDialogField.getName().equals("mYearPicker") || datePickerDialogField.getName().equals("mYearSpinner")) {
						datePickerDialogField.setAccessible(true);
						Object yearPicker = null;
						try {
							yearPicker = datePickerDialogField.get(dialog);
						} catch (IllegalAccessException e) {
							e.printStackTrace();
							PLog.e("FarmerFormActivity", e);
						}
						((View) yearPicker).setVisibility(View.GONE);
					}
				}
			}
			return dialog;
		default:
			return null;
		}
	}

	/**
	 * Checks the values from the attributes screen without changing them. A shown mandatory field
	 * must be non-blank, and any entered value must meet its minimum length; TextBoxND must parse
	 * as a number, and TextBoxN or TextBoxND must reach a non-zero minimum value.
	 */
	private boolean isValidData(boolean isValid) {
		boolean isDataValid = true;

		if (!(mEntryArr_Assgnmt == null || listAttributes_Assgnmt == null)) {
			AttributeModel objAttributeModel;
			for (int i = 0; i < mEntryArr_Assgnmt.size(); i++) {
				objAttributeModel = listAttributes_Assgnmt.get(i);
				try {
					if (objAttributeModel.getIsMandatory() == 1) {
						if (AttributesActivity.visibiltyGoneIds.contains(objAttributeModel.getAttributeId())) {
							continue;
						}
						try {
							// Table-view activities skip attributes whose ids the table screen
							// returns from getValidationData; if that lookup fails it is ignored.
							if (isTableViewActivity && ((GetTableDataInterface) AttributesTableViewActivity.ctx).getValidationData().contains(objAttributeModel.getAttributeId()))
								continue;
						} catch (Exception e) {

						}
						if (!(mEntryArr_Assgnmt.get(i).getText().toString().trim().length() != 0)) {
							isDataValid = false;
						} else {
							if (objAttributeModel.getMinLength() != 0) {
								// Minimum length counts untrimmed characters, so "  12" meets a
								// minimum of 4.
								if (!(mEntryArr_Assgnmt.get(i).getText().length() >= objAttributeModel.getMinLength())) {
									isDataValid = false;
								}
							}
							// TextBoxND must parse as a float, so "1.5" passes and "1,5" fails.
							if (objAttributeModel.getControlType().equals("TextBoxND")) {
								try {
									Float.parseFloat(mEntryArr_Assgnmt.get(i).getText().toString());
								} catch (Exception e) {
									isDataValid = false;
								}
							}
							if ((objAttributeModel.getControlType().equalsIgnoreCase("TextBoxN") || objAttributeModel.getControlType().equalsIgnoreCase("TextBoxND"))) {
								if (objAttributeModel.getMinValue() != 0) {
									// Empty counts as 0.
									if (!(Double.parseDouble(mEntryArr_Assgnmt.get(i).getText().toString().trim().length() > 0 ? mEntryArr_Assgnmt.get(i).getText().toString() : "0") >= objAttributeModel.getMinValue())) {
										isDataValid = false;
									}
								}
							}
						}
					} else {
						if (mEntryArr_Assgnmt.get(i).getText().toString().trim().length() != 0) {
							if (objAttributeModel.getMinLength() != 0) {
								if (!(mEntryArr_Assgnmt.get(i).getText().length() >= objAttributeModel.getMinLength())) {
									isDataValid = false;
								}
							}
							if (objAttributeModel.getControlType().equals("TextBoxND")) {
								try {
									Float.parseFloat(mEntryArr_Assgnmt.get(i).getText().toString());
								} catch (Exception e) {
									isDataValid = false;
								}
							}
							if ((objAttributeModel.getControlType().equalsIgnoreCase("TextBoxN") || objAttributeModel.getControlType().equalsIgnoreCase("TextBoxND"))) {
								if (objAttributeModel.getMinValue() != 0) {
									if (!(Double.parseDouble(mEntryArr_Assgnmt.get(i).getText().toString().trim().length() > 0 ? mEntryArr_Assgnmt.get(i).getText().toString() : "0") >= objAttributeModel.getMinValue())) {
										isDataValid = false;
									}
								}
							}
						}
					}
				} catch (Exception e) {
					PLog.e("FarmerFormActivity", e);
					// An exception in these checks skips the child-row check below for this
					// attribute.
					continue;
				}

				try {
					// The "ChildAttributesMandatoryValidation" setting lists comma-separated
					// attribute ids that need at least one child row. With "12,15", attributes 12
					// and 15 fail with a toast while their child count is 0. This runs for every
					// attribute, mandatory or not.
					String attIds = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getItemValue("ChildAttributesMandatoryValidation"));
					if (!TextUtils.isEmpty(attIds)) {
						String[] atts = attIds.split(",");
						for (int att = 0; att < atts.length; att++) {
							if (atts[att].equalsIgnoreCase(objAttributeModel.getAttributeId() + "")) {
								int count = getDataFromDB.getIntValue(Queries.getInstance().getchildSetCountDetailsActivity(farmerID, activityId, activityAssignmentId, 0, objAttributeModel.getAttributeId()));
								if (count == 0) {
									Toast.makeText(getApplicationContext(), "Please click on + symbal on " + objAttributeModel.getAttributeName() + " and fill data.", Toast.LENGTH_SHORT).show();
									isDataValid = false;
								}
							}
						}
					}
				} catch (Exception e) {

				}

			}
		} else {
			// With no data from the attributes screen yet, the activity tab is shown and the check
			// fails at once, before the location check.
			tabHost.setCurrentTab(2);
			return false;
		}

		// When isValid is true and a check failed, the attributes screen is told through
		// ValidatorInterface to mark its fields. The cast target is the static ctx of the class
		// that matches the flags.
		if (!isDataValid && isValid) {
			try {
				if (isTableViewActivity) {
					((ValidatorInterface) AttributesTableViewActivity.ctx).onValidate(true);
				} else if (isDynamicTableViewActivity) {
					((ValidatorInterface) AttributesDynmicTableViewActivity.ctx).onValidate(true);
				} else {
					((ValidatorInterface) AttributesActivity.ctx).onValidate(true);
				}
			} catch (Exception e) {
				PLog.e("FarmerFormActivity", e);
			}
			Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_validationToast()), Toast.LENGTH_SHORT).show();
			tabHost.setCurrentTab(2);

		}
		// Location is checked even after attribute checks failed, so both sets of errors can
		// appear together. A missing coordinate sets errors on both fields and scrolls to them
		// once layout has run.
		if (GetDataFromDB.getLatLondMandatory(Queries.getInstance().getIsLatLongMandatory(activityId)) == 1) {
			if (tvLatitude.getText().toString().trim().length() > 0 && tvLongitude.getText().toString().trim().length() > 0) {

			} else {
				tvLatitude.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_locationIsMandateError()));
				tvLongitude.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_locationIsMandateError()));
				scrollView.post(new Runnable() {
					@Override
					public void run() {
						scrollView.scrollTo(0, tvLatitude.getBottom());
					}
				});
				isDataValid = false;
			}

		}
		return isDataValid;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reopens the crop dialog with that row's saved name, acreage, sowing date and crop id
		// from listFarmerCrops.
		showAddCropDialog(listFarmerCrops.get(position).getCropName(), listFarmerCrops.get(position).getAcreages(), listFarmerCrops.get(position).getDos(), listFarmerCrops.get(position).getCropId());
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;

			try {
				// The picker's month is 0-based, hence the +1; for example day 7 of month index 2
				// in year Y is parsed from "Y-3-7".
				String compareDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
				Date startDate = new SimpleDateFormat("yyyy-MM-dd").parse(compareDate);
				Date nowDate = new Date();

				// Only dates before now are accepted. The parsed date is at midnight, so today
				// also passes, while any later day shows the proper-date toast.
				if (startDate.compareTo(nowDate) < 0) {

					// Writes to the crop sowing date field, or else to the tapped form field.
					if (dateDialogID == DATEDIALOGID) {
						// Crop sowing dates are zero-padded as dd-MM-yyyy, such as "07-03-yyyy";
						// other fields get the unpadded d-M-yyyy, such as "7-3-yyyy".
						String month = ((mMonth + 1) < 10 ? "0" + (mMonth + 1) : "" + (mMonth + 1));
						String day = (mDay < 10 ? "0" + mDay : "" + mDay);
						etCropDos.setText(day + "-" + month + "-" + mYear);
					} else {
						txt.setText(mDay + "-" + (mMonth + 1) + "-" + mYear);
					}
				} else {
					Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectProperDate()), Toast.LENGTH_LONG).show();
				}

			} catch (Exception e) {
				PLog.e(tag, e);
			}

		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.farmer, menu);

		// The draft item starts hidden, and onTabChanged shows it only on the finish tab.
		miDraft = menu.findItem(R.id.item_add_draft);
		miDraft.setTitle(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_draftFarmerText()));
		miDraft.setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Handles the draft menu item and the Home/Up button.
	 */

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.item_add_draft:
			saveDataIntoDataBase(2);
			break;
		case android.R.id.home:

			// Up asks for confirmation before leaving; returning true stops further handling.
			showGoBackDialog();
			return true;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}


	/**
	 * Callback received when a permissions request has been completed.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i("FarmerFormActivity", "onRequestPermissionResult");

		// On the location permission request, a grant retries fetchLocation and a denial shows the notice.
		if (requestCode == LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE) {
			if (grantResults.length <= 0) {
				// If user interaction was interrupted, the permission request is cancelled and you
				// receive empty arrays.
				Log.i("FarmerFormActivity", "User interaction was cancelled.");
			} else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				fetchLocation();
			} else {
				// Permission denied.
				mLocationUtils.showDialog(this, "PermissionDenied");
			}
		}
	}



	/**
	 * Receives the results from the location settings, retailer and picture screens.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
		super.onActivityResult(requestCode, resultCode, resultIntent);

		switch (requestCode) {
		// REQUEST_CHECK_SETTINGS is the location settings result, and OK retries the fetch. 101 is the picture screen:
		// imageFile, when set, is compressed and handed to listener. 10 is the retailer picker.
		case FetchLocation.REQUEST_CHECK_SETTINGS:
			if (resultCode == RESULT_OK) {
				fetchLocation();
			} else if (resultCode == RESULT_CANCELED) {
				mLocationUtils.showDialog(this, "GPSNotTurnedOn");
			}
			break;
		case 101:
			PLog.location("Navigation", "Image Capture End", TODO_TAG, UtilDeclarations.getDateTime());
			if (imageFile != null) {
				new ImageCompressionAsyncTask(context, listener).execute(imageFile.getAbsolutePath());
			}
			break;
		case 10:
			// A cancelled result or a missing intent leaves the retailer unchanged.
			if (resultCode != RESULT_CANCELED && resultIntent != null) {
				if (resultIntent.getStringExtra(ConstantDeclarations.getInstance().getKEYRETAILERNAME()) != null && resultIntent.getStringExtra(ConstantDeclarations.getInstance().getKEYRETAILERNAME()).length() > 0) {
					farmerDetailsListFinal.setRetailerName(resultIntent.getStringExtra(ConstantDeclarations.getInstance().getKEYRETAILERNAME()).replace("()", ConstantDeclarations.getInstance().getEMPTY()));
					farmerDetailsListFinal.setRetailerName(resultIntent.getStringExtra(ConstantDeclarations.getInstance().getKEYRETAILERNAME()).replace("(null)", ConstantDeclarations.getInstance().getEMPTY()));
					tvRetailers.setText(farmerDetailsListFinal.getRetailerName());
				}
				if (resultIntent.getStringExtra(ConstantDeclarations.getInstance().getKEYRETAILERID()) != null) {
					farmerDetailsListFinal.setRetailerId(resultIntent.getStringExtra(ConstantDeclarations.getInstance().getKEYRETAILERID()));
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Used for showing cancel button dialogs
	 * 
	 * @param msg
	 *            Message to be displayed
	 * @param confirmBit
	 *            0-close the screen, 1-save as visit complete
	 */
	private void showAlertCancel(String msg, final int confirmBit) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(msg).setCancelable(false).setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.dismiss();
				switch (confirmBit) {
				case 0:
					finish();
					break;
				case 1:
					saveDataIntoDataBase(1);
					break;
				default:
					break;
				}
			}
		}).setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelDialogButtonText()), new DialogInterface.OnClickListener() {
			// The cancel button only closes the dialog and keeps the screen open.
			@Override
			public void onClick(final DialogInterface dialog, final int id) {

			}
		});
		AlertDialog alert = builder.show();
		if (UtilDeclarations.isTablet(this)) {
			UtilDeclarations.makeTabletDialogTextlarge(alert);
		}
	}

	private void saveDataInLocal(String message, int status) {
		saveDataIntoDataBase(status);
	}

	private void saveDataInLocalAgree(String message, int status, String llbody) {
		saveDataIntoDataBase(status);
	}

	/**
	 * Asks for confirmation before leaving the screen.
	 */
	private void showGoBackDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The positive button is labelled cancel and stays on the screen; the negative one,
		// labelled OK, closes the screen without saving.
		builder.setMessage(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addCustomerGoBackDialog())).setCancelable(false).setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelDialogButtonText()), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.dismiss();
				finish();
			}
		});
		AlertDialog alert = builder.show();
		if (UtilDeclarations.isTablet(this)) {
			UtilDeclarations.makeTabletDialogTextlarge(alert);
		}
	}

	@Override
	public void onComplete(String status, Exception error) {
		// Status "1" moves to tab index 3, which is the finish tab when the customer tab is
		// present.
		if (status.equalsIgnoreCase("1")) {
			tabHost.setCurrentTab(3);
		}

	}

	/**
	 * The back key does nothing, so leaving goes through the Up button's confirmation or through
	 * the save and discard paths.
	 */
	@Override
	public void onBackPressed() {
		// back press is ignored on this screen
	}

	/****** Used to get the data from activity *******/
	/**
	 * Used to get dynamically generated edittext and spinner elements form attributes activity
	 */
	@Override
	public void GetData(List<AttributeModel> attributeModels, List<EditText> entryEditArray, List<EditText> entryEditIdArray) {
		// Callback from the hosted attributes screen. The three lists are kept as given, and index
		// i refers to the same attribute in each, which validation and saving rely on.
		listAttributes_Assgnmt = attributeModels;
		mEntryArr_Assgnmt = entryEditArray;
		mEntryArrIds_Assgnmt = entryEditIdArray;
	}

	/**
	 * Input filter for crop acreage that checks the text already in the field against a digit
	 * pattern before allowing an edit.
	 */
	class DecimalDigitsInputFilter implements InputFilter {

		Pattern mPattern;

		public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
			// With (6,2) the pattern allows 0 to 5 integer digits plus an optional point with 0 or
			// 1 decimal, or an empty text, or a lone point.
			mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// The pattern is tested against dest, the text before the edit, so each limit is
			// reached one character later. With (6,2) "12.3" still accepts a digit giving "12.34",
			// and after that any input returns "" and is blocked.
			Matcher matcher = mPattern.matcher(dest);
			if (!matcher.matches())
				return "";
			return null;
		}
	}

	@Override
	public void getFragmentsList(List<Fragment> fragmentsList) {
		// Holds the table fragments that saveTableAttributeData casts according to the table-view
		// flags.
		this.fragmentsList = fragmentsList;

	}

	private List<Fragment> fragmentsList;

	/**
	 * Create the OnitemSelected listener for operation dropdowns.
	 */
	View.OnClickListener operationListener = new View.OnClickListener() {
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			// The view id is the row index set in addOperationsDynamicLayout. It selects the row's
			// dropdown query and its hidden id field, which the popup gets as its target.
			int pos = v.getId();
			String query = attributesArry.get(pos).getDbquery();
			String strTitle = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle());
			ListPopupOne popup = new ListPopupOne(FarmerFormActivity.this, strTitle, query, v, mEntryArrIds.get(v.getId()));
			Window window = popup.getWindow();
			window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			popup.show();
			final Window windowObj = popup.getWindow();
			windowObj.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		}
	};

	/**
	 * Onclick listener for dates in d-M-yyyy format
	 */
	View.OnClickListener datesListener = new View.OnClickListener() {
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			datePos = v.getId();
			txt = (TextView) v;
			// -1 differs from DATEDIALOGID, so mDateSetListener writes into txt instead of the
			// crop sowing field.
			dateDialogID = -1;
			showDialog(DATEDIALOGID);
		}
	};

	/**
	 * Onclick listener for dates in dd-mm format , yearless
	 */
	View.OnClickListener datesListenerYearless = new View.OnClickListener() {

		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			// datePos selects the mEntryArr entry that setDate_yearless fills after the yearless
			// picker closes.
			datePos = v.getId();
			showDialog(DATEDIALOGID_YEARLESS);
		}
	};

	CompressListener listener = new CompressListener() {
		@Override
		public void onComprssCompleteListener(String outptFile) {
			// Compressed picture paths are kept for insertPictureData, then both grids reload from
			// the database.
			imagelist.add(outptFile);
			setAdapter();

		}
	};

	@Override
	public void onComprssCompleteListener(String s) {
		// The activity-level callback only reloads the grids and does not record the path.
		setAdapter();
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener_Yearless = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;

			try {
				updateDisplay_yearless();
			} catch (Exception e) {
				PLog.e(tag, e);
			}
		}
	};

	/**
	 * For update the operation dates to edittext in dd-mm format
	 */

	private void updateDisplay_yearless() {
		// Day 5 of month index 2 gives "5-3". The dd-MM parse only logs a failure, and the text is
		// used as built.
		mFiledStr = new StringBuffer().append(mDay).append("-").append(mMonth + 1).toString();
		SimpleDateFormat format = new SimpleDateFormat("dd-MM");
		try {
			format.parse(mFiledStr);

		} catch (ParseException e) {

			PLog.e(tag, e);
		}

		setDate_yearless(datePos);
	}

	/**
	 * Used to set the date to the on the perticular edittext on the basis of position
	 * 
	 * @param pos
	 */
	private void setDate_yearless(int pos) {
		// pos must be a valid index into mEntryArr. The text also goes into updateDOS.
		TextView tv = (TextView) mEntryArr.get(pos);
		SimpleDateFormat format = new SimpleDateFormat("dd-MM");
		try {
			format.parse(mFiledStr);

		} catch (ParseException e) {

			PLog.e(tag, e);
		}
		tv.setText(mFiledStr);
		updateDOS = mFiledStr;

	}

	/**
	 * captureimages
	 */
	private void captureImage(long imageId) {

		new CompressHelper().getCompressLoaction(this);
		ConstantsPMC.getInstance().setPictureReportingContext(this);
		PLog.location("Navigation", "Image Capture Click", TODO_TAG, UtilDeclarations.getDateTime());
		Intent picturereporting = new Intent(context, PictureReporting.class);
		picturereporting.putExtra("activityId", activityId);
		picturereporting.putExtra("assignmentId", assignmentId);
		try {
			picturereporting.putExtra("setReferenceType", getDataFromDB.getLookupValue(Queries.getInstance().getItemValue("ToDo")));
		} catch (Exception e) {
			PLog.e(tag, e);
			e.printStackTrace();
		}
		picturereporting.putExtra("setReferenceID", String.valueOf(activityAssignmentId));
		picturereporting.putExtra("attributeId", 0);
		picturereporting.putExtra("farmerId", farmerID);
		picturereporting.putExtra("imageId", imageId);

		// Started without a result, so the grid updates through onResume when the user comes back.
		startActivity(picturereporting);
	}

	/**
	 * For inserting the images into database
	 */
	private void insertPictureData() {

		// Writes one picture row per path in imagelist. One PictureReportingData object is reused
		// for every row, each pass overwriting its fields, and the image id comes from the current
		// milliseconds.
		long referenceType = 0;

		PictureReportingData picturereportingdatabase = new PictureReportingData();

		// image path and form id in pitures_table...
		for (int i = 0; i < imagelist.size(); i++) {
			try {
				getDataFromDB.getcount(Queries.getInstance().getPictureIdCount(farmerID));

				long timeStampseconds = System.currentTimeMillis();
				// If the lookups here throw, referenceType keeps its previous value, 0 on the
				// first pass.
				picturereportingdatabase.setImageId(timeStampseconds);
				referenceType = getDataFromDB.getLookupValue(Queries.getInstance().getItemValue("ToDo"));
			} catch (Exception e) {
				PLog.e(tag, e);
				e.printStackTrace();
			}
			picturereportingdatabase.setActivityId("" + activityAssignmentId);
			picturereportingdatabase.setPicturePath(imagelist.get(i).toString());
			picturereportingdatabase.setPdaCreatedDate(UtilDeclarations.getDateTime());
			picturereportingdatabase.setServerStatus("false");
			picturereportingdatabase.setPDAID(ConstantsPMC.getInstance().getDeviceID());
			picturereportingdatabase.setCreatedBy(ConstantsPMC.getInstance().getUserId());
			picturereportingdatabase.setCreatedDate(UtilDeclarations.getDateTime());
			picturereportingdatabase.setUpdatedBy(ConstantsPMC.getInstance().getUserId());
			picturereportingdatabase.setUpdatedDate(UtilDeclarations.getDateTime());
			picturereportingdatabase.setReferenceType("" + referenceType);
			picturereportingdatabase.setAssignmentId("" + assignmentId);
			picturereportingdatabase.setActivityId("" + activityId);
			picturereportingdatabase.setReferenceID("" + activityAssignmentId);

			try {
				InsertDataIntoDB.insertPictureDetails(picturereportingdatabase, context);
			} catch (Exception e) {
				PLog.e(tag, e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * for setting images for int adapter
	 */

	private void setAdapter() {
		// Both grids are rebuilt from the database rows for this activity assignment, not from
		// imagelist. Each grid and its heading are hidden when empty.
		images = getDataFromDB.getImageDetailsList(Queries.getInstance().getImageDetailsQry_Assignment(String.valueOf(activityAssignmentId)));
		if (images.size() > 0) {
			imageAdapter = new GridImageAdapter(FarmerFormActivity.this, images, imagelist);
			gridView.setAdapter(null);
			gridView.setAdapter(imageAdapter);
			gridView.setVisibility(View.VISIBLE);
			tvpictures.setVisibility(View.VISIBLE);
		} else {
			gridView.setVisibility(View.GONE);
			tvpictures.setVisibility(View.GONE);
		}

		// for video...
		videos = getDataFromDB.getImageDetailsList(Queries.getInstance().getVideoDetaisQry_assignment_testimonial(String.valueOf(activityAssignmentId)));
		if (videos != null && videos.size() > 0) {
			videoAdapter = new GridVideoAdapter(context, videos, videoList);
			mVideoGridView.setAdapter(null);
			mVideoGridView.setAdapter(videoAdapter);
			mVideoGridView.setVisibility(View.VISIBLE);
			tvVideos.setVisibility(View.VISIBLE);
		} else {
			mVideoGridView.setVisibility(View.GONE);
			tvVideos.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("timer", "start FForm resume " + System.currentTimeMillis());
		PLog.location("Navigation", "onResume/CaptureEnd", TODO_TAG, UtilDeclarations.getDateTime());
		// Reloading here picks up pictures and videos saved by the capture screens, which are
		// started without a result.
		setAdapter();
	}

	private void showDiscardAlert() {
		// OK leads on to the reason list, and cancel keeps the visit open.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_discardSelfAssignConfirmDialog()));
		builder.setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				showRemarkSelectionAlert();
			}
		});
		builder.setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelVisitCompleteDialogButton()), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.show();
		if (UtilDeclarations.isTablet(this)) {
			UtilDeclarations.makeTabletDialogTextlarge(alert);
		}
	}

	private void showRemarkSelectionAlert() {
		// Each remark row gives an id in column 0 and a name in column 1, and the list shows the
		// names.
		String[][] remarks = getDataFromDB.getlotdata(Queries.getInstance().getRemarkValues());
		remarkNames = new String[remarks.length];
		remarkids = new String[remarks.length];
		for (int i1 = 0; i1 < remarks.length; i1++) {
			remarkids[i1] = remarks[i1][0];
			remarkNames[i1] = remarks[i1][1];
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectReasonDiscardTitle()));

		builder.setSingleChoiceItems(remarkNames, -1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				d_remarks.dismiss();
				// A chosen reason saves the attributes with the completed flags, marks the
				// activity not done with the reason's name (not its id), then updates or inserts
				// the visit row.
				try {

					prepareAttributeData();

					if (listAttributes_Assgnmt.size() != 0) {
						getDataFromDB.executeRawQueryInDB(Queries.getInstance().deleteFarmerDetailsActivity(farmerID, activityId, activityAssignmentId));
					}
					InsertDataIntoDB.insertFarmerActivityDetailsUpdate(listAttributes_Assgnmt, farmerID, activityId, 1, 1, assignmentId, segmentId, 0, 1, activityAssignmentId, assignmentDetals, packageId,
							activityShortCode);
					getDataFromDB.executeRawQueryInDB(Queries.getInstance().updateNotDoneForActivities(activityId, farmerID, assignmentId, remarkNames[item]));

					if (getDataFromDB.getIFContains(Queries.getInstance().updateDraftForAssignmentvisit(activityAssignmentId)) != 0) {
						InsertDataIntoDB.UpdateAssignmentVisistDetails(assignmentId, farmerID, etDiscription.getText().toString(), tvLatitude.getText().toString(), tvLongitude.getText().toString(),
								activityAssignmentId, 0, "false", locationProvider, GPSTimeStamp, "");
					} else {
						InsertDataIntoDB.insertAssignmentVisistDetails(assignmentId, farmerID, etDiscription.getText().toString(), tvLatitude.getText().toString(), tvLongitude.getText().toString(),
								activityAssignmentId, 0, "false", locationProvider, GPSTimeStamp, "");

					}
					for (int i = 0; i < images.size(); i++) {
						InsertDataIntoDB.UpdateImageServerStatus(images.get(i).getImageId());
					}

					// The result and the hosting activity's onComplete tell the caller the visit
					// was closed.
					setResult(RESULT_OK, new Intent());

					// getParent() is the hosting activity when this screen is embedded; a failed
					// cast or a null parent is only logged.
					try {
						((OnCompleteListener) getParent()).onComplete("1",null);
					} catch (Exception e) {
						PLog.e(tag, e);
						e.printStackTrace();
					}
					// Online, the sync service starts unless it is already running; offline, the
					// to-do list opens. The screen closes in both cases.
					if (UtilDeclarations.isOnline(context)) {
						if (!UtilDeclarations.isServiceRunning(getApplicationContext(), SyncDataService.class)) {
							new SendDataServiceUtil(FarmerFormActivity.this).startService();
						}
					} else {
						startActivity(new Intent(context, ToDoActivity.class));
					}
					finish();

				} catch (Exception e) {
					PLog.e(tag, e);
				}
			}
		});
		d_remarks = builder.create();
		d_remarks.show();
		// Cancelling the reason list saves nothing.
		d_remarks.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				d_remarks.dismiss();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Removes both receivers that onCreate registered.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(message);
		PLog.location("Navigation", "onDestroy", TODO_TAG, UtilDeclarations.getDateTime());
		LocalBroadcastManager.getInstance(this).unregisterReceiver(datasaveReceiver);
		super.onDestroy();
	}

	private boolean checkTerritorydetails() {
		try {
			// Requires a territory id tag that is not the string "0" and a non-empty name;
			// otherwise a toast asks for a territory.
			if (territoryDetailsText.getTag(R.string.ENTRYID_SET) == null || territoryDetailsText.getTag(R.string.ENTRYID_SET).equals("0") || territoryDetailsText.getText().toString().equals("")) {
				Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelectTerritory()), Toast.LENGTH_SHORT).show();
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			PLog.e("FarmerFormActivity", e.getMessage());
			return false;
		}

	}

	private boolean checkImagesMandatory() {
		try {
			// Passes when the activity's image flag is not 1 or at least one picture is stored; a
			// lookup error fails the check.
			if (getDataFromDB.getLookupValue(Queries.getInstance().getImageIsMandatory(activityId)) != 1 || images.size() != 0) {
				return true;
			} else {

				Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelectImageToast()), Toast.LENGTH_SHORT).show();
				return false;
			}

		} catch (Exception e) {
			PLog.e("FarmerFormActivity", e.getMessage());
			return false;
		}
	}

	private boolean checkVideoMandatory() {
		try {
			// Works like the picture check, but a lookup error lets the visit through.
			if (getDataFromDB.getLookupValue(Queries.getInstance().getVideoIsMandatory(activityId)) != 1 || videos.size() != 0) {
				return true;
			} else {

				Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelectVideoToast()), Toast.LENGTH_SHORT).show();
				return false;
			}

		} catch (Exception e) {
			PLog.e("FarmerFormActivity", e.getMessage());
			return true;
		}
	}

    private void captureVideo (long imageId){
        // Always asks for a new video with imageId 0, and onResume reloads the video grid when the
        // user returns.
        Intent capturevideoIntent = new Intent(context, VideoCapureActivityCopy2.class);
        capturevideoIntent.putExtra("activityId", activityId);
        capturevideoIntent.putExtra("assignmentId", assignmentId);
        try {
            capturevideoIntent.putExtra("setReferenceType", getDataFromDB.getLookupValue(Queries.getInstance().getItemValue("ToDo")));
        } catch (
                Exception e) {
            PLog.e(tag, e);
            e.printStackTrace();
        }
        capturevideoIntent.putExtra("setReferenceID", String.valueOf(activityAssignmentId));
        capturevideoIntent.putExtra("attributeId", 0);
        capturevideoIntent.putExtra("farmerId", farmerID);
        capturevideoIntent.putExtra("imageId", 0);
        startActivity(capturevideoIntent);

    }

	/**
	 * Fetches the current location, requesting the permission first if needed.
	 */
	private void fetchLocation() {
		// Without permission it requests it, and onRequestPermissionsResult calls back here when
		// it is granted. A result with FetchLocation.REQUEST_CHECK_SETTINGS comes back through
		// onActivityResult and retries on OK.
		if (!mLocationUtils.checkPermissions(FarmerFormActivity.this)) {
			mLocationUtils.requestPermissions(FarmerFormActivity.this);
		} else {
			try {
				new FetchLocation(FarmerFormActivity.this, true, new OnLocationFoundListener() {

					@Override
					public void onLocationFound(LocationInfo locationinfo) {
						// Coordinates are written as text, which isValidData checks when location
						// is mandatory.
						tvLatitude.setText("" + locationinfo.getLatitude());
						tvLongitude.setText("" + locationinfo.getLongitude());
					}

					@Override
					public void onLocationFound(Location location) {
						// The fix time is stored as GPSTimeStamp and saved with the visit row.
						GPSTimeStamp = UtilDeclarations.getLongToDate(location.getTime());
					}

					@Override
					public void onTimerTimeOut() {

					}
				}, tag);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	TextView tvAlert;
	private TextView tvpictures;
	private TextView tvVideos;
	private void setTab(int val) {
		// val counts tabs as segments 4 and 10 do. Other segments have the customer tab at index
		// 1, so one is added; for example setTab(2) shows index 3 for a farmer.
		if (segmentId == 4 || segmentId == 10) {
			tabHost.setCurrentTab(val);
		} else {
			tabHost.setCurrentTab(val + 1);
		}
	}

	private void showAlertDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg).setCancelable(false).setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.dismiss();

			}
		});
		AlertDialog alert = builder.show();
		if (UtilDeclarations.isTablet(this)) {
			UtilDeclarations.makeTabletDialogTextlarge(alert);
		}
	}

	private void showErrorAlertDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The message is shown in red, and OK closes the screen, so the save in progress is
		// abandoned.
		builder.setMessage(Html.fromHtml("<font color='#ff0000'>" + msg + "</font>")).setCancelable(false).setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.dismiss();
				finish();
			}
		});
		AlertDialog alert = builder.show();
		if (UtilDeclarations.isTablet(this)) {
			UtilDeclarations.makeTabletDialogTextlarge(alert);
		}
	}

	private void validateDistributerUpdateStatus() {

		try {
			// "DistributerNonUpdateRoleIDs" holds comma-separated role ids that must equal the
			// user's role id exactly, with no trimming. With "4,7" role 7 is blocked, but with "4,
			// 7" it is not.
			String eligibleRoles = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getItemValuewithActiveCondition("DistributerNonUpdateRoleIDs"));
			String roleid = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getRoleIdFromuserRoleMapping());

			/*
			 * A user whose role is listed may not edit the distributor
			 */
			if (eligibleRoles != null && eligibleRoles.length() > 0) {
				// The first match clears the flag and ends the loop. An empty setting or a read
				// error leaves editing allowed.
				String[] listEligiblerole = eligibleRoles.split(",");
				for (int i = 0; i < listEligiblerole.length; i++) {
					if (listEligiblerole[i].equals(roleid)) {
						isDistributerEligibletoUpdate = false;
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the access denied dialog.
	 */
	private void showAccessDeniedDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_accessDeniedDialog())).setCancelable(false)
				.setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int id) {
						dialog.dismiss();

					}
				});
		AlertDialog alert = builder.show();
		if (UtilDeclarations.isTablet(context)) {
			UtilDeclarations.makeTabletDialogTextlarge(alert);
		}
	}

	@Override
	protected void displayNotification(String title, String message) {

	}

}
