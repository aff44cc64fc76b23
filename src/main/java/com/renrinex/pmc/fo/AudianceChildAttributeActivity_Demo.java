package com.renrinex.pmc.fo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TabHost;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.fragments.ChildAttributesFragmentVertical_Demo;
import com.renrinex.pmc.interfaces.ChildAttributeLevelListener;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.DashboardListModel;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Same level-per-tab flow as AudianceChildAttributeActivity. It also passes a display row count
 * and a first dropdown query to the _Demo fragments; level N is tab index levelTabs.get(N-1).
 */
public class AudianceChildAttributeActivity_Demo extends FragmentActivity implements ChildAttributeLevelListener {
    private final String TAG = "ChildAttributeActivity";

    private Context context;
    private int parentAttributeId;
    private FragmentTabHost mTabHost;
    private int segmentId;
    private int activityId;
    private long transId;
    // for Location services
    public LocationUtils mLocationUtils;
    private int assignmentID;
    private int activityAssignmentId;
    private int isSelfassign;
    private int currentLevel;
    private final ArrayList<Integer> levelTabs = new ArrayList<Integer>();
    private int countVillage = 1;
    private int isPlanned;
    private int demoActivity;
    private String farmerId = "0";
    private int ismba;
    private String displayType;
    public HashMap<String, DashboardListModel> selectedFarmers = null;
    private int DisplayRows;
    private String lookupdata;

    public static Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_village_details);
        context =this ;
        mLocationUtils = new LocationUtils();
        ConstantsPMC.getInstance().getLanguageConfigurations(context);

        // The tab host must exist, and the intent must be read, before setData builds the first
        // tab from these fields.
        init();
        getData();
        setData();
        setListeners();
        // Assigned only after the first tab has been added.
        ctx = this;
    }

    @Override
    protected void onDestroy() {
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }


    private void setData() {
        // Levels start at 1. The first tab's pairId is the parent id as text, so parent 7 yields
        // "7", and its Count is 1.
        currentLevel =1;
        addTab("level "+currentLevel,parentAttributeId,countVillage,String.valueOf(parentAttributeId));

    }

    private void init() {
        mTabHost = findViewById(R.id.tabHostChildAttribute);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realTabContent);

    }

    /**
     * Every field from getData, plus this level's parent, count and id, goes to the new fragment
     * as its arguments.
     */
    private void addTab(String tabName, int parentAttributeId, int countVillage, String id){
        // The tab's index makes its tag unique: the tab host finds a level's fragment by tag.
        tabName = tabName + "." + mTabHost.getTabWidget().getTabCount();
        mTabHost.newTabSpec(tabName).setIndicator(tabName, null);
        Bundle bundle = new Bundle();
        bundle.putInt("ISSELFASSIGN", isSelfassign);
        bundle.putInt("ParentAttributeId", parentAttributeId);
        bundle.putLong("TRANSID", transId);
        bundle.putInt("ActivityAssignmentId", activityAssignmentId);
        bundle.putInt("SEGMENTID", segmentId);
        bundle.putInt("Count",countVillage);
        bundle.putString("pairId",id);
        bundle.putInt("AssignmentId", assignmentID);
        bundle.putInt(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
        bundle.putInt(ConstantDeclarations.getInstance().getKEYISPLANNED(), isPlanned);
        bundle.putString(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
        bundle.putString("DISPLAYTYPE", displayType);
        // Passed through unchanged, so this is 0 when the caller sent no DisplayRows.
        bundle.putInt("DisplayRows", DisplayRows);
        // Passed through unchanged, so this is null when the caller sent no FirstDropDownDataQry.
        bundle.putString("FirstDropDownDataQry", lookupdata);
        bundle.putInt(ConstantDeclarations.getInstance().getKeyIsMba(), ismba);
        if (getIntent().hasExtra("ActivityShortCode")) {
            bundle.putString("ActivityShortCode", getIntent().getExtras().getString("ActivityShortCode"));
        }

        // Remove old fragment from ui
        Fragment frag = getSupportFragmentManager().findFragmentByTag(tabName);
        // Any fragment left under this level name is dropped first. commitAllowingStateLoss still
        // works after state has been saved.
        if (frag != null) {
            getSupportFragmentManager().beginTransaction().remove(frag).commitAllowingStateLoss();
        }
        // Only "2" picks ChildAttributesFragmentVertical_Demo; null or any other value falls
        // through to AudianceChildAttributesFragment_Demo.
        if(displayType!=null && displayType.equals("2")){
            mTabHost.addTab(mTabHost.newTabSpec(tabName).setIndicator("", null), ChildAttributesFragmentVertical_Demo.class,bundle);
        }else {
            mTabHost.addTab(mTabHost.newTabSpec(tabName).setIndicator("", null), AudianceChildAttributesFragment_Demo.class, bundle);
        }
        levelTabs.add(mTabHost.getTabWidget().getTabCount() - 1);
    }

    /**
     * Absent int extras become 0 and absent strings become null. This overwrites farmerId's "0"
     * default when its key is missing.
     */
    private void getData() {
        try {
            Intent intent = getIntent();
            ismba = intent.getIntExtra(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
            farmerId = intent.getStringExtra(ConstantDeclarations.getInstance().getKEYFARMERID());
            isSelfassign = intent.getIntExtra("ISSELFASSIGN", 0);
            segmentId = intent.getIntExtra("SEGMENTID", 0);
            activityId = intent.getIntExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), 0);
            isPlanned = intent.getIntExtra( ConstantDeclarations.getInstance().getKEYISPLANNED(), 0);
            parentAttributeId =  intent.getIntExtra("ParentAttributeId",0);
            transId =  intent.getLongExtra("TRANSID",0);
            activityAssignmentId =  intent.getIntExtra("ActivityAssignmentId",0);
            assignmentID = intent.getIntExtra("AssignmentId", 0);
            displayType =(String) intent.getStringExtra("DISPLAYTYPE");
            DisplayRows = intent.getIntExtra("DisplayRows", 0);
            lookupdata = (String) intent.getStringExtra("FirstDropDownDataQry");
            // An exception on any line is only logged. Earlier fields keep what they read, and
            // later ones keep their defaults.
            selectedFarmers = (HashMap<String, DashboardListModel>) getIntent().getExtras().get("FarmersData");
        } catch (Exception e){
            PLog.e(TAG,e);
        }
    }

    private void setListeners() {
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // do not allow going back to an earlier level
                if (mTabHost.getCurrentTab() <levelTabs.get(currentLevel-1)) {
                    mTabHost.setCurrentTab(levelTabs.get(levelTabs.indexOf(mTabHost.getCurrentTab()) +1));
                }


                Toast.makeText(AudianceChildAttributeActivity_Demo.this,tabId,Toast.LENGTH_SHORT).show();

            }
        });
    }

  /**
   * Action 1 with a nonzero parent adds a level, and action 2 only shows a message. Every other
   * case, action 1 with parent 0 included, goes back one level.
   */
  @Override
    public void addOrDeleteTab(int action, int parentAttributeId,int count,String id) {
        if(action==1 && parentAttributeId!=0){
            currentLevel++;
          addTab("level "+currentLevel,parentAttributeId,count,id);

            // The new level's tab is the one just added, the last in levelTabs.
            mTabHost.setCurrentTab(levelTabs.get(currentLevel-1));
            Toast.makeText(getApplicationContext(), "clicked"+id, Toast.LENGTH_SHORT).show();

        }else if(action==2 ){

            Toast.makeText(getApplicationContext(), "clicked", Toast.LENGTH_SHORT).show();
        }
        else {

            // Going back from level 1 finishes the activity.
            if(currentLevel==1){
                finish();
            }else{
                currentLevel--;
                mTabHost.setCurrentTab(levelTabs.get(currentLevel - 1));
                // From level 3 back to 2, level 2's tab is selected before the indicator of level
                // 3's tab is hidden and leaves levelTabs.
                mTabHost.getTabWidget().getChildTabViewAt(levelTabs.remove(currentLevel)).setVisibility(View.GONE);
            }

        }

    }
    /**
     * METHOD NAME :  onRequestPermissionsResult
     * PURPOSE : It is called when the user is done with the permissions dialog, just to receive the result
     * RETURN TYPE: void
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {

        Log.i(TAG,"onRequestPermissionResult");

        // Only the location permission request is handled, and only its first grant result is read.
        switch (requestCode){

            case LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE:
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                if (grantResults.length <= 0) {
                    Log.i(TAG, "User interaction was cancelled.");
                }
                // If the permission is granted, notify the listeners, otherwise show a dialog
                else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LocalBroadcastManager.getInstance(AudianceChildAttributeActivity_Demo.this).sendBroadcast(new Intent("android.intent.action.GPSTurnedOnResult"));
                }
                else {
                    // Permission denied.
                    mLocationUtils.showDialog(AudianceChildAttributeActivity_Demo.this, "PermissionDenied");
                }

                break;


        }
    }
    /**
     *  METHOD NAME   :	onActivityResult Method
     *  PURPOSE :  broadcasts the result when user chooses to turn on GPS, otherwise displays the dialog box
     *  RETURN TYPE:  void
     */

    @Override
    public void onActivityResult(int REQUEST_CODE, int result, Intent data) {
        // Only the location settings request is handled; result codes other than OK and CANCELED are ignored.
        switch (REQUEST_CODE) {
            case FetchLocation.REQUEST_CHECK_SETTINGS:
                switch (result) {
                    //case Activity.RESULT_OK is used if user chooses to turn on GPS
                    case Activity.RESULT_OK:
                        LocalBroadcastManager.getInstance(AudianceChildAttributeActivity_Demo.this).sendBroadcast(new Intent("android.intent.action.GPSTurnedOnResult"));
                        break;
                    //case Activity.RESULT_CANCELED is used if user cancels request to turn on GPS
                    case Activity.RESULT_CANCELED:
                        mLocationUtils.showDialog(AudianceChildAttributeActivity_Demo.this, "GPSNotTurnedOn");
                        break;

                }
        }
    }
}
