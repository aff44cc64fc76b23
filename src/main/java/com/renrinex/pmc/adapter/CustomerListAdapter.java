/*
 * Shows CustomListDisplayModel rows in a RecyclerView with a progress footer after the data rows,
 * and filters them by search text. Binding builds each row's text in one of two ways. For segments
 * 1, 2, 3 and 8 it uses the model's data list, and for other segments it uses the type name and
 * three fields, highlighting rows whose third field contains today's date. Each row also gets a
 * round letter avatar. A row tap returns the row's id to the caller, opens an attribute screen,
 * shows a deviation popup or opens ListSelectionActivity for a result, chosen by the flags passed
 * to the constructor. The filter searches a full-list snapshot in mOriginalNames and replaces
 * listFarmerNames with the matches, and swapItems clears that snapshot.
 */
package com.renrinex.pmc.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.ifastscroll.SectionTitleProvider;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fo.ListSelectionActivity;
import com.renrinex.pmc.fo.SAAttributeActivityCopy;
import com.renrinex.pmc.model.CustomListDisplayModel;
import com.renrinex.pmc.textdrawable.ColorGenerator;
import com.renrinex.pmc.textdrawable.TextDrawable;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.Search;
import com.renrinex.pmc.utils.StringUtils;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener, Filterable, SectionTitleProvider {

    /**
     * View type for data rows; onCreateViewHolder inflates the farmer item layout for it.
     */
    private static final int VIEWTYPE_ITEM = 1;

    /**
     * View type for the footer row at the last adapter position, which shows only a progress bar.
     */
    private static final int VIEWTYPE_LOADER = 2;

    private static final int GETCUSTOMER = 3;

    private String TAG = "CustomerListAdapter";

    private GetDataFromDB getData;
    private String textStr = "";
    private LayoutInflater mInflater;

    /**
     * Read each time the footer is bound, so a change takes effect on the footer's next bind.
     */
    protected boolean showLoader;
    private TextDrawable.IBuilder mDrawableBuilder;
    private int activityType;
    private String strVal;
    private List<CustomListDisplayModel> listFarmerNames;
    private String searchString = "";
    private int segmentId;
    /**
     * isFromAssignment equal to 1 makes a tap return the row to the calling activity instead of
     * opening another screen.
     */
    private int isFromAssignment, isFromOrders;
    /**
     * Set from the tapped row before any navigation and read again by the deviation field's text
     * watcher, which therefore launches with the last tapped row's id and type name.
     */
    private String farmerId = "", teritoryName = "";

    /**
     * A tap opens SAAttributeActivityCopy only when this equals 111 and isFromAssignment is not 1.
     */
    private int isFromTestimonial;
    private int isFromcomplaint;
    private Context context;
    private int lastPosition = -1;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private boolean fromDisc = true;
    /**
     * Points at the deviation TextView of the most recently inflated item view. It is handed to
     * the deviation popup, and its watcher launches ListSelectionActivity.
     */
    private TextView tvDeviation;
    /**
     * Full-list snapshot that the filter searches; null means the next filter pass takes it from
     * listFarmerNames.
     */
    private List<CustomListDisplayModel> mOriginalNames;
    private Dialog d_language;

    public CustomerListAdapter(Context context, List<CustomListDisplayModel> listFarmerNames, int mActivityType,
                               int segmentId, int isFromAssignment, int isFromOrders, int isFromcomplaint,
                               int isFromTestimonial) {
        this.context = context;
        this.activityType = mActivityType;
        this.listFarmerNames = listFarmerNames;
        this.segmentId = segmentId;
        this.isFromAssignment = isFromAssignment;
        this.isFromTestimonial = isFromTestimonial;
        this.isFromOrders = isFromOrders;
        this.isFromcomplaint = isFromcomplaint;
        mInflater = LayoutInflater.from(context);
        mDrawableBuilder = TextDrawable.builder().round();
        getData = GetDataFromDB.getInstance();
    }

    @Override
    public int getItemCount() {
        // Adds one row after the data for the loader footer, while a null or empty list shows no
        // rows, not even the footer. For example, 5 models give 6 rows: positions 0 to 4 are items
        // and 5 is the loader.
        return (listFarmerNames == null || listFarmerNames.size() == 0) ? 0 : listFarmerNames.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is tested first, so it is always an item row; otherwise only the final
        // position is the loader.
        if (position == 0)
            return VIEWTYPE_ITEM;
        else if (position == getItemCount() - 1)
            return VIEWTYPE_LOADER;

        else {
            return VIEWTYPE_ITEM;
        }
    }

    /**
     * Only stores the flag; the adapter is not notified here, so the footer's visibility changes
     * when it is next rebound.
     */
    public void showLoading(boolean status) {
        showLoader = status;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer only toggles its progress bar and carries no model data.
        if (holder instanceof LoaderViewHolder) {
            LoaderViewHolder loaderViewHolder = (LoaderViewHolder) holder;
            if (showLoader) {
                loaderViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            } else {
                loaderViewHolder.mProgressBar.setVisibility(View.GONE);
            }
            return;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Adapter positions below the footer match list indexes one to one, because the footer
        // comes last.
        CustomListDisplayModel customListDisplayModel = listFarmerNames.get(position);
        StringBuilder nameBuilder = new StringBuilder();
        // For these segments the row text comes from the model's data list, and getData must hold
        // an ArrayList for this cast to succeed.
        if (segmentId == 1 || segmentId == 2 || segmentId == 3 || segmentId == 8) {
            ArrayList<String> FieldValues = (ArrayList<String>) customListDisplayModel.getData();
            if (FieldValues != null && FieldValues.size() > 0) {
                // The avatar shows the uppercased first character of the first value, and a blank
                // first value gets the default user picture.
                if (FieldValues.get(0) != null && FieldValues.get(0).trim().length() > 0) {
                    String nameKey = String.valueOf(FieldValues.get(0).charAt(0)).toUpperCase(Locale.getDefault());
                    TextDrawable drawable = mDrawableBuilder.build(nameKey, mColorGenerator.getRandomColor());
                    viewHolder.profile_image.setImageDrawable(drawable);
                } else {
                    viewHolder.profile_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_user_pic));
                }
            }
            List listValues = new ArrayList<>();
            // Each non-blank value becomes its own HTML line. For example, values "X", "" and "Y"
            // give "X<br>Y<br>".
            for (int i = 0; FieldValues != null && i < FieldValues.size(); i++) {
                strVal = FieldValues.get(i);
                if (strVal != null && strVal.trim().length() > 0) {
                    nameBuilder.append(strVal);
                    nameBuilder.append("<br>");
                    listValues.addAll(StringUtils.getNumbersFromString(strVal, 5));
                }
            }
            String subString = "";
            // The village name is added last, with no trailing break, and only when it is non-null
            // and non-empty.
            if (!(listFarmerNames.get(position).getVillageName() == null || listFarmerNames.get(position).getVillageName().equalsIgnoreCase(""))) {
                subString = listFarmerNames.get(position).getVillageName();
                nameBuilder.append(subString);
            }
            // Html.fromHtml turns the <br> tags into line breaks; this branch passes no search
            // string for display.
            viewHolder.tvFarmerName.setText(Html.fromHtml(nameBuilder.toString()));
        } else {
            // Other segments list the type name and fields 1 to 3, each on its own line and each
            // skipped when null or empty.
            if (!(listFarmerNames.get(position).getTypeName() != null && !listFarmerNames.get(position).getTypeName().equalsIgnoreCase(""))) {
            } else {
                nameBuilder.append(listFarmerNames.get(position).getTypeName());
                nameBuilder.append("<br>");
            }
            if (listFarmerNames.get(position).getField1() != null && !listFarmerNames.get(position).getField1().equalsIgnoreCase("")) {
                nameBuilder.append(listFarmerNames.get(position).getField1());
                nameBuilder.append("<br>");
            }
            if (listFarmerNames.get(position).getField2() != null && !listFarmerNames.get(position).getField2().equalsIgnoreCase("")) {
                nameBuilder.append(listFarmerNames.get(position).getField2());
                nameBuilder.append("<br>");
            }
            if (listFarmerNames.get(position).getField3() != null && !listFarmerNames.get(position).getField3().equalsIgnoreCase("")) {
                nameBuilder.append(listFarmerNames.get(position).getField3());
                nameBuilder.append("<br>");
                try {
                    // A third field containing today's date draws the card in the primary colour
                    // with bold text and marks the model false. Otherwise the card is reset to
                    // transparent and regular text and marked true. The reset is needed because
                    // recycled views keep the previous row's styling. Any exception here is
                    // swallowed and leaves the styling as it was.
                    if (listFarmerNames.get(position).getField3().contains(UtilDeclarations.getDateMMDDYYYY())) {

                        viewHolder.cardview.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                        viewHolder.tvFarmerName.setTypeface(Typeface.DEFAULT_BOLD);
                        listFarmerNames.get(position).setaBoolean(false);
                    } else {
                        viewHolder.cardview.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        viewHolder.tvFarmerName.setTypeface(Typeface.DEFAULT);
                        listFarmerNames.get(position).setaBoolean(true);
                    }
                } catch (Exception e) {
                }

            } else {
                // Without a third field the row is styled and marked like one not dated today, so
                // the tap can still offer the deviation popup.
                listFarmerNames.get(position).setaBoolean(true);
                viewHolder.cardview.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                viewHolder.tvFarmerName.setTypeface(Typeface.DEFAULT);
                viewHolder.tvFarmerName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
            // The avatar letter is the first character of the built text, so it comes from the
            // first non-empty of the type name and fields 1 to 3.
            String mValue = nameBuilder.toString();
            if (mValue != null && mValue.trim().length() > 0) {
                String nameKey = String.valueOf(mValue.charAt(0)).toUpperCase(Locale.getDefault());
                TextDrawable drawable = mDrawableBuilder.build(nameKey, mColorGenerator.getRandomColor());
                viewHolder.profile_image.setImageDrawable(drawable);
            } else {
                viewHolder.profile_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_user_pic));
            }
            // The lowercase query stored by the last filter pass goes to Search.getString together
            // with the built text.
            viewHolder.tvFarmerName.setText(Search.getString(searchString, nameBuilder.toString()));
        }
        // A new listener is attached on every bind and captures this bind's position.
        viewHolder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The tapped row's id and type name are stored in adapter fields so that the
                    // deviation text watcher can reuse them after the popup.
                    farmerId = listFarmerNames.get(position).getTypeId();
                    teritoryName = listFarmerNames.get(position).getTypeName();
                } catch (Exception e) {
                    PLog.e(TAG, e);
                }
                // Branch order matters. An isFromAssignment of 1 wins, then an isFromTestimonial
                // of 111, and only then the deviation check.
                if (isFromAssignment == 1) {
                    // Hands FarmerId, SegmentId and FarmerName back as RESULT_OK and finishes the
                    // host, so the context must be an Activity.
                    Intent mIntent = new Intent();
                    mIntent.putExtra("FarmerId", farmerId);
                    mIntent.putExtra("SegmentId", segmentId);
                    mIntent.putExtra("FarmerName", listFarmerNames.get(position).getTypeName());
                    ((Activity) context).setResult(Activity.RESULT_OK, mIntent);
                    ((Activity) context).finish();
                } else if (isFromTestimonial == 111) {
                    // Opens the attribute screen with the row id and the activities query for this
                    // segment.
                    Intent mIntent = new Intent(context, SAAttributeActivityCopy.class);
                    mIntent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
                    mIntent.putExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY(),
                            Queries.getInstance().getActivtiesListBySegment(segmentId));
                    ((Activity) context).startActivity(mIntent);
                } else {
                    // The count stays 0 if the planned-today query fails, and then the deviation
                    // popup is skipped.
                    int count = 0;

                    try {
                        String mQuery = Queries.getInstance().getIsPJPPlannedToday(UtilDeclarations.getDateMMDDYYYY());
                        count =  GetDataFromDB.getInstance().getIntValue(mQuery);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The flag read here is the one set while binding. Rows of segments 1, 2, 3
                    // and 8 are not marked by binding, so they keep whatever value the model
                    // already held.
                    boolean isDeviation = listFarmerNames.get(position).isaBoolean();
                    // Example: a row whose third field contains today's date was marked false, so
                    // even with a count above 0 the tap goes straight to ListSelectionActivity.
                    if (isDeviation && count > 0) {

                        // The popup gets the lookup query for Deviation items and tvDeviation as
                        // its target view, and the soft keyboard is kept hidden after it shows.
                        ListPopupOne l = new ListPopupOne(context, " Select Deviation", Queries.getInstance().getItemKeyLookUpMaster("Deviation"), tvDeviation, new TextView(context));
                        l.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        l.show();
                        l.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } else {
                        // Request code 2 lets the host activity's onActivityResult recognise the
                        // answer.
                        Intent mIntent = new Intent(context, ListSelectionActivity.class);
                        mIntent.putExtra("FarmerId", farmerId);
                        mIntent.putExtra("fromDisc", listFarmerNames.get(position).isaBoolean());
                        mIntent.putExtra("teritoryName", listFarmerNames.get(position).getTypeName());
                        mIntent.putExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY(),
                                Queries.getInstance().getActivtiesListBySegment(segmentId));
                        ((Activity) context).startActivityForResult(mIntent, 2);
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int listItemType) {
        // The footer and the items use different layouts.
        if (listItemType == VIEWTYPE_LOADER) {
            View header = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_footer, parent, false);
            return new LoaderViewHolder(header);
        } else if (listItemType == VIEWTYPE_ITEM) {
            View header = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.template_farmer_item, parent, false);

            // Every item view gets its own watcher. Any text change in that view's deviation field
            // launches ListSelectionActivity with fromDisc true and the new text as deviationMsg.
            tvDeviation = (TextView) header.findViewById(R.id.tvDeviation);
            tvDeviation.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Intent mIntent = new Intent(context, ListSelectionActivity.class);
                    mIntent.putExtra("FarmerId", farmerId);
                    mIntent.putExtra("fromDisc", true);
                    mIntent.putExtra("deviationMsg", editable.toString());
                    mIntent.putExtra("teritoryName", teritoryName);
                    mIntent.putExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY(),
                            Queries.getInstance().getActivtiesListBySegment(segmentId));
                    ((Activity) context).startActivityForResult(mIntent, 2);
                }
            });
            lastPosition = listItemType;
            return new ViewHolder(header);
        } else {
            // Only the two view types returned by getItemViewType are accepted.
            throw new IllegalArgumentException("Invalid ViewType: " + listItemType);
        }
    }

    @Override
    public String getSectionTitle(int position) {
        String nameKey = null;
        try {

            nameKey = listFarmerNames.get(position).getTypeName();
            if (nameKey != null && nameKey.trim().length() > 0) {
                nameKey = String.valueOf(nameKey.charAt(0)).toUpperCase(Locale.getDefault());
            }
        } catch (Exception e) {
            PLog.e(TAG, e);
            e.printStackTrace();
        }
        return nameKey;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        int id = v.getId();
    }

    public class LoaderViewHolder extends RecyclerView.ViewHolder {
        ProgressBar mProgressBar;

        public LoaderViewHolder(View layoutView) {
            super(layoutView);
            mProgressBar = (ProgressBar) layoutView.findViewById(R.id.progressbar);
        }
    }

    /**
     * Holds the views of one data row, and the phone-dial icon is always hidden.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected LinearLayout ll;
        protected String id;
        protected TextView tvFarmerName;
        protected ImageView phonedail;
        protected ImageView profile_image;
        protected CardView cardview;

        public ViewHolder(View view) {
            super(view);
            cardview = (CardView) view.findViewById(R.id.cardview);
            ll = (LinearLayout) view.findViewById(R.id.addingdynamicdrafts_assign);
            profile_image = (ImageView) view.findViewById(R.id.profile_image_assign);
            phonedail = (ImageView) view.findViewById(R.id.phonedail_assign);
            phonedail.setVisibility(View.GONE);
            tvFarmerName = (TextView) view.findViewById(R.id.tv_textview_display_assign);
        }
    }


    @Override
    public Filter getFilter() {
        // Every call builds a new Filter, but all of them share mOriginalNames and searchString
        // through the adapter.
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Stores the lowercase query for binding and swaps in the results. After an empty
                // query, listFarmerNames becomes the snapshot list itself, so both fields then
                // refer to one list.
                searchString = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                listFarmerNames = (ArrayList<CustomListDisplayModel>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<CustomListDisplayModel> tempList = new ArrayList<>();
                // The snapshot is taken on the first filtering pass after construction or
                // swapItems. Later filters search this snapshot until swapItems replaces the
                // displayed list.
                if (mOriginalNames == null) {
                    mOriginalNames = new ArrayList<>(listFarmerNames);
                    // saves the original data in mOriginalNames
                }
                /********
                 *
                 *  If constraint(filtered values) are empty, then the original values are added
                 *  back to the data to filter else,it applies the filter on the content.
                 *
                 ******/
                if (constraint == null || constraint.length() == 0) {
                    results.count = mOriginalNames.size();
                    results.values = mOriginalNames;
                } else {
                    // Matching is a case-insensitive substring test, with the query lowercased in
                    // the default locale.
                    constraint = constraint.toString()
                            .toLowerCase();
                    String searchString = constraint.toString().toLowerCase(Locale.getDefault());

                    for (int i = 0; i < mOriginalNames.size(); i++) {
                        boolean isMatch = false;
                        CustomListDisplayModel customListDisplayModel = mOriginalNames.get(i);
                        // When activityType is 4, the type name is checked first and field 1 only
                        // as a fallback, so each model is added at most once.
                        if (activityType == 4) {
                            if (customListDisplayModel.getTypeName() != null && customListDisplayModel.getTypeName().toLowerCase(Locale.getDefault()).contains(searchString)) {
                                tempList.add(customListDisplayModel);
                            } else if (customListDisplayModel.getField1() != null) {
                                String FieldVal = customListDisplayModel.getField1().toLowerCase(Locale.getDefault());
                                if (FieldVal.contains(searchString)) {
                                    tempList.add(customListDisplayModel);
                                }
                            }
                        } else {
                            // Other activity types match when any non-null entry of the model's
                            // data list contains the query.
                            List<String> uniqueIds = customListDisplayModel.getData();
                            for (int j = 0; uniqueIds != null && j < uniqueIds.size(); j++) {

                                // Once an entry matches, the rest are skipped. For example, the
                                // query "ab" against ["xAbc", null] matches on "xabc" and adds the
                                // model once.
                                if (!isMatch) {
                                    String NA = uniqueIds.get(j);
                                    if (NA != null) {
                                        NA = NA.toLowerCase(Locale.getDefault());
                                        if (NA.contains(searchString)) {
                                            isMatch = true;
                                        }
                                    }
                                }
                            }
                            if (isMatch)
                                tempList.add(customListDisplayModel);
                        }
                    }
                    // An empty match list is still published, which gives getItemCount 0 and hides
                    // the footer.
                    results.count = tempList.size();
                    results.values = tempList;
                }
                return results;
            }
        };
    }

    /**
     * Replaces the displayed list without notifying, so the caller must call notifyDataSetChanged.
     * The filter snapshot is retaken from the new list on the next filter.
     */
    public void swapItems(List<CustomListDisplayModel> queriesList) {
        listFarmerNames = queriesList;
        mOriginalNames = null;
    }
}
