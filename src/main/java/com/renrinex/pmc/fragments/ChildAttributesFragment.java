/*
 * Builds a screen of repeating "sets" of child attribute inputs under one parent attribute, fills
 * them from saved rows, validates them and writes them back to the local database. getData reads
 * the fragment arguments plus two lists: the saved child values and the attribute definitions that
 * decide which rows every set shows. setListeners then builds one card per requested set through
 * addDynamicLayoutVillageDetails, which calls addOperationsDynamicLayout once per definition and
 * records each row's input in setsData, keyed by set number and attribute id. The finish button
 * runs testMethod, where isDataValid turns setsData into rows with sequence ids of the form
 * pairID.set.attribute; old rows are deleted, the new ones inserted and audience-farmer records
 * derived. Deleting a card rebuilds every remaining card from its current values, and dropdown
 * pickers filter their choices by other fields of the same set.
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
import android.database.DatabaseUtils;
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
import android.view.View.OnClickListener;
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
import com.renrinex.pmc.fo.ChildAttributeActivity;
import com.renrinex.pmc.fo.PictureReporting;
import com.renrinex.pmc.interfaces.ChildAttributeLevelListener;
import com.renrinex.pmc.interfaces.CropChanger;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.AudianceFarmer;
import com.renrinex.pmc.model.BrandsModel;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.model.FarmerMaster;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.utils.CompressHelper;
import com.renrinex.pmc.utils.CompressListener;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.LocationService;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements CropChanger so the host can push a crop id, which refreshes the last date field
 * built. The View.OnClickListener method is empty; each row wires its own listeners instead.
 */
public class ChildAttributesFragment extends Fragment implements OnClickListener, CropChanger {
    private static final int ISDONE = 0;
    private static final int ISNOTDONE = 0;
    private final String TAG = "ChildAttributeFragment";
    private View rootView;
    /**
     * Number of the last card built. It is incremented before use, so the first card is "Set 1".
     * It also serves as the key into setsData and as the middle part of every sequence id, and
     * refreshSetViews resets it to 0 before rebuilding.
     */
    private int setCount = 0;
    private Activity mActivity;
    private GetDataFromDB getDataFromDB;
    private Queries queries;
    private LocalBroadcastReceiver mLocalBroadcastReceiver;
    private Context context;
    /**
     * Container that holds every set card in display order; refreshSetViews empties it and fills
     * it again.
     */
    private LinearLayout addvillageLayout;
    /**
     * Vertical group that collects the two location rows of the card being built. It is created at
     * the first such row and attached to the card together with the location button at the second.
     */
    private LinearLayout locationLayout;
    /**
     * Separates taps from drags on the floating add button; a confirmed tap adds a new set.
     */
    private GestureDetector gestureDetector;
    private WindowManager windowManager;
    private ImageView globalView;
    private boolean inDragMode;
    private int initX, initY;
    private int initViewX, initViewY;
    private int newX, newY;
    private int screenWidth, screenHight;
    private FloatingActionButton btnAdd;
    private Button btnfinish, locationBtn;
    private AttributeModel objAttribute;
    /**
     * listAttributes is the same list object as childValuelistAttributes (the saved rows).
     * AlertlistAttributes holds the definitions every card is built from. insertListAttributes
     * receives the rows isDataValid produces for saving.
     */
    private List<AttributeModel> listAttributes, AlertlistAttributes, insertListAttributes;
    /**
     * One hidden helper EditText per attribute row, in build order. Its index matches
     * mForOperations at build time, which is the view id the dropdown picker uses to fetch it, so
     * the two must be reset together.
     */
    private List<EditText> mEntryArrIds;
    /**
     * The visible input of every row in build order, across all cards; onValidate pairs it by
     * index with an attribute list.
     */
    private List<EditText> mEntryArr;
    private EditText mEntryEdt;
    /**
     * Ids read from the fragment arguments in getData; every missing int argument becomes 0.
     */
    private int isPlanned, isSelfassign, segmentId, ismba, activityId, parentAttributeId, activityAssignmentId, assignmentID;
    /**
     * The three date fields start at today (set in getData) and hold the last picked date, so the
     * next picker opens on it.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Date field that was tapped last; the accepted date is written into it.
     */
    private EditText dateSelectedEdit;
    /**
     * Date loaded for the farmer and crop. It is kept in this field between rows, so date rows
     * built after a crop value share it.
     */
    private String dos;
    private ImageDetails imageDetails;
    private List<ImageView> mImageviews;
    private ImageView imageView;
    private String image1Path;
    private File imageFile;
    /**
     * The host activity, cast in onCreate. It is told when a nested child level should open or
     * when this screen is finished.
     */
    private ChildAttributeLevelListener childAttributeLevelListener;
    /**
     * Counts TextBox rows whose attribute id is 20 or 21 within the card being built. At 1 a new
     * locationLayout starts. At 2 the group is completed with the location button and attached to
     * the card, and the counter drops back to 0.
     */
    private int locationFlag = 0;

    private CropChanger cropChageListener;

    /**
     * Replaced by the farmer id argument in getData; it is passed into every query and insert.
     */
    private String farmerId = "0";
    private int datePos = 0;
    /**
     * Last date text built by updateDisplay, as day-month-year without zero padding.
     */
    private String mFiledStr = "";
    private String updateDOS;
    /**
     * mForOperations and mForDates are incremented once per row, whatever its type, and become the
     * view ids of dropdown and date fields. layoutId is also incremented per row and reused as the
     * id of the next card and its rows.
     */
    private int mForOperations = -1, mForDates = -1, layoutId = 0;
    private EditText mDatetext = null;
    private long transId;
    private List<TextView> mattributesnamesArr;
    /**
     * Saved rows for this farmer, activity, parent attribute, assignment and transaction. Cards
     * built with calculateCount look up their starting values here by sequence id.
     */
    private List<AttributeModel> childValuelistAttributes = new ArrayList<AttributeModel>();
    public List<BrandsModel> brandsList = null;
    private int countVillage = 0;
    private Map<Integer, List<String>> villageDetails = new HashMap<Integer, List<String>>();
    /**
     * Definition per attribute id. The first object seen for an id is kept. It supplies control
     * type, mandatory flag, lengths and filter attributes to validation, watchers and pickers.
     */
    private HashMap<Integer, AttributeModel> attributeHashmap;
    /**
     * Inputs of the card currently being built, keyed by attribute id. A fresh map is made for
     * each card and stored in setsData.
     */
    private Map<Integer, EditText> attributeMap = new HashMap<Integer, EditText>();
    /**
     * Set number to (attribute id to input). Insertion order is display order, and this map is the
     * only link from a set number to its inputs. Validation, the dependent-field clearing in
     * CustomTextWatcher and the picker filters all read it.
     */
    private Map<Integer, Map<Integer, EditText>> setsData = new LinkedHashMap<Integer, Map<Integer, EditText>>();
    /**
     * Id from the attribute 1 dropdown of the last row that had one. DatePicker rows built
     * afterwards use it to look up a date.
     */
    private String cropId;
    /**
     * Prefix of every sequence id and child level id written by this screen, taken from the
     * "pairId" argument.
     */
    private String pairID;
    private int ATTRIBUTEID_TAG = 1;
    private int SETID_TAG = 2;
    private int ENTRYID_TAG = 3;
    private int demoActivity;

    private LocationService locationService;

    private LocationInfo locationInfo;

    private View locationView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept separately from context (set in init) because FetchLocation receives this
        // reference.
        this.mActivity = getActivity();
        try {
            // If the host does not implement ChildAttributeLevelListener, the error is only logged
            // and the field stays null.
            childAttributeLevelListener = (ChildAttributeLevelListener) getActivity();
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
        // Listens for the GPS-turned-on broadcast so a location request can be retried once the
        // user enables GPS. The receiver is unregistered in onDestroy with the same manager.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.GPSTurnedOnResult");
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLocalBroadcastReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built only once and cached. If the view is recreated, the same cards,
        // with whatever was typed, are returned. init must run before getData and setListeners
        // because they fill the collections it creates.
        if (rootView == null) {
            setCount = 0;
            rootView = inflater.inflate(R.layout.child_attribute_layout, container, false);
            init();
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
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLocalBroadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Creates the collections the row builders add to. Each is created once here and later only
     * cleared, never replaced.
     */
    private void init() {
        addvillageLayout = (LinearLayout) rootView.findViewById(R.id.villageviewLayout);
        btnAdd = (FloatingActionButton) rootView.findViewById(R.id.BtnAdd_noofvillages);
        btnfinish = (Button) rootView.findViewById(R.id.BtnFinish_noofvillages);
        mEntryArr = new ArrayList<EditText>();
        context = getActivity();
        getDataFromDB = GetDataFromDB.getInstance();
        queries = Queries.getInstance();
        mEntryArrIds = new ArrayList<EditText>();
        insertListAttributes = new ArrayList<AttributeModel>();
        attributeHashmap = new HashMap<Integer, AttributeModel>();
        mImageviews = new ArrayList<ImageView>();
        // Uses SingleTapConfirm below, so onTouchEvent returns true only for a finished single
        // tap.
        gestureDetector = new GestureDetector(context, new SingleTapConfirm());

    }

    /**
     * Reports true on the up event of a single tap, which the floating button's touch handler
     * takes as a request to add a set.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Reads all ids from the arguments. Missing ints default to 0 and missing strings to null. Any
     * exception, such as null arguments, is logged and leaves later fields at their previous
     * values.
     */
    private void getData(Bundle arguments) {
        try {
            ismba = arguments.getInt(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
            farmerId = arguments.getString(ConstantDeclarations.getInstance().getKEYFARMERID());
            isSelfassign = arguments.getInt("ISSELFASSIGN", 0);
            segmentId = arguments.getInt("SEGMENTID", 0);
            activityId = arguments.getInt(ConstantDeclarations.getInstance().getKEYACTIVITYID(), 0);
            isPlanned = arguments.getInt(ConstantDeclarations.getInstance().getKEYISPLANNED(), 0);
            parentAttributeId = arguments.getInt("ParentAttributeId", 0);
            activityAssignmentId = arguments.getInt("ActivityAssignmentId", 0);
            transId = arguments.getLong("TRANSID", 0);
            countVillage = arguments.getInt("Count", 0);
            pairID = arguments.getString("pairId");
            assignmentID = arguments.getInt("AssignmentId", 0);
            // Loads the saved child rows. Their sequence ids decide which card each value appears
            // in.
            childValuelistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getChildValuesAttributeQueryUpdate(farmerId, activityId, parentAttributeId, activityAssignmentId, transId));
            // Loads the definitions of the parent attribute's children. These rows appear in each
            // card, in this order.
            AlertlistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getSelectedAttributeQueryUpdate(farmerId, activityId, parentAttributeId));
            // Aliases rather than copies, so both names see the same list.
            listAttributes = childValuelistAttributes;
            // Today's date seeds the date picker until the user picks one.
            final Calendar calendar = Calendar.getInstance();
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
            mMonth = calendar.get(Calendar.MONTH);
            mYear = calendar.get(Calendar.YEAR);
        } catch (Exception ex) {
            PLog.e(TAG, ex);
        }
    }

    /**
     * Prebuilds the requested number of cards from saved values, then wires the add button to
     * append an empty card and the finish button to validate and save.
     */
    private void setListeners() {
        for (int j = 0; j < countVillage; j++) {
            // calculateCount true makes the card read saved values for its set number.
            addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, null, true);
        }
        btnAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, null, false);
            }
        });
        btnfinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                testMethod();
            }
        });

    }

    /**
     * Saves only when every field passes isDataValid, which also fills insertListAttributes.
     * Stored rows are replaced rather than appended, and the host is then told this level is done.
     */
    public void testMethod() {
        if (isDataValid()) {
            try {
                // Removes all stored rows for this farmer, activity, assignment and parent
                // attribute first, so saving twice does not duplicate rows.
                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().
                        deleteFarmerDetailsChildActivity(farmerId, activityId, activityAssignmentId, parentAttributeId));
                // Inserts every row built by isDataValid, each carrying its pairID.set.attribute
                // sequence id.
                InsertDataIntoDB.insertFarmerActivityDetailsWithSequenceId(insertListAttributes, farmerId, activityId, isPlanned, ISDONE, assignmentID, 1, segmentId, transId, activityAssignmentId, "");
                // Derives audience farmer records from the same rows, one candidate per set.
                addAudianceFarmerDetails(insertListAttributes, farmerId, activityId);
            } catch (Exception ex) {
                PLog.e(TAG, ex);
                ex.printStackTrace();
            }
            onDestroy();
            // Called with mode 0 and empty ids. showAddVillageDetailsDialog calls the same method
            // with mode 1 and a nested sequence id.
            childAttributeLevelListener.addOrDeleteTab(0, 0, 0, "");
        }
    }

    /**
     * Turns each set into at most one new farmer record and one crop record. Each attribute is
     * mapped, through a mapping id and an AudianceFarmer lookup, to a table and column.
     * FarmerMaster columns and FarmerCropDetails columns are collected into separate column/value
     * lists and inserted only when at least one column was mapped. Any exception stops the
     * remaining sets and is only printed.
     */
    private void addAudianceFarmerDetails(List<AttributeModel> mListattributes, String mFarmerId, int mActivityId) {
        try {
            // group the attributes by their set (child level)
            HashMap<String, ArrayList<AttributeModel>> hashMap = new HashMap<>();
            // Keys are child level ids of the form pairID.set, so all rows of one card share a
            // key. A multi-select attribute contributes one row per selected id here.
            for (int line = 0; line < mListattributes.size(); line++) {
                AttributeModel model = mListattributes.get(line);
                if (hashMap.containsKey(model.getChildLevelId())) {
                    hashMap.get(model.getChildLevelId()).add(model);
                } else {
                    ArrayList<AttributeModel> list = new ArrayList<>();
                    list.add(model);
                    hashMap.put(model.getChildLevelId(), list);
                }
            }
            // HashMap iteration order is unspecified, so sets are processed, and their farmers
            // inserted, in no particular order.
            for (HashMap.Entry<String, ArrayList<AttributeModel>> entry : hashMap.entrySet()) {
                ArrayList<AttributeModel> attributesList = entry.getValue();
                ArrayList<String> columnList = new ArrayList<>();
                ArrayList<String> valuesList = new ArrayList<>();

                ArrayList<String> cropColumnList = new ArrayList<>();
                ArrayList<String> valuesCropList = new ArrayList<>();

                // Fresh defaults per set: a new, not-yet-synced, active audience farmer.
                FarmerMaster farmerMaster = new FarmerMaster();
                farmerMaster.setisNew("true");
                farmerMaster.setServerupdatedstatus("false");
                farmerMaster.setPdaid(getDataFromDB.getSingleValue(Queries.getInstance().geetingPdaid()));
                // Respondent number is the device id followed by the current time in milliseconds.
                // For example, pdaid "P" at millis 123 gives "P123". The crop mapping below reuses
                // it to link both records.
                farmerMaster.setRespondentNo(farmerMaster.getPdaid() + Calendar.getInstance().getTimeInMillis());
                farmerMaster.setStatus(1);
                farmerMaster.setTypeofFarmer("1");
                farmerMaster.setFarmerTypeId("1");
                farmerMaster.setIsActive("True");
                farmerMaster.setAudiencefarmer(1);
                farmerMaster.setServerupdatedstatus("false");
                // Column5 gets the activity short code followed by the date string from
                // UtilDeclarations.
                farmerMaster.setColumn5(GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getActivityShortCode(mActivityId)) + UtilDeclarations.getDateAudianceFarmer());

                FarmerCropMapping farmerCropMapping = new FarmerCropMapping();
                farmerCropMapping.setRespondentNo(farmerMaster.getRespondentNo());
                boolean isDataExist = false;
                for (int line = 0; line < attributesList.size(); line++) {
                    AttributeModel model = attributesList.get(line);
                    // Two lookups per attribute: first the mapping id for this attribute and
                    // activity, then the mapping record naming the target table and column.
                    String mappingID = getDataFromDB.getSingleValue(Queries.getInstance().getAudianceFarmerMappingID("" + model.getAttributeId(), "" + mActivityId));
                    AudianceFarmer audianceFarmer = getDataFromDB.getListAudianceData(Queries.getInstance().gettingAudianceFramerObject(mappingID));
                    // Attributes without a mapping, or mapped to another table, are left out of
                    // both inserts.
                    if (audianceFarmer != null && audianceFarmer.getTableName() != null && audianceFarmer.getTableName().equals("FarmerMaster")) {
                        columnList.add(audianceFarmer.getDbColumnName());
                        valuesList.add(model.getAttributeValue());
                        if (audianceFarmer.getDbColumnName().equals("Mobile")) {
                            // The mobile number is encrypted and then escaped as an SQL literal,
                            // because the stored numbers are compared in encrypted form inside a
                            // raw query string.
                            String encryptNumber = Encryption.encryptRemovenewLine(model.getAttributeValue());
                            String mobileLiteral = DatabaseUtils.sqlEscapeString(encryptNumber);
                            String responnentNo = "SELECT Mobile FROM FarmerMaster where  Mobile = " + mobileLiteral;
                            String territoryFarmerMaster = "SELECT Mobile FROM PMCTerritoryFarmerMaster where  Mobile =" + mobileLiteral;
                            // A match in either the farmer master or the territory farmer master
                            // counts as an existing farmer.
                            boolean isMobileExists = getDataFromDB.isMobileNumExists(responnentNo);
                            boolean isMobileExistsInput = getDataFromDB.isMobileNumExists(territoryFarmerMaster);
                            if (isMobileExists || isMobileExistsInput) {
                                // farmer with this mobile number is already present, nothing is inserted for this set
                                isDataExist = true;
                                // Leaves the rest of this set unread; isDataExist then stops both
                                // inserts for the set.
                                break;
                            }
                        }
                    }
                    if (audianceFarmer != null && audianceFarmer.getTableName() != null && audianceFarmer.getTableName().equals("FarmerCropDetails")) {
                        cropColumnList.add(audianceFarmer.getDbColumnName());
                        valuesCropList.add(model.getAttributeValue());
                    }
                }
                // A set whose mobile number already exists inserts neither the farmer nor the crop
                // record.
                if (!isDataExist) {
                    if (columnList.size() > 0) {
                        InsertDataIntoDB.insertAudianceFarmerDetails(farmerMaster, columnList, valuesList);
                    }
                    if (cropColumnList.size() > 0) {
                        InsertDataIntoDB.insertAudianceFarmerCropDetails(farmerCropMapping, cropColumnList, valuesCropList);

                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks every input of every card and rebuilds insertListAttributes from the fields that
     * pass. It returns false if any field fails. Errors are shown on the inputs themselves. The
     * list is cleared first, so repeated finish taps do not pile up rows.
     */
    public boolean isDataValid() {
        insertListAttributes.clear();
        boolean isValid = true;
        for (Map.Entry<Integer, Map<Integer, EditText>> entry : setsData.entrySet()) {
            Integer key = entry.getKey();
            Map<Integer, EditText> value = entry.getValue();
            for (Map.Entry<Integer, EditText> entry1 : value.entrySet()) {
                Integer key1 = entry1.getKey();
                EditText value2 = entry1.getValue();
                // Works on a copy of the shared definition, so setting a value or sequence id here
                // leaves attributeHashmap untouched.
                AttributeModel currentData = new AttributeModel(attributeHashmap.get(key1));
                try {
                    // if the current data is mandatory then below condition will be execute
                    boolean isvalied = false;
                    // Mandatory fields count trimmed length against the minimum length. Optional
                    // fields below count the raw text, spaces included.
                    if (currentData.getIsMandatory() == 1) {
                        if (value2.getText().toString().trim().length() == 0) {
                            isValid = false;
                            value2.setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + currentData.getAttributeName());
                            // An empty mandatory field skips every other check and adds no row.
                            continue;
                        } else if (currentData.getMinLength() != 0 && value2.getText().toString().trim().length() < currentData.getMinLength()) {
                            isValid = false;
                            value2.setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + currentData.getAttributeName() + " - " + currentData.getMinLength());
                            isvalied = false;
                        } else {
                            isvalied = true;
                        }
                        // Decimal fields must parse as a float. For example, "1.5" passes and
                        // "1.5.2" fails.
                        if (currentData.getControlType().equals("TextBoxND")) {
                            try {
                                Float.parseFloat(value2.getText().toString());
                            } catch (Exception ex) {
                                isValid = false;
                                value2.setError("" + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                isvalied = false;
                            }
                        }
                        // Verifying the Min value
                        if ((currentData.getControlType().equalsIgnoreCase("TextBoxN") || currentData.getControlType().equalsIgnoreCase("TextBoxND")) && currentData.getMinValue() != 0) {
                            // An empty field is read as "0". With a minimum value of 5, an empty
                            // or "3" entry fails, while "5" passes.
                            String radioControlvalues = "0";
                            if (value2.getText().toString().trim().length() > 0) {
                                radioControlvalues = value2.getText().toString();
                            }
                            if (Double.parseDouble(radioControlvalues) < currentData.getMinValue()) {
                                isValid = false;
                                value2.setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + currentData.getAttributeName() + " - " + currentData.getMinValue());
                                isvalied = false;
                            }
                        }
                        // Clears any earlier error only when every check on this field passed.
                        if (isvalied) {
                            value2.setError(null);
                        }
                    } else {
                        // if the current data is not mandatory then below condition will be execute

                        if (value2.getText().toString().trim().length() == 0) {
                            // An empty optional field is valid and still saved, as an empty value.
                            isvalied = true;
                        } else {
                            // Verifying the minimum length
                            if (currentData.getMinLength() != 0 && value2.getText().toString().length() < currentData.getMinLength()) {
                                isValid = false;
                                value2.setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + currentData.getAttributeName() + " - " + currentData.getMinLength());
                                isvalied = false;
                            } else {
                                isvalied = true;
                            }

                            if (currentData.getControlType().equals("TextBoxND")) {
                                try {
                                    Float.parseFloat(value2.getText().toString());
                                } catch (Exception ex) {
                                    isValid = false;
                                    value2.setError("" + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                    isvalied = false;
                                }
                            }
                            // Verifying the Min value
                            if ((currentData.getControlType().equalsIgnoreCase("TextBoxN") || currentData.getControlType().equalsIgnoreCase("TextBoxND")) && currentData.getMinValue() != 0) {
                                String radioControlvalues = "0";
                                if (value2.getText().toString().trim().length() > 0) {
                                    radioControlvalues = value2.getText().toString();
                                }
                                if (Double.parseDouble(radioControlvalues) < currentData.getMinValue()) {
                                    isValid = false;
                                    value2.setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + currentData.getAttributeName() + " - " + currentData.getMinValue());
                                    isvalied = false;
                                }
                            }
                            if (isvalied)
                                value2.setError(null);
                        }
                    }
                    // Only fields that passed become rows. Each row gets sequence id
                    // pairID.set.attribute and child level id pairID.set. With pairID "P", set 2
                    // and attribute 15, these are "P.2.15" and "P.2".
                    if (isvalied) {
                        if (currentData.getControlType().equalsIgnoreCase("DropDown")) {
                            // Dropdowns save the selected id held in the ENTRYID_SET tag, not the
                            // visible name. Without a tag the saved value is empty.
                            if (value2.getTag(R.string.ENTRYID_SET) != null)
                                currentData.setAttributeValue(value2.getTag(R.string.ENTRYID_SET).toString());
                            else
                                currentData.setAttributeValue("");
                            currentData.setSequenceId(pairID + "." + key + "." + currentData.getAttributeId());
                            currentData.setChildLevelId(pairID + "." + key);
                            insertListAttributes.add(currentData);
                        } else if (currentData.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                            if (value2.getTag(R.string.ENTRYID_SET) != null) {
                                String selectedIds = value2.getTag(R.string.ENTRYID_SET).toString();
                                // The tag holds comma-separated ids, and each id becomes its own
                                // row with the same sequence id. For example, "4,9" gives two rows
                                // valued 4 and 9. An empty tag splits into one empty string, so it
                                // still yields a single empty row.
                                String strids[] = selectedIds.split(",");
                                if (strids.length > 0) {
                                    for (String value4 : strids) {
                                        // A new copy of the definition is taken for each selected
                                        // id, so the rows do not share one object.
                                        AttributeModel currentData2 = new AttributeModel(attributeHashmap.get(key1));
                                        currentData2.setAttributeValue(value4);
                                        currentData2.setSequenceId(pairID + "." + key + "." + currentData.getAttributeId());
                                        currentData2.setChildLevelId(pairID + "." + key);
                                        insertListAttributes.add(currentData2);
                                    }
                                } else {
                                    currentData.setAttributeValue("");
                                    currentData.setSequenceId(pairID + "." + key + "." + currentData.getAttributeId());
                                    currentData.setChildLevelId(pairID + "." + key);
                                    insertListAttributes.add(currentData);
                                }
                            } else {
                                currentData.setAttributeValue("");
                                currentData.setSequenceId(pairID + "." + key + "." + currentData.getAttributeId());
                                currentData.setChildLevelId(pairID + "." + key);
                                insertListAttributes.add(currentData);
                            }
                        } else {
                            // Every other control type saves its visible text. Image rows save the
                            // "NA" text of their placeholder.
                            currentData.setAttributeValue(value2.getText().toString());
                            currentData.setSequenceId(pairID + "." + key + "." + currentData.getAttributeId());
                            currentData.setChildLevelId(pairID + "." + key);
                            insertListAttributes.add(currentData);
                        }
                    }
                } catch (Exception ex) {
                    // An exception inside one field's checks is logged, and that field adds no
                    // row.
                    PLog.e(TAG, ex);
                }
            }
        }
        return isValid;
    }

    /**
     * Validates mEntryArr against the given list, matched by position. The list must be in the
     * same order as the inputs and at least as long. Unlike isDataValid, the minimum value check
     * applies to every control type, and optional empty fields are skipped entirely.
     */
    public boolean onValidate(List<AttributeModel> listAttributes) {
        boolean isValid = true;
        for (int i = 0; i < mEntryArr.size(); i++) {
            AttributeModel currentData = listAttributes.get(i);
            try {
                boolean isvalied = false;
                if (currentData.getIsMandatory() == 1) {
                    if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
                        isValid = false;
                        mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + currentData.getAttributeName());
                        continue;
                    } else if (currentData.getMinLength() != 0 && mEntryArr.get(i).getText().toString().trim().length() < currentData.getMinLength()) {
                        isValid = false;
                        mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + currentData.getAttributeName() + " - " + currentData.getMinLength());
                        isvalied = false;
                    } else {
                        isvalied = true;
                    }
                    // An empty field is read as "0", so with a non-zero minimum an empty mandatory
                    // field would also fail here if it reached this check.
                    if (currentData.getMinValue() != 0) {
                        String radioControlvalues = "0";
                        if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
                            radioControlvalues = mEntryArr.get(i).getText().toString();
                        }
                        if (Double.parseDouble(radioControlvalues) < currentData.getMinValue()) {
                            isValid = false;
                            mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + currentData.getAttributeName() + " - " + currentData.getMinValue());
                            isvalied = false;
                        }
                    }
                    if (isvalied) {
                        mEntryArr.get(i).setError(null);
                    }
                } else {
                    if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
                        continue;
                    } else if (currentData.getMinLength() != 0 && mEntryArr.get(i).getText().toString().length() < currentData.getMinLength()) {
                        isValid = false;
                        mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + currentData.getAttributeName() + " - " + currentData.getMinLength());
                        isvalied = false;
                    } else {
                        isvalied = true;
                    }

                    if (currentData.getMinValue() != 0) {
                        String radioControlvalues = "0";
                        if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
                            radioControlvalues = mEntryArr.get(i).getText().toString();
                        }
                        if (Double.parseDouble(radioControlvalues) < currentData.getMinValue()) {
                            isValid = false;
                            mEntryArr.get(i).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + currentData.getAttributeName() + " - " + currentData.getMinValue());
                            isvalied = false;
                        }
                    }

                    if (isvalied)
                        mEntryArr.get(i).setError(null);
                }
            } catch (Exception ex) {
                PLog.e(TAG, ex);
            }
        }

        return isValid;

    }

    /**
     * Deep-copies each element with the AttributeModel copy constructor, keeping order. Changes to
     * the copies do not reach the source, and an empty list gives an empty list.
     */
    public static List<AttributeModel> cloneList(List<AttributeModel> list) {
        List<AttributeModel> clone = new ArrayList<AttributeModel>(list.size());
        for (AttributeModel item : list) {
            clone.add(new AttributeModel(item));
        }
        return clone;
    }

    @SuppressWarnings("unchecked")

    private void addDynamicLayoutVillageDetails(final int parentAttributeId, LinearLayout addLayout, Map<Integer, String> attributeValueList, boolean calculateCount) {
        // A new map per card, so the inputs of different sets never mix; setsData keeps the
        // reference.
        attributeMap = new HashMap<Integer, EditText>();
        LinearLayout mLayout = null;
        if (AlertlistAttributes.size() > 0) {

            mLayout = new LinearLayout(context);
            mLayout.setOrientation(LinearLayout.VERTICAL);
            mLayout.setGravity(Gravity.CENTER_VERTICAL);
            mLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back));
            // The card shares the layoutId counter with its rows.
            mLayout.setId(layoutId);

            // header row holding the set title and the delete icon
            RelativeLayout relativeLayout = new RelativeLayout(context);

            // add the textview ("Set 1")
            TextView textView = new TextView(context);
            textView.setTextColor(Color.DKGRAY);
            // Pre-increment gives the new card its number before anything uses it, so the title,
            // tags, sequence ids and setsData key all agree.
            textView.setText("Set " + ++setCount);

            // add the delete imageview
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.del_img);
            // The delete icon carries its card's number, which refreshSetViews removes from
            // setsData.
            imageView.setTag(setCount);
            android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);

            imageView.setLayoutParams(layoutParams);

            relativeLayout.addView(textView);
            relativeLayout.addView(imageView);

            // The plus button of a row reads this tag through its row's parent to learn its set
            // number.
            mLayout.setTag(setCount);
            mLayout.addView(relativeLayout);

            for (int i = 0; i < AlertlistAttributes.size(); i++) {
                objAttribute = AlertlistAttributes.get(i);
                String attributeValue = "";
                if (childValuelistAttributes.size() > 0 && calculateCount) {
                    int attributeId = objAttribute.getAttributeId();
                    // Looks up the saved value by sequence id pairID.setCount.attributeId. Card 3
                    // of pairID "P" reads attribute 15 from "P.3.15".
                    AttributeModel currentdata = performFiltering(childValuelistAttributes, pairID + "." + setCount + "." + objAttribute.getAttributeId(), attributeId);
                    Log.d("test", currentdata.getAttributeValue() + "-----values");
                    attributeValue = currentdata.getAttributeValue();
                }

                // Keeps the first definition seen per id. Later cards reuse the same list objects,
                // so the map stays complete.
                if (attributeHashmap.get(objAttribute.getAttributeId()) == null) {
                    attributeHashmap.put(objAttribute.getAttributeId(), objAttribute);
                }
                // A rebuild map replaces the saved value completely. Missing or empty entries
                // become "", so a rebuilt card never falls back to saved rows.
                if (attributeValueList != null) {
                    if (attributeValueList.get(objAttribute.getAttributeId()) != null && !attributeValueList.get(objAttribute.getAttributeId()).equals("")) {
                        attributeValue = attributeValueList.get(objAttribute.getAttributeId());
                    } else attributeValue = "";
                }

                // Stores the chosen value on the shared definition object, which
                // addOperationsDynamicLayout reads as objAttributeNow. The definition therefore
                // holds the value of the last card built.
                objAttribute.setAttributeValue(attributeValue);


                if (attributeValueList != null) {
                    // filterData tells multi-select rows whether their value is an id list
                    // (rebuild) or should be read back from saved rows by pair id.
                    addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(), attributeValue, objAttribute, mLayout, true, attributeMap, setCount);
                } else addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(), attributeValue, objAttribute, mLayout, false, attributeMap, setCount);
            }
            // Registered only after all rows are built, under the card's number.
            setsData.put(setCount, attributeMap);
            LinearLayout.LayoutParams lpF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpF.bottomMargin = 10;


            addLayout.addView(mLayout, lpF);
            // Cards built from saved values chain themselves. Card n checks whether a saved row
            // exists for set n+1, using the last definition in the list, and builds it if so. With
            // saved sets 1 to 3, card 1 builds 2, card 2 builds 3, and card 3 finds nothing for 4.
            if (attributeValueList == null && calculateCount) {
                // keep adding sets while saved values exist for the next set
                AttributeModel nextData = performFiltering(childValuelistAttributes, pairID + "." + (setCount + 1) + "." + objAttribute.getAttributeId(), objAttribute.getAttributeId());
                if (nextData.getAttributeValue() != null && !nextData.getAttributeName().equalsIgnoreCase("")) {
                    addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, null, calculateCount);
                }
            }
            // The listener reads the icon's tag when clicked, so it removes this card's set even
            // though later cards were built in between.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        refreshSetViews((Integer) view.getTag());

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            Toast.makeText(context.getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns a copy of the last saved row whose sequence id matches pairId (ignoring case) and
     * whose attribute id matches. With no match, or an empty pairId, it returns a blank model. The
     * source list is copied under a lock before scanning.
     */
    protected AttributeModel performFiltering(List<AttributeModel> savedfilteredAttributeList, String pairId, int attributeID) {
        List<AttributeModel> sourceArray = new ArrayList<>();
        synchronized (this) {
            sourceArray.addAll(savedfilteredAttributeList);
        }
        AttributeModel attributeModel = new AttributeModel();
        if (pairId != null && !pairId.equalsIgnoreCase("")) {
            for (AttributeModel filtes : sourceArray) {
                if (filtes.getSequenceId().equalsIgnoreCase(pairId) && filtes.getAttributeId() == attributeID) {
                    attributeModel = new AttributeModel(filtes);
                }
            }
        } else attributeModel = new AttributeModel();
        return attributeModel;
    }

    /**
     * Builds one labelled input row for a single attribute of set setId and adds it to mLayout,
     * either directly or through the location group. It records the input in attributeMap and
     * mEntryArr, and adds one hidden EditText to mEntryArrIds. Every call advances mForOperations,
     * mForDates and layoutId, whatever the control type.
     */
    public void addOperationsDynamicLayout(String title, String controlType, final int attributeId, String attributeValue, AttributeModel objAttributeNow, LinearLayout mLayout, boolean filterData, Map<Integer, EditText> attributeMap, final int setId) {
        ++mForOperations;
        ++mForDates;

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setPadding(0, 0, 0, 5);
        ll.setId(layoutId);
        TextView txt1 = new TextView(context);
        txt1.setTextColor(Color.DKGRAY);
        txt1.setText(title);
        // Mandatory attributes get a red asterisk after the title, rendered from HTML.
        if (objAttributeNow.getIsMandatory() == 1) {
            String s = title + "<font color='#ff0000'>*</font>";
            txt1.setText(Html.fromHtml(s));
        }
        mEntryEdt = null;
        // Accepts an insertion when its first character is a letter, digit, dot, space or comma.
        // Only that first character is tested, and the inserted text is kept or dropped as a
        // whole: typing "a" is kept, while typing "#" is replaced by nothing. Deletions (start
        // equal to end) return null, so they always go through.
        InputFilter keyValueFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (start < end) {
                    char c = source.charAt(start);
                    if (Character.isLetterOrDigit(c)
                            || (Character.toString(source.charAt(start)).equals(".") ||
                            (Character.toString(source.charAt(start)).equals(" ")) || (Character.toString(source.charAt(start)).equals(",")))) {
                        return source;
                    } else {
                        return "";
                    }
                }
                return null;
            }

        };
        // Zero-size helper that is never added to the row. Dropdown rows write the selected id
        // into it, and it is handed to the picker through mEntryArrIds.
        final EditText et = new EditText(context);
        EditText btn;
        // Control types are compared ignoring case, so "Dropdown" here and "DropDown" in the
        // layout branches below mean the same rows.
        if (controlType.equalsIgnoreCase("Dropdown")) {
            btn = new EditText(context);
            // The attribute id and set number tags let the shared picker listener find this
            // field's definition and its sibling fields in setsData.
            btn.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            btn.setTag(R.string.SETID_SET, setId);
            // The view id equals this row's index in mEntryArrIds, which the picker uses to fetch
            // the hidden helper.
            btn.setId(mForOperations);
            btn.setTextSize(12);
            btn.setBackgroundResource(R.drawable.edit_bg_custom);
            btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16, 0);
            btn.setOnClickListener(operationListener);
            // Not focusable, so a tap opens the picker instead of the keyboard.
            btn.setFocusable(false);
            btn.setGravity(Gravity.CENTER);
            btn.setLongClickable(false);
            // For attribute id 1, a non-empty value is resolved through the crop-name query and
            // also remembered in cropId. Date rows built later in the card use it to fetch their
            // date.
            if (objAttributeNow.getAttributeId() == 1) {
                try {
                    String cropName = null;
                    if ((objAttributeNow.getAttributeValue() != null && objAttributeNow.getAttributeValue().trim().length() != 0)) {
                        cropId = objAttributeNow.getAttributeValue();
                        cropName = getDataFromDB.getStringValue(Queries.getInstance().getCropNameQuery(objAttributeNow.getAttributeValue()));
                        if (cropName != null) {
                            btn.setText(cropName);
                            et.setText(objAttributeNow.getAttributeValue());
                        } else {
                            btn.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                        }
                    } else {
                        btn.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                    }
                } catch (Exception ex) {
                    PLog.e(TAG, ex);
                }
            } else {
                if ((objAttributeNow.getAttributeValue() != null && objAttributeNow.getAttributeValue().trim().length() != 0)) {
                    btn.setText(objAttributeNow.getAttributeValue());
                } else {
                    btn.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                }
            }
            // Runs after the branch above. For a non-empty value, the visible text becomes the
            // name from getDropdownValueKey while the id goes into the ENTRYID_SET tag. Otherwise
            // the default value is used the same way, or the hint is shown.
            if ((objAttributeNow.getAttributeValue() != null && objAttributeNow.getAttributeValue().trim().length() != 0)) {
                String values = getDataFromDB.getDropdownValueKey(objAttributeNow);
                btn.setText(values);
                btn.setTag(R.string.ENTRYID_SET, objAttributeNow.getAttributeValue());
                et.setText(objAttributeNow.getAttributeValue());
            } else {
                if (objAttributeNow.getAttributeDefaultValue() != null && !objAttributeNow.getAttributeDefaultValue().equalsIgnoreCase("")) {
                    String values = getDataFromDB.getDropdownValueKeyDefault(objAttributeNow);
                    btn.setText(values);
                    btn.setTag(R.string.ENTRYID_SET, objAttributeNow.getAttributeDefaultValue());
                    et.setText(objAttributeNow.getAttributeDefaultValue());
                } else {
                    btn.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                }
            }

            // Clears the dependent fields of this set whenever the selection text changes. It is
            // attached after the initial text is set, so building the row does not trigger it.
            btn.addTextChangedListener(new CustomTextWatcher(btn, objAttributeNow.getMinValue(), objAttributeNow.getMaxValue(), objAttributeNow));
        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            btn = new EditText(context);
            btn.setSingleLine(false);
            btn.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            btn.setTag(R.string.SETID_SET, setId);
            btn.setId(mForOperations);
            btn.setTextSize(12);
            btn.setBackgroundResource(R.drawable.edit_bg_custom);
            btn.setFocusable(false);
            btn.setGravity(Gravity.CENTER);
            btn.setLongClickable(false);
            btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16, 0);
            btn.setOnClickListener(operationListenerMultiSelect);
            if ((objAttributeNow.getAttributeValue() != null && objAttributeNow.getAttributeValue().trim().length() != 0)) {
                btn.setText(attributeValue);
            }
            try {
                if ((objAttributeNow.getAttributeValue() != null && objAttributeNow.getAttributeValue().trim().length() != 0)) {
                    // On a rebuild the value is an id list and brands are fetched by those ids.
                    // Otherwise they are fetched from the saved rows of this row's pair id.
                    if (filterData) {
                        try {
                            brandsList = getDataFromDB.getFarmerAssociatedBrands(Queries.getInstance().getActivityAssociatedDataQry_byIds(farmerId, objAttributeNow.getAttributeValue(), objAttributeNow, activityAssignmentId, transId));
                        } catch (Exception ex) {
                            PLog.e(TAG, ex);
                        }
                    } else {
                        try {
                            brandsList = getDataFromDB.getFarmerAssociatedBrands(Queries.getInstance().getActivityAssociatedDataQry_Pairid(farmerId, String.valueOf(activityId), objAttributeNow, activityAssignmentId, transId, (pairID + "." + setId + "." + objAttributeNow.getAttributeId())));
                        } catch (Exception ex) {
                            PLog.e(TAG, ex);
                        }
                    }
                    // join the selected brand names and ids
                    StringBuilder sb = null;
                    String value = null;
                    sb = new StringBuilder();
                    StringBuilder sbId = new StringBuilder();
                    int j = 0;
                    // Joins the selected brands in list order: names into the visible text and ids
                    // into the ENTRYID_SET tag. Brands A (id 3) and C (id 8) give text "A,C" and
                    // tag "3,8". The selected ids and names are also appended to the shared Items
                    // lists.
                    for (int i = 0; i < brandsList.size(); i++) {
                        if (brandsList.get(i).getBrandSelected() != null) {
                            Items.selectedItemIds.add(brandsList.get(i).getBrandId());
                            Items.selectedItems.add(brandsList.get(i).getBrandName());
                            if (j > 0) {
                                sb.append(",");
                                sbId.append(",");
                            }
                            sb.append(brandsList.get(i).getBrandName());
                            sbId.append(brandsList.get(i).getBrandId());
                            j++;
                        }
                    }
                    value = sb.toString();
                    if (value != null) {
                        btn.setText(value);
                        String idStr = sbId.toString();
                        btn.setTag(R.string.ENTRYID_SET, idStr);
                    } else {
                        btn.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                    }
                } else {
                    btn.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                }
            } catch (Exception ex) {
                PLog.e(TAG, ex);
            }
            btn.addTextChangedListener(new CustomTextWatcher(btn, objAttributeNow.getMinValue(), objAttributeNow.getMaxValue(), objAttributeNow));
        } else {
            // Date rows take their id from mForDates and open the date picker on tap. Their text
            // is the date found for cropId if any, else the saved value, else a hint.
            if (controlType.equalsIgnoreCase("DatePicker")) {
                mDatetext = new EditText(context);
                mDatetext.setTag(R.string.ATTRIBUTEID_SET, attributeId);
                mDatetext.setTag(R.string.SETID_SET, setId);
                mDatetext.setId(mForDates);
                mDatetext.setTextSize(12);
                mDatetext.setSingleLine(true);
                mDatetext.setGravity(Gravity.CENTER);
                mDatetext.setBackgroundResource(R.drawable.edit_bg_custom);
                mDatetext.setOnClickListener(datesListener);
                mDatetext.setFocusable(false);
                mDatetext.setLongClickable(false);

                try {
                    // A crop id of "0" or blank skips the lookup, and dos keeps whatever it held
                    // before.
                    if (cropId != null && cropId.trim().length() > 0 && !cropId.equalsIgnoreCase("0")) {
                        dos = getDataFromDB.getStringValue(Queries.getInstance().getDOSQuery(farmerId, cropId));
                    }
                    if (dos != null && dos.trim().length() > 0) {
                        mDatetext.setText(dos);
                    } else if ((objAttributeNow.getAttributeValue() != null && objAttributeNow.getAttributeValue().trim().length() != 0)) {
                        mDatetext.setText(objAttributeNow.getAttributeValue());
                    } else {
                        mDatetext.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectDateText()));
                    }
                } catch (Exception ex) {
                    PLog.e("Attribute", ex);

                }
            } else if (controlType.equalsIgnoreCase("TextArea")) {
                // Multi-line free text limited by keyValueFilter and the attribute's maximum
                // length.
                mEntryEdt = new EditText(context);
                mEntryEdt.setSingleLine(false);
                mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
                mEntryEdt.setTag(R.string.SETID_SET, setId);
                mEntryEdt.setTextSize(12);
                mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
                mEntryEdt.setGravity(Gravity.CENTER);
                mEntryEdt.setFilters(new InputFilter[]{
                        keyValueFilter, new InputFilter.LengthFilter(objAttributeNow.getMaxLength())});

                // A default of "0" or "" means no default, and the saved value is used as text.
                // Otherwise a saved value wins, and an absent one shows the default only as a
                // hint, so an untouched field stays empty when validated.
                if (objAttributeNow.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttributeNow.getAttributeDefaultValue().equalsIgnoreCase("")) {
                    mEntryEdt.setText(objAttributeNow.getAttributeValue());
                } else {
                    if ((objAttributeNow.getAttributeValue() != null && objAttributeNow.getAttributeValue().trim().length() != 0)) {
                        mEntryEdt.setText(objAttributeNow.getAttributeValue());
                    } else {
                        mEntryEdt.setHint(objAttributeNow.getAttributeDefaultValue());
                    }
                }


            } else if (controlType.equalsIgnoreCase("TextBoxN")) {
                mEntryEdt = new EditText(context);
                mEntryEdt.setSingleLine(false);
                mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
                mEntryEdt.setTag(R.string.SETID_SET, setId);
                mEntryEdt.setTextSize(12);
                mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
                mEntryEdt.setGravity(Gravity.CENTER);
                // Integer-only keyboard, with a digit-count filter from UtilDeclarations sized by
                // the maximum length.
                mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
                mEntryEdt.setFilters(new InputFilter[]{new UtilDeclarations.NumericDigitsInputFilter(objAttributeNow.getMaxLength())});
                // The watcher is attached before the text is set, so loading the saved value also
                // passes through its maximum check.
                mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, objAttributeNow.getMinValue(), objAttributeNow.getMaxValue(), objAttributeNow));
                if ((objAttributeNow.getAttributeValue() != null && objAttributeNow.getAttributeValue().trim().length() != 0)) {
                    mEntryEdt.setText(objAttributeNow.getAttributeValue());
                }
                if (objAttributeNow.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttributeNow.getAttributeDefaultValue().equalsIgnoreCase("")) {
                    mEntryEdt.setText(objAttributeNow.getAttributeValue());
                } else {
                    if ((objAttributeNow.getAttributeValue() != null && objAttributeNow.getAttributeValue().trim().length() != 0)) {
                        mEntryEdt.setText(objAttributeNow.getAttributeValue());
                    } else {
                        mEntryEdt.setHint(objAttributeNow.getAttributeDefaultValue());
                    }
                }
            } else if (controlType.equalsIgnoreCase("TextBoxND")) {
                mEntryEdt = new EditText(context);
                mEntryEdt.setSingleLine(false);
                mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
                mEntryEdt.setTag(R.string.SETID_SET, setId);
                mEntryEdt.setTextSize(12);
                mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
                mEntryEdt.setGravity(Gravity.CENTER);
                mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Decimal keyboard, with this class's DecimalDigitsInputFilter sized by the
                // maximum length and two decimals.
                mEntryEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(objAttributeNow.getMaxLength(), 2)});
                mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, objAttributeNow.getMinValue(), objAttributeNow.getMaxValue(), objAttributeNow));
                if (objAttributeNow.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttributeNow.getAttributeDefaultValue().equalsIgnoreCase("")) {
                    mEntryEdt.setText(objAttributeNow.getAttributeValue());
                } else {
                    if ((objAttributeNow.getAttributeValue() != null && objAttributeNow.getAttributeValue().trim().length() != 0)) {
                        mEntryEdt.setText(objAttributeNow.getAttributeValue());
                    } else {
                        mEntryEdt.setHint(objAttributeNow.getAttributeDefaultValue());
                    }
                }
            } else if (controlType.equalsIgnoreCase("TextBox")) {
                mEntryEdt = new EditText(context);
                mEntryEdt.setSingleLine(true);
                mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
                mEntryEdt.setTag(R.string.SETID_SET, setId);
                mEntryEdt.setTextSize(12);
                mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
                mEntryEdt.setGravity(Gravity.CENTER);
                mEntryEdt.setFilters(new InputFilter[]{keyValueFilter, new InputFilter.LengthFilter(objAttributeNow.getMaxLength())});
                mEntryEdt.setInputType(InputType.TYPE_CLASS_TEXT);
                // Attribute ids 20 and 21 drive the location grouping further down.
                if (attributeId == 21 || attributeId == 20) locationFlag += 1;

                // Latitude and Longitude rows, matched by attribute name, replace the filters just
                // set with a decimal filter. They are also tagged with their name, which
                // onLocFound uses to find them. Any other TextBox ends up with keyValueFilter and
                // a fixed length of 30 in place of the attribute's maximum length.
                if (objAttributeNow.getAttributeName().equalsIgnoreCase("Latitude") ||
                        objAttributeNow.getAttributeName().equalsIgnoreCase("Longitude")) {
                    mEntryEdt.setFilters(new InputFilter[]{
                            new UtilDeclarations.DecimalDigitsInputFilter(4, 6)});
                    mEntryEdt.setTag(objAttributeNow.getAttributeName());
                } else
                    mEntryEdt.setFilters(new InputFilter[]{keyValueFilter, new InputFilter.LengthFilter(30)});

                if (objAttributeNow.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttributeNow.getAttributeDefaultValue().equalsIgnoreCase("")) {
                    mEntryEdt.setText(objAttributeNow.getAttributeValue());
                } else {
                    if ((objAttributeNow.getAttributeValue() != null && objAttributeNow.getAttributeValue().trim().length() != 0)) {
                        mEntryEdt.setText(objAttributeNow.getAttributeValue());
                    } else {
                        mEntryEdt.setHint(objAttributeNow.getAttributeDefaultValue());
                    }
                }
            } else if (controlType.equalsIgnoreCase("NumberBox")) {
                mEntryEdt = new EditText(context);
                mEntryEdt.setSingleLine(true);
                mEntryEdt.setTextSize(12);
                mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
                mEntryEdt.setTag(R.string.SETID_SET, setId);
                mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
                mEntryEdt.setGravity(Gravity.CENTER);
                mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                mEntryEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                mEntryEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(objAttributeNow.getMaxLength())});
                if (objAttributeNow.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttributeNow.getAttributeDefaultValue().equalsIgnoreCase("")) {
                    mEntryEdt.setText(objAttributeNow.getAttributeValue());
                } else {
                    if ((objAttributeNow.getAttributeValue() != null && objAttributeNow.getAttributeValue().trim().length() != 0)) {
                        mEntryEdt.setText(objAttributeNow.getAttributeValue());
                    } else {
                        mEntryEdt.setHint(objAttributeNow.getAttributeDefaultValue());
                    }
                }
            } else if (controlType.equalsIgnoreCase("Label")) {
                mEntryEdt = new EditText(context);
                mEntryEdt.setSingleLine(true);
                mEntryEdt.setTextSize(12);
                mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
                mEntryEdt.setTag(R.string.SETID_SET, setId);
                mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
                mEntryEdt.setGravity(Gravity.CENTER);
                // Labels are disabled for input. A blank or "NA" value hides the field but keeps
                // its space in the row.
                mEntryEdt.setEnabled(false);
                if ((objAttributeNow.getAttributeValue() != null && objAttributeNow.getAttributeValue().trim().length() != 0) && !objAttributeNow.getAttributeValue().equalsIgnoreCase("NA")) {
                    mEntryEdt.setText(attributeValue);
                } else {
                    mEntryEdt.setVisibility(View.INVISIBLE);
                }
            } else if (controlType.equalsIgnoreCase("image")) {
                imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.cam);
                // The plain tag "attributeId###setId" and the two keyed tags are separate slots on
                // the view, so none overwrites another.
                imageView.setTag(attributeId + "###" + setId);
                imageView.setTag(R.string.ATTRIBUTEID_SET, attributeId);
                imageView.setTag(R.string.SETID_SET, setId);
                imageView.setPadding(0, 10, 0, 10);
                if (imageDetails != null) {
                    File file = new File(imageDetails.getPicturePath());
                    if (file.exists()) {
                        final Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
                        imageView.setImageBitmap(bm);
                    }
                }
                // The image view is also kept in the imageView field, so the compress listener
                // below updates the last image row built.
                mImageviews.add(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping opens PictureReporting with the activity, assignment, attribute
                        // and farmer ids; no result is read back here.
                        Intent intent = new Intent(context, PictureReporting.class);
                        intent.putExtra("activityId", activityId);
                        intent.putExtra("assignmentId", assignmentID);
                        intent.putExtra("attributeId", attributeId);
                        intent.putExtra("farmerId", farmerId);
                        startActivity(intent);
                    }
                });

            }
            btn = null;
        }

        TextView textView = new TextView(context);
        // The helper EditText and the extra TextView get zero-size parameters.
        LinearLayout.LayoutParams etLP = new LinearLayout.LayoutParams(0, 0);
        LinearLayout.LayoutParams textViewLP = new LinearLayout.LayoutParams(0, 0);
        LinearLayout.LayoutParams lpImage;
        LinearLayout.LayoutParams layoutTextView;
        LinearLayout.LayoutParams lpEditText;
        final LinearLayout.LayoutParams lpButton;
        LinearLayout.LayoutParams lpTextArea;

        // attributes with child attributes leave room for the plus button
        if (getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeId, activityId)) != 0) {
            lpImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.45f);
            lpImage.gravity = Gravity.CENTER;
            layoutTextView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f);
            lpEditText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
            lpEditText.leftMargin = 10;
            lpButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.9f);
            lpButton.gravity=48;
            lpTextArea = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.5f);
            lpTextArea.leftMargin = 10;
        } else {
            lpImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.45f);
            lpImage.gravity = Gravity.CENTER;
            layoutTextView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
            lpEditText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
            lpEditText.leftMargin = 10;
            lpTextArea = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.4f);
            lpTextArea.leftMargin = 10;
            lpButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f);
        }

        et.setLayoutParams(etLP);
        textView.setLayoutParams(textViewLP);

        // Each control type receives its layout parameters here and is added to the row in the
        // same order just below. A new control type must be added to both chains and to the
        // registration chain at the end.
        if (controlType.equalsIgnoreCase("NumberBox")) {
            mEntryEdt.setLayoutParams(lpEditText);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            btn.setLayoutParams(lpEditText);
        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            btn.setLayoutParams(lpEditText);
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            mEntryEdt.setLayoutParams(lpEditText);
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            mDatetext.setLayoutParams(lpEditText);
        } else if (controlType.equalsIgnoreCase("Label")) {
            mEntryEdt.setLayoutParams(lpEditText);
        } else if (controlType.equalsIgnoreCase("image")) {
            imageView.setLayoutParams(lpImage);
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            mEntryEdt.setLayoutParams(lpTextArea);
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            mEntryEdt.setLayoutParams(lpEditText);
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            mEntryEdt.setLayoutParams(lpEditText);
        }
        txt1.setLayoutParams(layoutTextView);
        ll.addView(txt1);
        if (controlType.equalsIgnoreCase("NumberBox")) {
            ll.addView(mEntryEdt);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            ll.addView(btn);
        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            ll.addView(btn);
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            ll.addView(mEntryEdt);
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            ll.addView(mDatetext);
        } else if (controlType.equalsIgnoreCase("Label")) {
            ll.addView(mEntryEdt);
        } else if (controlType.equalsIgnoreCase("image")) {
            ll.addView(imageView);
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            ll.addView(mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            ll.addView(mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            ll.addView(mEntryEdt);
        }
        // The input is always the row's second child, after the label. Read-only attributes have
        // it disabled and greyed. Image rows are excluded because their second child is an
        // ImageView.
        if (ll.getChildAt(1) != null && ll.getChildAt(1) instanceof EditText&&objAttributeNow.getIsReadOnly()==1) {
            setEditableFalse((EditText) ll.getChildAt(1));
        }


        // Queries the child attribute count again to decide whether this row gets a plus button.
        if (getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeId, activityId)) != 0) {
            Button k = new Button(context);
            k.setTag(attributeId);
            k.setBackgroundDrawable(getResources().getDrawable(R.drawable.plus));
            k.setLayoutParams(lpButton);
            ll.addView(k);
            // The plus button finds the first EditText in its row and opens a nested child level.
            // It passes the field's text as a count, its own tag as the attribute id, and the
            // card's tag as the set number.
            k.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText editText = null;
                    LinearLayout selectedLayout = (LinearLayout) v.getParent().getParent();
                    LinearLayout mayLayout = (LinearLayout) v.getParent();
                    for (int i = 0; i < mayLayout.getChildCount(); i++) {
                        if (mayLayout.getChildAt(i) instanceof EditText) {
                            editText = (EditText) mayLayout.getChildAt(i);
                            showAddVillageDetailsDialog(editText, v.getTag().toString(), selectedLayout.getTag().toString());
                            Toast.makeText(context, "" + editText.getText().toString(), Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                }
            });
        }
        // latitude and longitude rows are grouped together with a button that fills them in
        if (locationFlag == 1) {
            locationLayout = new LinearLayout(context);
            locationLayout.setOrientation(LinearLayout.VERTICAL);
            // The first location row goes into a new vertical group that is not yet attached to
            // the card.
            locationLayout.addView(ll);

        } else if (locationFlag == 2) {
            // The second location row completes the group. A row with the location button follows,
            // padded by an invisible label so the button lines up with the inputs, and then the
            // group is attached.
            locationLayout.addView(ll);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.setId(layoutId);

            TextView txtShow = new TextView(context);
            txtShow.setTextColor(Color.DKGRAY);
            txtShow.setVisibility(View.INVISIBLE);
            linearLayout.addView(txtShow, layoutTextView);

            locationBtn = new Button(context);
            locationBtn.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_getButton()));
            // The button's tag is the second location row's title. onLocFound acts only when that
            // title is exactly "Latitude" or "Longitude".
            locationBtn.setTag(title);
            locationBtn.setGravity(Gravity.CENTER);
            locationBtn.setTextColor(Color.WHITE);
            locationBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_btn));

            final LinearLayout.LayoutParams layoutEditText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.45f);
            layoutEditText.leftMargin = 10;
            linearLayout.addView(locationBtn, layoutEditText);

            locationLayout.addView(linearLayout);
            mLayout.addView(locationLayout);
            locationFlag = 0;
            locationBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remembers which button asked, so onLocFound can find the location group from
                    // it.
                    locationView = view;
                    findCurrentLocation();
                }
            });
        } else {
            mLayout.addView(ll);
        }

        // Added for every row, so mEntryArrIds stays in step with mForOperations.
        mEntryArrIds.add(et);
        if (controlType.equalsIgnoreCase("NumberBox")) {
            mEntryArr.add(mEntryEdt);
            attributeMap.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            mEntryArr.add(mEntryEdt);
            attributeMap.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            mEntryArr.add(mEntryEdt);
            attributeMap.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            mEntryArr.add(mEntryEdt);
            attributeMap.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            mEntryArr.add(mEntryEdt);
            attributeMap.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            mEntryArr.add(btn);
            attributeMap.put(attributeId, btn);
        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            mEntryArr.add(btn);
            attributeMap.put(attributeId, btn);
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            mEntryArr.add(mDatetext);
            attributeMap.put(attributeId, mDatetext);
        } else if (controlType.equalsIgnoreCase("Label")) {
            mEntryArr.add(mEntryEdt);
            attributeMap.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("image")) {
            // Image rows register a detached EditText holding "NA", so validation sees a non-empty
            // value and saves "NA" for the image attribute.
            EditText editText = new EditText(context);
            editText.setText("NA");
            mEntryArr.add(editText);
            attributeMap.put(attributeId, editText);
        }
        layoutId++;
    }

    /**
     * Asks the host to open the nested child level with mode 1. It passes the attribute id, the
     * count typed in the row, and the nested sequence id pairID.set.attribute, for example
     * "P.2.15". Non-integer text throws in parseInt, which is logged, and nothing is opened.
     */
    private void showAddVillageDetailsDialog(EditText ll1, String attributeNo, String setId) {
        try {
            if (childAttributeLevelListener != null) {
                childAttributeLevelListener.addOrDeleteTab(1, Integer.parseInt(attributeNo), Integer.parseInt(ll1.getText().toString()), pairID + "." + setId + "." + attributeNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(TAG, e);
        }
    }

    /**
     * Makes the field non-focusable, non-clickable and disabled, and switches to the greyed
     * background.
     */
    private void setEditableFalse(EditText editText) {
        editText.setFocusable(false);
        editText.setClickable(false);
        editText.setEnabled(false);
        editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_bg_disable_custom));
    }

    /**
     * Watches a dropdown, multi-select or numeric field. A change to a dropdown clears the fields
     * of the same set that filter on it. A numeric entry above the attribute's maximum is reverted
     * to the text before the edit.
     */
    private class CustomTextWatcher implements TextWatcher {
        private EditText editText;
        private long maxvalue;
        private long minValue;
        private String beforetext;
        private AttributeModel attributeModel;

        private CustomTextWatcher(EditText editText, long minValue, long maxvalue, AttributeModel attributeModelData) {
            this.editText = editText;
            this.maxvalue = maxvalue;
            this.minValue = minValue;
            attributeModel = attributeModelData;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Keeps the text before each edit so an over-maximum entry can be put back.
            beforetext = charSequence.toString();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any edit clears the error shown on this field.
            editText.setError(null);
            try {
                // The set number tag selects this row's card in setsData, so only that set's
                // dependent fields are touched.
                int setId = (Integer) editText.getTag(R.string.SETID_SET);
                if (attributeModel.getControlType().equalsIgnoreCase("Dropdown")) {
                    // clear the dependent fields of the same set
                    List<Integer> attributeData = filterAttributesByFilterAttribute(attributeModel.getAttributeId());
                    if (attributeData.size() > 0) {
                        for (Integer attributeId : attributeData) {
                            setsData.get(setId).get(attributeId).setText("");
                            setsData.get(setId).get(attributeId).setTag(R.string.ENTRYID_SET, "");
                        }
                    }
                } else if (attributeModel.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                    List<Integer> attributeData = filterAttributesByFilterAttribute(attributeModel.getAttributeId());
                    if (attributeData.size() > 0) {
                        for (Integer attributeId : attributeData) {
                            setsData.get(setId).get(attributeId).setText("");
                            setsData.get(setId).get(attributeId).setTag(R.string.ENTRYID_SET, "");
                        }
                    }
                } else if (attributeModel.getControlType().equalsIgnoreCase("TextBoxN") || attributeModel.getControlType().equalsIgnoreCase("TextBoxND")) {
                    // An empty field or a lone "." is not parsed.
                    if (!editable.toString().equalsIgnoreCase("") && !editable.toString().equalsIgnoreCase(".")) {
                        float latest = Float.parseFloat(editable.toString());
                        if (maxvalue > 0 && latest > maxvalue) {
                            // setText calls this watcher again with the restored text, which then
                            // passes the check. With a maximum of 100, typing "1000" puts "100"
                            // back. A maximum of 0 sets no limit.
                            editText.setText(beforetext);
                        }
                    }
                }
            } catch (Exception ex) {
                PLog.e(TAG, ex, 0);
            }
        }
    }

    /**
     * Deletes one set by rebuilding all the others. Surviving inputs are read into plain value
     * maps, and everything is cleared: views, entry lists, setsData and counters. Each card is
     * then built again from its map, so numbering restarts at 1. Deleting set 2 of 3 turns old
     * sets 1 and 3 into sets 1 and 2.
     */
    private void refreshSetViews(int setPosition) {
        setsData.remove(setPosition);
        Map<Integer, Map<Integer, EditText>> setData = new LinkedHashMap<>();
        // Copies the remaining sets before setsData is cleared below; without the copy, the values
        // to rebuild from would be lost.
        setData.putAll(setsData);
        // Counters restart so view ids again match indexes into the emptied mEntryArrIds.
        mForOperations = -1;
        mForDates = -1;
        setCount = 0;
        addvillageLayout.removeAllViews();
        mEntryArr.clear();
        mEntryArrIds.clear();
        setsData.clear();
        Map<Integer, Map<Integer, String>> setDataNew = new LinkedHashMap<>();
        int count = 0;
        // rebuild the remaining sets from their current values
        for (Map.Entry<Integer, Map<Integer, EditText>> entry1 : setData.entrySet()) {
            Map<Integer, EditText> setValues = entry1.getValue();
            Map<Integer, String> keyPair = new HashMap<>();
            for (Map.Entry<Integer, EditText> mapData : setValues.entrySet()) {
                // Dropdown and multi-select sets keep their id tags, which the rebuild shows as
                // names again. Every other field keeps its visible text.
                if (attributeHashmap.get(mapData.getKey()).getControlType().equalsIgnoreCase("Dropdown")) {
                    if (mapData.getValue().getTag(R.string.ENTRYID_SET) != null)
                        keyPair.put(mapData.getKey(), mapData.getValue().getTag(R.string.ENTRYID_SET).toString());
                    else
                        keyPair.put(mapData.getKey(), "");
                } else if (attributeHashmap.get(mapData.getKey()).getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                    if (mapData.getValue().getTag(R.string.ENTRYID_SET) != null)
                        keyPair.put(mapData.getKey(), mapData.getValue().getTag(R.string.ENTRYID_SET).toString());
                    else
                        keyPair.put(mapData.getKey(), "");
                } else keyPair.put(mapData.getKey(), mapData.getValue().getText().toString());
            }
            // The values are read while the card is built, so clearing keyPair right after the
            // call does not affect the rebuilt card.
            addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, keyPair, false);
            ++count;
            setDataNew.put(count, keyPair);
            keyPair.clear();
        }
        setDataNew.clear();
    }

    /**
     * Returns the ids of all definitions that name attributeId in any of their three filter
     * attributes, in map iteration order. Errors are logged and give whatever was collected.
     */
    private List<Integer> filterAttributesByFilterAttribute(int attributeId) {
        List<Integer> relatedAttributesList = new ArrayList<Integer>();
        try {
            for (Map.Entry<Integer, AttributeModel> entry : attributeHashmap.entrySet()) {
                AttributeModel value = entry.getValue();
                if (value.getFilterAttribute1() == attributeId || value.getFilterAttribute2() == attributeId || value.getFilterAttribute3() == attributeId) {
                    relatedAttributesList.add(value.getAttributeId());
                }
            }
        } catch (Exception ex) {
            PLog.e(TAG, ex, 0);
        }
        return relatedAttributesList;
    }

    /**
     * Opens the single-choice picker for a dropdown. The picker's query is narrowed by the values
     * already chosen in the same set for up to three filter attributes.
     */
    OnClickListener operationListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v instanceof EditText)
                ((EditText) v).setError(null);
            // The tags set when the row was built identify the definition and the set whose
            // sibling fields act as filters.
            int attributeId = (int) v.getTag(R.string.ATTRIBUTEID_SET);
            int setId = (int) v.getTag(R.string.SETID_SET);
            int mEntryEdtText = v.getId();
            AttributeModel attributeModelData = attributeHashmap.get(attributeId);

            // build the where clause from the filter attributes of the same set
            StringBuilder filterQueryCondition = new StringBuilder();
            try {
                if (attributeModelData.getFilterAttribute1() == 0 && attributeModelData.getFilterAttribute2() == 0 && attributeModelData.getFilterAttribute3() == 0) {
                    filterQueryCondition.append("");
                } else {
                    String whereCaluse1 = "";
                    // A chosen parent adds "display field = selected id". Parent D holding id 4
                    // gives "D = 4". An empty parent adds nothing, and if it is mandatory it is
                    // marked with an error, so the list stays unfiltered for that parent.
                    if (attributeModelData.getFilterAttribute1() != 0) {
                        if (!setsData.get(setId).get(attributeModelData.getFilterAttribute1()).getText().toString().equals("")) {
                            whereCaluse1 = (attributeHashmap.get(attributeModelData.getFilterAttribute1()).getAttributeDisplayField() + " = " + setsData.get(setId).get(attributeModelData.getFilterAttribute1()).getTag(R.string.ENTRYID_SET));
                        } else if (attributeHashmap.get(attributeModelData.getFilterAttribute1()).getIsMandatory() == 1)
                            setsData.get(setId).get(attributeModelData.getFilterAttribute1()).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(attributeModelData.getFilterAttribute1()).getAttributeName());
                    }
                    String whereCaluse2 = "";
                    if (attributeModelData.getFilterAttribute2() != 0) {
                        if (!setsData.get(setId).get(attributeModelData.getFilterAttribute2()).getText().toString().equals("")) {
                            whereCaluse2 = (attributeHashmap.get(attributeModelData.getFilterAttribute2()).getAttributeDisplayField() + " = " + setsData.get(setId).get(attributeModelData.getFilterAttribute2()).getTag(R.string.ENTRYID_SET));
                        } else if (attributeHashmap.get(attributeModelData.getFilterAttribute2()).getIsMandatory() == 1)
                            setsData.get(setId).get(attributeModelData.getFilterAttribute2()).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(attributeModelData.getFilterAttribute2()).getAttributeName());
                    }
                    String whereCaluse3 = "";
                    if (attributeModelData.getFilterAttribute3() != 0) {
                        if (!setsData.get(setId).get(attributeModelData.getFilterAttribute3()).getText().toString().equals("")) {
                            whereCaluse3 = (attributeHashmap.get(attributeModelData.getFilterAttribute3()).getAttributeDisplayField() + " = " + setsData.get(setId).get(attributeModelData.getFilterAttribute3()).getTag(R.string.ENTRYID_SET));
                        } else if (attributeHashmap.get(attributeModelData.getFilterAttribute3()).getIsMandatory() == 1)
                            setsData.get(setId).get(attributeModelData.getFilterAttribute3()).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(attributeModelData.getFilterAttribute3()).getAttributeName());
                    }
                    if (whereCaluse1.equals("") && whereCaluse2.equals("") && whereCaluse3.equals("")) {
                        filterQueryCondition.append("");
                    } else {
                        // Each clause is prefixed with " and " so the text can be appended to the
                        // query's existing condition. One clause gives "  and D = 4".
                        filterQueryCondition.append(" ");
                        if (!whereCaluse1.equals("")) {
                            filterQueryCondition.append(" and " + whereCaluse1);
                        }
                        if (!whereCaluse2.equals("")) {
                            filterQueryCondition.append(" and " + whereCaluse2);
                        }
                        if (!whereCaluse3.equals("")) {
                            filterQueryCondition.append(" and " + whereCaluse3);
                        }
                    }

                }
            } catch (Exception ex) {
                PLog.e(TAG, ex, 0);
                filterQueryCondition.append("");
            }

            // Both branches open the same picker; the second applies only when listAttributes is
            // empty but definitions exist. The picker receives the tapped field and the hidden
            // helper at the field's view id.
            if (listAttributes.size() != 0) {
                ListPopupOne alert = new ListPopupOne(context, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + attributeModelData.getAttributeName(), Queries.getInstance().gettingYesorNoDropdownValuesDynamic(attributeModelData.getAttributeValueField(), attributeModelData.getAttributeDisplayField(), attributeModelData.getAttributeLookupKey(), attributeModelData.getAttributeSource(), farmerId, activityId, activityAssignmentId, attributeModelData.getAttributeId(), filterQueryCondition.toString()), v, mEntryArrIds.get(v.getId()));
                alert.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                alert.show();
                alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } else {
                if (AlertlistAttributes.size() != 0) {
                    ListPopupOne alert = new ListPopupOne(context, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + attributeModelData.getAttributeName(), Queries.getInstance().gettingYesorNoDropdownValuesDynamic(attributeModelData.getAttributeValueField(), attributeModelData.getAttributeDisplayField(), attributeModelData.getAttributeLookupKey(), attributeModelData.getAttributeSource(), farmerId, activityId, activityAssignmentId, attributeModelData.getAttributeId(), filterQueryCondition.toString()), v, mEntryArrIds.get(v.getId()));
                    alert.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    alert.show();
                    alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            }
        }
    };

    /**
     * Opens the multi-select dialog. It works like the single-choice picker, except that parent
     * clauses use IN with the parent's comma-separated ids, and the choices are loaded first with
     * this row's pair id. When nothing is found, a toast is shown instead.
     */
    OnClickListener operationListenerMultiSelect = new OnClickListener() {

        @Override
        public void onClick(final View v) {
            if (v instanceof EditText)
                ((EditText) v).setError(null);
            int attributeId = (int) v.getTag(R.string.ATTRIBUTEID_SET);
            int setId = (int) v.getTag(R.string.SETID_SET);
            int mEntryEdtText = v.getId();
            brandsList = new ArrayList<>();
            AttributeModel attributeModelData = attributeHashmap.get(attributeId);

            // build the where clause from the filter attributes of the same set
            StringBuilder filterQueryCondition = new StringBuilder();
            try {
                if (attributeModelData.getFilterAttribute1() == 0 && attributeModelData.getFilterAttribute2() == 0 && attributeModelData.getFilterAttribute3() == 0) {
                    filterQueryCondition.append("");
                } else {
                    String whereCaluse1 = "";
                    if (attributeModelData.getFilterAttribute1() != 0) {
                        if (!setsData.get(setId).get(attributeModelData.getFilterAttribute1()).getText().toString().equals("")) {
                            // A multi-select parent holding "3,8" gives "D IN (  3,8 ) ".
                            whereCaluse1 = (attributeHashmap.get(attributeModelData.getFilterAttribute1()).getAttributeDisplayField() + " IN (  " + setsData.get(setId).get(attributeModelData.getFilterAttribute1()).getTag(R.string.ENTRYID_SET) + " ) ");
                        } else if (attributeHashmap.get(attributeModelData.getFilterAttribute1()).getIsMandatory() == 1)
                            setsData.get(setId).get(attributeModelData.getFilterAttribute1()).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(attributeModelData.getFilterAttribute1()).getAttributeName());
                    }
                    String whereCaluse2 = "";
                    if (attributeModelData.getFilterAttribute2() != 0) {
                        if (!setsData.get(setId).get(attributeModelData.getFilterAttribute2()).getText().toString().equals("")) {
                            whereCaluse2 = (attributeHashmap.get(attributeModelData.getFilterAttribute2()).getAttributeDisplayField() + " IN (  " + setsData.get(setId).get(attributeModelData.getFilterAttribute2()).getTag(R.string.ENTRYID_SET) + " ) ");
                        } else if (attributeHashmap.get(attributeModelData.getFilterAttribute2()).getIsMandatory() == 1)
                            setsData.get(setId).get(attributeModelData.getFilterAttribute2()).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(attributeModelData.getFilterAttribute2()).getAttributeName());
                    }
                    String whereCaluse3 = "";
                    if (attributeModelData.getFilterAttribute3() != 0) {
                        if (!setsData.get(setId).get(attributeModelData.getFilterAttribute3()).getText().toString().equals("")) {
                            whereCaluse3 = (attributeHashmap.get(attributeModelData.getFilterAttribute3()).getAttributeDisplayField() + " IN (  " + setsData.get(setId).get(attributeModelData.getFilterAttribute3()).getTag(R.string.ENTRYID_SET) + " ) ");
                        } else if (attributeHashmap.get(attributeModelData.getFilterAttribute3()).getIsMandatory() == 1)
                            setsData.get(setId).get(attributeModelData.getFilterAttribute3()).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(attributeModelData.getFilterAttribute3()).getAttributeName());
                    }
                    if (whereCaluse1.equals("") && whereCaluse2.equals("") && whereCaluse3.equals("")) {
                        filterQueryCondition.append("");
                    } else {
                        filterQueryCondition.append(" ");
                        if (!whereCaluse1.equals("")) {
                            filterQueryCondition.append(" and " + whereCaluse1);
                        }
                        if (!whereCaluse2.equals("")) {
                            filterQueryCondition.append(" and " + whereCaluse2);
                        }
                        if (!whereCaluse3.equals("")) {
                            filterQueryCondition.append(" and " + whereCaluse3);
                        }
                    }

                }
            } catch (Exception ex) {
                PLog.e(TAG, ex, 0);
                filterQueryCondition.append("");
            }

            try {
                // Loads the choices with this row's sequence id, pairID.set.attribute, which the
                // query receives alongside the filter condition.
                brandsList = getDataFromDB.getFarmerAssociatedBrands(Queries.getInstance().gettingYesorNoDropdownValuesDynamic_PairId(attributeModelData.getAttributeValueField(), attributeModelData.getAttributeDisplayField(), attributeModelData.getAttributeLookupKey(), attributeModelData.getAttributeSource(), farmerId, activityId, activityAssignmentId, attributeModelData.getAttributeId(), filterQueryCondition.toString(), pairID + "." + setId + "." + attributeModelData.getAttributeId()));
            } catch (Exception ex) {
                ex.printStackTrace();
                PLog.e(TAG, ex);
            }
            if (brandsList != null && brandsList.size() != 0) {
                // The dialog gets the tapped field and a new detached EditText rather than the
                // hidden helper used by the single-choice picker.
                final CustomCheckBoxDialog alert = new CustomCheckBoxDialog(getActivity(), brandsList, ismba, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + attributeModelData.getAttributeName(), v, new EditText(context), attributeModelData.getMaxLength());
                alert.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                alert.show();
                alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } else {
                Toast.makeText(context, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noDataFound()), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * When compression finishes, the file's thumbnail is loaded into the imageView field, which is
     * the last image row built.
     */
    CompressListener listener = new CompressListener() {
        @Override
        public void onComprssCompleteListener(String path) {
            File file = new File(path);
            UtilDeclarations.loadDiskThumbnail(context, imageView, file);
        }
    };

    /**
     * A crop id of 0 is ignored. Otherwise the date for the farmer and crop is reloaded and
     * written into mDatetext, the last date field built, if the lookup returns a non-blank date.
     */
    @Override
    public void onCropchangeListener(int cropId) {
        if (cropId != 0) {
            try {
                dos = getDataFromDB.getStringValue(Queries.getInstance().getDOSQuery(farmerId, Integer.toString(cropId)));
                if (dos != null && dos.trim().length() > 0 && mDatetext != null) {
                    mDatetext.setText(dos);
                }
            } catch (Exception ex) {
                PLog.e(TAG, ex);
            }
        }
    }

    OnClickListener datesListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Records the tapped field so the date set listener knows where to write.
            dateSelectedEdit = (EditText) v;
            getActivity().showDialog(DATEDIALOGID);
            DatePickerDialog dateDialog = new DatePickerDialog(context, mDateSetListener, mYear, mMonth, mDay);
            dateDialog.show();
        }

    };

    /**
     * Request code for the first camera image. An image captured with this number also has its
     * path kept in image1Path.
     */
    private final static int GET_CAM_IMG_FIRST = 101;

    /**
     * Starts the camera writing into a file named from "PMC", the attribute name and the image
     * number, inside the compression folder. The file is shared through a FileProvider URI, and
     * the image number doubles as the request code.
     */
    private void captureImage(final int imageNo, String attributeName) {
        File parentFolder = new CompressHelper().getCompressLoaction(context);

        imageFile = new File(parentFolder + File.separator + "PMC" + attributeName + imageNo + ".JPEG");
        if (imageNo == GET_CAM_IMG_FIRST)
            image1Path = imageFile.getAbsolutePath();
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoURI = FileProvider.getUriForFile(context, "com.renrinex.pmcsulphurmills.provider", imageFile);
        cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoURI);
        // On API 21 and lower the URI is also attached as ClipData with read and write grants, so
        // the camera app may write to the content URI.
        if (Build.VERSION.SDK_INT <= 21) {
            cameraIntent.setClipData(ClipData.newRawUri("", photoURI));
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(cameraIntent, imageNo);
    }

    /**
     * Shows a non-cancelable message with a single OK button that only dismisses it.
     */
    private void showAlertDialog(String cropName) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(cropName).setCancelable(false).setPositiveButton(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private static final int DATEDIALOGID = 1;

    /**
     * Returns a date picker seeded with the last picked date for DATEDIALOGID, and null for any
     * other id.
     */
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case DATEDIALOGID:
                return new DatePickerDialog(context, mDateSetListener, mYear, mMonth, mDay);
        }
        return null;
    }

    /**
     * Writes the built date text into the tapped field and keeps it in updateDOS.
     */
    private void setDate(int datePos) {
        TextView button = dateSelectedEdit;
        String dateFormat = "dd-MM-yyyy";
        SimpleDateFormat dateParser = new SimpleDateFormat(dateFormat);
        try {
            Date d = dateParser.parse(mFiledStr);
        } catch (ParseException e) {
            PLog.e(TAG, e);
        }
        button.setText(mFiledStr);
        updateDOS = mFiledStr;
    }

    /**
     * Builds the date text from the stored fields, adding 1 to the zero-based month and padding
     * nothing. Day 5 with month index 2 becomes "5-3-" followed by the year.
     */
    private void updateDisplay() {
        mFiledStr = new StringBuffer().append(mDay).append("-").append(mMonth + 1).append("-").append(mYear).toString();
        String dateFormat = "dd-MM-yyyy";
        SimpleDateFormat dateParser = new SimpleDateFormat(dateFormat);
        try {
            Date d = dateParser.parse(mFiledStr);
        } catch (ParseException e) {
            PLog.e(TAG, e);
        }
        setDate(datePos);

    }

    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // The picked date is stored before the check, so the next picker opens on it even if it is
        // rejected.
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            try {
                // only dates before now are accepted
                String dateFormat = "yyyy-MM-dd";
                SimpleDateFormat dateParser = new SimpleDateFormat(dateFormat);
                // The selected day parses to its midnight and is compared with the current moment,
                // so today is accepted and any later day is rejected with a toast.
                Date selectedDate = dateParser.parse(mYear + "-" + (mMonth + 1) + "-" + mDay);
                Date systemDate = new Date();
                if (selectedDate.compareTo(systemDate) < 0) {
                    updateDisplay();
                } else {
                    Toast.makeText(context, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectProperDate()), Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                PLog.e(TAG, ex);
                ex.printStackTrace();
            }
        }
    };

    /**
     * Adds a draggable 50dp floating button as a window overlay, anchored to the bottom-right
     * corner. A confirmed tap adds an empty set.
     */
    private void addFView() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHight = dm.heightPixels;
        inDragMode = false;

        // floating add button that can be dragged around the screen
        globalView = new ImageView(context);
        globalView.setImageResource(R.drawable.add_img);
        final WindowManager.LayoutParams windowLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowLayoutParams.width = UtilDeclarations.convertDiptoPix(50, context);
        windowLayoutParams.height = UtilDeclarations.convertDiptoPix(50, context);
        // With bottom-right gravity, x and y are offsets from the right and bottom edges, so they
        // grow as the view moves left and up.
        windowLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        windowLayoutParams.x = UtilDeclarations.convertDiptoPix(15, context);
        windowLayoutParams.y = UtilDeclarations.convertDiptoPix(120, context);
        globalView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finished single tap is consumed as an add-set request before any move
                // handling.
                if (gestureDetector.onTouchEvent(event)) {
                    addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, null, false);
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        inDragMode = true;
                        initX = windowLayoutParams.x;
                        initY = windowLayoutParams.y;
                        initViewX = Math.abs((int) event.getRawX() - globalView.getLeft());
                        initViewY = Math.abs((int) event.getRawY() - globalView.getTop());
                        inDragMode = false;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        inDragMode = false;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        break;
                    }
                    default:
                        return true;
                }
                if (!inDragMode) {
                    newX = ((initX + initViewX) - (int) event.getRawX());
                    newY = initY - (int) event.getRawY() + initViewY;
                    if ((newX > 0 && newX < screenWidth) && (newY > 0 && newY < screenHight)) {
                        windowLayoutParams.x = newX;
                        windowLayoutParams.y = newY;
                        updateViews(globalView, windowLayoutParams);
                    } else {
                        inDragMode = false;
                    }
                }
                return true;
            }
        });
        windowManager.addView(globalView, windowLayoutParams);
    }

    /**
     * Applies new layout parameters to the overlay through the window manager it was added with.
     */
    private void updateViews(ImageView v, WindowManager.LayoutParams l1) {
        windowManager.updateViewLayout(v, l1);
    }

    /**
     * When the GPS-turned-on broadcast arrives, the location request is made again.
     */
    private class LocalBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("android.intent.action.GPSTurnedOnResult")) {
                findCurrentLocation();
            }
        }
    }

    /**
     * The host must be a ChildAttributeActivity, whose location helper checks the permission.
     * Without permission it only requests it; with permission a location fix is fetched and
     * delivered to onLocFound.
     */
    private void findCurrentLocation() {
        boolean permissionGranted = ((ChildAttributeActivity) getActivity()).mLocationUtils.checkPermissions(getActivity());
        if (!permissionGranted) {
            ((ChildAttributeActivity) getActivity()).mLocationUtils.requestPermissions(getActivity());
        } else {
            try {
                new FetchLocation(mActivity, true, new OnLocationFoundListener() {
                    @Override
                    public void onLocationFound(Location location) {

                    }

                    @Override
                    public void onLocationFound(LocationInfo info) {
                        // Only the LocationInfo callback is used; the raw Location and the timeout
                        // callbacks do nothing.
                        onLocFound(info);
                    }

                    @Override
                    public void onTimerTimeOut() {

                    }
                }, "" + TAG);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Fills the location fields of the group that holds the tapped location button. It goes from
     * the button up through its row to the group and looks for EditTexts tagged "Latitude" or
     * "Longitude" in each row. locationView is cleared afterwards, so a new fix needs a new tap.
     */
    public void onLocFound(LocationInfo info) {
        if (locationView.getTag().equals("Latitude") || locationView.getTag().equals("Longitude")) {
            ViewGroup viewGroup = (ViewGroup) locationView.getParent().getParent();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout linear = (LinearLayout) viewGroup.getChildAt(i);
                    for (int j = 0; j < linear.getChildCount(); j++) {
                        if (linear.getChildAt(j) instanceof EditText) {
                            EditText target = (EditText) linear.getChildAt(j);
                            if ("Latitude".equals(target.getTag())) {
                                target.setText("" + info.getLatitude());
                                break;
                            } else if ("Longitude".equals(target.getTag()))
                                target.setText("" + info.getLongitude());
                            break;
                        }
                    }
                }
            }
        }
        locationView = null;
    }

    /**
     * Used by TextBoxND rows, built with the attribute's maximum length and two decimals.
     */
    class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            mPattern = Pattern.compile("[0-9]{0," + digitsBeforeZero + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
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

        public NumericDigitsInputFilter(int digitsBeforeZero) {
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }
    }
}
