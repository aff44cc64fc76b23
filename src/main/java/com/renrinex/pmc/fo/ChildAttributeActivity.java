package com.renrinex.pmc.fo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TabHost;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.fragments.ChildAttributesFragment;
import com.renrinex.pmc.fragments.ChildAttributesFragmentVertical;
import com.renrinex.pmc.interfaces.ChildAttributeLevelListener;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;

/**
 * Shows child attribute levels as tabs. Level N is the tab at index levelTabs.get(N-1) and
 * currentLevel is the deepest level opened. A tab host cannot drop a tab, so a level stepped back
 * from keeps its tab, hidden, and a level opened later gets a new one.
 */
public class ChildAttributeActivity extends FragmentActivity implements ChildAttributeLevelListener {
	private FragmentTabHost mTabHost;
	private final String TAG = "ChildAttributeActivity";
	private int countVillage = 1;
	private int currentLevel;
	private final ArrayList<Integer> levelTabs = new ArrayList<Integer>();
	private int parentAttributeId;
	private long transId;
	private int activityAssignmentId, ismba;
	private int segmentId, activityId, isPlanned, demoActivity;
	public static Context ctx;
	private Context context;

	public LocationUtils mLocationUtils;
	private int assignmentID;
	private String farmerId = "0";
	private String displayType;
private int isSelfassign;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_village_details);
		context = this;
		mLocationUtils = new LocationUtils();

		// init must run before setData because addTab uses mTabHost. getData must also run before
		// it so the bundle carries the intent extras.
		ConstantsPMC.getInstance().getLanguageConfigurations(context);
		init();
		getData();
		setData();
		setListeners();
		// The static context is assigned only after the first tab has been added.
		ctx = this;
	}

	@Override
	protected void onDestroy() {
		if (ctx == this) {
			ctx = null;
		}
		super.onDestroy();
	}

	private void setData() {
		currentLevel = 1;

		String addString = "level " + currentLevel;
		// The first level uses the intent's parent attribute id, and its pair string is that same
		// id as text.
		addTab(addString, parentAttributeId, countVillage, String.valueOf(parentAttributeId));
	}


	private void init() {
		mTabHost = (FragmentTabHost) findViewById(R.id.tabHostChildAttribute);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realTabContent);
	}

	private void addTab(String tabId, int pid, int count, String pair) {
		// The tab's index makes its tag unique: the tab host finds a level's fragment by tag.
		tabId = tabId + "." + mTabHost.getTabWidget().getTabCount();
		mTabHost.newTabSpec(tabId).setIndicator(tabId, null);
		Bundle b = new Bundle();
		b.putInt("ISSELFASSIGN", isSelfassign);
		b.putInt("ParentAttributeId", pid);
		b.putLong("TRANSID", transId);
		b.putInt("ActivityAssignmentId", activityAssignmentId);
		b.putInt("SEGMENTID", segmentId);
		b.putInt("Count", count);
		b.putString("pairId", pair);
		b.putInt("AssignmentId", assignmentID);
		b.putInt(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
		b.putInt(ConstantDeclarations.getInstance().getKEYISPLANNED(), isPlanned);
		b.putString(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
		b.putString("DISPLAYTYPE", displayType);
		b.putInt(ConstantDeclarations.getInstance().getKeyIsMba(), ismba);

		// Removes any fragment already tagged with this tab id before the new tab is added. The
		// commit allows state loss so it cannot throw after state is saved.
		final Fragment ft = getSupportFragmentManager().findFragmentByTag(tabId);
		if (ft != null) {
			getSupportFragmentManager().beginTransaction().remove(ft).commitAllowingStateLoss();
		}

		// A display type of "2" selects the vertical fragment. Null or any other value uses the
		// default one.
		if (displayType != null && displayType.equals("2")) {
			mTabHost.addTab(mTabHost.newTabSpec(tabId).setIndicator("", null), ChildAttributesFragmentVertical.class, b);
		} else {
			mTabHost.addTab(mTabHost.newTabSpec(tabId).setIndicator("", null), ChildAttributesFragment.class, b);
		}
		levelTabs.add(mTabHost.getTabWidget().getTabCount() - 1);

	}

	private void getData() {
		try {
			Intent i = getIntent();
			// Missing int and long extras default to 0. Missing string extras come back null, so
			// farmerId becomes null rather than keeping "0".
			ismba = i.getIntExtra(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
			farmerId = i.getStringExtra(ConstantDeclarations.getInstance().getKEYFARMERID());
			isSelfassign = i.getIntExtra("ISSELFASSIGN", 0);
			segmentId = i.getIntExtra("SEGMENTID", 0);
			activityId = i.getIntExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), 0);
			isPlanned = i.getIntExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), 0);
			parentAttributeId = i.getIntExtra("ParentAttributeId", 0);
			transId = i.getLongExtra("TRANSID", 0);
			activityAssignmentId = i.getIntExtra("ActivityAssignmentId", 0);
			assignmentID = i.getIntExtra("AssignmentId", 0);
			displayType = i.getStringExtra("DISPLAYTYPE");
		} catch (Exception e) {
			PLog.e(TAG, e);
		}
	}

	private void setListeners() {
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// Selecting a tab below the current level moves forward one level. Because
				// setCurrentTab fires this listener again, the selection steps back up to the
				// current level's tab.
				if (mTabHost.getCurrentTab() < levelTabs.get(currentLevel - 1))
					mTabHost.setCurrentTab(levelTabs.get(levelTabs.indexOf(mTabHost.getCurrentTab()) + 1));
				Toast.makeText(ChildAttributeActivity.this, tabId, Toast.LENGTH_SHORT).show();
			}

		});
	}

	@Override
	public void addOrDeleteTab(int position, int id, int count, String pairId) {
		// Position 1 with a non-zero id opens a deeper level, and position 2 only shows a toast.
		// Any other value steps back one level, or closes the screen at level 1.
		if (position == 1 && id != 0) {
			currentLevel = currentLevel + 1;

			String addString = "level " + currentLevel;

			addTab(addString, id, count, pairId);
			// The new level's tab is the one just added, the last in levelTabs.
			mTabHost.setCurrentTab(levelTabs.get(currentLevel - 1));
			Toast.makeText(getApplicationContext(), "clicked" + pairId, Toast.LENGTH_SHORT).show();
		} else if (position == 2) {
			Toast.makeText(getApplicationContext(), "clicked", Toast.LENGTH_SHORT).show();
		} else {
			if (currentLevel == 1) {
				finish();
			} else {
				// For example, going from level 3 to 2 selects level 2's tab and then hides the
				// indicator of level 3's tab, which leaves levelTabs.
				currentLevel = currentLevel - 1;
				mTabHost.setCurrentTab(levelTabs.get(currentLevel - 1));
				mTabHost.getTabWidget().getChildTabViewAt(levelTabs.remove(currentLevel)).setVisibility(View.GONE);
			}
		}

	}



	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i(TAG, "onRequestPermissionResult");

		// Only the location permission request is handled here. An empty result array means the request was
		// cancelled, not denied.
		if (requestCode == LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE) {
			if (grantResults.length <= 0) {
				Log.i(TAG, "User interaction was cancelled.");
			} else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Permission granted.
				Intent gpsIntent = new Intent("android.intent.action.GPSTurnedOnResult");
				LocalBroadcastManager.getInstance(ChildAttributeActivity.this)
						.sendBroadcast(gpsIntent);
			} else {
				// Permission denied.
				mLocationUtils.showDialog(ChildAttributeActivity.this, "PermissionDenied");

			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the location settings request is handled. RESULT_OK broadcasts the GPS action, cancel shows a
		// dialog, and other codes are ignored.
		if (requestCode == FetchLocation.REQUEST_CHECK_SETTINGS) {
			switch (resultCode) {
				case Activity.RESULT_OK:
					Intent gpsIntent = new Intent("android.intent.action.GPSTurnedOnResult");
					LocalBroadcastManager.getInstance(ChildAttributeActivity.this)
							.sendBroadcast(gpsIntent);
					break;
				case Activity.RESULT_CANCELED:
					mLocationUtils.showDialog(ChildAttributeActivity.this, "GPSNotTurnedOn");
					break;
				default:
					break;
			}
		}
	}
}
