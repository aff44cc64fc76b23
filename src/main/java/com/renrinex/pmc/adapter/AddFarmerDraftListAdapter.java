/*
 * Shows stored farmer, planter, village, retailer or distributor records as searchable cards, with
 * a progress footer after the last card. Each row's string fields become an upper-cased HTML title
 * and a body, and any numbers found in them feed the call and SMS dialogs. A delete button removes
 * the record's rows from the database tables for its type. A card tap opens the edit,
 * activity-selection, testimonial, survey or feedback route, chosen by the constructor flags.
 * getFilter swaps the displayed list for a case-insensitive match over every field, while
 * originalDraftList keeps the full set, and deletion updates both. In self-assignment mode a tap
 * may first ask for a deviation reason, whose text change on tvDeviation then opens the activity
 * selection for selectedDashboardListModel.
 */
package com.renrinex.pmc.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.ifastscroll.SectionTitleProvider;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.CustomPhoneNumbersDialog;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fo.ListSelectionActivity;
import com.renrinex.pmc.fo.SAAttributeActivityCopy;
import com.renrinex.pmc.fragments.AddFarmer;
import com.renrinex.pmc.fragments.AddRetailer;
import com.renrinex.pmc.model.DashboardListModel;
import com.renrinex.pmc.textdrawable.ColorGenerator;
import com.renrinex.pmc.textdrawable.TextDrawable;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.StringUtils;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Binds two view types: record cards at positions 0 to n-1 and one loader footer at position n. It
 * also supplies the fast-scroll section letter.
 */
public class AddFarmerDraftListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable, SectionTitleProvider {
    /**
     * Scratch reference to the field list of the item currently being matched in performFiltering;
     * it is overwritten for each item.
     */
    List<String> model;
    /**
     * Draft id of the tapped card as text, set in the default branch of the card click handler
     * before the edit screen is chosen.
     */
    String value;
    /**
     * Full list as passed in; the filter always searches this list and never the filtered result.
     */
    private List<DashboardListModel> originalDraftList;
    /**
     * The list that is actually bound and counted. It starts as the same object as
     * originalDraftList and is replaced by a new list whenever a non-empty search is published.
     */
    private List<DashboardListModel> filterDraftListOriginalData = new ArrayList<>();
    private final Context context;
    /**
     * from picks the record type used for the delete tables and the edit screen. isFrom ("ALL",
     * "DRAFT", "Sent") drives the GPS icon and the draft-age line. draftStatus gates which edit
     * screen a tap may open.
     */
    private String from, searchString = "", draftStatus, isFrom, strVal;
    private TextDrawable.IBuilder mDrawableBuilder;
    private int segmentId, lastPosition = -1;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private boolean isFromSelfAssignment, fromDisc = true, isFromTestmonial, isFromFeedBack, isFromSurvey;
    /**
     * Deviation view of the most recently created item row; it is handed to the deviation popup,
     * and a text change on it starts the activity selection.
     */
    private TextView tvDeviation;
    /**
     * Record waiting for a deviation reason. It is cleared on every card tap and set only when the
     * popup is shown, so text changes at other times launch nothing.
     */
    private DashboardListModel selectedDashboardListModel;
    private static final String TAG = "AFDraftListAdapter";
    /**
     * Starts true and is cleared only by validateDistributerUpdateStatus when the user's role is
     * in the configured non-update list.
     */
    boolean isDistributerEligibletoUpdate=true;

    // Associate the list with Context
    public AddFarmerDraftListAdapter(Context context, List<DashboardListModel> orgDraftList, String from,
                                     String status, String isFromSales, int segmentId,
                                     boolean isFromSelfAssignment, boolean isFromTestmonial, boolean isFromFeedback, boolean isFromSurvey) {
        this.context = context;
        this.originalDraftList = orgDraftList;
        this.filterDraftListOriginalData = originalDraftList;
        this.from = from;
        this.draftStatus = status;
        this.isFrom = isFromSales;
        this.segmentId = segmentId;
        this.isFromSelfAssignment = isFromSelfAssignment;
        this.isFromTestmonial = isFromTestmonial;
        this.isFromFeedBack = isFromFeedback;
        this.isFromSurvey = isFromSurvey;
        mDrawableBuilder = TextDrawable.builder()
                .round();
        // Eligibility is checked once, here, and only for distributor lists, so a later role
        // change needs a new adapter.
        if(from.equalsIgnoreCase("Distributor"))
        {
            validateDistributerUpdateStatus();
        }
    }

    @Override
    public int getItemCount() {
        // The count is the number of records plus one footer, and an empty or null list gives 0,
        // so a footer never shows alone. Example: 3 records give 4 positions, with cards at 0 to 2
        // and the footer at 3.
        if (filterDraftListOriginalData != null && filterDraftListOriginalData.size() != 0) {
            return filterDraftListOriginalData.size() + 1;
        } else {
            return 0;
        }
    }

    public String getItem(int position) {
        // Returns the first data field of the record, the same field that drives the avatar letter
        // and the section title.
        return filterDraftListOriginalData.get(position).getData().get(0);
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty list always yields at least two positions, so the last position is never 0
        // and is always the footer.
        if (position != 0 && position == getItemCount() - 1) {
            return VIEWTYPE_LOADER;
        } else {
            return VIEWTYPE_ITEM;
        }
    }

    private static final int VIEWTYPE_ITEM = 1;
    private static final int VIEWTYPE_LOADER = 2;

    protected boolean showLoader;

    /**
     * Only stores the flag; the footer reads it the next time it is bound, so the caller must
     * notify the adapter for the change to show.
     */
    public void showLoading(boolean status) {
        showLoader = status;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // The footer only toggles its progress bar; every other position is a record card.
        if (holder instanceof AddFarmerDraftListAdapter.LoaderViewHolder) {
            AddFarmerDraftListAdapter.LoaderViewHolder loaderViewHolder = (AddFarmerDraftListAdapter.LoaderViewHolder) holder;
            if (showLoader) {
                loaderViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            } else {
                loaderViewHolder.mProgressBar.setVisibility(View.GONE);
            }
        } else {
            final AddFarmerDraftListAdapter.DraftListViewHolder draftListViewHolder = (AddFarmerDraftListAdapter.DraftListViewHolder) holder;

            // i indexes the displayed list directly, which works because the only extra position
            // is the footer at the end.
            final DashboardListModel dashModel = filterDraftListOriginalData.get(i);
            // The GPS icon is managed only in "ALL" mode, and it is shown only when both latitude
            // and longitude are non-empty.
            if (isFrom.equalsIgnoreCase("ALL")) {
                if (dashModel.getLangitude() != null && dashModel.getLangitude().length() > 0 && dashModel.getLatitude() != null && dashModel.getLatitude().length() > 0)
                    draftListViewHolder.gps.setVisibility(View.VISIBLE);
                else
                    draftListViewHolder.gps.setVisibility(View.GONE);
            }
            // Village records get no call or SMS buttons.
            if (from.equalsIgnoreCase("Village")) {
                draftListViewHolder.phonedail.setVisibility(View.GONE);
                draftListViewHolder.sms.setVisibility(View.GONE);
            }

            StringBuilder bodyValues = new StringBuilder();
            StringBuilder titleValues = new StringBuilder();
            // The cast requires getData to return an ArrayList.
            ArrayList<String> docs = (ArrayList<String>) dashModel.getData();

            // A non-blank first field gives a round avatar with its upper-cased first letter on a
            // random material colour; otherwise the default user picture is shown.
            if (docs.get(0) != null && docs.get(0).trim().length() > 0) {
                String letter = String.valueOf(docs.get(0).charAt(0));
                letter = letter.toUpperCase(Locale.getDefault());

                TextDrawable drawable = mDrawableBuilder.build(letter, mColorGenerator.getRandomColor());
                draftListViewHolder.profile_image.setImageDrawable(drawable);
            } else
                draftListViewHolder.profile_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_user_pic));

            List<String> phoneNumList = new ArrayList<>();
            // Fields 0 and 2 go to the title in upper case, and all other fields go to the body;
            // each part gets a trailing <br>, and null or blank fields are skipped. Example:
            // ["alpha","12345","beta"] gives the title "ALPHA<br>BETA<br>" and the body
            // "12345<br>".
            for (int k = 0; k < docs.size(); k++) {
                strVal = docs.get(k);
                if (strVal != null && strVal.trim().length() > 0) {
                    if (k == 0 || k == 2) {
                        titleValues.append(strVal.toUpperCase());
                        titleValues.append("<br>");
                    } else {
                        bodyValues.append(strVal);
                        bodyValues.append("<br>");
                    }
                    // Numbers are taken from every non-blank field, title fields included, and the
                    // same list is shared by the call and SMS dialogs of this row.
                    phoneNumList.addAll(StringUtils.getNumbersFromString(strVal, 5));
                }
            }

            // The draft-age line is added for every DRAFT list, but for Sent lists only when an
            // updated date exists. It ends with <br> so the trimming below removes it cleanly.
            if (isFrom.equalsIgnoreCase("DRAFT") || (isFrom.equalsIgnoreCase("Sent") && dashModel.getUpdatedDate() != null && dashModel.getUpdatedDate().length() > 0))
                bodyValues.append("Draft since \"" + UtilDeclarations.getNoOfDaysDiff(dashModel.getUpdatedDate()) + "\" days<br>");


            try {
                // Drops the trailing 4-character "<br>" from each builder. If a builder is empty,
                // delete gets a negative start and throws, and the empty catch swallows it.
                // Because the title is trimmed first, an empty title also leaves the body's
                // trailing <br> in place.
                titleValues.delete(titleValues.length() - 4, titleValues.length());
                bodyValues.delete(bodyValues.length() - 4, bodyValues.length());

            } catch (Exception ex) {
            }

            draftListViewHolder.profTextView.setText(Html.fromHtml(titleValues.toString()));
            draftListViewHolder.profTextView2.setText(Html.fromHtml(bodyValues.toString()));

            // In self-assignment mode a body containing today's date (MMDDYYYY) gets the
            // primary-colour border, bold text and aBoolean false. Any other row gets aBoolean
            // true, which the card tap uses to decide whether to ask for a deviation reason.
            if (isFromSelfAssignment) {
                if (bodyValues.toString().contains(UtilDeclarations.getDateMMDDYYYY())) {
                    draftListViewHolder.rlBorder_view.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    draftListViewHolder.profTextView2.setTypeface(Typeface.DEFAULT_BOLD);
                    filterDraftListOriginalData.get(i).setaBoolean(false);
                } else {
                    filterDraftListOriginalData.get(i).setaBoolean(true);
                    draftListViewHolder.profTextView2.setTypeface(Typeface.DEFAULT);
                    draftListViewHolder.rlBorder_view.setBackground(context.getDrawable(R.drawable.card_border_custom_planned));
                }
            }
            try {
                // This second date check uses the promotions getDate format, and matching rows get
                // a dark green background. Errors are printed and the background is left as it
                // was.
                if (bodyValues.toString().contains(com.renrinex.pmc.promotions.utils.UtilDeclarations.getDate())) {
                    draftListViewHolder.ll.setBackgroundColor(context.getResources().getColor(R.color.green_dark));
                } else
                    draftListViewHolder.ll.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The id is kept on the holder so the default click branch can read it through the
            // card's tag.
            draftListViewHolder.id = filterDraftListOriginalData.get(i).getDraftId();

            draftListViewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // The confirmation text is the localized label followed by the record type,
                    // for example "... Farmer?".
                    builder.setMessage(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_confirmDeletionFarmerDialog()) + " " + from + "?");

                    builder.setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_yesText()), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The record is looked up again by the position captured at bind time,
                            // when the user confirms.
                            String draftId = filterDraftListOriginalData.get(i).getDraftId();
                            boolean isDeleted = true;

                            // Farmer, Planter and Village records are deleted from the two farmer
                            // tables by RespondentNo. Retailer and Distributor records are deleted
                            // from the three dealer tables by ContactId. isDeleted holds only the
                            // last statement's result, keeps its earlier value if an exception is
                            // thrown, and stays true for other types, which run no query.
                            if (from.equalsIgnoreCase("Farmer") || from.equalsIgnoreCase("Planter") || from.equalsIgnoreCase("Village")) {
                                try {
                                    isDeleted = GetDataFromDB.getInstance().executeRawQuery(Queries.getInstance()
                                            .deleteDraftRecords("FarmerMaster", "RespondentNo", draftId));
                                    isDeleted = GetDataFromDB.getInstance().executeRawQuery(Queries.getInstance()
                                            .deleteDraftRecords("FarmerCropDetails", "RespondentNo", draftId));
                                } catch (Exception e) {
                                    PLog.e("AddFarmerDraftListAdapter", e);
                                    e.printStackTrace();
                                }
                            } else if (from.equalsIgnoreCase("Retailer") || from.equalsIgnoreCase("Distributor")) {
                                try {
                                    isDeleted = GetDataFromDB.getInstance().executeRawQuery(Queries.getInstance()
                                            .deleteDraftRecords("DealerMaster", "ContactId", draftId));
                                    isDeleted = GetDataFromDB.getInstance().executeRawQuery(Queries.getInstance()
                                            .deleteDraftRecords("DealerCompanyMapping", "ContactId", draftId));
                                    isDeleted = GetDataFromDB.getInstance().executeRawQuery(Queries.getInstance()
                                            .deleteDraftRecords("DealerCropMapping", "ContactId", draftId));
                                } catch (Exception e) {
                                    PLog.e("AddFarmerDraftListAdapter", e);
                                    e.printStackTrace();
                                }
                            }

                            if (isDeleted) {
                                // The record is removed from the displayed list and, when
                                // filtering has made that a separate list, from originalDraftList.
                                DashboardListModel removedModel = filterDraftListOriginalData.remove(i);
                                // When no search is active both fields point to the same list, so
                                // one removal is enough. Otherwise the object is also removed from
                                // the full list so clearing the search does not bring it back.
                                if (filterDraftListOriginalData != originalDraftList)
                                    originalDraftList.remove(removedModel);
                                notifyDataSetChanged();
                            }
                        }
                    });

                    builder.setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noText()), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alert = builder.show();
                    // On tablets the dialog text is enlarged after the dialog is shown, because
                    // the dialog's views exist only then.
                    if (UtilDeclarations.isTablet(context))
                        UtilDeclarations.makeTabletDialogTextlarge(alert);
                }
            });

            draftListViewHolder.gps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Coordinates are read at tap time and sent to a maps directions URL, from the
                    // current location to the record, through ACTION_VIEW.
                    String latitude = filterDraftListOriginalData.get(i).getLatitude();
                    String longitude = filterDraftListOriginalData.get(i).getLangitude();

                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude + "&saddr=" + "Current%20Location"));
                    context.startActivity(intent);
                }
            });

            // The holder is stored as the card's tag so the default click branch can recover its
            // id from the clicked view.
            draftListViewHolder.cardview.setTag(draftListViewHolder);
            draftListViewHolder.phonedail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomPhoneNumbersDialog dialog = new CustomPhoneNumbersDialog(context);
                    // The call button passes mode 1 and the SMS button passes mode 2 with the same
                    // number list.
                    dialog.showDialog(phoneNumList, 1);

                }
            });
            draftListViewHolder.sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomPhoneNumbersDialog dialog = new CustomPhoneNumbersDialog(context);
                    dialog.showDialog(phoneNumList, 2);

                }
            });

            draftListViewHolder.cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing first means only a tap that actually shows the deviation popup
                    // leaves a record waiting for the text watcher.
                    selectedDashboardListModel = null;

                    if (isFromSelfAssignment) {
                        int count = 0;
                        try {
                            // Counts today's plans; if the query fails, count stays 0 and the card
                            // opens the activity selection directly.
                            count = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getIsPJPPlannedToday(UtilDeclarations.getDateMMDDYYYY()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The popup appears only for a row not marked with today's date (aBoolean
                        // true) and only when something is planned today; the chosen reason
                        // reaches the watcher through tvDeviation.
                        if (filterDraftListOriginalData.get(i).isaBoolean() && count > 0) {
                            ListPopupOne pmcFarmerPopup = new ListPopupOne(context, " Select Deviation", Queries.getInstance().getItemKeyLookUpMaster("Deviation"), tvDeviation, new TextView(context));
                            pmcFarmerPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                            pmcFarmerPopup.show();
                            pmcFarmerPopup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            // Set after the popup is shown; the tvDeviation watcher reads it when
                            // the selected text arrives.
                            selectedDashboardListModel = dashModel;
                        } else {
                            Intent intent = new Intent(context, ListSelectionActivity.class);
                            intent.putExtra("FarmerId", dashModel.getDraftId());

                            // Passes the row's flag as fromDisc, so rows with today's date open
                            // with false.
                            intent.putExtra("fromDisc", filterDraftListOriginalData.get(i).isaBoolean());
                            intent.putExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY(), Queries.getInstance().getActivtiesListBySegment(segmentId));
                            ((Activity) context).startActivityForResult(intent, 2);
                        }
                    } else if (isFromTestmonial) {
                        // The testimonial route opens the attribute screen with the record id and
                        // segment, and expects a result with request code 2.
                        Intent intent = new Intent(context, SAAttributeActivityCopy.class);
                        intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), dashModel.getDraftId());
                        intent.putExtra("SEGMENTID", segmentId);
                        intent.putExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY(), Queries.getInstance().getActivtiesListBySegment(segmentId));
                        ((Activity) context).startActivityForResult(intent, 2);
                    } else if (isFromSurvey) {
                        // The survey route returns the record id to the calling activity and
                        // finishes it, so the context must be an Activity.
                        Intent data = new Intent();
                        data.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), dashModel.getDraftId());
                        data.putExtra("SEGMENTID", segmentId);
                        data.putExtra("isfrom", isFromSurvey);
                        ((Activity) context).setResult(Activity.RESULT_OK, data);
                        ((Activity) context).finish();
                    } else if (isFromFeedBack) {
                        // The feedback route uses the FBF activity query for the segment instead
                        // of the general activity list.
                        Intent intent = new Intent(context, ListSelectionActivity.class);
                        intent.putExtra("FarmerId", dashModel.getDraftId());
                        intent.putExtra("segmentId", segmentId);
                        intent.putExtra("isFrom", isFromFeedBack);
                        intent.putExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY(), Queries.getInstance().getFBFActivtiesListBySegment(segmentId));
                        ((Activity) context).startActivityForResult(intent, 2);
                    } else {

                        // The default route edits the record. The id is read from the tag, not
                        // from the bound model.
                        final AddFarmerDraftListAdapter.DraftListViewHolder draftListViewHolder1 = (AddFarmerDraftListAdapter.DraftListViewHolder) view.getTag();
                        value = draftListViewHolder1.id + "";
                        // Farmer records open for status "0" or "5" and also pass isFrom under the
                        // key "isFraom". The other types open only for "0", and a status or type
                        // that matches no branch does nothing.
                        if ((draftStatus.equalsIgnoreCase("0") || draftStatus.equalsIgnoreCase("5")) && from.equalsIgnoreCase("Farmer")) {
                            Intent intent = new Intent(context, AddFarmer.class);
                            Bundle bundle = new Bundle();
                            // Extras are added only for a non-empty id; otherwise AddFarmer opens
                            // without a bundle.
                            if (value.trim().length() != 0 && value != null) {

                                bundle.putString("farmerId", value);
                                bundle.putString("farmerType", from);
                                bundle.putString("isFraom", isFrom);
                                intent.putExtras(bundle);
                            }
                            context.startActivity(intent);
                        } else if (draftStatus.equalsIgnoreCase("0") && from.equalsIgnoreCase("Planter")) {
                            Intent intent = new Intent(context, AddFarmer.class);
                            Bundle bundle = new Bundle();
                            if (value.trim().length() != 0 && value != null) {

                                bundle.putString("farmerId", value);
                                bundle.putString("farmerType", from);
                                intent.putExtras(bundle);
                            }
                            context.startActivity(intent);

                        } else if (draftStatus.equalsIgnoreCase("0") && from.equalsIgnoreCase("Village")) {
                            Intent intent = new Intent(context, AddFarmer.class);
                            Bundle bundle = new Bundle();

                            if (value.trim().length() != 0 && value != null) {

                                bundle.putString("farmerId", value);
                                bundle.putString("farmerType", from);
                                intent.putExtras(bundle);
                            }
                            context.startActivity(intent);

                        } else if (draftStatus.equalsIgnoreCase("0") && from.equalsIgnoreCase("Retailer")) {
                            Intent intent = new Intent(context, AddRetailer.class);

                            Bundle bundle = new Bundle();
                            if (value.trim().length() != 0 && value != null) {

                                bundle.putString("farmerId", value);
                                bundle.putString("farmerType", from);
                                bundle.putString("isFraom", isFrom);
                                intent.putExtras(bundle);
                            }
                            context.startActivity(intent);
                        } else if (draftStatus.equalsIgnoreCase("0") && from.equalsIgnoreCase("Distributor")) {
                            // Distributors whose role is in the non-update list get the
                            // access-denied dialog instead of the edit screen.
                            if (!isDistributerEligibletoUpdate) {
                                showAccessDeniedDialog();
                            } else {
                                Intent intent = new Intent(context, AddRetailer.class);

                                Bundle bundle = new Bundle();
                                if (value.trim().length() != 0 && value != null) {
                                    bundle.putString("farmerId", value);
                                    bundle.putString("farmerType", from);
                                    intent.putExtras(bundle);
                                }
                                context.startActivity(intent);
                            }


                        }
                    }
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer and the card use separate layouts, and any other view type is rejected below.
        if (viewType == VIEWTYPE_LOADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer, parent, false);
            return new AddFarmerDraftListAdapter.LoaderViewHolder(view);
        } else if (viewType == VIEWTYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.draft_list_row, parent, false);

            // Each new row replaces the tvDeviation field and gets its own watcher; all these
            // watchers share selectedDashboardListModel.
            tvDeviation = (TextView) v.findViewById(R.id.tvDeviation);
            tvDeviation.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Acts only after a card tap has shown the deviation popup, and sends the new
                    // text as deviationMsg with fromDisc forced to true.
                    if (selectedDashboardListModel != null) {
                        Intent intent = new Intent(context, ListSelectionActivity.class);
                        intent.putExtra("FarmerId", selectedDashboardListModel.getDraftId());
                        intent.putExtra("fromDisc", true);
                        intent.putExtra("deviationMsg", s.toString());
                        intent.putExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY(), Queries.getInstance().getActivtiesListBySegment(segmentId));
                        ((Activity) context).startActivityForResult(intent, 2);
                    }
                }
            });
            lastPosition = viewType;
            return new AddFarmerDraftListAdapter.DraftListViewHolder(v);
        } else {
            // Only the two declared view types exist, so any other value ends in this exception.
            throw new IllegalArgumentException("Invalid ViewType: " + viewType);
        }
    }

    // Return the filter used for search purposes
    @Override
    public Filter getFilter() {

        // Filter runs performFiltering on a worker thread and publishResults on the main thread,
        // so the displayed list is swapped only on the main thread.
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {

                // The displayed list is replaced as a whole. A search result is a fresh ArrayList,
                // and an empty search hands back originalDraftList itself.
                filterDraftListOriginalData = (ArrayList<DashboardListModel>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                ArrayList<DashboardListModel> filteredArray = new ArrayList<>();
                // The constraint is lower-cased with the default locale, and an item is kept if
                // any non-null field contains it. Example: "ph" keeps a record with the field
                // "Alpha", and an empty full list gives a count of 0.
                if (constraint != null && constraint.length() != 0) {
                    boolean flag = false;


                    if (originalDraftList.size() > 0) {
                        searchString = constraint.toString().toLowerCase(Locale.getDefault());

                        for (int i = 0; i < originalDraftList.size(); i++) {
                            DashboardListModel item = originalDraftList.get(i);
                            flag = false;
                            model = item.getData();
                            for (int patch = 0; patch < model.size(); patch++) {
                                String swData = model.get(patch);
                                if (swData != null && swData.toLowerCase(Locale.getDefault()).contains(searchString))
                                    flag = true;

                            }
                            if (flag)
                                filteredArray.add(item);
                        }
                    }

                    filterResults.count = filteredArray.size();
                    filterResults.values = filteredArray;

                } else {
                    // An empty or null constraint returns the very same full list object, which
                    // the identity check in the delete handler relies on.
                    filterResults.count = originalDraftList.size();
                    searchString = "";
                    filterResults.values = originalDraftList;
                }
                return filterResults;
            }
        };
    }

    @Override
    public String getSectionTitle(int position) {
        String letter = null;
        try {
            if (position <= (filterDraftListOriginalData.size() - 1)) {
                ArrayList<String> docs1 = (ArrayList<String>) filterDraftListOriginalData.get(position).getData();
                if (docs1.get(0) != null && docs1.get(0).trim().length() > 0) {
                    letter = String.valueOf(docs1.get(0).charAt(0));
                    letter = letter.toUpperCase(Locale.getDefault());
                }
            }
        } catch (Exception ex) {
            PLog.e("AddFarmerDraftListAdapter", ex);
            ex.printStackTrace();
        }
        return letter;
    }

    /**
     * Holds one card's views and its record id; the click handlers in onBindViewHolder reach it
     * through the card tag.
     */
    public static class DraftListViewHolder extends RecyclerView.ViewHolder {
        protected ImageView phonedail, delete, gps, profile_image, sms;
        protected TextView profTextView2;
        protected TextView profTextView;
        protected RelativeLayout rlInner_view, rlBorder_view;

        protected LinearLayout ll;
        protected CardView cardview;
        protected String id;

        /**
         * Looked up for each row, but the adapter works with its own tvDeviation field.
         */
        protected TextView tvDeviation;

        public DraftListViewHolder(View view) {
            super(view);
            this.cardview = (CardView) view.findViewById(R.id.cardview);
            tvDeviation = (TextView) view.findViewById(R.id.tvDeviation);
            this.ll = (LinearLayout) view.findViewById(R.id.addingdynamicdrafts);
            this.rlInner_view = view.findViewById(R.id.rlInner_view);
            this.rlBorder_view = view.findViewById(R.id.rlBorder_view);
            profile_image = (ImageView) view.findViewById(R.id.profile_image);
            this.phonedail = (ImageView) view.findViewById(R.id.phonedail);
            this.profTextView = (TextView) view.findViewById(R.id.tv_textview_display);
            this.profTextView2 = (TextView) view.findViewById(R.id.tv_textview_display2);
            this.delete = (ImageView) view.findViewById(R.id.deleteRecord);
            this.gps = (ImageView) view.findViewById(R.id.latlongs);
            this.sms = (ImageView) view.findViewById(R.id.sms);
        }
    }


    /**
     * Footer holder whose only job is to show or hide the progress bar.
     */
    public class LoaderViewHolder extends RecyclerView.ViewHolder {
        ProgressBar mProgressBar;

        public LoaderViewHolder(View itemView) {
            super(itemView);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }

    /**
     * Reads a comma-separated list of role ids from the active lookup item and the user's role id,
     * and clears eligibility when any entry equals the role id exactly. Example: "3,7" with role
     * "7" makes the user ineligible. Missing configuration or any exception leaves the user
     * eligible.
     */
    private void validateDistributerUpdateStatus() {
        try {
            String distributerIDS= GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getItemValuewithActiveCondition("DistributerNonUpdateRoleIDs"));
            String roleIDS=  GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getRoleIdFromuserRoleMapping());
            if( distributerIDS!=null && distributerIDS.length()>0)
            {
                String [] disArr=distributerIDS.split(",");
                for(int i=0;i<disArr.length;i++)
                {
                    if(disArr[i].equals(roleIDS)) //check for eligibility
                    {
                        isDistributerEligibletoUpdate=false;
                        break;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable notice with only an OK button, so the user must acknowledge it before
     * returning to the list.
     */
    private void showAccessDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_accessDeniedDialog()))
                .setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.show();
        if (UtilDeclarations.isTablet(context))
            UtilDeclarations.makeTabletDialogTextlarge(alert);

    }

}
