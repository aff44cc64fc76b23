/*
 * Builds an editable table inside a fragment: one column (a set) per plot and one row per
 * attribute definition loaded from the local database, with the first column titled DEMO and later
 * ones CONTROL PLOT plus a number. onCreateView runs init, then getData, then setListeners, which
 * adds the starting sets through addDynamicLayoutVillageDetails and addOperationsDynamicLayout.
 * Each editor is kept in setsData by set number and attribute id. isDataValid or prepareDataDraft
 * turn that map into insertListAttributes, which testMethod then writes, so one of them must run
 * first. Dropdowns query their choices filtered by other fields of the same set, and text watchers
 * clear the fields that depend on a changed choice.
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
import android.graphics.drawable.ColorDrawable;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.DosageSuggesionsListAdapter;
import com.renrinex.pmc.adapter.SuggesionsListAdapter;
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
import com.renrinex.pmc.model.BrandSuggesionsModel;
import com.renrinex.pmc.model.BrandsModel;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.model.SuggesionsModel;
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
 * Implements CropChanger so that a crop change can be pushed into the most recently created date
 * field through onCropchangeListener; the View.OnClickListener method it also implements is empty,
 * and every field gets its own listener instead.
 */
public class AttributesDynamicTableFarmatFragment extends Fragment implements View.OnClickListener, CropChanger {

    /**
     * Same value as the only case handled in onCreateDialog, which returns a date picker for it.
     */
    private static final int DATEDIALOGID = 1;
    /**
     * Request code passed to startActivityForResult by captureImage; only this code makes
     * captureImage record the file path in image1Path.
     */
    private static final int GET_CAM_IMG_FIRST = 101;
    private static final int ISDONE = 0;
    private static final int ISNOTDONE = 0;
    private final String TAG = "ChildAttributeFragment";
	private CropChanger cropChageListener;
	private View rootView;
	private LinearLayout addvillageLayout;
	private Button btnAdd;
	private List<EditText> mEntryArr;
	private int activityId,activityAssignmentId,parentAttributeId,isPlanned,isSelfassign,segmentId, assignmentID, demoActivity;
	private ChildAttributeLevelListener childAttributeLevelListener;
	private Context context;
	/**
	 * Attribute definitions for the table; each set gets one row per entry, in list order. When
	 * the list is empty, addDynamicLayoutVillageDetails builds no set and shows a toast instead.
	 */
	private List<AttributeModel> AlertlistAttributes;
	/**
	 * Number of the set being built. It is incremented before use, so the first set is 1.
	 * onCreateView resets it on the first build and refreshSetViews resets it before renumbering.
	 */
	private int setCount = 0;
    private int ismba;
    private EditText mEntryEdt;
	/**
	 * Used as the view id of set columns and rows, and incremented once per field at the end of
	 * addOperationsDynamicLayout, so ids differ between fields but a set column shares its id with
	 * one of the rows.
	 */
	private int layoutId = 0;
    /**
     * Holds the last DatePicker field created; onCropchangeListener writes the looked-up date only
     * into this one field.
     */
    private EditText  mDatetext = null;
    /**
     * The date field whose click opened the picker; setDate writes the chosen date into it.
     */
    private EditText dateSelectedEdit;
    private GetDataFromDB getDataFromDB;
    private Queries queries;
    /**
     * Saved child values for this farmer, activity, parent attribute, assignment and transaction,
     * searched by sequence id in performFiltering to prefill new sets.
     */
    private List<AttributeModel> childValuelistAttributes = new ArrayList<AttributeModel>();
    /**
     * One hidden EditText per field, in creation order. A dropdown's view id is its index here, so
     * this list and mForOperations must advance together and be reset together.
     */
    private List<EditText> mEntryArrIds;
    public List<BrandsModel> brandsList = null;
    private int countVillage = 0;
    private Map<Integer,List<String>> villageDetails = new HashMap<Integer,List<String>>();
    /**
     * Map of attribute id to editor for the set currently being built; replaced by a new map at
     * the start of each set, so sets never share editors.
     */
    private Map<Integer,EditText> attributeMap=new HashMap<Integer,EditText>();
    /**
     * Set number to (attribute id to editor). The LinkedHashMap keeps insertion order, which
     * decides the order in which sets are saved and rebuilt.
     */
    private Map<Integer,Map<Integer,EditText>> setsData=new LinkedHashMap<Integer,Map<Integer,EditText>>();
    private int ATTRIBUTEID_TAG = 1;
    private int SETID_TAG = 2;
    private int ENTRYID_TAG = 3;
    private Activity mActivity;
    private String Demo = "Demo";
    private String ControlPlot = "Control Plot";
	private ImageView imageView;
	private ImageView globalView;
	private WindowManager windowManager;
	private GestureDetector gestureDetector;
	private int initX;
	private int initY;
	private int initViewX;
	private int initViewY;
	private int newX;
	private int newY;
	private int screenWidth;
	private int screenHight;
	private boolean inDragMode;
    private String farmerId = "0";
	private LocationInfo locationInfo;
	/**
	 * Counts TextBox fields with attribute id 20 or 21. At 1 a location group is started; at 2 the
	 * group is closed with a location button and the counter returns to 0.
	 */
	private int locationFlag = 0;
	private LinearLayout locationLayout;
	private Button locationBtn;
	private int datePos = 0;
	private int mDay;
	private int mMonth;
	private int mYear;
	private String mFiledStr = "";
	/**
	 * Both start at -1 and are incremented at the start of each field, so the first field gets 0;
	 * dropdowns use mForOperations and date fields use mForDates as their view id.
	 */
	private int mForOperations = -1, mForDates = -1;
	private LocationService locationService;
	private View locationView;
	private String cropId;
	private String dos;
	private String image1Path;
	private File imageFile;
    private String updateDOS;
    private List<AttributeModel> insertListAttributes;
    private List <AttributeModel>listAttributes;
    private List <TextView>mattributesnamesArr;
    private List <ImageView>mImageviews;
    private long transId;
    private ImageDetails imageDetails;
    private LocalBroadcastReceiver mLocalBroadcastReceiver;
	private LocationUtils mLocationUtils;
	/**
	 * Attribute id to the first definition seen for it. These are the same objects held in
	 * AlertlistAttributes, and they serve as templates for saving and as the lookup for control
	 * types and filters.
	 */
	private HashMap<Integer, AttributeModel> attributeHashmap;
	/**
	 * Prefix of every sequence id; a field's id is pairID, set number and attribute id joined by
	 * dots, for example 5.2.15 for pair 5, set 2, attribute 15.
	 */
	private String pairID;
	private AttributeModel objAttribute;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		try{
			// If the host activity does not implement the listener, the cast throws and is logged;
			// the listener stays null, and showAddVillageDetailsDialog then does nothing.
			childAttributeLevelListener = (ChildAttributeLevelListener) mActivity;
		}catch(Exception e){
			PLog.e(TAG, e);
		}
		//for location Fetching
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.GPSTurnedOnResult"); 
		mLocalBroadcastReceiver = new LocalBroadcastReceiver();
		// Registered in onCreate and unregistered in onDestroy, so the receiver lives as long as
		// the fragment instance; it re-runs the location lookup when the matching broadcast
		// arrives.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLocalBroadcastReceiver, filter);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built only once per fragment instance; a later call returns the same table
		// with its entered values instead of building a second set of columns.
		if (rootView == null) {
			setCount = 0;
			rootView = inflater.inflate(R.layout.child_attribute_dynamic_table_layout, container, false);
			init();
			getData(getArguments());
			setListeners ();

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
		// Drops every editor reference before the receiver is unregistered; after this,
		// isDataValid and prepareDataDraft would produce an empty list.
		setsData.clear();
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
	public void onAttach(Context activity) {
		super.onAttach(activity);
	}
	/**
	 * 	Initialize resources
	 */
	private void init() {
		addvillageLayout = (LinearLayout) rootView.findViewById(R.id.villageviewLayout);
		btnAdd = (Button) rootView.findViewById(R.id.BtnAdd_noofvillages);
		mEntryArr = new ArrayList<EditText>();

		context = getActivity();
		// Both are singletons shared with the rest of the app; getData and the field builders call
		// them for every database lookup.
		getDataFromDB=GetDataFromDB.getInstance();
		queries=Queries.getInstance();
		mEntryArrIds = new ArrayList<EditText>();
		insertListAttributes=new ArrayList<AttributeModel>();
		attributeHashmap = new HashMap<Integer, AttributeModel>();
		mImageviews = new ArrayList<ImageView>();

		//initialize objects
		gestureDetector = new GestureDetector(context, new SingleTapConfirm());
		mLocationUtils = new LocationUtils();
	
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
	}

	private void getData(Bundle extras) {
		try{
			// Any missing key falls back to 0 or null. If the bundle itself is null, the first
			// call throws, the exception is logged, and the lists below stay unset.
			ismba = extras.getInt(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
			farmerId = extras.getString(ConstantDeclarations.getInstance().getKEYFARMERID());
			isSelfassign = extras.getInt("ISSELFASSIGN", 0);
			segmentId = extras.getInt("SEGMENTID", 0);
			activityId = extras.getInt(ConstantDeclarations.getInstance().getKEYACTIVITYID(), 0);
			isPlanned = extras.getInt(ConstantDeclarations.getInstance().getKEYISPLANNED(), 0);
			parentAttributeId = extras.getInt("ParentAttributeId", 0);
			activityAssignmentId = extras.getInt("ActivityAssignmentId", 0);
			transId = extras.getLong("TRANSID", 0);
			countVillage = extras.getInt("Count",0);
			pairID=extras.getString("pairId");
			assignmentID = extras.getInt("AssignmentId", 0);
			// Loads the saved values of this transaction; addDynamicLayoutVillageDetails matches
			// them to each new set by sequence id.
			childValuelistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getChildValuesAttributeQueryUpdate(farmerId, activityId, parentAttributeId, activityAssignmentId, transId));				
			AlertlistAttributes =  GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getSelectedAttributeQueryUpdate(farmerId, activityId, parentAttributeId));
			// listAttributes refers to the same list object, not a copy; operationListener only
			// checks its size.
			listAttributes=childValuelistAttributes;
			// The date picker starts on today's date until a date is chosen, after which it opens
			// on the last chosen date.
			final Calendar c = Calendar.getInstance();
			mDay = c.get(Calendar.DAY_OF_MONTH);
			mMonth = c.get(Calendar.MONTH);
			mYear = c.get(Calendar.YEAR);

		}catch(Exception e){
			PLog.e(TAG, e);
		}
	}

	public void AddOperaion(){
		// Appends one more set at the next set number; because createNewSet is true, saved values
		// whose sequence id carries that set number are filled in.
		addDynamicLayoutVillageDetails(parentAttributeId,addvillageLayout, null, true);
	}
	
	public void showSuggesions(){
		showSuggesionsDialog();
	}
	
	
	private void setListeners (){

        // At least two sets are built: a Count of 0, 1 or 2 gives DEMO and CONTROL PLOT1, and a
        // Count of 4 gives four sets.
        int count = this.countVillage;
        count = count <= 2 ? 2 : count;
        for(int i  =0 ;i < count;i++){
            addDynamicLayoutVillageDetails(parentAttributeId,addvillageLayout, null, true);
        }
	}
	public void testMethod(int mode){
		try {
			// Mode 0 deletes this farmer's existing child rows for the activity, assignment and
			// parent attribute before inserting; any other mode only inserts.
			if (mode == 0)
				GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().deleteFarmerDetailsChildActivityFromTable(farmerId,activityId,activityAssignmentId,parentAttributeId));
            // Writes whatever isDataValid or prepareDataDraft last placed in insertListAttributes;
            // if neither has run, the list is empty.
            InsertDataIntoDB.insertFarmerActivityDetailsWithSequenceId(insertListAttributes,farmerId,  activityId,  isPlanned, 0, assignmentID,  1,  segmentId, transId,activityAssignmentId,"");

		} catch (Exception e) {
			PLog.e(TAG, e);
			e.printStackTrace();
		}
	}
	public boolean isDataValid() {
        // The list is rebuilt from scratch on each call, so only fields that pass their checks in
        // this call are saved afterwards.
        insertListAttributes.clear();
        boolean isValid = true;
        for (Map.Entry<Integer,Map<Integer,EditText>> entry1 : setsData.entrySet()) {
            Integer key1 = entry1.getKey();
            Map<Integer,EditText> attributesMap = entry1.getValue();
            for (Map.Entry<Integer,EditText> entry : attributesMap.entrySet()) {
                Integer key = entry.getKey();
                EditText editText = entry.getValue();
                // A copy of the shared definition is made, so setting its value and sequence id
                // does not touch the template in attributeHashmap.
                AttributeModel item = new AttributeModel(attributeHashmap.get(key));
				try {
					// a field that fails a check keeps its error and is not saved
					boolean isFieldValid = true;
					if (item.getIsMandatory() == 1 && editText.getText().toString().trim().length() == 0) {
						isValid = false;
						editText.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + item.getAttributeName());
						isFieldValid = false;
					} else if (editText.getText().toString().trim().length() != 0) {
						// Mandatory fields are measured after trimming and optional ones as typed:
						// with a minimum of 3, the text " ab " fails when the field is mandatory
						// (2) but passes when it is optional (4).
						int length = item.getIsMandatory() == 1 ? editText.getText().toString().trim().length() : editText.getText().toString().length();
						if (item.getMinLength() != 0 && length < item.getMinLength()) {
							isValid = false;
							editText.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + item.getAttributeName() + " - " + item.getMinLength());
							isFieldValid = false;
						}
						if ((item.getControlType().equals("TextBoxND"))) {
							boolean isTrue = true;
							try {
								Float.parseFloat(editText.getText().toString());
							} catch (Exception e) {
								isTrue = false;
							}
							if (!isTrue) {
								isValid = false;
								editText.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_invalidNumberText()) + "");
								isFieldValid = false;
							}
						}
						if (((item.getControlType().equalsIgnoreCase("TextBoxN")) || (item.getControlType().equalsIgnoreCase("TextBoxND"))) && item.getMinValue() != 0) {
							// An empty text counts as 0. A text that does not parse throws into
							// the catch below, which logs it; the field is then left out of
							// insertListAttributes.
							if (Double.parseDouble(editText.getText().toString().trim().length() > 0 ? editText.getText().toString() : "0") < item.getMinValue()) {
								isValid = false;
								editText.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + item.getAttributeName() + " - " + item.getMinValue());
								isFieldValid = false;
							}
						}
						if (isFieldValid) {
							editText.setError(null);
						}
					}
					if (isFieldValid) {
						// For dropdowns the stored value is the id kept in the ENTRYID_SET tag,
						// not the shown text; with no tag an empty value is saved.
						if (item.getControlType().equalsIgnoreCase("DropDown")) {
							if (editText.getTag(R.string.ENTRYID_SET) != null) {
								item.setAttributeValue(editText.getTag(R.string.ENTRYID_SET).toString());
							} else {
								item.setAttributeValue("");
							}


							// The child level id is the sequence id without the attribute part:
							// pair 5, set 2, attribute 15 gives 5.2.15 and 5.2.
							item.setSequenceId(pairID + "." + key1 + "." + item.getAttributeId());
                             item.setChildLevelId(pairID + "." + key1);
							insertListAttributes.add(item);
						} else if(item.getControlType().equalsIgnoreCase("Multiselect Dropdown")){
							if (editText.getTag(R.string.ENTRYID_SET) != null) {
								// Each comma-separated id becomes its own row with the same
								// sequence id: a tag of 4,7 adds two rows with values 4 and 7. An
								// empty tag splits into one empty string, so it still adds one row
								// with an empty value.
								String[] numberIds = editText.getTag(R.string.ENTRYID_SET).toString().split(",");
								if(numberIds.length > 0){
									for(String value : numberIds){
										AttributeModel model = new AttributeModel(attributeHashmap.get(key));
										model.setAttributeValue(value);
										model.setSequenceId(pairID + "." + key1 + "." + item.getAttributeId());
                                         model.setChildLevelId(pairID + "." + key1);
										insertListAttributes.add(model);
									}
								}else{
									item.setAttributeValue("");
									item.setSequenceId(pairID + "." + key1 + "." + item.getAttributeId());
                                    item.setChildLevelId(pairID + "." + key1);
									insertListAttributes.add(item);
								}

							} else {
								item.setAttributeValue("");
								item.setSequenceId(pairID + "." + key1 + "." + item.getAttributeId());
                                item.setChildLevelId(pairID + "." + key1);
								insertListAttributes.add(item);
							}

						}
						else {
							item.setAttributeValue(editText.getText().toString());

							item.setSequenceId(pairID + "." + key1 + "." + item.getAttributeId());
                            item.setChildLevelId(pairID + "." + key1);
							insertListAttributes.add(item);
						}
					}
				}catch(Exception e){
					PLog.e(TAG, e);
				}
            }
        }
        return isValid;
	}
	public void prepareDataDraft(){
        // Same conversion as isDataValid but without any checks or error marks, so incomplete data
        // can be stored as it stands.
        insertListAttributes.clear();
        for (Map.Entry<Integer,Map<Integer,EditText>> entry1 : setsData.entrySet()) {
            Integer key1 = entry1.getKey();
            Map<Integer,EditText> attributesMap = entry1.getValue();
            for (Map.Entry<Integer,EditText> entry : attributesMap.entrySet()) {
                Integer key = entry.getKey();
                EditText editText = entry.getValue();
                AttributeModel item = new AttributeModel(attributeHashmap.get(key));
                try {

                    if (item.getControlType().equalsIgnoreCase("DropDown")) {
                        if (editText.getTag(R.string.ENTRYID_SET) != null) {
                            item.setAttributeValue(editText.getTag(R.string.ENTRYID_SET).toString());
                        } else {
                            item.setAttributeValue("");
                        }


                        item.setSequenceId(pairID + "." + key1 + "." + item.getAttributeId());
                        item.setChildLevelId(pairID + "." + key1);
                        insertListAttributes.add(item);
                    } else if(item.getControlType().equalsIgnoreCase("Multiselect Dropdown")){
                        if (editText.getTag(R.string.ENTRYID_SET) != null) {
                            String[] numberIds = editText.getTag(R.string.ENTRYID_SET).toString().split(",");
                            if(numberIds.length > 0){
                                for(String value : numberIds){
                                    AttributeModel model = new AttributeModel(attributeHashmap.get(key));
                                    model.setAttributeValue(value);
                                    model.setSequenceId(pairID + "." + key1 + "." + item.getAttributeId());
                                    model.setChildLevelId(pairID + "." + key1);
                                    insertListAttributes.add(model);
                                }
                            }else{
                                item.setAttributeValue("");
                                item.setSequenceId(pairID + "." + key1 + "." + item.getAttributeId());
                                item.setChildLevelId(pairID + "." + key1);
                                insertListAttributes.add(item);
                            }

                        } else {
                            item.setAttributeValue("");
                            item.setSequenceId(pairID + "." + key1 + "." + item.getAttributeId());
                            item.setChildLevelId(pairID + "." + key1);
                            insertListAttributes.add(item);
                        }

                    }
                    else {
                        item.setAttributeValue(editText.getText().toString());

                        item.setSequenceId(pairID + "." + key1 + "." + item.getAttributeId());
                        item.setChildLevelId(pairID + "." + key1);
                        insertListAttributes.add(item);
                    }
                }catch(Exception e){
                    PLog.e(TAG, e);
                }

            }
        }
	}
	public  boolean onValidate(List<AttributeModel> attributeList) {
		boolean isValid = true;
		// Fields are paired with attributeList by index, so the list must hold at least as many
		// entries as mEntryArr, in the same order; get(i) runs outside the try, so a shorter list
		// throws out of the method.
		for (int i = 0; i < mEntryArr.size(); i++) {
			// mEntryArr holds the fields of every set, one after another, so this index runs
			// across all sets.
			AttributeModel item = attributeList.get(i);
			try {
				boolean isFieldValid = true;
				if (item.getIsMandatory() == 1 && mEntryArr.get(i).getText().toString().trim().length() == 0) {
					isValid = false;
					mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + item.getAttributeName());
				} else if (mEntryArr.get(i).getText().toString().trim().length() != 0) {
					int length = item.getIsMandatory() == 1 ? mEntryArr.get(i).getText().toString().trim().length() : mEntryArr.get(i).getText().toString().length();
					if (item.getMinLength() != 0 && length < item.getMinLength()) {
						isValid = false;
						mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + item.getAttributeName() + " - " + item.getMinLength());
						isFieldValid = false;
					}
					// Unlike isDataValid, this minimum-value check applies to any control type
					// with a non-zero minimum; text that does not parse throws into the catch and
					// is logged.
					if ((item.getMinValue() != 0) && Double.parseDouble(mEntryArr.get(i).getText().toString().trim().length() > 0 ? mEntryArr.get(i).getText().toString() : "0") < item.getMinValue()) {
						isValid = false;
						mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + item.getAttributeName() + " - " + item.getMinValue());
					} else if (isFieldValid) {
						mEntryArr.get(i).setError(null);
					}
				}
			}catch(Exception e){
				PLog.e(TAG, e);
			}
		}
		return isValid;

	}
	public static List<AttributeModel> cloneList(List<AttributeModel> list) {
		List<AttributeModel> clone = new ArrayList<AttributeModel>(list.size());
		// Each element goes through the copy constructor, so changes to the clone's models do not
		// reach the originals.
		for (AttributeModel item : list) clone.add(new AttributeModel(item));
		return clone;
	}
	/**
	 * 	Adds one column of fields (a set) to the table
	 */
	private void addDynamicLayoutVillageDetails(int parentId,LinearLayout addVillage,Map<Integer,String> dataMap,boolean createNewSet) {
	    AttributeModel model=new AttributeModel();
		// A new map per set: the previous set's map stays in setsData under its own number.
		attributeMap=new HashMap<Integer,EditText>();
        if(AlertlistAttributes.size() > 0) {
            LinearLayout llChild = new LinearLayout(context);
            // The column is 200 pixels wide; each cell inside it takes its width from
            // table_cell_width.
            LinearLayout.LayoutParams parmas =
                    new LinearLayout.LayoutParams(200,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            llChild.setLayoutParams(parmas);
            llChild.setOrientation(LinearLayout.VERTICAL);
            llChild.setGravity(Gravity.CENTER_VERTICAL);
            llChild.setId(layoutId);
            // The set number is read back from this tag by the plus button, which passes it as the
            // set part of the sequence id.
            llChild.setTag(++setCount);


            LinearLayout llchildHeader = new LinearLayout(context);
            llchildHeader.setLayoutParams(new LinearLayout.LayoutParams(
                    0, LayoutParams.WRAP_CONTENT, AlertlistAttributes.size()));
            llchildHeader.setOrientation(LinearLayout.HORIZONTAL);
            llchildHeader.setGravity(Gravity.CENTER_VERTICAL);
            llchildHeader.setPadding(0, 0, 0, 5);

            TextView tvSlNO = new TextView(context);
            tvSlNO.setText("#");
            tvSlNO.setMaxLines(2);
            tvSlNO.setMinLines(2);
            tvSlNO.setTextSize(12f);
            tvSlNO.setTextColor(getResources().getColor(R.color.table_title_color));
            tvSlNO.setBackgroundResource(R.drawable.edit_bg_table_desable_cell);
            tvSlNO.setGravity(Gravity.CENTER);

            final TextView tileValue = new TextView(context);
            // Set 1 is titled DEMO and later sets CONTROL PLOT plus setCount minus 1, so set 2 is
            // CONTROL PLOT1 and set 3 is CONTROL PLOT2.
            if(setCount==1){
                tileValue.setText(Demo.toUpperCase());
            }else{

                tileValue.setText(ControlPlot.toUpperCase()+(setCount-1));
            }

            tileValue.setMaxLines(2);
            tileValue.setMinLines(2);
            tileValue.setTextSize(12f);
            tileValue.setTextColor(getResources().getColor(R.color.table_title_color));
            tileValue.setBackgroundResource(R.drawable.edit_bg_table_desable_cell);
            tileValue.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams tvSlNOParms = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.table_cell_width), LayoutParams.WRAP_CONTENT);
            tvSlNO.setLayoutParams(tvSlNOParms);
            tileValue.setLayoutParams(tvSlNOParms);
            // The set number on the title is what the minus icon's touch handler passes to
            // refreshSetViews.
            tileValue.setTag(setCount);
            // Only the first set gets the # cell, matching the row labels that
            // addOperationsDynamicLayout adds only for set 1.
            if(setCount == 1){
                llchildHeader.addView(tvSlNO);
                llchildHeader.addView(tileValue);
            }
            else{
                // The minus icon and its removal handler are added only when activityId is 1476;
                // the first set never gets them.
                if(activityId == 1476) {
                    tileValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_minus, 0);
                    // a touch on the minus icon removes this set
                    tileValue.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                                // Index 2 of the compound drawables is the right-hand minus icon
                                // set above. The touch counts only when its x within the title
                                // falls within that icon's width of the title's right edge.
                                if (event.getX() >= tileValue.getWidth() - tileValue.getCompoundDrawables()[2].getBounds().width()) {
                                    refreshSetViews((Integer)v.getTag());
                                    return true;

                                }
                            }
                            return false;
                        }
                    });
                }

                llchildHeader.addView(tileValue);
            }

            llChild.addView(llchildHeader, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < AlertlistAttributes.size(); i++) {
                objAttribute = AlertlistAttributes.get(i);
                Log.d("test",objAttribute.getAttributeValue()+"-----objAttribute");
                String value;
                // Saved values are looked up only for a new set; rebuilt sets pass createNewSet
                // false and take their values from dataMap.
                if (childValuelistAttributes.size() > 0 && createNewSet) {
                    AttributeModel childModel = performFiltering(childValuelistAttributes, pairID + "." +setCount + "." + objAttribute.getAttributeId(), objAttribute.getAttributeId());
                    Log.d("test",childModel.getAttributeValue()+"-----values");
                    value = childModel.getAttributeValue();
                } else {
                    value = "";
                }

                // Only the first definition seen for an attribute id is stored, so later sets
                // reuse that object as their template.
                if(attributeHashmap.get(objAttribute.getAttributeId()) == null){
                    attributeHashmap.put(objAttribute.getAttributeId(),objAttribute);
                }

                // When dataMap is given it overrides everything: a missing or empty entry becomes
                // an empty value rather than keeping a saved one.
                if(dataMap!=null){
                    if(dataMap.get(objAttribute.getAttributeId()) != null && !dataMap.get(objAttribute.getAttributeId()).equals(""))
                        value = dataMap.get(objAttribute.getAttributeId());
                    else
                        value="";
                }
                // This writes into the shared definition object, which attributeHashmap also
                // holds; addOperationsDynamicLayout reads the value back from it when filling the
                // field.
                objAttribute.setAttributeValue(value);
                // setvaluetodata is true only when rebuilding from dataMap; it makes multi-select
                // fields load their brands by the ids in the value instead of by sequence id.
                if(dataMap != null)
                    addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(), value, objAttribute, llChild,true,attributeMap,setCount,AlertlistAttributes.size(),i);
                else
                    addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(), value, objAttribute, llChild,false,attributeMap,setCount,AlertlistAttributes.size(),i);
            }
            // The set is registered only after all its fields exist, so the watchers and listeners
            // find it by number once the user interacts.
            setsData.put(setCount,attributeMap);
            addVillage.addView(llChild, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
        }else{
            Toast.makeText(context.getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
        }
	}

	private void refreshSetViews(int setNo){

		// The removed set's editors are discarded; the remaining ones are copied in order before
		// the maps and views are cleared.
		setsData.remove(setNo);
		Map<Integer,Map<Integer,EditText>> copiedMap = new  LinkedHashMap<>();
		copiedMap.putAll(setsData);
        mForOperations = -1 ;
        mForDates = -1;
        // Counters and lists restart so the rebuilt sets are numbered from 1: removing set 2 of
        // three makes the old set 3 the new set 2, titled CONTROL PLOT1.
        setCount=0;
		addvillageLayout.removeAllViews();
        mEntryArr.clear();
        mEntryArrIds.clear();
        setsData.clear();
		Map<Integer,Map<Integer,String>> setupdatedData=new LinkedHashMap<Integer,Map<Integer,String>>();
        int setno1 = 0;

        // rebuild the remaining sets from the values they held
        for(Map.Entry<Integer,Map<Integer,EditText>> value : copiedMap.entrySet()){
            Map<Integer,String> attributesData=new HashMap<>();
            Map<Integer,EditText> testData = value.getValue();
            for (Map.Entry<Integer,EditText> attributValue : testData.entrySet()){
                // Dropdown and multi-select values are taken from their id tag and other fields
                // from their text, matching how dataMap values are shown when the field is
                // rebuilt.
                if(attributeHashmap.get(attributValue.getKey()).getControlType().equalsIgnoreCase("Dropdown")){
                    if(attributValue.getValue().getTag(R.string.ENTRYID_SET) != null){
                        attributesData.put(attributValue.getKey(),attributValue.getValue().getTag(R.string.ENTRYID_SET).toString());
                    }else{
                        attributesData.put(attributValue.getKey(),"");
                    }
                } else if(attributeHashmap.get(attributValue.getKey()).getControlType().equalsIgnoreCase("Multiselect Dropdown")){
                    if(attributValue.getValue().getTag(R.string.ENTRYID_SET) != null){
                        attributesData.put(attributValue.getKey(),attributValue.getValue().getTag(R.string.ENTRYID_SET).toString());
                    }else{
                        attributesData.put(attributValue.getKey(),"");
                    }
                }else {
                    attributesData.put(attributValue.getKey(),attributValue.getValue().getText().toString());
                }
            }

            // Each remaining set is rebuilt from its captured values; attributeHashmap is not
            // cleared, so the same definitions are reused.
            addDynamicLayoutVillageDetails(parentAttributeId,addvillageLayout, attributesData, false);

			setno1++;
			setupdatedData.put(setno1, attributesData);
            attributesData.clear();
        }
        setupdatedData.clear();
	}

    protected AttributeModel performFiltering(List<AttributeModel> list,String sequenceId,int attributeId) {
        List<AttributeModel> courseList = new ArrayList<>();

        synchronized (this){
            for(AttributeModel m : list){
                courseList.add(m);
            }
        }

        AttributeModel details=new AttributeModel();
        // A null or empty sequence id returns an empty model. Otherwise the last entry matching
        // both the sequence id (ignoring case) and the attribute id is copied, and no match also
        // yields an empty model.
        if(sequenceId != null && !sequenceId.equalsIgnoreCase("")) {
            for (AttributeModel item : courseList) {
                if (item.getSequenceId().equalsIgnoreCase(sequenceId)) {
                    if(item.getAttributeId() == attributeId){
                        details = new AttributeModel(item);
                    }
                    Log.d("test", details.getAttributeValue() + "-----sequence" + sequenceId);
                }
            }
            return details;
        }
        return new AttributeModel();
    }
	public void addOperationsDynamicLayout(String lblValueTest, String controlType,int attributeId, String value, AttributeModel objAttribute, LinearLayout llChild,boolean setvaluetodata,Map<Integer,EditText> attributesList,int setNo,int attributesCount,int attributesI) {
        // Both counters advance for every field, whatever its type, so a dropdown's id stays equal
        // to its index in mEntryArrIds.
        mForOperations++;
        mForDates++;
        final EditText etOperations = new EditText(context);
		LinearLayout llchildAction = new LinearLayout(context);
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT,attributesCount);
		llchildAction.setLayoutParams(parms);
		llchildAction.setOrientation(LinearLayout.HORIZONTAL);
		llchildAction.setGravity(Gravity.CENTER_VERTICAL);
		llchildAction.setPadding(0, 0, 0, 5);
        llchildAction.setId(layoutId);
		TextView tvProductName = new TextView(context);
		tvProductName.setTextColor(Color.DKGRAY);
		tvProductName.setText(lblValueTest);
        tvProductName.setMaxLines(2);
        tvProductName.setMinLines(2);
        tvProductName.setTextSize(12f);
        tvProductName.setTextColor(getResources().getColor(R.color.table_title_color));
        tvProductName.setBackgroundResource(R.drawable.edit_bg_table_desable_cell);
        tvProductName.setGravity(Gravity.CENTER);
		// Mandatory labels are upper-cased and marked with a star; other labels keep their case.
		if (objAttribute.getIsMandatory() == 1) {
			tvProductName.setText(Html.fromHtml(lblValueTest.toUpperCase()+"<font color='#ff0000'>*</font>"));
		}
		mEntryEdt = null;

        // allows only letters, digits, '.', ' ' and ','
        InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Only the first inserted character is checked, and it decides for the whole
				// inserted text; a deletion inserts nothing, so null keeps the change unaltered.
				if (start < end) {
					if(!Character.isLetterOrDigit(source.charAt(start)) && !Character.toString(source.charAt(start)).equals(".") && !Character.toString(source.charAt(start)).equals(" ")&& !Character.toString(source.charAt(start)).equals(",")){
						return "";
					} else return source;
				}
				return null;
			}
		};

		// Hidden 0 by 0 field holding the raw value; it is added to mEntryArrIds for every field
		// and is passed to the dropdown popup.
		EditText edt = new EditText(context);
		if (controlType.equalsIgnoreCase("Dropdown")) {

			// The attribute id and set number tags let the shared click listeners find this
			// field's definition and the other fields of its set.
			etOperations.setTag(R.string.ATTRIBUTEID_SET,attributeId);
            etOperations.setTag(R.string.SETID_SET,setNo);
			etOperations.setId(mForOperations);
            etOperations.setTextSize(12f);
            etOperations.setMaxLines(2);
            etOperations.setMinLines(2);
            etOperations.setBackgroundResource(R.drawable.edit_bg_table);
            etOperations.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16_gray, 0);
			etOperations.setOnClickListener(operationListener);
			// Not focusable, so a tap runs operationListener and opens the list instead of the
			// keyboard.
			etOperations.setFocusable(false);

			etOperations.setGravity(Gravity.CENTER);
            // For attribute 1 the value is a crop id; it is stored in cropId and its crop name is
            // shown if the lookup finds one.
            if(objAttribute.getAttributeId() == 1) {
				try {
					if ((objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0)) {
						cropId = objAttribute.getAttributeValue();
					String cropName =GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getCropNameQuery(objAttribute.getAttributeValue()));
					if(cropName != null){
						etOperations.setText(cropName);
						edt.setText(objAttribute.getAttributeValue());
					}
					else
					{
						etOperations.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
					}
				}else {
						etOperations.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
					}
				}
                catch (Exception e){
					PLog.e(TAG, e);
				}
            }else {
                if ((objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0)) {
                    etOperations.setText(objAttribute.getAttributeValue());
                } else {
                    etOperations.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                }
            }
			// Runs for every dropdown after the branch above, so its text replaces the text set
			// there; a saved value wins over the default, and the tag always gets the raw id.
			if ((objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0)) {
                    etOperations.setText(getDataFromDB.getDropdownValueKey(objAttribute));
					etOperations.setTag(R.string.ENTRYID_SET,objAttribute.getAttributeValue());
                    edt.setText(objAttribute.getAttributeValue());
			}else if(objAttribute.getAttributeDefaultValue() != null && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")){
				etOperations.setText(getDataFromDB.getDropdownValueKeyDefault(objAttribute));
				etOperations.setTag(R.string.ENTRYID_SET,objAttribute.getAttributeDefaultValue());
				edt.setText(objAttribute.getAttributeDefaultValue());
			}
			else{
                etOperations.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));

			}
            // Added after the initial text is set, so filling the field during the build does not
            // fire the watcher and clear its dependent fields.
            etOperations.addTextChangedListener(new CustomTextWatcher(etOperations,objAttribute.getMinValue(),objAttribute.getMaxValue(),objAttribute));
		}else if(controlType.equalsIgnoreCase("Multiselect Dropdown")){
			etOperations.setSingleLine(false);
            etOperations.setTag(R.string.ATTRIBUTEID_SET,attributeId);
            etOperations.setTag(R.string.SETID_SET,setNo);
            etOperations.setId(mForOperations);
            etOperations.setTextSize(12f);
            etOperations.setMaxLines(2);
            etOperations.setMinLines(2);
            etOperations.setBackgroundResource(R.drawable.edit_bg_table);
            etOperations.setFocusable(false);
            etOperations.setGravity(Gravity.CENTER);
            etOperations.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16_gray, 0);
            etOperations.setOnClickListener(operationListenerMultiSelect);
            if ((objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0)) {
                etOperations.setText(value);
            }
			try {

			if ((objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0)) {
				// Rebuilt sets look the brands up by the ids in the value; new sets look them up
				// by this set's sequence id.
				if(setvaluetodata){
					try {
						brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().getActivityAssociatedDataQry_byIds(farmerId,objAttribute.getAttributeValue(),objAttribute,activityAssignmentId,transId));
					} catch (Exception e) {
						PLog.e(TAG, e);
					}
				}else {
					try {
						brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().getActivityAssociatedDataQry_Pairid(farmerId,String.valueOf(activityId),objAttribute,activityAssignmentId,transId,pairID + "." + setNo + "." + objAttribute.getAttributeId()));
					} catch (Exception e) {
						PLog.e(TAG, e);
					}
				}
				StringBuilder names = new StringBuilder();
				StringBuilder ids = new StringBuilder();
				int i=0;
				// Selected brands are joined in list order: brands A (3) and B (8) give the text
				// A,B and the tag 3,8. They are also added to the static lists in Items.
				for (int j = 0; j < brandsList.size(); j++) {
					if(brandsList.get(j).getBrandSelected()!= null){
						Items.selectedItemIds.add(brandsList.get(j).getBrandId());
						Items.selectedItems.add(brandsList.get(j).getBrandName());
						if(i>0){
							names.append(",");
							ids.append(",");
						}
						names.append(brandsList.get(j).getBrandName());
						ids.append(brandsList.get(j).getBrandId());
						i++;
					}
				}
				String n = names.toString();
				if(n != null){
					etOperations.setText(n);
					etOperations.setTag(R.string.ENTRYID_SET,ids.toString());
				}
				else
				{
					etOperations.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
				}
			}else {
				etOperations.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
			}
			}
			catch (Exception e){
				PLog.e(TAG, e);
			}
            etOperations.addTextChangedListener(new CustomTextWatcher(etOperations,objAttribute.getMinValue(),objAttribute.getMaxValue(),objAttribute));
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
			// A new field on each call, and mDatetext keeps only the last one; it starts empty and
			// its click opens the picker.
			mDatetext = new EditText(context);
            mDatetext.setTag(R.string.ATTRIBUTEID_SET,attributeId);
            mDatetext.setTag(R.string.SETID_SET,setNo);
			mDatetext.setId(mForDates);
            mDatetext.setTextSize(12f);
            mDatetext.setMaxLines(2);
            mDatetext.setMinLines(2);
			mDatetext.setSingleLine(false);
            mDatetext.setGravity(Gravity.CENTER);
            mDatetext.setBackgroundResource(R.drawable.edit_bg_table);
            mDatetext.setOnClickListener(datesListener);
			mDatetext.setFocusable(false);

		} else if(controlType.equalsIgnoreCase("TextArea")){
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET,attributeId);
            mEntryEdt.setTag(R.string.SETID_SET,setNo);
            mEntryEdt.setTextSize(12f);
            mEntryEdt.setMaxLines(2);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_table);
            mEntryEdt.setGravity(Gravity.CENTER);
            // The character filter plus the attribute's own maximum length.
            mEntryEdt.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(objAttribute.getMaxLength())});
			if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")||objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
				mEntryEdt.setText(objAttribute.getAttributeValue());
			} else {
				if ((objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0)) {
					mEntryEdt.setText(objAttribute.getAttributeValue());
				} else {
					mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
				}
			}
		}else if (controlType.equalsIgnoreCase("TextBoxN")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET,attributeId);
            mEntryEdt.setTag(R.string.SETID_SET,setNo);
            mEntryEdt.setTextSize(12f);
            mEntryEdt.setMaxLines(2);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_table);
            mEntryEdt.setGravity(Gravity.CENTER);
            // Only digits and the decimal point can be typed; the watcher below restores the
            // previous text when the value exceeds the maximum.
            mEntryEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt,objAttribute.getMinValue(),objAttribute.getMaxValue(),objAttribute));
            if ((objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0)) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }
            if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")||objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            } else {
                if ((objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0)) {
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }

            }
        }else if (controlType.equalsIgnoreCase("TextBoxND")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET,attributeId);
            mEntryEdt.setTag(R.string.SETID_SET,setNo);
            mEntryEdt.setTextSize(12f);
            mEntryEdt.setMaxLines(2);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_table);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt,objAttribute.getMinValue(),objAttribute.getMaxValue(),objAttribute));

            if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")||objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            } else {
                if ((objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0)) {
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }

            }
        }
        else if (controlType.equalsIgnoreCase("TextBox")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET,attributeId);
            mEntryEdt.setTag(R.string.SETID_SET,setNo);
            mEntryEdt.setTextSize(12f);
            mEntryEdt.setMaxLines(2);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_table);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(objAttribute.getMaxLength())});
			mEntryEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			// Counts toward the location group; the two location rows are expected to be built one
			// after the other.
			if(attributeId == 21 || attributeId == 20){
				locationFlag++;

			}
			// setFilters replaces the filters set above: latitude and longitude get the decimal
			// filter, and other text boxes are capped at 30 characters.
			if(objAttribute.getAttributeName().equalsIgnoreCase("Latitude") || objAttribute.getAttributeName().equalsIgnoreCase("Longitude")){
				mEntryEdt.setFilters(new InputFilter[]{new UtilDeclarations.DecimalDigitsInputFilter(4,6)});

			}else {
				mEntryEdt.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(30)});
			}
			if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")||objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(objAttribute.getAttributeValue());
            } else {
                if ((objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0)) {
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                } else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }
            }
        }
        else if (controlType.equalsIgnoreCase("NumberBox")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTextSize(12f);
            mEntryEdt.setMaxLines(2);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET,attributeId);
            mEntryEdt.setTag(R.string.SETID_SET,setNo);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_table);
            mEntryEdt.setGravity(Gravity.CENTER);
			mEntryEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
			mEntryEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(objAttribute.getMaxLength())});
			if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")||objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
				mEntryEdt.setText(objAttribute.getAttributeValue());
			} else {
				if ((objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0)) {
					mEntryEdt.setText(objAttribute.getAttributeValue());
				} else {
					mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
				}
			}
        } else if (controlType.equalsIgnoreCase("Label")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTextSize(12f);
            mEntryEdt.setMaxLines(2);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET,attributeId);
            mEntryEdt.setTag(R.string.SETID_SET,setNo);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_table_desable_cell);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setEnabled(false);

            // An empty value or NA hides the field but keeps its space, so the rows of all sets
            // stay aligned.
            if ((objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) && !objAttribute.getAttributeValue().equalsIgnoreCase("NA")) {
                mEntryEdt.setText(value);
            }else{
                mEntryEdt.setVisibility(View.INVISIBLE);
            }
		} else if (controlType.equalsIgnoreCase("image")) {
			imageView = new ImageView(context);
			imageView.setImageResource(R.drawable.cam);
			// Plain tag of attribute id and set number joined by ###, for example 7###2, besides
			// the keyed tags.
			imageView.setTag(attributeId+"###"+setNo);
            imageView.setTag(R.string.ATTRIBUTEID_SET,attributeId);
            imageView.setTag(R.string.SETID_SET,setNo);
			imageView.setPadding(0,10,0,10);
			if (imageDetails != null) {
				File sd = new File(imageDetails.getPicturePath());
				if(sd.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(sd.getAbsolutePath());
					imageView.setImageBitmap(bitmap);
				}
			}
			mImageviews.add(imageView);
			// Opens the picture screen with the activity, assignment, attribute and farmer ids;
			// the image itself is not saved through this table.
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					Intent intent =new Intent(context, PictureReporting.class);
					intent.putExtra("activityId",activityId);
					intent.putExtra("assignmentId",assignmentID);
					intent.putExtra("attributeId",attributeId);
					intent.putExtra("farmerId",farmerId);
					startActivity(intent);
				}
			});
		}


        final LinearLayout.LayoutParams parmsOptions_prodName;
		final LinearLayout.LayoutParams params;
		final LinearLayout.LayoutParams paramsQyt;
		final LinearLayout.LayoutParams paramsUnit;
		final LinearLayout.LayoutParams paramsbtn;
		final LinearLayout.LayoutParams parmsOptions4;
		final LinearLayout.LayoutParams parmsOptions3;
		final LinearLayout.LayoutParams parmsOptions2;
		TextView filll = new TextView(context);
		LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(0, 0);
		LinearLayout.LayoutParams tvNPPMarginParms = new LinearLayout.LayoutParams(0, 0);
        // A non-zero count of child attributes gives the row a plus button and layout parameters
        // sized for it.
        int childAttributeCount = getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeId,activityId));
		if (childAttributeCount != 0) {
			parmsOptions_prodName = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 100, 0.45f);
			parmsOptions_prodName.gravity = Gravity.CENTER;

			params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.6f);
			paramsQyt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.5f);
			paramsQyt.leftMargin = 10;
			paramsUnit = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.9f);
			paramsUnit.gravity = Gravity.TOP;
			paramsbtn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, 0.5f);
			paramsbtn.leftMargin = 10;
			
			parmsOptions4 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
			parmsOptions3 = new LinearLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.table_cell_width), LayoutParams.WRAP_CONTENT);
			parmsOptions2 = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.table_cell_width), LayoutParams.WRAP_CONTENT);
			parmsOptions2.leftMargin = 10;

		}else {
			parmsOptions_prodName = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 100, 0.45f);
			parmsOptions_prodName.gravity = Gravity.CENTER;
			
			params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.5f);
			paramsQyt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.5f);
			paramsbtn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, 0.4f);
			paramsUnit = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.2f);
			parmsOptions4 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
			parmsOptions3 = new LinearLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.table_cell_width), LayoutParams.WRAP_CONTENT);
			parmsOptions2 = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.table_cell_width), LayoutParams.WRAP_CONTENT);
		
		}
        tvProductName.setLayoutParams(parmsOptions3);
		 edt.setLayoutParams(fillParams);
        filll.setLayoutParams(tvNPPMarginParms);
        if (controlType.equalsIgnoreCase("NumberBox")) {
			mEntryEdt.setLayoutParams(parmsOptions3);
		} else if (controlType.equalsIgnoreCase("DropDown")) {
            // The first attribute of a set gets parmsOptions2, which has a left margin of 10 only
            // when the attribute has child attributes.
            if(attributesI == 0)
                etOperations.setLayoutParams(parmsOptions2);
            else
			etOperations.setLayoutParams(parmsOptions3);
		} else if(controlType.equalsIgnoreCase("Multiselect Dropdown")){
            etOperations.setLayoutParams(parmsOptions3);
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            mEntryEdt.setLayoutParams(parmsOptions3);
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            mDatetext.setLayoutParams(parmsOptions3);
        } else if (controlType.equalsIgnoreCase("Label")) {
			mEntryEdt.setLayoutParams(parmsOptions4);
		}else if (controlType.equalsIgnoreCase("image")) {
			imageView.setLayoutParams(parmsOptions_prodName);
		}else if (controlType.equalsIgnoreCase("TextArea")) {
            mEntryEdt.setLayoutParams(parmsOptions3);
        }
		else if (controlType.equalsIgnoreCase("TextBoxN")) {
            mEntryEdt.setLayoutParams(parmsOptions3);
        }else if (controlType.equalsIgnoreCase("TextBoxND")) {
            mEntryEdt.setLayoutParams(parmsOptions3);
        }

        // Labels appear only in set 1, so in later sets the editor is child 0 of the row.
        if(setNo == 1)
		llchildAction.addView(tvProductName);
		if (controlType.equalsIgnoreCase("NumberBox")) {
			llchildAction.addView(mEntryEdt);
		} else if (controlType.equalsIgnoreCase("DropDown")) {
			llchildAction.addView(etOperations);
		} else if(controlType.equalsIgnoreCase("Multiselect Dropdown")){
            llchildAction.addView(etOperations);
            } else if (controlType.equalsIgnoreCase("DatePicker")) {
            llchildAction.addView(mDatetext);
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            llchildAction.addView(mEntryEdt);
        } else if (controlType.equalsIgnoreCase("Label")) {
            llchildAction.addView(mEntryEdt);
		} else if (controlType.equalsIgnoreCase("image")) {
			llchildAction.addView(imageView);
		}else if (controlType.equalsIgnoreCase("TextArea")) {
            llchildAction.addView(mEntryEdt);
        }
		else if (controlType.equalsIgnoreCase("TextBoxN")) {
            llchildAction.addView(mEntryEdt);
        }else if (controlType.equalsIgnoreCase("TextBoxND")) {
            llchildAction.addView(mEntryEdt);
        }

		// Child 1 is the editor only in set 1; in later sets it is the plus button or absent.
		// Read-only therefore applies only in set 1, and never to the first attribute.
		if (llchildAction.getChildAt(1) != null && (llchildAction.getChildAt(1) instanceof EditText)){
			if(objAttribute.getIsReadOnly() == 1 && attributesI > 0){
				setEditableFalse((EditText) llchildAction.getChildAt(1));
			}
		}
		childAttributeCount = getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeId,activityId));
        if (childAttributeCount != 0) {
			// The button's tag is the attribute id, read back on click as the attribute part of
			// the sequence id.
			final Button btnOpr = new Button(context);
			btnOpr.setTag(attributeId);
			btnOpr.setBackgroundDrawable(getResources().getDrawable(R.drawable.plus));
			btnOpr.setLayoutParams(paramsUnit);
			llchildAction.addView(btnOpr);

            btnOpr.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

                    // For a row added directly to its set, the grandparent is the set column,
                    // whose tag is the set number.
                    LinearLayout parentLayout = (LinearLayout)v.getParent().getParent();

                    LinearLayout childLayout = (LinearLayout)v.getParent();

                    // Takes the first EditText in the row, which is the editor because labels are
                    // TextViews; its text is the number of child entries.
                    for(int i=0;i<childLayout.getChildCount();i++){
                        View child = childLayout.getChildAt(i);
                        if(child instanceof EditText){
                            EditText editText = (EditText) child;
                            showAddVillageDetailsDialog(editText,v.getTag().toString(),parentLayout.getTag().toString());
                            Toast.makeText(context, "" + editText.getText().toString(), Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }



				}
			});


		}

		// The first location row goes into a new vertical group that is not yet added to the set.
		if(locationFlag == 1){
			locationLayout = new LinearLayout(context);
			locationLayout.setOrientation(LinearLayout.VERTICAL);
			locationLayout.addView(llchildAction);
		}else if(locationFlag == 2){
			// The second row joins the group, followed by a row holding an invisible filler and
			// the location button; only then is the group added to the set.
			locationLayout.addView(llchildAction);
			LinearLayout llchildActionPN = new LinearLayout(context);
			llchildActionPN.setOrientation(LinearLayout.HORIZONTAL);
            llchildActionPN.setGravity(Gravity.CENTER_VERTICAL);
            llchildActionPN.setId(layoutId);

			TextView filll1 = new TextView(context);
			filll1.setTextColor(Color.DKGRAY);
			filll1.setVisibility(View.INVISIBLE);
			llchildActionPN.addView(filll1, params);

			locationBtn = new Button(context);
			locationBtn.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_getButton()));
			// The second row's label becomes the button tag; onLocFound acts only when that tag is
			// exactly Latitude or Longitude.
			locationBtn.setTag(lblValueTest);
			locationBtn.setGravity(Gravity.CENTER);
			locationBtn.setTextColor(Color.WHITE);
			locationBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_btn));

			LinearLayout.LayoutParams locationBtnPN = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,0.45f);
			locationBtnPN.leftMargin = 10;
			llchildActionPN.addView(locationBtn,locationBtnPN);
			locationLayout.addView(llchildActionPN);
			llChild.addView(locationLayout);
			// Reset so the next pair of location fields, for example in the next set, starts a new
			// group.
			locationFlag = 0;


			locationBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					locationView = v;
					findCurrentLocation();
				}
			});
		}else{
			// Rows outside a location group are added to the set directly.
			llChild.addView(llchildAction, new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}

		// One hidden field per field, whatever its type, keeps mEntryArrIds aligned with the
		// dropdown ids.
		mEntryArrIds.add(edt);

        if(controlType.equalsIgnoreCase("NumberBox")){
            mEntryArr.add(mEntryEdt);
            attributesList.put(attributeId,mEntryEdt);
        }
        else if(controlType.equalsIgnoreCase("TextBox")){
            mEntryArr.add(mEntryEdt);
            attributesList.put(attributeId,mEntryEdt);
        }
        else if(controlType.equalsIgnoreCase("TextArea")){
            mEntryArr.add(mEntryEdt);
            attributesList.put(attributeId,mEntryEdt);
        }
		else if(controlType.equalsIgnoreCase("TextBoxND")){
			mEntryArr.add(mEntryEdt);
			attributesList.put(attributeId,mEntryEdt);
		}
		else if(controlType.equalsIgnoreCase("TextBoxN")){
			mEntryArr.add(mEntryEdt);
			attributesList.put(attributeId,mEntryEdt);
		}
		else if(controlType.equalsIgnoreCase("DropDown")){
            mEntryArr.add(etOperations);
            attributesList.put(attributeId,etOperations);
        }
		else if(controlType.equalsIgnoreCase("Multiselect Dropdown")){
            mEntryArr.add(etOperations);
            attributesList.put(attributeId,etOperations);
        }
        else if(controlType.equalsIgnoreCase("DatePicker")){
            mEntryArr.add(mDatetext);
            attributesList.put(attributeId,mDatetext);
        }else if (controlType.equalsIgnoreCase("Label")) {
            mEntryArr.add(mEntryEdt);
            attributesList.put(attributeId,mEntryEdt);
		}
		else if (controlType.equalsIgnoreCase("image")) {
			// Image rows register a detached field holding NA, so the save step records NA for the
			// image attribute.
			EditText text = new EditText(context);
			text.setText("NA");
			mEntryArr.add(text);
			attributesList.put(attributeId,text);
		}
		// Advanced after the row is built, so the next field's row gets a new id.
		layoutId++;
	}

	private void showAddVillageDetailsDialog(final EditText editText,String attributeId,String setNo) {
        try {
            if (childAttributeLevelListener != null) {
                // A text that is not a whole number throws NumberFormatException, which is logged,
                // and no tab change is requested.
                int childcount = Integer.parseInt(editText.getText().toString());
				// The first argument 1 is passed as is; the last is the sequence id, for example
				// 5.2.15.
				childAttributeLevelListener.addOrDeleteTab(1,Integer.parseInt(attributeId),childcount,pairID+"."+setNo+"."+attributeId);
            }
        }catch(Exception e){
        	e.printStackTrace();
            PLog.e(TAG, e);
        }

    }

	private void setEditableFalse(EditText et) {
		et.setFocusable(false);
		et.setClickable(false);
		et.setEnabled(false);
		et.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.edit_bg_disable_custom));
	}

	@Override
	public void onCropchangeListener(int crop) {
		// A crop of 0 is ignored; otherwise the date looked up for this farmer and crop is shown
		// only if it is non-empty.
		if (crop != 0) {
			try{
			// The result is kept in dos; only the last created date field, mDatetext, receives it.
			dos = GetDataFromDB.getInstance().getStringValue(
                    Queries.getInstance().getDOSQuery(farmerId, Integer.toString(crop)));
			if (dos != null && dos.trim().length() > 0){
				if(mDatetext != null){
					mDatetext.setText(dos);
				}
			}
			}catch(Exception e){
				PLog.e(TAG, e);
			}
		}

	}

	private class CustomTextWatcher implements TextWatcher{
        /**
         * Text as it was before the current edit, used to undo a number above the maximum.
         */
        private String beforetext;

        private EditText editText;

        /**
         * A maximum of 0 or less disables the maximum check.
         */
        private long maxvalue;
        private long minValue;
        private AttributeModel obj;

        private CustomTextWatcher(final EditText editText,long minValue,long maxvalue,AttributeModel obj){
            this.editText = editText;
            this.maxvalue = maxvalue;
            this.minValue = minValue;
            this.obj = obj;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforetext = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Any edit clears the field's error mark; validation sets it again on the next check.
            editText.setError(null);
            try {
            	// The set number is read first so dependent fields are cleared only in the same
            	// set.
            	int setno = (int) editText.getTag(R.string.SETID_SET);
                // a changed dropdown clears the fields that are filtered by it
                if (obj.getControlType().equalsIgnoreCase("Dropdown")) {
                    // Every attribute that uses this one as a filter is blanked in this set: if
                    // attribute 5 filters on 3, changing 3 in set 2 clears 5 in set 2. Blanking a
                    // dropdown fires its own watcher, so the clearing cascades down the chain.
                    List<Integer> listValues = filterAttributesByFilterAttribute(obj.getAttributeId());
                    if(listValues.size() > 0){
                        for(int value : listValues){
                            // If a dependent attribute has no editor in this set, get returns null
                            // and the exception is logged, ending the loop.
                            setsData.get(setno).get(value).setText("");
                            setsData.get(setno).get(value).setTag(R.string.ENTRYID_SET,"");
                        }
                    }
                }
				else if(obj.getControlType().equalsIgnoreCase("Multiselect Dropdown")){
					List<Integer> listValues = filterAttributesByFilterAttribute(obj.getAttributeId());
					if(listValues.size() > 0){
						for(int value : listValues){
							setsData.get(setno).get(value).setText("");
							setsData.get(setno).get(value).setTag(R.string.ENTRYID_SET,"");
						}
					}
				}
                else if ((obj.getControlType().equalsIgnoreCase("TextBoxN"))||(obj.getControlType().equalsIgnoreCase("TextBoxND"))) {
                    // An empty text and a lone decimal point are skipped because they cannot be
                    // parsed.
                    if (!editable.toString().equalsIgnoreCase("") && !editable.toString().equalsIgnoreCase(".")) {
                        // With a maximum of 100, typing 9 after 99 gives 999, which is restored to
                        // 99; that setText runs this watcher again, and 99 passes.
                        if (maxvalue > 0 && Float.parseFloat(editable.toString()) > maxvalue) {
                            editText.setText(beforetext);
                        }
                    }
                }
            }catch (Exception e){
                PLog.e(TAG, e,0);
         	}
        }
	}


	@Override
	public void onClick(View view) {
	}


	private void findCurrentLocation() {
        // The host must be ChildAttributeActivity. Without permissions the lookup only requests
        // them; the broadcast receiver calls this method again when its action arrives.
        if (!((ChildAttributeActivity) getActivity()).mLocationUtils.checkPermissions(getActivity())) {
            ((ChildAttributeActivity) getActivity()).mLocationUtils.requestPermissions(getActivity());

        } else {
            try {
                // The result arrives through onLocationFound with a LocationInfo, which is passed
                // to onLocFound; the other callbacks do nothing.
                new FetchLocation(mActivity, true,
                        new OnLocationFoundListener() {
                            @Override
                            public void onTimerTimeOut() {
                            }

                            @Override
                            public void onLocationFound(LocationInfo loaction) {
                                onLocFound(loaction);
                            }

                            @Override
                            public void onLocationFound(Location location) {

                            }
                        }, TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}


	public void onLocFound(LocationInfo mPreferredLocationInfo){
      // locationView is the button that was tapped, and its tag is the label of the group's second
      // row.
      if(locationView.getTag().equals("Latitude") || locationView.getTag().equals("Longitude")){
		// The button sits in a row inside the location group, so the grandparent is the group that
		// holds the two location rows.
		ViewGroup viewGroup = ((ViewGroup) locationView.getParent().getParent());

		for(int i=0;i<viewGroup.getChildCount();i++){
			View child = viewGroup.getChildAt(i);
			if(child instanceof LinearLayout){
				LinearLayout linearLayout = (LinearLayout) child;
				// Only the first EditText of each row is checked; the attribute name behind its
				// tag decides whether latitude or longitude is written.
				for(int j=0;j<linearLayout.getChildCount();j++){
					 View editChild = linearLayout.getChildAt(j);
					 if(editChild instanceof EditText){
						 EditText editText = (EditText) editChild;
						 Object attrTag = editText.getTag(R.string.ATTRIBUTEID_SET);
						 AttributeModel attrModel = attrTag != null ? attributeHashmap.get(attrTag) : null;
						 String attrName = attrModel != null ? attrModel.getAttributeName() : null;
						 if("Latitude".equalsIgnoreCase(attrName)){
							 editText.setText(""+mPreferredLocationInfo.getLatitude());
						 }else if("Longitude".equalsIgnoreCase(attrName)){
							 editText.setText(""+ mPreferredLocationInfo.getLongitude());
						 }
						 // Stops at the first EditText of the row whether or not it matched.
						 break;
					 }
				}
			}

		}
      }
		// Cleared so each lookup result is applied only for the button that started it.
		locationView = null;
	}
	
	private void captureImage(int action, String imageType) {
		// The file name joins PMC, the image type, the action code and .JPEG: type A with action
		// 101 gives PMCA101.JPEG in the compress folder.
		File compressFile = new CompressHelper().getCompressLoaction(context);
		imageFile = new File(compressFile + File.separator + "PMC" + imageType
				+ action + ".JPEG");
		// Only the first camera action records its path in image1Path.
		if (action == GET_CAM_IMG_FIRST) {
			image1Path = imageFile.getAbsolutePath();
		}

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri uri = FileProvider.getUriForFile(null,
				"com.renrinex.pmcsulphurmills.provider", imageFile);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// On API 21 and lower, the output URI is also put in ClipData with read and write flags so
		// the camera app can reach the file.
		if (Build.VERSION.SDK_INT <= 21) {
			ClipData clip = ClipData.newRawUri("", uri);
			intent.setClipData(clip);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
					| Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// The action code doubles as the request code, so the result comes back under the same
		// number.
		startActivityForResult(intent, action);
	}
	
	
	
	private void showAlertDialog(String message){
		AlertDialog.Builder alert=new AlertDialog.Builder(context);
		// The dialog cannot be cancelled by back or by touching outside; only the OK button closes
		// it.
		alert.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(
						getDataFromDB.getValue(LabelUtils.getInstance().getPmc_okText()),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int id) {
								dialog.dismiss();
							}
						});

		alert.show();
	}
	class DecimalDigitsInputFilter implements InputFilter {

		Pattern mPattern;

		public DecimalDigitsInputFilter( int digitsAfterZero, int digitsBeforeZero) {

			// The pattern is built from the two counts and checked against the whole current text.
			mPattern=Pattern.compile("[0-9]{0," + (digitsAfterZero ) + "}+((\\.[0-9]{0," + (digitsBeforeZero-1) + "})?)||(\\.)?");

		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

			// Matches against dest, the text before the edit: if it does not match the pattern,
			// the new input is dropped; null keeps the change unaltered.
			Matcher matcher=mPattern.matcher(dest);

			if(!matcher.matches())

				return "";

			return null;

		}

	}
	class NumericDigitsInputFilter implements InputFilter  {
		Pattern mPattern;

		public NumericDigitsInputFilter(int digitsBeforeZeroValue) {

			// With a value of 3 the pattern allows up to 2 digits, so typing stops once the field
			// holds 3 digits, because 123 no longer matches.
			mPattern = Pattern.compile("[0-9]{0,"+(digitsBeforeZeroValue-1)+"}" );

		}

		// the pattern is applied to the current text (dest)
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

			Matcher matcher = mPattern.matcher(dest);

			if (!matcher.matches())

				return "";

			return null;

		}

	}

	/**
	 * Shows the value list of a dropdown field, filtered by the values of the
	 * fields it depends on in the same set
	 */
	View.OnClickListener operationListener = new View.OnClickListener() {

		@Override
		public void onClick(final View etOperations) {
			if(etOperations instanceof EditText) {
				EditText editText = (EditText) etOperations;
				editText.setError(null);
			}
			// The tags set in addOperationsDynamicLayout give the attribute and set; a view
			// without them throws here.
			final int attributeId = (int) etOperations.getTag(R.string.ATTRIBUTEID_SET);
			final int setid = (int)etOperations.getTag(R.string.SETID_SET);

			// The view id is the index of this field's hidden value field in mEntryArrIds.
			final int btnOprId = etOperations.getId();
			AttributeModel attributeModel = attributeHashmap.get(attributeId);

			StringBuilder attributesCondition = new StringBuilder();
			try {
				// When all three filter attributes are non-zero, no condition is built; otherwise
				// each non-zero filter adds a condition from the same set.
				if ((attributeModel.getFilterAttribute1() != 0) && (attributeModel.getFilterAttribute2() != 0) && (attributeModel.getFilterAttribute3() != 0)) {
					attributesCondition.append("");
				} else {
					String filtervalue1="";
					String filtervalue2="";
					String filtervalue3="";
					if(attributeModel.getFilterAttribute1() != 0){
						// A filled filter field gives its display field equal to its selected id,
						// for example F = 12; an empty mandatory filter field is marked with an
						// error and skipped.
						if(!setsData.get(setid).get(attributeModel.getFilterAttribute1()).getText().toString().equals("")) {
							filtervalue1 =attributeHashmap.get(attributeModel.getFilterAttribute1()).getAttributeDisplayField() + " = " + setsData.get(setid).get(attributeModel.getFilterAttribute1()).getTag(R.string.ENTRYID_SET);
						}
						else{
							if(attributeHashmap.get(attributeModel.getFilterAttribute1()).getIsMandatory() == 1){
								setsData.get(setid).get(attributeModel.getFilterAttribute1()).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + (attributeHashmap.get(attributeModel.getFilterAttribute1()).getAttributeName()));
							}
							filtervalue1="";
						}
					}
					else{
						filtervalue1="";
					}
					if(attributeModel.getFilterAttribute2() != 0){
						if(!setsData.get(setid).get(attributeModel.getFilterAttribute2()).getText().toString().equals("")) {
							filtervalue2 = attributeHashmap.get(attributeModel.getFilterAttribute2()).getAttributeDisplayField() + " = " +setsData.get(setid).get(attributeModel.getFilterAttribute2()).getTag(R.string.ENTRYID_SET);
						}
						else{
							if(attributeHashmap.get(attributeModel.getFilterAttribute2()).getIsMandatory() == 1){
								setsData.get(setid).get(attributeModel.getFilterAttribute2()).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + (attributeHashmap.get(attributeModel.getFilterAttribute2()).getAttributeName()));
							}
							filtervalue2="";
						}
					}
					else{
						filtervalue2="";
					}
					if(attributeModel.getFilterAttribute3() != 0){
						if(!setsData.get(setid).get(attributeModel.getFilterAttribute3()).getText().toString().equals("")) {
							filtervalue3 = attributeHashmap.get(attributeModel.getFilterAttribute3()).getAttributeDisplayField() + " = " +setsData.get(setid).get(attributeModel.getFilterAttribute3()).getTag(R.string.ENTRYID_SET);
						}
						else{
							if(attributeHashmap.get(attributeModel.getFilterAttribute3()).getIsMandatory() == 1){
								setsData.get(setid).get(attributeModel.getFilterAttribute3()).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + (attributeHashmap.get(attributeModel.getFilterAttribute3()).getAttributeName()));
							}
							filtervalue3="";
						}
					}else{
						filtervalue3="";
					}
					// Each value is prefixed with and, after a leading space: one filter gives "
					// and F = 12". A missing field in the set throws into the catch, which leaves
					// the condition empty.
					if(filtervalue1.equals("") && filtervalue2.equals("") && filtervalue3.equals(""))
						attributesCondition.append("");
					else{
						attributesCondition.append(" ");
						if(!filtervalue1.equals(""))
							attributesCondition.append(" and "+filtervalue1);
						if(!filtervalue2.equals(""))
							attributesCondition.append(" and "+filtervalue2);
						if(!filtervalue3.equals(""))
							attributesCondition.append(" and "+filtervalue3);
					}

				}
			}catch(Exception e){
				PLog.e(TAG, e,0);
				attributesCondition.append("");
			}
			// Both branches build the same popup; it appears when either the saved values or the
			// definitions are non-empty.
			if(listAttributes.size() != 0) {
				ListPopupOne obj = new ListPopupOne(
						context,
						getDataFromDB.getValue(LabelUtils.getInstance()
								.getPmc_selectText())
								+ " "
								+ attributeModel.getAttributeName(),
								Queries.getInstance()
										.gettingYesorNoDropdownValuesDynamic(attributeModel.getAttributeValueField(),attributeModel.getAttributeDisplayField(),attributeModel.getAttributeLookupKey(),
												attributeModel.getAttributeSource(), farmerId, activityId, activityAssignmentId,attributeModel.getAttributeId(),attributesCondition.toString()),
												etOperations,mEntryArrIds.get(btnOprId));
								obj.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
								obj.show();
								obj.getWindow().setSoftInputMode(
										WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}else{
				if(AlertlistAttributes.size() != 0) {
					ListPopupOne obj = new ListPopupOne(
							context,
							getDataFromDB.getValue(LabelUtils.getInstance()
									.getPmc_selectText())
									+ " " + attributeModel.getAttributeName(),
									Queries.getInstance()
											.gettingYesorNoDropdownValuesDynamic(attributeModel.getAttributeValueField(),attributeModel.getAttributeDisplayField(),attributeModel.getAttributeLookupKey(),
													attributeModel.getAttributeSource(), farmerId, activityId, activityAssignmentId,attributeModel.getAttributeId(),attributesCondition.toString()),
													etOperations,mEntryArrIds.get(btnOprId));
					obj.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					obj.show();
					obj.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				}
			}
		}
	};

	/**
	 * Shows the check box list of a multi-select field, filtered by the values
	 * of the fields it depends on in the same set
	 */
	View.OnClickListener operationListenerMultiSelect = new View.OnClickListener() {

		@Override
		public void onClick(final View etOperations) {
			if(etOperations instanceof EditText) {
				EditText editText = (EditText) etOperations;
				editText.setError(null);
			}
			final int attributeId = (int) etOperations.getTag(R.string.ATTRIBUTEID_SET);
			final int setno = (int)etOperations.getTag(R.string.SETID_SET);

			final int btnOprId = etOperations.getId();
			final AttributeModel attributeModel = attributeHashmap.get(attributeId);
			// Reset before the query, so a failed query leaves an empty list and the no-data toast
			// shows.
			brandsList = new ArrayList<>();

			StringBuilder attributesCondition = new StringBuilder();
			try {
				if ((attributeModel.getFilterAttribute1() != 0) && (attributeModel.getFilterAttribute2() != 0) && (attributeModel.getFilterAttribute3() != 0)) {
					attributesCondition.append("");
				} else {
					String filtervalue1="";
					String filtervalue2="";
					String filtervalue3="";
					if(attributeModel.getFilterAttribute1() != 0){
						if(!setsData.get(setno).get(attributeModel.getFilterAttribute1()).getText().toString().equals("")) {
							// Multi-select filters use the comma-separated ids: a filter tag of
							// 3,8 gives F IN (  3,8 ) .
							filtervalue1 =attributeHashmap.get(attributeModel.getFilterAttribute1()).getAttributeDisplayField() + " IN (  " + setsData.get(setno).get(attributeModel.getFilterAttribute1()).getTag(R.string.ENTRYID_SET) + " ) ";
						}
						else{
							if(attributeHashmap.get(attributeModel.getFilterAttribute1()).getIsMandatory() == 1){
								setsData.get(setno).get(attributeModel.getFilterAttribute1()).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + (attributeHashmap.get(attributeModel.getFilterAttribute1()).getAttributeName()));
							}
							filtervalue1="";
						}
					}
					else{
						filtervalue1="";
					}
					if(attributeModel.getFilterAttribute2() != 0){
						if(!setsData.get(setno).get(attributeModel.getFilterAttribute2()).getText().toString().equals("")) {
							filtervalue2 = attributeHashmap.get(attributeModel.getFilterAttribute2()).getAttributeDisplayField() + " IN (  " + setsData.get(setno).get(attributeModel.getFilterAttribute2()).getTag(R.string.ENTRYID_SET) + " ) ";
						}
						else{
							if(attributeHashmap.get(attributeModel.getFilterAttribute2()).getIsMandatory() == 1){
								setsData.get(setno).get(attributeModel.getFilterAttribute2()).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + (attributeHashmap.get(attributeModel.getFilterAttribute2()).getAttributeName()));
							}
							filtervalue2="";
						}
					}
					else{
						filtervalue2="";
					}
					if(attributeModel.getFilterAttribute3() != 0){
						if(!setsData.get(setno).get(attributeModel.getFilterAttribute3()).getText().toString().equals("")) {
							filtervalue3 = attributeHashmap.get(attributeModel.getFilterAttribute3()).getAttributeDisplayField() + " IN (  " + setsData.get(setno).get(attributeModel.getFilterAttribute3()).getTag(R.string.ENTRYID_SET) + " ) ";
						}
						else{
							if(attributeHashmap.get(attributeModel.getFilterAttribute3()).getIsMandatory() == 1){
								setsData.get(setno).get(attributeModel.getFilterAttribute3()).setError(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + (attributeHashmap.get(attributeModel.getFilterAttribute3()).getAttributeName()));
							}
							filtervalue3="";
						}
					}else{
						filtervalue3="";
					}
					if(filtervalue1.equals("") && filtervalue2.equals("") && filtervalue3.equals(""))
						attributesCondition.append("");
					else{
						attributesCondition.append(" ");
						if(!filtervalue1.equals(""))
							attributesCondition.append(" and "+filtervalue1);
						if(!filtervalue2.equals(""))
							attributesCondition.append(" and "+filtervalue2);
						if(!filtervalue3.equals(""))
							attributesCondition.append(" and "+filtervalue3);
					}

				}

			}catch(Exception e){
				PLog.e(TAG, e,0);
				attributesCondition.append("");
			}
			try{
				// Choices are loaded with this set's sequence id, so the check box list can show
				// what was selected before.
				brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().gettingYesorNoDropdownValuesDynamic_PairId(attributeModel.getAttributeValueField(),attributeModel.getAttributeDisplayField(),attributeModel.getAttributeLookupKey(),attributeModel.getAttributeSource(),farmerId,activityId,activityAssignmentId,attributeModel.getAttributeId(),attributesCondition.toString(),pairID + "." + setno + "." + attributeId));
			}catch(Exception e){
				e.printStackTrace();
				PLog.e(TAG, e);
			}
			// The dialog gets the attribute's maximum length and a detached EditText; an empty
			// result shows the no-data toast instead.
			if(brandsList != null && brandsList.size() != 0){
				CustomCheckBoxDialog checkBoxDialog  = new CustomCheckBoxDialog(getActivity(), brandsList,ismba,getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " "+ attributeModel.getAttributeName(),etOperations,new EditText(context),attributeModel.getMaxLength());
				checkBoxDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				checkBoxDialog.show();
				checkBoxDialog.getWindow()
						.setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}else{
				Toast.makeText(context, GetDataFromDB.getInstance()
                        .getValue(LabelUtils.getInstance().getPmc_noDataFound()), Toast.LENGTH_SHORT)
						.show();
			}

		}
	};

	/**
	 * Shows the thumbnail of a compressed image
	 */
	CompressListener listener = new CompressListener() {
		@Override
		public void onComprssCompleteListener(String path) {
			File file = new File(path);
			// The thumbnail goes to imageView, the image field created last, whatever field the
			// capture was for.
			UtilDeclarations.loadDiskThumbnail(context, imageView, file);
		}
	};

	/**
	 * Opens the date picker for the clicked date field
	 */
	View.OnClickListener datesListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			dateSelectedEdit = (EditText) view;
			// The picker opens on the last chosen date, or today before any choice.
			new DatePickerDialog(context, mDateSetListener, mYear, mMonth, mDay).show();
		}
	};

	public Dialog onCreateDialog(int id) {
		// Only id 1 returns a dialog; any other id returns null.
		switch (id) {
			case 1:
				return new DatePickerDialog(context, mDateSetListener, mYear,
						mMonth, mDay);
		}
		return null;
	}

	/**
	 * Listener for DatePickerDialog
	 */

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
							  int dayOfMonth) {
			// Stored before the check, so even a rejected date becomes the next picker's starting
			// point.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			try{
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				// DatePicker months start at 0, so 1 is added before parsing.
				Date strDate = dateFormat.parse(year + "-" + (monthOfYear + 1) + "-" +dayOfMonth );

				// A chosen day parses to its midnight, so today and earlier days pass and a later
				// day shows the select-proper-date toast.
				if (strDate.compareTo(new Date()) < 0) {
					updateDisplay();
				} else {
					Toast.makeText(context,
							GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectProperDate()),
							Toast.LENGTH_LONG).show();
				}
			}catch(Exception e){
				PLog.e(TAG, e);
				e.printStackTrace();
			}


		}
	};
	private void setDate(int pos) {
		TextView et = dateSelectedEdit;
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
		try {

			sdf1.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(TAG, e);
		}
		// The date goes into the clicked field and also into updateDOS; the parse above only logs
		// when it fails.
		et.setText(mFiledStr);
		this.updateDOS = mFiledStr;
	}

	/**
	 * Updates the date in the TextView
	 */
	private void updateDisplay() {

		// Day and month are not zero-padded: day 5 with month index 2 gives 5-3- followed by the
		// year.
		mFiledStr = new StringBuffer().append(mDay)
				.append("-").append(mMonth + 1).append("-").append(mYear)
				.toString();
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
		try {

			sdf1.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(TAG, e);
		}
		setDate(datePos);
	}

	private List<Integer> filterAttributesByFilterAttribute(int attributeId){

		List<Integer> listValues = new ArrayList<>();
		try {
			if(attributeHashmap.size() > 0){
				for(Map.Entry<Integer,AttributeModel> value : attributeHashmap.entrySet()){
					AttributeModel model = value.getValue();
					// Any of the three filter slots may match; the result follows the HashMap's
					// iteration order.
					if(model.getFilterAttribute1() == attributeId || model.getFilterAttribute2() == attributeId || model.getFilterAttribute3() == attributeId){
						listValues.add(model.getAttributeId());
					}
				}
			}

		} catch (Exception e) {
			PLog.e(TAG, e, 0);
		}

		return listValues;
	}
	private void updateViews(ImageView view, WindowManager.LayoutParams params) {
		windowManager.updateViewLayout(view, params);
	}


	private class LocalBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the action registered in onCreate starts a new location lookup.
			if (intent.getAction().equalsIgnoreCase(
					"android.intent.action.GPSTurnedOnResult")) {

				AttributesDynamicTableFarmatFragment.this.findCurrentLocation();
			}
		}

	}

	private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapUp(MotionEvent event) {
			// Returning true reports every single tap-up as handled.
			return true;
		}
	}

	private void showSuggesionsDialog(){
		final Dialog dialogSuggesions = new Dialog(context);
		dialogSuggesions.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogSuggesions.setContentView(R.layout.suggesions);

		RecyclerView rv = (RecyclerView) dialogSuggesions.findViewById(R.id.rv_list_of_suggesions);
		rv.setHasFixedSize(true);
		rv.setLayoutManager(new LinearLayoutManager(mActivity));

		RecyclerView rv1 = (RecyclerView) dialogSuggesions.findViewById(R.id.rv_list_of_suggesions_dosage);
		rv1.setHasFixedSize(true);
		rv1.setLayoutManager(new LinearLayoutManager(mActivity));
		String CropBrand = "";String BrandEffective = "";
		// Suggestions for this activity; entries for attribute ids 1 and 2 give the crop and brand
		// id lists used for the dosage query.
		List<SuggesionsModel> suggesionsModelList = GetDataFromDB.getInstance().getSuggesionsList(Queries.getInstance().getSuggesionsQry(activityId+""));
		for (int i = 0; i < suggesionsModelList.size(); i++){
			SuggesionsModel model = suggesionsModelList.get(i);
			if(model.getAttributeId().equals("1")){
				CropBrand = model.getSuggestedValueIds();
			}
			if(model.getAttributeId().equals("2")){
				BrandEffective = model.getSuggestedValueIds();
			}
		}
		SuggesionsListAdapter suggesionsListAdapter = new SuggesionsListAdapter(context,suggesionsModelList);
		rv.setAdapter(suggesionsListAdapter);
		rv.setNestedScrollingEnabled(false);
		// Dosages are queried only when both id lists are non-empty; otherwise the second list
		// gets no adapter.
		if (CropBrand.length() > 0 && BrandEffective.length() > 0) {
			List<BrandSuggesionsModel> brandSuggesionsModelList = GetDataFromDB.getInstance().getDossagesList(Queries.getInstance().getDosagesQry(CropBrand, BrandEffective));
			if(brandSuggesionsModelList.size() > 0) {
				BrandSuggesionsModel brandSuggesionsModel = new BrandSuggesionsModel();
				brandSuggesionsModel.setAttributeName("CROP");
				brandSuggesionsModel.setAttributeName2("BRAND");
				brandSuggesionsModel.setAttributeValue("DOSAGE Per Acre");
				brandSuggesionsModel.setAttributeValue2("DOSAGE Per Ltr");
				// A header row is inserted at index 0 so the adapter shows column titles above the
				// dosage rows.
				brandSuggesionsModelList.add(0, brandSuggesionsModel);

				DosageSuggesionsListAdapter dosageSuggesionsListAdapter = new DosageSuggesionsListAdapter(context, brandSuggesionsModelList);
				rv1.setAdapter(dosageSuggesionsListAdapter);
				rv1.setNestedScrollingEnabled(false);
			}
		}

		ImageView ivClose = (ImageView) dialogSuggesions.findViewById(R.id.btnClose);

		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialogSuggesions.dismiss();
			}
		});
		dialogSuggesions.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogSuggesions.setCancelable(true);
		// Back closes the dialog but a touch outside does not; the close icon also dismisses it.
		dialogSuggesions.setCanceledOnTouchOutside(false);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialogSuggesions.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogSuggesions.getWindow().setAttributes(lp);
		dialogSuggesions.show();

	}
}
