/*
 * Feeds a RecyclerView a two-column table of attribute names and suggested values, where row 0 is
 * a header row that the constructor inserts into the caller's list. onBindViewHolder gives that
 * header white text on the disabled-cell background, and getItemViewType keeps the header in its
 * own view type so those style changes stay on that one holder. getItemCount includes the header,
 * so an empty input list still shows one row.
 */
package com.renrinex.pmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.model.SuggesionsModel;

import java.util.List;

public class SuggesionsListAdapter extends RecyclerView.Adapter<SuggesionsListAdapter.ViewHolder> {
    Context mContext;
    private LayoutInflater mInflater;
    private int deviceHeight;
    List<SuggesionsModel> data;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAttrName;
        TextView tvAttrValue;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAttrName = (TextView) itemView.findViewById(R.id.tvAttrName);
            tvAttrValue = (TextView) itemView.findViewById(R.id.tvAttrValue);


        }
    }

    /**
     * The header is inserted at index 0 of the list passed in, not of a copy, so the caller's list
     * grows by one and every data row moves down one index; building a second adapter on the same
     * list adds a second header.
     */
    public SuggesionsListAdapter(Context c, List<SuggesionsModel> rows) {
        mContext = c;
        data=rows;
        // header row shown at the top of the table
        SuggesionsModel sm=new SuggesionsModel();
        sm.setAttributeName("ATTRIBUTE NAME");
        sm.setAttributeValue("SUGGESTED VALUES");
        data.add(0,sm);
        mInflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);

    }

    public SuggesionsListAdapter.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.suggesions_list_item,
                null);
        SuggesionsListAdapter.ViewHolder vh = new SuggesionsListAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(SuggesionsListAdapter.ViewHolder holder, int position) {
        SuggesionsModel model=data.get(position);
        // Position 0 is the header only because the constructor put it there; the size-14 text and
        // the white-on-disabled styling are applied only in this branch.
        if(position==0){
            holder.tvAttrName.setTextSize(14);
            holder.tvAttrValue.setTextSize(14);
            holder.tvAttrName.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvAttrName.setBackgroundResource(R.drawable.edit_bg_table_desable_cell);
            holder.tvAttrValue.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvAttrValue.setBackgroundResource(R.drawable.edit_bg_table_desable_cell);
        }
        holder.tvAttrName.setText(model.getAttributeName());
        holder.tvAttrValue.setText(model.getAttributeValue());
    }

    @Override
    public int getItemViewType(int position) {
        // The header row has its own view type, so its styled holder is only reused for the header.
        return position == 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
