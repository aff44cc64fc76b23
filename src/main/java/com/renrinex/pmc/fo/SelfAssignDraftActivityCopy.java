/*
 * Lists testimonial drafts from the local database in a vertical RecyclerView. The layout,
 * lifecycle and call order match the self-assign draft screen, but this screen queries with
 * getAllDraftData_TST and binds through SelfAssignDraftAdapterCopy. getData fills the shared list
 * and setData shows it, or closes the activity when the list is empty. Both run in onCreate and
 * again in every onResume.
 */
package com.renrinex.pmc.fo;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.SelfAssignDraftAdapterCopy;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.UtilDeclarations;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;

public class SelfAssignDraftActivityCopy extends BaseActivity {

    private RecyclerView segmentTypelist;
    private ArrayList<AssignmentActivityDetailsModel> listFarmerNames = new ArrayList<>();
    private Context context;

    private SelfAssignDraftAdapterCopy recyclerAdapter;

    protected static final String TAG = SelfAssignDraftActivityCopy.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_assign_draft);
        context = this;

        ConstantsPMC.getInstance().getLanguageConfigurations(context);
        if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
            // The title label key is the self-assign drafts label, so a stored label titles this
            // screen too. Only the null fallback text differs, and the app version is appended in
            // parentheses.
            if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selfAssignDraftsText()) == null)
                CustomActionBar.initActionBar(this, "Testimonial Drafts" + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
            else
                CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().
                        getValue(LabelUtils.getInstance().getPmc_selfAssignDraftsText()) + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
        } else {
            if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selfAssignDraftsText()) == null)
                CustomActionBar.initActionBar(this, "Testimonial Drafts" + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
            else
                CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().
                        getValue(LabelUtils.getInstance().getPmc_selfAssignDraftsText()) + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
        }

        // init must precede setData, which needs the RecyclerView found in init.
        init();
        getData();
        setData();
    }

    @Override
    protected void displayNotification(String notification_message, String notification_title) {
        // Notifications passed here appear as an alert Crouton, with the title above the message.
        Crouton.showText(SelfAssignDraftActivityCopy.this, notification_title + "\n" + notification_message, Style.ALERT);
    }

    /**
     * Initialize the views of this activity
     * */
    private void init() {
        segmentTypelist = findViewById(R.id.lv_draft_header);
        // Fixed size skips re-measuring the list when its items change, and the vertical linear
        // manager stacks draft rows top to bottom.
        segmentTypelist.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        segmentTypelist.setLayoutManager(mLayoutManager);
    }

    /**
     * get all the testimonial draft data from dB
     * */
    private void getData() {
        // Each call replaces the list with a fresh query result, so repeated loads from onResume
        // never accumulate. An empty result triggers a toast before setData closes the screen.
        listFarmerNames = GetDataFromDB.getInstance().getSelfDraftDetails(Queries.getInstance().getAllDraftData_TST());
        if (listFarmerNames.size() == 0) {
            Toast.makeText(getBaseContext(), "No Drafts available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set all the draft data in the list
     * */
    private void setData() {
        // One or more drafts rebuild the adapter over the new list; zero drafts finish the
        // activity.
        if (listFarmerNames != null && listFarmerNames.size() > 0) {
            // Clearing the adapter first releases the old adapter before the new one is set.
            segmentTypelist.setAdapter(null);
            recyclerAdapter = new SelfAssignDraftAdapterCopy(context, listFarmerNames);
            segmentTypelist.setAdapter(recyclerAdapter);
        } else {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rerunning the load here shows drafts changed elsewhere when the user returns.
        getData();
        setData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow closes the screen; other menu items fall through to the superclass.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
