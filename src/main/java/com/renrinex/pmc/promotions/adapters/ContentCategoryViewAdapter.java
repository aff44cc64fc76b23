/*
 * Shows content items in a RecyclerView two to a row, loading thumbnails with Glide and letting a
 * search filter narrow the list by name. The full list `masterList` is filtered into
 * `filteredMasterList`, and each adapter row `r` reads the items at flat indexes `2r` and `2r+1`
 * of that filtered list. Click handlers convert adapter positions back to those flat indexes to
 * open details, delete downloads, start file downloads or open files. The adapter also drives a
 * shared `MediaPlayer` for audio rows, using `currentPlayingAudio`, `pausedSource` and a
 * `Handler`-posted seek updater, and it fetches link previews with Jsoup on an `AsyncTask`.
 */
package com.renrinex.pmc.promotions.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.activity.ContentDetailsActivity;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.downloadmanager.DefaultRetryPolicy;
import com.renrinex.pmc.promotions.downloadmanager.DownloadRequest;
import com.renrinex.pmc.promotions.downloadmanager.DownloadStatusListenerV1;
import com.renrinex.pmc.promotions.downloadmanager.FileDownloadManager;
import com.renrinex.pmc.promotions.interfaces.OnAudioActionPerformed;
import com.renrinex.pmc.promotions.linkpreview.LinkPreview;
import com.renrinex.pmc.promotions.models.ContentMaster;
import com.renrinex.pmc.promotions.utils.ArrowDownloadButton;
import com.renrinex.pmc.promotions.utils.FileUtils;
import com.renrinex.pmc.promotions.utils.FlowLayout;
import com.renrinex.pmc.promotions.utils.NetworkUtils;
import com.renrinex.pmc.promotions.utils.UtilDeclarations;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * The adapter positions are row numbers, not item indexes: each row covers two consecutive items
 * of `filteredMasterList`. It implements `Filterable` so a search box can replace the shown list
 * through `getFilter`.
 */
public class ContentCategoryViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Used to inflate item layouts, start activities, show toasts and build the text-content
     * dialogs.
     */
    private Context context;
    /**
     * Used only as the owner of the delete confirmation dialog built in `showDiscardAlert`.
     */
    private Activity activity;
    /**
     * The unfiltered source that `performFiltering` searches. The constructor points
     * `filteredMasterList` at this same list object, so a removal from the shown list also removes
     * from this one until a non-empty filter replaces the shown list.
     */
    private ArrayList<ContentMaster> masterList;
    /**
     * The list that is actually shown. Every bind, view type and click handler indexes into it,
     * and `publishResults` swaps it for the filter output.
     */
    private ArrayList<ContentMaster> filteredMasterList = new ArrayList<>();
    /**
     * Stores downloaded file paths per content id. `showDiscardAlert` clears the stored path when
     * an item is deleted.
     */
    private CategoryDAO categoryDAO;
    /**
     * Shared queue for content downloads and for thumbnail downloads started from
     * `onBindViewHolder`.
     */
    private FileDownloadManager downloadManager;
    private OnAudioActionPerformed onAudioActionPerformed;

    /**
     * The player is supplied by the caller and shared by all audio rows. Only one source is loaded
     * at a time, and loading a new one resets it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the adapter. The seek-bar updater is posted and removed through this handler.
     */
    private Handler mHandler = new Handler();

    /**
     * Play/pause icon of the row whose audio is currently playing. The completion listener uses it
     * to restore the play icon, and a pause is remembered only when the tapped icon is this one.
     */
    private ImageView currentPlayingAudio;

    /**
     * This is the source of the paused playback, or null when nothing is paused.
     */
    private String pausedSource;

    /**
     * When true, the item rows show delete icons for removing downloaded content.
     */
    private boolean isDownloads;
    /**
     * Passed to `FileDownloadManager` when the adapter creates its download queue.
     */
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 4;


    /**
     * View type for a normal two-item row.
     */
    final private int VIEW_TYPE_ITEM = 0;
    /**
     * View type for a row whose left entry is null, used as a loading placeholder.
     */
    final private int VIEW_TYPE_LOADING = 1;

    /**
     * `mediaPlayer` must be non-null, because its completion listener is registered here.
     * Registering it at construction means the listener is in place before any row starts
     * playback.
     */
    public ContentCategoryViewAdapter(Context context,Activity activity, ArrayList<ContentMaster> masterList, OnAudioActionPerformed onAudioActionPerformed,
                                      MediaPlayer mediaPlayer, boolean isDownloads) {
        this.context = context;
        this.activity=activity;
        this.masterList = masterList;
        // Aliases rather than copies the list: the shown list and the source are the same object
        // until the filter publishes a new result.
        this.filteredMasterList = masterList;
        categoryDAO = new CategoryDAO(context);
        downloadManager = new FileDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
        this.onAudioActionPerformed = onAudioActionPerformed;
        this.mediaPlayer = mediaPlayer;
        // Resets the player and the row icon when a track ends. The listener is a field
        // initializer, so it already exists by the time the constructor body runs.
        this.mediaPlayer.setOnCompletionListener(onCompletionListener);

        this.isDownloads = isDownloads;
    }

    /**
     * Only two holder kinds are created here. Any view type other than `VIEW_TYPE_ITEM` gets the
     * loading layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // `VIEW_TYPE_ITEM` rows inflate the two-column item layout into a `VideoTypeVH`, whatever
        // the content types of the two items.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.content_category_item, parent, false);
            return new VideoTypeVH(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    /**
     * `row` is an adapter row, not an item index. For example, row 2 binds items 4 and 5 of
     * `filteredMasterList`, and the right half is hidden when item 5 does not exist.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int row) {

        if (holder instanceof VideoTypeVH) {
            // Each row shows two items side by side
            final int leftPosition = row * 2;
            // For an odd item count the last row's right index equals the list size. The bounds
            // check below leaves `master2` null in that case.
            final int rightPosition = leftPosition + 1;

            ContentMaster master = filteredMasterList.get(leftPosition);

            ContentMaster master2 = null;

            if (rightPosition < filteredMasterList.size()) {
                master2 = filteredMasterList.get(rightPosition);
            }

            final ContentMaster finalMaster2 = master2;


            // Any exception while binding is caught and logged, so a bad item leaves its row
            // partly bound instead of stopping the whole bind.
            try {
                if (holder instanceof VideoTypeVH) {
                    ((VideoTypeVH) holder).tvDesc.setText(master.getDescription());
                    ((VideoTypeVH) holder).tvCropTitle.setText("Name : ");
                    ((VideoTypeVH) holder).tvCropName.setText(master.getContentName());
                    ((VideoTypeVH) holder).tvBrandTile.setText("Date : ");


                    // The date label is written only when a created date exists, so a recycled
                    // holder can keep the previous item's date when this one has none.
                    if (master.getCreatedDate() != null)
                        ((VideoTypeVH) holder).tvBrandName.setText(UtilDeclarations.convertDate(master.getCreatedDate()));

                    // The thumbnail source is chosen in a fixed order: an existing local thumbnail
                    // file first, then a YouTube-derived image for type 8, then the remote
                    // thumbnail URL.
                    if (master.getThumbNail() != null) {
                        // A stored local path is used only if the file is still on disk. A path
                        // whose file was deleted falls through to the network branches.
                        if (!TextUtils.isEmpty(master.getLocalThumbnail()) &&
                                new File(master.getLocalThumbnail()).exists()) {
                            // A new random signature on every bind gives each request a fresh
                            // Glide cache key, so a result cached under an earlier key is not
                            // reused. The progress animation shows while loading, and the failure
                            // image shows if the load fails.
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.drawable.progress_animation)
                                    .error(R.drawable.failure_large)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .signature(new ObjectKey(UUID.randomUUID().toString()));

                            Uri uri = Uri.fromFile(new File(master.getLocalThumbnail()));
                            Glide.with(context)
                                    .load(uri)
                                    .apply(requestOptions)
                                    .into(((VideoTypeVH) holder).ivThumNail);
                        } else {
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.drawable.progress_animation)
                                    .error(R.drawable.failure_large)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .signature(new ObjectKey(UUID.randomUUID().toString()));

                            // Type 8 items take their thumbnail from the YouTube image service
                            // instead of the item's own thumbnail URL.
                            if (master.getContentType() == 8) {
                                // Opens a new `CategoryDAO` for each bind to read the video base
                                // URL.
                                String youtubeBaseUrl = new CategoryDAO(context).getBaseUrlForVideos();
                                String videoIdUrl = master.getContentServerLocation();
                                // The configured base URL is stripped from the server location
                                // before the video id is extracted from what remains.
                                String replaced_string = videoIdUrl.replace(youtubeBaseUrl, "");
                                String videoId = UtilDeclarations.getInstance().getVideoIdFromYoutubeUrl(replaced_string);
                                // Builds the default still image URL for the extracted video id.
                                String thumbnailUrl = "https://img.youtube.com/vi/" + videoId + "/default.jpg";
                                Glide.with(context)
                                        .load(Uri.parse(thumbnailUrl))
                                        .apply(requestOptions)
                                        .into(((VideoTypeVH) holder).ivThumNail);

                            } else {
                                // Shows the remote thumbnail now and queues a download of it. Once
                                // a later bind finds the local copy, the first branch above is
                                // taken instead.
                                Glide.with(context)
                                        .load(Uri.parse(master.getThumbNail()))
                                        .apply(requestOptions)
                                        .into(((VideoTypeVH) holder).ivThumNail);
                                FileUtils.downloadThumnail(context, master,downloadManager);
                            }

                        }

                    }

                    // Types 1 and 8 get the play overlay, and every other type hides it. The
                    // visibility is set on each bind because recycled holders keep the previous
                    // state.
                    if (master.getContentType() == 1 || master.getContentType() == 8) {
                        ((VideoTypeVH) holder).ivActionPlay.setVisibility(View.VISIBLE);
                    } else {
                        ((VideoTypeVH) holder).ivActionPlay.setVisibility(View.GONE);
                    }

                    // A null right item hides the whole right column. This happens only in the
                    // last row when the list has an odd number of items.
                    if (finalMaster2 != null) {
                        ((VideoTypeVH) holder).llRightView.setVisibility(View.VISIBLE);
                        ((VideoTypeVH) holder).tvDesc2.setText(finalMaster2.getDescription());
                        ((VideoTypeVH) holder).tvCropTitle2.setText("Name : ");
                        ((VideoTypeVH) holder).tvCropName2.setText(finalMaster2.getContentName());
                        ((VideoTypeVH) holder).tvBrandTile2.setText("Date : ");

                        // As on the left, the right date is set only when present.
                        if (finalMaster2.getCreatedDate() != null)
                            ((VideoTypeVH) holder).tvBrandName2.setText(UtilDeclarations.convertDate(finalMaster2.getCreatedDate()));

                        // Same thumbnail order as the left item, except that this column has no
                        // YouTube branch.
                        if (finalMaster2.getThumbNail() != null) {
                            // Only an existing local thumbnail file is loaded from disk.
                            if (!TextUtils.isEmpty(finalMaster2.getLocalThumbnail()) &&
                                    new File(finalMaster2.getLocalThumbnail()).exists()) {
                                // A random signature forces a fresh cache key for this request.
                                RequestOptions requestOptions = new RequestOptions()
                                        .placeholder(R.drawable.progress_animation)
                                        .error(R.drawable.failure_large)
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .signature(new ObjectKey(UUID.randomUUID().toString()));

                                // Loads the local thumbnail through a file URI.
                                Uri uri = Uri.fromFile(new File(finalMaster2.getLocalThumbnail()));
                                Glide.with(context)
                                        .load(uri)
                                        .apply(requestOptions)
                                        .into(((VideoTypeVH) holder).ivThumNail2);
                            } else {
                                // The remote thumbnail uses the same placeholder, error image and
                                // per-bind signature.
                                RequestOptions requestOptions = new RequestOptions()
                                        .placeholder(R.drawable.progress_animation)
                                        .error(R.drawable.failure_large)
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .signature(new ObjectKey(UUID.randomUUID().toString()));
                                // Shows the remote image while `downloadThumnail` fetches a local
                                // copy for later binds.
                                Glide.with(context)
                                        .load(Uri.parse(finalMaster2.getThumbNail()))
                                        .apply(requestOptions)
                                        .into(((VideoTypeVH) holder).ivThumNail2);
                                // Queues the thumbnail download on the adapter's shared download
                                // manager.
                                FileUtils.downloadThumnail(context, finalMaster2,downloadManager);
                            }
                        }


                        // The play overlay on the right column follows the same type rule as the
                        // left: types 1 and 8 show it.
                        if (finalMaster2.getContentType() == 1 || finalMaster2.getContentType() == 8) {
                            ((VideoTypeVH) holder).ivActionPlay2.setVisibility(View.VISIBLE);
                        } else {
                            ((VideoTypeVH) holder).ivActionPlay2.setVisibility(View.GONE);
                        }

                    } else {
                        ((VideoTypeVH) holder).llRightView.setVisibility(View.GONE);
                    }
                } else if (holder instanceof AudioTypeVH) {
                    ((AudioTypeVH) holder).tvTitle.setText(master.getContentName());
                    ((AudioTypeVH) holder).tvDesc.setText(master.getDescription());
                    fillAutoSpacingLayout(((AudioTypeVH) holder).chipsBoxLayout, master.getCategoryDetails());
                    if (!TextUtils.isEmpty(master.getContentDeviceLocation()) && new File(master.getContentDeviceLocation()).exists()) {
                        ((AudioTypeVH) holder).ivDownload.setProgress(100);
                        ((AudioTypeVH) holder).ivDownload.setEnabled(false);
                        ((AudioTypeVH) holder).tvDuration.setText(getVideoDuration(master.getContentDeviceLocation()));
                    } else {
                        ((AudioTypeVH) holder).ivDownload.reset();
                        ((AudioTypeVH) holder).ivDownload.setEnabled(true);
                        ((AudioTypeVH) holder).tvDuration.setText("N/A");
                    }
                } else if (holder instanceof ImageTypeVH) {
                    ((ImageTypeVH) holder).tvTitle.setText(master.getContentName());
                    ((ImageTypeVH) holder).tvDesc.setText(master.getDescription());
                    fillAutoSpacingLayout(((ImageTypeVH) holder).chipsBoxLayout, master.getCategoryDetails());
                    if (!TextUtils.isEmpty(master.getContentDeviceLocation()) && new File(master.getContentDeviceLocation()).exists()) {
                        ((ImageTypeVH) holder).ivDownload.setProgress(100);
                        ((ImageTypeVH) holder).ivDownload.setEnabled(false);
                    } else {
                        ((ImageTypeVH) holder).ivDownload.reset();
                        ((ImageTypeVH) holder).ivDownload.setEnabled(true);
                    }
                } else if (holder instanceof AttachementTypeVH) {
                    ((AttachementTypeVH) holder).tvTitle.setText(master.getContentName());
                    ((AttachementTypeVH) holder).tvDesc.setText(master.getDescription());
                    fillAutoSpacingLayout(((AttachementTypeVH) holder).chipsBoxLayout, master.getCategoryDetails());
                    if (!TextUtils.isEmpty(master.getContentDeviceLocation()) && new File(master.getContentDeviceLocation()).exists()) {
                        ((AttachementTypeVH) holder).ivDownload.setProgress(100);
                        ((AttachementTypeVH) holder).ivDownload.setEnabled(false);
                    } else {
                        ((AttachementTypeVH) holder).ivDownload.reset();
                        ((AttachementTypeVH) holder).ivDownload.setEnabled(true);
                    }
                } else if (holder instanceof TextTypeVH) {
                    ((TextTypeVH) holder).tvTitle.setText(master.getContentName());
                    ((TextTypeVH) holder).tvDesc.setText(master.getDescription());

                    fillAutoSpacingLayout(((TextTypeVH) holder).chipsBoxLayout, master.getCategoryDetails());
                    Drawable img = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_open_in_new_black_24px, null);
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());


                    // Type 3 shows contentData as plain text. Type 5 shows the description with an
                    // open icon and opens the HTML on tap. Type 6 fetches a link preview of the
                    // server URL. The holder's tag is the link whose preview it shows or fetches;
                    // a holder bound to another row drops it.
                    if (master.getContentType() != 6 || !TextUtils.equals(master.getContentServerLocation(), (CharSequence) ((TextTypeVH) holder).itemView.getTag())) {
                        ((TextTypeVH) holder).itemView.setTag(null);
                        ((TextTypeVH) holder).progress.setVisibility(View.GONE);
                        ((TextTypeVH) holder).previewGroup.setVisibility(View.GONE);
                    }
                    switch (master.getContentType()) {
                        case 3:

                            ((TextTypeVH) holder).tvContent.setText(master.getContentData());
                            ((TextTypeVH) holder).icContentType.setImageResource(R.drawable.ic_html_file);

                            break;

                        case 5:
                            ((TextTypeVH) holder).icContentType.setImageResource(R.drawable.ic_html_file);
                            ((TextTypeVH) holder).tvContent.setText(master.getDescription());
                            ((TextTypeVH) holder).tvDesc.setVisibility(View.INVISIBLE);
                            ((TextTypeVH) holder).tvContent.setCompoundDrawables(null, null, img, null);
                            ((TextTypeVH) holder).tvContent.setTextColor(context.getResources().getColor(R.color.chip));

                            break;


                        case 6:

                            ((TextTypeVH) holder).icContentType.setImageResource(R.drawable.ic_google_chrome);
                            ((TextTypeVH) holder).tvContent.setVisibility(View.GONE);
                            if (((TextTypeVH) holder).itemView.getTag() == null) {
                                loadURL(master.getContentServerLocation(), (TextTypeVH) holder);
                            }
                            break;


                    }
                }

            } catch (Exception e) {
                // Bind failures are only logged, and the row keeps whatever was set before the
                // failure.
                e.printStackTrace();
            }
        } else if (holder instanceof LoadingViewHolder) {
            // Loading rows carry no item data, so no item is read for them.
            showLoadingView((LoadingViewHolder) holder, row);
        }
    }



    private void loadThumNailFromURL(Context context, ImageView view, String url) {
        Glide.get(context).getBitmapPool();
    }

    /**
     * Two items per row, rounded up. For example, 5 items give 5 / 2 = 2 rows plus 1 for the odd
     * item, so 3 rows; 4 items give 2 rows; an empty list gives 0. A null list also gives 0.
     */
    @Override
    public int getItemCount() {
        return filteredMasterList == null ? 0 :
                filteredMasterList.size() % 2 == 0 ? filteredMasterList.size() / 2 :
                        (filteredMasterList.size() / 2) + 1;
    }

    /**
     * Each call builds a new `Filter`. The matching runs in `performFiltering` and its result
     * replaces `filteredMasterList` in `publishResults`.
     */
    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list reference with the filter output. For an empty query
                // that output is `masterList` itself, which restores the aliasing set up in the
                // constructor.
                filteredMasterList = (ArrayList<ContentMaster>) results.values;
                // A full refresh is needed because the row count and every row's pair of items can
                // change.
                notifyDataSetChanged();

            }

            // Matches by case-insensitive substring on the content name, in the order of
            // `masterList`.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                List<ContentMaster> filteredList = new ArrayList<>();


                // A null, empty or whitespace-only query skips matching and returns the whole
                // source list.
                if (constraint != null &&
                        constraint.toString().trim().length() != 0) {
                    // The query is lower-cased but not trimmed. For example, " tea" keeps its
                    // leading space and matches only names that contain " tea".
                    String filterText = constraint.toString().toLowerCase(Locale.getDefault());
                    for (int i = 0; i < masterList.size(); i++) {
                        // Each item's content name is lower-cased with the same default locale, so
                        // the comparison ignores case.
                        if (masterList.get(i).getContentName().toLowerCase(Locale.getDefault()).contains(filterText)) {
                            filteredList.add(masterList.get(i));
                        }
                    }

                    results.count = filteredList.size();
                    results.values = filteredList;


                } else {
                    // The unfiltered list object itself is returned, not a copy.
                    results.count = masterList.size();
                    results.values = masterList;
                }
                return results;
            }
        };

    }

    /**
     * Rebuilds the category chips inside a flow layout. For more than five categories it shows the
     * first five plus a "See More" toggle; for example, 7 categories show 5 chips and "See More",
     * and tapping it shows all 7 chips and "See Less".
     */
    private void fillAutoSpacingLayout(FlowLayout chipsBoxLayout, final ArrayList<String> categoryDetails) {
        // Removes any chips left from a previous bind, since the holder and its layout are
        // recycled.
        if (chipsBoxLayout.getChildCount() > 0) {
            chipsBoxLayout.removeAllViews();
        }

        if (categoryDetails.size() > 5) {
            for (int i = 0; i < 5; i++) {
                TextView textView = buildLabel(categoryDetails.get(i));
                chipsBoxLayout.addView(textView);
            }
            // The two toggle views are created once per fill and reused by both click handlers, so
            // each tap moves the same views in and out of the layout.
            final TextView seeMoreView = new TextView(context);
            seeMoreView.setText("See More");
            final TextView seeLessView = new TextView(context);
            chipsBoxLayout.addView(seeMoreView);
            seeMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appends the categories from index 5 on, after dropping the "See More" view,
                    // so "See Less" ends up at the end of the expanded list.
                    for (int i = 5; i < categoryDetails.size(); i++) {
                        chipsBoxLayout.removeView(seeMoreView);
                        TextView textView = buildLabel(categoryDetails.get(i));
                        chipsBoxLayout.addView(textView);
                    }
                    seeLessView.setText("See Less");
                    chipsBoxLayout.addView(seeLessView);
                }
            });

            seeLessView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsing clears everything and re-adds the first five chips followed by
                    // the same "See More" view.
                    chipsBoxLayout.removeAllViews();
                    for (int i = 0; i < 5; i++) {
                        TextView textView = buildLabel(categoryDetails.get(i));
                        chipsBoxLayout.addView(textView);
                    }

                    chipsBoxLayout.addView(seeMoreView);
                }
            });

        } else {
            for (String v : categoryDetails) {
                TextView textView = buildLabel(v);
                chipsBoxLayout.addView(textView);
            }
        }
    }

    /**
     * Builds one chip: 14sp text on the chip background. The padding is 10 raw pixels on each
     * side, so its physical size depends on screen density.
     */
    private TextView buildLabel(String category) {
        TextView textView = new TextView(context);
        textView.setText(category);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(10, 10, 10, 10);
        textView.setBackgroundResource(R.drawable.chip_bg);
        return textView;
    }

    /**
     * Formats a media file's duration as minutes and seconds within the hour. For example,
     * 3,725,000 ms gives 62 total minutes minus 60 = 2 and 3,725 seconds minus 3,720 = 5, so
     * "02:05".
     */
    private String getVideoDuration(String filePath) throws Exception {
        // If the file has no duration metadata, parseLong throws, and the exception propagates to
        // the caller.
        long ms = UtilDeclarations.getDurationMillis(filePath);
        long seconds = ms / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;

        minutes = minutes - (hours * 60);
        seconds = seconds - (minutes * 60);
        seconds = seconds - (hours * 3600);

        // Only the `TimeUnit` expressions reach the result. The hours part of the duration does
        // not appear in the "mm:ss" string.
        String millisecondsString = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(ms) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(ms)),
                TimeUnit.MILLISECONDS.toSeconds(ms) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms))
        );
        Log.e("Duration--", "" + millisecondsString);

        return millisecondsString;
    }

    /**
     * `pos` is a flat index into `filteredMasterList`, and `view` must be an
     * `ArrowDownloadButton`, because it is cast to one below. Offline, it only shows a toast and
     * queues nothing.
     */
    private void downloadContent(View view, final int pos) {

        if (UtilDeclarations.isOnline(context)) {

            // Disabling the button blocks repeat taps while this download is queued or running.
            // The failure callback turns it back on.
            view.setEnabled(false);

            // The item is captured now, so the completion callback updates the same item even if
            // the list changes while the download runs.
            final ContentMaster item = filteredMasterList.get(pos);
            Uri downloadUri = Uri.parse(filteredMasterList.get(pos).getContentServerLocation());
            // The destination file name is the last path segment of the server URL. For example,
            // ".../files/brochure.pdf" is saved as `UtilDeclarations.mediaPath` + "brochure.pdf".
            String[] split = filteredMasterList.get(pos).getContentServerLocation().split("/");
            String fileNameStr = split[split.length - 1];
            final ArrowDownloadButton downloadButton = (ArrowDownloadButton) view;
            downloadButton.startAnimating();


            DownloadRequest downloadRequest =
                    new DownloadRequest(downloadUri).setRetryPolicy(new DefaultRetryPolicy())
                            .setDestinationURI(Uri.parse(UtilDeclarations.mediaPath + fileNameStr))
                            .setPriority(DownloadRequest.Priority.HIGH)
                            .setStatusListener(new DownloadStatusListenerV1() {
                                // On success the local path is saved both in the database and on
                                // the in-memory item, so later binds and open actions find the
                                // file.
                                @Override
                                public void onDownloadComplete(DownloadRequest downloadRequest) {
                                    categoryDAO.updateContent(item.getContentId(), downloadRequest.getDestinationURI().toString());
                                    item.setContentDeviceLocation(downloadRequest.getDestinationURI().toString());
                                }

                                // On failure the button returns to its idle, clickable state, the
                                // partial file at the destination path is deleted and the error
                                // message is shown.
                                @Override
                                public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                                    downloadButton.reset();
                                    downloadButton.setEnabled(true);
                                    File file = new File(downloadRequest.getDestinationURI().toString());
                                    file.delete();
                                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();

                                }

                                // The percentage is computed from the byte counts rather than the
                                // supplied `progress` value.
                                @Override
                                public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {

                                    Log.w("download-", downloadedBytes / 1024 + "kb of " + totalBytes / 1024 + "kb");
                                    // The division is done in long arithmetic before the
                                    // conversion to float. For example, 300 of 1,000 bytes gives
                                    // 30000 / 1000 = 30.
                                    float progress1 = (downloadedBytes * 100) / totalBytes;
                                    downloadButton.setProgress(progress1);

                                }
                            });

            // Queues the request. The status listener above reports its progress and outcome.
            downloadManager.add(downloadRequest);

        } else {
            // Offline, the tap leaves the button enabled and unchanged.
            Toast.makeText(context, "Please enable data connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Holder for attachment rows: a PDF icon, a download button, and a file-name label that opens
     * the downloaded file in an external viewer.
     */
    private class AttachementTypeVH extends RecyclerView.ViewHolder {

        private TextView tvTitle, tvDesc, file_name;
        private FlowLayout chipsBoxLayout;
        private ImageView icContentType;
        private ArrowDownloadButton ivDownload;

        /**
         * The content-type icon is fixed to the PDF image once here and is not changed per bind.
         */
        private AttachementTypeVH(View itemView) {
            super(itemView);
            icContentType = itemView.findViewById(R.id.content_type);
            tvTitle = itemView.findViewById(R.id.tv_content_name);
            tvDesc = itemView.findViewById(R.id.tv_content_desc);
            icContentType.setImageResource(R.drawable.ic_pdf_file);
            chipsBoxLayout = itemView.findViewById(R.id.chipsBoxLayout);
            file_name = itemView.findViewById(R.id.file_name);
            ivDownload = (ArrowDownloadButton) itemView.findViewById(R.id.download);
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // `getAdapterPosition()` is passed to `downloadContent` as a flat index into
                    // `filteredMasterList`.
                    downloadContent(v, getAdapterPosition());
                }
            });

            // Opening needs a stored device path. Without one, a "not downloaded" toast is shown.
            file_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {

                        try {
                            Log.d("MIME Type", "" + context.getContentResolver()
                                    .getType(Uri.fromFile(new File(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation()))));
                            // The file is shared through a `FileProvider` content URI with read
                            // permission granted, typed as `application/pdf`, so the viewer app
                            // can read the private file.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri apkURI = FileProvider.getUriForFile(
                                    context,
                                    "com.renrinex.pmc.fileprovider", new File(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation()));
                            intent.setDataAndType(apkURI, "application/pdf");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(intent);

                        } catch (ActivityNotFoundException e) {
                            // Shown when no installed app can handle the view intent.
                            Toast.makeText(context, "No PDF Viewer Installed", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(context, "PDF not downloaded", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Holder for text-like rows: plain content, an HTML link that opens a dialog, or a web link
     * with a preview card that has a progress spinner.
     */
    private class TextTypeVH extends RecyclerView.ViewHolder {

        private TextView tvTitle, tvDesc, tvContent;
        private FlowLayout chipsBoxLayout;
        private CardView previewGroup;
        private ImageView icContentType, imgPreviewIv;
        private TextView titleTv, descTv, siteTv;
        private ProgressBar progress;


        private TextTypeVH(View itemView) {
            super(itemView);
            icContentType = itemView.findViewById(R.id.content_type);
            tvTitle = itemView.findViewById(R.id.tv_content_name);
            tvDesc = itemView.findViewById(R.id.tv_content_desc);
            tvContent = itemView.findViewById(R.id.content);
            chipsBoxLayout = itemView.findViewById(R.id.chipsBoxLayout);
            previewGroup = itemView.findViewById(R.id.preview_group);
            imgPreviewIv = itemView.findViewById(R.id.img_preview_iv);
            titleTv = itemView.findViewById(R.id.title_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
            siteTv = itemView.findViewById(R.id.site_tv);
            progress = itemView.findViewById(R.id.progress);

            tvContent.setPadding(5, 5, 5, 5);

            // Opens the item's server URL with a plain `ACTION_VIEW` intent, which lets the system
            // pick a browser or another app for the link.
            previewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(filteredMasterList.get(getAdapterPosition()).getContentServerLocation()));
                    context.startActivity(i);

                }
            });

            // Only type 5 content responds to taps on the content text. Its HTML has `rgb(...)`
            // colours rewritten to hex before it is shown.
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (filteredMasterList.get(getAdapterPosition()).getContentType() == 5) {
                        loadHtml(filteredMasterList.get(getAdapterPosition()).getContentName(),
                                replaceRGBColorsWithHex(filteredMasterList.get(getAdapterPosition()).getContentData()));
                    }
                }
            });

        }

        /**
         * Shows HTML in a dialog built from the holder's context. The two-argument `Html.fromHtml`
         * overload is used only on Android N and later, where it exists.
         */
        private void loadHtml(String actionBarTitle, String htmlContent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View htmlView = inflater.inflate(R.layout.html_content, null);
            TextView htmlTextView = htmlView.findViewById(R.id.tv_html);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                htmlTextView.setText(Html.fromHtml(htmlContent));
            } else {
                htmlTextView.setText(Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_COMPACT));
            }
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(actionBarTitle);
            alertDialogBuilder.setView(htmlView).setPositiveButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });


            AlertDialog alertDialog = alertDialogBuilder.create();
            // The window animation is set on the dialog's window attributes before `show()`, so it
            // applies when the dialog first appears.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.HTMLDialogAnimation;
            alertDialog.show();
        }

    }

    /**
     * Holder for the two-column item row. Both columns' thumbnails open the details screen, and in
     * downloads mode both columns show delete icons.
     */
    private class VideoTypeVH extends RecyclerView.ViewHolder {

        private FlowLayout chipsBoxLayout;
        private ArrowDownloadButton ivDownload;
        private ImageView icContentType, ivCertified, ivThumNail, ivThumNail2;
        private TextView tvTitle, tvTest, tvDuration,
                tvDesc, tvDesc2, tvCropTitle, tvCropTitle2, tvCropName, tvCropName2,
                tvBrandTile, tvBrandTile2, tvBrandName, tvBrandName2, tvType, tvType2,
                tvTypeName, tvTypeName2;
        private ImageView ivActionPlay, ivActionPlay2;
        private LinearLayout llRightView;
        private ImageView ivDelete, ivDelete2;

        /**
         * Flat index of the left item is adapter position × 2, and of the right item is × 2 + 1.
         * Every click handler here uses this mapping to find its item.
         */
        VideoTypeVH(View itemView) {
            super(itemView);

            ivThumNail = itemView.findViewById(R.id.ivThumbnail1);
            ivThumNail2 = itemView.findViewById(R.id.ivThumbnail2);
            tvDesc = itemView.findViewById(R.id.tvDes);
            tvDesc2 = itemView.findViewById(R.id.tvDes2);
            tvCropTitle = itemView.findViewById(R.id.tvCropTitle);
            tvCropTitle2 = itemView.findViewById(R.id.tvCropTitle2);
            tvCropName = itemView.findViewById(R.id.tvCropName);
            tvCropName2 = itemView.findViewById(R.id.tvCropName2);
            tvBrandTile = itemView.findViewById(R.id.tvBrandTitle);
            tvBrandTile2 = itemView.findViewById(R.id.tvBrandTile2);
            tvBrandName = itemView.findViewById(R.id.tvBrandName);
            tvBrandName2 = itemView.findViewById(R.id.tvBrandName2);
            tvType = itemView.findViewById(R.id.tvType);
            tvType2 = itemView.findViewById(R.id.tvType2);
            tvTypeName = itemView.findViewById(R.id.tvTypename);
            tvTypeName2 = itemView.findViewById(R.id.tvTypeName2);
            ivActionPlay = itemView.findViewById(R.id.action_play);
            ivActionPlay2 = itemView.findViewById(R.id.action_play2);
            llRightView = itemView.findViewById(R.id.llRightView);


            ivDelete = itemView.findViewById(R.id.ivDelete);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the left item of this row. For example, row 3 maps to item 6.
                    showDiscardAlert(getAdapterPosition() * 2);
                }
            });

            ivDelete2 = itemView.findViewById(R.id.ivDelete2);


            // The delete icons are shown or hidden once, when the holder is created, based on the
            // adapter's downloads mode.
            if (isDownloads) {
                ivDelete2.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete2.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
            }

            ivDelete2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the right item of this row. For example, row 3 maps to item 7.
                    showDiscardAlert((getAdapterPosition() * 2) + 1);
                }
            });


            ivThumNail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole shown list plus the flat index of the tapped item, so the
                    // details screen can start at that item. The new-task flag lets
                    // `startActivity` work from a non-activity context.
                    Intent intent = new Intent(context, ContentDetailsActivity.class);
                    intent.putExtra("ContentList", filteredMasterList);
                    intent.putExtra("Position", getAdapterPosition() * 2);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });
            ivThumNail2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as the left thumbnail, but with the right item's flat index.
                    Intent intent = new Intent(context, ContentDetailsActivity.class);
                    intent.putExtra("ContentList", filteredMasterList);
                    intent.putExtra("Position", (getAdapterPosition() * 2) + 1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });


        }
    }

    /**
     * Holder for audio rows: play/pause, download, a duration label and a display-only seek bar
     * with a loading spinner.
     */
    private class AudioTypeVH extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvDesc, tvDuration;
        private ImageView icContentType, action_play;
        private FlowLayout chipsBoxLayout;
        private ArrowDownloadButton ivDownload;
        private SeekBar appCompatSeekBar;
        private ProgressBar progressBar;

        private AudioTypeVH(View itemView) {
            super(itemView);
            icContentType = itemView.findViewById(R.id.content_type);
            tvTitle = itemView.findViewById(R.id.tv_content_name);
            tvDesc = itemView.findViewById(R.id.tv_content_desc);
            tvDuration = itemView.findViewById(R.id.duration);
            action_play = itemView.findViewById(R.id.action_play);
            icContentType.setImageResource(R.drawable.ic_mp3_file);
            chipsBoxLayout = itemView.findViewById(R.id.chipsBoxLayout);
            appCompatSeekBar = itemView.findViewById(R.id.seekbar);
            progressBar = itemView.findViewById(R.id.action_progress);

            // Consuming every touch turns the seek bar into a display-only progress indicator that
            // the user cannot drag.
            appCompatSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true; // Consume touch event so as to disable seek bar touch
                }
            });

            ivDownload = itemView.findViewById(R.id.download);
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadContent(v, getAdapterPosition());
                }
            });
            // Chooses the audio source: stream the server URL when nothing is stored locally and a
            // data connection exists, otherwise play the stored local file. If neither path is
            // set, it only shows a toast.
            action_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation()) &&
                            !TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentServerLocation())) {

                        if (NetworkUtils.isDataConnected(context)) {
                            onAudioActionPerformed(v, tvDuration, 1, filteredMasterList.get(getAdapterPosition()).getContentServerLocation(),
                                    null, appCompatSeekBar, progressBar);
                        } else {
                            Toast.makeText(context, "Please enable internet", Toast.LENGTH_LONG).show();
                        }
                    } else if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {
                        onAudioActionPerformed(v, tvDuration, 1, null, filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation(), appCompatSeekBar, progressBar);
                    } else {
                        Toast.makeText(context, "Audio file not available", Toast.LENGTH_LONG).show();
                    }


                }
            });
        }
    }

    /**
     * Holder for image rows: a JPG icon, a download button, and a thumbnail that opens a
     * full-screen preview dialog.
     */
    private class ImageTypeVH extends RecyclerView.ViewHolder {

        private TextView tvTitle, tvDesc;
        private ImageView icContentType, image_thumbnail;
        private FlowLayout chipsBoxLayout;
        private ArrowDownloadButton ivDownload;

        ImageTypeVH(View itemView) {
            super(itemView);
            icContentType = itemView.findViewById(R.id.content_type);
            tvTitle = itemView.findViewById(R.id.tv_content_name);
            tvDesc = itemView.findViewById(R.id.tv_content_desc);
            image_thumbnail = itemView.findViewById(R.id.image_thumbnail);
            chipsBoxLayout = itemView.findViewById(R.id.chipsBoxLayout);
            icContentType.setImageResource(R.drawable.ic_jpg_file);
            ivDownload = (ArrowDownloadButton) itemView.findViewById(R.id.download);
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadContent(v, getAdapterPosition());
                }
            });

            // With a stored device path the preview uses the local file. Otherwise it uses the
            // server URL and also shows a "not downloaded" toast.
            image_thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {
                        String mimeType;
                        try {
                            if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {
                                mimeType = context.getContentResolver()
                                        .getType(Uri.fromFile(new File(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())));

                                if (!TextUtils.isEmpty(mimeType)) {
                                    Log.d("MIME Type", mimeType);
                                }

                                showImage(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation());
                            }
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No Picture Viewer Installed", Toast.LENGTH_LONG).show();
                        }

                    } else if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {
                        showImage(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation());
                    } else {
                        showImage(filteredMasterList.get(getAdapterPosition()).getContentServerLocation());
                        Toast.makeText(context, "Picture not downloaded", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * When a track ends, this restores the play icon of the row that was playing, resets the
     * player and stops the seek updater. It does nothing if no row is recorded as playing.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            if (currentPlayingAudio != null) {
                currentPlayingAudio.setImageResource(com.renrinex.pmc.R.drawable.ic_play_circle_outline_black_24px);
                mediaPlayer.reset();
                // Removes only the runnable most recently built by `mUpdateTimeTask`, because that
                // field is replaced on each call.
                mHandler.removeCallbacks(resetSeekUpdaterRunnable);
            }
        }
    };

    /**
     * Fetches a link preview off the main thread and fills a text holder's preview card. The
     * result is applied only while the holder's tag is still the URL this task was started for.
     */
    public class LoadMetaData extends AsyncTask<String, Void, LinkPreview> {

        /**
         * The URL is taken from the constructor; the `execute` arguments are not used.
         */
        String url;
        TextTypeVH viewHolder;

        public LoadMetaData(String url, TextTypeVH viewHolder) {
            this.url = url;
            this.viewHolder = viewHolder;
        }

        /**
         * Shows the spinner on the main thread before the fetch starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            viewHolder.progress.setVisibility(View.VISIBLE);
        }

        /**
         * Runs the blocking Jsoup fetch in the background. Any exception is logged and gives a
         * null result.
         */
        @Override
        protected LinkPreview doInBackground(String... urls) {

            LinkPreview preview = null;
            try {
                preview = parsePageHeaderInfo(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return preview;
        }

        /**
         * Runs on the main thread after the fetch completes, whether or not it produced a preview.
         */
        @Override
        protected void onPostExecute(LinkPreview result) {

            super.onPostExecute(result);
            // The tag is the same string object that `loadURL` stored. If the holder was rebound
            // to another row, its tag is null or a different object, so the comparison fails and
            // the stale result is dropped.
            if (viewHolder.itemView.getTag() != url) {
                return;
            }
            // The spinner is hidden whether or not a preview came back.
            viewHolder.progress.setVisibility(View.GONE);
            if (result != null) {
                viewHolder.previewGroup.setVisibility(View.VISIBLE);
                viewHolder.titleTv.setText(result.getTitle());
                viewHolder.descTv.setText((result.getDescription()));
            } else {
                // A failed fetch is tried again when the row is bound next.
                viewHolder.itemView.setTag(null);
            }

        }
    }

    /**
     * Sets the tag before starting the task, so a rebind of the same URL before the fetch finishes
     * sees a non-null tag and does not start a second fetch.
     */
    private void loadURL(String url, TextTypeVH viewHolder) throws Exception {
        viewHolder.itemView.setTag(url);
        new LoadMetaData(url, viewHolder).execute();
    }

    /**
     * Must run off the main thread, because `Jsoup.connect(...).get()` blocks on the network and
     * throws on connection or HTTP errors.
     */
    private LinkPreview parsePageHeaderInfo(String url) throws Exception {
        LinkPreview linkPreview = new LinkPreview();
        // fetch webpage document for given url
        Document doc = Jsoup.connect(url).get();

        // Prefers the Open Graph title and falls back to the page's `<title>` when no `og:title`
        // meta tag exists.
        Elements elTitle = doc.select("meta[property=og:title]");

        if (!elTitle.isEmpty())
            linkPreview.setTitle(elTitle.attr("content"));
        else
            linkPreview.setTitle(doc.title());

        // `Elements.attr` returns an empty string when no element carries the attribute, so a page
        // without `og:description` gets an empty description rather than null.
        Elements element = doc.select("meta[property=og:description]");

        if (element != null)
            linkPreview.setDescription(element.attr("content"));
        else
            linkPreview.setDescription(null);


        // The `content` of the `og:image` meta tag is what gets passed to `setSiteName`.
        Elements elSiteName = doc.select("meta[property=og:image]");

        String site = null;
        if (elSiteName != null)
            site = elSiteName.attr("content");

        if (site != null)
            linkPreview.setSiteName(site);

        return linkPreview;
    }


    /**
     * Plays, pauses or resumes the shared player for the tapped row. `operationType` 1 toggles
     * playback; any other value stops and resets the player if it is playing. Only one of
     * `streamUrl` or `filePath` is expected to be set.
     */
    private void onAudioActionPerformed(final View view, final TextView duration, int operationType, String streamUrl, String filePath,
                                        final SeekBar appCompatSeekBar, final ProgressBar progressBar) {


        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (operationType == 1) {

                // A tap while anything is playing pauses it, even if the tapped row is not the one
                // playing.
                if (mediaPlayer.isPlaying()) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        mHandler.removeCallbacks(resetSeekUpdaterRunnable);
                        // The source is remembered only when the tapped icon is the one currently
                        // playing, so a later tap on the same source resumes instead of reloading.
                        // Pausing from another row clears it, so that row's next tap loads its own
                        // source.
                        pausedSource = view == currentPlayingAudio ? (TextUtils.isEmpty(filePath) ? streamUrl : filePath) : null;
                        ((ImageView) view).setImageResource(com.renrinex.pmc.R.drawable.ic_play_circle_outline_black_24px);
                        // No row counts as playing after a pause, so a completion callback will
                        // not touch any icon.
                        currentPlayingAudio = null;
                    }
                } else {

                    // A non-empty file path takes precedence over the stream URL when deciding
                    // which source to match or load.
                    String source = TextUtils.isEmpty(filePath) ? streamUrl : filePath;
                    // Resuming skips reset and prepare: the player still holds the paused source
                    // at its paused position.
                    if (source != null && source.equals(pausedSource)) {
                        pausedSource = null;
                        mediaPlayer.start();
                        ((ImageView) view).setImageResource(com.renrinex.pmc.R.drawable.ic_pause_circle_outline_black_24px);
                        currentPlayingAudio = (ImageView) view;
                        mHandler.post(mUpdateTimeTask(appCompatSeekBar));
                        return;
                    }
                    // Any other source discards the paused state and reloads the player from
                    // scratch.
                    pausedSource = null;
                    mediaPlayer.reset();

                    // Exactly one source is loaded: the stream URL when no file path is given,
                    // otherwise the file path.
                    if (TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(streamUrl)) {
                        mediaPlayer.setDataSource(streamUrl);
                    } else if (TextUtils.isEmpty(streamUrl) && !TextUtils.isEmpty(filePath)) {
                        mediaPlayer.setDataSource(filePath);
                    }

                    // Preparation is asynchronous. The play icon is replaced by the spinner until
                    // the prepared callback swaps them back and starts playback.
                    mediaPlayer.prepareAsync();
                    appCompatSeekBar.setProgress(0);
                    // The seek bar runs from 0 to 100, which matches the percentage written by the
                    // updater runnable.
                    appCompatSeekBar.setMax(100);
                    view.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);

                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            view.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            Log.d("Duration", "" + mediaPlayer.getDuration());

                            ((ImageView) view).setImageResource(com.renrinex.pmc.R.drawable.ic_pause_circle_outline_black_24px);
                            currentPlayingAudio = (ImageView) view;
                            duration.setText(UtilDeclarations.milliSecondsToTimer(mediaPlayer.getDuration()));
                            mediaPlayer.start();
                            mHandler.post(mUpdateTimeTask(appCompatSeekBar));
                        }
                    });
                }
            } else {
                // Any operation type other than 1 is a stop, which also clears the loaded source.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
            }
        } catch (Exception e) {
            // After any failure the player is reset so the next tap starts from a clean state.
            mediaPlayer.reset();
            e.printStackTrace();

        }
    }


    /**
     * Starts seek-bar updates for the given bar using the player's current position.
     */
    public void updateProgressBar(SeekBar appCompatSeekBar) {
        mHandler.post(mUpdateTimeTask(appCompatSeekBar));
    }

    /**
     * Holds the most recently built seek updater, so pause and completion can remove it from the
     * handler.
     */
    private Runnable resetSeekUpdaterRunnable;

    /**
     * Builds a runnable that updates the given seek bar with the playback percentage and reposts
     * itself every 100 ms until it is removed. Each call replaces the stored runnable, so only the
     * latest one can be cancelled through the field.
     */
    private Runnable mUpdateTimeTask(final SeekBar appCompatSeekBar) {
        resetSeekUpdaterRunnable = new Runnable() {
            public void run() {
                try {
                    if (mediaPlayer != null) {
                        long totalDuration = mediaPlayer.getDuration();
                        int currentDuration = mediaPlayer.getCurrentPosition();
                        int progress = 0;

                        // Converts the current position and total duration into a 0–100 value for
                        // the seek bar.
                        progress = (int) (UtilDeclarations.getProgressPercentage(currentDuration, totalDuration));
                        appCompatSeekBar.setProgress(progress);

                        // Running this thread after 100 milliseconds

                        mHandler.postDelayed(this, 100);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        return resetSeekUpdaterRunnable;
    }

    /**
     * Rewrites CSS `rgb(r, g, b)` colours as `#rrggbb` so `Html.fromHtml` can read them. For
     * example, "rgb(255, 0, 16)" becomes "#ff0010".
     */
    private static String replaceRGBColorsWithHex(String input) {

        // Group 1 is the whole `rgb(...)` text, used as the replacement target; groups 2 to 4 are
        // the three decimal channels. Spaces around the numbers and commas are allowed.
        Pattern pattern = Pattern.compile("(rgb\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\))");
        Matcher matcher = pattern.matcher(input);

        while (matcher.find()) {
            String group = matcher.group(1);
            System.out.println("Found: " + group);

            String rvalue = matcher.group(2);
            String gvalue = matcher.group(3);
            String bvalue = matcher.group(4);

            System.out.println(" separated r value: " + rvalue);
            System.out.println(" separated g value: " + gvalue);
            System.out.println(" separated b value: " + bvalue);

            int r = Integer.parseInt(rvalue);
            int g = Integer.parseInt(gvalue);
            int b = Integer.parseInt(bvalue);

            // Each channel is written in lower-case hex. For example, 16 gives "10" and 9 gives
            // "9".
            String hex = Integer.toHexString(r);
            String hex2 = Integer.toHexString(g);
            String hex3 = Integer.toHexString(b);

            // Left-pads each value to two characters with spaces and then turns the spaces into
            // zeros. For example, "9" becomes "09".
            String result2 = String.format("%2s", hex).replace(" ", "0");
            String result3 = String.format("%2s", hex2).replace(" ", "0");
            String result4 = String.format("%2s", hex3).replace(" ", "0");

            System.out.println(" converted " + rvalue + " to hex: " + result2);
            System.out.println(" converted " + gvalue + " to hex: " + result3);
            System.out.println(" converted " + bvalue + " to hex:" + result4);

            String finalcolorcode = "#" + result2 + result3 + result4;

            System.out.println("  replacing " + group + " with " + finalcolorcode);
            // Quoting the match makes its brackets literal, and every identical occurrence is
            // replaced in one pass. The matcher keeps scanning its original input, so later
            // duplicates are still found but by then have no text left to replace.
            input = input.replaceAll(Pattern.quote(group), finalcolorcode);

        }

        return input;
    }

    /**
     * Opens a full-screen, non-cancelable dialog with the preview layout. It can be closed only
     * with its close button, since back-press cancel is disabled.
     */
    private void showImage(String imageLoc) {

        final Dialog nagDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nagDialog.setCancelable(false);
        nagDialog.setContentView(R.layout.preview_layout);
        Button btnClose = (Button) nagDialog.findViewById(R.id.btnIvClose);


        ImageView ivPreview = (ImageView) nagDialog.findViewById(R.id.iv_preview_image);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nagDialog.dismiss();
            }
        });

        nagDialog.show();
    }


    /**
     * `adapterPosition` is a flat index into `filteredMasterList`, computed by the row's delete
     * icon.
     */
    private void showDiscardAlert(final int adapterPosition) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Do you want to delete this ?");
        builder.setIcon(R.drawable.ic_delete_white_24px);

        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The stored device path is cleared in the database first, whether or not the file
                // still exists.
                categoryDAO.updateContent(filteredMasterList.get(adapterPosition).getContentId(), "");

                // The item is removed from the shown list only when its file exists. Otherwise it
                // stays listed, with only its database path cleared.
                if (new File(filteredMasterList.get(adapterPosition).getContentDeviceLocation()).exists()) {
                    boolean isDeleted = new File(filteredMasterList.get(adapterPosition).getContentDeviceLocation()).delete();

                    new File(filteredMasterList.get(adapterPosition).getLocalThumbnail()).delete();

                    // This removal also affects `masterList` while the two fields point at the
                    // same list.
                    filteredMasterList.remove(adapterPosition);
                    Log.e("isDeleted", "" + isDeleted);
                }
                dialogInterface.cancel();
                // A full refresh is needed because removing one item shifts every later item into
                // a different row or column.
                notifyDataSetChanged();
            }
        });


        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        builder.show();
    }

    /**
     * `position` is an adapter row, so this checks the row's left item at index `position * 2`.
     */
    @Override
    public int getItemViewType(int position) {
        // A null left entry of a row in the shown list marks a loading row and produces a
        // LoadingViewHolder.
        return filteredMasterList.get(position * 2) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Holder for the loading row, holding only its progress bar.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
    }
}
