/*
 * Shows the promotions home screen: a horizontal list of published contents, a horizontal list of
 * recently viewed contents, and a banner pager that advances by itself and has one dot per page.
 * Each onStart calls loadData, which starts two background tasks. LoadDataTask refills the shared
 * contentMasterList in place and picks the banners, then refreshes the list and rebuilds the pager
 * and its timer on the main thread. Filter results from onActivityResult reload through the same
 * path. One MediaPlayer, created in onCreate and released in onDestroy, is handed to both list
 * adapters, and they drive it through onAudioActionPerformed.
 */
package com.renrinex.pmc.promotions.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.adapters.BannersPagerApapter;
import com.renrinex.pmc.promotions.adapters.ContentViewAdapterNew;
import com.renrinex.pmc.promotions.common.Queries;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.interfaces.OnAudioActionPerformed;
import com.renrinex.pmc.promotions.models.ContentMaster;
import com.renrinex.pmc.promotions.models.FilterCriteria;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The adapters call back through OnAudioActionPerformed to play or stop audio, and search text is
 * forwarded to the published list's adapter filter.
 */
public class HomeFragment extends Fragment implements OnAudioActionPerformed, SearchView.OnQueryTextListener, Filterable {
    public static final int REQUEST_CODE = 1;
    /**
     * Set only while a banner schedule is running; setBannersAdapter replaces it and onStop
     * cancels it and clears it to null.
     */
    Timer timer;
    String[] reqPerms = {Manifest.permission.MEDIA_CONTENT_CONTROL};
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 7;
    private Context context;
    private RecyclerView rvRecentlyPublished, rvRecentlyViewd;
    private LinearLayoutManager llm, llmRecent;
    /**
     * Both adapters receive this fragment as their audio callback and the same shared MediaPlayer.
     */
    private ContentViewAdapterNew contentViewAdapter, recentViewdAdapter;
    private CategoryDAO categoryDAO;
    private ImageButton ibHome;
    private LinearLayout llDownloads, llFilter, llSort, llReports;
    private TextView noPromotionsAvailable, tvBanner;
    private SearchView searchView;
    private ViewPager viewPager;
    private LinearLayout llDotsView;
    private MenuItem searchMenuItem;
    private LoadDataTask mTask;
    private ArrayList<Integer> filteredCategories;
    private View rootView;
    private MediaPlayer mediaplayer;
    private boolean isFiltered = false;
    /**
     * A single reused object: loadData overwrites both of its fields before each load and passes
     * this same instance to the task.
     */
    private FilterCriteria criteria;
    private CharSequence[] items = {"Name(A-Z)", "Name(Z-A)", "New Content", "Older Content"};
    /**
     * contentMasterList is the backing list of contentViewAdapter and is cleared and refilled in
     * place. contenBannerstMasterList is filled on the background thread by LoadDataTask and read
     * by the banner pager adapter.
     */
    private ArrayList<ContentMaster> sortedContentMasterList, contentMasterList, contenBannerstMasterList;
    private ImageView[] dots;
    /**
     * One dot per banner page; dots and dotscount are rebuilt together in setDots.
     */
    private int dotscount;
    private LinearLayout llActions;
    BannersPagerApapter viewPagerAdapter;
    /**
     * Index of the page the auto-advance last moved to; it wraps back to 0 after the last page.
     */
    int currentPage = 0;
    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    /**
     * Time between automatic banner page changes, 3000 ms.
     */
    final long PERIOD_MS = 3000;
    /**
     * Chooses which contents the DAO and the recently viewed query return and how banners are
     * picked; it is 1 until onCreate reads it from the arguments.
     */
    private int contextId;

    public HomeFragment() {
        this.contextId = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.filteredCategories = new ArrayList<>();
        this.sortedContentMasterList = new ArrayList<>();
        this.contenBannerstMasterList = new ArrayList<>();
        // The application context outlives the fragment; it is used for the DAO, the adapters, the
        // dots and the toasts.
        this.context = getActivity().getApplicationContext();
        mediaplayer = new MediaPlayer();
        // The arguments bundle must be present. If "ContextId" is missing, getInt gives 0, and
        // then neither banner rule in LoadDataTask matches.
        this.contextId = getArguments().getInt("ContextId");
        this.categoryDAO = new CategoryDAO(context);
        this.criteria = new FilterCriteria();
        // Paired with the unregister in onDestroy, so the receiver lives as long as this fragment
        // instance.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.testCompleationReceiver, new IntentFilter("TestStatus"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView, so later onCreateView calls return it unchanged,
        // and init and setAdapter run once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_display_contents, container, false);
            init();
            setAdapter();
        }
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Requires the host activity to be a DisplayContentsActivity, or the cast throws. Content
        // types are passed as null, and because this runs on every start, returning to the screen
        // reloads both lists.
        loadData(((DisplayContentsActivity) getActivity()).criteria.getContentIds(), null);

    }

    /**
     * Removes earlier dots first, so repeated calls after reloads do not pile up, and adds one
     * inactive dot per page with the first one active. With zero pages the loop does not run and
     * no dot is touched.
     */
    private void setDots() {

        dotscount = viewPagerAdapter.getCount();
        dots = new ImageView[dotscount];
        llDotsView.removeAllViews();

        for (int i = 0; i < dotscount; i++) {
            dots[i] = new ImageView(context);
            dots[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.non_active_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, giving an 8 px gap on each side of every dot.
            params.setMargins(8, 0, 8, 0);

            llDotsView.addView(dots[i], params);
            dots[0].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.active_dot));
        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Every dot is reset before the selected one is lit, so exactly one dot shows as
                // active.
                for (int i = 0; i < dotscount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.non_active_dot));
                }

                dots[position].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.active_dot));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Looks up the views and gives both RecyclerViews horizontal linear layouts. It must run
     * before setAdapter, which uses rvRecentlyPublished.
     */
    private void init() {
        this.llActions = (LinearLayout) rootView.findViewById(R.id.actions);

        this.viewPager = (ViewPager) rootView.findViewById(R.id.vpBanner);
        this.tvBanner = (TextView) rootView.findViewById(R.id.tvBanner);
        this.llDotsView = (LinearLayout) rootView.findViewById(R.id.SliderDots);
        llDownloads = (LinearLayout) rootView.findViewById(R.id.ll_downloads);

        llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        llmRecent = new LinearLayoutManager(context);
        llmRecent.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecentlyPublished = (RecyclerView) rootView.findViewById(R.id.recently_published_promotions);
        rvRecentlyPublished.setLayoutManager(llm);
        rvRecentlyPublished.setNestedScrollingEnabled(false);
        // The size is not fixed because the number of items changes with each load.
        rvRecentlyPublished.setHasFixedSize(false);

        rvRecentlyViewd = (RecyclerView) rootView.findViewById(R.id.recently_viewd_promotions);
        rvRecentlyViewd.setLayoutManager(llmRecent);
        rvRecentlyViewd.setNestedScrollingEnabled(false);
        rvRecentlyViewd.setHasFixedSize(false);

        // shown when there are no promotions to display
        noPromotionsAvailable = (TextView) rootView.findViewById(R.id.txtEmptyView);
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty or null text is passed on as "", so the adapter's filter always receives a
        // non-null query; returning true marks the change as handled.
        if (!TextUtils.isEmpty(newText)) {
            contentViewAdapter.getFilter().filter(newText);
        } else {
            contentViewAdapter.getFilter().filter("");
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to SearchView's default handling.
        return false;
    }

    /**
     * Creates the list that the published adapter wraps. Later loads clear and refill this same
     * object instead of replacing it, so the adapter never needs to be set again.
     */
    private void setAdapter() {
        try {
            contentMasterList = new ArrayList<>();
            contentViewAdapter = new ContentViewAdapterNew(context, contentMasterList, this, mediaplayer);
            rvRecentlyPublished.setAdapter(contentViewAdapter);

        } catch (Exception es) {
            es.printStackTrace();
        }


    }

    /**
     * A new adapter is built on every load around the list that LoadRecentViewdDataTask returns.
     */
    private void setRecentViewedAdapter(ArrayList<ContentMaster> recentlyViewdDataList) {
        try {
            recentViewdAdapter = new ContentViewAdapterNew(context, recentlyViewdDataList, this, mediaplayer);
            rvRecentlyViewd.setAdapter(recentViewdAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setSortedAdapter() {
        try {

            for (int i = 0; i < sortedContentMasterList.size(); i++) {
                if (sortedContentMasterList.get(i).getContentId() == 277) {
                    ContentMaster missionFare = sortedContentMasterList.get(i);
                    sortedContentMasterList.remove(i);
                    sortedContentMasterList.add(0, missionFare);
                    break;
                }
            }

            contentViewAdapter = new ContentViewAdapterNew(context, sortedContentMasterList, this, mediaplayer);
            rvRecentlyPublished.setAdapter(contentViewAdapter);

            refreshAdapter();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void showSortingOrder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Sort by");
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sortedContentMasterList = contentMasterList;
                switch (which) {
                    case 0:
                        Collections.sort(sortedContentMasterList, new Comparator<ContentMaster>() {
                            @Override
                            public int compare(ContentMaster contentMaster, ContentMaster t1) {
                                return contentMaster.getContentName().compareTo(t1.getContentName());

                            }
                        });
                        break;
                    case 1:
                        Collections.sort(sortedContentMasterList, new Comparator<ContentMaster>() {
                            @Override
                            public int compare(ContentMaster contentMaster, ContentMaster t1) {
                                return t1.getContentName().compareTo(contentMaster.getContentName());
                            }
                        });
                        break;
                    case 2:
                        Collections.sort(sortedContentMasterList, new Comparator<ContentMaster>() {
                            @Override
                            public int compare(ContentMaster contentMaster, ContentMaster t1) {
                                return t1.getActiveStartDate().compareTo(contentMaster.getActiveStartDate());
                            }
                        });
                        break;
                    case 3:
                        Collections.sort(sortedContentMasterList, new Comparator<ContentMaster>() {
                            @Override
                            public int compare(ContentMaster contentMaster, ContentMaster t1) {
                                return contentMaster.getActiveStartDate().compareTo(t1.getActiveStartDate());
                            }
                        });
                        break;
                }
                setSortedAdapter();
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Handles only REQUEST_CODE results. RESULT_OK reloads with the "categories" and "contentType"
     * extras, so data must be non-null in that case; other result codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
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
    public void onAudioActionPerformed(int actionCode, String filePath, String filename) {
        try {
            // The stream type is set again before every play or stop action.
            mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (actionCode == 1) {
                // actionCode 1 plays the audio from whichever source is given; any other code stops playback
                if (mediaplayer.isPlaying()) {
                    mediaplayer.stop();
                }
                // reset returns the player to the idle state, the only state in which
                // setDataSource is accepted. If both sources or neither are non-empty, no source
                // is set, and prepareAsync on an idle player throws IllegalStateException, which
                // the catch below handles.
                mediaplayer.reset();
                if (TextUtils.isEmpty(filename) && !TextUtils.isEmpty(filePath)) {
                    mediaplayer.setDataSource(filePath);
                } else if (TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(filename)) {
                    mediaplayer.setDataSource(filename);
                }
                mediaplayer.prepareAsync();
                mediaplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });
            } else {
                // The stop path resets only a player that is playing; otherwise the player is left
                // in whatever state it is in.
                if (mediaplayer.isPlaying()) {
                    mediaplayer.stop();
                    mediaplayer.reset();
                }
            }
        } catch (Exception e) {
            // Puts the player back into the idle state, so the next play action can set a new
            // source.
            mediaplayer.reset();
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the fragment pauses, and the reset lets the next play start from
        // idle.
        if (mediaplayer.isPlaying()) {
            mediaplayer.stop();
            mediaplayer.reset();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // The banner auto-advance is restarted when onStart reloads the data. A load still
        // running is cancelled too, so that it cannot start the auto-advance after the stop.
        if (mTask != null) {
            mTask.cancel(true);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.testCompleationReceiver);
        // After release the player cannot be used, so audio callbacks from the adapters have no
        // effect past this point.
        mediaplayer.release();
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * Rebuilds the pager adapter and its dots from the banner list after each load. An empty list
     * shows tvBanner and hides the pager; otherwise the pager is shown and the auto-advance is
     * started.
     */
    private void setBannersAdapter() {
        viewPagerAdapter = new BannersPagerApapter(context, contenBannerstMasterList);
        viewPager.setAdapter(viewPagerAdapter);
        setDots();
        if (contenBannerstMasterList.size() == 0) {
            tvBanner.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        } else {
            tvBanner.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            // The Handler is created on the main thread (this runs from onPostExecute), so Update
            // is posted back to it, and setCurrentItem never runs on the Timer's thread.
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    // Wraparound example: with 3 pages, currentPage moves 0→1→2, then 2 ≥ 2 sets
                    // it to -1 and the increment gives 0. With a single page it stays at 0.
                    if (currentPage >= viewPagerAdapter.getCount() - 1) {
                        currentPage = -1;
                    }
                    currentPage++;
                    viewPager.setCurrentItem(currentPage, true);
                }
            };
            // Cancels the previous schedule, so reloads do not stack several timers advancing the
            // same pager.
            if(timer!=null) {
                timer.cancel();
            }

            timer = new Timer(); // This will create a new Thread
            timer.schedule(new TimerTask() { // task to be scheduled

                @Override
                public void run() {
                    handler.post(Update);
                }
            }, DELAY_MS, PERIOD_MS);
        }


    }

    /**
     * Moves the first item with content id 277 to the front; for example, ids [10, 277, 5] become
     * [277, 10, 5]. Visibility depends only on the published adapter's count: when it is empty,
     * both lists are hidden and the empty text is shown.
     */
    private void refreshAdapter() {
        if (contentMasterList != null && contentMasterList.size() > 0) {
            for (int i = 0; i < contentMasterList.size(); i++) {
                if (contentMasterList.get(i).getContentId() == 277) {
                    ContentMaster missionFare = contentMasterList.get(i);
                    contentMasterList.remove(i);
                    contentMasterList.add(0, missionFare);
                    break;
                }
            }
        }
        // A full refresh is used because the whole list was replaced and possibly reordered.
        contentViewAdapter.notifyDataSetChanged();
        if (contentViewAdapter != null && contentViewAdapter.getItemCount() > 0) {
            noPromotionsAvailable.setVisibility(View.GONE);
            rvRecentlyPublished.setVisibility(View.VISIBLE);
            rvRecentlyViewd.setVisibility(View.VISIBLE);
        }
        else {
            noPromotionsAvailable.setVisibility(View.VISIBLE);
            rvRecentlyPublished.setVisibility(View.GONE);
            rvRecentlyViewd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    //  Fetching data from database
    private void loadData(String keys, String contenttypes) {
        // Cancelling an unfinished load keeps its result from being applied over the newer one,
        // because AsyncTask calls onCancelled instead of onPostExecute.
        if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED) {
            mTask.cancel(true);
        }
        criteria.setContentIds(keys);
        criteria.setContentTypes(contenttypes);
        mTask = new LoadDataTask();
        // execute runs AsyncTasks one at a time in order, so the recently viewed load starts after
        // this one finishes.
        mTask.execute(criteria);
        new LoadRecentViewdDataTask().execute();
    }

    // Loads the promotion contents and collects the banner contents
    private class LoadDataTask extends AsyncTask<FilterCriteria, Void, List<ContentMaster>> {
        /**
         * Cleared by onCancelled so that a cancelled task's result is dropped.
         */
        private boolean running = true;

        @Override
        protected List<ContentMaster> doInBackground(FilterCriteria... criterias) {
            List<ContentMaster> contentMasters = new ArrayList<>();
            try {
                contentMasters = categoryDAO.getAllPromotionContents(criterias[0].getContentIds(), criterias[0].getContentTypes(), contextId, true);

                // The banner list is cleared and refilled on the background thread; the pager
                // adapter is rebuilt from it only in onPostExecute.
                contenBannerstMasterList.clear();
                for (int i = 0; i < contentMasters.size(); i++) {
                    // Rule for contextId 1: a banner has isBanner equal to "true" (ignoring case)
                    // and content type 4. Rule for contextId 2: any type 4 item among indices 0–4
                    // counts, so types [4,1,4,4,4,4] give banners at 0, 2, 3 and 4. Any other
                    // contextId yields no banners.
                    if (contextId == 1) {
                        if (contentMasters.get(i).getIsBanner() != null && contentMasters.get(i).getIsBanner().equalsIgnoreCase("true") && contentMasters.get(i).getContentType() == 4) {
                            contenBannerstMasterList.add(contentMasters.get(i));
                        }
                    } else if (contextId == 2) {
                        if (contentMasters.get(i).getContentType() == 4 && i < 5) {
                            contenBannerstMasterList.add(contentMasters.get(i));
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A null result tells onPostExecute the load failed; it then shows a toast and
                // leaves the existing list and banners as they were.
                return null;
            }
            return contentMasters;
        }

        @Override
        protected void onPostExecute(List<ContentMaster> result) {
            super.onPostExecute(result);
            if (running) {
                if (result == null) {
                    Toast.makeText(context, "Unable to load promotions", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Clears the same list object the adapter wraps before adding the new results.
                contentMasterList.clear();
                if (contentMasterList != null && contentMasterList.size() > 0) {
                    contentMasterList.remove(contentMasterList.size() - 1);
                    contentViewAdapter.notifyItemRemoved(contentMasterList.size());
                }
                contentMasterList.addAll(result);
                refreshAdapter();

                setBannersAdapter();
                // addAll has already copied the elements into contentMasterList, so clearing the
                // result does not change what is displayed.
                result.clear();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            running = false;
        }
    }

    /**
     * Loads the recently viewed contents with a query built for contextId.
     */
    private class LoadRecentViewdDataTask extends AsyncTask<Void, Void, List<ContentMaster>> {
        private boolean running = true;


        @Override
        protected List<ContentMaster> doInBackground(Void... voids) {
            ArrayList<ContentMaster> recentlyViewdDataList = new ArrayList<ContentMaster>();
            try {
                String sql = Queries.getInstance().getContentsRecentlyViewd(contextId);
                recentlyViewdDataList = categoryDAO.getContents(sql);
            } catch (Exception e) {
                // On failure the empty list created above is returned, so the recently viewed list
                // shows no items.
                e.printStackTrace();
            }
            return recentlyViewdDataList;
        }

        @Override
        protected void onPostExecute(List<ContentMaster> contentMasters) {
            super.onPostExecute(contentMasters);
            // doInBackground builds its result in an ArrayList, which setRecentViewedAdapter
            // requires.
            setRecentViewedAdapter((ArrayList<ContentMaster>) contentMasters);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            running = false;
        }
    }


    // Registered for "TestStatus" broadcasts; the broadcasts are currently ignored
    private BroadcastReceiver testCompleationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };


}
