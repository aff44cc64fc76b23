/*
 * Builds home-screen tiles from StaggeredItemsModel entries and opens a module screen when a tile
 * is tapped. Tiles alternate between tall and short minimum heights, chosen from the display
 * height read once in the constructor. The last tile is given full-width layout params. A tap is
 * routed by the module-id string stored as the tile's tag. getItem returns null and getItemId
 * returns 0, so callers must work from the list directly.
 */
package com.renrinex.pmc.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.fo.FOTrackerActivity;
import com.renrinex.pmc.fo.SelfAssignActivity;
import com.renrinex.pmc.fo.ToDoActivity;
import com.renrinex.pmc.model.StaggeredItemsModel;
import com.renrinex.pmc.registration.DraftList;
import com.renrinex.pmc.textdrawable.ColorGenerator;

import java.util.List;

public class AsymmetricGridViewAdapter extends BaseAdapter {
	Context mContext;
	List<StaggeredItemsModel> data;
	private LayoutInflater mInflater;

	/**
	 * Pixel height of the default display, captured once; a later rotation is not reflected.
	 */
	private int deviceHeight = 0;
	private final ColorGenerator mGenerator = ColorGenerator.TRANSPARENT;

	static class ViewHolder {
		RelativeLayout contentrl;
		TextView title;
		TextView description;
		TextView description1;
		TextView description2;
		TextView count;
		TextView count1;
		TextView count2;
		ImageView imgView;
		/**
		 * The layout params and fitsSystemWindows flag from inflation are saved so that a recycled
		 * view that was last used as the final tile can be restored to them.
		 */
		ViewGroup.LayoutParams contentrlParams;
		boolean contentrlFits;
	}

	/***
	 * Adapter Constructor for populating the module tiles.
	 * @param mContext
	 * @param data
	 */
	public AsymmetricGridViewAdapter(Context mContext,
			List<StaggeredItemsModel> data) {
		super();
		this.mContext = mContext;
		this.data = data;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		deviceHeight = size.y;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View vi = convertView;
		if (convertView == null) {
			// Inflated without a parent, so the root's layout params come from XML without a
			// parent to check them.
			vi = mInflater.inflate(R.layout.tile_item, null);
			holder = new ViewHolder();
			holder.contentrl = (RelativeLayout) vi
					.findViewById(R.id.contentrl);
			holder.title = (TextView) vi.findViewById(R.id.title);
			holder.description = (TextView) vi.findViewById(R.id.description);
			holder.description1 = (TextView) vi.findViewById(R.id.description1);
			holder.description2 = (TextView) vi.findViewById(R.id.description2);
			holder.count = (TextView) vi.findViewById(R.id.count);
			holder.count1 = (TextView) vi.findViewById(R.id.count1);
			holder.count2 = (TextView) vi.findViewById(R.id.count2);
			holder.imgView = (ImageView) vi.findViewById(R.id.btn);
			holder.contentrlParams = holder.contentrl.getLayoutParams();
			holder.contentrlFits = holder.contentrl.getFitsSystemWindows();
			vi.setTag(holder);
		}
		else
			holder = (ViewHolder) vi.getTag();
		// Even positions are tall and odd ones short. On an 800 px display, even tiles get a
		// minimum of 300 and odd ones 180; at 480 px or below (not > 480) they get 180 and 75.
		if (position % 2 == 0) {
			if (deviceHeight > 480)
				holder.contentrl.setMinimumHeight(300);
			else
				holder.contentrl.setMinimumHeight(180);
		} else {
			if (deviceHeight > 480)
				holder.contentrl.setMinimumHeight(180);
			else
				holder.contentrl.setMinimumHeight(75);
		}
		
		// Restores the saved params first, undoing the full-width setting applied below if this
		// view was previously the last tile.
		holder.contentrl.setLayoutParams(holder.contentrlParams);
		holder.contentrl.setFitsSystemWindows(holder.contentrlFits);
		// The final tile gets match-parent width, wrap-content height and fitsSystemWindows set to
		// true.
		if (position == data.size()-1) {
			
			FrameLayout.LayoutParams params =
		            new FrameLayout.LayoutParams(
		                    FrameLayout.LayoutParams.MATCH_PARENT,
		                    FrameLayout.LayoutParams.WRAP_CONTENT);
		    
			holder.contentrl.setLayoutParams(params);
			holder.contentrl.setFitsSystemWindows(true);

	    }
				
		// Colour is chosen by position from the transparent generator.
		holder.contentrl.setBackgroundColor(mGenerator.getColor(position));
		// The module id stored as the tag is cast to String by the click handler, so the model
		// must supply a String.
		holder.contentrl.setTag(data.get(position).getModuleid());
		holder.title.setText(data.get(position).getTitle());
		holder.description.setText(data.get(position).getDescription());
		holder.description1.setText(data.get(position).getDescription1());
		holder.description2.setText(data.get(position).getDescription2());
		holder.count.setText(data.get(position).getCount());
		holder.count1.setText(data.get(position).getCount1());
		holder.count2.setText(data.get(position).getCount2());
		// getDrawable of the model is used as a drawable resource id.
		holder.imgView.setImageDrawable(mContext.getResources().getDrawable(data.get(position).getDrawable()));

		holder.contentrl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RelativeLayout rl= (RelativeLayout) v;
				String moduleName=(String) rl.getTag();
				if (moduleName.equals("1")) {
					Intent intent = new Intent(mContext, DraftList.class);
					intent.putExtra("farmerType", "Farmer");
					mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

				}
				/* for retailers */
				else if (moduleName.equals("2")) {
					Intent intent = new Intent(mContext, DraftList.class);
					intent.putExtra("farmerType", "Retailer");
					mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				} else if (moduleName.equals("3")) {

					Intent intent = new Intent(mContext, DraftList.class);
					intent.putExtra("farmerType", "Distributor");
					mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				} else if (moduleName.equals("4")) {
					Intent intent = new Intent(mContext, DraftList.class);
					intent.putExtra("farmerType", "Village");
					mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

				} else if (moduleName.equals("11")) {// Navigate to
					// self assign module.
					Intent intent = new Intent(mContext,
							SelfAssignActivity.class);
					mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

				} else if (moduleName.equals("12")) {// Navigate to To
					// do Module.

					Log.d("todo", "start click "+System.currentTimeMillis());
					Intent intent = new Intent(mContext, ToDoActivity.class);
					mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

				}
				/* for planters */
				else if (moduleName.equals("8")) {
					Intent intent = new Intent(mContext, DraftList.class);
					intent.putExtra("farmerType", "Planter");
					mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

				} else if (moduleName.equals("13")) {
					Intent intent = new Intent(mContext,SelfAssignActivity.class);
					intent.putExtra("isFromOrders",1);
					mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

				} else if (moduleName.equals("14")) {
					Intent intent = new Intent(mContext,SelfAssignActivity.class);
					intent.putExtra("isFromComplaints",1);
					mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

				} else if (moduleName.equals("9")) {
					Intent intent = new Intent(mContext,FOTrackerActivity.class);
					// setFlags replaces rather than adds flags, which on this fresh intent ends up
					// the same as the other branches.
					mContext.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
				
			}
		});
		return vi;
	}
}
