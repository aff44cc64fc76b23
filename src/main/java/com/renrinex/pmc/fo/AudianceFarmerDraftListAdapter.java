/*
 * RecyclerView adapter that shows a list of DashboardListModel drafts, each with a letter avatar,
 * two HTML text blocks built from its data strings and a selection checkbox, and one footer row
 * with a progress bar after them. The filter writes its matches into filterDraftListOriginalData,
 * and the row count, binding and section titles all read that list. Selected drafts sit in a map
 * keyed by draft id that outlives filtering and view recycling, and each checkbox change reports
 * the map's size through the IUpdateFarmersCount callback. The loader flag is read only when the
 * footer is bound.
 */
package com.renrinex.pmc.fo;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.ifastscroll.SectionTitleProvider;
import com.renrinex.pmc.R;
import com.renrinex.pmc.model.DashboardListModel;
import com.renrinex.pmc.textdrawable.ColorGenerator;
import com.renrinex.pmc.textdrawable.TextDrawable;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.StringUtils;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Adapter listing audiance farmer drafts with selectable rows and a loader footer.
 */
public class AudianceFarmerDraftListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable,
        SectionTitleProvider, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "AFDraftListAdapter";

    /**
     * Set by showLoading, which does not notify the adapter, so a new value shows only when the
     * footer row is next bound.
     */
    protected boolean showLoader;

    /**
     * The loader type is used only for the last position; every other position is an item row.
     */
    private static final int VIEWTYPE_ITEM = 1;
    private static final int VIEWTYPE_LOADER = 2;


    private String strVal;
    private int lastPosition = -1;
    String value;
    List<String> model;
    private String searchString = "";

    private final Context context;
    private String from;
    private String draftStatus;
    private String isFrom;
    private int segmentId;
    private boolean isFromSelfAssignment;
    private List<DashboardListModel> originalDraftList;
    /**
     * The list being displayed. The constructor makes it the same instance as originalDraftList,
     * and it is replaced only when the filter publishes results.
     */
    private List<DashboardListModel> filterDraftListOriginalData = new ArrayList<DashboardListModel>();

    private TextDrawable.IBuilder mDrawableBuilder;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private IUpdateFarmersCount updateFarmersCount;

    /**
     * Returns the live map, so a caller's changes to it change the adapter's selection.
     */
    public HashMap<String, DashboardListModel> getSelectedFarmerData() {
        return selectedFarmers;
    }

    /**
     * Keyed by draft id, so a selection follows the draft, not the row position, across filtering
     * and rebinding.
     */
    private HashMap<String, DashboardListModel> selectedFarmers = new HashMap<String, DashboardListModel>();


    /**
     * isFrom must not be null, because onBindViewHolder calls equalsIgnoreCase on it for every
     * item row.
     */
    public AudianceFarmerDraftListAdapter(Context context, List<DashboardListModel> originalDraftList,
                                          String from, String draftStatus, String isFrom, int segmentId,
                                          boolean isFromSelfAssignment, IUpdateFarmersCount updateFarmersCount) {
        this.context = context;
        this.originalDraftList = originalDraftList;
        this.filterDraftListOriginalData = originalDraftList;
        this.from = from;
        this.draftStatus = draftStatus;
        this.isFrom = isFrom;
        this.segmentId = segmentId;
        this.isFromSelfAssignment = isFromSelfAssignment;
        mDrawableBuilder = TextDrawable.builder().round();
        this.updateFarmersCount = updateFarmersCount;
    }


    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows and no footer. Otherwise one extra row is added for
        // the loader: 5 drafts give 6 rows, and position 5 is the footer.
        return filterDraftListOriginalData == null || filterDraftListOriginalData.size() == 0 ? 0 : filterDraftListOriginalData.size() + 1;
    }


    public String getItem(int pos) {
        // Returns the draft's first data string. It throws for the footer position, which has no
        // entry in the list.
        return filterDraftListOriginalData.get(pos).getData().get(0);
    }


    @Override
    public int getItemViewType(int position) {
        // With 3 drafts the count is 4, so only position 3 is the loader. The position-0 check
        // keeps row 0 an item.
        if (position != 0 && position == getItemCount() - 1) {
            return VIEWTYPE_LOADER;
        }
        return VIEWTYPE_ITEM;
    }

    public void showLoading(boolean status) {
        showLoader = status;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {


        if (holder1 instanceof LoaderViewHolder) {
            LoaderViewHolder mProgress = (LoaderViewHolder) holder1;
            if (showLoader) {
                mProgress.mProgressBar.setVisibility(View.VISIBLE);
            } else {
                mProgress.mProgressBar.setVisibility(View.GONE);
            }
        } else {

            final DraftListViewHolder holder = (DraftListViewHolder) holder1;
            DashboardListModel obj = filterDraftListOriginalData.get(position);

            StringBuilder secondarytext = new StringBuilder();
            StringBuilder primarytext = new StringBuilder();

            // The cast needs getData to return an ArrayList, and get(0) needs at least one data
            // string.
            ArrayList<String> model = (ArrayList<String>) obj.getData();
            if (model.get(0) != null && model.get(0).trim().length() > 0) {
                // The avatar is the upper-cased first character of field 0, with a colour taken
                // from mColorGenerator on each bind. A blank field 0 falls back to the default
                // user picture.
                String letter = String.valueOf(model.get(0).charAt(0)).toUpperCase(Locale.getDefault());
                TextDrawable drawable = mDrawableBuilder.build(letter, mColorGenerator.getRandomColor());
                holder.profile_image.setImageDrawable(drawable);
            } else {
                holder.profile_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_user_pic));
            }


            List<String> closeDrafts = new ArrayList<String>();
            // Non-blank fields at index 0 and 2 go upper-cased into the primary text. All other
            // non-blank fields go into the secondary text, and each field is followed by "<br>".
            for (int i = 0; i < model.size(); i++) {
                String presentStr = model.get(i);
                strVal = presentStr;
                if (strVal != null && strVal.trim().length() > 0) {

                    if (i == 0 || i == 2) {
                        primarytext.append(strVal.toUpperCase()).append("<br>");
                    } else {
                        secondarytext.append(strVal).append("<br>");
                    }
                    closeDrafts.addAll(StringUtils.getNumbersFromString(strVal, 5));
                }

            }

            // Drafts always get the age line. Sent items get it only with a non-empty updated
            // date. The line has no trailing "<br>", so the trim below leaves it whole.
            if (isFrom.equalsIgnoreCase("DRAFT") || (isFrom.equalsIgnoreCase("Sent") && obj.getUpdatedDate() != null && obj.getUpdatedDate().length() > 0)) {
                String drftTxt = "Draft since " + "\"" + UtilDeclarations.getNoOfDaysDiff(obj.getUpdatedDate()) + "\"" + " days";
                secondarytext.append(drftTxt);
            }

            // Drops the last four characters, the length of "<br>", from each builder that ends
            // with "<br>". Each builder is trimmed on its own.
            try {
                if (primarytext.toString().endsWith("<br>")) {
                    primarytext.delete(primarytext.length() - 4, primarytext.length());
                }
                if (secondarytext.toString().endsWith("<br>")) {
                    secondarytext.delete(secondarytext.length() - 4, secondarytext.length());
                }
            } catch (Exception e) {
            }

            // Html.fromHtml renders each "<br>" as a line break.
            holder.profTextView.setText(Html.fromHtml(primarytext.toString()));
            holder.profTextView2.setText(Html.fromHtml(secondarytext.toString()));
            holder.id = filterDraftListOriginalData.get(position).getDraftId();


            // The old listener is cleared first, so setChecked on a recycled holder does not fire
            // the previous row's listener and change its selection.
            holder.cbAudianceFarmerSelect.setOnCheckedChangeListener(null);

            if (selectedFarmers.containsKey(obj.getDraftId())) {
                holder.cbAudianceFarmerSelect.setChecked(true);
            } else {
                holder.cbAudianceFarmerSelect.setChecked(false);
            }

            // The listener reads the list through the position captured at bind time. It adds or
            // removes that draft by id and then reports the new selection count.
            holder.cbAudianceFarmerSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked) {
                        selectedFarmers.put(filterDraftListOriginalData.get(position).getDraftId(), filterDraftListOriginalData.get(position));
                    } else {
                        selectedFarmers.remove(filterDraftListOriginalData.get(position).getDraftId());
                    }
                    updateFarmersCount.setDisplay(selectedFarmers.size());
                }
            });


            holder.cardview.setTag(holder);


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEWTYPE_LOADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_footer, viewGroup, false);
            viewHolder = new LoaderViewHolder(view);
        } else if (viewType == VIEWTYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audiance_draft_list_row, viewGroup, false);
            viewHolder = new DraftListViewHolder(view);
            this.lastPosition = viewType;
        } else {
            // Only the two declared view types are inflated. Any other value is rejected.
            throw new IllegalArgumentException("Invalid ViewType: " + viewType);
        }
        return viewHolder;
    }


    /**
     * Holds the views of one draft row, found once when the row is inflated.
     */
    public static class DraftListViewHolder extends RecyclerView.ViewHolder {

        protected TextView profTextView;
        protected TextView profTextView2;
        protected ImageView profile_image;
        protected CardView cardview;
        protected LinearLayout ll;
        protected CheckBox cbAudianceFarmerSelect;

        protected String id;

        public DraftListViewHolder(View rootview) {
            super(rootview);
            cardview = (CardView) rootview.findViewById(R.id.cardview);
            ll = (LinearLayout) rootview.findViewById(R.id.addingdynamicdrafts);
            profile_image = (ImageView) rootview.findViewById(R.id.profile_image);
            profTextView = (TextView) rootview.findViewById(R.id.tv_textview_display);
            profTextView2 = (TextView) rootview.findViewById(R.id.tv_textview_display2);
            cbAudianceFarmerSelect = (CheckBox) rootview.findViewById(R.id.cbSelectFarmer);
        }


    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Replaces the displayed list and redraws all rows. For an empty query this is the
                // originalDraftList instance itself.
                filterDraftListOriginalData = (ArrayList<DashboardListModel>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<DashboardListModel> FilteredArrayNames = new ArrayList<DashboardListModel>();
                // A null or empty query restores the full list and clears searchString.
                if (constraint == null || constraint.length() == 0) {
                    results.count = originalDraftList.size();
                    searchString = "";
                    results.values = originalDraftList;
                } else {
                    if (originalDraftList.size() > 0) {
                        // Both the query and each field are lower-cased with the default locale,
                        // so matching ignores case.
                        searchString = constraint.toString().toLowerCase(Locale.getDefault());
                        // keep drafts where any data field contains the search text
                        for (int i = 0; i < originalDraftList.size(); i++) {
                            DashboardListModel parameterStructure = originalDraftList.get(i);
                            model = parameterStructure.getData();
                            boolean present = false;
                            for (int j = 0; j < model.size(); j++) {
                                String presentString = model.get(j);
                                // Null fields are skipped. A draft is kept if any one field
                                // contains the query, for example "ram" matches a field "Ramesh".
                                if (presentString != null && presentString.toLowerCase(Locale.getDefault()).contains(searchString)) {
                                    present = true;
                                }
                            }
                            if (present) {
                                FilteredArrayNames.add(parameterStructure);
                            }
                        }

                    }
                    // With an empty original list, the result is an empty list with count 0.
                    results.count = FilteredArrayNames.size();
                    results.values = FilteredArrayNames;
                }
                return results;
            }
        };
    }

    @Override
    public String getSectionTitle(int position) {
        // Returns the upper-cased first letter of field 0 as the fast-scroll section title. A
        // blank field, or an exception such as the footer position being out of range, gives null.
        String text = null;
        try {
            ArrayList<String> arrayModel = (ArrayList<String>) filterDraftListOriginalData.get(position).getData();
            if (arrayModel.get(0) != null && arrayModel.get(0).trim().length() > 0) {
                text = String.valueOf(arrayModel.get(0).charAt(0)).toUpperCase(Locale.getDefault());
            }

        } catch (Exception e) {
            PLog.e("AddFarmerDraftListAdapter", e);
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Adapter-level checkbox callback. It does nothing, because each row sets its own listener in
     * onBindViewHolder.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    /**
     * Footer row; its progress bar is shown or hidden from showLoader on each bind.
     */
    public class LoaderViewHolder extends RecyclerView.ViewHolder {
        ProgressBar mProgressBar;

        public LoaderViewHolder(View itemView) {
            super(itemView);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }
}
