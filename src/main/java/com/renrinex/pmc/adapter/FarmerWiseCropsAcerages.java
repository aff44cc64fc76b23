/*
 * Binds crop acreage records to rows that show a crop name, the old acreage and an editable new
 * acreage, and writes each edit straight back into the record. getView reuses rows through a
 * ViewHolder kept as the row view's tag. On each bind it detaches the previous TextWatcher, sets
 * the texts, then attaches a fresh watcher that writes to the record at holder.pos. The records
 * are changed in place, so whoever holds the same list sees the typed values. Rows whose old and
 * new record flags are equal get a gray background, the rest white.
 */
package com.renrinex.pmc.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.model.FarmerCropAcerages;
import com.renrinex.pmc.utils.Search;

import java.util.List;

public class FarmerWiseCropsAcerages extends BaseAdapter {
	/**
	 * Passed to Search.getString with every crop name and old value.
	 */
	private String searchString = "";
	private int pos = 0;
	public Context mContext;
	private LayoutInflater mInflate;
	private List<FarmerCropAcerages> listCropAcerages;
	FarmerWiseCropsAcerages adapter;

	// Constructor...
	public FarmerWiseCropsAcerages(Context context,
			List<FarmerCropAcerages> list) {
		this.mContext = context;
		this.listCropAcerages = list;
		adapter = this;
		mInflate = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The row count follows the list size at call time, so the list must not be null.
		return listCropAcerages.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the record, so callers read the record from their own list.
		return position;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	// view holder class..
	private class ViewHolder {
		private TextView textviewCropName;
		private EditText edittextOldValues;
		private EditText edittextNewValues;
		private LinearLayout cropLL;
		private int pos;
		private TextWatcher watcher;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View rowView;
		if (convertView == null) {
			holder = new ViewHolder();
			rowView = mInflate.inflate(R.layout.crop_acerages_list_items,
					parent, false);
			// creating view holder objects...
			holder.cropLL = (LinearLayout) rowView
					.findViewById(R.id.cropLL);
			holder.textviewCropName = (TextView) rowView
					.findViewById(R.id.textview_crop_name);
			holder.edittextOldValues = (EditText) rowView
					.findViewById(R.id.et_old_values);
			holder.edittextNewValues = (EditText) rowView
					.findViewById(R.id.et_new_values);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			rowView = convertView;
		}
		holder.pos = position;
		// getOldRecordFlag must not be null here, or the bind throws.
		if (listCropAcerages.get(position).getOldRecordFlag()
				.equals(listCropAcerages.get(position).getNewRecordFlag())) {
			holder.cropLL.setBackgroundColor(mContext.getResources().getColor(R.color.gray2));
		} else {
			holder.cropLL.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		holder.textviewCropName.setText(Search.getString(searchString,
				listCropAcerages.get(position).getCropName()));
		holder.edittextOldValues.setText(Search.getString(searchString,
				listCropAcerages.get(position).getAceragesOld()));
		// Without this removal, the setText below would fire the previous watcher, which reads
		// holder.pos (already this position) and would store the shown text into this record, for
		// example turning a null new acreage into "". Watchers would also pile up, one per bind.
		if (holder.watcher != null) {
			holder.edittextNewValues.removeTextChangedListener(holder.watcher);
		}
		holder.edittextNewValues.setText(listCropAcerages.get(position)
				.getAceragesNew());
		// A null new acreage hides the field with INVISIBLE, which keeps its space in the row.
		if (listCropAcerages.get(position).getAceragesNew() == null) {
			holder.edittextNewValues.setVisibility(View.INVISIBLE);
		} else {
			holder.edittextNewValues.setVisibility(View.VISIBLE);
		}
		holder.watcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit, so the record follows the field as the user types.
				listCropAcerages.get(holder.pos).setAceragesNew(
						s.toString());
			}
		};
		// Attached only after setText, so binding itself causes no write.
		holder.edittextNewValues.addTextChangedListener(holder.watcher);
		return rowView;
	}
}
