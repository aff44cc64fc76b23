/*
 * Full-screen pager over a list of image paths passed in by the launching intent, opened at a
 * given index. Tapping the delete icon removes the page being shown and tells local listeners
 * which path went away through a broadcast. The screen closes once no images remain.
 */
package com.renrinex.pmc.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class ImagePager extends Activity implements View.OnClickListener {

	ViewPager viewPager;
	PagerAdapter adapter;
	ArrayList<String> imgList;
	int currentPosition;
	private ImageView imagDelete;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_main);
		
		imagDelete = (ImageView) findViewById(R.id.iv_delete_Image_display);
		imagDelete.setOnClickListener(this);
		
		imgList = new ArrayList<String>();

		// The path list and start index both come from the launching intent; when "position" is
		// absent the pager opens on the first page.
		imgList = getIntent().getStringArrayListExtra("imageList");
		currentPosition = getIntent().getIntExtra("position", 0);

		
		viewPager = (ViewPager) findViewById(R.id.pager);
		adapter = new ViewPagerAdapter(ImagePager.this, imgList);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentPosition);
		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.iv_delete_Image_display:
			// The path is read before removal because remove shifts later items down, so reading
			// it afterwards would report the neighbour instead.
			String deletedImage = imgList.get((viewPager.getCurrentItem()));
			imgList.remove(viewPager.getCurrentItem());
			adapter.notifyDataSetChanged();
			sendBroadcast(deletedImage);
			if(imgList.size() == 0){
				finish();
			}
			break;
		}

	}
	
	/*
	 * Sending broadcast here to refresh image with deleted image.
	 */
	public void sendBroadcast(String message){
		Intent intent = new Intent("send");
		intent.putExtra("deletedImage", message);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
}
