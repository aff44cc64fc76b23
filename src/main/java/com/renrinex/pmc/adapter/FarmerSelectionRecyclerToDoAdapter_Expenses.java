/*
 * Shows expense assignments in a RecyclerView list, one card per AssignmentActivityDetailsModel,
 * and sends taps on a card to a form, report, dialer or map screen. onBindViewHolder reads each
 * row's approval state and display names from the local database through GetDataFromDB and
 * Queries. The isFrom mode string chooses which name lookups and extra fields appear. getFilter
 * narrows customerList, starting from mOriginalNames, and stores the lower-cased query in
 * searchString, which binding passes to Search.getString for each shown value. Clicks read the row
 * position back from each view's tag, and the static pos1 carries a survey tap's row to a later
 * callSurvey call. A private task and helpers fetch a PDF URL from a web service, download the
 * file and open it.
 */
package com.renrinex.pmc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.ReportViewActivity;
import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fo.FarmerFormActivity;
import com.renrinex.pmc.fo.FarmerFormActivity_Expenses;
import com.renrinex.pmc.fo.MBAActivity;
import com.renrinex.pmc.fo.SAAttributeActivity_FBF;
import com.renrinex.pmc.fo.SurveyActivity;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.ResponseModel;
import com.renrinex.pmc.promotions.downloadmanager.DefaultRetryPolicy;
import com.renrinex.pmc.promotions.downloadmanager.DownloadRequest;
import com.renrinex.pmc.promotions.downloadmanager.DownloadStatusListenerV1;
import com.renrinex.pmc.promotions.downloadmanager.FileDownloadManager;
import com.renrinex.pmc.promotions.utils.UtilDeclarations;
import com.renrinex.pmc.registration.DraftList;
import com.renrinex.pmc.sync.GetToken;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.Search;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The adapter is its own click listener. The same onClick is set on several child views of each
 * row, and it switches on the view id to decide what to open.
 */
public class FarmerSelectionRecyclerToDoAdapter_Expenses extends RecyclerView.Adapter<FarmerSelectionRecyclerToDoAdapter_Expenses.SelectionTODOHolder> implements Filterable, View.OnClickListener {

    private Context context;
    /**
     * The full unfiltered list. The constructor and setIsCalenderView store the same list object
     * in both fields, so until a filter publishes a result, both fields refer to one list.
     */
    private List<AssignmentActivityDetailsModel> mOriginalNames;
    /**
     * The rows now shown. Every bind and click position is an index into this list, not into
     * mOriginalNames.
     */
    private List<AssignmentActivityDetailsModel> customerList;
    private int lastPosition = -1;
    private boolean isCalendarView;
    /**
     * The lower-cased current query, or empty when no query is set. It is passed to
     * Search.getString for each value written to the row views.
     */
    private String searchString = "";
    /**
     * The mode is compared case-insensitively with "FeedBack", "Survey" and "ExpensesToDo", and
     * any other value takes the default branches. onBindViewHolder calls equalsIgnoreCase on it
     * with no null check, so a null mode ends that method's try block early.
     */
    private String isFrom;

    //For Download pdf Starts
    private FileDownloadManager downloadManager;
    /**
     * The thread count given to FileDownloadManager, so up to this many PDF downloads can run at
     * once.
     */
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 4;
    private LayoutInflater mInflater;
    /**
     * Static, so one value is shared by every instance of this adapter. A survey tap writes it in
     * onClick, and callSurvey reads it back later.
     */
    public static int pos1 = 0;
    //End

    public FarmerSelectionRecyclerToDoAdapter_Expenses(Context context, ArrayList<AssignmentActivityDetailsModel> customerList, boolean isCalendarView, String isFrom) {
        this.context = context;
        // No copy is made, so the caller's list and this adapter share the same object.
        this.customerList = customerList;
        this.mOriginalNames = customerList;
        this.isCalendarView = isCalendarView;
        this.isFrom = isFrom;

        //For Download pdf Starts
        downloadManager = new FileDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
        this.mInflater = LayoutInflater.from(context);
        //End
    }

    @Override
    public SelectionTODOHolder onCreateViewHolder(ViewGroup parent, int position) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_customeractivitylist_item_expenses, parent, false);
        SelectionTODOHolder viewHolder = new SelectionTODOHolder(v);
        lastPosition = position;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SelectionTODOHolder holder, int position) {
        final AssignmentActivityDetailsModel model = customerList.get(position);
        // Keeps the row's default text colors so that a non-package row can restore them.
        // Otherwise a recycled holder could keep the Segment8 color from an earlier package row.
        final ColorStateList mcolorStateList = holder.tvFarmerName.getTextColors();
        try {
            // Days since the start date. The remaining days are 60 minus that count: a start 45
            // days ago leaves 15, and one 70 days ago gives -10, which is shown as is.
            long noofDays = Long.valueOf(UtilDeclarations.getNoOfDaysDiff(model.getStartDate()));
            int remindays = 60 - (int) noofDays;
            String Residual = "";
            if (model.getIsExpensesSubmited() == 1) {
                    if (model.getExpType().equalsIgnoreCase("TODO")) {
                        int id = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getExpApprovalToDO(model.getActivityAssignmentId()));
                        if (id == 1) {
                            holder.txtID.setText("Approved");
                            holder.txtID.setTextColor(context.getResources().getColor(R.color.colorAccentHalf));
                        } else if (id == 0) {
                            holder.txtID.setText("Approval Pending");
                            holder.txtID.setTextColor(context.getResources().getColor(R.color.red));
                        }
                    } else if (model.getExpType().equalsIgnoreCase("SELF")) {
                        int id = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getExpApprovalSelf(model.getTransId()));
                        if (id == 1) {
                            holder.txtID.setText("Approved");
                            holder.txtID.setTextColor(context.getResources().getColor(R.color.colorAccentHalf));
                        } else if (id == 0) {
                            holder.txtID.setText("Approval Pending");
                            holder.txtID.setTextColor(context.getResources().getColor(R.color.red));
                        }
                    } else
                    if (model.getExpType().equalsIgnoreCase("EXP")) {
                        int id = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getExpApproval(model.getTransId()));
                        if (id == 1) {
                            holder.txtID.setText("Approved");
                            holder.txtID.setTextColor(context.getResources().getColor(R.color.colorAccentHalf));
                        } else if (id == 0) {
                            holder.txtID.setText("Approval Pending");
                            holder.txtID.setTextColor(context.getResources().getColor(R.color.red));
                        }
                    }
                // Clears the countdown so a recycled holder from an unsubmitted row does not keep
                // showing it.
                holder.txtNoDaysLeft.setText("");
            } else {
                // Unsubmitted rows show the countdown computed above, for example "To be expire
                // 15".
                holder.txtID.setText("Not Submitted");
                holder.txtID.setTextColor(context.getResources().getColor(R.color.blue_dark));
                Residual = "To be expire "+remindays;
                holder.txtNoDaysLeft.setText(Residual);

            }
            // This id can be replaced further down in Survey and ExpensesToDo modes.
            holder.tvassignmentId.setText(Search.getString(searchString, "" + model.getActivityAssignmentId()));
            // Segments 1, 2, 3 and 8 show the person, contact number, "location1(location2)" and
            // both dates. Any other segment hides the name and reuses the number field for
            // location1.
            if (model.getActivitySegmentId() == 2 || model.getActivitySegmentId() == 1 || model.getActivitySegmentId() == 3 || model.getActivitySegmentId() == 8) {
                if (searchString != null && model != null) {

                    // For example, location1 "A" and location2 "B" give "A(B)". A null part is
                    // concatenated as the text "null".
                    String parentSegmentValue = model.getLocation1() +
                            "(" + model.getLocation2() + ")";

                    String parentName = GetDataFromDB.getInstance().
                            getStringValue(Queries.getInstance().getCustomerNameBySegmentValue(model.getActivitySegmentValue(), model.getActivitySegmentId()));

                    if (model.getPerson1() != null) {
                        holder.tvFarmerName.setVisibility(View.VISIBLE);
                        holder.tvFarmerName.setText(Search.getString(searchString, model.getPerson1()));
                    } else {
                        holder.tvFarmerName.setVisibility(View.GONE);
                    }

                    if (model.getContactNumber() != null) {
                        holder.tvFarmerNumber.setVisibility(View.VISIBLE);
                        holder.tvFarmerNumber.setText(Search.getString(searchString, model.getContactNumber()));
                    } else {
                        holder.tvFarmerNumber.setVisibility(View.GONE);
                    }

                    // Package rows append " (P - assignmentId)" and the package name after the
                    // mode-specific activity name, and are colored Segment8. For example, id 12
                    // and package "Kit" give "Name (P - 12)Kit". Only the name part goes through
                    // Search.getString.
                    if (model.getPackageId() > 0) {

                        if (isFrom.equalsIgnoreCase("FeedBack")) {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, (GetDataFromDB.getInstance().getFBFActiviyName(model.getActivityMasterId())))
                                    + " (P - " + String.valueOf(model.getAssignmentId()) + ")" + (model.getPackageName() != null ? model.getPackageName() : ""));
                        } else if (isFrom.equalsIgnoreCase("Survey")) {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, (GetDataFromDB.getInstance().getSurveyActiviyName(model.getActivityMasterId())))
                                    + " (P - " + String.valueOf(model.getAssignmentId()) + ")" + (model.getPackageName() != null ? model.getPackageName() : ""));
                        } else

                            holder.tvActvityAssigned.setText(Search.getString(searchString, (GetDataFromDB.getInstance().getActiviyName(model.getActivityMasterId())))
                                    + " (P - " + String.valueOf(model.getAssignmentId()) + ")" + (model.getPackageName() != null ? model.getPackageName() : ""));
                        holder.tvActvityAssigned.setTextColor(context.getResources().getColor(R.color.Segment8));
                    } else {
                        if (isFrom.equalsIgnoreCase("FeedBack"))
                            holder.tvActvityAssigned.setText(Search.getString(searchString, (GetDataFromDB.getInstance().getFBFActiviyName(model.getActivityMasterId()))));
                        else if (isFrom.equalsIgnoreCase("Survey")) {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, (GetDataFromDB.getInstance().getSurveyActiviyName(model.getActivityMasterId()))));
                        } else
                            holder.tvActvityAssigned.setText(Search.getString(searchString, (GetDataFromDB.getInstance().getActiviyName(model.getActivityMasterId()))));
                        // Restores the colors saved before binding, undoing Segment8 from a
                        // recycled package row.
                        holder.tvActvityAssigned.setTextColor(mcolorStateList);
                    }

                    holder.tvParentSegmentValue.setText(Search.getString(searchString, parentSegmentValue));

                    if (model.getStartDate() != null) {
                        holder.tvFromDate.setText(Search.getString(searchString, model.getStartDate()));
                    }
                    if (model.getEndDate() != null) {
                        holder.tvToDate.setText(Search.getString(searchString, model.getEndDate()));
                    }
                }
            } else {
                if (searchString != null && model != null) {

                    if (model.getPerson1() != null) {
                        holder.tvFarmerName.setText(Search.getString(searchString, model.getPerson1()));
                    }

                    if (model.getContactNumber() != null) {
                        holder.tvFarmerNumber.setText(Search.getString(searchString, model.getContactNumber()));
                    }

                    // In this branch the name view is always hidden. The number view shows the
                    // contact number, which is then overwritten by location1 when that is
                    // non-empty.
                    holder.tvFarmerName.setVisibility(View.GONE);
                    holder.tvFarmerNumber.setVisibility(View.VISIBLE);

                    if (model.getLocation1() != null && model.getLocation1().length() > 0)
                        holder.tvFarmerNumber.setText(Search.getString(searchString, model.getLocation1()));

                    // Unlike the segment branch above, a package row here also needs a non-null
                    // package name. Without one, it falls to the plain activity name.
                    if (model.getPackageId() > 0 && model.getPackageName() != null) {
                        if (isFrom.equalsIgnoreCase("FeedBack")) {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, (GetDataFromDB.getInstance().getFBFActiviyName(model.getActivityMasterId())))
                                    + " (P - " + String.valueOf(model.getAssignmentId()) + ")" + model.getPackageName());
                        } else if (isFrom.equalsIgnoreCase("Survey")) {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, (GetDataFromDB.getInstance().getSurveyActiviyName(model.getActivityMasterId())))
                                    + " (P - " + String.valueOf(model.getAssignmentId()) + ")" + model.getPackageName());
                        } else
                            holder.tvActvityAssigned.setText(Search.getString(searchString, (GetDataFromDB.getInstance().getActiviyName(model.getActivityMasterId())))
                                    + " (P - " + String.valueOf(model.getAssignmentId()) + ")" + model.getPackageName());
                        holder.tvActvityAssigned.setTextColor(context.getResources().getColor(R.color.Segment8));
                    } else {
                        if (isFrom.equalsIgnoreCase("FeedBack"))
                            holder.tvActvityAssigned.setText(Search.getString(searchString, (GetDataFromDB.getInstance().getFBFActiviyName(model.getActivityMasterId()))));
                        else if (isFrom.equalsIgnoreCase("Survey")) {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, (GetDataFromDB.getInstance().getSurveyActiviyName(model.getActivityMasterId()))));
                        }else
                            holder.tvActvityAssigned.setText(Search.getString(searchString, (GetDataFromDB.getInstance().getActiviyName(model.getActivityMasterId()))));
                        holder.tvActvityAssigned.setTextColor(mcolorStateList);
                    }

                    if (model.getLocation2() != null && model.getLocation2().length() > 0) {
                        holder.tvParentSegmentValue.setText(Search.getString(searchString, "(" + model.getLocation2() + ")"));
                    }

                    if (model.getStartDate() != null) {
                        holder.tvFromDate.setText(Search.getString(searchString, model.getStartDate()));
                    }
                }
            }

            // The mode-specific tail runs after either segment branch, so it overrides what they
            // wrote. FeedBack and the default mode put the segment name, from different lookups,
            // into tvDaysRemaining. Survey and ExpensesToDo hide that view and show the created
            // date instead.
            if (isFrom.equalsIgnoreCase("FeedBack")) {
                holder.tvDaysRemaining.setVisibility(View.VISIBLE);
                holder.tvDaysRemaining.setText("(" + GetDataFromDB.getInstance().getFBFSegmentName(model.getActivitySegmentId()) + ")");
            } else if (isFrom.equalsIgnoreCase("Survey") || isFrom.equalsIgnoreCase("ExpensesToDo")) {
                holder.tvDaysRemaining.setVisibility(View.GONE);
                if (model.getCreateddate() != null)
                    holder.tvFromDate.setText(UtilDeclarations.convertDate(model.getCreateddate()));
                // Later setText calls win. A positive assignment id shows the activity assignment
                // id, and a positive trans id then replaces it. For example, assignment 5,
                // activity assignment 40 and trans 7 end up showing "7".
                if (model.getAssignmentId() > 0)
                    holder.tvassignmentId.setText(String.valueOf(model.getActivityAssignmentId()));
                if (model.getTransId() > 0)
                    holder.tvassignmentId.setText(String.valueOf(model.getTransId()));

                // Rows with a trans id show the customer name looked up by segment value and id.
                // The view is hidden when the lookup returns "n/a".
                if (model.getTransId() > 0) {
                    holder.tvFarmerNumber.setVisibility(View.VISIBLE);
                    String parentName = GetDataFromDB.getInstance().
                            getStringValue(Queries.getInstance().getCustomerNameBySegmentValue(model.getActivitySegmentValue(), model.getActivitySegmentId()));
                    holder.tvFarmerNumber.setText(Search.getString(searchString, parentName));
                    if (parentName.equalsIgnoreCase("n/a")) {
                        holder.tvFarmerNumber.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.tvDaysRemaining.setVisibility(View.VISIBLE);
                holder.tvDaysRemaining.setText("(" + GetDataFromDB.getInstance().getSegmentName(model.getActivitySegmentId()) + ")");
            }

            // The map icon appears only when both coordinates are non-null and non-blank after
            // trimming.
            if (model.getLatitude() != null && model.getLongitude() != null && !model.getLatitude().trim().equals("") && !model.getLongitude().trim().equals("")) {
                holder.mapView.setVisibility(View.VISIBLE);
            } else {
                holder.mapView.setVisibility(View.GONE);
            }

            ConstantsPMC.getInstance().getUserId();

            // Only flag 1 gets the accent card, the gray inner layout and the visible report icon.
            // Zero, negative values and values such as 2 all get white backgrounds with the icon
            // hidden.
            if (model.getIsExpensesSubmited() > 0) {
                if (model.getIsExpensesSubmited() == 1) {
                    holder.cardview.setBackgroundColor(context.getResources().getColor(R.color.colorAccentHalf));
                    holder.llView.setBackgroundColor(context.getResources().getColor(R.color.gray2));
                    holder.ivSave.setVisibility(View.VISIBLE);
                } else {
                    holder.cardview.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.llView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.ivSave.setVisibility(View.GONE);
                }
            } else {
                holder.cardview.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.llView.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.ivSave.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e("FSRecyclerToDoAdapter", e);
        }


        // onClick reads this tag back with an (int) cast, so every view given this listener must
        // carry an Integer position tag. The tag is the position at bind time in customerList.
        holder.llView.setTag(position);
        holder.llView.setOnClickListener(this);
        holder.ivSave.setOnClickListener(this);
        holder.ivSave.setTag(position);

        // The dial icon appears only for a contact number that is not empty and not the literal
        // "null". INVISIBLE keeps the icon's space in the layout.
        if (model.getContactNumber() != null && !model.getContactNumber().equalsIgnoreCase("") && !model.getContactNumber().equalsIgnoreCase("null")) {
            holder.ivSegmentType.setTag(position);
            holder.ivSegmentType.setVisibility(View.VISIBLE);
            holder.ivSegmentType.setOnClickListener(this);
        } else {
            holder.ivSegmentType.setVisibility(View.INVISIBLE);
        }

        // Colors the segment label by segment id. Ids other than 1 to 5 and 8 keep whatever color
        // the recycled view had.
        if (model.getActivitySegmentId() == 1) {
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment1));
        } else if (model.getActivitySegmentId() == 2) {
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment2));
        } else if (model.getActivitySegmentId() == 3) {
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment3));
        } else if (model.getActivitySegmentId() == 4) {
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment4));
        } else if (model.getActivitySegmentId() == 5) {
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment5));
        } else if (model.getActivitySegmentId() == 8) {
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment8));
        }

        // A new listener is created on each bind and captures this row's model. It opens
        // directions from the current location to the row's coordinates.
        holder.mapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Latitude = model.getLatitude();
                String Longitude = model.getLongitude();
                Intent navigation = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?daddr=" + Latitude + "," + Longitude + "&saddr=Current%20Location"));
                context.startActivity(navigation);
            }
        });

    }

    //return CustomerList size
    @Override
    public int getItemCount() {
        // Counts the filtered list, so positions beyond it are never bound.
        return customerList.size();
    }

    //search list
    @Override
    public Filter getFilter() {
        // Filter runs performFiltering on a worker thread and publishResults on the UI thread.
        // Fields are therefore only written in publishResults.
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // Replaces the visible list with the result. When the query is empty, the result
                // is the unfiltered list, often mOriginalNames itself. The cast assumes an
                // ArrayList.
                customerList = (ArrayList<AssignmentActivityDetailsModel>) filterResults.values;
                // Stored in lower case to match how values are compared in performFiltering. An
                // empty constraint clears highlighting.
                searchString = (constraint != null && constraint.length() != 0) ? constraint.toString().toLowerCase() : "";
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence search) {
                final FilterResults oReturn = new FilterResults();
                // Locals shadow the fields here; the fields are only changed in publishResults.
                List<AssignmentActivityDetailsModel> customerList = FarmerSelectionRecyclerToDoAdapter_Expenses.this.customerList;
                // This local shadows the field and is only used for the contains checks in the
                // loop.
                String searchString = "";
                try {
                    final List<AssignmentActivityDetailsModel> results = new ArrayList<AssignmentActivityDetailsModel>();
                    // Reset to the full list whenever the visible list is a filtered subset, so
                    // each new search scans every row instead of narrowing the previous results. A
                    // list set through setIsCalenderView also becomes mOriginalNames.
                    if (customerList == null || customerList.size() != mOriginalNames.size()) {
                        customerList = mOriginalNames;
                    }
                    // A null or empty query returns the chosen base list unchanged with its full
                    // count.
                    if (search != null && search.length() != 0) {
                        final String filterPattern = search.toString().toLowerCase();
                        for (int i = 0; i < customerList.size(); i++) {
                            searchString = filterPattern.toString();
                            AssignmentActivityDetailsModel model = customerList.get(i);
                            // The first matching field wins, so a row is added at most once. The
                            // order is person, contact number, activity name, second person, then
                            // the two locations. The second person is also compared in lower
                            // case.
                            if (model.getPerson1() != null && model.getPerson1().toLowerCase().contains(searchString)) {
                                results.add(model);
                            } else if (model.getContactNumber() != null && model.getContactNumber().toString().toLowerCase().contains(searchString)) {
                                results.add(model);
                            } else if (GetDataFromDB.getInstance().getActiviyName(model.getActivityMasterId()).toLowerCase().contains(searchString)) {
                                results.add(model);
                            } else if (model.getPerson2() != null && model.getPerson2().toString().toLowerCase().contains(searchString)) {
                                results.add(model);
                            } else if (model.getLocation1() != null && model.getLocation1().toLowerCase().contains(searchString)) {
                                results.add(model);
                            } else if (model.getLocation2() != null && model.getLocation2().toLowerCase().contains(searchString)) {
                                results.add(model);
                            }
                        }
                        // The count and values refer to the same new list. An empty results list
                        // shows no rows.
                        oReturn.count = results.size();
                        oReturn.values = results;
                    } else {
                        oReturn.count = customerList.size();
                        searchString = "";
                        oReturn.values = customerList;
                    }
                    return oReturn;
                } catch (Exception e) {
                    PLog.e("Filter", e);
                    oReturn.count = customerList.size();
                    searchString = "";
                    oReturn.values = customerList;
                    return oReturn;
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Each clickable view got its row position as a tag during binding. A view without an
        // Integer tag would throw here.
        int position = (int) v.getTag();
        Intent intent;
        switch (v.getId()) {
            case R.id.CustomerTypeMainLayout:

            try{
                // Taps on rows with this activity master id do nothing. An exception while reading
                // the row is printed and handling continues.
                if(customerList.get(position).getActivityMasterId()==1567){
                    return;
                }}catch (Exception e){
                e.printStackTrace();
            }
                // The segment type from the database picks the target. Type 3 goes to the survey
                // list or a mode-specific form, type 2 opens MBAActivity, and any other type does
                // nothing.
                if (GetDataFromDB.getInstance().getSegmentType(customerList.get(position).getActivitySegmentId()) == 3) {
                    try {
                        if (isFrom != null && isFrom.equalsIgnoreCase("Survey")) {
                            // Saves the tapped row for callSurvey, which runs after the draft list
                            // screen returns.
                            pos1 = position;
                            callSegmentTypeList(customerList.get(position).getActivitySegmentId(), position);
                            break;

                        } else {
                            if (isFrom != null && isFrom.equalsIgnoreCase("FeedBack")) {
                                intent = new Intent(context, SAAttributeActivity_FBF.class);
                                intent.putExtra("TRANSID", customerList.get(position).getTransId());
                                intent.putExtra("isCompleted", "1");
                            } else if (isFrom != null && isFrom.equalsIgnoreCase("ExpensesToDo")) {
                                // In ExpensesToDo mode the expenses form opens, except for
                                // submitted rows (flag 1). Those return without opening anything.
                                intent = new Intent(context, FarmerFormActivity_Expenses.class);

                                if (customerList.get(position).getIsExpensesSubmited() > 0) {
                                    if (customerList.get(position).getIsExpensesSubmited() == 1) {
                                        return;
                                    }
                                }

                            } else
                                intent = new Intent(context, FarmerFormActivity.class);
                        }
                        // The same segment value is passed as both the farmer id and the village
                        // id.
                        intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), customerList.get(position).getActivitySegmentValue());
                        intent.putExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(), customerList.get(position).getActivitySegmentValue());
                        intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), customerList.get(position).getActivityMasterId());
                        intent.putExtra("SEGMENTID", customerList.get(position).getActivitySegmentId());
                        // This branch names the activity with the FBF lookup in every mode.
                        intent.putExtra("ACTIVITYNAME", GetDataFromDB.getInstance().getFBFActiviyName(customerList.get(position).getActivityMasterId()));
                        intent.putExtra("AssignmentId", customerList.get(position).getAssignmentId());
                        intent.putExtra("ActivityAssignmentId", customerList.get(position).getActivityAssignmentId());
                        intent.putExtra("PackageId", customerList.get(position).getPackageId());
                        intent.putExtra("TRANSID", customerList.get(position).getTransId());
                        intent.putExtra("ExpensesSubmited", customerList.get(position).getIsExpensesSubmited());
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("MODELCLASS", customerList.get(position));
                        intent.putExtras(bundle);
                        // CLEAR_TOP is added here and again on the next line, together with
                        // REORDER_TO_FRONT.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        break;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (GetDataFromDB.getInstance().getSegmentType(customerList.get(position).getActivitySegmentId()) == 2) {
                    intent = new Intent(context, MBAActivity.class);
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), customerList.get(position).getActivitySegmentValue());
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(), customerList.get(position).getActivitySegmentValue());
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), customerList.get(position).getActivityMasterId());
                    intent.putExtra("SEGMENTID", customerList.get(position).getActivitySegmentId());
                    intent.putExtra("ACTIVITYNAME", GetDataFromDB.getInstance().getActiviyName(customerList.get(position).getActivityMasterId()));
                    intent.putExtra("AssignmentId", customerList.get(position).getAssignmentId());
                    intent.putExtra("ActivityAssignmentId", customerList.get(position).getActivityAssignmentId());
                    intent.putExtra("PackageId", customerList.get(position).getPackageId());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("MODELCLASS", customerList.get(position));
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                break;

            case R.id.iv_status_farmer_namess:
                try {
                    AssignmentActivityDetailsModel model = customerList.get(position);
                    String id = "";

                    if (model.getExpType().equalsIgnoreCase("TODO")) {
                        id = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getExpanceAssignList(model.getActivityAssignmentId()));
                    } else if (model.getExpType().equalsIgnoreCase("SELF")) {
                        id = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getExpanceTranList(model.getTransId()));
                    } else
                    if (model.getExpType().equalsIgnoreCase("EXP")) {
                        id= ""+model.getTransId();
                    }

                    // The report URL is the PDF service base followed by the id.
                    // ReportViewActivity receives it under "ExpensesUrl".
                    String url = ConstantsPMC.getInstance().getUrlPMCServicePdf() + id;
                    Intent intentView = new Intent(context, ReportViewActivity.class);
                    intentView.putExtra("from", "Expenses");
                    intentView.putExtra("activityID", 4);
                    intentView.putExtra("activityName", "Expenses");
                    intentView.putExtra("ExpensesUrl", url);
                    context.startActivity(intentView);
                } catch (Exception e) {
                }
                break;


            case R.id.imageViewSegmentType:
                // Opens the dialer, which does not place a call, only when the trimmed number is
                // non-empty. Otherwise a localized label is shown as a toast.
                if (customerList.get(position).getContactNumber() != null && customerList.get(position).getContactNumber().trim().length() > 0) {
                    Intent callIntent = new Intent();
                    callIntent.setAction(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + customerList.get(position).getContactNumber()));
                    context.startActivity(callIntent);

                } else {
                    Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_mobileNumNAToast()), Toast.LENGTH_SHORT).show();
                }
                break;

            // Builds the same directions link as the listener set in onBindViewHolder, using this
            // row's coordinates.
            case R.id.latlongs:
                String Latitude = customerList.get(position).getLatitude();
                String Longitude = customerList.get(position).getLongitude();
                Intent navigation = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?daddr=" + Latitude + "," + Longitude + "&saddr=Current%20Location"));
                context.startActivity(navigation);
                break;

        }

    }

    /**
     * Only segments 1, 2 and 10 open DraftList, with request code 2. farmerType is set to Farmer
     * for 1 and Retailer for 2, and left unset for 10. Other segments do nothing. context must be
     * an Activity, or the cast throws.
     */
    private void callSegmentTypeList(int segmentId, int position) {
        if (segmentId == 1 || segmentId == 2 || segmentId == 10) {
            Intent intent = new Intent(context, DraftList.class);
            intent.putExtra("segmentId", segmentId);
            intent.putExtra("FromSelfAssignment", false);
            intent.putExtra("FromTestmonial", false);
            intent.putExtra("FromFeedBack", false);
            intent.putExtra("FromSurvey", true);
            intent.putExtra("isFromOrders", 0);
            intent.putExtra("isFromComplaints", 0);
            if (segmentId == 1)
                intent.putExtra("farmerType", "Farmer");
            else if (segmentId == 2)
                intent.putExtra("farmerType", "Retailer");
            intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), customerList.get(position).getActivityMasterId());
            intent.putExtra("SEGMENTID", customerList.get(position).getActivitySegmentId());
            intent.putExtra("ACTIVITYNAME", GetDataFromDB.getInstance().getSurveyActiviyName(customerList.get(position).getActivityMasterId()));
            intent.putExtra("AssignmentId", customerList.get(position).getAssignmentId());
            intent.putExtra("ActivityAssignmentId", customerList.get(position).getActivityAssignmentId());
            intent.putExtra("PackageId", customerList.get(position).getPackageId());
            Bundle bundle = new Bundle();
            bundle.putParcelable("MODELCLASS", customerList.get(position));
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, 2);
        }
    }

    /**
     * Builds the survey screen for the row saved in pos1 and the farmer id chosen elsewhere.
     * customerList must still hold that row at pos1. A refilter in between can point pos1 at
     * another row or past the end.
     */
    public void callSurvey(String farmerId) {
        Intent intent = new Intent(context, SurveyActivity.class);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), customerList.get(pos1).getActivityMasterId());
        intent.putExtra("SEGMENTID", customerList.get(pos1).getActivitySegmentId());
        intent.putExtra("ACTIVITYNAME", GetDataFromDB.getInstance().getSurveyActiviyName(customerList.get(pos1).getActivityMasterId()));
        intent.putExtra("AssignmentId", customerList.get(pos1).getAssignmentId());
        intent.putExtra("ActivityAssignmentId", customerList.get(pos1).getActivityAssignmentId());
        intent.putExtra("PackageId", customerList.get(pos1).getPackageId());
        Bundle bundle = new Bundle();
        bundle.putParcelable("MODELCLASS", customerList.get(pos1));
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Looks up each row view once per inflated layout, so binding only sets values. Each id must
     * exist in view_customeractivitylist_item_expenses with a matching view type, or the casts
     * fail.
     */
    public static class SelectionTODOHolder extends RecyclerView.ViewHolder {
        protected String id;
        protected CardView cardview;

        private TextView tvFarmerName;
        private TextView txtNoDaysLeft;
        private TextView tvFarmerNumber;
        private TextView tvActvityAssigned;
        private ImageView ivSegmentType;
        private TextView tvParentSegmentValue;
        private TextView tvDaysRemaining;
        private TextView tvFromDate;
        private TextView tvToDate;
        private TextView tvassignmentId;
        private ImageView ivSave;
        private RelativeLayout llView;
        private ImageView mapView;
        private TextView txtID;

        public SelectionTODOHolder(View view) {
            super(view);
            cardview = (CardView) view.findViewById(R.id.cardViewSegmentTypeNameTODO);
            ivSave = (ImageView) view.findViewById(R.id.iv_status_farmer_namess);
            llView = (RelativeLayout) view.findViewById(R.id.CustomerTypeMainLayout);
            tvFarmerName = (TextView) view.findViewById(R.id.textiv_status_farmer_Name);
            txtNoDaysLeft = (TextView) view.findViewById(R.id.txtNoDaysLeft);
            tvFarmerNumber = (TextView) view.findViewById(R.id.textCustomerTypePhoneNo);
            tvActvityAssigned = (TextView) view.findViewById(R.id.textCustomerActivityName);
            ivSegmentType = (ImageView) view.findViewById(R.id.imageViewSegmentType);
            tvParentSegmentValue = (TextView) view.findViewById(R.id.textCustomerTypeParentName);
            tvDaysRemaining = (TextView) view.findViewById(R.id.textViewDaysLeft);
            tvFromDate = (TextView) view.findViewById(R.id.textFromDate);
            tvToDate = (TextView) view.findViewById(R.id.textToDate);
            tvassignmentId = (TextView) view.findViewById(R.id.textCustomerAssingmentID);
            mapView = (ImageView) view.findViewById(R.id.latlongs);
            txtID = (TextView)view.findViewById(R.id.txtID);
        }
    }

    /**
     * Replaces the displayed list and mOriginalNames, so the next filter call searches the new
     * list.
     */
    public void setIsCalenderView(boolean isCalendarView, ArrayList<AssignmentActivityDetailsModel> customerList) {
        this.isCalendarView = isCalendarView;
        this.customerList = customerList;
        this.mOriginalNames = customerList;
        // Rebinds every row from the new list. Any active query text stays in searchString until
        // the next filter call.
        notifyDataSetChanged();
    }

    //For PDF Download Starts
    private class GetPDFUrlTask extends AsyncTask<String, Void, String> {
        /**
         * The trans id is used both in the request payload and as the downloaded file's name.
         */
        long transIdVal;

        GetPDFUrlTask(long transIdVal) {
            this.transIdVal = transIdVal;
        }

        @Override
        protected String doInBackground(String... params) {
            String strRes = null;
            String payload;
            try {
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                // The payload is built by string concatenation, with the id quoted as a string: 57
                // gives {"TransId":"57"}.
                payload = "{" + "\"TransId\":" + "\"" + transIdVal + "\"" + "}";

                // The URL is the training or live service base, a slash, then the PDF endpoint
                // name.
                String serviceURL = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive())
                        + "/" + ConstantsPMC.getInstance().getGetPDFURL();

                WebService service = WebService.getInstance();
                // params[0] is the token passed to sendRequestwithToken, so execute must be given
                // at least one string.
                String response = service.sendRequestwithToken(payload, serviceURL, params[0]);

                // The response is parsed twice: Gson reads the status fields, and JSONObject reads
                // the raw "data" string.
                if (response != null && !response.equals("")) {
                    ResponseModel resmodel = gson.fromJson(new StringReader(response), ResponseModel.class);
                    JSONObject responseJson = new JSONObject(response);

                    // An AUTHORISED response with non-empty data yields the PDF URL. An
                    // UNAUTHORISED response with "Invalid Token" starts a token refresh through
                    // GetToken.
                    if (resmodel.getStatus().equals("AUTHORISED")) {
                        if (resmodel.getData() != null && !responseJson.getString("data").isEmpty()) {
                            strRes = responseJson.getString("data");
                        }
                    } else {
                        if (resmodel.getStatus().equals("UNAUTHORISED")) {
                            if (resmodel.getStatusMessage().equals("Invalid Token")) {
                                GetToken token = new GetToken(null, 2);
                                token.StartGetToken();
                                strRes = "1";
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return strRes;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null or empty result starts no download.
            if (!TextUtils.isEmpty(result)) {
                downloadContent(result, transIdVal);
            }
            super.onPostExecute(result);
        }
    }

    //download pdf from url
    private void downloadContent(String videoUrl, long transIdVal) {
        // When offline, only a toast is shown and nothing is queued.
        if (UtilDeclarations.isOnline(context)) {
            File cacheDir = new File(ConstantDeclarations.getInstance().getPdfStoragePath());
            if (!cacheDir.exists())
                cacheDir.mkdirs();
            // The file is named after the trans id, for example 57.pdf. If it already exists,
            // nothing is downloaded or opened.
            File file = new File(cacheDir + File.separator + transIdVal + ".pdf");
            if (!file.exists()) {
                Uri downloadUri = Uri.parse(videoUrl);
                // A high-priority request with the default retry policy, written straight to the
                // cache file.
                DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                        .setRetryPolicy(new DefaultRetryPolicy())
                        .setDestinationURI(Uri.parse(file.getAbsolutePath()))
                        .setPriority(DownloadRequest.Priority.HIGH)
                        .setStatusListener(new DownloadStatusListenerV1() {
                            @Override
                            public void onDownloadComplete(DownloadRequest downloadRequest) {
                                Log.w("download-", "Sucess---");
                                // Opens the saved file once the download completes. A failure is
                                // only logged.
                                viewpdf(downloadRequest.getUri());
                            }

                            @Override
                            public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                                Log.w("download-", "Failed---");
                            }

                            @Override
                            public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                                // Logs progress in whole kilobytes using integer division, so 1536
                                // bytes logs as 1kb.
                                Log.w("download-", "" + downloadedBytes / 1024 + "kb" + " of " + totalBytes / 1024 + "kb");
                                long percent = (downloadedBytes * 100) / totalBytes;

                            }
                        });
                // Queues the request on the pool sized by DOWNLOAD_THREAD_POOL_SIZE.
                downloadManager.add(downloadRequest);
            }
        } else {
            Toast.makeText(context, "Please enable data connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the system for a PDF viewer for the file. Any exception from startActivity, such as no
     * matching handler, is caught and printed.
     */
    private void viewpdf(Uri uri) {
        try {
            Intent intent = new Intent();
            intent.setDataAndType(uri, "application/pdf");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //For PDF Download Ends
}
