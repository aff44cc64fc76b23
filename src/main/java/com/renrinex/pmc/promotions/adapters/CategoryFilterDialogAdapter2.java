/*
 * Shows a two-level category picker in a RecyclerView: categories with children appear as
 * expandable header rows, and childless ones appear as toggle items. Expanding a header loads its
 * sub-categories through CategoryDAO and binds them in a three-column grid inside the row, using a
 * new instance of this same adapter. Each nested instance gets the same listOfCategoriesFiltered
 * and selectedItemsMap objects, so a pick at any depth lands in one list of chosen category IDs
 * and in one map from parent ID to chosen child IDs. The owner reads the list through
 * onCategoryFilterCheck and can empty both through clearData.
 */
package com.renrinex.pmc.promotions.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.interfaces.OnCategoryFilterCheck;
import com.renrinex.pmc.promotions.models.CategoryMaster;
import com.renrinex.pmc.promotions.utils.ExpandCollapseAnimation;
import com.renrinex.pmc.promotions.utils.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryFilterDialogAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnCategoryFilterCheck {
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    /**
     * Holds only the type last computed by getItemViewType and is read nowhere else.
     */
    private int vType = 0;
    private Context context;
    final List<CategoryMaster> masters;
    /**
     * Mutated in place and shared by reference with every nested adapter, so the caller's list
     * always reflects the current picks.
     */
    final ArrayList<Integer> listOfCategoriesFiltered;
    private OnCategoryFilterCheck onCategoryFilterCheck;
    private CategoryDAO categoryDAO;
    private ExpandCollapseAnimation animation;
    /**
     * Keys are parent category IDs and values are the IDs of that parent's picked children. A
     * header's filterStatus shows when its entry is non-empty.
     */
    private HashMap<Integer, ArrayList<Integer>> selectedItemsMap;
    /**
     * Only passed on to nested adapters.
     */
    private int contextId = 1;

    /**
     * Top-level constructor: it starts an empty selection map and leaves animation unset.
     */
    public CategoryFilterDialogAdapter2(Context context, List<CategoryMaster> masters, ArrayList<Integer> listOfCategoriesFiltered, OnCategoryFilterCheck onCategoryFilterCheck) {
        this.context = context;
        this.masters = masters;
        this.categoryDAO = new CategoryDAO(context);
        this.onCategoryFilterCheck = onCategoryFilterCheck;
        this.listOfCategoriesFiltered = listOfCategoriesFiltered;
        this.selectedItemsMap = new HashMap<>();
        Log.d("List of IDs", listOfCategoriesFiltered.toString());
    }

    /**
     * Used for the grid inside an expanded header. It receives the parent adapter's list and map
     * so that all levels share one selection.
     */
    public CategoryFilterDialogAdapter2(Context context, List<CategoryMaster> masters, ArrayList<Integer> listOfCategoriesFiltered, HashMap<Integer, ArrayList<Integer>> selectedItems, int id) {
        this.context = context;
        this.masters = masters;
        this.categoryDAO = new CategoryDAO(context);
        this.listOfCategoriesFiltered = listOfCategoriesFiltered;
        this.animation = new ExpandCollapseAnimation();
        this.selectedItemsMap = selectedItems;
        this.contextId = id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These are the only two values getItemViewType returns.
        if (viewType == VIEW_TYPE_HEADER) {
            View v = LayoutInflater.from(context).inflate(R.layout.category_expansion_header, parent, false);
            return new CategoryVH(v);
        } else if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.category_expansion_grid, parent, false);
            return new CategoryItemVH(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CategoryVH) {
            final CategoryVH viewHolder = (CategoryVH) holder;
            CategoryMaster model = masters.get(position);

            // The whole-category checkbox appears only for a category whose parent ID is 2 and
            // which has children.
            if (model.getParentCategoryID() == 2 && model.getChildCount() > 0) {
                viewHolder.cbSelectHeader.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cbSelectHeader.setVisibility(View.GONE);
            }

            // setChecked fires the listener set in CategoryVH whenever the state actually changes.
            // That listener also shows or hides ivExpand, so a recycled row gets its expand icon
            // state from here.
            if (listOfCategoriesFiltered.contains(masters.get(position).getCategoryId())) {
                viewHolder.cbSelectHeader.setChecked(true);
            } else {
                viewHolder.cbSelectHeader.setChecked(false);
            }

            viewHolder.tvCategoryNameHeader.setText(model.getCategoryName());
            // A recycled row always starts collapsed with the add icon, whatever state its
            // previous category left.
            viewHolder.rvSubCategory.setVisibility(View.GONE);
            viewHolder.ivExpand.setImageResource(R.drawable.ic_add_black_24px);
            if (selectedItemsMap.get(model.getCategoryId()) != null && selectedItemsMap.get(model.getCategoryId()).size() > 0) {
                viewHolder.filterStatus.setVisibility(View.VISIBLE);
            } else {
                viewHolder.filterStatus.setVisibility(View.GONE);
            }

            viewHolder.ivExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time is the one used to find the category to
                    // expand.
                    if (viewHolder.rvSubCategory.getVisibility() == View.GONE) {
                        viewHolder.rvSubCategory.setVisibility(View.VISIBLE);
                        viewHolder.rvSubCategory.setFocusable(true);
                        viewHolder.ivExpand.setImageResource(R.drawable.ic_remove_black_24px);
                        // Each expansion reloads the children from the DAO and builds a fresh
                        // adapter, so picks are shown from the shared list rather than from
                        // earlier row state.
                        List<CategoryMaster> subCategories = categoryDAO.getCategorySelection(masters.get(position).getCategoryId());
                        CategoryFilterDialogAdapter2 categoryFilterDialogAdapter = new CategoryFilterDialogAdapter2(context, subCategories, listOfCategoriesFiltered, selectedItemsMap, contextId);
                        viewHolder.rvSubCategory.setAdapter(categoryFilterDialogAdapter);
                        // The applied-filter badge is hidden while the children are visible and
                        // recomputed from the map on collapse.
                        viewHolder.filterStatus.setVisibility(View.GONE);
                    } else {
                        //Expansion false
                        viewHolder.rvSubCategory.setVisibility(View.GONE);
                        viewHolder.ivExpand.setImageResource(R.drawable.ic_add_black_24px);
                        if (selectedItemsMap.get(masters.get(position).getCategoryId()) != null && selectedItemsMap.get(masters.get(position).getCategoryId()).size() > 0) {
                            viewHolder.filterStatus.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.filterStatus.setVisibility(View.GONE);
                        }
                    }
                }
            });

        } else if (holder instanceof CategoryItemVH) {
            CategoryItemVH viewHolder = (CategoryItemVH) holder;
            CategoryMaster model = masters.get(position);

            viewHolder.cbSelect.setText(model.getCategoryName());

            // The selected flag mirrors the checked state, because the item click handler reads
            // isSelected to decide whether the click adds or removes.
            if (listOfCategoriesFiltered.contains(masters.get(position).getCategoryId())) {
                viewHolder.cbSelect.setChecked(true);
                viewHolder.cbSelect.setSelected(true);
            } else {
                viewHolder.cbSelect.setChecked(false);
                viewHolder.cbSelect.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return masters.size();
    }

    /**
     * Clears the shared list and map in place, so every nested adapter using them loses its picks
     * too. Only this adapter is told to rebind.
     */
    public void clearData() {
        listOfCategoriesFiltered.clear();
        selectedItemsMap.clear();
        notifyDataSetChanged();
    }

    public class CategoryVH extends RecyclerView.ViewHolder {
        public CheckBox cbSelectHeader;
        public TextView tvCategoryNameHeader;
        public TextView filterStatus;
        public ImageView ivExpand;
        public RecyclerView rvSubCategory;
        public LinearLayoutManager llm;

        public CategoryVH(View itemView) {
            super(itemView);
            cbSelectHeader = itemView.findViewById(R.id.select_category);
            tvCategoryNameHeader = itemView.findViewById(R.id.tv_category);
            filterStatus = itemView.findViewById(R.id.tv_filter_applied);
            ivExpand = itemView.findViewById(R.id.expand_category);
            rvSubCategory = itemView.findViewById(R.id.rv_list_of_categories_items);
            llm = new LinearLayoutManager(context);
            llm.setOrientation(RecyclerView.VERTICAL);
            // The grid manager with 3 columns is what lays out the sub-categories.
            rvSubCategory.setLayoutManager(new GridLayoutManager(context, 3));
            // Turning off nested scrolling lets the outer list handle scrolling while the grid
            // sits inside a row.
            rvSubCategory.setNestedScrollingEnabled(false);
            rvSubCategory.setHasFixedSize(true);

            cbSelectHeader.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                    // The position is read when the event fires, not when the row was bound, so a
                    // recycled holder acts on its current category.
                    int adapterPosition = getAdapterPosition();

                    if (isChecked) {
                        // Selecting the whole category replaces any selected sub-categories
                        List<CategoryMaster> subItems = categoryDAO.getCategorySelection(masters.get(adapterPosition).getCategoryId());
                        for (int i = 0; i < subItems.size(); i++) {
                            if (listOfCategoriesFiltered.contains(subItems.get(i).getCategoryId())) {
                                // indexOf returns a position, so remove drops exactly that entry.
                                // For example, a list [7, 12] with child 12 becomes [7] before the
                                // header's ID is added.
                                listOfCategoriesFiltered.remove(listOfCategoriesFiltered.indexOf(subItems.get(i).getCategoryId()));
                            }
                        }

                        // With the whole category chosen, the expand control and the grid are
                        // hidden, so no child can be picked separately.
                        ivExpand.setVisibility(View.GONE);
                        if (!listOfCategoriesFiltered.contains(masters.get(adapterPosition).getCategoryId())) {
                            listOfCategoriesFiltered.add(masters.get(adapterPosition).getCategoryId());
                        }
                        rvSubCategory.setVisibility(View.GONE);
                    } else {
                        // Unchecking brings back the collapsed expand control. Child IDs removed
                        // when the header was checked are not restored.
                        ivExpand.setVisibility(View.VISIBLE);
                        ivExpand.setImageResource(R.drawable.ic_add_black_24px);
                        if (listOfCategoriesFiltered.contains(masters.get(adapterPosition).getCategoryId())) {
                            listOfCategoriesFiltered.remove(listOfCategoriesFiltered.indexOf(masters.get(adapterPosition).getCategoryId()));
                        }
                    }
                }
            });
        }
    }

    public class CategoryItemVH extends RecyclerView.ViewHolder {
        public FlowLayout flName;
        public RadioButton cbSelect;

        public CategoryItemVH(View itemView) {
            super(itemView);
            cbSelect = itemView.findViewById(R.id.select_category);

            cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time so that a recycled grid cell updates the category it now
                    // shows.
                    int adapterPosition = getAdapterPosition();

                    // Selected items are grouped by their parent category
                    ArrayList<Integer> items;
                    if (selectedItemsMap.containsKey(masters.get(adapterPosition).getParentCategoryID())) {
                        items = selectedItemsMap.get(masters.get(adapterPosition).getParentCategoryID());
                    } else {
                        items = new ArrayList<>();
                        // The entry is created on the first click even if that click deselects, so
                        // the map can hold empty lists. The badge check treats those as no
                        // selection.
                        selectedItemsMap.put(masters.get(adapterPosition).getParentCategoryID(), items);
                    }

                    // The selected flag, kept in step by onBindViewHolder, decides the toggle. For
                    // example, an unselected item 15 under parent 4 adds 15 to the list and makes
                    // the map entry 4 read [15].
                    if (!cbSelect.isSelected()) {
                        cbSelect.setChecked(true);
                        cbSelect.setSelected(true);
                        if (!listOfCategoriesFiltered.contains(masters.get(adapterPosition).getCategoryId())) {
                            listOfCategoriesFiltered.add(masters.get(adapterPosition).getCategoryId());
                        }
                        if (!items.contains(masters.get(adapterPosition).getCategoryId())) {
                            items.add(masters.get(adapterPosition).getCategoryId());
                        }
                    } else {
                        cbSelect.setChecked(false);
                        cbSelect.setSelected(false);
                        if (listOfCategoriesFiltered.contains(masters.get(adapterPosition).getCategoryId())) {
                            // Each ID is added at most once because of the contains checks, so
                            // removing one occurrence clears it fully.
                            listOfCategoriesFiltered.remove(listOfCategoriesFiltered.indexOf(masters.get(adapterPosition).getCategoryId()));
                        }
                        if (items.contains(masters.get(adapterPosition).getCategoryId())) {
                            items.remove(items.indexOf(masters.get(adapterPosition).getCategoryId()));
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any category with children is drawn as an expandable header, and one with none is drawn
        // as a pickable item.
        if (masters.get(position).getChildCount() > 0) {
            vType = VIEW_TYPE_HEADER;
        } else {
            vType = VIEW_TYPE_ITEM;
        }
        return vType;
    }

    @Override
    public ArrayList<Integer> onCategoryFilterCheck() {
        return listOfCategoriesFiltered;
    }

    @Override
    public HashMap<Integer, String> onCategoryselectedItems() {
        return null;
    }
}
