/*
 * Shows farmer activity assignments in a RecyclerView and lets them be searched through Android's
 * Filter. onBindViewHolder writes each model's name, contact number or NA, activity name and save
 * status into the row, tags the row container with its position and sends its clicks to onClick.
 * onClick opens FarmerFormActivity for segment ids 1 and 2 and MBAActivity for all others. The
 * filter swaps listFarmerNames for its matches and keeps the lowercased query in searchString,
 * which binding hands to Search.getString with each text. mOriginalNames holds the full list that
 * a wider search falls back to.
 */
package com.renrinex.pmc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fo.FarmerFormActivity;
import com.renrinex.pmc.fo.MBAActivity;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.Search;

import java.util.ArrayList;
import java.util.List;

public class FarmerSelectionRecyclerAdapter extends RecyclerView.Adapter<FarmerSelectionRecyclerAdapter.SelectionListViewHolder>  implements Filterable,View.OnClickListener {
    /**
     * This is the shown list. Filter results replace it, and onClick reads it by the tagged
     * position.
     */
    private List<AssignmentActivityDetailsModel> listFarmerNames;
    /**
     * Starts as the same list object as listFarmerNames and is assigned nowhere else in this
     * class, so it stays the full list that a search falls back to.
     */
    private List<AssignmentActivityDetailsModel> mOriginalNames;
    private LayoutInflater mInflater;
    /**
     * Holds the last query in lowercase, and stays empty until a filter has published.
     */
    private String searchString = "";
    /**
     * Overwritten with the view type each time a holder is created; getItemViewType is not
     * overridden here, so that type is the default 0.
     */
    private int lastPosition = -1;
    private int villageId;
    private Context context;

    /**
     * The villageId is stored here and sent with the Intent on every row click.
     */
    public FarmerSelectionRecyclerAdapter(Context context, List<AssignmentActivityDetailsModel> listFarmerNames, final int villageId) {
        this.context = context;
        this.villageId = villageId;
        this.listFarmerNames = listFarmerNames;
        this.mOriginalNames = listFarmerNames;
        mInflater = LayoutInflater.from(context);

    }

    //this method will be called when we have to inflate a view in this adapter
    //here we will inflate it to recyclerview
    @Override
    public SelectionListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context, and this one layout serves every row.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.template_farmer_names, parent, false);
        lastPosition = viewType;
        return new SelectionListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SelectionListViewHolder holder, final int position) {

        // A null name clears the holder's earlier text.
        if (listFarmerNames.get(position).getPerson1() != null) {
            holder.tvFarmerName.setText(Search.getString(searchString,listFarmerNames.get(position).getPerson1()));
        } else {
            holder.tvFarmerName.setText("");
        }
        // Segment ids 1 and 2 mark rows that show a real contact number on the village background;
        // onClick repeats this test to pick the target screen.
        if (listFarmerNames.get(position).getActivitySegmentId() == 1 || listFarmerNames.get(position).getActivitySegmentId() == 2) {

            holder.llView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dw_list_selection_village));
            holder.tvFarmerNumber.setText(Search.getString(searchString,listFarmerNames.get(position).getContactNumber()));
        }else{

            holder.llView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dw_list_selection));
            holder.tvFarmerNumber.setText(Search.getString(searchString,"NA"));

        }

        if (listFarmerNames.get(position).getActivityMasterId() != 0) {
            // Commas are padded with spaces, e.g. "A,B" shows as "A , B". The text is cleared when
            // the master id is 0.
            holder.tvActivityAssigned.setText(Search.getString(searchString,GetDataFromDB.getInstance().getActiviyName(listFarmerNames.get(position).getActivityMasterId()).replace(",", " , ")));
        } else {
            holder.tvActivityAssigned.setText("");
        }

        // The save icon appears only when the status string equals false, ignoring case, and is
        // hidden for null or anything else. Both branches set it, so a recycled holder never keeps
        // an old state.
        if (listFarmerNames.get(position).getServerUpdatedStatus() != null
                && listFarmerNames.get(position).getServerUpdatedStatus().equalsIgnoreCase("false")) {
            holder.ivSave.setVisibility(View.VISIBLE);
        }
        else
            holder.ivSave.setVisibility(View.GONE);

        // The row is re-tagged on each bind, so a recycled holder reports the position it shows
        // now.
        holder.llView.setTag(position);

        // One adapter-wide listener serves all rows and tells them apart by the tag set just
        // above.
        holder.llView.setOnClickListener(this);


    }

    @Override
    public int getItemCount() {
        // Counts the current list, which may be the filtered one.
        return listFarmerNames.size();

    }


    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread: the filtered list becomes the shown one, and
                // notifyDataSetChanged rebinds every row with the new search string.
                listFarmerNames = (ArrayList<AssignmentActivityDetailsModel>) results.values;
                searchString = (constraint == null) ? "" : constraint.toString().toLowerCase();
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<AssignmentActivityDetailsModel> FilteredArrList = new ArrayList<>();

                // If an earlier filter shrank the list, the search starts over from
                // mOriginalNames. The choice is kept in a local, so the shown list is untouched.
                List<AssignmentActivityDetailsModel> source = listFarmerNames;
                if (source == null || source.size() != mOriginalNames.size()) {
                    source = mOriginalNames;
                }

                // A null or empty query returns the source list object itself as the result.
                if (constraint == null || constraint.length() == 0) {
                    // set the Original result to return
                    results.count = source.size();
                    results.values = source;
                } else {
                    // Matching is lowercase containment, tried in order: the name, then the
                    // contact number as typed, then the activity name from the database. For
                    // example, the query "12" keeps a row whose number contains 12 even when the
                    // name does not match. The else-if chain keeps each item to one entry.
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < source.size(); i++) {
                        AssignmentActivityDetailsModel objectData = source.get(i);
                        if (objectData.getPerson1() != null && objectData.getPerson1().toLowerCase().contains(constraint.toString()))  {
                            FilteredArrList.add(objectData);
                        }
                        else if (objectData.getContactNumber() != null && objectData.getContactNumber().toString().contains(constraint.toString()))  {
                            FilteredArrList.add(objectData);
                        }
                        else if (GetDataFromDB.getInstance().getActiviyName(objectData.getActivityMasterId()).toLowerCase().contains(constraint.toString())) {
                            FilteredArrList.add(objectData);
                        }
                    }
                    // set the Filtered result to return
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
    }


    /**
     * Holds the row's views, which are found once per inflated view.
     */
    public static class SelectionListViewHolder extends RecyclerView.ViewHolder {

        protected TextView tvFarmerName, tvFarmerNumber,tvActivityAssigned;
        protected String id;
        protected LinearLayout llView;
        protected ImageView ivSave;
        protected CardView cardview;

        public SelectionListViewHolder(View itemView) {
            super(itemView);
            this.cardview = itemView.findViewById(R.id.cardViewSegmentTypeName);
            this.ivSave = itemView.findViewById(R.id.iv_status_farmer_names);
            this.llView = itemView.findViewById(R.id.ll_view_template_farmer_names);
            this.tvFarmerName = itemView.findViewById(R.id.tv_farmer_name_template_farmer_names);
            this.tvFarmerNumber = itemView.findViewById(R.id.tv_phone_number_template_farmer_names);
            this.tvActivityAssigned = (TextView) itemView.findViewById(R.id.tv_activity_assigned);

        }
    }

    @Override
    public void onClick(View view) {
        // The tag is the position from the last bind and is used directly as an index into
        // listFarmerNames.
        int position = (int) view.getTag();
        switch (view.getId()) {

            case R.id.ll_view_template_farmer_names:

                if (listFarmerNames.get(position).getActivitySegmentId() == 1 || listFarmerNames.get(position).getActivitySegmentId() == 2) {

                    Intent intent = new Intent(context, FarmerFormActivity.class);
                    // The segment value goes under the farmer id key, and the activity name is
                    // looked up again from the database for the Intent.
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(),listFarmerNames.get(position).getActivitySegmentValue());
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(),villageId);
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(),listFarmerNames.get(position).getActivityMasterId());
                    intent.putExtra("SEGMENTID",listFarmerNames.get(position).getActivitySegmentId());
                    intent.putExtra("ACTIVITYNAME",GetDataFromDB.getInstance().getActiviyName(listFarmerNames.get(position).getActivityMasterId()));
                    intent.putExtra("AssignmentId",listFarmerNames.get(position).getActivityAssignmentId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                }else{

                    // Any other segment opens MBAActivity with only the farmer and village ids.
                    Intent intent = new Intent(context, MBAActivity.class);
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(),listFarmerNames.get(position).getActivitySegmentValue());
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(),villageId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                }
                break;
        }
    }
}
