/*
 * Shows a list of FieldTypes entries, narrows it with a case-insensitive substring filter,
 * highlights the current search text in each row, and returns the tapped entry to the calling
 * Activity as its result. The constructor resets the two static lists, so the first filter call
 * snapshots the list this instance was given. Every later filter searches that snapshot and
 * publishes a new visible list. A tap reads the row's FieldTypes from the view tag, packs its id
 * and name with the screen's context values into an Intent, and finishes the Activity.
 */
package com.renrinex.pmc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.model.FieldTypes;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.Search;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @see This Adapter adapts Entities selection Data to List Items .
 */

public class ListSelectionAdapter extends BaseAdapter implements Filterable, View.OnClickListener {

    /**
     * Static, so it is shared by every instance. It holds the last non-empty filter match list.
     */
    public static List<FieldTypes> mDuplicate = new ArrayList<>();
    /**
     * Static full-list snapshot taken on the first filter call. It stays null until then.
     */
    public static List<FieldTypes> mOriginalNames;
    /**
     * Currently visible rows. publishResults replaces this list with each filter result.
     */
    private List<FieldTypes> arrayList;
    private Context ctx;
    /**
     * Lower-cased query handed to Search.getString when binding a row. It is empty before any
     * filter runs.
     */
    private String searchString = "";
    /**
     * These values, with fromDisc, deviationMsg and teritoryName, are not shown in any row.
     * onClick copies each one into the result Intent under its own key.
     */
    private String farmerID = "0";
    private int segmentId = 0;
    boolean isFisFromFeedback;

    String teritoryName;
    private LayoutInflater inflater;
    boolean fromDisc;

    String deviationMsg;

    /**
     * @param ctx       Context of the Activity
     * @param arrayList Adapter Data.
     */
    public ListSelectionAdapter(Context ctx, List<FieldTypes> arrayList, String farmerId, int segmentId, boolean isfrom, boolean fromDisc, String deviationMsg, String teritoryName) {
        this.arrayList = arrayList;
        // Resetting the statics here drops any previous match list and snapshot, even one another
        // instance is still using.
        mDuplicate = new ArrayList<>();
        mOriginalNames = null;
        this.ctx = ctx;
        this.farmerID = farmerId;
        this.segmentId = segmentId;
        this.isFisFromFeedback = isfrom;
        this.fromDisc = fromDisc;
        this.deviationMsg = deviationMsg;
        this.teritoryName = teritoryName;
        // ctx must be an Activity, because onClick casts it to set the result and finish.
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (null == convertView) {
            // Inflated without a parent. A recycled convertView is reused as it is.
            vi = this.inflater.inflate(R.layout.inflate_moreselection, null);
        }

        ViewHolder holder = new ViewHolder();

        holder.name = (TextView) vi.findViewById(R.id.items_more_selections);

        // The row text comes from Search.getString with the current query, so rows rebind with
        // highlighting after each publish.
        holder.name.setText(Search.getString(searchString, arrayList.get(position).getName()));

        // The FieldTypes object is stored as the view tag and onClick reads it back. The tag must
        // therefore be set on every bind, including recycled views.
        vi.setTag(this.arrayList.get(position));
        vi.setOnClickListener(this);

        return vi;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows.
        if (null != this.arrayList && 0 < this.arrayList.size()) {
            return this.arrayList.size();
        } else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry's toString text, not the FieldTypes object.
        return this.arrayList.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    public class ViewHolder {
        TextView name;
    }

    @Override
    public void onClick(View v) {
        FieldTypes field = (FieldTypes) v.getTag();
        Intent selectionIntent = new Intent();
        // The selection is sent as a two-element String array of id and name. For id 7 and name
        // "Wheat" it is {"7", "Wheat"}.
        selectionIntent.putExtra(ConstantDeclarations.getInstance().getKEYSELECTION(), new String[]{Integer.toString(field.getId()), field.getName()});
        selectionIntent.putExtra("FarmerId", farmerID);
        selectionIntent.putExtra("SegmentId", segmentId);
        selectionIntent.putExtra("isfrom", isFisFromFeedback);
        selectionIntent.putExtra("fromDisc" , fromDisc);
        selectionIntent.putExtra("deviationMsg" , deviationMsg);
        selectionIntent.putExtra("teritoryName", teritoryName);
        ((Activity) ctx).setResult(Activity.RESULT_OK, selectionIntent);
        ((Activity) ctx).finish();
    }

    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. The query is stored lower-cased, so the next getView
                // highlights against the same text that was matched.
                searchString = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                arrayList = (ArrayList<FieldTypes>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                ArrayList<FieldTypes> results = new ArrayList<>();
                // The snapshot is taken only once, from whatever arrayList holds at that moment.
                // This keeps the unfiltered list after arrayList is replaced by filter output.
                if (mOriginalNames == null)
                    mOriginalNames = new ArrayList<>(arrayList);

                if (null != constraint && 0 != constraint.length()) {
                    constraint = constraint.toString().toLowerCase(Locale.getDefault());
                    for (int i = 0; i < mOriginalNames.size(); i++) {
                        String data = mOriginalNames.get(i).getName().toString().toLowerCase(Locale.getDefault());
                        // Both sides are lower-cased with the default locale before contains runs.
                        // For query "Wh" the match text is "wh", which finds "Wheat" and
                        // "Buckwheat".
                        if (data.contains(constraint.toString())) {
                            results.add(mOriginalNames.get(i));
                        }
                    }
                    // The match list is also kept in the static mDuplicate.
                    mDuplicate = results;
                    oReturn.count = results.size();
                    oReturn.values = results;
                } else {
                    // A null or empty query returns the whole snapshot.
                    oReturn.count = mOriginalNames.size();
                    oReturn.values = mOriginalNames;
                }
                return oReturn;
            }
        };
    }

}
