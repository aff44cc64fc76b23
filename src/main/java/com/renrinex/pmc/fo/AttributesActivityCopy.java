/*
 * Builds a data-entry form at runtime from attribute rows that the local database returns for one
 * farmer activity, adding one horizontal row per attribute with a widget picked by its control
 * type. onCreate reads the intent extras, then setData calls loadAttributes, which passes each row
 * to addOperationsDynamicLayout; that method registers the row's value EditText in the static
 * mEntryArr list, a value holder in mEntryArrIds, and the maps keyed by attribute id. Dropdown
 * click listeners build filters from earlier selections and open pick-list dialogs, and date and
 * time fields use activity-managed dialogs. onValidate walks mEntryArr in step with
 * listAttributes, and methodToGetData hands both lists and mEntryArrIds to a context that
 * implements AttributeEventListener.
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
import java.util.regex.Pattern;

/**
 * This class corresponds to the window that is shown when the link in any of 
 * the categories is selected. This window will display all the attributes 
 *
 */
public class AttributesActivityCopy extends Activity implements OnClickListener,
        CropChanger, ValidatorInterface
{


    /**
     * Log tag passed to PLog and Log throughout the class.
     */
    private static final String TAG = "AttributesActivity";
    /**
     * Id passed to showDialog by datesListener and matched in onCreateDialog and onPrepareDialog
     * to build or refresh the date picker.
     */
    private static final int DATEDIALOGID = 0;
    /**
     * Id passed to showDialog by timesListener and matched in onCreateDialog to build the time
     * picker.
     */
    private static final int TIMEDIALOGID = 1;
    /**
     * Read from the intent in getData and forwarded unchanged to ChildAttributeActivity and to
     * CustomCheckBoxDialog.
     */
    private int ismba;

    /**
     * Goes into the attribute query in loadAttributes, is forwarded to the child screen, and
     * restricts ComplaintParentCategoryMaster pick lists to this segment.
     */
    private int segmentId;

    /**
     * When this is 0, a row whose model is flagged read-only has its EditText control disabled in
     * addOperationsDynamicLayout.
     */
    private int isSelfassign;

    /**
     * Holds the rating bar of the most recently built Rating row; the layout code later in the
     * same call uses it, so it only refers to the current row while that row is being built.
     */
    private RatingBar ratingBar;

    private ImageView imgLastVistDetails;
    /**
     * Static so methodToGetData can hand it out; at load time its index i matches row i in
     * mEntryArr, mEntryArrIds and the children of mAddDynamicLinear, and several methods index
     * these lists in parallel.
     */
    private static List<AttributeModel> listAttributes;
    /**
     * Child attributes of a selected parent attribute, loaded by addDynamicLayoutVillageDetails
     * and repeated once per set.
     */
    private List<AttributeModel> AlertlistAttributes;
    /** List which holds the TextView attributes names to display **/
    private List<TextView> mattributesnamesArr;

    /**
     * Container for the top-level rows; the text watcher removes a row view at the same index it
     * removes from listAttributes, so child order must stay in step with that list.
     */
    private LinearLayout mAddDynamicLinear;
    /**
     * Database helper singleton, cached in init and used for dropdown value lookups and
     * child-attribute counts.
     */
    private GetDataFromDB getDataFromDB;
    protected Dialog d_remarks;
    private TextView btnDiscard, btnDone;
    private TextView btnnotDone;
    /**
     * Static reference to this activity, assigned in init.
     */
    public static Context ctx;
    private TextView btnClose;

    private AssignmentActivityDetailsModel assignmentDetails;
    private String remarkNames[];
    private String remarkids[];
    private List<String> brands;
    private int demoActivity;

    /**
     * Counter used as the id of each row layout; incremented once at the end of every
     * addOperationsDynamicLayout call.
     */
    private int layoutId = 0;
    private String farmerId;
    private int activityId;
    private View locationView;
    private Button locationBtn;
    private ImageView imageView;
    /**
     * Request code for the camera intent; it is also part of the captured file name and is matched
     * in onActivityResult to start compression.
     */
    private static final int GET_CAM_IMG_FIRST = 101;
    private LinearLayout locationLayout;
    private File imageFile;
    private String image1Path;

    private LocationUtils mLocationUtils;
    private TextView tvLastVisitDetails;
    private ImageDetails imageDetails;
    private TextView textActivityName;    

    /**
     * Scratch reference overwritten by each loop that builds rows, so it only names the row
     * currently being processed.
     */
    private AttributeModel objAttribute;

    private static final int ISDONE = 1;
    /**
     * Every image row's ImageView, kept so onResume can reload the picture into each of them.
     */
    private List<ImageView> mImageviews;
    private String activityName;

    private Queries queries;
    /**
     * Location service reference declared alongside the location fields; location lookups in this
     * class go through FetchLocation instead.
     */
    private LocationService locationService;

    private Context context;
    private int assignmentID;
    private long transId;


    private int activityAssignmentId;

    private int isPlanned;

    /**
     * Request code for the speech recognizer started by promptSpeechInput and matched in
     * onActivityResult.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;

    /**
     * The EditText last touched through setOnTouchListener; the recognized speech text is written
     * into it when the result arrives.
     */
    private EditText speachText;

    /**
     * Result of the DOS query for the current farmer and crop; when non-empty it takes priority
     * over a stored value in date fields and is pushed into mDatetext when the crop changes.
     */
    private String dos;

    /**
     * Set from the stored value of the dropdown row with attribute id 1; a date row built after it
     * uses this id to query its pre-filled date.
     */
    private String cropId;

    private CropChanger cropChageListener;
    private LocationInfo locationInfo;

    /**
     * Only its size is read, in addDynamicLayoutVillageDetails, to decide whether a set row gets a
     * value.
     */
    private List<AttributeModel> childValuelistAttributes = new ArrayList<>();
    /**
     * Starts at -1 and grows by one per row, so the first row gets 0; dropdown and checkbox views
     * take it as their id, and the click listeners use that id as the index into listAttributes,
     * mEntryArr and mEntryArrIds.
     */
    private int mForOperations = -1;

    /**
     * Incremented once per row alongside mForOperations; a date field takes it as its view id, and
     * datesListener stores that id as the mEntryArr index of the clicked field.
     */
    private int mForDates = -1;
    /**
     * Incremented once per row like mForDates; a time field takes it as its view id, which
     * timesListener stores as timePos.
     */
    private int mForTime = -1;
    /**
     * The day, month and year start as today in setData, feed the date picker's initial date, and
     * are overwritten by each date the user sets.
     */
    private int mDay;
    private int mMonth;
    private int mYear;
    /**
     * Incremented per row like the other counters and used as the rating bar's view id.
     */
    private int mRating = -1;
/**
 * Index into mEntryArr of the date field whose picker is open; the dialog callbacks read it to
 * find the field and its day limits.
 */
private int datePos =0;
/**
 * Index into mEntryArr of the time field that opened the picker; onTimeSet writes the formatted
 * time there.
 */
private int timePos =0;
    /**
     * The picker's own minimum and maximum dates, captured when the dialog is first created, so
     * onPrepareDialog can restore them for a field without limits; -1 until then.
     */
    private long defaultMinDate =-1;
    private long defaultMaxDate =-1;
    /**
     * Last date formatted by updateDisplay as day-month-year without zero padding, which setDate
     * then writes into the field.
     */
    private String mFiledStr = "";
    /**
     * Counts TextBox rows with attribute id 20 or 21: at 1 a vertical group is started for the
     * row, at 2 the second row and a location button are added and the group is attached, then the
     * count returns to 0.
     */
    private int locationFlag = 0;
    /**
     * Value EditText of the row being built; cleared at the start of each row so a text-type
     * branch always creates a fresh one.
     */
    private EditText mEntryEdt;
    /**
     * Attribute id to the EditText holding that attribute's value; the rating and checkbox
     * listeners look up their target here by the view tag.
     */
    private Map<Integer,EditText> mapEntryEdit = new HashMap<>();
    /**
     * Attribute id to the row index (mForOperations at the time the row was built), used by the
     * filter logic to reach a parent row in mEntryArr and mEntryArrIds.
     */
    private Map<Integer,Integer> mapEntryEditIds = new HashMap<>();
    /**
     * Entry Value like Name
     */

    private static List<EditText> mEntryArr;
    /**
     * Static list of one extra EditText per row; dropdown rows keep selected ids here, and the
     * filter logic reads ids from it while reading display text from mEntryArr.
     */
    private static List<EditText> mEntryArrIds;
	/**
	 * The most recently built date field; onCropchangeListener writes the looked-up date into it.
	 */
	private EditText mDatetext;
	private EditText mTimeText;
    private int countVillage =0;
    private EditText noofvillagesEdt;

    /**
     * Last date string written by setDate, reset to null in init.
     */
    private String updateDOS;
    /**
     * Brand rows for a multiselect dropdown, filled when a stored selection is shown or when the
     * picker is opened, and cleared on discard.
     */
    public List<BrandsModel> brandsList = null;
    private String textChanged = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The title feature must be requested before setContentView, and the view lookups in init
        // need the content view, so this order matters; getData must run before setData because
        // loading rows uses the ids it reads.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.todo_attribute_info_layout);
        context = this;

        mLocationUtils = new LocationUtils();
        // Loads the language settings before any label text is looked up for the rows.
        ConstantsPMC.getInstance().getLanguageConfigurations(context);
        init();
        setListeners();
        getData();
        setData();
    }


    /**
     * Resolves the views and singletons used by the rest of the setup and resets the shared
     * selection state.
     */
    private void init(){
        cropChageListener = this;
        ctx = this;

        mAddDynamicLinear = (LinearLayout) findViewById(R.id.ll_infalter);
        textActivityName = (TextView) findViewById(R.id.activityNameText);
        updateDOS = null;

        queries = Queries.getInstance();
        getDataFromDB = GetDataFromDB.getInstance();

        // Items holds static selection lists shared with the multiselect dialog; clearing them
        // keeps picks from an earlier screen out of this form before stored brands are added back.
        if (Items.selectedItemIds != null)
        {
            Items.selectedItemIds.clear();
            Items.selectedItems.clear();
        }
    }

    @Override
    public void onClick(View v)
    {

    }
    private void setListeners(){

    }

    /**
     * Copies the launch extras into fields; every read sits in one try block, so an exception,
     * such as missing extras, leaves the remaining fields at their defaults and is only logged.
     */
    private void getData()
    {
        try
        {
            Intent intent = getIntent();
            // The parcelable under "MODELCLASS" is read from the extras bundle directly, so a
            // launch intent without extras throws here and skips all later reads.
            assignmentDetails = getIntent().getExtras().getParcelable(
                    "MODELCLASS");
            ismba = intent.getIntExtra(
                    ConstantDeclarations.getInstance().getKeyIsMba(),0);
            farmerId = intent.getStringExtra(
                    ConstantDeclarations.getInstance().getKEYFARMERID());
            isSelfassign = intent.getIntExtra("ISSELFASSIGN", 0);
            segmentId = intent.getIntExtra("SEGMENTID", 0);
            activityId = intent.getIntExtra(
            		ConstantDeclarations.getInstance().getKEYACTIVITYID(), 0);
            isPlanned = intent.getIntExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), 0);
            activityName = intent.getStringExtra("ACTIVITYNAME");
            activityAssignmentId = intent.getIntExtra("ActivityAssignmentId",0);
            transId = intent.getLongExtra("TRANSID", 0);
            assignmentID = intent.getIntExtra("AssignmentId", 0);
           

        }
        catch (Exception e)
        {
            PLog.e(TAG, e);
        }
    }

    /**
     * Creates the per-row lists before loadAttributes runs, because building each row appends to
     * them; the current date is stored afterwards for the date picker's first opening.
     */
    private void setData(){
        /** Initialized every arrays here **/
        mattributesnamesArr = new ArrayList<>();
        mEntryArr = new ArrayList<>();
        mEntryArrIds = new ArrayList<>();
        mImageviews = new ArrayList<>();
        //hiding the activity name
            textActivityName.setVisibility(View.GONE);
        loadAttributes(activityId);
        final Calendar cal = Calendar.getInstance();
        mDay = cal.get(Calendar.DAY_OF_MONTH);
        mMonth = cal.get(Calendar.MONTH);
        mYear = cal.get(Calendar.YEAR);
    }

    /**
     * Queries the rows for the farmer, activity, segment, activity assignment and transaction,
     * shows a toast when none come back, and otherwise builds one row per model in list order into
     * mAddDynamicLinear; any exception is logged and leaves the rows built so far on screen.
     */
    private void loadAttributes(int attributeID){

        try
        {
            listAttributes = GetDataFromDB.getInstance().getPMCTSTActivityAttributes(
                    Queries
                            .getInstance()
                            .getPMCActivityAttributeTSTQueryUpdated(
                                    farmerId,
                                    attributeID, segmentId, activityAssignmentId,transId));
            if (listAttributes.size() <= 0)
            {
                Toast.makeText(getApplicationContext(),GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();

            }
            else
            {
            	
            	for(int i = 0; i < listAttributes.size(); i ++){                    	
                	objAttribute = listAttributes.get(i);                    	
                    addOperationsDynamicLayout(
                    		objAttribute.getAttributeName(),
                    		objAttribute.getControlType(),
                    		objAttribute.getAttributeId(),
                            objAttribute.getAttributeValue(), objAttribute,mAddDynamicLinear,false);
                }

            }

        }
        catch (Exception e)
        {
            PLog.e(TAG, e);

        }
    }

    /**
     * Builds one labeled row: it advances the index counters, creates the control for displayType
     * and fills it from the stored or default value, picks layout weights by whether the attribute
     * has children, adds a plus button and the location grouping where needed, then registers the
     * value EditText in the parallel lists and maps; ischildChild is not read in this method.
     */
    public void addOperationsDynamicLayout(String attributeName,
                                           String displayType, int attributeId, String attributeValue,final AttributeModel objAttribute,LinearLayout dynamicLinear,boolean ischildChild)
    {
        // All four counters move together so that, on first load, the row at list position n gets
        // view ids equal to n; the third row, for example, gets 2.
        mForOperations = mForOperations + 1;
        mForDates += 1;
        mForTime += 1;
        mRating += 1;
        LinearLayout ll_infalter;
        TextView attributeNameTxt;
        EditText attributeOptionsTxt;
        ll_infalter = new LinearLayout(context);
        ll_infalter.setOrientation(LinearLayout.HORIZONTAL);
        ll_infalter.setGravity(Gravity.CENTER_VERTICAL);
        // Rows fill the width with weight 1 and a small margin, and are horizontal so the label
        // and control sit side by side.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,1.0f);
        lp2.setMargins(10, 4, 10, 0);
        ll_infalter.setLayoutParams(lp2);
        ll_infalter.setPadding(0, 0, 0, 4);
        ll_infalter.setId(layoutId);
        attributeNameTxt = new TextView(context);
        attributeNameTxt.setTextColor(Color.DKGRAY);
        attributeNameTxt.setText(attributeName);
        // Mandatory attributes get a red asterisk appended through HTML markup; the plain label
        // set just before is replaced.
        if (objAttribute.getIsMandatory() == 1)
        {
            attributeNameTxt.setText(Html.fromHtml(attributeName+"<font color='#ff0000'>*</font>"));
        }


        mEntryEdt = null;
        // Allows only letters, digits, dots, spaces and commas
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(start < end){
                    char current = source.charAt(start);
                    if(Character.isLetterOrDigit(current) || Character.toString(current).equals(".") || Character.toString(current).equals(" ") || Character.toString(current).equals(",")) {
                        return source;
                    }
                }else{
                    return null;
                }
                return "";
            }
        };
        LinearLayout.LayoutParams LL_param1, LL_param2, LL_param3, LL_param4, LL_param5, LL_param6;
        // Value holder for this row; dropdowns store the selected id in it, it gets a zero size
        // below and is appended to mEntryArrIds for every row.
        EditText editText = new EditText(context);
        attributeOptionsTxt = null;
        CheckBox checkBox = null;

        // Single-select dropdown: a non-focusable EditText whose tap runs operationListener; its
        // view id is the row index the listener uses.
        if (displayType.equalsIgnoreCase("Dropdown"))
        {

            attributeOptionsTxt = new EditText(context);
            attributeOptionsTxt.setTag(attributeId);
            attributeOptionsTxt.setId(mForOperations);
            // The pixel dimension is divided by screen density so the size passed to setTextSize
            // matches the dimension value in density-independent units.
            attributeOptionsTxt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/ getResources().getDisplayMetrics().density);
            attributeOptionsTxt
                    .setBackgroundResource(R.drawable.card_layout_back);
            attributeOptionsTxt.setOnClickListener(operationListener);
            // Not focusable, so a tap goes to the click listener and opens the pick list instead
            // of the keyboard.
            attributeOptionsTxt.setFocusable(false);
            attributeOptionsTxt.setGravity(Gravity.CENTER);
            attributeOptionsTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.drop_16, 0);
            // The row with attribute id 1 resolves its stored value through the crop name query
            // and keeps the value in cropId for a later date row.
            if (objAttribute.getAttributeId() == 1)
            {
                try
                {
                    if (objAttribute.getAttributeValue() != null
                            && objAttribute.getAttributeValue().trim().length() != 0)
                    {
                        cropId = objAttribute.getAttributeValue();
                        String cropname = GetDataFromDB.getInstance().getStringValue(
                                Queries.getInstance().getCropNameQuery(
                                        objAttribute.getAttributeValue()));
                        if (cropname != null)
                        {
                            attributeOptionsTxt.setText(cropname);
                            editText.setText(objAttribute.getAttributeValue());
                        }
                        else
                        {
                            attributeOptionsTxt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                        }
                    }
                    else
                    {
                        attributeOptionsTxt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                    }
                }
                catch (Exception e)
                {
                    PLog.e(TAG, e);
                }

            }

            else
            {
                // For other dropdowns, a stored value is copied to the id holder; the visible text
                // is filled in the step below.
                if (objAttribute.getAttributeValue() != null
                        && objAttribute.getAttributeValue().trim().length() != 0)
                {
                    editText.setText(objAttribute.getAttributeValue());

                }
                else
                {
                    attributeOptionsTxt
                            .setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                }

            }
            // Whatever was set above, the visible text is then replaced by the database lookup of
            // the stored value, else by the lookup of the default value, else left empty with a
            // select hint.
            if (objAttribute.getAttributeValue() != null
                    && objAttribute.getAttributeValue().trim().length() != 0)
            {
                attributeOptionsTxt.setText(getDataFromDB.getDropdownValueKey(objAttribute));
            }

            else
            {
                if (objAttribute.getAttributeDefaultValue() != null && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase(""))
                {
                    attributeOptionsTxt.setText(getDataFromDB.getDropdownValueKeyDefault(objAttribute));
                }
                else
                {
                    attributeOptionsTxt
                            .setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                }
            }
            final long minValue = objAttribute.getMinValue();
            final long maxValue = objAttribute.getMaxValue();
            // Min and max values go to the watcher, which for dropdowns handles key-attribute row
            // swaps and clearing dependent rows.
            attributeOptionsTxt.addTextChangedListener(new CustomTextWatcher(attributeOptionsTxt, minValue, maxValue, objAttribute));
        }

        else if (displayType.equalsIgnoreCase("Multiselect Dropdown"))
        {

        	// Multiselect dropdown: multi-line, non-focusable, and tapping opens the checkbox
        	// dialog through operationListenerMultiSelect.
        	attributeOptionsTxt = new EditText(context);
        	attributeOptionsTxt.setSingleLine(false);
			attributeOptionsTxt.setTag(attributeId);
			attributeOptionsTxt.setId(mForOperations);
			attributeOptionsTxt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/ getResources().getDisplayMetrics().density);
			attributeOptionsTxt.setBackgroundResource(R.drawable.card_layout_back);
			attributeOptionsTxt.setFocusable(false);
			attributeOptionsTxt.setGravity(Gravity.CENTER);
			attributeOptionsTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.drop_16, 0);
			
			attributeOptionsTxt.setOnClickListener(operationListenerMultiSelect);

            // The raw stored value is shown first and is then replaced by the joined brand names
            // when the lookup below runs.
            if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0)
            {
                attributeOptionsTxt.setText(attributeValue);
            }
            try
            {
            	if (objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() != 0)
                {
            		try{
            			// Loads the brand rows tied to this attribute for the farmer, activity,
            			// assignment and transaction; a failure is logged here, leaving brandsList
            			// as it was.
            			brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(
            					Queries.getInstance().getActivityAssociatedDataQry(
            							farmerId, String.valueOf(activityId), objAttribute, activityAssignmentId, transId));
            		}catch(Exception e){
            			PLog.e(TAG, e);
            		}
            		
            		// Joins the selected brands with commas into names for display and ids for the
            		// holder, and pushes each one into the shared Items lists; with brands 3 "A"
            		// and 7 "B" selected, the field shows "A,B" and the holder gets "3,7".
            		StringBuilder sb = new StringBuilder();
            		StringBuilder ids = new StringBuilder();
            		int cnt = 0;
            		for(int i=0; i < brandsList.size(); i ++)
            		{
            			if(brandsList.get(i).getBrandSelected() != null)
            			{
            				Items.selectedItemIds.add(brandsList.get(i).getBrandId());
                            Items.selectedItems.add(brandsList.get(i).getBrandName());
            				
            				if(cnt > 0){
            					sb.append(",");
            					ids.append(",");
            				}
            				sb.append(brandsList.get(i).getBrandName());
            				ids.append(brandsList.get(i).getBrandId());
            				cnt++;
            			}
            		}
            		String brandName = sb.toString();
            		
                    if (brandName != null)
                    {
                    	attributeOptionsTxt.setText(brandName);
                        editText.setText(ids);
                    }
                    else
                    {
                    	attributeOptionsTxt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                    }
                }
                else
                {
                	attributeOptionsTxt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                }

            }
            catch (Exception e)
            {
                PLog.e(TAG, e);
            }

        }

        else if (displayType.equalsIgnoreCase("DatePicker"))
        {


            // Date field: a non-focusable EditText that opens the date dialog through
            // datesListener, with its view id taken as the mEntryArr index.
            mDatetext = new EditText(context);
            mDatetext.setTag(attributeId);
            mDatetext.setId(mForDates);
            mDatetext.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/ getResources().getDisplayMetrics().density);
            mDatetext.setSingleLine(true);
            mDatetext.setGravity(Gravity.CENTER);
            mDatetext.setBackgroundResource(R.drawable.card_layout_back);
            mDatetext.setOnClickListener(datesListener);
            mDatetext.setFocusable(false);
            try {
                // A crop chosen in an earlier row (not empty and not "0") triggers the DOS query;
                // a non-empty result wins over the stored value, otherwise the stored value or a
                // hint is shown.
                if(cropId != null && cropId.trim().length() > 0 && !cropId.equalsIgnoreCase("0")){
                    dos = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDOSQuery(farmerId, cropId));
                }
                if (dos != null && dos.trim().length() > 0) {
                    mDatetext.setText(dos);
                } else if (objAttribute.getAttributeValue() != null
                        && objAttribute.getAttributeValue().trim().length() != 0) {
                    mDatetext.setText(objAttribute.getAttributeValue());

                } else {
                    mDatetext.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectDateText()));

                }
            }catch(Exception e){
                PLog.e("Attribute",e);
            }
            // An empty date field whose validation expression is "1" is pre-filled with today's
            // date from UtilDeclarations.
            if(mDatetext.getText().toString().isEmpty()){
                if(objAttribute.getValidationExpression() != null && objAttribute.getValidationExpression().equalsIgnoreCase("1")) {
                    mDatetext.setText(UtilDeclarations.getDateInDDMMYYYY());
                }
            }
            // -1 in the MIN_DAYS and MAX_DAYS tags means no limit; a positive min or max value
            // from the model replaces it, and the date dialog reads these tags to set its range.
            mDatetext.setTag(R.string.MIN_DAYS,-1);
            mDatetext.setTag(R.string.MAX_DAYS,-1);
            if(objAttribute.getMinValue() > 0){
                mDatetext.setTag(R.string.MIN_DAYS,objAttribute.getMinValue());
            }

            if(objAttribute.getMaxValue() > 0){
                mDatetext.setTag(R.string.MAX_DAYS,objAttribute.getMaxValue());
            }
        }
        else if (displayType.equalsIgnoreCase("TimePicker"))
        {


            // Time field: a non-focusable EditText that opens the time dialog through
            // timesListener, showing the stored value or a hint.
            mTimeText = new EditText(context);
            mTimeText.setTag(attributeId);
            mTimeText.setId(mForTime);
            mTimeText.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/ getResources().getDisplayMetrics().density);
            mTimeText.setSingleLine(true);
            mTimeText.setGravity(Gravity.CENTER);
            mTimeText.setBackgroundResource(R.drawable.card_layout_back);
            mTimeText.setOnClickListener(timesListener);
            mTimeText.setFocusable(false);

            if (objAttribute.getAttributeValue() != null
                    && objAttribute.getAttributeValue().trim().length() != 0)
            {
                mTimeText.setText(objAttribute.getAttributeValue());

            }
            else
            {
                mTimeText.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectTimeText()));
            }
        }

        else if (displayType.equalsIgnoreCase("TextArea"))
        {
            // Free text area limited by the character filter and to 250 characters; the value
            // rules below are shared by the other text types.
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/ getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setFilters(new InputFilter[] {filter,new  InputFilter.LengthFilter(250)});
            final long minValue = objAttribute.getMinValue();
            final long maxValue = objAttribute.getMaxValue();
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));
            // A default other than "0" or empty acts as a hint when no value is stored; with no
            // such default the stored value is set directly, even when it is empty.
            if(!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")){
                if(objAttribute.getAttributeValue() != null
                        && objAttribute.getAttributeValue().trim().length() != 0){
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                }else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }
            }else{
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }
        }
        else if (displayType.equalsIgnoreCase("TextBoxN"))
        {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/ getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            // Number-only keyboard; NumericDigitsInputFilter caps the digit count from the model's
            // max length.
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEntryEdt.setFilters(new InputFilter[] {new NumericDigitsInputFilter(objAttribute.getMaxLength())});

            final long minValue = objAttribute.getMinValue();
            final long maxValue = objAttribute.getMaxValue();
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));

            if(!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")){
                if(objAttribute.getAttributeValue() != null
                        && objAttribute.getAttributeValue().trim().length() != 0){
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                }else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }
            }else{
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }
        }
        else if (displayType.equalsIgnoreCase("Rating"))
        {
            // The rating bar is the visible control; mEntryEdt is an unshown EditText that carries
            // the rating as text for validation and data collection.
            mEntryEdt = new EditText(context);
            ratingBar = new RatingBar(context,null,android.R.attr.ratingBarStyleIndicator);
            ratingBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
            ratingBar.setNumStars(5);
            ratingBar.setStepSize(1);
            ratingBar.setTag(attributeId);
            ratingBar.setIsIndicator(false);
            ratingBar.setId(mRating);
            ratingBar.setBackgroundResource(R.drawable.card_layout_back_rating);

            // Five whole stars, editable by the user; each change is copied into the value
            // EditText registered for this attribute id.
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                    try
                    {
                        EditText text = mapEntryEdit.get((Integer) ratingBar.getTag());
                        int value = (int) ratingBar.getRating();
                        // A rating of 0 writes an empty string, so a mandatory rating row fails
                        // validation until a star is chosen; 3 stars writes "3".
                        text.setText(value != 0 ? (value + "") : "");
                    }catch (Exception e)
                    {

                    }
                }
            });

            if (objAttribute.getAttributeValue() != null
                    && objAttribute.getAttributeValue().trim().length() != 0) {
                // A stored value that is not a number makes Float.valueOf throw, which leaves this
                // method and is caught by the caller.
                ratingBar.setRating(Float.valueOf(objAttribute.getAttributeValue()));
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }
        }
        else if (displayType.equalsIgnoreCase("TextBoxND"))
        {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/ getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            // Decimal keyboard, with DecimalDigitsInputFilter allowing up to max-length digits
            // before the point and the second argument controlling digits after it.
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEntryEdt.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(objAttribute.getMaxLength(), 2)});
            final long minValue = objAttribute.getMinValue();
            final long maxValue = objAttribute.getMaxValue();
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));

            if(!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")){
                if(objAttribute.getAttributeValue() != null
                        && objAttribute.getAttributeValue().trim().length() != 0){
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                }else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }
            }else{
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }
        }
        else if (displayType.equalsIgnoreCase("TextBox"))
        {
            // Single-line text box; its filters and tag may be replaced below depending on the
            // attribute name.
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/ getResources().getDisplayMetrics().density);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setFilters(new InputFilter[] {filter,new  InputFilter.LengthFilter(objAttribute.getMaxLength())});
            final long minValue = objAttribute.getMinValue();
            final long maxValue = objAttribute.getMaxValue();
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));
            mEntryEdt.setInputType(InputType.TYPE_CLASS_TEXT);
            // Rows for attribute ids 20 and 21 take part in the location grouping handled further
            // down.
            if(attributeId == 21 || attributeId == 20){
                locationFlag++;
            }

            // A Budget (INR) row that already has a value is locked so the stored figure cannot be
            // edited.
            if(objAttribute.getAttributeName().equalsIgnoreCase("Budget (INR)") ||
                    objAttribute.getAttributeName().equalsIgnoreCase("Budget (INR)")){
                if(objAttribute.getAttributeValue() != null && objAttribute.getAttributeValue().trim().length() > 0){
                    setEditableFalse(mEntryEdt);
                }
            }
            // Latitude and Longitude rows get a string tag in place of the attribute id and are
            // disabled; onLocFound finds them by these tags when filling coordinates.
            if(objAttribute.getAttributeName().equalsIgnoreCase("Latitude")){
                mEntryEdt.setTag("Latitude");
                setEditableFalse(mEntryEdt);
            }else if(objAttribute.getAttributeName().equalsIgnoreCase("Longitude")){
                mEntryEdt.setTag("Longitude");
                setEditableFalse(mEntryEdt);
            }
            // setFilters replaces the whole filter array, so coordinates get a decimal filter of 4
            // and 6, and every other text box ends up with the character filter and a 30-character
            // cap in place of the model's max length.
            if(objAttribute.getAttributeName().equalsIgnoreCase("Latitude") || objAttribute.getAttributeName().equalsIgnoreCase("Longitude")){
                mEntryEdt.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(4,6)});
            }else{
                mEntryEdt.setFilters(new InputFilter[] {filter,new  InputFilter.LengthFilter(30)});
            }
            if(!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")){
                if(objAttribute.getAttributeValue() != null
                        && objAttribute.getAttributeValue().trim().length() != 0){
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                }else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }
            }else{
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }
        }
        else if (displayType.equalsIgnoreCase("NumberBox"))
        {
            // Number box: DigitsKeyListener allows only digits and a dot, and the length filter
            // uses the model's max length.
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/ getResources().getDisplayMetrics().density);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            DigitsKeyListener  listener = DigitsKeyListener.getInstance("0123456789.");
            mEntryEdt.setKeyListener(listener);
            mEntryEdt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(objAttribute.getMaxLength())});
            final long minValue = objAttribute.getMinValue();
            final long maxValue = objAttribute.getMaxValue();
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minValue, maxValue, objAttribute));

            if(!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0")  && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")){
                if(objAttribute.getAttributeValue() != null
                        && objAttribute.getAttributeValue().trim().length() != 0){
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                }else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }
            }else{
                mEntryEdt.setText(objAttribute.getAttributeValue());
            }
        }

        else if (displayType.equalsIgnoreCase("Label"))
        {
            // Label: a disabled EditText for display only.
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/ getResources().getDisplayMetrics().density);
            mEntryEdt.setTag(attributeId);
            mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setEnabled(false);
            if(!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("0") && !objAttribute.getAttributeDefaultValue().equalsIgnoreCase("")){
                if(objAttribute.getAttributeValue() != null
                        && objAttribute.getAttributeValue().trim().length() != 0){
                    mEntryEdt.setText(objAttribute.getAttributeValue());
                }else {
                    mEntryEdt.setHint(objAttribute.getAttributeDefaultValue());
                }
            }else{
                // With no usable default, a stored value other than empty or "NA" is shown;
                // otherwise the field is made invisible, which still keeps its space in the row.
                if(objAttribute.getAttributeValue() != null
                        && objAttribute.getAttributeValue().trim().length() != 0
                        && !objAttribute.getAttributeValue().equalsIgnoreCase("NA")){
                    mEntryEdt.setText(attributeValue);
                }else {
                    mEntryEdt.setVisibility(View.INVISIBLE);
                }
            }
        }
        else if (displayType.equalsIgnoreCase("Checkbox"))
        {
            // Checkbox row: its view id is the row index and its tag the attribute id.
            checkBox = new CheckBox(context);
            checkBox.setTag(attributeId);
            checkBox.setId(mForOperations);
            checkBox.setGravity(Gravity.CENTER_HORIZONTAL);
            // The stored value sets the state only when the default isn't "True"; it is checked
            // only when the stored value equals "True" in any case.
            if(!objAttribute.getAttributeDefaultValue().equalsIgnoreCase("True"))
            {
                if( "True".equalsIgnoreCase(objAttribute.getAttributeValue())){
                    checkBox.setChecked(true);
                }else{
                    checkBox.setChecked(false);
                }
            }
            checkBox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton arg0,
                                                     boolean arg1) {
                            // Each toggle writes "true" or "false" into the EditText registered
                            // for this attribute id, which is the value holder created below.
                            mapEntryEdit.get((Integer) arg0.getTag()).setText(arg1+"");
                        }
                    });
        }
        else if (displayType.equalsIgnoreCase("image"))
        {
            // Image row: shows a camera icon, or the picture at imageDetails' path when that
            // object is set and the file exists.
            imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.cam);
            imageView.setTag(attributeId);
            imageView.setPadding(0, 10, 0, 10);
            if (imageDetails != null)
            {

                String imagepath = imageDetails.getPicturePath();
                File imgFile = new File(imagepath);

                if (imgFile.exists())
                {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile
                            .getAbsolutePath());
                    imageView.setImageBitmap(myBitmap);
                }
            }
            //we are taking a global variable of image view to use at resume and set the image to that particular imageview as below
            mImageviews.add(imageView);

            // Tapping opens PictureReporting with the activity, assignment, attribute and farmer
            // ids.
            imageView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(context, PictureReporting.class);
                    intent.putExtra("activityId", activityId);
                    intent.putExtra("assignmentId", assignmentID);
                    intent.putExtra("attributeId", attributeId);
                    intent.putExtra("farmerId", farmerId);
                    startActivity(intent);
                }
            });
        }



        TextView textView = new TextView(context);
        // Rows whose attribute has child attributes use other weights and a top-aligned parameter
        // set for the plus button added below.
        if(getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(
                attributeId, activityId)) != 0){
            LL_param1 = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, 100,0.45f);
            LL_param1.gravity = Gravity.CENTER;

            LL_param2 = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,0.6f);

            LL_param3 = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,0.5f);
            LL_param3.leftMargin = 10;

            LL_param4 = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,0.9f);
            LL_param4.gravity = Gravity.TOP;
            LL_param5 = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, 100,0.5f);
            LL_param5.leftMargin = 10;
            LL_param6 = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        }

        else
        {
            LL_param1 = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, 100,0.45f);
            LL_param1.gravity = Gravity.CENTER;
            LL_param2 = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,0.5f);

            LL_param3 = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,0.5f);
            LL_param3.leftMargin = 10;

            LL_param5 = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, 100,0.4f);
            LL_param5.leftMargin = 10;

            LL_param4 = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            LL_param6 = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }


        attributeNameTxt.setLayoutParams(LL_param2);
        // The id holder and the extra TextView get zero size; the holder is only used as a value
        // store through mEntryArrIds.
        editText.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        // equalsIgnoreCase lets "DropDown" here match the "Dropdown" branch above; each type gets
        // its own layout parameters.
        if (displayType.equalsIgnoreCase("NumberBox"))
        {
            mEntryEdt.setLayoutParams(LL_param3);
        }
        else if (displayType.equalsIgnoreCase("DropDown"))
        {

            attributeOptionsTxt.setLayoutParams(LL_param3);

        }
        else if (displayType.equalsIgnoreCase("Multiselect Dropdown"))
        {
        	attributeOptionsTxt.setLayoutParams(LL_param3);
        }
        else if (displayType.equalsIgnoreCase("TextBox"))
        {

            mEntryEdt.setLayoutParams(LL_param3);
        }
        else if (displayType.equalsIgnoreCase("DatePicker"))
        {

            mDatetext.setLayoutParams(LL_param3);

        }
        else if (displayType.equalsIgnoreCase("TimePicker"))
        {

            mTimeText.setLayoutParams(LL_param3);

        }
        else if (displayType.equalsIgnoreCase("Label"))
        {

            mEntryEdt.setLayoutParams(LL_param3);

        }

        else if (displayType.equalsIgnoreCase("image"))
        {
            imageView.setLayoutParams(LL_param1);
        }
        else if (displayType.equalsIgnoreCase("TextArea"))
        {
            mEntryEdt.setLayoutParams(LL_param5);
        }
        else if (displayType.equalsIgnoreCase("TextBoxN"))
        {
            mEntryEdt.setLayoutParams(LL_param3);
        }
        else if (displayType.equalsIgnoreCase("TextBoxND"))
        {
            mEntryEdt.setLayoutParams(LL_param3);
        }
        else if (displayType.equalsIgnoreCase("Rating"))
        {
            ratingBar.setLayoutParams(LL_param4);
        }
        else if (displayType.equalsIgnoreCase("Checkbox"))
        {
            checkBox.setLayoutParams(LL_param3);

        }
        // The label is always child 0, so the control added next becomes child 1, which the
        // read-only check and plus button rely on.
        ll_infalter.addView(attributeNameTxt);
        if (displayType.equalsIgnoreCase("NumberBox"))
        {
            ll_infalter.addView(mEntryEdt);
        }
        else if (displayType.equalsIgnoreCase("DropDown"))
        {
            ll_infalter.addView(attributeOptionsTxt);

        }
        else if (displayType.equalsIgnoreCase("Multiselect Dropdown"))
        {
        	ll_infalter.addView(attributeOptionsTxt);
            
           
        }
        else if (displayType.equalsIgnoreCase("TextBox"))
        {
            ll_infalter.addView(mEntryEdt);
        }
        else if (displayType.equalsIgnoreCase("DatePicker"))
        {
            ll_infalter.addView(mDatetext);
        }
        else if (displayType.equalsIgnoreCase("TimePicker"))
        {
            ll_infalter.addView(mTimeText);
        }
        else if (displayType.equalsIgnoreCase("Label"))
        {
            ll_infalter.addView(mEntryEdt);
        }

        else if (displayType.equalsIgnoreCase("image"))
        {
            ll_infalter.addView(imageView);
        }
        else if (displayType.equalsIgnoreCase("TextArea"))
        {
            ll_infalter.addView(mEntryEdt);
        }
        else if (displayType.equalsIgnoreCase("TextBoxN"))
        {
            ll_infalter.addView(mEntryEdt);
        }
        else if (displayType.equalsIgnoreCase("Rating"))
        {
            ll_infalter.addView(ratingBar);
        }
        else if (displayType.equalsIgnoreCase("TextBoxND"))
        {
            ll_infalter.addView(mEntryEdt);
        }
        else if (displayType.equalsIgnoreCase("Checkbox"))
        {
            ll_infalter.addView(checkBox);

        }

        // Read-only attributes are locked only for assignments that aren't self-assigned and only
        // when child 1 is an EditText, so rating bars, images and checkboxes are skipped.
        if(isSelfassign == 0 && ll_infalter.getChildAt(1) != null && (ll_infalter.getChildAt(1) instanceof EditText) && objAttribute.getIsReadOnly() == 1){
            setEditableFalse((EditText) ll_infalter.getChildAt(1));
        }
        // For a parent attribute, a plus button is put between label and control: [label, control]
        // becomes [label, button, control].
        if(getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(
                attributeId, activityId)) != 0){
            Button btn = new Button(this);
            btn.setTextSize(22);
            btn.setTag(attributeId);
            btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.plus));
            btn.setLayoutParams(LL_param4);
            if(ll_infalter.getChildAt(1) != null){
                View vi=ll_infalter.getChildAt(1);
                ll_infalter.removeViewAt(1);
                ll_infalter.addView(btn);
                ll_infalter.addView(vi);
            }else{
                ll_infalter.addView(btn);
            }
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the first EditText in the row, which is the control, to open the
                    // child screen, with the button's tag as the parent attribute id.
                    LinearLayout linearLayout = (LinearLayout) view.getParent();

                    for(int i = 0;i < linearLayout.getChildCount();i++){
                        View v=linearLayout.getChildAt(i);
                        if(v instanceof EditText ){
                            EditText e1=(EditText) v;
                            showAddVillageDetailsDialog(e1,view.getTag().toString(),objAttribute.getDisplayType(),objAttribute);
                            break;
                        }
                    }
                }
            });
        }
        // The first grouped row goes into a new vertical layout that is not yet attached; the
        // second is added to it with a row holding an invisible label for alignment and a location
        // button, then the group is attached and the counter reset.
        if(locationFlag == 1){
            locationLayout = new LinearLayout(context);
            locationLayout.setOrientation(LinearLayout.VERTICAL);
            locationLayout.addView(ll_infalter);
        }else if(locationFlag == 2){
            locationLayout.addView(ll_infalter);
            LinearLayout ll_infalter1 = new LinearLayout(context);
            ll_infalter1.setOrientation(LinearLayout.HORIZONTAL);
            ll_infalter1.setGravity(Gravity.CENTER_VERTICAL);
            ll_infalter1.setId(layoutId);
            TextView attributeNameTxt1 = new TextView(context);
            attributeNameTxt1.setTextColor(Color.DKGRAY);
            attributeNameTxt1.setVisibility(View.INVISIBLE);
            ll_infalter1.addView(attributeNameTxt1,LL_param2);
            locationBtn = new Button(context);
            locationBtn.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_getButton()));
            // The button's tag is the second grouped row's attribute name, and onLocFound only
            // fills fields when that tag is "Latitude" or "Longitude".
            locationBtn.setTag(attributeName);
            locationBtn.setGravity(Gravity.CENTER);
            locationBtn.setTextColor(Color.WHITE);
            locationBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_btn));
            LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,0.45f);
            lp.leftMargin = 10;
            locationBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the button so onLocFound can walk its layout tree once the location
                    // callback arrives.
                    locationView = v;
                    findCurrentLocation();
                }
            });
            ll_infalter1.addView(locationBtn,lp);
            locationLayout.addView(ll_infalter1);
            dynamicLinear.addView(locationLayout);
            locationFlag = 0;
        }else{
            dynamicLinear.addView(ll_infalter);
        }


        // Registers the label, the id holder and the row index for every row, whatever its type.
        mattributesnamesArr.add(attributeNameTxt);

        mEntryArrIds.add(editText);
        mapEntryEditIds.put(attributeId,mForOperations);
        // Each text-like type registers its value EditText in both mEntryArr and mapEntryEdit; one
        // type matches at most one branch, so the NumberBox check being separate does not
        // double-register.
        if (displayType.equalsIgnoreCase("NumberBox"))
        {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        }
        if (displayType.equalsIgnoreCase("TextBox"))
        {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        }
        else if (displayType.equalsIgnoreCase("TextArea"))
        {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        }
        else if (displayType.equalsIgnoreCase("TextBoxND"))
        {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        }
        else if (displayType.equalsIgnoreCase("TextBoxN"))
        {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        }
        else if (displayType.equalsIgnoreCase("Rating"))
        {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        }
        else if (displayType.equalsIgnoreCase("DropDown"))
        {
            mEntryArr.add(attributeOptionsTxt);
            mapEntryEdit.put(attributeId, attributeOptionsTxt);
        }
        else if (displayType.equalsIgnoreCase("Multiselect Dropdown"))
        {
        	 mEntryArr.add(attributeOptionsTxt);
             mapEntryEdit.put(attributeId, attributeOptionsTxt);
        }
        else if (displayType.equalsIgnoreCase("DatePicker"))
        {
            mEntryArr.add(mDatetext);
            mapEntryEdit.put(attributeId, mDatetext);
        }
        else if (displayType.equalsIgnoreCase("timePicker"))
        {
            mEntryArr.add(mTimeText);
            mapEntryEdit.put(attributeId, mTimeText);
        }
        else if (displayType.equalsIgnoreCase("Label"))
        {
            mEntryArr.add(mEntryEdt);
            mapEntryEdit.put(attributeId, mEntryEdt);
        }
        else if (displayType.equalsIgnoreCase("Checkbox"))
        {
            // Checkbox state is mirrored into a new EditText holding "true" or "false", so the
            // checkbox row also has an entry in mEntryArr.
            EditText etext = new EditText(context);

            etext.setText(checkBox.isChecked()+"");
            mEntryArr.add(etext);
            mapEntryEdit.put(attributeId, etext);
        }
        else if (displayType.equalsIgnoreCase("image"))
        {
            // Image rows register an EditText holding "NA", so a mandatory image row passes the
            // empty-text check.
            EditText etext = new EditText(context);
            etext.setText("NA");
            mEntryArr.add(etext);
            mapEntryEdit.put(attributeId, mEntryEdt);
        }

        // Advances the row id only after the row is fully built and registered.
        layoutId++;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {

        // A touch-down that UtilDeclarations.isOutOfBounds reports is consumed; every other event
        // returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (UtilDeclarations.isOutOfBounds(event, this))
                return true;
        }

        return false;
    }



    /**
     * Pairs mEntryArr entry i with listAttributes entry i, so both lists must stay in the same
     * order; mandatory rows are checked for empty text, then length and min value, optional rows
     * only when filled, and a row that passes has its error cleared.
     */
    @Override
    public void onValidate(boolean validateForFailure)
    {

        for (int i = 0; i < mEntryArr.size(); i++)
        {
            AttributeModel model = listAttributes.
                    get(i);
            boolean isValid = true;
            try
            {
                int isMandatoryValue = model.getIsMandatory();

                if (isMandatoryValue == 1)
                {
                    // Empty after trimming sets the "enter the" error with the attribute name and
                    // skips the other checks for this row.
                    if (mEntryArr.get(i).getText().toString().trim().length() == 0)
                    {
                        isValid = false;
                        mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + model.getAttributeName());
                    }


                    else
                    {
                        //Validate Length
                        if (model.getMinLength() != 0)
                        {
                            // Mandatory rows compare the trimmed length with the min length;
                            // optional rows compare the untrimmed length.
                            if (mEntryArr.get(i).getText().toString().trim().length() < model.getMinLength())
                            {
                                mEntryArr.get(i)
                                        .setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " "
                                                + model.getAttributeName()
                                                + " - " + model.getMinLength());
                                isValid = false;
                            }
                        }
                        if(model.getControlType().equals("TextBoxND")){
                            try{
                                float val = Float.parseFloat(mEntryArr.get(i).getText().toString());
                            }catch(Exception e){

                            }
                        }
                        // For number fields with a nonzero min value, the text is parsed as a
                        // double and compared; min 5 with text "3" sets the error ending in " -
                        // 5".
                        if(model.getControlType().equalsIgnoreCase("TextBoxN") || model.getControlType().equalsIgnoreCase("TextBoxND")){
                            if(model.getMinValue() != 0) {
                                String finalVal = "0";
                                    if(mEntryArr.get(i).getText().toString().trim().length() > 0){
                                        finalVal = mEntryArr.get(i).getText().toString();
                                    }
                                    double val = Double.parseDouble(finalVal);
                                    if(val < model.getMinValue()){
                                        isValid =false;
                                        mEntryArr.get(i)
                                                .setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " "
                                                        + model.getAttributeName()
                                                        + " - " + model.getMinValue());
                                    }

                            }
                        }

                        // isValid stays true only when no check above failed, and only then is an
                        // earlier error cleared.
                        if (isValid)
                        {
                            mEntryArr.get(i).setError(null);
                        }

                    }
                }
                else
                {
                    // Optional rows with empty text are not checked, so they keep any error set
                    // before.
                    if (mEntryArr.get(i).getText().toString().trim().length() != 0)
                    {
                        if (model.getMinLength() != 0)
                        {
                            if (mEntryArr.get(i).getText().toString()
                                    .length() < model.getMinLength())
                            {
                                mEntryArr.get(i)
                                        .setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " "
                                                + model.getAttributeName()
                                                + " - " + model.getMinLength());
                                isValid = false;
                            }
                        }
                        if(model.getControlType().equals("TextBoxND")){
                            try{
                                float val = Float.parseFloat(mEntryArr.get(i).getText().toString());
                            }catch(Exception e){

                            }
                        }
                        if(model.getControlType().equalsIgnoreCase("TextBoxN") || model.getControlType().equalsIgnoreCase("TextBoxND")){
                            if(model.getMinValue() != 0) {

                                String finalVal = "0";
                                if(mEntryArr.get(i).getText().toString().trim().length() > 0){
                                        finalVal = mEntryArr.get(i).getText().toString();
                                }
                                double val = Double.parseDouble(finalVal);
                                if(val < model.getMinValue()){
                                    isValid =false;
                                    mEntryArr.get(i)
                                            .setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " "
                                                    + model.getAttributeName()
                                                    + " - " + model.getMinValue());
                                }
                            }
                        }
                        if (isValid)
                        {
                            mEntryArr.get(i).setError(null);
                        }
                    }

                }

            }
            catch (Exception e)
            {
                // An exception in one row, such as a number parse failure, is logged and the loop
                // goes on with the next row.
                PLog.e(TAG + "-Validation", e);
            }
        }


    }



    /**
     * Linear search by attribute id; returns 0 when the id is absent, which callers use as an
     * index without a further check.
     */
    private int findModelPosition(
            List<AttributeModel> arraylist, AttributeModel model)
    {
        for (int i = 0; i < arraylist.size(); i++)
        {
            if (arraylist.get(i).getAttributeId() == model.getAttributeId())
            {
                return i;
            }

        }
        return 0;
    }

    /**
     * Opens ChildAttributeActivity for request code 3 with the ids needed to load the child
     * attributes of the given parent.
     */
    private void showAddVillageDetailsDialog(EditText editText,String attributeID,String displayType,AttributeModel objAttribute){
        Intent intent =new Intent(context, ChildAttributeActivity.class);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
        intent.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), ismba);
        intent.putExtra("SEGMENTID", segmentId);
        intent.putExtra("ISSELFASSIGN", isSelfassign);
        intent.putExtra("ParentAttributeId", Integer.parseInt(attributeID));
        intent.putExtra("AssignmentId",assignmentID );
        intent.putExtra("ActivityAssignmentId",
                activityAssignmentId);
        intent.putExtra("TRANSID", transId);
        intent.putExtra("DISPLAYTYPE", displayType);
        // Sends "Count" as an int when the field text parses, so "4" gives 4, and as the raw
        // string otherwise, such as "".
        try{
            intent.putExtra("Count", Integer.parseInt(editText.getText().toString()));
        }catch (Exception e){
            intent.putExtra("Count", editText.getText().toString());
        }

        intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), isPlanned);
        // Reorder-to-front and clear-top flags reuse an existing child screen instance in the
        // task.
        startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP), 3);
    }
    /**
     * Builds a new list holding a copy of each model made through AttributeModel's copy
     * constructor.
     */
    public static List<AttributeModel> cloneList(List<AttributeModel> list) {
        List<AttributeModel> clone = new ArrayList<>(list.size());
        for (AttributeModel item : list){
            clone.add(new AttributeModel(item));
        }
        return clone;
    }
    /**
     * Loads the child attributes of selectedAttributeID and builds setCount card layouts titled
     * "Set 1", "Set 2" and so on, each with one row per child through addOperationsDynamicLayout,
     * so set rows share the counters and lists with the main form.
     */
    private void addDynamicLayoutVillageDetails(int setCount,int selectedAttributeID,LinearLayout mainContainer){

        AttributeModel obj = new AttributeModel();
        try {
            AlertlistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(
                    Queries
                            .getInstance()
                            .getSelectedAttributeQueryUpdate(
                                    farmerId,
                                    activityId, selectedAttributeID));
            // An empty child list shows a toast and builds no sets; when the query throws, the
            // loop continues with what AlertlistAttributes held before.
            if (AlertlistAttributes.size() <= 0){
                Toast.makeText(getApplicationContext(),
                        GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
                return;
            }
        }catch(Exception e){
            e.printStackTrace();
            PLog.e("AttributesActivity", e);
        }

        String value ="";
        for (int h = 0; h < setCount; h++) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.setBackgroundColor(getResources().getColor(
                    R.color.background_color));
            linearLayout.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.card_layout_back));
            linearLayout.setPadding(0, 0, 0, 10);
            linearLayout.setId(layoutId);
            TextView attributeNameTxt = new TextView(context);
            attributeNameTxt.setTextColor(Color.DKGRAY);
            attributeNameTxt.setText("Set " +( h+1));

            linearLayout.addView(attributeNameTxt);
            for (int i = 0; i < AlertlistAttributes.size(); i++) {
                objAttribute = AlertlistAttributes.get(i);
                // value is only recalculated when childValuelistAttributes has entries, and then
                // it is taken from the local obj model.
                if(childValuelistAttributes.size() > 0) {
                    if(obj.getAttributeValue() != null && !obj.getAttributeValue().equalsIgnoreCase("")){
                        value = obj.getAttributeValue();
                    }else{
                        value = "";
                    }
                }
                addOperationsDynamicLayout(
                        objAttribute.getAttributeName(),
                        objAttribute.getControlType(),
                        objAttribute.getAttributeId(),
                        value, objAttribute,linearLayout,true);
            }
            // Each set card fills the width with a 10-pixel bottom margin between sets.
            LinearLayout.LayoutParams LL_param2 = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            LL_param2.bottomMargin =10;
            mainContainer.addView(linearLayout,LL_param2);
        }


    }
    /**
     * Shows a non-cancelable message with a single OK button, enlarging the text on tablets.
     */
    private void showNoInternetDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.show();
        if(UtilDeclarations.isTablet(this)){
            UtilDeclarations.makeTabletDialogTextlarge(alert);
        }
    }

    /**
     * Returns the ids of the attributes that use attributeID in any of their three filter slots;
     * if B's first filter is A's id, filtering by A gives [B].
     */
    private List<Integer> filterAttributesByFilterAttribute(int attributeID){
        List<Integer> list = new ArrayList<Integer>();
        try{
            for(AttributeModel obj : listAttributes){
                if(obj.getFilterAttribute1() == attributeID || obj.getFilterAttribute2() == attributeID || obj.getFilterAttribute3() == attributeID){
                    list.add(obj.getAttributeId());
                }
            }
        }catch(Exception e){
            // On an exception the ids gathered so far are still returned.
            PLog.e("AttributesActivity", e,0);
        }
        return list;
    }
    /**
     * Disables focus, clicks and input together and swaps in the disabled background.
     */
    private void setEditableFalse(EditText editTextView){
        editTextView.setFocusable(false);
        editTextView.setClickable(false);
        editTextView.setEnabled(false);
        editTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.edt_disable));
    }

    private void checkImagesInDBandDelete(){
        List<ImageDetails> list = new ArrayList<ImageDetails>();
        for(ImageDetails obj : list){
            try {
                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteImageActDetails(obj.getImageId()));
            } catch (Exception e) {
                PLog.e("AttributesActivity", e);
            }
        }
    }
    private class loadDataTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... v)
        {

            loadAttributes(0);

            return null;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        for (ImageView imageView : mImageviews)
        {
            if (imageDetails != null)
            {
                File imgFile = new File(imageDetails.getPicturePath());
                if (imgFile.exists())
                {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile
                            .getAbsolutePath());

                    imageView.setImageBitmap(myBitmap);
                }
            }
        }

    }


    /**
     * Marks the activity as discarded in the database, tells the parent OnCompleteListener with
     * code "2", then clears the shared selections and brandsList and enables btnnotDone.
     */
    private void doDiscardOperation()
    {
        try
        {
            GetDataFromDB.getInstance().executeRawQueryInDB(
                    Queries.getInstance().updateDiscardForActivities(activityId,
                            farmerId, activityAssignmentId));
            // The notify call has its own try, so a parent that does not implement the listener is
            // logged without undoing the database update.
            try
            {
                ((OnCompleteListener) getParent()).onComplete("2", null);
            }
            catch (Exception e)
            {
                PLog.e(TAG, e);
                e.printStackTrace();
            }

        }
        catch (Exception e)
        {
            PLog.e(TAG, e);

        }
        // The cleanup runs even when the database update failed, because it sits outside both try
        // blocks.
        if (Items.selectedItemIds != null)
        {
            Items.selectedItemIds.clear();
            Items.selectedItems.clear();
        }
        Items.areItemsExist = false;
        if(brandsList!=null)
        {
        	brandsList.clear();
        }

        btnnotDone.setEnabled(true);

    }

    /**
     * The output file is named "PMC" + activityId + code + ".JPEG" in the compress folder, so
     * activity "12" with code 101 gives PMC12101.JPEG; the camera writes there through a
     * FileProvider URI.
     */
    private void captureImage(int code,String activityId)
    {

        CompressHelper compressHelper = new CompressHelper();
        File imagesFolder = compressHelper.getCompressLoaction(AttributesActivityCopy.this);
        imageFile = new File(imagesFolder + File.separator + "PMC"+ activityId+code + ".JPEG");
        // Only the first-image code records the path in image1Path.
        if(code == GET_CAM_IMG_FIRST){
            image1Path = imageFile.getAbsolutePath();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uriForFile = FileProvider.getUriForFile(this,"com.renrinex.pmcsulphurmills.provider",imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        // On SDK 21 and below, the URI is also set as clip data with read and write grants so the
        // camera app gets access to the file.
        if (Build.VERSION.SDK_INT <= 21) {
            intent.setClipData(ClipData.newRawUri("", uriForFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);

        // The result comes back in onActivityResult, which compresses imageFile for the
        // first-image code.
        startActivityForResult(intent, code);


    }

    /**
     * Non-cancelable message dialog whose OK label comes from the label table, with larger text on
     * tablets.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.show();
        if(UtilDeclarations.isTablet(this)){
            UtilDeclarations.makeTabletDialogTextlarge(alert);
        }
    }

    /**
     * Opens the single-select pick list for a dropdown, using the view id as the index into
     * listAttributes; a dropdown filtered by up to three parent attributes draws its filter values
     * from the parents' id holders.
     */
    View.OnClickListener operationListener = new OnClickListener() {

        @Override
        public void onClick(View v)
        {

            // Tapping the field clears an earlier validation error so the new choice starts clean.
            if(v instanceof EditText){
                EditText e = (EditText) v;
                e.setError(null);

            }
            int pos = (Integer) v.getTag();

            int position = v.getId();
            StringBuilder sb = null;
            sb = new StringBuilder();
            AttributeModel obj = listAttributes.get(position);
            try {
                // With a source query, the parents' raw id strings are passed to the query
                // builder; an empty mandatory parent gets an error and a toast, and the picker is
                // not opened.
                if(obj.getSourceQuery() != null && !obj.getSourceQuery().equals("")) {
                    String filter = "";
                    String filter1 = "";
                    String filter2 = "";
                    if(obj.getFilterAttribute1() != 0){
                        // Emptiness is checked on the parent's display text in mEntryArr, but the
                        // filter takes the parent's ids from mEntryArrIds.
                        if(!mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getText().toString().equals("")){
                            filter = mEntryArrIds.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getText().toString();
                        }else{
                            if(listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getIsMandatory() == 1){
                                mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute1())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getAttributeName());
                                Toast.makeText(AttributesActivityCopy.this, "Please select "+listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getAttributeName(), Toast.LENGTH_LONG).show();
                                return;
                            }else{
                                filter = "";
                            }
                        }
                    }
                    if(obj.getFilterAttribute2() != 0){
                        if(!mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getText().toString().equals("")){
                            filter1 = mEntryArrIds.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getText().toString();
                        }else{
                            if(listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getIsMandatory() == 1){
                                mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute2())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getAttributeName());
                                Toast.makeText(AttributesActivityCopy.this, "Please select "+listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getAttributeName(), Toast.LENGTH_LONG).show();
                                return;
                            }else{
                                filter1 = "";
                            }
                        }

                    }
                    if(obj.getFilterAttribute3() != 0){
                        if(!mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getText().toString().equals("")){
                            filter2 = mEntryArrIds.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getText().toString();
                        }else{
                            if(listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getIsMandatory() == 1){
                                mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute3())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getAttributeName());
                                Toast.makeText(AttributesActivityCopy.this, "Please select "+listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getAttributeName(), Toast.LENGTH_LONG).show();
                                return;
                            }else{
                                filter2 =  "";
                            }
                        }
                    }

                    StringBuilder builder = new StringBuilder();

                    builder.append(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                    builder.append(" ");
                    builder.append(listAttributes.get(position).getAttributeName());
                    // The dialog receives the tapped field and its id holder together with the
                    // query built from the source query and filters.
                    ListPopupOne sequenceNOdialog = new ListPopupOne(
                            AttributesActivityCopy.this, builder.toString(),
                            Queries.getInstance()
                                    .gettingYesorNoDropdownValuesDynamicWithSourceQry(
                                            obj.getSourceQuery(),
                                            listAttributes.get(position)
                                                    .getAttributeValueField(),
                                            listAttributes.get(position)
                                                    .getAttributeDisplayField(), filter, filter1,filter2,listAttributes.get(position).getAttributeSource(),
                                            farmerId, activityId, activityAssignmentId,listAttributes.get(position).getAttributeId(), sb.toString(),transId),
                            v, mEntryArrIds.get(v.getId()));
                    // Sets the open animation before show and keeps the keyboard hidden while the
                    // list is up.
                    sequenceNOdialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    sequenceNOdialog.show();
                    sequenceNOdialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }else {
                    // Without a source query, parent selections become SQL clauses in sb; an empty
                    // mandatory parent is marked with an error, yet the list still opens
                    // unfiltered for that parent.
                    if (obj.getFilterAttribute1() == 0 && obj.getFilterAttribute2() == 0 && obj.getFilterAttribute3() == 0) {
                        sb.append("");
                    } else {
                        String filter1 = "";
                        String filter2 = "";
                        String filter3 = "";
                        if (obj.getFilterAttribute1() != 0) {
                            if (!mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getText().toString().equals("")) {
                                // Each clause is the parent's display field with its ids in IN:
                                // display field X with ids "3,7" gives "X IN ( 3,7)", appended to
                                // sb as " and X IN ( 3,7)".
                                filter1 = listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getAttributeDisplayField() + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getText().toString() + ")";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute1())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getAttributeName());
                                }
                                filter1 = "";
                            }
                        }
                        if (obj.getFilterAttribute2() != 0) {
                            if (!mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getText().toString().equals("")) {
                                filter2 = listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getAttributeDisplayField() + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getText().toString() + ")";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute2())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getAttributeName());
                                }
                                filter2 = "";
                            }
                        }
                        if (obj.getFilterAttribute3() != 0) {
                            if (!mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getText().toString().equals("")) {
                                filter3 = listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getAttributeDisplayField() + " IN (" + mEntryArrIds.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getText().toString() + ")";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute3())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getAttributeName());
                                }
                                filter3 = "";
                            }
                        }
                        // sb gets a leading space and then one " and " clause for each non-empty
                        // filter.
                        if (!(filter1.equals("") && filter2.equals("") && filter3.equals(""))) {
                            sb.append(" ");
                            if (!filter1.equals("")) {
                                sb.append(" and " + filter1);
                            }
                            if (!filter2.equals("")) {
                                sb.append(" and " + filter2);
                            }
                            if (!filter3.equals("")) {
                                sb.append(" and " + filter3);
                            }
                        } else {
                            sb.append("");
                        }
                    }
                    // Rows sourced from ComplaintParentCategoryMaster are also limited to the
                    // current segment.
                    if (listAttributes.get(position).getAttributeSource().equals("ComplaintParentCategoryMaster")) {
                        sb.append(" and CusSegmentId = " + segmentId);
                    }


                    String lookup = listAttributes.get(position)
                            .getAttributeLookupKey();
                    // When the dynamic condition is "1", each "@" in the lookup key becomes the
                    // farmer id in single quotes, so "F=@" becomes "F='" + farmerId + "'".
                    if (listAttributes.get(position).getDynamicCondition() != null && listAttributes.get(position).getDynamicCondition().equals("1")) {
                        if (lookup != null) {
                            lookup = lookup.replace("@", "'" + farmerId + "'");
                        }
                    }

                    // Attribute id 562 is listed through the plots variant of the query builder;
                    // all others use the general one.
                    if (listAttributes.get(position).getAttributeId() == 562) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                        builder.append(" ");
                        builder.append(listAttributes.get(position).getAttributeName());
                        ListPopupOne sequenceNOdialog = new ListPopupOne(
                                AttributesActivityCopy.this, builder.toString(),
                                Queries.getInstance()
                                        .gettingYesorNoDropdownValuesDynamicPlots(
                                                listAttributes.get(position)
                                                        .getAttributeValueField(),
                                                listAttributes.get(position)
                                                        .getAttributeDisplayField(), lookup, listAttributes.get(position).getAttributeSource(),
                                                farmerId, activityId, activityAssignmentId,listAttributes.get(position).getAttributeId(), sb.toString()),
                                v, mEntryArrIds.get(v.getId()));
                        sequenceNOdialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        sequenceNOdialog.show();
                        sequenceNOdialog.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } else {

                        StringBuilder builder = new StringBuilder();
                        builder.append(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
                        builder.append(" ");
                        builder.append(listAttributes.get(position).getAttributeName());
                        ListPopupOne sequenceNOdialog = new ListPopupOne(
                                AttributesActivityCopy.this, builder.toString(),
                                Queries.getInstance()
                                        .gettingYesorNoDropdownValuesDynamic(
                                                listAttributes.get(position)
                                                        .getAttributeValueField(),
                                                listAttributes.get(position)
                                                        .getAttributeDisplayField(), lookup, listAttributes.get(position).getAttributeSource(),
                                                farmerId, activityId, activityAssignmentId,listAttributes.get(position).getAttributeId(), sb.toString()),
                                v, mEntryArrIds.get(v.getId()));
                        sequenceNOdialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        sequenceNOdialog.show();
                        sequenceNOdialog.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                }
            }catch (Exception e){
                PLog.e(TAG, e,0);
                sb.append("");
            }
        }
    };

    /**
     * Works like operationListener but loads the options into brandsList and opens
     * CustomCheckBoxDialog with the model's max length, or shows a no-data toast when nothing
     * comes back.
     */
    View.OnClickListener operationListenerMultiSelect = new OnClickListener() {    	
    		
        @Override
        public void onClick(View v)
        {

            if(v instanceof EditText){
                EditText e = (EditText) v;
                e.setError(null);

            }
            int pos = (Integer) v.getTag();

            int position = v.getId();
        	// Resetting brandsList first means a failed query leaves an empty list, not the
        	// previous options.
        	brandsList = new ArrayList<BrandsModel>();
            StringBuilder sb = null;
            sb = new StringBuilder();
            AttributeModel obj = listAttributes.get(position);
            try {
                if(obj.getSourceQuery() != null && !obj.getSourceQuery().equals("")) {
                    String filter = "";
                    String filter1 = "";
                    String filter2 = "";
                    if(obj.getFilterAttribute1() != 0){
                        if(!mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getText().toString().equals("")){
                            filter = mEntryArrIds.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getText().toString();
                        }else{
                            if(listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getIsMandatory() == 1){
                                mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute1())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getAttributeName());
                                Toast.makeText(AttributesActivityCopy.this, "Please select "+listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getAttributeName(), Toast.LENGTH_LONG).show();
                                return;
                            }else{
                                filter = "";
                            }
                        }
                    }
                    if(obj.getFilterAttribute2() != 0){
                        if(!mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getText().toString().equals("")){
                            filter1 = mEntryArrIds.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getText().toString();
                        }else{
                            if(listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getIsMandatory() == 1){
                                mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute2())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getAttributeName());
                                Toast.makeText(AttributesActivityCopy.this, "Please select "+listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getAttributeName(), Toast.LENGTH_LONG).show();
                                return;
                            }else{
                                filter1 = "";
                            }
                        }

                    }
                    if(obj.getFilterAttribute3() != 0){
                        if(!mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getText().toString().equals("")){
                            filter2 = mEntryArrIds.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getText().toString();
                        }else{
                            if(listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getIsMandatory() == 1){
                                mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute3())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getAttributeName());
                                Toast.makeText(AttributesActivityCopy.this, "Please select "+listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getAttributeName(), Toast.LENGTH_LONG).show();
                                return;
                            }else{
                                filter2 =  "";
                            }
                        }
                    }

                    // The source-query options come from getFarmerAssociatedBrands with the same
                    // filter strings the single-select path uses.
                    brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance()
                    		.gettingYesorNoDropdownValuesDynamicWithSourceQry(
                                    obj.getSourceQuery(),
                                    listAttributes.get(position)
                                            .getAttributeValueField(),
                                    listAttributes.get(position)
                                            .getAttributeDisplayField(), filter, filter1, filter2, listAttributes.get(position).getAttributeSource(),
                                    farmerId, activityId, activityAssignmentId,listAttributes.get(position).getAttributeId(), sb.toString(),transId));
                    
                    if(brandsList != null && brandsList.size() != 0){
                    	CustomCheckBoxDialog customCheckBoxDialog = new CustomCheckBoxDialog(
                    			AttributesActivityCopy.this, brandsList, ismba,
                                GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + listAttributes.get(position).getAttributeName(), 
                                v, 
                                mEntryArrIds.get(v.getId()), 
                                listAttributes.get(position).getMaxLength());
                    	customCheckBoxDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    	customCheckBoxDialog.show();
                    	customCheckBoxDialog.getWindow().setSoftInputMode(
                        	WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }else{
                    	Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()), Toast.LENGTH_SHORT).show();
                    }
                    
                }else {
                    if (obj.getFilterAttribute1() == 0 && obj.getFilterAttribute2() == 0 && obj.getFilterAttribute3() == 0) {
                        sb.append("");
                    } else {
                        String filter1 = "";
                        String filter2 = "";
                        String filter3 = "";
                        if (obj.getFilterAttribute1() != 0) {
                            if (!mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getText().toString().equals("")) {
                                // The clauses here pad the closing bracket with spaces; the lookup
                                // key is passed through without the farmer-id substitution the
                                // single-select path does.
                                filter1 = listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getAttributeDisplayField() + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getText().toString() + " ) ";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute1())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute1())).getAttributeName());
                                }
                                filter1 = "";
                            }
                        }
                        if (obj.getFilterAttribute2() != 0) {
                            if (!mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getText().toString().equals("")) {
                                filter2 = listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getAttributeDisplayField() + " IN ( " + mEntryArrIds.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getText().toString() + " ) ";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute2())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute2())).getAttributeName());
                                }
                                filter2 = "";
                            }
                        }
                        if (obj.getFilterAttribute3() != 0) {
                            if (!mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getText().toString().equals("")) {
                                filter3 = listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getAttributeDisplayField() + " IN (  " + mEntryArrIds.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getText().toString() + " ) ";
                            } else {
                                if (listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getIsMandatory() == 1) {
                                    mEntryArr.get(mapEntryEditIds.get(obj.getFilterAttribute3())).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + listAttributes.get(mapEntryEditIds.get(obj.getFilterAttribute3())).getAttributeName());
                                }
                                filter3 = "";
                            }
                        }
                        if (!(filter1.equals("") && filter2.equals("") && filter3.equals(""))) {
                            sb.append(" ");
                            if (!filter1.equals("")) {
                                sb.append(" and " + filter1);
                            }
                            if (!filter2.equals("")) {
                                sb.append(" and " + filter2);
                            }
                            if (!filter3.equals("")) {
                                sb.append(" and " + filter3);
                            }
                        } else {
                            sb.append("");
                        }
                    }
                    brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance()
                    		.gettingYesorNoDropdownValuesDynamic(
                                    listAttributes.get(position)
                                            .getAttributeValueField(),
                                    listAttributes.get(position)
                                            .getAttributeDisplayField(),
                                            listAttributes.get(position)
                                            .getAttributeLookupKey(),
                                    listAttributes.get(position).getAttributeSource(),
                                    farmerId, activityId, activityAssignmentId,listAttributes.get(position).getAttributeId(), sb.toString()));
                    if(brandsList != null && brandsList.size() != 0){
                    	CustomCheckBoxDialog customCheckBoxDialog = new CustomCheckBoxDialog(
                    			AttributesActivityCopy.this, brandsList, ismba,
                                GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + listAttributes.get(position).getAttributeName(), 
                                v, 
                                mEntryArrIds.get(v.getId()), 
                                listAttributes.get(position).getMaxLength());
                    	customCheckBoxDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    	customCheckBoxDialog.show();
                    	customCheckBoxDialog.getWindow().setSoftInputMode(
                        	WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }else{
                    	Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()), Toast.LENGTH_SHORT).show();
                    }
                }
            }catch (Exception e){
            	PLog.e(TAG, e);
				e.printStackTrace();
                sb.append("");
            }
        }
    };

    /**
     * The field's view id becomes datePos so the dialog callbacks know which mEntryArr entry to
     * read limits from and write to; showDialog builds the dialog the first time and then reuses
     * it.
     */
    View.OnClickListener datesListener = new OnClickListener() {
        @Override
        public void onClick(View v)
        {
            datePos = v.getId();
            showDialog(DATEDIALOGID);
        }
    };

    /**
     * Stores the field's view id as timePos so onTimeSet writes into that entry of mEntryArr.
     */
    View.OnClickListener timesListener = new OnClickListener() {
        @Override
        public void onClick(View v)
        {
            timePos = v.getId();
            showDialog(TIMEDIALOGID);
        }
    };


    /**
     * Called once per dialog id; later openings reuse the same dialog and go through
     * onPrepareDialog.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        switch (id)
        {
            case TIMEDIALOGID:


                final Calendar c = Calendar.getInstance();
                // The time picker starts one hour after the current hour, in 12-hour mode.
                return new TimePickerDialog(this, mTimeSetListener, c
                        .get(Calendar.HOUR_OF_DAY)+1, c.get(Calendar.MINUTE), false);
            case DATEDIALOGID:
                DatePickerDialog dialog = new DatePickerDialog(this, mDateSetListener, mYear,
                        mMonth, mDay);
                try{
                     // The picker's own limits are saved before any field's limits are applied, so
                     // they can be restored for fields without limits.
                     defaultMinDate = dialog.getDatePicker().getMinDate();
                     defaultMaxDate = dialog.getDatePicker().getMaxDate();
                    Date currentDateasJavaDate = new Date();
                    EditText editText = mEntryArr.get(datePos);
                    if(editText != null && editText.getTag(R.string.MIN_DAYS) != null && !editText.getTag(R.string.MIN_DAYS).toString().isEmpty() && !editText.getTag(R.string.MIN_DAYS).equals(-1)){
                        Calendar date = Calendar.getInstance();
                        date.setTime(currentDateasJavaDate);
                        // The earliest date is today minus (MIN_DAYS - 1) days; MIN_DAYS 7 allows
                        // today and the 6 days before.
                        date.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(editText.getTag(R.string.MIN_DAYS).toString())+1);
                        Date todate = date.getTime();
                        long minDate = todate.getTime();
                        dialog.getDatePicker().setMinDate(minDate);
                    }
                    if(editText != null && editText.getTag(R.string.MAX_DAYS) != null && !editText.getTag(R.string.MAX_DAYS).toString().isEmpty() && !editText.getTag(R.string.MAX_DAYS).equals(-1)){
                        Calendar date = Calendar.getInstance();
                        date.setTime(currentDateasJavaDate);
                        // The latest date is today plus (MAX_DAYS + 1) days; MAX_DAYS 3 lets the
                        // picker go 4 days ahead.
                        date.add(Calendar.DAY_OF_MONTH, Integer.parseInt(editText.getTag(R.string.MAX_DAYS).toString())+1);
                        Date todate = date.getTime();
                        long maxDate = todate.getTime();
                        dialog.getDatePicker().setMaxDate(maxDate);
                    }
                }catch(Exception e){
                }
                // If reading the tags fails, the dialog is returned without custom limits.
                return dialog;
        }
        return null;
    }
    /**
     * The date dialog instance is shared by all date fields, so each opening reapplies the tapped
     * field's limits or restores the saved defaults; otherwise the previous field's range would
     * carry over.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog d) {
        switch (id) {
            case DATEDIALOGID:
                DatePickerDialog dialog = (DatePickerDialog) d;
                try {
                    Date currentDateasJavaDate = new Date();
                    EditText editText = mEntryArr.get(datePos);
                    if (editText != null && editText.getTag(R.string.MIN_DAYS) != null && !editText.getTag(R.string.MIN_DAYS).toString().isEmpty() && !editText.getTag(R.string.MIN_DAYS).equals(-1)) {
                        Calendar date = Calendar.getInstance();
                        date.setTime(currentDateasJavaDate);
                        date.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(editText.getTag(R.string.MIN_DAYS).toString())+1);
                        Date todate = date.getTime();
                        long minDate = todate.getTime();
                        dialog.getDatePicker().setMinDate(minDate);
                    } else {
                        dialog.getDatePicker().setMinDate(defaultMinDate);
                    }
                    if (editText != null && editText.getTag(R.string.MAX_DAYS) != null && !editText.getTag(R.string.MAX_DAYS).toString().isEmpty() && !editText.getTag(R.string.MAX_DAYS).equals(-1)) {
                        Calendar date = Calendar.getInstance();
                        date.setTime(currentDateasJavaDate);
                        date.add(Calendar.DAY_OF_MONTH, Integer.parseInt(editText.getTag(R.string.MAX_DAYS).toString())+1);
                        Date todate = date.getTime();
                        long maxDate = todate.getTime();
                        dialog.getDatePicker().setMaxDate(maxDate);
                    } else {
                        dialog.getDatePicker().setMaxDate(defaultMaxDate);
                    }
                } catch (Exception e) {

                }
                break;
        }

    }
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener()
    {

        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int dayOfMonth)
        {
            // The chosen date is kept as the picker's start for next time, even when the check
            // below refuses it.
            mYear = year;
            mMonth = month;
            mDay = dayOfMonth;
            try{
                // getDateDiffFromNow counts whole days since the date: a date 30 or more days ahead is refused.
                if(DateUtils.getDateDiffFromNow(year+"-"+(month+1 )+"-"+dayOfMonth) > -30){
                    updateDisplay();
                }else{
                    Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectProperDate()), Toast.LENGTH_LONG).show();
                }
            }catch(Exception e){
                PLog.e(TAG, e);
            }
        }

    };
    /**
     * Converts the 24-hour result to 12-hour text with "h : mm : AM/PM" spacing: 14:05 gives "2 :
     * 05 : PM", 0:30 gives "12 : 30 : AM" and 12:00 gives "12 : 00 : PM".
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener()
    {

        @Override
        public void onTimeSet(TimePicker view, int hour, int minute)
        {
            String AM_PM;
            if (hour < 12)
            {
                AM_PM = "AM";
            }
            else
            {
                AM_PM = "PM";
            }
            String hourstr;
            if (hour > 12)
            {

                hourstr = (hour - 12) + "";

            }
            else
            {
                hourstr = (hour == 0 ? 12 : hour) + "";
            }

            String min = minute + "";

            if (minute < 10)
            {
                min = "0" + min;
            }
            mEntryArr.get(timePos).setText(hourstr + " : " + min + " : " + AM_PM);
        }
    };
    /**
     * Writes mFiledStr into the date field at the given mEntryArr index and stores it in
     * updateDOS; the parse only logs a failure, and the text is written either way.
     */
    private void setDate(int id){
        TextView mDateDisplay = mEntryArr.get(id);
        String string = mFiledStr;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        try
        {
            Date date = (Date) dateFormat.parse(string);
        }
        catch (ParseException e)
        {
            PLog.e(TAG, e);
        }
        mDateDisplay.setText(string);
        updateDOS = string;
    }
    /**
     * Formats the stored day, month and year without zero padding; day 5 with month index 2
     * becomes "5-3-" followed by the year, since Calendar months start at 0.
     */
    private void updateDisplay()
    {
        mFiledStr = new StringBuffer().append( mDay ).append("-")
                .append(mMonth+1 ).append("-")
                .append(mYear ).toString();
        String string = mFiledStr;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        try
        {
            Date date = (Date) dateFormat.parse(string);

        }
        catch (ParseException e)
        {
            PLog.e(TAG, e);
        }
        setDate(datePos);
    }
    /**
     * When another component reports a crop, its DOS date is looked up and, if non-empty, written
     * into the last built date field; crop id 0 is ignored.
     */
    @Override
    public void onCropchangeListener(int cropId)
    {
        if (cropId != 0)
        {
            try
            {

                dos = GetDataFromDB.getInstance().getStringValue(
                        Queries.getInstance().getDOSQuery(farmerId,
                                Integer.toString(cropId)));
                if (dos != null && dos.trim().length() > 0 && mDatetext != null)
                {
                    mDatetext.setText(dos);
                }
            }
            catch (Exception e)
            {
                PLog.e(TAG, e);
            }
        }
    }

    /**
     * Back and Home clear the shared selections; every key, including Back, returns true, so this
     * method consumes all key presses and never passes them to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                if (Items.selectedItemIds != null)
                {
                    Items.selectedItemIds.clear();
                    Items.selectedItems.clear();
                }
                Items.areItemsExist = false;
                return true;
            case KeyEvent.KEYCODE_HOME:
                if (Items.selectedItemIds != null)
                {
                    Items.selectedItemIds.clear();
                    Items.selectedItems.clear();
                }
                Items.areItemsExist = false;
                return true;
            case KeyEvent.KEYCODE_CAMERA:
                return true;
        }

        return true;
    }

    /**
     * Handles the answer to the location permission request started by findCurrentLocation.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        if (requestCode == LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                findCurrentLocation();
            } else {
                // Permission denied.
                mLocationUtils.showDialog(this, "PermissionDenied");

            }

        }
    }

    /**
     * Handles the location settings prompt, speech input and camera results; speech and camera
     * results are only handled when resultCode is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FetchLocation.REQUEST_CHECK_SETTINGS) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Once the user turns on location in the settings prompt, the lookup is
                    // retried.
                    findCurrentLocation();
                    break;
                case Activity.RESULT_CANCELED:
                    mLocationUtils.showDialog(this, "GPSNotTurnedOn");
                    break;
            }
        } else if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_SPEECH_INPUT) {
                if (resultCode == RESULT_OK && null != intent) {

                    ArrayList<String> result = intent
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if(speachText != null){
                        // The first recognized phrase replaces the text of the field that started
                        // speech input.
                        speachText.setText(result.get(0));
                    }
                }
            }else if(requestCode == GET_CAM_IMG_FIRST){
                // The captured file is compressed in the background, and listener shows the result
                // in imageView.
                new ImageCompressionAsyncTask(context,listener).execute(imageFile.getAbsolutePath());
            }
        }
    }
    /**
     * Requests permission when missing, whose result comes back through
     * onRequestPermissionsResult; otherwise starts FetchLocation, whose LocationInfo callback goes
     * to onLocFound.
     */
    private void findCurrentLocation() {

        if (!mLocationUtils.checkPermissions(this)) {
            mLocationUtils.requestPermissions(this);
        } else {
            try
            {
                FetchLocation fetchLocation = new FetchLocation(AttributesActivityCopy.this,true, new OnLocationFoundListener()
                {
                    @Override
                    public void onLocationFound(LocationInfo locationInfo)
                    {


                        onLocFound(locationInfo);
                    }

                    @Override
                    public void onLocationFound(Location location)
                    {


                    }
                    @Override
                    public void onTimerTimeOut()
                    {


                    }
                }, TAG);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }

    }


    @Override
    protected void onPause() {
        super.onPause();

    }


    /**
     * Walks from the location button up two levels to the location group, and in each row writes
     * latitude or longitude into the first EditText according to its tag, then clears
     * locationView.
     */
    public void onLocFound(LocationInfo locationInfo) {
        if(locationView.getTag().equals("Latitude") ||locationView.getTag().equals("Longitude")){
            ViewGroup viewGroup = (ViewGroup) locationView.getParent().getParent();
            for(int i = 0;i < viewGroup.getChildCount();i++){
                View v = viewGroup.getChildAt(i);
                if(v instanceof  LinearLayout){
                    LinearLayout ll = (LinearLayout) v;
                    for(int j = 0;j < ll.getChildCount();j++){
                        View child = ll.getChildAt(j);
                        if(child instanceof EditText){
                            EditText obj = (EditText) child;
                            if(obj.getTag().equals("Latitude")){
                                obj.setText(""+locationInfo.getLatitude());

                            }else  if(obj.getTag().equals("Longitude")){
                                obj.setText(""+locationInfo.getLongitude());
                            }
                            // Only the first EditText in each row is checked, because it is the
                            // row's control.
                            break;
                        }
                    }
                }
            }
        }
        locationView = null;
    }

    /**
     * Rejects an edit when the field's current text, before the edit, does not match the pattern;
     * the check does not look at the text the edit would produce.
     */
    class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // For (4, 6) the pattern allows up to 4 digits, then optionally a dot and up to 5
            // digits; because the check runs on the text before the edit, "1.12345" still accepts
            // one more digit, giving 6 decimals, and then refuses further input.
            mPattern=Pattern.compile("[0-9]{0," + (digitsBeforeZero ) + "}+((\\.[0-9]{0," + (digitsAfterZero-1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence subsequence, int start, int end, Spanned dest, int subsequenceStart, int subsequenceEnd) {
            if(!mPattern.matcher(dest).matches())
            {
                // Returning "" drops the inserted text and returning null keeps the edit
                // unchanged.
                return "";
            }
            return null;
        }

    }

    /**
     * Caps whole-number input through a pattern checked against the current text before each edit.
     */
    class NumericDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public NumericDigitsInputFilter(int digitsAfterZero) {

            // A max length n above 0 allows n - 1 digits in the existing text, so the field
            // reaches n digits: with n = 3, "12" accepts a third digit and "123" refuses a fourth;
            // without a max length, 9 digits pass and the field can reach 10.
            if(digitsAfterZero > 0)
            {
                mPattern=Pattern.compile("[0-9]{0," + ( digitsAfterZero - 1) + "}");
            }else{
                mPattern=Pattern.compile("[0-9]{0,9}");
            }

        }

        @Override
        public CharSequence filter(CharSequence subsequence, int start, int end, Spanned dest, int subsequenceStart, int subsequenceEnd) {
            if(!mPattern.matcher(dest).matches())
            {
                return "";
            }
            return null;
        }

    }
    /**
     * Returns objAttribute when no model in allObjects has its attribute id, and null when one
     * does; the text watcher collects the non-null results as rows to remove.
     */
    protected AttributeModel performFiltering(List<AttributeModel> allObjects, String constraint, AttributeModel objAttribute) {
        List<AttributeModel> FilteredArrList = new ArrayList<AttributeModel>();
        Boolean isAdd = false;
        List<AttributeModel> oldIds = new ArrayList<>();

        // The list is copied under the activity's lock before being scanned.
        synchronized (this) {
            FilteredArrList.addAll(allObjects);
        }

        for (AttributeModel model : FilteredArrList) {
            if (model.getAttributeId() == objAttribute.getAttributeId()) {
                isAdd = true;

            }
        }
        if(!isAdd){
            return objAttribute;
        }
        return null;
    }


    /**
     * The context must implement AttributeEventListener, otherwise the cast throws; it receives
     * the static models, value fields and id holders together.
     */
    public static void methodToGetData(Context context){
        AttributeEventListener eventListener = (AttributeEventListener)context;
        eventListener.GetData(listAttributes,mEntryArr,mEntryArrIds);

    }

    /**
     * Loads the compressed picture into imageView, which refers to the image row built most
     * recently.
     */
    CompressListener listener = new CompressListener() {
        @Override
        public void onComprssCompleteListener(String absolutePath) {
            File imgFile = new  File(absolutePath);
            UtilDeclarations.loadDiskThumbnail(context,imageView, imgFile);
        }
    };
    /**
     * Starts free-form speech recognition in the default locale; on devices without a recognizer a
     * "not supported" toast is shown.
     */
    private void promptSpeechInput()
    {
        Intent intent = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try
        {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        }
        catch (ActivityNotFoundException a)
        {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Any touch records the field as the speech target; a touch release at or right of the
     * right-hand compound drawable starts speech input, so the field needs a right drawable.
     */
    private void setOnTouchListener(final EditText editText){
        editText.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                speachText = editText;
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    // Touch on the right compound drawable starts speech input
                    if (event.getRawX() >= (editText.getRight() - editText
                            .getCompoundDrawables()[2].getBounds().width()))
                    {
                        promptSpeechInput();
                        return true;
                    }
                }
                return false;
            }
        });
    }




    /**
     * Watches one control's text for its model: dropdowns can swap rows for a key attribute and
     * clear dependent rows, numeric boxes enforce their max values.
     */
    private class CustomTextWatcher implements TextWatcher {

        private EditText editText;
        private long maxvalue;
        private long minValue;
        private AttributeModel obj;
        private String beforetext;
        private CustomTextWatcher(EditText e, long minValue, long maxvalue,AttributeModel objAttri) {
            editText = e;
            this.maxvalue=maxvalue;
            this.minValue=minValue;
            this.obj= objAttri;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any change clears the field's validation error.
            editText.setError(null);
            if(obj.getControlType().equalsIgnoreCase("Dropdown")){
                // Only key-attribute dropdowns with a value other than "0" or empty reshape the
                // form, and the value is first stored on the model.
                if(obj.getIsKeyAttribute() == 1){
                    obj.setAttributeValue(s.toString());
                    if(!obj.getAttributeValue().equalsIgnoreCase("0") && !obj.getAttributeValue().equalsIgnoreCase("")){
                        // A nonzero mapping count means this key value has its own rows: the rows
                        // for this value and the full list of rows tied to the key are loaded.
                        int keyId = getDataFromDB.getKeyAttributeMappingCount(activityId, getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId());
                        if(keyId != 0){
                            try{
                                List<AttributeModel>  newBreedLinesList = new ArrayList<>();
                                List<AttributeModel>  newBreedLinesListTemp = GetDataFromDB.getInstance().getPMCActivityAttributes(
                                        Queries
                                                .getInstance()
                                                .getPMCActivityKeyAttributes(
                                                        activityId, getDataFromDB.getDropdownDisplayField(obj),obj.getAttributeId()
                                                        ));
                                List<AttributeModel>  oldBreedLinesList = GetDataFromDB.getInstance().getPMCActivityAttributes(
                                        Queries
                                                .getInstance()
                                                .getPMCActivityKeyAttributes_All(
                                                        activityId, getDataFromDB.getDropdownDisplayField(obj),obj.getAttributeId()
                                                ));
                                // Rows on screen whose id is not in the full key list are gathered
                                // for removal.
                                for(AttributeModel model:listAttributes) {

                                    AttributeModel attributeModel = performFiltering(oldBreedLinesList, "", model);
                                    if(attributeModel!=null)
                                    {
                                        newBreedLinesList.add(attributeModel);
                                    }
                                }
                                if(newBreedLinesList.size() > 0){
                                    for(AttributeModel objList : newBreedLinesList) {
                                        int k = findModelPosition(listAttributes, objList);
                                        // Removes the same index from every parallel list and from
                                        // the container so their positions stay aligned; lowering
                                        // mForOperations makes the next appended row's id equal
                                        // its index, so 10 rows minus 2 leaves 7, and the next row
                                        // gets 8.
                                        listAttributes.remove(k);
                                        mAddDynamicLinear.removeViewAt(k);
                                        mForOperations -= 1;
                                        mattributesnamesArr.remove(k);
                                        mEntryArrIds.remove(k);
                                        mEntryArr.remove(k);
                                    }
                                }

                                // The rows for the chosen key value are appended to listAttributes
                                // and built at the end of the form.
                                for(AttributeModel objList : newBreedLinesListTemp) {
                                    listAttributes.add(objList);
                                    addOperationsDynamicLayout(objList.getAttributeName(),
                                                               objList.getControlType(),
                                                    objList.getAttributeId(),
                                                    objList.getAttributeValue(), objList
                                     , mAddDynamicLinear,false);
                                }

                            }catch(Exception e){
                                PLog.e("AttributesActivity", e);
                            }

                        } else {
                            //Keyattribute value not exists
                            try{
                                List<AttributeModel>  newBreedLinesList = new ArrayList<>();

                                // Without a mapping, rows not in the standard attribute list for
                                // this assignment and transaction are removed and none are added.
                                List<AttributeModel>  oldBreedLinesList = GetDataFromDB.getInstance().getPMCActivityAttributes(
                                        Queries
                                                .getInstance()
                                                .getPMCActivityAttributeQueryUpdated(
                                                        farmerId, activityId, activityAssignmentId,transId
                                                ));
                                for(AttributeModel model:listAttributes) {
                                    AttributeModel attributeModel = performFiltering(oldBreedLinesList, "", model);
                                    if(attributeModel!=null)
                                    {
                                        newBreedLinesList.add(attributeModel);
                                    }
                                }
                                if(newBreedLinesList.size() > 0){
                                    for(AttributeModel objList : newBreedLinesList) {

                                        int k = findModelPosition(listAttributes, objList);
                                        listAttributes.remove(k);
                                        mAddDynamicLinear.removeViewAt(k);
                                        mForOperations -= 1;
                                        mattributesnamesArr.remove(k);
                                        mEntryArrIds.remove(k);
                                        mEntryArr.remove(k);
                                    }
                                }
                            }catch(Exception e){
                                PLog.e("AttributesActivity", e);
                            }

                        }
                    }
                }
                // A new value makes any dependent selection stale, so the display and id holder of
                // every attribute that filters on this one are cleared.
                List<Integer> list = filterAttributesByFilterAttribute(obj.getAttributeId());
                if(list.size() > 0){
                    for(Integer attId : list){
                        mEntryArr.get(mapEntryEditIds.get(attId)).setText("");
                        mEntryArrIds.get(mapEntryEditIds.get(attId)).setText("");
                    }
                }
            }else if(obj.getControlType().equalsIgnoreCase("Multiselect Dropdown")){
            	List<Integer> list = filterAttributesByFilterAttribute(obj.getAttributeId());
                if(list.size() > 0){
                    for(Integer attId : list){
                        mEntryArr.get(mapEntryEditIds.get(attId)).setText("");
                        mEntryArrIds.get(mapEntryEditIds.get(attId)).setText("");
                    }
                }
			}else if(obj.getControlType().equalsIgnoreCase("TextBoxN") || obj.getControlType().equalsIgnoreCase("TextBoxND")){
                // Empty text and a lone dot are skipped, since they cannot be compared.
                if(!s.toString().equalsIgnoreCase("") && !s.toString().equalsIgnoreCase(".")) {
                    if(obj.getControlType().equalsIgnoreCase("TextBoxN")){
                        // For whole-number boxes, when the length equals the max value the text is
                        // set again with the watcher detached so the reset does not call this
                        // method again.
                        if(s.length() == maxvalue){
                            editText.removeTextChangedListener(this);
                            editText.setText(s);
                            editText.addTextChangedListener(this);
                        }
                    }else {
                        // For decimal boxes, a value above a positive max brings back the text
                        // from before the edit: max 100, typing "1005" after "100" restores "100",
                        // which then passes.
                        if (maxvalue > 0 && Float.parseFloat(s.toString()) > maxvalue) {
                            editText.setText(beforetext);
                        }
                    }
                }
            }else if(obj.getControlType().equalsIgnoreCase("TextBox")){

            }else if(obj.getControlType().equalsIgnoreCase("TextArea")){

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Saves the text before each change so an over-max decimal can be put back in
            // afterTextChanged.
            beforetext= s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

    }

}
