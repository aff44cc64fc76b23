/*
 * Shows a farmer's lands in a RecyclerView, one card per FarmerLandDetails with its name, acreage
 * and an on/off field label. Row taps are handed to the OnItemClickListener as the row's position,
 * and the delete icon is tagged with its position too. The constructor also reads an integer
 * crop-hybrid setting from the local database through GetDataFromDB and Queries, and falls back to
 * 0 if that read throws.
 */
package com.renrinex.pmc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.interfaces.OnItemClickListener;
import com.renrinex.pmc.model.FarmerLandDetails;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.PLog;

import java.util.List;

public class FarmerLandsListAdapter
        extends RecyclerView.Adapter<FarmerLandsListAdapter.LandDetailsViewHolder> {
    private List<FarmerLandDetails> listFarmerLands;
    private Activity context;
    private String farmerID;
    private LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;
    private String TAG = "CropDisplayAdapter";
    /**
     * Stays 0 unless the database read in the constructor succeeds.
     */
    private int enableCropHybrids = 0;

    public FarmerLandsListAdapter(Activity context, List<FarmerLandDetails> objects,
                                  String farmerId, OnItemClickListener onItemClickListener) {
        listFarmerLands = objects;
        farmerID = farmerId;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        // Any exception from the lookup is printed, logged through PLog and answered by resetting
        // the flag to 0, so a failed read does not stop the adapter from being built.
        try
        {
            enableCropHybrids = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getEnableCropHybrids());
        } catch (Exception ignored) {
            ignored.printStackTrace();
            enableCropHybrids = 0;
            PLog.e(TAG, ignored);
        }
    }
    @Override
    public int getItemCount() {
        return listFarmerLands.size();
    }

    @Override
    public void onBindViewHolder(LandDetailsViewHolder holder, final int position) {
        // Calling findViewById on the icon returns the icon itself, since it was looked up by this
        // same id, so the position tag lands on the view whose click listener reads it back.
        holder.ivDelete.findViewById(R.id.iv_delete_crop_display).setTag(Integer.valueOf(position));
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                switch (v.getId()) {
                    case R.id.iv_delete_crop_display:
                        break;
                }
            }
        });

        // The position is captured at bind time and passed to onLandListItemClick unchanged, so it
        // refers to listFarmerLands as it stood when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onLandListItemClick(position);

            }
        });
        holder.tvCropName.setText(listFarmerLands.get(position).getLandname());
        holder.tvCropAcreage.setText(listFarmerLands.get(position).getAcreages() + ConstantDeclarations.getInstance().getEMPTY());
        // The field status is matched without regard to case: "yes" shows On Field and "no" shows
        // Off Field. Null or any other value leaves the label as it was last set, either by the
        // layout or by an earlier bind of this holder.
        if(listFarmerLands.get(position).getOnField()!=null && listFarmerLands.get(position).getOnField().equalsIgnoreCase("yes"))
            holder.tvDate_sowing.setText("On Field");
        if(listFarmerLands.get(position).getOnField()!=null && listFarmerLands.get(position).getOnField().equalsIgnoreCase("no"))
            holder.tvDate_sowing.setText("Off Field");
    }
    public static class LandDetailsViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCropName, tvCropAcreage, tvDate_sowing,tvCropDos;
        private ImageView ivDelete;
        private LinearLayout llSecondRow;
        public LandDetailsViewHolder(View itemView) {
            super(itemView);
            tvCropName = (TextView) itemView.findViewById(R.id.tv_cropName_crop_display);
            tvCropAcreage = (TextView) itemView.findViewById(R.id.tv_crop_acreage_crop_display);
            tvDate_sowing = (TextView) itemView.findViewById(R.id.tv_date_sowing_value);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete_crop_display);
        }

    }


    @Override
    public LandDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored Activity; viewType is ignored,
        // so every row uses the same layout.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.template_crop_display, parent, false);
        return new FarmerLandsListAdapter.LandDetailsViewHolder(v);
    }

}
