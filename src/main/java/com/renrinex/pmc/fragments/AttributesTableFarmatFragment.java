/*
 * Builds and manages an editable table of child-attribute sets for one parent attribute: each set
 * is a horizontal row with one cell per column definition read from the database, and rows are
 * created either DisplayRows times or once per row of the FirstDropDownDataQry lookup. onCreate
 * registers a GPS broadcast receiver, and onCreateView builds the view once through init, getData
 * and setListeners, which fills setsData (set id to attribute id to editor) alongside mEntryArr
 * and mEntryArrIds. Cells are prefilled from stored child values matched by the sequence id
 * pairID.set.attribute, dropdown clicks open popups whose queries are narrowed by parent cells in
 * the same set, and a parent change clears its dependents through CustomTextWatcher. The host then
 * calls isDataValid or prepareDataDraft to fill insertListAttributes and testMethod to write it,
 * and may call onCropchangeListener to refresh the date cell.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.renrinex.pmc.model.BrandsModel;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.LocationInfo;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host activity must implement ChildAttributeLevelListener for the plus buttons to reach it,
 * and must be a ChildAttributeActivity for the location button to work; the CropChanger callback
 * lets the host push a crop change into the date cell. The View.OnClickListener method is empty,
 * and cells use the three listener fields instead.
 */
public class AttributesTableFarmatFragment extends Fragment implements View.OnClickListener, CropChanger {
    private final String TAG = "ChildAttributeFragment";
    /**
     * Dialog id passed to the activity's showDialog and matched in onCreateDialog.
     */
    private static final int DATEDIALOGID = 1;
    /**
     * Request code for captureImage; only this code records the file path in image1Path.
     */
    private static final int GET_CAM_IMG_FIRST = 101;
    private final static int ISDONE = 0;
    private final static int ISNOTDONE = 0;
    /**
     * Every registered cell editor in creation order across all sets; onValidate pairs it by index
     * with the list it is given, and refreshSetViews clears it before rebuilding.
     */
    private List<EditText> mEntryArr;
    /**
     * One hidden EditText per cell holding the raw id of a dropdown choice; operationListener
     * looks it up by the clicked view's id, so its index must stay equal to the mForOperations
     * value given to that cell.
     */
    private List<EditText> mEntryArrIds;
    private LocationUtils mLocationUtils;
    private String cropId;
    private GetDataFromDB getDataFromDB;
    private Queries queries;
    private int parentAttributeId;
    /**
     * Number of sets built so far; the row being built uses it as its 1-based set id in setsData,
     * in the row layout's tag and in sequence ids.
     */
    private int setCount = 0;
    private List<TextView> mattributesnamesArr;
    private int mYear;
    private int mMonth;
    private int mDay;
    private String dos;
    private EditText dateSelectedEdit;
    private String farmerId = "0";
    /**
     * Starts at -1 because addOperationsDynamicLayout increments it before use, so the first
     * cell's view id is 0 and matches index 0 of mEntryArrIds.
     */
    private int mForOperations = -1;
    private GestureDetector gestureDetector;
    private EditText mEntryEdt;
    private int activityId, ismba;
    private boolean inDragMode;
    /**
     * Counts TextBox cells with attribute id 20 or 21 in the current row: at 1 the cell goes into
     * a new vertical locationLayout, at 2 the group gets a location button, is attached to the row
     * and the counter returns to 0.
     */
    private int locationFlag = 0;
    private View locationView;
    private ImageView imageView;
    private int datePos = 0;
    private String mFiledStr = "";
    /**
     * Stored child values for this parent, used to prefill cells by sequence id.
     */
    private List<AttributeModel> childValuelistAttributes = new ArrayList<>();
    /**
     * Output of isDataValid and prepareDataDraft, cleared at the start of each, and the list
     * testMethod writes to the database.
     */
    private List<AttributeModel> insertListAttributes;
    /**
     * Column definitions; each set gets one cell per entry in this order. The entries are also the
     * objects stored in attributeHashmap, so values set on them while building a row are visible
     * there.
     */
    private List<AttributeModel> AlertlistAttributes;
    /**
     * Same list object as childValuelistAttributes; operationListener only checks whether it is
     * empty.
     */
    private List<AttributeModel> listAttributes;
    private int mForDates = -1;
    private int layoutId = 0;
    private EditText mDatetext = null;
    /**
     * First-column texts seen during one isDataValid pass, used to reject duplicates across sets.
     */
    private List<String> pestCotrolList;
    private String image1Path;
    private File imageFile;
    private ImageDetails imageDetails;
    private List<ImageView> mImageviews;
    private View rootView;
    private LinearLayout addvillageLayout;
    public List<BrandsModel> brandsList = null;
    private int segmentId;
    private int assignmentID;
    private int countVillage = 0;
    private HorizontalScrollView horizontalScrollView;
    private int activityAssignmentId, isSelfassign, isPlanned;
    private long transId;

    private int newX;
    private int newY;
    private int initX;
    private int initY;
    private int initViewX;
    private int initViewY;
    private WindowManager windowManager;
    private int screenWidth;
    private int screenHight;
    private String selectedCropID;
    private Map<Integer, List<String>> villageDetails = new HashMap<>();
    private Button btnAdd;
    private String updateDOS;
    private LocationService locationService;
    private LocationInfo locationInfo;
    /**
     * Rows returned by the FirstDropDownDataQry query: column 0 is the id and column 1 the display
     * text, and set n reads row n-1.
     */
    private String[][] lookupdata;
    /**
     * Attribute id to editor for the row being built; addDynamicLayoutVillageDetails replaces it
     * with a new map for every row, so each set keeps its own map inside setsData.
     */
    private Map<Integer, EditText> attributeMap = new LinkedHashMap<>();
    /**
     * Set id to that set's attribute-to-editor map; insertion order keeps rows in display order
     * for validation, draft saving and rebuilding, and the click and text listeners use it to
     * reach sibling cells of the same set.
     */
    private Map<Integer, Map<Integer, EditText>> setsData = new LinkedHashMap<>();

    private int ATTRIBUTEID_TAG = 1;
    private int SETID_TAG = 2;
    private int ENTRYID_TAG = 3;
    /**
     * Attribute definitions by id, filled while the first row is built; dropdown listeners read
     * filter attributes and query fields from it, and collection copies each saved model from it.
     */
    private HashMap<Integer, AttributeModel> attributeHashmap;
    private ChildAttributeLevelListener childAttributeLevelListener;
    /**
     * Prefix of every sequence id and child level id written by this fragment.
     */
    private String pairID;
    private Context context;
    /**
     * When above 0, the number of rows to build instead of one per lookup row.
     */
    private int DisplayRows;
    private Button locationBtn;
    private Activity mActivity;
    private LinearLayout locationLayout;
    private LocalBroadcastReceiver mLocalBroadcastReceiver;

    /**
     * No-argument constructor, which the framework needs to recreate the fragment; all input comes
     * from the arguments bundle.
     */
    public AttributesTableFarmatFragment() {
        super();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        try{
            childAttributeLevelListener = ((ChildAttributeLevelListener) mActivity);
        }catch (Exception e){
            PLog.e(TAG,e);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.GPSTurnedOnResult");
        mLocalBroadcastReceiver =  new LocalBroadcastReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLocalBroadcastReceiver,intentFilter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null) {
            setCount = 0;
            rootView = inflater.inflate(R.layout.child_attribute_table_layout, container, false);
            getDataAndUpdateUi();
        }
        return rootView;
    }

    public void getDataAndUpdateUi() {
        // Order matters: init creates the lists and finds the layouts, getData loads definitions
        // and lookup rows, and setListeners then builds the rows from both.
        init();
        getData(getArguments());
        setListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Unregisters the GPS receiver registered in onCreate, through the same activity's
     * LocalBroadcastManager.
     */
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


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Creates the collections the row builders append to and caches the database and query
     * singletons; it runs once per built view, from getDataAndUpdateUi.
     */
    private void init() {
        addvillageLayout = rootView.findViewById(R.id.villageviewLayout);
        horizontalScrollView = rootView.findViewById(R.id.scrollLayout);
        btnAdd = rootView.findViewById(R.id.BtnAdd_noofvillages);
        mEntryArr = new ArrayList<EditText>();
        context = getActivity();
        getDataFromDB = GetDataFromDB.getInstance();
        queries = Queries.getInstance();
        mEntryArrIds = new ArrayList<EditText>();
        insertListAttributes = new ArrayList<>();
        attributeHashmap = new HashMap<>();
        gestureDetector = new GestureDetector(context, new SingleTapConfirm());
        mLocationUtils = new LocationUtils();
        pestCotrolList = new ArrayList<String>();
        mImageviews = new ArrayList<ImageView>();
    }


    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    /**
     * Any exception, such as a missing bundle, is logged and leaves the remaining fields unset;
     * with lookupdata still null, setListeners then builds no rows. The date picker defaults to
     * today's date.
     */
    private void getData(Bundle argData) {
        try {
            Bundle bundle = argData;
            ismba = bundle.getInt(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
            farmerId = bundle.getString(ConstantDeclarations.getInstance().getKEYFARMERID());
            selectedCropID = bundle.getString("CropId");
            DisplayRows= bundle.getInt("DisplayRows",0);
            isSelfassign = bundle.getInt("ISSELFASSIGN", 0);
            segmentId = bundle.getInt("SEGMENTID", 0);
            activityId = bundle.getInt(ConstantDeclarations.getInstance().getKEYACTIVITYID(), 0);
            isPlanned = bundle.getInt(ConstantDeclarations.getInstance().getKEYISPLANNED(), 0);
            parentAttributeId = bundle.getInt("ParentAttributeId", 0);
            activityAssignmentId = bundle.getInt("ActivityAssignmentId", 0);
            transId = bundle.getLong("TRANSID", 0);
            countVillage= bundle.getInt("Count",0);
            pairID =bundle.getString("pairId");
            assignmentID = bundle.getInt("AssignmentId", 0);
            // Stored values for this farmer, activity, parent attribute, assignment and
            // transaction, matched later to cells through their sequence ids.
            childValuelistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getChildValuesAttributeQueryUpdate(farmerId, activityId, parentAttributeId, activityAssignmentId, transId));
            AlertlistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getSelectedAttributeQueryUpdate(farmerId, activityId, parentAttributeId));
            lookupdata = GetDataFromDB.getInstance().getlotdata(bundle.getString("FirstDropDownDataQry"));
            listAttributes = childValuelistAttributes;
            final Calendar calendar = Calendar.getInstance();
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
            mMonth = calendar.get(Calendar.MONTH);
            mYear = calendar.get(Calendar.YEAR);
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
    }

    /**
     * Builds the initial rows with stored values as their source. Example: DisplayRows 0 and a
     * lookup of 3 rows give sets 1 to 3; DisplayRows 5 gives 5 sets whatever the lookup length.
     * Nothing is built when lookupdata is null.
     */
    private void setListeners() {
        if (lookupdata != null) {
            if(DisplayRows>0){
                for (int i = 0; i < DisplayRows; i++) {
                    addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, null, true);
                }
            }else{
                for (int i = 0; i < lookupdata.length; i++) {
                    addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, null, true);
                }
            }

        }
    }

    /**
     * Writes insertListAttributes, so isDataValid or prepareDataDraft must run first. With draft 0
     * the stored child rows for this farmer, activity, assignment and parent attribute are deleted
     * before the insert; any other value inserts without deleting. Failures are logged and not
     * reported to the caller.
     */
    public void testMethod(int draft) {
        {
            try {
                if(draft == 0){
                    GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().deleteFarmerDetailsChildActivityFromTable(farmerId, activityId, activityAssignmentId, parentAttributeId));
                }
                InsertDataIntoDB.insertFarmerActivityDetailsWithSequenceId(insertListAttributes, farmerId, activityId, isPlanned, 0, assignmentID, 1, segmentId, transId, activityAssignmentId,"");
            }catch (Exception e){
                PLog.e(TAG,e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Validates every set and collects the valid cells into insertListAttributes, returning false
     * if any check failed. Errors are shown on the cells themselves with setError, so the caller
     * only needs the boolean.
     */
    public boolean isDataValid() {
        insertListAttributes.clear();
        boolean onValidations = true;
        AttributeModel obj;
        int level = 0;
        pestCotrolList.clear();
        for(Map.Entry<Integer, Map<Integer, EditText>> setEntryMap : setsData.entrySet()){
            Integer setID = setEntryMap.getKey();
            Map<Integer, EditText> attributesListMap = setEntryMap.getValue();
            boolean breakAttribute = false;
            int id = 0;
            level++;
            // From the second set on, a first pass reads only the set's first cell. An empty first
            // cell leaves breakAttribute false and the whole set is skipped, so it is neither
            // checked nor collected. Text is recorded in pestCotrolList or flagged as a duplicate,
            // and either way the set then goes through full validation.
            if(level >= 2){
                try{
                    for(Map.Entry<Integer, EditText> entryMap : attributesListMap.entrySet()){
                        // id is not reset before the full pass, so in later sets the id==1
                        // duplicate check further down does not fire again; for the first set it
                        // is that check which records the first cell.
                        id++;
                        int attributeId = entryMap.getKey();
                        EditText edt = entryMap.getValue();
                        obj = new AttributeModel(attributeHashmap.get(attributeId));
                        if(id==1){
                            //here we will check first row PestControl validation
                            if(edt.getText().toString().length() > 0){
                                // Example: first cells "A", "" and "A" in sets 1 to 3: set 1
                                // records "A" in its full pass, set 2 is skipped, and set 3 is
                                // marked Duplicate A here with onValidations false.
                                if(!pestCotrolList.contains(edt.getText().toString())){
                                    pestCotrolList.add(edt.getText().toString());
                                    breakAttribute = true;
                                    break;
                                }else{
                                    Toast.makeText(context,"Duplicate "+edt.getText().toString(),Toast.LENGTH_LONG).show();
                                    onValidations = false;
                                    edt.setError("Duplicate "+edt.getText().toString());
                                    breakAttribute = true;
                                }
                            }
                        }
                    }
                    if(!breakAttribute){
                        continue;
                    }
                }catch (Exception e){

                }
            }
            for(Map.Entry<Integer, EditText> entryMap : attributesListMap.entrySet()){
                id++;
                int attributeId = entryMap.getKey();
                final EditText edt = entryMap.getValue();
                obj = new AttributeModel(attributeHashmap.get(attributeId));
                try{
                    boolean isValid= true;
                    boolean checkValue= true;
                    // Mandatory cells compare the trimmed length with the minimum, optional cells
                    // the untrimmed length, so "ab " passes a minimum of 3 only when optional. An
                    // optional empty cell skips the numeric checks but stays valid and is
                    // collected with an empty value.
                    if(obj.getIsMandatory()==1){
                        if (edt.getText().toString().trim().length() == 0) {
                            edt.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + obj.getAttributeName());
                            onValidations = false;
                            isValid= false;
                            checkValue= false;
                        } else {
                            // A minimum-length failure leaves checkValue true, so the numeric
                            // checks below still run on the same text.
                            if (obj.getMinLength() != 0) {
                                if (edt.getText().toString().trim().length() < obj.getMinLength()) {
                                    edt.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + obj.getAttributeName() + " - " + obj.getMinLength());
                                    onValidations = false;
                                    isValid= false;
                                }
                            }
                        }
                    }else{
                        if (edt.getText().toString().trim().length() != 0) {
                            if (obj.getMinLength() != 0) {
                                if (edt.getText().toString().length() < obj.getMinLength()) {
                                    edt.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + obj.getAttributeName() + " - " + obj.getMinLength());
                                    onValidations = false;
                                    isValid= false;
                                }
                            }

                        } else {
                            checkValue= false;
                        }
                    }
                    // Numeric checks run only when the cell has text that passed the mandatory or
                    // empty test. TextBoxND must parse as a float. The minimum-value test parses
                    // the value as a double, so a value such as "2.5" is compared as it is.
                    if (checkValue) {
                        if (obj.getControlType().equals("TextBoxND")) {
                            try {
                                Float.parseFloat(edt.getText().toString());
                            } catch (Exception e) {
                                edt.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_invalidNumberText()) + "");
                                onValidations = false;
                                isValid= false;
                            }
                        }
                        if (obj.getControlType().equalsIgnoreCase("TextBoxN") || obj.getControlType().equalsIgnoreCase("TextBoxND")) {
                            // A minimum value of 0 turns the check off. Example: minimum 5 and
                            // text "3" set the minimum-value error. Text that Double cannot parse,
                            // such as "1.2.3", throws here, and the catch below logs it and skips
                            // collecting the cell.
                            if (obj.getMinValue() != 0) {
                                String val="0";
                                if(edt.getText().toString().trim().length()>0){
                                    val= edt.getText().toString();
                                }
                                if (Double.parseDouble(val) < obj.getMinValue()) {
                                    edt.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + obj.getAttributeName() + " - " + obj.getMinValue());
                                    onValidations = false;
                                    isValid= false;

                                }
                            }
                        }
                        // A cell's earlier error is cleared only when all its checks passed; an
                        // empty optional cell keeps any earlier error.
                        if(isValid){
                            edt.setError(null);
                        }
                    }
                    // only valid entries are collected for saving
                    if(isValid){
                        if (obj.getControlType().equalsIgnoreCase("DropDown")) {
                            if(edt.getTag(R.string.ENTRYID_SET)!=null)
                                obj.setAttributeValue(edt.getTag(R.string.ENTRYID_SET).toString());
                            else
                                obj.setAttributeValue("");
                            obj.setSequenceId(pairID+"."+setID+"."+obj.getAttributeId());
                            obj.setChildLevelId(pairID+"."+setID);
                            insertListAttributes.add(obj);
                        } else if (obj.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                            // A multiselect becomes one model per id, all sharing one sequence id:
                            // tag "4,7" adds two entries with values 4 and 7. An empty tag splits
                            // into one empty string and adds one entry with an empty value; the
                            // zero-length branch is reached only by a tag made of commas alone.
                            if(edt.getTag(R.string.ENTRYID_SET)!=null){
                                String tag = edt.getTag(R.string.ENTRYID_SET).toString();
                                String []vals = tag.split(",");
                                if(vals.length>0){
                                    for(String val : vals){
                                        AttributeModel att_obj = new AttributeModel(attributeHashmap.get(attributeId));
                                        att_obj.setAttributeValue(val);
                                        att_obj.setSequenceId(pairID+"."+setID+"."+obj.getAttributeId());
                                        att_obj.setChildLevelId(pairID+"."+setID);
                                        insertListAttributes.add(att_obj);
                                    }
                                }else {
                                    obj.setAttributeValue("");
                                    obj.setSequenceId(pairID+"."+setID+"."+obj.getAttributeId());
                                    obj.setChildLevelId(pairID+"."+setID);
                                    insertListAttributes.add(obj);
                                }
                            }else {
                                obj.setAttributeValue("");
                                obj.setSequenceId(pairID+"."+setID+"."+obj.getAttributeId());
                                obj.setChildLevelId(pairID+"."+setID);
                                insertListAttributes.add(obj);
                            }
                        } else {
                            obj.setAttributeValue(edt.getText().toString());
                            obj.setSequenceId(pairID+"."+setID+"."+obj.getAttributeId());
                            obj.setChildLevelId(pairID+"."+setID);
                            insertListAttributes.add(obj);

                        }
                    }
                }catch (Exception e){
                    PLog.e(TAG,e);
                }
                // Duplicate check on the first cell; as traced above it takes effect only for the
                // first set, whose first cell seeds pestCotrolList.
                try{
                    if(id==1){
                        if(!pestCotrolList.contains(edt.getText().toString())){
                            pestCotrolList.add(edt.getText().toString());
                        }else {
                            Toast.makeText(context,"Duplicate "+edt.getText().toString(),Toast.LENGTH_LONG).show();
                            onValidations = false;
                            edt.setError("Duplicate "+ edt.getText().toString());
                        }
                    }
                }catch (Exception ee){

                }
                // A cell left with an error posts a scroll to x 0, the table's left edge, once
                // layout has run.
                try{
                    if(edt.getError()!=null){
                        int viewToscroll = obj.getAttributeId();
                        horizontalScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                horizontalScrollView.scrollTo(edt.getRight()*0, 0);
                            }
                        });
                    }
                }catch (Exception e){

                }
            }
        }

        return onValidations;
    }
    /**
     * Collects every cell of every set into insertListAttributes the same way isDataValid does,
     * but with no checks, so empty and invalid cells are included; the result feeds testMethod in
     * the same way.
     */
    public void prepareDataDraft(){
        insertListAttributes.clear();

        AttributeModel obj;
        EditText edt;
        for(Map.Entry<Integer, Map<Integer, EditText>> setEntryMap : setsData.entrySet()){
            Integer setID = setEntryMap.getKey();
            Map<Integer, EditText> attributesListMap = setEntryMap.getValue();
            for(Map.Entry<Integer, EditText> entryMap : attributesListMap.entrySet()){
                int attributeId = entryMap.getKey();
                edt = entryMap.getValue();
                obj = new AttributeModel(attributeHashmap.get(attributeId));
                try{
                    if (obj.getControlType().equalsIgnoreCase("DropDown")) {
                        if(edt.getTag(R.string.ENTRYID_SET)!=null)
                            obj.setAttributeValue(edt.getTag(R.string.ENTRYID_SET).toString());
                        else
                            obj.setAttributeValue("");
                        obj.setSequenceId(pairID+"."+setID+"."+obj.getAttributeId());
                        obj.setChildLevelId(pairID+"."+setID);
                        insertListAttributes.add(obj);
                    } else if (obj.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                        if(edt.getTag(R.string.ENTRYID_SET)!=null){
                            String tag = edt.getTag(R.string.ENTRYID_SET).toString();
                            String []vals = tag.split(",");
                            if(vals.length>0){
                                for(String val : vals){
                                    AttributeModel att_obj = new AttributeModel(attributeHashmap.get(attributeId));
                                    att_obj.setAttributeValue(val);
                                    att_obj.setSequenceId(pairID+"."+setID+"."+obj.getAttributeId());
                                    att_obj.setChildLevelId(pairID+"."+setID);
                                    insertListAttributes.add(att_obj);
                                }
                            }else {
                                obj.setAttributeValue("");
                                obj.setSequenceId(pairID+"."+setID+"."+obj.getAttributeId());
                                obj.setChildLevelId(pairID+"."+setID);
                                insertListAttributes.add(obj);
                            }
                        }else {
                            obj.setAttributeValue("");
                            obj.setSequenceId(pairID+"."+setID+"."+obj.getAttributeId());
                            obj.setChildLevelId(pairID+"."+setID);
                            insertListAttributes.add(obj);
                        }
                    } else {
                        obj.setAttributeValue(edt.getText().toString());
                        obj.setSequenceId(pairID+"."+setID+"."+obj.getAttributeId());
                        obj.setChildLevelId(pairID+"."+setID);
                        insertListAttributes.add(obj);
                    }
                }catch (Exception e){
                    PLog.e(TAG,e);
                }
            }
        }
    }

    /**
     * Checks editors by position against tempListAttributs, which must have at least as many
     * entries as mEntryArr because get(i) sits outside the try. An empty mandatory cell gets its
     * error and skips the remaining checks; an empty optional cell is skipped entirely.
     */
    public boolean onValidate(List<AttributeModel> tempListAttributs) {
        boolean onValidations = true;
        for (int i = 0; i < mEntryArr.size(); ++i) {
            AttributeModel obj = tempListAttributs.get(i);
            try {
                boolean isValid= true;
                if (obj.getIsMandatory()==1) {
                    if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
                        mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + obj.getAttributeName());
                        onValidations = false;
                        continue;
                    } else {
                        if (obj.getMinLength() != 0) {
                            if (mEntryArr.get(i).getText().toString().trim().length() < obj.getMinLength()) {
                                mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + obj.getAttributeName() + " - " + obj.getMinLength());
                                onValidations = false;
                                isValid= false;
                            }
                        }
                    }
                } else {
                    if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
                        continue;
                    }
                    if (obj.getMinLength() != 0) {
                        if (mEntryArr.get(i).getText().toString().length() < obj.getMinLength()) {
                            mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + obj.getAttributeName() + " - " + obj.getMinLength());
                            onValidations = false;
                            isValid= false;
                        }
                    }
                }
                // The minimum-value test runs for every control type, so non-numeric text with a
                // nonzero minimum throws, is logged, and the cell's errors are not cleared.
                if (obj.getMinValue() != 0) {
                    String val="0";
                    if(mEntryArr.get(i).getText().toString().trim().length()>0){
                        val= mEntryArr.get(i).getText().toString();
                    }
                    if (Double.parseDouble(val) < obj.getMinValue()) {
                        mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + obj.getAttributeName() + " - " + obj.getMinValue());
                        onValidations = false;
                        isValid= false;

                    }
                }
                if(isValid){
                    mEntryArr.get(i).setError(null);
                }
            } catch (Exception e) {
                PLog.e(TAG, e);
            }
        }
        return onValidations;
    }

    /**
     * Returns a new list whose entries are made from each item by the AttributeModel copy
     * constructor, in the same order; a null list throws on size().
     */
    public static List<AttributeModel> cloneList(List<AttributeModel> list) {
        List<AttributeModel> clone = new ArrayList<AttributeModel>(list.size());
        for (AttributeModel item : list) clone.add(new AttributeModel(item));
        return clone;
    }

    /**
     * Builds one set: increments setCount, creates one cell per column definition through
     * addOperationsDynamicLayout and stores the row's editor map in setsData under the new set id.
     * With islayout true and stored values present, each value comes from the stored entry with
     * sequence id pairID.set.attribute; a non-null oldDatavalues replaces that, and an attribute
     * missing or empty in it gets an empty value. With no column definitions a toast is shown and
     * nothing is added.
     */
    private void addDynamicLayoutVillageDetails(int parentAttributeId, LinearLayout addlayout, Map<Integer, String> oldDatavalues, boolean islayout) {
        AttributeModel objAttribute = new AttributeModel();
        attributeMap = new LinkedHashMap<>();
        if (AlertlistAttributes.size() > 0) {
            LinearLayout mainlayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
            mainlayout.setLayoutParams(layoutParams);
            mainlayout.setOrientation(LinearLayout.HORIZONTAL);
            mainlayout.setGravity(Gravity.CENTER_VERTICAL);
            mainlayout.setId(layoutId);

            com.rey.material.widget.RelativeLayout rl = new com.rey.material.widget.RelativeLayout(context);
            rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            TextView tv = new TextView(context);
            tv.setTextColor(Color.DKGRAY);
            // The row layout's tag is the set id; the plus button reads it back from its cell's
            // parent.
            setCount = setCount + 1;
            tv.setText("Set " + setCount);
            mainlayout.setTag(setCount);
            for (int i = 0; i < AlertlistAttributes.size(); i++) {
                objAttribute = AlertlistAttributes.get(i);
                Log.d("test", objAttribute.getAttributeValue()+"-----objAttribute");
                String values="";
                if(childValuelistAttributes.size()>0 && islayout){
                    AttributeModel filterdata = performFiltering(childValuelistAttributes,pairID+"."+setCount+"."+objAttribute.getAttributeId(),objAttribute.getAttributeId());
                    Log.d("test", filterdata.getAttributeValue()+"-----values");
                    values=filterdata.getAttributeValue();
                }
                // The first definition seen for an id is kept, so attributeHashmap holds the
                // objects from the first row's pass.
                if (attributeHashmap.get(objAttribute.getAttributeId()) == null) {
                    attributeHashmap.put(objAttribute.getAttributeId(), objAttribute);
                }
                if(oldDatavalues!=null){
                    if(oldDatavalues.get(objAttribute.getAttributeId())!=null && !oldDatavalues.get(objAttribute.getAttributeId()).equals("")){
                        values=oldDatavalues.get(objAttribute.getAttributeId());
                    }else values="";
                }
                // This writes to the shared definition object, so the value it carries is the one
                // for the row built most recently.
                objAttribute.setAttributeValue(values);

                // isOldData tells the multiselect cell to look up brands by the stored ids rather
                // than by sequence id.
                if(oldDatavalues != null) {
                    addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(),
                            values, objAttribute, mainlayout, true, attributeMap, setCount, AlertlistAttributes.size(), i);
                }else {
                    addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(),
                            values, objAttribute, mainlayout, false, attributeMap, setCount, AlertlistAttributes.size(), i);
                }
            }
            setsData.put(setCount,attributeMap);
            addlayout.addView(mainlayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            Toast.makeText(context.getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes one set and rebuilds the rest so set ids run from 1 again. Each remaining row's
     * values are read back first, dropdowns by their ENTRYID_SET id and other cells by text, then
     * all views, lists and setsData are cleared and each row is rebuilt from those values.
     * Example: removing set 2 of 3 rebuilds old set 3 as set 2, so its sequence ids become
     * pairID.2.attribute.
     */
    private void refreshSetViews(int setPosition){
        setsData.remove(setPosition);
        Map<Integer, Map<Integer, EditText>> tempdata = new LinkedHashMap<>();
        tempdata.putAll(setsData);
        mForOperations = mForDates = 0;
        setCount = 0;
        addvillageLayout.removeAllViews();
        mEntryArr.clear();
        mEntryArrIds.clear();
        setsData.clear();
        Map<Integer, Map<Integer, String>> values = new LinkedHashMap<>();
        int position = 0;
        for(Map.Entry<Integer, Map<Integer, EditText>> entry : tempdata.entrySet()){
            Map<Integer, EditText> val = entry.getValue();
            Map<Integer, String> datavalues = new HashMap<>();
            for(Map.Entry<Integer, EditText> subentry : val.entrySet()){
                if(attributeHashmap.get(subentry.getKey()).getControlType().equalsIgnoreCase("Dropdown")){
                    if(subentry.getValue().getTag(R.string.ENTRYID_SET)!=null)
                        datavalues.put(subentry.getKey(),subentry.getValue().getTag(R.string.ENTRYID_SET).toString());
                    else
                        datavalues.put(subentry.getKey(),"");
                }else if(attributeHashmap.get(subentry.getKey()).getControlType().equalsIgnoreCase("Multiselect Dropdown")){
                    if(subentry.getValue().getTag(R.string.ENTRYID_SET)!=null){
                        datavalues.put(subentry.getKey(),subentry.getValue().getTag(R.string.ENTRYID_SET).toString());
                    }else {
                        datavalues.put(subentry.getKey(),"");
                    }
                }else{
                    datavalues.put(subentry.getKey(),subentry.getValue().getText().toString());
                }
            }
            // islayout false keeps stored database values out of the rebuild; the attribute 698
            // first-column cell takes its text from the lookup row of its new position.
            addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, datavalues, false);
            position++;
            values.put(position, datavalues);
            // datavalues is read only during the rebuild call, so clearing it afterwards does not
            // affect the new row.
            datavalues.clear();
        }
        values.clear();
    }


    /**
     * Returns a copy of the last entry whose sequence id equals constraint, ignoring case, and
     * whose attribute id matches; with no match, or a null or empty constraint, it returns a fresh
     * AttributeModel. The input list is copied under the fragment's lock before the scan.
     */
    protected AttributeModel performFiltering(List<AttributeModel> dataArray, String constraint, int attributeId) {
        List<AttributeModel> mDataArray = new ArrayList<AttributeModel>();


        synchronized (this) {
            mDataArray.addAll(dataArray);
        }

        AttributeModel filterdata = new AttributeModel();
        if (constraint != null && !constraint.equalsIgnoreCase("")) {
            AttributeModel filterableString;

            for (int i = 0; i < mDataArray.size(); i++) {
                // keep a copy of the entry whose sequence id and attribute id match
                filterableString = mDataArray.get(i);
                if (filterableString.getSequenceId().equalsIgnoreCase(constraint)) {
                    if(filterableString.getAttributeId()==attributeId){
                        filterdata = new AttributeModel(filterableString);
                    }
                    Log.d("test", filterdata.getAttributeValue()+"-----sequence"+constraint);
                }
            }
        }else {
            filterdata = new AttributeModel();
        }
        return filterdata;
    }

    /**
     * Builds one cell of a set: a vertical layout with a column title (only in set 1), the editor
     * chosen by controlType, a plus button for attributes that have children, and a hidden id
     * holder. The editor is registered in mEntryArr and in dataMap under attributeID, the id
     * holder in mEntryArrIds, and layoutId advances for the next cell. An unrecognised controlType
     * adds no editor and registers only the id holder.
     */
    public void addOperationsDynamicLayout(String attributeName, String controlType, final int attributeID,String attdefValue,AttributeModel objAttribute, LinearLayout addlayout,boolean isOldData,Map<Integer, EditText> dataMap,int setPosition, int size, int position) {
        // Both counters advance for every cell whatever its type; dropdown and multiselect cells
        // take mForOperations as their view id, date cells mForDates.
        mForOperations++;
        mForDates++;
        EditText editTextView = new EditText(context);
        LinearLayout mainlayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, size);
        mainlayout.setLayoutParams(layoutParams);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        mainlayout.setGravity(Gravity.CENTER_VERTICAL);
        mainlayout.setPadding(0, 0, 0, 5);
        mainlayout.setId(layoutId);

        TextView tv = new TextView(context);
        tv.setTextColor(Color.DKGRAY);
        tv.setText(attributeName);
        tv.setMaxLines(2);
        tv.setMinLines(2);
        tv.setTextSize(12);
        tv.setTextColor(getResources().getColor(R.color.table_title_color));
        tv.setBackgroundResource(R.drawable.edit_bg_table_desable_cell);
        tv.setGravity(Gravity.CENTER);
        int Mandcount=objAttribute.getIsMandatory();
        // A mandatory column's title is upper-cased with a red asterisk appended through HTML.
        if(Mandcount==1){
            tv.setText(Html.fromHtml(attributeName.toUpperCase() + "<font color='#ff0000'>" + "*" + "</font>"));
        }
        mEntryEdt=null;
        // Used by TextArea and TextBox cells. Only the first inserted character is tested, so a
        // paste is accepted or rejected as a whole by its first character; letters, digits, dot,
        // space and comma pass. A deletion, where start equals end, returns null and goes through.
        InputFilter filter = new InputFilter() {

            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (start < end) {
                    if (!Character.isLetterOrDigit(source.charAt(start)) && !Character.toString(source.charAt(start)).equals(".")&& !Character.toString(source.charAt(start)).equals(" ")&& !Character.toString(source.charAt(start)).equals(",")) {
                        return "";
                    }
                    return source;
                }
                return null;
            }
        };
        // Hidden holder for a dropdown's raw id: it gets zero-size layout params, goes into
        // mEntryArrIds, and the list popup receives it along with the clicked cell.
        EditText tv1 = new EditText(context);
        // Attribute 698 as the first column of a set becomes a read-only cell filled from the
        // lookup row of its set: set 2 shows lookupdata[1][1] and stores lookupdata[1][0] as
        // value, tag and hidden id. It gets no click listener and no text watcher.
        if (controlType.equalsIgnoreCase("Dropdown") && position==0 && attributeID==698) {
            EditText dropdown_editvalue = new EditText(context);
            dropdown_editvalue.setTag(R.string.ATTRIBUTEID_SET, attributeID);
            dropdown_editvalue.setTag(R.string.SETID_SET, setPosition);
            dropdown_editvalue.setId(mForOperations);
            dropdown_editvalue.setTextSize(12);
            setEditableFalse(dropdown_editvalue);
            dropdown_editvalue.setMaxLines(2);
            dropdown_editvalue.setMinLines(2);
            dropdown_editvalue.setBackgroundResource(R.drawable.edit_bg_table_desable_cell);
            dropdown_editvalue.setFocusable(false);
            dropdown_editvalue.setClickable(false);
            dropdown_editvalue.setMaxLines(2);
            dropdown_editvalue.setGravity(Gravity.CENTER);
            dropdown_editvalue.setText(lookupdata[setPosition-1][1]);
            objAttribute.setAttributeValue(lookupdata[setPosition-1][0]);
            dropdown_editvalue.setTag(R.string.ENTRYID_SET,lookupdata[setPosition-1][0]);
            tv1.setText(lookupdata[setPosition-1][0]);
            dropdown_editvalue.setTextColor(getResources().getColor(R.color.white));
            editTextView = dropdown_editvalue;
        }else if (controlType.equalsIgnoreCase("Dropdown")) {
            final EditText edit = new EditText(context);
            edit.setTag(R.string.ATTRIBUTEID_SET, attributeID);
            edit.setTag(R.string.SETID_SET, setPosition);
            if(position==0)
                edit.setTag(R.string.FIRST_DROPDOWN,1);
            edit.setId(mForOperations);
            edit.setTextSize(12);
            edit.setMaxLines(2);
            edit.setMinLines(2);
            edit.setBackgroundResource(R.drawable.edit_bg_table);
            edit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16_gray, 0);
            edit.setOnClickListener(operationListener);
            // Not focusable, so a tap runs the click listener instead of opening a keyboard.
            edit.setFocusable(false);
            edit.setGravity(Gravity.CENTER);
            // For attribute id 1 a stored value is kept in cropId and shown as a crop name; date
            // cells built later use cropId to look up their date.
            if (objAttribute.getAttributeId() == 1) {
                try {
                    if (objAttribute.getAttributeValue() !=null && objAttribute.getAttributeValue().trim().length() != 0) {
                        cropId = objAttribute.getAttributeValue();
                        String cropName = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getCropNameQuery(objAttribute.getAttributeValue()));
                        if(cropName!= null) {
                            edit.setText(cropName);
                            tv1.setText(objAttribute.getAttributeValue());
                        }
                        else{
                        edit.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                        }

                    } else {
                        edit.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                    }
                } catch (Exception ex) {
                    PLog.e(TAG, ex);
                }
            } else {
                if (objAttribute.getAttributeValue() !=null && objAttribute.getAttributeValue().trim().length() != 0)
                    edit.setText(objAttribute.getAttributeValue());
                else
                    edit.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
            }
            // This step sets the final text whatever was set above: a stored value shows its
            // lookup text with the id in ENTRYID_SET, otherwise a default value is looked up the
            // same way, otherwise the hint is shown.
            if (objAttribute.getAttributeValue() !=null && objAttribute.getAttributeValue().trim().length() != 0) {
                edit.setText(getDataFromDB.getDropdownValueKey(objAttribute));
                edit.setTag(R.string.ENTRYID_SET, objAttribute.getAttributeValue());
                tv1.setText(objAttribute.getAttributeValue());
            } else if (objAttribute.getAttributeDefaultValue() !=null && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                String lookupKey = getDataFromDB.getDropdownValueKeyDefault(objAttribute);
                edit.setText(lookupKey);
                edit.setTag(R.string.ENTRYID_SET, objAttribute.getAttributeDefaultValue());
                tv1.setText(objAttribute.getAttributeDefaultValue());
            } else {
                edit.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
            }
            // The watcher is attached after the text is filled, so prefilling does not clear
            // dependent cells.
            edit.addTextChangedListener(new CustomTextWatcher(edit,objAttribute.getMinValue(),objAttribute.getMaxValue(),objAttribute));
            editTextView = edit;
        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            EditText multiselectdropdown = new EditText(context);
            multiselectdropdown.setSingleLine(false);
            multiselectdropdown.setTag(R.string.ATTRIBUTEID_SET, attributeID);
            multiselectdropdown.setTag(R.string.SETID_SET, setPosition);
            multiselectdropdown.setId(mForOperations);
            multiselectdropdown.setTextSize(12);
            multiselectdropdown.setMaxLines(2);
            multiselectdropdown.setMinLines(2);
            multiselectdropdown.setBackgroundResource(R.drawable.edit_bg_table);
            multiselectdropdown.setFocusable(false);
            multiselectdropdown.setGravity(Gravity.CENTER);
            multiselectdropdown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16_gray, 0);
            multiselectdropdown.setOnClickListener(operationListenerMultiSelect);
            if(objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0){
                multiselectdropdown.setText(attdefValue);
            }
            try {
                StringBuilder tempStr = new StringBuilder();
                StringBuilder brand_ids = new StringBuilder();
                int count=0;
                if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
                    // Rebuilt rows look brands up by their stored ids; first builds look them up
                    // by the cell's sequence id pairID.set.attribute.
                    if(isOldData) {
                        try {
                            brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(
                                    Queries.getInstance().getActivityAssociatedDataQry_byIds(farmerId, objAttribute.getAttributeValue(), objAttribute, activityAssignmentId, transId));
                        }catch (Exception e){
                            PLog.e(TAG,e);
                        }
                    }else {
                        try {
                            brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().
                                    getActivityAssociatedDataQry_Pairid(farmerId, String.valueOf(activityId), objAttribute, activityAssignmentId, transId,pairID+"."+setPosition+"."+objAttribute.getAttributeId()));
                        }catch (Exception e){
                            PLog.e(TAG,e);
                        }
                    }
                    // Selected brands are also appended to the static Items.selectedItemIds and
                    // Items.selectedItems lists. Example: brands 4 "A" and 7 "B" selected give
                    // text "A,B" and tag "4,7". If the lookup failed and brandsList is null, the
                    // loop throws and the catch leaves the cell with the text set above.
                    for(int i=0; i<brandsList.size();i++){
                        if(brandsList.get(i).getBrandSelected()!=null){
                            Items.selectedItemIds.add(brandsList.get(i).getBrandId());
                            Items.selectedItems.add(brandsList.get(i).getBrandName());
                            if(count>0){
                                tempStr.append(",");
                                brand_ids.append(",");
                            }
                            tempStr.append(brandsList.get(i).getBrandName());
                            brand_ids.append(brandsList.get(i).getBrandId());
                            count++;
                        }
                    }
                    String brand_names = tempStr.toString();
                    if (brand_names != null) {
                        multiselectdropdown.setText(brand_names);
                        multiselectdropdown.setTag(R.string.ENTRYID_SET, brand_ids.toString());
                    } else {
                        multiselectdropdown.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                    }
                } else {
                    multiselectdropdown.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                }
            }catch (Exception e){
                PLog.e(TAG,e);

            }
            multiselectdropdown.addTextChangedListener(new CustomTextWatcher(multiselectdropdown,objAttribute.getMinValue(),objAttribute.getMaxValue(),objAttribute));
            editTextView = multiselectdropdown;
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            mDatetext = new EditText(context);
            mDatetext.setTag(R.string.ATTRIBUTEID_SET, attributeID);
            mDatetext.setTag(R.string.SETID_SET, setPosition);
            mDatetext.setId(mForDates);
            mDatetext.setTextSize(12);
            mDatetext.setMaxLines(2);
            mDatetext.setMinLines(2);
            mDatetext.setSingleLine(false);
            mDatetext.setGravity(Gravity.CENTER);
            mDatetext.setBackgroundResource(R.drawable.edit_bg_table);
            mDatetext.setOnClickListener(datesListener);
            // Not focusable, so a tap opens the date picker instead of a keyboard.
            mDatetext.setFocusable(false);
            try{
                if((cropId!=null && cropId.trim().length()>0 && !cropId.equalsIgnoreCase("0")))
                    dos = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDOSQuery(farmerId,cropId));

                if (dos !=null && dos.trim().length()>0)
                    mDatetext.setText(dos); //set the date value
                else
                    if (objAttribute.getAttributeValue() !=null && objAttribute.getAttributeValue().trim().length() != 0) {
                        mDatetext.setText(objAttribute.getAttributeValue());
                    } else
                        mDatetext.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectDateText()));
            }catch (Exception e){
                PLog.e("Attribute",e);
            }
            editTextView = mDatetext;
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            // When the default is "0" or empty the stored value is shown as text; otherwise a
            // stored value wins and the default becomes the hint. Input passes the character
            // filter and the attribute's max length.
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeID);
            mEntryEdt.setTag(R.string.SETID_SET, setPosition);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setMaxLines(2);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_table);
            mEntryEdt.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
            mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(objAttribute.getMaxLength())});
            if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")
                    || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            } else {
                if (objAttribute.getAttributeValue() !=null && objAttribute.getAttributeValue().trim().length() != 0)
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                else
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
            }

            editTextView = mEntryEdt;
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            // Accepts digits and dots only. The watcher is attached before the text is filled, so
            // a stored value above the maximum is reverted to the empty text it replaced.
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeID);
            mEntryEdt.setTag(R.string.SETID_SET, setPosition);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setMaxLines(2);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_table);
            mEntryEdt.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
            mEntryEdt.setKeyListener(DigitsKeyListener
                    .getInstance("0123456789."));
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt,objAttribute.getMinValue(),objAttribute.getMaxValue(),objAttribute));
            if (objAttribute.getAttributeValue() !=null && objAttribute.getAttributeValue().trim().length() != 0) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }
            if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")
                    || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            } else {
                if(objAttribute.getAttributeValue() !=null && objAttribute.getAttributeValue().trim().length() != 0)
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                else
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
            }
            editTextView = mEntryEdt;
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            // Same as TextBoxN, digits and dots with the max-value watcher; isDataValid also
            // requires the text to parse as a float.
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeID);
            mEntryEdt.setTag(R.string.SETID_SET, setPosition);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setMaxLines(2);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_table);
            mEntryEdt.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
            mEntryEdt.setKeyListener(DigitsKeyListener
                    .getInstance("0123456789."));
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt,objAttribute.getMinValue(),objAttribute.getMaxValue(),objAttribute));
            if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")
                    || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            } else {
                if(objAttribute.getAttributeValue() !=null && objAttribute.getAttributeValue().trim().length() != 0)
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                else
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
            }
            editTextView = mEntryEdt;
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            // Free-text cell with the character filter; Latitude and Longitude columns get a
            // decimal filter instead and carry their name as tag so onLocFound can find them.
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeID);
            mEntryEdt.setTag(R.string.SETID_SET, setPosition);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setMaxLines(2);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_table);
            mEntryEdt.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
            mEntryEdt.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(objAttribute.getMaxLength())});
            mEntryEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            // Attribute ids 20 and 21 are the two location cells grouped with a location button
            // further down.
            if(attributeID == 21 || attributeID== 20){
                locationFlag++;
            }
            if (objAttribute.getAttributeName().equalsIgnoreCase("Latitude")
                    || objAttribute.getAttributeName().equalsIgnoreCase("Longitude")) {
                mEntryEdt.setFilters(new InputFilter[]{new UtilDeclarations.DecimalDigitsInputFilter(4, 6)});
                mEntryEdt.setTag(objAttribute.getAttributeName());
            } else {
                // setFilters replaces the whole array, so a plain TextBox ends with a 30-character
                // limit rather than the attribute's max length set just above.
                mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});
            }
            if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")
                    || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            } else {
                if(objAttribute.getAttributeValue() !=null && objAttribute.getAttributeValue().trim().length() != 0)
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                else
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
            }
            // Attribute 721 is filled from its source query, whose @ placeholders are replaced in
            // order by region id, activity id, selected crop id and the set's lookup id. Example:
            // "a=@ b=@ c=@ d=@" with region 3, activity 9, crop "5" and lookup "11" becomes "a=3
            // b=9 c=5 d=11". An empty result retries with region "0".
            if(attributeID==721)
            {
                try{
                    String Mandquery = objAttribute.getSourceQuery();
                    String districtId = lookupdata[setPosition-1][0];
                    String regionid = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getregionid());
                    String sql = objAttribute.getSourceQuery().replaceFirst("@", regionid).replaceFirst("@", activityId + "").replaceFirst("@", selectedCropID).replaceFirst("@", districtId);

                    String value = GetDataFromDB.getInstance().getSingleValue(sql);
                    if(value!=null && value.length()>0){
                        mEntryEdt.setText(GetDataFromDB.getInstance().getSingleValue(sql));
                    }else{
                        Mandquery = Mandquery.replaceFirst("@", "0").replaceFirst("@", activityId + "").replaceFirst("@", selectedCropID).replaceFirst("@", districtId);
                        mEntryEdt.setText(GetDataFromDB.getInstance().getSingleValue(Mandquery));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            editTextView = mEntryEdt;
        } else if (controlType.equalsIgnoreCase("NumberBox")) {
            // Digits and dots limited only by the attribute's max length; unlike TextBoxN it has
            // no max-value watcher.
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setMaxLines(2);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeID);
            mEntryEdt.setTag(R.string.SETID_SET, setPosition);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_table);
            mEntryEdt.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
            mEntryEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            mEntryEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(objAttribute.getMaxLength())});

            if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")
                    || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            } else {
                if(objAttribute.getAttributeValue() !=null && objAttribute.getAttributeValue().trim().length() != 0)
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                else
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
            }

            editTextView = mEntryEdt;
        } else if (controlType.equalsIgnoreCase("Label")) {
            // Read-only cell that shows attdefValue when the stored value is neither empty nor
            // "NA"; otherwise it is made invisible and still takes its space in the row.
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setMaxLines(2);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeID);
            mEntryEdt.setTag(R.string.SETID_SET, setPosition);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_table_desable_cell);
            mEntryEdt.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
            mEntryEdt.setEnabled(false);

            if (objAttribute.getAttributeValue() !=null && objAttribute.getAttributeValue().trim().length() != 0
                    && !(objAttribute.getAttributeValue()).equalsIgnoreCase("NA"))
                mEntryEdt.setText(attdefValue);
            else
                mEntryEdt.setVisibility(View.INVISIBLE);


            editTextView = mEntryEdt;
        } else if (controlType.equalsIgnoreCase("image")) {
            // Image cells show a camera icon, or the picture at imageDetails when that file
            // exists, and open PictureReporting with the activity, assignment, attribute and
            // farmer ids on tap. A separate EditText holding "NA" is registered for them below, so
            // collection saves "NA" for this column.
            imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.cam);
            imageView.setTag(attributeID+"###"+setPosition);
            imageView.setTag(R.string.ATTRIBUTEID_SET, attributeID);
            imageView.setTag(R.string.SETID_SET, setPosition);
            imageView.setPadding(0, 10, 0, 10);
            if (imageDetails != null) {
                File imgFile = new File(imageDetails.getPicturePath());
                if (imgFile.exists()) {

                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                    imageView.setImageBitmap(myBitmap);

                }
            }
            mImageviews.add(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent displayActivity = new Intent(context,PictureReporting.class);
                    displayActivity.putExtra("activityId",activityId);
                    displayActivity.putExtra("assignmentId",assignmentID);
                    displayActivity.putExtra("attributeId",attributeID);
                    displayActivity.putExtra("farmerId",farmerId);
                    startActivity(displayActivity);
                }
            });
            editTextView = null;
        }
        LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(0, 0);
        LinearLayout.LayoutParams emptyParams1 = new LinearLayout.LayoutParams(0, 0);
        LinearLayout.LayoutParams childlayout;
        LinearLayout.LayoutParams childlayout1;
        LinearLayout.LayoutParams lparms;
        LinearLayout.LayoutParams labelparms;
        LinearLayout.LayoutParams lparms1;

        //------button add---
        LinearLayout.LayoutParams btnLayoutParams;
        // Attributes with child attributes get layout weights that leave room for the plus button
        // added further down; the same count query runs again there.
        if(getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeID, activityId))!=0){
            lparms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.45f);
            lparms.gravity= Gravity.CENTER;
            labelparms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f);
            lparms1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
            lparms1.leftMargin = 10;
            btnLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.9f);
            btnLayoutParams.gravity= Gravity.TOP;
            LinearLayout.LayoutParams imglparms1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.5f);
            imglparms1.leftMargin = 10;
            childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            childlayout1 = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.table_cell_width), LinearLayout.LayoutParams.WRAP_CONTENT);
            lparms1 = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.table_cell_width), LinearLayout.LayoutParams.WRAP_CONTENT);
            lparms1.leftMargin = 10;
        }else {
            lparms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.45f);
            lparms.gravity= Gravity.CENTER;
            labelparms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
            lparms1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
            LinearLayout.LayoutParams imglparms1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.4f);
            btnLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f);
            childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            childlayout1 = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.table_cell_width), LinearLayout.LayoutParams.WRAP_CONTENT);
            lparms1 = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.table_cell_width), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        tv.setLayoutParams(childlayout1);
        tv1.setLayoutParams(emptyParams);
        final TextView tx1 = new TextView(context);
        tx1.setLayoutParams(emptyParams1);

        if (controlType.equalsIgnoreCase("NumberBox")) {
            editTextView.setLayoutParams(childlayout1);
        }else if (controlType.equalsIgnoreCase("DropDown")&& position==0) {
            editTextView.setLayoutParams(lparms1);
        }else if (controlType.equalsIgnoreCase("DropDown")) {
            editTextView.setLayoutParams(childlayout1);
        }
         else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            editTextView.setLayoutParams(childlayout1);
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            editTextView.setLayoutParams(childlayout1);
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            mDatetext.setLayoutParams(childlayout1);
        } else if (controlType.equalsIgnoreCase("Label")) {
            editTextView.setLayoutParams(childlayout);
        } else if (controlType.equalsIgnoreCase("image")) {
            imageView.setLayoutParams(lparms);
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            editTextView.setLayoutParams(childlayout1);
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            editTextView.setLayoutParams(childlayout1);
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            editTextView.setLayoutParams(childlayout1);
        }
        // Only set 1 carries the column titles, so in set 1 the editor is child 1 of the cell and
        // in other sets child 0; the read-only check below picks the index to match.
        if(setPosition==1) {
            mainlayout.addView(tv);
        }
        if (controlType.equalsIgnoreCase("NumberBox")) {
            mainlayout.addView(editTextView);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            mainlayout.addView(editTextView);
        }  else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            mainlayout.addView(editTextView);
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            mainlayout.addView(editTextView);
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            mainlayout.addView(mDatetext);
        } else if (controlType.equalsIgnoreCase("Label")) {
            mainlayout.addView(editTextView);
        } else if (controlType.equalsIgnoreCase("image")) {
            mainlayout.addView(imageView);
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            mainlayout.addView(editTextView);
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            mainlayout.addView(editTextView);
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            mainlayout.addView(editTextView);
        }
        // Read-only is applied to every column but the first; the first column's editability is
        // set where it is built.
        if(setPosition==1) {
            //first row validation
            if (mainlayout.getChildAt(1)!=null && mainlayout.getChildAt(1) instanceof EditText && objAttribute.getIsReadOnly() == 1 && position>0) {
                setEditableFalse((EditText) mainlayout.getChildAt(1));
            }
        }else {
            if (mainlayout.getChildAt(0)!=null && mainlayout.getChildAt(0) instanceof EditText && objAttribute.getIsReadOnly() == 1 && position>0) {
                setEditableFalse((EditText) mainlayout.getChildAt(0));
            }
        }
        // for Child Attribute
        if(getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeID, activityId))!=0) {
            Button btnAdd = new Button(context);
            btnAdd.setTag(attributeID);
            btnAdd.setBackgroundDrawable(getResources().getDrawable(R.drawable.plus));
            btnAdd.setLayoutParams(btnLayoutParams);
            mainlayout.addView(btnAdd);
            btnAdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout layout = (LinearLayout) v.getParent().getParent();
                    LinearLayout rowLayout = (LinearLayout) v.getParent();
                    for(int i=0; i<rowLayout.getChildCount();i++){
                        View view = rowLayout.getChildAt(i);
                        if(view instanceof EditText){
                            EditText text = (EditText) view;
                            showAddVillageDetailsDialog(text,v.getTag().toString(),layout.getTag().toString());
                            Toast.makeText(context, ""+text.getText().toString(), Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                }
            });
        }

        // The first location cell starts a vertical group that is not yet attached; the second
        // joins it with a line holding an invisible spacer and the location button, and then the
        // group is attached to the row. The button's tag is the second cell's attribute name,
        // which onLocFound checks.
        if(locationFlag==1){
            locationLayout = new LinearLayout(context);
            locationLayout.setOrientation(LinearLayout.VERTICAL);
            locationLayout.addView(mainlayout);
        }else if(locationFlag==2){
            locationLayout.addView(mainlayout);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.setId(layoutId);
            TextView lblText = new TextView(context);
            lblText.setTextColor(Color.DKGRAY);
            lblText.setVisibility(View.INVISIBLE);

            linearLayout.addView(lblText,labelparms);


            locationBtn = new Button(context);
            locationBtn.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_getButton()));
            locationBtn.setTag(attributeName);
            locationBtn.setGravity(Gravity.CENTER);
            locationBtn.setTextColor(Color.WHITE);
            locationBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_btn));
            LinearLayout.LayoutParams locationpatms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.45f);
            locationpatms.leftMargin = 10;
            linearLayout.addView(locationBtn,locationpatms);

            locationLayout.addView(linearLayout);
            addlayout.addView(locationLayout);
            locationFlag=0;
            locationBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers which button was tapped so onLocFound can find its group.
                    locationView = v;
                    findCurrentLocation();
                }
            });

        }else {
            addlayout.addView(mainlayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // Added for every cell, including image and unrecognised types, so the list index keeps
        // pace with mForOperations.
        mEntryArrIds.add(tv1);

        // dataMap is the row's attributeMap, so this is what puts the editor into setsData.
        if (controlType.equalsIgnoreCase("NumberBox")) {
            mEntryArr.add(mEntryEdt);
            dataMap.put(attributeID,mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            mEntryArr.add(mEntryEdt);
            dataMap.put(attributeID,mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            mEntryArr.add(mEntryEdt);
            dataMap.put(attributeID,mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            mEntryArr.add(mEntryEdt);
            dataMap.put(attributeID,mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            mEntryArr.add(mEntryEdt);
            dataMap.put(attributeID,mEntryEdt);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            mEntryArr.add(editTextView);
            dataMap.put(attributeID,editTextView);
        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            mEntryArr.add(editTextView);
            dataMap.put(attributeID,editTextView);
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            mEntryArr.add(mDatetext);
            dataMap.put(attributeID,mDatetext);
        } else if (controlType.equalsIgnoreCase("Label")) {
            mEntryArr.add(mEntryEdt);
            dataMap.put(attributeID,mEntryEdt);
        } else if (controlType.equalsIgnoreCase("image")) {
            EditText e = new EditText(context);
            e.setText("NA");
            mEntryArr.add(e);
            dataMap.put(attributeID,e);
        }
        // Gives the next cell and row layout a new id.
        layoutId++;
    }
    /**
     * Watches dropdown, multiselect, TextBoxN and TextBoxND cells. A changed dropdown or
     * multiselect empties the text and ENTRYID_SET of each cell in the same set whose filter
     * attributes name it; a numeric cell reverts to the text before the change when the new value
     * exceeds the maximum.
     */
    private class CustomTextWatcher implements TextWatcher{
        private EditText editText;
        private long maxvalue;
        private long minValue;
        private String beforetext;
        private AttributeModel obj;
        private CustomTextWatcher(EditText editText,long minvalue,long maxvalue,AttributeModel obj){
            this.editText = editText;
            this.maxvalue=maxvalue;
            this.minValue=minvalue;
            this.obj= obj;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         // Kept so an over-maximum value can be put back.
         beforetext = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editText.setError(null);
            try{
                List<Integer> alertlist;
                int setpos = (int) editText.getTag(R.string.SETID_SET);
                if(obj.getControlType().equalsIgnoreCase("Dropdown")){
                    //clear the values
                    alertlist= filterAttributesByFilterAttribute(obj.getAttributeId());
                    if(alertlist.size()>0){
                        for(Integer i : alertlist){
                            setsData.get(setpos).get(i).setText("");
                            setsData.get(setpos).get(i).setTag(R.string.ENTRYID_SET,"");
                        }
                    }

                } else if(obj.getControlType().equalsIgnoreCase("Multiselect Dropdown")){
                    alertlist= filterAttributesByFilterAttribute(obj.getAttributeId());
                if(alertlist.size()>0){
                    for(Integer i : alertlist){
                        setsData.get(setpos).get(i).setText("");
                        setsData.get(setpos).get(i).setTag(R.string.ENTRYID_SET,"");
                    }
                }
                }else if((obj.getControlType().equalsIgnoreCase("TextBoxN")|| (obj.getControlType().equalsIgnoreCase("TextBoxND")))){
                    // An empty text or a lone dot is skipped because neither parses. Example:
                    // maximum 100 and text going from "100" to "1000" restores "100"; a maximum of
                    // 0 reverts any value above 0.
                    if(!s.toString().equalsIgnoreCase("")
                            && !s.toString().equalsIgnoreCase(".")){
                        float value = Float.parseFloat(s.toString());
                        if(value>maxvalue){
                            editText.setText(beforetext);
                        }
                    }
                }
            }catch (Exception e){
                PLog.e(TAG,e,0);
            }
        }
    }
    /**
     * Returns the ids of all known attributes that use alertId as any of their three filter
     * attributes, in attributeHashmap's iteration order.
     */
    private List<Integer> filterAttributesByFilterAttribute(int alertId) {
        List<Integer> list = new ArrayList<>();
        try{
            for (Map.Entry<Integer, AttributeModel> ent : attributeHashmap.entrySet()) {
                AttributeModel attributeModel = ent.getValue();
                if(attributeModel.getFilterAttribute1()!=alertId && attributeModel.getFilterAttribute2()!=alertId && attributeModel.getFilterAttribute3()!=alertId){
                    continue;
                }
                list.add(attributeModel.getAttributeId());
            }
        }catch (Exception e){
            PLog.e(TAG,e,0);
        }
        return list;
    }

    /**
     * Passes mode 1, the attribute id, the cell's text as a count and the cell's sequence id to
     * the host; non-numeric text throws here and is only logged.
     */
    private void showAddVillageDetailsDialog(EditText text, String attributeId, String setId) {
        try{
            if(childAttributeLevelListener!=null){
                childAttributeLevelListener.addOrDeleteTab(1, Integer.parseInt(attributeId),Integer.parseInt(text.getText().toString()),pairID+"."+setId+"."+attributeId);
            }
        }catch (Exception e){
            e.printStackTrace();
            PLog.e(TAG,e);
        }
    }

    /**
     * Dropdown click: collects the parent selections of the same set into an SQL condition and
     * opens a ListPopupOne with the hidden id holder found by the view's id. Each nonzero filter
     * attribute whose cell has text adds " and <display field> = <id>", so parents F1 with id 7
     * and F2 with id 3 give "  and F1 = 7 and F2 = 3". An empty mandatory parent gets an error and
     * is left out.
     */
    OnClickListener operationListener = new OnClickListener() {
        public void onClick(View v) {
            if (v instanceof EditText){
                ((EditText) v).setError(null);
            }
            StringBuilder condition = new StringBuilder();
            int attributeId = (int) v.getTag(R.string.ATTRIBUTEID_SET);
            int setPosition = (int) v.getTag(R.string.SETID_SET);
            int firstDropDown = v.getTag(R.string.FIRST_DROPDOWN)!=null ?  (int)v.getTag(R.string.FIRST_DROPDOWN) : 0;
            int id = v.getId();
            AttributeModel obj = attributeHashmap.get(attributeId);
            try{
            if(obj.getFilterAttribute1()!=0 || obj.getFilterAttribute2()!=0 || obj.getFilterAttribute3()!=0){
                String alert1="";
                String alert2="";
                String alert3="";
                if(obj.getFilterAttribute1()!=0){
                    if (!setsData.get(setPosition).get(obj.getFilterAttribute1()).getText().toString().equals("")) {
                        alert1 = attributeHashmap.get(obj.getFilterAttribute1()).getAttributeDisplayField() + " = "+setsData.get(setPosition).get(obj.getFilterAttribute1()).getTag(R.string.ENTRYID_SET);
                    } else {
                        if(attributeHashmap.get(obj.getFilterAttribute1()).getIsMandatory()==1){
                            setsData.get(setPosition).get(obj.getFilterAttribute1()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast())+" "+attributeHashmap.get(obj.getFilterAttribute1()).getAttributeName());
                        }
                        alert1="";
                    }
                }
                if(obj.getFilterAttribute2()!=0){
                    if (!setsData.get(setPosition).get(obj.getFilterAttribute2()).getText().toString().equals("")) {
                        alert2 = attributeHashmap.get(obj.getFilterAttribute2()).getAttributeDisplayField() + " = "+setsData.get(setPosition).get(obj.getFilterAttribute2()).getTag(R.string.ENTRYID_SET);
                    } else {
                        if(attributeHashmap.get(obj.getFilterAttribute2()).getIsMandatory()==1){
                            setsData.get(setPosition).get(obj.getFilterAttribute2()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast())+" "+attributeHashmap.get(obj.getFilterAttribute2()).getAttributeName());
                        }
                        alert2="";
                    }
                }
                if(obj.getFilterAttribute3()!=0){
                    if (!setsData.get(setPosition).get(obj.getFilterAttribute3()).getText().toString().equals("")) {
                        alert3 = attributeHashmap.get(obj.getFilterAttribute3()).getAttributeDisplayField() + " = "+setsData.get(setPosition).get(obj.getFilterAttribute3()).getTag(R.string.ENTRYID_SET);
                    } else {
                        if(attributeHashmap.get(obj.getFilterAttribute3()).getIsMandatory()==1){
                            setsData.get(setPosition).get(obj.getFilterAttribute3()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast())+" "+attributeHashmap.get(obj.getFilterAttribute3()).getAttributeName());
                        }
                        alert3="";
                    }
                }
                if(alert1.equals("") && alert2.equals("")&& alert3.equals("")){
                    condition.append("");
                }else {
                    condition.append(" ");
                    if(!alert1.equals("")){
                        condition.append(" and "+alert1);
                    }
                    if(!alert2.equals("")){
                        condition.append(" and "+alert2);
                    }
                    if(!alert3.equals("")){
                        condition.append(" and "+alert3);
                    }
                }
            }
            }catch (Exception e){
                // Any failure, such as a parent attribute with no cell in this set, leaves the
                // condition empty, because it is appended only after all three parents are read.
                PLog.e(TAG,e,0);
                condition.append("");
            }

            // The first column takes its list from FirstDropDownDataQry; other columns query their
            // own source. Both non-first branches build the same popup and differ only in the list
            // they test, so with both lists empty no popup opens.
            if (firstDropDown!=1) {
                if (listAttributes.size() != 0) {
                    ListPopupOne listpop = null;
                    listpop = new ListPopupOne(context,GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())+" " + obj.getAttributeName(), Queries.getInstance()
                            .gettingYesorNoDropdownValuesDynamic(obj.getAttributeValueField(),
                                    obj.getAttributeDisplayField(),
                                    obj.getAttributeLookupKey(), obj.getAttributeSource(),
                                    farmerId,activityId, activityAssignmentId, obj.getAttributeId(), condition.toString()), v, mEntryArrIds.get(v.getId()));
                    listpop.getWindow().getAttributes().windowAnimations  = R.style.PauseDialogAnimation;
                    listpop.show();
                    listpop.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } else if (AlertlistAttributes.size() != 0) {
                    ListPopupOne listpop = null;
                    listpop = new ListPopupOne(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())+" " + obj.getAttributeName(), Queries.getInstance()
                            .gettingYesorNoDropdownValuesDynamic(obj.getAttributeValueField(),
                                    obj.getAttributeDisplayField(),
                                    obj.getAttributeLookupKey(), obj.getAttributeSource(),
                                    farmerId,activityId, activityAssignmentId, obj.getAttributeId(), condition.toString()
                            ), v, mEntryArrIds.get(v.getId()));
                    listpop.getWindow().getAttributes().windowAnimations  = R.style.PauseDialogAnimation;
                    listpop.show();
                    listpop.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            } else {
                ListPopupOne listpop = null;
                listpop = new ListPopupOne(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())+" " + obj.getAttributeName(), getArguments().getString("FirstDropDownDataQry"),
                        v, mEntryArrIds.get(v.getId()));
                listpop.getWindow().getAttributes().windowAnimations  = R.style.PauseDialogAnimation;
                listpop.show();
                listpop.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }
    };

    /**
     * Multiselect click: builds the parent condition with IN lists, since a parent's tag may hold
     * several ids; tag "4,7" gives " IN (  4,7 ) ". The options are looked up with the cell's
     * sequence id and shown in a CustomCheckBoxDialog limited by the attribute's max length, and
     * an empty result shows a no-data toast.
     */
    OnClickListener operationListenerMultiSelect = new OnClickListener() {
        public void onClick(View v) {
            if (v instanceof EditText){
                ((EditText) v).setError(null);
            }
            StringBuilder condition = new StringBuilder();
            int attributeId = (int) v.getTag(R.string.ATTRIBUTEID_SET);
            int setPosition = (int) v.getTag(R.string.SETID_SET);
            int id = v.getId();
            // Reset first, so a failed query ends in the no-data toast rather than in options left
            // from an earlier lookup.
            brandsList = new ArrayList<>();
            AttributeModel obj = attributeHashmap.get(attributeId);
            try{
                if(obj.getFilterAttribute1()!=0 || obj.getFilterAttribute2()!=0 || obj.getFilterAttribute3()!=0){
                    String alert1="";
                    String alert2="";
                    String alert3="";
                    if(obj.getFilterAttribute1()!=0){
                        if (!setsData.get(setPosition).get(obj.getFilterAttribute1()).getText().toString().equals("")) {
                            alert1 = attributeHashmap.get(obj.getFilterAttribute1()).getAttributeDisplayField() + " IN (  "+setsData.get(setPosition).get(obj.getFilterAttribute1()).getTag(R.string.ENTRYID_SET)+" ) ";
                        } else {
                            if(attributeHashmap.get(obj.getFilterAttribute1()).getIsMandatory()==1){
                                setsData.get(setPosition).get(obj.getFilterAttribute1()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast())+" "+attributeHashmap.get(obj.getFilterAttribute1()).getAttributeName());
                            }
                            alert1="";
                        }
                    }
                    if(obj.getFilterAttribute2()!=0){
                        if (!setsData.get(setPosition).get(obj.getFilterAttribute2()).getText().toString().equals("")) {
                            alert2 = attributeHashmap.get(obj.getFilterAttribute2()).getAttributeDisplayField() + " IN (  "+setsData.get(setPosition).get(obj.getFilterAttribute2()).getTag(R.string.ENTRYID_SET)+" ) ";
                        } else {
                            if(attributeHashmap.get(obj.getFilterAttribute2()).getIsMandatory()==1){
                                setsData.get(setPosition).get(obj.getFilterAttribute2()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast())+" "+attributeHashmap.get(obj.getFilterAttribute2()).getAttributeName());
                            }
                            alert2="";
                        }
                    }
                    if(obj.getFilterAttribute3()!=0){
                        if (!setsData.get(setPosition).get(obj.getFilterAttribute3()).getText().toString().equals("")) {
                            alert3 = attributeHashmap.get(obj.getFilterAttribute3()).getAttributeDisplayField() + " IN (  "+setsData.get(setPosition).get(obj.getFilterAttribute3()).getTag(R.string.ENTRYID_SET)+" ) ";
                        } else {
                            if(attributeHashmap.get(obj.getFilterAttribute3()).getIsMandatory()==1){
                                setsData.get(setPosition).get(obj.getFilterAttribute3()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast())+" "+attributeHashmap.get(obj.getFilterAttribute3()).getAttributeName());
                            }
                            alert3="";
                        }
                    }
                    if(alert1.equals("") && alert2.equals("")&& alert3.equals("")){
                        condition.append("");
                    }else {
                        condition.append(" ");
                        if(!alert1.equals("")){
                            condition.append(" and "+alert1);
                        }
                        if(!alert2.equals("")){
                            condition.append(" and "+alert2);
                        }
                        if(!alert3.equals("")){
                            condition.append(" and "+alert3);
                        }
                    }
                }
            }catch (Exception e){
                PLog.e(TAG,e,0);
                condition.append("");
            }

               try{
                   brandsList =  GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().gettingYesorNoDropdownValuesDynamic_PairId(obj.getAttributeValueField(),
                           obj.getAttributeDisplayField(),
                           obj.getAttributeLookupKey(), obj.getAttributeSource(),
                           farmerId,activityId, activityAssignmentId, obj.getAttributeId(), condition.toString(),pairID+"."+setPosition+"."+attributeId));
               }catch (Exception e){
               e.printStackTrace();
                   PLog.e(TAG,e);
               }


            if (brandsList != null && brandsList.size() != 0) {
                CustomCheckBoxDialog checkbox = null;
                checkbox = new CustomCheckBoxDialog(getActivity(), brandsList,ismba, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())+" " + obj.getAttributeName(), v, new EditText(context), obj.getMaxLength());
                checkbox.getWindow().getAttributes().windowAnimations  = R.style.PauseDialogAnimation;
                checkbox.show();
                checkbox.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } else {
               Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onClick(View v) {

    }

    /**
     * Records the tapped cell as the target for the chosen date, then shows a DatePickerDialog
     * seeded with the last picked date, or today before any pick.
     */
    OnClickListener datesListener = new OnClickListener() {
        public void onClick(View v) {

            dateSelectedEdit = (EditText) v;

            getActivity().showDialog(DATEDIALOGID);
            DatePickerDialog dialog = new DatePickerDialog(context, mDateSetListener, mYear, mMonth, mDay);
            dialog.show();
        }
    };

    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // The picked values become the defaults for the next dialog even when the date
                    // is rejected.
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    try {
                        // monthOfYear counts from 0, hence the +1. The date is parsed at midnight
                        // and compared with the current time, so today and earlier days are
                        // accepted and any later day shows the proper-date toast.
                        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                        Date date1 = new Date();

                        if(date.compareTo(date1)<0)
                            updateDisplay();
                        else
                            Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectProperDate()), Toast.LENGTH_LONG).show();

                    } catch (Exception ex) {
                      PLog.e(TAG,ex);
                        ex.printStackTrace();
                    }
                }
            };

    /**
     * Returns a date dialog for DATEDIALOGID and null for any other id.
     */
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case DATEDIALOGID:
                return
                        new DatePickerDialog(context,
                                mDateSetListener,
                                mYear, mMonth, mDay);
        }
        return null;
    }

    /**
     * Writes mFiledStr into the selected cell and keeps it in updateDOS; the parse only logs text
     * that does not fit dd-MM-yyyy, and the text is written either way.
     */
    private void setDate(int i) {

        final TextView view = dateSelectedEdit;

        {
            SimpleDateFormat String_to_Date = new SimpleDateFormat("dd-MM-yyyy");
            try {
                Date date1 = String_to_Date.parse(mFiledStr);
            } catch (ParseException e) {
              PLog.e(TAG,e);
            }
            view.setText((mFiledStr));
        }
        updateDOS = mFiledStr;

    }

    /**
     * Formats the picked date as day-month-year without zero padding: mDay 5 and mMonth 2 give
     * "5-3-" followed by the year, since mMonth counts from 0.
     */
    private void updateDisplay() {
        mFiledStr = new StringBuffer().append(mDay).append("-").append(mMonth + 1)
                .append("-").append(mYear).toString();
        SimpleDateFormat String_to_Date = new SimpleDateFormat("dd-MM-yyyy");
        try {

            Date date1 = String_to_Date.parse(mFiledStr);


        } catch (ParseException e) {
           PLog.e(TAG,e);
        }
        setDate(datePos);
    }

    /**
     * Reports every single tap-up as handled.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }


    /**
     * Locks a cell against focus, clicks and editing and gives it the disabled background.
     */
    private void setEditableFalse(EditText editText) {
        editText.setFocusable(false);
        editText.setClickable(false);
        editText.setEnabled(false);
        editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_bg_disable_custom));
    }

    /**
     * A crop id of 0 is ignored. Otherwise the dos value for the farmer and crop is looked up and,
     * when present, written to the most recently built date cell; it also stays in dos for date
     * cells built later.
     */
    @Override
    public void onCropchangeListener(int cropId) {
        if (cropId != 0) {

            try {
                String sql = Queries.getInstance().getDOSQuery(farmerId, Integer.toString(cropId));
                dos = GetDataFromDB.getInstance().getStringValue(sql);

                if (dos != null && dos.trim().length() > 0) {
                    if (mDatetext != null)
                        mDatetext.setText(dos);

                }
            } catch (Exception ex) {
              PLog.e(TAG,ex);
            }

        }

    }


    /**
     * Needs the host to be ChildAttributeActivity. Without location permission it only requests
     * it; with permission it starts FetchLocation, whose LocationInfo callback fills the cells.
     * The GPS broadcast receiver calls this again once GPS is turned on.
     */
    private void findCurrentLocation() {

        if(!((ChildAttributeActivity)getActivity()).mLocationUtils.checkPermissions(getActivity())){

            ((ChildAttributeActivity)getActivity()).mLocationUtils.requestPermissions(getActivity());

        }else {
            try {
                new FetchLocation(mActivity, true, new OnLocationFoundListener() {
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

            } catch (Exception ex) {

                ex.printStackTrace();
            }

        }
    }

    /**
     * Uses the button stored in locationView by the click: its parent is the button line and its
     * grandparent the location group holding the two cells. locationView is cleared afterwards, so
     * a later call needs a new button click to set it.
     */
    public void onLocFound(LocationInfo location) {

        // Looks in each row of the button's location group and sets only the first EditText found
        // in that row.
        if (locationView.getTag().equals("Latitude") || locationView.getTag().equals("Longitude")) {
            ViewGroup group = (ViewGroup) locationView.getParent().getParent();
            int childcount = group.getChildCount();
            for (int i = 0; i < childcount; i++) {
                View view = group.getChildAt(i);
                if (view instanceof LinearLayout) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    int lnchildcount = linearLayout.getChildCount();
                    for (int ln = 0; ln < lnchildcount; ln++) {
                        View lnview = linearLayout.getChildAt(ln);
                        if (lnview instanceof EditText) {
                            EditText editText = (EditText) lnview;
                            if ("Latitude".equals(editText.getTag())) {
                                editText.setText(location.getLatitude() + "");
                            } else if ("Longitude".equals(editText.getTag())) {
                                editText.setText("" + location.getLongitude());

                            }
                            break;
                        }
                    }
                }
            }
        }
        locationView = null;
    }


    /**
     * Builds the target file in the compress location as "PMC" + fileName + request code +
     * ".JPEG"; fileName "x" and code 101 give "PMCx101.JPEG". The camera app writes to it through
     * a FileProvider URI, and on API 21 and below the URI is also attached as ClipData with read
     * and write grants so the camera app can use it.
     */
    private void captureImage(int imageRequestCode, String fileName) {
        File file = new CompressHelper().getCompressLoaction(context);
        imageFile = new File(file + File.separator + "PMC" + fileName + imageRequestCode + ".JPEG");
        if (imageRequestCode == GET_CAM_IMG_FIRST) {
            image1Path = imageFile.getAbsolutePath();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.renrinex.pmcsulphurmills.provider", imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            intent.setClipData(ClipData.newRawUri("", photoURI));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(intent, imageRequestCode);
    }
    /**
     * Shows a message that can be closed only with the OK button.
     */
    private void showAlertDialog(String alertString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(alertString).setCancelable(false).setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * When compression finishes, the thumbnail of the compressed file is loaded into imageView,
     * the image cell built most recently.
     */
    CompressListener listener = new CompressListener() {
        @Override
        public void onComprssCompleteListener(String compressedFilePath) {
            File compressFile = new File(compressedFilePath);
            UtilDeclarations.loadDiskThumbnail(context,imageView,compressFile);
        }
    };

    /**
     * Matches the pattern against the existing text before the edit, not the result: with digits 3
     * the pattern allows up to 2 digits, so input is accepted while the field holds 0 to 2 digits
     * and the field can reach 3.
     */
    class NumericDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public NumericDigitsInputFilter(int digits) {
            mPattern = Pattern.compile("[0-9]{0,"+(digits-1)+"}");
        }

        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }
    }

    /**
     * Also matches the existing text before the edit. The pattern allows up to digitsBeforeZero
     * digits, optionally followed by a dot and up to digitsAfterZero minus one decimals, so with 4
     * and 6 a field holding "1234.12345" still accepts one more digit and reaches six decimals.
     * Latitude and Longitude cells use the UtilDeclarations filter of the same name, not this one.
     */
    class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero,int digitsAfterZero) {
            mPattern = Pattern.compile("[0-9]{0,"+digitsBeforeZero+"}+((\\.[0-9]{0,"+(digitsAfterZero-1)+"})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            Matcher matcher=mPattern.matcher(dest);
            if(!(matcher.matches())) {

                return "";
            }
            return null;
        }
    }

    /**
     * Reruns findCurrentLocation when the GPS-turned-on broadcast arrives, so a location request
     * can continue once GPS is enabled.
     */
    private class LocalBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equalsIgnoreCase("android.intent.action.GPSTurnedOnResult")){
                findCurrentLocation();
            }
        }
    }

}
