/*
 * Fragment that lists contents from one of three sources, chosen by the bottom tab it was opened
 * from. The "ContentType", "FromTab" and "ContextId" arguments are read only when the view is
 * first inflated. The root view is kept, so later onCreateView calls reuse it. Every onStart
 * starts LoadDataTask with the content ids held by the host DisplayContentsActivity2, and onStop
 * cancels it. The task picks the promotions, downloads or favourites query by bottomTab, and the
 * adapter runs in download mode on the downloads tab.
 */
package com.renrinex.pmc.promotions.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.adapters.ContentCategoryViewAdapter;
import com.renrinex.pmc.promotions.common.Queries;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.interfaces.OnAudioActionPerformed;
import com.renrinex.pmc.promotions.models.ContentMaster;
import com.renrinex.pmc.promotions.models.FilterCriteria;
import com.renrinex.pmc.promotions.utils.Constants;

import java.util.ArrayList;

public class ContentCategoryDetailsFragment extends Fragment implements OnAudioActionPerformed {

    private View rootView;
    private RecyclerView rvRelated, rvItems;
    private LinearLayoutManager llm, llItems;
    private ContentCategoryViewAdapter categoryAdapter;
    private ArrayList<ContentMaster> contentMasterList;
    private CategoryDAO categoryDAO;
    private Context context;
    /**
     * contextId starts at 1 but is overwritten from the arguments, where a missing key reads as 0.
     */
    private int contentType, contextId = 1;
    private int bottomTab;
    private LoadDataTask mTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once, and the arguments read once, for the fragment's lifetime.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_content_category_details, container, false);
            // getArguments must not be null here, so the fragment has to be created with an
            // arguments bundle.
            contentType = getArguments().getInt("ContentType");
            bottomTab = getArguments().getInt("FromTab");
            contextId = getArguments().getInt("ContextId");
            init();
            setData();
        }
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The host activity must be a DisplayContentsActivity2, or the cast throws. Data is
        // reloaded on every start, not only the first.
        loadData(((DisplayContentsActivity2) getActivity()).criteria.getContentIds(), null);
    }

    @Override
    public void onStop() {
        if (mTask != null) {
            // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a load cut off
            // by onStop never replaces the adapter.
            mTask.cancel(true);
            mTask = null;
        }
        super.onStop();
    }


    /**
     * Only sets up the layouts; loading is left to onStart.
     */
    private void setData() {
        llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        llItems = new LinearLayoutManager(context);
        llItems.setOrientation(LinearLayoutManager.VERTICAL);
        rvRelated.setLayoutManager(llm);
        rvRelated.setNestedScrollingEnabled(false);
        rvRelated.setHasFixedSize(false);
        rvItems.setLayoutManager(llItems);
        rvItems.setNestedScrollingEnabled(false);
        rvItems.setHasFixedSize(false);
    }


    private void loadData(String id, String type) {
        FilterCriteria filterCriteria = new FilterCriteria();
        filterCriteria.setContentIds(id);
        filterCriteria.setContentTypes(type);
        mTask = new LoadDataTask();
        mTask.execute(filterCriteria);
    }

    private class LoadDataTask extends AsyncTask<FilterCriteria, Void, ArrayList<ContentMaster>> {
        private boolean running = true;

        @Override
        protected ArrayList<ContentMaster> doInBackground(final FilterCriteria... filterCriterias) {
            ArrayList<ContentMaster> contentMasters = new ArrayList<>();
            // Type 1 also takes type 8, giving "1,8"; any other value stands alone, such as 3
            // giving "3".
            String type = contentType == 1 ? contentType + ",8" : String.valueOf(contentType);
            try {
                // Any other bottomTab value leaves the list empty.
                switch (bottomTab) {
                    case Constants.HOME:
                        // The types are wrapped in parentheses as a list, such as "(1,8)".
                        contentMasters = categoryDAO.getAllPromotionContents(filterCriterias[0].getContentIds(), "(" + type + ")", contextId, false);
                        break;
                    case Constants.DOWNLOADS:
                        // The query string comes from Queries using contentType and contextId, and
                        // the DAO runs it.
                        contentMasters = contentType > 0 ? categoryDAO.getAllDownloadsContents(Queries.getInstance().getDownloadedContents(contentType, contextId))
                                : categoryDAO.getAllDownloadsContents(Queries.getInstance().getDownloadedContents(contentType, contextId));
                        break;
                    case Constants.FAVOURITES:
                        contentMasters = contentType > 0 ? categoryDAO.getFavouriteContents(Queries.getInstance().getFavouriteContents(contentType, contextId))
                                : categoryDAO.getFavouriteContents(Queries.getInstance().getFavouriteContents(contentType, contextId));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On an exception, the list is still empty or whatever had been assigned before it.
            return contentMasters;
        }

        @Override
        protected void onPostExecute(ArrayList<ContentMaster> categoryList) {
            super.onPostExecute(categoryList);
            contentMasterList = categoryList;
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
            // The last argument is true only on the downloads tab.
            categoryAdapter = new ContentCategoryViewAdapter(context, getActivity(), contentMasterList, this, new MediaPlayer(), bottomTab == Constants.DOWNLOADS);
            rvItems.setAdapter(categoryAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        rvRelated = rootView.findViewById(R.id.rvRelatedItems);
        rvItems = rootView.findViewById(R.id.rvContents);
        // The application context is used for both the DAO and the adapter.
        context = getActivity().getApplicationContext();
        categoryDAO = new CategoryDAO(context);
    }

    @Override
    public void onAudioActionPerformed(int actionType, String url, String path) {

    }
}
