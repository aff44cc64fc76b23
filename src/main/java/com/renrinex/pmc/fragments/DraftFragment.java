/*
 * Shows one tab of saved records for a single record type in a scrollable, searchable list.
 * newInstance packs the tab position and type into arguments. onCreate turns the position into
 * status filters through setDraftStatus and subscribes to a local refresh broadcast, and
 * onCreateView builds the RecyclerView. onActivityCreated picks database columns for the type,
 * queries rows with the tab's filters and binds a new adapter, and the search menu feeds typed
 * text to that adapter's filter. The refresh broadcast reruns onActivityCreated, so the rows and
 * the adapter are rebuilt without recreating the fragment.
 */
package com.renrinex.pmc.fragments;

import android.app.Activity;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.ifastscroll.FastScroller;
import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.AddFarmerDraftListAdapter;
import com.renrinex.pmc.common.Astat;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.DashboardListModel;
import com.renrinex.pmc.model.DraftListSwipeTabs;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.registration.DraftList;
import com.renrinex.pmc.utils.PLog;

import java.util.ArrayList;
import java.util.List;

public class DraftFragment extends Fragment {

    private static final String TAG = "DraftFragment";
    /**
     * Any component that sends a local broadcast with this action makes every registered instance
     * reload its list.
     */
    public static String ACTION_REFRESH_LIST = "ACTION_REFRESH_LIST";
    public AddFarmerDraftListAdapter mAdapter;
    private RecyclerView list;
    /**
     * draftList and listOfStrings both receive the same query rows, but only listOfStrings is
     * handed to the adapter.
     */
    private List<DashboardListModel> draftList = new ArrayList<>();
    private Activity mActivity;
    StringBuilder dynamicColumnnames;
    private String farmerType;
    /**
     * These are the tab filters with their defaults, and setDraftStatus overwrites them. A tab
     * name it does not match leaves these values, so such a tab queries with "0", "false" and an
     * empty isFrom.
     */
    private String draftStatus = "0";
    private String statusCode = "0";
    private String serverUpdateStatus = "false";
    private String isFrom = "";
    ArrayList<DashboardListModel> listOfStrings = new ArrayList<>();
    private FastScroller fastScroller;
    /**
     * Filled in onActivityCreated with the dynamic field definitions, whose database column names
     * make up the query's column list.
     */
    private ArrayList<DynamicFields> attributesArry = null;
    private BroadcastReceiver myReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Every live tab gets the refresh, so each one reloads its own rows with its own
            // draftStatus, as it first loaded them, into a new adapter.
            onActivityCreated(null);

        }
    };

    /**
     * The position and farmerType are kept in the arguments, and the tab state is set from them in
     * onCreate.
     */
    public static DraftFragment newInstance(int position, String farmerType) {

        DraftFragment mFragment = new DraftFragment();

        Bundle args = new Bundle();
        args.putString("farmerType", farmerType);
        args.putInt("position", position);
        mFragment.setArguments(args);

        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_draft_list, container, false);

        initialization(rootView);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = getActivity();

        // getArguments() must be non-null here, so the fragment is expected to be built through
        // newInstance.
        farmerType = getArguments().getString("farmerType");
        setDraftStatus(getArguments().getInt("position"));

        setHasOptionsMenu(true);

        // Paired with the unregister in onDestroy, so the receiver stays registered for the whole
        // life of the fragment instance.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(myReciever, new IntentFilter(ACTION_REFRESH_LIST));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Rebuilt on each call so that a refresh does not append columns to the previous list.
        dynamicColumnnames = new StringBuilder();
        try {
            String dproformName = "";
            // Retailer and Distributor share the "Dealer" form definition, while Farmer, Planter
            // and any other type use their own name.
            if (farmerType.equals("Village")) {
                dproformName = "Village";
            } else if (farmerType.equals("Retailer")) {
                dproformName = "Dealer";
            } else if (farmerType.equals("Distributor")) {
                dproformName = "Dealer";
            } else {
                dproformName = farmerType;
            }

            attributesArry = GetDataFromDB.getInstance().getDynanicFieldsFirDraft(Queries.getInstance().gettingDraftColunNames(dproformName));
            for (int i = 0; i < attributesArry.size(); i++) {
                dynamicColumnnames.append(attributesArry.get(i).getDbColumnName() + ",");
            }


            // Strips the trailing comma left by the loop, so columns a and b become "a,b," and
            // then "a,b". If no fields come back, the builder is empty and deleteCharAt(-1)
            // throws. The catch then skips the query, so listOfStrings keeps its earlier rows.
            dynamicColumnnames.deleteCharAt(dynamicColumnnames.length() - 1);
            String columnNames = dynamicColumnnames.toString();

            draftList.clear();
            List<DashboardListModel> al = null;
            // Farmer, Planter and Village go through the dashboard query and the farmer binder,
            // and Retailer and Distributor go through the retailer ones. Each passes its own type
            // code string together with the tab's draftStatus and serverUpdateStatus. For any
            // other farmerType, al stays null and addAll throws, so the catch leaves draftList
            // empty but listOfStrings unchanged.
            if(farmerType.equals("Farmer")){
                al = GetDataFromDB.getInstance().getFarmerBindDataDynamic1(Queries.getInstance().getDashboardData(columnNames,draftStatus,serverUpdateStatus,"1"),false);
            }else if(farmerType.equals("Retailer")){
                al = GetDataFromDB.getInstance().getRetailerBindDataDynamic1(Queries.getInstance().getRetailerDashboardData(columnNames,draftStatus,serverUpdateStatus,"2"));
            }else if(farmerType.equals("Planter")){
                al = GetDataFromDB.getInstance().getFarmerBindDataDynamic1(Queries.getInstance().getDashboardData(columnNames,draftStatus,serverUpdateStatus,"8"),false);
            }else if(farmerType.equals("Village")){
                al = GetDataFromDB.getInstance().getFarmerBindDataDynamic1(Queries.getInstance().getDashboardData(columnNames,draftStatus,serverUpdateStatus,"4"),false);
            }else if(farmerType.equals("Distributor")){
                al = GetDataFromDB.getInstance().getRetailerBindDataDynamic1(Queries.getInstance().getRetailerDashboardData(columnNames,draftStatus,serverUpdateStatus,"3"));
            }
            draftList.addAll(al);
            listOfStrings.clear();
            listOfStrings.addAll(al);

        } catch (Exception e) {
            // Errors are only logged, and the adapter below is still built from whatever
            // listOfStrings holds.
            PLog.e(TAG, e);
        }

        // This line sits outside the try, so the host activity must be a DraftList or the cast
        // throws. Its segmentId and flags are read again on every load, including refreshes.
        mAdapter = new AddFarmerDraftListAdapter(mActivity, listOfStrings, farmerType, draftStatus,isFrom,((DraftList)getActivity()).segmentId, ((DraftList)getActivity()).isFromSelfAssignment,((DraftList)getActivity()).isFromTestmonial,((DraftList)getActivity()).isFromFeedBack,((DraftList)getActivity()).isFromSurvey);
        list.setAdapter(mAdapter);
        // The fast scroller is rebound on each load so that it follows the list after the new
        // adapter is set.
        fastScroller.setRecyclerView(list);

    }

    private void initialization(View v) {

        list = v.findViewById(R.id.list);
        list.setHasFixedSize(true);

        // mActivity was set in onCreate, which runs before onCreateView, so it is available here.
        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        llm.setOrientation(RecyclerView.VERTICAL);
        list.setLayoutManager(llm);

        fastScroller = v.findViewById(R.id.fastscroll);
    }

    private void setDraftStatus(int position) {

        // The tab name comes from the stored swipe tab list at the same index as the pager
        // position. For example, a "SENT" tab yields draftStatus "1" and serverUpdateStatus
        // "true". DRAFT and NOTSENT both use serverUpdateStatus "false" and differ only in
        // draftStatus, "0" versus "1".
        String tab = ((DraftListSwipeTabs) GetDataFromDB.getInstance().getSwipeTabsInDraftList().get(position)).getTab();
        switch (tab) {

            case "DRAFT":
                attributesArry = new ArrayList<>();
                dynamicColumnnames = new StringBuilder();
                draftStatus = "0";
                listOfStrings.clear();
                serverUpdateStatus = "false";
                isFrom = "DRAFT";
                break;

            case "SENT":
                attributesArry = new ArrayList<>();
                dynamicColumnnames = new StringBuilder();
                draftStatus = "1";
                statusCode = "1";
                listOfStrings.clear();
                serverUpdateStatus = "true";
                isFrom = "SENT";
                break;

            case "ALL":
                attributesArry = new ArrayList<>();
                dynamicColumnnames = new StringBuilder();
                draftStatus = "1";
                statusCode = "2";
                listOfStrings.clear();
                // ALL passes "1" rather than "true" or "false" as its server update filter, and it
                // uses the same draftStatus "1" as SENT.
                serverUpdateStatus = "1";
                isFrom = "ALL";
                break;

            case "NOTSENT":
                attributesArry = new ArrayList<>();
                dynamicColumnnames = new StringBuilder();
                draftStatus = "1";
                listOfStrings.clear();
                serverUpdateStatus = "false";
                isFrom = "NOTSENT";
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button closes the whole host activity, not just this tab.
                mActivity.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.newsamplingform, menu);

        MenuItem searchItem = menu.findItem(R.id.search_cis);
        SearchManager searchManager = (SearchManager) mActivity.getSystemService(Context.SEARCH_SERVICE);

        SearchView searchViewOptions = (SearchView) MenuItemCompat.getActionView(searchItem);
        if (searchViewOptions != null) {
            // Links the search view to the host activity's searchable configuration, when the menu
            // supplies one.
            searchViewOptions.setSearchableInfo(searchManager.getSearchableInfo(mActivity.getComponentName()));

            searchViewOptions.setIconifiedByDefault(false);
        }

        // Expanding or collapsing the search action clears both the filter and the query text, so
        // each search starts from the full list.
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if (mAdapter != null) {
                    mAdapter.getFilter().filter("");
                    // The false argument sets the text without firing a submit.
                    searchViewOptions.setQuery(Astat.KEY_EMPTY, false);
                }

                return true;  // Return true to collapse action view
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if (mAdapter != null) {
                    mAdapter.getFilter().filter("");
                    searchViewOptions.setQuery(Astat.KEY_EMPTY, false);
                }

                return true;  // Return true to expand action view
            }
        });

        if (searchViewOptions != null) searchViewOptions.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(query);
                }
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {

        // Unregisters the same receiver instance that onCreate registered, using the activity
        // saved at that time.
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(myReciever);
        super.onDestroy();
    }
}
