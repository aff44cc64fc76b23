package com.renrinex.pmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.model.PmcRetailersModel;
import com.renrinex.pmc.utils.Search;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @see This Adapter adapts RetailerNames Selection Data to List Items .
 */
public class RetailerDetailsAdapter extends BaseAdapter implements Filterable {

    /**
     * This one holder is shared across rows. getView replaces it with the holder of the row being
     * bound before it is used, and init fills in that holder.
     */
    private ViewHolder holder = new ViewHolder();
    private List<PmcRetailersModel> retailerNamesList;
    private LayoutInflater mInflater;
    public static List<PmcRetailersModel> mOriginalNames;
    public static List<PmcRetailersModel> mDuplicate = new ArrayList<PmcRetailersModel>();
    private String searchString = "";

    /**
     * @param context           Context of the Activity.
     * @param retailerNamesList Adapter Data.
     */
    public RetailerDetailsAdapter(Context context, List<PmcRetailersModel> retailerNamesList) {
        super();
        new ArrayList<>();
        this.retailerNamesList = retailerNamesList;
        // This assigns the static field, so it clears the list shared by every instance.
        // mOriginalNames is reset too, so the next filter call snapshots this instance's list.
        this.mDuplicate = new ArrayList<PmcRetailersModel>();
        mOriginalNames = null;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View myView = convertView;
        if (myView == null) {
            holder = new ViewHolder();
            myView = mInflater.inflate(R.layout.template_retailers_display, parent, false);
            init(myView, position);
            myView.setTag(holder);
        } else {
            holder = (ViewHolder) myView.getTag();
        }
        holder.tvVillageName.setText(Search.getString(searchString, retailerNamesList.get(position).getContactName()));
        return myView;
    }

    private void init(View myView, final int position) {
        holder.tvVillageName = (TextView) myView.findViewById(R.id.tv_textview_display);
    }

    private class ViewHolder {
        private TextView tvVillageName;
    }

    @Override
    public int getCount() {
        return retailerNamesList.size();
    }

    @Override
    public Object getItem(int position) {
        return retailerNamesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The visible list is replaced by the filter output. The full list stays in
                // mOriginalNames, so an empty query brings it back. getView passes searchString to
                // Search.getString, so it is set here on the UI thread together with the list.
                searchString = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                retailerNamesList = (ArrayList<PmcRetailersModel>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                ArrayList<PmcRetailersModel> results = new ArrayList<PmcRetailersModel>();
                // The snapshot is taken only on the first filter call, so later queries always
                // search the full list and not the previous results.
                if (mOriginalNames == null)
                    mOriginalNames = new ArrayList<PmcRetailersModel>(retailerNamesList);

                if (constraint != null && constraint.length() != 0) {
                    // The query and each contact name are lowercased in the default locale, which
                    // makes this a case-insensitive substring match. For example, "sha" matches
                    // "Sharma Traders".
                    constraint = constraint.toString().toLowerCase(Locale.getDefault());
                    for (int i = 0; i < mOriginalNames.size(); i++) {
                        PmcRetailersModel data = mOriginalNames.get(i);
                        if (data.getContactName().toString().toLowerCase(Locale.getDefault()).contains(constraint.toString())) {
                            results.add(data);
                        }
                    }
                    mDuplicate = results;
                    oReturn.count = results.size();
                    oReturn.values = results;
                } else {
                    // A null or empty query returns the whole snapshot and clears searchString.
                    oReturn.count = mOriginalNames.size();
                    oReturn.values = mOriginalNames;
                }
                return oReturn;
            }
        };
    }

}
