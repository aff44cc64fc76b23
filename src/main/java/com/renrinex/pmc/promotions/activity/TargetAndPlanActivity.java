package com.renrinex.pmc.promotions.activity;

import com.renrinex.pmc.R;
import com.renrinex.pmc.activity.WebviewUploadFileActivity;
import com.renrinex.pmc.common.ConstantsPMC;

/** The portal's weekly target and plan page of the logged-in user (home tile 20). */
public class TargetAndPlanActivity extends WebviewUploadFileActivity {

    @Override
    protected String pageUrl() {
        return ConstantsPMC.getInstance().getWebViewUrlTargetAndPlan() + ConstantsPMC.getInstance().getUserId();
    }

    @Override
    protected String defaultTitle() {
        return getString(R.string.target_and_plan);
    }
}
