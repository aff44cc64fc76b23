/*
 * Lists villages held as maps keyed by "VillageName" and "villageId", shows any other entries of
 * each map as label/value rows under the name, filters by name or extra key, and opens
 * FarmerSelectionActivity for a tapped village. getView draws from listVillageData, which each
 * published filter result replaces. The filter always searches mOriginalNames, a snapshot taken on
 * the first filter run. searchString is set with each result and passed with every displayed name
 * and key to Search.getString.
 */
package com.renrinex.pmc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.fo.FarmerSelectionActivity;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.Itext;
import com.renrinex.pmc.utils.Search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VillageDisplayAdapter extends BaseAdapter implements
		OnClickListener, Filterable {

	private ViewHolder holder = new ViewHolder();
	private LayoutInflater mInflater;
	private List<HashMap<String, String>> listVillageData;
	private String searchString = "";
	private Context context;

	private List<HashMap<String, String>> mOriginalNames;

	public VillageDisplayAdapter(Context context,
								 List<HashMap<String, String>> list) {
		this.context = context;
		listVillageData = list;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return listVillageData.size();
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

		// A fresh view is inflated for every row and convertView is ignored; this matters because
		// the loop below appends rows to tLayout, and a reused view would still hold the previous
		// row's extra entries.
		convertView = mInflater.inflate(R.layout.template_village_display,
				null);
		init(convertView, position);
		// Every row map must hold "VillageName": for a missing key, get returns null and toString
		// throws.
		holder.tvVillageName.setText(Search.getString(searchString,listVillageData
				.get(position).get("VillageName").toString()));

		// extra entries besides name and id are shown as key/value rows
		if (listVillageData.get(position).size() > 2) {
			Set<Map.Entry<String, String>> set = listVillageData.get(position)
					.entrySet();
			Iterator<Map.Entry<String, String>> iterator = set.iterator();

			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator
						.next();
				String key = entry.getKey();

				Object value = entry.getValue();

				if (!key.equalsIgnoreCase("VillageName")
						&& !key.equalsIgnoreCase("villageId")) {

					// Each extra entry becomes one horizontal row, with the key at layout weight
					// 0.2 and the value, prefixed with two spaces, at weight 0.8.
					Itext ic3 = new Itext(context);
					Itext ic4 = new Itext(context);
					LinearLayout ll = new LinearLayout(context);
					LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, 0.8f);

					ll.setOrientation(LinearLayout.HORIZONTAL);

					ic3.setText(Search.getString(searchString,key));
					ic4.setText("  " + value.toString());

					ll.addView(ic3, lp1);
					ll.addView(ic4, lp);

					holder.tLayout.addView(ll);
				}

			}

		}
		return convertView;
	}

	/**
	 * Looks up this row's views into the single shared holder and tags the clickable layout with
	 * the row position, so onClick can find which map was tapped; this adapter is the click
	 * listener for every row.
	 */
	private void init(View convertView, int position) {

		holder.tvVillageName = (TextView) convertView
				.findViewById(R.id.tv_name_temp_village_display);
		holder.tLayout = (TableLayout) convertView
				.findViewById(R.id.tl_temp_village_display);

		holder.llView = (LinearLayout) convertView
				.findViewById(R.id.ll_temp_village_display);
		convertView.findViewById(R.id.ll_temp_village_display).setTag(position);
		holder.llView.setOnClickListener(this);
	}

	private class ViewHolder {

		private TextView tvVillageName;
		private LinearLayout llView;
		private TableLayout tLayout;
	}

	@Override
	public void onClick(View v) {

		Integer position = (Integer) v.getTag();
		if (v.getId() == R.id.ll_temp_village_display) {

			Intent activity = new Intent(context, FarmerSelectionActivity.class);
			activity.putExtra(
					ConstantDeclarations.getInstance().getKEYVILLAGENAME(),
					listVillageData.get(position).get("VillageName")
							.toString());
			// villageId is stored as text but sent as an int, so a value that is not a decimal
			// integer makes Integer.parseInt throw NumberFormatException.
			activity.putExtra(
					ConstantDeclarations.getInstance().getKEYVILLAGEID(),
					Integer.parseInt(listVillageData.get(position)
							.get("villageId").toString()));
			// FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that need not be an
			// Activity.
			activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(activity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}

	}

	@Override
	public Filter getFilter() {
		return new Filter() {

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// Both branches of performFiltering return an ArrayList, and this cast relies on
				// that. getView reads searchString on the UI thread, so it is set here together
				// with the list it belongs to.
				searchString = constraint == null ? "" : constraint.toString().toLowerCase();
				listVillageData = (ArrayList<HashMap<String, String>>) results.values;

				notifyDataSetChanged();

			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults oReturn = new FilterResults();
				final List<HashMap<String, String>> results = new ArrayList<>();

				// The snapshot is taken once, from whatever listVillageData holds on the first
				// filter call; after that every search runs over this full set, so an earlier
				// filter never narrows a later one.
				if (mOriginalNames == null) {
					mOriginalNames = new ArrayList<>(listVillageData);
				}

				if (constraint != null && constraint.length() != 0) {
					// Matching is a case-insensitive substring test: with constraint "Field", both
					// it and each name are lowercased, so "Greenfield" and "Fieldton" match while
					// "Hillside" does not.
					CharSequence constraint1 = constraint.toString()
							.toLowerCase();
					for (int i = 0; i < mOriginalNames.size(); i++) {

						HashMap <String,String> hMap =mOriginalNames.get(i);
						if (hMap.get("VillageName")
								.toLowerCase()
								.contains(constraint1.toString())) {
							results.add(hMap);
						} else{

							// This tests key names, not values. Only the extra keys are tested,
							// since every row carries the name and id keys.
							for (String key : hMap.keySet()) {
								if (!key.equalsIgnoreCase("VillageName")
										&& !key.equalsIgnoreCase("villageId")
										&& key.toLowerCase().contains(constraint1.toString())) {
									results.add(hMap);
									break;
								}
							}
						}
					}

					oReturn.values = results;
					oReturn.count = results.size();
				} else {
					// An empty or null constraint returns the snapshot list itself, so after
					// publishing, the shown list is the same instance as mOriginalNames.
					oReturn.count = mOriginalNames.size();
					oReturn.values = mOriginalNames;
				}

				return oReturn;

			}
		};
	}

}
