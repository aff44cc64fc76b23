package com.renrinex.pmc.fragments;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.interfaces.OnCropItemClickListener;
import com.renrinex.pmc.model.DealerMaster;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.MultiSelectData;
import com.renrinex.pmc.model.SampleModel;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddRetailer extends BaseActivity implements View.OnClickListener, View.OnTouchListener, OnCropItemClickListener {

    private String tag = "AddRetailer";
    private Context context;

    private LinearLayout mAddGeoDetailsInPersonal, mAddGeoDetailsInOthers;

    private TabHost tabHost;
    private TextView previousbtn, nextbtn;

    int currenttab;
    private GetDataFromDB getDataFromDB;

    private ListPopupOne mListPopupOne;

    private DealerMaster dealerMaster;
    private String companyOrCropTab;

    private ArrayList<DynamicFields> attributesArry = null;

    private ArrayList<EditText> mEntryArr, mEntryArrIds;

    private List<String> mentryValues;
    int pdaId;
    String bindQuery;
    private String contactID = null;
    int masterTablecount;
    private String tableName, columnName;
    private String[][] geoDetailsConditions;

    ArrayList<TextView> geoDetailsTV = new ArrayList<>();
    ArrayList<EditText> geoDetailsET = new ArrayList<>();

    private List<DealerMaster> draftStaticData;
    private TextView tvLatitude, tvLongitude;
    long isNotRequiredFAB;

    private void bindOperations() {
        // binding Dynamic data for editing
        try {
            mentryValues = getDataFromDB.getFarmerOrRetailerBindDataDynamic(bindQuery);
        } catch (Exception e) {
            PLog.e("AddRetailer", e);
        }
        // attributesArry, mEntryArr, mEntryArrIds and mentryValues are read by the same index, so
        // the value list must have at least as many entries as there are attributes. The loop runs
        // only when both lists are non-empty.
        if (attributesArry.size() > 0 && mentryValues.size() > 0) {
            for (int i = 0; i < attributesArry.size(); i++) {
                if (attributesArry.get(i).getControlType().equalsIgnoreCase("Dropdown")) {
                    // For dropdowns the stored value is the id. The hidden id field keeps it, and
                    // the visible field gets a display name looked up from the table named in the
                    // attribute's query.
                    mEntryArrIds.get(i).setText(mentryValues.get(i));
                    if (attributesArry.get(i).getDbquery().contains("DealerMaster")) {
                        try {
                            // Dealer shop names and farmer names are read back through
                            // Encryption.decrypt. Territory names below are shown as read. A
                            // failed lookup is logged and leaves the visible field unchanged.
                            mEntryArr.get(i).setText(Encryption.decrypt(GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getColumnValueWhereConditionBased("RetailerShopName", "DealerMaster", "ContactId", mentryValues.get(i)))).trim());
                        } catch (Exception e) {
                            e.printStackTrace();

                            PLog.e("AddRetailer", e);
                        }
                    } else if (attributesArry.get(i).getDbquery().contains("FarmerMaster")) {
                        try {
                            mEntryArr.get(i).setText(Encryption.decrypt(GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getColumnValueWhereConditionBased("FarmerName", "FarmerMaster", "RespondentNo", mentryValues.get(i)))).trim());
                        } catch (Exception e) {
                            e.printStackTrace();

                            PLog.e("AddRetailer", e);
                        }
                    } else if (attributesArry.get(i).getDbquery().contains("TerritoryMaster")) {
                        try {
                            mEntryArr.get(i).setText(GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getColumnValueWhereConditionBased("territoryName", "TerritoryMaster", "territoryId", mentryValues.get(i))));
                        } catch (Exception e) {

                            PLog.e("AddRetailer", e);
                        }
                    } else {
                        mEntryArr.get(i).setText(mentryValues.get(i));
                    }
                } else if (attributesArry.get(i).getControlType().equalsIgnoreCase(
                        "Multiselect Dropdown")) {
                    // Multiselect values are read by contactID and column id, not from
                    // mentryValues. When no row is found, both the id field and the name field are
                    // cleared.
                    MultiSelectData multiSelectData = GetDataFromDB.getInstance().getMultiSelectData(Queries.getInstance()
                            .getDealerMultiSelectDataQry(contactID, attributesArry.get(i).getColumnId()));
                    if (multiSelectData != null) {
                        mEntryArrIds.get(i).setText(multiSelectData.getIds());
                        mEntryArr.get(i).setText(multiSelectData.getNames());
                    } else {
                        mEntryArrIds.get(i).setText("");
                        mEntryArr.get(i).setText("");
                    }
                } else {
                    mEntryArr.get(i).setText(mentryValues.get(i));
                }
            }
        }

        draftStaticData = getDataFromDB.getRetailerBindDataStatic(Queries.getInstance().gettingRetailerAtaticData(contactID));
        if (draftStaticData.size() > 0) {
            // The ids are ints. Appending "" makes setText take them as text; an int argument
            // alone would be treated as a string resource id.
            geoDetailsTV.get(0).setText(draftStaticData.get(0).getStateId() + "");
            geoDetailsET.get(0).setText(draftStaticData.get(0).getStateName());

            geoDetailsTV.get(1).setText(draftStaticData.get(0).getDistrictId() + "");
            geoDetailsET.get(1).setText(draftStaticData.get(0).getDistrictName());

            geoDetailsTV.get(2).setText(draftStaticData.get(0).getMandalId() + "");
            geoDetailsET.get(2).setText(draftStaticData.get(0).getMandalName());

            geoDetailsTV.get(3).setText(draftStaticData.get(0).getVillageId() + "");
            geoDetailsET.get(3).setText(draftStaticData.get(0).getVillageName());

            tvLatitude.setText(draftStaticData.get(0).getLatitude());
            tvLongitude.setText(draftStaticData.get(0).getLongitude());

        }

        // A missing draft or a stored id of 0 counts as "not chosen". In that case the state is
        // filled in only when exactly one state exists.
        if ((draftStaticData.size() == 0) || (draftStaticData.get(0).getStateId() == 0)) {
            try {
                if (getDataFromDB
                        .getcount(Queries.getInstance().gettingStateCount()) == 1) {
                    SampleModel sampleModel = GetDataFromDB.getInstance().getSampleModel(Queries.getInstance().gettingStates());
                    geoDetailsTV.get(0).setText(sampleModel.getId());
                    geoDetailsET.get(0).setText(sampleModel.getName());
                }
            } catch (Exception e) {

                PLog.e(tag, e);
            }
        }
        // These steps must run in this order. The district step reads the state id that the step
        // above may have just filled in, and the mandal step reads the district id. A
        // single-option level can therefore fill in the next one. Village is never filled in here.
        if ((draftStaticData.size() == 0) || (draftStaticData.get(0).getDistrictId() == 0)) {
            try {
                if (getDataFromDB.getcount(Queries.getInstance().gettingCountofMasters("DistrictMaster", "StateId", geoDetailsTV.get(0).getText().toString())) == 1) {
                    SampleModel sampleModel = GetDataFromDB.getInstance().getSampleModel(Queries.getInstance().gettingDistricts(geoDetailsTV.get(0).getText().toString()));
                    geoDetailsTV.get(1).setText(sampleModel.getId());
                    geoDetailsET.get(1).setText(sampleModel.getName());
                }
            } catch (Exception e) {

                PLog.e(tag, e);
            }
        }
        if ((draftStaticData.size() == 0) || (draftStaticData.get(0).getMandalId() == 0)) {
            try {
                if (getDataFromDB.getcount(Queries.getInstance().gettingCountofMasters("MandalMaster", "Districtid", geoDetailsTV.get(1).getText().toString())) == 1) {
                    SampleModel sampleModel = GetDataFromDB.getInstance().getSampleModel(Queries.getInstance().gettingMandals(geoDetailsTV.get(1).getText().toString()));

                    geoDetailsTV.get(2).setText(sampleModel.getId());
                    geoDetailsET.get(2).setText(sampleModel.getName());
                }
            } catch (Exception e) {

                PLog.e(tag, e);
            }
        }
    }

    private void settingTabs() {
        tabHost.setup();

        // The personal and profile tabs are always added, and the middle tab depends on the lookup
        // below, so at least two tabs exist.
        addTab(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_personalTabText()), R.drawable.ic_action_person_wight, getResources().getString(R.string.pmc_tag1));

        try {
            isNotRequiredFAB = GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("IsNotRequireCropOrComapnyTab"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The lookup value 1 drops the middle tab and hides its layout. If the lookup throws, the
        // field stays 0 and the tab is shown.
        if (isNotRequiredFAB != 1) {
            if (companyOrCropTab.equalsIgnoreCase("Crops")) {
                addTab(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_addHybrid()), R.drawable.ic_acerage_wight, getResources().getString(R.string.pmc_tag2));
            } else {
                addTab(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_companyTabText()), R.drawable.ic_acerage_wight, getResources().getString(R.string.pmc_tag2));
            }
        } else {
            LinearLayout categoryTab = (LinearLayout) findViewById(R.id.tabretailer2);
            categoryTab.setVisibility(View.GONE);
        }

        addTab(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_profileTabText()), R.drawable.ic_others_wight, getResources().getString(R.string.pmc_tag5));

        currenttab = tabHost.getCurrentTab();
        // The first tab shows only Next, the last shows only Previous, and the ones between show
        // both. With a single tab, the last-tab branch wins.
        if (tabHost.getTabWidget().getTabCount() != 0) {
            if (currenttab == tabHost.getTabWidget().getTabCount() - 1) {
                previousbtn.setVisibility(View.VISIBLE);
                nextbtn.setVisibility(View.GONE);
            } else if (currenttab == 0) {
                nextbtn.setVisibility(View.VISIBLE);
                previousbtn.setVisibility(View.GONE);
            } else {
                nextbtn.setVisibility(View.VISIBLE);
                previousbtn.setVisibility(View.VISIBLE);
            }
        }

    }

    private void contactIdIncrement() {
        gettingPdaid();
        // gettingPdaid runs first so the id is built from the PDA id just read from the database.
        // If that read fails, the PDA id already in dealerMaster is used.
        contactID = (dealerMaster.getPDAId()) + Calendar.getInstance().getTimeInMillis() + "";
    }

    private void gettingPdaid() {
        try {
            // A parse or query failure is logged, and both dealerMaster's PDA id and pdaId keep
            // their earlier values.
            dealerMaster.setPDAId(Integer.parseInt(getDataFromDB.getSingleValue(Queries.getInstance().geetingPdaid())));
            pdaId = Integer.parseInt(getDataFromDB.getSingleValue(Queries.getInstance().geetingPdaid()));
        } catch (Exception e) {

            PLog.e(tag, e);
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touching any field clears its validation error, even when no popup follows.
        if (view instanceof EditText) {
            ((EditText) view).setError(null);
        }
        // A new popup is opened only when the one held in the field is absent or not showing. Only
        // ACTION_DOWN reacts, so a single tap opens one popup rather than one per touch event.
        if (mListPopupOne == null || (mListPopupOne != null && !mListPopupOne.isShowing())) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Geo fields get their view ids from their index in addIndividualGeoDetails, so
                // cases 0 to 3 are the state, district, mandal and village fields. Each case
                // filters by the id held in the previous level's TextView and writes the chosen id
                // into its own level's TextView, so a level can only be picked after its parent.
                switch (view.getId()) {
                    case 0:
                        try {
                            masterTablecount = getDataFromDB.getcount(Queries.getInstance().gettingStateCount());
                        } catch (Exception e) {

                            PLog.e(tag, e);
                        }
                        // A count of 0 or a failed count shows a "there is no" toast instead of an
                        // empty list.
                        if (masterTablecount > 0) {
                            ListPopupOne mListPopupOne = new ListPopupOne(context, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_stateText()), Queries.getInstance().gettingStates(), view, geoDetailsTV.get(0));
                            // The animation is set on the window attributes before show. The
                            // keyboard is kept hidden because these fields are pickers, not text
                            // inputs.
                            mListPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                            mListPopupOne.show();
                            mListPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        } else {
                            Toast.makeText(getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_thereIsNoText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_stateText()), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        tableName = "DistrictMaster";
                        columnName = "StateId ";
                        int districtCount = 0;
                        try {
                            districtCount = getDataFromDB
                                    .getcount(Queries.getInstance().gettingCountofMasters(tableName, columnName, geoDetailsTV.get(0).getText().toString()));
                        } catch (Exception e) {

                            PLog.e(tag, e);
                        }
                        if (districtCount > 0) {

                            ListPopupOne mListPopupOne = new ListPopupOne(context, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_districtText()), Queries.getInstance().gettingDistricts(geoDetailsTV.get(0).getText().toString()), view, geoDetailsTV.get(1));
                            mListPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                            mListPopupOne.show();
                            mListPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                        } else {

                            Toast.makeText(getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_thereIsNoText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_districtText()), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        tableName = "MandalMaster";
                        columnName = "Districtid";
                        int count = 0;
                        try {
                            count = getDataFromDB
                                    .getcount(Queries.getInstance().gettingCountofMasters(tableName, columnName, geoDetailsTV.get(1).getText().toString()));
                        } catch (Exception e) {

                            PLog.e(tag, e);
                        }
                        if (count > 0) {

                            ListPopupOne mListPopupOne = new ListPopupOne(context, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_talukaFilterText()), Queries.getInstance().gettingMandals(geoDetailsTV.get(1).getText().toString()), view, geoDetailsTV.get(2));
                            mListPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                            mListPopupOne.show();
                            mListPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        } else {
                            Toast.makeText(getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_thereIsNoText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_mandalsText()), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        tableName = "VillageMaster";
                        columnName = "mandalId";
                        int villageCount = 0;
                        try {
                            villageCount = getDataFromDB
                                    .getcount(Queries.getInstance().gettingCountofMasters(tableName, columnName, geoDetailsTV.get(2).getText().toString()));
                        } catch (Exception e) {

                            PLog.e(tag, e);
                        }
                        if (villageCount > 0) {

                            ListPopupOne mListPopupOne = new ListPopupOne(context, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_villageText()), Queries.getInstance().gettinVillages(geoDetailsTV.get(2).getText().toString()), view, geoDetailsTV.get(3));
                            mListPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                            mListPopupOne.show();
                            mListPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        } else {
                            Toast.makeText(getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_thereIsNoText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_villageText()), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.btn_add_company_dealer_sales:
                        // Only the Crops variant opens the sales dialog from this button.
                        // Otherwise the touch is ignored.
                        if (companyOrCropTab.equalsIgnoreCase("Crops")) {
                            showAddCropSalesDialog(ConstantDeclarations.getInstance().getEMPTY(), 0, -1);
                        }
                        break;
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }

    private void enableGeoDetailsLayout() {
        try {
            // The lookup decides which tab hosts the geo rows. Values other than Personal or
            // Others add no rows at all.
            String inTab = getDataFromDB.getInWhichTabGeoDetailsAvailable(Queries.getInstance().getInWhichTab("Dealer"));
            mAddGeoDetailsInPersonal = (LinearLayout) findViewById(R.id.retailer_personal_geodetails_LL);
            mAddGeoDetailsInOthers = (LinearLayout) findViewById(R.id.retailer_others_geodetails_LL);
            // geoDetailsTV, geoDetailsET and geoDetailsConditions must each have at least
            // attribName.length entries. Column 1 of each condition row is the mandatory flag.
            for (int i = 0; i < attribName.length; i++) {
                if (inTab.equalsIgnoreCase("Personal")) {
                    TextView mTVGeoLabel = geoDetailsTV.get(i);
                    addIndividualGeoDetails(i, attribName[i], geoDetailsTV.get(i), geoDetailsET.get(i), mAddGeoDetailsInPersonal, geoDetailsConditions[i][1]);
                } else if (inTab.equalsIgnoreCase("Others")) {
                    TextView mTVGeoLabel = geoDetailsTV.get(i);
                    addIndividualGeoDetails(i, attribName[i], geoDetailsTV.get(i), geoDetailsET.get(i), mAddGeoDetailsInOthers, geoDetailsConditions[i][1]);
                }
            }
        } catch (Exception e) {

            PLog.e("AddRetailer", e);
        }
    }

    /**
     * Builds one label-plus-picker row for a geo level and appends it to the given layout. The
     * passed EditText is reused, so it must not already have a parent.
     */
    public void addIndividualGeoDetails(int nthItem, String geoDetailslabel, TextView tvGeoDetails, EditText geoDetailsET, LinearLayout leRetailerLL, String conditions) {
        // main linear layout params
        LinearLayout mLLMain = new LinearLayout(this);
        mLLMain.setWeightSum(1);
        LinearLayout.LayoutParams paramsLLMain = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1);
        paramsLLMain.setMargins(0, 4, 0, 0);
        mLLMain.setLayoutParams(paramsLLMain);
        mLLMain.setOrientation(LinearLayout.HORIZONTAL);
        mLLMain.setGravity(Gravity.CENTER_VERTICAL);
        // main linear layout params ending

        LinearLayout.LayoutParams paramsTV = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                0.60f);
        LinearLayout.LayoutParams paramsTvField = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                0.40f);
        LinearLayout.LayoutParams paramsET = new LinearLayout.LayoutParams(
                0,
                0
        );


        TextView mTVLabel = new TextView(this);
        mTVLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTVLabel.setTextAppearance(context, R.style.LightTitleText);
        mTVLabel.setLayoutParams(paramsTV);
        // A condition of "1" marks the field as mandatory with a red asterisk after the label. Any
        // other value shows the plain label.
        if (conditions.equalsIgnoreCase("1")) {
            mTVLabel.setText(Html.fromHtml(geoDetailslabel + "<font color='#ff0000'>*</font>"));
        } else {
            mTVLabel.setText(geoDetailslabel);
        }
        // The "operation" tag is set on every geo field built here.
        geoDetailsET.setTag("operation");
        // This id is what onTouch switches on (0 = state, 1 = district, 2 = mandal, 3 = village).
        // Other views in this activity must not use ids 0 to 3, or their touches would open a geo
        // popup.
        geoDetailsET.setId(nthItem);
        geoDetailsET.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()));
        geoDetailsET.setBackgroundResource(R.drawable.card_layout_back);
        geoDetailsET.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_16, 0);//dropdowntick
        geoDetailsET.setOnTouchListener(this);
        // Not focusable, so the keyboard never opens and the field works only as a tap target for
        // onTouch.
        geoDetailsET.setFocusable(false);
        geoDetailsET.setGravity(Gravity.CENTER);
        geoDetailsET.setLayoutParams(paramsTvField);

        TextView mTVField = new TextView(this);
        mTVField.setLayoutParams(paramsET);

        // adding the views to main linear layout
        mLLMain.addView(mTVLabel);
        mLLMain.addView(geoDetailsET);

        // adding the main linear layout to required parent
        leRetailerLL.addView(mLLMain);

    }
}
