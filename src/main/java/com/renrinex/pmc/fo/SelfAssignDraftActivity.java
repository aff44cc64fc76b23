/*
 * Lists self-assign draft headers read from the local database in a vertical RecyclerView.
 * onCreate loads language settings, titles the action bar and then runs init, getData and setData
 * in that order. onResume runs getData and setData again, so the list is rebuilt each time the
 * screen comes back. getData fills the shared draft list, and setData either hands that list to
 * SelfAssignDraftAdapter or closes the activity when it is empty.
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
import com.renrinex.pmc.adapter.SelfAssignDraftAdapter;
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

/**
 * Name: SelfAssignDraftActivity  <BR>
 * Description: shows the self assign drafts
 * <BR>
 */

public class SelfAssignDraftActivity extends BaseActivity {

    /**
     * The Recycler view for showing draft headers
     */
    private RecyclerView segmentTypelist;
    /**
     * The listFarmerNames
     */
    private ArrayList<AssignmentActivityDetailsModel> listFarmerNames = new ArrayList<>();
    /**
     * The Context
     */
    private Context context;

    /**
     * The draft list Recycler Adapter
     */
    private SelfAssignDraftAdapter recyclerAdapter;

    /**
     * app print log tag
     */
    protected static final String TAG = SelfAssignDraftActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_assign_draft);
        context = this;

        ConstantsPMC.getInstance().getLanguageConfigurations(context);
        if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
            // The database label is used when present; when the lookup returns null, the English
            // text is used instead. Either way the app version is appended in parentheses.
            if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selfAssignDraftsText()) == null)
                CustomActionBar.initActionBar(this, "Self Assign Drafts" + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
            else
                CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().
                        getValue(LabelUtils.getInstance().getPmc_selfAssignDraftsText()) + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
        } else {
            if (GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selfAssignDraftsText()) == null)
                CustomActionBar.initActionBar(this, "Self Assign Drafts" + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
            else
                CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().
                        getValue(LabelUtils.getInstance().getPmc_selfAssignDraftsText()) + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
        }

        // init must run before setData, because setData uses the RecyclerView that init looks up.
        init();
        getData();
        setData();
    }

    @Override
    protected void displayNotification(String notification_message, String notification_title) {
        // Notifications passed here are shown as an alert Crouton, with the title on the first
        // line and the message below it.
        Crouton.showText(SelfAssignDraftActivity.this, notification_title + "\n" + notification_message, Style.ALERT);
    }

    /**
     * Initialize the views of this activity
     */
    private void init() {
        segmentTypelist = findViewById(R.id.lv_draft_header);
        segmentTypelist.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        segmentTypelist.setLayoutManager(mLayoutManager);
    }


    /**
     * get All the details of self assign draft headers on this page
     */
    private void getData() {
        // The field is replaced with a fresh list on each call, so repeated loads never append to
        // old results. An empty result shows a toast, and setData then closes the screen.
        listFarmerNames = GetDataFromDB.getInstance().getSelfDraftDetails(Queries.getInstance().getAllDraftData_SelfAssign());
        if (listFarmerNames.size() == 0) {
            Toast.makeText(getBaseContext(), "No Drafts available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set the details of draft list on this page from the arraylist of data
     */
    private void setData() {
        // With at least one draft, a new adapter is built over the fresh list. With none, finish
        // closes the activity right after the toast.
        if (listFarmerNames != null && listFarmerNames.size() > 0) {
            // Detaching first drops the old adapter before the new one is attached.
            segmentTypelist.setAdapter(null);
            recyclerAdapter = new SelfAssignDraftAdapter(context, listFarmerNames);
            segmentTypelist.setAdapter(recyclerAdapter);
        } else {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up drafts changed while the screen was in the background. On first
        // launch it repeats the load just made in onCreate.
        getData();
        setData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The action bar's up arrow closes the screen; every other item goes to the superclass.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
