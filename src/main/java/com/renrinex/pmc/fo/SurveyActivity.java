/*
 * Runs one survey visit for a farmer or dealer record and saves it to the local SQLite store. It
 * reads the customer, activity, assignment and segment ids from the launching intent. It shows a
 * survey tab that hosts an attributes activity, and a finish tab with territory, location,
 * description, photos, videos and segment-specific master fields. onCreate calls initialization,
 * getData, settingTabs, setLayoutData and createOperationAttributes before bindOperations, because
 * each step reads fields an earlier one sets. The hosted attributes activity hands its views back
 * through GetData and getFragmentsList, and saveDataIntoDataBase turns them into rows as a draft
 * (status 2) or a completed visit (status 1). Images come back through PictureReporting and the
 * compression callback, and a local "send" broadcast reports deleted images.
 */
package com.renrinex.pmc.fo;

import android.Manifest;
import android.app.Activity;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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
 * One instance handles five roles. It receives clicks from the finish-tab buttons and crop-row
 * taps. It gets the completion callback used when the visit is discarded. It takes the GetData and
 * getFragmentsList callbacks from the hosted attributes activity, and it receives finished image
 * compressions through onComprssCompleteListener.
 */
public class SurveyActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        OnCompleteListener, AttributeEventListener, CompressListener {

    /**
     * Tag for the navigation timing entries written through PLog.location in onCreate, onResume,
     * onDestroy and around image capture.
     */
    private final static String TODO_TAG = "TODO";
    /**
     * Instance copy of the log tag with the same text as TAG; catch blocks below use either one.
     */
    private String tag = "SurveyActivity";
    private static final String TAG = "SurveyActivity";
    /**
     * Dialog id for the full date picker, shared by the crop sowing-date field and the form's
     * Datepicker fields. onCreateDialog connects it to mDateSetListener.
     */
    private static final int    DATEDIALOGID = 0;
    /**
     * Dialog id for the day-month picker opened by Datepicker_MMDD fields. onCreateDialog hides
     * the year selector of this dialog.
     */
    private static final int DATEDIALOGID_YEARLESS = 1;
    /**
     * Tells mDateSetListener where a picked date goes. The crop dialog sets 0, which routes the
     * date into etCropDos. datesListener sets -1, which routes it into the tapped form field kept
     * in txt.
     */
    private int dateDialogID = 0;
    private String replacestring;
    /**
     * Request code 3 for a customer pick. GETATTRIBUTEDONE below holds the same value, and
     * onActivityResult handles 3 in its GETCUSTOMER case.
     */
    private final static int GETCUSTOMER = 3;
    /**
     * Request code for RetailersDisplayActivity. Its result sets tvRetailers and the retailer name
     * and id in farmerDetailsListFinal.
     */
    private static final int GETRETAILERLIST = 10;
    private static final int GETATTRIBUTEDONE = 3;
    private static final int GETNEWACTIVITY = 2;
    /**
     * Collects the retailer name and id returned by RetailersDisplayActivity. getData creates it
     * empty, so onActivityResult can set fields on it without a null check.
     */
    private FarmerDetails farmerDetailsListFinal;
    /**
     * Previous-visit rows for this customer and activity assignment, loaded once in getData.
     * onClick also reads the list to choose between the local last-visit view and the empty-alert
     * view.
     */
    private List<LastVisitModel> lastVisitData;
    /**
     * Groups the last-visit rows by visit date. LinkedHashMap keeps the dates in the order the
     * query first returned them.
     */
    private LinkedHashMap<String, List<LastVisitModel>> lastVisitModelHash;
    /**
     * Customer key taken from the intent. It is matched against FarmerMaster.RespondentNo for
     * segments 1 and 8 and against DealerMaster.ContactId for segments 2 and 3 in the queries
     * below.
     */
    private String farmerID = "";
    /**
     * Ids read from the launching intent in getData. activityAssignmentId keys the visit, image
     * and territory rows. activityId keys the activity configuration lookups, such as display type
     * and mandatory location, image and video.
     */
    private int activityId;
    private int segmentId;
    private int assignmentId;
    private int activityAssignmentId;
    /**
     * Passed unchanged into the survey detail inserts; getData reads it with a default of 0.
     */
    private int packageId = 0;
    private int selSegmentID;
    /**
     * Created and cleared in createOperationAttributes; no entries are put into it by this class.
     */
    private HashMap<String, String> hAttributes = null;
    private String selCustomerId = "";
    private TextView custDetailsText;
    private Intent intentGetData;
    private List<ActivityModel> listActivities;
    private Queries queries;
    private GetDataFromDB getDataFromDB;
    private String activityName, segmentName = "";
    private TextView txt;
    private TextView tvLatitude;
    private TextView tvLongitude;
    private TextView tvpictures;
    private TextView tvVideos;
    /**
     * Scroll container of the finish tab. isValidData scrolls it to the latitude field when
     * location is mandatory and missing.
     */
    private ScrollView scrollView;
    private Button btnTerritoryDetails;
    private TextView territoryDetailsText;
    private ImageView activityImage;
    private ImageDetails mVideoThumbNail;
    private GridImageAdapter imageAdapter;

    private WebView webView;
    private GridVideoAdapter videoAdapter;
    private GridView gridView;
    private GridView mVideoGridView;
    /**
     * File paths of compressed captures that are not yet written as picture rows. The compression
     * listener adds paths, the "send" broadcast removes deleted ones, and insertPictureData writes
     * one row per remaining entry on every save.
     */
    private ArrayList<String> imagelist;
    private ArrayList<String>  videoList;
    private File imageFile;
    private File zipFilePath;
    /**
     * Image and video rows for this activity assignment, reloaded by setAdapter on every resume
     * and after each compression. The capture-count limits, the mandatory-media checks and the
     * image status updates in the save paths all read these lists.
     */
    private List<ImageDetails> images;
    private List<ImageDetails> videos;
    /**
     * Only its RespondentNo is used. getData sets it to farmerID, and a textbox attribute named
     * RespondentNo shows it read-only.
     */
    private FarmerMaster farmerMaster;
    private EditText etDiscription;
    private EditText etCropName;
    private EditText etCropDos;
    private EditText etFarmerName;
    private TextView tvCropid;
    private EditText etCropAccr;
    private EditText etCultivated;
    private EditText etLeasedout;
    private EditText etTotalLandHolding;
    private EditText etLeasedin;
    private EditText etOwned;
    private EditText etFarmerSurname;
    private EditText etFarmerFathername;
    private EditText etFarmerConumber;
    private EditText etFarmerLandline;
    private EditText etFarmerLandmark;
    private EditText etFarmerAddress;
    private EditText etFarmerMobile;
    private EditText etState;
    private EditText etTaluka;
    private EditText etDistrict;
    private EditText etVillage;
    private TextView tvAddCrop;
    private TextView tvRetailers;
    private ListView lvCrops;
    private ListView lvActivity;
    private TextView tvFarmer;
    private Button btnDealer;
    private Button btnDiscription;
    private TextView tvIsBayerFarmer;
    private Button btnSave;
    private Button btnInactive;
    private Button btnVisit;
    private TabHost tabHost;
    private LinearLayout mAddDynamicLinear;
    private LinearLayout lladdActivities;
    private ImageView btnLatLng;
    private ListView lvLastVisitData;
    private TextView fullDetailsBtn;
    /**
     * Rows behind lvCrops. setListviewForAcreages fills them with farmer crops for segment 1 or
     * with dealer companies for segment 2.
     */
    private List<FarmerCropMapping> listFarmerCrops;
    private List<DealerCompanyMapping> listDealerCompanies;
    /**
     * Static reference to the current instance, set in onCreate. It is passed as the Context to
     * dialogs, adapters and the hosted activities' static methodToGetData.
     */
    public static Context context;
    private CropDisplayAdapter adapterCrops;
    private CompanyDisplayAdapter adapterCompany;
    private ActivityDisplayAdapter adapterActivities;
    /**
     * Year, month (0-based) and day that the date pickers open with. settingData sets them to
     * today, and each pick overwrites them.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Set by getData from the activity type and display type. They decide which attributes
     * activity the survey tab hosts, which one the tab switch and isValidData address, and which
     * fragment class saveTableAttributeData casts to.
     */
    private boolean isMIActivity = false;
    private boolean isTableViewActivity = false;
    private boolean isDynamicTableViewActivity = false;

    private LinearLayout llLastvisitBody;
    private ScrollView slLastVistdata;
    private AssignmentVisitDetails visitDetails;
    /**
     * Crop id for a new crop row. showAddCropDialog hides the acreage and sowing-date fields only
     * for id 0, so -1 keeps them visible.
     */
    private static final int INITIALCROPID = -1;

    private int consentflag;
    // fragment list
    private List<Fragment> fragmentsList;
    /**
     * Its text, "Show History" or "Back", decides in onClick whether the web history page or the
     * local last-visit views are shown next.
     */
    Button btnViewHistory;
    TextView tvAlert;
    /**
     * Parcelable read from the intent's MODELCLASS extra. It is forwarded to the hosted attributes
     * activity and to the survey detail inserts.
     */
    private AssignmentActivityDetailsModel assignmentDetals;

    // dynamic attributes
    private List<AttributeModel> listAttributes_Assgnmt;
    /**
     * Attribute models, entry views and hidden id views handed over by the hosted attributes
     * activity through GetData. They stay null until that callback runs. prepareAttributeData and
     * isValidData read them by a shared index.
     */
    private List<EditText> mEntryArr_Assgnmt;
    private List<EditText> mEntryArrIds_Assgnmt;
    /**
     * Master-table field definitions for the segment, loaded in createOperationAttributes. Their
     * order fixes the order of the views in mEntryArr and mEntryArrIds, of the columns in
     * bindQuery and of the values in mentryValues.
     */
    private ArrayList<DynamicFields> attributesArry = null;
    private ArrayList<TextView> mattributesnamesArr;
    private ArrayList<TextView> mOprDatesArr;
    /**
     * One visible entry view per dynamic field. addOperationsDynamicLayout adds them in
     * attributesArry order.
     */
    private ArrayList<EditText> mEntryArr;
    private ArrayList<TextView> mEntrySpinnerArr;
    /**
     * One zero-sized hidden EditText per dynamic field, holding the stored id of a Dropdown
     * selection. ListPopupOne receives it as the view to write the chosen id into.
     */
    private ArrayList<EditText> mEntryArrIds;
    /**
     * Id given to each dynamic row layout, raised by one after each row is built.
     */
    private int layoutId = 0;
    /**
     * Both counters start at -1 and are raised at the start of each addOperationsDynamicLayout
     * call. The views of the first field get id 0, the second id 1, and so on. The click listeners
     * use that id as the index into attributesArry, mEntryArrIds and mEntryArr.
     */
    private int mForOperations = -1;
    private int mForDates = -1;
    /**
     * Index of the field whose day-month picker is open. setDate_yearless writes the picked text
     * into mEntryArr at this index.
     */
    private int datePos = 0;// for Year less implementation, for set day
    /**
     * Day-month text built by updateDisplay_yearless and copied into the field at datePos.
     */
    private String mFiledStr = "";// for Year less implementation, for set day
    /**
     * Comma-separated master column names collected in createOperationAttributes. The trailing
     * comma is removed before the names go into bindQuery.
     */
    StringBuilder dynamicColumnnames;
    private String updateDOS = null;
    /**
     * Select statement for the current customer's master row, built in createOperationAttributes
     * and run by bindOperations. It stays null when the segment has no dynamic fields.
     */
    String bindQuery;
    /**
     * Stored master values for the current customer, one per attributesArry entry. validation
     * compares each field's text against it to find what the user changed.
     */
    private List<String> mentryValues;
    /**
     * Changed master columns collected by validation, keyed by column name. validateCustomerInfo
     * writes them to the customer's row.
     */
    private ContentValues cv;
    /**
     * Saved into the visit row with the coordinates. fetchLocation's Location callback fills
     * GPSTimeStamp from the fix time.
     */
    private String locationProvider = "";
    private String GPSTimeStamp="";
    /**
     * Performs the location permission check and request, and shows the permission and GPS dialogs
     * for fetchLocation and the result callbacks.
     */
    LocationUtils mLocationUtils = new LocationUtils();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_activity_tabs);
        context = this;
        PMCApplication application = (PMCApplication) getApplication();

        // Runs before initialization and before any label is read from the database below.
        ConstantsPMC.getInstance().getLanguageConfigurations(this);
        PLog.location("Navigation", "onCreate", TODO_TAG,
                UtilDeclarations.getDateTime());
        // The order matters. initialization finds the views and helpers that getData uses. getData
        // sets the ids and activity-type flags that settingTabs needs to choose the hosted
        // activity. setLayoutData reads the visitDetails that getData loaded.
        initialization();
        getData();
        settingTabs();
        setLayoutData();
        settingData();

        // Segments 4 and 10 get no master-field rows, so building and binding them is skipped. For
        // the other segments createOperationAttributes must run first, because it builds the
        // bindQuery that bindOperations runs.
        if (!(segmentId == 4 || segmentId == 10)) {
            createOperationAttributes();
        }
        setListeners();

        if (!(segmentId == 4 || segmentId == 10)) {
            bindOperations();
        }

        // Tapping a thumbnail reopens PictureReporting with that image's id, while the add button
        // passes 0.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                captureImage(images.get(position).getImageId());
            }
        });

        FloatingActionButton floatingActionButton = (FloatingActionButton) findViewById(R.id.fab);
        floatingActionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Capture is offered while zero to four images are listed, so five is the most
                // this button leads to. At five or more the max-images label is shown as a toast.
                if (images.size() <= 4) {
                    captureImage(0);
                } else {
                    Toast.makeText(getApplication(),
                            GetDataFromDB.getInstance().getValue
                                    (LabelUtils.getInstance().getPmc_maxImagesToast()),
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        FloatingActionButton floatingActionButton2 = (FloatingActionButton) findViewById(R.id.fab2);
        // The video button is hidden here, so its handler runs only after the button is made
        // visible.
        floatingActionButton2.setVisibility(View.GONE);
        floatingActionButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without camera permission a tap only requests it, with code 101, and records
                // nothing. With permission, capture is allowed while fewer than five videos are
                // listed.
                if (ActivityCompat.checkSelfPermission(SurveyActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SurveyActivity.this, new String[]{Manifest.permission.CAMERA}, 101);
                } else {
                    if (videos.size() < 5) {
                        captureVideo(0);
                    } else {
                        Toast.makeText(getApplication(), "only 5 video allowed", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
        // Listens for the "send" broadcast that reports a deleted image. onDestroy unregisters the
        // same receiver object.
        LocalBroadcastManager.getInstance(this).registerReceiver(message, new IntentFilter("send"));

    }

    /**
     * Locks the contact and land-holding fields through setEditableFalse and stops the retailer
     * picker from taking clicks.
     */
    private void newChangesReadOnly() {
        setEditableFalse(etFarmerMobile);
        setEditableFalse(etFarmerLandline);
        setEditableFalse(etFarmerConumber);
        setEditableFalse(etFarmerLandmark);
        setEditableFalse(etOwned);
        setEditableFalse(etLeasedin);
        setEditableFalse(etTotalLandHolding);
        setEditableFalse(etLeasedout);
        tvRetailers.setClickable(false);
    }

    /**
     * Makes a field read-only by removing focus, clicks and the enabled state, and gives it the
     * disabled background. addOperationsDynamicLayout uses it for fields whose
     * isTransactionEditable is not 1.
     */
    private void setEditableFalse(EditText editText) {

        editText.setFocusable(false);
        editText.setClickable(false);
        editText.setEnabled(false);
        editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.edt_disable));

    }

    /**
     * Sets up the action bar with a custom header layout, home-as-up and a blue background. The
     * header's title comes from the label table and its subtitle is hidden.
     */
    private void setActionBar() {
        getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setCustomView(R.layout.header_actionbar);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_blue)));
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_header_actionbar);
        TextView tvSubTitle = (TextView) findViewById(R.id.tv_subtitle_header_actionbar);
        tvSubTitle.setVisibility(View.GONE);
        tvTitle.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addFarmerDetailsText()));
    }

    /**
     * Looks up the tab views and shared helpers and creates the empty collections later steps use.
     * It must run before getData, which reads intentGetData, getDataFromDB, farmerMaster and
     * lastVisitModelHash.
     */
    private void initialization() {
        intentGetData = getIntent();
        queries = Queries.getInstance();
        getDataFromDB = GetDataFromDB.getInstance();
        dynamicColumnnames = new StringBuilder();
        tabHost = (TabHost) findViewById(R.id.tabhost);
        images = new ArrayList<>();
        videos = new ArrayList<>();
        etLeasedin = (EditText) tabHost
                .findViewById(R.id.et_leasedin_farmer_acreage);
        etTotalLandHolding = (EditText) tabHost
                .findViewById(R.id.et_land_holding_farmer_acreage);
        etLeasedout = (EditText) tabHost
                .findViewById(R.id.et_leasedout_farmer_acreage);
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
        // The draft and discard buttons start hidden, although setListeners still routes their
        // clicks to onClick.
        btnSave.setVisibility(View.GONE);
        btnInactive = (Button) tabHost.findViewById(R.id.btn_inactive_farmer_other_details);
        btnInactive.setVisibility(View.GONE);
        btnVisit = (Button) tabHost.findViewById(R.id.btn_visit_farmer_other_details);
        lvLastVisitData = (ListView) findViewById(R.id.lv_list_alert);
        llLastvisitBody = (LinearLayout) findViewById(R.id.llLastvisitBody);
        slLastVistdata = (ScrollView) findViewById(R.id.svLastVisitData);
        btnLatLng = (ImageView) tabHost.findViewById(R.id.btn_get_latlong_farmer_personal_detailss);
        tvLatitude = (TextView) tabHost.findViewById(R.id.tv_latitude_personal_detailss);
        tvLongitude = (TextView) tabHost.findViewById(R.id.tv_longitude_personal_detailss);
        tvpictures = (TextView) tabHost.findViewById(R.id.pictures);
        tvVideos = (TextView) tabHost.findViewById(R.id.videos);
        territoryDetailsText = (TextView) tabHost
                .findViewById(R.id.txtSelectTerritory);
        territoryDetailsText.setVisibility(View.VISIBLE);
        btnTerritoryDetails = (Button) tabHost
                .findViewById(R.id.btnSelectTerritory);
        btnTerritoryDetails.setVisibility(View.VISIBLE);

        // The web view stays unused until the history button loads this customer's history page
        // into it.
        webView = (WebView) findViewById(R.id.webView);
        activityImage = (ImageView) tabHost.findViewById(R.id.imageViewPicture);
        gridView = (GridView) tabHost.findViewById(R.id.grid_view_farmer);
        mVideoGridView = (GridView) tabHost.findViewById(R.id.grid_view_farmer_copy2);
        imagelist = new ArrayList<>();

        farmerMaster = new FarmerMaster();
        mentryValues = new ArrayList<>();
        fullDetailsBtn = (TextView) tabHost
                .findViewById(R.id.textViewFullDetails);
        // Created before getData fills it with the last-visit rows grouped by date.
        lastVisitModelHash = new LinkedHashMap<>();

        scrollView = (ScrollView) findViewById(R.id.scrollView1);
        tvAlert = (TextView) tabHost
                .findViewById(R.id.tv_list_alert);

    }

    /**
     * Tabs whose content is an activity need a LocalActivityManager. It is created and given a
     * create dispatch before TabHost.setup. Two tabs are added, the survey tab and the finish tab,
     * and the full-details link is hidden only for segment 3.
     */
    private void settingTabs() {
        LocalActivityManager mLAM = new LocalActivityManager(this, false);
        mLAM.dispatchCreate(null);
        tabHost.setup(mLAM);
        // The survey tab's label is fixed text, while the finish tab's label comes from the label
        // table.
        addTab("Survey", R.drawable.ic_activity_wight,
                getResources().getString(R.string.pmc_tag3));
        addTab(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_finishTabSelfAssignText()), R.drawable.ic_others_wight,
                getResources().getString(R.string.pmc_tag4));
        if (segmentId == 3) {
            fullDetailsBtn.setVisibility(View.GONE);
        } else {
            fullDetailsBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds one tab whose indicator shows labelId and the icon. tabName is compared
     * case-insensitively with the pmc_tag resource strings to choose the content, and a name that
     * matches none of them falls back to R.id.tab1.
     */
    private void addTab(String labelId, int drawableId, String tabName) {
        TabHost.TabSpec spec;
        Intent intent;
        spec = tabHost.newTabSpec(labelId);

        View tabIndicator = LayoutInflater.from(this).inflate(
                R.layout.tab_indicator, tabHost.getTabWidget(), false);
        TextView title = (TextView) tabIndicator
                .findViewById(R.id.title_tab_indicator);
        title.setText(labelId);

        ImageView icon = (ImageView) tabIndicator
                .findViewById(R.id.icon_tab_indicator);
        icon.setImageResource(drawableId);

        spec.setIndicator(tabIndicator);
        if (tabName
                .equalsIgnoreCase(getResources().getString(R.string.pmc_tag1))) {
            spec.setContent(R.id.tab1);
        } else if (tabName.equalsIgnoreCase(getResources().getString(
                R.string.pmc_tag2))) {
            spec.setContent(R.id.tab2);
        } else if (tabName.equalsIgnoreCase(getResources().getString(
                R.string.pmc_tag3))) {
            // For the survey tab the content is an activity. isMIActivity chooses
            // MarketAttributesActivity. Otherwise SurveyAttributesActivity is the default,
            // replaced by the table or dynamic-table activity when getData set those flags. Both
            // branches pass the same extras, including ISSELFASSIGN 0, the MBA key 0 and the
            // planned key 1, plus the MODELCLASS parcelable.
            try {
                if (isMIActivity) {
                    intent = new Intent(context,
                            MarketAttributesActivity.class);

                    intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(),
                            farmerID);
                    intent.putExtra(
                            ConstantDeclarations.getInstance().getKeyIsMba(),
                            0);
                    intent.putExtra("SEGMENTID", segmentId);
                    intent.putExtra("ISSELFASSIGN", 0);
                    intent.putExtra("ACTIVITYNAME", activityName);
                    intent.putExtra("AssignmentId", assignmentId);
                    intent.putExtra("ActivityAssignmentId",
                            activityAssignmentId);
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(),
                            1);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("MODELCLASS", assignmentDetals);
                    intent.putExtras(bundle);

                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            .addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
                    spec.setContent(intent);
                } else {
                    // The plain activity is chosen first and replaced only when a table flag is
                    // set. An exception in the choice keeps the plain one.
                    intent = new Intent(context, SurveyAttributesActivity.class);
                    try{
                        if (isTableViewActivity) {
                            intent = new Intent(context, AttributesTableViewActivity.class);
                        } else if (isDynamicTableViewActivity) {
                            intent = new Intent(context, AttributesDynmicTableViewActivity.class);
                        }
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }

                    intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(),
                            farmerID);
                    intent.putExtra(
                            ConstantDeclarations.getInstance().getKeyIsMba(),
                            0);
                    intent.putExtra("SEGMENTID", segmentId);
                    intent.putExtra("ISSELFASSIGN", 0);
                    intent.putExtra("ACTIVITYNAME", activityName);
                    intent.putExtra("AssignmentId", assignmentId);
                    intent.putExtra("ActivityAssignmentId",
                            activityAssignmentId);
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(),
                            1);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("MODELCLASS", assignmentDetals);
                    intent.putExtras(bundle);

                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            .addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
                    spec.setContent(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                PLog.e(TAG, e);
            }

        } else if (tabName.equalsIgnoreCase(getResources().getString(
                R.string.pmc_tag4))) {
            // The finish tab uses the layout section R.id.tab4 rather than a hosted activity.
            spec.setContent(R.id.tab4);
        } else if (tabName.equalsIgnoreCase(getResources().getString(
                R.string.pmc_tag5))) {
            spec.setContent(R.id.tab5);
        } else
            spec.setContent(R.id.tab1);
        tabHost.addTab(spec);

    }

    /**
     * Reads the launch extras, loads the last-visit rows and the visit draft, and derives the MI,
     * table and dynamic-table flags. The intent must carry extras, because getExtras() is read
     * directly for MODELCLASS.
     */
    private void getData() {

        assignmentDetals = getIntent().getExtras().getParcelable(
                "MODELCLASS");
        farmerID = intentGetData.getStringExtra(
                ConstantDeclarations.getInstance().getKEYFARMERID());
        // The village id is read here but its value is not kept.
        intentGetData.getStringExtra(
                ConstantDeclarations.getInstance().getKEYVILLAGEID());
        activityId = intentGetData.getIntExtra(
                ConstantDeclarations.getInstance().getKEYACTIVITYID(), 0);
        assignmentId = intentGetData.getIntExtra("AssignmentId", 0);
        activityName = intentGetData.getStringExtra("ACTIVITYNAME");
        activityAssignmentId = intentGetData.getIntExtra("ActivityAssignmentId",
                0);
        // Missing extras default to 0, so an intent without SEGMENTID matches none of the segment
        // cases used later.
        segmentId = intentGetData.getIntExtra("SEGMENTID", 0);
        packageId = intentGetData.getIntExtra("PackageId", 0);
        // segmentName decides in validation which table the duplicate mobile check queries.
        segmentName = getDataFromDB.getSegmentName(segmentId);

        // Both branches set the same title with the app version.
        if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
            CustomActionBar.initActionBar(this, "Survey Details(" + UtilDeclarations.getApplicationVersion(context) + ")");
        } else {
            CustomActionBar.initActionBar(this, "Survey Details(" + UtilDeclarations.getApplicationVersion(context) + ")");
        }
        farmerDetailsListFinal = new FarmerDetails();
        // Loads the earlier rows for this customer and activity assignment, then groups them by
        // visit date. The first row of a date creates its list and later rows with the same date
        // are appended. Three rows dated A, A and B give two map entries holding two rows and one
        // row.
        lastVisitData = getDataFromDB.getLastVistData(queries
                .getLastvistFarmerData(farmerID, activityAssignmentId));

        for (int i = 0; i < lastVisitData.size(); i++) {
            if (lastVisitModelHash.get(lastVisitData.get(i)
                    .getLastVisitDate()) == null) {
                lastVisitModelHash.put(lastVisitData.get(i).getLastVisitDate(),
                        new ArrayList<LastVisitModel>());
                lastVisitModelHash.get(lastVisitData.get(i).getLastVisitDate())
                        .add(lastVisitData.get(i));
            } else {
                lastVisitModelHash.get(lastVisitData.get(i).getLastVisitDate())
                        .add(lastVisitData.get(i));
            }

        }
        try {
            // Copies the customer id into farmerMaster, from which a RespondentNo textbox takes
            // its prefilled value. On an exception the number is set to an empty string.
            farmerMaster.setRespondentNo(farmerID);

        } catch (Exception e) {
            farmerMaster.setRespondentNo("");
            PLog.e(tag, e);
        }

        // May be null when no visit exists yet. setLayoutData fills the territory, description and
        // coordinates only when it is not.
        visitDetails = getDataFromDB
                .getAssignmentVisitDetail(Queries.getInstance()
                        .getSurveyAssignmentVisitDetail(activityAssignmentId));
        try {

            // to get whether this activity is MI Activity or not.
            int isMIActivity = getDataFromDB.getIFContains(Queries.getInstance().getQueryActivityType(activityId));
            // An activity-type value of 8 sets the MI flag, which makes the survey tab host
            // MarketAttributesActivity.
            if (isMIActivity == 8) {
                this.isMIActivity = true;
            }

            // to get whether this activity is Table View or not.
            String isTableViewActivity = getDataFromDB.getSingleValue(Queries.getInstance().getSurveyActivityDisplayType(activityId));
            // Display type "2" selects the table view and "3" the dynamic table view. Any other
            // value, or null, keeps the plain attributes activity.
            if (isTableViewActivity != null && isTableViewActivity.equals("2")) {
                this.isTableViewActivity = true;
            } else if (isTableViewActivity != null && isTableViewActivity.equals("3")) {
                this.isDynamicTableViewActivity = true;
            }

        } catch (Exception e1) {
            PLog.e(tag, e1);
        }

    }

    /**
     * Fills the finish-tab labels from the label table. It then restores the draft territory,
     * description and coordinates, or preselects the territory when there is only one.
     */
    private void setLayoutData() {
        tvFarmer.setText(GetDataFromDB.getInstance().getValue
                (LabelUtils.getInstance().getPmc_pmcFarmerInFFA()));
        btnDealer.setText(GetDataFromDB.getInstance().getValue
                (LabelUtils.getInstance().getPmc_prefDealerInFFA()));
        btnDiscription.setText(GetDataFromDB.getInstance().getValue
                (LabelUtils.getInstance().getPmc_visitDescInFFA()));
        etDiscription.setHint(GetDataFromDB.getInstance().getValue
                (LabelUtils.getInstance().getPmc_addDescInFFA()));
        btnSave.setText(GetDataFromDB.getInstance().getValue
                (LabelUtils.getInstance().getPmc_draftFarmerText()));
        btnInactive.setText(GetDataFromDB.getInstance().getValue(
                LabelUtils.getInstance().getPmc_discardText()));
        // setSelected(true) together with MARQUEE ellipsizing on a single line lets a long button
        // label scroll instead of being cut.
        btnVisit.setText("Complete Survey");
        btnVisit.setSelected(true);
        btnVisit.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        btnVisit.setSingleLine(true);

        try {
            if (visitDetails != null) {
                // A territory id of 0 means no draft territory. Otherwise its name is shown and
                // the id is stored as the view's ENTRYID_SET tag, which the save paths and
                // checkTerritorydetails read.
                int territoryId = getDataFromDB.getIntValue(queries
                        .getTerritoryDraftQuery(activityAssignmentId, 0l));
                if (territoryId != 0) {
                    territoryDetailsText.setText(getDataFromDB
                            .getStringValue(queries.getTerritoryName(territoryId)));
                    territoryDetailsText.setTag(R.string.ENTRYID_SET,
                            territoryId);


                }

                etDiscription.setText(visitDetails.getVisitDescription());
                // Coordinates are shown only when both are nonzero. A stored 0.0 pair leaves the
                // fields empty, so the mandatory-location check still asks for a fix.
                if (visitDetails.getLatitude() != 0.0
                        && visitDetails.getLongitude() != 0.0) {
                    tvLatitude.setText(visitDetails.getLatitude() + "");
                    tvLongitude.setText(visitDetails.getLongitude() + "");

                }
            }

            // Preselect the territory when only one is available.
            if (territoryDetailsText.getText().toString().equals("")) {

                List<TerritoryMaster> listTerritory = getDataFromDB
                        .getTerritoryDetails(queries
                                .getTerritoryNamesListQuery(0));
                // Exactly one territory is filled in automatically, with its id as the tag. With
                // zero or several the field stays empty until the user picks one.
                if (listTerritory.size() == 1) {
                    territoryDetailsText.setText(listTerritory.get(0)
                            .getTerritoryName());
                    territoryDetailsText.setTag(R.string.ENTRYID_SET,
                            listTerritory.get(0).getTerritoryId());

                }

            }
        } catch (Exception e) {
            PLog.e(TAG, e);
        }

    }

    /**
     * Sets the date pickers' starting date to today.
     */
    private void settingData() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Adds one visit's header rows from its first row: the getFOName value, the date, the activity
     * name and the description. It then adds one label-value row per attribute in the list. The
     * list must not be empty, because index 0 is read first.
     */
    private void addLastVisitAcitivityAttributes(List<LastVisitModel> listOfActivity) {

        LastVisitModel lvm = listOfActivity.get(0);

        addLastVisitAcitivityAttributes(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getMo_FoName()), lvm.getFOName());
        addLastVisitAcitivityAttributes(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_lastVisitDataText()), lvm.getLastVisitDate());
        addLastVisitAcitivityAttributes(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_activityLastVisitText()), lvm.getActivityName());
        addLastVisitAcitivityAttributes(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_descriptioLastVisitText()), lvm.getVisitDescription());


        // Each row of the group carries one attribute name and value, including the first row that
        // also supplied the header.
        for (int i = 0; i < listOfActivity.size(); i++) {

            LastVisitModel lvmNEw = listOfActivity.get(i);

            addLastVisitAcitivityAttributes(lvmNEw.getAttributeName(),
                    lvmNEw.getAttributeValue());
        }

    }
    /**
     * Appends one horizontal row to llLastvisitBody, with the label on the left and the value in a
     * box with the disabled background. Each takes half the width through equal weights on a zero
     * base width.
     */
    private void addLastVisitAcitivityAttributes(String label, String value) {

        LinearLayout lladd = new LinearLayout(this);
        lladd.setOrientation(LinearLayout.HORIZONTAL);
        lladd.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(10, 4, 10, 0);
        lladd.setLayoutParams(params);

        LinearLayout.LayoutParams llattributes = new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT,1);
        TextView tvAttributeTag = new TextView(this);
        tvAttributeTag.setLayoutParams(llattributes);
        tvAttributeTag.setText(label);
        tvAttributeTag.setGravity(Gravity.LEFT);
        tvAttributeTag.setTextColor(Color.BLACK);
        tvAttributeTag.setPadding(getResources().getDimensionPixelSize(R.dimen.padding_2),getResources().getDimensionPixelSize(R.dimen.padding_2),
                getResources().getDimensionPixelSize(R.dimen.padding_2),getResources().getDimensionPixelSize(R.dimen.padding_2));


        lladd.addView(tvAttributeTag);

        TextView tvAttributeEdittext = new TextView(this);
        tvAttributeEdittext.setLayoutParams(llattributes);
        tvAttributeEdittext.setText(value);
        tvAttributeEdittext.setGravity(Gravity.CENTER);
        tvAttributeEdittext.setBackgroundResource(R.drawable.edt_disable);
        tvAttributeEdittext.setTextColor(Color.BLACK);
        tvAttributeEdittext.setPadding(getResources().getDimensionPixelSize(R.dimen.padding_2),getResources().getDimensionPixelSize(R.dimen.padding_2),
                getResources().getDimensionPixelSize(R.dimen.padding_2),getResources().getDimensionPixelSize(R.dimen.padding_2));
        lladd.addView(tvAttributeEdittext);
        llLastvisitBody.addView(lladd);
    }

    /**
     * Loads the segment's dynamic master fields, adds one row per field to operations_dynamic_LL,
     * and builds bindQuery to select those columns for the current customer.
     */
    private void createOperationAttributes() {

        mAddDynamicLinear = (LinearLayout) findViewById(R.id.operations_dynamic_LL);

        hAttributes = new HashMap<String, String>();
        mattributesnamesArr = new ArrayList<TextView>();
        mOprDatesArr = new ArrayList<TextView>();
        mEntryArr = new ArrayList<EditText>();
        mEntrySpinnerArr = new ArrayList<TextView>();
        mEntryArrIds = new ArrayList<EditText>();

        // The segment picks the field set through the text passed to
        // gettingDynamicFieldsForTransaction: 1 Farmer, 2 Dealer, 3 Distributor, 8 Planter. The
        // switch runs after this chain, so for segment 3 its Distributor set is the one kept.
        if (segmentId == 1 || segmentId == 8) {
            String qry = Queries.getInstance().gettingDynamicFieldsForTransaction("Farmer");
            attributesArry = getDataFromDB.getDynanicFields(qry);
        } else if (segmentId == 2 || segmentId == 3) {
            String qry = Queries.getInstance().gettingDynamicFieldsForTransaction("Dealer");
            attributesArry = getDataFromDB.getDynanicFields(qry);
        }
        switch (segmentId) {
            case 1:
                String qry = Queries.getInstance().gettingDynamicFieldsForTransaction("Farmer");
                attributesArry = getDataFromDB.getDynanicFields(qry);
                break;
            case 2:
                qry = Queries.getInstance().gettingDynamicFieldsForTransaction("Dealer");
                attributesArry = getDataFromDB.getDynanicFields(qry);
                break;
            case 3:
                qry = Queries.getInstance().gettingDynamicFieldsForTransaction("Distributor");
                attributesArry = getDataFromDB.getDynanicFields(qry);
                break;
            case 8:
                qry = Queries.getInstance().gettingDynamicFieldsForTransaction("Planter");
                attributesArry = getDataFromDB.getDynanicFields(qry);
                break;
        }


        // attributesArry is non-null here only for segments 1, 2, 3 and 8, the segments that load
        // a field set above.
        int size = attributesArry.size();
        hAttributes.clear();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                addOperationsDynamicLayout(attributesArry.get(i).getDisplayName(), attributesArry.get(i).getControlType(), attributesArry.get(i).getIsMandatory(), attributesArry.get(i).getDbColumnName(),
                        attributesArry.get(i).getDbquery(), attributesArry.get(i).getValidationType(), attributesArry.get(i).getValidationExpression(), attributesArry.get(i).getMaxLength(), attributesArry.get(i).getMinLength(),
                        attributesArry.get(i).getMaxValue(), attributesArry.get(i).getMinValue(), attributesArry.get(i).getDecimalLength(), mAddDynamicLinear, attributesArry.get(i).getIsTransactionEditable());
                // Each column name is appended with a comma, so Mobile and Village give
                // "Mobile,Village," before the trim below.
                dynamicColumnnames.append(attributesArry.get(i).getDbColumnName() + ",");
            }
        }
        // With at least one field the trailing comma is dropped and the select is built. For a
        // farmer with id R1 this gives "select Mobile,Village from FarmerMaster where RespondentNo
        // ='R1'", with quoteSqlString adding the quotes. With no fields, bindQuery stays null.
        if (size > 0 || attributesArry.size() > 0) {
            dynamicColumnnames.deleteCharAt(dynamicColumnnames.length() - 1);
            String col = dynamicColumnnames.toString();

            // Segments 1 and 8 read FarmerMaster by RespondentNo, and 2 and 3 read DealerMaster by
            // contactId.
            switch (segmentId) {
                case 1:
                case 8:
                    bindQuery = "select " + col + " from FarmerMaster where RespondentNo =" + quoteSqlString(farmerID);

                    break;
                case 2:
                case 3:
                    bindQuery = "select " + col + " from DealerMaster where contactId =" + quoteSqlString(farmerID);
                    break;

            }
        }

    }

    /**
     * Adds one field row: a label at weight 0.6, an entry view at weight 0.4 and a zero-sized
     * hidden id view. The label, entry and id views go into parallel lists, so their index matches
     * the field's position in attributesArry. The control and validation types choose the entry
     * widget. A field whose isTransactionEditable is not 1 is made read-only.
     */
    public void addOperationsDynamicLayout(final String attributeName,
                                           final String controlType, String isMandatory, String columnName,
                                           final String spinnerDataQry, String validationType,
                                           String validationExpression, int maxLength,
                                           int minLength, int maxValue, int minValue,
                                           int decimalLength, LinearLayout linearLayout, int isTransactionEditable) {
        // Raised before use, so the first call gives 0. operationListener reads this id as the
        // attributesArry index.
        mForOperations++;

        LinearLayout lladd = new LinearLayout(this);
        lladd.setWeightSum(1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,1);
        params.setMargins(10, 4, 10, 0);
        lladd.setLayoutParams(params);
        lladd.setOrientation(LinearLayout.HORIZONTAL);
        lladd.setGravity(Gravity.CENTER_VERTICAL);
        // Each row layout gets its own id from layoutId, which is raised at the end of the call.
        lladd.setId(layoutId);

        com.rey.material.widget.TextView tvAttributeTag = new com.rey.material.widget.TextView(this);
        tvAttributeTag.setTextAppearance(context, R.style.LightTitleText);
        tvAttributeTag.setGravity(Gravity.CENTER_VERTICAL);
        tvAttributeTag.setPadding(5, 0, 0, 0);
        // A mandatory value of "1" or "true", in any case, adds a red asterisk through
        // Html.fromHtml. Any other value, including null, shows the plain name.
        if (isMandatory != null && isMandatory.length() > 0
                && (isMandatory.equalsIgnoreCase("1") || isMandatory.equalsIgnoreCase("true"))) {
            tvAttributeTag
                    .setText(Html.fromHtml(attributeName + "<font color='#ff0000'>*</font>"));
        } else {
            tvAttributeTag.setText(attributeName);
        }
        // The label keeps the attribute name as its tag.
        tvAttributeTag.setTag(attributeName);
        // mForDates rises in step with mForOperations, so a date field's id is the same field
        // index.
        mForDates++;
        EditText tvAttributeET = null;
        EditText tvAttributeLV = null;
        EditText tvDatetxt = null;
        // A dropdown is a non-focusable EditText that opens ListPopupOne on click. The chosen text
        // lands in this view and the chosen id in the hidden view with the same index.
        if (controlType.equalsIgnoreCase("Dropdown")) {
            tvAttributeLV = new EditText(this);
            tvAttributeLV.setTag("operation");
            tvAttributeLV.setId(mForOperations);
            tvAttributeLV.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
            tvAttributeLV.setBackgroundResource(R.drawable.card_layout_back);
            tvAttributeLV.setOnClickListener(operationListener);
            // Turning focus off makes a tap open the popup instead of the keyboard.
            tvAttributeLV.setFocusable(false);
            tvAttributeLV.setGravity(Gravity.CENTER);
            tvAttributeLV.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.drop_16, 0);
            if (isTransactionEditable != 1) {
                setEditableFalse(tvAttributeLV);
            }
        } else if (controlType.equalsIgnoreCase("Datepicker")) {

            // A full-date field shows the select label as its text, not as a hint, until a date is
            // picked. datesListener writes the picked date into the tapped view.
            tvDatetxt = new EditText(this);
            tvDatetxt.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
            tvDatetxt.setTag(attributeName);
            tvDatetxt.setId(mForDates);
            tvDatetxt.setGravity(Gravity.CENTER);
            tvDatetxt.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.datepicker_image, 0);
            tvDatetxt.setBackgroundResource(R.drawable.card_layout_back);
            tvDatetxt.setOnClickListener(datesListener);
            tvDatetxt.setFocusable(false);
            if (isTransactionEditable != 1)
                setEditableFalse(tvDatetxt);
        } else if (controlType.equalsIgnoreCase("Datepicker_MMDD")) {
            // A day-month field shows the label as a hint and opens the yearless picker.
            // setDate_yearless writes the value into mEntryArr at this field's id.
            tvDatetxt = new EditText(this);
            tvDatetxt.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
            tvDatetxt.setTag(attributeName);
            tvDatetxt.setId(mForDates);
            tvDatetxt.setGravity(Gravity.CENTER);
            tvDatetxt.setBackgroundResource(R.drawable.card_layout_back);
            tvDatetxt.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.datepicker_image, 0);
            tvDatetxt.setOnClickListener(datesListenerYearless);
            tvDatetxt.setFocusable(false);
            if (isTransactionEditable != 1)
                setEditableFalse(tvDatetxt);
        } else if (controlType.equalsIgnoreCase("Numeric Field")) {
            // A Numeric Field accepts digits only and at most 6 characters.
            tvAttributeET = new EditText(this);
            tvAttributeET.setSingleLine(true);
            tvAttributeET.setTag("b");
            tvAttributeET.setBackgroundResource(R.drawable.card_layout_back);
            tvAttributeET.setGravity(Gravity.CENTER);
            tvAttributeET.setInputType(InputType.TYPE_CLASS_NUMBER);
            tvAttributeET.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(6)});
            tvAttributeET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            if (isTransactionEditable != 1)
                setEditableFalse(tvAttributeET);
        } else if (controlType.equalsIgnoreCase("textbox") && validationType.length() == 0) {
            // A textbox with an empty validation type is free text limited to 50 characters.
            tvAttributeET = new EditText(this);
            tvAttributeET.setSingleLine(true);
            tvAttributeET.setTag("b");
            tvAttributeET.setBackgroundResource(R.drawable.card_layout_back);
            tvAttributeET.setGravity(Gravity.CENTER);
            // A field whose display name is RespondentNo shows farmerMaster's number and is
            // disabled, so the key cannot be edited here.
            if (attributeName.equalsIgnoreCase("RespondentNo")) {
                tvAttributeET.setText(farmerMaster.getRespondentNo());
                tvAttributeET.setEnabled(false);
                tvAttributeET.setFocusable(false);

            } else {
                tvAttributeET.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(50)});
                tvAttributeET.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            }
            if (isTransactionEditable != 1)
                setEditableFalse(tvAttributeET);
        } else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Decimal")) {
            // A Decimal textbox accepts digits with a decimal point. No length filter is set on
            // it.
            tvAttributeET = new EditText(this);
            tvAttributeET.setSingleLine(true);
            tvAttributeET.setTag("d");
            tvAttributeET.setBackgroundResource(R.drawable.card_layout_back);
            tvAttributeET.setGravity(Gravity.CENTER);
            tvAttributeET.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            if (isTransactionEditable != 1)
                setEditableFalse(tvAttributeET);
        } else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Email")) {
            // An Email textbox only changes the input type. validation checks the address itself
            // against Android's email pattern.
            tvAttributeET = new EditText(this);
            tvAttributeET.setSingleLine(true);
            tvAttributeET.setTag("e");
            tvAttributeET.setBackgroundResource(R.drawable.card_layout_back);
            tvAttributeET.setGravity(Gravity.CENTER);
            tvAttributeET.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            if (isTransactionEditable != 1)
                setEditableFalse(tvAttributeET);
        } else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Number")) {
            // A Number textbox uses maxLength when it is positive, otherwise 30 characters.
            tvAttributeET = new EditText(this);
            tvAttributeET.setSingleLine(true);
            tvAttributeET.setTag("n");
            tvAttributeET.setBackgroundResource(R.drawable.card_layout_back);
            tvAttributeET.setGravity(Gravity.CENTER);
            tvAttributeET.setInputType(InputType.TYPE_CLASS_NUMBER);
            if (maxLength > 0) {
                tvAttributeET.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(maxLength)});
            } else {
                tvAttributeET.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(30)});

            }
            tvAttributeET.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            if (isTransactionEditable != 1)
                setEditableFalse(tvAttributeET);
        }
        // The hidden id view gets 0x0 layout params, so it sits in the lists without a visible row
        // position.
        EditText idView = new EditText(this);
        LinearLayout.LayoutParams llattributes = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,0.6f);
        LinearLayout.LayoutParams llet = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,0.4f);
        LinearLayout.LayoutParams llid = new LinearLayout.LayoutParams(0, 0);
        tvAttributeTag.setLayoutParams(llattributes);
        idView.setLayoutParams(llid);
        // The same control-type tests are repeated to size, attach and register the entry view, so
        // each created widget gets weight 0.4 and joins the row.
        if (controlType.equalsIgnoreCase("Numeric Field")) {
            tvAttributeET.setLayoutParams(llet);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            tvAttributeLV.setLayoutParams(llet);
        } else if (controlType.equalsIgnoreCase("Datepicker")) {
            tvDatetxt.setLayoutParams(llet);
        } else if (controlType.equalsIgnoreCase("Datepicker_MMDD")) {
            tvDatetxt.setLayoutParams(llet);
        } else if (controlType.equalsIgnoreCase("textbox") && validationType.length() == 0) {
            tvAttributeET.setLayoutParams(llet);
        } else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Decimal")) {
            tvAttributeET.setLayoutParams(llet);
        } else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Email")) {
            tvAttributeET.setLayoutParams(llet);
        } else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Number")) {
            tvAttributeET.setLayoutParams(llet);
        }

        lladd.addView(tvAttributeTag);
        if (controlType.equalsIgnoreCase("Numeric Field")) {
            lladd.addView(tvAttributeET);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            lladd.addView(tvAttributeLV);
        } else if (controlType.equalsIgnoreCase("Datepicker")) {
            lladd.addView(tvDatetxt);

        } else if (controlType.equalsIgnoreCase("Datepicker_MMDD")) {
            lladd.addView(tvDatetxt);
        } else if (controlType.equalsIgnoreCase("textbox") && validationType.length() == 0) {
            lladd.addView(tvAttributeET);
        } else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Decimal")) {
            lladd.addView(tvAttributeET);
        } else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Email")) {
            lladd.addView(tvAttributeET);
        } else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Number")) {
            lladd.addView(tvAttributeET);
        }
        // The finished row is added to the container passed in, which createOperationAttributes
        // sets to operations_dynamic_LL.
        linearLayout.addView(lladd);
        mattributesnamesArr.add(tvAttributeTag);

        // hidden view holding the selected value id
        mEntryArrIds.add(idView);

        // mEntryArr receives the entry view under the same tests, so for each matched type its
        // index lines up with mEntryArrIds and attributesArry.
        if (controlType.equalsIgnoreCase("Numeric Field")) {
            mEntryArr.add(tvAttributeET);

        } else if (controlType.equalsIgnoreCase("DropDown")) {
            mEntryArr.add(tvAttributeLV);

        } else if (controlType.equalsIgnoreCase("Datepicker")) {
            mEntryArr.add(tvDatetxt);

        } else if (controlType.equalsIgnoreCase("Datepicker_MMDD")) {
            mEntryArr.add(tvDatetxt);

        } else if (controlType.equalsIgnoreCase("textbox") && validationType.length() == 0) {
            mEntryArr.add(tvAttributeET);

        } else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Decimal")) {
            mEntryArr.add(tvAttributeET);

        } else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Email")) {
            mEntryArr.add(tvAttributeET);

        } else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Number")) {
            mEntryArr.add(tvAttributeET);

        }
        // layoutId rises once per row, after the row has taken its id.
        layoutId = layoutId + 1;
    }

    /**
     * Opens the picker for a Dropdown field. The view id is the field index, used to read the
     * field's dbquery and to pick the hidden id view that ListPopupOne fills.
     */
    View.OnClickListener operationListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            String spinnerQry = attributesArry.get(id).getDbquery();
            // The popup gets the tapped view for the display text and the hidden view at the same
            // index for the id.
            ListPopupOne ddSelect = new ListPopupOne(SurveyActivity.this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()), spinnerQry, view, mEntryArrIds.get(view.getId()));
            ddSelect.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            ddSelect.show();
            // The soft keyboard is kept hidden while the list is shown.
            ddSelect.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    };

    /**
     * Stores the field index from the view id, then opens the day-month dialog.
     * mDateSetListener_Yearless later writes into mEntryArr at that index.
     */
    View.OnClickListener datesListenerYearless = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePos = v.getId();
            showDialog(DATEDIALOGID_YEARLESS);
        }
    };
    /**
     * Keeps the tapped view in txt and sets dateDialogID to -1, so mDateSetListener writes into
     * that view instead of the crop sowing-date field.
     */
    View.OnClickListener datesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            datePos = v.getId();
            txt = (TextView) v;
            dateDialogID = -1;
            // showDialog creates each dialog id once through onCreateDialog and reuses it, so
            // later openings start from the date held by that dialog instance.
            showDialog(DATEDIALOGID);
        }
    };

    /**
     * Runs bindQuery and writes the stored master values into the field views. bindQuery's columns
     * follow attributesArry order, so value i belongs to field i. Nothing is written when either
     * list is empty, and any failure is logged.
     */
    private void bindOperations() {
        try {
            mentryValues = getDataFromDB.getFarmerOrRetailerBindDataDynamic(bindQuery);
            if (attributesArry.size() > 0 && mentryValues.size() > 0) {
                for (int i = 0; i < attributesArry.size(); i++) {
                    if (attributesArry.get(i).getControlType().equalsIgnoreCase("Dropdown")) {
                        // A dropdown keeps the raw stored value, usually an id, in its hidden
                        // view, so saving sends the id back rather than the shown name.
                        mEntryArrIds.get(i).setText(mentryValues.get(i));
                        // The shown name is looked up by the table its dbquery mentions. The tests
                        // run in order, so a query naming both DealerMaster and FarmerMaster
                        // resolves as a dealer.
                        if (attributesArry.get(i).getDbquery().contains("DealerMaster")) {
                            try {
                                String retailerName = getDataFromDB
                                        .getStringValue(queries
                                                .getColumnValueWhereConditionBased(
                                                        "RetailerShopName", "DealerMaster",
                                                        "ContactId", mentryValues.get(i)));
                                // Dealer shop names and farmer names are stored encrypted. They
                                // are decrypted and trimmed for display, and a decryption error
                                // leaves the field empty and is logged.
                                mEntryArr.get(i).setText(Encryption.decrypt(retailerName).trim());
                            } catch (Exception e) {
                                PLog.e(TAG, e);
                                e.printStackTrace();
                            }
                        } else if (attributesArry.get(i).getDbquery().contains("FarmerMaster")) {
                            try {
                                String farmerName = getDataFromDB
                                        .getStringValue(queries
                                                .getColumnValueWhereConditionBased("FarmerName",
                                                        "FarmerMaster", "RespondentNo", mentryValues.get(i)));
                                mEntryArr.get(i).setText(Encryption.decrypt(farmerName).trim());
                            } catch (Exception e) {
                                PLog.e(TAG, e);
                                e.printStackTrace();
                            }
                        } else if (attributesArry.get(i).getDbquery().contains("TerritoryMaster")) {
                            try {
                                String territoryName = getDataFromDB
                                        .getStringValue(queries
                                                .getColumnValueWhereConditionBased(
                                                        "territoryName",
                                                        "TerritoryMaster",
                                                        "territoryId",
                                                        mentryValues.get(i)));
                                // Territory names are shown as stored, without decryption.
                                mEntryArr.get(i).setText(territoryName);
                            } catch (Exception e) {
                                PLog.e(TAG, e);
                            }
                        } else {
                            // A dropdown whose query names none of these tables shows its raw
                            // stored value.
                            mEntryArr.get(i).setText(mentryValues.get(i));
                        }

                    } else {
                        // Every other control type shows the stored value directly.
                        mEntryArr.get(i).setText(mentryValues.get(i));
                    }
                }
            }
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
    }

    /**
     * Reloads lvCrops: farmer crops for segment 1, dealer companies for segment 2. Any other
     * segment leaves the list as it is.
     */
    private void setListviewForAcreages() {
        switch (segmentId) {
            case 1:
                listFarmerCrops = new ArrayList<FarmerCropMapping>();
                listFarmerCrops = getDataFromDB.getCropSelectionData(queries
                        .getCropsandAcreages(farmerID));
                adapterCrops = new CropDisplayAdapter(
                        SurveyActivity.this, listFarmerCrops,
                        farmerID);
                lvCrops.setAdapter(adapterCrops);
                // ListviewFillToParent runs again after each new adapter is set.
                ListviewFillToParent.setListViewHeightBasedOnChildren(lvCrops);
                break;
            case 2:
                listDealerCompanies = new ArrayList<DealerCompanyMapping>();
                listDealerCompanies = getDataFromDB
                        .getCompanySelectionData(Queries.getInstance()
                                .getCompaniesAndSales(farmerID));
                adapterCompany = new CompanyDisplayAdapter(
                        SurveyActivity.this, listDealerCompanies,
                        farmerID);
                lvCrops.setAdapter(adapterCompany);
                ListviewFillToParent.setListViewHeightBasedOnChildren(lvCrops);
                break;
        }
    }

    /**
     * Routes the finish-tab buttons, location button, picture view and full-details link to
     * onClick. It also registers the tab-change handler and the territory picker.
     */
    private void setListeners() {
        btnSave.setOnClickListener(this);
        btnInactive.setOnClickListener(this);
        btnVisit.setOnClickListener(this);
        tvRetailers.setOnClickListener(this);
        btnLatLng.setOnClickListener(this);
        activityImage.setOnClickListener(this);
        fullDetailsBtn.setOnClickListener(this);

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                // The draft menu item is shown only when tab index 2 is current, and hidden for
                // every other index.
                int tabactiveid = tabHost.getCurrentTab();
                if (tabactiveid != 2) {
                    miDraft.setVisible(false);
                } else {
                    miDraft.setVisible(true);
                }
                // Switching to tab 1 calls the static methodToGetData of the attributes activity
                // the survey tab hosts. That activity is chosen by the same flags as in addTab.
                if (tabactiveid == 1) {
                    if(isMIActivity) {
                        MarketAttributesActivity.methodToGetData(context);
                    }else if (isTableViewActivity) {
                        AttributesTableViewActivity.methodToGetData(context);
                    } else if (isDynamicTableViewActivity) {
                        AttributesDynmicTableViewActivity.methodToGetData(context);
                    } else {
                        SurveyAttributesActivity.methodToGetData(context);

                    }
                }
            }
        });

        territoryDetailsText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {

                // Lists the territories whose isActive is 'True' or 1. ListPopupOne writes the
                // choice into territoryDetailsText and its id into that view's tag.
                String query = " SELECT territoryId,territoryName FROM TerritoryMaster where isActive ='True' or isActive=1";

                ListPopupOne ddSelect = new ListPopupOne(SurveyActivity.this,
                        GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " Territory", query, v, territoryDetailsText);
                ddSelect.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                ddSelect.show();
                ddSelect.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

    }

    /**
     * Writes the changed master columns collected by validation back to the customer's row.
     * Segments 1 and 8 update FarmerMaster by RespondentNo with Status 1. Segments 2 and 3 update
     * DealerMaster by ContactId with StatusReason "1".
     */
    private void validateCustomerInfo() {
        if (validation()) {
            // Nothing is written when validation fails or when no field changed, because cv then
            // holds no columns.
            if (cv.size() > 0) {
                // serverupdatedstatus "false" is added to every update before the segment-specific
                // status column.
                cv.put("serverupdatedstatus", "false");

                SQLiteDatabase dbGlobal = DataBaseHandler.getInstance().openDatabase();
                switch (segmentId) {
                    case 1:
                    case 8:
                        cv.put("Status", 1);
                        dbGlobal.update("FarmerMaster", cv, "RespondentNo = ?",
                                new String[]{farmerID});
                        break;
                    case 2:
                    case 3:

                        // Dealers get StatusReason "1" where farmers get Status 1.
                        cv.put("StatusReason", "1");
                        dbGlobal.update("DealerMaster", cv, "ContactId = ?",
                                new String[]{farmerID});

                        break;
                }

            }
        }
    }

    /**
     * Checks each editable master field whose text no longer equals its stored value, ignoring
     * case, and collects it into a new cv. Unchanged and non-editable fields are skipped, so cv
     * holds only edits. A failing field gets an error text and makes the result false. An
     * exception stops the checks, is logged, and the result reached so far is returned.
     */
    private boolean validation() {
        // cv is replaced on every call, so an earlier failed run leaves nothing behind.
        cv = new ContentValues();
        boolean isValid = true;
        try {

            for (int i = 0; i < attributesArry.size(); i++) {

                if (attributesArry.get(i).getIsTransactionEditable() == 1) {

                    // mentryValues must hold a value for every field index, since it is read with
                    // the same i as attributesArry.
                    if (!mentryValues.get(i).equalsIgnoreCase(mEntryArr.get(i).getText().toString().trim())) {

                        boolean DataValidate = false;
                        // Only "1" marks a field as mandatory in this check.
                        if (attributesArry.get(i).getIsMandatory().equalsIgnoreCase("1")) {
                            // An empty mandatory field gets the empty-field error and skips its
                            // other checks.
                            if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
                                mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_emptyEditText()));
                                isValid = false;
                            } else {
                                if (attributesArry.get(i).getMinLength() != 0) {
                                    // A mobile column with a nonzero minLength is first checked
                                    // against the other customers of the same type, then for
                                    // length.
                                    if (attributesArry.get(i).getDbColumnName().equalsIgnoreCase("Mobile") || attributesArry.get(i).getDbColumnName().equalsIgnoreCase("MobileNumber")) {
                                        if (mEntryArr.get(i).getText().toString().trim().length() > 0) {

                                            boolean isMobileExistsInDB = false;
                                            String query = "";
                                            // The duplicate query leaves out the current customer
                                            // through NOT IN and filters by segment id, so keeping
                                            // one's own number does not count as a duplicate.
                                            if (segmentName.equalsIgnoreCase("Farmer") || segmentName.equalsIgnoreCase("Planter")) {
                                                query = "SELECT Mobile FROM PMCTerritoryFarmerMaster where RespondentNo NOT IN(" + quoteSqlString(farmerID) + ") and Mobile is NOT NULL and TypeofFarmer=" + segmentId;
                                                isMobileExistsInDB = getDataFromDB.isMobileNumExists(query, mEntryArr.get(i).getText().toString().trim());
                                            } else if (segmentName.equalsIgnoreCase("Retailer") || segmentName.equalsIgnoreCase("Distributor")) {
                                                query = "SELECT MobileNumber FROM DealerMaster where ContactId NOT IN(" + quoteSqlString(farmerID) + ") and MobileNumber is NOT NULL and CustomerTypeID=" + segmentId;
                                                isMobileExistsInDB = getDataFromDB.isMobileNumExists(query, mEntryArr.get(i).getText().toString().trim());
                                            } else {
                                                // A segment name other than Farmer, Planter,
                                                // Retailer or Distributor counts as a duplicate, so
                                                // such a number always gets the exists error.
                                                isMobileExistsInDB = true;
                                            }
                                            // With minLength 10, the entry "98765" gets the
                                            // message "10 " followed by the invalid-number label.
                                            int value = attributesArry.get(i).getMinLength();
                                            if (isMobileExistsInDB) {
                                                mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_mobileExistsToast()));
                                                DataValidate = false;
                                                isValid = false;
                                            } else if (mEntryArr.get(i).getText().toString().trim().length() < value) {
                                                mEntryArr.get(i).setError(value + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                                DataValidate = false;
                                                isValid = false;
                                            } else {
                                                DataValidate = true;
                                                mEntryArr.get(i).setError(null);
                                            }
                                        } else {
                                            DataValidate = true;
                                        }
                                    } else {
                                        // Other columns need at least minLength characters after
                                        // trimming. "abc" fails a minimum of 5, and "abcde"
                                        // passes.
                                        int value = attributesArry.get(i).getMinLength();
                                        if (mEntryArr.get(i).getText().toString().trim().length() >= value) {
                                            DataValidate = true;
                                            mEntryArr.get(i).setError(null);
                                        } else {
                                            mEntryArr.get(i).setError(value + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                            DataValidate = false;
                                            isValid = false;
                                        }
                                    }
                                } else {
                                    DataValidate = true;
                                }
                                // A non-empty dropdown clears its error only when the earlier
                                // checks passed, so an error set above stays visible.
                                if (attributesArry.get(i).getControlType().equalsIgnoreCase("Dropdown")) {
                                    if (mEntryArr.get(i).getText().toString().trim().length() <= 0) {
                                        mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
                                        DataValidate = false;
                                        isValid = false;
                                    } else if (DataValidate) {
                                        mEntryArr.get(i).setError(null);
                                    }
                                }
                                // A non-empty validation expression turns on a pattern check.
                                // Email types use Android's EMAIL_ADDRESS pattern. Other types
                                // compile the stored expression and require the whole trimmed text
                                // to match.
                                if (attributesArry.get(i).getValidationExpression().length() > 0) {
                                    if (attributesArry.get(i).getValidationType().equalsIgnoreCase("Email")) {
                                        Pattern pattern = Patterns.EMAIL_ADDRESS;
                                        if (pattern.matcher(mEntryArr.get(i).getText().toString().trim()).matches()) {
                                            if (DataValidate) {
                                                mEntryArr.get(i).setError(null);
                                            }
                                        } else {
                                            mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + attributesArry.get(i).getDisplayName());
                                            DataValidate = false;
                                            isValid = false;
                                        }
                                    } else {
                                        String expression = attributesArry.get(i).getValidationExpression().trim();
                                        String name = mEntryArr.get(i).getText().toString().trim();
                                        System.out.println(expression);
                                        Pattern patter = Pattern.compile(expression);
                                        Matcher matcher = patter.matcher(name);
                                        if (matcher.matches()) {
                                            if (DataValidate) {
                                                mEntryArr.get(i).setError(null);
                                            }
                                        } else {
                                            mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + attributesArry.get(i).getDisplayName());
                                            DataValidate = false;
                                            isValid = false;
                                        }
                                    }
                                }
                                // Ranges are inclusive: with min 10 and max 100, 10 and 100 pass
                                // while 9 and 101 fail. A bound of 0 or less counts as unset.
                                if ((attributesArry.get(i).getMinValue() > 0) && (attributesArry.get(i).getMaxValue() > 0)) {
                                    if (isNumeric(mEntryArr.get(i).getText().toString())) {
                                        int valueFromUser = Integer.parseInt(mEntryArr.get(i).getText().toString());
                                        int minValue = attributesArry.get(i).getMinValue();
                                        int maxValue = attributesArry.get(i).getMaxValue();
                                        if (valueFromUser > (minValue - 1) && valueFromUser < (maxValue + 1)) {
                                            if (DataValidate) {
                                                mEntryArr.get(i).setError(null);
                                            }
                                        } else {
                                            mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
                                            DataValidate = false;
                                            isValid = false;
                                        }
                                    } else {
                                        break;
                                    }
                                } else if ((attributesArry.get(i).getMinValue() > 0) && (attributesArry.get(i).getMaxValue() <= 0)) {
                                    if (isNumeric(mEntryArr.get(i).getText().toString())) {
                                        int valueFromUser = Integer.parseInt(mEntryArr.get(i).getText().toString());
                                        if (valueFromUser < attributesArry.get(i).getMinValue()) {
                                            mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
                                            DataValidate = false;
                                            isValid = false;
                                        } else {
                                            if (DataValidate) {
                                                mEntryArr.get(i).setError(null);
                                            }
                                        }
                                    } else {
                                        break;
                                    }
                                } else if ((attributesArry.get(i).getMaxValue() > 0) && (attributesArry.get(i).getMinValue() <= 0)) {
                                    if (isNumeric(mEntryArr.get(i).getText().toString())) {
                                        int valueFromUser = Integer.parseInt(mEntryArr.get(i).getText().toString());
                                        if (valueFromUser > attributesArry.get(i).getMaxValue()) {
                                            mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
                                            DataValidate = false;
                                            isValid = false;
                                        } else {
                                            if (DataValidate) {
                                                mEntryArr.get(i).setError(null);
                                            }
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                // With decimalLength 2 the entry "5" is rewritten as "5.00". The
                                // NumberFormat follows the default locale, so the separator and
                                // any grouping depend on it.
                                if ((attributesArry.get(i).getDecimalLength() > 0)) {
                                    if (isNumeric(mEntryArr.get(i).getText().toString())) {
                                        Double valueFromUser = Double.parseDouble(mEntryArr.get(i).getText().toString());
                                        NumberFormat formatter = NumberFormat.getNumberInstance();
                                        formatter.setMinimumFractionDigits(attributesArry.get(i).getDecimalLength());
                                        formatter.setMaximumFractionDigits(attributesArry.get(i).getDecimalLength());
                                        String output = formatter.format(valueFromUser);
                                        mEntryArr.get(i).setText(output);
                                    } else {
                                        break;
                                    }
                                }
                            }
                        } else if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
                            if (attributesArry.get(i).getMinLength() != 0) {
                                if (attributesArry.get(i).getDbColumnName().equalsIgnoreCase("Mobile") || attributesArry.get(i).getDbColumnName().equalsIgnoreCase("MobileNumber")) {
                                    if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
                                        boolean isMobileExistsInDB = false;
                                        String query = "";
                                        if (segmentName.equalsIgnoreCase("Farmer") || segmentName.equalsIgnoreCase("Planter")) {
                                            query = "SELECT Mobile FROM FarmerMaster where RespondentNo NOT IN(" + quoteSqlString(farmerID) + ") and Mobile is NOT NULL and TypeofFarmer=" + segmentId;
                                            isMobileExistsInDB = getDataFromDB.isMobileNumExists(query, mEntryArr.get(i).getText().toString().trim());
                                        } else if (segmentName.equalsIgnoreCase("Retailer") || segmentName.equalsIgnoreCase("Distributor")) {
                                            query = "SELECT MobileNumber FROM DealerMaster where ContactId NOT IN(" + quoteSqlString(farmerID) + ") and MobileNumber is NOT NULL and CustomerTypeID=" + segmentId;
                                            isMobileExistsInDB = getDataFromDB.isMobileNumExists(query, mEntryArr.get(i).getText().toString().trim());
                                        } else {
                                            isMobileExistsInDB = true;
                                        }
                                        int value = attributesArry.get(i).getMinLength();
                                        if (isMobileExistsInDB) {
                                            mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_mobileExistsToast()));
                                            DataValidate = false;
                                            isValid = false;
                                        } else if (mEntryArr.get(i).getText().toString().trim().length() < value) {
                                            mEntryArr.get(i).setError(value + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                            DataValidate = false;
                                            isValid = false;
                                        } else {
                                            DataValidate = true;
                                            mEntryArr.get(i).setError(null);
                                        }
                                    } else {
                                        DataValidate = true;
                                    }
                                } else {
                                    int value = attributesArry.get(i).getMinLength();
                                    if (mEntryArr.get(i).getText().toString().trim().length() >= value) {
                                        DataValidate = true;
                                        mEntryArr.get(i).setError(null);
                                    } else {
                                        mEntryArr.get(i).setError(value + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                        DataValidate = false;
                                        isValid = false;
                                    }
                                }
                            } else {
                                DataValidate = true;
                            }
                            if (attributesArry.get(i).getValidationExpression().length() > 0) {
                                if (attributesArry.get(i).getValidationType().equalsIgnoreCase("Email")) {
                                    Pattern emailPattern = Patterns.EMAIL_ADDRESS;
                                    if (emailPattern.matcher(mEntryArr.get(i).getText().toString().trim()).matches()) {
                                        if (DataValidate) {
                                            mEntryArr.get(i).setError(null);
                                        }
                                    } else {
                                        mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + attributesArry.get(i).getDisplayName());
                                        DataValidate = false;
                                        isValid = false;
                                    }
                                } else {
                                    String expression = attributesArry.get(i).getValidationExpression().trim();
                                    String name = mEntryArr.get(i).getText().toString().trim();
                                    System.out.println(expression);
                                    Pattern patter = Pattern.compile(expression);
                                    Matcher matcher = patter.matcher(name);
                                    if (matcher.matches()) {
                                        if (DataValidate) {
                                            mEntryArr.get(i).setError(null);
                                        }
                                    } else {
                                        mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + attributesArry.get(i).getDisplayName());
                                        DataValidate = false;
                                        isValid = false;
                                    }
                                }
                            }
                            if ((attributesArry.get(i).getMinValue() > 0) && (attributesArry.get(i).getMaxValue() > 0)) {
                                if (isNumeric(mEntryArr.get(i).getText().toString())) {
                                    int valueFromUser = Integer.parseInt(mEntryArr.get(i).getText().toString());
                                    int minValue = attributesArry.get(i).getMinValue();
                                    int maxValue = attributesArry.get(i).getMaxValue();
                                    if (valueFromUser > (minValue - 1) && valueFromUser < (maxValue + 1)) {
                                        if (DataValidate) {
                                            mEntryArr.get(i).setError(null);
                                        }
                                    } else {
                                        mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
                                        DataValidate = false;
                                        isValid = false;
                                    }
                                } else {
                                    break;
                                }
                            } else if ((attributesArry.get(i).getMinValue() > 0) && (attributesArry.get(i).getMaxValue() <= 0)) {
                                if (isNumeric(mEntryArr.get(i).getText().toString())) {
                                    int valueFromUser = Integer.parseInt(mEntryArr.get(i).getText().toString());
                                    if (valueFromUser < attributesArry.get(i).getMinValue()) {
                                        mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
                                        DataValidate = false;
                                        isValid = false;
                                    } else {
                                        if (DataValidate) {
                                            mEntryArr.get(i).setError(null);
                                        }
                                    }
                                } else {
                                    break;
                                }
                            } else if ((attributesArry.get(i).getMaxValue() > 0) && (attributesArry.get(i).getMinValue() <= 0)) {
                                if (isNumeric(mEntryArr.get(i).getText().toString())) {
                                    int valueFromUser = Integer.parseInt(mEntryArr.get(i).getText().toString());
                                    if (valueFromUser > attributesArry.get(i).getMaxValue()) {
                                        mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));
                                        DataValidate = false;
                                        isValid = false;
                                    } else {
                                        if (DataValidate) {
                                            mEntryArr.get(i).setError(null);
                                        }
                                    }
                                } else {
                                    break;
                                }
                            }
                            if ((attributesArry.get(i).getDecimalLength() > 0)) {
                                if (isNumeric(mEntryArr.get(i).getText().toString())) {
                                    Double valueFromUser = Double.parseDouble(mEntryArr.get(i).getText().toString());
                                    NumberFormat formatter = NumberFormat.getNumberInstance();
                                    formatter.setMinimumFractionDigits(attributesArry.get(i).getDecimalLength());
                                    formatter.setMaximumFractionDigits(attributesArry.get(i).getDecimalLength());
                                    String output = formatter.format(valueFromUser);
                                    mEntryArr.get(i).setText(output);
                                } else {
                                    break;
                                }
                            }
                        }
                        // Mobile numbers and names are stored encrypted.
                        String replaceDbCol = attributesArry.get(i).getDbColumnName();
                        // The match is a substring test for Mobile, which also covers
                        // MobileNumber, and a case-insensitive equality for the three name
                        // columns. bindOperations decrypts two of these names when showing them.
                        if (replaceDbCol.contains("Mobile") || replaceDbCol.equalsIgnoreCase("FarmerName") || replaceDbCol.equalsIgnoreCase("ContactName") || replaceDbCol.equalsIgnoreCase("RetailerShopName")) {
                            cv.put(attributesArry.get(i).getDbColumnName(), Encryption.encrypt(mEntryArr.get(i).getText().toString().trim()).trim());
                        } else {
                            cv.put(attributesArry.get(i).getDbColumnName(), mEntryArr.get(i).getText().toString().trim());
                        }
                    }
                }
            }
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
        return isValid;
    }

    /**
     * Wraps the value in single quotes and doubles any quote inside, so O'Neil becomes 'O''Neil'.
     * A null value becomes the quoted text 'null' through String.valueOf.
     */
    private static String quoteSqlString(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * True only when the text parses as a Java int. "42" and "-7" pass. "4.5", " 42", an empty
     * string, null and values beyond the int range fail and are logged.
     */
    public static boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
        } catch (NumberFormatException e) {
            PLog.e(TAG, e);
            return false;
        }
        return true;
    }

    /**
     * Shows the crop dialog for a new crop (empty name, id INITIALCROPID) or for an existing row.
     * Picking a crop writes its id into tvCropid, and the watcher on tvCropid loads that crop's
     * stored acreage and sowing date. Saving deletes the row for the id in tvCropid, inserts the
     * entered crop and refreshes lvCrops.
     */
    private void showAddCropDialog(final String szCropName, float acr,
                                   String dos, int id) {
        final Dialog d_crop = new Dialog(context);
        d_crop.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d_crop.setContentView(R.layout.alert_crop_selection);

        etCropAccr = (EditText) d_crop
                .findViewById(R.id.et_crop_discription_crop_alert);
        final Button btnAddCrop = (Button) d_crop
                .findViewById(R.id.btn_save_crop_alert);
        final Button btnna = (Button) d_crop
                .findViewById(R.id.btn_na);
        etCropName = (EditText) d_crop.findViewById(R.id.et_crop_crop_alert);

        etCropDos = (EditText) d_crop.findViewById(R.id.et_crop_dos);

        tvCropid = (TextView) d_crop.findViewById(R.id.tvcropid);
        // The filter is built for six digits before the point and two after it. It rejects new
        // input once the text already in the field fails its pattern.
        etCropAccr.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etCropAccr.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(
                6, 2)});
        // The NA button starts gray. The NA handler darkens it while NA is set.
        btnna.setBackgroundColor(Color.GRAY);

        // A null sowing date leaves the field as the layout defines it.
        if (dos != null) {
            etCropDos.setText(dos);
        }
        // Id 0 hides acreage and sowing date. INITIALCROPID and real crop ids show them.
        if (id == 0) {
            etCropAccr.setVisibility(View.GONE);
            etCropDos.setVisibility(View.GONE);
        } else {
            etCropAccr.setVisibility(View.VISIBLE);
            etCropDos.setVisibility(View.VISIBLE);
        }
        // An existing row prefills name, crop id and acreage, so 2.5f shows as "2.5". A new crop
        // starts with empty name and acreage.
        if (szCropName.length() > 0) {
            etCropName.setText(szCropName);
            tvCropid.setText(Integer.toString(id));
            etCropAccr.setText(acr + ConstantDeclarations.getInstance().getEMPTY());
        } else {
            etCropName.setText(ConstantDeclarations.getInstance().getEMPTY());
            etCropAccr.setText(ConstantDeclarations.getInstance().getEMPTY());
        }
        etCropAccr.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // An acreage that parses to zero sets the sowing date to NA, and a nonzero acreage
                // clears an NA so a date can be picked. Empty text and a lone "." are skipped,
                // since parseDouble would throw on them.
                if (s.length() > 0 && !s.toString().equals(".")) {
                    if (Double.parseDouble(s.toString()) == 0) {
                        etCropDos.setText(getResources().getString(R.string.na));
                    } else {
                        if (etCropDos.getText().toString()
                                .equalsIgnoreCase(getResources().getString(R.string.na))) {
                            etCropDos.setText("");
                        }
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });
        // The date dialog opens only while the field is not NA. dateDialogID 0 sends the pick back
        // to this field.
        etCropDos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etCropDos.getText().toString()
                        .equalsIgnoreCase(getResources().getString(R.string.na))) {
                    dateDialogID = 0;
                    showDialog(dateDialogID);
                }
            }
        });
        etCropName.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {

                UtilDeclarations.hideInputKeyboard(context);

                try {
                    // Crop names come from gettingDropdownValues(1). tvCropid is passed as the
                    // popup's id target, so a pick fires the watcher on tvCropid.
                    ListPopupOne ddSelect = new ListPopupOne(context,
                            GetDataFromDB.getInstance().getValue
                                    (LabelUtils.getInstance().getPmc_selectOneDropDownTitle()),
                            queries.gettingDropdownValues(1), v, tvCropid);
                    ddSelect.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    ddSelect.show();
                    ddSelect.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (Exception e) {
                    PLog.e(tag, e);
                }
            }
        });

        tvCropid.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Id 0 hides acreage and date. Any other id loads that crop's stored acreage and
                // sowing date for this farmer. An empty acreage result or an SQLiteDoneException,
                // which means no row, clears the acreage field.
                if (tvCropid.getText().toString().trim().length() > 0) {
                    if (Integer.parseInt(tvCropid.getText().toString()) == 0) {
                        etCropAccr.setVisibility(View.GONE);
                        etCropDos.setVisibility(View.GONE);
                    } else {

                        try {
                            try {
                                String szCAcreages = getDataFromDB
                                        .getStringValue(queries
                                                .getCropAcreagesForCrop(
                                                        farmerID,
                                                        Integer.parseInt(tvCropid
                                                                .getText()
                                                                .toString())));
                                if (szCAcreages != null
                                        && szCAcreages.trim().length() > 0) {
                                    etCropAccr.setText(szCAcreages
                                    );
                                } else {
                                    etCropAccr
                                            .setText(ConstantDeclarations.getInstance().getEMPTY());
                                }
                            } catch (SQLiteDoneException e) {
                                etCropAccr
                                        .setText(ConstantDeclarations.getInstance().getEMPTY());
                                PLog.e(TAG, e);
                            }
                            try {

                                String SZDos = getDataFromDB.getStringValue(queries
                                        .getDosFromCrop(farmerID,
                                                Integer.parseInt(tvCropid
                                                        .getText()
                                                        .toString())));
                                // A null sowing date leaves the current text. A missing row clears
                                // it through the SQLiteDoneException branch.
                                if (SZDos != null) {
                                    etCropDos
                                            .setText(SZDos);
                                }
                            } catch (SQLiteDoneException e) {
                                etCropDos.setText(ConstantDeclarations.getInstance().getEMPTY());
                                PLog.e(TAG, e);
                            }

                        } catch (Exception e) {
                            PLog.e(tag, e);
                        }
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

        // Holds the mapping built from the dialog's fields for the insert.
        btnAddCrop.setOnClickListener(new OnClickListener() {
            FarmerCropMapping farmerCropMapping;

            @Override
            public void onClick(View v) {

                UtilDeclarations.hideInputKeyboard(context);


                // Name, acreage (not empty or a lone ".") and sowing date are required in that
                // order. The first missing one shows its toast and the dialog stays open.
                String cropName = etCropName.getText().toString().trim();
                String accrs = etCropAccr.getText().toString().trim();
                String dos = etCropDos.getText().toString().trim();
                if (cropName == null || cropName.equals("")) {
                    Toast.makeText(context,
                            GetDataFromDB.getInstance().getValue
                                    (LabelUtils.getInstance().getPmc_pleaseSelectCropToast()),
                            Toast.LENGTH_SHORT).show();
                } else if (accrs == null || accrs.equals("") || accrs.equals(".")) {
                    Toast.makeText(context,
                            GetDataFromDB.getInstance().getValue
                                    (LabelUtils.getInstance().getPmc_enterPropAcreToast()), Toast.LENGTH_SHORT)
                            .show();
                } else if (dos == null || dos.equals("")) {
                    Toast.makeText(context,
                            GetDataFromDB.getInstance().getValue
                                    (LabelUtils.getInstance().getPmc_selectDOSowingToast()), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // The crop id is looked up from the chosen crop name, and the acreage is
                    // parsed as a float, so "2.50" is stored as 2.5.
                    farmerCropMapping = new FarmerCropMapping();
                    try {
                        farmerCropMapping.setAcreages(Float.parseFloat(accrs));
                        farmerCropMapping.setRespondentNo(farmerID);
                        farmerCropMapping.setCropId(Integer
                                .parseInt(getDataFromDB
                                        .getStringValue(queries
                                                .getCropIdByCropName(cropName))));
                        farmerCropMapping.setDos(dos);
                    } catch (Exception e) {
                        PLog.e(tag, e);
                    }
                    try {
                        // The delete for this farmer and the id in tvCropid runs before the
                        // insert, and the list is reloaded after it.
                        getDataFromDB.executeRawQueryInDB(queries
                                .deleteFarmerCropData(farmerID,
                                        Integer.parseInt(tvCropid.getText()
                                                .toString())));
                        InsertDataIntoDB.insertCropSelectionDetails(farmerCropMapping);
                        setListviewForAcreages();
                    } catch (Exception e) {
                        PLog.e(tag, e);
                    }
                    // The dialog closes once the three fields are present, whether or not the
                    // database steps succeeded.
                    d_crop.dismiss();
                }
            }
        });
        // Switches the sowing date between NA and empty, and darkens the button while NA is set.
        btnna.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!etCropDos.getText().toString()
                        .equalsIgnoreCase(getResources().getString(R.string.na))) {
                    etCropDos.setText(getResources().getString(R.string.na));
                    btnna.setBackgroundColor(Color.DKGRAY);
                } else {
                    etCropDos.setText("");
                    btnna.setBackgroundColor(Color.GRAY);
                }
            }
        });

        // ColorDrawable(0) is fully transparent, so only the dialog layout's own background shows.
        d_crop.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        d_crop.setCancelable(true);
        d_crop.setCanceledOnTouchOutside(true);

        d_crop.show();
        d_crop.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Hides the keyboard, then dispatches on the clicked view's id.
     */
    @Override
    public void onClick(View v) {
        UtilDeclarations.hideInputKeyboard(context);

        switch (v.getId()) {

            // Needs a connection. "Show History" swaps the local last-visit views for a web page
            // of this customer's history, with JavaScript on and cache, history and form data
            // cleared. "Back" restores the local list, or the empty-alert view when there are no
            // last-visit rows.
            case R.id.btnViewHistory:
                if (UtilDeclarations.isOnline(this)) {

                    if (btnViewHistory.getText().toString()
                            .equalsIgnoreCase("Show History")) {

                        btnViewHistory.setText("Back");
                        slLastVistdata.setVisibility(View.GONE);
                        tabHost.findViewById(R.id.ll_list_alert).setVisibility(
                                View.GONE);

                        webView.setVisibility(View.VISIBLE);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.clearHistory();
                        webView.clearCache(true);
                        webView.clearFormData();
                        // The page address is the configured history URL followed by "/" and the
                        // customer id.
                        webView.loadUrl(ConstantsPMC.getInstance().getUrlLastVisitHistory() + "/" + farmerID);

                    } else {

                        btnViewHistory.setText("Show History");
                        webView.setVisibility(View.GONE);

                        if (lastVisitData != null && lastVisitData.size() > 0) {
                            slLastVistdata.setVisibility(View.VISIBLE);
                            tabHost.findViewById(R.id.ll_list_alert)
                                    .setVisibility(View.GONE);
                        } else {
                            slLastVistdata.setVisibility(View.GONE);
                            tabHost.findViewById(R.id.ll_list_alert)
                                    .setVisibility(View.VISIBLE);

                        }
                    }
                } else {
                    showNoInternetDialog(getResources().getString(R.string.pmc_check_internet));
                }

                break;

            // Opens an empty crop dialog with INITIALCROPID, so acreage and date stay visible.
            case R.id.btn_add_crop_farmer_acreage:
                showAddCropDialog(ConstantDeclarations.getInstance().getEMPTY(), 0,
                        ConstantDeclarations.getInstance().getEMPTY(), INITIALCROPID);
                break;

            // The draft button saves with status 2 and closes this screen.
            case R.id.btn_save_farmer_other_details:
                saveDataIntoDataBase(2);
                break;

            case R.id.btn_inactive_farmer_other_details:
                showDiscardAlert();
                break;

            // The checks run left to right and stop at the first failure: attribute values, table
            // fragments, territory, mandatory images, then mandatory videos.
            // saveTableAttributeData also prepares the fragments' data before the dialog appears.
            // Only then is confirmation asked, and OK saves with status 1.
            case R.id.btn_visit_farmer_other_details:

                if (isValidData(true)
                        && saveTableAttributeData(1)
                        && checkTerritorydetails()
                        && checkImagesMandatory()
                        && checkVideoMandatory())

                    showAlertCancel(GetDataFromDB.getInstance().getValue
                            (LabelUtils.getInstance().getpmc_confirmSurveyCompleteDialogText()), 1);

                break;
            // RetailersDisplayActivity is started for a result; GETRETAILERLIST routes the answer
            // to the retailer branch of onActivityResult.
            case R.id.tv_retailers_farmer_other_details:

                Intent newRActivity = new Intent(context, RetailersDisplayActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                startActivityForResult(newRActivity, GETRETAILERLIST);

                break;

            case R.id.btn_get_latlong_farmer_personal_detailss:
                fetchLocation();
                break;

            // PictureReporting is started with request code 101, which onActivityResult treats as
            // a finished image capture.
            case R.id.imageViewPicture:
                Intent pictureReport = new Intent(context, PictureReporting.class);
                pictureReport.putExtra("activityId", activityId);
                pictureReport.putExtra("farmerId", farmerID);
                startActivityForResult(pictureReport, 101);

                break;
            // Opens the full edit screen for the customer type. AddFarmer handles segments 1
            // (Farmer) and 8 (Planter), and AddRetailer handles 2 (Retailer) and 3 (Distributor).
            // fromTransaction 1 goes along in every case.
            case R.id.textViewFullDetails:
                if (segmentId == 1) {
                    try {

                        // For segment 1 a Sanitized value other than "1" blocks editing with a
                        // toast. A null value or a lookup error lets editing go ahead.
                        String SanitizedValue = GetDataFromDB.getInstance().
                                getSingleValue("select Sanitized from FarmerMaster where RespondentNo= " + quoteSqlString(farmerID));
                        if (SanitizedValue != null) {
                            // 1 is sanitized, 0 unsanitized
                            if (!SanitizedValue.equals("1")) {

                                Toast.makeText(this, "The Farmer Is Unsanitized, You Can't Edit. ",
                                        Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    Intent addfarmer = new Intent(this,
                            AddFarmer.class);
                    addfarmer.putExtra("SegmentId", segmentId);
                    addfarmer.putExtra("farmerId", farmerID);
                    addfarmer.putExtra("fromTransaction", 1);
                    addfarmer.putExtra("farmerType", "Farmer");
                    startActivity(addfarmer);

                } else if (segmentId == 8) {
                    Intent addfarmer = new Intent(this,
                            AddFarmer.class);
                    addfarmer.putExtra("SegmentId", segmentId);
                    addfarmer.putExtra("farmerId", farmerID);
                    addfarmer.putExtra("fromTransaction", 1);
                    addfarmer.putExtra("farmerType", "Planter");
                    startActivity(addfarmer);
                } else if (segmentId == 2) {
                    Intent addretailer = new Intent(this,
                            AddRetailer.class);
                    addretailer.putExtra("SegmentId", segmentId);
                    addretailer.putExtra("farmerId", farmerID);
                    addretailer.putExtra("fromTransaction", 1);
                    addretailer.putExtra("farmerType", "Retailer");
                    startActivity(addretailer);
                } else if (segmentId == 3) {
                    Intent addretailer = new Intent(this,
                            AddRetailer.class);
                    addretailer.putExtra("SegmentId", segmentId);
                    addretailer.putExtra("farmerId", farmerID);
                    addretailer.putExtra("fromTransaction", 1);
                    addretailer.putExtra("farmerType", "Distributor");
                    startActivity(addretailer);
                }
                break;
        }
    }

    /**
     * Shows a non-cancelable message with one OK button that only closes it. Tablets get larger
     * dialog text.
     */
    private void showNoInternetDialog(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert11 = builder.show();
        if (UtilDeclarations.isTablet(this)){
            UtilDeclarations.makeTabletDialogTextlarge(alert11);
        }
    }

    /**
     * Writes the visit for saveStatus 0 (confirm and close), 1 (complete) or 2 (draft). Completion
     * and draft both turn the hosted attribute views into attribute rows with different status
     * flags. Both store the picked territory when its id is not "0" and insert or update the visit
     * row. Completion also marks the images, starts the sync service when online and opens the
     * home screen. A draft marks the survey as draft and finishes.
     */
    private void saveDataIntoDataBase(int saveStatus) {
        String querry;
        try {
            // Pending image paths become picture rows first, for every status, including 0 before
            // the close dialog.
            insertPictureData();

            switch (saveStatus) {
                case 0:
                    showAlertCancel(GetDataFromDB.getInstance().getValue
                            (LabelUtils.getInstance().getPmc_saveNCloseDialogInUFA()), 0);

                    break;

                case 1:

                    // prepareAttributeData needs the lists from GetData. It must run before the
                    // insert because it copies each view's value into its model and expands
                    // multi-select ids.
                    prepareAttributeData();


                    try {
                        // The delete query for this customer, activity and assignment runs only
                        // when there are attribute rows to write, and always ahead of the insert.
                        if (listAttributes_Assgnmt.size() != 0) {
                            getDataFromDB
                                    .executeRawQueryInDB(Queries.getInstance()
                                            .deleteSurveyDetailsActivity(
                                                    farmerID, activityId,
                                                    activityAssignmentId));
                        }
                        // The completed save passes 1 in the two flag positions where the draft
                        // save below passes 0.
                        InsertDataIntoDB.insertSurveyActivityDetailsUpdate(
                                listAttributes_Assgnmt, farmerID, activityId, 1, 1,
                                assignmentId, segmentId, 0, 1, activityAssignmentId,
                                assignmentDetals, packageId);


                        getDataFromDB.updateSurveyChildTransactionDetails(
                                Queries.getInstance().getSurveychildDetailsActivity(
                                        farmerID, activityId, activityAssignmentId, 0));
                        // Every listed image for this assignment has its server status updated
                        // after the survey rows are written.
                        for (int i = 0; i < images.size(); i++) {
                            InsertDataIntoDB.UpdateImageServerStatus(images.get(i).getImageId());
                        }
                    } catch (Exception ex) {
                        PLog.e(TAG, ex);
                    }

                    String territoryId;
                    // The territory id comes from the ENTRYID_SET tag. "0" means none selected,
                    // and then no territory update is made.
                    if (territoryDetailsText
                            .getTag(R.string.ENTRYID_SET) != null) {
                        territoryId = territoryDetailsText.getTag(
                                R.string.ENTRYID_SET).toString();
                    } else {
                        territoryId = "0";
                    }

                    if (!territoryId.equals("0")) {
                        try {
                            InsertDataIntoDB.UpdateSurveyAssignmentActivitiesCustomerDetails("", 0, activityAssignmentId, 0, territoryId);
                        } catch (Exception ex) {
                            PLog.e(TAG, ex);
                        }
                    }

                    try {
                        querry = Queries.getInstance().updateDraftForAssignmentvisit(
                                activityAssignmentId);
                        // A nonzero count from the visit query means a visit row already exists,
                        // so it is updated; otherwise one is inserted. The completed visit passes
                        // "false" where the draft passes "0".
                        int v = getDataFromDB.getIFContains(querry);
                        if (v != 0) {
                            InsertDataIntoDB.UpdateSurveyAssignmentVisistDetails(
                                    assignmentId,
                                    farmerID, etDiscription
                                            .getText()
                                            .toString(), tvLatitude
                                            .getText().toString(), tvLongitude
                                            .getText().toString(),
                                    activityAssignmentId, 0, "false", locationProvider, GPSTimeStamp);

                        } else {
                            InsertDataIntoDB.insertSurveyAssignmentVisistDetails(
                                    assignmentId,
                                    farmerID, etDiscription
                                            .getText()
                                            .toString(), tvLatitude
                                            .getText().toString(), tvLongitude
                                            .getText().toString(),
                                    activityAssignmentId, 0, "false", locationProvider, GPSTimeStamp);
                        }
                    } catch (Exception ex) {
                        PLog.e(TAG, ex);
                        ex.printStackTrace();
                    }
                    // SyncDataService is started only when the device is online and the service is
                    // not already running. Offline saves stay local.
                    if (UtilDeclarations.isOnline(context)) {
                        if (!UtilDeclarations.isServiceRunning(
                                getApplicationContext(), SyncDataService.class)) {
                            Toast.makeText(getBaseContext(),
                                    "Service initiated", Toast.LENGTH_SHORT).show();
                            SendDataServiceUtil s = new SendDataServiceUtil(
                                    this);
                            s.startService();
                        }
                    }
                    // NEW_TASK with CLEAR_TASK removes this screen and everything under it before
                    // the home screen opens.
                    Intent intent = new Intent(this, MainHomePageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    break;

                case 2:
                    prepareAttributeData();
                    // The draft path prepares the table fragments without validating them, and its
                    // result is not checked.
                    saveTableAttributeData(2);

                    try {
                        if (listAttributes_Assgnmt.size() != 0) {
                            getDataFromDB
                                    .executeRawQueryInDB(Queries.getInstance()
                                            .deleteSurveyDetailsActivity(
                                                    farmerID, activityId,
                                                    activityAssignmentId));
                        }
                        InsertDataIntoDB.insertSurveyActivityDetailsUpdate(
                                listAttributes_Assgnmt, farmerID, activityId, 1, 0,
                                assignmentId, segmentId, 0, 0, activityAssignmentId,
                                assignmentDetals, packageId);

                    } catch (Exception ex) {
                        PLog.e(TAG, ex);
                    }
                    try {
                        String draftTerritoryId;
                        if (territoryDetailsText
                                .getTag(R.string.ENTRYID_SET) != null) {
                            draftTerritoryId = territoryDetailsText.getTag(
                                    R.string.ENTRYID_SET).toString();
                        } else {
                            draftTerritoryId = "0";
                        }

                        if (!draftTerritoryId.equals("0")) {
                            try {
                                InsertDataIntoDB.UpdateSurveyAssignmentActivitiesCustomerDetails("", 0, activityAssignmentId, 0, draftTerritoryId);
                            } catch (Exception ex) {
                                PLog.e(TAG, ex);
                            }
                        }

                        // Marks the survey activity as a draft with status 2 before the visit row
                        // is written.
                        getDataFromDB.executeRawQueryInDB(Queries.getInstance()
                                .updateDraftForSurveyActivities(activityId, farmerID,
                                        activityAssignmentId, 2));

                        querry = Queries.getInstance().updateDraftForAssignmentvisit(
                                activityAssignmentId);
                        int v = getDataFromDB.getIFContains(querry);
                        if (v != 0) {
                            InsertDataIntoDB.UpdateSurveyAssignmentVisistDetails(
                                    assignmentId,
                                    farmerID, etDiscription
                                            .getText()
                                            .toString(), tvLatitude
                                            .getText().toString(), tvLongitude
                                            .getText().toString(),
                                    activityAssignmentId, 0, "0", locationProvider, GPSTimeStamp);
                        } else {
                            InsertDataIntoDB.insertSurveyAssignmentVisistDetails(
                                    assignmentId,
                                    farmerID, etDiscription
                                            .getText()
                                            .toString(), tvLatitude
                                            .getText().toString(), tvLongitude
                                            .getText().toString(),
                                    activityAssignmentId, 0, "0", locationProvider, GPSTimeStamp);
                        }
                    } catch (Exception ex) {
                        PLog.e(TAG, ex);
                    }
                    // The draft path finishes back to the previous screen instead of opening the
                    // home screen.
                    finish();

                    break;
            }

        } catch (Exception e) {

            PLog.e(tag, e);
        }

    }

    /**
     * Prepares table-fragment data for saving. In draft mode (a == 2) every fragment is prepared
     * without checks. Otherwise each is validated first, and the first invalid one switches to tab
     * 2 and returns false. Without fragments, or for other display types, it returns true.
     */
    private boolean saveTableAttributeData(int a) {
        boolean isValid = true;
        if (fragmentsList != null && fragmentsList.size() > 0) {
            if (isTableViewActivity) {
                for (int i = 0; i < fragmentsList.size(); i++) {
                    AttributesTableFarmatFragment attributeTableFragment = (AttributesTableFarmatFragment) fragmentsList.get(i);
                    // Fragments are handled in list order, and each gets its index through
                    // testMethod(i).
                    if (a == 2) {
                        attributeTableFragment.prepareDataDraft();
                        attributeTableFragment.testMethod(i);

                    } else {
                        boolean valid = attributeTableFragment.isDataValid();
                        if (!valid) {
                            tabHost.setCurrentTab(2);
                            return false;
                        } else {
                            attributeTableFragment.prepareDataDraft();
                            attributeTableFragment.testMethod(i);
                        }
                    }
                }
            } else if (isDynamicTableViewActivity) {
                for (int i = 0; i < fragmentsList.size(); i++) {
                    AttributesDynamicTableFarmatFragment attributeDynmictableFragment = (AttributesDynamicTableFarmatFragment) fragmentsList.get(i);
                    if (a == 2) {
                        attributeDynmictableFragment.prepareDataDraft();
                        attributeDynmictableFragment.testMethod(i);

                    } else {
                        boolean valid = attributeDynmictableFragment.isDataValid();
                        if (!valid) {
                            tabHost.setCurrentTab(2);
                            return false;
                        } else {
                            attributeDynmictableFragment.testMethod(i);
                        }
                    }

                }
            }
        }
        // Only the early return above yields false; isValid itself is never changed.
        return isValid;
    }

    /**
     * Copies each hosted attribute view into its AttributeModel. Dropdowns and multi-selects take
     * the hidden id text, and other types the visible text. A multi-select's comma-separated ids
     * are split into one new model per id, appended after the originals, and the combined model is
     * then removed. For example, [A, B with "3, 5"] becomes [A, B(3), B(5)].
     */
    private void prepareAttributeData() {

        // A missing handover only switches tabs here, and the loop below then runs on these lists.
        if (mEntryArr_Assgnmt == null || listAttributes_Assgnmt == null) {
            tabHost.setCurrentTab(2);
        }
        List<Integer> listMultiSelectAttributeIds = new ArrayList<Integer>();
        // The loop bound is the view count, so models appended during the loop are not visited
        // again.
        for (int i = 0; i < mEntryArr_Assgnmt.size(); i++) {
            AttributeModel aModel = listAttributes_Assgnmt.get(i);
            StringBuilder sb = new StringBuilder();
            boolean isValid = aModel.getIsMandatory() == 1 ? mEntryArr_Assgnmt
                    .get(i).getText().toString()
                    .equalsIgnoreCase("") : false;

            Log.e("test", sb.append(isValid) + "");
            // "Dropdown" and "Multiselect Dropdown" are compared ignoring case. Every other
            // control type takes the visible text.
            if (aModel.getControlType().equalsIgnoreCase("Dropdown")) {
                aModel.setAttributeValue(mEntryArrIds_Assgnmt.get(i)
                        .getText().toString());
            } else if (aModel.getControlType().equalsIgnoreCase(
                    "Multiselect Dropdown")) {
                aModel.setAttributeValue(mEntryArrIds_Assgnmt.get(i)
                        .getText().toString());

                String[] multiSelectIds = mEntryArrIds_Assgnmt.get(i)
                        .getText().toString().split(",");
                // split always returns at least one element. An empty id text still adds one model
                // with an empty value, and the combined model is removed.
                if (multiSelectIds != null && multiSelectIds.length > 0) {
                    listMultiSelectAttributeIds
                            .add(aModel.getAttributeId());
                    for (int j = 0; j < multiSelectIds.length; j++) {
                        AttributeModel multiAttributeModel = new AttributeModel();
                        multiAttributeModel.setAttributeId(aModel
                                .getAttributeId());
                        multiAttributeModel.setAttributeValue(multiSelectIds[j]
                                .trim());
                        listAttributes_Assgnmt.add(multiAttributeModel);
                    }
                }
            } else {
                if (mEntryArr_Assgnmt.get(i).getText().toString()
                        .equalsIgnoreCase("")) {
                    aModel.setAttributeValue(mEntryArr_Assgnmt.get(i)
                            .getText().toString());

                } else {
                    aModel.setAttributeValue(mEntryArr_Assgnmt.get(i)
                            .getText().toString());

                }
            }
        }

        // One iterator is shared across the ids. Each search resumes after the previous removal
        // and removes the first model with that id. That model is the combined original, because
        // the split models were appended after all the originals.
        if (listMultiSelectAttributeIds.size() > 0) {
            Iterator<AttributeModel> iterator = listAttributes_Assgnmt
                    .iterator();
            for (int i = 0; i < listMultiSelectAttributeIds.size(); i++) {
                while (iterator.hasNext()) {
                    AttributeModel aModelChk = (AttributeModel) iterator
                            .next();
                    if (aModelChk != null
                            && aModelChk.getAttributeId() == listMultiSelectAttributeIds
                            .get(i)) {

                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds the two date dialogs. Id 0 is a normal picker that calls mDateSetListener. Id 1 calls
     * mDateSetListener_Yearless, hides the year selector, and resets its title to the day-month
     * label on every change.
     */
    @Override
    public Dialog onCreateDialog(int id) {

        Dialog dialog = null;
        switch (id) {
            case DATEDIALOGID:
                // The picker opens on mYear, mMonth and mDay, which start at today and follow each
                // pick.
                dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
                break;
            case DATEDIALOGID_YEARLESS:
                dialog = new DatePickerDialog(this, mDateSetListener_Yearless, mYear, mMonth, mDay) {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        setTitle(GetDataFromDB.getInstance().getValue
                                (LabelUtils.getInstance().getPmc_selectDayMonthDPTitle()));
                    }
                };
                dialog.setTitle("Select Day-Month");
                // From API 21 the year view is found by its system id "year" and hidden when
                // present. Older versions look for declared fields named mYearPicker or
                // mYearSpinner by reflection and hide that view.
                if (Build.VERSION.SDK_INT >= 21) {
                    int yearSpinnerId = Resources.getSystem().getIdentifier("year", "id", "android");
                    if (yearSpinnerId != 0) {
                        View yearSpinner = ((DatePickerDialog) dialog).getDatePicker().findViewById(yearSpinnerId);
                        if (yearSpinner != null) {
                            yearSpinner.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Field[] datePickerDialogFields = dialog.getClass().getDeclaredFields();
                    for (Field datePickerDialogField : datePickerDialogFields) {
                        if (datePickerDialogField.getName().equals("mYearPicker")
                                || datePickerDialogField.getName().equals("mYearSpinner")) {
                            datePickerDialogField.setAccessible(true);
                            Object yearPicker = null;
                            try {
                                yearPicker = datePickerDialogField.get(dialog);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                                PLog.e(TAG, e);
                            }
                            ((View) yearPicker).setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
        return dialog;

    }

    /**
     * Validates the attribute values handed over through GetData, then checks that latitude and
     * longitude are filled when the activity makes location mandatory. Before GetData has run, it
     * switches to tab 2 and returns false.
     */
    private boolean isValidData(boolean showErrorMsg) {
        if (mEntryArr_Assgnmt != null && listAttributes_Assgnmt != null) {
            boolean isValid = true;
            for (int i = 0; i < mEntryArr_Assgnmt.size(); i++) {
                AttributeModel aModel = listAttributes_Assgnmt.get(i);

                try {
                    // Mandatory fields must be non-empty, while empty optional fields are skipped.
                    // The length check compares the untrimmed text with minLength. TextBoxND must
                    // parse as a float, and for TextBoxN and TextBoxND a nonzero minValue is
                    // compared as a decimal number. An exception for one field is logged and the
                    // loop moves on.
                    if (aModel.getIsMandatory() == 1) {

                        if (mEntryArr_Assgnmt.get(i).getText().toString()
                                .trim().length() != 0) {
                            if (aModel.getMinLength() != 0) {
                                if (mEntryArr_Assgnmt.get(i).getText()
                                        .length() < aModel.getMinLength()) {
                                    isValid = false;
                                }
                            }

                            if (aModel.getControlType().equals("TextBoxND")) {
                                try {
                                    float f = Float
                                            .parseFloat(mEntryArr_Assgnmt.get(i)
                                                    .getText().toString());
                                } catch (Exception e) {
                                    isValid = false;
                                }
                            }
                            if (aModel.getControlType().equalsIgnoreCase(
                                    "TextBoxN")
                                    || aModel.getControlType()
                                    .equalsIgnoreCase("TextBoxND")) {
                                // With minValue 5, the text "3" fails. Blank text is compared as
                                // "0" here, though blank mandatory fields never reach this point.
                                if (aModel.getMinValue() != 0) {
                                    if (Double
                                            .parseDouble((mEntryArr_Assgnmt.get(i)
                                                    .getText().toString()
                                                    .trim().length() > 0) ? mEntryArr_Assgnmt
                                                    .get(i).getText().toString()
                                                    : "0") < aModel
                                            .getMinValue()) {
                                        isValid = false;
                                    }
                                }
                            }
                        } else {
                            isValid = false;
                        }
                    } else {
                        // An empty optional field is skipped entirely, so its length and number
                        // rules are not applied.
                        if (mEntryArr_Assgnmt.get(i).getText().toString()
                                .trim().length() == 0) {
                            continue;
                        }

                        if (aModel.getMinLength() != 0) {
                            if (mEntryArr_Assgnmt.get(i).getText().length() < aModel
                                    .getMinLength()) {
                                isValid = false;
                            }
                        }
                        if (aModel.getControlType().equals("TextBoxND")) {
                            try {
                                float f = Float
                                        .parseFloat(mEntryArr_Assgnmt.get(i)
                                                .getText().toString());
                            } catch (Exception e) {
                                isValid = false;
                            }
                        }
                        if (aModel.getControlType().equalsIgnoreCase("TextBoxN")
                                || aModel.getControlType().equalsIgnoreCase(
                                "TextBoxND")) {
                            if (aModel.getMinValue() != 0) {
                                if (Double
                                        .parseDouble((mEntryArr_Assgnmt.get(i)
                                                .getText().toString().trim()
                                                .length() > 0) ? mEntryArr_Assgnmt
                                                .get(i).getText().toString()
                                                : "0") < aModel.getMinValue()) {
                                    isValid = false;
                                }
                            }
                        }
                    }


                } catch (Exception e) {
                    PLog.e(TAG, e);
                }
            }
            // With showErrorMsg set, the hosted attributes activity is asked to show its errors
            // through ValidatorInterface.onValidate(true) on its static ctx. Then a toast is shown
            // and tab 2 is selected. A failed cast is only logged.
            if (!isValid) {

                if (showErrorMsg) {


                    try {
                        if (isTableViewActivity) {
                            ((ValidatorInterface) AttributesTableViewActivity.ctx).onValidate(true);
                        } else if (isDynamicTableViewActivity) {
                            ((ValidatorInterface) AttributesDynmicTableViewActivity.ctx).onValidate(true);
                        } else {
                            ((ValidatorInterface) SurveyAttributesActivity.ctx).onValidate(true);
                        }

                    } catch (Exception ex) {
                        PLog.e(TAG, ex);
                    }
                    Toast.makeText(getApplicationContext(),
                            GetDataFromDB.getInstance().getValue
                                    (LabelUtils.getInstance().getPmc_validationToast()), Toast.LENGTH_SHORT).show();
                    tabHost.setCurrentTab(2);
                }

            }

            // Location is checked even when attribute validation already failed, so both kinds of
            // error can show at once.
            if (GetDataFromDB.getInstance().getLatLondMandatory(
                    Queries.getInstance().getIsLatLongMandatory(activityId)) == 1) {


                if (tvLatitude.getText().toString().trim().length() <= 0 || tvLongitude.getText().toString().trim().length() <= 0) {
                    tvLatitude.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_locationIsMandateError()));
                    tvLongitude.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_locationIsMandateError()));
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Scrolling is posted so it runs after layout, when tvLatitude's
                            // position is known.
                            scrollView.scrollTo(0, tvLatitude.getBottom());
                        }
                    });
                    isValid = false;
                }
            }

            return isValid;
        } else {
            tabHost.setCurrentTab(2);
        }
        return false;
    }

    /**
     * Opens the crop dialog prefilled from the tapped row of listFarmerCrops.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position,
                            long id) {
        showAddCropDialog(listFarmerCrops.get(position).getCropName(),
                listFarmerCrops.get(position).getAcreages(),
                listFarmerCrops.get(position).getDos(),
                listFarmerCrops.get(position).getCropId());
    }

    /**
     * Keeps the draft item in miDraft so the tab-change handler can show it on tab 2. It starts
     * hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.farmer, menu);
        miDraft = menu.findItem(R.id.item_add_draft);
        miDraft.setTitle(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_draftFarmerText()));
        miDraft.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button asks for confirmation before leaving without saving.
                showGoBackDialog();
                return true;
            case R.id.item_add_draft:
                // The draft item saves with status 2, which finishes this screen.
                saveDataIntoDataBase(2);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the location permission request is handled. A grant retries the location fetch and a denial shows the
     * permission dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        if (requestCode == LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchLocation();
            } else {
                // Permission denied.
                mLocationUtils.showDialog(this, "PermissionDenied");
            }

        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        // The result is first passed to the superclass, then handled by request code.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GETCUSTOMER:
                // Any result code other than RESULT_CANCELED is treated as a selection.
                if (resultCode != RESULT_CANCELED) {
                    if (data != null) {
                        if (data.hasExtra("FarmerId"))
                            selCustomerId = data.getStringExtra("FarmerId");
                        if (data.hasExtra("SegmentId"))
                            selSegmentID = data.getIntExtra("SegmentId", 0);

                        // The name is shown only when both a customer id and a nonzero segment
                        // came back.
                        if (!selCustomerId.equalsIgnoreCase("")
                                && selSegmentID != 0) {
                            try {
                                custDetailsText.setText(""
                                        + data.getStringExtra("FarmerName"));
                            } catch (Exception e) {
                                PLog.e(
                                        "MBAACTIVITY",
                                        e);
                            }
                        }
                    }
                }
                break;

            case GETRETAILERLIST:
                if (resultCode != RESULT_CANCELED) {
                    if (data != null) {
                        // The retailer name has "()" and then "(null)" replaced by the EMPTY
                        // constant before it is stored and shown.
                        if (data.getStringExtra(ConstantDeclarations.getInstance()
                                .getKEYRETAILERNAME()) != null
                                && data.getStringExtra(
                                ConstantDeclarations.getInstance()
                                        .getKEYRETAILERNAME()).length() > 0) {
                            farmerDetailsListFinal.setRetailerName(data
                                    .getStringExtra(
                                            ConstantDeclarations.getInstance()
                                                    .getKEYRETAILERNAME())
                                    .replace("()",
                                            ConstantDeclarations.getInstance()
                                                    .getEMPTY()));
                            farmerDetailsListFinal.setRetailerName(farmerDetailsListFinal
                                    .getRetailerName()
                                    .replace("(null)",
                                            ConstantDeclarations.getInstance()
                                                    .getEMPTY()));
                            tvRetailers.setText(farmerDetailsListFinal
                                    .getRetailerName());

                        }
                        // The retailer id is stored whenever the extra is present, even when the
                        // name is blank.
                        if (data.getStringExtra(ConstantDeclarations.getInstance()
                                .getKEYRETAILERID()) != null) {
                            farmerDetailsListFinal.setRetailerId(data
                                    .getStringExtra(ConstantDeclarations
                                            .getInstance().getKEYRETAILERID()));

                        }
                    }
                }
                break;
            // The location-settings prompt: OK retries the location fetch, and cancel
            // shows the GPS dialog.
            case FetchLocation.REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:

                        fetchLocation();

                        break;
                    case Activity.RESULT_CANCELED:
                        mLocationUtils.showDialog(this, "GPSNotTurnedOn");
                        break;
                    default:
                        break;
                }
                break;

            // Request code 101 comes back from PictureReporting and is logged as the end of a
            // capture.
            case 101:


                PLog.location("Navigation", "Image Capture End", TODO_TAG,
                        UtilDeclarations.getDateTime());

                // Compress the captured image
                if (imageFile != null) {
                    // When imageFile is set, ImageCompressionAsyncTask compresses it. The listener
                    // field then adds the compressed path to imagelist and refreshes the grids.
                    new ImageCompressionAsyncTask(context, listener).execute(imageFile.getAbsolutePath());
                }


                break;

        }
    }

    /**
     * Shows a non-cancelable confirmation. OK runs the action chosen by isValiateResult: 0
     * finishes and 1 saves as completed. Cancel just closes the dialog.
     */
    private void showAlertCancel(String message, final int isValiateResult) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                                switch (isValiateResult) {
                                    case 0:
                                        finish();
                                        break;
                                    case 1:
                                        saveDataIntoDataBase(1);
                                        break;
                                }
                            }
                        })
                .setNegativeButton(GetDataFromDB.getInstance().getValue
                                (LabelUtils.getInstance().getPmc_cancelDialogButtonText()),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
        AlertDialog alert11 = builder.show();
        if (UtilDeclarations.isTablet(this)){
            UtilDeclarations.makeTabletDialogTextlarge(alert11);
        }
    }

    /**
     * Saves directly with the given status, without showing a dialog.
     */
    private void saveDataInLocal(String message, final int isValiateResult) {
        saveDataIntoDataBase(isValiateResult);
    }

    /**
     * Saves directly with the given status, like saveDataInLocal.
     */
    private void saveDataInLocalAgree(String message, final int isValiateResult,
                                      String customerId) {
        saveDataIntoDataBase(isValiateResult);
    }

    /**
     * The positive button carries the cancel label and only closes the dialog. The negative button
     * carries the OK label and finishes the activity without saving.
     */
    private void showGoBackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(GetDataFromDB.getInstance().getValue
                (LabelUtils.getInstance().getPmc_addCustomerGoBackDialog()))
                .setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue
                                (LabelUtils.getInstance().getPmc_cancelDialogButtonText()),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                                final int id) {
                                dialog.dismiss();
                            }
                        });
        builder.setNegativeButton(GetDataFromDB.getInstance().getValue
                        (LabelUtils.getInstance().getPmc_okText()),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int id) {
                        dialog.dismiss();

                        finish();
                    }
                });

        AlertDialog alert11 = builder.show();
        if (UtilDeclarations.isTablet(this)){
            UtilDeclarations.makeTabletDialogTextlarge(alert11);
        }
    }

    @Override
    protected void displayNotification(String title, String message) {

    }

    /**
     * Back does nothing here. Leaving goes through the home button's confirmation or through a
     * save path.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Status "1" selects tab index 3. Other statuses are ignored.
     */
    @Override
    public void onComplete(String status, Exception exception) {
        if (status.equalsIgnoreCase("1")) {
            tabHost.setCurrentTab(3);
        }
    }

    /**
     * Called by the hosted attributes activity with its models and views. prepareAttributeData and
     * isValidData index the other two lists with mEntryArr_Assgnmt's indexes, so they need at
     * least that many entries.
     */
    @Override
    public void GetData(List<AttributeModel> listAttributes_Assgnmt,
                        List<EditText> mEntryArr_Assgnmt,
                        List<EditText> mEntryArrIds_Assgnmt) {
        this.listAttributes_Assgnmt = listAttributes_Assgnmt;
        this.mEntryArr_Assgnmt = mEntryArr_Assgnmt;
        this.mEntryArrIds_Assgnmt = mEntryArrIds_Assgnmt;

    }

    /**
     * Table fragments supplied by the hosted table activity. saveTableAttributeData casts each to
     * the fragment class that matches the display flags.
     */
    @Override
    public void getFragmentsList(List<Fragment> fragmentsList) {
        this.fragmentsList = fragmentsList;
    }

    /**
     * Stores the pick and writes it as day-month text into the field at datePos. A failure while
     * writing is logged.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener_Yearless = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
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
     * Accepts only dates before the current moment. The picked day parses as midnight, so today
     * passes and tomorrow is rejected with the select-proper-date toast.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            String daytxt = "", monthtxt = "";
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;

            try {
                // SimpleDateFormat parses leniently by default, so unpadded month and day such as
                // "3" and "7" parse.
                SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");

                Date currenttodayDate = new Date();
                String selectedDate = year + "-" + (monthOfYear + 1) + "-"
                        + dayOfMonth;
                Date selct = ft.parse(selectedDate);

                if (selct.compareTo(currenttodayDate) < 0) {
                    // While dateDialogID is 0 the text goes into etCropDos as zero-padded
                    // dd-MM-yyyy, so day 7 with monthOfYear 2 gives "07-03-" followed by the year;
                    // otherwise into the tapped form field.
                    if (dateDialogID == 0) {
                        monthtxt = (mMonth + 1) < 10 ? "0" + (mMonth + 1) : ""
                                + (mMonth + 1);
                        daytxt = mDay < 10 ? "0" + mDay : "" + mDay;
                        etCropDos.setText(daytxt + "-" + monthtxt + "-" + mYear);
                    } else {
                        // Form fields get the date without padding: day 7 with monthOfYear 2 gives
                        // "7-3-" followed by the year.
                        txt.setText(mDay + "-" + (mMonth + 1) + "-" + mYear);
                    }
                } else {
                    Toast.makeText(
                            getApplicationContext(),
                            GetDataFromDB.getInstance().getValue
                                    (LabelUtils.getInstance().getPmc_selectProperDate()), Toast.LENGTH_LONG)
                            .show();
                }
            } catch (Exception e) {
                PLog.e(tag, e);
            }
        }
    };

    // for Year less implementation
    private void updateDisplay_yearless() {
        // Builds the text without padding, so 7 March gives "7-3". The dd-MM parse only logs a
        // failure and does not change the text.
        mFiledStr = new StringBuffer().append(mDay).append("-")
                .append((mMonth + 1)).toString();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM");
        try {
            sdf.parse(mFiledStr);
        } catch (ParseException e) {
            PLog.e(TAG, e);
        }
        setDate_yearless(datePos);
    }

    // for Year less implementation
    private void setDate_yearless(int getPos) {
        // Writes into mEntryArr at getPos, the field index taken from the tapped view's id, and
        // keeps the same text in updateDOS.
        TextView txt1 = (TextView) mEntryArr.get(getPos);

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM");
        try {
            sdf.parse(mFiledStr);
        } catch (ParseException e) {
            PLog.e(TAG, e);
        }
        txt1.setText(mFiledStr);
        updateDOS = mFiledStr;
    }

    /**
     * Opens PictureReporting for this activity assignment, with the Survey lookup as reference
     * type and the activity, assignment and farmer ids. imageId is 0 from the add button, or the
     * tapped thumbnail's id.
     */
    private void captureImage(long imgaeid) {
        CompressHelper compressHelper = new CompressHelper();
        // The compression location is prepared and this activity is registered with ConstantsPMC
        // before PictureReporting starts.
        compressHelper.getCompressLoaction(this);
        ConstantsPMC.getInstance().setPictureReportingContext(this);

        PLog.location("Navigation", "Image Capture Click", TODO_TAG,
                UtilDeclarations.getDateTime());
        Intent i = new Intent(context, PictureReporting.class);

        i.putExtra("activityId", activityId);
        i.putExtra("assignmentId", assignmentId);
        try {
            // If the lookup fails, the reference-type extra is left out and the screen still
            // opens.
            i.putExtra("setReferenceType", GetDataFromDB.getInstance()
                    .getLookupValue(Queries.getInstance().getItemValue("Survey")));
        } catch (Exception e) {
            PLog.e(tag, e);
            e.printStackTrace();
        }
        i.putExtra("setReferenceID", String.valueOf(activityAssignmentId));
        i.putExtra("attributeId", 0);
        i.putExtra("farmerId", farmerID);
        i.putExtra("imageId", imgaeid);
        startActivity(i);
    }

    /**
     * Writes one picture row per path in imagelist, with server status "false", the device and
     * user ids, the current time and the assignment as reference. One PictureReportingData object
     * is filled again for each path before it is inserted.
     */
    private void insertPictureData() {
        PictureReportingData data = new PictureReportingData();

        long referenceHeaderType = 0;
        long lastImageId = 0;
        for (int i = 0; i < imagelist.size(); i++) {
            try {
                getDataFromDB.getcount(Queries.getInstance()
                        .getPictureIdCount(farmerID));
                // Ids are the larger of the current millis and the previous id plus one, so they
                // rise strictly within one call. Two paths handled in the same millisecond 1000
                // get 1000 and 1001.
                lastImageId = Math.max(System.currentTimeMillis(), lastImageId + 1);
                data.setImageId(lastImageId);
                referenceHeaderType = GetDataFromDB.getInstance()
                        .getLookupValue(Queries.getInstance().getItemValue("ToDo"));
            } catch (Exception e) {
                PLog.e(tag, e);
                e.printStackTrace();
            }
            data.setActivityId(activityAssignmentId + "");
            data.setPicturePath(imagelist.get(i).toString());
            data.setPdaCreatedDate(UtilDeclarations.getDateTime());
            data.setServerStatus("false");
            data.setPDAID(ConstantsPMC.getInstance().getDeviceID());
            data.setCreatedBy(ConstantsPMC.getInstance().getUserId());
            data.setCreatedDate(UtilDeclarations.getDateTime());
            data.setUpdatedBy(ConstantsPMC.getInstance().getUserId());
            data.setUpdatedDate(UtilDeclarations.getDateTime());
            data.setReferenceType(referenceHeaderType + "");
            data.setAssignmentId(assignmentId + "");
            data.setActivityId(activityId + "");
            data.setReferenceID(activityAssignmentId + "");

            try {

                InsertDataIntoDB.insertPictureDetails(data, context);

            } catch (Exception e) {
                PLog.e(tag, e);
                e.printStackTrace();
            }

        }
    }

    /**
     * Reloads the images and videos of this activity assignment from the database. Each grid and
     * its heading are shown only when there are rows. onResume and each finished compression call
     * it, so captures made in PictureReporting appear on return.
     */
    private void setAdapter() {
        //set images
        images = getDataFromDB.getImageDetailsList(Queries.getInstance().getImageDetailsQry_Assignment(String.valueOf(activityAssignmentId)));

        if (images.size() > 0) {
            imageAdapter = new GridImageAdapter(this,
                    images, imagelist);

            // Clearing the adapter first makes the grid drop its old views before the new adapter
            // is attached.
            gridView.setAdapter(null);
            gridView.setAdapter(imageAdapter);
            gridView.setVisibility(View.VISIBLE);
            tvpictures.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
            tvpictures.setVisibility(View.GONE);
        }

        //set videos
        videos = getDataFromDB.getImageDetailsList(Queries.getInstance()
                .getVideoDetaisQry_assignment_testimonial(String.valueOf(activityAssignmentId)));
        // The video list is null-checked before its size is read, which the image list is not.
        if (videos != null && videos.size() > 0) {
            videoAdapter = new GridVideoAdapter(SurveyActivity.context,
                    videos, videoList);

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
        PLog.location("Navigation", "onResume/CaptureEnd", TODO_TAG,
                UtilDeclarations.getDateTime());

        // Runs on every return to this screen, including the first one after onCreate.
        setAdapter();


    }

    /**
     * The activity's own compression callback only refreshes the grids. The listener field at the
     * end of the class also records the path.
     */
    @Override
    public void onComprssCompleteListener(String compressedFileLocation) {
        setAdapter();
    }

    /**
     * OK leads on to the remark picker, and the other button cancels.
     */
    private void showDiscardAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_discardSelfAssignConfirmDialog()));
        builder.setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        showRemarkSelectionAlert();
                    }
                });
        builder.setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelVisitCompleteDialogButton()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert11 = builder.show();

        if (UtilDeclarations.isTablet(this)){
            UtilDeclarations.makeTabletDialogTextlarge(alert11);
        }
    }

    protected Dialog d_remarks;
    private String[] remarkids;
    private String[] remarkNames;

    /**
     * Lists remark names from getRemarkValues, with column 0 as id and column 1 as name. A pick
     * closes the dialog and records the visit as not done with that remark. It then sets
     * RESULT_OK, notifies the parent, starts syncing or opens the to-do list, and finishes.
     */
    private void showRemarkSelectionAlert() {

        final String query = Queries.getInstance().getRemarkValues();
        String arrReasons[][] = getDataFromDB.getlotdata(query);

        remarkids = new String[arrReasons.length];
        remarkNames = new String[arrReasons.length];
        for (int i = 0; i < arrReasons.length; i++) {
            remarkids[i] = arrReasons[i][(0)];
            remarkNames[i] = arrReasons[i][(1)];
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectReasonDiscardTitle()));
        // -1 starts the list with no remark selected, so the handler runs only after an explicit
        // pick.
        builder.setSingleChoiceItems(remarkNames, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                d_remarks.dismiss();
                try {

                    // Save the attributes before discarding
                    prepareAttributeData();

                    try {
                        if (listAttributes_Assgnmt.size() != 0) {
                            getDataFromDB
                                    .executeRawQueryInDB(Queries.getInstance()
                                            .deleteFarmerDetailsActivity(
                                                    farmerID, activityId,
                                                    activityAssignmentId));
                        }
                        InsertDataIntoDB.insertFarmerActivityDetailsUpdate(
                                listAttributes_Assgnmt, farmerID, activityId, 1, 1,
                                assignmentId, segmentId, 0, 1, activityAssignmentId,
                                assignmentDetals, packageId, "");
                        // The not-done mark takes the picked remark's display name, not its id.
                        GetDataFromDB.getInstance().executeRawQueryInDB(
                                Queries.getInstance().updateNotDoneForActivities(activityId, farmerID, assignmentId, remarkNames[which]));
                        String query;
                        query = Queries
                                .getInstance()
                                .updateDraftForAssignmentvisit(
                                        activityAssignmentId);
                        // As in the save paths, an existing visit row is updated and a missing one
                        // inserted, with server status "false".
                        int v = getDataFromDB.getIFContains(query);
                        if (v != 0) {
                            InsertDataIntoDB.UpdateAssignmentVisistDetails(
                                    assignmentId,
                                    farmerID, etDiscription
                                            .getText()
                                            .toString(), tvLatitude
                                            .getText().toString(), tvLongitude
                                            .getText().toString(),
                                    activityAssignmentId, 0, "false", locationProvider, GPSTimeStamp, "");

                        } else {
                            InsertDataIntoDB.insertAssignmentVisistDetails(
                                    assignmentId,
                                    farmerID, etDiscription
                                            .getText()
                                            .toString(), tvLatitude
                                            .getText().toString(), tvLongitude
                                            .getText().toString(),
                                    activityAssignmentId, 0, "false", locationProvider, GPSTimeStamp, "");

                        }


                        // The listed images are marked just as on completion, so they are sent
                        // with the discarded visit.
                        for (int i = 0; i < images.size(); i++) {
                            InsertDataIntoDB.UpdateImageServerStatus(images.get(i).getImageId());
                        }
                        // Interface to pass the Task status before
                        // finishing the Activity
                        setResult(RESULT_OK, new Intent());

                        // getParent is the hosting activity when this screen is embedded. When
                        // there is none, or it is not an OnCompleteListener, the failure is only
                        // logged.
                        try {
                            ((OnCompleteListener) getParent())
                                    .onComplete("1", null);
                        } catch (Exception ex) {
                            PLog.e(TAG, ex);
                            ex.printStackTrace();
                        }

                        if (UtilDeclarations.isOnline(context)) {
                            if (!UtilDeclarations.isServiceRunning(
                                    getApplicationContext(), SyncDataService.class)) {
                                SendDataServiceUtil s = new SendDataServiceUtil(
                                        SurveyActivity.this);
                                s.startService();
                            }
                        } else {

                            startActivity(new Intent(context,
                                    ToDoActivity.class));
                        }
                        finish();
                    } catch (Exception ex) {
                        PLog.e(TAG, ex);
                    }

                } catch (Exception e) {

                    PLog.e(tag, e);
                }

            }
        });
        // The dialog is kept in d_remarks so the item handler can dismiss it.
        d_remarks = builder.create();
        d_remarks.show();
        d_remarks.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                d_remarks.dismiss();
            }
        });
    }

    /**
     * Unregisters the receiver registered in onCreate before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(message);
        PLog.location("Navigation", "onDestroy", TODO_TAG,
                UtilDeclarations.getDateTime());
        super.onDestroy();
    }

    /**
     * Handles the "send" broadcast. It removes the deleted path from imagelist so
     * insertPictureData will not write it, and deletes the file if it still exists.
     */
    private BroadcastReceiver message = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String ImageName = intent.getStringExtra("deletedImage");
            imagelist.remove(ImageName);
            isImageDeleted = true;
            try {

                File deletedFile = new File(ImageName);

                if (deletedFile.exists()) {
                    deletedFile.delete();
                }

            } catch (Exception ex) {

                PLog.e(TAG, ex);
                ex.printStackTrace();
            }


        }
    };
    private boolean isImageDeleted;
    MenuItem miDraft;

    /**
     * Returning null accepts the edit as typed, and returning an empty string replaces it with
     * nothing. The pattern is matched against the text already in the field, before the edit. With
     * limits 6 and 2, a sixth digit after "12345" is still accepted. After that, only deletions go
     * through, since their replacement is already empty.
     */
    class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // Each count is lowered by one in the pattern: 6 and 2 allow up to five digits, then
            // an optional point with at most one digit. Other alternatives accept an empty text or
            // a lone point.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1)
                    + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }

    }

    /**
     * Passes when the ENTRYID_SET tag is present, is not equal to the string "0", and the
     * territory text is not empty. Otherwise it shows the select-territory toast. Any exception
     * returns false.
     */
    private boolean checkTerritorydetails() {

        try {
            if (territoryDetailsText
                    .getTag(R.string.ENTRYID_SET) != null
                    && !territoryDetailsText
                    .getTag(R.string.ENTRYID_SET)
                    .equals("0")
                    && !territoryDetailsText.getText().toString()
                    .equals("")) {

                return true;
            } else {
                Toast.makeText(
                        getApplicationContext(),
                        GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelectTerritory()),
                        Toast.LENGTH_SHORT).show();
            }

            return false;
        } catch (Exception e) {
            PLog.e("SurveyActivity", e.getMessage());
        }

        return false;
    }

    /**
     * When the activity's image-mandatory lookup is 1, at least one listed image is required. A
     * lookup error also blocks completion.
     */
    private boolean checkImagesMandatory() {
        try {
            if (getDataFromDB.getLookupValue(Queries.getInstance().getImageIsMandatory(activityId)) == 1) {
                if (images.size() == 0) {
                    Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelectImageToast()),
                            Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } catch (Exception e) {
            PLog.e("SurveyActivity", e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Same rule for videos, except that a lookup error lets completion go ahead.
     */
    private boolean checkVideoMandatory() {
        try {
            if (getDataFromDB.getLookupValue(Queries.getInstance().getVideoIsMandatory(activityId)) == 1) {
                if (videos.size() == 0) {
                    Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelectVideoToast()),
                            Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } catch (Exception e) {
            PLog.e("SurveyActivity", e.getMessage());
            return true;
        }
        return true;
    }


    private void captureVideo(long imgaeid) {
        Intent i = new Intent(context, VideoCapureActivityCopy2.class);

        i.putExtra("activityId", activityId);
        i.putExtra("assignmentId", assignmentId);
        try {
            i.putExtra("setReferenceType", GetDataFromDB.getInstance()
                    .getLookupValue(Queries.getInstance().getItemValue("ToDo")));
        } catch (Exception e) {
            PLog.e(tag, e);
            e.printStackTrace();
        }
        i.putExtra("setReferenceID", String.valueOf(activityAssignmentId));
        i.putExtra("attributeId", 0);
        i.putExtra("farmerId", farmerID);
        i.putExtra("imageId", 0);
        startActivity(i);
    }

    /**
     * Requests location permission if needed, otherwise fetches the current
     * location into the latitude and longitude fields.
     */
    private void fetchLocation() {
        if (!mLocationUtils.checkPermissions(SurveyActivity.this)) {
            mLocationUtils.requestPermissions(SurveyActivity.this);
        } else {
            try {
                // The listener's LocationInfo callback fills latitude and longitude, and its
                // Location callback fills GPSTimeStamp from the fix time. A timeout leaves both
                // unchanged. An exception from the constructor is only printed.
                new FetchLocation(SurveyActivity.this, true, new OnLocationFoundListener() {

                    @Override
                    public void onLocationFound(LocationInfo locationInfo) {
                        tvLatitude.setText(locationInfo.getLatitude() + "");
                        tvLongitude.setText(locationInfo.getLongitude() + "");

                    }


                    @Override
                    public void onLocationFound(Location locationInfo) {
                        GPSTimeStamp = UtilDeclarations.getLongToDate(locationInfo.getTime());
                    }

                    @Override
                    public void onTimerTimeOut() {

                    }
                }, "SurveyActivity");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Compression callback used for request code 101. It records the compressed path in imagelist,
     * where insertPictureData writes it on the next save, and then refreshes the grids.
     */
    CompressListener listener =new CompressListener() {
        @Override
        public void onComprssCompleteListener(String compressedFileLocation) {
            imagelist.add(compressedFileLocation);
            setAdapter();
        }
    };
}
