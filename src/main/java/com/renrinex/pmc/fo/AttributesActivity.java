package com.renrinex.pmc.fo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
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
import android.view.View.OnClickListener;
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

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rey.material.widget.CheckBox;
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
 * Activity hosting the attribute form; it is also the CropChanger whose onCropchangeListener
 * refreshes the date field, and the ValidatorInterface whose onValidate marks field errors without
 * returning a verdict.
 */
@SuppressWarnings("Convert2Lambda")
public class AttributesActivity extends Activity implements OnClickListener, CropChanger, ValidatorInterface {

    private static final String TAG = "AttributesActivity";
    private static final int DATEDIALOGID = 0;
    private static final int TIMEDIALOGID = 1;
    private static final int ISDONE = 1;
    public static final int REQUEST_GET_FARMERS = 1001;
    private static final int GET_CAM_IMG_FIRST = 101;
    /**
     * Attribute ids of rows currently hidden by a visibility rule; onValidate skips the mandatory
     * check for these ids. Being static, the list is shared by every instance of this activity,
     * and neither onCreate nor init clears it.
     */
    public static ArrayList<Integer> visibiltyGoneIds = new ArrayList<>();
    /**
     * Static so the static methodToGetData can test it; each onCreate overwrites it from the
     * intent extra, which defaults to 0 when the extra is absent.
     */
    private static int activityId;
    /**
     * Attribute definitions in on-screen order: entry i describes the field at index i of
     * mEntryArr and mEntryArrIds. Static so methodToGetData can hand it out without an instance.
     */
    private static List<AttributeModel> listAttributes;
    /**
     * mEntryArr holds the visible value field of each row, or a detached helper EditText for
     * ratings, checkboxes and images. mEntryArrIds holds a parallel, never-displayed EditText per
     * row carrying the selected database id or ids, e.g. "3,7" for a two-item multi-select.
     */
    private static List<EditText> mEntryArr, mEntryArrIds;
    /**
     * Static so methodToGetData can run page script on it; init sets it to the WebView of the
     * current instance's layout.
     */
    private static WebView webView;
    /**
     * Set to the current instance in init; being static, it refers to the most recently
     * initialised instance.
     */
    public static Context ctx;
    WebAppInterface webAppInterface;
    /**
     * Id given to each generated row layout; it grows by one at the end of
     * addOperationsDynamicLayout, so the first row gets 0.
     */
    private int layoutId = 0;
    private final int REQ_CODE_SPEECH_INPUT = 100;
    private Button locationBtn;
    private TextView btnDone, btnnotDone,
            btnDiscard, btnClose;
    /**
     * cropId is taken from the stored value of attribute id 1 when that row is built; date rows
     * built afterwards read it to look up dos, so the lookup only happens when that attribute
     * comes before the date attributes in listAttributes.
     */
    private String activityName, cropId, image1Path;
    private List<TextView> mattributesnamesArr;
    private LinearLayout mAddDynamicLinear;
    private Context context;
    private GetDataFromDB getDataFromDB;
    private TextView textActivityName;
    private EditText mEntryEdt;
    private AutoCompleteTextView mAutoCompleteTextView, mAutoCompleteTextViewN;
    private EditText speachText;
    private RatingBar ratingBar;
    private LocationUtils mLocationUtils;
    private LocationService locationService;
    private LocationInfo locationInfo;
    private List<AttributeModel> AlertlistAttributes;
    private AssignmentActivityDetailsModel assignmentDetails;
    /**
     * dos is a date string fetched from the database for the farmer and crop; a value fetched for
     * one date row carries over to later date rows unless it is fetched again. updateDOS keeps the
     * last date picked through the dialog.
     */
    private String dos, updateDOS;
    private ImageDetails imageDetails;
    /**
     * Integer flags from the intent. isSelfassign 1 selects the self-assign pair query for the
     * plus button, while 0 lets read-only attributes be disabled. ismba is forwarded to the
     * selection screens and the checkbox dialog.
     */
    private int isSelfassign, isPlanned, ismba;
    private String farmerId;
    private int demoActivity;
    private ImageView imageView, imgLastVistDetails;
    private CropChanger cropChageListener;
    private TextView tvLastVisitDetails;
    private ScrollView atrrributesView;
    private int assignmentID;
    private int activityAssignmentId;
    private Queries queries;
    private long transId;
    private int segmentId;
    private int mMonth;
    private int mDay;
    private int mYear;
    /**
     * Row context remembered when a plus button is tapped, so the farmer selection result,
     * arriving later through onActivityResult or mReceiver, can be routed back to the same field
     * and attribute.
     */
    private AttributeModel lastSelectedattributeModel;
    private EditText lastSelectedView;
    private String lastSelectedid;
    /**
     * Target file of the last camera capture; onActivityResult compresses it when the first-image
     * request returns.
     */
    private File imageFile;
    /**
     * Row counters that start at -1 and advance together at the top of addOperationsDynamicLayout,
     * so the first row uses 0. mForOperations becomes the view id of dropdown, multi-select and
     * checkbox inputs, the others the ids of date, time and rating inputs, and the click listeners
     * use that id as an index into listAttributes or mEntryArr.
     */
    private int mForOperations = -1, mForDates = -1, mForTime = -1, mRating = -1;
    /**
     * Index in mEntryArr of the date or time field whose picker is open; the dialog listeners
     * write their result back to that index.
     */
    private int datePos = 0, timePos = 0;
    /**
     * Picker bounds captured when the date dialog is first created, before any field limit is
     * applied; since one dialog object serves every date field, onPrepareDialog restores them for
     * fields without limits.
     */
    private long defaultMinDate = -1, defaultMaxDate = -1;
    /**
     * Last picked date as text, day-month-year joined with dashes.
     */
    private String mFiledStr = "";
    /**
     * Counts text boxes with attribute id 20 or 21 seen so far: at 1 the row is held back in
     * locationLayout, at 2 the pair plus a Get button goes onto the form and the counter returns
     * to 0.
     */
    private int locationFlag = 0;
    /**
     * Attribute id to the EditText that carries that attribute's value; the rating and checkbox
     * listeners find their helper field here through the widget's tag.
     */
    private Map<Integer, EditText> mapEntryEdit = new HashMap<>();
    /**
     * Attribute id to row index, used wherever a filter attribute or rule parent must be found in
     * mEntryArr, mEntryArrIds or listAttributes. A repeated attribute id overwrites the earlier
     * entry, so only the last row with that id can be reached this way.
     */
    private Map<Integer, Integer> mapEntryEditIds = new HashMap<>();
    /**
     * Date field of the most recently built DatePicker row; onCropchangeListener writes dos into
     * this single field.
     */
    private EditText mDatetext;
    private List<ImageView> mImageviews;
    private EditText mTimeText;
    private List<AttributeModel> childValuelistAttributes = new ArrayList<>();
    /**
     * Number parsed from the part after the dot of the pair value stored for the tapped plus
     * button's attribute; stays 0 when there is no value or it fails to parse.
     */
    private int countVillage = 0;
    /**
     * Items for the multi-select dialog or, while a row is built, the already associated items;
     * rebuilt on each multi-select tap.
     */
    public List<BrandsModel> brandsList;
    private List<String> brands;
    private EditText noofvillagesEdt;
    private String textChanged = "";
    private String[] remarkNames;
    private String[] remarkids;
    /**
     * Value of the optional "From" extra, turned into an empty string before comparisons;
     * "Expenses" makes every EditText input read-only and suppresses plus buttons.
     */
    private String from;
    protected Dialog d_remarks;
    private ArrayList<FarmerMaster> farmersList = new ArrayList<>();
    private ArrayList<String> namesList = new ArrayList<>();
    private ArrayList<String> farmersMobileList = new ArrayList<>();
    private ArrayList<String> farmersNameList = new ArrayList<>();
    /**
     * Ids of attributes that have rules for this activity; a row whose id is here and whose rule
     * type is "Visibility" starts hidden.
     */
    private ArrayList<Integer> ruleAttributeIds;
    private AttributeModel objAttribute;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.todo_attribute_info_layout);
        context = this;
        mLocationUtils = new LocationUtils();
        ConstantsPMC.getInstance().getLanguageConfigurations(context);
        // Order matters: init finds the views and resets shared selections, getData reads the ids
        // that loadAttributes queries with, and setData creates the field lists before any row is
        // appended to them.
        init();
        setListeners();
        getData();
        setData();

        // Selection screens report chosen farmers with a local "FARMERS_Result" broadcast, which
        // mReceiver turns into the child attribute screen; onDestroy unregisters it.
        IntentFilter iff = new IntentFilter();
        iff.addAction("FARMERS_Result");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, iff);
        // Called after the form is built, so for the web activity the rows exist but sit hidden
        // behind the WebView.
        initWebViews();
    }

    private void initWebViews() {

        // Activity id 1555 swaps the native form for the web page; any other id shows the
        // scrolling form and hides the WebView.
        if (activityId == 1555) {

            atrrributesView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            loadData();
        } else {
            atrrributesView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    private void init() {
        cropChageListener = this;
        ctx = this;
        mAddDynamicLinear = (LinearLayout) findViewById(R.id.ll_infalter);
        textActivityName = (TextView) findViewById(R.id.activityNameText);
        atrrributesView = (ScrollView) findViewById(R.id.ield_inspections_opr_scroll);
        webView = (WebView) findViewById(R.id.webView);

        // Starts each new form without a picked date.
        updateDOS = null;
        queries = Queries.getInstance();
        getDataFromDB = GetDataFromDB.getInstance();

        // Items keeps multi-select choices in static lists; clearing them here keeps choices made
        // in an earlier form out of this one.
        if (Items.selectedItemIds != null) {
            Items.selectedItemIds.clear();
            Items.selectedItems.clear();
        }
    }

    private void getData() {
        // Every extra is read inside one try: if the intent has no extras, getExtras() returns
        // null and the first read throws, so all later fields keep their defaults of 0 or null and
        // the error is only logged.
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

            // from stays null when the extra is absent; addOperationsDynamicLayout replaces that
            // with an empty string.
            if (intent.hasExtra("From")) {
                from = intent.getStringExtra("From");
            }
        } catch (Exception ex) {
            PLog.e(TAG, ex);
        }
    }

    private void setData() {

        // Created before loadAttributes because every generated row appends to them; as they are
        // static, a new form replaces the lists of the previous one.
        mattributesnamesArr = new ArrayList<>();
        mEntryArr = new ArrayList<>();
        mEntryArrIds = new ArrayList<>();
        mImageviews = new ArrayList<>();
        // Concatenating with an empty string shows the text "null" for a missing name instead of
        // throwing.
        textActivityName.setText("" + activityName);
        loadAttributes(activityId);

        // Today's date seeds the date picker when it is first created; a picked date overwrites
        // these fields.
        final Calendar c = Calendar.getInstance();
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mMonth = c.get(Calendar.MONTH);
        mYear = c.get(Calendar.YEAR);
    }

    @SuppressLint("StaticFieldLeak")
    private class loadDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            loadAttributes(0);
            return null;
        }
    }

    private void loadAttributes(int defaultActivityId) {
        try {

            // The parameter only selects the rule set; the attribute query itself uses the
            // activityId field together with the farmer, activity assignment and transaction ids.
            ruleAttributeIds = getDataFromDB.getRuleAttributeIds(queries.getRuleDetails(defaultActivityId));

            listAttributes = getDataFromDB.getPMCActivityAttributes(queries.getPMCActivityAttributeQueryUpdated(farmerId, activityId, activityAssignmentId, transId));
            // An empty result shows a toast and builds no rows; a failing query is logged and the
            // form stays empty.
            if (listAttributes.size() <= 0) {
                Toast.makeText(getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
            } else {
                // Rows are built in query order, which fixes every index later used with
                // mEntryArr, mEntryArrIds and the row counters.
                for (int i = 0; i < listAttributes.size(); i++) {

                    objAttribute = listAttributes.get(i);
                    AttributeModel objAttribute1 = listAttributes.get(i);

                    addOperationsDynamicLayout(objAttribute1.getAttributeName(),
                            objAttribute1.getControlType(),
                            objAttribute1.getAttributeId(),
                            objAttribute1.getAttributeValue(),
                            objAttribute1, mAddDynamicLinear, false);
                }
            }
        } catch (Exception ex) {
            PLog.e(TAG, ex);
        }
    }

    /**
     * Builds one attribute row: a label, an input chosen by conType and, for attributes with child
     * attributes, a plus button; then registers the input in the parallel lists and maps. The
     * container parameter shadows the field of the same name, so rows go into whichever layout is
     * passed in.
     */
    public void addOperationsDynamicLayout(String operationsNames, String conType, int attributeId,
                                              String attributeValue, final AttributeModel objAttribute,
                                              LinearLayout mAddDynamicLinear, boolean ischild) {
        // The four counters advance together, so for the n-th row built, counted from zero, each
        // equals n until rows are removed.
        mForOperations++;
        mForDates++;
        mForTime++;
        mRating++;
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams inParams8 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        inParams8.setMargins(10, 4, 10, 0);
        ll.setLayoutParams(inParams8);
        ll.setPadding(0, 0, 0, 4);
        ll.setId(layoutId);

        TextView textView = new TextView(context);
        textView.setTextColor(Color.DKGRAY);
        textView.setText(operationsNames);

        // Label rows get a bold, underlined title; for a mandatory label the text set below
        // replaces it, so the underline is lost while the bold typeface stays.
        if (conType.equalsIgnoreCase("Label")) {
            textView.setTextSize(18);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setText(Html.fromHtml("<u>" + operationsNames + "</u>"));
        }

        if (objAttribute.getIsMandatory() == 1) {
            // red asterisk marks a mandatory attribute
            String html = "<font color='#ff0000'>*</font>";
            textView.setText(Html.fromHtml(operationsNames + html));
        }
        // Reset so a branch that builds another widget type cannot leave the previous row's field
        // in mEntryEdt.
        mEntryEdt = null;

        // Shared filter for free text: the first character of each insertion must be a letter,
        // digit, '.', ' ' or ','; if it is, the whole inserted text is kept, otherwise the
        // insertion is dropped. Typing "#" is refused. Returning null for an empty insertion lets
        // deletions through unchanged.
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (start < end) {
                    final char currentChar = source.charAt(start);
                    if (!Character.isLetterOrDigit(currentChar) && !Character.toString(source.charAt(start)).equals(".") && !Character.toString(source.charAt(start)).equals(" ") && !Character.toString(source.charAt(start)).equals(","))
                        return "";
                    else {
                        return source;
                    }
                }
                return null;
            }
        };

        // Companion id field for this row; it gets a 0x0 size and is never added to the row, and
        // dropdowns keep the selected id or comma-separated ids in it while the visible field
        // shows names.
        EditText mEntryEdtId = new EditText(context);
        CheckBox checkbox = null;
        if (conType.equalsIgnoreCase("Dropdown")) {

            mEntryEdt = new EditText(context);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setId(mForOperations);
            // setTextSize(float) takes scaled pixels, so the pixel dimension is divided by the
            // display density to get back a density-independent size.
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            // Not focusable, so a tap reaches operationListener and opens the selection popup
            // instead of the keyboard.
            mEntryEdt.setOnClickListener(operationListener);
            mEntryEdt.setFocusable(false);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16_gray, 0);
            // The keyed tag keeps the attribute id available to the visibility rules, which look
            // rows up by it, independent of the plain tag.
            mEntryEdt.setTag(R.string.VISIBILITY_ID, objAttribute.getAttributeId());

            // Attribute id 1 holds a crop id: its name is looked up for display and cropId is kept
            // for later date rows; without a matching crop the field shows the select prompt.
            if (objAttribute.getAttributeId() == 1) {
                try {
                    if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                        cropId = objAttribute.getAttributeValue();
                        String cropname = getDataFromDB.getStringValue(queries.getCropNameQuery(objAttribute.getAttributeValue()));
                        if (cropname != null) {
                            mEntryEdt.setText(cropname);
                            mEntryEdtId.setText(objAttribute.getAttributeValue());
                        } else {
                            mEntryEdt.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
                        }
                    } else {
                        mEntryEdt.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
                    }
                } catch (Exception ex) {
                    PLog.e(TAG, ex);
                }
            } else {
                // For other dropdowns the stored value is the selected id and goes into the hidden
                // id field.
                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    mEntryEdtId.setText(objAttribute.getAttributeValue());
                } else {
                    mEntryEdt.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
                }
            }

            // Any text set above is replaced by the display text the database gives for the stored
            // value; with no stored value, the display text of a non-empty default is shown, and
            // otherwise the one-item prompt.
            if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {

                String valueKey = getDataFromDB.getDropdownValueKey(objAttribute);
                mEntryEdt.setText(valueKey);
            } else if (objAttribute.getAttributeDefaultValue() != null && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                String valueKey = getDataFromDB.getDropdownValueKeyDefault(objAttribute);
                mEntryEdt.setText(valueKey);
            } else {
                mEntryEdt.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
            }

            long minValue = objAttribute.getMinValue();
            long maxValue = objAttribute.getMaxValue();
            // Watching the display text lets a new selection clear dependent fields, reload
            // key-attribute rows and apply visibility rules.
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));

        } else if (conType.equalsIgnoreCase("Multiselect Dropdown")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setId(mForOperations);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setFocusable(false);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16_gray, 0);
            // Taps open a checkbox dialog through operationListenerMultiSelect; the field is
            // multi-line because the chosen names are joined with commas.
            mEntryEdt.setOnClickListener(operationListenerMultiSelect);
            mEntryEdt.setTag(R.string.VISIBILITY_ID, objAttribute.getAttributeId());

            // Attribute 688 is pre-filled from its source query filtered by the quoted farmer id:
            // each returned item is marked selected with its own id, and the attribute value is
            // set to the first item's id so the block below treats the field as filled.
            if (attributeId == 688) {
                String farmerIds = "'" + farmerId + "'";
                try {
                    String fullQry = Queries.getInstance().gettingYesorNoDropdownValuesDynamicWithSourceQry(objAttribute.getSourceQuery()
                            , objAttribute.getAttributeValueField(), objAttribute.getAttributeDisplayField(), farmerIds
                            , "", "", objAttribute.getAttributeSource(), farmerId, activityId, activityAssignmentId, objAttribute.getAttributeId(), "", transId);
                    brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(fullQry);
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

            try {
                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    // Other attributes read their associated items with a query for this farmer,
                    // activity, assignment and transaction.
                    if (attributeId != 688) {
                        try {
                            brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(queries.getActivityAssociatedDataQry(farmerId, String.valueOf(activityId), objAttribute, activityAssignmentId, transId));
                        } catch (Exception ex) {
                            PLog.e(TAG, ex);
                        }
                    }

                    StringBuilder selected = new StringBuilder();
                    StringBuilder selectedIds = new StringBuilder();
                    int selectedNo = 0;
                    // Items with a non-null selection are joined in list order, with commas only
                    // between entries, and also pushed into the shared Items lists; items A (id 3)
                    // and B (id 7) give the text "A,B" and the hidden ids "3,7".
                    for (int i = 0; i < brandsList.size(); i++) {
                        if (brandsList.get(i).getBrandSelected() != null) {
                            Items.selectedItemIds.add(brandsList.get(i).getBrandId());
                            Items.selectedItems.add(brandsList.get(i).getBrandName());
                            if (selectedNo > 0) {
                                selected.append(",");
                                selectedIds.append(",");
                            }
                            selected.append(brandsList.get(i).getBrandName());
                            selectedIds.append(brandsList.get(i).getBrandId());
                            selectedNo++;
                        }
                    }
                    String names = selected.toString();
                    // A stored value with no selected item leaves the field empty with the select
                    // prompt.
                    if (names.length() > 0) {
                        mEntryEdt.setText(names);
                        mEntryEdtId.setText(selectedIds);
                    } else {
                        mEntryEdt.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
                    }
                } else {
                    mEntryEdt.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
                }
            } catch (Exception ex) {
                PLog.e(TAG, ex);
            }

        } else if (conType.equalsIgnoreCase("DatePicker")) {
            mDatetext = new EditText(context);
            mDatetext.setTag(attributeId);
            mDatetext.setId(mForDates);
            mDatetext.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mDatetext.setSingleLine(true);
            mDatetext.setGravity(Gravity.CENTER);
            mDatetext.setBackgroundResource(R.drawable.card_layout_back);
            mDatetext.setOnClickListener(datesListener);
            mDatetext.setFocusable(false);
            mDatetext.setTag(R.string.VISIBILITY_ID, objAttribute.getAttributeId());

            try {
                // A crop id other than "0" from an earlier row triggers a dos lookup for this
                // farmer and crop.
                if (cropId != null && cropId.trim().length() > 0 && !cropId.equalsIgnoreCase("0")) {
                    dos = getDataFromDB.getStringValue(queries.getDOSQuery(farmerId, cropId));
                }

                // A non-empty dos takes precedence over the stored attribute value; otherwise the
                // stored value is shown, or the select-date prompt when there is none.
                if (dos == null || dos.trim().length() <= 0) {
                    if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {

                        String str = objAttribute.getAttributeValue();
                        mDatetext.setText(str);
                    } else {
                        mDatetext.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectDateText()));
                    }
                } else {
                    mDatetext.setText(dos);
                }
            } catch (Exception ex) {
                PLog.e("Attribute", ex);
            }

            // A validation expression of "1" on a date attribute fills an empty field with today's
            // date in day-month-year form.
            if (mDatetext.getText().toString().isEmpty()) {
                if (objAttribute.getValidationExpression() != null && objAttribute.getValidationExpression().equalsIgnoreCase("1")) {
                    mDatetext.setText(UtilDeclarations.getDateInDDMMYYYY());
                }
            }
            // Min and Max days
            mDatetext.setTag(R.string.MIN_DAYS, Integer.valueOf(-1));
            mDatetext.setTag(R.string.MAX_DAYS, Integer.valueOf(-1));
            // Limits are kept only when positive, so the -1 default tells the dialog code to fall
            // back to the picker's own range; both values are day counts counted from today when
            // the picker opens.
            if (objAttribute.getMinValue() > 0) {
                mDatetext.setTag(R.string.MIN_DAYS, objAttribute.getMinValue());
            }
            if (objAttribute.getMaxValue() > 0) {
                mDatetext.setTag(R.string.MAX_DAYS, objAttribute.getMaxValue());
            }
        } else if (conType.equalsIgnoreCase("TimePicker")) {
            mTimeText = new EditText(context);
            mTimeText.setTag(attributeId);
            mTimeText.setId(mForTime);
            mTimeText.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mTimeText.setSingleLine(true);
            mTimeText.setGravity(Gravity.CENTER);
            mTimeText.setBackgroundResource(R.drawable.card_layout_back);
            mTimeText.setOnClickListener(timesListener);
            mTimeText.setFocusable(false);
            mTimeText.setTag(R.string.VISIBILITY_ID, objAttribute.getAttributeId());
            // Stored text is shown as it is; a picked time replaces it in the "h : mm : AM" form
            // built by mTimeSetListener.
            if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {

                String str = objAttribute.getAttributeValue();
                mTimeText.setText(str);
            } else {
                mTimeText.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectTimeText()));
            }
        } else if (conType.equalsIgnoreCase("TextArea")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            // Free text restricted to the characters the shared filter allows and to 250
            // characters.
            mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter
                    (250)});
            long minValue = objAttribute.getMinValue();
            long maxValue = objAttribute.getMaxValue();
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));
            mEntryEdt.setTag(R.string.VISIBILITY_ID, objAttribute.getAttributeId());

            // With a default other than "0" or empty, a stored value is set as text and otherwise
            // the default appears only as a hint, so it is not part of the field's value; without
            // such a default the stored value is set directly. The text-like controls below follow
            // the same rule.
            if (!(objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") ||
                    objAttribute.getAttributeDefaultValue().equalsIgnoreCase(""))) {
                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }

            } else {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }
        } else if (conType.equalsIgnoreCase("TextBoxN")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            // Whole numbers only: NumericDigitsInputFilter limits the digit count by the
            // attribute's maximum length, and the watcher undoes values above the maximum value.
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEntryEdt.setFilters(new InputFilter[]{new NumericDigitsInputFilter(objAttribute.getMaxLength())});
            long minValue = objAttribute.getMinValue();
            long maxValue = objAttribute.getMaxValue();
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));
            mEntryEdt.setTag(R.string.VISIBILITY_ID, objAttribute.getAttributeId());
            if (!(objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") ||
                    objAttribute.getAttributeDefaultValue().equalsIgnoreCase(""))) {
                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }

            } else {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }

        } else if (conType.equalsIgnoreCase("AutoCompleteTextBox")) {
            mAutoCompleteTextView = new AutoCompleteTextView(context);
            mAutoCompleteTextView.setSingleLine(false);
            mAutoCompleteTextView.setTag(attributeId);
            mAutoCompleteTextView.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mAutoCompleteTextView.setBackgroundResource(R.drawable.card_layout_back);
            mAutoCompleteTextView.setGravity(Gravity.CENTER);
            mAutoCompleteTextView.setInputType(InputType.TYPE_CLASS_TEXT);
            mAutoCompleteTextView.setHint(objAttribute.getAttributeDefaultValue());
            mAutoCompleteTextView.setTag(R.string.VISIBILITY_ID, objAttribute.getAttributeId());
            // Auto-complete text is capped at 50 characters.
            mAutoCompleteTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

            if (!(objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") ||
                    objAttribute.getAttributeDefaultValue().equalsIgnoreCase(""))) {
                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    mAutoCompleteTextView.setText(objAttribute.getAttributeValue());
                } else {
                    mAutoCompleteTextView.setHint(objAttribute.getAttributeDefaultValue());
                }

            } else {
                mAutoCompleteTextView.setText(objAttribute.getAttributeValue());
            }

            // Undoes an edit that breaks the validation expression, using the text captured just
            // before the change.
            TextWatcher afterTextChangedListener = new TextWatcher() {
                String beforetext = "";

                @Override
                public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
                    beforetext = sequence.toString();
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {

                    String str = editable.toString();
                    AttributeModel attrmodel = null;
                    EditText edptxt;
                    // The loop leaves attrmodel at the last AutoCompleteTextBox attribute in
                    // listAttributes, and that attribute's expression is then applied to the
                    // auto-complete field that changed.
                    for (int i = 0; i < listAttributes.size(); i++) {
                        if (listAttributes.get(i).getControlType().equalsIgnoreCase("AutoCompleteTextBox")) {
                            attrmodel = listAttributes.get(i);
                            if (mapEntryEditIds.get(attrmodel.getFilterAttribute2()) != null) {
                                edptxt = mEntryArr.get(mapEntryEditIds.get(attrmodel.getFilterAttribute2()));
                            }
                        }
                    }
                    // Empty text is not checked, so clearing the field is allowed.
                    if (str.length() > 0) {
                        String expression = attrmodel.getValidationExpression() == null ? "" : attrmodel.getValidationExpression().trim();
                        // The whole trimmed text must match; setting beforetext fires this watcher
                        // again with the earlier text.
                        if (!TextUtils.isEmpty(expression) && !Pattern.compile(expression).matcher(editable.toString().trim()).matches())
                            mAutoCompleteTextView.setText(beforetext);

                    }


                }
            };
            mAutoCompleteTextView.addTextChangedListener(afterTextChangedListener);
            // Suggestions are loaded from the attribute's source query on each finger lift and
            // attached as the field's adapter.
            mAutoCompleteTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            mAutoCompleteTextView.setCursorVisible(true);
                            String sourceQuery = objAttribute.getSourceQuery();
                            namesList = (ArrayList<String>) GetDataFromDB.getInstance().getList(sourceQuery);
                            if (namesList != null && namesList.size() > 0) {
                                setAutoCompleteAdapter(namesList, (EditText) v, objAttribute.getAttributeId());
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Returning false lets the view handle the touch as usual, so the cursor and
                    // keyboard still appear.
                    return false;
                }
            });

        } else if (conType.equalsIgnoreCase("AutoCompleteTextBoxN")) {
            mAutoCompleteTextViewN = new AutoCompleteTextView(context);
            mAutoCompleteTextViewN.setSingleLine(false);
            mAutoCompleteTextViewN.setTag(attributeId);
            mAutoCompleteTextViewN.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mAutoCompleteTextViewN.setBackgroundResource(R.drawable.card_layout_back);
            mAutoCompleteTextViewN.setGravity(Gravity.CENTER);
            mAutoCompleteTextViewN.setInputType(InputType.TYPE_CLASS_NUMBER);
            mAutoCompleteTextViewN.setHint(objAttribute.getAttributeDefaultValue());
            // Same digit limit as TextBoxN; this variant gets no value watcher.
            mAutoCompleteTextViewN.setFilters(new InputFilter[]{new NumericDigitsInputFilter(objAttribute.getMaxLength())});
            if (!(objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") ||
                    objAttribute.getAttributeDefaultValue().equalsIgnoreCase(""))) {
                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    mAutoCompleteTextViewN.setText(objAttribute.getAttributeValue());
                } else {
                    mAutoCompleteTextViewN.setHint(objAttribute.getAttributeDefaultValue());
                }

            } else {
                mAutoCompleteTextViewN.setText(objAttribute.getAttributeValue());
            }
            mAutoCompleteTextViewN.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            mAutoCompleteTextViewN.setCursorVisible(true);
                            String sourceQuery = objAttribute.getSourceQuery();
                            namesList = (ArrayList<String>) GetDataFromDB.getInstance().getList(sourceQuery);
                            if (namesList != null && namesList.size() > 0) {
                                setAutoCompleteAdapter(namesList, (EditText) v, objAttribute.getAttributeId());
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return false;
                }
            });
        } else if (conType.equalsIgnoreCase("Rating")) {
            // The rating value is kept in a detached EditText that is never added to the row; it
            // goes into mEntryArr and mapEntryEdit so saving and validation read the rating as
            // text.
            mEntryEdt = new EditText(context);
            ratingBar = new RatingBar(this,
                    null, android.R.attr.ratingBarStyleIndicator);
            ratingBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

            // Five stars in whole steps, and editable by the user although the indicator style is
            // used.
            ratingBar.setNumStars(5);
            ratingBar.setStepSize(1.0f);
            ratingBar.setTag(attributeId);
            ratingBar.setIsIndicator(false);
            ratingBar.setId(mRating);
            ratingBar.setBackgroundResource(R.drawable.card_layout_back_rating);

            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    try {
                        // The helper field is found in mapEntryEdit through the bar's tag and gets
                        // the whole star count, or empty text for zero stars; 3.0 stars becomes
                        // "3". A failed lookup is ignored.
                        mapEntryEdit.get((Integer) ratingBar.getTag()).setText(((int) ratingBar.getRating() != 0) ? "" + (int) ratingBar.getRating() : "");
                    } catch (Exception e) {
                    }
                }
            });
            // The stored rating is applied before the helper is registered in mapEntryEdit, so the
            // listener's lookup fails quietly at this point; that is why the helper's text is also
            // set directly.
            if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                ratingBar.setRating(Float.valueOf(objAttribute.getAttributeValue()));
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }
        } else if (conType.equalsIgnoreCase("TextBoxND")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setTag(R.string.VISIBILITY_ID, objAttribute.getAttributeId());
            // Decimal input: DecimalDigitsInputFilter limits the integer part by the maximum
            // length and the fraction by two digits, and the watcher undoes values over the
            // maximum.
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEntryEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(objAttribute.getMaxLength(), 2)});
            long minValue = objAttribute.getMinValue();
            long maxValue = objAttribute.getMaxValue();
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));
            if (!(objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") ||
                    objAttribute.getAttributeDefaultValue().equalsIgnoreCase(""))) {
                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }

            } else {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }
        } else if (conType.equalsIgnoreCase("TextBox")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setTag(R.string.VISIBILITY_ID, objAttribute.getAttributeId());
            mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(objAttribute.getMaxLength())});
            long minValue = objAttribute.getMinValue();
            long maxValue = objAttribute.getMaxValue();
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));
            mEntryEdt.setInputType(InputType.TYPE_CLASS_TEXT);
            // Attribute ids 20 and 21 are counted for the paired location block built near the end
            // of this method.
            if (attributeId == 21 || attributeId == 20) {
                locationFlag++;
            }

            // A budget attribute that already has a value becomes read-only.
            if (objAttribute.getAttributeName().equalsIgnoreCase("Budget (INR)")) {
                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() > 0) {
                    setEditableFalse(mEntryEdt);
                }
            }
            // Latitude and Longitude fields replace their plain tag with the name, which
            // onLocFound uses to decide which coordinate goes where; both are read-only and filled
            // only by the Get button.
            if (objAttribute.getAttributeName().equalsIgnoreCase("Latitude")) {
                mEntryEdt.setTag("Latitude");
                setEditableFalse(mEntryEdt);
            } else if (objAttribute.getAttributeName().equalsIgnoreCase("Longitude")) {
                mEntryEdt.setTag("Longitude");
                setEditableFalse(mEntryEdt);
            }
            // This replaces the filters set above: coordinates use DecimalDigitsInputFilter(4, 6),
            // and every other text box gets the shared character filter and a 30-character cap,
            // which then applies instead of the attribute's maximum length.
            if (objAttribute.getAttributeName().equalsIgnoreCase("Latitude") || objAttribute.getAttributeName().equalsIgnoreCase("Longitude")) {
                mEntryEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4, 6)});
            } else {
                mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});
            }

            if (!(objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") ||
                    objAttribute.getAttributeDefaultValue().equalsIgnoreCase(""))) {
                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }

            } else {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }
        } else if (conType.equalsIgnoreCase("NumberBox")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER |
                    InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The key listener restricts typing to digits and '.', so more than one dot can be
            // entered; only the length filter limits the text.
            mEntryEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            mEntryEdt.setTag(R.string.VISIBILITY_ID, objAttribute.getAttributeId());
            mEntryEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(objAttribute.getMaxLength())});
            long minValue = objAttribute.getMinValue();
            long maxValue = objAttribute.getMaxValue();
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));
            if (!(objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") ||
                    objAttribute.getAttributeDefaultValue().equalsIgnoreCase(""))) {
                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }

            } else {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }
        } else if (conType.equalsIgnoreCase("Label")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            // Label inputs are disabled and only show a value.
            mEntryEdt.setEnabled(false);
            if (!(objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") ||
                    objAttribute.getAttributeDefaultValue().equalsIgnoreCase(""))) {
                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }

            } else {
                // With no usable default, a value of "NA" or no value hides the box but keeps its
                // space in the row, as INVISIBLE rather than GONE.
                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    if (!objAttribute.getAttributeValue().equalsIgnoreCase("NA")) {
                        mEntryEdt.setText(attributeValue);
                    } else {
                        mEntryEdt.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mEntryEdt.setVisibility(View.INVISIBLE);
                }
            }

        } else if (conType.equalsIgnoreCase("Checkbox")) {
            checkbox = new CheckBox(context);
            checkbox.setTag(attributeId);
            checkbox.setId(mForOperations);
            checkbox.setGravity(Gravity.CENTER_HORIZONTAL);


            // With default "True" the box is checked unless the stored value is "False"; otherwise
            // it is checked only when the stored value is "True". Both comparisons ignore case.
            if (!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("True")) {
                if ("True".equalsIgnoreCase(objAttribute.getAttributeValue())) {
                    checkbox.setChecked(true);
                } else {
                    checkbox.setChecked(false);
                }
            } else {
                checkbox.setChecked(!"False".equalsIgnoreCase(objAttribute.getAttributeValue()));
            }
            // Writes "true" or "false" into the row's helper EditText, found in mapEntryEdit
            // through the checkbox's tag, so the state is saved as text.
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    mapEntryEdit.get((Integer) compoundButton.getTag()).setText(b + "");
                }
            });

        } else if (conType.equalsIgnoreCase("image")) {
            imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.cam);
            imageView.setTag(attributeId);
            imageView.setPadding(0, 10, 0, 10);

            // A stored picture is shown when imageDetails is set and its file exists; otherwise
            // the camera icon stays.
            if (imageDetails != null) {
                String path = imageDetails.getPicturePath();
                File imgFile = new File(path);
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    imageView.setImageBitmap(myBitmap);
                }
            }

            // Kept so onResume can refresh every image row.
            mImageviews.add(imageView);

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Picture capture is handed to PictureReporting with the activity, assignment,
                    // attribute and farmer ids; it is started without a request code, so no result
                    // comes back here.
                    Intent camIntent = new Intent(context, PictureReporting.class);
                    camIntent.putExtra("activityId", activityId);
                    camIntent.putExtra("assignmentId", assignmentID);
                    camIntent.putExtra("attributeId", attributeId);
                    camIntent.putExtra("farmerId", farmerId);
                    startActivity(camIntent);
                }
            });
        }

        TextView tView = new TextView(context);
        LinearLayout.LayoutParams paramsView = new LinearLayout.LayoutParams(0, 0);
        LinearLayout.LayoutParams paramsView1 = new LinearLayout.LayoutParams(0, 0);
        LinearLayout.LayoutParams buttonParams = null, textViewParams, dropDownParams = null, imageParams, textAreaParams, additionalParams_textview;

        // Replaced by an empty string so the equalsIgnoreCase calls below cannot meet a null.
        if (TextUtils.isEmpty(from)) {
            from = "";
        }

        // Layout depends on whether the attribute has child attributes: without them, or on the
        // Expenses screen, the label takes weight 0.5 next to the input; with them the label
        // weighs 0.6 and the plus button gets a 0.9 weight filling the row height. The same
        // child-count query runs again below to decide whether the button is added.
        if (getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeId, activityId)) == 0 || from.equalsIgnoreCase("Expenses")) {
            imageParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 100, 0.45f);
            imageParams.gravity = Gravity.CENTER;
            textViewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
            dropDownParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.5F);
            dropDownParams.leftMargin = 10;

            additionalParams_textview = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            buttonParams = additionalParams_textview;
            textAreaParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 100, 0.4f);
            textAreaParams.leftMargin = 10;
        } else {
            imageParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 100, 0.45f);
            imageParams.gravity = Gravity.CENTER;
            textViewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.6F);
            dropDownParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
            dropDownParams.leftMargin = 10;

            additionalParams_textview = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 0.9F);
            additionalParams_textview.gravity = Gravity.TOP;

            textAreaParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    100, 0.5F);
            textAreaParams.leftMargin = 10;

            buttonParams = additionalParams_textview;
        }

        textView.setLayoutParams(textViewParams);
        // The id field and tView get a zero size; neither is added to the row.
        mEntryEdtId.setLayoutParams(paramsView);
        tView.setLayoutParams(paramsView1);

        // Picks the layout params for the widget created above; conType values not listed here
        // keep the widget's defaults.
        if (conType.equalsIgnoreCase("NumberBox")) {
            mEntryEdt.setLayoutParams(dropDownParams);
        } else if (conType.equalsIgnoreCase("DropDown")) {
            mEntryEdt.setLayoutParams(dropDownParams);
        } else if (conType.equalsIgnoreCase("Multiselect Dropdown")) {
            mEntryEdt.setLayoutParams(dropDownParams);
        } else if (conType.equalsIgnoreCase("TextBox")) {
            mEntryEdt.setLayoutParams(dropDownParams);
        } else if (conType.equalsIgnoreCase("DatePicker")) {
            mDatetext.setLayoutParams(dropDownParams);
        } else if (conType.equalsIgnoreCase("TimePicker")) {
            mTimeText.setLayoutParams(dropDownParams);
        } else if (conType.equalsIgnoreCase("Label")) {
            mEntryEdt.setLayoutParams(dropDownParams);
        } else if (conType.equalsIgnoreCase("image")) {
            imageView.setLayoutParams(imageParams);
        } else if (conType.equalsIgnoreCase("TextArea")) {
            mEntryEdt.setLayoutParams(textAreaParams);
        } else if (conType.equalsIgnoreCase("TextBoxN")) {
            mEntryEdt.setLayoutParams(dropDownParams);
        } else if (conType.equalsIgnoreCase("AutoCompleteTextBox")) {
            mAutoCompleteTextView.setLayoutParams(dropDownParams);
        } else if (conType.equalsIgnoreCase("AutoCompleteTextBoxN")) {
            mAutoCompleteTextViewN.setLayoutParams(dropDownParams);
        } else if (conType.equalsIgnoreCase("TextBoxND")) {
            mEntryEdt.setLayoutParams(dropDownParams);
        } else if (conType.equalsIgnoreCase("Rating")) {
            ratingBar.setLayoutParams(additionalParams_textview);
        } else if (conType.equalsIgnoreCase("Checkbox")) {
            checkbox.setLayoutParams(dropDownParams);
        }

        // At this point child 0 is the label and child 1 the input; the read-only checks below
        // rely on that before a plus button may be inserted at index 1.
        ll.addView(textView);

        if (conType.equalsIgnoreCase("NumberBox")) {
            ll.addView(mEntryEdt);
        } else if (conType.equalsIgnoreCase("DropDown")) {
            ll.addView(mEntryEdt);
        } else if (conType.equalsIgnoreCase("Multiselect Dropdown")) {
            ll.addView(mEntryEdt);
        } else if (conType.equalsIgnoreCase("TextBox")) {
            ll.addView(mEntryEdt);
        } else if (conType.equalsIgnoreCase("DatePicker")) {
            ll.addView(mDatetext);
        } else if (conType.equalsIgnoreCase("TimePicker")) {
            ll.addView(mTimeText);
        } else if (conType.equalsIgnoreCase("Label")) {
            ll.addView(mEntryEdt);
        } else if (conType.equalsIgnoreCase("image")) {
            ll.addView(imageView);
        } else if (conType.equalsIgnoreCase("TextArea")) {
            ll.addView(mEntryEdt);
        } else if (conType.equalsIgnoreCase("TextBoxN")) {
            ll.addView(mEntryEdt);
        } else if (conType.equalsIgnoreCase("AutoCompleteTextBox")) {
            ll.addView(mAutoCompleteTextView);
        } else if (conType.equalsIgnoreCase("AutoCompleteTextBoxN")) {
            ll.addView(mAutoCompleteTextViewN);
        } else if (conType.equalsIgnoreCase("Rating")) {
            ll.addView(ratingBar);
        } else if (conType.equalsIgnoreCase("TextBoxND")) {
            ll.addView(mEntryEdt);
        } else if (conType.equalsIgnoreCase("Checkbox")) {
            ll.addView(checkbox);
        }

        // Read-only attributes lose editing only for assigned work, not self-assigned work, and
        // only EditText inputs are affected, so ratings and checkboxes stay usable.
        if (isSelfassign == 0) {
            if (ll.getChildAt(1) != null) {
                if (ll.getChildAt(1) instanceof EditText) {
                    if (objAttribute.getIsReadOnly() == 1) {
                        EditText edittxt = (EditText) ll.getChildAt(1);
                        setEditableFalse(edittxt);
                    }
                }
            }
        }

        // The Expenses screen shows every EditText input read-only.
        if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("Expenses")) {
            if (ll.getChildAt(1) instanceof EditText) {
                EditText edittxt = (EditText) ll.getChildAt(1);
                setEditableFalse(edittxt);
            }
        }

        if (TextUtils.isEmpty(from)) {
            from = "";
        }

        // Attributes with child attributes get a plus button between label and input: the input is
        // removed, the button added and the input re-added, giving label, button, input.
        if (getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeId, activityId)) != 0 && !from.equalsIgnoreCase("Expenses")) {
            Button btn = new Button(this);
            btn.setTextSize(22f);
            btn.setTag(attributeId);
            btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_plus));
            btn.setLayoutParams(buttonParams);

            if (ll.getChildAt(1) != null) {
                View view = ll.getChildAt(1);
                ll.removeViewAt(1);
                ll.addView(btn);
                ll.addView(view);
            } else {
                ll.addView(btn);
            }

            // A tap takes the first EditText of the row, remembers it and its attribute for the
            // result that comes back later, and opens the matching selection or child screen.
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout ll = (LinearLayout) v.getParent();
                    for (int i = 0; i < ll.getChildCount(); i++) {
                        View view = ll.getChildAt(i);
                        if (view instanceof EditText) {
                            EditText edittxt = (EditText) view;
                            lastSelectedView = edittxt;
                            lastSelectedid = v.getTag().toString();
                            lastSelectedattributeModel = objAttribute;
                            countVillage = 0;
                            try {
                                String planIdVisitId;
                                // Self-assigned work looks up the stored pair value by transaction
                                // id, other work by activity assignment id. The value is split on
                                // the dot and the part after it parsed, so "12.3" gives
                                // countVillage 3; a value with no dot throws, is caught and leaves
                                // 0.
                                if (isSelfassign == 1) {
                                    planIdVisitId = getDataFromDB.getSingleValue(queries.getPairIDSA(transId + "",
                                            String.valueOf(activityId), objAttribute.getAttributeId()));
                                } else {
                                    planIdVisitId = getDataFromDB.getSingleValue(queries.getPairIDTodo(activityAssignmentId + "",
                                            String.valueOf(activityId), objAttribute.getAttributeId()));
                                }
                                if (planIdVisitId != null && planIdVisitId.length() > 0) {
                                    String[] separated = planIdVisitId.split("\\.");
                                    countVillage = Integer.parseInt(separated[1]);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Display type "4" opens farmer selection first, but only while
                            // countVillage is 0; type "5" opens the demo child screen; any other
                            // case, including type "4" with a count, opens the child attribute
                            // screen directly.
                            if (objAttribute.getDisplayType() != null && objAttribute.getDisplayType().equals("4") && countVillage == 0) {
                                getFarmersList(edittxt, v.getTag().toString(), objAttribute.getDisplayType(), objAttribute);
                            } else if (objAttribute.getDisplayType() != null && objAttribute.getDisplayType().equals("5")) {
                                showAddVillageDetailsDialogDemo(edittxt, v.getTag().toString(), objAttribute.getDisplayType(), objAttribute, null);
                            } else {
                                showAddVillageDetailsDialog(edittxt, v.getTag().toString(), objAttribute.getDisplayType(), objAttribute, null);
                            }
                            // Only the first EditText of the row is used.
                            break;
                        }
                    }
                }
            });
        }

        // First location text box: a vertical wrapper is created and the row kept in it, not yet
        // on the form.
        if (locationFlag == 1) {
            locationLayout = new LinearLayout(context);
            locationLayout.setOrientation(LinearLayout.VERTICAL);
            locationLayout.addView(ll);
        } else if (locationFlag == 2) {
            // Second location text box: it joins the first, a row with an invisible spacer label
            // and a Get button is appended, and the whole block is added to the form at once.
            locationLayout.addView(ll);
            // Location Get LinearLayoutButton View
            LinearLayout ll1 = new LinearLayout(context);
            ll1.setOrientation(LinearLayout.HORIZONTAL);
            ll1.setGravity(Gravity.CENTER_VERTICAL);
            ll1.setId(layoutId);

            // Dynamically creating TextView for Get and adding to LinearLayout
            TextView textView1 = new TextView(context);
            textView1.setTextColor(Color.DKGRAY);
            textView1.setVisibility(View.INVISIBLE);
            ll1.addView(textView1, textViewParams);

            // Dynamically creating Button and adding to LinearLayout
            locationBtn = new Button(context);
            locationBtn.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_getButton()));
            locationBtn.setTag(operationsNames);
            locationBtn.setGravity(Gravity.CENTER);
            locationBtn.setTextColor(Color.WHITE);
            locationBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_btn));
            LinearLayout.LayoutParams inParams9 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.45F);
            inParams9.leftMargin = 10;
            ll1.addView(locationBtn, inParams9);
            locationLayout.addView(ll1);
            mAddDynamicLinear.addView(locationLayout);
            // Reset so a later pair of location boxes starts a new block.
            locationFlag = 0;
            locationBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped button is remembered so onLocFound can reach the coordinate rows
                    // through its parents.
                    locationView = view;
                    findCurrentLocation();
                }

            });
        } else {
            // Ordinary rows governed by a "Visibility" rule start hidden;
            // makeParentChildVisibility below can show them again when the parent's current
            // selection already meets the rule.
            if (ruleAttributeIds != null && ruleAttributeIds.size() > 0) {
                if (ruleAttributeIds.contains(attributeId)) {
                    try {
                        String controlType = getDataFromDB.getStringValue((queries.getVisibilityType(activityId, attributeId)));
                        if (controlType != null && controlType.equalsIgnoreCase("Visibility")) {
                            ll.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            mAddDynamicLinear.addView(ll);
        }

        // Every row registers its label, its id field and its index whatever the control type;
        // mapEntryEditIds maps the attribute id to mForOperations, the row's position in these
        // lists.
        mattributesnamesArr.add(textView);
        mEntryArrIds.add(mEntryEdtId);
        mapEntryEditIds.put(attributeId, mForOperations);

        // Each handled control type appends exactly one field to mEntryArr so its indices follow
        // listAttributes; NumberBox is handled by this separate if and matches none of the
        // branches below.
        if (conType.equalsIgnoreCase("NumberBox")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        }

        if (conType.equalsIgnoreCase("TextBox")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (conType.equalsIgnoreCase("TextArea")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (conType.equalsIgnoreCase("TextBoxND")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (conType.equalsIgnoreCase("TextBoxN")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (conType.equalsIgnoreCase("AutoCompleteTextBox")) {
            mEntryArr.add(mAutoCompleteTextView);
            mapEntryEdit.put(attributeId, mAutoCompleteTextView);
        } else if (conType.equalsIgnoreCase("AutoCompleteTextBoxN")) {
            mEntryArr.add(mAutoCompleteTextViewN);
            mapEntryEdit.put(attributeId, mAutoCompleteTextView);
        } else if (conType.equalsIgnoreCase("Rating")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (conType.equalsIgnoreCase("DropDown")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (conType.equalsIgnoreCase("Multiselect Dropdown")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (conType.equalsIgnoreCase("DatePicker")) {
            mEntryArr.add(mDatetext);
            mapEntryEdit.put(attributeId, mDatetext);
        } else if (conType.equalsIgnoreCase("timePicker")) {
            mEntryArr.add(mTimeText);
            mapEntryEdit.put(attributeId, mTimeText);
        } else if (conType.equalsIgnoreCase("Label")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (conType.equalsIgnoreCase("Checkbox")) {
            // Checkboxes have no EditText, so a detached helper starts with the initial checked
            // state as "true" or "false" and is updated by the checkbox listener.
            EditText cbHelper = new EditText(context);
            cbHelper.setText(checkbox.isChecked() + "");
            mEntryArr.add(cbHelper);
            mapEntryEdit.put(attributeId, cbHelper);
        } else if (conType.equalsIgnoreCase("image")) {
            // Image rows add a field holding "NA" to mEntryArr, so the mandatory check finds text
            // there.
            EditText emptyEDt = new EditText(context);
            emptyEDt.setText("NA");
            mEntryArr.add(emptyEDt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        }

        // A rule-governed row may be shown at once when its parent's current selection meets the
        // rule.
        if (ruleAttributeIds != null && ruleAttributeIds.size() > 0) {
            if (ruleAttributeIds.contains(attributeId)) {
                try {
                    String controlType = getDataFromDB.getStringValue((queries.getVisibilityType(activityId, attributeId)));
                    if (controlType != null && controlType.equalsIgnoreCase("Visibility")) {
                        makeParentChildVisibility(objAttribute);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        layoutId = layoutId + 1;
    }

    /*
     * Binds the suggestion list to the auto-complete field; a picked "name - id" entry
     * puts the name into the field and the id into the given EditText.
     */
    private void setAutoCompleteAdapter(ArrayList<String> namesList, final EditText edttext, int attrID) {
        // The adapter lists the raw entries from the source query; a progress dialog shown through
        // UtilDeclarations is dismissed once the suggestions are attached.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AttributesActivity.this, R.layout.layout_dropdown, namesList);
        final AutoCompleteTextView field = (AutoCompleteTextView) edttext;
        field.setAdapter(adapter);
        UtilDeclarations.dismissProgressDialog();
        field.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Object item = arg0.getItemAtPosition(arg2);
                // Each entry needs a '-': piece 0 is the name and piece 1 the id, and an entry
                // without one throws ArrayIndexOutOfBoundsException inside the click handler.
                String[] role = item.toString().split("-");
                field.setText(role[0].trim());
                field.setSelection(field.getText().length());
                edttext.setText(role[1].trim());
            }

        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Consumes a touch-down that UtilDeclarations.isOutOfBounds places outside the window; every
     * other event returns false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return MotionEvent.ACTION_DOWN == event.getAction()
                && UtilDeclarations.isOutOfBounds(event, this);
    }

    /**
     * Sets or clears an error on each field and returns nothing, so callers see the outcome only
     * as field errors. Field i is checked against listAttributes.get(i), so both lists must be in
     * the same order.
     */
    @Override
    public void onValidate(boolean validMode) {
        for (int i = 0; i < mEntryArr.size(); i++) {
            AttributeModel objAttributeModel = listAttributes.get(i);
            try {
                boolean valid = true;
                if (objAttributeModel.getIsMandatory() == 1) {
                    // Mandatory fields hidden by a rule are skipped entirely.
                    if (!(visibiltyGoneIds.contains(objAttributeModel.getAttributeId()))) {
                        // An empty mandatory field gets the enter-value message with the attribute
                        // name, and its length and value are not checked.
                        if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
                            mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + objAttributeModel.getAttributeName());
                        } else {
                            // Length is counted on trimmed text: with a minimum length of 4, "ab "
                            // counts as 2 and gets the minimum-length error.
                            if (objAttributeModel.getMinLength() != 0) {
                                if (mEntryArr.get(i).getText().toString().trim().length() < objAttributeModel.getMinLength()) {
                                    mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + objAttributeModel.getAttributeName() + " - " + objAttributeModel.getMinLength());
                                    valid = false;
                                }
                            }

                            if (objAttributeModel.getControlType().equals("TextBoxND")) {
                                try {
                                    float f = Float.parseFloat(mEntryArr.get(i).getText().toString());
                                } catch (Exception ex) {

                                }
                            }

                            // Numeric fields below a non-zero minimum get an error: minimum 5 and
                            // text "3" fail. Text that is not a number throws, is logged by the
                            // outer catch and leaves the field's earlier error state.
                            if (objAttributeModel.getControlType().equalsIgnoreCase("TextBoxN") || objAttributeModel.getControlType().equalsIgnoreCase("TextBoxND")) {
                                if (objAttributeModel.getMinValue() != 0) {
                                    float value = 0;
                                    if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
                                        value = Float.parseFloat(mEntryArr.get(i).getText().toString());
                                    }
                                    if (value < objAttributeModel.getMinValue()) {
                                        mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + objAttributeModel.getAttributeName() + " - " + objAttributeModel.getMinValue());
                                        valid = false;
                                    }
                                }
                            }

                            // An old error is cleared only when every check passed.
                            if (valid)
                                mEntryArr.get(i).setError(null);
                        }
                    }
                } else {
                    // Optional fields are checked only when they hold text; an empty optional
                    // field keeps any error it already had.
                    if (mEntryArr.get(i).getText().toString().trim().length() != 0) {
                        // check minlength validation when its not mandatory and data exists
                        if (objAttributeModel.getMinLength() != 0) {
                            // Here the length is taken without trimming, unlike the mandatory
                            // branch, so trailing spaces count toward the minimum.
                            if (mEntryArr.get(i).getText().toString().length() < objAttributeModel.getMinLength()) {
                                mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + objAttributeModel.getAttributeName() + " - " + objAttributeModel.getMinLength());
                                valid = false;
                            }
                        }

                        if (objAttributeModel.getControlType().equals("TextBoxND")) {
                            try {
                                float f = Float.parseFloat(mEntryArr.get(i).getText().toString());
                            } catch (Exception ex) {

                            }
                        }

                        if (objAttributeModel.getControlType().equalsIgnoreCase("TextBoxN") || objAttributeModel.getControlType().equalsIgnoreCase("TextBoxND")) {
                            // check min value Validation when data exists
                            if (objAttributeModel.getMinValue() != 0) {
                                float value = 0;
                                if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
                                    value = Float.parseFloat(mEntryArr.get(i).getText().toString());
                                }
                                if (value < objAttributeModel.getMinValue()) {
                                    mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + objAttributeModel.getAttributeName() + " - " + objAttributeModel.getMinValue());
                                    valid = false;
                                }
                            }
                        }
                        if (valid)
                            mEntryArr.get(i).setError(null);
                    }
                }
            } catch (Exception ex) {
                PLog.e(TAG + "-Validation", ex);
            }
        }
    }

    /**
     * Returns attributeModel when no entry in filterResult_List has its attribute id, otherwise
     * null; callers use it to collect rows that are absent from a freshly loaded list.
     */
    protected AttributeModel performFiltering(final List<AttributeModel> filterResult_List, final String name, final AttributeModel attributeModel) {
        final List<AttributeModel> filteredList = new ArrayList<>();
        final List<Integer> idsArr = new ArrayList<>();

        // The input list is copied while holding the activity's lock, and the copy is scanned
        // afterwards.
        synchronized (this) {
            filteredList.addAll(filterResult_List);
        }

        boolean status = false;
        for (AttributeModel value : filteredList) {
            if (value.getAttributeId() == attributeModel.getAttributeId())
                status = true;
        }
        if (!status)
            return attributeModel;
        else
            return null;
    }

    /**
     * Per-field watcher holding the field, its numeric limits and its attribute; what it enforces
     * depends on the attribute's control type.
     */
    private class CustomTextWatcher implements TextWatcher {
        private EditText editText;
        private long minValue;
        private long maxvalue;
        private String beforetext;

        private AttributeModel attribute;

        private CustomTextWatcher(EditText editText, long minValue, long maxValue, AttributeModel attribute) {
            this.editText = editText;
            this.maxvalue = maxValue;
            this.minValue = minValue;
            this.attribute = attribute;
        }

        /**
         * Any edit clears the field's error first, then the branch for the control type runs.
         */
        public void afterTextChanged(Editable s) {
            editText.setError(null);
            if (this.attribute.getControlType().equalsIgnoreCase("Dropdown")) {

                // For a key attribute the display text becomes the attribute value, and a real
                // selection, neither "0" nor empty, rebuilds the set of rows.
                if (this.attribute.getIsKeyAttribute() == 1) {

                    attribute.setAttributeValue(s.toString());

                    if (!(this.attribute.getAttributeValue().equalsIgnoreCase("0") || this.attribute.getAttributeValue().equalsIgnoreCase(""))) {
                        // A non-zero mapping count for the selected display value takes this path:
                        // rows missing from the full key-attribute list are removed, then the
                        // key-specific attributes are appended as new rows.
                        int id = getDataFromDB.getKeyAttributeMappingCount(activityId, getDataFromDB.getDropdownDisplayField(this.attribute), this.attribute.getAttributeId());

                        if (id != 0) {

                            try {
                                List<AttributeModel> filterResult_List = new ArrayList<>();
                                List<AttributeModel> pmcActivityAttributes = getDataFromDB.getPMCActivityAttributes(queries.getPMCActivityKeyAttributes(activityId, getDataFromDB.getDropdownDisplayField(attribute), attribute.getAttributeId()));
                                List<AttributeModel> filterResultList = getDataFromDB.getPMCActivityAttributes(queries.getPMCActivityKeyAttributes_All(activityId, getDataFromDB.getDropdownDisplayField(attribute), attribute.getAttributeId()));
                                for (AttributeModel value : listAttributes) {
                                    // Function for getting the unmatched records from two List
                                    AttributeModel status = performFiltering(filterResultList, "", value);
                                    if (status != null) {
                                        filterResult_List.add(status);
                                    }
                                }
                                // Each removal drops the same index from listAttributes, the form
                                // container and the label, value and id lists so they stay
                                // aligned, and moves mForOperations back by one.
                                if (filterResult_List.size() > 0) {
                                    for (AttributeModel value : filterResult_List) {
                                        int pos = findModelPosition(listAttributes, value);

                                        listAttributes.remove(pos);
                                        mAddDynamicLinear.removeViewAt(pos);
                                        mForOperations = mForOperations - 1;
                                        mattributesnamesArr.remove(pos);
                                        mEntryArrIds.remove(pos);
                                        mEntryArr.remove(pos);
                                    }
                                }
                                // Each new attribute is added to listAttributes and then built, so
                                // it takes the next index.
                                for (AttributeModel value : pmcActivityAttributes) {

                                    listAttributes.add(value);
                                    addOperationsDynamicLayout(value.getAttributeName(),
                                            value.getControlType(),
                                            value.getAttributeId(),
                                            value.getAttributeValue(),
                                            value, mAddDynamicLinear, false);
                                }

                            } catch (Exception ex) {
                                PLog.e(TAG, ex);
                            }
                        } else {

                            // With no mapping the base attribute list is reloaded and rows missing
                            // from it are removed; nothing is added.
                            try {
                                List<AttributeModel> filterResult_List = new ArrayList<>();
                                List<AttributeModel> pmcActivityAttributes = getDataFromDB.getPMCActivityAttributes(queries.getPMCActivityAttributeQueryUpdated(farmerId, activityId, activityAssignmentId, transId));
                                for (AttributeModel value : listAttributes) {
                                    // Function for getting the unmatched records from two List
                                    AttributeModel status = performFiltering(pmcActivityAttributes, "", value);
                                    if (status != null) {
                                        filterResult_List.add(status);
                                    }
                                }
                                if (filterResult_List.size() > 0) {
                                    for (AttributeModel value : filterResult_List) {
                                        int pos = findModelPosition(listAttributes, value);

                                        listAttributes.remove(pos);
                                        mAddDynamicLinear.removeViewAt(pos);
                                        mForOperations = mForOperations - 1;
                                        mattributesnamesArr.remove(pos);
                                        mEntryArrIds.remove(pos);
                                        mEntryArr.remove(pos);
                                    }
                                }

                            } catch (Exception ex) {
                                PLog.e(TAG, ex);
                            }
                        }
                    }
                }
                // Fields filtered by this dropdown lose their display text and hidden id, since
                // their choices depended on the old selection; a dependent with its own
                // CustomTextWatcher then clears its own dependents in turn.
                List<Integer> filterIds_List = filterAttributesByFilterAttribute(this.attribute.getAttributeId());

                try {
                    if (filterIds_List.size() > 0) {
                        for (int fliterId : filterIds_List) {
                            mEntryArr.get(mapEntryEditIds.get(fliterId)).setText("");
                            mEntryArrIds.get(mapEntryEditIds.get(fliterId)).setText("");
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Visibility rules run only when the parent attribute id found for this attribute
                // equals its own id, that is, when it is a rule parent.
                if (ruleAttributeIds != null && ruleAttributeIds.size() > 0) {

                    try {

                        int max = getDataFromDB.getIntValue(queries.getParentAttributeId(activityId, this.attribute.getAttributeId()));
                        if (max > 0 && max == this.attribute.getAttributeId()) {

                            // For each rule child of this parent, the triggering value id is
                            // turned into its display name, from the configurable lookup when the
                            // attribute source names it and otherwise from the company name query,
                            // and compared with the shown text ignoring case.
                            for (int i = 0; i < ruleAttributeIds.size(); i++) {
                                int attrId = getDataFromDB.getIntValue(queries.getParentAttributeIdDraft(activityId, ruleAttributeIds.get(i)));
                                if (attrId == max) {
                                    int dropDownId = getDataFromDB.getIntValue(queries.getRuleParentAttrValueId(activityId, this.attribute.getAttributeId(), ruleAttributeIds.get(i)));
                                    String dropDowName;
                                    if (this.attribute.getAttributeSource() != null && this.attribute.getAttributeSource().contains("ConfigurablelookupMaster")) {
                                        dropDowName = GetDataFromDB.getInstance().getStringValue(queries.getItemKeyByConfigId(dropDownId));
                                    } else {
                                        dropDowName = GetDataFromDB.getInstance().getStringValue(queries.getCompanyNameQuery(dropDownId + ""));
                                    }
                                    if (!TextUtils.isEmpty(dropDowName) && dropDowName.equalsIgnoreCase(editText.getText().toString())) {
                                        String controlType = getDataFromDB.getStringValue((queries.getOperationType(activityId, this.attribute.getAttributeId(), dropDownId)));
                                        int sid = ruleAttributeIds.get(i);

                                        // On a match with a "Visibility" operation, rows whose
                                        // input carries the child id as VISIBILITY_ID are shown
                                        // and removed from visibiltyGoneIds.
                                        if (controlType != null && controlType.equalsIgnoreCase("Visibility")) {
                                            int childCount = mAddDynamicLinear.getChildCount();
                                            for (int j = 0; j < childCount; j++) {
                                                View view = mAddDynamicLinear.getChildAt(j);
                                                if (((LinearLayout) view).getChildAt(1) != null
                                                        && ((LinearLayout) view).getChildAt(1).getTag(R.string.VISIBILITY_ID) != null) {
                                                    int attributeId_VISIVILITY = (int) ((LinearLayout) view).getChildAt(1).getTag(R.string.VISIBILITY_ID);
                                                    if (attributeId_VISIVILITY == sid) {
                                                        mAddDynamicLinear.getChildAt(j).setVisibility(View.VISIBLE);
                                                        if (visibiltyGoneIds.contains(sid)) {
                                                            visibiltyGoneIds.remove(Integer.valueOf(sid));
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    } else {
                                        // Without a match the child rows are hidden and recorded
                                        // in visibiltyGoneIds so validation skips them, and both
                                        // their hidden id and visible text are cleared; failures
                                        // of these clears are ignored.
                                        int sid = ruleAttributeIds.get(i);
                                        int childCount = mAddDynamicLinear.getChildCount();
                                        for (int j = 0; j < childCount; j++) {
                                            View view = mAddDynamicLinear.getChildAt(j);
                                            if (((LinearLayout) view).getChildAt(1) != null && ((LinearLayout) view).getChildAt(1).getTag(R.string.VISIBILITY_ID) != null) {
                                                int attributeId_VISIVILITY = (int) ((LinearLayout) view).getChildAt(1).getTag(R.string.VISIBILITY_ID);

                                                if (attributeId_VISIVILITY == sid) {
                                                    mAddDynamicLinear.getChildAt(j).setVisibility(View.GONE);
                                                    if (!visibiltyGoneIds.contains(sid)) {
                                                        visibiltyGoneIds.add(sid);
                                                    }
                                                    //For clearing the child Value
                                                    try {
                                                        mEntryArrIds.get(mapEntryEditIds.get(sid)).setText("");
                                                    } catch (Exception e) {

                                                    }

                                                    try {
                                                        LinearLayout ll = (LinearLayout) mAddDynamicLinear.getChildAt(j);
                                                        if (ll.getChildAt(1) != null && ll.getChildAt(1) instanceof EditText) {
                                                            EditText edtxt = (EditText) ll.getChildAt(1);
                                                            edtxt.setText("");
                                                        }
                                                    } catch (Exception ex) {

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else if (this.attribute.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {

                List<Integer> filterIds_List = filterAttributesByFilterAttribute(this.attribute.getAttributeId());
                if (filterIds_List.size() > 0) {
                    for (int fliterId : filterIds_List) {
                        mEntryArr.get(mapEntryEditIds.get(fliterId)).setText("");
                        mEntryArrIds.get(mapEntryEditIds.get(fliterId)).setText("");
                    }

                }
            } else if (this.attribute.getControlType().equalsIgnoreCase("TextBoxN") || this.attribute.getControlType().equalsIgnoreCase("TextBoxND")) {

                // Empty text and a lone "." are skipped because Float.parseFloat would reject
                // them. A value over a positive maximum is undone: with maximum 100, typing "0"
                // after "100" gives "1000", which is set back to "100".
                if (!(s.toString().equalsIgnoreCase("") || s.toString().equalsIgnoreCase("."))) {
                    if (maxvalue > 0 && Float.parseFloat(s.toString()) > maxvalue)
                        editText.setText(beforetext);
                }
            } else if (this.attribute.getControlType().equalsIgnoreCase("TextBox") && s.toString().length() > 0) {
                // TextBox text must fully match the validation expression; a failing edit is
                // undone and the cursor moved to the end.
                String expression = this.attribute.getValidationExpression().trim();
                if (!TextUtils.isEmpty(expression) && !Pattern.compile(expression).matcher(s.toString().trim()).matches()) {
                    editText.setText(beforetext);
                    editText.setSelection(editText.getText().length());
                }
            }
        }

        /**
         * Captured before each edit so the branches above can put it back.
         */
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforetext = s.toString();
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Returns the index of the first entry with the model's attribute id, or 0 when none matches.
     */
    private int findModelPosition(List<AttributeModel> attributeList, AttributeModel Model) {
        for (int i = 0; i < attributeList.size(); i++) {
            if (attributeList.get(i).getAttributeId() == Model.getAttributeId()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Opens the single-choice popup for a dropdown: the view id is the row index into
     * listAttributes and mEntryArrIds, and filter attributes are found through mapEntryEditIds.
     */
    OnClickListener operationListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof EditText) {
                ((EditText) view).setError(null);
            }

            int viewid = (int) view.getTag();
            int id = view.getId();
            final StringBuilder appendAttributeId = new StringBuilder();
            AttributeModel objAttributeModel = listAttributes.get(id);
            try {
                // Attributes with a source query receive the parents' selected ids as raw filter
                // values; an empty mandatory parent gets an error and a toast, and the popup is
                // not opened.
                if (objAttributeModel.getSourceQuery() != null && !objAttributeModel.getSourceQuery().equals("")) {
                    String filter1 = "";
                    if (objAttributeModel.getFilterAttribute1() != 0) {
                        String value1 = mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getText().toString();
                        if (!value1.equals("")) {
                            filter1 = mEntryArrIds.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getText().toString();
                        } else {
                            if (listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getAttributeName());
                                Toast.makeText(AttributesActivity.this, "Please select " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getAttributeName(), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }

                    String filter2 = "";
                    if (objAttributeModel.getFilterAttribute2() != 0) {
                        String value2 = mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getText().toString();
                        if (!value2.equals("")) {
                            filter2 = mEntryArrIds.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getText().toString();
                        } else {
                            if (listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getAttributeName());
                                Toast.makeText(AttributesActivity.this, "Please select " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getAttributeName(), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }

                    String filter3 = "";
                    if (objAttributeModel.getFilterAttribute3() != 0) {
                        String value3 = mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getText().toString();
                        if (!value3.equals("")) {
                            filter3 = mEntryArrIds.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getText().toString();
                        } else {
                            if (listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getAttributeName());
                                Toast.makeText(AttributesActivity.this, "Please select " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getAttributeName(), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }
                    // The popup is given the filled-in query, the tapped field and that row's id
                    // field.
                    ListPopupOne listPopup = new ListPopupOne(AttributesActivity.this, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + listAttributes.get(id).getAttributeName(),
                            queries.gettingYesorNoDropdownValuesDynamicWithSourceQry(objAttributeModel.getSourceQuery(), listAttributes.get(id).getAttributeValueField(), listAttributes.get(id).getAttributeDisplayField(),
                                    filter1, filter2, filter3, listAttributes.get(id).getAttributeSource(), farmerId, activityId, activityAssignmentId, listAttributes.get(id).getAttributeId(), appendAttributeId.toString(), transId), view, mEntryArrIds.get(view.getId()));
                    listPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    listPopup.show();
                    listPopup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } else {

                    // Without a source query each non-empty parent becomes a clause "<parent
                    // display field> IN ( <parent ids> )"; an empty mandatory parent only gets an
                    // error and the popup still opens.
                    if (objAttributeModel.getFilterAttribute1() != 0 || objAttributeModel.getFilterAttribute2() != 0 || objAttributeModel.getFilterAttribute3() != 0) {

                        String filter1 = "";
                        if (objAttributeModel.getFilterAttribute1() != 0) {
                            String value1 = mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getText().toString();
                            if (!value1.equals("")) {
                                filter1 = listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getAttributeDisplayField() + " IN ( "
                                        + mEntryArrIds.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getText().toString() + ")";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getAttributeName());
                                }
                            }
                        }

                        String filter2 = "";
                        if (objAttributeModel.getFilterAttribute2() != 0) {
                            String value2 = mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getText().toString();
                            if (!value2.equals("")) {
                                filter2 = listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getAttributeDisplayField() + " IN ( "
                                        + mEntryArrIds.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getText().toString() + ")";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getAttributeName());
                                }
                            }
                        }

                        String filter3 = "";
                        if (objAttributeModel.getFilterAttribute3() != 0) {
                            String value3 = mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getText().toString();
                            if (!value3.equals("")) {
                                filter3 = listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getAttributeDisplayField() + " IN ("
                                        + mEntryArrIds.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getText().toString() + ")";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getAttributeName());
                                }
                            }
                        }

                        // Clauses are appended after a space, each with a leading " and ": parent
                        // ids "3,7" on display field F give "  and F IN ( 3,7)".
                        if (filter1.equals("") && filter2.equals("") && filter3.equals("")) {

                            appendAttributeId.append("");
                        } else {
                            appendAttributeId.append(" ");
                            if (!filter1.equals("")) {
                                appendAttributeId.append(" and ").append(filter1);
                            }
                            if (!filter2.equals("")) {
                                appendAttributeId.append(" and ").append(filter2);
                            }
                            if (!filter3.equals("")) {
                                appendAttributeId.append(" and ").append(filter3);
                            }
                        }
                    } else {
                        appendAttributeId.append("");
                    }

                    // The complaint parent category source is also limited to the segment id from
                    // the intent.
                    if (listAttributes.get(id).getAttributeSource().equals("ComplaintParentCategoryMaster")) {
                        appendAttributeId.append(" and CusSegmentId = ").append(segmentId);
                    }

                    String lookup_key = listAttributes.get(id).getAttributeLookupKey();

                    // With dynamic condition "1", every '@' in the lookup key is replaced by the
                    // farmer id in single quotes.
                    if (listAttributes.get(id).getDynamicCondition() != null && listAttributes.get(id).getDynamicCondition().equals("1") && lookup_key != null) {
                        lookup_key = lookup_key.replace("@", "'" + farmerId + "'");
                    }

                    // Attribute 562 uses the plots variant of the lookup query; other attributes
                    // use the generic one.
                    if (listAttributes.get(id).getAttributeId() == 562) {
                        ListPopupOne listPopup = new ListPopupOne(AttributesActivity.this, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + listAttributes.get(id).getAttributeName(),
                                queries.gettingYesorNoDropdownValuesDynamicPlots(listAttributes.get(id).getAttributeValueField(), listAttributes.get(id).getAttributeDisplayField(),
                                        lookup_key, listAttributes.get(id).getAttributeSource(), farmerId, activityId, activityAssignmentId, listAttributes.get(id).getAttributeId(), appendAttributeId.toString()), view, mEntryArrIds.get(view.getId()));
                        listPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        listPopup.show();
                        listPopup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } else {
                        ListPopupOne listPopup = new ListPopupOne(AttributesActivity.this, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + listAttributes.get(id).getAttributeName(),
                                queries.gettingYesorNoDropdownValuesDynamic(listAttributes.get(id).getAttributeValueField(), listAttributes.get(id).getAttributeDisplayField(),
                                        lookup_key, listAttributes.get(id).getAttributeSource(), farmerId, activityId, activityAssignmentId, listAttributes.get(id).getAttributeId(), appendAttributeId.toString()), view, mEntryArrIds.get(view.getId()));
                        listPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        listPopup.show();
                        listPopup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                }
            } catch (Exception ex) {
                // A failure is logged and the tap has no further effect.
                PLog.e(TAG, ex, 0);
                appendAttributeId.append("");
            }
        }
    };

    /**
     * Same filter building as operationListener, but the items are loaded here and shown in a
     * checkbox dialog.
     */
    OnClickListener operationListenerMultiSelect = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof EditText) {
                ((EditText) view).setError(null);
            }

            int viewid = (int) view.getTag();
            int id = view.getId();
            // Reset before loading, so a failing query leaves an empty list instead of the
            // previous items.
            brandsList = new ArrayList<>();
            AttributeModel objAttributeModel = listAttributes.get(id);
            final StringBuilder appendAttributeId = new StringBuilder();
            try {
                if (objAttributeModel.getSourceQuery() != null && !objAttributeModel.getSourceQuery().equals("")) {
                    String filter1 = "";
                    if (objAttributeModel.getFilterAttribute1() != 0) {
                        String value1 = mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getText().toString();
                        if (!value1.equals("")) {
                            filter1 = mEntryArrIds.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getText().toString();
                        } else {
                            if (listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getAttributeName());
                                Toast.makeText(AttributesActivity.this, "Please select " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getAttributeName(), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }

                    String filter2 = "";
                    if (objAttributeModel.getFilterAttribute2() != 0) {
                        String value2 = mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getText().toString();
                        if (!value2.equals("")) {
                            filter2 = mEntryArrIds.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getText().toString();
                        } else {
                            if (listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getAttributeName());
                                Toast.makeText(AttributesActivity.this, "Please select " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getAttributeName(), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }

                    String filter3 = "";
                    if (objAttributeModel.getFilterAttribute3() != 0) {
                        String value3 = mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getText().toString();
                        if (!value3.equals("")) {
                            filter3 = mEntryArrIds.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getText().toString();
                        } else {
                            if (listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getAttributeName());
                                Toast.makeText(AttributesActivity.this, "Please select " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getAttributeName(), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }

                    // Dynamic condition "1" replaces the first filter with the quoted farmer id
                    // whatever the parent held; filter1 is a non-null string at this point, so the
                    // null test passes.
                    if (listAttributes.get(id).getDynamicCondition() != null) {
                        if (listAttributes.get(id).getDynamicCondition().equals("1")) {
                            if (filter1 != null) {
                                filter1 = "'" + farmerId + "'";
                            }
                        }
                    }

                    brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(queries.gettingYesorNoDropdownValuesDynamicWithSourceQry
                            (objAttributeModel.getSourceQuery(), listAttributes.get(id).getAttributeValueField(), listAttributes.get(id).getAttributeDisplayField()
                                    , filter1, filter2, filter3, listAttributes.get(id).getAttributeSource(), farmerId, activityId, activityAssignmentId,
                                    listAttributes.get(id).getAttributeId(), appendAttributeId.toString(), transId));

                } else {

                    if (objAttributeModel.getFilterAttribute1() != 0 || objAttributeModel.getFilterAttribute2() != 0 || objAttributeModel.getFilterAttribute3() != 0) {

                        String filter1 = "";
                        if (objAttributeModel.getFilterAttribute1() != 0) {
                            String value1 = mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getText().toString();
                            if (!value1.equals("")) {
                                filter1 = listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getAttributeDisplayField()
                                        + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getText().toString() + " ) ";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute1())).getAttributeName());
                                }
                            }
                        }

                        String filter2 = "";
                        if (objAttributeModel.getFilterAttribute2() != 0) {
                            String value2 = mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getText().toString();
                            if (!value2.equals("")) {
                                filter2 = listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getAttributeDisplayField() + " IN ( "
                                        + mEntryArrIds.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getText().toString() + " ) ";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute2())).getAttributeName());
                                }
                            }
                        }

                        String filter3 = "";
                        if (objAttributeModel.getFilterAttribute3() != 0) {
                            String value3 = mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getText().toString();
                            if (!value3.equals("")) {
                                filter3 = listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getAttributeDisplayField() + " IN (  "
                                        + mEntryArrIds.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getText().toString() + " ) ";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objAttributeModel.getFilterAttribute3())).getAttributeName());
                                }
                            }
                        }

                        if (filter1.equals("") && filter2.equals("") && filter3.equals("")) {
                            appendAttributeId.append("");
                        } else {
                            appendAttributeId.append(" ");

                            if (!filter1.equals("")) {
                                appendAttributeId.append(" and ").append(filter1);
                            }
                            if (!filter2.equals("")) {
                                appendAttributeId.append(" and ").append(filter2);
                            }
                            if (!filter3.equals("")) {
                                appendAttributeId.append(" and ").append(filter3);
                            }
                        }
                    } else {
                        appendAttributeId.append("");
                    }

                    brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(queries.gettingYesorNoDropdownValuesDynamic
                            (listAttributes.get(id).getAttributeValueField(), listAttributes.get(id).getAttributeDisplayField(), listAttributes.get(id).getAttributeLookupKey(),
                                    listAttributes.get(id).getAttributeSource(), farmerId, activityId, activityAssignmentId, listAttributes.get(id).getAttributeId(),
                                    appendAttributeId.toString()));
                }
                // An empty or missing result shows a no-data toast instead of the dialog; the
                // dialog gets the attribute's maximum length and the row's id field.
                if (brandsList != null && brandsList.size() != 0) {
                    CustomCheckBoxDialog checkboxDialog = new CustomCheckBoxDialog(AttributesActivity.this, brandsList, ismba, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " "
                            + listAttributes.get(id).getAttributeName(), view, mEntryArrIds.get(view.getId()), listAttributes.get(id).getMaxLength());

                    checkboxDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    checkboxDialog.show();
                    checkboxDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } else {
                    Toast.makeText(context, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noDataFound()), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                PLog.e(TAG, ex);
                ex.printStackTrace();
                appendAttributeId.append("");
            }
        }
    };

    /**
     * The tapped field's id is its index in mEntryArr; showDialog creates the date dialog on first
     * use and reuses it afterwards.
     */
    View.OnClickListener datesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePos = v.getId();
            showDialog(DATEDIALOGID);
        }
    };

    /**
     * Same as datesListener for the time dialog.
     */
    View.OnClickListener timesListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            timePos = v.getId();
            showDialog(TIMEDIALOGID);
        }
    };

    /**
     * Runs before each showing of a managed dialog; since the date dialog is created once, the
     * bounds for the tapped field are applied here every time.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        if (id == DATEDIALOGID) {

            DatePickerDialog datePicker = (DatePickerDialog) dialog;
            try {
                Date dateMin = new Date();

                // The field at datePos carries its day limits in the MIN_DAYS and MAX_DAYS tags.
                EditText editText = mEntryArr.get(datePos);
                if (editText != null && editText.getTag(R.string.MIN_DAYS) != null
                        && !editText.getTag(R.string.MIN_DAYS).toString().isEmpty()
                        && !editText.getTag(R.string.MIN_DAYS).equals(-1)) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(dateMin);
                    // The earliest date is today minus (MIN_DAYS - 1) days: MIN_DAYS 7 allows
                    // dates from six days ago.
                    cal.add(Calendar.DATE, -(Integer.parseInt(editText.getTag(R.string.MIN_DAYS).toString()) - 1));

                    long dateMinimum = cal.getTime().getTime();
                    datePicker.getDatePicker().setMinDate(dateMinimum);
                } else {
                    // Fields without a limit get the bounds captured at creation, undoing limits
                    // left by another field.
                    datePicker.getDatePicker().setMinDate(defaultMinDate);
                }
                if (editText != null && editText.getTag(R.string.MAX_DAYS) != null
                        && !editText.getTag(R.string.MAX_DAYS).toString().isEmpty()
                        && !editText.getTag(R.string.MAX_DAYS).equals(-1)) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(dateMin);
                    // The latest date is today plus (MAX_DAYS + 1) days: MAX_DAYS 3 allows dates
                    // up to four days ahead.
                    cal.add(Calendar.DATE, (Integer.parseInt(editText.getTag(R.string.MAX_DAYS).toString()) + 1));
                    long dateMaximum = cal.getTime().getTime();
                    datePicker.getDatePicker().setMaxDate(dateMaximum);
                } else {
                    datePicker.getDatePicker().setMaxDate(defaultMaxDate);
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Creates a managed dialog the first time showDialog is called with an id; later calls reuse
     * it after onPrepareDialog.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATEDIALOGID:
                // The picker starts at mYear, mMonth and mDay, which hold today's date until a
                // date is picked.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
                try {
                    // The picker's own bounds are saved before any field limit is applied.
                    defaultMinDate = datePickerDialog.getDatePicker().getMinDate();
                    defaultMaxDate = datePickerDialog.getDatePicker().getMaxDate();

                    Date dateMin = new Date();

                    EditText editText = mEntryArr.get(datePos);

                    if (editText != null && editText.getTag(R.string.MIN_DAYS) != null
                            && !editText.getTag(R.string.MIN_DAYS).toString().isEmpty()
                            && !editText.getTag(R.string.MIN_DAYS).equals(-1)) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(dateMin);
                        cal.add(Calendar.DATE, -(Integer.parseInt(editText.getTag(R.string.MIN_DAYS).toString()) - 1));

                        long dateMinimum = cal.getTime().getTime();
                        datePickerDialog.getDatePicker().setMinDate(dateMinimum);
                    }
                    if (editText != null && editText.getTag(R.string.MAX_DAYS) != null
                            && !editText.getTag(R.string.MAX_DAYS).toString().isEmpty()
                            && !editText.getTag(R.string.MAX_DAYS).equals(-1)) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(dateMin);
                        cal.add(Calendar.DATE, (Integer.parseInt(editText.getTag(R.string.MAX_DAYS).toString()) + 1));
                        long dateMaximum = cal.getTime().getTime();
                        datePickerDialog.getDatePicker().setMaxDate(dateMaximum);
                    }

                } catch (Exception ex) {

                }

                return datePickerDialog;
            case TIMEDIALOGID:
                Calendar calendar = Calendar.getInstance();
                // The time picker starts one hour after the current hour, in 12-hour mode.
                return new TimePickerDialog(this, mTimeSetListener, calendar.get(Calendar.HOUR_OF_DAY) + 1, calendar.get(Calendar.MINUTE), false);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker view, int year, int month, int day) {
            // Kept for updateDisplay, which formats the date from these fields.
            mYear = year;
            mMonth = month;
            mDay = day;

            try {
                // getDateDiffFromNow counts whole days since the date: a date 30 or more days ahead is refused.
                if (DateUtils.getDateDiffFromNow(year + "-" + (month + 1) + "-" + day) > -30) {
                    updateDisplay();
                } else {
                    Toast.makeText(getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectProperDate()), Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                PLog.e(TAG, ex);
            }
        }
    };

    /**
     * Writes mFiledStr into the field at the given mEntryArr index and keeps it in updateDOS; text
     * that does not parse as dd-MM-yyyy is still written, with the error only logged.
     */
    private void setDate(int id) {
        TextView dateText = mEntryArr.get(id);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date selectedDate;
        try {
            selectedDate = sdf.parse(mFiledStr);
        } catch (ParseException e) {
            PLog.e(TAG, e);
        }
        dateText.setText(mFiledStr);
        updateDOS = mFiledStr;
    }

    // updates the date shown in the selected date field
    private void updateDisplay() {
        // Day, month and year joined with dashes and no zero padding; the picker's month is
        // zero-based, hence the + 1.
        mFiledStr = (new StringBuffer().append(mDay).append("-").append(mMonth + 1).append("-").append(mYear)).toString();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date selectedDate;
        try {
            selectedDate = sdf.parse(mFiledStr);
        } catch (ParseException e) {
            PLog.e(TAG, e);
        }
        // The result goes to the date field whose tap opened the dialog.
        setDate(datePos);
    }

    /**
     * Formats the picked time as "h : mm : AM/PM": hour 0 becomes 12 AM, 12 stays 12 PM, and 15:05
     * becomes "3 : 05 : PM"; minutes below 10 get a leading zero.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hour, int min) {
            String ampm = hour > 11 ? "PM" : "AM";
            hour = (hour > 12) ? hour - 12 : (hour == 0 ? 12 : hour);
            String Minute = min + "";
            Minute = min < 10 ? "0" + Minute : Minute;
            mEntryArr.get(timePos).setText(hour + " : " + Minute + " : " + ampm);
        }

    };


    @Override
    public void onCropchangeListener(int position) {
        // The position is used as a crop id: a non-zero value reloads dos for this farmer and crop
        // and, when found, writes it into the last built date field.
        if (position != 0) {
            try {
                dos = getDataFromDB.getStringValue(queries.getDOSQuery(farmerId, Integer.toString(position)));
                if (dos != null && dos.trim().length() > 0) {
                    if (mDatetext != null)
                        mDatetext.setText(dos);
                }
            } catch (Exception ex) {
                PLog.e(TAG, ex);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home keys are consumed here, so this handler does not finish the activity; each
        // such press clears the shared multi-select state.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)) {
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
     * Vertical wrapper holding the pair of location rows until both exist.
     */
    private LinearLayout locationLayout;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        // After a location permission request, a grant retries findCurrentLocation and a denial
        // shows the permission dialog; an empty result means the request was interrupted.
        if (requestCode == LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                findCurrentLocation();
            } else {
                mLocationUtils.showDialog(this, "PermissionDenied");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the location settings prompt: OK retries the lookup, cancel shows the GPS
        // dialog.
        if (requestCode == FetchLocation.REQUEST_CHECK_SETTINGS) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    findCurrentLocation();
                    break;
                case Activity.RESULT_CANCELED:
                    mLocationUtils.showDialog(this, "GPSNotTurnedOn");
                    break;
                default:
                    break;
            }
        } else if (requestCode == REQUEST_GET_FARMERS) {
            if (resultCode == RESULT_OK) {
                if (lastSelectedattributeModel != null) {
                    showAddVillageDetailsDialog(lastSelectedView, lastSelectedid, lastSelectedattributeModel.getDisplayType(), lastSelectedattributeModel, (HashMap<String, DashboardListModel>) data.getExtras().get("FarmersList"));
                }
            }
        } else {
            // Other requests matter only with RESULT_OK: speech input writes the first recognised
            // phrase into speachText, and the first camera image is compressed before listener
            // shows its thumbnail.
            if (resultCode == RESULT_CANCELED) {
            } else if (resultCode == RESULT_OK) {
                if (requestCode == REQ_CODE_SPEECH_INPUT) {
                    if (resultCode == RESULT_OK && null != data) {
                        ArrayList<String> result = data
                                .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        if (speachText != null) {
                            speachText.setText(result.get(0));
                        }
                    }
                } else if (requestCode == GET_CAM_IMG_FIRST) {
                    new ImageCompressionAsyncTask(context, listener).execute(imageFile.getAbsolutePath());
                }
            }

        }
    }

    /**
     * Requests permission first when it is missing, and the permission result calls back into this
     * method; otherwise FetchLocation is started and its LocationInfo callback passes the result
     * to onLocFound.
     */
    private void findCurrentLocation() {
        if (!mLocationUtils.checkPermissions(this)) {
            mLocationUtils.requestPermissions(this);
        } else {
            try {
                FetchLocation fetchLocation = new FetchLocation(this, true, new OnLocationFoundListener() {
                    @Override
                    public void onLocationFound(Location source) {
                    }

                    @Override
                    public void onLocationFound(LocationInfo source) {
                        onLocFound(source);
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
     * Get button tapped last; onLocFound reads it and then clears it.
     */
    private View locationView;

    /**
     * Climbs from the Get button to its row and then to the location wrapper, and in each row
     * fills the first EditText tagged "Latitude" or "Longitude" with the matching coordinate. The
     * button's tag is the second location attribute's name, so the fill runs only when that name
     * is Latitude or Longitude.
     */
    public void onLocFound(LocationInfo loc) {
        if (locationView.getTag().equals("Latitude") || locationView.getTag().equals("Longitude")) {
            EditText edittxt;
            ViewGroup vg = (ViewGroup) locationView.getParent().getParent();
            for (int i = 0; i < vg.getChildCount(); i++) {
                View view = vg.getChildAt(i);
                if (view instanceof LinearLayout) {
                    LinearLayout ll = (LinearLayout) view;
                    for (int j = 0; j < ll.getChildCount(); j++) {
                        view = ll.getChildAt(j);
                        if (view instanceof EditText) {
                            edittxt = (EditText) view;
                            if (edittxt.getTag().equals("Latitude")) {
                                edittxt.setText("" + loc.getLatitude());
                                break;
                            } else if (edittxt.getTag().equals("Longitude")) {
                                edittxt.setText("" + loc.getLongitude());
                            }
                            // Only the first EditText of each row is examined.
                            break;
                        }
                    }
                }
            }
        }
        // Cleared after use; the next Get tap sets it again.
        locationView = null;
    }

    /**
     * Opens the audience selection list for the row's attribute; the choice comes back either as
     * the REQUEST_GET_FARMERS result or as a FARMERS_Result broadcast.
     */
    private void getFarmersList(EditText editText, String tag, String changeRequest, AttributeModel model) {
        Intent intent = new Intent(context, AudianceFarmerSelectionList.class);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
        intent.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), ismba);
        intent.putExtra("SEGMENTID", segmentId);
        intent.putExtra("ISSELFASSIGN", isSelfassign);
        intent.putExtra("ParentAttributeId", Integer.parseInt(tag));
        intent.putExtra("AssignmentId", assignmentID);
        intent.putExtra("ActivityAssignmentId", activityAssignmentId);
        intent.putExtra("TRANSID", transId);
        intent.putExtra("DISPLAYTYPE", changeRequest);
        intent.putExtra("FromSelfAssignment", true);
        // Attribute 434 asks for retailers; other attributes ask for farmers.
        if (model.getAttributeId() == 434) {
            intent.putExtra("farmerType", "Retailer");
        } else {
            intent.putExtra("farmerType", "Farmer");
        }
        intent.putExtra("SourceQry", model.getSourceQuery());
        if (getIntent().hasExtra("ActivityShortCode")) {
            intent.putExtra("ActivityShortCode", getIntent().getExtras().getString("ActivityShortCode"));
        }
        // Count is sent as an int when the field holds a whole number and otherwise as the raw
        // string, so the receiving screen must accept either type.
        try {
            {
                int total = Integer.parseInt(editText.getText().toString());
                intent.putExtra("Count", total);
            }
        } catch (Exception ex) {
            intent.putExtra("Count", editText.getText().toString());
        }
        intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), isPlanned);
        startActivityForResult(intent, REQUEST_GET_FARMERS);
    }

    /**
     * Opens the child attribute screen with the ids, display type, chosen farmers, null when none
     * were chosen, and the count.
     */
    private void showAddVillageDetailsDialog(EditText editText, String tag, String changeRequest, AttributeModel model, HashMap<String, DashboardListModel> dashboardListModelHashMap) {
        Intent intent = new Intent(context, AudianceChildAttributeActivity.class);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
        intent.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), ismba);
        intent.putExtra("SEGMENTID", segmentId);
        intent.putExtra("ISSELFASSIGN", isSelfassign);
        intent.putExtra("ParentAttributeId", Integer.parseInt(tag));
        intent.putExtra("AssignmentId", assignmentID);
        intent.putExtra("ActivityAssignmentId", activityAssignmentId);
        intent.putExtra("TRANSID", transId);
        intent.putExtra("DISPLAYTYPE", changeRequest);
        intent.putExtra("FarmersData", dashboardListModelHashMap);
        intent.putExtra("FromSelfAssignment", true);
        intent.putExtra("farmerType", "Farmer");
        if (getIntent().hasExtra("ActivityShortCode")) {
            intent.putExtra("ActivityShortCode", getIntent().getExtras().getString("ActivityShortCode"));
        }
        try {
            {
                int total = Integer.parseInt(editText.getText().toString());
                intent.putExtra("Count", total);
            }
        } catch (Exception ex) {
            intent.putExtra("Count", editText.getText().toString());
        }
        intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), isPlanned);
        // The intent carries FLAG_ACTIVITY_REORDER_TO_FRONT and FLAG_ACTIVITY_CLEAR_TOP and is
        // started with request code 3.
        startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 3);
    }

    /**
     * Same as showAddVillageDetailsDialog but opens the demo child screen and also passes the
     * attribute's display row count and source query.
     */
    private void showAddVillageDetailsDialogDemo(EditText editText, String tag, String changeRequest, AttributeModel model, HashMap<String, DashboardListModel> dashboardListModelHashMap) {
        Intent intent = new Intent(context, AudianceChildAttributeActivity_Demo.class);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
        intent.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), ismba);
        intent.putExtra("SEGMENTID", segmentId);
        intent.putExtra("ISSELFASSIGN", isSelfassign);
        intent.putExtra("ParentAttributeId", Integer.parseInt(tag));
        intent.putExtra("AssignmentId", assignmentID);
        intent.putExtra("ActivityAssignmentId", activityAssignmentId);
        intent.putExtra("TRANSID", transId);
        intent.putExtra("DISPLAYTYPE", changeRequest);
        intent.putExtra("FarmersData", dashboardListModelHashMap);
        intent.putExtra("FromSelfAssignment", true);
        intent.putExtra("farmerType", "Farmer");
        intent.putExtra("DisplayRows", model.getDisplayRows());
        intent.putExtra("FirstDropDownDataQry", model.getSourceQuery());
        if (getIntent().hasExtra("ActivityShortCode")) {
            intent.putExtra("ActivityShortCode", getIntent().getExtras().getString("ActivityShortCode"));
        }
        try {
            {
                int total = Integer.parseInt(editText.getText().toString());
                intent.putExtra("Count", total);
            }
        } catch (Exception ex) {
            intent.putExtra("Count", editText.getText().toString());
        }
        intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), isPlanned);
        startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 3);
    }

    /**
     * Returns a new list in the same order, holding a new AttributeModel built with the copy
     * constructor from each item.
     */
    public static List<AttributeModel> cloneList(List<AttributeModel> attribtues) {
        List<AttributeModel> clone = new ArrayList<AttributeModel>(attribtues.size());
        for (AttributeModel item : attribtues)
            clone.add(new AttributeModel(item));
        return clone;
    }

    /**
     * Handles the FARMERS_Result broadcast the same way as the REQUEST_GET_FARMERS result; nothing
     * happens when no plus button has been tapped yet.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (lastSelectedattributeModel != null) {
                showAddVillageDetailsDialog(lastSelectedView, lastSelectedid, lastSelectedattributeModel.getDisplayType(), lastSelectedattributeModel, (HashMap<String, DashboardListModel>) intent.getExtras().get("FarmersList"));
            }
        }
    };


    /**
     * Builds count cards titled "Set 1", "Set 2" and so on, each holding one row per attribute
     * loaded for id, and adds them to ll. Rows are built with addOperationsDynamicLayout, so each
     * also advances the counters and appends to the shared field lists.
     */
    private void addDynamicLayoutVillageDetails(int count, int id, LinearLayout ll) {
        AttributeModel model = new AttributeModel();
        try {
            // An empty attribute list shows a toast and builds nothing; a failing query is only
            // logged.
            AlertlistAttributes = getDataFromDB.getPMCActivityAttributes(queries.getSelectedAttributeQueryUpdate(farmerId, activityId, id));
            if (AlertlistAttributes.size() <= 0) {
                Toast.makeText(getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            PLog.e(TAG, ex);
        }
        String attributeValueAdditional = "";
        for (int i = 0; i < count; i++) {

            LinearLayout linear = new LinearLayout(context);
            linear.setOrientation(LinearLayout.VERTICAL);
            linear.setGravity(Gravity.CENTER_VERTICAL);
            linear.setBackgroundColor(getResources().getColor(R.color.background_color));
            linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back));
            linear.setPadding(0, 0, 0, 10);
            linear.setId(layoutId);

            TextView set = new TextView(context);
            set.setTextColor(Color.DKGRAY);
            set.setText("Set " + (i + 1));
            linear.addView(set);

            for (int j = 0; j < AlertlistAttributes.size(); j++) {

                objAttribute = AlertlistAttributes.get(j);
                if (childValuelistAttributes.size() > 0) {
                    if (model.getAttributeValue() != null && !model.getAttributeValue().equalsIgnoreCase("")) {
                        attributeValueAdditional = model.getAttributeValue();
                    } else {
                        attributeValueAdditional = "";
                    }
                }
                addOperationsDynamicLayout(objAttribute.getAttributeName(),
                        objAttribute.getControlType(),
                        objAttribute.getAttributeId(),
                        attributeValueAdditional, objAttribute, linear, true);
            }

            LinearLayout.LayoutParams buttonParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            buttonParams1.bottomMargin = 10;
            ll.addView(linear, buttonParams1);
        }
    }


    /**
     * Non-cancelable message with an OK button; on tablets the dialog text is enlarged.
     */
    private void showNoInternetDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg).setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        AlertDialog validateDialog = builder.show();
        if (UtilDeclarations.isTablet(this))
            UtilDeclarations.makeTabletDialogTextlarge(validateDialog);
    }

    /**
     * Returns, in list order, the ids of attributes naming attributeId as filter 1, 2 or 3; the
     * list is empty when none do or listAttributes cannot be read.
     */
    private List<Integer> filterAttributesByFilterAttribute(int attributeId) {
        List<Integer> idsList = new ArrayList<>();
        try {
            for (AttributeModel value : listAttributes) {
                if (value.getFilterAttribute1() == attributeId || value.getFilterAttribute2() == attributeId || value.getFilterAttribute3() == attributeId) {
                    idsList.add(value.getAttributeId());
                }
            }
        } catch (Exception ex) {
            PLog.e(TAG, ex, 0);
        }
        return idsList;
    }

    /**
     * Makes a field read-only and gives it the disabled background, so it can no longer be focused
     * or tapped.
     */
    private void setEditableFalse(EditText editText) {
        editText.setFocusable(false);
        editText.setClickable(false);
        editText.setEnabled(false);
        editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.edt_disable));
    }



    private void checkImagesInDBandDelete() {
        List<ImageDetails> temp = new ArrayList<>();
        for (ImageDetails model : temp) {
            try {
                getDataFromDB.executeRawQueryInDB(queries.getDeleteImageActDetails(model.getImageId()));
            } catch (Exception ex) {
                PLog.e(TAG, ex);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every image row from imageDetails' picture whenever the activity resumes,
        // provided imageDetails is set and the file exists.
        for (ImageView imageview : mImageviews) {
            if (imageDetails != null) {
                File imgFile = new File(imageDetails.getPicturePath());
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    imageview.setImageBitmap(myBitmap);
                }
            }
        }
    }


    private void doDiscardOperation() {
        try {
            // Marks the activity as discarded in the database and reports "2" to the parent
            // activity through OnCompleteListener; if the parent is not an OnCompleteListener the
            // cast fails and is only logged. Shared selections are then cleared.
            getDataFromDB.executeRawQueryInDB(queries.updateDiscardForActivities(activityId, farmerId, activityAssignmentId));

            try {
                ((OnCompleteListener) getParent()).onComplete("2", null);
            } catch (Exception ex) {
                PLog.e(TAG, ex);
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            PLog.e(TAG, ex);
        }

        if (Items.selectedItemIds != null) {
            Items.selectedItemIds.clear();
            Items.selectedItems.clear();
        }
        Items.areItemsExist = false;
        if (brandsList != null) {
            brandsList.clear();
        }
        btnnotDone.setEnabled(true);
    }

    /**
     * Points the camera at a file in the compression folder named "PMC" + flag + request code +
     * ".JPEG", so flag "A" with code 101 gives PMCA101.JPEG; for the first-image code the path is
     * also kept in image1Path.
     */
    private void captureImage(int requestcode, String flag) {
        CompressHelper compressHelper = new CompressHelper();
        File compressLocation = compressHelper.getCompressLoaction(this);

        String imgPath = compressLocation + File.separator + "PMC" + flag + requestcode + ".JPEG";
        imageFile = new File(imgPath);
        if(requestcode==GET_CAM_IMG_FIRST)
        {
            image1Path = imageFile.getAbsolutePath();
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is handed to the camera app as a FileProvider content URI.
        Uri photoURI = FileProvider.getUriForFile(this,  "com.renrinex.pmcsulphurmills.provider", imageFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // On API 21 and below the URI is also attached as ClipData with read and write grants,
        // because those versions do not pass the EXTRA_OUTPUT permission to the camera app on
        // their own.
        if (Build.VERSION.SDK_INT <= 21) {
            takePictureIntent.setClipData(ClipData.newRawUri("", photoURI));
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // The result returns to onActivityResult under the same request code.
        startActivityForResult(takePictureIntent, requestcode);
    }

    private void showAlertDialog(String dialogMessage) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(dialogMessage).setCancelable(false)
                .setPositiveButton(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

        AlertDialog validateDialog = builder.show();
        if (UtilDeclarations.isTablet(this)) {
            UtilDeclarations.makeTabletDialogTextlarge(validateDialog);
        }
    }

    private void setListeners() {

    }


    /**
     * Receives the compressed image path and loads its thumbnail into imageView, the view of the
     * last image row built.
     */
    CompressListener listener = new CompressListener() {
        @Override
        public void onComprssCompleteListener(String imagePath) {

            File file = new File(imagePath);
            UtilDeclarations.loadDiskThumbnail(context,imageView,file);
        }
    };

    /**
     * JavaScript Interface . Web content will call these methods
     *
     */
    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        public WebAppInterface(Context c) {
            mContext = c;
        }



        // This method can call from Java and JavaScript
        @JavascriptInterface
        public void dataSaved(boolean isSaved) {
        }

        /**
         * Called from the page; broadcasts DataSaved with true.
         */
        @JavascriptInterface
        public void moveToVistCompleatepage(boolean isSaved) {
            sendWebPageLoadStatus(true);
        }

        /**
         * When the page reports unsaved data, DataSaved goes out with false and the user is told
         * to save with the page's button.
         */
        @JavascriptInterface
        public void saverequired(boolean isSaved) {
            if (isSaved) {
                sendWebPageLoadStatus(false);
                AlertDialog alertDialog = new AlertDialog.Builder(AttributesActivity.this).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setMessage("Data has not be saved.\nClick Preview&Save button to save the data.");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        }

        /**
         * Same as saverequired, with the month-plan message.
         */
        @JavascriptInterface
        public void saverequiredfordistributor(boolean isSaved) {
            if (isSaved) {
                sendWebPageLoadStatus(false);
                AlertDialog alertDialog = new AlertDialog.Builder(AttributesActivity.this).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setMessage("Month plan has not be saved.");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        }

    }
/**
 * Local broadcast "DataSaved"; the IsDisplayOthersTab extra tells the receiver whether to show its
 * other tabs.
 */
private void sendWebPageLoadStatus(boolean isDisplayOthersTab) {
    Intent intent = new Intent("DataSaved");
    intent.putExtra("IsDisplayOthersTab",isDisplayOthersTab);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
}

    /**
     * Used by the host to collect data: for activity 1555 it asks the page to run
     * checkValidation(), then passes listAttributes, mEntryArr and mEntryArrIds to ctx. ctx must
     * implement AttributeEventListener or the cast throws, and the lists are the static ones of
     * the last built form.
     */
    public static void methodToGetData(Context ctx) {
        if (activityId == 1555) {
            // evaluateJavascript exists from KitKat on; older versions run the call as a
            // javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("checkValidation();", null);
            } else {
                webView.loadUrl("javascript:checkValidation();");
            }
        }

        ((AttributeEventListener) ctx).GetData(listAttributes, mEntryArr, mEntryArrIds);
    }


    /**
     * Starts free-form speech recognition in the device language; the result arrives in
     * onActivityResult under REQ_CODE_SPEECH_INPUT and is written into speachText.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {

            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * A finger lift over the right compound drawable starts speech input for this field and
     * consumes the touch; elsewhere the touch is handled as usual. The field needs a right
     * drawable, since its bounds are read without a null check.
     */
    private void setOnTouchListener(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                speachText = editText;
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (editText.getRight() - editText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        promptSpeechInput();
                        return true;
                    }
                }
                return false;
            }


        });
    }

    /**
     * Shows a rule-governed row when its parent's current selection equals the rule's trigger
     * value and the operation type is "Visibility".
     */
    private void makeParentChildVisibility(AttributeModel objAttribute) {

        if (ruleAttributeIds != null && ruleAttributeIds.size() > 0) {

            try {
                int max = getDataFromDB.getIntValue(queries.getParentAttributeIdDraft(activityId, objAttribute.getAttributeId()));
                if (max > 0) {
                    int dropDownId = getDataFromDB.getIntValue(queries.getRuleParentAttrValueId(activityId, max));
                    // The parent's hidden id must hold one integer: an empty or multi-id value
                    // throws NumberFormatException, and a parent not yet built gives a null index;
                    // both are caught and logged, and the row keeps its current visibility.
                    int id = Integer.parseInt(mEntryArrIds.get(mapEntryEditIds.get(max)).getText().toString());
                    if (dropDownId == id) {
                        String controlType = getDataFromDB.getStringValue((queries.getOperationType(activityId, max, Integer.parseInt(mEntryArrIds.get(mapEntryEditIds.get(max)).getText().toString()))));
                        if (controlType != null && controlType.equalsIgnoreCase("Visibility")) {

                            int childCount = mAddDynamicLinear.getChildCount();
                            for (int j = 0; j < childCount; j++) {
                                View view = mAddDynamicLinear.getChildAt(j);
                                // Rows are matched on the plain tag of child 1, which holds the
                                // attribute id.
                                if (((LinearLayout) view).getChildAt(1) != null && ((LinearLayout) view).getChildAt(1).getTag().equals(objAttribute.getAttributeId())) {
                                    mAddDynamicLinear.getChildAt(j).setVisibility(View.VISIBLE);
                                    if (visibiltyGoneIds.contains(objAttribute.getAttributeId())) {
                                        visibiltyGoneIds.remove(Integer.valueOf(objAttribute.getAttributeId()));
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Decides on the text as it stood before the edit, not the result, so one insertion past a
     * limit is accepted and the next refused. With (5, 2) the old text may have up to five integer
     * digits and one decimal digit: "12.3" accepts another digit to give "12.34", after which
     * typing is refused. Deletions still work, because an empty replacement is what a deletion
     * inserts.
     */
    class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero)
                    + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }
    }

    class NumericDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        /**
         * Same old-text test with up to length - 1 digits, which allows length digits in total:
         * with length 3, "12" accepts a third digit and "123" refuses more. A length of 0 or less
         * allows ten digits.
         */
        public NumericDigitsInputFilter(int length) {
            if (length > 0)
                mPattern = Pattern.compile("[0-9]{0," + (length - 1) + "}");
            else
                mPattern = Pattern.compile("[0-9]{0," + (9) + "}");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }
    /**
     * Static helper for other screens: attrId is used as an index into mEntryArr and mEntryArrIds.
     * It clears the visible text and, for dropdowns, sets the hidden id to "m"; a bad index is
     * ignored.
     */
    public static void setFieldDataEmpty(int attrId , boolean isDropDown){
       try {
           mEntryArr.get(attrId).setText("");
           if(isDropDown)
               mEntryArrIds.get(attrId).setText("m");
       }
       catch (Exception e)
       {

       }
    }




    //Web View
    @SuppressLint("SetJavaScriptEnabled")
    private void loadData() {
        // The page loads only when the device is online; otherwise the WebView is hidden, stopped
        // and blanked, and a dialog offers Retry, which calls loadData again, or OK, which
        // broadcasts DataSaved with true.
        if (UtilDeclarations.isOnline(this)) {
            webView.setWebChromeClient(new WebChromeClient() {

                private ProgressDialog mProgress = null;


                public void onProgressChanged(WebView view, int percentage) {
                    // The progress dialog is created on the first progress callback of a load, and
                    // shown unless the activity is finishing.
                    if (mProgress == null) {
                        mProgress = new ProgressDialog(AttributesActivity.this);
                        if (!isFinishing())
                            mProgress.show();
                    }
                    mProgress.setMessage("Loading " + "");
                    if (percentage == 100) {
                        if (mProgress != null && mProgress.isShowing() && !isFinishing())
                            mProgress.dismiss();
                        // Dropped at 100 percent so the next load creates a fresh dialog.
                        mProgress = null;

                    }
                }

            });

            webView.setWebViewClient(new WebViewClient() {
                int running = 0;

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // A load error broadcasts DataSaved with true, as the page does when a visit
                    // is finished.
                    sendWebPageLoadStatus(true);
                    super.onReceivedError(view, request, error);
                }
            });

            webView.getSettings().setJavaScriptEnabled(true);
            webAppInterface = new WebAppInterface(getApplicationContext());
            // Page script reaches WebAppInterface as the global object "Android".
            webView.addJavascriptInterface(webAppInterface, "Android");

            // The address is chosen by activity id and carries the farmer id, the device id as
            // pdaid and the transaction id; initWebViews calls this method only for activity 1555.
            if (activityId == 1386) {
                webView.loadUrl(ConstantsPMC.getInstance().getWebViewUrlDistributorVisit() + this.farmerId + "?pdaid=" + ConstantsPMC.getInstance().getDeviceID() + "&transId=" + transId);
            } else if (activityId == 1383) {
                webView.loadUrl(ConstantsPMC.getInstance().getWebViewUrlRetailerVisit() + this.farmerId + "?pdaid=" + ConstantsPMC.getInstance().getDeviceID() + "&transId=" + transId);
            }else if (activityId == 1555) {
                webView.loadUrl(ConstantsPMC.getInstance().getWebViewUrlPOG() + this.farmerId + "?pdaid=" + ConstantsPMC.getInstance().getDeviceID() + "&transId=" + transId);
            }



        } else {
            webView.setVisibility(View.GONE);
            try {
                webView.stopLoading();
            } catch (Exception e) {
            }

            if (webView.canGoBack()) {
                webView.goBack();
            }

            // about:blank replaces whatever page was loaded before.
            webView.loadUrl("about:blank");
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Error");
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setMessage("You are not connected to internet! \nClick on OK, to continue and complete the visit.");

            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    loadData();
                    dialog.dismiss();
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    sendWebPageLoadStatus(true);
                    dialog.dismiss();
                }
            });
            alertDialog.show();

        }
    }

}
