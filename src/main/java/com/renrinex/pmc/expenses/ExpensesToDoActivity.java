package com.renrinex.pmc.expenses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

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

public class ExpensesToDoActivity extends BaseActivity implements View.OnClickListener {

	private final static String TAG = "ToDoActivity";
	private Context context;
	/**
	 * Tab descriptors loaded in onCreate; the adapter sizes mFragments from this list, so its size
	 * fixes the page count.
	 */
	private ArrayList<DraftListSwipeTabs> toDoTabsList = new ArrayList<>();
	/**
	 * Holds the "IsFrom" extra, or null when the extra is absent; null selects the general to-do
	 * title and tabs.
	 */
	private String isFrom;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.todo);
		context = this;
		ConstantsPMC.getInstance().getLanguageConfigurations(context);
		if(getIntent().hasExtra("IsFrom"))
			isFrom=getIntent().getStringExtra("IsFrom");
		// Both known values are compared ignoring case; null or any other value falls through to
		// the to-do title read from the label table.
		if(isFrom!=null && isFrom.equalsIgnoreCase("Survey")) {
			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
				CustomActionBar.initActionBar(this, "Planned Surveys(" + UtilDeclarations.getApplicationVersion(context) + ")");
			} else {
				CustomActionBar.initActionBar(this, "Planned Surveys(" + UtilDeclarations.getApplicationVersion(context) + ")");
			}
		} else if(isFrom!=null && isFrom.equalsIgnoreCase("ExpensesToDo")) {
			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
				CustomActionBar.initActionBar(this, "Expenses(" + UtilDeclarations.getApplicationVersion(context) + ")");
			} else {
				CustomActionBar.initActionBar(this, "Expenses(" + UtilDeclarations.getApplicationVersion(context) + ")");
			}
		}
		else {
			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
				CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_toDoText()) + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
			} else {
				CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_toDoText()) + "(" + UtilDeclarations.getApplicationVersion(context) + ")");
			}
		}
		// Uses the same rule as the title choice, so the title and the tab set always match.
		if(isFrom!=null && isFrom.equalsIgnoreCase("Survey")){
			toDoTabsList = GetDataFromDB.getInstance().getSurveySwipeTabsInToDo();
		} else if( isFrom!=null && isFrom.equalsIgnoreCase("ExpensesToDo")){
			toDoTabsList = GetDataFromDB.getInstance().getExpensesSwipeTabsInToDo();
		}else {
			toDoTabsList = GetDataFromDB.getInstance().getSwipeTabsInToDo();
		}
		if(getIntent().hasExtra("IsFrom"))
			isFrom=getIntent().getStringExtra("IsFrom");

		Log.d("todo", "start "+System.currentTimeMillis());
		// Must run after the tab list is loaded, because the adapter built here sizes its fragment
		// array from that list.
		intialize();
		Log.d("todo", "start "+System.currentTimeMillis());
	}

	@Override
	protected void displayNotification(String green, String title) {
		// Shows an alert crouton with the title on the first line and the message on the next.
		Crouton.showText(ExpensesToDoActivity.this, title + "\n" + green, Style.ALERT);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("todo", "start onResume "+System.currentTimeMillis());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * One slot per tab, filled lazily by the adapter; each new adapter replaces the whole array,
	 * and onActivityResult reads it.
	 */
	public Fragment[] mFragments;
	private CustomViewPager vp;
	private PagerAdapter mPagerAdapter;
	private TabIndicatorView tiv;

	private void intialize() {
		vp = (CustomViewPager) findViewById(R.id.main_vp);
		tiv = (TabIndicatorView) findViewById(R.id.main_tiv);
		mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), toDoTabsList, isFrom);
		vp.setAdapter(mPagerAdapter);
		// The factory is built from the pager, so the indicator's tabs follow the pager's pages
		// and titles.
		tiv.setTabIndicatorFactory(new TabIndicatorView.ViewPagerIndicatorFactory(vp));
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The action bar's up button closes the screen instead of navigating to a parent.
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private class PagerAdapter extends FragmentStatePagerAdapter {
		ArrayList<DraftListSwipeTabs> mTabs = new ArrayList<>();
		private String isFrom;

		public PagerAdapter(FragmentManager fm, ArrayList<DraftListSwipeTabs> mTabs, String isFrom) {
			super(fm);
			this.mTabs = mTabs;
			// Every slot starts as null; for example, three tabs give three empty slots and a page
			// count of 3.
			mFragments = new Fragment[mTabs.size()];
			this.isFrom=isFrom;
		}

		/**
		 * Stores the fragment at the first tab whose name matches the title, ignoring case; if no
		 * tab matches, the array is unchanged.
		 */
		private void setFragment(String title, Fragment fragment) {
			for (int i = 0; i < mTabs.size(); i++) {
				if (mTabs.get(i).getTab().equalsIgnoreCase(title)) {
					mFragments[i] = fragment;
					return;
				}
			}
		}

		@Override
		public Fragment getItem(int position) {
			// Each slot is built only once; a tab name the switch does not list leaves the slot
			// null, and null is returned.
			if (mFragments[position] == null) {
				if(isFrom!=null && isFrom.equalsIgnoreCase("Survey")) {
					switch (mTabs.get(position).getTab()) {
						case "Survey":
								mFragments[position] = FOHome.newInstance(mTabs.get(0).getTab(), "", isFrom);
							break;
						case "Calendar":
							mFragments[position] = ToDoFragment.newInstance(mTabs.get(1).getTab(), "", isFrom);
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
			}
			return mFragments[position];
		}

		@Override
		public int getCount() {
			// Equals the tab count given when the adapter was built.
			return mFragments.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Upper-cases the tab's display name using the default locale; a null name gives an
			// empty title.
			return mTabs.get(position).getTabName() != null ? mTabs.get(position).getTabName().toUpperCase() : "";
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Null slots fail the instanceof check, so tabs not yet created are skipped.
		if (resultCode == Activity.RESULT_OK && requestCode == 2) {
			for (Fragment fragment : mFragments) {
				if (fragment instanceof ToDoFragment) {
					((ToDoFragment) fragment).onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

}
