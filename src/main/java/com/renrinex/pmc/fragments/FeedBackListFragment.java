/*
 * Shows feedback complaints loaded from the local database in a ListView, under header labels and
 * above a filter panel that can be shown or hidden. onCreateView inflates or reuses the root view
 * and binds widgets in init. It then picks header labels from the "IsFrom" argument, loads rows
 * and attaches the adapter. That order matters, because getDataFromDB fills listVillageNames,
 * which setData reads. In the filter panel, a picker writes the chosen customer-type id into
 * tvCustTypeId. Go copies that id into filteredCutomerType and rebuilds the adapter; Clear empties
 * every field and rebuilds it. The menu's SearchView passes typed text to the adapter's filter.
 */
package com.renrinex.pmc.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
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
import com.renrinex.pmc.adapter.FeedBackDraftAdapterCopy;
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

/**
 * FeedBackListFragment displays the list of feedback complaints along with the labels
 */
public class FeedBackListFragment extends Fragment implements View.OnClickListener{
    /**
     * Tag passed to PLog for every exception logged here.
     */
    protected static final String TAG = "FOHome";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Tab name taken from ARG_PARAM1; it is handed to the adapter, and setLayoutData uses it to
     * choose between the "ACTIVITY" and "GEOGRAPHY" headers.
     */
    private String mTabName;
    private String mParam2;


    /**
     * Rows for the list. It starts empty and is replaced only in feedback mode, so other modes
     * show no rows and get no adapter.
     */
    private List<VillageDetails> listVillageNames = new ArrayList<VillageDetails>();
    private ListView lvList;
    private FeedBackDraftAdapterCopy adapter;
    private TextView tvVillageName, tvTBV, tvPD, tvVC;
    private LinearLayout filtersLL;
    private EditText custTypeSearch,cropSearch,brandSearch,radiusSearch;
    private TextView btnGo, btnClear,tvCropId,tvCustTypeId,tvBrandId;
    private TextView tvScroll;
    /**
     * Cached inflated hierarchy; later onCreateView calls return this same view instead of
     * inflating again.
     */
    private View rootView;
    private Context context;
    private MenuItem filterItem;
    /**
     * Value of the "IsFrom" argument; a case-insensitive match with "FeedBack" selects the
     * complaint labels and turns on data loading.
     */
    private String isFrom;
    private GetDataFromDB getData;
    public FeedBackListFragment() {

    }

    /**
     * Stores the three values under the keys that onCreate reads back. A null isFrom leads to the
     * non-feedback path, which then needs a non-null tabName.
     */
    public static FeedBackListFragment newInstance(String tabName, String param2, String isFrom) {
        FeedBackListFragment fragment = new FeedBackListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, tabName);
        args.putString(ARG_PARAM2, param2);
        args.putString("IsFrom",isFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments set, such as after a bare constructor call, all three fields stay
        // null.
        if (getArguments() != null) {
            mTabName = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isFrom = getArguments().getString("IsFrom");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; afterwards the cached view is reused, and init rebinds
        // its widgets.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.village_list_view, container, false);
        }
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        // Must run before the label setters, which write into the views that init looks up.
        init();
        if(isFrom != null && isFrom.equalsIgnoreCase("FeedBack")){
            setSueveyLayoutData();
        }else{
            // setLayoutData dereferences mTabName, so callers passing a non-"FeedBack" isFrom must
            // supply a non-null tabName.
            setLayoutData();
        }
        getDataFromDB();
        setData();
        // Stores the pending-sync count in countSync.
        checkCountForSync();

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Looks up each widget and sets hints and captions to localized text, fetched through
     * GetDataFromDB.getValue with keys from LabelUtils. It hides the crop, brand and radius fields
     * and the brand id holder, and registers this fragment as the click listener.
     */
    private void init() {
        context = getContext();
        getData = new GetDataFromDB();
        lvList = (ListView) rootView.findViewById(R.id.lv_village_list);
        tvVillageName = (TextView) rootView.findViewById(R.id.tv_villagename_village_list);
        tvTBV = (TextView) rootView.findViewById(R.id.tv_tbv_village_list);
        tvPD = (TextView) rootView.findViewById(R.id.tv_pd_village_list);
        tvVC = (TextView) rootView.findViewById(R.id.tv_vc_village_list);
        filtersLL = (LinearLayout) rootView.findViewById(R.id.filtersVillList);


        custTypeSearch = (EditText) rootView.findViewById(R.id.ed_custType);
        custTypeSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_customTypeFilterText()));

        cropSearch = (EditText) rootView.findViewById(R.id.ed_cropSearch);
        cropSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cropFilterText()));
        // The crop and radius fields keep their click listeners but are hidden, so only the
        // customer-type picker can be reached.
        cropSearch.setVisibility(View.GONE);

        brandSearch = (EditText) rootView.findViewById(R.id.ed_Brand);
        brandSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_brandFilterText()));
        brandSearch.setVisibility(View.GONE);

        radiusSearch = (EditText) rootView.findViewById(R.id.ed_RadiusSearch);
        radiusSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_radiusFilterText()));
        radiusSearch.setVisibility(View.GONE);

        // These views are passed to ListPopupOne as targets for the picked id; Go reads
        // tvCustTypeId rather than the text shown in custTypeSearch.
        tvCustTypeId = (TextView)rootView.findViewById(R.id.tvCustTypeId);
        tvCropId = (TextView)rootView.findViewById(R.id.tvCropId);
        tvBrandId = (TextView)rootView.findViewById(R.id.tvBrandId);
        tvBrandId.setVisibility(View.GONE);

        btnGo = (TextView)rootView.findViewById(R.id.filter_list_goBtn);
        btnGo.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_goFilterText()));
        btnClear = (TextView)rootView.findViewById(R.id.farmer_lsit_ClearBtn);
        btnClear.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_clearFilterText()));

        custTypeSearch.setOnClickListener(this);
        cropSearch.setOnClickListener(this);
        radiusSearch.setOnClickListener(this);
        btnGo.setOnClickListener(this);
        btnClear.setOnClickListener(this);

        tvScroll = (TextView) rootView.findViewById(R.id.tv_scroll_village_list);


        tvScroll.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_todoAbbrevations()));
        // Selecting the view is what lets a marquee ellipsize, if the layout sets one, scroll the
        // abbreviations text.
        tvScroll.setSelected(true);

        tvTBV.setOnClickListener(this);
        tvPD.setOnClickListener(this);
        tvVC.setOnClickListener(this);

    }

    private void setLayoutData() {
        // The match ignores case, so "activity" also gives "ACTIVITY"; any other non-null name,
        // including "", gives "GEOGRAPHY".
        if (mTabName.equalsIgnoreCase("Activity")){
            tvVillageName.setText("ACTIVITY");
        }else {
            tvVillageName.setText("GEOGRAPHY");
        }
        tvTBV.setText("To Be Completed");
        tvPD.setText("Not Synced");
    }
    /**
     * Labels for feedback mode; tvVC keeps whatever text the layout gives it.
     */
    private void setSueveyLayoutData() {

            tvVillageName.setText("Complaints");
        tvTBV.setText("Total Complaints");
        tvPD.setText("Resolution Pending");

    }



    /**
     * Only feedback mode queries the database, passing the query from Queries to
     * getActivityNamesForToDo; setData handles a null result.
     */
    private void getDataFromDB() {
        if(isFrom != null && isFrom.equalsIgnoreCase("FeedBack")){
            listVillageNames = getData.getActivityNamesForToDo(Queries.getInstance().getGetAllFeedBackData());
        }
    }

    /**
     * Clears the adapter first, so a null or empty list empties the ListView instead of leaving
     * stale rows. Otherwise it builds a fresh adapter with the current filteredCutomerType. For
     * example, Go after a pick builds it with that id, and Clear builds it with "".
     */
    private void setData() {
        lvList.setAdapter(null);
        if (listVillageNames != null && listVillageNames.size() > 0){
            adapter = new FeedBackDraftAdapterCopy(getActivity(), listVillageNames,mTabName,filteredCutomerType,isFrom);
            lvList.setAdapter(adapter);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /*******
     * this method is to check the count of records which are to be synced
     *******/
    private int countSync = 0;
    /**
     * On any exception the count falls back to 0 and the error is logged.
     */
    private void checkCountForSync() {
        try {
            countSync = UtilDeclarations.getCountForSync();
        } catch (Exception e) {
            countSync = 0;
            PLog.e(TAG, e);
        }
    }

    /**
     * Customer-type id passed to the adapter; "" means no type is selected.
     */
    public String filteredCutomerType = "";
    private String addCustTypeQuery = "", addCropQuery = "", addBrandQuery = "",addRadiusQuery = "";
    private boolean hasLocation = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Tapping a column header shows a Crouton naming that column.
            case R.id.tv_tbv_village_list:
                Crouton.showText(getActivity(),"Total Complaints", Style.INFO);
                break;
            case R.id.tv_pd_village_list:
                Crouton.showText(getActivity(),"Resolution Pending", Style.INFO);
                break;
            case R.id.tv_vc_village_list:
                Crouton.showText(getActivity(),"Resolution Pending", Style.INFO);
                break;
            case R.id.filter_list_goBtn:
                // Takes the id the picker wrote, not the visible label, and rebuilds the list with
                // it.
                filteredCutomerType = tvCustTypeId.getText().toString();
                setData();
                break;
            case R.id.farmer_lsit_ClearBtn:
                // Clears the visible fields and the hidden id holders, so the next Go cannot reuse
                // an old id.
                custTypeSearch.setText("");
                brandSearch.setText("");
                cropSearch.setText("");
                radiusSearch.setText("");
                tvCropId.setText("");
                tvCustTypeId.setText("");
                tvBrandId.setText("");
                filteredCutomerType = "";
                setData();
                break;
            case R.id.ed_cropSearch:
                try {
                    // The popup title joins the localized "select" text and the crop label with a
                    // space. If building or showing the popup throws, the error is logged and the
                    // click is ignored.
                    ListPopupOne dialogco = new ListPopupOne(getActivity(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " "
                            + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cropFilterText()), Queries.getInstance().getCropNames(), view ,tvCropId);
                    // Set before show() so the animation applies to the opening.
                    dialogco.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    dialogco.show();
                    // Keeps the soft keyboard hidden while the picker is open, because the click
                    // came from an EditText.
                    dialogco.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                } catch (Exception e) {
                    PLog.e(TAG, e);
                }
                break;
            case R.id.ed_custType:
                try {
                    // Same pattern as the crop picker, but it lists activity segments and writes
                    // the chosen id into tvCustTypeId, which Go reads.
                    ListPopupOne dialogco = new ListPopupOne(getActivity(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " "
                            + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_customTypeFilterText()),Queries.getInstance().getActivitySegments(), view, tvCustTypeId );
                    dialogco.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    dialogco.show();
                    dialogco.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (Exception e) {
                    PLog.e(TAG, e);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.filter_todo:
                // Toggles the filter panel and swaps the icon so the icon always matches the
                // panel's visibility.
                if(filtersLL.getVisibility() == View.GONE) {
                    filtersLL.setVisibility(View.VISIBLE);
                    item.setIcon(R.drawable.ic_filter_release_24);
                }else if(filtersLL.getVisibility() == View.VISIBLE){
                    filtersLL.setVisibility(View.GONE);
                    item.setIcon(R.drawable.ic_filter_24);
                }
                return true;
            case android.R.id.home:
                // Up navigation closes the host activity.
                getActivity().finish();
                return true;
            case R.id.targetVsActual:
                // Opens the summary screen with a "title" extra.
                Intent inTargetVsActual = new Intent(getActivity(), TargetVsPlanSummaryActivity.class);
                inTargetVsActual.putExtra("title","Target&PlanSummary");
                context.startActivity(inTargetVsActual);
                return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the search_only menu, then hides the filter, target and search items.
        inflater.inflate(R.menu.search_only, menu);

        filterItem = menu.findItem(R.id.filter_todo);
        MenuItem itemTargetVsActual = menu.findItem(R.id.targetVsActual);
        filterItem.setVisible(false);
        itemTargetVsActual.setVisible(false);

        MenuItem item = menu.findItem(R.id.search_only);
        item.setVisible(false);
        // The SearchManager ties the SearchView to the host activity's searchable configuration.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        if (null != searchView) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setIconifiedByDefault(false);
        }

        // Expanding or collapsing the search item resets the filter to empty and clears the query,
        // so the full list returns; returning true lets the action go ahead.
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if (adapter != null) {
                    adapter.getFilter().filter(ConstantDeclarations.getInstance().getEMPTY());
                    searchView.setQuery(ConstantDeclarations.getInstance().getEMPTY(), false);
                }
                return true;  // Return true to collapse action view
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if (adapter != null) {
                    adapter.getFilter().filter(ConstantDeclarations.getInstance().getEMPTY());
                    searchView.setQuery(ConstantDeclarations.getInstance().getEMPTY(), false);
                }
                return true;  // Return true to expand action view
            }
        });

        // Each keystroke and each submit filters the adapter; text is ignored while no adapter
        // exists, that is, while the list is empty.
        if (null != searchView) searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String qText) {
                if (adapter != null) {
                    adapter.getFilter().filter(qText);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String qText) {
                if (adapter != null) {
                    adapter.getFilter().filter(qText);
                }
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }


}
