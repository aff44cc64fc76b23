/*
 * Lists report activities in a RecyclerView, one text row per ReportsActivityModel, and opens
 * ReportViewActivity when a row's ripple finishes. The isFromReports string given at construction
 * decides what is sent. "Reports" passes the activity id and name, while "Planning" and
 * "UserCreationRes" pass the name only. Any other value, including null, opens nothing. Every
 * started Intent also carries that string under "from".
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
import com.renrinex.pmc.ReportViewActivity;
import com.renrinex.pmc.interfaces.OnTapListener;
import com.renrinex.pmc.model.ReportsActivityModel;
import com.renrinex.pmc.textdrawable.ColorGenerator;
import com.renrinex.pmc.textdrawable.TextDrawable;
import com.renrinex.pmc.utils.CircleImageView;
import com.renrinex.pmc.views.RippleView;

import java.util.List;

/*****************************************************************
 * @see This Adapter adapts Report Activities to List Items .
 ****************************************************************/

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ViewHolder> {


	private Activity mActivity;
	private List<ReportsActivityModel> data;
	private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
	private OnTapListener onTapListener;
	private static final int GETCUSTOMER = 3;
	private int isFromcomplaint;
	private int isFromOrders;
	private TextDrawable.IBuilder mDrawableBuilder;
	/**
	 * Compared with exact, case-sensitive equals, so "reports" matches none of the three cases.
	 */
	private String isFromReports;

	/*****************************************************************
	 * @param activity Context of the Activity
	 * @param data     Adapter Data.
	 ****************************************************************/
	public ReportsAdapter(Activity activity, List<ReportsActivityModel> data, String isFromReports) {
		super();
		this.mActivity = activity;
		this.data = data;
		this.isFromReports = isFromReports;
		// A builder for round text drawables, created once per adapter.
		mDrawableBuilder = TextDrawable.builder().round();
	}


	public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

		// Inflated with a null parent, so the root's XML layout parameters are not resolved
		// against the RecyclerView.
		final View listItem = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.selfassign_row, null);

		return new ViewHolder(listItem);
	}

	// Replace the contents of a view (invoked by the layout manager)
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// A new listener is set on each bind and replaces the one left from the view's earlier
		// row. position is the index captured at bind time, and data is read at that index when
		// the ripple completes.
		holder.rippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
				// These are three separate ifs, but the compared values are distinct, so at most
				// one branch runs.
				if (isFromReports != null && isFromReports.equals("Reports")) {
					Intent lIntent = new Intent(mActivity, ReportViewActivity.class);
					lIntent.putExtra("from", isFromReports);
					lIntent.putExtra("activityID", data.get(position).getActivityID());
					lIntent.putExtra("activityName", data.get(position).getActivityName());
					mActivity.startActivity(lIntent);
				}
				if (isFromReports != null && isFromReports.equals("Planning")) {
					Intent lIntent = new Intent(mActivity, ReportViewActivity.class);
					lIntent.putExtra("from", isFromReports);
					lIntent.putExtra("activityName", data.get(position).getActivityName());

					mActivity.startActivity(lIntent);
				}
				if(isFromReports != null && isFromReports.equals("UserCreationRes")){
					Intent lIntent = new Intent(mActivity, ReportViewActivity.class);
					lIntent.putExtra("from", isFromReports);
					lIntent.putExtra("activityName", data.get(position).getActivityName());

					mActivity.startActivity(lIntent);
				}
			}

		});
		// INVISIBLE keeps the image's space, so the text stays aligned as if the image were shown.
		holder.profileimage.setVisibility(View.INVISIBLE);
		holder.profTextView.setText(data.get(position).getActivityName());
		// setTextSize with a bare number uses scaled pixels, so 18 follows the user's font scale.
		holder.profTextView.setTextSize(18);
		// Both the ripple view and the item view carry the row's model as their tag.
		holder.rippleView.setTag(data.get(position));
		holder.itemView.setTag(data.get(position));

	}

	@Override
	public int getItemCount() {
		return data.size();
	}


	/**
	 * Stores the listener and replaces any earlier one.
	 */
	public void setOnTapListener(OnTapListener onTapListener) {
		this.onTapListener = onTapListener;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		protected CircleImageView profileimage;
		protected TextView profTextView;
		private RippleView rippleView;
		RippleView rippleview;

		public ViewHolder(View v) {
			super(v);
			// Child views are looked up once per holder, so binding does not search the layout
			// again.
			rippleView = (RippleView) v.findViewById(R.id.rippleview);
			profileimage = (CircleImageView) v.findViewById(R.id.profile_image);
			profTextView = (TextView) v.findViewById(R.id.tv_textview_display);
		}
	}
}
