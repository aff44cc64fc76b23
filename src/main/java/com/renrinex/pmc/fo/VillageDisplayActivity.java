/*
 * Shows a village-wise summary: a main list of rows loaded through a query string stored in the
 * database, a second details list, and a sliding drawer. onCreate sets up the action bar, views
 * and drawer listeners, then loads and binds both lists. onResume repeats the load and bind, so on
 * first launch the queries run twice. The search action filters the main list's adapter as text
 * changes, and every search event closes the drawer. Back and the home button close an open drawer
 * first and finish the activity only when the drawer is already closed.
 */
package com.renrinex.pmc.fo;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.VillageDisplayAdapter;
import com.renrinex.pmc.adapter.VillageDisplayDetailsAdapter;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VillageDisplayActivity extends BaseActivity {
	protected static final String TAG = "VillageSelectionActivity";
	private ListView lvList, lvDetails;
	private Context context;
	/**
	 * Each map is one query row from getDataInHashMapList. The list is set to null when the query
	 * throws, and setData treats null the same as empty.
	 */
	private List<HashMap<String, String>> listVillageData = new ArrayList<HashMap<String, String>>();
	private List<HashMap<String, String>> listVillageDetails = new ArrayList<HashMap<String, String>>();
	private VillageDisplayAdapter adapter;
	private GetDataFromDB getData;
	private LinearLayout llDrawer;
	private SlidingDrawer slidingDrawer;
	private TextView tvSummery;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.villages_display_view);
		// init must run before slidingDrawerSetup and setData, because both use view fields that
		// init assigns.
		setActionBar();
		init();
		slidingDrawerSetup();
		// onResume also calls getDataFromDB and setData right after onCreate, so both queries run
		// twice at startup.
		getDataFromDB();
		setData();

	}

	@Override
	protected void displayNotification(String strMessage, String strTitle) {

		Crouton.showText(this, strTitle + "\n" + strMessage, Style.ALERT);
	}

	private void setActionBar() {
		// setDisplayOptions replaces every display flag with DISPLAY_SHOW_CUSTOM alone; the calls
		// that follow then turn the home and up flags back on.
		getSupportActionBar()
				.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setCustomView(R.layout.header_actionbar);

		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(
						R.color.action_bar_bg_blue)));

		// These views belong to the header_actionbar layout set just above, so this lookup depends
		// on setCustomView having run first.
		TextView tvTitle = (TextView) findViewById(R.id.tv_title_header_actionbar);
		TextView tvSubTitle = (TextView) findViewById(R.id.tv_subtitle_header_actionbar);
		tvSubTitle.setVisibility(View.GONE);
		tvTitle.setText(GetDataFromDB.getInstance().getValue(
				LabelUtils.getInstance().getPmc_villWiseSummery()));
	}

	private void init() {
		context = this;
		// List queries go through this separate GetDataFromDB instance, while label and
		// query-string lookups use getInstance().
		getData = new GetDataFromDB();
		lvList = (ListView) findViewById(R.id.lv_village_display);
		lvDetails = (ListView) findViewById(R.id.lv_details_village_display);
		llDrawer = (LinearLayout) findViewById(R.id.handleButton_village_display);
		tvSummery = (TextView) findViewById(R.id.tv_summery_village_display);
		slidingDrawer = (SlidingDrawer) findViewById(R.id.sliding_drawer_village_display);
	}

	private void slidingDrawerSetup() {
		// The summary text starts hidden. Opening the drawer shows it and gives the handle the
		// background colour, and closing hides it again with a transparent handle.
		tvSummery.setVisibility(View.GONE);

		slidingDrawer
				.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
					public void onDrawerOpened() {
						tvSummery.setVisibility(View.VISIBLE);
						llDrawer.setBackgroundColor(getResources().getColor(
								R.color.background_color));
					}
				});
		slidingDrawer
				.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
					public void onDrawerClosed() {
						tvSummery.setVisibility(View.GONE);
						llDrawer.setBackgroundColor(getResources().getColor(
								R.color.transparent));
					}
				});
	}

	/**
	 * The two queries sit in separate try blocks, so if one fails the other still runs; a failing
	 * query is logged and leaves its list null.
	 */
	private void getDataFromDB() {
		try {
			// The main query text is itself stored in the database under a key from Queries,
			// whereas the details query string comes from Queries directly.
			String strQuery = GetDataFromDB
					.getInstance()
					.getStringValue(
							Queries.getInstance()
									.getGetQueryOfvillageDisplay());
			listVillageData = getData.getDataInHashMapList(strQuery);
		} catch (Exception e) {
			PLog.e(TAG, e);
			listVillageData = null;
		}

		try {
			listVillageDetails = getData.getDataInHashMapList(Queries
					.getInstance().getGetVillageDataDetails());
		} catch (Exception e) {
			PLog.e(TAG, e);
			listVillageDetails = null;
		}
	}

	private void setData() {
		// A new adapter is created only when rows exist. With no rows, the field keeps its
		// previous adapter, which is null on the first pass, and a "no data" toast is shown.
		if (listVillageData != null && listVillageData.size() > 0) {
			adapter = new VillageDisplayAdapter(context, listVillageData);
			adapter.notifyDataSetChanged();
			lvList.setAdapter(adapter);
		} else {
			Toast.makeText(
					context,
					GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_noDataFound()),
					Toast.LENGTH_SHORT).show();
		}

		// When details are empty or the query failed, lvDetails keeps whatever adapter it already
		// had.
		if (listVillageDetails != null && listVillageDetails.size() > 0) {
			lvDetails.setAdapter(new VillageDisplayDetailsAdapter(context,
					listVillageDetails));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.search_only, menu);
		MenuItem searchItem = menu.findItem(R.id.search_only);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		final SearchView searchView = (SearchView) MenuItemCompat
				.getActionView(searchItem);
		if (searchView != null) {
			searchView.setSearchableInfo(searchManager
					.getSearchableInfo(getComponentName()));
			searchView.setIconifiedByDefault(false);
		}
		// Expanding or collapsing the search item resets the filter and the query text to the
		// EMPTY constant without submitting, then closes the drawer. Returning true lets the
		// expand or collapse go ahead.
		MenuItemCompat.setOnActionExpandListener(searchItem,
				new MenuItemCompat.OnActionExpandListener() {
					@Override
					public boolean onMenuItemActionCollapse(MenuItem item) {

						if (adapter != null) {
							adapter.getFilter().filter(
									ConstantDeclarations.getInstance()
											.getEMPTY());
							searchView.setQuery(ConstantDeclarations
									.getInstance().getEMPTY(), false);
						}

						slidingDrawer.close();
						return true;
					}

					@Override
					public boolean onMenuItemActionExpand(MenuItem item) {

						if (adapter != null) {
							adapter.getFilter().filter(
									ConstantDeclarations.getInstance()
											.getEMPTY());
							searchView.setQuery(ConstantDeclarations
									.getInstance().getEMPTY(), false);
						}

						slidingDrawer.close();
						return true;
					}
				});

		searchView
				.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

					// The list is re-filtered on every text change and on submit. Returning true
					// marks each event as handled by this listener, so the SearchView skips its
					// default submit handling.
					@Override
					public boolean onQueryTextChange(String newText) {

						if (adapter != null) {
							adapter.getFilter().filter(newText);
						}
						slidingDrawer.close();
						return true;
					}

					@Override
					public boolean onQueryTextSubmit(String query) {

						if (adapter != null) {
							adapter.getFilter().filter(query);
						}
						slidingDrawer.close();
						return true;
					}
				});
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home behaves like back: the first press closes an open drawer, and a press with the
			// drawer closed finishes the activity.
			if (slidingDrawer.isOpened()) {
				slidingDrawer.close();
			} else {
				finish();
			}
			return true;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called; the activity is finished directly once the drawer is
		// closed.
		if (slidingDrawer.isOpened()) {
			slidingDrawer.close();
		} else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume makes data changed on other screens appear when the user
		// returns here.
		getDataFromDB();
		setData();
	}
}
