/*
 * Binds a list of ActivityModel rows for one farmer into activity_list_inflate cards. Each card's
 * background comes from its done state, and its planned state decides whether a tick or a delete
 * icon shows. Tapping the name starts AttributesTableViewActivity for a result, with request code
 * 3, passing the farmer, mba flag, segment, self-assign flag, activity id and planned state.
 * Tapping delete on an unplanned row opens a confirmation dialog; its OK button runs a delete
 * query, removes the row from the list and refreshes. The context is cast to Activity for starting
 * screens and showing croutons, so it must be one.
 */
package com.renrinex.pmc.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fo.AttributesTableViewActivity;
import com.renrinex.pmc.model.ActivityModel;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.List;

/**
 * To show activity against each FarmerCrop Model.
 */
public class ActivityDisplayAdapter extends BaseAdapter {

	/**
	 * Done-state value that, like RESULT_NOT_DONE, gets the not-done card background.
	 */
	private static final int RESULT_NOT_SELECTED = 3;
	private LayoutInflater mInflater;
	private List<ActivityModel> listActivities;
	private String farmerID;
	private Context context;
	/**
	 * Reassigned on every getView call, so it points at the holder of the row currently being
	 * bound and is only meaningful during that call.
	 */
	private ViewHolder holder = new ViewHolder();
	private static final int RESULT_DONE = 1;
	/**
	 * Planned-state values; any other isPlanned value leaves both icons as the recycled view last
	 * had them.
	 */
	private static final int PLANNED_NOT_DONE = 0;
	private static final int RESULT_NOT_DONE = 2;
	private static final int PLANNED_DONE = 1;

	private ListView lvActivity;
	private int ismba;
	/**
	 * Stay 0 when the five-argument constructor is used, and are still sent as extras when an
	 * activity is opened.
	 */
	private int segmentId=0;
	private int isSelfAssign=0;

	public ActivityDisplayAdapter(Context context, List<ActivityModel> listActivities,
			String farmerID, int ismba, ListView lvActivity) {

		this.context = context;
		this.farmerID = farmerID;
		this.listActivities = listActivities;
		this.lvActivity = lvActivity;
		this.ismba = ismba;
		mInflater = LayoutInflater.from(context);
	}
	
	public ActivityDisplayAdapter(Context context,
			List<ActivityModel> listActivities,
			String farmerID,int ismba,ListView lvActivity,int segmentId,int isSelfAssign) {
		
		this.context = context;
		this.farmerID = farmerID;
		this.listActivities = listActivities;
		this.lvActivity = lvActivity;
		this.ismba = ismba;
		this.segmentId = segmentId;
		this.isSelfAssign = isSelfAssign;
		mInflater = LayoutInflater.from(context);
	}

	
	@Override
	public int getCount() {
		return listActivities.size();
	}

	@Override
	public Object getItem(int position) {
		return listActivities.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Views and holder are created only for a fresh row; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_list_inflate,
					parent, false);
			holder = new ViewHolder();
			// init fills the holder field, so it must run after the new holder is assigned.
			init(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvActivityName.setText(listActivities.get(position)
				.getActivityName());

		// Set visibility of assigned activity tick or delete activity icon
		// If activity is not planned then delete visible and assigned image gone.
		// If activity is planned then delete gone and assigned image visible.
		if (listActivities.get(position).getIsPlanned() == PLANNED_DONE) {
			holder.ivActitivityAssigned.setVisibility(View.VISIBLE);
			holder.ivActivityDelete.setVisibility(View.GONE);
		}else if (listActivities.get(position).getIsPlanned() == PLANNED_NOT_DONE){
			holder.ivActivityDelete.setVisibility(View.VISIBLE);
			holder.ivActitivityAssigned.setVisibility(View.GONE);
		}

		// Set background for done and not done activities.
		if (listActivities.get(position).getIsDone() == RESULT_DONE) {
			holder.llActivity
					.setBackgroundResource(R.drawable.card_layout_done);
		}
		if (listActivities.get(position).getIsDone() == RESULT_NOT_DONE||listActivities.get(position).getIsDone() == RESULT_NOT_SELECTED) {
			holder.llActivity
					.setBackgroundResource(R.drawable.card_layout_not_done);
		}

		// Listeners are set again on every bind so they capture this row's position rather than
		// the one the recycled view had before.
		holder.tvActivityName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Open activity to add attribute of activity
				Intent activityDetails = new Intent(context,
						AttributesTableViewActivity.class);
				// Extras are read by the opened screen; the planned state decides there whether
				// the activity is treated as assigned.
				activityDetails.putExtra(
						ConstantDeclarations.getInstance().getKEYFARMERID(),
						farmerID);
				activityDetails.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), ismba);
				activityDetails.putExtra("SEGMENTID",segmentId);
				activityDetails.putExtra("ISSELFASSIGN",isSelfAssign);
				activityDetails
						.putExtra(ConstantDeclarations.getInstance()
										.getKEYACTIVITYID(),
								listActivities.get(position).getActivityId());
				activityDetails.putExtra(ConstantDeclarations.getInstance().
						getKEYISPLANNED(),listActivities.get(position).getIsPlanned());
				((Activity) context).startActivityForResult(
						activityDetails.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 3);
			}
		});

		holder.ivActivityDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same test as PLANNED_NOT_DONE; planned rows instead get an alert crouton.
				if(listActivities.get(position).getIsPlanned()==0){
					// Delete activity popup
					showActivityDeleteDilag(farmerID, listActivities.get(position).getActivityId(),position);
				}else{
					// The label lookup runs twice; if it returns null, an empty message is shown.
					Crouton.showText((Activity) context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_assignActCannotDelAlert())!=null?GetDataFromDB.getInstance().
									getValue(LabelUtils.getInstance().getPmc_assignActCannotDelAlert()):"",
							Style.ALERT);
				}

			}
		});

		return convertView;
	}

	/**
	 * To initialise views
	 * @param convertView
	 */
	private void init(View convertView) {

		holder.tvActivityName = (TextView) convertView
				.findViewById(R.id.tv_actvity_name);
		holder.ivActitivityAssigned = (ImageView) convertView
				.findViewById(R.id.iv_actvity_tick);
		holder.llActivity = (LinearLayout) convertView
				.findViewById(R.id.ll_activity);
		holder.ivActivityDelete = (ImageView) convertView.findViewById(R.id.iv_delete_activity_display);

	}

	/**
	 * Caches the four views of one card so that findViewById runs once per inflated row.
	 */
	private class ViewHolder {
		private TextView tvActivityName;
		private ImageView ivActitivityAssigned, ivActivityDelete;
		private LinearLayout llActivity;
	}

	/**
	 * To Swap items.
	 * @param listActivities
     */
	public void swapItems(List<ActivityModel> listActivities) {
		// Replaces the list reference wholesale; later deletes then change this new list.
		this.listActivities = listActivities;
		notifyDataSetChanged();
	}

	/**
	 * Builds a non-cancelable confirm dialog whose texts come from label lookups.
	 */
	void showActivityDeleteDilag(final String farmerID, final int activityid,final int position) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder
				.setMessage(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_confirmDelActivityDialog()))
				.setCancelable(false)
				.setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int id) {
								dialog.dismiss();
								try {

									// Deletes using the adapter's farmerID field, which the delete
									// icon also passes in as the parameter, with 0 as the third
									// argument.
									GetDataFromDB
										.getInstance()
										.executeRawQueryInDB(
												Queries.getInstance().deleteFarmerDetailsActivity(ActivityDisplayAdapter.this.farmerID,activityid,0));

									// Runs only after the query returns; if it throws, the row
									// stays and the error is logged. The index is the position
									// captured when the icon was bound, and it is removed from the
									// caller's list.
									listActivities.remove(position);

									notifyDataSetChanged();

								} catch (Exception e) {
                                    PLog.e("ACTIVTY_DISPLAY_ADAPTER", e);
									e.printStackTrace();
								}
							}
						})
				.setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelDialogButtonText()),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int id) {

							}
						});

		// show() returns the dialog, so the tablet text enlargement is applied after it is already
		// visible.
		AlertDialog alertDialog = alertDialogBuilder.show();

		if (UtilDeclarations.isTablet(context))
			UtilDeclarations.makeTabletDialogTextlarge(alertDialog);

	}

}
