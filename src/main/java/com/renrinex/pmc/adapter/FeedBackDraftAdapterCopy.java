/*
 * Lists villages with their pd, tbv and vc counts, filters them by typed text and opens
 * FarmerSelectionActivity for a tapped village. getView picks one of two binding modes from from
 * and isFrom. One shows names from the record; the other treats the village name as a numeric id
 * and looks up a name and code through GetDataFromDB. getFilter's performFiltering matches against
 * mOriginalNames on a background thread, and publishResults swaps in the matches and searchString,
 * which getView passes to Search.getString. Each row carries its position in a tag, which onClick
 * reads back to choose the record.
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

public class FeedBackDraftAdapterCopy extends BaseAdapter implements OnClickListener, Filterable {

	private LayoutInflater mInflater;
	private Activity context;
	/**
	 * The list currently shown; publishResults replaces it with each filter result.
	 */
	private List<VillageDetails> listVillageNames = new ArrayList<>();
	/**
	 * Shared by getView and init: getView assigns the holder for the current row before init fills
	 * it.
	 */
	private ViewHolder holder = new ViewHolder();
	/**
	 * The full set every filter starts from; the constructor points it at the same list object it
	 * shows.
	 */
	private List<VillageDetails> mOriginalNames;
	private String searchString = "";
	/**
	 * from and isFrom choose the binding mode in getView and are forwarded as extras by onClick.
	 */
	private String from;
	private String filteredSegmentType;
	private String isFrom;

	public FeedBackDraftAdapterCopy(Activity context, List<VillageDetails> listVillageNames, String from,
			String filteredSegmentType, String isFrom) {
		this.context = context;
		this.listVillageNames = listVillageNames;
		this.mOriginalNames = listVillageNames;
		this.mInflater = LayoutInflater.from(context);
		this.from = from;
		this.filteredSegmentType = filteredSegmentType;
		this.isFrom = isFrom;
	}

	public View getView(int position, View v, ViewGroup vg) {
		if (v == null) {
			v = mInflater.inflate(R.layout.template_village_names, vg, false);
			holder = new ViewHolder();
			// init writes into the holder field, so the new holder must be assigned first.
			init(v, position);
			v.setTag(holder);

		} else {
			holder = (ViewHolder) v.getTag();
		}
		VillageDetails villageDetails = listVillageNames.get(position);
		// Cleared first, so a bind that throws shows nothing of the row this view showed before.
		holder.tvVillageName.setText("");
		holder.tvMandalName.setText("");
		holder.tvPd.setText("");
		holder.tvTbv.setText("");
		holder.tvVc.setText("");
		// The position stored here is what onClick reads to find the record.
		holder.llView.setTag(position);
		try {
			// Example: from "List" with isFrom null takes this branch; from "Activity", or isFrom
			// "FeedBack" in any case, takes the lookup branch.
			if (!from.equalsIgnoreCase("Activity")
					&& (isFrom == null || !isFrom.equalsIgnoreCase("FeedBack"))) {
				holder.tvVillageName.setText(Search
						.getString(searchString, listVillageNames.get(position).getVillageName()));
				// Compares with the literal text "null" and shows NA; an actual null mandal name
				// throws into the catch, leaving the cleared row.
				if (listVillageNames.get(position).getMandalName().equalsIgnoreCase("null")) {
					holder.tvMandalName.setText(Search.getString(searchString, "NA"));

				} else {
					holder.tvMandalName.setText(Search.getString(searchString,
							listVillageNames.get(position).getMandalName()));
				}

			} else {

				// Visibility is set both ways on each bind because a recycled view may come from
				// the other case.
				if ("FeedBack".equalsIgnoreCase(isFrom)) {
					holder.tvMandalName.setVisibility(View.GONE);
					holder.tvDistrictName.setVisibility(View.GONE);
				} else {
					holder.tvMandalName.setVisibility(View.VISIBLE);
					holder.tvDistrictName.setVisibility(View.VISIBLE);
				}

				// parseInt on a non-numeric name throws into the catch, so the row stays blank.
				holder.tvVillageName.setText(Search.getString(searchString,
						GetDataFromDB.getInstance().getFBFActiviyName(
								Integer.parseInt(listVillageNames.get(position).getVillageName()))));

				if (listVillageNames.get(position).getMandalName().equalsIgnoreCase("null")) {
					holder.tvMandalName.setText(Search.getString(searchString, "NA"));

				} else {
					holder.tvMandalName.setText(Search.getString(searchString,
							GetDataFromDB.getInstance().getFBFActiviyCode(
									Integer.parseInt(listVillageNames.get(position).getVillageName()))));
				}

			}

			// A pd above zero is drawn in red, otherwise black; both set each bind for recycled
			// views.
			if (listVillageNames.get(position).getPd() > 0) {
				holder.tvPd.setTextColor(context.getResources().getColor(R.color.red_light_bg));
			} else {
				holder.tvPd.setTextColor(context.getResources().getColor(R.color.black));
			}
			// The count is joined with getEMPTY() so it becomes a string Search.getString can
			// take.
			holder.tvPd.setText(
					Search.getString(searchString, listVillageNames.get(position).getPd() + ConstantDeclarations.getInstance().getEMPTY()));

			holder.tvTbv.setText(
					Search.getString(searchString, listVillageNames.get(position).getTbv() + ConstantDeclarations.getInstance().getEMPTY()));
			holder.tvVc.setText(
					Search.getString(searchString, listVillageNames.get(position).getVc() + ConstantDeclarations.getInstance().getEMPTY()));
			v.findViewById(R.id.ll_view_template_village_names).setTag(position);
			holder.llView.setOnClickListener(this);
		} catch (Exception e) {
			PLog.e("VillageSelAdapter", e);
		}

		return v;
	}

	private void init(View v, int position) {
		holder.tvVillageName = (TextView) v
				.findViewById(R.id.tv_village_name_template_village_names);
		holder.tvMandalName = (TextView) v
				.findViewById(R.id.tv_mandal_name_template_village_names);
		holder.tvDistrictName = (TextView) v
				.findViewById(R.id.tv_district_name_template_village_names);
		holder.tvTbv = (TextView) v.findViewById(R.id.tv_tbv_template_village_names);
		holder.tvTbv.setTypeface(holder.tvMandalName.getTypeface(), Typeface.BOLD);
		holder.tvVc = (TextView) v.findViewById(R.id.tv_vc_template_village_names);
		holder.tvPd = (TextView) v.findViewById(R.id.tv_pd_template_village_names);
		holder.llView = (LinearLayout) v.findViewById(R.id.ll_view_template_village_names);
	}

	private class ViewHolder {
		private TextView tvVillageName;
		private TextView tvDistrictName;
		private TextView tvMandalName;
		private TextView tvTbv;
		private TextView tvVc;
		private TextView tvPd;
		private LinearLayout llView;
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
	public void onClick(View v) {

		// The tag is the Integer position set in getView.
		int pos = ((Integer) v.getTag()).intValue();
		switch (v.getId()) {
			case R.id.ll_view_template_village_names:
				// Example: tbv 3 opens FarmerSelectionActivity with this village's extras; tbv 0
				// only shows an alert.
				if (listVillageNames.get(pos).getTbv() != 0) {
					Intent i = new Intent(context, FarmerSelectionActivity.class);
					i.putExtra(ConstantDeclarations.getInstance().getKEYVILLAGENAME(), listVillageNames.get(pos).getVillageName());
					i.putExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(), listVillageNames.get(pos).getVillageId());
					i.putExtra("location1", listVillageNames.get(pos).getVillageName());
					i.putExtra("location2", listVillageNames.get(pos).getDistrictName());
					i.putExtra("FROM", from);
					i.putExtra("IsFrom", isFrom);
					i.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), listVillageNames.get(pos).getIsmba());
					i.putExtra("FilteredCustType", filteredSegmentType);
					context.startActivity(
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
				} else {
					// When the label lookup returns null, the alert shows empty text.
					Crouton.showText(context,
							GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()) == null ? ""
									: GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()),
							Style.ALERT);
				}

				break;
			default:
				break;

		}
	}

	@Override
	public Filter getFilter() {
		// A new Filter is built on each call; every instance still reads and writes this adapter's
		// fields.
		Filter filter = new Filter() {
			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {

				// Only the displayed list is swapped here. mOriginalNames is left untouched so
				// later filters always start from the full set. searchString, which getView reads
				// to highlight matches, is set here on the UI thread together with its list.
				searchString = (constraint == null || results.values == mOriginalNames) ? ""
						: constraint.toString().toLowerCase();
				listVillageNames = (ArrayList<VillageDetails>) results.values;
				notifyDataSetChanged();

			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				try {
					List<VillageDetails> arrayList = new ArrayList<>();
					// With no full set held, a copy of the shown list becomes the base.
					if (mOriginalNames == null) {
						mOriginalNames = new ArrayList<>(listVillageNames);
					}
					// An empty or null constraint returns the full set object itself, which
					// publishResults recognizes by identity to clear searchString.
					if (constraint == null || constraint.length() == 0) {

						filterResults.count = mOriginalNames.size();
						filterResults.values = mOriginalNames;
					} else {
						// Matching is case-insensitive and a record is added once, at the first
						// field containing the text. Example: "12" matches a tbv of 120 through
						// Integer.toString.
						String filterString = constraint.toString().toLowerCase();
						for (int i = 0; i < mOriginalNames.size(); i++) {
							VillageDetails data = mOriginalNames.get(i);
							if (data.getVillageName().toLowerCase().contains(filterString.toString())) {
								arrayList.add(data);
							} else if (data.getMandalName().toLowerCase().contains(filterString.toString())) {
								arrayList.add(data);
							} else if (data.getDistrictName().toLowerCase().contains(filterString.toString())) {
								arrayList.add(data);
							} else if (Integer.toString(data.getTbv()).toLowerCase()
									.contains(filterString.toString())) {
								arrayList.add(data);
							} else if (Integer.toString(data.getPd()).toLowerCase()
									.contains(filterString.toString())) {
								arrayList.add(data);
							} else if (Integer.toString(data.getVc()).toLowerCase()
									.contains(filterString.toString())) {
								arrayList.add(data);
							}

						}
						filterResults.count = arrayList.size();
						filterResults.values = arrayList;

					}
				} catch (Exception e) {
					PLog.e("VillageSelAdapter", e);
					filterResults.count = mOriginalNames.size();
					filterResults.values = mOriginalNames;
				}
				return filterResults;

			}

		};
		return filter;
	}

}
