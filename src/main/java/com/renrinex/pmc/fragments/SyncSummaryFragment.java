/*
 * Rebuilds a list of title and value rows each time the screen resumes. The rows are a heading,
 * one row per pending-record count query from Queries, and a Total of just those rows. After the
 * Total come the picture/video and log counts, which stay out of it. A count query that throws is
 * logged and shown as 0, while a failing picture or log count is logged and its row left out.
 */
package com.renrinex.pmc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.utils.PLog;

/**
 * Shows how many records of each kind wait on this device to be sent to the server (the same
 * counts that SyncDataService sends), with pictures/videos and logs, and their total.
 */
public class SyncSummaryFragment extends Fragment {

    private static final String TAG = "SyncSummaryFragment";
    /**
     * Filled in onCreateView; showCounts and addRow write into it, so they must not run before the
     * view exists.
     */
    private LinearLayout llSummary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sync_summary, container, false);
        llSummary = (LinearLayout) rootView.findViewById(R.id.llSyncSummary);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counting on every resume shows fresh numbers when the user comes back, for example after
        // a sync has sent records.
        showCounts();
    }

    private void showCounts() {
        // Cleared first, or each resume would append another full set of rows.
        llSummary.removeAllViews();
        addRow("Pending records to send", "");
        Queries q = Queries.getInstance();
        int total = 0;
        total += addCount("Farmers", q.getFarmerMasterDetailsCountQry());
        total += addCount("Farmer crops", q.getFarmerCropMappingCountQry());
        total += addCount("Farmer lands", q.getFarmerLandDetailsCountQry());
        // getFarmerAttributes is read as a field, not called like the other queries; the same goes
        // for getDealerAttributes and getResignationDetailsCount.
        total += addCount("Farmer attributes", q.getFarmerAttributes);
        total += addCount("Farmer list", q.getFarmerListDetailsCountQry());
        total += addCount("Retailers / distributors", q.getDealerMasterDetailsCountQry());
        total += addCount("Retailer crops", q.getDealerCropCountQry());
        total += addCount("Retailer companies", q.getDealerCompanyCountQry());
        total += addCount("Retailer attributes", q.getDealerAttributes);
        total += addCount("Activities", q.getAssignmentActivityDetailsCountQry());
        total += addCount("Visits", q.getAssignmentVisitDetailsCountQry());
        total += addCount("Journey plans", q.getPJPAssignmentDetailsCountQry());
        total += addCount("Attendance", q.getAttendanceCountQry());
        total += addCount("Testimonials", q.getPMCTSTAssingmentActivityDetailsCountQry());
        total += addCount("Feedback", q.getPMCFBFAssingmentActivityDetailsCountQry());
        total += addCount("Feedback resolutions", q.getPMCFBFResolveActivityDetailsCountQry());
        total += addCount("Surveys", q.getPMCSurveyAssingmentActivityDetailsCountQry());
        total += addCount("Expenses", q.getpmcExpenseAssignmentActivityDetailsCountQry());
        total += addCount("Expense visits", q.getpmcExpenseAssignmentVisitDetailsCountQry());
        total += addCount("Resignation", q.getResignationDetailsCount);
        // Only the addCount rows are summed: 3 farmers, 2 visits and 0 elsewhere give 5, however
        // many pictures or logs are waiting.
        addRow("Total", "" + total);
        try {
            addRow("Pictures / videos", "" + GetDataFromDB.getInstance().getTotalPictureReportingRecords());
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
        try {
            addRow("Logs", "" + GetDataFromDB.getInstance().getLogsCount());
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
    }

    /** Adds a row for one count query and returns the count (0 when it cannot be read). */
    private int addCount(String title, String countQuery) {
        // Starts at 0 so a query that throws still gets a row and adds nothing to the total.
        int count = 0;
        try {
            count = GetDataFromDB.getInstance().getRecordsCountForSync(countQuery);
        } catch (Exception e) {
            PLog.e(TAG, e);
        }
        addRow(title, "" + count);
        return count;
    }

    private void addRow(String title, String value) {
        LinearLayout row = new LinearLayout(getActivity());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // setPadding takes pixels, so the gap is 8 px above and below whatever the screen density.
        row.setPadding(0, 8, 0, 8);
        TextView tvTitle = new TextView(getActivity());
        tvTitle.setText(title);
        TextView tvValue = new TextView(getActivity());
        tvValue.setText(value);
        // Weight 1 with width 0 lets the title take all the space the value leaves, which pushes
        // each value to the right edge.
        row.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(tvValue, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llSummary.addView(row);
    }
}
