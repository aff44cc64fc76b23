/*
 * Shows the category list as a filter screen and turns the chosen categories into an SQL sub-query
 * string, which it passes on when it opens DisplayContentsActivity2. onCreate reads ContextId and
 * title from the launching intent and builds an empty adapter over the shared categoryMasters
 * list. LoadDataTask then fills that list off the main thread, and refreshAdapter switches between
 * the list and the empty view. The adapter holds the selection: Apply reads its grouped
 * selections, the close-dialog button drops them by rebuilding the adapter, and Close broadcasts
 * ClearFilers and finishes. onApplyFilter instead hands the selection back to the caller as a
 * result.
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
import com.renrinex.pmc.promotions.adapters.CategoryFilterDialogAdapter;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.interfaces.OnApplyFilter;
import com.renrinex.pmc.promotions.models.CategoryMaster;
import com.renrinex.pmc.promotions.models.ContentTypeMaster;
import com.renrinex.pmc.promotions.utils.FlowLayout;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FilterActivity2 extends AppCompatActivity implements OnApplyFilter {

    private RecyclerView recyclerView;
    private TextView nodataview, tvClose, tvCloseDialog, tvApplyFilter;
    private ProgressBar progress;
    private LinearLayoutManager llm;

    private Activity activity;
    private LoadDataTask mTask;

    /**
     * Shared by reference with the adapter built in setAdapter, and LoadDataTask refills this same
     * list, so it is changed in place and not reassigned.
     */
    private List<CategoryMaster> categoryMasters = new ArrayList<>();
    private CategoryDAO categoryDAO;
    private CategoryFilterDialogAdapter mAdapter;

    private List<ContentTypeMaster> contentTypeMasters = new ArrayList<>();

    private FlowLayout contentTypeChipsLayout;

    private Context context;

    String title;

    /**
     * Recreated empty on every setAdapter call and passed to the adapter built there.
     */
    private ArrayList<Integer> listOfCategoriesFiltered;
    /**
     * Content-type ids toggled by the chips from buildLabel; onApplyFilter sends it as
     * contentType.
     */
    private ArrayList<Integer> listOfContentTypeFiltered = new ArrayList<>();
    /**
     * Stays 1 when the intent has no ContextId. A value of 2 makes LoadDataTask keep only the
     * configured testimonial categories, and the value is passed to the adapter and to the next
     * screen.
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

        // If this load throws, contentTypeMasters stays the empty list from its declaration.
        try {
            contentTypeMasters = categoryDAO.getContentTypeMasters();
        } catch (Exception e) {
            e.printStackTrace();
        }

         // A missing title key gives an empty string. The title is reused in the action bar and
         // forwarded to DisplayContentsActivity2.
         title=getIntent().getExtras().getString("title","");

        //setting up the actionbar
        CustomActionBar.initActionBar(this, title+" (" + UtilDeclarations.getApplicationVersion(this) + ")");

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
        // The adapter must exist before loadData starts, because onPostExecute notifies it after
        // filling categoryMasters.
        setAdapter();
        loadData();

        tvCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the adapter's filters, then replaces the adapter with a fresh one holding
                // a new empty selection list; the screen stays open and nothing is broadcast.
                mAdapter.removeFilres();
                setAdapter();
                Toast.makeText(context,"Filters removed",Toast.LENGTH_LONG).show();
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned list is ignored. The local ClearFilers broadcast tells registered
                // receivers to drop their filters, and the screen closes without setting a result.
                mAdapter.onCategoryFilterCheck();
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ClearFilers"));
                finish();
            }
        });

        tvApplyFilter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each value is the text placed inside IN (...); the loop below turns each key
                // into one sub-query.
                HashMap<Integer,String> mHashMap = mAdapter.onCategoryselectedItems();

                // Used only for the FilterCount extra, where a null list counts as zero.
                ArrayList<Integer> arrayList = mAdapter.onCategoryFilterCheck();
                if (mHashMap != null && mHashMap.size() > 0) {
                    int count = 0;
                    StringBuilder categoryIds = new StringBuilder();

                    // Nested sub-queries: content must match every selected category group
                    for (Integer i : mHashMap.keySet()) {
                        categoryIds.append("(select ContentId FROM ContentCategoryMapping where CategoryId IN (");

                        categoryIds.append(mHashMap.get(i));

                        categoryIds.append(")");

                        // From the second key on, this closes the sub-query just opened, so each
                        // later group becomes one more AND ContentId IN condition of the outermost
                        // sub-query.
                        if (count != 0) {
                            categoryIds.append(")");
                        }

                        // No AND follows the last key. HashMap key order is unspecified, but it
                        // does not change which contents match, since the conditions are ANDed.
                        if (count < mHashMap.size() - 1) {
                            categoryIds.append(" AND ContentId IN ");
                        }

                        count++;
                    }

                   // Closes the outermost sub-query. Keys mapped to "1,2" and "5" give (select
                   // ContentId FROM ContentCategoryMapping where CategoryId IN (1,2) AND ContentId
                   // IN (select ContentId FROM ContentCategoryMapping where CategoryId IN (5))).
                   categoryIds.append(")");

                        Intent intent = new Intent(FilterActivity2.this, DisplayContentsActivity2.class);
                        intent.putExtra("ContextId", contextId);
                        intent.putExtra("title",title);
                        intent.putExtra("categories", categoryIds.toString());

                        // Content types are not sent from this button; contentType is the empty
                        // string here.
                        intent.putExtra("contentType", "");
                        intent.putExtra("FilterCount", arrayList != null ? arrayList.size() : 0);

                        startActivity(intent);
                        // Finishing takes this screen off the back stack, so Back from the
                        // contents screen does not return to it.
                        finish();
                } else {
                    // An empty selection keeps the screen open and starts nothing.
                    Toast.makeText(activity, "Nothing you have selected", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onApplyFilter(ArrayList<Integer> listOfCategoriesFiltered) {
        Intent intent = new Intent();
        intent.putExtra("categories", com.renrinex.pmc.promotions.utils.UtilDeclarations.toInList(listOfCategoriesFiltered));
        intent.putExtra("contentType", this.listOfContentTypeFiltered != null ? com.renrinex.pmc.promotions.utils.UtilDeclarations.toInList(this.listOfContentTypeFiltered) : "");

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * If this throws, the stack trace is printed and mAdapter keeps its previous value.
     */
    private void setAdapter() {
        try {
            listOfCategoriesFiltered = new ArrayList<>();
            mAdapter = new CategoryFilterDialogAdapter(activity, categoryMasters, listOfCategoriesFiltered, contextId);
            recyclerView.setAdapter(mAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, and the item is still passed to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            FilterActivity2.this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the empty view when the adapter has no rows, for example after contextId 2 filtering
     * removes every category.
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
        // AsyncTask then calls onCancelled instead of onPostExecute for it.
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
            // Starts empty, so a failed query still returns an empty list and the empty view is
            // shown.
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
                    if (contextId == 2)
                    {
                        // Keep only the categories configured for testimonials
                        List<String> testimonialCategories = Arrays.asList(GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getItemValue("TESTIMONIALFILTERID")).split(","));
                       // Ids are compared as strings against the comma-split configured value. A
                       // value of "3,7" keeps categories 3 and 7 and drops the rest, and a space
                       // after a comma would keep that id from matching.
                       for (Iterator<CategoryMaster> iter = result.iterator(); iter.hasNext();) {
                            CategoryMaster x = iter.next();
                            if (!testimonialCategories.contains("" + x.getCategoryId())) {
                                iter.remove();
                            }
                        }
                    }
                } catch (Exception e) {
                    // If reading the configured value throws, the list is shown unfiltered.
                    e.printStackTrace();
                }
                progress.setVisibility(View.GONE);
                // Copies into the list the adapter reads, then clears result; categoryMasters
                // keeps its own references to the items.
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
        // Existing chips are removed first so that repeated calls do not duplicate them.
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }

        for (ContentTypeMaster cm : words) {
            flowLayout.addView(buildLabel(cm.getContentTypeName(), cm.getContentTypeId()));
        }
    }

    /**
     * Creates one chip whose tag holds the content-type id as an Integer; each click toggles that
     * id in listOfContentTypeFiltered and restyles the chip to match.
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
