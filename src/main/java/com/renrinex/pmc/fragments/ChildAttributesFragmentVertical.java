/*
 * Builds a form that holds repeating numbered sets of attribute fields for one parent attribute,
 * reads the entries back, validates them and stores them. getData loads the attribute definitions
 * and any stored child values. addDynamicLayoutVillageDetails then builds one horizontal set per
 * call, and addOperationsDynamicLayout adds one row per attribute, choosing the widget by control
 * type. Every set's EditTexts are kept in setsData, keyed by set number and then by attribute id.
 * Dropdown pickers and the watchers that blank dependent fields use that map, as do isDataValid
 * and refreshSetViews. Stored values are matched to fields by a sequence id of the form
 * pairID.set.attribute, and the same form is written back on save. Saving deletes the stored child
 * rows for this parent and inserts the newly validated list, then tells the hosting activity
 * through ChildAttributeLevelListener.
 */
package com.renrinex.pmc.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rey.material.widget.FloatingActionButton;
import com.rey.material.widget.RelativeLayout;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.CustomCheckBoxDialog;
import com.renrinex.pmc.common.Items;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.fo.PictureReporting;
import com.renrinex.pmc.interfaces.ChildAttributeLevelListener;
import com.renrinex.pmc.interfaces.CropChanger;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.BrandsModel;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.model.ProductAndDistributorData;
import com.renrinex.pmc.utils.CompressHelper;
import com.renrinex.pmc.utils.CompressListener;
import com.renrinex.pmc.utils.ConstantDeclarations;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fragment is a CropChanger, so a crop change sent from outside refreshes the current date
 * field through onCropchangeListener. Its own View.OnClickListener method has an empty body, and
 * every click is handled by listeners attached to individual views.
 */
public class ChildAttributesFragmentVertical extends Fragment implements
        View.OnClickListener, CropChanger {
    /**
     * Date text looked up for the current crop id. When it is non-empty it takes priority over a
     * DatePicker's stored value. The same field is reused for later date rows and is overwritten
     * by onCropchangeListener.
     */
    private String dos;
    private final String TAG = "ChildAttributeFragment";
    /**
     * Passed as the done flag of every row that testMethod inserts; its value is 0.
     */
    private static final int ISDONE = 0;
    private static final int ISNOTDONE = 0;
    /**
     * Request id handed to the activity's showDialog and answered by onCreateDialog.
     */
    private static final int DATEDIALOGID = 1;
    /**
     * Request code for captureImage. Only for this code is the target file path also kept in
     * image1Path.
     */
    private static final int GET_CAM_IMG_FIRST = 101;

    /**
     * Transaction id from the arguments. It is part of every query that loads or looks up stored
     * child values, so sets are prefilled from this transaction's rows.
     */
    private long transId;

    private int activityId, activityAssignmentId;

    private Context context;

    /**
     * The date field that was tapped last. setDate writes the chosen date into whichever field
     * this points to, so it has to be set before a picker opens.
     */
    private EditText dateSelectedEdit;
    /**
     * Number of the set built most recently. Each new set takes ++setCount, so sets are numbered
     * 1, 2, 3 and so on. That number is the set's key in setsData, its tag and part of its
     * sequence ids; refreshSetViews resets it to 0 before renumbering.
     */
    private int setCount = 0;
    /**
     * Scratch reference to the text-type EditText that the current addOperationsDynamicLayout call
     * is building. It is reset to null at the start of every call, and dropdowns, dates and images
     * use their own references instead.
     */
    private EditText mEntryEdt;
    /**
     * Stored child values for this parent attribute, searched by sequence id when sets are
     * prefilled. It starts as an empty list, so the size checks in setListeners and
     * addDynamicLayoutVillageDetails work even before the database result arrives.
     */
    private List<AttributeModel> childValuelistAttributes = new ArrayList<>();
    /**
     * getData points this at the same list as childValuelistAttributes. operationListener only
     * checks its size to pick which of two identical popup branches to run.
     */
    private List<AttributeModel> listAttributes;
    /**
     * Attribute definitions that make up one set, in query order. Each set gets one row per entry,
     * and the objects themselves are given the row's value before the row is built.
     */
    private List<AttributeModel> AlertlistAttributes;
    /**
     * Rows to be inserted. isDataValid rebuilds this list on every call, and testMethod inserts
     * it.
     */
    private List<AttributeModel> insertListAttributes;
    /**
     * The attribute currently being laid out. After a set's loop it still holds the set's last
     * attribute, and the look-ahead for the next stored set relies on that attribute.
     */
    private AttributeModel objAttribute;
    private int isSelfassign;
    private Queries queries;
    /**
     * Vertical container shared by two consecutive rows whose attribute id is 20 or 21. The first
     * of those rows creates it, and the second adds the location button and attaches it to the
     * set.
     */
    private LinearLayout locationLayout;

    public List<BrandsModel> brandsList = null;
    private int segmentId;
    /**
     * Stays "0" until getData reads the farmer id from the arguments. It is passed to every query
     * and insert.
     */
    private String farmerId = "0";
    private int ismba;
    private LinearLayout addvillageLayout;
    /**
     * Incremented once per row. It is used as the view id for rows and set containers, so ids keep
     * growing across sets and are not reset when sets are rebuilt.
     */
    private int layoutId;
    /**
     * Every entry field in creation order across all sets, one per row. onValidate pairs it by
     * index with a definition list; refreshSetViews clears it before rebuilding.
     */
    private List<EditText> mEntryArr;
    private List<TextView> mattributesnamesArr;
    /**
     * One hidden id holder per row, in creation order. A dropdown's view id is its row's index
     * here, and operationListener passes mEntryArrIds.get(v.getId()) to the picker.
     */
    private List<EditText> mEntryArrIds;
    /**
     * Counts rows whose attribute id is 20 or 21. At 1 the next rows go into locationLayout, at 2
     * the location button is added and the count returns to 0.
     */
    private int locationFlag = 0;
    private Button btnfinish;
    private FloatingActionButton btnAdd;
    private LocationUtils mLocationUtils;
    private LocationService locationService;
    private LocationInfo locationInfo;
    private int isPlanned;
    private GetDataFromDB getDataFromDB;
    private WindowManager windowManager;
    private ImageView globalView;
    private int screenWidth;
    private int screenHight;
    private int initX;
    private int initY;
    private int initViewX;
    private int initViewY;
    private int newX;
    private int newY;
    private boolean inDragMode;
    private List<ProductAndDistributorData> productList;
    private int datePos = 0;
    /**
     * Last picked date as day-month-year without zero padding. For example, day 5 with month index
     * 2 gives "5-3-" followed by the four-digit year.
     */
    private String mFiledStr = "";
    /**
     * Row counter for the next view id. It starts at -1, so the first row gets id 0, which matches
     * index 0 of mEntryArrIds.
     */
    private int mForOperations = -1;
    /**
     * Row counter used as the id of date fields. It advances and resets together with
     * mForOperations, so both hold the same number for any row.
     */
    private int mForDates = -1;
    private String updateDOS;
    private Button locationBtn;
    private View locationView;
    private EditText mDatetext;
    private View rootView;
    private String image1Path;
    private File imageFile;
    private Activity mActivity;
    private int parentAttributeId;
    private int assignmentID;
    private int countVillage = 0;
    private Map<Integer, List<String>> villageDetails = new HashMap<Integer, List<String>>();
    private int demoActivity;
    /**
     * Attribute id to EditText for the set being built. It is replaced by a new map at the start
     * of each set and then stored in setsData, so sets never share a map.
     */
    private Map<Integer, EditText> attributeMap = new HashMap<>();
    /**
     * Set number to that set's attribute-to-field map. Being a LinkedHashMap, it keeps sets in
     * numbering order, so validation, saving and rebuilding walk the sets from first to last.
     */
    private Map<Integer, Map<Integer, EditText>> setsData = new LinkedHashMap<Integer, Map<Integer, EditText>>();
    /**
     * Prefix of every sequence id and child level id this fragment builds. For example, set 2 and
     * attribute 584 give pairID + ".2.584".
     */
    private String pairID;
    private int ATTRIBUTEID_TAG = 1;
    private int SETID_TAG = 2;
    private int ENTRYID_TAG = 3;
    private GestureDetector gestureDetector;
    private LocalBroadcastReceiver mLocalBroadcastReceiver;
    private ChildAttributeLevelListener childAttributeLevelListener;
    /**
     * Crop id taken from a dropdown row whose attribute id is 1. DatePicker rows built later in
     * the same pass use it to look up dos.
     */
    private String cropId;
    private CropChanger cropChageListener;
    /**
     * When non-null, image rows show the picture at its path in place of the camera icon.
     */
    private ImageDetails imageDetails;
    /**
     * Every image view created, in creation order.
     */
    private List<ImageView> mImageviews;
    /**
     * The image view built most recently. The compress listener loads its thumbnail into this
     * view.
     */
    private ImageView imageView;

    /**
     * The activity is cast to ChildAttributeLevelListener here. If the activity does not implement
     * it, the ClassCastException is only logged and the listener stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        try {
            childAttributeLevelListener = (ChildAttributeLevelListener) mActivity;
        } catch (Exception e) {
            PLog.e(TAG, e);
        }

        // The GPS-turned-on broadcast triggers findCurrentLocation again after the user enables
        // location. It is registered here for the fragment's whole life and unregistered in
        // onDestroy.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.intent.action.GPSTurnedOnResult");
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                mLocalBroadcastReceiver, mIntentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached. If the fragment's view is created again, the same hierarchy
        // comes back with its sets and typed values, and nothing is rebuilt or reread.
        if (rootView == null) {
            // Set numbering starts at 1 for the first set built below.
            setCount = 0;
            rootView = inflater.inflate(R.layout.child_attribute_layout,
                    container, false);
            // init must run first, because it creates the lists, attributeHashmap and helpers that
            // both getData and setListeners use.
            init();
            // getData has to finish before setListeners, which needs countVillage and both
            // attribute lists to build the starting sets.
            getData(getArguments());
            setListeners();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate. testMethod also calls this method directly
        // when it saves.
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(mLocalBroadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void init() {
        addvillageLayout = (LinearLayout) rootView
                .findViewById(R.id.villageviewLayout);
        btnAdd = (FloatingActionButton) rootView
                .findViewById(R.id.BtnAdd_noofvillages);
        btnfinish = (Button) rootView.findViewById(R.id.BtnFinish_noofvillages);
        productList = new ArrayList<ProductAndDistributorData>();
        mEntryArr = new ArrayList<EditText>();
        mImageviews = new ArrayList<ImageView>();
        context = getActivity();
        getDataFromDB = GetDataFromDB.getInstance();
        queries = Queries.getInstance();
        mEntryArrIds = new ArrayList<EditText>();

        insertListAttributes = new ArrayList<AttributeModel>();

        // Filled lazily while sets are built, keeping the first definition seen for each attribute
        // id. Validation, pickers and the dependency lookup read definitions from here.
        attributeHashmap = new HashMap<Integer, AttributeModel>();
        // Lets the floating overlay view in addFView tell a tap from a drag.
        gestureDetector = new GestureDetector(context, new SingleTapConfirm());
        addvillageLayout
                .setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.card_layout_back));

        mLocationUtils = new LocationUtils();

    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    /**
     * Every value has a default. A missing key gives 0, or null for the string keys. A null bundle
     * throws inside the try and is only logged, leaving all fields at their defaults.
     */
    private void getData(Bundle args) {
        try {
            ismba = args.getInt(ConstantDeclarations.getInstance()
                    .getKeyIsMba(), 0);

            farmerId = args.getString(ConstantDeclarations.getInstance()
                    .getKEYFARMERID());

            isSelfassign = args.getInt("ISSELFASSIGN", 0);
            segmentId = args.getInt("SEGMENTID", 0);
            activityId = args.getInt(ConstantDeclarations.getInstance()
                    .getKEYACTIVITYID(), 0);
            isPlanned = args.getInt(ConstantDeclarations.getInstance()
                    .getKEYISPLANNED(), 0);

            parentAttributeId = args.getInt("ParentAttributeId", 0);
            activityAssignmentId = args.getInt("ActivityAssignmentId", 0);
            transId = args.getLong("TRANSID", 0);
            countVillage = args.getInt("Count", 0);
            // pairID prefixes every sequence id built here. If the key is absent it is null, and
            // the prefix becomes the text "null".
            pairID = args.getString("pairId");
            assignmentID = args.getInt("AssignmentId", 0);

            // Stored child values for this farmer, activity, parent attribute, assignment and
            // transaction. They are later matched field by field on sequence id.
            childValuelistAttributes = GetDataFromDB
                    .getInstance()
                    .getPMCActivityAttributes(
                            Queries.getInstance()
                                    .getChildValuesAttributeQueryUpdate(
                                            farmerId, activityId,
                                            parentAttributeId, activityAssignmentId, transId));

            // Definitions of the attributes one set contains. An empty result makes each attempt
            // to build a set show a toast instead.
            AlertlistAttributes = GetDataFromDB
                    .getInstance()
                    .getPMCActivityAttributes(
                            Queries.getInstance()
                                    .getSelectedAttributeQueryUpdate(farmerId,
                                            activityId, parentAttributeId));

            // Both fields now refer to the same list object.
            listAttributes = childValuelistAttributes;

            // The date picker opens on today's date until the user picks a date.
            Calendar cal = Calendar.getInstance();
            mDay = cal.get(Calendar.DAY_OF_MONTH);
            mMonth = cal.get(Calendar.MONTH);
            mYear = cal.get(Calendar.YEAR);

        } catch (Exception e) {
            PLog.e(TAG, e);
        }
    }

    private void setListeners() {
        // Builds countVillage sets at startup. Each is prefilled from stored rows when any exist,
        // and each call can also add further sets by itself through its look-ahead for the next
        // stored set number.
        for (int i = 0; i < countVillage; i++) {
            addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout,
                    null, true, (childValuelistAttributes != null && childValuelistAttributes.size() > 0) ? true : false);
        }

        // The add button appends one empty set, with nothing prefilled and no look-ahead.
        btnAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addDynamicLayoutVillageDetails(parentAttributeId,
                        addvillageLayout, null, false, false);
            }
        });

        btnfinish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Validates and, if everything is valid, saves and closes.
                testMethod();
            }
        });

    }

    /**
     * Works only when isDataValid passes. Otherwise the field errors it set stay visible and
     * nothing is written.
     */
    public void testMethod() {

        if (isDataValid()) {
            try {

                // The delete removes every stored child row for this farmer, activity, assignment
                // and parent attribute, so deleted sets disappear and kept sets are written again
                // in full.
                GetDataFromDB.getInstance().executeRawQueryInDB(
                        Queries.getInstance().deleteFarmerDetailsChildActivity(
                                farmerId, activityId, activityAssignmentId,
                                parentAttributeId));

                // Inserts the rows that isDataValid just collected, each already carrying its
                // sequence id and child level id. A failure in the delete or the insert is only
                // logged, and the tab is still closed below.
                InsertDataIntoDB.insertFarmerActivityDetailsWithSequenceId(
                        insertListAttributes, farmerId, activityId, isPlanned,
                        ISDONE, assignmentID, 1, segmentId, transId,
                        activityAssignmentId, "");

            } catch (Exception e) {
                PLog.e(TAG, e);
                e.printStackTrace();
            }

            // Calling onDestroy here unregisters the broadcast receiver at once, before the host
            // closes the tab.
            onDestroy();
            // Action 0 with zero ids tells the hosting activity to close this child level.
            childAttributeLevelListener.addOrDeleteTab(0, 0, 0, "");
        }
    }

    /**
     * Attribute id to definition. isDataValid, the pickers and filterAttributesByFilterAttribute
     * copy or read from it, so a set's fields must be built before any of them looks up that set's
     * attributes.
     */
    private HashMap<Integer, AttributeModel> attributeHashmap;

    /**
     * Walks every field of every set in order. It shows an error on each field that fails, and
     * returns false if any field fails. Passing fields are collected into insertListAttributes as
     * they go, so a false result still leaves a partial list.
     */
    public boolean isDataValid() {
        // Both lists are cleared first, so pressing finish again does not duplicate rows or report
        // false product/distributor duplicates.
        insertListAttributes.clear();
        productList.clear();
        boolean isValid = true;

        // setOrder is the set's current number, so after a deletion the saved sequence ids use the
        // renumbered sets.
        for (Entry<Integer, Map<Integer, EditText>> set : setsData.entrySet()) {
            int setOrder = set.getKey();
            Map<Integer, EditText> setData = set.getValue();
            String productName = "";
            String distributorName = "";
            for (Entry<Integer, EditText> obj : setData.entrySet()) {
                int attributeID = obj.getKey();
                EditText editTextValue = obj.getValue();
                // A copy is taken, so setting the value and ids below does not touch the shared
                // definition that other fields and sets copy from.
                AttributeModel attributeModel = new AttributeModel(attributeHashmap.get(attributeID));
                try {
                    boolean ismandatorychk = false;
                    // The optional branch. A blank optional field is accepted and saved with an
                    // empty value, and no length or value check runs on it.
                    if (attributeModel.getIsMandatory() != 1) {
                        if (editTextValue.getText().toString().trim().length() == 0) {
                            ismandatorychk = true;
                        } else {
                            // Here the untrimmed length is compared, so "ab " counts as 3. The
                            // mandatory branch below trims first.
                            if (attributeModel.getMinLength() != 0) {
                                if (editTextValue.getText().toString().length() < attributeModel.getMinLength()) {
                                    editTextValue.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor())
                                            + " " + attributeModel.getAttributeName() + " - " + attributeModel.getMinLength());
                                    ismandatorychk = false;
                                    isValid = false;
                                } else {
                                    ismandatorychk = true;
                                }
                            } else {
                                ismandatorychk = true;
                            }
                            // check decimal number format
                            if (attributeModel.getControlType().equals("TextBoxND")) {
                                // A text that Float.parseFloat cannot read, such as "1.2.3", fails
                                // the field. The min-value step below then throws on the same text
                                // and ends in the outer catch, so the field is not collected.
                                try {
                                    Float.parseFloat(editTextValue.getText()
                                            .toString());
                                } catch (Exception nfe) {
                                    editTextValue
                                            .setError(GetDataFromDB
                                                    .getInstance()
                                                    .getValue(
                                                            LabelUtils
                                                                    .getInstance()
                                                                    .getPmc_invalidNumberText())
                                                    + "");
                                    isValid = false;
                                    ismandatorychk = false;
                                }
                            }
                            // check min value validation
                            if (attributeModel
                                    .getControlType()
                                    .equalsIgnoreCase("TextBoxN")
                                    || attributeModel
                                    .getControlType()
                                    .equalsIgnoreCase("TextBoxND")) {
                                // A minimum of 0 means the field has no minimum. For example, with
                                // a minimum of 10, an entry of "7" fails and "12" passes.
                                if (attributeModel.getMinValue() != 0) {

                                    // The "0" default matters only for blank text, which this
                                    // branch never reaches because blank optional fields are
                                    // handled above.
                                    String inputValue = "0";
                                    if (editTextValue.getText().toString().trim().length() > 0)
                                        inputValue = editTextValue.getText()
                                                .toString();
                                    if (Double.parseDouble(inputValue) < attributeModel.getMinValue()) {

                                        editTextValue
                                                .setError(GetDataFromDB.getInstance()
                                                        .getValue(LabelUtils
                                                                .getInstance()
                                                                .getPmc_minimumValueFor())
                                                        + " "
                                                        + attributeModel.getAttributeName()
                                                        + " - " + attributeModel.getMinValue());
                                        ismandatorychk = false;
                                        isValid = false;
                                    }
                                }
                            }
                            // The error is cleared only after all checks have passed, so an
                            // earlier failure on this field stays visible.
                            if (ismandatorychk)
                                editTextValue.setError(null);
                        }
                    } else {
                        // validations if mandatory is on
                        if (editTextValue.getText().toString().trim().length() == 0) {
                            // A blank mandatory field fails at once, and none of the other checks
                            // run on it.
                            editTextValue
                                    .setError(GetDataFromDB
                                            .getInstance()
                                            .getValue(
                                                    LabelUtils.getInstance()
                                                            .getPmc_enterTheToast())
                                            + " " + attributeModel.getAttributeName());
                            ismandatorychk = false;
                            isValid = false;
                        } else {
                            // Unlike the optional branch, the length check here ignores leading
                            // and trailing spaces, so "  ab" has length 2.
                            if (attributeModel.getMinLength() != 0) {
                                if (editTextValue.getText().toString().trim()
                                        .length() < attributeModel.getMinLength()) {
                                    editTextValue.setError(GetDataFromDB
                                            .getInstance()
                                            .getValue(
                                                    LabelUtils.getInstance()
                                                            .getPmc_minimumLengthFor())
                                            + " "
                                            + attributeModel.getAttributeName()
                                            + " - " + attributeModel.getMinLength());
                                    ismandatorychk = false;
                                    isValid = false;
                                } else {
                                    ismandatorychk = true;
                                }
                            } else {
                                ismandatorychk = true;
                            }

                            // check decimal number format
                            if (attributeModel.getControlType().equals("TextBoxND")) {
                                try {
                                    Float.parseFloat(editTextValue.getText()
                                            .toString());
                                } catch (Exception nfe) {
                                    editTextValue
                                            .setError(GetDataFromDB
                                                    .getInstance()
                                                    .getValue(
                                                            LabelUtils
                                                                    .getInstance()
                                                                    .getPmc_invalidNumberText())
                                                    + "");
                                    isValid = false;
                                    ismandatorychk = false;
                                }
                            }
                            // check min value validation
                            if (attributeModel
                                    .getControlType()
                                    .equalsIgnoreCase("TextBoxN")
                                    || attributeModel
                                    .getControlType()
                                    .equalsIgnoreCase("TextBoxND")) {
                                if (attributeModel.getMinValue() != 0) {

                                    String inputValue = "0";
                                    if (editTextValue.getText().toString().trim().length() > 0)
                                        inputValue = editTextValue.getText()
                                                .toString();
                                    if (Double.parseDouble(inputValue) < attributeModel.getMinValue()) {

                                        editTextValue
                                                .setError(GetDataFromDB.getInstance()
                                                        .getValue(LabelUtils
                                                                .getInstance()
                                                                .getPmc_minimumValueFor())
                                                        + " "
                                                        + attributeModel.getAttributeName()
                                                        + " - " + attributeModel.getMinValue());
                                        ismandatorychk = false;
                                        isValid = false;
                                    }
                                }
                            }
                            if (ismandatorychk)
                                editTextValue.setError(null);
                        }
                    }

                    // Only fields that passed every check are turned into rows. The row's value
                    // depends on the control type.
                    if (ismandatorychk) {
                        if (attributeModel.getControlType().equalsIgnoreCase(
                                "DropDown")) {
                            // Dropdowns save the selected id kept in the ENTRYID_SET tag, not the
                            // shown text. With no tag the value is saved as empty.
                            if (editTextValue.getTag(R.string.ENTRYID_SET) != null) {
                                attributeModel.setAttributeValue(editTextValue.getTag(
                                        R.string.ENTRYID_SET).toString());
                            } else {
                                attributeModel.setAttributeValue("");
                            }
                            // With set 2 and attribute 566 the sequence id is pairID + ".2.566"
                            // and the child level id is pairID + ".2". Both are also used to match
                            // stored rows when the form is reloaded.
                            attributeModel.setSequenceId(pairID
                                    + "." + setOrder + "."
                                    + attributeModel.getAttributeId());
                            attributeModel.setChildLevelId(pairID + "."
                                    + setOrder);
                            insertListAttributes.add(attributeModel);

                            // Product and distributor names come from the shown text, so duplicate
                            // detection compares what the user sees, not ids.
                            if (attributeModel.getAttributeId() == 566) {
                                productName = editTextValue.getText().toString();
                            }
                            if (attributeModel.getAttributeId() == 584) {
                                distributorName = editTextValue.getText().toString();
                            }

                        } else if (attributeModel.getControlType().equalsIgnoreCase(
                                "Multiselect Dropdown")) {
                            // A multiselect tag holds comma-separated ids. Each id becomes its own
                            // row, and all of those rows share one sequence id.
                            if (editTextValue.getTag(R.string.ENTRYID_SET) != null) {
                                String[] ids = editTextValue
                                        .getTag(R.string.ENTRYID_SET).toString()
                                        .toString().split(",");
                                // An empty tag splits into one empty string, so it still gives one
                                // row with an empty value.
                                if (ids.length > 0) {

                                    for (String id : ids) {
                                        AttributeModel obj_attMdl = new AttributeModel(attributeHashmap.get(attributeID));
                                        obj_attMdl
                                                .setAttributeValue(id);
                                        obj_attMdl
                                                .setSequenceId(pairID
                                                        + "." + setOrder
                                                        + "."
                                                        + attributeModel
                                                        .getAttributeId());
                                        obj_attMdl
                                                .setChildLevelId(pairID
                                                        + "." + setOrder);
                                        insertListAttributes.add(obj_attMdl);
                                    }
                                } else {
                                    attributeModel.setAttributeValue("");
                                    attributeModel
                                            .setSequenceId(pairID
                                                    + "." + setOrder
                                                    + "."
                                                    + attributeModel
                                                    .getAttributeId());
                                    attributeModel
                                            .setChildLevelId(pairID
                                                    + "." + setOrder);
                                    insertListAttributes.add(attributeModel);
                                }
                            } else {
                                // An untouched multiselect still produces one row with an empty
                                // value, so every valid field is represented in the insert.
                                attributeModel.setAttributeValue("");
                                attributeModel
                                        .setSequenceId(pairID
                                                + "." + setOrder
                                                + "."
                                                + attributeModel
                                                .getAttributeId());
                                attributeModel
                                        .setChildLevelId(pairID
                                                + "." + setOrder);
                                insertListAttributes.add(attributeModel);
                            }
                        } else {
                            // Every other control type stores the text as typed, with no trimming.
                            // Image rows store their placeholder "NA".
                            attributeModel
                                    .setAttributeValue(editTextValue.getText()
                                            .toString());
                            attributeModel
                                    .setSequenceId(pairID + "."
                                            + setOrder + "."
                                            + attributeModel.getAttributeId());
                            attributeModel.setChildLevelId(pairID
                                    + "." + setOrder);
                            insertListAttributes.add(attributeModel);
                        }
                    }
                    // Attribute 566 supplies the product and 584 supplies the distributor within
                    // one set. The pair is checked once, on whichever of the two fields completes
                    // it, and compared across sets with productList.contains, so duplicate
                    // detection depends on how ProductAndDistributorData defines equality.
                    if ((attributeID == 566 || attributeID == 584) && productName != null && productName.length() > 0 && distributorName != null && distributorName.length() > 0) {
                        ProductAndDistributorData productAndDistributorData = new ProductAndDistributorData(productName, distributorName);
                        if (!productList.contains(productAndDistributorData)) {
                            productList.add(productAndDistributorData);
                        } else {
                            Toast.makeText(context, "Duplicate Product/Distributor", Toast.LENGTH_LONG).show();
                            editTextValue.setError("Duplicate Product/Distributor");
                            isValid = false;
                        }
                    }
                } catch (Exception e) {
                    // A failure on one field is logged and the loop goes on to the next field. It
                    // does not by itself change the result.
                    PLog.e(TAG, e);
                }
            }
        }


        // False if any field showed an error or a duplicate pair was found in any set.
        return isValid;
    }

    /**
     * Validates mEntryArr against the given definitions by index. The list must have at least
     * mEntryArr.size() entries in the same order. get(i) is outside the try, so a shorter list
     * throws to the caller.
     */
    public boolean onValidate(List<AttributeModel> listAttributes) {
        boolean IsDataValid = true;

        for (int i = 0; i < mEntryArr.size(); i++) {
            AttributeModel objAttributeModel = listAttributes.get(i);
            try {

                boolean ismandatorychk = false;
                if (objAttributeModel.getIsMandatory() != 1) {
                    // Unlike isDataValid, a blank optional field is skipped entirely here, which
                    // also leaves any earlier error on it in place.
                    if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
                        continue;
                    } else ismandatorychk = true;

                    // The untrimmed length is compared for optional fields, and the trimmed length
                    // for mandatory ones.
                    if (objAttributeModel.getMinLength() != 0) {
                        if (mEntryArr.get(i).getText().toString()
                                .length() < objAttributeModel
                                .getMinLength()) {

                            mEntryArr
                                    .get(i)
                                    .setError(
                                            GetDataFromDB
                                                    .getInstance()
                                                    .getValue(
                                                            LabelUtils
                                                                    .getInstance()
                                                                    .getPmc_minimumLengthFor())
                                                    + " "
                                                    + objAttributeModel
                                                    .getAttributeName()
                                                    + " - "
                                                    + objAttributeModel
                                                    .getMinLength());
                            ismandatorychk = false;
                            IsDataValid = false;
                        } else {
                            ismandatorychk = true;
                        }
                    }
                    // check min value validation
                    if (objAttributeModel.getMinValue() != 0) {

                        // The minimum is checked for every control type here, not only the numeric
                        // ones. Text that cannot be parsed throws, and the catch at the end only
                        // logs it.
                        String inputValue = "0";
                        if (mEntryArr.get(i).getText().toString().trim().length() > 0)
                            inputValue = mEntryArr.get(i).getText()
                                    .toString();
                        if (Double.parseDouble(inputValue) < objAttributeModel.getMinValue()) {

                            mEntryArr
                                    .get(i)
                                    .setError(
                                            GetDataFromDB
                                                    .getInstance()
                                                    .getValue(
                                                            LabelUtils
                                                                    .getInstance()
                                                                    .getPmc_minimumValueFor())
                                                    + " "
                                                    + objAttributeModel
                                                    .getAttributeName()
                                                    + " - "
                                                    + objAttributeModel
                                                    .getMinValue());
                            ismandatorychk = false;
                            IsDataValid = false;
                        }
                    }
                    if (ismandatorychk)
                        mEntryArr.get(i).setError(null);
                } else {
                    // validations if mandatory is on
                    if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
                        // A blank mandatory field gets the "enter the" message followed by the
                        // attribute name, and its other checks are skipped.
                        mEntryArr
                                .get(i)
                                .setError(
                                        GetDataFromDB
                                                .getInstance()
                                                .getValue(
                                                        LabelUtils.getInstance()
                                                                .getPmc_enterTheToast())
                                                + " "
                                                + objAttributeModel
                                                .getAttributeName());
                        ismandatorychk = false;
                        IsDataValid = false;
                    } else {
                        if (objAttributeModel.getMinLength() != 0) {
                            if (mEntryArr.get(i).getText().toString().trim()
                                    .length() < objAttributeModel
                                    .getMinLength()) {
                                mEntryArr
                                        .get(i)
                                        .setError(
                                                GetDataFromDB
                                                        .getInstance()
                                                        .getValue(
                                                                LabelUtils
                                                                        .getInstance()
                                                                        .getPmc_minimumLengthFor())
                                                        + " "
                                                        + objAttributeModel
                                                        .getAttributeName()
                                                        + " - "
                                                        + objAttributeModel
                                                        .getMinLength());
                                ismandatorychk = false;
                                IsDataValid = false;
                            } else {
                                ismandatorychk = true;
                            }
                        } else {
                            ismandatorychk = true;
                        }

                        // check min value validation
                        if (objAttributeModel.getMinValue() != 0) {

                            String inputValue = "0";
                            if (mEntryArr.get(i).getText().toString().trim().length() > 0)
                                inputValue = mEntryArr.get(i).getText()
                                        .toString();
                            if (Double.parseDouble(inputValue) < objAttributeModel.getMinValue()) {

                                mEntryArr
                                        .get(i)
                                        .setError(
                                                GetDataFromDB
                                                        .getInstance()
                                                        .getValue(
                                                                LabelUtils
                                                                        .getInstance()
                                                                        .getPmc_minimumValueFor())
                                                        + " "
                                                        + objAttributeModel
                                                        .getAttributeName()
                                                        + " - "
                                                        + objAttributeModel
                                                        .getMinValue());
                                ismandatorychk = false;
                                IsDataValid = false;
                            }
                        }
                        if (ismandatorychk)
                            mEntryArr.get(i).setError(null);
                    }
                }
            } catch (Exception e) {
                PLog.e(TAG, e);
            }
        }

        return IsDataValid;
    }

    /**
     * Copies each model through the AttributeModel copy constructor into a list of the same size.
     * An empty list gives an empty list.
     */
    public static List<AttributeModel> cloneList(
            List<AttributeModel> attribute_list) {
        List<AttributeModel> clonedList = new ArrayList<AttributeModel>(
                attribute_list.size());
        for (AttributeModel attributeModel : attribute_list) {
            clonedList.add(new AttributeModel(attributeModel));
        }
        return clonedList;
    }

    private void addDynamicLayoutVillageDetails(int parentAttributeId2,
                                                LinearLayout addvillageLayout2, Map<Integer, String> data, boolean isValueAvailable, boolean childExist) {
        // The loop body runs exactly once, building one set per call.
        for (int count = 0; count < 1; count++) {
            // A fresh map for this set, filled row by row through the list parameter of
            // addOperationsDynamicLayout.
            attributeMap = new HashMap<>();
            // Without definitions no set is built and setCount stays the same. The user only sees
            // a toast.
            if (AlertlistAttributes.size() > 0) {

                // One horizontal row per set, with each attribute as a weighted column inside it.
                LinearLayout linearLayout_set = new LinearLayout(context);
                linearLayout_set.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout_set.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout_set.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout_set.setId(layoutId);
                RelativeLayout deleteLayout = new RelativeLayout(context);
                deleteLayout.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView tv_setname = new TextView(context);
                tv_setname.setTextColor(Color.DKGRAY);
                // The set number is taken here and used for the label, both tags, the setsData key
                // and every sequence id of this set.
                tv_setname.setText("Set " + (++setCount));

                ImageView del_img = new ImageView(context);
                del_img.setImageResource(R.drawable.del_img);
                // The delete listener reads this tag to know which set to remove.
                del_img.setTag(setCount);
                android.widget.RelativeLayout.LayoutParams del_prm = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                del_prm.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);
                deleteLayout.addView(del_img);
                // The plus button of a child row reads this tag as the set number it passes to the
                // host.
                linearLayout_set.setTag(setCount);

                for (int counter = 0; counter < AlertlistAttributes.size(); counter++) {
                    objAttribute = AlertlistAttributes.get(counter);
                    String value = "";

                    // Stored values are used only on the initial build, never when a set is
                    // rebuilt from data. They are found by the full sequence id of this set and
                    // attribute.
                    if (childValuelistAttributes.size() > 0 && isValueAvailable) {
                        AttributeModel childValue = performFiltering(
                                childValuelistAttributes,
                                pairID + "."
                                        + setCount + "."
                                        + objAttribute.getAttributeId(),
                                objAttribute.getAttributeId());
                        Log.d("test", childValue.getAttributeValue() + "-----values");
                        value = childValue.getAttributeValue();
                    }
                    // The first definition seen for an attribute id is kept. Later sets reuse it
                    // rather than replacing it.
                    if (attributeHashmap.get(objAttribute.getAttributeId()) == null) {
                        attributeHashmap.put(objAttribute.getAttributeId(), objAttribute);
                    }
                    // When a set is rebuilt after a delete, the values read from the old fields
                    // replace anything found above, and missing or empty entries become "".
                    if (data != null) {
                        if (data.get(objAttribute.getAttributeId()) != null && !data.get(objAttribute.getAttributeId()).equals(""))
                            value = data.get(objAttribute.getAttributeId());
                        else value = "";
                    }
                    // This writes into the shared definition object, which attributeHashmap may
                    // also hold. Code that needs a per-field value works on copies.
                    objAttribute.setAttributeValue(value);

                    if (data != null) {
                        // isReload is true only when rebuilding from data. It makes a multiselect
                        // row look its selection up by ids instead of by sequence id.
                        addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(), value, objAttribute, linearLayout_set, true, attributeMap, setCount, AlertlistAttributes.size());
                    } else {
                        addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(), value, objAttribute, linearLayout_set, false, attributeMap, setCount, AlertlistAttributes.size());
                    }

                }
                // The delete icon is added after all attribute rows, so it sits at the end of the
                // set.
                linearLayout_set.addView(deleteLayout);

                // The set becomes visible to pickers, watchers, validation and rebuilding only
                // from here on.
                setsData.put(setCount, attributeMap);
                LinearLayout.LayoutParams set_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                set_param.bottomMargin = 10;
                addvillageLayout2.addView(linearLayout_set, set_param);

                // The look-ahead runs on the initial build only. It searches the stored rows for
                // the next set number and the set's last attribute, and builds that set at once if
                // a row is found. For example, with stored sets 1 to 3, building set 1 finds set 2
                // and recurses, which in turn finds set 3.
                if (data == null) {
                    if (isValueAvailable) {

                        AttributeModel model = performFiltering(childValuelistAttributes,
                                pairID + "."
                                        + (setCount + 1) + "."
                                        + objAttribute.getAttributeId(),
                                objAttribute.getAttributeId());
                        // A model that performFiltering actually found is a copy with a name. The
                        // blank model it returns when nothing matches does not pass this test.
                        if ((model.getAttributeValue() != null) && !(model.getAttributeName().equalsIgnoreCase(""))) {
                            addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, null, isValueAvailable, true);
                        }
                    }
                }

                // Deleting a set rebuilds every remaining set. Any failure there is only printed.
                del_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            refreshSetViews((Integer) v.getTag());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                Toast.makeText(context.getApplicationContext(), GetDataFromDB
                        .getInstance()
                        .getValue(
                                LabelUtils.getInstance()
                                        .getPmc_noAttribsAvailToastSA()),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Removes set i and rebuilds the remaining sets, numbered again from 1. For example, deleting
     * set 2 of three rebuilds the old set 3 as set 2, and its values are then saved under the new
     * number.
     */
    private void refreshSetViews(int i) {
        setsData.remove(i);
        // The remaining sets are copied before everything is cleared. Their old EditTexts are
        // still readable after being removed from the layout.
        Map<Integer, Map<Integer, EditText>> tarsetsData = new LinkedHashMap<Integer, Map<Integer, EditText>>();
        tarsetsData.putAll(setsData);
        // Both row counters go back to -1, so the rebuilt rows get ids from 0 again, in step with
        // the cleared mEntryArrIds.
        mForOperations = -1;
        mForDates = -1;
        int index = 0;
        setCount = 0;
        // The rebuild starts from an empty container, so no old view is left behind.
        addvillageLayout.removeAllViews();
        mEntryArr.clear();
        mEntryArrIds.clear();
        // Cleared after the copy because each rebuilt set puts itself back in under its new
        // number.
        setsData.clear();
        Map<Integer, Map<Integer, String>> temps = new LinkedHashMap<Integer, Map<Integer, String>>();
        for (Entry<Integer, Map<Integer, EditText>> temp : tarsetsData.entrySet()) {

            Map<Integer, EditText> values = temp.getValue();
            Map<Integer, String> data = new HashMap<Integer, String>();
            for (Entry<Integer, EditText> obj : values.entrySet()) {
                // Dropdown and multiselect fields carry the selected ids in the tag, and the
                // rebuild looks their shown text up again from those ids.
                if (attributeHashmap.get(obj.getKey()).getControlType().equalsIgnoreCase("Dropdown")) {
                    if (obj.getValue().getTag(R.string.ENTRYID_SET) != null)
                        data.put(obj.getKey(), obj.getValue().getTag(R.string.ENTRYID_SET).toString());
                    else
                        data.put(obj.getKey(), "");
                } else if (attributeHashmap.get(obj.getKey()).getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                    if (obj.getValue().getTag(R.string.ENTRYID_SET) != null)
                        data.put(obj.getKey(), obj.getValue().getTag(R.string.ENTRYID_SET).toString());
                    else
                        data.put(obj.getKey(), "");
                } else
                    data.put(obj.getKey(), obj.getValue().getText().toString());
            }
            // data is not null here, so the rebuild takes its values from the map. It also skips
            // stored child values and the look-ahead.
            addDynamicLayoutVillageDetails(parentAttributeId,
                    addvillageLayout, data, false, true);
            index++;
            temps.put(index, data);
            // The rebuild has already copied the strings out of the map, so clearing it afterwards
            // does not affect the new set.
            data.clear();
        }
        temps.clear();
    }

    /**
     * Returns a copy of the entry whose sequence id (compared ignoring case) and attribute id both
     * match. If several match, the last one wins. If nothing matches, or sequenceId is null or
     * empty, it returns a new blank model, so callers never receive an element of the stored list.
     */
    protected AttributeModel performFiltering(List<AttributeModel> values,
                                              String sequenceId, int id) {
        final List<AttributeModel> searchList = new ArrayList<AttributeModel>();

        // The list is copied while holding the fragment's monitor, and the search runs over that
        // copy.
        synchronized (this) {
            searchList.addAll(values);
        }
        AttributeModel val = new AttributeModel();
        if (sequenceId != null && !sequenceId.equalsIgnoreCase("")) {
            for (AttributeModel attributeModel : searchList) {
                String text = attributeModel.getSequenceId();
                if (text.equalsIgnoreCase(sequenceId)
                        && attributeModel.getAttributeId() == (id)) {
                    val = new AttributeModel(attributeModel);
                }
            }

        } else {
            val = new AttributeModel();
        }

        return val;
    }

    /**
     * Builds one attribute row and adds it to the set. It registers the row's field in mEntryArr,
     * in mEntryArrIds (as the hidden id holder) and in the set's map, and advances the shared
     * counters. It must be called once per attribute, in definition order, for the view-id
     * indexing to hold.
     */
    public void addOperationsDynamicLayout(String outputValue,
                                           String controlType, final int attributeId, String value,
                                           AttributeModel objAttributemodal, LinearLayout linearLayout_set, boolean isReload, Map<Integer, EditText> list, int setId, int setsize) {

        // Both counters advance on every call, whatever the control type. So a dropdown's view id
        // equals its row's index in mEntryArrIds; for example, the second set of three attributes
        // uses ids 3 to 5.
        mForOperations++;
        mForDates++;
        // Hidden holder for a selected id. It is never added to the row and exists only in
        // mEntryArrIds, for the picker to write into.
        EditText entryEdt_ids = new EditText(context);
        LinearLayout tableRow = new LinearLayout(context);
        // Every row gets a weight equal to the number of attributes in the set. Since all rows
        // share the same weight, each takes an equal share of the set's width; four attributes
        // give a quarter each.
        tableRow.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, setsize));
        tableRow.setOrientation(LinearLayout.VERTICAL);
        tableRow.setGravity(Gravity.CENTER_VERTICAL);
        tableRow.setPadding(0, 0, 0, 5);
        tableRow.setId(layoutId);
        TextView attributeName = new TextView(this.context);
        attributeName.setTextColor(Color.DKGRAY);
        attributeName.setText(outputValue);
        attributeName.setGravity(Gravity.CENTER_HORIZONTAL);
        // Mandatory attributes get a red asterisk after the name.
        if (objAttributemodal.getIsMandatory() == 1) {
            attributeName.setText(Html.fromHtml(outputValue
                    + "<font color='#ff0000'>*</font>"));
        }
        // Cleared so that a stale field from the previous row is never registered for this one.
        mEntryEdt = null;
        // allows letters, digits, '.', ' ' and ',' only
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // An insertion has start < end. A deletion has start == end and falls through to
                // null, which leaves the edit unchanged.
                if (start < end) {
                    if (!Character.isLetterOrDigit(source.charAt(start))
                            && !Character.toString(source.charAt(start)).equals(".")
                            && !Character.toString(source.charAt(start)).equals(" ")
                            && !Character.toString(source.charAt(start)).equals(",")) {
                        return "";
                    }
                    return source;
                }
                return null;
            }
        };

        EditText entryEdt_clmn_ids = new EditText(context);
        EditText entryEdt_clmn = null;


        // Dropdown fields are not focusable, so a tap opens the picker through operationListener
        // instead of the keyboard.
        if (controlType.equalsIgnoreCase("Dropdown")) {
            entryEdt_clmn = new EditText(context);
            entryEdt_clmn.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            entryEdt_clmn.setTag(R.string.SETID_SET, setId);
            // The view id is this row's index in mEntryArrIds, which operationListener uses to
            // find the hidden id holder.
            entryEdt_clmn.setId(mForOperations);

            entryEdt_clmn.setTextSize(12);
            entryEdt_clmn.setBackgroundResource(R.drawable.edit_bg_custom);
            entryEdt_clmn.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.drop_16, 0);
            entryEdt_clmn.setOnClickListener(operationListener);
            entryEdt_clmn.setFocusable(false);
            entryEdt_clmn.setGravity(Gravity.CENTER);
            entryEdt_clmn.setMinLines(2);
            entryEdt_clmn.setMaxLines(2);

            // For attribute id 1 the stored value is treated as a crop id. It is remembered in
            // cropId and shown by its crop name, and later DatePicker rows look up their date by
            // that crop.
            if (objAttributemodal.getAttributeId() == 1) {

                try {
                    if (objAttributemodal.getAttributeValue() == null || objAttributemodal.getAttributeValue().trim().length() == 0) {

                        entryEdt_clmn
                                .setHint(GetDataFromDB.getInstance().getValue(
                                        LabelUtils.getInstance()
                                                .getPmc_selectOneDropDownTitle()));
                    } else {
                        this.cropId = objAttributemodal.getAttributeValue();
                        String cropname = GetDataFromDB
                                .getInstance()
                                .getStringValue(
                                        Queries.getInstance()
                                                .getCropNameQuery(
                                                        objAttributemodal
                                                                .getAttributeValue()));

                        if (cropname != null) {
                            entryEdt_clmn.setText(cropname);
                            entryEdt_ids.setText(objAttributemodal.getAttributeValue());
                        } else {
                            entryEdt_clmn.setHint(GetDataFromDB.getInstance()
                                    .getValue(
                                            LabelUtils.getInstance()
                                                    .getPmc_selectOneDropDownTitle()));
                        }
                    }
                } catch (Exception e) {
                    PLog.e(TAG, e);
                }

            } else if ((objAttributemodal.getAttributeValue() != null)
                    && !(objAttributemodal.getAttributeValue().trim().length() == 0)) {
                entryEdt_clmn.setText(objAttributemodal.getAttributeValue());
            } else {
                entryEdt_clmn
                        .setHint(GetDataFromDB
                                .getInstance()
                                .getValue(
                                        LabelUtils.getInstance()
                                                .getPmc_selectOneDropDownTitle()));
            }

            // When a value exists, this block runs after the one above and replaces its text with
            // the display text for the stored id, and puts the id in ENTRYID_SET. If there is no
            // value, the default value is shown with its display text and id. Otherwise only the
            // hint is shown.
            if ((objAttributemodal.getAttributeValue() != null)
                    && !(objAttributemodal.getAttributeValue().trim().length() == 0)) {

                entryEdt_clmn.setText(getDataFromDB
                        .getDropdownValueKey(objAttributemodal));
                entryEdt_clmn.setTag(R.string.ENTRYID_SET,
                        objAttributemodal.getAttributeValue());
                entryEdt_ids.setText(objAttributemodal.getAttributeValue());
            } else if (objAttributemodal.getAttributeDefaultValue() != null && !objAttributemodal.getAttributeDefaultValue().equalsIgnoreCase("")) {

                entryEdt_clmn.setText(getDataFromDB
                        .getDropdownValueKeyDefault(objAttributemodal));
                entryEdt_clmn.setTag(R.string.ENTRYID_SET,
                        objAttributemodal.getAttributeDefaultValue());
                entryEdt_ids.setText(objAttributemodal.getAttributeDefaultValue());

            } else {
                entryEdt_clmn
                        .setHint(GetDataFromDB
                                .getInstance()
                                .getValue(
                                        LabelUtils.getInstance()
                                                .getPmc_selectOneDropDownTitle()));
            }

            // The watcher is added after the text is set, so filling in the initial value does not
            // blank the fields that depend on this one.
            entryEdt_clmn.addTextChangedListener(new CustomTextWatcher(
                    entryEdt_clmn, objAttributemodal.getMinValue(), objAttributemodal
                    .getMaxValue(), objAttributemodal));
        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {

            // Multiselect fields take several lines for the comma-separated names.
            entryEdt_clmn = new EditText(this.context);
            entryEdt_clmn.setSingleLine(false);
            entryEdt_clmn.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            entryEdt_clmn.setTag(R.string.SETID_SET, setId);

            entryEdt_clmn.setId(mForOperations);
            entryEdt_clmn.setTextSize(12);
            entryEdt_clmn.setBackgroundResource(R.drawable.edit_bg_custom);
            entryEdt_clmn.setFocusable(false);
            entryEdt_clmn.setGravity(Gravity.CENTER);
            entryEdt_clmn.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.drop_16, 0);
            entryEdt_clmn.setOnClickListener(operationListenerMultiSelect);
            entryEdt_clmn.setMinLines(2);
            entryEdt_clmn.setMaxLines(2);

            // The text is first set to the raw value and then replaced below by the list of names.
            if ((objAttributemodal.getAttributeValue() != null)
                    && !(objAttributemodal.getAttributeValue().trim().length() == 0)) {
                entryEdt_clmn.setText(value);

            }

            try {
                if ((objAttributemodal.getAttributeValue() == null)
                        || (objAttributemodal.getAttributeValue().trim()
                        .length() == 0)) {
                    entryEdt_clmn
                            .setHint(GetDataFromDB
                                    .getInstance()
                                    .getValue(
                                            LabelUtils.getInstance()
                                                    .getPmc_selectOneDropDownTitle()));
                } else {
                    // On a rebuild, the value already holds the selected ids, so the brands are
                    // looked up by those ids. On the initial build they are looked up through this
                    // set's sequence id.
                    if (isReload) {
                        try {
                            brandsList = GetDataFromDB
                                    .getInstance()
                                    .getFarmerAssociatedBrands(
                                            Queries.getInstance()
                                                    .getActivityAssociatedDataQry_byIds(
                                                            farmerId,
                                                            objAttributemodal
                                                                    .getAttributeValue(),
                                                            objAttributemodal,
                                                            activityAssignmentId, transId));
                        } catch (Exception e) {
                            PLog.e(TAG, e);
                        }
                    } else {
                        try {
                            brandsList = GetDataFromDB
                                    .getInstance()
                                    .getFarmerAssociatedBrands(
                                            Queries.getInstance()
                                                    .getActivityAssociatedDataQry_Pairid(
                                                            farmerId,
                                                            String.valueOf(activityId),
                                                            objAttributemodal,
                                                            activityAssignmentId, transId, pairID + "." + setId + "." + objAttributemodal.getAttributeId()));
                        } catch (Exception e) {
                            PLog.e(TAG, e);
                        }
                    }

                    // Joins the selected brands in list order. For example, selected brands 4 and
                    // 9 give "name4,name9" as the text and "4,9" in ENTRYID_SET. Their ids and
                    // names are also added to the shared Items selection lists.
                    StringBuilder name = new StringBuilder();
                    StringBuilder ids = new StringBuilder();
                    int loop = 0;
                    for (int i = 0; i < brandsList.size(); i++) {
                        if (brandsList.get(i).getBrandSelected() != null) {
                            Items.selectedItemIds.add(brandsList.get(i)
                                    .getBrandId());
                            Items.selectedItems.add(brandsList.get(i)
                                    .getBrandName());

                            if (loop > 0) {
                                name.append(",");
                                ids.append(",");
                            }
                            name.append(brandsList.get(i).getBrandName());
                            ids.append(brandsList.get(i).getBrandId());
                            loop++;
                        }
                    }
                    String variable_name = name.toString();
                    if (variable_name != null) {
                        entryEdt_clmn.setText(variable_name);
                        entryEdt_clmn.setTag(R.string.ENTRYID_SET,
                                ids.toString());
                    } else {
                        entryEdt_clmn
                                .setHint(GetDataFromDB
                                        .getInstance()
                                        .getValue(
                                                LabelUtils
                                                        .getInstance()
                                                        .getPmc_selectOneDropDownTitle()));
                    }

                }
            } catch (Exception e) {
                PLog.e(TAG, e);
            }
            // Added after the initial text, so the prefill does not clear dependent fields.
            entryEdt_clmn
                    .addTextChangedListener(new CustomTextWatcher(
                            entryEdt_clmn, objAttributemodal.getMinValue(), objAttributemodal
                            .getMaxValue(), objAttributemodal));

        } else if (controlType.equalsIgnoreCase("DatePicker")) {

            // mDatetext always points to the date field built last, and onCropchangeListener
            // writes into that field.
            mDatetext = new EditText(context);
            mDatetext.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mDatetext.setTag(R.string.SETID_SET, setId);
            // Uses the date counter, which equals mForOperations for this row because the two
            // advance together.
            mDatetext.setId(mForDates);
            mDatetext.setTextSize(12);
            mDatetext.setSingleLine(true);
            mDatetext.setGravity(Gravity.CENTER);
            mDatetext.setBackgroundResource(R.drawable.edit_bg_custom);
            mDatetext.setOnClickListener(datesListener);
            mDatetext.setFocusable(false);
            mDatetext.setMinLines(2);
            mDatetext.setMaxLines(2);

            try {
                // A crop id of "0" or blank does not trigger the lookup, and then dos keeps
                // whatever value it had before.
                if (this.cropId != null
                        && !this.cropId.trim().isEmpty()
                        && !this.cropId.equalsIgnoreCase("0")) {
                    this.dos = GetDataFromDB
                            .getInstance()
                            .getStringValue(
                                    Queries.getInstance()
                                            .getDOSQuery(this.farmerId,
                                                    this.cropId));
                }

                // A date found for the crop takes priority over the row's stored value, and the
                // hint is shown only when neither exists.
                if (this.dos != null && this.dos.trim().length() > 0) {
                    mDatetext.setText(this.dos);
                } else if ((objAttributemodal.getAttributeValue() != null)
                        && !(objAttributemodal.getAttributeValue().trim()
                        .length() == 0)) {
                    mDatetext.setText(objAttributemodal.getAttributeValue());
                } else {
                    mDatetext.setHint(GetDataFromDB.getInstance().getValue(
                            LabelUtils.getInstance().getPmc_selectDateText()));
                }
            } catch (Exception e) {
                PLog.e("Attribute", e);
            }

        } else if (controlType.equalsIgnoreCase("TextArea")) {
            // Text areas accept only characters that pass the filter, up to the attribute's
            // maximum length.
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setId);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setMaxLines(2);
            mEntryEdt
                    .setFilters(new InputFilter[]{
                            filter,
                            new InputFilter.LengthFilter(objAttributemodal
                                    .getMaxLength())});
            // A default of "0" or "" means there is no default, so the stored value is shown as
            // is. A real default appears only as a hint, never as text, so it is saved only if the
            // user types it.
            if (objAttributemodal.getAttributeDefaultValue().equalsIgnoreCase(
                    "0")
                    || objAttributemodal.getAttributeDefaultValue()
                    .equalsIgnoreCase("")) {
                mEntryEdt.setText(objAttributemodal.getAttributeValue());
            } else {
                if ((objAttributemodal.getAttributeValue() != null)
                        && !(objAttributemodal.getAttributeValue().trim()
                        .length() == 0)) {
                    mEntryEdt.setText(objAttributemodal.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttributemodal.getAttributeDefaultValue());
                }
            }

        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            // Whole numbers only. The digit count comes from the attribute's maximum length
            // through the numeric filter.
            mEntryEdt = new EditText(this.context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setId);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setMaxLines(2);
            mEntryEdt
                    .setFilters(new InputFilter[]{new UtilDeclarations.NumericDigitsInputFilter(
                            objAttributemodal.getMaxLength())});
            // Added before the text is set, so the maximum check also runs on the prefilled value.
            mEntryEdt
                    .addTextChangedListener(new CustomTextWatcher(mEntryEdt,
                            objAttributemodal.getMinValue(), objAttributemodal
                            .getMaxValue(), objAttributemodal));

            if ((objAttributemodal.getAttributeValue() != null)
                    && !(objAttributemodal.getAttributeValue().trim().length() == 0)) {
                mEntryEdt.setText(objAttributemodal.getAttributeValue());
            }

            if (objAttributemodal.getAttributeDefaultValue().equalsIgnoreCase(
                    "0")
                    || objAttributemodal.getAttributeDefaultValue()
                    .equalsIgnoreCase("")) {
                mEntryEdt.setText(objAttributemodal.getAttributeValue());
            } else {
                if ((objAttributemodal.getAttributeValue() != null)
                        && !(objAttributemodal.getAttributeValue().trim()
                        .length() == 0)) {
                    mEntryEdt.setText(objAttributemodal.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttributemodal.getAttributeDefaultValue());
                }
            }
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setId);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setMaxLines(2);
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Limits the field to the attribute's maximum length in whole digits and 2 decimals.
            // See DecimalDigitsInputFilter for the exact counts.
            mEntryEdt
                    .setFilters(new InputFilter[]{new DecimalDigitsInputFilter(
                            objAttributemodal.getMaxLength(), 2)});
            mEntryEdt
                    .addTextChangedListener(new CustomTextWatcher(mEntryEdt,
                            objAttributemodal.getMinValue(), objAttributemodal
                            .getMaxValue(), objAttributemodal));
            if (objAttributemodal.getAttributeDefaultValue().equalsIgnoreCase(
                    "0")
                    || objAttributemodal.getAttributeDefaultValue()
                    .equalsIgnoreCase("")) {
                mEntryEdt.setText(objAttributemodal.getAttributeValue());
            } else {
                if ((objAttributemodal.getAttributeValue() != null)
                        && !(objAttributemodal.getAttributeValue().trim()
                        .length() == 0)) {
                    mEntryEdt.setText(objAttributemodal.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttributemodal.getAttributeDefaultValue());
                }
            }
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setId);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setMaxLines(2);
            mEntryEdt
                    .setFilters(new InputFilter[]{
                            filter,
                            new InputFilter.LengthFilter(objAttributemodal
                                    .getMaxLength())});
            mEntryEdt.setInputType(InputType.TYPE_CLASS_TEXT);
            // Ids 20 and 21 are counted here. The second of these counted rows then gets the
            // location button.
            if (attributeId == 21 || attributeId == 20) {
                locationFlag++;
            }

            // Fields named Latitude or Longitude get a plain tag with their name, which onLocFound
            // uses to find them. setFilters replaces the whole filter array, so the decimal filter
            // takes the place of the character and length filters set above.
            if (objAttributemodal.getAttributeName().equalsIgnoreCase("Latitude")
                    || objAttributemodal.getAttributeName().equalsIgnoreCase(
                    "Longitude")) {
                mEntryEdt.setFilters(new InputFilter[]{new UtilDeclarations.DecimalDigitsInputFilter(4, 6)});
                mEntryEdt.setTag(objAttributemodal.getAttributeName());
            } else {
                // This also replaces the earlier filters, so other text boxes are limited to 30
                // characters whatever the attribute's maximum length is.
                mEntryEdt
                        .setFilters(new InputFilter[]{
                                filter,
                                new InputFilter.LengthFilter(30)});
            }
            if (objAttributemodal.getAttributeDefaultValue().equalsIgnoreCase(
                    "0")
                    || objAttributemodal.getAttributeDefaultValue()
                    .equalsIgnoreCase("")) {
                mEntryEdt.setText(objAttributemodal.getAttributeValue());
            } else {
                if ((objAttributemodal.getAttributeValue() != null)
                        && !(objAttributemodal.getAttributeValue().trim()
                        .length() == 0)) {
                    mEntryEdt.setText(objAttributemodal.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttributemodal.getAttributeDefaultValue());
                }
            }
        }

        else if (controlType.equalsIgnoreCase("NumberBox")) {
            // Accepts only digits and '.', up to the attribute's maximum length. This type has no
            // text watcher, so no maximum-value check applies.
            mEntryEdt = new EditText(context);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setId);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setMaxLines(2);

            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The key listener is set after the input type, and from then on it decides which
            // characters are accepted.
            mEntryEdt.setKeyListener(DigitsKeyListener
                    .getInstance("0123456789."));
            mEntryEdt
                    .setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                            objAttributemodal.getMaxLength())});
            if (objAttributemodal.getAttributeDefaultValue().equalsIgnoreCase(
                    "0")
                    || objAttributemodal.getAttributeDefaultValue()
                    .equalsIgnoreCase("")) {
                mEntryEdt.setText(objAttributemodal.getAttributeValue());
            } else {
                if ((objAttributemodal.getAttributeValue() != null)
                        && !(objAttributemodal.getAttributeValue().trim()
                        .length() == 0)) {
                    mEntryEdt.setText(objAttributemodal.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttributemodal.getAttributeDefaultValue());
                }
            }
        } else if (controlType.equalsIgnoreCase("Label")) {
            // Labels are disabled and display only.
            mEntryEdt = new EditText(this.context);
            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setId);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setEnabled(false);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setMaxLines(2);
            // An empty value or "NA" hides the label with INVISIBLE, which still keeps its space
            // in the row.
            if ((objAttributemodal.getAttributeValue() != null)
                    && !(objAttributemodal.getAttributeValue().trim().isEmpty())
                    && !objAttributemodal.getAttributeValue()
                    .equalsIgnoreCase("NA")) {
                mEntryEdt.setText(value);
            } else {
                mEntryEdt.setVisibility(View.INVISIBLE);
            }
        } else if (controlType.equalsIgnoreCase("image")) {
            // Image rows use a camera icon as the field, and the field reference holds the view
            // built last.
            this.imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.cam);
            // The plain tag combines the attribute and set as attributeId###setId, and the keyed
            // tags below hold the two ids separately.
            imageView.setTag(attributeId + "###" + setId);
            imageView.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            imageView.setTag(R.string.SETID_SET, setId);
            imageView.setPadding(0, 10, 0, 10);
            if (imageDetails != null) {
                File imgFile = new File(imageDetails.getPicturePath());
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    imageView.setImageBitmap(myBitmap);
                }
            }
            mImageviews.add(imageView);

            // A tap opens PictureReporting with the activity, assignment, attribute and farmer
            // ids. No result is read back here.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PictureReporting.class);
                    intent.putExtra("activityId", activityId);
                    intent.putExtra("assignmentId", assignmentID);
                    intent.putExtra("attributeId", attributeId);
                    intent.putExtra("farmerId", farmerId);
                    startActivity(intent);
                }
            });
            // Image rows have no text field. Their registration below uses a placeholder instead.
            entryEdt_clmn = null;
        }

        TextView mSlashTxtVw = new TextView(context);

        // ******set Layout Params for children*********************

        LinearLayout.LayoutParams paramAttributeclmn_ids = new LinearLayout.LayoutParams(
                0, 0);
        LinearLayout.LayoutParams paramSlash = new LinearLayout.LayoutParams(0, 0);
        LinearLayout.LayoutParams paramimage;
        LinearLayout.LayoutParams paramAttributeName;
        LinearLayout.LayoutParams paramAttributeclmn;
        LinearLayout.LayoutParams param;
        LinearLayout.LayoutParams locationParam;

        // Attributes that have child attributes get a plus button and different column weights.
        // The same count query runs again below, when the button is added.
        if (getDataFromDB.getChildAttributeCountValue(queries
                .getChildAttributeCount(attributeId, activityId)) != 0) {
            paramimage = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.45f);
            paramimage.gravity = Gravity.CENTER;
            paramAttributeName = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f);
            paramAttributeclmn = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
            paramAttributeclmn.leftMargin = 10;
            param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.9f
            );
            param.gravity = Gravity.TOP;
            locationParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.5f);
            locationParam.leftMargin = 10;
        } else {
            paramimage = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.45f);
            paramimage.gravity = Gravity.CENTER;
            paramAttributeName = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
            paramAttributeclmn = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
            paramAttributeclmn.leftMargin = 10;
            locationParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.4f);
            locationParam.leftMargin = 10;
            param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f);
        }

        // The hidden holder and the unused slash view get 0 by 0 parameters.
        attributeName.setLayoutParams(paramAttributeName);
        entryEdt_ids.setLayoutParams(paramAttributeclmn_ids);
        mSlashTxtVw.setLayoutParams(paramSlash);

        if (controlType.equalsIgnoreCase("NumberBox")) {
            mEntryEdt.setLayoutParams(paramAttributeclmn);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            entryEdt_clmn.setLayoutParams(paramAttributeclmn);
        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            entryEdt_clmn.setLayoutParams(paramAttributeclmn);
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            mEntryEdt.setLayoutParams(paramAttributeclmn);
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            mDatetext.setLayoutParams(paramAttributeclmn);
        } else if (controlType.equalsIgnoreCase("Label")) {
            mEntryEdt.setLayoutParams(paramAttributeclmn);
        } else if (controlType.equalsIgnoreCase("image")) {
            imageView.setLayoutParams(paramimage);
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            mEntryEdt.setLayoutParams(locationParam);
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            mEntryEdt.setLayoutParams(paramAttributeclmn);
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            mEntryEdt.setLayoutParams(paramAttributeclmn);
        }

        // *****************add into views*************************

        if (setId == 1) {
            // Attribute names appear only above the first set. Rows of later sets line up
            // underneath as columns without repeating the names.
            tableRow.addView(attributeName);
        }
        if (controlType.equalsIgnoreCase("NumberBox")) {
            tableRow.addView(mEntryEdt);

        } else if (controlType.equalsIgnoreCase("DropDown")) {
            tableRow.addView(entryEdt_clmn);

        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            tableRow.addView(entryEdt_clmn);

        } else if (controlType.equalsIgnoreCase("TextBox")) {
            tableRow.addView(mEntryEdt);

        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            tableRow.addView(mDatetext);

        } else if (controlType.equalsIgnoreCase("Label")) {
            tableRow.addView(mEntryEdt);

        } else if (controlType.equalsIgnoreCase("image")) {
            tableRow.addView(imageView);
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            tableRow.addView(mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            tableRow.addView(mEntryEdt);

        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            tableRow.addView(mEntryEdt);

        }
        // Child 1 is the entry field only when the label sits at index 0, as in set 1. In other
        // sets index 1 holds the plus button, if the row has one.
        if ((tableRow.getChildAt(1) instanceof EditText)) {
            if ((tableRow.getChildAt(1) != null)
                    && (objAttributemodal.getIsReadOnly() == 1)) {
                setEditableFalse((EditText) tableRow.getChildAt(1));
            }
        }

        // The button's tag is the attribute id. On a click it is sent to the host together with
        // the row's field text and the set number.
        if (getDataFromDB.getChildAttributeCountValue(queries
                .getChildAttributeCount(attributeId, activityId)) != 0) {
            Button addImg = new Button(context);
            addImg.setTag(attributeId);
            addImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.plus));
            addImg.setLayoutParams(param);
            tableRow.addView(addImg);

            addImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Button, then its row, then the set container, whose tag is the set number.
                    LinearLayout values = (LinearLayout) v.getParent().getParent();
                    LinearLayout currentSet = (LinearLayout) v.getParent();
                    EditText entryEdt_clmn_ids_dummy;
                    // Stops at the first EditText in the row, which is the entry field because the
                    // hidden holder is never added.
                    for (int i = 0; i < currentSet.getChildCount(); i++) {
                        View mView = currentSet.getChildAt(i);
                        if (mView instanceof EditText) {
                            entryEdt_clmn_ids_dummy = (EditText) mView;
                            showAddVillageDetailsDialog(
                                    entryEdt_clmn_ids_dummy, v.getTag().toString(), values.getTag().toString());
                            Toast.makeText(context, "" + entryEdt_clmn_ids_dummy.getText().toString(),
                                    Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }

                }
            });
        }

        // With locationFlag at 1 the row goes into a new vertical container and not straight into
        // the set. For example, attributes 20 then 21 in one set give counts 1 then 2.
        if (locationFlag == 1) {
            locationLayout = new LinearLayout(context);
            locationLayout.setOrientation(LinearLayout.VERTICAL);
            locationLayout.addView(tableRow);
        } else if (locationFlag == 2) {
            locationLayout.addView(tableRow);

            LinearLayout layout1 = new LinearLayout(context);
            layout1.setOrientation(LinearLayout.HORIZONTAL);
            layout1.setGravity(Gravity.CENTER_VERTICAL);
            layout1.setId(layoutId);
            TextView tv2 = new TextView(context);
            tv2.setTextColor(Color.DKGRAY);
            // The invisible label uses the name column's parameters, so the button lines up under
            // the fields.
            tv2.setVisibility(View.INVISIBLE);
            layout1.addView(tv2, paramAttributeName);
            locationBtn = new Button(context);

            locationBtn.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_getButton()));
            // The tag is the name of the second location row, and onLocFound checks it against
            // Latitude and Longitude.
            locationBtn.setTag(outputValue);
            locationBtn.setGravity(Gravity.CENTER);
            locationBtn.setTextColor(Color.WHITE);
            locationBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_btn));
            LinearLayout.LayoutParams paramlocation = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.45f);
            paramlocation.leftMargin = 10;
            layout1.addView(locationBtn, paramlocation);
            locationLayout.addView(layout1);


            // Only at this point do both location rows become part of the set.
            linearLayout_set.addView(locationLayout);
            locationFlag = 0;
            locationBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    // Keeps the button that was tapped, because the location arrives later through
                    // the FetchLocation callback.
                    locationView = v;
                    findCurrentLocation();
                }
            });
        }
        else
        {
            // Every other row is added straight to the set.
            linearLayout_set.addView(tableRow);
        }

        // One holder per row, whatever the type, so view ids stay equal to list indexes.
        mEntryArrIds.add(entryEdt_ids);

        // Every handled control type registers exactly one field, both in mEntryArr and in the
        // set's map under its attribute id.
        if (controlType.equalsIgnoreCase("NumberBox")) {
            mEntryArr.add(mEntryEdt);
            list.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            mEntryArr.add(mEntryEdt);
            list.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            mEntryArr.add(mEntryEdt);
            list.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            mEntryArr.add(mEntryEdt);
            list.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            mEntryArr.add(mEntryEdt);
            list.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            mEntryArr.add(entryEdt_clmn);
            list.put(attributeId, entryEdt_clmn);
        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            mEntryArr.add(entryEdt_clmn);
            list.put(attributeId, entryEdt_clmn);
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            mEntryArr.add(mDatetext);
            list.put(attributeId, mDatetext);
        } else if (controlType.equalsIgnoreCase("Label")) {
            mEntryArr.add(mEntryEdt);
            list.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("image")) {
            // Image rows register a placeholder "NA" field, so validation and saving see a
            // non-blank value for them.
            EditText temp = new EditText(context);
            temp.setText("NA");
            mEntryArr.add(temp);
            list.put(attributeId, temp);
        }

        // Advanced once per row, after the row is complete.
        layoutId++;
    }

    /**
     * Asks the host to open a child level for this row. id is the attribute id, the field text is
     * read as a number, and pairId is the set number. A field text that is not a number throws
     * NumberFormatException, which is logged, and no tab opens.
     */
    private void showAddVillageDetailsDialog(EditText villageCodeEdt, String id, String pairId) {
        try {

            if (childAttributeLevelListener != null) {
                // Action 1 opens a child level. The sequence id passed is pairID.set.attribute,
                // the same form that isDataValid saves.
                childAttributeLevelListener.addOrDeleteTab(1, Integer.parseInt(id), Integer.parseInt(villageCodeEdt.getText().toString()), pairID + "." + pairId + "." + id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(TAG, e);
        }
    }

    /**
     * Method to make editable to false
     *
     * @param entryEdt_clmn
     */
    private void setEditableFalse(EditText entryEdt_clmn) {
        // Focus, clicks and the enabled state are all turned off, so neither the keyboard nor a
        // picker listener responds.
        entryEdt_clmn.setFocusable(false);
        entryEdt_clmn.setClickable(false);
        entryEdt_clmn.setEnabled(false);
        entryEdt_clmn.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.edit_bg_disable_custom));
    }

    /**
     * A crop id of 0 is ignored. Otherwise the date for the new crop is looked up and written into
     * the date field built last, and dos keeps it for date rows built later.
     */
    @Override
    public void onCropchangeListener(int selectedCropId) {
        if (selectedCropId != 0) {
            try {
                dos = GetDataFromDB.getInstance().getStringValue(
                        Queries.getInstance().getDOSQuery(farmerId,
                                Integer.toString(selectedCropId)));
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
     * Reacts to edits of one field. It clears that field's error, blanks dependent fields when a
     * dropdown changes, and rejects numbers above the attribute's maximum.
     */
    private class CustomTextWatcher implements TextWatcher {
        /**
         * A snapshot taken before each change, so a number over the maximum can be put back.
         */
        private String beforetext;
        private EditText editText;
        private long minValue;
        private long maxvalue;
        private AttributeModel obj;

        private CustomTextWatcher(EditText editText, long minValue,
                                  long maxvalue, AttributeModel attributeModel) {
            this.editText = editText;
            this.maxvalue = maxvalue;
            this.minValue = minValue;
            this.obj = attributeModel;
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

            // Captured on every change, including the change this watcher makes itself.
            beforetext = s.toString();
        }

        public void afterTextChanged(Editable s) {
            // Any edit clears the error shown on this field.
            editText.setError(null);
            try {
                // The set is read from the field's keyed tag, so only the fields of the same set
                // are cleared.
                int seteId = (int) editText.getTag(R.string.SETID_SET);
                // Every attribute that uses this one as a filter is blanked in this set, both text
                // and id. Blanking a dependent dropdown fires that field's own watcher, so the
                // clearing passes down the chain of dependents.
                if (obj.getControlType().equalsIgnoreCase("Dropdown")) {
                    List<Integer> attributeIds = filterAttributesByFilterAttribute(obj.getAttributeId());
                    if (attributeIds.size() > 0) {
                        for (Integer id : attributeIds) {
                            setsData.get(seteId).get(id).setText("");
                            setsData.get(seteId).get(id).setTag(R.string.ENTRYID_SET, "");
                        }
                    }
                } else if (obj.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                    List<Integer> attributeIds = filterAttributesByFilterAttribute(obj.getAttributeId());
                    if (attributeIds.size() > 0) {
                        for (Integer id : attributeIds) {
                            setsData.get(seteId).get(id).setText("");
                            setsData.get(seteId).get(id).setTag(R.string.ENTRYID_SET, "");
                        }
                    }
                } else {
                    // A blank or lone "." is skipped because it cannot be parsed. A maximum of 0
                    // or less means there is no upper limit.
                    if ((obj.getControlType().equalsIgnoreCase("TextBoxN") || obj.getControlType().equalsIgnoreCase("TextBoxND"))) {
                        if (!s.toString().equalsIgnoreCase("")
                                && !s.toString().equalsIgnoreCase(".")) {
                            // For example, with a maximum of 100, typing a fourth digit into "100"
                            // puts back "100". That setText runs this watcher again with the old
                            // text, which passes.
                            if (maxvalue > 0 && Float.parseFloat(s.toString()) > maxvalue) {
                                editText.setText(beforetext);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                PLog.e(TAG, e, 0);
            }
        }
    }

    /**
     * Opens the single-choice picker for a dropdown. Its query is narrowed by the ids already
     * chosen in up to three filter attributes of the same set.
     */
    View.OnClickListener operationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v instanceof EditText) {
                ((EditText) v).setError(null);
            }
            // Both keyed tags must be present on the tapped view, because the casts would fail on
            // a null tag.
            int attrId = (int) v.getTag(R.string.ATTRIBUTEID_SET);
            int setiD = (int) v.getTag(R.string.SETID_SET);
            int id = v.getId();

            StringBuilder cond = new StringBuilder();
            AttributeModel mTempmodel = attributeHashmap.get(attrId);
            try {
                // An attribute without filter attributes leaves the condition empty and lists
                // every value.
                if (mTempmodel.getFilterAttribute1() == 0 && mTempmodel.getFilterAttribute2() == 0 && mTempmodel.getFilterAttribute3() == 0) {
                    cond.append("");
                } else {
                    String filterCondition1, filterCondition2, filterCondition3;
                    filterCondition1 = filterCondition2 = filterCondition3 = "";
                    if (mTempmodel.getFilterAttribute1() != 0) {
                        // A filter field with text adds its display field, " = ", and the id
                        // stored in its tag. An empty mandatory filter field gets an error instead
                        // and adds no condition.
                        if (!setsData.get(setiD).get(mTempmodel.getFilterAttribute1()).getText().toString().equals("")) {
                            filterCondition1 = attributeHashmap.get(mTempmodel.getFilterAttribute1()).getAttributeDisplayField() + " = "
                                    + setsData.get(setiD).get(mTempmodel.getFilterAttribute1()).getTag(R.string.ENTRYID_SET);
                        } else {
                            if (attributeHashmap.get(mTempmodel.getFilterAttribute1()).getIsMandatory() == 1) {
                                setsData.get(setiD).get(mTempmodel.getFilterAttribute1()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(mTempmodel.getFilterAttribute1()).getAttributeName());
                            }
                        }
                    }
                    if (mTempmodel.getFilterAttribute2() != 0) {
                        if (!setsData.get(setiD).get(mTempmodel.getFilterAttribute2()).getText().toString().equals("")) {
                            filterCondition2 = attributeHashmap.get(mTempmodel.getFilterAttribute2()).getAttributeDisplayField() + " = "
                                    + setsData.get(setiD).get(mTempmodel.getFilterAttribute2()).getTag(R.string.ENTRYID_SET);
                        } else {
                            if (attributeHashmap.get(mTempmodel.getFilterAttribute2()).getIsMandatory() == 1) {
                                setsData.get(setiD).get(mTempmodel.getFilterAttribute2()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(mTempmodel.getFilterAttribute2()).getAttributeName());
                            }
                        }
                    }
                    if (mTempmodel.getFilterAttribute3() != 0) {
                        if (!setsData.get(setiD).get(mTempmodel.getFilterAttribute3()).getText().toString().equals("")) {
                            filterCondition3 = attributeHashmap.get(mTempmodel.getFilterAttribute3()).getAttributeDisplayField() + " = "
                                    + setsData.get(setiD).get(mTempmodel.getFilterAttribute3()).getTag(R.string.ENTRYID_SET);
                        } else {
                            if (attributeHashmap.get(mTempmodel.getFilterAttribute3()).getIsMandatory() == 1) {
                                setsData.get(setiD).get(mTempmodel.getFilterAttribute3()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(mTempmodel.getFilterAttribute3()).getAttributeName());
                            }
                        }
                    }
                    // Each condition is added with " and " in front. For example, one filter with
                    // display field F and tag 12 gives "  and F = 12".
                    if (!(filterCondition1.equals("") && filterCondition2.equals("") && filterCondition3.equals(""))) {
                        cond.append(" ");
                        if (!filterCondition1.equals("")) cond.append(" and " + filterCondition1);
                        if (!filterCondition2.equals("")) cond.append(" and " + filterCondition2);
                        if (!filterCondition3.equals("")) cond.append(" and " + filterCondition3);
                    } else {
                        cond.append("");
                    }
                }
            } catch (Exception e) {
                // Any exception, for example a filter attribute with no field in this set, leaves
                // the condition empty, so the picker opens unfiltered.
                PLog.e(TAG, e, 0);
                cond.append("");
            }

            if (listAttributes.size() != 0) {
                // The picker gets the tapped field and the hidden holder at this field's view id,
                // and it is given the query and where to put the chosen text and id.
                ListPopupOne mListPopupOne = new ListPopupOne(
                        context,
                        GetDataFromDB.getInstance().getValue(
                                LabelUtils.getInstance().getPmc_selectText())
                                + " " + mTempmodel.getAttributeName(), Queries
                        .getInstance().gettingYesorNoDropdownValuesDynamic(
                                mTempmodel.getAttributeValueField(),
                                mTempmodel.getAttributeDisplayField(),
                                mTempmodel.getAttributeLookupKey(),
                                mTempmodel.getAttributeSource(), farmerId,
                                activityId, activityAssignmentId, mTempmodel.getAttributeId(), cond.toString()),
                        v, mEntryArrIds.get(v.getId()));
                // The dialog opens with its animation and with the soft keyboard kept hidden.
                mListPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                mListPopupOne.show();
                mListPopupOne.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } else if (AlertlistAttributes.size() != 0) {
                ListPopupOne mListPopupOne = new ListPopupOne(
                        context,
                        GetDataFromDB.getInstance().getValue(
                                LabelUtils.getInstance().getPmc_selectText())
                                + " " + mTempmodel.getAttributeName(), Queries
                        .getInstance().gettingYesorNoDropdownValuesDynamic(
                                mTempmodel.getAttributeValueField(),
                                mTempmodel.getAttributeDisplayField(),
                                mTempmodel.getAttributeLookupKey(),
                                mTempmodel.getAttributeSource(), farmerId,
                                activityId, activityAssignmentId, mTempmodel.getAttributeId(), cond.toString()),
                        v, mEntryArrIds.get(v.getId()));
                mListPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                mListPopupOne.show();
                mListPopupOne.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }

    };

    /**
     * Loads the thumbnail of a compressed image into the image view built most recently.
     */
    CompressListener listener = new CompressListener() {
        @Override
        public void onComprssCompleteListener(String path) {
            File file = new File(path);
            UtilDeclarations.loadDiskThumbnail(context, imageView, file);
        }
    };

    View.OnClickListener datesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Must be set before the dialog opens, because the date listener writes into whichever
            // field this names.
            dateSelectedEdit = (EditText) v;
            getActivity().showDialog(DATEDIALOGID);
            new DatePickerDialog(context, mDateSetListener, mYear, mMonth,
                    mDay).show();
        }
    };

    /**
     * Picks a date, which is kept as the picker's next starting point even when it is rejected. It
     * is written to the field only if it is earlier than the present moment.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            ChildAttributesFragmentVertical.this.mYear = year;
            ChildAttributesFragmentVertical.this.mMonth = monthOfYear;
            ChildAttributesFragmentVertical.this.mDay = dayOfMonth;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Months from the picker start at 0, hence the +1 before parsing as
                // year-month-day.
                Date d1 = sdf.parse(""
                        + mYear
                        + "-"
                        + (mMonth + 1)
                        + "-"
                        + dayOfMonth
                );
                Date today = new Date();
                // The parsed date is midnight of the chosen day. So today still counts as earlier
                // than now and is accepted, while any later day shows the "select proper date"
                // toast.
                if (d1.compareTo(today) < 0) {
                    updateDisplay();
                } else {
                    Toast.makeText(
                            context,
                            GetDataFromDB
                                    .getInstance()
                                    .getValue(
                                            LabelUtils
                                                    .getInstance()
                                                    .getPmc_selectProperDate()),
                            Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                PLog.e(TAG, e);
                e.printStackTrace();
            }
        }
    };

    /**
     * Opens the checkbox picker for a multiselect field. It works like operationListener, except
     * that filter values may be comma lists and the query also carries this field's sequence id.
     */
    View.OnClickListener operationListenerMultiSelect = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof EditText) {
                ((EditText) v).setError(null);
            }
            int attrId = (int) v.getTag(R.string.ATTRIBUTEID_SET);
            int setId = (int) v.getTag(R.string.SETID_SET);
            int id = v.getId();
            // Reset first, so a failed query leaves an empty list and leads to the no-data toast.
            brandsList = new ArrayList<>();

            StringBuilder cond = new StringBuilder();
            AttributeModel mTempmodel = attributeHashmap.get(attrId);
            try {
                if (mTempmodel.getFilterAttribute1() == 0 && mTempmodel.getFilterAttribute2() == 0 && mTempmodel.getFilterAttribute3() == 0) {
                    cond.append("");
                } else {
                    String filterCondition1, filterCondition2, filterCondition3;
                    filterCondition1 = filterCondition2 = filterCondition3 = "";
                    if (mTempmodel.getFilterAttribute1() != 0) {
                        if (!setsData.get(setId).get(mTempmodel.getFilterAttribute1()).getText().toString().equals("")) {
                            // Filter fields may hold several ids. For example, a tag "4,9" gives
                            // "F IN (  4,9 ) ".
                            filterCondition1 = attributeHashmap.get(mTempmodel.getFilterAttribute1()).getAttributeDisplayField() + " IN (  "
                                    + setsData.get(setId).get(mTempmodel.getFilterAttribute1()).getTag(R.string.ENTRYID_SET) + " ) ";
                        } else {
                            if (attributeHashmap.get(mTempmodel.getFilterAttribute1()).getIsMandatory() == 1) {
                                setsData.get(setId).get(mTempmodel.getFilterAttribute1()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(mTempmodel.getFilterAttribute1()).getAttributeName());
                            }

                        }
                    }
                    if (mTempmodel.getFilterAttribute2() != 0) {
                        if (!setsData.get(setId).get(mTempmodel.getFilterAttribute2()).getText().toString().equals("")) {
                            filterCondition2 = attributeHashmap.get(mTempmodel.getFilterAttribute2()).getAttributeDisplayField() + " IN (  "
                                    + setsData.get(setId).get(mTempmodel.getFilterAttribute2()).getTag(R.string.ENTRYID_SET) + " ) ";
                        } else {
                            if (attributeHashmap.get(mTempmodel.getFilterAttribute2()).getIsMandatory() == 1) {
                                setsData.get(setId).get(mTempmodel.getFilterAttribute2()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(mTempmodel.getFilterAttribute2()).getAttributeName());
                            }
                        }
                    }
                    if (mTempmodel.getFilterAttribute3() != 0) {
                        if (!setsData.get(setId).get(mTempmodel.getFilterAttribute3()).getText().toString().equals("")) {
                            filterCondition3 = attributeHashmap.get(mTempmodel.getFilterAttribute3()).getAttributeDisplayField() + " IN (  "
                                    + setsData.get(setId).get(mTempmodel.getFilterAttribute3()).getTag(R.string.ENTRYID_SET) + " ) ";
                        } else {
                            if (attributeHashmap.get(mTempmodel.getFilterAttribute3()).getIsMandatory() == 1) {
                                setsData.get(setId).get(mTempmodel.getFilterAttribute3()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(mTempmodel.getFilterAttribute3()).getAttributeName());
                            }
                        }
                    }
                    if (!(filterCondition1.equals("") && filterCondition2.equals("") && filterCondition3.equals(""))) {
                        cond.append(" ");
                        if (!filterCondition1.equals("")) cond.append(" and " + filterCondition1);
                        if (!filterCondition2.equals("")) cond.append(" and " + filterCondition2);
                        if (!filterCondition3.equals("")) cond.append(" and " + filterCondition3);
                    } else {
                        cond.append("");
                    }
                }
            } catch (Exception e) {
                PLog.e(TAG, e, 0);
                cond.append("");
            }


            try {
                // The sequence id pairID.set.attribute lets the query return this field's current
                // selection along with the choices.
                String gettingSecandLevelValues = Queries
                        .getInstance()
                        .gettingYesorNoDropdownValuesDynamic_PairId(
                                mTempmodel.getAttributeValueField(),
                                mTempmodel.getAttributeDisplayField(),
                                mTempmodel.getAttributeLookupKey(),
                                mTempmodel.getAttributeSource(), farmerId,
                                activityId, activityAssignmentId, mTempmodel.getAttributeId(), cond.toString(),
                                pairID + "." + setId + "." + attrId);
                brandsList = GetDataFromDB.getInstance()
                        .getFarmerAssociatedBrands(gettingSecandLevelValues);
            } catch (Exception e) {
                e.printStackTrace();
                PLog.e(TAG, e);
            }
            // A null or empty result shows a no-data toast instead of the dialog.
            if (brandsList != null && brandsList.size() != 0) {
                // The dialog receives the tapped field and the maximum number of selections from
                // the definition, and a new unattached EditText is passed as the last field
                // argument.
                CustomCheckBoxDialog dialog = new CustomCheckBoxDialog(
                        getActivity(), brandsList, ismba, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + mTempmodel.getAttributeName(),
                        v, new EditText(context), mTempmodel.getMaxLength());
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                dialog.show();
                dialog.getWindow()
                        .setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } else {
                Toast.makeText(
                        context,
                        GetDataFromDB.getInstance().getValue(
                                LabelUtils.getInstance().getPmc_noDataFound()),
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Allows an edit only while the text before the edit, dest, matches the pattern, so the limit
     * counts the text as it was. An edit that deletes inserts nothing, so returning "" still lets
     * it through.
     */
    class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // The pattern allows up to digitsBeforeZero digits, an optional '.' with up to
            // digitsAfterZero - 1 digits, an empty string, or a lone '.'. With 2 decimals, "12.3"
            // still accepts one more digit, which gives "12.34", and further typing is then
            // blocked. Likewise, with 5 whole digits a sixth one can still go in before typing
            // stops.
            mPattern = Pattern.compile("[0-9]{0,"
                    + digitsBeforeZero + "}+((\\.[0-9]{0,"
                    + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // The check runs on dest, the text before this change, not on the result.
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches()) {
                return "";
            }

            return null;
        }
    }

    /**
     * Allows an edit only while the existing text has at most digitsBeforeZero - 1 digits. For
     * example, with 4, the text "123" accepts a fourth digit and "1234" blocks further typing.
     */
    class NumericDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public NumericDigitsInputFilter(int digitsBeforeZero) {
            // Only digits are allowed in the pattern, so existing text that contains any other
            // character blocks further typing.
            mPattern = Pattern.compile("[0-9]{0,"
                    + (digitsBeforeZero - 1) + "}");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches()) {
                return "";
            }

            return null;
        }
    }


    private void findCurrentLocation() {
        // Without location permission this only requests it. The GPS-on broadcast later calls
        // this method again.
        if (!mLocationUtils
                .checkPermissions(getActivity())) {
            mLocationUtils
                    .requestPermissions(getActivity());
        } else {
            try {
                // FetchLocation works with the activity, and only the LocationInfo callback acts
                // on the result. A failure to start it is only printed.
                new FetchLocation(mActivity, true, new OnLocationFoundListener() {

                    @Override
                    public void onLocationFound(LocationInfo locationInfo) {

                        // Passes the location to the button tapped earlier, which locationView
                        // still holds.
                        onLocFound(locationInfo);
                    }

                    @Override
                    public void onLocationFound(Location l) {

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

    /**
     * The button's tag names the location attribute. Each sibling row is checked, and only its
     * first EditText is looked at before moving on. Latitude and longitude are written as is.
     */
    public void onLocFound(LocationInfo locationInfo) {
        if (locationView.getTag().equals("Latitude")
                || locationView.getTag().equals("Longitude")) {
            // From the button up through its row to the location container, whose children are the
            // two field rows and the button row.
            ViewGroup viewGroup = (ViewGroup) locationView.getParent()
                    .getParent();
            // The button row has no EditText, so only the two field rows can receive a value.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout linearLayout = (LinearLayout) viewGroup
                            .getChildAt(i);
                    for (int j = 0; j < linearLayout.getChildCount(); j++) {
                        if (linearLayout.getChildAt(j) instanceof EditText) {
                            EditText et = (EditText) linearLayout.getChildAt(j);
                            if ("Latitude".equals(et.getTag())) {
                                et.setText(locationInfo.getLatitude()+"");
                                break;
                            }
                            if ("Longitude".equals(et.getTag())) {
                                et.setText("" + locationInfo.getLongitude());
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Cleared so that a later callback cannot reuse this button.
        locationView = null;
    }

    /**
     * Needed to satisfy View.OnClickListener. Clicks are handled by the listeners attached to each
     * view.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Starts the camera app to write a photo into the compress folder. The result arrives with
     * imageID as the request code.
     */
    private void captureImage(int imageID, String attId) {
        File imagePath = new CompressHelper().getCompressLoaction(context);
        // For example, attribute id "7" with request code 101 gives the file PMC7101.JPEG.
        imageFile = new File(imagePath + File.separator + "PMC" + attId
                + imageID + ".JPEG");

        if (imageID == GET_CAM_IMG_FIRST) {
            this.image1Path = imageFile.getAbsolutePath();
        }

        Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is shared through FileProvider, so the camera app receives a content URI
        // instead of a file path.
        Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.renrinex.pmcsulphurmills.provider", imageFile);
        in.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // On API 21 and lower the URI is also put in the intent's ClipData with read and write
        // grants, so the camera app gets permission to write the file.
        if (Build.VERSION.SDK_INT <= 21) {
            in.setClipData(ClipData.newRawUri("", imageUri));
            in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        in.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(in, imageID);

    }

    /**
     * A non-cancelable message whose OK button, labelled from the label table, only dismisses it.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(
                        GetDataFromDB.getInstance().getValue(
                                LabelUtils.getInstance().getPmc_okText()),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }

                );

        builder.show();
    }

    /**
     * Current picker date. It starts at today in getData and is updated by every pick, even one
     * that is rejected.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Returns a picker for DATEDIALOGID and null for any other id.
     */
    public Dialog onCreateDialog(int id) {

        switch (id) {

            case DATEDIALOGID:
                return new DatePickerDialog(context, mDateSetListener, mYear,
                        mMonth, mDay);
            default:
                return null;

        }

    }

    /**
     * Writes mFiledStr into the tapped date field and keeps it in updateDOS. A parse failure is
     * only logged, and the text is written either way.
     */
    private void setDate(int correct_id) {
        TextView txt = dateSelectedEdit;

        SimpleDateFormat converter = new SimpleDateFormat("dd-MM-yyyy");
        Date value = null;

        try {
            value = converter.parse(mFiledStr);
        } catch (ParseException e) {
            PLog.e(TAG, e);
        }

        txt.setText(mFiledStr);

        updateDOS = mFiledStr;

    }

    /**
     * Formats the picked date without zero padding. For example, day 5 with month index 2 gives
     * "5-3-" followed by the year.
     */
    private void updateDisplay() {
        this.mFiledStr = new StringBuffer().append(mDay).append("-")
                .append(mMonth + 1).append("-").append(mYear).toString();

        SimpleDateFormat converter = new SimpleDateFormat("dd-MM-yyyy");
        Date value = null;

        try {
            value = converter.parse(mFiledStr);
        } catch (ParseException e) {
            PLog.e(TAG, e);
        }

        setDate(datePos);
    }

    /**
     * Calls findCurrentLocation again when the GPS-on broadcast arrives, so a request that stopped
     * to ask for location access completes.
     */
    private class LocalBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(
                    "android.intent.action.GPSTurnedOnResult")) {
                findCurrentLocation();
            }
        }
    }

    /**
     * Returning true on a single tap makes gestureDetector report taps, so the floating view can
     * tell a tap from a drag.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }

    /**
     * Returns the ids of every attribute that names key in any of its three filter slots. For
     * example, if attribute B has filterAttribute2 equal to A, then key A returns [B]. The order
     * follows HashMap iteration, and an empty list means nothing depends on the key.
     */
    private List<Integer> filterAttributesByFilterAttribute(int key) {
        List<Integer> temp = new ArrayList<Integer>();
        try {
            for (Entry<Integer, AttributeModel> obj : attributeHashmap.entrySet()) {
                AttributeModel objAttributemodel = obj.getValue();
                if (objAttributemodel.getFilterAttribute1() == key || objAttributemodel.getFilterAttribute2() == key || objAttributemodel.getFilterAttribute3() == key) {
                    temp.add(objAttributemodel.getAttributeId());
                }
            }
        } catch (Exception e) {
            PLog.e(TAG, e, 0);
        }
        return temp;
    }

    /**
     * Adds a floating 50dp button over other windows that adds an empty set on a tap and can be
     * dragged around.
     */
    private void addFView() {
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHight = metrics.heightPixels;
        inDragMode = false;
        globalView = new ImageView(context);
        globalView.setImageResource(R.drawable.add_img);

        // The window is not focusable, so the app below keeps the keyboard and input focus.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                UtilDeclarations.convertDiptoPix(50, context),
                UtilDeclarations.convertDiptoPix(50, context),
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With bottom-right gravity, x and y are measured from the right and bottom edges, so
        // larger values move the button left and up.
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.x = UtilDeclarations.convertDiptoPix(15, context);
        params.y = UtilDeclarations.convertDiptoPix(120, context);

        // Taps go to the gesture detector first, and everything else is treated as dragging.
        globalView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A confirmed single tap adds an empty set and consumes the event.
                if (gestureDetector.onTouchEvent(event)) {
                    addDynamicLayoutVillageDetails(parentAttributeId,
                            addvillageLayout, null, false, true);
                    return true;
                }
                switch (event.getAction()) {
                    // Remembers where the button was and how far the finger is from the view's
                    // left and top.
                    case MotionEvent.ACTION_DOWN:
                        inDragMode = true;

                        initX = params.x;
                        initY = params.y;
                        initViewX = Math.abs((int) event.getRawX()
                                - v.getLeft());
                        initViewY = Math.abs((int) event.getRawY()
                                - v.getTop());
                        inDragMode = false;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        break;
                    case MotionEvent.ACTION_UP:
                        inDragMode = false;
                        break;
                    default:
                        return true;
                }

                // After a down, move or up event, the position is computed again from the offsets
                // recorded on down. Any other action has already returned.
                if (!inDragMode) {
                    // Raw coordinates are subtracted because x and y grow from the right and
                    // bottom. Moving the finger 30px right lowers x by 30.
                    newX = initX + initViewX - (int) event.getRawX();
                    newY = initY - (int) event.getRawY() + initViewY;

                    // A position outside the screen is ignored, and the button stays where it was.
                    if (newX > 0 && newX < screenWidth && newY > 0
                            && newY < screenHight) {

                        params.x = newX;
                        params.y = newY;
                        ChildAttributesFragmentVertical.this.updateViews(
                                globalView, params);
                    } else {
                        inDragMode = false;
                    }
                }
                return true;
            }
        });
        // The button appears only once this call adds it to the window manager, and updateViews
        // then moves it.
        windowManager.addView(globalView, params);
    }

    /**
     * Applies changed layout parameters to a view already added through windowManager.
     */
    private void updateViews(ImageView globalView2,
                             android.view.WindowManager.LayoutParams params) {
        windowManager.updateViewLayout(globalView2, params);
    }
}
