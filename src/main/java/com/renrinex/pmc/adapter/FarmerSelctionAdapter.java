/*
 * Backs a ListView of farmer activity assignments with a BaseAdapter that can also be searched
 * through Android's Filter. getView fills a recycled or new row from listFarmerNames, tags the row
 * container with its position and routes its clicks to onClick, which opens either the farmer form
 * or the MBA screen depending on the segment id. The filter replaces listFarmerNames with the
 * matching items and stores the lowercased query in searchString, which every later bind passes to
 * Search.getString along with each shown text. mOriginalNames keeps the full list so a new search
 * can start over, and swapItems replaces both lists.
 */
package com.renrinex.pmc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fo.FarmerFormActivity;
import com.renrinex.pmc.fo.MBAActivity;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.Search;

import java.util.ArrayList;
import java.util.List;

public class FarmerSelctionAdapter extends BaseAdapter implements View.OnClickListener,Filterable {

    private Context context;

    /**
     * This is the list being shown. The filter swaps it for its results, and onClick indexes into
     * it with the tagged position.
     */
    private List<AssignmentActivityDetailsModel> listFarmerNames;
    /**
     * Holds the full list that a search falls back to; it is the same list object as
     * listFarmerNames until a filter publishes new results.
     */
    private List<AssignmentActivityDetailsModel> mOriginalNames;
    private LayoutInflater mInflater;
    /**
     * All rows share this single holder field: getView points it at the current row's holder
     * before binding, and init writes into whatever it holds at that moment.
     */
    private ViewHolder holder = new ViewHolder();

    private int villageId;
    /**
     * Empty until a filter publishes, and always stored in lowercase.
     */
    private String searchString ="";


    public FarmerSelctionAdapter(Context context, List<AssignmentActivityDetailsModel> listFarmerNames, int villageId) {
        this.context = context;
        this.villageId = villageId;
        this.listFarmerNames = listFarmerNames;
        this.mOriginalNames = listFarmerNames;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listFarmerNames.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the model at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertViewTemp, ViewGroup parent) {
        View convertView = convertViewTemp;
        // A recycled row already carries its holder as a tag, while a new row gets a fresh holder
        // that init fills before it is tagged.
        if (convertViewTemp != null) {
            holder = (ViewHolder) convertViewTemp.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.template_farmer_names, parent, false);
            holder = new ViewHolder();
            // init fills the shared holder field, so it has to run after the new ViewHolder has
            // been assigned to that field.
            init(convertView,position);
            convertView.setTag(holder);
        }

        // A null name clears the previous text.
        if (listFarmerNames.get(position).getPerson1() != null) {
            holder.tvFarmerName.setText(Search.getString(searchString,listFarmerNames.get(position).getPerson1()));
        } else {
            holder.tvFarmerName.setText("");
        }
        // Segment ids 1 and 2 get the village background and the real contact number; any other id
        // shows NA on the plain background. onClick uses the same test to choose which screen to
        // open.
        if (listFarmerNames.get(position).getActivitySegmentId() == 1 || listFarmerNames.get(position).getActivitySegmentId() == 2) {

            holder.llView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dw_list_selection_village));
            holder.tvFarmerNumber.setText(Search.getString(searchString,listFarmerNames.get(position).getContactNumber()));
        }else{

            holder.llView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dw_list_selection));
            holder.tvFarmerNumber.setText(Search.getString(searchString,"NA"));

        }

        if (listFarmerNames.get(position).getActivityMasterId() != 0) {
            // Commas in the activity name are padded, e.g. "A,B" becomes "A , B". When the master
            // id is 0 the text is cleared.
            holder.tvActvityAssigned.setText(Search.getString(searchString,GetDataFromDB.getInstance().getActiviyName(listFarmerNames.get(position).getActivityMasterId()).replace(",", " , ")));
        } else {
            holder.tvActvityAssigned.setText("");
        }

        // The save icon shows only when the server status is the text false, in any case; a null
        // or any other value hides it.
        if (listFarmerNames.get(position).getServerUpdatedStatus() != null
                && listFarmerNames.get(position).getServerUpdatedStatus().equalsIgnoreCase("false")) {
            holder.ivSave.setVisibility(View.VISIBLE);
        }
        else
            holder.ivSave.setVisibility(View.GONE);

        // The tag is reset on every bind, so a recycled row reports its current position to
        // onClick.
        convertView.findViewById(R.id.ll_view_template_farmer_names).setTag(position);

        holder.llView.setOnClickListener(this);

        return convertView;
    }

    private void init(View v, int position) {
        holder.ivSave = (ImageView) v.findViewById(R.id.iv_status_farmer_names);
        holder.llView = (LinearLayout) v.findViewById(R.id.ll_view_template_farmer_names);
        holder.tvFarmerName = (TextView) v
                .findViewById(R.id.tv_farmer_name_template_farmer_names);
        holder.tvFarmerNumber = (TextView) v
                .findViewById(R.id.tv_phone_number_template_farmer_names);
        holder.tvActvityAssigned = (TextView) v.findViewById(R.id.tv_activity_assigned);
    }


    private class ViewHolder {

        private TextView tvFarmerName, tvFarmerNumber,tvActvityAssigned;
        private LinearLayout llView;
        private ImageView ivSave;
    }

    @Override
    public void onClick(View view) {

        // The tag holds the position in listFarmerNames as of the last bind, so it matches the row
        // the user sees.
        int position = (int) view.getTag();
        switch (view.getId()) {

            case R.id.ll_view_template_farmer_names:

                // Segments 1 and 2 open FarmerFormActivity with the full set of extras, while
                // other segments open MBAActivity with only the farmer and village ids.
                if (listFarmerNames.get(position).getActivitySegmentId() == 1 || listFarmerNames.get(position).getActivitySegmentId() == 2) {

                    Intent intent = new Intent(context, FarmerFormActivity.class);
                    // The segment value is sent under the farmer id key.
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(),listFarmerNames.get(position).getActivitySegmentValue());
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(),villageId);
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(),listFarmerNames.get(position).getActivityMasterId());
                    intent.putExtra("SEGMENTID",listFarmerNames.get(position).getActivitySegmentId());
                    intent.putExtra("ACTIVITYNAME",GetDataFromDB.getInstance().getActiviyName(listFarmerNames.get(position).getActivityMasterId()));
                    intent.putExtra("AssignmentId",listFarmerNames.get(position).getActivityAssignmentId());
                    // CLEAR_TOP is added here and again together with REORDER_TO_FRONT; because
                    // addFlags ORs bits, adding it twice changes nothing.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                }else{

                    Intent intent = new Intent(context, MBAActivity.class);
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(),listFarmerNames.get(position).getActivitySegmentValue());
                    intent.putExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(),villageId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                }
                break;
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread after filtering. It makes the results the shown list,
                // stores the query in lowercase and redraws, so every row is rebound with the new
                // search string.
                listFarmerNames = (ArrayList<AssignmentActivityDetailsModel>) results.values;
                searchString = (constraint == null) ? "" : constraint.toString().toLowerCase();
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<AssignmentActivityDetailsModel> FilteredArrList = new ArrayList<>();

                List<AssignmentActivityDetailsModel> listFarmerNames = FarmerSelctionAdapter.this.listFarmerNames;
                if (listFarmerNames == null || listFarmerNames.size() != mOriginalNames.size()) {
                    listFarmerNames = mOriginalNames;
                }

                // A null or empty query returns the source list object itself as the result, not a
                // copy.
                if (constraint == null || constraint.length() == 0) {
                    // set the Original result to return
                    results.count = listFarmerNames.size();
                    results.values = listFarmerNames;
                } else {
                    // For example, the query "Ra" becomes "ra" and matches the name "Ravi". If the
                    // name misses, the contact number is tried as typed, and then the activity
                    // name. The else-if chain adds each item at most once.
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < listFarmerNames.size(); i++) {
                        AssignmentActivityDetailsModel objectData = listFarmerNames.get(i);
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
     * Points both lists at the new data so later searches start from it; this method sends no
     * change notice itself.
     */
    public void swapItems(List<AssignmentActivityDetailsModel> objects) {
        listFarmerNames = objects;
        mOriginalNames = objects;
    }
}
