/*
 * Binds a list of BrandSuggesionsModel rows to a RecyclerView, with each row showing two attribute
 * name/value pairs in four text views from one item layout. The row at position 0 gets white
 * 14-size text and a cell background so it reads as a table header. Every row, the header
 * included, takes its text from the model at its own position.
 */
package com.renrinex.pmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.model.BrandSuggesionsModel;
import com.renrinex.pmc.model.SuggesionsModel;

import java.util.List;

public class DosageSuggesionsListAdapter extends RecyclerView.Adapter<DosageSuggesionsListAdapter.ViewHolder> {

    Context mContext;
    List<BrandSuggesionsModel> data;
    private LayoutInflater mInflater;
    private int deviceHeight;
    /**
     * Keeps the caller's list object as is, so later changes to it show up only once the adapter
     * is notified; the inflater comes from the context's system service.
     */
    public DosageSuggesionsListAdapter(Context cx, List<BrandSuggesionsModel> data) {
        this.mContext = cx;
        this.data = data;
        new SuggesionsModel();
        mInflater = (LayoutInflater) cx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout is inflated for both view types, so only the binding step tells the
        // header apart.
        View view = mInflater.inflate(R.layout.drand_suggesions_list_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder , int position) {
        BrandSuggesionsModel mSuggesions = data.get(position);
        // the first row is styled as the table header
        if (position == 0) {
            // setTextSize(float) takes scaled pixels, so 14 here scales with the user's font
            // setting.
            holder.tvAttrName.setTextSize(14);
            holder.tvAttrValue.setTextSize(14);
            holder.tvAttrName.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvAttrName.setBackgroundResource(R.drawable.edit_bg_table_desable_cell);
            holder.tvAttrValue.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvAttrValue.setBackgroundResource(R.drawable.edit_bg_table_desable_cell);
            holder.tvAttrName2.setTextSize(14);
            holder.tvAttrValue2.setTextSize(14);
            holder.tvAttrName2.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvAttrName2.setBackgroundResource(R.drawable.edit_bg_table_desable_cell);
            holder.tvAttrValue2.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvAttrValue2.setBackgroundResource(R.drawable.edit_bg_table_desable_cell);
        }
            // These lines run for every row, so the header's labels are the first model's values
            // rather than fixed text.
            holder.tvAttrName.setText(mSuggesions.getAttributeName());
            holder.tvAttrValue.setText(mSuggesions.getAttributeValue());
            holder.tvAttrName2.setText(mSuggesions.getAttributeName2());
            holder.tvAttrValue2.setText(mSuggesions.getAttributeValue2());
    }

    @Override
    public int getItemViewType(int position) {
        // The header row has its own view type, so its styled holder is only reused for the header.
        return position == 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // The header counts as an item, so a list of n models shows the header plus n - 1 rows,
        // and an empty list shows nothing.
        return data.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvAttrName, tvAttrValue, tvAttrName2, tvAttrValue2;
        /**
         * The four cells are looked up once per inflated view, so binding does not search the view
         * tree again.
         */
        public ViewHolder(View v) {
            super(v);
            tvAttrName = v.findViewById(R.id.tvAttrName);
            tvAttrValue = v.findViewById(R.id.tvAttrValue);
            tvAttrName2 = v.findViewById(R.id.tvAttrName2);
            tvAttrValue2 = v.findViewById(R.id.tvAttrValue2);

        }
    }
}
