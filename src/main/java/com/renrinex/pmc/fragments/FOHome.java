/*
 * Shows a to-do list of either activity rows or village rows loaded from the local database, with
 * a segment filter panel and a search box in the options menu. onCreate reads the arguments into
 * mTabName and isFrom. onCreateView then binds the views in init, sets the header labels, loads
 * rows with getDataFromDB and hands them to a new adapter in setData. isFrom picks the query
 * family (survey, expenses or the default), and mTabName picks activity-style rows or village rows
 * within it. onResume reloads the list, the Go and Clear buttons replace listVillageNames with
 * village queries, and the menu's search view filters the current adapter's rows in place.
 */
package com.renrinex.pmc.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.renrinex.pmc.R;
import com.renrinex.pmc.activity.TargetVsPlanSummaryActivity;
import com.renrinex.pmc.adapter.VillageSelectionAdapter;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.VillageDetails;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;

/***
 * Fragment to display the list of villages or activities to be completed
 */
public class FOHome extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys shared by newInstance and onCreate; changing one side alone leaves the field
     * null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    protected static final String TAG = FOHome.class.getSimpleName();
    private View rootView;
    private String mTabName;
    private String mParam2;
    private LinearLayout filtersLL;
    private GetDataFromDB getData;
    private ListView lvList;
    /**
     * Replaced whole by every query; setData treats both null and empty as "nothing to show".
     */
    private List<VillageDetails> listVillageNames = new ArrayList<>();
    private Context context;
    /**
     * Filled by checkCountForSync, and falls back to 0 when the count lookup throws.
     */
    private int countSync = 0;
    private TextView tvScroll, tvVillageName, tvTBV, tvPD, tvVC, btnGo, btnClear;
    private String isFrom;
    private Double dbllatitude, dbllongitude;
    private LocationManager locationMgr;
    /**
     * Stays null until a non-empty list has been loaded; the search and expand listeners check it
     * before filtering.
     */
    private VillageSelectionAdapter adapter;
    private MenuItem filterItem;
    private EditText custTypeSearch, cropSearch, brandSearch, radiusSearch;
    private TextView tvCustTypeId, tvCropId, tvBrandId;
    /**
     * Passed to every new adapter; an empty string means no segment is selected, otherwise it
     * holds the id read from tvCustTypeId.
     */
    public String filteredCutomerType = "";
    private String addCustTypeQuery = "", addCropQuery = "", addBrandQuery = "", addRadiusQuery = "";
    private LocationListener myLocationListener;
    private boolean hasLocation = false;

    /**
     * Builds the fragment with its arguments. tabName must not be null, because several methods
     * call equalsIgnoreCase on it directly. The "IsFrom" key must match the key read in onCreate.
     */
    public static FOHome newInstance(String tabName, String param2, String isFrom) {
        FOHome fragment = new FOHome();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, tabName);
        args.putString(ARG_PARAM2, param2);
        args.putString("IsFrom", isFrom);
        fragment.setArguments(args);
        return fragment;
    }

    public FOHome() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a second onCreateView call reuses it instead of
        // inflating again, while init still runs each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.village_list_view, container, false);
        }
        // Without this the host never calls onCreateOptionsMenu or onOptionsItemSelected on this
        // fragment.
        setHasOptionsMenu(true);
        init();
        // Only "Survey" gets its own header labels; "ExpensesToDo" and every other value,
        // including null, share setLayoutData.
        if (isFrom != null && isFrom.equalsIgnoreCase("Survey")) {

            setSueveyLayoutData();

        } else if (isFrom != null && isFrom.equalsIgnoreCase("ExpensesToDo")) {

            setLayoutData();

        } else {

            setLayoutData();
        }

        // Must follow init, because getDataFromDB uses the getData instance created there and
        // setData needs lvList.
        getDataFromDB();
        setData();
        checkCountForSync();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, which depends on mTabName and isFrom already being set here.
        if (getArguments() != null) {
            // getString returns null for a missing key; a null mTabName would then fail on
            // equalsIgnoreCase in several methods, while isFrom is null-checked everywhere it is
            // read.
            mTabName = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isFrom = getArguments().getString("IsFrom");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void init() {
        // Kept for starting the target summary screen from the options menu.
        context = getContext();
        getData = new GetDataFromDB();

        lvList = rootView.findViewById(R.id.lv_village_list);
        tvVillageName = rootView.findViewById(R.id.tv_villagename_village_list);
        tvTBV = rootView.findViewById(R.id.tv_tbv_village_list);
        tvPD = rootView.findViewById(R.id.tv_pd_village_list);
        tvVC = rootView.findViewById(R.id.tv_vc_village_list);
        filtersLL = rootView.findViewById(R.id.filtersVillList);
        custTypeSearch =  rootView.findViewById(R.id.ed_custType);
        // Each hint text is looked up by the label key from LabelUtils through the GetDataFromDB
        // singleton.
        custTypeSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_customTypeFilterText()));
        cropSearch = rootView.findViewById(R.id.ed_cropSearch);
        cropSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cropFilterText()));
        // Crop, brand and radius inputs are hidden, so the segment field is the only visible
        // filter input, even though crop and radius still get click listeners below.
        cropSearch.setVisibility(View.GONE);
        brandSearch = rootView.findViewById(R.id.ed_Brand);
        brandSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_brandFilterText()));
        brandSearch.setVisibility(View.GONE);
        radiusSearch = rootView.findViewById(R.id.ed_RadiusSearch);
        radiusSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_radiusFilterText()));
        radiusSearch.setVisibility(View.GONE);
        // These id holders are handed to the popups; the Go button reads tvCustTypeId's text as
        // the chosen segment id.
        tvCustTypeId = rootView.findViewById(R.id.tvCustTypeId);
        tvCropId =  rootView.findViewById(R.id.tvCropId);
        tvBrandId = rootView.findViewById(R.id.tvBrandId);
        tvBrandId.setVisibility(View.GONE);
        btnGo = rootView.findViewById(R.id.filter_list_goBtn);
        btnGo.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_goFilterText()));
        btnClear = rootView.findViewById(R.id.farmer_lsit_ClearBtn);
        btnClear.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_clearFilterText()));

        custTypeSearch.setOnClickListener(this);
        cropSearch.setOnClickListener(this);
        radiusSearch.setOnClickListener(this);
        btnGo.setOnClickListener(this);
        btnClear.setOnClickListener(this);

        tvScroll = rootView.findViewById(R.id.tv_scroll_village_list);
        tvScroll.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_todoAbbrevations()));
        // A TextView only scrolls a marquee ellipsis while it is selected, so this starts the
        // scrolling legend text if the layout sets marquee.
        tvScroll.setSelected(true);

        // The three column headers act as help buttons that show a hint message in onClick.
        tvTBV.setOnClickListener(this);
        tvPD.setOnClickListener(this);
        tvVC.setOnClickListener(this);
    }

    /***
     * Set header labels based on the list type (Activity or Geography)
     */
    private void setLayoutData() {

        // mTabName must be non-null here; any value other than "Activity" gets the geography
        // header.
        if (mTabName.equalsIgnoreCase("Activity")) {
            tvVillageName.setText("ACTIVITY");
        } else {
            tvVillageName.setText("GEOGRAPHY");
        }

        tvTBV.setText("To Be Completed");
        tvPD.setText("Not Synced");
        tvVC.setText(getResources().getString(R.string.pmc_string_pfu));

    }

    /***
     * Set Labels while Opening in Survey
     */
    private void setSueveyLayoutData() {
        tvVillageName.setText("Survey");
        tvTBV.setText("To Be Completed");
        tvPD.setText("Not Synced");
        tvVC.setText(getResources().getString(R.string.pmc_string_pfu));
    }

    /***
     * Fetch data from DB by query based on navigation source and list type
     */
    private void getDataFromDB() {

        // The source screen picks the query family, then mTabName picks between activity-style
        // to-do rows and village rows. Under "Survey", the to-do rows need mTabName to be "Survey",
        // not "Activity".
        if (isFrom != null && isFrom.equalsIgnoreCase("Survey")) {
            if (mTabName.equalsIgnoreCase("Survey")) {

                // Activity-style to-do rows come from getActivityNamesForToDo, while the other
                // branches' village rows come from getVillageNames, and both fill the same list
                // type.
                listVillageNames = getData.getActivityNamesForToDo(Queries.getInstance().getGetAllSurveyTODOData());

            } else {
                listVillageNames = getData.getVillageNames(Queries.getInstance().getGetAllSurveyVillagesData());
            }
        } else if (isFrom != null && isFrom.equalsIgnoreCase("ExpensesToDo")) {
            // Under the expenses source the activity branch keys on "Activity", like the default
            // source, and its village branch reuses the default village query.
            if (mTabName.equalsIgnoreCase("Activity")) {

                listVillageNames = getData.getActivityNamesForToDo(Queries.getInstance().getGetAllActivityExpensesTODOData());

            } else {
                listVillageNames = getData.getVillageNames(Queries.getInstance().getGetAllVillagesData());
            }


        } else {

            if (mTabName.equalsIgnoreCase("Activity")) {

                listVillageNames = getData.getActivityNamesForToDo(Queries.getInstance().getGetAllActivityTODOData());

            } else {
                listVillageNames = getData.getVillageNames(Queries.getInstance().getGetAllVillagesData());
            }

        }

    }

    /***
     * Set data to the list using Adapter
     */
    private void setData() {
        // Detaching first means an empty result leaves no rows from the previous list on screen.
        lvList.setAdapter(null);
        if (listVillageNames != null && listVillageNames.size() > 0) {
            // A new adapter is built on every load and stored in the field, so the menu's search
            // listeners always filter the current list.
            adapter = new VillageSelectionAdapter(getActivity(), listVillageNames, mTabName, filteredCutomerType,isFrom);
            lvList.setAdapter(adapter);
        } else {

            // A null label lookup falls back to an empty string, so the alert is still shown for
            // an empty or null list.
            String displayTxt = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_todoFarmerAssignAlertText()) != null ? GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_todoFarmerAssignAlertText()) : "";
            Crouton.showText(getActivity(), displayTxt, Style.ALERT);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On first display this runs right after onCreateView has already loaded the list, so the
        // query runs twice; later resumes refresh rows changed elsewhere.
        getDataFromDB();

        setData();

    }

    /***
     * Get the count of records pending sync
     */
    private void checkCountForSync() {
        try {
            // Any exception from the lookup is logged and the count is set to 0, so the fragment
            // keeps working.
            this.countSync = UtilDeclarations.getCountForSync();
        } catch (Exception e) {
            this.countSync = 0;
            PLog.e(TAG, e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Opens a popup built from the segments query, titled with the "select" label plus the
            // filter label; the view and tvCustTypeId are passed in to receive the choice.
            case R.id.ed_custType:
                try {
                    String questionNo = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_customTypeFilterText());
                    String stringQuery = Queries.getInstance().getActivitySegments();
                    ListPopupOne listPopupCropName = new ListPopupOne(getActivity(),
                            questionNo, stringQuery, view, tvCustTypeId);
                    // The animation style is set on the popup window before showing it, and the
                    // soft keyboard is kept hidden after it opens.
                    listPopupCropName.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

                    listPopupCropName.show();
                    listPopupCropName.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                } catch (Exception e) {
                    PLog.e(TAG, e);
                }
                break;
            // The crop popup works like the segment one but writes to tvCropId; its field is
            // hidden in init, so this only fires if the field is shown.
            case R.id.ed_cropSearch:
                try {
                    String questionNo = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cropFilterText());
                    String stringQuery = Queries.getInstance().getCropNames();
                    ListPopupOne listPopupCropName = new ListPopupOne(getActivity(),
                            questionNo, stringQuery, view, tvCropId);
                    listPopupCropName.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    listPopupCropName.show();
                    listPopupCropName.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (Exception e) {
                    PLog.e(TAG, e);
                }
                break;
            case R.id.filter_list_goBtn:
                // An empty id means no segment is chosen, so the full village list is loaded and
                // the filter is reset. The village query is used whatever mTabName is.
                if(tvCustTypeId.getText().toString().length()!=0){
                    // For example, if tvCustTypeId holds "3", the village query is built for
                    // segment "3", and filteredCutomerType becomes "3" so the new adapter gets it
                    // in setData.
                    listVillageNames = getData.getVillageNames(Queries.getInstance().getGetAllVillagesDataBySegment(tvCustTypeId.getText().toString()));
                    filteredCutomerType = tvCustTypeId.getText().toString();
                }else{
                    listVillageNames = getData.getVillageNames(Queries.getInstance().getGetAllVillagesData());
                    filteredCutomerType = "";
                }

                setData();
                break;
            case R.id.farmer_lsit_ClearBtn:
                // Every filter field and id holder is blanked, and then the full village list is
                // reloaded whatever mTabName or isFrom is.
                custTypeSearch.setText("");
                brandSearch.setText("");
                cropSearch.setText("");
                radiusSearch.setText("");
                tvCropId.setText("");
                tvCustTypeId.setText("");
                tvBrandId.setText("");
                filteredCutomerType = "";
                listVillageNames = getData.getVillageNames(Queries.getInstance().getGetAllVillagesData());
                setData();
                break;

            case R.id.tv_tbv_village_list:

                // Each header tap shows its own label as an info message, with an empty string
                // when the label lookup returns null.
                String displayTxt = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_tbvScrollText()) != null ? GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_tbvScrollText()) : "";
                Crouton.showText(getActivity(), displayTxt, Style.INFO);

                break;

            case R.id.tv_pd_village_list:

                String pdTxt = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pendingDataHint()) != null ? GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pendingDataHint()) : "";
                Crouton.showText(getActivity(), pdTxt, Style.INFO);

                break;

            case R.id.tv_vc_village_list:

                String vcTxt = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_draftsHint()) != null ? GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_draftsHint()) : "";
                Crouton.showText(getActivity(), vcTxt, Style.INFO);

                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.filter_todo:
                // The icon swap shows whether the panel is open; a panel that is INVISIBLE matches
                // neither branch and is left unchanged.
                if (filtersLL.getVisibility() == View.GONE) {
                    filtersLL.setVisibility(View.VISIBLE);
                    item.setIcon(R.drawable.ic_filter_release_24);
                } else if (filtersLL.getVisibility() == View.VISIBLE) {
                    filtersLL.setVisibility(View.GONE);
                    item.setIcon(R.drawable.ic_filter_24);
                }

                return true;

            case R.id.targetVsActual:
                Intent intentToTarget = new Intent(getActivity(), TargetVsPlanSummaryActivity.class);
                // The target screen receives the fixed "title" extra.
                intentToTarget.putExtra("title", "Target&PlanSummary");
                context.startActivity(intentToTarget);
                return true;
            case android.R.id.home:
                // The home button closes the whole host activity, not just this fragment.
                getActivity().finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_only, menu);
        // The filter item is kept so its icon can follow the panel state.
        filterItem = menu.findItem(R.id.filter_todo);
        MenuItem targetVsActualItem = menu.findItem(R.id.targetVsActual);

        if (mTabName.equalsIgnoreCase("Activity")) {

            filterItem.setVisible(false);
            targetVsActualItem.setVisible(true);

        } else {

            filterItem.setVisible(true);
            targetVsActualItem.setVisible(false);
        }
        // This overrides the branch above, so the target item is always hidden whatever mTabName
        // is.
        targetVsActualItem.setVisible(false);
        //Remove Filter based on Navigation
        if (isFrom != null && isFrom.equalsIgnoreCase("Survey")) {
            // Both the survey and expenses sources hide the filter, so it only shows for the
            // default source on a non-"Activity" tab.
            filterItem.setVisible(false);
        }

        //Remove Filter based on Navigation
        if (isFrom != null && isFrom.equalsIgnoreCase("ExpensesToDo")) {
            filterItem.setVisible(false);
        }

        // When the menu is rebuilt while the panel is open, this restores the "open" icon, since
        // inflation resets it to the default.
        if (filtersLL.getVisibility() == View.VISIBLE) {
            filterItem.setIcon(R.drawable.ic_filter_release_24);
        }

        MenuItem searchItem = menu.findItem(R.id.search_only);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // The search view may be null if the menu item has no action view; setup below is skipped
        // in that case.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setIconifiedByDefault(false);
        }

        // Expanding or collapsing the search item resets the adapter filter to the empty value and
        // clears the query text, so the full list shows again.
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if (adapter != null) {
                    adapter.getFilter().filter(ConstantDeclarations.getInstance().getEMPTY());
                    searchView.setQuery(ConstantDeclarations.getInstance().getEMPTY(), false);
                }

                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if (adapter != null) {
                    adapter.getFilter().filter(ConstantDeclarations.getInstance().getEMPTY());
                    searchView.setQuery(ConstantDeclarations.getInstance().getEMPTY(), false);
                }
                return true;
            }
        });
        // Each keystroke and each submit passes the raw query to the adapter's filter, which
        // narrows the rows already loaded without running a database query.
        if (searchView != null) searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String query) {
                if(adapter != null) {

                    adapter.getFilter().filter(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if(adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return true;
            }
        });

        // The superclass call runs after the menu is fully set up.
        super.onCreateOptionsMenu(menu,inflater);


    }



}
