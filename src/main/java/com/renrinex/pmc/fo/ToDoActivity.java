package com.renrinex.pmc.fo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rey.material.widget.TabIndicatorView;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fragments.FOHome;
import com.renrinex.pmc.fragments.ToDoFragment;
import com.renrinex.pmc.model.DraftListSwipeTabs;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.renrinex.pmc.views.CustomViewPager;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;

public class ToDoActivity extends BaseActivity implements View.OnClickListener {

	private TabIndicatorView tiv;
	private CustomViewPager vp;
	public Fragment[] mFragments;
	private PagerAdapter mPagerAdapter;

	private Context context;
	private String isFrom;
	private ArrayList<DraftListSwipeTabs> toDoTabsList = new ArrayList<DraftListSwipeTabs>();
	private static final String TAG = ToDoActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.todo);
		context = this;
		ConstantsPMC.getInstance().getLanguageConfigurations(context);

		// The extra is optional; when it is absent isFrom stays null, and every later check treats
		// null as the general to-do case.
		if (getIntent().hasExtra("IsFrom"))
			isFrom = getIntent().getStringExtra("IsFrom");

		// Survey and Expenses get fixed English titles, and the general case uses the to-do label
		// from the database. The app version is appended in parentheses in each case.
		if (isFrom != null && isFrom.equalsIgnoreCase("Survey")){
			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2)
				CustomActionBar.initActionBar(this, "Planned Surveys" + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
			else
				CustomActionBar.initActionBar(this, "Planned Surveys" + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
		}else if(isFrom != null && isFrom.equalsIgnoreCase("ExpensesToDo")){

			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2)
				CustomActionBar.initActionBar(this, "Expenses" + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
			else
				CustomActionBar.initActionBar(this, "Expenses" + "(" + UtilDeclarations.getApplicationVersion(context) + ")");

		} else {
			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2)
				CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_toDoText()) + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
			else
				CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_toDoText()) + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
		}



		// The tab list must be loaded before intialize runs, because PagerAdapter sizes mFragments
		// from it.
		if (isFrom != null && isFrom.equalsIgnoreCase("Survey")){
			toDoTabsList = GetDataFromDB.getInstance().getSurveySwipeTabsInToDo();
		}else if (isFrom != null && isFrom.equalsIgnoreCase("ExpensesToDo")){
			toDoTabsList = GetDataFromDB.getInstance().getExpensesSwipeTabsInToDo();
		}else {
			toDoTabsList = GetDataFromDB.getInstance().getSwipeTabsInToDo();
		}

		if (getIntent().hasExtra("IsFrom"))
			isFrom = getIntent().getStringExtra("IsFrom");
		// These two log lines put timestamps before and after intialize, so the gap between them
		// is its run time.
		Log.d("todo", "start " + System.currentTimeMillis());
		intialize();
		Log.d("todo", "start " + System.currentTimeMillis());
	}

	@Override
	protected void displayNotification(String notification_message, String notification_title) {
		Crouton.showText(this, notification_title + "\n" + notification_message, Style.ALERT);
	}

	private void intialize() {

		vp =  findViewById(R.id.main_vp);
		tiv =  findViewById(R.id.main_tiv);

		// the expenses view has a single tab, so the tab strip is hidden
		if (isFrom != null && isFrom.equalsIgnoreCase("ExpensesToDo")){
			ViewGroup.LayoutParams params = tiv.getLayoutParams();
			params.height = 0;
			params.width = 100;
			tiv.setLayoutParams(params);
		}


		mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), toDoTabsList,isFrom);
		vp.setAdapter(mPagerAdapter);

		tiv.setTabIndicatorFactory(new TabIndicatorView.ViewPagerIndicatorFactory(vp));
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int pos) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("todo", "start onResume " + System.currentTimeMillis());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 2) {
			for (Fragment fragment : mFragments) {
				if (fragment instanceof ToDoFragment)
				((ToDoFragment) fragment).onActivityResult(requestCode, resultCode, data);
			}
		}
	}



	/**
	 * FragmentStatePagerAdapter calls getItem when it needs a page's fragment. The adapter keeps
	 * its own cache in the outer mFragments array, so a fragment built once is returned again for
	 * the same position.
	 */
	private class PagerAdapter extends FragmentStatePagerAdapter {

		private String isFrom;
		ArrayList<DraftListSwipeTabs> mTabs = new ArrayList<DraftListSwipeTabs>();

		public PagerAdapter(FragmentManager fm,
							ArrayList<DraftListSwipeTabs> mTabs, String isFrom) {
			super(fm);
			this.mTabs = mTabs;
			// This sets the outer mFragments field, so its length fixes the page count reported by
			// getCount.
			mFragments = new Fragment[mTabs.size()];
			this.isFrom = isFrom;
		}

		private void setFragment(String TabName, Fragment fragment) {
			for (int i = 0; i < mTabs.size(); i++) {
				if (mTabs.get(i).getTab().equalsIgnoreCase(TabName)) {
					mFragments[i] = fragment;
					break;
				}
			}
		}

		@Override
		public Fragment getItem(int position) {
			// A fragment is chosen by the tab key at this position, but its argument is read from
			// a fixed index. Names therefore match only when tabs come in the order Survey,
			// Calendar; or Calendar alone; or Activity, GEO, Calendar. A key that matches no case
			// leaves the slot null, and null is returned.
			if (mFragments[position] == null)
				if (isFrom != null && isFrom.equalsIgnoreCase("Survey")) {
					switch (mTabs.get(position).getTab()) {
						case "Survey":
							mFragments[position] = FOHome.newInstance(mTabs.get(0).getTab(), "", isFrom);
							break;
						case "Calendar":
							mFragments[position] = ToDoFragment.newInstance(mTabs.get(1).getTab(), "", isFrom);
							break;
					}
				} else if (isFrom != null && isFrom.equalsIgnoreCase("ExpensesToDo")){
					switch (mTabs.get(position).getTab()) {
						case "Calendar":
							mFragments[position] = ToDoFragment.newInstance(mTabs.get(0).getTab(), "", isFrom);
							break;
					}
				} else {
					switch (mTabs.get(position).getTab()) {
						case "Activity":
							mFragments[position] = FOHome.newInstance(mTabs.get(0).getTab(), "", isFrom);
							break;
						case "GEO":
							mFragments[position] = FOHome.newInstance(mTabs.get(1).getTab(), "", isFrom);
							break;
						case "Calendar":
							mFragments[position] = ToDoFragment.newInstance(mTabs.get(2).getTab(), "", isFrom);
							break;
					}
				}
			return mFragments[position];
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// A null tab name gives an empty title; other names are upper-cased, e.g. "Calendar"
			// becomes "CALENDAR".
			return mTabs.get(position).getTabName() != null ? mTabs.get(position).getTabName().toUpperCase() : "";
		}

		@Override
		public int getCount() {
			// The count comes from the array sized at construction, so tabs added to the list
			// later are not counted.
			return mFragments.length;
		}

	}

	@Override
	public void onClick(View v) {
	}
	
}
