/*
 * Shows one category's crops as cards with a name, a Glide thumbnail and a download status icon.
 * Each bind queries the local database for a recorded download of the crop's content; if one
 * exists, the listener is called with downloadFilePopup false. Tapping a card calls the same
 * listener with true. The listener also receives the row's ProgressBar, so its owner can show
 * progress on that card. updateIndividualAdapter swaps in items with a matching popID and rebinds
 * them.
 */
package com.renrinex.pmc.packageofpractice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renrinex.pmc.R;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.packageofpractice.models.IndividualCropItemModal;
import com.renrinex.pmc.utils.CircleImageView;

import java.util.ArrayList;

public class IndividualCropAdapter extends RecyclerView.Adapter<IndividualCropAdapter.CropHolder> {

    private ArrayList<IndividualCropItemModal> individualCropItemModalArrayList;
    private Context mContext;

    private CropEventListener cropEventListener;

    public IndividualCropAdapter(ArrayList<IndividualCropItemModal> individualCropItemModalArrayList, Context mContext, CropEventListener cropEventListener) {
        this.individualCropItemModalArrayList = individualCropItemModalArrayList;
        this.mContext = mContext;
        this.cropEventListener = cropEventListener;
    }

    @Override
    public CropHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_individual_crop, null);
        return new CropHolder(mView);
    }

    @Override

    public void onBindViewHolder(final CropHolder cropHolder,final int position) {
        final IndividualCropItemModal individualCropItemModal = individualCropItemModalArrayList.get(position);
        cropHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.card_bg));

        // Example: with a non-empty local path, version 2 against device version 3 shows
        // ic_download, while version 4 against 3 shows ic_non_download, as does a null or empty
        // path.
        if (individualCropItemModal.getLocalHTMLZIPURL() != null && !individualCropItemModal.getLocalHTMLZIPURL().isEmpty() && individualCropItemModal.getVersionNo() <= individualCropItemModal.getDeviceVersionNo()) {
            cropHolder.ivDownload.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_download));
        } else {
            cropHolder.ivDownload.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_non_download));
        }
        //check whether a download is already recorded for this content
        try {

            // Runs on every bind, so the listener fires again whenever the row is rebound, such as
            // after notifyItemChanged; any exception is printed and binding carries on.
            String downloadId = GetDataFromDB.getInstance().getSingleValue("select DownloadID from DownLoadFileDetails where ContentID =" +
                    individualCropItemModal.getPopID());
            if (downloadId!=null && !downloadId.isEmpty()){
                // false marks this as the automatic call made during binding rather than a user
                // tap.
                cropEventListener.individualCropClick(individualCropItemModal, position, cropHolder.progressBar, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        cropHolder.cropName.setText(individualCropItemModal.getCropName());
        Glide.with(mContext).load(individualCropItemModal.getThumbnailURL()).into(cropHolder.cropThumbnail);
        cropHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound, and passes that row's
                // progress bar.
                cropEventListener.individualCropClick(individualCropItemModal, position, cropHolder.progressBar, true);

            }
        });


    }

    @Override
    public int getItemCount() {
        if (individualCropItemModalArrayList != null) {
            return individualCropItemModalArrayList.size();
        } else {
            return 0;
        }
    }

    public class CropHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are package-visible and are written directly from onBindViewHolder.
         */
        TextView cropName;
        CircleImageView cropThumbnail;
        CardView cardView;
        ProgressBar progressBar;
        ImageView ivDownload;


        public CropHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cardView);
            cropThumbnail = itemView.findViewById(R.id.iv_cropThumbnail);
            cropName = itemView.findViewById(R.id.tv_cropName);
            progressBar = itemView.findViewById(R.id.crop_progress);
            ivDownload = itemView.findViewById(R.id.ivDownload);


        }
    }


    public interface CropEventListener {
        /**
         * Called both during binding (with downloadFilePopup false) and on card taps (with true),
         * always with the tapped or bound item, its position and its card's progress bar.
         */
        void individualCropClick(IndividualCropItemModal individualCropItemModal, int position, ProgressBar progressBar, boolean downloadFilePopup);
    }

    /**
     * Every item with the same popID is replaced, not just the first one, and each replaced row is
     * rebound; an item with no match changes nothing.
     */
    public void updateIndividualAdapter(IndividualCropItemModal individualCropItemModal, int cropCategoryPosition) {

        for (int i = 0; i < individualCropItemModalArrayList.size(); i++) {
            if (individualCropItemModalArrayList.get(i).getPopID() == individualCropItemModal.getPopID()) {
                individualCropItemModalArrayList.set(i, individualCropItemModal);
                notifyItemChanged(i);

            }

        }
    }

    /**
     * Set the onBookmarkClickListener
     *
     * @param wishListener
     */
    public void setBookmarkEventListener(CropEventListener wishListener) {
        // Takes effect for rows already on screen too, because the click handler reads this field
        // when the tap happens.
        this.cropEventListener = wishListener;
    }

}
