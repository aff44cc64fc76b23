/*
 * Builds a testimonial form for a farmer, planter or village record, collects photos, location and
 * videos for it, and writes the entries into the FarmerMaster data. onCreate reads the intent
 * extras, fixes the respondent number, draws one row per configured field into two layouts, fills
 * the rows from the stored record and loads the cross-field rules. For each field, the entry view,
 * the hidden id view and the label are kept in parallel lists in the same order as attributesArry,
 * and hAttributes maps a column id to that position. Binding, validation and saving all depend on
 * that alignment. The draft menu item saves without checks through DataInsertion, while the Save
 * button runs validation and then saving in DataSaveTask; both work off the UI thread and end by
 * finishing or returning to DraftList.
 */
package com.renrinex.pmc.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rey.material.widget.FloatingActionButton;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.GridImageAdapter;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.fo.PictureReporting;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.FarmerMaster;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.model.RulesConfig;
import com.renrinex.pmc.promotions.utils.FileUtils;
import com.renrinex.pmc.promotions.video.MediaController;
import com.renrinex.pmc.registration.DraftList;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.CompressHelper;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.SendDataServiceUtil;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.gani.mygpslocation.ILastLocationFinder;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddTestimonial extends BaseActivity implements View.OnClickListener {
    private String tag = "AddTestimonial";
    private ProgressDialog progressdialog;
    private Dialog progressDialog;
    private Context context;
    private EditText edtState;
    private EditText edtDistrict;
    private EditText edtMandal;
    private EditText edtVillage;
    private TextView tvstateid;
    private TextView tvdistrictid;
    private TextView tvmandalid;
    private TextView tvvillageid;
    private TextView tvhybridid;
    private ImageView btnLatLng;
    private ImageView imgFarmer;
    private TextView tvLatitude;
    private TextView tvLongitude;
    /**
     * Maps each field's column id to its position in attributesArry and mEntryArr. It is filled in
     * createOperationAttributes, and the rule checks in validation use it to find the entry view
     * of a referenced field.
     */
    private HashMap<Integer, Integer> hAttributes = null;
    /**
     * First holds the "Personal" fields; at the end of createOperationAttributes the "Others"
     * fields are appended, so index i here matches index i in mEntryArr, mEntryArrIds and
     * mattributesnamesArr.
     */
    private ArrayList<DynamicFields> attributesArry = null;
    private ArrayList<DynamicFields> attributesOthersArry = null;
    /**
     * Per-field counters that start at -1 and are raised once for each row in
     * addOperationsDynamicLayout, so the first field gets 0. They become the view ids of dropdown
     * and date editors, which makes a view's id equal to its field index.
     */
    private int mForOperations = -1, mForDates = -1;
    private LinearLayout mAddDynamicLinearOthers;
    private LinearLayout mAddDynamicLinear;
    /**
     * Id given to each row layout. It also starts at 0 and rises once per field, so row ids follow
     * the same numbering as the field indices.
     */
    private int layoutId = 0;
    /**
     * Id, and therefore field index, of the dropdown that was clicked last.
     */
    int _clickId = 0;
    private Button btnSave;
    private GridImageAdapter imageAdapter;
    private GridView gridView;
    private List<ImageDetails> images;
    private Button btnDraft;
    private TextView tvAddCrop;
    private EditText etCropName, etCropDos;
    private EditText etCropAccr;
    private EditText ethybrid;
    private TextView tvCropid;
    private String updateDOS;
    /**
     * Comma-joined database column names of every field, personal fields first. The trailing comma
     * is removed before the list is passed to bindQueryInAddFarmer.
     */
    StringBuilder dynamicColumnnames;
    private Button btnRemarks;
    private EditText etRemarks;
    private Button btnCaptureVedio;
    private LinearLayout mAddGeoDetailsInPersonal,mAddGeoDetailsInOthers;
    /**
     * Stored values read by bindQuery, one per column in dynamicColumnnames order. It starts as an
     * empty list, so a failed read leaves nothing to bind.
     */
    private List<String> mentryValues;
    private int enableCropHybrids=0,enableSowingDate=0;
    /**
     * Respondent number of the record being edited, taken from the farmerId extra or produced by
     * generateResPondentNumber. It keys the bind query, the image query, the Farmer Name lock and
     * the insert-or-update choice.
     */
    private String farmerID;
    private Dialog dialog;
    private TextView dialogMsgTxtview;
    private ProgressBar progressBar;
    private boolean isImageDeleted;
    private FarmerMaster farmerMaster;
    private boolean isFromAll;
    /**
     * 0 for a draft (menu item) and 1 for a final save (Save button). dataInsertion copies it into
     * the record, and for Farmer type a 1 also sets Column3.
     */
    private int status;
    /**
     * Entry view of each field in attributesArry order; validation reads and marks these, and the
     * insert and update calls receive the whole list.
     */
    private ArrayList<EditText> mEntryArr;
    private GetDataFromDB getDataFromDB;
    private ConstantsPMC mAppConstants;
    /**
     * Select statement for the stored values of all dynamic columns. createOperationAttributes
     * builds it and bindOperations runs it, so the calls in onCreate must keep that order.
     */
    String bindQuery;
    private ListPopupOne mListPopupOne;
    private String imagePath;
    /**
     * Source video for compression: either the file behind a captured video or a temporary copy of
     * a picked one. It is deleted on back press and on destroy.
     */
    private File tempFile;
    private long defaultMinDate = -1;
    private long defaultMaxDate = -1;
    /**
     * Text of the last picked date without zero padding, as day-month-year or day-month; for day 5
     * with month index 2 the yearless form is "5-3".
     */
    private String mFiledStr = "";
    /**
     * Index of the date field that was clicked. onCreateDialog reads that field's day limits from
     * it, and setDate_yearless uses it to find the view to write into.
     */
    private int datePos = 0;
    /**
     * Last picked date, initialised to today in initialization, and used as the starting date of
     * both date dialogs.
     */
    private int mYear, mMonth, mDay;
    private static final int DATEDIALOGID = 0;
    private static final int DATEDIALOGID_YEARLESS = 1;
    private static final int INITIALCROPID = -1;
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    private static final String TAG = "VideoCaptureActivity";
    private int segmentID;
    /**
     * Request code for the system video capture started from the preview image; onActivityResult
     * matches it.
     */
    static final int REQUEST_VIDEO_CAPTURE = 2;
    private static final int GET_CAM_IMG=101;
    private TextView tvAcreagesNote;
    private Button btnSlectFile;
    private TextView tvStatus;
    /**
     * Output file of VideoCompressor, named from the current time when compression starts.
     */
    File compressedFile;
    private ImageView img_view;
    private TextView tvImage;
    /**
     * Request code for picking an existing video with ACTION_GET_CONTENT.
     */
    private static final int RESULT_CODE_COMPRESS_VIDEO=3;

    private TextView txt;
    private ArrayList<TextView> mattributesnamesArr;
    /**
     * Hidden geo holders in state, district, mandal, village order; index 0 to 3 of each list is
     * read by dataInsertion.
     */
    ArrayList<TextView> geoDetailsTV = new ArrayList<>();
    ArrayList<EditText> geoDetailsET = new ArrayList<>();
    /**
     * For each field, a zero-size EditText that is never put in a layout. Dropdowns keep the
     * selected id here while the visible view shows the name, and validation reads the retailer
     * ids from it.
     */
    private ArrayList<EditText> mEntryArrIds;
    /**
     * 1 when the screen was opened from a transaction. It then closes directly from home and
     * finishes after saving instead of going to DraftList.
     */
    private int isFromTransaction=0;
    private int typeOfFarmer;
    private String filePath;
    private String mobile;
    private LocationUtils mLocationUtils;
    int masterTablecount;
    private int farmercount;
    protected ILastLocationFinder lastLocationFinder;
    private String plotLatlongs = "";
    /**
     * Static and replaced by every onCreate, so the value is shared by all instances. farmerType
     * must be "Farmer", "Planter" or "Village" (any case) because the field, rule and image
     * lookups branch on it, and createOperationAttributes calls equalsIgnoreCase on it.
     */
    private static String farmerType;
    private static String isFraom;
    /**
     * Localised labels for state, district, mandal and village. getInstance is static, so calling
     * it through the getDataFromDB field works even though that field is still null when field
     * initializers run.
     */
    String[] attribName = {getDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_stateText()), getDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_districtText()),
            getDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_mandalsText()), getDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_villageText())};
    String latlongTag = "";
    /**
     * Rules keyed first by the attribute id they validate, then by rule number, each holding the
     * referenced fields; getRulesConfigs fills it and validation applies it.
     */
    private HashMap<Integer, HashMap<Integer, List<RulesConfig>>> rulesMap = new HashMap<>();
    private String columnName;
    private String[][] geoDetailsConditions;
    private String barcode;
    private String tableName;
    /**
     * Message set by validation when both preferred retailers are the same; DataSaveTask shows it
     * in place of the general toast and then clears it.
     */
    private String validationFailedMsg = "";
    private static DataBaseHandler dbInstance=DataBaseHandler.getInstance();
    private List<FarmerMaster> draftStaticData;
    private ListView lvCrops;


    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void supportInvalidateOptionsMenu() {
        super.supportInvalidateOptionsMenu();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addtestimonial_personal);
        context = this;
        // Language settings are loaded before any label lookup so that every getValue call below
        // returns text in the configured language.
        ConstantsPMC.getInstance().getLanguageConfigurations(context);
        getDataFromDB = GetDataFromDB.getInstance();
        mLocationUtils = new LocationUtils();
        Intent intent=getIntent();
        // These extras are read before initialization because createOperationAttributes and
        // captureImage branch on farmerType.
        farmerType=intent.getStringExtra("farmerType");
        isFraom = intent.getStringExtra("isFraom");
        CustomActionBar.initActionBar(this, "Add Testimonial" + "(" + UtilDeclarations.getApplicationVersion(context) + ")");

        // The order matters. initialization creates farmerMaster, and gettingData may set its
        // respondent number. gettingPdaid loads the device id that generateResPondentNumber needs
        // when there is no number yet. The field rows need farmerID for the bind query and Label
        // fields, bindOperations needs that query, and the rules come last.
        this.initialization();
        gettingData();
        gettingPdaid();
        generateResPondentNumber();
        createOperationAttributes();
        this.bindOperations();
        getRulesConfigs();
        // Tapping a thumbnail reopens capture with that image's id so that PictureReporting can
        // replace it.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                captureImage(images.get(position).getImageId());
            }
        });

        FloatingActionButton mFloatingActionButton = (FloatingActionButton) findViewById(R.id.fab);
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capture is allowed while 0 to 4 images exist, so the screen holds at most five;
                // images is loaded by setAdapter in onResume, which runs before any tap.
                if (images.size() <= 4) {
                    captureImage(0);
                } else {
                    Toast.makeText(getApplication(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_maxImagesToast()), Toast.LENGTH_LONG).show();
                }
            }
        });
        mAppConstants = ConstantsPMC.getInstance();

        btnSlectFile=(Button)findViewById(R.id.btnSlectAndCompress);
        btnSlectFile.setOnClickListener(this);

        btnCaptureVedio = (Button)findViewById(R.id.btnCaptureVideo);
        btnCaptureVedio.setOnClickListener(this);

        tvStatus = (TextView)findViewById(R.id.tvStatus);

        progressBar = (ProgressBar)findViewById(R.id.progressBar);



        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        tvImage = (TextView)findViewById(R.id.tv_img_preview);
        tvImage.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pictureTitle()));

        img_view=(ImageView)findViewById(R.id.img_preview);
        // Tapping the preview starts the system camera in video mode with a 30 second limit and
        // quality 1 (high). The result comes back under REQUEST_VIDEO_CAPTURE and is compressed.
        img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
                    takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                    takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
                }
            }
        });
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);

    }

    /**
     * Resets the form state and creates the views that the later steps write into; it must run
     * before gettingData, which stores the respondent number in farmerMaster.
     */
    private void initialization() {

        updateDOS = null;
        dynamicColumnnames=new StringBuilder();
        mentryValues = new ArrayList<String>();
        btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_saveText()));
        gridView = (GridView) findViewById(R.id.grid_view_farmer);
        btnSave.setOnClickListener(this);
        // As in AddFarmer: the geo views are created in code (state, district, mandal, village),
        // and dataInsertion reads them with the latitude and longitude of the layout.
        geoDetailsTV.add(tvstateid = new TextView(this));
        geoDetailsTV.add(tvdistrictid = new TextView(this));
        geoDetailsTV.add(tvmandalid = new TextView(this));
        geoDetailsTV.add(tvvillageid = new TextView(this));
        geoDetailsET.add(edtState = new EditText(this));
        geoDetailsET.add(edtDistrict = new EditText(this));
        geoDetailsET.add(edtMandal = new EditText(this));
        geoDetailsET.add(edtVillage = new EditText(this));
        tvLatitude = (TextView) findViewById(R.id.tv_latitude_personal_details);
        tvLongitude = (TextView) findViewById(R.id.tv_longitude_personal_details);
        //Get the current date
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        farmerMaster = new FarmerMaster();
        // Image paths list passed to the grid adapter, changed by onActivityResult and by the
        // deletion receiver.
        imagelist = new ArrayList<String>();

    }

    @Override
    protected void displayNotification(String message, String title) {
        Crouton.showText(this, title + "\n" + message,
                Style.ALERT);
    }

    /**
     * With a farmerId extra the screen edits that record and marks isFromAll. Otherwise it runs
     * the id increment query and keeps any MobileNumber extra, which later fills the Mobile field.
     * With no extras at all only the increment runs.
     */
    private void gettingData() {

        Intent obj = getIntent();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            farmerID = bundle.getString("farmerId");
            if (farmerID != null) {
                try {
                    farmerMaster.setRespondentNo(farmerID);
                    isFromAll = true;
                } catch (Exception e) {
                    PLog.e(tag, e);
                }
            } else {
                farmeridIncrement();
                if(bundle!=null && bundle.getString("MobileNumber")!=null){
                    mobile = bundle.getString("MobileNumber");
                }
            }
        } else {
            farmeridIncrement();
        }
        // The two extras are read independently; each is kept only when present, and the defaults
        // of 1 are never used because hasExtra is checked first.
        if (obj.hasExtra("SegmentId")) {
            segmentID = obj.getIntExtra("SegmentId", 1);
        } if (obj.hasExtra("fromTransaction")) {
            isFromTransaction = obj.getIntExtra("fromTransaction", 1);
        }
    }

    @Override
    public PendingIntent createPendingResult(int arg0, Intent arg1, int arg2) {
        return super.createPendingResult(arg0, arg1, arg2);
    }

    /**
     * Fills every row from the stored record. Entries are taken by position, so mentryValues must
     * follow the field order. Dropdowns get the stored id in the hidden view and a display name in
     * the visible one. A failing read only prints the stack trace and leaves the empty list, so
     * nothing is bound.
     */
    private void bindOperations() {
        try {
            mentryValues = getDataFromDB.getFarmerOrRetailerBindDataDynamic(bindQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (attributesArry.size() > 0 && mentryValues.size() > 0) {
            for (int i = 0; i < attributesArry.size(); i++) {

                if (attributesArry.get(i).getControlType().equalsIgnoreCase("Dropdown")) {
                    mEntryArrIds.get(i).setText(mentryValues.get(i));

                    // The table is chosen by substring match on the field's query, tested in this
                    // order: DealerMaster shop name and FarmerMaster farmer name are decrypted,
                    // TerritoryMaster names are used as stored, and other dropdowns show the raw
                    // id. A failed lookup is logged and leaves that field blank.
                    if (attributesArry.get(i).getDbquery().contains("DealerMaster")) {
                        try {
                            mEntryArr.get(i).setText(
                                    Encryption.decrypt(
                                            GetDataFromDB.getInstance().getStringValue(
                                                    Queries.getInstance().getColumnValueWhereConditionBased("RetailerShopName", "DealerMaster", "ContactId",
                                                            mentryValues.get(i)))).trim());
                        } catch (Exception e) {
                            PLog.e("VideoCaptureActivity", e);
                        }
                    } else if (attributesArry.get(i).getDbquery().contains("FarmerMaster")) {
                        try {
                            mEntryArr.get(i).setText(
                                    Encryption.decrypt(
                                            GetDataFromDB.getInstance().getStringValue(
                                                    Queries.getInstance().getColumnValueWhereConditionBased("FarmerName", "FarmerMaster", "RespondentNo",
                                                            mentryValues.get(i)))).trim());
                        } catch (Exception e) {
                            PLog.e("VideoCaptureActivity", e);
                        }
                    } else if (attributesArry.get(i).getDbquery().contains("TerritoryMaster")) {
                        try {
                            mEntryArr.get(i).setText(
                                    GetDataFromDB.getInstance().getStringValue(
                                            Queries.getInstance().getColumnValueWhereConditionBased("territoryName", "TerritoryMaster", "territoryId",
                                                    mentryValues.get(i))));
                        } catch (Exception e) {
                            PLog.e("VideoCaptureActivity", e);
                        }
                    } else {
                        mEntryArr.get(i).setText(mentryValues.get(i));
                    }
                } else {
                    mEntryArr.get(i).setText(mentryValues.get(i));
                }
            }
        }
    }

    @Override
    public void onProvideAssistData(Bundle data) {
        super.onProvideAssistData(data);
    }

    /**
     * Keeps an existing respondent number; otherwise it concatenates the device id and the current
     * time in milliseconds, so device id "12" at 345 ms gives "12345". The result is also copied
     * into farmerID.
     */
    private String generateResPondentNumber() {

        if (farmerMaster.getRespondentNo() == null
                || farmerMaster.getRespondentNo().equalsIgnoreCase("")) {

            farmerMaster.setRespondentNo(farmerMaster.getPdaid()
                    + Calendar.getInstance().getTimeInMillis());
        }
        farmerID = farmerMaster.getRespondentNo();
        return farmerMaster.getRespondentNo();
    }

    /**
     * Runs the farmer id increment query through getMaxCount; the returned count is not stored,
     * and any exception is only logged.
     */
    private void farmeridIncrement() {
        try {
            InsertDataIntoDB.getMaxCount(Queries.getInstance()
                    .farmerIDIncrement());
        } catch (Exception e) {
            PLog.e(tag, e);
        }

    }

    /**************************dynamic Operations ****************************/
    private void createOperationAttributes() {
        // Personal and Others rows go into these two containers, but all rows share one set of
        // lists and indices.
        mAddDynamicLinear = (LinearLayout) findViewById(R.id.operations_dynamic_LL);
        mAddDynamicLinearOthers = (LinearLayout) findViewById(R.id.others_operations_dynamic_LL);


        hAttributes = new HashMap<Integer, Integer>();

        mattributesnamesArr = new ArrayList<TextView>();
        mOprDatesArr = new ArrayList<TextView>();
        mEntryArr = new ArrayList<EditText>();
        mEntryArrIds = new ArrayList<EditText>();

        /* IT WILL GENERATE DYNAMIC FIELDS FOR PERSONAL FARMER DETAILS */
        if (farmerType.equalsIgnoreCase("Farmer")) {
            // The Personal field set depends on farmerType; a value other than the three known
            // ones leaves attributesArry null and the next line throws.
            attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFields("Personal", "Farmer"));
        } else if (farmerType.equalsIgnoreCase("Planter")) {
            attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFields("Personal", "Planter"));
        } else if (farmerType.equalsIgnoreCase("Village")) {
            attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFields("Personal", "Village"));
        }

        int cnt = attributesArry.size();

        hAttributes.clear();

        if (cnt > 0) {
            for (int a = 0; a < cnt; a++) {

                // Personal field a is stored at index a in every list, because each
                // addOperationsDynamicLayout call appends one entry to each.
                hAttributes.put(attributesArry.get(a).getColumnId(), a);

                addOperationsDynamicLayout(attributesArry.get(a).getDisplayName(), attributesArry.get(a).getControlType(), attributesArry.get(a).getIsMandatory(),
                        attributesArry.get(a).getDbColumnName(), attributesArry.get(a).getDbquery(), attributesArry.get(a).getValidationType(), attributesArry.get(a).getValidationExpression(),
                        attributesArry.get(a).getMaxLength(), attributesArry.get(a).getMinLength(), attributesArry.get(a).getMaxValue(), attributesArry.get(a).getMinValue(),
                        attributesArry.get(a).getDecimalLength(), mAddDynamicLinear, attributesArry.get(a).getIsTransactionEditable(), attributesArry.get(a));
                dynamicColumnnames.append(attributesArry.get(a).getDbColumnName()+",");
            }
        }

        /* IT WILL GENERATE DYNAMIC FIELDS FOR OTHERS FARMER DETAILS*/
        if (farmerType.equalsIgnoreCase("Farmer")) {
            attributesOthersArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFields("Others", "Farmer"));
        } else if (farmerType.equalsIgnoreCase("Planter")) {
            attributesOthersArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFields("Others", "Planter"));
        } else if (farmerType.equalsIgnoreCase("Village")) {
            attributesOthersArry = getDataFromDB.getDynanicFields(Queries.getInstance().gettingDynamicFields("Others", "Village"));
        }


        if (attributesOthersArry.size() > 0) {
            // Decrementing before the pre-increment below makes Others fields continue the
            // numbering. With 3 personal fields cnt becomes 2 and the Others fields get 3, 4 and
            // so on. With none, cnt becomes -1 and they start at 0.
            cnt = cnt - 1;
            for (int a = 0; a < attributesOthersArry.size(); a++) {
                hAttributes.put(attributesOthersArry.get(a).getColumnId(), ++cnt);

                addOperationsDynamicLayout(attributesOthersArry.get(a).getDisplayName(), attributesOthersArry.get(a).getControlType(), attributesOthersArry.get(a).getIsMandatory(),
                        attributesOthersArry.get(a).getDbColumnName(), attributesOthersArry.get(a).getDbquery(), attributesOthersArry.get(a).getValidationType(), attributesOthersArry.get(a).getValidationExpression(),
                        attributesOthersArry.get(a).getMaxLength(), attributesOthersArry.get(a).getMinLength(), attributesOthersArry.get(a).getMaxValue(), attributesOthersArry.get(a).getMinValue(),
                        attributesOthersArry.get(a).getDecimalLength(), mAddDynamicLinearOthers, attributesOthersArry.get(a).getIsTransactionEditable(), attributesOthersArry.get(a));
                dynamicColumnnames.append(attributesOthersArry.get(a).getDbColumnName()+",");
            }
        }
        // Runs when at least one field exists; dropping the last character removes the trailing
        // comma, so "A,B," becomes "A,B". The third argument selects the record type: 8 Planter, 1
        // Farmer and 4 Village, the same codes dataInsertion writes.
        if(cnt>0||attributesOthersArry.size()>0){
            dynamicColumnnames.deleteCharAt(dynamicColumnnames.length()-1);
            String columns=dynamicColumnnames.toString();
            if(farmerType.equalsIgnoreCase("Planter")){
                bindQuery =  Queries.getInstance().bindQueryInAddFarmer(columns,farmerID,8);
            }else if(farmerType.equalsIgnoreCase("Farmer")){
                bindQuery =  Queries.getInstance().bindQueryInAddFarmer(columns,farmerID, 1);
            }else if(farmerType.equalsIgnoreCase("Village")){
                bindQuery = Queries.getInstance().bindQueryInAddFarmer(columns,farmerID, 4);
            }
        }
        // Appending here makes attributesArry cover both sections in the same order as the rows
        // were added, which bindOperations, validation and dataInsertion rely on.
        attributesArry.addAll(attributesOthersArry);
    }

    private ArrayList<TextView> mOprDatesArr;

    /**
     * Adds one row to linearLayout: a label taking weight .6 and an input taking weight .4, whose
     * kind comes from controlType and validationType. It also appends the label, a hidden id
     * holder and the input to the parallel lists. mForOperations, mForDates and layoutId each rise
     * by one, so the next row gets the next index.
     */
    public void addOperationsDynamicLayout(String dbdisplayName,
                                           String controlType, String mandatory,
                                           String dbColumnName, String query,
                                           String validationType,
                                           String validationExpression, int maxLength, int minLength, int maxValue, int minValue, int decimalLenght, LinearLayout linearLayout, int isEditable, DynamicFields dynamicFields) {


        EditText et = null;
        EditText etDate = null;
        EditText etnumeric = null;
        EditText etEmail = null;
        EditText etLabel = null;
        EditText edtDecimal = null;

        mForOperations++;
        LinearLayout linearLayout1 = new LinearLayout(this);
        linearLayout1.setWeightSum(1.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 1.0f);
        params.setMargins(0, 4, 0, 0);
        linearLayout1.setLayoutParams(params);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout1.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout1.setId(layoutId);

        com.rey.material.widget.TextView tvfarmer = new com.rey.material.widget.TextView(this);
        tvfarmer.setTextColor(Color.parseColor("#ffffff"));
        tvfarmer.setTextAppearance(context, R.style.LightTitleText);
        tvfarmer.setGravity(Gravity.CENTER_VERTICAL);
        tvfarmer.setPadding(5, 0, 0, 0);

        // A field is marked mandatory for display when the flag is "1" or "true" in any case; the
        // star is drawn in red through HTML.
        if (mandatory != null && mandatory.length() > 0
                && (mandatory.equalsIgnoreCase("1") || mandatory.equalsIgnoreCase("true"))) {
            tvfarmer.setText(Html.fromHtml(dbdisplayName
                    + "<font color='#ff0000'>*</font>"));
        } else {
            tvfarmer.setText(dbdisplayName);
        }

        tvfarmer.setTag(dbdisplayName);


        // Date editors take their id from this counter, which stays equal to mForOperations
        // because both rise once per call.
        mForDates++;
        if (controlType.equalsIgnoreCase("Dropdown")) {
            et = new EditText(this);
            et.setTag("operation");
            // The id is the field index; operationListener uses it to find the field's query and
            // hidden id view.
            et.setId(mForOperations);
            et.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
            et.setBackgroundResource(R.drawable.card_layout_back);
            et.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16, 0);
            et.setOnClickListener(operationListener);
            // Dropdown and date editors are not focusable, so a tap goes to the click listener
            // instead of opening the keyboard.
            et.setFocusable(false);
            et.setGravity(Gravity.CENTER);

        } else if (controlType.equalsIgnoreCase("Datepicker")) {
            etDate = new EditText(this);
            etDate.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
            etDate.setTag(dbdisplayName);
            etDate.setId(mForDates);
            etDate.setGravity(Gravity.CENTER);
            etDate.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.datepicker_image, 0);
            etDate.setBackgroundResource(R.drawable.card_layout_back);
            etDate.setOnClickListener(datesListener);
            etDate.setFocusable(false);
            // -1 means "no limit"; onCreateDialog skips a tag equal to -1 and only positive
            // configured values replace it.
            etDate.setTag(R.string.MIN_DAYS, -1);
            etDate.setTag(R.string.MAX_DAYS, -1);

            if (minValue > 0) {
                etDate.setTag(R.string.MIN_DAYS, minValue);
            }
            if (maxValue > 0) {
                etDate.setTag(R.string.MAX_DAYS, maxValue);
            }

        } else if (controlType.equalsIgnoreCase("Datepicker_MMDD")) {
            etDate = new EditText(this);
            etDate.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
            etDate.setTag(dbdisplayName);
            etDate.setId(mForDates);
            etDate.setGravity(Gravity.CENTER);
            etDate.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.datepicker_image, 0);
            etDate.setBackgroundResource(R.drawable.card_layout_back);
            etDate.setOnClickListener(datesListenerYearless);
            etDate.setFocusable(false);
        } else if (controlType.equalsIgnoreCase("Numeric Field")) {
            etnumeric = new EditText(this);
            etnumeric.setSingleLine(true);
            etnumeric.setTag("b");
            etnumeric.setBackgroundResource(R.drawable.card_layout_back);
            etnumeric.setGravity(Gravity.CENTER);
            etnumeric.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Numeric fields accept digits only, at most six characters, whatever length is
            // configured.
            InputFilter lengthFilter = new InputFilter.LengthFilter(6);
            etnumeric.setFilters(new InputFilter[]{lengthFilter});
            etnumeric.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.length() == 0) {
            etEmail = new EditText(this);
            etEmail.setSingleLine(true);
            etEmail.setTag("b");
            etEmail.setBackgroundResource(R.drawable.card_layout_back);
            etEmail.setGravity(Gravity.CENTER);

            // Plain textboxes use the configured maximum length, or 50 characters when none is
            // set.
            if (maxLength > 0) {
                InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
                etEmail.setFilters(new InputFilter[]{lengthFilter});
            } else {
                InputFilter lengthFilter = new InputFilter.LengthFilter(50);
                etEmail.setFilters(new InputFilter[]{lengthFilter});
            }

            etEmail.setImeOptions(EditorInfo.IME_ACTION_NEXT);


            // The Farmer Name field is locked once the record's Column3 is "1". dataInsertion sets
            // that column for Farmer records on a final save, so after a final save the name can
            // no longer be edited.
            if (dbdisplayName.equalsIgnoreCase("Farmer Name")) {
                try {
                    String approvalPending = GetDataFromDB.getInstance().getSingleValue("select Column3 from FarmerMaster where RespondentNo = '" + escapeSql(farmerID) + "'");
                    if (approvalPending != null && approvalPending.equals("1")) {
                        setEditableFalse(etEmail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.equalsIgnoreCase("Decimal")) {
            edtDecimal = new EditText(this);
            edtDecimal.setSingleLine(true);
            edtDecimal.setTag("d");
            edtDecimal.setBackgroundResource(R.drawable.card_layout_back);
            edtDecimal.setGravity(Gravity.CENTER);
            edtDecimal.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            if (maxLength > 0) {
                // The configured maximum length sets the digits before the point, with 20 when
                // unset; the filter below shows how far the pattern reaches.
                edtDecimal.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(maxLength, 2)});
            } else {
                edtDecimal.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(20, 2)});
            }


        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.equalsIgnoreCase("Email")) {

            etEmail = new EditText(this);
            etEmail.setSingleLine(true);
            etEmail.setTag("e");
            etEmail.setBackgroundResource(R.drawable.card_layout_back);
            etEmail.setGravity(Gravity.CENTER);
            etEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);


        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.equalsIgnoreCase("Number")) {

            etEmail = new EditText(this);
            etEmail.setSingleLine(true);
            etEmail.setTag("n");
            etEmail.setBackgroundResource(R.drawable.card_layout_back);
            etEmail.setGravity(Gravity.CENTER);
            etEmail.setInputType(InputType.TYPE_CLASS_NUMBER);

            // A Mobile field shows the MobileNumber extra when there is one and is always
            // read-only.
            if (dbdisplayName.equalsIgnoreCase("Mobile")) {
                if (mobile != null && mobile.length() > 0) {
                    etEmail.setText(mobile);
                }
                setEditableFalse(etEmail);
            }
            // Number textboxes use the configured maximum length, or 30 characters when none is
            // set.
            if (maxLength > 0) {
                InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
                etEmail.setFilters(new InputFilter[]{lengthFilter});
            } else {
                InputFilter lengthFilter = new InputFilter.LengthFilter(30);
                etEmail.setFilters(new InputFilter[]{lengthFilter});
            }
            etEmail.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.equalsIgnoreCase("Label")) {

            etLabel = new EditText(this);
            etLabel.setSingleLine(true);
            etLabel.setTag("e");
            etLabel.setBackgroundResource(R.drawable.card_layout_back);
            etLabel.setGravity(Gravity.CENTER);
            // Label fields show the respondent number and cannot be edited, so
            // generateResPondentNumber must have run before the rows are built.
            etLabel.setText(farmerMaster.getRespondentNo());
            etLabel.setEnabled(false);
            etLabel.setFocusable(false);
        }


        // This zero-size view is stored in mEntryArrIds but never added to the row; it holds a
        // dropdown's selected id out of sight.
        EditText tvdummy = new EditText(this);

        LinearLayout.LayoutParams paramsDummy = new LinearLayout.LayoutParams(0, 0);
        LinearLayout.LayoutParams paramsfarmer = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, .6f);
        LinearLayout.LayoutParams paramsfarmerspinner = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, .4f);

        tvfarmer.setLayoutParams(paramsfarmer);
        tvdummy.setLayoutParams(paramsDummy);

        if (controlType.equalsIgnoreCase("Numeric Field")) {
            etnumeric.setLayoutParams(paramsfarmerspinner);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            et.setLayoutParams(paramsfarmerspinner);
        } else if (controlType.equalsIgnoreCase("Datepicker")) {
            etDate.setLayoutParams(paramsfarmerspinner);
        } else if (controlType.equalsIgnoreCase("Datepicker_MMDD")) {
            etDate.setLayoutParams(paramsfarmerspinner);
        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.length() == 0) {
            etEmail.setLayoutParams(paramsfarmerspinner);

        } else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Decimal")) {
            edtDecimal.setLayoutParams(paramsfarmerspinner);
        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.equalsIgnoreCase("Email")) {
            etEmail.setLayoutParams(paramsfarmerspinner);

        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.equalsIgnoreCase("Label")) {
            etLabel.setLayoutParams(paramsfarmerspinner);

        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.equalsIgnoreCase("Number")) {
            etEmail.setLayoutParams(paramsfarmerspinner);

        }


        linearLayout1.addView(tvfarmer);


        if (controlType.equalsIgnoreCase("Numeric Field")) {
            linearLayout1.addView(etnumeric);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            linearLayout1.addView(et);
        } else if (controlType.equalsIgnoreCase("Datepicker")) {
            linearLayout1.addView(etDate);
        } else if (controlType.equalsIgnoreCase("Datepicker_MMDD")) {
            linearLayout1.addView(etDate);
        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.length() == 0) {
            linearLayout1.addView(etEmail);

        } else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Decimal")) {
            linearLayout1.addView(edtDecimal);

        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.equalsIgnoreCase("Email")) {
            linearLayout1.addView(etEmail);

        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.equalsIgnoreCase("Email")) {
            linearLayout1.addView(etEmail);

        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.equalsIgnoreCase("Label")) {
            linearLayout1.addView(etLabel);

        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.equalsIgnoreCase("Number")) {
            linearLayout1.addView(etEmail);

        }

        linearLayout.addView(linearLayout1);
        // Child 1 of the row is the input, because the label is always added first; a field
        // configured as read-only (1) is disabled here after it has been placed.
        if (linearLayout1.getChildAt(1) != null && linearLayout1.getChildAt(1) instanceof EditText && dynamicFields.getIsReadOnly() == 1) {
            setEditableFalse((EditText) linearLayout1.getChildAt(1));
        }


        // The three lists are appended together so that index i refers to the same field in each
        // of them.
        mattributesnamesArr.add(tvfarmer);
        mEntryArrIds.add(tvdummy);

        if (controlType.equalsIgnoreCase("Numeric Field")) {
            mEntryArr.add(etnumeric);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            mEntryArr.add(et);
        } else if (controlType.equalsIgnoreCase("Datepicker")) {
            mEntryArr.add(etDate);
        } else if (controlType.equalsIgnoreCase("Datepicker_MMDD")) {
            mEntryArr.add(etDate);
        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.length() == 0) {
            mEntryArr.add(etEmail);

        } else if (controlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Decimal")) {
            mEntryArr.add(edtDecimal);

        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.equalsIgnoreCase("Email")) {
            mEntryArr.add(etEmail);

        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.equalsIgnoreCase("Label")) {
            mEntryArr.add(etLabel);

        } else if (controlType.equalsIgnoreCase("textbox")
                && validationType.equalsIgnoreCase("Number")) {
            mEntryArr.add(etEmail);

        }
        layoutId++;
    }

    /**
     * Opens the selection list for a dropdown row. The clicked view's id is the field index, so it
     * picks both the field's query and its hidden id view, and ListPopupOne receives the visible
     * view and the id view. Any earlier error on the field is cleared first.
     */
    View.OnClickListener operationListener = new View.OnClickListener() {
        public void onClick(View v) {

            if (v instanceof EditText) {
                ((EditText) v).setError(null);
            }

            _clickId = v.getId();
            int pos = v.getId();
            String dbQuery = attributesArry.get(pos).getDbquery();

            ListPopupOne listPopupOne = new ListPopupOne(AddTestimonial.this,getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()), dbQuery,v,mEntryArrIds.get(v.getId()));
            Window window = listPopupOne.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            // The animation is set on the window attributes before show so that it is used when
            // the popup opens.
            wlp.windowAnimations = R.style.PauseDialogAnimation;
            listPopupOne.show();
            listPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    };

    /**
     * Remembers the field index and the clicked view; setDate writes the chosen text into that
     * view.
     */
    View.OnClickListener datesListener = new View.OnClickListener() {
        public void onClick(View v) {
            datePos = v.getId();
            txt = (TextView) v;
            showDialog(DATEDIALOGID);
        }
    };

    /**
     * Only the index is kept here; setDate_yearless looks up its target view in mEntryArr.
     */
    View.OnClickListener datesListenerYearless = new View.OnClickListener() {
        public void onClick(View v) {
            datePos = v.getId();
            showDialog(DATEDIALOGID_YEARLESS);
        }
    };
    /**
     * Builds the two date dialogs, both starting from mYear, mMonth and mDay. The full dialog
     * limits the range with the clicked field's tags, and the yearless one hides its year control.
     */
    @Override
    public Dialog onCreateDialog(int id) {

        switch (id) {
            case DATEDIALOGID:
                DatePickerDialog dpd = new DatePickerDialog(this,
                        mDateSetListener, mYear, mMonth, mDay);

                try {
                    // The picker's own limits are recorded before the field limits are applied.
                    defaultMinDate = dpd.getDatePicker().getMinDate();
                    defaultMaxDate = dpd.getDatePicker().getMaxDate();
                    Date dt = new Date();
                    EditText et = this.mEntryArr.get(datePos);
                    // MIN_DAYS sets the earliest date to today minus (days - 1) days, so a value
                    // of 30 allows the last 30 days including today.
                    if (et != null && et.getTag(R.string.MIN_DAYS) != null
                            && !et.getTag(R.string.MIN_DAYS).toString().isEmpty() && !et.getTag(R.string.MIN_DAYS).equals(-1)) {
                        Calendar c = Calendar.getInstance();
                        c.setTime(dt);
                        int days = Integer.parseInt(et.getTag(R.string.MIN_DAYS).toString());
                        c.add(Calendar.DATE, -days + 1);
                        long time = c.getTime().getTime();
                        dpd.getDatePicker().setMinDate(time);


                    }
                    // MAX_DAYS is applied in years: a value of 18 makes the latest selectable date
                    // 18 years before today. An error while setting limits is swallowed and the
                    // dialog is returned as it stands.
                    if (et != null && et.getTag(R.string.MAX_DAYS) != null
                            && !et.getTag(R.string.MAX_DAYS).toString().isEmpty() && !et.getTag(R.string.MAX_DAYS).equals(-1)) {
                        Calendar c = Calendar.getInstance();
                        c.setTime(dt);
                        int years = Integer.parseInt(et.getTag(R.string.MAX_DAYS).toString());
                        c.add(Calendar.YEAR, -years);
                        long time = c.getTime().getTime();

                        dpd.getDatePicker().setMaxDate(time);
                    }

                } catch (Exception e) {
                }
                return dpd;
            case DATEDIALOGID_YEARLESS:
                DatePickerDialog dpd_yearless = new DatePickerDialog(this,
                        mDateSetListener_Yearless, mYear, mMonth, mDay) {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The title is set again on every change so the picker does not replace it
                        // with the chosen date.
                        setTitle(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectDayMonthDPTitle()));
                    }
                };
                dpd_yearless.setTitle(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectDayMonthDPTitle()));

                // From Lollipop on, the picker's year view is found by its system id "year" and
                // hidden. On older versions the dialog's declared fields named mYearPicker or
                // mYearSpinner are read by reflection and hidden.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    int identifier = Resources.getSystem().getIdentifier("year", "id", "android");
                    if (identifier != 0) {
                        View v = dpd_yearless.getDatePicker().findViewById(identifier);

                        if (v != null) {
                            v.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Field f[] = dpd_yearless.getClass().getDeclaredFields();
                    for (Field field : f) {
                        if (field.getName().equals("mYearPicker") || field.getName().equals("mYearSpinner")) {
                            field.setAccessible(true);
                            Object yearPicker = null;
                            try {
                                yearPicker = field.get(dpd_yearless);
                            } catch (IllegalAccessException e) {
                                PLog.e(tag, e);
                            }
                            ((View) yearPicker).setVisibility(View.GONE);
                        }
                    }
                }

                return dpd_yearless;
        }
        return null;
    }

    /**
     * Stores the picked date so the next dialog opens on it, then writes it into the clicked
     * field; an exception is logged and leaves the field unchanged.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            try {
                String compareDate = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
                Date d2 = parser.parse(compareDate);
                Date today = new Date();

                updateDisplay();
            } catch (Exception e) {
                PLog.e(tag, e);
            }
        }
    };
    /**
     * Same as the full listener, but it writes the day-month form through setDate_yearless.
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

    // updates the date in the TextView
    private void updateDisplay() {

        // The parts are joined without zero padding, so day 5 with month index 2 gives "5-3-"
        // followed by the year.
        mFiledStr = new StringBuffer()
                // Month is 0 based so add 1

                .append(mDay).append("-").append(mMonth + 1).append("-").append(mYear).toString();

        SimpleDateFormat parser = new SimpleDateFormat("dd-MM-yyyy");
        Date tempDate = null;
        try {
            tempDate = parser.parse(mFiledStr);
        } catch (ParseException e1) {
            PLog.e(tag, e1);
        }
        setDate(datePos);
    }

    // updates the date in the TextView
    private void updateDisplay_yearless() {

        mFiledStr = new StringBuffer()
                // Month is 0 based so add 1

                .append(mDay).append("-").append(mMonth + 1).toString();

        SimpleDateFormat parser = new SimpleDateFormat("dd-MM");
        Date tempDate = null;
        try {
            tempDate = parser.parse(mFiledStr);
        } catch (ParseException e1) {
            PLog.e(tag, e1);
        }
        setDate_yearless(datePos);

    }

    /**
     * Writes mFiledStr into the view saved by datesListener, not by id, and keeps it in updateDOS;
     * the parse result is not used.
     */
    private void setDate(int id) {

        SimpleDateFormat parser = new SimpleDateFormat("dd-MM-yyyy");
        Date tempDate = null;
        try {
            tempDate = parser.parse(mFiledStr);
        } catch (ParseException e1) {
            PLog.e(tag, e1);
        }

        txt.setText(mFiledStr);
        updateDOS = mFiledStr;
    }

    /**
     * Writes the day-month text into the field at index id of mEntryArr and keeps it in updateDOS.
     */
    private void setDate_yearless(int id) {

        EditText txt = this.mEntryArr.get(id);

        SimpleDateFormat parser = new SimpleDateFormat("dd-MM");
        Date tempDate = null;
        try {
            tempDate = parser.parse(mFiledStr);
        } catch (ParseException e1) {
            PLog.e(tag, e1);
        }

        txt.setText(mFiledStr);
        updateDOS = mFiledStr;
    }

    //************************************************** For save Onclick event *****************************

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // Outside a transaction, leaving asks for confirmation first; from a transaction
                // it closes at once.
                if(isFromTransaction!=1){
                    showGoBackDialog();
                }
                else
                    finish();
                return true;

            // A draft stores status 0 and saves without running validation.
            case R.id.item_add_draft:
                status = 0;
                new DataInsertion(AddTestimonial.this).execute();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Confirms leaving: OK dismisses and finishes, Cancel only dismisses, and the dialog cannot be
     * cancelled by a back press or outside tap. On tablets its text is enlarged.
     */
    private void showGoBackDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setPositiveButton(getDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                    }
                });
        alertDialogBuilder.setMessage(getDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addCustomerGoBackDialog())).setCancelable(false)
                .setNegativeButton(getDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelDialogButtonText()), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = alertDialogBuilder.show();
        if(UtilDeclarations.isTablet(AddTestimonial.this)){
            UtilDeclarations.makeTabletDialogTextlarge(alert);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        // The farmer menu supplies the draft item handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.farmer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Lets the user pick any video; the result is copied to a temporary file and
            // compressed in onActivityResult.
            case R.id.btnSlectAndCompress:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                startActivityForResult(intent, RESULT_CODE_COMPRESS_VIDEO);
                break;

            case R.id.img_farmer_image_other_details:
                // This capture path counts imagelist rather than images, allowing capture while it
                // holds 0 to 4 paths.
                if (imagelist.size() <= 4) {
                    captureImage(0L);
                } else {
                    Toast.makeText(getApplication(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_maxImagesToast()), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_get_latlong_farmer_personal_details:
                fetchLocation(tvLatitude, tvLongitude);
                break;
            // A final save stores status 1 and runs validation before writing.
            case R.id.btn_save:
                status = 1;
                new DataSaveTask().execute();
                break;
        }
    }

    /**
     * Locks a field and gives it the disabled background; used for read-only, Mobile and approved
     * Farmer Name fields.
     */
    private void setEditableFalse(EditText etText) {
        etText.setFocusable(false);
        etText.setClickable(false);
        etText.setEnabled(false);
        etText.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back_desable));
    }

    /**
     * Runs on a background thread from both save tasks. It copies the geo, location, type and
     * status values into farmerMaster, then updates the record when one with this respondent
     * number exists and inserts it otherwise. Exceptions are logged and rethrown so the caller can
     * report the failure.
     */
    private void dataInsertion() throws Exception {

        // An empty respondent number runs the increment query, and a blank device id is loaded
        // again, before the record is written.
        if (farmerID.equals(null) || farmerID.equalsIgnoreCase("") || farmerID.length() == 0) {
            farmeridIncrement();
        }
        if (farmerMaster.getPdaid().trim().length() == 0) {
            gettingPdaid();
        }

        farmerMaster.setStateID(geoDetailsTV.get(0).getText().toString());
        farmerMaster.setDistrictID(geoDetailsTV.get(1).getText().toString());
        farmerMaster.setMandalID(geoDetailsTV.get(2).getText().toString());
        farmerMaster.setVillageId(geoDetailsTV.get(3).getText().toString());

        farmerMaster.setStateName(geoDetailsET.get(0).getText().toString());
        farmerMaster.setDistrictName(geoDetailsET.get(1).getText().toString());
        farmerMaster.setMandalName(geoDetailsET.get(2).getText().toString());
        farmerMaster.setVillageName(geoDetailsET.get(3).getText().toString());


        farmerMaster.setLatitude(tvLatitude.getText().toString());
        farmerMaster.setLongitude(tvLongitude.getText().toString());
        farmerMaster.setisNew("true");
        farmerMaster.setServerupdatedstatus("false");
        // Type codes match bindQueryInAddFarmer: Farmer 1, Planter 8, Village 4. Only Farmer
        // records set the profile picture flag and, on a final save, Column3, which later locks
        // the name field.
        farmerMaster.setPdaid(farmerMaster.getPdaid());


        farmerMaster.setStatus(status);

        if (farmerType.equalsIgnoreCase("Farmer")) {
            farmerMaster.setTypeofFarmer("1");
            farmerMaster.setFarmerTypeId("1");
            farmerMaster.setProfilePicCaptured(1);
            if (status == 1) {
                farmerMaster.setColumn3(1);
            }
        } else if (farmerType.equalsIgnoreCase("Planter")) {
            farmerMaster.setTypeofFarmer("8");
            farmerMaster.setFarmerTypeId("8");
        } else if (farmerType.equalsIgnoreCase("Village")) {
            farmerMaster.setTypeofFarmer("4");
            farmerMaster.setFarmerTypeId("4");
        }
        farmerMaster.setIsActive("True");

        try {
            farmercount = getDataFromDB.getcount(Queries
                    .getInstance().gettingFarmerCount(farmerID));

            // The count decides between updating the existing record with this respondent number
            // and inserting a new one; both calls receive the parallel field and value lists.
            if (farmercount > 0) {
                InsertDataIntoDB.updateFarmerDetails(farmerMaster, attributesArry, mEntryArr, farmerID, 0, mEntryArrIds);
            } else {
                InsertDataIntoDB.insertFarmerDetails(farmerMaster, attributesArry, mEntryArr, mEntryArrIds);
            }

        } catch (Exception e) {
            PLog.e(tag, e);
            throw e;
        }
    }

    private void gettingPdaid() {
        try {
            farmerMaster.setPdaid(getDataFromDB.getSingleValue(Queries
                    .getInstance().geetingPdaid()));
        } catch (Exception e) {
            PLog.e(tag, e);
        }
    }


    /**
     * True only for text Integer.parseInt accepts, so "12" passes while "2.5" or "3000000000"
     * (over the int range) fail and are logged.
     */
    public static boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException nfe) {
            PLog.e("VideoCaptureActivity", nfe);
            return false;
        }
    }

    /**
     * True for anything Double.parseDouble accepts, which includes forms such as "1e3" and "NaN"
     * as well as plain decimals.
     */
    public static boolean isDecimal(String str) {
        try {
            Double.valueOf(Double.parseDouble(str));
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    // doubles single quotes so a value can be placed inside a quoted SQL literal
    private static String escapeSql(String value) {
        // String.valueOf turns null into the text "null", and "a'b" becomes "a''b".
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Limits decimal input. With arguments 20 and 2 the pattern accepts up to 19 digits,
     * optionally a point and at most one digit after it, an empty text, or a lone point. It is
     * matched against the text already in the field: a match lets the edit through and a mismatch
     * replaces the inserted text with nothing, so "12.5" still takes another key while "12.55"
     * takes none.
     */
    class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0,"
                    + (digitsAfterZero - 1) + "})?)||(\\.)?");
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
     * Validates the entered values of the dynamic fields.
     *
     * @return true when all checked fields are valid
     */
    private boolean validation() {
        // Runs on a background thread from DataSaveTask, which is why errors and rewritten values
        // are posted through setError and setText. It checks every field, records failures in
        // iscomplete and keeps going, so every error is shown at once.
        boolean iscomplete = true;

        String preferableRetailer1Id = "";
        String preferableRetailer2Id = "";
        try {
            for (int i = 0; i < attributesArry.size(); i++) {
                // Columns 37 and 76 hold the two preferred retailer selections; their hidden ids
                // are compared after the loop.
                if (attributesArry.get(i).getColumnId() == 37) {
                    preferableRetailer1Id = mEntryArrIds.get(i).getText().toString();
                }

                if (attributesArry.get(i).getColumnId() == 76) {
                    preferableRetailer2Id = mEntryArrIds.get(i).getText().toString();
                }
                if (attributesArry.get(i).getColumnId() == 47) {
                    String sDate = mEntryArr.get(i).getText().toString();

                }
                // becomes false once an error has been shown on this field
                boolean isFieldValid = true;
                // Only the value "1" enables the mandatory checks here; an empty mandatory field
                // gets its error and skips the other checks.
                if (attributesArry.get(i).getIsMandatory().equalsIgnoreCase("1")) {
                    if ((mEntryArr.get(i).getText().toString().trim()
                            .length() == 0)) {
                        setError(mEntryArr.get(i), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_emptyEditText()));
                        iscomplete = false;
                    } else {
                        if ((attributesArry.get(i).getMinLength() != 0)) {
                            if (attributesArry.get(i).getDbColumnName().equalsIgnoreCase("Mobile")) {
                                if (mEntryArr.get(i).getText().toString().trim().length() >0) {
                                    // The mobile number counts as taken when the farmer query
                                    // finds it, or when the encrypted number exists in
                                    // PMCTerritoryFarmerMaster under a different FarmerID than
                                    // this record's. Newlines are removed from the encrypted text
                                    // before it is compared.
                                    String query = Queries.getInstance().isMobileExistsForFarmer(farmerID,typeOfFarmer);
                                    String farmerMobile = Encryption.encrypt(mEntryArr.get(i).getText().toString());
                                    if(farmerMobile.contains("\n")){
                                        farmerMobile = farmerMobile.replace("\n","");
                                    }
                                    boolean isMobileExist = getDataFromDB.isMobileNumExists(query, mEntryArr.get(i).getText().toString().trim());

                                    String farmerIdQryInOtherDB = "select FarmerID from FarmerMaster where  RespondentNo = '" + escapeSql(farmerID) + "'";
                                    String farmerId = getDataFromDB.getSingleValue(farmerIdQryInOtherDB);

                                    String farmerMobileQry =  "SELECT Mobile FROM PMCTerritoryFarmerMaster where  Mobile ='"+escapeSql(farmerMobile)+"' and FarmerID !='"+escapeSql(farmerId)+"'";

                                    boolean isMobilePresent=getDataFromDB.isMobileNumExists(farmerMobileQry);
                                    int min = attributesArry.get(i).getMinLength();
                                    if (isMobileExist || isMobilePresent) {
                                        setError(mEntryArr.get(i), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_mobileExistsToast()));
                                        isFieldValid = false;
                                        iscomplete = false;
                                    } else {
                                        // Length is counted on the untrimmed text; with a minimum
                                        // of 10, nine digits give the error "10 " followed by the
                                        // invalid number text.
                                        if (mEntryArr.get(i).getText().toString().length() < min) {
                                            setError(mEntryArr.get(i), min + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));

                                            isFieldValid = false;
                                            iscomplete = false;
                                        } else {
                                            setError(mEntryArr.get(i), null);
                                        }
                                    }
                                }
                            } else {
                                int min = attributesArry.get(i).getMinLength();
                                if (mEntryArr.get(i).getText().toString().length() < min) {
                                    setError(mEntryArr.get(i), min + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));

                                    isFieldValid = false;
                                    iscomplete = false;
                                } else {
                                    setError(mEntryArr.get(i), null);
                                }
                            }
                        }

                        if (attributesArry.get(i).getValidationExpression()
                                .length() > 0) {
                            // Email fields are checked with the platform email pattern. Other
                            // fields must match the configured regular expression over the whole
                            // trimmed text, because matches() is used rather than find().
                            if (attributesArry.get(i).getValidationType()
                                    .equalsIgnoreCase("Email")) {
                                if (Patterns.EMAIL_ADDRESS.matcher(
                                        mEntryArr.get(i).getText().toString().trim())
                                        .matches()) {
                                    // An error set by an earlier check on this field is cleared
                                    // only when isFieldValid is still true.
                                    if (isFieldValid) {
                                        setError(mEntryArr.get(i), null);
                                    }
                                } else {
                                    setError(mEntryArr.get(i), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " "
                                            + attributesArry.get(i).getDisplayName());
                                    isFieldValid = false;
                                    iscomplete = false;

                                }
                            } else {
                                String exp = (attributesArry.get(i)
                                        .getValidationExpression()).trim();
                                String mtxt = mEntryArr.get(i).getText().toString()
                                        .trim();
                                System.out.println(exp);
                                Pattern p = Pattern.compile(exp);
                                Matcher m = p.matcher(mtxt);
                                boolean b = m.matches();
                                if (b) {
                                    if (isFieldValid) {
                                        setError(mEntryArr.get(i), null);
                                    }
                                } else {
                                    setError(
                                            mEntryArr.get(i),
                                            getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast())+ " "
                                                    + attributesArry.get(i).getDisplayName());
                                    isFieldValid = false;
                                    iscomplete = false;
                                }
                            }
                        }

                        if (attributesArry.get(i).getControlType().equalsIgnoreCase("Dropdown")) {
                            if (mEntryArr.get(i).getText().toString().trim().length() <= 0) {
                                setError(mEntryArr.get(i), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
                                isFieldValid = false;
                                iscomplete = false;
                            } else {
                                if (isFieldValid) {
                                    setError(mEntryArr.get(i), null );
                                }
                            }
                        }

                        // date fields skip the remaining checks and the rules
                        if ((attributesArry.get(i).getControlType() != null)
                                && (attributesArry.get(i).getControlType()
                                .equals("Datepicker"))) {
                            continue;
                        }

                        // Both bounds are inclusive: with minimum 1 and maximum 100, 0 fails and
                        // 100 passes. Text that is not an int continues the loop, which also skips
                        // the decimal and rule checks for this field.
                        if ((attributesArry.get(i).getMinValue() > 0)
                                && (attributesArry.get(i).getMaxValue() > 0)) {
                            if (isNumeric(mEntryArr.get(i).getText().toString())) {
                                int val = Integer.parseInt(mEntryArr.get(i).getText()
                                        .toString());
                                int minVal = attributesArry.get(i).getMinValue();

                                int maxVal = attributesArry.get(i).getMaxValue();
                                if (val > (minVal - 1) && val < (maxVal + 1)) {
                                    if (isFieldValid) {
                                        setError(mEntryArr.get(i), null);
                                    }
                                } else {
                                    setError(mEntryArr.get(i), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " "+getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));

                                    iscomplete = false;
                                }
                            } else {
                                continue;
                            }
                        } else if ((attributesArry.get(i).getMinValue() > 0)
                                && (attributesArry.get(i).getMaxValue() <= 0)) {
                            if (isNumeric(mEntryArr.get(i).getText().toString())) {
                                int val = Integer.parseInt(mEntryArr.get(i).getText()
                                        .toString());
                                int minVal = attributesArry.get(i).getMinValue();
                                if (val < minVal) {
                                    setError(mEntryArr.get(i), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " "+getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));

                                    iscomplete = false;
                                } else {
                                    if (isFieldValid) {
                                        setError(mEntryArr.get(i), null);
                                    }
                                }
                            } else {
                                continue;
                            }
                        } else if ((attributesArry.get(i).getMaxValue() > 0)
                                && (attributesArry.get(i).getMinValue() <= 0)) {
                            if (isNumeric(mEntryArr.get(i).getText().toString())) {
                                int val = Integer.parseInt(mEntryArr.get(i).getText()
                                        .toString());
                                int maxVal = attributesArry.get(i).getMaxValue();
                                if (val > maxVal) {
                                    setError(mEntryArr.get(i), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " "+getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));

                                    iscomplete = false;
                                } else {
                                    if (isFieldValid) {
                                        setError(mEntryArr.get(i), null);
                                    }
                                }
                            } else {
                                continue;
                            }
                        }

                        // The value is rounded to the configured number of decimals and written
                        // back without trailing zeros: with 2 decimals "3.456" becomes "3.46",
                        // "2.50" becomes "2.5", and "100" becomes "100.00" and then "100", since
                        // toPlainString avoids "1E+2".
                        if (attributesArry.get(i).getDecimalLength() > 0) {
                            if (isDecimal(mEntryArr.get(i).getText().toString())) {
                                Double d = Double.parseDouble(mEntryArr.get(i).getText().toString());
                                NumberFormat formatter = DecimalFormat.getNumberInstance();
                                formatter.setMinimumFractionDigits(attributesArry.get(i).getDecimalLength());
                                formatter.setMaximumFractionDigits(attributesArry.get(i).getDecimalLength());
                                formatter.setGroupingUsed(false);
                                String s = formatter.format(d);
                                BigDecimal b = new BigDecimal(s);
                                setText(mEntryArr.get(i), b.stripTrailingZeros().toPlainString());
                            } else {
                                continue;
                            }
                        }
                        // Decimal fields must also parse as a float, or they get the invalid
                        // number error.
                        if (attributesArry.get(i).getValidationType().equals("Decimal")) {
                            try {
                                Float.parseFloat(mEntryArr.get(i).getText().toString());
                            } catch (Exception e) {
                                setError(mEntryArr.get(i),"" + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));

                                iscomplete = false;
                            }
                        }
                    }
                } else {
                    // Optional fields are checked only when not empty; the mobile check here uses
                    // only the farmer query, without the PMCTerritoryFarmerMaster lookup.
                    if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
                        // date fields skip the remaining checks and the rules
                        if ((attributesArry.get(i).getControlType() != null)
                                && (attributesArry.get(i).getControlType()
                                .equals("Datepicker"))) {
                            continue;
                        }
                        if ((attributesArry.get(i).getMinLength() != 0)) {
                            if (attributesArry.get(i).getDbColumnName().equalsIgnoreCase("Mobile")) {
                                if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
                                    String query = Queries.getInstance().isMobileExistsForFarmer(farmerID,typeOfFarmer);
                                    boolean isMobileExist = getDataFromDB.isMobileNumExists(query, mEntryArr.get(i).getText().toString().trim());
                                    int min = attributesArry.get(i).getMinLength();
                                    if (isMobileExist) {
                                        setError(mEntryArr.get(i), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_mobileExistsToast()));
                                        isFieldValid = false;
                                        iscomplete = false;
                                    } else {
                                        if (mEntryArr.get(i).getText().toString().length() < min) {
                                            setError(mEntryArr.get(i), min + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));

                                            isFieldValid = false;
                                            iscomplete = false;
                                        } else {
                                            setError(mEntryArr.get(i), null);
                                        }
                                    }
                                }
                            } else {
                                int min = attributesArry.get(i).getMinLength();
                                if (mEntryArr.get(i).getText().toString().length() < min) {
                                    setError(mEntryArr.get(i), min + " "+getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));

                                    isFieldValid = false;
                                    iscomplete = false;
                                } else {
                                    setError(mEntryArr.get(i), null);
                                }
                            }
                        }

                        if (attributesArry.get(i).getValidationExpression()
                                .length() > 0) {
                            if (attributesArry.get(i).getValidationType()
                                    .equalsIgnoreCase("Email")) {
                                if (Patterns.EMAIL_ADDRESS.matcher(
                                        mEntryArr.get(i).getText().toString().trim())
                                        .matches()) {
                                    if (isFieldValid) {
                                        setError(mEntryArr.get(i), null);
                                    }
                                } else {
                                    setError(mEntryArr.get(i), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " "
                                            + attributesArry.get(i).getDisplayName());
                                    isFieldValid = false;
                                    iscomplete = false;

                                }
                            } else {
                                String exp = (attributesArry.get(i)
                                        .getValidationExpression()).trim();
                                String mtxt = mEntryArr.get(i).getText().toString()
                                        .trim();
                                System.out.println(exp);
                                Pattern p = Pattern.compile(exp);
                                Matcher m = p.matcher(mtxt);
                                boolean b = m.matches();
                                if (b) {
                                    if (isFieldValid) {
                                        setError(mEntryArr.get(i), null);
                                    }
                                } else {
                                    setError(
                                            mEntryArr.get(i),
                                            getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast())+ " "
                                                    + attributesArry.get(i).getDisplayName());
                                    isFieldValid = false;
                                    iscomplete = false;
                                }
                            }
                        }

                        if ((attributesArry.get(i).getMinValue() > 0)
                                && (attributesArry.get(i).getMaxValue() > 0)) {
                            if (isNumeric(mEntryArr.get(i).getText().toString())) {
                                int val = Integer.parseInt(mEntryArr.get(i).getText()
                                        .toString());
                                int minVal = attributesArry.get(i).getMinValue();

                                int maxVal = attributesArry.get(i).getMaxValue();
                                if (val > (minVal - 1) && val < (maxVal + 1)) {
                                    if (isFieldValid) {
                                        setError(mEntryArr.get(i), null);
                                    }
                                } else {
                                    setError(mEntryArr.get(i), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " "+getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));

                                    iscomplete = false;
                                }
                            } else {
                                continue;
                            }
                        } else {
                            if ((attributesArry.get(i).getMinValue() <= 0)
                                    && (attributesArry.get(i).getMaxValue() > 0)) {
                                if (isNumeric(mEntryArr.get(i).getText().toString())) {
                                    int val = Integer.parseInt(mEntryArr.get(i).getText()
                                            .toString());
                                    int maxVal = attributesArry.get(i).getMaxValue();
                                    if (val > maxVal) {
                                        setError(mEntryArr.get(i), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " "+getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));

                                        iscomplete = false;


                                    } else {
                                        if (isFieldValid) {
                                            setError(mEntryArr.get(i), null);
                                        }
                                    }
                                } else {
                                    continue;
                                }
                            } else {
                                if ((attributesArry.get(i).getMinValue() > 0)
                                        && (attributesArry.get(i).getMaxValue() <= 0)) {
                                    if (isNumeric(mEntryArr.get(i).getText().toString())) {
                                        int val = Integer.parseInt(mEntryArr.get(i).getText()
                                                .toString());
                                        int minVal = attributesArry.get(i).getMinValue();
                                        if (val < minVal) {
                                            setError(mEntryArr.get(i), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterValidToast()) + " "+getDataFromDB.getValue(LabelUtils.getInstance().getPmc_numberText()));

                                            iscomplete = false;


                                        } else {
                                            if (isFieldValid) {
                                                setError(mEntryArr.get(i), null);
                                            }
                                        }
                                    } else {
                                        continue;
                                    }
                                }
                            }
                        }

                        if (attributesArry.get(i).getDecimalLength() > 0) {
                            if (isDecimal(mEntryArr.get(i).getText().toString())) {
                                Double d = Double.parseDouble(mEntryArr.get(i).getText().toString());
                                NumberFormat formatter = DecimalFormat.getNumberInstance();
                                formatter.setMinimumFractionDigits(attributesArry.get(i).getDecimalLength());
                                formatter.setMaximumFractionDigits(attributesArry.get(i).getDecimalLength());
                                formatter.setGroupingUsed(false);
                                String s = formatter.format(d);
                                BigDecimal b = new BigDecimal(s);
                                setText(mEntryArr.get(i), b.stripTrailingZeros().toPlainString());
                            } else {
                                continue;
                            }

                        }
                        if (attributesArry.get(i).getValidationType().equals("Decimal")) {
                            try {
                                Float.parseFloat(mEntryArr.get(i).getText().toString());
                            } catch (Exception e) {
                                setError(mEntryArr.get(i),"" + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));

                                iscomplete = false;
                            }
                        }
                    }
                }
                // Rules are looked up by this field's column id, and the referenced fields are
                // found through hAttributes. A referenced id missing from hAttributes throws
                // inside the inner try and counts as 0.
                if (rulesMap.get(attributesArry.get(i).getColumnId()) != null) {
                    Map<Integer, List<RulesConfig>> rule = rulesMap.get(attributesArry.get(i).getColumnId());
                    for (Map.Entry<Integer, List<RulesConfig>> entry : rule.entrySet()) {
                        int rulee = entry.getKey();
                        List<RulesConfig> rulesConfigs = entry.getValue();
                        // Rule 1: this field must equal the sum of the referenced fields. For
                        // example, referenced values 10 and 15 require 25 here. Empty or
                        // unparsable referenced fields count as 0. The comparison is an exact
                        // float equality. An empty field is left out, as the other checks leave
                        // out an empty optional field (an empty mandatory one already has its
                        // error).
                        if (rulee == 1 && mEntryArr.get(i).getText().toString().trim().length() > 0) {
                            // A non-numeric value in this field throws here, ending validation
                            // through the outer catch.
                            float actualFieldValue = Float.parseFloat(mEntryArr.get(i).getText().toString().trim());
                            float total=0f;
                            for(RulesConfig ruleConfig:rulesConfigs){
                                try{
                                    String formFieldValue = mEntryArr.get(hAttributes.get(ruleConfig.getAttributeId())).getText().toString().trim();
                                    total = total+ Float.parseFloat(formFieldValue);
                                }catch (Exception e){
                                    total = total+0f;
                                }
                            }

                            if(total!= actualFieldValue){
                                setError(mEntryArr.get(i),"Total count doesnt match");
                                iscomplete = false;
                            }

                        }else if(rulee==2){
                            float total=0f;
                            for(RulesConfig ruleConfig:rulesConfigs){
                                try{
                                    String formFieldValue = mEntryArr.get(hAttributes.get(ruleConfig.getAttributeId())).getText().toString();
                                    total = total+Float.parseFloat(formFieldValue);
                                }catch (Exception e){
                                    total=total+0f;
                                }
                            }
                            if(total>100f){
                                for(RulesConfig ruleConfig:rulesConfigs){
                                    setError(mEntryArr.get(hAttributes.get(ruleConfig.getAttributeId())),"Total Percentage should not exceed 100%");
                                }
                                iscomplete = false;
                            }
                        }
                    }
                }
            }

            // Two equal, non-empty retailer ids stop validation at once with a message that
            // DataSaveTask shows instead of the general toast.
            if (preferableRetailer1Id != null && preferableRetailer1Id.length() > 0 && preferableRetailer2Id != null && preferableRetailer2Id.length() > 0) {
                if (preferableRetailer1Id.equals(preferableRetailer2Id)) {
                    validationFailedMsg = "Preferred Retailer1 and Preferred Retailer2 can't be same";
                    showToast("Preferred Retailer1 and Preferred Retailer2 can't be same");
                    return false;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            PLog.e("VideoCaptureActivity", e);
        }
        return iscomplete;
    }

    /**
     * Posts the text change to the UI thread because validation calls this from the background.
     */
    private void setText(final EditText editText, final String txt) {
    runOnUiThread(new Runnable() {
        @Override
        public void run() {
            editText.setText(txt);
        }
    });
}


    /**
     * Posts the error to the UI thread; a null message clears the field's error.
     */
    private void setError(final TextView editText, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editText.setError(message);
            }
        });
    }

    private void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the non-cancelable wait dialog and keeps its text view, so onProgressUpdate can
     * change the message; it must run before dialog.show() and before any progress is published.
     */
    private void createProgressDialog(String msg) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        View progressView = getLayoutInflater().inflate(R.layout.progress_bar, null);
        dialogMsgTxtview = (TextView) progressView.findViewById(R.id.msg);
        dialogMsgTxtview.setText(msg);

        // set dialog view
        alertDialogBuilder.setView(progressView);

        dialog = alertDialogBuilder.create();

        dialog.setCancelable(false);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("VideoCaptureActivity", "onRequestPermissionResult");
        // Only the location permission request is handled. A grant retries the location fetch, and a denial shows
        // the PermissionDenied dialog.
        if (requestCode == LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i("VideoCaptureActivity", "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchLocation(tvLatitude, tvLongitude);
            } else {
                mLocationUtils.showDialog(AddTestimonial.this, "PermissionDenied");
                // Permission denied.

            }
        }
    }

    /**
     * Opens PictureReporting for this record. imageId 0 captures a new picture and an existing id
     * replaces that picture. The screen is started without a result, so new pictures appear
     * through setAdapter in onResume. The reference type is looked up for farmerType, and a failed
     * lookup is logged and leaves that extra out.
     */
    private void captureImage(long imageId) {
        new CompressHelper().getCompressLoaction(this);
        ConstantsPMC.getInstance().setPictureReportingContext(this);
        Intent captureIntent = new Intent(context, PictureReporting.class);
        captureIntent
                .putExtra("activityId", 0);
        captureIntent.putExtra("assignmentId", 0);
        try {
            if (farmerType.equalsIgnoreCase("Farmer")) {
                captureIntent.putExtra("setReferenceType", GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("Farmer")));
            } else if (farmerType.equalsIgnoreCase("Planter")) {
                captureIntent.putExtra("setReferenceType", GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("Planter")));
            } else if (farmerType.equalsIgnoreCase("Village")) {
                captureIntent.putExtra("setReferenceType", GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("Village")));
            }
        } catch (Exception e) {
            PLog.e(tag, e);
        }
        captureIntent.putExtra("setReferenceID", farmerMaster.getRespondentNo());
        captureIntent.putExtra("attributeId", 0);
        captureIntent.putExtra("farmerId", farmerID);
        captureIntent.putExtra("imageId", imageId);
        startActivity(captureIntent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the pictures on every return to the screen, which is how captures made in
        // PictureReporting show up.
        setAdapter();
        View view = this.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
    }

    /**
     * Loads the pictures stored for this respondent number and shows them in the grid, or hides
     * the grid when there are none; clearing the adapter first makes the grid drop the old views.
     */
    private void setAdapter() {
        images = getDataFromDB.getImageDetailsList(Queries.getInstance().getImageDetailsQry_Assignment(farmerMaster.getRespondentNo()));
        if (images.size() > 0) {
            imageAdapter = new GridImageAdapter(this, images, imagelist);
            gridView.setAdapter(null);
            gridView.setAdapter(imageAdapter);
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
        }
    }




    /**
     * Groups the configured rules by the attribute they validate and then by rule number. Rows
     * (10, rule 1, field 3), (10, rule 1, field 4) and (10, rule 2, field 5) give 10 mapped to
     * rule 1 with fields 3 and 4 and rule 2 with field 5. The map is cleared first, so a reload
     * replaces earlier rules.
     */
    private void getRulesConfigs() {
        List<RulesConfig> rulesConfigs = getDataFromDB.getRulesConfigurations(Queries.getInstance().getRulesQuery(farmerType));
        rulesMap.clear();
        for (RulesConfig rulesConfig : rulesConfigs) {
            if (rulesMap.get(rulesConfig.getvAttrId()) != null) {
                HashMap<Integer, List<RulesConfig>> rule = rulesMap.get(rulesConfig.getvAttrId());
                if (rule.get(rulesConfig.getRule()) != null) {
                    List<RulesConfig> rulesMappingList = rule.get(rulesConfig.getRule());
                    rulesMappingList.add(rulesConfig);
                } else {
                    List<RulesConfig> rulesMappingList = new ArrayList<RulesConfig>();
                    rulesMappingList.add(rulesConfig);
                    rule.put(rulesConfig.getRule(), rulesMappingList);
                }
            } else {
                List<RulesConfig> rulesMappingList = new ArrayList<RulesConfig>();
                rulesMappingList.add(rulesConfig);
                HashMap<Integer, List<RulesConfig>> rule = new HashMap<>();
                rule.put(rulesConfig.getRule(), rulesMappingList);
                rulesMap.put(rulesConfig.getvAttrId(), rule);

            }

        }
    }


    /**
     * Without location permission this only sends the request, and onRequestPermissionsResult
     * calls it again on a grant. With permission, FetchLocation writes the coordinates as text
     * into the two views. For the main fields it also stores the fix time as the GPS timestamp. A
     * timeout leaves the views unchanged.
     */
    private void fetchLocation(final TextView latitude, final TextView longitude) {
        if(latitude.equals(tvLatitude)){
            latlongTag = "VideoCaptureActivity";
        }

        if (!mLocationUtils.checkPermissions(this)) {
            mLocationUtils.requestPermissions(this);
        } else {

            try {
                new FetchLocation(this, true, new OnLocationFoundListener() {
                    @Override
                    public void onLocationFound(LocationInfo locationInfo) {
                        latitude.setText(locationInfo.getLatitude() + "");
                        longitude.setText(locationInfo.getLongitude() + "");
                    }

                    @Override
                    public void onTimerTimeOut() {

                    }

                    @Override
                    public void onLocationFound(Location location) {
                        if(latitude.equals(tvLatitude)){
                            farmerMaster.setGPSTimeStamp(UtilDeclarations.getLongToDate(location.getTime()));
                        }

                    }
                }, latlongTag);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }




    /**
     * Removes the temporary video file, if any; called on back press and on destroy.
     */
    private void deleteTempFile() {
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        deleteTempFile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deleteTempFile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every case needs both a successful result and non-null data.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    if (resultCode == RESULT_OK) {
                        // All required changes were successfully made
                        fetchLocation(tvLatitude, tvLongitude);
                    } else if (resultCode == RESULT_CANCELED) {
                        // The user was asked to change settings, but chose not to
                        mLocationUtils.showDialog(AddTestimonial.this, "GPSNotTurnedOn");
                    }
                    break;
                // The stored imagePath is added to the list and the grid is reloaded.
                case GET_CAM_IMG:
                    if (resultCode == RESULT_OK) {
                        imagelist.add(imagePath);
                        setAdapter();
                    }
                    break;
                // The captured video's URI is turned into a file path; when that fails the result
                // is dropped, otherwise the file becomes tempFile and compression starts.
                case REQUEST_VIDEO_CAPTURE:
                    Uri videoUri = data.getData();
                    try {
                        filePath = getFilePath(this, videoUri);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    if (filePath == null)
                        break;
                    tempFile = new File(filePath);
                    Log.e("before compression", "" + tempFile.getAbsolutePath());
                    new VideoCompressor().execute();
                    break;

                // The picked video is read through its provider: display name and size are logged,
                // the content is copied into a temporary file named after the display name, and
                // compression starts. The cursor is closed in every case.
                case RESULT_CODE_COMPRESS_VIDEO:
                Uri uri = data.getData();

                if (requestCode != RESULT_CODE_COMPRESS_VIDEO || uri == null)
                    break;
                Cursor returnCursor = getContentResolver().query(uri, null, null, null, null, null);
                /*
                 * Get the column indexes of the data in the Cursor,
                 * * move to the first row in the Cursor, get the data,
                 * * and display it.
                 * */
                try {
                    if (returnCursor != null && returnCursor.moveToFirst()) {
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                        String displayName = returnCursor.getString(nameIndex);
                        String size = null;
                        if (!returnCursor.isNull(sizeIndex)) {
                            // Technically the column stores an int, but cursor.getString
                            // will do the conversion automatically.
                            size = returnCursor.getString(sizeIndex);
                        } else {
                            size = "Unknown";
                        }


                        Log.i(TAG, "Display Name: " + displayName);
                        Log.i(TAG, "Size: " + size);


                        tempFile = FileUtils.saveTempFile(displayName, this, uri);

                        new VideoCompressor().execute();
                    }
                } finally {
                    if (returnCursor != null) {
                        returnCursor.close();
                    }
                }


                break;



            }
        }
    }

    /**
     * Compresses tempFile into compressedFile on a background thread behind a wait dialog.
     * tempFile must be set before execute, because onPreExecute reads its length.
     */
    class VideoCompressor extends AsyncTask<Void, Void, Boolean> {

        private final ProgressDialog dialog = new ProgressDialog(context);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog.setMessage("Compressing video please wait");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            Log.d(TAG, "Start video compression");
            // The size is shown in whole megabytes by integer division: 5,500,000 bytes give 5371
            // KB and then 5 MB.
            tvStatus.setText("Before Compreesion file size : "
                    + (tempFile.length() / 1024) / 1024 + "MB\n");
            // Output goes to a hidden folder in the app data directory, named VIDEO_ plus the
            // start time in yyyyMMdd_HHmmss form with US digits.
            compressedFile = new File(com.renrinex.pmc.utils.FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath() + File.separator + ".VideoCompressor/Compressed Videos/", "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return MediaController.getInstance().convertVideo(tempFile.getPath(), compressedFile.getPath());
        }

        @Override
        protected void onPostExecute(Boolean fileDecompressed) {
            super.onPostExecute(fileDecompressed);
            // The dialog is dismissed only while the activity is not finishing; a successful
            // compression is only logged.
            if ((dialog != null) && dialog.isShowing() && !isFinishing()) {
                dialog.dismiss();
            }
            if (fileDecompressed) {
                Log.d(TAG, "Compression successfully!");
            }
        }
    }

    /**
     * Turns a picked or captured content URI into a file path, or returns null. For
     * external-storage documents, the part after ':' in the document id is appended to the
     * external storage directory; for example, "primary:DCIM/a.mp4" yields ".../DCIM/a.mp4".
     * Download document ids are read as numbers with Long.valueOf. Media document ids are split
     * into a type and a row id, and the row id is queried as "_id=?".
     */
    public static String getFilePath(final Context context, Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        // document URIs exist from KITKAT (Android 4.4) on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+split[1];
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
            }
        }
        // Content URIs are resolved by reading the _data column of the first row; any exception
        // returns null. File URIs give their path directly, and other schemes give null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver()
                        .query(uri, projection, selection, selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Each of these three checks compares the URI authority with one system provider name and is
     * used by getFilePath to choose how to read the document id.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
    /**
     * Paths of pictures taken on this screen; it is passed to the grid adapter and limits captures
     * from the other-details button.
     */
    private ArrayList<String> imagelist;
    /**
     * When a "deletedImage" broadcast arrives, the path is removed from imagelist and the file is
     * deleted if present, and isImageDeleted is set. Errors while deleting are logged.
     */
    private BroadcastReceiver message = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String path = intent.getStringExtra("deletedImage");
            imagelist.remove(path);
            isImageDeleted = true;
            try {
                File f = new File(path);
                if(f!=null&&f.exists()){
                    f.delete();
                }
            }catch (Exception e){
                PLog.e("VideoCaptureActivity",e);
            }
        }
    };

    /**
     * Dismisses progressdialog if it is showing and clears the field, on the UI thread so it can
     * be called from anywhere.
     */
    public void hideLoader(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(progressdialog!=null)
                        if(progressdialog.isShowing())
                            progressdialog.dismiss();
                    progressdialog = null;
                }catch (Exception e){
                    PLog.e("VideoCaptureActivity",e);
                }
            }
        });
    }
    /**
     * Draft save: writes without validation. A failed write shows the error toast and keeps the
     * form open; otherwise it shows the success toast and closes, or returns to DraftList when not
     * opened from a transaction. The progress dialog is created in the constructor, which runs on
     * the UI thread.
     */
    private class DataInsertion extends AsyncTask<Void, Void, Void> {
        private ProgressDialog _mDialog;
        private Context _mContext;
        /**
         * Starts true and turns false when dataInsertion throws, which makes onPostExecute show
         * the error and keep the form open.
         */
        boolean isSaveSuccess = true;


        public DataInsertion(Context context) {
            _mContext = context;
            _mDialog = ProgressDialog.show(context, "", getDataFromDB.getValue(LabelUtils.getInstance().getPmc_pwDataSaving()));
            _mDialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                dataInsertion();
            } catch (Exception Ex) {
                PLog.e(tag, Ex);
                isSaveSuccess = false;
            }

            return null;
        }


        @Override
        public void onPostExecute(Void result) {
            if (_mDialog != null) {
                _mDialog.dismiss();
            }
            if (!isSaveSuccess) {
                Toast.makeText(getApplicationContext(), "Error! while saving data, try again", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_dataSavedSuccessfullyDialog()), Toast.LENGTH_LONG).show();

            if (isFromTransaction == 1) {
                finish();
            } else {
                Intent reIntent = new Intent(AddTestimonial.this,
                        DraftList.class);
                reIntent.putExtra("farmerType", farmerType);
                reIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(reIntent);
                finish();
            }

            // After a successful draft, the sync service starts when the device is online and the
            // service is not already running.
            if (UtilDeclarations.isOnline(context))
                if (!UtilDeclarations.isServiceRunning(getApplicationContext(), SyncDataService.class)) {
                    Toast.makeText(getBaseContext(), "Service initiated", Toast.LENGTH_LONG).show();
                    new SendDataServiceUtil(AddTestimonial.this).startService();
                }


        }
    }

    /**
     * Final save: onPreExecute shows the wait dialog, doInBackground validates and, only when
     * valid, marks each picture and writes the record. The returned value reports validity, while
     * isSaveSuccess reports whether the write went through.
     */
    private class DataSaveTask extends AsyncTask<Void, String, Boolean> {
        boolean isSaveSuccess = true;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            createProgressDialog("Please wait while performing validations...");
            dialog.show();

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Log.i("VD", "start-" + UtilDeclarations.getDateTime());

            boolean isvalid = validation();

            Log.i("VD", "end-" + UtilDeclarations.getDateTime());

            if (isvalid) {
                publishProgress("Saving data..");
                try {
                    // Each displayed picture's server status is updated before the record is
                    // written; a failure in either step marks the save as failed.
                    for (int i = 0; i < images.size(); i++) {
                        InsertDataIntoDB.UpdateImageServerStatus(images.get(i)
                                .getImageId());
                    }
                    dataInsertion();
                } catch (Exception e) {
                    isSaveSuccess = false;
                }
            }
            return isvalid;
        }


        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Replaces the wait dialog's message; it needs dialogMsgTxtview from
            // createProgressDialog in onPreExecute.
            dialogMsgTxtview.setText(values[0]);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Invalid input closes the dialog and shows either the retailer message or the general
            // validation toast; the field errors stay visible.
            if (!aBoolean) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (validationFailedMsg.length() > 0) {
                    Toast.makeText(getApplicationContext(), validationFailedMsg, Toast.LENGTH_LONG).show();
                    validationFailedMsg = "";
                } else {
                    Toast.makeText(getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_validationToast()), Toast.LENGTH_LONG).show();
                }
            } else {
                // A successful save leaves the screen the same way as a draft: it finishes from a
                // transaction, otherwise it opens DraftList with NEW_TASK and CLEAR_TOP. It then
                // starts the sync service when online and not already running.
                if (isSaveSuccess) {
                    Toast.makeText(getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_dataSavedSuccessfullyDialog()), Toast.LENGTH_LONG).show();
                    if (isFromTransaction == 1) {
                        finish();
                    } else {
                        Intent reIntent = new Intent(AddTestimonial.this,
                                DraftList.class);
                        reIntent.putExtra("farmerType", farmerType);
                        reIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(reIntent);
                        finish();
                    }

                    if (UtilDeclarations.isOnline(context))
                        if (!UtilDeclarations.isServiceRunning(getApplicationContext(), SyncDataService.class)) {
                            Toast.makeText(getBaseContext(), "Service initiated", Toast.LENGTH_LONG).show();
                            new SendDataServiceUtil(AddTestimonial.this).startService();
                        }
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Error! while saving data, try again", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
