/*
 * Shows image thumbnails in a grid from either ImageDetails records or plain path strings.
 * Whenever imagelist is not null it decides both the count and each path, otherwise imagelist_ids
 * does. Each getView inflates a new cell, builds a File from the chosen path and passes it to
 * UtilDeclarations.loadDiskThumbnail, tagging the cell "image".
 */
package com.renrinex.pmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.io.File;
import java.util.List;

public class GridImageAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	List<String> imagelist_ids;
	List<ImageDetails> imagelist;

	public GridImageAdapter(Context context, List<ImageDetails> imagelist, List<String> str) {
		mContext = context;
		this.imagelist = imagelist;
		this.imagelist_ids = str;
		this.mInflater = LayoutInflater.from(mContext);
	}

	public int getCount() {
		// Example: imagelist null and three ids gives three cells; once imagelist is set, the ids
		// are not read.
		if (imagelist != null)
			return imagelist.size();
		else
			return imagelist_ids.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View v, ViewGroup vg) {
		View view = mInflater.inflate(R.layout.image_inflate, vg, false);

		ImageView iView = (ImageView) view.findViewById(R.id.image_view);
		File imgFile = null;
		// Uses the same source test as getCount, so positions line up with the count.
		if (imagelist != null)
			imgFile = new File(imagelist.get(position).getPicturePath());
		else
			imgFile = new File(imagelist_ids.get(position));

		if (imagelist != null) {
			imagelist.get(position).getEventTypeId();
			imagelist.get(position).getPicturePath();
		}
		UtilDeclarations.loadDiskThumbnail(mContext, iView, imgFile);
		view.setTag("image");
		return view;
	}
}
