/*
 * Shows content-type chips and a category list, and returns the chosen filters to the calling
 * activity as a result. onCreate loads the content types synchronously, draws the chips, and
 * builds an empty adapter over the shared categoryMasters list; LoadDataTask then fills that list
 * in the background. Apply turns the adapter's selected category ids and the toggled chip ids into
 * the categories and contentType extras via toInList, then finishes with RESULT_OK. The
 * clear-filter menu item returns both extras as empty strings. The close-dialog button resets
 * selections in place, while Close broadcasts ClearFilers and finishes without a result.
 */
package com.renrinex.pmc.promotions.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.promotions.adapters.CategoryFilterDialogAdapter2;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.interfaces.OnApplyFilter;
import com.renrinex.pmc.promotions.models.CategoryMaster;
import com.renrinex.pmc.promotions.models.ContentTypeMaster;
import com.renrinex.pmc.promotions.utils.FlowLayout;
import com.renrinex.pmc.promotions.utils.UtilDeclarations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterActivityNew extends AppCompatActivity implements OnApplyFilter {

    private RecyclerView recyclerView;
    private TextView nodataview, tvClose, tvCloseDialog, tvApplyFilter;
    private ProgressBar progress;
    private LinearLayoutManager llm;

    private Activity activity;
    private LoadDataTask mTask;

    private List<CategoryMaster> categoryMasters = new ArrayList<>();
    private CategoryDAO categoryDAO;
    private CategoryFilterDialogAdapter2 mAdapter;

    /**
     * Read once in onCreate and reused to redraw the chips whenever filters are cleared.
     */
    private List<ContentTypeMaster> contentTypeMasters = new ArrayList<>();

    private FlowLayout contentTypeChipsLayout;

    private Context context;

    /**
     * Passed to the adapter in setAdapter; the close-dialog button clears it together with the
     * adapter's data.
     */
    private ArrayList<Integer> listOfCategoriesFiltered;
    /**
     * Content-type ids toggled by the chips. It is read by Apply and onApplyFilter and emptied by
     * the close-dialog button.
     */
    private ArrayList<Integer> listOfContentTypeFiltered = new ArrayList<>();
    /**
     * Stays 1 without a ContextId extra. A value of 2 makes LoadDataTask drop the configured
     * testimonial category, and the value is passed to the adapter.
     */
    private int contextId = 1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_of_categories);
        activity = this;
        context = this;

        categoryDAO = new CategoryDAO(activity);
        if (getIntent().hasExtra("ContextId")) {
            contextId = getIntent().getExtras().getInt("ContextId");
        }

        // If this throws, contentTypeMasters stays empty and setAdapter draws no chips.
        try {
            contentTypeMasters = categoryDAO.getContentTypeMasters();
        } catch (Exception e) {
            e.printStackTrace();
        }

        contentTypeChipsLayout = (FlowLayout) findViewById(R.id.contentTypeChipsLayout);

        //Setting Up the recyclerView
        llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list_of_categories);
        tvCloseDialog = (TextView) findViewById(R.id.close);
        tvClose = (TextView) findViewById(R.id.btn_close);
        tvApplyFilter = (TextView) findViewById(R.id.tv_apply_filter);
        recyclerView.setLayoutManager(llm);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);

        nodataview = (TextView) findViewById(R.id.txtEmptyView);
        progress = (ProgressBar) findViewById(R.id.progress);
        // setAdapter also draws the chips, so contentTypeMasters must be loaded first. The adapter
        // must exist before loadData because onPostExecute notifies it.
        setAdapter();
        loadData();

        tvCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned list is cleared in place, and the adapter is cleared only when
                // listOfCategoriesFiltered had entries. Content-type selections are dropped and the
                // chips rebuilt unselected, and the screen stays open.
                ArrayList<Integer> list = mAdapter.onCategoryFilterCheck();
                if (list.size() > 0 || listOfContentTypeFiltered.size() > 0) {
                    if (list.size() > 0)
                        list.clear();
                    if (listOfCategoriesFiltered.size() > 0) {
                        listOfCategoriesFiltered.clear();
                        mAdapter.clearData();
                    }
                }
                listOfContentTypeFiltered.clear();
                fillAutoSpacingLayout(contentTypeChipsLayout, contentTypeMasters);

                // Local receivers are told to drop their filters even though this screen stays
                // open.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ClearFilers"));
                Toast.makeText(context,"Filters removed",Toast.LENGTH_LONG).show();
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned list is ignored, and the activity finishes without setting a
                // result.
                mAdapter.onCategoryFilterCheck();
               LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ClearFilers"));
                finish();
            }
        });

        tvApplyFilter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Selected category ids from the adapter; either these or one selected chip is
                // enough to apply.
                ArrayList<Integer> list = mAdapter.onCategoryFilterCheck();
                Log.e("Apply Filter: ", list.toString());
                if (list.size() > 0 || listOfContentTypeFiltered.size() > 0) {

                    // Each list is formatted by toInList, and an empty content-type list is still
                    // passed through it rather than replaced by an empty string.
                    String categories = UtilDeclarations.toInList(list);

                    String contentTypes = UtilDeclarations.toInList(listOfContentTypeFiltered);

                    Intent intent = new Intent();
                    intent.putExtra("categories", categories);
                    intent.putExtra("contentType", contentTypes);

                    // RESULT_OK hands both strings back to the activity that started this screen
                    // for a result.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(activity, "Nothing you have selected", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onApplyFilter(ArrayList<Integer> listOfCategoriesFiltered) {
        Intent intent = new Intent();
        intent.putExtra("categories", UtilDeclarations.toInList(listOfCategoriesFiltered));
        intent.putExtra("contentType", this.listOfContentTypeFiltered != null ? UtilDeclarations.toInList(this.listOfContentTypeFiltered) : "");

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void setAdapter() {
        // Chips are redrawn unselected, whatever listOfContentTypeFiltered currently holds.
        fillAutoSpacingLayout(contentTypeChipsLayout, contentTypeMasters);
        try {
            listOfCategoriesFiltered = new ArrayList<>();
            // Each adapter gets its own empty HashMap. categoryMasters is shared by reference, so
            // LoadDataTask's later fill appears after refreshAdapter.
            mAdapter = new CategoryFilterDialogAdapter2(activity, categoryMasters, listOfCategoriesFiltered,new HashMap<>(), contextId);
            recyclerView.setAdapter(mAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clearfilter, menu);
        MenuItem clearFilter = menu.findItem(R.id.clear_filter);
        clearFilter.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent();
                intent.putExtra("categories", "");
                intent.putExtra("contentType", "");
                setResult(Activity.RESULT_OK, intent);
                finish();
                return false;
            }
        });
        return true;
    }

    /**
     * Shows the empty view when no categories remain, for example after contextId 2 filtering.
     */
    private void refreshAdapter() {
        mAdapter.notifyDataSetChanged();

        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            nodataview.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            nodataview.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    private void loadData() {
        // A pending or running task is cancelled so that only the newest load fills the list;
        // AsyncTask calls onCancelled instead of onPostExecute for it.
        if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED) {
            mTask.cancel(true);
        }

        mTask = new LoadDataTask();
        mTask.execute();
    }

    private class LoadDataTask extends AsyncTask<Void, Void, List<CategoryMaster>> {
        /**
         * Set false by onCancelled, and onPostExecute skips all UI work while it is false.
         */
        private boolean running = true;

        @Override
        protected List<CategoryMaster> doInBackground(Void... params) {
            // Starts empty, so a failed query still returns an empty list.
            ArrayList<CategoryMaster> result = new ArrayList<>();
            try {
                result = categoryDAO.getCategorySelection(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<CategoryMaster> result) {
            super.onPostExecute(result);
            if (running) {
                categoryMasters.clear();
                if (categoryMasters != null && categoryMasters.size() > 0) {
                    categoryMasters.remove(categoryMasters.size() - 1);
                    mAdapter.notifyItemRemoved(categoryMasters.size());
                }

                try {
                    if (contextId == 2){
                        // Drop the category configured as the testimonial filter
                        for (int i = 0; i < result.size(); i++) {
                            // The configured id is looked up again on each pass. Only the first
                            // category with that id is removed, and the break means no element
                            // that shifts into index i gets skipped. For example, id 12 and ids
                            // [4, 12, 15] leave [4, 15].
                            long filterId = GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("TSTFilterIds"));
                            if (result.get(i).getCategoryId() == filterId) {
                                result.remove(i);
                                break;
                            }
                        }
                    }

                } catch (Exception e) {
                    // If the lookup throws, the categories not yet checked stay in the list and it
                    // still loads.
                    e.printStackTrace();
                }
                progress.setVisibility(View.GONE);
                // Copies into the list the adapter reads, then clears result; categoryMasters
                // keeps its own references.
                categoryMasters.addAll(result);
                refreshAdapter();
                result.clear();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            running = false;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void fillAutoSpacingLayout(FlowLayout flowLayout, List<ContentTypeMaster> words) {
        // Existing chips are removed first so that redrawing after a clear does not duplicate
        // them.
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }

        for (ContentTypeMaster cm : words) {
            flowLayout.addView(buildLabel(cm.getContentTypeName(), cm.getContentTypeId()));
        }
    }

    /**
     * Creates one chip whose tag holds the content-type id as an Integer; each click toggles that
     * id in listOfContentTypeFiltered and restyles the chip.
     */
    private TextView buildLabel(String title, final int id) {
        TextView label = new TextView(context);
        label.setText(title);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setPadding(15, 15, 12, 12);
        label.setBackgroundResource(R.drawable.chip_selection);
        label.setTag(id);
        label.setTextColor(getResources().getColor(R.color.black));
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listOfContentTypeFiltered.contains((Integer) view.getTag())) {
                    // The Integer cast selects remove(Object), so the id itself is removed rather
                    // than the element at that index.
                    listOfContentTypeFiltered.remove((Integer) view.getTag());
                    ((TextView) view).setTextColor(getResources().getColor(R.color.black));
                    // A deselected chip gets chip_bg, not the chip_selection background it started
                    // with.
                    view.setBackgroundResource(R.drawable.chip_bg);
                } else {
                    listOfContentTypeFiltered.add((Integer) view.getTag());
                    ((TextView) view).setTextColor(getResources().getColor(R.color.white));
                    view.setBackgroundResource(R.drawable.chip_selected_bg);
                }

                Log.e("ContentTypes", listOfContentTypeFiltered.toString());

            }
        });
        return label;
    }

}
