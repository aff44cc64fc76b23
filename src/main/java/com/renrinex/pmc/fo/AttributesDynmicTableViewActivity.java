/*
 * Builds an attribute-entry form at run time from the attribute rows stored for one activity,
 * farmer and assignment, and checks what the user enters. onCreate reads the launch extras, then
 * loadAttributes feeds each attribute to addOperationsDynamicLayout. That method creates a label
 * and an input widget for each control type and appends the widgets to lists that run parallel to
 * listAttributes; the row index is also stored as the view id of dropdown, checkbox, date and time
 * fields. Click listeners use that index to build cascading dropdown queries, open pickers and
 * write results back, while CustomTextWatcher removes or appends rows when a key dropdown changes
 * and clears the fields that depend on it. Attributes with child attributes get an
 * AttributesDynamicTableFarmatFragment in a container row, and methodToGetData hands the static
 * lists to other classes.
 */
package com.renrinex.pmc.fo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rey.material.widget.CheckBox;
import com.rey.material.widget.FloatingActionButton;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.CustomCheckBoxDialog;
import com.renrinex.pmc.common.Items;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fragments.AttributesDynamicTableFarmatFragment;
import com.renrinex.pmc.interfaces.AttributeEventListener;
import com.renrinex.pmc.interfaces.CropChanger;
import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.interfaces.ValidatorInterface;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.BrandsModel;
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
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is used to display the attributes of the corresponding activity
 * and validate the entered values
 */
@SuppressLint({"SimpleDateFormat", "SetJavaScriptEnabled"})
public class AttributesDynmicTableViewActivity extends FragmentActivity implements OnClickListener, CropChanger, ValidatorInterface {

    // Dialog ids passed to showDialog and switched on in onCreateDialog; they only need to differ
    // from each other.
    private static final int DATEDIALOGID = 0;
    private static final int TIMEDIALOGID = 1;

    private static final int ISDONE = 1;

    private GetDataFromDB getDataFromDB;
    private static final String TAG = "AttributesActivity";
    private Context context;
    protected Dialog d_remarks;
    private String[] remarkids, remarkNames;

    // Value field being built by the current addOperationsDynamicLayout call; it is reset at the
    // start of each call.
    private EditText mEntryEdt;

    private Button locationBtn;
    // Static, set in init to the latest instance; it keeps pointing at that activity until another
    // instance runs init.
    public static Context ctx;
    // Id given to each row LinearLayout; it advances once per call of addOperationsDynamicLayout.
    private int layoutId = 0;
    private List<AttributeModel> childValuelistAttributes = new ArrayList<AttributeModel>();
    private Queries queries;

    private static final int LABLE_CROP = 100;
    private static final int LABLE_PEST = 101;

    // Saved values of Dropdown attributes, in the order their rows are built. getDynamictableQry
    // fills its two placeholders from the first two entries, so those Dropdown rows must be built
    // before any attribute that owns a child table.
    private ArrayList<String> cropAndPestIDs = new ArrayList<>();


    /*** Textview for activityNameText */
    private TextView textActivityName;

    // Launch extras read in getData; they select the records the attribute queries load and are
    // forwarded to child table fragments and child screens.
    private int activityAssignmentId;
    private int activityId;
    private int assignmentID;
    private String farmerId;
    private int segmentId;
    private int isPlanned;
    private String activityName;
    private int isSelfassign;
    private long transId;


    // Value fields, one per attribute row, kept at the same index as listAttributes; static so
    // methodToGetData can pass them out without an instance. CheckBox and image rows hold an extra
    // EditText here that is not added to the layout.
    private static List<EditText> mEntryArr;

    // Hidden EditTexts at the same indexes as mEntryArr that hold the ids behind a dropdown
    // selection (comma separated for multiselect), while mEntryArr shows the names; cascading
    // filters read the ids from here.
    private static List<EditText> mEntryArrIds;
    // Label views per row; removeAttributeRows finds a row through its label's parent.
    private List<TextView> mattributesnamesArr;
    // Every image row's view, redrawn in onResume.
    private List<ImageView> mImageviews;
    private ImageView imageView;
    private ImageDetails imageDetails;

    /***
     * Layout for dynamically adding operations to the user
     */
    private LinearLayout mAddDynamicLinear;
    // Row counters start at -1 so the first row gets 0. All three rise on each
    // addOperationsDynamicLayout call and become view ids, so a field's id equals its row index in
    // listAttributes and mEntryArr. Only mForOperations is lowered when CustomTextWatcher drops
    // rows.
    private int mForOperations = -1;
    private int mForDates = -1;
    private int mForTime = -1;
    // Child table fragments created for attributes that have child attributes; the add button and
    // the info icon forward to them, and methodToGetData hands the list out.
    private static List<Fragment> fragmentList;

    // Index into mEntryArr of the date or time field tapped last, set by datesListener and
    // timesListener and read when the picker reports a value.
    private int datePos = 0;
    private int timePos = 0;
    // Last chosen date as text, built by updateDisplay.
    private String mFiledStr = "";

    // Attribute models in row order, static and shared through methodToGetData. CustomTextWatcher
    // removes and appends entries, and the widget lists must be trimmed at the same index to stay
    // aligned.
    private static List<AttributeModel> listAttributes;
    private List<AttributeModel> AlertlistAttributes;

    private LocationService locationService;

    private LocationUtils mLocationUtils;
    private int ismba;
    // Saved value of the Dropdown with attribute id 1; when set, DatePicker rows built after it
    // are filled from getDOSQuery for this crop.
    private String cropId;
    // Result of the last getDOSQuery lookup. Being a field it keeps its value, so once filled it
    // takes precedence in every DatePicker row built afterwards.
    private String dos;
    // Last date written by setDate; init resets it to null.
    private String updateDOS;
    // Attribute id to its value EditText; the CheckBox listener writes true or false into the
    // entry found here.
    private Map<Integer, EditText> mapEntryEdit = new HashMap<Integer, EditText>();
    // Attribute id to the row index it got when built (mForOperations at that moment), used to
    // find filter parents in the parallel lists.
    private Map<Integer, Integer> mapEntryEditIds = new HashMap<Integer, Integer>();

    // Most recently built date and time fields; onCropchangeListener writes into mDatetext.
    private EditText mDatetext = null;
    private EditText mTimeText = null;

    // Second dot-separated part of the stored pair id, passed to child table fragments as Count;
    // stays 0 when no pair id is stored.
    private int countVillage = 0;
    // Brand options of the multiselect being loaded or opened; rebuilt on every multiselect tap
    // and cleared on discard.
    public List<BrandsModel> brandsList = null;
    private String textChanged = "";

    // Request code for the camera intent; captureImage also puts it into the file name.
    private static final int GET_CAM_IMG_FIRST = 101;
    private File imageFile;
    private String image1Path;

    private TextView btnnotDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The order below matters. The title feature is dropped before setContentView because the
        // platform rejects window features once content is set. init must find the views before
        // getData can hide fabADD, and setData needs the extras that getData reads.
        super.onCreate(savedInstanceState);

        // Hide titlebar of application
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // To set layout of this activity
        setContentView(R.layout.attribute_dynamic_info_layout);

        context = this;
        mLocationUtils = new LocationUtils();

        // Runs before init and setData, which fetch label text through GetDataFromDB.getValue.
        ConstantsPMC.getInstance().getLanguageConfigurations(context);
        // Initialize the variables
        init();

        setListeners();

        // get data which comes from previous activities
        getData();

        // Display all the attributes with its description
        setData();
    }

    /**
     * This method will initialize all global variables
     */
    private void init() {

        cropChageListener = this;
        ctx = this;
        mAddDynamicLinear = (LinearLayout) findViewById(R.id.ll_infalter);
        textActivityName = (TextView) findViewById(R.id.activityNameText);
        fabADD = (FloatingActionButton) findViewById(R.id.BtnAdd_noofvillages);
        ivInfo = (ImageView) findViewById(R.id.iv_info);

        // Calls AddOperaion on each child table fragment in creation order; nothing happens when
        // none exist.
        fabADD.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (fragmentList != null && fragmentList.size() > 0) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        ((AttributesDynamicTableFarmatFragment) fragmentList.get(i)).AddOperaion();
                    }
                }

            }
        });

        // Shows suggestions from the first child table fragment only. fragmentList is created at
        // the end of init, before any click can be delivered.
        ivInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (fragmentList.size() > 0) {
                    ((AttributesDynamicTableFarmatFragment) fragmentList.get(0)).showSuggesions();
                }
            }
        });

        updateDOS = null;
        queries = Queries.getInstance();
        getDataFromDB = GetDataFromDB.getInstance();

        // It clears all the selected items from multi-select dropdown box
        if (Items.selectedItemIds != null) {
            // Items keeps selections in static lists shared with other screens, so they are
            // emptied before this form loads its own.
            Items.selectedItemIds.clear();
            Items.selectedItems.clear();
        }

        fragmentList = new ArrayList<>();

    }

    private ImageView ivInfo;

    /**
     * To get data which comes from previous activities
     */
    private AssignmentActivityDetailsModel assignmentDetails;

    private void getData() {

        // All extras are read in one try block. If any read throws, for instance when there is no
        // extras bundle, the remaining fields keep their defaults and the error is only logged.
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

            // The add button stays visible only for activity id 1476; every other activity hides
            // it.
            if (!(activityId==1476)) {
                fabADD.setVisibility(View.GONE);
            }

            String Getqry = Queries.getInstance().getPairID("" + activityAssignmentId, activityId + "");

            String pairId = getDataFromDB.getSingleValue(Getqry);

            // The stored pair id is split at the dot and its second part parsed: a pair id of 3.5
            // gives countVillage 5. A value without a dot throws inside the try, and countVillage
            // stays 0.
            if (pairId != null && pairId.length() > 0) {
                String[] ids = pairId.split("\\.");
                countVillage = Integer.parseInt(ids[1]);
            }

        } catch (Exception e) {
            PLog.e(TAG, e);
        }
    }

    /**
     * To display all the attributes of current activity
     */
    private void setData() {

        // The lists are created here, before loadAttributes, because building each row appends to
        // them.
        mattributesnamesArr = new ArrayList<TextView>();
        mEntryArr = new ArrayList<EditText>();
        mEntryArrIds = new ArrayList<EditText>();
        mImageviews = new ArrayList<>();


        textActivityName.setText(activityName + "");

        loadAttributes(activityId);

        // getting current date on load
        Calendar cal = Calendar.getInstance();
        // Today's date seeds mDay, mMonth and mYear, which the date picker shows when it is first
        // created; mMonth is zero-based as Calendar gives it.
        mDay = cal.get(Calendar.DAY_OF_MONTH);
        mMonth = cal.get(Calendar.MONTH);
        mYear = cal.get(Calendar.YEAR);

    }

    /**
     * This method is used to load the attributes list for the current activity
     */
    private void loadAttributes(int actId) {

        try {
            String attributeQuery = Queries.getInstance().getPMCActivityAttributeQueryUpdated(farmerId, activityId, activityAssignmentId, transId);

            listAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(attributeQuery);

            // Builds one row per attribute in query order into mAddDynamicLinear, so list position
            // equals row index; an empty result only shows a toast.
            if (listAttributes.size() > 0) {

                for (int i = 0; i < listAttributes.size(); i++) {

                    // objAttribute is a field and is left pointing at the last attribute built.
                    objAttribute = listAttributes.get(i);
                    addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(), objAttribute.getAttributeValue(), objAttribute, mAddDynamicLinear, false);

                }


            } else {
                Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            PLog.e(TAG, e);
        }
    }

    /**
     * to define location flag.
     * 1if lat is editext,
     * 2 if long is edittext
     */
    private int locationFlag = 0;
    // Vertical container that holds the two coordinate rows and the Get button row until the pair
    // is complete.
    private LinearLayout locationLayout;

    /**
     * To display the attributes for current activity
     */
    @SuppressWarnings("deprecation")
    public void addOperationsDynamicLayout(String mAttributes, String controlTypeVal, final int attributeId, String valueToSet, AttributeModel objAttribute, LinearLayout addLayout, boolean isChild) {

        // The counters move before any widget is built, so this call's widgets use the new values
        // whatever the control type.
        mForOperations++;
        mForDates++;
        mForTime++;
        LinearLayout linearMainLayout = new LinearLayout(context);

        linearMainLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearMainLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        paramsLayout.setMargins(10, 4, 10, 0);
        linearMainLayout.setLayoutParams(paramsLayout);
        linearMainLayout.setPadding(0, 0, 0, 4);
        // Row ids come from layoutId, but childLayout takes the attribute id, because a child
        // table fragment is added into a container looked up by that id.
        linearMainLayout.setId(layoutId);

        LinearLayout childLayout = new LinearLayout(context);
        childLayout.setOrientation(LinearLayout.HORIZONTAL);
        childLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams childParamsLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

        childLayout.setLayoutParams(childParamsLayout);
        childLayout.setPadding(0, 0, 0, 4);
        childLayout.setId(attributeId);

        TextView textAttributes = new TextView(context);

        textAttributes.setTextColor(Color.DKGRAY);

        // Adding the Attributes Name
        textAttributes.setText(mAttributes);

        // Label attributes get bold, underlined 18sp text. The mandatory check below sets the text
        // again, so a mandatory Label keeps its bold face and size but loses the underline.
        if (controlTypeVal.equalsIgnoreCase("Label")) {

            textAttributes.setTextSize(18);
            textAttributes.setTypeface(Typeface.DEFAULT_BOLD);
            textAttributes.setText(Html.fromHtml("<u>" + mAttributes + "</u>"));

        }

        // Adding the (*) suffix if the attribute is mandatory
        if (objAttribute.getIsMandatory() == 1) {
            textAttributes.setText(Html.fromHtml(mAttributes + "<font color='#ff0000'>*</font>"));
        }

        // Reset so no call reuses the previous row's widget; the CheckBox, image, DatePicker and
        // TimePicker branches leave it null.
        mEntryEdt = null;

        // Shared character filter for TextArea and TextBox. An insertion is kept or dropped as a
        // whole depending on its first character, which must be a letter, digit, dot, space or
        // comma; an empty source returns null, so deletions pass unchanged.
        InputFilter filters = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (start < end) {
                    if (Character.isLetterOrDigit(source.charAt(start))
                            || (Character.toString(source.charAt(start))).equals(".") || (Character.toString(source.charAt(start))).equals(" ") || (Character.toString(source.charAt(start))).equals(",")) {
                        return source;
                    } else {
                        return "";
                    }
                } else {
                    return null;
                }

            }
        };

        // Hidden field for the ids behind a selection; it is not added to any layout here and only
        // travels through mEntryArrIds.
        EditText mEntryEdtIds = new EditText(context);
        CheckBox checkBox = null;

        // Dropdown fields are not focusable, so a tap opens the list popup through
        // operationListener instead of the keyboard; the view id is the row index that listener
        // reads.
        if (controlTypeVal.equalsIgnoreCase("Dropdown")) {

            // Adding the Value
            mEntryEdt = new EditText(context);

            mEntryEdt.setTag(attributeId);
            mEntryEdt.setId(mForOperations);
            mEntryEdt.setTextSize((getResources().getDimensionPixelSize(R.dimen.text_size_12)) / getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setOnClickListener(operationListener);
            mEntryEdt.setFocusable(false);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16, 0);
            // Attribute id 1 is treated as the crop: its saved value becomes cropId for the date
            // lookup in later DatePicker rows, and the crop name is shown when the lookup returns
            // one.
            if (objAttribute.getAttributeId() == 1) {
                try {


                    if (objAttribute.getAttributeValue() == null || objAttribute.getAttributeValue().trim().length() == 0) {
                        mEntryEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                    } else {

                        cropId = objAttribute.getAttributeValue();
                        String crop = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getCropNameQuery(objAttribute.getAttributeValue()));
                        if (crop != null) {
                            mEntryEdt.setText(crop);
                            mEntryEdtIds.setText(objAttribute.getAttributeValue());
                            cropAndPestIDs.add(objAttribute.getAttributeValue());
                        } else {
                            mEntryEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                        }

                    }
                } catch (Exception e) {
                    PLog.e(TAG, e);
                }

            } else {
                if (objAttribute.getAttributeValue() == null || objAttribute.getAttributeValue().trim().length() == 0) {
                    mEntryEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                } else {
                    mEntryEdtIds.setText(objAttribute.getAttributeValue());
                    // Every Dropdown with a saved value adds it to cropAndPestIDs, in row order.
                    cropAndPestIDs.add(objAttribute.getAttributeValue());
                }
            }

            // Runs after the branch above and replaces its text: a saved value shows the name from
            // getDropdownValueKey, else the default value's name, else a hint.
            if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                mEntryEdt.setText((getDataFromDB.getDropdownValueKey(objAttribute)));
            } else if (objAttribute.getAttributeDefaultValue() != null && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText((getDataFromDB.getDropdownValueKeyDefault(objAttribute)));
            } else {
                mEntryEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
            }

            // The watcher swaps rows when a key attribute changes and clears dependent dropdowns;
            // see CustomTextWatcher.afterTextChanged.
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, objAttribute.getMinValue(), objAttribute.getMaxValue(), objAttribute));

        } else if (controlTypeVal.equalsIgnoreCase("Multiselect Dropdown")) {
            // Adding the value
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setId(mForOperations);
            mEntryEdt.setTextSize((getResources().getDimensionPixelSize(R.dimen.text_size_12)) / getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setFocusable(false);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16, 0);

            // A tap opens the checkbox dialog through operationListenerMultiSelect; the view id
            // again equals the row index.
            mEntryEdt.setOnClickListener(operationListenerMultiSelect);
            // For selected MultiSelect drop down shows selected values
            if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {

                mEntryEdt.setText(valueToSet);
            }

            try {

                if (objAttribute.getAttributeValue() == null || objAttribute.getAttributeValue().trim().length() == 0) {

                    mEntryEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                } else {

                    // Getting associated previously selected brand details
                    try {
                        // Brands already linked to this farmer, activity and attribute; a failed
                        // query is logged and brandsList keeps its previous value.
                        brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().getActivityAssociatedDataQry(farmerId, String.valueOf(activityId), objAttribute, activityAssignmentId, transId));
                    } catch (Exception e) {
                        PLog.e(TAG, e);
                    }

                    StringBuilder checkedBrandIds = new StringBuilder();
                    StringBuilder checkedBrands = new StringBuilder();
                    int count = 0;

                    // Selected brands are joined in list order and also pushed to the shared Items
                    // lists: brands A (id 3, selected), B (id 5, not selected) and C (id 7,
                    // selected) give the text A,C and the ids 3,7.
                    for (int brdCount = 0; brdCount < brandsList.size(); brdCount++) {
                        if (brandsList.get(brdCount).getBrandSelected() != null) {

                            Items.selectedItemIds.add(brandsList.get(brdCount).getBrandId());
                            Items.selectedItems.add(brandsList.get(brdCount).getBrandName());

                            if (count > 0) {
                                checkedBrands.append(",");
                                checkedBrandIds.append(",");
                            }
                            // checking if the attribute contains pre checked brands or not and appending the id to the checked brand Ids
                            checkedBrands.append(brandsList.get(brdCount).getBrandName());
                            checkedBrandIds.append(brandsList.get(brdCount).getBrandId());
                            count++;
                        }
                    }
                    String checkedValues = checkedBrands.toString();
                    if (checkedValues != null) {
                        mEntryEdt.setText(checkedValues);
                        mEntryEdtIds.setText(checkedBrandIds);
                    } else {
                        mEntryEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                    }
                }
            } catch (Exception e) {
                PLog.e(TAG, e);
            }


        } else if (controlTypeVal.equalsIgnoreCase("DatePicker")) {
            // Adding the value
            mDatetext = new EditText(context);
            mDatetext.setTag(attributeId);
            mDatetext.setId(mForDates);
            mDatetext.setTextSize((getResources().getDimensionPixelSize(R.dimen.text_size_12)) / getResources().getDisplayMetrics().density);

            mDatetext.setSingleLine(true);
            mDatetext.setGravity(Gravity.CENTER);
            mDatetext.setBackgroundResource(R.drawable.card_layout_back);

            // Date fields take their id from mForDates, which equals the row index, and open the
            // picker through datesListener.
            mDatetext.setOnClickListener(datesListener);
            mDatetext.setFocusable(false);

            try {

                // The crop lookup needs cropId, so the crop Dropdown must be built before the date
                // row; a blank cropId or one of 0 skips the lookup.
                if (cropId != null && cropId.trim().length() > 0 && (!cropId.equalsIgnoreCase("0"))) {
                    String Getqry = Queries.getInstance().getDOSQuery(farmerId, cropId);

                    dos = GetDataFromDB.getInstance().getStringValue(Getqry);
                }

                // Precedence: the looked-up date, then the saved value, then a hint.
                if (dos != null && dos.trim().length() > 0) {
                    mDatetext.setText(dos);
                } else if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    mDatetext.setText(objAttribute.getAttributeValue());
                } else {
                    mDatetext.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectDateText()));
                }
            } catch (Exception e) {
                PLog.e("Attribute", e);
            }

            // When the field is still empty and the validation expression is 1, today's date from
            // UtilDeclarations is filled in.
            if (mDatetext.getText().toString().isEmpty() && objAttribute.getValidationExpression() != null && objAttribute.getValidationExpression().equalsIgnoreCase("1")) {
                mDatetext.setText(UtilDeclarations.getDateInDDMMYYYY());
            }

            // Day limits travel on the field as keyed tags and are read in onCreateDialog; a limit
            // of zero or less stores no tag, so that side stays unbounded.
            if (objAttribute.getMinValue() > 0) {
                mDatetext.setTag(R.string.MIN_DAYS, objAttribute.getMinValue());
            }

            if (objAttribute.getMaxValue() > 0) {
                mDatetext.setTag(R.string.MAX_DAYS, objAttribute.getMaxValue());
            }

        } else if (controlTypeVal.equalsIgnoreCase("TimePicker")) {
            // Adding the value
            mTimeText = new EditText(context);

            mTimeText.setTag(attributeId);
            mTimeText.setId(mForTime);
            mTimeText.setTextSize((getResources().getDimensionPixelSize(R.dimen.text_size_12)) / getResources().getDisplayMetrics().density);
            mTimeText.setSingleLine(true);
            mTimeText.setGravity(Gravity.CENTER);
            mTimeText.setBackgroundResource(R.drawable.card_layout_back);
            // Time fields open the picker through timesListener; their id, from mForTime, is the
            // index onTimeSet writes to.
            mTimeText.setOnClickListener(timesListener);
            mTimeText.setFocusable(false);

            if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                mTimeText.setText(objAttribute.getAttributeValue());
            } else {
                mTimeText.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectTimeText()));
            }

        } else if (controlTypeVal.equalsIgnoreCase("TextArea")) {
            // Adding the value
            mEntryEdt = new EditText(context);

            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);

            // TextArea input passes the shared character filter and is capped at 250 characters.
            InputFilter maxLength = new InputFilter.LengthFilter(250);

            mEntryEdt.setFilters(new InputFilter[]{filters, maxLength});

            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, objAttribute.getMinValue(), objAttribute.getMaxValue(), objAttribute));


            // The same value rule is used by every text-like type: with a real default (not 0 and
            // not blank) a saved value is shown, else the default becomes the hint; without a
            // default the saved value is set directly. getAttributeDefaultValue must not return
            // null here.
            if (!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {

                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }

            } else {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }
        } else if (controlTypeVal.equalsIgnoreCase("TextBoxN")) {
            // Adding the value
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setTextSize((getResources().getDimensionPixelSize(R.dimen.text_size_12)) / getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER);

            // NumericDigitsInputFilter is the only filter on this field, so its pattern enforces
            // the max length; see that class for how many digits it lets through.
            InputFilter maxLengthN = new NumericDigitsInputFilter(objAttribute.getMaxLength());
            mEntryEdt.setFilters(new InputFilter[]{maxLengthN});

            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, objAttribute.getMinValue(), objAttribute.getMaxValue(), objAttribute));


            if (!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {

                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }

            } else {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }
        } else if (controlTypeVal.equalsIgnoreCase("TextBoxND")) {
            // Adding the value
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setTextSize((getResources().getDimensionPixelSize(R.dimen.text_size_12)) / getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            // Two is the decimal-place limit passed to DecimalDigitsInputFilter; the attribute's
            // max length bounds the integer part.
            InputFilter maxLengthND = new DecimalDigitsInputFilter(objAttribute.getMaxLength(), 2);
            mEntryEdt.setFilters(new InputFilter[]{maxLengthND});

            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, objAttribute.getMinValue(), objAttribute.getMaxValue(), objAttribute));


            if (!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {

                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }

            } else {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }
        } else if (controlTypeVal.equalsIgnoreCase("TextBox")) {
            // Adding the value
            mEntryEdt = new EditText(context);

            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setTextSize((getResources().getDimensionPixelSize(R.dimen.text_size_12)) / getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);

            // These filters are replaced by the setFilters call further down, so the attribute's
            // max length does not limit TextBox rows.
            InputFilter maxLength = new InputFilter.LengthFilter((objAttribute.getMaxLength()));

            mEntryEdt.setFilters(new InputFilter[]{filters, maxLength});

            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, objAttribute.getMinValue(), objAttribute.getMaxValue(), objAttribute));
            mEntryEdt.setInputType(InputType.TYPE_CLASS_TEXT);

            // Attribute ids 20 and 21 count toward locationFlag; the second of them completes the
            // coordinate block built at the end of this method.
            if (attributeId == 21 || attributeId == 20) locationFlag++;

            // Budget (INR) becomes read-only once it has a value.
            if (objAttribute.getAttributeName().equalsIgnoreCase("Budget (INR)") && objAttribute.getAttributeValue()!= null && objAttribute.getAttributeValue().trim().length()>0) {
                setEditableFalse(mEntryEdt);
            }

            // The coordinate fields swap the attribute id tag for a name tag, which onLocFound
            // looks for, and are read-only, so only the Get button fills them.
            if (objAttribute.getAttributeName().equalsIgnoreCase("Latitude")) {
                mEntryEdt.setTag("Latitude");
                setEditableFalse(mEntryEdt);
            } else if (objAttribute.getAttributeName().equalsIgnoreCase("Longitude")) {
                mEntryEdt.setTag("Longitude");
                setEditableFalse(mEntryEdt);
            }


            // Coordinates get DecimalDigitsInputFilter with 4 and 6; every other TextBox row keeps
            // the character filter with a 30-character cap.
            if (objAttribute.getAttributeName().equalsIgnoreCase("Latitude") || objAttribute.getAttributeName().equalsIgnoreCase("Longitude")) {

                mEntryEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4, 6)});
            } else {

                mEntryEdt.setFilters(new InputFilter[]{filters, new InputFilter.LengthFilter(30)});
            }

            if (!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {

                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }

            } else {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }

        } else if (controlTypeVal.equalsIgnoreCase("NumberBox")) {
            // Adding the value
            mEntryEdt = new EditText(context);

            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTextSize((getResources().getDimensionPixelSize(R.dimen.text_size_12)) / getResources().getDisplayMetrics().density);

            mEntryEdt.setTag(attributeId);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            // The key listener admits only digits and a dot; the length filter caps the total at
            // the attribute's max length.
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEntryEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789."));


            InputFilter maxLength = new InputFilter.LengthFilter((objAttribute.getMaxLength()));

            mEntryEdt.setFilters(new InputFilter[]{maxLength});


            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, objAttribute.getMinValue(), objAttribute.getMaxValue(), objAttribute));

            if (!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }
            } else {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }

        } else if (controlTypeVal.equalsIgnoreCase("Label")) {

            mEntryEdt = new EditText(context);

            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTextSize((getResources().getDimensionPixelSize(R.dimen.text_size_12)) / getResources().getDisplayMetrics().density);

            mEntryEdt.setTag(attributeId);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            // Label values are shown disabled.
            mEntryEdt.setEnabled(false);


            if (!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {

                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }

            } else {
                // Without a default, a Label value is shown only when it is non-empty and not NA;
                // otherwise the field turns INVISIBLE, which still holds its space in the row.
                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0 && !objAttribute.getAttributeValue().equalsIgnoreCase("NA")) {
                    mEntryEdt.setText(valueToSet);
                } else {
                    mEntryEdt.setVisibility(View.INVISIBLE);
                }
            }
        } else if (controlTypeVal.equalsIgnoreCase("CheckBox")) {

            checkBox = new CheckBox(context);
            checkBox.setTag(attributeId);
            checkBox.setId(mForOperations);
            checkBox.setGravity(Gravity.CENTER_HORIZONTAL);

            // A default of True leaves the box in its initial state; otherwise a saved value of
            // True checks it.
            if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("True")) {

            } else if ("True".equalsIgnoreCase(objAttribute.getAttributeValue())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            // A CheckBox has no text, so its state is mirrored as true or false into the extra
            // EditText stored in mapEntryEdit under this attribute id, which is the entry
            // mEntryArr holds.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    mapEntryEdit.get((Integer) buttonView.getTag()).setText(isChecked + "");
                }
            });


        } else if (controlTypeVal.equalsIgnoreCase("image")) {

            imageView = new ImageView(context);

            imageView.setImageResource(R.drawable.cam);
            imageView.setTag(attributeId);
            imageView.setPadding(0, 10, 0, 10);

            // imageDetails is a field; when it points to an existing file, that picture replaces
            // the camera icon.
            if (imageDetails != null) {
                File tem = new File(imageDetails.getPicturePath());

                if (tem.exists()) {
                    Bitmap mBitmap = BitmapFactory.decodeFile(tem.getAbsolutePath());
                    imageView.setImageBitmap(mBitmap);
                }
            }

            mImageviews.add(imageView);


            // Tapping the image opens PictureReporting with the ids it needs; onResume redraws the
            // picture when this screen comes back.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    Intent intent = new Intent(AttributesDynmicTableViewActivity.this.context, PictureReporting.class);
                    intent.putExtra("activityId", activityId);
                    intent.putExtra("assignmentId", assignmentID);
                    intent.putExtra("attributeId", attributeId);
                    intent.putExtra("farmerId", farmerId);

                    startActivity(intent);
                }
            });
        }

        // Zero-size params for the hidden id field.
        LinearLayout.LayoutParams paramsCon = new LinearLayout.LayoutParams(0, 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

        LinearLayout.LayoutParams params2;
        LinearLayout.LayoutParams params3;
        LinearLayout.LayoutParams params4;
        LinearLayout.LayoutParams params6;

        // Attributes with child attributes get a wider label (weight 0.6 instead of 0.5) and a
        // TextArea weight of 0.5 instead of 0.4; the other params are the same in both branches.
        if (getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeId, activityId)) != 0) {

            params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, 0.45f);
            params2.gravity = Gravity.CENTER;


            params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);

            params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
            params4.leftMargin = 10;

            params6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, 0.5f);
            params6.leftMargin = 10;
        } else {

            params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, 0.45f);
            params2.gravity = Gravity.CENTER;


            params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);

            params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
            params4.leftMargin = 10;

            params6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, 0.4f);
            params6.leftMargin = 10;
        }

        textAttributes.setLayoutParams(params3);

        mEntryEdtIds.setLayoutParams(paramsCon);

        // Each type gets its params: Label values span the row, and images get a fixed height of
        // 100 pixels.
        if (controlTypeVal.equalsIgnoreCase("NumberBox")) {

            mEntryEdt.setLayoutParams(params4);

        } else if (controlTypeVal.equalsIgnoreCase("DropDown")) {

            mEntryEdt.setLayoutParams(params4);

        } else if (controlTypeVal.equalsIgnoreCase("Multiselect Dropdown")) {
            mEntryEdt.setLayoutParams(params4);

        } else if (controlTypeVal.equalsIgnoreCase("TextBox")) {

            mEntryEdt.setLayoutParams(params4);

        } else if (controlTypeVal.equalsIgnoreCase("DatePicker")) {

            mDatetext.setLayoutParams(params4);

        } else if (controlTypeVal.equalsIgnoreCase("TimePicker")) {

            mTimeText.setLayoutParams(params4);
        } else if (controlTypeVal.equalsIgnoreCase("Label")) {

            mEntryEdt.setLayoutParams(params);
        } else if (controlTypeVal.equalsIgnoreCase("image")) {

            imageView.setLayoutParams(params2);

        } else if (controlTypeVal.equalsIgnoreCase("TextArea")) {

            mEntryEdt.setLayoutParams(params6);
        } else if (controlTypeVal.equalsIgnoreCase("TextBoxN")) {

            mEntryEdt.setLayoutParams(params4);
        } else if (controlTypeVal.equalsIgnoreCase("TextBoxND")) {

            mEntryEdt.setLayoutParams(params4);
        } else if (controlTypeVal.equalsIgnoreCase("Checkbox")) {

            checkBox.setLayoutParams(params4);
        }

        // The label is always child 0 and the value widget child 1; the read-only check further
        // down relies on that order.
        linearMainLayout.addView(textAttributes);

        if (controlTypeVal.equalsIgnoreCase("NumberBox")) {
            linearMainLayout.addView(mEntryEdt);
        } else if (controlTypeVal.equalsIgnoreCase("DropDown")) {
            linearMainLayout.addView(mEntryEdt);
        } else if (controlTypeVal.equalsIgnoreCase("Multiselect Dropdown")) {
            linearMainLayout.addView(mEntryEdt);
        } else if (controlTypeVal.equalsIgnoreCase("TextBox")) {
            linearMainLayout.addView(mEntryEdt);
        } else if (controlTypeVal.equalsIgnoreCase("DatePicker")) {
            linearMainLayout.addView(mDatetext);
        } else if (controlTypeVal.equalsIgnoreCase("TimePicker")) {
            linearMainLayout.addView(mTimeText);
        } else if (controlTypeVal.equalsIgnoreCase("Label")) {
            linearMainLayout.addView(mEntryEdt);
        } else if (controlTypeVal.equalsIgnoreCase("image")) {
            linearMainLayout.addView(imageView);
        } else if (controlTypeVal.equalsIgnoreCase("TextArea")) {
            linearMainLayout.addView(mEntryEdt);
        } else if (controlTypeVal.equalsIgnoreCase("TextBoxN")) {
            linearMainLayout.addView(mEntryEdt);
        } else if (controlTypeVal.equalsIgnoreCase("TextBoxND")) {
            linearMainLayout.addView(mEntryEdt);
        } else if (controlTypeVal.equalsIgnoreCase("Checkbox")) {
            linearMainLayout.addView(checkBox);
        }


        // For attributes with child attributes a table fragment goes into childLayout, whose id is
        // the attribute id; the transaction is committed asynchronously, so it runs after
        // childLayout is added below.
        if (getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeId, activityId)) != 0) {
            Bundle bundle = new Bundle();

            bundle.putInt("ISSELFASSIGN", isSelfassign);
            bundle.putInt("ParentAttributeId", attributeId);
            bundle.putLong("TRANSID", transId);
            bundle.putInt("ActivityAssignmentId", activityAssignmentId);
            bundle.putInt("SEGMENTID", segmentId);
            bundle.putInt("Count", countVillage);
            String pairId = String.valueOf(attributeId);
            bundle.putString("pairId", pairId);
            bundle.putInt("AssignmentId", assignmentID);

            // The child table's first dropdown query, with its placeholders filled from
            // cropAndPestIDs.
            String querId  = getDynamictableQry(attributeId,activityId);

            bundle.putString("FirstDropDownDataQry", querId);
            bundle.putInt(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
            bundle.putInt(ConstantDeclarations.getInstance().getKEYISPLANNED(), isPlanned);
            bundle.putString(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
            bundle.putInt(ConstantDeclarations.getInstance().getKeyIsMba(), ismba);

            // Taking unique tag for Child Attribute
            String tag = attributeId + "fragment";

            // A fragment left under the same tag by an earlier build of this row is removed first,
            // so the row does not show two tables; commitAllowingStateLoss lets this run even
            // after state has been saved.
            Fragment frag = getSupportFragmentManager().findFragmentByTag(tag);

            if (frag != null) {
                getSupportFragmentManager().beginTransaction().remove(frag).commitAllowingStateLoss();

            }

            AttributesDynamicTableFarmatFragment  attributesFragment = new AttributesDynamicTableFarmatFragment();
              attributesFragment.setArguments(bundle);

              getSupportFragmentManager().beginTransaction().add(childLayout.getId(), attributesFragment, tag).commitAllowingStateLoss();

            fragmentList.add(attributesFragment);
        }

        // Coordinate rows are held in locationLayout instead of addLayout. The first waits there;
        // the second is added, then a row with an invisible spacer and the Get button, and the
        // whole block goes into addLayout before the flag is reset. These rows get no childLayout
        // and no read-only check.
        if (locationFlag == 1) {
            locationLayout = new LinearLayout(context);
            locationLayout.setOrientation(LinearLayout.VERTICAL);
            locationLayout.addView(linearMainLayout);
        } else if (locationFlag == 2) {
            locationLayout.addView(linearMainLayout);
            LinearLayout mainLinear = new LinearLayout(context);
            mainLinear.setOrientation(LinearLayout.HORIZONTAL);
            mainLinear.setGravity(Gravity.CENTER_VERTICAL);
            mainLinear.setId(layoutId);

            TextView txtTest = new TextView(context);

            txtTest.setTextColor(Color.DKGRAY);
            txtTest.setVisibility(View.INVISIBLE);
            mainLinear.addView(txtTest, params3);
            locationBtn = new Button(context);

            locationBtn.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_getButton()));
            // The button's tag is this attribute's name; onLocFound goes on only when it is
            // Latitude or Longitude.
            locationBtn.setTag(mAttributes);
            locationBtn.setGravity(Gravity.CENTER);
            locationBtn.setTextColor(Color.WHITE);
            locationBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_btn));
            LinearLayout.LayoutParams paramsLoactionBtn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.45f);
            paramsLoactionBtn.leftMargin = 10;

            mainLinear.addView(locationBtn, paramsLoactionBtn);
            locationLayout.addView(mainLinear);
            addLayout.addView(locationLayout);
            locationFlag = 0;
            locationBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The clicked button is remembered so onLocFound can reach the coordinate
                    // fields through its parents.
                    locationView = view;
                    findCurrentLocation();
                }
            });
        } else {
            // Plain rows are followed directly by their childLayout, the pairing
            // removeAttributeRows depends on.
            addLayout.addView(linearMainLayout);

            if (linearMainLayout.getChildAt(1) != null && linearMainLayout.getChildAt(1) instanceof EditText) {
                // Read-only attributes lock child 1 when it is an EditText; CheckBox and image
                // rows are not affected.
                if(objAttribute.getIsReadOnly() == 1){
                    setEditableFalse((EditText) linearMainLayout.getChildAt(1));
                }
            }

            addLayout.addView(childLayout);
        }

        // add Attributes Name to List
        mattributesnamesArr.add(textAttributes);
        // mattributesnamesArr and mEntryArrIds grow on every call, mEntryArr only for the types
        // listed below, and mapEntryEditIds records the row index under the attribute id.
        mEntryArrIds.add(mEntryEdtIds);
        mapEntryEditIds.put(attributeId, mForOperations);

        // add EditText Attribute Value to List
        if (controlTypeVal.equalsIgnoreCase("NumberBox")) {

            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);

        }
        if (controlTypeVal.equalsIgnoreCase("TextBox")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (controlTypeVal.equalsIgnoreCase("TextArea")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (controlTypeVal.equalsIgnoreCase("TextBoxND")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (controlTypeVal.equalsIgnoreCase("TextBoxN")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (controlTypeVal.equalsIgnoreCase("DropDown")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (controlTypeVal.equalsIgnoreCase("Multiselect Dropdown")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (controlTypeVal.equalsIgnoreCase("DatePicker")) {
            mEntryArr.add(mDatetext);
            mapEntryEdit.put(attributeId, mDatetext);
        } else if (controlTypeVal.equalsIgnoreCase("timePicker")) {
            mEntryArr.add(mTimeText);
            mapEntryEdit.put(attributeId, mTimeText);
        } else if (controlTypeVal.equalsIgnoreCase("Label")) {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        } else if (controlTypeVal.equalsIgnoreCase("CheckBox")) {
            // CheckBox rows store an extra EditText holding true or false, kept current by the
            // checkbox listener, so validation and callers can read every row as text.
            EditText editText = new EditText(context);
            editText.setText(checkBox.isChecked() + "");
            mEntryArr.add(editText);
            mapEntryEdit.put(attributeId, editText);
        } else if (controlTypeVal.equalsIgnoreCase("image")) {
            // Image rows add an EditText holding NA to mEntryArr.
            EditText editText = new EditText(context);
            editText.setText("NA");
            mEntryArr.add(editText);
            mapEntryEdit.put(attributeId, mEntryEdt);
        }
        layoutId++;
    }

    private FloatingActionButton fabADD;


    // Looks up a stored query text for the two ints, forwarded unchanged to getqueryForMIDropdown,
    // and fills its first two @ placeholders with cropAndPestIDs entries 0 and 1 in turn. It
    // expects at least two collected ids; any exception is printed and the text built so far is
    // returned, and when nothing is stored the lookup result is returned unchanged.
    private String getDynamictableQry(int actId, int atrId) {

        String dropdownQuery = "";

        try {

            String mQuery = Queries.getInstance().getqueryForMIDropdown(actId, atrId);
            dropdownQuery = getDataFromDB.getSingleValue(mQuery);

            if(dropdownQuery!= null && dropdownQuery.length()>0){
                dropdownQuery = dropdownQuery.replaceFirst("@",  cropAndPestIDs.get(0));
                dropdownQuery = dropdownQuery.replaceFirst("@", cropAndPestIDs.get(1));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return dropdownQuery;
    }

    // Consumes a down touch that UtilDeclarations.isOutOfBounds reports as outside the window;
    // every other event returns false as unhandled.
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (UtilDeclarations.isOutOfBounds(event, this)) {
                return true;
            }

        }
        return false;
    }

    // Marks invalid fields with setError and clears the mark on valid ones; it returns nothing, so
    // callers must inspect the fields. Field i is checked against listAttributes entry i, so the
    // two lists must stay aligned.
    @Override
    public void onValidate(boolean isValidRequire) {

        for (int i = 0; i < mEntryArr.size(); i++) {

            AttributeModel attributeData = listAttributes.get(i);

            boolean isGotoActivity = true;

            try {
                // Mandatory fields: an empty one gets the enter-value error; otherwise the trimmed
                // length must reach the minimum length and, for TextBoxN and TextBoxND with a
                // non-zero minimum, the number must not be below it. Example: minimum 10 and text
                // 7.5 give the minimum-value error.
                if (attributeData.getIsMandatory() == 1) {

                    if ((mEntryArr.get(i).getText().toString().trim().length() == 0)) {

                        mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeData.getAttributeName());

                    } else {

                        if (attributeData.getMinLength() != 0 && mEntryArr.get(i).getText().toString().trim().length() < attributeData.getMinLength()) {
                            mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + attributeData.getAttributeName() + " - " + attributeData.getMinLength());
                            isGotoActivity = false;
                        }

                        if ((attributeData.getControlType().equalsIgnoreCase("TextBoxN") || attributeData.getControlType().equalsIgnoreCase("TextBoxND")) && (attributeData.getMinValue() != 0)) {

                            String txt = "0";
                            if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
                                txt = mEntryArr.get(i).getText().toString();
                            }

                            // Text that does not parse, such as a lone dot, throws; the catch
                            // below logs it and moves to the next field without changing this
                            // field's error.
                            if (Double.parseDouble(txt) < attributeData.getMinValue()) {
                                mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + attributeData.getAttributeName() + " - " + attributeData.getMinValue());
                                isGotoActivity = false;
                            }
                        }

                        // The mark is cleared only when no check failed, so a failed length check
                        // is not erased by a passing value check.
                        if (isGotoActivity) {
                            mEntryArr.get(i).setError(null);
                        }

                    }
                } else {
                    // Optional fields are checked only when they hold text, with the same rules
                    // except that the length is measured without trimming.
                    if (mEntryArr.get(i).getText().toString().trim().length() != 0) {

                        if (attributeData.getMinLength() != 0 && mEntryArr.get(i).getText().toString().length() < attributeData.getMinLength()) {
                            mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + attributeData.getAttributeName() + " - " + attributeData.getMinLength());
                            isGotoActivity = false;
                        }

                        if ((attributeData.getControlType().equalsIgnoreCase("TextBoxN") || attributeData.getControlType().equalsIgnoreCase("TextBoxND")) && (attributeData.getMinValue() != 0)) {
                            String txt = "0";
                            if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
                                txt = mEntryArr.get(i).getText().toString();
                            }

                            if (Double.parseDouble(txt) < attributeData.getMinValue()) {
                                mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + attributeData.getAttributeName() + " - " + attributeData.getMinValue());
                                isGotoActivity = false;
                            }
                        }

                        if (isGotoActivity) {
                            mEntryArr.get(i).setError(null);
                        }

                    }
                }

            } catch (Exception e) {
                PLog.e(TAG + "-Validation", e);
            }
        }

    }

    // Index of the first entry with the same attribute id; 0 when none matches, which cannot be
    // told apart from a match at the head.
    private int findModelPosition(List<AttributeModel> list, AttributeModel attributeModel) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAttributeId() == attributeModel.getAttributeId()) {
                return i;
            }
        }
        return 0;
    }

    // Each attribute adds its row and, after it, its child layout to mAddDynamicLinear.
    private void removeAttributeRows(int pos) {
        // The label's parent is the row, and its next sibling in mAddDynamicLinear is the row's
        // childLayout. The later index is removed first so rowIndex still points at the row; a row
        // held elsewhere, such as in locationLayout, gives -1 and nothing is removed.
        View row = (View) mattributesnamesArr.get(pos).getParent();
        int rowIndex = mAddDynamicLinear.indexOfChild(row);
        if (rowIndex >= 0) {
            mAddDynamicLinear.removeViewAt(rowIndex + 1);
            mAddDynamicLinear.removeViewAt(rowIndex);
        }
    }

    // Opens ChildAttributeActivity for a result with request code 3, passing this screen's ids and
    // the parent attribute id, which must parse as an int. Count goes as an int when the field
    // parses and as the raw string otherwise, so the receiver may get either type.
    private void showAddVillageDetailsDialog(final EditText edtNoofVillages, String attrid) {

        Intent villageDetailsIntent = new Intent(context, ChildAttributeActivity.class);
        villageDetailsIntent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
        villageDetailsIntent.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), ismba);
        villageDetailsIntent.putExtra("SEGMENTID", segmentId);
        villageDetailsIntent.putExtra("ISSELFASSIGN", isSelfassign);
        villageDetailsIntent.putExtra("ParentAttributeId", Integer.parseInt(attrid));
        villageDetailsIntent.putExtra("AssignmentId", assignmentID);
        villageDetailsIntent.putExtra("ActivityAssignmentId", activityAssignmentId);
        villageDetailsIntent.putExtra("TRANSID", transId);
        try {
            villageDetailsIntent.putExtra("Count", Integer.parseInt(edtNoofVillages.getText().toString()));
        } catch (Exception e) {
            villageDetailsIntent.putExtra("Count", edtNoofVillages.getText().toString());
        }
        villageDetailsIntent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
        villageDetailsIntent.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), isPlanned);
        // request code 3: village details
        startActivityForResult(villageDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 3);

    }


    // Returns attributeModel when no entry in the list has its attribute id, and null when one
    // does. Example: against ids 4 and 9, the model for id 7 comes back and the model for id 9
    // gives null.
    protected AttributeModel performFiltering(List<AttributeModel> alertlistAttributes, String filterString, AttributeModel attributeModel) {

        boolean isAttributesAvailable = false;

        List<AttributeModel> Filteredalertlist = new ArrayList<>();

        // The list is copied under the activity's lock before it is scanned.
        synchronized (this) {
            Filteredalertlist.addAll(alertlistAttributes);
        }


        for (AttributeModel s : Filteredalertlist) {

            if (s.getAttributeId() == attributeModel.getAttributeId()) {

                isAttributesAvailable = true;
            }

        }

        if (!isAttributesAvailable) {
            return attributeModel;
        } else {
            return null;
        }
    }


    // Hands the static lists to a context that must implement AttributeEventListener, otherwise
    // the cast throws. Because the lists are static, they hold whatever the most recent onCreate
    // built.
    public static void methodToGetData(Context context) {

        ((AttributeEventListener) context).GetData(listAttributes, mEntryArr, mEntryArrIds);
        ((AttributeEventListener) context).getFragmentsList(fragmentList);

    }

    @Override
    public void onClick(View v) {

        v.getId();

    }

    private CropChanger cropChageListener;

    // Attribute currently being built; loadAttributes and addDynamicLayoutVillageDetails set it
    // before each row.
    private AttributeModel objAttribute;

    // Builds the option query for the attribute at position, narrowed by up to three parents named
    // in its filter fields. Each parent with a selection adds an IN clause on its display field
    // using the ids in its hidden field; an empty mandatory parent gets an error mark instead.
    // Example: a parent with display field F and ids 4,9 yields '  and F IN ( 4,9)'. Any
    // exception, such as a parent id missing from mapEntryEditIds, leaves the clause empty.
    public String getCascadingQuery(AttributeModel objAttribute, int position) {

        StringBuilder whereAttVal = new StringBuilder();

        try {

            if (objAttribute.getFilterAttribute1() != 0 || objAttribute.getFilterAttribute2() != 0 || objAttribute.getFilterAttribute3() != 0) {

                String firstAttribute = "";
                String sectAttrubute = "";
                String thirdAtrribute = "";

                if (objAttribute.getFilterAttribute1() != 0) {
                    if (!(mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getText().toString().equals(""))) {
                        firstAttribute = listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getAttributeDisplayField() + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getText().toString() + ")";
                    } else {

                        if (listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getIsMandatory() == 1) {
                            mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute1())).getAttributeName());
                        }

                    }
                }

                if (objAttribute.getFilterAttribute2() != 0) {
                    if (!(mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getText().toString().equals(""))) {
                        sectAttrubute = listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getAttributeDisplayField() + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getText().toString() + ")";
                    } else {

                        if (listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getIsMandatory() == 1) {
                            mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute2())).getAttributeName());
                        }

                    }
                }

                if (objAttribute.getFilterAttribute3() != 0) {
                    if (!(mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getText().toString().equals(""))) {
                        thirdAtrribute = listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getAttributeDisplayField() + " IN (" + mEntryArrIds.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getText().toString() + ")";
                    } else {

                        if (listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getIsMandatory() == 1) {
                            mEntryArr.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objAttribute.getFilterAttribute3())).getAttributeName());
                        }

                    }
                }

                if (firstAttribute.equals("") && sectAttrubute.equals("") && thirdAtrribute.equals("")) {

                    whereAttVal.append("");

                } else {

                    whereAttVal.append(" ");

                    if (!firstAttribute.equals("")) {
                        whereAttVal.append(" and " + firstAttribute);
                    }
                    if (!sectAttrubute.equals("")) {
                        whereAttVal.append(" and " + sectAttrubute);
                    }
                    if (!thirdAtrribute.equals("")) {
                        whereAttVal.append(" and " + thirdAtrribute);
                    }

                }

            } else {
                whereAttVal.append("");
            }

        } catch (Exception e) {
            PLog.e(TAG, e, 0);
            whereAttVal.append("");
        }
        // The clause goes with the attribute's value, display, lookup and source fields to the
        // shared dropdown query builder.
        return Queries.getInstance().gettingYesorNoDropdownValuesDynamic(listAttributes.get(position).getAttributeValueField(),
                listAttributes.get(position).getAttributeDisplayField(), listAttributes.get(position).getAttributeLookupKey(),
                listAttributes.get(position).getAttributeSource(), farmerId,
                activityId, activityAssignmentId, listAttributes.get(position).getAttributeId(), whereAttVal.toString());
    }

    /**
     * To discard changed attributes
     */
    private void doDiscardOperation() {
        // Runs the discard query and reports code 2 to the parent activity through
        // OnCompleteListener, then clears the shared selection state and brandsList and re-enables
        // btnnotDone. A missing parent or one that is not a listener is only logged.
        try {

            String discardQry = Queries.getInstance().updateDiscardForActivities(
                    activityId, farmerId, activityAssignmentId);
            GetDataFromDB.getInstance().executeRawQueryInDB(discardQry);

            try {
                ((OnCompleteListener) getParent()).onComplete("2", null);
            } catch (Exception e) {
                PLog.e(TAG, e);
                e.printStackTrace();
            }

        } catch (Exception e) {
            PLog.e(TAG, e);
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

    // Copies each model through AttributeModel's copy constructor into a new list presized to the
    // source's length.
    public static List<AttributeModel> cloneList(List<AttributeModel> alertlistAttributes) {
        List<AttributeModel> clonedList = new ArrayList<AttributeModel>(alertlistAttributes.size());
        for (AttributeModel attributeModel : alertlistAttributes) {
            clonedList.add(new AttributeModel(attributeModel));
        }
        return clonedList;
    }

    // Builds count card blocks titled Set 1, Set 2 and so on, each holding a row for every
    // attribute returned for id, and adds them to linearLayout. The rows go through
    // addOperationsDynamicLayout, so they also join the shared lists and counters. An empty result
    // shows a toast and builds nothing.
    private void addDynamicLayoutVillageDetails(int count, int id, LinearLayout linearLayout) {

        AttributeModel objattributes = new AttributeModel();

        try {

            String alertQuery = Queries.getInstance().getSelectedAttributeQueryUpdate(farmerId, activityId, id);
            AlertlistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(alertQuery);

            if (AlertlistAttributes.size() <= 0) {
                Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
                return;

            }
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(TAG, e);
        }

        for (int v = 0; v < count; v++) {
            String firstDropDownValue = "";

            LinearLayout linearMainLayout = new LinearLayout(context);

            linearMainLayout.setOrientation(LinearLayout.VERTICAL);
            linearMainLayout.setGravity(Gravity.CENTER_VERTICAL);

            linearMainLayout.setBackgroundColor(getResources().getColor(R.color.background_color));

            // The card drawable replaces the background color set just above.
            linearMainLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back));
            linearMainLayout.setPadding(0, 0, 0, 10);
            linearMainLayout.setId(layoutId);

            TextView text = new TextView(context);
            text.setTextColor(Color.DKGRAY);
            text.setText("Set " + (v + 1));
            linearMainLayout.addView(text);

            for (int i = 0; i < AlertlistAttributes.size(); i++) {
                objAttribute = AlertlistAttributes.get(i);

                if (childValuelistAttributes.size() > 0) {


                    if (objattributes.getAttributeValue() != null && !objattributes.getAttributeValue().equalsIgnoreCase("")) {

                        firstDropDownValue = objattributes.getAttributeValue();
                    } else {
                        firstDropDownValue = "";
                    }

                }

                addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(), firstDropDownValue, objAttribute, linearMainLayout, true);

            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = 10;
            linearLayout.addView(linearMainLayout, lp);

        }

    }


    private void setListeners() {
    }

    @Override
    public void onCropchangeListener(int Cropid) {
        if (Cropid != 0) {
            try {
                String Getqry = Queries.getInstance().getDOSQuery(farmerId, Integer.toString(Cropid));
                dos = GetDataFromDB.getInstance().getStringValue(Getqry);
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


    // Names the target file in the compression folder as PMC + path + resultCode + .JPEG, so path
    // a with code 101 gives PMCa101.JPEG, and starts the camera with resultCode as request code so
    // onActivityResult can match it.
    private void captureImage(int resultCode, String path) {
        CompressHelper compressHelper = new CompressHelper();
        final File compressLoaction = compressHelper.getCompressLoaction(this);

        imageFile = new File(compressLoaction + File.separator + ("PMC") + path + resultCode + ".JPEG");

        if (resultCode == GET_CAM_IMG_FIRST) {
            image1Path = imageFile.getAbsolutePath();
        }

        Intent pictureActionIntent = null;
        pictureActionIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared for this app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, "com.renrinex.pmcsulphurmills.provider", imageFile);
        pictureActionIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // On Lollipop and older the URI also goes into ClipData with read and write grants, so the
        // camera app is allowed to write to it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            pictureActionIntent.setClipData(ClipData.newRawUri("", uri));
            pictureActionIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        pictureActionIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(pictureActionIntent, resultCode);
    }

    /**
     * Simple method to only show message in AlertDialog
     */
    @SuppressLint("NewApi")
    private void showAlertDialog(String str) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(str)
                .setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.show();

        // Tablets get larger dialog text, applied after the dialog is shown.
        if (UtilDeclarations.isTablet(AttributesDynmicTableViewActivity.this)) {
            UtilDeclarations.makeTabletDialogTextlarge(alert);
        }
    }

    // Back and Home clear the shared selection lists. The method returns true for every key
    // without calling super, so keys are consumed here and the default Back action does not run.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // To clear selected items list
            if (Items.selectedItemIds != null) {
                Items.selectedItemIds.clear();
                Items.selectedItems.clear();
            }
            Items.areItemsExist = false;
        }

        return true;
    }


    // Location-settings results retry the lookup on OK or show the GPS dialog on cancel; any other
    // result with OK is matched against the camera request code, and the photo is compressed in
    // the background and then shown through listener.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FetchLocation.REQUEST_CHECK_SETTINGS) {

            switch (resultCode) {
                case Activity.RESULT_OK:
                    findCurrentLocation();
                    break;
                case Activity.RESULT_CANCELED:
                    // The user was asked to change settings, but chose not to
                    mLocationUtils.showDialog(AttributesDynmicTableViewActivity.this, "GPSNotTurnedOn");
                    break;
                default:
                    break;
            }


        } else {
            if (resultCode != Activity.RESULT_CANCELED) {
                if (resultCode == Activity.RESULT_OK) {
                    switch (requestCode) {
                        case GET_CAM_IMG_FIRST:
                            // imageFile was set by captureImage before the camera started.
                            new ImageCompressionAsyncTask(context, listener).execute(imageFile.getAbsolutePath());
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    // Without permission it asks, and onRequestPermissionsResult calls back here on a grant; with
    // permission it starts a FetchLocation whose LocationInfo callback goes to onLocFound, while
    // the Location and timeout callbacks do nothing.
    private void findCurrentLocation() {
        boolean permissionState = mLocationUtils.checkPermissions(this);
        if (!permissionState) {
            mLocationUtils.requestPermissions(this);
        } else {
            FetchLocation fetchLocation;
            try {
                fetchLocation = new FetchLocation(AttributesDynmicTableViewActivity.this, true, new OnLocationFoundListener() {
                    @Override
                    public void onLocationFound(LocationInfo locOBJ) {
                        onLocFound(locOBJ);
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

    private LocationInfo locationInfo;

    // Redraws every registered image view from imageDetails when its file exists; all of them
    // share that one picture.
    @Override
    protected void onResume() {
        super.onResume();

        if (mImageviews != null && mImageviews.size() > 0) {
            for (ImageView iv : mImageviews) {
                if (imageDetails != null) {
                    File tem = new File(imageDetails.getPicturePath());
                    if (tem.exists()) {
                        Bitmap mBitmap = BitmapFactory.decodeFile(tem.getAbsolutePath());
                        iv.setImageBitmap(mBitmap);
                    }
                }

            }
        }
    }

    // Called after compression with the output path; the thumbnail goes into imageView, the most
    // recently built image row.
    CompressListener listener = new CompressListener() {
        @Override
        public void onComprssCompleteListener(String filepath) {

            File compressedFile = new File(filepath);
            UtilDeclarations.loadDiskThumbnail(context, imageView, compressedFile);

        }
    };


    @Override
    protected void onPause() {
        super.onPause();
    }

    private View locationView;

    // Walks from the clicked button up two levels to locationLayout and through its rows; the
    // first EditText of each row gets the latitude or the longitude according to its tag.
    // locationView is cleared afterwards, so a button press must set it again before the next
    // result.
    public void onLocFound(LocationInfo locationInfo) {
        if (locationView.getTag().equals("Latitude") || locationView.getTag().equals("Longitude")) {
            ViewGroup viewGroup = (ViewGroup) locationView.getParent().getParent();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                LinearLayout linear;
                if (viewGroup.getChildAt(i) instanceof LinearLayout) {
                    linear = (LinearLayout) viewGroup.getChildAt(i);
                    for (int j = 0; j < linear.getChildCount(); j++) {
                        if (linear.getChildAt(j) instanceof EditText) {
                            EditText editText = (EditText) linear.getChildAt(j);
                            if (editText.getTag().equals("Latitude")) {
                                editText.setText(locationInfo.getLatitude() + "");
                                break;
                            }
                            if (editText.getTag().equals("Longitude")) {
                                editText.setText("" + locationInfo.getLongitude());
                            }
                            break;
                        }
                    }
                }
            }
        }
        locationView = null;

    }

    // Only the LocationUtils request code is handled: an empty result array means the prompt was
    // dismissed, a grant retries the lookup, and a denial shows a dialog.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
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


    // Watches one value field together with its attribute model. For dropdowns it swaps rows when
    // a key attribute changes and clears the fields that filter on it; for TextBoxN and TextBoxND
    // it reverts input above maxvalue.
    private class CustomTextWatcher implements TextWatcher {

        private EditText editText;
        private long maxvalue;
        private long minValue;
        /**
         * Text before the current edit, restored when a numeric value exceeds maxvalue.
         */
        private String beforetext;
        private AttributeModel obj;

        private CustomTextWatcher(EditText editText, long minValue, long maxvalue, AttributeModel attributeModel) {
            this.editText = editText;
            this.maxvalue = maxvalue;
            this.minValue = minValue;
            this.obj = attributeModel;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforetext = s.toString();
        }

        @Override
        public void afterTextChanged(Editable changedText) {
            // Any edit clears the field's error mark.
            editText.setError(null);

            if (obj.getControlType().equalsIgnoreCase("Dropdown")) {

                if (obj.getIsKeyAttribute() == 1) {

                    // The model keeps the shown text as its value; a value of 0 or empty skips the
                    // row swap.
                    obj.setAttributeValue(changedText.toString());

                    if (!obj.getAttributeValue().equalsIgnoreCase("0") && !obj.getAttributeValue().equalsIgnoreCase("")) {

                        // A non-zero mapping count means this key choice has rows of its own.
                        int count = getDataFromDB.getKeyAttributeMappingCount(activityId, getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId());

                        if (count != 0) {

                            try {

                                List<AttributeModel> mallAttributes = new ArrayList<>();

                                // previousSelected holds the rows to show for this key choice and
                                // tempalertlistAttributes the rows allowed for the key. Current
                                // rows whose ids are absent from the allowed list are removed,
                                // then the previousSelected rows are appended.
                                List<AttributeModel> previousSelected = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getPMCActivityKeyAttributes(activityId, getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId()));

                                List<AttributeModel> tempalertlistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getPMCActivityKeyAttributes_All(activityId, getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId()));

                                for (AttributeModel mal : listAttributes) {

                                    AttributeModel temAttribute = mal;

                                    temAttribute = performFiltering(tempalertlistAttributes, "", mal);

                                    if (temAttribute != null) mallAttributes.add(temAttribute);

                                }

                                if (mallAttributes.size() > 0) {

                                    for (AttributeModel m1 : mallAttributes) {

                                        // Each removal trims listAttributes, the row views and the
                                        // three widget lists at one index to keep them aligned;
                                        // lowering mForOperations makes the next built row's id
                                        // equal its new index at the end.
                                        int position = findModelPosition(listAttributes, m1);

                                        listAttributes.remove(position);

                                        removeAttributeRows(position);

                                        --mForOperations;
                                        mattributesnamesArr.remove(position);
                                        mEntryArrIds.remove(position);
                                        mEntryArr.remove(position);

                                    }
                                }
                                // Appended rows go through addOperationsDynamicLayout, which adds
                                // their widgets to the lists in the same order.
                                for (AttributeModel h : previousSelected) {

                                    listAttributes.add(h);

                                    addOperationsDynamicLayout(h.getAttributeName(), h.getControlType(), h.getAttributeId(), h.getAttributeValue(), h, mAddDynamicLinear, false);

                                }
                            } catch (Exception e) {
                                PLog.e(TAG, e);
                            }
                        } else {


                            try {

                                // With no mapping the base attribute list is queried again, and
                                // current rows absent from it, such as ones appended for an
                                // earlier key choice, are removed.
                                String attributeQuery = Queries.getInstance().getPMCActivityAttributeQueryUpdated(farmerId, activityId, activityAssignmentId, transId);

                                List<AttributeModel> mallAttributes = new ArrayList<>();


                                List<AttributeModel> tempalertlistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(attributeQuery);

                                for (AttributeModel mal : listAttributes) {

                                    AttributeModel temAttribute = mal;

                                    temAttribute = performFiltering(tempalertlistAttributes, "", mal);

                                    if (temAttribute != null) mallAttributes.add(temAttribute);

                                }

                                if (mallAttributes.size() > 0) {

                                    for (AttributeModel m1 : mallAttributes) {

                                        int position = findModelPosition(listAttributes, m1);

                                        listAttributes.remove(position);

                                        removeAttributeRows(position);

                                        --mForOperations;
                                        mattributesnamesArr.remove(position);
                                        mEntryArrIds.remove(position);
                                        mEntryArr.remove(position);


                                    }
                                }
                            } catch (Exception e) {
                                PLog.e(TAG, e);
                            }


                        }
                    }
                }

                // Fields that name this attribute as a filter are emptied, since their choices
                // depended on it; setText fires their own watchers, so clearing can run down a
                // chain of dependent dropdowns.
                List<Integer> keyAttributeId = filterAttributesByFilterAttribute(obj.getAttributeId());
                if (keyAttributeId.size() > 0) {

                    for (int i : keyAttributeId) {
                        mEntryArr.get(mapEntryEditIds.get(i)).setText("");
                        mEntryArrIds.get(mapEntryEditIds.get(i)).setText("");
                    }
                }
            } else if (obj.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {

                List<Integer> keyAttributeId = filterAttributesByFilterAttribute(obj.getAttributeId());
                if (keyAttributeId.size() > 0) {

                    for (int i : keyAttributeId) {
                        mEntryArr.get(mapEntryEditIds.get(i)).setText("");
                        mEntryArrIds.get(mapEntryEditIds.get(i)).setText("");
                    }
                }
            } else if (obj.getControlType().equalsIgnoreCase("TextBoxN") || obj.getControlType().equalsIgnoreCase("TextBoxND")) {

                // Empty text and a lone dot are skipped, since parseFloat rejects them. Example:
                // with maxvalue 100 and text 100, typing another 0 gives 1000, which is restored
                // to 100; that setText runs this watcher again with an accepted value.
                if (!changedText.toString().equalsIgnoreCase("") && !changedText.toString().equalsIgnoreCase(".") && maxvalue > 0 && Float.parseFloat(changedText.toString()) > maxvalue)
                    editText.setText(beforetext);
            }

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

    }

    // Locks a field against focus, clicks and input and shows the disabled background;
    // setBackground exists from Jelly Bean on, and older versions use the deprecated
    // setBackgroundDrawable.
    private void setEditableFalse(EditText editText) {
        editText.setFocusable(false);
        editText.setClickable(false);
        editText.setEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            editText.setBackground(getResources().getDrawable(R.drawable.edt_disable));
        } else {
            editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.edt_disable));
        }
    }

    // Checks the text before the edit, not the result, against up to digitsBeforeZero - 1 digits.
    // With 4, text 123 matches so a fourth digit is accepted, while 1234 fails and later input is
    // replaced by nothing. Deletions pass either way, since replacing the removed range with
    // nothing still deletes it. A limit of 0 or less allows 9 digits before the edit, so 10 in
    // total.
    class NumericDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public NumericDigitsInputFilter(int digitsBeforeZero) {
            if (digitsBeforeZero > 0)
                mPattern = (Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}"));
            else
                mPattern = (Pattern.compile("[0-9]{0,9}"));
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = mPattern.matcher(dest);

            if (!matcher.matches())
                return "";

            return null;
        }
    }

    // Also checks the text before the edit. It accepts up to digitsBeforeZero digits optionally
    // followed by a dot and up to digitsAfterZero - 1 digits, or empty text, or a lone dot. With 2
    // after the dot, 12.3 matches so a second decimal is accepted and 12.34 blocks more; the
    // integer part likewise passes one digit beyond digitsBeforeZero. Deletions always pass.
    class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {

            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher matcher = mPattern.matcher(dest);

            if (!matcher.matches())
                return "";

            return null;
        }
    }

    // Ids of attributes whose filter fields 1, 2 or 3 name id, in listAttributes order. Example: X
    // with filter 1 = 5, Y with filter 3 = 5 and Z with no filter give X and Y for id 5.
    private List<Integer> filterAttributesByFilterAttribute(int id) {

        List<Integer> keyIds = new ArrayList<>();

        try {

            for (AttributeModel mal : listAttributes) {

                if (mal.getFilterAttribute1() == id || mal.getFilterAttribute2() == id || mal.getFilterAttribute3() == id) {
                    keyIds.add(mal.getAttributeId());
                }
            }


        } catch (Exception e) {
            PLog.e(TAG, e, 0);
        }
        return keyIds;
    }

    // The tapped field's id is its row index in listAttributes and mEntryArrIds. The where clause
    // is built as in getCascadingQuery, and ComplaintParentCategoryMaster sources are also limited
    // to this screen's segment. ListPopupOne gets the query, the tapped field and its hidden id
    // field.
    View.OnClickListener operationListener = new View.OnClickListener() {

        @SuppressLint("NewApi")
        @Override
        public void onClick(View view) {

            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.setError(null);
            }

            int pos = (int) view.getTag();
            int attributeId = view.getId();
            StringBuilder whereAttVal = new StringBuilder();
            AttributeModel objattributes = listAttributes.get(attributeId);

            try {

                if (objattributes.getFilterAttribute1() != 0 || objattributes.getFilterAttribute2() != 0 || objattributes.getFilterAttribute3() != 0) {

                    String firstAttribute = "";
                    String sectAttrubute = "";
                    String thirdAtrribute = "";


                    if (objattributes.getFilterAttribute1() != 0) {
                        if (!(mEntryArr.get(mapEntryEditIds.get(objattributes.getFilterAttribute1())).getText().toString().equals(""))) {
                            firstAttribute = listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute1())).getAttributeDisplayField() + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(objattributes.getFilterAttribute1())).getText().toString() + ")";
                        } else {
                            if (listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute1())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objattributes.getFilterAttribute1())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute1())).getAttributeName());
                            }
                        }

                    }

                    if (objattributes.getFilterAttribute2() != 0) {
                        if (!(mEntryArr.get(mapEntryEditIds.get(objattributes.getFilterAttribute2())).getText().toString().equals(""))) {
                            sectAttrubute = listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute2())).getAttributeDisplayField() + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(objattributes.getFilterAttribute2())).getText().toString() + ")";
                        } else {

                            if (listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute2())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objattributes.getFilterAttribute2())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute2())).getAttributeName());
                            }
                        }

                    }

                    if (objattributes.getFilterAttribute3() != 0) {
                        if (!(mEntryArr.get(mapEntryEditIds.get(objattributes.getFilterAttribute3())).getText().toString().equals(""))) {
                            thirdAtrribute = listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute3())).getAttributeDisplayField() + " IN (" + mEntryArrIds.get(mapEntryEditIds.get(objattributes.getFilterAttribute3())).getText().toString() + ")";
                        } else {

                            if (listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute3())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objattributes.getFilterAttribute3())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute3())).getAttributeName());
                            }
                        }
                    }

                    if (firstAttribute.equals("") && sectAttrubute.equals("") && thirdAtrribute.equals("")) {

                        whereAttVal.append("");

                    } else {

                        whereAttVal.append(" ");

                        if (!firstAttribute.equals("")) {
                            whereAttVal.append(" and " + firstAttribute);
                        }
                        if (!sectAttrubute.equals("")) {
                            whereAttVal.append(" and " + sectAttrubute);
                        }
                        if (!thirdAtrribute.equals("")) {
                            whereAttVal.append(" and " + thirdAtrribute);
                        }

                    }

                } else {
                    whereAttVal.append("");
                }

                // complaint categories are limited to the customer segment
                if (listAttributes.get(attributeId).getAttributeSource().equals("ComplaintParentCategoryMaster")) {
                    whereAttVal.append(" and CusSegmentId = " + segmentId);
                }

            } catch (Exception e) {
                PLog.e(TAG, e, 0);
                whereAttVal.append("");
            }

            String dropdownQuery = Queries.getInstance().gettingYesorNoDropdownValuesDynamic(listAttributes.get(attributeId).getAttributeValueField(),
                    listAttributes.get(attributeId).getAttributeDisplayField(), listAttributes.get(attributeId).getAttributeLookupKey(),
                    listAttributes.get(attributeId).getAttributeSource(), farmerId,
                    activityId, activityAssignmentId, listAttributes.get(attributeId).getAttributeId(), whereAttVal.toString());

            ListPopupOne objMenuList = new ListPopupOne(AttributesDynmicTableViewActivity.this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + listAttributes.get(attributeId).getAttributeName(), dropdownQuery, view, mEntryArrIds.get(view.getId()));

            // Popups open with the PauseDialogAnimation style and keep the soft keyboard hidden.
            objMenuList.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            objMenuList.show();
            objMenuList.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

    };


    // Builds the same filter clause as operationListener, with wider spacing around the IN lists
    // and no segment limit, and fetches the options as brands into a fresh brandsList. A non-empty
    // list opens CustomCheckBoxDialog with the attribute's max length; otherwise a no-data toast
    // is shown.
    View.OnClickListener operationListenerMultiSelect = new View.OnClickListener() {

        @SuppressLint("NewApi")
        @Override
        public void onClick(View view) {
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.setError(null);
            }
            int pos = (int) view.getTag();
            int attributeId = view.getId();
            brandsList = new ArrayList<BrandsModel>();
            StringBuilder whereAttVal = new StringBuilder();

            try {

                AttributeModel objattributes = listAttributes.get(attributeId);

                if (objattributes.getFilterAttribute1() != 0 || objattributes.getFilterAttribute2() != 0 || objattributes.getFilterAttribute3() != 0) {

                    String firstAttribute = "";
                    String sectAttrubute = "";
                    String thirdAtrribute = "";


                    if (objattributes.getFilterAttribute1() != 0) {
                        if (!(mEntryArr.get(mapEntryEditIds.get(objattributes.getFilterAttribute1())).getText().toString().equals(""))) {
                            firstAttribute = listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute1())).getAttributeDisplayField() + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(objattributes.getFilterAttribute1())).getText().toString() + " ) ";
                        } else {
                            if (listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute1())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objattributes.getFilterAttribute1())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute1())).getAttributeName());
                            }
                        }

                    }

                    if (objattributes.getFilterAttribute2() != 0) {
                        if (!(mEntryArr.get(mapEntryEditIds.get(objattributes.getFilterAttribute2())).getText().toString().equals(""))) {
                            sectAttrubute = listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute2())).getAttributeDisplayField() + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(objattributes.getFilterAttribute2())).getText().toString() + " ) ";
                        } else {

                            if (listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute2())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objattributes.getFilterAttribute2())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute2())).getAttributeName());
                            }
                        }

                    }

                    if (objattributes.getFilterAttribute3() != 0) {
                        if (!(mEntryArr.get(mapEntryEditIds.get(objattributes.getFilterAttribute3())).getText().toString().equals(""))) {
                            thirdAtrribute = listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute3())).getAttributeDisplayField() + " IN (  " + mEntryArrIds.get(mapEntryEditIds.get(objattributes.getFilterAttribute3())).getText().toString() + " ) ";
                        } else {

                            if (listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute3())).getIsMandatory() == 1) {
                                mEntryArr.get(mapEntryEditIds.get(objattributes.getFilterAttribute3())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(objattributes.getFilterAttribute3())).getAttributeName());
                            }
                        }
                    }

                    if (firstAttribute.equals("") && sectAttrubute.equals("") && thirdAtrribute.equals("")) {

                        whereAttVal.append("");

                    } else {

                        whereAttVal.append(" ");

                        if (!firstAttribute.equals("")) {
                            whereAttVal.append(" and " + firstAttribute);
                        }
                        if (!sectAttrubute.equals("")) {
                            whereAttVal.append(" and " + sectAttrubute);
                        }
                        if (!thirdAtrribute.equals("")) {
                            whereAttVal.append(" and " + thirdAtrribute);
                        }

                    }

                } else {
                    whereAttVal.append("");
                }

                String Dropdownqry = Queries.getInstance().gettingYesorNoDropdownValuesDynamic(listAttributes.get(attributeId).getAttributeValueField(),
                        listAttributes.get(attributeId).getAttributeDisplayField(), listAttributes.get(attributeId).getAttributeLookupKey(),
                        listAttributes.get(attributeId).getAttributeSource(), farmerId,
                        activityId, activityAssignmentId, listAttributes.get(attributeId).getAttributeId(), whereAttVal.toString());

                brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Dropdownqry);


            } catch (Exception e) {
                PLog.e(TAG, e);
                e.printStackTrace();
                whereAttVal.append("");
            }

            if (brandsList != null && brandsList.size() != 0) {

                CustomCheckBoxDialog objMenulist = new CustomCheckBoxDialog(AttributesDynmicTableViewActivity.this, brandsList, ismba, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + listAttributes.get(attributeId).getAttributeName(), view, mEntryArrIds.get(view.getId()), listAttributes.get(attributeId).getMaxLength());
                objMenulist.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                objMenulist.show();
                objMenulist.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            } else {
                Toast.makeText(context,GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()),Toast.LENGTH_SHORT).show();
            }
        }
    };


    View.OnClickListener datesListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Stores the tapped date field's id, its index in mEntryArr, for setDate.
            datePos = v.getId();
            showDialog(DATEDIALOGID);
        }
    };

    // it ll call when clicked on Time attribute
    View.OnClickListener timesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stores the tapped time field's id, the index onTimeSet writes to.
            timePos = v.getId();
            showDialog(TIMEDIALOGID);
        }
    };

    // Managed dialogs are created here on the first showDialog call for an id and then kept and
    // reused by the Activity, so initial values and limits are applied when each dialog is first
    // created.
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {

            case DATEDIALOGID:
                DatePickerDialog objDatePicker = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);

                try {
                    Date dt = new Date();
                    EditText ed = mEntryArr.get(datePos);

                    if (ed != null && ed.getTag(R.string.MIN_DAYS) != null && !ed.getTag(R.string.MIN_DAYS).toString().isEmpty()) {

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(dt);
                        // The earliest date is today minus MIN_DAYS - 1 days: a MIN_DAYS of 7 lets
                        // the picker go back 6 days.
                        cal.add(Calendar.DAY_OF_MONTH, -(Integer.parseInt(ed.getTag(R.string.MIN_DAYS).toString()) - 1));

                        long minDate = cal.getTime().getTime();
                        objDatePicker.getDatePicker().setMinDate(minDate);

                    }


                    if (ed != null && ed.getTag(R.string.MAX_DAYS) != null && !ed.getTag(R.string.MAX_DAYS).toString().isEmpty()) {

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(dt);
                        // The latest date is today plus MAX_DAYS + 1 days: a MAX_DAYS of 3 allows
                        // 4 days ahead.
                        cal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(ed.getTag(R.string.MAX_DAYS).toString()) + 1);

                        long maxDate = cal.getTime().getTime();
                        objDatePicker.getDatePicker().setMaxDate(maxDate);


                    }

                    // Errors while applying the limits are ignored, and the picker is returned as
                    // built so far.
                    return objDatePicker;

                } catch (Exception e) {

                }
                return objDatePicker;
            case TIMEDIALOGID:
                Calendar c = Calendar.getInstance();

                int cHour = c.get(Calendar.HOUR_OF_DAY);
                int cMinute = c.get(Calendar.MINUTE);

                // The time picker opens one hour after the current hour in 12-hour mode: at 14:20
                // it shows 15:20.
                return new TimePickerDialog(this, mTimeSetListener, cHour + 1, cMinute, false);
        }
        return null;
    }

    // Stores the chosen date in mYear, mMonth and mDay, which updateDisplay formats, then writes
    // it to the field unless it lies too far ahead.
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {

            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;

            boolean isLatest = false;
            try {
                // Built without zero padding as year-month-day, with the zero-based picker month
                // plus one.
                String strdate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                // getDateDiffFromNow counts whole days since the date: a date 30 or more days ahead is refused.
                if (DateUtils.getDateDiffFromNow(strdate) > -30) {
                    isLatest = true;
                }

                if (isLatest) {
                    updateDisplay();
                } else {
                    Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectProperDate()), Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                PLog.e("AttributesActivity", e);
            }

        }
    };

    // The date the picker shows when first created, later the last chosen date; mMonth is
    // zero-based.
    private int mYear;
    private int mMonth;
    private int mDay;
    // Writes the chosen time as h : mm : AM or PM into mEntryArr at timePos.
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Hours 12 to 23 are PM. The hour then becomes 12-hour: 0 shows as 12, 13 to 23 as 1
            // to 11, and 12 stays. Example: 0:05 gives 12 : 05 : AM and 15:07 gives 3 : 07 : PM.
            String am_pm = (hourOfDay > 11) ? "PM" : "AM";

            // Make sure we have a 12 hours view
            hourOfDay = (hourOfDay > 12) ? hourOfDay - 12 : (hourOfDay == 0 ? 12 : hourOfDay);

            String minuteStr = "";
            String hourOfDayStr = "";
            // Adding the '0' if it is less than 10
            if (minute < 10) {
                minuteStr = "0" + minute;
            } else {
                minuteStr = "" + minute;
            }
            // Creating the time value to display
            hourOfDayStr = hourOfDay + " : " + minuteStr + " : "
                    + am_pm;

            mEntryArr.get(timePos).setText(hourOfDayStr);

        }

    };

    // Formats the chosen date as day-month-year without padding, so the fifth day of the third
    // month shows as 5-3 followed by the year. The parse only logs a ParseException, and its
    // result is not used.
    private void updateDisplay() {
        mFiledStr = new StringBuffer().append(mDay).append("-")
                .append(mMonth + 1).append("-").append(mYear).toString();

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date tempDate = sdf.parse(mFiledStr);
        } catch (ParseException e) {
            PLog.e(TAG, e);
        }

        setDate(datePos);
    }

    // Writes mFiledStr to mEntryArr at position and records it in updateDOS; the text is the
    // unpadded string, not a reformatted parse result.
    private void setDate(int position) {

        EditText selectedEdit = mEntryArr.get(position);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date date = null;
        try {
            date = sdf.parse(mFiledStr);
        } catch (ParseException e) {
            PLog.e(TAG, e);
        }
        selectedEdit.setText(mFiledStr);
        updateDOS = mFiledStr;
    }

}
