package com.renrinex.pmc.fo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.FarmerSelectionRecyclerToDoAdapter;
import com.renrinex.pmc.adapter.FeedBackRecyclerToDoAdapter;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <h>FarmerSelectionActivity</h>
 * 
 * <p>
 * This activity lists the farmers of an activity or village and lets the user filter them
 * by customer type, crop and radius.
 * </p>
 */
public class FarmerSelectionActivity extends BaseActivity implements View.OnClickListener
{
	// Widgets.
	/* Edit texts to display Search the list (crop, custtype and radius). */
	private EditText cropSearch, custTypeSearch, radiusSearch, brandSearch;

	/* Text views to display submit and clear. */
	private TextView btnGo, btnClear, tvCropId, tvCustTypeId, tvBrandId;

	/* Recycler view. */
	private RecyclerView segmentTypelist;

	/**
	 * Adapter used for every mode except FeedBack. It is rebuilt on each setData or radius result
	 * rather than updated in place, and onActivityResult also calls callSurvey on it.
	 */
	private FarmerSelectionRecyclerToDoAdapter recyclerAdapter;

	/**
	 * Adapter used only when isFrom is FeedBack; the search listeners choose between this and
	 * recyclerAdapter with the same isFrom test.
	 */
	private FeedBackRecyclerToDoAdapter recyclerAdapter1;

	/* Layout to display filter options. */
	private LinearLayout filtersLL;
	// Location Util object
	private LocationUtils mLocationUtils;

	private LocationManager locationMgr;

	private LocationListener myLocationListener;

	// Variables and constants.
	protected static final String TAG = "FarmerSelectionActivity";
	private Context context;

	/* Gets values from previous screen. */
	private String location1, location2, filteredCustType, from;

	/**
	 * Rows last loaded from the database. Each getData call replaces the whole list, and the
	 * radius filter reads from it while showing a separate subset.
	 */
	private ArrayList<AssignmentActivityDetailsModel> listFarmerNames = new ArrayList<>();

	/**
	 * SQL fragment appended as an extra "and ... ActivitySegmentId=" condition. It is set by
	 * getData from FilteredCustType or by the Go button from the chosen id, and emptied after Go
	 * so later reloads are unfiltered.
	 */
	private String addCustTypeQuery = "";

	/**
	 * Crop condition on attributeValue, set only by the Go button and passed to every query
	 * builder. getData never assigns it, so it is empty on create, clear and resume.
	 */
	private String addCropQuery = "";

	private String addBrandQuery = "";

	private String addRadiusQuery = "";

	/**
	 * Device coordinates, null until a location callback fills them; disPlayRadiusData treats null
	 * as location not found.
	 */
	private Double dbllongitude, dbllatitude;

	/**
	 * Radius subset, kept apart from listFarmerNames so the full rows stay intact for the next
	 * filter.
	 */
	private ArrayList<AssignmentActivityDetailsModel> tempListFarmerNames;

	/**
	 * Read from intent extras, with 0 as the default when the extra is absent.
	 */
	private int villageID, isMba;

	/**
	 * Starts empty, so a screen opened without an IsFrom extra takes the general query branch and
	 * the farmer adapter.
	 */
	private String isFrom = "";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Sets UI header layout resource.
		setContentView(R.layout.listview_header);
		// Order matters here. init must run before getData, which hides filtersLL for FeedBack,
		// and getData must run before setActionBar, which reads from and isFrom. The language
		// configuration is loaded before init reads its hint and button labels through
		// GetDataFromDB.
		context = FarmerSelectionActivity.this;
		//Initialize location utils object
		mLocationUtils = new LocationUtils();
		// Get the strings (default and vernacular).
		ConstantsPMC.getInstance().getLanguageConfigurations(context);

		// Initialize and register controls.
		init();

		// Get int and string values from intents.
		getData();
	
		// Set action bar custom title.
		setActionBar();

		// Display all the items of the List
		setData(listFarmerNames);
	}

	/**
	 * Sets the activity title as per the request from search/individual screen.
	 * 
	 */
	private void setActionBar()
	{
		Intent i = getIntent();

		// With from set to Activity, the title is the activity name looked up with location1
		// parsed as an integer id, so location1 must be numeric here. Otherwise the village name
		// extra is used. In both cases the upper-cased name is followed by the app version in
		// parentheses.
		if (from.equalsIgnoreCase("Activity"))
		{
			// FeedBack activities are looked up with getFBFActiviyName instead of getActiviyName.
			if (isFrom != null
					&& isFrom.equalsIgnoreCase("FeedBack"))
			{
				CustomActionBar.initActionBar(this,
						GetDataFromDB.getInstance()
								.getFBFActiviyName(Integer.parseInt(location1))
								.toUpperCase(Locale.getDefault())
								+ "("
								+ UtilDeclarations
										.getApplicationVersion(context)
								+ ")");
			}
			else
			{
				CustomActionBar.initActionBar(this,
						GetDataFromDB.getInstance()
								.getActiviyName(Integer.parseInt(location1))
								.toUpperCase(Locale.getDefault())
								+ "("
								+ UtilDeclarations
										.getApplicationVersion(context)
								+ ")");
			}
		}
		else
		{
			CustomActionBar.initActionBar(this,
					i.getStringExtra(ConstantDeclarations.getInstance().getKEYVILLAGENAME())
							.toUpperCase(Locale.getDefault())
							+ "("
							+ UtilDeclarations.getApplicationVersion(context)
							+ ")");
		}

	}

	/**
	 * Initializes/registers the controls used.
	 * 
	 */
	private void init()
	{
		segmentTypelist = (RecyclerView) findViewById(R.id.lv_list_header);
		segmentTypelist.setHasFixedSize(true);

		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
		segmentTypelist.setLayoutManager(linearLayoutManager);

		/** Layout to display search filter controls */
		filtersLL = (LinearLayout) findViewById(R.id.filtersGEOList);

		custTypeSearch = (EditText) findViewById(R.id.ed_custType);
		custTypeSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_customTypeFilterText()));

		cropSearch = (EditText) findViewById(R.id.ed_crop);
		cropSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cropFilterText()));

		radiusSearch = (EditText) findViewById(R.id.ed_RadiusSearch);
		radiusSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_radiusFilterText()));

		brandSearch = (EditText) findViewById(R.id.ed_Brand);
		brandSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_brandFilterText()));
		// The brand field is hidden and is not registered for clicks below, so only customer type,
		// crop and radius feed the Go button.
		brandSearch.setVisibility(View.GONE);

		// These text views hold the ids picked in the popups; the Go button builds its SQL from
		// them, not from the visible edit texts.
		tvCustTypeId = (TextView) findViewById(R.id.tvCustTypeId);
		tvCropId = (TextView) findViewById(R.id.tvCropId);
		tvBrandId = (TextView) findViewById(R.id.tvBrandId);
		tvBrandId.setVisibility(View.GONE);

		btnGo = (TextView) findViewById(R.id.filter_GEO_goBtn);
		btnGo.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_goFilterText()));
		btnClear = (TextView) findViewById(R.id.filter_GEO_ClearBtn);
		btnClear.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_clearFilterText()));

		// The radius box has no case in onClick, so its typed text is what the Go button reads.
		custTypeSearch.setOnClickListener(this);
		cropSearch.setOnClickListener(this);
		radiusSearch.setOnClickListener(this);
		btnGo.setOnClickListener(this);
		btnClear.setOnClickListener(this);

	}
	
	/**
	 * Gets data from previous screen.
	 * 
	 */
	private void getData()
	{
		/* get data from search or individual screen and form query accordingly */
		Intent i = getIntent();

		// FROM selects activity or village queries. It must be present, because it is compared
		// with equalsIgnoreCase below and in setActionBar.
		from = i.getStringExtra("FROM");

		if (i.hasExtra("IsFrom"))
		{
			isFrom = i.getStringExtra("IsFrom");

			// Survey and FeedBack screens are always keyed by activity, so FROM is overridden
			// whatever the caller sent.
			if (isFrom != null
					&& (isFrom.equalsIgnoreCase("Survey") || isFrom.equalsIgnoreCase("FeedBack")))
			{
				from = "Activity";// Form the query by activity
			}
		}

		// Both values are lowercased for every query, so both extras must be present; setActionBar
		// also parses location1 as the activity id.
		location1 = i.getStringExtra("location1");
		location2 = i.getStringExtra("location2");
		villageID = i.getIntExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(), 0);
		isMba = i.getIntExtra(ConstantDeclarations.getInstance().getKeyIsMba(), 0);
		// FilteredCustType must be present because it is compared with equals; an empty value
		// means the caller adds no segment condition.
		filteredCustType = i.getStringExtra("FilteredCustType");
		// Filters are hidden for the feedback screen
		if(isFrom != null && isFrom.equalsIgnoreCase("FeedBack")) {
			filtersLL.setVisibility(View.GONE);
		}
		// Each branch names the segment column with the table its query reads:
		// pmcSurveyAssignmentActivityDetails for Survey, pmcFBFAssignmentActivityDetails for
		// FeedBack, and pmcassignmentactivitydetails otherwise. When FilteredCustType is empty,
		// addCustTypeQuery keeps whatever the Go button put there, which is how the Go filter
		// reaches the query.
		if(isFrom != null && isFrom.equalsIgnoreCase("Survey")) {
			if (!filteredCustType.equals(""))
			{
				addCustTypeQuery = " and pmcSurveyAssignmentActivityDetails.ActivitySegmentId="
						+ filteredCustType + " ";
			}
			// from was forced to Activity above for Survey, so this branch always runs the
			// activity-based survey query.
			if (from.equalsIgnoreCase("Activity"))
			{
				listFarmerNames =GetDataFromDB.getInstance().getFarmerToDODetails(Queries.getInstance().getAllSurveysDataWithFilterByActivity(
								location1.toLowerCase(), location2.toLowerCase(), addCustTypeQuery, addCropQuery));
			}
			else
			{

				listFarmerNames = GetDataFromDB.getInstance().getFarmerToDODetails(Queries.getInstance().getAllFarmersDataWithFilter(
								location1.toLowerCase(), location2.toLowerCase(), addCustTypeQuery, addCropQuery));
			}

		}else if(isFrom != null && isFrom.equalsIgnoreCase("FeedBack")) {
			if (!filteredCustType.equals(""))
			{
				addCustTypeQuery = " and pmcFBFAssignmentActivityDetails.ActivitySegmentId="
						+ filteredCustType + " ";
			}
			// FeedBack rows come from their own loader and query, and there is no village variant.
			listFarmerNames= GetDataFromDB.getInstance().getFBFFarmerToDODetails(Queries.getInstance().getAllFBFDataWithFilterByActivity(
							location1.toLowerCase(), location2.toLowerCase(), addCustTypeQuery, addCropQuery));
		} else if(isFrom != null && isFrom.equalsIgnoreCase("ExpensesToDo")){
			if (!filteredCustType.equals(""))
			{
				addCustTypeQuery = " and pmcassignmentactivitydetails.ActivitySegmentId="
						+ filteredCustType + " ";
			}
			if (from.equalsIgnoreCase("Activity"))
			{
				listFarmerNames =GetDataFromDB.getInstance().getFarmerToDODetails(Queries.getInstance().getAllFarmersDataWithFilterByActivity(
								location1.toLowerCase(), location2.toLowerCase(), addCustTypeQuery, addCropQuery));
			}
			else
			{
				listFarmerNames =GetDataFromDB.getInstance().getFarmerToDODetails(Queries.getInstance().getAllFarmersDataWithFilter(
								location1.toLowerCase(), location2.toLowerCase(), addCustTypeQuery, addCropQuery));
			}
		}
		else{
			if (!filteredCustType.equals(""))
			{
				addCustTypeQuery = " and pmcassignmentactivitydetails.ActivitySegmentId="
						+ filteredCustType + " ";
			}
			if (from.equalsIgnoreCase("Activity"))
			{
				listFarmerNames =GetDataFromDB.getInstance().getFarmerToDODetails(Queries.getInstance().getAllFarmersDataWithFilterByActivity(
								location1.toLowerCase(), location2.toLowerCase(), addCustTypeQuery, addCropQuery));
			}
			else
			{
				listFarmerNames =GetDataFromDB.getInstance().getFarmerToDODetails(Queries.getInstance().getAllFarmersDataWithFilter(
								location1.toLowerCase(), location2.toLowerCase(), addCustTypeQuery, addCropQuery));
			}
		}
	}

	/**
	 * Set list items to List View.
	 * 
	 * @param listFarmers
	 *            All farmer details.
	 */
	private void setData(ArrayList<AssignmentActivityDetailsModel> listFarmers)
	{
		
		// A null or empty list counts as no data.
		if (listFarmers != null && listFarmers.size() > 0)
		{
			if (isFrom != null
					&& isFrom.equalsIgnoreCase("FeedBack"))
			{
				// Detaching first drops the old adapter, and a fresh adapter is built over the
				// given list each time.
				segmentTypelist.setAdapter(null);
				recyclerAdapter1 = new FeedBackRecyclerToDoAdapter(
						context, listFarmers, false, isFrom);
				segmentTypelist.setAdapter(recyclerAdapter1);
			}
			else
			{
				segmentTypelist.setAdapter(null);
				recyclerAdapter = new FarmerSelectionRecyclerToDoAdapter(
						context, listFarmers, false, isFrom);
				segmentTypelist.setAdapter(recyclerAdapter);
			}

		}
		else
		{

			Intent i = new Intent(context, ToDoActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}

	}

	/**
	 * Handles all the controls click events.
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ed_custType:

			try
			{
				// The popup is given the tapped field and tvCustTypeId, the text view from which
				// the Go button later reads the segment id.
				ListPopupOne listPopup = new ListPopupOne(context,
						GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()),
						Queries.getInstance().getActivitySegments(), v, tvCustTypeId);
				// The animation is set before show so it applies to the opening transition.
				listPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				listPopup.show();
				// The soft input mode is set after show so the keyboard does not rise for an edit
				// text that only opens a list.
				listPopup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // Keep the keyboard hidden.
																												
			}
			catch (Exception e)
			{
				PLog.e(TAG, e);
			}
			break;

		case R.id.ed_crop:

			try
			{
				// Same pattern for crops; the Go button reads the crop id from tvCropId and turns
				// it into an attributeValue condition.
				ListPopupOne listPopup = new ListPopupOne(context,
						GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()),
						Queries.getInstance().getCropNames(), v, tvCropId);
				listPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				listPopup.show();
				listPopup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // Keep the keyboard hidden.

			}
			catch (Exception e)
			{
				PLog.e(TAG, e);
			}

			break;
		case R.id.ed_Brand:
			if (tvCropId != null || tvCropId.getText().toString().length() > 0)
			{
				try
				{
					ListPopupOne listPopup = new ListPopupOne(context,
							GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()),
							Queries.getInstance().brandNamesBassedOnCropId(tvCropId.getText().toString()), v, tvBrandId);
					listPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					listPopup.show();
					listPopup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // Keep the keyboard hidden.

				}
				catch (Exception e)
				{
					PLog.e(TAG, e);
				}
			}
			else
			{
				Toast.makeText(context,
						GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pleaseSelectCropToast()),
						Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.filter_GEO_goBtn:

			// When all three inputs are empty, Go leaves the query alone but still reaches the
			// no-items check further down.
			if (tvCustTypeId.getText().toString().length() != 0
					|| tvCropId.getText().toString().length() != 0
					|| radiusSearch.getText().toString().length() != 0)
			{
				UtilDeclarations.hideInputKeyboard(this);

				if (tvCustTypeId.getText().toString().length() != 0)
				{
					// Example: segment id 4 gives " and
					// pmcassignmentactivitydetails.ActivitySegmentId=4 ", which is joined into the
					// SQL as it stands.
					addCustTypeQuery = " and pmcassignmentactivitydetails.ActivitySegmentId="
							+ tvCustTypeId.getText().toString() + " ";
				}

				if (tvCropId.getText().toString().length() != 0)
				{
					// Example: crop id 12 gives " and attributeValue =12 ".
					addCropQuery = " and attributeValue ="
							+ tvCropId.getText().toString() + " ";
				}

				try
				{
					listFarmerNames.clear();

					/* get data from each filter and form query accordingly */
					if (radiusSearch.getText().toString() != null
							&& radiusSearch.getText().toString().length() > 0)
					{
						// The radius path needs each farmer's coordinates, so it uses its own
						// query and loader; filtering waits until a location arrives.
						listFarmerNames =GetDataFromDB.getInstance().getFarmerToDOLatLongDetails(Queries
										.getInstance().getAllFarmersDataFilterWithRadius(
												location1.toLowerCase(),
												location2.toLowerCase(),
												addCustTypeQuery, addCropQuery));

						try
						{
							// Cleared before each new location request; the location callbacks set
							// it again once a fix arrives.
							hasLocation = false;
							if (listFarmerNames != null
									&& listFarmerNames.size() > 0)
							{
								// fetchLocation returns at once. The filtered list is shown later
								// by disPlayRadiusData from the location callback, possibly after
								// a permission or settings round trip.
								fetchLocation();
							}
							else
							{
								// for each filter if obtained rows count is zero then show toast and make list blank
								if (listFarmerNames.size() > 0)
								{
									setData(listFarmerNames);
								}
								else
								{
									Toast.makeText(context,
											GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()),
											Toast.LENGTH_LONG).show();
									segmentTypelist.setAdapter(null);
								}
							}
						}
						catch (Exception e)
						{
							PLog.e(TAG, e,0);
						}

					}
					else
					{
						// Without a radius, getData reloads using the fragments set above. The
						// size is checked first, so an empty result shows a toast instead of
						// leaving the screen through setData.
						getData();
						// for each filter if obtained rows count is zero then show toast and make list blank
						if (listFarmerNames.size() > 0)
						{
							setData(listFarmerNames);
						}
						else
						{
							Toast.makeText(context,
									GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()),
									Toast.LENGTH_LONG).show();
							segmentTypelist.setAdapter(null);
						}
					}

					/* Refresh filter control vales to empty */
					addCustTypeQuery = "";
					// The fragments are emptied so a later getData from onResume or Clear loads
					// the list without them.
					addCropQuery = "";
				}
				catch (Exception e)
				{
					PLog.e(TAG, e);
				}

			}

			/* if no rows were obtained then show toast and make list blank */
			if (listFarmerNames.size() <= 0)
			{
				// Also reached when no input was filled, where listFarmerNames still holds the
				// earlier rows and the toast only appears if those are empty.
				Toast.makeText(context,
						GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()),
						Toast.LENGTH_LONG).show();
				segmentTypelist.setAdapter(null);
			}

			/* Refresh filter control vales to empty */
			addCustTypeQuery = "";
			addCropQuery = "";
			addRadiusQuery = "";
			break;

		case R.id.filter_GEO_ClearBtn:

			/* Reset all different filter values and entered text */
			custTypeSearch.setText("");
			// Clearing both the visible texts and the id holders means the next Go sees no
			// filters.
			brandSearch.setText("");
			cropSearch.setText("");
			radiusSearch.setText("");

			tvCropId.setText("");
			tvCustTypeId.setText("");
			tvBrandId.setText("");
			// Reloads with only the caller's FilteredCustType condition, because the Go fragments
			// were emptied when Go finished.
			getData();
			/* Set all filter values to list */
			setData(listFarmerNames);
			break;

		}
	}

	/**
	 * Inflates search menu view to display filters and process on filters.
	 *
	 * @param menu
	 * @return super.onCreateOptionsMenu(menu)
	 */
    @Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		getMenuInflater().inflate(R.menu.search_filter_only, menu);

		MenuItem searchMenuItem = menu.findItem(R.id.search_only);
		// FeedBack, Survey and ExpensesToDo screens never show the filter panel or its menu
		// toggle, but free-text search stays available.
		if(isFrom != null && isFrom.equalsIgnoreCase("FeedBack")) {
			filtersLL.setVisibility(View.GONE);
			menu.findItem(R.id.filter_GEO).setVisible(false);
		}else if(isFrom != null && isFrom.equalsIgnoreCase("Survey")) {
			filtersLL.setVisibility(View.GONE);
			menu.findItem(R.id.filter_GEO).setVisible(false);
		}else if(isFrom != null && isFrom.equalsIgnoreCase("ExpensesToDo")) {
			filtersLL.setVisibility(View.GONE);
			menu.findItem(R.id.filter_GEO).setVisible(false);
		}else if (filtersLL.getVisibility() == View.VISIBLE) {
			MenuItem filterMenuItem = menu.findItem(R.id.filter_GEO);
			filterMenuItem.setIcon(R.drawable.ic_filter_release_24);
		}

		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		final SearchView searchViewOptions = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

		if (searchViewOptions != null)
		{
			searchViewOptions.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
			searchViewOptions.setIconifiedByDefault(false);
		}

		// Expanding or collapsing the search item clears both the adapter filter and the query
		// text, so the full list returns.
		MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener()
		{
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item)
			{
				if (isFrom != null
						&& isFrom.equalsIgnoreCase("FeedBack"))
				{
					if (recyclerAdapter1 != null)
					{
						recyclerAdapter1.getFilter().filter("");
						searchViewOptions.setQuery(ConstantDeclarations.getInstance().getEMPTY(), false); // Set search view text to blank.
					}
				}
				else
				{
					if (recyclerAdapter != null)
					{
						recyclerAdapter.getFilter().filter("");
						searchViewOptions.setQuery(ConstantDeclarations.getInstance().getEMPTY(), false); // Set search view text to blank.
					}
				}
				return true;
			}

			@Override
			public boolean onMenuItemActionExpand(MenuItem arg0)
			{
				if (isFrom != null&& isFrom.equalsIgnoreCase("FeedBack"))
				{
					if (recyclerAdapter1 != null)
					{
						recyclerAdapter1.getFilter().filter(""); // Filter list.
						searchViewOptions.setQuery(ConstantDeclarations.getInstance().getEMPTY(), false); // Set search view text to blank.
					}
				}
				else
				{
					if (recyclerAdapter != null)
					{
						recyclerAdapter.getFilter().filter(""); // Filter list.
						searchViewOptions.setQuery(ConstantDeclarations.getInstance().getEMPTY(), false); // Set search view text to blank.
					}
				}
				return true;
			}
		}); // Clears searchviews query when search view is collapsed or expanded

		// Both submit and every keystroke filter whichever adapter matches isFrom. A null adapter,
		// as before any data was set, makes the search do nothing.
		searchViewOptions.setOnQueryTextListener(new SearchView.OnQueryTextListener()
		{
			@Override
			public boolean onQueryTextSubmit(String arg0)
			{

				if (isFrom != null
						&& isFrom.equalsIgnoreCase("FeedBack"))
				{
					if (recyclerAdapter1 != null)
					{
						recyclerAdapter1.getFilter().filter(arg0); // Filter list based on search view query.
					}
				}
				else
				{
					if (recyclerAdapter != null)
					{
						recyclerAdapter.getFilter().filter(arg0); // Filter list based on search view query.
					}
				}
				return true;
			}

			@Override
			public boolean onQueryTextChange(String s)
			{
				if (isFrom != null
						&& isFrom.equalsIgnoreCase("FeedBack"))
				{
					if (recyclerAdapter1 != null)
					{
						recyclerAdapter1.getFilter().filter(s); // Filter list based on search view query.
					}
				}
				else
				{
					if (recyclerAdapter != null)
					{
						recyclerAdapter.getFilter().filter(s); // Filter list based on search view query.
					}
				}
				return true;
			}
		});

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Handles all the menu control clicks.
	 * 
	 * @param item
	 * @return boolean
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		// Toggles the filter panel and swaps the icon: the release icon while the panel is shown,
		// the plain filter icon while it is hidden.
		case R.id.filter_GEO:

			// If Filter visibility shows visible else gone
			if (filtersLL.getVisibility() == View.GONE)
			{
				filtersLL.setVisibility(View.VISIBLE);
				item.setIcon(R.drawable.ic_filter_release_24);
			}

			else if (filtersLL.getVisibility() == View.VISIBLE) // visible
			{
				filtersLL.setVisibility(View.GONE);
				item.setIcon(R.drawable.ic_filter_24);
			}
			return true;

		case android.R.id.home:
			finish(); // Destroy the activity.
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Reloads the list whenever the screen resumes.
	 * 
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		getData();
		setData(listFarmerNames);
	}

	/**
	 * The pattern #.## keeps at most two decimals and drops trailing zeros. US symbols force "."
	 * as the separator, so Double.parseDouble can read the result whatever the device locale; for
	 * example 111.18949 formats as "111.19".
	 */
	public static DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

	/**
	 * Gets the distance in K/N/M between two sets of lat and long values.
	 * 
	 * @param sdblLat1
	 * @param sdblLon1
	 * @param sdblLat2
	 * @param sdblLon2
	 * @param sunit
	 * @return dist
	 */
	public double distance(Double sdblLat1, Double sdblLon1, Double sdblLat2, Double sdblLon2, char sunit)
	{

		// Spherical law of cosines: the cosine of the central angle is built from both latitudes
		// and the longitude difference, and acos turns it back into the angle.
		double theta = sdblLon1 - sdblLon2;
		double dist = Math.sin(deg2rad(sdblLat1)) * Math.sin(deg2rad(sdblLat2)) + Math.cos(deg2rad(sdblLat1)) * Math.cos(deg2rad(sdblLat2)) * Math.cos(deg2rad(theta));
		dist = Math.acos(dist);
		dist = rad2deg(dist);
		// Each degree of arc is taken as 60 nautical miles, and 1.1515 converts to statute miles,
		// so dist is in miles here. Two equator points one degree apart give 1 × 60 × 1.1515 =
		// 69.09 miles.
		dist = dist * 60 * 1.1515;
		// K converts miles to kilometres (69.09 becomes 111.19 km), N to nautical miles and M to
		// metres. Any other unit letter returns miles.
		if (sunit == 'K' || sunit == 'k')
		{
			dist = dist * 1.609344;
		}
		else if (sunit == 'N' || sunit == 'n')
		{
			dist = dist * 0.8684;
		}
		else if (sunit == 'M' || sunit == 'm')
		{
			dist = dist * 1609.344;
		}

		return Double.parseDouble(twoDForm.format(dist));
	}

	/** This function converts decimal degrees to radians */
	private double deg2rad(double sdeg)
	{
		return (sdeg * Math.PI / 180.0);
	}

	/** This function converts radians to decimal degrees */
	private double rad2deg(double srad)
	{
		return (srad * 180.0 / Math.PI);
	}

	/**
	 * Enables gps if not enabled.
	 * 
	 */
	private void enableGPS()
	{

		/* Show message to the user */
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// The dialog cannot be cancelled, so the only way out is the button, which opens the
		// system security settings and finishes this activity.
		builder.setMessage(
				GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_gpsTurnedOffAlert()))
				.setCancelable(false)
				.setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_gpsOKButton()),
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id)
							{
								// Opens the security settings page.
								Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
								startActivity(intent);
								((Activity) context).finish();

							}
						});

		builder.show();
	}

	/**
	 * Shows the alert dialog to display not able to capture current location.
	 * GPS alert on location not found.
	 * 
	 */
	public void locationNotFound()
	{

		// show alert dialogue
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// OK clears hasLocation and asks for a fresh location, which leads back to
		// disPlayRadiusData, so the user can retry until a fix arrives. Cancel just closes the
		// dialog and leaves the list as it is.
		builder.setMessage(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_notAbleCaptureGPSAlert())).setCancelable(false)
				.setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id)
					{
						hasLocation = false;
						fetchLocation();
					}
				});

		// Action to cancel i.e. do nothing.
		builder.setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_gpsCancelButton()), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which)
			{
			}
		});
		builder.show();
	}

	/**
	 * Shows the farmers within the entered radius of the current location.
	 * 
	 */
	public void disPlayRadiusData()
	{

		// Called from the FetchLocation callback; without coordinates it falls back to the retry
		// dialog.
		if (dbllatitude != null && dbllongitude != null)
		{
			tempListFarmerNames = new ArrayList<>();
			// The radius is read when the location arrives, not when Go was pressed. An empty box
			// leaves 0.0, so only farmers at a rounded distance of 0 km pass.
			Double vradius = 0.0;
			if (radiusSearch != null && radiusSearch.getText().toString().length() > 0)
			{
				vradius = Double.parseDouble(radiusSearch.getText().toString());
			}
			tempListFarmerNames.clear();
			for (int i = 0; i < listFarmerNames.size(); i++)
			{
				AssignmentActivityDetailsModel farmerModel = listFarmerNames.get(i);

				// Rows with no coordinates, the text NULL, or an empty latitude are skipped rather
				// than passed to Double.valueOf.
				if (farmerModel.getLatitude() != null && farmerModel.getLongitude() != null && !farmerModel.getLatitude().equalsIgnoreCase("NULL") && !farmerModel.getLongitude().equalsIgnoreCase("NULL") && farmerModel.getLatitude().length() > 0)
				{
					// Distances are in kilometres, rounded to two decimals, so the radius box is
					// read as kilometres. With a radius of 5, a farmer 3.42 km away is kept and
					// one 5.01 km away is dropped.
					Double dynamicDistance = distance(dbllatitude, dbllongitude, Double.valueOf(farmerModel.getLatitude()), Double.valueOf(farmerModel.getLongitude()), 'K');
					if (dynamicDistance <= vradius)
					{
						tempListFarmerNames.add(farmerModel);
					}
				}
			}
			// Unlike setData, an empty subset keeps the screen open with a toast and a blank list,
			// and the full rows stay in listFarmerNames.
			if (tempListFarmerNames.size() > 0)
			{
				if (isFrom != null
						&& isFrom.equalsIgnoreCase("FeedBack"))
				{
					segmentTypelist.setAdapter(null);
					recyclerAdapter1 = new FeedBackRecyclerToDoAdapter(
							context, tempListFarmerNames, false, isFrom);
					segmentTypelist.setAdapter(recyclerAdapter1);
				}
				else
				{
					segmentTypelist.setAdapter(null);
					recyclerAdapter = new FarmerSelectionRecyclerToDoAdapter(
							context, tempListFarmerNames, false, isFrom);
					segmentTypelist.setAdapter(recyclerAdapter);
				}

			}
			else
			{
				/* for each filter if obtained rows count is zero then show toast and make list blank */
				Toast.makeText(context,
						GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()),
						Toast.LENGTH_SHORT).show();
				segmentTypelist.setAdapter(null);
			}

		}
		else
		{

			locationNotFound();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		switch (requestCode) {
			case LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE: {
				// A grant restarts fetchLocation, which now passes the permission check. An empty
				// result array, as when the request is interrupted, changes nothing.
				if (grantResults.length > 0 ) {
					if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						fetchLocation();
					} else {
						mLocationUtils.showDialog(FarmerSelectionActivity.this, "PermissionDenied");
					}
				}
			}
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			// Result of the location-settings prompt: turning settings on retries the fetch, and
			// declining shows a dialog.
			case FetchLocation.REQUEST_CHECK_SETTINGS:
				switch (resultCode) {
					case Activity.RESULT_OK:
						fetchLocation();

						break;
					case Activity.RESULT_CANCELED:
						//Show alert dialog
						mLocationUtils.showDialog(FarmerSelectionActivity.this,"GPSNotTurnedOn");
						break;
					default:
						break;
				}
				break;
            // Request code 2 carries a farmer id in an extra, and only a RESULT_OK result is acted
            // on.
            case 2:
                if (resultCode ==Activity.RESULT_OK){
                String feedBackFarmerId= data.getStringExtra(ConstantDeclarations.getInstance().getKEYFARMERID());
				recyclerAdapter.callSurvey(feedBackFarmerId);
                }
                break;
		}
	}

	/**
	 * Without permission it only requests it, and onRequestPermissionsResult calls back in here
	 * once permission is granted. With permission it starts FetchLocation, whose LocationInfo
	 * callback stores the coordinates and runs disPlayRadiusData. The raw Location and timeout
	 * callbacks do nothing, so a timeout leaves the list unchanged.
	 */
	private void fetchLocation(){
		//fetch location  if permission is enabled
		if (!mLocationUtils.checkPermissions(FarmerSelectionActivity.this)){
			mLocationUtils.requestPermissions(FarmerSelectionActivity.this);
		}else {
			try {
				new FetchLocation(FarmerSelectionActivity.this, false, new OnLocationFoundListener() {
					@Override
					public void onLocationFound(LocationInfo info) {
						dbllatitude = info.getLatitude();
						dbllongitude = info.getLongitude();
						disPlayRadiusData();
					}

					@Override
					public void onLocationFound(Location location) {
					}

					@Override
					public void onTimerTimeOut() {

					}
				},"FarmerSelectionActivity");
			}catch (Exception e){
				e.printStackTrace();
			}

		}
	}
	@Override
	protected void displayNotification(String msgLine1, String msgLine2) {

	}

	/**
	 * Listens location listener change
	 * 
	 */
	public class MyLocationListener implements LocationListener {

		/**
		 * A callback method to get latitude and longitude.
		 */
		public void onLocationChanged(Location location) {

			// A null location is ignored. Otherwise the fix is stored and hasLocation is set,
			// which is the flag LocationControl's background loop waits on.
			if (location != null) {

				dbllatitude = location.getLatitude();
				dbllongitude = location.getLongitude();
				hasLocation = true;

			}
		}

		/**
		 * A callback method to enable provider.
		 */
		public void onProviderEnabled(String provider) {
			Toast.makeText(
					context,
					GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_gpsEnabledAlert()),
					Toast.LENGTH_SHORT).show();
		}

		/**
		 * A callback method to disable provider.
		 */
		public void onProviderDisabled(String provider) {
		}

		/**
		 * A callback method to disable status.
		 */
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}
    /**
     * Marked volatile because callbacks and dialogs on the main thread write it while
     * LocationControl's loop reads it on a background thread; without volatile, the loop might
     * never see the change.
     */
    private volatile boolean hasLocation=false;
    private LocationControl locationControlTask;
	/**
	 * Shows a progress dialog while a background loop polls hasLocation once per second, then
	 * filters listFarmerNames by radius on the main thread. The loop ends when a location callback
	 * sets the flag or when the dialog's cancel button does. After a cancel the coordinates may
	 * still be null, which leads to locationNotFound.
	 */
	private class LocationControl extends AsyncTask<Context, Void, Void> {

		/**
		 * Created with the activity context when the task object is constructed, so the task must
		 * be created after onCreate has set context.
		 */
		private final ProgressDialog dialog = new ProgressDialog(
				context);

		@Override
		protected void onPreExecute() {
			dialog.setMessage(GetDataFromDB.getInstance().getValue(
					LabelUtils.getInstance().getPmc_gettLocationPWDialog()));
			dialog.setButton(
					GetDataFromDB.getInstance().getValue(
							LabelUtils.getInstance().getPmc_gpsCancelButton()),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
                            // Setting the flag is what lets doInBackground return after a cancel;
                            // dismissing the dialog alone would leave the loop running.
                            hasLocation = true;
						}

					});
			dialog.show();
		}

		@SuppressWarnings("unused")
		@Override
		protected Void doInBackground(Context... params) {

			// Wait until a location arrives or the user cancels.
			while (!hasLocation) {
				try
				{
					// With one-second polling, the loop may take up to a second to notice the flag
					// change. An interrupt is only logged and the loop continues.
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
					PLog.e(TAG,e);
				}
			}

			return null;

		}

		protected void onPostExecute(Void result) {
			// Applies the same radius filter as disPlayRadiusData, but a non-empty subset is shown
			// through setData, and an empty one shows a toast and a blank list.
			if (dbllatitude != null && dbllongitude != null) {
				if (dialog.isShowing()) {
					dialog.dismiss(); // Dismiss it
				}
				tempListFarmerNames = new ArrayList<>();
				Double vradius = 0.0;
				if (radiusSearch!=null&&radiusSearch.getText().toString().length()>0) {
					vradius= Double.parseDouble(radiusSearch.getText().toString());
				}
				tempListFarmerNames.clear();
				for (int i = 0; i < listFarmerNames.size(); i++) {
					AssignmentActivityDetailsModel farmerModel=listFarmerNames.get(i);
					if (farmerModel.getLatitude()!=null && farmerModel.getLongitude()!=null && !farmerModel.getLatitude().equalsIgnoreCase("NULL") && !farmerModel.getLongitude().equalsIgnoreCase("NULL") && farmerModel.getLatitude().length()>0)
					{
						Double dynamicDistance = distance(dbllatitude, dbllongitude, Double.valueOf(farmerModel.getLatitude()),Double.valueOf(farmerModel.getLongitude()),'K');
						if(dynamicDistance<=vradius) {
							tempListFarmerNames.add(farmerModel);
						}
					}
				}
				if (tempListFarmerNames.size() > 0)
				{
					setData(tempListFarmerNames);
				}
				else
				{
					Toast.makeText(context,
							GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()),
							Toast.LENGTH_SHORT).show();
					segmentTypelist.setAdapter(null);
				}
			}
			else
			{
				if (dialog.isShowing()) {
					dialog.dismiss(); // Dismiss it
				}
				locationNotFound();
			}
		}
	}

	class DecimalDigitsInputFilter implements InputFilter
	{

		Pattern mPattern;

		public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero)
		{
			// For digitsBeforeZero 5 and digitsAfterZero 3, the pattern becomes
			// [0-9]{0,4}+((\.[0-9]{0,2})?)||(\.)?, where the empty alternative in the middle also
			// matches empty text.
			mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
		{

			// The match is tested against dest, the field's text before this edit. Returning an
			// empty string drops the inserted characters, and returning null accepts them.
			Matcher matcher = mPattern.matcher(dest);
			if (!matcher.matches())
				return "";
			return null;
		}

	}
}
