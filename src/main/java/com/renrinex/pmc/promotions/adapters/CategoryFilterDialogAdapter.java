/*
 * Shows a flat list of categories as checkable rows and keeps a shared list of selected category
 * IDs in step with what the user picks. Rows with children become header rows and the rest become
 * item rows. Ticking a checkbox adds or removes that row's ID in the list passed in by the caller.
 * Tapping a header opens a checkbox dialog whose result lands in the header's text fields, where a
 * text watcher records it per category. onCategoryFilterCheck later rebuilds the ID list from
 * those records alone, while removeFilres wipes both the list and the records.
 */
package com.renrinex.pmc.promotions.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.CustomCheckBoxDialog;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.interfaces.OnCategoryFilterCheck;
import com.renrinex.pmc.promotions.models.CategoryMaster;
import com.renrinex.pmc.promotions.utils.ExpandCollapseAnimation;
import com.renrinex.pmc.utils.LabelUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryFilterDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnCategoryFilterCheck {

    /**
     * Loads the child categories of a header when its checkbox is ticked.
     */
    private CategoryDAO categoryDAO;
    /**
     * The flat row list; a position here is both the adapter position and the index used to look
     * up a row's category.
     */
    final List<CategoryMaster> masters;
    /**
     * The caller's own list object, edited in place by the checkboxes, onCategoryFilterCheck and
     * removeFilres, so the caller sees every change.
     */
    final ArrayList<Integer> listOfCategoriesFiltered;
    private Context context;
    private int vType = 0;
    private ExpandCollapseAnimation animation;
    private int contextId = 1;
    private OnCategoryFilterCheck onCategoryFilterCheck;
    /**
     * Header category ID mapped to the comma-separated ID text that the dialog left in that
     * header's tvSelectedIds; entries are never stored empty.
     */
    private HashMap<Integer, String> selectedItemsMap = new HashMap<>();
    /**
     * Header category ID mapped to the name-field text captured at the same moment as the matching
     * selectedItemsMap entry.
     */
    private HashMap<Integer, String> selectedNamesMap = new HashMap<>();

    public CategoryFilterDialogAdapter(Context context, List<CategoryMaster> masters,
                                       ArrayList<Integer> listOfCategoriesFiltered) {
        this.context = context;
        this.masters = masters;
        categoryDAO = new CategoryDAO(context);
        this.listOfCategoriesFiltered = listOfCategoriesFiltered;
        animation = new ExpandCollapseAnimation();
    }
    public CategoryFilterDialogAdapter(Context context, List<CategoryMaster> masters,
                                       ArrayList<Integer> listOfCategoriesFiltered,int contextId) {
        this.context = context;
        this.masters = masters;
        categoryDAO = new CategoryDAO(context);
        this.listOfCategoriesFiltered = listOfCategoriesFiltered;
        this.contextId = contextId;
        animation = new ExpandCollapseAnimation();
    }

    public CategoryFilterDialogAdapter(Context context, List<CategoryMaster> masters,
                                       ArrayList<Integer> listOfCategoriesFiltered,
                                       OnCategoryFilterCheck onCategoryFilterCheck, int contextId) {
        this.context = context;
        this.masters = masters;
        categoryDAO = new CategoryDAO(context);
        this.onCategoryFilterCheck = onCategoryFilterCheck;
        this.listOfCategoriesFiltered = listOfCategoriesFiltered;
        this.contextId = contextId;
        // toString on the list dereferences it, so this constructor needs a non-null list.
        Log.d("List of IDs", listOfCategoriesFiltered.toString());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns only the header or item type, so the null return below is not
        // reached by the shown code.
        if (viewType == VIEW_TYPE_HEADER) {
            View v = LayoutInflater.from(context).inflate(R.layout.category_expansion_header, parent, false);
            return new CategoryVH(v);
        } else if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.category_expansion_list, parent, false);
            return new CategoryItemVH(v);
        }
        return null;
    }

    private final static int VIEW_TYPE_HEADER = 1;
    private final static int VIEW_TYPE_ITEM = 2;

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CategoryVH) {
            final CategoryVH viewHolder = ((CategoryVH) holder);

            final CategoryMaster categoryMaster = masters.get(position);
            // A header row always has children, so its checkbox shows only when its parent ID is
            // 2.
            if (categoryMaster.getParentCategoryID() == 2 && categoryMaster.getChildCount() > 0) {
                viewHolder.cbSelectHeader.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cbSelectHeader.setVisibility(View.GONE);
            }

            // setChecked runs the checkbox listener set in CategoryVH whenever the state actually
            // changes. So binding can edit listOfCategoriesFiltered just as a tap would, for
            // example dropping child IDs when a header is bound as checked.
            if (listOfCategoriesFiltered.contains(masters.get(position).getCategoryId())) {
                viewHolder.cbSelectHeader.setChecked(true);
            } else {
                viewHolder.cbSelectHeader.setChecked(false);
            }
            viewHolder.tvinputLayout.setHint(categoryMaster.getCategoryName());


            // The previous watcher is kept as a tag under the tv_selectedIDs key. Removing it
            // before the setText calls stops the new row's text being stored under the old row's
            // category ID.
            TextWatcher oldWatcher = (TextWatcher) viewHolder.tvSelectedIds.getTag(R.id.tv_selectedIDs);
            if (oldWatcher != null) {
                viewHolder.tvSelectedIds.removeTextChangedListener(oldWatcher);
            }
            // A recycled holder still shows the selection of the row it held before, so both
            // texts are set to this row's own selection, or cleared when it has none.
            viewHolder.tvCategoryNameHeader.setText(selectedNamesMap.get(categoryMaster.getCategoryId()));
            viewHolder.tvSelectedIds.setText(selectedItemsMap.get(categoryMaster.getCategoryId()));
            // Added only after the texts are set, so restoring a row's saved selection does not
            // fire it.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Keyed by this row's category ID. Non-empty text replaces the stored value,
                    // and empty text removes the entry so onCategoryFilterCheck skips the row.
                    // The names the dialog wrote into the name field are kept alongside.
                    if (s.length() > 0) {
                        if (selectedItemsMap.containsKey(categoryMaster.getCategoryId())) {
                            selectedItemsMap.remove(categoryMaster.getCategoryId());
                            selectedItemsMap.put(categoryMaster.getCategoryId(), s.toString());
                        } else {
                            selectedItemsMap.put(categoryMaster.getCategoryId(), s.toString());
                        }
                        // Stores the name field's text as it is when the ID text changes. Example:
                        // text "4,7" for category 3 stores 3 -> "4,7" together with the current
                        // name text.
                        selectedNamesMap.put(categoryMaster.getCategoryId(), viewHolder.tvCategoryNameHeader.getText().toString());

                    } else {
                        if (selectedItemsMap.containsKey(categoryMaster.getCategoryId())) {
                            selectedItemsMap.remove(categoryMaster.getCategoryId());
                        }
                        selectedNamesMap.remove(categoryMaster.getCategoryId());
                    }

                }
            };
            viewHolder.tvSelectedIds.addTextChangedListener(watcher);
            // Saving the watcher lets the next bind of this holder remove it, so one holder never
            // carries several watchers.
            viewHolder.tvSelectedIds.setTag(R.id.tv_selectedIDs, watcher);


            viewHolder.tvCategoryNameHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the name field opens the same dialog as tapping the row.
                    viewHolder.rlItem.performClick();
                }
            });

            viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    List customerCategoryMaps = null;
                    // Any exception is printed and leaves the result null, which then shows the
                    // no-data toast just like an empty result.
                    try {
                        customerCategoryMaps = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().getCategoryDetails(masters.get(position).getCategoryId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (customerCategoryMaps == null || customerCategoryMaps.size() == 0) {
                        Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noDataFound()), Toast.LENGTH_SHORT).show();
                    } else {
                        // The title is the label text, a space, then the category name.
                        String title = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()) + " " + masters.get(position).getCategoryName();
                        // The dialog receives this header's name and ID text views, so its result
                        // reaches the watcher above.
                        CustomCheckBoxDialog customCheckBoxDialog = new CustomCheckBoxDialog(context, customerCategoryMaps, 0, title, ((CategoryVH) holder).tvCategoryNameHeader, ((CategoryVH) holder).tvSelectedIds, 20);
                        // The animation style goes into the window attributes before show so it
                        // applies when the dialog opens.
                        customCheckBoxDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        customCheckBoxDialog.show();
                        // Set after show so the keyboard stays hidden while the dialog is
                        // displayed.
                        customCheckBoxDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                }
            });

            viewHolder.ivExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else if (holder instanceof CategoryItemVH) {
            final CategoryItemVH vh = (CategoryItemVH) holder;
            CategoryMaster master = masters.get(position);
            // setChecked below runs the CategoryItemVH listener when the state changes, keeping
            // the list and the checkbox in agreement.
            vh.tvCategoryListItem.setText(master.getCategoryName());

            if (listOfCategoriesFiltered.contains(masters.get(position).getCategoryId())) {
                vh.cbSelect.setChecked(true);
            } else {
                vh.cbSelect.setChecked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return masters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any category with at least one child gets the header layout and the dialog behaviour;
        // childless ones are plain checkable items.
        if (masters.get(position).getChildCount() > 0) {
            vType = VIEW_TYPE_HEADER;
        } else {
            vType = VIEW_TYPE_ITEM;
        }
        return vType;
    }

    /**
     * Holds a header row: a checkbox, the name field inside its input layout, the hidden ID text,
     * a sub-list and the tappable row container.
     */
    public class CategoryVH extends RecyclerView.ViewHolder {
        public CheckBox cbSelectHeader;
        public TextInputEditText tvCategoryNameHeader;
        public ImageView ivExpand;
        public RecyclerView rvSubCategory;
        public LinearLayoutManager llm;
        TextView tvSelectedIds;
        public TextInputLayout tvinputLayout;
        RelativeLayout rlItem;

        public CategoryVH(@NonNull View itemView) {
            super(itemView);
            cbSelectHeader = itemView.findViewById(R.id.select_category);
            tvCategoryNameHeader = itemView.findViewById(R.id.tv_category);
            tvSelectedIds = itemView.findViewById(R.id.tv_selectedIDs);
            tvinputLayout = itemView.findViewById(R.id.layout_category);
            ivExpand = itemView.findViewById(R.id.expand_category);
            rvSubCategory = itemView.findViewById(R.id.rv_list_of_categories_items);
            rlItem = itemView.findViewById(R.id.rl_item);
            // A vertical layout with nested scrolling off makes the sub-list scroll together with
            // the outer list rather than on its own.
            llm = new LinearLayoutManager(context);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            rvSubCategory.setLayoutManager(llm);
            rvSubCategory.setNestedScrollingEnabled(false);
            rvSubCategory.setHasFixedSize(true);


            cbSelectHeader.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Reads the holder's current position when the change happens instead of a
                    // position captured at bind time.
                    int position = getAdapterPosition();
                    if (isChecked) {
                        // Ticking a header replaces its children's IDs with its own. Example: list
                        // [5, 9] with header 3 whose children are 5 and 6 becomes [9, 3].
                        List<CategoryMaster> categoryMasters = categoryDAO.getCategorySelection(masters.get(position).getCategoryId());
                        for (int i = 0; i < categoryMasters.size(); i++) {
                            if (listOfCategoriesFiltered.contains(categoryMasters.get(i).getCategoryId())) {
                                // Removing by the index from indexOf deletes the element equal to
                                // the ID, not the element at a position equal to the ID.
                                listOfCategoriesFiltered.remove(listOfCategoriesFiltered.indexOf(categoryMasters.get(i).getCategoryId()));
                            }
                        }
                        // A ticked header hides its expand icon and sub-list, because its own ID
                        // already covers the children.
                        ivExpand.setVisibility(View.GONE);
                        if (!listOfCategoriesFiltered.contains(masters.get(position).getCategoryId())) {
                            listOfCategoriesFiltered.add(masters.get(position).getCategoryId());
                        }
                        rvSubCategory.setVisibility(View.GONE);
                    } else {
                        // Unticking shows the expand icon again with the add image and drops only
                        // the header's own ID; child IDs removed earlier are not restored.
                        ivExpand.setVisibility(View.VISIBLE);
                        ivExpand.setImageResource(R.drawable.ic_add_black_24px);
                        if (listOfCategoriesFiltered.contains(masters.get(position).getCategoryId())) {
                            listOfCategoriesFiltered.remove(listOfCategoriesFiltered.indexOf(masters.get(position).getCategoryId()));
                        }
                    }
                }
            });


        }
    }

    /**
     * Holds a childless row: its checkbox and its name text.
     */
    public class CategoryItemVH extends RecyclerView.ViewHolder {
        public CheckBox cbSelect;
        public TextView tvCategoryListItem;

        public CategoryItemVH(@NonNull View itemView) {
            super(itemView);
            cbSelect = itemView.findViewById(R.id.select_category);
            tvCategoryListItem = itemView.findViewById(R.id.tv_category_item);
            cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int position = getAdapterPosition();
                    if (isChecked) {
                        // The contains check stops the same ID being added twice when a checkbox
                        // is set again to the state it stands for.
                        if (!listOfCategoriesFiltered.contains(masters.get(position).getCategoryId())) {
                            listOfCategoriesFiltered.add(masters.get(position).getCategoryId());
                        }
                    } else {
                        if (listOfCategoriesFiltered.contains(masters.get(position).getCategoryId())) {
                            listOfCategoriesFiltered.remove(listOfCategoriesFiltered.indexOf(masters.get(position).getCategoryId()));
                        }
                    }
                }
            });
        }


    }

    @Override
    public ArrayList<Integer> onCategoryFilterCheck() {
        // The result depends only on selectedItemsMap, so IDs added through the checkboxes are
        // discarded here. The caller's list is cleared and refilled in place.
        listOfCategoriesFiltered.clear();
        for (Integer i : selectedItemsMap.keySet()) {
            String value = selectedItemsMap.get(i);
            // Each stored text is split on commas and every part is parsed as an integer. Example:
            // "4,7" under key 3 adds 4 and 7, but not 3. A part that isn't an integer throws
            // NumberFormatException.
            String[] categoryArray = value.split(",");
            for (int j = 0; j < categoryArray.length; j++) {
                listOfCategoriesFiltered.add(Integer.parseInt(categoryArray[j]));
            }
        }
        return listOfCategoriesFiltered;
    }

    @Override
    public HashMap<Integer, String> onCategoryselectedItems() {
        // Returns the live map itself, so later dialog selections in this adapter show through it.
        return selectedItemsMap;
    }

    /**
     * Clears the ID list and the dialog selections. Rebinding then unchecks every checkbox and
     * empties every selection text.
     */
    public void removeFilres() {
        // Clears the caller's list object as well, since the adapter holds that same list.
        listOfCategoriesFiltered.clear();
        selectedItemsMap.clear();
        selectedNamesMap.clear();
        notifyDataSetChanged();
    }
}
