/*
 * Shows a vertical list of sub-pages for the section named by the "from" extra: Reports, Planning,
 * PJP or UserCreationRes. onCreate sets the title, init prepares the RecyclerView, getData builds
 * reportslist, and setAdapter passes that list and from to ReportsAdapter. Each entry carries an
 * activityID and an activityName that match the branches ReportViewActivity.loadData checks.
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

@SuppressWarnings("deprecation")
public class ReportsActivity extends AppCompatActivity {

    private Context context;
    private String tag = "SelfAssignActivity";
    private static final int GETNEWACTIVITY = 2;
    private static final int GETCUSTOMER = 3;
    private RippleView rippleView;
    private FastScroller fastScroller;
    private TextView villageText, farmerText, retailerText;
    private RecyclerView customerList;
    private GetDataFromDB getdataDb;
    private TextDrawable.IBuilder mDrawableBuilder;
    private TextView selectText, selecttitle;
    /**
     * Filled by getData. It stays null when from matches no branch, and in that case setAdapter
     * attaches nothing.
     */
    private List<ReportsActivityModel> reportslist;
// Color Generator :-
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    protected CardView cardview;
    protected ImageView profile_image;
    protected TextView profTextView;
    private TextView marketText;
    private String from = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

          /*Handler to handle Unhandled Exception*/
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.reports);
        context = this;
        ConstantsPMC.getInstance().getLanguageConfigurations(context);
        // getExtras is used without a null check, so this screen must be launched with extras.
        from  = getIntent().getExtras().getString("from");
        // PJP shares the Planning title; every other source is titled Reports.
        if (from!=null && from.equals("Planning"))
            CustomActionBar.initActionBar(this, "Planning");
        if(from!=null && from.equals("PJP"))
            CustomActionBar.initActionBar(this,"Planning");
        else
            CustomActionBar.initActionBar(this, "Reports");

        // The title is set again with the app version appended, for example "Planning (version)".
        if (from!=null && from.equals("Planning")) {
            CustomActionBar.initActionBar(ReportsActivity.this, "Planning" + " (" + UtilDeclarations.getApplicationVersion(this) + ")");
        }
        else if(from!=null && from.equals("PJP"))
            CustomActionBar.initActionBar(ReportsActivity.this, "Planning" + " (" + UtilDeclarations.getApplicationVersion(this) + ")");
        else {
            CustomActionBar.initActionBar(ReportsActivity.this, "Reports" + " (" + UtilDeclarations.getApplicationVersion(this) + ")");
        }
        // init binds customerList and getData fills reportslist, and both must finish before
        // setAdapter uses them.
        init();
        getData();
        setAdapter();
    }

    private void setAdapter() {
        // A null or empty list leaves the RecyclerView without an adapter, so the screen shows
        // only the title.
        if (reportslist == null || reportslist.size() <= 0) {

        } else {
            // from is passed so the adapter can tell which section the entries belong to.
            ReportsAdapter adapter = new ReportsAdapter(this, reportslist, from);
            customerList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds reportslist from fixed entries chosen by from. It calls equals on from, so from must
     * not be null here.
     */
    private void getData() {
        getIntent();
        // Report names are localized labels looked up through GetDataFromDB. Only IDs 1 and 3 are
        // added, and both open the landscape view in ReportViewActivity.
        if (from.equals("Reports"))
        {
            try {
                String farmerreguler =GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_reports_reguler());
                String farmertargets = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_reports_farmertargets());
                String attendance = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_attendanceReport());

                reportslist = new ArrayList<>();

                ReportsActivityModel model1 = new ReportsActivityModel();
                model1.setActivityID(1);
                model1.setActivityName(farmerreguler);

                ReportsActivityModel model2 = new ReportsActivityModel();
                model2.setActivityID(2);
                model2.setActivityName(farmertargets);

                ReportsActivityModel model3 = new ReportsActivityModel();
                model3.setActivityID(3);
                model3.setActivityName(attendance);

                reportslist.add(model1);
                reportslist.add(model3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Planning names are fixed English strings because ReportViewActivity matches them with
        // equalsIgnoreCase.
        if(from.equals("Planning")) {
            reportslist = new ArrayList<>();

            ReportsActivityModel model1 = new ReportsActivityModel();
            model1.setActivityID(1);
            model1.setActivityName("Demand Generation Plan");

            ReportsActivityModel model2 = new ReportsActivityModel();
            model2.setActivityID(2);
            model2.setActivityName("Product Wise Sales Plan");
            ReportsActivityModel model3 = new ReportsActivityModel();
            model3.setActivityID(3);
            model3.setActivityName("Distributor Sales Plan");

            // Demand Generation Plan is added before the try, so it stays even if a role query
            // throws. The other two entries are added only after both queries return.
            reportslist.add(model1);

            try {
                String roles = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getRoles());
                String roleId = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getRoleIdFromuserRoleMapping());
                reportslist.add(model2);
                reportslist.add(model3);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The list is created fresh, so the result is exactly the two entries User Creation and
        // Resignation, with IDs 1 and 2.
        if(from.equals("UserCreationRes")) {

            try {
                reportslist = new ArrayList<>();

                ReportsActivityModel model1 = new ReportsActivityModel();
                model1.setActivityID(1);
                model1.setActivityName("User Creation");

                ReportsActivityModel model2 = new ReportsActivityModel();
                model2.setActivityID(2);
                model2.setActivityName("Resignation");

                reportslist.add(model1);
                reportslist.add(model2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(from.equals("UserCreationRes")) {

            try {
                reportslist = new ArrayList<>();

                ReportsActivityModel model1 = new ReportsActivityModel();
                model1.setActivityID(1);
                model1.setActivityName("User Creation");

                ReportsActivityModel model2 = new ReportsActivityModel();
                model2.setActivityID(2);
                model2.setActivityName("Resignation");

                reportslist.add(model1);
                reportslist.add(model2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Binds the header and list views. The header text is a localized label read from
     * GetDataFromDB.
     */
    private void init() {
        getdataDb = new GetDataFromDB();
        selecttitle = (TextView) findViewById(R.id.selecttitle);
        selecttitle.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectAsignTypeText()));
        customerList = (RecyclerView) findViewById(R.id.listViewcustomerType);
        // setHasFixedSize tells RecyclerView that item changes do not change its own size, which
        // allows cheaper layout.
        customerList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        customerList.setLayoutManager(mLayoutManager);
        mDrawableBuilder = TextDrawable.builder().round();
        fastScroller = (FastScroller) findViewById(R.id.fastscroll);
        // The fast scroller is hidden because these lists hold at most three entries.
        fastScroller.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation closes this list and returns to the previous screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Unlike ReportViewActivity, hardware back here uses the default behaviour and closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
