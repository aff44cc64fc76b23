/*
 * Shows promotion contents for one context id in a vertical list. onCreate reads an optional
 * "ContextId" extra, defaulting to 1. init binds the two RecyclerViews and the DAO, then setData
 * gives both lists layout managers and starts LoadDataTask. The task queries the DAO off the main
 * thread and passes the result to a CategoryAdapter on rvItems. rvRelated gets a horizontal layout
 * but no adapter, and audio callbacks do nothing.
 */
package com.renrinex.pmc.promotions.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.adapters.CategoryAdapter;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.interfaces.OnAudioActionPerformed;
import com.renrinex.pmc.promotions.models.ContentMaster;
import com.renrinex.pmc.promotions.models.FilterCriteria;

import java.util.ArrayList;
import java.util.List;

public class ContentCategoryDetailsActivity extends AppCompatActivity implements OnAudioActionPerformed {

    private RecyclerView rvRelated, rvItems;
    private LinearLayoutManager llm, llItems;
    private CategoryAdapter categoryAdapter;
    private ArrayList<ContentMaster> contentMasterList;
    private CategoryDAO categoryDAO;
    private Context context;
    /**
     * Used when the launching intent has no "ContextId" extra.
     */
    private int contextId = 1;
    private LoadDataTask mTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_category_details);
        if (getIntent().hasExtra("ContextId")) {
            contextId = getIntent().getExtras().getInt("ContextId");
        }
        // init must run before setData, which uses the views, and before loadData, which uses
        // categoryDAO.
        init();
        setData();
    }

    private void setData() {
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        llItems = new LinearLayoutManager(this);
        llItems.setOrientation(LinearLayoutManager.VERTICAL);
        rvRelated.setLayoutManager(llm);
        rvRelated.setNestedScrollingEnabled(false);
        rvRelated.setHasFixedSize(false);
        rvItems.setLayoutManager(llItems);
        rvItems.setNestedScrollingEnabled(false);
        rvItems.setHasFixedSize(false);
        // Loads with no content id filter and no type.
        loadData(null, null);
    }


    private void loadData(String id, String type) {
        FilterCriteria filterCriteria = new FilterCriteria();
        filterCriteria.setContentIds(id);
        filterCriteria.setContentTypes(type);
        mTask = new LoadDataTask();
        mTask.execute(filterCriteria);
    }

    private class LoadDataTask extends AsyncTask<FilterCriteria, Void, List<ContentMaster>> {
        private boolean running = true;

        @Override
        protected List<ContentMaster> doInBackground(final FilterCriteria... filterCriterias) {
            ArrayList<ContentMaster> contentMasters = new ArrayList<>();
            try {
                // The type filter is always "(1)". Any exception is printed, and the empty list is
                // returned, so an adapter is still set.
                contentMasters = categoryDAO.getAllPromotionContents(filterCriterias[0].getContentIds(), "(1)", contextId, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return contentMasters;
        }

        @Override
        protected void onPostExecute(List<ContentMaster> categoryList) {
            super.onPostExecute(categoryList);
            // The cast holds because doInBackground always returns an ArrayList.
            contentMasterList = (ArrayList<ContentMaster>) categoryList;
            setAdapter();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            running = false;
        }
    }

    private void setAdapter() {
        try {
            // Built with the application context and a new MediaPlayer each time the data loads.
            categoryAdapter = new CategoryAdapter(context, contentMasterList, this, new MediaPlayer());
            rvItems.setAdapter(categoryAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        rvRelated = findViewById(R.id.rvRelatedItems);
        rvItems = findViewById(R.id.rvContents);
        categoryDAO = new CategoryDAO(this);
        // The application context is stored for the adapter, while the DAO got the activity.
        context = this.getApplicationContext();
    }

    @Override
    public void onAudioActionPerformed(int actionType, String url, String path) {

    }
}
