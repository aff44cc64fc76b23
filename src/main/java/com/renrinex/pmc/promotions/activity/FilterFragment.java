/*
 * Lets the user pick categories and content types, then returns the choice to the host activity as
 * an activity result and finishes it. Content types are read synchronously when the fragment is
 * created and drawn as toggleable chip labels. Categories are loaded by a background task into the
 * list the RecyclerView adapter already holds, and the adapter is then refreshed. The apply
 * button, the close button and the onApplyFilter callback each end the host activity. Apply and
 * onApplyFilter put the selections in the "categories" and "contentType" extras.
 */
package com.renrinex.pmc.promotions.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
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

public class FilterFragment extends Fragment implements OnApplyFilter {

    private Activity activity;
    private Context context;
    private View rootView;
    private LinearLayoutManager llm;
    private RecyclerView recyclerView;
    private CategoryFilterDialogAdapter mAdapter;
    private LoadDataTask mTask;
    private CategoryDAO categoryDAO;
    /**
     * Shared with the adapter by reference: the load task fills this same instance, so the adapter
     * sees new rows after a notify call without being rebuilt.
     */
    private List<CategoryMaster> categoryMasters = new ArrayList<>();
    private List<ContentTypeMaster> contentTypeMasters=new ArrayList<>();
    private ArrayList<Integer> listOfCategoriesFiltered;
    /**
     * Holds the ids of the chips currently toggled on; it only changes through chip clicks in
     * buildLabel.
     */
    private ArrayList<Integer> listOfContentTypeFiltered = new ArrayList<>();
    private ProgressBar progress;
    private TextView nodataview,tvCloseDialog,tvApplyFilter;
    private FlowLayout contentTypeChipsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        context = getActivity().getApplicationContext();
        categoryDAO = new CategoryDAO(activity);
        // If the DAO throws, the exception is only printed and contentTypeMasters stays the empty
        // list, so no chips are drawn.
        try {
            contentTypeMasters=categoryDAO.getContentTypeMasters();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so a second onCreateView call returns the same
        // view without re-running init, setAdapter or loadData.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.list_of_categories, container, false);
            init();
            setAdapter();
            loadData();
        }
        return rootView;
    }

    private void init() {
        contentTypeChipsLayout=rootView.findViewById(R.id.contentTypeChipsLayout);
        llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = rootView.findViewById(R.id.rv_list_of_categories);
        tvCloseDialog=rootView.findViewById(R.id.close);
        tvApplyFilter=rootView.findViewById(R.id.tv_apply_filter);
        recyclerView.setLayoutManager(llm);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        nodataview = rootView.findViewById(R.id.txtEmptyView);
        progress = rootView.findViewById(R.id.progress);

        // Close returns RESULT_CANCELED with an empty intent, so the host receives no filter
        // extras.
        tvCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 Intent intent=new Intent();
                getActivity().setResult(Activity.RESULT_CANCELED,intent);
                getActivity().finish();
            }
        });

        tvApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local shadows the field; the selection is read fresh from the adapter on
                // each click.
                ArrayList<Integer> listOfCategoriesFiltered = mAdapter.onCategoryFilterCheck();
                Log.e("Apply Filter: ", listOfCategoriesFiltered.toString());
                // Returns only if at least one category or one content type is chosen; with both
                // empty it shows a toast and the activity stays open.
                if(listOfCategoriesFiltered.size()>0 || listOfContentTypeFiltered.size()>0){
                    String categories=UtilDeclarations.toInList(listOfCategoriesFiltered);

                    String contentTypes=UtilDeclarations.toInList(listOfContentTypeFiltered);

                    Intent intent=new Intent();
                    intent.putExtra("categories",categories);
                    intent.putExtra("contentType",contentTypes);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();
                }
                else
                    Toast.makeText(activity, "Nothing you have selected", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Unlike the apply button, this callback returns RESULT_OK even when the category list is
     * empty.
     */
    @Override
    public void onApplyFilter(ArrayList<Integer> listOfCategoriesFiltered) {
        Intent intent=new Intent();
        // This path sends the lists in the same parenthesised form used by the apply button,
        // for example "(2, 5)", or "" for an empty list.
        intent.putExtra("categories",UtilDeclarations.toInList(listOfCategoriesFiltered));
        intent.putExtra("contentType",listOfContentTypeFiltered!=null ? UtilDeclarations.toInList(listOfContentTypeFiltered) : "");
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }


    /**
     * On failure in the DAO, the caught exception leaves mCategoriesList as the empty list, which
     * then shows the empty-data view.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, List<CategoryMaster>> {
        /**
         * Set to false by onCancelled so a cancelled task does not touch the views or the shared
         * list.
         */
        private boolean running=true;

        @Override
        protected List<CategoryMaster> doInBackground(Void... params) {
            ArrayList<CategoryMaster> mCategoriesList = new ArrayList<>();
            try {
                mCategoriesList = categoryDAO.getCategorySelection(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mCategoriesList;
        }

        @Override
        protected void onPostExecute(List<CategoryMaster> data) {
            super.onPostExecute(data);
            // categoryMasters is cleared first, so each completed load replaces the rows rather
            // than appending to earlier results.
            if(running){
                categoryMasters.clear();
                if (categoryMasters != null && categoryMasters.size() > 0) {
                categoryMasters.remove(categoryMasters.size() - 1);
                    mAdapter.notifyItemRemoved(categoryMasters.size());
                }
                progress.setVisibility(View.GONE);
                categoryMasters.addAll(data);
                refreshAdapter();
                // Clearing data after addAll does not affect categoryMasters, because addAll
                // copied the elements into the shared list.
                data.clear();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            running=false;
        }
    }

    /**
     * Order matters: init must have run so that contentTypeChipsLayout and recyclerView are set,
     * and mAdapter must exist before the load task can call refreshAdapter.
     */
    private void setAdapter() {
        fillAutoSpacingLayout(contentTypeChipsLayout,contentTypeMasters);
        try {
            listOfCategoriesFiltered = new ArrayList<>();
            // The adapter receives the same listOfCategoriesFiltered and categoryMasters instances
            // that the fragment keeps.
            mAdapter = new CategoryFilterDialogAdapter(activity, categoryMasters, listOfCategoriesFiltered);
            recyclerView.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
        // With zero rows the RecyclerView is hidden and txtEmptyView is shown; with rows it is the
        // other way round.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            nodataview.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            nodataview.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * An unfinished earlier task is cancelled before a new one starts, so at most one load can
     * deliver results.
     */
    private void loadData() {
        if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED)
            mTask.cancel(true);
        mTask = new LoadDataTask();
        mTask.execute();
    }

    /**
     * Existing chips are removed first, so calling this again rebuilds the chips instead of adding
     * duplicates.
     */
    private void fillAutoSpacingLayout(FlowLayout layout, List<ContentTypeMaster> mStrings){
        if (layout.getChildCount() > 0)
            layout.removeAllViews();

        for (ContentTypeMaster s : mStrings)
            layout.addView(buildLabel(s.getContentTypeName(),s.getContentTypeId()));
    }

    private TextView buildLabel(String string,int contentTypeId) {
        TextView label = new TextView(context);
        label.setText(string);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // These padding values are raw pixels, unlike the text size, which is in sp.
        label.setPadding(15, 15, 12, 12);
        label.setBackgroundResource(R.drawable.chip_selection);
        // The content type id is stored as an Integer tag so that the click listener can find it
        // without the ContentTypeMaster.
        label.setTag(contentTypeId);
        label.setTextColor(getResources().getColor(R.color.black));
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is cast to Integer so that remove(Object) removes the id by value.
                // Removing an id of 3 from the list [3] with remove(int) would try index 3 instead
                // and throw.
                if(listOfContentTypeFiltered.contains((Integer)(view.getTag()))){
                    listOfContentTypeFiltered.remove((Integer)view.getTag());
                    ((TextView)view).setTextColor(getResources().getColor(R.color.black));
                    // Deselecting switches the chip to chip_bg rather than back to its initial
                    // chip_selection background.
                    view.setBackgroundResource(R.drawable.chip_bg);
                }else{
                    listOfContentTypeFiltered.add((Integer)view.getTag());
                    ((TextView)view).setTextColor(getResources().getColor(R.color.white));
                    view.setBackgroundResource(R.drawable.chip_selected_bg);
                }
                Log.e("ContentTypes",listOfContentTypeFiltered.toString());
            }
        });

        return label;
    }
}
