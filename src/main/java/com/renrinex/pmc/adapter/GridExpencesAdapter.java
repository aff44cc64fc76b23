/*
 * Shows each file path in a list as a thumbnail in a grid cell. Every getView inflates a new cell,
 * ignoring the recycled view, builds a File from the path at that position and passes it to
 * UtilDeclarations.loadDiskThumbnail. Each cell is tagged "image".
 */
package com.renrinex.pmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.io.File;
import java.util.List;

public class GridExpencesAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	List<String> imagelist;

	public GridExpencesAdapter(Context context, List<String> list) {
		mContext = context;
		this.imagelist = list;
		this.mInflater = LayoutInflater.from(mContext);
	}

	public int getCount() {
		// One cell per path; the list must not be null.
		return imagelist.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View v, ViewGroup vg) {
		// A fresh inflate per call means no state from an earlier cell carries over.
		View view = mInflater.inflate(R.layout.image_inflate, vg, false);

		ImageView iView = (ImageView) view.findViewById(R.id.image_view);

		File imgFile = new File(imagelist.get(position));

		UtilDeclarations.loadDiskThumbnail(mContext, iView, imgFile);

		view.setTag("image");
		return view;
	}
}
