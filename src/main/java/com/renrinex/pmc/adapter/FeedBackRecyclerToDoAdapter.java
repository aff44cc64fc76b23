/*
 * Shows feedback and assignment rows in a RecyclerView, reading names, phone numbers, activity and
 * segment names and the resolve status from the local database while each row is bound. Binding
 * decrypts names and numbers and stores them back into the row models, and the text filter later
 * searches those stored fields, so binding and filtering share the models as well as the
 * customerList, mOriginalNames and searchString fields. Row clicks open the resolution screen or
 * the activity form, the dialer or a maps route. The forward button asks for confirmation,
 * rewrites the row's resolve-track records, starts the sync service when online and reopens the
 * home screen. A completed row's button opens a dialog with the stored resolution name, remarks
 * and date.
 */
package com.renrinex.pmc.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.MainHomePageActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.fo.FarmerFormActivity;
import com.renrinex.pmc.fo.SAAttributeActivity_FBF_Resolution;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.FBFActivityResolveTrackModel;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.Search;
import com.renrinex.pmc.utils.SendDataServiceUtil;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds feedback to-do rows. isFrom "FeedBack" selects the FBF lookups for activity and segment
 * names and opens the FBF resolution screen; any other value opens the activity form. The adapter
 * itself handles clicks on the row and on the segment icon.
 */
public class FeedBackRecyclerToDoAdapter extends RecyclerView.Adapter<FeedBackRecyclerToDoAdapter.SelectionTODOHolder> implements Filterable, View.OnClickListener {

    /**
     * Holds the most recently inflated row view; showResolutionDailog takes its inflation parent
     * from it.
     */
    View itemView;
    /**
     * Encrypted phone number from the most recent bind, shared by all rows; the segment-icon click
     * also checks it, together with the clicked row's own ContactNumber.
     */
    String mobile;
    private int lastPosition = -1;
    private Context context;
    /**
     * The list currently displayed, either the full list or the result of the last filter run;
     * getItemCount, binding and the click handlers all index into it by position.
     */
    private List<AssignmentActivityDetailsModel> customerList;
    /**
     * The full list, not reassigned in the adapter; publishResults compares against it by
     * reference to tell that a result is unfiltered.
     */
    private List<AssignmentActivityDetailsModel> mOriginalNames;
    private boolean isCalendarView;
    private LayoutInflater mInflater;
    /**
     * Lowercase text of the last applied filter, or "" when the list is unfiltered; every bind
     * passes it to Search.getString along with each displayed value.
     */
    private String searchString = "";
    private int packageId = 0;
    private String isFrom;

    /**
     * Both list fields start as the same ArrayList object, which is what lets publishResults
     * recognise an unfiltered result by reference equality.
     */
    public FeedBackRecyclerToDoAdapter(Context context, ArrayList<AssignmentActivityDetailsModel> list, boolean isCalendarView, String isFrom) {
        this.context = context;
        this.customerList = list;
        this.mOriginalNames = list;
        this.isCalendarView = isCalendarView;
        this.isFrom = isFrom;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public SelectionTODOHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder replaces itemView, so the field refers to the last row inflated, not to
        // any particular position.
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_customeractivitylist_item_fbf, parent, false);
        lastPosition = viewType;
        return new SelectionTODOHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SelectionTODOHolder holder, final int position) {
        // Holders are recycled, so every visibility, text and colour below has to be set on each
        // bind or a holder keeps the previous row's state.
        final AssignmentActivityDetailsModel assignmentActivityDetailsModel = customerList.get(position);
        ColorStateList colorStateList = holder.tvFarmerName.getTextColors();
        try {
            holder.tvassignmentId.setText(com.renrinex.pmc.utils.Search.getString(searchString, "" + assignmentActivityDetailsModel.getActivityAssignmentId()));

            if (searchString != null && assignmentActivityDetailsModel != null) {

                // Both lookups run on every bind, keyed by the row's segment value and segment id;
                // only the segment branches below decide which name is decrypted.
                String farmername = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getCustomerNameBySegmentValue(assignmentActivityDetailsModel.getActivitySegmentValue(),
                        assignmentActivityDetailsModel.getActivitySegmentId()));
                mobile = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getCustomerPhoneNUmber(assignmentActivityDetailsModel.getActivitySegmentValue(),
                        assignmentActivityDetailsModel.getActivitySegmentId()));
                // Segments 1, 3 and 8 store encrypted names; other segments are shown as stored
                if (assignmentActivityDetailsModel.getActivitySegmentId() == 1 || assignmentActivityDetailsModel.getActivitySegmentId() == 2
                        || assignmentActivityDetailsModel.getActivitySegmentId() == 3 || assignmentActivityDetailsModel.getActivitySegmentId() == 8) {
                    // Person1 and ContactNumber are the fields the filter searches, and they are
                    // filled in here during binding. A row becomes searchable by its decrypted
                    // name or number only after it has been bound once. Segment 2 sets
                    // Person1 to the stored name on every bind. Segments 1, 3 and 8 set it only
                    // while it is still null.
                    if (assignmentActivityDetailsModel.getActivitySegmentId() == 2) {
                        assignmentActivityDetailsModel.setPerson1(farmername);
                        holder.tvFarmerName.setText(com.renrinex.pmc.utils.Search.getString(searchString, farmername));
                    } else if (assignmentActivityDetailsModel.getActivitySegmentId() == 3) {
                        farmername = Encryption.decrypt(GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getNameDistributir(assignmentActivityDetailsModel.getActivitySegmentValue(),
                                assignmentActivityDetailsModel.getActivitySegmentId())));
                        if (assignmentActivityDetailsModel.getPerson1() == null) {
                            assignmentActivityDetailsModel.setPerson1(farmername);
                        }
                        holder.tvFarmerName.setText(com.renrinex.pmc.utils.Search.getString(searchString, farmername));
                    } else {
                        farmername = Encryption.decrypt(farmername);
                        if (assignmentActivityDetailsModel.getPerson1() == null) {
                            assignmentActivityDetailsModel.setPerson1(farmername);
                        }
                        holder.tvFarmerName.setText(com.renrinex.pmc.utils.Search.getString(searchString, farmername));
                    }
                } else {
                    holder.tvFarmerName.setText(com.renrinex.pmc.utils.Search.getString(searchString, farmername));
                }
                // An isDone of "3" takes precedence over the database status: the row reads
                // Completed, offers the resolution view and hides forwarding.
                if (assignmentActivityDetailsModel.getIsDone().equalsIgnoreCase("3")) {
                    holder.txtResolutionstatus.setText("Status :" + "Completed");
                    holder.btnResloutionView.setVisibility(View.VISIBLE);
                    holder.btn_forward.setVisibility(View.GONE);
                    holder.txtResolutionstatus.setTextColor(context.getResources().getColor(R.color.Segment1));
                } else {
                    // The status string picks the label: "2" gives Forward, "4" gives Expired,
                    // anything else, including "0", gives In Progress. Only "0" also shows the
                    // forward button.
                    String isResolveStatus = GetDataFromDB.getInstance().getFBFActivityResolveStatus(customerList.get(position).getTransId(),customerList.get(position).getCreatedBy());
                    if (isResolveStatus.equalsIgnoreCase("0")) {
                        holder.btn_forward.setVisibility(View.VISIBLE);
                    } else {
                        holder.btn_forward.setVisibility(View.GONE);
                    }
                    holder.btnResloutionView.setVisibility(View.GONE);
                    if (isResolveStatus.equalsIgnoreCase("2")) {
                        holder.txtResolutionstatus.setText("Status :" + "Forward");
                        holder.txtResolutionstatus.setTextColor(context.getResources().getColor(R.color.Segment3));

                    } else if(isResolveStatus.equalsIgnoreCase("4")){
                        holder.txtResolutionstatus.setText("Status :" + "Expired");
                        holder.txtResolutionstatus.setTextColor(context.getResources().getColor(R.color.Segment8));
                    }else {
                        holder.txtResolutionstatus.setText("Status :" + "In Progress");
                        holder.txtResolutionstatus.setTextColor(context.getResources().getColor(R.color.Segment2));
                    }
                }
                // A decrypted number cached on the model is reused on later binds, so decryption
                // of the shared mobile value happens only the first time a row is shown.
                if (assignmentActivityDetailsModel.getContactNumber() != null) {
                    holder.tvFarmerNumber.setText(com.renrinex.pmc.utils.Search.getString(searchString, assignmentActivityDetailsModel.getContactNumber()));
                } else {
                    String decryptedMobile = Encryption.decrypt(mobile);
                    assignmentActivityDetailsModel.setContactNumber(decryptedMobile);
                    holder.tvFarmerNumber.setText(com.renrinex.pmc.utils.Search.getString(searchString, decryptedMobile));
                }
                // Rows with a package append the assignment id and package name to the activity
                // name and use the Segment8 colour. For an activity named A, assignment id 12 and
                // package name K, the text is A (P - 12)K. Rows without a package restore the
                // colour captured from the farmer-name view at the start of the bind.
                if (assignmentActivityDetailsModel.getPackageId() > 0) {
                    if (isFrom.equalsIgnoreCase("FeedBack")) {
                        holder.tvActvityAssigned.setText(com.renrinex.pmc.utils.Search.getString(searchString, GetDataFromDB.getInstance().getFBFActiviyName(assignmentActivityDetailsModel.getActivityMasterId()))
                                + " (P - " + String.valueOf(assignmentActivityDetailsModel.getAssignmentId()) + ")"+(assignmentActivityDetailsModel.getPackageName() != null ? assignmentActivityDetailsModel.getPackageName() : ""));
                    }else {
                        holder.tvActvityAssigned.setText(com.renrinex.pmc.utils.Search.getString(searchString, GetDataFromDB.getInstance().getActiviyName(assignmentActivityDetailsModel.getActivityMasterId()))
                                + " (P - " + String.valueOf(assignmentActivityDetailsModel.getAssignmentId()) + ")"+(assignmentActivityDetailsModel.getPackageName() != null ? assignmentActivityDetailsModel.getPackageName() : ""));
                    }
                    holder.tvActvityAssigned.setTextColor(context.getResources().getColor(R.color.Segment8));
                } else {
                    if (isFrom.equalsIgnoreCase("FeedBack")) {
                        holder.tvActvityAssigned.setText(com.renrinex.pmc.utils.Search.getString(searchString, GetDataFromDB.getInstance().getFBFActiviyName(assignmentActivityDetailsModel.getActivityMasterId())));

                    }else {
                        holder.tvActvityAssigned.setText(com.renrinex.pmc.utils.Search.getString(searchString, GetDataFromDB.getInstance().getActiviyName(assignmentActivityDetailsModel.getActivityMasterId())));

                    }
                    holder.tvActvityAssigned.setTextColor(colorStateList);
                }
                // Two locations are joined as Location1(Location2), so a null location appears as
                // the word null inside the text.
                holder.tvParentSegmentValue.setText(com.renrinex.pmc.utils.Search.getString(searchString, assignmentActivityDetailsModel.getLocation1() + "(" + assignmentActivityDetailsModel.getLocation2() + ")"));

                if (assignmentActivityDetailsModel.getEndDate() != null) {
                    holder.tvToDate.setVisibility(View.VISIBLE);
                    holder.tvToDate.setText(com.renrinex.pmc.utils.Search.getString(searchString, assignmentActivityDetailsModel.getEndDate()));
                }
                // Rows with isDone "1" show their creation date instead of the end date, parsing
                // the yyyy-MM-dd HH:mm:ss.SSS pattern and showing dd MMM yyyy. A parse failure is
                // only printed and the view keeps whatever text it had.
                if (assignmentActivityDetailsModel.getIsDone().equalsIgnoreCase("1")) {
                    try {
                        holder.tvToDate.setVisibility(View.VISIBLE);
                        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                        Date date = myFormat.parse(assignmentActivityDetailsModel.getCreateddate());
                        SimpleDateFormat myFormatSend = new SimpleDateFormat("dd MMM yyyy");
                        holder.tvToDate.setText(""+myFormatSend.format(date));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The segment name goes into the days-remaining view in brackets, from the FBF lookup
            // for FeedBack and the general lookup otherwise. This runs even when the model is
            // null, in which case the catch absorbs the failure.
            if (isFrom.equalsIgnoreCase("FeedBack")) {
                holder.tvDaysRemaining.setText("(" + GetDataFromDB.getInstance().getFBFSegmentName(assignmentActivityDetailsModel.getActivitySegmentId()) + ")");
            }else {
                holder.tvDaysRemaining.setText("(" + GetDataFromDB.getInstance().getSegmentName(assignmentActivityDetailsModel.getActivitySegmentId()) + ")");
            }
            if (assignmentActivityDetailsModel.getLatitude() != null && assignmentActivityDetailsModel.getLongitude() != null &&
                    !assignmentActivityDetailsModel.getLatitude().trim().equals("") && !assignmentActivityDetailsModel.getLongitude().trim().equals(""))
                holder.mapView.setVisibility(View.GONE);
            else
                holder.mapView.setVisibility(View.GONE);

            String myUserId = ConstantsPMC.getInstance().getUserId();

            // Rows created by the signed-in user get a white card, and others get the card's
            // original background. A user id that is not a number throws here and is absorbed by the catch.
            if (assignmentActivityDetailsModel.getCreatedBy() > 0 && assignmentActivityDetailsModel.getCreatedBy() == Integer.valueOf(myUserId))
                holder.cardview.setBackgroundColor(context.getResources().getColor(R.color.white));
            else
                holder.cardview.setBackground(holder.defaultCardBackground);

        } catch (Exception e) {
            e.printStackTrace();
            PLog.e("FSRecyclerToDoAdapter", e);
        }
        // The save icon shows only when the transaction state is 2.
        holder.ivSave.setVisibility(View.GONE);
        if (assignmentActivityDetailsModel.getIsTransactionDone() == 2) {
            holder.ivSave.setVisibility(View.VISIBLE);
        } else {
            holder.ivSave.setVisibility(View.GONE);
        }
        // The position is stored as the tag so the shared onClick can find the row again; both the
        // row layout and the segment icon route to this adapter's onClick.
        holder.llView.setTag(position);
        holder.llView.setOnClickListener(this);
        if (mobile != null && !mobile.equalsIgnoreCase("")) {
            holder.ivSegmentType.setTag(position);
            holder.ivSegmentType.setVisibility(View.GONE);
            holder.ivSegmentType.setOnClickListener(this);
        } else {
            holder.ivSegmentType.setVisibility(View.GONE);

        }
        // Segment ids 1 to 5 and 8 each get their own colour resource; other ids set no colour
        // here.
        if (assignmentActivityDetailsModel.getActivitySegmentId() == 1)
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment1));
        else if (assignmentActivityDetailsModel.getActivitySegmentId() == 2)
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment2));
        else if (assignmentActivityDetailsModel.getActivitySegmentId() == 3)
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment3));
        else if (assignmentActivityDetailsModel.getActivitySegmentId() == 4)
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment4));
        else if (assignmentActivityDetailsModel.getActivitySegmentId() == 5)
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment5));
        else if (assignmentActivityDetailsModel.getActivitySegmentId() == 8)
            holder.tvDaysRemaining.setTextColor(context.getResources().getColor(R.color.Segment8));
        else if (assignmentActivityDetailsModel.getActivitySegmentId() > 5) ;

        // The map icon's own listener takes the row's coordinates straight into a maps directions
        // link from the current location; empty coordinates are still put into the link as they
        // are.
        holder.mapView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String latitude = assignmentActivityDetailsModel.getLatitude();
                String longitude = assignmentActivityDetailsModel.getLongitude();
                String uri = "http://maps.google.com/maps?daddr=" + latitude + "," + longitude + "&saddr=Current%20Location";
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                context.startActivity(intent);
            }
        });

        holder.btnResloutionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResolutionDailog(context, position);
            }
        });

        holder.btn_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendComplaint(context,position);
            }
        });
    }

    /**
     * Forwarding runs only after the user confirms. It deletes the row's stored resolve-track
     * details, inserts a new resolution record for the same transaction id, starts the sync
     * service if the device is online and it is not already running, and then opens the home
     * screen in a fresh task. The position indexes whatever customerList holds when OK is pressed.
     */
    private void sendComplaint(final Context context, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure,Do you want to Forward this Complaint ?").setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {

                            long transid = customerList.get(position).getTransId();
                            // The delete runs before the insert, so the transaction ends up with
                            // the record inserted here in place of its earlier resolve-track
                            // details.
                            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteFBFResolveTrackActDetails(customerList.get(position).getTransId()));
                            InsertDataIntoDB.insertResolutionDataIntoDb(null, null, null, null, "", "", transid, 2, 1, 0);
                            if (UtilDeclarations.isOnline(context)) {
                                if (!UtilDeclarations.isServiceRunning(context, SyncDataService.class)) {
                                    Toast.makeText(context, "Service initiated", Toast.LENGTH_SHORT).show();
                                    SendDataServiceUtil sds = new SendDataServiceUtil(context);
                                    sds.startService();
                                }
                            }
                            // NEW_TASK together with CLEAR_TASK removes the current activity
                            // stack, so the user lands on a newly created home screen.
                            Intent home = new Intent(context, MainHomePageActivity.class);
                            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(home);
                        } catch (Exception e) {
                            // Failures in the forward steps are dropped without any message to the
                            // user.
                            e.getMessage();
                        }
                    }
                });
        builder.setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelDialogButtonText()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        // builder.show() creates and shows the dialog in one call; the tablet text sizing is
        // applied to the returned dialog afterwards.
        AlertDialog alert11 = builder.show();
        if (UtilDeclarations.isTablet(context)) {
            UtilDeclarations.makeTabletDialogTextlarge(alert11);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the currently displayed list, so after a filter it reports the filtered size.
        return customerList.size();
    }

    @Override
    public Filter getFilter() {
        // performFiltering runs on a background thread and publishResults on the main thread. Only
        // publishResults writes customerList and searchString.
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An unfiltered result (the same object as mOriginalNames) or a null query clears
                // searchString, so later binds pass an empty search string. Otherwise the
                // lowercased query is kept for them.
                searchString = (constraint == null || results.values == mOriginalNames) ? ""
                        : constraint.toString().toLowerCase();
                // The cast relies on performFiltering always putting a List of row models into
                // results.values.
                customerList = (ArrayList<AssignmentActivityDetailsModel>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                try {
                    List<AssignmentActivityDetailsModel> FilteredArrList = new ArrayList<AssignmentActivityDetailsModel>();
                    // If customerList is a filtered subset, the full list is searched instead.
                    // Each search therefore runs over all rows rather than over the previous
                    // result.
                    List<AssignmentActivityDetailsModel> source = customerList;
                    // The size comparison is the only test for a filtered list: with 10 rows in
                    // total and 3 left after a search for ram, the next search runs over all 10
                    // again.
                    if (source == null || source.size() != mOriginalNames.size()) {
                        source = mOriginalNames;
                    }
                    // A fresh name cache is created for each filter run, so activity names fetched
                    // during one run are not reused by the next.
                    Map<Object, String> activityNames = new HashMap<Object, String>();
                    // An empty or null query returns the source list itself, not a copy.
                    if (constraint == null || constraint.length()==0) {
                        results.count = source.size();
                        results.values = source;

                    } else {
                        // The query is lowercased, and publishResults stores it in searchString,
                        // which later binds pass to Search.getString. Each row is added at most
                        // once, by the first field that matches.
                        constraint = constraint.toString().toLowerCase();
                        // This local searchString shadows the adapter field; the field changes
                        // only later in publishResults.
                        String searchString = constraint.toString();
                        for (int i = 0; i < source.size(); i++) {

                            AssignmentActivityDetailsModel assignmentActivityDetailsModel = source.get(i);
                            // The match order is Person1, ContactNumber, activity name, Person2,
                            // Location1, then Location2. Person1 and ContactNumber hold decrypted
                            // values only for rows that have already been bound.
                            if (assignmentActivityDetailsModel.getPerson1() != null
                                    && assignmentActivityDetailsModel.getPerson1().toLowerCase().contains(searchString)) {
                                FilteredArrList.add(assignmentActivityDetailsModel);
                            } else if (assignmentActivityDetailsModel.getContactNumber() != null
                                    && assignmentActivityDetailsModel.getContactNumber().toString().toLowerCase().contains(searchString)) {
                                FilteredArrList.add(assignmentActivityDetailsModel);
                            } else if (getFilterActivityName(activityNames, assignmentActivityDetailsModel).toLowerCase().contains(searchString)) {
                                FilteredArrList.add(assignmentActivityDetailsModel);
                            } else if (assignmentActivityDetailsModel.getPerson2() != null
                                    && assignmentActivityDetailsModel.getPerson2().toString().toLowerCase().contains(searchString)) {
                                FilteredArrList.add(assignmentActivityDetailsModel);
                            } else if (assignmentActivityDetailsModel.getLocation1() != null
                                    && assignmentActivityDetailsModel.getLocation1().toLowerCase().contains(searchString)) {
                                FilteredArrList.add(assignmentActivityDetailsModel);
                            } else if (assignmentActivityDetailsModel.getLocation2() != null
                                    && assignmentActivityDetailsModel.getLocation2().toLowerCase().contains(searchString)) {
                                FilteredArrList.add(assignmentActivityDetailsModel);
                            }
                        }
                        results.count = FilteredArrList.size();
                        results.values = FilteredArrList;
                    }
                    return results;
                } catch (Exception e) {
                    PLog.e("Filter", e);
                    results.count = mOriginalNames.size();
                    results.values = mOriginalNames;
                    return results;

                }
            }
        };
    }

    /**
     * Looks up an activity name through the per-run map keyed by activity master id, so 50 rows
     * sharing 3 ids cost 3 database lookups. A missing isFrom falls back to the general activity
     * lookup. A null name from the database is stored but is looked up again next time, and the
     * caller would then fail on toLowerCase.
     */
    private String getFilterActivityName(Map<Object, String> activityNames, AssignmentActivityDetailsModel model) {
        Object key = model.getActivityMasterId();
        String name = activityNames.get(key);
        if (name == null) {
            name = isFrom != null && isFrom.equalsIgnoreCase("FeedBack")
                    ? GetDataFromDB.getInstance().getFBFActiviyName(model.getActivityMasterId())
                    : GetDataFromDB.getInstance().getActiviyName(model.getActivityMasterId());
            activityNames.put(key, name);
        }
        return name;
    }

    @Override
    public void onClick(final View view) {
        // The tag is the adapter position stored during bind, so it refers to the row as it was
        // indexed when that bind ran.
        int position = (Integer) view.getTag();

        switch (view.getId()) {

            case R.id.CustomerTypeMainLayout:

                 // A row opens a screen only for segments whose type is 3: the resolution screen for
                 // FeedBack, the activity form otherwise. Both the farmer-id and the village-id
                 // extras carry the segment value.
                 if (GetDataFromDB.getInstance().getSegmentType(customerList.get(position).getActivitySegmentId()) == 3){
                Log.d("timer", "start getSegmentType " + System.currentTimeMillis());

                Intent intent = null;
                if (isFrom != null && isFrom.equalsIgnoreCase("FeedBack")) {

                    // The FBF resolution screen also receives the transaction id and an
                    // isCompleted flag of "1".
                    intent = new Intent(context, SAAttributeActivity_FBF_Resolution.class);
                    intent.putExtra("TRANSID",customerList.get(position).getTransId());
                    intent.putExtra("isCompleted","1");
                } else {
                    intent = new Intent(context, FarmerFormActivity.class);
                }

                intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), customerList.get(position).getActivitySegmentValue());
                intent.putExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(), customerList.get(position).getActivitySegmentValue());
                intent.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), customerList.get(position).getActivityMasterId());
                intent.putExtra("ACTIVITYID", customerList.get(position).getActivityMasterId());
                intent.putExtra("SEGMENTID", customerList.get(position).getActivitySegmentId());
                // The activity name extra always comes from the FBF lookup, for both target
                // screens.
                intent.putExtra("ACTIVITYNAME", GetDataFromDB.getInstance().getFBFActiviyName(customerList.get(position).getActivityMasterId()));
                intent.putExtra("AssignmentId", customerList.get(position).getAssignmentId());
                intent.putExtra("ActivityAssignmentId", customerList.get(position).getActivityAssignmentId());
                intent.putExtra("PackageId", customerList.get(position).getPackageId());
                intent.putExtra("isFromResolution", true);
                Bundle bundle = new Bundle();
                // The whole row model is passed as a Parcelable under MODELCLASS, next to the
                // separate id extras.
                bundle.putParcelable("MODELCLASS", customerList.get(position));
                intent.putExtras(bundle);
                 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
            break;

            case R.id.imageViewSegmentType:
                // Dialing needs both a non-blank decrypted number on the clicked row and a
                // non-empty shared mobile field. ACTION_DIAL opens the dialer with the number
                // filled in and does not place the call.
                if (customerList.get(position).getContactNumber() != null && customerList.get(position).getContactNumber().trim().length() > 0 && !mobile.equalsIgnoreCase("")) {

                    Intent callIntent = new Intent();
                    callIntent.setAction(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + customerList.get(position).getContactNumber()));
                    context.startActivity(callIntent);
                } else {
                    Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_mobileNumNAToast()), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.latlongs:
                // Builds the same directions link as the map icon's own listener in
                // onBindViewHolder, from the clicked row's coordinates.
                String latitude = customerList.get(position).getLatitude();
                String longitude = customerList.get(position).getLongitude();

                String uri = "http://maps.google.com/maps?daddr=" + latitude + "," + longitude + "&saddr=Current%20Location";
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                context.startActivity(intent);

        }//~ switch

    }//~ onClick



    /**
     * Shows the stored resolution details for the row's transaction id. The dialog is shown before
     * its views are looked up because an AlertDialog installs its content view only when it is
     * first shown; setLayout is also applied after show.
     */
    private void showResolutionDailog(Context context, int position) {
        final ViewGroup viewGroup = itemView.findViewById(android.R.id.content);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_resolution_display, viewGroup, false);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The lookup may return null; each field below then falls back to an empty string, and the
        // date line is left as the layout defines it.
        FBFActivityResolveTrackModel fbfActivityResolveTrackModel = GetDataFromDB.getInstance().getResolvedNameAndData(Queries.getInstance().getResolvedNameAndDetails(String.valueOf(customerList.get(position).getTransId())));

        TextView txt_resolvedName = alertDialog.findViewById(R.id.txt_resolvedName);
        TextView txt_resolvedRemarks = alertDialog.findViewById(R.id.txt_resolvedRemarks);
        TextView txt_resolvedDate = alertDialog.findViewById(R.id.txt_resolvedDate);

        // A null or empty resolver name and remarks both become "", so the views are always given
        // a string.
        String resolvedName = fbfActivityResolveTrackModel != null && fbfActivityResolveTrackModel.getResolveName() != null && !fbfActivityResolveTrackModel.getResolveName().equalsIgnoreCase("") ? fbfActivityResolveTrackModel.getResolveName() : "";
        String resolvedRemarks = fbfActivityResolveTrackModel != null && fbfActivityResolveTrackModel.getResolveRemarks() != null && !fbfActivityResolveTrackModel.getResolveRemarks().equalsIgnoreCase("") ? fbfActivityResolveTrackModel.getResolveRemarks() : "";
        if (fbfActivityResolveTrackModel != null && fbfActivityResolveTrackModel.getCreatedDate() != null) {

            String date = fbfActivityResolveTrackModel.getCreatedDate();
            Date date1 = null;
            // The stored date is parsed from yyyy-MM-dd HH:mm:ss.SSS and shown as dd MMM yyyy
            // after a "Resolved Date :" prefix. A parse failure leaves date1 null and the date
            // view unchanged.
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            try {
                date1 = myFormat.parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SimpleDateFormat myFormatSend = new SimpleDateFormat("dd MMM yyyy");
            if (date1 != null)
                txt_resolvedDate.setText("Resolved Date" + " :" + myFormatSend.format(date1));
        }
        // Long remarks scroll inside their own view rather than stretching the dialog.
        txt_resolvedRemarks.setMovementMethod(new ScrollingMovementMethod());
        txt_resolvedName.setText(resolvedName);
        txt_resolvedRemarks.setText(resolvedRemarks);


        Button btnClose = alertDialog.findViewById(R.id.btnclose);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Caches the row's views once per inflated layout so binding does not repeat findViewById. The
     * holder is reused across positions.
     */
    public static class SelectionTODOHolder extends RecyclerView.ViewHolder {

        protected String id;
        protected CardView cardview;
        private ImageView ivSave;
        private RelativeLayout llView;
        private TextView tvFarmerName;
        private TextView tvFarmerNumber;
        private TextView tvActvityAssigned;
        private ImageView ivSegmentType;
        private TextView tvParentSegmentValue;
        private TextView tvDaysRemaining;
        private TextView tvFromDate;
        private TextView tvToDate;
        private TextView tvassignmentId;
        private ImageView mapView;
        private TextView txtResolutionstatus;
        Button btnResloutionView, btn_forward;
        private Drawable defaultCardBackground;
        public SelectionTODOHolder(View v) {
            super(v);
            cardview = (CardView) v.findViewById(R.id.cardViewSegmentTypeNameTODO);
            // Captured before any bind changes the card colour, so binds can restore the layout's
            // own background on a recycled holder that was previously painted white.
            defaultCardBackground = cardview.getBackground();
            ivSave = (ImageView) v.findViewById(R.id.iv_status_farmer_namess);
            llView = (RelativeLayout) v.findViewById(R.id.CustomerTypeMainLayout);
            tvFarmerName = (TextView) v.findViewById(R.id.textiv_status_farmer_Name);
            tvFarmerNumber = (TextView) v.findViewById(R.id.textCustomerTypePhoneNo);
            tvActvityAssigned = (TextView) v.findViewById(R.id.textCustomerActivityName);
            ivSegmentType = (ImageView) v.findViewById(R.id.imageViewSegmentType);
            tvParentSegmentValue = (TextView) v.findViewById(R.id.textCustomerTypeParentName);
            tvDaysRemaining = (TextView) v.findViewById(R.id.textViewDaysLeft);
            tvFromDate = (TextView) v.findViewById(R.id.textFromDate);
            tvToDate = (TextView) v.findViewById(R.id.textToDate);
            tvassignmentId = (TextView) v.findViewById(R.id.textCustomerAssingmentID);
            mapView = (ImageView) v.findViewById(R.id.latlongs);
            txtResolutionstatus=(TextView)v.findViewById(R.id.txtResolutionstatus);
            btnResloutionView=(Button)v.findViewById(R.id.btn_resolution);
            btn_forward =(Button) v.findViewById(R.id.btn_forward);
        }
    }

    /**
     * Replaces only the displayed list, not mOriginalNames. If the new list's size differs from
     * the full list, the next filter run, even with an empty query, searches and publishes the
     * constructor's list instead.
     */
    public void setIsCalenderView(boolean isCalendarView, ArrayList<AssignmentActivityDetailsModel> list) {
        this.isCalendarView = isCalendarView;
        customerList = list;
        notifyDataSetChanged();
    }
}
