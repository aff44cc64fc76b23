/*
 * Presents ContentMaster records in a RecyclerView: it binds titles, descriptions and Glide
 * thumbnails, filters rows by name, downloads files and plays audio. masterList holds every record
 * and filteredMasterList the rows on screen. The Filter swaps filteredMasterList, and binding,
 * downloads and every click handler look records up in it by adapter position. Downloads run on a
 * FileDownloadManager with four threads and write the saved path back through CategoryDAO and into
 * the record. Audio shares the caller's MediaPlayer: a Handler polls its position into a SeekBar
 * every 100 ms, and the completion listener stops that polling. Web links get a preview from an
 * AsyncTask that fetches the page with Jsoup and reads its Open Graph meta tags.
 */
package com.renrinex.pmc.promotions.adapters;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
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
 * Filterable lets a search box narrow the rows through getFilter; the result replaces
 * filteredMasterList without touching masterList.
 */
public class ContentViewAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context context;
    /**
     * Full, unfiltered list as handed in by the caller. performFiltering scans it, and an empty
     * query restores this same object.
     */
    private ArrayList<ContentMaster> masterList;
    /**
     * Rows currently displayed. Every position-based lookup, including those in click and download
     * callbacks, indexes this list, so positions always refer to the filtered order.
     */
    private List<ContentMaster> filteredMasterList = new ArrayList<>();
    private CategoryDAO categoryDAO;
    /**
     * Shared by every row's download button and by thumbnail fetching, so at most
     * DOWNLOAD_THREAD_POOL_SIZE transfers run at once.
     */
    private FileDownloadManager downloadManager;
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 4;
    private OnAudioActionPerformed onAudioActionPerformed;
    /**
     * Owned by the caller and shared by all audio rows, so only one clip can be loaded at a time.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter, so seek
     * updates posted here run on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds only the most recent updater built by mUpdateTimeTask; the completion listener removes
     * this one from mHandler to stop polling.
     */
    private Runnable resetSeekUpdaterRunnable;
    /**
     * Play button of the row whose clip started playing. It is set in onPrepared and cleared on
     * pause, and the completion listener acts only while it is non-null.
     */
    private ImageView currentPlayingAudio;

    /**
     * mediaPlayer must be non-null, because the completion listener is attached to it straight
     * away.
     */
    public ContentViewAdapterNew(Context context, ArrayList<ContentMaster> masterList, OnAudioActionPerformed onAudioActionPerformed, MediaPlayer mediaPlayer) {
        this.context = context;
        this.masterList = masterList;
        // Both fields start as the same list object, so until a filter runs, changes to one show
        // in the other.
        this.filteredMasterList = masterList;
        this.categoryDAO = new CategoryDAO(context);
        downloadManager = new FileDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
        this.onAudioActionPerformed = onAudioActionPerformed;
        this.mediaPlayer = mediaPlayer;
        // Field initialisers run before the constructor body, so onCompletionListener is already
        // built when it is attached here.
        this.mediaPlayer.setOnCompletionListener(onCompletionListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every row gets the video_item_new layout wrapped in a VideoTypeVH.
        RecyclerView.ViewHolder holder = null;
        View itemView = LayoutInflater.from(context).inflate(R.layout.video_item_new, parent, false);
        holder = new VideoTypeVH(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The whole bind is wrapped in one try, so an exception in any branch (for example a
        // missing duration) is only printed and leaves the row partly bound.
        ContentMaster master = filteredMasterList.get(position);
        try {
            if (holder instanceof VideoTypeVH) {
                ((VideoTypeVH) holder).tvContentTitle.setText(master.getContentName());
                ((VideoTypeVH) holder).tvContentDescription.setText(master.getDescription());
                // The local thumbnail is used only when the path is non-empty and the file is
                // actually on disk; otherwise the remote or derived URL is loaded.
                if (!TextUtils.isEmpty(filteredMasterList.get(position).getLocalThumbnail()) && new File(filteredMasterList.get(position).getLocalThumbnail()).exists()) {
                    // A random UUID signature gives every request its own cache key, so each bind
                    // decodes the image again instead of reusing an earlier cached result for the
                    // same URI.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.progress_animation)
                            .error(R.drawable.failure_large)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .signature(new ObjectKey(UUID.randomUUID().toString()));
                    Glide.with(context).load(Uri.fromFile(new File(master.getLocalThumbnail()))).apply(requestOptions).into(((VideoTypeVH) holder).ivThumNail);
                } else {
                    RequestOptions bmp = new RequestOptions().placeholder(R.drawable.progress_animation).error(R.drawable.failure_large).diskCacheStrategy(DiskCacheStrategy.DATA).signature(new ObjectKey(UUID.randomUUID().toString()));
                    // Type 8 rows never use getThumbNail. The base URL from CategoryDAO is
                    // stripped from the server location, a video id is taken from what remains,
                    // and YouTube's default thumbnail image for that id is loaded.
                    if (master.getContentType() == 8) {
                        String baseURL = new CategoryDAO(context).getBaseUrlForVideos();
                        // String.replace removes every occurrence of baseURL, not only a leading
                        // one. With base "B/" and location "B/watch?v=x", relativePath becomes
                        // "watch?v=x".
                        String relativePath = master.getContentServerLocation().replace(baseURL, "");
                        StringBuilder url = new StringBuilder();
                        url.append("https://img.youtube.com/vi/").append(UtilDeclarations.getInstance().getVideoIdFromYoutubeUrl(relativePath)).append("/default.jpg");
                        Glide.with(context).load(Uri.parse(url.toString())).apply(bmp).into(((VideoTypeVH) holder).ivThumNail);
                    } else {
                        Glide.with(context).load(Uri.parse(master.getThumbNail())).apply(bmp).into(((VideoTypeVH) holder).ivThumNail);
                        // Besides showing the remote thumbnail, the record and the shared download
                        // manager are passed to FileUtils.downloadThumnail.
                        FileUtils.downloadThumnail(context, master, downloadManager);
                    }
                }

                // The play overlay appears only for content types 1 and 8. It is set in both
                // directions because recycled views keep the previous row's visibility.
                if (master.getContentType() == 1 || master.getContentType() == 8) {
                    ((VideoTypeVH) holder).ivActionPlay.setVisibility(View.VISIBLE);
                } else
                    ((VideoTypeVH) holder).ivActionPlay.setVisibility(View.GONE);
            } else if (holder instanceof AudioTypeVH) {
                ((AudioTypeVH) holder).tvTitle.setText(master.getContentName());
                ((AudioTypeVH) holder).tvDesc.setText(master.getDescription());
                // Chips are rebuilt on every bind; fillAutoSpacingLayout clears the previous row's
                // labels first.
                fillAutoSpacingLayout(((AudioTypeVH) holder).chipsBoxLayout, master.getCategoryDetails());
                // A file already on disk shows a full, disabled download button. Otherwise reset()
                // and setEnabled(true) clear any state left by the row this view showed before.
                if (!TextUtils.isEmpty(master.getContentDeviceLocation()) && new File(master.getContentDeviceLocation()).exists()) {
                    ((AudioTypeVH) holder).ivDownload.setProgress(100f);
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
                // Same completed-or-reset rule as audio rows, without a duration.
                if (!TextUtils.isEmpty(master.getContentDeviceLocation()) && new File(master.getContentDeviceLocation()).exists()) {
                    ((ImageTypeVH) holder).ivDownload.setProgress(100f);
                    ((ImageTypeVH) holder).ivDownload.setEnabled(false);
                } else {
                    ((ImageTypeVH) holder).ivDownload.reset();
                    ((ImageTypeVH) holder).ivDownload.setEnabled(true);
                }
            } else if (holder instanceof AttachementTypeVH) {
                ((AttachementTypeVH) holder).tvTitle.setText(master.getContentName());
                ((AttachementTypeVH) holder).tvDesc.setText(master.getDescription());
                fillAutoSpacingLayout(((AttachementTypeVH) holder).chipsBoxLayout, master.getCategoryDetails());
                // Same completed-or-reset rule for attachments; the PDF can be opened only once a
                // device path is stored.
                if (!TextUtils.isEmpty(master.getContentDeviceLocation()) && new File(master.getContentDeviceLocation()).exists()) {
                    ((AttachementTypeVH) holder).ivDownload.setProgress(100f);
                    ((AttachementTypeVH) holder).ivDownload.setEnabled(false);
                } else {
                    ((AttachementTypeVH) holder).ivDownload.reset();
                    ((AttachementTypeVH) holder).ivDownload.setEnabled(true);
                }
            } else if (holder instanceof TextTypeVH) {
                ((TextTypeVH) holder).tvTitle.setText(master.getContentName());
                ((TextTypeVH) holder).tvDesc.setText(master.getDescription());
                fillAutoSpacingLayout(((TextTypeVH) holder).chipsBoxLayout, master.getCategoryDetails());
                // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing
                // unless the drawable has bounds, so they are set to its minimum size first.
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_open_in_new_black_24px, null);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Type 5 shows the description as a link-coloured text that opens the HTML dialog
                // when tapped. Type 6 hides the text and loads a page preview. Type 3 shows the
                // raw content data. Any other type leaves these views as the recycled row left
                // them.
                switch (master.getContentType()) {
                    case 5: {
                        ((TextTypeVH) holder).icContentType.setImageResource(R.drawable.ic_html_file);
                        ((TextTypeVH) holder).tvContent.setText(master.getDescription());
                        ((TextTypeVH) holder).tvDesc.setVisibility(View.INVISIBLE);
                        ((TextTypeVH) holder).tvContent.setCompoundDrawables(null, null, drawable, null);
                        ((TextTypeVH) holder).tvContent.setTextColor(context.getResources().getColor(R.color.chip));
                    }
                    break;
                    case 6: {
                        ((TextTypeVH) holder).icContentType.setImageResource(R.drawable.ic_google_chrome);
                        ((TextTypeVH) holder).tvContent.setVisibility(View.GONE);
                        // A new preview task starts on every bind of a type 6 row; loadURL
                        // declares Exception, which the outer catch absorbs.
                        loadURL(master.getContentServerLocation(), (TextTypeVH) holder);
                    }
                    break;
                    case 3: {
                        ((TextTypeVH) holder).tvContent.setText(master.getContentData());
                        ((TextTypeVH) holder).icContentType.setImageResource(R.drawable.ic_html_file);
                    }
                }
            }
        }catch (Exception e){
            // Exceptions are only printed, so a failed bind never stops the list from scrolling.
            e.printStackTrace();
        }



    }

    private void loadThumNailFromURL(Context context, ImageView imageView, String url) {
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return filteredMasterList == null ? 0 : filteredMasterList.size();
    }

    @Override
    public Filter getFilter() {
        // A fresh Filter is returned on each call. Filtering runs on the Filter's worker thread,
        // and publishResults runs back on the UI thread.
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because both branches of performFiltering return an ArrayList:
                // either the new temp list or masterList itself.
                filteredMasterList = (ArrayList<ContentMaster>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new Filter.FilterResults();
                List<ContentMaster> temp = new ArrayList<>();
                // A null or whitespace-only query returns masterList itself, which restores the
                // full list.
                if (constraint != null && constraint.toString().trim().length() != 0) {
                    // Only the emptiness check trims the query; matching does not. The query "
                    // Sale" becomes " sale", which matches "Big Sale" but not "Sale Today".
                    String pattern = constraint.toString().toLowerCase(Locale.getDefault());
                    for (int i = 0; i < masterList.size(); i++) {
                        // Matching is a case-insensitive substring test on the content name only,
                        // using the default locale's lowercasing.
                        final String name = masterList.get(i).getContentName().toLowerCase(Locale.getDefault());
                        if (name.contains(pattern)) {
                            temp.add(masterList.get(i));
                        }
                    }
                    results.count = temp.size();
                    results.values = temp;
                } else {
                    results.count = masterList.size();
                    results.values = masterList;
                }
                return results;
            }
        };
    }

    /**
     * Reads the duration metadata in milliseconds. parseLong throws when the file has no duration
     * entry, and the caller's catch handles it.
     */
    private String getVideoDuration(String fileName) throws Exception {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(fileName);
        String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        long millSecond = Long.parseLong(duration);
        long seconds = millSecond / 1000;
        long min = ((seconds - (seconds / 3600) * 3600) / 60);

        // Formatted as minutes and seconds, hours are dropped
        String strDuration = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millSecond) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millSecond)),
                TimeUnit.MILLISECONDS.toSeconds(millSecond) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millSecond)));

        Log.e("Duration--", strDuration);

        return strDuration;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, in line with onCreateViewHolder, which ignores the
        // view type.
        return 1;
    }

    /**
     * pos is the adapter position at click time. The listener callbacks below look the record up
     * again by that index in filteredMasterList when they fire.
     */
    private void downloadContent(final ArrowDownloadButton fileDownloadButton, final int pos) {
        if (UtilDeclarations.isOnline(context)) {
            // The button is disabled first so repeated taps cannot queue the same file twice; only
            // failure re-enables it.
            fileDownloadButton.setEnabled(false);
            Uri uriDownload = Uri.parse(filteredMasterList.get(pos).getContentServerLocation());
            String[] fileParts = filteredMasterList.get(pos).getContentServerLocation().split("/");
            // The file name is the last "/"-separated segment of the server location. A location
            // ending in "/media/clip.mp3" saves to UtilDeclarations.mediaPath + "clip.mp3".
            String fileName = fileParts[fileParts.length - 1];

            fileDownloadButton.startAnimating();
            DownloadRequest request = new DownloadRequest(uriDownload)
                    .setRetryPolicy(new DefaultRetryPolicy())
                    .setDestinationURI(Uri.parse(UtilDeclarations.mediaPath + fileName))
                    .setPriority(DownloadRequest.Priority.HIGH)
                    .setStatusListener(new DownloadStatusListenerV1() {
                        @Override
                        public void onDownloadComplete(DownloadRequest downloadRequest) {
                            // The path is stored in the database and in the in-memory record, so
                            // the next bind finds the file and shows the button as complete.
                            categoryDAO.updateContent(filteredMasterList.get(pos).getContentId(), downloadRequest.getDestinationURI().toString());
                            filteredMasterList.get(pos).setContentDeviceLocation(downloadRequest.getDestinationURI().toString());
                        }

                        @Override
                        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                            fileDownloadButton.reset();
                            fileDownloadButton.setEnabled(true);
                            // The partial file at the destination is deleted, so a retry starts
                            // fresh and the bind-time exists() check does not mistake it for a
                            // finished download.
                            File file = new File(downloadRequest.getDestinationURI().toString());
                            file.delete();
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                            Log.w("download-", "" + (downloadedBytes / 1024) + "kb of " + (totalBytes / 1024) + "kb");
                            // An integer percentage: 512 KB of 2048 KB gives 25. A totalBytes of
                            // zero would throw ArithmeticException here.
                            long progressPercentage = (downloadedBytes * 100) / totalBytes;
                            fileDownloadButton.setProgress(progressPercentage);
                        }
                    });
            downloadManager.add(request);
        } else {
            // Offline taps queue nothing and leave the button enabled.
            Toast.makeText(context, "Please enable data connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The only holder created here. Tapping the thumbnail opens ContentDetailsActivity with
     * a copy of the currently shown list and this holder's adapter position.
     */
    private class VideoTypeVH extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvDesc;
        private ImageView icContentType;
        private TextView tvDuration;
        private FlowLayout chipsBoxLayout;
        private ArrowDownloadButton ivDownload;
        private TextView tvTest;
        private ImageView ivThumNail, ivActionPlay, ivCertified;
        private TextView tvContentTitle;
        private TextView tvContentDescription;

        VideoTypeVH(View itemView) {
            super(itemView);
            // Only the thumbnail, play overlay, title and description are looked up; the other
            // fields of this holder stay null.
            ivThumNail = (ImageView) itemView.findViewById(R.id.video_thumbnail);
            ivActionPlay = (ImageView) itemView.findViewById(R.id.action_play);
            tvContentTitle = (TextView) itemView.findViewById(R.id.tvContentName);
            tvContentDescription = (TextView) itemView.findViewById(R.id.tvContentDescription);
            ivThumNail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ContentDetailsActivity.class);
                    // A copy is passed so the details screen gets a snapshot that later filtering
                    // cannot change.
                    intent.putExtra("ContentList", new ArrayList<ContentMaster>(filteredMasterList));
                    // getAdapterPosition returns NO_POSITION (-1) while the holder is between
                    // layouts, and that value is passed through unchanged.
                    intent.putExtra("Position", getAdapterPosition());
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });
        }
    }

    private class AudioTypeVH extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvDesc;
        private ImageView icContentType;
        private ProgressBar progressBar;
        private TextView tvDuration;
        private FlowLayout chipsBoxLayout;
        private ArrowDownloadButton ivDownload;
        private ImageView action_play;
        private SeekBar appCompatSeekBar;

        private AudioTypeVH(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_content_name);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_content_desc);
            tvDuration = (TextView) itemView.findViewById(R.id.duration);
            action_play = (ImageView) itemView.findViewById(R.id.action_play);
            icContentType = (ImageView) itemView.findViewById(R.id.content_type);
            // The type icon is fixed once here, because every audio holder shows the same icon.
            icContentType.setImageResource(R.drawable.ic_mp3_file);
            chipsBoxLayout = (FlowLayout) itemView.findViewById(R.id.chipsBoxLayout);
            appCompatSeekBar = itemView.findViewById(R.id.seekbar);
            progressBar = itemView.findViewById(R.id.action_progress);
            // The seek bar only shows progress and cannot be dragged
            appCompatSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            ivDownload = (ArrowDownloadButton) itemView.findViewById(R.id.download);
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped view is the download button itself, so progress and reset calls
                    // in downloadContent drive this row's button.
                    downloadContent((ArrowDownloadButton) view, getAdapterPosition());
                }
            });

            action_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A record with no device path but a server location is streamed, and only
                    // when data is connected. A stored device path plays the local file. With
                    // neither, a toast is shown instead.
                    if (TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation()) && !TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentServerLocation())) {
                        if (NetworkUtils.isDataConnected(context))
                            onAudioActionPerformed(v, tvDuration, 1, filteredMasterList.get(getAdapterPosition()).getContentServerLocation(), null, appCompatSeekBar, progressBar);
                        else
                            Toast.makeText(context, "Please enable internet", Toast.LENGTH_LONG).show();
                    } else if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {
                        // Passing a null server location makes onAudioActionPerformed choose the
                        // file path as its data source.
                        onAudioActionPerformed(v, tvDuration, 1, null, filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation(), appCompatSeekBar, progressBar);
                    } else
                        Toast.makeText(context, "Audio file not available", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private class AttachementTypeVH extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvDesc;
        private ImageView icContentType;
        private TextView file_name;
        private FlowLayout chipsBoxLayout;
        private ArrowDownloadButton ivDownload;

        private AttachementTypeVH(View itemView) {
            super(itemView);

            icContentType = (ImageView) itemView.findViewById(R.id.content_type);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_content_name);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_content_desc);
            icContentType.setImageResource(R.drawable.ic_pdf_file);
            chipsBoxLayout = (FlowLayout) itemView.findViewById(R.id.chipsBoxLayout);
            file_name = (TextView) itemView.findViewById(R.id.file_name);

            ivDownload = (ArrowDownloadButton) itemView.findViewById(R.id.download);
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    downloadContent((ArrowDownloadButton) view, getAdapterPosition());
                }
            });

            file_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an empty path counts as not downloaded; the file's existence is not
                    // checked before building the URI.
                    if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {
                        try {
                            // The MIME type resolved for the plain file URI is only logged; the
                            // intent below always declares application/pdf.
                            Log.d("MIME Type", "" + context.getContentResolver().getType(Uri.fromFile(new File(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation()))));

                            Intent openIntent = new Intent(Intent.ACTION_VIEW);
                            // A FileProvider content URI is used instead of a file URI. The
                            // authority must match the provider declared for the app, and the path
                            // must fall inside its configured roots.
                            Uri pdfUri = FileProvider.getUriForFile(context, "com.renrinex.pmc.fileprovider", new File(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation()));
                            openIntent.setDataAndType(pdfUri, "application/pdf");
                            // The read grant lets the receiving viewer open the content URI, which
                            // it could not otherwise access.
                            openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            context.startActivity(openIntent);
                        } catch (ActivityNotFoundException e) {
                            // Only a missing PDF viewer is caught; other failures propagate out of
                            // the click.
                            Toast.makeText(context, "No PDF Viewer Installed", Toast.LENGTH_LONG).show();
                        }
                    } else
                        Toast.makeText(context, "PDF not downloaded", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private class ImageTypeVH extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvDesc;
        private ImageView icContentType;
        private ImageView image_thumbnail;
        private FlowLayout chipsBoxLayout;
        private ArrowDownloadButton ivDownload;

        ImageTypeVH(View itemView) {
            super(itemView);

            icContentType = (ImageView) itemView.findViewById(R.id.content_type);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_content_name);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_content_desc);
            image_thumbnail = (ImageView) itemView.findViewById(R.id.image_thumbnail);
            chipsBoxLayout = (FlowLayout) itemView.findViewById(R.id.chipsBoxLayout);
            icContentType.setImageResource(R.drawable.ic_jpg_file);
            ivDownload = (ArrowDownloadButton) itemView.findViewById(R.id.download);
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    downloadContent((ArrowDownloadButton) view, getAdapterPosition());
                }
            });

            image_thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A downloaded image is previewed from its device path; otherwise the server
                    // location is passed to showImage instead.
                    if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {
                        try {
                            if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {
                                // The resolved MIME type is only logged, and only when it is
                                // non-empty.
                                String pathExtension = context.getContentResolver().getType(Uri.fromFile(new File(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())));
                                if (!TextUtils.isEmpty(pathExtension))
                                    Log.d("MIME Type", pathExtension);
                                showImage(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation());
                            }
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No Picture Viewer Installed", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentServerLocation()))
                            showImage(filteredMasterList.get(getAdapterPosition()).getContentServerLocation());
                        else {
                            // With no server location either, showImage still runs with that empty
                            // value, and a toast reports that the picture was not downloaded.
                            showImage(filteredMasterList.get(getAdapterPosition()).getContentServerLocation());
                            Toast.makeText(context, "Picture not downloaded", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }
    }

    private class TextTypeVH extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvDesc;
        private ImageView icContentType;
        private TextView tvContent;
        private FlowLayout chipsBoxLayout;
        private CardView previewGroup;
        private ImageView imgPreviewIv;
        private TextView titleTv;
        private TextView descTv;
        private TextView siteTv;
        private ProgressBar progress;

        private TextTypeVH(View itemView) {
            super(itemView);

            icContentType = (ImageView) itemView.findViewById(R.id.content_type);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_content_name);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_content_desc);
            tvContent = (TextView) itemView.findViewById(R.id.content);
            chipsBoxLayout = (FlowLayout) itemView.findViewById(R.id.chipsBoxLayout);
            previewGroup = (CardView) itemView.findViewById(R.id.preview_group);
            imgPreviewIv = (ImageView) itemView.findViewById(R.id.img_preview_iv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            descTv = (TextView) itemView.findViewById(R.id.desc_tv);
            siteTv = (TextView) itemView.findViewById(R.id.site_tv);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);

            // Padding is in raw pixels, not dp.
            tvContent.setPadding(5, 5, 5, 5);
            previewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any app that handles ACTION_VIEW for the record's server location opens it;
                    // no resolver check precedes startActivity.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(filteredMasterList.get(getAdapterPosition()).getContentServerLocation()));
                    context.startActivity(intent);
                }
            });
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only type 5 rows open the HTML dialog. Their contentData is rendered after
                    // rgb() colours are rewritten as hex.
                    if (filteredMasterList.get(getAdapterPosition()).getContentType() == 5) {
                        loadHtml(filteredMasterList.get(getAdapterPosition()).getContentName(), replaceRGBColorsWithHex(filteredMasterList.get(getAdapterPosition()).getContentData()));
                    }
                }
            });
        }

        /**
         * Renders HTML into a TextView inside an AlertDialog that has a single Close button.
         */
        private void loadHtml(String title, String html) {
            View view = LayoutInflater.from(context).inflate(R.layout.html_content, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_html);
            // The two-argument Html.fromHtml exists only from API 24 (N), so older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                textView.setText(Html.fromHtml(html));
            else
                textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(title);
            alertDialog.setView(view);
            alertDialog.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            AlertDialog dialog = alertDialog.create();
            // The window exists once create() has run, so the animation style is set on it before
            // show().
            dialog.getWindow().getAttributes().windowAnimations = R.style.HTMLDialogAnimation;
            dialog.show();
        }
    }

    /**
     * Builds one category chip: 14sp text, 10px padding and the chip_bg background.
     */
    private TextView buildLabel(String label) {
        final TextView textView = new TextView(context);
        textView.setText(label);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(10, 10, 10, 10);
        textView.setBackgroundResource(R.drawable.chip_bg);
        return textView;
    }

    /**
     * categories must be non-null. Up to five names become chips directly. With more, the first
     * five are followed by a See More label that expands the list and swaps in See Less, which
     * rebuilds the short form.
     */
    private void fillAutoSpacingLayout(FlowLayout flowLayout, ArrayList<String> categories) {
        if (flowLayout.getChildCount() > 0)
            flowLayout.removeAllViews();
        // With 7 categories, the row shows 5 chips and "See More". Tapping it gives 7 chips and
        // "See Less", and tapping again returns to 5 chips and "See More".
        if (categories.size() > 5) {

            for (int i = 0; i < 5; i++) {
                TextView label = buildLabel(categories.get(i));
                flowLayout.addView(label);
            }

            final TextView tvSeeMore = new TextView(context);
            tvSeeMore.setText("See More");
            TextView tvSeeLess = new TextView(context);
            // Only See More is added now; tvSeeLess stays detached until the first expansion.
            flowLayout.addView(tvSeeMore);
            tvSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 5; i < categories.size(); i++) {
                        // See More is removed before the extra chips are appended, so they follow
                        // the first five directly.
                        flowLayout.removeView(tvSeeMore);
                        TextView label = buildLabel(categories.get(i));
                        flowLayout.addView(label);
                    }
                    tvSeeLess.setText("See Less");
                    flowLayout.addView(tvSeeLess);
                }
            });

            tvSeeLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsing clears everything, including See Less, then re-adds the first
                    // five chips and the same See More view.
                    flowLayout.removeAllViews();
                    for (int i = 0; i < 5; i++) {
                        TextView label = buildLabel(categories.get(i));
                        flowLayout.addView(label);
                    }
                    flowLayout.addView(tvSeeMore);
                }
            });
        } else {
            for (String category : categories) {
                TextView label = buildLabel(category);
                flowLayout.addView(label);
            }
        }
    }

    /**
     * Starts a new LoadMetaData task for the given row.
     */
    private void loadURL(String url, TextTypeVH viewHolder) throws Exception {
        new LoadMetaData(url, viewHolder).execute();
    }

    /**
     * Loads a page preview off the UI thread. onPreExecute shows the row's spinner, doInBackground
     * fetches and parses the page, and onPostExecute hides the spinner and fills the preview card
     * when a result exists.
     */
    public class LoadMetaData extends AsyncTask<String, Void, LinkPreview> {
        String url;
        TextTypeVH viewHolder;

        public LoadMetaData(String url, TextTypeVH viewHolder) {
            this.url = url;
            this.viewHolder = viewHolder;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            viewHolder.progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected LinkPreview doInBackground(String... strings) {
            LinkPreview preView = null;
            try {
                // Any network or parse error is printed and yields null, so the preview card is
                // left as it was.
                preView = parsePageHeaderInfo(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return preView;
        }

        @Override
        protected void onPostExecute(LinkPreview aVoid) {
            super.onPostExecute(aVoid);
            viewHolder.progress.setVisibility(View.GONE);
            // The card is shown and filled only for a non-null result; only the title and
            // description are set here.
            if (aVoid != null) {
                viewHolder.previewGroup.setVisibility(View.VISIBLE);
                viewHolder.titleTv.setText(aVoid.getTitle());
                viewHolder.descTv.setText(aVoid.getDescription());
            }
        }

    }

    private LinkPreview parsePageHeaderInfo(String url) throws Exception {
        LinkPreview header = new LinkPreview();
        // This is a blocking HTTP fetch, which is why it is called only from doInBackground.
        Document doc = Jsoup.connect(url).get();
        Elements titles = doc.select("meta[property=og:title]");
        // Jsoup's attr on Elements returns an empty string when no element matches, so a page
        // without og:title gets an empty title.
        if (titles != null) {
            header.setTitle(titles.attr("content"));
        } else {
            header.setTitle(doc.title());
        }


        Elements description = doc.select("meta[property=og:description]");
        String imgURL = null;
        if (description != null) {
            header.setDescription(description.attr("content"));
        } else {
            header.setDescription(null);
        }


        // The og:image content is what ends up in setSiteName.
        Elements siteName = doc.select("meta[property=og:image]");
        if (siteName != null) {
            imgURL = siteName.attr("content");
        }

        if (imgURL != null) {
            header.setSiteName(imgURL);

        }
        return header;
    }

    /**
     * For actionType 1 this toggles playback: a playing clip is paused; otherwise a source is set,
     * prepared asynchronously and started once ready. Any other actionType stops and resets a
     * playing clip. Any exception resets the player to its idle state.
     */
    private void onAudioActionPerformed(View view, TextView durationTextView, final int actionType, String contentServerLocation, String filePath, SeekBar appCompatSeekBar, ProgressBar progressBar) {
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (actionType == 1) {
                // While a clip is playing, a tap pauses it and clears currentPlayingAudio, so the
                // completion listener will not touch this button afterwards.
                if (mediaPlayer.isPlaying()) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        ((ImageView) view).setImageResource(R.drawable.ic_play_circle_outline_black_24px);
                        currentPlayingAudio = null;
                    }
                } else {
                    // setDataSource is legal only on an idle player, which the reset calls here
                    // and in onCompletionListener restore. If neither or both sources are given,
                    // no source is set, and prepareAsync then throws into the catch.
                    if (TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(contentServerLocation))
                        mediaPlayer.setDataSource(contentServerLocation);
                    else if (TextUtils.isEmpty(contentServerLocation) && !TextUtils.isEmpty(filePath))
                        mediaPlayer.setDataSource(filePath);
                    // prepareAsync returns at once. The prepared listener registered just below is
                    // called later, after this method has finished, and each play tap replaces it.
                    mediaPlayer.prepareAsync();
                    appCompatSeekBar.setProgress(0);
                    // The seek bar runs from 0 to 100, because the updater feeds it a percentage.
                    appCompatSeekBar.setMax(100);
                    final View finalView = view;
                    final ProgressBar finalProgressBar = progressBar;
                    // The play button is hidden and the spinner shown until onPrepared swaps them
                    // back.
                    view.setVisibility(View.GONE);
                    finalProgressBar.setVisibility(View.VISIBLE);
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            finalView.setVisibility(View.VISIBLE);
                            finalProgressBar.setVisibility(View.GONE);
                            Log.d("Duration", "" + mediaPlayer.getDuration());
                            ((ImageView) finalView).setImageResource(R.drawable.ic_pause_circle_outline_black_24px);
                            currentPlayingAudio = (ImageView) finalView;

                            // The duration label changes from the bind-time value to the player's
                            // own duration, formatted by UtilDeclarations.
                            durationTextView.setText(UtilDeclarations.milliSecondsToTimer(mediaPlayer.getDuration()));
                            mediaPlayer.start();

                            // Seek polling starts only once playback has begun.
                            mHandler.post(mUpdateTimeTask(appCompatSeekBar));
                        }
                    });
                }
            } else if (mediaPlayer.isPlaying()) {
                // stop() followed by reset() returns the player to idle, so a later play can set a
                // new source.
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
        } catch (Exception e) {
            // Resetting after a failure leaves the player idle, so the next tap can set a source
            // again.
            mediaPlayer.reset();
            e.printStackTrace();
        }
    }

    /**
     * Starts another polling chain for the given seek bar, which replaces the runnable that
     * completion will remove.
     */
    public void updateProgressBar(SeekBar appCompatSeekBar) {
        mHandler.post(mUpdateTimeTask(appCompatSeekBar));
    }

    /**
     * Each call builds a new updater and stores it in resetSeekUpdaterRunnable, so only the newest
     * one can be cancelled by the completion listener.
     */
    private Runnable mUpdateTimeTask(final SeekBar seekBar) {
        resetSeekUpdaterRunnable = new Runnable() {
            public void run() {

                try {
                    // While mediaPlayer is non-null, the runnable reposts itself every 100 ms. An
                    // exception skips the repost, which ends that chain.
                    if (mediaPlayer != null) {
                        long totalDuration = mediaPlayer.getDuration();
                        long currentDuration = mediaPlayer.getCurrentPosition();

                        // Updating progress bar
                        int progress = UtilDeclarations.getProgressPercentage(currentDuration, totalDuration);
                        // getProgressPercentage turns position and duration into a value on the
                        // seek bar's 0 to 100 scale.
                        seekBar.setProgress(progress);
                        // Running this again after 100 milliseconds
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
     * When a clip ends, the tracked button shows the play icon again, the player goes back to idle
     * and polling stops. If no button is tracked, nothing is done, including the reset.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (currentPlayingAudio != null) {
                currentPlayingAudio.setImageResource(R.drawable.ic_play_circle_outline_black_24px);
                mp.reset();
                // Only the most recently built updater is removed; a chain started earlier keeps
                // its own reposted instance.
                mHandler.removeCallbacks(resetSeekUpdaterRunnable);
            }
        }
    };

    /**
     * Rewrites CSS rgb(r, g, b) colours as #rrggbb. "rgb(255, 8, 0)" becomes "#ff0800", because
     * "%2s" pads "8" to " 8" and the space turns into "0".
     */
    private static String replaceRGBColorsWithHex(String html) {
        Pattern p = Pattern.compile("(rgb\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\))");
        // html must be non-null. The matcher keeps scanning the original string even after html is
        // reassigned below, so every rgb() in the input is still found.
        Matcher m = p.matcher(html);

        while (m.find()) {
            String rgb = m.group(1);
            System.out.println("Found: " + rgb);
            String rStr = m.group(2);
            String gStr = m.group(3);
            String bStr = m.group(4);

            System.out.println(" separated r value: " + rStr);
            System.out.println(" separated g value: " + gStr);
            System.out.println(" separated b value: " + bStr);

            int r = Integer.parseInt(rStr);
            int gr = Integer.parseInt(gStr);
            int br = Integer.parseInt(bStr);

            String rHex = Integer.toHexString(r);
            String grHex = Integer.toHexString(gr);
            String brHex = Integer.toHexString(br);

            // Padding only widens to two digits; a component above 255, such as 300, stays three
            // hex digits ("12c").
            rHex = String.format("%2s", rHex).replace(" ", "0");
            grHex = String.format("%2s", grHex).replace(" ", "0");
            brHex = String.format("%2s", brHex).replace(" ", "0");

            System.out.println(" converted " + rStr + " to hex: " + rHex);
            System.out.println(" converted " + gStr + " to hex: " + grHex);
            System.out.println(" converted " + bStr + " to hex:" + brHex);

            String hex = "#" + rHex + grHex + brHex;

            System.out.println("  replacing " + rgb + " with " + hex);

            // Pattern.quote makes the matched text literal, and replaceAll swaps every identical
            // occurrence at once. A repeated colour found later is then a no-op.
            html = html.replaceAll(Pattern.quote(rgb), hex);
        }
        return html;
    }

    /**
     * Builds a full-screen translucent dialog from preview_layout. Because it is not cancelable,
     * the back key does not close it, and only the close button dismisses it.
     */
    private void showImage(String filePath) {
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
}
