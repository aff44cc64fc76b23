/*
 * Shows a list of promotional content rows, one row per content record, where each record's
 * content type code (1 video, 2 audio, 4 image, 7 attachment, 3/5/6 text, HTML or link) picks the
 * row layout. Binding fills each row's title, description and category chips, and its download
 * state comes from whether the stored device file exists. Audio rows share one MediaPlayer, and
 * the currentPlayingAudio and pausedAudio fields track which row's icon is playing or paused while
 * mHandler ticks that row's seek bar. Downloads go through FileDownloadManager and save the new
 * path with CategoryDAO. Deletes clear that path, remove the file and call OnVideoDelete. The
 * search filter swaps filteredMasterList, and every bind, count and click handler indexes that
 * same list by adapter position.
 */
package com.renrinex.pmc.promotions.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.activity.VideoActivity;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.downloadmanager.DefaultRetryPolicy;
import com.renrinex.pmc.promotions.downloadmanager.DownloadRequest;
import com.renrinex.pmc.promotions.downloadmanager.DownloadStatusListener;
import com.renrinex.pmc.promotions.downloadmanager.FileDownloadManager;
import com.renrinex.pmc.promotions.interfaces.OnAudioActionPerformed;
import com.renrinex.pmc.promotions.interfaces.OnVideoDelete;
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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Implements Filterable so a search box can narrow the rows by content name through getFilter.
 */
public class DownloadedContentViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context context;
    /**
     * Full, unfiltered source list that performFiltering searches and restores when the query is
     * blank.
     */
    private List<ContentMaster> masterList;
    /**
     * The list actually displayed; the constructor points it at masterList, and publishResults
     * replaces it with each filter result.
     */
    private List<ContentMaster> filteredMasterList = new ArrayList<>();
    private CategoryDAO categoryDAO;
    private FileDownloadManager downloadManager;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * adapter; it runs every seek bar progress tick.
     */
    private Handler mHandler = new Handler();
    /**
     * Supplied by the caller and shared by every audio row, so only one audio item can be loaded
     * at a time.
     */
    private MediaPlayer mediaPlayer;
    private OnVideoDelete onVideoDelete;
    private OnAudioActionPerformed onAudioActionPerformed;
    /**
     * Passed to FileDownloadManager as its pool size, so up to this many download requests are
     * handed to that manager's threads.
     */
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 4;

    /**
     * Both list fields start as the same reference until a filter result replaces
     * filteredMasterList. The completion listener is attached here once, while the prepared
     * listener is attached on each new play in onAudioActionPerformed.
     */
    public DownloadedContentViewAdapter(Context context, List<ContentMaster> masterList, OnVideoDelete onVideoDelete, MediaPlayer mediaPlayer) {
        this.context = context;
        this.masterList = masterList;
        this.filteredMasterList = masterList;
        categoryDAO = new CategoryDAO(context);
        downloadManager = new FileDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
        this.mediaPlayer = mediaPlayer;
        this.mediaPlayer.setOnCompletionListener(onCompletionListener);
        this.onVideoDelete = onVideoDelete;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The view type is the raw content type code from getItemViewType, so these case values
        // must match the codes stored on ContentMaster.
        switch (i) {

            case 1:
                View videoTypeView = LayoutInflater.from(context).inflate(R.layout.video_item, viewGroup, false);
                VideoTypeVH videoTypeVH = new VideoTypeVH(videoTypeView);
                return videoTypeVH;

            case 2:
                View audioTypeView = LayoutInflater.from(context).inflate(R.layout.audio_item, viewGroup, false);
                AudioTypeVH audioTypeVH = new AudioTypeVH(audioTypeView);
                return audioTypeVH;

            case 4:
                View imageTypeView = LayoutInflater.from(context).inflate(R.layout.image_item, viewGroup, false);
                ImageTypeVH imageTypeVH = new ImageTypeVH(imageTypeView);
                return imageTypeVH;

            case 7:
                View attachementView = LayoutInflater.from(context).inflate(R.layout.attachment_item, viewGroup, false);
                AttachementTypeVH attachementVH = new AttachementTypeVH(attachementView);
                return attachementVH;

            // Plain text, HTML and link content share one layout; onBindViewHolder switches on the
            // type again to fill it differently.
            case 3:
            case 5:
            case 6:
                View callToActionView = LayoutInflater.from(context).inflate(R.layout.text_item, viewGroup, false);
                TextTypeVH callToActionVH = new TextTypeVH(callToActionView);
                return callToActionVH;
        }
        // Any type code outside 1 to 7 reaches this return and gets no holder.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the content type unchanged, so a type code doubles as the view type.
        return filteredMasterList.get(position).getContentType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        ContentMaster contentMaster = filteredMasterList.get(position);
        // Any exception while binding is printed and swallowed, so a failing step leaves the rest
        // of that row as it was last bound.
        try {
            if (viewHolder instanceof VideoTypeVH) {

                ((VideoTypeVH) viewHolder).ivDownload.setVisibility(View.GONE);
                ((VideoTypeVH) viewHolder).tvTest.setVisibility(View.GONE);
                ((VideoTypeVH) viewHolder).ivDelete.setVisibility(View.VISIBLE);
                ((VideoTypeVH) viewHolder).tvTitle.setText(contentMaster.getContentName());
                ((VideoTypeVH) viewHolder).tvDesc.setText(contentMaster.getDescription());
                contentMaster.getThumbNail();
                fillAutoSpacingLayout(((VideoTypeVH) viewHolder).chipsBoxLayout, contentMaster.getCategoryDetails());
                // A row counts as downloaded only when a path is stored and the file is still on
                // disk; then the arrow button shows full progress and is disabled, otherwise it is
                // reset for a new download.
                if (!TextUtils.isEmpty(contentMaster.getContentDeviceLocation()) && new File(contentMaster.getContentDeviceLocation()).exists()) {
                    ((VideoTypeVH) viewHolder).ivDownload.setProgress(100);
                    ((VideoTypeVH) viewHolder).ivDownload.setEnabled(false);
                    ((VideoTypeVH) viewHolder).tvDuration.setText(getVideoDuration(contentMaster.getContentDeviceLocation()));
                } else {
                    ((VideoTypeVH) viewHolder).ivDownload.reset();
                    ((VideoTypeVH) viewHolder).ivDownload.setEnabled(true);
                    ((VideoTypeVH) viewHolder).tvDuration.setText("N/A");
                }
            } else if (viewHolder instanceof AudioTypeVH) {

                ((AudioTypeVH) viewHolder).ivDownload.setVisibility(View.GONE);
                ((AudioTypeVH) viewHolder).ivDelete.setVisibility(View.VISIBLE);
                ((AudioTypeVH) viewHolder).tvTitle.setText(contentMaster.getContentName());
                ((AudioTypeVH) viewHolder).tvDesc.setText(contentMaster.getDescription());
                fillAutoSpacingLayout(((AudioTypeVH) viewHolder).chipsBoxLayout, contentMaster.getCategoryDetails());
                // Audio rows reuse getVideoDuration on the local audio file to fill the duration
                // label.
                if (!TextUtils.isEmpty(contentMaster.getContentDeviceLocation()) && new File(contentMaster.getContentDeviceLocation()).exists()) {
                    ((AudioTypeVH) viewHolder).ivDownload.setProgress(100);
                    ((AudioTypeVH) viewHolder).ivDownload.setEnabled(false);
                    ((AudioTypeVH) viewHolder).tvDuration.setText(getVideoDuration(contentMaster.getContentDeviceLocation()));
                } else {
                    ((AudioTypeVH) viewHolder).ivDownload.reset();
                    ((AudioTypeVH) viewHolder).ivDownload.setEnabled(true);
                    ((AudioTypeVH) viewHolder).tvDuration.setText("N/A");
                }
            } else if (viewHolder instanceof ImageTypeVH) {

                ((ImageTypeVH) viewHolder).ivDownload.setVisibility(View.GONE);
                ((ImageTypeVH) viewHolder).ivDelete.setVisibility(View.VISIBLE);
                ((ImageTypeVH) viewHolder).tvTitle.setText(contentMaster.getContentName());
                ((ImageTypeVH) viewHolder).tvDesc.setText(contentMaster.getDescription());
                fillAutoSpacingLayout(((ImageTypeVH) viewHolder).chipsBoxLayout, contentMaster.getCategoryDetails());
                // Image rows have no duration label, so only the download button state is
                // restored.
                if (!TextUtils.isEmpty(contentMaster.getContentDeviceLocation()) && new File(contentMaster.getContentDeviceLocation()).exists()) {
                    ((ImageTypeVH) viewHolder).ivDownload.setProgress(100);
                    ((ImageTypeVH) viewHolder).ivDownload.setEnabled(false);
                } else {
                    ((ImageTypeVH) viewHolder).ivDownload.reset();
                    ((ImageTypeVH) viewHolder).ivDownload.setEnabled(true);
                }
            } else if (viewHolder instanceof AttachementTypeVH) {

                ((AttachementTypeVH) viewHolder).ivDownload.setVisibility(View.GONE);
                ((AttachementTypeVH) viewHolder).ivDelete.setVisibility(View.VISIBLE);
                ((AttachementTypeVH) viewHolder).tvTitle.setText(contentMaster.getContentName());
                ((AttachementTypeVH) viewHolder).tvDesc.setText(contentMaster.getDescription());
                fillAutoSpacingLayout(((AttachementTypeVH) viewHolder).chipsBoxLayout, contentMaster.getCategoryDetails());
                if (!TextUtils.isEmpty(contentMaster.getContentDeviceLocation()) && new File(contentMaster.getContentDeviceLocation()).exists()) {
                    ((AttachementTypeVH) viewHolder).ivDownload.setProgress(100);
                    ((AttachementTypeVH) viewHolder).ivDownload.setEnabled(false);
                } else {
                    ((AttachementTypeVH) viewHolder).ivDownload.reset();
                    ((AttachementTypeVH) viewHolder).ivDownload.setEnabled(true);
                }

            } else if (viewHolder instanceof TextTypeVH) {

                ((TextTypeVH) viewHolder).tvTitle.setText(contentMaster.getContentName());
                ((TextTypeVH) viewHolder).tvDesc.setText(contentMaster.getDescription());
                fillAutoSpacingLayout(((TextTypeVH) viewHolder).chipsBoxLayout, contentMaster.getCategoryDetails());
                ((TextTypeVH) viewHolder).tvContent.setVisibility(View.VISIBLE);
                ((TextTypeVH) viewHolder).previewGroup.setVisibility(View.GONE);
                ((TextTypeVH) viewHolder).previewGroup.setTag(null);
                // Type 3 shows the stored text as is, type 5 renders it as HTML, and type 6 treats
                // the server location as a web link and fetches a preview card instead.
                switch (contentMaster.getContentType()) {
                    case 3:
                        ((TextTypeVH) viewHolder).tvContent.setText(contentMaster.getContentData());
                        ((TextTypeVH) viewHolder).icContentType.setImageResource(R.drawable.ic_html_file);
                        break;
                    case 5:
                        ((TextTypeVH) viewHolder).icContentType.setImageResource(R.drawable.ic_html_file);
                        // Html.fromHtml(String) is the only form before Android N. From N on, the
                        // separator flags put one line break, instead of the default blank line,
                        // between paragraphs, headings, lists, list items, divs and blockquotes.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            ((TextTypeVH) viewHolder).tvContent.setText(Html.fromHtml(contentMaster.getContentData()));
                        } else {
                            ((TextTypeVH) viewHolder).tvContent.setText(Html.fromHtml(contentMaster.getContentData(),
                                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE));
                        }
                        break;
                    case 6:
                        ((TextTypeVH) viewHolder).icContentType.setImageResource(R.drawable.ic_google_chrome);
                        ((TextTypeVH) viewHolder).tvContent.setVisibility(View.GONE);
                        // The content text view is hidden for links; loadURL starts an async fetch
                        // that fills the preview card.
                        loadURL(contentMaster.getContentServerLocation(), (TextTypeVH) viewHolder);
                        break;
                }
            }

        } catch (Exception e) {
            // Covers failures such as a missing duration value or a null category list, which
            // would otherwise crash the RecyclerView layout pass.
            e.printStackTrace();

        }
    }

    @Override
    public int getItemCount() {
        // A null filtered list is reported as zero rows.
        return filteredMasterList == null ? 0 : filteredMasterList.size();
    }

    /**
     * Holder for text, HTML and link rows, including the link preview card and its loading
     * spinner.
     */
    private class TextTypeVH extends RecyclerView.ViewHolder {
        private ImageView icContentType;
        private TextView tvTitle;
        private TextView tvDesc;
        private TextView tvContent;
        private FlowLayout chipsBoxLayout;
        private CardView previewGroup;
        private ImageView imgPreviewIv;
        private TextView titleTv;
        private TextView descTv;
        private TextView siteTv;
        private ProgressBar progress;

        private TextTypeVH(@NonNull View itemView) {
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

            // Tapping the preview card opens the row's server location in the default browser
            // through an ACTION_VIEW intent.
            previewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent defaultbrowser = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(filteredMasterList.get(getAdapterPosition()).getContentServerLocation()));
                    context.startActivity(defaultbrowser);

                }
            });
        }
    }


    /**
     * Holder for video rows. Playing goes through VideoActivity, and deleting goes through the
     * shared confirmation dialog.
     */
    private class VideoTypeVH extends RecyclerView.ViewHolder {

        private FlowLayout chipsBoxLayout;
        private TextView tvTitle;
        private TextView tvDesc;
        private ImageView ivThumNail;
        private TextView tvTest;
        private ImageView ivActionPlay;
        private TextView tvDuration;
        private ImageView icContentType;
        private ArrowDownloadButton ivDownload;
        private ImageView ivDelete;

        VideoTypeVH(@NonNull View itemView) {
            super(itemView);
            chipsBoxLayout = itemView.findViewById(R.id.chipsBoxLayout);
            tvTitle = itemView.findViewById(R.id.tv_video_name);
            tvDesc = itemView.findViewById(R.id.tv_video_desc);
            ivThumNail = itemView.findViewById(R.id.video_thumbnail);
            tvTest = itemView.findViewById(R.id.tv_Test);
            ivActionPlay = itemView.findViewById(R.id.action_play);
            tvDuration = itemView.findViewById(R.id.duration);
            icContentType = itemView.findViewById(R.id.content_type);
            ivDownload = itemView.findViewById(R.id.download);
            ivDelete = itemView.findViewById(R.id.delete);

            ivActionPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A local file that exists is played from disk with the "path" extra and
                    // isDownloaded true; otherwise, when online, the server location is streamed
                    // with the "url" extra and isDownloaded false.
                    if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())
                            && new File(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation()).exists()) {
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("path", filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation());
                        intent.putExtra("contentId", filteredMasterList.get(getAdapterPosition()).getContentId());
                        intent.putExtra("parentCatId", filteredMasterList.get(getAdapterPosition()).getParentCatId());
                        intent.putExtra("isDownloaded", true);
                        intent.putExtra("downloadedNow", false);
                        context.startActivity(intent);
                    } else if (UtilDeclarations.isOnline(context)) {
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("url", filteredMasterList.get(getAdapterPosition()).getContentServerLocation());
                        intent.putExtra("contentId", filteredMasterList.get(getAdapterPosition()).getContentId());
                        intent.putExtra("parentCatId", filteredMasterList.get(getAdapterPosition()).getParentCatId());
                        intent.putExtra("isDownloaded", false);
                        intent.putExtra("downloadedNow", false);
                        context.startActivity(intent);
                    } else
                        Toast.makeText(context, "Please enable data connection", Toast.LENGTH_SHORT).show();
                }
            });

            // The position is captured at tap time, and the dialog uses it when the user confirms.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDiscardAlert(getAdapterPosition());
                }
            });
        }
    }

    /**
     * @param flowLayout
     * @param stringList adds tag to the flow layout
     */
    private void fillAutoSpacingLayout(final FlowLayout flowLayout, final ArrayList<String> stringList) {
        // Holders are recycled, so chips from the previous item are removed before the new ones
        // are added.
        if (flowLayout.getChildCount() > 0)
            flowLayout.removeAllViews();
        final TextView seeLessView;
        // More than five tags collapse into the first five plus a "See More" link. For example,
        // seven tags show tags 1 to 5 and "See More"; tapping it adds tags 6 and 7 and then "See
        // Less", and tapping that rebuilds the first five with "See More". Exactly five or fewer
        // tags are all shown with no toggle, and an empty list adds nothing.
        if (stringList.size() > 5) {
            for (int i = 0; i < 5; i++) {
                TextView tagBuilder = buildLabel(stringList.get(i));
                flowLayout.addView(tagBuilder);
            }
            final TextView seeMoreView = new TextView(context);
            seeMoreView.setText("See More");
            seeLessView = new TextView(context);
            flowLayout.addView(seeMoreView);
            // The see-more and see-less views are new for each bind, so their listeners close over
            // this row's list and layout only.
            seeMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 5; i < stringList.size(); i++) {
                        // The see-more view is removed on the first pass through the loop; later
                        // passes find nothing to remove.
                        flowLayout.removeView(seeMoreView);
                        TextView tagBuilder = buildLabel(stringList.get(i));
                        flowLayout.addView(tagBuilder);
                    }
                    seeLessView.setText("See Less");
                    flowLayout.addView(seeLessView);
                }
            });
            // Collapsing clears the whole layout, then rebuilds the first five chips and puts the
            // same see-more view back at the end.
            seeLessView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flowLayout.removeAllViews();
                    for (int i = 0; i < 5; i++) {
                        TextView tagBuilder = buildLabel(stringList.get(i));
                        flowLayout.addView(tagBuilder);
                    }
                    flowLayout.addView(seeMoreView);
                }
            });
        } else {
            // Five or fewer tags are added in list order. A null list throws on size() above, and
            // onBindViewHolder's catch handles it.
            for (String s : stringList) {
                TextView tagBuilder = buildLabel(s);
                flowLayout.addView(tagBuilder);
            }
        }
    }

    /**
     * @param tag
     * @return builds a tag view
     */
    private TextView buildLabel(String tag) {
        // Each chip is a plain TextView at 14sp with 10 pixels of padding on every side and the
        // chip background drawable.
        TextView tagBuilder = new TextView(context);
        tagBuilder.setText(tag);
        tagBuilder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tagBuilder.setPadding(10, 10, 10, 10);
        tagBuilder.setBackgroundResource(R.drawable.chip_bg);
        return tagBuilder;
    }

    /**
     * @param path
     * @return video duration
     * @throws Exception
     */
    private String getVideoDuration(String path) throws Exception {
        long secondsLen, minutesLen;
        // If the duration key is absent, parseLong throws, and the catch in onBindViewHolder
        // handles it.
        long duration = UtilDeclarations.getDurationMillis(path);
        long seconds = duration / 1000;
        secondsLen = seconds - (seconds / 3600) * 3600;
        minutesLen = secondsLen / 60;
        // Minutes and seconds are taken modulo the hour, so hours are dropped. For example,
        // 3,725,000 ms gives toMinutes 62 minus 60 = 2 and toSeconds 3725 minus 3720 = 5, which
        // formats as "02:05".
        String timerString = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
        Log.e("Duration--", timerString);
        return timerString;
    }


    /**
     * Holder for audio rows. Play and pause act on the shared MediaPlayer through
     * onAudioActionPerformed, and the seek bar shows progress only.
     */
    private class AudioTypeVH extends RecyclerView.ViewHolder {
        private ImageView icContentType;
        private TextView tvTitle;
        private TextView tvDesc;
        private TextView tvDuration;
        private ImageView action_play;
        private FlowLayout chipsBoxLayout;
        private SeekBar appCompatSeekBar;
        private ProgressBar progressBar;
        private ImageView ivDelete;
        private ArrowDownloadButton ivDownload;

        private AudioTypeVH(@NonNull View itemView) {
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
            ivDelete = itemView.findViewById(R.id.delete);

            // Returning true consumes every touch, so the user cannot drag the seek bar; only
            // mUpdateTimeTask moves it.
            appCompatSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });

            ivDownload = itemView.findViewById(R.id.download);
            // Starts a download for this row; bind hides this button, so it is only reachable if
            // the view is made visible elsewhere.
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadContent((ArrowDownloadButton) v, getAdapterPosition());
                }
            });

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This checks the shared player, so while any audio row is playing, no audio
                    // row can be deleted.
                    if (mediaPlayer.isPlaying())
                        Toast.makeText(context, "Please stop the audio", Toast.LENGTH_LONG).show();
                    else
                        showDiscardAlert(getAdapterPosition());
                }
            });
            action_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no stored device path but a server location, the audio is streamed and
                    // needs a data connection; a stored device path is played from disk without
                    // checking that the file exists.
                    if (TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())
                            && !TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentServerLocation())) {
                        if (NetworkUtils.isDataConnected(context)) {
                            onAudioActionPerformed(v, tvDuration, 1,
                                    filteredMasterList.get(getAdapterPosition()).getContentServerLocation(), null, appCompatSeekBar, progressBar);

                        } else {
                            Toast.makeText(context, "Please enable internet", Toast.LENGTH_LONG).show();

                        }
                    } else if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {
                        // Action code 1 is the play/pause toggle, and exactly one of url and
                        // filePath is passed as non-null.
                        onAudioActionPerformed(v, tvDuration, 1,
                                null, filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation(), appCompatSeekBar, progressBar);

                    } else {
                        Toast.makeText(context, "Audio file not available", Toast.LENGTH_LONG).show();
                    }


                }
            });
        }
    }

    /**
     * Holder for image rows, with download and delete actions; the content type icon is fixed when
     * the holder is created.
     */
    private class ImageTypeVH extends RecyclerView.ViewHolder {
        private ImageView icContentType;
        private TextView tvTitle;
        private TextView tvDesc;
        private ImageView image_thumbnail;
        private FlowLayout chipsBoxLayout;
        private ArrowDownloadButton ivDownload;
        private ImageView ivDelete;

        ImageTypeVH(@NonNull View itemView) {
            super(itemView);
            icContentType = itemView.findViewById(R.id.content_type);
            tvTitle = itemView.findViewById(R.id.tv_content_name);
            tvDesc = itemView.findViewById(R.id.tv_content_desc);
            image_thumbnail = itemView.findViewById(R.id.image_thumbnail);
            chipsBoxLayout = itemView.findViewById(R.id.chipsBoxLayout);
            icContentType.setImageResource(R.drawable.ic_jpg_file);
            ivDownload = itemView.findViewById(R.id.download);
            ivDelete = itemView.findViewById(R.id.delete);
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadContent((ArrowDownloadButton) v, getAdapterPosition());
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDiscardAlert(getAdapterPosition());
                }
            });
        }
    }

    /**
     * @return filter for search content
     */
    @Override
    public Filter getFilter() {
        // Each call builds a new Filter. Under the Filter contract, performFiltering runs on a
        // worker thread and publishResults runs on the UI thread.
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // The cast requires results.values to be an ArrayList; the blank-query branch
                // passes masterList itself through.
                filteredMasterList = (ArrayList<ContentMaster>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                List<ContentMaster> FilteredArrList = new ArrayList<>();

                // A null, empty or whitespace-only query restores the full source list rather than
                // a copy of it.
                if (constraint == null || constraint.toString().trim().length() == 0) {
                    results.count = masterList.size();
                    results.values = masterList;
                } else {
                    // Matching is a case-insensitive substring test on the content name only,
                    // using the default locale on both sides. For example, "Sale" becomes "sale"
                    // and matches a name like "Summer SALE offer"; descriptions and categories are
                    // not searched.
                    constraint = constraint.toString().toLowerCase(Locale.getDefault());

                    for (int i = 0; i < masterList.size(); i++) {

                        String data = masterList.get(i).getContentName();
                        if (data.toLowerCase(Locale.getDefault()).contains(constraint.toString())) {
                            FilteredArrList.add(masterList.get(i));
                        }
                    }

                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
    }

    /**
     * @param pos adapter position
     *            download the content
     */
    private void downloadContent(final ArrowDownloadButton button, final int pos) {

        // Without a connection the request is never queued and the user gets a toast.
        if (UtilDeclarations.isOnline(context)) {
            // The button is disabled before queuing so repeated taps cannot queue the same file
            // twice; it is re-enabled only on failure.
            button.setEnabled(false);
            Uri download_uri = Uri.parse(filteredMasterList.get(pos).getContentServerLocation());
            // The file name is the last "/"-separated segment of the server location;
            // "a/b/promo.mp4" gives "promo.mp4". Java's split drops trailing empty strings, so
            // "a/b/" gives "b".
            String[] split = filteredMasterList.get(pos).getContentServerLocation().split("/");
            final String fileName = split[split.length - 1];
            final ContentMaster content = filteredMasterList.get(pos);

            button.startAnimating();
            final DownloadRequest downloadRequest = new DownloadRequest(download_uri)
                    .setRetryPolicy(new DefaultRetryPolicy())
                    .setDestinationURI(Uri.parse(UtilDeclarations.mediaPath + "" + fileName))
                    .setPriority(DownloadRequest.Priority.HIGH)
                    .setDownloadListener(new DownloadStatusListener() {
                        @Override
                        public void onDownloadComplete(int id) {
                            // The new path is saved to the database first and then set on the
                            // in-memory record, so later play or open taps in this row find the
                            // local file.
                            categoryDAO.updateContent(content.getContentId(), UtilDeclarations.mediaPath + "" + fileName);
                            content.setContentDeviceLocation(UtilDeclarations.mediaPath + "" + fileName);
                        }

                        @Override
                        public void onDownloadFailed(int id, int errorCode, String errorMessage) {
                            // On failure the button is made usable again and any partly written
                            // file at the destination is deleted before the error message is
                            // shown.
                            button.reset();
                            button.setEnabled(true);
                            File file = new File(UtilDeclarations.mediaPath + "" + fileName);
                            file.delete();
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {
                            Log.w("download-", (downloadedBytes / 1024) + "kb of " + (totalBytes / 1024) + "kb");
                            // The percentage is computed in long arithmetic before becoming a
                            // float, so it moves in whole steps; 512,000 of 2,048,000 bytes gives
                            // 25.0.
                            float v = (downloadedBytes * 100) / totalBytes;
                            button.setProgress(v);

                        }
                    });

            // The request is handed to the manager's thread pool; this method returns without
            // waiting for the result.
            downloadManager.add(downloadRequest);
        } else {
            Toast.makeText(context, "Please enable data connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * @param url
     * @throws Exception loads web link
     */
    private void loadURL(String url, TextTypeVH textTypeVH) throws Exception {
        // The URL is stored as the card's tag before the fetch starts, so the result can later be
        // matched to the row the holder shows.
        textTypeVH.previewGroup.setTag(url);
        new LoadMetaData(url, textTypeVH).execute();
    }

    /**
     * Fetches a page's preview data off the main thread and fills the holder's preview card,
     * keeping a direct reference to the holder it was started for.
     */
    public class LoadMetaData extends AsyncTask<String, Void, LinkPreview> {
        TextTypeVH viewHolder;
        String url;

        public LoadMetaData(String url, TextTypeVH textTypeVH) {
            this.url = url;
            viewHolder = textTypeVH;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner is shown on the UI thread before the background fetch starts.
            viewHolder.progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected LinkPreview doInBackground(String... params) {
            LinkPreview linkPreview = null;
            try {
                // Any network or parse failure is printed and turned into a null result, which
                // onPostExecute ignores.
                linkPreview = parsePageHeaderInfo(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return linkPreview;
        }

        @Override
        protected void onPostExecute(LinkPreview linkPreview) {
            super.onPostExecute(linkPreview);
            viewHolder.progress.setVisibility(View.GONE);
            // The card is filled only if the fetch succeeded and the holder still carries this URL
            // as its tag; a holder rebound to another row has a different tag or null, so an old
            // result is not shown there.
            if (linkPreview != null && url.equals(viewHolder.previewGroup.getTag())) {
                viewHolder.previewGroup.setVisibility(View.VISIBLE);
                viewHolder.titleTv.setText(linkPreview.getTitle());
                viewHolder.descTv.setText(linkPreview.getDescription());
            }
        }
    }

    /**
     * @param url
     * @return fetch the page preview information
     * @throws Exception
     */
    public LinkPreview parsePageHeaderInfo(String url) throws Exception {
        // Runs on the background thread from LoadMetaData and does a blocking Jsoup fetch and
        // parse of the whole page.
        LinkPreview previewInfo = new LinkPreview();
        Document doc = Jsoup.connect(url).get();
        // The Open Graph title is preferred, and the HTML title element is used when no og:title
        // meta tag exists.
        Elements title = doc.select("meta[property=og:title]");
        if (!title.isEmpty())
            previewInfo.setTitle(title.attr("content"));
        else
            previewInfo.setTitle(doc.title());
        // Jsoup's select returns an empty Elements rather than null, and attr on it returns an
        // empty string, so a page without og:description yields an empty description.
        Elements description = doc.select("meta[property=og:description]");
        String imageUrl = null;
        if (description != null)
            previewInfo.setDescription(description.attr("content"));
        else
            previewInfo.setDescription(null);
        // The og:image content value is what gets stored through setSiteName; without that tag it
        // is an empty string.
        Elements image = doc.select("meta[property=og:image]");
        if (image != null)
            imageUrl = image.attr("content");
        if (imageUrl != null)
            previewInfo.setSiteName(imageUrl);
        return previewInfo;
    }

    /**
     * The play icon of the audio row that is currently playing, compared by identity with the
     * tapped view to decide whether to pause.
     */
    private ImageView currentPlayingAudio;
    /**
     * The play icon of the row that was paused, so a tap on that same view resumes from the paused
     * position instead of reloading.
     */
    private ImageView pausedAudio;
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // currentPlayingAudio is set in onPrepared or on resume and cleared on pause, so it names the row
            // whose icon shows pause.
            if (currentPlayingAudio != null) {
                // At the end of playback the row's icon goes back to play and the player returns
                // to the idle state, ready for a new data source.
                currentPlayingAudio.setImageResource(R.drawable.ic_play_circle_outline_black_24px);
                mediaPlayer.reset();
            }
        }
    };

    /**
     * Holder for attachment rows. Tapping the file name opens the downloaded file as a PDF.
     */
    private class AttachementTypeVH extends RecyclerView.ViewHolder {
        private ImageView icContentType;
        private TextView tvTitle;
        private TextView tvDesc;
        private FlowLayout chipsBoxLayout;
        private ArrowDownloadButton ivDownload;
        private ImageView ivDelete;
        private TextView file_name;

        private AttachementTypeVH(@NonNull View itemView) {
            super(itemView);
            icContentType = itemView.findViewById(R.id.content_type);
            tvTitle = itemView.findViewById(R.id.tv_content_name);
            tvDesc = itemView.findViewById(R.id.tv_content_desc);
            icContentType.setImageResource(R.drawable.ic_pdf_file);
            chipsBoxLayout = itemView.findViewById(R.id.chipsBoxLayout);
            file_name = itemView.findViewById(R.id.file_name);
            ivDownload = itemView.findViewById(R.id.download);
            ivDelete = itemView.findViewById(R.id.delete);
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadContent((ArrowDownloadButton) v, getAdapterPosition());
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDiscardAlert(getAdapterPosition());
                }
            });

            file_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only a non-empty stored path is checked before opening; without one the user
                    // is told the PDF is not downloaded.
                    if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The file is shared through a FileProvider content URI with this
                            // authority, which must match the provider declared for the app, and
                            // the read-permission flag lets the viewer app open it.
                            intent.setDataAndType(FileProvider.getUriForFile(context, "com.renrinex.pmc.fileprovider",
                                    new File(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())), "application/pdf");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No PDF Viewer Installed", Toast.LENGTH_LONG).show();
                        }
                    } else
                        Toast.makeText(context, "PDF not downloaded", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * @param view           clicked image view
     * @param action         play or pause
     * @param url            server url
     * @param filePath       local file path
     * @param appCompatSeekBar
     * @param progressBar
     */
    private void onAudioActionPerformed(final View view, final TextView duration, int action, String url, String filePath, final SeekBar appCompatSeekBar, final ProgressBar progressBar) {
        try {
            // Action 1 toggles playback. If this row is playing, it pauses; if this row is paused,
            // it resumes. Otherwise a new source is set and prepared.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (action == 1) {
                // The pause branch needs this player to be playing and the tapped icon to be the
                // one recorded as playing.
                if (mediaPlayer.isPlaying() && view == currentPlayingAudio) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        ((ImageView) view).setImageResource(R.drawable.ic_play_circle_outline_black_24px);
                        currentPlayingAudio = null;
                        // Recording the paused icon lets the next tap on it take the resume branch
                        // and keep the playback position.
                        pausedAudio = (ImageView) view;
                    }
                } else if (!mediaPlayer.isPlaying() && view == pausedAudio) {
                    mediaPlayer.start();
                    ((ImageView) view).setImageResource(R.drawable.ic_pause_circle_outline_black_24px);
                    currentPlayingAudio = (ImageView) view;
                    pausedAudio = null;
                    // Any pending tick, including one updating another row's seek bar, is dropped,
                    // so only one progress loop runs at a time.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(mUpdateTimeTask(appCompatSeekBar), 100);
                } else {
                    // Loading new audio first turns the previous playing row's icon back to play
                    // and clears both tracking fields.
                    if (currentPlayingAudio != null)
                        currentPlayingAudio.setImageResource(R.drawable.ic_play_circle_outline_black_24px);
                    currentPlayingAudio = null;
                    pausedAudio = null;
                    // MediaPlayer accepts setDataSource only in its idle state, so a player that
                    // has been used must be reset first.
                    mediaPlayer.reset();
                    // If both or neither source is given, no data source is set and prepareAsync
                    // throws an IllegalStateException, which the catch below answers with a reset.
                    if (TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(url)) {
                        mediaPlayer.setDataSource(url);
                    } else if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(filePath)) {
                        mediaPlayer.setDataSource(filePath);
                    }
                    // Preparation runs asynchronously; playback starts only in onPrepared, which
                    // is why the listener below does the start.
                    mediaPlayer.prepareAsync();
                    appCompatSeekBar.setProgress(0);
                    appCompatSeekBar.setMax(100);

                    // The play icon is swapped for a spinner while the source buffers, and
                    // onPrepared swaps it back.
                    view.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Runs once the source is ready: restores the icon as pause, marks
                            // this row as playing, shows the full length and starts playback.
                            view.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            Log.d("Duration", "" + mp.getDuration());
                            ((ImageView) view).setImageResource(R.drawable.ic_pause_circle_outline_black_24px);
                            currentPlayingAudio = (ImageView) view;

                            // The label shows the total length, reported by the player in
                            // milliseconds and formatted by UtilDeclarations.
                            duration.setText(UtilDeclarations.milliSecondsToTimer(mp.getDuration()));
                            mp.start();
                            // Progress refreshes every 100 ms. While the player is playing, each run
                            // of the task schedules the next one itself.
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler.postDelayed(mUpdateTimeTask(appCompatSeekBar), 100);
                        }
                    });
                }

            } else {
                // Any other action code only stops and resets a player that is playing; the
                // callers here always pass 1.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
            }

        } catch (Exception e) {
            // On any failure the player is reset to idle so the next tap can set a new source.
            mediaPlayer.reset();
            e.printStackTrace();
        }

    }

    /**
     * @param position deletes the content
     */
    private void showDiscardAlert(final int position) {
        // A confirmation dialog guards deletion; CANCEL only dismisses it.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setMessage("Delete this Media?");
        builder1.setIcon(R.drawable.ic_delete_white_24px);
        builder1.setPositiveButton("DISCARD",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        // The stored device path is cleared to an empty string in the database
                        // before the file is removed; the in-memory record still holds the old
                        // path, which the next lines use.
                        categoryDAO.updateContent(filteredMasterList.get(position).getContentId(), "");
                        // The delete runs only if the file exists, and its boolean result is
                        // logged.
                        if (new File(filteredMasterList.get(position).getContentDeviceLocation()).exists()) {
                            Log.e("isDeleted", "" + new File(filteredMasterList.get(position).getContentDeviceLocation()).delete());
                        }
                        // The OnVideoDelete callback is called for every content type, not only
                        // video.
                        onVideoDelete.onVideoDelete();
                    }
                });
        builder1.setNegativeButton("CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        dialog.cancel();
                    }
                });
        builder1.show();
    }

    /**
     * periodically updates the audio progress
     *
     * @param appCompatSeekBar
     * @return
     */
    private Runnable mUpdateTimeTask(final SeekBar appCompatSeekBar) {
        // Each run sets the seek bar from the player's position and duration as a value against
        // the maximum of 100 set when the source was loaded, then posts itself again 100 ms later.
        return new Runnable() {
            public void run() {
                // Rescheduling happens only while the player is playing, so pausing, completion or
                // a reset ends the loop, and resume or onPrepared start a new one.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    long totalDuration = mediaPlayer.getDuration();
                    long currentDuration = mediaPlayer.getCurrentPosition();
                    int progress = UtilDeclarations.getProgressPercentage(currentDuration, totalDuration);
                    appCompatSeekBar.setProgress(progress);
                    mHandler.postDelayed(this, 100);
                }
            }
        };
    }

}
