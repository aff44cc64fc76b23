/*
 * Shows a searchable list of assigned activities as cards in a RecyclerView and, on a tap, opens
 * the screen that matches both the row's segment type and the mode string isFrom ("FeedBack",
 * "Survey", "ExpensesToDo" or any other value). onBindViewHolder fills each card from an
 * AssignmentActivityDetailsModel, with activity and segment names looked up through GetDataFromDB.
 * getFilter narrows customerList to a subset of mOriginalNames and stores the query in
 * searchString, which binding then passes to Search.getString. A tap is routed through the view's
 * tag, which holds the row index, to onClick. In Survey mode the flow takes two steps: onClick
 * stores the row in the static pos1 and opens DraftList for a result, and callSurvey later reads
 * pos1 to open SurveyActivity for that same row.
 */
package com.renrinex.pmc.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fo.FarmerFormActivity;
import com.renrinex.pmc.fo.FarmerFormActivity_Expenses;
import com.renrinex.pmc.fo.MBAActivity;
import com.renrinex.pmc.fo.SAAttributeActivity_FBF;
import com.renrinex.pmc.fo.SurveyActivity;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.registration.DraftList;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.Search;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the card body and the dial icon, so onClick tells them apart
 * by view id and finds the row through the Integer tag set in onBindViewHolder.
 */
public class FarmerSelectionRecyclerToDoAdapter extends RecyclerView.Adapter<FarmerSelectionRecyclerToDoAdapter.SelectionTODOHolder>  implements Filterable, View.OnClickListener {


    /**
     * Index of the row last tapped in Survey mode, read later by callSurvey; being static, it is
     * shared by every instance of this adapter.
     */
    public static int pos1 = 0;
    private boolean isCalendarView;
    /**
     * The list currently displayed; getFilter's publishResults replaces it with the filtered
     * subset.
     */
    private List<AssignmentActivityDetailsModel> customerList;
    /**
     * Full list that performFiltering falls back to when the shown list is null or differs from it
     * in size.
     */
    private List<AssignmentActivityDetailsModel> mOriginalNames;
    private Context context;

    private int lastPosition = -1;
    /**
     * Last filter query in lower case; every bound text goes through Search.getString with it.
     */
    private String searchString = "";
    /**
     * Mode string compared with equalsIgnoreCase in binding, filtering and clicks; binding calls
     * it without a null check, so it must not be null.
     */
    private String isFrom;
    private int packageId=0;
    private LayoutInflater mInflater;

    /**
     * Both list fields start out as the same list, so before any filtering the shown list and the
     * full list are one object.
     */
    public FarmerSelectionRecyclerToDoAdapter(Context context, ArrayList<AssignmentActivityDetailsModel> customerList, boolean isCalendarView, String isFrom) {

        this.context = context;
        this.customerList = customerList;
        this.mOriginalNames = customerList;
        this.isCalendarView = isCalendarView;
        this.isFrom = isFrom;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public FarmerSelectionRecyclerToDoAdapter.SelectionTODOHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;
        // attachToRoot is false because the RecyclerView adds the item view itself; every row uses
        // the same layout.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_customeractivitylist_item, viewGroup, false);
        lastPosition = viewType;
        return new FarmerSelectionRecyclerToDoAdapter.SelectionTODOHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(SelectionTODOHolder holder, final int i) {
        // position i indexes customerList, which is the filtered list once a filter has been
        // published.
        final AssignmentActivityDetailsModel model = customerList.get(i);

        // Saved before any colour change so that non-package rows can restore the default text
        // colours on a recycled holder.
        ColorStateList colorStateList = holder.tvFarmerName.getTextColors();
        // Hidden on every bind and shown again only by the demo lookup further down, so a recycled
        // card never keeps an earlier row's demo name.
        holder.tvDemoName.setVisibility(View.GONE);

        try {


            holder.tvassignmentId.setText(Search.getString(searchString, "" + model.getActivityAssignmentId()));

            // Segments 1, 2, 3 and 8 take the else branch, which shows the person and phone rows;
            // every other segment hides the name and uses the number row for location1.
            if (model.getActivitySegmentId() != 2 && model.getActivitySegmentId() != 1 &&
                    model.getActivitySegmentId() != 3 && model.getActivitySegmentId() != 8) {
                if (searchString != null && model != null) {

                    if (model.getPerson1()!=null) {
                        holder.tvFarmerName.setText(Search.getString(searchString, model.getPerson1()));
                    }

                    if (model.getContactNumber()!=null) {
                        holder.tvFarmerNumber.setText(Search.getString(searchString, model.getContactNumber()));
                    }
                    // The phone text set just above is replaced on the next line by location1, so
                    // in this branch the number row always shows the location.
                    holder.tvFarmerName.setVisibility(View.GONE);
                    holder.tvFarmerNumber.setVisibility(View.VISIBLE);
                    holder.tvFarmerNumber.setText(Search.getString(searchString, model.getLocation1()));


                    // Package rows append " (P - assignmentId)" and the package name, e.g.
                    // activity "Sowing", assignment 42, package "Kit" gives "Sowing (P - 42)Kit";
                    // only the activity name itself goes through Search.getString.
                    if (model.getPackageId()>0 && model.getPackageName() != null) {
                        if (isFrom.equalsIgnoreCase("FeedBack")) {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, GetDataFromDB.getInstance().getFBFActiviyName(model.getActivityMasterId())) + " (P - " + String.valueOf(model.getAssignmentId()) + ")" + model.getPackageName());
                        } else if (isFrom.equalsIgnoreCase("Survey")) {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, GetDataFromDB.getInstance().getSurveyActiviyName(model.getActivityMasterId())) + " (P - " + String.valueOf(model.getAssignmentId()) + ")" + model.getPackageName());
                        } else {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, GetDataFromDB.getInstance().getActiviyName(model.getActivityMasterId())) + " (P - " + String.valueOf(model.getAssignmentId()) + ")" + model.getPackageName());
                        }

                        // Package rows take the Segment8 colour, while the else branch resets to
                        // the saved default so a recycled card does not keep it.
                        holder.tvActvityAssigned.setTextColor(context.getResources().getColor(R.color.Segment8));
                    } else {
                        if (isFrom.equalsIgnoreCase("FeedBack")) {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, GetDataFromDB.getInstance().getFBFActiviyName(model.getActivityMasterId())));
                        } else if (isFrom.equalsIgnoreCase("Survey")) {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, GetDataFromDB.getInstance().getSurveyActiviyName(model.getActivityMasterId())));
                        } else {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, GetDataFromDB.getInstance().getActiviyName(model.getActivityMasterId())));
                        }
                        holder.tvActvityAssigned.setTextColor(colorStateList);
                    }

                    // In this branch location2 alone is shown in parentheses, e.g. "(North)"; the
                    // other branch prefixes it with location1.
                    holder.tvParentSegmentValue.setText(Search.getString(searchString, "(" + model.getLocation2() + ")"));

                    if (model.getStartDate() != null) {
                        holder.tvFromDate.setText(Search.getString(searchString, model.getStartDate()));
                    }

                    if (model.getEndDate() != null) {
                        holder.tvToDate.setText(Search.getString(searchString, model.getEndDate()));
                    }
                }
            } else {
                if (searchString != null && model != null) {
                    // The return value of this customer-name lookup is not stored, so it has no
                    // effect on what the card shows.
                    GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getCustomerNameBySegmentValue(model.getActivitySegmentValue(),model.getActivitySegmentId()));


                    // Unlike the branch above, a null person or number hides its view here instead
                    // of leaving it unchanged.
                    if (model.getPerson1()!=null) {
                        holder.tvFarmerName.setVisibility(View.VISIBLE);
                        holder.tvFarmerName.setText(Search.getString(searchString, model.getPerson1()));
                    } else {
                        holder.tvFarmerName.setVisibility(View.GONE);
                    }

                    if (model.getContactNumber()!=null) {
                        holder.tvFarmerNumber.setVisibility(View.VISIBLE);
                        holder.tvFarmerNumber.setText(Search.getString(searchString, model.getContactNumber()));
                    }else {
                        holder.tvFarmerNumber.setVisibility(View.GONE);
                    }
                    // This branch needs only packageId > 0; a null package name adds nothing, so
                    // the text ends at ")".
                    if (model.getPackageId()>0) {
                        if (isFrom.equalsIgnoreCase("FeedBack")) {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, GetDataFromDB.getInstance().getFBFActiviyName(model.getActivityMasterId())) + " (P - " + String.valueOf(model.getAssignmentId()) + ")" + (model.getPackageName() != null ? model.getPackageName() : ""));
                        } else if (isFrom.equalsIgnoreCase("Survey")) {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, GetDataFromDB.getInstance().getSurveyActiviyName(model.getActivityMasterId())) + " (P - " + String.valueOf(model.getAssignmentId()) + ")" + (model.getPackageName() != null ? model.getPackageName() : ""));
                        } else {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, GetDataFromDB.getInstance().getActiviyName(model.getActivityMasterId())) + " (P - " + String.valueOf(model.getAssignmentId()) + ")" + (model.getPackageName() != null ? model.getPackageName() : ""));
                            // Show the demo name when a demo id is stored
                            String demoId = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDemoId());
                            // TextUtils.isEmpty already covers null, so the demo name is shown
                            // only when the stored id is a non-empty string; the second query
                            // reuses demoId to hold the name.
                            if (demoId != null && !TextUtils.isEmpty(demoId)){
                                holder.tvDemoName.setVisibility(View.VISIBLE);
                                demoId = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDemoName(demoId));
                                holder.tvDemoName.setText(demoId);
                            }

                        }

                        holder.tvActvityAssigned.setTextColor(context.getResources().getColor(R.color.Segment8));

                    } else {
                        if (isFrom.equalsIgnoreCase("FeedBack")) {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, GetDataFromDB.getInstance().getFBFActiviyName(model.getActivityMasterId())));
                        } else if (isFrom.equalsIgnoreCase("Survey")) {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, GetDataFromDB.getInstance().getSurveyActiviyName(model.getActivityMasterId())));
                        } else {
                            holder.tvActvityAssigned.setText(Search.getString(searchString, GetDataFromDB.getInstance().getActiviyName(model.getActivityMasterId())));
                        }

                        holder.tvActvityAssigned.setTextColor(colorStateList);
                    }
                    // Shows "location1(location2)", e.g. "Pune(West)"; a null part is printed as
                    // "null".
                    holder.tvParentSegmentValue.setText(Search.getString(searchString,  model.getLocation1() + "(" + model.getLocation2() + ")"));
                    if (model.getStartDate() != null) {
                        holder.tvFromDate.setText(Search.getString(searchString, model.getStartDate()));
                    }

                    if (model.getEndDate() != null) {
                        holder.tvToDate.setText(Search.getString(searchString, model.getEndDate()));
                    }
                }
            }

            // Segment names come from the FBF table in FeedBack mode, are hidden for Survey and
            // ExpensesToDo, and otherwise come from the general segment table.
            if (isFrom.equalsIgnoreCase("FeedBack")) {
                holder.tvDaysRemaining.setVisibility(View.VISIBLE);
                holder.tvDaysRemaining.setText("(" + GetDataFromDB.getInstance().getFBFSegmentName(model.getActivitySegmentId()) + ")");
            }else if (isFrom.equalsIgnoreCase("Survey") || isFrom.equalsIgnoreCase("ExpensesToDo")){
                holder.tvDaysRemaining.setVisibility(View.GONE);
            } else {
                holder.tvDaysRemaining.setVisibility(View.VISIBLE);
                holder.tvDaysRemaining.setText("(" + GetDataFromDB.getInstance().getSegmentName(model.getActivitySegmentId()) + ")");
            }
            // The map icon appears only when both coordinates are non-null and non-blank after
            // trimming; "  " counts as missing.
            if (model.getLatitude() != null && model.getLongitude() != null &&
                    !model.getLatitude().trim().equals("")
                    && !model.getLongitude().trim().equals("")) {
                holder.mapView.setVisibility(View.VISIBLE);
            } else {
                holder.mapView.setVisibility(View.GONE);
            }
            // Items created by the current user get a white card
            holder.cardview.setBackground(holder.defaultBackground);
            // Integer.valueOf throws on a non-numeric or null user id; the catch below then logs
            // it and skips only the white background.
            String userId = ConstantsPMC.getInstance().getUserId();

            // createdBy must be positive, so a row with creator 0 never turns white, even if the
            // user id were 0.
            if (model.getCreatedBy() >0 && model.getCreatedBy() == Integer.valueOf(userId)){

                holder.cardview.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            // Any failure in the block above is logged, and binding carries on below, so the save
            // icon, tags and click listeners are still set.
            e.printStackTrace();
            PLog.e("FSRecyclerToDoAdapter", e);
        }

        holder.ivSave.setVisibility(View.GONE);
        // The save icon shows only when isTransactionDone is exactly 2; every other value hides
        // it.
        if (model.getIsTransactionDone() ==2) {
            holder.ivSave.setVisibility(View.VISIBLE);
        }else {
            holder.ivSave.setVisibility(View.GONE);
        }
        // The tag holds the adapter position at bind time; onClick casts it back to Integer to
        // find the row in customerList.
        holder.llView.setTag(i);
        holder.llView.setOnClickListener(this);

        // Without a number, the dial icon is hidden and gets no tag or listener, so onClick never
        // sees it for such rows.
        if (model.getContactNumber() == null || model.getContactNumber().equalsIgnoreCase("")) {
            holder.ivSegmentType.setVisibility(View.GONE);
        } else {
            holder.ivSegmentType.setTag(i);
            holder.ivSegmentType.setVisibility(View.VISIBLE);
            holder.ivSegmentType.setOnClickListener(this);
        }
        // Only segment ids 1 to 5 and 8 set a colour; any other id leaves whatever colour the
        // recycled view last had.
        if (model.getActivitySegmentId()==1){
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment1));
        }else if (model.getActivitySegmentId()==2){
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment2));
        }else if (model.getActivitySegmentId()==3){
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment3));
        }else if (model.getActivitySegmentId()==4){
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment4));
        } else if (model.getActivitySegmentId()==5){
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment5));
        }else if (model.getActivitySegmentId()==8){
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment8));
        }
        // A separate listener is set for each bind, capturing this row's model, so the tap uses
        // the coordinates of the row the card currently shows.
        holder.mapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String latitude = model.getLatitude();
                String longitude = model.getLongitude();

                // Builds a directions URI with the row's coordinates as destination and the
                // current location as start, and leaves the choice of app to ACTION_VIEW.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(
                        "http://maps.google.com/maps?daddr=" + latitude + "," + longitude + "&saddr=Current%20Location"));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the current, possibly filtered, list, not mOriginalNames.
        return customerList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {    //Invoked in the UI thread to publish the filtering results in the user interface.
                // The cast holds because performFiltering always returns a List of models, either
                // a new ArrayList or one of the adapter's own lists.
                customerList = (ArrayList<AssignmentActivityDetailsModel>) results.values;
                // Stored in lower case, matching the lower-cased text performFiltering compares
                // against.
                searchString = constraint == null ? "" : constraint.toString().toLowerCase();
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {   // Invoked in a worker thread to filter the data according to the constraint
                FilterResults results = new FilterResults();
                results.values = null;
                // Shadows the field, so a fallback to mOriginalNames below changes only this local
                // copy, not the list on screen.
                List<AssignmentActivityDetailsModel> customerList = FarmerSelectionRecyclerToDoAdapter.this.customerList;

                try{
                    List<AssignmentActivityDetailsModel> resultValues = new ArrayList<>();
                    // Filters from the full list whenever the last result was narrower: with 10
                    // rows in total and a previous result of 3, sizes 3 and 10 differ, so the
                    // search runs over all 10 again.
                    if(customerList == null || customerList.size() != mOriginalNames.size()) {
                        customerList = mOriginalNames;
                    }

                    // A null or empty query returns the whole base list, which clears an earlier
                    // filter.
                    if (constraint == null || constraint.length() == 0) {
                        results.count = customerList.size();
                        results.values = customerList;
                    } else {
                        constraint = constraint.toString().toLowerCase();
                        for (int i = 0; i < customerList.size(); i++) {
                            // The query matched below; publishResults stores it for Search.getString.
                            String searchString = constraint.toString();
                            AssignmentActivityDetailsModel customer = customerList.get(i);
                            String customerTypeButtonName = customer.getPerson1();

                            // Fields are tried in order: person1, contact number, activity name
                            // for the current mode, person2, location1, location2; the else-if
                            // chain adds each model at most once, even when several fields match.
                            if (customerTypeButtonName != null && customerTypeButtonName.toLowerCase().contains(searchString)) {
                                resultValues.add(customer);
                            } else if (customer.getContactNumber() != null && customer.getContactNumber().toString().toLowerCase().contains(searchString)) {
                                resultValues.add(customer);
                            } else if ((isFrom.equalsIgnoreCase("FeedBack") ? GetDataFromDB.getInstance().getFBFActiviyName(customer.getActivityMasterId()) : isFrom.equalsIgnoreCase("Survey") ? GetDataFromDB.getInstance().getSurveyActiviyName(customer.getActivityMasterId()) : GetDataFromDB.getInstance().getActiviyName(customer.getActivityMasterId())).toLowerCase().contains(searchString)) {
                                resultValues.add(customer);
                            } else if (customer.getPerson2() != null && customer.getPerson2().toString().toLowerCase().contains(searchString)) {
                                resultValues.add(customer);
                            } else if (customer.getLocation1() != null && customer.getLocation1().toLowerCase().contains(searchString)){
                                resultValues.add(customer);
                            } else if (customer.getLocation2() != null && customer.getLocation2().toLowerCase().contains(searchString)){
                                resultValues.add(customer);
                            }


                        }

                        // Rows keep the order they had in the base list.
                        results.count = resultValues.size();
                        results.values = resultValues;
                    }
                } catch (Exception e) {
                    // On any exception the current list is returned unfiltered.
                    PLog.e("Filter", e);

                    // This is the local list, which by this point may already be mOriginalNames.
                    results.count = customerList.size();
                    results.values = customerList;
                }

                return results;
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Every view dispatched here must carry an Integer tag; binding sets one on the card body
        // and, when a number exists, on the dial icon.
        int i = (Integer) v.getTag();
        Intent intent;
        switch (v.getId()) {
            case R.id.CustomerTypeMainLayout: {

                // Segment type 3 opens the survey/form screens, segment type 2 opens the MBA screen
                if (GetDataFromDB.getInstance().getSegmentType(customerList.get(i).getActivitySegmentId()) == 3) {
                    Log.d("timer", "start " + "getSegmentType " + System.currentTimeMillis());

                    if (isFrom != null &&
                            isFrom.equalsIgnoreCase("Survey")) {
                        // Remembered so that callSurvey, which gets only a farmer id, can still
                        // find the row's activity, segment and assignment data.
                        pos1 = i;

                        callSegmentTypeList(customerList.get(i).getActivitySegmentId(), i);

                    } else {

                        if (isFrom != null &&
                                isFrom.equalsIgnoreCase("FeedBack")) {
                            // FeedBack and ExpensesToDo both send the row's TRANSID; only FeedBack
                            // adds isCompleted "1".
                            intent = new Intent(context, SAAttributeActivity_FBF.class);
                            intent.putExtra("TRANSID", customerList.get(i).getTransId());
                            intent.putExtra("isCompleted", "1");
                        }
                        else if(isFrom != null && isFrom.equalsIgnoreCase("ExpensesToDo")){
                            intent = new Intent(context, FarmerFormActivity_Expenses.class);
                            intent.putExtra("TRANSID", customerList.get(i).getTransId());
                        } else {
                            intent = new Intent(context, FarmerFormActivity.class);
                        }
                        // The farmer key and the village key both get the same
                        // activitySegmentValue.
                        intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), customerList.get(i).getActivitySegmentValue());
                        intent.putExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(), customerList.get(i).getActivitySegmentValue());
                        intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), customerList.get(i).getActivityMasterId());
                        intent.putExtra("SEGMENTID", customerList.get(i).getActivitySegmentId());
                        // Uses the general activity name lookup whatever isFrom is, unlike the
                        // mode-specific names shown on the card.
                        intent.putExtra("ACTIVITYNAME", GetDataFromDB.getInstance().getActiviyName(customerList.get(i).getActivityMasterId()));
                        intent.putExtra("AssignmentId", customerList.get(i).getAssignmentId());
                        intent.putExtra("ActivityAssignmentId", customerList.get(i).getActivityAssignmentId());
                        intent.putExtra("PackageId", customerList.get(i).getPackageId());

                        Bundle bundle = new Bundle();
                        // The whole model travels as a Parcelable under MODELCLASS, next to the
                        // single extras above.
                        bundle.putParcelable("MODELCLASS", customerList.get(i));
                        intent.putExtras(bundle);

                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // With CLEAR_TOP and REORDER_TO_FRONT, an existing instance of the target
                        // activity is reused rather than stacked again.
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }



                } else if (GetDataFromDB.getInstance().getSegmentType(customerList.get(i).getActivitySegmentId()) == 2) {

                    // MBAActivity receives the same extras as the form screens, without TRANSID.
                    intent = new Intent(context, MBAActivity.class);
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), customerList.get(i).getActivitySegmentValue());
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(), customerList.get(i).getActivitySegmentValue());
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), customerList.get(i).getActivityMasterId());
                    intent.putExtra("SEGMENTID", customerList.get(i).getActivitySegmentId());
                    intent.putExtra("ACTIVITYNAME", GetDataFromDB.getInstance().getActiviyName(customerList.get(i).getActivityMasterId()));
                    intent.putExtra("AssignmentId", customerList.get(i).getAssignmentId());
                    intent.putExtra("ActivityAssignmentId", customerList.get(i).getActivityAssignmentId());
                    intent.putExtra("PackageId", customerList.get(i).getPackageId());

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("MODELCLASS", customerList.get(i));
                    intent.putExtras(bundle);

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                break;
            }
            case R.id.imageViewSegmentType: {
                // Checked again because the number is trimmed here: a number of spaces still shows
                // the icon in binding, but it leads to the toast instead of the dialler.
                if (customerList.get(i).getContactNumber() != null &&
                        customerList.get(i).getContactNumber().trim().length() > 0) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    // ACTION_DIAL only fills the dialler with the number; the user still places
                    // the call.
                    intent.setData(Uri.parse("tel:" + customerList.get(i).getContactNumber()));
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_mobileNumNAToast()), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.latlongs: {
                // Builds the same directions URI as the map icon listener in onBindViewHolder,
                // using this row's coordinates.
                String latitude = customerList.get(i).getLatitude();
                String longitude = customerList.get(i).getLongitude();

                Intent intent1 = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(
                        "http://maps.google.com/maps?daddr=" + latitude + "," + longitude
                                + "&saddr=Current%20Location"));
                context.startActivity(intent1);
                break;
            }

        }
    }

    // Opens the draft list for the survey's segment; the result comes back to the hosting activity
    private void callSegmentTypeList(int segmentId, int i) {

            // Only segments 1, 2 and 10 open the draft list; for any other segment a Survey tap
            // does nothing.
            if (segmentId == 1 || segmentId == 2 || segmentId == 10) {
                Intent intent = new Intent(context,DraftList.class);
                intent.putExtra("segmentId",segmentId);
                intent.putExtra("FromSelfAssignment", false);
                intent.putExtra("FromTestmonial", false);
                intent.putExtra("FromFeedBack", false);
                intent.putExtra("FromSurvey", true);
                intent.putExtra("isFromOrders", 0);
                intent.putExtra("isFromComplaints", 0);
                // farmerType is "Farmer" for 1 and "Retailer" for 2; segment 10 sends no
                // farmerType.
                if(segmentId == 1){
                    intent.putExtra("farmerType","Farmer");
                }else if(segmentId == 2){
                    intent.putExtra("farmerType","Retailer");
                }
                intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), customerList.get(i).getActivityMasterId());
                intent.putExtra("SEGMENTID", customerList.get(i).getActivitySegmentId());
                // Survey mode uses the survey activity name lookup, matching the name the Survey
                // card shows.
                intent.putExtra("ACTIVITYNAME", GetDataFromDB.getInstance().getSurveyActiviyName(customerList.get(i).getActivityMasterId()));
                intent.putExtra("AssignmentId", customerList.get(i).getAssignmentId());
                intent.putExtra("ActivityAssignmentId", customerList.get(i).getActivityAssignmentId());
                intent.putExtra("PackageId", customerList.get(i).getPackageId());

                Bundle bundle = new Bundle();
                bundle.putParcelable("MODELCLASS", customerList.get(i) );
                intent.putExtras(bundle);

                ((Activity) context).startActivityForResult(intent, 2);
            }


        }

    /**
     * Must run after a Survey tap has set pos1, and while customerList is still the list that pos1
     * was taken from; farmerId is passed in by the caller rather than taken from the row.
     */
    public void callSurvey(String farmerId){
        Intent intent;

        intent = new Intent(context, SurveyActivity.class);
        intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
        // Every row field comes from customerList.get(pos1), so a list replaced or filtered in
        // between would send another row's data.
        intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), customerList.get(pos1).getActivityMasterId());
        intent.putExtra("SEGMENTID", customerList.get(pos1).getActivitySegmentId());
        intent.putExtra("ACTIVITYNAME", GetDataFromDB.getInstance().getSurveyActiviyName(customerList.get(pos1).getActivityMasterId()));
        intent.putExtra("AssignmentId", customerList.get(pos1).getAssignmentId());
        intent.putExtra("ActivityAssignmentId", customerList.get(pos1).getActivityAssignmentId());
        intent.putExtra("PackageId", customerList.get(pos1).getPackageId());

        Bundle bundle = new Bundle();
        bundle.putParcelable("MODELCLASS", customerList.get(pos1) );
        intent.putExtras(bundle);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Uses the same flags as the form screens, so an open SurveyActivity is brought to the
        // front.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Replaces the shown list and mOriginalNames, so the next filter starts from this list.
     */
    public void setIsCalenderView(boolean isCalendarView, ArrayList<AssignmentActivityDetailsModel> customerList) {
        // isCalendarView is stored, but nothing in this adapter reads it.
        this.isCalendarView = isCalendarView;
        this.customerList = customerList;
        this.mOriginalNames = customerList;
        // searchString is kept, so the new rows are still passed through Search.getString with the
        // last query.
        notifyDataSetChanged();

    }


    /**
     * Looks each child view up once, when the card is created, so binding does not search the
     * layout again.
     */
    public static class SelectionTODOHolder extends RecyclerView.ViewHolder {
        /**
         * Not read or written anywhere in this adapter.
         */
        protected String id;

        protected CardView cardview;
        private RelativeLayout llView;
        private TextView tvFarmerName, tvFarmerNumber, tvActvityAssigned, tvParentSegmentValue, tvDaysRemaining, tvFromDate, tvToDate, tvassignmentId;
        private ImageView ivSegmentType,ivSave, mapView;

        private TextView tvDemoName;
        private Drawable defaultBackground;

        public SelectionTODOHolder(@NonNull View itemView) {
            super(itemView);


            cardview = itemView.findViewById(R.id.cardViewSegmentTypeNameTODO);
            // Captured before any bind can change it, so onBindViewHolder can restore this
            // background on a recycled card that was turned white.
            defaultBackground = cardview.getBackground();
            ivSave = itemView.findViewById(R.id.iv_status_farmer_namess);
            llView = itemView.findViewById(R.id.CustomerTypeMainLayout);
            tvFarmerName = itemView.findViewById(R.id.textiv_status_farmer_Name);
            tvFarmerNumber = itemView.findViewById(R.id.textCustomerTypePhoneNo);
            tvActvityAssigned = itemView.findViewById(R.id.textCustomerActivityName);
            ivSegmentType = itemView.findViewById(R.id.imageViewSegmentType);
            tvParentSegmentValue = itemView.findViewById(R.id.textCustomerTypeParentName);
            tvDaysRemaining = itemView.findViewById(R.id.textViewDaysLeft);
            tvFromDate = itemView.findViewById(R.id.textFromDate);
            tvToDate = itemView.findViewById(R.id.textToDate);
            tvassignmentId = itemView.findViewById(R.id.textCustomerAssingmentID);
            // Each card's map icon gets its own listener from onBindViewHolder, not the adapter's
            // shared onClick.
            mapView = itemView.findViewById(R.id.latlongs);
            // Bound only through the demo lookup in onBindViewHolder, which first hides it on
            // every bind.
            tvDemoName = itemView.findViewById(R.id.tvDemoName);



        }
    }
}
