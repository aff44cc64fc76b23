/*
 * Shows a list of promotion contents in a RecyclerView, loaded off the main thread by LoadDataTask
 * from CategoryDAO and narrowed by the content ids and types returned from FilterActivity. Loads
 * start in onCreate and again in onResume, except right after a filter result, where
 * onActivityResult sets isFiltered so the resumed activity keeps the filtered load. Sorting and
 * refreshing reorder the list the adapter holds, and the item with content id 277 is moved to the
 * top after each load or sort. One shared MediaPlayer, passed to the adapter, plays audio on
 * request, stops on pause and is released on destroy.
 */
package com.renrinex.pmc.promotions.activity;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.adapters.ContentViewAdapter;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.interfaces.OnAudioActionPerformed;
import com.renrinex.pmc.promotions.models.ContentMaster;
import com.renrinex.pmc.promotions.models.FilterCriteria;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MainActivity extends AppCompatActivity implements OnAudioActionPerformed,
        SearchView.OnQueryTextListener, Filterable {

    private Context context;
    /**
     * Reused by every loadData call; its ids and types are overwritten before each task starts,
     * and onCreate and onResume pass null for both.
     */
    private FilterCriteria criteria;
    /**
     * Backing list of the first adapter; onPostExecute clears and refills this same object so the
     * adapter sees the new rows without being recreated.
     */
    private List<ContentMaster> contentMasterList;
    /**
     * Holds the list shown after a sort; it is replaced by the sort dialog before each sort.
     */
    private List<ContentMaster> sortedContentMasterList;
    private CategoryDAO categoryDAO;
    /**
     * The most recent load; loadData cancels it if it is still unfinished before starting another.
     */
    private LoadDataTask mTask;
    private RecyclerView rvPromotions;
    private ContentViewAdapter contentViewAdapter;
    private LinearLayoutManager llm;
    private LinearLayout llActions;

    private LinearLayout llSort;
    private LinearLayout llReports;
    private LinearLayout llDownloads;
    private LinearLayout llFilter;
    private MenuItem searchMenuItem;
    private SearchView searchView;
    private MediaPlayer mediaplayer;
    private TextView noPromotionsAvailable;

    private ArrayList<Integer> filteredCategories;
    /**
     * Set by onActivityResult, which runs before onResume when FilterActivity returns, so onResume
     * skips its unfiltered reload once and then clears the flag.
     */
    private boolean isFiltered = false;
    public static final int REQUEST_CODE = 1;

    //For Runtime permissions
    String[] reqPerms = new String[]{Manifest.permission.MEDIA_CONTENT_CONTROL};
    /**
     * Request code for the runtime permission prompt raised by checkPermissions.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 7;
    /**
     * Sort labels; the index of the chosen label picks the comparator in showSortingOrder, so
     * their order must match the switch cases.
     */
    private CharSequence[] items = {"Name(A-Z)", "Name(Z-A)", "New Content", "Older Content"};

    /**
     * Context id passed to every CategoryDAO query made by LoadDataTask.
     */
    private int contextId = 1;

    /**
     * Views and the adapter must exist before loadData, because onPostExecute fills
     * contentMasterList and refreshes contentViewAdapter. The permission check runs only on API 23
     * and above, where permissions are granted at run time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_promotions);
        filteredCategories = new ArrayList<>();
        sortedContentMasterList= new ArrayList<>();
        context = this;
        mediaplayer = new MediaPlayer();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            checkPermissions(reqPerms);
        categoryDAO = new CategoryDAO(context);
        criteria = new FilterCriteria();
        init();
        setAdapter();
        loadData(null, null);
        // This registration is paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(testCompleationReceiver,
                new IntentFilter("TestStatus"));

    }
    /**
     * The toolbar's up arrow closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Binds the action buttons: sort opens a dialog, filter starts FilterActivity for a result,
     * and downloads and reports open their own screens. It also sets up the vertical list and the
     * empty-list text that refreshAdapter toggles.
     */
    private void init() {
        llActions = findViewById(R.id.actions);
        llSort = findViewById(R.id.ll_sort);
        llDownloads = findViewById(R.id.ll_downloads);
        llReports = findViewById(R.id.ll_reports);
        llFilter = findViewById(R.id.ll_filter);

        llSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Show sort options
                showSortingOrder();
            }
        });
        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //filter options available
                showFilterOptions();
            }
        });
        llDownloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DownloadsActivity.class);
                startActivity(intent);
            }
        });
        llReports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TestReportsActivity.class);
                startActivity(intent);
            }
        });
        llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        rvPromotions = findViewById(R.id.rv_list_of_promotions);
        rvPromotions.setLayoutManager(llm);
        rvPromotions.setNestedScrollingEnabled(false);
        rvPromotions.setHasFixedSize(false);
        noPromotionsAvailable = findViewById(R.id.txtEmptyView);
    }

    /**
     * Wires the search action view to this activity's query callbacks, using the searchable info
     * of this activity's component.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Get the SearchView and set the searchable configuration
        getMenuInflater().inflate(R.menu.menu_main, menu);
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.search);
        searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(this);
        return true;
    }

    /**
     * Returning false leaves submission to the SearchView's default handling; the list is already
     * filtered as the text changes.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Each text change filters the adapter; empty or null text is passed as an empty string, so
     * the filter always gets a non-null query.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        // Pass the query to the adapter's filter
        if (!TextUtils.isEmpty(query)) {
            contentViewAdapter.getFilter().filter(query);
        } else {
            contentViewAdapter.getFilter().filter("");
        }
        return true;
    }

    @Override
    public Filter getFilter() {
        return null;
    }


    /**
     * Function to check if required permissions are granted to application
     */
    public boolean checkPermissions(String[] permissions) {
        // Collects only the permissions not yet granted and asks for them in one prompt; it
        // returns true only when none are missing, so an empty input array also returns true.
        Log.i("SplshScreen", "--Runtime permissions checking---");
        List<String> list = new ArrayList<String>();

        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), p) != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        if (!list.isEmpty()) {
            ActivityCompat.requestPermissions(this, list.toArray(new String[list.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        } else {
            Log.i("SplshScreen", "--Runtime permissions completed---");
            return true;
        }
    }

    /**
     * Creates the adapter over an empty list that LoadDataTask later fills in place.
     */
    private void setAdapter() {
        try {
            contentMasterList = new ArrayList<>();
            contentViewAdapter = new ContentViewAdapter(context, contentMasterList, this, mediaplayer);
            rvPromotions.setAdapter(contentViewAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the first item with content id 277 to index 0, then sets a new adapter over the sorted
     * list and refreshes the empty view. For example, ids [5, 277, 9] become [277, 5, 9]; only the
     * first match moves because the loop breaks after it.
     */
    private void setSortedAdapter() {
        try {
            for(int i =0; i<sortedContentMasterList.size(); i++){
                if((sortedContentMasterList.get(i).getContentId()) == 277){
                    ContentMaster scm = sortedContentMasterList.get(i);
                    sortedContentMasterList.remove(i);
                    sortedContentMasterList.add(0,scm);
                    break;
                }
            }
            contentViewAdapter = new ContentViewAdapter(context, sortedContentMasterList, this, mediaplayer);
            rvPromotions.setAdapter(contentViewAdapter);
            refreshAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each choice sorts the list in place and rebuilds the adapter. Cases 0 and 1 order by name
     * ascending and descending; case 2 puts the latest active start date first and case 3 the
     * earliest. No item is preselected (-1), and the dialog closes after each choice.
     */
    private void showSortingOrder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sort by");

        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This shares the list object rather than copying it, so the loaded list itself is
                // sorted.
                sortedContentMasterList = contentMasterList;
                switch (which) {
                    case 0:
                        Collections.sort(sortedContentMasterList, new Comparator<ContentMaster>() {
                            @Override
                            public int compare(ContentMaster contentMaster, ContentMaster contentMaster2) {
                                return contentMaster.getContentName().compareTo(contentMaster2.getContentName());
                            }
                        });
                        break;
                    case 1:
                        Collections.sort(sortedContentMasterList, new Comparator<ContentMaster>() {
                            @Override
                            public int compare(ContentMaster contentMaster, ContentMaster contentMaster2) {
                                return (contentMaster2.getContentName()).compareTo(contentMaster.getContentName());
                            }
                        });
                        break;
                    case 2:
                        Collections.sort(sortedContentMasterList, new Comparator<ContentMaster>() {
                            @Override
                            public int compare(ContentMaster contentMaster, ContentMaster contentMaster2) {
                                return (contentMaster2.getActiveStartDate()).compareTo(contentMaster.getActiveStartDate());
                            }
                        });
                        break;
                    case 3:
                        Collections.sort(sortedContentMasterList, new Comparator<ContentMaster>() {
                            @Override
                            public int compare(ContentMaster contentMaster, ContentMaster contentMaster2) {
                                return (contentMaster.getActiveStartDate()).compareTo(contentMaster2.getActiveStartDate());
                            }
                        });
                        break;

                }
                setSortedAdapter();
                dialog.dismiss(); // dismiss the alertbox after chose option

            }

        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The result comes back through onActivityResult with REQUEST_CODE.
     */
    private void showFilterOptions() {
        startActivityForResult(new Intent(this, FilterActivity.class), REQUEST_CODE);
    }

    /**
     * Action 1 restarts playback from the given source; any other action stops and resets a
     * playing player. The source is uri when only uri is set and aUrl when only aUrl is set; if
     * both or neither are set, no source is set, prepareAsync throws, and the catch resets the
     * player. Playback starts in the prepared callback.
     */
    @Override
    public void onAudioActionPerformed(int action, String uri, String aUrl) {
        try {
            mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (action == 1) {
                if (mediaplayer.isPlaying()) {
                    mediaplayer.stop();
                }
                // Reset returns the player to its idle state so a new data source can be set,
                // whether or not it was playing.
                mediaplayer.reset();
                if ((TextUtils.isEmpty(aUrl)) && (!TextUtils.isEmpty(uri)))
                    mediaplayer.setDataSource(uri);
                else if (TextUtils.isEmpty(uri) && !TextUtils.isEmpty(aUrl))
                    mediaplayer.setDataSource(aUrl);
                mediaplayer.prepareAsync();
                mediaplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                    }
                });
            } else {
                if (mediaplayer.isPlaying()) {
                    mediaplayer.stop();
                    mediaplayer.reset();
                }
            }
        } catch (Exception e) {
            mediaplayer.reset();
            e.printStackTrace();
        }
    }

    /**
     * Audio stops when the screen leaves the foreground; reset lets the same player be reused
     * after resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaplayer.isPlaying()) {
            mediaplayer.stop();
            mediaplayer.reset();
        }
    }

    /**
     * The receiver is removed and the player freed here; the player cannot be used after release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(testCompleationReceiver);
        mediaplayer.release();
    }

    /**
     * Moves the item with content id 277 to the front of contentMasterList, notifies the adapter,
     * and shows either the list or the empty text depending on the adapter's item count.
     */
    private void refreshAdapter() {
        if (contentMasterList != null && contentMasterList.size() > 0) {
            for(int i =0; i<contentMasterList.size(); i++){
                if((contentMasterList.get(i).getContentId()) == 277){
                    ContentMaster scm = contentMasterList.get(i);
                    contentMasterList.remove(i);
                    contentMasterList.add(0,scm);
                    break;
                }
            }
        }
        contentViewAdapter.notifyDataSetChanged();

        if (contentViewAdapter != null && contentViewAdapter.getItemCount() > 0) {
            noPromotionsAvailable.setVisibility(View.GONE);
            rvPromotions.setVisibility(View.VISIBLE);
        } else {
            noPromotionsAvailable.setVisibility(View.VISIBLE);
            rvPromotions.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the DAO query on a background thread and hands the rows to the main thread. A null
     * result means the query threw; in that case a toast is shown and the current list is left as
     * it is.
     */
    private class LoadDataTask extends AsyncTask<FilterCriteria, Void, List<ContentMaster>> {
        /**
         * Cleared in onCancelled so a cancelled task never applies its rows.
         */
        private boolean running = true;

        @Override
        protected List<ContentMaster> doInBackground(FilterCriteria... params) {
            List<ContentMaster> dataList = new ArrayList<>();
            try {
                dataList = categoryDAO.getAllPromotionContents(params[0].getContentIds(),
                        params[0].getContentTypes(), contextId, false);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return dataList;
        }

        @Override
        protected void onPostExecute(List<ContentMaster> data) {
            super.onPostExecute(data);
            if (running) {
                if (data == null) {
                    Toast.makeText(context, "Unable to load promotions", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The list is cleared and refilled in place so the adapter, which holds this same
                // object, shows the new rows.
                contentMasterList.clear();
                if (contentMasterList != null && contentMasterList.size() > 0) {
                    contentMasterList.remove(contentMasterList.size() - 1);
                    contentViewAdapter.notifyItemRemoved(contentMasterList.size());
                }
                contentMasterList.addAll(data);
                refreshAdapter();
                // The rows have been copied into contentMasterList, so the returned list is
                // emptied.
                data.clear();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            running = false;
        }
    }

    /**
     * Starts a new load, first cancelling any unfinished one so an older result cannot replace a
     * newer one.
     */
    private void loadData(String contentIds, String contentTypes) {

        if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED) {
            mTask.cancel(true);
        }
        criteria.setContentIds(contentIds);
        criteria.setContentTypes(contentTypes);
        mTask = new LoadDataTask();
        mTask.execute(criteria);
    }

    /**
     * isFiltered is set for every result, even a cancelled one, so the next onResume skips its
     * reload; only RESULT_OK reloads, with the chosen categories and content type.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        isFiltered = true;
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                loadData(data.getStringExtra("categories"), data.getStringExtra("contentType"));

            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(context, "No filters applied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.e("Back", "Pressed");

    }

    /**
     * Reloads everything unfiltered on each return to this screen, except once after a filter
     * result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFiltered)
            loadData(null, null);
        else
            isFiltered = false;
    }
    @Override
    public void onDetachedFromWindow () {
        super.onDetachedFromWindow();

        Log.e("onDetachedFromWindow", "MA-activity dying");

    }

    /**
     * Listens for the local TestStatus broadcast that SampleTestActivity sends when a quiz
     * finishes.
     */
    private BroadcastReceiver testCompleationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

}
