/*
 * Binds a list of ContentMaster rows into a RecyclerView and gives each row the matching action:
 * opening details, streaming or playing audio, downloading files, viewing images or PDFs, showing
 * HTML, or fetching a link preview. Every click handler reads filteredMasterList at the holder's
 * adapter position, and the name filter replaces that list. All rows share one MediaPlayer and one
 * Handler, and currentPlayingAudio and pausedAudioSource record which play button is active or
 * paused. Downloads go through a FileDownloadManager and are saved with CategoryDAO. Link previews
 * are fetched with Jsoup in an AsyncTask, and the holder's view tag records which link each
 * preview belongs to.
 */
package com.renrinex.pmc.promotions.adapters;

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
import com.renrinex.pmc.promotions.utils.FlowLayout;
import com.renrinex.pmc.promotions.utils.NetworkUtils;
import com.renrinex.pmc.promotions.utils.UtilDeclarations;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Number of worker threads given to the FileDownloadManager, so at most this many downloads
     * run at the same time under that manager's pool.
     */
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 4;
    /**
     * Created once per adapter in the constructor and shared by every download button, so all rows
     * queue their downloads on the same pool.
     */
    private FileDownloadManager downloadManager;
    private Context context;
    private ArrayList<ContentMaster> masterList;
    /**
     * Backing list for getItemCount, binding and all click handlers. The constructor points it at
     * the same list object as masterList, and the filter later replaces it with a new list.
     */
    private List<ContentMaster> filteredMasterList = new ArrayList<>();
    /**
     * Supplied by the caller and shared by every audio row, so only one source can be loaded at a
     * time. Starting another row resets whatever was loaded before.
     */
    private MediaPlayer mediaPlayer;
    private OnAudioActionPerformed onAudioActionPerformed;
    /**
     * Play button of the row that is playing now, or null. The completion listener uses it to
     * restore the play icon, and the pause branch compares against it to decide whether to
     * remember the paused source.
     */
    private ImageView currentPlayingAudio;
    /**
     * Source (file path, or URL when there is no path) that was paused from the active row. A
     * later play tap with an equal source resumes instead of reloading. Any other play tap clears
     * it.
     */
    private String pausedAudioSource;
    private CategoryDAO categoryDAO;
    /**
     * Created on the thread that builds the adapter. The seek bar updater is posted here and
     * removed from here on pause and completion.
     */
    private Handler mHandler = new Handler();
    /**
     * Fires when playback reaches the end. It restores the play icon, resets the player to Idle so
     * the next play tap can call setDataSource, and stops the seek bar updater. Nothing happens if
     * no row is marked as playing.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            if (currentPlayingAudio != null) {
                currentPlayingAudio.setImageResource(R.drawable.ic_play_circle_outline_black_24px);
                mediaPlayer.reset();
                mHandler.removeCallbacks(resetSeekUpdaterRunnable);
            }
        }
    };
    /**
     * Most recent seek bar updater built by mUpdateTimeTask. It is kept so that pause and
     * completion can remove it from mHandler.
     */
    private Runnable resetSeekUpdaterRunnable;

    /**
     * The same ArrayList object is stored as both masterList and filteredMasterList, so until a
     * filter runs, edits the caller makes to contentList show up directly in the adapter. The
     * completion listener is attached to the shared player here, and a later
     * setOnCompletionListener call by other code would replace it.
     */
    public CategoryAdapter(Context context, ArrayList<ContentMaster> contentList,
                           OnAudioActionPerformed onAudioActionPerformed,
                           MediaPlayer mediaPlayer) {
        this.context = context;
        this.masterList = contentList;
        this.filteredMasterList = contentList;
        this.categoryDAO = new CategoryDAO(context);
        this.downloadManager = new FileDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
        this.onAudioActionPerformed = onAudioActionPerformed;
        this.mediaPlayer = mediaPlayer;
        this.mediaPlayer.setOnCompletionListener(onCompletionListener);


    }

    /**
     * Returns the same type for every position. onCreateViewHolder ignores viewType in any case.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Inflates content_category_item for every row and wraps it in a VideoTypeVH. The view is
     * created without attaching it to the parent, as RecyclerView requires.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder itemHolder = null;
        View view = LayoutInflater.from(context).inflate(R.layout.content_category_item, viewGroup, false);
        itemHolder =  new VideoTypeVH(view);
        return itemHolder;
    }

    /**
     * Picks the binding from the holder's runtime class. Any exception while binding is printed
     * and swallowed, so the row can stay partly bound instead of crashing the list.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        ContentMaster content = filteredMasterList.get(position);

        try {
            if (viewHolder instanceof VideoTypeVH) {

                // The play overlay on the thumbnail is shown only for content type 1. Every other
                // type hides it, which also clears what a recycled holder showed before.
                if(content.getContentType() == 1){
                   ((VideoTypeVH) viewHolder).ivActionPlay.setVisibility(View.VISIBLE);
                }else{
                    ((VideoTypeVH) viewHolder).ivActionPlay.setVisibility(View.GONE);
                }

                content.getThumbNail();

                // tvTest is never looked up in VideoTypeVH's constructor, so this null check keeps
                // the bind from throwing.
                if (((VideoTypeVH) viewHolder).tvTest != null) {
                    ((VideoTypeVH) viewHolder).tvTest.setVisibility(View.GONE);
                }
            } else if (viewHolder instanceof AudioTypeVH) {

                ((AudioTypeVH) viewHolder).tvTitle.setText(content.getContentName());
                ((AudioTypeVH) viewHolder).tvDesc.setText(content.getDescription());
                // Chips are rebuilt on every bind because recycled holders still carry the
                // previous row's labels.
                fillAutoSpacingLayout(((AudioTypeVH) viewHolder).chipsBoxLayout, content.getCategoryDetails());

                // A row counts as downloaded only if a stored device path exists and a file is
                // present there. The button then shows 100 and is disabled, and the duration is
                // read from that file. In every other case the button is reset and enabled, and
                // the duration shows N/A.
                if (!TextUtils.isEmpty(content.getContentDeviceLocation()) && new File(content.getContentDeviceLocation()).exists()) {
                    ((AudioTypeVH) viewHolder).ivDownload.setProgress(100);
                    ((AudioTypeVH) viewHolder).ivDownload.setEnabled(false);
                    ((AudioTypeVH) viewHolder).tvDuration.setText(getVideoDuration(content.getContentDeviceLocation()));
                } else {
                    ((AudioTypeVH) viewHolder).ivDownload.reset();
                    ((AudioTypeVH) viewHolder).ivDownload.setEnabled(true);
                    ((AudioTypeVH) viewHolder).tvDuration.setText("N/A");
                }
            }  else if (viewHolder instanceof ImageTypeVH) {
                ((ImageTypeVH) viewHolder).tvTitle.setText(content.getContentName());
                ((ImageTypeVH) viewHolder).tvDesc.setText(content.getDescription());
                fillAutoSpacingLayout(((ImageTypeVH) viewHolder).chipsBoxLayout, content.getCategoryDetails());
                // Same downloaded test as the audio branch: a stored path and an existing file
                // disable the download button at full progress.
                if (!TextUtils.isEmpty(content.getContentDeviceLocation()) && new File(content.getContentDeviceLocation()).exists()) {
                    ((ImageTypeVH) viewHolder).ivDownload.setProgress(100);
                    ((ImageTypeVH) viewHolder).ivDownload.setEnabled(false);
                } else {
                    ((ImageTypeVH) viewHolder).ivDownload.reset();
                    ((ImageTypeVH) viewHolder).ivDownload.setEnabled(true);
                }
            } else if (viewHolder instanceof AttachementTypeVH) {
                ((AttachementTypeVH) viewHolder).tvTitle.setText(content.getContentName());
                ((AttachementTypeVH) viewHolder).tvDesc.setText(content.getDescription());
                fillAutoSpacingLayout(((AttachementTypeVH) viewHolder).chipsBoxLayout, content.getCategoryDetails());
                if (!TextUtils.isEmpty(content.getContentDeviceLocation()) && new File(content.getContentDeviceLocation()).exists()) {
                    ((AttachementTypeVH) viewHolder).ivDownload.setProgress(100);
                    ((AttachementTypeVH) viewHolder).ivDownload.setEnabled(false);
                } else {
                    ((AttachementTypeVH) viewHolder).ivDownload.reset();
                    ((AttachementTypeVH) viewHolder).ivDownload.setEnabled(true);
                }
            } else if (viewHolder instanceof TextTypeVH) {
                ((TextTypeVH) viewHolder).tvTitle.setText(content.getContentName());
                ((TextTypeVH) viewHolder).tvDesc.setText(content.getDescription());
                fillAutoSpacingLayout(((TextTypeVH) viewHolder).chipsBoxLayout, content.getCategoryDetails());
                // Open-in-new icon that type 5 rows attach to the right of their content text.
                Drawable img = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_open_in_new_black_24px, null);
                // setCompoundDrawables draws a drawable at its current bounds, so the bounds are
                // set to the drawable's minimum size first. Without this the icon would draw at
                // zero size.
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());

                // Type 3 shows the raw content data. Type 5 shows the description as a
                // link-coloured text with an open icon, and tapping it opens the HTML dialog. Type
                // 6 fetches a link preview. Other values leave these views as the recycled holder
                // had them. The holder's tag is the link whose preview it shows or fetches; a
                // holder bound to another row drops it.
                if (content.getContentType() != 6 || !TextUtils.equals(content.getContentServerLocation(), (CharSequence) ((TextTypeVH) viewHolder).itemView.getTag())) {
                    ((TextTypeVH) viewHolder).itemView.setTag(null);
                    ((TextTypeVH) viewHolder).progress.setVisibility(View.GONE);
                    ((TextTypeVH) viewHolder).previewGroup.setVisibility(View.GONE);
                }
                // The switch runs after the tag check above. Because of this, a type 6 row that is
                // already loading or showing its link keeps its progress bar and preview instead
                // of fetching again.
                switch (content.getContentType()) {
                    case 3:
                        ((TextTypeVH) viewHolder).tvContent.setText(content.getContentData());
                        ((TextTypeVH) viewHolder).icContentType.setImageResource(R.drawable.ic_html_file);
                        break;
                    case 5:
                        ((TextTypeVH) viewHolder).icContentType.setImageResource(R.drawable.ic_html_file);
                        ((TextTypeVH) viewHolder).tvContent.setText(content.getDescription());
                        ((TextTypeVH) viewHolder).tvDesc.setVisibility(View.INVISIBLE);
                        ((TextTypeVH) viewHolder).tvContent.setCompoundDrawables(null, null, img, null);
                        ((TextTypeVH) viewHolder).tvContent.setTextColor(context.getResources().getColor(R.color.chip));
                        break;
                    case 6:
                        ((TextTypeVH) viewHolder).icContentType.setImageResource(R.drawable.ic_google_chrome);
                        ((TextTypeVH) viewHolder).tvContent.setVisibility(View.GONE);
                        // The preview fetch runs asynchronously and writes into this holder when
                        // it finishes, unless the holder has been bound to another link since.
                        if (((TextTypeVH) viewHolder).itemView.getTag() == null) {
                            loadURL(content.getContentServerLocation(), (TextTypeVH) viewHolder);
                        }
                        break;
                }

            }
        } catch (Exception e) {
            // The stack trace is printed and the row is left as far as binding got.
            e.printStackTrace();
        }
    }

    private void loadThumNailFromURL(Context context, ImageView ivThumNail, String thumbnail) {
        Glide.get(context).getBitmapPool();
    }

    /**
     * A null list is treated as empty.
     */
    @Override
    public int getItemCount() {
        return filteredMasterList == null ? 0 : filteredMasterList.size();
    }

    /**
     * A new Filter is built on each call. performFiltering runs on a background thread and
     * publishResults runs on the UI thread, so filteredMasterList is replaced only on the UI
     * thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast works because both branches below store an ArrayList: either masterList
                // itself or a new list.
                filteredMasterList = (ArrayList<ContentMaster>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                ArrayList<ContentMaster> masterTempList = new ArrayList<>();

                //constraint is the result from text you want to filter against.
                //masterList is your data set you will filter from
                if (constraint == null || constraint.toString().trim().length() == 0) {
                    // A null, empty or whitespace-only query restores the full master list object,
                    // not a copy.
                    filterResults.count = masterList.size();
                    filterResults.values = masterList;
                } else {
                    // The query is lowercased but not trimmed, so surrounding spaces take part in
                    // the match. Only the emptiness test above trims.
                    String searchText = constraint.toString().toLowerCase(Locale.getDefault());
                    for (int i = 0; i < masterList.size(); i++) {
                        // Case-insensitive substring match on the content name, in the default
                        // locale. For example, "pro" keeps "Promo Video" and "Improve", but not
                        // "Offer".
                        if (masterList.get(i).getContentName().toLowerCase(Locale.getDefault()).contains(searchText))
                            masterTempList.add(masterList.get(i));
                    }

                    filterResults.count = masterTempList.size();
                    filterResults.values = masterTempList;
                }

                return filterResults;
            }
        };
    }

    /**
     * Fills the chip row with one label per category. Up to 5 are shown directly. With more than
     * 5, the first 5 are shown followed by a "See More" toggle that expands to all of them, and
     * "See Less" collapses back to 5. For example, 7 categories show 5 chips and See More; tapping
     * it gives 7 chips and See Less.
     */
    private void fillAutoSpacingLayout(final FlowLayout chipsBoxLayout, final ArrayList<String> categories) {
        // The layout may still hold chips from the row this holder showed before recycling.
        if(chipsBoxLayout.getChildCount() > 0){
            chipsBoxLayout.removeAllViews();
        }
        if (categories.size() > 5) {
            for (int index = 0; index < 5; index++) {
                TextView textView = buildLabel(categories.get(index));
                chipsBoxLayout.addView(textView);
            }
            // Both toggle labels are created once per bind and reused across expand and collapse,
            // so each listener can add or remove the same view objects.
            final TextView tvSeeMore = new TextView(context);
            tvSeeMore.setText("See More");

            final TextView tvSeeLess = new TextView(context);
            chipsBoxLayout.addView(tvSeeMore);

            tvSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing tvSeeMore on each pass has no effect after the first, since
                    // removeView on a view that is not a child does nothing. Chips from index 5 up
                    // are appended after the first five.
                    for (int index = 5; index < categories.size(); index++) {
                        chipsBoxLayout.removeView(tvSeeMore);
                        TextView textView = buildLabel(categories.get(index));
                        chipsBoxLayout.addView(textView);
                    }
                    tvSeeLess.setText("See Less");
                    chipsBoxLayout.addView(tvSeeLess);
                }
            });

            // Collapse rebuilds the first five chips from scratch and puts See More back at the
            // end.
            tvSeeLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chipsBoxLayout.removeAllViews();
                    for (int index = 0; index < 5; index++) {
                        TextView textView = buildLabel(categories.get(index));
                        chipsBoxLayout.addView(textView);
                    }
                    chipsBoxLayout.addView(tvSeeMore);
                }
            });
        } else {
            // With five or fewer categories all are shown and no toggle is added. An empty list
            // leaves the layout empty.
            for (String text : categories) {
                TextView textView = buildLabel(text);
                chipsBoxLayout.addView(textView);
            }

        }
    }

    /**
     * Builds one chip: 14sp text on the chip_bg background. The padding is 10 raw pixels, not dp.
     */
    private TextView buildLabel(String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setPadding(10, 10, 10, 10);
        label.setBackgroundResource(R.drawable.chip_bg);
        return label;
    }


    /**
     * Formats the media length as mm:ss, where the minutes exclude whole hours. For example,
     * 3,725,000 ms gives 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, which is "02:05".
     * Exceptions from reading the file reach the caller, and onBindViewHolder catches them.
     */
    private String getVideoDuration(String url) throws Exception{
                        long duration = UtilDeclarations.getDurationMillis(url);
                long minutes = ((duration / 1000) / 60) % 60;
                        String mStrTrackDuration = String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
                        );
                Log.e("Duration--", mStrTrackDuration);
                        return mStrTrackDuration;
    }

    /**
     * Downloads the row at pos to UtilDeclarations.mediaPath plus the last "/" segment of the
     * server location. For example, ".../media/a.mp3" is saved as "a.mp3". pos is read at click
     * time, and the callbacks update the item that was at pos then.
     */
    private void downloadContent(final ArrowDownloadButton arrowDownloadButton, final int pos) {
        // Offline taps only show a toast. The button stays enabled and nothing is queued.
        if(UtilDeclarations.isOnline(context)){
            // Disabling the button before queueing stops a second tap from starting a duplicate
            // download of the same row.
            arrowDownloadButton.setEnabled(false);
            final ContentMaster item = filteredMasterList.get(pos);
            final Uri downloadUri = Uri.parse(filteredMasterList.get(pos).getContentServerLocation());
            String[] fileName = filteredMasterList.get(pos).getContentServerLocation().split("/");
            // The file name is the text after the last "/". A location with no "/" is used whole
            // as the file name.
            final String fileLocalPath = fileName[fileName.length - 1];

            arrowDownloadButton.startAnimating();
            DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                    .setRetryPolicy(new DefaultRetryPolicy())
                    .setDestinationURI(Uri.parse(UtilDeclarations.mediaPath + fileLocalPath))
                    .setPriority(DownloadRequest.Priority.HIGH)
                    .setStatusListener(new DownloadStatusListenerV1() {
                        @Override
                        public void onDownloadComplete(DownloadRequest downloadRequest) {
                            // Saves the new path in the database first, then updates the in-memory
                            // item, so the next bind of this row finds the file and shows the
                            // button as done.
                            categoryDAO.updateContent(item.getContentId(), downloadRequest.getDestinationURI().toString());
                            item.setContentDeviceLocation(downloadRequest.getDestinationURI().toString());
                        }

                        @Override
                        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                            // On failure the button goes back to its idle, clickable state. The
                            // partial file at the destination is deleted, and the download
                            // manager's message is shown.
                            arrowDownloadButton.reset();
                            arrowDownloadButton.setEnabled(true);
                            File file = new File(downloadRequest.getDestinationURI().toString());
                            file.delete();
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                            Log.w("download-", downloadedBytes/1024 + "kb of " + totalBytes /1024+"kb");
                            // Percentage is computed from bytes rather than taken from the
                            // progress argument. For example, 512,000 of 2,048,000 bytes gives 25.
                            long pro = (downloadedBytes * 100) / totalBytes;
                            arrowDownloadButton.setProgress((float) pro);
                        }
                    });
            downloadManager.add(downloadRequest);
        }
        else {
            Toast.makeText(context, "Please enable data connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Tags the holder with this exact String object before starting the task. onPostExecute
     * compares the tag by reference, and onBindViewHolder compares by content, to tell whether the
     * holder still shows this link.
     */
    private void loadURL(String url, TextTypeVH viewHolder) throws Exception {

        viewHolder.itemView.setTag(url);
        LoadMetaData loadMetaData = new LoadMetaData(url, viewHolder);
        loadMetaData.execute();
    }


    /**
     * Fetches one link preview off the UI thread for a given holder. The url field is used, and
     * the execute arguments are ignored.
     */
    public class LoadMetaData extends AsyncTask<String, Void, LinkPreview>  {
        TextTypeVH viewHolder;
        String url;

        public LoadMetaData(String url, TextTypeVH viewHolder) {
            this.url = url;
            this.viewHolder = viewHolder;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the fetch, so the spinner shows right away.
            viewHolder.progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected LinkPreview doInBackground(String... strings) {
            LinkPreview preview = null;
            try {
                // Any network or parse error becomes a null preview, which onPostExecute treats as
                // a failed fetch.
                preview = parsePageHeaderInfo(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return preview;
        }

        @Override
        protected void onPostExecute(LinkPreview o) {
            super.onPostExecute(o);
            // If the holder was rebound to another row, its tag no longer refers to this url
            // object, and the result is dropped so it does not overwrite the newer row.
            if (viewHolder.itemView.getTag() != url) {
                return;
            }
            viewHolder.progress.setVisibility(View.GONE);
            if (o != null) {
                viewHolder.previewGroup.setVisibility(View.VISIBLE);
                viewHolder.titleTv.setText(o.getTitle());
                viewHolder.descTv.setText(o.getDescription());
            } else {
                // A failed fetch is tried again when the row is bound next.
                viewHolder.itemView.setTag(null);
            }
        }
    }

    /**
     * Downloads and parses the page synchronously with Jsoup, so it must run off the main thread,
     * as it does in doInBackground. Network and HTTP errors are thrown to the caller.
     */
    private LinkPreview parsePageHeaderInfo(String url) throws Exception {
        LinkPreview linkPreview = new LinkPreview();

        Document block = Jsoup.connect(url).get();

        // The Open Graph title is preferred, and the page's title element is the fallback. For
        // example, a page with no og:title and the title "Offers" yields "Offers".
        Elements title = block.select("meta[property=og:title]");
        if (!title.isEmpty()) {
            linkPreview.setTitle(title.attr("content"));
        } else {
            linkPreview.setTitle(block.title());
        }

        Elements description = block.select("meta[property=og:description]");
        // Elements.attr returns the content of the first matching tag that has the attribute, or
        // an empty string when none does. So a page without og:description gets an empty
        // description.
        if (description != null) {
            linkPreview.setDescription(description.attr("content"));
        } else {
            linkPreview.setDescription(null);
        }

        String imgSite = null;
        // The og:image content is what gets stored through setSiteName.
        Elements siteName = block.select("meta[property=og:image]");
        if (siteName != null) {
            imgSite = siteName.attr("content");
        }
        if (imgSite != null) {
            linkPreview.setSiteName(imgSite);
        }
        return linkPreview;

    }

    /**
     * Holder for the content_category_item layout. Only the thumbnail and the play overlay are
     * looked up, and tapping the thumbnail opens the details screen.
     */
    private class VideoTypeVH extends RecyclerView.ViewHolder {
        private ImageView ivCertified, icContentType, ivThumNail, ivActionPlay;
        private TextView tvTitle, tvDesc, tvTest, tvDuration;
        private ArrowDownloadButton ivDownload;
        private FlowLayout chipsBoxLayout;

        VideoTypeVH(View v) {
            super(v);
            ivThumNail = (ImageView)v.findViewById(R.id.video_thumbnail);
            ivActionPlay = (ImageView)v.findViewById(R.id.action_play);
            // Opens the details screen with the shown filteredMasterList and this holder's adapter
            // position. FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity.
            ivThumNail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ContentDetailsActivity.class);
                    // Sends the whole filtered list plus this row's index, so the details screen
                    // receives the same list and order the user sees after filtering.
                    intent.putExtra("ContentList", (ArrayList<ContentMaster>) filteredMasterList);
                    intent.putExtra("Position", getAdapterPosition());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Audio row: a download button, a play/pause button driving the shared MediaPlayer, a
     * progress-only seek bar and a duration label.
     */
    private class AudioTypeVH extends RecyclerView.ViewHolder {
        private ImageView icContentType, action_play;
        private TextView tvTitle, tvDesc, tvDuration;
        private ArrowDownloadButton ivDownload;
        private SeekBar appCompatSeekBar;
        private ProgressBar progressBar;
        private FlowLayout chipsBoxLayout;

        /**
         * The type icon is fixed here once per holder, since every binding of this holder is
         * audio.
         */
        private AudioTypeVH(View v) {
            super(v);
            icContentType = (ImageView) v.findViewById(R.id.content_type);
            tvTitle = (TextView) v.findViewById(R.id.tv_content_name);
            tvDesc = (TextView) v.findViewById(R.id.tv_content_desc);
            tvDuration = (TextView) v.findViewById(R.id.duration);
            action_play = (ImageView) v.findViewById(R.id.action_play);
            icContentType.setImageResource(R.drawable.ic_mp3_file);
            chipsBoxLayout = (FlowLayout) v.findViewById(R.id.chipsBoxLayout);
            appCompatSeekBar = (SeekBar) v.findViewById(R.id.seekbar);
            progressBar = (ProgressBar) v.findViewById(R.id.action_progress);
            // The seek bar only shows progress; touches are consumed
            appCompatSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // The position is read at click time, so the click downloads whichever row the holder
            // shows now.
            ivDownload = (ArrowDownloadButton) v.findViewById(R.id.download);
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadContent((ArrowDownloadButton) v, getAdapterPosition());
                }
            });
            // A local path wins over the server URL. With only a URL, playback streams only when
            // data is connected. With neither, a toast is shown. Exactly one of the two source
            // arguments is passed as non-null.
            action_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Streaming case: no device path but a server location exists.
                    if (TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation()) && !TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentServerLocation())) {
                        if (NetworkUtils.isDataConnected(context)) {
                            onAudioActionPerformed(v, tvDuration, 1, filteredMasterList.get(getAdapterPosition()).getContentServerLocation(), null, appCompatSeekBar, progressBar);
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
     * Image row: a download button, plus a thumbnail that opens a full-screen preview dialog.
     */
    private class ImageTypeVH extends RecyclerView.ViewHolder {
        private ImageView icContentType, image_thumbnail;
        private TextView tvTitle, tvDesc;
        private ArrowDownloadButton ivDownload;
        private FlowLayout chipsBoxLayout;

        ImageTypeVH(View v) {
            super(v);
            icContentType = (ImageView) v.findViewById(R.id.content_type);
            tvTitle = (TextView) v.findViewById(R.id.tv_content_name);
            tvDesc = (TextView) v.findViewById(R.id.tv_content_desc);
            image_thumbnail = (ImageView) v.findViewById(R.id.image_thumbnail);
            chipsBoxLayout = (FlowLayout) v.findViewById(R.id.chipsBoxLayout);
            icContentType.setImageResource(R.drawable.ic_jpg_file);
            ivDownload = (ArrowDownloadButton) v.findViewById(R.id.download);
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadContent((ArrowDownloadButton) v, getAdapterPosition());
                }
            });
            // Prefers the downloaded file, then the server location. With neither, the dialog
            // still opens and a "not downloaded" toast is shown.
            image_thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The MIME type is only logged. The local path is passed to showImage
                    // unchanged.
                    if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {
                        try {
                            if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {

                                String mimeType = context.getContentResolver().getType(Uri.fromFile(new File(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())));
                                if (!TextUtils.isEmpty(mimeType))
                                    Log.d("MIME Type", mimeType);
                                showImage(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation());
                            }
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No Picture Viewer Installed", Toast.LENGTH_LONG).show();
                        }
                    } else if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentServerLocation())) {
                        showImage(filteredMasterList.get(getAdapterPosition()).getContentServerLocation());
                    } else {
                        showImage(filteredMasterList.get(getAdapterPosition()).getContentServerLocation());
                        Toast.makeText(context, "Picture not downloaded", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Text row used for content types 3, 5 and 6: raw text, HTML behind a tap, or a link preview
     * card with a spinner.
     */
    private class TextTypeVH extends RecyclerView.ViewHolder {
        private ImageView icContentType;
        private TextView tvTitle, tvDesc, tvContent, siteTv, titleTv, descTv;
        private FlowLayout chipsBoxLayout;
        private CardView previewGroup;
        private ProgressBar progress;
        private ImageView imgPreviewIv;

        /**
         * All views are looked up once here. The preview card and the content text get click
         * handlers that read the current row at tap time.
         */
        private TextTypeVH(View v) {
            super(v);
            icContentType = (ImageView) v.findViewById(R.id.content_type);
            tvTitle = (TextView) v.findViewById(R.id.tv_content_name);
            tvDesc = (TextView) v.findViewById(R.id.tv_content_desc);
            tvContent = (TextView) v.findViewById(R.id.content);
            chipsBoxLayout = (FlowLayout) v.findViewById(R.id.chipsBoxLayout);
            previewGroup = (CardView) v.findViewById(R.id.preview_group);
            imgPreviewIv = (ImageView) v.findViewById(R.id.img_preview_iv);
            titleTv = (TextView) v.findViewById(R.id.title_tv);
            descTv = (TextView) v.findViewById(R.id.desc_tv);
            siteTv = (TextView) v.findViewById(R.id.site_tv);
            progress = (ProgressBar) v.findViewById(R.id.progress);
            tvContent.setPadding(5, 5, 5, 5);
            // Tapping the preview card hands the row's server location to whatever app handles
            // ACTION_VIEW for that URI.
            previewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(filteredMasterList.get(getAdapterPosition()).getContentServerLocation()));
                    context.startActivity(intent);
                }
            });
            // Only type 5 rows respond. Their content data is treated as HTML, and rgb() colours
            // are converted to hex before it is rendered.
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (filteredMasterList.get(getAdapterPosition()).getContentType() == 5) {
                        loadHtml(filteredMasterList.get(getAdapterPosition()).getContentName(), replaceRGBColorsWithHex(filteredMasterList.get(getAdapterPosition()).getContentData()));
                    }
                }
            });
        }

        /**
         * Shows the HTML in a dialog titled with the content name, with a Close button that only
         * dismisses it.
         */
        private void loadHtml(String title, String data) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.html_content, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_html);

            // Before API 24 only the one-argument fromHtml exists. From 24 on, compact mode is
            // passed explicitly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(data));

            } else {
                textView.setText(Html.fromHtml(data, Html.FROM_HTML_MODE_COMPACT));
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setView(view);
            builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            // create() builds the window, so its attributes can be read here. Setting the
            // animation before show() makes it apply to the dialog's appearance.
            AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.HTMLDialogAnimation;
            alertDialog.show();

        }

    }

    /**
     * PDF row: a download button, plus a file name label that opens the downloaded file in an
     * external viewer.
     */
    private class AttachementTypeVH extends RecyclerView.ViewHolder {
        private ImageView icContentType;
        private TextView tvTitle, tvDesc,file_name;
        private ArrowDownloadButton ivDownload;
        private FlowLayout chipsBoxLayout;

        private AttachementTypeVH(View itemView) {
            super(itemView);
            icContentType = (ImageView) itemView.findViewById(R.id.content_type);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_content_name);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_content_desc);
            icContentType.setImageResource(R.drawable.ic_pdf_file);
            chipsBoxLayout = (FlowLayout) itemView.findViewById(R.id.chipsBoxLayout);
            file_name = (TextView)itemView.findViewById(R.id.file_name);
            ivDownload = (ArrowDownloadButton) itemView.findViewById(R.id.download);
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadContent((ArrowDownloadButton) v, getAdapterPosition());
                }
            });
            // Opens the file only when a device path is stored. Otherwise it shows a toast and
            // does not try the server location.
            file_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {
                        try {

                            String mimeType = context.getContentResolver().getType(Uri.fromFile(new File(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())));
                            Log.d("MIME Type", "" + mimeType);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Wraps the file in a content URI through the app's FileProvider
                            // authority, and the type is always set to application/pdf. The file
                            // must sit in a directory that this provider shares, or getUriForFile
                            // throws.
                            intent.setDataAndType(FileProvider.getUriForFile(context, "com.renrinex.pmc.fileprovider",
                                    new File(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())), "application/pdf");
                            // Lets the receiving viewer read the content URI. Without this grant
                            // it cannot open the app's file.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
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
     * Only action 1 is used here: it pauses when the shared player is playing, resumes the row it
     * paused, otherwise it loads and prepares the given source. Exactly one of contentUrl and contentFilePath is expected to
     * be non-empty. The play button is hidden and a spinner shown until onPrepared. Any exception
     * resets the player to Idle so a later setDataSource can succeed.
     */
    private void onAudioActionPerformed(View view, final TextView tvDuration, final int action, String contentUrl, String contentFilePath,
                                        final SeekBar appCompatSeekBar, final ProgressBar progressBar) {
        // Any exception in this method ends with a reset of the player below, leaving it Idle for
        // the next attempt.
        try {
            // The stream type is set on every call, before any pause, resume or reload.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (action == 1) {
                // Tapping while something plays only pauses. If the tapped button is not the
                // active row, the source is not remembered, so the next tap on it loads the source
                // afresh.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        mHandler.removeCallbacks(resetSeekUpdaterRunnable);
                        ((ImageView) view).setImageResource(R.drawable.ic_play_circle_outline_black_24px);
                        // For example, if row A is playing and A's button is tapped, A's source is
                        // stored. A later tap on A resumes from the same position without
                        // preparing again.
                        pausedAudioSource = view == currentPlayingAudio ? (TextUtils.isEmpty(contentFilePath) ? contentUrl : contentFilePath) : null;
                        currentPlayingAudio = null;
                    }
                } else {
                    // The source used for the resume check follows the same preference as the
                    // caller: a file path if present, otherwise the URL.
                    String source = TextUtils.isEmpty(contentFilePath) ? contentUrl : contentFilePath;
                    // Resume case: the player is still prepared and paused on this source, so
                    // start() continues it and the seek updater is restarted.
                    if (pausedAudioSource != null && pausedAudioSource.equals(source)) {
                        pausedAudioSource = null;
                        mediaPlayer.start();
                        ((ImageView) view).setImageResource(R.drawable.ic_pause_circle_outline_black_24px);
                        currentPlayingAudio = (ImageView) view;
                        mHandler.post(mUpdateTimeTask(appCompatSeekBar));
                        return;
                    }
                    pausedAudioSource = null;
                    // Returns the player to Idle so setDataSource is allowed, whatever state the
                    // previous source left it in.
                    mediaPlayer.reset();
                    if (TextUtils.isEmpty(contentFilePath) && !TextUtils.isEmpty(contentUrl)) {
                        mediaPlayer.setDataSource(contentUrl);
                    } else if (TextUtils.isEmpty(contentUrl) && !TextUtils.isEmpty(contentFilePath)) {
                        mediaPlayer.setDataSource(contentFilePath);
                    }
                    // Prepares without blocking the UI thread. Playback starts in onPrepared, not
                    // here.
                    mediaPlayer.prepareAsync();
                    appCompatSeekBar.setProgress(0);
                    // The seek bar works in percent, 0 to 100, matching what the updater computes.
                    appCompatSeekBar.setMax(100);
                    view.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // The prepared listener is replaced on every load, so only the row that asked
                    // last is updated and started when preparation ends.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            view.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            Log.d("Duration", mp.getDuration() + "");
                            ((ImageView) view).setImageResource(R.drawable.ic_pause_circle_outline_black_24px);
                            currentPlayingAudio = (ImageView) view;
                            tvDuration.setText(UtilDeclarations.milliSecondsToTimer(mp.getDuration()));
                            mp.start();
                            mHandler.post(mUpdateTimeTask(appCompatSeekBar));
                        }
                    });
                }
            } else if (mediaPlayer.isPlaying()) {
                // Any action other than 1 stops playback and resets the player, but only while it
                // is playing.
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
        } catch (Exception e) {
            // Puts the player back to Idle after a failure in setDataSource, prepareAsync or
            // start, so the next tap can load a source again.
            mediaPlayer.reset();
            e.printStackTrace();
        }
    }

    /**
     * Lets the owner of the adapter restart seek bar updates for a given bar, using the same
     * updater as playback.
     */
    public void updateProgressBar(SeekBar appCompatSeekBar) {
        mHandler.post(mUpdateTimeTask(appCompatSeekBar));
    }

    /**
     * Builds a self-reposting updater for one seek bar and stores it as resetSeekUpdaterRunnable
     * so it can be removed on pause or completion. Each call replaces the stored reference with a
     * new updater.
     */
    private Runnable mUpdateTimeTask(final SeekBar appCompatSeekBar) {
        resetSeekUpdaterRunnable = new Runnable() {
            public void run() {
                try {
                    if (mediaPlayer != null) {
                        long totalDuration;
                        long currentDuration;

                        totalDuration = mediaPlayer.getDuration();
                        currentDuration = mediaPlayer.getCurrentPosition();

                        // Updating progress bar
                        int progress = (UtilDeclarations.getProgressPercentage(currentDuration, totalDuration));
                        // Runs every 100 ms on mHandler until it is removed. The percentage comes
                        // from the current position against the total duration.
                        appCompatSeekBar.setProgress(progress);

                        // Run again after 100 milliseconds
                        mHandler.postDelayed(this, 100);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        };
        return resetSeekUpdaterRunnable;
    }

    /**
     * Rewrites every CSS rgb(r, g, b) colour in the HTML as #rrggbb. For example, "rgb(255, 0,
     * 16)" becomes "#ff0010": 255 → ff, 0 → "0" padded to "00", 16 → "10".
     */
    private static String replaceRGBColorsWithHex(final String content) {
        // Group 1 is the whole rgb(...) text, and groups 2–4 are the three decimal numbers. Spaces
        // are allowed around each number.
        Pattern rgbPattern = Pattern.compile("(rgb\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\))");
        Matcher rgbMatcher = rgbPattern.matcher(content);
        String ret = content;
        while(rgbMatcher.find()) {
            String rgb = rgbMatcher.group(1);
            System.out.println("Found: " + rgb);
            String r = rgbMatcher.group(2);
            String g = rgbMatcher.group(3);
            String b = rgbMatcher.group(4);
            System.out.println(" separated r value: " + r);
            System.out.println(" separated g value: " + g);
            System.out.println(" separated b value: " + b);
            int ri = Integer.parseInt(r);
            int gi= Integer.parseInt(g);
            int bi = Integer.parseInt(b);
            String rh = Integer.toHexString(ri);
            String gh = Integer.toHexString(gi);
            String bh = Integer.toHexString(bi);
            // Pads single-digit hex values to two characters: "%2s" left-pads with spaces, which
            // are then turned into zeros. So "a" becomes "0a".
            rh = String.format("%2s", rh).replace(" ", "0");
            gh = String.format("%2s", gh).replace(" ", "0");
            bh = String.format("%2s", bh).replace(" ", "0");
            System.out.println(" converted " + r + " to hex: " + rh);
            System.out.println(" converted " + g + " to hex: " + gh);
            System.out.println(" converted " + b + " to hex:" + bh);
            String withHex = "#" + rh + gh + bh;
            System.out.println("  replacing " + rgb + " with " + withHex);
            // The match is quoted so its parentheses are taken literally. replaceAll swaps every
            // copy of that exact text at once, so a repeat of it found later replaces nothing
            // more.
            ret = ret.replaceAll(Pattern.quote(rgb), withHex);
        }

        return ret;

    }

    /**
     * Opens a full-screen translucent dialog with the preview layout.
     */
    private void showImage(String path) {
        final Dialog nagDialog = new Dialog(this.context,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so back presses and outside touches do not close it. Only
        // the close button dismisses it.
        nagDialog.setCancelable(false);
        nagDialog.setContentView(R.layout.preview_layout);
        Button closeBtn = (Button)nagDialog.findViewById(R.id.btnIvClose);
        ImageView iv = (ImageView)nagDialog.findViewById(R.id.iv_preview_image);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                nagDialog.dismiss();
            }
        });
        nagDialog.show();
    }

}
