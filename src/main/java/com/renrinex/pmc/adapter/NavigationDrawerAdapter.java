/*
 * Supplies a fixed eight-row drawer menu to a ListView, pairing each string resource with an icon
 * by array index. Row views are recycled through a holder stored in the view tag. The first row
 * has no name and no icon, so it is hidden.
 */
package com.renrinex.pmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrinex.pmc.R;

public class NavigationDrawerAdapter extends BaseAdapter {

    /**
     * Parallel to listImages_selected: index i of both arrays describes row i. Any entry added to
     * one array must be added to the other at the same index.
     */
    private String[] listNames;

    private Integer[] listImages_selected;
    private Context context;
    private ViewHolder holder;
    private LayoutInflater mInflater;
    public NavigationDrawerAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);

        // Index 0 is null, a placeholder row with no text.
        listNames = new String[]{
                null,
                context.getResources().getString(R.string.pmc_master_sync),
                context.getResources().getString(R.string.pmc_app_patch),
                context.getResources().getString(R.string.pmc_patch_update),
                context.getResources().getString(R.string.pmc_about_pmc),
                context.getResources().getString(R.string.pmc_upload),
                context.getResources().getString(R.string.pmc_clear_db),
                context.getResources().getString(R.string.pmc_camera),
        };

        listImages_selected = new Integer[]{
                null,
                R.drawable.ic_action_view_as_grid,
                R.drawable.ic_action_download,
                R.drawable.ic_action_repeat,
                R.drawable.ic_action_about,
                R.drawable.ic_action_download,
                R.drawable.ic_action_download,
                R.drawable.camera,
        };

    }

    @Override
    public int getCount() {
        // The count comes from the names array, which has eight entries.
        return listNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Both the item and its id are just the position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View myView = convertView;
        if (myView == null) {
            // A new view gets a fresh holder, filled by init and stored as the tag. A recycled
            // view returns its holder from the tag. The holder field only points at the row
            // currently being bound.
            holder = new ViewHolder();
            myView = mInflater.inflate(R.layout.template_image_text, parent, false);
            init(myView, position);
            myView.setTag(holder);
        } else {
            holder = (ViewHolder) myView.getTag();
        }

        holder.tvText.setText(listNames[position]);
        // The colour is set on every bind, so a recycled row never keeps another colour.
        holder.tvText.setTextColor(context.getResources().getColor(R.color.black));

        if (listImages_selected[position] != null) {
            // The icon is drawn to the left of the text. The zero values mean no top, right or
            // bottom drawable.
            holder.tvText.setCompoundDrawablesWithIntrinsicBounds(listImages_selected[position], 0, 0, 0);
            holder.tvText.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the empty first row takes no space. A recycled hidden
            // view is made visible again by the branch above.
            holder.tvText.setVisibility(View.GONE);
        }

        return myView;
    }

    private void init(View myView, int position) {
        holder.tvText = (TextView) myView.findViewById(R.id.tv_imgae_template);
    }

    private class ViewHolder {
        private TextView tvText;
    }

}
