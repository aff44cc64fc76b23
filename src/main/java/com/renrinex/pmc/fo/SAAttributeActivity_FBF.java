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
import android.os.Build;
import android.os.Bundle;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rey.material.widget.FloatingActionButton;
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
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.model.FarmerDetails;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.LastVisitModel;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.model.PictureReportingData;
import com.renrinex.pmc.model.TerritoryMaster;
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

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.lang.reflect.Field;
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
 * Acts as its own click handler and also implements the completion, attribute-event and
 * compression callbacks. Through those callbacks other components switch its tab, hand it
 * attribute lists and fragments, and ask it to reload the photo and video grids.
 */
@SuppressWarnings("deprecation")
public class SAAttributeActivity_FBF extends BaseActivity implements
		View.OnClickListener, OnCompleteListener, AttributeEventListener, CompressListener {
	protected Dialog d_remarks;
	private CheckBox checkBoxSmsReportee;
	private CheckBox checkBoxExecutor;
	private Button btn_fbf_resolution;
	private EditText etResolutionDiscription;
	private Button btnResolutionDiscription;
	private TextView tvFarmer;
	private Button btnDealer, btnDiscription;
	private Button btnSave, btnInactive, btnVisit, btnCustomerDetails,
			btnTerritoryDetails;
	private EditText etDiscription;
	private TextView tvIsBayerFarmer, tvRetailers, custDetailsText;
	private Context context;
	private GetDataFromDB getDataFromDB;
	private TabHost tabHost;
	/**
	 * The chosen customer id, or "" when none has been picked or restored from a draft. It is
	 * paired with selSegmentID, and the save paths and checkCustomerDetails treat "" with segment
	 * 0 as no customer chosen.
	 */
	private String selCustomerId = "";
	private int activityassignmentID;
	private GridView mVideoGridView;

	/**
	 * segmentId comes from the SEGMENTID intent extra. The values 4 and 10 skip the dynamic
	 * operation fields in onCreate and also change which tab index shows the draft menu item.
	 */
	private int activityId, segmentId, isSelfAssign;
	private String activityName;
	private long transId;
	private List<FarmerCropMapping> listFarmerCrops;
	private ListView lvLastVisitData;
	private CropDisplayAdapter adapterCrops;
	private ActivityDisplayAdapter adapterActivities;
	private LinearLayout lladdActivities;
	private List<ActivityModel> listActivities = null;
	private List<AttributeModel> listAttributes_Assgnmt;
	/**
	 * Set only by GetData. Entry i of each list belongs to attribute i of listAttributes_Assgnmt,
	 * and isValidData and prepareAttributeData rely on that shared order. Until GetData runs they
	 * are null, and isValidData then returns false.
	 */
	private List<EditText> mEntryArrIds_Assgnmt, mEntryArr_Assgnmt;
	private LocationUtils mLocationUtils;
	private MenuItem miDraft;
	private String isCompleted;
	private String tag = "MBAActivity";
	private static final int INITIALCROPID = -1;
	String bindQuery;
	/**
	 * datePos holds the view id of the date field last clicked, which equals that field's row
	 * index. mYear, mMonth and mDay start at today in settingData and are overwritten by both date
	 * listeners, so a date dialog reopens at the last date picked.
	 */
	private int datePos = 0, mYear, mMonth, mDay;
	private static final int DATEDIALOGID = 0, DATEDIALOGID_YEARLESS = 1;
	private static final int GETCUSTOMER = 3;
	private int dateDialogID = DATEDIALOGID;
	private String farmerID = "";
	private static final int GETNEWACTIVITY = 2;
	private static final int GETRETAILERLIST = 1;
	/**
	 * Filled from the fix time of the Location callback in fetchLocation and written with the
	 * visit record on save. It stays "" if no location has been fetched.
	 */
	private String GPSTimeStamp = "";
	private boolean isMIActivity = false;
	private TextView tvLatitude, tvLongitude;
	TextView tvAlert;
	/**
	 * Restored from the stored visit's remarks in setLayoutData and written back unchanged on
	 * every save.
	 */
	private String locationProvider = "";
	private TextView tvpictures, tvVideos;
	private HashMap<String, String> hAttributes = null;
	private WebView webView;
	private ImageView btnLatLng;
	private ScrollView scrollView, slLastVistdata;
	private GridView gridView;
	private GridImageAdapter imageAdapter;
	private GridVideoAdapter videoAdapter;
	/**
	 * imagelist holds picture file paths. insertPictureData stores one picture row per path, and
	 * the "send" broadcast receiver removes a path when its image is deleted.
	 */
	private ArrayList<String> imagelist, videoList;
	/**
	 * Both lists are replaced by setAdapter with the rows stored for transId. The capture buttons,
	 * checkImagesMandatory, checkVideoMandatory and the final save read their sizes.
	 */
	private List<ImageDetails> images, videos;
	private List<LastVisitModel> lastVisitData;
	/**
	 * Groups the last-visit rows by visit date. The LinkedHashMap keeps the dates in the order
	 * they first appear in lastVisitData.
	 */
	private LinkedHashMap<String, List<LastVisitModel>> lastVisitModelHash = new LinkedHashMap<String, List<LastVisitModel>>();
	private int layoutId = 0;
	private ArrayList<TextView> mattributesnamesArr, mOprDatesArr;
	
	/**
	 * Parallel to attributesArry: mEntryArr holds the visible entry field of each row and
	 * mEntryArrIds holds a hidden field of the same row for a dropdown's selected id.
	 * bindOperations and the listeners index both lists with the row number.
	 */
	private ArrayList<EditText>  mEntryArr, mEntryArrIds;
	private int selSegmentID;
	private FarmerDetails farmerDetailsListFinal;
	private List<String> mentryValues;
	private TextView fullDetailsBtn;
	private Intent intentGetData;
	private Queries queries;
	private LinearLayout mAddDynamicLinear;
	StringBuilder dynamicColumnnames;
	/**
	 * Both start at -1 and are incremented once per dynamic row, so row 0 gets id 0, row 1 gets id
	 * 1 and so on. These ids let the listeners map a clicked view back to its row.
	 */
	private int mForOperations = -1, mForDates = -1;
	private ArrayList<TextView> mEntrySpinnerArr;
	private AssignmentVisitDetails visitDetails;
	private LinearLayout llLastvisitBody;
	private TextView txt;
	private long imageId;
	private String imagePath;
	private File imageFile;
	private ImageDetails mVideoThumbNail;
	private Bitmap mVideoBitmap;
	private ImageView video_thumbnail1, video_thumbnail2;
	private boolean isImageDeleted;
	private File zipFilePath;

	private TextView toolbarText;
	
	private static final String TAG = "SAAttributeActivity_FBF";

	/**
	 * Set through getFragmentsList. saveTableAttributeData reads only the first element and casts
	 * it to AttributesTableFarmatFragment.
	 */
	private List<Fragment> fragmentsList;
	/**
	 * Read from the isFromResolution extra in getData. It makes settingTabs add a Resolution tab
	 * instead of a Capture tab as the second tab.
	 */
	boolean isFromResolution = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (ToDoActivityCopy.fromComplaint == 0) {
			setContentView(R.layout.activity_saattribute_copy);

		} else {
			setContentView(R.layout.activity_saattribute_fbf);
		}
		context = this;

		mLocationUtils = new LocationUtils();

		ConstantsPMC.getInstance().getLanguageConfigurations(context);

		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

		// Initialisation
		initialization();
		// The order matters: initialization must run first because getData sets the visibility of
		// views it finds, and getData must run before settingTabs because the tabs read
		// isFromResolution, isMIActivity, farmerID and activityId.
		getData();

		settingTabs();
		
		setLayoutData();
		
		// Segments 4 and 10 get no dynamic operation fields, so mEntryArr and attributesArry stay
		// unset for them. The bindOperations guard below must match this guard.
		if (segmentId != 4 && segmentId != 10) {
			createOperationAttributes();
		}

		settingData();
		setListeners();
		if (segmentId != 4 && segmentId != 10) {
			bindOperations();
		}

		// Only grid cells tagged "image" react to a click. They reopen the picture screen with the
		// clicked image's id so that image can be edited.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				if (view.getTag().equals("image")) {
					captureImage(images.get(position).getImageId());
				}
			}
		});

		final FloatingActionButton button = (FloatingActionButton) findViewById(R.id.fab_copy);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check runs before a capture, so with up to 4 stored images another one may
				// be taken. That allows at most 5 images, and the toast shows once 5 exist.
				if (images.size() <= 4) {
					captureImage(0);
				} else {
					Toast.makeText(
							getApplication(),
							GetDataFromDB
									.getInstance()
									.getValue(
											LabelUtils.getInstance()
													.getPmc_maxImagesToast()),
							Toast.LENGTH_LONG).show();
				}
			}
		});

		final FloatingActionButton button2 = (FloatingActionButton) findViewById(R.id.fab2_copy);
		button2.setVisibility(View.VISIBLE);
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Videos use the same limit written as a strict comparison: with 0 to 4 stored
				// videos a new one may be recorded.
				if (videos.size() < 5) {
					captureVideo(0);
				} else {
					Toast.makeText(getApplication(),
							"only 5 video allowed",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		// The "send" broadcast reports a deleted image path and "CompressedSuccess" reports a
		// finished video compression. Both receivers are removed again in onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				message,
				new IntentFilter("send"));
		
		LocalBroadcastManager.getInstance(this).registerReceiver(
				videoComressReceiver,
				new IntentFilter("CompressedSuccess"));
	}
	
	/**
	 * Builds one form row for each configured dynamic field of the current segment. It also
	 * collects their database column names and prepares bindQuery so bindOperations can load the
	 * stored values.
	 */
	private void createOperationAttributes() {

		mAddDynamicLinear = (LinearLayout) findViewById(R.id.operations_dynamic_LL);

		hAttributes = new HashMap<String, String>();
		mattributesnamesArr = new ArrayList<TextView>();
		mOprDatesArr = new ArrayList<TextView>();

		mEntryArr = new ArrayList<EditText>();
		mEntrySpinnerArr = new ArrayList<TextView>();
		mEntryArrIds = new ArrayList<EditText>();
		attributesArry = new ArrayList<DynamicFields>();
		// Picks the field set by segment. The second switch below always runs afterwards and
		// replaces this result for segments 1, 2, 3, 4 and 8.
		switch (segmentId) {
		case 1:
		case 8:
			attributesArry = getDataFromDB.getDynanicFields(queries
					.gettingDynamicFieldsForTransaction("Farmer"));
			break;
		case 2:
		case 3:
			attributesArry = getDataFromDB.getDynanicFields(queries
					.gettingDynamicFieldsForTransaction("Dealer"));
			break;

		default:
			break;
		}

		// For segment 8 both queries run and the Village field list, assigned last, is the one
		// used. Segments with no case here keep the empty list created above, so no rows are
		// added.
		switch (segmentId) {
		case 1:
			attributesArry = getDataFromDB.getDynanicFields(queries
					.gettingDynamicFieldsForTransaction("Farmer"));
			break;
		case 2:
			attributesArry = getDataFromDB.getDynanicFields(queries
					.gettingDynamicFieldsForTransaction("Dealer"));
			break;

		case 3:
			attributesArry = getDataFromDB.getDynanicFields(queries
					.gettingDynamicFieldsForTransaction("Distributor"));
			break;

		case 4:
			attributesArry = getDataFromDB.getDynanicFields(queries
					.gettingDynamicFieldsForTransaction("Village"));
			break;

		case 8:
			attributesArry = getDataFromDB.getDynanicFields(queries
					.gettingDynamicFieldsForTransaction("Planter"));
			attributesArry = getDataFromDB.getDynanicFields(queries
					.gettingDynamicFieldsForTransaction("Village"));
			break;
		default:
			break;
		}

		// Add Attributes to Form Layout

		int size = attributesArry.size();
		hAttributes.clear();
		if (size > 0) {

			for (int i = 0; i < size; i++) {
				addOperationsDynamicLayout(
						attributesArry.get(i).getDisplayName(), attributesArry
								.get(i).getControlType(), attributesArry.get(i)
								.getIsMandatory(), attributesArry.get(i)
								.getDbColumnName(), attributesArry.get(i)
								.getDbquery(),
						attributesArry.get(i).getValidationType(),
						attributesArry.get(i).getValidationExpression(),
						attributesArry.get(i).getMaxLength(), attributesArry
								.get(i).getMinLength(), attributesArry.get(i)
								.getMaxValue(), attributesArry.get(i)
								.getMinValue(), attributesArry.get(i)
								.getDecimalLength(), mAddDynamicLinear,
						attributesArry.get(i).getIsTransactionEditable());
				// Columns are appended in the same order as the rows, so the i-th value returned
				// by bindQuery belongs to row i.
				dynamicColumnnames
						.append(attributesArry.get(i).getDbColumnName() + ",");
			}

		}
		// Drops the trailing comma. For example, columns A and B give "A,B," and then "A,B", which
		// yields "select A,B from FarmerMaster where RespondentNo =" followed by the farmer id
		// quoted by sqlEscapeString. Only segments 1, 2, 3 and 8 set a query, so for other
		// segments bindQuery keeps its previous value, which starts as null.
		if (size > 0 || attributesArry.size() > 0) {
			dynamicColumnnames.deleteCharAt(dynamicColumnnames.length() - 1);
			String columnNames = dynamicColumnnames.toString();

			switch (segmentId) {
			case 1:
			case 8:
				bindQuery = "select " + columnNames
						+ " from FarmerMaster where RespondentNo ="
						+ DatabaseUtils.sqlEscapeString(String.valueOf(farmerID));
				break;

			case 2:
			case 3:
				bindQuery = "select " + columnNames
						+ " from DealerMaster where contactId ="
						+ DatabaseUtils.sqlEscapeString(String.valueOf(farmerID));
				break;
			}
		}

	}
	
	/**
	 * Loads the stored column values for this customer and writes them into the rows built by
	 * createOperationAttributes, matching each value to its row by index. Any failure is logged
	 * and leaves the fields as they were.
	 */
	private void bindOperations() {
		try {
			mentryValues = getDataFromDB.getFarmerOrRetailerBindDataDynamic(bindQuery);
			// Needs values for every row: mentryValues.get(i) is read for each attribute, so a
			// shorter result list throws and the outer catch ends the filling part-way through.
			if (attributesArry.size() > 0 && mentryValues.size() > 0) {

				for (int i = 0; i < attributesArry.size(); i++) {
					// For a dropdown the raw value is an id. It goes into the hidden field, and
					// the visible field shows a name looked up from the table that the dropdown's
					// query refers to.
					if (attributesArry.get(i).getControlType().equalsIgnoreCase("Dropdown")) {
						mEntryArrIds.get(i).setText(mentryValues.get(i));
						if (attributesArry.get(i).getDbquery().contains("DealerMaster")) {

							try {

								// Retailer and farmer names are stored encrypted, so they are
								// decrypted before display. Territory names below are shown as
								// stored.
								mEntryArr.get(i).setText(
										Encryption.decrypt(
												getDataFromDB
														.getStringValue(queries
																.getColumnValueWhereConditionBased(
																		"RetailerShopName",
																		"DealerMaster",
																		"ContactId",
																		mentryValues
																				.get(i)))).trim());
							} catch (Exception e) {
								PLog.e(TAG, e);
								e.printStackTrace();
							}
						} else if (attributesArry.get(i).getDbquery()
								.contains("FarmerMaster")) {

							try {
								mEntryArr.get(i).setText(
										Encryption.decrypt(getDataFromDB
												.getStringValue(queries
														.getColumnValueWhereConditionBased(
																"FarmerName",
																"FarmerMaster",
																"RespondentNo",
																mentryValues
																		.get(i)))).trim());

							} catch (Exception e) {
								PLog.e(TAG, e);
								e.printStackTrace();
							}
						} else if (attributesArry.get(i).getDbquery()
								.contains("TerritoryMaster")) {
							try {
								mEntryArr.get(i).setText(
										getDataFromDB.getStringValue(queries
												.getColumnValueWhereConditionBased(
														"territoryName",
														"TerritoryMaster",
														"territoryId",
														mentryValues
																.get(i))));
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
		}

		catch (Exception e) {
			PLog.e(TAG, e);
		}
	}

	/**
	 * Adds one labelled row to addDynamicLinear and registers its views in the parallel lists. The
	 * label takes 0.6 of the row weight and the entry 0.4, and a zero-sized hidden field stores a
	 * dropdown's selected id. A control type or textbox validation not handled below leaves the
	 * entry null, so the row shows only its label and mEntryArr gets no entry for it.
	 */
	public void addOperationsDynamicLayout(final String attributeName,
			String controlType, String isManetory, String fieldName,
			String dbQuery, String validationType, String validationExpression,
			int maxLength, int minLength, int maxValue, int minValue,
			int decimalLength, LinearLayout addDynamicLinear, int isEditable) {
		mForOperations++;

		LinearLayout layout = new LinearLayout(this);
		layout.setWeightSum(1.0f);
		LinearLayout.LayoutParams linnWeight = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		linnWeight.setMargins(10, 4, 10, 0);
		layout.setLayoutParams(linnWeight);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setId(layoutId);

		// label
		com.rey.material.widget.TextView textView = new com.rey.material.widget.TextView(
				this);
		textView.setTextAppearance(context, R.style.LightTitleText);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setPadding(5, 0, 0, 0);
		// A field counts as mandatory when the flag is "1" or "true" in any letter case; its label
		// then gets a red asterisk.
		if (isManetory != null
				&& isManetory.length() > 0
				&& (isManetory.equalsIgnoreCase("1") || isManetory
						.equalsIgnoreCase("true"))) {
			textView.setText(Html.fromHtml(attributeName
					+ "<font color='#ff0000'>*</font>"));
		} else {
			textView.setText(attributeName);
		}
		textView.setTag(attributeName);

		// entry field, built according to the control type
		EditText editFields = null, spinner = null;

		mForDates++;
		// Dropdowns are non-focusable EditTexts whose id is the row index. operationListener uses
		// that id to find the query and the hidden field of the same row.
		if (controlType.equalsIgnoreCase("Dropdown")) {
			spinner = new EditText(this);
			spinner.setTag("operation");
			spinner.setId(mForOperations);
			spinner.setHint(getDataFromDB.getValue(LabelUtils.getInstance()
					.getPmc_selectText()));
			spinner.setBackgroundResource(R.drawable.card_layout_back);
			spinner.setOnClickListener(operationListener);
			spinner.setFocusable(false);
			spinner.setGravity(Gravity.CENTER);
			spinner.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.drop_16, 0);
			if (isEditable != 1) {
				setEditableFalse(spinner);
			}

		} else if (controlType.equalsIgnoreCase("Datepicker")) {
			// Unlike the other fields, the full-date picker puts the select prompt in as real
			// text, not as a hint. datesListener then replaces it with the chosen date.
			editFields = new EditText(this);
			editFields
					.setText(getDataFromDB.getValue(LabelUtils.getInstance()
							.getPmc_selectText()));
			editFields.setTag(attributeName);
			editFields.setId(mForDates);
			editFields.setGravity(Gravity.CENTER);
			editFields.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.datepicker_image, 0);
			editFields.setBackgroundResource(R.drawable.card_layout_back);
			editFields.setOnClickListener(datesListener);
			editFields.setFocusable(false);
			if (isEditable != 1) {
				setEditableFalse(editFields);
			}

		} else if (controlType.equalsIgnoreCase("Datepicker_MMDD")) {
			editFields = new EditText(this);
			editFields
					.setHint(getDataFromDB.getValue(LabelUtils.getInstance()
							.getPmc_selectText()));
			editFields.setTag(attributeName);
			editFields.setId(mForDates);
			editFields.setGravity(Gravity.CENTER);
			editFields.setBackgroundResource(R.drawable.card_layout_back);
			editFields.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.datepicker_image, 0);
			editFields.setOnClickListener(datesListenerYearless);
			editFields.setFocusable(false);
			if (isEditable != 1) {
				setEditableFalse(editFields);
			}

		} else if (controlType.equalsIgnoreCase("Numeric Field")) {

			editFields = new EditText(this);
			editFields.setSingleLine(true);
			editFields.setTag("b");
			editFields.setBackgroundResource(R.drawable.card_layout_back);
			editFields.setGravity(Gravity.CENTER);
			InputFilter[] fArray = new InputFilter[1];
			// Numeric fields are limited to 6 characters, plain textboxes to 50, and "Number"
			// textboxes to maxLength, or to 30 when maxLength is 0 or less.
			fArray[0] = new InputFilter.LengthFilter(6);
			editFields.setInputType(InputType.TYPE_CLASS_NUMBER);
			editFields.setFilters(fArray);
			editFields.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			if (isEditable != 1) {
				setEditableFalse(editFields);
			}

		} else if (controlType.equalsIgnoreCase("textbox")
				&& validationType.length() == 0) {
			editFields = new EditText(this);
			editFields.setSingleLine(true);
			editFields.setTag("b");
			editFields.setBackgroundResource(R.drawable.card_layout_back);
			editFields.setGravity(Gravity.CENTER);
			// A field named RespondentNo is filled with the current farmer id and disabled instead
			// of taking input.
			if (attributeName.equalsIgnoreCase("RespondentNo")) {
				editFields.setText(farmerID);
				editFields.setEnabled(false);
				editFields.setFocusable(false);

			} else {

				InputFilter[] array = new InputFilter[1];
				array[0] = new InputFilter.LengthFilter(50);
				editFields.setFilters(array);
				editFields.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			}
			if (isEditable != 1) {
				setEditableFalse(editFields);
			}

		} else if (controlType.equalsIgnoreCase("textbox")
				&& validationType.equalsIgnoreCase("Decimal")) {
			editFields = new EditText(this);
			editFields.setSingleLine(true);
			editFields.setTag("d");
			editFields.setBackgroundResource(R.drawable.card_layout_back);
			editFields.setGravity(Gravity.CENTER);
			editFields.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			if (isEditable != 1) {
				setEditableFalse(editFields);
			}

		} else if (controlType.equalsIgnoreCase("textbox")
				&& validationType.equalsIgnoreCase("Email")) {
			editFields = new EditText(this);
			editFields.setSingleLine(true);
			editFields.setTag("e");
			editFields.setBackgroundResource(R.drawable.card_layout_back);
			editFields.setGravity(Gravity.CENTER);
			editFields
					.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			if (isEditable != 1) {
				setEditableFalse(editFields);
			}

		} else if (controlType.equalsIgnoreCase("textbox")
				&& validationType.equalsIgnoreCase("Number")) {
			editFields = new EditText(this);
			editFields.setSingleLine(true);
			editFields.setTag("n");
			editFields.setBackgroundResource(R.drawable.card_layout_back);
			editFields.setGravity(Gravity.CENTER);
			editFields.setInputType(InputType.TYPE_CLASS_NUMBER);
			if (maxLength > 0) {
				InputFilter[] fArray = new InputFilter[1];
				fArray[0] = new InputFilter.LengthFilter(maxLength);
				editFields.setFilters(fArray);
			} else {
				InputFilter[] fArray = new InputFilter[1];
				fArray[0] = new InputFilter.LengthFilter(30);
				editFields.setFilters(fArray);
			}
			editFields.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			if (isEditable != 1) {
				setEditableFalse(editFields);
			}
		}
		// hidden field holding the selected id
		EditText editFields_hide = new EditText(this);

		LinearLayout.LayoutParams labelSize = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 0.6f);
		LinearLayout.LayoutParams entrySize = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 0.4f);
		LinearLayout.LayoutParams labelSizehide = new LinearLayout.LayoutParams(
				0, 0);
		textView.setLayoutParams(labelSize);
		editFields_hide.setLayoutParams(labelSizehide);
		if (controlType.equalsIgnoreCase("Numeric Field")) {
			editFields.setLayoutParams(entrySize);

		} else if (controlType.equalsIgnoreCase("DropDown")) {
			spinner.setLayoutParams(entrySize);
		} else if (controlType.equalsIgnoreCase("Datepicker")) {
			editFields.setLayoutParams(entrySize);
		} else if (controlType.equalsIgnoreCase("Datepicker_MMDD")) {
			editFields.setLayoutParams(entrySize);
		} else if (controlType.equalsIgnoreCase("textbox")
				&& validationType.length() == 0) {
			editFields.setLayoutParams(entrySize);
		} else if (controlType.equalsIgnoreCase("textbox")
				&& validationType.equalsIgnoreCase("Decimal")) {
			editFields.setLayoutParams(entrySize);
		} else if (controlType.equalsIgnoreCase("textbox")
				&& validationType.equalsIgnoreCase("Email")) {
			editFields.setLayoutParams(entrySize);
		} else if (controlType.equalsIgnoreCase("textbox")
				&& validationType.equalsIgnoreCase("Number")) {
			editFields.setLayoutParams(entrySize);
		}

		// Add Views into Layout
		layout.addView(textView);
		if (controlType.equalsIgnoreCase("Numeric Field")) {
			layout.addView(editFields);
		} else if (controlType.equalsIgnoreCase("DropDown")) {

			layout.addView(spinner);
		} else if (controlType.equalsIgnoreCase("Datepicker")) {
			layout.addView(editFields);

		} else if (controlType.equalsIgnoreCase("Datepicker_MMDD")) {
			layout.addView(editFields);

		} else if (controlType.equalsIgnoreCase("textbox")
				&& validationType.length() == 0) {
			layout.addView(editFields);

		} else if (controlType.equalsIgnoreCase("textbox")
				&& validationType.equalsIgnoreCase("Decimal")) {
			layout.addView(editFields);

		} else if (controlType.equalsIgnoreCase("textbox")
				&& validationType.equalsIgnoreCase("Email")) {
			layout.addView(editFields);
		} else if (controlType.equalsIgnoreCase("textbox")
				&& validationType.equalsIgnoreCase("Number")) {
			layout.addView(editFields);

		}
		addDynamicLinear.addView(layout);

		mattributesnamesArr.add(textView);
		mEntryArrIds.add(editFields_hide);

		if (controlType.equalsIgnoreCase("Numeric Field")) {
			mEntryArr.add(editFields);
		} else if (controlType.equalsIgnoreCase("DropDown")) {
			mEntryArr.add(spinner);
		} else if (controlType.equalsIgnoreCase("Datepicker")) {
			mEntryArr.add(editFields);
		} else if (controlType.equalsIgnoreCase("Datepicker_MMDD")) {
			mEntryArr.add(editFields);
		} else if (controlType.equalsIgnoreCase("textbox")
				&& validationType.length() == 0) {
			mEntryArr.add(editFields);
		} else if (controlType.equalsIgnoreCase("textbox")
				&& validationType.equalsIgnoreCase("Decimal")) {
			mEntryArr.add(editFields);
		} else if (controlType.equalsIgnoreCase("textbox")
				&& validationType.equalsIgnoreCase("Email")) {
			mEntryArr.add(editFields);
		} else if (controlType.equalsIgnoreCase("textbox")
				&& validationType.equalsIgnoreCase("Number")) {
			mEntryArr.add(editFields);
		}
		// layoutId is the id given to the next row container, so rows are numbered 0, 1, 2 and so
		// on in the order they are added.
		layoutId++;
	}

	/**
	 * Makes a field read-only for rows whose isEditable flag is not 1, and swaps its background to
	 * the disabled drawable.
	 */
	private void setEditableFalse(EditText editText) {
		editText.setFocusable(false);
		editText.setClickable(false);
		editText.setEnabled(false);
		editText.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.edt_disable));
	}
	
	/**
	 * Builds the dialogs requested through showDialog. Both date dialogs start at mYear, mMonth
	 * and mDay, and any other id returns null.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
		case DATEDIALOGID:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
		case DATEDIALOGID_YEARLESS:
			DatePickerDialog dialog = new DatePickerDialog(this,
					mDateSetListener_Yearless, mYear, mMonth, mDay) {
				// Each time the date changes, the title is set back to the day-month label so the
				// picker's default title, which includes the year, does not show.
				@Override
				public void onDateChanged(android.widget.DatePicker view,
						int year, int month, int day) {
					setTitle(GetDataFromDB
							.getInstance()
							.getValue(
									LabelUtils.getInstance()
											.getPmc_selectDayMonthDPTitle()));
				}
			};
			dialog.setTitle("Select Day-Month");
			// On API 21 and later the year view is found by its system resource id "year" and
			// hidden. Older versions instead look through DatePickerDialog's declared fields for a
			// year picker named mYearPicker or mYearSpinner and hide it.
			if (Build.VERSION.SDK_INT >= 21) {

				// Hiding the year in DatePicker Dialog
				int yearID = Resources.getSystem().getIdentifier("year", "id",
						"android");
				if (yearID != 0) {
					View yearField = dialog.getDatePicker().findViewById(yearID);

					if (yearField != null) {
						yearField.setVisibility(View.GONE);
					}
				}
			} else {
				for (Field datePickerDialogField : DatePickerDialog.class.getDeclaredFields()) {
					if (datePickerDialogField.getName().equals("mYearPicker")
							|| datePickerDialogField.getName().equals("mYearSpinner")) {
						datePickerDialogField.setAccessible(true);
						Object yearPicker = null;
						try {
							yearPicker = datePickerDialogField.get(dialog);
						} catch (IllegalAccessException e) {
							e.printStackTrace();
							PLog.e(TAG, e);
						}
						((View) yearPicker).setVisibility(View.GONE);
					}
				}
			}
			return dialog;
		}
		return null;
	}
	

	/**
	 * Input filter built from two digit limits. It accepts an edit only while the text already in
	 * the field (dest) matches the pattern; the incoming characters are not part of what is
	 * tested. Returning "" drops the edit, and returning null keeps it.
	 */
	class DecimalDigitsInputFilter implements InputFilter {

		Pattern mPattern;

		public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
			// With digitsBeforeZero 5 and digitsAfterZero 2 the pattern becomes
			// "[0-9]{0,4}+((\.[0-9]{0,1})?)||(\.)?", so each limit is reduced by one before it is
			// placed in the regex.
			mPattern = Pattern
					.compile("[0-9]{0,"
							+ (digitsBeforeZero - 1)
							+ "}+((\\.[0-9]{0,"
							+ (digitsAfterZero - 1)
							+ "})?)||(\\.)?");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {

			Matcher matcher = mPattern.matcher(dest);
			if (!matcher.matches())
				return "";
			return null;
		}

	}
	
	
	@Override
	protected void displayNotification(String message, String header) {

		// Shows the header and message together in one alert-style Crouton.
		Crouton.showText(this, header + "\n" + message, Style.ALERT);
	}

	/**
	 * Puts the custom header layout in the support action bar, hides the subtitle and sets the
	 * title to the localized add-farmer label.
	 */
	private void setActionBar() {

		getSupportActionBar().setDisplayOptions(
				ActionBar.DISPLAY_SHOW_CUSTOM);

		getSupportActionBar().setDisplayHomeAsUpEnabled(
				true);
		getSupportActionBar().setHomeButtonEnabled(
				true);
		getSupportActionBar().setDisplayShowHomeEnabled(
				true);

		getSupportActionBar().setCustomView(R.layout.header_actionbar);
		getSupportActionBar()
				.setBackgroundDrawable(
						new ColorDrawable(getResources().getColor(
								R.color.actionbar_blue)));

		TextView header = (TextView) findViewById(R.id.tv_title_header_actionbar);
		TextView subTitle = (TextView) findViewById(R.id.tv_subtitle_header_actionbar);
		subTitle.setVisibility(View.GONE);

		 header.setText(GetDataFromDB.getInstance().getValue(
				 LabelUtils.getInstance().getPmc_addFarmerDetailsText()));

	}
	

	/**
	 * Looks up all views from the layout chosen in onCreate and creates the empty lists that later
	 * steps append to. dynamicColumnnames is created here, so this must run before
	 * createOperationAttributes.
	 */
	private void initialization() {
		
		toolbarText = (TextView) findViewById(R.id.toolbar_title);
		context = this;
		intentGetData = getIntent();
		queries = Queries.getInstance();
		getDataFromDB = GetDataFromDB.getInstance();
		tabHost = (TabHost) findViewById(R.id.tabhost);

		tvFarmer = (TextView) tabHost
				.findViewById(R.id.tv_farmer_farmer_other_details_copy);
		btnDealer = (Button) tabHost
				.findViewById(R.id.tv_dealer_farmer_other_details_copy);
		btnDiscription = (Button) tabHost
				.findViewById(R.id.tv_discription_farmer_other_details_copy);
		etDiscription = (EditText) tabHost
				.findViewById(R.id.et_discription_farmer_other_details_copy);
		tvIsBayerFarmer = (TextView) tabHost
				.findViewById(R.id.tv_bayerfarmer_other_details_copy);
		tvRetailers = (TextView) tabHost
				.findViewById(R.id.tv_retailers_farmer_other_details_copy);
		lladdActivities = (LinearLayout) tabHost
				.findViewById(R.id.ll_add_another_activity);
		btnSave = (Button) tabHost
				.findViewById(R.id.btn_save_farmer_other_details_copy);
		btnInactive = (Button) tabHost
				.findViewById(R.id.btn_inactive_farmer_other_details_copy);
		// The discard button is hidden here, so showDiscardAlert can only be reached if something
		// makes it visible again.
		btnInactive.setVisibility(View.GONE);
		btnVisit = (Button) tabHost
				.findViewById(R.id.btn_visit_farmer_other_details_copy);

		custDetailsText = (TextView) tabHost
				.findViewById(R.id.txtSelectCustomer_copy);
		btnCustomerDetails = (Button) tabHost
				.findViewById(R.id.btnSelectCustomer_copy);
		territoryDetailsText = (TextView) tabHost
				.findViewById(R.id.txtSelectTerritory_copy);
		territoryDetailsText.setVisibility(View.VISIBLE);
		btnTerritoryDetails = (Button) tabHost
				.findViewById(R.id.btnSelectTerritory_copy);
		btnTerritoryDetails.setVisibility(View.VISIBLE);

		

		gridView = (GridView) tabHost.findViewById(R.id.grid_view_farmer_copy);
		mVideoGridView = (GridView) tabHost.findViewById(R.id.grid_view_farmer_copy2);
		video_thumbnail1 = null;
		video_thumbnail2 = null;

		lvLastVisitData = (ListView) findViewById(R.id.lv_list_alert);
		slLastVistdata = (ScrollView) findViewById(R.id.svLastVisitData);
		llLastvisitBody = (LinearLayout) findViewById(R.id.llLastvisitBody);
		btnDealer.setVisibility(View.GONE);
		tvRetailers.setVisibility(View.GONE);

		btnLatLng = (ImageView) tabHost.findViewById(R.id.btn_get_latlong_farmer_personal_detailss_copy);
		tvLatitude = (TextView) tabHost.findViewById(R.id.tv_latitude_personal_detailss_copy);
		tvLongitude = (TextView) tabHost.findViewById(R.id.tv_longitude_personal_detailss_copy);

		tvpictures = (TextView) tabHost.findViewById(R.id.pictures);
		tvVideos = (TextView) tabHost.findViewById(R.id.videos);

		// Watching the latitude text lets a fetched location clear the "location required" errors
		// set by isValidData.
		tvLatitude.addTextChangedListener(tvLatitudeListener);
		imagelist = new ArrayList<String>();

		
		images = new ArrayList<ImageDetails>();
		videos = new ArrayList<ImageDetails>();

		scrollView = (ScrollView) findViewById(R.id.scrollView1);

		webView = (WebView) findViewById(R.id.webView);

		tvAlert = (TextView) tabHost.findViewById(R.id.tv_list_alert);

		fullDetailsBtn = (TextView) tabHost
				.findViewById(R.id.textViewFullDetails);

		mAddDynamicLinear = (LinearLayout) findViewById(R.id.operations_dynamic_LL);

		dynamicColumnnames = new StringBuilder();
		mentryValues = new ArrayList<String>();
		// The resolution widgets exist only in the complaint layout. They are looked up only when
		// fromComplaint is 1, and resolutionComplete and setListeners use them under the same
		// condition.
		if (ToDoActivityCopy.fromComplaint == 1) {

			etResolutionDiscription = (EditText) findViewById(R.id.et_discription_farmer_other_details_fbff_resolution);
			etResolutionDiscription.setVisibility(View.VISIBLE);
			btnResolutionDiscription = (Button) findViewById(R.id.tv_discription_farmer_other_details_fbf_resolution);
			btn_fbf_resolution = (Button) findViewById(R.id.btn_visit_farmer_other_details_fbf);
			btnResolutionDiscription.setVisibility(View.VISIBLE);
			checkBoxExecutor = (CheckBox) tabHost.findViewById(R.id.checkbox_sms_exicutor);
			checkBoxSmsReportee = (CheckBox) tabHost.findViewById(R.id.checkbox_sms_reportee);

		}
	}
	
	/**
	 * The first tab's content is an Activity intent, and TabHost needs a LocalActivityManager to
	 * host it. dispatchCreate(null) puts the manager in the created state before setup.
	 */
	private void settingTabs() {
		LocalActivityManager manager = new LocalActivityManager(this, false);
		manager.dispatchCreate(null);
		tabHost.setup(manager);
		
		// Tab index 0 is always the complaint form and index 1 is either Resolution or Capture.
		// Code that switches tabs by index depends on this order.
		if (isFromResolution) {
			addTab("Complaint Form", R.drawable.ic_activity_wight,
					getResources().getString(R.string.pmc_tag3));
			addTab("Resolution", R.drawable.ic_others_wight,
					getResources().getString(R.string.pmc_tag5));

		} else {
			addTab("Complaint Form", R.drawable.ic_activity_wight,
					getResources().getString(R.string.pmc_tag3));
			addTab("Capture", R.drawable.ic_others_wight,
					getResources().getString(R.string.pmc_tag4));

		}
	}

	/**
	 * Creates a tab with a custom indicator view and chooses its content from the tag: the
	 * pmc_tag3 tab runs an attribute activity, and the other tags show a layout section (tab1,
	 * tab4 or tab5).
	 */
	private void addTab(String labelId, int drawableId, String tag) {

		TabHost.TabSpec spec = tabHost.newTabSpec(labelId);

		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, tabHost.getTabWidget(), false);

		TextView title = (TextView) tabIndicator
				.findViewById(R.id.title_tab_indicator);
		title.setText(labelId);

		ImageView icon = (ImageView) tabIndicator
				.findViewById(R.id.icon_tab_indicator);
		icon.setImageResource(drawableId);

		spec.setIndicator(tabIndicator);

		if (tag
				.equalsIgnoreCase(getResources().getString(R.string.pmc_tag3))) {
			// isMIActivity is set in getData when the activity type query returns 8, and such
			// activities use MarketAttributesActivity for the form.
			if (isMIActivity) {
				Intent intentAttributes = new Intent(context,
						MarketAttributesActivity.class);
				intentAttributes.putExtra(
						ConstantDeclarations.getInstance().getKEYFARMERID(),
						farmerID);
				intentAttributes.putExtra(ConstantDeclarations.getInstance()
						.getKeyIsMba(), 0);
				intentAttributes.putExtra("SEGMENTID", segmentId);
				intentAttributes.putExtra("ISSELFASSIGN", 1);
				intentAttributes.putExtra("ACTIVITYNAME", activityName);
				intentAttributes.putExtra("TRANSID", transId);

				intentAttributes.putExtra(ConstantDeclarations.getInstance()
						.getKEYACTIVITYID(), activityId);
				intentAttributes.putExtra(
						ConstantDeclarations.getInstance().getKEYISPLANNED(),
						0);
				intentAttributes.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
						.addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
				spec.setContent(intentAttributes);
			} else {

				Intent intentAttributes = new Intent(context,
						AttributesActivity_FBF.class);

				try {

					// An activity whose display type is "2" uses the table-style attribute screen.
					// If the lookup fails, the default AttributesActivity_FBF is kept.
					if (getDataFromDB.getSingleValue(
							queries.getActivityDisplayType(activityId)).equals(
							"2")) {
						intentAttributes = new Intent(context,
								AttributesTableViewActivity.class);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				intentAttributes.putExtra(
						ConstantDeclarations.getInstance().getKEYFARMERID(),
						farmerID);
				intentAttributes.putExtra(ConstantDeclarations.getInstance()
						.getKeyIsMba(), 0);
				intentAttributes.putExtra("SEGMENTID", segmentId);
				intentAttributes.putExtra("ISSELFASSIGN", 1);
				intentAttributes.putExtra("ACTIVITYNAME", activityName);
				intentAttributes.putExtra("TRANSID", transId);
				intentAttributes.putExtra("ActivityAssignmentId",
						activityassignmentID);
				intentAttributes.putExtra("isCompleted", isCompleted);
				intentAttributes.putExtra(ConstantDeclarations.getInstance()
						.getKEYACTIVITYID(), activityId);
				intentAttributes.putExtra(
						ConstantDeclarations.getInstance().getKEYISPLANNED(),
						0);
				spec.setContent(intentAttributes);
			}
		} else if (tag.equalsIgnoreCase(getResources().getString(
				R.string.pmc_tag4))) {
			spec.setContent(R.id.tab4);
		} else if (tag.equalsIgnoreCase(getResources().getString(
				R.string.pmc_tag5))) {
			spec.setContent(R.id.tab5);
		} else if (tag.equalsIgnoreCase(getResources().getString(
				R.string.pmc_tag1))) {
			spec.setContent(R.id.tab1);
		}

		tabHost.addTab(spec);
	}
	
	/**
	 * Copies the intent extras into fields and loads this transaction's stored visit and
	 * last-visit data. It also shows the customer picker only for segment type 2 and sets
	 * isMIActivity.
	 */
	private void getData() {
		farmerID = intentGetData.getStringExtra(ConstantDeclarations.getInstance().getKEYFARMERID());
		// The village id is read, but its value is not stored.
		intentGetData.getIntExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(), 0);
		isSelfAssign = intentGetData.getIntExtra("ISSELFASSIGN", 0);
		activityId = intentGetData.getIntExtra("ACTIVITYID", 0);
		transId = intentGetData.getLongExtra("TRANSID", 0);
		isCompleted = intentGetData.getStringExtra("isCompleted");
		segmentId = intentGetData.getIntExtra("SEGMENTID", 0);
		activityName = intentGetData.getStringExtra("ACTIVITYNAME");
		activityassignmentID= intentGetData.getIntExtra("ActivityAssignmentId", 0);
		isFromResolution= intentGetData.getBooleanExtra("isFromResolution", false);
		
		if (ConstantsPMC.getInstance().getIsTrainingORLive() == 2) {
			CustomActionBar.initActionBar(this, getDataFromDB.getSegmentName(segmentId)+" Details"+"("+ UtilDeclarations.getApplicationVersion(context) + ")");
		}
		if (getDataFromDB.getSegmentType(segmentId) == 2) {
			btnCustomerDetails.setVisibility(View.VISIBLE);
			custDetailsText.setVisibility(View.VISIBLE);
		} else {
			
			btnCustomerDetails.setVisibility(View.GONE);
			custDetailsText.setVisibility(View.GONE);
		}

		visitDetails = getDataFromDB.getAssignmentVisitDetail(queries
				.getFBFAssignmentVisitDetailSelfAssign(transId));
		lastVisitData = getDataFromDB.getLastVistData(queries
				.getLastvistFarmerData(farmerID, activityId));
		// Groups last-visit rows by date. For rows dated D1, D1, D2 the map becomes D1 with two
		// rows and D2 with one row.
		for (int i = 0; i < lastVisitData.size(); i++) {
			if (lastVisitModelHash.get(lastVisitData.get(i).getLastVisitDate()) == null) {
				lastVisitModelHash.put(lastVisitData.get(i).getLastVisitDate(),
						new ArrayList<LastVisitModel>());
				lastVisitModelHash.get(lastVisitData.get(i).getLastVisitDate())
						.add(lastVisitData.get(i));
			} else {
				lastVisitModelHash.get(lastVisitData.get(i).getLastVisitDate())
						.add(lastVisitData.get(i));
			}
		}
		try {

			if (getDataFromDB.getIFContains(queries
					.getQueryActivityType(activityId)) == 8) {
				isMIActivity = true;
			}
		} catch (Exception e) {
			PLog.e(tag, e);
		}

	}

	/**
	 * Sets the localized labels and, when a stored visit exists for transId, restores the draft
	 * territory, customer, description, location and provider from it.
	 */
	private void setLayoutData() {
		tvFarmer.setText(GetDataFromDB.getInstance().getValue(
				LabelUtils.getInstance().getPmc_pmcFarmerInFFA()));
		btnDealer.setText(GetDataFromDB.getInstance().getValue(
				LabelUtils.getInstance().getPmc_prefDealerInFFA()));
		btnDiscription.setText(GetDataFromDB.getInstance().getValue(
				LabelUtils.getInstance().getPmc_visitDescInFFA()));
		etDiscription.setHint(GetDataFromDB.getInstance().getValue(
				LabelUtils.getInstance().getPmc_addDescInFFA()));
		btnSave.setText(GetDataFromDB.getInstance().getValue(
				LabelUtils.getInstance().getPmc_draftFarmerText()));
		btnSave.setVisibility(View.GONE);
		btnInactive.setText(GetDataFromDB.getInstance().getValue(
				LabelUtils.getInstance().getPmc_discardText()));
		btnVisit.setText("Save");
		try {
			if (visitDetails != null) {
				// restore the previously saved territory and customer
				try {
					// A territory id of 0 from the draft query means none was saved, so the label
					// stays empty and the single-territory default below may apply.
					int iTerritoryId = getDataFromDB.getIntValue(queries.getTerritoryDraftQuery(0, transId));
					if (iTerritoryId != 0) {
						territoryDetailsText.setText(getDataFromDB.getStringValue(queries.getTerritoryName(iTerritoryId)));
						territoryDetailsText.setTag(R.string.ENTRYID_SET, iTerritoryId);
					}
					int iSegmentId = getDataFromDB.getIntValue(queries.getEcexutionSegmentIdDraftQuery(0, transId));
					if (iSegmentId != 0) {
						selSegmentID = iSegmentId;
						selCustomerId = getDataFromDB.getStringValue(queries.getEcexutionSegmentValueDraftQuery(0, transId));
						String customerName = getDataFromDB.getStringValue(queries.getCustomerNameBySegmentValue(selCustomerId, selSegmentID));
						if (customerName != null) {
							// Customer names for segments 1, 2, 3 and 8 are stored encrypted and
							// are decrypted for display. Other segments show the name as stored.
							if (selSegmentID == 1 || selSegmentID == 2 || selSegmentID == 3 || selSegmentID == 8)
								custDetailsText.setText(Encryption.decrypt(customerName));
							else
								custDetailsText.setText(customerName);
						}

						else
							custDetailsText.setText(customerName);
					}
				} catch (Exception e) {
					PLog.e(TAG, e.toString());
				}
				if (territoryDetailsText.getText().toString().equals("")) {
					List<TerritoryMaster> territoryList = getDataFromDB
							.getTerritoryDetails(queries
									.getTerritoryNamesListQuery(0));
					// When no territory was restored and exactly one active territory exists, it
					// is selected automatically with its id in the ENTRYID_SET tag that
					// checkTerritorydetails and the save paths read.
					if (territoryList.size() == 1) {
						territoryDetailsText.setText(territoryList.get(0)
								.getTerritoryName());
						territoryDetailsText.setTag(R.string.ENTRYID_SET,
								territoryList.get(0).getTerritoryId());
					}
				}
				etDiscription.setText(visitDetails.getVisitDescription());
				// A stored coordinate of 0 counts as no location, so the fields stay empty unless
				// both latitude and longitude are non-zero.
				if (visitDetails.getLatitude() != 0
						&& visitDetails.getLongitude() != 0) {
					tvLatitude.setText(visitDetails.getLatitude() + "");
					tvLongitude.setText(visitDetails.getLongitude() + "");

				}
				// Adding "" turns a null remark into the text "null", which is then kept as the
				// provider.
				locationProvider = visitDetails.getRemarks() + "";
			}

		} catch (Exception e) {
			PLog.e(tag, e, 0);
		}
	}

	/**
	 * Sets the complaint title with the app version and seeds the date-dialog defaults with
	 * today's date. When earlier visits exist, it hides the "no data" panel and lists their
	 * details.
	 */
	private void settingData() {
		
		CustomActionBar.initActionBar(this, "Complaint" + "("
				+ UtilDeclarations.getApplicationVersion(context) + ")");
		Calendar calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);

		if (lastVisitData != null && lastVisitData.size() > 0) {
			tabHost.findViewById(R.id.ll_list_alert).setVisibility(View.GONE);
			addLastVisitAcitivityAttributes(lastVisitData);

		}
	}

	/**
	 * Expects a non-empty list (the caller checks this). Four header rows come from the first
	 * record: officer name, visit date, activity name and description. They are followed by one
	 * row per record with its attribute name and value.
	 */
	private void addLastVisitAcitivityAttributes(
			List<LastVisitModel> lastVisitData) {
		LastVisitModel LastVisitModelTemp = lastVisitData.get(0);
		addLastVisitAcitivityAttributes(GetDataFromDB.getInstance().getValue(
				LabelUtils.getInstance().getMo_FoName()),
				LastVisitModelTemp.getFOName());
		addLastVisitAcitivityAttributes(GetDataFromDB.getInstance().getValue(
				LabelUtils.getInstance().getPmc_lastVisitDataText()),
				LastVisitModelTemp.getLastVisitDate());
		addLastVisitAcitivityAttributes(GetDataFromDB.getInstance().getValue(
				LabelUtils.getInstance().getPmc_activityLastVisitText()),
				LastVisitModelTemp.getActivityName());
		addLastVisitAcitivityAttributes(GetDataFromDB.getInstance().getValue(
				LabelUtils.getInstance().getPmc_descriptioLastVisitText()),
				LastVisitModelTemp.getVisitDescription());

		for (int i = 0; i < lastVisitData.size(); i++) {
			LastVisitModel LastVisitModel = lastVisitData.get(i);
			addLastVisitAcitivityAttributes(LastVisitModel.getAttributeName(),
					LastVisitModel.getAttributeValue());
		}
	}

	/**
	 * Adds one read-only row with a label and a value. Both TextViews share the same weight-1
	 * params, so each takes half the row width.
	 */
	private void addLastVisitAcitivityAttributes(String attributeName,
			String attributeValue) {
		LinearLayout layout = new LinearLayout(this);

		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams linnWeight_new = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		linnWeight_new.setMargins(10, 4, 10, 0);
		layout.setLayoutParams(linnWeight_new);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		// label
		TextView textView = new TextView(this);
		textView.setLayoutParams(params);
		textView.setText(attributeName);
		textView.setGravity(Gravity.LEFT);
		textView.setTextColor(Color.BLACK);
		textView.setPadding(
				getResources().getDimensionPixelSize(R.dimen.padding_2),
				getResources().getDimensionPixelSize(R.dimen.padding_2),
				getResources().getDimensionPixelSize(R.dimen.padding_2),
				getResources().getDimensionPixelSize(R.dimen.padding_2));
		layout.addView(textView);

		// value
		TextView editFields = new TextView(this);
		editFields.setLayoutParams(params);
		editFields.setText(attributeValue);
		editFields.setGravity(Gravity.CENTER);
		editFields.setBackgroundResource(R.drawable.edt_disable);
		editFields.setTextColor(Color.BLACK);
		editFields.setPadding(
				getResources().getDimensionPixelSize(R.dimen.padding_2),
				getResources().getDimensionPixelSize(R.dimen.padding_2),
				getResources().getDimensionPixelSize(R.dimen.padding_2),
				getResources().getDimensionPixelSize(R.dimen.padding_2));

		layout.addView(editFields);

		llLastvisitBody.addView(layout);

	}

	/**
	 * Routes the buttons to onClick and sets up the customer and territory pickers. The resolution
	 * button is wired only when its view was found in initialization.
	 */
	private void setListeners() {
		btnSave.setOnClickListener(this);
		btnInactive.setOnClickListener(this);
		btnVisit.setOnClickListener(this);
		tvRetailers.setOnClickListener(this);
		btnLatLng.setOnClickListener(this);
		fullDetailsBtn.setOnClickListener(this);
		if (ToDoActivityCopy.fromComplaint == 1){
			btn_fbf_resolution.setOnClickListener(this);

		}
		custDetailsText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(),
						SelfAssignActivity.class);
				intent.putExtra(
						"isFromAssignment", 1);
				intent.putExtra(
						"ACTIVITYID",
						activityId);

				// The chosen customer comes back in onActivityResult under GETCUSTOMER.
				startActivityForResult(
						intent, GETCUSTOMER);
			}
		});

		territoryDetailsText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup lists active territories and is given territoryDetailsText as its
				// target. The selected id is later read from that view's ENTRYID_SET tag.
				ListPopupOne listPopup = new ListPopupOne(

						SAAttributeActivity_FBF.this,
						GetDataFromDB
								.getInstance()
								.getValue(
										LabelUtils.getInstance()
												.getPmc_selectText())
								+ " Territory",
						" SELECT territoryId,territoryName FROM TerritoryMaster where isActive ='True' or isActive=1 ",
						v, territoryDetailsText);
				listPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				listPopup.show();
				listPopup.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
		});

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {

				// Tabs 0 and 1 make the same static call on AttributesActivity_FBF.
				if (tabHost.getCurrentTab() == 0) {
					AttributesActivity_FBF.methodToGetData(context);
				} else if (tabHost.getCurrentTab() == 1) {
					AttributesActivity_FBF.methodToGetData(context);
				}
				// The draft item is shown only on tab index 3, or index 2 for segments 4 and 10.
				// settingTabs adds two tabs, so the current index is 0 or 1 and these branches
				// hide the item. miDraft must already have been set by onCreateOptionsMenu.
				if (segmentId != 4 && segmentId != 10) {
					if (tabHost.getCurrentTab() == 3) {
						miDraft.setVisible(true);
					} else {
						miDraft.setVisible(false);
					}
				} else {
					if (tabHost.getCurrentTab() == 2) {
						miDraft.setVisible(true);
					} else {
						miDraft.setVisible(false);
					}
				}
			}
		});

	}
	
	/**
	 * Opens the picture screen tied to this transaction. An imageId of 0 starts a new picture, and
	 * a stored id reopens that picture. It is started without a result, and onResume reloads the
	 * grid afterwards.
	 */
	private void captureImage(long imageId) {
		Intent in = new Intent(context, PictureReporting.class);
		in.putExtra("activityId", activityId);
		in.putExtra("assignmentId", 0);

		try {

			in.putExtra(
					"setReferenceType",
					GetDataFromDB
							.getInstance()
							.getLookupValue(
									Queries.getInstance().getItemValueForImage(
											"Complaint")));

		} catch (Exception e1) {
			e1.printStackTrace();
			PLog.e(TAG, e1);
		}

		in.putExtra("setReferenceID", String.valueOf(transId));
		in.putExtra("attributeId", 0);
		in.putExtra("farmerId", farmerID);
		in.putExtra("imageId", imageId);
		in.putExtra("FeedBack", "105");

		startActivity(in);
	}

	/**
	 * Stores one picture row for each path in imagelist, all referring to transId. A single
	 * PictureReportingData object is reused, with a new millisecond-based image id set on each
	 * pass. An empty list stores nothing.
	 */
	private void insertPictureData() {

		PictureReportingData objMe = null;
		try {
			objMe = new PictureReportingData();
		} catch (Exception e) {
			e.getMessage();
		}
		long referencetype = 0;
		for (int i = 0; i < imagelist.size(); i++) {

			try {
				objMe.setImageId(System.currentTimeMillis());
				referencetype = (GetDataFromDB
						.getInstance()
						.getLookupValue(
								Queries.getInstance().getItemValue(
										"SelfAssignment")));

			} catch (Exception e) {
				e.printStackTrace();
				PLog.e(TAG, e);
			}

			objMe.setActivityId(activityId + "");
			objMe.setPicturePath(imagelist.get(i).toString());
			objMe.setPdaCreatedDate(UtilDeclarations.getDateTime());
			objMe.setServerStatus("false");
			objMe.setPDAID(ConstantsPMC.getInstance().getDeviceID());
			objMe.setCreatedBy(ConstantsPMC.getInstance().getDeviceID());
			objMe.setCreatedDate(UtilDeclarations.getDateTime());
			objMe.setUpdatedBy(ConstantsPMC.getInstance().getDeviceID());
			objMe.setUpdatedDate(UtilDeclarations.getDateTime());
			objMe.setReferenceType(referencetype + "");
			objMe.setAssignmentId("0");
			objMe.setActivityId(activityId + "");
			objMe.setReferenceID(transId + "");

			try {
				InsertDataIntoDB.insertPictureDetails(objMe, context);
			} catch (Exception e) {
				e.printStackTrace();
				PLog.e(TAG, e);

			}

		}

	}

	/**
	 * Reloads photos and videos for transId from the database and shows each grid with its heading
	 * only when it has rows. It runs on resume, after compression, and on the compression
	 * broadcast.
	 */
	private void setAdapter() {
		images = getDataFromDB
				.getImageDetailsList(queries
						.getImageDetailsQry_Assignment_Testimonial(String
								.valueOf(transId)));
		if (images != null && images.size() > 0) {
			imageAdapter = new GridImageAdapter(context, images, imagelist);
			gridView.setAdapter(null);
			gridView.setAdapter(imageAdapter);
			gridView.setVisibility(View.VISIBLE);
			tvpictures.setVisibility(View.VISIBLE);
		} else {
			gridView.setVisibility(View.GONE);
			tvpictures.setVisibility(View.GONE);
		}

		videos = getDataFromDB
				.getImageDetailsList(queries
						.getVideoDetaisQry_assignment_testimonial(String
								.valueOf(transId)));
		if (videos != null && videos.size() > 0) {
			videoAdapter = new GridVideoAdapter(context, videos, videoList);
			mVideoGridView.setAdapter(null);
			mVideoGridView.setAdapter(videoAdapter);
			mVideoGridView.setVisibility(View.VISIBLE);
			tvVideos.setVisibility(View.VISIBLE);
		} else {
			mVideoGridView.setVisibility(View.GONE);
			tvVideos.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {

		// hides keyboard when other than edit text is clicked
		UtilDeclarations.hideInputKeyboard(context);
		// Buttons are told apart by view id. Ids with no case here do nothing beyond hiding the
		// keyboard.
		switch (v.getId()) {
		case R.id.btnViewHistory:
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
			// The checks run in this order and stop at the first failure because of &&: attributes
			// and location, customer, territory, images, videos. So only the first failing check
			// shows its message. Passing all of them asks for confirmation, and confirming calls
			// saveDataIntoDataBase(1).
			if (isValidData(true) && checkCustomerDetails()
					&& checkTerritorydetails() && checkImagesMandatory() && checkVideoMandatory()) {
				String alertMessage = "Do you want to save the Complaint?";
				showAlertCancel(alertMessage, 1);
			}
			break;

		case R.id.btn_visit_farmer_other_details_fbf:
			resolutionComplete();
			break;
		case R.id.textViewFullDetails:
			// Segment 1 opens the farmer editor only when the farmer's Sanitized value is "1". A
			// null value, or a failed lookup, still lets the editor open.
			if (segmentId == 1) {

				try {
					String SanitizedStatus = GetDataFromDB
							.getInstance()
							.getSingleValue(
									"select Sanitized from FarmerMaster where RespondentNo= "
											+ DatabaseUtils.sqlEscapeString(String.valueOf(farmerID)));
					if (SanitizedStatus != null) {
						if (!SanitizedStatus.equals("1")) {
							Toast.makeText(this,
									"The Farmer Is Unsanitized, You Can't Edit. ",
									Toast.LENGTH_LONG).show();
							return;
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent in = new Intent(this, AddFarmer.class);
				in.putExtra("SegmentId", segmentId);
				in.putExtra("farmerId", farmerID);
				in.putExtra("fromTransaction", 1);
				in.putExtra("farmerType", "Farmer");
				startActivity(in);

			}
			
			else if (segmentId == 8) {
				Intent in = new Intent(this, AddFarmer.class);
				in.putExtra("SegmentId", segmentId);
				in.putExtra("farmerId", farmerID);
				in.putExtra("fromTransaction", 1);
				in.putExtra("farmerType", "Planter");
				startActivity(in);

			} 
			
			else if (segmentId == 2) {
				Intent in = new Intent(this, AddRetailer.class);
				in.putExtra("SegmentId", segmentId);
				in.putExtra("farmerId", farmerID);
				in.putExtra("fromTransaction", 1);
				in.putExtra("farmerType", "Retailer");
				startActivity(in);

			} else if (segmentId == 3) {
				Intent in = new Intent(this, AddRetailer.class);
				in.putExtra("SegmentId", segmentId);
				in.putExtra("farmerId", farmerID);
				in.putExtra("fromTransaction", 1);
				in.putExtra("farmerType", "Distributor");
				startActivity(in);

			}
			break;
		case R.id.tv_retailers_farmer_other_details_copy:
			startActivityForResult(new Intent(context, RetailersDisplayActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), GETRETAILERLIST);
			break;

		}

	}
	
	/**
	 * Stores the resolution text with the executor SMS flag for transId, starts syncing when
	 * online and the sync service is idle, then clears the task back to the home screen. The
	 * reportee checkbox is read, but its value is not passed on.
	 */
	private void resolutionComplete() {

		String ResolutionDiscription = etResolutionDiscription.getText().toString();
		boolean executor = checkBoxExecutor.isChecked();
		boolean reportee = checkBoxSmsReportee.isChecked();
		
		// getText().toString() gives an empty string for an empty field, so an empty resolution
		// still goes down the saving branch.
		if (ResolutionDiscription == null) {

		} else {
			List<ComplaintInfoModel> complainInfoList = new ArrayList<ComplaintInfoModel>();
			ComplaintInfoModel complaintModel = new ComplaintInfoModel();
			
			InsertDataIntoDB.insertResolutionDataIntoDb("", "", "", "", ResolutionDiscription, "", transId, 0, executor ? 1 : 0, 1);
			if (UtilDeclarations.isOnline(context)
					&& !UtilDeclarations.isServiceRunning(
							getApplicationContext(), SyncDataService.class)) {
				Toast.makeText(getBaseContext(), "Service initiated", Toast.LENGTH_SHORT).show();
				new SendDataServiceUtil(this).startService();

			}
			Intent intent = new Intent(this,
					MainHomePageActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);

			SAAttributeActivity_FBF.this.finish();

		}
	}
	
	
	/**
	 * Shows a blocking message whose only button closes it; on tablets the text is enlarged.
	 */
	private void showNoInternetDialog(String msg) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

		AlertDialog alert = alertDialogBuilder.show();
		if (UtilDeclarations.isTablet(this))
			UtilDeclarations.makeTabletDialogTextlarge(alert);
	}
	
	/**
	 * Saves the form according to actionType: 0 asks before closing, 1 is the final save that
	 * starts syncing and returns home, and 2 saves a draft and finishes. Pending picture paths are
	 * stored first for every action type, including 0.
	 */
	private void saveDataIntoDataBase(int actionType) {
		try {
			insertPictureData();
			switch (actionType) {
			case 0:
				String message = GetDataFromDB
						.getInstance()
						.getValue(
								LabelUtils.getInstance()
										.getPmc_saveNCloseDialogInUFA());
				showAlertCancel(message, 0);
				break;
			case 1:
				// prepareAttributeData fills the attribute values and splits multi-selects.
				// Existing rows for this farmer, activity and transaction are deleted before the
				// new set is inserted, so the result replaces the old rows rather than adding to
				// them.
				prepareAttributeData();
				if (listAttributes_Assgnmt.size() != 0) {

					GetDataFromDB
							.getInstance()
							.executeRawQueryInDB(
									queries.deleteFarmerDetailsActivityFBF(
											farmerID, activityId, transId));

				}
				try {
					InsertDataIntoDB.insertFarmerActivityDetailsUpdateFBF(
							listAttributes_Assgnmt, farmerID, activityId,
							"Farmer".equalsIgnoreCase("Retailer") ? 1 : 0,
							1, 0, segmentId, transId, 1, 0, null,0);
				} catch (Exception e1) {
					PLog.e(TAG, e1);
				}

				// The visit row is updated if one already exists for transId and inserted
				// otherwise, so repeated saves keep one row per transaction.
				if (getDataFromDB.getIFContains(queries
						.updateDraftForAssignmentvisitFBF(transId)) != 0) {
					InsertDataIntoDB.UpdateFBFAssignmentVisistDetails(
							0,
							farmerID,
							etDiscription.getText().toString(),
							tvLatitude.getText().toString(),
							tvLongitude.getText().toString(),
							0,
							transId,
							"false",
							locationProvider,GPSTimeStamp);

				} else {
					InsertDataIntoDB.insertFBFAssignmentVisistDetails(
							0,
							farmerID,
							etDiscription.getText().toString(),
							tvLatitude.getText().toString(),
							tvLongitude.getText().toString(),
							0,
							transId,
							"false",
							locationProvider,GPSTimeStamp);

				}
				InsertDataIntoDB.insertResolutionDataIntoDb("", "", "", "", "","",transId, 0, 0, 1);
				try {

					GetDataFromDB
							.getInstance()
							.updateChildTransactionDetails(
									queries.getchildDetailsActivityFBF(
											farmerID, activityId, 0, transId));

				} catch (Exception e1) {
					PLog.e(TAG, e1);
				}
				// Both photos and videos are marked through UpdateImageServerStatus using their
				// image ids.
				for (int j = 0; j < images.size(); j++) {
					InsertDataIntoDB.UpdateImageServerStatus(images.get(j)
							.getImageId());

				}
				for (int j = 0; j < videos.size(); j++) {
					InsertDataIntoDB.UpdateImageServerStatus(videos.get(j)
							.getImageId());

				}
				String selTerritoryId = "0";
				if (territoryDetailsText.getTag(R.string.ENTRYID_SET) != null)
					selTerritoryId = territoryDetailsText.getTag(
							R.string.ENTRYID_SET).toString();
				// && binds tighter than ||, so the update runs when a customer id and segment are
				// both set, or when a territory other than "0" is set. For example, no customer
				// but territory 12 still updates.
				if (!selCustomerId.equalsIgnoreCase("") && selSegmentID != 0
						|| !selTerritoryId.equals("0")) {
					// save updated customer details
					try {
						InsertDataIntoDB.UpdateFBFAssignmentActivitiesCustomerDetails(
								selCustomerId, selSegmentID, 0, transId,selTerritoryId);
					} catch (Exception e1) {
						PLog.e(TAG, e1);
					}
				}

				// Sync starts only when the device is online and SyncDataService is not already
				// running, so a save never starts a second service.
				if (UtilDeclarations.isOnline(context)
						&& !UtilDeclarations.isServiceRunning(
								getApplicationContext(), SyncDataService.class)) {
					Toast.makeText(getBaseContext(), "Service initiated", Toast.LENGTH_SHORT).show();
					new SendDataServiceUtil(this).startService();

				}
				Intent intent = new Intent(this,
						MainHomePageActivity.class);
				// Clearing the task means this screen and the ones under it cannot be reached with
				// Back after the final save.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);

				SAAttributeActivity_FBF.this.finish();

				break;
			case 2:
				prepareAttributeData();
				try {
					try {

						if (listAttributes_Assgnmt.size() != 0) {

							GetDataFromDB
									.getInstance()
									.executeRawQueryInDB(
											queries.deleteFarmerDetailsActivityFBF(
													farmerID, activityId, transId));

						}
						InsertDataIntoDB.insertFarmerActivityDetailsUpdateFBF(
								listAttributes_Assgnmt, farmerID, activityId,
								"Farmer".equalsIgnoreCase("Retailer") ? 1 : 0, 0,
								0, segmentId, transId, 0, 0, null,0);

					} catch (Exception e1) {
						PLog.e("FarmerFormActivity", e1);
					}
					String draftTerritoryId = "0";
					if (territoryDetailsText.getTag(R.string.ENTRYID_SET) != null)
						draftTerritoryId = territoryDetailsText.getTag(
								R.string.ENTRYID_SET).toString();
					if (!selCustomerId.equalsIgnoreCase("") && selSegmentID != 0
							|| !draftTerritoryId.equals("0")) {
						try {
							InsertDataIntoDB.UpdateFBFAssignmentActivitiesCustomerDetails(
									selCustomerId, selSegmentID, 0, transId, draftTerritoryId);
						} catch (Exception e1) {
							PLog.e(TAG, e1);
						}
					}
					GetDataFromDB
							.getInstance()
							.executeRawQueryInDB(
									queries.updateDraftForFeedBackActivities(
											activityId, farmerID, transId, 2));
					// Unlike the final save, this existence check uses
					// updateDraftForAssignmentvisit rather than the FBF variant.
					if (getDataFromDB.getIFContains(queries
							.updateDraftForAssignmentvisit(transId)) != 0) {
						InsertDataIntoDB.UpdateFBFAssignmentVisistDetails(0,
								farmerID, etDiscription.getText().toString(),
								tvLatitude.getText().toString(), tvLongitude
										.getText().toString(), 0, transId, "0",
								locationProvider,GPSTimeStamp);
					} else {
						InsertDataIntoDB.insertFBFAssignmentVisistDetails(0,
								farmerID, etDiscription.getText().toString(),
								tvLatitude.getText().toString(), tvLongitude
										.getText().toString(), 0, transId, "0",
								locationProvider,GPSTimeStamp);
					}
				} catch (Exception e) {
					PLog.e("FarmerFormActivity", e);
				}
				finish();
				break;

			default:
				break;
			}

		} catch (Exception ex) {

			PLog.e(tag, ex);
		}
	}
	
	/**
	 * Checks the first fragment from fragmentsList. If its data is valid it calls testMethod(0);
	 * otherwise it returns the user to tab 0.
	 */
	private void saveTableAttributeData() {
		if (fragmentsList != null && fragmentsList.size() > 0
				&& fragmentsList.size() > 0) {
			AttributesTableFarmatFragment table = (AttributesTableFarmatFragment) fragmentsList
					.get(0);
			if (table.isDataValid()) {
				table.testMethod(0);
			} else {
				tabHost.setCurrentTab(0);
			}
		}
	}
	
	/**
	 * Copies each entry field's text into the matching AttributeModel. Dropdowns and multi-selects
	 * take the hidden id field, and other controls take the visible text. It relies on GetData
	 * having supplied three index-aligned lists.
	 */
	private void prepareAttributeData() {
		
		List<Integer> attributeIds = new ArrayList<Integer>();
		// The bound is the number of entry fields, so models appended for multi-select values
		// below are not revisited in this loop.
		for (int i = 0; i < mEntryArr_Assgnmt.size(); i++) {
			AttributeModel assignmentAttributeModel = listAttributes_Assgnmt
					.get(i);

			Log.e("test",
					(((assignmentAttributeModel.getIsMandatory() == 1) && mEntryArr_Assgnmt
							.get(i).getText().toString()
							.equalsIgnoreCase(""))) + "");
			if (assignmentAttributeModel.getIsMandatory() == 1
					&& (mEntryArr_Assgnmt.get(i).getText().toString()
							.equalsIgnoreCase(""))) {
			}

			if (assignmentAttributeModel.getControlType().equalsIgnoreCase(
					"Dropdown")) {
				assignmentAttributeModel.setAttributeValue(mEntryArrIds_Assgnmt
						.get(i).getText().toString());
			}

			else if (assignmentAttributeModel.getControlType()
					.equalsIgnoreCase("Multiselect Dropdown")) {
				assignmentAttributeModel.setAttributeValue(mEntryArrIds_Assgnmt
						.get(i).getText().toString());
				// Each comma-separated id becomes its own model. For attribute 12 with ids "3,7",
				// models (12,"3") and (12,"7") are appended. An empty selection splits to one
				// empty string, so it adds one model with value "".
				String[] selectedValues = mEntryArrIds_Assgnmt.get(i)
						.getText().toString().split(",");
				if (selectedValues != null && selectedValues.length > 0) {
					attributeIds
							.add(assignmentAttributeModel.getAttributeId());
					for (int ii = 0; ii < selectedValues.length; ii++) {
						AttributeModel assignmentAttributeModel_MultiSelect = new AttributeModel();
						assignmentAttributeModel_MultiSelect
								.setAttributeId(assignmentAttributeModel
										.getAttributeId());
						assignmentAttributeModel_MultiSelect
								.setAttributeValue(selectedValues[ii]);
						listAttributes_Assgnmt
								.add(assignmentAttributeModel_MultiSelect);
					}
				}
			} else {

				if (mEntryArr_Assgnmt.get(i).getText().toString()
						.equalsIgnoreCase("")) {
					assignmentAttributeModel.setAttributeValue("");
				} else {

					assignmentAttributeModel.setAttributeValue(mEntryArr_Assgnmt
							.get(i).getText().toString());
				}
			}

		}
		// Removes the original combined model for each split attribute. One iterator is shared
		// across all ids, so it relies on the originals appearing in the list in the same order as
		// attributeIds. The originals come before the appended models, so the first match is the
		// combined one: (12,"3,7") goes and (12,"3") and (12,"7") stay.
		if (attributeIds.size() > 0) {
			Iterator<AttributeModel> itr = listAttributes_Assgnmt.iterator();
			for (int i = 0; i < attributeIds.size(); i++) {
				while (itr.hasNext()) {
					AttributeModel assignmentAttributeModel_temp = itr.next();
					if (assignmentAttributeModel_temp != null
							&& assignmentAttributeModel_temp.getAttributeId() == attributeIds
									.get(i)) {
						itr.remove();
						break;
					}
				}
			}
		}

	}
	
	/**
	 * Keeps the draft menu item in miDraft for the tab listener and hides it until a tab change
	 * shows it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.farmer, menu);
		miDraft = menu.findItem(R.id.item_add_draft);
		miDraft.setTitle(GetDataFromDB.getInstance().getValue(
				LabelUtils.getInstance().getPmc_draftFarmerText()));
		miDraft.setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The Up button asks before leaving, because onBackPressed does nothing and this dialog is
		// the way to close without saving.
		case android.R.id.home:
			showGoBackDialog();
			return true;
		case R.id.item_add_draft:
			// Saves a draft, then falls through to the superclass handler.
			saveDataIntoDataBase(2);
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The positive button carries the cancel label and only closes the dialog; the negative button
	 * carries the OK label and finishes the screen without saving.
	 */
	private void showGoBackDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder
				.setMessage(
						GetDataFromDB
								.getInstance()
								.getValue(
										LabelUtils.getInstance()
												.getPmc_addCustomerGoBackDialog()))
				.setCancelable(false)
				.setPositiveButton(
						GetDataFromDB
								.getInstance()
								.getValue(
										LabelUtils.getInstance()
												.getPmc_cancelDialogButtonText()),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

		alertDialogBuilder
				.setNegativeButton(
						GetDataFromDB.getInstance().getValue(
								LabelUtils.getInstance().getPmc_okText()),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								SAAttributeActivity_FBF.this.finish();

							}

						});

		AlertDialog alert = alertDialogBuilder.show();
		if (UtilDeclarations.isTablet(this))
			UtilDeclarations.makeTabletDialogTextlarge(alert);
	}


	@Override
	protected void onActivityResult(final int requestCode,final int resultCode,final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles results from the location settings prompt, the activity picker, video capture
		// (request 202) and the customer picker.
		switch (requestCode) {
		case FetchLocation.REQUEST_CHECK_SETTINGS:
			// location settings result
			switch (resultCode) {
			// Once location is turned on the fetch is retried; if the user declines, an
			// explanation dialog is shown instead.
			case Activity.RESULT_OK: {
				fetchLocation();
			}
			break;
			case Activity.RESULT_CANCELED: {
				mLocationUtils.showDialog(SAAttributeActivity_FBF.this, "GPSNotTurnedOn");
			}
			break;
			}
			break;
		case GETNEWACTIVITY:
			switch (resultCode) {
			case RESULT_CANCELED:
				break;
			default:
				if (resultCode != RESULT_CANCELED && data != null) {
					if (data.getStringArrayExtra(ConstantDeclarations
							.getInstance().getKEYSELECTION()) != null) {
						String Array[] = data.getExtras()
								.getStringArray(ConstantDeclarations.getInstance().getKEYSELECTION());
						if (Array != null) {
							try {
								new ArrayList<String>();
								// Only the first selected contact id is used. One attribute row is
								// inserted for each id its query returns, and a farmer id that is
								// not numeric makes each insert throw, which is logged and
								// skipped.
								String contactId = Array[0];
								List<String> retailersList = getDataFromDB.getList(queries.getListOfAttributes(contactId));
								if (retailersList != null && retailersList.size() > 0) {
									for (String iId : retailersList) {
										try {
											InsertDataIntoDB.insertFarmerAttributeDetails(Integer.parseInt(farmerID), contactId, iId);
										} catch (Exception e) {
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
			}
			break;
		case 202:
			// The path and id reported by video capture are kept. The grid itself is refreshed by
			// setAdapter on resume.
			if (data != null) {
				imagePath = data.getStringExtra("ImagePath");
				imageId = data.getLongExtra("imageId", 0);
			}
			break;
		case GETCUSTOMER:
			// The label changes only when both a customer id
			// and a segment are present.
			if (resultCode != RESULT_CANCELED && data != null) {
				// A missing extra keeps the earlier customer or segment value rather than clearing
				// it.
				if (data.hasExtra("FarmerId"))
					selCustomerId = data.getStringExtra("FarmerId");
				if (data.hasExtra("SegmentId"))
					selSegmentID = data.getIntExtra("SegmentId", 0);
				if (!selCustomerId.equalsIgnoreCase("") && selSegmentID != 0) {
					try {
						custDetailsText.setText(data
								.getStringExtra("FarmerName")
								+ "");
					} catch (Exception e) {
						PLog.e("MBAACTIVITY", e);
					}
				}
			}
			break;
		default:

		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		Log.i(TAG, "onRequestPermissionResult");
		// Only the location permission request is handled. Granting it retries the fetch, and
		// denying it shows an explanation dialog.
		if (requestCode == LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE) {
			if (grantResults.length <= 0) {
				// If user interaction was interrupted, the permission request
				// is cancelled and you
				// receive empty arrays.
				Log.i(TAG, "User interaction was cancelled.");
			} else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				fetchLocation();
			} else {
				mLocationUtils.showDialog(SAAttributeActivity_FBF.this, "PermissionDenied");
			}
		}
	}


	/**
	 * Asks for confirmation and on OK runs actionType: 0 finishes, 1 runs the final save, and
	 * other values only close the dialog. The negative button's listener is empty, so it just
	 * dismisses.
	 */
	private void showAlertCancel(String msg, final int actionType) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(
						GetDataFromDB.getInstance().getValue(
								LabelUtils.getInstance().getPmc_okText()),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								switch (actionType) {
								case 0:
									finish();
									break;
								case 1:

									saveDataIntoDataBase(1);
									break;
								default:
									break;
								}
							}
						})
				.setNegativeButton(
						GetDataFromDB
								.getInstance()
								.getValue(
										LabelUtils.getInstance()
												.getPmc_cancelDialogButtonText()),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});

		AlertDialog alert = alertDialogBuilder.show();
		if (UtilDeclarations.isTablet(this))
			UtilDeclarations.makeTabletDialogTextlarge(alert);

	}
	
	/**
	 * Fails only when the segment type is 2, the ActivityCustomerSelection lookup is 1, and
	 * neither a customer id nor a segment has been chosen. A lookup error is logged and the check
	 * passes.
	 */
	private boolean checkCustomerDetails() {

		try {
			int segmenttype = getDataFromDB.getSegmentType(segmentId);
			if (segmenttype == 2) {
				long customerSelection = getDataFromDB
						.getLookupValue(queries
								.getItemValue("ActivityCustomerSelection"));
				if ((customerSelection) == 1) {
					// The check fails only when both are unset: customer "" with segment 5 passes,
					// and customer "" with segment 0 fails.
					if (!(selCustomerId.equalsIgnoreCase("") && selSegmentID == 0)) {
					} else {
						Toast.makeText(
								getApplicationContext(),
								GetDataFromDB
										.getInstance()
										.getValue(
												LabelUtils
														.getInstance()
														.getPmc_plsSelectCustomerToast()),
								Toast.LENGTH_SHORT).show();
						return false;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * Checks every attribute entry and keeps going after a failure, so all rules are applied. It
	 * then checks the mandatory location no matter what the attributes gave. With displayToast
	 * true, a failed attribute check notifies the form activity, shows one toast and switches
	 * tabs.
	 */
	private boolean isValidData(boolean displayToast) {
		if (mEntryArr_Assgnmt == null || listAttributes_Assgnmt == null) {
			tabHost.setCurrentTab(2);

			return false;
		}

		boolean isCorrectData = true;
		AttributeModel assignmentAttributeModel;

		for (int k = 0; k < mEntryArr_Assgnmt.size(); k++) {
			assignmentAttributeModel = listAttributes_Assgnmt.get(k);
			try {
				// Mandatory fields must be non-blank after trimming. Optional fields are checked
				// only when they have text, using the same length, decimal and minimum-value
				// rules.
				if (assignmentAttributeModel.getIsMandatory() == 1) {
					if (mEntryArr_Assgnmt.get(k).getText().toString().trim()
							.length() == 0) {
						isCorrectData = false;
					} else {
						// The length test uses the untrimmed text, so with minLength 3 the entry "
						// ab" (length 3) passes even though the blank test trims it.
						if (assignmentAttributeModel.getMinLength() != 0
								&& mEntryArr_Assgnmt.get(k).getText().length() < assignmentAttributeModel
										.getMinLength()) {
							isCorrectData = false;
						}
						if (assignmentAttributeModel.getControlType()
								.equals("TextBoxND")) {
							try {
								Float.parseFloat(mEntryArr_Assgnmt.get(k).getText()
										.toString());
							} catch (Exception e) {
								isCorrectData = false;
							}
						}
						if ((assignmentAttributeModel.getControlType()
								.equalsIgnoreCase("TextBoxN")
								|| assignmentAttributeModel.getControlType()
										.equalsIgnoreCase("TextBoxND"))
								&& assignmentAttributeModel.getMinValue() != 0) {
							// A TextBoxN or TextBoxND value below minValue fails. For example,
							// minValue 10 and entry "7" gives 7 < 10 and fails. Text that does not
							// parse throws, the catch below logs it, and the flag is left as it
							// was.
							String value = mEntryArr_Assgnmt.get(k).getText()
									.toString().trim().length() > 0 ? mEntryArr_Assgnmt
									.get(k).getText().toString() : "0";
							if ((Double.parseDouble(value)) < assignmentAttributeModel
									.getMinValue()) {
								isCorrectData = false;
								
							}
						}
					}
				} else {
					if (mEntryArr_Assgnmt.get(k).getText().toString().trim()
							.length() != 0) {
						if (assignmentAttributeModel.getMinLength() != 0
								&& mEntryArr_Assgnmt.get(k).getText().length() < assignmentAttributeModel
										.getMinLength()) {
							isCorrectData = false;
						}
						if (assignmentAttributeModel.getControlType()
								.equals("TextBoxND")) {
							try {
								Float.parseFloat(mEntryArr_Assgnmt.get(k).getText()
										.toString());
							} catch (Exception e) {
								isCorrectData = false;
							}
						}
						if ((assignmentAttributeModel.getControlType()
								.equalsIgnoreCase("TextBoxN")
								|| assignmentAttributeModel.getControlType()
										.equalsIgnoreCase("TextBoxND"))
								&& assignmentAttributeModel.getMinValue() != 0) {
							String value = mEntryArr_Assgnmt.get(k).getText()
									.toString().trim().length() > 0 ? mEntryArr_Assgnmt
									.get(k).getText().toString() : "0";
							if (Double.parseDouble(value) < assignmentAttributeModel
									.getMinValue()) {
								isCorrectData = false;
								
							}
						}
					}
				}
				
			} catch (Exception ex) {
				PLog.e(TAG, ex);
			}
		}
		if (!isCorrectData && displayToast) {
			// AttributesActivity_FBF.ctx is cast to ValidatorInterface so the form activity can
			// show its own field errors. A failed cast is logged and ignored.
			try {
				((ValidatorInterface) AttributesActivity_FBF.ctx)
						.onValidate(true);
			} catch (Exception e) {
				PLog.e(TAG, e);
			}
			Toast.makeText(
					getApplicationContext(),
					GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_validationToast()),
					Toast.LENGTH_SHORT).show();

			tabHost.setCurrentTab(2);
		}
		
		// When the activity requires a location, both coordinate fields must be filled. Otherwise
		// both get an error, and the scroll is posted so it runs after layout and can reach the
		// latitude row.
		int fboLatLong = GetDataFromDB
				.getInstance()
				.getLatLondMandatory(
						queries.getIsFBFLatLongMandatory(activityId));
		
		if ((fboLatLong) == 1) {

			if (tvLatitude.getText().toString().trim().length() > 0
					&& tvLongitude.getText().toString().trim().length() > 0) {
			} else {
				tvLatitude
						.setError(GetDataFromDB
								.getInstance()
								.getValue(
										LabelUtils.getInstance()
												.getPmc_locationIsMandateError()));
				tvLongitude
						.setError(GetDataFromDB
								.getInstance()
								.getValue(
										LabelUtils.getInstance()
												.getPmc_locationIsMandateError()));
				isCorrectData = false;
				scrollView.post(new Runnable() {
					@Override
					public void run() {
						scrollView.scrollTo(0, tvLatitude.getBottom());
					}
				});
			}
		}

		
		return isCorrectData;
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onComplete(String fragment, Exception exception) {
		// A completion from fragment "1" moves to tab 2.
		if (fragment.equalsIgnoreCase("1")) {
			tabHost.setCurrentTab(2);
		}
	}

	/**
	 * Stores the lists passed in, which isValidData and prepareAttributeData read later. Until
	 * this is called those methods see null lists.
	 */
	@Override
	public void GetData(List<AttributeModel> listAttributes_Assgnmt,
			List<EditText> mEntryArr_Assgnmt, List<EditText> mEntryArrIds_Assgnmt) {
		this.listAttributes_Assgnmt = listAttributes_Assgnmt;
		this.mEntryArr_Assgnmt = mEntryArr_Assgnmt;
		this.mEntryArrIds_Assgnmt = mEntryArrIds_Assgnmt;

	}

	@Override
	public void getFragmentsList(List<Fragment> fragmentsList) {
		this.fragmentsList = fragmentsList;
	}

	/**
	 * Keeps the clicked field in txt so mDateSetListener can write the chosen date into it.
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
	 * Only the row index is kept. setDate_yearless uses it to find the field in mEntryArr, which
	 * works when every earlier row added an entry to mEntryArr.
	 */
	View.OnClickListener datesListenerYearless = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			datePos = v.getId();
			showDialog(DATEDIALOGID_YEARLESS);

		}
	};

	View.OnClickListener operationListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The dropdown's id is its row index, so it selects both the row's query in
			// attributesArry and its hidden id field in mEntryArrIds.
			int orderNumber = v.getId();
			String selectQueryToRun = attributesArry.get(orderNumber)
					.getDbquery();
			ListPopupOne listPopup = new ListPopupOne(

			SAAttributeActivity_FBF.this, GetDataFromDB.getInstance().getValue(
					LabelUtils.getInstance().getPmc_selectOneDropDownTitle()),
					selectQueryToRun, v, mEntryArrIds.get(v.getId()));
			listPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			listPopup.show();
			listPopup.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	};
	private final TextWatcher tvLatitudeListener = new TextWatcher() {
		@Override
		public void afterTextChanged (Editable s) {
			// Only a non-empty latitude clears the errors, and it clears them on both fields,
			// since both get their errors together in isValidData.
			if (s.toString().length() > 0) {
				tvLatitude.setError(null);
				tvLongitude.setError(null);
			}
		}
		@Override
		public void onTextChanged (CharSequence val, int start, int before, int count) {}
		@Override
		public void beforeTextChanged (CharSequence val, int start, int count, int after) {}
	};

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;

			// The picked date is parsed at midnight and compared with the current time. Today's
			// midnight is earlier than now, so today is accepted, while tomorrow or later shows
			// the toast and leaves the field unchanged. On success the text is day-month-year with
			// the zero-based month plus one, so monthOfYear 2 shows as 3.
			SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date certainDate = sdfs.parse(mYear + "-" + (mMonth + 1) + "-" + mDay);
				Date currentDate = new Date();
				// only dates before today are accepted
				if (certainDate.compareTo(currentDate) >= 0)
					Toast.makeText(
							getApplicationContext(),
							GetDataFromDB
									.getInstance()
									.getValue(
											LabelUtils
													.getInstance()
													.getPmc_selectProperDate()),
							Toast.LENGTH_LONG).show();
				else
					txt.setText(mDay + "-" + (mMonth + 1) + "-" + mYear);
			} catch (Exception e) {
				PLog.e(TAG, e);
			}
		}
	};
	private TextView territoryDetailsText;

	/**
	 * Stores the picked day and month and formats them through updateDisplay_yearless. The year
	 * chosen by the hidden picker is stored but not shown.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener_Yearless = new DatePickerDialog.OnDateSetListener() {
		@Override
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

	private String updateDOS = null;
	private ArrayList<DynamicFields> attributesArry = null;
	private String mFiledStr = "";

	private BroadcastReceiver videoComressReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			setAdapter();
		}
	};
	
	/**
	 * Builds "day-month" without zero padding; day 7 with monthOfYear 0 gives "7-1". The parse
	 * result is not used, and a parse failure is only logged.
	 */
	private void updateDisplay_yearless() {
		mFiledStr = new StringBuilder().append(mDay).append("-")
				.append(mMonth + 1).toString();
		SimpleDateFormat sdfs = new SimpleDateFormat("dd-MM");
		try {
			sdfs.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(TAG, e);
		}
		setDate_yearless(datePos);
	}

	/**
	 * Writes the day-month text into the row at pos and keeps it in updateDOS.
	 */
	private void setDate_yearless(int pos) {
		TextView tempView = mEntryArr.get(pos);
		SimpleDateFormat sdfs = new SimpleDateFormat("dd-MM");
		try {
			sdfs.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(TAG, e);
		}
		tempView.setText(mFiledStr);
		updateDOS = mFiledStr;
	}

	/**
	 * Asks for confirmation before discarding. OK opens the remark list, and cancel closes the
	 * dialog.
	 */
	private void showDiscardAlert() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder
				.setMessage(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_discardSelfAssignConfirmDialog()));
		alertDialogBuilder.setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						showRemarkSelectionAlert();
					}
				});

		alertDialogBuilder.setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelDialogButtonText()),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		AlertDialog alert = alertDialogBuilder.show();
		if (UtilDeclarations.isTablet(this))
			UtilDeclarations.makeTabletDialogTextlarge(alert);

	}

	/**
	 * Loads the discard remarks as (type, value) pairs and shows the values as a single-choice
	 * list. Picking one saves the transaction as not done with that remark text and then finishes
	 * the screen.
	 */
	private void showRemarkSelectionAlert() {
		String sAllRemarks = "SELECT itemType,itemValue FROM ConfigurableLookupMaster where itemKey='DiscardRemarks'";
		String[][] sRemarkdetailview = getDataFromDB.getlotdata(sAllRemarks);
		remarkNames = new String[sRemarkdetailview.length];
		remarkids = new String[sRemarkdetailview.length];
		for (int i = 0; i < sRemarkdetailview.length; i++) {
			remarkids[i] = sRemarkdetailview[i][0];
			remarkNames[i] = sRemarkdetailview[i][1];
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(SAAttributeActivity_FBF.this);
		builder.setTitle(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_remarksForNotDoneSelfAssign()));
		builder.setSingleChoiceItems(remarkNames, -1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				d_remarks.dismiss();
				Intent intentResult = new Intent();
				try {
					prepareAttributeData();
					if (listAttributes_Assgnmt.size() != 0) {
						GetDataFromDB
								.getInstance()
								.executeRawQueryInDB(
										queries.deleteFarmerDetailsActivitySelfAssign(
												farmerID, activityId, transId));
					}
					// The attribute insert runs on its own thread, which is started and not waited
					// for. It is therefore not ordered with the status and visit updates that
					// follow on the UI thread.
					Thread t = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								InsertDataIntoDB.insertFarmerActivityDetailsUpdate(
										listAttributes_Assgnmt, farmerID,
										activityId,
										"Farmer".equalsIgnoreCase("Retailer") ? 1 : 0,
										1, 0, segmentId, transId, 1, 0, null,0, "");
							} catch (Exception e) {
								PLog.e(TAG, e);
							}
						}
					});
					t.start();
					GetDataFromDB
							.getInstance()
							.executeRawQueryInDB(
									queries.updateNotDoneForSelfActivities(
											activityId, farmerID, transId,
											remarkNames[item]));

					if (getDataFromDB.getIFContains(queries
							.updateDraftForAssignmentvisit(transId)) != 0) {
						InsertDataIntoDB.UpdateAssignmentVisistDetails(0,
								farmerID, etDiscription.getText().toString(),
								tvLatitude.getText().toString(), tvLongitude.getText()
										.toString(), 0, transId, "false",
										locationProvider, GPSTimeStamp,"");
					} else {
						InsertDataIntoDB.insertAssignmentVisistDetails(0, farmerID,
								etDiscription.getText().toString(),
								tvLatitude.getText().toString(), tvLongitude.getText()
										.toString(), 0, transId, "false",
										locationProvider, GPSTimeStamp,"");

					}
					
					// Only photos are marked here; videos are not included in this loop.
					for (int j = 0; j < images.size(); j++) {
						InsertDataIntoDB.UpdateImageServerStatus(images.get(j)
								.getImageId());

					}

					setResult(Activity.RESULT_OK, intentResult);
					// The parent is notified only if it implements OnCompleteListener. Otherwise
					// the cast throws, the error is logged, and finish still runs.
					try {
						((OnCompleteListener) getParent()).onComplete("1",
								null);
					} catch (Exception e) {
						e.printStackTrace();
						PLog.e(TAG, e);
					}
				} catch (Exception e) {
					PLog.e("FarmerFormActivity", e);

				}finish();
			}
		});

		d_remarks = builder.create();
		d_remarks.show();
		d_remarks.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				d_remarks.dismiss();
			}
		});

	}

	private String remarkNames[], remarkids[];

	private void setVideoThumbnail() {
	}

	/**
	 * Each return to this screen, for example after the picture or video screen closes, reloads
	 * both media grids from the database.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setAdapter();
		setVideoThumbnail();
	}

	/**
	 * Removes the two receivers registered in onCreate before the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		
		LocalBroadcastManager.getInstance(this).unregisterReceiver(message);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(videoComressReceiver);
		super.onDestroy();
	}

	/**
	 * Passes only when the territory has an ENTRYID_SET tag that is not "0" and the label shows a
	 * name. Any exception is logged and counts as a failure.
	 */
	private boolean checkTerritorydetails() {
		try {
			if (territoryDetailsText.getTag(R.string.ENTRYID_SET) != null
					&& !territoryDetailsText.getTag(R.string.ENTRYID_SET).equals("0")
					&& !territoryDetailsText.getText().toString().equals("")) {

				return true;
			} else {
				Toast.makeText(
						getApplicationContext(),
						GetDataFromDB
								.getInstance()
								.getValue(
										LabelUtils.getInstance()
												.getPmc_plsSelectTerritory()),
						Toast.LENGTH_SHORT).show();

				return false;
			}

		} catch (Exception ex) {

			PLog.e(TAG, ex.getMessage());
		}
		return false;
	}

	/**
	 * Requires at least one stored photo when the activity's FBF image lookup returns 1. If the
	 * lookup throws, the check fails.
	 */
	private boolean checkImagesMandatory() {

		try {

			long fboImageMandatory = GetDataFromDB
					.getInstance()
					.getLookupValue(
							Queries.getInstance().getFBFImageIsMandatory(activityId));
			if (fboImageMandatory == 1) {

				if (images.size() == 0) {

					Toast.makeText(
							getApplicationContext(),
							GetDataFromDB
									.getInstance()
									.getValue(
											LabelUtils
													.getInstance()
													.getPmc_plsSelectImageToast()),
							Toast.LENGTH_SHORT).show();

					return false;
				}
			}

		} catch (Exception ex) {

			PLog.e(TAG, ex.getMessage());
			return false;
		}
		return true;
	}
	
	/**
	 * Same rule for videos, but a failed lookup lets the check pass, unlike checkImagesMandatory.
	 */
	private boolean checkVideoMandatory() {

		try {

			long fboVideoMandatory = GetDataFromDB
					.getInstance()
					.getLookupValue(
							Queries.getInstance().getFBFVideoIsMandatory(activityId));
			if (fboVideoMandatory == 1) {

				if (videos.size() == 0) {

					Toast.makeText(
							getApplicationContext(),
							GetDataFromDB
									.getInstance()
									.getValue(
											LabelUtils
													.getInstance()
													.getPmc_plsSelectVideoToast()),
							Toast.LENGTH_SHORT).show();

					return false;
				}
			}

		} catch (Exception ex) {

			PLog.e(TAG, ex.getMessage());
			return true;
		}
		return true;
	}

	/**
	 * The empty body means the Back key does nothing. The screen is left through the Up dialog, a
	 * save, or a discard.
	 */
	@Override
	public void onBackPressed() {

	}
	
	/**
	 * Receives the path of a deleted image, drops it from imagelist so insertPictureData will not
	 * store it, and deletes the file if it still exists.
	 */
	private BroadcastReceiver message = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String message = intent.getStringExtra("deletedImage");
			imagelist.remove(message);
			isImageDeleted = true;
			
			try {
				File file = new File(message);
				if (file.exists()) {
					file.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
				PLog.e(TAG, e);
			}

		}
	};

	/**
	 * Opens video capture for this transaction with the lookup value for "FeedBack" as the
	 * reference type. The result comes back under request code 202.
	 */
	private void captureVideo(long imageId) {
		Intent in = new Intent(this, VideoCapureActivityCopy2.class);
		in.putExtra("activityId", activityId);
		in.putExtra("assignmentId", 0);

		try {

			in.putExtra(
					"setReferenceType",
					GetDataFromDB
							.getInstance()
							.getLookupValue(
									Queries.getInstance().getItemValue(
											"FeedBack")));

		} catch (Exception e1) {
			e1.printStackTrace();
			PLog.e(TAG, e1);
		}

		in.putExtra("setReferenceID", String.valueOf(transId));
		in.putExtra("attributeId", 0);
		in.putExtra("farmerId", farmerID);
		in.putExtra("imageId", imageId);

		startActivityForResult(in, 202);
	}
	
	/**
	 * Requests the location permission if it is missing; the result handler then calls this method
	 * again. Once the permission is granted, FetchLocation fills the coordinate fields from
	 * LocationInfo and takes GPSTimeStamp from the raw Location's time. A timeout does nothing.
	 */
	private void fetchLocation() {

		if (!mLocationUtils.checkPermissions(SAAttributeActivity_FBF.this)) {
			mLocationUtils.requestPermissions(SAAttributeActivity_FBF.this);
		} else {
			try {
				new FetchLocation(SAAttributeActivity_FBF.this, true, new OnLocationFoundListener() {
					@Override
					public void onLocationFound(LocationInfo locInfo) {
						tvLatitude.setText(locInfo.getLatitude() + "");
						tvLongitude.setText(locInfo.getLongitude() + "");
					}

					@Override
					public void onLocationFound(Location location) {
						GPSTimeStamp = UtilDeclarations.getLongToDate(location.getTime());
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
	 * Called when a video compression finishes, and reloads both grids so the new video appears.
	 */
	@Override
	public void onComprssCompleteListener(String imagePath) {
		setAdapter();
	}

}
