/*
 * Reuses the web page screen for the portal's target and plan summary page, adding a header with
 * the target, plan and actual totals read from the database through the activity summary query.
 */
package com.renrinex.pmc.activity;

import android.os.Bundle;
import android.view.View;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.promotions.models.TargetVsActialDetailsModel;
import com.renrinex.pmc.utils.PLog;

/**
 * Target, plan and actual totals of the active activities (ActivitySummaryDetails) above the
 * portal's plan summary page.
 */
public class TargetVsPlanSummaryActivity extends WebviewUploadFileActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super must run first: it inflates the layout and assigns tvHeader, which is set below.
        super.onCreate(savedInstanceState);
        try {
            TargetVsActialDetailsModel totals = GetDataFromDB.getInstance()
                    .getTargetAndActualDetails(Queries.getInstance().getActivitySummaryDetailsQry());
            tvHeader.setText(getString(R.string.target_plan_actual, totals.getTarget(), totals.getPlan(), totals.getActual()));
            tvHeader.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            PLog.e("TargetVsPlanSummaryActivity", e);
        }
    }

    @Override
    protected String pageUrl() {
        // The user id is appended directly to the summary URL, as the base class does for its
        // page.
        return ConstantsPMC.getInstance().getWebViewUrlTargetAndPlanSummary() + ConstantsPMC.getInstance().getUserId();
    }

    @Override
    protected String defaultTitle() {
        return getString(R.string.target_plan_summary);
    }
}
