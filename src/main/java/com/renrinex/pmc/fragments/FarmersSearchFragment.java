/*
 * Shows a scrollable list of farmer, planter or village records read from the local database,
 * chosen by the farmerType argument, and lets the user narrow it. Narrowing works three ways: an
 * in-memory adapter filter, a keyword database query when the stored record count exceeds a
 * configured threshold, and cascading crop, state, district, taluka and village filters run
 * through SearchDataTask. When a radius is entered, the filtered rows are cut further to those
 * within that many kilometres of the device, using a fix from FetchLocation. Permission and GPS
 * outcomes for that fix arrive as local broadcasts. Most result paths write into the shared
 * draftList behind the adapter, so each clears it before adding rows, and the column list built in
 * initialization must exist before any load or search runs. onActivityResult records attribute
 * rows for a chosen activity and opens the matching attribute or survey screen.
 */
package com.renrinex.pmc.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.ifastscroll.FastScroller;
import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.AddFarmerDraftListAdapter;
import com.renrinex.pmc.asynctask.SendRequestToServerAsync;
import com.renrinex.pmc.common.Astat;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.EndlessRecyclerViewScrollListener;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.fo.SAAttributeActivity;
import com.renrinex.pmc.fo.SAAttributeActivity_FBF;
import com.renrinex.pmc.fo.SurveyActivity;
import com.renrinex.pmc.interfaces.IFragmentToActivity;
import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.DashboardListModel;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.FarmerMobileDetails;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.registration.DraftList;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.StringReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for every filter field and for the Go, Clear, search and
 * clear-keyword controls. Several paths cast the host activity to DraftList to read segmentId and
 * the isFrom flags passed to each new adapter, so the fragment must be hosted by that activity.
 */
public class FarmersSearchFragment extends Fragment implements View.OnClickListener
{

	private static  final String TAG = "FarmersSearchFragment";
	private RecyclerView list;
	/**
	 * The filter EditTexts show the names picked in ListPopupOne popups; searchkeyword holds text
	 * for the keyword search, and radiusSearch is parsed as kilometres when filtering by distance.
	 */
	private EditText cropSearch, stateSearch, mandalSearch, districtSearch,	locationSearch, radiusSearch,searchkeyword;
	/**
	 * The tv*Id views are handed to each popup and their text is read back as the selected ids; Go
	 * builds SQL fragments from them, and each child popup requires its parent ids to be
	 * non-empty.
	 */
	private TextView tvCropId, tvStateId, tvDistrictId, tvMandalId, tvLocationId,btnClear,btnGo,loadertxt;
	private Button searchbtn;
	ImageView clearbtn;

	private LinearLayout filters, progressll, no_data_found_ll;
	private IFragmentToActivity mCallback;
	private LocationControl locationControlTask;
	/**
	 * Device coordinates, null until a location callback stores them; both must be non-null before
	 * radius filtering runs, otherwise locationNotFound is shown.
	 */
	private Double dbllatitude, dbllongitude;
	/**
	 * Filter fragments appended to the search query by Queries; Go fills them from the selected
	 * ids and SearchDataTask resets them to empty after showing results.
	 */
	private String addCropQuery = "", addStateQuery = "", addDistrictQuery = "",addTalukaQuery = "", addLocationQuery = "", addRadiusQuery = "";
	private Context mContext;
	/**
	 * draftList is the list the main adapter is built on, so paths that refill it clear it first;
	 * tempGrowersList collects the rows that fall inside the radius.
	 */
	private List<DashboardListModel> tempGrowersList,draftList;
	/**
	 * Volatile because LocationControl reads it in a loop on a background thread while UI-thread
	 * callbacks set it.
	 */
	private volatile boolean hasLocation = false;
	/**
	 * Request code matched in onActivityResult; results with any other code are ignored there.
	 */
	private static final int GETNEWACTIVITY = 2;
	private String farmerType, isFrom, module=null;
	private AddFarmerDraftListAdapter mAdapter;
	private RelativeLayout loaderrl,searchrl;
	private Activity mActivity;
	/**
	 * Static, so it holds the menu last inflated by any instance; the walkthrough targets read
	 * icon widths from it and need onCreateOptionsMenu to have run first.
	 */
	private static Menu optionsMenu;
	private ArrayList<DynamicFields> attributesArry = null;
	private ShowcaseView showcaseView;
	/**
	 * Step index of the walkthrough: 0 moves to the filter target, 1 hides the overlay.
	 */
	private int counter = 0;
	LocationUtils mLocationUtils = new LocationUtils();
	LocalBroadcastReceiver mLocalBroadcastReceiver;
	/**
	 * Comma-separated column list built in initialization; query holds the same text, and both are
	 * handed to Queries when loading or searching.
	 */
	StringBuilder dynamicColumnnames;
	String query;
	EndlessRecyclerViewScrollListener scrollListener;
	private FastScroller fastScroller;
	/**
	 * Read from the database in initialization and left at 0 if that read fails; when farmersCount
	 * exceeds farmersThreshold the keyword search queries the database instead of filtering the
	 * loaded rows.
	 */
	int farmersThreshold=0,farmersCount=0;
	private LocationManager locationMgr;
	private LocationListener myLocationListener;
	MenuItem searchMenuItem,weatherItem;
	private String tag=TAG;
	MenuItem filterItem;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState)
	{

		// initialization reads farmerType, which onCreate sets; the fragment lifecycle runs
		// onCreate before onCreateView, so the order holds.
		View view = inflater.inflate(R.layout.farmers_list, container, false);
		initialization(view);

		return view;
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		mContext = getActivity();
		// newInstance stores this argument; a fragment created without arguments throws here
		// because getArguments returns null.
		farmerType = getArguments().getString("farmerType");
		setHasOptionsMenu(true);
		isFrom = "ALL";


		// These are the extras of the host activity's intent, not the fragment arguments; module
		// stays null when there are none.
		Bundle b =getActivity().getIntent().getExtras();
		if(b != null)
		{
			module = b.getString("module");
		}

		// The same four actions are dispatched in LocalBroadcastReceiver. The receiver is
		// unregistered in onDestroy.
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("android.intent.action.FarmerSearchLocationPermissionGranted");
		mIntentFilter.addAction("android.intent.action.FarmerSearchLocationPermissionDenied");
		mIntentFilter.addAction("android.intent.action.FarmerSearchGPSTurnedOnResult");
		mIntentFilter.addAction("android.intent.action.FarmerSearchGPSNotTurnedOnResult");
		mLocalBroadcastReceiver = new LocalBroadcastReceiver();
		// Registered with the local broadcast manager, so only broadcasts sent through
		// LocalBroadcastManager in this process reach it.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLocalBroadcastReceiver, mIntentFilter);
	}

	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Binds views, sets label hints, attaches listeners, builds the dynamic column list and the
	 * adapter, reads the record counts and starts the first page load. An exception in the column
	 * or adapter setup is logged and leaves mAdapter null if it came before the adapter was built.
	 */
	private void initialization(View v)
	{

		filters = (LinearLayout) v.findViewById(R.id.filters);
		progressll = (LinearLayout) v.findViewById(R.id.progressll);
		no_data_found_ll = (LinearLayout) v.findViewById(R.id.no_data_found_ll);
		cropSearch = (EditText) v.findViewById(R.id.ed_CropSearch);
		// Each hint text is looked up by key through GetDataFromDB, so labels follow whatever the
		// local label table holds.
		cropSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cropFilterText()));
		stateSearch = (EditText) v.findViewById(R.id.ed_stateSearch);
		stateSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_stateFilterText()));
		mandalSearch = (EditText) v.findViewById(R.id.ed_mandalSearch);
		mandalSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_talukaFilterText()));
		districtSearch = (EditText) v.findViewById(R.id.ed_districtSearch);
		districtSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_districtFilterText()));
		locationSearch = (EditText) v.findViewById(R.id.ed_LocationSearch);
		locationSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_villageFilterText()));
		radiusSearch = (EditText) v.findViewById(R.id.ed_RadiusSearch);
	    searchkeyword = (EditText) v.findViewById(R.id.searchkeyword);
		radiusSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_radiusFilterText()));
		loadertxt = (TextView) v.findViewById(R.id.loadertxt);

		tvCropId = (TextView) v.findViewById(R.id.tvCropId);
		tvStateId = (TextView) v.findViewById(R.id.tvStateId);
		tvMandalId = (TextView) v.findViewById(R.id.tvMandalId);
		tvDistrictId = (TextView) v.findViewById(R.id.tvDistrictId);
		tvLocationId = (TextView) v.findViewById(R.id.tvLocationId);

		searchbtn = (Button) v.findViewById(R.id.searchbtn);
		loaderrl = (RelativeLayout) v.findViewById(R.id.loaderrl);
		searchrl = (RelativeLayout) v.findViewById(R.id.searchrl);
		clearbtn = (ImageView) v.findViewById(R.id.clearbtn);

		btnGo = (TextView) v.findViewById(R.id.farmer_lsit_goBtn);
		btnGo.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_goFilterText()));

		btnClear = (TextView) v.findViewById(R.id.farmer_lsit_ClearBtn);
		btnClear.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_clearFilterText()));

		searchrl.setVisibility(View.GONE);
		cropSearch.setOnClickListener(this);
		stateSearch.setOnClickListener(this);
		mandalSearch.setOnClickListener(this);
		districtSearch.setOnClickListener(this);
		searchbtn.setOnClickListener(this);
		clearbtn.setOnClickListener(this);
		// Only the state, district and taluka fields get watchers, because each has child fields
		// to clear when it changes; village has nothing below it.
		stateSearch.addTextChangedListener(stateChanged);
		districtSearch.addTextChangedListener(districtChanged);
		mandalSearch.addTextChangedListener(mandalChanged);
		locationSearch.setOnClickListener(this);
		radiusSearch.setOnClickListener(this);
		btnGo.setOnClickListener(this);
		btnClear.setOnClickListener(this);

		list = (RecyclerView) v.findViewById(R.id.list);
		// setHasFixedSize tells RecyclerView that item changes do not resize the list view itself,
		// so it can skip relayout of the container.
		list.setHasFixedSize(true);

		LinearLayoutManager layoutManger = new LinearLayoutManager(getActivity());
		layoutManger.setOrientation(LinearLayoutManager.VERTICAL);
		list.setLayoutManager(layoutManger);

		fastScroller = (FastScroller) v.findViewById(R.id.fastscroll);
		draftList = new ArrayList<>();

		try{

			dynamicColumnnames = new StringBuilder();
			String getColunNames = "";
			// Retailer lists use the Dealer column set; every other type passes its own name to
			// the column query.
			if(farmerType.equals("Retailer")){
				getColunNames = Queries.getInstance().gettingDraftColunNames("Dealer");

			}else{
				getColunNames = Queries.getInstance().gettingDraftColunNames(farmerType);

			}
			attributesArry = GetDataFromDB.getInstance().getDynanicFieldsFirDraft(getColunNames);
		
			// Builds the select list from the dynamic fields, then appends the coordinate columns;
			// fields with columns Name and Mobile give Name,Mobile,Latitude,Longitude, and no
			// dynamic fields give just Latitude,Longitude.
			for(int i=0;i<attributesArry.size();i++){
				dynamicColumnnames.append(attributesArry.get(i).getDbColumnName() + ",");
			}
			dynamicColumnnames.append("Latitude"+",");
			dynamicColumnnames.append("Longitude");

			query = dynamicColumnnames.toString();
			
			// Adapter over draftList, so later changes to draftList show after
			// notifyDataSetChanged without building a new adapter.
			mAdapter = new AddFarmerDraftListAdapter(mContext, draftList, farmerType, "0", isFrom,
					((DraftList) getActivity()).segmentId,
					((DraftList) getActivity()).isFromSelfAssignment,
					((DraftList) getActivity()).isFromTestmonial,
					((DraftList) getActivity()).isFromFeedBack,
					((DraftList) getActivity()).isFromSurvey
			);
			list.setAdapter(mAdapter);
			fastScroller.setRecyclerView(list);

			DataBaseHandler dataBaseHandler = DataBaseHandler.getInstance();
			// One database handle serves both counts and is closed in finally even if a count
			// query throws; a failed query leaves the counts at 0, which makes the
			// count-over-threshold test false.
			SQLiteDatabase db_read = dataBaseHandler.openDatabase();
			try{
				farmersThreshold = GetDataFromDB.getInstance().getTotalFarmersCount(db_read,Queries.getInstance().getFarmersThreshold());
				farmersCount = GetDataFromDB.getInstance().getTotalFarmersCount(db_read,Queries.getInstance().getTotalFarmersCount("1"));
			}catch (Exception e){}
			finally {
				dataBaseHandler.closeDatabase();
			}

			// Example: a threshold of 500 with 800 stored farmers puts "more than 500" in the
			// loader text.
			if (farmersCount>farmersThreshold){
				loadertxt.setText("Farmers count is more than "+farmersThreshold+", please wait while loading data...");
			}

			// First page: start -1 and limit 50 pass through LoadDataTask to Queries unchanged.
			loadMore("-1","50");
		}catch (Exception e){
			PLog.e(TAG,e);
		}
	}


	/**
	 * Shows the adapter's loading row before the background load so the list is not blank
	 * meanwhile. Both arguments are numeric strings that LoadDataTask parses, and a non-numeric
	 * one throws NumberFormatException on the background thread.
	 */
	private void loadMore(String startId,String limit){
		mAdapter.showLoading(true);
		mAdapter.notifyDataSetChanged();
		new LoadDataTask().execute(startId,limit);
	}


	/**
	 * Loads one page of records for farmerType on a background thread, optionally narrowed by a
	 * keyword, and hands the rows to the UI on completion. Its arguments are start, limit and an
	 * optional keyword, all as strings.
	 */
	private class LoadDataTask extends AsyncTask<String, Void, Void> {

		List<DashboardListModel> data = new ArrayList<DashboardListModel>();
		String keyword=null;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is built once and reused by every run of this task; the isFinishing check
			// keeps it from showing on an activity that is closing.
			createProgressDialog("Please wait");
			if (dialog != null && !getActivity().isFinishing()) {
				dialog.show();
			}
		}

		@Override
		protected Void doInBackground(String... start_limit) {
			int start =  Integer.parseInt(start_limit[0]);
			int limit=  Integer.parseInt(start_limit[1]);
			// the third parameter, the search keyword, is optional
			try{
				keyword = start_limit[2];
			}catch (IndexOutOfBoundsException e){

			}

			// Without a keyword the rows come from the bind query; with one, getFarmersByKeyword
			// narrows the same query. Farmer uses the PJP query dated today, Planter passes 8 and
			// Village 4, and any other farmerType leaves data empty.
			if(TextUtils.isEmpty(keyword)){
				if (farmerType.equalsIgnoreCase("Farmer")) {
					data = GetDataFromDB.getInstance().getFarmerBindDataDynamic1(
							Queries.getInstance().getDashboardDataWithPJP(query, "1", start,limit,UtilDeclarations.getDateMMDDYYYY()), true);

				}
				else if (farmerType.equalsIgnoreCase("Planter")) {
					data = GetDataFromDB.getInstance().getFarmerBindDataDynamic1(
							Queries.getInstance().getDashboardData(query, "8", start, limit), true);
				}
				else if (farmerType.equalsIgnoreCase("Village")) {
					data = GetDataFromDB.getInstance().getFarmerBindDataDynamic1(
							Queries.getInstance().getDashboardData(query, "4", start, limit), true);
				}
			}else{
				if (farmerType.equalsIgnoreCase("Farmer")) {
					data = GetDataFromDB.getInstance().getFarmersByKeyword(
							Queries.getInstance().getDashboardDataWithPJP(query, "1", start,limit,UtilDeclarations.getDateMMDDYYYY()),keyword);

				}
				else if (farmerType.equalsIgnoreCase("Planter")) {
					data = GetDataFromDB.getInstance().getFarmersByKeyword(
							Queries.getInstance().getDashboardData(query, "8", start, limit),keyword);
				}
				else if (farmerType.equalsIgnoreCase("Village")) {
					data = GetDataFromDB.getInstance().getFarmersByKeyword(
							Queries.getInstance().getDashboardData(query, "4", start, limit),keyword );
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(dialog!=null){
				if(dialog.isShowing())
					dialog.dismiss();
			}

			// keyword stays null when only two arguments were passed, so the plain page refresh
			// runs; a keyword result instead restores the views that the search button hid.
			if(TextUtils.isEmpty(keyword)){
				refreshAdapter(data);
			}else{
				resetDataAndNofityAdapter(data);
			}
		}

	}

	/**
	 * Home closes the host activity; the filter item toggles the filter panel and swaps its icon
	 * to match. Other items go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				mActivity.finish();
				return true;

			case R.id.filter_cis:
				if (filters.getVisibility() == View.GONE)
				{
					filters.setVisibility(View.VISIBLE);
					item.setIcon(R.drawable.ic_filter_release_24);
				}
				else if(filters.getVisibility() == View.VISIBLE)
				{
					filters.setVisibility(View.GONE);
					item.setIcon(R.drawable.ic_filter_24);
				}

				return true;

		    default:
			    return super.onOptionsItemSelected(item);
		}
		
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.farmer_retailer_search, menu);
		optionsMenu = menu;

		// The menu can be inflated again after the panel was opened, so the filter icon is set to
		// the released state when the panel is already visible.
		if(filters.getVisibility() == View.VISIBLE){
			filterItem = optionsMenu.findItem(R.id.filter_cis);
			filterItem.setIcon(R.drawable.ic_filter_release_24);

		}
		searchMenuItem = optionsMenu.findItem(R.id.search_cis);

		// SearchView setup is skipped when the menu item has no action view.
		SearchManager searchManager = (SearchManager) mActivity.getSystemService(Context.SEARCH_SERVICE);
		final SearchView searchViewOptions = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
		if(searchViewOptions!=null){
			searchViewOptions.setSearchableInfo(searchManager.getSearchableInfo(mActivity.getComponentName()));
			searchViewOptions.setIconifiedByDefault(false);
		}
		// Expanding or collapsing the search item clears the adapter filter and the query text, so
		// the full loaded list shows again each time.
		MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				if(mAdapter!=null){
					mAdapter.getFilter().filter("");
					searchViewOptions.setQuery(Astat.KEY_EMPTY, false);


				}
				return true; // Return true to collapse action view
			}

			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				if(mAdapter!=null){
					mAdapter.getFilter().filter("");
					searchViewOptions.setQuery(Astat.KEY_EMPTY, false);

				}

					return true;
			}
		});

		
		// Each keystroke and each submit filter the adapter's loaded rows in memory; neither
		// queries the database.
		if(searchViewOptions!=null) searchViewOptions.setOnQueryTextListener(new SearchView.OnQueryTextListener()
		{
			@Override
			public boolean onQueryTextChange(String newText)
			{
				if (mAdapter != null)
					mAdapter.getFilter().filter(newText);
				return true;
			}

			@Override
			public boolean onQueryTextSubmit(String query)
			{
				if (mAdapter != null)
					mAdapter.getFilter().filter(query);
				return true;
			}
		});

	}

	
	
	/**
	 * Routes clicks: keyword search and its clear button, one popup per filter field, and the Go
	 * and Clear filter buttons.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.searchbtn:
				// Concatenation turns the Editable into a String; an empty box shows a toast and
				// stops here.
				String keyword = ""+ searchkeyword.getText();

				if(TextUtils.isEmpty(keyword)){
					Toast.makeText(getActivity(),"Please enter your search keyword and click on button",Toast.LENGTH_SHORT).show();
					return;
				}

				// Large data sets search the database: the keyboard, list and scroller are hidden
				// and the button disabled until resetDataAndNofityAdapter undoes this after
				// LoadDataTask finishes. Smaller ones filter the loaded rows in memory.
				if (farmersCount > farmersThreshold) {

					InputMethodManager inputManager = (InputMethodManager)
							getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

					inputManager.hideSoftInputFromWindow(searchbtn.getWindowToken(),
							0);
					list.setVisibility(View.GONE);
					fastScroller.setVisibility(View.GONE);
					clearbtn.setVisibility(View.GONE);
					searchbtn.setEnabled(false);
					// Start -1 and limit 0 go to Queries, with the keyword as the third argument.
					new LoadDataTask().execute("-1","0",keyword);
				} else {
					mAdapter.getFilter().filter(keyword);
				}
				break;
			case R.id.clearbtn:
				// Clearing the keyword reloads the unfiltered list: above the threshold a 50-row
				// page loads, otherwise the threshold itself is the limit, so a threshold of 500
				// with 300 farmers loads up to 500 rows.
				searchkeyword.setText(null);
				clearbtn.setVisibility(View.GONE);

				if (farmersCount>farmersThreshold){
					loadMore("-1","50");
				}else{
					loadMore("-1",farmersThreshold+"");
				}
				
				break;
			case R.id.ed_CropSearch:
				try
				{
					// The popup receives the clicked field and tvCropId so the chosen name and id
					// can be written back; its window animation and hidden keyboard are set after
					// creation.
					ListPopupOne flm = new ListPopupOne(getActivity(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())+ " " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cropFilterText()),
							Queries.getInstance().getCropNames(), v, tvCropId);
					flm.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					flm.show();
					flm.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				}
				catch (Exception e)
				{
					PLog.e("FarmersSearchFragment", e);
				}
				break;
			case R.id.ed_stateSearch:

				try
				{
					ListPopupOne flm = new ListPopupOne(getActivity(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())+ " " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_stateText()),
							Queries.getInstance().gettingStates(), v, tvStateId);
					flm.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					flm.show();
					flm.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				}
				catch (Exception e)
				{
					PLog.e(TAG, e);
				}
				break;
			case R.id.ed_districtSearch:

				// District choices are listed by state id, so the popup opens only once a state is
				// selected; otherwise a toast asks for the state.
				if (tvStateId.getText().toString().length() != 0)
				{
					try
					{
						ListPopupOne flm = new ListPopupOne(getActivity(),  GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_districtText()),
								Queries.getInstance().gettingDistricts(tvStateId.getText().toString()), v, tvDistrictId);
						flm.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						flm.show();
						flm.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}
					catch (Exception e)
					{
						PLog.e(TAG, e);
					}
				}
				else
				{
					Toast.makeText(getActivity().getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelStateFilter()), Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.ed_mandalSearch:

				// Taluka choices are listed by district id and need both the state and district
				// ids.
				if (tvDistrictId.getText().toString().length() != 0 && tvStateId.getText().toString().length() != 0)
				{
					try
					{
						ListPopupOne flm = new ListPopupOne(getActivity(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())+ " " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_talukaFilterText()),
								Queries.getInstance().gettingMandals(tvDistrictId.getText().toString()), v, tvMandalId);
						flm.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						flm.show();
						flm.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}
					catch (Exception e)
					{
						PLog.e(TAG, e);
					}

				}
				else
				{
					Toast.makeText(getActivity().getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelDistrictFilter()), Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.ed_LocationSearch:
				// Village choices are listed by taluka id and need all three parent ids.
				if (tvMandalId.getText().toString().length() != 0 && tvDistrictId.getText().toString().length() != 0 && tvStateId.getText().toString().length() != 0)
				{
					try
					{
						ListPopupOne flm = new ListPopupOne(getActivity(),  GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())+ " " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_villageText()),
								Queries.getInstance().gettinVillages(tvMandalId.getText().toString()), v, tvLocationId);
						flm.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						flm.show();
						flm.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}
					catch (Exception e)
					{
						PLog.e(TAG, e);
					}
				}
				else
				{
					Toast.makeText(getActivity().getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelMandalFilter()), Toast.LENGTH_LONG).show();
				}
				break;

			// No popup for the radius; its text is read later as a distance in kilometres.
			case R.id.ed_RadiusSearch:
				break;
			case R.id.farmer_lsit_goBtn:

				// Each fragment is set only when its id is present, and the village fragment also
				// needs the village name text. Example: state id 12 gives " and fm.StateID = 12".
				// The village id is wrapped in quotes; the other ids are not.
				if(tvCropId.getText().toString().length()!=0){
					addCropQuery = " and fcm.cropId = " + tvCropId.getText().toString();
				}if(tvStateId.getText().toString().length()!=0){
					addStateQuery = " and fm.StateID = " + tvStateId.getText().toString();
				}if(tvDistrictId.getText().toString().length()!=0){
					addDistrictQuery = " and fm.DistrictID = " + tvDistrictId.getText().toString();
				}if(tvMandalId.getText().toString().length()!=0){
					addTalukaQuery = " and fm.MandalID= " + tvMandalId.getText().toString();
				}if(tvLocationId.getText().toString().length()!=0 && locationSearch.getText().toString().length() != 0){
					addLocationQuery = " and (fm.VillageId = " + "'"+tvLocationId.getText().toString()+"'" + ")";
				}
				// Old rows are cleared and the list hidden before the search so stale results do
				// not show; SearchDataTask shows the list again.
				searchrl.setVisibility(View.GONE);
				draftList.clear();
				mAdapter.notifyDataSetChanged();
				list.setVisibility(View.GONE);
				fastScroller.setVisibility(View.GONE);
				// The current column list is the task argument.
				new SearchDataTask().execute(new String[] { dynamicColumnnames.toString() });
				break;
			case R.id.farmer_lsit_ClearBtn:

				// Clearing the parent fields fires the text watchers, which clear the child fields
				// again; the hints are then reset from the label table.
				cropSearch.setText("");
				stateSearch.setText("");
				districtSearch.setText("");
				mandalSearch.setText("");
				locationSearch.setText("");
				radiusSearch.setText("");

				cropSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cropFilterText()));
				stateSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_stateFilterText()));
				districtSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_districtFilterText()));
				mandalSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_talukaFilterText()));
				locationSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_villageFilterText()));
				radiusSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_radiusFilterText()));

				tvStateId.setText("");
				tvCropId.setText("");
				tvDistrictId.setText("");
				tvMandalId.setText("");
				tvLocationId.setText("");

				try{
					// query is restored to the plain column list, and a fresh 50-row page loads
					// regardless of the threshold.
					query = dynamicColumnnames.toString();
					draftList.clear();
					new ArrayList<DashboardListModel>();
					fastScroller.setRecyclerView(list);
					loadMore("-1","50");

				}catch (Exception e){
					PLog.e(TAG,e);
				}

				break;

			default:
				break;
		}

	}


	/**
	 * Keeps the location hierarchy consistent: when the state text changes, the district, taluka
	 * and village names and ids are cleared so none stays from the old state. The compare ignores
	 * case, so a change of letter case alone keeps the children.
	 */
	private TextWatcher stateChanged = new TextWatcher()
	{
		String beforeState;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			// Snapshot taken before each edit; afterTextChanged compares against it.
			beforeState = s.toString();

		}

		@Override
		public void afterTextChanged(Editable s)
		{
			if (!beforeState.equalsIgnoreCase(s.toString()))
			{
				tvDistrictId.setText("");
				districtSearch.setText("");
				tvMandalId.setText("");
				mandalSearch.setText("");
				tvLocationId.setText("");
				locationSearch.setText("");
			}
		}
	};

	/**
	 * Same rule one level down: a new district clears taluka and village.
	 */
	private TextWatcher districtChanged = new TextWatcher()
	{
		String beforeDistrict;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			beforeDistrict = s.toString();
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			if (!beforeDistrict.equalsIgnoreCase(s.toString()))
			{
				tvMandalId.setText("");
				mandalSearch.setText("");
				tvLocationId.setText("");
				locationSearch.setText("");
			}

		}
	};

	/**
	 * A new taluka clears only the village name and id.
	 */
	private TextWatcher mandalChanged = new TextWatcher()
	{

		String beforeMandal;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

			beforeMandal = s.toString();
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			if (!beforeMandal.equalsIgnoreCase(s.toString()))
			{
				tvLocationId.setText("");
				locationSearch.setText("");
			}
		}
	};


	/**
	 * Runs the filter search built from the add*Query fragments on a background thread, then shows
	 * the rows. If a radius was entered, it starts the location lookup that narrows them further.
	 */
	private class SearchDataTask extends AsyncTask<String, Void, Void>
	{
		List<DashboardListModel> data = new ArrayList<DashboardListModel>();

		@Override
		protected Void doInBackground(String... dynamicQueryParams)
		{
			String columnNames=dynamicQueryParams[0];

			if (farmerType.equalsIgnoreCase("Farmer"))
			{
				// Only Farmer searches switch to the query that requires coordinates when a radius
				// is entered; Planter passes 8 and Village 4, and any other type returns no rows.
				if(radiusSearch.getText().toString() != null && radiusSearch.getText().toString().length() > 0){
					data = GetDataFromDB.getInstance().getFarmerBindDataDynamic1(Queries.getInstance().searchQueryLatLongNotNull(columnNames,addCropQuery, addStateQuery, addDistrictQuery, addTalukaQuery, addLocationQuery, addRadiusQuery, "1"), true);
				}else{
					data = GetDataFromDB.getInstance().getFarmerBindDataDynamic1(Queries.getInstance().searchQuery(columnNames,addCropQuery, addStateQuery, addDistrictQuery, addTalukaQuery, addLocationQuery, addRadiusQuery, "1"), true);
				}
			}
			else if (farmerType.equalsIgnoreCase("Planter"))
			{
				data = GetDataFromDB.getInstance().getFarmerBindDataDynamic1(Queries.getInstance().searchQuery(columnNames,addCropQuery, addStateQuery, addDistrictQuery, addTalukaQuery, addLocationQuery, addRadiusQuery, "8"), true);
			}
			else if (farmerType.equalsIgnoreCase("Village"))
			{
				data = GetDataFromDB.getInstance().getFarmerBindDataDynamic1(Queries.getInstance().searchQuery(columnNames,addCropQuery, addStateQuery, addDistrictQuery, addTalukaQuery, addLocationQuery, addRadiusQuery, "4"), true);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// Results replace draftList's contents, and the list and scroller that Go hid are
			// shown again.
			draftList.clear();
			draftList.addAll(data);
			list.setVisibility(View.VISIBLE);
			fastScroller.setVisibility(View.VISIBLE);

			try
			{
				// With a radius and rows found, hasLocation is reset and fetchLocation gets a fix
				// whose callback runs disPlayRadiusData on these rows. With no rows, a toast
				// reports that nothing is available.
				if(radiusSearch.getText().toString() != null && radiusSearch.getText().toString().length() > 0){
					try
					{

						hasLocation = false;

						if((draftList != null && draftList.size() > 0)) {

							fetchLocation();

						}else{
							Toast.makeText(getActivity().getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()), Toast.LENGTH_LONG).show();
							try{
								if ((draftList != null && draftList.size() > 0))
								{
									mAdapter = new AddFarmerDraftListAdapter(mContext, draftList, farmerType, "0", isFrom,
											((DraftList) getActivity()).segmentId,
											((DraftList) getActivity()).isFromSelfAssignment,
											((DraftList) getActivity()).isFromTestmonial,
											((DraftList) getActivity()).isFromFeedBack,
											((DraftList) getActivity()).isFromSurvey
									);
									list.setAdapter(mAdapter);
								}
								else
								{
									Toast.makeText(getActivity().getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()), Toast.LENGTH_SHORT).show();
								}
							}catch (Exception e) {
								e.printStackTrace();
								PLog.e(TAG,e);
							}
						}
					}catch(Exception e){
						PLog.e(TAG,e);
					}
				} else 
				{
					// Without a radius, a new adapter is built over draftList and attached in
					// place of the one from initialization.
					mAdapter = new AddFarmerDraftListAdapter(mContext, draftList, farmerType, "0", isFrom,
							((DraftList) getActivity()).segmentId,
							((DraftList) getActivity()).isFromSelfAssignment,
							((DraftList) getActivity()).isFromTestmonial,
							((DraftList) getActivity()).isFromFeedBack,
							((DraftList) getActivity()).isFromSurvey
					);
					list.setAdapter(mAdapter);
				}
				// These resets sit inside the try, so they run only when the steps above complete.
				fastScroller.setRecyclerView(list);
				addCropQuery = "";
				addStateQuery = "";
				addDistrictQuery = "";
				addTalukaQuery = "";
				addLocationQuery = "";
				addRadiusQuery = "";
			}
			catch (Exception e)
			{
				PLog.e(TAG, e);
			}
		}
	}

	/**
	 * Waits on a background thread for a location fix or the user's cancel. It then shows the
	 * draftList rows within the entered radius through a new adapter on tempGrowersList, or offers
	 * a retry when no coordinates arrived.
	 */
	private class LocationControl extends AsyncTask<Context, Void, Void>
	{
		private final ProgressDialog dialog = new ProgressDialog(getActivity());

		@Override
		protected void onPreExecute()
		{
			dialog.setMessage(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_gettLocationPWDialog()));
			// Cancel sets hasLocation so the polling loop ends; the coordinates may still be null
			// then, which leads to locationNotFound.
			dialog.setButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_gpsCancelButton()), new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int which)
				{

					dialog.dismiss();
					hasLocation = true;

				}
			});
			dialog.show();
		}

		@Override
		protected Void doInBackground(Context... params)
		{
			// waits until a location arrives or the user cancels
			while (hasLocation == false)
			{
				try
				{
					// The flag is checked once per second, so the task ends up to a second after
					// it is set.
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
					PLog.e(TAG, e);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused)
		{
			// Both coordinates must be set to filter; otherwise the retry dialog from
			// locationNotFound opens.
			if (dbllatitude != null && dbllongitude != null)
			{
				if (dialog.isShowing())
					dialog.dismiss();
				tempGrowersList = new ArrayList<DashboardListModel>();
				// An empty radius field leaves the limit at 0.0, so only rows at a rounded
				// distance of 0 pass.
				Double dblRadiusSearchText = 0.0;
				if (radiusSearch != null)
				{
					if (radiusSearch.getText().toString().length() > 0)
					{
						dblRadiusSearchText = Double.parseDouble(radiusSearch.getText().toString());
					}

				}
				tempGrowersList.clear();
				for (int i = 0; i < draftList.size(); i++)
				{

					DashboardListModel locator = draftList.get(i);

					// This check tests latitude for null and empty text and longitude for the text
					// NULL; disPlayRadiusData applies the fuller check.
					if (!(locator.getLatitude() == null) && !(locator.getLangitude().equalsIgnoreCase("NULL")) && locator.getLatitude().length() > 0)
					{
						Double latlongDistance = distance(dbllatitude, dbllongitude, Double.valueOf(Double.parseDouble(locator.getLatitude())), Double.valueOf(Double.parseDouble(locator.getLangitude())), 'K');
						// The limit is inclusive: with radius 10, a row at exactly 10.0 km stays.
						if (latlongDistance <= dblRadiusSearchText)
						{
							tempGrowersList.add(locator);
						}
					}
				}
				if (tempGrowersList.size() > 0)
				{
					mAdapter = new AddFarmerDraftListAdapter(mContext, tempGrowersList, farmerType, "0", isFrom,
							((DraftList) getActivity()).segmentId,
							((DraftList) getActivity()).isFromSelfAssignment,
							((DraftList) getActivity()).isFromTestmonial,
							((DraftList) getActivity()).isFromFeedBack,
							((DraftList) getActivity()).isFromSurvey
					);
					list.setAdapter(mAdapter);
				}
				else
				{
					Toast.makeText(getActivity().getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()), Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				if (dialog.isShowing())
					dialog.dismiss();
				locationNotFound();
			}
		}
	}

	/**
	 * Great-circle distance by the spherical law of cosines: the cosine of the central angle comes
	 * from both latitudes and the longitude difference, and acos gives the angle. One degree
	 * counts as 60 nautical miles times 1.1515 to reach statute miles. Example: points one degree
	 * of latitude apart give 69.09 miles, which K turns into 111.19 km.
	 */
	public double distance(Double lat1, Double lon1, Double lat2, Double lon2, char unit)
	{
		double theta = lon1 - lon2;
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
		dist = Math.acos(dist);
		dist = rad2deg(dist);
		dist = dist * 60 * 1.1515;
		// K gives kilometres, N nautical miles and M metres; any other unit character leaves
		// statute miles.
		if (unit == 'K' || unit == 'k')
		{
			dist = dist * 1.609344;
		}
		else if (unit == 'N' || unit == 'n')
		{
			dist = dist * 0.8684;
		}
		else if (unit == 'M' || unit == 'm')
		{
			dist = dist * 1609.344;
		}
		// Rounds to at most two decimals through twoDForm, whose US symbols keep a dot separator
		// that parseDouble accepts.
		return (Double.parseDouble(twoDForm.format(dist)));
	}

	/**
	 * Input filter that checks the field's current text against a pattern sized by the two counts.
	 */
	class DecimalDigitsInputFilter implements InputFilter
	{
		Pattern mPattern;

		public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero)
		{
			// Each count is reduced by one in its quantifier: digitsBeforeZero 5 and
			// digitsAfterZero 3 allow up to 4 digits before the dot and 2 after. The empty
			// alternative between the two bars also matches an empty string.
			mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
		{
			// The match is tested on dest, the text before this edit, not on the result; returning
			// an empty string drops the inserted characters, and returning null keeps them.
			if (!mPattern.matcher(dest).matches())
			{
				return "";
			}
			return null;
		}
	}

	/**
	 * LocationManager callback that stores a fix and sets hasLocation, which ends
	 * LocationControl's wait.
	 */
	public class MyLocationListener implements LocationListener
	{

		public void onLocationChanged(Location loc)
		{

			// A null location is ignored and the wait continues.
			if (loc != null)
			{
				dbllatitude = loc.getLatitude();
				dbllongitude = loc.getLongitude();
				hasLocation = true;
			}
		}

		@Override
		public void onProviderDisabled(String provider)
		{

		}

		@Override
		public void onProviderEnabled(String provider)
		{

			Toast.makeText(getActivity().getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_gpsEnabledAlert()), Toast.LENGTH_SHORT).show();

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras)
		{


		}



	}


	/**
	 * Handles the four actions registered in onCreate: a granted permission or a GPS-on result
	 * retries fetchLocation, while a denial or GPS left off shows the matching LocationUtils
	 * dialog.
	 */
	private class LocalBroadcastReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if(intent.getAction().equalsIgnoreCase("android.intent.action.FarmerSearchLocationPermissionGranted"))
			{
				fetchLocation();
			}
			else if(intent.getAction().equalsIgnoreCase("android.intent.action.FarmerSearchLocationPermissionDenied"))
			{
				mLocationUtils.showDialog(getActivity(), "PermissionDenied");
			}
			else if(intent.getAction().equalsIgnoreCase("android.intent.action.FarmerSearchGPSTurnedOnResult"))
			{
				fetchLocation();
			}
			else if(intent.getAction().equalsIgnoreCase("android.intent.action.FarmerSearchGPSNotTurnedOnResult"))
			{
				mLocationUtils.showDialog(getActivity(), "GPSNotTurnedOn");
			}
		}
	}



    public void onDestroy(){
		super.onDestroy();
		// Pairs with the registration in onCreate, using mContext, the activity stored there.
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mLocalBroadcastReceiver);

	}




	/**
	 * Non-cancelable dialog whose OK opens the security settings screen and finishes the host
	 * activity.
	 */
	private void enableGPS()
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		final String message = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_notAbleCaptureGPSAlert());

		builder
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface d, int id)
					{
						Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
						startActivity(intent);
						getActivity().finish();
					}
				});
		builder.show();

	}

	/**
	 * Degrees to radians, so 180 gives pi.
	 */
	private double deg2rad(double deg)
	{
		return (deg * Math.PI / 180.0);
	}

	private double rad2deg(double rad)
	{
		return (rad * 180.0 / Math.PI);
	}

	/**
	 * "#.##" keeps up to two decimals and drops trailing zeros, so 111.1896 formats as 111.19 and
	 * 5.0 as 5; the instance is static and shared by all fragments.
	 */
	public static DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

	/**
	 * Factory that stores farmerType in the arguments bundle that onCreate reads.
	 */
	public static FarmersSearchFragment newInstance(String farmerType)
	{
		FarmersSearchFragment mFragment = new FarmersSearchFragment();
		Bundle bundle = new Bundle();
		bundle.putString("farmerType", farmerType);
		mFragment.setArguments(bundle);
		return mFragment;
	}


	/**
	 * Shown when no coordinates are available: OK starts a new lookup, and Cancel only closes the
	 * dialog, leaving the list unfiltered by radius.
	 */
	public void locationNotFound()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		String message = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_notAbleCaptureGPSAlert());

		builder
		        .setMessage(message)
		        .setCancelable(false)
		        .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_gpsOKButton()), new DialogInterface.OnClickListener()
		        {
			        public void onClick(DialogInterface d, int id)
			        {
				        // A new location request is made, and its result filters the list.
				        hasLocation = false;
				        fetchLocation();
			        }
		        })
		        .setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_gpsCancelButton()), new DialogInterface.OnClickListener()
		        {
			        @Override
			        public void onClick(DialogInterface d, int which)
			        {

			        }
		        });
		builder.show();
		
		

	}

	/**
	 * Filters draftList in place to the rows within the entered radius of the stored coordinates,
	 * then rebuilds the adapter over it. Because draftList itself is replaced, a second call works
	 * on the already narrowed rows. Example: radius 10 keeps a row 3.2 km away and drops one 12.5
	 * km away.
	 */
	public void disPlayRadiusData()
	{
		if (dbllatitude != null && dbllongitude != null)
		{
			tempGrowersList = new ArrayList<DashboardListModel>();
			Double dblRadiusSearchText = 0.0;
			if (radiusSearch != null)
			{
				if (radiusSearch.getText().toString().length() > 0)
				{
					// An empty field leaves 0.0, so only rows at rounded distance 0 remain;
					// non-numeric text makes parseDouble throw.
					dblRadiusSearchText = Double.parseDouble(radiusSearch.getText().toString());
				}

			}
			tempGrowersList.clear();
			for (int i = 0; i < draftList.size(); i++)
			{

				DashboardListModel locator = draftList.get(i);

				// Rows with no latitude or longitude, empty latitude text or the text "NULL" as
				// either are left out of the result.
				if (!(locator.getLatitude() == null) && locator.getLangitude() != null && !(locator.getLatitude().equalsIgnoreCase("NULL")) && !(locator.getLangitude().equalsIgnoreCase("NULL")) && locator.getLatitude().length() > 0)
				{
					Double latlongDistance = distance(dbllatitude, dbllongitude, Double.valueOf(Double.parseDouble(locator.getLatitude())), Double.valueOf(Double.parseDouble(locator.getLangitude())), 'K');
					if (latlongDistance <= dblRadiusSearchText)
					{
						tempGrowersList.add(locator);
					}
				}
			}
			// draftList keeps its identity; its contents are swapped for the matches before the
			// new adapter is attached.
			draftList.clear();
			draftList.addAll(tempGrowersList);
			mAdapter = new AddFarmerDraftListAdapter(mContext, draftList, farmerType, "0", isFrom,
					((DraftList) getActivity()).segmentId,
					((DraftList) getActivity()).isFromSelfAssignment,
					((DraftList) getActivity()).isFromTestmonial,
					((DraftList) getActivity()).isFromFeedBack,
					((DraftList) getActivity()).isFromSurvey
			);
			list.setAdapter(mAdapter);
			// An empty result still replaces the list, and a toast then reports that there are no
			// items.
			if (tempGrowersList.size() == 0)
			{
				Toast.makeText(getActivity().getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()), Toast.LENGTH_SHORT).show();
			}

		}
		else
		{
			locationNotFound();
		}
	}

	/**
	 * Public entry that starts the overlay walkthrough; it relies on the options menu having been
	 * inflated.
	 */
	public void fragmentCommunication()
	{

		showOverLayWalkthrough();

	}
	
	
	/**
	 * Two-step overlay: it points at the search icon, moves to the filter icon on the first click
	 * and hides on the second. Targets are computed from screen width and icon size, not from the
	 * actual views.
	 */
	private void showOverLayWalkthrough()
	{
		Target signalTarget1 = new Target()
		{
			
			@Override
			public Point getPoint()
			{
				// x sits one icon width from the right edge, so a 1080-pixel screen with a
				// 48-pixel icon gives 1032; y is the action bar height.
				int x = UtilDeclarations.getScreenWidth() - optionsMenu.findItem(R.id.search_cis).getIcon().getIntrinsicWidth() * 1;
				int y = ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight();
				
				Point point = new Point(x, y);
				return point;
			}
		};
		
		Target signalTarget2 = new Target()
		{
			
			@Override
			public Point getPoint()
			{
				// The filter icon is taken as 2.5 icon widths in; with integer math 48*5/2 gives
				// 120, so x is 960 on a 1080-pixel screen.
				int x = UtilDeclarations.getScreenWidth() - optionsMenu.findItem(R.id.filter_cis).getIcon().getIntrinsicWidth() * 5/2;
				int y = ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight();
				
				Point point = new Point(x, y);
				return point;
			}
		};
		
		showcaseView = new ShowcaseView.Builder((Activity) mContext).setTarget(signalTarget1).setContentTitle("Search").setContentText("Click here to search ").withMaterialShowcase().setStyle(
		        R.style.CustomShowcaseTheme2).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// counter selects the step and is incremented after every click.
				switch (counter)
				{
					case 0:
						showcaseView.setTarget(signalTarget2);
						showcaseView.setContentTitle("Filter");
						showcaseView.setContentText("Click her for filter options");
						showcaseView.setButtonText("Close");
						break;
					
					case 1:
						showcaseView.hide();
						break;
				
				
				}
				counter++;
			}
		}).build();
		
		// The button reads Next for the first step, and the first click changes it to Close.
		showcaseView.setButtonText("Next");
		
		
	}



	/**
	 * Shows a non-cancelable dialog prefilled with the number. Search validates it, calls the
	 * details API and closes; an invalid number shows an inline error and keeps the dialog open.
	 */
	private void showMibileSearchDialog(String mobileNumber){
		final Dialog dialogLand = new Dialog(getActivity());

		dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogLand.setContentView(R.layout.alert_mobile_search);
		final EditText etMobile = (EditText) dialogLand
				.findViewById(R.id.etMobileNumber);

		TextView tvMobileNumber = (TextView) dialogLand
				.findViewById(R.id.tvMobileNumber);
		tvMobileNumber.setText(getResources().getString(R.string.mobile_number_not_in_market));

		etMobile.setText(mobileNumber);

		Button btnNegative = (Button) dialogLand
				.findViewById(R.id.btn_cancel_alert);
		Button btnPositive = (Button) dialogLand.findViewById(R.id.btn_search_alert);

		dialogLand.setCanceledOnTouchOutside(false);

		btnPositive.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				UtilDeclarations.hideInputKeyboard(getActivity());
				if(isValidMobileNumber(etMobile.getText().toString()))
				{
					callMobileDetailsApi(etMobile.getText().toString());
					dialogLand.dismiss();
				}
				else
				{
					etMobile.setError("Please enter 10 digit mobile number");
				}
			}
		});

		btnNegative.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				UtilDeclarations.hideInputKeyboard(getActivity());
				dialogLand.dismiss();

			}
		});
		dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialogLand.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dialogLand.setCancelable(false);
		dialogLand.setCanceledOnTouchOutside(false);
		dialogLand.show();
		dialogLand.getWindow().setGravity(Gravity.CENTER);


	}

	/**
	 * Callback for the mobile details request: errors and responses of five characters or fewer
	 * are ignored. A non-zero DataCount parses the first Data element with Gson and shows it, and
	 * a zero count shows the no-data dialog. Parse failures, including a missing key, are logged.
	 */
	private OnCompleteListener getFarmerDetails = new OnCompleteListener() {
		@Override
		public void onComplete(String response, Exception e) {

			if (e == null) {
				if (response != null && response.length() > 5) {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(response);
						if (jsonObject.getInt("DataCount") != 0) {
							JSONArray jsonArray = jsonObject.getJSONArray("Data");
							if (jsonArray != null) {
								if (jsonArray.length() > 0) {
									jsonArray = jsonObject.getJSONArray("Data");
									String farmerString = jsonArray.getString(0);
									FarmerMobileDetails farmerMobileDetails = new Gson().fromJson(new StringReader(farmerString), FarmerMobileDetails.class);
									showDetailsDialog(farmerMobileDetails);
								}
							}
						} else {
							showNoDataAvailableDialog("No Farmer data found.");
						}
					} catch (Exception e1) {
						PLog.e(" Get User details", e1, 0);
					}
				}
			}
		}
	};

	private void fetchLocation() {
		// Without permission a request is made, and its outcome arrives as one of the broadcasts
		// LocalBroadcastReceiver handles, which calls this again. With permission, FetchLocation
		// reports a LocationInfo whose coordinates are stored before disPlayRadiusData filters the
		// list; the timeout and plain Location callbacks do nothing.
		if(!mLocationUtils.checkPermissions(getActivity()))
		{
			mLocationUtils.requestPermissions(getActivity());
		}
		else
		{
			try
			{
				new FetchLocation(getActivity(), false, new OnLocationFoundListener()
				{
                    @Override
					public void onLocationFound(LocationInfo locationInfo)
					{
						dbllatitude = locationInfo.getLatitude();
						dbllongitude = locationInfo.getLongitude();
						disPlayRadiusData();
					}

					@Override
					public void onTimerTimeOut() {

					}

					@Override
					public void onLocationFound(Location location) {

					}



				},TAG);

			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}


	/**
	 * Only the length is tested: exactly ten characters.
	 */
	private boolean isValidMobileNumber(String mobileNumber)
	{
		return !mobileNumber.isEmpty() && mobileNumber.length() == 10;
	}

	/**
	 * Cancelable dialog with name, mobile, territory and village text and a profile image. Picasso
	 * loads the image at 150 by 150, skips the memory cache and shows a placeholder until it
	 * arrives.
	 */
	private void showDetailsDialog(FarmerMobileDetails farmerMobileDetails)
	{
		final Dialog dialogLand = new Dialog(getActivity());

		dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogLand.setContentView(R.layout.alert_farmer_mobile_details);
		TextView tvDetails = (TextView) dialogLand.findViewById(R.id.tvFarmerName);
		ImageView imgProfile = (ImageView) dialogLand.findViewById(R.id.imgFarmerProfile);
		Button ok = (Button) dialogLand
				.findViewById(R.id.btn_ok_alert);


		tvDetails.setText(getResources().getString(R.string.pmc_reg_farmer_name) + " : " + farmerMobileDetails.getFarmerName()
				+ "\n\n" + getResources().getString(R.string.pmc_reg_mobile_no) + " : " + farmerMobileDetails.getMobile()
				+"\n\nTerritoyName : "+farmerMobileDetails.getTerritoryName()
				+"\n\nVillageName : "+farmerMobileDetails.getVillageName());
		Picasso.with(getActivity()).load(farmerMobileDetails.getImagePath())
				.resize(150, 150).skipMemoryCache().placeholder(getResources().getDrawable(R.drawable.ic_user_pic)).into(imgProfile);


		ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialogLand.dismiss();
			}
		});
		dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialogLand.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dialogLand.setCancelable(true);
		dialogLand.setCanceledOnTouchOutside(true);
		dialogLand.show();
		dialogLand.getWindow().setGravity(Gravity.CENTER);
	}

	/**
	 * Opens the mobile search dialog for a MobileSearch action, with its MobileNumber extra as the
	 * prefilled text.
	 */
	private BroadcastReceiver mobileSearchReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("MobileSearch")) {
				String mobileNumber = intent.getStringExtra("MobileNumber");
				showMibileSearchDialog(mobileNumber);

			}
		}
	};


	/**
	 * The number is appended after "=" to the details URL, as in the base URL followed by
	 * "=1234567890"; the response goes to getFarmerDetails.
	 */
	private void callMobileDetailsApi(String mobileNumber) {
		SendRequestToServerAsync sendRequestToServerAsync = new SendRequestToServerAsync(getActivity(), getFarmerDetails,
				null, ConstantsPMC.getInstance().getMobileDetailsUrl()+"="+mobileNumber, true);
		sendRequestToServerAsync.execute();
	}

	/**
	 * Single OK dialog whose text is enlarged on tablets.
	 */
	private void showNoDataAvailableDialog(String message){
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());

		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface d, int id)
					{

						d.dismiss();


					}

				});
		android.app.AlertDialog alert = builder.show();
		if (UtilDeclarations.isTablet(getActivity())) {
			UtilDeclarations.makeTabletDialogTextlarge(alert);
		}

	}

	/**
	 * Same dialog shape as showNoDataAvailableDialog.
	 */
	private void showAlertDialog(String message){
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());

		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface d, int id)
					{
						d.dismiss();
					}

				});
		android.app.AlertDialog alert = builder.show();
		if (UtilDeclarations.isTablet(getActivity())) {
			UtilDeclarations.makeTabletDialogTextlarge(alert);
		}

	}

	/**
	 * Progress dialog shared by every LoadDataTask; createProgressDialog builds it once, so it
	 * keeps the message it was first given.
	 */
	Dialog dialog;
	private TextView dialogMsgTxtview;


	/**
	 * Replaces the shown rows with a loaded page, hides the loading row, and shows either the list
	 * or the no-data view; the scroller is shown only when rows exist.
	 */
	private void refreshAdapter(List<DashboardListModel> data){

		draftList.clear();
		mAdapter.showLoading(false);
		draftList.addAll(data);
		if(draftList != null && draftList.size() >0){
			fastScroller.setVisibility(View.VISIBLE);
			mAdapter.notifyDataSetChanged();
			no_data_found_ll.setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);

		}else{
			no_data_found_ll.setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
		}
	}

	/**
	 * Finishes a database keyword search: it shows the list, scroller and clear button, re-enables
	 * the search button that onClick disabled, then shows the matching rows.
	 */
	private void resetDataAndNofityAdapter(List<DashboardListModel> data) {
		draftList.clear();
		list.setVisibility(View.VISIBLE);
		fastScroller.setVisibility(View.VISIBLE);
		clearbtn.setVisibility(View.VISIBLE);
		searchbtn.setEnabled(true);
		draftList.addAll(data);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Handles the activity picker result. For request code GETNEWACTIVITY with a non-cancelled
	 * result carrying the selection array, it records attribute rows for the chosen activity and
	 * opens the next screen; activity[0] is the activity id and activity[1] its name.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == GETNEWACTIVITY && resultCode != Activity.RESULT_CANCELED && data != null) {

			if (data.getStringArrayExtra(ConstantDeclarations.getInstance().getKEYSELECTION()) != null) {

				Bundle mExtras = data.getExtras();
				String activity[] = mExtras
						.getStringArray(ConstantDeclarations.getInstance().getKEYSELECTION());
				String farmerId = data.getStringExtra("FarmerId");
				// This local isFrom hides the field of the same name within this method.
				boolean isFrom= data.getExtras().getBoolean("isfrom");
				// One timestamp serves as the transaction id of the inserted rows and as TRANSID
				// for the next screen, so both carry the same value.
				long transDate=Calendar.getInstance().getTimeInMillis();

				try{
					if(activity != null ){

						List<String> getAttributes=new ArrayList<>();
						String activityId = activity[0];
						getAttributes = GetDataFromDB.getInstance().getList(Queries.getInstance().getListOfAttributesUpdate(activityId));
						if(getAttributes != null && getAttributes.size()>0){
							// Each attribute is inserted separately, and a failure is logged
							// without stopping the rest.
							for(String attributeId:getAttributes){
								try{
									InsertDataIntoDB.insertCustomerAttributeDetails(farmerId,activityId, attributeId,((DraftList) getActivity()).segmentId, 0, transDate, 1);
								}
								catch(Exception e){
									PLog.e(tag,e);
								}
							}
						}
					}
				}
				catch(Exception e){
					PLog.e(tag,e);
				}

				// isfrom true opens the FBF attribute screen; otherwise a survey host opens
				// SurveyActivity. Anything else opens the self-assignment attribute screen with
				// ISSELFASSIGN 1 and the optional fromDisc and deviationMsg extras copied.
				if(isFrom){
					Intent intent = new Intent(getActivity().getBaseContext(),
							SAAttributeActivity_FBF.class);

					intent.putExtra(
							ConstantDeclarations.getInstance().getKEYFARMERID(),
							farmerId);
					// ACTIVITYID is sent as an int, so a non-numeric id throws
					// NumberFormatException here.
					intent.putExtra("ACTIVITYID", Integer.parseInt(activity[0]));
					intent.putExtra("ACTIVITYNAME", activity[1]);
					intent.putExtra("SEGMENTID", ((DraftList) getActivity()).segmentId);
					intent.putExtra("TRANSID", transDate);
					intent.putExtra("ASSIGNMENTID", 0);



					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					 startActivity(
					 intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			 }else if (((DraftList) getActivity()).isFromSurvey){


				Intent intent = new Intent(getActivity().getBaseContext(),
						SurveyActivity.class);

				intent.putExtra(
						ConstantDeclarations.getInstance().getKEYFARMERID(),
						farmerId);
				intent.putExtra("ACTIVITYID", Integer.parseInt(activity[0]));
				intent.putExtra("ACTIVITYNAME", activity[1]);
				intent.putExtra("SEGMENTID", ((DraftList) getActivity()).segmentId);
				intent.putExtra("TRANSID", transDate);
				intent.putExtra("ASSIGNMENTID", 0);



				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				
			} else {
					Intent intent = new Intent(getActivity().getBaseContext(),
							SAAttributeActivity.class);

					intent.putExtra(
							ConstantDeclarations.getInstance().getKEYFARMERID(),
							farmerId);
					intent.putExtra("ACTIVITYID", Integer.parseInt(activity[0]));
					intent.putExtra("ACTIVITYNAME", activity[1]);
					intent.putExtra("SEGMENTID", ((DraftList) getActivity()).segmentId);
					intent.putExtra("ISSELFASSIGN", 1);
					intent.putExtra("TRANSID", transDate);
					intent.putExtra("ASSIGNMENTID", 0);

					if(data.hasExtra("fromDisc")){
						intent.putExtra("fromDisc", data.getExtras().getBoolean("fromDisc"));
					}

					if(data.hasExtra("deviationMsg")){
						intent.putExtra("deviationMsg", data.getExtras().getString("deviationMsg"));
					}

					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(
							intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}

			}

		}
	}

	/**
	 * Builds the dialog on first use from the progress_bar layout and makes it non-cancelable;
	 * later calls keep the existing dialog and its message.
	 */
	private void createProgressDialog(String msg) {
		if (dialog == null) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.progress_bar, null);

			dialogMsgTxtview = (TextView) layout.findViewById(R.id.msg);
			dialogMsgTxtview.setText(msg);
			builder.setView(layout);
			dialog = builder.create();
			dialog.setCancelable(false);
		}
	}
}
