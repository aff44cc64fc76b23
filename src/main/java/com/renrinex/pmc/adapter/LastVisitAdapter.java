/*
 * Shows last-visit records in a ListView with one row for each key of a LinkedHashMap that groups
 * LastVisitModel items. The keys are copied in insertion order at construction, and getCount,
 * getItem and getView all index through that copy. getView inflates a row or reuses one, keeping
 * its ViewHolder in the view tag. It fills the header labels from the label lookup, and the date,
 * activity and description from the group's first item. It joins the group's non-empty attribute
 * names and values into two newline-separated texts.
 */
package com.renrinex.pmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.LastVisitModel;
import com.renrinex.pmc.utils.LabelUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LastVisitAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The holder is shared adapter state, reassigned on every getView call before any of its views
     * are used.
     */
    private ViewHolder holder = new ViewHolder();
    private List<LastVisitModel> lastVisitData = new ArrayList<>();
    private String activityName = "";
    LinkedHashMap<String, List<LastVisitModel>> maps;
    /**
     * Keys are copied once, so keys later added to or removed from the map do not change the row
     * count.
     */
    private List<String> keys = new ArrayList<>();
    public LastVisitAdapter(Context context, List<LastVisitModel> lastVisitData, LinkedHashMap<String, List<LastVisitModel>> maps) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.maps = maps;
        // The constructor's lastVisitData argument is not stored, and the field is filled per row
        // in getView.
        for (Map.Entry<String,List<LastVisitModel>> entry : maps.entrySet()){
            keys.add(entry.getKey());
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.last_visit, parent, false);
            // The new holder must be assigned to the field before init, because init writes the
            // found views into the field.
            holder = new ViewHolder();
            init(convertView,position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The group for this row overwrites the field on every call.
        lastVisitData = maps.get(keys.get(position));
        String attrbuteName = "",attributeValue="";
        // Names and values are collected on their own. For names "Crop", "Brand" and values
        // "Wheat", "", the result is "Crop\nBrand\n" and "Wheat\n". With an empty group the loop
        // never runs, and none of the row's views are set.
        for(int i=0;i<lastVisitData.size();i++)
        {
            // A name is skipped when it is null, the text "null" in any case, or empty. Values
            // follow the same rule.
            if(lastVisitData.get(i).getAttributeName()!=null && !lastVisitData.get(i).getAttributeName().equalsIgnoreCase("null") && !lastVisitData.get(i).getAttributeName().equalsIgnoreCase("")){
                attrbuteName+= lastVisitData.get(i).getAttributeName() + "\n";
            }
            if(lastVisitData.get(i).getAttributeValue()!=null && !lastVisitData.get(i).getAttributeValue().equalsIgnoreCase("null") && !lastVisitData.get(i).getAttributeValue().equalsIgnoreCase("")){
                attributeValue+= lastVisitData.get(i).getAttributeValue() +"\n";
            }
            // Header labels and the date, activity and description come from the first item only.
            // A field whose value is null or "null" is set to empty text, so its view shows
            // nothing from an earlier row.
            if(i == 0){
                holder.tvTitleDate.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_lastVisitDataText()));
                holder.tvTitleActivity.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_activityLastVisitText()));
                holder.tvTitleDiscription.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_descriptioLastVisitText()));
                if(lastVisitData.get(i).getLastVisitDate()!=null && !lastVisitData.get(i).getLastVisitDate().equalsIgnoreCase("null")){
                    holder.tvDate.setText(lastVisitData.get(i).getLastVisitDate());
                } else {
                    holder.tvDate.setText("");
                }
                if(lastVisitData.get(i).getActivityName()!=null && !lastVisitData.get(i).getActivityName().equalsIgnoreCase("null")){
                    holder.tvActivity.setText(lastVisitData.get(i).getActivityName());
                } else {
                    holder.tvActivity.setText("");
                }
                if(lastVisitData.get(i).getVisitDescription()!=null && !lastVisitData.get(i).getVisitDescription().equalsIgnoreCase("null")){
                    holder.etVisitDiscription.setText(lastVisitData.get(i).getVisitDescription());
                } else {
                    holder.etVisitDiscription.setText("");
                }
            }

            // The two joined texts are written only once the last item has been added, so they are
            // complete.
            if(i == lastVisitData.size()-1) {
                holder.tvTitleBrand.setText(attrbuteName);
                holder.tvBrand.setText(attributeValue);
            }

        }

        return convertView;
    }

    /**
     * Fills the current holder field. The position argument is not used.
     */
    private void init(View convertView,int position) {

        holder.tvTitleDate = (TextView) convertView.findViewById(R.id.tv_title_visit_date_last_visit);
        holder.tvDate = (TextView) convertView.findViewById(R.id.tv_visit_date_last_visit);
        holder.tvTitleActivity = (TextView) convertView.findViewById(R.id.tv_title_activity_last_visit);
        holder.tvActivity = (TextView) convertView.findViewById(R.id.tv_activity_last_visit);
        holder.tvTitleCrop = (TextView) convertView.findViewById(R.id.tv_title_crop_last_visit);
        holder.tvCrop = (TextView) convertView.findViewById(R.id.tv_crop_last_visit);
        holder.tvTitleBrand = (TextView) convertView.findViewById(R.id.tv_title_brand_last_visit);
        holder.tvBrand = (TextView) convertView.findViewById(R.id.tv_brand_last_visit);
        holder.tvTitleDiscription = (TextView) convertView.findViewById(R.id.tv_title_discription_last_visit);
        holder.etVisitDiscription = (TextView) convertView.findViewById(R.id.et_discription_last_visit);
    }

    private class ViewHolder{
        private TextView tvTitleDate,tvDate,tvTitleActivity,tvActivity,tvTitleCrop,tvCrop,tvTitleBrand,tvBrand,tvTitleDiscription,etVisitDiscription;

    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole group list for the row, not a single model.
        return maps.get(keys.get(position));
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
}
