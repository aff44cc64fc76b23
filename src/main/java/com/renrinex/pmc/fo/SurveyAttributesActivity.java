/*
 * Builds a data-entry form at runtime from attribute rows read from the local database for the
 * farmer, activity, segment and transaction given in the intent, one card per row with a widget
 * chosen by its control type. Each card puts an EditText holding its shown value in mEntryArr and
 * one holding selected ids in mEntryArrIds, both index-aligned with listAttributes;
 * mapEntryEditIds maps an attribute id to that index. Listeners use a view's id as the index, and
 * CustomTextWatcher clears dependent fields or swaps key-attribute rows. onValidate marks errors
 * in place, and methodToGetData passes the static lists to the parent.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * As CropChanger it refills the date card when a crop is chosen, and as ValidatorInterface it
 * answers onValidate. Several lists are static, so they describe the form built most recently by
 * any instance, and those are the lists methodToGetData hands out.
 */
public class SurveyAttributesActivity extends Activity implements View.OnClickListener, CropChanger, ValidatorInterface {
	private static final String TAG = "SurveyAttributesActivity";
	private Context context;
	protected Dialog d_remarks;
	private String textChanged = "";
	/**
	 * Ids passed to showDialog; onCreateDialog and onPrepareDialog switch on them to build or
	 * prepare the date or time picker.
	 */
	private static final int DATEDIALOGID = 0;
	private static final int TIMEDIALOGID = 1;
	private static final int ISDONE = 1;
	/**
	 * Request code for the first camera capture; captureImage also puts it into the file name, and
	 * onActivityResult compresses the file when this code comes back.
	 */
	private static final int GET_CAM_IMG_FIRST = 101;
	private Button locationBtn;
	/**
	 * The location button last tapped; onLocFound climbs from it to the card group whose Latitude
	 * and Longitude fields it fills, then clears it.
	 */
	private View locationView;


	private String image1Path;
	private CropChanger cropChageListener;
	/**
	 * Every image card built so far; onResume reloads their picture.
	 */
	private List<ImageView> mImageviews;
	private ImageDetails imageDetails;
	/**
	 * Field that receives the first speech recognition result; setOnTouchListener sets it when
	 * that field is touched.
	 */
	private EditText speachText;
	private LocationService locationService;
	private LocationInfo locationInfo;
	/**
	 * Label views in card order, kept at the same index as listAttributes and mEntryArr so the
	 * watcher can remove a row from all of them together.
	 */
	private List<TextView> mattributesnamesArr;
	/**
	 * Scratch reference to the attribute being turned into a card in the current loop; it is
	 * overwritten by every loop that builds cards.
	 */
	private AttributeModel objAttribute;
	/**
	 * Options for a Multiselect Dropdown, read from the database when such a card is built and
	 * replaced each time one is tapped.
	 */
	public List<BrandsModel> brandsList = null;
	private List<String> brands;

	private LocationUtils mLocationUtils;
	private TextView btnDone;
	private TextView btnDiscard;

	private TextView btnClose, btnnotDone;
	private int ismba;
	private int activityId;

	private Queries queries;
	private GetDataFromDB getDataFromDB;
	/**
	 * View id given to each card, incremented once per card at the end of
	 * addOperationsDynamicLayout.
	 */
	private int layoutId = 0;
	private String[] remarkNames, remarkids;
	private List<AttributeModel> AlertlistAttributes;
	private String activityName;
	private int assignmentID;
	private TextView textActivityName;
	private LinearLayout mAddDynamicLinear;

	private String farmerId;
	private String cropId;
	private String updateDOS;

	private long transId;
	private int segmentId;
	private TextView tvLastVisitDetails;
	private ImageView imageView;
	private EditText mDatetext, noofvillagesEdt;
	private String dos;
	private AssignmentActivityDetailsModel assignmentDetails;
	private RatingBar ratingBar;
	private ImageView imgLastVistDetails;
	private File imageFile;
	private LinearLayout locationLayout;

	private int countVillage;
	private int isPlanned;
	public static Context ctx;
	private int activityAssignmentId;

	private int isSelfassign;
	private final int REQ_CODE_SPEECH_INPUT = 100;

	/**
	 * Static so the static methodToGetData can reach them; loadAttributes and setData replace
	 * them, so they hold the form of whichever instance ran those last.
	 */
	private static List<AttributeModel> listAttributes;
	private static List<EditText> mEntryArrIds;
	private static List<EditText> mEntryArr;
	private List<AttributeModel> childValuelistAttributes = new ArrayList<AttributeModel>();

	private int demoActivity;

	/**
	 * All four start at -1 and each gains one per card, so the first card gets index 0; the
	 * watcher lowers only mForOperations when it removes rows.
	 */
	private int mForOperations = -1, mForDates = -1, mForTime = -1, mRating = -1;

	/**
	 * Index in mEntryArr of the date field whose picker is open, copied from that field's view id
	 * by datesListener.
	 */
	private int datePos = 0;

	/**
	 * Index in mEntryArr of the time field whose picker is open, copied from the field's view id
	 * by timesListener.
	 */
	private int timePos = 0;
	/**
	 * The picker's own limits, read from a fresh DatePicker in onCreateDialog and -1 until then;
	 * onPrepareDialog puts them back for fields with no bound, since one dialog is reused for
	 * every date field.
	 */
	private long defaultMinDate = -1;
	private long defaultMaxDate = -1;

	/**
	 * Date the picker opens on: setData sets today and each picked date replaces it. mMonth is
	 * zero-based as in Calendar.
	 */
	private int mYear;

	private int mDay;

	private int mMonth;
	/**
	 * Last date string built by updateDisplay; setDate copies it into the date field and into
	 * updateDOS.
	 */
	private String mFiledStr = "";
	/**
	 * Counts TextBox cards with attribute id 20 or 21: at 1 a location group is opened, at 2 it is
	 * closed and the counter goes back to 0.
	 */
	private int locationFlag = 0;
	/**
	 * Attribute id to the EditText holding its value; the rating and checkbox listeners write
	 * through it because their own widgets are not EditTexts.
	 */
	private Map<Integer, EditText> mapEntryEdit = new HashMap<Integer, EditText>();

	/**
	 * Attribute id to card index, the mForOperations value when its card was built; filter lookups
	 * use it to reach a parent field in mEntryArr and mEntryArrIds.
	 */
	private Map<Integer, Integer> mapEntryEditIds = new HashMap<Integer, Integer>();
	/**
	 * Most recently built text widget and time field; mEntryEdt is reset at the start of each card
	 * so a branch never picks up the previous card's widget.
	 */
	private EditText mEntryEdt, mTimeText;

	/**
	 * Compression callback: the compressed file's thumbnail is loaded into imageView, which is the
	 * image card built last.
	 */
	CompressListener listener = new CompressListener() {
		@Override
		public void onComprssCompleteListener(String path) {
			File file = new File(path);
			UtilDeclarations.loadDiskThumbnail(context, imageView, file);
		}
	};

	/**
	 * Order matters: init finds the container and clears shared selections, getData reads the
	 * intent fields that loadAttributes puts into its query, and only then does setData build the
	 * cards.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.todo_attribute_info_layout);
		context = this;
		mLocationUtils = new LocationUtils();
		// The language configuration is loaded before any card asks GetDataFromDB for a translated
		// label or hint.
		ConstantsPMC.getInstance().getLanguageConfigurations(context);
		init();
		setListeners();
		getData();
		setData();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		cropChageListener = this;
		// ctx is static, so it points at the newest instance of this activity.
		ctx = this;
		mAddDynamicLinear = (LinearLayout) findViewById(R.id.ll_infalter);
		textActivityName = (TextView) findViewById(R.id.activityNameText);
		updateDOS = null;

		queries = Queries.getInstance();
		getDataFromDB = GetDataFromDB.getInstance();

		// Items holds static multiselect selections shared across screens; clearing them here
		// starts this form empty before Multiselect Dropdown cards add their saved picks.
		if (Items.selectedItemIds != null) {
			Items.selectedItemIds.clear();
			Items.selectedItems.clear();
		}

	}

	private void setListeners() {
	}

	/**
	 * Reads the launch extras; absent int and long extras default to 0 and strings to null. If
	 * getExtras() returns null the first line throws, the exception is logged and every field
	 * keeps its default.
	 */
	private void getData() {
		try {
			Intent i = getIntent();
			assignmentDetails = getIntent().getExtras().getParcelable("MODELCLASS");
			ismba = i.getIntExtra(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
			farmerId = i.getStringExtra(ConstantDeclarations.getInstance().getKEYFARMERID());
			isSelfassign = i.getIntExtra("ISSELFASSIGN", 0);
			segmentId = i.getIntExtra("SEGMENTID", 0);
			activityId = i.getIntExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), 0);
			isPlanned = i.getIntExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), 0);
			activityName = i.getStringExtra("ACTIVITYNAME");
			activityAssignmentId = i.getIntExtra("ActivityAssignmentId", 0);
			transId = i.getLongExtra("TRANSID", 0);
			assignmentID = i.getIntExtra("AssignmentId", 0);
		} catch (Exception e) {
			PLog.e(TAG, e);
		}
	}

	/**
	 * The lists are created before loadAttributes because each card appends to them; the picker's
	 * starting date is set to today afterwards.
	 */
	private void setData() {
		mattributesnamesArr = new ArrayList<TextView>();
		mEntryArr = new ArrayList<EditText>();
		mEntryArrIds = new ArrayList<EditText>();
		mImageviews = new ArrayList<ImageView>();

		textActivityName.setVisibility(View.GONE);
		loadAttributes(activityId);

		final Calendar c = Calendar.getInstance();
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mMonth = c.get(Calendar.MONTH);
		mYear = c.get(Calendar.YEAR);
	}

	private class loadDataTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			loadAttributes(0);
			return null;
		}
	}

	/**
	 * Queries rows by farmerId, activityId, segmentId and transId and adds one card per row in
	 * list order, so card index i describes listAttributes.get(i). An empty result only shows a
	 * toast; an exception is logged and leaves the cards already added in place.
	 */
	private void loadAttributes(int parentAttributeId) {
		try {
			listAttributes = GetDataFromDB.getInstance().getPMCSurveyActivityAttributes(Queries.getInstance().getPMCActivityAttributeSurveyQueryUpdated(farmerId, activityId, segmentId, transId));

			if (listAttributes.size() <= 0) {
				Toast.makeText(getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
			} else {
				for (int i = 0; i < listAttributes.size(); i++) {
					objAttribute = listAttributes.get(i);
					addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(), objAttribute.getAttributeValue(), objAttribute, mAddDynamicLinear, false);
				}
			}
		} catch (Exception e) {
			PLog.e(TAG, e);
		}
	}

	/**
	 * Builds one card for objAttribute: a label, a widget picked by displayNames (the control
	 * type, matched ignoring case) and an off-screen idEditText for selected ids, then registers
	 * them in the shared lists and maps. attributeValue is read only by the Multiselect Dropdown
	 * and Label branches; the others read objAttribute directly. The card goes into
	 * addDynamicLinear, except that two location cards are grouped first.
	 */
	public void addOperationsDynamicLayout(final String remarksnames, final String displayNames, final int attributeId, String attributeValue, AttributeModel objAttribute, LinearLayout addDynamicLinear, boolean isChild) {
		// The counters move together, so on a fresh form card n gets n-1 in each; view ids set
		// from them let the listeners find the card's row in listAttributes and mEntryArr.
		mForOperations = mForOperations + 1;
		mForDates = mForDates + 1;
		mForTime = mForTime + 1;
		mRating = mRating + 1;
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		llp.setMargins(10, 5, 10, 5);
		ll.setLayoutParams(llp);
		ll.setPadding(0, 0, 0, 4);
		ll.setId(layoutId);

		ll.setBackgroundResource(R.drawable.survey_card_layout_back);
		TextView mTextViewName = new TextView(context);
		mTextViewName.setTextColor(Color.DKGRAY);
		mTextViewName.setText(remarksnames);
		// Mandatory rows get a red asterisk through Html.fromHtml, replacing the plain label set
		// just above.
		if (objAttribute.getIsMandatory() == 1) {
			String label = remarksnames + "<font color='#ff0000'>*</font>";
			mTextViewName.setText(Html.fromHtml(label));
		}

		mEntryEdt = null;
		// Judges an insertion by its first character only: it is kept whole when that character is
		// a letter, digit, dot, space or comma, and dropped whole otherwise. Typing "#" is
		// refused, while pasting "a#b" passes because "a" comes first. Deletions (start equals
		// end) return null and go through unchanged.
		InputFilter alphaNumericFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				if (start < end) {
					if (!Character.isLetterOrDigit(source.charAt(start)) && !Character.toString(source.charAt(start)).equals(".") && !Character.toString(source.charAt(start)).equals(" ") && !Character.toString(source.charAt(start)).equals(",")) {
						return "";
					}
					return source;
				}
				return null;
			}
		};

		// Never added to the card; it carries the ids behind a dropdown or multiselect choice,
		// while the visible field shows names.
		final EditText idEditText = new EditText(context);
		EditText entryOpsEdt = null;
		CheckBox checkBox = null;

		if (displayNames.equalsIgnoreCase("Dropdown")) {
			// The tag carries the attribute id and the view id the card index, which
			// operationListener uses to read listAttributes. Not focusable, so a tap opens the
			// list instead of the keyboard.
			entryOpsEdt = new EditText(context);
			entryOpsEdt.setTag(attributeId);
			entryOpsEdt.setId(mForOperations);
			// getDimensionPixelSize returns pixels while setTextSize expects scaled units, so the
			// value is divided by density: 24 px at density 2.0 gives 12.
			entryOpsEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / (getResources().getDisplayMetrics().density));
			entryOpsEdt.setBackgroundResource(R.drawable.card_layout_back);
			entryOpsEdt.setOnClickListener(operationListener);
			entryOpsEdt.setFocusable(false);
			entryOpsEdt.setGravity(Gravity.CENTER);
			entryOpsEdt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16, 0);
			// For attribute id 1 the saved value is taken as a crop id: its name comes from
			// getCropNameQuery, and cropId is kept so a DatePicker card built later can look up
			// its date through getDOSQuery.
			if (objAttribute.getAttributeId() == 1) {
				try {
					if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
						cropId = objAttribute.getAttributeValue();
						String cropName = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getCropNameQuery(objAttribute.getAttributeValue()));
						if (cropName != null) {
							entryOpsEdt.setText(cropName);
							idEditText.setText(objAttribute.getAttributeValue());
						} else {
							entryOpsEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
						}
					} else {
						entryOpsEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));

					}
				} catch (Exception e) {
					PLog.e(TAG, e);
				}
			} else {
				if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
					idEditText.setText(objAttribute.getAttributeValue());
				} else {
					entryOpsEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
				}
			}

			// Runs after the branch above, so with a saved value the text from getDropdownValueKey
			// replaces any crop name set there; with no value the default key's text is shown,
			// else a select hint.
			if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
				entryOpsEdt.setText(getDataFromDB.getDropdownValueKey(objAttribute));
			} else if (objAttribute.getAttributeDefaultValue() != null && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
				entryOpsEdt.setText(getDataFromDB.getDropdownValueKeyDefault(objAttribute));
			} else {
				entryOpsEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
			}


			long minValue = objAttribute.getMinValue();
			long maxValue = objAttribute.getMaxValue();
			// The watcher is added only after the initial text is set, so loading a saved value
			// does not trigger key-attribute swaps or clear dependent fields.
			entryOpsEdt.addTextChangedListener(new CustomTextWatcher(entryOpsEdt, minValue, maxValue, objAttribute));

		} else if (displayNames.equalsIgnoreCase("Multiselect Dropdown")) {
			entryOpsEdt = new EditText(context);
			entryOpsEdt.setSingleLine(false);
			entryOpsEdt.setTag(attributeId);
			entryOpsEdt.setId(mForOperations);
			entryOpsEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / (getResources().getDisplayMetrics().density));
			entryOpsEdt.setBackgroundResource(R.drawable.card_layout_back);
			entryOpsEdt.setFocusable(false);
			entryOpsEdt.setGravity(Gravity.CENTER);
			entryOpsEdt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16, 0);
			entryOpsEdt.setOnClickListener(operationListenerMultiSelect);

			// Shows the raw saved value first; once brand rows load below, their joined names
			// replace it.
			if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
				entryOpsEdt.setText(attributeValue);
			}

			try {
				if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
					try {
						// Brand rows for this farmer, activity, assignment and transaction; a row
						// whose brandSelected is non-null counts as picked.
						brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().getActivityAssociatedDataQry(farmerId, String.valueOf(activityId), objAttribute, activityAssignmentId, transId));
					} catch (Exception e) {
						PLog.e(TAG, e);
					}

					try {
						// Picked brands are joined with commas and also added to the static Items
						// selections: brands A (id 4, picked), B (id 5) and C (id 7, picked) show
						// "A,C" and put "4,7" in idEditText. With nothing picked both fields end
						// up empty.
						StringBuilder selectedItems = new StringBuilder();
						StringBuilder selectedItemsIds = new StringBuilder();
						int pos = 0;

						for (int i = 0; i < brandsList.size(); i++) {
							if (brandsList.get(i).getBrandSelected() != null) {
								Items.selectedItemIds.add(brandsList.get(i).getBrandId());
								Items.selectedItems.add(brandsList.get(i).getBrandName());
								if (pos > 0) {
									selectedItems.append(",");
									selectedItemsIds.append(",");
								}

								selectedItems.append(brandsList.get(i).getBrandName());
								selectedItemsIds.append(brandsList.get(i).getBrandId());

								pos++;
							}
						}

						String cat = selectedItems.toString();

						if (cat != null) {
							entryOpsEdt.setText(cat);

							idEditText.setText(selectedItemsIds);
						} else {
							entryOpsEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
						}
					} catch (Exception e) {
						PLog.e(TAG, e);
					}
				} else {
					entryOpsEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));

				}
			} catch (Exception e) {
				PLog.e(TAG, e);
			}

		} else if (displayNames.equalsIgnoreCase("DatePicker")) {
			// The view id is mForDates, which datesListener stores as datePos to find this field
			// in mEntryArr.
			mDatetext = new EditText(context);
			mDatetext.setTag(attributeId);
			mDatetext.setId(mForDates);
			mDatetext.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / (getResources().getDisplayMetrics().density));
			mDatetext.setSingleLine(true);
			mDatetext.setGravity(Gravity.CENTER);
			mDatetext.setBackgroundResource(R.drawable.card_layout_back);
			mDatetext.setOnClickListener(datesListener);
			mDatetext.setFocusable(false);
			try {
				// The crop's date from getDOSQuery wins over the saved value; cropId is set only
				// by an earlier card with attribute id 1. dos is a field, so a date found once
				// also fills later date cards.
				if (cropId != null && cropId.trim().length() > 0 && !cropId.equalsIgnoreCase("0")) {
					dos = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDOSQuery(farmerId, cropId));
				}

				if (dos != null && dos.trim().length() > 0) {
					mDatetext.setText(dos);
				} else {
					if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
						mDatetext.setText(objAttribute.getAttributeValue());
					} else {
						mDatetext.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectDateText()));
					}
				}
			} catch (Exception e) {
				PLog.e("Attribute", e);
			}

			if (mDatetext.getText().toString().isEmpty()) {
				// An empty date field whose validation expression is "1" is filled with today's
				// date from UtilDeclarations.getDateInDDMMYYYY.
				if (objAttribute.getValidationExpression() != null && objAttribute.getValidationExpression().equalsIgnoreCase("1")) {
					mDatetext.setText(UtilDeclarations.getDateInDDMMYYYY());

				}
			}
			// -1 in these tags means no bound; a positive min or max value becomes the number of
			// days before or after today that the picker allows.
			mDatetext.setTag(R.string.MIN_DAYS, -1);
			mDatetext.setTag(R.string.MAX_DAYS, -1);
			if (objAttribute.getMinValue() > 0) {
				mDatetext.setTag(R.string.MIN_DAYS, objAttribute.getMinValue());
			}
			if (objAttribute.getMaxValue() > 0) {
				mDatetext.setTag(R.string.MAX_DAYS, objAttribute.getMaxValue());
			}
		} else if (displayNames.equalsIgnoreCase("TimePicker")) {
			// Uses mForTime as view id; timesListener stores it as timePos, the index onTimeSet
			// writes into.
			mTimeText = new EditText(context);
			mTimeText.setTag(attributeId);
			mTimeText.setId(mForTime);
			mTimeText.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / (getResources().getDisplayMetrics().density));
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
		} else if (displayNames.equalsIgnoreCase("TextArea")) {
			// Multi-line free text: the first-character filter above plus a 250-character cap.
			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(false);
			mEntryEdt.setTag(attributeId);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / (getResources().getDisplayMetrics().density));
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER);
			mEntryEdt.setFilters(new InputFilter[]{alphaNumericFilter, new InputFilter.LengthFilter(250)});

			long minValue = objAttribute.getMinValue();
			long maxValue = objAttribute.getMaxValue();
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));

			// A default of "0" or "" means none, so the saved value is shown as is; any other
			// default appears as a hint until a value exists. getAttributeDefaultValue() is
			// dereferenced directly, so it must not be null here.
			if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
				mEntryEdt.setText(objAttribute.getAttributeValue());
			} else {
				if (objAttribute.getAttributeValue() == null || objAttribute.getAttributeValue().trim().length() == 0) {
					mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
				} else {
					mEntryEdt.setText(objAttribute.getAttributeValue());
				}
			}

		} else if (displayNames.equalsIgnoreCase("TextBoxN")) {
			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(false);
			mEntryEdt.setTag(attributeId);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / (getResources().getDisplayMetrics().density));
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER);
			mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Digits only, judged by NumericDigitsInputFilter against the attribute's max length.
			mEntryEdt.setFilters(new InputFilter[]{new NumericDigitsInputFilter(objAttribute.getMaxLength())});

			long minValue = objAttribute.getMinValue();
			long maxValue = objAttribute.getMaxValue();
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));
			if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
				mEntryEdt.setText(objAttribute.getAttributeValue());
			} else {
				if (objAttribute.getAttributeValue() == null || objAttribute.getAttributeValue().trim().length() == 0) {
					mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
				} else {
					mEntryEdt.setText(objAttribute.getAttributeValue());
				}
			}

		} else if (displayNames.equalsIgnoreCase("Rating")) {
			// This EditText is never added to the card; it holds the star count as text for
			// mEntryArr, and the rating listener writes to it through mapEntryEdit.
			mEntryEdt = new EditText(context);
			ratingBar = new RatingBar(context, null, android.R.attr.ratingBarStyleIndicator);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

			ratingBar.setLayoutParams(params);
			ratingBar.setNumStars(5);
			ratingBar.setStepSize(1.0f);
			ratingBar.setTag(attributeId);
			ratingBar.setIsIndicator(false);
			ratingBar.setId(mRating);
			ratingBar.setBackgroundResource(R.drawable.card_layout_back_rating);
			ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

				@Override
				public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
					try {
						EditText mBudget_spent1 = mapEntryEdit.get((Integer) ratingBar.getTag());
						int stars = (int) ratingBar.getRating();

						// Zero stars store an empty string, so a mandatory rating counts as
						// unanswered in onValidate; three stars store "3".
						mBudget_spent1.setText((stars != 0 ? stars + "" : ""));
					} catch (Exception e) {

					}

				}
			});

			if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0) {
				// The saved value must parse as a float; "4" sets four stars and is copied to the
				// value field.
				ratingBar.setRating((Float.valueOf(objAttribute.getAttributeValue())));

				mEntryEdt.setText(objAttribute.getAttributeValue());
			}

		} else if (displayNames.equalsIgnoreCase("TextBoxND")) {
			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(false);
			mEntryEdt.setTag(attributeId);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / (getResources().getDisplayMetrics().density));
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER);
			mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			// Decimal input checked by DecimalDigitsInputFilter with maxLength digits before the
			// point and 2 after; that filter's comment shows how the counts work out.
			mEntryEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(objAttribute.getMaxLength(), 2)});
			long minValue = objAttribute.getMinValue();
			long maxValue = objAttribute.getMaxValue();
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));
			if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
				mEntryEdt.setText(objAttribute.getAttributeValue());
			} else {
				if (objAttribute.getAttributeValue() == null || objAttribute.getAttributeValue().trim().length() == 0) {
					mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
				} else {
					mEntryEdt.setText(objAttribute.getAttributeValue());
				}
			}

		} else if (displayNames.equalsIgnoreCase("TextBox")) {
			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(true);
			mEntryEdt.setTag(attributeId);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / (getResources().getDisplayMetrics().density));
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER);

			mEntryEdt.setFilters(new InputFilter[]{alphaNumericFilter, new InputFilter.LengthFilter(objAttribute.getMaxLength())});

			long minValue = objAttribute.getMinValue();
			long maxValue = objAttribute.getMaxValue();
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));


			mEntryEdt.setInputType(InputType.TYPE_CLASS_TEXT);
			// TextBox cards with attribute id 20 or 21 raise locationFlag, which groups them into
			// one location block further down; the grouping expects the two cards to be built back
			// to back.
			if (attributeId == 21 || attributeId == 20) {
				locationFlag++;
			}
			// A Budget (INR) field that already holds a value becomes read-only.
			if (objAttribute.getAttributeName().equalsIgnoreCase("Budget (INR)")) {
				if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() > 0) {
					setEditableFalse(mEntryEdt);
				}
			}

			// The string tag replaces the attribute id tag; onLocFound finds these two fields by
			// it.
			if (objAttribute.getAttributeName().equalsIgnoreCase("Latitude")) {

				mEntryEdt.setTag("Latitude");
				setEditableFalse(mEntryEdt);
			} else if (objAttribute.getAttributeName().equalsIgnoreCase("Longitude")) {
				mEntryEdt.setTag("Longitude");
				setEditableFalse(mEntryEdt);
			}
			// These filters replace the ones set above, so ordinary text boxes end up capped at 30
			// characters whatever maxLength says, and Latitude/Longitude take
			// DecimalDigitsInputFilter(4, 6).
			if (!objAttribute.getAttributeName().equalsIgnoreCase("Latitude") && !objAttribute.getAttributeName().equalsIgnoreCase("Longitude")) {
				mEntryEdt.setFilters(new InputFilter[]{alphaNumericFilter, new InputFilter.LengthFilter(30)});
			} else {
				mEntryEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4, 6)});
			}
			if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
				mEntryEdt.setText(objAttribute.getAttributeValue());
			} else {
				if (objAttribute.getAttributeValue() == null || objAttribute.getAttributeValue().trim().length() == 0) {
					mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
				} else {
					mEntryEdt.setText(objAttribute.getAttributeValue());
				}
			}

		} else if (displayNames.equalsIgnoreCase("NumberBox")) {
			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(true);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / (getResources().getDisplayMetrics().density));
			mEntryEdt.setTag(attributeId);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER);

			mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			// The key listener accepts only digits and a dot; the length filter caps the text at
			// maxLength characters, the dot included.
			mEntryEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
			mEntryEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(objAttribute.getMaxLength())});
			long minValue = objAttribute.getMinValue();
			long maxValue = objAttribute.getMaxValue();
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));


			if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
				mEntryEdt.setText(objAttribute.getAttributeValue());
			} else {
				if (objAttribute.getAttributeValue() == null || objAttribute.getAttributeValue().trim().length() == 0) {
					mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
				} else {
					mEntryEdt.setText(objAttribute.getAttributeValue());
				}
			}

		} else if (displayNames.equalsIgnoreCase("Label")) {
			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(true);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12) / (getResources().getDisplayMetrics().density));
			mEntryEdt.setTag(attributeId);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER);
			// Disabled display field. With no default, an empty or "NA" value hides it with
			// INVISIBLE, which keeps its space in the card.
			mEntryEdt.setEnabled(false);
			if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") || objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")) {
				if (objAttribute.getAttributeValue() == null || objAttribute.getAttributeValue().trim().length() == 0 || objAttribute.getAttributeValue().equalsIgnoreCase("NA")) {
					mEntryEdt.setVisibility(View.INVISIBLE);
				} else {
					mEntryEdt.setText(attributeValue);

				}
			} else {
				if (objAttribute.getAttributeValue() == null || objAttribute.getAttributeValue().trim().length() == 0) {
					mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
				} else {
					mEntryEdt.setText(objAttribute.getAttributeValue());

				}
			}

		} else if (displayNames.equalsIgnoreCase("Checkbox")) {
			checkBox = new CheckBox(context);
			checkBox.setTag(attributeId);
			checkBox.setId(mForOperations);
			checkBox.setGravity(Gravity.CENTER_HORIZONTAL);
			// With default "True" the box starts checked unless the saved value is "False";
			// otherwise only a saved "True" checks it. So default True with no saved value is
			// checked, and default False with saved "true" is checked as well.
			if (objAttribute.getAttributeDefaultValue().equalsIgnoreCase("True")) {
				checkBox.setChecked(!"False".equalsIgnoreCase(objAttribute.getAttributeValue()));
			} else {
				if ("True".equalsIgnoreCase(objAttribute.getAttributeValue())) {
					checkBox.setChecked(true);
				} else
					checkBox.setChecked(false);
			}
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Writes "true" or "false" into the off-screen EditText registered for this
					// attribute, which is what mEntryArr exposes for a checkbox.
					mapEntryEdit.get((Integer) buttonView.getTag()).setText(isChecked + "");
				}
			});

		} else if (displayNames.equalsIgnoreCase("image")) {
			// Starts with the camera icon; when imageDetails points to an existing file, its
			// bitmap is shown instead.
			imageView = new ImageView(context);
			//setting pictuer to image view from drawable
			imageView.setImageResource(R.drawable.cam);
			imageView.setTag(attributeId);
			imageView.setPadding(0, 10, 0, 10);
			if (imageDetails != null) {
				String filename = imageDetails.getPicturePath();
				File imgFile = new File(filename);
				if (imgFile.exists()) {
					Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					imageView.setImageBitmap(myBitmap);
				}

			}
			mImageviews.add(imageView);

			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap opens PictureReporting with the activity, assignment, attribute and
					// farmer ids of this card.
					Intent camIntent = new Intent(context, PictureReporting.class);
					camIntent.putExtra("activityId", activityId);
					camIntent.putExtra("assignmentId", assignmentID);
					camIntent.putExtra("attributeId", attributeId);
					camIntent.putExtra("farmerId", farmerId);
					startActivity(camIntent);
				}
			});

		}

		TextView mDummyLine = new TextView(context);
		LinearLayout.LayoutParams mTextParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
		LinearLayout.LayoutParams mEntryParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);

		LinearLayout.LayoutParams mOptionParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.45f);
		LinearLayout.LayoutParams mRatingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.9f);
		LinearLayout.LayoutParams mRadioParams = new LinearLayout.LayoutParams(0, 0);
		LinearLayout.LayoutParams mImageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.45f);
		LinearLayout.LayoutParams m1LLParams = new LinearLayout.LayoutParams(0, 0);
		int count = 0;
		// count becomes 1 when the database reports child attributes for this attribute and
		// activity; it picks the wider label and entry layouts below.
		if (getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeId, activityId)) != 0) {
			count = 1;
		}
		if (count != 0) {
			mImageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.45f);
			mImageParams.gravity = Gravity.CENTER;
			mTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f);
			mTextParams.setMargins(5, 5, 5, 20);
			mEntryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
			mEntryParams.leftMargin = 10;
			mRatingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.9f);
			mRatingParams.gravity = Gravity.TOP;
			mOptionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 250, 0.5f);
			mOptionParams.leftMargin = 10;

		} else {

			mImageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.45f);
			mImageParams.gravity = Gravity.CENTER;

			mTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
			mTextParams.setMargins(5, 5, 5, 20);
			mEntryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
			mEntryParams.leftMargin = 10;
			mOptionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 250, 0.4f);
			mOptionParams.leftMargin = 10;
			mRatingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		}
		mTextViewName.setLayoutParams(mTextParams);
		mTextViewName.setLineSpacing(1.3f, 1.3f);

		// Zero size keeps the id field from taking space; it is not added to the card.
		idEditText.setLayoutParams(m1LLParams);

		mDummyLine.setLayoutParams(mRadioParams);


		// Layout params per control type; equalsIgnoreCase lets "Dropdown" rows match "DropDown"
		// here.
		if (displayNames.equalsIgnoreCase("NumberBox")) {

			mEntryEdt.setLayoutParams(mEntryParams);
		} else if (displayNames.equalsIgnoreCase("DropDown")) {

			entryOpsEdt.setLayoutParams(mEntryParams);
		} else if (displayNames.equalsIgnoreCase("Multiselect Dropdown")) {

			entryOpsEdt.setLayoutParams(mEntryParams);
		} else if (displayNames.equalsIgnoreCase("TextBox")) {

			mEntryEdt.setLayoutParams(mEntryParams);
		} else if (displayNames.equalsIgnoreCase("DatePicker")) {

			mDatetext.setLayoutParams(mEntryParams);
		} else if (displayNames.equalsIgnoreCase("TimePicker")) {

			mTimeText.setLayoutParams(mEntryParams);
		} else if (displayNames.equalsIgnoreCase("Label")) {

			mEntryEdt.setLayoutParams(mEntryParams);
		} else if (displayNames.equalsIgnoreCase("image")) {

			imageView.setLayoutParams(mImageParams);
		} else if (displayNames.equalsIgnoreCase("TextArea")) {

			mEntryEdt.setLayoutParams(mOptionParams);
		} else if (displayNames.equalsIgnoreCase("TextBoxN")) {

			mEntryEdt.setLayoutParams(mEntryParams);
		} else if (displayNames.equalsIgnoreCase("TextBoxND")) {

			mEntryEdt.setLayoutParams(mEntryParams);
		} else if (displayNames.equalsIgnoreCase("Rating")) {

			ratingBar.setLayoutParams(mRatingParams);
		} else if (displayNames.equalsIgnoreCase("Checkbox")) {

			checkBox.setLayoutParams(mEntryParams);
		}

		// The label goes in first so the widget is child 1; the read-only check below reads child
		// 1 for that reason.
		ll.addView(mTextViewName);

		if (displayNames.equalsIgnoreCase("NumberBox")) {

			ll.addView(mEntryEdt);
		} else if (displayNames.equalsIgnoreCase("DropDown")) {

			ll.addView(entryOpsEdt);

		} else if (displayNames.equalsIgnoreCase("Multiselect Dropdown")) {

			ll.addView(entryOpsEdt);

		} else if (displayNames.equalsIgnoreCase("TextBox")) {

			ll.addView(mEntryEdt);
		} else if (displayNames.equalsIgnoreCase("DatePicker")) {

			ll.addView(mDatetext);
		} else if (displayNames.equalsIgnoreCase("TimePicker")) {

			ll.addView(mTimeText);
		} else if (displayNames.equalsIgnoreCase("Label")) {

			ll.addView(mEntryEdt);
		} else if (displayNames.equalsIgnoreCase("image")) {

			ll.addView(imageView);
		} else if (displayNames.equalsIgnoreCase("TextArea")) {

			ll.addView(mEntryEdt);
		} else if (displayNames.equalsIgnoreCase("TextBoxN")) {

			ll.addView(mEntryEdt);
		} else if (displayNames.equalsIgnoreCase("Rating")) {

			ll.addView(ratingBar);
		} else if (displayNames.equalsIgnoreCase("TextBoxND")) {

			ll.addView(mEntryEdt);
		} else if (displayNames.equalsIgnoreCase("Checkbox")) {

			ll.addView(checkBox);
		}

		// Read-only rows are locked only when the assignment is not self-assigned, and only when
		// the widget is an EditText; rating bars, checkboxes and images stay live.
		if (isSelfassign == 0) {
			if (ll.getChildAt(1) != null && ll.getChildAt(1) instanceof EditText && objAttribute.getIsReadOnly() == 1) {
				setEditableFalse((EditText) ll.getChildAt(1));
			}
		}

		if (count != 0) {
			Button button = new Button(this);
			button.setTextSize(22);
			button.setTag(attributeId);
			button.setBackgroundDrawable(getResources().getDrawable(R.drawable.plus));
			button.setLayoutParams(mRatingParams);
			if (ll.getChildAt(1) != null) {
				View childAt = ll.getChildAt(1);
				ll.removeViewAt(1);
				ll.addView(childAt);
			}
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					LinearLayout layout = (LinearLayout) v.getParent();
					int len = layout.getChildCount();
					for (int i = 0; i < len; i++) {
						View view = layout.getChildAt(i);
						if (view instanceof EditText) {
							EditText countEdt = (EditText) view;
							showAddVillageDetailsDialog(countEdt, v.getTag().toString(), objAttribute.getDisplayType(), objAttribute);
							break;
						}
					}
				}
			});
		}

		// Latitude and Longitude cards are grouped together with a button that fetches the current location
		if (locationFlag == 1) {
			// First location card: a new vertical group holds it and waits for the second.
			locationLayout = new LinearLayout(context);
			locationLayout.setOrientation(LinearLayout.VERTICAL);
			locationLayout.addView(ll);
		} else if (locationFlag == 2) {
			// Second location card: it joins the open group with a button row under it, then the
			// whole group enters the form and locationFlag returns to 0 for the next pair.
			locationLayout.addView(ll);
			LinearLayout ll1 = new LinearLayout(context);
			ll1.setOrientation(LinearLayout.HORIZONTAL);
			ll1.setGravity(Gravity.CENTER_VERTICAL);

			ll1.setId(layoutId);

			// An invisible label using the card's label params pushes the button into the entry
			// column.
			TextView mTextView1 = new TextView(context);
			mTextView1.setTextColor(Color.DKGRAY);

			mTextView1.setVisibility(View.INVISIBLE);
			ll1.addView(mTextView1, mTextParams);

			locationBtn = new Button(context);
			locationBtn.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_getButton()));
			// The tag is this card's label text; onLocFound fills fields only when it is exactly
			// "Latitude" or "Longitude".
			locationBtn.setTag(remarksnames);
			locationBtn.setGravity(Gravity.CENTER);
			locationBtn.setTextColor(Color.WHITE);
			locationBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_btn));

			LinearLayout.LayoutParams mAddBtoptionParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.45f);
			mAddBtoptionParams1.leftMargin = 10;
			ll1.addView(locationBtn, mAddBtoptionParams1);
			locationLayout.addView(ll1);
			addDynamicLinear.addView(locationLayout);
			locationFlag = 0;
			locationBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					locationView = v;
					findCurrentLocation();

				}
			});

		} else {
			// Any other card goes straight into the container.
			addDynamicLinear.addView(ll);
		}

		// Label, id field and index entry are registered for every card, in card order; the value
		// field below is registered only for recognised control types.
		mattributesnamesArr.add(mTextViewName);
		mEntryArrIds.add(idEditText);
		// Maps the attribute id to this card's index, which filter lookups and dependent-field
		// clearing use.
		mapEntryEditIds.put(attributeId, mForOperations);

		// A NumberBox matches only this first if, so it is registered once; the chain below
		// handles the other types.
		if (displayNames.equalsIgnoreCase("NumberBox")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(attributeId, mEntryEdt);
		}
		if (displayNames.equalsIgnoreCase("TextBox")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(attributeId, mEntryEdt);
		} else if (displayNames.equalsIgnoreCase("TextArea")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(attributeId, mEntryEdt);
		} else if (displayNames.equalsIgnoreCase("TextBoxND")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(attributeId, mEntryEdt);
		} else if (displayNames.equalsIgnoreCase("TextBoxN")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(attributeId, mEntryEdt);
		} else if (displayNames.equalsIgnoreCase("Rating")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(attributeId, mEntryEdt);
		} else if (displayNames.equalsIgnoreCase("DropDown")) {
			mEntryArr.add(entryOpsEdt);
			mapEntryEdit.put(attributeId, entryOpsEdt);
		} else if (displayNames.equalsIgnoreCase("Multiselect Dropdown")) {
			mEntryArr.add(entryOpsEdt);
			mapEntryEdit.put(attributeId, entryOpsEdt);
		} else if (displayNames.equalsIgnoreCase("DatePicker")) {
			mEntryArr.add(mDatetext);
			mapEntryEdit.put(attributeId, mDatetext);
		} else if (displayNames.equalsIgnoreCase("timePicker")) {
			mEntryArr.add(mTimeText);
			mapEntryEdit.put(attributeId, mTimeText);
		} else if (displayNames.equalsIgnoreCase("Label")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(attributeId, mEntryEdt);
		} else if (displayNames.equalsIgnoreCase("Checkbox")) {
			// A checkbox has no EditText, so an off-screen one holding "true" or "false" takes its
			// place in mEntryArr.
			EditText checkBoxEdt = new EditText(context);
			checkBoxEdt.setText(checkBox.isChecked() + "");
			mEntryArr.add(checkBoxEdt);
			mapEntryEdit.put(attributeId, checkBoxEdt);
		} else if (displayNames.equalsIgnoreCase("image")) {
			// Image cards contribute the fixed text "NA" to mEntryArr.
			EditText iamgeEdt = new EditText(context);
			iamgeEdt.setText("NA");
			mEntryArr.add(iamgeEdt);
			mapEntryEdit.put(attributeId, mEntryEdt);
		}
		// The next card gets the next view id.
		layoutId++;
	}

	@Override
	public void onClick(View v) {

	}


	/**
	 * A down event that UtilDeclarations.isOutOfBounds reports is consumed and goes nowhere; every
	 * other event returns false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (UtilDeclarations.isOutOfBounds(event, SurveyAttributesActivity.this))
				return true;
		}
		return false;
	}

	/**
	 * Walks mEntryArr and listAttributes by the same index, so the two must stay aligned.
	 * Mandatory rows need non-blank text; any non-blank row is then checked for minimum length
	 * and, for TextBoxN/TextBoxND, minimum value. Errors appear on the fields through setError and
	 * nothing is returned; an exception on one row is logged and the loop goes on.
	 */
	@Override
	public void onValidate(boolean valid) {
		for (int i = 0; i < mEntryArr.size(); i++) {
			AttributeModel mremarksModel = listAttributes.get(i);
			try {
				boolean isValid = true;
				if (mremarksModel.getIsMandatory() == 1) {
					if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
						mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + mremarksModel.getAttributeName());
					} else {
						// Mandatory rows measure trimmed text: with minimum length 3, "ab " fails
						// here, while an optional row, measured untrimmed below, passes.
						if ((mremarksModel.getMinLength() != 0) && (mEntryArr.get(i).getText().toString().trim().length() < mremarksModel.getMinLength())) {
							mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + mremarksModel.getAttributeName() + " - " + mremarksModel.getMinLength());
							isValid = false;
						}
						if (mremarksModel.getControlType().equals("TextBoxND")) {
							try {
								Float.parseFloat(mEntryArr.get(i).getText().toString());
							} catch (Exception e) {
							}
						}
						if (mremarksModel.getControlType().equalsIgnoreCase("TextBoxN") || mremarksModel.getControlType().equalsIgnoreCase("TextBoxND")) {
							if (mremarksModel.getMinValue() != 0) {
								String minValue = "0";
								if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
									minValue = mEntryArr.get(i).getText().toString();
								}
								// With minimum value 10, "5" sets an error. Text that is not a
								// number throws, is logged by the outer catch, and the row's error
								// is not cleared.
								if (Double.parseDouble(minValue) < mremarksModel.getMinValue()) {
									mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + mremarksModel.getAttributeName() + " - " + mremarksModel.getMinValue());
									isValid = false;
								}
							}
						}

						// An error is cleared only when every check passed; a blank mandatory
						// field keeps the error set above.
						if (isValid) {
							mEntryArr.get(i).setError(null);
						}
					}

				} else {
					// Blank optional rows are not checked at all.
					if (mEntryArr.get(i).getText().toString().trim().length() != 0) {
						if ((mremarksModel.getMinLength() != 0) && (mEntryArr.get(i).getText().toString().length() < mremarksModel.getMinLength())) {
							mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + mremarksModel.getAttributeName() + " - " + mremarksModel.getMinLength());
							isValid = false;
						}
						if (mremarksModel.getControlType().equals("TextBoxND")) {
							try {
								Float.parseFloat(mEntryArr.get(i).getText().toString());
							} catch (Exception e) {
							}
						}
						if (mremarksModel.getControlType().equalsIgnoreCase("TextBoxN") || mremarksModel.getControlType().equalsIgnoreCase("TextBoxND")) {
							if (mremarksModel.getMinValue() != 0) {
								String minValue = "0";
								if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
									minValue = mEntryArr.get(i).getText().toString();
								}
								if (Double.parseDouble(minValue) < mremarksModel.getMinValue()) {
									mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + mremarksModel.getAttributeName() + " - " + mremarksModel.getMinValue());
									isValid = false;
								}
							}
						}
						if (isValid) {
							mEntryArr.get(i).setError(null);
						}
					}
				}

			} catch (Exception e) {
				PLog.e("AttributesActivity-Validation", e);
			}
		}
	}

	/**
	 * Linear search by attribute id; returns 0 when no row matches.
	 */
	private int findModelPosition(List<AttributeModel> listAttributes, AttributeModel attributeModel) {
		for (int i = 0; i < listAttributes.size(); i++) {
			if (listAttributes.get(i).getAttributeId() == attributeModel.getAttributeId()) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Opens the single-choice list for a Dropdown; the view id is the card index into
	 * listAttributes. Parent fields named by filter attributes 1 to 3 narrow the list: with a
	 * source query their raw ids go into the query, otherwise each becomes an IN clause.
	 * ListPopupOne gets the tapped field and its hidden id field as targets.
	 */
	View.OnClickListener operationListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Clears any validation error before a new choice is made.
			if (v instanceof EditText) {
				((EditText) v).setError(null);
			}
			int id2 = (int) v.getTag();
			int id = v.getId();

			StringBuilder filters = new StringBuilder();
			AttributeModel attModel = listAttributes.get(id);
			try {

				if (attModel.getSourceQuery() != null && !attModel.getSourceQuery().equals("")) {


					String filter1 = "";
					String filter2 = "";
					String filter3 = "";
					if (attModel.getFilterAttribute1() != 0) {
						// A parent counts as chosen when its visible text is non-empty; its ids
						// are then read from the hidden field at the same index.
						if (!mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).getText().toString().equals("")) {
							EditText editText = mEntryArrIds.get(mapEntryEditIds.get(attModel.getFilterAttribute1()));
							filter1 = editText.getText().toString();

						} else {
							// With a source query, an empty mandatory parent stops here: its field
							// gets an error, a toast names it and no list opens. An empty optional
							// parent just leaves its filter empty.
							if (listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).getIsMandatory() == 1) {
								mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).getAttributeName());
								Toast.makeText(SurveyAttributesActivity.this, "Please select " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).getAttributeName(), Toast.LENGTH_LONG).show();
								return;

							}
						}
					}

					if (attModel.getFilterAttribute2() != 0) {
						if (!mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).getText().toString().equals("")) {
							EditText editText1 = mEntryArrIds.get(mapEntryEditIds.get(attModel.getFilterAttribute2()));

							String attValue1 = editText1.getText().toString();
							filter2 = attValue1;
						} else {
							if (listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).getIsMandatory() == 1) {
								mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).getAttributeName());
								Toast.makeText(SurveyAttributesActivity.this, "Please select " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).getAttributeName(), Toast.LENGTH_LONG).show();
								return;


							}
						}
					}
					if (attModel.getFilterAttribute3() != 0) {
						if (!mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).getText().toString().equals("")) {
							EditText editText2 = mEntryArrIds.get(mapEntryEditIds.get(attModel.getFilterAttribute3()));
							String attValue2 = editText2.getText().toString();
							filter3 = (attValue2);

						} else {

							if (listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).getIsMandatory() == 1) {
								mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).getAttributeName());
								Toast.makeText(SurveyAttributesActivity.this, "Please select " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).getAttributeName(), Toast.LENGTH_LONG).show();
								return;

							}
						}
					}

					ListPopupOne listPopupOne = new ListPopupOne(
							SurveyAttributesActivity.this,
							GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + listAttributes.get(id).getAttributeName(),
							Queries.getInstance().gettingYesorNoDropdownValuesDynamicWithSourceQry(attModel.getSourceQuery(), listAttributes.get(id).
									getAttributeValueField(), listAttributes.get(id).getAttributeDisplayField(), filter1, filter2, filter3, listAttributes.get(id).getAttributeSource(), farmerId, activityId, activityAssignmentId, listAttributes.get(id).getAttributeId(), filters.toString(), transId), v, mEntryArrIds.get(v.getId()));
					// The animation is set before show; after show the soft input mode keeps the
					// keyboard hidden while the list is open.
					listPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					listPopupOne.show();
					listPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

				} else {
					// Without a source query, no filter attributes means no extra condition.
					if (attModel.getFilterAttribute1() == 0 && attModel.getFilterAttribute2() == 0 && attModel.getFilterAttribute3() == 0) {
						filters.append("");
					} else {
						String filter1 = "";
						String filter2 = "";
						String filter3 = "";
						if (attModel.getFilterAttribute1() != 0) {
							if (!mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).getText().toString().equals("")) {
								EditText editText = mEntryArrIds.get(mapEntryEditIds.get(attModel.getFilterAttribute1()));
								// Builds, for example, "Col IN ( 3,5)" from the parent's display
								// field Col and its hidden ids "3,5".
								filter1 = listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).getAttributeDisplayField() + " IN ( " + editText.getText().toString() + ")";

							} else {
								// On this path an empty mandatory parent only gets an error; the
								// list still opens without that condition.
								if (listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).getIsMandatory() == 1) {
									mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).getAttributeName());


								}
							}
						}

						if (attModel.getFilterAttribute2() != 0) {
							if (!mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).getText().toString().equals("")) {
								EditText editText1 = mEntryArrIds.get(mapEntryEditIds.get(attModel.getFilterAttribute2()));
								filter2 = listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).getAttributeDisplayField() + " IN ( " + editText1.getText().toString() + ")";
							} else {
								if (listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).getIsMandatory() == 1) {
									mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).getAttributeName());

								}
							}
						}
						if (attModel.getFilterAttribute3() != 0) {
							if (!mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).getText().toString().equals("")) {
								EditText editText2 = mEntryArrIds.get(mapEntryEditIds.get(attModel.getFilterAttribute3()));
								filter3 = listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).getAttributeDisplayField() + " IN (" + editText2.getText().toString() + ")";

							} else {
								if (listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).getIsMandatory() == 1) {
									mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).getAttributeName());

								}
							}
						}

						// Joins the parts: one filter gives "  and Col IN ( 3,5)", a leading space
						// followed by each part prefixed with " and ".
						if (filter1.equals("") && filter2.equals("") && filter3.equals("")) {
							filters.append("");
						} else {
							filters.append(" ");
							if (!filter1.equals("")) {
								filters.append(" and " + filter1);
							}
							if (!filter2.equals("")) {
								filters.append(" and " + filter2);
							}
							if (!filter3.equals("")) {
								filters.append(" and " + filter3);
							}
						}

					}

					// Rows sourced from ComplaintParentCategoryMaster are further narrowed to the
					// current segment.
					if (listAttributes.get(id).getAttributeSource().equals("ComplaintParentCategoryMaster")) {
						filters.append(" and CusSegmentId = " + segmentId);
					}
					// With dynamic condition "1", each "@" in the lookup key becomes the quoted
					// farmer id: "X=@" with farmer F1 becomes "X='F1'".
					String attributeLookupKey = listAttributes.get(id).getAttributeLookupKey();
					if (listAttributes.get(id).getDynamicCondition() != null && listAttributes.get(id).getDynamicCondition().equals("1") && (attributeLookupKey != null)) {
						attributeLookupKey = attributeLookupKey.replace("@", "'" + farmerId + "'");
					}
					// Attribute id 562 uses the plots variant of the query; every other attribute
					// uses the general one.
					if (listAttributes.get(id).getAttributeId() == 562) {
						ListPopupOne listPopupOne = new ListPopupOne(
								SurveyAttributesActivity.this,
								GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + listAttributes.get(id).getAttributeName(),
								Queries.getInstance().gettingYesorNoDropdownValuesDynamicPlots(listAttributes.get(id).
										getAttributeValueField(), listAttributes.get(id).getAttributeDisplayField(), attributeLookupKey, listAttributes.get(id).getAttributeSource(), farmerId, activityId, activityAssignmentId, listAttributes.get(id).getAttributeId(), filters.toString()), v, mEntryArrIds.get(v.getId()));
						listPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						listPopupOne.show();
						listPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					} else {
						ListPopupOne listPopupOne = new ListPopupOne(
								SurveyAttributesActivity.this,
								GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + listAttributes.get(id).getAttributeName(),
								Queries.getInstance().gettingYesorNoDropdownValuesDynamic(listAttributes.get(id).
										getAttributeValueField(), listAttributes.get(id).getAttributeDisplayField(), attributeLookupKey, listAttributes.get(id).getAttributeSource(), farmerId, activityId, activityAssignmentId, listAttributes.get(id).getAttributeId(), filters.toString()), v, mEntryArrIds.get(v.getId()));
						listPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						listPopupOne.show();
						listPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}


				}

			} catch (Exception e) {
				// Any exception, such as a filter attribute with no index entry, is logged; no
				// list opens if it happened before show.
				PLog.e(TAG, e, 0);
				filters.append("");
			}

		}
	};


	/**
	 * Same filter rules as operationListener, but the options are loaded into brandsList first and
	 * shown in CustomCheckBoxDialog with the row's max length; a null or empty result shows a
	 * no-data toast. This path applies neither the segment condition, the "@" substitution nor the
	 * attribute-specific query.
	 */
	View.OnClickListener operationListenerMultiSelect = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (v instanceof EditText) {
				((EditText) v).setError(null);
			}
			int id2 = (int) v.getTag();
			int id = v.getId();
			// brandsList is replaced on every tap, so it holds the options of the last multiselect
			// opened.
			brandsList = new ArrayList<BrandsModel>();

			StringBuilder filters = new StringBuilder();
			AttributeModel attModel = listAttributes.get(id);
			try {


				if (attModel.getSourceQuery() != null && !attModel.getSourceQuery().equals("")) {


					String filter1 = "";
					String filter2 = "";
					String filter3 = "";
					if (attModel.getFilterAttribute1() != 0) {
						if (!mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).getText().toString().equals("")) {
							EditText editText = mEntryArrIds.get(mapEntryEditIds.get(attModel.getFilterAttribute1()));
							filter1 = editText.getText().toString();

						} else {
							if (listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).getIsMandatory() == 1) {
								mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).getAttributeName());
								Toast.makeText(SurveyAttributesActivity.this, "Please select " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).getAttributeName(), Toast.LENGTH_LONG).show();
								return;

							}
						}
					}

					if (attModel.getFilterAttribute2() != 0) {
						if (!mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).getText().toString().equals("")) {
							EditText editText1 = mEntryArrIds.get(mapEntryEditIds.get(attModel.getFilterAttribute2()));

							String attValue1 = editText1.getText().toString();
							filter2 = attValue1;
						} else {
							if (listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).getIsMandatory() == 1) {
								mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).getAttributeName());
								Toast.makeText(SurveyAttributesActivity.this, "Please select " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).getAttributeName(), Toast.LENGTH_LONG).show();
								return;


							}
						}
					}
					if (attModel.getFilterAttribute3() != 0) {
						if (!mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).getText().toString().equals("")) {
							EditText editText2 = mEntryArrIds.get(mapEntryEditIds.get(attModel.getFilterAttribute3()));
							String attValue2 = editText2.getText().toString();
							filter3 = (attValue2);

						} else {

							if (listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).getIsMandatory() == 1) {
								mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).getAttributeName());
								Toast.makeText(SurveyAttributesActivity.this, "Please select " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).getAttributeName(), Toast.LENGTH_LONG).show();
								return;

							}
						}
					}


					brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().gettingYesorNoDropdownValuesDynamicWithSourceQry(
							attModel.getSourceQuery(), listAttributes.get(id).getAttributeValueField(), listAttributes.get(id).getAttributeDisplayField(),
							filter1, filter2, filter3, listAttributes.get(id).getAttributeSource(), farmerId, activityId, activityAssignmentId, listAttributes.get(id).getAttributeId(), filters.toString(), transId));

					if (brandsList != null && brandsList.size() != 0) {
						CustomCheckBoxDialog customCheckBoxDialog = new CustomCheckBoxDialog(SurveyAttributesActivity.this, brandsList, ismba, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + listAttributes.get(id).getAttributeName(), v, mEntryArrIds.get(v.getId()), listAttributes.get(id).getMaxLength());
						customCheckBoxDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						customCheckBoxDialog.show();
						customCheckBoxDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					} else {
						Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()), Toast.LENGTH_SHORT).show();
					}
				} else {

					if (attModel.getFilterAttribute1() == 0 && attModel.getFilterAttribute2() == 0 && attModel.getFilterAttribute3() == 0) {
						filters.append("");
					} else {

						String filter1 = "";
						String filter2 = "";
						String filter3 = "";
						if (attModel.getFilterAttribute1() != 0) {
							if (!mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).getText().toString().equals("")) {
								EditText editText = mEntryArrIds.get(mapEntryEditIds.get(attModel.getFilterAttribute1()));
								// Same IN clause as the single-choice list, with spaces around the
								// closing bracket: "Col IN ( 3,5 ) ".
								filter1 = listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).getAttributeDisplayField() + " IN ( " + editText.getText().toString() + " ) ";

							} else {
								if (listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).getIsMandatory() == 1) {
									mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute1())).getAttributeName());

								}
							}
						}

						if (attModel.getFilterAttribute2() != 0) {
							if (!mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).getText().toString().equals("")) {
								EditText editText1 = mEntryArrIds.get(mapEntryEditIds.get(attModel.getFilterAttribute2()));
								filter2 = listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).getAttributeDisplayField() + " IN ( " + editText1.getText().toString() + " ) ";
							} else {
								if (listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).getIsMandatory() == 1) {
									mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute2())).getAttributeName());

								}
							}
						}
						if (attModel.getFilterAttribute3() != 0) {
							if (!mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).getText().toString().equals("")) {
								EditText editText2 = mEntryArrIds.get(mapEntryEditIds.get(attModel.getFilterAttribute3()));
								filter3 = listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).getAttributeDisplayField() + " IN (  " + editText2.getText().toString() + " ) ";

							} else {
								if (listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).getIsMandatory() == 1) {
									mEntryArr.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(attModel.getFilterAttribute3())).getAttributeName());

								}
							}
						}

						if (filter1.equals("") && filter2.equals("") && filter3.equals("")) {
							filters.append("");
						} else {
							filters.append(" ");
							if (!filter1.equals("")) {
								filters.append(" and " + filter1);
							}
							if (!filter2.equals("")) {
								filters.append(" and " + filter2);
							}
							if (!filter3.equals("")) {
								filters.append(" and " + filter3);
							}
						}

					}

					brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().gettingYesorNoDropdownValuesDynamic(listAttributes.get(id).
							getAttributeValueField(), listAttributes.get(id).getAttributeDisplayField(), listAttributes.get(id).getAttributeLookupKey(), listAttributes.get(id).getAttributeSource(),
							farmerId, activityId, activityAssignmentId, listAttributes.get(id).getAttributeId(), filters.toString()));

					if (brandsList != null && brandsList.size() != 0) {
						CustomCheckBoxDialog customCheckBoxDialog = new CustomCheckBoxDialog(SurveyAttributesActivity.this, brandsList, ismba, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + listAttributes.get(id).getAttributeName(), v, mEntryArrIds.get(v.getId()), listAttributes.get(id).getMaxLength());
						customCheckBoxDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						customCheckBoxDialog.show();
						customCheckBoxDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					} else {
						Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()), Toast.LENGTH_SHORT).show();
					}

				}


			} catch (Exception e) {
				PLog.e(TAG, e);
				e.printStackTrace();
				filters.append("");
			}

		}
	};


	/**
	 * Non-cancelable message with one OK button labelled from the database; on tablets
	 * UtilDeclarations enlarges its text.
	 */
	private void showAlertDialog(String alertMessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(alertMessage).setCancelable(false).setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.show();
		if (UtilDeclarations.isTablet(this)) {
			UtilDeclarations.makeTabletDialogTextlarge(alert);
		}
	}


	/**
	 * The date field's view id, its mForDates index, becomes datePos. showDialog creates the
	 * managed dialog once through onCreateDialog and runs onPrepareDialog before every show.
	 */
	View.OnClickListener datesListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			datePos = v.getId();
			showDialog(DATEDIALOGID);
		}
	};

	/**
	 * The same dialog serves every date field, so bounds are recomputed each time from the tapped
	 * field's tags, and fields with no bound get the picker's original limits back. A min of 7
	 * gives today minus 6 days; a max of 10 gives today plus 11. A failure is swallowed and the
	 * picker keeps its previous limits.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		if (id == DATEDIALOGID) {
			DatePickerDialog dlg = (DatePickerDialog) dialog;
			try {
				Date dt = new Date();
				// -1 in either tag means no bound; set bounds are Long values from the attribute,
				// parsed through toString.
				EditText mEntryEdt1 = mEntryArr.get(datePos);
				if (mEntryEdt1 != null && (mEntryEdt1.getTag(R.string.MIN_DAYS) != null && !mEntryEdt1.getTag(R.string.MIN_DAYS).toString().isEmpty() && !mEntryEdt1.getTag(R.string.MIN_DAYS).equals(-1))) {
					Calendar c = Calendar.getInstance();
					c.setTime(dt);
					c.add(Calendar.DATE, -Integer.parseInt(mEntryEdt1.getTag(R.string.MIN_DAYS).toString()) + 1);
					long mindate = c.getTime().getTime();
					dlg.getDatePicker().setMinDate(mindate);
				} else {
					dlg.getDatePicker().setMinDate(defaultMinDate);
				}
				if (mEntryEdt1 != null && (mEntryEdt1.getTag(R.string.MAX_DAYS) != null && !mEntryEdt1.getTag(R.string.MAX_DAYS).toString().isEmpty() && !mEntryEdt1.getTag(R.string.MAX_DAYS).equals(-1))) {
					Calendar c = Calendar.getInstance();
					c.setTime(dt);
					c.add(Calendar.DATE, Integer.parseInt(mEntryEdt1.getTag(R.string.MAX_DAYS).toString()) + 1);
					long maxdate = c.getTime().getTime();
					dlg.getDatePicker().setMaxDate(maxdate);
				} else {
					dlg.getDatePicker().setMaxDate(defaultMaxDate);
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Builds a dialog on the first use of an id. The date picker starts at mYear/mMonth/mDay and
	 * records its own limits before applying the tapped field's bounds with the same arithmetic as
	 * onPrepareDialog. The time picker starts one hour after the current time in 12-hour mode, so
	 * at 14:20 it shows 3:20 PM. Unknown ids return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case DATEDIALOGID:
				DatePickerDialog dlg = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
				try {
					defaultMinDate = dlg.getDatePicker().getMinDate();
					defaultMaxDate = dlg.getDatePicker().getMaxDate();
					Date dt = new Date();
					EditText mEntryEdt1 = mEntryArr.get(datePos);
					if (mEntryEdt1 != null && (mEntryEdt1.getTag(R.string.MIN_DAYS) != null && !mEntryEdt1.getTag(R.string.MIN_DAYS).toString().isEmpty() && !mEntryEdt1.getTag(R.string.MIN_DAYS).equals(-1))) {
						Calendar c = Calendar.getInstance();
						c.setTime(dt);
						c.add(Calendar.DATE, -Integer.parseInt(mEntryEdt1.getTag(R.string.MIN_DAYS).toString()) + 1);
						long mindate = c.getTime().getTime();
						dlg.getDatePicker().setMinDate(mindate);
					}
					if (mEntryEdt1 != null && (mEntryEdt1.getTag(R.string.MAX_DAYS) != null && !mEntryEdt1.getTag(R.string.MAX_DAYS).toString().isEmpty() && !mEntryEdt1.getTag(R.string.MAX_DAYS).equals(-1))) {
						Calendar c = Calendar.getInstance();
						c.setTime(dt);
						c.add(Calendar.DATE, Integer.parseInt(mEntryEdt1.getTag(R.string.MAX_DAYS).toString()) + 1);
						long maxdate = c.getTime().getTime();
						dlg.getDatePicker().setMaxDate(maxdate);
					}
				} catch (Exception e) {

				}
				return dlg;
			case TIMEDIALOGID:
				Calendar c1 = Calendar.getInstance();
				int mHour1 = c1.get(Calendar.HOUR_OF_DAY);
				int mMinute1 = c1.get(Calendar.MINUTE);
				TimePickerDialog timePickerDialog = new TimePickerDialog(this, mTimeSetListener, mHour1 + 1, mMinute1, false);
				return timePickerDialog;
		}
		return null;
	}

	View.OnClickListener timesListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			timePos = v.getId();
			showDialog(TIMEDIALOGID);
		}
	};
	/**
	 * The picked values are stored before the range check, so a refused date still becomes the
	 * picker's starting date next time. The check string uses a one-based month: month index 2
	 * becomes "-3-".
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;

			try {
				// getDateDiffFromNow counts whole days since the date: a date 30 or more days ahead is refused.
				if (DateUtils.getDateDiffFromNow(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth) > -30) {
					updateDisplay();
				} else {
					// A refused date leaves the field unchanged and shows a toast.
					Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectProperDate()), Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				PLog.e(TAG, e);
			}

		}
	};

	/**
	 * Set the date to the Text field
	 */
	private void setDate(int id) {
		// datePos selects the field in mEntryArr; the text shown is mFiledStr itself, not the
		// parsed date, and updateDOS keeps the same string.
		TextView mDatetext = mEntryArr.get(id);
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		Date date = null;
		try {
			date = sdf.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(TAG, e);
		}

		// display the selected date in the control
		mDatetext.setText(mFiledStr);
		updateDOS = mFiledStr;
	}

	/**
	 * Builds the selected date as DD-MM-YYYY and shows it in the date field
	 */
	private void updateDisplay() {

		// Store the date in DD-MM-YYYY format
		mFiledStr = new StringBuffer().append(mDay).append("-").append(mMonth + 1).append("-").append(mYear).toString();
		// mFiledStr is not zero-padded: day 5 of month index 2 gives "5-3-" followed by the year.
		// The lenient dd-MM-yyyy parse below only logs a ParseException.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		Date date = null;
		try {
			date = sdf.parse(mFiledStr);
		} catch (ParseException e) {
			PLog.e(TAG, e);
		}

		// display the selected date in the edittext control
		setDate(datePos);
	}

	// the callback received when the user sets the time in the TimePickerDialog
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		// Converts to 12-hour text: hour 0 shows 12 AM, 12 shows 12 PM, 13 shows 1 PM. Minutes
		// under 10 get a leading zero, so 13:07 becomes "1 : 07 : PM" in the field at timePos.
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			String aMpM = "AM";
			int currentHour;
			if (hourOfDay > 11) {
				aMpM = "PM";

			}
			// Make a 12 hour format

			if (hourOfDay > 12) {
				currentHour = hourOfDay - 12;
			} else {
				currentHour = hourOfDay == 0 ? 12 : hourOfDay;
			}

			String minuteTxt = "";
			minuteTxt = minuteTxt + minute;
			if (minute < 10)
				minuteTxt = "0" + minuteTxt;

			mEntryArr.get(timePos).setText(currentHour + " : " + minuteTxt + " : " + aMpM);
		}
	};

	/**
	 * A non-zero crop id looks up its date through getDOSQuery and writes it into mDatetext, the
	 * date field built last; id 0, an empty result or no date card leaves the form as is. dos
	 * keeps the new value.
	 */
	@Override
	public void onCropchangeListener(int id) {

		String crop_id = Integer.toString(id);

		if (id != 0) {
			try {
				//get dos
				dos = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDOSQuery(farmerId, crop_id));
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
	 * Back, and Home if delivered, clears the shared multiselect selections. Returning true for
	 * every key consumes any key the views leave unhandled, so Back never reaches the default
	 * handling that finishes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			if (Items.selectedItemIds != null) {
				Items.selectedItemIds.clear();
				Items.selectedItems.clear();
			}
			Items.areItemsExist = false;
		}
		return true;
	}

	/**
	 * New list of the same size and order holding AttributeModel(item) copies; how deep each copy
	 * goes depends on that constructor.
	 */
	public static List<AttributeModel> cloneList(List<AttributeModel> list) {
		List<AttributeModel> clone = new ArrayList<AttributeModel>(list.size());
		for (AttributeModel item : list) clone.add(new AttributeModel(item));
		return clone;
	}

	/**
	 * Loads the child attributes of attributeId and adds countVillage set cards labelled "Set 1",
	 * "Set 2" and so on, each holding one card per child row built by addOperationsDynamicLayout.
	 * Every child card registers in the same lists and counters as the main form. No child rows
	 * shows a toast and adds nothing; a count of 0 adds nothing either.
	 */
	private void addDynamicLayoutVillageDetails(int countVillage, int attributeId, LinearLayout mAddDynamicLinear_child) {


		AttributeModel attributeModel = new AttributeModel();
		try {
			AlertlistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getSelectedAttributeQueryUpdate(farmerId, activityId, attributeId));


			if (AlertlistAttributes.size() <= 0) {

				Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			PLog.e(TAG, e);
		}

		String s = "";

		for (int i = 0; i < countVillage; i++) {
			LinearLayout ll2 = new LinearLayout(context);
			ll2.setOrientation(LinearLayout.VERTICAL);

			ll2.setGravity(Gravity.CENTER_VERTICAL);
			ll2.setBackgroundColor(getResources().getColor(R.color.background_color));
			ll2.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back));
			ll2.setPadding(0, 0, 0, 10);
			ll2.setId(layoutId);

			TextView mTextView1 = new TextView(context);
			mTextView1.setTextColor(Color.DKGRAY);
			mTextView1.setText("Set " + (i + 1));

			ll2.addView(mTextView1);


			for (int j = 0; j < AlertlistAttributes.size(); j++) {

				objAttribute = AlertlistAttributes.get(j);

				if (childValuelistAttributes.size() > 0) {
					if (attributeModel.getAttributeValue() != null && !attributeModel.getAttributeValue().equalsIgnoreCase("")) {

						s = attributeModel.getAttributeValue();

					} else {
						s = "";
					}
				}

				addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(), s, objAttribute, ll2, true);

			}

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.bottomMargin = 10;


			mAddDynamicLinear_child.addView(ll2, lp);

		}

	}


	/**
	 * Same as showAlertDialog, but the OK label comes from the app's string resources.
	 */
	private void showNoInternetDialog(String alertMessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(alertMessage).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});

		AlertDialog alert = builder.show();
		if (UtilDeclarations.isTablet(this)) {
			UtilDeclarations.makeTabletDialogTextlarge(alert);
		}

	}

	/**
	 * Returns newAttributeModel when no row in listAttributes has its attribute id, else null;
	 * with ids {3, 5}, a model with id 7 comes back and one with id 5 gives null. The list is
	 * copied inside synchronized(this) before the scan.
	 */
	protected AttributeModel performFiltering(List<AttributeModel> listAttributes, String query, AttributeModel newAttributeModel) {

		List<AttributeModel> tempOperators = new ArrayList<AttributeModel>();
		List<AttributeModel> tempFilterReports = new ArrayList<AttributeModel>();
		synchronized (this) {
			tempOperators.addAll(listAttributes);
		}

		boolean found = false;

		for (AttributeModel userDetail : tempOperators) {
			if (userDetail.getAttributeId() == newAttributeModel.getAttributeId()) {
				found = true;
			}
		}

		if (found == false) {
			return newAttributeModel;
		}
		return null;
	}

	/**
	 * Collects ids of rows naming attributeId in any of their three filter slots, the fields whose
	 * lists depend on it: rows 8 (filter 1 = 4) and 9 (filter 3 = 4) are returned for 4. An error
	 * is logged and the ids found so far are returned.
	 */
	private List<Integer> filterAttributesByFilterAttribute(int attributeId) {
		List<Integer> dependentList = new ArrayList<>();
		try {
			for (AttributeModel attributeModel : listAttributes) {
				if (attributeModel.getFilterAttribute1() == attributeId || attributeModel.getFilterAttribute2() == attributeId || attributeModel.getFilterAttribute3() == attributeId) {
					dependentList.add(attributeModel.getAttributeId());
				}
			}
		} catch (Exception e) {
			PLog.e(TAG, e, 0);
		}
		return dependentList;
	}


	/**
	 * parent must implement AttributeEventListener, else the cast throws ClassCastException. It
	 * receives the static lists, which describe the last form built.
	 */
	public static void methodToGetData(Context parent) {
		((AttributeEventListener) parent)
				.GetData(listAttributes, mEntryArr, mEntryArrIds);
	}


	/**
	 * Starts ChildAttributeActivity for request code 3 with the parent attribute and the form's
	 * ids. "Count" is an int when the field parses, e.g. "3" gives 3, and otherwise the raw string
	 * such as "", so the receiver must handle both types. attributeId must be numeric, since
	 * parseInt throws otherwise.
	 */
	private void showAddVillageDetailsDialog(EditText countEdt, String attributeId, String displayType, AttributeModel attributeModel) {
		Intent intent = new Intent(context, ChildAttributeActivity.class);
		intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
		intent.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), ismba);
		intent.putExtra("SEGMENTID", segmentId);
		intent.putExtra("ISSELFASSIGN", isSelfassign);
		intent.putExtra("ParentAttributeId", Integer.parseInt(attributeId));
		intent.putExtra("AssignmentId", assignmentID);
		intent.putExtra("ActivityAssignmentId", activityAssignmentId);
		intent.putExtra("TRANSID", transId);
		intent.putExtra("DISPLAYTYPE", displayType);
		try {
			int value = Integer.parseInt(countEdt.getText().toString());
			intent.putExtra("Count", value);
		} catch (Exception e) {
			intent.putExtra("Count", countEdt.getText().toString());
		}
		intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
		intent.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), isPlanned);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivityForResult(intent, 3);

	}

	/**
	 * Marks the activity assignment discarded in the database, then tells the parent activity
	 * through OnCompleteListener with "2"; that call has its own try, so a parent without the
	 * interface still lets the shared selections and brandsList be cleared.
	 */
	private void doDiscardOperation() {
		try {
			GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().updateDiscardForActivities(activityId, farmerId, activityAssignmentId));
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

	/**
	 * Names the file "PMC" + imageName + requestCode + ".JPEG" in the compression folder, e.g.
	 * "PMCA101.JPEG" for name A and code 101, and keeps it in imageFile for onActivityResult. The
	 * camera writes into it through a FileProvider URI.
	 */
	private void captureImage(int requestCode, String imageName) {
		File compressLoaction = new CompressHelper().getCompressLoaction(this);
		imageFile = new File(compressLoaction + File.separator + "PMC" + imageName + requestCode + ".JPEG");
		if (requestCode == GET_CAM_IMG_FIRST) {
			image1Path = imageFile.getAbsolutePath();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri photoUri = FileProvider.getUriForFile(this, "com.renrinex.pmcsulphurmills.provider", imageFile);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		// On API level 21 and below the URI is also attached as ClipData with read and write
		// grants, so the camera app may write the file.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
			intent.setClipData(ClipData.newRawUri("", photoUri));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(intent, requestCode);
	}


	/**
	 * Shows the speech input dialog
	 */

	private void promptSpeechInput() {
		// Free-form recognition in the default locale; the result returns to onActivityResult
		// under REQ_CODE_SPEECH_INPUT, and a device without a recognizer gets a toast instead.
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
		try {
			startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);

		} catch (ActivityNotFoundException a) {
			Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Handles location settings, camera and speech input results
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Location settings results retry the location lookup or show the GPS-off dialog. Other
		// results are dropped when cancelled, and RESULT_CANCELED is 0, so request code 0 is
		// dropped too. A camera result compresses imageFile for the thumbnail listener; a speech
		// result puts the first match into speachText.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FetchLocation.REQUEST_CHECK_SETTINGS) {
			switch (resultCode) {
				case Activity.RESULT_OK:
					findCurrentLocation();
					break;
				case Activity.RESULT_CANCELED:
					mLocationUtils.showDialog(SurveyAttributesActivity.this, "GPSNotTurnedOn");
					break;
				default:
					break;
			}
		} else {

			if (resultCode == RESULT_CANCELED || requestCode == RESULT_CANCELED)
				return;
			if (resultCode == RESULT_OK) {

				if (requestCode == GET_CAM_IMG_FIRST) {
					new ImageCompressionAsyncTask(context, listener).execute(imageFile.getAbsolutePath());
				} else if (requestCode == REQ_CODE_SPEECH_INPUT) {
					if (resultCode == RESULT_OK && null != data) {

						ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
						if (speachText != null) {
							speachText.setText(result.get(0));
						}
					}
				}
			}
		}
	}

	/**
	 * Without location permission it only requests it, and onRequestPermissionsResult calls back
	 * here once granted. With permission, FetchLocation is created with onLocationFoundListener,
	 * which forwards a LocationInfo to onLocFound.
	 */
	private void findCurrentLocation() {
		if (!mLocationUtils.checkPermissions(SurveyAttributesActivity.this))
			mLocationUtils.requestPermissions(SurveyAttributesActivity.this);
		else {
			try {
				FetchLocation locationService = new FetchLocation(SurveyAttributesActivity.this, true, onLocationFoundListener, "SurveyAttributesActivity");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only the LocationInfo callback acts; a raw Location and a timeout are ignored.
	 */
	private OnLocationFoundListener onLocationFoundListener = new OnLocationFoundListener() {
		@Override
		public void onLocationFound(Location location) {

		}

		@Override
		public void onLocationFound(LocationInfo mLocationInfo) {
			onLocFound(mLocationInfo);
		}

		@Override
		public void onTimerTimeOut() {

		}
	};


	/**
	 * Only the first grant result is checked: a grant retries findCurrentLocation, a denial shows
	 * the LocationUtils dialog.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i(TAG, "onRequestPermissionResult");
		if (requestCode == LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE) {
			if (grantResults.length <= 0) {
				// If user interaction was interrupted, the permission request is cancelled and you
				// receive empty arrays.
				Log.i(TAG, "User interaction was cancelled.");
			} else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Permission was granted.
				findCurrentLocation();

			} else {
				mLocationUtils.showDialog(SurveyAttributesActivity.this, "PermissionDenied");
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * The pattern is matched against dest, the text before the edit, so each keystroke is judged
	 * on the text it follows. With (4, 2), "12.3" fits so "12.34" may be typed, after which
	 * insertions are refused; "1234" fits, so a fifth integer digit is still accepted. The empty
	 * alternative lets an empty field match, and a refused edit returns "", which still lets
	 * deletions through.
	 */
	class DecimalDigitsInputFilter implements InputFilter {

		Pattern mPattern;

		public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
			// digitsAfterZero - 1 decimals in the pattern plus the one keystroke the dest check
			// lets through gives digitsAfterZero decimals in the field.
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

	/**
	 * Also judged on dest: with digits 5 the pattern allows 4, so a fifth digit may be typed and a
	 * sixth is refused. digits of 0 or less falls back to 9, giving 10 digits. A paste is judged
	 * only by the text before it, so it can go past the limit.
	 */
	class NumericDigitsInputFilter implements InputFilter {
		Pattern mPattern;

		public NumericDigitsInputFilter(int digits) {
			if (digits > 0) {
				mPattern = Pattern.compile("[0-9]{0," + (digits - 1) + "}");
			} else {
				mPattern = Pattern.compile("[0-9]{0," + (9) + "}");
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
	 * Goes from the tapped button up through its row to the location group, then in each
	 * LinearLayout child looks only at the first EditText, writing latitude or longitude by its
	 * tag. locationView must be the tapped button; it is cleared afterwards, so each tap fills the
	 * fields once.
	 */
	public void onLocFound(LocationInfo mLocationInfo) {
		if (locationView.getTag().equals("Latitude") || locationView.getTag().equals("Longitude")) {
			ViewGroup viewGroup = (ViewGroup) locationView.getParent().getParent();
			int len = viewGroup.getChildCount();
			for (int i = 0; i < len; i++) {
				View view = viewGroup.getChildAt(i);
				if (view instanceof LinearLayout) {
					LinearLayout viewLL = (LinearLayout) view;
					int len1 = viewLL.getChildCount();
					for (int j = 0; j < len1; j++) {
						View view1 = viewLL.getChildAt(j);
						if (view1 instanceof EditText) {
							EditText editText = (EditText) view1;
							if (editText.getTag().equals("Latitude")) {
								editText.setText("" + mLocationInfo.getLatitude());
							} else if (editText.getTag().equals("Longitude")) {
								editText.setText("" + mLocationInfo.getLongitude());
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
	 * Locks a field against focus, taps and edits and gives it the disabled background; its text
	 * stays readable and still counts in mEntryArr.
	 */
	private void setEditableFalse(EditText mEntryEdt) {
		mEntryEdt.setFocusable(false);
		mEntryEdt.setClickable(false);
		mEntryEdt.setEnabled(false);
		mEntryEdt.setBackgroundDrawable(getResources().getDrawable(R.drawable.edt_disable));
	}

	private void checkImagesInDBandDelete() {
		List<ImageDetails> imageUploadAssignmentList = new ArrayList<>();
		for (ImageDetails imageDetails : imageUploadAssignmentList) {
			try {
				String deleteQuery = Queries.getInstance().getDeleteImageActDetails(imageDetails.getImageId());
				GetDataFromDB.getInstance().executeRawQueryInDB(deleteQuery);
			} catch (Exception e) {
				PLog.e(TAG, e);
			}
		}
	}

	/**
	 * Any touch makes this field the speech target; lifting a finger over the right compound
	 * drawable starts speech input and consumes the event. Index 2 is the right slot in
	 * getCompoundDrawables, so the field must have a right drawable or the bounds call throws.
	 */
	private void setOnTouchListener(final EditText mEntryEdt) {
		mEntryEdt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				speachText = mEntryEdt;
				final int DRAWABLE_RIGHT = 2;
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (event.getRawX() >= (mEntryEdt.getRight() - mEntryEdt.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
						promptSpeechInput();
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * Each image card is set from imageDetails' picture path when that file exists, so all image
	 * cards show the same picture.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		for (ImageView imageView : mImageviews) {
			if (imageDetails != null) {
				String filename = imageDetails.getPicturePath();
				File imgFile = new File(filename);
				if (imgFile.exists()) {
					Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					imageView.setImageBitmap(myBitmap);
				}
			}
		}
	}


	/**
	 * Per-field watcher; beforetext keeps the text before each edit so an out-of-range decimal can
	 * be undone. Dropdowns drive form changes: a key attribute reloads rows and every dropdown
	 * clears its dependants, while numeric boxes check maxvalue.
	 */
	private class CustomTextWatcher implements TextWatcher {
		private EditText editText;
		private long maxvalue;
		private long minValue;
		private String beforetext;
		private AttributeModel obj;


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

		//unused
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable editable) {

			// Any edit clears the field's validation error.
			editText.setError(null);

			if (obj.getControlType().equalsIgnoreCase("Dropdown")) {
				if (obj.getIsKeyAttribute() == 1) {
					// A key-attribute dropdown first stores its new text in the model; a value of
					// "0" or "" ends the key handling here.
					obj.setAttributeValue(editable.toString());
					if (!(obj.getAttributeValue().equalsIgnoreCase("0") || obj.getAttributeValue().equalsIgnoreCase(""))) {

						// When the chosen value maps to key-specific rows, the form is rebuilt
						// around them; otherwise it falls back to the activity's regular rows.
						if (getDataFromDB.getKeyAttributeMappingCount(activityId,
								getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId()) != 0) {

							try {
								List<AttributeModel> listAttributesFiltered = new ArrayList<>();
								List<AttributeModel> childattglistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getPMCActivityKeyAttributes(activityId, getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId()));
								List<AttributeModel> childattglistAttributesAll = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getPMCActivityKeyAttributes_All(activityId, getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId()));

								AttributeModel attModel = null;
								// Rows on screen but missing from the full key set are collected,
								// then removed from listAttributes, the container and the label,
								// id and value lists at the same position.
								for (AttributeModel modelNew : SurveyAttributesActivity.listAttributes) {
									attModel = performFiltering(childattglistAttributesAll, "", modelNew);
									if (attModel != null) {
										listAttributesFiltered.add(attModel);
									}
								}

								if (listAttributesFiltered.size() > 0) {
									for (AttributeModel attributemodel : listAttributesFiltered) {
										int pos = findModelPosition(SurveyAttributesActivity.listAttributes, attributemodel);
										SurveyAttributesActivity.listAttributes.remove(pos);
										mAddDynamicLinear.removeViewAt(pos);
										// Each removal lowers mForOperations by one so the next
										// card's index equals its position: 8 cards (index 7),
										// remove 2 gives 5, and the next card gets 6, the size of
										// the shrunk lists.
										mForOperations--;
										mattributesnamesArr.remove(pos);
										mEntryArrIds.remove(pos);
										mEntryArr.remove(pos);
									}
								}

								for (AttributeModel attributeModel1 : childattglistAttributes) {
									// Each key row joins listAttributes before its card is built,
									// keeping list and card positions in step.
									listAttributes.add(attributeModel1);
									addOperationsDynamicLayout(attributeModel1.getAttributeName(),
											attributeModel1.getControlType(),
											attributeModel1.getAttributeId(), attributeModel1.getAttributeValue(), attributeModel1, mAddDynamicLinear, false);


								}

							} catch (Exception e) {
								PLog.e(TAG, e);
							}
						} else {

							try {
								List<AttributeModel> listAttributesFiltered = new ArrayList<>();
								List<AttributeModel> listAttributesNew = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getPMCActivityAttributeQueryUpdated(farmerId, activityId, activityAssignmentId, transId));

								AttributeModel attModel = null;
								for (AttributeModel modelNew : SurveyAttributesActivity.listAttributes) {
									attModel = performFiltering(listAttributesNew, "", modelNew);
									if (attModel != null) {
										listAttributesFiltered.add(attModel);
									}
								}

								if (listAttributesFiltered.size() > 0) {
									for (AttributeModel attributemodel : listAttributesFiltered) {
										int pos = findModelPosition(SurveyAttributesActivity.listAttributes, attributemodel);
										SurveyAttributesActivity.listAttributes.remove(pos);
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
				// Fields that filter on this one are emptied, text and ids, since their old choice
				// may not fit the new parent. Each setText fires that field's own watcher, so
				// clearing runs down a chain A to B to C.
				List<Integer> dependentList = filterAttributesByFilterAttribute(obj.getAttributeId());
				if (dependentList.size() > 0) {
					for (Integer id : dependentList) {
						mEntryArr.get(mapEntryEditIds.get(id)).setText("");
						mEntryArrIds.get(mapEntryEditIds.get(id)).setText("");
					}
				}

			} else if (obj.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {

				List<Integer> dependentList = filterAttributesByFilterAttribute(obj.getAttributeId());
				if (dependentList.size() > 0) {
					for (Integer id : dependentList) {
						mEntryArr.get(mapEntryEditIds.get(id)).setText("");
						mEntryArrIds.get(mapEntryEditIds.get(id)).setText("");
					}
				}

			} else if (obj.getControlType().equalsIgnoreCase("TextBoxN") || obj.getControlType().equalsIgnoreCase("TextBoxND")) {

				// Empty text or a lone dot cannot be parsed yet, so the checks wait for more
				// input.
				if (editable.toString().equalsIgnoreCase("") || editable.toString().equalsIgnoreCase(".")) {
					return;
				}
				if (obj.getControlType().equalsIgnoreCase("TextBoxN")) {
					// Compares the text length, not its value, with maxvalue; at equal length the
					// text is set again with this watcher detached, which keeps setText from
					// calling it back.
					if (editable.length() == maxvalue) {
						editText.removeTextChangedListener(this);
						editText.setText(editable);
						editText.addTextChangedListener(this);
					}
				} else {
					// A value above a positive maxvalue is undone: with max 100, "99" followed by
					// 9 gives 999 and restores "99". The restoring setText runs the watcher again,
					// but the old text is in range.
					if (maxvalue > 0 && Float.parseFloat(editable.toString()) > maxvalue) {
						editText.setText(beforetext);
					}

				}
			} else if (obj.getControlType().equalsIgnoreCase("TextBox")) {

			} else if (obj.getControlType().equalsIgnoreCase("TextArea")) {

			}
		}
	}

}
