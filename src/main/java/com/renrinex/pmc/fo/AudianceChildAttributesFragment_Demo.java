/*
 * Builds a screen of repeated "Treatment" cards and saves what is entered in them. Each card holds
 * one input row per attribute definition loaded from the local database, and saving writes
 * child-level activity rows plus derived audience farmer and retailer records. onCreateView runs
 * init, getData and setListeners once, and addDynamicLayoutVillageDetails builds each card by
 * calling addOperationsDynamicLayout for every attribute. Every field is recorded in setsData
 * under its card number and attribute id, and in mEntryArr and mEntryArrIds, whose positions
 * follow the view ids counted by mForOperations. Dropdown, multiselect and date rows are filled
 * through click listeners and popups, and CustomTextWatcher clears dependent fields in the same
 * card. The finish button runs isDataValid, then testMethod replaces the stored rows and hands
 * control back to the host through ChildAttributeLevelListener.
 */
package com.renrinex.pmc.fo;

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
import android.text.TextUtils;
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
import com.renrinex.pmc.interfaces.ChildAttributeLevelListener;
import com.renrinex.pmc.interfaces.CropChanger;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.AudianceFarmer;
import com.renrinex.pmc.model.BrandsModel;
import com.renrinex.pmc.model.DashboardListModel;
import com.renrinex.pmc.model.DealerMaster;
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
 * Implements CropChanger so a host can push a new crop id into the date row; the
 * View.OnClickListener onClick here does nothing, because every control gets its own listener.
 */
public class AudianceChildAttributesFragment_Demo extends Fragment implements View.OnClickListener, CropChanger {

	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	private final static int DATEDIALOGID = 1;
	/**
	 * Camera request code; captureImage keeps the file path in image1Path only for this code.
	 */
	private static final int GET_CAM_IMG_FIRST = 101;
	private static final int ISDONE = 0;
	/**
	 * ISNOTDONE is compared as the string "0" against attribute default values, so a default of
	 * "0" is handled like no default at all; it is also the extra argument given to PLog.e.
	 */
	private static final int ISNOTDONE = 0;
	private final String TAG = "ChildAttributeFragment";
	private EditText dateSelectedEdit;
	private LocationService locationService;
	private LocationInfo locationInfo;
	private Activity mActivity;
	/**
	 * After getData this is the same list object as childValuelistAttributes; operationListener
	 * only checks whether it is empty to pick which popup branch to run.
	 */
	private List<AttributeModel> listAttributes;
	/**
	 * Attribute definitions that make up one card, in row order. The same model objects are reused
	 * for every card and mutated while building, so their value and read-only flag reflect the
	 * card built last.
	 */
	private List<AttributeModel> AlertlistAttributes;
	private Context context;
	/**
	 * Previously saved child values; a row is prefilled from the entry whose sequence id is
	 * "pairID.set.attributeId".
	 */
	private List<AttributeModel> childValuelistAttributes = new ArrayList<>();

	/**
	 * Every entry field of every card in creation order; onValidate pairs position i here with
	 * position i of its attribute list.
	 */
	private List<EditText> mEntryArr;
	/**
	 * One hidden holder EditText per built row, indexed by the row's view id, so ListPopupOne can
	 * write the chosen id into the holder that belongs to the clicked field.
	 */
	private List<EditText> mEntryArrIds;
	private List<TextView> mattributesnamesArr;
	private List<ImageView> mImageviews;

	/**
	 * Rebuilt from scratch by each isDataValid call and then written by testMethod.
	 */
	private List<AttributeModel> insertListAttributes;
	/**
	 * Both counters start at -1 and are raised at the top of addOperationsDynamicLayout, so the
	 * first row gets view id 0, matching its index in mEntryArrIds.
	 */
	private int mForOperations = -1;
	private int mForDates = -1;
	/**
	 * Screen size and touch offsets used only by the drag handling of the floating add view in
	 * addFView.
	 */
	private int screenHight;
	private int screenWidth;
	private int newX;
	private int newY;
	private int initX;
	private int initY;
	private int initViewX;
	private int initViewY;
	private boolean inDragMode;

	private Queries queries;
	private GetDataFromDB getDataFromDB;
	/**
	 * Attribute id to definition, keeping the first definition seen; validation, filter lookups
	 * and dependent clearing all read from it.
	 */
	private HashMap<Integer, AttributeModel> attributeHashmap;
	private AttributeModel objAttribute;

	private View rootView;
	private LinearLayout addvillageLayout;
	private FloatingActionButton btnAdd;
	private Button btnfinish;
	/**
	 * Comes from the host activity; the entry at position n-1 of its key order prefills card n.
	 */
	private HashMap<String, DashboardListModel> selectedFarmers;
	private CropChanger cropChageListener;

	private int parentAttributeId;
	/**
	 * Number of cards built so far, which is also the id of the card being built; refreshSetViews
	 * resets it to renumber cards from 1.
	 */
	private int setCount = 0;
	/**
	 * When positive, the number of cards built at start instead of one per lookup row.
	 */
	private int DisplayRows;
	private String farmerId = "0";
	private int ismba;
	private int isSelfassign;
	private int segmentId;
	private int activityId;
	private int isPlanned;
	private int activityAssignmentId;
	private long transId;
	/**
	 * Counts TextBox rows with attribute id 20 or 21; at 1 a row is held back, and at 2 both rows
	 * are placed with a location button, after which it returns to 0.
	 */
	private int locationFlag = 0;
	private String updateDOS;
	private int mYear;
	private int mMonth;
	private int mDay;
	private int datePos = 0;
	/**
	 * Last picked date as day-month-year text, written into the chosen date field by setDate.
	 */
	private String mFiledStr = "";
	private String cropId;
	private String dos;
	/**
	 * Holds the text-type field built by the current addOperationsDynamicLayout call; it is reset
	 * to null at the start of each call.
	 */
	private EditText mEntryEdt;
	private String activityShortCode = "";
	private int assignmentID;

	private LinearLayout locationLayout;
	private Button locationBtn;
	private View locationView;
	/**
	 * Rows from the first-dropdown query; column 0 is stored as the id and column 1 is shown as
	 * the label.
	 */
	private String[][] lookupdata;
	private EditText mDatetext;
	/**
	 * Raised after every row and given as the id of card and row layouts; it is separate from the
	 * entry view ids.
	 */
	private int layoutId = 0;
	private GestureDetector gestureDetector;
	private WindowManager windowManager;
	private ImageView globalView;
	private ImageView imageView;
	private File imageFile;
	/**
	 * Prefix of every sequence id and child level id written for this screen.
	 */
	private String pairID;
	public List<BrandsModel> brandsList = null;
	private int countVillage = 0;
	/**
	 * Map being filled for the card under construction; addDynamicLayoutVillageDetails replaces it
	 * with a fresh map for each card.
	 */
	private Map<Integer, List<String>> villageDetails = new HashMap<>();
	private Map<Integer, EditText> attributeMap = new HashMap<>();
	/**
	 * Card number to (attribute id to field); a LinkedHashMap keeps cards in build order for
	 * validation and rebuilding.
	 */
	private Map<Integer, Map<Integer, EditText>> setsData = new LinkedHashMap<>();
	private int ATTRIBUTEID_TAG = 1;
	private int SETID_TAG = 2;
	private int ENTRYID_TAG = 3;
	private String image1Path;
	private ImageDetails imageDetails;
	private int demoActivity;

	/**
	 * Host callback, set by casting the activity in onCreate; addOrDeleteTab is called to open a
	 * deeper level or to close this one.
	 */
	private ChildAttributeLevelListener childAttributeLevelListener;

	public AudianceChildAttributesFragment_Demo() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		try {
			// If the activity does not implement the interface the cast throws, the error is
			// logged and the listener stays null.
			childAttributeLevelListener = (ChildAttributeLevelListener) mActivity;
		} catch (Exception e) {
			PLog.e(TAG, e);
		}

		// Listens for the GPS-enabled result so a location request that waited on it can run
		// again; onDestroy removes this registration.
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.GPSTurnedOnResult");
		mLocalBroadcastReceiver = new LocalBroadcastReceiver();
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLocalBroadcastReceiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// The built view tree is kept in rootView and reused when the view is created again, so
		// cards are built only once per fragment instance.
		if (rootView == null){
			setCount = 0;
			rootView = inflater.inflate(R.layout.child_attribute_layout_demo, container, false);
			// Order matters: init creates the lists, getData loads attributes and lookup rows, and
			// only then can setListeners build cards from them.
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
		// Removes the receiver added in onCreate.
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
	 * Creates the collections the cards write into; it must run before any card is built.
	 */
	private void init() {
		addvillageLayout = (LinearLayout) rootView.findViewById(R.id.villageviewLayout);
		btnAdd = (FloatingActionButton) rootView.findViewById(R.id.BtnAdd_noofvillages);
		btnfinish = (Button) rootView.findViewById(R.id.BtnFinish_noofvillages);
		mEntryArr = new ArrayList<EditText>();
		mImageviews = new ArrayList<ImageView>();
		context = getActivity();
		getDataFromDB = GetDataFromDB.getInstance();
		queries = Queries.getInstance();
		mEntryArrIds = new ArrayList<EditText>();
		insertListAttributes = new ArrayList<AttributeModel>();
		attributeHashmap = new HashMap<Integer, AttributeModel>();
		// The detector reports single taps that addFView treats as an add request.
		gestureDetector = new GestureDetector(context, new SingleTapConfirm());
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
	}

	/**
	 * Reads the arguments and loads the attribute lists; an exception, such as from a null bundle,
	 * is logged and the remaining fields keep their defaults.
	 */
	private void getData(Bundle bundle) {
		try {
			ismba = bundle.getInt(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
			farmerId = bundle.getString(ConstantDeclarations.getInstance().getKEYFARMERID());
			isSelfassign = bundle.getInt("ISSELFASSIGN", 0);
			segmentId = bundle.getInt("SEGMENTID", 0);
			activityId = bundle.getInt(ConstantDeclarations.getInstance().getKEYACTIVITYID(), 0);
			isPlanned = bundle.getInt(ConstantDeclarations.getInstance().getKEYISPLANNED(), 0);
			parentAttributeId = bundle.getInt("ParentAttributeId", 0);
			activityAssignmentId = bundle.getInt("ActivityAssignmentId", 0);
			transId = bundle.getLong("TRANSID", 0);
			countVillage = bundle.getInt("Count", 0);
			pairID = bundle.getString("pairId");
			assignmentID = bundle.getInt("AssignmentId", 0);
			DisplayRows = bundle.getInt("DisplayRows",0);
			// The query text itself comes from the arguments; a null result means no cards are
			// built at start.
			lookupdata = GetDataFromDB.getInstance().getlotdata(bundle.getString("FirstDropDownDataQry"));
			activityShortCode = bundle.getString("ActivityShortCode","");
			// Saved child values for this farmer, activity, parent attribute, assignment and
			// transaction.
			childValuelistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(
					queries.getChildValuesAttributeQueryUpdate(farmerId, activityId, parentAttributeId, activityAssignmentId, transId));
			// Definitions of the attributes shown in every card under this parent.
			AlertlistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(queries.getSelectedAttributeQueryUpdate(farmerId, activityId, parentAttributeId));

			listAttributes = childValuelistAttributes;

			// Today's date seeds the date picker until the user picks another date.
			final Calendar c = Calendar.getInstance();
			mDay = c.get(Calendar.DAY_OF_MONTH);
			mMonth = c.get(Calendar.MONTH);
			mYear = c.get(Calendar.YEAR);

			// The cast to the host activity type fails, and is logged, if this fragment sits in
			// any other activity.
			selectedFarmers = ((AudianceChildAttributeActivity_Demo) getActivity()).selectedFarmers;
		} catch (Exception e) {
			PLog.e(TAG, e);
		}
	}


	private void setListeners() {

		// No sets are built when the lookup query returned null. A positive DisplayRows sets the
		// count; otherwise there is one set per lookup row. These sets are prefilled from saved
		// child values. A first-field dropdown in set n reads lookupdata[n - 1] while n is within
		// the lookup rows.
		if(lookupdata!=null){
			if(DisplayRows>0){
				for(int i=0;i<DisplayRows;i++){
					addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout,null,true);
				}
			}else{
				for(int i=0;i<lookupdata.length;i++){
					addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout,null,true);
				}
			}
		}

		// Cards added by the button are not prefilled from saved child values, because isFromChild
		// is false.
		btnAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout,null,false);

			}
		});

		// Finishing validates and saves every card through testMethod.
		btnfinish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				testMethod();
			}
		});
	}


	/**
	 * Saves only after every card passes isDataValid; on failure, field errors stay visible and
	 * nothing is written.
	 */
	public void testMethod(){
		boolean isOK = isDataValid();
		if (isOK) {
			try {
				// Existing child rows for this farmer, activity, assignment and parent are deleted
				// first, so saving again replaces them instead of adding duplicates.
				GetDataFromDB.getInstance()
						.executeRawQueryInDB(queries.deleteFarmerDetailsChildActivity(farmerId, activityId, activityAssignmentId, parentAttributeId));
				// Values collected by isDataValid are inserted with their "pairID.set.attributeId"
				// sequence ids.
				InsertDataIntoDB.insertFarmerActivityDetailsWithSequenceId(insertListAttributes, farmerId, activityId, isPlanned, 0, assignmentID, 1, segmentId,
						transId,activityAssignmentId,activityShortCode);
				// Farmer and retailer records are derived from the same collected values after the
				// activity rows are stored.
				addAudianceFarmerDetails(insertListAttributes, farmerId, activityId);
				addAudianceRetailerDetails(insertListAttributes, farmerId, activityId);

			} catch (Exception e) {
				PLog.e(TAG, e);
				e.printStackTrace();
			}
			// These direct calls unregister the GPS receiver before the host is told to close this
			// level.
			onDestroy();
			onDestroy();
			// Level 0 with zero ids and an empty sequence id is passed when this level is done.
			childAttributeLevelListener.addOrDeleteTab(0,0,0,"");
		}
	}

	/**
	 * Groups the collected values by child level id ("pairID.set"), so each card becomes at most
	 * one new farmer record plus crop details. For every value it looks up a mapping row for the
	 * attribute and activity that names a target table and column; values for other tables are
	 * ignored. HashMap iteration order is unspecified, so cards are processed in no fixed order.
	 */
	private void addAudianceFarmerDetails(List<AttributeModel> rankArrayList, String respondentNo, int activityId) {
		try {
			HashMap<String, ArrayList<AttributeModel>> groupList = new HashMap<>();
			for (int i = 0; i < rankArrayList.size(); i++) {
				AttributeModel attributeModel = rankArrayList.get(i);
				if (groupList.containsKey(attributeModel.getChildLevelId())) {
					groupList.get(attributeModel.getChildLevelId()).add(attributeModel);
				} else {
					ArrayList<AttributeModel> grupdata = new ArrayList<>();
					grupdata.add(attributeModel);
					groupList.put(attributeModel.getChildLevelId(), grupdata);
				}
			}

			groups:
			for (Map.Entry<String, ArrayList<AttributeModel>> entry : groupList.entrySet()) {
				ArrayList<AttributeModel> attributeModels = entry.getValue();
				ArrayList<String> column = new ArrayList<>();
				ArrayList<String> columnValue = new ArrayList<>();
				ArrayList<String> croppColumn = new ArrayList<>();
				ArrayList<String> croppColumnValue = new ArrayList<>();

				// Defaults for a new audience farmer; setColumn5 stores the activity short code.
				FarmerMaster farmerMaster = new FarmerMaster();
				farmerMaster.setisNew("true");
				farmerMaster.setServerupdatedstatus("false");
				farmerMaster.setPdaid(getDataFromDB.getSingleValue(queries.geetingPdaid()));
				// Generated respondent number is the device id text joined with the current
				// milliseconds, for example "12" and 5000 give "125000".
				farmerMaster.setRespondentNo(farmerMaster.getPdaid() + Calendar.getInstance().getTimeInMillis());
				farmerMaster.setStatus(0);
				farmerMaster.setTypeofFarmer("1");
				farmerMaster.setFarmerTypeId("1");
				farmerMaster.setIsActive("True");
				farmerMaster.setAudiencefarmer(1);
				farmerMaster.setServerupdatedstatus("false");
				farmerMaster.setColumn5(activityShortCode);

				FarmerCropMapping cropMapping = new FarmerCropMapping();
				cropMapping.setRespondentNo(farmerMaster.getRespondentNo());

				for (int i = 0; i < attributeModels.size(); i++) {
					AttributeModel attributeModel = attributeModels.get(i);

					// Attribute 667 holds an entered respondent number, which replaces the
					// generated one for both the farmer and its crop mapping.
					if(attributeModel.getAttributeId() == 667){
						farmerMaster.setRespondentNo(attributeModel.getAttributeValue());
						cropMapping.setRespondentNo(farmerMaster.getRespondentNo());
					}

					// Two lookups per value: the mapping id for attribute and activity, then the
					// table and column that this value feeds.
					String rankingId = getDataFromDB.getSingleValue(queries.getAudianceFarmerMappingID(attributeModel.getAttributeId() + "", activityId + ""));
					AudianceFarmer audianceData = getDataFromDB.getListAudianceData(queries.gettingAudianceFramerObject(rankingId));
					if (audianceData != null && audianceData.getTableName() != null && audianceData.getTableName().equals("FarmerMaster")) {
						column.add(audianceData.getDbColumnName());
						columnValue.add(attributeModel.getAttributeValue());
						// The mobile number is encrypted before lookup, so the check compares
						// encrypted forms in both farmer tables.
						if (audianceData.getDbColumnName().equals("Mobile")) {
							String mobileNumber = Encryption.encryptRemovenewLine(attributeModel.getAttributeValue());
							boolean isFarmer = getDataFromDB.isMobileNumExists("SELECT Mobile FROM FarmerMaster where  Mobile = " + DatabaseUtils.sqlEscapeString(mobileNumber));
							boolean isTerritoryFarmer = getDataFromDB
									.isMobileNumExists("SELECT Mobile FROM PMCTerritoryFarmerMaster where  Mobile =" + DatabaseUtils.sqlEscapeString(mobileNumber));
							// The update uses whatever respondent number the farmer holds at this
							// point, so attribute 667 counts only if it came earlier in the card.
							if (isFarmer || isTerritoryFarmer) {
								// Known farmer: only tag it with the activity and skip inserting this group
								GetDataFromDB.getInstance().executeRawQuery(queries.getUpdateActivityShortCodeFarmer(activityShortCode, farmerMaster.getRespondentNo()));
								continue groups;
							}
						}
					}

					if (audianceData != null && audianceData.getTableName() != null && audianceData.getTableName().equals("FarmerCropDetails")) {
						croppColumn.add(audianceData.getDbColumnName());
						croppColumnValue.add(attributeModel.getAttributeValue());
						try {

							// An acreage value is written to both the Acreages and AcreageValue
							// columns.
							if(audianceData.getDbColumnName().equals("Acreages")){
								croppColumn.add("AcreageValue");
								croppColumnValue.add(attributeModel.getAttributeValue());
							}

						}catch (Exception e){

						}
					}
				}

				// A farmer row is inserted only if at least one value mapped to FarmerMaster.
				if (column.size() > 0) {
					InsertDataIntoDB.insertAudianceFarmerDetails(farmerMaster, column, columnValue);
				}

				if (croppColumn.size() > 0) {
					// The acreage type is taken from the first row of the acres query and is left
					// out when that query returns nothing.
					String[][] acreDatas = GetDataFromDB.getInstance().getlotdata(queries.getAcresDertails());
					if(acreDatas!=null&&acreDatas.length>0){
						croppColumn.add("AcreageType");
						croppColumnValue.add(acreDatas[0][0]);
					}
					InsertDataIntoDB.insertAudianceFarmerCropDetails(cropMapping, croppColumn, croppColumnValue);
				}
			}
		} catch (Exception e) {
			// Any failure stops the processing of the remaining cards; it is printed, not
			// rethrown, so testMethod still goes on.
			e.printStackTrace();
		}
	}

	/**
	 * Same grouping as the farmer method, but each card becomes a DealerMaster row with customer
	 * type 2, built from values whose mapped table name matches case-insensitively.
	 */
	private void addAudianceRetailerDetails(List<AttributeModel> rankArrayList, String respondentNo, int activityId) {
		try {
			HashMap<String, ArrayList<AttributeModel>> groupList = new HashMap<>();
			for (int i = 0; i < rankArrayList.size(); i++) {
				AttributeModel attributeModel = rankArrayList.get(i);
				if (groupList.containsKey(attributeModel.getChildLevelId())) {
					groupList.get(attributeModel.getChildLevelId()).add(attributeModel);
				} else {
					ArrayList<AttributeModel> grupdata = new ArrayList<>();
					grupdata.add(attributeModel);
					groupList.put(attributeModel.getChildLevelId(), grupdata);
				}
			}
			groups:
			for (Map.Entry<String, ArrayList<AttributeModel>> entry : groupList.entrySet()) {
				ArrayList<AttributeModel> attributeModels = entry.getValue();
				ArrayList<String> column = new ArrayList<>();
				ArrayList<String> columnValue = new ArrayList<>();
				DealerMaster dealerMaster = new DealerMaster();
				// Integer.parseInt throws on non-numeric device id text, and the outer catch then
				// ends processing of every card.
				dealerMaster.setPDAId(Integer.parseInt(getDataFromDB.getSingleValue(queries.geetingPdaid())));
				// Contact id is the numeric device id joined with the current milliseconds.
				dealerMaster.setContactId(dealerMaster.getPDAId() + Calendar.getInstance().getTimeInMillis() + "");
				dealerMaster.setCustomerTypeID(2);
				dealerMaster.setServerUpdatedStatus(false);
				dealerMaster.setIsNew(true);
				dealerMaster.setStatusReason("0");
				dealerMaster.setIsActive("True");
				for (int i = 0; i < attributeModels.size(); i++) {
					AttributeModel attributeModel = attributeModels.get(i);
					String rankingId = getDataFromDB.getSingleValue(queries.getAudianceFarmerMappingID(attributeModel.getAttributeId() + "", activityId + ""));
					AudianceFarmer audianceData = getDataFromDB.getListAudianceData(queries.gettingAudianceFramerObject(rankingId));
					if (audianceData != null && audianceData.getTableName() != null && audianceData.getTableName().equalsIgnoreCase("DealerMaster")) {
						column.add(audianceData.getDbColumnName());
						columnValue.add(attributeModel.getAttributeValue());
						// A retailer whose encrypted mobile number already exists in either dealer
						// table is skipped, and unlike the farmer case nothing is updated.
						if (audianceData.getDbColumnName().equals("MobileNumber")) {
							String mobileNumber = Encryption.encryptRemovenewLine(attributeModel.getAttributeValue());
							boolean isDelaer =
									getDataFromDB.isMobileNumExists("SELECT MobileNumber FROM DealerMaster where  MobileNumber = " + DatabaseUtils.sqlEscapeString(mobileNumber));
							boolean isTerritoryDealer = getDataFromDB
									.isMobileNumExists("SELECT MobileNumber FROM PMCTerritoryDealerMaster where  MobileNumber = " + DatabaseUtils.sqlEscapeString(mobileNumber));
							if (isDelaer || isTerritoryDealer) {
								// Known retailer: skip inserting this group
								continue groups;
							}
						}
					}
				}
				// Only cards with at least one DealerMaster value produce a row.
				if (column.size() > 0) {
					InsertDataIntoDB.insertAudianceRetailerDetails(dealerMaster, column, columnValue);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Validates every set and collects the entered values into {@link #insertListAttributes}.
	 */
	public boolean isDataValid() {
		boolean result = true;
		// Cleared first so pressing finish again does not duplicate values from an earlier
		// attempt.
		insertListAttributes.clear();
		for (Map.Entry<Integer, Map<Integer, EditText>> entry : setsData.entrySet()) {
			Integer setsId = entry.getKey();
			Map<Integer, EditText> set = entry.getValue();

			for(Map.Entry<Integer, EditText> setData: set.entrySet()){
				boolean isflag = false;
				Integer key = setData.getKey();
				EditText value = setData.getValue();
				// A copy of the shared definition is made for each field, so per-card values never
				// overwrite the definition used by other cards.
				AttributeModel attributeModels = new AttributeModel(attributeHashmap.get(key));
				try {
					String correctvalue = "0";

					// Mandatory fields fail when blank. Otherwise they are checked for minimum
					// length on trimmed text, for a float parse on TextBoxND, and for minimum
					// value on numeric types; isflag becomes true only if every check passes.
					if (attributeModels.getIsMandatory() == 1) {
						if (value.getText().toString().trim().length() == 0) {
							result = false;
							value.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " "
									+ attributeModels.getAttributeName());
						} else {
							// Mandatory length uses trimmed text while the optional branch uses
							// raw text; with a minimum of 3, "ab " fails here (2 chars) but passes
							// as optional (3 chars).
							if (attributeModels.getMinLength() != 0 && value.getText().toString().trim().length() < attributeModels.getMinLength()) {
								result = false;
								value.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " "
										+ attributeModels.getAttributeName() + " - " + attributeModels.getMinLength());
							} else {
								isflag = true;
							}
							if (attributeModels.getControlType().equals("TextBoxND")) {
								try {
									Float.parseFloat(value.getText().toString());
								} catch (Exception e) {
									result = false;
									value.setError(""+GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
									isflag = false;
								}
							}
							// The minimum is enforced only when it is nonzero. The text is parsed
							// as a double, and a parse failure ends this field's checks in
							// the catch below.
							if ((attributeModels.getControlType().equalsIgnoreCase("TextBoxN") || attributeModels.getControlType().equalsIgnoreCase("TextBoxND"))
									&& attributeModels.getMinValue() != 0) {
								if (value.getText().toString().trim().length() > 0) {
									correctvalue = value.getText().toString();
								}
								if (Double.parseDouble(correctvalue) < attributeModels.getMinValue()) {
									result = false;
									value.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " "
											+ attributeModels.getAttributeName() + " - " + attributeModels.getMinValue());
									isflag = false;
								}
							}

							// Any earlier error on the field is removed once every check has
							// passed.
							if (isflag) {
								value.setError(null);
							}
						}
					}
					else {
						// A blank optional field is accepted and collected with empty text.
						if (value.getText().toString().trim().length() == 0) {
							isflag = true;
						} else {
							if (attributeModels.getMinLength() != 0 && value.getText().toString().length() < attributeModels.getMinLength()) {
								result = false;
								value.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " "
										+ attributeModels.getAttributeName() + " - " + attributeModels.getMinLength());
							} else {
								isflag = true;
							}
							if (attributeModels.getControlType().equals("TextBoxND")) {
								try {
									Float.parseFloat(value.getText().toString());
								} catch (Exception e) {
									result = false;
									value.setError(""+GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
									isflag = false;
								}
							}
							if ((attributeModels.getControlType().equalsIgnoreCase("TextBoxN") || attributeModels.getControlType().equalsIgnoreCase("TextBoxND"))
									&& attributeModels.getMinValue() != 0) {
								if (value.getText().toString().trim().length() > 0) {
									correctvalue = value.getText().toString();
								}
								if (Double.parseDouble(correctvalue) < attributeModels.getMinValue()) {
									result = false;
									value.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " "
											+ attributeModels.getAttributeName() + " - " + attributeModels.getMinValue());
									isflag = false;
								}
							}
							if (isflag) {
								value.setError(null);
							}
						}
					}

					// Only fields that passed are collected; a failed field adds no row but has
					// already made result false.
					if (isflag) {
						// Dropdowns save the selected id kept in the field's ENTRYID tag rather
						// than the label shown, or an empty value when nothing was picked.
						if (attributeModels.getControlType().equalsIgnoreCase("DropDown")) {
							if(value.getTag(R.string.ENTRYID_SET)!=null) {
								attributeModels.setAttributeValue(String.valueOf(value.getTag(R.string.ENTRYID_SET).toString()));
							}else{
								attributeModels.setAttributeValue("");
							}

							// Sequence ids join pair, card and attribute, for example pairID "7",
							// card 2, attribute 45 gives "7.2.45", with child level "7.2".
							attributeModels.setSequenceId(pairID + "." + setsId + "." + attributeModels.getAttributeId());
							attributeModels.setChildLevelId(pairID + "." + setsId );
							insertListAttributes.add(attributeModels);
						} else if (attributeModels.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
							if(value.getTag(R.string.ENTRYID_SET)!=null) {
								String brandsId = value.getTag(R.string.ENTRYID_SET).toString();

								// An empty tag splits into one empty element, so it still yields
								// one row with an empty value.
								String[] ids = brandsId.split(",");
								if (ids.length > 0) {
									// one row per selected id
									for (String idst : ids) {
										attributeModels = new AttributeModel(attributeHashmap.get(key));
										attributeModels.setAttributeValue(idst);
										attributeModels.setSequenceId(pairID + "." + setsId + "." + attributeModels.getAttributeId());
										attributeModels.setChildLevelId(pairID + "." + setsId);
										insertListAttributes.add(attributeModels);
									}
								} else {
									attributeModels.setAttributeValue("");
									attributeModels.setSequenceId(pairID + "." + setsId + "." + attributeModels.getAttributeId());
									attributeModels.setChildLevelId(pairID + "." + setsId);
									insertListAttributes.add(attributeModels);
								}
							}else{
								attributeModels.setAttributeValue("");
								attributeModels.setSequenceId(pairID + "." + setsId + "." + attributeModels.getAttributeId());
								attributeModels.setChildLevelId(pairID + "." + setsId);
								insertListAttributes.add(attributeModels);
							}
						}

						else {
							// Every other control, including labels and image placeholders, saves
							// the field's text.
							attributeModels.setAttributeValue(value.getText().toString());
							attributeModels.setSequenceId(pairID + "." + setsId + "." + attributeModels.getAttributeId());
							attributeModels.setChildLevelId(pairID + "." + setsId);
							insertListAttributes.add(attributeModels);
						}
					}

				} catch (Exception e) {
					// A failure in one field is logged and that field is neither collected nor
					// marked invalid.
					PLog.e(TAG, e);
				}
			}
		}


		return result;
	}

	/**
	 * Validates the entry fields against the given attributes.
	 * @param listAttributes
	 * @return true or false Boolean value
	 */

	public boolean onValidate(List<AttributeModel> listAttributes) {

		boolean result = true;

		// Position i of mEntryArr is paired with position i of the given list, so both must follow
		// the same order and length.
		for (int i = 0; i < mEntryArr.size(); i++) {

			// If the list is shorter than mEntryArr, get throws outside the try and ends the loop
			// with an exception.
			AttributeModel attributeModels = listAttributes.get(i);
			try {
				boolean isflag = false;

				// A blank mandatory field skips the remaining checks for that field through
				// continue.
				if (attributeModels.getIsMandatory() == 1) {
					if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
						result = false;
						mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " "
								+ attributeModels.getAttributeName());
						continue;
					} else if (attributeModels.getMinLength() != 0 && mEntryArr.get(i).getText().toString().trim().length() < attributeModels.getMinLength()) {
						result = false;
						mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " "
								+ attributeModels.getAttributeName() + " - " + attributeModels.getMinLength());
					} else {
						isflag = true;
					}
				} else {
					// A blank optional field is skipped entirely, so any older error on it stays.
					if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
						continue;
					}
					if (attributeModels.getMinLength() != 0 && mEntryArr.get(i).getText().toString().length() < attributeModels.getMinLength()) {
						result = false;
						mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " "
								+ attributeModels.getAttributeName() + " - " + attributeModels.getMinLength());
					} else {
						isflag = true;
					}

				}
				// Applies to every control type with a nonzero minimum. The text is parsed with
				// Double.parseDouble, and failures are logged per field.
				if (attributeModels.getMinValue() != 0) {
					// Applies to every control type, and blank text counts as "0"; with a minimum
					// of 5, "3" or blank gives an error, while non-numeric text throws and is
					// logged.
					String correctvalue = "0";
					if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
						correctvalue = mEntryArr.get(i).getText().toString();
					}
					if (Double.parseDouble(correctvalue) < attributeModels.getMinValue()) {
						result = false;
						mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " "
								+ attributeModels.getAttributeName() + " - " + attributeModels.getMinValue());
						isflag = false;

					}
				}
				// The error is removed only when the earlier checks set the flag and the
				// minimum-value check did not clear it.
				if (isflag) {
					mEntryArr.get(i).setError(null);
				}

			} catch (Exception e) {
				PLog.e(TAG, e);
			}
		}
		return result;
	}

	/**
	 * Each element is copied through the AttributeModel copy constructor, so changes to the clone
	 * leave the source models untouched.
	 */
	public static List<AttributeModel> cloneList(List<AttributeModel> list) {
		List<AttributeModel> clone = new ArrayList<AttributeModel>(list.size());
		for (AttributeModel item : list)
			clone.add(new AttributeModel(item));
		return clone;
	}

	private void addDynamicLayoutVillageDetails(int parentAttributeId, LinearLayout villageviewLayout, final Map<Integer, String> stringStringMap,boolean isFromChild) {
		new AttributeModel();
		// A fresh map per card; it is stored in setsData under the card number once all rows are
		// built.
		attributeMap = new HashMap<>();

		// With no attribute definitions, a toast is shown and no card is created, and setCount is
		// not raised.
		if (AlertlistAttributes.size() <= 0) {
			Toast.makeText(context.getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
			return;
		}

		// Card container; its tag is set to the card number below, and the plus button reads it
		// back to build the sequence id.
		final LinearLayout tableRow1 = new LinearLayout(context);
		tableRow1.setOrientation(LinearLayout.VERTICAL);
		tableRow1.setGravity(Gravity.CENTER_VERTICAL);
		tableRow1.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back));
		tableRow1.setId(layoutId);
		RelativeLayout textLayout = new RelativeLayout(context);

		TextView textView = new TextView(context);
		textView.setTextColor(Color.DKGRAY);
		// The header number comes from the pre-incremented setCount, so cards read "Treatment 1",
		// "Treatment 2" and so on.
		textView.setText("Treatment "+(++setCount));

		android.widget.RelativeLayout.LayoutParams lparam = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		lparam.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);

		textLayout.addView(textView);
		tableRow1.setTag(setCount);
		tableRow1.addView(textLayout);

		List<String> data = null;
		// Selected farmer data prefills card n only while n is within the number of selected
		// farmers; the entry is picked by the map's key order.
		if(selectedFarmers != null && selectedFarmers.size() > 0 && setCount <= selectedFarmers.size()) {
			data = ((DashboardListModel) selectedFarmers.get(selectedFarmers.keySet().toArray()[setCount - 1])).getData();
		}

		for (int j = 0; j < AlertlistAttributes.size(); j++) {

			final AttributeModel objAttribute = AlertlistAttributes.get(j);
			this.objAttribute = objAttribute;
			String value = "";

			// The third attribute is made read-only when farmer data fills it, and is made
			// editable again otherwise; since definitions are shared, this is reset for every
			// card.
			if(data != null && j==2 ){
				objAttribute.setIsReadOnly(1);
			}

			if(data == null && j==2 ){
				objAttribute.setIsReadOnly(0);
			}

			// With selected farmers, row 0 gets the draft id and rows 1 and 2 get data items 0 and
			// 1. Saved child values are used only when there are no selected farmers and the card
			// is built at start.
			if(selectedFarmers != null && selectedFarmers.size() != 0 ){
				if(data != null && j<=2) {
					if(j==0) {
						value =  ((DashboardListModel) selectedFarmers.get(selectedFarmers.keySet().toArray()[setCount - 1])).getDraftId();
					}
					else {
						value = data.get(j-1);
					}
				}


			}else  {
				// Saved values are matched by sequence id, so card 2 of pair "7" reads attribute
				// 45 from "7.2.45".
				if ((childValuelistAttributes.size() > 0) && isFromChild == true) {

					AttributeModel attributeobj = performFiltering(childValuelistAttributes, pairID + "." + setCount + "." + objAttribute.getAttributeId(), objAttribute.getAttributeId());
					Log.d("test",attributeobj.getAttributeValue()+"-----values");
					value = attributeobj.getAttributeValue();
				}

			}

			// The first definition seen for an attribute id is kept; later cards reuse it.
			if(attributeHashmap.get(objAttribute.getAttributeId()) == null){
				attributeHashmap.put(objAttribute.getAttributeId(),objAttribute);
			}

			// Values captured by refreshSetViews override every other prefill, and a missing or
			// blank captured value clears the row.
			if (stringStringMap != null) {
				if (stringStringMap.get(objAttribute.getAttributeId()) != null && !stringStringMap.get(objAttribute.getAttributeId()).equals(""))
				{
					value = stringStringMap.get(objAttribute.getAttributeId());
				}else {
					value = "";
				}
			}

			// The value is written into the shared definition because addOperationsDynamicLayout
			// reads the value from the model as well as from its argument.
			objAttribute.setAttributeValue(value);

			// A non-null map marks a rebuild, which changes how multiselect rows look up their
			// saved selections.
			if (stringStringMap != null) {
				addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(), value, objAttribute,
						tableRow1, true,attributeMap,setCount,j);
			} else {
				addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(), value, objAttribute,
						tableRow1, false,attributeMap, setCount,j);
			}
		}



		// The card is registered before it is attached, under the same number used for its tag and
		// sequence ids.
		setsData.put(setCount, attributeMap);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.bottomMargin = 10;
		villageviewLayout.addView(tableRow1, layoutParams);

	}


	private void refreshSetViews(final int setId){

		// Drops the removed card, then copies the others so their fields can still be read after
		// the views are cleared.
		setsData.remove(setId);

		Map<Integer, Map<Integer, EditText>> tempsetsData = new LinkedHashMap<>();

		tempsetsData.putAll(setsData);

		mForOperations = -1;
		mForDates = -1;
		// Counters, views and lists are reset so the remaining cards are rebuilt with ids and
		// numbers starting again from the beginning.
		setCount = 0;
		addvillageLayout.removeAllViews();
		mEntryArr.clear();
		mEntryArrIds.clear();
		setsData.clear();

		Map<Integer, Map<Integer, String>> refreshedSetData = new LinkedHashMap<>();

		int pos = 0;
		// Cards are rebuilt in their old order with new numbers; removing card 2 of 1, 2, 3 makes
		// old card 3 the new card 2, carrying its entered values.
		for(Map.Entry<Integer, Map<Integer, EditText>> setData : tempsetsData.entrySet()){

			Map<Integer, EditText> attributeMapRegesh = setData.getValue();

			Map<Integer, String> attributeMap = new HashMap<>();

			for(Map.Entry<Integer, EditText> attributemMap : attributeMapRegesh.entrySet()) {

				Integer key = attributemMap.getKey();
				EditText editText = attributemMap.getValue();

				// Dropdown and multiselect values are captured as the ids in the ENTRYID tag, and
				// the rebuild turns them back into labels; other controls keep their text.
				if (attributeHashmap.get(key).getControlType().equalsIgnoreCase("Dropdown")) {
					if (editText.getTag(R.string.ENTRYID_SET) != null) {
						attributeMap.put(key, editText.getTag(R.string.ENTRYID_SET).toString());
					} else {
						attributeMap.put(key, "");
					}
				} else if (attributeHashmap.get(key).getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
					if (editText.getTag(R.string.ENTRYID_SET) != null) {
						attributeMap.put(key, editText.getTag(R.string.ENTRYID_SET).toString());
					} else {
						attributeMap.put(key, "");
					}
				} else {
					attributeMap.put(key, editText.getText().toString());
				}
			}

			// The captured values are applied while the card is built, so clearing the map
			// afterwards does not affect the rebuilt fields.
			addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, attributeMap,false);
			++pos;
			refreshedSetData.put(pos,attributeMap);
			attributeMap.clear();
		}

		refreshedSetData.clear();
	}

	/**
	 * Returns a copy of the last model whose sequence id matches, ignoring case, and whose
	 * attribute id is equal; with no match, or a null or empty id, a blank model is returned.
	 */
	protected AttributeModel performFiltering(List<AttributeModel> tempListAttributes, String pairSetAttributeID,int attributeID) {

		List<AttributeModel> tempAttribute = new ArrayList<>();
		List<AttributeModel> oldconstrains = new ArrayList<>();
		// The source list is copied under a lock on this fragment before scanning it.
		synchronized (this) {
			tempAttribute.addAll(tempListAttributes);
		}

		AttributeModel attributeModel = new AttributeModel();

		if (pairSetAttributeID == null || pairSetAttributeID.equalsIgnoreCase("")) {
			attributeModel =  new AttributeModel();
		} else {
			for (AttributeModel constrain : tempAttribute) {
				if (constrain.getSequenceId().equalsIgnoreCase(pairSetAttributeID) && constrain.getAttributeId() == attributeID) {
					attributeModel =  new AttributeModel(constrain);
				}
			}

		}

		return  attributeModel;
	}

	public void addOperationsDynamicLayout(String displayLabel, String controlType, int attributeId, final String value,
		final AttributeModel myAttribute, LinearLayout finalTableRow, boolean disable, final Map<Integer, EditText> attributeMap, final int setId, final int rowIndex) {
		// Both counters rise on every call, so the view id of this row equals its index in
		// mEntryArrIds, which gets one entry at the end of this method.
		mForOperations++;
		mForDates++;
		// Hidden holder for the selected id; it is laid out at zero size and is added to
		// mEntryArrIds for every control type.
		EditText attributeChildEdit = new EditText(context);
		EditText attributeEdittext = null;

		LinearLayout tableRowEntry = new LinearLayout(context);
		tableRowEntry.setOrientation(LinearLayout.HORIZONTAL);
		tableRowEntry.setGravity(Gravity.CENTER_VERTICAL);
		tableRowEntry.setPadding(0, 0, 0, 5);
		tableRowEntry.setId(layoutId);

		TextView category = new TextView(context);
		category.setTextColor(Color.DKGRAY);
		category.setText(displayLabel);
		// Mandatory rows get a red asterisk after the label.
		if (myAttribute.getIsMandatory() == 1) {
			category.setText(Html.fromHtml(displayLabel + "<font color='#ff0000'>*</font>"));
		}

		// Reset so the layout code below sees only a field built in this call.
		mEntryEdt = null;

		// Allows letters, digits, '.', ' ' and ','
		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Only the first inserted character decides: it is accepted when it is a letter,
				// digit, '.', space or ',', and otherwise the insert is replaced by nothing.
				if (start < end) {
					if (!Character.isLetterOrDigit(source.charAt(start)) && !Character.toString(source.charAt(start)).equals(".")
							&& !Character.toString(source.charAt(start)).equals(" ") && !Character.toString(source.charAt(start)).equals(","))
					{
						return "";
					} else {

						return source;
					}
				}
				return null;
			}

		};


		// When the first field of a set is a dropdown, it is fixed to lookup row setId - 1. The
		// label is shown, and the id goes to the model, the tag and the hidden holder; set 2, for
		// example, reads lookupdata[1]. A set past the lookup rows gets an ordinary dropdown.
		if (controlType.equalsIgnoreCase("Dropdown") && rowIndex == 0 && lookupdata != null && setId <= lookupdata.length) {

			// The lookup row label is shown in a disabled gray field, and its id is written to the
			// model, the tag and the hidden holder.
			attributeEdittext = new EditText(context);
			attributeEdittext.setTag(R.string.ATTRIBUTEID_SET,attributeId);
			attributeEdittext.setTag(R.string.SETID_SET,setId);
			attributeEdittext.setId(mForOperations);
			attributeEdittext.setTextSize(12);

			setEditableFalse(attributeEdittext);
			attributeEdittext.setMaxLines(2);
			attributeEdittext.setMinLines(2);
			attributeEdittext.setBackgroundResource(R.color.gray3);
			attributeEdittext.setFocusable(false);
			attributeEdittext.setClickable(false);
			attributeEdittext.setMaxLines(2);
			attributeEdittext.setGravity(Gravity.CENTER);
			attributeEdittext.setText(lookupdata[setId-1][1]);
			myAttribute.setAttributeValue(lookupdata[setId-1][0]);
			attributeEdittext.setTag(R.string.ENTRYID_SET,lookupdata[setId-1][0]);
			attributeChildEdit.setText(lookupdata[setId-1][0]);
			attributeEdittext.setTextColor(getResources().getColor(R.color.white));

		}
		else if (controlType.equalsIgnoreCase("Dropdown")) {

			attributeEdittext = new EditText(context);
			attributeEdittext.setTag(R.string.ATTRIBUTEID_SET,attributeId);
			attributeEdittext.setTag(R.string.SETID_SET,setId);
			attributeEdittext.setId(mForOperations);
			attributeEdittext.setTextSize(12);
			attributeEdittext.setBackgroundResource(R.drawable.edit_bg_custom);
			attributeEdittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16, 0);
			attributeEdittext.setOnClickListener(operationListener);
			attributeEdittext.setFocusable(false);
			attributeEdittext.setGravity(Gravity.CENTER);
			attributeEdittext.setLongClickable(false);

			// For attribute 1 the saved id is kept in cropId for a later date-row lookup, and the
			// text shows the crop name when one is found.
			if (myAttribute.getAttributeId() == 1) // CropTypeId
			{

				try {
					if (myAttribute.getAttributeValue() != null && myAttribute.getAttributeValue().trim().length() != 0) {
						this.cropId = myAttribute.getAttributeValue();
						String cropName = GetDataFromDB.getInstance()
								.getStringValue(Queries.getInstance().getCropNameQuery(myAttribute.getAttributeValue()));
						if (cropName != null) {
							attributeEdittext.setText(cropName);
							attributeChildEdit.setText(myAttribute.getAttributeValue());
						} else {
							attributeEdittext
									.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
						}
					} else {
						attributeEdittext
								.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
					}
				} catch (Exception e) {
					PLog.e(TAG, e);
				}
			} else {

				if (myAttribute.getAttributeValue() != null &&
						myAttribute.getAttributeValue().trim().length() != 0) {

					attributeEdittext.setText(myAttribute.getAttributeValue());
				} else {
					attributeEdittext
							.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
				}
			}

			// Any saved value is finally shown as the label from getDropdownValueKey, overwriting
			// text set above, and its id goes into the tag; otherwise the default value is used in
			// the same way.
			if (myAttribute.getAttributeValue() != null &&
					myAttribute.getAttributeValue().trim().length() != 0) {
				attributeEdittext.setText(getDataFromDB.getDropdownValueKey(myAttribute));
				attributeEdittext.setTag(R.string.ENTRYID_SET,myAttribute.getAttributeValue());
				attributeChildEdit.setText(myAttribute.getAttributeValue());
			}
			else if (myAttribute.getAttributeDefaultValue() != null
					&& !myAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
				attributeEdittext.setText(getDataFromDB.getDropdownValueKeyDefault(myAttribute));
				attributeEdittext.setTag(R.string.ENTRYID_SET,myAttribute.getAttributeDefaultValue());
				attributeChildEdit.setText(myAttribute.getAttributeDefaultValue());
			} else {
				attributeEdittext
						.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
			}

			// The watcher clears dependent rows in this card whenever the selection text changes.
			CustomTextWatcher textWatcher = new CustomTextWatcher(attributeEdittext, myAttribute.getMinValue(), myAttribute.getMaxValue(), myAttribute);
			attributeEdittext.addTextChangedListener(textWatcher);
		} else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {

			attributeEdittext = new EditText(context);
			attributeEdittext.setSingleLine(false);
			attributeEdittext.setTag(R.string.ATTRIBUTEID_SET,attributeId);
			attributeEdittext.setTag(R.string.SETID_SET,setId);
			attributeEdittext.setId(mForOperations);
			attributeEdittext.setTextSize(12);
			attributeEdittext.setBackgroundResource(R.drawable.edit_bg_custom);
			attributeEdittext.setFocusable(false);
			attributeEdittext.setGravity(Gravity.CENTER);
			attributeEdittext.setLongClickable(false);

			attributeEdittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16, 0);
			attributeEdittext.setOnClickListener(operationListenerMultiSelect);
			if (myAttribute.getAttributeValue() != null && myAttribute.getAttributeValue().trim().length() != 0) {
				attributeEdittext.setText(value);
			}
			if (myAttribute.getAttributeValue() != null && myAttribute.getAttributeValue().trim().length() != 0) {
				// On a rebuild the saved value holds comma-joined ids that are looked up directly;
				// at first build the selections are looked up by this row's sequence id.
				if (disable) {
					try {

						brandsList = GetDataFromDB.getInstance()
								.getFarmerAssociatedBrands(Queries.getInstance().getActivityAssociatedDataQry_byIds(farmerId, myAttribute.getAttributeValue(),
										myAttribute, activityAssignmentId, transId));
					} catch (Exception e) {
						PLog.e(TAG, e);
					}

				} else {
					try {

						brandsList = GetDataFromDB.getInstance()
								.getFarmerAssociatedBrands(Queries.getInstance().getActivityAssociatedDataQry_Pairid(farmerId, String.valueOf(activityId),
										myAttribute, activityAssignmentId, transId,pairID + "."  + setId + "." + myAttribute.getAttributeId()));
					} catch (Exception e) {
						PLog.e(TAG, e);
					}

				}

				// Selected brands are joined with commas, names for the text and ids for the tag,
				// for example "A,B" with "4,7"; they are also added to the shared Items selection
				// lists.
				try {
					StringBuilder values = new StringBuilder();
					StringBuilder ids = new StringBuilder();
					int temp_I = 0;
					for (int i = 0; i < brandsList.size(); i++) {
						if (brandsList.get(i).getBrandSelected() != null) {
							Items.selectedItemIds.add(brandsList.get(i).getBrandId());
							Items.selectedItems.add(brandsList.get(i).getBrandName());
							if (temp_I > 0) {
								values.append(",");
								ids.append(",");
							}
							values.append(brandsList.get(i).getBrandName());
							ids.append(brandsList.get(i).getBrandId());
							temp_I++;
						}
					}
					String brandsName = values.toString();
					if (brandsName != null) {
						attributeEdittext.setText(brandsName);
						attributeEdittext.setTag(R.string.ENTRYID_SET,ids.toString());
					} else {
						attributeEdittext
								.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
					}
				} catch (Exception e) {
					PLog.e(TAG, e);
				}
			} else {
				attributeEdittext
						.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
			}

			CustomTextWatcher textWatcher = new CustomTextWatcher(attributeEdittext, myAttribute.getMinValue(), myAttribute.getMaxValue(), myAttribute);
			attributeEdittext.addTextChangedListener(textWatcher);
		} else if (controlType.equalsIgnoreCase("DatePicker")) {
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

			// A date is taken from the farmer's current crop when cropId is set and not "0", and
			// that date wins over the saved value.
			try{
			if (cropId != null) {
				if (cropId.trim().length() > 0 && !(cropId.equalsIgnoreCase("0"))) {
					dos = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDOSQuery(farmerId, cropId));
				}
			}
			if (dos != null && dos.trim().length() > 0)
				mDatetext.setText(dos);
			else if (myAttribute.getAttributeValue() != null && myAttribute.getAttributeValue().trim().length() != 0) {
				mDatetext.setText(myAttribute.getAttributeValue());
			} else {
				mDatetext.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectDateText()));
			}
			}catch (Exception e){
				PLog.e("Attribute",e);
			}

		} else if (controlType.equalsIgnoreCase("TextArea")) {
			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(false);
			mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
			mEntryEdt.setTag(R.string.SETID_SET, setId);
			mEntryEdt.setTextSize(12);
			mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
			mEntryEdt.setGravity(Gravity.CENTER);
			mEntryEdt.setFilters(new InputFilter[] { filter, new InputFilter.LengthFilter(myAttribute.getMaxLength()) });

			// For text-style controls, a default other than "" or "0" is shown as a hint when
			// there is no value; otherwise the value is set as text.
			if (!(myAttribute.getAttributeDefaultValue().equalsIgnoreCase(ISNOTDONE + "")) && !(myAttribute.getAttributeDefaultValue()
					.equalsIgnoreCase(""))) {
				if (myAttribute.getAttributeValue() != null && myAttribute.getAttributeValue().trim().length() != 0) {
					mEntryEdt.setText(myAttribute.getAttributeValue());
				} else {
					mEntryEdt.setHint(myAttribute.getAttributeDefaultValue());
				}
			} else {
				mEntryEdt.setText(myAttribute.getAttributeValue());
			}

		} else if (controlType.equalsIgnoreCase("TextBoxN")) {
			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(false);
			mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
			mEntryEdt.setTag(R.string.SETID_SET, setId);
			mEntryEdt.setTextSize(12);

			mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
			mEntryEdt.setGravity(Gravity.CENTER);
			mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER);

			// The digit filter from UtilDeclarations is used here, not the inner class of the same
			// name.
			mEntryEdt.setFilters(new InputFilter[] { new UtilDeclarations.NumericDigitsInputFilter(myAttribute.getMaxLength()) });
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, myAttribute.getMinValue(), myAttribute.getMaxValue(), myAttribute));

			if (myAttribute.getAttributeValue() != null && myAttribute.getAttributeValue().trim().length() != 0) {

				mEntryEdt.setText(myAttribute.getAttributeValue());
			}

			if (!(myAttribute.getAttributeDefaultValue().equalsIgnoreCase(ISNOTDONE + "")) && !(myAttribute.getAttributeDefaultValue()
					.equalsIgnoreCase(""))) {
				if (myAttribute.getAttributeValue() != null && myAttribute.getAttributeValue().trim().length() != 0) {
					mEntryEdt.setText(myAttribute.getAttributeValue());
				} else {
					mEntryEdt.setHint(myAttribute.getAttributeDefaultValue());
				}
			} else {
				mEntryEdt.setText(myAttribute.getAttributeValue());
			}

		}
		else if (controlType.equalsIgnoreCase("TextBoxND")) {
			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(false);
			mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
			mEntryEdt.setTag(R.string.SETID_SET, setId);
			mEntryEdt.setTextSize(12);

			mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
			mEntryEdt.setGravity(Gravity.CENTER);
			mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			// The inner decimal filter allows up to maxLength digits before the point and two
			// after it.
			mEntryEdt.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(myAttribute.getMaxLength(), 2) });
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, myAttribute.getMinValue(), myAttribute.getMaxValue(), myAttribute));

			if (!(myAttribute.getAttributeDefaultValue().equalsIgnoreCase(ISNOTDONE + "")) && !(myAttribute.getAttributeDefaultValue()
					.equalsIgnoreCase(""))) {
				if (myAttribute.getAttributeValue() != null && myAttribute.getAttributeValue().trim().length() != 0) {
					mEntryEdt.setText(myAttribute.getAttributeValue());
				} else {
					mEntryEdt.setHint(myAttribute.getAttributeDefaultValue());

				}
			} else {
				mEntryEdt.setText(myAttribute.getAttributeValue());
			}
		} else if (controlType.equalsIgnoreCase("TextBox")) {

			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(true);

			mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
			mEntryEdt.setTag(R.string.SETID_SET, setId);

			mEntryEdt.setTextSize(12);

			mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
			mEntryEdt.setGravity(Gravity.CENTER);
			mEntryEdt.setFilters(new InputFilter[] { filter, new InputFilter.LengthFilter(myAttribute.getMaxLength()) });
			mEntryEdt.setInputType(InputType.TYPE_CLASS_TEXT);
			// Attribute ids 20 and 21 are counted so the later layout step can group the two
			// location rows.
			if(attributeId == 21 || attributeId == 20){
				locationFlag++;
			}

			// Latitude and Longitude rows get a decimal filter and their name as the plain tag,
			// which onLocFound matches when filling coordinates.
			if ((myAttribute.getAttributeName().equalsIgnoreCase("Latitude") || myAttribute.getAttributeName().equalsIgnoreCase("Longitude"))) {

				mEntryEdt.setFilters(new InputFilter[] { new UtilDeclarations.DecimalDigitsInputFilter(4, 6) });
				mEntryEdt.setTag(myAttribute.getAttributeName());
			}
			else{
				// This replaces the filters set above, so ordinary text boxes are limited to 30
				// characters whatever their defined maximum length.
				mEntryEdt.setFilters(new InputFilter[] { filter, new InputFilter.LengthFilter(30) });
			}

			if (!(myAttribute.getAttributeDefaultValue().equalsIgnoreCase(ISNOTDONE + "")) && !(myAttribute.getAttributeDefaultValue()
					.equalsIgnoreCase(""))) {
				if (myAttribute.getAttributeValue() != null && myAttribute.getAttributeValue().trim().length() != 0) {
					mEntryEdt.setText(myAttribute.getAttributeValue());
				} else {
					mEntryEdt.setHint(myAttribute.getAttributeDefaultValue());

				}
			} else {
				mEntryEdt.setText(myAttribute.getAttributeValue());
			}
		}

		else if (controlType.equalsIgnoreCase("NumberBox")) {

			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(true);
			mEntryEdt.setTextSize(12);

			mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
			mEntryEdt.setTag(R.string.SETID_SET, setId);

			mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
			mEntryEdt.setGravity(Gravity.CENTER);
			mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			// The key listener limits typing to digits and a decimal point.
			mEntryEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789" + "."));
			mEntryEdt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(myAttribute.getMaxLength()) });

			if (!(myAttribute.getAttributeDefaultValue().equalsIgnoreCase(ISNOTDONE + "")) && !(myAttribute.getAttributeDefaultValue()
					.equalsIgnoreCase(""))) {
				if (myAttribute.getAttributeValue() != null && myAttribute.getAttributeValue().trim().length() != 0) {
					mEntryEdt.setText(myAttribute.getAttributeValue());
				} else {
					mEntryEdt.setHint(myAttribute.getAttributeDefaultValue());
				}
			} else {
				mEntryEdt.setText(myAttribute.getAttributeValue());
			}
		}
		else if (controlType.equalsIgnoreCase("Label")) {

			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(true);
			mEntryEdt.setTextSize(12);
			mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
			mEntryEdt.setTag(R.string.SETID_SET, setId);

			mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
			mEntryEdt.setGravity(Gravity.CENTER);
			// Labels cannot be edited; a row with no value or "NA" is kept in the layout but
			// hidden.
			mEntryEdt.setEnabled(false);

			if (myAttribute.getAttributeValue() != null && myAttribute.getAttributeValue().trim().length() != 0
					&& !myAttribute.getAttributeValue().equalsIgnoreCase("NA")) {
				mEntryEdt.setText(value);
			} else {
				mEntryEdt.setVisibility(View.INVISIBLE);
			}
		}else if (controlType.equalsIgnoreCase("image")) {
			imageView = new ImageView(context);
			imageView.setImageResource(R.drawable.cam);
			// The plain tag holds "attributeId###setId", and the keyed tags hold the same ids
			// separately.
			imageView.setTag(attributeId + "###"+setId);
			imageView.setTag(R.string.ATTRIBUTEID_SET,attributeId);
			imageView.setTag(R.string.SETID_SET,setId);
			imageView.setPadding(0, 10, 0, 10);

			// A picture from earlier image details is shown when its file still exists.
			if(imageDetails != null){

				File imgFile = new File(imageDetails.getPicturePath());

				if(imgFile.exists()){

					Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					imageView.setImageBitmap(myBitmap);

				}

			}

			mImageviews.add(imageView);
			// Tapping opens the picture screen with activity, assignment, attribute and farmer
			// ids.
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent i = new Intent(context, PictureReporting.class);
					i.putExtra("activityId", activityId);
					i.putExtra("assignmentId", assignmentID);
					i.putExtra("attributeId", attributeId);
					i.putExtra("farmerId", farmerId);
					startActivity(i);
				}
			});

		}

		TextView tempTextview = new TextView(context);

		LinearLayout.LayoutParams paramsHidden = new LinearLayout.LayoutParams(0, 0);
		LinearLayout.LayoutParams paramsTemp = new LinearLayout.LayoutParams(0, 0);
		LinearLayout.LayoutParams paramsImage;
		LinearLayout.LayoutParams paramsText;
		LinearLayout.LayoutParams paramsEntry;
		LinearLayout.LayoutParams paramsButton;
		LinearLayout.LayoutParams paramsTextArea;

		// Attributes with child attributes get different weights, leaving room for the plus button
		// added below.
		if (getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeId, activityId)) != 0) {
			paramsImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.45f);
			paramsImage.gravity = Gravity.CENTER;

			paramsText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.60f);

			paramsEntry = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.50f);
			paramsEntry.leftMargin = 10;

			paramsButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.90f);
			paramsButton.gravity = Gravity.TOP;

			paramsTextArea = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.50f);
			paramsTextArea.leftMargin = 10;

		} else {
			paramsImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.45f);
			paramsImage.gravity = Gravity.CENTER;

			paramsText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.50f);

			paramsEntry = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.50f);
			paramsEntry.leftMargin = 10;

			paramsTextArea = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.40f);
			paramsTextArea.leftMargin = 10;

			paramsButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.20f);

		}

		// Layout params are applied before the views are added to the row.
		category.setLayoutParams(paramsText);
		attributeChildEdit.setLayoutParams(paramsHidden);
		tempTextview.setLayoutParams(paramsTemp);

		if (controlType.equalsIgnoreCase("NumberBox")) {
			mEntryEdt.setLayoutParams(paramsEntry);
		} else if (controlType.equalsIgnoreCase("DropDown")) {
			attributeEdittext.setLayoutParams(paramsEntry);
		} else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
			attributeEdittext.setLayoutParams(paramsEntry);
		}else if (controlType.equalsIgnoreCase("TextBox")) {
			mEntryEdt.setLayoutParams(paramsEntry);
		} else if (controlType.equalsIgnoreCase("DatePicker")) {
			mDatetext.setLayoutParams(paramsEntry);
		} else if (controlType.equalsIgnoreCase("Label")) {
			mEntryEdt.setLayoutParams(paramsEntry);
		} else if (controlType.equalsIgnoreCase("image")) {
			imageView.setLayoutParams(paramsImage);
		} else if (controlType.equalsIgnoreCase("TextArea")) {
			mEntryEdt.setLayoutParams(paramsTextArea);
		} else if (controlType.equalsIgnoreCase("TextBoxN")) {
			mEntryEdt.setLayoutParams(paramsEntry);
		} else if (controlType.equalsIgnoreCase("TextBoxND")) {
			mEntryEdt.setLayoutParams(paramsEntry);
		}

		tableRowEntry.addView(category);

		if (controlType.equalsIgnoreCase("NumberBox")) {
			tableRowEntry.addView(mEntryEdt);
		} else if (controlType.equalsIgnoreCase("DropDown")) {
			tableRowEntry.addView(attributeEdittext);
		}
		else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
			tableRowEntry.addView(attributeEdittext);
		}
		else if (controlType.equalsIgnoreCase("TextBox")) {
			tableRowEntry.addView(mEntryEdt);

		} else if (controlType.equalsIgnoreCase("DatePicker")) {
			tableRowEntry.addView(mDatetext);
		} else if (controlType.equalsIgnoreCase("Label")) {
			tableRowEntry.addView(mEntryEdt);
		} else if (controlType.equalsIgnoreCase("image")) {
			tableRowEntry.addView(imageView);
		} else if (controlType.equalsIgnoreCase("TextArea")) {
			tableRowEntry.addView(mEntryEdt);
		} else if (controlType.equalsIgnoreCase("TextBoxN")) {
			tableRowEntry.addView(mEntryEdt);
		} else if (controlType.equalsIgnoreCase("TextBoxND")) {
			tableRowEntry.addView(mEntryEdt);
		}

		// Child 1 of the row is the entry field, since child 0 is the label; read-only definitions
		// make it non-editable.
		if(tableRowEntry.getChildAt(1)!=null&& tableRowEntry.getChildAt(1) instanceof EditText && myAttribute.getIsReadOnly()==1) {

			setEditableFalse((EditText) tableRowEntry.getChildAt(1));

			// Read-only respondent number without a value gets a generated one
			if(myAttribute.getAttributeId() == 667 && TextUtils.isEmpty(value)){

				try {
					// A read-only respondent number (attribute 667) with no value gets the device
					// id joined with the current milliseconds, shown and stored in the model.
					String pdaid = getDataFromDB.getSingleValue(queries.geetingPdaid());
					pdaid = pdaid + Calendar.getInstance().getTimeInMillis();
					((EditText) tableRowEntry.getChildAt(1)).setText(pdaid);
					myAttribute.setAttributeValue(pdaid);
				}catch (Exception e){
					e.printStackTrace();
				}
			}

		}

		// The plus button carries the attribute id; clicking it sends the row's entered number and
		// this card's sequence id to the host.
		if(getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeId,activityId))!=0) {
			Button button = new Button(context);
			button.setTag(attributeId);
			button.setBackgroundDrawable(getResources().getDrawable(R.drawable.plus));
			button.setLayoutParams(paramsButton);
			tableRowEntry.addView(button);

			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The button's row is inside the card, so the parent of its parent is the card
					// layout whose tag holds the card number.
					LinearLayout tableRow = (LinearLayout) view.getParent().getParent();
					LinearLayout tableRowValue = (LinearLayout) view.getParent();
					for (int k = 0; k < tableRowValue.getChildCount(); k++) {
						View view2 = tableRowValue.getChildAt(k);
						if (view2 instanceof EditText) {
							EditText entryEdit = (EditText) view2;
							showAddVillageDetailsDialog(entryEdit,view.getTag().toString(),tableRow.getTag().toString());
							Toast.makeText(context, ""+entryEdit.getText().toString(), Toast.LENGTH_SHORT).show();
							break;
						}
					}
				}

			});

		}

		// The first location row is parked in a new vertical block and not yet added to the card.
		if(locationFlag == 1) {
			locationLayout = new LinearLayout(context);
			locationLayout.setOrientation(LinearLayout.VERTICAL);
			locationLayout.addView(tableRowEntry);
		}else if (locationFlag == 2){
			// The second location row joins the block, followed by a row with a hidden spacer and
			// a Get button; the whole block is then attached to the card.
			locationLayout.addView(tableRowEntry);

			tableRowEntry = new LinearLayout(context);
			tableRowEntry.setOrientation(LinearLayout.HORIZONTAL);
			tableRowEntry.setGravity(Gravity.CENTER_VERTICAL);
			tableRowEntry.setId(layoutId);

			category = new TextView(context);
			category.setTextColor(Color.DKGRAY);
			category.setVisibility(View.INVISIBLE);
			tableRowEntry.addView(category, paramsText);

			locationBtn = new Button(context);
			locationBtn.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_getButton()));
			locationBtn.setTag(displayLabel);
			locationBtn.setGravity(Gravity.CENTER);
			locationBtn.setTextColor(Color.WHITE);
			locationBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_btn));
			LinearLayout.LayoutParams paramsLocationBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0.45f);
			paramsLocationBtn.leftMargin = 10;
			tableRowEntry.addView(locationBtn,paramsLocationBtn);
			locationLayout.addView(tableRowEntry);
			finalTableRow.addView(locationLayout);

			// Reset so any later pair of location rows starts a new block.
			locationFlag = 0;

			locationBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					locationView = v;
					findCurrentLocation();
				}
			});
		}else if (attributeId == 677 || attributeId == 718) {
			// Attributes 677 and 718 are not shown when they are the first row of a card, but they
			// are still registered below, so they are validated and saved.
			if(rowIndex!= 0) {
				finalTableRow.addView(tableRowEntry);
			}

		}else{
			// All other rows are added to the card directly.
			finalTableRow.addView(tableRowEntry);
		}

		// Every row adds a holder, but only known control types add a field to mEntryArr and to
		// the card's map.
		mEntryArrIds.add(attributeChildEdit);
		if (controlType.equalsIgnoreCase("NumberBox")) {
			mEntryArr.add(mEntryEdt);
			attributeMap.put(attributeId,mEntryEdt);
		} else if(controlType.equalsIgnoreCase("TextBox")){
			mEntryArr.add(mEntryEdt);
			attributeMap.put(attributeId,mEntryEdt);
		}else if(controlType.equalsIgnoreCase("TextArea")){
			mEntryArr.add(mEntryEdt);
			attributeMap.put(attributeId,mEntryEdt);
		} else if(controlType.equalsIgnoreCase("TextBoxND")){
			mEntryArr.add(mEntryEdt);
			attributeMap.put(attributeId,mEntryEdt);
		}
		else if(controlType.equalsIgnoreCase("TextBoxN")){
			mEntryArr.add(mEntryEdt);
			attributeMap.put(attributeId,mEntryEdt);
		}
		else if (controlType.equalsIgnoreCase("DropDown")) {
			mEntryArr.add(attributeEdittext);
			attributeMap.put(attributeId, attributeEdittext);

		}
		else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
			mEntryArr.add(attributeEdittext);
			attributeMap.put(attributeId, attributeEdittext);

		}
		else if (controlType.equalsIgnoreCase("DatePicker")) {
			mEntryArr.add(mDatetext);
			attributeMap.put(attributeId,mDatetext);
		}else if (controlType.equalsIgnoreCase("Label")) {
			mEntryArr.add(mEntryEdt);
			attributeMap.put(attributeId,mEntryEdt);
		}else if (controlType.equalsIgnoreCase("image")) {
			// Image rows register a separate field with the text "NA", so validation and saving
			// treat the image as a text value.
			attributeChildEdit = new EditText(context);
			attributeChildEdit.setText("NA");
			mEntryArr.add(attributeChildEdit);
			attributeMap.put(attributeId,attributeChildEdit);
		}

		// Raised once per row, after all ids for the row are assigned.
		layoutId++;

	}

	private void showAddVillageDetailsDialog(EditText mEntryEdt, final String attributeid, final String setId) {
		try {
			// A non-numeric count in the field makes parseInt throw; the error is logged and no
			// tab is opened.
			if (childAttributeLevelListener != null) {
				childAttributeLevelListener.addOrDeleteTab(1, Integer.parseInt(attributeid), Integer.parseInt(mEntryEdt.getText().toString()),pairID + "."+setId+"." + attributeid);
			}
		}catch (Exception e){
			e.printStackTrace();
			PLog.e(TAG,e);
		}
	}

	/**
	 * Makes the given field read-only.
	 *
	 * @param editText
	 */
	private void setEditableFalse(EditText editText) {
		editText.setFocusable(false);
		editText.setClickable(false);
		editText.setEnabled(false);
		// Also swaps in the disabled background, so read-only rows look different.
		editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_bg_disable_custom));
	}

	@Override public void onCropchangeListener(int cropId) {
		// A crop id of 0 is ignored; otherwise the crop's date is written into the most recently
		// built date row, if one exists.
		if(cropId!=0){
			try{
				dos = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDOSQuery(farmerId, Integer.toString(cropId)));

				if(dos!=null&&dos.trim().length()>0) {
					if(mDatetext!=null)
						mDatetext.setText(dos);
				}
			}catch (Exception e){
				PLog.e(TAG,e);
			}
		}
	}

	private void findCurrentLocation() {
		// Without location permission, only a request is made; the GPS broadcast received later
		// calls this method again.
		if (!((AudianceChildAttributeActivity_Demo) getActivity()).mLocationUtils.checkPermissions(getActivity())) {
			((AudianceChildAttributeActivity_Demo) getActivity()).mLocationUtils.requestPermissions(getActivity());
		}else {
			try {
				// The result arrives through onLocationFound(LocationInfo), which fills the
				// coordinate fields.
				new FetchLocation(mActivity, true, new OnLocationFoundListener() {
					@Override
					public void onLocationFound(Location location) {

					}

					@Override
					public void onLocationFound(LocationInfo locationInfo) {
						onLocFound(locationInfo);
					}

					@Override
					public void onTimerTimeOut() {

					}
				}, TAG);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	public void onLocFound(LocationInfo loc) {

		View v = locationView;
		// The tag of the Get button is the label of the second location row; coordinates are
		// filled only when that label is Latitude or Longitude.
		if(locationView.getTag().equals("Latitude") || locationView.getTag().equals("Longitude")) {

			// The button's row sits inside the location block, and the scan walks every row of
			// that block.
			ViewGroup viewGroup = (ViewGroup) v.getParent().getParent();
			for (int i=0;i<viewGroup.getChildCount();i++){
				View v1 = viewGroup.getChildAt(i);
				if(v1 instanceof LinearLayout){
					LinearLayout linearLayout = (LinearLayout) v1;
					// Within each row only the first EditText is examined; the inner loop breaks
					// after it whether or not it matched.
					for (int j=0; j<linearLayout.getChildCount();j++){
						View v2 = linearLayout.getChildAt(j);
						if (v2 instanceof EditText){
							EditText editText = (EditText) v2;
							if("Latitude".equals(editText.getTag())) {
								editText.setText(""+loc.getLatitude());
								break;
							}
							if("Longitude".equals(editText.getTag())) {
								editText.setText(""+ loc.getLongitude());
							}
							break;
						}
					}
				}
			}
		}
		// Cleared so the next location result needs a new button press.
		locationView=null;
	}

	/** Starts the camera to capture an image into the compress folder. */
	private void captureImage(int code, String mImagePath) {
		CompressHelper compressHelper = new CompressHelper();

		File actualCompressFolder = compressHelper.getCompressLoaction(context);

		// The file name joins "PMC", the given path text and the request code, with a .JPEG
		// extension, inside the compress folder.
		imageFile = new File(actualCompressFolder + File.separator + "PMC" + mImagePath + code +".JPEG");
		if (code == GET_CAM_IMG_FIRST){
			image1Path = imageFile.getAbsolutePath();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		Uri cameraImageUri = FileProvider.getUriForFile(context, "com.renrinex.pmcsulphurmills.provider", imageFile);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
		// On API 21 and below, the URI is also passed as clip data with read and write grants so
		// the camera app can write to it.
		if (Build.VERSION.SDK_INT <= 21) {
			intent.setClipData(ClipData.newRawUri("", cameraImageUri));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
		startActivityForResult(intent, code);
	}

	/**
	 * Shows a message that can only be closed with its OK button.
	 */
	private void showAlertDialog(String value) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(value).setCancelable(false).setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	public Dialog onCreateDialog(int id) {
		switch (id) {

			case DATEDIALOGID:
				// The picker opens on the last picked date, or today before any pick.
				return new DatePickerDialog(context, mDateSetListener, mYear, mMonth, mDay);

		}
		return null;
	}

	private void setDate(int datePos) {

		TextView et = this.dateSelectedEdit;
		// The parse result is discarded, so mFiledStr is written into the field even when it does
		// not parse.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		try {
			df.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(TAG,e);
		}
		et.setText(mFiledStr);
		// The picked text is also kept in updateDOS.
		updateDOS = mFiledStr;
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				// Builds year-month-day text from the picker, adding one to the zero-based month.
				String input = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
				Date inputDate = sdf.parse(input);

				// only past dates are accepted
				if (inputDate.compareTo(new Date()) < 0) {
					updateDisplay();
				} else {
					Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectProperDate()), Toast.LENGTH_LONG)
							.show();
				}
			} catch (Exception e) {
				PLog.e(TAG,e);
				e.printStackTrace();
			}
		}

	};

	private void updateDisplay() {
		// Day and month are not zero-padded, so the fifth day of the third month starts with
		// "5-3-".
		mFiledStr = new StringBuffer().append(mDay).append("-").append(mMonth + 1).append("-").append(mYear).toString();
		SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy");
		try {
			simpledateformat.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(TAG,e);
		}
		// The date is written into the field most recently clicked, kept in dateSelectedEdit.
		setDate(datePos);

	}

	@Override public void onClick(final View v) {
	}

	private class LocalBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The action is compared ignoring case; on a match the location request is tried
			// again.
			if (action.equalsIgnoreCase("android.intent.action.GPSTurnedOnResult")) {
				findCurrentLocation();
			}
		}
	}

	/**
	 * Receiver for the GPS turned on broadcast.
	 */
	private LocalBroadcastReceiver mLocalBroadcastReceiver;

	View.OnClickListener operationListener = new View.OnClickListener() {
		@Override public void onClick(View v) {

			if(v instanceof EditText)
			{
				((EditText)v).setError(null);
			}

			// The clicked field's attribute id and card number are read from its keyed tags.
			int mPosition = Integer.parseInt(v.getTag(R.string.ATTRIBUTEID_SET).toString());

			int setId = (int) v.getTag(R.string.SETID_SET);

			int id = v.getId();
			AttributeModel attmodel = attributeHashmap.get(mPosition);
			StringBuilder sb = new StringBuilder();

			try {

				// If no filter attribute is set, no filter is added. Otherwise each
				// filled parent field of the same set adds " and Field = id"; one parent, for
				// example, gives "  and Field = 4". Empty mandatory parents are flagged.
				if (attmodel.getFilterAttribute1() == 0 && attmodel.getFilterAttribute2() == 0 && attmodel.getFilterAttribute3() == 0) {
					sb.append("");
				} else {
					String condition1 = "";
					String condition2 = "";
					String condition3 = "";

					if (attmodel.getFilterAttribute1() != 0) {

						if (!(setsData.get(setId).get(attmodel.getFilterAttribute1()).getText().toString().equals(""))) {
							condition1 = attributeHashmap.get(attmodel.getFilterAttribute1()).getAttributeDisplayField() + " = " + setsData.get(setId).get(attmodel.getFilterAttribute1()).getTag(R.string.ENTRYID_SET);
						} else {
							if (attributeHashmap.get(attmodel.getFilterAttribute1()).getIsMandatory() == 1) {
								setsData.get(setId).get(attmodel.getFilterAttribute1()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " "
										+ attributeHashmap.get(attmodel.getFilterAttribute1()).getAttributeName());
							}
						}
					}
					if (attmodel.getFilterAttribute2() != 0) {
						if (!(setsData.get(setId).get(attmodel.getFilterAttribute2()).getText().toString().equals(""))) {
							condition2 = attributeHashmap.get(attmodel.getFilterAttribute2()).getAttributeDisplayField() + " = " + setsData.get(setId).get(attmodel.getFilterAttribute2()).getTag(R.string.ENTRYID_SET);
						} else {
							if (attributeHashmap.get(attmodel.getFilterAttribute2()).getIsMandatory() == 1) {
								setsData.get(setId).get(attmodel.getFilterAttribute2()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " "
										+ attributeHashmap.get(attmodel.getFilterAttribute2()).getAttributeName());
							}
						}
					}
					if (attmodel.getFilterAttribute3() != 0) {
						if (!(setsData.get(setId).get(attmodel.getFilterAttribute3()).getText().toString().equals(""))) {
							condition3 = attributeHashmap.get(attmodel.getFilterAttribute3()).getAttributeDisplayField() + " = " + setsData.get(setId).get(attmodel.getFilterAttribute3()).getTag(R.string.ENTRYID_SET);
						} else {

							if (attributeHashmap.get(attmodel.getFilterAttribute3()).getIsMandatory() == 1) {
								setsData.get(setId).get(attmodel.getFilterAttribute3()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " "
										+ attributeHashmap.get(attmodel.getFilterAttribute3()).getAttributeName());
							}
						}
					}
					if (condition1.equals("") && condition2.equals("") && condition3.equals("")) {
						sb.append("");
					} else {
						sb.append(" ");
						if (!condition1.equals("")) {
							sb.append(" and " + condition1);
						}
						if (!condition2.equals("")) {
							sb.append(" and " + condition2);
						}
						if (!condition3.equals("")) {
							sb.append(" and " + condition3);
						}
					}
				}
			} catch (Exception e) {
				PLog.e(TAG,e,ISNOTDONE);
				sb.append("");
			}

			// Both branches show the same popup with the filter built above, and it writes into
			// the clicked field and its hidden holder.
			if (listAttributes.size() != 0) {

				ListPopupOne listPopupOne = new ListPopupOne(context,
						GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + attmodel.getAttributeName(),
						Queries.getInstance()
								.gettingYesorNoDropdownValuesDynamic(attmodel.getAttributeValueField(), attmodel.getAttributeDisplayField(),
										attmodel.getAttributeLookupKey(), attmodel.getAttributeSource(), farmerId, activityId, activityAssignmentId,
										attmodel.getAttributeId(), sb.toString()), v, mEntryArrIds.get(v.getId()));

				listPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

				listPopupOne.show();

				// The soft keyboard stays hidden while the popup list is open.
				listPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			} else if (AlertlistAttributes.size() != 0) {

				ListPopupOne listPopupOne = new ListPopupOne(context,
						GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + attmodel.getAttributeName(),
						Queries.getInstance()
								.gettingYesorNoDropdownValuesDynamic(attmodel.getAttributeValueField(), attmodel.getAttributeDisplayField(),
										attmodel.getAttributeLookupKey(), attmodel.getAttributeSource(), farmerId, activityId, activityAssignmentId,
										attmodel.getAttributeId(), sb.toString()), v, mEntryArrIds.get(v.getId()));

				listPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

				listPopupOne.show();

				listPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			}
		}
	};

	View.OnClickListener operationListenerMultiSelect = new View.OnClickListener() {
		@Override public void onClick(View v) {

			if(v instanceof EditText)
			{
				((EditText)v).setError(null);
			}

			int mPosition = Integer.parseInt(v.getTag(R.string.ATTRIBUTEID_SET).toString());

			int setId = (int) v.getTag(R.string.SETID_SET);

			int id = v.getId();
			// Replaced on every click, so the shared list holds only the options for the field
			// clicked last.
			brandsList = new ArrayList<>();
			AttributeModel attmodel = attributeHashmap.get(mPosition);
			StringBuilder sb = new StringBuilder();

			try {

				if (attmodel.getFilterAttribute1() == 0 && attmodel.getFilterAttribute2() == 0 && attmodel.getFilterAttribute3() == 0) {
					sb.append("");
				} else {
					String condition1 = "";
					String condition2 = "";
					String condition3 = "";

					if (attmodel.getFilterAttribute1() != 0) {

						if (!(setsData.get(setId).get(attmodel.getFilterAttribute1()).getText().toString().equals(""))) {
							// Parent values are inserted as an IN list so a multiselect parent's
							// comma ids work, for example "Field IN (  3,9 ) ".
							condition1 = attributeHashmap.get(attmodel.getFilterAttribute1()).getAttributeDisplayField() + " IN (  " + setsData.get(setId).get(attmodel.getFilterAttribute1()).getTag(R.string.ENTRYID_SET) + " ) ";
						} else {
							if (attributeHashmap.get(attmodel.getFilterAttribute1()).getIsMandatory() == 1) {
								setsData.get(setId).get(attmodel.getFilterAttribute1()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " "
										+ attributeHashmap.get(attmodel.getFilterAttribute1()).getAttributeName());
							}
						}
					}
					if (attmodel.getFilterAttribute2() != 0) {
						if (!(setsData.get(setId).get(attmodel.getFilterAttribute2()).getText().toString().equals(""))) {
							condition2 = attributeHashmap.get(attmodel.getFilterAttribute2()).getAttributeDisplayField() + " IN (  " + setsData.get(setId).get(attmodel.getFilterAttribute2()).getTag(R.string.ENTRYID_SET) + " ) ";
						} else {
							if (attributeHashmap.get(attmodel.getFilterAttribute2()).getIsMandatory() == 1) {
								setsData.get(setId).get(attmodel.getFilterAttribute2()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " "
										+ attributeHashmap.get(attmodel.getFilterAttribute2()).getAttributeName());
							}
						}
					}
					if (attmodel.getFilterAttribute3() != 0) {
						if (!(setsData.get(setId).get(attmodel.getFilterAttribute3()).getText().toString().equals(""))) {
							condition3 = attributeHashmap.get(attmodel.getFilterAttribute3()).getAttributeDisplayField() + " IN (  " + setsData.get(setId).get(attmodel.getFilterAttribute3()).getTag(R.string.ENTRYID_SET) + " ) ";
						} else {
							if (attributeHashmap.get(attmodel.getFilterAttribute3()).getIsMandatory() == 1) {
								setsData.get(setId).get(attmodel.getFilterAttribute3()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " "
										+ attributeHashmap.get(attmodel.getFilterAttribute3()).getAttributeName());
							}
						}
					}
					if (condition1.equals("") && condition2.equals("") && condition3.equals("")) {
						sb.append("");
					} else {
						sb.append(" ");
						if (!condition1.equals("")) {
							sb.append(" and " + condition1);
						}
						if (!condition2.equals("")) {
							sb.append(" and " + condition2);
						}
						if (!condition3.equals("")) {
							sb.append(" and " + condition3);
						}
					}
				}
			} catch (Exception e) {
				PLog.e(TAG,e,ISNOTDONE);
				sb.append("");
			}

			try {
				// Options are loaded with this row's sequence id, and a failure is logged and
				// leaves the list empty.
				brandsList = GetDataFromDB.getInstance()
						.getFarmerAssociatedBrands(Queries.getInstance().gettingYesorNoDropdownValuesDynamic_PairId(attmodel.getAttributeValueField(), attmodel
								.getAttributeDisplayField(), attmodel.getAttributeLookupKey(), attmodel.getAttributeSource(), farmerId, activityId, activityAssignmentId,
								attmodel.getAttributeId(), sb.toString(),pairID + "." +setId + "." + mPosition));
			} catch (Exception e) {
				e.printStackTrace();
				PLog.e(TAG, e);
			}

			if (brandsList != null && brandsList.size() != 0) {

				// The dialog gets the definition's max length and writes the picks into the
				// clicked field; a spare EditText is given as the second target.
				CustomCheckBoxDialog checkBoxDialog = new CustomCheckBoxDialog(getActivity(), brandsList, ismba,
						GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + attmodel.getAttributeName(), v, new EditText(context),attmodel.getMaxLength());

				checkBoxDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

				checkBoxDialog.show();

				checkBoxDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
			else{
				// With no options, a no-data toast is shown instead of the dialog.
				Toast.makeText(context,GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()),Toast.LENGTH_SHORT).show();
			}
		}
	};

	CompressListener listener = new CompressListener() {
		@Override
		public void onComprssCompleteListener(String filePath) {

			File mediaFile1 = new File(filePath);

			// The thumbnail of the compressed file goes into the most recently built image row.
			UtilDeclarations.loadDiskThumbnail(context, imageView, mediaFile1);
		}
	};

	private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
		@Override public boolean onSingleTapUp(MotionEvent event) {
			// Returning true makes the floating view's detector treat a single tap as handled,
			// which addFView uses to add a card.
			return true;
		}
	}

	class NumericDigitsInputFilter implements InputFilter {

		Pattern mPattern;

		public NumericDigitsInputFilter(int maxLength) {
			// The pattern is matched against the existing text, not the result; with maxLength 3,
			// "12" still allows a third digit, while "123" blocks any further input.
			mPattern = Pattern.compile("[0-9]{0," + (maxLength - 1) + "}");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			Matcher matcher = mPattern.matcher(dest);
			if (!matcher.matches())
				return "";
			return null;
		}
	}

	class DecimalDigitsInputFilter implements InputFilter {

		Pattern mPattern;

		public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
			// Also matches the text before the edit; with two decimals, "12.3" allows one more
			// digit, while "12.34" matches neither branch, so further input is rejected.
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

	private class CustomTextWatcher implements TextWatcher {

		private EditText editText;
		/**
		 * The limits are stored as long; only the maximum is used, and 0 or less means no upper
		 * limit.
		 */
		private long maxvalue;
		private long minValue;
		private AttributeModel obj;

		private CustomTextWatcher(EditText e, long minValue, long maxvalue, AttributeModel mAttariButes) {
			this.editText = e;
			this.maxvalue = maxvalue;
			this.minValue = minValue;
			this.obj = mAttariButes;
		}

		private String beforetext;

		/**
		 * The text before each change is kept so an over-limit edit can be reverted.
		 */
		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			this.beforetext = s.toString();
		}

		@Override public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override public void afterTextChanged(Editable editable) {

			// Any change removes the field's error first.
			editText.setError(null);
			try {
				// The card number from the tag selects the dependent fields in the same card only.
				int mPosition = (int) editText.getTag(R.string.SETID_SET);

				if (obj.getControlType().equalsIgnoreCase("Dropdown")) {

					// clear the fields that are filtered by this one
					List<Integer> attrbuitesList = filterAttributesByFilterAttribute(obj.getAttributeId());

					if (attrbuitesList.size() > 0) {
						for (Integer pos : attrbuitesList) {
							// Clearing a dependent field fires its own watcher, so a chain of
							// dependent dropdowns is cleared in turn.
							setsData.get(mPosition).get(pos).setText("");
							setsData.get(mPosition).get(pos).setTag(R.string.ENTRYID_SET,"");
						}

					}
				} else if (obj.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {

					List<Integer> attrbuitesList = filterAttributesByFilterAttribute(obj.getAttributeId());

					if (attrbuitesList.size() > 0) {
						for (Integer pos : attrbuitesList) {
							setsData.get(mPosition).get(pos).setText("");
							setsData.get(mPosition).get(pos).setTag(R.string.ENTRYID_SET,"");
						}

					}
				} else if (obj.getControlType().equalsIgnoreCase("TextBoxN") || obj.getControlType().equalsIgnoreCase("TextBoxND")) {
					// Empty text and a lone "." are skipped because they cannot be parsed as
					// numbers.
					if (!(editable.toString().equalsIgnoreCase(""))) {
						if (!(editable.toString().equalsIgnoreCase("."))) {
							if (maxvalue > 0 && Float.parseFloat(editable.toString()) > maxvalue) {
								// Values above a positive maximum go back to the previous text;
								// with a maximum of 100, typing "1000" reverts to "100".
								editText.setText(beforetext);
							}
						}
					}

				}
			} catch (Exception e) {
				PLog.e(TAG,e,ISNOTDONE);
			}

		}

	}

	/**
	 * Returns the ids of every known definition that names the given attribute in any of its three
	 * filter slots; an empty list means no dependents.
	 */
	private List<Integer> filterAttributesByFilterAttribute(int attributeId) {

		List<Integer> tempList = new ArrayList<>();

		try {

			for (Map.Entry<Integer, AttributeModel> entry : attributeHashmap.entrySet()) {
				AttributeModel mAttributeModel = entry.getValue();
				if (mAttributeModel.getFilterAttribute1() == attributeId ||
						mAttributeModel.getFilterAttribute2() == attributeId ||
						mAttributeModel.getFilterAttribute3() == attributeId) {
					tempList.add(mAttributeModel.getAttributeId());
				}

			}
		} catch (Exception e) {
			PLog.e(TAG,e,ISNOTDONE);
		}
		return tempList;
	}

	View.OnClickListener datesListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The clicked field becomes the target that setDate writes into.
			dateSelectedEdit = (EditText) v;
			getActivity().showDialog(DATEDIALOGID);
			// The picker opens on the last picked date.
			new DatePickerDialog(context, mDateSetListener, mYear, mMonth, mDay).show();
		}
	};

	/**
	 * Adds a 50dp floating image over other windows, anchored bottom-right 15dp and 120dp from the
	 * edges; a tap adds a card and a drag moves it.
	 */
	private void addFView() {
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHight = displaymetrics.heightPixels;

		inDragMode = false;

		globalView = new ImageView(context);
		globalView.setImageResource(R.drawable.add_img);

		final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				UtilDeclarations.convertDiptoPix(50, context),
				UtilDeclarations.convertDiptoPix(50, context),
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		// With bottom-right gravity, x and y measure distance from the right and bottom edges, so
		// finger movement is subtracted below.
		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		params.x = UtilDeclarations.convertDiptoPix(15, context);
		params.y = UtilDeclarations.convertDiptoPix(120, context);

		globalView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent ev) {

				// A confirmed single tap adds an empty card and consumes the event before any drag
				// handling.
				if (gestureDetector.onTouchEvent(ev)) {
					addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout,null,false);
					return true;
				}
				switch (ev.getAction()) {
					// On touch-down, the window position and the finger offset within the view are
					// stored for the drag math.
					case MotionEvent.ACTION_DOWN:
						inDragMode = true;
						initX = params.x;
						initY = params.y;
						initViewX = Math.abs((int) ev.getRawX() - ((ImageView) v).getLeft());
						initViewY = Math.abs((int) ev.getRawY() - ((ImageView) v).getTop());
						inDragMode = false;
						break;
					case MotionEvent.ACTION_UP:
						inDragMode = false;
						break;
					case MotionEvent.ACTION_MOVE:
						break;
					default:
						return true;
				}

				if (inDragMode) {
					return true;
				} else {
					// A finger moving right or down lowers x or y; for example, with initX 40,
					// offset 10 and rawX 30, the new x is 20.
					newX = initX + initViewX - (int) ev.getRawX();
					newY = initY - (int) ev.getRawY() + initViewY;

					// Positions at or past any screen edge are ignored, and the view stays where
					// it was.
					if ((newX <= 0 || newX >= screenWidth) || (newY <= 0 || newY >= screenHight)) {
						inDragMode = false;
					} else {
						params.x = newX;
						params.y = newY;
						updateViews(globalView, params);
					}
				}
				return true;
			}
		});
		// Adding the view needs permission to draw over other apps for the phone window type.
		windowManager.addView(globalView, params);
	}

	/**
	 * Applies the changed position to the floating view.
	 */
	private void updateViews(ImageView globalView, WindowManager.LayoutParams params) {
		windowManager.updateViewLayout(globalView, params);
	}

}
