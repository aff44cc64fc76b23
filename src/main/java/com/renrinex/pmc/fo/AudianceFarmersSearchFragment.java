/*
 * Shows the farmers, retailers, planters or villages named by farmerType from the local database.
 * The user ticks entries, and Submit sends the ticked map back as a local "FARMERS_Result"
 * broadcast, then finishes the host. Rows go into draftList, which the adapter reads. LoadDataTask
 * fills it on open, on clear and for keyword searches, and SearchDataTask fills it from the
 * cascading crop, state, district, mandal and village pickers. A typed radius adds a location
 * step, fetchLocation then disPlayRadiusData, that keeps only rows within that many kilometres.
 * The host must be AudianceFarmerSelectionList, because its segmentId, isFromSelfAssignment and
 * sourceQry are read by casting getActivity().
 */
package com.renrinex.pmc.fo;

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
import com.renrinex.pmc.asynctask.SendRequestToServerAsync;
import com.renrinex.pmc.common.Astat;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.EndlessRecyclerViewScrollListener;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.interfaces.IFragmentToActivity;
import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.DashboardListModel;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.FarmerMobileDetails;
import com.renrinex.pmc.model.LocationInfo;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements IUpdateFarmersCount so each adapter can report its selection count back through
 * setDisplay. Every adapter built here receives this fragment as its last constructor argument.
 */
public class AudianceFarmersSearchFragment extends Fragment implements View.OnClickListener,IUpdateFarmersCount
{

	private static final String TAG = "FarmersSearchFragment";
	/**
	 * Request code that onActivityResult must see before it reads a selection from the returned
	 * intent.
	 */
	private static final int GETNEWACTIVITY = 0x2;
	// Activity
	private Activity mActivity;

	// Context
	private Context mContext;

	// RecyclerView for farmers listing
	private RecyclerView list;

	// Farmer list adapter
	private AudianceFarmerDraftListAdapter mAdapter;

	//Filters last linear layout
	private LinearLayout filtersLL;

	// Call back to Activity on data submission
	private IFragmentToActivity mCallback;

	/**
	 * The editable fields show the chosen names; taps on them open pickers rather than taking free
	 * text, except searchkeyword and radiusSearch, which are read as typed.
	 */
	private EditText cropSearch, stateSearch,mandalSearch, districtSearch, locationSearch, radiusSearch,searchkeyword;
	/**
	 * Each ListPopupOne picker gets one of the tv*Id views as its target; the Go handler reads
	 * their text as the selected ids, and an empty text means that level is not filtered.
	 */
	private TextView tvCropId, tvStateId,tvMandalId, tvDistrictId, tvLocationId, btnGo, btnClear,tvSelected,loadertxt;
	private Button btnSubmit,searchbtn;


	/**
	 * SQL fragments, each starting with " and ", built by the Go handler and handed to the query
	 * builders in SearchDataTask; onPostExecute empties all six after every search.
	 */
	private String addCropQuery = "", addStateQuery = "",addDistrictQuery = "",addTalukaQuery ="",addLocationQuery="",addRadiusQuery="";

	private RelativeLayout loaderrl,searchrl;

	private ImageView clearbtn;

	/**
	 * Written on the main thread by the location listener, the cancel button and locationNotFound,
	 * and read in a loop on LocationControl's background thread; volatile makes those writes
	 * visible to that loop.
	 */
	private volatile boolean hasLocation = false;

	private FastScroller fastScroller;

	/**
	 * Boxed so that null means no fix has been received yet; disPlayRadiusData and LocationControl
	 * test for null before measuring distances.
	 */
	private Double dbllatitude, dbllongitude;

	private LocationListener myLocationListener;
	private LocationManager locationMgr ;

	/**
	 * Set by locationNotFound each time the user asks to try again; each press starts a fresh
	 * task.
	 */
	private LocationControl locationControlTask;

	private String farmerType;

	// List of growers
	private List<DashboardListModel> draftList;

	MenuItem weatherItem,searchMenuItem;

	/**
	 * Static, so it is shared by every instance of this fragment; set in onCreateOptionsMenu and
	 * read by the walkthrough targets, which therefore need the menu to exist first.
	 */
	private static Menu optionsMenu;

	private ShowcaseView showcaseView;

	/**
	 * Holds the rows of draftList that fall inside the radius; a new adapter is built over it,
	 * while draftList itself keeps the full search result.
	 */
	private List<DashboardListModel> tempGrowersList;

	/**
	 * Set to "ALL" in onCreate and passed unchanged to every adapter.
	 */
	private String isFrom;

	MenuItem filterItem;

    /**
     * Read from the host activity's intent extras in onCreate; stays null when the intent has no
     * extras.
     */
    private String module = null;

	/**
	 * Dynamic field definitions whose database column names, in order, make up the column list
	 * stored in query.
	 */
	private ArrayList<DynamicFields> attributesArry = null;

	private String tag = "FarmersSearchFragment";

	/**
	 * onCreate reads "farmerType" from these arguments.
	 */
	public static  AudianceFarmersSearchFragment newInstance(String farmerType) {

		AudianceFarmersSearchFragment mFragment = new AudianceFarmersSearchFragment();
		Bundle args = new Bundle();
		args.putString("farmerType", farmerType);
		mFragment.setArguments(args);
		return mFragment;
	}

	/**
	 * Walkthrough step index: a click at 0 moves the highlight to the filter icon, a click at 1
	 * hides it.
	 */
	private int counter = 0;

	private LocationUtils mLocationUtils = new LocationUtils();

    /*Scroll listener */
    EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Both are read once in initialization; when farmersCount exceeds farmersThreshold the keyword
     * search queries the database instead of filtering in memory, and the clear-keyword button
     * reloads 50 rows instead of farmersThreshold rows.
     */
    int farmersThreshold =0, farmersCount =0 ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.farmers_list_audiance, container, false);
        // initialization wires every view, builds the adapter and starts the first load before the
        // view is returned.
        initialization(view);
        return view;
	}

	@Override
	public void setDisplay(int count) {
		// Called by the adapter with the number of ticked entries, e.g. 3 shows "3 Selected".
		tvSelected.setText(count +" Selected");
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		mContext = getActivity();
		// Relies on the arguments set by newInstance; creating the fragment any other way leaves
		// getArguments() null and this line throws.
		farmerType = getArguments().getString("farmerType");
		setHasOptionsMenu(true);
		isFrom = "ALL";
        Bundle mBundle = this.getActivity().getIntent().getExtras();
        if (mBundle != null) {
            module =  mBundle.getString("module");
        }
		// Listens for the four location permission and GPS outcomes that LocalBroadcastReceiver
		// handles; registered here and unregistered in onDestroy so the pair spans the fragment's
		// life.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.FarmerSearchLocationPermissionGranted");
		intentFilter.addAction("android.intent.action.FarmerSearchLocationPermissionDenied");
		intentFilter.addAction("android.intent.action.FarmerSearchGPSTurnedOnResult");
		intentFilter.addAction("android.intent.action.FarmerSearchGPSNotTurnedOnResult");

		mLocalBroadcastReceiver = new LocalBroadcastReceiver();
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				mLocalBroadcastReceiver, intentFilter);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}



	/**
	 * Binds every view, sets hints and button labels from label keys looked up through
	 * GetDataFromDB, attaches listeners, builds the column list and adapter, reads the counts and
	 * starts the first load. It must run before any click or menu callback, since those read the
	 * fields set here.
	 */
	private void initialization(View view) {
		filtersLL = (LinearLayout)view.findViewById(R.id.filters);

		progressll = (LinearLayout) view.findViewById(R.id.progressll);
		no_data_found_ll = (LinearLayout) view.findViewById(R.id.no_data_found_ll);

		cropSearch = (EditText) view.findViewById(R.id.ed_CropSearch);
		cropSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cropFilterText()));
		stateSearch = (EditText) view.findViewById(R.id.ed_stateSearch);
		stateSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_stateFilterText()));
		mandalSearch = (EditText) view.findViewById(R.id.ed_mandalSearch);
		mandalSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_talukaFilterText()));
		districtSearch = (EditText) view.findViewById(R.id.ed_districtSearch);
		districtSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_districtFilterText()));
		locationSearch = (EditText) view.findViewById(R.id.ed_LocationSearch);
		locationSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_villageFilterText()));
		radiusSearch = (EditText) view.findViewById(R.id.ed_RadiusSearch);
		searchkeyword = (EditText) view.findViewById(R.id.searchkeyword);
		radiusSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_radiusFilterText()));
		tvSelected = (TextView)view.findViewById(R.id.tvSelectedFarmerescount);
		btnSubmit = (Button)view.findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(this);
		loadertxt = (TextView)view.findViewById(R.id.loadertxt);
		tvCropId = (TextView) view.findViewById(R.id.tvCropId);
		tvStateId = (TextView) view.findViewById(R.id.tvStateId);
		tvMandalId = (TextView) view.findViewById(R.id.tvMandalId);
		tvDistrictId = (TextView) view.findViewById(R.id.tvDistrictId);
		tvLocationId = (TextView) view.findViewById(R.id.tvLocationId);

		searchbtn = (Button)view.findViewById(R.id.searchbtn);

		loaderrl = (RelativeLayout)view.findViewById(R.id.loaderrl);

		searchrl = (RelativeLayout)view.findViewById(R.id.searchrl);

		clearbtn = (ImageView)view.findViewById(R.id.clearbtn);

		btnGo = (TextView) view.findViewById(R.id.farmer_lsit_goBtn);
		btnGo.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_goFilterText()));
		btnClear = (TextView) view.findViewById(R.id.farmer_lsit_ClearBtn);
		btnClear.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_clearFilterText()));
		searchrl.setVisibility(View.GONE);

		cropSearch.setOnClickListener(this);
		stateSearch.setOnClickListener(this);
		mandalSearch.setOnClickListener(this);
		districtSearch.setOnClickListener(this);

		searchbtn.setOnClickListener(this);
		clearbtn.setOnClickListener(this);


		// The three watchers clear the lower levels when a higher one changes, so a district id
		// can never stay paired with a different state.
		stateSearch.addTextChangedListener(stateChanged);
		districtSearch.addTextChangedListener(districtChanged);
		mandalSearch.addTextChangedListener(mandalChanged);
		locationSearch.setOnClickListener(this);
		radiusSearch.setOnClickListener(this);
		btnGo.setOnClickListener(this);
		btnClear.setOnClickListener(this);
		list = (RecyclerView) view.findViewById(R.id.list);
		fastScroller = (FastScroller) view.findViewById(R.id.fastscroll);
		list.setHasFixedSize(true);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);


		list.setLayoutManager(layoutManager);

		// Created once and shared with every adapter built over it; later code clears and refills
		// this same list in place, so those adapters see the new rows after a notify.
		draftList = new ArrayList<DashboardListModel>();

		try {
			// Builds the comma-separated column list, e.g. fields with columns A and B give
			// "A,B,Latitude,Longitude"; the two coordinate columns are appended last for the
			// radius filter.
			dynamicColumnnames = new StringBuilder();

            // Retailer uses the column set stored for "Dealer"; every other type looks up its own
            // name.
            attributesArry = GetDataFromDB.getInstance().getDynanicFieldsFirDraft(Queries.getInstance().gettingDraftColunNames(farmerType.equals("Retailer")?"Dealer":farmerType));

            for (int i = 0; i < attributesArry.size(); i++) {
                dynamicColumnnames.append(attributesArry.get(i).getDbColumnName()+",");
            }
            dynamicColumnnames.append("Latitude,");
            dynamicColumnnames.append("Longitude");

            query  = dynamicColumnnames.toString();

			mAdapter = new AudianceFarmerDraftListAdapter(mContext, draftList,farmerType,"0",isFrom, ((AudianceFarmerSelectionList) getActivity()).segmentId, ((AudianceFarmerSelectionList) getActivity()).isFromSelfAssignment,this);
			list.setAdapter(mAdapter);
			fastScroller.setRecyclerView(list);

            // Reads the threshold and the total count with the type code "1" on one open
            // connection; closeDatabase runs in finally even when a read throws, and a failed read
            // leaves that count at 0.
            DataBaseHandler databaseHandler = DataBaseHandler.getInstance();
            SQLiteDatabase sqLiteDatabase = databaseHandler.openDatabase();
            try {
                farmersThreshold = GetDataFromDB.getInstance().getTotalFarmersCount(sqLiteDatabase, Queries.getInstance().getFarmersThreshold());
                farmersCount = GetDataFromDB.getInstance().getTotalFarmersCount(sqLiteDatabase, Queries.getInstance().getTotalFarmersCount("1"));
            } catch (Exception e) {
            } finally {
                databaseHandler.closeDatabase();
            }

            // For example a threshold of 5000 and a count of 8000 show "Farmers count is more than
            // 5000, please wait while loading data...".
            if (farmersCount > farmersThreshold) {
                loadertxt.setText("Farmers count is more than "+farmersThreshold+", please wait while loading data...");
            }

            // Offset "-1" and limit "50" form the first page; LoadDataTask applies them only to
            // the Planter and Village queries.
            loadMore("-1", "50");
        } catch (Exception e) {
		   PLog.e(TAG, e);
		}
	}

	/**
	 * Adds the adapter's loading row, then starts LoadDataTask without a keyword; refreshAdapter
	 * removes the row when the rows arrive.
	 */
	private void loadMore(String mOffset,String mLimit) {

		mAdapter.showLoading(true);
		mAdapter.notifyDataSetChanged(); // shows spinner at last
		LoadDataTask mDataTask = new LoadDataTask();// asynckTask to fetch from DB
		mDataTask.execute(mOffset,mLimit);
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home finishes the host activity; the filter item toggles the filter panel and swaps its
		// icon to match the new state.
		switch (item.getItemId()) {

			case android.R.id.home:
				mActivity.finish();
				return true;

			case  R.id.filter_cis:

				if (filtersLL.getVisibility() == View.GONE) {
					filtersLL.setVisibility(View.VISIBLE);
					item.setIcon(R.drawable.ic_filter_release_24);
				} else if (filtersLL.getVisibility() == View.VISIBLE) {
					filtersLL.setVisibility(View.GONE);
					item.setIcon(R.drawable.ic_filter_24);
				}
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.farmer_retailer_search, menu);

		optionsMenu = menu;
		// The filter panel starts hidden every time the menu is created.
		filtersLL.setVisibility(View.GONE);
		if (filtersLL.getVisibility() == View.VISIBLE) {
			filterItem = optionsMenu.findItem(R.id.filter_cis);
			filterItem.setIcon(R.drawable.ic_filter_release_24);
		}

		// Associate searchable configuration with the SearchView
		searchMenuItem = optionsMenu.findItem(R.id.search_cis);
		// Links the SearchView to the searchable configuration declared for the host activity.
		SearchManager searchManager =(SearchManager) mActivity.getSystemService(Context.SEARCH_SERVICE);



		final SearchView searchViewOptions = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
		if (searchViewOptions != null) {
			searchViewOptions.setSearchableInfo(searchManager
					.getSearchableInfo(mActivity.getComponentName()));
			searchViewOptions.setIconifiedByDefault(false);

		}



		// Expanding or collapsing the search item clears both the adapter filter and the query
		// text, so the full list shows again.
		MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				if(mAdapter != null) {
					mAdapter.getFilter().filter("");
					searchViewOptions.setQuery(Astat.KEY_EMPTY, false);
				}
				return true; // Return true to collapse action view
			}

			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				if(mAdapter != null) {
					mAdapter.getFilter().filter("");
					searchViewOptions.setQuery(Astat.KEY_EMPTY, false);
				}
				return true; // Return true to expand action view
			}
		});

		// Filter the list with the text the user types
		searchViewOptions.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			// Submit and every keystroke refilter the adapter's current rows in memory; no
			// database query is made here.
			@Override
			public boolean onQueryTextSubmit(String query) {
				if (mAdapter != null)
					mAdapter.getFilter().filter(query);
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				if (mAdapter != null)
					mAdapter.getFilter().filter(newText);
				return true;
			}
		});



	}



	/** Puts the adapter back over draftList, keeping the farmers already ticked. */
	private void showWholeList() {
		HashMap<String, DashboardListModel> selected = mAdapter.getSelectedFarmerData();
		mAdapter = new AudianceFarmerDraftListAdapter(mContext, draftList,farmerType,"0",isFrom, ((AudianceFarmerSelectionList) getActivity()).segmentId, ((AudianceFarmerSelectionList) getActivity()).isFromSelfAssignment,this);
		mAdapter.getSelectedFarmerData().putAll(selected);
		list.setAdapter(mAdapter);
	}

	// Taking all text boxes and submit listener on the list
	@Override
	public void onClick(View v) {
		// Picker fields open a ListPopupOne list; the Go, Clear, Submit, search and clear-keyword
		// controls run the searches described at each case.
		switch (v.getId()) {
			case R.id.ed_CropSearch:
				try {
					// The picker is given its title, the options query, the tapped EditText and
					// tvCropId, where the chosen id is written.
					ListPopupOne listPopupOne = new ListPopupOne(getActivity(),GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())+" "+GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cropFilterText()),Queries.getInstance().getCropNames(), v, tvCropId);
					listPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					listPopupOne.show();
					// Keeps the soft keyboard hidden while the picker is open, since these
					// EditTexts are filled by selection.
					listPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				} catch (Exception e) {
					PLog.e("FarmersSearchFragment",e);
				}
				break;
			case R.id.ed_stateSearch:
				try {
					ListPopupOne listPopupOne = new ListPopupOne(getActivity(),GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())+" "+GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_stateText()),Queries.getInstance().gettingStates(), v, tvStateId);
					listPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					listPopupOne.show();
					listPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				} catch (Exception e) {
					PLog.e("FarmersSearchFragment",e);
				}
				break;
			case R.id.ed_districtSearch:


				// District options depend on the chosen state id, so without one only a prompt
				// toast is shown.
				if (tvStateId.getText().toString().length() != 0) {
					try {
						ListPopupOne listPopupOne = new ListPopupOne(getActivity(),GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())+" "+GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_districtText()),Queries.getInstance().gettingDistricts(tvStateId.getText().toString()), v, tvDistrictId);
						listPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						listPopupOne.show();
						listPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					} catch (Exception e) {
						PLog.e("FarmersSearchFragment",e);
					}
				} else {
					Toast.makeText(getActivity().getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelStateFilter()), Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.ed_mandalSearch:


				// Mandal options are loaded by district id; both state and district must be chosen
				// first.
				if (tvDistrictId.getText().toString().length() != 0&&(tvStateId.getText().toString().length() != 0))
				{
					try {
						ListPopupOne listPopupOne = new ListPopupOne(getActivity(),GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())+" "+GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_talukaFilterText()),Queries.getInstance().gettingMandals(tvDistrictId.getText().toString()), v, tvMandalId);
						listPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						listPopupOne.show();
						listPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					} catch (Exception e) {
						PLog.e("FarmersSearchFragment",e);
					}
				} else {
					Toast.makeText(getActivity().getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelDistrictFilter()), Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.ed_LocationSearch:

				// Villages are loaded by mandal id and require state, district and mandal to be
				// chosen.
				if ((tvMandalId.getText().toString().length() != 0) && (tvDistrictId.getText().toString().length() != 0) && (tvStateId.getText().toString().length() != 0)) {
					try {
						ListPopupOne listPopupOne = new ListPopupOne(getActivity(),GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())+" "+GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_villageText()),Queries.getInstance().gettinVillages(tvMandalId.getText().toString()), v, tvLocationId);
						listPopupOne.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
						listPopupOne.show();
						listPopupOne.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					} catch (Exception e) {
						PLog.e("FarmersSearchFragment",e);
					}
				} else {
					Toast.makeText(getActivity().getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelMandalFilter()), Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.farmer_lsit_ClearBtn:

				// Emptying stateSearch and districtSearch also fires their watchers; the ids are
				// cleared here as well so no hidden selection survives.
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

				try {
					// Restores the base column list, empties the rows, rebuilds the adapter while
					// keeping ticked entries, and reloads the first page of 50.
					query  = dynamicColumnnames.toString();
					draftList.clear();
					showWholeList();
                    fastScroller.setRecyclerView(list);
                    loadMore("-1", "50");

                } catch (Exception e) {
					PLog.e(TAG, e);
				}

				break;
			case R.id.farmer_lsit_goBtn:
				// Only Farmer and Retailer build filter fragments, with the fm/fcm and dm/dcm
				// table aliases; other types reach SearchDataTask with the empty strings left by
				// the last reset.
				if(farmerType.equalsIgnoreCase("farmer"))
				{

					if (tvCropId.getText().toString().length() != 0) {
						// For example a crop id of 7 gives " and fcm.cropId = 7"; levels with no
						// id keep the empty string from the last reset.
						addCropQuery =" and fcm.cropId = "+tvCropId.getText().toString();
					}
					if (tvStateId.getText().toString().length() != 0) {
						addStateQuery= " and fm.StateID = "+tvStateId.getText().toString();
					}
					if (tvDistrictId.getText().toString().length() != 0) {
						addDistrictQuery= " and fm.DistrictID = "+tvDistrictId.getText().toString();
					}
					if (tvMandalId.getText().toString().length() != 0) {
						addTalukaQuery= " and fm.MandalID= "+tvMandalId.getText().toString();
					}
					// The village filter needs both the id and the visible name, because the
					// parent watchers empty locationSearch when a higher level changes.
					if (tvLocationId.getText().toString().length() != 0&&locationSearch.getText().toString().length() != 0) {
						addLocationQuery= " and (fm.VillageId = '"+tvLocationId.getText().toString()+"')";
					}
				}
				else  if(farmerType.equalsIgnoreCase("retailer"))
				{
					// Same fragments as for farmers, but against the retailer aliases dm and dcm.
					if (tvCropId.getText().toString().length() != 0) {
						addCropQuery = " and dcm.CropId = "+tvCropId.getText().toString();
					}
					if (tvStateId.getText().toString().length() != 0) {
						addStateQuery = " and dm.stateId = "+tvStateId.getText().toString();
					}
					if (tvDistrictId.getText().toString().length() != 0) {
						addDistrictQuery = " and dm.districtId = "+tvDistrictId.getText().toString();
					}
					if (tvMandalId.getText().toString().length() != 0) {
						addTalukaQuery = " and dm.mandalId= "+tvMandalId.getText().toString();
					}
					if (tvLocationId.getText().toString().length() != 0&&locationSearch.getText().toString().length() != 0) {
						addLocationQuery = " and (dm.VillageId = '"+tvLocationId.getText().toString()+"')";
					}
				}


				// The old rows are cleared and the list hidden before the search runs;
				// SearchDataTask makes it visible again in onPostExecute.
				searchrl.setVisibility(View.GONE);
				draftList.clear();
				mAdapter.notifyDataSetChanged();
				list.setVisibility(View.GONE);
				fastScroller.setVisibility(View.GONE);
				// The column list becomes searchFields[0], which only the Planter and Village
				// queries use.
				new SearchDataTask().execute(dynamicColumnnames.toString());
				break;
			case R.id.btn_submit:

				// Sends the adapter's ticked map under "FarmersList", or an empty map when there
				// is no adapter, then closes the host.
				Intent intent = new Intent("FARMERS_Result");
				intent.putExtra("FarmersList",mAdapter != null ?mAdapter.getSelectedFarmerData():new HashMap<String, String>());
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
				getActivity().finish();
				break;
			case R.id.clearbtn:
				// Clears the keyword, rebuilds the adapter keeping ticked entries, and reloads
				// either 50 rows (large data set) or farmersThreshold rows.
				searchkeyword.setText(null);
				clearbtn.setVisibility(View.GONE);
				showWholeList();
                if (farmersCount > farmersThreshold) {
                    loadMore("-1", "50");
                } else {
                    loadMore("-1", ""+farmersThreshold);
                }
				break;

			case R.id.searchbtn:

                // Concatenating with "" turns the Editable into a String so TextUtils can test it.
                String searchKeyword = ""+searchkeyword.getText();
                if (TextUtils.isEmpty(searchKeyword)) {
                    Toast.makeText(getActivity(), "Please enter your search keyword and click on button", Toast.LENGTH_SHORT).show();
                } else {

                    // Large data sets are searched in the database through LoadDataTask, with the
                    // keyword as the third argument; the search button stays disabled until
                    // resetDataAndNofityAdapter re-enables it. Small sets are filtered in memory
                    // by the adapter.
                    if (farmersCount > farmersThreshold) {
                        // Hide keyboard after clicking search
                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(searchbtn.getWindowToken(), 0);
                        list.setVisibility(View.GONE);
                        fastScroller.setVisibility(View.GONE);
                        clearbtn.setVisibility(View.GONE);
                        searchbtn.setEnabled(false);

                        showWholeList();
                        new LoadDataTask().execute("-1", "0", searchKeyword);
                    } else {
                        mAdapter.getFilter().filter(searchKeyword);
                    }

                }

                break;
			default:
				break;

		}
	}



	/**
	 * Without permission it requests it, and the broadcast receiver registered in onCreate calls
	 * this method again on the granted or GPS-on result. With permission, FetchLocation supplies a
	 * fix to the listener below.
	 */
	private void fetchLocation(){
		if (!mLocationUtils.checkPermissions(getActivity())) {
			mLocationUtils.requestPermissions(getActivity());
		} else {
            try {

                // Only the LocationInfo callback acts: it stores the coordinates and runs the
                // radius filter; the Location and timeout callbacks do nothing.
                new FetchLocation(getActivity(), false, new OnLocationFoundListener() {
                    @Override
                    public void onLocationFound(LocationInfo location) {
                        dbllatitude = location.getLatitude();
                        dbllongitude = location.getLongitude();
                        disPlayRadiusData();
                    }

                    @Override
                    public void onLocationFound(Location location) {

                    }

                    @Override
                    public void onTimerTimeOut() {

                    }
                }, "FarmersSearchFragment");
            }catch (Exception e) {
                e.printStackTrace();
            }
		}
	}

	//  Find distance between two locations
	public double distance(Double lat1, Double lon1, Double lat2, Double lon2, char unit) {
		// Spherical law of cosines: the central angle between the points, in degrees, is turned
		// into statute miles (60 nautical miles per degree times 1.1515) and then scaled by unit.
		double theta = lon1 - lon2;
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
		dist = Math.acos(dist);
		dist = rad2deg(dist);
		// Units: K gives kilometres, N nautical miles, M metres, any other letter leaves miles.
		// Example: two points one degree of latitude apart give 60 × 1.1515 = 69.09 miles, ×
		// 1.609344 = 111.19 km.
		dist = dist * 60 * 1.1515;
		if (unit == 'K' || unit == 'k') {
			dist = dist * 1.609344;
		} else if (unit == 'N' || unit == 'n') {
			dist = dist * 0.8684;
		}else  if(unit == 'M' || unit=='m'){
			dist = dist * 1609.344;
		}
		// Rounds to at most two decimals, so callers compare a rounded value; 3.456 km becomes
		// 3.46.
		dist = Math.round(dist * 100) / 100.0;
		return dist;
	}

	private double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	private double rad2deg(double rad) {
		return (rad * 180.0 / Math.PI);
	}

	// Asks the user to open the security settings to enable GPS
	private void enableGPS() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_notAbleCaptureGPSAlert())).setCancelable(false).setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				Intent intent = new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
				startActivity(intent);
				getActivity().finish();
			}

		});
		builder.show();
	}


    /*
     * Retrieves data from SQLite using Async Task
     * Initializes the growersList once received data and refresh the adapter
     */
	// Asynctask - Get farmer list by search criteria
    private class SearchDataTask extends AsyncTask<String, Void, Void> {
		/**
		 * Filled on the background thread and read in onPostExecute; AsyncTask runs the two in
		 * that order, so no extra locking is used.
		 */
		List<DashboardListModel> data = new ArrayList<DashboardListModel>();

		@Override
		protected Void doInBackground(String... searchFields) {
			// Farmer and Retailer ignore farmerFields and select fixed columns that include
			// Latitude and Longitude, which the radius filter needs.
			String farmerFields = searchFields[0];
			if(farmerType.equalsIgnoreCase("Farmer")) {
				// A typed radius picks the lat/long variant of the query builder, whose rows
				// disPlayRadiusData then filters by distance.
				if(radiusSearch.getText().toString()!=null&&radiusSearch.getText().toString().length()>0)
				{
					data = GetDataFromDB.getInstance().getFarmerBindDataDynamic1(Queries.getInstance().searchQueryLatLongNotNullForAudianceList("fm.RespondentNo,FarmerName,Mobile,FatherName,Address1,Latitude,Longitude", addCropQuery, addStateQuery, addDistrictQuery, addTalukaQuery, addLocationQuery, addRadiusQuery,"1"), true);
				}
				else
				{
					data = GetDataFromDB.getInstance().getFarmerBindDataDynamic1(Queries.getInstance().searchQueryForAudianceList("fm.RespondentNo,FarmerName,Mobile,FatherName,Address1,Latitude,Longitude", addCropQuery, addStateQuery, addDistrictQuery, addTalukaQuery, addLocationQuery, addRadiusQuery,"1"), true);
				}

			}
			else if(farmerType.equalsIgnoreCase("Planter")) {
				// Type codes match those in LoadDataTask: "1" Farmer, "2" Retailer, "8" Planter,
				// "4" Village.
				data = GetDataFromDB.getInstance().getFarmerBindDataDynamic1(Queries.getInstance().searchQuery(farmerFields,addCropQuery, addStateQuery, addDistrictQuery, addTalukaQuery, addLocationQuery, addRadiusQuery,"8"), true);
			}
			else if(farmerType.equalsIgnoreCase("Village")) {
				data = GetDataFromDB.getInstance().getFarmerBindDataDynamic1(Queries.getInstance().searchQuery(farmerFields,addCropQuery, addStateQuery, addDistrictQuery, addTalukaQuery, addLocationQuery, addRadiusQuery,"4"), true);
			}else if(farmerType.equalsIgnoreCase("Retailer")){
				// Get retailers with lat long and search by radius
				if(radiusSearch.getText().toString()!=null&&radiusSearch.getText().toString().length()>0) {
					data = GetDataFromDB.getInstance().getRetailerBindDataDynamic1(Queries.getInstance().retailerSearchQueryLatLongNotNullForAudianceList("dm.ContactId,RetailerShopName,MobileNumber,ProprietorName,Address,Latitude,Longitude", addCropQuery, addStateQuery, addDistrictQuery, addTalukaQuery, addLocationQuery, addRadiusQuery,"2"));
				}
				else
				{
					data = GetDataFromDB.getInstance().getRetailerBindDataDynamic1(Queries.getInstance().retailerSearchQueryForAudianceList("dm.ContactId,RetailerShopName,MobileNumber,ProprietorName,Address,Latitude,Longitude", addCropQuery, addStateQuery, addDistrictQuery, addTalukaQuery, addLocationQuery, addRadiusQuery,"2"));
				}

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Replaces the contents of the shared draftList in place rather than assigning a new
			// list.
			draftList.clear();
			draftList.addAll(data);
			list.setVisibility(View.VISIBLE);
			fastScroller.setVisibility(View.VISIBLE);
			try {


				// With a radius, a non-empty result triggers fetchLocation, whose callback narrows
				// the list to the radius; an empty result shows the no-items toast and leaves the
				// current adapter in place.
				if(radiusSearch.getText().toString()!=null&&radiusSearch.getText().toString().length()>0) {

					try {
						hasLocation = false;
						if (draftList != null && draftList.size()>0) {
							fetchLocation();

						} else {
							Toast.makeText(getActivity().getApplicationContext(),GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()), Toast.LENGTH_LONG).show();
							// initializing the adapter
							try{
								if(draftList != null && draftList.size() > 0){
									mAdapter = new AudianceFarmerDraftListAdapter(mContext, draftList,farmerType,"0",isFrom, ((AudianceFarmerSelectionList) getActivity()).segmentId, ((AudianceFarmerSelectionList) getActivity()).isFromSelfAssignment,AudianceFarmersSearchFragment.this);
									list.setAdapter(mAdapter);
								}else{
									Toast.makeText(getActivity().getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()), Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								PLog.e(TAG,e);
							}
						}
					}catch (Exception e){
						PLog.e(TAG,e);
					}

				}else{

					//Initializing the lists
					mAdapter = new AudianceFarmerDraftListAdapter(mContext, draftList,farmerType,"0",isFrom, ((AudianceFarmerSelectionList) getActivity()).segmentId, ((AudianceFarmerSelectionList) getActivity()).isFromSelfAssignment,AudianceFarmersSearchFragment.this);
					// The adapter built just above starts with no ticked entries, unlike the one
					// built in showWholeList.
					list.setAdapter(mAdapter);
				}

				// Rebinds the fast scroller to whichever adapter is now set; the six fragments are
				// then emptied so the next Go starts only from the pickers set at that time.
				fastScroller.setRecyclerView(list);
				// After completion resetting to empty
				addCropQuery = "";
				addStateQuery = "";
				addDistrictQuery = "";
				addTalukaQuery = "";
				addLocationQuery = "";
				addRadiusQuery = "";

			} catch (Exception e) {
				PLog.e(TAG, e);
			}



		}
	}

    // Saves the selected activity's attributes for the farmer and opens the attribute screen
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only for GETNEWACTIVITY, a result other than cancelled, and an intent carrying the
        // selection array, whose element 0 is the activity id and element 1 its name.
        if (requestCode == GETNEWACTIVITY && resultCode != Activity.RESULT_CANCELED && data != null
                && data.getStringArrayExtra(ConstantDeclarations.getInstance().getKEYSELECTION()) != null) {
            String[] selection = data.getExtras().getStringArray(ConstantDeclarations.getInstance().getKEYSELECTION());
            String farmerId = data.getStringExtra("FarmerId");
            // The same transId is written with every inserted row and passed below as TRANSID.
            long transId = Calendar.getInstance().getTimeInMillis();
            if (selection != null) {
                try {
                    String activityId = selection[0];
                    // Inserts one row per attribute listed for the activity; each failed insert is
                    // logged alone so the remaining attributes are still written.
                    List<String> attributes = GetDataFromDB.getInstance().getList(Queries.getInstance().getListOfAttributesUpdate(activityId));
                    if (attributes != null && attributes.size() > 0) {
                        for (String attribute : attributes) {
                            try {
                                InsertDataIntoDB.insertCustomerAttributeDetails(farmerId, activityId, attribute, ((AudianceFarmerSelectionList) getActivity()).segmentId, 0, transId, 1);
                            } catch (Exception e) {
                                PLog.e(tag, e);
                            }
                        }
                    }
                } catch (Exception e) {
                    PLog.e(tag, e);
                }
            }
            Intent attributeIntent = new Intent(getActivity().getBaseContext(), SAAttributeActivity.class);
            attributeIntent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
            // selection[0] must parse as an int here; this parse is outside the try blocks above.
            attributeIntent.putExtra("ACTIVITYID", Integer.parseInt(selection[0]));
            attributeIntent.putExtra("ACTIVITYNAME", selection[1]);
            attributeIntent.putExtra("SEGMENTID", ((AudianceFarmerSelectionList) getActivity()).segmentId);
            attributeIntent.putExtra("ISSELFASSIGN", 1);
            attributeIntent.putExtra("TRANSID", transId);
            attributeIntent.putExtra("ASSIGNMENTID", 0);
            // CLEAR_TOP and REORDER_TO_FRONT are both added, so an existing SAAttributeActivity
            // task entry is reused rather than stacked again.
            attributeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(attributeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate so the receiver no longer reaches this fragment
		// after it is destroyed.
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mLocalBroadcastReceiver);
	}

	// Alert Popup
	private void showAlertDialog(String message) {
		// Shows a single OK button that only dismisses; on tablets the dialog text is enlarged.
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
		builder.setMessage(message).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.dismiss();
			}
		});
		android.app.AlertDialog	dialog = builder.show();
		if (UtilDeclarations.isTablet(getActivity())) {
			UtilDeclarations.makeTabletDialogTextlarge(dialog);
		}
	}


	// Clears the dependent district, mandal and village selections when the state changes
	private final TextWatcher stateChanged = new TextWatcher() {
		private String beforeState;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Captures the old text so afterTextChanged can tell a real change from a same-value
			// reset.
			beforeState = s.toString();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			//intentionally doing nothing
		}

		@Override
		public void afterTextChanged(Editable s) {
			final String afterState = s.toString();
			// The comparison ignores case, so picking the same state again keeps the lower levels.
			// Emptying districtSearch here fires districtChanged, continuing the cascade.
			if (!beforeState.equalsIgnoreCase(afterState)) {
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
	 * Clears the mandal and village selections when the district text actually changes; the
	 * comparison ignores case.
	 */
	private final TextWatcher districtChanged = new TextWatcher() {
		String beforeDistrict;
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			beforeDistrict = s.toString();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String afterDistrict = s.toString();
			if (!beforeDistrict.equalsIgnoreCase(afterDistrict)) {
			tvMandalId.setText("");
			mandalSearch.setText("");
			tvLocationId.setText("");
			locationSearch.setText("");
			}
		}
	};



	/**
	 * Clears only the village selection when the mandal text actually changes.
	 */
	private final TextWatcher mandalChanged = new TextWatcher() {
		private String beforeMandal;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			beforeMandal = s.toString();

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String afterMandal = s.toString();
			if(!beforeMandal.equalsIgnoreCase(afterMandal)) {
				tvLocationId.setText("");
				locationSearch.setText("");
			}
		}
	};
	/**
	 * Input filter built from a count of digits before and after the decimal point.
	 */
	class DecimalDigitsInputFilter implements InputFilter {

		Pattern mPattern;

		public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
			// For example (5, 2) compiles "[0-9]{0,4}+((\.[0-9]{0,1})?)||(\.)?"; each count is
			// reduced by one when put into the pattern.
			mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Matches against dest, the text as it stands before the edit; returning "" drops the
			// new input and null keeps it unchanged.
			Matcher matcher = mPattern.matcher(dest);
			if (!matcher.matches())
				return "";
			return null;
		}


	}

	// Get list on the basis ot text search
	private class LoadDataTask extends AsyncTask<String, Void, Void> {

		/**
		 * Runs either the plain load, with offset and limit only, or the keyword search, when a
		 * third argument is given.
		 */
		List<DashboardListModel> data = new ArrayList<DashboardListModel>();
		String keyword = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The progress dialog is created once and reused; it is shown only while the host is
			// not finishing.
			createProgressDialog("Please wait");
			if (dialog != null && !getActivity().isFinishing()) {
				dialog.show();
			}
		}

		@Override
		protected Void doInBackground(String... params) {

			// Both values must parse as ints; loadMore passes "-1" and "50", and the keyword
			// search passes "-1" and "0".
			int offSet = Integer.parseInt(params[0]);
			int limit = Integer.parseInt(params[1]);

			try {
				// Calls with two arguments leave keyword null, which selects the plain load below.
				keyword = params[2];
			}catch (IndexOutOfBoundsException e){
				//ignore keyword is null
			}

			if(TextUtils.isEmpty(keyword)) {
				if(farmerType.equalsIgnoreCase("Farmer")){
					// Farmer and Retailer run the host activity's sourceQry, so offset and limit
					// are not applied to them; Planter and Village page through getDashboardData.
					data = GetDataFromDB.getInstance().getFarmerBindDataDynamic1(((AudianceFarmerSelectionList) getActivity()).sourceQry, true);
				}else if(farmerType.equalsIgnoreCase("Retailer")){
					data = GetDataFromDB.getInstance().getRetailerBindDataDynamicRadius(((AudianceFarmerSelectionList) getActivity()).sourceQry, true);
				}else if (farmerType.equalsIgnoreCase("Planter")) {
					data =GetDataFromDB.getInstance().getFarmerBindDataDynamic1(Queries.getInstance().getDashboardData(query,"8",offSet,limit), true);
				}
				else if (farmerType.equalsIgnoreCase("Village")) {
					data = GetDataFromDB.getInstance().getFarmerBindDataDynamic1(Queries.getInstance().getDashboardData(query,"4",offSet,limit), true);
				}
			}else{
				// With a keyword, only Farmer, Retailer, Planter and Village are queried; any other
				// type leaves data empty.
				if(farmerType.equalsIgnoreCase("Farmer")){
					data = GetDataFromDB.getInstance().getFarmersByKeyword(Queries.getInstance().getDashboardData(query,"1",offSet,limit), keyword);
				}else if(farmerType.equalsIgnoreCase("Retailer")){
					data = GetDataFromDB.getInstance().addRretailersGetRetailersByKeyword(Queries.getInstance().getAllRetailersDashboardData(query,"2",offSet,limit), keyword);
				}else if (farmerType.equalsIgnoreCase("Planter")) {
					data = GetDataFromDB.getInstance().getFarmersByKeyword(Queries.getInstance().getDashboardData(query,"8",offSet,limit), keyword);
				}
				else if (farmerType.equalsIgnoreCase("Village")) {
					data = GetDataFromDB.getInstance().getFarmersByKeyword(Queries.getInstance().getDashboardData(query,"4",offSet,limit), keyword);
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Closes the progress dialog before the rows are bound.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

			// The plain load goes through refreshAdapter, which also handles the empty view; the
			// keyword result goes through resetDataAndNofityAdapter, which restores the search
			// controls.
			if(TextUtils.isEmpty(keyword))
				refreshAdapter(data);
			else {
				resetDataAndNofityAdapter(data);
			}
		}
	}

    /*
     * Show adapter with list of farmers
     * Reset data and add fresh items and
     * Notfiy adaper on UI thread
     */
	private void refreshAdapter(List<DashboardListModel> departmentMasterList) {
		// Clears and refills the shared list in place, removes the loading row, and shows either
		// the list with its fast scroller or the no-data layout when nothing came back.
		draftList.clear();
		mAdapter.showLoading(false);
		draftList.addAll(departmentMasterList);

		if (draftList != null && draftList.size() > 0) {
			fastScroller.setVisibility(View.VISIBLE);
			mAdapter.notifyDataSetChanged();
			no_data_found_ll.setVisibility(View.GONE);

            list.setVisibility(View.VISIBLE);
		} else {
			no_data_found_ll.setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
		}
	}

	/**
	 * After performing search, this method used to reset
	 * this adapter with list of growers return by search
	 * criteria
	 */
	private void resetDataAndNofityAdapter(List<DashboardListModel> departmentMasterList){
		// Also shows the clear-keyword button and re-enables the search button that was disabled
		// when the keyword search began.
		draftList.clear();
		list.setVisibility(View.VISIBLE);
		fastScroller.setVisibility(View.VISIBLE);
		clearbtn.setVisibility(View.VISIBLE);
		searchbtn.setEnabled(true);
		draftList.addAll(departmentMasterList);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Created and registered in onCreate, unregistered in onDestroy.
	 */
	private LocalBroadcastReceiver mLocalBroadcastReceiver;

	// Reacts to location permission and GPS results
	private class LocalBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Granted and GPS-on results retry fetchLocation; the denied and GPS-off results show
			// the LocationUtils dialog for that case.
			if (intent.getAction().equalsIgnoreCase("android.intent.action.FarmerSearchLocationPermissionGranted")) {
				fetchLocation();
			} else if (intent.getAction().equalsIgnoreCase("android.intent.action.FarmerSearchLocationPermissionDenied")) {
				mLocationUtils.showDialog(getActivity(), "PermissionDenied");
			} else if (intent.getAction().equalsIgnoreCase("android.intent.action.FarmerSearchGPSTurnedOnResult")) {
				fetchLocation();
			} else if (intent.getAction().equalsIgnoreCase("android.intent.action.FarmerSearchGPSNotTurnedOnResult")) {
				mLocationUtils.showDialog(getActivity(), "GPSNotTurnedOn");
			}
		}
	}


	/**
	 * Receives GPS updates for LocationControl; a non-null fix stores the coordinates and sets
	 * hasLocation, which ends that task's wait loop.
	 */
	public class MyLocationListener implements LocationListener {
		@Override
		public void onLocationChanged(Location location) {

			if (location != null) {
				dbllatitude = location.getLatitude();
				dbllongitude = location.getLongitude();
				hasLocation = true;
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
			// Tells the user that GPS is now on; disabling a provider shows nothing.
			Toast.makeText(getActivity().getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_gpsEnabledAlert()), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}

	// Waits for a location and filters the list by the given radius
	private class LocationControl extends AsyncTask<Context, Void, Void> {
		/**
		 * Created with the task, so each LocationControl run has its own progress dialog.
		 */
		private final ProgressDialog dialog = new ProgressDialog(getActivity());


		@Override
		protected void onPreExecute() {
			dialog.setMessage(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_gettLocationPWDialog()));
			// Cancel ends the wait loop without a fix; onPostExecute then finds the coordinates
			// still null, unless an earlier fix left them set.
			dialog.setButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_gpsCancelButton()), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogg, int which) {
					dialogg.dismiss();
					hasLocation = true;
				}
			});
			dialog.show();
			locationMgr = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
			myLocationListener = new MyLocationListener();
			try {
				// Asks for GPS updates with no minimum time or distance; a failure here is only
				// logged, and the wait continues until a fix or Cancel.
				locationMgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, myLocationListener);
			} catch (Exception e) {
				PLog.e("FarmersSearchFragment",e);
			}
		}

		// The body of the aysnc task(within seperate thread)
		@Override
		protected Void doInBackground(Context... args) {
			// Polls once per second on the background thread until hasLocation turns true.
			while (!hasLocation) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					PLog.e("FarmersSearchFragment",e);
				}
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			// Stops GPS updates before the result is used, whether or not a fix arrived.
			locationMgr.removeUpdates(myLocationListener);

			if(dbllatitude!=null&&dbllongitude!=null) {
				// Hides the progress dialog

				if (dialog.isShowing()) {
					dialog.dismiss();
				}

				tempGrowersList = new ArrayList<DashboardListModel>();
				Double dist = 0.0;
				Double rsearch = 0.0;

				// An empty radius leaves rsearch at 0.0, so only rows whose rounded distance is
				// 0.0 km are kept.
				if (radiusSearch != null && radiusSearch.getText().toString().length() > 0) {
					rsearch = Double.parseDouble(radiusSearch.getText().toString());
				}

				tempGrowersList.clear();
				for (int i = 0; i < draftList.size(); i++) {

					DashboardListModel growerMasterModel = draftList.get(i);

					// Rows are skipped when latitude or longitude is null, latitude is empty, or
					// either reads "NULL" in any letter case; the remaining values must parse as doubles.
					if (growerMasterModel.getLatitude() != null && growerMasterModel.getLangitude() != null && !growerMasterModel.getLatitude().equalsIgnoreCase("NULL") && !growerMasterModel.getLangitude().equalsIgnoreCase("NULL") && growerMasterModel.getLatitude().length() > 0){

						dist = distance(dbllatitude, dbllongitude, Double.parseDouble(growerMasterModel.getLatitude()), Double.parseDouble(growerMasterModel.getLangitude()), 'K');
						if (dist <= rsearch) {
							tempGrowersList.add(growerMasterModel);
						}
					}
				}
				// A non-empty result gets a new adapter over tempGrowersList; an empty one keeps
				// the current adapter and shows a toast.
				if (tempGrowersList.size() > 0) {
					mAdapter = new AudianceFarmerDraftListAdapter(mContext,tempGrowersList, farmerType,"0",isFrom, ((AudianceFarmerSelectionList) getActivity()).segmentId, ((AudianceFarmerSelectionList) getActivity()).isFromSelfAssignment,AudianceFarmersSearchFragment.this);
					list.setAdapter(mAdapter);

				} else {

					Toast.makeText(getActivity().getApplicationContext(),GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()), Toast.LENGTH_SHORT).show();
				}
			}
			else{
				// Hides the progress dialog
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				locationNotFound();
			}
		}
	}

	// Alert Dialogue popup on the basis of location not found
	public void locationNotFound() {
		// OK resets hasLocation and starts a new LocationControl, which waits for a GPS fix;
		// Cancel closes the dialog with no further action.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_notAbleCaptureGPSAlert())).setCancelable(false).setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_gpsOKButton()), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				hasLocation = false;

				locationControlTask = new LocationControl();
				locationControlTask.execute();

			}
		});
		builder.setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_gpsCancelButton()), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
			}
		});
		builder.show();
	}

	//Search within radius given by user
	public void disPlayRadiusData() {
		// Runs after FetchLocation stores a fix, and falls back to locationNotFound when no
		// coordinates are set.
		if (dbllatitude != null && dbllongitude != null) {


			tempGrowersList = new ArrayList<DashboardListModel>();
			Double dist = 0.0;
			Double rsearch = 0.0;
			// The radius text must parse as a double, e.g. "2.5"; a row at 2.49 km is kept and one
			// at 2.51 km is dropped after rounding.
			if (radiusSearch != null && radiusSearch.getText().toString().length() > 0) {
				rsearch = Double.parseDouble(radiusSearch.getText().toString());
			}

			tempGrowersList.clear();
			for (int i = 0; i < draftList.size(); i++) {

				DashboardListModel growerMasterModel = draftList.get(i);

				if (growerMasterModel.getLatitude() != null && growerMasterModel.getLangitude() != null && !growerMasterModel.getLatitude().equalsIgnoreCase("NULL") && !growerMasterModel.getLangitude().equalsIgnoreCase("NULL") && growerMasterModel.getLatitude().length() > 0) {
					dist = distance(dbllatitude, dbllongitude, Double.parseDouble(growerMasterModel.getLatitude()), Double.parseDouble(growerMasterModel.getLangitude()), 'K');
					if (dist <= rsearch) {
						tempGrowersList.add(growerMasterModel);
					}
				}

			}
			// updating the adapter with lists
			mAdapter = new AudianceFarmerDraftListAdapter(mContext, tempGrowersList, farmerType,"0",isFrom, ((AudianceFarmerSelectionList) getActivity()).segmentId, ((AudianceFarmerSelectionList) getActivity()).isFromSelfAssignment,AudianceFarmersSearchFragment.this);
			// Unlike LocationControl, the filtered adapter replaces the current one even when no
			// row is inside the radius.
			list.setAdapter(mAdapter);
			if (tempGrowersList.size() == 0) {
				Toast.makeText(getActivity().getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()), Toast.LENGTH_SHORT).show();
			}
		} else {
			locationNotFound();
		}

	}

	/**
	 * Starts the walkthrough; it needs the options menu to exist, since the targets read icons
	 * from optionsMenu.
	 */
	public void fragmentCommunication() {

		showOverLayWalkthrough();

	}

	/**
	 * progressll is bound in initialization; no_data_found_ll is shown by refreshAdapter when a
	 * load returns no rows.
	 */
	LinearLayout progressll;

	LinearLayout no_data_found_ll;

	/**
	 * Highlights the search icon, then the filter icon, each placed in the action bar by
	 * subtracting icon widths from the screen width.
	 */
	private void showOverLayWalkthrough(){

		Target viewTarget = new Target() {
			@Override
			public Point getPoint() {
				// Search target: x is screen width minus one icon width, y is the action bar
				// height.
				int x = UtilDeclarations.getScreenWidth() - ((optionsMenu.findItem(R.id.search_cis).getIcon().getIntrinsicWidth())*1);
				int y = ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight();
				return new Point(x, y);
			}
		};

		Target viewTarget2 = new Target() {
			@Override
			public Point getPoint() {
				// Filter target: x is screen width minus two and a half icon widths in integer
				// math, e.g. a 48 px icon gives 48*5/2 = 120 px.
				int x = UtilDeclarations.getScreenWidth() - ((optionsMenu.findItem(R.id.filter_cis).getIcon().getIntrinsicWidth())*5/2);
				int y = ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight();
				return new Point(x, y);
			}
		};

		showcaseView = new ShowcaseView.Builder((Activity)(mContext))
				.setTarget(viewTarget)
				.setContentTitle("Search")
				.setContentText("Click here to search ")
				.withMaterialShowcase()
				.setStyle(R.style.CustomShowcaseTheme2)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The first click moves to the filter target and relabels the button
						// "Close"; the second click hides the walkthrough.
						switch (counter) {
							case 0:
								showcaseView.setTarget(viewTarget2);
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
				})
				.build();
		showcaseView.setButtonText("Next");
	}

    /**
     * On a "MobileSearch" broadcast, opens the mobile lookup dialog with the MobileNumber extra
     * prefilled.
     */
    private BroadcastReceiver mobileSearchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ( intent.getAction().equals("MobileSearch") )
            {
                String mobile = intent.getStringExtra("MobileNumber");
                showMibileSearchDialog(mobile);

            }
        }
    };


    /**
     * Lookup dialog that can be closed only with its buttons; a valid number starts the server
     * call and closes the dialog, while an invalid one keeps it open with an error.
     */
    private void showMibileSearchDialog(final String mobile) {

        final Dialog dialogLand = new Dialog(getActivity());
        dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLand.setContentView(R.layout.alert_mobile_search);

        final EditText etMobile = (EditText) dialogLand.findViewById(R.id.etMobileNumber);

        TextView tvMobileNumber = (TextView) dialogLand.findViewById(R.id.tvMobileNumber);
        tvMobileNumber.setText(getResources().getString(R.string.mobile_number_not_in_market));
        etMobile.setText(mobile);
        Button cancel_button = (Button) dialogLand.findViewById(R.id.btn_cancel_alert);
        Button search_button = (Button) dialogLand.findViewById(R.id.btn_search_alert);

        dialogLand.setCanceledOnTouchOutside(false);

        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UtilDeclarations.hideInputKeyboard(getActivity());

                // isValidMobileNumber checks the length alone: exactly 10 characters passes.
                if (isValidMobileNumber(etMobile.getText().toString())) {

                   callMobileDetailsApi(etMobile.getText().toString());

                   dialogLand.dismiss();

                } else {

                    etMobile.setError("Please enter 10 digit mobile number");

                }
            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UtilDeclarations.hideInputKeyboard(getActivity());
                dialogLand.dismiss();
            }
        });

        // A transparent background and full-width layout let the layout's own styling show.
        dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogLand.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogLand.setCancelable(false);
        dialogLand.setCanceledOnTouchOutside(false);
        dialogLand.show();
        dialogLand.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Appends "=" and the number to the mobile details URL; the response arrives in
     * getFarmerDetails.
     */
    private void callMobileDetailsApi(String mobile) {

       new SendRequestToServerAsync(getActivity(), getFarmerDetails, null, ConstantsPMC.getInstance().getMobileDetailsUrl() + "=" + mobile, Boolean.TRUE).execute();
    }

    private OnCompleteListener getFarmerDetails = new OnCompleteListener() {

        @Override
        public void onComplete(String strjsonresult, Exception e) {

            // Responses are handled only without an exception and when longer than 5 characters;
            // shorter or failed ones are dropped with no message.
            if (e == null && null != strjsonresult
                    && strjsonresult.length() > 5) {

                try {

                    JSONObject jsonResponse = new JSONObject(strjsonresult);

                    // A non-zero DataCount shows details for the first Data entry; zero shows a
                    // no-data dialog; parse errors are only logged.
                    if (jsonResponse.getInt("DataCount") != 0) {
                        JSONArray mJsonArray = jsonResponse.getJSONArray("Data");
                        if (mJsonArray != null && mJsonArray.length() > 0) {

                            Gson gson = new Gson();
                            // getString(0) returns the first entry as JSON text, which Gson maps
                            // onto FarmerMobileDetails.
                            FarmerMobileDetails farmerMobileDetails = gson.fromJson(new StringReader(jsonResponse.getJSONArray("Data").getString(0)), FarmerMobileDetails.class);
                            showDetailsDialog(farmerMobileDetails);

                        }
                    }
                    else
                    {
                        String msg = "No Farmer data found.";
                        showNoDataAvailableDialog(msg);
                    }
                } catch (Exception ex) {
                    PLog.e(" Get User details", ex, 0);
                }
            }
        }
    };


    private void showDetailsDialog(FarmerMobileDetails mobileDetails) {

        final Dialog dialogLand = new Dialog(getActivity());
        dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLand.setContentView(R.layout.alert_farmer_mobile_details);


        TextView tvFarmerName = (TextView) dialogLand.findViewById(R.id.tvFarmerName);
        ImageView imgFarmerProfile = (ImageView) dialogLand.findViewById(R.id.imgFarmerProfile);
        Button ok_button = (Button) dialogLand.findViewById(R.id.btn_ok_alert);

        tvFarmerName.setText(getResources().getString(R.string.pmc_reg_farmer_name) + " : " + mobileDetails.getFarmerName() + "\n" + "\n" + getResources().getString(R.string.pmc_reg_mobile_no) + " : " + mobileDetails.getMobile() + "\n" + "\n" + "TerritoyName : " + mobileDetails.getTerritoryName() + "\n" + "\n" + "VillageName : " + mobileDetails.getVillageName());
        // Loads the profile image at 150x150, bypassing the memory cache, with the default user
        // picture shown until it arrives.
        Picasso.with(getActivity()).load(mobileDetails.getImagePath()).resize(150, 150).skipMemoryCache().placeholder(getResources().getDrawable(R.drawable.ic_user_pic)).into(imgFarmerProfile);

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogLand.dismiss();
            }
        });

        dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogLand.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogLand.setCancelable(true);
        dialogLand.setCanceledOnTouchOutside(true);
        dialogLand.show();

        dialogLand.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * True only for a non-empty string of exactly 10 characters.
     */
    private boolean isValidMobileNumber(String mobile) {
        if (!mobile.isEmpty() && mobile.length() == 10) {
            return true;
        } else {
            return false;
        }

    }


    //msg Any Alert message you want to display
    private void showNoDataAvailableDialog(String msg) {
        // Single OK button that only dismisses; on tablets the dialog text is enlarged.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.dismiss();
                            }
                        });
        android.app.AlertDialog dialog = builder.show();
        if(UtilDeclarations.isTablet(getActivity())) {
            UtilDeclarations.makeTabletDialogTextlarge(dialog);
        }
    }

    /*Progress dialog*/
    private Dialog dialog;
    private TextView dialogMsgTxtview;

    /**
     * Builds the dialog only when none exists, so the message from the first call stays for every
     * later LoadDataTask run.
     */
    private void createProgressDialog(String dialogMsg) {
        if (dialog == null) {

            android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.progress_bar, null);

            dialogMsgTxtview = (TextView) dialogView.findViewById(R.id.msg);
            dialogMsgTxtview.setText(dialogMsg);
            dialogBuilder.setView(dialogView);
            dialog = dialogBuilder.create();
            dialog.setCancelable(false);
        }
    }

	/**
	 * Column list passed to getDashboardData; set in initialization and restored by Clear.
	 */
	String query;

	/**
	 * Kept so Clear can restore query to the base column list, and so Go can pass it to
	 * SearchDataTask.
	 */
	StringBuilder dynamicColumnnames;
}
