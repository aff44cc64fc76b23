/*
 * Lists VillageDetails rows with a name line, a mandal line and three counts (tbv, vc, pd),
 * filters them by text, and opens FarmerSelectionActivity for a tapped row whose tbv count is
 * nonzero. The from and isFrom strings given to the constructor decide how getView reads a row:
 * for activities and surveys the name field is parsed as an id and looked up through
 * GetDataFromDB. The filter searches mOriginalNames and hands its result to listVillageNames,
 * which getView, getCount and onClick read. from, filteredSegmentType and isFrom are also copied
 * into the launch intent.
 */
package com.renrinex.pmc.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fo.FarmerSelectionActivity;
import com.renrinex.pmc.model.VillageDetails;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.Search;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;

public class VillageSelectionAdapter extends BaseAdapter implements
		OnClickListener, Filterable {
	private ViewHolder holder = new ViewHolder();
	private LayoutInflater mInflater;
	private List<VillageDetails> listVillageNames = new ArrayList<>();
	private String searchString = "";
	private Activity context;
	private String from = "";
	private String filteredSegmentType = "";
	private List<VillageDetails> mOriginalNames;
	private String isFrom;

	/**
	 * listVillageNames and mOriginalNames start as the same instance, the caller's list;
	 * publishResults casts filter results to ArrayList, so the list passed here must be an
	 * ArrayList.
	 */
	public VillageSelectionAdapter(Activity context, List<VillageDetails> list,
			String from, String filteredSegmentType, String isFrom) {
		this.context = context;
		listVillageNames = list;
		mOriginalNames = list;
		mInflater = LayoutInflater.from(context);
		this.from = from;
		this.filteredSegmentType = filteredSegmentType;
		this.isFrom = isFrom;
	}

	@Override
	public int getCount() {
		return listVillageNames.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is created only for a freshly inflated view and stored as its tag; a recycled
		// view brings its holder back through getTag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.template_village_names,
					parent, false);
			holder = new ViewHolder();
			init(convertView, position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {

			// for activities and surveys the village name field holds an activity id
			if (from.equalsIgnoreCase("Activity") || isFrom != null
					&& isFrom.equalsIgnoreCase("Survey")) {
				// The outer test reads as from equal to "Activity", or isFrom non-null and equal
				// to "Survey", because && binds tighter than ||; from itself must not be null.
				// Survey rows hide the mandal and district lines, while activity rows show them
				// and add the package name as a second line under the name.
				if (isFrom != null && isFrom.equalsIgnoreCase("Survey")) {

					holder.tvVillageName.setText(Search.getString(searchString,
							GetDataFromDB.getInstance().getSurveyActiviyName(
									Integer.parseInt(listVillageNames.get(
											position).getVillageName()))));

					holder.tvMandalName.setVisibility(View.GONE);
					holder.tvDistrictName.setVisibility(View.GONE);
				} else {

					holder.tvMandalName.setVisibility(View.VISIBLE);
					holder.tvDistrictName.setVisibility(View.VISIBLE);

					holder.tvVillageName.setText(Search.getString(searchString,
							GetDataFromDB.getInstance().getActiviyName(
									Integer.parseInt(listVillageNames.get(
											position).getVillageName())))
							+ "\n"
							+ listVillageNames.get(position).getpackageNameName());
				}

				// A mandal name stored as the literal text "null" shows "NA"; otherwise this line
				// shows the activity code looked up from the same id, not the mandal name.
				if (listVillageNames.get(position).getMandalName()
						.equalsIgnoreCase("null")) {
					holder.tvMandalName.setText(Search.getString(searchString, "NA"));
				} else {
					holder.tvMandalName.setText(Search.getString(searchString,
							GetDataFromDB.getInstance().getActiviyCode(
									Integer.parseInt(listVillageNames.get(
											position).getVillageName()))));
				}

			} else {
				// Plain village rows show the stored village and mandal names directly.
				holder.tvVillageName.setText(Search.getString(searchString,listVillageNames
						.get(position).getVillageName()));

				if (listVillageNames.get(position).getMandalName()
						.equalsIgnoreCase("null")) {
					holder.tvMandalName.setText(Search.getString(searchString, "NA"));
				} else {
					holder.tvMandalName.setText(Search.getString(searchString,listVillageNames
						.get(position).getMandalName()));
				}
			}

			// A pd count above zero is drawn in light red and zero or less in black; both branches
			// set the colour because the TextView may be recycled from another row.
			if (listVillageNames.get(position).getPd() > 0) {
				holder.tvPd.setTextColor(context.getResources().getColor(
						R.color.red_light_bg));
			} else {
				holder.tvPd.setTextColor(context.getResources().getColor(
						R.color.black));
			}

			// Adding the EMPTY constant turns each int count into a String for Search.getString.
			holder.tvPd.setText(Search.getString(searchString,listVillageNames.get(position).getPd()
					+ ConstantDeclarations.getInstance().getEMPTY()));
			holder.tvTbv.setText(Search.getString(searchString,listVillageNames.get(position).getTbv()
					+ ConstantDeclarations.getInstance().getEMPTY()));
			holder.tvVc.setText(Search.getString(searchString,listVillageNames.get(position).getVc()
					+ ConstantDeclarations.getInstance().getEMPTY()));

			// The position is stored on the clickable layout at every bind, so a recycled view
			// reports the row it now shows when onClick reads the tag.
			convertView.findViewById(R.id.ll_view_template_village_names)
					.setTag(position);
			holder.llView.setOnClickListener(this);
		} catch (Exception e) {
			// A failure, such as a name that is not a number in activity or survey mode, is
			// logged, and the view is returned with the remaining fields left as they were.
			PLog.e("VillageSelAdapter",e);
		}

		return convertView;
	}

	private void init(View convertView, int position) {

		holder.tvVillageName = (TextView) convertView
				.findViewById(R.id.tv_village_name_template_village_names);
		holder.tvMandalName = (TextView) convertView
				.findViewById(R.id.tv_mandal_name_template_village_names);
		holder.tvDistrictName = (TextView) convertView
				.findViewById(R.id.tv_district_name_template_village_names);
		holder.tvTbv = (TextView) convertView
				.findViewById(R.id.tv_tbv_template_village_names);
		// tbv is shown in a bold form of the mandal line's typeface, applied once when the view is
		// inflated.
		holder.tvTbv
				.setTypeface(holder.tvMandalName.getTypeface(), Typeface.BOLD);
		holder.tvVc = (TextView) convertView
				.findViewById(R.id.tv_vc_template_village_names);
		holder.tvPd = (TextView) convertView
				.findViewById(R.id.tv_pd_template_village_names);
		holder.llView = (LinearLayout) convertView
				.findViewById(R.id.ll_view_template_village_names);
	}

	private class ViewHolder {

		private TextView tvVillageName;
		private TextView tvMandalName;
		private TextView tvDistrictName;
		private TextView tvTbv;
		private TextView tvVc;
		private TextView tvPd;
		private LinearLayout llView;

	}

	@Override
	public void onClick(View v) {
		Integer position = (Integer) v.getTag();

		if (v.getId() == R.id.ll_view_template_village_names) {
			// A zero tbv count blocks navigation and shows a "no data found" alert; the label
			// comes from GetDataFromDB, with an empty text when the lookup returns null.
			if (listVillageNames.get(position).getTbv() != 0) {
				Intent activity = new Intent(context,
						FarmerSelectionActivity.class);
				activity.putExtra(
						ConstantDeclarations.getInstance().getKEYVILLAGENAME(),
						listVillageNames.get(position).getVillageName());
				activity.putExtra(
						ConstantDeclarations.getInstance().getKEYVILLAGEID(),
						listVillageNames.get(position).getVillageId());
				activity.putExtra("location1",
						listVillageNames.get(position).getVillageName());
				activity.putExtra("location2",
						listVillageNames.get(position).getDistrictName());
				activity.putExtra("FROM", from);
				activity.putExtra("IsFrom", isFrom);
				activity.putExtra(
						ConstantDeclarations.getInstance().getKeyIsMba(),
						listVillageNames.get(position).getIsmba());
				activity.putExtra("FilteredCustType", filteredSegmentType);
				// With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing
				// FarmerSelectionActivity in the task are closed.
				context.startActivity(activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP));
			} else {
				Crouton.showText(
						context,
						(GetDataFromDB.getInstance()
								.getValue(LabelUtils.getInstance()
										.getPmc_noDataFound()) == null) ? ""
								: GetDataFromDB
										.getInstance()
										.getValue(
												LabelUtils
														.getInstance()
														.getPmc_noDataFound()),
						Style.ALERT);
			}
		}
	}

	/**
	 * Filters the village list by name, mandal, district or counts.
	 */
	@Override
	public Filter getFilter() {
		return new Filter() {

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// searchString is read by getView on the UI thread, so it is set here together with
				// the list it belongs to.
				searchString = (constraint == null || results.values == mOriginalNames) ? ""
						: constraint.toString().toLowerCase();
				// An unfiltered result is recognised by identity with mOriginalNames, which is
				// also what the error fallback in performFiltering returns, so the search string
				// above is cleared in both cases.
				listVillageNames = (ArrayList<VillageDetails>) results.values;
				notifyDataSetChanged();

			}

			@SuppressWarnings("unchecked")
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults oReturn = new FilterResults();
				try {
					final List<VillageDetails> results = new ArrayList<>();
					if (mOriginalNames == null) {
						mOriginalNames = new ArrayList<>(listVillageNames);
					}
					if (constraint != null && constraint.length() != 0) {
						// Each row is tested, case-insensitively, against its village, mandal and
						// district names and then its tbv, pd and vc counts as decimal text; the
						// else-if chain adds a row at most once. For constraint "12", a row with
						// tbv 120 matches because "120" contains "12".
						CharSequence constraint1 = constraint.toString()
								.toLowerCase();

						for (int i = 0; i < mOriginalNames.size(); i++) {
							VillageDetails vDetails = mOriginalNames.get(i);

							if (vDetails.getVillageName()
									.toLowerCase()
									.contains(constraint1.toString())) {
								results.add(vDetails);

							} else if (vDetails.getMandalName().toLowerCase().contains(constraint1.toString())) {
								results.add(vDetails);
							} else if (vDetails.getDistrictName().toLowerCase().contains(constraint1.toString())) {
								results.add(vDetails);
							} else if (Integer.toString(vDetails.getTbv()).toLowerCase().contains(constraint1.toString())) {
								results.add(vDetails);
							} else if (Integer.toString(vDetails.getPd()).toLowerCase().contains(constraint1.toString())) {
								results.add(vDetails);
							} else if (Integer.toString(vDetails.getVc()).toLowerCase().contains(constraint1.toString())) {
								results.add(vDetails);
							}

						}

						oReturn.values = results;
						oReturn.count = results.size();
					} else {
						oReturn.count = mOriginalNames.size();

						oReturn.values = mOriginalNames;
					}

					return oReturn;
				} catch (Exception e) {
					PLog.e("VillageSelAdapter",e);
					// Any exception, such as a null name in some row, discards the partial results
					// and shows the full list.
					oReturn.count = mOriginalNames.size();
					oReturn.values = mOriginalNames;

				}

				return oReturn;
			}
		};
	}
}
