/*
 * Shows the downloaded content for one context id in four horizontal rows, each filled by its own
 * DAO query with the content type ids 1, 4, 5 and 7. onCreate reads the "ContextId" argument and
 * creates the DAO and one MediaPlayer. onCreateView inflates the layout only once, then init binds
 * the four RecyclerViews and loadData starts a background task. That task replaces the four list
 * fields, and its onPostExecute builds fresh adapters from them on the main thread. A delete
 * callback from an adapter runs the same load again, and the shared player is stopped on pause and
 * released on destroy.
 */
package com.renrinex.pmc.promotions.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.adapters.ContentViewAdapterNew;
import com.renrinex.pmc.promotions.common.Queries;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.interfaces.OnAudioActionPerformed;
import com.renrinex.pmc.promotions.interfaces.OnVideoDelete;
import com.renrinex.pmc.promotions.models.ContentMaster;

import java.util.ArrayList;
import java.util.List;

public class DownloadsFragment extends Fragment implements OnVideoDelete, SearchView.OnQueryTextListener, OnAudioActionPerformed {
    private View rootView;

    private MenuItem searchMenuItem;
    private SearchView searchView;
    private RecyclerView rvVideos,rvImages,rvHtml,rvPdf;
    private ArrayList<ContentMaster> videos_downloadsList,images_downloadsList,html_downloadsList,pdf_downloadsList;
    private ContentViewAdapterNew videosAdapter,imagessAdapter,htmlAdapter,pdfAdapter;
    private RecyclerView rvDownloads;
    private LinearLayoutManager videos_llm,images_llm,html_llm,pdf_llm;
    private CategoryDAO categoryDAO;
    private Context context;
    private LoadDataTask mTask;
    /**
     * A single player is handed to all four adapters, so any playback started from a row is
     * stopped by onPause and ended by onDestroy.
     */
    private MediaPlayer mediaplayer;
    private TextView noDownloadsAvailable;
    private int contextId=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videos_downloadsList = new ArrayList<>();
        images_downloadsList = new ArrayList<>();
        html_downloadsList = new ArrayList<>();
        pdf_downloadsList = new ArrayList<>();
        // The application context is used for the DAO, the layout managers, the adapters and the
        // toast.
        context = getActivity().getApplicationContext();
        mediaplayer = new MediaPlayer();
        categoryDAO = new CategoryDAO(context);
        // Bundle.getInt returns 0 when the key is absent, so the initial value of 1 is always
        // overwritten here.
        contextId = getArguments().getInt("ContextId");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.downloads_newdesign, container, false);
            init();
            loadData();
        }
        return rootView;
    }

    private void init() {
        // Each row needs its own LinearLayoutManager, because one manager can be attached to only
        // one RecyclerView at a time.
        videos_llm = new LinearLayoutManager(this.context);
        videos_llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVideos = (RecyclerView)rootView.findViewById(R.id.rv_Videos);
        rvVideos.setLayoutManager(videos_llm);
        rvVideos.setNestedScrollingEnabled(false);
        rvVideos.setHasFixedSize(false);
        images_llm = new LinearLayoutManager(this.context);
        images_llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImages = (RecyclerView)rootView.findViewById(R.id.rv_images);
        rvImages.setLayoutManager(images_llm);
        rvImages.setNestedScrollingEnabled(false);
        rvImages.setHasFixedSize(false);
        html_llm = new LinearLayoutManager(this.context);
        html_llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHtml = (RecyclerView)rootView.findViewById(R.id.rv_html);
        rvHtml.setLayoutManager(html_llm);
        rvHtml.setNestedScrollingEnabled(false);
        rvHtml.setHasFixedSize(false);

        pdf_llm = new LinearLayoutManager(this.context);
        pdf_llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPdf = (RecyclerView)rootView.findViewById(R.id.rv_pdf);
        rvPdf.setLayoutManager(pdf_llm);
        rvPdf.setNestedScrollingEnabled(false);
        rvPdf.setHasFixedSize(false);

        noDownloadsAvailable = rootView.findViewById(R.id. txtNoDownloadsView);
    }



    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        TextUtils.isEmpty(newText);
        // Returning true marks the text change as handled.
        return true;
    }

    /**
     * New adapters are built on every load because the task assigns new list objects to the
     * fields, and older adapters would still point at the previous lists. The fragment itself is
     * passed as the callback and the player is shared. Any exception is printed and swallowed, so
     * a row keeps whatever adapter it had.
     */
    private void setAdapter() {
        try {
            videosAdapter = new ContentViewAdapterNew(context,videos_downloadsList,this,mediaplayer);
            rvVideos.setAdapter(videosAdapter);
            imagessAdapter = new ContentViewAdapterNew(context,images_downloadsList,this,mediaplayer);
            rvImages.setAdapter(imagessAdapter);
            htmlAdapter = new ContentViewAdapterNew(context,html_downloadsList,this,mediaplayer);
            rvHtml.setAdapter(htmlAdapter);
            pdfAdapter = new ContentViewAdapterNew(context,pdf_downloadsList,this,mediaplayer);
            rvPdf.setAdapter(pdfAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    private void loadData() {
        // An unfinished earlier task is cancelled first, so its onPostExecute cannot bind adapters
        // after this newer load.
        if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED) mTask.cancel(true);
        mTask = (LoadDataTask) new LoadDataTask().execute();
    }

    @Override
    public void onVideoDelete() {
        // A delete reloads all four rows, not only the one that changed.
        loadData();
    }

    @Override
    public void onAudioActionPerformed(int actionType, String audioPath, String audioTitle) {
    }



    /**
     * The query results reach the UI through the four list fields, not through the returned list,
     * which is empty, or null when a query failed.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, List<ContentMaster>> {

        /**
         * Cleared by onCancelled and checked in onPostExecute, so a cancelled load never touches
         * the UI.
         */
        private boolean running = true;


        @Override
        protected List<ContentMaster> doInBackground(Void... voids) {
            // This list stays empty and only signals success; a null return signals a failed
            // query.
            List < ContentMaster > allSelectedList = new ArrayList<>();
            try {
                // The fields are assigned one at a time, so if a later query throws, the lists
                // already replaced keep their new contents while the rest keep their old ones.
                videos_downloadsList=categoryDAO.getCategorywiseDownloadsContents(Queries.getInstance().getDownloadedContents(1,contextId));
                images_downloadsList=categoryDAO.getCategorywiseDownloadsContents(Queries.getInstance().getDownloadedContents(4,contextId));
                html_downloadsList=categoryDAO.getCategorywiseDownloadsContents(Queries.getInstance().getDownloadedContents(5,contextId));
                pdf_downloadsList=categoryDAO.getCategorywiseDownloadsContents(Queries.getInstance().getDownloadedContents(7,contextId));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return allSelectedList;
        }

        @Override
        protected void onPostExecute(List<ContentMaster> modelList) {
            super.onPostExecute(modelList);
            if (!running) return;
            // On failure, a toast is shown and the existing adapters are left in place.
            if (modelList == null) {
                Toast.makeText(context, "Unable to load downloads", Toast.LENGTH_SHORT).show();
                return;
            }

            setAdapter();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            running = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is stopped and reset only while playing; reset returns it to the idle state
        // so an adapter can prepare it again.
        if (mediaplayer.isPlaying()) {
            mediaplayer.stop();
            mediaplayer.reset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After release the player can't be used, which is why this happens only when the fragment
        // is destroyed.
        mediaplayer.release();
    }

}
