/*
 * Builds a data-entry form from attribute records in the local database, choosing each row's
 * widget by the record's control type. onCreate reads intent extras, then
 * addOperationsDynamicLayout builds one row per record and appends its widgets to parallel lists
 * and id-keyed maps that listeners, onValidate and the static methodToGetData read by position.
 * Dropdown taps turn parents' chosen ids into query filters for a picker; text watchers reload key
 * attributes, empty dependants and show or hide rule-driven rows. Records with child attributes
 * host a table fragment in a container whose view id is the attribute id.
 */
package com.renrinex.pmc.fo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.CustomCheckBoxDialog;
import com.renrinex.pmc.common.Items;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fragments.AttributesTableFarmatFragment;
import com.renrinex.pmc.interfaces.AttributeEventListener;
import com.renrinex.pmc.interfaces.CropChanger;
import com.renrinex.pmc.interfaces.GetTableDataInterface;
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

/*
* This class is using to show dynamic attributes(Views of different controlTypes are created at runtime)
* It is also requesting the main class data from DB(i.e AttributeModel) and send that data to another activity at
* time of moving to another cycle process
* */
public class AttributesTableViewActivity extends FragmentActivity implements View.OnClickListener, CropChanger,
		ValidatorInterface, GetTableDataInterface {
	/**
	 * Log tag passed to PLog and Log throughout; the validation catch appends "-Validation" to it.
	 */
	private static final String TAG = "AttributesActivity";

	/**
	 * Static so the static methodToGetData can pass it on. It holds the attribute records in the
	 * order their rows were built, and CustomTextWatcher removes records from it and appends key
	 * attributes to it at runtime. Record i here is meant to describe entry i of mEntryArr and
	 * mEntryArrIds, the static entry and hidden-id widget lists.
	 */
	private static List<AttributeModel> listAttributes;
	/**
	 * Request code for the camera capture started by captureImage; onActivityResult compresses the
	 * photo only for this code. LABLE_PEST below holds the same number, 101.
	 */
	private static final int GET_CAM_IMG_FIRST = 101;
	private static final int LABLE_CROP = 100;
	private static final int LABLE_PEST = 101;
	/**
	 * Set to this activity in init; being static, it keeps pointing at the most recently created
	 * instance.
	 */
	public static Context ctx;
	private static final int ISDONE = 1;
	// Declaring Variables
	private Context context;
	/**
	 * View id given to each outer row layout; it starts at 0 and grows by one at the end of every
	 * addOperationsDynamicLayout call, so rows are numbered in creation order.
	 */
	private int layoutId = 0;
	// Dynamic Attribute Name ArrayList
	private List<TextView> mattributesnamesArr;
	// Dynamic Attribute Entry ArrayList
	private static List<EditText> mEntryArr;
	// Dynamic Attribute Entry id's ArrayList
	private static List<EditText> mEntryArrIds;
	/**
	 * Container found by R.id.ll_infalter. Each top-level attribute adds two children here, its
	 * row and then its child-table container, an order that removeAttributeRows and the visibility
	 * code depend on.
	 */
	private LinearLayout mAddDynamicLinear;
	/**
	 * Dialog ids passed to showDialog by the date and time click listeners and dispatched in
	 * onCreateDialog.
	 */
	private static final int DATEDIALOGID = 0;
	private int activityId;
	private String activityName;
	private int isPlanned;
	private String farmerId;
	private TextView btnnotDone, btnClose, btnDone, btnDiscard;
	private Queries queries;
	private GetDataFromDB getDataFromDB;
	protected Dialog d_remarks;
	// Instance Of Class
	private AttributeModel objAttribute;
	private CropChanger cropChageListener;
	/**
	 * Saved value of the dropdown with attribute id 1, taken as a crop id; DatePicker rows built
	 * after that row use it to look up a date through getDOSQuery.
	 */
	private String cropId;
	private int isSelfassign;
	private int segmentId;
	private static final int TIMEDIALOGID = 1;
	/**
	 * Row counters that start at -1 and are raised at the top of each addOperationsDynamicLayout
	 * call, so the first row gets 0. mForOperations becomes the view id of dropdowns and
	 * checkboxes and doubles as an index into listAttributes and mEntryArr; it is lowered when
	 * CustomTextWatcher removes rows. mForDates and mForTime give the view ids of date and time
	 * fields and are never lowered.
	 */
	private int mForOperations = -1;
	private int mForDates = -1;
	private int mForTime = -1;
	/**
	 * Index into mEntryArr of the date or time field last tapped, copied from that field's view id
	 * by datesListener and timesListener and read when a picked value is written back.
	 */
	private int datePos = 0, timePos = 0;
	/**
	 * Last date string built by updateDisplay as day-month-year without zero padding; setDate
	 * writes it into the field.
	 */
	private String mFiledStr = "";
	/**
	 * Seeded with today's date in setData and replaced by onDateSet; onCreateDialog uses them as
	 * the picker's initial date.
	 */
	private int mDay, mYear, mMonth;
	private long transId;
	private EditText speachText;
	private List<ImageView> mImageviews;
	private int activityAssignmentId;
	private int ismba;
	private int assignmentID;
	/**
	 * Counts TextBox rows whose attribute id is 20 or 21. At 1 a vertical locationLayout is
	 * started with the row; at 2 the second row and a button row are added, the block is attached
	 * and the count goes back to 0.
	 */
	private int locationFlag = 0;
	private Button locationBtn;
	private LinearLayout locationLayout;
	/**
	 * Attribute id to entry widget. The checkbox listener finds its text mirror here by the
	 * checkbox's tag and writes true or false into it.
	 */
	private Map<Integer, EditText> mapEntryEdit = new HashMap<Integer, EditText>();

	/**
	 * Attribute id to the value mForOperations had when that attribute's row was built, used as
	 * the parent attribute's index in listAttributes, mEntryArr and mEntryArrIds when filters and
	 * rules are resolved. Looking up an id that has no entry unboxes null and throws
	 * NullPointerException.
	 */
	private Map<Integer, Integer> mapEntryEditIds = new HashMap<Integer, Integer>();
	private LocationInfo locationInfo;
	private LocationService locationService;
	private EditText mEntryEdt;
	/**
	 * Date string from getDOSQuery for the current crop. As a field it persists, so once found it
	 * fills every later DatePicker row; onCropchangeListener refreshes it.
	 */
	private String dos;
	/**
	 * Most recently created date and time fields; onCropchangeListener writes a new DOS date into
	 * mDatetext.
	 */
	private EditText mDatetext = null;
	private EditText mTimeText = null;
	/**
	 * Sent as the "Count" argument of every child-table fragment; within this class the field is
	 * only read, so it stays 0.
	 */
	private int countVillage = 0;
	/**
	 * Rows for the multiselect picker; operationListenerMultiSelect replaces the list on every tap
	 * and addOperationsDynamicLayout reloads it from saved selections.
	 */
	public List<BrandsModel> brandsList = null;
	private AssignmentActivityDetailsModel assignmentDetails;
	private String textChanged = "";
	/**
	 * Suggestions last loaded for an autocomplete field; the touch listeners reload it on every
	 * finger-up.
	 */
	private ArrayList<String> namesList = new ArrayList<String>();
	private LocationUtils mLocationUtils;
	/**
	 * The location button last tapped, kept so onLocFound can find the latitude and longitude
	 * fields beside it; cleared after each fill.
	 */
	private View locationView;
	private AutoCompleteTextView mAutoCompleteTextView, mAutoCompleteTextViewN;
	private List<String> brands;
	private int demoActivity;
	private ImageDetails imageDetails;
	private EditText noofvillagesEdt;
	private String[] remarkNames;
	private String[] remarkids;

	/**
	 * The call order matters: init finds the container and title and clears the shared selection
	 * lists, getData then fills ids such as activityId and farmerId from the intent, and setData
	 * builds the rows with queries that use those ids.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.attribute_info_layout);
		this.context = AttributesTableViewActivity.this;
		mLocationUtils = new LocationUtils();
		ConstantsPMC.getInstance().getLanguageConfigurations(context);
		init();
		setListeners();
		getData();
		setData();

	}

	/**
	 * Shares this instance through the static ctx, looks up the row container and title view, and
	 * resets the static selection lists in Items so a previous screen's multiselect picks are not
	 * carried into this one.
	 */
	private void init() {
		cropChageListener = this;
		ctx = AttributesTableViewActivity.this;
		mAddDynamicLinear = (LinearLayout) findViewById(R.id.ll_infalter);
		textActivityName = (TextView) findViewById(R.id.activityNameText);
		// Holds the last date written by setDate; reset so a new screen starts without one.
		updateDOS = null;
		queries = Queries.getInstance();
		getDataFromDB = GetDataFromDB.getInstance();
		if (Items.selectedItemIds != null) {
			Items.selectedItemIds.clear();
			Items.selectedItems.clear();
		}
		// Static, so it is replaced here for each new instance; child-table fragments are appended
		// as rows are built and handed out by methodToGetData.
		fragmentList = new ArrayList<Fragment>();

	}

	/**
	 * Empty; each row's widgets get their listeners inside addOperationsDynamicLayout.
	 */
	private void setListeners() {
	}

	private TextView textActivityName;

	private String updateDOS;

	/**
	 * Method to retreive data
	 */
	private void getData() {
		// Any failure stops the remaining assignments: if getExtras() returns null, the
		// NullPointerException on the parcel read skips every later extra, leaving those fields at
		// 0 or null, and is only logged.
		try {
			Intent i = getIntent();
			this.assignmentDetails = getIntent().getExtras().getParcelable("MODELCLASS");
			this.ismba = i.getIntExtra(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
			this.farmerId = i.getStringExtra(ConstantDeclarations.getInstance().getKEYFARMERID());
			this.isSelfassign = i.getIntExtra("ISSELFASSIGN", 0);
			this.segmentId = i.getIntExtra("SEGMENTID", 0);
			this.activityId = i.getIntExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), 0);
			this.isPlanned = i.getIntExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), 0);
			this.activityName = i.getStringExtra("ACTIVITYNAME");
			this.activityAssignmentId = i.getIntExtra("ActivityAssignmentId", 0);
			this.transId = i.getLongExtra("TRANSID", 0);
			this.assignmentID = i.getIntExtra("AssignmentId", 0);

		} catch (Exception e) {
			PLog.e(TAG, e);
		}
	}

	/**
	 * Method to set data to required fields
	 */
	private void setData() {
		// The lists must exist before loadAttributes, since each row appends to them. mEntryArr
		// and mEntryArrIds are static, so assigning them here also drops widgets held from an
		// earlier instance.
		this.mattributesnamesArr = new ArrayList<TextView>();
		this.mEntryArr = new ArrayList<EditText>();
		this.mEntryArrIds = new ArrayList<EditText>();
		this.mImageviews = new ArrayList<ImageView>();

		textActivityName.setText("" + activityName);

		loadAttributes(activityId);
		// Today's date becomes the date picker's default selection until the user picks one.
		Calendar cal = Calendar.getInstance();
		mDay = cal.get(Calendar.DAY_OF_MONTH);
		mMonth = cal.get(Calendar.MONTH);
		mYear = cal.get(Calendar.YEAR);

	}

	/*
	 * The below method is calling from above to load Dynamic Attributes which should be entered
	 * by the user
	 */
	private void loadAttributes(int activityId) {
		// Getting the Attributes For Activities
		try {
			
			// Rule targets are loaded first because each row checks this list while it is built to
			// decide whether it starts hidden.
			ruleAttributeIds = GetDataFromDB.getInstance().getRuleAttributeIds(Queries.getInstance().getRuleDetails(activityId));
			
			// The query is keyed by farmer, activity, assignment and transaction, so each record's
			// attribute value carries what was saved before, and the rows show it as their initial
			// text.
			listAttributes = GetDataFromDB.getInstance()
					.getPMCActivityAttributes(
							queries.getPMCActivityAttributeQueryUpdated(farmerId, activityId, activityAssignmentId, transId));
			// Checking For Size is Grater Than Zero Or Not

			if (listAttributes.size() > 0) {
				// Looping for Adding Operations Dynamically Into the LinearLayout
				for (int i = 0; i < listAttributes.size(); i++) {
					// Rows are built in list order, which fixes each record's index in the
					// parallel widget lists.
					objAttribute = listAttributes.get(i);
					addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(),
							objAttribute.getAttributeValue(),
							objAttribute, mAddDynamicLinear, false);
				}
			} else {
				// No records: only a localized toast is shown and no rows are built.
				Toast.makeText(
						getApplicationContext(),
						GetDataFromDB
								.getInstance()
								.getValue(
										LabelUtils
												.getInstance()
												.getPmc_noAttribsAvailToastSA()),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// An exception mid-loop leaves the rows built so far in place and is only logged.
			PLog.e(TAG,e);
		}
	}

	/**
	 * Returns the ids of the attributes which are filtered by the given attribute
	 */
	private List<Integer> filterAttributesByFilterAttribute(int filterAttr) {
		// Collects the id of every record whose first, second or third filter slot equals
		// filterAttr; each record is added at most once even when several slots match. Example: a
		// record with id 7 and filterAttribute2 of 3 is returned for filterAttr 3. If the loop
		// throws, the ids gathered so far are returned.
		List<Integer> result = new ArrayList<Integer>();

		try {
			for (AttributeModel attr : listAttributes) {
				if (attr.getFilterAttribute1() == filterAttr || attr.getFilterAttribute2() == filterAttr
						|| attr.getFilterAttribute3() == filterAttr) {
					result.add(attr.getAttributeId());
				}
			}

		} catch (Exception e) {
			PLog.e(TAG, e, 0);
		}
		return result;
	}

	/**
	 * Saved ids of dropdown rows in creation order; getDynamictableQry puts the first two into a
	 * query template.
	 */
	private ArrayList<String> cropAndPestIDs = new ArrayList<String>();
	/**
	 * Ids of attributes targeted by this activity's rules; null until loadAttributes runs.
	 */
	private ArrayList<Integer> ruleAttributeIds;

	/*
	 * The below method is to create Dynamic Layout as per the values provided by Dynamic Methods.
	 */
	public void addOperationsDynamicLayout(String mAtrrName, final String mType, int mAttributeId, String mAttributeValue,
			AttributeModel objAttribute, LinearLayout mLinear, boolean mIsChildLayout) {
		// The three counters move together for every row, so before any removal each equals this
		// row's position; they are raised before any widget is made because widgets take them as
		// view ids.
		mForOperations++;
		mForDates++;
		mForTime++;
		LinearLayout.LayoutParams params = null;
		// l1 is the visible row: title TextView first, entry widget second. Code elsewhere reads
		// the entry as child index 1 of the row.
		LinearLayout l1 = new LinearLayout(context);
		l1.setOrientation(LinearLayout.HORIZONTAL);
		l1.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams mLLParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		// Margins and padding are raw pixels, not dp.
		mLLParams.setMargins(10, 4, 10, 0);
		l1.setLayoutParams(mLLParams);
		l1.setPadding(0, 0, 0, 4);
		l1.setId(layoutId);
		// childLayout is an empty container whose view id is the attribute id; a child-table
		// fragment added with that id as its container lands in it.
		LinearLayout childLayout = new LinearLayout(context);
		childLayout.setOrientation(LinearLayout.HORIZONTAL);
		childLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams childLLParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

		childLayout.setLayoutParams(childLLParams);
		childLayout.setPadding(0, 0, 0, 4);
		childLayout.setId(mAttributeId);
		TextView t = new TextView(context);
		t.setTextColor(Color.DKGRAY);
		t.setText(mAtrrName);
		// Label rows get a bold underlined title. A mandatory attribute then gets its plain name
		// with a red asterisk, and for Label rows the Label branch below sets the underlined title
		// again, so the asterisk does not show there.
		if (mType.equalsIgnoreCase("Label")) {
			t.setTextSize(18);
			t.setTypeface(Typeface.DEFAULT_BOLD);
			t.setText(Html.fromHtml("<u>" + mAtrrName + "</u>"));
		}

		if (objAttribute.getIsMandatory() == 1) {
			t.setText(Html.fromHtml(mAtrrName
					+ "<font color='#ff0000'>*</font>"));
		}
		CheckBox checkbox = null;
		this.mEntryEdt = null;
		// Keeps an insertion only if the character at start is a letter, digit, '.', space or ',';
		// otherwise it returns "" so the whole insertion is dropped. Deletions, where start equals
		// end, return null, which keeps the change. Only the character at start is tested; when it
		// passes, the whole source is kept.
		InputFilter filter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start,
					int end, Spanned dest, int dstart, int dend) {
				CharSequence retSource = null;
				if (start < end) {

					if (Character.isLetterOrDigit(source.charAt(start))
							|| Character.toString(source.charAt(start))
									.equals(".")
							|| Character.toString(source.charAt(start))
									.equals(" ")
							|| Character.toString(source.charAt(start))
									.equals(",")) {
						retSource = source;
					} else
						return "";
				}
				return retSource;
			}

		};
		// Off-screen id holder made for every row and never added to a layout. Dropdowns keep the
		// selected value id, or comma-joined ids, here while the visible field shows names; it is
		// stored in mEntryArrIds at the row's index, and filters and child tables read ids from
		// it.
		EditText dropdownIdEdit = new EditText(context);

		EditText textviewDropDown = null;

		if (mType.equalsIgnoreCase("Dropdown")) {

			// The view id is the row index, so operationListener can fetch the record with
			// listAttributes.get(v.getId()); the tag is the attribute id, which the hidden field's
			// watcher compares with other records' filterAttribute1.
			textviewDropDown = new EditText(context);
			textviewDropDown.setTag(mAttributeId);
			dropdownIdEdit.setTag(mAttributeId);
			textviewDropDown.setId(mForOperations);
			// Converts a pixel dimension back to a size in scaled units, setTextSize's default
			// unit: 24 px at density 2.0 gives 12. The same conversion is used for every field
			// below.
			int unitHeightInPixels = getResources().getDimensionPixelSize(R.dimen.text_size_12);

			textviewDropDown.setTextSize(unitHeightInPixels / getResources().getDisplayMetrics().density);
			textviewDropDown
					.setBackgroundResource(R.drawable.card_layout_back);
			textviewDropDown
					.setOnClickListener(operationListener);

			// Not focusable, so a tap only runs the click listener that opens the picker and no
			// keyboard appears.
			textviewDropDown.setFocusable(false);
			textviewDropDown.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.CENTER_HORIZONTAL);
			textviewDropDown.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.drop_16_gray, 0);

			// Attribute id 1 is handled as the crop: its saved value goes to cropId for later date
			// rows and its name comes from getCropNameQuery. When no crop name is found, the field
			// shows the select hint.
			if (objAttribute.getAttributeId() == 1) {
				try {
					if (objAttribute.getAttributeValue() != null
							&& objAttribute.getAttributeValue().trim()
									.length() != 0) {
						cropId = objAttribute.getAttributeValue();
						String selectedCropName = GetDataFromDB
								.getInstance()
								.getStringValue(
										Queries.getInstance().getCropNameQuery(
												objAttribute.getAttributeValue()));

						if (selectedCropName != null) {
							textviewDropDown.setText(selectedCropName);
							dropdownIdEdit.setText(objAttribute.getAttributeValue());

							cropAndPestIDs.add(objAttribute.getAttributeValue());
						} else {
							textviewDropDown
									.setHint(GetDataFromDB
											.getInstance()
											.getValue(
													LabelUtils
															.getInstance()
															.getPmc_selectText()));

						}

					} else {
						textviewDropDown
								.setHint(GetDataFromDB
										.getInstance()
										.getValue(
												LabelUtils.getInstance()
														.getPmc_selectText()));

					}

				} catch (Exception e) {
					PLog.e(TAG, e);

				}

			}else {
				// Other dropdowns copy the saved id into the hidden field and into cropAndPestIDs;
				// with no saved id they show the select hint.
				if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
					dropdownIdEdit.setText(objAttribute.getAttributeValue());
					cropAndPestIDs.add(objAttribute.getAttributeValue());
				}
				else{
					textviewDropDown
					.setHint(GetDataFromDB
							.getInstance()
							.getValue(
									LabelUtils.getInstance()
											.getPmc_selectText()));
				}
			}
			// Display text is settled last and overrides the crop name above: the saved value's
			// key from getDropdownValueKey, else the default value's key, else the select-one
			// hint. A default value fills only the visible text, not the hidden id field.
			if (objAttribute.getAttributeValue() != null
					&& objAttribute.getAttributeValue().trim().length() != 0) {
				textviewDropDown.setText(getDataFromDB
						.getDropdownValueKey(objAttribute));

			} else if (objAttribute.getAttributeDefaultValue() != null
					&& !objAttribute.getAttributeDefaultValue()
							.equalsIgnoreCase("")) {
				textviewDropDown.setText(getDataFromDB
						.getDropdownValueKeyDefault(objAttribute));
			} else {
				textviewDropDown.setHint(GetDataFromDB.getInstance().getValue(
						LabelUtils.getInstance()
								.getPmc_selectOneDropDownTitle()));
			}

			// Watches the visible text, so every pick runs the Dropdown branch of
			// CustomTextWatcher: key attribute reload, dependent clearing and rule visibility.
			textviewDropDown.addTextChangedListener(new CustomTextWatcher(
					textviewDropDown, objAttribute.getMinValue(), objAttribute.getMaxValue(), objAttribute));
		} else if(mType.equalsIgnoreCase("Multiselect Dropdown")) {
			// Multiselect rows are multi-line so a comma-joined list of names fits. Their hidden
			// id field gets no tag, so the watcher added by setTextChangeListener never rebuilds a
			// child table for them.
			textviewDropDown = new EditText(context);
			textviewDropDown.setSingleLine(false);
			textviewDropDown.setTag(mAttributeId);
			textviewDropDown.setId(mForOperations);
			int unitHeightInPixels = getResources().getDimensionPixelSize(R.dimen.text_size_12);
			textviewDropDown.setTextSize(unitHeightInPixels / getResources().getDisplayMetrics().density);
			textviewDropDown.setBackgroundResource(R.drawable.card_layout_back);
			textviewDropDown.setFocusable(false);
			textviewDropDown.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
			textviewDropDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16_gray, 0);

			textviewDropDown.setOnClickListener(operationListenerMultiSelect);
			
			
			 // The raw saved value shows first and is replaced below by the names of the saved
			 // selections.
			 if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
				 textviewDropDown.setText(mAttributeValue);

					}
			 try {
					if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
						try{
							// Reloads the brand rows for this attribute together with their saved
							// selection state; if the call throws, the failure is logged and
							// brandsList keeps what it held before.
							brandsList = GetDataFromDB
							.getInstance().getFarmerAssociatedBrands(
								Queries.getInstance()
										.getActivityAssociatedDataQry(farmerId, String.valueOf(activityId),objAttribute,activityAssignmentId,transId));

						} catch (Exception e) {

						PLog.e(TAG, e);

						}
							// Each row whose getBrandSelected is not null is added to the shared
							// Items lists and joined into comma lists: ids 4 and 9 named A and B
							// give visible text "A,B" and hidden ids "4,9".
							StringBuilder displaynames = new StringBuilder();
							StringBuilder brandids = new StringBuilder();
							int count = 0;
							
							for (int i = 0; i < brandsList.size(); i++) {
								if(brandsList.get(i).getBrandSelected()!=null){
									Items.selectedItemIds.add(brandsList.get(i).getBrandId());
									Items.selectedItems.add(brandsList.get(i).getBrandName());
									if (count > 0) {
										displaynames.append(",");
										brandids.append(",");
									}
									displaynames.append(brandsList.get(i).getBrandName());
									brandids.append(brandsList.get(i).getBrandId());
									count++;
								}
							
							}
							String nameValues = displaynames.toString();
							if (nameValues != null) {
								textviewDropDown.setText(nameValues);
								dropdownIdEdit.setText(brandids);
							}

							else {
								textviewDropDown
										.setHint(GetDataFromDB
												.getInstance()
												.getValue(
														LabelUtils.getInstance()
																.getPmc_selectText()));

							}
						}
					

					else {
						textviewDropDown
								.setHint(GetDataFromDB
										.getInstance()
										.getValue(
												LabelUtils.getInstance()
														.getPmc_selectText()));

						}
					
											
			} catch (Exception e) {

				PLog.e(TAG, e);

		}
		}else if (mType.equalsIgnoreCase("DatePicker")) {
			// Date rows take mForDates as view id; datesListener copies it to datePos, which
			// indexes mEntryArr.
			mDatetext = new EditText(context);
			mDatetext.setTag(mAttributeId);
			mDatetext.setId(mForDates);
			int unitHeightInPixels = getResources().getDimensionPixelSize(R.dimen.text_size_12);
			mDatetext.setTextSize(unitHeightInPixels / getResources().getDisplayMetrics().density);
			mDatetext.setSingleLine(true);
			mDatetext.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
			mDatetext.setBackgroundResource(R.drawable.card_layout_back);
			mDatetext.setOnClickListener(datesListener);
			mDatetext.setFocusable(false);
			try {
				// Initial text precedence: the crop's DOS date when a crop row built earlier set a
				// non-zero cropId, else the saved value, else the select-date hint. dos is a
				// field, so once found it fills every later date row too.
				if (cropId != null && cropId.trim().length() > 0 && !cropId.equalsIgnoreCase("0")) {
					this.dos = GetDataFromDB
							.getInstance().getStringValue(
									Queries.getInstance()
									.getDOSQuery(farmerId, cropId));
				}
				

				if (dos != null && dos.trim().length() > 0) {

					
					mDatetext.setText(dos);

				}else if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
					mDatetext.setText(objAttribute.getAttributeValue());
					
				} else{
					mDatetext.setHint(GetDataFromDB
							.getInstance()
							.getValue(
									LabelUtils.getInstance()
											.getPmc_selectDateText()));
				} 
				
				

			} catch (Exception e) {
				PLog.e("Attribute", e);

			}
			// An empty field whose validation expression is exactly "1" is filled with today's
			// date as DD-MM-YYYY.
			if (mDatetext.getText().toString().isEmpty()
					&& objAttribute.getValidationExpression() != null
					&& objAttribute.getValidationExpression().equalsIgnoreCase("1")) {
				mDatetext.setText(UtilDeclarations.getDateInDDMMYYYY());
			}
			// Positive limits are stored as tags on the field, and onCreateDialog reads them to
			// bound the picker; a value of 0 leaves that side unbounded.
			if (objAttribute.getMinValue() > 0) {
				mDatetext.setTag(R.string.MIN_DAYS, objAttribute.getMinValue());
			}
			if (objAttribute.getMaxValue() > 0) {
				mDatetext.setTag(R.string.MAX_DAYS, objAttribute.getMaxValue());
			}

		} else if (mType.equalsIgnoreCase("TimePicker")) {
			// Time rows take mForTime as view id, copied to timePos on tap; the saved value or the
			// select-time hint is shown.
			mTimeText = new EditText(context);
			mTimeText.setTag(mAttributeId);
			mTimeText.setId(mForTime);
			int unitHeightInPixels = getResources().getDimensionPixelSize(R.dimen.text_size_12);
			mTimeText.setTextSize(unitHeightInPixels / getResources().getDisplayMetrics().density);
			mTimeText.setSingleLine(true);
			mTimeText.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.CENTER_HORIZONTAL);
			mTimeText.setBackgroundResource(R.drawable.card_layout_back);
			mTimeText.setOnClickListener(timesListener);
			mTimeText.setFocusable(false);
			if (objAttribute.getAttributeValue() != null
					&& objAttribute.getAttributeValue().trim().length() != 0) {
				mTimeText.setText(objAttribute.getAttributeValue());

			} else {
				mTimeText.setHint(GetDataFromDB
						.getInstance()
						.getValue(
								LabelUtils.getInstance()
										.getPmc_selectTimeText()));
			}

		} else if (mType.equalsIgnoreCase("TextArea")) {
			// Free text over several lines, limited by the character filter and 250 characters.
			// When the default is "0" or empty the saved value is shown as is; otherwise the saved
			// value if present, else the default as a hint. The same value choice repeats in the
			// text and number branches below.
			this.mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(false);
			mEntryEdt.setTag(mAttributeId);
			int unitHeightInPixels = getResources().getDimensionPixelSize(R.dimen.text_size_12);
			mEntryEdt.setTextSize(unitHeightInPixels / getResources().getDisplayMetrics().density);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.CENTER_HORIZONTAL);
			mEntryEdt.setFilters(new InputFilter[] {
					filter,
					new InputFilter.LengthFilter(
							250) });
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, objAttribute.getMinValue(), objAttribute.getMaxValue(), objAttribute));
			
			if(objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")||
					objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")){
				mEntryEdt.setText(objAttribute.getAttributeValue());
			}else if (objAttribute.getAttributeValue() != null
					&& objAttribute.getAttributeValue().trim().length() != 0) {
				mEntryEdt.setText(objAttribute.getAttributeValue());

			} else {
				mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());

			}

		}else if (mType.equalsIgnoreCase("TextBoxN")) {
			// Whole numbers only: a number keyboard plus NumericDigitsInputFilter sized by the
			// record's max length; CustomTextWatcher reverts entries above the max value.
			this.mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(false);
			mEntryEdt.setTag(mAttributeId);
			int unitHeightInPixels = getResources().getDimensionPixelSize(R.dimen.text_size_12);
			mEntryEdt.setTextSize(unitHeightInPixels / getResources().getDisplayMetrics().density);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.CENTER_HORIZONTAL);
			mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
			mEntryEdt.setFilters(new InputFilter[] {
					new NumericDigitsInputFilter(objAttribute.getMaxLength())
					});
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, objAttribute.getMinValue(), objAttribute.getMaxValue(), objAttribute));
			
			if(objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")||
					objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")){
				mEntryEdt.setText(objAttribute.getAttributeValue());
			}else if (objAttribute.getAttributeValue() != null
					&& objAttribute.getAttributeValue().trim().length() != 0) {
				mEntryEdt.setText(objAttribute.getAttributeValue());

			} else {
				mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());

			}

		} else if (mType.equalsIgnoreCase("AutoCompleteTextBox")) {


			// Text autocomplete limited to 50 characters, whose default value also serves as hint;
			// the watcher below enforces the record's validation expression by reverting the
			// change.
			mAutoCompleteTextView = new AutoCompleteTextView(context);
			mAutoCompleteTextView.setSingleLine(false);
			mAutoCompleteTextView.setTag(mAttributeId);
			int unitHeightInPixels = getResources().getDimensionPixelSize(R.dimen.text_size_12);
			mAutoCompleteTextView.setTextSize(unitHeightInPixels / getResources().getDisplayMetrics().density);
			mAutoCompleteTextView.setBackgroundResource(R.drawable.card_layout_back);
			mAutoCompleteTextView.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.CENTER_HORIZONTAL);
			mAutoCompleteTextView.setInputType(InputType.TYPE_CLASS_TEXT);
			mAutoCompleteTextView.setHint(objAttribute.getAttributeDefaultValue());
			mAutoCompleteTextView.setFilters(new InputFilter[] {
					new InputFilter.LengthFilter(
							50) });

			if(objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")||
					objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")){
				mAutoCompleteTextView.setText(objAttribute.getAttributeValue());
			}else if (objAttribute.getAttributeValue() != null
					&& objAttribute.getAttributeValue().trim().length() != 0) {
				mAutoCompleteTextView.setText(objAttribute.getAttributeValue());

			} else {
				mAutoCompleteTextView.setHint(objAttribute.getAttributeDefaultValue());

			}

			// Remembers the text before each change; after a change, non-empty text that does not
			// wholly match the validation expression is replaced by that earlier text. Example:
			// with "[0-9]*", typing "a" after "12" puts back "12". The revert runs the watcher
			// again, but "12" matches, so it stops.
			TextWatcher watcher = new TextWatcher() {

				String beforetext = "";

				@Override

				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {

					beforetext = s.toString();
				}

				@Override

				public void afterTextChanged(Editable s) {

					if (s.toString().length() > 0) {
						String validationData = objAttribute.getValidationExpression() == null ? "" : objAttribute
								.getValidationExpression().trim();
						if (!TextUtils.isEmpty(validationData)) {
							Pattern pattern = Pattern
									.compile(validationData);
							Matcher matcher = pattern.matcher(s
									.toString().trim());


							if (!matcher.matches()) {
								mAutoCompleteTextView.setText(beforetext);
							}
						}
					}

				}

			};
			mAutoCompleteTextView.addTextChangedListener(watcher);
			// On finger-up the suggestion list is reloaded from the source query every time;
			// returning false lets the view handle the touch as usual.
			mAutoCompleteTextView.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {

						try {
							mAutoCompleteTextView.setCursorVisible(true);
							namesList = (ArrayList<String>) GetDataFromDB
									.getInstance().getList(objAttribute.getSourceQuery());
						
							if (namesList!=null && namesList.size()>0){
								setAutoCompleteAdapter(namesList, (EditText)v, objAttribute.getAttributeId());
							}

						} catch (Exception e) {
							e.printStackTrace();

						}

					}
					return false;
				}
			});


		}
		else if (mType.equalsIgnoreCase("AutoCompleteTextBoxN")) {


			// Numeric variant of the autocomplete field: number keyboard and
			// NumericDigitsInputFilter, with no validation-expression watcher.
			mAutoCompleteTextViewN = new AutoCompleteTextView(context);
			mAutoCompleteTextViewN.setSingleLine(false);
			mAutoCompleteTextViewN.setTag(mAttributeId);
			int unitHeightInPixels = getResources().getDimensionPixelSize(R.dimen.text_size_12);
			mAutoCompleteTextViewN.setTextSize(unitHeightInPixels / getResources().getDisplayMetrics().density);
			mAutoCompleteTextViewN.setBackgroundResource(R.drawable.card_layout_back);
			mAutoCompleteTextViewN.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.CENTER_HORIZONTAL);
			mAutoCompleteTextViewN.setInputType(InputType.TYPE_CLASS_NUMBER);
			mAutoCompleteTextViewN.setHint(objAttribute.getAttributeDefaultValue());
			mAutoCompleteTextViewN.setFilters(new InputFilter[] {
					new NumericDigitsInputFilter(objAttribute.getMaxLength())
			});
			

			if(objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")||
					objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")){
				mAutoCompleteTextViewN.setText(objAttribute.getAttributeValue());
			}else if (objAttribute.getAttributeValue() != null
					&& objAttribute.getAttributeValue().trim().length() != 0) {
				mAutoCompleteTextViewN.setText(objAttribute.getAttributeValue());

			} else {
				mAutoCompleteTextViewN.setHint(objAttribute.getAttributeDefaultValue());

			}

			
			mAutoCompleteTextViewN.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {

						try {
							mAutoCompleteTextViewN.setCursorVisible(true);
							namesList = (ArrayList<String>) GetDataFromDB
									.getInstance().getList(objAttribute.getSourceQuery());
						
							if (namesList!=null && namesList.size()>0){
								setAutoCompleteAdapter(namesList, (EditText)v, objAttribute.getAttributeId());
							}

						} catch (Exception e) {
							e.printStackTrace();

						}

					}
					return false;
				}
			});


		}
		else if (mType.equalsIgnoreCase("TextBoxND")) {
			// Decimal entry using DecimalDigitsInputFilter with the max length and 2, so the text
			// before a keystroke may hold one decimal digit and typing reaches two. The
			// VISIBILITY_ID tag lets CustomTextWatcher find this row when a rule shows or hides
			// it.
			this.mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(false);

			mEntryEdt.setTag(mAttributeId);
			int unitHeightInPixels = getResources().getDimensionPixelSize(R.dimen.text_size_12);
			mEntryEdt.setTextSize(unitHeightInPixels / getResources().getDisplayMetrics().density);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.CENTER_HORIZONTAL);
			mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			mEntryEdt.setTag(R.string.VISIBILITY_ID, objAttribute.getAttributeId());
			mEntryEdt.setFilters(new InputFilter[] {
					new DecimalDigitsInputFilter(objAttribute.getMaxLength(), 2)
							});
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, objAttribute.getMinValue(), objAttribute.getMaxValue(), objAttribute));
			
			if(objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")||
					objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")){
				mEntryEdt.setText(objAttribute.getAttributeValue());
			}else if (objAttribute.getAttributeValue() != null
					&& objAttribute.getAttributeValue().trim().length() != 0) {
				mEntryEdt.setText(objAttribute.getAttributeValue());

			} else {
				mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());

			}

		} else if (mType.equalsIgnoreCase("TextBox")) {
			// Single-line text. setFilters replaces the whole array, so the filters set right
			// below are replaced again further down by a 30-character filter, or by
			// DecimalDigitsInputFilter(4, 6) for Latitude and Longitude.
			this.mEntryEdt = new EditText(context);

			mEntryEdt.setSingleLine(true);
			mEntryEdt.setTag(mAttributeId);
			int unitHeightInPixels = getResources().getDimensionPixelSize(R.dimen.text_size_12);
			mEntryEdt.setTextSize(unitHeightInPixels / getResources().getDisplayMetrics().density);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.CENTER_HORIZONTAL);

			mEntryEdt
					.setFilters(new InputFilter[] {
							filter,
							new InputFilter.LengthFilter(
									objAttribute.getMaxLength()) });
			mEntryEdt.setTag(R.string.VISIBILITY_ID, objAttribute.getAttributeId());
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, objAttribute.getMinValue(), objAttribute.getMaxValue(), objAttribute));
			mEntryEdt.setInputType(InputType.TYPE_CLASS_TEXT);
			// Attribute ids 20 and 21 are the two rows grouped with the location button; see
			// locationFlag.
			if (mAttributeId == 21 || mAttributeId == 20){
				locationFlag = locationFlag + 1;
			}
			// A budget that already has a value becomes read-only.
			if (objAttribute.getAttributeName().equalsIgnoreCase("Budget (INR)")) {

				if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() > 0) {
					setEditableFalse(mEntryEdt);

				}

			}
			// The string tag replaces the attribute-id tag; onLocFound finds the latitude and
			// longitude fields by these strings, and both fields are filled only through the
			// location button.
			if (objAttribute.getAttributeName().equalsIgnoreCase("Latitude")) {
				
				mEntryEdt.setTag("Latitude");
				setEditableFalse(mEntryEdt);
			}
			else if (objAttribute.getAttributeName().equalsIgnoreCase("Longitude")) {
				
				mEntryEdt.setTag("Longitude");
				setEditableFalse(mEntryEdt);
			}
			

			if (!objAttribute.getAttributeName().equalsIgnoreCase("Latitude")
					&& !objAttribute.getAttributeName().equalsIgnoreCase(
							"Longitude")) {
				mEntryEdt
						.setFilters(new InputFilter[] {
								filter,
								new InputFilter.LengthFilter(
										30) });
			} else {
				mEntryEdt
						.setFilters(new InputFilter[] {
								new DecimalDigitsInputFilter(
										4, 6) });
			}
			
			if(objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")||
					objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")){
				mEntryEdt.setText(objAttribute.getAttributeValue());
			}else if (objAttribute.getAttributeValue() != null
					&& objAttribute.getAttributeValue().trim().length() != 0) {
				mEntryEdt.setText(objAttribute.getAttributeValue());

			} else {
				mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());

			}

		} else if (mType.equalsIgnoreCase("NumberBox")) {
			// Decimal numbers: DigitsKeyListener allows only digits and '.', the length filter
			// caps characters at the max length, and VISIBILITY_ID marks the row for rule lookups.
			this.mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(true);
			int unitHeightInPixels = getResources().getDimensionPixelSize(R.dimen.text_size_12);
			mEntryEdt.setTextSize(unitHeightInPixels / getResources().getDisplayMetrics().density);
			mEntryEdt.setTag(mAttributeId);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.CENTER_HORIZONTAL);
			mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			mEntryEdt.setKeyListener(DigitsKeyListener
					.getInstance("0123456789."));
			mEntryEdt.setTag(R.string.VISIBILITY_ID, objAttribute.getAttributeId());
			mEntryEdt
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							objAttribute.getMaxLength()) });
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, objAttribute.getMinValue(), objAttribute.getMaxValue(), objAttribute));
			if(objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")||
					objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")){
				mEntryEdt.setText(objAttribute.getAttributeValue());
			}else if (objAttribute.getAttributeValue() != null
					&& objAttribute.getAttributeValue().trim().length() != 0) {
				mEntryEdt.setText(objAttribute.getAttributeValue());

			} else {
				mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());

			}

		} else if (mType.equalsIgnoreCase("Label")) {
			// Read-only display field with a bold underlined title. A meaningful default (neither
			// "0" nor empty) shows the saved value or the default as a hint; otherwise the saved
			// value unless it is "NA"; with nothing to show, the field is INVISIBLE and still
			// takes its space.
			this.mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(true);
			int unitHeightInPixels = getResources().getDimensionPixelSize(R.dimen.text_size_12);
			mEntryEdt.setTextSize(unitHeightInPixels / getResources().getDisplayMetrics().density);
			mEntryEdt.setTag(mAttributeId);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.CENTER_HORIZONTAL);
			mEntryEdt.setEnabled(false);
			t.setTypeface(Typeface.DEFAULT_BOLD);
			t.setText(Html.fromHtml("<u>" + mAtrrName + "</u>"));
			if (!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") &&
					!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")){
				if (objAttribute.getAttributeValue() != null
						&& objAttribute.getAttributeValue().trim().length() != 0) {
					mEntryEdt.setText(objAttribute.getAttributeValue());
				} else{
					mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
				}
				
			} else if (objAttribute.getAttributeValue() != null
					&& objAttribute.getAttributeValue().trim().length() != 0
					&& !objAttribute.getAttributeValue().equalsIgnoreCase("NA")) {

				mEntryEdt.setText(mAttributeValue);

			} else {
				mEntryEdt.setVisibility(View.INVISIBLE);
			}

		} else if (mType.equalsIgnoreCase("Checkbox")) {
			// The checkbox id is the row index. With default "True" the box is checked unless the
			// saved value is "False"; otherwise it is checked only for a saved "True". So a null
			// saved value gives checked in the first case and unchecked in the second.
			checkbox = new CheckBox(context);
			checkbox.setTag(mAttributeId);
			checkbox.setId(mForOperations);
			checkbox.setGravity(Gravity.CENTER_HORIZONTAL);

			if(!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("True")){
				if ("True".equalsIgnoreCase(objAttribute.getAttributeValue())) {
					checkbox.setChecked(true);
				} else {
					checkbox.setChecked(false);

				}
			} else {
				checkbox.setChecked(!"False".equalsIgnoreCase(objAttribute.getAttributeValue()));
			}

			// Writes "true" or "false" into the off-screen mirror made further down, found by the
			// checkbox tag, so validation and data collection read a text value.
			checkbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					mapEntryEdit.get((Integer) buttonView.getTag()).setText("" + isChecked);
				}
			});

		} else if (mType.equalsIgnoreCase("image")) {
			// Camera-icon placeholder; tapping opens PictureReporting with the activity,
			// assignment, attribute and farmer ids. Each image view is kept so onResume can
			// refresh it.
			imageView = new ImageView(context);
			imageView.setImageResource(R.drawable.cam);

			imageView.setTag(mAttributeId);
			imageView.setPadding(0, 10, 0, 10);

			if (imageDetails != null) {
				File f = new File(imageDetails.getPicturePath());
				if (f.exists()) {
					Bitmap imageBitmap = BitmapFactory.decodeFile(f
							.getAbsolutePath());
					imageView.setImageBitmap(imageBitmap);
				}
			}
			mImageviews.add(imageView);

			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(context, PictureReporting.class);
					i.putExtra("activityId", activityId);
					i.putExtra("assignmentId", assignmentID);
					i.putExtra("attributeId", mAttributeId);
					i.putExtra("farmerId", farmerId);
					startActivity(i);

				}
			});

		}
		TextView childAttrTitle = new TextView(context);

		// Child-title and id-holder params are 0 by 0. The branch below picks weights: outside
		// "Scheduled Demo" activities, an attribute with child attributes gives its title weight
		// 0.6 instead of 0.5 and text areas weight 0.5 instead of 0.4; entry params are 0.5 with a
		// 10 px left margin either way.
		LinearLayout.LayoutParams dropdownIdParams = new LinearLayout.LayoutParams(0, 0);
		LinearLayout.LayoutParams childTitleParams = new LinearLayout.LayoutParams(0, 0);
		LinearLayout.LayoutParams titileParams;
		LinearLayout.LayoutParams imageParams;
		LinearLayout.LayoutParams textAreaParams;
		LinearLayout.LayoutParams childLParams;

		// checking for demo activity or not and getting child attribute count

		if (!this.activityName.contains("Scheduled Demo")
				&& getDataFromDB
						.getChildAttributeCountValue(queries.getChildAttributeCount(mAttributeId, activityId)) != 0) {

			imageParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 100,
					(float) 0.45);
			imageParams.gravity = Gravity.CENTER;

			titileParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f);

			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
			params.leftMargin = 10;
			childLParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 0.9f);
			childLParams.gravity = Gravity.TOP;
			

			textAreaParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.5f);
			textAreaParams.leftMargin = 10;

		} else {

			imageParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 100,
					(float) 0.45);
			imageParams.gravity = Gravity.CENTER;

			titileParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);

			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
			params.leftMargin = 10;

			textAreaParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.4f);

			textAreaParams.leftMargin = 10;
			childLParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f);
			

		}

		t.setLayoutParams(titileParams);
		dropdownIdEdit.setLayoutParams(dropdownIdParams);
		childAttrTitle.setLayoutParams(childTitleParams);

		// "DropDown" and "timePicker" match the branches above because every control-type test
		// here ignores case.
		if (mType.equalsIgnoreCase("NumberBox")) {
			this.mEntryEdt.setLayoutParams(params);
		} else if (mType.equalsIgnoreCase("DropDown")) {
			textviewDropDown.setLayoutParams(params);
		}else if (mType.equalsIgnoreCase("Multiselect Dropdown")) {
			textviewDropDown.setLayoutParams(params);
		}else if (mType.equalsIgnoreCase("TextBox")) {
			this.mEntryEdt.setLayoutParams(params);
		} else if (mType.equalsIgnoreCase("DatePicker")) {
			mDatetext.setLayoutParams(params);
		} else if (mType.equalsIgnoreCase("TimePicker")) {
			mTimeText.setLayoutParams(params);
		} else if (mType.equalsIgnoreCase("Label")) {

			this.mEntryEdt.setLayoutParams(params);

		} else if (mType.equalsIgnoreCase("image")) {
			imageView.setLayoutParams(imageParams);
		} else if (mType.equalsIgnoreCase("TextArea")) {
			this.mEntryEdt.setLayoutParams(textAreaParams);
		} else if (mType.equalsIgnoreCase("TextBoxN")) {
			this.mEntryEdt.setLayoutParams(params);
		} else if (mType.equalsIgnoreCase("AutoCompleteTextBox")) {
			this.mAutoCompleteTextView.setLayoutParams(params);
		} else if (mType.equalsIgnoreCase("AutoCompleteTextBoxN")) {
			this.mAutoCompleteTextViewN.setLayoutParams(params);
		}else if (mType.equalsIgnoreCase("TextBoxND")) {
			this.mEntryEdt.setLayoutParams(params);
		} else if (mType.equalsIgnoreCase("Checkbox")) {
			checkbox.setLayoutParams(params);

		}

		// Title first, entry second: makeParentChildVisibility, CustomTextWatcher and the
		// read-only check below all read the entry as child index 1 of the row.
		l1.addView(t);
		if (mType.equalsIgnoreCase("NumberBox")) {
			l1.addView(this.mEntryEdt);
		} else if (mType.equalsIgnoreCase("DropDown")) {
			l1.addView(textviewDropDown);
		} else if (mType.equalsIgnoreCase("Multiselect Dropdown")) {
			l1.addView(textviewDropDown);
		}else if (mType.equalsIgnoreCase("TextBox")) {
			l1.addView(this.mEntryEdt);
		} else if (mType.equalsIgnoreCase("DatePicker")) {
			l1.addView(mDatetext);
		} else if (mType.equalsIgnoreCase("TimePicker")) {
			l1.addView(mTimeText);
		} else if (mType.equalsIgnoreCase("Label")) {
			l1.addView(this.mEntryEdt);
		} else if (mType.equalsIgnoreCase("image")) {
			l1.addView(imageView);
		} else if (mType.equalsIgnoreCase("TextArea")) {
			l1.addView(this.mEntryEdt);
		} else if (mType.equalsIgnoreCase("TextBoxN")) {
			l1.addView(this.mEntryEdt);
		} else if (mType.equalsIgnoreCase("AutoCompleteTextBox")) {
			l1.addView(this.mAutoCompleteTextView);
		} else if (mType.equalsIgnoreCase("AutoCompleteTextBoxN")) {
			l1.addView(this.mAutoCompleteTextViewN);
		}
		else if (mType.equalsIgnoreCase("TextBoxND")) {
			l1.addView(this.mEntryEdt);
		} else if (mType.equalsIgnoreCase("Checkbox")) {
			l1.addView(checkbox);
		}
		// For an attribute with child attributes, the value of the record named by its
		// filterAttribute1 (the last match in listAttributes) replaces the first '@' of its source
		// query; for attribute 696 every remaining '@' becomes the activity id. Example: "... c=@
		// and a=@" with value "12" and activity 5 gives "... c=12 and a=5".
		if (getDataFromDB
				.getChildAttributeCountValue(queries.getChildAttributeCount(mAttributeId, activityId)) != 0) {

			String value = "";
			for (int k = 0; k < listAttributes.size(); k++) {
				AttributeModel objAtt = listAttributes.get(k);
				if (objAtt.getAttributeId() == objAttribute
						.getFilterAttribute1()) {
					value = objAtt.getAttributeValue();

				}
			}
			String FirstDropDownDataQry = objAttribute.getSourceQuery()
					.replaceFirst("@", value);
			String query = "";
			if(objAttribute.getAttributeId() == 696){
				query = FirstDropDownDataQry.replace("@", activityId+"");
			}else{
				query = FirstDropDownDataQry;
			}
			// Arguments for the child table; the keys match those built in setTextChangeListener,
			// so a table made at build time and one rebuilt after a parent change get the same
			// inputs.
			Bundle b = new Bundle();
			b.putInt("ISSELFASSIGN", isSelfassign);
			b.putInt("ParentAttributeId", mAttributeId);
			b.putLong("TRANSID", transId);
			b.putInt("ActivityAssignmentId", activityAssignmentId);
			b.putInt("SEGMENTID", segmentId);
			b.putInt("Count", countVillage);
			b.putString("pairId", String.valueOf((mAttributeId)));
			b.putInt("AssignmentId", assignmentID);
			b.putString("FirstDropDownDataQry", query);
			b.putInt(ConstantDeclarations.getInstance().getKEYACTIVITYID(),
					activityId);
			b.putInt(ConstantDeclarations.getInstance().getKEYISPLANNED(),
					isPlanned);
			b.putString(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
			b.putInt(ConstantDeclarations.getInstance().getKeyIsMba(), ismba);
			b.putString("CropId", value);
			b.putInt("DisplayRows", objAttribute.getDisplayRows());
			// Any fragment already registered under "<attributeId>fragment" is removed first so
			// only one table per attribute is attached. commitAllowingStateLoss lets the
			// transaction commit even after the activity state is saved.
			Fragment fragment =  getSupportFragmentManager().findFragmentByTag(mAttributeId
					+ "fragment");
			if (fragment != null) {

				getSupportFragmentManager().beginTransaction()
						.remove(fragment).commitAllowingStateLoss();
			}

			// The new table goes into childLayout, whose view id is this attribute id, and is
			// recorded in fragmentList for methodToGetData.
			AttributesTableFarmatFragment attrTable = new AttributesTableFarmatFragment();
			attrTable.setArguments(b);
			getSupportFragmentManager().beginTransaction().add
					(childLayout.getId(), attrTable,
							mAttributeId + "fragment").commitAllowingStateLoss();
			fragmentList.add(attrTable);

		}
		// creating dynamic defaultLinearLayout for realtimelocation capture
		if(locationFlag == 1) {
			// First location row: a new vertical layout holds it and nothing is attached to
			// mLinear yet.
			locationLayout = new LinearLayout(context);

			locationLayout.setOrientation(LinearLayout.VERTICAL);
			locationLayout.addView(l1);
		}else if (locationFlag == 2){
			// Second location row: it joins the first, a row with an invisible spacer title and
			// the location button follows, and the whole block is attached. Location rows get no
			// child container and skip the rule-visibility check.
			locationLayout.addView(l1);
			LinearLayout l3 = new LinearLayout(context);
			l3.setOrientation(LinearLayout.HORIZONTAL);
			l3.setGravity(Gravity.CENTER_VERTICAL);
			l3.setId(layoutId);
			TextView txtname = new TextView(context);
			txtname.setTextColor(Color.DKGRAY);
			txtname.setVisibility(View.INVISIBLE);
			l3.addView(txtname, titileParams);
			locationBtn = new Button(context);
			locationBtn.setText(GetDataFromDB
					.getInstance()
					.getValue(
							LabelUtils.getInstance()
									.getPmc_getButton()));
			// The button's tag is this row's attribute name; onLocFound acts only when it is
			// "Latitude" or "Longitude".
			locationBtn.setTag(mAtrrName);
			locationBtn.setGravity(Gravity.CENTER);
			locationBtn.setTextColor(Color.WHITE);
			locationBtn.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.custom_btn));
			LinearLayout.LayoutParams mLocationParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0.45f);

			mLocationParams.leftMargin = 10;
			l3.addView(locationBtn,mLocationParams);
			locationLayout.addView(l3);
			mLinear.addView(locationLayout);
			locationFlag = 0;
			// Keeps the tapped button for onLocFound, then starts the permission-checked location
			// lookup.
			locationBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					locationView = v;
					findCurrentLocation();
				}
			});
		} 
		else {

			// Rows driven by a visibility rule start hidden
			if (ruleAttributeIds != null && ruleAttributeIds.size() > 0 && ruleAttributeIds.contains(mAttributeId)) {
				// Rule targets whose operation type is "Visibility" also join visibiltyGoneIds,
				// which onValidate uses to skip their mandatory check while hidden.
				try {
					String ruleOperationType = getDataFromDB.getStringValue(Queries.getInstance()
							.getVisibilityType(activityId, mAttributeId));
					if (ruleOperationType != null && ruleOperationType.equalsIgnoreCase("Visibility")) {
						l1.setVisibility(View.GONE);
						if (!visibiltyGoneIds.contains(mAttributeId)) {
							visibiltyGoneIds.add(mAttributeId);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Row then container: every top-level attribute occupies two consecutive children of
			// the container, which removeAttributeRows relies on.
			mLinear.addView(l1);
			// A read-only record disables an EditText entry at child index 1, autocomplete fields
			// included; checkboxes and images are left as they are.
			if (l1.getChildAt(1) != null && l1.getChildAt(1) instanceof EditText && objAttribute.getIsReadOnly()==1){
				setEditableFalse((EditText)l1.getChildAt(1));
			}
			mLinear.addView(childLayout);
			
		}
		/*
		 * Keeping the created views so that their values can be read later
		 */
		this.mattributesnamesArr.add(t);
		// The hidden id field is stored at the same index as the title and the entry added below.
		this.mEntryArrIds.add(dropdownIdEdit);
		
		// Every hidden id field gets the child-table watcher; it acts only when the field has a
		// tag and other records filter on it.
		setTextChangeListener(dropdownIdEdit);

		// Records this row's index by attribute id for filter and rule lookups.
		mapEntryEditIds.put(mAttributeId, mForOperations);

		// Each control type handled here adds exactly one widget to mEntryArr; a new control type
		// needs a branch too, or later rows' entries stop lining up with listAttributes and
		// mEntryArrIds.
		if (mType.equalsIgnoreCase("NumberBox")) {
			
			this.mEntryArr.add(this.mEntryEdt);
			mapEntryEdit.put(mAttributeId, this.mEntryEdt);
		}
		if (mType.equalsIgnoreCase("TextBox")) {
			
			this.mEntryArr.add(this.mEntryEdt);
			mapEntryEdit.put(mAttributeId, this.mEntryEdt);
		} else if (mType.equalsIgnoreCase("TextArea")) {
			this.mEntryArr.add(this.mEntryEdt);
			mapEntryEdit.put(mAttributeId, this.mEntryEdt);
		} else if (mType.equalsIgnoreCase("TextBoxND")) {
			this.mEntryArr.add(this.mEntryEdt);
			mapEntryEdit.put(mAttributeId, this.mEntryEdt);
		}else if (mType.equalsIgnoreCase("TextBoxN")) {
			this.mEntryArr.add(this.mEntryEdt);
			mapEntryEdit.put(mAttributeId, this.mEntryEdt);
		}else 	if (mType.equalsIgnoreCase("AutoCompleteTextBox")) {
			this.mEntryArr.add(this.mAutoCompleteTextView);
			mapEntryEdit.put(mAttributeId, this.mAutoCompleteTextView);
		}
		else if (mType.equalsIgnoreCase("AutoCompleteTextBoxN")) {
			this.mEntryArr.add(this.mAutoCompleteTextViewN);
			mapEntryEdit.put(mAttributeId, this.mAutoCompleteTextView);
		}else	if (mType.equalsIgnoreCase("Rating")) {
			this.mEntryArr.add(this.mEntryEdt);
			mapEntryEdit.put(mAttributeId, this.mEntryEdt);
		} else if (mType.equalsIgnoreCase("DropDown")) {
			this.mEntryArr.add(textviewDropDown);
			mapEntryEdit.put(mAttributeId, textviewDropDown);
		}else if (mType.equalsIgnoreCase("Multiselect Dropdown")) {
			this.mEntryArr.add(textviewDropDown);
			mapEntryEdit.put(mAttributeId, textviewDropDown);
		} else if (mType.equalsIgnoreCase("DatePicker")) {
			this.mEntryArr.add(mDatetext);
			mapEntryEdit.put(mAttributeId, mDatetext);
		} else if (mType.equalsIgnoreCase("timePicker")) {
			this.mEntryArr.add(mTimeText);
			mapEntryEdit.put(mAttributeId, mTimeText);
		} else if (mType.equalsIgnoreCase("Label")) {
			this.mEntryArr.add(this.mEntryEdt);
			mapEntryEdit.put(mAttributeId, this.mEntryEdt);
		}

		else if (mType.equalsIgnoreCase("Checkbox")) {
			// A checkbox has no text, so an off-screen EditText mirrors it as "true" or "false",
			// kept current by the checkbox listener.
			EditText checkboxValue = new EditText(
					context);
			checkboxValue.setText("" + checkbox.isChecked());
			this.mEntryArr.add(checkboxValue);
			mapEntryEdit.put(mAttributeId, checkboxValue);
		}else if (mType.equalsIgnoreCase("image")) {
			// Image rows get an off-screen "NA" entry so the index still lines up.
			EditText checkboxValue = new EditText(
					context);
			checkboxValue.setText("NA");
			this.mEntryArr.add(checkboxValue);
			mapEntryEdit.put(mAttributeId, this.mEntryEdt);
		}
		
		//For Visibility attributes
		if (ruleAttributeIds != null && ruleAttributeIds.size() > 0 && ruleAttributeIds.contains(mAttributeId)) {
			// After the row is registered, a rule target may be shown again at once when its
			// parent already holds the rule's value id; see makeParentChildVisibility.
			try {
				String ruleOperationType = getDataFromDB.getStringValue(Queries.getInstance()
						.getVisibilityType(activityId, mAttributeId));
				if (ruleOperationType != null && ruleOperationType.equalsIgnoreCase("Visibility")) {
					makeParentChildVisibility(objAttribute);

				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		layoutId = layoutId + 1;
	}

	
	
	/**
	 * Ties a hidden id field to child tables: after a non-empty change, each record whose
	 * filterAttribute1 equals this field's tag and which has child attributes gets its table
	 * rebuilt for the new id. The id replaces the first '@' in that record's source query (for
	 * record 696 the remaining '@'s become the activity id), its saved child rows are deleted and
	 * the old fragment is swapped for a new one. Only filterAttribute1 is checked here.
	 */
	private void setTextChangeListener(final EditText dropdownIdEdit){
		
			dropdownIdEdit.addTextChangedListener(new TextWatcher() {

				public void onTextChanged(CharSequence s, int start, int before, int count) {

		
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
				                              int after) {
					
				}

				@Override
				public void afterTextChanged(Editable s) {

					if (s.toString().length() > 0) {
						for (int i = 0; i < listAttributes.size(); i++) {
							AttributeModel objAtt = listAttributes.get(i);
							if (objAtt.getFilterAttribute1() > 0 && dropdownIdEdit.getTag() != null) {
								if ((Integer)dropdownIdEdit.getTag() == objAtt
										.getFilterAttribute1()) {
									if (getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(objAtt
											.getAttributeId(), activityId))>0){
										String value = objAtt.getSourceQuery();
										String FirstDropDownDataQry = value.replaceFirst("@", s.toString());
										String query = "";
										if(objAtt.getAttributeId() == 696){
											query = FirstDropDownDataQry.replace("@", activityId+"");
										}else{
											query = FirstDropDownDataQry;
										}

										Bundle b = new Bundle();
										b.putInt("ISSELFASSIGN", isSelfassign);
										b.putInt("ParentAttributeId", objAtt.getAttributeId());
										b.putLong("TRANSID", transId);
										b.putInt("ActivityAssignmentId", activityAssignmentId);
										b.putInt("SEGMENTID", segmentId);
										b.putInt("Count", countVillage);
										b.putString("pairId", String.valueOf((objAtt.getAttributeId())));
										b.putInt("AssignmentId", assignmentID);
										b.putString("FirstDropDownDataQry", query);
										b.putInt(ConstantDeclarations.getInstance().getKEYACTIVITYID(),
												activityId);
										b.putInt(ConstantDeclarations.getInstance().getKEYISPLANNED(),
												isPlanned);
										b.putString(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
										b.putInt(ConstantDeclarations.getInstance().getKeyIsMba(), ismba);
										b.putString("CropId", s.toString());
										b.putInt("DisplayRows", objAtt.getDisplayRows());
										try {
											// Child rows saved under the previous parent value are
											// deleted before the table reloads; a failure is
											// printed and the rebuild still goes ahead.
											getDataFromDB.executeRawQueryInDB(Queries
													.getInstance().deleteFarmerDetailsChildActivityFromTable(
															farmerId, activityId,
															activityAssignmentId,  objAtt.getAttributeId()));
										} catch (Exception e) {
										
											e.printStackTrace();
										}
										Fragment existingFragment =  getSupportFragmentManager()
												.findFragmentByTag(objAtt.getAttributeId()
														+ "fragment");
										if (existingFragment != null) {
											// Dropping the old fragment from fragmentList keeps
											// methodToGetData from handing out a detached table.
											if(fragmentList.contains(existingFragment))
												fragmentList.remove(existingFragment);
											
											getSupportFragmentManager().beginTransaction().remove(existingFragment).commitAllowingStateLoss();
										}

										AttributesTableFarmatFragment attrTable = new AttributesTableFarmatFragment();
										attrTable.setArguments(b);

										// The container id is the record's attribute id, which is
										// that record's childLayout.
										getSupportFragmentManager().beginTransaction().add(
												objAtt.getAttributeId(),
												attrTable,
												objAtt.getAttributeId() + "fragment").commitAllowingStateLoss();
										fragmentList.add(attrTable);
										
								}
							}
						}
						
						}
						
					}   
					
					
				}

				
		});	
	}
	
	/**
	 * Fetches a query template and fills its first two '@' with the first two entries of
	 * cropAndPestIDs, in that order. With fewer than two entries the IndexOutOfBoundsException is
	 * printed and the template is returned as substituted so far; an empty or null template is
	 * returned unchanged.
	 */
	private String getDynamictableQry(int companyId, int pestId) {
		String query_result = "";
		try {
			query_result = getDataFromDB
					.getSingleValue(Queries.getInstance()
							.getqueryForMIDropdown(companyId, pestId));
			if (query_result != null && query_result.length() > 0) {
				query_result = query_result.replaceFirst("@",
						cropAndPestIDs.get(0));
				query_result = query_result.replaceFirst("@",
						cropAndPestIDs.get(1));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return query_result;
	}

	

	/**
	 * Binds the options to the autocomplete field, dismisses any progress dialog and, on a pick,
	 * writes the chosen text back, which also runs the field's text watchers.
	 */
	private void setAutoCompleteAdapter(ArrayList<String> optionsList, final EditText v, int autoattrid) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				AttributesTableViewActivity.this,

				R.layout.layout_dropdown, optionsList);

		((AutoCompleteTextView) v).setAdapter(adapter);
		UtilDeclarations.dismissProgressDialog();

		((AutoCompleteTextView) v).setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> p, View view, int pos,
					long id) {
				String selectedItems = p.getItemAtPosition(pos).toString();
				
				v.setText(selectedItems);

			}

		});

	}

	/**
	 * A touch-down that UtilDeclarations.isOutOfBounds reports as outside is consumed; every other
	 * event returns false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (UtilDeclarations.isOutOfBounds(event, this))
				return true;
		}

		return false;
	}

	/*
	 * This method is implemented from ValidatorInterface for validation of all attribute
	 * if required
	 */
	@Override
	public void onValidate(boolean isTransactional) {
		// Pairs mEntryArr entry i with listAttributes record i. Mandatory records that are not
		// rule-hidden must be non-empty after trim; filled fields, mandatory or not, must meet the
		// record's min length, and TextBoxN or TextBoxND values must reach the min value. Failures
		// are shown with setError and cleared when the field passes; nothing is returned. Example:
		// min value 5 and text "3" give the min-value message ending " - 5".
		int validationcount;

		for (int i = 0; i < this.mEntryArr.size(); i++) {
			validationcount = 1;
			AttributeModel objAttribute = listAttributes.get(i);

			try {

				if (objAttribute.getIsMandatory() == 1) {

					if (!this.visibiltyGoneIds.contains(objAttribute.getAttributeId())) {

						if (this.mEntryArr.get(i).getText().toString().trim()
								.length() == 0) {
							this.mEntryArr
									.get(i)
									.setError(
											GetDataFromDB
													.getInstance()
													.getValue(
															LabelUtils
																	.getInstance()
																	.getPmc_enterTheToast())
													+ " "
													+ objAttribute
															.getAttributeName());

						} else {
							// Mandatory fields measure length after trim; the optional branch
							// below measures it untrimmed.
							if (objAttribute.getMinLength() != 0) {
								if (this.mEntryArr.get(i).getText()
										.toString().trim().length() < objAttribute
										.getMinLength()) {
									this.mEntryArr
											.get(i)
											.setError(
													GetDataFromDB
															.getInstance()
															.getValue(
																	LabelUtils
																			.getInstance()
																			.getPmc_minimumLengthFor())
															+ " "
															+ objAttribute
																	.getAttributeName()
															+ " - "
															+ objAttribute
																	.getMinLength());

									validationcount = 0;
								}
							}
							if (objAttribute.getControlType().equalsIgnoreCase("TextBoxN")
									|| objAttribute.getControlType().equalsIgnoreCase("TextBoxND")) {
								if (objAttribute.getMinValue() != 0) {
									String minValue =  "0";
									if (this.mEntryArr.get(i).getText()
											.toString().trim().length() > 0) {
										minValue =  this.mEntryArr.get(i).getText()
												.toString();

									}
									// Text "." or other non-numbers throw NumberFormatException
									// here; the per-row catch logs it and the loop goes on to the
									// next field.
									if (Double.parseDouble(minValue) < objAttribute
											.getMinValue()) {
										this.mEntryArr
												.get(i)
												.setError(
														GetDataFromDB
																.getInstance()
																.getValue(
																		LabelUtils
																				.getInstance()
																				.getPmc_minimumValueFor())
																+ " "
																+ objAttribute
																		.getAttributeName()
																+ " - "
																+ objAttribute
																		.getMinValue());

										validationcount = 0;
									}
								}
							}
							if (validationcount != 0) {
								this.mEntryArr.get(i).setError(null);
							}
						}
					}
				} else {
					if (this.mEntryArr.get(i).getText().toString().trim()
							.length() != 0) {
						if (objAttribute.getMinLength() != 0) {
							if (this.mEntryArr.get(i).getText().toString()
									.length() < objAttribute
									.getMinLength()) {

								this.mEntryArr
										.get(i)
										.setError(
												GetDataFromDB
														.getInstance()
														.getValue(
																LabelUtils
																		.getInstance()
																		.getPmc_minimumLengthFor())
														+ " "
														+ objAttribute
																.getAttributeName()
														+ " - "
														+ objAttribute
																.getMinLength());

								validationcount = 0;

							}
						}
						if (objAttribute.getControlType().equalsIgnoreCase("TextBoxN")
								|| objAttribute.getControlType().equalsIgnoreCase("TextBoxND")) {
							if (objAttribute.getMinValue() != 0) {
								String minValue =  "0";
								if (this.mEntryArr.get(i).getText()
										.toString().trim().length() > 0) {
									minValue =  this.mEntryArr.get(i).getText()
											.toString();

								}
								if (Double.parseDouble(minValue) < objAttribute
										.getMinValue()) {
									this.mEntryArr
											.get(i)
											.setError(
													GetDataFromDB
															.getInstance()
															.getValue(
																	LabelUtils
																			.getInstance()
																			.getPmc_minimumValueFor())
															+ " "
															+ objAttribute
																	.getAttributeName()
															+ " - "
															+ objAttribute
																	.getMinValue());

									validationcount = 0;
								}
							}
						}
						if (validationcount != 0) {
							this.mEntryArr.get(i).setError(null);
						}

					}
				}

			} catch (Exception e) {
				PLog.e(TAG + "-Validation", e);
			}
		}
	}

	
	/**
	 * Returns the given attribute when it is not present in the given list, else null
	 */
	protected AttributeModel performFiltering(List<AttributeModel> caseFilterAttributelist, String prefix,
			AttributeModel ri) {

		// Returns ri when no record in caseFilterAttributelist shares its attribute id, else null,
		// so callers collect the records missing from the list. The list is copied under a lock on
		// this activity before scanning; prefix is not read. Example: ids {3, 5} with ri id 7
		// return ri; ri id 5 returns null.
		final List<AttributeModel> values = new ArrayList<AttributeModel>();
		final List<AttributeModel> filteredValues = new ArrayList<AttributeModel>();

		synchronized (this) {
			values.addAll(caseFilterAttributelist);
		}
		AttributeModel asset = ri;
		boolean isSecondFilterSame = false;

		for (AttributeModel attributeModel : values) {
			if (attributeModel.getAttributeId() == asset
					.getAttributeId()) {
				isSecondFilterSame = true;
			}
		}

		
		
		if(!isSecondFilterSame){
			return ri;
		}else{
			return null;
		}

	}

	/**
	 * Index of the first record with the same attribute id; 0 when none matches, the same as the
	 * first position.
	 */
	private int findModelPosition(List<AttributeModel> attributes, AttributeModel model) {
		for (int i = 0; i < attributes.size(); i++) {
			if (attributes.get(i).getAttributeId() == model.getAttributeId()) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Finds the row holding the title at pos and removes the child container after it before the
	 * row itself, so the row's index stays valid for the second removal. A row that is not a
	 * direct child of the container, such as one inside the location block, is left in place.
	 */
	private void removeAttributeRows(int pos) {
		View row = (View) mattributesnamesArr.get(pos).getParent();
		int rowIndex = mAddDynamicLinear.indexOfChild(row);
		if (rowIndex >= 0) {
			mAddDynamicLinear.removeViewAt(rowIndex + 1);
			mAddDynamicLinear.removeViewAt(rowIndex);
		}
	}

	/**
	 * Same search by raw attribute id; 0 when none matches.
	 */
	private int findModelPosition(List<AttributeModel> attributes, int attributeId) {
		for (int i = 0; i < attributes.size(); i++) {
			if (attributes.get(i).getAttributeId() == attributeId) {
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * Static so methodToGetData can hand it out; holds the child-table fragments added by this
	 * screen.
	 */
	private static List<Fragment> fragmentList;

	/**
	 * Hands the shared records, entries and id fields, then the fragment list, to the given
	 * context, which must implement AttributeEventListener or the cast throws ClassCastException.
	 * The lists themselves are passed, not copies.
	 */
	public static void methodToGetData(Context context) {
		AttributeEventListener temp = (AttributeEventListener) context;
		temp.GetData(listAttributes, mEntryArr, mEntryArrIds);
		temp.getFragmentsList(fragmentList);
	}



	/**
	 * Handles only LocationUtils' request code and ignores any other; a grant resumes the lookup
	 * that findCurrentLocation could not start.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		Log.i(TAG, "onRequestPermissionResult");

		if (requestCode == LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE) {
			if (grantResults.length <= 0) {
				// If user interaction was interrupted, the permission request
				// is cancelled and you
				// receive empty arrays.
				Log.i(TAG, "User interaction was cancelled.");
			} else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				// Permission was granted.
				findCurrentLocation();

			} else {
				// Permission denied.
				mLocationUtils.showDialog(this,"PermissionDenied");
			}

		}
	}

	/**
	 * Starts ChildAttributeActivity for result code 3 with the screen's ids. property must be a
	 * numeric attribute id, else Integer.parseInt throws. "Count" is sent as an int when the field
	 * text parses and as the raw String otherwise, so "3" gives 3 while "" gives "", and the
	 * receiver has to expect either type.
	 */
	private void showAddVillageDetailsDialog(EditText villageEdt, String property) {
		Intent childAttributeIntent = new Intent(context,
				ChildAttributeActivity.class);
		childAttributeIntent.putExtra(ConstantDeclarations.getInstance()
				.getKEYFARMERID(), farmerId);
		childAttributeIntent.putExtra(ConstantDeclarations.getInstance()
				.getKeyIsMba(), ismba);
		childAttributeIntent.putExtra("SEGMENTID", segmentId);
		childAttributeIntent.putExtra("ISSELFASSIGN", isSelfassign);
		childAttributeIntent.putExtra("ParentAttributeId", Integer.parseInt(property));
		childAttributeIntent.putExtra("AssignmentId", assignmentID);
		childAttributeIntent.putExtra("ActivityAssignmentId",
				activityAssignmentId);
		childAttributeIntent.putExtra("TRANSID", transId);

		try {
			int countVillage = Integer.parseInt(villageEdt.getText()
					.toString());
			childAttributeIntent.putExtra("Count", countVillage);
		} catch (Exception e) {
			childAttributeIntent.putExtra("Count", villageEdt.getText()
					.toString());
		}

		childAttributeIntent.putExtra(ConstantDeclarations
				.getInstance().getKEYACTIVITYID(), activityId);
		childAttributeIntent.putExtra(ConstantDeclarations
				.getInstance().getKEYISPLANNED(), isPlanned);
		startActivityForResult(childAttributeIntent
				.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP), 3);

	}

	/**
	 * Builds a new list of copies made with AttributeModel's copy constructor, in the same order
	 * and presized to the source size.
	 */
	public static List<AttributeModel> cloneList(List<AttributeModel> list) {
		List<AttributeModel> clone = new ArrayList<AttributeModel>(
				list.size());
		for (AttributeModel item : list)
			clone.add(new AttributeModel(item));
		return clone;
	}

	private List<AttributeModel> AlertlistAttributes;

	private List<AttributeModel> childValuelistAttributes = new ArrayList<AttributeModel>();

	/**
	 * Builds attrCount cards titled "Set 1", "Set 2" and so on; the counter advances inside the
	 * title expression, not in the for header. Each card gets a row for every child attribute
	 * through addOperationsDynamicLayout, so those rows also join the shared widget lists. An
	 * empty child list shows a toast and builds nothing.
	 */
	private void addDynamicLayoutVillageDetails(int attrCount, int attributeId, LinearLayout mAddDynamicLinear2) {
		AttributeModel childValueModel = new AttributeModel();
		try {
			AlertlistAttributes = GetDataFromDB
					.getInstance().getPMCActivityAttributes(
							Queries.getInstance()
									.getSelectedAttributeQueryUpdate(farmerId,
											activityId, attributeId));
			if (AlertlistAttributes.size() <= 0) {
				Toast.makeText(
						getApplicationContext(),
						GetDataFromDB
								.getInstance()
								.getValue(
										LabelUtils
												.getInstance()
												.getPmc_noAttribsAvailToastSA()),
						Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			PLog.e(TAG, e);
		}

		for (int j = 0; j < attrCount; ) {

			LinearLayout mChildList = new LinearLayout(context);
			mChildList.setOrientation(LinearLayout.VERTICAL);
			mChildList.setGravity(Gravity.CENTER_VERTICAL);
			mChildList.setBackgroundColor(getResources().getColor(
					R.color.background_color));

			mChildList.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.card_layout_back));
			mChildList.setPadding(0, 0, 0, 10);
			mChildList.setId(layoutId);
			TextView mSetVillage = new TextView(context);
			mSetVillage.setTextColor(Color.DKGRAY);
			mSetVillage.setText("Set " + (++j));
			mChildList.addView(mSetVillage);
			for (int k = 0; k < AlertlistAttributes.size(); k++) {

				objAttribute = AlertlistAttributes.get(k);
				String value = "";
				if(childValuelistAttributes.size()>0){
					

					if (childValueModel.getAttributeValue() != null
							&& !childValueModel.getAttributeValue().equalsIgnoreCase("")){
						value =  childValueModel.getAttributeValue();
					}else {
						value = "";
					}
				}
				this.addOperationsDynamicLayout(objAttribute.getAttributeName(),
						objAttribute.getControlType(),
						objAttribute.getAttributeId(),
						value, objAttribute, mChildList, true);

			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.bottomMargin = 10;
			mAddDynamicLinear2.addView(mChildList,
					params);

		}
	}

	/**
	 * No view id is handled; every click falls to the default.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			default:
				break;
		}
	}

	/**
	 * Makes a field read-only: no focus, no click, disabled, with the disabled background.
	 */
	private void setEditableFalse(EditText mEntryEdt){
		mEntryEdt.setFocusable(false);
		mEntryEdt.setClickable(false);
		mEntryEdt.setEnabled(false);
		mEntryEdt.setBackgroundDrawable(getResources().getDrawable(R.drawable.edt_disable));
	}
	
	/**
	 * Opens the single-select picker for a dropdown. The view id is the row index into
	 * listAttributes and mEntryArrIds. Records with their own source query get their parent filter
	 * values as raw ids; other records get "and <displayField> IN (ids)" clauses. The picker
	 * receives the tapped field and its hidden id field to fill.
	 */
	OnClickListener operationListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v instanceof EditText) {
				((EditText) v).setError(null);
			}
			((Integer) v.getTag()).intValue();
			int mainID = v.getId();
			StringBuilder filterCondition = new StringBuilder();
			AttributeModel objAtt = (AttributeModel) listAttributes.get(mainID);

			try {

				if ((objAtt.getSourceQuery() != null) && (!objAtt.getSourceQuery().equals(""))) {
					
					String firstAttr = "";			
					if (objAtt.getFilterAttribute1() != 0) {						
						// A parent counts as chosen when its visible text is not empty; the value
						// passed on is the id text from the hidden field at the same index. An
						// empty mandatory parent gets an error mark and a toast and the picker is
						// not opened; an empty optional one is passed as "".
						if(!mEntryArr.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getText().toString().equals("")){
							firstAttr = mEntryArrIds.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getText().toString();
						}else{
							if(listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getIsMandatory() ==1){
								mEntryArr
								.get(mapEntryEditIds.get(objAtt.getFilterAttribute1()))
								.setError(
										GetDataFromDB
												.getInstance()
												.getValue(
														LabelUtils
																.getInstance()
																.getPmc_enterTheToast())
												+ " "
												   + listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getAttributeName());
								
								Toast.makeText(AttributesTableViewActivity.this, "Please select "+listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getAttributeName(), Toast.LENGTH_LONG).show();
								return;
							}else{
								firstAttr = "";		
							}
							
							
						}
						
						
						
					}
					String secondAttr = "";
					if (objAtt.getFilterAttribute2() != 0) {
						
						if(!mEntryArr.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getText().toString().equals("")){
							secondAttr = mEntryArrIds.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getText().toString();
						}else{
							
							if(listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getIsMandatory() ==1){
								
								mEntryArr
								.get(mapEntryEditIds.get(objAtt.getFilterAttribute2()))
								.setError(
										GetDataFromDB
												.getInstance()
												.getValue(
														LabelUtils
																.getInstance()
																.getPmc_enterTheToast())
												+ " "
												   + listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getAttributeName());
								
								Toast.makeText(AttributesTableViewActivity.this, "Please select "+listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getAttributeName(), Toast.LENGTH_LONG).show();
								return;
							}else{
								
								secondAttr = "";		
								
							}
							
							
						}
						
					}

					String thirdAttr = "";
					if (objAtt.getFilterAttribute3() != 0) {
						
						if(!mEntryArr.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getText().toString().equals("")){
							thirdAttr = mEntryArrIds.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getText().toString();
						}else{
							if(listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getIsMandatory() ==1){
								mEntryArr
								.get(mapEntryEditIds.get(objAtt.getFilterAttribute3()))
								.setError(
										GetDataFromDB
												.getInstance()
												.getValue(
														LabelUtils
																.getInstance()
																.getPmc_enterTheToast())
												+ " "
												   + listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getAttributeName());
								
								Toast.makeText(AttributesTableViewActivity.this, "Please select "+listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getAttributeName(), Toast.LENGTH_LONG).show();
								return;
							}else{
								thirdAttr = "";	
							}
							
						
							
						}
						
					}
					

					// The query comes from the record's source query and the three parent values,
					// plus the farmer, activity, assignment, attribute and transaction ids.
					ListPopupOne list = new ListPopupOne(
							AttributesTableViewActivity.this,
							GetDataFromDB
									.getInstance()
									.getValue(
											LabelUtils.getInstance()
													.getPmc_selectText())
									+ " "
									+ listAttributes.get(mainID).getAttributeName(),

							Queries.getInstance().gettingYesorNoDropdownValuesDynamicWithSourceQry(
									objAtt.getSourceQuery(),
									listAttributes.get(mainID).getAttributeValueField(),
									listAttributes.get(mainID).getAttributeDisplayField(),
									firstAttr,
									secondAttr,thirdAttr,
									listAttributes.get(mainID).getAttributeSource(),
									farmerId,
									activityId,
									activityAssignmentId,
									listAttributes.get(mainID).getAttributeId(),
									filterCondition.toString(), transId),
									v,
									mEntryArrIds.get(v.getId()));
					list.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

					list.show();
					list.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

				} else {

					// Lookup path: with no filter attributes the condition stays empty.
					if (objAtt.getFilterAttribute1() == 0
							&& objAtt.getFilterAttribute2() == 0
							&& objAtt.getFilterAttribute3() == 0) {
						filterCondition.append("");
					} else {						
						
						
						String firstAttr = "";						
						if (objAtt.getFilterAttribute1() != 0) {							
							
							if(!mEntryArr.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getText().toString().equals("")){
								// Example: parent display field D with hidden ids "4,9" gives "D
								// IN ( 4,9)", and the combined condition becomes " " followed by "
								// and D IN ( 4,9)". Here an empty mandatory parent only gets an
								// error mark, and the picker still opens without that clause.
								firstAttr = listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getAttributeDisplayField() + " IN ( "
										+ mEntryArrIds
									.get(mapEntryEditIds
											.get(objAtt
													.getFilterAttribute1()))
									.getText().toString() + ")";
							}else{
								
								
								if(listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getIsMandatory() ==1){
								
									mEntryArr
									.get(mapEntryEditIds.get(objAtt.getFilterAttribute1()))
									.setError(
											GetDataFromDB
													.getInstance()
													.getValue(
															LabelUtils
																	.getInstance()
																	.getPmc_enterTheToast())
													+ " "
													   + listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getAttributeName());
								
								}
								
								firstAttr = "";		
							}
							
						}
						String secondAttr = "";
						if (objAtt.getFilterAttribute2() != 0) {
							
							if(!mEntryArr.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getText().toString().equals("")){
								secondAttr = listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getAttributeDisplayField() + " IN ( "
		+ mEntryArrIds
			.get(mapEntryEditIds
					.get(objAtt
							.getFilterAttribute2()))
			.getText().toString() + ")";
							}else{
								
								
								if(listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getIsMandatory() ==1){
								mEntryArr
								.get(mapEntryEditIds.get(objAtt.getFilterAttribute2()))
								.setError(
										GetDataFromDB
												.getInstance()
												.getValue(
														LabelUtils
																.getInstance()
																.getPmc_enterTheToast())
												+ " "
												   + listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getAttributeName());
								
								}
								secondAttr = "";		
							}
							
						}

						String thirdAttr = "";
						if (objAtt.getFilterAttribute3() != 0) {
							if(!mEntryArr.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getText().toString().equals("")){
								thirdAttr = listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getAttributeDisplayField() + " IN ("
													  + mEntryArrIds
														.get(mapEntryEditIds
																.get(objAtt
																		.getFilterAttribute3()))
														.getText().toString() + ")";
							}else{
								
								if(listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getIsMandatory() ==1){
								
								
								mEntryArr
								.get(mapEntryEditIds.get(objAtt.getFilterAttribute3()))
								.setError(
										GetDataFromDB
												.getInstance()
												.getValue(
														LabelUtils
																.getInstance()
																.getPmc_enterTheToast())
												+ " "
												   + listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getAttributeName());
								}
								
								thirdAttr = "";		
								
							}
							
						}
						
						
						if (firstAttr.equals("") && secondAttr.equals("") && thirdAttr.equals("")) {
							filterCondition.append("");
						} else {

							filterCondition.append(" ");

							if (!firstAttr.equals("")) {

								filterCondition
										.append(" and " + firstAttr);
							}

							if (!secondAttr.equals("")) {
								filterCondition
										.append(" and " + secondAttr);
							}

							if (!thirdAttr.equals("")) {
								filterCondition
										.append(" and " +thirdAttr);
							}

						}

					}

					// Records sourced from ComplaintParentCategoryMaster are also limited to the
					// screen's segment id.
					if (listAttributes.get(mainID).getAttributeSource()
							.equals("ComplaintParentCategoryMaster")) {
						filterCondition
								.append(" and CusSegmentId" + " = " + segmentId);
					}


					String attrLookupKey = listAttributes.get(mainID).getAttributeLookupKey();

					// When the dynamic-condition flag is "1", each '@' in the lookup key becomes
					// the farmer id in single quotes: "FarmerId=@" with farmer F1 gives
					// "FarmerId='F1'".
					if((listAttributes.get(mainID).getDynamicCondition()!=null && listAttributes.get(mainID).getDynamicCondition().equals("1")) && attrLookupKey!=null){
						attrLookupKey = attrLookupKey.replace("@", "'"+farmerId+"'");
					}
					
					// Attribute 562 uses the plots variant of the dropdown query; all others use
					// the general one.
					if(listAttributes.get(mainID).getAttributeId() == 562){

						ListPopupOne list = new ListPopupOne(
								AttributesTableViewActivity.this,
								GetDataFromDB
										.getInstance()
										.getValue(
												LabelUtils.getInstance()
														.getPmc_selectText())
										+ " "
										+ listAttributes.get(mainID).getAttributeName(),

								Queries.getInstance().gettingYesorNoDropdownValuesDynamicPlots(
										listAttributes.get(mainID).getAttributeValueField(),
										listAttributes.get(mainID).getAttributeDisplayField(),
										attrLookupKey,
										listAttributes.get(mainID).getAttributeSource(),
										farmerId,
										activityId,
										activityAssignmentId,
										listAttributes.get(mainID).getAttributeId(),
										filterCondition.toString()),

								v,
								mEntryArrIds.get(v.getId()));
						// The animation is set before show and the soft keyboard is kept hidden
						// after it.
						list.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

						list.show();
						list.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

					}else{
					
					ListPopupOne list = new ListPopupOne(
							AttributesTableViewActivity.this,
							GetDataFromDB
									.getInstance()
									.getValue(
											LabelUtils.getInstance()
													.getPmc_selectText())
									+ " "
									+ listAttributes.get(mainID).getAttributeName(),

							Queries.getInstance().gettingYesorNoDropdownValuesDynamic(
									listAttributes.get(mainID).getAttributeValueField(),
									listAttributes.get(mainID).getAttributeDisplayField(),
									attrLookupKey,
									listAttributes.get(mainID).getAttributeSource(),
									farmerId,
									activityId,
									activityAssignmentId,
									listAttributes.get(mainID).getAttributeId(),filterCondition.toString()),
									v,
									mEntryArrIds.get(v.getId()));
					list.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

					list.show();
					list.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}
				}
			} catch (Exception e) {

				// A failure, such as a parent attribute missing from mapEntryEditIds, is logged
				// and no picker opens.
				PLog.e(TAG, e, 0);
				filterCondition.append("");
			}
		}

	};

	private void checkImagesInDBandDelete() {
		ArrayList<ImageDetails> imageDeleteList = new ArrayList<ImageDetails>();
		for (ImageDetails imgdet : imageDeleteList) {
			try {
				GetDataFromDB
						.getInstance()
						.executeRawQueryInDB(
								Queries.getInstance()
										.getDeleteImageActDetails(
												imgdet.getImageId()));
			} catch (Exception e1) {
				PLog.e(TAG, e1);
			}
		}

	}

	private ImageView imageView;

	/**
	 * Reloads every image view from imageDetails' file when that object is set and the file
	 * exists, so coming back from another screen can show the picture.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		for (ImageView mImage : mImageviews) {
			if (imageDetails != null) {
				File f = new File(imageDetails.getPicturePath());
				if (f.exists()) {
					Bitmap imageBitmap = BitmapFactory.decodeFile(f
							.getAbsolutePath());
					mImage.setImageBitmap(imageBitmap);
				}
			}
		}

	}

	/**
	 * Builds the same parent-id IN clauses as the lookup path of operationListener and returns the
	 * full dropdown query for the record at mainID. Unlike the tap path it does not check for a
	 * record's own source query, adds no segment filter and does not put the farmer id into the
	 * lookup key. Empty mandatory parents get an error mark and are left out.
	 */
	public String getCascadingQuery(AttributeModel  objAtt, int mainID) {
		StringBuilder filterCondition = new StringBuilder();

		try {

			

			if (objAtt.getFilterAttribute1() == 0
					&& objAtt.getFilterAttribute2() == 0
					&& objAtt.getFilterAttribute3() == 0) {
				filterCondition.append("");
			} else {
				
				
				
				String firstAttr = "";	
				
				
				if (objAtt.getFilterAttribute1() != 0) {
					
					if(!mEntryArr.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getText().toString().equals("")){
						firstAttr = listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getAttributeDisplayField() + " IN ( "
								+    mEntryArrIds
									.get(mapEntryEditIds
											.get(objAtt
													.getFilterAttribute1()))
									.getText().toString() + ")";
					}else{
						
						if(listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getIsMandatory() ==1){
						
						
						mEntryArr
						.get(mapEntryEditIds.get(objAtt.getFilterAttribute1()))
						.setError(
								GetDataFromDB
										.getInstance()
										.getValue(
												LabelUtils
														.getInstance()
														.getPmc_enterTheToast())
										+ " "
										   + listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getAttributeName());
						}
						
						firstAttr = "";	
					}

			
				}
				String secondAttr = "";
				if (objAtt.getFilterAttribute2() != 0) {
					
					if(!mEntryArr.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getText().toString().equals("")){
						secondAttr = listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getAttributeDisplayField() + " IN ( "
		+ mEntryArrIds
			.get(mapEntryEditIds
					.get(objAtt
							.getFilterAttribute2()))
			.getText().toString() + ")";
					}else{
						
						
						if(listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getIsMandatory() ==1){
						mEntryArr
						.get(mapEntryEditIds.get(objAtt.getFilterAttribute2()))
						.setError(
								GetDataFromDB
										.getInstance()
										.getValue(
												LabelUtils
														.getInstance()
														.getPmc_enterTheToast())
										+ " "
										   + listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getAttributeName());
						
						}
						secondAttr = "";	
					}

				}
				String thirdAttr = "";
				if (objAtt.getFilterAttribute3() != 0) {
					
					if(!mEntryArr.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getText().toString().equals("")){
						thirdAttr = listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getAttributeDisplayField() + " IN ("
									+ mEntryArrIds
									.get(mapEntryEditIds.get(objAtt.getFilterAttribute3()))
									.getText().toString() + ")";
					}else{
						
						
						if(listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getIsMandatory() ==1){
						mEntryArr
						.get(mapEntryEditIds.get(objAtt.getFilterAttribute3()))
						.setError(
								GetDataFromDB
										.getInstance()
										.getValue(
												LabelUtils
														.getInstance()
														.getPmc_enterTheToast())
										+ " "
										   + listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getAttributeName());
						
						}
						thirdAttr = "";	
					}

					
				}
				if (firstAttr.equals("") && secondAttr.equals("") && thirdAttr.equals("")) {
					filterCondition.append("");
				} else {
										 
					filterCondition.append(" ");

					if (!firstAttr.equals("")) {
						filterCondition
								.append(" and " + firstAttr);
					}

					if (!secondAttr.equals("")) {
						filterCondition
								.append(" and " + secondAttr);
					}
					if (!thirdAttr.equals("")) {
						filterCondition
								.append(" and " + thirdAttr);
					}

				}

			}

		} catch (Exception e) {

			PLog.e(TAG, e, 0);
			filterCondition.append("");
		}

		return Queries
				.getInstance()
				.gettingYesorNoDropdownValuesDynamic(
						listAttributes.get(mainID).getAttributeValueField(),
						listAttributes.get(mainID).getAttributeDisplayField(),
						listAttributes.get(mainID).getAttributeLookupKey(),
						listAttributes.get(mainID).getAttributeSource(),farmerId,
						activityId,
						activityAssignmentId,
						listAttributes.get(mainID).getAttributeId(),filterCondition.toString());

	}
	
	/**
	 * Multiselect counterpart of operationListener: the same parent checks and filter building,
	 * but the rows are loaded into brandsList and shown in CustomCheckBoxDialog with the record's
	 * max length passed along. An empty result shows the no-data toast instead. Its IN clauses
	 * close with " ) ", spaced differently from the single-select path.
	 */
	OnClickListener operationListenerMultiSelect = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v instanceof EditText) {
				((EditText) v).setError(null);
			}
			((Integer) v.getTag()).intValue();
			int mainID = v.getId();
			// Reset on each tap, so a failed load leaves an empty list rather than the previous
			// field's rows.
			brandsList = new ArrayList<BrandsModel>();
			StringBuilder filterCondition = new StringBuilder();
			AttributeModel objAtt = (AttributeModel) listAttributes.get(mainID);

			try {

				if ((objAtt.getSourceQuery() != null) && (!objAtt.getSourceQuery().equals(""))) {
					
					String firstAttr = "";			
					if (objAtt.getFilterAttribute1() != 0) {						
						if(!mEntryArr.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getText().toString().equals("")){
							firstAttr = mEntryArrIds.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getText().toString();
						}else{
							if(listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getIsMandatory() ==1){
								mEntryArr
								.get(mapEntryEditIds.get(objAtt.getFilterAttribute1()))
								.setError(
										GetDataFromDB
												.getInstance()
												.getValue(
														LabelUtils
																.getInstance()
																.getPmc_enterTheToast())
												+ " "
												   + listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getAttributeName());
								
								Toast.makeText(AttributesTableViewActivity.this, "Please select "+listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getAttributeName(), Toast.LENGTH_LONG).show();
								return;
							}else{
								firstAttr = "";		
							}
							
							
						}
						
						
						
					}
					String secondAttr = "";
					if (objAtt.getFilterAttribute2() != 0) {
						
						if(!mEntryArr.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getText().toString().equals("")){
							secondAttr = mEntryArrIds.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getText().toString();
						}else{
							
							if(listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getIsMandatory() ==1){
								
								mEntryArr
								.get(mapEntryEditIds.get(objAtt.getFilterAttribute2()))
								.setError(
										GetDataFromDB
												.getInstance()
												.getValue(
														LabelUtils
																.getInstance()
																.getPmc_enterTheToast())
												+ " "
												   + listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getAttributeName());
								
								Toast.makeText(AttributesTableViewActivity.this, "Please select "+listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getAttributeName(), Toast.LENGTH_LONG).show();
								return;
							}else{
								
								secondAttr = "";		
								
							}
							
							
						}
						
					}

					String thirdAttr = "";
					if (objAtt.getFilterAttribute3() != 0) {
						
						if(!mEntryArr.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getText().toString().equals("")){
							thirdAttr = mEntryArrIds.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getText().toString();
						}else{
							if(listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getIsMandatory() ==1){
								mEntryArr
								.get(mapEntryEditIds.get(objAtt.getFilterAttribute3()))
								.setError(
										GetDataFromDB
												.getInstance()
												.getValue(
														LabelUtils
																.getInstance()
																.getPmc_enterTheToast())
												+ " "
												   + listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getAttributeName());
								
								Toast.makeText(AttributesTableViewActivity.this, "Please select "+listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getAttributeName(), Toast.LENGTH_LONG).show();
								return;
							}else{
								thirdAttr = "";	
							}
							
						
							
						}
						
					}
					 // Loads the rows as BrandsModel entries from the record's own source query
					 // and the parent ids gathered above.
					 brandsList = GetDataFromDB
								.getInstance()
								.getFarmerAssociatedBrands(
									Queries
											.getInstance()
											.gettingYesorNoDropdownValuesDynamicWithSourceQry(
													objAtt.getSourceQuery(),
													listAttributes.get(mainID).getAttributeValueField(),
													listAttributes.get(mainID).getAttributeDisplayField(),
													firstAttr,
													secondAttr,thirdAttr,
													listAttributes.get(mainID).getAttributeSource(),
													farmerId,
													activityId,
													
													activityAssignmentId,
													listAttributes.get(mainID).getAttributeId(),
													filterCondition.toString(), transId));
					
					
					// The check-box dialog opens only when rows came back; its last argument is
					// the record's max length.
					if(brandsList!=null && brandsList.size()!=0){
						CustomCheckBoxDialog list = new CustomCheckBoxDialog(
								AttributesTableViewActivity.this,
								brandsList,
								ismba,
					
						GetDataFromDB
									.getInstance()
									.getValue(LabelUtils.getInstance()
													.getPmc_selectText()) 
									+ " " + listAttributes.get(mainID).getAttributeName(),
								
								v,
								mEntryArrIds.get(v.getId()), listAttributes.get(mainID).getMaxLength());
					list.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

					list.show();
					list.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}else{
						Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()), Toast.LENGTH_SHORT).show();
					}

				} else {

					if (objAtt.getFilterAttribute1() == 0
							&& objAtt.getFilterAttribute2() == 0
							&& objAtt.getFilterAttribute3() == 0) {
						filterCondition.append("");
					} else {						
						
						
						String firstAttr = "";						
						if (objAtt.getFilterAttribute1() != 0) {							
							
							if(!mEntryArr.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getText().toString().equals("")){
								firstAttr = listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getAttributeDisplayField() + " IN ( "
										+ mEntryArrIds
									.get(mapEntryEditIds
											.get(objAtt
													.getFilterAttribute1()))
									.getText().toString() + " ) ";
							}else{
								
								
								if(listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getIsMandatory() ==1){
								
									mEntryArr
									.get(mapEntryEditIds.get(objAtt.getFilterAttribute1()))
									.setError(
											GetDataFromDB
													.getInstance()
													.getValue(
															LabelUtils
																	.getInstance()
																	.getPmc_enterTheToast())
													+ " "
													   + listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute1())).getAttributeName());
								
								}
								
								firstAttr = "";		
							}
							
						}
						String secondAttr = "";
						if (objAtt.getFilterAttribute2() != 0) {
							
							if(!mEntryArr.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getText().toString().equals("")){
								secondAttr = listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getAttributeDisplayField() + " IN ( "
		+ mEntryArrIds
			.get(mapEntryEditIds
					.get(objAtt
							.getFilterAttribute2()))
			.getText().toString() + " ) ";
							}else{
								
								
								if(listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getIsMandatory() ==1){
								mEntryArr
								.get(mapEntryEditIds.get(objAtt.getFilterAttribute2()))
								.setError(
										GetDataFromDB
												.getInstance()
												.getValue(
														LabelUtils
																.getInstance()
																.getPmc_enterTheToast())
												+ " "
												   + listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute2())).getAttributeName());
								
								}
								secondAttr = "";		
							}
							
						}

						String thirdAttr = "";
						if (objAtt.getFilterAttribute3() != 0) {
							if(!mEntryArr.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getText().toString().equals("")){
								thirdAttr = listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getAttributeDisplayField() + " IN (  "
													  + mEntryArrIds
														.get(mapEntryEditIds
																.get(objAtt
																		.getFilterAttribute3()))
														.getText().toString() + " ) ";
							}else{
								
								if(listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getIsMandatory() ==1){
								
								
								mEntryArr
								.get(mapEntryEditIds.get(objAtt.getFilterAttribute3()))
								.setError(
										GetDataFromDB
												.getInstance()
												.getValue(
														LabelUtils
																.getInstance()
																.getPmc_enterTheToast())
												+ " "
												   + listAttributes.get(mapEntryEditIds.get(objAtt.getFilterAttribute3())).getAttributeName());
								}
								
								thirdAttr = "";		
								
							}
							
						}						
						
						if (firstAttr.equals("") && secondAttr.equals("") && thirdAttr.equals("")) {
							filterCondition.append("");
						} else {

							filterCondition.append(" ");

							if (!firstAttr.equals("")) {

								filterCondition
										.append(" and " + firstAttr);
							}

							if (!secondAttr.equals("")) {
								filterCondition
										.append(" and " + secondAttr);
							}

							if (!thirdAttr.equals("")) {
								filterCondition
										.append(" and " +thirdAttr);
							}

						}
					}
					
					
				
					
					 brandsList = GetDataFromDB
								.getInstance()
								.getFarmerAssociatedBrands(
									Queries
									.getInstance()
									.gettingYesorNoDropdownValuesDynamic(
											listAttributes.get(mainID).getAttributeValueField(),
											listAttributes.get(mainID).getAttributeDisplayField(),
											listAttributes.get(mainID).getAttributeLookupKey(),
											listAttributes.get(mainID).getAttributeSource(),farmerId,
											activityId,activityAssignmentId,
											listAttributes.get(mainID).getAttributeId(),filterCondition.toString()));

					if(brandsList!=null && brandsList.size()!=0){
						
						CustomCheckBoxDialog list = new CustomCheckBoxDialog(
								AttributesTableViewActivity.this,
								brandsList,
								ismba,
					
						GetDataFromDB
									.getInstance()
									.getValue(LabelUtils.getInstance()
													.getPmc_selectText()) 
									+ " " + listAttributes.get(mainID).getAttributeName(),
								
								v,
								mEntryArrIds.get(v.getId()), listAttributes.get(mainID).getMaxLength());
					list.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

					list.show();
					list.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}else{
						Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()), Toast.LENGTH_SHORT).show();
					}
					
				}
			} catch (Exception e) {

				PLog.e(TAG, e);
				e.printStackTrace();
				filterCondition.append("");
			}
		}

	};
	
	

	
	/**
	 * Marks the activity discarded for this farmer and assignment, then reports "2" to the parent
	 * activity through OnCompleteListener; a failing report is logged on its own, so the reset
	 * below still runs.
	 */
	private void  doDiscardOperation(){
		
			try {
				
				GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().updateDiscardForActivities(
						activityId, farmerId, activityAssignmentId));
				try {
					((OnCompleteListener) this.getParent()).onComplete("2", null);

				} catch (Exception e2) {
					PLog.e(TAG, e2);
					e2.printStackTrace();

				}

			} catch (Exception e1) {
				PLog.e(TAG, e1);

			}
		
		// Clears the shared multiselect selection and the brand rows so the next screen starts
		// empty.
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
	
	private String image1Path;
	
	private File imageFile;
	
	/**
	 * Prepares a file named "PMC" + AttrName + requestCode + ".JPEG" in the compression folder
	 * (AttrName "Photo" with 101 gives PMCPhoto101.JPEG), exposes it through FileProvider as a
	 * content URI and asks the camera app to write the full image there. imageFile is kept for
	 * onActivityResult.
	 */
	private void captureImage(int requestCode,String AttrName) {
		String path = "";

		CompressHelper compressHelper = new CompressHelper();
		path = compressHelper.getCompressLoaction(this) + File.separator
		+ "PMC"+AttrName + requestCode + ".JPEG";
		imageFile = new File(path);
		
		if(requestCode==GET_CAM_IMG_FIRST){
			image1Path = imageFile.getAbsolutePath();
		}
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		
		
		Uri photoUri = FileProvider.getUriForFile(this, "com.renrinex.pmcsulphurmills.provider", imageFile);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		// On API 21 and below the URI is also attached as ClipData with read and write grant
		// flags, so the camera app receives permission on it.
		if (Build.VERSION.SDK_INT<=21){
			cameraIntent.setClipData(ClipData.newRawUri("", photoUri));
			cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(cameraIntent, requestCode);
	}
	
	
	
	

	/**
	 * Shows a non-cancellable message with a localized OK button that only dismisses; on tablets
	 * the text is enlarged.
	 */
	private void showAlertDialog(String message) {
		Context context = AttributesTableViewActivity.this;
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
		alertBuilder.setMessage(message).setCancelable(false)
				.setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = alertBuilder.show();
		if (UtilDeclarations.isTablet(this)) {
			UtilDeclarations.makeTabletDialogTextlarge(alert);
		}
	}

	/**
	 * Activity.showDialog creates a managed dialog once per id and reuses it, so this runs on the
	 * first request for each id. The date dialog opens at mYear, mMonth and mDay and takes bounds
	 * from the tags of the field at datePos: earliest today minus (MIN_DAYS - 1) days, latest
	 * today plus (MAX_DAYS + 1) days, so 7 and 3 give today-6 to today+4. Any error leaves the
	 * picker unbounded.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case DATEDIALOGID:

				DatePickerDialog dialog = new DatePickerDialog(this,
						mDateSetListener, mYear, mMonth, mDay);

				try {
					Date today = new Date();
					EditText mTempEditText = mEntryArr.get(datePos);
					if (mTempEditText!=null && mTempEditText.getTag(R.string.MIN_DAYS) != null && !mTempEditText.getTag(R.string.MIN_DAYS).toString().isEmpty()) {
						Calendar cal = Calendar.getInstance();
						cal.setTime(today);
						cal.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(mTempEditText.getTag(R.string.MIN_DAYS).toString()) + 1);
						long minDateMillis = cal.getTime().getTime();
						dialog.getDatePicker().setMinDate(minDateMillis);
					}

					if (mTempEditText!=null && mTempEditText.getTag(R.string.MAX_DAYS) != null && !mTempEditText.getTag(R.string.MAX_DAYS).toString().isEmpty()) {
						Calendar cal = Calendar.getInstance();
						cal.setTime(today);
						cal.add(Calendar.DAY_OF_MONTH, (Integer.parseInt(mTempEditText.getTag(R.string.MAX_DAYS).toString()) + 1));
						long maxDateMillis = cal.getTime().getTime();
						dialog.getDatePicker().setMaxDate(maxDateMillis);
					}
				} catch (Exception e) {
				}

				return dialog;
			// The time dialog starts one hour past the current hour at the current minute, in
			// 12-hour mode.
			case TIMEDIALOGID:
				Calendar cal = Calendar.getInstance();
				return new TimePickerDialog(this, mTimeSetListener,
						cal.get(Calendar.HOUR_OF_DAY) + 1,
						cal.get(Calendar.MINUTE), false);
		}
		return null;
	}

	// Date Dialog Setter
	private OnDateSetListener mDateSetListener = new OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// The picked date is stored in mYear, mMonth and mDay even when the check below
			// refuses it.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			try {
				// getDateDiffFromNow counts whole days since the date: a date 30 or more days ahead is refused.
				if (DateUtils.getDateDiffFromNow(year + "-" + (monthOfYear + 1)
						+ "-" + dayOfMonth) > -30) {
					// Writes the formatted date into the field at datePos.
					updateDisplay();
				} else {
					Toast.makeText(
							getApplicationContext(),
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
			}
		}
	};
	// Time Dialog Setter
	private OnTimeSetListener mTimeSetListener = new OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Converts to 12-hour text with a zero-padded minute: 0:05 gives "12 : 05 : AM", 12:00
			// gives "12 : 00 : PM" and 13:30 gives "1 : 30 : PM". The text goes to the field at
			// timePos.
			String AM_PM;
			String NewMinute;
			if (hourOfDay < 12) {
				AM_PM = "AM";
			} else {
				AM_PM = "PM";
			}
			if (hourOfDay > 12) {
				hourOfDay = hourOfDay - 12;
			} else if (hourOfDay == 0) {
				hourOfDay = 12;
			}
			if (minute < 10) {
				NewMinute = "0" + minute;
			} else {
				NewMinute = String.valueOf(minute);
			}

			mEntryArr.get(timePos).setText(
					hourOfDay + " : " + NewMinute + " : " + AM_PM);
		}
	};

	private void setDate(int pos) {
		// The parse result is discarded and a failure is only logged; the string is written either
		// way and updateDOS keeps it.
		String dateStr = mFiledStr;
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		TextView text = mEntryArr.get(pos);
		try {
			df.parse(dateStr);
		} catch (ParseException e) {
			PLog.e(TAG, e);
		}
		text.setText(dateStr);
		updateDOS = dateStr;
	}

	// Updating Date
	private void updateDisplay() {
		// Builds day-month-year without zero padding from the stored picker values, adding 1 to
		// the zero-based month: day 5 with month index 2 gives "5-3-" followed by the year.
		mFiledStr = new StringBuffer().append(mDay).append("-")
				.append(mMonth+1).append("-").append(mYear).toString();
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		try {
			df.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(TAG, e);
		}
		setDate(datePos);
	}

	/**
	 * A crop change with a non-zero id looks up that crop's DOS date and writes it into the most
	 * recently built date field; a 0 id or an empty result changes no field.
	 */
	@Override
	public void onCropchangeListener(int mCropId) {
		if(mCropId !=0){
		try {
			dos = GetDataFromDB
					.getInstance().getStringValue(
							Queries.getInstance().getDOSQuery(farmerId, Integer.toString(mCropId)));
			if (dos != null && dos.trim().length() > 0 ) {
				if(mDatetext!=null){
					mDatetext.setText(dos);
				}

			}

		} catch (Exception e) {
			PLog.e(TAG, e);
		}
	}
	}
	
	/**
	 * Back and Home clear the shared multiselect selection and are consumed by returning true, so
	 * the default Back handling does not run.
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
	 * Location-settings result: OK repeats the lookup and cancel shows the GPSNotTurnedOn dialog.
	 * A successful camera capture passes imageFile's path to ImageCompressionAsyncTask, whose
	 * listener then loads the thumbnail.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FetchLocation.REQUEST_CHECK_SETTINGS) {
			if (resultCode == RESULT_OK) {
				findCurrentLocation();
			} else if (resultCode == RESULT_CANCELED) {
				mLocationUtils.showDialog(this, "GPSNotTurnedOn");
			}
		} else if (resultCode == RESULT_OK && requestCode == GET_CAM_IMG_FIRST) {
			new ImageCompressionAsyncTask(context, listener).execute(new String[] { imageFile.getAbsolutePath() });
		}
	}

	/**
	 * Without location permission it only requests it, and onRequestPermissionsResult calls back
	 * here after a grant. With permission, FetchLocation reports through the listener; only the
	 * LocationInfo callback is used, and it fills the fields through onLocFound.
	 */
	private void findCurrentLocation() {
		if (!mLocationUtils.checkPermissions(this)) {
			mLocationUtils.requestPermissions(this);
		} else {
			try {
				new FetchLocation(this, true, new OnLocationFoundListener() {
					@Override
					public void onLocationFound(LocationInfo info) {
						onLocFound(info);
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
	 * Fills the latitude and longitude fields next to the clicked location button
	 */
	public void onLocFound(LocationInfo info) {
		// The button's parent is its spacer-and-button row, and that row's parent is the location
		// block. Each row in the block is scanned up to its first EditText: a "Latitude" tag gets
		// the latitude and a "Longitude" tag the longitude. locationView is cleared afterwards, so
		// the next fill needs a new tap.
		if (locationView.getTag().equals("Latitude") || locationView.getTag().equals("Longitude")) {
			ViewGroup parent = (ViewGroup) locationView.getParent().getParent();
			for (int i = 0; i < parent.getChildCount(); i++) {
				View row = parent.getChildAt(i);
				if (row instanceof LinearLayout) {
					LinearLayout rowLayout = (LinearLayout) row;
					for (int j = 0; j < rowLayout.getChildCount(); j++) {
						View child = rowLayout.getChildAt(j);
						if (child instanceof EditText) {
							EditText locationEdt = (EditText) child;
							if (locationEdt.getTag().equals("Latitude")) {
								locationEdt.setText("" + info.getLatitude());
								break;
							}
							if (locationEdt.getTag().equals("Longitude")) {
								locationEdt.setText("" + info.getLongitude());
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
	  * Limits decimal input by testing dest, the field's text before this edit, against a pattern;
	  * when that text fails, the insertion is dropped by returning "", otherwise null keeps it.
	  */
	 class DecimalDigitsInputFilter implements InputFilter {

	        Pattern mPattern;

	        /**
	         * digitsBeforeZero caps the integer digits (the + after the count makes it possessive)
	         * and the fraction allows digitsAfterZero - 1 digits after the point; empty text or a
	         * lone '.' also match. With (4, 6) the pattern is [0-9]{0,4}+((\.[0-9]{0,5})?)||(\.)?.
	         */
	        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
	            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero)
	                    + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
	        }

	        /**
	         * Checking whether the entered value  is fine or not
	         * It will return empty string if it is not satisfied
	         */
	        @Override
	        public CharSequence filter(CharSequence source, int start, int end,
	                                   Spanned dest, int dstart, int dend) {

	            // Because dest does not yet include the new characters, an edit is accepted
	            // whenever the text before it fits the pattern.
	            Matcher matcher = mPattern.matcher(dest);
	            if (!matcher.matches())
	                return "";
	            return null;
	        }

	    }
	 
	 /**
	  * Limits whole-number input by checking the existing text, before the edit, against a digit
	  * count.
	  */
	 class NumericDigitsInputFilter implements InputFilter {

	        Pattern mPattern;

	        /**
	         * With n above 0 the pattern allows n - 1 digits, so typing one key at a time a field
	         * reaches n digits: n = 5 gives [0-9]{0,4}, and a 4-digit text still accepts a fifth.
	         * An n of 0 or less falls back to a limit of 9 in the pattern.
	         */
	        public NumericDigitsInputFilter(int digitsBeforeZero) {
	            if (digitsBeforeZero > 0) {
	                mPattern = Pattern.compile("[0-9]{0,"
	                        + (digitsBeforeZero-1) + "}");
	            } else {
	                mPattern = Pattern.compile("[0-9]{0,"
	                        + 9 + "}");
	            }
	        }

	        /**
	         * Checking whether the entered value  is fine or not
	         * It will return empty string if it is not satisfied
	         */
	        @Override
	        public CharSequence filter(CharSequence source, int start, int end,
	                                   Spanned dest, int dstart, int dend) {

	            // Returning "" drops the inserted text; null keeps the edit as typed.
	            Matcher matcher = mPattern.matcher(dest);
	            if (!matcher.matches())
	                return "";
	            return null;
	        }

	    }
	 
	 // Click listener for date pickers
	 OnClickListener datesListener = new OnClickListener() {

			// The date field's view id is its mForDates index, which onCreateDialog and setDate
			// use as the mEntryArr index.
			public void onClick(View v) {
				datePos = v.getId();
				showDialog(DATEDIALOGID);
			}

		};

	 // Click listener for time pickers
	 OnClickListener timesListener = new OnClickListener() {

			// The time field's view id is its mForTime index, used by the time setter to reach
			// mEntryArr.
			public void onClick(View v) {
				timePos = v.getId();
				showDialog(TIMEDIALOGID);
			}

		};
		/**
		 * After compression the thumbnail goes into imageView, the most recently created image
		 * row.
		 */
		CompressListener listener = new CompressListener() {
			
			@Override
			public void onComprssCompleteListener(String path) {
				File imgFile = new File(path);
				
				UtilDeclarations.loadDiskThumbnail(context,imageView, imgFile);
				
			}
		};


	/**
	 * Ids of rule-target rows currently hidden; ids are added when a row is hidden and removed
	 * when it is shown again, and onValidate skips mandatory checks for them.
	 */
	private ArrayList<Integer> visibiltyGoneIds = new ArrayList<Integer>();


	/**
	 * Returns the list itself, so callers see later changes.
	 */
	@Override
	public ArrayList<Integer> getValidationData() {
		return visibiltyGoneIds;
	}

	/**
	 * Shows a rule-target row when its rule parent already holds the rule's value id. The parent
	 * comes from getParentAttributeIdDraft, and its current id is parsed from its hidden field, so
	 * an empty or comma-joined value throws NumberFormatException, which is printed. On a match
	 * with operation "Visibility", the container child whose entry tag equals the attribute id is
	 * made visible and leaves visibiltyGoneIds.
	 */
	private void makeParentChildVisibility(AttributeModel object){
		
		if (AttributesTableViewActivity.this.ruleAttributeIds != null
				&& AttributesTableViewActivity.this.ruleAttributeIds.size() > 0) {
			try {
				

				int parentRuleAtrrId = getDataFromDB
						.getIntValue(Queries.getInstance()
								.getParentAttributeIdDraft(activityId, object.getAttributeId()));
				if (parentRuleAtrrId > 0) {

					int ruleParentAttributeValue = getDataFromDB
							.getIntValue(Queries.getInstance()
									.getRuleParentAttrValueId(activityId, parentRuleAtrrId));
					int viewRuleValueId = Integer
							.parseInt(mEntryArrIds.get(mapEntryEditIds.get(parentRuleAtrrId)).getText().toString());
					/*
					 * Checking the selected value is matching with RuleValueId or not
					 * if matching pass above operation
					 */
					if (ruleParentAttributeValue == viewRuleValueId) {
						
						String ruleOperationType = getDataFromDB.getStringValue(Queries.getInstance()
								.getOperationType(activityId, parentRuleAtrrId, ruleParentAttributeValue));
						if (ruleOperationType != null && ruleOperationType.equalsIgnoreCase("Visibility")) {

							
								for (int l = 0; l < mAddDynamicLinear.getChildCount(); l++) {
									// Rows and child containers added to this container are all
									// LinearLayouts, so the cast holds for each child.
									LinearLayout l2 = (LinearLayout) mAddDynamicLinear.getChildAt(l);
									if (l2.getChildAt(1) != null && 
											l2.getChildAt(1).getTag().equals(object.getAttributeId())) {

										mAddDynamicLinear.getChildAt(l).setVisibility(View.VISIBLE);
										if(visibiltyGoneIds.contains(object.getAttributeId())){
											visibiltyGoneIds.remove(Integer.valueOf(object.getAttributeId()));										
										}
									
								}
								}
						}
					
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/*
	 * Watches the entry fields: reloads key attributes, clears dependent dropdowns,
	 * applies visibility rules and keeps numeric values within the maximum value
	 */
	private class CustomTextWatcher implements TextWatcher {
		/**
		 * Text before the latest change, restored when a numeric value goes over maxvalue.
		 */
		private String beforetext;
		private EditText editText;
		private long maxvalue;
		private long minValue;
		private AttributeModel obj;

		/**
		 * A maxvalue of 0 or less turns off the upper-limit revert in afterTextChanged.
		 */
		private CustomTextWatcher(EditText editText, long minValue, long maxvalue, AttributeModel obj) {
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
		public void afterTextChanged(Editable s) {
			// Any error mark is cleared on every change before the checks run.
			editText.setError(null);
			if (obj.getControlType().equalsIgnoreCase("Dropdown")) {
				// For a key attribute the visible text is written to the record as its value. If
				// key mappings exist for the chosen display field, records outside the full mapped
				// set are removed with their rows and widgets and the mapped key attributes are
				// appended as new rows; with no mappings, records missing from the base attribute
				// query are removed. Values "" and "0" skip both.
				if (obj.getIsKeyAttribute() == 1) {
					obj.setAttributeValue(s.toString());
					if (!obj.getAttributeValue().equalsIgnoreCase("0") && !obj.getAttributeValue().equalsIgnoreCase("")) {
						if (getDataFromDB.getKeyAttributeMappingCount(activityId, getDataFromDB.getDropdownDisplayField(obj),
								obj.getAttributeId()) != 0) {
							try {
								List<AttributeModel> removeList = new ArrayList<AttributeModel>();
								List<AttributeModel> keyAttributes = GetDataFromDB.getInstance()
										.getPMCActivityAttributes(Queries.getInstance()
												.getPMCActivityKeyAttributes(activityId,
														getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId()));
								List<AttributeModel> allKeyAttributes = GetDataFromDB.getInstance()
										.getPMCActivityAttributes(Queries.getInstance()
												.getPMCActivityKeyAttributes_All(activityId,
														getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId()));
								for (AttributeModel attr : listAttributes) {
									AttributeModel filtered = performFiltering(allKeyAttributes, "", attr);
									if (filtered != null) {
										removeList.add(filtered);
									}
								}
								if (removeList.size() > 0) {
									for (AttributeModel attr : removeList) {
										int pos = findModelPosition(listAttributes, attr);
										// Removal keeps the parallel lists in step: record, row
										// pair, counter, title, id field and entry all go at the
										// same index.
										listAttributes.remove(pos);
										removeAttributeRows(pos);
										mForOperations--;
										mattributesnamesArr.remove(pos);
										mEntryArrIds.remove(pos);
										mEntryArr.remove(pos);
									}
								}
								// Key attributes are appended after the existing rows, both to
								// listAttributes and through addOperationsDynamicLayout, so their
								// indexes continue after the last row.
								for (AttributeModel attr : keyAttributes) {
									listAttributes.add(attr);
									addOperationsDynamicLayout(attr.getAttributeName(), attr.getControlType(),
											attr.getAttributeId(), attr.getAttributeValue(), attr, mAddDynamicLinear, false);
								}
							} catch (Exception e) {
								PLog.e(TAG, e);
							}
						} else {
							try {
								List<AttributeModel> removeList = new ArrayList<AttributeModel>();
								List<AttributeModel> activityAttributes = GetDataFromDB.getInstance()
										.getPMCActivityAttributes(Queries.getInstance()
												.getPMCActivityAttributeQueryUpdated(farmerId, activityId,
														activityAssignmentId, transId));
								for (AttributeModel attr : listAttributes) {
									AttributeModel filtered = performFiltering(activityAttributes, "", attr);
									if (filtered != null) {
										removeList.add(filtered);
									}
								}
								if (removeList.size() > 0) {
									for (AttributeModel attr : removeList) {
										int pos = findModelPosition(listAttributes, attr);
										listAttributes.remove(pos);
										removeAttributeRows(pos);
										mForOperations--;
										mattributesnamesArr.remove(pos);
										mEntryArrIds.remove(pos);
										mEntryArr.remove(pos);
									}
								}
							} catch (Exception e) {
								PLog.e(TAG, e);
							}
						}
					}
				}
				// Clearing the dropdowns which are filtered by this attribute
				List<Integer> dependentIds = filterAttributesByFilterAttribute(obj.getAttributeId());
				if (dependentIds.size() > 0) {
					for (Integer dependentId : dependentIds) {
						// Clearing a dependant's visible text runs its own watcher, so a chain of
						// dependent dropdowns empties level by level; clearing its hidden id is
						// ignored by the child-table watcher because the text is empty.
						mEntryArr.get(mapEntryEditIds.get(dependentId)).setText("");
						mEntryArrIds.get(mapEntryEditIds.get(dependentId)).setText("");
					}
				}
				if (ruleAttributeIds != null && ruleAttributeIds.size() > 0) {
					try {
						int parentRuleAttrId = getDataFromDB.getIntValue(Queries.getInstance()
								.getParentAttributeId(activityId, obj.getAttributeId()));
						// Rules apply only when this attribute is itself a rule parent. For each
						// rule target under it, the rule's value id is turned into a name
						// (configurable lookup key or company name) and compared, ignoring case,
						// with the visible text.
						if (parentRuleAttrId > 0 && parentRuleAttrId == obj.getAttributeId()) {
							for (int i = 0; i < ruleAttributeIds.size(); i++) {
								if (getDataFromDB.getIntValue(Queries.getInstance()
										.getParentAttributeIdDraft(activityId, ruleAttributeIds.get(i).intValue()))
										== parentRuleAttrId) {
									int ruleValueId = getDataFromDB.getIntValue(Queries.getInstance()
											.getRuleParentAttrValueId(activityId, obj.getAttributeId(),
													ruleAttributeIds.get(i).intValue()));
									String ruleValueName;
									if (obj.getAttributeSource() != null
											&& obj.getAttributeSource().contains("ConfigurablelookupMaster")) {
										ruleValueName = GetDataFromDB.getInstance()
												.getStringValue(Queries.getInstance().getItemKeyByConfigId(ruleValueId));
									} else {
										ruleValueName = GetDataFromDB.getInstance()
												.getStringValue(Queries.getInstance().getCompanyNameQuery("" + ruleValueId));
									}
									// Example: rule value name "Yes" and a picked "yes" show the
									// target row, while any other pick hides it. Only rows whose
									// entry carries VISIBILITY_ID (TextBox, NumberBox and
									// TextBoxND) are found by this search.
									if (!TextUtils.isEmpty(ruleValueName)
											&& ruleValueName.equalsIgnoreCase(editText.getText().toString())) {
										String ruleOperationType = getDataFromDB.getStringValue(Queries.getInstance()
												.getOperationType(activityId, obj.getAttributeId(), ruleValueId));
										int ruleAttributeId = ruleAttributeIds.get(i);
										if (ruleOperationType != null && ruleOperationType.equalsIgnoreCase("Visibility")) {
											int childCount = mAddDynamicLinear.getChildCount();
											for (int j = 0; j < childCount; j++) {
												View row = mAddDynamicLinear.getChildAt(j);
												if (((LinearLayout) row).getChildAt(1) != null
														&& ((LinearLayout) row).getChildAt(1).getTag(R.string.VISIBILITY_ID) != null
														&& ((Integer) ((LinearLayout) row).getChildAt(1)
																.getTag(R.string.VISIBILITY_ID)).intValue() == ruleAttributeId) {
													mAddDynamicLinear.getChildAt(j).setVisibility(View.VISIBLE);
													if (visibiltyGoneIds.contains(ruleAttributeId)) {
														visibiltyGoneIds.remove(Integer.valueOf(ruleAttributeId));
													}
												}
											}
										}
									} else {
										int ruleAttributeId = ruleAttributeIds.get(i);
										int childCount = mAddDynamicLinear.getChildCount();
										for (int j = 0; j < childCount; j++) {
											View row = mAddDynamicLinear.getChildAt(j);
											if (((LinearLayout) row).getChildAt(1) != null
													&& ((LinearLayout) row).getChildAt(1).getTag(R.string.VISIBILITY_ID) != null
													&& ((Integer) ((LinearLayout) row).getChildAt(1)
															.getTag(R.string.VISIBILITY_ID)).intValue() == ruleAttributeId) {
												// Hiding also empties the row's hidden id field and
												// entry and lists it in visibiltyGoneIds, so a
												// hidden value is neither kept nor validated. Errors
												// from rows with no mapped id are ignored.
												mAddDynamicLinear.getChildAt(j).setVisibility(View.GONE);
												if (!visibiltyGoneIds.contains(ruleAttributeId)) {
													visibiltyGoneIds.add(Integer.valueOf(ruleAttributeId));
												}
												try {
													mEntryArrIds.get(mapEntryEditIds.get(ruleAttributeId)).setText("");
												} catch (Exception e) {
												}
												try {
													LinearLayout hiddenRow = (LinearLayout) mAddDynamicLinear.getChildAt(j);
													if (hiddenRow.getChildAt(1) != null
															&& hiddenRow.getChildAt(1) instanceof EditText) {
														((EditText) hiddenRow.getChildAt(1)).setText("");
													}
												} catch (Exception e) {
												}
											}
										}
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (obj.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
				// Multiselect changes only clear dependent fields.
				List<Integer> dependentIds = filterAttributesByFilterAttribute(obj.getAttributeId());
				if (dependentIds.size() > 0) {
					for (Integer dependentId : dependentIds) {
						mEntryArr.get(mapEntryEditIds.get(dependentId)).setText("");
						mEntryArrIds.get(mapEntryEditIds.get(dependentId)).setText("");
					}
				}
			} else if (obj.getControlType().equalsIgnoreCase("TextBoxN")
					|| obj.getControlType().equalsIgnoreCase("TextBoxND")) {
				// Reverts numeric text that goes over a positive maxvalue: with max 100 and "99",
				// typing "5" gives "995" and the text returns to "99". The revert runs this
				// watcher again, which stops because 99 is within range.
				if (!s.toString().equalsIgnoreCase("") && !s.toString().equalsIgnoreCase(".")
						&& maxvalue > 0 && Float.parseFloat(s.toString()) > maxvalue) {
					editText.setText(beforetext);
				}
			}
		}
	}
}
