/*
 * Shows a scrollable list of farmer assignments, surveys or travel-expense entries read from the
 * local database, and lets the user narrow it by segment, crop, search text or distance from the
 * device. Which list is shown depends on the "IsFrom" argument and the tab name. Lifecycle
 * callbacks reload the list through getDataFromDB() and pass it to setData(), which attaches one
 * of two adapters. The radius filter runs asynchronously: fetchLocation() requests permission or a
 * fix, and its callback stores the coordinates, sets the shared hasLocation flag and calls
 * disPlayRadiusData(); local broadcasts call fetchLocation() again after permission or GPS
 * prompts. In expenses mode, loading also collects submitted transaction ids into a buffer, which
 * ApprovalCall copies and posts to the server before writing the returned approval states back to
 * the database.
 */
package com.renrinex.pmc.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.FarmerSelectionRecyclerToDoAdapter;
import com.renrinex.pmc.adapter.FarmerSelectionRecyclerToDoAdapter_Expenses;
import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fo.FarmerFormActivity_Expenses;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.ApprovlStatusExpensesModel;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.ExpApprovalModel;
import com.renrinex.pmc.model.ExpensesRespMOdel;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.sync.MasterSync;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.CustomProgressDialog;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.google.gson.Gson;

import java.io.StringReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so the filter fields and buttons wired in intialize()
 * all go through the single switch in onClick.
 */
public class ToDoFragment extends Fragment implements View.OnClickListener
{
    /**
     * Argument keys used by newInstance() and onCreate(). The first key carries the tab name that
     * is compared with "Calendar", and the "IsFrom" key is written as a literal in both places.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    protected static final String TAG = "ToDoFragment";
    /**
     * The pattern keeps at most two decimals, and the US symbols keep the decimal separator a dot,
     * so distance() can read the formatted text back with Double.parseDouble.
     */
    public static DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    private static final int DATEDIALOGID = 0;
    /**
     * Copy of strBuildTranList taken on the main thread in ApprovalCall.onPreExecute, so the
     * background request reads a fixed string instead of the live builder.
     */
    String Transids;

    /**
     * Tab name from the arguments. getDataFromDB() and the Go handler call equalsIgnoreCase on it,
     * so it must be non-null whenever those branches are reached.
     */
    private String mTabName;
    private String mParam2;
    /**
     * Mode string. "Survey" and "ExpensesToDo" select their own loaders, menu items and adapters;
     * any other value, null included, falls through to the farmer lists.
     */
    private String isFrom;

    private Context context;
    private View rootView;
    private RecyclerView segmentTypelist;
    private FarmerSelectionRecyclerToDoAdapter adapterRecyclerCustomers;
    /**
     * Only one adapter is attached at a time. The search box filters only the general adapter,
     * which stays null in ExpensesToDo mode because it is assigned only when isFrom is not that
     * value.
     */
    private FarmerSelectionRecyclerToDoAdapter_Expenses adapterRecyclerCustomers_expenses;

    private Queries queries;
    private GetDataFromDB getDataFromDB;
    private OnFragmentInteractionListener mListener;
    private LinearLayout filtersLL;

    private EditText brandSearch;
    /**
     * Each filter has a visible EditText and a hidden id TextView. The id view is handed to the
     * list popup, the Go handler reads the selected id from it, and Clear empties both together.
     */
    private TextView tvBrandId;

    private EditText custTypeSearch;
    private TextView tvCustTypeId;

    private EditText cropSearch;
    private TextView tvCropId;

    private EditText radiusSearch;
    private Activity mActivity;
    private TextView txt;
    private TextView btnGo;
    private Button btnAddExpenses;
    private TextView btnClear;

    private int mYear;
    private int mMonth;
    private int mDay;
    private String mFiledStr = "";
    /**
     * Full list for the current mode. getDataFromDB() replaces the reference rather than filling
     * the list, and both radius filters read it to build tempListFarmerNames.
     */
    private ArrayList<AssignmentActivityDetailsModel> listFarmerNames = new ArrayList<>();
    /**
     * SQL condition fragments appended by the Go handler, for example " and
     * paad.ActivitySegmentId=7 ". They are reset to empty after each Go, so later lifecycle
     * reloads run unfiltered.
     */
    private String addCustTypeQuery="";
    private String addCropQuery = "";

    private LocationManager locationMgr;
    /**
     * Latest device coordinates, null until a fix arrives. disPlayRadiusData() and LocationControl
     * treat null as no location and show the retry dialog.
     */
    private Double dbllatitude, dbllongitude;
    private LocationListener myLocationListener;
    private LocationControl locationControlTask;
    /**
     * Set to true by a location callback or by the progress dialog's cancel button, and polled by
     * LocationControl's background loop. It is volatile so a write made on the main thread becomes
     * visible to that worker thread.
     */
    private volatile boolean hasLocation = false;

    /**
     * Subset of listFarmerNames within the requested radius. It is rebuilt from scratch on every
     * radius pass.
     */
    private ArrayList<AssignmentActivityDetailsModel> tempListFarmerNames;
    private ArrayList<ApprovlStatusExpensesModel> approvlStatusExpensesModels;

    private LocationUtils mLocationUtils = new LocationUtils();
    //Broadcast receiver object
    private LocalBroadcastReceiver mLocalBroadcastReceiver;

    /**
     * Comma-terminated list of submitted expense transaction ids, such as "12,15,".
     * getDataFromDB() rebuilds it in expenses Calendar mode. It is created in onCreateView, so it
     * exists before onStart() first uses it.
     */
    private StringBuilder strBuildTranList=null;

    /**
     * Stores the three values as arguments, so onCreate() can read them back when the system
     * recreates the fragment.
     */
    public static ToDoFragment newInstance(String tabName, String param2, String isFrom)
    {
        ToDoFragment fragment = new ToDoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, tabName);
        args.putString(ARG_PARAM2, param2);
        args.putString("IsFrom", isFrom);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu and onOptionsItemSelected below to be called for this
        // fragment.
        setHasOptionsMenu(true);
        mActivity = getActivity();
        if (getArguments() != null)
        {
            mTabName = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isFrom = getArguments().getString("IsFrom");
        }

        // These action strings must match the ones checked in LocalBroadcastReceiver.onReceive:
        // two report the permission result and two report the GPS-settings result.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.ToDoLocationPermissionGranted");
        intentFilter.addAction("android.intent.action.ToDoLocationPermissionDenied");
        intentFilter.addAction("android.intent.action.ToDoGPSTurnedOnResult");
        intentFilter.addAction("android.intent.action.ToDoGPSNotTurnedOnResult");

        //Creating the instance of the BroadcastReceiver class
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();

        //Registering the receiver for receiving the callback from the Location Settings dialog.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLocalBroadcastReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // The view is inflated once and cached. If the fragment's view is requested again, the
        // same hierarchy is returned and intialize() is not run a second time from here.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_to_do, container, false);
            // The id buffer is created only with the first view, before onStart() calls
            // getDataFromDB() and ApprovalCall, which both use it.
            strBuildTranList = new StringBuilder();
            intialize();
        }
        return rootView;
    }
    /**
     * Forwards to the host only if onAttach found that it implements
     * OnFragmentInteractionListener; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri)
    {
        if (mListener != null)
        {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null. That is allowed and
        // only makes onButtonPressed a no-op.
        if (context instanceof OnFragmentInteractionListener)
        {
            mListener = (OnFragmentInteractionListener) context;
        }
    }
    /**
     * Reloads on every resume, so entries changed in screens opened from the list appear. On a
     * fresh start onStart() has just done the same load, so the list is built twice.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        getDataFromDB();
        setData(listFarmerNames);
    }

    /**
     * Rebinds views, reloads the list and then starts ApprovalCall. This order matters because
     * ApprovalCall copies the id buffer that getDataFromDB() has just filled.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        intialize();
        getDataFromDB();
        new ApprovalCall().execute();
        setData(listFarmerNames);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }
    /**
     * Finds each view in rootView, sets hints and button texts from label keys through
     * GetDataFromDB.getValue, and routes clicks to onClick. It runs from both onCreateView and
     * onStart, so each run rebinds the same views and listeners. The brand filter is hidden, and
     * the expense button gets a fixed literal text.
     */
    private void intialize()
    {
        context = getActivity();
        queries = Queries.getInstance();
        getDataFromDB = GetDataFromDB.getInstance();
        segmentTypelist = (RecyclerView) rootView.findViewById(R.id.lv_listRecycle);
        segmentTypelist.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        segmentTypelist.setLayoutManager(llm);
        filtersLL = (LinearLayout)rootView.findViewById(R.id.filtersTODOList);
        custTypeSearch = (EditText) rootView.findViewById(R.id.ed_custType);
        custTypeSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_customTypeFilterText()));
        cropSearch = (EditText) rootView.findViewById(R.id.ed_crop);
        cropSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cropFilterText()));
        radiusSearch = (EditText) rootView.findViewById(R.id.ed_RadiusSearch);
        radiusSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_radiusFilterText()));
        brandSearch= (EditText) rootView.findViewById(R.id.ed_Brand);
        brandSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_brandFilterText()));
        brandSearch.setVisibility(View.GONE);

        tvCustTypeId=(TextView)rootView.findViewById(R.id.tvCustTypeId);
        tvCropId=(TextView)rootView.findViewById(R.id.tvCropId);
        tvBrandId=(TextView)rootView.findViewById(R.id.tvBrandId);
        tvBrandId.setVisibility(View.GONE);
        btnGo=(TextView)rootView.findViewById(R.id.filter_list_goBtn);
        btnGo.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_goFilterText()));
        btnAddExpenses = (Button)rootView.findViewById(R.id.btn_addExpense);
        btnAddExpenses.setText("TA&DA submission");
        btnClear=(TextView)rootView.findViewById(R.id.filter_list_ClearBtn);
        btnClear.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_clearFilterText()));

        custTypeSearch.setOnClickListener(this);
        cropSearch.setOnClickListener(this);
        radiusSearch.setOnClickListener(this);
        btnGo.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        btnAddExpenses.setOnClickListener(this);
    }
    /**
     * Handles every view registered in intialize(). The two filter fields open pick lists, Go
     * applies the filters, Clear resets them, and the expense button opens a blank expense form.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Clears both the visible filter texts and the hidden ids, so the next Go sees no
            // segment or crop selection.
            case R.id.filter_list_ClearBtn:

                custTypeSearch.setText("");
                brandSearch.setText("");
                cropSearch.setText("");
                radiusSearch.setText("");
                tvCropId.setText("");
                tvCustTypeId.setText("");
                tvBrandId.setText("");

                // Reloads with the current fragments, which are empty here because the Go handler
                // resets them after each use.
                getDataFromDB();
                setData(listFarmerNames);

                break;

            case R.id.filter_list_goBtn:

                // Go does nothing unless at least one of segment id, crop id or radius is filled.
                if (tvCustTypeId.getText().toString().length() != 0 || tvCropId.getText().toString().length() != 0
                        || radiusSearch.getText().toString().length() != 0)
                {
                    UtilDeclarations.hideInputKeyboard(context);
                    // Ids are pasted into SQL fragments. For example, segment id 7 yields " and
                    // paad.ActivitySegmentId=7 ", which the query builders append to their WHERE
                    // clause.
                    if (tvCustTypeId.getText().toString().length() != 0 )
                      addCustTypeQuery = " and paad.ActivitySegmentId=" + tvCustTypeId.getText().toString() + " ";

                    if (tvCropId.getText().toString().length() != 0)
                        addCropQuery= " and attributeValue =" + tvCropId.getText().toString() + " ";

                    try
                    {
                        // Emptied in place before reloading. If the Calendar branch below does not
                        // run, the list stays empty.
                        listFarmerNames.clear();

                        // With a radius, the list must be narrowed by distance, which needs rows
                        // with coordinates and a device location.
                        if(radiusSearch.getText().toString()!=null && radiusSearch.getText().toString().length()>0 )
                      {
                          // Only the Calendar tab loads rows with latitude and longitude. On other
                          // tabs the list stays empty, so the "no items" branch is taken.
                          if(mTabName.equalsIgnoreCase("Calendar"))
                          {
                              listFarmerNames = GetDataFromDB.getInstance().getFarmerToDOLatLongDetails(
                                      Queries.getInstance().getAllFarmersDataTimeBasedByFilters(addCustTypeQuery, addCropQuery));
                          }
                          try {
                              // Reset before asking for a fix, so a true left over from an earlier
                              // search does not count as a new location.
                              hasLocation = false;
                              if(listFarmerNames != null && listFarmerNames.size() > 0)
                              {
                                  // Nothing is shown here. The list appears later, from the
                                  // fetchLocation() callback through disPlayRadiusData().
                                  fetchLocation();
                              }
                              else if(listFarmerNames.size() > 0) {
                                  setData(listFarmerNames);
                              }
                              else {
                                  Toast.makeText(context, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()), Toast.LENGTH_LONG).show();
                                  segmentTypelist.setAdapter(null);
                              }
                          }catch (Exception e)
                          {
                              PLog.e(TAG,e);
                          }
                      }
                      else
                      {
                          // Without a radius, the segment and crop fragments alone narrow the
                          // normal load for the current mode.
                          getDataFromDB();
                          setData(listFarmerNames);
                      }

                        // Reset inside the try so later reloads run unfiltered. The same reset
                        // after the catch covers the case where an exception skipped this one.
                        addCustTypeQuery = "";
                        addCropQuery = "";

                    } catch (Exception e)
                    {
                        PLog.e(TAG,e);
                    }
                    // An empty result after any path clears the list and tells the user that
                    // nothing matched.
                    if(listFarmerNames.size()<=0) {
                        Toast.makeText(context, getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()), Toast.LENGTH_LONG).show();
                        segmentTypelist.setAdapter(null);
                    }
                    addCustTypeQuery="";
                    addCropQuery = "";
                }
                break;
            // Opens a pick list of activity segments titled with the "select" label plus the
            // filter label. It receives the tapped field and the hidden id view that Go reads
            // later.
            case R.id.ed_custType:
                try {
                    ListPopupOne listPopup = new ListPopupOne(getActivity(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText()) + " " +
                            getDataFromDB.getValue(LabelUtils.getInstance().getPmc_customTypeFilterText()), Queries.getInstance().getActivitySegments(), v, tvCustTypeId);
                    listPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    listPopup.show();
                    listPopup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (Exception e) {
                    PLog.e(TAG,e);
                }
                break;
            case R.id.ed_crop:
                try
                {
                    ListPopupOne listPopup = new ListPopupOne(getActivity(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_selectText())+" "+
                            getDataFromDB.getValue(LabelUtils.getInstance().getPmc_cropFilterText()), Queries.getInstance().getCropNames(), v, tvCropId);
                    listPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    listPopup.show();
                    listPopup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (Exception e) {
                    PLog.e(TAG,e);
                }
                break;
            // Opens the expense form for a new entry that is not tied to a farmer or an
            // assignment.
            case R.id.btn_addExpense:
            {
                Intent intentExpense = new Intent(context, FarmerFormActivity_Expenses.class);
                // Sends an empty farmer id, zero assignment, package and transaction ids, a null
                // model parcel, and fixed village, activity and segment values.
                intentExpense.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), "");
                intentExpense.putExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(), 5);
                intentExpense.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), 1567);
                intentExpense.putExtra("SEGMENTID", 11);
                intentExpense.putExtra("ACTIVITYNAME", "TA&DA submission");
                intentExpense.putExtra("AssignmentId", 0);
                intentExpense.putExtra("ActivityAssignmentId", 0);
                intentExpense.putExtra("PackageId", 0);
                intentExpense.putExtra("TRANSID", 0);
                intentExpense.putExtra("ExpensesSubmited", 0);
                Bundle bundle = new Bundle();
                bundle.putParcelable("MODELCLASS", null);
                intentExpense.putExtras(bundle);
                // CLEAR_TOP is added twice (here and in the chained call), which has no extra
                // effect; REORDER_TO_FRONT is added alongside it.
                intentExpense.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intentExpense.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Replaces listFarmerNames from the database according to mode and tab. Each mode branch
     * returns early. Any exception is logged and leaves the previous list in place.
     */
    private void getDataFromDB()
    {
        try {
            // Survey mode uses the survey query with the current segment and crop fragments and
            // ignores the tab name.
            if (isFrom!=null && isFrom.equalsIgnoreCase("Survey")) {
                listFarmerNames = GetDataFromDB.getInstance().getFarmerToDODetails(
                        Queries.getInstance().getAllSurveysDataTimeBased(addCustTypeQuery, addCropQuery));
                return;
            } else if (isFrom!=null && isFrom.equalsIgnoreCase("ExpensesToDo"))
            {
                // The expense submission button is shown only in this mode. It stays as laid out
                // otherwise, because no other branch sets its visibility.
                btnAddExpenses .setVisibility(View.VISIBLE);

                if(mTabName.equalsIgnoreCase("Calendar"))
                {
                    // Cleared first, so repeated loads from onStart, onResume or Clear do not
                    // append duplicate ids.
                    strBuildTranList.setLength(0);
                    int aId = 0;
                    int dId = 0;
                    try {
                        // Both config values feed the two assignment queries; the self-expense
                        // query further down does not take them.
                        aId = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getItemValue("ExpensesRequiredAttributeId"));
                        dId = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getItemValue("ExpensesRequiredConfigId"));

                    }catch (Exception e)
                    {
                        // missing config values fall back to 0
                    }
                    listFarmerNames = GetDataFromDB.getInstance().getFarmerToDODetailsExpenses(Queries.getInstance().getAllExpensesFarmersDataTimeBased(addCustTypeQuery, addCropQuery,aId,dId),"TODO");
                    for (int i=0;i<listFarmerNames.size();i++)
                    {
                        // A flag value of 1 marks an entry whose expenses were submitted. Only
                        // those entries add an id for the approval check.
                        int yes = listFarmerNames.get(i).getIsExpensesSubmited();
                        if (yes==1)
                        {
                            // For assigned entries, the transaction id is looked up by activity
                            // assignment id and appended with a trailing comma.
                            String tranID = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getExpanceAssignList(listFarmerNames.get(i).getActivityAssignmentId()));
                            strBuildTranList.append(tranID + ",");
                        }
                    }
                    ArrayList<AssignmentActivityDetailsModel> listFarmerSelfAssignments = null;
                    // Second part: self-created assignments, tagged "SELF" and appended after the
                    // assigned ones.
                    listFarmerSelfAssignments = GetDataFromDB.getInstance().getFarmerToDODetailsExpenses(Queries.getInstance().getAllExpensesSelfFarmersDataTimeBased(addCustTypeQuery, addCropQuery,aId,dId),"SELF");
                    if (listFarmerSelfAssignments!=null && listFarmerSelfAssignments.size()>0)
                    {
                        listFarmerNames.addAll(listFarmerSelfAssignments);
                        for (int i=0;i<listFarmerSelfAssignments.size();i++)
                        {
                            int yes = listFarmerSelfAssignments.get(i).getIsExpensesSubmited();
                            if (yes==1)
                            {
                                // For self assignments, the id comes from a lookup keyed by the
                                // entry's own transaction id.
                                String tranID = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getExpanceTranList(listFarmerSelfAssignments.get(i).getTransId()));
                                strBuildTranList.append(tranID + ",");
                            }
                        }
                    }
                    ArrayList<AssignmentActivityDetailsModel> listfarmersExp = null;
                    // Third part: standalone expense entries, tagged "EXP". They use only the
                    // segment and crop fragments.
                    listfarmersExp = GetDataFromDB.getInstance().getFarmerToDODetailsExpenses(Queries.getInstance().getSelfExpensesFarmersDataTimeBased(addCustTypeQuery, addCropQuery),"EXP");
                    if (listfarmersExp!=null && listfarmersExp.size()>0)
                    {
                        listFarmerNames.addAll(listfarmersExp);
                        for (int i=0;i<listfarmersExp.size();i++)
                        {
                            int yes  = listfarmersExp.get(i).getIsExpensesSubmited();
                            if (yes==1)
                            {
                                // These entries already carry the transaction id, so it is
                                // appended directly without a query.
                                strBuildTranList.append(listfarmersExp.get(i).getTransId() + ",");
                            }
                        }
                    }
                }
                // This return also runs when the tab is not "Calendar"; in that case
                // listFarmerNames keeps its previous contents.
                return;
            }
            else if (mTabName.equalsIgnoreCase("Calendar"))
            {
                // On the Calendar tab, farmers come from the time-based query with the current
                // filter fragments.
                listFarmerNames = GetDataFromDB.getInstance().getFarmerToDODetails(
                        Queries.getInstance().getAllFarmersDataTimeBased(addCustTypeQuery, addCropQuery));
                return;
            }
            // On any other tab, the contact-based farmer query is used, and it takes no filter
            // fragments.
            listFarmerNames = GetDataFromDB.getInstance().getFarmerToDODetails(
                    Queries.getInstance().getAllFarmersDataContactBased());
        } catch (Exception e)
        {
            e.printStackTrace();
            PLog.e(TAG,e);
        }
    }


    /**
     * A new adapter is built on every call rather than updating the existing one. The expense
     * adapter is used only in ExpensesToDo mode; every other mode gets the general adapter.
     */
    private void setData(ArrayList<AssignmentActivityDetailsModel> listFarmerToDONames) {
        segmentTypelist.setAdapter(null);
        if (isFrom != null && isFrom.equalsIgnoreCase("ExpensesToDo")) {
            adapterRecyclerCustomers_expenses = new FarmerSelectionRecyclerToDoAdapter_Expenses(getActivity(), listFarmerToDONames, false, isFrom);
            segmentTypelist.setAdapter(adapterRecyclerCustomers_expenses);
        } else {
            adapterRecyclerCustomers = new FarmerSelectionRecyclerToDoAdapter(getActivity(), listFarmerToDONames, false, isFrom);
            segmentTypelist.setAdapter(adapterRecyclerCustomers);
        }
    }

    /**
     * The filter item toggles the filter panel and swaps the icon, so the icon always shows
     * whether the panel is open.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.filter_todo:
                if (filtersLL.getVisibility() == View.GONE)
                {
                    filtersLL.setVisibility(View.VISIBLE);
                    item.setIcon(R.drawable.ic_filter_release_24);
                }
                else if (filtersLL.getVisibility() == View.VISIBLE)
                {
                    filtersLL.setVisibility(View.GONE);
                    item.setIcon(R.drawable.ic_filter_24);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Builds the search-only menu and adjusts which items are visible for the mode. It reads
     * filtersLL, so intialize() must already have run.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Inflate my menu
        inflater.inflate(R.menu.search_only, menu);

        final MenuItem item = menu.findItem(R.id.search_only);
        MenuItem item1 = menu.findItem(R.id.targetVsActual);
        // The target-versus-actual item from the shared menu resource is always hidden here.
        item1.setVisible(false);

        // Keeps the icon in step with the panel when the menu is rebuilt while the filters are
        // showing.
        if (filtersLL.getVisibility() == View.VISIBLE)
        {
            MenuItem Select_filterItem = menu.findItem(R.id.filter_todo);
            Select_filterItem.setIcon(R.drawable.ic_filter_release_24);
        }
        // Survey and ExpensesToDo modes hide the filter item, so the filter panel cannot be opened
        // from the menu in those modes.
        if (isFrom!=null && isFrom.equalsIgnoreCase("Survey"))
        {
            MenuItem Select_item = menu.findItem(R.id.filter_todo);
            Select_item.setVisible(false);
        }
        if (isFrom!=null && isFrom.equalsIgnoreCase("ExpensesToDo"))
        {
            MenuItem Select_item = menu.findItem(R.id.filter_todo);
            Select_item.setVisible(false);
        }

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);

        if (searchView != null)
        {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setIconifiedByDefault(false);
        }
        // Expanding or collapsing the search view clears both the query and the adapter filter, so
        // the full list comes back.
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if(adapterRecyclerCustomers != null) {
                    adapterRecyclerCustomers.getFilter().filter(ConstantDeclarations.getInstance().getEMPTY());
                    searchView.setQuery(ConstantDeclarations.getInstance().getEMPTY(), false);

                }
                return true;  // Return true to expand action view
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
               if(adapterRecyclerCustomers != null) {
                   adapterRecyclerCustomers.getFilter().filter(ConstantDeclarations.getInstance().getEMPTY());
                   searchView.setQuery(ConstantDeclarations.getInstance().getEMPTY(), false);
               }
                return true;  // Return true to collapse action view
            }
        });
        // Setup listeners for both expand/collapse and text submit/change
        if (searchView != null) searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            // Both a submit and each keystroke pass the text to the general adapter's filter, so
            // results update as the user types; in expenses mode the adapter is null and the text
            // is ignored.
            @Override
            public boolean onQueryTextSubmit(String query) { // User pressed the search button
                if (adapterRecyclerCustomers != null) {
                    adapterRecyclerCustomers.getFilter().filter(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) { // User changed the text
                if (adapterRecyclerCustomers != null) {
                    adapterRecyclerCustomers.getFilter().filter(newText);
                }

                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Converts degrees to radians for the Math trigonometric functions, which expect radians.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }
    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Great-circle distance by the spherical law of cosines. The central angle in degrees times 60
     * gives nautical miles, and times 1.1515 gives statute miles. Example: two points one degree
     * of latitude apart give 69.09 miles, and with 'K' that becomes 111.19 km.
     */
    public double distance(Double lat1, Double lon1, Double lat2, Double lon2, char unit) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        // After this line dist is in statute miles. Unit characters other than K, N or M return
        // this value unchanged.
        dist = dist * 60 * 1.1515;
        if (unit == 'K' || unit =='k') {
            dist = dist * 1.609344;
        } else if (unit == 'N'|| unit =='n') {
            dist = dist * 0.8684;
        }
        else if(unit == 'M'|| unit =='m')
        {
            // 'M' gives metres: 1609.344 metres per statute mile.
            dist = dist * 1609.344;
        }
        // Rounds to two decimals by formatting and parsing, so 111.1896 becomes 111.19.
        return (Double.parseDouble(twoDForm.format(dist)));
    }
    /**
     * Shows a dialog that cannot be cancelled. Its only button opens the system security settings
     * and finishes the host activity.
     */
    private void enableGPS()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_gpsTurnedOffAlert()))
                .setCancelable(false)
                .setPositiveButton(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_gpsOKButton()), new DialogInterface.OnClickListener()
                {
                    public void onClick(final DialogInterface dialog, final int id)
                    {
                        Intent callGPSSettingIntent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                        startActivity(callGPSSettingIntent);
                        getActivity().finish();
                    }
                });
        builder.show();
    }

    /**
     * Offered when no coordinates are available. OK retries with a progress dialog, and Cancel
     * only closes the dialog.
     */
    public void locationNotFound()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_notAbleCaptureGPSAlert()))
                .setCancelable(false)
                .setPositiveButton(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener()
                {
                    public void onClick(final DialogInterface dialog, final int id)
                    {
                        // Reset before starting the wait loop, so LocationControl keeps polling
                        // until the new fetch or the user's cancel sets the flag.
                        hasLocation = false;
                        locationControlTask = new LocationControl();
                        locationControlTask.execute();
                        fetchLocation();

                    }
                });
        builder.setNegativeButton(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_gpsCancelButton()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }

    /**
     * Shows the rows of listFarmerNames within the entered radius of the stored location, or
     * offers a retry when no location is known. It is called from the fetchLocation() callback
     * after the coordinates are set.
     */
    public void disPlayRadiusData()
    {
        if (dbllatitude != null && dbllongitude != null)
        {
            tempListFarmerNames = new ArrayList<>();
            {
                double distanceKm=0.0;
                double radiusField = 0.0;
                // An empty radius leaves 0.0, so only rows at distance 0 would pass; a non-numeric
                // entry makes parseDouble throw.
                if (radiusSearch != null && radiusSearch.getText().toString().length() > 0)
                    radiusField = Double.parseDouble(radiusSearch.getText().toString());

                tempListFarmerNames.clear();
                for (int i = 0; i < listFarmerNames.size(); i++)
                {
                    AssignmentActivityDetailsModel bm = listFarmerNames.get(i);
                    // Rows with a missing, "NULL" or empty latitude, or a missing or "NULL"
                    // longitude, are skipped rather than parsed.
                    if(bm.getLatitude() != null && bm.getLongitude() != null && !bm.getLatitude().equalsIgnoreCase("NULL") && !bm.getLongitude().equalsIgnoreCase("NULL") && bm.getLatitude().length() > 0) {
                        distanceKm = distance(dbllatitude, dbllongitude, Double.valueOf(Double.parseDouble(bm.getLatitude())),
                                Double.valueOf(Double.parseDouble(bm.getLongitude())), 'K');
                        // The comparison is inclusive and in kilometres. With radius 5, a row at
                        // 3.2 km is kept, one at exactly 5.0 is kept, and one at 7.8 is dropped.
                        if (distanceKm <= radiusField) {
                            tempListFarmerNames.add(bm);
                        }
                    }

                }
            }
            // The same adapter choice as in setData() is repeated here for the filtered subset.
            if (tempListFarmerNames.size() > 0) {
                segmentTypelist.setAdapter(null);
                if (isFrom != null && isFrom.equalsIgnoreCase("ExpensesToDo")) {
                    adapterRecyclerCustomers_expenses = new FarmerSelectionRecyclerToDoAdapter_Expenses(getActivity(), tempListFarmerNames, false, isFrom);
                    segmentTypelist.setAdapter(adapterRecyclerCustomers_expenses);
                } else {
                    adapterRecyclerCustomers = new FarmerSelectionRecyclerToDoAdapter(getActivity(), tempListFarmerNames, false, isFrom);
                    segmentTypelist.setAdapter(adapterRecyclerCustomers);
                }
            } else {
                Toast.makeText(getActivity().getApplicationContext(),getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()), Toast.LENGTH_SHORT).show();       //No Items in this criteria
                segmentTypelist.setAdapter(null);
            }
        }

        else{
            locationNotFound();
        }
    }

    /**
     * Shows a cancellable "getting location" dialog while a background thread waits for
     * hasLocation. Once the flag is set, it applies the radius filter or offers another retry.
     */
    private class LocationControl extends
            AsyncTask<Context, Void, Void> {
        /**
         * Built when the task object is created, so getActivity() must be non-null at that moment.
         */
        private final ProgressDialog dialog = new ProgressDialog(
                getActivity());

        @Override
        protected void onPreExecute()
        {

            this.dialog.setMessage(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_gettLocationPWDialog()));
            // Cancel sets the flag as well, which ends the background loop. onPostExecute then
            // runs with whatever coordinates were stored before.
            this.dialog.setButton(getDataFromDB.getValue(LabelUtils.getInstance().getPmc_gpsCancelButton()), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    hasLocation = true;
                }
            });
            this.dialog.show();
        }

        /**
         * Polls once per second instead of waiting on a lock; the volatile flag is the only signal
         * between the callbacks and this thread.
         */
        @Override
        protected Void doInBackground(Context... params) {
            // wait until a location arrives or the user cancels
            while (hasLocation == false) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    PLog.e(TAG,e);
                }
            }
            return null;
        }

        /**
         * Runs on the main thread after the loop ends and repeats the radius filter from
         * disPlayRadiusData(), this time showing the result through setData().
         */
        @Override
        protected void onPostExecute(Void result)
        {
            if (dbllatitude != null && dbllongitude != null)
            {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                tempListFarmerNames = new ArrayList<>();
                double distanceKm=0.0;
                double radiusField = 0.0;
                if (radiusSearch != null && radiusSearch.getText().toString().length() > 0)
                    radiusField = Double.parseDouble(radiusSearch.getText().toString());

                tempListFarmerNames.clear();
                for (int i = 0; i < listFarmerNames.size(); i++)
                {
                    AssignmentActivityDetailsModel bm =listFarmerNames.get(i);
                    if(bm.getLatitude() != null && bm.getLongitude() != null && !bm.getLatitude().equalsIgnoreCase("NULL") && !bm.getLongitude().equalsIgnoreCase("NULL") && bm.getLatitude().length() > 0) {
                        distanceKm = distance(dbllatitude, dbllongitude, Double.valueOf(Double.parseDouble(bm.getLatitude())),
                                Double.valueOf(Double.parseDouble(bm.getLongitude())), 'K');
                        if (distanceKm <= radiusField) {
                            tempListFarmerNames.add(bm);
                        }
                    }
                }
                if(tempListFarmerNames.size()>0) {
                    setData(tempListFarmerNames);
                }
                else
                {
                    Toast.makeText(getActivity().getApplicationContext(),getDataFromDB.getValue(LabelUtils.getInstance().getPmc_noItemsAvailableAlert()), Toast.LENGTH_SHORT).show();       //No Items in this criteria
                    segmentTypelist.setAdapter(null);
                }
            }
            else {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Without coordinates the retry dialog opens again, so the user can loop through
                // retries or cancel.
                locationNotFound();
            }
        }
    }

    /**
     * Stores each non-null fix and sets hasLocation, which releases LocationControl's wait loop. A
     * null location is ignored.
     */
    public class MyLocationListener implements LocationListener
    {
        public void onLocationChanged(Location loc) {
            if (loc != null) {
                dbllatitude = loc.getLatitude();
                dbllongitude = loc.getLongitude();
                hasLocation = true;
            }
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
            Toast.makeText(getActivity().getApplicationContext(),
                    GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_gpsEnabledAlert()), Toast.LENGTH_SHORT).show();
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }

    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Input filter that accepts an edit only while the field's current text matches a decimal
     * pattern bounded by the digit counts given to the constructor.
     */
    class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero,int digitsAfterZero) {
            // For arguments (5, 3) the pattern allows up to 4 digits, then optionally a dot and up
            // to 2 digits. The empty alternative created by "||" and a lone dot also match.
            mPattern=Pattern.compile("[0-9]{0,"+(digitsBeforeZero-1)+"}+((\\.[0-9]{0,"+(digitsAfterZero-1)+"})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Checks dest, the text already in the field before the edit, not the text the edit
            // would produce. Returning "" drops the typed characters, and null keeps them.
            Matcher matcher=mPattern.matcher(dest);
            if(!matcher.matches())
                return "";
            return null;
        }
    }
    //Broadcast Receiver class
    private class LocalBroadcastReceiver extends BroadcastReceiver
    {
        /**
         * Reacts to the four actions registered in onCreate. Both success actions call
         * fetchLocation() again, and the two failure actions show a LocationUtils dialog keyed by
         * the failure type.
         */
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if(intent.getAction().equalsIgnoreCase("android.intent.action.ToDoLocationPermissionGranted"))
            {
                fetchLocation();
            }
            else if(intent.getAction().equalsIgnoreCase("android.intent.action.ToDoLocationPermissionDenied"))
            {
                //Show dialog to open app settings
                mLocationUtils.showDialog(getActivity(), "PermissionDenied");
            }
            else if(intent.getAction().equalsIgnoreCase("android.intent.action.ToDoGPSTurnedOnResult"))
            {
                fetchLocation();
            }
            else if(intent.getAction().equalsIgnoreCase("android.intent.action.ToDoGPSNotTurnedOnResult"))
            {
                //User has not turned on the GPS, so notify the user again
                mLocationUtils.showDialog(getActivity(), "GPSNotTurnedOn");
            }
        }
    }
    /**
     * Unregisters the receiver registered in onCreate, which keeps the two calls paired over the
     * fragment's lifetime.
     */
    @Override
    public void onDestroy()
    {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLocalBroadcastReceiver);
        super.onDestroy();
    }

    //Fetch the Current Location Of the user
    private void fetchLocation()
    {
        // Without permission, this only requests it. The granted broadcast handled by
        // LocalBroadcastReceiver then calls this method again to get the fix.
        if(!mLocationUtils.checkPermissions(getActivity()))
        {
            //Requesting Location Permissions
            mLocationUtils.requestPermissions(getActivity());
        }
        else
        {
            //Get the current location of the user
            try
            {
                //This method is for finding the location
                new FetchLocation(getActivity(), false, new OnLocationFoundListener() {
                    // Only the LocationInfo overload acts. This overload and the timeout callback
                    // do nothing, so the list is updated only when a LocationInfo arrives.
                    @Override
                    public void onLocationFound(Location location) {

                    }

                    // Saves the coordinates and sets the flag before filtering, so
                    // disPlayRadiusData() sees a location, and any LocationControl loop that is
                    // running ends.
                    @Override
                    public void onLocationFound(LocationInfo locationInfo) {
                        dbllatitude = locationInfo.getLatitude();
                        dbllongitude = locationInfo.getLongitude();
                        hasLocation = true;
                        disPlayRadiusData();
                    }

                    @Override
                    public void onTimerTimeOut() {

                    }
                },TAG);
            }catch (Exception e){
                // A failure while starting the location request is only printed, and the list
                // stays as it was.
                e.printStackTrace();
            }
        }
    }
    /**
     * For request code 2, the returned farmer id is passed to the general adapter's callSurvey.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 2)
        {
            String mFarmerId = data.getStringExtra(ConstantDeclarations.getInstance().getKEYFARMERID());
            adapterRecyclerCustomers.callSurvey(mFarmerId);
        }
    }
    /**
     * Runs the expense approval sync off the main thread. onPreExecute copies the id buffer, and
     * getApprovalData() does the network request and the database updates; onPostExecute adds
     * nothing.
     */
    private class ApprovalCall extends AsyncTask<String, Void, String>
    {
        private CustomProgressDialog customProgressDialog;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Copied on the main thread before the background work starts, so later changes to the
            // builder cannot affect this request.
            Transids = strBuildTranList.toString();
        }
        @Override
        protected String doInBackground(String... params)
        {
            getApprovalData();
            return "";
        }
        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
        }
    }
    /**
     * Posts the collected transaction ids with the device id and stores the returned approval
     * states locally. Every failure ends in the catch block and leaves the local rows unchanged.
     */
    private void getApprovalData()
    {
        try
        {
            Gson gson=new Gson();
            ApprovlStatusExpensesModel data=new ApprovlStatusExpensesModel();
            String url = " ";
            // Drops the trailing comma, so "12,15," becomes "12,15". When no ids were collected
            // the string is empty, substring throws, and the method ends in the catch without
            // sending anything.
            String ids = Transids.substring(0, Transids.length() - 1);
                int isTranning = ConstantsPMC.getInstance().getIsTrainingORLive();
                // The base service URL depends on the training-or-live flag, and "/" plus the
                // approval method name is appended to it.
                url = ConstantsPMC.getInstance().getUrlPMCService(isTranning) + "/" + ConstantsPMC.getInstance().getMethodExpensesApproval();
               ExpApprovalModel postData = new ExpApprovalModel();
               postData.setTransids(ids);
               postData.setPDAID(ConstantsPMC.getInstance().getDeviceID());
                String toJson = new Gson().toJson(postData);
                // The request body is the JSON form of ExpApprovalModel, carrying the id list and
                // the device id.
                String responce = WebService.getInstance().sendRequest(toJson, url);
                JSONObject approvalobject = new JSONObject(responce);
                // Only a status of exactly "AUTHORISED", compared case-sensitively, and a data
                // string longer than 10 characters lead to any updates.
                if (approvalobject.getString("status").equals("AUTHORISED") ) {
                    if (approvalobject.getString("data")!=null && approvalobject.getString("data").length()>10)
                    {
                        // The data field is decompressed before Gson parses it as
                        // ExpensesRespMOdel.
                        String aa = MasterSync.decompressNew(approvalobject.getString("data"));
                        ExpensesRespMOdel aprovalresp = gson.fromJson(new StringReader(aa), ExpensesRespMOdel.class);
                        for (int i = 0; i < aprovalresp.getApprovlStatusExpensesModels().size(); i++) {
                            // Each returned record updates its transaction row with its approval
                            // flag and approver through a raw query.
                            GetDataFromDB.getInstance().executeRawQuery(Queries.getInstance().getUpdateExpensesDetails(aprovalresp.getApprovlStatusExpensesModels().get(i).getTransId(), aprovalresp.getApprovlStatusExpensesModels().get(i).getIsApproved(),aprovalresp.getApprovlStatusExpensesModels().get(i).getApprovedBy()));
                        }
                    }
                }
        }
        catch (Exception e)
        {
            // Network, JSON, decompression and database errors all end here and are only printed;
            // nothing is shown to the user.
            e.printStackTrace();
        }
    }
}
