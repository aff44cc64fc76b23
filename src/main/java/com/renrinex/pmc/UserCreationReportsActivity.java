/*
 * Shows a list of report or planning entries chosen by the "from" intent extra. onCreate sets the
 * title, then init prepares a vertical RecyclerView, getData fills reportslist according to
 * "from", and setAdapter attaches a ReportsAdapter only when that list has entries. "Reports"
 * yields labels read from the database, "Planning" yields fixed plan names, and any other value
 * leaves the list empty. The home button in the action bar closes the screen.
 */
package com.renrinex.pmc;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.ifastscroll.FastScroller;
import com.renrinex.pmc.adapter.ReportsAdapter;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.ReportsActivityModel;
import com.renrinex.pmc.textdrawable.ColorGenerator;
import com.renrinex.pmc.textdrawable.TextDrawable;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.ExceptionHandler;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.renrinex.pmc.views.RippleView;

import java.util.ArrayList;
import java.util.List;

public class UserCreationReportsActivity extends AppCompatActivity {

    private static final int GETNEWACTIVITY = 2;
    private static final int GETCUSTOMER = 3;
    private String tag = "SelfAssignActivity";
    private Context context;
    private GetDataFromDB getdataDb;
    private TextView farmerText;
    private TextView marketText;
    private TextView villageText;
    private TextView retailerText;
    private TextView selectText;
    private TextView selecttitle;
    private RippleView rippleView;
    private RecyclerView customerList;
    private TextDrawable.IBuilder mDrawableBuilder;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private FastScroller fastScroller;
    private String from = "";


    private List<ReportsActivityModel> reportslist;
    protected CardView cardview;
    protected TextView profTextView;
    protected ImageView profile_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the process-wide default handler before the layout is inflated, so later
        // uncaught exceptions on any thread go to ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.reports);

        context = this;
        // Runs before init and getData, which read label text through GetDataFromDB.
        ConstantsPMC.getInstance().getLanguageConfigurations(context);
        // from decides both the title and which entries getData builds; a value other than
        // "Reports" or "Planning" gives an empty list.
        from = this.getIntent().getExtras().getString("from");




        if(from!=null && from.equals("Planning")) {
            CustomActionBar.initActionBar(this, "Planning");
        }

      if (from != null && from.equals("PJP")) {
            CustomActionBar.initActionBar(this, "Planning");
        } else {
          CustomActionBar.initActionBar(this, "Reports");
        }





       // Sets the title with the app version appended: "Planning" and "PJP" both show Planning,
       // and every other value shows Reports.
       if(from!=null && from.equals("Planning")) {
           CustomActionBar.initActionBar(this, "Planning" + " (" + UtilDeclarations.getApplicationVersion(UserCreationReportsActivity.this) + ")");
       }
       else if(from!=null && from.equals("PJP")){
           CustomActionBar.initActionBar(this, "Planning" + " (" + UtilDeclarations.getApplicationVersion(UserCreationReportsActivity.this) + ")");
       }

       else {
           CustomActionBar.initActionBar(this, "Reports" + " (" + UtilDeclarations.getApplicationVersion(UserCreationReportsActivity.this) + ")");
       }

        // Order matters: init creates customerList, getData builds reportslist, and setAdapter
        // needs both.
        init();
        getData();
        setAdapter();

    }

    private void setAdapter() {
        // A null or empty list leaves customerList without any adapter, so nothing is drawn.
        if (reportslist != null && reportslist.size() > 0) {
            ReportsAdapter adapter = new ReportsAdapter(UserCreationReportsActivity.this, reportslist,from);
            customerList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private void getData() {
        getIntent();

        // The Reports screen lists two entries in this order: the regular report with ID 1 and
        // attendance with ID 3. The IDs reach ReportsAdapter together with from.
        if (from.equals("Reports")) {
            try {
                String regular = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_reports_reguler());
                String farmertargets = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_reports_farmertargets());
                String attendance = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_attendanceReport());

                reportslist = new ArrayList<>();
                ReportsActivityModel activitiesModel = new ReportsActivityModel();
                activitiesModel.setActivityID(1);
                activitiesModel.setActivityName(regular);

                ReportsActivityModel activitiesModel1 = new ReportsActivityModel();
                activitiesModel1.setActivityID(2);
                activitiesModel1.setActivityName(farmertargets);

                ReportsActivityModel activitiesModel4 = new ReportsActivityModel();
                activitiesModel4.setActivityID(3);
                activitiesModel4.setActivityName(attendance);

                reportslist.add(activitiesModel);
                reportslist.add(activitiesModel4);

            } catch (Exception e) {
                // If a label lookup throws before the list is created, reportslist stays null and
                // setAdapter attaches nothing.
                e.printStackTrace();
            }
        }
        // Planning always lists the demand generation plan with ID 1. The product-wise and
        // distributor plans, IDs 2 and 3, are added only if both role queries below return without
        // throwing.
        if (from.equals("Planning")) {
            reportslist = new ArrayList<>();
            ReportsActivityModel activitiesModel2 = new ReportsActivityModel();
            activitiesModel2.setActivityID(1);
            activitiesModel2.setActivityName("Demand Generation Plan");
            ReportsActivityModel activitiesModel3 = new ReportsActivityModel();
            activitiesModel3.setActivityID(2);
            activitiesModel3.setActivityName("Product Wise Sales Plan");
            ReportsActivityModel activitiesModel5 = new ReportsActivityModel();
            activitiesModel5.setActivityID(3);
            activitiesModel5.setActivityName("Distributor Sales Plan");
            reportslist.add(activitiesModel2);

            try {
                GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getRoles());
                GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getRoleIdFromuserRoleMapping());
                reportslist.add(activitiesModel3);
                reportslist.add(activitiesModel5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void init() {
        getdataDb = new GetDataFromDB();
        selecttitle = (TextView) findViewById(R.id.selecttitle);
        selecttitle.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectAsignTypeText()));
        customerList = (RecyclerView) findViewById(R.id.listViewcustomerType);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of the view itself.
        customerList.setHasFixedSize(true);
        LinearLayoutManager ll = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        customerList.setLayoutManager(ll);
        mDrawableBuilder = TextDrawable.builder().round();
        fastScroller = (FastScroller) findViewById(R.id.fastscroll);
        // The fast scroller in the reports layout is hidden on this screen.
        fastScroller.setVisibility(View.GONE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The action bar home button closes this screen; returning true marks the item as
            // handled.
            case android.R.id.home:

                finish();

                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
