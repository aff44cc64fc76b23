/*
 * Binds navigation drawer items into RecyclerView rows, each with a title and an icon drawable.
 * The last master sync time is read once from the database when the adapter is built. It is
 * appended under the title of the row named "Master Sync". delete removes an item and tells the
 * RecyclerView which row went away.
 */
package com.renrinex.pmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.TextView;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.NavDrawerItem;

import java.util.Collections;
import java.util.List;

/**
 * @see This Adapter adapts the Navigation Drawers Items to Custom UI .
 */

public class NavDrawerAdapter extends RecyclerView.Adapter<NavDrawerAdapter.MyViewHolder> {


    /**
     * An empty default until the constructor replaces it with the caller's list.
     */
    List<NavDrawerItem> data = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;
    private String lastMasterSyncTime = "";

    /**
     * @param context The Context of the Activity
     * @param data    The Data for the Items of the Navigation Drawer
     */
    public NavDrawerAdapter(Context context, List<NavDrawerItem> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
       
        this.data = data;

        try {
            // Read only once, so a later sync does not change the text until a new adapter is
            // created. If the query throws, the stack trace is printed and the time stays empty,
            // so no time is shown.
            lastMasterSyncTime = GetDataFromDB.getInstance()
                    .getSingleValue(Queries.getInstance().getLastMasterSyncTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete(int position) {
        // The caller's list must support remove, and position must be a valid index.
        data.remove(position);
        // Notifying only this position lets the RecyclerView animate the removal. Later rows shift
        // up by one.
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.nav_drawer_row, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        final NavDrawerItem current = data.get(position);

        myViewHolder.title.setText(current.getTitle() != null ? current.getTitle() : "");

        // The title match is case-insensitive, so "master sync" also qualifies.
        if (current.getTitle() != null && current.getTitle().equalsIgnoreCase("Master Sync")) {
            // An empty value or the literal text "null" leaves the plain title. Otherwise the row
            // reads "Master Sync", then a line break, then the time.
            if (lastMasterSyncTime != null && lastMasterSyncTime.length() > 0 && !lastMasterSyncTime.equalsIgnoreCase("null")) {
                myViewHolder.title.setText(current.getTitle() + "\n" + lastMasterSyncTime);
            }
        }
        // Each item's getDrawable must return a valid drawable resource id.
        myViewHolder.icon.setImageDrawable(context.getResources().getDrawable(current.getDrawable()));

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // Item layout holder
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            icon = (ImageView) itemView.findViewById(R.id.icon);

        }
    }

}
