/*
 * Shows a vertical list of crop categories. Each row has a title, a Glide-loaded thumbnail, an
 * expand arrow and a nested horizontal list of crops built from that category's own items. Tapping
 * the arrow or the title flips the model's expanded flag and rebinds only that row, which swaps
 * the arrow image and shows or hides the nested list. The listener passed in goes to every nested
 * IndividualCropAdapter, so crop taps reach whoever owns this adapter. Expanded state lives in the
 * CropCategoryModal objects, so it survives when rows are recycled.
 */
package com.renrinex.pmc.packageofpractice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renrinex.pmc.R;
import com.renrinex.pmc.packageofpractice.models.CropCategoryModal;
import com.renrinex.pmc.packageofpractice.models.IndividualCropItemModal;

import java.util.ArrayList;

public class CropCategoryAdapter extends RecyclerView.Adapter<CropCategoryAdapter.CategoryHolder> {

    /**
     * The caller's list is held by reference, so any changes the caller makes need a notify call
     * before they show.
     */
    private ArrayList<CropCategoryModal> categoryModalArrayList;
    private Context mContext;
    private IndividualCropAdapter.CropEventListener cropEventListener;

    /**
     * Holds only the nested adapter made by the latest onBindViewHolder call; updateAdapter
     * forwards to that one.
     */
    IndividualCropAdapter individualCropAdapter;

    public CropCategoryAdapter(ArrayList<CropCategoryModal> categoryModalArrayList, Context context, IndividualCropAdapter.CropEventListener cropEventListener) {
        this.categoryModalArrayList = categoryModalArrayList;
        this.mContext = context;
        this.cropEventListener = cropEventListener;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //here we are returning a instance of the holder to hold our dynamic RecyclerView
        View mView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_crop_category, null);
        return new CategoryHolder(mView);
    }


    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        //here we have our currently bound ViewHolder
        CropCategoryModal currentCategory = categoryModalArrayList.get(position);
        //now that we have our current category, we can bind its data to our category holder
        holder.categoryTitle.setText(currentCategory.getCropCategory());

        //context is needed here!!
        Glide.with(mContext).load(
                currentCategory.getThumbnailURL()).into(holder.categoryImage);


        //to populate the individual crop model
        ArrayList<IndividualCropItemModal> individualCropItemModalArrayList = currentCategory.getIndividualCropItemModalArrayList();

        //initialize the individual  crop category
        individualCropAdapter = new IndividualCropAdapter(individualCropItemModalArrayList, mContext, cropEventListener);

        //set up the horizontal individual crop list
        holder.individualCropList.setHasFixedSize(false);
        holder.individualCropList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        holder.individualCropList.setAdapter(individualCropAdapter);

        boolean isExpanded = currentCategory.isExpanded();

        //set the expand arrow image
        if (isExpanded) {
            holder.btnExpand.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_up_arrow));
        } else {
            holder.btnExpand.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_down_arrow));
        }

        // Collapsed rows use GONE, so the nested list takes no space at all.
        holder.individualCropList.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        if (categoryModalArrayList != null) {
            return categoryModalArrayList.size();
        } else {
            return 0;
        }
    }

    /**
     * declare a view holder that holds the category items
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {

        protected TextView categoryTitle;
        protected ImageView categoryImage;
        protected ImageView btnExpand;
        protected RecyclerView individualCropList;

        public CategoryHolder(View itemView) {
            super(itemView);

            this.categoryTitle = itemView.findViewById(R.id.tv_nav_items);
            this.categoryImage = itemView.findViewById(R.id.im_nav_item);
            this.btnExpand = itemView.findViewById(R.id.bt_expand);
            this.individualCropList = itemView.findViewById(R.id.recycler_view_individual);

            btnExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, so the
                    // correct model is toggled after rows move.
                    final CropCategoryModal cropCategoryModal = categoryModalArrayList.get(getAdapterPosition());
                    cropCategoryModal.setExpanded(!cropCategoryModal.isExpanded());
                    // Rebinds only this row, rerunning onBindViewHolder to apply the new arrow and
                    // visibility.
                    notifyItemChanged(getAdapterPosition());
                }
            });

            // A tap on the title does the same as a tap on the arrow.
            categoryTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CropCategoryModal cropCategoryModal = categoryModalArrayList.get(getAdapterPosition());
                    cropCategoryModal.setExpanded(!cropCategoryModal.isExpanded());
                    notifyItemChanged(getAdapterPosition());
                }
            });
        }

    }

    public void updateAdapter(IndividualCropItemModal position, int cropCategoryPosition) {
        // Items whose popID matches are replaced in the most recently bound nested adapter. The
        // full refresh then rebinds every category row, creating fresh nested adapters from the
        // category models.
        individualCropAdapter.updateIndividualAdapter(position, cropCategoryPosition);
        notifyDataSetChanged();
    }

    public void updateProgress(int cropCategoryPosition){


    }

}
