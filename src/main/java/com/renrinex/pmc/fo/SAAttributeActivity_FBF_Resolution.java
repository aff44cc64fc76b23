/*
 * Runs the screen where a complaint transaction is reviewed and resolved. onCreate must call
 * initialization, then getData, then settingTabs: the intent and views bound first supply the
 * extras (farmerID, segmentId, transId, activityId, isMIActivity) that settingTabs packs into the
 * embedded complaint-form activity of the first tab. The second tab is the resolution panel, which
 * setLayoutData locks when a resolve record already exists. The embedded form hands its attribute
 * lists back through GetData, and prepareAttributeData and isValidData read them when saving.
 * Pressing Resolve runs resolutionComplete, which replaces the resolve-track row, updates child
 * transaction details, starts sync when online and returns to the home screen.
 */
package com.renrinex.pmc.fo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.MainHomePageActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.ActivityDisplayAdapter;
import com.renrinex.pmc.adapter.CropDisplayAdapter;
import com.renrinex.pmc.adapter.GridImageAdapter;
import com.renrinex.pmc.adapter.GridVideoAdapter;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.fragments.AddFarmer;
import com.renrinex.pmc.fragments.AddRetailer;
import com.renrinex.pmc.fragments.AttributesTableFarmatFragment;
import com.renrinex.pmc.interfaces.AttributeEventListener;
import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.interfaces.ValidatorInterface;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.ActivityModel;
import com.renrinex.pmc.model.AssignmentVisitDetails;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.ComplaintInfoModel;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.FBFActivityResolveTrackModel;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.model.FarmerDetails;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.LastVisitModel;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.model.PictureReportingData;
import com.renrinex.pmc.promotions.activity.VideoCapureActivityCopy2;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.CompressListener;
import com.renrinex.pmc.utils.ConstantDeclarations;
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
 * Acts as the click listener for every button routed through onClick. It is also the
 * OnCompleteListener that jumps to tab index 2 on result "1", the AttributeEventListener that
 * receives the embedded form's lists, and the CompressListener whose callback refreshes the media
 * adapter.
 */
public class SAAttributeActivity_FBF_Resolution extends BaseActivity implements
		View.OnClickListener,OnCompleteListener, AttributeEventListener,CompressListener {

	/**
	 * Request codes for onActivityResult. That method switches on the literals 1, 2, 3 and 202
	 * rather than on these names, so renumbering a constant needs the matching case changed as
	 * well.
	 */
	private static final int GETCUSTOMER = 3;
	private static final int GETNEWACTIVITY = 2;
	private static final int GETRETAILERLIST = 1;
	private static final int INITIALCROPID = -1;
	/**
	 * Read from the ACTIVITYID extra, 0 when absent. It is passed to the embedded form and keys
	 * the image, video and location mandatory lookups.
	 */
	private int activityId;
	private LinearLayout mAddDynamicLinear;
	private List<String> mentryValues;
	private TextView txt;
	private Button btnTerritoryDetails,btnDiscription,btnDealer,btnInactive,btnSave, btnCustomerDetails,btnResolutionDiscription,btnVisit,btn_fbf_resolution;
	protected Dialog d_remarks;
	private List<AttributeModel> listAttributes_Assgnmt;
	private List<EditText> mEntryArr_Assgnmt, mEntryArrIds_Assgnmt;
	private List<FarmerCropMapping> listFarmerCrops;
	private List<ActivityModel> listActivities;
	private List<LastVisitModel> lastVisitData;
	/**
	 * Last-visit rows grouped by their visit date; the linked map keeps the dates in the order
	 * they first appear in lastVisitData.
	 */
	private LinkedHashMap<String, List<LastVisitModel>> lastVisitModelHash = new LinkedHashMap<String, List<LastVisitModel>>();
	private EditText etDiscription, etResolutionDiscription;
	protected ILastLocationFinder lastLocationFinder;
	private List<ComplaintInfoModel> fbfActivityResolveTrackModels;
	private FarmerDetails farmerDetailsListFinal;
	/**
	 * Parallel to attributesArry: index i of mEntryArr holds the visible input of field i. Index i
	 * of mEntryArrIds holds a zero-size EditText that keeps the selected id of a dropdown field.
	 */
	private ArrayList<EditText> mEntryArr, mEntryArrIds;
	private ArrayList<TextView> mattributesnamesArr, mOprDatesArr,mEntrySpinnerArr;
	private TabHost tabHost;
	/**
	 * Key of the complaint transaction; it scopes the resolve-track, visit-detail, attribute and
	 * picture rows this screen reads and writes.
	 */
	private long transId;
	private int activityassignmentID;
	private String[] remarkids,remarkNames;
	private File zipFilePath;
	private static final String TAG = "SAAttributeActivity_FBF";
	private ListView lvLastVisitData;
	private GetDataFromDB getDataFromDB;
	private Queries queries;
	private static final int DATEDIALOGID = 0;
	private static final int DATEDIALOGID_YEARLESS = 1;
	/**
	 * Seed date for the date dialogs, set to today in settingData and overwritten by each pick.
	 * Activity-managed dialogs are built once per id, so these values only seed the first showing
	 * of each dialog.
	 */
	private int mYear, mMonth, mDay;
	/**
	 * mDateSetListener writes a picked date into txt only when this equals DATEDIALOGID.
	 */
	private int dateDialogID = DATEDIALOGID;
	/**
	 * farmerID is the record id from the intent, a respondent or contact id depending on the
	 * segment. selCustomerId stays empty until a customer comes back for request code 3.
	 */
	private String farmerID = "", selCustomerId = "";
	/**
	 * Filled from the location callback in fetchLocation and passed, together with
	 * locationProvider, to the visit-detail insert or update.
	 */
	private String GPSTimeStamp = "";
	private String locationProvider = "";
    /**
     * Set in getData when the activity-type lookup returns 8; addTab then hosts
     * MarketAttributesActivity instead of the FBF form.
     */
    private boolean isMIActivity = false;
	private Context context;
	private TextView tvLatitude, tvLongitude, toolbarText;
	private Intent intentGetData;
	private int isSelfAssign ;
	private String isCompleted;
	/**
	 * Chooses the master table and field set: 1 Farmer, 8 Planter, 2 Dealer, 3 Distributor and 4
	 * Village in the field lookups. Segments 4 and 10 skip settingData and bindOperations in
	 * onCreate.
	 */
	private  int segmentId;
	private ScrollView slLastVistdata;
	private ScrollView scrollView;
	private CheckBox checkBoxExecutor,checkBoxSmsReportee;
	private boolean isImageDeleted;
	private TextView fullDetailsBtn;

	private GridImageAdapter imageAdapter;
	private GridView gridView;
		
	private MenuItem miDraft;
	private LinearLayout llLastvisitBody;
	private LinearLayout lladdActivities;
	private ImageView btnLatLng;
	private WebView webView;
	private CropDisplayAdapter adapterCrops;
	private TextView tvIsBayerFarmer, tvRetailers, tvFarmer, tvVideos, tvpictures;
	TextView tvAlert;
	private ActivityDisplayAdapter adapterActivities;
	private LocationUtils mLocationUtils;
	/**
	 * Both counters start at -1 and advance once per dynamic field, so the first field gets id 0.
	 * A field's id therefore equals its index in attributesArry and mEntryArr. datePos keeps the
	 * id of the date field clicked last.
	 */
	private int mForOperations = -1, mForDates = -1,layoutId = 0, datePos = 0;
	private TextView custDetailsText;
	private TextView territoryDetailsText;
	/**
	 * Day-month text from the yearless picker, with no zero padding: day 5 of month index 2 gives
	 * "5-3".
	 */
	private String mFiledStr = "";	
    private int selSegmentID;
	private String updateDOS = null;
	private AssignmentVisitDetails visitDetails;
	private HashMap<String, String> hAttributes = null;


	boolean isFromResolution = false;
	private List<Fragment> fragmentsList;
	/**
	 * Mirror of the TabHost position, used by the previous and next buttons.
	 */
	int currenttab = 0;
	private TextView nextbtn,previousbtn;

	/**
	 * Stores the tapped field both by id and as a view; mDateSetListener writes the chosen date
	 * into txt.
	 */
	View.OnClickListener datesListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			datePos = v.getId();
			txt = (TextView) v;
			showDialog(DATEDIALOGID);
		}
	};

	/**
	 * Stores only the id. setDate_yearless finds the field again in mEntryArr by that id, which
	 * works because ids equal field indexes.
	 */
	View.OnClickListener datesListenerYearless = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			datePos = v.getId();
			showDialog(DATEDIALOGID_YEARLESS);
		}
	};

	private Dialog progressDialog;

	/**
	 * Order matters here. initialization binds the intent and the views, getData reads the extras
	 * that settingTabs needs for the tab intents, and setLayoutData needs the resolution controls
	 * that initialization bound.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saattribute_fbf);
		context = this;
		mLocationUtils = new LocationUtils();
		ConstantsPMC.getInstance().getLanguageConfigurations(context);
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
		initialization();
		getData();
        settingTabs();
        setLayoutData();
		// Segments 4 and 10 get neither the last-visit panel nor the binding of master-record
		// values into the dynamic fields.
		if (segmentId != 4 && segmentId != 10)
			settingData();
		setListeners();
		if (segmentId != 4 && segmentId != 10)
			bindOperations();

		// Steps one tab back. With the two tabs from settingTabs, going from tab 1 to tab 0 hides
		// previous and shows next; a press at tab 0 only shows a toast.
		previousbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (currenttab > 0) {
					currenttab--;
					tabHost.setCurrentTab(currenttab);
					if(currenttab == 0){
						previousbtn.setVisibility(View.GONE);
						nextbtn.setVisibility(View.VISIBLE);
					}else{
						previousbtn.setVisibility(View.VISIBLE);
						nextbtn.setVisibility(View.VISIBLE);
					}
				} else {
					Toast.makeText(context, "There is no other tabs", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Steps one tab forward. The last index is getTabCount() - 1, which is 1 for the two tabs
		// here, so reaching it hides next.
		nextbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (currenttab < tabHost.getTabWidget().getTabCount() - 1) {
					currenttab++;
					tabHost.setCurrentTab(currenttab);
					if(currenttab == tabHost.getTabWidget().getTabCount()-1){
						previousbtn.setVisibility(View.VISIBLE);
						nextbtn.setVisibility(View.GONE);
					}else{
						previousbtn.setVisibility(View.VISIBLE);
						nextbtn.setVisibility(View.VISIBLE);
					}
				} else {
					Toast.makeText(context, "There is no other tabs", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Both receivers are unregistered in onDestroy. "send" carries the path of a deleted
		// image, and "CompressedSuccess" refreshes the media adapter.
		LocalBroadcastManager.getInstance(this).registerReceiver(message, new IntentFilter("send"));
		LocalBroadcastManager.getInstance(this).registerReceiver(videoComressReceiver, new IntentFilter("CompressedSuccess"));

	}

	/**
	 * creating the Operations dynamicallly
	 */
	StringBuilder dynamicColumnnames;
	/**
	 * Field definitions for the current segment; index i lines up with mattributesnamesArr,
	 * mEntryArr and mEntryArrIds.
	 */
	private ArrayList<DynamicFields> attributesArry=null;
	/**
	 * Loads the segment's field definitions and builds one row per field. It then prepares
	 * bindQuery to read the master record's values for those columns. The switch runs after the if
	 * chain, so for the segments it covers, its query is the one that stays.
	 */
	private void createOperationAttributes() {
		mAddDynamicLinear = (LinearLayout) findViewById(R.id.operations_dynamic_LL);
		hAttributes = new HashMap<String, String>();
		mattributesnamesArr = new ArrayList<TextView>();
		mOprDatesArr = new ArrayList<TextView>();
		mEntryArr = new ArrayList<EditText>();
		mEntrySpinnerArr = new ArrayList<TextView>();

		mEntryArrIds = new ArrayList<EditText>();
		if (segmentId == 1 || segmentId == 8) {

			attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance()
					.gettingDynamicFieldsForTransaction("Farmer"));

		} else if (segmentId == 2 || segmentId == 3 ) {
			attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance()
					.gettingDynamicFieldsForTransaction("Dealer"));
		}
		switch (segmentId) {
		case 1:
			attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance()
					.gettingDynamicFieldsForTransaction("Farmer"));
			break;
		case 2:
			attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance()
					.gettingDynamicFieldsForTransaction("Dealer"));
			break;
		case 3:
			attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance()
					.gettingDynamicFieldsForTransaction("Distributor"));
			break;
		case 4:
			attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance()
					.gettingDynamicFieldsForTransaction("Village"));
			break;
			case 8:
				attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance()
						.gettingDynamicFieldsForTransaction("Planter"));
				attributesArry = getDataFromDB.getDynanicFields(Queries.getInstance()
						.gettingDynamicFieldsForTransaction("Village"));
				break;
		}
		// An empty definition list builds no rows and leaves bindQuery unset.
		int size = attributesArry.size();
		hAttributes.clear();

		if (size > 0) {
			for (int i = 0; i < size; i++) {
				addOperationsDynamicLayout(attributesArry.get(i).getDisplayName(),
						attributesArry.get(i).getControlType(), attributesArry
								.get(i).getIsMandatory(), attributesArry.get(i)
								.getDbColumnName(), attributesArry.get(i)
								.getDbquery(), attributesArry.get(i)
								.getValidationType(), attributesArry.get(i)
								.getValidationExpression(), attributesArry.get(i)
								.getMaxLength(), attributesArry.get(i)
								.getMinLength(), attributesArry.get(i)
								.getMaxValue(), attributesArry.get(i)
								.getMinValue(), attributesArry.get(i)
								.getDecimalLength(), mAddDynamicLinear,attributesArry.get(i).getIsTransactionEditable());
				dynamicColumnnames.append(attributesArry.get(i).getDbColumnName()+",");
			}
		}

		if (size > 0 || attributesArry.size() > 0) {
			// Drops the trailing comma left by the loop, so "Name,Village," becomes
			// "Name,Village". The record id is quoted with sqlEscapeString. Segments other than 1,
			// 8, 2 and 3 get no bindQuery.
			dynamicColumnnames.deleteCharAt(dynamicColumnnames.length()-1);
			String columns = dynamicColumnnames.toString();
			if (segmentId == 1 || segmentId == 8) {
				bindQuery = "select " + columns  + " from FarmerMaster where RespondentNo ="
						+ DatabaseUtils.sqlEscapeString(String.valueOf(farmerID));
			}
			 else if (segmentId == 2 || segmentId == 3) {
				bindQuery = "select " + columns + " from DealerMaster where contactId ="
						+ DatabaseUtils.sqlEscapeString(String.valueOf(farmerID));
			}
		}

	}
	String bindQuery;

	/**
	 * Copies master-record values into the dynamic fields, value i into field i, so the query's
	 * columns must follow attributesArry order. If mentryValues is shorter than attributesArry,
	 * the read past its end throws, the outer catch logs it, and the later fields stay unfilled.
	 */
	private void bindOperations() {
		try {

			mentryValues  = getDataFromDB.getFarmerOrRetailerBindDataDynamic(bindQuery);
			if (attributesArry.size() > 0 && mentryValues.size() > 0) {
				for (int i = 0; i < attributesArry.size(); i++) {
					// For a dropdown the stored value is an id. It goes to the hidden holder, and
					// the visible field shows a name looked up in the table named in the field's
					// dbquery. Retailer shop and farmer names are decrypted and trimmed, territory
					// names are shown as stored, and any other dropdown shows the raw id.
					if (attributesArry.get(i).getControlType()
							.equalsIgnoreCase("Dropdown")) {
						mEntryArrIds.get(i).setText(mentryValues.get(i));
						if (attributesArry.get(i).getDbquery()
								.contains("DealerMaster")) {
							try {
								mEntryArr
										.get(i)
										.setText(
												Encryption
														.decrypt(
																GetDataFromDB
																		.getInstance()
																		.getStringValue(
																				Queries.getInstance()
																						.getColumnValueWhereConditionBased(
																								"RetailerShopName",
																								"DealerMaster",
																								"ContactId",
																								mentryValues.get(i))))
														.trim());
							} catch (Exception e) {
                                PLog.e(TAG, e);
								e.printStackTrace();
							}
						} else if (attributesArry.get(i).getDbquery()
								.contains("FarmerMaster")) {
							try {
								mEntryArr
										.get(i)
										.setText(
												Encryption
														.decrypt(
																GetDataFromDB
																		.getInstance()
																		.getStringValue(
																				Queries.getInstance()
																						.getColumnValueWhereConditionBased(
																								"FarmerName",
																								"FarmerMaster",
																								"RespondentNo",
																								mentryValues.get(i))))
														.trim());
							} catch (Exception e) {
                                PLog.e(TAG, e);
								e.printStackTrace();
							}
						} else if (attributesArry.get(i).getDbquery()
								.contains("TerritoryMaster")) {
							try {
								mEntryArr
										.get(i)
										.setText(
												GetDataFromDB
														.getInstance()
														.getStringValue(
																Queries.getInstance()
																		.getColumnValueWhereConditionBased(
																				"territoryName",
																				"TerritoryMaster",
																				"territoryId",
																				mentryValues.get(i))));
							} catch (Exception e) {
                                PLog.e(TAG, e);
							}
						} else {
							mEntryArr.get(i).setText(mentryValues.get(i));
						}
					} else {
						mEntryArr.get(i).setText(mentryValues.get(i));
					}
				}
			}
		} catch (Exception e) {
            PLog.e(TAG, e);
		}
	}

	/**
	 * Appends one row to mAddDynamicLinear: a label weighted 0.6 and an input weighted 0.4, chosen
	 * by control type and, for textbox, by validation type. Every call adds a zero-size EditText
	 * to mEntryArrIds, but only a recognised type adds an input to mEntryArr. Each field must
	 * therefore use one of the listed types to keep the indexes aligned.
	 */
	public void addOperationsDynamicLayout(String dispName, String cntrlType,
			String isMandatory, String dbColName, String dbQuery,
			String validationType, String validationExpr, int maxLen,
			int minLen, int maxVal, int minVal, int decimalLen,
			LinearLayout mAddDynamicLinear, int editable) {

		mForOperations++;
		LinearLayout layout = new LinearLayout(this);
		layout.setWeightSum(1);
		LinearLayout.LayoutParams lparms = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		lparms.setMargins(10, 4, 10, 0);
		layout.setLayoutParams(lparms);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setId(layoutId);

		com.rey.material.widget.TextView tvAttributeName = new com.rey.material.widget.TextView(this);
		tvAttributeName.setTextAppearance(context, R.style.LightTitleText);
		tvAttributeName.setGravity(Gravity.CENTER_VERTICAL);
		tvAttributeName.setPadding(5,0,0,0);
		// A field counts as mandatory when isMandatory is "1" or "true" in any case, and its label
		// then ends in a red asterisk. Null or empty means optional.
		if(isMandatory!=null && isMandatory.length()>0){
			if(isMandatory.equalsIgnoreCase("1") || isMandatory.equalsIgnoreCase("true")){
				tvAttributeName.setText(Html.fromHtml(dispName+"<font color='#ff0000'>*</font>"));	
			}else{
				tvAttributeName.setText(dispName);
			}
		}else{
			tvAttributeName.setText(dispName);
		}		
		tvAttributeName.setTag(dispName);

		EditText edAttributevalue = null;
		EditText edOptionSpinner = null, edAttributeDateValue = null,edNumericValue = null,edAttributeNumblerValue = null,edDesimalvalue = null, edEmailValue = null;

		mForDates++;

		// Dropdowns take their id from mForOperations, so operationListener can find the field
		// definition and the id holder by index. Focus is off, so a tap opens the popup instead of
		// the keyboard.
		if (cntrlType.equalsIgnoreCase("Dropdown")) {
			edOptionSpinner = new EditText(this);
			edOptionSpinner.setTag("operation");
			edOptionSpinner.setId(mForOperations);
			edOptionSpinner.setHint(GetDataFromDB.getInstance()
					.getValue(LabelUtils.getInstance().getPmc_selectText()));
			edOptionSpinner.setBackgroundResource(R.drawable.card_layout_back);
			edOptionSpinner.setOnClickListener(operationListener);
			edOptionSpinner.setFocusable(false);
			edOptionSpinner.setGravity(Gravity.CENTER);
			edOptionSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.drop_16, 0);
			if (editable != 1) {
				setEditableFalse(edOptionSpinner);
			}

		} else if (cntrlType.equalsIgnoreCase("Datepicker")) {
			// This variant sets the select label as text, so getText returns that label until a
			// date is picked. The MMDD variant below uses a hint instead and stays empty.
			edAttributeDateValue = new EditText(this);
			edAttributeDateValue.setText(getDataFromDB
					.getValue(LabelUtils.getInstance()
							.getPmc_selectText()));
			edAttributeDateValue.setTag(dispName);
			edAttributeDateValue.setId(mForDates);
			edAttributeDateValue.setGravity(Gravity.CENTER);
			edAttributeDateValue.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.datepicker_image, 0);
			edAttributeDateValue
					.setBackgroundResource(R.drawable.card_layout_back);
			edAttributeDateValue.setOnClickListener(datesListener);
			edAttributeDateValue.setFocusable(false);
			if (editable != 1) {
				setEditableFalse(edAttributeDateValue);
			}
		} else if (cntrlType.equalsIgnoreCase("Datepicker_MMDD")) {
			edAttributeDateValue = new EditText(this);
			edAttributeDateValue.setHint(getDataFromDB
					.getValue(LabelUtils.getInstance().getPmc_selectText()));
			edAttributeDateValue.setTag(dispName);
			edAttributeDateValue.setId(mForDates);
			edAttributeDateValue.setGravity(Gravity.CENTER);
			edAttributeDateValue
					.setBackgroundResource(R.drawable.card_layout_back);
			edAttributeDateValue.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.datepicker_image, 0);
			edAttributeDateValue.setOnClickListener(datesListenerYearless);
			edAttributeDateValue.setFocusable(false);
			if (editable != 1) {
				setEditableFalse(edAttributeDateValue);
			}
		} else if (cntrlType.equalsIgnoreCase("Numeric Field")) {
			edNumericValue = new EditText(this);
			edNumericValue.setSingleLine(true);
			edNumericValue.setTag("b");
			edNumericValue.setBackgroundResource(R.drawable.card_layout_back);
			edNumericValue.setGravity(Gravity.CENTER);
			edNumericValue.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Numeric Field allows digits only and at most 6 characters, whatever maxLen says.
			edNumericValue.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
			edNumericValue.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			if (editable != 1) {
				setEditableFalse(edNumericValue);
			}
		} else if (cntrlType.equalsIgnoreCase("textbox")) {
			if (validationType.length() != 0 && validationType.equalsIgnoreCase("Decimal")) {
				edDesimalvalue = new EditText(this);
				edDesimalvalue.setSingleLine(true);
				edDesimalvalue.setTag("d");
				edDesimalvalue.setBackgroundResource(R.drawable.card_layout_back);
				edDesimalvalue.setGravity(Gravity.CENTER);
				edDesimalvalue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				if (editable != 1) {
					setEditableFalse(edDesimalvalue);
				}

			} else if (validationType.length() != 0 && validationType.equalsIgnoreCase("Email")) {
				edEmailValue = new EditText(this);
				edEmailValue.setSingleLine(true);
				edEmailValue.setTag("e");
				edEmailValue.setBackgroundResource(R.drawable.card_layout_back);
				edEmailValue.setGravity(Gravity.CENTER);
				edEmailValue.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				if (editable != 1) {
					setEditableFalse(edEmailValue);
				}
			} else if (validationType.length() != 0 && validationType.equalsIgnoreCase("Number")) {
				edAttributeNumblerValue = new EditText(this);
				edAttributeNumblerValue.setSingleLine(true);
				edAttributeNumblerValue.setTag("n");
				edAttributeNumblerValue.setBackgroundResource(R.drawable.card_layout_back);
				edAttributeNumblerValue.setGravity(Gravity.CENTER);
				edAttributeNumblerValue.setInputType(InputType.TYPE_CLASS_NUMBER);
				// maxLen caps the digits when it is positive; 0 or less falls back to 30.
				if(maxLen>0){
					edAttributeNumblerValue.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLen)} );
				}else{
					edAttributeNumblerValue.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30)} );
				}
				edAttributeNumblerValue.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				if (editable != 1) {
					setEditableFalse(edAttributeNumblerValue);
				}
			} else if (validationType.length() == 0) {
				edAttributevalue = new EditText(this);
				edAttributevalue.setSingleLine(true);
				edAttributevalue.setTag("b");
				edAttributevalue.setBackgroundResource(R.drawable.card_layout_back);
				edAttributevalue.setGravity(Gravity.CENTER);
				// A field labelled RespondentNo is prefilled with farmerID and locked. Other plain
				// text fields are capped at 50 characters.
				if (dispName.equalsIgnoreCase("RespondentNo")) {
					edAttributevalue.setText(farmerID);
					edAttributevalue.setEnabled(false);
					edAttributevalue.setFocusable(false);
				} else {
					edAttributevalue.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50)} );
					edAttributevalue.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				}
				if (editable != 1) {
					setEditableFalse(edAttributevalue);
				}
			}
		}

		// Zero-size and never added to the layout; it only holds the id that a dropdown selection
		// writes back.
		EditText et = new EditText(this);

		LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0.6f);
		LinearLayout.LayoutParams rParam = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0.4f);
		LinearLayout.LayoutParams iParam = new LinearLayout.LayoutParams(0, 0);

		tvAttributeName.setLayoutParams(lParam);
		et.setLayoutParams(iParam);

		if (cntrlType.equalsIgnoreCase("Numeric Field")) {
			edNumericValue.setLayoutParams(rParam);
		} else if (cntrlType.equalsIgnoreCase("DropDown")) {
			edOptionSpinner.setLayoutParams(rParam);
		} else if (cntrlType.equalsIgnoreCase("Datepicker")) {
			edAttributeDateValue.setLayoutParams(rParam);
		} else if (cntrlType.equalsIgnoreCase("Datepicker_MMDD")) {
			edAttributeDateValue.setLayoutParams(rParam);
		} else if (cntrlType.equalsIgnoreCase("textbox") && validationType.length()==0) {
			edAttributevalue.setLayoutParams(rParam);
		} else if (cntrlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Decimal")) {
			edDesimalvalue.setLayoutParams(rParam);
		} else if (cntrlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Email")) {
			edEmailValue.setLayoutParams(rParam);
		} else if (cntrlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Number")) {
			edAttributeNumblerValue.setLayoutParams(rParam);
		}
		layout.addView(tvAttributeName);
		if (cntrlType.equalsIgnoreCase("Numeric Field")) {
			layout.addView(edNumericValue);
		} else if (cntrlType.equalsIgnoreCase("DropDown")) {
			layout.addView(edOptionSpinner);
		} else if (cntrlType.equalsIgnoreCase("Datepicker")) {
			layout.addView(edAttributeDateValue);
		} else if (cntrlType.equalsIgnoreCase("Datepicker_MMDD")) {
			layout.addView(edAttributeDateValue);
		} else if (cntrlType.equalsIgnoreCase("textbox") && validationType.length()==0) {
			layout.addView(edAttributevalue);
		} else if (cntrlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Decimal")) {
			layout.addView(edDesimalvalue);
		} else if (cntrlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Email")) {
			layout.addView(edEmailValue);
		} else if (cntrlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Number")) {
			layout.addView(edAttributeNumblerValue);
		}

		mAddDynamicLinear.addView(layout);
		mattributesnamesArr.add(tvAttributeName);
		mEntryArrIds.add(et);
		if (cntrlType.equalsIgnoreCase("Numeric Field")) {
			mEntryArr.add(edNumericValue);
		} else if (cntrlType.equalsIgnoreCase("DropDown")) {
			mEntryArr.add(edOptionSpinner);
		} else if (cntrlType.equalsIgnoreCase("Datepicker")) {
			mEntryArr.add(edAttributeDateValue);
		} else if (cntrlType.equalsIgnoreCase("Datepicker_MMDD")) {

			mEntryArr.add(edAttributeDateValue);
		} else if (cntrlType.equalsIgnoreCase("textbox") && validationType.length()==0) {
			mEntryArr.add(edAttributevalue);
		} else if (cntrlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Decimal")) {
			mEntryArr.add(edDesimalvalue);
		} else if (cntrlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Email")) {
			mEntryArr.add(edEmailValue);
		} else if (cntrlType.equalsIgnoreCase("textbox") && validationType.equalsIgnoreCase("Number")) {
			mEntryArr.add(edAttributeNumblerValue);
		}
		layoutId++;
	}

	/**
	 * A disabled view delivers no clicks, so a locked dropdown or date field can no longer open
	 * its picker. The edt_disable background marks it as read-only.
	 */
	private void setEditableFalse(EditText editText) {
		editText.setFocusable(false);
		editText.setClickable(false);
		editText.setEnabled(false);
		editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.edt_disable));
	}

	/**
	 * Builds dialogs for showDialog. The yearless dialog keeps a fixed title on every date change
	 * and hides the year spinner. From Lollipop on it looks up the platform "year" view id, where
	 * 0 means not found and nothing is hidden. On older versions it scans declared fields named
	 * mYearPicker or mYearSpinner. Unknown ids return null.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
		case DATEDIALOGID:
			DatePickerDialog datePickerDialog = new DatePickerDialog(this,
					mDateSetListener, mYear, mMonth, mDay);
			return datePickerDialog;

		case DATEDIALOGID_YEARLESS:
			DatePickerDialog datePickerDialog_yearless = new DatePickerDialog(this,
					mDateSetListener_Yearless, mYear, mMonth, mDay) {

				@Override
				public void onDateChanged(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
					setTitle(GetDataFromDB.getInstance()
                            .getValue(LabelUtils.getInstance().getPmc_selectDayMonthDPTitle()));
				}

			};
			datePickerDialog_yearless.setTitle("Select Day-Month");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				int yearId = Resources.getSystem().getIdentifier("year","id", "android");
				if (yearId != 0) {
					View yearPicker = datePickerDialog_yearless.getDatePicker().findViewById(yearId);
					if (yearPicker != null) {
						yearPicker.setVisibility(View.GONE);
					}
				}
			} else {

				java.lang.reflect.Field[] datePickerDialogFields = datePickerDialog_yearless.getClass().getDeclaredFields();
				for (java.lang.reflect.Field datePickerDialogField : datePickerDialogFields) {
					if (datePickerDialogField.getName().equals("mYearPicker") || datePickerDialogField.getName().equals("mYearSpinner")) {
						datePickerDialogField.setAccessible(true);
						Object yearPicker = null;
						try {
							yearPicker = datePickerDialogField.get(datePickerDialog_yearless);
						} catch (IllegalAccessException e) {
							e.printStackTrace();
                            PLog.e(TAG, e);
						}
						((View) yearPicker).setVisibility(View.GONE);
					}

				}
			}

			return datePickerDialog_yearless;
		}
		return null;
	}

	/**
	 * Shows the title and message as a Crouton alert, with the title on the first line.
	 */
	@Override
	protected void displayNotification(String message, String title) {
		Crouton.showText(this, title + "\n" + message, Style.ALERT);
	}

	/**
	 * Switches the support action bar to the custom header layout with up navigation, hides the
	 * subtitle and sets the title from the label table.
	 */
	private void setActionBar() {
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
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
	/** Initialize the controls **/
	private void initialization() {
	    // Runs before getData, because getData reads the intentGetData and getDataFromDB set here.
	    // The resolution text box and button are forced visible, the reportee checkbox is hidden,
	    // and the button text becomes Resolve.
	    toolbarText = (TextView)findViewById(R.id.toolbar_title);
		context = this;
		intentGetData = getIntent();
		queries = Queries.getInstance();
		getDataFromDB = GetDataFromDB.getInstance();
		tabHost = (TabHost) findViewById(R.id.tabhost);
		etResolutionDiscription = (EditText) findViewById(R.id.et_discription_farmer_other_details_fbff_resolution);
		etResolutionDiscription.setVisibility(View.VISIBLE);


		btnResolutionDiscription = (Button) findViewById(R.id.tv_discription_farmer_other_details_fbf_resolution);
		btn_fbf_resolution = (Button) findViewById(R.id.btn_visit_farmer_other_details_fbf);
		btnResolutionDiscription.setVisibility(View.VISIBLE);
        checkBoxExecutor = (CheckBox) tabHost.findViewById(R.id.checkbox_sms_exicutor);
        checkBoxSmsReportee = (CheckBox) tabHost.findViewById(R.id.checkbox_sms_reportee);
		checkBoxSmsReportee.setVisibility(View.GONE);
		previousbtn = (TextView)findViewById(R.id.txt_previous);
		nextbtn = (TextView)findViewById(R.id.txt_next);
		llLastvisitBody = (LinearLayout) findViewById(R.id.llLastvisitBody);
		btn_fbf_resolution.setText("Resolve");

	}

	/** Tab Configuration **/
	private void settingTabs() {
		// TabHost.setup needs a LocalActivityManager because the first tab's content is an
		// activity intent; dispatchCreate(null) starts the manager with no saved state. Two tabs
		// are added, so at index 0 next shows and previous hides.
		LocalActivityManager mLam = new LocalActivityManager(this, false);
		mLam.dispatchCreate(null);
		tabHost.setup(mLam);
		addTab("Complaint Form", R.drawable.ic_activity_wight, getResources()
                    .getString(R.string.pmc_tag3));
			addTab("Resolution", R.drawable.ic_others_wight, getResources()
					.getString(R.string.pmc_tag5));
		currenttab =  tabHost.getCurrentTab();

		if (currenttab == tabHost.getTabWidget().getTabCount()-1) {
			previousbtn.setVisibility(View.VISIBLE);
			nextbtn.setVisibility(View.GONE);
		} else if (currenttab ==0) {
			nextbtn.setVisibility(View.VISIBLE);
			previousbtn.setVisibility(View.GONE);
		} else {
			nextbtn.setVisibility(View.VISIBLE);
			previousbtn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Adding Tabs
	 */
	private void addTab(String tabName, int tabIcon, String tabTag) {
		// The tag picks the content: pmc_tag3 hosts an activity, while pmc_tag4, pmc_tag5 and
		// pmc_tag1 show layout views. settingTabs uses only pmc_tag3 and pmc_tag5.
		TabHost.TabSpec tabspec = tabHost.newTabSpec(tabName);
		View tabindicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, tabHost.getTabWidget(), false);
		TextView title = (TextView) tabindicator
				.findViewById(R.id.title_tab_indicator);
		title.setText(tabName);
		ImageView icon = (ImageView) tabindicator
				.findViewById(R.id.icon_tab_indicator);
		icon.setImageResource(tabIcon);

		tabspec.setIndicator(tabindicator);

		if (tabTag.equalsIgnoreCase(getResources().getString(
				R.string.pmc_tag3))) {

			// The market form gets a smaller set of extras, without the assignment id and the
			// completion flag.
			if (isMIActivity) {
				Intent intent = new Intent(context, MarketAttributesActivity.class);
				intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerID);
				intent.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
				intent.putExtra("SEGMENTID", segmentId);
				intent.putExtra("ISSELFASSIGN", 1);
				intent.putExtra("ACTIVITYNAME", activityName);
				intent.putExtra("TRANSID", transId);
				intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
				intent.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), 0);
				intent
						.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
						.addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);

				tabspec.setContent(intent);
			} else {
				Intent intent = new Intent(context, AttributesActivity_FBF.class);
                try {
                    // Display type "2" switches the form to the table view. A failed lookup is
                    // only printed, so the default FBF form is used.
                    String singleValue = getDataFromDB.getSingleValue(Queries.getInstance().getActivityDisplayType(activityId));
                    if (singleValue.equals("2")) {
                        intent = new Intent(context, AttributesTableViewActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerID);
				intent.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
				intent.putExtra("SEGMENTID", segmentId);
				intent.putExtra("ISSELFASSIGN", 1);
				intent.putExtra("ACTIVITYNAME", activityName);
				intent.putExtra("TRANSID", transId);
				intent.putExtra("ActivityAssignmentId", activityassignmentID);
				intent.putExtra("isCompleted", isCompleted);
				intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
				intent.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), 0);

				tabspec.setContent(intent);
			}
		}

		else if (tabTag.equalsIgnoreCase(getResources().getString(
				R.string.pmc_tag4))) {
			tabspec.setContent(R.id.tab4);
		} else if (tabTag.equalsIgnoreCase(getResources().getString(
				R.string.pmc_tag5))) {
			tabspec.setContent(R.id.tab5);
		} else if (tabTag.equalsIgnoreCase(getResources().getString(
				R.string.pmc_tag1))) {
			tabspec.setContent(R.id.tab1);
		}

		tabHost.addTab(tabspec);

	}
    private String activityName;
	/**
	 * Reads the launch extras; missing ints default to 0 and missing strings to null. Groups
	 * last-visit rows by date, so rows dated A, A, B give {A: [r1, r2], B: [r3]}. A failed
	 * activity-type lookup is logged and leaves isMIActivity false.
	 */
	private void getData() {
		farmerID = intentGetData.getStringExtra(ConstantDeclarations.getInstance().getKEYFARMERID());
		intentGetData.getIntExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(), 0);
		isSelfAssign = intentGetData.getIntExtra("ISSELFASSIGN", 0);
		activityId = intentGetData.getIntExtra("ACTIVITYID", 0);
		transId = intentGetData.getLongExtra("TRANSID", 0);
		isCompleted = intentGetData.getStringExtra("isCompleted");
		segmentId = intentGetData.getIntExtra("SEGMENTID", 0);
		activityName = intentGetData.getStringExtra("ACTIVITYNAME");
		activityassignmentID = intentGetData.getIntExtra("ActivityAssignmentId", 0);
		isFromResolution = intentGetData.getBooleanExtra("isFromResolution",false);
		// Mode 2 sets a segment title with the app version. For segments other than 4 and 10,
		// settingData runs later in onCreate and replaces it with the Complaint title.
		if(ConstantsPMC.getInstance().getIsTrainingORLive()==2)
		{
			CustomActionBar.initActionBar(this, getDataFromDB.getSegmentName(segmentId)+" Details("+UtilDeclarations.getApplicationVersion(context)+")");
		}
		visitDetails = getDataFromDB.getAssignmentVisitDetail(Queries.getInstance().getFBFAssignmentVisitDetailSelfAssign(transId));
		lastVisitData = getDataFromDB.getLastVistData(queries.getLastvistFarmerData(farmerID, activityId));
		for(int i=0;i<lastVisitData.size();i++){

			
			if(lastVisitModelHash.get(lastVisitData.get(i).getLastVisitDate())==null)
			{
				lastVisitModelHash.put(lastVisitData.get(i).getLastVisitDate(), new ArrayList<LastVisitModel>());
				lastVisitModelHash.get(lastVisitData.get(i).getLastVisitDate()).add(lastVisitData.get(i));
			}else{
				lastVisitModelHash.get(lastVisitData.get(i).getLastVisitDate()).add(lastVisitData.get(i));
			}
		}
		try {
            if(getDataFromDB.getIFContains(Queries.getInstance().getQueryActivityType(activityId))==8){
                isMIActivity = true;
            }
		}catch(Exception e)
		{
            PLog.e(tag, e);
		}
	
	}

	/**
	 * Looks up the resolve record for transId and the current user, whose id must parse as an int.
	 * Resolve status 1, 2 or 3 means the complaint is already handled: the Resolve button hides,
	 * stored comments show read-only, and the executor SMS checkbox mirrors the saved flag and is
	 * locked. With no record, status 0 or any exception, the panel stays editable.
	 */
	private void setLayoutData() {
        try{

            btn_fbf_resolution.setText("Resolve");

            ComplaintInfoModel FBFActivityResolveTrackModel = GetDataFromDB.getInstance().getResolvedActivityAndData(Queries.getInstance().getResolveActivityData1(transId, Integer.parseInt(ConstantsPMC.getInstance().getUserId().toString())));
            String resolverComments = "";
            int isSMSRequired = 0;
            int isResolved = 0;

            if (FBFActivityResolveTrackModel != null) {
                if(FBFActivityResolveTrackModel.getResolverComments() != null && !FBFActivityResolveTrackModel.getResolverComments().equalsIgnoreCase("")) {
                    resolverComments = FBFActivityResolveTrackModel.getResolverComments();
                }

                isSMSRequired = FBFActivityResolveTrackModel.getIsSMSRequired();
                isResolved = FBFActivityResolveTrackModel.getResolveStatus();

            }

            if (isResolved == 1 || isResolved == 2 || isResolved == 3) {
                btn_fbf_resolution.setVisibility(View.GONE);
                etResolutionDiscription.setText(resolverComments);
                etResolutionDiscription.setEnabled(false);
                if (isSMSRequired == 1) {
                    checkBoxExecutor.setChecked(true);
                } else {
                    checkBoxExecutor.setChecked(false);
                }
                checkBoxExecutor.setEnabled(false);

                etResolutionDiscription.setFocusable(false);

            }
        }catch (Exception e)
        {
            e.getMessage();
        }



	}

	/** setting the startup data **/
	private void settingData() {
					
		    // Today's date seeds the date dialogs. When last-visit rows exist, the empty-state
		    // alert is hidden and the rows are drawn.
		    CustomActionBar.initActionBar(this, "Complaint("+UtilDeclarations.getApplicationVersion(context)+")");

		

		// setting current date
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		if (lastVisitData!=null && lastVisitData.size()>0) {
			tabHost.findViewById(R.id.ll_list_alert).setVisibility(View.GONE);
			addLastVisitAcitivityAttributes(lastVisitData);
		}

	}
/*
data adding to last visit activity data
 */
	private void addLastVisitAcitivityAttributes(List<LastVisitModel> lastVisitModelList) {

		// The list must be non-empty, which settingData checks. The first row supplies four header
		// lines (field officer, date, activity, description), then every row adds its attribute
		// pair, so three rows give seven lines.
		LastVisitModel lastVisitModel = lastVisitModelList.get(0);
		addLastVisitAcitivityAttributes(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getMo_FoName()), lastVisitModel.getFOName());
		addLastVisitAcitivityAttributes(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_lastVisitDataText()), lastVisitModel.getLastVisitDate());
		addLastVisitAcitivityAttributes(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_activityLastVisitText()), lastVisitModel.getActivityName());
		addLastVisitAcitivityAttributes(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_descriptioLastVisitText()), lastVisitModel.getVisitDescription());
		for (int i = 0; i < lastVisitModelList.size(); i++) {

			LastVisitModel lastVisitModel1 = lastVisitModelList.get(i);
			addLastVisitAcitivityAttributes(lastVisitModel1.getAttributeName(), lastVisitModel1.getAttributeValue());
		}
	}

	/**
	 * Method to add Last Visited activity data table
	 */
	private void addLastVisitAcitivityAttributes(String attributeName, String displayName) {

		// Builds one line of two equal-width cells, each with width 0 and weight 1. The name is
		// left-aligned and the value centred on the disabled background, and the line is appended
		// to llLastvisitBody.
		LinearLayout llItems = new LinearLayout(this);
		llItems.setOrientation(LinearLayout.HORIZONTAL);
		llItems.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		layoutParams.setMargins(10, 4, 10, 0);
		llItems.setLayoutParams(layoutParams);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		TextView tvName = new TextView(this);
		tvName.setLayoutParams(llp);
		tvName.setText(attributeName);
		tvName.setGravity(Gravity.LEFT);
		tvName.setTextColor(Color.BLACK);

		tvName.setPadding(getResources().getDimensionPixelSize(R.dimen.padding_2),
				getResources().getDimensionPixelSize(R.dimen.padding_2),
				getResources().getDimensionPixelSize(R.dimen.padding_2),
				getResources().getDimensionPixelSize(R.dimen.padding_2));
		llItems.addView(tvName);

		TextView tvValue = new TextView(this);
		tvValue.setLayoutParams(llp);
		tvValue.setText(displayName);
		tvValue.setGravity(Gravity.CENTER);
		tvValue.setBackgroundResource(R.drawable.edt_disable);
		tvValue.setTextColor(Color.BLACK);

		tvName.setPadding(getResources().getDimensionPixelSize(R.dimen.padding_2),
				getResources().getDimensionPixelSize(R.dimen.padding_2),
				getResources().getDimensionPixelSize(R.dimen.padding_2),
				getResources().getDimensionPixelSize(R.dimen.padding_2));
		llItems.addView(tvValue);

		llLastvisitBody.addView(llItems);

	}

	/** setting listeners **/
	private void setListeners() {
		// Changing tab calls AttributesActivity_FBF.methodToGetData for either tab. With the two
		// tabs from settingTabs, getCurrentTab is 0 or 1 here, so both draft branches hide the
		// draft item. Button visibility then follows currenttab.
		btn_fbf_resolution.setOnClickListener(this);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(final String tabId) {

				if (tabHost.getCurrentTab() == 0) {
						AttributesActivity_FBF.methodToGetData(context);
				}else if (tabHost.getCurrentTab() == 1) {
					AttributesActivity_FBF.methodToGetData(context);
				}

				if (segmentId == 4 || segmentId == 10) {
					if (tabHost.getCurrentTab() == 2) {
						miDraft.setVisible(true);
					} else {
						miDraft.setVisible(false);
					}
				} else {
					if (tabHost.getCurrentTab() == 3) {
						miDraft.setVisible(true);
					} else {
						miDraft.setVisible(false);
					}
				}

				if (currenttab == tabHost.getTabWidget().getTabCount()-1) {
					previousbtn.setVisibility(View.VISIBLE);
					nextbtn.setVisibility(View.GONE);
				} else if (currenttab ==0) {
					nextbtn.setVisibility(View.VISIBLE);
					previousbtn.setVisibility(View.GONE);
				} else {
					nextbtn.setVisibility(View.VISIBLE);
					previousbtn.setVisibility(View.VISIBLE);
				}


			}
		});
	}
	/**
	 * Opens PictureReporting tied to this transaction, with the reference type from the Complaint
	 * lookup and transId as reference id. If the lookup throws, the reference type extra is left
	 * out and the screen still opens.
	 */
	private void captureImage(long imageId2) {

		Intent intent = new Intent(context,
				PictureReporting.class);
		intent.putExtra("activityId", activityId);
		intent.putExtra("assignmentId", 0);
		try {
		intent.putExtra("setReferenceType", GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("Complaint")));
		}catch(Exception ex)
		{
			ex.printStackTrace();
            PLog.e(TAG, ex);
		}
		intent.putExtra("setReferenceID", String.valueOf(transId));
		intent.putExtra("attributeId", 0);
		intent.putExtra("farmerId", farmerID);
		intent.putExtra("imageId", imageId2);
		intent.putExtra("FeedBack", "105");
		context.startActivity(intent);

}
	/**
	 * Writes one picture row per path in imagelist, reusing a single model whose fields are
	 * overwritten on each pass. Each row gets a time-based image id, the SelfAssignment reference
	 * type, transId as reference id and server status "false". A failed insert is logged and the
	 * loop goes on.
	 */
	private void insertPictureData() {
		long referenceId=0;
		PictureReportingData pictureReportingData = null;
		try{
			 pictureReportingData = new PictureReportingData();
		}catch(Exception ex)
		{
			ex.getMessage();
		}
		for (int i = 0; i < imagelist.size(); i++) {

			try {

				pictureReportingData.setImageId(System.currentTimeMillis());
				referenceId = GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("SelfAssignment"));

			}catch(Exception e)
			{
				e.printStackTrace();
                PLog.e(TAG, e);
			}
			pictureReportingData.setActivityId(activityId + "");

			pictureReportingData.setPicturePath(imagelist.get(i).toString());
			pictureReportingData.setPdaCreatedDate(UtilDeclarations.getDateTime());
			pictureReportingData.setServerStatus("false");
			pictureReportingData.setPDAID(ConstantsPMC.getInstance().getDeviceID());
			pictureReportingData.setCreatedBy(ConstantsPMC.getInstance().getDeviceID());
			pictureReportingData.setCreatedDate(UtilDeclarations.getDateTime());
			pictureReportingData.setUpdatedBy(ConstantsPMC.getInstance().getDeviceID());
			pictureReportingData.setUpdatedDate(UtilDeclarations.getDateTime());
			pictureReportingData.setReferenceType(referenceId+"");
			pictureReportingData.setAssignmentId("0");
			pictureReportingData.setActivityId(activityId+"");
			pictureReportingData.setReferenceID(transId+"");


			try {
				InsertDataIntoDB.insertPictureDetails(pictureReportingData, context);
			}catch(Exception e)
			{
				e.printStackTrace();
                PLog.e(TAG, e);
			}
		}
	}

	/** click listener **/
	@Override
	public void onClick(View v) {
		// Hides the keyboard first, then dispatches by view id.
		UtilDeclarations.hideInputKeyboard(context);
		switch (v.getId()) {
		
		
		case R.id.btnViewHistory:
			// History needs a connection; offline, a notice is shown instead. With last-visit rows
			// the scroll panel shows, otherwise the empty-state alert does.
			if (UtilDeclarations.isOnline(this)) {
				webView.setVisibility(View.GONE);
				if (lastVisitData != null && lastVisitData.size() > 0) {
					slLastVistdata.setVisibility(View.VISIBLE);
					tabHost.findViewById(R.id.ll_list_alert).setVisibility(
							View.GONE);
					
				} else {
					slLastVistdata.setVisibility(View.GONE);
					tabHost.findViewById(R.id.ll_list_alert).setVisibility(
							View.VISIBLE);
				}
			} else {
				showNoInternetDialog(getResources().getString(
						R.string.pmc_check_internet));
			}
			break;
		
		case R.id.btn_get_latlong_farmer_personal_detailss_copy:
			fetchLocation();
			break;
			
	
		case R.id.btn_inactive_farmer_other_details_copy:
		
			showDiscardAlert();
			
			break;
		case R.id.btn_save_farmer_other_details_copy:			
			saveDataIntoDataBase(2);
			break;

		case R.id.btn_visit_farmer_other_details_copy:
			// The checks short-circuit from left to right, so only the first failing one shows its
			// toast. All five must pass before the confirm dialog appears, and its OK runs
			// saveDataIntoDataBase(1).
			if (isValidData(true) && checkCustomerDetails() && checkTerritorydetails() && checkImagesMandatory() && checkVideoMandatory()) {
				showAlertCancel("Do you want to save the Complaint?",1);
			}
			
			break;

			case R.id.btn_visit_farmer_other_details_fbf:
			resolutionComplete();
			break;

			case R.id.tv_retailers_farmer_other_details_copy:
			Intent intent2=new Intent(context,RetailersDisplayActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivityForResult(intent2, 1);
			break;
		case R.id.textViewFullDetails:
			if (segmentId == 1) {
				try {
					// Editing a farmer needs Sanitized equal to "1"; any other value blocks it
					// with a toast. A null result or a failed query lets the editor open. Planter,
					// retailer and distributor open without this check, and other segments do
					// nothing.
					String queryFarmer = "select Sanitized from FarmerMaster where RespondentNo= " + DatabaseUtils.sqlEscapeString(String.valueOf(farmerID));
				String strSanitized=GetDataFromDB.getInstance().getSingleValue(queryFarmer);
				if(strSanitized!=null && !strSanitized.equals("1")) {
					Toast.makeText(this, "The Farmer Is Unsanitized, You Can't Edit. ", Toast.LENGTH_LONG).show();
					return;
				}
				}catch(Exception e){
					e.printStackTrace();
				}
				Intent intent = new Intent(this, AddFarmer.class);
				intent.putExtra("SegmentId", segmentId);
				intent.putExtra("farmerId", farmerID);
				intent.putExtra("fromTransaction", 1);
				intent.putExtra("farmerType","Farmer");
				startActivity(intent);
			} else if (segmentId == 8) {
				Intent intent = new Intent(this, AddFarmer.class);
				intent.putExtra("SegmentId", segmentId);
				intent.putExtra("farmerId", farmerID);
				intent.putExtra("fromTransaction", 1);
				intent.putExtra("farmerType","Planter");
				startActivity(intent);
			} else if (segmentId == 2) {
				Intent intent = new Intent(this, AddRetailer.class);
				intent.putExtra("SegmentId", segmentId);
				intent.putExtra("farmerId", farmerID);
				intent.putExtra("fromTransaction", 1);
				intent.putExtra("farmerType","Retailer");
				startActivity(intent);
			} else if (segmentId == 3) {
				Intent intent = new Intent(this, AddRetailer.class);
				intent.putExtra("SegmentId", segmentId);
				intent.putExtra("farmerId", farmerID);
				intent.putExtra("fromTransaction", 1);
				intent.putExtra("farmerType","Distributor");
				startActivity(intent);
			}
			break;
        }

    }

	/**
	 * Remarks must be non-empty, and whitespace alone counts because nothing trims it. The
	 * existing track row is read first so that its resolve id, assignment id and resolver carry
	 * over past the delete that follows. Any exception in that block is logged and shown in a toast,
	 * and the screen stays open so the resolution can be tried again.
	 */
	private void resolutionComplete(){

        String strDescription = etResolutionDiscription.getText().toString();
        boolean isSendSMSReportee = checkBoxSmsReportee.isChecked();


        // Stored as 1 or 0 with the resolution row.
        int isSendSMSExecutor = 0;

        if (checkBoxExecutor.isChecked()) {
            isSendSMSExecutor = 1;
        }

        if(strDescription != null && !strDescription.equalsIgnoreCase("")) {
			try{
				FBFActivityResolveTrackModel resolveTrackModel = GetDataFromDB.getInstance().getResolvedNameAndData(Queries.getInstance().getResolvedNameAndDetails1(String.valueOf(transId)));
				String strResolvedID = "";
				String strResolvedBy = "";
				String strResolvedName = "";
				String strAssignmentID = "";
				if (resolveTrackModel != null) {
					if (resolveTrackModel.getActivityResolveId() != 0) {
						strResolvedID = String.valueOf(resolveTrackModel.getActivityResolveId());
					}
					if(resolveTrackModel.getActivityAssignmentId() != null && !resolveTrackModel.getActivityAssignmentId().equalsIgnoreCase("")) {
						strAssignmentID = resolveTrackModel.getActivityAssignmentId().toString();
					}
					if(resolveTrackModel.getResolvedBy() != null && !resolveTrackModel.getResolvedBy().equalsIgnoreCase("")) {
						strResolvedBy = resolveTrackModel.getResolvedBy().toString();
					}
					if(resolveTrackModel.getResolveName() != null && !resolveTrackModel.getResolveName().equalsIgnoreCase("")) {
						strResolvedName = resolveTrackModel.getResolveName().toString();
					}
				}

				// The old row is deleted before the new one is inserted, so the transaction keeps
				// a single resolve row; child transaction details are updated after it.
				GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteFBFResolveTrackActDetails(transId));
				InsertDataIntoDB.insertResolutionDataIntoDb(strResolvedID, strAssignmentID, strResolvedBy, strResolvedName, strDescription, "", transId, 1,isSendSMSExecutor,0);
				GetDataFromDB.getInstance().updateChildTransactionDetails(Queries.getInstance().UpdateFBFResolveChildTransdetails(transId));

			}catch (Exception e){
				PLog.e(TAG, e);
				Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_unableStoreActvtDetToast()), Toast.LENGTH_SHORT).show();
				return;
			}
			// Starts sync only when online and the sync service is not already running, so a
			// second instance is never started.
			if (UtilDeclarations.isOnline(context) && !UtilDeclarations.isServiceRunning(getApplicationContext(), SyncDataService.class)){
				Toast.makeText(getBaseContext(), "Service initiated", Toast.LENGTH_SHORT).show();
				new SendDataServiceUtil(this).startService();
			}

			Intent intent = new Intent(this, MainHomePageActivity.class);
			// Clearing the task leaves the home screen as the only activity, so back cannot return
			// to the resolved complaint.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		} else {
			Toast.makeText(context, "Please Enter Remarks to Resolve the Complaint.", Toast.LENGTH_SHORT).show();
		}

    }

	/**
	 * A non-cancelable notice with a single OK that dismisses it; on tablets the dialog text is
	 * enlarged.
	 */
	private void showNoInternetDialog(String error) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(error)
				.setCancelable(false)
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
		AlertDialog dialog = builder.show();
		if (UtilDeclarations.isTablet(this)) {
            UtilDeclarations.makeTabletDialogTextlarge(dialog);
		}
	}

	/**
	 * Method to save data into database
	 * 
	 * @param eventType
	 *            : 2-> Draft, 1->Visit, 0-> Back Pressed
	 */
	private void saveDataIntoDataBase(int eventType) {
		// Every event, even 0, first stores the picture rows. Event 1 saves the attributes as
		// final, updates or inserts visit details, marks images sent, saves customer or territory
		// links, starts sync and goes home. Event 2 saves a draft with the draft flags and draft
		// state 2, then closes. Event 0 only asks before closing.
		try {
     insertPictureData();
switch(eventType)
{
case 1:

	prepareAttributeData();
    // Old attribute rows are deleted only when there is data to replace them.
    if (listAttributes_Assgnmt.size() != 0) {

		GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().deleteFarmerDetailsActivityFBF(farmerID,activityId,transId));
	}
		

	try {
		InsertDataIntoDB.insertFarmerActivityDetailsUpdateFBF(
				listAttributes_Assgnmt, farmerID, activityId, 0, 1, 0,
				segmentId, transId, 1,0,null,0);
	} catch (Exception e) {
        PLog.e(TAG, e);
	}
    // An existing visit row is updated, otherwise a new one is inserted; the final save passes
    // server status "false".
    if(getDataFromDB.getIFContains(Queries.getInstance().updateDraftForAssignmentvisitFBF(transId))!=0){
		InsertDataIntoDB.UpdateFBFAssignmentVisistDetails( 0, farmerID,etDiscription.getText().toString()
				, tvLatitude.getText().toString(), tvLongitude.getText().toString(), 0, transId,"false",locationProvider,GPSTimeStamp);
	}
    else{
		InsertDataIntoDB.insertFBFAssignmentVisistDetails( 0, farmerID,etDiscription.getText().toString()
				, tvLatitude.getText().toString(), tvLongitude.getText().toString(), 0, transId,"false",locationProvider,GPSTimeStamp);
	}
	try {
		GetDataFromDB.getInstance().updateChildTransactionDetails(Queries.getInstance().getchildDetailsActivityFBF(farmerID,activityId,0, transId));
	} catch (Exception e) {
        PLog.e(TAG, e);
	}

		for(int i=0;i<images.size();i++){
			InsertDataIntoDB.UpdateImageServerStatus(images.get(i).getImageId());
		}
		String clientObjectId="0";

		if(territoryDetailsText.getTag(R.string.ENTRYID_SET) != null){
			clientObjectId = territoryDetailsText.getTag(R.string.ENTRYID_SET).toString();
		}
		
	// Links are saved when a customer with a segment was picked or a territory id is set. For
	// example, no customer but territory "57" saves, while customer "12" with segment 0 and
	// territory "0" does not.
	if((!selCustomerId.equalsIgnoreCase("") && selSegmentID != 0) || !clientObjectId.equals("0"))
	{
		try {
	InsertDataIntoDB.UpdateFBFAssignmentActivitiesCustomerDetails(selCustomerId, selSegmentID,0, transId,clientObjectId);
		} catch (Exception e) {
            PLog.e(TAG, e);
		}
	}
	if (UtilDeclarations.isOnline(context) && !UtilDeclarations.isServiceRunning(getApplicationContext(), SyncDataService.class)){
		Toast.makeText(getBaseContext(), "Service initiated", Toast.LENGTH_SHORT).show();
		new SendDataServiceUtil(this).startService();
	}
	Intent intent = new Intent(this, MainHomePageActivity.class);
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	startActivity(intent);
	finish();
	
	break;
case 2:

	prepareAttributeData();
try {
	if (listAttributes_Assgnmt.size() != 0) {

		GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().deleteFarmerDetailsActivityFBF(farmerID,activityId,transId));
	}

	InsertDataIntoDB.insertFarmerActivityDetailsUpdateFBF(
			listAttributes_Assgnmt, farmerID, activityId, 0, 0, 0,
			segmentId, transId, 0,0,null,0);
} catch (Exception e) {
    PLog.e("FarmerFormActivity", e);
}
try {
	
	
	clientObjectId="0";
	if(territoryDetailsText.getTag(R.string.ENTRYID_SET) != null){
		clientObjectId = territoryDetailsText.getTag(R.string.ENTRYID_SET).toString();
	}
	if((!selCustomerId.equalsIgnoreCase("") && selSegmentID != 0) || !clientObjectId.equals("0"))
	{
		try {
	InsertDataIntoDB.UpdateFBFAssignmentActivitiesCustomerDetails(selCustomerId, selSegmentID,0, transId,clientObjectId);
		} catch (Exception e) {
            PLog.e(TAG, e);
		}
	}
		// Marks the feedback activity with draft state 2, then writes the visit row with status
		// "0".
		GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().updateDraftForFeedBackActivities(activityId, farmerID,transId,2));
		
		if(getDataFromDB.getIFContains(Queries.getInstance().updateDraftForAssignmentvisit(transId))!=0){
			InsertDataIntoDB.UpdateFBFAssignmentVisistDetails( 0, farmerID,etDiscription.getText().toString()
					, tvLatitude.getText().toString(), tvLongitude.getText().toString(), 0, transId,"0",locationProvider,GPSTimeStamp);
		}
        else{
			InsertDataIntoDB.insertFBFAssignmentVisistDetails( 0, farmerID,etDiscription.getText().toString()
					, tvLatitude.getText().toString(), tvLongitude.getText().toString(), 0, transId,"0",locationProvider,GPSTimeStamp);
		}
		
	} catch (Exception e) {
		PLog.e("FarmerFormActivity", e);
	}

    finish();
	break;
case 0:
	showAlertCancel(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_saveNCloseDialogInUFA()),0);
	break;
}
		} catch (Exception e) {
            PLog.e(tag, e);
		}
	}

	/**
	 * Only the first fragment is used, cast to the table-format fragment. Valid data is passed to
	 * testMethod(0); otherwise the first tab is shown.
	 */
	private void saveTableAttributeData() {

		if (fragmentsList != null && fragmentsList.size() > 0) {
			if (fragmentsList.size() > 0) {
				AttributesTableFarmatFragment attributesTableFarmatFragment = (AttributesTableFarmatFragment) fragmentsList.get(0);
				if (attributesTableFarmatFragment.isDataValid()) {
					attributesTableFarmatFragment.testMethod(0);
				} else {
					tabHost.setCurrentTab(0);
				}
			}
		}
	}

	/**
	 * Method to add the data to listattributes list for insertion
	 */
	private void prepareAttributeData() {

		// Copies each input's text into its AttributeModel: dropdowns take the hidden id, other
		// fields the visible text. The loop bound is the input count, so models appended here are
		// not visited again.
		List<Integer> mIdsList = new ArrayList<Integer>();

		for (int i = 0; i < mEntryArr_Assgnmt.size(); i++) {
			AttributeModel attributeModel = listAttributes_Assgnmt.get(i);
			
			Log.e("test", (attributeModel.getIsMandatory() == 1 && (mEntryArr_Assgnmt.get(i).getText().toString().equalsIgnoreCase("")))+"");
			if (attributeModel.getIsMandatory() == 1 && (mEntryArr_Assgnmt.get(i).getText().toString().equalsIgnoreCase(""))) {
					
			}

			if (attributeModel.getControlType().equalsIgnoreCase("Dropdown")) {
				attributeModel.setAttributeValue(mEntryArrIds_Assgnmt.get(i).getText().toString());
			} else if (attributeModel.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {

				// A multiselect value is split on commas into one new model per id, and the
				// combined model is removed below. Attribute 7 with "3,5" ends as (7, "3") and (7,
				// "5"). An empty value splits into one empty string, giving a single model with
				// value "".
				attributeModel.setAttributeValue(mEntryArrIds_Assgnmt.get(i).getText().toString());
				String values = mEntryArrIds_Assgnmt.get(i).getText().toString();

				String[] vals = values.split(",");

				if (vals != null && vals.length > 0) {

					mIdsList.add(attributeModel.getAttributeId());
					for (int val = 0; val < vals.length; val++) {
						AttributeModel model = new AttributeModel();
						model.setAttributeId(attributeModel.getAttributeId());
						model.setAttributeValue(vals[val]);
						listAttributes_Assgnmt.add(model);
					}

				}

			} else {
				if (mEntryArr_Assgnmt.get(i).getText().toString().equalsIgnoreCase("")) {
					attributeModel.setAttributeValue("");
				} else {
					attributeModel.setAttributeValue(mEntryArr_Assgnmt.get(i).getText().toString());
				}
			}
		}

		if (mIdsList.size() > 0) {

			// Removes the first model carrying each id, which is the combined original, since
			// appended models come after it. One iterator serves all ids because mIdsList is
			// filled in list order, so each original lies past the one before.
			Iterator itrator = listAttributes_Assgnmt.iterator();
			for (int k = 0; k < mIdsList.size(); k++) {
				while (itrator.hasNext()) {
					AttributeModel model = (AttributeModel) itrator.next();
					if (model != null && model.getAttributeId() == mIdsList.get(k)) {
						itrator.remove();
						break;
					}
				}
			}
		}
	}

	/**
	 * setting the menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The draft item starts hidden; setListeners decides its visibility on tab changes.
		getMenuInflater().inflate(R.menu.farmer, menu);
		miDraft = menu.findItem(R.id.item_add_draft);
		miDraft.setTitle(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_draftFarmerText()));
		miDraft.setVisible(false);
		return super.onCreateOptionsMenu(menu);

	}

	/**
	 * menu selection listener
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home asks before leaving; the draft item saves with event 2 and closes.
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			showGoBackDialog();
			return true;
		} else if (itemId == R.id.item_add_draft) {
			saveDataIntoDataBase(2);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The positive slot carries the cancel label and only dismisses. The negative slot carries the
	 * OK label and finishes the activity.
	 */
	private void showGoBackDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Are you sur,e you want to go back?")
				.setCancelable(false)
				.setPositiveButton(
						GetDataFromDB
								.getInstance()
								.getValue(
										LabelUtils
												.getInstance()
												.getPmc_cancelDialogButtonText()),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								dialog.dismiss();
							}
						});
		builder.setNegativeButton(
				GetDataFromDB.getInstance().getValue(
						LabelUtils.getInstance().getPmc_okText()),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, final int id) {
						dialog.dismiss();

						finish();

					}
				});
		AlertDialog dialog = builder.show();
		if (UtilDeclarations.isTablet(this)) {
			UtilDeclarations.makeTabletDialogTextlarge(dialog);
		}

	}
	
	/**
	 * On Activity Result
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		// Code 1 is a location-settings result and retries the fix on OK. For code 2, the first
		// selected item names an attribute list, and each value is stored for farmerID, which must
		// parse as an int. Code 3 brings the customer id, segment and name from the picker. Code
		// 202 sets a video thumbnail, preferring the stored record for imageId and falling back to
		// the returned path.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case Activity.RESULT_OK:
				fetchLocation();
				break;

			case Activity.RESULT_CANCELED:
				mLocationUtils.showDialog(SAAttributeActivity_FBF_Resolution.this, "GPSNotTurnedOn");
				break;

			}
			break;

		case 2:
			if(resultCode!=RESULT_CANCELED && data!=null){
				if (data.getStringArrayExtra(ConstantDeclarations.getInstance().getKEYSELECTION()) != null) {
					String[] selectedItems = data.getExtras().getStringArray(ConstantDeclarations.getInstance().getKEYSELECTION());
					if (selectedItems != null) {
						try {
							List<String> mAttributesData = new ArrayList<String>();
							String dbquery = selectedItems[0];
							mAttributesData.clear();
							mAttributesData = getDataFromDB.getList(queries.getListOfAttributes(dbquery));

							if (mAttributesData != null && mAttributesData.size() > 0) {
								for (String attributeValue : mAttributesData) {
									try {
									InsertDataIntoDB.insertFarmerAttributeDetails(Integer.parseInt(farmerID), dbquery, attributeValue);
									}catch(Exception e)
									{
                                        PLog.e(tag, e);
									}
								}
							}
						} catch (Exception e) {
                            PLog.e(tag, e);
						}
					}

				}
			}
			
			break;
		case 3:
		if(resultCode!=RESULT_CANCELED && data!=null){
			if (data.hasExtra("FarmerId")) {
				selCustomerId = data.getStringExtra("FarmerId");
			}
			if (data.hasExtra("SegmentId")) {
		         selSegmentID =    data.getIntExtra("SegmentId",0);
			}
			if(!selCustomerId.equalsIgnoreCase("") && selSegmentID != 0)
			{

				
				try {
					String  	clientObjectName = data.getStringExtra("FarmerName");
					custDetailsText.setText(clientObjectName+"");
				}catch(Exception e)
				{
                    PLog.e("MBAACTIVITY", e);
				}
				
			}
			
		}
		
			
			
			break;

		
			case 202:

				// With no data, imagePath and imageId keep their earlier values.
				if (data != null) {
					imagePath = data.getStringExtra("ImagePath");
					imageId = data.getLongExtra("imageId", 0);
				}

				ImageDetails imageDetail = GetDataFromDB.getInstance().getImageDetail(
						Queries.getInstance().getImageDetailQueryBYImageId(String.valueOf(imageId)));
				if(imageDetail!=null){
					mVideoBitmap = ThumbnailUtils.createVideoThumbnail(imageDetail.getPicturePath(), MediaStore.Images.Thumbnails.MINI_KIND);
					video_thumbnail1.setImageBitmap(mVideoBitmap);

					video_thumbnail1.setVisibility(View.VISIBLE);
				}
				else if (imagePath!=null) {
					mVideoBitmap = ThumbnailUtils.createVideoThumbnail(imagePath, MediaStore.Images.Thumbnails.MINI_KIND);
					video_thumbnail1.setImageBitmap(mVideoBitmap);
					video_thumbnail1.setVisibility(View.VISIBLE);
				}
				break;

			

		}

	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		Log.i(TAG, "onRequestPermissionResult");
		switch (requestCode) {
		// Only the location permission request is handled. An empty grantResults means the request was
		// interrupted, and nothing happens. A grant retries fetchLocation.
		case LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE:
			if (grantResults.length <= 0) {
				Log.i(TAG, "User interaction was cancelled.");

			}

			else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				fetchLocation();
		
			}

			else {
				mLocationUtils.showDialog(SAAttributeActivity_FBF_Resolution.this, "PermissionDenied");
			}
			break;

		} 

	}

	/**
	 * Event 0 closes the screen and event 1 runs the final save; the cancel button only dismisses.
	 */
	private void showAlertCancel(String message, final int event) {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				context);
		
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(
						GetDataFromDB
								.getInstance()
								.getValue(
										LabelUtils.getInstance()
												.getPmc_okText()),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								switch (event) {
								case 0:
									finish();

									
									break;
								case 1:
									saveDataIntoDataBase(1);
									break;
								}
							}
							
						})
						.setNegativeButton(
								GetDataFromDB
										.getInstance()
										.getValue(
												LabelUtils
														.getInstance()
														.getPmc_cancelDialogButtonText()),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

									}
								});
		AlertDialog dialog = builder.show();
		if (UtilDeclarations.isTablet(this)) {
			UtilDeclarations.makeTabletDialogTextlarge(dialog);
		}
	}
	/**
	 * Requires a customer only when the segment type is 2, the ActivityCustomerSelection lookup is
	 * 1 and none was picked. A failed lookup lets the save go on.
	 */
	private boolean checkCustomerDetails()
	{
		try {
			if(getDataFromDB.getSegmentType(segmentId)==2 && 
					getDataFromDB.getLookupValue(Queries.getInstance().getItemValue("ActivityCustomerSelection"))==1 &&
					selCustomerId.equalsIgnoreCase("") && selSegmentID==0)
			{
				Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelectCustomerToast()), Toast.LENGTH_SHORT).show();
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Returns false at once, showing tab index 2, when the form has not yet delivered its lists.
	 * Otherwise every input is checked, skipping empty optional ones. Minimum length uses the
	 * untrimmed text, so " a " passes a minimum of 3. TextBoxND must parse as a float, and
	 * TextBoxN or TextBoxND with a nonzero minimum compare the number: minimum 10 and "7.5" fail.
	 */
	private boolean isValidData(boolean isMandatoryRequired) {

		if (mEntryArr_Assgnmt == null || listAttributes_Assgnmt == null) {
			tabHost.setCurrentTab(2);
			return false;
		}
		boolean valid = true;
		for (int i = 0; i < mEntryArr_Assgnmt.size(); i++) {
			AttributeModel model = listAttributes_Assgnmt.get(i);
			try {
				if (model.getIsMandatory() == 1) {
					if ((mEntryArr_Assgnmt.get(i).getText().toString().trim().length() == 0)) {
						valid = false;
					} else {

						if (model.getMinLength() != 0) {

							if (mEntryArr_Assgnmt.get(i).getText().length() < model.getMinLength()) {
								valid = false;
							}

						}
						if (model.getControlType().equals("TextBoxND")) {

							try {

								Float.parseFloat(mEntryArr_Assgnmt.get(i).getText().toString());
							} catch (Exception e) {
								valid = false;

							}

						}

						// A parse error on a TextBoxN value is caught by the per-field catch and
						// leaves valid as it was.
						if (model.getControlType().equalsIgnoreCase("TextBoxN") || model.getControlType().equalsIgnoreCase("TextBoxND")) {
							if (!(model.getMinValue() == 0)) {

								double max = 0;
								if (mEntryArr_Assgnmt.get(i).getText().toString().trim().length() > 0) {
									max = Double.parseDouble(mEntryArr_Assgnmt.get(i).getText().toString());
								}

								if (Double.parseDouble(max + "") < model.getMinValue()) {
									valid = false;
								}
							}
						}
					}
				} else {
					if ((mEntryArr_Assgnmt.get(i).getText().toString().trim().length() == 0)) {

					} else {

						if (model.getMinLength() != 0) {

							if (mEntryArr_Assgnmt.get(i).getText().length() < model.getMinLength()) {
								valid = false;
							}

						}
						if (model.getControlType().equals("TextBoxND")) {

							try {

								Float.parseFloat(mEntryArr_Assgnmt.get(i).getText().toString());
							} catch (Exception e) {
								valid = false;

							}

						}

						if (model.getControlType().equalsIgnoreCase("TextBoxN") || model.getControlType().equalsIgnoreCase("TextBoxND")) {
							if (!(model.getMinValue() == 0)) {

								double max = 0;
								if (mEntryArr_Assgnmt.get(i).getText().toString().trim().length() > 0) {
									max = Double.parseDouble(mEntryArr_Assgnmt.get(i).getText().toString());
								}

								if (Double.parseDouble(max + "") < model.getMinValue()) {
									valid = false;
								}
							}
						}
					}
				}
			} catch (Exception e) {
                PLog.e(TAG, e);
			}
		}
		
		// Only a caller asking for mandatory checks gets the form notified, the toast and the tab
		// switch. The location rule below applies in either case.
		if(!valid && isMandatoryRequired){
			try {
				((ValidatorInterface) AttributesActivity_FBF.ctx).onValidate(true);
			} catch (Exception e) {
                PLog.e(TAG, e);
			}
			Toast.makeText(getApplicationContext(),
					GetDataFromDB
							.getInstance()
							.getValue(
									LabelUtils.getInstance()
											.getPmc_validationToast()),
					Toast.LENGTH_SHORT).show();
			tabHost.setCurrentTab(2);
		}
		int islatlongmandatory=0;
		islatlongmandatory=GetDataFromDB.getInstance().getLatLondMandatory(Queries.getInstance().getIsFBFLatLongMandatory(activityId));
		// When location is mandatory for this activity, a blank latitude or longitude marks both
		// with an error, scrolls to them after layout and fails validation.
		if(islatlongmandatory==1 && (tvLatitude.getText().toString().trim().length() <= 0 || tvLongitude.getText().toString().trim().length() <= 0)){
			tvLatitude.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_locationIsMandateError()));
			tvLongitude.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_locationIsMandateError()));		
		scrollView.post(new Runnable() {					
					@Override
					public void run() {
						scrollView.scrollTo(0, tvLatitude.getBottom());
					}
				});	
	
		valid = false;
		}

		return valid;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	 
	@Override
	public void onStop() {
		super.onStop();
	}
	

	/**
	 * Result "1" moves to tab index 2; any other result is ignored.
	 */
	@Override
	public void onComplete(String result, Exception exception) {
		if (result.equalsIgnoreCase("1")) {
			tabHost.setCurrentTab(2);
		}
	}
	
	@Override
	public void GetData(List<AttributeModel> listAttributes_Assgnmt,
			List<EditText> mEntryArr_Assgnmt, List<EditText> mEntryArrIds_Assgnmt) {
		// Keeps the form's own list objects, so the additions and removals made by
		// prepareAttributeData act on those same lists.
		this.listAttributes_Assgnmt = listAttributes_Assgnmt;
		this.mEntryArr_Assgnmt = mEntryArr_Assgnmt;
		this.mEntryArrIds_Assgnmt = mEntryArrIds_Assgnmt;
	}

	@Override
	public void getFragmentsList(List<Fragment> fragmentsList) {
		this.fragmentsList = fragmentsList;
	}
	/** setting up operations data to bind **/
	View.OnClickListener operationListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The view id is the field index set in addOperationsDynamicLayout. The popup lists
			// the rows of that field's dbquery and writes the chosen id into the matching hidden
			// holder.
			int id = v.getId();
				String dbquery = attributesArry.get(id).getDbquery();
			ListPopupOne popupOne = new ListPopupOne(
					SAAttributeActivity_FBF_Resolution.this,GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()), dbquery, v,
					mEntryArrIds.get(v.getId()));
			popupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			popupOne.show();
			popupOne.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		}
	};

	/** text watcher for lat and lng fields **/
	private final TextWatcher tvLatitudeListener = new TextWatcher() {

		// Clears the location errors set by isValidData as soon as the text is non-empty.
		public void afterTextChanged(Editable s) {
			if (s.toString().length() > 0) {
				tvLatitude.setError(null);
				tvLongitude.setError(null);
				
				
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	};

	/** Date Picker Dialog **/
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		// Accepts only dates before now. Today parses to midnight, so it counts as past during the
		// day, while tomorrow is refused with a toast. The field shows day-month-year unpadded, so
		// day 5 of month index 2 reads "5-3-" followed by the year.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			try {

				String time = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date selectedDate = sdf.parse(time);

				if (selectedDate.compareTo(new Date()) < 0) {
					switch (dateDialogID) {
					case DATEDIALOGID:

						String month = (mMonth + 1) < 10 ? "0"
								+ (mMonth + 1) : ""
								+ (mMonth + 1);
						String day = mDay < 10 ? "0" + mDay : ""
								+ mDay;

						txt.setText(mDay + "-" + (mMonth + 1) + "-" + mYear);

						break;
					}
				} else {
					Toast.makeText(
							getApplicationContext(),
							""
									+ GetDataFromDB
											.getInstance()
											.getValue(
													LabelUtils
															.getInstance()
															.getPmc_selectProperDate()),
									Toast.LENGTH_LONG).show();
				}
			} catch (Exception ex) {
                PLog.e(TAG, ex);
			}

		}
	};
	private DatePickerDialog.OnDateSetListener mDateSetListener_Yearless = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Stores the pick and writes the day-month value into the field at datePos.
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
	 * Accepts a keystroke only if dest, the text before the edit, matches the pattern; returning
	 * "" drops the input and null keeps it. Limits are given as counts, and the pattern subtracts
	 * one from each.
	 */
	class DecimalDigitsInputFilter implements InputFilter {

		Pattern mPattern;
		public DecimalDigitsInputFilter(int digitsBeforeZero,int digitsAfterZero)
		{
			mPattern=Pattern.compile("[0-9]{0,"+(digitsBeforeZero-1)+"}+((\\.[0-9]{0,"+(digitsAfterZero-1)+"})?)||(\\.)?");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end,Spanned dest, int dstart, int dend)
		{
			Matcher matcher=mPattern.matcher(dest);
			if(!matcher.matches())
				return "";
			return null;
		}

	}
	
	/**
	 * Builds the day-month text. The parse only logs a failure and its result is not used, so the
	 * text is written either way.
	 */
	private void updateDisplay_yearless()  {
		mFiledStr = new StringBuffer().append(mDay).append("-")
				.append((mMonth + 1)).toString();
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM");
		try {
			Date inputDate = formatter.parse(mFiledStr);
		} catch (ParseException e) {
           PLog.e(TAG, e);
		}
		setDate_yearless(datePos);
		
		
	

	}


	@Override
	public void onComprssCompleteListener(String p_strOutputFile) {
		setAdapter();
	}

	/**
	 * Writes the day-month text into the field whose index equals id and keeps it in updateDOS.
	 */
	private void setDate_yearless(int id) {
		 TextView map = mEntryArr.get(id);
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MM");
			try {
				Date inputDate = formatter.parse(mFiledStr);
			} catch (ParseException e) {
                PLog.e(TAG, e);
			}

			map.setText(mFiledStr);
			updateDOS = mFiledStr;
	}

	/**
	 * Confirming opens the remark list; cancelling closes the dialog.
	 */
	private void showDiscardAlert() {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_discardSelfAssignConfirmDialog()));
		builder.setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						showRemarkSelectionAlert();

					}
				});
		builder.setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelDialogButtonText()), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				dialog.cancel();

			}
		});
		AlertDialog dialog = builder.show();
		if (UtilDeclarations.isTablet(this)) {
			UtilDeclarations.makeTabletDialogTextlarge(dialog);
		}
	}

	/**
	 * Remark choices come from the DiscardRemarks lookup, with column 0 as id and column 1 as
	 * name. Picking one saves the attributes, marks the activity not done with that remark name,
	 * saves visit details and marks images sent. It then reports "1" to the parent and finishes,
	 * even after an error.
	 */
	private void showRemarkSelectionAlert(){
		String query = "SELECT itemType,itemValue FROM ConfigurableLookupMaster where itemKey='DiscardRemarks'";
		String[][] data = getDataFromDB.getlotdata(query);
		remarkNames=new String[data.length];
		remarkids=new String[data.length];
		for (int i = 0; i < data.length; i++) {
			remarkids[i] = data[i][0];
			remarkNames[i] = data[i][1];
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_remarksForNotDoneSelfAssign()));
		builder.setSingleChoiceItems(remarkNames, -1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				d_remarks.dismiss();
				try {
                     prepareAttributeData();
                     if (listAttributes_Assgnmt.size() != 0) {

                         GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().deleteFarmerDetailsActivitySelfAssign(farmerID,activityId,transId));
                     }
					 // The attribute insert runs on a new thread that is not awaited, so it can
					 // still be running when the not-done update and finish() happen.
					 new Thread(new Runnable() {
						 @Override
						 public void run() {
							 try {
								 InsertDataIntoDB.insertFarmerActivityDetailsUpdate(
										 listAttributes_Assgnmt, farmerID, activityId, 0, 1, 0,
										 segmentId, transId, 1,0,null,0,"");
								
							 } catch (Exception e) {
                                 PLog.e(TAG, e);
							 }
						 }
					 }).start();

					 GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().updateNotDoneForSelfActivities(activityId,farmerID,transId,remarkNames[which]));

					 if(getDataFromDB.getIFContains(Queries.getInstance().updateDraftForAssignmentvisit(transId))!=0){
				    	 InsertDataIntoDB.UpdateAssignmentVisistDetails(0, farmerID, etDiscription.getText().toString(), tvLatitude.getText().toString(), tvLongitude.getText().toString(), 0, transId,"false",locationProvider,GPSTimeStamp,"");
					    }
				     else{
				    	 InsertDataIntoDB.insertAssignmentVisistDetails(0, farmerID, etDiscription.getText().toString(), tvLatitude.getText().toString(), tvLongitude.getText().toString(), 0, transId,"false",locationProvider,GPSTimeStamp,"");
				    	
					 }
					 
						for (int i = 0; i < images.size(); i++) {

							InsertDataIntoDB.UpdateImageServerStatus(images.get(i).getImageId());
						}
					
					 setResult(Activity.RESULT_OK, new Intent());
					try {
						// Without an OnCompleteListener parent, the cast or the call throws, and
						// the exception is logged.
						OnCompleteListener parent = (OnCompleteListener) getParent();
						parent.onComplete("1", null);
					} catch (Exception ex) {
						ex.printStackTrace();
                        PLog.e(TAG, ex);
					}
				} catch (Exception e) {
                    PLog.e("FarmerFormActivity", e);
				}
				
				finish();
				
			}
			
		});

		// The dialog is kept in d_remarks so the item click can dismiss it.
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
	 * A second log tag, used by some catch blocks alongside TAG.
	 */
	private String tag="MBAActivity";
	/**
	 * Handles a deleted-image broadcast: drops the path from imagelist, flags the deletion and
	 * removes the file if it still exists.
	 */
	private BroadcastReceiver message = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, android.content.Intent intent) {
			String imageUrl = intent.getStringExtra("deletedImage");
			imagelist.remove(imageUrl);
			isImageDeleted = true;

			try
			{
				File f=new File(imageUrl);
				if(f.exists())
				{
					f.delete();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
                PLog.e(TAG, e);
			}

		}
	};

	/**
	 * Refreshes the media views each time the screen returns, such as after a capture screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setAdapter();
		setVideoThumbnail();
	}

	/**
	 * Unregisters both receivers registered in onCreate before the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(message);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(videoComressReceiver);
		super.onDestroy();
	}

	/**
	 * Back is ignored; leaving goes through the home button's dialog, a save or the Resolve
	 * action.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Refreshes the media adapter once a video has been compressed.
	 */
	private BroadcastReceiver videoComressReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, android.content.Intent intent) {
			setAdapter();
		}
	};

	private void setAdapter() {
	}

	private void setVideoThumbnail() {
	}

	/**
	 * Fails when the territory tag is missing or "0" or the text is empty; an exception also
	 * fails.
	 */
	private boolean checkTerritorydetails()
	{
		try {
			if(territoryDetailsText.getTag(R.string.ENTRYID_SET)==null  || territoryDetailsText.getTag(R.string.ENTRYID_SET).equals("0") ||  territoryDetailsText.getText().toString().equals(""))
			{
				Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelectTerritory()), Toast.LENGTH_SHORT).show();
				return false;
			}

		} catch (Exception e) {

			PLog.e(TAG, e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Image records checked by checkImagesMandatory and marked sent after a save.
	 */
	private List<ImageDetails> images;

	/**
	 * Blocks the save when the activity requires images and none are attached; a failed lookup
	 * also blocks it.
	 */
	private boolean checkImagesMandatory() {
		try {

			if (getDataFromDB.getLookupValue(Queries.getInstance().getFBFImageIsMandatory(activityId)) == 1 && images.size() == 0) {
				Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelectImageToast()), Toast.LENGTH_SHORT).show();
				return false;
			}

		} catch (Exception e) {

			PLog.e(TAG, e.getMessage());
			return false;
		}
		return true;
	}

	private List<ImageDetails> videos;

	/**
	 * Blocks the save when the activity requires a video and none is attached. Unlike the image
	 * check, a failed lookup lets the save go on.
	 */
	private boolean checkVideoMandatory() {
		try {

			if (getDataFromDB.getLookupValue(Queries.getInstance().getFBFVideoIsMandatory(activityId)) == 1 && videos.size() == 0) {
				Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelectVideoToast()), Toast.LENGTH_SHORT).show();
				return false;
			}

		} catch (Exception e) {

			PLog.e(TAG, e.getMessage());
			return true;
		}
		return true;
	}
	private File imageFile;
	private String imagePath;
	private long imageId;
	private GridVideoAdapter videoAdapter;
	private ArrayList<String> videoList;
	private GridView mVideoGridView;
	/**
	 * File paths of captured pictures, turned into picture rows by insertPictureData and pruned by
	 * the deleted-image receiver.
	 */
	private ArrayList<String> imagelist;
	private ImageDetails mVideoThumbNail;
	private Bitmap mVideoBitmap;
	private ImageView video_thumbnail1;
	private ImageView video_thumbnail2;

	/**
	 * Opens the video capture screen for this transaction, with the FeedBack lookup as reference
	 * type and transId as reference id. A failed lookup leaves that extra out.
	 */
	private void captureVideo(long imageId2) {
		Intent intent = new Intent(this, VideoCapureActivityCopy2.class);
		intent.putExtra("activityId", activityId);
		intent.putExtra("assignmentId", 0);
		try {
			intent.putExtra("setReferenceType",
					GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("FeedBack")));
		} catch (Exception ex) {
			ex.printStackTrace();
            PLog.e(TAG, ex);
		}
		intent.putExtra("setReferenceID", String.valueOf(transId));
		intent.putExtra("attributeId", 0);
		intent.putExtra("farmerId", farmerID);
		intent.putExtra("imageId", imageId2);
		intent.putExtra("FromFeedBack", true);
		startActivity(intent);
	}
	/**
	 * Without permission it only asks; the grant comes back through onRequestPermissionsResult
	 * REQUEST_PERMISSIONS_REQUEST_CODE, which calls this again. The LocationInfo callback fills latitude and longitude, and
	 * the Location callback fills the GPS time. A timeout leaves both as they were.
	 */
	private void fetchLocation() {
		if(!mLocationUtils.checkPermissions(this))
		{
			mLocationUtils.requestPermissions(this);
		}
		else {
			try {
				FetchLocation fetchLocation = new FetchLocation(this,true, new OnLocationFoundListener() {

					@Override
					public void onLocationFound(LocationInfo locationInfo) {
						tvLatitude.setText(""+locationInfo.getLatitude());
						tvLongitude.setText(""+locationInfo.getLongitude());
					}

					@Override
					public void onLocationFound(Location location) {
						GPSTimeStamp = UtilDeclarations.getLongToDate(location.getTime());
					}

					@Override
					public void onTimerTimeOut() {

					}
				},TAG);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
