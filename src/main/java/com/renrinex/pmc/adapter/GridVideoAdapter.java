/*
 * Shows video thumbnails in a grid through Glide, from either ImageDetails records or plain path
 * strings; videolist wins whenever it is not null, otherwise videolist_ids supplies the paths.
 * Each getView inflates a new cell, loads a preview of the file at that position and tags the cell
 * "video".
 */
package com.renrinex.pmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renrinex.pmc.R;
import com.renrinex.pmc.model.ImageDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridVideoAdapter extends BaseAdapter {
	List<ImageDetails> videolist;
	ArrayList<String> videolist_ids;
	private LayoutInflater mInfalter;
	private Context mContext;

	public GridVideoAdapter(Context context, List<ImageDetails> list, ArrayList<String> str) {
		this.mContext = context;
		mInfalter = LayoutInflater.from(context);
		this.videolist = list;
		videolist_ids = str;
	}

	public int getCount() {
		// The source test matches getView's, so positions stay in range.
		if (videolist != null)
			return videolist.size();
		else
			return videolist_ids.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = mInfalter.inflate(R.layout.video_inflate, parent, false);
		ImageView iView = (ImageView) view.findViewById(R.id.image_view);
		File videoFile = null;
		if (videolist != null)
			videoFile = new File(videolist.get(position).getPicturePath());
		else if (videolist_ids != null)
			videoFile = new File(videolist_ids.get(position));
		try {

			// videoFile stays null only when both lists are null; the cell then has no image and
			// no tag.
			if (videoFile != null) {
				// thumbnail(0.1f) asks Glide for a preview at a tenth of full size, shown before
				// the full frame loads.
				Glide.with(mContext).load(videoFile.getPath()).thumbnail(0.1f).into(iView);
				view.setTag("video");
			}
		} catch (Exception e) {
			// Only exceptions thrown while setting up the load land here; the cell then shows the
			// platform star drawable.
			iView.setImageDrawable(mContext.getResources().getDrawable(android.R.drawable.btn_star));
		}

		return view;
	}
}
