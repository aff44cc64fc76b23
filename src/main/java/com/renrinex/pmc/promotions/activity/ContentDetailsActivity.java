/*
 * Shows one content item chosen from a list passed in the launching intent, and lets the user
 * open, download, favourite and share it. onCreate reads the item and looks up its context id, the
 * free-space threshold and any pending download id. It then builds the views, starts a background
 * query for related content and fills the keyword chips. Download state is shared by three parts:
 * the download button handler, a DownloadProgressCounter thread that polls the system download
 * manager, and a local "DownloadStatus" broadcast receiver that marks the item local when its key
 * equals mIcsDownloadId. Clicking the thumbnail opens the item by content type: 1 video, 4 image,
 * 7 PDF, 5 HTML and 8 YouTube.
 */
package com.renrinex.pmc.promotions.activity;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renrinex.pmc.R;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.promotions.adapters.ContentViewAdapterNew;
import com.renrinex.pmc.promotions.common.Queries;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.downloadmanager.FileDownloadManager;
import com.renrinex.pmc.promotions.downloadmanager.IcsDownloadManager;
import com.renrinex.pmc.promotions.interfaces.OnAudioActionPerformed;
import com.renrinex.pmc.promotions.models.ContentMaster;
import com.renrinex.pmc.promotions.models.FilterCriteria;
import com.renrinex.pmc.promotions.utils.ArrowDownloadButton;
import com.renrinex.pmc.promotions.utils.DeviceMemory;
import com.renrinex.pmc.promotions.utils.FlowLayout;
import com.renrinex.pmc.promotions.utils.UtilDeclarations;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import uk.co.senab.photoview.PhotoView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements OnAudioActionPerformed so it can pass itself to ContentViewAdapterNew; the callback
 * body is empty.
 */
public class ContentDetailsActivity extends AppCompatActivity implements OnAudioActionPerformed {

    private ImageView ivThumbNail;
    private TextView tvPublishedDate, tvCrop, tvBrand, tvLanguage, tvCategory;
    private ArrowDownloadButton ivDownloads;
    private ImageView ivFavourites, ivShare;
    /**
     * masterList is the list from the intent. relatedMasterList starts empty and is replaced by
     * the list that LoadDataTask returns.
     */
    private ArrayList<ContentMaster> masterList, relatedMasterList;
    /**
     * The single item this screen shows. Every handler reads and changes this one object, for
     * example its device location and favourite status, so a change made in one handler is seen by
     * the others.
     */
    private ContentMaster contentMaster;
    private int position;
    private RecyclerView rvRelated;
    private ContentViewAdapterNew contentViewAdapter;
    private Context context;
    private CategoryDAO categoryDAO;
    private LinearLayoutManager llm;
    ProgressDialog progressBarDialog;
    Timer timer;
    /**
     * Filled by devideKeys from the item's '#'-separated search keys. It must be filled before
     * loadData and fillAutoSpacingLayout run, since the related query and the chips both read it.
     */
    ArrayList<String> keysList = new ArrayList<>();
    FlowLayout chipsBoxLayout;
    /**
     * mIcsDownloadId of 0 means no download is being tracked. The size default is 500 * 1024 =
     * 512000 in the same KB unit as the lookup. Before API 26 it is compared with free MB times
     * 1024; from API 26 it is multiplied by 1024 again and compared with bytes.
     */
    long mIcsDownloadId = 0, NUM_BYTES_NEEDED_FOR_MY_APP = 500 * 1024;
    private FileDownloadManager downloadManager;
    private static final String TAG = "ContentDetailsActivity";
    /**
     * Passed to FileDownloadManager as the size of its worker pool.
     */
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 4;
    /**
     * Stays 1 if the context id lookup in onCreate fails. It is passed to the related-content
     * query and to every insertContentLog call.
     */
    private int contextId = 1;
    /**
     * Filled in ThumbnailListener.onInitializationSuccess with each YouTube thumbnail view and the
     * loader created for it.
     */
    private Map<YouTubeThumbnailView, YouTubeThumbnailLoader> thumbnailViewToLoaderMap;
    private YouTubeThumbnailView thumbnail;
    private ThumbnailListener thumbnailListener;
    private ImageView ivActionPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_details);
        CustomActionBar.initActionBar(ContentDetailsActivity.this, "Details (" + com.renrinex.pmc.utils.UtilDeclarations.getApplicationVersion(this) + ")");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The launching intent must carry extras: "ContentList" as a serializable ArrayList of
        // ContentMaster, and "Position" as a valid index into it.
        Bundle b = getIntent().getExtras();
        relatedMasterList = new ArrayList<>();
        masterList = (ArrayList<ContentMaster>) b.getSerializable("ContentList");
        position = b.getInt("Position");
        contentMaster = masterList.get(position);
        context = ContentDetailsActivity.this;
        categoryDAO = new CategoryDAO(ContentDetailsActivity.this);
        try {
            // If the lookup throws, contextId keeps its default of 1.
            contextId = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getContextIDQry(contentMaster.getContentId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        downloadManager = new FileDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
        try {
            long minSpaceReq = GetDataFromDB.getInstance().getLookupValue(com.renrinex.pmc.common.Queries.getInstance().getItemValue("FreeSpaceRequiredForDC"));
            // The lookup value is in MB and is kept times 1024, in KB, so 2048 becomes 2097152. A
            // value of zero or less, or a failed lookup, keeps the default.
            NUM_BYTES_NEEDED_FOR_MY_APP = minSpaceReq > 0 ? (minSpaceReq * 1024) : NUM_BYTES_NEEDED_FOR_MY_APP;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A stored DownloadID row means a download for this content was queued earlier, so the
            // id is restored and a later tap on the button resumes tracking it instead of starting
            // a new one.
            String downLoadID = categoryDAO.getSingleValue("select DownloadID from DownLoadFileDetails where ContentID =" + contentMaster.getContentId());
            if (downLoadID != null && !downLoadID.isEmpty()) {
                // A value that is not numeric throws NumberFormatException, which is caught, and
                // mIcsDownloadId stays 0.
                mIcsDownloadId = Long.valueOf(downLoadID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order matters here. devideKeys fills keysList before loadData and fillAutoSpacingLayout
        // read it. initViews finds the views before setListeners and setData use them.
        devideKeys();
        initViews();
        setListeners();
        setData();
        // LoadDataTask builds its query from contentMaster, keysList and contextId.
        loadData("", "");
        // Binds an adapter over the current, still empty related list; onPostExecute binds a new
        // one once the query returns.
        setAdapter();
        setViewsVisibility();
        // The item's category list is extended in place with any search keys it does not already
        // hold.
        fillAutoSpacingLayout(chipsBoxLayout, contentMaster.getCategoryDetails());
        // Registered here and unregistered in onDestroy, so broadcasts reach the receiver only
        // while this screen exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(reciever,
                new IntentFilter("DownloadStatus"));
        // The stored device path from the database replaces whatever location came with the
        // intent's copy of the item.
        String path = categoryDAO.getSingleValue(com.renrinex.pmc.promotions.common.Queries.getInstance().getContentDeviceLocation(contentMaster.getContentId() + ""));
        contentMaster.setContentDeviceLocation(path);
        // A non-empty stored path counts as downloaded: the button is shown full at 100 and
        // disabled.
        if (contentMaster.getContentDeviceLocation() != null && contentMaster.getContentDeviceLocation().length() > 0) {
            ivDownloads.setEnabled(false);
            ivDownloads.setProgress(100);
            tvBrand.setText("Downloaded,Available in local");

            // The pending download record is deleted and the id zeroed, so neither the receiver
            // nor the click handler treats this item as in progress.
            categoryDAO.executeQuery(Queries.getInstance().getDownLoadFileDetailsDeleteQry(contentMaster.getContentId() + ""));
            mIcsDownloadId = 0;
            File f = new File(contentMaster.getContentDeviceLocation());
            // If the stored file is gone, the path is cleared both in the database and on the
            // item, and the button is reset so the user can download again.
            if (!f.exists()) {
                categoryDAO.updateContent(contentMaster.getContentId(), "");
                contentMaster.setContentDeviceLocation("");
                ivDownloads.reset();
                ivDownloads.setEnabled(true);
            }
        } else {
            ivDownloads.reset();
            ivDownloads.setEnabled(true);
            tvBrand.setText("Not Downloaded.");
        }
        thumbnailViewToLoaderMap = new HashMap<YouTubeThumbnailView, YouTubeThumbnailLoader>();
        thumbnailListener = new ThumbnailListener();

        // YouTube items (type 8) are handled only when online. Download and share are hidden, the
        // base video URL is stripped from the server location, and the video id is stored as the
        // view's tag, which onInitializationSuccess later reads.
        if (contentMaster.getContentType() == 8 && UtilDeclarations.isOnline(context)) {
            setViewsVisibilityGone();
            String videoUrl = new CategoryDAO(context).getBaseUrlForVideos();
            String strURL = contentMaster.getContentServerLocation().replace(videoUrl, "");
            thumbnail.setTag(UtilDeclarations.getInstance().getVideoIdFromYoutubeUrl(strURL));
            thumbnail.initialize("YOUR_YOUTUBE_API_KEY", thumbnailListener);
        }
        // Logs a "DETAILS" view of this item. getPdaId must return a numeric string, because
        // Integer.parseInt throws otherwise. The same pattern repeats in every log call below.
        categoryDAO.insertContentLog(contentMaster.getContentId(), contentMaster.getParentCatId(), Integer.parseInt(categoryDAO.getPdaId()), new CategoryDAO(this).getUserId(), UtilDeclarations.getDateTimeForLogs(), false, false, contextId, "DETAILS", 1, contentMaster.getContentId(), "ContentID");
        // The play overlay is shown only for video (type 1) and YouTube (type 8) items.
        if (contentMaster.getContentType() == 1 || contentMaster.getContentType() == 8) {
            ivActionPlay.setVisibility(View.VISIBLE);
        } else {
            ivActionPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the most recent related-content task; each loadData call replaces it.
     */
    private LoadDataTask mTask;

    /**
     * Wraps the two strings in a FilterCriteria and starts a new LoadDataTask.
     */
    private void loadData(String contentID, String contentType) {
        FilterCriteria filterCriteria = new FilterCriteria();
        filterCriteria.setContentIds(contentID);
        filterCriteria.setContentTypes(contentType);
        mTask = new LoadDataTask();
        mTask.execute(filterCriteria);

    }

    /**
     * Runs the related-content query off the main thread; onPostExecute then runs on the UI thread
     * and rebinds the list.
     */
    private class LoadDataTask extends AsyncTask<FilterCriteria, Void, ArrayList<ContentMaster>> {

        private boolean running = true;

        @Override
        protected ArrayList<ContentMaster> doInBackground(FilterCriteria... data) {
            ArrayList<ContentMaster> contentMasters = new ArrayList<>();
            // Any exception is printed and the empty list is returned, so the adapter always
            // receives a list.
            try {
                contentMasters = categoryDAO.getContents(Queries.getInstance().getRelatedContentQuery(contentMaster.getContentId() + "", keysList, contextId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return contentMasters;
        }

        @Override
        protected void onPostExecute(ArrayList<ContentMaster> result) {
            super.onPostExecute(result);
            // Replaces the field before setAdapter, which builds the adapter from
            // relatedMasterList.
            relatedMasterList = result;
            setAdapter();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            running = false;
        }
    }

    /**
     * The download button is hidden when IsDownloadable is null, empty or "false" in any case; any
     * other value leaves it visible. The share button is shown only when IsSharable is "true" and
     * a device location is set.
     */
    private void setViewsVisibility() {
        if (contentMaster.getIsDownloadable() == null || contentMaster.getIsDownloadable().equalsIgnoreCase("") || contentMaster.getIsDownloadable().equalsIgnoreCase("false")) {
            ivDownloads.setVisibility(View.GONE);
        }
        if (contentMaster.getIsSharable() != null && contentMaster.getIsSharable().equalsIgnoreCase("true") && contentMaster.getContentDeviceLocation() != null && contentMaster.getContentDeviceLocation().length() > 0) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }
    }

    /**
     * Used for YouTube items, which can be neither downloaded nor shared here.
     */
    private void setViewsVisibilityGone() {
        ivDownloads.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
    }

    /**
     * The action bar home arrow closes this screen; every item is still passed to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            ContentDetailsActivity.this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Unregistering stops stale broadcasts. Any DownloadProgressCounter checks isDestroyed on each
     * pass, so it ends after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reciever);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Wires the download and favourite buttons. Both read and write contentMaster and record their
     * action through categoryDAO.
     */
    private void setListeners() {
        ivDownloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is refused in order: the item is already local, there is no
                // connection, there is too little space, or a download is already tracked (it then
                // resumes polling). Only after all these checks does a new download start.
                if (contentMaster.getContentDeviceLocation() != null && !contentMaster.getContentDeviceLocation().equals("")) {
                    Toast.makeText(context, "Available in local.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!UtilDeclarations.isOnline(context)) {
                    Toast.makeText(context, "Please enable data connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                // From API 26 (O) the check goes through StorageManager in bytes; older versions
                // use DeviceMemory's free size in MB.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!getAvailableFreeSpace()) {
                        return;
                    }
                } else {
                    long availableCapacity = DeviceMemory.getInternalFreeSpaceInMB();
                    // Example: 400 MB free gives 400 * 1024 = 409600, which is below the default
                    // 512000, so the alert is shown and no download starts.
                    if ((availableCapacity * 1024) < NUM_BYTES_NEEDED_FOR_MY_APP) {
                        showAlertDialog("Available size is " + availableCapacity + "MB.\n minimum 500 MB is required to download data, please delete some files and try again.");
                        return;
                    }
                }
                // A download is already queued for this content: resume tracking its progress
                if (mIcsDownloadId > 0) {
                    ivDownloads.reset();
                    ivDownloads.startAnimating();
                    ivDownloads.setEnabled(false);
                    DownloadProgressCounter downloadProgressCounter = new DownloadProgressCounter(mIcsDownloadId);
                    downloadProgressCounter.start();
                    return;
                }
                // The button stays disabled for 5000 ms and is then enabled again, so a quick
                // second tap cannot queue a second download.
                ivDownloads.setEnabled(false);
                ivDownloads.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivDownloads.setEnabled(true);
                    }
                }, 5000);

                // ICS Download manager
                Uri downloadUri = Uri.parse(contentMaster.getContentServerLocation());
                // The file name is the last '/'-separated segment of the server URL; for example,
                // ".../media/clip.mp4" gives "clip.mp4".
                String[] arr = contentMaster.getContentServerLocation().split("/");
                String name = arr[arr.length - 1];
                ivDownloads.reset();
                ivDownloads.startAnimating();
                // The returned id is the key that the receiver compares with each broadcast and
                // that DownloadProgressCounter polls.
                mIcsDownloadId = IcsDownloadManager.getInstance().initclassicDownlaod(ContentDetailsActivity.this, contentMaster.getContentServerLocation(), 0, contentMaster.getContentName(), "download progress", name);
                Toast.makeText(ContentDetailsActivity.this, "Download started.", Toast.LENGTH_LONG).show();
                // The expected local path is set at once, so a tap after the button is enabled
                // again takes the "Available in local" branch. The receiver later overwrites it
                // with the broadcast's LocalPath.
                contentMaster.setContentDeviceLocation(UtilDeclarations.mediaPath + name);
                CategoryDAO categoryDAO = new CategoryDAO(context);
                // Persisting the id lets onCreate resume tracking if this screen is opened again
                // before the download finishes.
                categoryDAO.InsertDownloadDetails(mIcsDownloadId + "", name, contentMaster.getContentId(), 1);
                tvBrand.setText("Downloaded in progress.");
                DownloadProgressCounter downloadProgressCounter = new DownloadProgressCounter(mIcsDownloadId);
                downloadProgressCounter.start();


            }
        });
        // Toggles favourite status between 1 and 0. The new value is written to the item and the
        // database, the heart icon is swapped, and the change is logged as FAVOURITE or
        // UNFAVOURITE.
        ivFavourites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentMaster.getFavouriteStatus() == 1) {
                    contentMaster.setFavouriteStatus(0);
                    categoryDAO.updatFavouriteStatus("ISFavourite", contentMaster.getContentId(), 0);
                    ivFavourites.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart));
                    categoryDAO.insertContentLog(contentMaster.getContentId(), contentMaster.getParentCatId(), Integer.parseInt(categoryDAO.getPdaId()), new CategoryDAO(context).getUserId(), UtilDeclarations.getDateTimeForLogs(), false, false, contextId, "UNFAVOURITE", 1, contentMaster.getContentId(), "ContentID");
                } else {
                    contentMaster.setFavouriteStatus(1);
                    categoryDAO.updatFavouriteStatus("ISFavourite", contentMaster.getContentId(), 1);
                    ivFavourites.setImageDrawable(getResources().getDrawable(R.drawable.ic_favourite));
                    categoryDAO.insertContentLog(contentMaster.getContentId(), contentMaster.getParentCatId(), Integer.parseInt(categoryDAO.getPdaId()), new CategoryDAO(context).getUserId(), UtilDeclarations.getDateTimeForLogs(), false, false, contextId, "FAVOURITE", 1, contentMaster.getContentId(), "ContentID");
                }
            }
        });
    }

    /**
     * Returns true only when enough space is allocatable and allocateBytes succeeds. It shows the
     * alert and returns false when space is short.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean getAvailableFreeSpace() {
        StorageManager storageManager = getApplicationContext().getSystemService(StorageManager.class);
        UUID deviceId = null;
        try {
            // If this throws, deviceId stays null for the calls below.
            deviceId = storageManager.getUuidForPath(getFilesDir());
        } catch (IOException e) {
            e.printStackTrace();
        }
        long deviceAvailSpace = 0;
        try {
            // If this throws, deviceAvailSpace stays 0, which is below any positive threshold, so
            // the low-space alert is shown.
            deviceAvailSpace = storageManager.getAllocatableBytes(deviceId);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The KB threshold times 1024 gives bytes; with the default, 512000 * 1024 = 524288000
        // bytes.
        if (deviceAvailSpace < NUM_BYTES_NEEDED_FOR_MY_APP * 1024) {
            Intent store = new Intent();
            store.setAction(StorageManager.ACTION_MANAGE_STORAGE);
            // The alert text comes from a label in the database. The built-in message is used when
            // the label is null or empty.
            String lowSpaceAlertText = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_free_space_alert());
            if (lowSpaceAlertText == null || lowSpaceAlertText.length() <= 0) {
                lowSpaceAlertText = "Available size is " + deviceAvailSpace + "MB.\n minimum 500 MB is required to download data, please delete some files and try again.";
            }
            showAlertDialog(lowSpaceAlertText);
            return false;
        } else {
            try {
                // allocateBytes asks the system to make this many bytes available, clearing cached
                // files if needed. An IOException means it could not, and false blocks the
                // download.
                storageManager.allocateBytes(deviceId, NUM_BYTES_NEEDED_FOR_MY_APP * 1024);
                // returns true if we were able to allocate the space required
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }


    /**
     * Shows a dialog that can be closed only with its positive button, whose text is the OK label
     * read from the database.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message).setCancelable(false).setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Builds a horizontal progress dialog starting at 0 whose buttons only show toasts. It is
     * shown only while the activity is not finishing.
     */
    private void showProgressDialog() {
        progressBarDialog = new ProgressDialog(this);
        progressBarDialog.setIcon(R.drawable.ic_launcher);
        progressBarDialog.setTitle("Showing progress...");
        progressBarDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBarDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getBaseContext(), "OK clicked!", Toast.LENGTH_SHORT).show();
            }
        });
        progressBarDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "Cancel clicked", Toast.LENGTH_SHORT).show();
            }
        });
        progressBarDialog.setProgress(0);
        if (!(isFinishing())) {
            if (progressBarDialog != null) progressBarDialog.show();
        }
    }

    /**
     * Each call builds a new adapter with a new MediaPlayer and this activity as the audio
     * callback. Exceptions are printed and the old adapter stays in place.
     */
    private void setAdapter() {
        try {
            contentViewAdapter = new ContentViewAdapterNew(getApplicationContext(), relatedMasterList, this, new MediaPlayer());
            rvRelated.setAdapter(contentViewAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the related list as a horizontal row, loads the thumbnail, applies the favourite
     * status stored in the database, and shows the content name.
     */
    private void setData() {
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRelated.setLayoutManager(llm);
        rvRelated.setNestedScrollingEnabled(false);
        rvRelated.setHasFixedSize(false);
        // The local thumbnail is used only when its path is non-empty and the file exists;
        // otherwise Glide loads the remote thumbnail URL. Both use the loading and failure
        // placeholders.
        if (TextUtils.isEmpty(contentMaster.getLocalThumbnail()) || !new File(contentMaster.getLocalThumbnail()).exists()) {
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.failure_large).diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop();
            Glide.with(context).load(Uri.parse(contentMaster.getThumbNail())).apply(requestOptions).into(ivThumbNail);
        } else {
            Glide.with(context)
                    .load(Uri.fromFile(new File(contentMaster.getLocalThumbnail()))).apply(new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.failure_large).diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop())
                    .into(ivThumbNail);
        }
        // A null or non-numeric value fails to parse, and the status from the intent's copy of the
        // item is kept.
        String favStatus = categoryDAO.getSingleValue(com.renrinex.pmc.promotions.common.Queries.getInstance().getFavouriteStatus(contentMaster.getContentId() + ""));
        try {
            contentMaster.setFavouriteStatus(Integer.parseInt(favStatus));
        } catch (Exception e) {

        }
        if (contentMaster.getFavouriteStatus() == 1) {
            ivFavourites.setImageDrawable(getResources().getDrawable(R.drawable.ic_favourite));
        } else {
            ivFavourites.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart));
        }
        try {
            contentMaster.getCreatedDate();
            // The name is shown in tvCrop, or an empty string when the name is null.
            tvCrop.setText(contentMaster.getContentName() != null ? contentMaster.getContentName() : "");
        } catch (Exception e) {

        }
    }

    /**
     * Finds every view this screen uses. For YouTube items (type 8) it shows the YouTube thumbnail
     * in place of the image view. It also wires the share and thumbnail clicks.
     */
    private void initViews() {
        ivThumbNail = (ImageView) findViewById(R.id.ivThumnailDetails);
        ivThumbNail.setAdjustViewBounds(true);
        thumbnail = (YouTubeThumbnailView) findViewById(R.id.youtubethumbnail);
        if (contentMaster.getContentType() == 8) {
            thumbnail.setVisibility(View.VISIBLE);
            ivThumbNail.setVisibility(View.GONE);
        } else {
            thumbnail.setVisibility(View.GONE);
            ivThumbNail.setVisibility(View.VISIBLE);
        }
        tvPublishedDate = (TextView) findViewById(R.id.tvpublishedOn);
        tvCrop = (TextView) findViewById(R.id.tvcrop);
        tvBrand = (TextView) findViewById(R.id.tvbrand);
        tvCategory = (TextView) findViewById(R.id.tvcategory);
        tvLanguage = (TextView) findViewById(R.id.tvlanguage);
        rvRelated = (RecyclerView) findViewById(R.id.rvRelated);
        ivDownloads = (ArrowDownloadButton) findViewById(R.id.ivDownloads);
        ivFavourites = (ImageView) findViewById(R.id.idFavourite);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        ivActionPlay = (ImageView) findViewById(R.id.action_play);
        chipsBoxLayout = (FlowLayout) findViewById(R.id.chipsBoxLayout);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the local file and then logs a "SHARED" entry, even when shareContent
                // only logs an error.
                shareContent(contentMaster);
                categoryDAO.insertContentLog(contentMaster.getContentId(), contentMaster.getParentCatId(), Integer.parseInt(categoryDAO.getPdaId()), new CategoryDAO(context).getUserId(), UtilDeclarations.getDateTimeForLogs(), false, false, contextId, "SHARED", 1, contentMaster.getContentId(), "ContentID");
            }
        });
        // For YouTube items, this opens YoutubePlayerActivity with the video id taken from the
        // server location after the base URL is removed; when offline it shows a toast.
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentMaster.getContentType() == 8) {
                    if (UtilDeclarations.isOnline(context)) {
                        String videoUrl = new CategoryDAO(context).getBaseUrlForVideos();
                        String strURL = contentMaster.getContentServerLocation().replace(videoUrl, "");
                        Intent iIntent = new Intent(ContentDetailsActivity.this, YoutubePlayerActivity.class);
                        iIntent.putExtra("videoId", UtilDeclarations.getInstance().getVideoIdFromYoutubeUrl(strURL));
                        startActivity(iIntent);
                    } else {
                        Toast.makeText(context, "Please enable data connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Dispatches on content type: 1 plays video, 4 previews an image, 7 opens a PDF viewer,
        // and 5 shows HTML in a dialog. Other types do nothing.
        ivThumbNail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentMaster.getContentType() == 1) {
                    categoryDAO.insertContentLog(contentMaster.getContentId(), contentMaster.getParentCatId(), Integer.parseInt(categoryDAO.getPdaId()), new CategoryDAO(context).getUserId(), UtilDeclarations.getDateTimeForLogs(), false, false, contextId, "VIEWED", 1, contentMaster.getContentId(), "ContentID");
                    // Plays the local file when its path is set and the file exists. Otherwise it
                    // streams from the server URL when online, passing PdaId as an extra.
                    if (!TextUtils.isEmpty(contentMaster.getContentDeviceLocation()) && new File(contentMaster.getContentDeviceLocation()).exists()) {
                        Intent iIntent = new Intent(context, VideoActivity.class);
                        iIntent.putExtra("path", contentMaster.getContentDeviceLocation());
                        iIntent.putExtra("contentId", contentMaster.getContentId());
                        iIntent.putExtra("parentCatId", contentMaster.getParentCatId());
                        iIntent.putExtra("isDownloaded", true);
                        iIntent.putExtra("downloadedNow", false);
                        context.startActivity(iIntent);
                    } else {
                        if (UtilDeclarations.isOnline(context)) {
                            Intent iIntent = new Intent(context, VideoActivity.class);
                            iIntent.putExtra("url", contentMaster.getContentServerLocation());
                            iIntent.putExtra("contentId", contentMaster.getContentId());
                            iIntent.putExtra("parentCatId", contentMaster.getParentCatId());
                            iIntent.putExtra("isDownloaded", false);
                            iIntent.putExtra("downloadedNow", false);
                            iIntent.putExtra("PdaId", new CategoryDAO(context).getPdaId());
                            context.startActivity(iIntent);
                        } else {
                            Toast.makeText(context, "Please enable data connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (contentMaster.getContentType() == 4) {

                    // An image with a local path is previewed from that path. Otherwise it is
                    // previewed from the server location, and a toast is added when that location
                    // is empty.
                    if (!TextUtils.isEmpty(contentMaster.getContentDeviceLocation())) {
                        try {
                            if (!TextUtils.isEmpty(contentMaster.getContentDeviceLocation())) {
                                // The MIME type is only logged; it does not affect the preview.
                                String mimeType = context.getContentResolver().getType(Uri.fromFile(new File(contentMaster.getContentDeviceLocation())));
                                if (!TextUtils.isEmpty(mimeType)) {
                                    Log.d("MIME Type", mimeType);
                                }
                                categoryDAO.insertContentLog(contentMaster.getContentId(), contentMaster.getParentCatId(), Integer.parseInt(categoryDAO.getPdaId()), new CategoryDAO(context).getUserId(), UtilDeclarations.getDateTimeForLogs(), true, false, contextId, "VIEWED", 1, contentMaster.getContentId(), "ContentID");
                                showImage(contentMaster.getContentDeviceLocation());
                            }
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No Picture Viewer Installed", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (!TextUtils.isEmpty(contentMaster.getContentServerLocation())) {
                            showImage(contentMaster.getContentServerLocation());
                        } else {
                            showImage(contentMaster.getContentServerLocation());
                            Toast.makeText(context, "Picture not downloaded", Toast.LENGTH_LONG).show();
                        }

                    }

                } else if (contentMaster.getContentType() == 7) {
                    // A PDF needs a local path. The file is exposed through FileProvider with read
                    // permission granted, and a missing viewer app shows a toast.
                    if (!TextUtils.isEmpty(contentMaster.getContentDeviceLocation())) {
                        try {
                            String mimeType = context.getContentResolver().getType(Uri.fromFile(new File(contentMaster.getContentDeviceLocation())));
                            Log.d("MIME Type", mimeType + "");
                            categoryDAO.insertContentLog(contentMaster.getContentId(), contentMaster.getParentCatId(), Integer.parseInt(categoryDAO.getPdaId()), new CategoryDAO(context).getUserId(), UtilDeclarations.getDateTimeForLogs(), true, false, contextId, "VIEWED", 1, contentMaster.getContentId(), "ContentID");

                            Intent target = new Intent(Intent.ACTION_VIEW);
                            File file = new File(contentMaster.getContentDeviceLocation());
                            // The authority string must match a FileProvider declared in the app
                            // manifest, or getUriForFile throws IllegalArgumentException, which
                            // this catch does not handle.
                            Uri apkURI = FileProvider.getUriForFile(context, "com.renrinex.pmcsulphurmills.provider", file);
                            target.setDataAndType(apkURI, "application/pdf");
                            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(target);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No PDF Viewer Installed", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context, "PDF not downloaded", Toast.LENGTH_LONG).show();
                    }


                } else if (contentMaster.getContentType() == 5) {
                    if (contentMaster.getContentType() == 5) {
                        // rgb() colours in the stored HTML are turned into #rrggbb form before
                        // rendering.
                        loadHtml(contentMaster.getContentName(), replaceRGBColorsWithHex(contentMaster.getContentData()));
                    }
                }
            }
        });
    }

    /**
     * Sets the MIME type from the content type (1 video, 4 image, 5 HTML, 7 PDF); other types
     * leave it unset. Any exception, such as a null device location, is printed and logged, and no
     * chooser opens.
     */
    private void shareContent(ContentMaster contentMaster) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            switch (contentMaster.getContentType()) {
                case 1:
                    share.setType("video/mp4");
                    break;
                case 4:
                    share.setType("image/jpeg");
                    break;
                case 5:
                    share.setType("text/html");
                    break;
                case 7:
                    share.setType("application/pdf");
                    break;
                default:
                    break;
            }
            File newFile = new File(contentMaster.getContentDeviceLocation());
            Uri outPutFileUri = FileProvider.getUriForFile(context, "com.renrinex.pmcsulphurmills.provider", newFile);
            share.putExtra(Intent.EXTRA_STREAM, outPutFileUri);
            // setFlags replaces all flags with read permission for the receiving app.
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(TAG, e);
        }

    }

    /**
     * Opens a full-screen translucent dialog with a zoomable PhotoView. Glide loads filePath,
     * whether it is a local path or a URL, and only the close button dismisses it.
     */
    private void showImage(String filePath) {
        new AlertDialog.Builder(ContentDetailsActivity.this);
        final Dialog nagDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nagDialog.setCancelable(false);
        nagDialog.setContentView(R.layout.preview_layout);
        final Button btnClose = (Button) nagDialog.findViewById(R.id.btnIvClose);
        final PhotoView ivPreview = (PhotoView) nagDialog.findViewById(R.id.iv_preview_image);
        ivPreview.setAdjustViewBounds(true);
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.failure_large).diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context).load(filePath).apply(requestOptions).into(ivPreview);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nagDialog.dismiss();
            }
        });
        nagDialog.show();
    }

    private void loadHtml(String title, String htmlString) {
        //Inflate a custom view using layout inflater
        View view = LayoutInflater.from(context).inflate(R.layout.html_content, null);
        //Initialize a new instance of views
        TextView tvHtml = (TextView) view.findViewById(R.id.tv_html);

        // The one-argument fromHtml is used below API 24 (N); from N on, the compact mode flag is
        // passed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tvHtml.setText(Html.fromHtml(htmlString));
        } else {
            tvHtml.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT));
        }
        //Initialize a new instance of alert dialog builder object

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //Set the custom layout as alert dialog view
        builder.setTitle(title);
        builder.setView(view);
        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        // The window animation must be set on the created dialog before show for it to apply.
        dialog.getWindow().getAttributes().windowAnimations = R.style.HTMLDialogAnimation;//setting the animation
        dialog.show();
    }


    /**
     * Replaces each rgb(r, g, b) in the text with #rrggbb. For example, "rgb(255, 0, 16)" gives
     * ff, 00 and 10, and so "#ff0010".
     */
    private static String replaceRGBColorsWithHex(String response) {
        Matcher rgbMatcher = Pattern.compile("(rgb\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\))").matcher(response);
        String rgbFull;
        // The matcher stays bound to the original string, so find keeps scanning it while response
        // is rewritten. A repeated colour is replaced everywhere on its first match, and its later
        // matches change nothing.
        while (rgbMatcher.find()) {
            rgbFull = rgbMatcher.group(1);
            System.out.println("Found: " + rgbFull);
            String strValue1, strValue2, strValue3;
            strValue1 = rgbMatcher.group(2);
            strValue2 = rgbMatcher.group(3);
            strValue3 = rgbMatcher.group(4);
            System.out.println(" separated r value: " + strValue1);
            System.out.println(" separated g value: " + strValue2);
            System.out.println(" separated b value: " + strValue3);
            int value1, value2, value3;
            value1 = Integer.parseInt(strValue1);
            value2 = Integer.parseInt(strValue2);
            value3 = Integer.parseInt(strValue3);
            String hex1 = Integer.toHexString(value1);
            String hex2 = Integer.toHexString(value2);
            String hex3 = Integer.toHexString(value3);
            // %2s left-pads a one-digit hex value with a space, which is then turned into 0, so 5
            // becomes "05".
            String htmlColor1 = String.format("%2s", hex1).replace(" ", "0");
            String htmlColor2 = String.format("%2s", hex2).replace(" ", "0");
            String htmlColor3 = String.format("%2s", hex3).replace(" ", "0");
            System.out.println(" converted " + strValue1 + " to hex: " + htmlColor1);
            System.out.println(" converted " + strValue2 + " to hex: " + htmlColor2);
            System.out.println(" converted " + strValue3 + " to hex:" + htmlColor3);
            String htmlColor = "#" + htmlColor1 + htmlColor2 + htmlColor3;
            System.out.println("  replacing " + rgbFull + " with " + htmlColor);
            // Pattern.quote makes the parentheses in rgbFull match literally rather than as a
            // group.
            response = response.replaceAll(Pattern.quote(rgbFull), htmlColor);
        }
        return response;
    }

    /**
     * Splits the search keys on '#' and keeps each non-empty piece, trimmed. For example,
     * "rice#wheat#" gives "rice" and "wheat", because split drops the trailing empty piece.
     */
    private void devideKeys() {
        if (contentMaster.getSearchKeys() != null && contentMaster.getSearchKeys().length() > 0) {
            String[] str = contentMaster.getSearchKeys().split("#");
            for (int i = 0; i < str.length; i++) {
                if (!(str[i] == "") && str[i].length() > 0) {
                    keysList.add(str[i].trim());
                }
            }
        }
    }

    /**
     * Appends each search key not already in listCommunities, then rebuilds the chips. Up to five
     * are shown, followed by "See More" when there are more.
     */
    private void fillAutoSpacingLayout(final FlowLayout chipsBoxLayout, final ArrayList<String> listCommunities) {

        for (int i = 0; i < keysList.size(); i++) {
            if (!listCommunities.contains(keysList.get(i))) {
                listCommunities.add(keysList.get(i));
            }
        }

        if (chipsBoxLayout.getChildCount() > 0) {
            chipsBoxLayout.removeAllViews();
        }

        // Only the first five chips are shown until "See More" is tapped
        if (listCommunities.size() > 5) {
            for (int i = 0; i < 5; i++) {
                TextView tv = buildLabel(listCommunities.get(i));
                chipsBoxLayout.addView(tv);
            }

            final TextView moreTxtVw = new TextView(context);
            moreTxtVw.setText("See More");
            final TextView LessTxtVw = new TextView(context);
            chipsBoxLayout.addView(moreTxtVw);

            moreTxtVw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // moreTxtVw is removed on the first pass of the loop; later removeView calls
                    // find nothing to remove.
                    for (int i = 5; i < listCommunities.size(); i++) {
                        chipsBoxLayout.removeView(moreTxtVw);
                        TextView tv = buildLabel(listCommunities.get(i));
                        chipsBoxLayout.addView(tv);
                    }
                    LessTxtVw.setText("See Less");
                    chipsBoxLayout.addView(LessTxtVw);
                }
            });
            LessTxtVw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every chip, re-adds the first five, and appends the same "See More"
                    // view so it can expand again.
                    chipsBoxLayout.removeAllViews();
                    for (int i = 0; i < 5; i++) {
                        TextView tv = buildLabel(listCommunities.get(i));
                        chipsBoxLayout.addView(tv);
                    }
                    chipsBoxLayout.addView(moreTxtVw);
                }
            });
        } else {
            for (String communityName : listCommunities) {
                TextView tv = buildLabel(communityName);
                chipsBoxLayout.addView(tv);

            }
        }

    }

    /**
     * Builds one chip: 14sp text, 10 px padding on each side (setPadding takes pixels), and the
     * chip background.
     */
    private TextView buildLabel(String communityName) {
        TextView tv = new TextView(context);
        tv.setText(communityName);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setPadding(10, 10, 10, 10);
        tv.setBackgroundResource(R.drawable.chip_bg);
        return tv;
    }

    /**
     * Required by OnAudioActionPerformed; nothing happens on audio actions here.
     */
    @Override
    public void onAudioActionPerformed(int actionType, String contentData, String actionMessage) {
    }

    /**
     * Handles the YouTube thumbnail. On success it stores the loader and requests the thumbnail
     * for the video id kept in the view's tag. Any failure shows the no_thumbnail image.
     */
    private final class ThumbnailListener implements
            YouTubeThumbnailView.OnInitializedListener, YouTubeThumbnailLoader.OnThumbnailLoadedListener {

        @Override
        public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
            loader.setOnThumbnailLoadedListener(this);
            // Kept per view so the loader stays reachable while its thumbnail loads.
            thumbnailViewToLoaderMap.put(view, loader);
            view.setImageResource(R.drawable.loading_thumbnail);
            // The tag is the video id set in onCreate before initialize was called.
            loader.setVideo((String) view.getTag());
        }

        @Override
        public void onInitializationFailure(YouTubeThumbnailView view,
                                            YouTubeInitializationResult loader) {
            view.setImageResource(R.drawable.no_thumbnail);

        }

        @Override
        public void onThumbnailLoaded(YouTubeThumbnailView view, String videoId) {
        }

        @Override
        public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason errorReason) {
            view.setImageResource(R.drawable.no_thumbnail);
        }

    }

    /**
     * Handles "DownloadStatus" broadcasts. Only one whose DownloadKey equals mIcsDownloadId marks
     * the item local; other keys are ignored. Missing extras throw and are caught.
     */
    private BroadcastReceiver reciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                long key = intent.getExtras().getLong("DownloadKey");
                String filePath = intent.getExtras().getString("LocalPath");
                if (mIcsDownloadId == key) {
                    tvBrand.setText("Downloaded,Available in local");
                    // The path from the broadcast becomes the item's device location, so the
                    // download button now reports the item as local and sharing becomes possible.
                    contentMaster.setContentDeviceLocation(filePath);
                    ivDownloads.setProgress(100);
                    ivDownloads.setEnabled(false);
                    // Zeroing the id stops a repeated broadcast with the same key from matching
                    // again.
                    mIcsDownloadId = 0;
                    // Share is shown only when IsSharable is "true"; the device location was set
                    // just above.
                    if (contentMaster.getIsSharable() != null && contentMaster.getIsSharable().equalsIgnoreCase("true")) {
                        ivShare.setVisibility(View.VISIBLE);
                    }
                    categoryDAO.insertContentLog(contentMaster.getContentId(), contentMaster.getParentCatId(), Integer.parseInt(categoryDAO.getPdaId()), new CategoryDAO(context).getUserId(), UtilDeclarations.getDateTimeForLogs(), false, false, contextId, "DOWNLOADED", 1, contentMaster.getContentId(), "ContentID");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Polls the system DownloadManager every 300 ms for one id and posts the percentage to the
     * button, until the download ends or this screen is destroyed. It needs context set before it is created, because mgr is read at construction.
     */
    class DownloadProgressCounter extends Thread {
        /**
         * Field initialisers run when each thread object is built, so context must already be set;
         * onCreate sets it before any click can create one.
         */
        DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        private Cursor cursor;
        private final long downloadId;
        private final DownloadManager.Query query;
        /**
         * Read from the cursor on each poll until a positive size arrives, then kept.
         */
        private long totalBytes;
        private int lastBytesDownloadedSoFar;

        public DownloadProgressCounter(long downloadId) {
            this.downloadId = downloadId;
            this.query = new DownloadManager.Query();
            query.setFilterById(downloadId);
        }

        public void run() {
            boolean downloading = true;
            // The loop ends on a successful or failed status, when the row is gone, once the
            // activity is destroyed, or on any exception.
            while (downloading && !isDestroyed()) {
                try {
                    Thread.sleep(300);
                    // A new cursor is opened on each pass and closed at the end of the pass.
                    cursor = mgr.query(query);
                    if (cursor.moveToFirst()) {
                        if (totalBytes <= 0) {
                            totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            Log.d("DownloadLog", "totalBytes--->" + totalBytes + "---" + UtilDeclarations.getDateTime());
                        }
                        final long bytesDownloadedSoFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        Log.d("DownloadLog", "bytesDownloadedSoFar--->" + bytesDownloadedSoFar + "---" + UtilDeclarations.getDateTime());
                        // Polling stops after the update that sees STATUS_SUCCESSFUL or STATUS_FAILED,
                        // so the button still gets the final percentage.
                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                            downloading = false;
                            Log.d("DownloadLog", "status--->" + "false" + "---" + UtilDeclarations.getDateTime());
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Percentage in whole numbers; for example, 2500000 of 10000000
                                // bytes gives 25. It runs on the UI thread because it updates the
                                // button.
                                int dl_progress = (int) ((bytesDownloadedSoFar * 100L) / totalBytes);
                                Log.d("DownloadLog", "dl_progress--->" + dl_progress + "---" + UtilDeclarations.getDateTime());
                                ivDownloads.setProgress(dl_progress);
                            }
                        });
                    } else {
                        // The download was removed from the download manager.
                        downloading = false;
                    }
                    // Closes this pass's cursor before the next sleep.
                    cursor.close();
                } catch (Exception e) {
                    // Any exception, including one raised while reading the cursor, ends polling
                    // at once.
                    break;
                }
            }

        }
    }
}
