/*
 * Lists attendance records from a local query grouped under header rows, and lets the user approve
 * or reject all checked rows at once, or open one row in a dialog to enter a travelled distance
 * and night halt before approving it. Data goes from the query into approveMap, prepareGroupData
 * flattens it into approveListItems, and the adapter displays that same list object. Each approve
 * or reject writes PMCAttendanceDetails by TransId with IsApproved 1 or 2 and serverUpdatedStatus
 * "false". After the write, the list is reloaded and the sync service is started when the device
 * is online and the service is not already running.
 */
package com.renrinex.pmc.attendance;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.promotions.downloadmanager.Log;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.SendDataServiceUtil;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttendanceApproveActivity extends BaseActivity implements OnListItemClickListener, View.OnClickListener {

    private static final String Tag = "AttendanceApproveActivity";
    private RecyclerView rvAttendance;
    /**
     * Maps each header name to its records; loadData replaces it on every reload, and HashMap
     * iteration gives no fixed order of groups.
     */
    private HashMap<String, List<AttendanceItem>> approveMap = new HashMap<>();
    /**
     * Flat row list shared by reference with the adapter, so it is cleared and refilled in place
     * and never reassigned.
     */
    private ArrayList<ApproveListItem> approveListItems = new ArrayList<>();
    private AttendanceApproveAdapter attendanceApproveAdapter;
    private Context context;
    private Button btnApprove, btnReject;
    private Button btnApproveAndSave, btnCancel;
    private TextView tvNightHaltID, tvFoNightHaltId;
    /**
     * These dialog views are looked up again each time showAttendanceDialog opens a dialog.
     */
    private EditText etDistance, etNightHalt, etFoDistance, etFONoghtHalt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_approve);
        CustomActionBar.initActionBar(this, "Attendance Approval(" + UtilDeclarations.getApplicationVersion(this) + ")");
        context = AttendanceApproveActivity.this;
        init();
        // Data is loaded before setAdapter, so the adapter's first layout already sees the filled
        // list.
        loadData(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvAttendance.setLayoutManager(mLayoutManager);
        rvAttendance.setItemAnimator(new DefaultItemAnimator());
        setAdapter();
    }


    private void loadData(boolean fromServer) {
        // The database result fully replaces the map, and prepareGroupData then rebuilds the rows
        // from it.
        approveMap = GetDataFromDB.getInstance().getApprovalsList(Queries.getInstance().getApprovedListQry(), true);
        prepareGroupData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void prepareGroupData() {
        // The list is cleared rather than replaced because the adapter holds this same instance; a
        // new list would leave the adapter showing old rows.
        approveListItems.clear();
        // Example: a map of {"A": [x, y], "B": [z]} gives the rows Header A, x, y, Header B, z,
        // with A and B in HashMap order.
        for (String name : approveMap.keySet()) {
            HeaderItem headerItem = new HeaderItem();
            headerItem.setHeader(name);
            approveListItems.add(headerItem);
            List<AttendanceItem> itemList = approveMap.get(name);
            for (AttendanceItem attendanceItem : itemList) {
                ContentItem item = new ContentItem();
                item.setAttendanceItem(attendanceItem);
                approveListItems.add(item);
            }
        }
    }

    /**
     * The first call creates the adapter. Later calls only notify it, since the list it holds was
     * refilled in place.
     */
    private void setAdapter() {
        if (attendanceApproveAdapter == null) {
            // Passing true makes content rows show the record date instead of its title.
            attendanceApproveAdapter = new AttendanceApproveAdapter(getApplicationContext(), approveListItems, true, this);
            rvAttendance.setAdapter(attendanceApproveAdapter);
        } else {
            attendanceApproveAdapter.notifyDataSetChanged();
        }
    }

    private void init() {
        rvAttendance = findViewById(R.id.rvAttendanceApproveList);
        btnApprove = findViewById(R.id.btn_approve);
        btnApprove.setOnClickListener(this);
        btnReject = findViewById(R.id.btn_reject);
        btnReject.setOnClickListener(this);
    }

    private void showAttendanceDialog(AttendanceItem attendanceItem) {

        final Dialog dialogAttendance = new Dialog(this);
        dialogAttendance.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAttendance.setContentView(R.layout.alert_attendance_approve);

        etFoDistance = dialogAttendance.findViewById(R.id.etFoDistance);
        etDistance = dialogAttendance.findViewById(R.id.etTravelledDistance);
        etFONoghtHalt = dialogAttendance.findViewById(R.id.etFoNightHalt);
        etNightHalt = dialogAttendance.findViewById(R.id.etNightHalt);
        tvNightHaltID = dialogAttendance.findViewById(R.id.tvNightHaltID);
        tvFoNightHaltId = dialogAttendance.findViewById(R.id.tvFoNightHaltID);
        btnApproveAndSave = dialogAttendance.findViewById(R.id.btn_save_and_approve);
        btnCancel = dialogAttendance.findViewById(R.id.btn_cancel_alert);
        // The FO's own distance and night halt are shown read-only; a night-halt value of "1"
        // shows Yes, and any other value, including null, shows No.
        etFoDistance.setText(attendanceItem.getDistance());
        etFoDistance.setEnabled(false);
        if (attendanceItem.getNighthalt() != null && attendanceItem.getNighthalt().equalsIgnoreCase("1")) {
            etFONoghtHalt.setText("Yes");
        } else {
            etFONoghtHalt.setText("No");
        }
        etFONoghtHalt.setEnabled(false);
        // Tapping the supervisor night-halt field opens a ListPopupOne built from the dropdown
        // query with argument 4, anchored to the tapped view and given tvNightHaltID; any
        // exception is only logged.
        etNightHalt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ListPopupOne listPopupOne = new ListPopupOne(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()), Queries.getInstance().gettingYesorNoDropdownValues(4), view, tvNightHaltID);
                    listPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    listPopupOne.show();
                    listPopupOne.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (Exception e) {
                    PLog.e(Tag, e);
                }
            }
        });
        btnApproveAndSave.setOnClickListener(new View.OnClickListener() {
            private FarmerCropMapping farmerCropMapping;

            @Override
            public void onClick(View view) {
                try {

                    // Both supervisor fields are required; the early return keeps the dialog open
                    // and skips the database write and the reload.
                    if (TextUtils.isEmpty(etDistance.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "Please enter Fo Travell Distance.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(etNightHalt.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "Please enter Fo Night Halt", Toast.LENGTH_LONG).show();
                        return;
                    }
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("SVApprovedTravel", etDistance.getText().toString());
                    // Any text other than "yes" (ignoring case) is
                    // stored as 2.
                    if (etNightHalt.getText().toString().equalsIgnoreCase("yes")) {
                        contentValues.put("SVApprovedNightHalt", 1);
                    } else {
                        contentValues.put("SVApprovedNightHalt", 2);
                    }
                    // This path always approves (1), the same value btn_approve writes through
                    // updateStaus.
                    contentValues.put("IsApproved", 1);
                    // The user ID is parsed as an int; if it is non-numeric, the
                    // NumberFormatException is caught below and no row is updated.
                    contentValues.put("SVUserId", Integer.parseInt(ConstantsPMC.getInstance().getUserId().toString()));
                    contentValues.put("SVApprovedDate", UtilDeclarations.getDateInDDMMYYYY());
                    contentValues.put("PdaId", GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().geetingPdaid()));
                    contentValues.put("serverUpdatedStatus", "false");
                    contentValues.put("UpdatedBy", Integer.parseInt(ConstantsPMC.getInstance().getUserId().toString()));
                    contentValues.put("UpdatedDate", UtilDeclarations.getDateTime());
                    // update returns the number of rows matched by TransId; the count is only
                    // logged.
                    int status = DataBaseHandler.getInstance().openDatabase().update("PMCAttendanceDetails", contentValues, "TransId = ?", new String[]{attendanceItem.getTransID() + ""});
                    Log.d(Tag, status + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These steps sit after the try/catch, so the list reloads, sync is attempted and
                // the dialog closes even when the update threw.
                loadData(true);
                setAdapter();
                sendDataToServer();
                dialogAttendance.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAttendance.dismiss();
            }
        });
        // In the platform Dialog, setCanceledOnTouchOutside(true) also sets the dialog cancelable
        // again, so the earlier setCancelable(false) does not stop the back key or outside taps
        // from closing it.
        dialogAttendance.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogAttendance.setCancelable(false);
        dialogAttendance.setCanceledOnTouchOutside(true);
        dialogAttendance.show();
        dialogAttendance.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Does nothing when offline or when SyncDataService is already running; otherwise it shows a
     * toast and starts the service through SendDataServiceUtil.
     */
    private void sendDataToServer() {
        if (UtilDeclarations.isOnline(context)) {
            if (!UtilDeclarations.isServiceRunning(getApplicationContext(), SyncDataService.class)) {
                Toast.makeText(getBaseContext(), "Service initiated", Toast.LENGTH_LONG).show();
                new SendDataServiceUtil(this).startService();
            }
        }
    }

    @Override
    public void onListitemClicked(int position) {
        try {
            ContentItem contentItem = (ContentItem) approveListItems.get(position);
            AttendanceItem attendanceItem = contentItem.getAttendanceItem();
            showAttendanceDialog(attendanceItem);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void displayNotification(String title, String message) {

    }

    /**
     * Writes statusToUpdate (1 approve, 2 reject) to every checked content row, skipping header
     * rows by their type.
     */
    private void updateStaus(int statusToUpdate) {

        boolean isChecked = false;
        for (int i = 0; i < approveListItems.size(); i++) {
            try {
                if (approveListItems.get(i).getType() == ApproveListItem.TYPE_CONTENT) {
                    ContentItem contentItem = (ContentItem) approveListItems.get(i);
                    AttendanceItem attendanceItem = contentItem.getAttendanceItem();
                    // The checked flag lives on the AttendanceItem and is set by the adapter's
                    // checkbox listener.
                    if (attendanceItem.isChecked()) {
                        isChecked = true;
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("IsApproved", statusToUpdate);
                        contentValues.put("SVUserId", Integer.parseInt(ConstantsPMC.getInstance().getUserId().toString()));
                        contentValues.put("serverUpdatedStatus", "false");
                        contentValues.put("SVApprovedDate", UtilDeclarations.getDateInDDMMYYYY());
                        contentValues.put("PdaId", GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().geetingPdaid()));
                        contentValues.put("UpdatedBy", Integer.parseInt(ConstantsPMC.getInstance().getUserId().toString()));
                        contentValues.put("UpdatedDate", UtilDeclarations.getDateTime());
                        int status = DataBaseHandler.getInstance().openDatabase().update("PMCAttendanceDetails", contentValues, "TransId = ?", new String[]{attendanceItem.getTransID() + ""});
                        Log.d(Tag, status + "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure stops the loop: rows updated before it keep their new status, later
                // checked rows are not written, and the reload and sync below still run if any row
                // was checked.
                break;
            }
        }
        // If no content row is checked, nothing is written and only a toast is shown.
        if (isChecked) {
            sendDataToServer();
            loadData(true);
            setAdapter();
        } else {
            Toast.makeText(this, "Please select atleast one record", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_approve) {
            // The size check also counts header rows, and a header is only added together with its
            // records, so a non-empty list always has content rows.
            if (approveListItems != null && approveListItems.size() > 0) {
                updateStaus(1);
            } else {
                Toast.makeText(this, "No data to Approve", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.btn_reject) {
            if (approveListItems != null && approveListItems.size() > 0) {
                updateStaus(2);
            } else {
                Toast.makeText(this, "No data to Reject", Toast.LENGTH_LONG).show();
            }
        }
    }
}
