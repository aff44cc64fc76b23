/*
 * Binds draft self-assigned activities to RecyclerView rows: a round letter badge, the activity
 * name upper-cased, and up to three detail lines. A tap opens the form returned by
 * getFormActivity, with extras naming the farmer, activity, segment, transaction and assignment
 * and with ISSELFASSIGN set to 1. Subclasses choose another form by overriding getFormActivity.
 */
package com.renrinex.pmc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.fo.SAAttributeActivity;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.textdrawable.ColorGenerator;
import com.renrinex.pmc.textdrawable.TextDrawable;
import com.renrinex.pmc.utils.ConstantDeclarations;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the self-assigned activities saved as drafts (one row per transaction). Tapping a row
 * reopens its attribute form on the same transaction, so the draft can be finished.
 */
public class SelfAssignDraftAdapter extends RecyclerView.Adapter<SelfAssignDraftAdapter.ViewHolder> {

    protected Context context;
    private ArrayList<AssignmentActivityDetailsModel> drafts;
    /**
     * One round TextDrawable builder and one colour generator serve every row.
     */
    private TextDrawable.IBuilder mDrawableBuilder = TextDrawable.builder().round();
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;

    public SelfAssignDraftAdapter(Context context, ArrayList<AssignmentActivityDetailsModel> drafts) {
        this.context = context;
        this.drafts = drafts;
    }

    /** The form that continues a draft of this list. */
    protected Class<?> getFormActivity() {
        return SAAttributeActivity.class;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.self_assign_draft_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AssignmentActivityDetailsModel draft = drafts.get(position);
        // A null activity name is treated as empty so the trim and toUpperCase calls below can't
        // fail.
        String activityName = draft.getActivityExecutionSegmentValue() == null ? "" : draft.getActivityExecutionSegmentValue();
        // The badge letter is the first non-space character, upper-cased: " farm visit" gives "F",
        // and a blank name gives an empty badge.
        String letter = activityName.trim().length() > 0
                ? String.valueOf(activityName.trim().charAt(0)).toUpperCase(Locale.getDefault()) : "";
        holder.profileImage.setImageDrawable(mDrawableBuilder.build(letter, mColorGenerator.getRandomColor()));
        holder.tvPrimary.setText(activityName.toUpperCase(Locale.getDefault()));
        StringBuilder details = new StringBuilder();
        // Person, location and end date, in that order; a value is skipped when it is null, blank
        // or the text "null", and the kept values go on separate lines, so a person and an end
        // date alone give two lines.
        for (String value : new String[]{draft.getPerson1(), draft.getLocation1(), draft.getEndDate()}) {
            if (value != null && value.trim().length() > 0 && !value.equalsIgnoreCase("null")) {
                if (details.length() > 0) details.append('\n');
                details.append(value);
            }
        }
        holder.tvSecondary.setText(details.toString());
        // A new listener on every bind captures this row's draft and replaces the one left from
        // the holder's earlier position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getFormActivity is a virtual call, so rows in SelfAssignDraftAdapterCopy open
                // its testimonial form instead.
                Intent intent = new Intent(context, getFormActivity());
                // Only the farmer id key comes from ConstantDeclarations; the other keys are
                // literals.
                intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), draft.getActivitySegmentValue());
                intent.putExtra("ACTIVITYID", draft.getActivityMasterId());
                intent.putExtra("ACTIVITYNAME", draft.getActivityExecutionSegmentValue());
                intent.putExtra("SEGMENTID", draft.getActivitySegmentId());
                // ISSELFASSIGN is sent as the int 1.
                intent.putExtra("ISSELFASSIGN", 1);
                intent.putExtra("TRANSID", draft.getTransId());
                intent.putExtra("ASSIGNMENTID", draft.getAssignmentId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return drafts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView profileImage;
        TextView tvPrimary, tvSecondary;

        public ViewHolder(View view) {
            super(view);
            profileImage = (ImageView) view.findViewById(R.id.profile_image);
            tvPrimary = (TextView) view.findViewById(R.id.tv_textview_display);
            tvSecondary = (TextView) view.findViewById(R.id.tv_textview_display2);
        }
    }
}
