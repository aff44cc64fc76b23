/*
 * Shows a swipeable pager of tabs, built in onCreate from the launching intent's "IsFrom" and
 * "Title" extras. Only when IsFrom equals "FeedBack" (ignoring case) does it load tab descriptions
 * from the database, show the floating button and use the passed title in the action bar.
 * Otherwise the tab list stays empty and the title comes from a database label lookup. The nested
 * pager adapter lazily creates a feedback list fragment for a tab named "Complaints" and caches it
 * by position. The static fromComplaint flag is set to 1 when that fragment is created and reset
 * to 0 when the button opens the self-assign screen.
 */
package com.renrinex.pmc.fo;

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

import com.rey.material.widget.FloatingActionButton;
import com.rey.material.widget.TabIndicatorView;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fragments.FeedBackListFragment;
import com.renrinex.pmc.model.DraftListSwipeTabs;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.renrinex.pmc.views.CustomViewPager;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;

public class ToDoActivityCopy extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "ToDoActivity";
	/**
	 * Being static, this value outlives any single instance, and the static nested adapter can
	 * write it without a reference to the activity.
	 */
	public static int fromComplaint=0;
	private CustomViewPager vp;
	private TabIndicatorView tiv;
	private PagerAdapter mPagerAdapter;

	private Context context;
	FloatingActionButton fab_todo_feedback;
	/**
	 * Starts empty and is replaced only in the feedback case; its size at adapter construction
	 * fixes the page count.
	 */
	private ArrayList<DraftListSwipeTabs> toDoTabsList = new ArrayList<>();
	private String title;
	private String isFrom;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.todo_copy);
		context = this;

		fab_todo_feedback = (FloatingActionButton) findViewById(R.id.fab_todo_feedback);
		// Hidden by default and made visible again only in the feedback branch below.
		fab_todo_feedback.setVisibility(View.GONE);
		ConstantsPMC.getInstance().getLanguageConfigurations(context);

		if (getIntent().hasExtra("IsFrom")) {
			isFrom = getIntent().getStringExtra("IsFrom");
		}
		if (getIntent().hasExtra("Title")) {
			title = getIntent().getStringExtra("Title");
		}

		// The null check is needed because the IsFrom extra may be absent, and equalsIgnoreCase
		// also accepts spellings such as "feedback".
		if (isFrom != null && isFrom.equalsIgnoreCase("FeedBack")) {
			fab_todo_feedback.setVisibility(View.VISIBLE);

			// Both branches of this mode check build the same text, so the training or live
			// setting does not change the title.
			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
				// If the Title extra was absent, title is null and string concatenation renders it
				// as the text "null", followed by the app version in parentheses.
				CustomActionBar.initActionBar(this, title + "("
						+ UtilDeclarations.getApplicationVersion(context) + ")");
			} else {
				CustomActionBar.initActionBar(this, title + "("
						+ UtilDeclarations.getApplicationVersion(context) + ")");
			}
		} else {
			fab_todo_feedback.setVisibility(View.GONE);

			if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {

				// LabelUtils supplies a label key, which GetDataFromDB resolves to display text
				// before the app version is appended.
				CustomActionBar
						.initActionBar(
								this,
								GetDataFromDB
										.getInstance()
										.getValue(
												LabelUtils
														.getInstance()
														.getPmc_toDoText())
										+ "("
										+ UtilDeclarations
												.getApplicationVersion(context)
										+ ")");
			} else {
				CustomActionBar
						.initActionBar(
								this,
								GetDataFromDB
										.getInstance()
										.getValue(
												LabelUtils
														.getInstance()
														.getPmc_toDoText())
										+ "("
										+ UtilDeclarations
												.getApplicationVersion(context)
										+ ")");
			}
		}
		if (isFrom!= null && isFrom.equalsIgnoreCase("FeedBack")) {
			// Must run before intialize(), because the adapter sizes its fragment array from this
			// list once, in its constructor.
			toDoTabsList = GetDataFromDB.getInstance().getSwipeTabsInToDo_forFeedback();
		}
		if (getIntent().hasExtra("IsFrom")) {
			isFrom = getIntent().getStringExtra("IsFrom");
		}

		Log.d("todo", "start " + System.currentTimeMillis());
		intialize();
		Log.d("todo", "start " + System.currentTimeMillis());

		fab_todo_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				// Cleared before leaving, so the next screen does not see the value 1 set when the
				// Complaints fragment was created.
				fromComplaint=0;

                Intent i = new Intent(ToDoActivityCopy.this,
                        SelfAssignActivity.class);
                // The feedback marker and the same title are passed on to the next screen.
                i.putExtra("isFromFeedBack", 222);
                i.putExtra("Title", title);

                // With FLAG_ACTIVITY_CLEAR_TOP, an existing SelfAssignActivity in the task is
                // brought forward and the activities above it are closed, instead of a new copy
                // being stacked on top.
                startActivity(i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
	}

	// displayNotification defined in BaseActivity
	@Override
	protected void displayNotification(String strMessage, String strTitle) {

		// The title and message appear on separate lines in an alert-styled Crouton attached to
		// this activity.
		Crouton.showText(this, strTitle + "\n" + strMessage, Style.ALERT);
	}

	/**
	 * Binds the pager to a new adapter and an indicator factory, then hides the indicator, so
	 * pages can be reached only by swiping. The page change listener reacts to nothing.
	 */
	private void intialize() {
		vp = (CustomViewPager) findViewById(R.id.main_vp);
		tiv = (TabIndicatorView) findViewById(R.id.main_tiv);

		mPagerAdapter = new PagerAdapter(getSupportFragmentManager(),
				toDoTabsList, isFrom);
		vp.setAdapter(mPagerAdapter);

		tiv.setTabIndicatorFactory(new TabIndicatorView.ViewPagerIndicatorFactory(
				vp));

		tiv.setVisibility(View.GONE);

		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int positionOffset, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
			}
		});
	}

	/**
	 * Being a static nested class, it holds no implicit reference to the activity and receives
	 * everything through its constructor.
	 */
	private static class PagerAdapter extends FragmentStatePagerAdapter {

		ArrayList<DraftListSwipeTabs> mTabs = new ArrayList<DraftListSwipeTabs>();
		/**
		 * One slot per tab, filled lazily by getItem; the array length is the page count.
		 */
		Fragment[] mFragments;
		private String isFrom;

		public PagerAdapter(FragmentManager fm,
				ArrayList<DraftListSwipeTabs> mTabs, String isFrom) {
			super(fm);
			this.mTabs = mTabs;
			// The size is captured once, so later changes to the shared list do not change the
			// number of pages.
			mFragments = new Fragment[this.mTabs.size()];
			this.isFrom=isFrom;

		}

		/**
		 * Stores the fragment in the first slot whose tab name matches, ignoring case; if no name
		 * matches, the array is left unchanged.
		 */
		private void setFragment(String tab, Fragment fragment) {
			for (int i = 0; i < mTabs.size(); i++) {
				if (mTabs.get(i).getTab().equalsIgnoreCase(tab)) {
					mFragments[i] = fragment;
					break;
				}
			}
		}

		@Override
		public Fragment getItem(int position) {

			// Acts as a cache. For example, with tab 0 named "Complaints" in feedback mode, the
			// first call creates the fragment and later calls for position 0 return the same
			// instance.
			if (mFragments[position] == null) {

				 if (isFrom!=null && isFrom.equalsIgnoreCase("FeedBack")) {

					// A switch on a String compares with equals, so unlike the equalsIgnoreCase
					// checks elsewhere it is case-sensitive: "complaints" would not match.
					switch (mTabs.get(position).getTab()) {

						case "Complaints" :

							fromComplaint=1;
							FeedBackListFragment pfragment = FeedBackListFragment
									.newInstance("", "",isFrom);
							mFragments[position] = (Fragment) pfragment;
							break;

						// Any other tab name leaves its slot null, and getItem returns null for
						// that position.
						default:
							break;
					}

				}

			}
			return mFragments[position];
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// A null tab name yields an empty title; otherwise the name is upper-cased in the
			// default locale, for example "Complaints" becomes "COMPLAINTS".
			if (mTabs.get(position).getTabName() != null) {

				return mTabs.get(position).getTabName().toUpperCase();
			} else {
				return "";
			}
		}

		@Override
		public int getCount() {
			return mFragments.length;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logged under the same tag as the onCreate timestamps, so the time from creation to
		// resume can be measured.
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

		switch (item.getItemId()) {

		// The home/up button simply finishes this activity.
		case android.R.id.home:
			finish();
			return true;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Required by View.OnClickListener. The floating button has its own anonymous listener, so its
	 * clicks are not delivered here.
	 */
	@Override
	public void onClick(View v) {
		

	}
}
