/*
 * Builds a data-entry form at run time from attribute rows read from the local database for one
 * farmer activity, then edits, cascades and validates their values. onCreate reads the intent
 * extras, loads the attribute list and calls addOperationsDynamicLayout once per row; each call
 * creates a label and a control chosen by control type, and registers the value holders in
 * parallel lists and in two maps keyed by attribute id. Dropdown taps build filter conditions from
 * the rows they depend on and open selection popups, while CustomTextWatcher reacts to edits by
 * swapping key-dependent rows and clearing dependent ones. onValidate marks errors in place, and
 * the static methodToGetData hands the static lists to a host that implements
 * AttributeEventListener. Date, time, camera, speech and location results come back through dialog
 * callbacks and onActivityResult and are written into the matching row.
 */
package com.renrinex.pmc.fo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.FileProvider;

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
 * Implements CropChanger so a crop change can push the date found by getDOSQuery into the date
 * row, and ValidatorInterface so a caller can ask it to mark invalid rows.
 */
public class AttributesActivity_FBF extends Activity implements OnClickListener, CropChanger, ValidatorInterface {
	
	private static final String TAG = "AttributesActivity_FBF";
	protected Dialog d_remarks;
	private CropChanger cropChageListener;
	
    private LinearLayout mAddDynamicLinear;
    private LinearLayout locationLayout;
    /**
     * Parallel per-row lists: the same index in mattributesnamesArr, mEntryArr, mEntryArrIds and
     * listAttributes refers to one attribute, because addOperationsDynamicLayout appends to each
     * of them once for every handled control type and gives the controls that index as view id.
     */
    private List<TextView> mattributesnamesArr;
    /**
     * Static, so it outlives this instance; methodToGetData hands over whatever list was assigned
     * last, by whichever instance assigned it.
     */
    private static List<AttributeModel> listAttributes;
    private List<AttributeModel> AlertlistAttributes;
    private LocationInfo locationInfo;
    
    /**
     * Static reference to the latest created instance, set in init.
     */
    public static Context ctx;
    
    /**
     * Static holders read by methodToGetData: mEntryArr holds each row's visible value editor, or
     * a placeholder editor for checkbox and image rows, and mEntryArrIds holds each row's hidden
     * holder of stored keys such as dropdown ids.
     */
    private static List<EditText> mEntryArr;
    private static List<EditText> mEntryArrIds;
    private List<ImageView> mImageviews;
    private AttributeModel objAttribute;
    private GetDataFromDB getDataFromDB;
    private Queries queries;
    private Context context;


    private static final int DATEDIALOGID = 0;
    private static final int TIMEDIALOGID = 1;


	private TextView btnnotDone;
	private Button locationBtn;
	private TextView textActivityName;
	private String updateDOS;
	private int layoutId=0;
	private String dos, cropId;
	
	
	private int mYear;
	private int mMonth;
	private int mDay;
	
	private int ismba;
	private int isSelfassign;
	private int segmentId;
	private String farmerId;
	private int activityId, isPlanned;
	private String activityName;
	private int assignmentID;
	private int demoActivity;
	private int activityAssignmentId;
	private String image1Path;

	private File imageFile;
	private ImageView imageView;

	private ImageDetails imageDetails;
	private static final int GET_CAM_IMG_FIRST = 101;
	private long transId;
	private String isCOmpleted;
	private AssignmentActivityDetailsModel assignmentDetails;
	private final int REQ_CODE_SPEECH_INPUT = 100;
	private EditText speachText;

	private List<AttributeModel> childValuelistAttributes=new ArrayList<AttributeModel>() ;

	/**
	 * Row counters that start at -1 and are all advanced at the top of addOperationsDynamicLayout,
	 * so the first row gets 0; dropdown, date, time and rating controls take them as view ids, and
	 * those ids later index listAttributes and mEntryArr. CustomTextWatcher lowers only
	 * mForOperations when it removes rows.
	 */
	private int mForOperations = -1;
	private int mForDates = -1;
	private int mForTime = -1;
	private int mRating = -1;
	private LocationUtils mLocationUtils;
	/**
	 * Position of the date or time row whose picker is open, copied from the tapped view's id so
	 * the dialog callback knows which mEntryArr entry to write.
	 */
	private int datePos = 0;
	private int timePos = 0;

	private long defaultMinDate = -1;
	private long defaultMaxDate = -1;
	private String mFiledStr = "";
	private LocationService locationService;
	/**
	 * Counts TextBox rows with attribute id 20 or 21 so the pair can be grouped with a location
	 * button; reset to 0 after the second one.
	 */
	private int locationFlag=0;
	/**
	 * Order matters: init finds the views and singletons, getData fills the ids from the intent,
	 * and only then does setData build rows, because loadAttributes queries with farmerId,
	 * activityId and the assignment ids. Language configuration is loaded before any label text is
	 * looked up.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.todo_attribute_info_layout);
		context=this;
		mLocationUtils = new LocationUtils();
		ConstantsPMC.getInstance().getLanguageConfigurations(context);
		init();
		setListeners();
		getData();
		setData();
	}



	/**
	 * Also clears the shared Items selections so a multi-select row starts only from what this
	 * screen's own data marks as selected.
	 */
	private void init() {
		cropChageListener=this;
		ctx=this;
		// Initialize the layout variable
		mAddDynamicLinear = (LinearLayout) findViewById(R.id.ll_infalter);
		textActivityName = (TextView) findViewById(R.id.activityNameText);
		updateDOS = null;
		this.queries = Queries.getInstance();
		this.getDataFromDB = GetDataFromDB.getInstance();

		if (Items.selectedItemIds != null) {
			Items.selectedItemIds.clear();
			Items.selectedItems.clear();
		}
	}

	/**
	 * Missing int and long extras default to 0 and missing strings to null; isCompleted stays null
	 * unless the caller sends it, which selects the pending-attribute query in loadAttributes. Any
	 * failure, such as getExtras returning null, is logged and leaves the remaining fields at
	 * their defaults.
	 */
	private void getData() {
		try
		{
			Intent intent = getIntent();

			assignmentDetails=(AssignmentActivityDetailsModel) getIntent().getExtras().getParcelable("MODELCLASS");
			this.ismba = intent.getIntExtra(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
			this.farmerId = intent.getStringExtra(ConstantDeclarations.getInstance().getKEYFARMERID());
			this.isSelfassign = intent.getIntExtra("ISSELFASSIGN", 0);
			this.segmentId = intent.getIntExtra("SEGMENTID", 0);
			this.activityId = intent.getIntExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), 0);
			this.isPlanned = intent.getIntExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), 0);
			this.activityName = intent.getStringExtra("ACTIVITYNAME");
			this.activityAssignmentId = intent.getIntExtra("ActivityAssignmentId", 0);
			this.transId = intent.getLongExtra("TRANSID", 0);
			this.assignmentID = intent.getIntExtra("AssignmentId", 0);
			this.isCOmpleted = intent.getStringExtra("isCompleted");

		} catch (Exception e) {
			PLog.e(TAG, e);
		}
	}

	/**
	 * The lists are created before loadAttributes because every built row appends to them. Today's
	 * date is captured afterwards as the date picker's first value.
	 */
	private void setData() {
		mattributesnamesArr = new ArrayList<TextView>();
		mEntryArr = new ArrayList<EditText>();
		mEntryArrIds = new ArrayList<EditText>();
		mImageviews = new ArrayList<>();
		textActivityName.setText("" + activityName);
		textActivityName.setVisibility(View.VISIBLE);
		loadAttributes(activityId);

		final Calendar c = Calendar.getInstance();
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mMonth = c.get(Calendar.MONTH);
		mYear = c.get(Calendar.YEAR);
	}

	/**
	 * The queries use the field this.activityId, so the parameter does not change which rows load.
	 * When isCompleted equals "1" the completed-values query runs; when it is null or the text
	 * "null" the pending query runs; any other value runs neither and listAttributes keeps its
	 * previous content. Rows are built in list order, so a row's position equals its list index.
	 */
	private void loadAttributes(int activityId){
		try {
			if (isCOmpleted != null && !isCOmpleted.equalsIgnoreCase("null")) {
				if(isCOmpleted.equalsIgnoreCase("1")){
					listAttributes = GetDataFromDB.getInstance().getPMCFBFActivityAttributes(Queries.getInstance().getPMCActivityAttributeFBF_CompletedQueryUpdated(farmerId, this.activityId, activityAssignmentId,segmentId, transId));
				}
			}
			else
			{
				listAttributes = GetDataFromDB.getInstance().getPMCFBFActivityAttributes(Queries.getInstance().getPMCActivityAttributeFBFQueryUpdated(farmerId,this.activityId, activityAssignmentId,segmentId,transId));
			}
			// An empty result only shows a toast; no rows are built.
			if (listAttributes.size() <= 0) {
				Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
			} else {
				for (int i = 0; i < listAttributes.size(); i++) {
					objAttribute = listAttributes.get(i);
					addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(), objAttribute.getAttributeValue(), objAttribute, this.mAddDynamicLinear,false);
				}
			}
		} catch (Exception e) {
			PLog.e(TAG,e);
		}
	}

	/**
	 * Builds one horizontal row: the label, then a control picked by attributeType compared
	 * ignoring case, optionally a plus button for child attributes, and finally registers the
	 * value holders. A type not handled here gets only the label and adds nothing to mEntryArr, so
	 * every stored control type must be one of those handled to keep indexes aligned. Child rows
	 * go into whatever container is passed as linear.
	 */
	public void addOperationsDynamicLayout(String attriName, String attributeType, int operationId, String attributevalue,final AttributeModel objAttribute,LinearLayout linear,boolean ischild)
	{
		// Advanced before any control exists so the ids assigned below equal this row's position;
		// for the first row they go from -1 to 0.
		mForOperations++;
		mForDates++;
		mForTime++;
		mRating++;
		final String finalAttriName = attriName;
		String attributevalue1 = null;

		// Row container: -1 and -2 are MATCH_PARENT and WRAP_CONTENT with weight 1. ImgLp is
		// reassigned further down and reused as the label's params.
		LinearLayout attchLayout = new LinearLayout(context);
		attchLayout.setOrientation(LinearLayout.HORIZONTAL);
		attchLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams ImgLp = new LinearLayout.LayoutParams(Integer.valueOf
				(-1), -2, 1f);
		ImgLp.setMargins(10, 4, 10, 0);
		attchLayout.setLayoutParams(ImgLp);
		attchLayout.setPadding(0,0,0,4);
		// The row container takes layoutId, which is advanced once at the end of this method.
		attchLayout.setId(layoutId);

		final TextView attName = new TextView(context);
		attName.setTextColor(Color.DKGRAY);
		attName.setText(attriName);

		// Cleared so rows that do not create a text editor do not reuse the previous row's editor.
		mEntryEdt = null;

		// Only the first character of each inserted chunk is checked: a letter, digit, '.', space
		// or ',' keeps the whole insertion, anything else drops it by returning "". Deletions
		// (start == end) return null, which keeps the change. Typing "a" is kept, typing "#" is
		// discarded.
		InputFilter filter = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				if (start < end) {
					if (!(Character.isLetterOrDigit(source.charAt(start))) && !Character.toString(source.charAt(start)).equals(".") && !(Character.toString(source.charAt(start)).equals(" ")) && !(Character.toString(source.charAt(start)).equals(","))) {
						return "";
					}
					return source;
				} else {
					return null;
				}
			}
		};

		// Hidden holder for the stored key or comma-separated ids; it gets zero-size params but is
		// never added to the row, and is collected into mEntryArrIds at this row's index.
		EditText txtHidden = new EditText(context);
		if(objAttribute.getIsMandatory()== 1){
			// Mandatory attributes get a red asterisk appended through HTML.
			attName.setText((Html.fromHtml(attriName+"<font color='#ff0000'>*</font>")));
		}

		if (attributeType.equalsIgnoreCase("Dropdown")) {

			// The dropdown is a non-focusable EditText so a tap opens the popup through
			// operationListener instead of the keyboard; its tag is the attribute id and its id
			// the row position.
			mEntryEdtSp = new EditText(context);
			mEntryEdtSp.setTag(operationId);
			mEntryEdtSp.setId(mForOperations);
			// getDimensionPixelSize returns pixels and setTextSize takes sp by default, so
			// dividing by density turns, for example, 24 px at density 2 into 12.
			mEntryEdtSp.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
			mEntryEdtSp.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdtSp.setOnClickListener(operationListener);
			mEntryEdtSp.setFocusable(false);
			mEntryEdtSp.setGravity(Gravity.CENTER);
			mEntryEdtSp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16, 0);
			// The stored value of attribute id 1 is kept as cropId and shown by its crop name; a
			// later DatePicker row uses cropId to look up its date, so this row must be built
			// first.
			if (objAttribute.getAttributeId() == 1) {
				try {
					if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
						cropId = objAttribute.getAttributeValue();
						String attValue = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getCropNameQuery(objAttribute.getAttributeValue()));
						if (attValue != null) {
							mEntryEdtSp.setText(attValue);
							txtHidden.setText(objAttribute.getAttributeValue());
						} else {
							mEntryEdtSp.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
						}
					} else {
						mEntryEdtSp.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
					}
				} catch (Exception e) {
					PLog.e(TAG, e);
				}
			} else if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
				txtHidden.setText(objAttribute.getAttributeValue());
			} else {
				mEntryEdtSp.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
			}

			// Runs after the block above and sets the final visible text: the display text for a
			// stored value, otherwise for the default value, otherwise a hint.
			if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
				mEntryEdtSp.setText(getDataFromDB.getDropdownValueKey(objAttribute));

			} else {
				if (objAttribute.getAttributeDefaultValue() != null && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
					mEntryEdtSp.setText(getDataFromDB.getDropdownValueKeyDefault(objAttribute));

				} else {
					mEntryEdtSp.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
				}
			}

			final long minValue = objAttribute.getMinValue();
			final long maxValue = objAttribute.getMaxValue();
			mEntryEdtSp.addTextChangedListener(new CustomTextWatcher(mEntryEdtSp, minValue, maxValue, objAttribute));

		} else if (attributeType.equalsIgnoreCase("Multiselect Dropdown")) {

			// Multi-select values are picked in a checkbox dialog opened by
			// operationListenerMultiSelect; the field wraps to several lines for long lists.
			mEntryEdtSp = new EditText(context);
			mEntryEdtSp.setSingleLine(false);
			mEntryEdtSp.setTag(operationId);
			mEntryEdtSp.setId(mForOperations);
			mEntryEdtSp.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
			mEntryEdtSp.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdtSp.setFocusable(false);
			mEntryEdtSp.setGravity(Gravity.CENTER);
			mEntryEdtSp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16, 0);
			mEntryEdtSp.setOnClickListener(operationListenerMultiSelect);

			
			if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
				mEntryEdtSp.setText(attributevalue);
			}
			try {
				if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {

					try {
						// A failed load is only logged and leaves brandsList as it was; the loop
						// below then works on that list or throws into the outer handler.
						brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().getActivityAssociatedDataQry(farmerId, String.valueOf(this.activityId), objAttribute, activityAssignmentId,transId));
					} catch (Exception e) {
						PLog.e(TAG, e);
					}
					try {
						StringBuilder sbValues3 = new StringBuilder();
						StringBuilder sbValues32 = new StringBuilder();
						int count12 = 0;
						// Brands with a non-null selected flag are restored into the shared Items
						// selections and joined with commas: brands named A with id 4 and C with
						// id 9 give the visible text "A,C" and the hidden ids "4,9".
						for (int i = 0; i < brandsList.size(); i++) {
							if(brandsList.get(i).getBrandSelected() != null) {

								Items.selectedItemIds.add(brandsList.get(i).getBrandId());
								Items.selectedItems.add(brandsList.get(i).getBrandName());
								if (count12 > 0) {
									sbValues3.append(",");
									sbValues32.append(",");
								}
								sbValues3.append(brandsList.get(i).getBrandName());
								sbValues32.append(brandsList.get(i).getBrandId());
								count12++;
							}
						}

						if (sbValues3 != null) {
							mEntryEdtSp.setText(sbValues3.toString());
							attributevalue1 = sbValues32.toString();
							txtHidden.setText(attributevalue1);
						} else {
							mEntryEdtSp.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
						}

					} catch (Exception e) {
						PLog.e(TAG, e);
					}

				} else {
					mEntryEdtSp.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
				}
			} catch (Exception e) {
				PLog.e(TAG, e);
			}

		} else if (attributeType.equalsIgnoreCase("DatePicker")) {

			mDatetext = new EditText(context);
			mDatetext.setTag(operationId);
			mDatetext.setId(mForDates);
			mDatetext.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
			mDatetext.setSingleLine(true);
			mDatetext.setGravity(Gravity.CENTER);
			mDatetext.setBackgroundResource(R.drawable.card_layout_back);
			mDatetext.setOnClickListener(datesListener);
			mDatetext.setFocusable(false);
			try {
				// The date found by getDOSQuery for the remembered cropId takes precedence over
				// the stored value; a blank or "0" cropId skips the lookup. dos is a field, so a
				// value found for an earlier date row is also used by later ones.
				if (cropId != null && cropId.trim().length() > 0 && !cropId.equalsIgnoreCase("0")) {
					dos = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDOSQuery(farmerId, cropId));
				}
				if (dos != null && dos.trim().length() > 0) {
					mDatetext.setText(dos);
				} else if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
					mDatetext.setText(objAttribute.getAttributeValue());
				} else {
					mDatetext.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectDateText()));
				}
			} catch (Exception e) {
				PLog.e("Attribute",e);
			}
			// With no text yet and validation expression "1", the field is prefilled with today's
			// date from UtilDeclarations.
			if(mDatetext.getText().toString().isEmpty() && objAttribute.getValidationExpression() != null && objAttribute.getValidationExpression().equalsIgnoreCase("1")) {
				mDatetext.setText(UtilDeclarations.getDateInDDMMYYYY());
			}
			// Minimum and maximum day limits are kept as tags keyed by string resource ids, -1
			// when the attribute has no positive limit.
			mDatetext.setTag(R.string.MIN_DAYS, -1);
			mDatetext.setTag(R.string.MAX_DAYS, -1);
			if (objAttribute.getMinValue() > 0) {
				mDatetext.setTag(R.string.MIN_DAYS, objAttribute.getMinValue());
			}
			if (objAttribute.getMaxValue() > 0) {
				mDatetext.setTag(R.string.MAX_DAYS, objAttribute.getMaxValue());
			}

		} else if (attributeType.equalsIgnoreCase("TimePicker")) {

			// Time rows open the time dialog through timesListener; a stored value is shown as it
			// is.
			mTimeText = new EditText(context);
			mTimeText.setTag(operationId);
			mTimeText.setId(mForTime);
			mTimeText.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
			mTimeText.setSingleLine(true);
			mTimeText.setGravity(Gravity.CENTER);
			mTimeText.setBackgroundResource(R.drawable.card_layout_back);
			mTimeText.setOnClickListener(timesListener);
			mTimeText.setFocusable(false);
			if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
				mTimeText.setText(objAttribute.getAttributeValue());
			} else {
				mTimeText.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectTimeText()));
			}

		} else if (attributeType.equalsIgnoreCase("TextArea")) {

			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(false);
			mEntryEdt.setTag(operationId);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER);
			// Free text is limited by the character filter above and to 250 characters.
			mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(250)});
			final long minValue = objAttribute.getMinValue();
			long maxValue = objAttribute.getMaxValue();
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));
			// Same rule for TextArea, TextBoxN, TextBoxND, TextBox and NumberBox: a default other
			// than "0" or blank shows the stored value or, if there is none, the default as a
			// hint; otherwise the stored value is set directly, and a null value leaves the field
			// empty.
			if (!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
				if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
					mEntryEdt.setText(objAttribute.getAttributeValue());
				} else {
					mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
				}
			} else {
				mEntryEdt.setText(objAttribute.getAttributeValue());
			}

		} else if (attributeType.equalsIgnoreCase("TextBoxN")) {

			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(false);
			mEntryEdt.setTag(operationId);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER);
			mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
			// NumericDigitsInputFilter caps the digit count at getMaxLength; see that class for
			// how the cap is counted.
			mEntryEdt.setFilters(new InputFilter[]{new NumericDigitsInputFilter(objAttribute.getMaxLength())});
			final long minValue = objAttribute.getMinValue();
			final long maxValue = objAttribute.getMaxValue();
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));
			if (!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
				if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
					mEntryEdt.setText(objAttribute.getAttributeValue());
				} else {
					mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
				}
			} else {
				mEntryEdt.setText(objAttribute.getAttributeValue());
			}

		} else if (attributeType.equalsIgnoreCase("Rating")) {

			// The stars drive a separate EditText that is never added to the row; it holds the
			// rating as text and is what mEntryArr and mapEntryEdit store for this attribute.
			mEntryEdt = new EditText(context);
			ratingBar = new RatingBar(context, null, android.R.attr.ratingBarStyleIndicator);
			ratingBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			ratingBar.setNumStars(5);
			ratingBar.setStepSize(1.0f);
			ratingBar.setTag(operationId);
			ratingBar.setIsIndicator(false);
			ratingBar.setId(mRating);
			ratingBar.setBackgroundResource(R.drawable.card_layout_back_rating);
			// The listener finds the holder by the bar's tag, the attribute id, in mapEntryEdit,
			// which is filled at the end of this method; 3 stars write "3" and 0 stars an empty
			// string. Exceptions are ignored.
			ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
				public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
					try {
						EditText attEntry = mapEntryEdit.get((Integer) ratingBar.getTag());
						attEntry.setText(((int) ratingBar.getRating() != 0) ? "" + (int) ratingBar.getRating() : "");
					} catch (Exception e) {
					}
				}
			});

			if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
				// setRating fires the listener before this row is registered in mapEntryEdit, so
				// the holder text is set here directly from the stored value.
				ratingBar.setRating(Float.valueOf(objAttribute.getAttributeValue()));
				mEntryEdt.setText(objAttribute.getAttributeValue());
			}

		} else if (attributeType.equalsIgnoreCase("TextBoxND")) {

			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(false);
			mEntryEdt.setTag(operationId);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER);
			mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			// Decimal input keeps two decimal places; see DecimalDigitsInputFilter for the exact
			// limits.
			mEntryEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(objAttribute.getMaxLength(), 2)});
			final long minValue = objAttribute.getMinValue();
			final long maxValue = objAttribute.getMaxValue();
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));
			if (!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
				if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
					mEntryEdt.setText(objAttribute.getAttributeValue());
				} else {
					mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
				}
			} else {
				mEntryEdt.setText(objAttribute.getAttributeValue());
			}

		} else if (attributeType.equalsIgnoreCase("TextBox")) {

			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(true);
			mEntryEdt.setTag(operationId);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER);
			mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(objAttribute.getMaxLength())});
			final long minValue = objAttribute.getMinValue();
			long maxValue = objAttribute.getMaxValue();
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));
			mEntryEdt.setInputType(InputType.TYPE_CLASS_TEXT);
			// TextBox rows with attribute id 20 or 21 are counted for the location grouping below.
			if(operationId == 21 || operationId == 20 ) {
				locationFlag++;
			}

			// Budget (INR) becomes read-only once it holds a value; the name match ignores case.
			if (objAttribute.getAttributeName().equalsIgnoreCase("Budget (INR)") && objAttribute.getAttributeValue()!= null && objAttribute.getAttributeValue().trim().length() > 0) {
				setEditableFalse(mEntryEdt);
			}
			// Latitude and Longitude rows swap their Integer tag for the name string, which
			// onLocFound searches for, and are read-only so only the location button fills them.
			if (objAttribute.getAttributeName().equalsIgnoreCase("Latitude")) {
				mEntryEdt.setTag("Latitude");
				setEditableFalse(mEntryEdt);
			}
			else if (objAttribute.getAttributeName().equalsIgnoreCase("Longitude")) {
				mEntryEdt.setTag("Longitude");
				setEditableFalse(mEntryEdt);
			}

			// setFilters replaces the filters set a few lines up, so TextBox rows end with either
			// DecimalDigitsInputFilter(4, 6) or the character filter with a fixed 30-character
			// limit instead of getMaxLength.
			if (objAttribute.getAttributeName().equalsIgnoreCase("Latitude") || objAttribute.getAttributeName().equalsIgnoreCase("Longitude")) {
				mEntryEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4,6)});
			} else {
				mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});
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

		} else if (attributeType.equalsIgnoreCase("NumberBox")) {

			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(true);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
			mEntryEdt.setTag(operationId);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER);
			mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			// The key listener accepts only digits and '.', and the length is capped at
			// getMaxLength.
			mEntryEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
			mEntryEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(objAttribute.getMaxLength())});
			final long minValue = objAttribute.getMinValue();
			final long maxValue = objAttribute.getMaxValue();
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));
			if (!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
				if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
					mEntryEdt.setText(objAttribute.getAttributeValue());
				} else {
					mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
				}
			} else {
				mEntryEdt.setText(objAttribute.getAttributeValue());
			}

		} else if (attributeType.equalsIgnoreCase("Label")) {

			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(true);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);
			mEntryEdt.setTag(operationId);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER);
			// Labels are disabled. With no usable default, a stored value other than "NA" is
			// shown, taken from the attributevalue argument; otherwise the editor is made
			// INVISIBLE, which still keeps its space in the row.
			mEntryEdt.setEnabled(false);
			if (!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
				if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
					mEntryEdt.setText(objAttribute.getAttributeValue());
				} else {
					mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
				}
			} else {
				if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0 && !objAttribute.getAttributeValue().equalsIgnoreCase("NA")) {
					mEntryEdt.setText(attributevalue);
				} else {
					mEntryEdt.setVisibility(View.INVISIBLE);
				}
			}
		}
         else if (attributeType.equalsIgnoreCase("Checkbox")) {
			mEntryEdtCh = new CheckBox(context);

			mEntryEdtCh.setTag(operationId);
			mEntryEdtCh.setId(mForOperations);
			mEntryEdtCh.setGravity(Gravity.CENTER_HORIZONTAL);
			// Checked state: with default "True" the box is checked unless the value is "False",
			// so a null value is checked; with any other default it is checked only when the value
			// is "True".
			if (!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("True")) {
				if ("True".equalsIgnoreCase(objAttribute.getAttributeValue())) {
					mEntryEdtCh.setChecked(true);
				} else {
					mEntryEdtCh.setChecked(false);
				}
			} else {
				mEntryEdtCh.setChecked(!"False".equalsIgnoreCase(objAttribute.getAttributeValue()));
			}
			// The checkbox writes "true" or "false" into its placeholder EditText, found in
			// mapEntryEdit by attribute id, so validation and the host read it like any text
			// value.
			mEntryEdtCh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
					mapEntryEdit.get((Integer) arg0.getTag()).setText(""+ arg1);
				}
			});
		}

		else if (attributeType.equalsIgnoreCase("image")) {

			// Shows a camera icon, or the picture at the imageDetails path if that file exists; a
			// tap opens PictureReporting with the activity, assignment, attribute and farmer ids.
			imageView = new ImageView(context);
			imageView.setImageResource(R.drawable.cam);
			imageView.setTag(operationId);
			imageView.setPadding(0, 10, 0, 10);

			if (imageDetails != null) {
				String attachmentPath = imageDetails.getPicturePath();
				File imgFile = new File(attachmentPath);
				if (imgFile.exists()) {
					Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					imageView.setImageBitmap(myBitmap);
				}
			}
			mImageviews.add(imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, PictureReporting.class);
					intent.putExtra("activityId",activityId);
					intent.putExtra("assignmentId",assignmentID);
					intent.putExtra("attributeId",operationId);
					intent.putExtra("farmerId", farmerId);

					startActivity(intent);
				}
			});
		}

		TextView txtStatusBlankField = new TextView(context);
		LayoutParams lpHidden = new LayoutParams(0, 0);
		LayoutParams lpBlankField = new LayoutParams(0, 0);
		LayoutParams lpattName;
		LayoutParams lpattNamer;
		LayoutParams lpEntryEdt;
		LayoutParams lpimageView;
		// A non-zero child count switches to weights that leave room for a plus button, which uses
		// lpattName with weight 0.9, full height and top gravity; without children the label and
		// most controls each take weight 0.5 and lpattName is WRAP_CONTENT, which the rating bar
		// also uses.
		int childCount = getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(operationId, activityId));
		if (childCount != 0) {
			lpimageView = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, 0.45f);
			lpimageView.gravity = Gravity.CENTER;
			ImgLp = new LinearLayout.LayoutParams(Integer.valueOf(-1), -2, 0.6f);
			lpattNamer = new LinearLayout.LayoutParams(Integer.valueOf(-1), -2, 0.5f);
			lpattNamer.leftMargin = 10;
			lpattName = new LinearLayout.LayoutParams(Integer.valueOf(-1), -1, 0.9f);
			lpattName.gravity = Gravity.TOP;
			lpEntryEdt = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, 0.5f);
			lpEntryEdt.leftMargin = 10;
		} else {
			lpimageView = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, 0.45f);
			lpimageView.gravity = Gravity.CENTER;
			ImgLp = new LinearLayout.LayoutParams(Integer.valueOf(-1), -2, 0.5f);
			lpattNamer = new LinearLayout.LayoutParams(Integer.valueOf(-1), -2, 0.5f);
			lpattNamer.leftMargin = 10;
			lpEntryEdt = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, 0.4f);
			lpEntryEdt.leftMargin = 10;
			lpattName = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		attName.setLayoutParams(ImgLp);
		txtHidden.setLayoutParams(lpHidden);
		txtStatusBlankField.setLayoutParams(lpBlankField);

		// Types are compared ignoring case, so "DropDown" here matches rows created under
		// "Dropdown". TextArea uses lpEntryEdt with a fixed height of 100 px and the image uses
		// lpimageView.
		if (attributeType.equalsIgnoreCase("NumberBox")) {
			mEntryEdt.setLayoutParams(lpattNamer);
		} else if (attributeType.equalsIgnoreCase("DropDown")) {
			mEntryEdtSp.setLayoutParams(lpattNamer);
		} else if (attributeType.equalsIgnoreCase("Multiselect Dropdown")) {
			mEntryEdtSp.setLayoutParams(lpattNamer);
		} else if (attributeType.equalsIgnoreCase("TextBox")) {
			mEntryEdt.setLayoutParams(lpattNamer);
		} else if (attributeType.equalsIgnoreCase("DatePicker")) {
			mDatetext.setLayoutParams(lpattNamer);
		} else if (attributeType.equalsIgnoreCase("TimePicker")) {
			mTimeText.setLayoutParams(lpattNamer);
		} else if (attributeType.equalsIgnoreCase("Label")) {
			mEntryEdt.setLayoutParams(lpattNamer);
		} else if (attributeType.equalsIgnoreCase("image")) {
			imageView.setLayoutParams(lpimageView);
		} else if (attributeType.equalsIgnoreCase("TextArea")) {
			mEntryEdt.setLayoutParams(lpEntryEdt);
		} else if (attributeType.equalsIgnoreCase("TextBoxN")) {
			mEntryEdt.setLayoutParams(lpattNamer);
		} else if (attributeType.equalsIgnoreCase("TextBoxND")) {
			mEntryEdt.setLayoutParams(lpattNamer);
		} else if (attributeType.equalsIgnoreCase("Rating")) {
			ratingBar.setLayoutParams(lpattName);
		}else if (attributeType.equalsIgnoreCase("Checkbox")) {
			mEntryEdtCh.setLayoutParams(lpattNamer);
		}

		// The label is always child 0 and the control, when the type is handled, child 1; the
		// read-only checks below rely on that index.
		attchLayout.addView(attName);
		if (attributeType.equalsIgnoreCase("NumberBox")) {
			attchLayout.addView(mEntryEdt);
		} else if (attributeType.equalsIgnoreCase("DropDown")) {
			attchLayout.addView(mEntryEdtSp);
		} else if (attributeType.equalsIgnoreCase("Multiselect Dropdown")) {
			attchLayout.addView(mEntryEdtSp);
		} else if (attributeType.equalsIgnoreCase("TextBox")) {
			attchLayout.addView(mEntryEdt);
		} else if (attributeType.equalsIgnoreCase("DatePicker")) {
			attchLayout.addView(mDatetext);
		} else if (attributeType.equalsIgnoreCase("TimePicker")) {
			attchLayout.addView(mTimeText);
		} else if (attributeType.equalsIgnoreCase("Label")) {
			attchLayout.addView(mEntryEdt);
		} else if (attributeType.equalsIgnoreCase("image")) {
			attchLayout.addView(imageView);
		}  else if (attributeType.equalsIgnoreCase("TextArea")) {
			attchLayout.addView(mEntryEdt);
		} else if (attributeType.equalsIgnoreCase("TextBoxN")) {
			attchLayout.addView(mEntryEdt);
		} else if (attributeType.equalsIgnoreCase("Rating")) {
			attchLayout.addView(ratingBar);
		} else if (attributeType.equalsIgnoreCase("TextBoxND")) {
			attchLayout.addView(mEntryEdt);
		} else if (attributeType.equalsIgnoreCase("Checkbox")) {
			attchLayout.addView(mEntryEdtCh);
		}

		// For rows not self-assigned, read-only attributes lock the control, but only when it is
		// an EditText, so checkbox, rating and image controls stay active.
		if(isSelfassign==0) {

			if(attchLayout.getChildAt(1) != null && attchLayout.getChildAt(1) instanceof EditText) {
				if(objAttribute.getIsReadOnly() == 1) {
					setEditableFalse((EditText) attchLayout.getChildAt(1));
				}
			}
		}

		// A completed activity locks every EditText control whatever its read-only flag.
		if(isCOmpleted != null && !isCOmpleted.equalsIgnoreCase("null")) {
			if(isCOmpleted.equalsIgnoreCase("1")) {

				if (attchLayout.getChildAt(1) != null && attchLayout.getChildAt(1) instanceof EditText) {
					setEditableFalse((EditText) attchLayout.getChildAt(1));
				}
			}
		}

		childCount = getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(operationId, activityId));
		// The plus button is placed between label and control by removing child 1, adding the
		// button and re-adding the control, giving label, button, control.
		if (childCount != 0) {
			Button plusimgbtn = new Button(AttributesActivity_FBF.this);
			plusimgbtn.setTextSize(22);
			plusimgbtn.setTag(operationId);
			plusimgbtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.plus));

			plusimgbtn.setLayoutParams(lpattName);
			if(attchLayout.getChildAt(1) != null) {
				View lastview= attchLayout.getChildAt(1);
				attchLayout.removeViewAt(1);
				attchLayout.addView(plusimgbtn);
				attchLayout.addView(lastview);
			}
			else {
				attchLayout.addView(plusimgbtn);
			}
				// Tapping plus finds the first EditText in the row and opens the child-attribute
				// screen with its text as the count.
				plusimgbtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						LinearLayout parent = (LinearLayout) v.getParent();
						for (int i = 0; i < parent.getChildCount(); i++) {
							View vi = parent.getChildAt(i);
							if (vi instanceof EditText) {
								EditText et = (EditText) vi;
								showAddVillageDetailsDialog(et, v.getTag().toString(), objAttribute.getDisplayType(), objAttribute);
								break;
							}
						}
					}
				});


		}

		// Location grouping: the first counted row goes into a new vertical locationLayout that is
		// not attached yet; the second is added to it along with a row holding an invisible spacer
		// and the location button, and only then is the group attached as a single child of
		// linear. Rows of other types built in between are attached directly, so they appear above
		// the group.
		if(locationFlag == 1) {
			locationLayout = new LinearLayout(context);
			locationLayout.setOrientation(LinearLayout.VERTICAL);
			locationLayout.addView(attchLayout);
		}
		else if (locationFlag == 2) {
			locationLayout.addView(attchLayout);
			LinearLayout attchLayout1 = new LinearLayout(context);
			attchLayout1.setOrientation(LinearLayout.HORIZONTAL);
			attchLayout1.setGravity(Gravity.CENTER_VERTICAL);
			attchLayout1.setId(layoutId);

			TextView txtStatusBlankField1 = new TextView(context);
			txtStatusBlankField1.setTextColor(Color.DKGRAY);
			txtStatusBlankField1.setVisibility(View.INVISIBLE);
			attchLayout1.addView(txtStatusBlankField1, ImgLp);
			locationBtn = new Button(context);
			locationBtn.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_getButton()));
			
			// The button's tag is the attribute name of the second counted row; onLocFound
			// compares it case-sensitively with "Latitude" and "Longitude".
			locationBtn.setTag(finalAttriName);
			locationBtn.setGravity(Gravity.CENTER);
			locationBtn.setTextColor(Color.WHITE);
			locationBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_btn));
			LinearLayout.LayoutParams lpattNamer1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.45f);
			lpattNamer1.leftMargin = 10;
			attchLayout1.addView(locationBtn, lpattNamer1);
			locationLayout.addView(attchLayout1);
			linear.addView(locationLayout);
			locationFlag = 0;
			// The tapped button is remembered in locationView before the location request starts,
			// since onLocFound walks up from it.
			locationBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					locationView = v;
					findCurrentLocation();
				}
			});
		}
		else {
			linear.addView(attchLayout);
		}

		// mapEntryEditIds maps the attribute id to this row's position, which the dropdown
		// listeners and the watcher use to reach mEntryArr, mEntryArrIds and listAttributes;
		// mapEntryEdit maps the attribute id to the value editor. A repeated attribute id
		// overwrites both map entries while the lists keep both rows.
		mattributesnamesArr.add(attName);
		mEntryArrIds.add(txtHidden);
		mapEntryEditIds.put(operationId,mForOperations);
		if (attributeType.equalsIgnoreCase("NumberBox")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(operationId, mEntryEdt);
		}
		if (attributeType.equalsIgnoreCase("TextBox")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(operationId, mEntryEdt);
		} else if (attributeType.equalsIgnoreCase("TextArea")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(operationId, mEntryEdt);
		} else if (attributeType.equalsIgnoreCase("TextBoxND")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(operationId, mEntryEdt);
		} else if (attributeType.equalsIgnoreCase("TextBoxN")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(operationId, mEntryEdt);
		} else if (attributeType.equalsIgnoreCase("Rating")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(operationId, mEntryEdt);
		} else if (attributeType.equalsIgnoreCase("DropDown")) {
			mEntryArr.add(mEntryEdtSp);
			mapEntryEdit.put(operationId, mEntryEdtSp);
		} else if (attributeType.equalsIgnoreCase("Multiselect Dropdown")) {
			mEntryArr.add(mEntryEdtSp);
			mapEntryEdit.put(operationId, mEntryEdtSp);
		} else if (attributeType.equalsIgnoreCase("DatePicker")) {
			mEntryArr.add(mDatetext);
			mapEntryEdit.put(operationId, mDatetext);
		} else if (attributeType.equalsIgnoreCase("timePicker")) {
			mEntryArr.add(mTimeText);
			mapEntryEdit.put(operationId, mTimeText);
		} else if (attributeType.equalsIgnoreCase("Label")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(operationId, mEntryEdt);
		}
		else if (attributeType.equalsIgnoreCase("Checkbox")) {
			// Checkbox and image rows store a placeholder EditText that is never shown: the
			// checkbox one starts as "true" or "false", the image one as "NA".
			EditText ma= new EditText(context);
			ma.setText(""+ mEntryEdtCh.isChecked());
			mEntryArr.add(ma);
			mapEntryEdit.put(operationId, ma);
		}
		else if (attributeType.equalsIgnoreCase("image")) {
			EditText mp= new EditText(context);
			mp.setText("NA");
			mEntryArr.add(mp);
			mapEntryEdit.put(operationId, mEntryEdt);
		}

		// Advanced once per row so the next row container gets a new id.
		layoutId ++;
	}



	@Override
	public void onClick(View v) {

	}


	/**
	 * Opens the single-select popup for a dropdown row. Filter values come from up to three parent
	 * attributes named by getFilterAttribute1 to 3; their positions are found through
	 * mapEntryEditIds and their selected ids read from the hidden holders in mEntryArrIds.
	 */
	OnClickListener operationListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v instanceof EditText)
				((EditText)v).setError(null);
			int count = ((Integer) v.getTag());
			// The view id is the row position, so it indexes listAttributes and, below, the hidden
			// holder handed to the popup.
			int spinPos = v.getId();
			StringBuilder sbwhere;
			sbwhere = new StringBuilder();
			AttributeModel currentAtt = listAttributes.get(spinPos);
            String firstfilter = "";

            String secondfilter = "";
            String thirdfilter = "";

			 try {

				 // With a source query, parent ids are passed raw as three separate filter
				 // arguments; an empty mandatory parent gets an error mark and a toast and no
				 // popup opens, while an empty optional parent leaves its filter blank.
				 if (currentAtt.getSourceQuery() != null && !currentAtt.getSourceQuery().equals("")) {

					 if (currentAtt.getFilterAttribute1() != 0) {
						 if(!mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getText().toString().equals("")){
							 firstfilter = mEntryArrIds.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getText().toString();
						 }
						 else{
							 if(listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getIsMandatory() == 1){
								 mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getAttributeName());
								 Toast.makeText(AttributesActivity_FBF.this,"Please select " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getAttributeName(),Toast.LENGTH_LONG).show();
								 return;
							 }
						 }
					 }

					 if (currentAtt.getFilterAttribute2() != 0) {
						 if(!mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getText().toString().equals("")){
							 secondfilter = mEntryArrIds.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getText().toString();
						 }
						 else{
							 if(listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getIsMandatory() == 1){
								 mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getAttributeName());
								 Toast.makeText(AttributesActivity_FBF.this,"Please select " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getAttributeName(),Toast.LENGTH_LONG).show();
								 return;
							 }
						 }

					 }


					 if (currentAtt.getFilterAttribute3() != 0) {
						 if(!mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getText().toString().equals("")){
							 thirdfilter = mEntryArrIds.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getText().toString();
						 }
						 else{
							 if(listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getIsMandatory() == 1){
								 mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getAttributeName());
								 Toast.makeText(AttributesActivity_FBF.this,"Please select " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getAttributeName(),Toast.LENGTH_LONG).show();
								 return;
							 }
						 }

					 }

					 // The popup receives the tapped view and this row's hidden holder from
					 // mEntryArrIds; the where fragment is still empty on this path.
					 ListPopupOne m = new ListPopupOne(AttributesActivity_FBF.this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + listAttributes.get(spinPos).getAttributeName(), Queries.getInstance().gettingYesorNoDropdownValuesDynamicWithSourceQry(currentAtt.getSourceQuery(), listAttributes.get(spinPos).getAttributeValueField(), listAttributes.get(spinPos).getAttributeDisplayField(), firstfilter,secondfilter,thirdfilter,listAttributes.get(spinPos).getAttributeSource(), farmerId, activityId,activityAssignmentId,listAttributes.get(spinPos).getAttributeId(),sbwhere.toString(),transId),v,(TextView) mEntryArrIds.get(v.getId()));
					 m.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					 m.show();
					 // Keeps the soft keyboard hidden while the popup is up.
					 m.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					 return;
				 }


					 // Without a source query, each filled parent becomes a clause of the form
					 // display field IN ( ids ); an empty mandatory parent only gets an error
					 // mark, and the popup still opens without that clause.
					 if (currentAtt.getFilterAttribute1() == 0 && currentAtt.getFilterAttribute2() == 0 && currentAtt.getFilterAttribute3() == 0) {
						 sbwhere.append("");
					 } else {
						 if(currentAtt.getFilterAttribute1() != 0){
							 if(!mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getText().toString().equals("")){
								 firstfilter = listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getAttributeDisplayField() + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getText().toString() + ")";
							 }
							 else{
								 if(listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getIsMandatory() == 1){
									 mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getAttributeName());
								 }
							 }
						 }

						 if(currentAtt.getFilterAttribute2() != 0){
							 if(!mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getText().toString().equals("")){
								 secondfilter = listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getAttributeDisplayField() + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getText().toString() + ")";
							 }
							 else{
								 if(listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getIsMandatory() == 1){
									 mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getAttributeName());
								 }
							 }
						 }

						 if (currentAtt.getFilterAttribute3() != 0) {
							 if(!mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getText().toString().equals("")){
								 thirdfilter = listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getAttributeDisplayField() + " IN (" + mEntryArrIds.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getText().toString() + ")";
							 }
							 else{
								 if(listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getIsMandatory() == 1){
									 mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getAttributeName());
								 }
							 }
						 }

						 // Clauses are joined after a leading space, each prefixed with " and ":
						 // parents with display fields X holding "3,5" and Y holding "7" give "
						 // and X IN ( 3,5) and Y IN ( 7)".
						 if(firstfilter.equals("") && secondfilter.equals("") && thirdfilter.equals("")){
							 sbwhere.append("");
						 }
						 else{
							 sbwhere.append(" ");
							 
							 if(!firstfilter.equals("")){
								 sbwhere.append(" and " + firstfilter);
							 }

							 if(!secondfilter.equals("")){
								 sbwhere.append(" and " + secondfilter);
							 }

							 if(!thirdfilter.equals("")){
								 sbwhere.append(" and " + thirdfilter);
							 }
						 }

					 }

					 // Rows sourced from ComplaintParentCategoryMaster are also limited to this
					 // screen's segmentId.
					 if (currentAtt.getAttributeSource().equals("ComplaintParentCategoryMaster")) {

						 sbwhere.append(" and CusSegmentId = " + segmentId);
					 }

					 // When the dynamic condition is "1", every "@" in the lookup key becomes the
					 // quoted farmerId: with farmerId F7, "FarmerId=@" turns into "FarmerId='F7'".
					 String lookupKey = listAttributes.get(spinPos).getAttributeLookupKey();
					 if (listAttributes.get(spinPos).getDynamicCondition() != null && listAttributes.get(spinPos).getDynamicCondition().equals("1") && lookupKey != null) {
						 lookupKey = lookupKey.replace("@", "'" + farmerId + "'");
					 }

					 // Attribute id 562 uses the plots variant of the dropdown query and every
					 // other id the general one; both get the lookup key and where fragment built
					 // above.
					 if(listAttributes.get(spinPos).getAttributeId() == 562) {
						 ListPopupOne m = new ListPopupOne(AttributesActivity_FBF.this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + listAttributes.get(spinPos).getAttributeName(), Queries.getInstance().gettingYesorNoDropdownValuesDynamicPlots(listAttributes.get(spinPos).getAttributeValueField(), listAttributes.get(spinPos).getAttributeDisplayField(), lookupKey, listAttributes.get(spinPos).getAttributeSource(), farmerId, activityId, activityAssignmentId,listAttributes.get(spinPos).getAttributeId(),sbwhere.toString()),v,(TextView) mEntryArrIds.get(v.getId()));
						 m.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						 m.show();

						 m.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					 }
					 else{
						 ListPopupOne m = new ListPopupOne(AttributesActivity_FBF.this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + listAttributes.get(spinPos).getAttributeName(), Queries.getInstance().gettingYesorNoDropdownValuesDynamic(listAttributes.get(spinPos).getAttributeValueField(), listAttributes.get(spinPos).getAttributeDisplayField(), lookupKey, listAttributes.get(spinPos).getAttributeSource(), farmerId, activityId, activityAssignmentId,listAttributes.get(spinPos).getAttributeId(),sbwhere.toString()),v,(TextView) mEntryArrIds.get(v.getId()));
						 m.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						 m.show();

						 m.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					 }

			 } catch (Exception e) {
				 // Any failure, such as a parent id missing from mapEntryEditIds, is logged and no
				 // popup is shown.
				 PLog.e(TAG,e,0);
				 sbwhere.append("");
			 }
		}
	};

	/**
	 * Shared between row construction and the multi-select listener: rebuilt on each multi-select
	 * tap and handed to the checkbox dialog.
	 */
	public List<BrandsModel> brandsList = null;


	/**
	 * Same parent-filter rules as operationListener, but the options are first loaded into
	 * brandsList so an empty result shows a no-data toast instead of an empty dialog.
	 */
	OnClickListener operationListenerMultiSelect = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v instanceof EditText)
				((EditText)v).setError(null);
			int count = ((Integer) v.getTag());
			int spinPos = v.getId();
			brandsList = new ArrayList<BrandsModel>();
			StringBuilder sbwhere;
			sbwhere = new StringBuilder();

			AttributeModel currentAtt = listAttributes.get(spinPos);
			String firstfilter = "";

			String secondfilter = "";
			String thirdfilter = "";

			try {


				if (currentAtt.getSourceQuery() != null && !currentAtt.getSourceQuery().equals("")) {

					if (currentAtt.getFilterAttribute1() != 0) {
						if(!mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getText().toString().equals("")){
							firstfilter = mEntryArrIds.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getText().toString();
						}
						else{
							if(listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getIsMandatory() == 1){
								mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getAttributeName());
								Toast.makeText(AttributesActivity_FBF.this,"Please select " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getAttributeName(),Toast.LENGTH_LONG).show();
								return;
							}
						}

					}

					if (currentAtt.getFilterAttribute2() != 0) {
						if(!mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getText().toString().equals("")){
							secondfilter = mEntryArrIds.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getText().toString();
						}
						else{
							if(listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getIsMandatory() == 1){
								mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getAttributeName());
								Toast.makeText(AttributesActivity_FBF.this,"Please select " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getAttributeName(),Toast.LENGTH_LONG).show();
								return;
							}
						}

					}


					if (currentAtt.getFilterAttribute3() != 0) {
						if(!mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getText().toString().equals("")){
							thirdfilter = mEntryArrIds.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getText().toString();
						}
						else{
							if(listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getIsMandatory() == 1){
								mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getAttributeName());
								Toast.makeText(AttributesActivity_FBF.this,"Please select " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getAttributeName(),Toast.LENGTH_LONG).show();
								return;
							}
						}

					}

					brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().gettingYesorNoDropdownValuesDynamicWithSourceQry(currentAtt.getSourceQuery(), listAttributes.get(spinPos).getAttributeValueField(), listAttributes.get(spinPos).getAttributeDisplayField(), firstfilter,secondfilter,thirdfilter,listAttributes.get(spinPos).getAttributeSource(), farmerId, activityId,activityAssignmentId,listAttributes.get(spinPos).getAttributeId(),sbwhere.toString(),transId));
					
					if(brandsList != null && brandsList.size() != 0) {

						// The dialog gets the tapped view, this row's hidden holder and the
						// attribute's getMaxLength as its last argument.
						CustomCheckBoxDialog m = new CustomCheckBoxDialog(AttributesActivity_FBF.this, brandsList, ismba, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + listAttributes.get(spinPos).getAttributeName(), v, (TextView) mEntryArrIds.get(v.getId()), listAttributes.get(spinPos).getMaxLength());
						m.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

						m.show();
						m.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}
					else
					{
						Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()), Toast.LENGTH_SHORT).show();
					}
					return;
				}


				// The lookup path here builds the same IN clauses, with trailing spaces, but
				// passes the lookup key unchanged and adds no segment filter.
				if (currentAtt.getFilterAttribute1() == 0 && currentAtt.getFilterAttribute2() == 0 && currentAtt.getFilterAttribute3() == 0) {
					sbwhere.append("");
				} else {
					if(currentAtt.getFilterAttribute1() != 0){
						if(!mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getText().toString().equals("")){
							firstfilter = listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getAttributeDisplayField() + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getText().toString() + " ) ";
						}
						else{
							if(listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getIsMandatory() == 1){
								mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute1())).getAttributeName());
							}
						}
					}

					if(currentAtt.getFilterAttribute2() != 0){
						if(!mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getText().toString().equals("")){
							secondfilter = listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getAttributeDisplayField() + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getText().toString() + " ) ";
						}
						else{
							if(listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getIsMandatory() == 1){
								mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute2())).getAttributeName());
							}
						}
					}

					if (currentAtt.getFilterAttribute3() != 0) {
						if(!mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getText().toString().equals("")){
							thirdfilter = listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getAttributeDisplayField() + " IN (  " + mEntryArrIds.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getText().toString() + " ) ";
						}
						else{
							if(listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getIsMandatory() == 1){
								mEntryArr.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(currentAtt.getFilterAttribute3())).getAttributeName());
							}
						}
					}

					if(firstfilter.equals("") && secondfilter.equals("") && thirdfilter.equals("")){
						sbwhere.append("");
					}
					else{
						sbwhere.append(" ");

						if(!firstfilter.equals("")){
							sbwhere.append(" and " + firstfilter);
						}

						if(!secondfilter.equals("")){
							sbwhere.append(" and " + secondfilter);
						}

						if(!thirdfilter.equals("")){
							sbwhere.append(" and " + thirdfilter);
						}
					}
				}

				brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().gettingYesorNoDropdownValuesDynamic(listAttributes.get(spinPos).getAttributeValueField(), listAttributes.get(spinPos).getAttributeDisplayField(), listAttributes.get(spinPos).getAttributeLookupKey(), listAttributes.get(spinPos).getAttributeSource(), farmerId, activityId, activityAssignmentId,listAttributes.get(spinPos).getAttributeId(),sbwhere.toString()));
				
				if(brandsList != null && brandsList.size() != 0) {
					CustomCheckBoxDialog m = new CustomCheckBoxDialog(AttributesActivity_FBF.this, brandsList, ismba, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + listAttributes.get(spinPos).getAttributeName(), v, (TextView) mEntryArrIds.get(v.getId()), listAttributes.get(spinPos).getMaxLength());

					m.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

					m.show();
					m.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				}
				else
				{
					Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Failures are logged and printed, and no dialog opens.
				PLog.e(TAG,e);
				e.printStackTrace();
				sbwhere.append("");
			}

		}
	};


	/**
	 * A down touch that UtilDeclarations.isOutOfBounds reports as outside is consumed; every other
	 * event returns false without calling the superclass.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (UtilDeclarations.isOutOfBounds(event, AttributesActivity_FBF.this))
				return true;
		}
		return false;
	}
	/**
	 * Copies each attribute through the AttributeModel copy constructor into a list sized like the
	 * source; a null list throws.
	 */
	public static List<AttributeModel> cloneList(List<AttributeModel> list) {
		List<AttributeModel> clone = new ArrayList<AttributeModel>(list.size());
		for (AttributeModel item : list)
			clone.add(new AttributeModel(item));
		return clone;
	}

	/**
	 * Walks mEntryArr by index and reads the attribute at the same index of listAttributes, so
	 * both must stay aligned. Nothing is returned: results show only as errors on the editors.
	 * Mandatory rows must be non-blank; each non-blank row is checked against a non-zero
	 * getMinLength, using trimmed length for mandatory rows and raw length otherwise, and TextBoxN
	 * or TextBoxND rows against a non-zero getMinValue. A row that passes has its error cleared.
	 */
	@Override
	public void onValidate(boolean isShowingErrors) {

		for(int i=0; i<mEntryArr.size(); i++){
			boolean isValidated = true;
			String val = "0";
			AttributeModel objAt = listAttributes.get(i);
			try {
				if(objAt.getIsMandatory() == 1){
					if(mEntryArr.get(i).getText().toString().trim().length() == 0){
						mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + objAt.getAttributeName());
						isValidated = false;
					}
					else{
						if(objAt.getMinLength() != 0){
							if(mEntryArr.get(i).getText().toString().trim().length() < objAt.getMinLength()){
								mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + objAt.getAttributeName() + " - " + objAt.getMinLength());
								isValidated = false;
							}
						}

						if (objAt.getControlType().equals("TextBoxND")) {
							try {
								Float.parseFloat(mEntryArr.get(i).getText().toString());
							} catch (Exception e) {

							}
						}


						if (objAt.getControlType().equalsIgnoreCase("TextBoxN") || objAt.getControlType().equalsIgnoreCase("TextBoxND")) {

							// val starts as "0" and takes the text when it is non-blank; with
							// minimum 10, "7" gets an error ending in " - 10" while "12" passes.
							if(objAt.getMinValue() != 0){
								if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
									val = mEntryArr.get(i).getText().toString();
								}
								if(Double.parseDouble(val) < objAt.getMinValue()){
									mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + objAt.getAttributeName() + " - " + objAt.getMinValue());
									isValidated = false;
								}
							}
						}

						if(isValidated == true){
							mEntryArr.get(i).setError(null);
						}
					}
				}
				else{
					if(mEntryArr.get(i).getText().toString().trim().length() != 0){
						if(objAt.getMinLength() != 0){
							if(mEntryArr.get(i).getText().toString().length() < objAt.getMinLength()){
								mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + objAt.getAttributeName() + " - " + objAt.getMinLength());
								isValidated = false;
							}
						}

						if (objAt.getControlType().equals("TextBoxND")) {
							try {
								Float.parseFloat(mEntryArr.get(i).getText().toString());
							} catch (Exception e) {

							}
						}

						if (objAt.getControlType().equalsIgnoreCase("TextBoxN") || objAt.getControlType().equalsIgnoreCase("TextBoxND")) {
							if(objAt.getMinValue() != 0){
								if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
									val = mEntryArr.get(i).getText().toString();
								}
								if(Double.parseDouble(val) < objAt.getMinValue()){
									mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + objAt.getAttributeName() + " - " + objAt.getMinValue());
									isValidated = false;
								}
							}
						}

						if(isValidated == true){
							mEntryArr.get(i).setError(null);
						}
					}
				}


			} catch (Exception groveException) {
				// A parse failure or list mismatch in one row is logged and the loop goes on with
				// the next row.
				PLog.e("AttributesActivity-Validation", groveException);
			}

		}
	}

	/**
	 * Runs loadAttributes in doInBackground; the 0 passed does not select the query, since
	 * loadAttributes reads the activityId field.
	 */
	private class loadDataTask extends AsyncTask<Void, Void, Void> {


		@Override
		protected Void doInBackground(Void... params) {
				loadAttributes(0);
			return null;
		}


	}

	/**
	 * Matches the text already in the field (dest), not the incoming characters, so it decides
	 * whether one more insertion is allowed. With maxLength 5 the pattern accepts 0 to 4 digits:
	 * at 4 digits typing a fifth is allowed, at 5 digits every insertion is refused by returning
	 * "". Deletions also pass through here, and returning "" for them still removes the text.
	 */
	class NumericDigitsInputFilter implements InputFilter {

        Pattern mPattern;


        /**
         * A non-positive limit falls back to 0 to 9 digits in dest, so up to 10 digits can be
         * typed.
         */
        public NumericDigitsInputFilter(int digitsBeforeZero) {
          if(digitsBeforeZero > 0) {
            mPattern = Pattern.compile("[0-9]{0,"+(digitsBeforeZero-1)+"}");
          } else {
            mPattern = Pattern.compile("[0-9]{0,9}");
          }
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }

    }

	/**
	 * Also matches dest, the text before the change. The pattern accepts up to digitsBeforeZero
	 * digits optionally followed by '.' and up to digitsAfterZero - 1 decimals, or an empty
	 * string, or a lone '.'. With (8, 2), "12.3" matches so one more decimal can be typed, giving
	 * "12.34"; "12.34" no longer matches, so further insertions are refused.
	 */
	class DecimalDigitsInputFilter implements InputFilter {


		Pattern mPattern;

		public DecimalDigitsInputFilter(int digitsBeforeZero,int digitsAfterZero) {
			mPattern=Pattern.compile("[0-9]{0,"+digitsBeforeZero+"}+((\\.[0-9]{0,"+(digitsAfterZero-1)+"})?)||(\\.)?");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

			Matcher matcher=mPattern.matcher(dest);
			if(!matcher.matches())
				return "";
			return null;
		}
	}


	/**
	 * Text watcher that clears errors, reloads key-dependent attributes and dependent
	 * dropdowns, and keeps numeric input within the attribute's max value.
	 */
	private class CustomTextWatcher implements TextWatcher
	{
		/**
		 * editText is the watched field; beforetext keeps its text from just before each change so
		 * a TextBoxND value over the maximum can be put back.
		 */
		private EditText editText;
		private long maxvalue;
		private long minValue;
		private AttributeModel obj;
		private String beforetext;

		private CustomTextWatcher(EditText editText,long minValue, long maxvalue,AttributeModel obj)
		{
			this.editText = editText;
			this.maxvalue = maxvalue;
			this.minValue = minValue;
			this.obj = obj;
		}
		public void onTextChanged(CharSequence s, int start, int before,int count)
		{

		}
		public void beforeTextChanged(CharSequence s, int start,int count,int after)
		{
			beforetext = s.toString();
		}

		public void afterTextChanged(Editable s)
		{

			// Any edit clears the field's error first.
			editText.setError(null);
			if (obj.getControlType().equalsIgnoreCase("Dropdown")) {
				// For a key dropdown the visible text is stored as the attribute value, and a
				// value other than blank or "0" re-queries which attributes apply.
				if (obj.getIsKeyAttribute() == 1) {
					obj.setAttributeValue(s.toString());

					if (!obj.getAttributeValue().equalsIgnoreCase("0") && !obj.getAttributeValue().equalsIgnoreCase("")) {
						// When key mappings exist for the selected display field, current rows
						// whose attribute id is absent from the fetched list are removed from
						// listAttributes, the container and the parallel lists, and every fetched
						// attribute is then appended and built as a new row at the end. Removal
						// goes by findModelPosition, so it depends on container children lining up
						// with list positions.
						if (getDataFromDB.getKeyAttributeMappingCount(activityId, getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId()) != 0) {
							try {
								List<AttributeModel> FilterAttributeList = new ArrayList<AttributeModel>();

								List<AttributeModel> listAttributesfilter = GetDataFromDB.getInstance().getPMCFBFActivityAttributes(Queries.getInstance().getPMCFBFActivityKeyAttributes(activityId, getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId()));
								listAttributesfilter = GetDataFromDB.getInstance().getPMCFBFActivityAttributes(Queries.getInstance().getPMCFBFActivityKeyAttributes(activityId, getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId()));

								for (AttributeModel model : listAttributes) {
									AttributeModel attribute = performFiltering(listAttributesfilter, "", model);
									if (attribute != null) {
										FilterAttributeList.add(attribute);
									}
								}

								if (FilterAttributeList.size() > 0) {
									for (AttributeModel attModel : FilterAttributeList) {
										int pos = findModelPosition(listAttributes, attModel);
										listAttributes.remove(pos);
										mAddDynamicLinear.removeViewAt(pos);
										mForOperations--;
										mattributesnamesArr.remove(pos);
										mEntryArrIds.remove(pos);
										mEntryArr.remove(pos);
									}
								}

								for (AttributeModel model123 : listAttributesfilter) {
									listAttributes.add(model123);
									addOperationsDynamicLayout(model123.getAttributeName(), model123.getControlType(), model123.getAttributeId(), model123.getAttributeValue(), model123, mAddDynamicLinear, false);
								}

							} catch (Exception e) {
								PLog.e(TAG, e);
							}
						} else {

							// Without mappings, the general attribute list is fetched and current
							// rows absent from it are removed the same way; nothing is added.
							try {
								List<AttributeModel> FilterAttributeList = new ArrayList<AttributeModel>();

								List<AttributeModel> listAttributesfilter = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getPMCActivityAttributeQueryUpdatedFBF(farmerId,activityId,activityAssignmentId,transId));
								for (AttributeModel model : listAttributes) {
									AttributeModel attribute = performFiltering(listAttributesfilter, "", model);
									if (attribute != null) {
										FilterAttributeList.add(attribute);
									}
								}

								if (FilterAttributeList.size() > 0) {
									for (AttributeModel attModel : FilterAttributeList) {
										int pos = findModelPosition(listAttributes, attModel);
										listAttributes.remove(pos);
										mAddDynamicLinear.removeViewAt(pos);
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

				// Every row that names this attribute as one of its three filter attributes is
				// cleared, both visible text and hidden ids. Clearing a dependent dropdown runs
				// its own watcher, so the reset cascades down the chain.
				List<Integer> dependentAttributeIds = filterAttributesByFilterAttribute(obj.getAttributeId());
				

				if(dependentAttributeIds.size() > 0){
					for(int attributeId : dependentAttributeIds){
						mEntryArr.get(mapEntryEditIds.get(attributeId)).setText("");
						mEntryArrIds.get(mapEntryEditIds.get(attributeId)).setText("");
					}
				}

			}
			else if (obj.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
				// Multi-select rows clear their dependent rows the same way.
				List<Integer> dependentAttributeIds = filterAttributesByFilterAttribute(obj.getAttributeId());

				if(dependentAttributeIds.size() > 0){
					for(int attributeId : dependentAttributeIds){
						mEntryArr.get(mapEntryEditIds.get(attributeId)).setText("");
						mEntryArrIds.get(mapEntryEditIds.get(attributeId)).setText("");
					}
				}
			}
			else if (obj.getControlType().equalsIgnoreCase("TextBoxN") || obj.getControlType().equalsIgnoreCase("TextBoxND")) {
				if (!(s.toString().equalsIgnoreCase("")) && !(s.toString().equalsIgnoreCase("."))) {
					if (obj.getControlType().equalsIgnoreCase("TextBoxN")) {
						// For TextBoxN, when the length equals maxvalue the text is set again with
						// this watcher detached, so the set does not re-enter this method.
						if (s.length() == maxvalue) {
							editText.removeTextChangedListener(this);
							editText.setText(s);
							editText.addTextChangedListener(this);
						}
					}  else {
						// For TextBoxND with a positive maximum, a value above it goes back to the
						// previous text: with maximum 100 and "100" in the field, typing "5" gives
						// "1005", which reverts to "100". The revert re-enters this method but
						// stops there because 100 is not above 100.
						if (maxvalue > 0 && Float.parseFloat(s.toString()) > maxvalue) {
							editText.setText(beforetext);
						}
					}
				}
			}
		}

	}

	/**
	 * Static bridge: casts the given context to AttributeEventListener, so a context that does not
	 * implement it throws ClassCastException, and passes the static lists, which belong to the
	 * most recently built screen.
	 */
	public static void methodToGetData(Context context) {
		((AttributeEventListener)context).GetData(listAttributes,mEntryArr,mEntryArrIds);
	}

	/**
	 * Returns null when any attribute in the list has the model's id, otherwise the model itself;
	 * callers collect the non-null results as rows to remove. The copy is taken while holding this
	 * activity's lock.
	 */
	protected AttributeModel performFiltering(List<AttributeModel> attributes, String constraint, AttributeModel model) {
		List<AttributeModel> updateattributes = new ArrayList<AttributeModel>();
		List<AttributeModel> filteredList = new ArrayList<AttributeModel>();
		synchronized (this) {
			updateattributes.addAll(attributes);
		}

		boolean isAttchanged = false;

		for (AttributeModel obj : updateattributes) {

			if (obj.getAttributeId() == model.getAttributeId()) {
				isAttchanged = true;
			}
		}

		if(isAttchanged == true) {
			return null;
		}
		else{
			return  model;
		}
	}

	/**
	 * Opens ChildAttributeActivity for the parent attribute with request code 3 and the
	 * REORDER_TO_FRONT and CLEAR_TOP flags. The count extra is an int when the row text parses as
	 * an integer and the raw string otherwise: "4" sends 4, "4a" sends "4a".
	 */
	private void showAddVillageDetailsDialog(final EditText text,String operationid,String displayType,final AttributeModel objAttributeparent) {

		Intent intent = new Intent(context, ChildAttributeActivity.class);
		intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
		intent.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), ismba);
		intent.putExtra("SEGMENTID", segmentId);
		intent.putExtra("ISSELFASSIGN", isSelfassign);
		intent.putExtra("ParentAttributeId",Integer.parseInt(operationid));
		intent.putExtra("AssignmentId", assignmentID);
		intent.putExtra("ActivityAssignmentId", activityAssignmentId);
		intent.putExtra("TRANSID", transId);
		intent.putExtra("DISPLAYTYPE",displayType);
		try {
			intent.putExtra("Count", Integer.parseInt(text.getText().toString()));
		}catch (Exception e){
			intent.putExtra("Count", text.getText().toString());
		}
		intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
		intent.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), isPlanned);
		startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),3);
	}

	/*  Add dynamic layout */
	private void addDynamicLayoutVillageDetails(int count,int parentattributeid,LinearLayout node) {
		// Builds count card-style groups labelled "Set 1", "Set 2" and so on, each holding one row
		// per child attribute of parentattributeid, and adds them to node; no child attributes
		// gives a toast and an early return. The rows go through addOperationsDynamicLayout, so
		// they also advance the row counters and join the parallel lists and maps.
		AttributeModel childValue = new AttributeModel();
        try {
            AlertlistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getSelectedAttributeQueryUpdate(this.farmerId, this.activityId,parentattributeid));
            if (AlertlistAttributes.size() <= 0) {
                Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            PLog.e(TAG,e);
        }
        String text="";


        for (int i = 0; i <count; i++) {
            LinearLayout attchLayoutmain = new LinearLayout(context);
            attchLayoutmain.setOrientation(LinearLayout.VERTICAL);
            attchLayoutmain.setGravity(Gravity.CENTER_VERTICAL);
            attchLayoutmain.setBackgroundColor(getResources().getColor(R.color.background_color));
            attchLayoutmain.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back));
            attchLayoutmain.setPadding(0, 0, 0, 10);
            attchLayoutmain.setId(layoutId);
            TextView textNo = new TextView(context);
            textNo.setTextColor(Color.DKGRAY);
            textNo.setText("Set " + (i + 1));
            attchLayoutmain.addView(textNo);
            for (int j = 0; j < AlertlistAttributes.size(); j++) {
                objAttribute = AlertlistAttributes.get(j);
                if (childValuelistAttributes.size() > 0) {
                    if (childValue.getAttributeValue() != null && !childValue.getAttributeValue().equalsIgnoreCase("")) {
                        text=childValue.getAttributeValue();
                    }
                    else
                    {
                        text="";
                    }
                }

                addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(), text, objAttribute, attchLayoutmain,true);

            }

            LinearLayout.LayoutParams ImgLp = new LinearLayout.LayoutParams(Integer.valueOf(-1), -2);
            ImgLp.bottomMargin = 10;
            node.addView(attchLayoutmain, ImgLp);
        }
	}

	/**
	 * Linear search by attribute id; returns 0 when no row matches.
	 */
	private int findModelPosition(List<AttributeModel> operationList, AttributeModel mmodel) {
		for(int i=0;i<operationList.size();i++)
		{
			if(operationList.get(i).getAttributeId() == mmodel.getAttributeId()){
				return i;
			}
		}

		return 0;
	}

	/**
	 * Non-cancelable message with a single OK button that only dismisses it; on tablets the dialog
	 * text is enlarged.
	 */
	private void showNoInternetDialog(String msg) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage(msg).setCancelable(false)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int arg1) {

						dialog.dismiss();

					}
				});
		AlertDialog alertDialog = alert.show();
		if (UtilDeclarations.isTablet(this)) {
			UtilDeclarations.makeTabletDialogTextlarge(alertDialog);

		}
	}

	/**
	 * Returns, in list order, the ids of rows that use attributeId as any of their three filter
	 * attributes; an exception is logged and whatever was collected so far is returned.
	 */
	private List<Integer> filterAttributesByFilterAttribute(int attributeId) {
		List<Integer> dependentAttributes = new ArrayList<>();

		try
		{
			for(AttributeModel attModel : listAttributes){
				if(attModel.getFilterAttribute1() == attributeId || attModel.getFilterAttribute2() == attributeId || attModel.getFilterAttribute3() == attributeId){
					dependentAttributes.add(attModel.getAttributeId());
				}
			}

		}catch (Exception e)
		{
			PLog.e(TAG,e,0);
		}

		return dependentAttributes;
	}

	/**
	 * Read-only here means not focusable, not clickable and disabled, with the disabled background
	 * drawable.
	 */
	private void setEditableFalse(EditText edit) {

		edit.setFocusable(false);
		edit.setClickable(false);
		edit.setEnabled(false);
		edit.setBackgroundDrawable(getResources().getDrawable(R.drawable.edt_disable));
	}

	private void checkImagesInDBandDelete() {
		List<ImageDetails> activityImages = new ArrayList<ImageDetails>();
		for (ImageDetails image : activityImages) {
			try {

				GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteImageActDetails(image.getImageId()));
			} catch (Exception e) {
				PLog.e("AttributesActivity_FBF",e);
			}
		}
	}

	/**
	 * Each image view is refreshed from the imageDetails file on every resume; nothing changes
	 * while imageDetails is null or its file is missing.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		for(ImageView img : mImageviews){
			if (imageDetails != null) {
				File imgFile = new File(imageDetails.getPicturePath());
				if (imgFile.exists()) {
					Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					img.setImageBitmap(myBitmap);
				}
			}
		}
	}

	/**
	 * Marks the activity discarded in the database and reports "2" to the parent activity's
	 * OnCompleteListener, where a parent not implementing it is only logged; then resets the
	 * shared selections and brandsList and re-enables the not-done button.
	 */
	private void doDiscardOperation()
	{
		try {
			GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().updateDiscardForActivities(activityId,farmerId,activityAssignmentId));
			try {
				((OnCompleteListener) getParent()).onComplete("2",null);
			} catch (Exception e) {
				PLog.e(TAG,e);
				e.printStackTrace();
			}

		} catch (Exception ex) {
			PLog.e(TAG,ex);
		}
		if (Items.selectedItemIds != null) {
			Items.selectedItemIds.clear();
			Items.selectedItems.clear();
		}
		Items.areItemsExist = false;
		if(brandsList!=null){
			brandsList.clear();
		}
		btnnotDone.setEnabled(true);
	}



	/**
	 * Asks a camera app to write the photo to the compress location as "PMC" + prefix + requestId
	 * + ".JPEG", for example PMCX101.JPEG for prefix X and request 101, through a FileProvider
	 * URI. The first-image request also remembers the path in image1Path, and the result arrives
	 * in onActivityResult under requestId.
	 */
	private void captureImage(int requestId, String prefix) {

		CompressHelper compressHelper = new CompressHelper();
		File compresslocation = compressHelper.getCompressLoaction(this);
		imageFile = new File(compresslocation + File.separator + "PMC" + prefix + requestId + ".JPEG");
		//for the first image capture from camera and store it in the device for later
		if (requestId == GET_CAM_IMG_FIRST) {
			image1Path = imageFile.getAbsolutePath();
		}
		Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
		Uri uri = FileProvider.getUriForFile(this, "com.renrinex.pmcsulphurmills.provider", imageFile);
		cameraIntent.putExtra("output", uri);

		// On Lollipop and older the URI is also attached as ClipData with read and write grant
		// flags so the camera app may write to it.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
			cameraIntent.setClipData(ClipData.newRawUri("", uri));
			cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(cameraIntent, requestId);
	}




	/**
	 * Same as showNoInternetDialog, except the OK text is the localized label from the database.
	 */
	private void showAlertDialog(String msg) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setMessage(msg).setCancelable(false)
				.setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText())  , new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int arg1) {

						dialog.dismiss();

					}
				});
		AlertDialog alertDialog = alert.show();
		if (UtilDeclarations.isTablet(this)) {
			UtilDeclarations.makeTabletDialogTextlarge(alertDialog);

		}
	}

	/**
	 * Stores the pick so the next dialog opens on it, then builds year-month-day text without zero
	 * padding, with the month converted from the picker's 0-based value, for the range check.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			try {
				String format = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

				// getDateDiffFromNow counts whole days since the date: a date 30 or more days ahead is refused.
				if (DateUtils.getDateDiffFromNow(format) > -30) {

					// Only a date that passes the range check reaches the field; otherwise a toast
					// asks for a proper date.
					updateDisplay();
				} else {
					Toast.makeText(AttributesActivity_FBF.this.getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectProperDate()), Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				PLog.e(TAG, e);
			}
		}

	};
	private EditText mDatetext;
	private EditText mTimeText;


	/**
	 * Converts the 24-hour pick to 12-hour text: 13:05 becomes "1 : 05 : PM", 0:07 becomes "12 :
	 * 07 : AM" and 12:30 stays "12 : 30 : PM". The text goes to mEntryArr at timePos, the tapped
	 * row's position.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hours, int minint) {
			String timeType = "AM";
			if (hours > 11) {
				timeType = "PM";
			}
			if (hours > 12) {
				hours = hours - 12;
			} else if (hours == 0) {
				hours = 12;
			}
			String minutes = "" + minint;
			if (minint < 10) {
				minutes = "0" + minutes;
			}
			TextView timeWidget = (TextView) mEntryArr.get(timePos);

			timeWidget.setText(hours + " : " + minutes + " : " + timeType);
		}
	};

	/**
	 * Called by showDialog; the activity keeps each dialog after it is first created and reuses
	 * it, so the starting date or time given here applies only the first time. The time dialog
	 * uses 12-hour mode.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case DATEDIALOGID:
				DatePickerDialog dpdialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
				dpdialog.getDatePicker().getMaxDate();
				return dpdialog;
			case TIMEDIALOGID:
				Calendar tc = Calendar.getInstance();
				return new TimePickerDialog(this, mTimeSetListener, tc.get(Calendar.HOUR_OF_DAY), tc.get(Calendar.MINUTE), false);


		}
		return null;
	}

	/**
	 * Writes mFiledStr into the mEntryArr entry at id, the tapped date row's position, and keeps
	 * it in updateDOS. The parsed date is not used; a parse failure is only logged and the text is
	 * still written.
	 */
	private void setDate(int id) {
		EditText dateWidget = (EditText) mEntryArr.get(id);
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		try {
			Date d = sdf.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(TAG, e);
		}
		dateWidget.setText(mFiledStr);
		updateDOS = mFiledStr;

	}

	/**
	 * Builds day-month-year without padding: day 5 with month index 2 gives "5-3-" followed by the
	 * year.
	 */
	private void updateDisplay() {
		mFiledStr = new StringBuffer().append(mDay).append("-").append((mMonth + 1)).append("-").append(mYear).toString();

		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		try {
			Date d = sdf.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(TAG, e);
		}
		setDate(datePos);
	}


	/**
	 * A non-zero crop id looks up the date for this farmer and crop and writes it into mDatetext,
	 * the date editor built most recently; 0, an empty result or no date row leaves it unchanged.
	 */
	@Override
	public void onCropchangeListener(int listener) {
		if (listener != 0) {
			try {
				dos = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDOSQuery(farmerId, Integer.toString(listener)));
				if (dos != null && dos.trim().length() > 0) {
					if (mDatetext != null) {
						mDatetext.setText(dos);
					}
				}

			} catch (Exception groveException) {
				PLog.e(TAG, groveException);

			}
		}
	}


	/**
	 * Back and home reset the shared selections and are consumed by returning true, so the back
	 * key does not close this screen through the default handling.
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
	 * Only request code 0x22 is handled. A grant retries findCurrentLocation, which still has
	 * locationView from the button tap; a denial shows the permission-denied dialog.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i(TAG,"onRequestPermissionResult");

		if (requestCode == 0x22) {
			if (grantResults.length <= 0) {
				// If user interaction was interrupted, the permission request
				// is cancelled and you
				// receive empty arrays.
				Log.i(TAG, "User interaction was cancelled.");
			} else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Permission was granted.
				findCurrentLocation();
			} else {
				mLocationUtils.showDialog(this,"PermissionDenied");
			}
		}
	}

	/**
	 * The location-settings result retries the location fetch or shows a GPS dialog; a successful
	 * camera result compresses the file at imageFile in the background and then shows a thumbnail
	 * through listener; a speech result puts the first recognised phrase into speachText, the
	 * field touched last.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case FetchLocation.REQUEST_CHECK_SETTINGS:
				switch (resultCode) {
					case RESULT_OK:
						// All required changes were successfully made
						findCurrentLocation();
						break;
					case RESULT_CANCELED:
						// The user was asked to change settings, but chose not
						// to
						mLocationUtils.showDialog(this, "GPSNotTurnedOn");
						break;
					default:
						break;
				}
				break;
		}

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case GET_CAM_IMG_FIRST:
					// imageFile is the field set by captureImage, so it must still hold this
					// capture's path.
					new ImageCompressionAsyncTask(context, listener).execute(imageFile.getAbsolutePath());
					break;
				case REQ_CODE_SPEECH_INPUT: {
					if (resultCode == RESULT_OK && null != data) {

						ArrayList<String> result = data
								.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
						if(speachText != null) {
							speachText.setText(result.get(0));
						}
					}
					break;
				}
			}
		}

	}

	private View locationView;
	/**
	 * Without location permission it only requests it, and the fetch restarts from
	 * onRequestPermissionsResult. Otherwise FetchLocation reports a LocationInfo to onLocFound;
	 * the plain Location and timeout callbacks do nothing.
	 */
	private void findCurrentLocation() {

		if (!mLocationUtils.checkPermissions(this)) {
			mLocationUtils.requestPermissions(this);
		} else {
			try {
				new FetchLocation(this, true, new OnLocationFoundListener() {
					@Override
					public void onLocationFound(LocationInfo locationInfo) {
						onLocFound(locationInfo);
					}

					@Override
					public void onLocationFound(Location location) {

					}

					@Override
					public void onTimerTimeOut() {

					}
				}, "AttributesActivity_FBF");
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
	 * Walks from the location button up two parents to the grouped location layout, then scans
	 * each row for its first EditText: the one tagged "Latitude" receives the latitude and the one
	 * tagged "Longitude" the longitude. Only the first EditText of each row is checked.
	 * locationView is cleared afterwards, so each fix needs a new button tap.
	 */
	public void onLocFound(LocationInfo locationInfo) {

		if(locationView.getTag().equals("Latitude") || locationView.getTag().equals("Longitude") ){
			ViewGroup first = (ViewGroup) locationView.getParent().getParent();
			for (int i = 0; i < first.getChildCount(); i++) {
				View vi = first.getChildAt(i);
				if(vi instanceof LinearLayout){
					LinearLayout second = (LinearLayout) vi;
					for (int j = 0; j < second.getChildCount(); j++) {
						View vi1 = second.getChildAt(j);
						if (vi1 instanceof EditText) {
							EditText et = (EditText) vi1;
							if(et.getTag().equals("Latitude")){
								et.setText(""+locationInfo.getLatitude());
							}
							else if(et.getTag().equals("Longitude")){
								et.setText(""+locationInfo.getLongitude());
								break;
							}
							break;
						}
					}
				}
			}
		}
		locationView=null;
	}


	// Shows a thumbnail of the captured image once it has been compressed
	CompressListener listener = new CompressListener() {
		// Loads a thumbnail of the compressed file into imageView, the image row built most
		// recently.
		@Override
		public void onComprssCompleteListener(String filepath) {
			File file = new File(filepath);
			UtilDeclarations.loadDiskThumbnail(context, imageView, file);
		}
	};

	/**************************** Listener to open Date picker dialog ***************************/
	View.OnClickListener datesListener = new View.OnClickListener() {
		// The date row's view id, which is its row position, is kept so setDate writes the chosen
		// date to the right mEntryArr entry.
		public void onClick(View v) {
			datePos = v.getId();
			showDialog(DATEDIALOGID);
		}
	};
	/**************************** Listener to open Time picker dialog ***************************/

	View.OnClickListener timesListener = new View.OnClickListener() {
		// The time row's view id is kept so the time callback writes to the right mEntryArr entry.
		public void onClick(View v) {
			timePos = v.getId();
			showDialog(TIMEDIALOGID);
		}
	};
	/**
	 * Scratch references to the control built by the latest addOperationsDynamicLayout call;
	 * listeners that read them later see the last row of each kind.
	 */
	private EditText mEntryEdt;
	private EditText mEntryEdtSp;
	private RatingBar ratingBar;
	private CheckBox mEntryEdtCh;
	/**
	 * Attribute id to value EditText, read by the checkbox and rating listeners.
	 */
	private Map<Integer, EditText> mapEntryEdit = new HashMap<Integer, EditText>();
	/**
	 * Attribute id to row position, the index into mEntryArr, mEntryArrIds and listAttributes.
	 */
	private Map<Integer, Integer> mapEntryEditIds = new HashMap<Integer, Integer>();

	private String textChanged="";
	/**
	 * Starts speech input when a touch is released over the right compound drawable, index 2 of
	 * getCompoundDrawables; the field is stored in speachText first so the recognised text lands
	 * in it.
	 */
	private void setOnTouchListener(final EditText editText1) {

		editText1.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int DRAWABLE_RIGHT = 2;
				speachText=editText1;
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (event.getRawX() >= (editText1.getRight() - editText1.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

						promptSpeechInput();
						return true;
					}

				}
				return false;
			}
		});
	}

	/**
	 * Showing speech input dialog
	 * */
	private void promptSpeechInput() {
		// Free-form recognition in the device's default locale; the result returns to
		// onActivityResult under REQ_CODE_SPEECH_INPUT, and when no recognizer is installed a
		// toast is shown instead.
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
		try {
			startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
		} catch (ActivityNotFoundException a) {
			Toast.makeText(getApplicationContext(),getString(R.string.speech_not_supported),Toast.LENGTH_SHORT).show();
		}
	}

	private void setListeners()
	{

	}
}
