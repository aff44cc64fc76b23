/*
 * Builds a form of repeating, numbered input sets for the child attributes of one parent
 * attribute, then saves what the user entered. getData reads the arguments and loads the attribute
 * definitions and any saved values from the database. setListeners then calls
 * addDynamicLayoutVillageDetails once per selected farmer, or per requested count, and each call
 * adds one card whose rows come from addOperationsDynamicLayout. The shared map setsData links set
 * number to attribute id to the EditText holding that value; dropdown choices keep their ids in
 * the ENTRYID_SET tag while the text shows names. The finish button saves only after isDataValid
 * has rebuilt insertListAttributes: old child rows are deleted, new ones inserted, and farmer,
 * crop and dealer records are derived from them, while deleting a set tears every card down and
 * rebuilds the rest numbered from 1.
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

public class AudianceChildAttributesFragment extends Fragment implements View.OnClickListener, CropChanger {

    /**
     * Request code that captureImage passes to the camera; when this code is used, the target
     * file's absolute path is also kept in image1Path.
     */
    private static final int GET_CAM_IMG_FIRST = 101;
    private final String TAG = "ChildAttributeFragment";
    private LinearLayout addvillageLayout;
    private FloatingActionButton btnAdd;
    private Button btnfinish;
    private Queries queries;
    private Activity mActivity;
    private ImageDetails imageDetails;
    private Context context;
    private LinearLayout locationLayout;
    private Button locationBtn;
    /**
     * Listens for the GPS-on action and restarts findCurrentLocation when it arrives.
     */
    private LocalBroadcastReceiver mLocalBroadcastReceiver;
    private int datePos = 0;
    /**
     * The date field the user tapped last; datesListener stores it before opening the picker, and
     * setDate writes the formatted choice into it.
     */
    private EditText dateSelectedEdit;
    // for Gesture
    private int screenWidth, screenHight;
    /**
     * Window manager, floating button and drag flag used only by addFView and updateViews.
     */
    private WindowManager windowManager;
    private ImageView globalView;
    private boolean inDragMode;
    /**
     * Drag bookkeeping for the floating button: initX and initY hold its window position at
     * touch-down, initViewX and initViewY the finger's offset from the view's left and top, and
     * newX and newY the next position under test.
     */
    private int initX, initY, initViewX, initViewY, newX, newY;
    private LocationInfo locationInfo;
    private GestureDetector gestureDetector;
    private LocationService locationService;
    private int activityId;
    private int activityAssignmentId;
    private int parentAttributeId;
    private int segmentId;
    private GetDataFromDB getDataFromDB;
    /**
     * Attribute id to definition, filled by addDynamicLayoutVillageDetails with the first
     * definition seen for each id. The dropdown listeners, both validators, the text watcher and
     * refreshSetViews read control type, filter attributes and the mandatory flag from here.
     */
    private HashMap<Integer, AttributeModel> attributeHashmap;
    /**
     * Points at the same list as childValuelistAttributes once getData has run; operationListener
     * only asks whether it is empty.
     */
    private List<AttributeModel> listAttributes;
    /**
     * Output of isDataValid, cleared and refilled on every call; testMethod hands it to the
     * inserts, so it is only meaningful right after a validation pass.
     */
    private List<AttributeModel> insertListAttributes;
    /**
     * Definitions that form the rows of every set, one row per entry in list order; when it is
     * empty no set is built and a toast is shown instead.
     */
    private List<AttributeModel> AlertlistAttributes;
    /**
     * Every input field across all sets in creation order; onValidate pairs position i here with
     * position i of the list it is given. refreshSetViews clears it before rebuilding.
     */
    private List<EditText> mEntryArr;
    private List<TextView> mattributesnamesArr;
    /**
     * Definition being laid out in the row loop; after the loop it still holds the last one, which
     * the look-ahead for the next saved set uses as its key.
     */
    private AttributeModel objAttribute;
    /**
     * Used as the view id of each card and row and increased after each row, so ids keep growing
     * across sets and across rebuilds.
     */
    private int layoutId;
    private String farmerId = "0";
    private int isPlanned;
    private int isSelfassign;
    /**
     * Counts TextBox rows whose attribute id is 20 or 21: at 1 a vertical container is started for
     * the row, at 2 the second row and a location button row are added to it, the container goes
     * into the card and the count returns to 0.
     */
    private int locationFlag = 0;
    /**
     * Taken from the hosting activity in getData; when non-empty, one set is built per entry and
     * the entry at the set's position prefills its first three rows.
     */
    private HashMap<String, DashboardListModel> selectedFarmers;
    /**
     * Set from the value of a Dropdown row for attribute id 1; DatePicker rows built after it use
     * it to look up dos for this farmer.
     */
    private String cropId;
    /**
     * Date string looked up by farmer and crop; when non-empty it takes priority over a DatePicker
     * row's own saved value, and onCropchangeListener refreshes it.
     */
    private String dos;
    private String image1Path;
    private int ismba;
    private View rootView;
    private ChildAttributeLevelListener childAttributeLevelListener;
    /**
     * One hidden EditText per row, added in the same order as rows are built. Because
     * mForOperations also goes up by one per row and both are reset together, a dropdown's view id
     * equals its row's index here, which is how operationListener finds its hidden field.
     */
    private List<EditText> mEntryArrIds;
    private int demoActivity;
    private long transId;
    private int assignmentID;
    private View locationView;
    private EditText mEntryEdt;
    private EditText mDatetext;
    /**
     * Read from the "pairId" argument; prefixes every sequence id as pairID.setNumber.attributeId
     * and every child level id as pairID.setNumber, e.g. "P.2.14" and "P.2" for attribute 14 in
     * set 2 when pairID is "P".
     */
    private String pairID;

    /**
     * Saved values for this transaction, searched by performFiltering with a sequence id to
     * prefill rows when sets are built from a count or from selected farmers.
     */
    private List<AttributeModel> childValuelistAttributes = new ArrayList<AttributeModel>();

    /**
     * Options for the multiselect dialog or row handled last; each tap or multiselect row build
     * replaces it.
     */
    public List<BrandsModel> brandsList = null;
    /**
     * Number of sets to build on first display when no farmers were selected; read from the
     * "Count" argument.
     */
    private int countVillage = 0;
    private Map<Integer, List<String>> villageDetails = new HashMap<>();
    private File imageFile;
    /**
     * Attribute id to field for the set being built; replaced by a new map at the start of each
     * set and stored under the set number in setsData once its rows are done.
     */
    private Map<Integer, EditText> attributeMap = new HashMap<>();
    /**
     * Set number to attribute id to field. Its insertion order drives the order in which
     * isDataValid collects values and refreshSetViews rebuilds sets, and each dependent dropdown
     * reads its filter parents from its own set's entry.
     */
    private Map<Integer, Map<Integer, EditText>> setsData = new LinkedHashMap<>();
    private CropChanger cropChageListener;
    /**
     * Collects the ImageView of each image row as it is built.
     */
    private List<ImageView> mImageviews;
    /**
     * Latest image row's ImageView; the compression callback draws the finished thumbnail into
     * whatever this points at.
     */
    private ImageView imageView;

    private int ATTRIBUTEID_TAG = 1, SETID_TAG = 2, ENTRYID_TAG = 3;

    /**
     * Handles a tap on a single-select dropdown. It builds a filter from up to three parent
     * attributes in the same set, then opens a list popup whose query uses that filter; the popup
     * is given the tapped field and the row's hidden id field.
     */
    View.OnClickListener operationListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (view instanceof EditText) {
                ((EditText) view).setError(null);
            }
            // Both tags are set when the dropdown row is built, so this listener only works on
            // fields carrying them; a missing tag throws on unboxing.
            int attributeId_Temp = (int) view.getTag(R.string.ATTRIBUTEID_SET);
            int setId = (int) view.getTag(R.string.SETID_SET);
            int viewId = view.getId();
            final AttributeModel am = attributeHashmap.get(attributeId_Temp);

            StringBuilder filter_values = new StringBuilder();

            try {
                // No parent filters configured means the query runs unfiltered.
                if (am.getFilterAttribute1() == 0 && am.getFilterAttribute2() == 0 && am.getFilterAttribute3() == 0) {
                    filter_values.append("");
                } else {
                    String condition1 = "", condition2 = "", condition3 = "";

                    if (am.getFilterAttribute1() != 0) {
                        // The parent field's text is only checked for emptiness; the condition
                        // uses the id kept in its ENTRYID_SET tag. For example, a parent whose
                        // display field is X and whose chosen id is 12 gives the condition X = 12.
                        if (!setsData.get(setId).get(am.getFilterAttribute1()).getText().toString().equals("")) {
                            condition1 = attributeHashmap.get(am.getFilterAttribute1()).getAttributeDisplayField() + " = " + setsData.get(setId).get(am.getFilterAttribute1()).getTag(R.string.ENTRYID_SET) + "";
                        } else {
                            // An empty parent is left out of the filter; if that parent is
                            // mandatory it is also marked with an error so the user sees it should
                            // be filled, and the popup still opens without that condition.
                            condition1 = "";
                            if (attributeHashmap.get(am.getFilterAttribute1()).getIsMandatory() == 1) {
                                setsData.get(setId).get(am.getFilterAttribute1()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(am.getFilterAttribute1()).getAttributeName());
                            }
                        }
                    }

                    if (am.getFilterAttribute2() != 0) {
                        if (!setsData.get(setId).get(am.getFilterAttribute2()).getText().toString().equals("")) {
                            condition2 = attributeHashmap.get(am.getFilterAttribute2()).getAttributeDisplayField() + " = " + setsData.get(setId).get(am.getFilterAttribute2()).getTag(R.string.ENTRYID_SET) + "";
                        } else {
                            condition2 = "";
                            if (attributeHashmap.get(am.getFilterAttribute2()).getIsMandatory() == 1) {
                                setsData.get(setId).get(am.getFilterAttribute2()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(am.getFilterAttribute2()).getAttributeName());
                            }
                        }
                    }

                    if (am.getFilterAttribute3() != 0) {
                        if (!setsData.get(setId).get(am.getFilterAttribute3()).getText().toString().equals("")) {
                            condition3 = attributeHashmap.get(am.getFilterAttribute3()).getAttributeDisplayField() + " = " + setsData.get(setId).get(am.getFilterAttribute3()).getTag(R.string.ENTRYID_SET) + "";
                        } else {
                            condition3 = "";
                            if (attributeHashmap.get(am.getFilterAttribute3()).getIsMandatory() == 1) {
                                setsData.get(setId).get(am.getFilterAttribute3()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(am.getFilterAttribute3()).getAttributeName());
                            }
                        }
                    }
                    // Each present condition is appended with " and " in front, after one leading
                    // space, so conditions A and B give "  and A and B"; with none the filter
                    // stays empty.
                    if (!condition1.equals("") || !condition2.equals("") || !condition3.equals("")) {
                        filter_values.append(" ");
                        if (!condition1.equals("")) {
                            filter_values.append(" and " + condition1);
                        }
                        if (!condition2.equals("")) {
                            filter_values.append(" and " + condition2);
                        }
                        if (!condition3.equals("")) {
                            filter_values.append(" and " + condition3);
                        }
                    } else {
                        filter_values.append("");
                    }
                }
            } catch (Exception e) {
                // Any failure while reading parent fields, such as a parent attribute missing from
                // this set, drops the whole filter rather than blocking the popup.
                PLog.e(TAG, e, ISNOTDONE);
                filter_values.append("");
            }

            // The same popup is built in both branches; it opens when either the saved-value list
            // or the definition list has entries, and nothing happens when both are empty.
            if (listAttributes.size() != 0) {
                final ListPopupOne ls = new ListPopupOne(context,
                        GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + am.getAttributeName(),
                        Queries.getInstance().gettingYesorNoDropdownValuesDynamic(am.getAttributeValueField(),
                                am.getAttributeDisplayField(), am.getAttributeLookupKey(), am.getAttributeSource(), farmerId,
                                activityId, activityAssignmentId, am.getAttributeId(),
                                filter_values.toString()), view, mEntryArrIds.get(view.getId()));
                // The animation is set on the window before showing; after showing, the keyboard
                // is kept hidden because this field is never typed into.
                ls.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                ls.show();
                ls.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } else {
                if (AlertlistAttributes.size() != 0) {
                    final ListPopupOne ls = new ListPopupOne(context,
                            GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + am.getAttributeName(),
                            Queries.getInstance().gettingYesorNoDropdownValuesDynamic(am.getAttributeValueField(),
                                    am.getAttributeDisplayField(), am.getAttributeLookupKey(), am.getAttributeSource(), farmerId,
                                    activityId, activityAssignmentId, am.getAttributeId(),
                                    filter_values.toString()), view, mEntryArrIds.get(view.getId()));
                    ls.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    ls.show();
                    ls.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            }
        }
    };

    /**
     * Handles a tap on a multiselect dropdown. Parent filters use IN because a multiselect parent
     * keeps a comma-separated list of ids in its tag, e.g. "4,9" gives X IN (  4,9 ). The options
     * are then loaded with this row's sequence id and shown in a checkbox dialog.
     */
    View.OnClickListener operationListenerMultiSelect = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (view instanceof EditText) {
                ((EditText) view).setError(null);
            }
            int attributeId_Temp = (int) view.getTag(R.string.ATTRIBUTEID_SET);
            int setId = (int) view.getTag(R.string.SETID_SET);
            int viewId = view.getId();
            // Reset on every tap, so when the query below fails the no-data toast appears instead
            // of the previous options.
            brandsList = new ArrayList<>();
            final AttributeModel am = attributeHashmap.get(attributeId_Temp);

            StringBuilder filter_values = new StringBuilder();

            try {
                if (am.getFilterAttribute1() == 0 && am.getFilterAttribute2() == 0 && am.getFilterAttribute3() == 0) {
                    filter_values.append("");
                } else {
                    String condition1 = "", condition2 = "", condition3 = "";

                    if (am.getFilterAttribute1() != 0) {
                        if (!setsData.get(setId).get(am.getFilterAttribute1()).getText().toString().equals("")) {
                            condition1 = attributeHashmap.get(am.getFilterAttribute1()).getAttributeDisplayField() + " IN (  " + setsData.get(setId).get(am.getFilterAttribute1()).getTag(R.string.ENTRYID_SET) + " ) ";
                        } else {
                            condition1 = "";
                            if (attributeHashmap.get(am.getFilterAttribute1()).getIsMandatory() == 1) {
                                setsData.get(setId).get(am.getFilterAttribute1()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(am.getFilterAttribute1()).getAttributeName());
                            }
                        }
                    }

                    if (am.getFilterAttribute2() != 0) {
                        if (!setsData.get(setId).get(am.getFilterAttribute2()).getText().toString().equals("")) {
                            condition2 = attributeHashmap.get(am.getFilterAttribute2()).getAttributeDisplayField() + " IN (  " + setsData.get(setId).get(am.getFilterAttribute2()).getTag(R.string.ENTRYID_SET) + " ) ";
                        } else {
                            condition2 = "";
                            if (attributeHashmap.get(am.getFilterAttribute2()).getIsMandatory() == 1) {
                                setsData.get(setId).get(am.getFilterAttribute2()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(am.getFilterAttribute2()).getAttributeName());
                            }
                        }
                    }

                    if (am.getFilterAttribute3() != 0) {
                        if (!setsData.get(setId).get(am.getFilterAttribute3()).getText().toString().equals("")) {
                            condition3 = attributeHashmap.get(am.getFilterAttribute3()).getAttributeDisplayField() + " IN (  " + setsData.get(setId).get(am.getFilterAttribute3()).getTag(R.string.ENTRYID_SET) + " ) ";
                        } else {
                            condition3 = "";
                            if (attributeHashmap.get(am.getFilterAttribute3()).getIsMandatory() == 1) {
                                setsData.get(setId).get(am.getFilterAttribute3()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(am.getFilterAttribute3()).getAttributeName());
                            }
                        }
                    }
                    if (!condition1.equals("") || !condition2.equals("") || !condition3.equals("")) {
                        filter_values.append(" ");
                        if (!condition1.equals("")) {
                            filter_values.append(" and " + condition1);
                        }
                        if (!condition2.equals("")) {
                            filter_values.append(" and " + condition2);
                        }
                        if (!condition3.equals("")) {
                            filter_values.append(" and " + condition3);
                        }
                    } else {
                        filter_values.append("");
                    }
                }
            } catch (Exception e) {
                PLog.e(TAG, e, ISNOTDONE);
                filter_values.append("");
            }
            try {
                // The sequence id pairID.setNumber.attributeId is passed along with the filter,
                // tying the option query to this set and attribute.
                brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().gettingYesorNoDropdownValuesDynamic_PairId(am.getAttributeValueField(),
                        am.getAttributeDisplayField(), am.getAttributeLookupKey(), am.getAttributeSource(), farmerId,
                        activityId, activityAssignmentId, am.getAttributeId(),
                        filter_values.toString(), pairID + "." + setId + "." + attributeId_Temp));
            } catch (Exception e) {
                e.printStackTrace();
                PLog.e(TAG, e);
            }
            // Null or empty options only show a toast. Otherwise the checkbox dialog receives the
            // tapped field, a new detached EditText, and the attribute's maximum length.
            if (brandsList == null || brandsList.size() == 0) {
                Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()), Toast.LENGTH_SHORT).show();
            } else {
                CustomCheckBoxDialog customCheckBox = new CustomCheckBoxDialog(AudianceChildAttributesFragment.this.getActivity(), brandsList, ismba,
                        GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + am.getAttributeName(), view, new EditText(context), am.getMaxLength());
                customCheckBox.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                customCheckBox.show();
                customCheckBox.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }
    };

    /**
     * Called after an image is compressed; it shows the compressed file as a thumbnail in the
     * imageView field, so it always targets the latest image row.
     */
    CompressListener listener = new CompressListener() {
        @Override
        public void onComprssCompleteListener(String compressedImagePath) {
            File imgFile = new File(compressedImagePath);
            UtilDeclarations.loadDiskThumbnail(context, imageView, imgFile);
        }
    };

    /**
     * Remembers the tapped date field and opens a date picker seeded with mYear, mMonth and mDay,
     * which start at today and then follow the last pick.
     */
    View.OnClickListener datesListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dateSelectedEdit = (EditText) view;
            getActivity().showDialog(DATEDIALOGID);
            new DatePickerDialog(context, mDateSetListener, mYear, mMonth, mDay).show();
        }
    };

    /**
     * Looks up the host as ChildAttributeLevelListener; if the cast fails the error is logged and
     * the field stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        try {
            childAttributeLevelListener = (ChildAttributeLevelListener) mActivity;
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is registered here and unregistered in onDestroy. It restarts the
        // location lookup when this action arrives.
        intentFilter.addAction("android.intent.action.GPSTurnedOnResult");

        /*Instance of Local Broadcast Receiver*/
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();
        /*Register the receiver when fragment is created*/
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLocalBroadcastReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so returning to this fragment reuses the built form and its
        // entries. On first build the order matters: init creates the lists and finds the views,
        // getData loads the definitions, and only then can setListeners build the sets.
        if (rootView == null) {
            setCount = 0;
            rootView = inflater.inflate(R.layout.child_attribute_layout, container, false);
            init();
            getData(getArguments());
            setListeners();
            return rootView;
        } else {
            return rootView;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //Unregister the local broadcast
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
     * Has to run before setListeners, since it creates the lists, map and detector that every row
     * builder writes to.
     */
    private void init() {
        addvillageLayout = rootView.findViewById(R.id.villageviewLayout);
        btnAdd = rootView.findViewById(R.id.BtnAdd_noofvillages);
        btnfinish = rootView.findViewById(R.id.BtnFinish_noofvillages);
        mEntryArr = new ArrayList<>();
        context = getActivity();
        getDataFromDB = GetDataFromDB.getInstance();
        queries = Queries.getInstance();
        mEntryArrIds = new ArrayList<>();
        insertListAttributes = new ArrayList<>();
        attributeHashmap = new HashMap<>();
        mImageviews = new ArrayList<>();
        // Used only by the floating button's touch listener to tell a tap from a drag.
        gestureDetector = new GestureDetector(context, new SingleTapConfirm());
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }


    /**
     * Reads the arguments and loads both attribute lists. Everything sits in one try, so if an
     * earlier read throws, for example on null arguments, the later fields keep their defaults and
     * the error is only logged.
     */
    private void getData(Bundle args) {
        try {
            ismba = args.getInt(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
            farmerId = args.getString(ConstantDeclarations.getInstance().getKEYFARMERID());
            isSelfassign = args.getInt("ISSELFASSIGN", 0);
            segmentId = args.getInt("SEGMENTID", 0);
            activityId = args.getInt(ConstantDeclarations.getInstance().getKEYACTIVITYID(), 0);
            isPlanned = args.getInt(ConstantDeclarations.getInstance().getKEYISPLANNED(), 0);
            parentAttributeId = args.getInt("ParentAttributeId", 0);
            activityAssignmentId = args.getInt("ActivityAssignmentId", 0);
            transId = args.getLong("TRANSID", 0);
            countVillage = args.getInt("Count", 0);
            pairID = args.getString("pairId");
            assignmentID = args.getInt("AssignmentId", 0);
            activityShortCode = args.getString("ActivityShortCode", "");
            // Saved child values are scoped to farmer, activity, parent attribute, assignment and
            // transaction; the definitions only to farmer, activity and parent attribute.
            childValuelistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getChildValuesAttributeQueryUpdate(farmerId, activityId, parentAttributeId,
                    activityAssignmentId, transId));
            AlertlistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getSelectedAttributeQueryUpdate(farmerId, activityId, parentAttributeId));
            listAttributes = childValuelistAttributes;

            // The date picker starts at today's date.
            final Calendar c = Calendar.getInstance();
            mDay = c.get(Calendar.DAY_OF_MONTH);
            mMonth = c.get(Calendar.MONTH);
            mYear = c.get(Calendar.YEAR);
            // Assumes the host is AudianceChildAttributeActivity; any other host ends in the
            // catch, leaving selectedFarmers null so sets are built from the count.
            selectedFarmers = (((AudianceChildAttributeActivity) getActivity()).selectedFarmers);

        } catch (Exception e) {
            PLog.e(TAG, e);
        }
    }

    /**
     * Builds the first sets and wires the two buttons. With selected farmers it builds one set per
     * farmer; the loop index is not passed because each call takes its farmer from the running set
     * number.
     */
    private void setListeners() {
        if (selectedFarmers != null && selectedFarmers.size() > 0) {

            for (int j = 0; j < selectedFarmers.size(); j++) {
                addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, null, true, selectedFarmers);

            }
        } else {
            // Sets built here prefill from saved values, and each call also builds following sets
            // while saved values exist for the next set number.
            for (int j = 0; j < countVillage; j++) {
                addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, null, true, null);
            }
        }

        // Adds an empty set; prefilling from saved values is off, and farmer data applies only if
        // the new set number is still within the selected farmers.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, null, false, selectedFarmers);
            }
        });
        btnfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testMethod();
            }
        });

    }

    /**
     * Runs when finish is tapped. Nothing is written unless every field passes validation; then
     * old child rows for this farmer, activity, assignment and parent are deleted before the new
     * ones are inserted, so saving again replaces rather than adds. Errors in the writes are
     * logged, and addOrDeleteTab is called with zeros either way.
     */
    public void testMethod() {
        if (isDataValid()) {
            try {
                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().deleteFarmerDetailsChildActivity(farmerId, activityId, activityAssignmentId, parentAttributeId));

                /*Insert FarmerActivityDetails*/
                InsertDataIntoDB.insertFarmerActivityDetailsWithSequenceId(insertListAttributes, farmerId, activityId, isPlanned, 0, assignmentID, 1, segmentId, transId, activityAssignmentId, activityShortCode);
                // Farmer and retailer records are derived from the same validated list after the
                // activity details are stored.
                addAudianceFarmerDetails(insertListAttributes, farmerId, activityId);
                addAudianceRetailerDetails(insertListAttributes, farmerId, activityId);
            } catch (Exception e) {
                PLog.e(TAG, e);
                e.printStackTrace();
            }
            onDestroy();
            onDestroy();
            childAttributeLevelListener.addOrDeleteTab(0, 0, 0, "");
        }
    }

    // Doubles single quotes so the value can be used inside a SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Turns each set into at most one farmer record and one crop record. Rows are grouped by child
     * level id, so each group is one set, and each attribute's mapping names a target table and
     * column. FarmerMaster and FarmerCropDetails columns are collected separately, and a mobile
     * number already on file ends the group without inserts.
     */
    private void addAudianceFarmerDetails(List<AttributeModel> insertListAttributes, String farmerId, int activityId) {
        try {

            Queries query = Queries.getInstance();
            // Grouped in a HashMap, so the order in which sets are written need not follow the set
            // order.
            Map<String, ArrayList<AttributeModel>> hash_Map = new HashMap<String, ArrayList<AttributeModel>>();
            for (int k = 0; k < insertListAttributes.size(); k++) {
                AttributeModel model = insertListAttributes.get(k);
                if (hash_Map.containsKey(model.getChildLevelId())) {
                    ArrayList<AttributeModel> tempArrayList = hash_Map.get(model.getChildLevelId());
                    tempArrayList.add(model);
                } else {
                    ArrayList<AttributeModel> tempArrayList = new ArrayList<>();
                    tempArrayList.add(model);
                    hash_Map.put(model.getChildLevelId(), tempArrayList);
                }
            }

            for (Map.Entry<String, ArrayList<AttributeModel>> data : hash_Map.entrySet()) {

                ArrayList<AttributeModel> InsertlistAttributes = data.getValue();
                ArrayList<String> dbColumnNamesList = new ArrayList<>();
                ArrayList<String> attributeValuesList = new ArrayList<String>();

                ArrayList<String> dbColumnNamesList1 = new ArrayList<>();
                ArrayList<String> attributeValuesList1 = new ArrayList<String>();
                // Defaults for a new farmer created from this screen; the respondent number links
                // the farmer row to its crop row.
                FarmerMaster farmerMaster = new FarmerMaster();
                farmerMaster.setisNew("true");
                farmerMaster.setServerupdatedstatus("false");
                farmerMaster.setPdaid(getDataFromDB.getSingleValue(query.geetingPdaid()));
                // Built by string joining, so a device id of 7 and a clock value of 1000 give
                // "71000".
                farmerMaster.setRespondentNo(farmerMaster.getPdaid() + Calendar.getInstance().getTimeInMillis());
                farmerMaster.setStatus(0);
                farmerMaster.setTypeofFarmer("1");
                farmerMaster.setFarmerTypeId("1");
                farmerMaster.setIsActive("True");
                farmerMaster.setAudiencefarmer(1);
                farmerMaster.setServerupdatedstatus("false");
                farmerMaster.setColumn5(activityShortCode);
                FarmerCropMapping farmerCropMapping = new FarmerCropMapping();
                farmerCropMapping.setRespondentNo(farmerMaster.getRespondentNo());

                boolean isDuplicate = false;

                for (int i = 0; i < InsertlistAttributes.size(); i++) {

                    AttributeModel mListAttributes = InsertlistAttributes.get(i);
                    // A value for attribute id 667 becomes the respondent number for both records,
                    // replacing the generated one.
                    if (mListAttributes.getAttributeId() == 667) {
                        farmerMaster.setRespondentNo(mListAttributes.getAttributeValue());
                        farmerCropMapping.setRespondentNo(farmerMaster.getRespondentNo());
                    }

                    String mapping = getDataFromDB.getSingleValue(query.getAudianceFarmerMappingID("" + mListAttributes.getAttributeId(), "" + activityId));
                    AudianceFarmer audianceFarmer = getDataFromDB.getListAudianceData(query.gettingAudianceFramerObject(mapping));
                    if (audianceFarmer != null && audianceFarmer.getTableName() != null && audianceFarmer.getTableName().equals("FarmerMaster")) {
                        dbColumnNamesList.add(audianceFarmer.getDbColumnName());
                        attributeValuesList.add(mListAttributes.getAttributeValue());
                        //check for Mobile
                        if (audianceFarmer.getDbColumnName().equals("Mobile")) {
                            String mobileNumberWihCheckDegit = mListAttributes.getAttributeValue();
                            // The number is encrypted and quote-doubled before it goes into the
                            // SQL literal, and it is then checked against both FarmerMaster and
                            // PMCTerritoryFarmerMaster.
                            mobileNumberWihCheckDegit = escapeSql(Encryption.encryptRemovenewLine(mobileNumberWihCheckDegit));

                            boolean result = getDataFromDB.isMobileNumExists("SELECT Mobile FROM FarmerMaster where  Mobile = '" + mobileNumberWihCheckDegit + "'");
                            boolean resultTerritory = getDataFromDB.isMobileNumExists("SELECT Mobile FROM PMCTerritoryFarmerMaster where  Mobile ='" + mobileNumberWihCheckDegit + "'");
                            // A known number only updates the activity short code on the farmer
                            // whose respondent number this group carries, then stops reading this
                            // group's attributes.
                            if (result || resultTerritory) {
                                String updateQuery = Queries.getInstance().getUpdateActivityShortCodeFarmer(activityShortCode, farmerMaster.getRespondentNo());
                                GetDataFromDB.getInstance().executeRawQuery(updateQuery);
                                isDuplicate = true;
                                break;
                            }
                        }
                    }
                    if (audianceFarmer != null && audianceFarmer.getTableName() != null && audianceFarmer.getTableName().equals("FarmerCropDetails")) {
                        dbColumnNamesList1.add(audianceFarmer.getDbColumnName());
                        attributeValuesList1.add(mListAttributes.getAttributeValue());
                        try {
                            // An Acreages value is stored twice, once as Acreages and once as
                            // AcreageValue.
                            if (audianceFarmer.getDbColumnName().equals("Acreages")) {
                                dbColumnNamesList1.add("AcreageValue");
                                attributeValuesList1.add(mListAttributes.getAttributeValue());
                            }
                        } catch (Exception e) {

                        }

                    }
                }
                // an already known farmer is not inserted again
                if (isDuplicate) {
                    continue;
                }
                // A group whose attributes map to no FarmerMaster column creates no farmer row,
                // and likewise for the crop row below.
                if (dbColumnNamesList.size() > 0) {
                    InsertDataIntoDB.insertAudianceFarmerDetails(farmerMaster, dbColumnNamesList, attributeValuesList);
                }
                if (dbColumnNamesList1.size() > 0) {
                    // The first cell of the acreage lookup is added as AcreageType; with no rows
                    // the crop row is written without it.
                    String acres[][] = GetDataFromDB.getInstance().getlotdata(Queries.getInstance().getAcresDertails());
                    if (acres != null && acres.length > 0) {
                        dbColumnNamesList1.add("AcreageType");
                        attributeValuesList1.add(acres[0][0]);
                    }
                    InsertDataIntoDB.insertAudianceFarmerCropDetails(farmerCropMapping, dbColumnNamesList1, attributeValuesList1);
                }
            }

        } catch (Exception e) {
            // Any failure ends the whole method, skipping the remaining groups, and is only
            // printed.
            e.printStackTrace();
        }

    }

    /**
     * Uses the same grouping as the farmer path, but builds DealerMaster rows from attributes
     * mapped to DealerMaster, matching the table name without regard to case. A mobile number
     * found in DealerMaster or PMCTerritoryDealerMaster skips the group with no update.
     */
    private void addAudianceRetailerDetails(List<AttributeModel> insertListAttributes, String farmerId, int activityId) {
        try {
            Queries query = Queries.getInstance();
            Map<String, ArrayList<AttributeModel>> hash_Map = new HashMap<String, ArrayList<AttributeModel>>();
            for (int k = 0; k < insertListAttributes.size(); k++) {
                AttributeModel model = insertListAttributes.get(k);
                if (hash_Map.containsKey(model.getChildLevelId())) {
                    ArrayList<AttributeModel> tempArrayList = hash_Map.get(model.getChildLevelId());
                    tempArrayList.add(model);
                } else {
                    ArrayList<AttributeModel> tempArrayList = new ArrayList<>();
                    tempArrayList.add(model);
                    hash_Map.put(model.getChildLevelId(), tempArrayList);
                }
            }

            for (Map.Entry<String, ArrayList<AttributeModel>> data : hash_Map.entrySet()) {

                ArrayList<AttributeModel> InsertlistAttributes = data.getValue();
                ArrayList<String> dbColumnNamesList = new ArrayList<>();
                ArrayList<String> attributeValuesList = new ArrayList<String>();

                DealerMaster dealerMaster = new DealerMaster();
                // The device id must parse as an int; if it does not, the exception ends the
                // method and no retailer is written.
                dealerMaster.setPDAId(Integer.parseInt(getDataFromDB.getSingleValue(query.geetingPdaid())));
                // Here the int id and the long clock are added, not joined, so 7 and 1000 give
                // "1007".
                dealerMaster.setContactId("" + (dealerMaster.getPDAId() + Calendar.getInstance().getTimeInMillis()));
                dealerMaster.setCustomerTypeID(2);
                dealerMaster.setServerUpdatedStatus(false);
                dealerMaster.setIsNew(true);
                dealerMaster.setStatusReason("0");
                dealerMaster.setIsActive("True");

                boolean isDuplicate = false;

                for (int i = 0; i < InsertlistAttributes.size(); i++) {

                    AttributeModel mListAttributes = InsertlistAttributes.get(i);
                    String mapping = getDataFromDB.getSingleValue(query.getAudianceFarmerMappingID("" + mListAttributes.getAttributeId(), "" + activityId));
                    AudianceFarmer audianceFarmer = getDataFromDB.getListAudianceData(query.gettingAudianceFramerObject(mapping));
                    if (audianceFarmer != null && audianceFarmer.getTableName() != null && audianceFarmer.getTableName().equalsIgnoreCase("DealerMaster")) {
                        dbColumnNamesList.add(audianceFarmer.getDbColumnName());
                        attributeValuesList.add(mListAttributes.getAttributeValue());

                        if (audianceFarmer.getDbColumnName().equals("MobileNumber")) {
                            String mobileNumberWihCheckDegit = mListAttributes.getAttributeValue();
                            mobileNumberWihCheckDegit = escapeSql(Encryption.encryptRemovenewLine(mobileNumberWihCheckDegit));

                            boolean result = getDataFromDB.isMobileNumExists("SELECT MobileNumber FROM DealerMaster where  MobileNumber = '" + mobileNumberWihCheckDegit + "'");
                            boolean resultTerritory = getDataFromDB.isMobileNumExists("SELECT MobileNumber FROM PMCTerritoryDealerMaster where  MobileNumber = '" + mobileNumberWihCheckDegit + "'");
                            if (result || resultTerritory) {
                                isDuplicate = true;
                                break;
                            }
                        }
                    }
                }

                // An insert needs at least one mapped column and no duplicate mobile.
                if (dbColumnNamesList.size() > 0 && !isDuplicate) {
                    InsertDataIntoDB.insertAudianceRetailerDetails(dealerMaster, dbColumnNamesList, attributeValuesList);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates every field of every set and rebuilds insertListAttributes from the fields that
     * pass. It keeps going after a failure so all errors show at once, and returns false if any
     * check failed. Each field's definition is copied before a value is stored, so per-set values
     * never land on the shared definition.
     */
    public boolean isDataValid() {

        insertListAttributes.clear();
        boolean isValid = true;

        for (Map.Entry<Integer, Map<Integer, EditText>> data : setsData.entrySet()) {
            Integer setId = data.getKey();
            for (Map.Entry<Integer, EditText> set_Data : data.getValue().entrySet()) {
                Integer attrId = set_Data.getKey();
                EditText editEntry = set_Data.getValue();

                AttributeModel mListAttributes = new AttributeModel(attributeHashmap.get(attrId));
                try {

                    boolean logicIsSet = false;
                    // Mandatory fields: empty is an error; otherwise trimmed length is checked
                    // against the minimum length, TextBoxND must parse as a float, and both
                    // numeric types are checked against a minimum value. A minimum of 0 turns that
                    // check off.
                    if (mListAttributes.getIsMandatory() == 1) {

                        if (editEntry.getText().toString().trim().length() == 0) {
                            editEntry.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast())
                                    + " " + mListAttributes.getAttributeName());
                            isValid = false;
                        } else {
                            logicIsSet = true;
                            if (mListAttributes.getMinLength() != 0) {
                                if (editEntry.getText().toString().trim().length() < mListAttributes.getMinLength()) {
                                    editEntry.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor())
                                            + " " + mListAttributes.getAttributeName() + " - " + mListAttributes.getMinLength());
                                    isValid = false;
                                    logicIsSet = false;
                                }

                            }
                            if (mListAttributes.getControlType().equals("TextBoxND")) {
                                try {
                                    Float.parseFloat(editEntry.getText().toString());
                                } catch (Exception er) {
                                    editEntry.setError("" + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                    logicIsSet = false;
                                    isValid = false;
                                }
                            }
                            if (mListAttributes.getControlType().equalsIgnoreCase("TextBoxN") || mListAttributes.getControlType().equalsIgnoreCase("TextBoxND")) {
                                if (mListAttributes.getMinValue() != 0) {
                                    String checkEntry = "0";
                                    if (editEntry.getText().toString().trim().length() > 0) {
                                        checkEntry = editEntry.getText().toString();
                                    }
                                    // Example with minimum value 5: "3" fails and the field is
                                    // left out of the list, while "5" passes.
                                    if (Double.parseDouble(checkEntry) < mListAttributes.getMinValue()) {
                                        editEntry.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor())
                                                + " " + mListAttributes.getAttributeName() + " - " + mListAttributes.getMinValue());
                                        logicIsSet = false;
                                        isValid = false;
                                    }
                                }
                            }

                            // A field that passed clears any old error; only passed fields are
                            // collected below.
                            if (logicIsSet) {
                                editEntry.setError(null);
                            }
                            try {
                                if (logicIsSet) {
                                    // Dropdowns store the chosen id from the tag, not the shown
                                    // name; a missing tag stores an empty value.
                                    if (mListAttributes.getControlType().equalsIgnoreCase("DropDown")) {
                                        if (editEntry.getTag(R.string.ENTRYID_SET) != null) {
                                            mListAttributes.setAttributeValue(editEntry.getTag(R.string.ENTRYID_SET).toString());
                                        } else {
                                            mListAttributes.setAttributeValue("");
                                        }
                                        mListAttributes.setSequenceId(pairID + "." + setId + "." + mListAttributes.getAttributeId());
                                        mListAttributes.setChildLevelId(pairID + "." + setId);
                                        insertListAttributes.add(mListAttributes);
                                    } else if (mListAttributes.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                                        if (editEntry.getTag(R.string.ENTRYID_SET) != null) {
                                            // Each selected id becomes its own row sharing one
                                            // sequence id. With tag "4,9", pairID "P", set 2 and
                                            // attribute 30 this adds two rows with values 4 and 9,
                                            // both with sequence id "P.2.30" and child level id
                                            // "P.2". Split always returns at least one element, so
                                            // an empty tag gives one row with an empty value.
                                            String selectedIds[] = editEntry.getTag(R.string.ENTRYID_SET).toString().split(",");
                                            if (selectedIds.length > 0) {
                                                for (String val : selectedIds) {
                                                    AttributeModel temp = new AttributeModel(attributeHashmap.get(attrId));
                                                    temp.setAttributeValue(val);
                                                    temp.setSequenceId(pairID + "." + setId + "." + mListAttributes.getAttributeId());
                                                    temp.setChildLevelId(pairID + "." + setId);
                                                    insertListAttributes.add(temp);
                                                }
                                            } else {
                                                mListAttributes.setAttributeValue("");
                                                mListAttributes.setSequenceId(pairID + "." + setId + "." + mListAttributes.getAttributeId());
                                                mListAttributes.setChildLevelId(pairID + "." + setId);
                                                insertListAttributes.add(mListAttributes);
                                            }
                                        } else {
                                            mListAttributes.setAttributeValue("");
                                            mListAttributes.setSequenceId(pairID + "." + setId + "." + mListAttributes.getAttributeId());
                                            mListAttributes.setChildLevelId(pairID + "." + setId);
                                            insertListAttributes.add(mListAttributes);
                                        }
                                    } else {
                                        mListAttributes.setAttributeValue(editEntry.getText().toString());

                                        mListAttributes.setSequenceId(pairID + "." + setId + "." + mListAttributes.getAttributeId());
                                        mListAttributes.setChildLevelId(pairID + "." + setId);
                                        insertListAttributes.add(mListAttributes);
                                    }
                                }
                            } catch (Exception e) {
                                PLog.e(TAG, e);
                            }
                        }
                    } else {
                        // optional fields are stored even when left empty
                        logicIsSet = true;
                        // Optional fields run the same checks only when non-empty, except that the
                        // minimum length here counts untrimmed text, so trailing spaces count
                        // toward it.
                        if (editEntry.getText().toString().trim().length() != 0) {
                            if (mListAttributes.getMinLength() != 0) {
                                if (editEntry.getText().toString().length() < mListAttributes.getMinLength()) {
                                    editEntry.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor())
                                            + " " + mListAttributes.getAttributeName() + " - " + mListAttributes.getMinLength());
                                    isValid = false;
                                    logicIsSet = false;
                                }
                            }
                            if (mListAttributes.getControlType().equals("TextBoxND")) {
                                try {
                                    Float.parseFloat(editEntry.getText().toString());
                                } catch (Exception er) {
                                    editEntry.setError("" + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                    logicIsSet = false;
                                    isValid = false;
                                }
                            }
                            if (mListAttributes.getControlType().equalsIgnoreCase("TextBoxN") || mListAttributes.getControlType().equalsIgnoreCase("TextBoxND")) {
                                if (mListAttributes.getMinValue() != 0) {
                                    String checkEntry = "0";
                                    if (editEntry.getText().toString().trim().length() > 0) {
                                        checkEntry = editEntry.getText().toString();
                                    }
                                    if (Double.parseDouble(checkEntry) < mListAttributes.getMinValue()) {
                                        editEntry.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor())
                                                + " " + mListAttributes.getAttributeName() + " - " + mListAttributes.getMinValue());
                                        logicIsSet = false;
                                        isValid = false;
                                    }
                                }
                            }
                            if (logicIsSet) {
                                editEntry.setError(null);
                            }
                        }
                        // Also runs for empty optional fields, since logicIsSet stays true; such a
                        // field is stored with its text, or with its tag's id for dropdowns, even
                        // when that is empty.
                        try {
                            if (logicIsSet) {
                                if (mListAttributes.getControlType().equalsIgnoreCase("DropDown")) {
                                    if (editEntry.getTag(R.string.ENTRYID_SET) != null) {
                                        mListAttributes.setAttributeValue(editEntry.getTag(R.string.ENTRYID_SET).toString());
                                    } else {
                                        mListAttributes.setAttributeValue("");
                                    }
                                    mListAttributes.setSequenceId(pairID + "." + setId + "." + mListAttributes.getAttributeId());
                                    mListAttributes.setChildLevelId(pairID + "." + setId);
                                    insertListAttributes.add(mListAttributes);
                                } else if (mListAttributes.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                                    if (editEntry.getTag(R.string.ENTRYID_SET) != null) {
                                        String selectedIds[] = editEntry.getTag(R.string.ENTRYID_SET).toString().split(",");
                                        if (selectedIds.length > 0) {
                                            for (String val : selectedIds) {
                                                AttributeModel temp = new AttributeModel(attributeHashmap.get(attrId));
                                                temp.setAttributeValue(val);
                                                temp.setSequenceId(pairID + "." + setId + "." + mListAttributes.getAttributeId());
                                                temp.setChildLevelId(pairID + "." + setId);
                                                insertListAttributes.add(temp);
                                            }
                                        } else {
                                            mListAttributes.setAttributeValue("");
                                            mListAttributes.setSequenceId(pairID + "." + setId + "." + mListAttributes.getAttributeId());
                                            mListAttributes.setChildLevelId(pairID + "." + setId);
                                            insertListAttributes.add(mListAttributes);
                                        }
                                    } else {
                                        mListAttributes.setAttributeValue("");
                                        mListAttributes.setSequenceId(pairID + "." + setId + "." + mListAttributes.getAttributeId());
                                        mListAttributes.setChildLevelId(pairID + "." + setId);
                                        insertListAttributes.add(mListAttributes);
                                    }
                                } else {
                                    mListAttributes.setAttributeValue(editEntry.getText().toString());
                                    mListAttributes.setSequenceId(pairID + "." + setId + "." + mListAttributes.getAttributeId());
                                    mListAttributes.setChildLevelId(pairID + "." + setId);
                                    insertListAttributes.add(mListAttributes);
                                }
                            }
                        } catch (Exception e) {
                            PLog.e(TAG, e);
                        }
                    }

                } catch (Exception e) {
                    PLog.e(TAG, e);
                }
            }
        }
        return isValid;
    }

    /**
     * Checks the fields in mEntryArr against the definitions at the same positions, setting errors
     * but collecting nothing. The list lookup sits outside the try, so the given list must have at
     * least as many entries as mEntryArr. Unlike isDataValid, the minimum value check applies to
     * every control type.
     */
    public boolean onValidate(final List<AttributeModel> cloneDataList) {

        boolean isValid = true;
        for (int i = 0; i < mEntryArr.size(); i++) {
            AttributeModel mListAttributes = cloneDataList.get(i);
            try {
                boolean logicIsSet = false;
                if (mListAttributes.getIsMandatory() == 1) {

                    if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
                        mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast())
                                + " " + mListAttributes.getAttributeName());
                        isValid = false;
                    } else {
                        logicIsSet = true;
                        if (mListAttributes.getMinLength() != 0) {
                            if (mEntryArr.get(i).getText().toString().trim().length() < mListAttributes.getMinLength()) {
                                mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor())
                                        + " " + mListAttributes.getAttributeName() + " - " + mListAttributes.getMinLength());
                                isValid = false;
                                logicIsSet = false;
                            }
                        }

                        // The min value check parses the text as a double. A min value of 0 turns it
                        // off.
                        if (mListAttributes.getMinValue() != 0) {
                            String checkEntry = "0";
                            if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
                                checkEntry = mEntryArr.get(i).getText().toString();
                            }
                            if (Double.parseDouble(checkEntry) < mListAttributes.getMinValue()) {
                                mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor())
                                        + " " + mListAttributes.getAttributeName() + " - " + mListAttributes.getMinValue());
                                logicIsSet = false;
                                isValid = false;
                            }
                        }
                        if (logicIsSet) {
                            mEntryArr.get(i).setError(null);
                        }
                    }
                } else {
                    if (mEntryArr.get(i).getText().toString().trim().length() != 0) {
                        logicIsSet = true;

                        if (mListAttributes.getMinLength() != 0) {
                            if (mEntryArr.get(i).getText().toString().length() < mListAttributes.getMinLength()) {
                                mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor())
                                        + " " + mListAttributes.getAttributeName() + " - " + mListAttributes.getMinLength());
                                isValid = false;
                                logicIsSet = false;
                            }
                        }

                        if (mListAttributes.getMinValue() != 0) {
                            String checkEntry = "0";
                            if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
                                checkEntry = mEntryArr.get(i).getText().toString();
                            }
                            if (Double.parseDouble(checkEntry) < mListAttributes.getMinValue()) {
                                mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor())
                                        + " " + mListAttributes.getAttributeName() + " - " + mListAttributes.getMinValue());
                                logicIsSet = false;
                                isValid = false;
                            }
                        }

                        if (logicIsSet) {
                            mEntryArr.get(i).setError(null);
                        }
                    }
                }

            } catch (Exception e) {
                PLog.e(TAG, e);
            }
        }
        return isValid;
    }

    /**
     * Builds a new list of the same size with each element passed through AttributeModel's copy
     * constructor, keeping the order.
     */
    public static List<AttributeModel> cloneList(List<AttributeModel> list) {
        List<AttributeModel> clone = new ArrayList<>(list.size());
        for (AttributeModel model : list) {
            clone.add(new AttributeModel(model));
        }
        return clone;
    }

    /**
     * Builds one set card. SetData, when given, holds values to restore by attribute id and wins
     * over every other source; isCountDialog turns on prefilling from saved values and chaining to
     * the next saved set; markerData holds the selected farmers whose data fills the first rows.
     */
    private void addDynamicLayoutVillageDetails(final int parentAttributeId, final LinearLayout addvillageLayout, Map<Integer, String> SetData, boolean isCountDialog, HashMap<String, DashboardListModel> markerData) {
        attributeMap = new HashMap<>();
        if (AlertlistAttributes.size() <= 0) {
            Toast.makeText(context.getApplicationContext(),
                    GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()),
                    Toast.LENGTH_SHORT).show();
        } else {
            //creating a linear layout
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setGravity(Gravity.CENTER_VERTICAL);
            ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back));
            ll.setId(layoutId);

            RelativeLayout labelText = new RelativeLayout(context);

            TextView titileText = new TextView(context);
            titileText.setTextColor(Color.DKGRAY);
            // setCount is raised first, so the first card is "Set 1"; that number becomes the
            // delete icon's tag, the card's tag and the key in setsData.
            titileText.setText("Set " + ++setCount);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.del_img);

            imageView.setTag(setCount);
            android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);
            imageView.setLayoutParams(layoutParams);
            labelText.addView(titileText);
            labelText.addView(imageView);

            ll.setTag(setCount);
            ll.addView(labelText);
            List<String> values = null;
            // The farmer for this card is the entry at position setCount - 1 of the map's key
            // order; cards beyond the number of farmers get no farmer data.
            if (markerData != null && markerData.size() > 0 && setCount <= markerData.size()) {
                DashboardListModel dashboardListModel = markerData.get(markerData.keySet().toArray()[setCount - 1]);
                values = dashboardListModel.getData();
            }
            for (int i = 0; i < AlertlistAttributes.size(); i++) {
                objAttribute = AlertlistAttributes.get(i);
                // The third row is read-only on cards filled from a farmer and editable otherwise.
                // This writes to the shared definition, so it is set again on each card.
                if (values != null && i == 2) {
                    objAttribute.setIsReadOnly(1);
                }
                if (values == null && i == 2) {
                    objAttribute.setIsReadOnly(0);
                }

                String valueOfText = "";
                if (markerData != null && markerData.size() != 0) {
                    // On farmer cards, row 0 shows the draft id and rows 1 and 2 show items 0 and
                    // 1 of the farmer's data, e.g. row 2 reads values.get(1); later rows start
                    // empty.
                    if (values != null && i <= 2) {
                        if (i == 0) {
                            DashboardListModel dashboardListModel = markerData.get(markerData.keySet().toArray()[setCount - 1]);
                            valueOfText = dashboardListModel.getDraftId();
                        } else {
                            valueOfText = values.get(i - 1);
                        }
                    } else {
                        valueOfText = "";
                    }
                } else {
                    // Without farmer data, a count-built card looks up its saved value by sequence
                    // id pairID.setCount.attributeId.
                    if (childValuelistAttributes.size() > 0 && isCountDialog) {
                        AttributeModel am = performFiltering(childValuelistAttributes, pairID + "." + setCount + "." + objAttribute.getAttributeId(), objAttribute.getAttributeId());
                        Log.d("test", am.getAttributeValue() + "-----values");
                        valueOfText = am.getAttributeValue();
                    } else {
                        valueOfText = "";
                    }
                }

                if (attributeHashmap.get(objAttribute.getAttributeId()) == null) {
                    attributeHashmap.put(objAttribute.getAttributeId(), objAttribute);
                }
                if (SetData != null) {
                    if (SetData.get(objAttribute.getAttributeId()) != null && !SetData.get(objAttribute.getAttributeId()).equals("")) {
                        valueOfText = SetData.get(objAttribute.getAttributeId());
                    } else {
                        valueOfText = "";
                    }
                }

                // The value is written onto the shared definition because the row builder reads it
                // back from am. The true or false passed below as isLocReq tells restored
                // multiselect rows to load their options by stored ids.
                objAttribute.setAttributeValue(valueOfText);
                if (SetData != null) {
                    addOperationsDynamicLayout(objAttribute.getAttributeName(),
                            objAttribute.getControlType(),
                            objAttribute.getAttributeId(), valueOfText,
                            objAttribute, ll, true, attributeMap, setCount, i);
                } else
                    addOperationsDynamicLayout(objAttribute.getAttributeName(),
                            objAttribute.getControlType(),
                            objAttribute.getAttributeId(), valueOfText,
                            objAttribute, ll, false, attributeMap, setCount, i);

            }

            setsData.put(setCount, attributeMap);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.bottomMargin = 10;
            //adding view to layout
            addvillageLayout.addView(ll, mLayoutParams);

            // add the next saved set, if there is one
            if (SetData == null && isCountDialog) {
                // Checks for a saved value under the next set number, keyed by the last row's
                // attribute; when found, the next card is built before this card's delete icon is
                // wired, and the chain goes on until a number has no saved row. Saved sets 1 to 3
                // thus produce three cards from one call.
                AttributeModel am = performFiltering(childValuelistAttributes, pairID + "." + (setCount + 1) + "." + objAttribute.getAttributeId(), objAttribute.getAttributeId());
                if (am.getAttributeValue() != null && !am.getAttributeName().equalsIgnoreCase("")) {
                    addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, null, isCountDialog, markerData);
                }
            }
            // The icon's tag is the set number, so a tap removes that set and rebuilds the others.
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        refreshSetViews((int) v.getTag());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Deletes one set and rebuilds the rest from their current entries. Counters and lists are
     * reset so set numbers and view ids restart, and each remaining field is read first: dropdowns
     * and multiselects by the ids in their tags, other fields by text. Deleting set 2 of 3 turns
     * old set 3 into Set 2 with its values, and its sequence ids follow the new number when saved.
     */
    private void refreshSetViews(int tag) {
        setsData.remove(tag);
        Map<Integer, Map<Integer, EditText>> changedList = new LinkedHashMap<>();
        // The remaining sets are copied first because setsData is cleared before the rebuild
        // refills it.
        changedList.putAll(setsData);
        mForOperations = -1;
        mForDates = -1;
        setCount = 0;
        addvillageLayout.removeAllViews();
        mEntryArr.clear();
        mEntryArrIds.clear();
        setsData.clear();
        Map<Integer, Map<Integer, String>> set_Data = new LinkedHashMap<>();
        int num = 0;
        for (Map.Entry<Integer, Map<Integer, EditText>> data : changedList.entrySet()) {
            Map<Integer, EditText> attrs = data.getValue();
            Map<Integer, String> editAttrs = new HashMap<>();
            for (Map.Entry<Integer, EditText> attrData : attrs.entrySet()) {
                if (attributeHashmap.get(attrData.getKey()).getControlType().equalsIgnoreCase("Dropdown")) {
                    if (attrData.getValue().getTag(R.string.ENTRYID_SET) != null) {
                        editAttrs.put(attrData.getKey(), attrData.getValue().getTag(R.string.ENTRYID_SET).toString());
                    } else {
                        editAttrs.put(attrData.getKey(), "");
                    }
                } else if (attributeHashmap.get(attrData.getKey()).getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                    if (attrData.getValue().getTag(R.string.ENTRYID_SET) != null) {
                        editAttrs.put(attrData.getKey(), attrData.getValue().getTag(R.string.ENTRYID_SET).toString());
                    } else {
                        editAttrs.put(attrData.getKey(), "");
                    }
                } else {
                    editAttrs.put(attrData.getKey(), attrData.getValue().getText().toString());
                }
            }
            // Rebuilt with chaining off and the restored values taking priority over farmer data.
            addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, editAttrs, false, selectedFarmers);
            num++;
            set_Data.put(num, editAttrs);
            editAttrs.clear();
        }
        set_Data.clear();
    }

    /**
     * Returns a copy of the entry whose sequence id matches without regard to case and whose
     * attribute id matches; if several match, the last wins. A null or empty key, or no match,
     * gives a new empty model, so the result is never null. The list is copied under a lock on
     * this fragment before searching.
     */
    protected AttributeModel performFiltering(List<AttributeModel> mattributesfilterlistAttributes, String pairID, int attributeId) {
        List<AttributeModel> copyResults = new ArrayList<>();
        AttributeModel am = new AttributeModel();
        synchronized (this) {
            copyResults.addAll(mattributesfilterlistAttributes);
        }
        if (pairID != null && !pairID.equalsIgnoreCase("")) {
            for (AttributeModel attributeModel : copyResults) {
                if ((attributeModel.getSequenceId().equalsIgnoreCase(pairID)) && (attributeModel.getAttributeId() == attributeId)) {
                    am = new AttributeModel(attributeModel);
                }
            }
        } else {
            am = new AttributeModel();
        }
        return am;

    }

    /**
     * Builds one row: label, input control, an optional plus button, and for the location pair a
     * button row. It registers the input in mEntryArr, attributeMap and, through a hidden field,
     * mEntryArrIds. Both counters go up by one per row of any type, so a dropdown's view id is its
     * row index since the last reset and a date field's id matches it.
     */
    public void addOperationsDynamicLayout(final String attributeDescriptionStr, String controlType, final int attributeId, final String valueOfText, final AttributeModel am, LinearLayout linearLayout, boolean isLocReq, Map<Integer, EditText> attributeMap, int setCount, final int count) {
        mForOperations++;
        mForDates++;
        TextView attributeDescription;

        //creating a linear layout
        LinearLayout innerLayout = new LinearLayout(context);
        innerLayout.setOrientation(LinearLayout.HORIZONTAL);
        innerLayout.setGravity(Gravity.CENTER_VERTICAL);
        innerLayout.setPadding(0, 0, 0, 5);
        innerLayout.setId(layoutId);

        attributeDescription = new TextView(context);
        attributeDescription.setTextColor(Color.DKGRAY);


        attributeDescription.setText(attributeDescriptionStr);
        if (am.getIsMandatory() == 1) {
            attributeDescription.setText(Html
                    .fromHtml(attributeDescriptionStr
                            + "<font color='#ff0000'>*</font>"));
        }


        mEntryEdt = null;
        InputFilter filter = new InputFilter() {

            // Only the first character of each inserted chunk is checked; if it passes, the whole
            // chunk is kept. Returning null keeps the input as is, which also covers deletions
            // where start equals end.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (start < end) {
                    // only letters, digits, '.', ' ' and ',' are allowed
                    if (!Character.isLetterOrDigit(source.charAt(start))
                            && !(Character.toString(source.charAt(start)).equals("."))
                            && !(Character.toString(source.charAt(start)).equals(" "))
                            && !(Character.toString(source.charAt(start)).equals(","))) {
                        return ("");
                    }
                    return (source);
                }
                return (null);
            }
        };
        // hidden holder of the selected value id
        EditText etDynamicValue = new EditText(context);
        EditText editText = null;
        if (controlType.equalsIgnoreCase("Dropdown")) {
            // Not focusable, so a tap opens the popup instead of a keyboard; the id is
            // mForOperations so the listener can find this row's hidden field.
            final EditText tempEditText = new EditText(context);
            tempEditText.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            tempEditText.setTag(R.string.SETID_SET, setCount);
            tempEditText.setId(mForOperations);
            tempEditText.setTextSize(12);
            tempEditText.setBackgroundResource(R.drawable.edit_bg_custom);
            tempEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.drop_16, 0);
            tempEditText.setOnClickListener(operationListener);
            tempEditText.setFocusable(false);
            tempEditText.setGravity(Gravity.CENTER);
            tempEditText.setLongClickable(false);
            // For attribute id 1 the value is also kept as cropId and its crop name is looked up
            // for display.
            if (am.getAttributeId() == 1) {
                try {
                    if (am.getAttributeValue() != null && am.getAttributeValue().trim().length() != 0) {
                        cropId = am.getAttributeValue();

                        String cropname = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getCropNameQuery(am.getAttributeValue()));
                        if (cropname != null) {
                            tempEditText.setText(cropname);
                            etDynamicValue.setText(am.getAttributeValue());
                        } else {
                            tempEditText.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                        }
                    } else {
                        tempEditText.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                    }
                } catch (Exception e) {
                    PLog.e(TAG, e);
                }
            } else {
                if (am.getAttributeValue() != null && am.getAttributeValue().trim().length() != 0) {
                    tempEditText.setText(am.getAttributeValue());
                } else {
                    tempEditText.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                }
            }
            //decode the value id to value name
            if (am.getAttributeValue() != null && am.getAttributeValue().trim().length() != 0) {
                // For any dropdown with a value, this replaces the text set above with the
                // looked-up name and puts the id in the tag; with no value, the attribute's
                // default id is used the same way.
                tempEditText.setText(getDataFromDB.getDropdownValueKey(am));
                tempEditText.setTag(R.string.ENTRYID_SET, am.getAttributeValue());
                etDynamicValue.setText(am.getAttributeValue());
            } else if (am.getAttributeDefaultValue() != null && !am.getAttributeDefaultValue().equalsIgnoreCase("")) {
                tempEditText.setText(getDataFromDB.getDropdownValueKeyDefault(am));
                tempEditText.setTag(R.string.ENTRYID_SET, am.getAttributeDefaultValue());
                etDynamicValue.setText(am.getAttributeDefaultValue());
            } else {
                tempEditText.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
            }

            editText = tempEditText;
            // Clears dependent dropdowns in the same set whenever this one's text changes.
            tempEditText.addTextChangedListener(new CustomTextWatcher(tempEditText, am.getMinValue(), am.getMaxValue(), am));

        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            final EditText tempEditText = new EditText(context);
            tempEditText.setSingleLine(false);
            tempEditText.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            tempEditText.setTag(R.string.SETID_SET, setCount);
            tempEditText.setId(mForOperations);
            tempEditText.setTextSize(12);
            tempEditText.setBackgroundResource(R.drawable.edit_bg_custom);
            tempEditText.setFocusable(false);
            tempEditText.setGravity(Gravity.CENTER);
            tempEditText.setLongClickable(false);
            tempEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.drop_16, 0);
            tempEditText.setOnClickListener(operationListenerMultiSelect);
            // Multiselect rows first show the raw value, then load options: by the stored ids when
            // restoring a set, otherwise by this row's sequence id. Selected options are joined in
            // list order, so options 4 "A" and 9 "B" give text "A,B" and tag "4,9".
            if (am.getAttributeValue() != null && am.getAttributeValue().trim().length() != 0) {
                tempEditText.setText(valueOfText);
            }
            try {
                if (am.getAttributeValue() != null && am.getAttributeValue().trim().length() != 0) {
                    /*Calculate Selected Values*/
                    if (isLocReq) {
                        try {
                            brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().getActivityAssociatedDataQry_byIds(farmerId,
                                    am.getAttributeValue(), am, activityAssignmentId, transId));
                        } catch (Exception e) {
                            PLog.e(TAG, e);
                        }
                    } else {
                        try {
                            brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().getActivityAssociatedDataQry_Pairid(farmerId,
                                    String.valueOf(activityId), am, activityAssignmentId, transId, pairID + "." + setCount + "." + am.getAttributeId()));
                        } catch (Exception e) {
                            PLog.e(TAG, e);
                        }
                    }

                    StringBuilder tempTagStr = new StringBuilder();
                    StringBuilder tempTagStrId = new StringBuilder();
                    int j = 0;
                    for (int i = 0; i < brandsList.size(); i++) {
                        if (brandsList.get(i).getBrandSelected() != null) {

                            // Selected ids and names are also appended to the shared lists in
                            // Items.
                            Items.selectedItemIds.add(brandsList.get(i).getBrandId());
                            Items.selectedItems.add(brandsList.get(i).getBrandName());

                            if (j > 0) {
                                tempTagStr.append(",");
                                tempTagStrId.append(",");
                            }
                            tempTagStr.append(brandsList.get(i).getBrandName());
                            tempTagStrId.append(brandsList.get(i).getBrandId());
                            j = j + 1;
                        }
                    }
                    String strOutput = tempTagStr.toString();
                    if (strOutput != null) {
                        tempEditText.setText(strOutput);
                        tempEditText.setTag(R.string.ENTRYID_SET, tempTagStrId.toString());
                    } else {
                        tempEditText.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                    }
                } else {

                    tempEditText.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                }
            } catch (Exception e) {
                PLog.e(TAG, e);
            }
            editText = tempEditText;
            tempEditText.addTextChangedListener(new CustomTextWatcher(tempEditText, am.getMinValue(), am.getMaxValue(), am));
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            // The id comes from mForDates; a tap opens the date picker through datesListener.
            mDatetext = new EditText(context);
            mDatetext.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mDatetext.setTag(R.string.SETID_SET, setCount);
            mDatetext.setId(mForDates);
            mDatetext.setTextSize(12);
            mDatetext.setSingleLine(true);
            mDatetext.setGravity(Gravity.CENTER);
            mDatetext.setBackgroundResource(R.drawable.edit_bg_custom);
            mDatetext.setOnClickListener(datesListener);
            mDatetext.setFocusable(false);
            mDatetext.setLongClickable(false);
            try {
                // Uses the crop from an earlier attribute id 1 row; a crop of "0" or empty skips
                // the lookup and keeps the last dos.
                if (cropId != null && cropId.trim().length() > 0 && !cropId.equalsIgnoreCase("0")) {
                    dos = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDOSQuery(farmerId, cropId));
                }
                String tempDOS = dos;
                if (tempDOS != null && tempDOS.trim().length() > 0) {
                    mDatetext.setText(dos);
                } else if (am.getAttributeValue() != null && am.getAttributeValue().trim().length() != 0) {
                    mDatetext.setText(am.getAttributeValue());
                } else {
                    mDatetext.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectDateText()));
                }
            } catch (Exception e) {
                PLog.e("Attribute", e);
            }
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            // Typed text passes the character filter and is capped at the attribute's maximum
            // length.
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setCount);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            InputFilter[] multiFilters = null;
            multiFilters = new InputFilter[2];
            multiFilters[0] = filter;
            multiFilters[1] = new InputFilter.LengthFilter(am.getMaxLength());
            mEntryEdt.setFilters(multiFilters);

            // A default of "0" or empty shows the saved value; any other default is shown as a
            // hint when there is no saved value.
            if (am.getAttributeDefaultValue().equalsIgnoreCase("0") || am.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(am.getAttributeValue());
            } else {
                if (am.getAttributeValue() != null && am.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(am.getAttributeValue());
                } else {
                    mEntryEdt.setHint(am.getAttributeDefaultValue());
                }
            }
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setCount);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            // Digits only, limited by the numeric filter, with the watcher putting back the old
            // text when a value goes above the maximum.
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEntryEdt.setFilters(new InputFilter[]{new UtilDeclarations.NumericDigitsInputFilter(am.getMaxLength())});
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, am.getMinValue(), am.getMaxValue(), am));

            if (am.getAttributeValue() != null && am.getAttributeValue().trim().length() != 0) {
                mEntryEdt.setText(am.getAttributeValue());
            }
            if (am.getAttributeDefaultValue().equalsIgnoreCase("0") || am.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(am.getAttributeValue());
            } else {
                if (am.getAttributeValue() != null && am.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(am.getAttributeValue());
                } else {
                    mEntryEdt.setHint(am.getAttributeDefaultValue());
                }
            }
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setCount);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Uses the inner decimal filter, with the maximum length as the digits before the
            // point and 2 after it.
            mEntryEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(am.getMaxLength(), 2)});
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, am.getMinValue(), am.getMaxValue(), am));
            if (am.getAttributeDefaultValue().equalsIgnoreCase("0") || am.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(am.getAttributeValue());
            } else {
                if (am.getAttributeValue() != null && am.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(am.getAttributeValue());
                } else {
                    mEntryEdt.setHint(am.getAttributeDefaultValue());
                }
            }
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(true);

            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setCount);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            InputFilter[] multiFilter = null;
            multiFilter = new InputFilter[2];
            multiFilter[0] = filter;
            multiFilter[1] = new InputFilter.LengthFilter(am.getMaxLength());
            mEntryEdt.setFilters(multiFilter);
            mEntryEdt.setInputType(InputType.TYPE_CLASS_TEXT);
            // Attribute ids 20 and 21 form the location pair handled after the row is built.
            if (attributeId == 21 || attributeId == 20) {

                locationFlag++;

            }
            // Latitude and Longitude rows get a decimal filter and a plain tag of their name,
            // which onLocFound looks for; all other text boxes replace the filters set above with
            // the character filter and a fixed limit of 30.
            if (am.getAttributeName().equalsIgnoreCase("Latitude") || am.getAttributeName().equalsIgnoreCase("Longitude")) {
                mEntryEdt.setFilters(new InputFilter[]{new UtilDeclarations.DecimalDigitsInputFilter(4, 6)});
                mEntryEdt.setTag(am.getAttributeName());
            } else {
                mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});
            }
            if (am.getAttributeDefaultValue().equalsIgnoreCase("0") || am.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(am.getAttributeValue());
            } else {
                if (am.getAttributeValue() != null && am.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(am.getAttributeValue());
                } else {
                    mEntryEdt.setHint(am.getAttributeDefaultValue());
                }
            }

        } else if (controlType.equalsIgnoreCase("NumberBox")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setCount);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEntryEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            mEntryEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(am.getMaxLength())});
            if (am.getAttributeDefaultValue().equalsIgnoreCase("0") || am.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(am.getAttributeValue());
            } else {
                if (am.getAttributeValue() != null && am.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(am.getAttributeValue());
                } else {
                    mEntryEdt.setHint(am.getAttributeDefaultValue());
                }
            }
        } else if (controlType.equalsIgnoreCase("Label")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTextSize(12);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setCount);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setEnabled(false);
            // A label with no value or "NA" keeps its place in the layout but is invisible.
            if (am.getAttributeValue() != null && am.getAttributeValue().trim().length() != 0 && !am.getAttributeValue().equalsIgnoreCase("NA")) {
                mEntryEdt.setText(valueOfText);
            } else {
                mEntryEdt.setVisibility(View.INVISIBLE);
            }
        } else if (controlType.equalsIgnoreCase("image")) {
            imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.cam);
            // The plain tag combines attribute id and set number, e.g. "14###2"; the keyed tags
            // are stored separately.
            imageView.setTag(attributeId + "###" + setCount);
            imageView.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            imageView.setTag(R.string.SETID_SET, setCount);
            imageView.setPadding(0, 10, 0, 10);

            if (imageDetails != null) {
                File imgFile = new File(imageDetails.getPicturePath());
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    imageView.setImageBitmap(myBitmap);
                }

            }
            mImageviews.add(imageView);

            // A tap opens PictureReporting with the activity, assignment, attribute and farmer
            // ids.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent pictureReportingIntent = new Intent(context, PictureReporting.class);
                    pictureReportingIntent.putExtra("activityId", activityId);
                    pictureReportingIntent.putExtra("assignmentId", assignmentID);
                    pictureReportingIntent.putExtra("attributeId", attributeId);
                    pictureReportingIntent.putExtra("farmerId", farmerId);
                    startActivity(pictureReportingIntent);
                }
            });
        }
        TextView emptyTextView = new TextView(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
        LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(0, 0);
        LinearLayout.LayoutParams imageLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.45f);
        imageLayout.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams lparams;
        LinearLayout.LayoutParams leditparams;
        LinearLayout.LayoutParams fullLayout;
        LinearLayout.LayoutParams buttonLayout;
        // Attributes that have child attributes get different weights and a plus button that calls
        // showAddVillageDetailsDialog.
        if (getDataFromDB.getChildAttributeCountValue(queries
                .getChildAttributeCount(attributeId, activityId)) != 0) {
            lparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f);
            leditparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
            leditparams.leftMargin = 10;
            buttonLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.9f);
            buttonLayout.gravity = Gravity.TOP;
            fullLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.5f);
            fullLayout.leftMargin = 10;
        } else {
            lparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
            leditparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
            leditparams.leftMargin = 10;
            fullLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.4f);
            fullLayout.leftMargin = 10;
            buttonLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f);

        }


        attributeDescription.setLayoutParams(lparams);
        etDynamicValue.setLayoutParams(layoutParams);
        emptyTextView.setLayoutParams(emptyParams);

        if (controlType.equalsIgnoreCase("NumberBox")) {
            this.mEntryEdt.setLayoutParams(leditparams);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            editText.setLayoutParams(leditparams);
        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            editText.setLayoutParams(leditparams);
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            this.mEntryEdt.setLayoutParams(leditparams);
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            this.mDatetext.setLayoutParams(leditparams);
        } else if (controlType.equalsIgnoreCase("Label")) {
            this.mEntryEdt.setLayoutParams(leditparams);
        } else if (controlType.equalsIgnoreCase("image")) {
            imageView.setLayoutParams(imageLayout);
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            this.mEntryEdt.setLayoutParams(fullLayout);
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            this.mEntryEdt.setLayoutParams(leditparams);
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            this.mEntryEdt.setLayoutParams(leditparams);
        }

        //adding elements to inner linear layout
        innerLayout.addView(attributeDescription);


        if (controlType.equalsIgnoreCase("NumberBox")) {
            innerLayout.addView(this.mEntryEdt);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            innerLayout.addView(editText);
        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            innerLayout.addView(editText);
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            innerLayout.addView(this.mEntryEdt);
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            innerLayout.addView(mDatetext);
        } else if (controlType.equalsIgnoreCase("Label")) {
            innerLayout.addView(this.mEntryEdt);
        } else if (controlType.equalsIgnoreCase("image")) {
            innerLayout.addView(imageView);
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            innerLayout.addView(this.mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            innerLayout.addView(this.mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            innerLayout.addView(this.mEntryEdt);
        }
        // The input is the row's second child. Read-only inputs are disabled; for attribute id 667
        // with no value, a respondent number is generated as device id joined with the clock and
        // stored in both the field and the definition.
        if (innerLayout.getChildAt(1) != null && innerLayout.getChildAt(1) instanceof EditText && am.getIsReadOnly() == 1) {
            setEditableFalse((EditText) innerLayout.getChildAt(1));
            if (am.getAttributeId() == 667 && TextUtils.isEmpty(valueOfText)) {
                try {
                    String pdaid = getDataFromDB.getSingleValue(queries.geetingPdaid());
                    String mFarmerRepNo = pdaid + Calendar.getInstance().getTimeInMillis();
                    ((EditText) innerLayout.getChildAt(1)).setText(mFarmerRepNo);
                    am.setAttributeValue(mFarmerRepNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        if (getDataFromDB
                .getChildAttributeCountValue(queries.getChildAttributeCount(
                        attributeId, activityId)) != 0) {
            Button button = new Button(context);
            button.setTag(attributeId);
            button.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.plus));
            button.setLayoutParams(buttonLayout);
            innerLayout.addView(button);
            // The click finds the first EditText in the row and passes its text, the attribute id
            // from the button's tag and the card's tag, which is the set number.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout layout = (LinearLayout) (v.getParent()).getParent();
                    LinearLayout firstlayout = (LinearLayout) v.getParent();

                    for (int i = 0; i < firstlayout.getChildCount(); i++) {
                        View view = firstlayout.getChildAt(i);
                        if (view instanceof EditText) {
                            EditText setTextView = (EditText) view;
                            showAddVillageDetailsDialog(setTextView, v.getTag().toString(), layout.getTag().toString());
                            Toast.makeText(context, "" + setTextView.getText().toString(), Toast.LENGTH_SHORT).show();
                            break;
                        }

                    }
                }
            });
        }

        // The first location row goes into a new vertical container that is not yet attached; the
        // second row completes it.
        if (locationFlag == 1) {
            locationLayout = new LinearLayout(context);
            locationLayout.setOrientation(LinearLayout.VERTICAL);
            locationLayout.addView(innerLayout);
        } else if (locationFlag == 2) {
            // The second location row, then a row with an invisible spacer and a Get button, are
            // added; only then is the container attached to the card and the count reset.
            locationLayout.addView(innerLayout);

            //creating a linear layout
            innerLayout = new LinearLayout(context);
            innerLayout.setOrientation(LinearLayout.HORIZONTAL);
            innerLayout.setGravity(Gravity.CENTER_VERTICAL);
            innerLayout.setId(layoutId);
            emptyTextView = new TextView(context);
            emptyTextView.setTextColor(Color.DKGRAY);
            emptyTextView.setVisibility(View.INVISIBLE);

            innerLayout.addView(emptyTextView, lparams);

            locationBtn = new Button(context);

            locationBtn.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_getButton()));
            // The button's tag is the second location row's label text, which onLocFound compares
            // with "Latitude" and "Longitude".
            locationBtn.setTag(attributeDescriptionStr);
            locationBtn.setGravity(Gravity.CENTER);
            locationBtn.setTextColor(Color.WHITE);
            locationBtn.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.custom_btn));
            LinearLayout.LayoutParams mEntryLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.45f);
            mEntryLayoutParams.leftMargin = 10;
            innerLayout.addView(locationBtn, mEntryLayoutParams);


            locationLayout.addView(innerLayout);
            linearLayout.addView(locationLayout);


            locationFlag = 0;

            locationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationView = v;
                    findCurrentLocation();
                }
            });

        } else {
            // Rows for attribute ids 677 and 718 are left off the card when they come first in the
            // set; they are still registered below.
            if ((attributeId == 677) || (attributeId == 718)) {
                if (count != 0) {
                    linearLayout.addView(innerLayout);
                }
            } else {
                linearLayout.addView(innerLayout);
            }

        }


        // Every row adds exactly one hidden field, keeping this list aligned with mForOperations.
        mEntryArrIds.add(etDynamicValue);
        if (controlType.equalsIgnoreCase("NumberBox")) {
            mEntryArr.add(this.mEntryEdt);
            attributeMap.put(attributeId, this.mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            mEntryArr.add(this.mEntryEdt);
            attributeMap.put(attributeId, this.mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            mEntryArr.add(this.mEntryEdt);
            attributeMap.put(attributeId, this.mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            mEntryArr.add(this.mEntryEdt);
            attributeMap.put(attributeId, this.mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            mEntryArr.add(this.mEntryEdt);
            attributeMap.put(attributeId, this.mEntryEdt);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            mEntryArr.add(editText);
            attributeMap.put(attributeId, editText);
        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            mEntryArr.add(editText);
            attributeMap.put(attributeId, editText);
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            mEntryArr.add(this.mDatetext);
            attributeMap.put(attributeId, mDatetext);
        } else if (controlType.equalsIgnoreCase("Label")) {
            mEntryArr.add(this.mEntryEdt);
            attributeMap.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("image")) {
            // Image rows register a detached field holding "NA", so validation sees a value.
            final EditText tempEdit = new EditText(context);
            tempEdit.setText("NA");
            mEntryArr.add(tempEdit);
            attributeMap.put(attributeId, tempEdit);
        }
        layoutId++;
    }

    /**
     * Passes the child level request to the host. The attribute id and the field's text must both
     * parse as integers; otherwise the exception is logged and nothing is sent. With pairID "P",
     * set 2, attribute 14 and text "3" it calls addOrDeleteTab(1, 14, 3, "P.2.14").
     */
    private void showAddVillageDetailsDialog(EditText setTextView, String setIdTag, String ParentTag) {
        try {

            if (childAttributeLevelListener != null) {
                childAttributeLevelListener.addOrDeleteTab(1, Integer.parseInt(setIdTag), Integer.parseInt(setTextView.getText().toString()), pairID + "." + ParentTag + "." + setIdTag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(TAG, e);
        }

    }

    /**
     * Disables the field in every way and swaps in the disabled background.
     */
    private void setEditableFalse(EditText entry_edt) {
        entry_edt.setFocusable(false);
        entry_edt.setClickable(false);
        entry_edt.setEnabled(false);
        entry_edt.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_bg_disable_custom));
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Receives a crop id; 0 is ignored. A found date is written into mDatetext, the last date
     * field built.
     */
    @Override
    public void onCropchangeListener(int ca) {

        if (ca != 0) {
            try {
                dos = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDOSQuery(farmerId, Integer.toString(ca)));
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
     * Asks the host for location permission when it is missing; otherwise starts a lookup whose
     * LocationInfo result goes to onLocFound.
     */
    private void findCurrentLocation() {
        if (!((AudianceChildAttributeActivity) getActivity()).mLocationUtils.checkPermissions(getActivity())) {
            ((AudianceChildAttributeActivity) getActivity()).mLocationUtils.requestPermissions(getActivity());
        } else {
            try {
                new FetchLocation(mActivity, true, new OnLocationFoundListener() {
                    @Override
                    public void onLocationFound(Location location) {

                    }

                    @Override
                    public void onLocationFound(LocationInfo info) {
                        onLocFound(info);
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
     * Fills the location pair from a result. The clicked button's tag must be "Latitude" or
     * "Longitude"; its container's rows are searched, and in each row only the first EditText is
     * examined and filled according to its own tag. locationView is cleared afterwards.
     */
    public void onLocFound(LocationInfo info) {

        if (locationView.getTag().equals("Latitude") || locationView.getTag().equals("Longitude")) {
            ViewGroup layout = (ViewGroup) (locationView.getParent().getParent());
            int childTotal = layout.getChildCount();
            for (int i = 0; i < childTotal; i++) {
                View child = layout.getChildAt(i);
                if (child instanceof LinearLayout) {
                    LinearLayout subLayout = (LinearLayout) child;
                    int subChildTotal = subLayout.getChildCount();
                    for (int k = 0; k < subChildTotal; k++) {
                        View subChild = subLayout.getChildAt(k);
                        if (subChild instanceof EditText) {
                            EditText entry_edt = (EditText) subChild;
                            if ("Latitude".equals(entry_edt.getTag())) {
                                entry_edt.setText("" + info.getLatitude());
                                break;
                            } else if ("Longitude".equals(entry_edt.getTag())) {
                                entry_edt.setText("" + info.getLongitude());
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
     * Prepares a file in the compression folder named "PMC" + attrcount + requestId + ".JPEG",
     * e.g. "PMC12101.JPEG" for attrcount "12" and request 101, and asks a camera app to write to
     * it through a content URI. On API 21 and below the URI is also attached as clip data with
     * read and write grants.
     */
    private void captureImage(int requestId, String attrcount) {
        File imgDir = new File(new CompressHelper().getCompressLoaction(context) + File.separator + "PMC" + attrcount + requestId + ".JPEG");
        imageFile = imgDir;
        if (requestId == GET_CAM_IMG_FIRST) {
            image1Path = imageFile.getAbsolutePath();
        }

        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoURI = FileProvider.getUriForFile(context, "com.renrinex.pmcsulphurmills.provider", imageFile);
        i.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);


        if (Build.VERSION.SDK_INT <= 21) {

            i.setClipData(ClipData.newRawUri("", photoURI));
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }

        i.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

        startActivityForResult(i, requestId);

    }

    /**
     * Shows a message that can only be closed with the OK button.
     */
    private void showAlertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.dismiss();
                            }
                        });
        builder.show();
    }

    /**
     * Restarts the location lookup when the GPS-on action arrives.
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
     * Only DATEDIALOGID produces a dialog, seeded with the current picker fields; any other id
     * gives null.
     */
    public Dialog onCreateDialog(int id) {

        switch (id) {
            case DATEDIALOGID:
                return new DatePickerDialog(context, mDateSetListener, mYear, mMonth, mDay);

        }
        return null;
    }

    /**
     * The parse only logs a string that does not match dd-MM-yyyy; the text is written unchanged
     * to the remembered field and to updateDOS.
     */
    private void setDate(int i) {

        String givenDateString = mFiledStr;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            sdf.parse(givenDateString);
        } catch (ParseException e1) {
            PLog.e(TAG, e1);
        }

        dateSelectedEdit.setText(mFiledStr);

        updateDOS = mFiledStr;

    }


    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                // Accepts only dates before now. The choice parses to midnight, so today is
                // accepted while tomorrow shows a toast. The picker fields are updated before the
                // check, so a rejected date still seeds the next picker.
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;

                    try {
                        Date resp = null;
                        Date today = null;
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // The picker's month is zero-based, hence the plus one.
                        String dateStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        resp = (Date) dateFormat.parse(dateStr);
                        today = new Date();

                        if (resp.compareTo(today) < 0) // selected date is before now
                        {
                            updateDisplay();
                        } else {
                            Toast.makeText(context,
                                    GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectProperDate()), Toast.LENGTH_LONG)
                                    .show();
                        }
                    } catch (Exception e) {
                        PLog.e(TAG, e);
                        e.printStackTrace();
                    }
                }
            };


    /**
     * DATEDIALOGID is the only dialog id here; ISNOTDONE is what the error logging calls pass to
     * PLog.
     */
    private static final int DATEDIALOGID = 1;
    private static final int ISDONE = 0;
    private static final int ISNOTDONE = 0;
    private int mYear;
    private int mMonth;
    private int mDay;
    private String updateDOS;
    private String mFiledStr = "";
    private String activityShortCode = "";
    /**
     * Start at -1 so the first row after a reset gets 0.
     */
    private int mForOperations = -1;
    private int mForDates = -1;

    private void updateDisplay() {

        // No zero padding: day 5 and month index 2 give "5-3-" followed by the year.
        mFiledStr = new StringBuffer().append(mDay).append("-").append(mMonth + 1).append("-").append(mYear).toString();

        String givenDateString = mFiledStr;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            sdf.parse(givenDateString);
        } catch (ParseException e1) {
            PLog.e(TAG, e1);
        }
        setDate(datePos);
    }


    /**
     * Watches one field. It saves the text before each change so a numeric value above the maximum
     * can be put back, and on dropdown changes it clears every field in the same set that uses
     * this attribute as a filter.
     */
    private class CustomTextWatcher implements TextWatcher {

        private EditText editText;
        private long maxvalue, minValue;
        private String beforetext;
        private AttributeModel obj;

        private CustomTextWatcher(EditText editText, long minValue, long maxvalue, AttributeModel obj) {
            this.editText = editText;
            this.maxvalue = maxvalue;
            this.minValue = minValue;
            this.obj = obj;

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            beforetext = s.toString();
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        public void afterTextChanged(Editable s) {
            editText.setError(null);
            try {
                // The set tag is present on every field this watcher is attached to; without it
                // the cast fails and the error is logged.
                int setId = (int) editText.getTag(R.string.SETID_SET);

                if (obj.getControlType().equalsIgnoreCase("Dropdown")) {
                    List<Integer> child_data = filterAttributesByFilterAttribute(obj.getAttributeId());
                    if (child_data.size() > 0) {
                        // Clearing a dependent also clears its tag and fires that field's own
                        // watcher, so a chain A to B to C is cleared in full when A changes.
                        for (Integer att_temp_Id : child_data) {
                            setsData.get(setId).get(att_temp_Id).setText("");
                            setsData.get(setId).get(att_temp_Id).setTag(R.string.ENTRYID_SET, "");
                        }
                    }
                } else if (obj.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                    List<Integer> child_data = filterAttributesByFilterAttribute(obj.getAttributeId());
                    if (child_data.size() > 0) {
                        for (Integer att_temp_Id : child_data) {
                            setsData.get(setId).get(att_temp_Id).setText("");
                            setsData.get(setId).get(att_temp_Id).setTag(R.string.ENTRYID_SET, "");
                        }

                    }
                } else if (obj.getControlType().equalsIgnoreCase("TextBoxN") || obj.getControlType().equalsIgnoreCase("TextBoxND")) {
                    // Empty text and a lone point are skipped, and a maximum of 0 turns the cap
                    // off. With a maximum of 100, typing "1000" restores "100".
                    if (!s.toString().equalsIgnoreCase("") && !s.toString().equalsIgnoreCase(".")) {
                        if (maxvalue > 0 && Float.parseFloat(s.toString()) > maxvalue) {
                            editText.setText(beforetext);

                        }
                    }
                }

            } catch (Exception e) {
                PLog.e(TAG, e, ISNOTDONE);
            }
        }

    }

    /**
     * Matches the text before the edit against up to digitsBeforeZero - 1 digits. Since the
     * existing text is tested, one more digit still gets in: with 5, four digits match and a fifth
     * is accepted, after which input is refused.
     */
    class NumericDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public NumericDigitsInputFilter(int digitsBeforeZero) {
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches()) return "";
            return null;
        }
    }

    /**
     * Returns the ids of known definitions that name the given attribute in any of their three
     * filter slots; only ids already in attributeHashmap can be found.
     */
    private List<Integer> filterAttributesByFilterAttribute(int attributeId) {
        List<Integer> attributList = new ArrayList<>();
        try {
            for (Map.Entry<Integer, AttributeModel> data : attributeHashmap.entrySet()) {

                AttributeModel att_temp = data.getValue();
                if (att_temp.getFilterAttribute1() == attributeId || att_temp.getFilterAttribute2() == attributeId || att_temp.getFilterAttribute3() == attributeId) {

                    attributList.add(att_temp.getAttributeId());

                }
            }
        } catch (Exception e) {
            PLog.e(TAG, e, ISNOTDONE);
        }

        return attributList;
    }

    /**
     * Limits decimal input by matching the text before the edit. The pattern accepts up to
     * digitsBeforeZero digits, then an optional point with up to digitsAfterZero - 1 decimals, or
     * empty text, or a lone point. Since the old text is tested, one character past the limit is
     * accepted: with 2 after the point, "3.4" matches so "3.45" can be typed, then further input
     * is refused.
     */
    class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches()) return "";
            return null;
        }

    }


    /**
     * Number of the last set built; reset to 0 on first build and in refreshSetViews.
     */
    private int setCount = 0;

    // Gesture
    private void addFView() {
        // Adds a draggable floating add button as a phone-type overlay window. A tap adds an empty
        // set, and dragging moves the window within the screen. Gravity is bottom right, so x and
        // y count from the right and bottom edges, which is why the new position subtracts the
        // finger's raw coordinates.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHight = displayMetrics.heightPixels;
        inDragMode = false;
        globalView = new ImageView(context);
        globalView.setImageResource(R.drawable.add_img);

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                // width and height of the floating button
                UtilDeclarations.convertDiptoPix(50, context), UtilDeclarations.convertDiptoPix(50, context),
                // keeps the view on top
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.x = UtilDeclarations.convertDiptoPix(15, context);
        params.y = UtilDeclarations.convertDiptoPix(120, context);

        // Make the floating button movable
        globalView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The detector reports true for the tap-up of a single tap, because
                // SingleTapConfirm answers true there.
                if (gestureDetector.onTouchEvent(event)) {
                    // single tap
                    addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, null, false, selectedFarmers);

                    return true;
                } else {
                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            inDragMode = true;
                            initX = params.x;
                            initY = params.y;
                            // Distance between the finger and the view's own left and top, added
                            // back below so the window keeps the same offset from the finger.
                            initViewX = Math.abs((int) event.getRawX() - ((ImageView) v).getLeft());
                            initViewY = Math.abs((int) event.getRawY() - ((ImageView) v).getTop());
                            // inDragMode is cleared right after being set, so the position update
                            // below runs for down and move events alike.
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
                    if (!inDragMode) {
                        newX = ((initX + initViewX) - (int) event.getRawX());
                        newY = initY - (int) event.getRawY() + initViewY;
                        // A position outside the screen is ignored, leaving the window where it
                        // was.
                        if (newX > 0 && newX < screenWidth && newY > 0
                                && newY < screenHight) {
                            params.x = newX;
                            params.y = newY;
                            updateViews(globalView, params);
                        } else {
                            inDragMode = false;
                        }
                    }

                }
                return true;
            }

        });
        windowManager.addView(globalView, params);
    }


    /**
     * Applies new layout params to the overlay window.
     */
    private void updateViews(ImageView draggedView, WindowManager.LayoutParams params) {
        windowManager.updateViewLayout(draggedView, params);
    }

    /**
     * Makes the detector report single taps as handled.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }
}
