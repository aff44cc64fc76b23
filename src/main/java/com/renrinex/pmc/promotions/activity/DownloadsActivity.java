/*
 * Lists the downloaded contents for one context id, with search filtering and a reload after each
 * deletion. onCreate sets up the toolbar, reads an optional "ContextId" extra and creates one
 * MediaPlayer and one DAO. It sets the adapter over downloadsList before starting the first load.
 * LoadDataTask refills that same list in place, and refreshAdapter switches between the list and
 * the empty message. Search text goes to the adapter's filter, and the shared MediaPlayer is
 * stopped on pause and released on destroy.
 */
package com.renrinex.pmc.promotions.activity;

import android.app.SearchManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.adapters.DownloadedContentViewAdapter;
import com.renrinex.pmc.promotions.common.Queries;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.interfaces.OnVideoDelete;
import com.renrinex.pmc.promotions.models.ContentMaster;

import java.util.ArrayList;
import java.util.List;

public class DownloadsActivity extends AppCompatActivity implements OnVideoDelete, SearchView.OnQueryTextListener {

    private SearchView searchView;
    private MenuItem searchMenuItem;
    private RecyclerView rvDownloads;
    private LinearLayoutManager llm;
    /**
     * Given to the adapter once and later only cleared and refilled, never reassigned.
     */
    private List<ContentMaster> downloadsList;
    private DownloadedContentViewAdapter contentViewAdapter;
    private TextView noDownloadsAvailable;
    private Context context;
    private MediaPlayer mediaplayer;
    private CategoryDAO categoryDAO;
    private LoadDataTask mTask;
    /**
     * Used when the intent has no "ContextId" extra.
     */
    private int contextId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        // The list must exist before setAdapter passes it to the adapter.
        downloadsList = new ArrayList<>();
        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Downloads");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (getIntent().hasExtra("ContextId")) {
            contextId = getIntent().getExtras().getInt("ContextId");
        }
        mediaplayer = new MediaPlayer();
        categoryDAO = new CategoryDAO(context);
        init();
        // The adapter has to exist before loadData, because onPostExecute calls refreshAdapter on
        // it.
        setAdapter();
        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {
        llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvDownloads = (RecyclerView) findViewById(R.id.rv_list_of_downloads);
        rvDownloads.setLayoutManager(llm);
        rvDownloads.setNestedScrollingEnabled(false);
        rvDownloads.setHasFixedSize(false);
        noDownloadsAvailable = (TextView) findViewById(R.id.txtNoDownloadsView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.search);
        searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        searchView = (SearchView) searchMenuItem.getActionView();
        // Links the SearchView to this activity's searchable configuration.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // TextUtils.isEmpty is true for both null and "", so the filter always gets a non-null
        // string, and an empty one shows everything.
        if (!TextUtils.isEmpty(query)) {
            contentViewAdapter.getFilter().filter(query);
        } else {
            contentViewAdapter.getFilter().filter("");
        }

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; filtering already happens as
        // the text changes.
        return false;
    }

    private void setAdapter() {
        try {
            contentViewAdapter = new DownloadedContentViewAdapter(context, downloadsList, this, mediaplayer);
            rvDownloads.setAdapter(contentViewAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshAdapter() {
        contentViewAdapter.notifyDataSetChanged();
        // The empty message shows when the adapter has no items, for example after a load that
        // found no downloads.
        if (contentViewAdapter != null && contentViewAdapter.getItemCount() > 0) {
            noDownloadsAvailable.setVisibility(View.GONE);
            rvDownloads.setVisibility(View.VISIBLE);
        } else {
            noDownloadsAvailable.setVisibility(View.VISIBLE);
            rvDownloads.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // Cancelling an unfinished earlier task makes it call onCancelled instead of
        // onPostExecute, so only the newest load fills the list.
        if (mTask != null && (mTask.getStatus() != AsyncTask.Status.FINISHED)) {
            mTask.cancel(true);
        }
        mTask = new LoadDataTask();
        mTask.execute();
    }

    @Override
    public void onVideoDelete() {
        // Called after the adapter deletes a video, so the list is reloaded from the database.
        loadData();
    }

    private class LoadDataTask extends AsyncTask<Void, Void, List<ContentMaster>> {
        private boolean running = true;

        @Override
        protected List<ContentMaster> doInBackground(final Void... params) {
            ArrayList<ContentMaster> contentMasterArrayList = new ArrayList<ContentMaster>();
            try {
                // Passes content type 0 with the current context id to the downloaded-contents
                // query.
                contentMasterArrayList = categoryDAO.getAllDownloadsContents(Queries.getInstance().getDownloadedContents(0, contextId));
            } catch (Exception e) {
                e.printStackTrace();
                // A null result tells onPostExecute that loading failed.
                return null;
            }
            return contentMasterArrayList;
        }

        @Override
        protected void onPostExecute(List<ContentMaster> contentMasterArrayList) {
            super.onPostExecute(contentMasterArrayList);
            // running turns false once the task is cancelled.
            if (running) {
                if (contentMasterArrayList == null) {
                    // On failure, the current list stays as it was and only a toast is shown.
                    Toast.makeText(context, "Unable to load downloads", Toast.LENGTH_SHORT).show();
                    return;
                }
                downloadsList.clear();
                if (downloadsList != null && downloadsList.size() > 0) {
                    downloadsList.remove(downloadsList.size() - 1);
                    contentViewAdapter.notifyItemRemoved(downloadsList.size());
                }
                // Copies the new rows into the shared list, and refreshAdapter then notifies the
                // adapter of the change.
                downloadsList.addAll(contentMasterArrayList);
                refreshAdapter();
                // Clears the task's own list only after its items were copied into downloadsList.
                contentMasterArrayList.clear();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            running = false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("onDetachedFromWindow", "DA-activity dying");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is stopped and reset only while it plays, so a paused screen makes no sound.
        if (mediaplayer.isPlaying()) {
            mediaplayer.stop();
            mediaplayer.reset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MediaPlayer cannot be used after release, so this runs only when the activity ends.
        mediaplayer.release();
    }
}
