/*
 * Shows one key/value card per map, with the map's "activityName" as the key text and
 * "activityCount" as the value text; both keys must be present, since toString on a missing entry
 * throws.
 */
package com.renrinex.pmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrinex.pmc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VillageDisplayDetailsAdapter extends BaseAdapter {

	/**
	 * Refers to the holder of the view being bound; getView replaces it on every call, so it is
	 * only meaningful within that call.
	 */
	private ViewHolder holder = new ViewHolder();
	private LayoutInflater mInflater;

	private List<HashMap<String, String>> list_village_details = new ArrayList<>();

	public VillageDisplayDetailsAdapter(Context context,
			List<HashMap<String, String>> list) {

		list_village_details = list;
		mInflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return list_village_details.size();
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
		// Views are inflated only when the ListView has none to recycle; the holder travels as the
		// view's tag, so a recycled view skips the findViewById lookups and only has its texts
		// rebound.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.template_card_key_value,
					parent, false);
			holder = new ViewHolder();
			init(convertView, position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvName.setText(list_village_details.get(position)
				.get("activityName").toString());
		holder.tvCount.setText(list_village_details.get(position)
				.get("activityCount").toString());

		return convertView;
	}

	private void init(View convertView, int position) {

		holder.tvName = (TextView) convertView
				.findViewById(R.id.tv_template_key);
		holder.tvCount = (TextView) convertView
				.findViewById(R.id.tv_template_value);

	}

	private class ViewHolder {

		private TextView tvName;
		private TextView tvCount;
	}

}
