/*
 * Lets the user pick categories from a list and content types from tappable chips, then returns
 * the choice to the caller as an activity result. onCreate reads the content types synchronously,
 * builds the chips and an adapter over an empty category list, and then starts a background task.
 * The task fills that same list in place and refreshes the view. The apply button and
 * onApplyFilter return RESULT_OK with "categories" and "contentType" strings built by
 * UtilDeclarations.toInList, but only the apply button first requires at least one selection.
 * Close returns RESULT_CANCELED, and the clear-filter menu item returns RESULT_OK with both
 * strings empty.
 */
package com.renrinex.pmc.promotions.activity;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.adapters.CategoryFilterDialogAdapter;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.interfaces.OnApplyFilter;
import com.renrinex.pmc.promotions.models.CategoryMaster;
import com.renrinex.pmc.promotions.models.ContentTypeMaster;
import com.renrinex.pmc.promotions.utils.FlowLayout;
import com.renrinex.pmc.promotions.utils.UtilDeclarations;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends AppCompatActivity implements OnApplyFilter {
    private Activity activity;
    private Context context;
    private LinearLayoutManager llm;
    private RecyclerView recyclerView;
    private CategoryFilterDialogAdapter mAdapter;
    /**
     * The adapter keeps this same list object, so the loader must change its contents rather than
     * assign a new list.
     */
    private List<CategoryMaster> categoryMasters = new ArrayList<>();
    private LoadDataTask mTask;
    private TextView nodataview,tvCloseDialog,tvApplyFilter;
    private ProgressBar progress;
    private CategoryDAO categoryDAO;
    /**
     * Passed to the adapter; the apply button reads the checked ids through
     * mAdapter.onCategoryFilterCheck() instead.
     */
    private ArrayList<Integer> listOfCategoriesFiltered;
    private FlowLayout contentTypeChipsLayout;
    private List<ContentTypeMaster> contentTypeMasters = new ArrayList<>();
    /**
     * Each chip tap adds its id here or removes it, so an id appears at most once.
     */
    private ArrayList<Integer> listOfContentTypeFiltered=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_of_categories);
        activity = this;
        context = this;
        categoryDAO = new CategoryDAO(activity);
        try {
            // If this throws, contentTypeMasters stays the empty list set in its declaration and
            // no chips are built.
            contentTypeMasters = categoryDAO.getContentTypeMasters();
        }catch (Exception e){e.printStackTrace();}
        contentTypeChipsLayout = (FlowLayout) findViewById(R.id.contentTypeChipsLayout);
        llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list_of_categories);
        tvCloseDialog =(TextView) findViewById(R.id.close);
        tvApplyFilter = (TextView) findViewById(R.id.tv_apply_filter);
        recyclerView.setLayoutManager(llm);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        nodataview = (TextView) findViewById(R.id.txtEmptyView);

        progress = (ProgressBar) findViewById(R.id.progress);

        // setAdapter must run before loadData, because the task's onPostExecute calls methods on
        // mAdapter.
        setAdapter();
        loadData();
        tvCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // Cancelling sends back an intent with no extras.
                setResult(Activity.RESULT_CANCELED, i);
                finish();
            }
        });
        tvApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Integer> listofCategoryID = mAdapter.onCategoryFilterCheck();
                Log.e("Apply Filter: ", listofCategoryID.toString());

                // One non-empty selection is enough. For example, categories [3, 7] with no
                // content type chosen returns categories "(3, 7)" and contentType "".
                if ((listofCategoryID.size() > 0)||(listOfContentTypeFiltered.size()>0)) {
                    String categories=UtilDeclarations.toInList(listofCategoryID);
                    String contentTypes=UtilDeclarations.toInList(listOfContentTypeFiltered);
                    Intent intent = new Intent();
                    intent.putExtra("categories", categories);
                    intent.putExtra("contentType", contentTypes);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }else {
                    // With nothing selected, no result is set and the activity stays open.
                    Toast.makeText(activity, "Nothing you have selected", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    @Override
    public void onApplyFilter(ArrayList<Integer> listofCategoryID) {
        Intent intent = new Intent();
        // Same form as the apply button: "(3, 7)", or "" when nothing is chosen.
        intent.putExtra("categories", UtilDeclarations.toInList(listofCategoryID));
        intent.putExtra("contentType", listOfContentTypeFiltered!=null ? UtilDeclarations.toInList(listOfContentTypeFiltered) : "");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void setAdapter() {
        fillAutoSpacingLayout(contentTypeChipsLayout, contentTypeMasters);
        try {
            // Each call gives the adapter a new, empty selection list.
            listOfCategoriesFiltered = new ArrayList<>();
            mAdapter = new CategoryFilterDialogAdapter(activity, categoryMasters, listOfCategoriesFiltered);
            recyclerView.setAdapter(mAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clearfilter, menu);
        MenuItem clearFilter = menu.findItem(R.id.clear_filter);
        // Both strings are returned empty with RESULT_OK, so the caller tells a cleared filter
        // from a cancel by the result code. Returning false leaves the item unconsumed for normal
        // menu handling.
        clearFilter.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent();
                intent.putExtra("categories","");
                intent.putExtra("contentType","");
                setResult(Activity.RESULT_OK, intent);
                finish();
                return false;
            }
        });
        return true;
    }

    private void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
        // The empty-state text replaces the list when the adapter has no items.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            nodataview.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            nodataview.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    private void loadData() {
        // An unfinished earlier load is cancelled so only the newest one fills the list.
        if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED) mTask.cancel(true);
        mTask = (LoadDataTask) new LoadDataTask().execute();
    }

    private class LoadDataTask extends AsyncTask<Void, Void, List<CategoryMaster>> {

        private boolean running = true;

        @Override
        protected List<CategoryMaster> doInBackground(Void... voids) {
            List<CategoryMaster> list = new ArrayList<>();
            try {
                // On an exception the empty list is returned, so the screen shows the empty view
                // and no error.
                list = categoryDAO.getCategorySelection(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<CategoryMaster> list) {
            super.onPostExecute(list);
            if (!running) return;
            // Clearing first makes a reload replace the rows instead of adding to them.
            categoryMasters.clear();

            if (categoryMasters != null && categoryMasters.size() > 0) {
                categoryMasters.remove(categoryMasters.size() - 1);
                mAdapter.notifyItemRemoved(categoryMasters.size());
            }
            // The spinner is hidden whether or not any categories came back.
            progress.setVisibility(View.GONE);
            categoryMasters.addAll(list);
            refreshAdapter();
            // The rows have already been copied into categoryMasters, so clearing the returned
            // list leaves the adapter's data intact.
            list.clear();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            running = false;
        }
    }


    private void fillAutoSpacingLayout(FlowLayout layout, List<ContentTypeMaster> contentTypeMasters) {
        // Existing chips are removed first so a repeated call doesn't add duplicates.
        if(layout.getChildCount()>0){
            layout.removeAllViews();
        }
         for(ContentTypeMaster contentTypeMaster:contentTypeMasters){
            layout.addView(buildLabel(contentTypeMaster.getContentTypeName(),contentTypeMaster.getContentTypeId()));
        }
    }

    private TextView buildLabel(String text,int tag) {
        TextView textView = new TextView(context);
        textView.setText(text);
        // The size is in sp, while the setPadding values below are raw pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        textView.setPadding(15, 15, 12, 12);
        textView.setBackgroundResource(R.drawable.chip_selection);
        // The tag holds the content type id boxed as an Integer, which the click handler reads
        // back.
        textView.setTag(tag);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listOfContentTypeFiltered.contains((Integer) v.getTag())) {
                    // The Integer cast selects remove(Object), which removes by value; an int
                    // argument would remove by index instead.
                    listOfContentTypeFiltered.remove((Integer) v.getTag());
                    ((TextView)v).setTextColor(getResources().getColor(R.color.black));
                    v.setBackgroundResource(R.drawable.chip_bg);
                } else {
                    listOfContentTypeFiltered.add((Integer) v.getTag());
                    ((TextView)v).setTextColor(getResources().getColor(R.color.white));
                    // A chip starts with the chip_selection background, and after its first tap it
                    // switches between chip_selected_bg with white text and chip_bg with black
                    // text.
                    v.setBackgroundResource(R.drawable.chip_selected_bg);
                }
                Log.e("ContentTypes",listOfContentTypeFiltered.toString());
            }
        });
        return textView;
    }
}
