/*
 * Builds a form of attribute rows for one expense activity from attribute definitions in the local
 * database. onCreate reads the intent extras, then loadAttributes calls addOperationsDynamicLayout
 * once per attribute. Each call appends to parallel lists (listAttributes, mEntryArr,
 * mEntryArrIds) and to maps keyed by attribute id, so position i in each list is meant to describe
 * one row. Dropdown, date and time clicks use the clicked view's id as that position and write the
 * choice back into the visible and hidden fields. CustomTextWatcher reacts to edits by adding,
 * removing or clearing rows, static methodToGetData hands the lists to the caller, and for
 * activity id 1555 a WebView page replaces the form.
 */
package com.renrinex.pmc.fo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rey.material.widget.CheckBox;
import com.rey.material.widget.RelativeLayout;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.CustomCheckBoxDialog;
import com.renrinex.pmc.common.Items;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.interfaces.AttributeEventListener;
import com.renrinex.pmc.interfaces.CropChanger;
import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.interfaces.ValidatorInterface;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.BrandsModel;
import com.renrinex.pmc.model.DashboardListModel;
import com.renrinex.pmc.model.FarmerMaster;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.utils.CompressHelper;
import com.renrinex.pmc.utils.CompressListener;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.DateUtils;
import com.renrinex.pmc.utils.ImageCompressionAsyncTask;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.LocationService;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.io.File;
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

/**
 * Implements CropChanger so that a crop choice elsewhere can refill the date row with the date
 * looked up for that crop, and ValidatorInterface so that a caller can ask this screen to mark its
 * fields with errors. The view click handler itself does nothing; clicks are handled by the
 * listener fields declared below.
 */
public class AttributesActivity_Expenses extends Activity implements View.OnClickListener, CropChanger, ValidatorInterface {
    /*
     * Activity which shows the attributes for the selected activity ID.
     */
    private static final int ISDONE = 1;
    private static final String TAG = "AttributesActivity";
    /**
     * Both dialog ids are passed to showDialog by the date and time click listeners, and
     * onCreateDialog and onPrepareDialog branch on them to build or adjust the matching picker.
     */
    private static final int DATEDIALOGID = 0;
    private static final int TIMEDIALOGID = 1;
    /**
     * Request code that onActivityResult routes to ImageCompressionAsyncTask, which hands the
     * compressed path to the listener field, and that listener shows a thumbnail in imageView.
     */
    private static final int GET_CAM_IMG_FIRST = 101;
    /**
     * Request code for the farmer selection screen opened by getFarmersList; a RESULT_OK answer
     * reopens the child attribute screen with the returned farmers.
     */
    public static final int REQUEST_GET_FARMERS = 1001;

    private CropChanger cropChageListener;
    /**
     * Filled from the saved value of the dropdown row with attribute id 1. A DatePicker row built
     * later uses it to look up a date, so that dropdown row must come before the date row for the
     * lookup to happen.
     */
    private String cropId;
    /**
     * Date text looked up for the farmer and crop. It is a field and is not cleared between rows,
     * so once found it fills every later DatePicker row as well.
     */
    private String dos;
    private int demoActivity;
    private EditText speachText;

    /**
     * Static so that the static methods methodToGetData, gettingBackImagesList and
     * gettingImageCountMessage can reach it. For rows built by loadAttributes, index i here
     * matches index i in mEntryArr because both are appended in the same loop order.
     */
    private static List<AttributeModel> listAttributes;

    private List<AttributeModel> AlertlistAttributes;
    private List<TextView> mattributesnamesArr;
    /**
     * One value holder per row in build order: the visible field for text and dropdown rows, or a
     * detached EditText for Rating, Checkbox and image rows. Validation, the dropdown listeners
     * and the host read values from here by position.
     */
    private static List<EditText> mEntryArr;
    /**
     * Hidden holders, one per row, that store selected ids (comma-separated for multi-select)
     * while mEntryArr shows names. The filter-building code in both dropdown listeners reads ids
     * from here.
     */
    private static List<EditText> mEntryArrIds;
    private List<String> brands;
    private LinearLayout mAddDynamicLinear;
    private TextView textActivityName;
    private TextView btnnotDone;
    private TextView btnDiscard;
    private Button btn;
    private Button locationBtn;
    private int layoutId = 0;
    private View locationView;
    private TextView btnClose;
    private TextView btnDone;
    private TextView tvLastVisitDetails;
    private EditText noofvillagesEdt;
    private String[] remarkNames;
    private String[] remarkids;
    /**
     * These counters start at -1 and each call to addOperationsDynamicLayout increments them
     * first, so the first row gets 0. A row's view id is taken from them, and the click listeners
     * use that id as an index into listAttributes, mEntryArr and mEntryArrIds.
     */
    private int mForOperations = -1;
    private int mForDates = -1;
    private int mForTime = -1;
    private String updateDOS;
    private int mDay;
    private int mMonth;
    private int mYear;
    /**
     * Set from the clicked row's view id just before the dialog opens; the dialog callbacks then
     * write the chosen date or time into mEntryArr at this position.
     */
    private int datePos = 0;
    private int timePos = 0;
    private String image1Path;
    /**
     * Captured from a fresh DatePicker in onCreateDialog. Because the same dialog instance is
     * reused for every date row, onPrepareDialog restores these limits when the next row has no
     * limit of its own, so one row's range does not carry over.
     */
    private long defaultMinDate = -1;
    private long defaultMaxDate = -1;
    /**
     * Date text built by updateDisplay as day-month-year with no zero padding, for example day 5
     * and month index 0 give "5-1-" followed by the year.
     */
    private String mFiledStr = "";
    private String farmerId;
    private ScrollView atrrributesView;
    private ImageView imgLastVistDetails;
    private EditText mEntryEdt;
    /**
     * Counts TextBox rows whose attribute id is 20 or 21. At 1 the row is held in a new vertical
     * locationLayout instead of being added to the page; at 2 the second row joins it, a Get
     * button row is appended, the group is added and the count goes back to 0.
     */
    private int locationFlag = 0;
    /**
     * Attribute id to value holder. The rating and checkbox listeners look up their holder here by
     * the id stored in their tag.
     */
    private Map<Integer, EditText> mapEntryEdit = new HashMap<>();
    /**
     * Attribute id to the row's position (the mForOperations value at build time). The dropdown
     * listeners and CustomTextWatcher use it to find a filter parent's row in listAttributes,
     * mEntryArr and mEntryArrIds.
     */
    private Map<Integer, Integer> mapEntryEditIds = new HashMap<>();
    private AutoCompleteTextView mAutoCompleteTextView;
    private AutoCompleteTextView mAutoCompleteTextViewN;
    private EditText mDatetext = null;
    private EditText mTimeText = null;
    private int countVillage = 0;
    private final int REQ_CODE_SPEECH_INPUT = 100;

    private int assignmentID;
    /**
     * Attribute id to the small count badge over that row's camera button. Static so
     * gettingBackImagesList can show counts; a later row with the same id replaces the earlier
     * entry.
     */
    public static HashMap<Integer, TextView> textMAp = new HashMap<>();
    public List<BrandsModel> brandsList = null;

    private String textChanged = "";

    private Queries queries;

    private GetDataFromDB getDataFromDB;
    private List<AttributeModel> childValuelistAttributes = new ArrayList<>();
    private int isPlanned;
    private int ismba;
    private String activityName;
    private int segmentId;
    private AssignmentActivityDetailsModel assignmentDetails;

    public static Context ctx;
    private RatingBar ratingBar;
    private int mRating = -1;
    private ImageView imageView;
    private int isSelfassign;
    private LinearLayout locationLayout;
    private Context context;
    private AttributeModel objAttribute;
    protected Dialog d_remarks;
    private ArrayList<FarmerMaster> farmersList = new ArrayList<>();

    private ArrayList<String> namesList = new ArrayList<>();

    private ArrayList<String> farmersMobileList = new ArrayList<>();

    private ArrayList<String> farmersNameList = new ArrayList<>();
    private LocationService locationService;
    private LocationInfo locationInfo;
    private LocationUtils mLocationUtils;
    /**
     * Static so the static image-count methods can key their queries on it; read from the TRANSID
     * extra and passed on to every child screen and picture screen.
     */
    static long transId;
    private File imageFile;
    /**
     * Attribute ids that have rules; a row whose id is here and whose visibility type reads
     * "Visibility" is hidden when built.
     */
    private ArrayList<Integer> ruleAttributeIds;
    private ImageDetails imageDetails;
    private List<ImageView> mImageviews;

    private int activityAssignmentId;
    /**
     * Static because methodToGetData, which is static, asks the loaded page to run its validation
     * script.
     */
    private static WebView webView;
    WebAppInterface webAppInterface;
    /**
     * Static so methodToGetData and the click listeners share the value read from the intent; it
     * chooses the attribute query, the WebView mode and every child-screen extra.
     */
    private static int activityId;

    /**
     * These three remember which child button was tapped, so that a farmer list coming back later
     * through onActivityResult or the FARMERS_Result broadcast can reopen the child screen for the
     * same row.
     */
    private EditText lastSelectedView;
    private String lastSelectedid;
    private AttributeModel lastSelectedattributeModel;

    /**
     * Stores the clicked date field's id (its row position) before opening the date dialog, so the
     * shared dialog knows which row to fill.
     */
    View.OnClickListener datesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePos = v.getId();
            showDialog(DATEDIALOGID);
        }
    };

    View.OnClickListener timesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            timePos = v.getId();
            showDialog(TIMEDIALOGID);
        }
    };

    /**
     * Runs when image compression finishes and loads a thumbnail of the result into imageView,
     * which is the image view of the last image row built.
     */
    CompressListener listener = new CompressListener() {
        @Override
        public void onComprssCompleteListener(String path) {
            File file = new File(path);
            UtilDeclarations.loadDiskThumbnail(context, imageView, file);
        }
    };

    /**
     * The call order matters: init finds the views and singletons, getData reads the extras that
     * setData needs to build rows, and initWebViews needs both the webView from init and
     * activityId from getData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.todo_attribute_info_layout);
        context = this;
        mLocationUtils = new LocationUtils();
        ConstantsPMC.getInstance().getLanguageConfigurations(context);
        init();
        setListeners();
        getData();
        setData();
        // Listens for FARMERS_Result broadcasts from the farmer selection flow; onDestroy
        // unregisters the same receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("FARMERS_Result");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,
                filter);
        // Runs after the rows are built, so for activity 1555 the form exists but is hidden behind
        // the page.
        initWebViews();
    }


    /**
     * For activity id 1555 the scroll view with the form is hidden, the WebView shown and loadData
     * starts the page; every other id shows the form and hides the WebView.
     */
    private void initWebViews() {

        if (activityId == 1555) {
            // POG
            atrrributesView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            loadData();
        } else {
            atrrributesView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * ctx is a static field, so it holds this activity after init until another instance of this
     * screen replaces it.
     */
    private void init() {

        cropChageListener = this;
        ctx = this;
        mAddDynamicLinear = (LinearLayout) findViewById(R.id.ll_infalter);
        textActivityName = (TextView) findViewById(R.id.activityNameText);
        atrrributesView = (ScrollView) findViewById(R.id.ield_inspections_opr_scroll);
        webView = (WebView) findViewById(R.id.webView);
        updateDOS = null;
        queries = Queries.getInstance();
        getDataFromDB = GetDataFromDB.getInstance();

        // Items holds the multi-select choices in static lists shared across screens; clearing
        // them here keeps choices from an earlier screen from being counted into this one.
        if (Items.selectedItemIds != null) {
            Items.selectedItemIds.clear();
            Items.selectedItems.clear();
        }
    }

    /**
     * Any failure, such as a missing extras bundle, is logged and the remaining fields keep their
     * defaults of 0 or null; with no bundle the first getParcelable call throws, so none of the
     * later extras are read.
     */
    private void getData() {
        try {
            Intent intent = getIntent();
            assignmentDetails = getIntent().getExtras().getParcelable("MODELCLASS");
            ismba = intent.getIntExtra(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
            farmerId = intent.getStringExtra(ConstantDeclarations.getInstance().getKEYFARMERID());
            isSelfassign = intent.getIntExtra("ISSELFASSIGN", 0);
            segmentId = intent.getIntExtra("SEGMENTID", 0);
            activityId = intent.getIntExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), 0);
            isPlanned = intent.getIntExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), 0);
            activityName = intent.getStringExtra("ACTIVITYNAME");
            activityAssignmentId = intent.getIntExtra("ActivityAssignmentId", 0);
            transId = intent.getLongExtra("TRANSID", 0);
            assignmentID = intent.getIntExtra("AssignmentId", 0);

        } catch (Exception e) {
            PLog.e(TAG, e);
        }
    }


    /**
     * The lists are created before loadAttributes because addOperationsDynamicLayout appends to
     * them. The day, month and year are then set to today, and the date dialog opens on them when
     * it is first created.
     */
    private void setData() {

        mattributesnamesArr = new ArrayList<TextView>();
        mEntryArr = new ArrayList<EditText>();
        mEntryArrIds = new ArrayList<EditText>();
        mImageviews = new ArrayList<>();
        textActivityName.setText("" + activityName);

        loadAttributes(activityId);
        Calendar cal = Calendar.getInstance();
        mDay = cal.get(Calendar.DAY_OF_MONTH);
        mMonth = cal.get(Calendar.MONTH);
        mYear = cal.get(Calendar.YEAR);

    }

    /**
     * The rule ids come from the query for the activityId parameter, while the attribute query
     * reads the static activityId field; loadDataTask passes 0, which changes only the rule
     * lookup.
     */
    private void loadAttributes(int activityId) {
        try {
            ruleAttributeIds = GetDataFromDB.getInstance().getRuleAttributeIds(Queries.getInstance().getRuleDetails(activityId));

            listAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getPMCExpenseActivityAttributeQueryUpdated(farmerId, AttributesActivity_Expenses.activityId, activityAssignmentId, transId));

            // With no attributes the user gets a toast and no rows are built, so mEntryArr stays
            // empty and validation and the host then see no fields.
            if (listAttributes.size() <= 0) {
                Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
            } else {

                // Builds one row per attribute in list order; an exception in any row leaves the
                // loop through the catch below, so the rows after it are not built.
                for (int i = 0; i < listAttributes.size(); i++) {
                    objAttribute = listAttributes.get(i);
                    addOperationsDynamicLayout(objAttribute.getAttributeName(),
                            objAttribute.getControlType(),
                            objAttribute.getAttributeId(), objAttribute.getAttributeValue(), objAttribute, mAddDynamicLinear, false);
                }
            }

        } catch (Exception e) {
            PLog.e(TAG, e);
        }

    }


    /*
     * Builds one attribute row (label, input field, optional child button and camera button)
     * and adds it to the given layout.
     */
    public void addOperationsDynamicLayout(String yesNoData, String ControlType, int attributeId,
                                           String value, final AttributeModel objAttribute, LinearLayout quesLinear, boolean isChild) {
        // All four counters advance on every row whatever its control type, so after n rows each
        // is n - 1 and the row being built gets the same number from each counter.
        mForOperations++;
        mForDates++;
        mForTime++;
        mRating++;

        /*
         * Horizontal layout holding the label and the input field
         */
        LinearLayout linear = new LinearLayout(context);
        linear.setOrientation(LinearLayout.HORIZONTAL);
        linear.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams atributesmainLayoutparam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT, 0.4f);
        atributesmainLayoutparam.setMargins(10, 4, 10, 0);
        linear.setLayoutParams(atributesmainLayoutparam);
        linear.setPadding(0, 0, 0, 4);
        // layoutId is incremented once at the end of this method, so each row's layout gets the
        // next number.
        linear.setId(layoutId);

        /*
         * Label of the attribute
         */
        TextView txt = new TextView(context);
        txt.setTextColor(Color.DKGRAY);
        txt.setText(yesNoData);

        // Mandatory attributes get a red asterisk rendered through Html.fromHtml; the plain label
        // set above is replaced by this one.
        if (objAttribute.getIsMandatory() == 1) {
            String attName = yesNoData + "<font color='#ff0000'>*</font>";
            txt.setText(Html.fromHtml(attName));
        }
        // Cleared so each row starts without the previous row's field; the branches that need a
        // free-text holder create a new one.
        mEntryEdt = null;
        // Allows only letters, digits, '.', ' ' and ','
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // start < end means characters are being inserted; a pure deletion returns null so
                // the change is kept unchanged.
                if (start < end) {

                    StringBuilder kept = new StringBuilder();
                    for (int i = start; i < end; i++) {
                        char c = source.charAt(i);

                        if ((!Character.isLetterOrDigit(c))
                                && !Character.toString(source.charAt(i)).equals(".")
                                && !Character.toString(source.charAt(i)).equals(" ")
                                && !Character.toString(source.charAt(i)).equals(",")) {
                            continue;
                        }
                        kept.append(c);
                    }

                    // Returning the source when nothing was dropped keeps the text as typed,
                    // including its spans; otherwise only the kept characters are inserted, so
                    // typing "a#b" inserts "ab".
                    return kept.length() == end - start ? source : kept;
                } else {
                    return null;
                }
            }
        };

        // Every row gets this hidden holder. It is never added to the row layout, so it only
        // stores ids for the dropdown pickers and the host, and it is appended to mEntryArrIds for
        // every row.
        EditText edt2 = new EditText(context);
        EditText edtDropdown = null;
        CheckBox checkbox = null;

        // Single-choice dropdown: a non-focusable field whose click opens ListPopupOne through
        // operationListener.
        if (ControlType.equalsIgnoreCase("Dropdown")) {
            edtDropdown = new EditText(context);
            edtDropdown.setTag(attributeId);
            // The view id is the row position, which operationListener uses to find this attribute
            // in listAttributes and its id holder in mEntryArrIds.
            edtDropdown.setId(mForOperations);
            edtDropdown.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            edtDropdown.setBackgroundResource(R.drawable.card_layout_back);
            edtDropdown.setOnClickListener(operationListener);
            // Not focusable, so a tap goes to the click listener and opens the picker instead of
            // the keyboard.
            edtDropdown.setFocusable(false);
            edtDropdown.setGravity(Gravity.CENTER);
            edtDropdown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16_gray, 0);

            // Attribute id 1 is looked up through getCropNameQuery; its saved value becomes
            // cropId, which a later DatePicker row and onCropchangeListener use.
            if (objAttribute.getAttributeId() == 1) {
                try {
                    if (objAttribute.getAttributeValue() != null &&
                            objAttribute.getAttributeValue().trim().length() != 0) {
                        cropId = objAttribute.getAttributeValue();
                        String CropName = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getCropNameQuery(objAttribute.getAttributeValue()));
                        if (CropName != null) {
                            edtDropdown.setText(CropName);
                            edt2.setText(objAttribute.getAttributeValue());
                        } else {
                            edtDropdown.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                        }
                    } else {
                        edtDropdown.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                    }
                } catch (Exception e) {
                    PLog.e(TAG, e);
                }
            } else {
                if (objAttribute.getAttributeValue() != null &&
                        objAttribute.getAttributeValue().trim().length() != 0) {
                    edt2.setText(objAttribute.getAttributeValue());
                } else {
                    edtDropdown.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                }
            }

            // Runs after the branch above, so a saved value is replaced by the display text from
            // getDropdownValueKey; with no saved value the attribute's default value is shown, and
            // if that is empty too a "select one" hint is shown.
            if (objAttribute.getAttributeValue() != null &&
                    objAttribute.getAttributeValue().trim().length() != 0) {
                String dropDownValue = getDataFromDB.getDropdownValueKey(objAttribute);
                edtDropdown.setText(dropDownValue);
            } else {

                if (objAttribute.getAttributeDefaultValue() != null && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                    String dropDownValueDeafult = getDataFromDB.getDropdownValueKeyDefault(objAttribute);
                    edtDropdown.setText(dropDownValueDeafult);
                } else {
                    edtDropdown.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                }
            }

            long minlength = objAttribute.getMinValue();
            long maxlength = objAttribute.getMaxValue();
            // The watcher fires when the picker writes a new choice; for dropdowns it refreshes
            // key-attribute rows, clears dependent rows and applies visibility rules.
            edtDropdown.addTextChangedListener(new CustomTextWatcher(edtDropdown, minlength, maxlength, objAttribute));

        } else if (ControlType.equalsIgnoreCase("Multiselect Dropdown")) {
            // Multi-select dropdown: a multi-line field whose click opens CustomCheckBoxDialog
            // through operationListenerMultiSelect.
            edtDropdown = new EditText(context);

            edtDropdown.setSingleLine(false);
            edtDropdown.setTag(attributeId);
            edtDropdown.setId(mForOperations);
            edtDropdown.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            edtDropdown.setBackgroundResource(R.drawable.card_layout_back);
            edtDropdown.setFocusable(false);
            edtDropdown.setGravity(Gravity.CENTER);
            edtDropdown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16_gray, 0);
            edtDropdown.setOnClickListener(operationListenerMultiSelect);

            // For attribute id 688 every entry returned for this farmer is marked selected: the
            // attribute value becomes the first entry's id and each entry's selected flag is set
            // to its own id, so the loop below lists them all.
            if (attributeId == 688) {
                String selectedValues = "'" + farmerId + "'";
                try {
                    brandsList = GetDataFromDB.getInstance().
                            getFarmerAssociatedBrands(Queries.getInstance().
                                    gettingYesorNoDropdownValuesDynamicWithSourceQry(objAttribute.getSourceQuery(),
                                            objAttribute.getAttributeValueField(),
                                            objAttribute.getAttributeDisplayField(),
                                            selectedValues, "", "", objAttribute.getAttributeSource(), farmerId, activityId, activityAssignmentId, objAttribute.getAttributeId(), "", transId));

                    if (brandsList != null && brandsList.size() > 0) {
                        objAttribute.setAttributeValue(brandsList.get(0).getBrandId());
                        for (int i = 0; i < brandsList.size(); i++) {
                            brandsList.get(i).setBrandSelected(brandsList.get(i).getBrandId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Builds comma-separated names for the visible field and ids for the hidden holder
            // from the selected entries, and also adds each to the shared Items lists; for example
            // entries A (id 3) and B (id 7) give "A,B" and "3,7".
            try {
                if (objAttribute.getAttributeValue() != null &&
                        objAttribute.getAttributeValue().trim().length() != 0) {
                    // Other attributes reload their entries from the activity's associated data,
                    // with the selection flags taken from there.
                    if (attributeId != 688) {
                        try {
                            brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().
                                    getActivityAssociatedDataQry(farmerId, String.valueOf(activityId), objAttribute, activityAssignmentId, transId));
                        } catch (Exception e) {
                            PLog.e(TAG, e);
                        }
                    }

                    StringBuilder brandsSelected = new StringBuilder();
                    StringBuilder brandsIds = new StringBuilder();
                    int count = 0;
                    for (int i = 0; i < brandsList.size(); i++) {
                        if (brandsList.get(i).getBrandSelected() != null) {
                            Items.selectedItemIds.add(brandsList.get(i).getBrandId());
                            Items.selectedItems.add(brandsList.get(i).getBrandName());

                            // The comma is written before every entry except the first, so neither
                            // string starts or ends with one.
                            if (count > 0) {
                                brandsSelected.append(",");
                                brandsIds.append(",");
                            }

                            brandsSelected.append(brandsList.get(i).getBrandName());
                            brandsIds.append(brandsList.get(i).getBrandId());
                            count++;
                        }
                    }

                    String CropName = brandsSelected.toString();
                    if (CropName.length() > 0) {
                        edtDropdown.setText(CropName);
                        edt2.setText(brandsIds);
                    } else {
                        edtDropdown.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                    }
                } else {
                    edtDropdown.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                }
            } catch (Exception e) {
                PLog.e(TAG, e);
            }
        }

        else if (ControlType.equalsIgnoreCase("DatePicker")) {
            // Date field: a non-focusable field whose click stores its id and opens the shared
            // date dialog.
            mDatetext = new EditText(context);
            mDatetext.setTag(attributeId);
            // Its view id is also the row position, because all counters advance together;
            // onPrepareDialog and setDate read mEntryArr at this index.
            mDatetext.setId(mForDates);
            mDatetext.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mDatetext.setSingleLine(true);
            mDatetext.setGravity(Gravity.CENTER);
            mDatetext.setBackgroundResource(R.drawable.card_layout_back);
            mDatetext.setOnClickListener(datesListener);
            mDatetext.setFocusable(false);

            try {

                // Needs a crop id from an earlier crop row; an empty value or "0" skips the
                // lookup.
                if (cropId != null && cropId.trim().length() > 0 && !cropId.equalsIgnoreCase("0")) {
                    dos = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDOSQuery(farmerId, cropId));
                }

                // A date found for the crop wins over the row's own saved value; otherwise the
                // saved value or a hint is shown.
                if (dos != null && dos.trim().length() > 0) {
                    mDatetext.setText(dos);
                } else {

                    if (objAttribute.getAttributeValue() != null &&
                            objAttribute.getAttributeValue().trim().length() != 0) {
                        mDatetext.setText(objAttribute.getAttributeValue());
                    } else {
                        mDatetext.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectDateText()));
                    }
                }
            } catch (Exception e) {
                PLog.e("Attribute", e);
            }

            // An empty date row whose validation expression is "1" is filled with today's date
            // from UtilDeclarations.
            if (mDatetext.getText().toString().isEmpty() &&
                    objAttribute.getValidationExpression() != null &&
                    objAttribute.getValidationExpression().equalsIgnoreCase("1")) {
                mDatetext.setText(UtilDeclarations.getDateInDDMMYYYY());
            }

            // Both tags default to -1, which the dialog code reads as no limit. Positive attribute
            // min and max values are stored instead as day counts used to limit the picker.
            mDatetext.setTag(R.string.MIN_DAYS, -1);
            mDatetext.setTag(R.string.MAX_DAYS, -1);
            if (objAttribute.getMinValue() > 0) {
                mDatetext.setTag(R.string.MIN_DAYS, objAttribute.getMinValue());
            }
            if (objAttribute.getMaxValue() > 0) {
                mDatetext.setTag(R.string.MAX_DAYS, objAttribute.getMaxValue());
            }
        }

        else if (ControlType.equalsIgnoreCase("TimePicker")) {
            // Time field, built like the date field; its click stores the row position in timePos
            // and opens the time dialog.
            mTimeText = new EditText(context);
            mTimeText.setTag(attributeId);
            mTimeText.setId(mForTime);
            mTimeText.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mTimeText.setSingleLine(true);
            mTimeText.setGravity(Gravity.CENTER);
            mTimeText.setBackgroundResource(R.drawable.card_layout_back);
            mTimeText.setOnClickListener(timesListener);
            mTimeText.setFocusable(false);

            if (objAttribute.getAttributeValue() != null &&
                    objAttribute.getAttributeValue().trim().length() != 0) {
                mTimeText.setText(objAttribute.getAttributeValue());
            } else {
                mTimeText.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectTimeText()));
            }
        } else if (ControlType.equalsIgnoreCase("TextArea")) {

            // Multi-line free text, limited to letters, digits, '.', ' ' and ',' and at most 250
            // characters, whatever the attribute's max length.
            this.mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(250)});

            long minLength = objAttribute.getMinValue();
            long maxLength = objAttribute.getMaxValue();
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minLength, maxLength, objAttribute));
            // The default value is read without a null check, so a null default throws here and
            // the rest of the rows are not built. A default of "0" or "" shows the saved value;
            // otherwise the saved value if present, else the default as a hint.
            if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            } else if (objAttribute.getAttributeValue() != null &&
                    objAttribute.getAttributeValue().trim().length() != 0) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            } else {
                mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
            }
        } else if (ControlType.equalsIgnoreCase("TextBoxN")) {

            // Numeric text box whose length is limited by NumericDigitsInputFilter built from the
            // attribute's max length; CustomTextWatcher also reverts values above the attribute's
            // max value.
            this.mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER);

            // This replaces any filters, so only the digit-count check applies here; the number
            // keyboard comes from the input type set above.
            mEntryEdt.setFilters(new InputFilter[]{
                    new NumericDigitsInputFilter(objAttribute.getMaxLength())});
            long minLength = objAttribute.getMinValue();
            long maxLength = objAttribute.getMaxValue();
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minLength, maxLength, objAttribute));

            if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {

                mEntryEdt.setText(objAttribute.getAttributeValue());

            } else if (objAttribute.getAttributeValue() != null &&
                    objAttribute.getAttributeValue().trim().length() != 0) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            } else {
                mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
            }
        } else if (ControlType.equalsIgnoreCase("AutoCompleteTextBox")) {
            // Free-text field with suggestions loaded on touch from the attribute's source query,
            // limited to 50 characters, with an optional regex check on each edit.
            mAutoCompleteTextView = new AutoCompleteTextView(context);
            mAutoCompleteTextView.setSingleLine(false);
            mAutoCompleteTextView.setTag(attributeId);
            mAutoCompleteTextView.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mAutoCompleteTextView.setBackgroundResource(R.drawable.card_layout_back);
            mAutoCompleteTextView.setGravity(Gravity.CENTER);
            mAutoCompleteTextView.setInputType(InputType.TYPE_CLASS_TEXT);
            mAutoCompleteTextView.setHint(objAttribute.getAttributeDefaultValue());
            mAutoCompleteTextView.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(50)});

            if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mAutoCompleteTextView.setText(objAttribute.getAttributeValue());
            } else if (objAttribute.getAttributeValue() != null &&
                    objAttribute.getAttributeValue().trim().length() != 0) {
                mAutoCompleteTextView.setText(objAttribute.getAttributeValue());
            } else {
                mAutoCompleteTextView.setHint(objAttribute.getAttributeDefaultValue());
            }

            // beforeTextChanged keeps the previous text so afterTextChanged can put it back when
            // the new text fails the pattern.
            TextWatcher tw = new TextWatcher() {
                String beforetext = "";

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                    beforetext = s.toString();
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

                // The loop leaves attributeModel pointing at the last AutoCompleteTextBox
                // attribute in listAttributes, so that attribute's validation expression is the
                // one applied.
                public void afterTextChanged(Editable s) {

                    String value = s.toString();
                    EditText editText = null;
                    AttributeModel attributeModel = null;
                    for (int i = 0; i < listAttributes.size(); i++) {
                        if (listAttributes.get(i).getControlType().equalsIgnoreCase("AutoCompleteTextBox")) {
                            attributeModel = listAttributes.get(i);
                            Integer filterIndex = mapEntryEditIds.get(attributeModel.getFilterAttribute2());
                            if (filterIndex != null) {
                                editText = mEntryArr.get(filterIndex);
                            }
                        }
                    }

                    // The pattern must match the whole trimmed text; for example with "[0-9]*"
                    // typing a letter restores the previous text.
                    if (value.length() > 0) {
                        String ValidationCondition = attributeModel.getValidationExpression() == null ? "" : attributeModel.getValidationExpression().trim();
                        if (!TextUtils.isEmpty(ValidationCondition)) {
                            Pattern pattern = Pattern.compile(ValidationCondition);
                            Matcher matcher = pattern.matcher(s.toString().trim());
                            boolean match = matcher.matches();
                            if (!match) {
                                mAutoCompleteTextView.setText(beforetext);
                            }
                        }
                    }
                }
            };

            mAutoCompleteTextView.addTextChangedListener(tw);
            // On finger up the suggestion list is reloaded from the source query and attached;
            // returning false lets the field handle the touch normally, so the cursor and keyboard
            // still appear.
            mAutoCompleteTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP) {
                        try {
                            mAutoCompleteTextView.setCursorVisible(true);

                            namesList = (ArrayList<String>) GetDataFromDB.getInstance().getList(objAttribute.getSourceQuery());
                            if (namesList != null && namesList.size() > 0) {
                                setAutoCompleteAdapter(namesList, (EditText) v, objAttribute.getAttributeId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return false;
                }
            });
        } else if (ControlType.equalsIgnoreCase("AutoCompleteTextBoxN")) {
            // Numeric counterpart of the suggestion field, with digit count limited by
            // NumericDigitsInputFilter and no regex watcher.
            mAutoCompleteTextViewN = new AutoCompleteTextView(context);
            mAutoCompleteTextViewN.setSingleLine(false);
            mAutoCompleteTextViewN.setTag(attributeId);
            mAutoCompleteTextViewN.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mAutoCompleteTextViewN.setBackgroundResource(R.drawable.card_layout_back);
            mAutoCompleteTextViewN.setGravity(Gravity.CENTER);
            mAutoCompleteTextViewN.setInputType(InputType.TYPE_CLASS_NUMBER);
            mAutoCompleteTextViewN.setHint(objAttribute.getAttributeDefaultValue());
            mAutoCompleteTextViewN.setFilters(new InputFilter[]{
                    new NumericDigitsInputFilter(objAttribute.getMaxLength())});

            if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mAutoCompleteTextViewN.setText(objAttribute.getAttributeValue());
            } else if (objAttribute.getAttributeValue() != null &&
                    objAttribute.getAttributeValue().trim().length() != 0) {
                mAutoCompleteTextViewN.setText(objAttribute.getAttributeValue());
            } else {
                mAutoCompleteTextViewN.setHint(objAttribute.getAttributeDefaultValue());
            }

            mAutoCompleteTextViewN.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP) {
                        try {
                            mAutoCompleteTextViewN.setCursorVisible(true);
                            namesList = (ArrayList<String>) GetDataFromDB.getInstance().getList(objAttribute.getSourceQuery());
                            if (namesList != null && namesList.size() > 0) {
                                setAutoCompleteAdapter(namesList, (EditText) v, objAttribute.getAttributeId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return false;
                }
            });
        }

        else if (ControlType.equalsIgnoreCase("Rating")) {
            // The rating row's value holder is this detached EditText, which is never added to the
            // layout; the rating listener writes the star count into it.
            this.mEntryEdt = new EditText(context);
            ratingBar = new RatingBar(context,
                    null, android.R.attr.ratingBarStyleIndicator);
            ratingBar.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            ratingBar.setNumStars(5);
            ratingBar.setStepSize(1.0f);
            ratingBar.setTag(attributeId);
            ratingBar.setIsIndicator(false);
            ratingBar.setId(mRating);
            ratingBar.setBackgroundResource(R.drawable.card_layout_back_rating);
            ratingBar
                    .setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        public void onRatingChanged(RatingBar ratingBar,
                                                    float rating, boolean fromUser) {
                            try {
                                // The holder is found through mapEntryEdit by the attribute id in
                                // the bar's tag; a rating of 3.0 is written as "3", and 0 as an
                                // empty string so a mandatory check sees no value.
                                EditText myEdittext = mapEntryEdit.get((Integer) ratingBar.getTag());
                                myEdittext.setText((int) ratingBar.getRating() == 0 ? ""
                                        : "" + (int) ratingBar.getRating());
                            } catch (Exception e) {

                            }
                        }
                    });

            if (objAttribute.getAttributeValue() != null &&
                    objAttribute.getAttributeValue().trim().length() != 0) {
                // A saved value such as "4" sets four stars and is copied into the holder; a value
                // that is not a number throws NumberFormatException out of this method.
                ratingBar.setRating(Float.valueOf(objAttribute.getAttributeValue()));
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }

        }

        else if (ControlType.equalsIgnoreCase("TextBoxND")) {
            // Decimal text box: the number keyboard with decimal point, and
            // DecimalDigitsInputFilter with up to 2 digits after the point.
            this.mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEntryEdt.setFilters(new InputFilter[]{
                    new DecimalDigitsInputFilter(objAttribute.getMaxLength(), 2)});

            long minLength = objAttribute.getMinValue();
            long maxLength = objAttribute.getMaxValue();
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minLength, maxLength, objAttribute));

            if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            } else if (objAttribute.getAttributeValue() != null &&
                    objAttribute.getAttributeValue().trim().length() != 0) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            } else {
                mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
            }
        }

        else if (ControlType.equalsIgnoreCase("TextBox")) {
            // Single-line text box. Its filters, tag and editability are changed below for special
            // attribute names.
            this.mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(objAttribute.getMaxLength())});
            long minLength = objAttribute.getMinValue();
            long maxLength = objAttribute.getMaxValue();
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minLength, maxLength, objAttribute));
            mEntryEdt.setInputType(InputType.TYPE_CLASS_TEXT);

            // Attribute ids 20 and 21 are counted into locationFlag so the pair is grouped with a
            // Get button further down.
            if (attributeId == 21 || attributeId == 20) {
                locationFlag = locationFlag + 1;
            }

            // A row named "Budget (INR)" that already has a value becomes read-only.
            if (objAttribute.getAttributeName().equalsIgnoreCase("Budget (INR)")) {
                if (objAttribute.getAttributeValue() != null &&
                        objAttribute.getAttributeValue().trim().length() > 0) {
                    setEditableFalse(mEntryEdt);
                }
            }

            // The tag is replaced by a fixed string because onLocFound finds the latitude and
            // longitude fields by these tags; both fields are read-only and filled only by the Get
            // button.
            if (objAttribute.getAttributeName().equalsIgnoreCase("Latitude")) {
                mEntryEdt.setTag("Latitude");
                setEditableFalse(mEntryEdt);
            } else if (objAttribute.getAttributeName().equalsIgnoreCase("Longitude")) {
                mEntryEdt.setTag("Longitude");
                setEditableFalse(mEntryEdt);
            }

            // setFilters replaces the array set above, so latitude and longitude accept up to 4
            // digits before the point and 6 after, and other text boxes are limited to 30
            // characters instead of the attribute's max length.
            if (objAttribute.getAttributeName().equalsIgnoreCase("Latitude") ||
                    objAttribute.getAttributeName().equalsIgnoreCase("Longitude")) {
                mEntryEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4, 6)});
            } else {
                mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});
            }

            if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            } else if (objAttribute.getAttributeValue() != null &&
                    objAttribute.getAttributeValue().trim().length() != 0) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            } else {
                mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
            }
        }

        else if (ControlType.equalsIgnoreCase("NumberBox")) {
            // Number box: the key listener accepts only digits and '.', and the length filter uses
            // the attribute's max length.
            this.mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            mEntryEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            mEntryEdt.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(objAttribute.getMaxLength())});
            long minLength = objAttribute.getMinValue();
            long maxLength = objAttribute.getMaxValue();
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minLength, maxLength, objAttribute));
            if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            } else if (objAttribute.getAttributeValue() != null &&
                    objAttribute.getAttributeValue().trim().length() != 0) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            } else {
                mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());

            }
        } else if (ControlType.equalsIgnoreCase("Label")) {
            // Read-only display field. With a real default value it shows the saved value or the
            // default as a hint; otherwise it shows the value passed in unless that is empty or
            // "NA", in which case the field is invisible but keeps its space.
            this.mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setEnabled(false);
            if (!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")
                    && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                if (objAttribute.getAttributeValue() != null &&
                        objAttribute.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }

            } else if (objAttribute.getAttributeValue() != null &&
                    objAttribute.getAttributeValue().trim().length() != 0 &&
                    !objAttribute.getAttributeValue().equalsIgnoreCase("NA")) {
                mEntryEdt.setText(value);
            } else {
                mEntryEdt.setVisibility(View.INVISIBLE);
            }
        } else if (ControlType.equalsIgnoreCase("Checkbox")) {
            // Uses the material CheckBox; its value is kept as the text "true" or "false" in a
            // detached holder created near the end of this method.
            checkbox = new CheckBox(context);
            checkbox.setTag(attributeId);
            checkbox.setId(mForOperations);
            checkbox.setGravity(Gravity.CENTER_HORIZONTAL);

            // With a default of "True" the box is checked unless the saved value is "False"; with
            // any other default it is checked only when the saved value is "True".
            if (!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("True")) {
                if ("True".equalsIgnoreCase(objAttribute.getAttributeValue())) {
                    checkbox.setChecked(true);
                } else {
                    checkbox.setChecked(false);
                }
            } else {
                checkbox.setChecked(!"False".equalsIgnoreCase(objAttribute.getAttributeValue()));
            }
            // Writes "true" or "false" into the holder found by the attribute id in the box's tag.
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    mapEntryEdit.get((Integer) buttonView.getTag()).setText("" + isChecked);
                }
            });
        } else if (ControlType.equalsIgnoreCase("image")) {
            // Image row: shows a camera icon, or the picture at imageDetails' path when that
            // object is set and the file exists; a tap opens PictureReporting for this attribute.
            imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.cam);
            imageView.setTag(attributeId);
            imageView.setPadding(0,10,0,10);
            if (imageDetails != null) {
                String imagePath=imageDetails.getPicturePath();
                File imgFile = new  File(imagePath);
                if (imgFile.exists()) {
                    Bitmap bitmap= BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    imageView.setImageBitmap(bitmap);
                }
            }
            mImageviews.add(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PictureReporting.class);
                    intent.putExtra("activityId",activityId);
                    intent.putExtra("assignmentId",assignmentID);
                    intent.putExtra("attributeId",attributeId);
                    intent.putExtra("farmerId",farmerId);
                    startActivity(intent);


                }
            });

        }

        // countText and edt2 get 0-by-0 layout params; countText is never added to the row.
        TextView countText = new TextView(context);
        LinearLayout.LayoutParams countLayoutParams1 = new LinearLayout.LayoutParams(0, 0);
        LinearLayout.LayoutParams countTextVisible = new LinearLayout.LayoutParams(0, 0);
        LinearLayout.LayoutParams params;
        LinearLayout.LayoutParams countLayoutParams;
        LinearLayout.LayoutParams countLayoutParams3;
        LinearLayout.LayoutParams ratingLayoutParams;
        LinearLayout.LayoutParams labelLayoutParams;
        LinearLayout.LayoutParams params3;

        // Rows that have child attributes get a different set of weights, because a plus button
        // will sit between the label and the input.
        if (getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeId, activityId)) != 0) {
            countLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    100, 0.45f);
            countLayoutParams.gravity = Gravity.CENTER;
            labelLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT, 0.5f);
            params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT, 0.4f);
            params.leftMargin = 10;
            ratingLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.FILL_PARENT, 0.1f);
            ratingLayoutParams.gravity = Gravity.TOP;
            params3 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    100, 0.5f);
            params3.leftMargin = 10;
            countLayoutParams3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

        } else {
            countLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    100, 0.45f);
            countLayoutParams.gravity = Gravity.CENTER;
            labelLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.4f);
            params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.5f);
            params.rightMargin = 10;


            params3 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    100, 0.4f);
            params3.leftMargin = 10;
            ratingLayoutParams = new LinearLayout.LayoutParams(0, 70, 0.1f);
            params3.leftMargin = 10;
            countLayoutParams3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
        }
        // The input's params are chosen by control type below: TextArea uses the taller params3,
        // image uses the 100-high countLayoutParams, Rating uses ratingLayoutParams, and the rest
        // use params.
        txt.setLayoutParams(labelLayoutParams);
        edt2.setLayoutParams(countLayoutParams1);
        countText.setLayoutParams(countTextVisible);

        /*
         * Layout params for the input field of each control type
         */
        if (ControlType.equalsIgnoreCase("NumberBox")) {
            mEntryEdt.setLayoutParams(params);
        } else if (ControlType.equalsIgnoreCase("DropDown")) {
            edtDropdown.setLayoutParams(params);
        } else if (ControlType.equalsIgnoreCase("Multiselect Dropdown")) {
            edtDropdown.setLayoutParams(params);
        } else if (ControlType.equalsIgnoreCase("TextBox")) {
            mEntryEdt.setLayoutParams(params);
        } else if (ControlType.equalsIgnoreCase("DatePicker")) {
            mDatetext.setLayoutParams(params);
        } else if (ControlType.equalsIgnoreCase("TimePicker")) {
            mTimeText.setLayoutParams(params);
        } else if (ControlType.equalsIgnoreCase("Label")) {
            mEntryEdt.setLayoutParams(params);
        } else if (ControlType.equalsIgnoreCase("image")) {
            imageView.setLayoutParams(countLayoutParams);
        } else if (ControlType.equalsIgnoreCase("TextArea")) {
            mEntryEdt.setLayoutParams(params3);
        } else if (ControlType.equalsIgnoreCase("TextBoxN")) {
            mEntryEdt.setLayoutParams(params);
        } else if (ControlType.equalsIgnoreCase("AutoCompleteTextBox")) {
            mAutoCompleteTextView.setLayoutParams(params);
        } else if (ControlType.equalsIgnoreCase("AutoCompleteTextBoxN")) {
            mAutoCompleteTextViewN.setLayoutParams(params);
        } else if (ControlType.equalsIgnoreCase("TextBoxND")) {
            mEntryEdt.setLayoutParams(params);
        } else if (ControlType.equalsIgnoreCase("Rating")) {
            ratingBar.setLayoutParams(ratingLayoutParams);

        } else if (ControlType.equalsIgnoreCase("Checkbox")) {
            checkbox.setLayoutParams(params);
        }
        // The label is always child 0, so the input, when one is added, is child 1; the read-only
        // and plus-button code below relies on that index.
        linear.addView(txt);

        if (ControlType.equalsIgnoreCase("NumberBox")) {
            linear.addView(mEntryEdt);
        } else if (ControlType.equalsIgnoreCase("DropDown")) {
            linear.addView(edtDropdown);
        } else if (ControlType.equalsIgnoreCase("Multiselect Dropdown")) {
            linear.addView(edtDropdown);
        } else if (ControlType.equalsIgnoreCase("TextBox")) {
            linear.addView(mEntryEdt);
        } else if (ControlType.equalsIgnoreCase("DatePicker")) {
            linear.addView(mDatetext);
        } else if (ControlType.equalsIgnoreCase("TimePicker")) {
            linear.addView(mTimeText);
        } else if (ControlType.equalsIgnoreCase("Label")) {
            linear.addView(mEntryEdt);
        } else if (ControlType.equalsIgnoreCase("image")) {
            linear.addView(imageView);
        } else if (ControlType.equalsIgnoreCase("TextArea")) {
            linear.addView(mEntryEdt);
        } else if (ControlType.equalsIgnoreCase("TextBoxN")) {
            linear.addView(mEntryEdt);
        } else if (ControlType.equalsIgnoreCase("AutoCompleteTextBox")) {
            linear.addView(mAutoCompleteTextView);
        } else if (ControlType.equalsIgnoreCase("AutoCompleteTextBoxN")) {
            linear.addView(mAutoCompleteTextViewN);
        } else if (ControlType.equalsIgnoreCase("Rating")) {
            linear.addView(ratingBar);
        } else if (ControlType.equalsIgnoreCase("TextBoxND")) {
            linear.addView(mEntryEdt);
        } else if (ControlType.equalsIgnoreCase("Checkbox")) {
            linear.addView(checkbox);
        }
        // Read-only attributes are locked only when the screen is not self-assigned, and only when
        // child 1 is an EditText.
        if (isSelfassign == 0) {
            if (linear.getChildAt(1) != null && linear.getChildAt(1) instanceof EditText) {
                if (objAttribute.getIsReadOnly() == 1) {
                    EditText editText = (EditText) linear.getChildAt(1);
                    setEditableFalse(editText);
                }
            }
        }

        // The plus button is inserted at index 1 and the input moved after it, giving the order
        // label, button, input.
        if (getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeId, activityId)) != 0) {
            Button btn = new Button(this);
            btn.setTextSize(22);
            btn.setTag(attributeId);
            btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_plus));
            btn.setGravity(4);
            btn.setLayoutParams(ratingLayoutParams);

            if (linear.getChildAt(1) != null) {
                View view = linear.getChildAt(1);
                linear.removeViewAt(1);
                linear.addView(btn);
                linear.addView(view);
            } else {
                linear.addView(btn);
            }
            // A tap finds the first EditText in the same row, remembers it and this attribute for
            // a later result, and reads the stored pair value whose part after the first dot is
            // the child count; for example "12.3" gives 3.
            btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    LinearLayout ll = (LinearLayout) v.getParent();
                    View view = null;
                    EditText edt = null;
                    for (int i = 0; i < ll.getChildCount(); i++) {
                        view = ll.getChildAt(i);
                        if (view instanceof EditText) {
                            edt = (EditText) view;
                            lastSelectedView = edt;
                            lastSelectedid = v.getTag().toString();
                            lastSelectedattributeModel = objAttribute;
                            countVillage = 0;
                            try {
                                String countval = getDataFromDB.getSingleValue(Queries.getInstance().
                                        getPairIDSA(transId + "",
                                                activityId + "", objAttribute.getAttributeId()));

                                // A value without a dot makes countAndList[1] throw; the catch
                                // leaves countVillage at 0.
                                if (countval != null && countval.length() > 0) {
                                    String[] countAndList = countval.split("\\.");
                                    countVillage = Integer.parseInt(countAndList[1]);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Display type "4" with no saved children first opens the farmer list;
                            // every other case opens the child attribute screen directly.
                            if (objAttribute.getDisplayType() != null &&
                                    objAttribute.getDisplayType().equals("4") && countVillage == 0) {
                                getFarmersList(edt, v.getTag().toString(), objAttribute.getDisplayType(), objAttribute);
                            } else {
                                showAddVillageDetailsDialog(edt, v.getTag().toString(),
                                        objAttribute.getDisplayType(), objAttribute, null);
                            }
                            break;
                        }
                    }
                }
            });
        }

        try {


            // A 100 by 100 box aligned right holds the camera button with the count badge at its
            // top right.
            android.widget.RelativeLayout.LayoutParams rlp = new android.widget.RelativeLayout.LayoutParams(100, 100);
            rlp.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);
            RelativeLayout relLayout = new RelativeLayout(this);
            relLayout.setLayoutParams(rlp);
            Button btnImageView = new Button(this);

            // The config item lists attribute ids that need no photo. When it is not empty, the
            // camera is hidden for ids whose text it contains and for every DatePicker row; when
            // it is empty, every row keeps its camera button.
            String cameraNoNeedCameraAttributeList = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getItemValue("TA&DACamerNotRequiredAttribute"));
            if (!TextUtils.isEmpty(cameraNoNeedCameraAttributeList)) {
                if (cameraNoNeedCameraAttributeList.contains(String.valueOf(attributeId)) || ControlType.equalsIgnoreCase("DatePicker")) {
                    btnImageView.setVisibility(View.GONE);
                } else {
                    btnImageView.setVisibility(View.VISIBLE);
                }
            }

                // The badge stays hidden until gettingBackImagesList finds at least one stored
                // image for this attribute and transaction.
                TextView btnImageCount = new TextView(this);
                btnImageCount.setVisibility(View.GONE);
                btnImageCount.setTag(attributeId);
                btnImageCount.setTextColor(getResources().getColor(R.color.white));
                btnImageCount.bringToFront();
                btnImageCount.setTranslationZ(50);


                btnImageCount.setTypeface(btnImageCount.getTypeface(), Typeface.BOLD);
                btnImageCount.setBackground(getResources().getDrawable(R.drawable.circle_bg));
                btnImageCount.setGravity(Gravity.CENTER);

                btnImageView.setTextSize(10);
                btnImageView.setTag(attributeId);
                btnImageView.setBackground(getResources().getDrawable(R.drawable.ic_baseline_photo_camera_24));
                textMAp.put(objAttribute.getAttributeId(), btnImageCount);
                android.widget.RelativeLayout.LayoutParams lparams = new android.widget.RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                lparams.addRule(android.widget.RelativeLayout.CENTER_IN_PARENT);
                btnImageView.setLayoutParams(lparams);

                android.widget.RelativeLayout.LayoutParams lparams1 = new android.widget.RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lparams1.addRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP);
                lparams1.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);

                lparams1.setMargins(0, 0, 0, 0);
                btnImageView.setLayoutParams(lparams);
                btnImageCount.setLayoutParams(lparams1);

                relLayout.addView(btnImageView);
                relLayout.addView(btnImageCount);

                linear.addView(relLayout);

            // Opens the expense picture screen for this attribute; the badge is refreshed in
            // onResume when that screen returns.
            btnImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    captureImage(objAttribute.getAttributeId(), objAttribute.getAttributeName());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first location row starts a vertical group that is not added to the page yet; it is
        // added when the second one arrives.
        if (locationFlag == 1) {
            locationLayout = new LinearLayout(context);
            locationLayout.setOrientation(LinearLayout.VERTICAL);
            locationLayout.addView(linear);

        } else if (locationFlag == 2) {
            // Assumes a group was started by the first location row; the Get button row reuses the
            // label params so it lines up under the inputs.
            locationLayout.addView(linear);

            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setGravity(Gravity.CENTER_VERTICAL);
            ll.setId(layoutId);
            TextView text = new TextView(context);
            text.setTextColor(Color.DKGRAY);
            text.setVisibility(View.INVISIBLE);
            ll.addView(text, labelLayoutParams);

            // The button's tag is this row's label text, and onLocFound only fills the fields when
            // that tag is "Latitude" or "Longitude".
            locationBtn = new Button(context);
            locationBtn.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_getButton()));
            locationBtn.setTag(yesNoData);
            locationBtn.setGravity(Gravity.CENTER);
            locationBtn.setTextColor(Color.WHITE);
            locationBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_btn));
            countLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT, 0.45f);
            countLayoutParams.leftMargin = 10;
            ll.addView(locationBtn, countLayoutParams);

            locationLayout.addView(ll);

            quesLinear.addView(locationLayout);
            // Reset so the next pair of location rows starts a new group.
            locationFlag = 0;

            locationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    locationView = view;
                    findCurrentLocation();
                }
            });
        } else {
            // A row with a rule whose visibility type is "Visibility" is added hidden;
            // CustomTextWatcher can also hide rows later by position.
            if (ruleAttributeIds != null && ruleAttributeIds.size() > 0) {
                if (ruleAttributeIds.contains(attributeId)) {
                    try {
                        String visibleType = getDataFromDB.getStringValue(Queries.getInstance().getVisibilityType(activityId, attributeId));
                        if (visibleType != null && visibleType.equalsIgnoreCase("Visibility")) {
                            linear.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            quesLinear.addView(linear);
        }

        // The label list and the id holder list grow by one for every row, while mEntryArr grows
        // only for the control types listed below.
        mattributesnamesArr.add(txt);
        mEntryArrIds.add(edt2);
        // Records the row position under the attribute id; for a repeated attribute id, such as in
        // child sets, the last row built wins.
        mapEntryEditIds.put(attributeId, mForOperations);

        // NumberBox is checked separately because the chain below starts with TextBox and has no
        // NumberBox case.
        if (ControlType.equalsIgnoreCase("NumberBox")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        }
        if (ControlType.equalsIgnoreCase("TextBox")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (ControlType.equalsIgnoreCase("TextArea")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (ControlType.equalsIgnoreCase("TextBoxND")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (ControlType.equalsIgnoreCase("TextBoxN")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (ControlType.equalsIgnoreCase("AutoCompleteTextBox")) {
            mEntryArr.add(mAutoCompleteTextView);
            mapEntryEdit.put(attributeId, mAutoCompleteTextView);
        } else if (ControlType.equalsIgnoreCase("AutoCompleteTextBoxN")) {
            mEntryArr.add(mAutoCompleteTextViewN);
            mapEntryEdit.put(attributeId, mAutoCompleteTextView);
        } else if (ControlType.equalsIgnoreCase("Rating")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (ControlType.equalsIgnoreCase("DropDown")) {
            mEntryArr.add(edtDropdown);
            mapEntryEdit.put(attributeId, edtDropdown);
        } else if (ControlType.equalsIgnoreCase("Multiselect Dropdown")) {
            mEntryArr.add(edtDropdown);
            mapEntryEdit.put(attributeId, edtDropdown);
        } else if (ControlType.equalsIgnoreCase("DatePicker")) {
            mEntryArr.add(mDatetext);
            mapEntryEdit.put(attributeId, mDatetext);
        } else if (ControlType.equalsIgnoreCase("timePicker")) {
            mEntryArr.add(mTimeText);
            mapEntryEdit.put(attributeId, mTimeText);
        } else if (ControlType.equalsIgnoreCase("Label")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (ControlType.equalsIgnoreCase("Checkbox")) {
            // A detached EditText mirrors the checkbox as "true" or "false", so validation and the
            // host can read every row as text.
            EditText checkboxValue = new EditText(context);
            checkboxValue.setText("" + checkbox.isChecked());
            mEntryArr.add(checkboxValue);
            mapEntryEdit.put(attributeId, checkboxValue);
        } else if (ControlType.equalsIgnoreCase("image")) {
            // Image rows store "NA" in a detached holder, so the list position is kept even though
            // the row has no text input.
            EditText imageValue = new EditText(context);
            imageValue.setText("NA");
            mEntryArr.add(imageValue);
            mapEntryEdit.put(attributeId, mEntryEdt);
        }

        // Advanced once per row, after everything that used the current number.
        layoutId++;
    }


    /**
     * Items are expected as "name - id": the part before the first '-' goes to
     * mAutoCompleteTextView and the part after it goes to edt, so "Seeds - 42" gives "Seeds" and
     * "42". The click listeners are set on the fields last built of each kind.
     */
    private void setAutoCompleteAdapter(ArrayList<String> lis, EditText edt, int AttributeId) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.layout_dropdown, lis);
        ((AutoCompleteTextView) edt).setAdapter(adapter);
        // Dismisses any progress dialog that UtilDeclarations is showing once the suggestions are
        // attached.
        UtilDeclarations.dismissProgressDialog();
        if (mAutoCompleteTextView != null)
        mAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = parent.getItemAtPosition(position).toString();
                String[] split = selectedItem.split("-");
                mAutoCompleteTextView.setText(split[0].trim());
                mAutoCompleteTextView.setSelection(mAutoCompleteTextView.getText().length());
                edt.setText(split[1].trim());
            }
        });

        mAutoCompleteTextViewN.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = parent.getItemAtPosition(position).toString();
                String[] split = selectedItem.split("-");
                mAutoCompleteTextViewN.setText(split[0].trim());
                mAutoCompleteTextViewN.setSelection(mAutoCompleteTextViewN.getText().length());
                edt.setText(split[1].trim());
            }
        });
    }

    private void setListeners() {
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * A touch-down is reported as handled when UtilDeclarations.isOutOfBounds says it falls
     * outside this window; other events are not consumed here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return UtilDeclarations.isOutOfBounds(event, this);
        }

        return false;
    }

    /**
     * Walks mEntryArr by position and pairs each field with listAttributes at the same index.
     * Mandatory empty fields, text shorter than the min length, and TextBoxN or TextBoxND values
     * below the min value get an error; a field that passes has its error cleared. Optional fields
     * are checked only when they contain text.
     */
    @Override
    public void onValidate(boolean isValidated) {
        for (int i = 0; i < mEntryArr.size(); i++) {
            AttributeModel obj = listAttributes.get(i);
            try {
                // Defaults to "0" so the min-value parse always has a number; for example with a
                // min value of 10, text "7" shows the minimum-value message ending " - 10".
                String mobile = "0";
                boolean valid = true;
                if (obj.getIsMandatory() == 1) {
                    if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
                        mEntryArr.get(i).setError(GetDataFromDB.getInstance().
                                getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + obj.getAttributeName());
                    } else {
                        // The mandatory branch compares the trimmed length, while the optional
                        // branch below uses the untrimmed length.
                        if (obj.getMinLength() != 0
                                && mEntryArr.get(i).getText().toString().trim().length() < obj.getMinLength()) {
                            mEntryArr.get(i).setError(GetDataFromDB.getInstance()
                                    .getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + obj.getAttributeName()
                                    + " - " + obj.getMinLength());
                            valid = false;
                        }

                        if (obj.getControlType().equals("TextBoxND")) {
                            try {
                                Float.parseFloat(mEntryArr.get(i).getText().toString());
                            } catch (Exception e) {
                            }
                        }

                        if ((obj.getControlType().equalsIgnoreCase("TextBoxN") ||
                                obj.getControlType().equalsIgnoreCase("TextBoxND")) && obj.getMinValue() != 0) {
                            if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
                                mobile = mEntryArr.get(i).getText().toString();
                            }
                            // Text that is not a number, such as ".", throws here; the catch logs
                            // it and the field keeps its previous error state.
                            if (Float.parseFloat(mobile) < obj.getMinValue()) {
                                mEntryArr.get(i).setError(GetDataFromDB.getInstance()
                                        .getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) +
                                        " " + obj.getAttributeName() + " - " + obj.getMinValue());
                                valid = false;
                            }
                        }

                        if (valid)
                            mEntryArr.get(i).setError(null);
                    }
                } else if (mEntryArr.get(i).getText().toString().trim().length() != 0) {
                    if (obj.getMinLength() != 0
                            && mEntryArr.get(i).getText().toString().length() < obj.getMinLength()) {
                        mEntryArr.get(i).setError(GetDataFromDB.getInstance()
                                .getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + obj.getAttributeName()
                                + " - " + obj.getMinLength());
                        valid = false;
                    }

                    if (obj.getControlType().equals("TextBoxND")) {
                        try {
                            Float.parseFloat(mEntryArr.get(i).getText().toString());
                        } catch (Exception e) {
                        }
                    }

                    if ((obj.getControlType().equalsIgnoreCase("TextBoxN") ||
                            obj.getControlType().equalsIgnoreCase("TextBoxND")) && obj.getMinValue() != 0) {
                        if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
                            mobile = mEntryArr.get(i).getText().toString();
                        }
                        if (Float.parseFloat(mobile) < obj.getMinValue()) {
                            mEntryArr.get(i).setError(GetDataFromDB.getInstance()
                                    .getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) +
                                    " " + obj.getAttributeName() + " - " + obj.getMinValue());
                            valid = false;
                        }
                    }

                    if (valid)
                        mEntryArr.get(i).setError(null);
                }
            } catch (Exception e) {
                PLog.e(TAG + "-Validation", e);
            }
        }
    }


    /**
     * Matches by attribute id and returns the first index; with no match it returns 0, so a caller
     * then acts on the first row.
     */
    private int findModelPosition(List<AttributeModel> models, AttributeModel model){
        for (int i = 0; i<models.size(); i++){
            if(models.get(i).getAttributeId() == model.getAttributeId()){
                return i;
            }
        }
        return 0;
    }


    /**
     * Opens the farmer selection screen with this screen's context plus the parent attribute,
     * display type and source query; the result comes back through onActivityResult with
     * REQUEST_GET_FARMERS or the FARMERS_Result broadcast.
     */
    private void getFarmersList(EditText edt, String parentAttributeId, String displayType, AttributeModel objAttribute) {
        Intent intent = new Intent(context,
                AudianceFarmerSelectionList.class);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
        intent.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), ismba);
        intent.putExtra("SEGMENTID", segmentId);
        intent.putExtra("ISSELFASSIGN", isSelfassign);
        intent.putExtra("ParentAttributeId", Integer.parseInt(parentAttributeId));
        intent.putExtra("AssignmentId", assignmentID);
        intent.putExtra("ActivityAssignmentId", activityAssignmentId);
        intent.putExtra("TRANSID", transId);
        intent.putExtra("DISPLAYTYPE", displayType);
        intent.putExtra("FromSelfAssignment", true);
        intent.putExtra("farmerType", "Farmer");
        intent.putExtra("SourceQry", objAttribute.getSourceQuery());
        if (getIntent().hasExtra("ActivityShortCode")) {
            intent.putExtra("ActivityShortCode", getIntent().getExtras().getString("ActivityShortCode"));
        }
        // "Count" is sent as an int when the field holds a whole number, for example "5", and
        // otherwise as the raw string, for example "".
        try {
            intent.putExtra("Count", Integer.parseInt(edt.getText().toString()));
        } catch (Exception e) {
            intent.putExtra("Count", edt.getText().toString());
        }
        intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), isPlanned);

        startActivityForResult(intent, REQUEST_GET_FARMERS);
    }

    /**
     * Opens the child attribute screen for the tapped parent attribute; farmerDetails is null when
     * opened directly and holds the selected farmers when reopened after the farmer list.
     */
    private void showAddVillageDetailsDialog(EditText edt, String parentAttributeId, String displayType,
                                             AttributeModel objAttribute, HashMap<String, DashboardListModel> farmerDetails) {
        Intent intent = new Intent(context,
                AudianceChildAttributeActivity.class);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
        intent.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), ismba);
        intent.putExtra("SEGMENTID", segmentId);
        intent.putExtra("ISSELFASSIGN", isSelfassign);
        intent.putExtra("ParentAttributeId", Integer.parseInt(parentAttributeId));
        intent.putExtra("AssignmentId", assignmentID);
        intent.putExtra("ActivityAssignmentId", activityAssignmentId);
        intent.putExtra("TRANSID", transId);
        intent.putExtra("DISPLAYTYPE", displayType);
        intent.putExtra("FarmersData", farmerDetails);

        intent.putExtra("FromSelfAssignment", true);
        intent.putExtra("farmerType", "Farmer");
        if (getIntent().hasExtra("ActivityShortCode")) {
            intent.putExtra("ActivityShortCode", getIntent().getExtras().getString("ActivityShortCode"));
        }
        try {
            intent.putExtra("Count", Integer.parseInt(edt.getText().toString()));
        } catch (Exception e) {
            intent.putExtra("Count", edt.getText().toString());
        }
        intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), isPlanned);

        // Request code 3 has no case in onActivityResult, so its result is ignored; the flags
        // bring an existing instance forward and clear the activities above it.
        startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 3);
    }

    /**
     * Builds a new list with one AttributeModel copy per item through its copy constructor, so
     * adding or removing in the clone leaves the source list unchanged.
     */
    public static List<AttributeModel> cloneList(List<AttributeModel> list) {
        List<AttributeModel> clone = new ArrayList<AttributeModel>(list.size());
        for (AttributeModel item : list) clone.add(new AttributeModel(item));
        return clone;
    }

    /**
     * Builds val cards titled "Set 1" to "Set val", each holding every child attribute of parent
     * id through addOperationsDynamicLayout with isChild true; those rows also advance the shared
     * counters and append to the shared lists.
     */
    private void addDynamicLayoutVillageDetails(int val, int id, LinearLayout mAddDynamicLinear1) {
        AttributeModel valueModel = new AttributeModel();
        String value = "";
        try {

            // An empty child list shows a toast and returns before any card is built.
            AlertlistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getSelectedAttributeQueryUpdate(
                    farmerId, activityId, id));

            if (AlertlistAttributes.size() <= 0) {
                Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(TAG, e);
        }

        for (int j = 0; j < val; j++) {

            LinearLayout linear = new LinearLayout(context);
            linear.setOrientation(LinearLayout.VERTICAL);
            linear.setGravity(Gravity.CENTER_VERTICAL);
            linear.setBackgroundColor(getResources().getColor(R.color.background_color));
            linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back));
            linear.setPadding(0, 0, 0, 10);
            linear.setId(layoutId);
            TextView txt;
            txt = new TextView(context);
            txt.setTextColor(Color.DKGRAY);
            txt.setText("Set " + (j + 1));
            linear.addView(txt);
            for (int i = 0; i < AlertlistAttributes.size(); i++) {
                objAttribute = AlertlistAttributes.get(i);
                if (childValuelistAttributes.size() > 0) {
                    if (valueModel.getAttributeValue() != null &&
                            !valueModel.getAttributeValue().equalsIgnoreCase("")) {
                        value = valueModel.getAttributeValue();
                    } else {
                        value = "";
                    }
                }

                // value stays "" here, but addOperationsDynamicLayout reads most control values
                // from objAttribute and uses this argument only in a Label row.
                addOperationsDynamicLayout(objAttribute.getAttributeName(),
                        objAttribute.getControlType(),
                        objAttribute.getAttributeId(), value, objAttribute, linear, true);

            }
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.bottomMargin = 10;
            mAddDynamicLinear1.addView(linear, layout);


        }
    }

    /**
     * Shows a non-cancelable message with one OK button, with larger text on tablets.
     */
    private void showNoInternetDialog(String msg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(msg).setCancelable(
                false).setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert11 = alertDialogBuilder.show();
        if (UtilDeclarations.isTablet(this))
            UtilDeclarations.makeTabletDialogTextlarge(alert11);
    }

    /**
     * Returns the ids of attributes that name the given attribute as any of their three filters;
     * for example an attribute with filterAttribute2 = 3 is returned for 3. CustomTextWatcher
     * clears those rows when the parent changes.
     */
    private List<Integer> filterAttributesByFilterAttribute(int attributeId) {
        List<Integer> attributeIds = new ArrayList<>();
        try {
            for (AttributeModel model : listAttributes) {
                if (model.getFilterAttribute1() == attributeId || model.getFilterAttribute2() == attributeId || model.getFilterAttribute3() == attributeId) {
                    attributeIds.add(model.getAttributeId());
                }
            }
        } catch (Exception e) {
            PLog.e(TAG, e, 0);
        }
        return attributeIds;
    }

    /**
     * Turns off focus, clicks and input together and applies the disabled background, so the field
     * only displays its text.
     */
    private void setEditableFalse(EditText mEntryEdt) {
        mEntryEdt.setFocusable(false);
        mEntryEdt.setClickable(false);
        mEntryEdt.setEnabled(false);
        mEntryEdt.setBackgroundDrawable(getResources().getDrawable(R.drawable.edt_disable));
    }

    private void checkImagesInDBandDelete() {

        List<ImageDetails> listImageDetais = new ArrayList<>();
        for (ImageDetails model : listImageDetais) {
            try {
                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteImageActDetails(model.getImageId()));
            } catch (Exception e) {
                PLog.e(TAG, e);
            }
        }
    }

    /**
     * Marks the activity as discarded in the database and reports "2" to the parent
     * OnCompleteListener; a failure in either step is logged and the shared selections and brand
     * list are still cleared.
     */
    private void doDiscardOperation() {
        try {
            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().updateDiscardForActivities(activityId, farmerId, activityAssignmentId));
            try {
                ((OnCompleteListener) getParent()).onComplete("2", null);
            } catch (Exception e) {
                PLog.e(TAG, e);
                e.printStackTrace();
            }
        } catch (Exception e) {
            PLog.e(TAG, e);
        }

        // Clears the static multi-select state so a later screen does not start with this screen's
        // choices.
        if (Items.selectedItemIds != null) {
            Items.selectedItemIds.clear();
            Items.selectedItems.clear();
        }
        Items.areItemsExist = false;

        if (brandsList != null)
            brandsList.clear();
        btnnotDone.setEnabled(true);
    }

    /**
     * Prepares the compression location and registers this screen with ConstantsPMC before opening
     * PictureReporting_Expenses; the reference type comes from the "expenses" lookup, and transId
     * is passed as the reference id.
     */
    private void captureImage(int attributeId, String attributeName) {
        new CompressHelper().getCompressLoaction(this);
        ConstantsPMC.getInstance().setPictureReportingContext(this);
        PLog.location("Navigation", "Image Capture Click","Expenses", UtilDeclarations.getDateTime());
        Intent intent = new Intent(context, PictureReporting_Expenses.class);
        intent.putExtra("activityId",activityId );
        intent.putExtra("assignmentId",activityAssignmentId );
        intent.putExtra("AttributeID",attributeId);
        intent.putExtra("AttributeName",attributeName);
        try {
            intent.putExtra("setReferenceType",GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("expenses")));
        } catch (Exception e) {
            PLog.e(TAG, e);
            e.printStackTrace();
        }
        // transId links each captured image to this transaction; gettingBackImagesList and
        // gettingImageCountMessage count images by attribute id and the same transId.
        intent.putExtra("setReferenceID",String.valueOf(transId) );

        intent.putExtra("attributeId",0);
        intent.putExtra("farmerId",farmerId);
        intent.putExtra("imageId",0);
        intent.putExtra("IdTransid",transId);
        startActivity(intent);
    }

    /**
     * Like showNoInternetDialog, but the button text comes from the configured OK label.
     */
    private void showAlertDialog(String msg) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(msg).setCancelable(
                false).setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert11 = alertDialogBuilder.show();
        if (UtilDeclarations.isTablet(this))
            UtilDeclarations.makeTabletDialogTextlarge(alert11);
    }


    /**
     * Runs before every display of the reused date dialog, so limits are recomputed for the row at
     * datePos. For example MIN_DAYS 7 sets the earliest date to 6 days before today and MAX_DAYS 3
     * sets the latest to 4 days after; a row without a limit gets the defaults back. Any exception
     * is swallowed and the previous limits stay.
     */
    @Override
    protected void onPrepareDialog(final int id, final Dialog dialog) {
        if (id == DATEDIALOGID) {
            final DatePickerDialog DP = (DatePickerDialog) dialog;

            try {
                Date date = new Date();

                // datePos is the clicked field's id, which matches its position in mEntryArr
                // because all counters advance together.
                TextView mDatetext = mEntryArr.get(datePos);

                if (mDatetext != null && mDatetext.getTag(R.string.MIN_DAYS) != null && !mDatetext.getTag(R.string.MIN_DAYS).toString().isEmpty()
                        && !mDatetext.getTag(R.string.MIN_DAYS).equals(-1)) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // The added 1 means a limit of n days reaches only n - 1 days back from today.
                    cal.add(Calendar.DATE, -Integer.parseInt(mDatetext.getTag(R.string.MIN_DAYS).toString()) + 1);
                    long minDateLong = cal.getTime().getTime();
                    DP.getDatePicker().setMinDate(minDateLong);

                } else {
                    DP.getDatePicker().setMinDate(defaultMinDate);
                }

                if (mDatetext != null && mDatetext.getTag(R.string.MAX_DAYS) != null && !mDatetext.getTag(R.string.MAX_DAYS).toString().isEmpty()
                        && !mDatetext.getTag(R.string.MAX_DAYS).equals(-1)) {
                    Calendar calf = Calendar.getInstance();
                    calf.setTime(date);
                    calf.add(Calendar.DATE, Integer.parseInt(mDatetext.getTag(R.string.MAX_DAYS).toString()) + 1);
                    long maxDateLong = calf.getTime().getTime();
                    DP.getDatePicker().setMaxDate(maxDateLong);
                } else {
                    DP.getDatePicker().setMaxDate(defaultMaxDate);
                }

            } catch (Exception e) {
            }

        }
    }

    /**
     * Called once per dialog id when showDialog first needs it; later displays reuse the dialog
     * and go through onPrepareDialog.
     */
    @Override
    protected Dialog onCreateDialog(int Id) {

        if (Id == DATEDIALOGID) {

            // Starts on the stored day, month and year, which setData sets to today.
            DatePickerDialog dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
            try {
                // The picker's built-in limits are saved before any row's limits are applied, so
                // onPrepareDialog can restore them.
                defaultMinDate = dialog.getDatePicker().getMinDate();
                defaultMaxDate = dialog.getDatePicker().getMaxDate();


                Date date = new Date();

                TextView mDatetext = mEntryArr.get(datePos);

                if (mDatetext != null && mDatetext.getTag(R.string.MIN_DAYS) != null && !mDatetext.getTag(R.string.MIN_DAYS).toString().isEmpty()
                        && !mDatetext.getTag(R.string.MIN_DAYS).equals(-1)) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    cal.add(Calendar.DATE, -Integer.parseInt(mDatetext.getTag(R.string.MIN_DAYS).toString()) + 1);
                    long minDateLong = cal.getTime().getTime();
                    dialog.getDatePicker().setMinDate(minDateLong);

                }

                if (mDatetext != null && mDatetext.getTag(R.string.MAX_DAYS) != null && !mDatetext.getTag(R.string.MAX_DAYS).toString().isEmpty()
                        && !mDatetext.getTag(R.string.MAX_DAYS).equals(-1)) {
                    Calendar calf = Calendar.getInstance();
                    calf.setTime(date);
                    calf.add(Calendar.DATE, Integer.parseInt(mDatetext.getTag(R.string.MAX_DAYS).toString()) + 1);
                    long maxDateLong = calf.getTime().getTime();
                    dialog.getDatePicker().setMaxDate(maxDateLong);
                }

            } catch (Exception e) {
            }
            return dialog;
        } else if (Id == TIMEDIALOGID) {
            Calendar c = Calendar.getInstance();
            // Opens one hour after the current hour in 12-hour mode.
            TimePickerDialog tp = new TimePickerDialog(this, mTimeSetListener, c.get(Calendar.HOUR_OF_DAY) + 1, c.get(Calendar.MINUTE), false);

            return tp;
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            mYear = year;
            mMonth = month;
            mDay = day;
            try {
                // DatePicker months start at 0, so 1 is added to form the year-month-day text
                // checked against today.
                String dateStr = year + "-" + (month + 1) + "-" + day;
                // getDateDiffFromNow counts whole days since the date: a date 30 or more days ahead is refused.
                if (DateUtils.getDateDiffFromNow(dateStr) > -30) {
                    updateDisplay();
                } else {
                    Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().
                            getValue(LabelUtils.getInstance().getPmc_selectProperDate()), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                PLog.e(TAG, e);
            }
        }
    };

    /**
     * Converts the 24-hour result to 12-hour text written into the row at timePos: 0:05 gives "12
     * : 05 : AM", 12:30 gives "12 : 30 : PM" and 13:05 gives "1 : 05 : PM".
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
            String AM_PM;

            if (hourOfDay > 11) {
                AM_PM = "PM";
            } else {
                AM_PM = "AM";
            }

            if (hourOfDay > 12) {
                hourOfDay = hourOfDay - 12;
            } else if (hourOfDay == 0) {
                hourOfDay = 12;
            }

            // Minutes under 10 get a leading zero, while the hour is not padded.
            String mins = "" + minutes;
            if (minutes < 10)
                mins = "0" + mins;

            mEntryArr.get(timePos).setText(hourOfDay + " : " + mins + " : " + AM_PM);
        }
    };

    /**
     * Writes mFiledStr into the row at datePos and keeps it in updateDOS; the parsed date is not
     * used, and a ParseException is only logged.
     */
    private void setDate(int datePos) {
        TextView mDatetext = mEntryArr.get(datePos);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date selectedDate = null;
        try {
            selectedDate = sdf.parse(mFiledStr);
        } catch (ParseException e) {
            PLog.e(TAG, e);
        }
        mDatetext.setText(mFiledStr);
        updateDOS = mFiledStr;

    }

    /**
     * Forms the unpadded day-month-year text from the fields set by the dialog callback, then
     * setDate writes it to the selected row.
     */
    private void updateDisplay() {
        mFiledStr = new StringBuffer()
                .append(mDay).append("-")
                .append(mMonth + 1).append("-")
                .append(mYear).toString();

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date selectedDate = null;
        try {
            selectedDate = sdf.parse(mFiledStr);
        } catch (ParseException e) {
            PLog.e(TAG, e);
        }
        setDate(datePos);
    }

    /**
     * A crop id of 0 is ignored; otherwise the date found for the farmer and crop is written into
     * mDatetext, the last date field built.
     */
    @Override
    public void onCropchangeListener(int cropIdValue) {
        if (cropIdValue != 0) {
            try {
                dos = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDOSQuery(farmerId, Integer.toString(cropIdValue)));
                if (dos != null && dos.trim().length() > 0) {
                    if (mDatetext != null) {
                        mDatetext.setText(dos);
                    }
                }
            } catch (Exception e) {
                PLog.e(TAG, e);
            }
        }
    }

    /**
     * Back and home are consumed after the shared selections are cleared; returning true stops the
     * default back handling, so this screen does not finish itself on back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (Items.selectedItemIds != null) {
                Items.selectedItemIds.clear();
                Items.selectedItems.clear();
            }

            Items.areItemsExist = false;
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the location request is handled: granted retries findCurrentLocation, denied shows the
     * permission dialog, and an empty result means the request was interrupted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");

        if (requestCode == LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                findCurrentLocation();
            } else {
                mLocationUtils.showDialog(this, "PermissionDenied");
            }
        }
    }


    /**
     * Three routes: the location settings prompt, the farmer list, and other request codes, which
     * are handled only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FetchLocation.REQUEST_CHECK_SETTINGS) {
            switch (resultCode) {
                case RESULT_OK:
                    findCurrentLocation();
                    break;
                case RESULT_CANCELED:
                    mLocationUtils.showDialog(this, "GPSNotTurnedOn");
                    break;
            }
        } else if (requestCode == REQUEST_GET_FARMERS) {
            // lastSelectedattributeModel is set by the child button tap; without it there is no
            // row to reopen the child screen for.
            if (resultCode == RESULT_OK && lastSelectedattributeModel != null) {
                showAddVillageDetailsDialog(lastSelectedView, lastSelectedid, lastSelectedattributeModel.getDisplayType(),
                        lastSelectedattributeModel, (HashMap<String, DashboardListModel>) data.getExtras().get("FarmersList"));
            }
        } else {

            if (resultCode != RESULT_CANCELED) {
                if (resultCode == RESULT_OK) {

                    switch (requestCode) {
                        // 100 is REQ_CODE_SPEECH_INPUT; the first recognized phrase goes into the
                        // field last touched through setOnTouchListener.
                        case 100: {
                            if (resultCode == RESULT_OK && data != null) {
                                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                                if (speachText != null)
                                    speachText.setText(result.get(0));
                            }
                        }
                        break;

                        // imageFile must point at the captured photo before this request returns.
                        case GET_CAM_IMG_FIRST: {
                            new ImageCompressionAsyncTask(context, listener).execute(imageFile.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    /**
     * Without permission it only requests it, and onRequestPermissionsResult calls back here when
     * granted. With permission FetchLocation reports through onLocFound, and a location settings
     * prompt comes back through onActivityResult with REQUEST_CHECK_SETTINGS.
     */
    private void findCurrentLocation() {

        // Check if the location permission is already available.
        if (!mLocationUtils.checkPermissions(this)) {

            // We do not have the location permission so request it.
            mLocationUtils.requestPermissions(this);
        } else {

            try {
                // Only the LocationInfo callback is used; the raw Location and timeout callbacks
                // do nothing.
                FetchLocation fetchLocation = new FetchLocation(this, true, new OnLocationFoundListener() {
                    @Override
                    public void onLocationFound(LocationInfo location) {
                        onLocFound(location);

                    }

                    @Override
                    public void onLocationFound(Location location) {

                    }

                    @Override
                    public void onTimerTimeOut() {

                    }
                }, TAG);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * locationView is the tapped Get button. Its parent is the button row and that row's parent is
     * the location group, whose rows are searched; in each row the first EditText is taken and
     * filled by its tag with latitude or longitude.
     */
    public void onLocFound(LocationInfo location) {
        if (locationView.getTag().equals("Latitude") ||
                locationView.getTag().equals("Longitude")) {
            ViewGroup parent = (ViewGroup) locationView.getParent().getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof LinearLayout) {
                    LinearLayout row = (LinearLayout) child;
                    for (int j = 0; j < row.getChildCount(); j++) {
                        View rowChild = row.getChildAt(j);
                        if (rowChild instanceof EditText) {
                            EditText editText = (EditText) rowChild;
                            if (editText.getTag().equals("Latitude")) {
                                editText.setText("" + location.getLatitude());
                            } else if (editText.getTag().equals("Longitude")) {
                                editText.setText("" + location.getLongitude());
                            }
                            // Stops at the first EditText of each row, which is the row's input
                            // because the label is a TextView.
                            break;
                        }
                    }
                }
            }
        }

        // Cleared so a later callback is tied to the next button tap.
        locationView = null;
    }

    /**
     * Returns objAttribute when its attribute id is not in list, and null when it is; for example
     * with list ids 4 and 9, id 7 is returned and id 9 gives null. selItems is not read.
     */
    protected AttributeModel performFiltering(List<AttributeModel> list, String selItems, AttributeModel objAttribute) {
        List<AttributeModel> copyListModels = new ArrayList<AttributeModel>();
        List<String> selectItemsList = new ArrayList<String>();

        // The list is copied under this activity's lock, then searched outside the lock.
        synchronized (this)
        {
            copyListModels.addAll(list);
        }
        boolean isNew = false;
        for (AttributeModel model : copyListModels) {
            if (model.getAttributeId() == objAttribute.getAttributeId()) {
                isNew = true;
            }
        }
        if (!isNew) {
            return objAttribute;
        } else {
            return null;
        }

    }

    /**
     * Watches one input and acts on the attribute type: dropdowns rebuild key-attribute rows,
     * clear dependent rows and apply visibility rules; numeric boxes revert values above the max;
     * text boxes revert text that fails the regex.
     */
    private class CustomTextWatcher implements TextWatcher {
        private EditText edtText;
        private long maxLength = 0;
        private long minLength = 0;
        private AttributeModel obj;

        private CustomTextWatcher(EditText e, long minlen,
                                  long maxlen, AttributeModel objAttribute) {
            edtText = e;
            maxLength = maxlen;
            minLength = minlen;
            obj = objAttribute;
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            // Saved before every change, so any revert below restores the text as it was before
            // the edit.
            beforetext = s.toString();
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

        }

        String beforetext = "";

        /**
         * Clears the field's error first, so a new entry removes the message set by validation or
         * the dropdown listeners.
         */
        public void afterTextChanged(Editable s) {
            edtText.setError(null);
            if (obj.getControlType().equalsIgnoreCase("Dropdown")) {

                // Key dropdown attributes store the new value on the model before the mapping is
                // checked.
                if (obj.getIsKeyAttribute() == 1) {
                    obj.setAttributeValue(s.toString());
                    if (!obj.getAttributeValue().equalsIgnoreCase("0") && !obj.getAttributeValue().equalsIgnoreCase("")) {
                        // A non-zero mapping count means this choice has its own key-attribute
                        // set; otherwise the full attribute list is used.
                        int RowId = getDataFromDB.getKeyAttributeMappingCount(activityId, getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId());
                        // The rows to drop are those shown now but missing from the full
                        // key-attribute list; then the visible key attributes are appended and
                        // built.
                        if (RowId != 0) {

                            try {
                                List<AttributeModel> visiableKeyModel = new ArrayList<AttributeModel>();
                                List<AttributeModel> visiableKeyAttribute = GetDataFromDB.getInstance().
                                        getPMCActivityAttributes(Queries.getInstance().getPMCActivityKeyAttributes(activityId, getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId()));
                                List<AttributeModel> invisiableKeyAttribute = GetDataFromDB.getInstance().
                                        getPMCActivityAttributes(Queries.getInstance().getPMCActivityKeyAttributes_All(activityId, getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId()));

                                // Removal uses the same index for listAttributes, the page
                                // layout's children and the parallel lists, which holds only while
                                // row i is child i of mAddDynamicLinear.
                                for (AttributeModel objAttribute1 : listAttributes) {
                                    // Collects the shown attributes that are missing from the key attribute list
                                    AttributeModel visibleModel = performFiltering(invisiableKeyAttribute, "", objAttribute1);
                                    if (visibleModel != null) {
                                        visiableKeyModel.add(visibleModel);
                                    }
                                }

                                if (visiableKeyModel.size() > 0) {
                                    for (AttributeModel model : visiableKeyModel) {
                                        int postitionodel = findModelPosition(listAttributes, model);
                                        listAttributes.remove(postitionodel);
                                        mAddDynamicLinear.removeViewAt(postitionodel);
                                        // Each removal moves mForOperations back by one, so a row
                                        // built next gets an id equal to its new position; for
                                        // example with 10 rows (counter 9) and 2 removed the
                                        // counter is 7 and the next row gets 8.
                                        mForOperations--;
                                        mattributesnamesArr.remove(postitionodel);
                                        mEntryArrIds.remove(postitionodel);
                                        mEntryArr.remove(postitionodel);
                                    }
                                }

                                // New rows go to the end of listAttributes and the page;
                                // addOperationsDynamicLayout appends their fields, so the
                                // positions stay in step.
                                for (AttributeModel model : visiableKeyAttribute) {
                                    listAttributes.add(model);
                                    addOperationsDynamicLayout(model.getAttributeName(),
                                            model.getControlType(),
                                            model.getAttributeId(), model.getAttributeValue(), model, mAddDynamicLinear, false);
                                }
                            } catch (Exception e) {
                                PLog.e(TAG, e);
                            }
                        } else {


                            // Without a mapping, rows missing from the full attribute list are
                            // removed and nothing is added.
                            try {
                                List<AttributeModel> visiableKeyModel = new ArrayList<AttributeModel>();

                                List<AttributeModel> visiableKeyAttribute = GetDataFromDB.getInstance().
                                        getPMCActivityAttributes(Queries.getInstance().getPMCActivityAttributeQueryUpdated(farmerId, activityId, activityAssignmentId, transId));

                                for (AttributeModel objAttribute1 : listAttributes) {
                                    // Collects the shown attributes that are missing from the attribute list
                                    AttributeModel visibleModel = performFiltering(visiableKeyAttribute, "", objAttribute1);
                                    if (visibleModel != null) {
                                        visiableKeyModel.add(visibleModel);
                                    }
                                }

                                if (visiableKeyModel.size() > 0) {
                                    for (AttributeModel model : visiableKeyModel) {
                                        int postitionodel = findModelPosition(listAttributes, model);
                                        listAttributes.remove(postitionodel);
                                        mAddDynamicLinear.removeViewAt(postitionodel);
                                        mForOperations--;
                                        mattributesnamesArr.remove(postitionodel);
                                        mEntryArrIds.remove(postitionodel);
                                        mEntryArr.remove(postitionodel);
                                    }
                                }


                            } catch (Exception e) {
                                PLog.e(TAG, e);
                            }
                        }
                    }
                }
                // Clears both the shown text and the hidden ids of every row filtered by this one,
                // so a child list picked for an old parent value does not remain; each cleared
                // field's own watcher then runs.
                List<Integer> idList = filterAttributesByFilterAttribute(obj.getAttributeId());
                if (idList.size() > 0) {
                    for (Integer attId : idList) {
                        TextView edt = mEntryArr.get(mapEntryEditIds.get(attId));
                        edt.setText("");
                        edt = mEntryArrIds.get(mapEntryEditIds.get(attId));
                        edt.setText("");
                    }
                }

                // Rows with a "Visibility" rule are hidden by their position found through
                // findModelPosition.
                if (ruleAttributeIds != null && ruleAttributeIds.size() > 0) {
                    try {
                        String visibleType = getDataFromDB.getStringValue(Queries.getInstance().getVisibilityType(activityId, obj.getAttributeId()));
                        if (visibleType != null && visibleType.equalsIgnoreCase("Visibility")) {
                            int position = findModelPosition(listAttributes, obj);
                            mAddDynamicLinear.getChildAt(position).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (obj.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                List<Integer> idList = filterAttributesByFilterAttribute(obj.getAttributeId());
                if (idList.size() > 0) {
                    for (Integer attId : idList) {
                        TextView edt = mEntryArr.get(mapEntryEditIds.get(attId));
                        edt.setText("");
                        edt = mEntryArrIds.get(mapEntryEditIds.get(attId));
                        edt.setText("");
                    }
                }
            } else if (obj.getControlType().equalsIgnoreCase("TextBoxN") ||
                    obj.getControlType().equalsIgnoreCase("TextBoxND")) {
                // Empty text and a lone "." are skipped because Float.parseFloat would throw on
                // them.
                if (!s.toString().equalsIgnoreCase("") && !s.toString().equalsIgnoreCase(".")) {
                    // maxLength holds the attribute's max value, so with a max of 500, typing
                    // "5001" reverts to "500".
                    if (Float.parseFloat(s.toString()) > maxLength) {
                        edtText.setText(beforetext);
                    }

                }

            } else if (obj.getControlType().equalsIgnoreCase("TextBox")) {
                if (s.toString().length() > 0) {
                    // The whole trimmed text must match; on a mismatch the previous text comes
                    // back and the cursor moves to its end.
                    String ValidationCondition = obj.getValidationExpression().trim();
                    if (!TextUtils.isEmpty(ValidationCondition)) {
                        Pattern pattern = Pattern.compile(ValidationCondition);
                        Matcher matcher = pattern.matcher(s.toString().trim());
                        boolean match = matcher.matches();
                        if (!match) {
                            edtText.setText(beforetext);
                            edtText.setSelection(edtText.getText().length());
                        }
                    }
                }
            }
        }
    }


    /**
     * Static so a host can collect values without a reference to this screen. For activity 1555 it
     * first asks the page to run checkValidation, using evaluateJavascript from KitKat on and a
     * javascript URL before that. context must implement AttributeEventListener or the cast
     * throws.
     */
    public static void methodToGetData(Context context) {

        // Then passes the three static lists to the host, so the values read are those built by
        // the most recent instance of this screen.
        if (activityId == 1555) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("checkValidation();", null);
            } else {
                webView.loadUrl("javascript:checkValidation();");
            }
        }
        ((AttributeEventListener) context).GetData(listAttributes, mEntryArr, mEntryArrIds);
    }

    /**
     * Shows the speech input dialog
     */
    private void promptSpeechInput() {

        // Free-form recognition in the device's default language, with the speech prompt string as
        // the dialog title.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        // A device with no speech recognizer throws ActivityNotFoundException, which becomes a
        // toast.
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every touch records the field as the target for speech results; a touch-up at or right of
     * the start of the right compound drawable starts speech input and consumes the event. The
     * field must have a right drawable, otherwise getCompoundDrawables()[2] is null and the bounds
     * call throws.
     */
    private void setOnTouchListener(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                speachText = editText;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (editText.getRight() - editText
                            .getCompoundDrawables()[2].getBounds().width())) {
                        promptSpeechInput();
                        return true;
                    }
                }

                return false;
            }
        });
    }


    /**
     * Same handling as the REQUEST_GET_FARMERS result: reopens the child screen for the remembered
     * row with the farmers from the broadcast.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (lastSelectedattributeModel != null) {
                showAddVillageDetailsDialog(lastSelectedView, lastSelectedid, lastSelectedattributeModel.getDisplayType(),
                        lastSelectedattributeModel, (HashMap<String, DashboardListModel>) intent.getExtras().get("FarmersList"));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate so the receiver is not called after this screen
        // is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    /**
     * The int is used as a position in mEntryArr, not looked up in mapEntryEditIds. The field is
     * emptied and, for a dependent row, its id holder is set to "m"; any exception, such as a
     * position out of range, is ignored.
     */
    public static void setFieldDataEmpty(int attributeId, boolean isDependent) {
        try {
            EditText editText = mEntryArr.get(attributeId);
            editText.setText("");
            if (isDependent) {
                editText = mEntryArrIds.get(attributeId);
                editText.setText("m");
            }
        } catch (Exception e) {

        }
    }

    //WEB VIEWS CODE START
    private void loadData() {
        // Online, a progress dialog follows the page load, the page can call WebAppInterface under
        // the name "Android", and the URL is a configured base plus farmerId, the device id and
        // transId for activity ids 1386, 1383 and 1555.
        if (UtilDeclarations.isOnline(this)) {
            webView.setWebChromeClient(new WebChromeClient() {
                private ProgressDialog mProgress;

                // The dialog is created on the first progress callback and dropped at 100, so each
                // load gets a new one.
                public void onProgressChanged(WebView view, int progress) {
                    if (mProgress == null) {
                        mProgress = new ProgressDialog(AttributesActivity_Expenses.this);
                        if (!isFinishing())
                            mProgress.show();
                    }
                    mProgress.setMessage("Loading ");
                    if (progress == 100) {
                        if (mProgress != null && mProgress.isShowing() && !isFinishing())
                            mProgress.dismiss();
                        mProgress = null;
                    }
                }
            });
            // A load error reports status true so the host can continue without the page.
            webView.setWebViewClient(new WebViewClient() {

                private int running = 0;

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    sendWebPageLoadStatus(true);

                    super.onReceivedError(view, request, error);
                }
            });

            webView.getSettings().setJavaScriptEnabled(true);
            webAppInterface = new WebAppInterface(getApplicationContext());
            webView.addJavascriptInterface(webAppInterface, "Android");

            if (activityId == 1386) {
                webView.loadUrl(ConstantsPMC.getInstance().getWebViewUrlDistributorVisit() + farmerId +
                        "?pdaid=" + ConstantsPMC.getInstance().getDeviceID()
                        + "&transId=" + transId);
            } else if (activityId == 1383) {

                webView.loadUrl(ConstantsPMC.getInstance().getWebViewUrlRetailerVisit() + farmerId +
                        "?pdaid=" + ConstantsPMC.getInstance().getDeviceID() + "&transId=" + transId);
            } else if (activityId == 1555) {

                webView.loadUrl(ConstantsPMC.getInstance().getWebViewUrlPOG() + farmerId +
                        "?pdaid=" + ConstantsPMC.getInstance().getDeviceID()
                        + "&transId=" + transId);
            }
        } else {
            // Offline, the page is hidden and blanked and a dialog offers Retry, which calls
            // loadData again, or Ok, which reports status true.
            webView.setVisibility(View.GONE);
            try {
                webView.stopLoading();
            } catch (Exception e) {
            }

            if (webView.canGoBack()) {
                webView.goBack();
            }
            webView.loadUrl("about:blank");
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Error");
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setMessage("You are not connected to internet! \nClick on OK, to continue and complete the visit.");
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    loadData();
                    dialog.dismiss();
                }
            });
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    sendWebPageLoadStatus(true);
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Sends the local "DataSaved" broadcast with IsDisplayOthersTab set to the given flag; it is
     * false only when the page says data still has to be saved.
     */
    private void sendWebPageLoadStatus(boolean isSuccess) {
        Intent intent = new Intent("DataSaved");
        intent.putExtra("IsDisplayOthersTab", isSuccess);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Refreshes the image badges and, when imageDetails is set and its file exists, shows that
     * picture in every image row, so images taken on the picture screen appear when this screen
     * returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        gettingBackImagesList(context);
        for (ImageView imgView : mImageviews) {
            if (imageDetails != null) {
                File imgFile = new File(imageDetails.getPicturePath());
                if (imgFile.exists()) {
                    imgView.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
                }
            }
        }
    }

    /**
     * Shows the number of captured images on the camera button of each attribute
     */
    public static void gettingBackImagesList(Context context) {
        // For each attribute, counts stored images for it and the transaction; a positive count
        // shows the badge with the number, while 0 leaves the badge as it was. An attribute with
        // no badge throws and is skipped.
        for (int i = 0; i < listAttributes.size(); i++) {
            try {
                int imageCount = GetDataFromDB.getInstance().getIntValue(Queries.getInstance()
                        .getImagesList(listAttributes.get(i).getAttributeId(), transId));
                if (imageCount > 0) {
                    TextView countView = textMAp.get(listAttributes.get(i).getAttributeId());
                    countView.setVisibility(View.VISIBLE);
                    countView.setText("" + imageCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false and shows a message when an attribute with a positive value has no photo
     */
    public static boolean gettingImageCountMessage(Context context) {
        // Stops at the first row whose value is a number above 0, whose id is not in the no-camera
        // list and which has no image, then shows "Please Take photo" with the name and returns
        // false. For example "250" with no photo fails, while empty or non-numeric text passes.
        for (int i = 0; i < listAttributes.size(); i++) {
            try {
                if (!TextUtils.isEmpty(mEntryArr.get(i).getText())
                        && Double.parseDouble(mEntryArr.get(i).getText().toString()) > 0) {
                    int imageCount = GetDataFromDB.getInstance().getIntValue(Queries.getInstance()
                            .getImagesList(listAttributes.get(i).getAttributeId(), transId));
                    if (!GetDataFromDB.getInstance()
                            .getStringValue(Queries.getInstance().getItemValue("TA&DACamerNotRequiredAttribute"))
                            .contains(String.valueOf(listAttributes.get(i).getAttributeId())) && imageCount == 0) {
                        Toast.makeText(context, "Please Take photo " + listAttributes.get(i).getAttributeName(),
                                Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Methods marked JavascriptInterface are called by the page through the "Android" object that
     * loadData registers.
     */
    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        public WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * true reports status false and shows a note that the data is not saved yet; false does
         * nothing.
         */
        @JavascriptInterface
        public void saverequired(boolean isSave) {
            if (isSave) {
                sendWebPageLoadStatus(false);
                AlertDialog alertDialog = new AlertDialog.Builder(AttributesActivity_Expenses.this).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setMessage("Data has not be saved.\nClick Preview&Save button to save the data.");
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        }

        /**
         * Same as saverequired, with a note that the month plan is not saved.
         */
        @JavascriptInterface
        public void saverequiredfordistributor(boolean isSave) {
            if (isSave) {
                sendWebPageLoadStatus(false);
                AlertDialog alertDialog = new AlertDialog.Builder(AttributesActivity_Expenses.this).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setMessage("Month plan has not be saved.");
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        }

        /**
         * Reports status true whatever the argument.
         */
        @JavascriptInterface
        public void moveToVistCompleatepage(boolean isCompleted) {
            sendWebPageLoadStatus(true);
        }

        @JavascriptInterface
        public void dataSaved(boolean isPrevewiewSaved) {
        }
    }

    /**
     * AsyncTask to load attributes dynamically
     */
    private class loadDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            // Passing 0 changes only the rule-id query; the attribute query reads the static
            // activityId field.
            loadAttributes(0);
            return null;
        }
    }

    /**
     * The view id gives the attribute's position. With a source query, each filter parent's ids
     * are read from its hidden holder, and an empty mandatory parent gets an error and a toast and
     * stops the click. Without one, parent ids become " and F IN ( ids ) " clauses for a parent
     * display field F. CustomCheckBoxDialog then writes names into v and ids into the hidden
     * holder.
     */
    View.OnClickListener operationListenerMultiSelect = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof EditText) {
                ((EditText) v).setError(null);
            }
            int tag = (int) v.getTag();

            // The id is the row position set from mForOperations when the field was built.
            int selectedId = v.getId();
            brandsList = new ArrayList<>();

            StringBuilder selectedvalues = new StringBuilder();

            AttributeModel objAttribute = listAttributes.get(selectedId);
            try {
                if (objAttribute.getSourceQuery() != null && !objAttribute.getSourceQuery().equals("")) {
                    String filterValue1 = "";
                    String filterValue2 = "";
                    String filterValue3 = "";

                    // A filter attribute of 0 means no filter; otherwise its row is found through
                    // mapEntryEditIds.
                    if (objAttribute.getFilterAttribute1() != 0) {
                        if (!mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getText().toString().equals("")) {
                            filterValue1 = mEntryArrIds.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getText().toString();
                        } else {
                            if (listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).setError(GetDataFromDB.getInstance()
                                        .getValue(LabelUtils.getInstance().getPmc_enterTheToast())
                                        + " "
                                        + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getAttributeName());

                                Toast.makeText(AttributesActivity_Expenses.this, "Please select " + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getAttributeName(),
                                        Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }

                    if (objAttribute.getFilterAttribute2() != 0) {
                        if (!mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getText().toString().equals("")) {
                            filterValue2 = mEntryArrIds.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getText().toString();
                        } else {
                            if (listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).setError(GetDataFromDB.getInstance()
                                        .getValue(LabelUtils.getInstance().getPmc_enterTheToast())
                                        + " "
                                        + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getAttributeName());

                                Toast.makeText(AttributesActivity_Expenses.this, "Please select " + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getAttributeName(),
                                        Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }

                    if (objAttribute.getFilterAttribute3() != 0) {
                        if (!mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getText().toString().equals("")) {
                            filterValue3 = mEntryArrIds.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getText().toString();
                        } else {
                            if (listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).setError(GetDataFromDB.getInstance()
                                        .getValue(LabelUtils.getInstance().getPmc_enterTheToast())
                                        + " "
                                        + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getAttributeName());

                                Toast.makeText(AttributesActivity_Expenses.this, "Please select " + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getAttributeName(),
                                        Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }

                    // With a dynamic condition of "1", filterValue1 is replaced by the quoted
                    // farmer id, since filterValue1 starts as "" and is never null.
                    String dynamicQry = objAttribute.getDynamicCondition();
                    if (dynamicQry != null && objAttribute.getDynamicCondition().equals("1") && filterValue1 != null) {
                        filterValue1 = "'" + farmerId + "'";
                    }

                    brandsList = GetDataFromDB.getInstance().
                            getFarmerAssociatedBrands(Queries.getInstance().
                                    gettingYesorNoDropdownValuesDynamicWithSourceQry(objAttribute.getSourceQuery(),
                                            objAttribute.getAttributeValueField(),
                                            objAttribute.getAttributeDisplayField(),
                                            filterValue1, filterValue2, filterValue3, objAttribute.getAttributeSource(), farmerId, activityId, activityAssignmentId, objAttribute.getAttributeId(), selectedvalues.toString(), transId));
                    // An empty result shows a "no data" toast instead of the dialog.
                    if (brandsList != null && brandsList.size() != 0) {

                        CustomCheckBoxDialog customCheckBoxDialog = new CustomCheckBoxDialog(AttributesActivity_Expenses.this, brandsList, ismba, GetDataFromDB.getInstance()
                                .getValue(LabelUtils.getInstance().getPmc_selectText())
                                + " " + listAttributes.get(selectedId).getAttributeName(), v,
                                (TextView) mEntryArrIds.get(v.getId()), objAttribute.getMaxLength());

                        customCheckBoxDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

                        customCheckBoxDialog.show();
                        customCheckBoxDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } else {
                        Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()),
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // In this branch an empty mandatory parent gets an error but the list still
                    // opens, only without that parent's filter.
                    if (objAttribute.getFilterAttribute1() == 0 && objAttribute.getFilterAttribute2() == 0
                            && objAttribute.getFilterAttribute3() == 0) {
                        selectedvalues.append("");
                    } else {
                        String filterValue1 = "";
                        String filterValue2 = "";
                        String filterValue3 = "";
                        if (objAttribute.getFilterAttribute1() != 0) {
                            if (!mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getText().toString().equals("")) {
                                filterValue1 = listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1()))
                                        .getAttributeDisplayField() + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(
                                        objAttribute.getFilterAttribute1())).getText().toString() + " ) ";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).setError(
                                            GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast())
                                                    + " "
                                                    + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getAttributeName());
                                }
                            }

                        }
                        if (objAttribute.getFilterAttribute2() != 0) {
                            if (!mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getText().toString().equals("")) {
                                filterValue2 = listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2()))
                                        .getAttributeDisplayField() + " IN ( "
                                        + mEntryArrIds.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getText().toString() + " ) ";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).setError(
                                            GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast())
                                                    + " "
                                                    + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getAttributeName());
                                }
                            }
                        }
                        if (objAttribute.getFilterAttribute3() != 0) {
                            if (!mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getText().toString().equals("")) {
                                filterValue3 = listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3()))
                                        .getAttributeDisplayField() + " IN (  "
                                        + mEntryArrIds.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getText().toString() + " ) ";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).setError(
                                            GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast())
                                                    + " "
                                                    + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getAttributeName());
                                }
                            }
                        }

                        // Each non-empty clause is appended after " and "; for example parents
                        // with ids "3,7" and "5" give " and F IN ( 3,7 )  and G IN ( 5 ) " for
                        // display fields F and G.
                        if (filterValue1.equals("") && filterValue2.equals("") && filterValue3.equals("")) {
                            selectedvalues.append("");
                        } else {
                            selectedvalues.append(" ");
                            if (!filterValue1.equals("")) {
                                selectedvalues.append(" and " + filterValue1);
                            }

                            if (!filterValue2.equals("")) {
                                selectedvalues.append(" and " + filterValue2);
                            }

                            if (!filterValue3.equals("")) {
                                selectedvalues.append(" and " + filterValue3);
                            }
                        }
                    }
                    brandsList = GetDataFromDB.getInstance().
                            getFarmerAssociatedBrands(Queries.getInstance().
                                    gettingYesorNoDropdownValuesDynamic(objAttribute.getAttributeValueField(),
                                            objAttribute.getAttributeDisplayField(),
                                            objAttribute.getAttributeLookupKey(),
                                            objAttribute.getAttributeSource(), farmerId, activityId, activityAssignmentId, objAttribute.getAttributeId(), selectedvalues.toString()));

                    if (brandsList != null && brandsList.size() != 0) {

                        CustomCheckBoxDialog customCheckBoxDialog = new CustomCheckBoxDialog(AttributesActivity_Expenses.this, brandsList, ismba, GetDataFromDB.getInstance()
                                .getValue(LabelUtils.getInstance().getPmc_selectText())
                                + " " + listAttributes.get(selectedId).getAttributeName(), v,
                                (TextView) mEntryArrIds.get(v.getId()), objAttribute.getMaxLength());

                        customCheckBoxDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

                        customCheckBoxDialog.show();
                        customCheckBoxDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } else {
                        Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                PLog.e(TAG, e);
                e.printStackTrace();
                selectedvalues.append("");
            }
        }
    };

    /**
     * Same position lookup and filter rules as the multi-select listener, but it opens
     * ListPopupOne, which writes the chosen name into v and its id into the hidden holder, so the
     * row's CustomTextWatcher then runs.
     */
    View.OnClickListener operationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof EditText) {
                ((EditText) v).setError(null);
            }
            int tag = (int) v.getTag();

            int selectedId = v.getId();

            StringBuilder selectedvalues = new StringBuilder();

            // The click position is the view id; when rows have been removed and rebuilt, this
            // depends on the counters staying in step with listAttributes.
            AttributeModel objAttribute = listAttributes.get(selectedId);
            try {
                if (objAttribute.getSourceQuery() != null && !objAttribute.getSourceQuery().equals("")) {

                    String filterValue1 = "";
                    String filterValue2 = "";
                    String filterValue3 = "";
                    if (objAttribute.getFilterAttribute1() != 0) {
                        if (!mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getText().toString().equals("")) {
                            filterValue1 = mEntryArrIds.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getText().toString();
                        } else {
                            if (listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).setError(GetDataFromDB.getInstance()
                                        .getValue(LabelUtils.getInstance().getPmc_enterTheToast())
                                        + " "
                                        + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getAttributeName());

                                Toast.makeText(AttributesActivity_Expenses.this, "Please select " + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getAttributeName(),
                                        Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }

                    if (objAttribute.getFilterAttribute2() != 0) {
                        if (!mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getText().toString().equals("")) {
                            filterValue2 = mEntryArrIds.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getText().toString();
                        } else {
                            if (listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).setError(GetDataFromDB.getInstance()
                                        .getValue(LabelUtils.getInstance().getPmc_enterTheToast())
                                        + " "
                                        + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getAttributeName());

                                Toast.makeText(AttributesActivity_Expenses.this, "Please select " + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getAttributeName(),
                                        Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }

                    if (objAttribute.getFilterAttribute3() != 0) {
                        if (!mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getText().toString().equals("")) {
                            filterValue3 = mEntryArrIds.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getText().toString();
                        } else {
                            if (listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).setError(GetDataFromDB.getInstance()
                                        .getValue(LabelUtils.getInstance().getPmc_enterTheToast())
                                        + " "
                                        + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getAttributeName());

                                Toast.makeText(AttributesActivity_Expenses.this, "Please select " + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getAttributeName(),
                                        Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }

                    // The popup receives the query text itself rather than a result list, built
                    // from the source query and the three filter values.
                    ListPopupOne listPopupOne = new ListPopupOne(
                            AttributesActivity_Expenses.this,
                            GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())
                                    + " " + listAttributes.get(selectedId).getAttributeName(),
                            Queries.getInstance().gettingYesorNoDropdownValuesDynamicWithSourceQry(objAttribute.getSourceQuery(),
                                    listAttributes.get(selectedId).getAttributeValueField(),
                                    listAttributes.get(selectedId).getAttributeDisplayField(), filterValue1, filterValue2,
                                    filterValue3, listAttributes.get(selectedId).getAttributeSource(), farmerId, activityId, activityAssignmentId, listAttributes.get(selectedId).getAttributeId(), selectedvalues.toString(), transId),
                            v, mEntryArrIds.get(v.getId()));

                    listPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

                    listPopupOne.show();
                    listPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                } else {

                    if (objAttribute.getFilterAttribute1() == 0 && objAttribute.getFilterAttribute2() == 0
                            && objAttribute.getFilterAttribute3() == 0) {
                        selectedvalues.append("");
                    } else {
                        String filterValue1 = "";
                        String filterValue2 = "";
                        String filterValue3 = "";
                        if (objAttribute.getFilterAttribute1() != 0) {
                            if (!mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getText().toString().equals("")) {
                                filterValue1 = listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1()))
                                        .getAttributeDisplayField() + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getText().toString() + ")";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast())
                                            + " "
                                            + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getAttributeName());
                                }
                            }

                        }
                        if (objAttribute.getFilterAttribute2() != 0) {
                            if (!mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getText().toString().equals("")) {
                                filterValue2 = listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2()))
                                        .getAttributeDisplayField() + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getText().toString() + ")";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2()))
                                            .setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast())
                                                    + " "
                                                    + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getAttributeName());
                                }
                            }
                        }
                        if (objAttribute.getFilterAttribute3() != 0) {
                            if (!mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getText().toString().equals("")) {
                                filterValue3 = listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3()))
                                        .getAttributeDisplayField() + " IN ("
                                        + mEntryArrIds.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getText().toString() + ")";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3()))
                                            .setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast())
                                                    + " "
                                                    + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getAttributeName());
                                }
                            }
                        }

                        if (filterValue1.equals("") && filterValue2.equals("") && filterValue3.equals("")) {
                            selectedvalues.append("");
                        } else {
                            selectedvalues.append(" ");
                            if (!filterValue1.equals("")) {
                                selectedvalues.append(" and " + filterValue1);
                            }

                            if (!filterValue2.equals("")) {
                                selectedvalues.append(" and " + filterValue2);
                            }

                            if (!filterValue3.equals("")) {
                                selectedvalues.append(" and " + filterValue3);
                            }
                        }
                    }
                    // Lists from ComplaintParentCategoryMaster are further limited to the current
                    // segment id.
                    if (listAttributes.get(selectedId).getAttributeSource().equals("ComplaintParentCategoryMaster")) {
                        selectedvalues.append(" and CusSegmentId = " + segmentId);
                    }

                    String key = listAttributes.get(selectedId).getAttributeLookupKey();

                    // With a dynamic condition of "1", every "@" in the lookup key is replaced by
                    // the quoted farmer id.
                    String dynamicQry = listAttributes.get(selectedId).getDynamicCondition();
                    if (dynamicQry != null && listAttributes.get(selectedId).getDynamicCondition().equals("1") && key != null) {
                        key = key.replace("@", "'" + farmerId + "'");
                    }

                    // Attribute id 562 uses the plots query; every other attribute uses the
                    // general dynamic query.
                    if (listAttributes.get(selectedId).getAttributeId() == 562) {
                        ListPopupOne listPopupOne = new ListPopupOne(AttributesActivity_Expenses.this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())
                                + " " +
                                listAttributes.get(selectedId).getAttributeName(),
                                Queries.getInstance().gettingYesorNoDropdownValuesDynamicPlots(listAttributes.get(selectedId).getAttributeValueField(),
                                        listAttributes.get(selectedId).getAttributeDisplayField(), key,
                                        listAttributes.get(selectedId).getAttributeSource(), farmerId, activityId, activityAssignmentId, listAttributes.get(selectedId).getAttributeId(), selectedvalues.toString()),
                                v, mEntryArrIds.get(v.getId()));
                        listPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

                        listPopupOne.show();
                        listPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } else {
                        ListPopupOne listPopupOne = new ListPopupOne(
                                AttributesActivity_Expenses.this,
                                GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())
                                        + " "
                                        + listAttributes.get(selectedId).getAttributeName(),
                                Queries.getInstance().gettingYesorNoDropdownValuesDynamic(listAttributes.get(selectedId).getAttributeValueField(),
                                        listAttributes.get(selectedId).getAttributeDisplayField(), key, listAttributes.get(selectedId).getAttributeSource(), farmerId, activityId, activityAssignmentId, listAttributes.get(selectedId).getAttributeId(), selectedvalues.toString()),
                                v, mEntryArrIds.get(v.getId()));

                        listPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

                        listPopupOne.show();
                        listPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                }
            } catch (Exception e) {
                PLog.e(TAG, e, 0);
                selectedvalues.append("");
            }
        }
    };

    /**
     * The pattern is matched against dest, the text before the edit, so an insertion is allowed
     * while the current text has fewer than n digits; with n = 3, "12" accepts a third digit and
     * "123" refuses more. Returning "" on a deletion still deletes, since the replacement was
     * empty.
     */
    class NumericDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        /**
         * With a length of 0 or less, up to 9 digits are allowed before the edit, so the field can
         * reach 10.
         */
        public NumericDigitsInputFilter(int digitsInFront) {
            if (digitsInFront > 0)
                mPattern = Pattern.compile("[0-9]{0," + (digitsInFront - 1) + "}");
            else
                mPattern = Pattern.compile("[0-9]{0,9}");

        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches()) {

                return "";
            }
            return null;
        }
    }

    /**
     * Also checks dest, the text before the edit. The pattern accepts up to a digits then an
     * optional point with up to b - 1 decimals, an empty text, or a lone point; with b = 2, "3.5"
     * accepts one more decimal to give "3.57", and "3.57" refuses further input.
     */
    class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsInFront, int digitsAfterZero) {
            // "{0,a}+" is a possessive quantifier, so the digit run is not given back for
            // backtracking before the optional decimal part.
            mPattern = Pattern.compile("[0-9]{0," + (digitsInFront) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches()) {
                return "";
            }
            return null;
        }
    }

}
