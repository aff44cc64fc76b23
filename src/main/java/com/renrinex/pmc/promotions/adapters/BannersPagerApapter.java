/*
 * Adapts a list of ContentMaster items into ViewPager banner pages, showing at most the first ten.
 * Each page inflates a banner layout and loads its image with Glide, preferring an existing local
 * thumbnail file over the server location. Tapping a banner opens ContentDetailsActivity with the
 * whole list and the tapped index. Each page's root view is also its key, which isViewFromObject
 * and destroyItem depend on.
 */
package com.renrinex.pmc.promotions.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.activity.ContentDetailsActivity;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.models.ContentMaster;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class BannersPagerApapter extends PagerAdapter {

	private Context context;
	private Integer[] images = { R.drawable.bg, R.drawable.bg,
			R.drawable.bg};
	private LayoutInflater layoutInflater;
	ArrayList<ContentMaster> list;
	private CategoryDAO categoryDAO;


	/**
	 * Leaves list and categoryDAO null, while getCount and instantiateItem read list.
	 */
	public BannersPagerApapter(Context context) {
		this.context = context;
	}

	public BannersPagerApapter(Context context,ArrayList<ContentMaster> list){
		this.context=context;
		this.list=list;
		categoryDAO = new CategoryDAO(context);
	}

	/**
	 * With 14 items the pager shows 10 pages; with 3 items it shows 3.
	 */
	@Override
	public int getCount() {
		// At most 10 banners are shown
		if(list.size() <= 10){
			return list.size();
		}else{
			return 10;
		}

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returns the page view itself as the key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = layoutInflater.inflate(R.layout.banner_item, null);

		ImageView imageView = (ImageView) view.findViewById(R.id.ivBanner);

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(context, ContentDetailsActivity.class);
				// Sends the full list, including any items past the tenth, together with the
				// tapped index.
				i.putExtra("ContentList",list);
				i.putExtra("Position",position);
				// FLAG_ACTIVITY_NEW_TASK allows starting the activity even when context is not an
				// Activity.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}
		});
		ContentMaster contentMaster=list.get(position);
		// Uses the local thumbnail only when the path is non-empty and the file exists on disk;
		// otherwise the image is loaded from getContentServerLocation().
		if(!TextUtils.isEmpty(contentMaster.getLocalThumbnail()) && new File(contentMaster.getLocalThumbnail()).exists()) {
			RequestOptions requestOptions = new RequestOptions()
					.placeholder(R.drawable.progress_animation)
					.error(R.drawable.failure_large)
					.diskCacheStrategy(DiskCacheStrategy.DATA)
					.signature(new ObjectKey(UUID.randomUUID().toString()));

			Glide.with(context).load(Uri.fromFile(new File(contentMaster.getLocalThumbnail()))).apply(requestOptions).into(imageView);
		}else{
			RequestOptions requestOptions = new RequestOptions()
					.placeholder(R.drawable.progress_animation)
					.error(R.drawable.failure_large)
					.diskCacheStrategy(DiskCacheStrategy.DATA)
					.signature(new ObjectKey(UUID.randomUUID().toString()));
			// Uses the same options as the local branch; only the source URI differs.
			Glide.with(context).load(Uri.parse(contentMaster.getContentServerLocation())).apply(requestOptions).into(imageView);
		}

		// The added view is returned as the page key.
		container.addView(view, 0);

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem returned for this page.
		container.removeView((View) object);
	}

}
