/*
 * Shows a list of type names, one row each, and opens a follow-up screen for result when a row is
 * tapped. The constructor stores the list and the caller's origin flags. onCreateViewHolder
 * inflates a row and onBindViewHolder fills in its label. The tap listener reads the row's type id
 * when the ripple finishes. Type id 10 opens ListSelectionActivity with request code 2. Type ids 1
 * to 3, or the name "distributor", open DraftList with code 3. Anything else opens
 * SelfAssignDetailsActivity with GETCUSTOMER, which is also 3.
 */
package com.renrinex.pmc.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.fo.ListSelectionActivity;
import com.renrinex.pmc.fo.SelfAssignDetailsActivity;
import com.renrinex.pmc.interfaces.OnTapListener;
import com.renrinex.pmc.model.CustomListDisplayModel;
import com.renrinex.pmc.registration.DraftList;
import com.renrinex.pmc.textdrawable.ColorGenerator;
import com.renrinex.pmc.textdrawable.TextDrawable;
import com.renrinex.pmc.utils.CircleImageView;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.views.RippleView;

import java.util.List;

public class SelfAssignAdapter extends RecyclerView.Adapter<SelfAssignAdapter.ViewHolder> {

    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;

    // getCustomer flag= 3
    private final static int GETCUSTOMER = 3;
    private OnTapListener onTapListener;
    private List<CustomListDisplayModel> data;
    private Activity mActivity;
    /**
     * Origin flags copied from the constructor; the tap handler tests them against the values 1
     * (assignment), 111 (testimonial) and 222 (feedback).
     */
    private int isFromAssignment, isFromcomplaint, isFromOrders, isFromTestimonial, isFromFeedBack;

    private TextDrawable.IBuilder mDrawableBuilder;


    /**
     * The parameter order is orders then complaint, while the field order is complaint then
     * orders, so callers must pass isFromOrders fourth and isFromcomplaint fifth.
     */
    public SelfAssignAdapter(Activity mActivity,
                             List<CustomListDisplayModel> data, int isFromAssignment, int isFromOrders, int isFromcomplaint, int isFromTestimonial, int isFromfeedBack) {
        this.mActivity = mActivity;
        this.data = data;


        this.isFromAssignment = isFromAssignment;

        this.isFromcomplaint = isFromcomplaint;
        this.isFromOrders = isFromOrders;
        this.isFromTestimonial = isFromTestimonial;
        this.isFromFeedBack = isFromfeedBack;

        mDrawableBuilder = TextDrawable.builder().round();


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflating with a null root means the row's root layout_width and layout_height are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.selfassign_row, null);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // A new listener is set on every bind and captures that bind's position. It indexes data
        // only when the ripple completes, so a list that shrinks without a rebind gives an
        // IndexOutOfBoundsException.
        viewHolder.rippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                String text = data.get(position).getTypeName();
                // Every tap parses the type id here first, so a non-numeric id throws
                // NumberFormatException before the "distributor" name check below is reached.
                if (Integer.parseInt(data.get(position).getTypeId()) == 10) {

                    Intent activitySelfAssignment = new Intent(
                            mActivity, ListSelectionActivity.class);
                    // The current user's id is passed under the key "FarmerId", together with a
                    // selection query built for this segment id.
                    activitySelfAssignment.putExtra("FarmerId", ConstantsPMC.getInstance().getUserId());
                    activitySelfAssignment.putExtra(
                            "segmentId",
                            Integer.parseInt(data.get(position).getTypeId()));
                    activitySelfAssignment.putExtra("isfromfeed", isFromFeedBack);

                    activitySelfAssignment
                            .putExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY(),
                                    Queries.getInstance()
                                            .getActivtiesListBySegment(
                                                    Integer.parseInt(data.get(position).getTypeId())));


                    // The host activity's onActivityResult receives request code 2 for this
                    // branch.
                    mActivity.startActivityForResult(activitySelfAssignment, 2);
                } else if (data.get(position).getTypeId().equalsIgnoreCase("1") || data.get(position).getTypeId().equalsIgnoreCase("2") ||
                        data.get(position).getTypeId().equalsIgnoreCase("3") || text.equalsIgnoreCase("distributor")) {

                    Intent activitySelfAssignment = new Intent(
                            mActivity, DraftList.class);
                    activitySelfAssignment.putExtra(
                            "segmentId",
                            Integer.parseInt(data.get(position).getTypeId()));


                    // Testimonial is checked before feedback, so when both flags are set the three
                    // booleans mark testimonial only. With neither set, the screen is treated as
                    // self-assignment.
                    if (isFromTestimonial == 111) {

                        activitySelfAssignment.putExtra("FromSelfAssignment", false);
                        activitySelfAssignment.putExtra("FromTestmonial", true);
                        activitySelfAssignment.putExtra("FromFeedBack", false);


                    } else if (isFromFeedBack == 222) {

                        activitySelfAssignment.putExtra("FromSelfAssignment", false);
                        activitySelfAssignment.putExtra("FromTestmonial", false);
                        activitySelfAssignment.putExtra("FromFeedBack", true);

                    } else {

                        activitySelfAssignment.putExtra("FromSelfAssignment", true);
                        activitySelfAssignment.putExtra("FromTestmonial", false);
                        activitySelfAssignment.putExtra("FromFeedBack", false);

                    }
                    // The assignment extra is added only when the flag is 1, so otherwise the
                    // receiver gets its own default for it.
                    if (isFromAssignment == 1) {

                        activitySelfAssignment.putExtra("isFromAssignment", isFromAssignment);
                    }
                    activitySelfAssignment.putExtra("isFromOrders", isFromOrders);
                    activitySelfAssignment.putExtra("isFromComplaints", isFromcomplaint);




                    // farmerType is set only for ids 1, 2 and 3. A row matched only by the name
                    // "distributor" with another id gets no farmerType extra.
                    if (data.get(position).getTypeId().equalsIgnoreCase("1")) {

                        activitySelfAssignment.putExtra("farmerType", "Farmer");

                    }
                    if (data.get(position).getTypeId().equalsIgnoreCase("2")) {

                        activitySelfAssignment.putExtra("farmerType", "Retailer");
                    }
                    if (data.get(position).getTypeId().equalsIgnoreCase("3")) {

                        activitySelfAssignment.putExtra("farmerType", "Distributor");
                    }

                    // Uses the literal 3, the same value as GETCUSTOMER. onActivityResult
                    // therefore cannot tell this branch from the details branch by request code
                    // alone.
                    mActivity.startActivityForResult(activitySelfAssignment, 3);
                } else {


                    Intent activitySelfAssignment = new Intent(
                            mActivity, SelfAssignDetailsActivity.class);
                    activitySelfAssignment.putExtra(
                            "segmentId",
                            Integer.parseInt(data.get(position).getTypeId()));
                    // In this branch the testimonial and feedback extras are added independently,
                    // so both can be present. Each one carries the raw flag value rather than a
                    // boolean.
                    if (isFromTestimonial == 111) {

                        activitySelfAssignment.putExtra("isFromTestimonial", isFromTestimonial);

                    }

                    if (isFromFeedBack == 222) {

                        activitySelfAssignment.putExtra("isFromFeedBack", isFromFeedBack);

                    }

                    if (isFromAssignment == 1) {

                        activitySelfAssignment.putExtra("isFromAssignment", isFromAssignment);
                    }
                    activitySelfAssignment.putExtra("isFromOrders", isFromOrders);
                    activitySelfAssignment.putExtra("isFromComplaints", isFromcomplaint);
                    mActivity.startActivityForResult(activitySelfAssignment, GETCUSTOMER);
                }
            }
        });

        // INVISIBLE hides the profile image but keeps its space in the row layout, so the label
        // stays in the same position.
        viewHolder.profileimage.setVisibility(View.INVISIBLE);
        viewHolder.profTextView.setText(data.get(position).getTypeName());
        viewHolder.profTextView.setTextSize(18);
        // The model item is stored as the tag on both the ripple view and the row, so other code
        // can get the item back from either view.
        viewHolder.rippleView.setTag(data.get(position));
        viewHolder.itemView.setTag(data.get(position));

    }

    @Override
    public int getItemCount() {
        // data comes from the constructor without a null check, so a null list throws here as soon
        // as the RecyclerView asks for the count.
        return data.size();
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    /**
     * Caches the row's ripple container, profile image and label, found once by id when the holder
     * is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected CircleImageView profileimage;
        private RippleView rippleView;
        protected TextView profTextView;
        RippleView rippleview;

        public ViewHolder(View view) {
            super(view);
            rippleView = (RippleView) view.findViewById(R.id.rippleview);
            profileimage = (CircleImageView) view.findViewById(R.id.profile_image);
            profTextView = (TextView) view.findViewById(R.id.tv_textview_display);
        }
    }
}
