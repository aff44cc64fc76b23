package com.renrinex.pmc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Items;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.interfaces.CropChanger;
import com.renrinex.pmc.interfaces.ValidatorInterface;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PjpActivity_new extends BaseActivity implements View.OnClickListener, CropChanger, ValidatorInterface {


    public static Context ctx;
    /**
     * These static lists are shared by every instance of this screen and are replaced with new
     * lists on each setData call.
     */
    private static List<EditText> mEntryArr;
    private static List<EditText> mEntryArrIds;
    private static List<AttributeModel> listAttributes;
    private static int activityId;

    private LocationUtils mLocationUtils;
    private Queries queries;
    private int mYear, mMonth, mDay;
    private int segmentId;
    private List<ImageView> mImageviews;
    private AssignmentActivityDetailsModel assignmentDetails;
    private int ismba;
    private String farmerId;
    private ScrollView atrrributesView;
    private int isPlanned;
    private Button btnSave, btnClear;

    private GetDataFromDB getDataFromDB;
    private Context context;
    private ArrayList<String> daysList;
    private ArrayList<Integer> ruleAttributeIds;
    private long transId;
    private LinearLayout mAddDynamicLinear;
    private String updateDOS;
    private CropChanger cropChageListener;
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("FARMERS_Result")) {

            }
        }
    };
    private String from;
    private String activityName;
    private int activityAssignmentId;
    private String segKeyName;
    private String segmentValue;
    private int isSelfassign;
    private AttributeModel objAttribute;
    private List<TextView> mattributesnamesArr;
    private TextView textActivityName;
    private int assignmentID;


    private static WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pjp_new);
        context = this;
        mLocationUtils = new LocationUtils();
        ConstantsPMC.getInstance().getLanguageConfigurations(context);

        // This needs non-null intent extras, otherwise it throws before any view is set up.
        CustomActionBar.initActionBar(this, this.getIntent().getExtras().getString("activityName") + " (" + UtilDeclarations.getApplicationVersion(PjpActivity_new.this) + ")");

        // Order matters: init binds views and DB helpers, getData picks activityId and farmerId,
        // and setData needs both to load the attributes.
        init();
        setListeners();
        getData();
        setData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("FARMERS_Result");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

        // Runs after getData because it branches on activityId, and after init because it toggles
        // views bound there.
        initWebViews();

    }

    /**
     * Exactly one of the attribute scroll view and the web view is visible.
     */
    private void initWebViews() {
        if (activityId == 1555) {
            atrrributesView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            loadData();
        } else {
            atrrributesView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }


    private void init() {
        this.cropChageListener = this;
        // This millisecond timestamp identifies this entry session and is passed to the attribute
        // query.
        transId = Calendar.getInstance().getTimeInMillis();
        // Load the weekly plan day names from LookUpMaster
        try {
            daysList = (ArrayList<String>) GetDataFromDB.getInstance().getList(Queries.getInstance().getItemValuePjpLookUpMaster("WeeklyPlanDayName"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // GLOBAL
        ctx = this;

        // INITIALISATION
        mAddDynamicLinear = (LinearLayout) findViewById(R.id.ll_infalter);
        textActivityName =
                (TextView) findViewById(R.id.activityNameText);

        btnSave = (Button) findViewById(R.id.btnSave);
        btnClear = (Button) findViewById(R.id.btnClear);
        atrrributesView = findViewById(R.id.ield_inspections_opr_scroll);
        webView = (WebView) findViewById(R.id.webView);
        updateDOS = null;

        queries = Queries.getInstance();
        getDataFromDB = GetDataFromDB.getInstance();

        // This clears the shared item selection so choices from an earlier screen do not carry
        // into this one.
        if (Items.selectedItemIds != null) {
            Items.selectedItemIds.clear();
            Items.selectedItems.clear();
        }
    }


    private void setListeners() {
        btnSave.setOnClickListener(this);
        btnClear.setOnClickListener(this);
    }


    private void getData() {
        try {
            Intent intent = getIntent();
            assignmentDetails = (AssignmentActivityDetailsModel) this.getIntent().getExtras().getParcelable("MODELCLASS");

            ismba = intent.getIntExtra(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
            farmerId = intent.getStringExtra(ConstantDeclarations.getInstance().getKEYFARMERID());
            isSelfassign = intent.getIntExtra("ISSELFASSIGN", 0);

            segmentId = intent.getIntExtra("SEGMENTID", 0);


            // Checks whether the user's role is one of the territory PJP roles
            int roleId = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getRolID());
            boolean  territoryRoleAvailable = false;
            try {
                String territoryTempList = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getItemValuewithActiveCondition("PJPTerritoryRolid"));
                String userRoleIdStr = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getRoleIdFromuserRoleMapping());

                // The role list is comma-separated and matched by exact string equality, so
                // "12,15" matches role "15" but "12, 15" does not.
                if (territoryTempList != null && territoryTempList.length() > 0){
                    String temp[] = territoryTempList.split(",");
                    for(int i = 0;i < temp.length;i++){
                        if (temp[i].equals(userRoleIdStr)){
                            territoryRoleAvailable = true;
                            break;
                        }
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }

            // The role decides both the rule activity and the segment key used for the lookup
            // below.
            if(territoryRoleAvailable) {
                activityId = 1597;
                segKeyName = "TerritoryWisePJP";
            }else{
                activityId = 1573;
                segKeyName = "VillageWisePJP";
            }
            segmentValue = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getSegmentID(segKeyName));
            // This overwrites the segment id read from the intent. A null or non-numeric value
            // throws here, and the catch then skips the remaining extras, so isPlanned,
            // activityName and the assignment ids keep their defaults.
            segmentId = Integer.parseInt(segmentValue);
            isPlanned = intent.getIntExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), 0);

            activityName = intent.getStringExtra("activityName");

            activityAssignmentId = intent.getIntExtra("ActivityAssignmentId", 0);
            assignmentID = intent.getIntExtra("AssignmentId", 0);


            // from stays null unless the caller supplied it.
            if (intent.hasExtra("From"))
                from = intent.getStringExtra("From");
        } catch (Exception exception) {
            PLog.e("AttributesActivity", exception);
        }

    }


    private void setData() {
        mattributesnamesArr = new ArrayList<TextView>();
        mEntryArr = new ArrayList<EditText>();
        mEntryArrIds = new ArrayList<EditText>();
        mImageviews = new ArrayList<ImageView>();

        textActivityName.setText("" + activityName);
        loadAttributes(activityId);


        // Today's date is kept as the starting value for date fields.
        final Calendar c = Calendar.getInstance();
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mMonth = c.get(Calendar.MONTH);
        mYear = c.get(Calendar.YEAR);

    }


    private void loadAttributes(int ruleActivityId) {

        try {
            ruleAttributeIds = getDataFromDB.getRuleAttributeIds(queries.getRuleDetails(ruleActivityId));
            // The attribute query uses the static activityId, not the ruleActivityId parameter,
            // which only drives the rule lookup above.
            listAttributes = getDataFromDB.getPMCActivityAttributes(queries.getPMCPJPActivityAttributeQueryUpdated(farmerId, activityId, activityAssignmentId, transId));
            // An empty result shows a toast and adds no rows.
            if (listAttributes.size() <= 0) {
                Toast.makeText(getApplicationContext(),
                        getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
            } else {


                // This adds one dynamic row per attribute to mAddDynamicLinear in query order.
                // objAttribute is left pointing at the last attribute.
                for (int i = 0; i < listAttributes.size(); i++) {
                    objAttribute = listAttributes.get(i);
                    addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(), objAttribute.getAttributeId(),
                            objAttribute.getAttributeValue(), objAttribute, mAddDynamicLinear, false);


                }
            }

        } catch (Exception exception) {
            PLog.e("AttributesActivity", exception);
        }
    }


}
