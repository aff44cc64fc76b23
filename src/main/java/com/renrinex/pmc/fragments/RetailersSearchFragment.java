/*
 * Shows retailer or distributor records from the local database and lets the user narrow them by
 * keyword, by crop, state, district, taluka and village pickers, or by a radius around the
 * device's current position. initialization builds the column list and an adapter over draftList,
 * then loadMore starts LoadDataTask, whose rows reach refreshAdapter or, for a keyword search,
 * resetDataAndNofityAdapter. The Go button turns the picked ids into SQL fragments and runs
 * SearchDataTask; when a radius is typed, fetchLocation gets a position and disPlayRadiusData
 * keeps only rows within that many kilometres. draftList, mAdapter, the coordinates and the
 * add*Query strings are shared by the click handler, the tasks and the location callbacks, and the
 * pickers must be filled in the order state, district, taluka, village.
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
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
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
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.fo.SAAttributeActivity;
import com.renrinex.pmc.fo.SAAttributeActivity_FBF;
import com.renrinex.pmc.interfaces.IFragmentToActivity;
import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.DashboardListModel;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.model.RetailerMobileDetails;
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

import java.io.Reader;
import java.io.StringReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own click listener for every filter field and button, so onClick dispatches
 * on the clicked view's id.
 */
public class RetailersSearchFragment extends Fragment implements View.OnClickListener {

    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, so 1.5 prints as "1.5" and 2.0
     * as "2". It is static and shared by every instance, and it formats with US symbols.
     */
    public static DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    LinearLayout progressll;
    /**
     * refreshAdapter shows this panel in place of the list when a load returns no rows, and hides
     * it again when rows arrive.
     */
    LinearLayout no_data_found_ll;
    private EditText cropSearch;
    private EditText stateSearch;
    private EditText districtSearch;
    private EditText mandalSearch;
    private EditText locationSearch;
    private EditText radiusSearch;
    /**
     * Each of these SQL fragments is either empty or starts with " and ". The Go button fills them
     * from the picked ids, SearchDataTask hands all six to Queries, and they are reset to empty
     * once that task has shown its result, so a filter never carries over into the next search.
     */
    private String addCropQuery = "";
    private String addStateQuery = "";
    private String addDistrictQuery = "";
    private String addTalukaQuery = "";
    private String addLocationQuery = "";
    private String addRadiusQuery = "";
    /**
     * These views hold the id of the value picked for each filter. Each one is passed to
     * ListPopupOne with the field that was clicked. The cascade checks in onClick and the Go
     * button treat empty text as "nothing picked".
     */
    private TextView tvCropId;
    private TextView tvStateId;
    private TextView tvMandalId;
    private TextView tvDistrictId;
    private TextView tvLocationId;
    private RecyclerView list;
    private FastScroller fastScroller;
    private TextView btnGo;
    private TextView btnClear;
    private LocationListener myLocationListener;
    /**
     * Non-null only after a radius filter has built its own list. restoreDraftListAdapter relies
     * on this to tell that the list must be rebound to an adapter over draftList.
     */
    private List<DashboardListModel> tempGrowersList;
    /**
     * The device position, written by the fetchLocation callback or by MyLocationListener. Both
     * must be non-null before any distance is computed; otherwise the radius code falls back to
     * locationNotFound.
     */
    private Double dbllatitude, dbllongitude;
    /**
     * volatile because LocationControl polls it from a background thread while the UI thread sets
     * it. Setting it to true ends that poll, whether a position arrived or the user pressed
     * cancel.
     */
    private volatile boolean hasLocation = false;
    private String TAG = "FarmerSearchActivity";
    EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Comma-separated column list: each dealer draft column with a trailing comma, then Latitude
     * and Longitude. For columns A and B it is "A,B,Latitude,Longitude". It is built once in
     * initialization.
     */
    StringBuilder dynamicColumnnames;
    ArrayList<DashboardListModel> listOfStrings = new ArrayList<>();
    MenuItem weatherItem, filterItem;
    /**
     * Copy of the column list that LoadDataTask passes to getAllRetailersDashboardDataPJP on every
     * load.
     */
    String query;
    /**
     * Progress dialog built at most once by createProgressDialog and then reused by every
     * LoadDataTask.
     */
    private Dialog dialog;
    private TextView dialogMsgTxtview;
    private ShowcaseView showcaseView;
    /**
     * Counts taps on the walkthrough overlay. At 0 a tap moves the highlight to the filter icon,
     * and at 1 a tap hides the overlay.
     */
    private int counter = 0;
    private LocationUtils mLocationUtils = new LocationUtils();
    /**
     * Request code that onActivityResult acts on; results for any other request code are passed to
     * super and otherwise ignored.
     */
    private final static int GETNEWACTIVITY = 2;
    private String isFrom;
    private Activity mActivity;
    private Context mContext;
    private LocationManager locationMgr;
    /**
     * This field is static, so it holds the argument read by the most recent onCreate and every
     * instance shares it. "Distributor" selects the type code "3" in the queries, and any other
     * value selects "2".
     */
    private static String farmerType;
    private RelativeLayout loaderrl, searchrl;
    private EditText searchkeyword;
    private Button searchbtn;
    private ImageView clearbtn;
    private boolean loadMore = true;
    private AddFarmerDraftListAdapter mAdapter;
    /**
     * The single list that the adapter from bindDraftListAdapter wraps. The tasks clear and refill
     * it in place, so notifyDataSetChanged is enough to show new rows without building a new
     * adapter.
     */
    private List<DashboardListModel> draftList;
    private IFragmentToActivity mCallback;
    private GetDataFromDB getDataFromDB;
    /**
     * Draft column definitions for "Dealer". Only their database column names are used, to build
     * dynamicColumnnames.
     */
    private ArrayList<DynamicFields> attributesArry = null;
    private String tag = "RetailersSearchFragment";
    private LocationControl locationControlTask;
    /**
     * Set in onCreateOptionsMenu. The walkthrough targets read icon widths from it, so
     * showOverLayWalkthrough needs the menu to exist first.
     */
    private static Menu optionsMenu;
    private String module = null;
    private LinearLayout filtersLL;
    private LocalBroadcastReceiver mLocalBroadcastReceiver;

    /**
     * onCreate reads the "farmerType" argument without a null check, so the fragment has to be
     * built here or given the same argument bundle.
     */
    public static RetailersSearchFragment newInstance(String type) {
        RetailersSearchFragment mFragment = new RetailersSearchFragment();
        Bundle args = new Bundle();
        args.putString("farmerType", type);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mRegistrationView = inflater.inflate(R.layout.farmers_list, container, false);
        // Must be set before initialization, because the hints set there are looked up through it.
        getDataFromDB = GetDataFromDB.getInstance();
        initialization(mRegistrationView);

        return mRegistrationView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured once here. mContext refers to the same object and is later cast
        // back to Activity for the walkthrough.
        mActivity = getActivity();
        mContext = getActivity();
        farmerType = getArguments().getString("farmerType");
        setHasOptionsMenu(true);
        // "ALL" is passed unchanged to every adapter this fragment builds.
        isFrom = "ALL";
        // The optional "module" extra comes from the host activity's launch intent; with no extras
        // it stays null.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            module = bundle.getString("module");
        }

        // These four actions arrive through LocalBroadcastManager and are handled by
        // LocalBroadcastReceiver. The registration made here is undone in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.RetailerSearchLocationPermissionGranted");
        intentFilter.addAction("android.intent.action.RetailerSearchLocationPermissionDenied");
        intentFilter.addAction("android.intent.action.RetailerSearchGPSTurnedOnResult");
        intentFilter.addAction("android.intent.action.RetailerSearchGPSNotTurnedOnResult");
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLocalBroadcastReceiver, intentFilter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Binds every view, sets hints and button texts from the label table, and wires the listeners.
     * It then builds the column list, binds an empty adapter and starts the first load. The steps
     * depend on order: the adapter must exist before loadMore calls showLoading on it.
     */
    private void initialization(View mRegistrationView) {
        filtersLL = (LinearLayout) mRegistrationView.findViewById(R.id.filters);
        cropSearch = (EditText) mRegistrationView
                .findViewById(R.id.ed_CropSearch);
        // Each hint text is a label key from LabelUtils looked up through getValue, so the UI text
        // comes from the database rather than from resources.
        cropSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cropFilterText()));
        stateSearch = (EditText) mRegistrationView
                .findViewById(R.id.ed_stateSearch);
        stateSearch.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_stateFilterText()));
        mandalSearch = (EditText) mRegistrationView
                .findViewById(R.id.ed_mandalSearch);
        mandalSearch.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_talukaFilterText()));
        districtSearch = (EditText) mRegistrationView
                .findViewById(R.id.ed_districtSearch);
        districtSearch.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_districtFilterText()));
        locationSearch = (EditText) mRegistrationView
                .findViewById(R.id.ed_LocationSearch);
        locationSearch.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_villageFilterText()));
        radiusSearch = (EditText) mRegistrationView
                .findViewById(R.id.ed_RadiusSearch);
        radiusSearch.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_radiusFilterText()));
        tvCropId = (TextView) mRegistrationView.findViewById(R.id.tvCropId);

        tvStateId = (TextView) mRegistrationView.findViewById(R.id.tvStateId);
        tvMandalId = (TextView) mRegistrationView.findViewById(R.id.tvMandalId);
        tvDistrictId = (TextView) mRegistrationView
                .findViewById(R.id.tvDistrictId);
        tvLocationId = (TextView) mRegistrationView
                .findViewById(R.id.tvLocationId);
        progressll = (LinearLayout) mRegistrationView.findViewById(R.id.progressll);
        no_data_found_ll = (LinearLayout) mRegistrationView.findViewById(R.id.no_data_found_ll);
        searchkeyword = (EditText) mRegistrationView.findViewById(R.id.searchkeyword);
        searchbtn = (Button) mRegistrationView.findViewById(R.id.searchbtn);
        loaderrl = (RelativeLayout) mRegistrationView.findViewById(R.id.loaderrl);
        searchrl = (RelativeLayout) mRegistrationView.findViewById(R.id.searchrl);
        clearbtn = (ImageView) mRegistrationView.findViewById(R.id.clearbtn);
        btnGo = (TextView) mRegistrationView.findViewById(R.id.farmer_lsit_goBtn);
        btnGo.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_goFilterText()));
        btnClear = (TextView) mRegistrationView
                .findViewById(R.id.farmer_lsit_ClearBtn);
        btnClear.setText(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_clearFilterText()));
        list = (RecyclerView) mRegistrationView.findViewById(R.id.list);
        list.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);
        // The keyword search bar starts hidden; this code never shows it again.
        searchrl.setVisibility(View.GONE);

        fastScroller = (FastScroller) mRegistrationView.findViewById(R.id.fastscroll);
        cropSearch.setOnClickListener(this);
        stateSearch.setOnClickListener(this);
        districtSearch.setOnClickListener(this);
        mandalSearch.setOnClickListener(this);
        locationSearch.setOnClickListener(this);
        searchbtn.setOnClickListener(this);
        clearbtn.setOnClickListener(this);
        // Only state, district and taluka get watchers. A change in any of them clears the picks
        // that depend on it, while crop and village have nothing downstream.
        stateSearch.addTextChangedListener(stateChanged);
        districtSearch.addTextChangedListener(districtChanged);
        mandalSearch.addTextChangedListener(mandalChanged);

        radiusSearch.setOnClickListener(this);
        btnGo.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        // Created before the try block, so draftList exists even if building the columns fails.
        draftList = new ArrayList<>();
        try {
            dynamicColumnnames = new StringBuilder();
            attributesArry = GetDataFromDB.getInstance().getDynanicFieldsFirDraft(Queries.getInstance().gettingDraftColunNames("Dealer"));
            // Every column name gets a trailing comma, which is why Latitude is appended with no
            // leading comma and Longitude closes the list.
            for (int i = 0; i < attributesArry.size(); i++) {

                dynamicColumnnames.append(attributesArry.get(i).getDbColumnName() + ",");
            }


            dynamicColumnnames.append("Latitude,");
            dynamicColumnnames.append("Longitude");
            query = dynamicColumnnames.toString();
            draftList = new ArrayList<>();
            // Binding before setRecyclerView means the fast scroller is attached to a list that
            // already has an adapter.
            bindDraftListAdapter();
            fastScroller.setRecyclerView(list);
            // LoadDataTask parses both strings as ints and passes them to the page query. The
            // first load uses "-1" and "0", while the clear buttons reload with "-1" and "50".
            loadMore("-1", "0");
        } catch (Exception ex) {
            PLog.e(TAG, ex);
        }


    }


    /**
     * Rebinds to draftList if a radius result is showing, puts the adapter into its loading state,
     * and starts LoadDataTask. mAdapter must already exist here, because showLoading is called on
     * it before the task runs.
     */
    private void loadMore(String lastListid, String limit) {
        restoreDraftListAdapter();
        mAdapter.showLoading(true);
        mAdapter.notifyDataSetChanged();
        new LoadDataTask().execute(lastListid, limit);


    }

    /**
     * Dropping tempGrowersList and rebinding restores the adapter over the full draftList after a
     * radius filter. When no radius list exists, the current adapter is left alone.
     */
    private void restoreDraftListAdapter() {
        if (tempGrowersList != null) {
            tempGrowersList = null;
            bindDraftListAdapter();
        }
    }

    /**
     * Builds the adapter over draftList, as a "Distributor" list for that type and a "Retailer"
     * list otherwise, and binds it to the list.
     */
    private void bindDraftListAdapter() {
        // The host activity must be a DraftList. Its segmentId and the four origin flags are
        // passed through to every adapter built in this fragment.
        mAdapter = new AddFarmerDraftListAdapter(mContext, draftList, farmerType.equals("Distributor") ? "Distributor" : "Retailer", "0", isFrom, ((DraftList) getActivity()).segmentId, ((DraftList) getActivity()).isFromSelfAssignment, ((DraftList) getActivity()).isFromTestmonial,
                ((DraftList) getActivity()).isFromFeedBack, ((DraftList) getActivity()).isFromSurvey);
        list.setAdapter(mAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The filter item toggles the filter panel and swaps its icon to match. Home closes the
        // host activity. Any other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.filter_cis:

                // Only GONE and VISIBLE are handled; a panel left INVISIBLE would not change on a
                // tap.
                if (filtersLL.getVisibility() == View.GONE) {
                    filtersLL.setVisibility(View.VISIBLE);
                    item.setIcon(R.drawable.ic_filter_release_24);
                } else if (filtersLL.getVisibility() == View.VISIBLE) {
                    filtersLL.setVisibility(View.GONE);
                    item.setIcon(R.drawable.ic_filter_24);
                }
                return true;
            case android.R.id.home:
                mActivity.finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    MenuItem searchMenuItem;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.farmer_retailer_search, menu);
        // Kept in a static field so the walkthrough targets can reach the menu icons later.
        optionsMenu = menu;
        // Rebuilding the menu would otherwise show the closed-filter icon while the panel is still
        // open.
        if(filtersLL.getVisibility() == View.VISIBLE) {
            filterItem = menu.findItem(R.id.filter_cis);
            filterItem.setIcon(R.drawable.ic_filter_release_24);
        }
        searchMenuItem = menu.findItem(R.id.search_cis);
        SearchManager searchManager = (SearchManager) mActivity.getSystemService(Context.SEARCH_SERVICE);
        // The action view can be null, so every use of searchViewOptions below is guarded.
        final SearchView searchViewOptions = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        if (null != searchViewOptions) {
            searchViewOptions.setSearchableInfo(searchManager.getSearchableInfo(mActivity.getComponentName()));
            searchViewOptions.setIconifiedByDefault(false);
        }
        // Expanding or collapsing the search item resets the adapter filter to "" and clears the
        // query text, so each search starts from the full list and closing search restores it.
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if (null != mAdapter) {
                    mAdapter.getFilter().filter("");
                    searchViewOptions.setQuery(Astat.KEY_EMPTY, false);
                }
                return true; // Return true to collapse action view
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if (null != mAdapter) {
                    mAdapter.getFilter().filter("");
                    searchViewOptions.setQuery(Astat.KEY_EMPTY, false);
                }
                return true; // Return true to expand action view
            }
        });
        // Both submit and every keystroke pass the text to the adapter's Filter, so results narrow
        // as the user types. Nothing is queried again from the database.
        if (null != searchViewOptions) searchViewOptions.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (null != mAdapter) {
                    mAdapter.getFilter().filter(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (null != mAdapter) {
                    mAdapter.getFilter().filter(newText);
                }

                return true;
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Empties the keyword, hides this button and reloads the list without a keyword,
            // through loadMore with "-1" and "50".
            case R.id.clearbtn:
                searchkeyword.setText(null);
                clearbtn.setVisibility(View.GONE);
                loadMore("-1", "50");
                break;
            // The popup title joins the "select" label and the crop label with a space. The picked
            // crop's id goes to tvCropId, which the Go button reads.
            case R.id.ed_CropSearch:
                try {
                    String mCropSlectMessage = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cropFilterText());
                    ListPopupOne dialog = new ListPopupOne(getActivity(), mCropSlectMessage, Queries.getInstance().getCropNames(), v, tvCropId);
                    // The animation is set on the window attributes before show(); the soft input
                    // mode set after show keeps the keyboard hidden while the list is open.
                    dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    dialog.show();
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (Exception e) {
                    PLog.e(TAG, e);
                }

                break;

            case R.id.ed_stateSearch:
                try {
                    String mStateSelectMessage = getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_stateText());
                    ListPopupOne dialog = new ListPopupOne(mActivity, mStateSelectMessage, Queries.getInstance().gettingStates(), v, tvStateId);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    dialog.show();
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (Exception e) {
                    PLog.e(TAG, e);
                }

                break;
            // Districts can only be listed for a chosen state, so an empty tvStateId shows a toast
            // instead of the popup. The state id is what gettingDistricts receives.
            case R.id.ed_districtSearch:
                if (tvStateId.getText().toString().length() != 0) {
                    try {
                        String mDistrictSelectMessage = getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_districtText());
                        ListPopupOne dialog = new ListPopupOne(mActivity, mDistrictSelectMessage, Queries.getInstance().gettingDistricts(tvStateId.getText().toString()), v, tvDistrictId);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        dialog.show();
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        PLog.e(TAG, e);
                    }

                } else {
                    Toast.makeText(mActivity.getApplicationContext(),
                            GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelStateFilter()), Toast.LENGTH_LONG)
                            .show();
                }

                break;
            // Both a district and a state must be picked. The taluka list itself is queried by the
            // district id alone.
            case R.id.ed_mandalSearch:
                if (tvDistrictId.getText().toString().length() != 0
                        && tvStateId.getText().toString().length() != 0) {
                    try {
                        String mMandalSelectText = getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_talukaFilterText());
                        ListPopupOne dialog = new ListPopupOne(mActivity, mMandalSelectText, Queries.getInstance().gettingMandals(tvDistrictId.getText()
                                .toString()), v, tvMandalId);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        dialog.show();
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        PLog.e(TAG, e);
                    }

                } else {
                    Toast.makeText(mActivity.getApplicationContext(),
                            GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelDistrictFilter()), Toast.LENGTH_LONG)
                            .show();
                }

                break;
            // The old village id and text are cleared before the prerequisite check, so tapping
            // this field always drops the current village pick, even when the toast is shown
            // instead of the popup.
            case R.id.ed_LocationSearch:
                //add check for mandal,district and state selection
                tvLocationId.setText("");
                locationSearch.setText("");
                if ((tvMandalId.getText().toString().length() != 0) && (tvDistrictId.getText().toString().length() != 0)
                        && (tvStateId.getText().toString().length() != 0)) {
                    try {
                        String mLocationSelectText = getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + getDataFromDB.getValue(LabelUtils.getInstance().getPmc_villageText());
                        ListPopupOne dialog = new ListPopupOne(mActivity, mLocationSelectText, Queries.getInstance().gettinVillages(
                                tvMandalId.getText().toString()),
                                v, tvLocationId);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        dialog.show();
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        PLog.e(TAG, e);
                    }
                } else {
                    Toast.makeText(mActivity.getApplicationContext(),
                            GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsSelMandalFilter()), Toast.LENGTH_LONG)
                            .show();
                }

                break;

            // Each picked id becomes a fragment. For example, tvStateId "12" gives " and
            // dm.stateId = 12", and village id "7" gives " and (dm.VillageId = '7')". The village
            // id is quoted and the others are not. A village counts only when both its id and its
            // visible text are set.
            case R.id.farmer_lsit_goBtn:

                if (tvCropId.getText().toString().length() != 0) {
                    addCropQuery = " and dcm.CropId = " + tvCropId.getText().toString();
                }

                if (tvStateId.getText().toString().length() != 0) {
                    addStateQuery = " and dm.stateId = " + tvStateId.getText().toString();
                }
                if (tvDistrictId.getText().toString().length() != 0) {
                    addDistrictQuery = " and dm.districtId = " + tvDistrictId.getText().toString();
                }

                if (tvMandalId.getText().toString().length() != 0) {
                    addTalukaQuery = " and dm.mandalId= " + tvMandalId.getText().toString();
                }

                if (tvLocationId.getText().toString().length() != 0 && locationSearch.getText().toString().length() != 0) {
                    addLocationQuery = " and " + "(dm.VillageId = '" + tvLocationId.getText().toString() + "')";
                }

                // This local shadows the static field. It maps "Distributor" to "3" and every
                // other type to "2", and that code goes to SearchDataTask as its second parameter.
                String farmerType = "";
                if (RetailersSearchFragment.farmerType.equals("Distributor")) {
                    farmerType = "3";
                } else {
                    farmerType = "2";
                }

                // Before the search runs, the loader is shown, the list and fast scroller are
                // hidden, and draftList is emptied with the adapter told, so no old rows show
                // while the query runs.
                searchrl.setVisibility(View.GONE);
                loaderrl.setVisibility(View.VISIBLE);
                restoreDraftListAdapter();
                draftList.clear();
                mAdapter.notifyDataSetChanged();
                list.setVisibility(View.GONE);
                fastScroller.setVisibility(View.GONE);
                new SearchDataTask().execute(dynamicColumnnames.toString(), farmerType);


                break;

            // An empty keyword stops with a toast. Otherwise the keyboard is hidden, the search
            // button is disabled until resetDataAndNofityAdapter turns it back on, and
            // LoadDataTask runs with the keyword as its third parameter.
            case R.id.searchbtn:
                String key = searchkeyword.getText() + "";
                if (TextUtils.isEmpty(key)) {
                    Toast.makeText(getActivity(), "Please enter your search keyword and click on button", Toast.LENGTH_SHORT).show();
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchbtn.getWindowToken(), 0);

                loaderrl.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
                fastScroller.setVisibility(View.GONE);
                clearbtn.setVisibility(View.GONE);
                searchbtn.setEnabled(false);
                restoreDraftListAdapter();
                new LoadDataTask().execute("-1", "0", key);

                break;

            // Clears every field text and id and restores the hints. Because clearing stateSearch
            // changes its text, the state watcher also clears the district, taluka and village
            // picks in turn. The list is then reloaded without filters.
            case R.id.farmer_lsit_ClearBtn:

                cropSearch.setText("");
                stateSearch.setText("");
                districtSearch.setText("");
                mandalSearch.setText("");
                locationSearch.setText("");
                radiusSearch.setText("");

                cropSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cropFilterText()));
                stateSearch.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_stateFilterText()));
                districtSearch.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_districtFilterText()));
                mandalSearch.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_talukaFilterText()));
                locationSearch.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_villageFilterText()));
                radiusSearch.setHint(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_radiusFilterText()));

                tvStateId.setText("");
                tvCropId.setText("");
                tvDistrictId.setText("");
                tvMandalId.setText("");
                tvLocationId.setText("");


                try {
                    dynamicColumnnames.toString();
                    draftList.clear();
                    loadMore("-1", "50");

                } catch (Exception e) {
                    PLog.e(TAG, e);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Great-circle distance by the spherical law of cosines. The angle in degrees is turned into
     * statute miles (60 nautical miles per degree times 1.1515), then converted for 'K'/'k'
     * kilometres, 'N'/'n' nautical miles or 'M'/'m' metres. Any other unit leaves miles. All four
     * coordinates must be non-null because they are unboxed.
     */
    public double distance(final Double lat1, final Double lon1,
                           final Double lat2, final Double lon2, final char unit) {

        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(
                deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;

        if (unit == 'K' || unit == 'k') {
            dist = dist * 1.609344;
        } else if (unit == 'N' || unit == 'n') {
            dist = dist * 0.8684;
        } else if (unit == 'm' || unit == 'M') {
            dist = dist * 1609.344;
        }

        // The result is rounded to two decimals through twoDForm, using DecimalFormat's default
        // half-even rounding. For example, one degree of latitude at the same longitude is 69.09
        // miles, times 1.609344 gives 111.189... km, and the method returns 111.19.
        return (Double.parseDouble(twoDForm.format(dist)));

    }

    /**
     * Degrees to radians: 180 gives π. rad2deg below does the reverse, turning π back into 180.
     */
    private double deg2rad(final double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(final double rad) {
        return (rad * 180.0 / Math.PI);
    }


    /**
     * A non-cancelable dialog whose only button opens the system security settings and then
     * finishes the host activity, so the user leaves this screen either way.
     */
    private void enableGPS() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        builder.setMessage(
                getDataFromDB.getValue(LabelUtils.getInstance()
                        .getPmc_gpsTurnedOffAlert()))
                .setCancelable(false)
                .setPositiveButton(
                        getDataFromDB
                                .getValue(LabelUtils
                                        .getInstance()
                                        .getPmc_gpsOKButton()),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    @SuppressWarnings("unused") final DialogInterface dialog,
                                    @SuppressWarnings("unused") final int id) {
                                Intent viewIntent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                                startActivity(viewIntent);
                                getActivity().finish();
                            }

                        }
                );
        builder.show();
    }

    /**
     * Offers another attempt. OK clears hasLocation and requests a fresh fix through
     * fetchLocation; Cancel just closes the dialog.
     */
    public void locationNotFound() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        builder.setMessage(
                getDataFromDB.getValue(LabelUtils.getInstance()
                        .getPmc_notAbleCaptureGPSAlert()))
                .setCancelable(false)
                .setPositiveButton(
                        getDataFromDB
                                .getValue(LabelUtils
                                        .getInstance()
                                        .getPmc_okText()),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    final DialogInterface dialog,
                                    @SuppressWarnings("unused") final int id) {
                                hasLocation = false;
                                fetchLocation();
                            }
                        }
                );
        builder.setNegativeButton(
                getDataFromDB
                        .getValue(LabelUtils
                                .getInstance()
                                .getPmc_gpsCancelButton()),
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            @SuppressWarnings("unused") final DialogInterface dialog,
                            @SuppressWarnings("unused") final int id) {
                    }
                }
        );
        builder.show();
    }

    /**
     * Keeps only the draftList rows whose distance in kilometres from the device is at most the
     * typed radius, puts them in tempGrowersList and shows them on a new adapter. draftList itself
     * stays whole so restoreDraftListAdapter can switch back. With radius "5", a row 4.2 km away
     * is kept and one 5.01 km away is dropped. Without a position it offers a retry through
     * locationNotFound.
     */
    public void disPlayRadiusData() {

        if ((dbllatitude != null) && (dbllongitude != null)) {
            tempGrowersList = new ArrayList<>();
            Double mMaxDistance = 0.0;
            // An empty radius leaves the limit at 0.0, which keeps only rows that round to 0.0 km.
            // Non-numeric text throws NumberFormatException from parseDouble.
            if (radiusSearch != null && radiusSearch.getText().toString().length() > 0) {
                mMaxDistance = Double.parseDouble(radiusSearch.getText().toString());
            }
            tempGrowersList.clear();
            for (int i = 0; i < draftList.size(); i++) {
                DashboardListModel listItem = draftList.get(i);
                // Rows are skipped when the latitude is null or empty, the longitude is null, or
                // either equals "NULL" in any letter case. The coordinates are parsed with
                // Double.parseDouble, so a non-numeric value throws out of the loop.
                if (listItem.getLatitude() != null && listItem.getLangitude() != null && (!listItem.getLatitude().equalsIgnoreCase("NULL")) && (!listItem.getLangitude().equalsIgnoreCase("NULL")) && (listItem.getLatitude().length() > 0)) {
                    Double distance = distance(dbllatitude, dbllongitude, Double.valueOf(Double.parseDouble(listItem.getLatitude())), Double.valueOf(Double.parseDouble(listItem.getLangitude())), 'K');
                    // The comparison is inclusive, so a row exactly at the radius is kept.
                    if (distance <= mMaxDistance) {
                        tempGrowersList.add(listItem);
                    }
                }

            }
            // When nothing is in range, only a toast is shown and the list keeps the adapter it
            // already had.
            if (tempGrowersList.size() > 0) {
                mAdapter = new AddFarmerDraftListAdapter(mContext, tempGrowersList, farmerType.equals("Distributor") ? "Distributor" : "Retailer", "0",
                        isFrom, ((DraftList) getActivity()).segmentId, ((DraftList) getActivity()).isFromSelfAssignment,
                        ((DraftList) getActivity()).isFromTestmonial,
                        ((DraftList) getActivity()).isFromFeedBack,
                        ((DraftList) getActivity()).isFromSurvey);
                list.setAdapter(mAdapter);
            } else {
                Toast.makeText(getActivity().getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()), Toast.LENGTH_SHORT).show();
            }
        } else {
            locationNotFound();
        }

    }


    /**
     * The host activity calls this to start the walkthrough overlay. It needs the options menu to
     * be built first.
     */
    public void fragmentCommunication() {
        showOverLayWalkthrough();
    }


    private void showOverLayWalkthrough() {
        Target target1 = new Target() {
            @Override
            public Point getPoint() {
                // x is the screen width minus one search icon width, and y is the action bar
                // height. For a 1080-pixel screen and a 48-pixel icon, the highlight sits at x =
                // 1032.
                int actionBarSize = UtilDeclarations.getScreenWidth() - optionsMenu.findItem(R.id.search_cis).getIcon().getIntrinsicWidth() * 1;
                return new Point(actionBarSize, ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight());
            }
        };

        final Target target2 = new Target() {
            @Override
            public Point getPoint() {
                // x is the screen width minus two and a half filter icon widths, in integer
                // arithmetic. For 1080 and a 48-pixel icon: (48 * 5) / 2 = 120, so x = 960.
                int filterIconSize = UtilDeclarations.getScreenWidth() - (optionsMenu.findItem(R.id.filter_cis).getIcon().getIntrinsicWidth() * 5) / 2;
                return new Point(filterIconSize, ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight());
            }
        };

        showcaseView = new ShowcaseView.Builder((Activity) mContext)
                .setTarget(target1)
                .setContentTitle("Search")
                .setContentText("Click here to search ")
                .withMaterialShowcase()
                .setStyle(R.style.CustomShowcaseTheme2)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // counter is never reset, so once it is past 1 further taps change
                        // nothing.
                        switch (counter) {
                            case 0:
                                showcaseView.setTarget(target2);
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
        // The first step's button reads "Next"; the first tap relabels it "Close" for the second
        // step.
        showcaseView.setButtonText("Next");


    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, so the receiver does not outlive the fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLocalBroadcastReceiver);
        super.onDestroy();
    }


    /**
     * Remembers the text before each edit and compares it with the text after, ignoring case. Only
     * a real change clears the district, taluka and village ids and texts, so "Goa" retyped as
     * "GOA" keeps them. Clearing districtSearch also fires districtChanged, which clears the
     * levels below in turn.
     */
    private TextWatcher stateChanged = new TextWatcher() {

        private String beforeState;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Runs before every edit, including the setText calls made by the other watchers and
            // by the Clear button, so afterTextChanged always has a value to compare against.
            this.beforeState = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!this.beforeState.equalsIgnoreCase(s.toString())) {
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
     * A real district change clears the taluka and village picks. The state is left alone because
     * it sits above the district.
     */
    private TextWatcher districtChanged = new TextWatcher() {

        String beforeDistrict;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            this.beforeDistrict = s.toString();

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!this.beforeDistrict.equalsIgnoreCase(s.toString())) {
                tvMandalId.setText("");
                mandalSearch.setText("");
                tvLocationId.setText("");
                locationSearch.setText("");

            }
        }

    };

    /**
     * A real taluka change clears only the village pick, which is the single level below it.
     */
    private TextWatcher mandalChanged = new TextWatcher() {

        private String beforeMandal;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            this.beforeMandal = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (!this.beforeMandal.equalsIgnoreCase(s.toString())) {
                tvLocationId.setText("");
                locationSearch.setText("");

            }
        }

    };


    //region mobile search receiver

    private BroadcastReceiver mobileSearchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the "MobileSearch" action is handled. Its "MobileNumber" extra pre-fills the
            // search dialog.
            if (intent.getAction().equals("MobileSearch")) {
                String message = intent.getStringExtra("MobileNumber");
                showMibileSearchDialog(message);
            }
        }
    };


    //endregion

    //region show mobile search dialog

    private void showMibileSearchDialog(String message) {
        // A dialog with no title that can only be closed with its buttons. Search checks the
        // network first and, when offline, closes with an alert. It then checks the number: a
        // valid one calls the API and closes the dialog, while an invalid one keeps the dialog
        // open with an error on the field.
        final Dialog dialogLand = new Dialog(getActivity());
        dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLand.setContentView(R.layout.alert_mobile_search);
        final EditText etMobile = (EditText) dialogLand.findViewById(R.id.etMobileNumber);
        etMobile.setText(message);
        TextView tvMobileNumber = (TextView) dialogLand.findViewById(R.id.tvMobileNumber);
        tvMobileNumber.setText(getResources().getString(R.string.retailer_mobile_number_not_in_market));
        Button btnCancel = (Button) dialogLand.findViewById(R.id.btn_cancel_alert);
        Button btnSearch = (Button) dialogLand.findViewById(R.id.btn_search_alert);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilDeclarations.hideInputKeyboard(getActivity());
                if (!(UtilDeclarations.isOnline(getActivity()))) {
                    showAlertDialog(getResources().getString(R.string.pmc_check_internet));
                    dialogLand.dismiss();
                    return;
                }
                if (isValidMobileNumber(etMobile.getText().toString())) {
                    callMobileDetailsApi(etMobile.getText().toString());
                    dialogLand.dismiss();
                } else {
                    etMobile.setError("Please enter 10 digit mobile number");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilDeclarations.hideInputKeyboard(getActivity());
                dialogLand.dismiss();
            }
        });
        // The transparent background lets the layout draw its own shape. The window is sized to
        // full width and content height, and the gravity is set after show().
        dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogLand.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogLand.setCancelable(false);
        dialogLand.setCanceledOnTouchOutside(false);
        dialogLand.show();
        dialogLand.getWindow().setGravity(Gravity.CENTER);
    }

    //endregion

    //region Alert Dialogs

    private void showAlertDialog(String message) {
        // Uses the framework AlertDialog rather than the appcompat one imported above. On tablets
        // the text is enlarged after the dialog is shown.
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
        final android.app.AlertDialog alertDialog = alertDialogBuilder.show();
        if (UtilDeclarations.isTablet(getActivity()))
            UtilDeclarations.makeTabletDialogTextlarge(alertDialog);
    }

    //endregion

    private boolean isValidMobileNumber(String s) {
        // Only the length is checked, so "98765abcde" passes and "987654321" fails. Digits are not
        // validated.
        return !s.isEmpty() && s.length() == 10;
    }

    /**
     * Handles the mobile lookup response. An error, a null response or one of 5 characters or
     * fewer is ignored without any message. A DataCount of 0 shows the "no retailer" dialog.
     * Otherwise the first element of "Data" is read back as a string and parsed by Gson into
     * RetailerMobileDetails for the details dialog. A nonzero count with an empty array shows
     * nothing.
     */
    private OnCompleteListener getFarmerDetails = new OnCompleteListener() {
        @Override
        public void onComplete(String response, Exception error) {

            if (error == null && response != null && response.length() > 5) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int DataCount = jsonObject.getInt("DataCount");
                    if (DataCount != 0) {

                        JSONArray jsonArray = jsonObject.getJSONArray("Data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            Reader r = new StringReader(jsonObject.getJSONArray("Data").getString(0));

                            Gson gson = new Gson();
                            RetailerMobileDetails mCustomerDetails = gson.fromJson(r, RetailerMobileDetails.class);
                            showDetailsDialog(mCustomerDetails);
                        }
                    } else {
                        showNoDataAvailableDialog("No Retailer data found.");
                    }
                } catch (Exception ex) {

                    // Bad JSON, a missing key or a Gson failure is only logged, so the user sees
                    // no dialog.
                    PLog.e(" Get User details", ex, 0);
                }
            }
        }
    };

    //region call api
    private void callMobileDetailsApi(String mobileNumber) {
        // The request URL is the retailer mobile-details base followed by "=" and the number,
        // which means the base is expected to end with the parameter name. getFarmerDetails
        // receives the reply.
        new SendRequestToServerAsync(getActivity(), getFarmerDetails, null, ConstantsPMC.getInstance().getMobileDetailsUrlRetailer() + "=" + mobileNumber, true).execute();
    }
    //endregion

    //region show retailer details dialog
    private void showDetailsDialog(RetailerMobileDetails mCustomerDetails1) {
        // Lists name, mobile, territory and village, one per paragraph. The first two labels come
        // from resources and the last two are literal. The profile image is loaded at 150×150
        // without the memory cache, with a placeholder until it loads. Unlike the search dialog,
        // this one closes on back or an outside tap.
        final Dialog dialogLand = new Dialog(getActivity());
        dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLand.setContentView(R.layout.alert_farmer_mobile_details);
        TextView tvDetails = (TextView) dialogLand.findViewById(R.id.tvFarmerName);
        ImageView mImgFarmerProfile = (ImageView) dialogLand.findViewById(R.id.imgFarmerProfile);
        Button btnok = (Button) dialogLand.findViewById(R.id.btn_ok_alert);
        String mFarmerDetails = getResources().getString(R.string.pmc_reg_farmer_name) + " : " + mCustomerDetails1.getFarmerName() + "\n\n" + getResources().getString(R.string.pmc_reg_mobile_no) + " : " + mCustomerDetails1.getMobile() + "\n\nTerritoryName : " + mCustomerDetails1.getTerritoryName() + "\n\nVillageName : " + mCustomerDetails1.getVillageName();
        tvDetails.setText(mFarmerDetails);
        Picasso.with(getActivity()).load(mCustomerDetails1.getImagePath()).resize(150, 150).skipMemoryCache()
                .placeholder(getResources().getDrawable(R.drawable.ic_user_pic)).into(mImgFarmerProfile);
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLand.dismiss();
            }
        });
        dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogLand.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogLand.setCancelable(true);
        dialogLand.setCanceledOnTouchOutside(true);
        dialogLand.show();
        dialogLand.getWindow().setGravity(Gravity.CENTER);
    }

    //endregion

    private void showNoDataAvailableDialog(String message) {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
        final android.app.AlertDialog alertDialog = alertDialogBuilder.show();
        if (UtilDeclarations.isTablet(getActivity()))
            UtilDeclarations.makeTabletDialogTextlarge(alertDialog);
    }


    /**
     * Only records the position and sets hasLocation, which ends any LocationControl poll.
     * Provider disable and status changes are ignored, and enabling a provider shows a toast.
     */
    public class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(final Location loc) {
            if (loc != null) {
                dbllatitude = loc.getLatitude();
                dbllongitude = loc.getLongitude();
                hasLocation = true;
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            Toast.makeText(
                    getActivity()
                            .getApplicationContext(),
                    GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_gpsEnabledAlert()),
                    Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }

    /**
     * Shows a progress dialog and waits in the background until hasLocation turns true, then
     * filters draftList by radius the same way disPlayRadiusData does. The dialog's cancel button
     * also sets hasLocation, so a cancel with no coordinates still ends the wait and leads to
     * locationNotFound.
     */
    private class LocationControl extends AsyncTask<Context, Void, Void> {

        private final ProgressDialog dialog2 = new ProgressDialog(
                getActivity());

        @Override
        protected void onPreExecute() {
            dialog2.setMessage(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_gettLocationPWDialog()));
            dialog2.setButton(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_gpsCancelButton()), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    hasLocation = true;
                }
            });
            dialog2.show();

        }


        @Override
        protected Void doInBackground(final Context... params) {
            // Waits until a location arrives or the user cancels
            while (!hasLocation) {
                try {
                    // Polls once a second. An interrupt is only logged and the loop keeps waiting.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    PLog.e(TAG, e);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            // Both coordinates must be present. A cancel before any position arrived lands in the
            // else branch, which offers a retry.
            if ((dbllatitude != null) && (dbllongitude != null)) {
                if (dialog2.isShowing()) {
                    dialog2.dismiss();
                }
                tempGrowersList = new ArrayList<>();
                Double mMaxDistance = 0.0;
                if (radiusSearch != null && radiusSearch.getText().toString().length() > 0) {
                    mMaxDistance = Double.parseDouble(radiusSearch.getText().toString());
                }
                tempGrowersList.clear();

                for (int i = 0; i < draftList.size(); i++) {
                    DashboardListModel listItem = draftList.get(i);
                    if (listItem.getLatitude() != null && listItem.getLangitude() != null && (!listItem.getLatitude().equalsIgnoreCase("NULL")) && (!listItem.getLangitude().equalsIgnoreCase("NULL")) && (listItem.getLatitude().length() > 0)) {
                        Double distance = distance(dbllatitude, dbllongitude, Double.valueOf(Double.parseDouble(listItem.getLatitude())), Double.valueOf(Double.parseDouble(listItem.getLangitude())), 'K');
                        if (distance <= mMaxDistance) {
                            tempGrowersList.add(listItem);
                        }
                    }

                }
                if (tempGrowersList.size() > 0) {


                    mAdapter = new AddFarmerDraftListAdapter(mContext, tempGrowersList,
                            farmerType.equals("Distributor") ? "Distributor" : "Retailer", "0", isFrom, ((DraftList) getActivity()).segmentId, ((DraftList) getActivity()).isFromSelfAssignment,
                            ((DraftList) getActivity()).isFromTestmonial,
                            ((DraftList) getActivity()).isFromFeedBack,
                            ((DraftList) getActivity()).isFromSurvey);

                    list.setAdapter(mAdapter);
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (dialog2.isShowing()) {
                    dialog2.dismiss();
                }
                locationNotFound();
            }
        }

    }


    //region refresh Adapter

    private void refreshAdapter(List<DashboardListModel> result) {
        // Replaces the rows with a fresh page, ends the loading state and shows either the list or
        // the no-data panel. mAdapter must already wrap draftList for notifyDataSetChanged to show
        // the rows.
        draftList.clear();
        mAdapter.showLoading(false);
        loadMore = true;
        List<DashboardListModel> newList = result;
        draftList.addAll(newList);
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


    // Shows the results of a keyword search
    private void resetDataAndNofityAdapter(List<DashboardListModel> Result) {
        draftList.clear();

        // The loader and list are switched back and the search button re-enabled, because the
        // keyword path in onClick hid and disabled them before starting LoadDataTask.
        loaderrl.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        list.removeOnScrollListener(scrollListener);
        loadMore = false;
        fastScroller.setVisibility(View.VISIBLE);
        // The clear button is the way back from keyword results: it reloads the list without a
        // keyword.
        clearbtn.setVisibility(View.VISIBLE);
        searchbtn.setEnabled(true);
        draftList.addAll(Result);
        mAdapter.notifyDataSetChanged();
    }
    //endregion

    //region activity result
    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode, final Intent data) {
        // Acts only on GETNEWACTIVITY with a result code other than 0, which is RESULT_CANCELED.
        // The KEYSELECTION string array holds the activity id at index 0 and its name at index 1.
        // One attribute row is saved per attribute name of that activity, then the attribute
        // screen opens with the same transaction time.
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == GETNEWACTIVITY) && (resultCode != 0)) {

            if (data != null) {
                String array[];
                if (data.getStringArrayExtra(ConstantDeclarations.getInstance().getKEYSELECTION()) != null) {
                    array = data.getExtras().getStringArray(ConstantDeclarations.getInstance().getKEYSELECTION());
                    String fId = data
                            .getStringExtra("FarmerId");
                    // This boolean shadows the String field of the same name. When true it picks
                    // SAAttributeActivity_FBF, and when false SAAttributeActivity.
                    boolean isFrom = data.getExtras().getBoolean("isfrom");
                    // The current time in milliseconds is stored with every attribute row and sent
                    // as TRANSID, which ties the saved rows to the screen that opens next.
                    long unixTime = Calendar.getInstance()
                            .getTimeInMillis();
                    try {
                        List<String> listofattnames = new ArrayList<>();
                        if (array != null) {
                            String activityId = array[0];
                            listofattnames = GetDataFromDB.getInstance().getList(
                                    Queries.getInstance().getListOfAttributesUpdate(activityId));
                            if (listofattnames != null && listofattnames.size() > 0) {
                                for (String attributesName : listofattnames) {
                                    try {
                                        // A failure on one attribute is logged and the loop goes
                                        // on with the rest, so some rows can be saved while others
                                        // are not.
                                        int segmentId = ((DraftList) getActivity()).segmentId;
                                        InsertDataIntoDB
                                                .insertCustomerAttributeDetails(fId, activityId,
                                                        attributesName, segmentId,
                                                        0, unixTime, 1);
                                    } catch (Exception e) {
                                        PLog.e(tag, e);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        PLog.e(tag, e);
                    }
                    if (isFrom) {
                        Intent inte = new Intent(getActivity().getBaseContext(), SAAttributeActivity_FBF.class);
                        inte.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), fId);
                        // The activity id must be numeric, because parseInt throws on anything
                        // else.
                        inte.putExtra("ACTIVITYID", Integer.parseInt(array[0]));
                        inte.putExtra("ACTIVITYNAME", array[1]);
                        inte.putExtra("SEGMENTID", ((DraftList) getActivity()).segmentId);
                        inte.putExtra("TRANSID", unixTime);
                        inte.putExtra("ASSIGNMENTID", 0);
                        inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(inte.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    } else {
                        Intent inte = new Intent(getActivity().getBaseContext(), SAAttributeActivity.class);
                        inte.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), fId);
                        inte.putExtra("ACTIVITYID", Integer.parseInt(array[0]));
                        inte.putExtra("ACTIVITYNAME", array[1]);
                        inte.putExtra("SEGMENTID", ((DraftList) getActivity()).segmentId);
                        inte.putExtra("ISSELFASSIGN", 1);
                        inte.putExtra("TRANSID", unixTime);
                        inte.putExtra("ASSIGNMENTID", 0);
                        // These two extras are forwarded only when the result carries them, so the
                        // next screen can tell a missing value from a default.
                        if (data.hasExtra("fromDisc"))
                            inte.putExtra("fromDisc", data.getExtras().getBoolean("fromDisc"));
                        if (data.hasExtra("deviationMsg"))
                            inte.putExtra("deviationMsg", data.getExtras().getString("deviationMsg"));
                        inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(inte.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                }
            }

        }
    }

    //endregion

    private void createProgressDialog(String message) {
        // Built only the first time. Later calls keep the first message and do not update
        // dialogMsgTxtview.
        if (dialog == null) {
            android.app.AlertDialog.Builder builder1;
            builder1 = new android.app.AlertDialog.Builder(getActivity());
            View progressView = getLayoutInflater().inflate(R.layout.progress_bar, null);
            dialogMsgTxtview = (TextView) progressView.findViewById(R.id.msg);
            dialogMsgTxtview.setText(message);
            builder1.setView(progressView);
            dialog = builder1.create();
            dialog.setCancelable(false);
        }
    }

    /**
     * Runs the filter query. When a radius is typed it chooses the query variant for rows with
     * coordinates, so every row can be measured. The result replaces draftList. A radius search
     * then goes through fetchLocation and disPlayRadiusData, while a search without a radius binds
     * a new adapter right away.
     */
    private class SearchDataTask extends AsyncTask<String, Void, Void> {

        List<DashboardListModel> data = new ArrayList<>();

        @Override
        protected Void doInBackground(String... params) {
            // params[0] is the column list and params[1] the type code "3" or "2" set by the Go
            // button.
            final String allCloumns = params[0];
            String farmerType = params[1];
            if (radiusSearch.getText().toString() != null && radiusSearch.getText().toString().length() > 0) {

                data = GetDataFromDB.getInstance().getRetailerBindDataDynamic1(Queries.getInstance().retailerSearchQueryLatLongNotNull(allCloumns, addCropQuery, addStateQuery, addDistrictQuery, addTalukaQuery, addLocationQuery, addRadiusQuery, farmerType));

            } else {

                data = GetDataFromDB.getInstance().getRetailerBindDataDynamic1(Queries.getInstance().retailerSearchQuery(allCloumns, addCropQuery, addStateQuery, addDistrictQuery, addTalukaQuery, addLocationQuery, addRadiusQuery, farmerType));
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            // draftList is refilled before any adapter is built, because the radius path measures
            // these rows and the plain path wraps them.
            draftList.clear();
            draftList.addAll(data);

            loaderrl.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            fastScroller.setVisibility(View.VISIBLE);
            try {
                if (radiusSearch.getText().toString() != null && radiusSearch.getText().toString().length() > 0) {

                    try {


                        // hasLocation is reset so a new position is required for this search
                        // rather than an older one.
                        hasLocation = false;

                        if ((draftList != null) && (draftList.size() > 0)) {
                            // Only rows that exist need measuring. fetchLocation ends in
                            // disPlayRadiusData once the callback supplies coordinates.
                            fetchLocation();
                        }

                        else {
                            Toast.makeText(getActivity().getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()), Toast.LENGTH_LONG)
                                    .show();
                            try {
                                if ((draftList != null) && (draftList.size() > 0)) {
                                    mAdapter = new AddFarmerDraftListAdapter(mContext,
                                            draftList, "Retailer", "0",
                                            isFrom, ((DraftList) getActivity()).segmentId, ((DraftList) getActivity()).isFromSelfAssignment,
                                            ((DraftList) getActivity()).isFromTestmonial,
                                            ((DraftList) getActivity()).isFromFeedBack,
                                            ((DraftList) getActivity()).isFromSurvey);
                                    list.setAdapter(mAdapter);
                                } else {
                                    Toast.makeText(getActivity().getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()), Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                PLog.e(TAG, ex);
                            }
                        }

                    } catch (Exception ex) {
                        PLog.e(TAG, ex);
                    }
                }
                else {
                    // Here the adapter receives the fragment's type string as given, not the
                    // "Distributor"/"Retailer" choice that the other adapters use.
                    mAdapter = new AddFarmerDraftListAdapter(mContext,
                            draftList, farmerType, "0",
                            isFrom, ((DraftList) getActivity()).segmentId, ((DraftList) getActivity()).isFromSelfAssignment,
                            ((DraftList) getActivity()).isFromTestmonial,
                            ((DraftList) getActivity()).isFromFeedBack,
                            ((DraftList) getActivity()).isFromSurvey);
                    list.setAdapter(mAdapter);
                }
                // The scroller is reattached because the adapter may have been replaced above. The
                // fragments are then reset so the next Go starts with no filters.
                fastScroller.setRecyclerView(list);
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


    /**
     * Loads one page of rows for the list. params[0] and params[1] are parsed as ints and passed
     * with the type code and today's date to the page query. An optional params[2] is a keyword
     * that switches to the keyword lookup, and its presence decides which method shows the result.
     */
    private class LoadDataTask extends AsyncTask<String, Void, Void> {

        List<DashboardListModel> data = new ArrayList<>();
        String keyword = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            createProgressDialog("Please wait");
            // The dialog is shown only while the activity is not finishing, which avoids showing a
            // window for an activity that is going away.
            if (dialog != null && (!getActivity().isFinishing())) {
                dialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            int initialCount = Integer.parseInt(params[0]);
            int lastCount = Integer.parseInt(params[1]);
            // When only two parameters are passed, reading params[2] throws
            // ArrayIndexOutOfBoundsException, a subclass of the caught type, and keyword stays
            // null. That is how a plain load is told apart from a keyword search.
            try {
                keyword = params[2];
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            if (android.text.TextUtils.isEmpty(keyword)) {
            if (farmerType.equals("Distributor")) {
                data = GetDataFromDB.getInstance().getRetailerBindDataDynamicRadius(
                        Queries.getInstance().getAllRetailersDashboardDataPJP(query,"3", initialCount, lastCount, UtilDeclarations.getDateMMDDYYYY()), true);
            } else {
                data = GetDataFromDB.getInstance().getRetailerBindDataDynamicRadius(
                        Queries.getInstance().getAllRetailersDashboardDataPJP(query,"2", initialCount, lastCount, UtilDeclarations.getDateMMDDYYYY()), true);
            }
        } else {
            if (farmerType.equals("Distributor")) {
                data = GetDataFromDB.getInstance().addRretailersGetRetailersByKeyword(Queries.getInstance().getAllRetailersDashboardDataPJP(query,"3", initialCount, lastCount,UtilDeclarations.getDateMMDDYYYY()), keyword);
            } else {
                data = GetDataFromDB.getInstance().addRretailersGetRetailersByKeyword(Queries.getInstance().getAllRetailersDashboardDataPJP(query,"2", initialCount, lastCount,UtilDeclarations.getDateMMDDYYYY()), keyword);
            } }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // The same test as in doInBackground. Without a keyword the page goes to
            // refreshAdapter; with one, the keyword results go to resetDataAndNofityAdapter.
            if (android.text.TextUtils.isEmpty(keyword)) {
                refreshAdapter(data);
            } else {
                resetDataAndNofityAdapter(data);
            }


        }
    }

    /**
     * Input filter that allows at most a set number of digits before and after the decimal point.
     * Returning "" rejects the typed characters and returning null accepts them. The match runs on
     * dest, which is the field text before this edit.
     */
    class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // For (5, 2) the pattern is "[0-9]{0,4}+((\.[0-9]{0,1})?)||(\.)?", whose alternatives
            // are up to four digits with an optional point and one decimal, the empty string, or a
            // lone point. So dest "123.4" matches and the next edit is allowed, while dest
            // "123.45" does not match and the next edit is rejected.
            mPattern = Pattern
                    .compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {

            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches()) {
                return "";
            }
            return null;
        }
    }

    /**
     * A granted permission or GPS turned on retries fetchLocation. A denied permission or GPS left
     * off shows the LocationUtils dialog for that case. Actions are compared ignoring case.
     */
    private class LocalBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equalsIgnoreCase("android.intent.action.RetailerSearchLocationPermissionGranted")){
                fetchLocation();
            }
            else if(intent.getAction().equalsIgnoreCase("android.intent.action.RetailerSearchLocationPermissionDenied")){
                mLocationUtils.showDialog(getActivity(), "PermissionDenied");
            }
            else if(intent.getAction().equalsIgnoreCase("android.intent.action.RetailerSearchGPSTurnedOnResult")){
                fetchLocation();
            }
            else if(intent.getAction().equalsIgnoreCase("android.intent.action.RetailerSearchGPSNotTurnedOnResult")){
                mLocationUtils.showDialog(getActivity(), "GPSNotTurnedOn");
            }
        }
    }

    /**
     * Without location permission it only requests it, and the radius filter waits until the
     * permission-granted broadcast calls this again. With permission it asks FetchLocation for a
     * position. Only the LocationInfo callback is used: it stores the coordinates and runs
     * disPlayRadiusData, while a timeout or a plain Location result does nothing.
     */
    private void fetchLocation(){
        if (!mLocationUtils.checkPermissions(getActivity())) {
            mLocationUtils.requestPermissions(getActivity());
        }
        else{
            try {
                new FetchLocation(getActivity(), false, new OnLocationFoundListener() {
                    @Override
                    public void onLocationFound(LocationInfo locationInfo) {
                        dbllatitude = locationInfo.getLatitude();
                        dbllongitude = locationInfo.getLongitude();
                        disPlayRadiusData();
                    }

                    @Override
                    public void onLocationFound(Location location) {

                    }

                    @Override
                    public void onTimerTimeOut() {

                    }
                }, TAG);
            } catch (Exception e) {
                // A failure to start FetchLocation is only printed, so the radius search ends
                // without a result or a message.
                e.printStackTrace();
            }
        }
    }
}
