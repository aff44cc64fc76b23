/*
 * Builds a screen of repeating rows, called sets, of attribute input controls for one parent
 * attribute, fills them from saved rows, validates them and saves them as child rows. getData
 * reads the fragment arguments and loads the attribute definitions and saved values. setListeners
 * then creates the first sets through addDynamicLayoutVillageDetails, which calls
 * addOperationsDynamicLayout once per attribute to build each control and register it in setsData
 * under its set number and attribute id. Dropdown and multi-select pickers narrow their options by
 * other fields of the same set, and CustomTextWatcher clears those dependent fields when a source
 * field changes. On finish, testMethod runs isDataValid, which rebuilds insertListAttributes with
 * sequence ids of the form pairID.setId.attributeId, then replaces the stored child rows and
 * notifies the host activity through ChildAttributeLevelListener.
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
import com.renrinex.pmc.fo.PictureReporting;
import com.renrinex.pmc.interfaces.ChildAttributeLevelListener;
import com.renrinex.pmc.interfaces.CropChanger;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.BrandsModel;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.model.ProductAndDistributorData;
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
 * Implements CropChanger so that a crop chosen elsewhere can push its looked-up date into the date
 * field. The View.OnClickListener onClick of the class is empty; every click is handled by the
 * separate listener fields below.
 */
public class ChildAttributesFragmentVertical_Demo extends Fragment implements View.OnClickListener, CropChanger {
    private final String TAG = "ChildAttributeFragment";
    private View rootView;
    private Activity mActivity;
    /**
     * After getData this points at the same list as childValuelistAttributes. operationListener
     * only checks its size to decide whether a picker may open.
     */
    private List<AttributeModel> listAttributes;
    /**
     * Every entry control in build order, one per attribute per set. onValidate pairs index i with
     * the i-th model of the list it is given, and refreshSetViews clears it before rebuilding.
     */
    private List<EditText> mEntryArr;
    private EditText mEntryEdt;
    private WindowManager windowManager;
    private int screenWidth;
    private int screenHight;
    private boolean inDragMode;
    private GestureDetector gestureDetector;
    private ImageView globalView;
    private int newX;
    private int newY;
    private int initX;
    private int initY;
    private int initViewX;
    private int initViewY;
    private int mYear;
    private int mMonth;
    private int mDay;
    private Context context;
    private GetDataFromDB getDataFromDB;
    private Queries queries;
    private int activityId;
    private int isPlanned;
    private int activityAssignmentId;
    private String farmerId = "0";
    private long transId;
    private String cropId;
    private String dos;
    private int ismba;
    private int isSelfassign;
    private int segmentId;
    private int parentAttributeId;
    /**
     * Counts TextBox attributes with id 20 or 21 while a set is being built. At 1 the following
     * columns go into locationLayout; at 2 the row holding the location button is finished and the
     * count drops back to 0.
     */
    private int locationFlag = 0;
    /**
     * Attribute definitions that make up one set. addDynamicLayoutVillageDetails builds one column
     * per element, in list order, for every set.
     */
    private List<AttributeModel> AlertlistAttributes;
    /**
     * Product and distributor pairs seen so far in the current isDataValid pass. It is cleared at
     * the start of each pass, so duplicates are only detected within a single save.
     */
    private List<ProductAndDistributorData> productList;
    private List<ImageView> mImageviews;
    private int datePos = 0;
    private String mFiledStr = "";
    private EditText dateSelectedEdit;
    private String updateDOS;
    private static final int ISNOTDONE = 0;
    private static final int ISDONE = 0;
    private static final int DATEDIALOGID = 1;
    private ImageDetails imageDetails;
    private int assignmentID;
    private File imageFile;
    /**
     * Starts at -1 and is incremented at the start of each addOperationsDynamicLayout call, so the
     * first control built gets id 0, the third gets 2, and so on. That id equals the index of the
     * control's hidden partner in mEntryArrIds, which operationListener reads back with
     * view.getId(). refreshSetViews resets the counter to -1 when it clears the list, which keeps
     * the two in step.
     */
    private int mForOperations = -1;
    /**
     * Moves in step with mForOperations and supplies the view id of DatePicker fields.
     */
    private int mForDates = -1;
    private static final int GET_CAM_IMG_FIRST = 101;
    private ImageView imageView;
    private String image1Path;
    private Button locationBtn;
    private int layoutId = 0;
    private View locationView;
    private EditText mDatetext = null;
    private LinearLayout addvillageLayout, locationLayout;
    /**
     * Saved child rows for this parent and transaction. performFiltering matches them to controls
     * by sequence id when sets are built with isTagAdd.
     */
    private List<AttributeModel> childValuelistAttributes = new ArrayList<AttributeModel>();
    /**
     * Holds the last options loaded, either by a multi-select picker click or while populating a
     * multi-select control. Each of those paths replaces the list.
     */
    public List<BrandsModel> brandsList = null;
    /**
     * Number of sets setListeners creates at start, read from the "Count" argument.
     */
    private int countVillage = 0;
    private FloatingActionButton btnAdd;
    private Button btnfinish;
    /**
     * Prefix of every saved sequence id. With pairID "12", set 3 and attribute 40, isDataValid
     * stores the sequence id "12.3.40" and the child level id "12.3".
     */
    private String pairID;
    private LocationUtils mLocationUtils;
    private Map<Integer, List<String>> villageDetails = new HashMap<>();
    private LocationInfo locationInfo;
    private LocationService locationService;
    /**
     * The map for the set currently being built. addDynamicLayoutVillageDetails replaces it with a
     * new map per set and stores that map in setsData, and addOperationsDynamicLayout fills the
     * map it is passed.
     */
    private Map<Integer, EditText> attributeMap = new HashMap<>();
    /**
     * Maps set number to a map of attribute id to entry control. As a LinkedHashMap it keeps sets
     * in insertion order, which isDataValid and refreshSetViews walk. Listeners and watchers look
     * up sibling fields of the same set here.
     */
    private Map<Integer, Map<Integer, EditText>> setsData = new LinkedHashMap<>();
    private int ATTRIBUTEID_TAG = 1;
    private int SETID_TAG = 2;
    private int ENTRYID_TAG = 3;
    private CropChanger cropChageListener;
    private int demoActivity;

    public ChildAttributesFragmentVertical_Demo() {

    }
    private ChildAttributeLevelListener childAttributeLevelListener;
    /**
     * Number of the most recently built set. It is incremented before any control of a new set is
     * made, so the first set's controls carry set id 1. refreshSetViews resets it to 0 so that
     * rebuilt sets are renumbered from 1.
     */
    private int setCount = 0;
    /**
     * Opens the single-choice picker for a Dropdown control. The set id and attribute id come from
     * keyed tags placed on the control when it was built, and the definition is read from
     * attributeHashmap.
     */
    View.OnClickListener operationListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof EditText) {
                EditText tvDialog = (EditText) view;
                tvDialog.setError(null);
            }
            int dialogAttId = (int) view.getTag(R.string.ATTRIBUTEID_SET);
            int dialogSetId = (int) view.getTag(R.string.SETID_SET);
            int dialogEntryId = view.getId();
            final AttributeModel attr = attributeHashmap.get(dialogAttId);
            StringBuilder filterCond = new StringBuilder();
            try {
                // Up to three filter attributes narrow the options. Each non-zero filter is read
                // from the same set and becomes "displayField = id", where the id is the ENTRYID
                // tag of that source control, not its shown text.
                if (attr.getFilterAttribute1() == 0 && attr.getFilterAttribute2() == 0 && attr.getFilterAttribute3() == 0) {
                    filterCond = filterCond.append("");
                } else {
                    String filterAttr1Cond = "";
                    if (attr.getFilterAttribute1() != 0) {
                        if (!setsData.get(dialogSetId).get(attr.getFilterAttribute1()).getText().toString().equals("")) {
                            filterAttr1Cond = attributeHashmap.get(attr.getFilterAttribute1()).getAttributeDisplayField() + " = " + setsData.get(dialogSetId).get(attr.getFilterAttribute1()).getTag(R.string.ENTRYID_SET);
                        } else {
                            filterAttr1Cond = "";
                            if (attributeHashmap.get(attr.getFilterAttribute1()).getIsMandatory() == 1)
                                setsData.get(dialogSetId).get(attr.getFilterAttribute1()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(attr.getFilterAttribute1()).getAttributeName());
                        }
                    }
                    String filterAttr2Cond = "";
                    if (attr.getFilterAttribute2() != 0) {
                        if (!setsData.get(dialogSetId).get(attr.getFilterAttribute2()).getText().toString().equals("")) {
                            filterAttr2Cond = attributeHashmap.get(attr.getFilterAttribute2()).getAttributeDisplayField() + " = " + setsData.get(dialogSetId).get(attr.getFilterAttribute2()).getTag(R.string.ENTRYID_SET);
                        } else {
                            filterAttr2Cond = "";
                            if (attributeHashmap.get(attr.getFilterAttribute2()).getIsMandatory() == 1)
                                setsData.get(dialogSetId).get(attr.getFilterAttribute2()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(attr.getFilterAttribute2()).getAttributeName());
                        }
                    }
                    String filterAttr3Cond = "";
                    if (attr.getFilterAttribute3() != 0) {
                        if (!setsData.get(dialogSetId).get(attr.getFilterAttribute3()).getText().toString().equals("")) {
                            filterAttr3Cond = attributeHashmap.get(attr.getFilterAttribute3()).getAttributeDisplayField() + " = " + setsData.get(dialogSetId).get(attr.getFilterAttribute3()).getTag(R.string.ENTRYID_SET);
                        } else {
                            filterAttr3Cond = "";
                            if (attributeHashmap.get(attr.getFilterAttribute3()).getIsMandatory() == 1)
                                setsData.get(dialogSetId).get(attr.getFilterAttribute3()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(attr.getFilterAttribute3()).getAttributeName());
                        }
                    }
                    // Only the non-empty conditions are joined. For example, with just filter 2
                    // set, display field F and id 12, the result is "  and F = 12". Every piece
                    // starts with " and ", so the text is meant to follow an existing condition.
                    if (filterAttr1Cond.equals("") && filterAttr2Cond.equals("") && filterAttr3Cond.equals("")) {
                        filterCond = filterCond.append("");
                    } else {
                        filterCond = filterCond.append(" ");
                        if (!filterAttr1Cond.equals("")) {
                            filterCond = filterCond.append(" and " + filterAttr1Cond);
                        }

                        if (!filterAttr2Cond.equals("")) {
                            filterCond = filterCond.append(" and " + filterAttr2Cond);
                        }

                        if (!filterAttr3Cond.equals("")) {
                            filterCond = filterCond.append(" and " + filterAttr3Cond);
                        }
                    }
                }
            } catch (Exception e) {
                PLog.e(TAG, e, 0);
                filterCond = filterCond.append("");
            }

            // Both branches open the same popup, so it appears when either attribute list is
            // non-empty and nothing happens when both are empty. The popup receives the tapped
            // view and the hidden EditText at index view.getId() in mEntryArrIds.
            if (listAttributes.size() != 0) {

                ListPopupOne dialog = new ListPopupOne(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + attr.getAttributeName(), Queries.getInstance().gettingYesorNoDropdownValuesDynamic(attr.getAttributeValueField(), attr.getAttributeDisplayField(), attr.getAttributeLookupKey(), attr.getAttributeSource(), farmerId, activityId, activityAssignmentId, attr.getAttributeId(), filterCond.toString()), view, mEntryArrIds.get(view.getId()));
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                dialog.show();
                // The soft input mode is set after show(), so the keyboard stays hidden while the
                // list is open.
                dialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } else if (AlertlistAttributes.size() != 0) {
                ListPopupOne dialog = new ListPopupOne(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + attr.getAttributeName(), Queries.getInstance().gettingYesorNoDropdownValuesDynamic(attr.getAttributeValueField(), attr.getAttributeDisplayField(), attr.getAttributeLookupKey(), attr.getAttributeSource(), farmerId, activityId, activityAssignmentId, attr.getAttributeId(), filterCond.toString()), view, mEntryArrIds.get(view.getId()));
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                dialog.show();
                dialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }
    };

    /**
     * Opens a checkbox picker for a Multiselect Dropdown. A source control's ENTRYID tag may hold
     * comma-separated ids, so each condition has the form "field IN ( ids )". For example, ids 3
     * and 7 on field F give "  and F IN (  3,7 ) ".
     */
    View.OnClickListener operationListenerMultiSelect = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof EditText) {
                EditText tvDialog = (EditText) view;
                tvDialog.setError(null);
            }

            int dialogAttId = (int) view.getTag(R.string.ATTRIBUTEID_SET);
            int dialogSetId = (int) view.getTag(R.string.SETID_SET);
            int dialogEntryId = view.getId();
            // The list is reset before the lookup. If the query below throws, the list stays empty
            // and the no-data toast shows instead of stale options.
            brandsList = new ArrayList<>();
            final AttributeModel attr = attributeHashmap.get(dialogAttId);
            StringBuilder filterCond = new StringBuilder();
            try {
                if (attr.getFilterAttribute1() == 0 && attr.getFilterAttribute2() == 0 && attr.getFilterAttribute3() == 0) {
                    filterCond = filterCond.append("");
                } else {
                    String filterAttr1Cond = "";
                    if (attr.getFilterAttribute1() != 0) {
                        if (!setsData.get(dialogSetId).get(attr.getFilterAttribute1()).getText().toString().equals("")) {
                            filterAttr1Cond = attributeHashmap.get(attr.getFilterAttribute1()).getAttributeDisplayField() + " IN (  " + setsData.get(dialogSetId).get(attr.getFilterAttribute1()).getTag(R.string.ENTRYID_SET) + " ) ";
                        } else {
                            filterAttr1Cond = "";
                            if (attributeHashmap.get(attr.getFilterAttribute1()).getIsMandatory() == 1)
                                setsData.get(dialogSetId).get(attr.getFilterAttribute1()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(attr.getFilterAttribute1()).getAttributeName());
                        }
                    }
                    String filterAttr2Cond = "";
                    if (attr.getFilterAttribute2() != 0) {
                        if (!setsData.get(dialogSetId).get(attr.getFilterAttribute2()).getText().toString().equals("")) {
                            filterAttr2Cond = attributeHashmap.get(attr.getFilterAttribute2()).getAttributeDisplayField() + " IN (  " + setsData.get(dialogSetId).get(attr.getFilterAttribute2()).getTag(R.string.ENTRYID_SET) + " ) ";
                        } else {
                            filterAttr2Cond = "";
                            if (attributeHashmap.get(attr.getFilterAttribute2()).getIsMandatory() == 1)
                                setsData.get(dialogSetId).get(attr.getFilterAttribute2()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(attr.getFilterAttribute2()).getAttributeName());
                        }
                    }
                    String filterAttr3Cond = "";
                    if (attr.getFilterAttribute3() != 0) {
                        if (!setsData.get(dialogSetId).get(attr.getFilterAttribute3()).getText().toString().equals("")) {
                            filterAttr3Cond = attributeHashmap.get(attr.getFilterAttribute3()).getAttributeDisplayField() + " IN (  " + setsData.get(dialogSetId).get(attr.getFilterAttribute3()).getTag(R.string.ENTRYID_SET) + " ) ";
                        } else {
                            filterAttr3Cond = "";
                            if (attributeHashmap.get(attr.getFilterAttribute3()).getIsMandatory() == 1)
                                setsData.get(dialogSetId).get(attr.getFilterAttribute3()).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + attributeHashmap.get(attr.getFilterAttribute3()).getAttributeName());
                        }
                    }
                    if (filterAttr1Cond.equals("") && filterAttr2Cond.equals("") && filterAttr3Cond.equals("")) {
                        filterCond = filterCond.append("");
                    } else {
                        filterCond = filterCond.append(" ");
                        if (!filterAttr1Cond.equals("")) {
                            filterCond = filterCond.append(" and " + filterAttr1Cond);
                        }

                        if (!filterAttr2Cond.equals("")) {
                            filterCond = filterCond.append(" and " + filterAttr2Cond);
                        }

                        if (!filterAttr3Cond.equals("")) {
                            filterCond = filterCond.append(" and " + filterAttr3Cond);
                        }
                    }
                }
            } catch (Exception e) {
                PLog.e(TAG, e, 0);
                filterCond = filterCond.append("");
            }
            try {
                // The query also receives this control's sequence id, pairID.setId.attributeId,
                // which is the same form that isDataValid saves.
                brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().gettingYesorNoDropdownValuesDynamic_PairId(attr.getAttributeValueField(), attr.getAttributeDisplayField(), attr.getAttributeLookupKey(), attr.getAttributeSource(), farmerId, activityId, activityAssignmentId, attr.getAttributeId(), filterCond.toString(), pairID + "." + dialogSetId + "." + dialogAttId));
            } catch (Exception e) {
                e.printStackTrace();
                PLog.e(TAG, e);
            }
            // The dialog opens only when at least one option was found; otherwise a no-data toast
            // is shown.
            if (brandsList != null && brandsList.size() != 0) {
                CustomCheckBoxDialog dialog = new CustomCheckBoxDialog(getActivity(), brandsList, ismba, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + attr.getAttributeName(), view, new EditText(context), attr.getMaxLength());
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                dialog.show();
                dialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } else {
                Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Checks every field of every set, marks failures with setError, and rebuilds
     * insertListAttributes as the rows to save. It returns false if any field fails but keeps
     * checking the rest, so all errors show at once. It must run before the insert in testMethod,
     * which saves whatever this method left in insertListAttributes.
     */
    public boolean isDataValid() {

        insertListAttributes.clear();
        productList.clear();
        boolean valid = true;
        for (Map.Entry<Integer, Map<Integer, EditText>> setsEntry : setsData.entrySet()) {
            // Prod and dist are collected per set from attributes 566 and 584 and start empty for
            // each set, so a pair is only formed within one set.
            String Prod = "";
            String dist = "";
            int setId = setsEntry.getKey();

            for (Map.Entry<Integer, EditText> entry : setsEntry.getValue().entrySet()) {
                int attributeId = entry.getKey();
                EditText editText = entry.getValue();
                boolean validData = false;
                // A new AttributeModel is built from the shared definition for each field, and the
                // value and ids are set on that new object rather than on the entry in
                // attributeHashmap.
                AttributeModel model = new AttributeModel(attributeHashmap.get(attributeId));
                try {
                    if (model.getIsMandatory() != 1) {
                        if (editText.getText().toString().trim().length() == 0) {
                            // An empty optional field is stored without further checks
                            validData = true;
                        } else {
                            // A minLength of 0 disables the length check, and the field then
                            // counts as valid so far.
                            if (model.getMinLength() != 0) {
                                if (editText.getText().toString().length() >= model.getMinLength()) {
                                    validData = true;
                                } else {
                                    valid = false;
                                    editText.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + model.getAttributeName() + " - " + model.getMinLength());
                                    validData = false;
                                }
                            } else
                                validData = true;
                            // TextBoxND text must parse as a float. For example, "12.5" passes,
                            // while a lone "." throws and marks the field invalid.
                            if (model.getControlType().equals("TextBoxND")) {
                                try {
                                    float checkeditText = Float.parseFloat(editText.getText().toString());
                                } catch (Exception e) {
                                    valid = false;
                                    editText.setError("" + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                    validData = false;
                                }
                            }
                            if (model.getControlType().equalsIgnoreCase("TextBoxN") || model.getControlType().equalsIgnoreCase("TextBoxND")) {
                                // The minimum value is checked with Double.parseDouble. A value that
                                // does not parse as a number throws, and the catch at the end of the
                                // field loop handles it.
                                if (model.getMinValue() != 0) {
                                    String valueText = "0";
                                    if (editText.getText().toString().trim().length() > 0) {
                                        valueText = editText.getText().toString();
                                    }
                                    double value = Double.parseDouble(valueText);
                                    if (value < model.getMinValue()) {
                                        valid = false;
                                        editText.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + model.getAttributeName() + " - " + model.getMinValue());
                                        validData = false;
                                    }
                                }
                            }
                            if (validData)
                                editText.setError(null);
                        }
                    } else {
                        // A mandatory field fails when it is blank after trimming. Otherwise it
                        // goes through the same length, decimal and minimum-value checks as an
                        // optional field.
                        if (editText.getText().toString().trim().length() == 0) {
                            valid = false;
                            editText.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + model.getAttributeName());
                            validData = false;
                        } else {
                            if (model.getMinLength() != 0) {
                                if (editText.getText().toString().trim().length() >= model.getMinLength()) {
                                    validData = true;
                                } else {
                                    valid = false;
                                    editText.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + model.getAttributeName() + " - " + model.getMinLength());
                                    validData = false;
                                }
                            } else
                                validData = true;

                            if (model.getControlType().equals("TextBoxND")) {
                                try {
                                    float checkeditText = Float.parseFloat(editText.getText().toString());
                                } catch (Exception e) {
                                    valid = false;
                                    editText.setError("" + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_invalidNumberText()));
                                    validData = false;
                                }
                            }

                            if (model.getControlType().equalsIgnoreCase("TextBoxN") || model.getControlType().equalsIgnoreCase("TextBoxND")) {
                                if (model.getMinValue() != 0) {
                                    String valueText = "0";
                                    if (editText.getText().toString().trim().length() > 0) {
                                        valueText = editText.getText().toString();
                                    }

                                    double value = Double.parseDouble(valueText);
                                    if (value < model.getMinValue()) {
                                        valid = false;
                                        editText.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + model.getAttributeName() + " - " + model.getMinValue());
                                        validData = false;
                                    }
                                }
                            }

                            if (validData)
                                editText.setError(null);
                        }
                    }
                    // Only fields that passed are added to insertListAttributes. Each gets the
                    // sequence id pairID.setId.attributeId and the child level id pairID.setId.
                    if (validData) {
                        // For a Dropdown the stored value is the selected id from the ENTRYID tag,
                        // not the shown text. A control with no tag stores an empty string.
                        if (model.getControlType().equalsIgnoreCase("DropDown")) {
                            if (editText.getTag(R.string.ENTRYID_SET) == null) {
                                model.setAttributeValue("");
                            } else {
                                model.setAttributeValue(editText.getTag(R.string.ENTRYID_SET).toString());
                            }
                            model.setSequenceId(pairID + "." + setId + "." + model.getAttributeId());
                            model.setChildLevelId(pairID + "." + setId);
                            insertListAttributes.add(model);


                            // Prod and dist take the shown text of these two dropdowns, not their
                            // ids.
                            if (model.getAttributeId() == 566) {
                                Prod = editText.getText().toString();
                            }
                            if (model.getAttributeId() == 584) {
                                dist = editText.getText().toString();
                            }

                        } else if (model.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                            if (editText.getTag(R.string.ENTRYID_SET) == null) {
                                model.setAttributeValue("");
                                model.setSequenceId(pairID + "." + setId + "." + model.getAttributeId());
                                model.setChildLevelId(pairID + "." + setId);
                                insertListAttributes.add(model);
                            } else {
                                String textValue = editText.getTag(R.string.ENTRYID_SET).toString();
                                String[] strArray = textValue.split(",");
                                if (strArray.length > 0) {
                                    for (String thisString : strArray) {

                                        AttributeModel newModel = new AttributeModel(attributeHashmap.get(attributeId));
                                        newModel.setAttributeValue(thisString);
                                        newModel.setSequenceId(pairID + "." + setId + "." + model.getAttributeId());
                                        newModel.setChildLevelId(pairID + "." + setId);
                                        insertListAttributes.add(newModel);
                                    }
                                } else {
                                    model.setAttributeValue("");
                                    model.setSequenceId(pairID + "." + setId + "." + model.getAttributeId());
                                    model.setChildLevelId(pairID + "." + setId);
                                    insertListAttributes.add(model);
                                }
                            }


                        } else {
                            // All other control types store the text as typed.
                            model.setAttributeValue(editText.getText().toString());
                            model.setSequenceId(pairID + "." + setId + "." + model.getAttributeId());
                            model.setChildLevelId(pairID + "." + setId);
                            insertListAttributes.add(model);
                        }
                    }

                    // A product/distributor pair may only be entered once across all sets. It is
                    // checked once per set, on whichever of the two fields completes it.
                    if ((attributeId == 566 || attributeId == 584) && Prod != null && Prod.length() > 0 && dist != null && dist.length() > 0) {
                        ProductAndDistributorData productAndDistributorData = new ProductAndDistributorData(Prod, dist);
                        // contains relies on ProductAndDistributorData's equals to find a pair
                        // already taken by an earlier set. The error is placed on the field that
                        // completed the pair in this set.
                        if (productList.contains(productAndDistributorData)) {
                            valid = false;
                            Toast.makeText(context, "Duplicate Product/Distributor", Toast.LENGTH_LONG).show();
                            editText.setError("Duplicate Product/Distributor");
                        } else {
                            productList.add(productAndDistributorData);
                        }
                    }
                } catch (Exception e) {
                    // If a field's checks throw, for example from parseDouble on non-numeric text,
                    // the error is logged and the field is left out of insertListAttributes. The
                    // throw itself does not change valid.
                    PLog.e(TAG, e);
                }
            }

        }

        return valid;
    }

    /**
     * Index-based check over mEntryArr: entry i is validated against listAttribs.get(i). The list
     * passed in must follow the same order and be at least as long as mEntryArr. Unlike
     * isDataValid, it applies the minimum-value check to any control type and builds no rows to
     * save.
     */
    public boolean onValidate(List<AttributeModel> listAttribs) {
        boolean valid = true;
        for (int i = 0; i < mEntryArr.size(); i++) {
            AttributeModel model = listAttribs.get(i);
            try {
                boolean validData = false;
                // A blank mandatory field gets its error and skips the remaining checks through
                // continue. A blank optional field is skipped without any checks.
                if (model.getIsMandatory() == 1) {
                    if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
                        valid = false;
                        mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + model.getAttributeName());
                        continue;
                    } else if (model.getMinLength() != 0) {
                        if (mEntryArr.get(i).getText().toString().trim().length() >= model.getMinLength()) {
                            validData = true;
                        } else {
                            valid = false;
                            mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + model.getAttributeName() + " - " + model.getMinLength());
                            validData = false;
                        }
                    } else
                        validData = true;
                    // A minimum value of 0 means no minimum. Non-numeric text throws in
                    // parseDouble and goes to the catch, so valid is not changed for that field.
                    if (model.getMinValue() != 0) {
                        String valueText = "0";
                        if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
                            valueText = mEntryArr.get(i).getText().toString();
                        }
                        double value = Double.parseDouble(valueText);
                        if (value < model.getMinValue()) {
                            valid = false;
                            mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + model.getAttributeName() + " - " + model.getMinValue());
                            validData = false;
                        }
                    }
                    if (validData) {
                        mEntryArr.get(i).setError(null);
                    }
                } else if (model.getIsMandatory() != 1) {
                    if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
                        continue;
                    } else if (model.getMinLength() != 0) {
                        if (mEntryArr.get(i).getText().toString().length() >= model.getMinLength()) {
                            validData = true;
                        } else {
                            valid = false;
                            mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + model.getAttributeName() + " - " + model.getMinLength());
                            validData = false;
                        }
                    } else
                        validData = true;
                    if (model.getMinValue() != 0) {
                        String valueText = "0";

                        if (mEntryArr.get(i).getText().toString().trim().length() > 0) {
                            valueText = mEntryArr.get(i).getText().toString();
                        }
                        double value = Double.parseDouble(valueText);
                        if (value < model.getMinValue()) {
                            valid = false;
                            mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + model.getAttributeName() + " - " + model.getMinValue());
                            validData = false;
                        }
                    }
                    if (validData)
                        mEntryArr.get(i).setError(null);
                }
            } catch (Exception e) {
                PLog.e(TAG, e);
            }
        }
        return valid;
    }

    /**
     * Runs before onCreateView. The host activity must implement ChildAttributeLevelListener; if
     * the cast fails, the error is logged and childAttributeLevelListener stays null.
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

        // The location lookup is retried when this broadcast says GPS was turned on. The receiver
        // is removed in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.GPSTurnedOnResult");
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                mLocalBroadcastReceiver, filter);

    }

    /**
     * Builds the view tree once and caches it in rootView, so later calls return the same tree
     * with its entered values. The order matters: init creates the lists and finds the widgets,
     * getData fills the attribute lists and the set count, and setListeners then builds the sets
     * from them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            setCount = 0;
            rootView = inflater.inflate(R.layout.child_attribute_layout_demo, container, false);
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

    /**
     * Unregisters the receiver that onCreate registered, so the GPS broadcast no longer reaches
     * this fragment.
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
     * Holds one hidden EditText per built control, indexed by that control's id from
     * mForOperations. Dropdown pickers receive the matching entry together with the tapped view.
     */
    private List<EditText> mEntryArrIds;
    /**
     * Rows produced by isDataValid and written by testMethod.
     */
    private List<AttributeModel> insertListAttributes;
    /**
     * Maps attribute id to its definition. It is filled the first time an id is met while building
     * sets, and listeners, watchers and validation read their rules from it.
     */
    private HashMap<Integer, AttributeModel> attributeHashmap;

    //INstantiating.
    private void init() {
        addvillageLayout = (LinearLayout) rootView.findViewById(R.id.villageviewLayout);


        btnAdd = (FloatingActionButton) rootView.findViewById(R.id.BtnAdd_noofvillages);
        btnfinish = (Button) rootView.findViewById(R.id.BtnFinish_noofvillages);
        productList = new ArrayList<>();
        mEntryArr = new ArrayList<EditText>();
        mImageviews = new ArrayList<ImageView>();
        context = getActivity();
        getDataFromDB = GetDataFromDB.getInstance();
        queries = Queries.getInstance();
        mEntryArrIds = new ArrayList<EditText>();
        insertListAttributes = new ArrayList<AttributeModel>();
        attributeHashmap = new HashMap<>();
        gestureDetector = new GestureDetector(context, new SingleTapConfirm());
        addvillageLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back));
        mLocationUtils = new LocationUtils();
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    /**
     * Reads the screen's keys from the fragment arguments and runs two queries: the saved child
     * values for this transaction and the attribute definitions for parentAttributeId. Any
     * failure, including null arguments, is logged and leaves the remaining fields at their
     * defaults. The date picker's starting date is set to today.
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
            childValuelistAttributes = (GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getChildValuesAttributeQueryUpdate(farmerId, activityId, parentAttributeId, activityAssignmentId, transId)));
            AlertlistAttributes = (GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getSelectedAttributeQueryUpdate(farmerId, activityId, parentAttributeId)));
            listAttributes = childValuelistAttributes;
            final Calendar c = Calendar.getInstance();
            mDay = c.get(Calendar.DAY_OF_MONTH);
            mMonth = c.get(Calendar.MONTH);
            mYear = c.get(Calendar.YEAR);
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
    }

    /**
     * Each initial set is built with isTagAdd true, so values saved under its sequence id are
     * loaded. A set can also add further sets itself when saved rows exist beyond it. The add
     * button builds an empty set, and the finish button saves.
     */
    private void setListeners() {
        for (int i = 0; i < countVillage; i++) {
            addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, null, true, childValuelistAttributes != null && childValuelistAttributes.size() > 0);
        }
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, null, false, false);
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
     * Saves only when isDataValid passes. The stored child rows for this farmer, activity,
     * assignment and parent are deleted before the insert, so saving again replaces them instead
     * of adding copies. If either step throws, the error is logged and addOrDeleteTab is still
     * called.
     */
    public void testMethod() {
        if (isDataValid()) {
            try {
                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().deleteFarmerDetailsChildActivity(farmerId, activityId, activityAssignmentId, parentAttributeId));
                InsertDataIntoDB.insertFarmerActivityDetailsWithSequenceId(insertListAttributes, farmerId, activityId, isPlanned, ISNOTDONE, assignmentID, 1, segmentId, transId, activityAssignmentId, "");
            } catch (Exception e) {
                PLog.e(TAG, e);
                e.printStackTrace();
            }
            onDestroy();
            childAttributeLevelListener.addOrDeleteTab(ISDONE, 0, 0, "");
        }
    }

    /**
     * Builds one set: a horizontal row tagged with its set number, one column per attribute in
     * AlertlistAttributes, and a fresh attribute map registered in setsData. Values come from data
     * when it is given, which is the rebuild case. Otherwise they come from saved rows when
     * isTagAdd is set, and otherwise they are empty. The outer loop body runs exactly once.
     */
    private void addDynamicLayoutVillageDetails(final int parentAttribId, final LinearLayout addvillageLayout, Map<Integer, String> data, boolean isTagAdd, boolean isSelectedQuantiy) {
        for (int i = 0; i < 1; i++) {
            AttributeModel attributelist2 = new AttributeModel();
            attributeMap = new HashMap<>();
            if (AlertlistAttributes.size() > 0) {

                LinearLayout keylayout = new LinearLayout(context);
                keylayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                keylayout.setOrientation(LinearLayout.HORIZONTAL);
                keylayout.setGravity(Gravity.CENTER_VERTICAL);
                keylayout.setId(layoutId);

                RelativeLayout LytSpinner = new RelativeLayout(context);
                LytSpinner.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                TextView tvvillage = new TextView(context);
                tvvillage.setTextColor(Color.DKGRAY);


                // setCount is incremented here, before any control is made, so every control and
                // the saved-row lookups below use the new set's number.
                tvvillage.setText("Set " + (++setCount));
                android.widget.RelativeLayout.LayoutParams params_cb = new android.widget.RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_cb.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);
                keylayout.setTag(setCount);

                for (int i1 = 0; i1 < AlertlistAttributes.size(); i1++) {

                    AttributeModel attrModel = AlertlistAttributes.get(i1);
                    String value = "";
                    attributelist2 = attrModel;
                    // The saved value is matched by sequence id. For example, pairID "12", set 2
                    // and attribute 40 look up "12.2.40".
                    if (childValuelistAttributes.size() > 0 && isTagAdd) {
                        AttributeModel valuelist = performFiltering(childValuelistAttributes, pairID + "." + setCount + "." + attrModel.getAttributeId(), attrModel.getAttributeId());
                        value = valuelist.getAttributeValue();
                        Log.d("test", value + "-----values");
                    }
                    // The first definition seen for an attribute id is kept, and it is the same
                    // object as the list element used here.
                    if (attributeHashmap.get(attrModel.getAttributeId()) == null) {
                        attributeHashmap.put(attrModel.getAttributeId(), attrModel);
                    }
                    // When rebuilding, values come from data; a missing or empty entry becomes an
                    // empty string.
                    if (data != null) {
                        if (data.get(attrModel.getAttributeId()) != null && !data.get(attrModel.getAttributeId()).equals("")) {
                            value = data.get(attrModel.getAttributeId());
                        } else {
                            value = "";
                        }
                    }
                    // The value is written onto the list element itself, and
                    // addOperationsDynamicLayout reads it back through attr. The same model object
                    // is reused by every set, so it holds the value of whichever set was built
                    // last.
                    attrModel.setAttributeValue(value);
                    if (data != null) {
                        // isPresent is true only when rebuilding from data, where multi-select
                        // values are already ids.
                        addOperationsDynamicLayout(attrModel.getAttributeName(), attrModel.getControlType(), attrModel.getAttributeId(), value, attrModel, keylayout, true, attributeMap, setCount, AlertlistAttributes.size());
                    } else {
                        addOperationsDynamicLayout(attrModel.getAttributeName(), attrModel.getControlType(), attrModel.getAttributeId(), value, attrModel, keylayout, false, attributeMap, setCount, AlertlistAttributes.size());
                    }

                }
                keylayout.addView(LytSpinner);
                setsData.put(setCount, attributeMap);
                LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layParam.bottomMargin = 10;
                addvillageLayout.addView(keylayout, layParam);
                // When loading saved rows, a lookup is made for the next set number using the last
                // attribute built in this set. If a row is found, the next set is built the same
                // way, so saved sets beyond the initial count also appear. Each recursive call
                // makes the same check for the set after it.
                if (data == null && isTagAdd) {
                    AttributeModel valuelist1 = null;
                    valuelist1 = performFiltering(childValuelistAttributes, pairID + "." + (setCount + 1) + "." + attributelist2.getAttributeId(), attributelist2.getAttributeId());
                    if (valuelist1.getAttributeValue() != null && !valuelist1.getAttributeName().equalsIgnoreCase("")) {
                        addDynamicLayoutVillageDetails(parentAttributeId, this.addvillageLayout, null, isTagAdd, true);
                    }
                }
            } else {
                Toast.makeText(context.getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Removes one set and renumbers the rest from 1 by tearing down all views and rebuilding each
     * remaining set from its current values. For example, with sets 1, 2 and 3 and set 2 removed,
     * the old set 3 is rebuilt as set 2, so its sequence ids change at the next save.
     */
    private void refreshSetViews(int setId) {
        setsData.remove(setId);
        // A copy of the remaining sets is taken before setsData is cleared, because the rebuild
        // refills setsData.
        Map<Integer, Map<Integer, EditText>> setsData1 = new LinkedHashMap<>();
        setsData1.putAll(setsData);
        mForOperations = -1;
        mForDates = -1;
        setCount = 0;
        addvillageLayout.removeAllViews();
        mEntryArr.clear();
        mEntryArrIds.clear();
        setsData.clear();
        Map<Integer, Map<Integer, String>> setsData2 = new LinkedHashMap<>();
        int count = 0;
        for (Map.Entry<Integer, Map<Integer, EditText>> set : setsData1.entrySet()) {
            Map<Integer, EditText> obj = set.getValue();
            Map<Integer, String> data = new HashMap<>();
            for (Map.Entry<Integer, EditText> entry : obj.entrySet()) {
                // Dropdown and multi-select values are taken as ids from the ENTRYID tag, and
                // other types from the text. The rebuilt control turns the ids back into shown
                // text.
                if (attributeHashmap.get(entry.getKey()).getControlType().equalsIgnoreCase("Dropdown")) {

                    if (entry.getValue().getTag(R.string.ENTRYID_SET) != null) {
                        data.put(entry.getKey(), (String) entry.getValue().getTag(R.string.ENTRYID_SET).toString());

                    } else
                        data.put(entry.getKey(), "");
                } else if (attributeHashmap.get(entry.getKey()).getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                    if (entry.getValue().getTag(R.string.ENTRYID_SET) != null) {
                        data.put(entry.getKey(), (String) entry.getValue().getTag(R.string.ENTRYID_SET).toString());
                    } else
                        data.put(entry.getKey(), "");
                } else {
                    data.put(entry.getKey(), obj.get(entry.getKey()).getText().toString());
                }
            }
            // Each set is rebuilt from its captured values with isTagAdd false, so saved rows are
            // not consulted again.
            addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, data, false, true);
            count++;
            setsData2.put(count, data);

            // The set was built synchronously from data, so clearing the map afterwards does not
            // affect the new controls.
            data.clear();
        }
        setsData2.clear();
    }


    /**
     * Returns a new AttributeModel built from the saved row whose sequence id matches pair,
     * ignoring case, and whose attribute id matches. If several rows match, the last one wins
     * because the loop does not stop early. With no match, or an empty or null pair, it returns a
     * freshly constructed model. The input list is copied under a lock on this fragment before the
     * scan.
     */
    protected AttributeModel performFiltering(List<AttributeModel> receipeList, String pair, int attributeId) {
        List<AttributeModel> mUnFilteredData = new ArrayList<>();
        synchronized (this) {
            mUnFilteredData.addAll(receipeList);
        }
        AttributeModel attributelist = new AttributeModel();
        if (pair != null && !pair.equalsIgnoreCase("")) {

            for (AttributeModel user : mUnFilteredData) {
                if (user.getSequenceId().equalsIgnoreCase(pair) && user.getAttributeId() == attributeId) {
                    attributelist = new AttributeModel(user);
                }
            }
            return attributelist;
        } else
            return new AttributeModel();

    }

    /**
     * Builds one column for one attribute in the given set: a name label, the entry control chosen
     * by controlType, and a plus button when the attribute has child attributes. The control is
     * tagged with its attribute and set ids and placed in attributeMap and mEntryArr, and its
     * hidden partner goes into mEntryArrIds. controlType is compared ignoring case.
     */
    public void addOperationsDynamicLayout(String attributeName,
                                           String controlType, int attributeId, String value, AttributeModel
                                                   attr, LinearLayout keylayout, boolean
                                                   isPresent, Map<Integer, EditText> attributeMap, int setId, int AttributesizefortheLayout) {
        // Both counters advance together, so the id given to a Dropdown, Multiselect or DatePicker
        // equals the index its hidden partner will get in mEntryArrIds.
        mForOperations++;
        mForDates++;
        new EditText(context);


        LinearLayout lay1 = new LinearLayout(context);
        // Every column gets zero width and a weight equal to the attribute count, so columns share
        // the row equally. For example, with 4 attributes each column has weight 4 and takes a
        // quarter of the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, AttributesizefortheLayout);
        lay1.setLayoutParams(layoutParams);
        lay1.setOrientation(LinearLayout.VERTICAL);
        lay1.setGravity(Gravity.CENTER_VERTICAL);
        lay1.setPadding(0, 0, 0, 5);
        lay1.setId(layoutId);

        TextView tvname = new TextView(context);
        tvname.setTextColor(Color.DKGRAY);
        tvname.setText(attributeName);
        tvname.setGravity(Gravity.CENTER_HORIZONTAL);
        // A mandatory attribute's name gets a red asterisk through Html.fromHtml.
        if (attr.getIsMandatory() == 1) {
            tvname.setText(Html.fromHtml(attributeName + "<font color='#ff0000'>*</font>"));
        }
        mEntryEdt = null;

        // Character filter used by TextArea and TextBox. Only the first inserted character is
        // tested against letters, digits, ".", " " and ",". Accepted input is kept whole, rejected
        // input is dropped, and deletions, where start equals end, pass through unchanged.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (start < end) {
                    char inputSource = source.charAt(start);

                    if (Character.isLetterOrDigit(inputSource) ||
                            Character.toString(inputSource).equals(".") ||
                            Character.toString(inputSource).equals(" ") ||
                            Character.toString(inputSource).equals(",")
                            ) {
                        return source;
                    } else
                        return "";
                }
                return null;
            }
        };

        // A companion field is created for every control. For Dropdowns it receives the selected
        // id, whether from attribute 1's value, the default or the saved value.
        EditText hiddenet = null;
        hiddenet = new EditText(context);
        if (controlType.equalsIgnoreCase("Dropdown")) {

            mEntryEdt = new EditText(context);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setId);
            mEntryEdt.setId(mForOperations);
            mEntryEdt.setTextSize(12f);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16, 0);
            mEntryEdt.setOnClickListener(operationListener);
            mEntryEdt.setFocusable(false);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setMaxLines(2);

            // For attribute 1 the crop name is shown and the value is kept in cropId. DatePicker
            // fields built later in this or following sets use cropId to look up their date. The
            // general block below then sets this control's text and tag again, as it does for
            // every dropdown.
            if (attr.getAttributeId() == 1) {
                try {
                    if (attr.getAttributeValue() == null || attr.getAttributeValue().trim().length() == 0) {
                        mEntryEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                    } else {
                        String controlValue = "";
                        cropId = attr.getAttributeValue();
                        controlValue = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getCropNameQuery(attr.getAttributeValue()));
                        if (controlValue != null) {
                            mEntryEdt.setText(controlValue);
                            hiddenet.setText(attr.getAttributeValue());
                        } else {
                            mEntryEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                        }
                    }
                } catch (Exception e) {
                    PLog.e(TAG, e);
                }
            } else {
                if (attr.getAttributeValue() == null || attr.getAttributeValue().trim().length() == 0) {

                    mEntryEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                } else {
                    String values = attr.getAttributeValue();
                    mEntryEdt.setText(values);
                }
            }

            // Sets the final text and ENTRYID tag for every dropdown. A saved value is turned into
            // display text by getDropdownValueKey and its id goes into the tag. With no value, a
            // non-empty default is used the same way. Otherwise only the hint shows.
            if (attr.getAttributeValue() == null || attr.getAttributeValue().trim().length() == 0) {
                if (attr.getAttributeDefaultValue() == null || attr.getAttributeDefaultValue().equalsIgnoreCase("")) {
                    mEntryEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                } else {
                    String values = getDataFromDB.getDropdownValueKeyDefault(attr);
                    mEntryEdt.setText(values);
                    mEntryEdt.setTag(R.string.ENTRYID_SET, attr.getAttributeDefaultValue());
                    hiddenet.setText(attr.getAttributeDefaultValue());
                }
            } else {
                String values = getDataFromDB.getDropdownValueKey(attr);
                mEntryEdt.setText(values);
                mEntryEdt.setTag(R.string.ENTRYID_SET, attr.getAttributeValue());
                hiddenet.setText(attr.getAttributeValue());
            }
            // The watcher is added after the initial text is set, so filling the control here does
            // not clear its dependent fields.
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, attr.getMinValue(), attr.getMaxValue(), attr));

        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {

            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setId);
            mEntryEdt.setId(mForOperations);
            mEntryEdt.setTextSize(12f);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setFocusable(false);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16, 0);
            mEntryEdt.setOnClickListener(operationListenerMultiSelect);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setMaxLines(2);
            // The raw value is shown first and is replaced by the selected brand names if the
            // lookup below succeeds. If the lookup throws, the outer catch keeps this text.
            if (attr.getAttributeValue() != null && attr.getAttributeValue().trim().length() != 0) {
                mEntryEdt.setText(value);
            }
            try {
                if (attr.getAttributeValue() == null || attr.getAttributeValue().trim().length() == 0) {
                    mEntryEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                } else {
                    // isPresent means the value already holds ids from a rebuild, so brands are
                    // fetched by those ids. Otherwise they are fetched by this control's sequence
                    // id.
                    if (isPresent) {
                        try {
                            brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().getActivityAssociatedDataQry_byIds(farmerId, attr.getAttributeValue(), attr, activityAssignmentId, transId));
                        } catch (Exception e) {
                            PLog.e(TAG, e);
                        }
                    } else {
                        try {
                            brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().getActivityAssociatedDataQry_Pairid(farmerId, String.valueOf(activityId), attr, activityAssignmentId, transId, pairID + "." + setId + "." + attr.getAttributeId()));
                        } catch (Exception e) {
                            PLog.e(TAG, e);
                        }
                    }
                    // Selected brands are joined in list order. For example, A with id 3 selected,
                    // B with id 5 not selected and C with id 7 selected give text "A,C" and tag
                    // "3,7". Their ids and names are also added to the static Items lists, which
                    // are shared outside this fragment.
                    StringBuilder brandStr = new StringBuilder();
                    StringBuilder brandStrbyId = new StringBuilder();
                    int selectedCount = 0;
                    for (int b = 0; b < brandsList.size(); b++) {
                        if (brandsList.get(b).getBrandSelected() != null) {
                            Items.selectedItemIds.add(brandsList.get(b).getBrandId());
                            Items.selectedItems.add(brandsList.get(b).getBrandName());
                            if (selectedCount > 0) {
                                brandStr.append(",");
                                brandStrbyId.append(",");
                            }
                            brandStr.append(brandsList.get(b).getBrandName());
                            brandStrbyId.append(brandsList.get(b).getBrandId());
                            selectedCount++;
                        }
                    }
                    String values = brandStr.toString();
                    if (values != null) {
                        mEntryEdt.setText(values);
                        mEntryEdt.setTag(R.string.ENTRYID_SET, brandStrbyId.toString());
                    } else
                        mEntryEdt.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
                }
            } catch (Exception e) {
                PLog.e(TAG, e);
            }
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, attr.getMinValue(), attr.getMaxValue(), attr));


        } else if (controlType.equalsIgnoreCase("DatePicker")) {

            mDatetext = new EditText(context);
            mDatetext.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mDatetext.setTag(R.string.SETID_SET, setId);
            mDatetext.setId(mForDates);
            mDatetext.setTextSize(12f);
            mDatetext.setSingleLine(true);
            mDatetext.setGravity(Gravity.CENTER);
            mDatetext.setBackgroundResource(R.drawable.edit_bg_custom);
            mDatetext.setOnClickListener(datesListener);
            mDatetext.setFocusable(false);
            mDatetext.setMinLines(2);
            mDatetext.setMaxLines(2);
            try {
                // A crop id from an earlier attribute-1 dropdown takes priority: its date from
                // getDOSQuery is shown instead of the saved value. A crop id of "0" counts as
                // none. dos is a field and keeps the last date found, which later sets also show.
                if (cropId != null && cropId.trim().length() > 0 && !cropId.equalsIgnoreCase("0")) {
                    dos = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDOSQuery(farmerId, cropId));
                }
                if (dos != null && dos.trim().length() > 0) {
                    mDatetext.setText(dos);
                } else {
                    if (attr.getAttributeValue() != null && attr.getAttributeValue().trim().length() != 0) {
                        mDatetext.setText(attr.getAttributeValue());
                    } else
                        mDatetext.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectDateText()));
                }
            } catch (Exception e) {
                PLog.e("Attribute", e);
            }
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setId);
            mEntryEdt.setTextSize(12f);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setMaxLines(2);
            // TextArea combines the character filter with the attribute's maximum length.
            mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(attr.getMaxLength())});
            // A default of "0" or "" counts as none, and then the saved value is set as text even
            // when it is empty. A real default is shown only as a hint, and only when there is no
            // saved value.
            if (attr.getAttributeDefaultValue().equalsIgnoreCase("0") || attr.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(attr.getAttributeValue());
            } else {
                if (attr.getAttributeValue() != null && attr.getAttributeValue().trim().length() != 0) {
                    mEntryEdt.setText(attr.getAttributeValue());
                } else
                    mEntryEdt.setHint(attr.getAttributeDefaultValue());
            }
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(false);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setId);
            mEntryEdt.setTextSize(12f);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setMaxLines(2);
            // TextBoxN limits digits with the NumericDigitsInputFilter from UtilDeclarations, and
            // its watcher enforces the maximum value.
            mEntryEdt.setFilters(new InputFilter[]{new UtilDeclarations.NumericDigitsInputFilter(attr.getMaxLength())});
            // Unlike Dropdown, the watcher is attached before the initial setText, so loaded
            // values also go through the maximum-value check.
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, attr.getMinValue(), attr.getMaxValue(), attr));

            if (attr.getAttributeValue() != null && attr.getAttributeValue().trim().length() != 0) {
                mEntryEdt.setText(attr.getAttributeValue());
            }
            if (attr.getAttributeDefaultValue().equalsIgnoreCase("0") || attr.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(attr.getAttributeValue());
            } else {
                if (attr.getAttributeValue() != null && attr.getAttributeValue().trim().length() != 0)
                    mEntryEdt.setText(attr.getAttributeValue());
                else
                    mEntryEdt.setHint(attr.getAttributeDefaultValue());
            }
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setId);
            mEntryEdt.setTextSize(12f);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setMaxLines(2);
            mEntryEdt.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            // TextBoxND uses the inner DecimalDigitsInputFilter with the attribute's maximum
            // length and 2 decimal places.
            mEntryEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(attr.getMaxLength(), 2)});
            mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, attr.getMinValue(), attr.getMaxValue(), attr));
            if (attr.getAttributeDefaultValue().equalsIgnoreCase("0") || attr.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(attr.getAttributeValue());
            } else {
                if (attr.getAttributeValue() != null && attr.getAttributeValue().trim().length() != 0)
                    mEntryEdt.setText(attr.getAttributeValue());
                else
                    mEntryEdt.setHint(attr.getAttributeDefaultValue());
            }

        } else if (controlType.equalsIgnoreCase("TextBox")) {

            mEntryEdt = new EditText(context);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setId);
            mEntryEdt.setTextSize(12f);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setMaxLines(2);
            mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(attr.getMaxLength())});
            mEntryEdt.setInputType(InputType.TYPE_CLASS_TEXT);
            // Attribute ids 20 and 21 are counted so their two columns share locationLayout with
            // the location button.
            if (attributeId == 21 || attributeId == 20) {
                locationFlag++;
            }

            // Latitude and Longitude fields, matched by name, replace the earlier filters with a
            // decimal filter and carry their name as a plain tag, which onLocFound looks for.
            // Other text boxes replace the maximum-length filter with a fixed 30-character limit.
            if (attr.getAttributeName().equalsIgnoreCase("Latitude") || attr.getAttributeName().equalsIgnoreCase("Longitude")) {
                mEntryEdt.setFilters(new InputFilter[]{new UtilDeclarations.DecimalDigitsInputFilter(4, 6)});
                mEntryEdt.setTag(attr.getAttributeName());
            } else {
                mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});
            }
            if (attr.getAttributeDefaultValue().equalsIgnoreCase("0") || attr.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(attr.getAttributeValue());
            } else {
                if (attr.getAttributeValue() != null && attr.getAttributeValue().trim().length() != 0)
                    mEntryEdt.setText(attr.getAttributeValue());
                else
                    mEntryEdt.setHint(attr.getAttributeDefaultValue());
            }

        } else if (controlType.equalsIgnoreCase("NumberBox")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setTextSize(12f);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setId);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setMaxLines(2);
            mEntryEdt.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            // NumberBox accepts only digits and "." through its key listener, and its length is
            // capped by the attribute's maximum length.
            mEntryEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            mEntryEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(attr.getMaxLength())});
            if (attr.getAttributeDefaultValue().equalsIgnoreCase("0") || attr.getAttributeDefaultValue().equalsIgnoreCase("")) {
                mEntryEdt.setText(attr.getAttributeValue());
            } else {
                if (attr.getAttributeValue() != null && attr.getAttributeValue().trim().length() != 0)
                    mEntryEdt.setText(attr.getAttributeValue());
                else
                    mEntryEdt.setHint(attr.getAttributeDefaultValue());
            }
        } else if (controlType.equalsIgnoreCase("Label")) {
            mEntryEdt = new EditText(context);
            mEntryEdt.setSingleLine(true);
            mEntryEdt.setTextSize(12f);
            mEntryEdt.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            mEntryEdt.setTag(R.string.SETID_SET, setId);
            mEntryEdt.setBackgroundResource(R.drawable.edit_bg_custom);
            mEntryEdt.setGravity(Gravity.CENTER);
            mEntryEdt.setEnabled(false);
            mEntryEdt.setMinLines(2);
            mEntryEdt.setMaxLines(2);
            // A Label shows value, which equals the attribute value set just before this call. An
            // empty value or "NA" hides the field but keeps its space.
            if (attr.getAttributeValue() != null && attr.getAttributeValue().trim().length() != 0
                    && !attr.getAttributeValue().equalsIgnoreCase("NA")) {
                mEntryEdt.setText(value);
            } else {
                mEntryEdt.setVisibility(View.INVISIBLE);
            }
        } else if (controlType.equalsIgnoreCase("image")) {
            // The camera icon is replaced by the stored picture when imageDetails points to a file
            // that exists. The plain tag combines attribute id and set id with "###".
            imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.cam);
            imageView.setTag(attributeId + "###" + setId);
            imageView.setTag(R.string.ATTRIBUTEID_SET, attributeId);
            imageView.setTag(R.string.SETID_SET, setId);
            imageView.setPadding(0, 10, 0, 10);
            if (imageDetails != null) {
                File file = new File(imageDetails.getPicturePath());
                if (file.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    imageView.setImageBitmap(myBitmap);
                }
            }
            mImageviews.add(imageView);
            // Tapping opens PictureReporting with the activity, assignment, attribute and farmer
            // ids.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PictureReporting.class);
                    intent.putExtra("activityId", activityId);
                    intent.putExtra("assignmentId", assignmentID);
                    intent.putExtra("attributeId", attributeId);
                    intent.putExtra("farmerId", farmerId);
                    startActivity(intent);
                }
            });
        }

        TextView tvEmpty = new TextView(context);
        LinearLayout.LayoutParams params_edittext = new LinearLayout.LayoutParams(0,
                0);
        LinearLayout.LayoutParams params_empty = new LinearLayout.LayoutParams(0,
                0);
        LinearLayout.LayoutParams params_image;
        LinearLayout.LayoutParams params_textarea;
        LinearLayout.LayoutParams params_val;
        LinearLayout.LayoutParams params_btn_all;
        LinearLayout.LayoutParams params_cb;

        // Layout weights depend on whether the attribute has child attributes, which is queried
        // for each control. With children, the label gets weight 0.6 and the plus button 0.9;
        // without, they get 0.5 and 0.2.
        if (getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeId, activityId)) != 0) {
            params_image = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, 0.45f);
            params_image.gravity = Gravity.CENTER;
            params_cb = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.60f);
            params_val = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, .50f);
            params_val.leftMargin = 10;
            params_btn_all = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.9f);
            params_btn_all.gravity = Gravity.TOP;
            params_textarea = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, .50f);
            params_textarea.leftMargin = 10;
        } else {
            params_image = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, 0.45f);
            params_image.gravity = Gravity.CENTER;
            params_cb = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.50f);
            params_val = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, .50f);
            params_val.leftMargin = 10;
            params_textarea = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, .40f);
            params_textarea.leftMargin = 10;
            params_btn_all = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f);
        }

        tvname.setLayoutParams(params_cb);
        hiddenet.setLayoutParams(params_edittext);
        tvEmpty.setLayoutParams(params_empty);

        if (controlType.equalsIgnoreCase("NumberBox")) {
            mEntryEdt.setLayoutParams(params_val);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            mEntryEdt.setLayoutParams(params_val);
        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            mEntryEdt.setLayoutParams(params_val);
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            mEntryEdt.setLayoutParams(params_val);
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            mDatetext.setLayoutParams(params_val);
        } else if (controlType.equalsIgnoreCase("Label")) {
            mEntryEdt.setLayoutParams(params_val);
        } else if (controlType.equalsIgnoreCase("image")) {
            imageView.setLayoutParams(params_image);
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            mEntryEdt.setLayoutParams(params_textarea);
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            mEntryEdt.setLayoutParams(params_val);
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            mEntryEdt.setLayoutParams(params_val);
        }

        // Attribute names are shown only above the first set
        if (setId == 1) {
            lay1.addView(tvname);
        }
        if (controlType.equalsIgnoreCase("NumberBox")) {
            lay1.addView(mEntryEdt);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            lay1.addView(mEntryEdt);
        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            lay1.addView(mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            lay1.addView(mEntryEdt);
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            lay1.addView(mDatetext);
        } else if (controlType.equalsIgnoreCase("Label")) {
            lay1.addView(mEntryEdt);
        } else if (controlType.equalsIgnoreCase("image")) {

            lay1.addView(imageView);
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            lay1.addView(mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            lay1.addView(mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            lay1.addView(mEntryEdt);
        }

        // A read-only attribute's entry field is disabled and given the disabled background by
        // setEditableFalse.
        if (lay1.getChildAt(1) != null && lay1.getChildAt(1) instanceof EditText) {
            EditText et = (EditText) lay1.getChildAt(1);
            if (attr.getIsReadOnly() == 1) {
                setEditableFalse(et);
            }
        }

        // The plus button appears only for attributes with child attributes and carries the
        // attribute id as its tag.
        if (getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeId, activityId)) != 0) {
            Button AddButton = new Button(context);
            AddButton.setTag(attributeId);
            AddButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.plus));
            AddButton.setLayoutParams(params_btn_all);
            lay1.addView(AddButton);
            AddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // parent is the set row, whose tag is the set number. The first EditText in
                    // this column supplies the count passed on.
                    LinearLayout parent = (LinearLayout) v.getParent().getParent();
                    LinearLayout linearLayout = (LinearLayout) v.getParent();
                    for (int i1 = 0; i1 < linearLayout.getChildCount(); i1++) {
                        View vie = linearLayout.getChildAt(i1);
                        if (vie instanceof EditText) {
                            EditText etvalue = (EditText) vie;
                            // For example, set 2, attribute 40 and text "3" call addOrDeleteTab(1,
                            // 40, 3, pairID + ".2.40").
                            showAddVillageDetailsDialog(etvalue, v.getTag().toString(), parent.getTag().toString());

                            Toast.makeText(context, "" + etvalue.getText().toString(), Toast.LENGTH_SHORT).show();

                            break;
                        }
                    }
                }
            });
        }

        // While the count is 1, each column, including any non-location one, goes into
        // locationLayout instead of the set row. At 2 that column is added too, followed by a row
        // with an invisible spacer and the location button, and then the whole block is attached
        // to the set row.
        if (locationFlag == 1) {
            locationLayout = new LinearLayout(context);
            locationLayout.setOrientation(LinearLayout.VERTICAL);
            locationLayout.addView(lay1);
        } else if (locationFlag == 2) {
            locationLayout.addView(lay1);
            LinearLayout lay2 = new LinearLayout(context);
            lay2.setOrientation(LinearLayout.HORIZONTAL);
            lay2.setGravity(Gravity.CENTER_VERTICAL);
            lay2.setId(layoutId);
            TextView tvEmptyLay = new TextView(context);
            tvEmptyLay.setTextColor(Color.DKGRAY);
            tvEmptyLay.setVisibility(View.INVISIBLE);
            lay2.addView(tvEmptyLay, params_cb);
            locationBtn = new Button(context);
            locationBtn.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_getButton()));
            locationBtn.setTag(attributeName);
            locationBtn.setGravity(Gravity.CENTER);
            locationBtn.setTextColor(Color.WHITE);
            locationBtn.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.custom_btn));
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.45f);
            btnParams.leftMargin = 10;
            lay2.addView(locationBtn, btnParams);
            locationLayout.addView(lay2);
            keylayout.addView(locationLayout);
            locationFlag = 0;
            // The clicked button is remembered so onLocFound can find the latitude and longitude
            // fields next to it.
            locationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationView = v;
                    findCurrentLocation();
                }
            });
        } else {
            keylayout.addView(lay1);
        }
        // The hidden partner is added before the image branch below creates its own placeholder,
        // so every control gets one entry at the index of its id.
        mEntryArrIds.add(hiddenet);
        if (controlType.equalsIgnoreCase("NumberBox")) {
            mEntryArr.add(mEntryEdt);
            attributeMap.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBox")) {
            mEntryArr.add(mEntryEdt);
            attributeMap.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextArea")) {
            mEntryArr.add(mEntryEdt);
            attributeMap.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBoxND")) {
            mEntryArr.add(mEntryEdt);
            attributeMap.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("TextBoxN")) {
            mEntryArr.add(mEntryEdt);
            attributeMap.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("DropDown")) {
            mEntryArr.add(mEntryEdt);
            attributeMap.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
            mEntryArr.add(mEntryEdt);
            attributeMap.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            mEntryArr.add(mDatetext);
            attributeMap.put(attributeId, mDatetext);
        } else if (controlType.equalsIgnoreCase("Label")) {
            mEntryArr.add(mEntryEdt);
            attributeMap.put(attributeId, mEntryEdt);
        } else if (controlType.equalsIgnoreCase("image")) {
            // Images register a placeholder with text "NA", so a mandatory image attribute passes
            // the blank check in validation and saves "NA" as its value.
            hiddenet = new EditText(context);
            hiddenet.setText("NA");
            mEntryArr.add(hiddenet);
            attributeMap.put(attributeId, hiddenet);


        }
        // layoutId gives each column and the next set row sequential ids.
        layoutId++;
    }


    /**
     * Asks the host to open a child tab with mode 1, the attribute id, the count parsed from the
     * field and the sequence id pairID.set.attribute. Text that is not an integer throws
     * NumberFormatException, which is logged, and nothing is opened.
     */
    private void showAddVillageDetailsDialog(EditText etvalue, String attributeId, String tag) {
        try {
            if (childAttributeLevelListener != null)
                childAttributeLevelListener.addOrDeleteTab(1, Integer.parseInt(attributeId), Integer.parseInt(etvalue.getText().toString()), pairID + "." + tag + "." + attributeId);
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(TAG, e);
        }
    }

    /**
     * Makes a field unfocusable, unclickable and disabled, and swaps in the disabled background.
     */
    private void setEditableFalse(EditText et) {
        et.setFocusable(false);
        et.setClickable(false);
        et.setEnabled(false);
        et.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_bg_disable_custom));
    }

    /**
     * Watches one entry field. For dropdown types it clears the fields in the same set that filter
     * on this attribute. For numeric text boxes it undoes any edit that goes above the maximum
     * value.
     */
    private class CustomTextWatcher implements TextWatcher {
        private EditText editText;
        private long maxvalue;
        private long minValue;
        private String beforetext;
        private AttributeModel model;

        private CustomTextWatcher(EditText e, long min, long maxvalue, AttributeModel model) {
            editText = e;
            this.maxvalue = maxvalue;
            this.minValue = min;
            this.model = model;
        }

        /**
         * Remembers the text before each change so that afterTextChanged can restore it.
         */
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforetext = s.toString();
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            editText.setError(null);
            try {
                int setId = (int) editText.getTag(R.string.SETID_SET);
                if (model.getControlType().equalsIgnoreCase("Dropdown")) {
                    // Clearing a dependent's text fires that dependent's own watcher, so the
                    // clearing cascades. For example, if B filters on A and C filters on B,
                    // choosing A clears B, which then clears C. A dependent missing from this set
                    // throws, and the error is logged.
                    List<Integer> attrIds = filterAttributesByFilterAttribute(model.getAttributeId());
                    if (attrIds.size() > 0) {
                        for (int at : attrIds) {
                            setsData.get(setId).get(at).setText("");
                            setsData.get(setId).get(at).setTag(R.string.ENTRYID_SET, "");
                        }
                    }
                } else if (model.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                    List<Integer> attrIds = filterAttributesByFilterAttribute(model.getAttributeId());
                    if (attrIds.size() > 0) {
                        for (int at : attrIds) {
                            setsData.get(setId).get(at).setText("");
                            setsData.get(setId).get(at).setTag(R.string.ENTRYID_SET, "");
                        }
                    }
                } else if (model.getControlType().equalsIgnoreCase("TextBoxN") || model.getControlType().equalsIgnoreCase("TextBoxND")) {
                    // Empty text and a lone "." are skipped because they do not parse. A maxvalue
                    // of 0 means no maximum. For example, with maximum 100, typing a fourth digit
                    // into "100" makes "1000", which is reset to "100".
                    if (!s.toString().equalsIgnoreCase("") && !s.toString().equalsIgnoreCase(".")) {
                        float value = Float.parseFloat(s.toString());
                        if (maxvalue > 0 && value > maxvalue) {
                            editText.setText(beforetext);
                        }
                    }
                }
            } catch (Exception e) {
                PLog.e(TAG, e, 0);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * An id of 0 is ignored. Otherwise the date found for this crop goes into mDatetext, which
     * holds the most recently built date field, so only that one field is updated.
     */
    @Override
    public void onCropchangeListener(int Id) {
        if (Id != 0) {
            try {
                dos = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDOSQuery(farmerId, Integer.toString(Id)));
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
     * Without permission, this only requests it and returns, and the lookup runs again when the
     * GPS broadcast arrives. Only the LocationInfo callback is acted on.
     */
    private void findCurrentLocation() {
        if (!mLocationUtils.checkPermissions(getActivity())) {
            mLocationUtils.requestPermissions(getActivity());
        } else {
            try {
                FetchLocation fetchLocation = null;
                fetchLocation = new FetchLocation(mActivity, true, new OnLocationFoundListener() {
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
                }, TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks the columns of the block that holds the pressed location button. In each column it
     * takes the first EditText and, if that field is tagged Latitude or Longitude, writes the
     * matching coordinate. locationView is cleared afterwards.
     */
    public void onLocFound(LocationInfo locFound) {

        if (locationView.getTag().equals("Latitude") || locationView.getTag().equals("Longitude")) {
            ViewGroup lay = (ViewGroup) locationView.getParent().getParent();
            LinearLayout lay2;
            for (int i = 0; i < lay.getChildCount(); i++) {
                View v = lay.getChildAt(i);
                if (v instanceof LinearLayout) {
                    lay2 = (LinearLayout) v;
                    for (int i1 = 0; i1 < lay2.getChildCount(); i1++) {
                        View v1 = lay2.getChildAt(i1);
                        if (v1 instanceof EditText) {
                            EditText lat = (EditText) v1;
                            if ("Latitude".equals(lat.getTag())) {
                                lat.setText(locFound.getLatitude() + "");
                                break;
                            } else if ("Longitude".equals(lat.getTag())) {
                                lat.setText("" + locFound.getLongitude());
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
     * Builds the output file name from "PMC", the attribute name and position, so the same
     * attribute and position reuse one file. position also serves as the request code, and for
     * GET_CAM_IMG_FIRST the path is kept in image1Path.
     */
    private void captureImage(int position, String attributeName) {

        File fileLoc = new CompressHelper().getCompressLoaction(context);
        imageFile = new File(fileLoc + File.separator + "PMC" + attributeName + position + ".JPEG");

        if (position == GET_CAM_IMG_FIRST) {
            image1Path = imageFile.getAbsolutePath();
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority given here must match a FileProvider declared in the app manifest, or
        // getUriForFile throws.
        Uri outputFileUri = FileProvider.getUriForFile(getActivity(), "com.renrinex.pmcsulphurmills.provider", imageFile);

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        // On API 21 and lower, the URI grant is attached through ClipData with explicit read and
        // write flags so that the camera app can write to the FileProvider URI.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            cameraIntent.setClipData(ClipData.newRawUri("", outputFileUri));
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(cameraIntent, position);
    }

    /**
     * Shows a message that can only be closed with its OK button.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        builder.show();
    }

    private List<TextView> mattributesnamesArr;


    /**
     * Tests the existing text dest rather than the result of the edit, so one more digit is
     * accepted while dest still matches. With 5 the pattern is "[0-9]{0,4}": up to four digits let
     * a fifth in, and then further input is refused. Returning "" for a deletion still deletes,
     * because the removed range is replaced by nothing.
     */
    class NumericDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public NumericDigitsInputFilter(int digitsBeforeZero) {
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}");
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
     * Like the numeric filter, this checks dest before the edit. With 2 decimals the fraction part
     * allows one digit, so "12.3" accepts one more digit to make "12.34", after which further
     * input is refused.
     */
    class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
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

    /**
     * Puts the compressed image's thumbnail into imageView, which is the image field built most
     * recently.
     */
    CompressListener listener = new CompressListener() {
        @Override
        public void onComprssCompleteListener(String filePath) {
            File imgFile = new File(filePath);
            UtilDeclarations.loadDiskThumbnail(context, imageView, imgFile);
        }
    };

    /**
     * Remembers the tapped date field, then shows a picker that starts at the last chosen date, or
     * today before any choice.
     */
    View.OnClickListener datesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dateSelectedEdit = (EditText) v;
            getActivity().showDialog(DATEDIALOGID);
            DatePickerDialog dateview = new DatePickerDialog(context, mDateSetListener, mYear, mMonth, mDay);
            dateview.show();
        }
    };
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                // Stores the picked date and parses it as year, month index plus 1 and day. The
                // date is accepted only if it lies before the current moment; today passes because
                // it parses to midnight.
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = sdf.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        if (date.compareTo(new Date()) < 0) {
                            updateDisplay();

                        } else {
                            Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectProperDate()), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        PLog.e(TAG, e);
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Returns a date picker for DATEDIALOGID, and null for any other id.
     */
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case DATEDIALOGID:
                return new DatePickerDialog(context,
                        mDateSetListener,
                        mYear, mMonth, mDay);
        }
        return null;
    }

    /**
     * Writes mFiledStr into the field that opened the picker and keeps it in updateDOS.
     */
    private void setDate(int pose) {
        TextView et = dateSelectedEdit;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date date = sdf.parse(mFiledStr);
        } catch (ParseException e) {
            PLog.e(TAG, e);
        }
        et.setText(mFiledStr);
        updateDOS = mFiledStr;
    }

    /**
     * Builds the display text as day-month-year with no zero padding. For example, day 5 with
     * month index 2 gives "5-3-" followed by the year.
     */
    private void updateDisplay() {
        StringBuffer pickeddate = new StringBuffer()
                .append(mDay).append("-")
                .append(mMonth + 1).append("-")
                .append(mYear);
        mFiledStr = pickeddate.toString();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date date = sdf.parse(mFiledStr);
        } catch (ParseException e) {
            PLog.e(TAG, e);
        }
        setDate(datePos);
    }

    /**
     * Returns the ids of all known attributes that use filterAttributeId as any of their three
     * filters. For example, if B and C both filter on A, the result for A holds the ids of B and
     * C.
     */
    private List<Integer> filterAttributesByFilterAttribute(int filterAttributeId) {
        List<Integer> attrIds = new ArrayList<>();
        try {
            for (Map.Entry<Integer, AttributeModel> set : attributeHashmap.entrySet()) {
                AttributeModel model = set.getValue();
                if (model.getFilterAttribute1() == filterAttributeId || model.getFilterAttribute2() == filterAttributeId || model.getFilterAttribute3() == filterAttributeId) {
                    attrIds.add(model.getAttributeId());
                }
            }
        } catch (Exception e) {
            PLog.e(TAG, e, 0);
        }
        return attrIds;
    }


    /**
     * Adds a draggable floating image as a window through WindowManager. A single tap adds a new
     * set, and a drag moves the image.
     */
    private void addFView() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics appDisplayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(appDisplayMetrics);
        screenWidth = appDisplayMetrics.widthPixels;
        screenHight = appDisplayMetrics.heightPixels;
        inDragMode = false;
        globalView = new ImageView(context);
        globalView.setImageResource(R.drawable.add_img);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                UtilDeclarations.convertDiptoPix(50, context),
                UtilDeclarations.convertDiptoPix(50, context),
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With bottom-right gravity, params.x and params.y are offsets from the right and bottom
        // edges, so a larger raw touch coordinate yields a smaller offset.
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.x = UtilDeclarations.convertDiptoPix(15, context);
        params.y = UtilDeclarations.convertDiptoPix(120, context);

        globalView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (gestureDetector.onTouchEvent(motionEvent)) {
                    addDynamicLayoutVillageDetails(parentAttributeId, addvillageLayout, null, false, true);
                    return true;
                }
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        inDragMode = true;
                        initX = params.x;
                        initY = params.y;
                        initViewX = Math.abs((int) motionEvent.getRawX() - view.getLeft());
                        initViewY = Math.abs((int) motionEvent.getRawY() - view.getTop());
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

                // The new offsets are applied only when both lie strictly inside the screen size;
                // otherwise the image stays where it is.
                if (!inDragMode) {
                    newX = initX + initViewX - (int) motionEvent.getRawX();
                    newY = initY - (int) motionEvent.getRawY() + initViewY;
                    if (newX > 0 && newX < screenWidth && newY > 0 && newY < screenHight) {

                        params.x = newX;
                        params.y = newY;
                        updateViews(globalView, params);
                    } else {
                        inDragMode = false;
                    }
                }
                return true;
            }
        });
        windowManager.addView(globalView, params);
    }

    private void updateViews(ImageView view, WindowManager.LayoutParams params) {
        windowManager.updateViewLayout(view, params);
    }

    private LocalBroadcastReceiver mLocalBroadcastReceiver;

    /**
     * Runs the location lookup again when the GPS broadcast arrives; the action is compared
     * ignoring case.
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
     * Reports every single tap as handled, so gestureDetector.onTouchEvent returns true for a tap
     * and the overlay's touch listener adds a set.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }

    /**
     * Builds a new list of the same size, passing each element through AttributeModel's copy
     * constructor.
     */
    public static List<AttributeModel> cloneList(List<AttributeModel> list) {
        List<AttributeModel> clone = new ArrayList<AttributeModel>(list.size());
        for (AttributeModel item : list) {
            clone.add(new AttributeModel(item));
        }
        return clone;
    }

}
