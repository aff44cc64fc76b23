/*
 * onCreate reads the extras and starts a location fetch. It then either embeds the attribute
 * screen at once through a LocalActivityManager, or first asks ListSelectionActivity for an
 * activity when none was sent but a selection query was. Each Draft or Complete press calls
 * collectAttributes, and the hosted screen hands its models and entry fields back through GetData.
 * submit then copies the values into the models, checks mandatory ones when completing, saves and
 * finishes. The embedded screen's lifecycle is driven by this activity's own onResume, onPause,
 * onStop and onDestroy forwards.
 */
package com.renrinex.pmc.fo;

import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.interfaces.AttributeEventListener;
import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.SendDataServiceUtil;
import com.renrinex.pmc.utils.UtilDeclarations;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Self-assigned activity: hosts the attribute screen (AttributesActivity) for a customer chosen by
 * the user, with remarks and the GPS position, and saves it as a draft or a completed visit under
 * its own transaction id in pmcAssignmentActivityDetails / pmcAssignmentVisit.
 * Variants hosting another attribute screen override attributesScreen, collectAttributes and saveData.
 */
public class SAAttributeActivity extends BaseActivity implements AttributeEventListener, OnCompleteListener {

    protected static final String TAG = "SAAttributeActivity";
    /**
     * Request code of the activity picker, whose reply is handled in onActivityResult.
     */
    private static final int REQ_SELECT_ACTIVITY = 2;

    protected String farmerID = "";
    protected String activityName = "";
    /**
     * Stays empty unless the launching intent carries deviationMsg, and is saved with the visit
     * row.
     */
    protected String deviationMsg = "";
    protected int activityId, segmentId, assignmentId, activityAssignmentId, packageId;
    /**
     * Ties the attribute rows to the visit row. A reopened draft keeps the id it was sent, and a
     * new visit gets the current time in milliseconds.
     */
    protected long transId;
    protected AssignmentActivityDetailsModel assignmentDetails;
    /**
     * These stay empty strings until a location arrives, and are saved as they are if none does.
     */
    protected String latitude = "", longitude = "", gpsTimeStamp = "";

    /**
     * Filled by GetData, then replaced in prepareAttributeData by the list actually saved, where
     * one multiselect model may become several.
     */
    protected List<AttributeModel> listAttributes;
    /**
     * Both run parallel to listAttributes by index. entryArr holds the shown text and entryIdArr
     * the selected ids of dropdowns.
     */
    protected List<EditText> entryArr, entryIdArr;

    protected EditText etRemarks;
    protected Button btnDraft, btnComplete;
    private TextView tvLocation;
    private FrameLayout container;
    private LocalActivityManager activityManager;
    private final LocationUtils mLocationUtils = new LocationUtils();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attribute_host);
        container = (FrameLayout) findViewById(R.id.fl_attribute_host);
        etRemarks = (EditText) findViewById(R.id.et_attribute_host_remarks);
        tvLocation = (TextView) findViewById(R.id.tv_attribute_host_location);
        btnDraft = (Button) findViewById(R.id.btn_attribute_host_draft);
        btnComplete = (Button) findViewById(R.id.btn_attribute_host_complete);
        btnDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(false);
            }
        });
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(true);
            }
        });
        // In single mode the manager keeps at most one embedded activity running.
        activityManager = new LocalActivityManager(this, true);
        // The host's saved state goes to the manager before any embedded activity is started.
        activityManager.dispatchCreate(savedInstanceState);
        // Extras have to be read before the title and the branch below, both of which use
        // activityName, activityId and the ids.
        readExtras(getIntent());
        CustomActionBar.initActionBar(this, (TextUtils.isEmpty(activityName) ? "" : activityName)
                + "(" + UtilDeclarations.getApplicationVersion(this) + ")");
        // Started before the attributes appear, so a position can arrive while values are being
        // entered.
        fetchLocation();
        String selectionQuery = getIntent().getStringExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY());
        // Example: opened with activityId 0 and a query, the picker runs first. With a non-zero
        // activityId the query is ignored and the attributes show at once.
        if (activityId == 0 && selectionQuery != null) {
            // no activity chosen yet: pick one for this customer first
            Intent intent = new Intent(this, ListSelectionActivity.class);
            intent.putExtra("FarmerId", farmerID);
            intent.putExtra("segmentId", segmentId);
            intent.putExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY(), selectionQuery);
            startActivityForResult(intent, REQ_SELECT_ACTIVITY);
        } else {
            showAttributes();
        }
    }

    /** Reads the extras sent by DraftList, the search fragments and SelfAssignActivity. */
    protected void readExtras(Intent intent) {
        farmerID = intent.getStringExtra(ConstantDeclarations.getInstance().getKEYFARMERID());
        if (farmerID == null) {
            farmerID = "";
        }
        activityId = intent.getIntExtra("ACTIVITYID", 0);
        activityName = intent.getStringExtra("ACTIVITYNAME");
        segmentId = intent.getIntExtra("SEGMENTID", 0);
        transId = intent.getLongExtra("TRANSID", 0);
        assignmentId = intent.getIntExtra("ASSIGNMENTID", 0);
        if (intent.hasExtra("deviationMsg")) {
            deviationMsg = intent.getStringExtra("deviationMsg");
        }
        // A transaction id of 0 marks a new visit, which gets the current time in milliseconds as
        // its id.
        if (transId == 0) {
            transId = Calendar.getInstance().getTimeInMillis();
        }
    }

    /** The attribute screen hosted by this activity. */
    protected Class<?> attributesScreen() {
        return AttributesActivity.class;
    }

    /** Asks the hosted attribute screen to hand over its attributes through GetData. */
    protected void collectAttributes() {
        AttributesActivity.methodToGetData(this);
    }

    /** Extra checks of the variant before saving a completed visit. */
    protected boolean isReadyToComplete() {
        return true;
    }

    protected void showAttributes() {
        Intent intent = new Intent(this, attributesScreen());
        intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerID);
        // Self-assigned visits are sent with IsMba 0, ISSELFASSIGN 1 and not planned (0).
        intent.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
        intent.putExtra("SEGMENTID", segmentId);
        intent.putExtra("ISSELFASSIGN", 1);
        intent.putExtra("ACTIVITYNAME", activityName);
        intent.putExtra("TRANSID", transId);
        intent.putExtra("AssignmentId", assignmentId);
        intent.putExtra("ActivityAssignmentId", activityAssignmentId);
        intent.putExtra("PackageId", packageId);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), 0);
        Bundle bundle = new Bundle();
        // The base readExtras never sets assignmentDetails, so here the hosted screen receives a
        // null MODELCLASS unless a subclass fills it.
        bundle.putParcelable("MODELCLASS", assignmentDetails);
        intent.putExtras(bundle);
        // The manager returns the embedded activity's window. Its decor view fills the container,
        // and the old views are removed first so only one screen shows.
        Window window = activityManager.startActivity("attributes", intent);
        container.removeAllViews();
        container.addView(window.getDecorView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void submit(boolean complete) {
        // Cleared first so that a list from an earlier press cannot be saved if the hosted screen
        // does not answer this time.
        listAttributes = null;
        try {
            // GetData has to be called back during this call for the check below to pass. An
            // exception here is only logged, and the check then stops the save.
            collectAttributes();
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
        // entryArr is checked as well because prepareAttributeData indexes into it.
        if (listAttributes == null || entryArr == null) {
            Toast.makeText(this, R.string.no_attributes, Toast.LENGTH_SHORT).show();
            return;
        }
        // A missing mandatory value has already shown its alert, so the method just stops.
        if (!prepareAttributeData(complete)) {
            return;
        }
        // The variant's extra check runs only on Complete and only after the mandatory values
        // pass. A draft skips it.
        if (complete && !isReadyToComplete()) {
            return;
        }
        try {
            // On failure an alert is shown and the screen stays open with the entered values.
            saveData(complete);
        } catch (Exception e) {
            PLog.e(TAG, e);
            showAlert(getString(R.string.save_failed));
            return;
        }
        // Sync is started only for a completed visit, only when online, and only if
        // SyncDataService is not already running.
        if (complete && UtilDeclarations.isOnline(this)
                && !UtilDeclarations.isServiceRunning(getApplicationContext(), SyncDataService.class)) {
            new SendDataServiceUtil(this).startService();
        }
        Toast.makeText(this, complete ? R.string.saved : R.string.draft_saved, Toast.LENGTH_SHORT).show();
        // RESULT_OK with an empty intent tells the caller the save went through.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Copies the entered values into the attribute models (ids for dropdowns, one entry per value
     * for multiselect dropdowns); for a completed visit every visible mandatory attribute needs a value.
     */
    protected boolean prepareAttributeData(boolean checkMandatory) {
        List<AttributeModel> prepared = new ArrayList<>();
        // The loop stops at the shorter of the two lists, so an attribute beyond the last entry
        // field is left out of the saved list.
        for (int i = 0; i < entryArr.size() && i < listAttributes.size(); i++) {
            AttributeModel model = listAttributes.get(i);
            String type = model.getControlType() == null ? "" : model.getControlType();
            // Dropdown types save the ids from entryIdArr rather than the visible text. Every
            // other type saves the text.
            String value = (type.equalsIgnoreCase("Dropdown") || type.equalsIgnoreCase("Multiselect Dropdown"))
                    ? entryIdArr.get(i).getText().toString() : entryArr.get(i).getText().toString();
            // Example: a mandatory field holding only spaces raises the alert on Complete, but the
            // same field is saved as it is on Draft. Attributes listed in visibiltyGoneIds are
            // never required.
            if (checkMandatory && model.getIsMandatory() == 1 && TextUtils.isEmpty(value.trim())
                    && !AttributesActivity.visibiltyGoneIds.contains(model.getAttributeId())) {
                showAlert(getString(R.string.enter_value, model.getAttributeName()));
                return false;
            }
            if (type.equalsIgnoreCase("Multiselect Dropdown")) {
                // Example: ids "4, 9" give two copies of the model with values "4" and "9". An
                // empty value still yields one copy with an empty value, since splitting ""
                // returns one empty string.
                for (String part : value.split(",")) {
                    AttributeModel copy = new AttributeModel(model);
                    copy.setAttributeValue(part.trim());
                    prepared.add(copy);
                }
            } else {
                model.setAttributeValue(value);
                prepared.add(model);
            }
        }
        // The list is replaced only when every check passed. After a failed check listAttributes
        // stays as GetData left it.
        listAttributes = prepared;
        return true;
    }

    /** Writes the attributes and the visit row; a completed visit is marked for sync. */
    protected void saveData(boolean complete) throws Exception {
        GetDataFromDB getDataFromDB = GetDataFromDB.getInstance();
        Queries queries = Queries.getInstance();
        // Rows of this customer, activity and transaction are deleted first, so saving a draft
        // again replaces its rows instead of adding duplicates.
        getDataFromDB.executeRawQueryInDB(queries.deleteFarmerDetailsActivitySelfAssign(farmerID, activityId, transId));
        // complete switches two arguments: 1 and 1 for a completed visit, 0 and 2 for a draft.
        InsertDataIntoDB.insertFarmerActivityDetailsUpdate(listAttributes, farmerID, activityId, 0, complete ? 1 : 0,
                assignmentId, segmentId, transId, complete ? 1 : 2, activityAssignmentId, assignmentDetails, packageId, "");
        getDataFromDB.updateChildTransactionDetails(queries.getchildDetailsActivity(farmerID, activityId, activityAssignmentId, transId));
        // Visit rows carry "false" when completed and "0" as a draft.
        String status = complete ? "false" : "0";
        // A non-zero result updates the existing visit row of this transaction. Otherwise a new
        // row is inserted, so saving a draft twice keeps one visit row.
        if (getDataFromDB.getIFContains(queries.updateDraftForAssignmentvisit(transId)) != 0) {
            InsertDataIntoDB.UpdateAssignmentVisistDetails(assignmentId, farmerID, etRemarks.getText().toString(), latitude, longitude,
                    activityAssignmentId, transId, status, "", gpsTimeStamp, deviationMsg);
        } else {
            InsertDataIntoDB.insertAssignmentVisistDetails(assignmentId, farmerID, etRemarks.getText().toString(), latitude, longitude,
                    activityAssignmentId, transId, status, "", gpsTimeStamp, deviationMsg);
        }
    }

    protected void fetchLocation() {
        // Without permission only the request is made. The fetch resumes from
        // onRequestPermissionsResult once permission is granted.
        if (!mLocationUtils.checkPermissions(this)) {
            mLocationUtils.requestPermissions(this);
            return;
        }
        try {
            new FetchLocation(this, true, new OnLocationFoundListener() {
                @Override
                public void onLocationFound(LocationInfo locationInfo) {
                    // The raw doubles are stored as strings and shown through the location string
                    // resource.
                    latitude = "" + locationInfo.getLatitude();
                    longitude = "" + locationInfo.getLongitude();
                    tvLocation.setText(getString(R.string.location, latitude, longitude));
                }

                @Override
                public void onLocationFound(Location location) {
                    // Only the fix time is taken from this callback, while the coordinates come
                    // from the other one.
                    gpsTimeStamp = UtilDeclarations.getLongToDate(location.getTime());
                }

                // A timeout leaves latitude and longitude as they were, which is empty if no fix
                // came.
                @Override
                public void onTimerTimeOut() {
                }
            }, TAG);
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted first permission retries. A denial leaves the visit without a location.
        if (requestCode == LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            fetchLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SELECT_ACTIVITY) {
            String[] selection = data == null ? null : data.getStringArrayExtra(ConstantDeclarations.getInstance().getKEYSELECTION());
            // A cancelled picker, missing data or an empty id closes this screen, since there is
            // no activity to show.
            if (resultCode != RESULT_OK || selection == null || TextUtils.isEmpty(selection[0])) {
                finish();
                return;
            }
            // The selection array holds the id at index 0 and the name at index 1.
            activityId = Integer.parseInt(selection[0]);
            activityName = selection[1];
            CustomActionBar.initActionBar(this, activityName + "(" + UtilDeclarations.getApplicationVersion(this) + ")");
            showAttributes();
        } else if (requestCode == FetchLocation.REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            fetchLocation();
        }
    }

    @Override
    public void GetData(List<AttributeModel> attributes, List<EditText> entryEditArray, List<EditText> entryEditIdArray) {
        // Called back by the hosted screen during collectAttributes. The three lists are kept as
        // they are handed over.
        listAttributes = attributes;
        entryArr = entryEditArray;
        entryIdArr = entryEditIdArray;
    }

    @Override
    public void getFragmentsList(List<Fragment> fragmentsList) {
        // the hosted attribute screens of this activity build no table fragments
    }

    /** The hosted screen reports "2" after it discarded the activity. */
    @Override
    public void onComplete(String status, Exception error) {
        // Any other status is ignored.
        if ("2".equals(status)) {
            finish();
        }
    }

    protected void showAlert(String message) {
        AlertDialog alert = new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.ok, null).show();
        // On tablets the text is enlarged after show, once the dialog's views exist.
        if (UtilDeclarations.isTablet(this)) {
            UtilDeclarations.makeTabletDialogTextlarge(alert);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes without setting a result, so the caller gets RESULT_CANCELED.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void displayNotification(String title, String message) {
        Crouton.showText(this, title + "\n" + message, Style.ALERT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding each lifecycle call keeps the embedded attribute screen in step with this
        // one.
        activityManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing tells the manager whether the embedded activity should finish as well.
        activityManager.dispatchPause(isFinishing());
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityManager.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        // The embedded activity is destroyed before super.onDestroy, while the host is still
        // intact.
        activityManager.dispatchDestroy(isFinishing());
        super.onDestroy();
    }
}
