package com.renrinex.pmc.fragments;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrinex.imaterialdesign.widget.FloatingActionButton;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.model.FarmerMaster;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddFarmer extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Static and public, so other classes can read it; initialization() replaces it with a fresh
     * empty list on every onCreate.
     */
    public static List<Integer> deletedCropsIds;
    /**
     * Static, so every AddFarmer instance shares it, and each onCreate overwrites whatever an
     * earlier screen stored.
     */
    private static String farmerType;
    private static String isFraom;
    StringBuilder dynamicColumnnames;
    ArrayList<TextView> geoDetailsTV = new ArrayList<TextView>();
    ArrayList<EditText> geoDetailsET = new ArrayList<EditText>();
    private String tag = "AddFarmer";
    private Context context = null;
    private GetDataFromDB getDataFromDB;
    private boolean isFromAll;
    private Button btnSave;
    private Button btnDraft;
    private Button btnRemarks;
    private ListView lvCrops;
    private List<FarmerCropMapping> listFarmerCrops;
    private List<Integer> modifiedListOfFarmerCrops;
    private FarmerMaster farmerMaster;
    private LocationUtils mLocationUtils;
    private List<String> mentryValues;
    private String farmerID;
    private int segmentID;
    private List<ImageDetails> images;
    private ArrayList<String> imagelist;
    private GridView gridView;
    private TextView tvLatitude;
    private TextView tvLongitude;
    private ImageView btnLatLng;
    private ImageView imgFarmer;
    private EditText etRemarks;
    private TextView tvAddCrop;
    private EditText edtState;
    private EditText edtDistrict;
    private EditText edtMandal;
    private EditText edtVillage;
    private TextView tvstateid;
    private TextView tvdistrictid;
    private TextView tvmandalid;
    private TextView tvvillageid;
    private LinearLayout tab1;
    private RelativeLayout tab2;
    private LinearLayout tab3;
    private TextView tvAcreagesNote;
    private TabHost tabHost;
    private int mYear;
    private int mMonth;
    private int mDay;
    private String mobile;
    private String updateDOS;
    private ArrayList<DynamicFields> attributesArry = null;
    private int sdtvValue = 0;
    private int enableCropHybrids = 0;
    private int enableSowingDate = 0;//sowing enable Date
    public boolean isFromSelfAssignment;
    public boolean isFromTestimonal;
    public boolean isFromFeedBack;
    public boolean isFromSurvey;
    private int typeOfFarmer;
    private String[][] geoDetailsConditions;
    private TextView previousbtn;
    private TextView nextbtn;
    private int ruleID;
    private int isFromTransaction = 0;
    int currenttab = 0;


    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addfarmer_tab);

        context = AddFarmer.this;
        ConstantsPMC.getInstance().getLanguageConfigurations(context);

        getDataFromDB = GetDataFromDB.getInstance();

        mLocationUtils = new LocationUtils();
        Intent intent = getIntent();
        farmerType = intent.getStringExtra("farmerType");
        isFraom = intent.getStringExtra("isFraom");
        if (intent.hasExtra("FromSelfAssignment")) {
            isFromSelfAssignment = intent.getExtras().getBoolean("FromSelfAssignment");
        }
        if (intent.hasExtra("isFromTestimonal")) {
            isFromTestimonal = intent.getExtras().getBoolean("isFromTestimonal");
        }
        if (intent.hasExtra("isFromFeedBack")) {
            isFromFeedBack = intent.getExtras().getBoolean("isFromFeedBack");
        }
        if (intent.hasExtra("isFromSurvey")) {
            isFromSurvey = intent.getExtras().getBoolean("isFromSurvey");
        }

        // farmerType must be present in the intent: calling equalsIgnoreCase on a missing extra
        // throws. A value matching none of the three branches leaves typeOfFarmer at 0, ruleID at
        // 0, geoDetailsConditions null and no action bar set up.
        if (farmerType.equalsIgnoreCase("Farmer")) {
            if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
                // The title is the configured label, or the English fallback when no label is
                // stored, with the app version appended in parentheses, e.g. "Add Farmer(…)".
                if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addFarmerDetailsText()
                ) == null)
                    CustomActionBar.initActionBar(this, "Add Farmer(" + UtilDeclarations.getApplicationVersion(context) + ")");
                else
                    CustomActionBar.initActionBar(this,
                            GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addFarmerDetailsText())
                                    + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
            } else {
                if (GetDataFromDB.getInstance().getValue(
                        LabelUtils.getInstance().getPmc_addFarmerDetailsText()) == null) {
                    CustomActionBar.initActionBar(this, "Add Farmer(" + UtilDeclarations.getApplicationVersion(context) + ")");
                } else {
                    CustomActionBar.initActionBar(this,
                            GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addFarmerDetailsText()) + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
                }
            }
            // ruleID is assigned only for the Farmer type; Planter and Village keep the default 0.
            typeOfFarmer = 1;
            geoDetailsConditions = getDataFromDB.getGeoDetailsConditions(
                    Queries.getInstance().getGeoDetailsCondition("FarmerMaster", "FarmerGeoDetails"));
            ruleID = 10001;
        } else if (farmerType.equalsIgnoreCase("Planter")) {
            if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
                if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addPlanterHomeText()
                ) == null)
                    CustomActionBar.initActionBar(this, "Add Planter(" + UtilDeclarations.getApplicationVersion(context) + ")");
                else
                    CustomActionBar.initActionBar(this,
                            GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addPlanterHomeText())
                                    + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
            } else {
                if (GetDataFromDB.getInstance().getValue(
                        LabelUtils.getInstance().getPmc_addPlanterHomeText()) == null) {
                    CustomActionBar.initActionBar(this, "Add Planter(" + UtilDeclarations.getApplicationVersion(context) + ")");
                } else {
                    CustomActionBar.initActionBar(this,
                            GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addPlanterHomeText()) + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
                }
            }

            geoDetailsConditions = getDataFromDB.getGeoDetailsConditions(
                    Queries.getInstance().getGeoDetailsCondition("FarmerMaster", "PlanterGeoDetails"));
            typeOfFarmer = 8;
        }
        else if (farmerType.equalsIgnoreCase("Village")) {

            if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
                if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addVillageText()
                ) == null)
                    CustomActionBar.initActionBar(this, "Add Village(" + UtilDeclarations.getApplicationVersion(context) + ")");
                else
                    CustomActionBar.initActionBar(this,
                            GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addVillageText())
                                    + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
            } else {
                if (GetDataFromDB.getInstance().getValue(
                        LabelUtils.getInstance().getPmc_addVillageText()) == null) {
                    CustomActionBar.initActionBar(this, "Add Village(" + UtilDeclarations.getApplicationVersion(context) + ")");
                } else {
                    CustomActionBar.initActionBar(this,
                            GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addVillageText()) + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
                }
            }

            geoDetailsConditions = getDataFromDB.getGeoDetailsConditions(
                    Queries.getInstance().getGeoDetailsCondition("FarmerMaster", "VillageGeoDetails"));
            typeOfFarmer = 4;
        }


        PLog.location("Navigation", "onCreate()", "AddFarmer", UtilDeclarations.getDateTime());


        // Order matters: initialization() creates farmerMaster, tabHost and the lists that the
        // following steps read. gettingData() sets farmerID before anything that depends on it.
        initialization();

        settingTabs();

        gettingData();

        enableGeoDetailsLayout();

        gettingPdaid();

        generateResPondentNumber();

        createOperationAttributes();

        bindOperations();

        getRulesConfigs();

        setDataForForm();

        // currenttab is kept within 0 and tabCount - 1; at either end a toast is shown and nothing
        // moves. Previous is hidden on the first tab and Next on the last.
        previousbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currenttab <= 0) {
                    Toast.makeText(context, "There is no other tabs", Toast.LENGTH_SHORT).show();
                } else {
                    currenttab--;
                    tabHost.setCurrentTab(currenttab);
                    if (currenttab == 0) {
                        previousbtn.setVisibility(View.GONE);
                        nextbtn.setVisibility(View.VISIBLE);
                    } else {
                        previousbtn.setVisibility(View.VISIBLE);
                        nextbtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currenttab >= tabHost.getTabWidget().getTabCount() - 1) {
                    Toast.makeText(context, "There is no other tabs", Toast.LENGTH_SHORT).show();
                } else {
                    currenttab++;
                    tabHost.setCurrentTab(currenttab);
                    if (currenttab == tabHost.getTabWidget().getTabCount() - 1) {
                        previousbtn.setVisibility(View.VISIBLE);
                        nextbtn.setVisibility(View.GONE);
                    } else {
                        previousbtn.setVisibility(View.VISIBLE);
                        nextbtn.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        // Tabs can also be picked directly on the tab widget, so currenttab and the button
        // visibility are resynced here from the real current tab, not only from the Previous and
        // Next handlers.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {

                currenttab = tabHost.getCurrentTab();
                // Hiding the keyboard and dropping focus stops a field on the tab being left from
                // keeping the keyboard and focus after the switch.
                UtilDeclarations.hideInputKeyboard(context);

                tabHost.clearFocus();
                if (getWindow().getCurrentFocus() != null && getWindow().getCurrentFocus().hasFocus()) {
                    getWindow().getCurrentFocus().clearFocus();
                }
                // The acreage list for tab index 1 is rebuilt on every visit, so it reflects crops
                // added or removed since the last visit.
                if (tabHost.getCurrentTab() == 1)
                    setListviewForAcreages();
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
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // A tapped grid item passes its own image id, while the add button passes 0.
                captureImage(images.get(position).getImageId());
            }
        });
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Capture is allowed while 0 to 4 images exist, so at most five can be added this
                // way. After that only the limit toast is shown.
                if (images.size() <= 4) {
                    captureImage(0);
                } else {
                    Toast.makeText(getApplication(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_maxImagesToast()),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        // The receiver is registered with the local broadcast manager, so it only hears "send"
        // intents broadcast inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(message, new IntentFilter("send"));
    }

    private void setDataForForm() {
        for (int i = 0; i < attributesArry.size(); i++) {
            attributesArry.get(i).getColumnId();
        }

    }

    public void onPanelClosed(int featureId, Menu menu) {

        super.onPanelClosed(featureId, menu);
    }

    private void initialization() {
        updateDOS = null;
        dynamicColumnnames = new StringBuilder();
        mentryValues = new ArrayList<String>();
        tabHost = (TabHost) findViewById(R.id.tabhost);
        deletedCropsIds = new ArrayList<Integer>();
        listFarmerCrops = new ArrayList<FarmerCropMapping>();
        modifiedListOfFarmerCrops = new ArrayList<Integer>();
        tab1 = (LinearLayout) findViewById(R.id.oprattributes_LL_main);
        tab2 = (RelativeLayout) findViewById(R.id.oprattributesFarmerOthers_LL_main);
        tab3 = (LinearLayout) findViewById(R.id.oprattributesFarmerCrop_LL_main);

        // These geo views are created in code, not inflated. Both lists keep the order state,
        // district, mandal, village, so an index means the same level in each.
        geoDetailsTV.add(tvstateid = new TextView(this));
        geoDetailsTV.add(tvdistrictid = new TextView(this));
        geoDetailsTV.add(tvmandalid = new TextView(this));
        geoDetailsTV.add(tvvillageid = new TextView(this));

        geoDetailsET.add(edtState = new EditText(this));
        geoDetailsET.add(edtDistrict = new EditText(this));
        geoDetailsET.add(edtMandal = new EditText(this));
        geoDetailsET.add(edtVillage = new EditText(this));

        // Only the state, district and mandal fields get change listeners; the village field gets
        // none.
        edtState.addTextChangedListener(stateChanged);
        edtDistrict.addTextChangedListener(districtChanged);
        edtMandal.addTextChangedListener(mandalChanged);

        tvAddCrop = (TextView) tabHost.findViewById(R.id.btn_add_crop_farmer_acreage);
        // Visible texts and hints on this screen come from stored labels rather than string
        // resources.
        tvAddCrop.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_addCropText()));

        btnDraft = (Button) tabHost
                .findViewById(R.id.btn_draft);

        btnDraft.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_draftTabText()));

        btnSave = (Button) tabHost
                .findViewById(R.id.btn_save);
        btnSave.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_saveText()));

        lvCrops = (ListView) tabHost.findViewById(R.id.lv_crops_farmer_acreage);

        tvLatitude = (TextView) tabHost.findViewById(R.id.tv_latitude_personal_details);

        tvLatitude.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_latitudeText()));

        tvLongitude = (TextView) tabHost.findViewById(R.id.tv_longitude_personal_details);

        tvLongitude.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_longitudeText()));

        btnLatLng = (ImageView) tabHost
                .findViewById(R.id.btn_get_latlong_farmer_personal_details);

        imgFarmer = (ImageView) tabHost
                .findViewById(R.id.img_farmer_image_other_details);

        imgFarmer.setOnClickListener(this);

        btnRemarks = (Button) tabHost
                .findViewById(R.id.tv_remarks_bank_details);
        btnRemarks.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_remarksText()));

        tvAcreagesNote = (TextView) tabHost.findViewById(R.id.tv_allValues);
        tvAcreagesNote.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_acresValueText()));

        etRemarks = (EditText) tabHost.findViewById(R.id.et_remarks_bank_details);
        etRemarks.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_enterRemarksText()));

        gridView = (GridView) findViewById(R.id.grid_view_farmer);

        previousbtn = (TextView) findViewById(R.id.txt_previous);
        nextbtn = (TextView) findViewById(R.id.txt_next);

        etRemarks.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnDraft.setOnClickListener(this);

        tvAddCrop.setOnTouchListener(this);

        btnLatLng.setOnClickListener(this);

        // Today's date seeds mYear, mMonth and mDay. Calendar.MONTH is zero-based, so January is
        // 0.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        farmerMaster = new FarmerMaster();
        imagelist = new ArrayList<String>();
        // If the setting cannot be read, crop hybrids stay disabled (0).
        try {
            enableCropHybrids = getDataFromDB.getIntValue(Queries.getInstance().getEnableCropHybrids());
        } catch (Exception e) {
            e.printStackTrace();
            enableCropHybrids = 0;
            PLog.e(tag, e);
        }
        // On a read failure, sowing date entry falls back to 1 only when the app_name resource
        // equals the literal checked below, and to 0 otherwise.
        try {
            enableSowingDate = getDataFromDB.getIntValue(Queries.getInstance().getSowingWindowEnable());
        } catch (Exception e) {
            if (getString(R.string.app_name).equals("Profarm")) {
                enableSowingDate = 1;
            } else {
                enableSowingDate = 0;
            }
            PLog.e("AddFarmer", e);
        }
    }

    public SQLiteDatabase openOrCreateDatabase(String dbName, int mode,
                                               SQLiteDatabase.CursorFactory cursor) {
        return super.openOrCreateDatabase(dbName, mode, cursor);
    }


    /**
     * Shows the title and the message on two lines in one alert-styled crouton.
     */
    protected void displayNotification(String message, String title) {
        Crouton.showText(this, title + "\n" + message, Style.ALERT);
    }

    /**
     * A farmerId extra marks an existing record: it becomes the respondent number and isFromAll is
     * set. Without it, or with no extras at all, a new id is produced, and a MobileNumber extra is
     * kept for prefilling.
     */
    private void gettingData() {
        Intent intent = getIntent();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            farmerID = bundle.getString("farmerId");
            if (farmerID != null) {
                try {

                    farmerMaster.setRespondentNo(farmerID);
                    isFromAll = true;
                } catch (Exception e) {
                    PLog.e(tag, e);
                }
            } else {
                farmeridIncrement();

                if (bundle != null && bundle.getString("MobileNumber") != null) {
                    mobile = bundle.getString("MobileNumber");
                }
            }
        } else {

            farmeridIncrement();

        }
        // getIntExtra returns its default only when the key is missing or not an int. Because of
        // the hasExtra guard, the default 1 applies only to a mistyped extra, and segmentID
        // otherwise stays 0.
        if (intent.hasExtra("SegmentId")) {
            segmentID = intent
                    .getIntExtra("SegmentId", 1);
        }
        // The same applies here: isFromTransaction stays 0 unless the extra is present.
        if (intent.hasExtra("fromTransaction")) {
            isFromTransaction = intent
                    .getIntExtra("fromTransaction", 1);
        }
        // farmerID may still be null here for a new entry. If loading fails, listFarmerCrops keeps
        // the empty list created in initialization().
        try {
            listFarmerCrops = getDataFromDB.getCropSelectionData(Queries
                    .getInstance().getCropsandAcreages(farmerID));
        } catch (Exception e) {
            PLog.e("AddFarmer", e);
        }
        // sdtvValue stays 0 when the setting cannot be read.
        try {
            sdtvValue = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getItemValue("AUTODeriveSDTVFromPincode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
        return super.createPendingResult(requestCode, data, flags);
    }
}
