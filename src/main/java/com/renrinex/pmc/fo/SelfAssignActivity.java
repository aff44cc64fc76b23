/*
 * Entry screen of self-assignment. onCreate reads the mode flags from the intent, shows an
 * optional message from the database and lists the segments for that mode through
 * SelfAssignAdapter, which receives the same flags. Results return to onActivityResult: a chosen
 * customer is passed back to the caller only in assignment mode. A chosen activity becomes a form
 * launch through openActivityForm, which SelfAssignDetailsActivity also calls. Each form opens
 * with ISSELFASSIGN 1, ASSIGNMENTID 0 and a fresh time-based transaction id.
 */
package com.renrinex.pmc.fo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.SelfAssignAdapter;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.CustomListDisplayModel;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.SharedPrefManager;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.Calendar;
import java.util.List;

/**
 * Start of an unplanned (self-assigned) activity, order, complaint, feedback or testimonial: lists
 * the customer types (segments) through SelfAssignAdapter. The user-level segment returns here with
 * the chosen activity (request 2); a customer picked in assignment mode (isFromAssignment=1) is
 * handed back to the caller (request 3).
 */
public class SelfAssignActivity extends BaseActivity {

    /**
     * Request codes matched in onActivityResult; results with other codes are ignored.
     */
    private static final int GETACTIVITY = 2;
    private static final int GETCUSTOMER = 3;
    /**
     * Mode flags from the launching intent, 0 when absent. Feedback counts as on only at 222 and
     * testimonial only at 111; the other flags count at 1.
     */
    private int isFromAssignment, isFromOrders, isFromComplaints, isFromTestimonial, isFromFeedBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_assign);
        Intent intent = getIntent();
        isFromAssignment = intent.getIntExtra("isFromAssignment", 0);
        isFromOrders = intent.getIntExtra("isFromOrders", 0);
        isFromComplaints = intent.getIntExtra("isFromComplaints", 0);
        isFromTestimonial = intent.getIntExtra("isFromTestimonial", 0);
        isFromFeedBack = intent.getIntExtra("isFromFeedBack", 0);
        String title = intent.getStringExtra("Title");
        // An absent or empty Title falls back to the self-assignment string.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.self_assignment);
        }
        CustomActionBar.initActionBar(this, title + "(" + UtilDeclarations.getApplicationVersion(this) + ")");

        TextView tvMessage = (TextView) findViewById(R.id.tv_self_assign_message);
        String message = null;
        try {
            // A failed lookup is logged and treated like an empty message, so the message view is
            // hidden instead of the screen failing.
            message = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getSelfAssignmentMessage());
        } catch (Exception e) {
            PLog.e("SelfAssignActivity", e);
        }
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }

        RecyclerView rvSegments = (RecyclerView) findViewById(R.id.rv_self_assign_segments);
        rvSegments.setLayoutManager(new LinearLayoutManager(this));
        List<CustomListDisplayModel> segments = GetDataFromDB.getInstance().getCustomTypeList(segmentQuery());
        rvSegments.setAdapter(new SelfAssignAdapter(this, segments, isFromAssignment, isFromOrders, isFromComplaints,
                isFromTestimonial, isFromFeedBack));
        // The no-data label shows only when the segment query returned no rows.
        findViewById(R.id.tv_self_assign_nodata).setVisibility(segments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The customer types offered for the mode this screen was opened in. */
    private String segmentQuery() {
        Queries queries = Queries.getInstance();
        int language = SharedPrefManager.getPMCLanguage(this);
        // Checks run in this order, so the first flag that is set wins. With isFromOrders 1 and
        // isFromTestimonial 111, the orders query is used. With no flag set, the general segment
        // list in the user's language is used.
        if (isFromComplaints == 1) {
            return queries.getSegmentDataComplaints();
        } else if (isFromOrders == 1) {
            return queries.getSegmentDataOrders();
        } else if (isFromFeedBack == 222) {
            return queries.getFBFSegmentData(language);
        } else if (isFromTestimonial == 111) {
            return queries.getTSTSegmentData(language);
        }
        return queries.getSegmentData(language);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A customer result outside assignment mode matches neither branch and is dropped.
        if (requestCode == GETCUSTOMER && isFromAssignment == 1) {
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == GETACTIVITY) {
            String[] selection = data.getStringArrayExtra(ConstantDeclarations.getInstance().getKEYSELECTION());
            // SegmentId defaults to 0 when the result lacks it.
            openActivityForm(this, data.getStringExtra("FarmerId"), data.getIntExtra("SegmentId", 0), selection,
                    isFromFeedBack, isFromTestimonial);
        }
    }

    /**
     * Opens the form of the chosen activity for the chosen customer: the feedback form, the
     * testimonial form or the self-assigned activity form, under a new transaction id.
     */
    static void openActivityForm(Activity activity, String farmerId, int segmentId, String[] selection,
                                 int isFromFeedBack, int isFromTestimonial) {
        // The selection must hold a non-empty activity id at index 0 and a name at index 1;
        // otherwise nothing opens.
        if (selection == null || selection.length < 2 || TextUtils.isEmpty(selection[0])) {
            return;
        }
        // Feedback takes precedence over testimonial when both flags are set.
        Class<?> form = isFromFeedBack == 222 ? SAAttributeActivity_FBF.class
                : isFromTestimonial == 111 ? SAAttributeActivityCopy.class : SAAttributeActivity.class;
        Intent intent = new Intent(activity, form);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
        // A non-numeric id makes parseInt throw NumberFormatException.
        intent.putExtra("ACTIVITYID", Integer.parseInt(selection[0]));
        intent.putExtra("ACTIVITYNAME", selection[1]);
        intent.putExtra("SEGMENTID", segmentId);
        intent.putExtra("ISSELFASSIGN", 1);
        // The launch time in milliseconds serves as the transaction id, so each launch starts a
        // new transaction.
        intent.putExtra("TRANSID", Calendar.getInstance().getTimeInMillis());
        intent.putExtra("ASSIGNMENTID", 0);
        // CLEAR_TOP closes any screens above an existing instance of the form in the task,
        // bringing that instance to the front.
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void displayNotification(String title, String message) {
        Crouton.showText(this, title + "\n" + message, Style.ALERT);
    }
}
