/*
 * Binds a mixed list of content records to RecyclerView rows, choosing each row's layout and
 * holder from the record's content type. Rows start downloads through one shared download manager.
 * When a download finishes, the saved path goes to the database and into the record, so later
 * binds show the row as downloaded. Every audio row drives one MediaPlayer passed in by the
 * caller, and the playingSource, pausedSource and currentPlayingAudio fields, plus one
 * handler-posted seek updater, track which row owns it. Link rows fetch page metadata on an
 * AsyncTask kept per holder, and a name filter swaps the list that rows are read from.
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

import androidx.annotation.NonNull;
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
import com.renrinex.pmc.promotions.activity.SampleTestActivity;
import com.renrinex.pmc.promotions.activity.VideoActivity;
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
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ContentViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Passed to FileDownloadManager when the adapter is built. Every row's download goes through
     * that one manager, which is created once per adapter.
     */
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 4;
    /**
     * The list that rows are read from by position. It starts as the same list object as
     * masterList and is replaced by the filter's result, so positions used in click handlers refer
     * to this list, not to masterList.
     */
    private List<ContentMaster> filteredMasterList = new ArrayList<>();
    /**
     * The full list that the filter searches. The adapter never replaces it.
     */
    private List<ContentMaster> masterList;
    private Context context;
    /**
     * Owned by the caller and shared by every audio row, so only one source can be loaded at a
     * time.
     */
    private MediaPlayer mediaPlayer;
    private CategoryDAO categoryDAO;
    private FileDownloadManager downloadManager;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * adapter, and the seek bar updater runs there.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds the most recently created seek updater. removeCallbacks with it stops only that latest
     * runnable.
     */
    private Runnable resetSeekUpdaterRunnable;
    private OnAudioActionPerformed onAudioActionPerformed;
    /**
     * The play button of the row whose track is playing. It is set when playback starts or
     * resumes, cleared on pause or when another source starts, and read by the completion listener
     * to restore that row's play icon.
     */
    private ImageView currentPlayingAudio;
    /**
     * The source that the player holds, and the one that it holds paused (null when none is).
     */
    private String playingSource, pausedSource;

    /**
     * Both list fields start as the same list object, so until a filter runs, the rows read
     * straight from the caller's list. Installing the completion listener here replaces any
     * completion listener the caller had set on the player.
     */
    public ContentViewAdapter(Context context, List<ContentMaster> masterList,
                              OnAudioActionPerformed onAudioActionPerformed, MediaPlayer mediaPlayer) {
        this.context = context;
        this.masterList = masterList;
        this.filteredMasterList = masterList;
        categoryDAO = new CategoryDAO(context);
        downloadManager = new FileDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
        this.onAudioActionPerformed = onAudioActionPerformed;
        this.mediaPlayer = mediaPlayer;
        this.mediaPlayer.setOnCompletionListener(onCompletionListener);
    }

    /**
     * viewType is the record's content type, as returned by getItemViewType. Types 3, 5 and 6
     * share the text layout and holder, and onBindViewHolder then renders each of those three
     * differently.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 1:
                View videoView = LayoutInflater.from(context).inflate(R.layout.video_item, viewGroup, false);
                return new VideoTypeVH(videoView);
            case 2:
                View audioView = LayoutInflater.from(context).inflate(R.layout.audio_item, viewGroup, false);
                return new AudioTypeVH(audioView);
            case 3:
            case 5:
            case 6:
                View textView = LayoutInflater.from(context).inflate(R.layout.text_item, viewGroup, false);
                return new TextTypeVH(textView);
            case 4:
                View imageView = LayoutInflater.from(context).inflate(R.layout.image_item, viewGroup, false);
                return new ImageTypeVH(imageView);
            case 7:
                View attachementView = LayoutInflater.from(context).inflate(R.layout.attachment_item, viewGroup, false);
                return new AttachementTypeVH(attachementView);
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The raw content type doubles as the view type, so RecyclerView reuses a holder only for
        // rows of the same type. For example, a type 5 row never receives a holder built for a
        // type 6 row, even though both use TextTypeVH.
        return filteredMasterList.get(position).getContentType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Holders are recycled, so the download-state branches below set the button in both
        // outcomes, not only when a file exists. Any exception in a branch is caught at the end
        // and leaves the row partly bound.
        ContentMaster model = filteredMasterList.get(i);
        try {
            if (viewHolder instanceof VideoTypeVH) {
                ((VideoTypeVH) viewHolder).tvTitle.setText(model.getContentName());
                ((VideoTypeVH) viewHolder).tvDesc.setText(model.getDescription());
                // Without a thumbnail, the loading drawable itself is shown. With one, the loading
                // drawable is the placeholder until Glide delivers the image. A random signature
                // makes each bind a new cache key, so no earlier cached result is reused.
                if (model.getThumbNail() == null) {
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .signature(new ObjectKey(UUID.randomUUID().toString()));
                    Glide.with(context).load(R.drawable.loading) .apply(options).into(((VideoTypeVH) viewHolder).ivThumNail);
                } else {
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.loading)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .signature(new ObjectKey(UUID.randomUUID().toString()));
                    Glide.with(context).load(model.getThumbNail()) .apply(options) .apply(options).into(((VideoTypeVH) viewHolder).ivThumNail);
                }
                fillAutoSpacingLayout(((VideoTypeVH) viewHolder).chipsBoxLayout, model.getCategoryDetails());
                // A row counts as downloaded only when a path is stored and the file is still on
                // disk, so a deleted file puts the button back to its startable state. For a
                // downloaded video the duration is read from the file, and a read failure shows
                // N/A.
                if (!TextUtils.isEmpty(model.getContentDeviceLocation()) && new File(model.getContentDeviceLocation()).exists()) {
                    ((VideoTypeVH) viewHolder).ivDownload.setProgress(100f);
                    ((VideoTypeVH) viewHolder).ivDownload.setEnabled(false);
                    try {
                        ((VideoTypeVH) viewHolder).tvDuration.setText(getVideoDuration(model.getContentDeviceLocation()));
                    } catch (Exception e) {
                        ((VideoTypeVH) viewHolder).tvDuration.setText("N/A");
                        e.printStackTrace();
                    }
                } else {
                    ((VideoTypeVH) viewHolder).ivDownload.reset();
                    ((VideoTypeVH) viewHolder).ivDownload.setEnabled(true);
                    // When the file is not on the device, a few content ids get fixed duration
                    // text and every other id shows N/A.
                    if (model.getContentId() == 1304){
                        ((VideoTypeVH) viewHolder).tvDuration.setText("01:34");

                    } else if(model.getContentId() == 1305){
                        ((VideoTypeVH) viewHolder).tvDuration.setText("04:27");
                    }
                    else if(model.getContentId() == 1306){
                        ((VideoTypeVH) viewHolder).tvDuration.setText("28:07");
                    }else if(model.getContentId() == 1307){
                        ((VideoTypeVH) viewHolder).tvDuration.setText("05:09");
                    }else if(model.getContentId() == 1308){
                        ((VideoTypeVH) viewHolder).tvDuration.setText("03:56");
                    }else {
                        ((VideoTypeVH) viewHolder).tvDuration.setText("N/A");
                    }


                }
                ((VideoTypeVH) viewHolder).tvTest.setVisibility(View.GONE);
                // Test status 1 shows the pass_stamp drawable, 2 shows faild, and any other value
                // shows penging. bringToFront keeps the stamp drawn above its sibling views.
                if (filteredMasterList.get(i).getTestStatus()==1){
                    ((VideoTypeVH) viewHolder).ivCertified.setBackground(context.getResources().getDrawable(R.drawable.pass_stamp));

                }else if (filteredMasterList.get(i).getTestStatus()==2){
                    ((VideoTypeVH) viewHolder).ivCertified.setBackground(context.getResources().getDrawable(R.drawable.faild));

                }else{
                    ((VideoTypeVH) viewHolder).ivCertified.setBackground(context.getResources().getDrawable(R.drawable.penging));

                }

                ((VideoTypeVH) viewHolder).ivCertified.bringToFront();

            } else if (viewHolder instanceof AudioTypeVH) {
                ((AudioTypeVH) viewHolder).tvTitle.setText(model.getContentName());
                ((AudioTypeVH) viewHolder).tvDesc.setText(model.getDescription());
                fillAutoSpacingLayout(((AudioTypeVH) viewHolder).chipsBoxLayout, model.getCategoryDetails());
                // Here the duration read is not wrapped in its own try, so a failure to read it
                // ends the bind in the outer catch, after the download button has already been
                // set.
                if (!TextUtils.isEmpty(model.getContentDeviceLocation()) && new File(model.getContentDeviceLocation()).exists()) {
                    ((AudioTypeVH) viewHolder).ivDownload.setProgress(100f);
                    ((AudioTypeVH) viewHolder).ivDownload.setEnabled(false);
                    ((AudioTypeVH) viewHolder).tvDuration.setText(getVideoDuration(model.getContentDeviceLocation()));
                } else {
                    ((AudioTypeVH) viewHolder).ivDownload.reset();
                    ((AudioTypeVH) viewHolder).ivDownload.setEnabled(true);
                    ((AudioTypeVH) viewHolder).tvDuration.setText("N/A");
                }
            } else if (viewHolder instanceof ImageTypeVH) {
                ((ImageTypeVH) viewHolder).tvTitle.setText(model.getContentName());
                ((ImageTypeVH) viewHolder).tvDesc.setText(model.getDescription());
                fillAutoSpacingLayout(((ImageTypeVH) viewHolder).chipsBoxLayout, model.getCategoryDetails());
                // Image and attachment rows only show their download state here. Their open
                // actions are wired in the holders.
                if (!TextUtils.isEmpty(model.getContentDeviceLocation()) && new File(model.getContentDeviceLocation()).exists()) {
                    ((ImageTypeVH) viewHolder).ivDownload.setProgress(100f);
                    ((ImageTypeVH) viewHolder).ivDownload.setEnabled(false);
                } else {
                    ((ImageTypeVH) viewHolder).ivDownload.reset();
                    ((ImageTypeVH) viewHolder).ivDownload.setEnabled(true);
                }
            } else if (viewHolder instanceof AttachementTypeVH){
                ((AttachementTypeVH) viewHolder).tvTitle.setText(model.getContentName());
                ((AttachementTypeVH) viewHolder).tvDesc.setText(model.getDescription());
                fillAutoSpacingLayout(((AttachementTypeVH) viewHolder).chipsBoxLayout, model.getCategoryDetails());
                if (!TextUtils.isEmpty(model.getContentDeviceLocation()) && new File(model.getContentDeviceLocation()).exists()) {
                    ((AttachementTypeVH) viewHolder).ivDownload.setProgress(100f);
                    ((AttachementTypeVH) viewHolder).ivDownload.setEnabled(false);
                } else {
                    ((AttachementTypeVH) viewHolder).ivDownload.reset();
                    ((AttachementTypeVH) viewHolder).ivDownload.setEnabled(true);
                }
            }else if (viewHolder instanceof TextTypeVH) {
                ((TextTypeVH) viewHolder).tvTitle.setText(model.getContentName());
                ((TextTypeVH) viewHolder).tvDesc.setText(model.getDescription());
                fillAutoSpacingLayout(((TextTypeVH) viewHolder).chipsBoxLayout, model.getCategoryDetails());
                // The open-in-new icon gets explicit bounds because setCompoundDrawables, unlike
                // the WithIntrinsicBounds variant, draws nothing for a drawable whose bounds are
                // empty. Only type 5 uses it.
                Drawable img = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_open_in_new_black_24px, null);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                // A recycled holder may still carry a link-preview task from a type 6 row.
                // Cancelling it hides the preview card and spinner before text content is shown.
                if (model.getContentType() != 6) {
                    cancelMetaData((TextTypeVH) viewHolder);
                    ((TextTypeVH) viewHolder).tvContent.setVisibility(View.VISIBLE);
                }
                // Type 3 shows the content data as plain text. Type 5 shows the description as a
                // tappable line and keeps the HTML for the dialog opened from tvContent. Type 6
                // hides the text and builds a link preview from the server location.
                switch (model.getContentType()) {
                    case 3:
                        ((TextTypeVH) viewHolder).tvContent.setText(model.getContentData());
                        ((TextTypeVH) viewHolder).icContentType.setImageResource(R.drawable.ic_html_file);
                        break;
                    case 5:
                        ((TextTypeVH) viewHolder).icContentType.setImageResource(R.drawable.ic_html_file);
                        ((TextTypeVH) viewHolder).tvContent.setText(model.getDescription());
                        ((TextTypeVH) viewHolder).tvDesc.setVisibility(View.INVISIBLE);
                        ((TextTypeVH) viewHolder).tvContent.setCompoundDrawables(null, null, img, null);
                        ((TextTypeVH) viewHolder).tvContent.setTextColor(context.getResources().getColor(R.color.chip));
                        break;
                    case 6:
                        ((TextTypeVH) viewHolder).icContentType.setImageResource(R.drawable.ic_google_chrome);
                        ((TextTypeVH) viewHolder).tvContent.setVisibility(View.GONE);
                        // loadURL skips work when this holder already has a task for the same URL,
                        // so rebinding an unchanged link row does not fetch the page again.
                        loadURL(model.getContentServerLocation(), (TextTypeVH) viewHolder);
                        break;
                }
            }


        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void loadThumNailFromURL(Context context,ImageView imageView,String URL){
        Glide.get(context).getBitmapPool();

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return filteredMasterList == null ? 0 : filteredMasterList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call. Filter runs performFiltering on a worker thread and
        // publishResults on the main thread, so the list swap and notifyDataSetChanged happen on
        // the UI thread.
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {

                // Now we have to inform the adapter about the new list filtered
                filteredMasterList = (ArrayList<ContentMaster>) results.values;
                // The whole list is redrawn because the filtered list can differ at any position.
                notifyDataSetChanged();

            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                List<ContentMaster> FilteredArrList = new ArrayList<>();

                // A null or all-whitespace query restores the full list object itself, not a copy.
                if (constraint == null || constraint.toString().trim().length() == 0) {
                    // no filter implemented we pass the list to maintain
                    // orignal.
                    results.count = masterList.size();
                    results.values = masterList;
                } else {
                    // We do filtering
                    String string = constraint.toString();
                    // Matching is a case-insensitive substring test on the content name, with both
                    // sides lowered in the default locale. For example, the query "Intro" keeps a
                    // record named "Sales introduction".
                    string = string.toLowerCase(Locale.getDefault());

                    // Matching records keep their masterList order in the result.
                    for (int i = 0; i < masterList.size(); i++) {
                        String filterTxt = masterList.get(i).getContentName();
                        filterTxt = filterTxt.toLowerCase(Locale.getDefault());
                        if (filterTxt.contains(string)) {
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
     * Rebuilds a recycled layout's category chips from scratch. Up to five categories are shown as
     * chips. With more, the first five plus a See More label appear: eight categories give five
     * chips and See More, tapping it adds chips six to eight and a See Less label, and See Less
     * rebuilds the five chips and See More. An empty list adds nothing.
     */
    private void fillAutoSpacingLayout(FlowLayout flowLayout, ArrayList<String> categories) {

        // Chips left from the row this holder showed before are cleared first.
        if (flowLayout.getChildCount() > 0)
            flowLayout.removeAllViews();
        if (categories.size() > 5) {
            for (int i = 0; i < 5; i++) {

                flowLayout.addView(buildLabel(categories.get(i)));
            }

            // Both labels are made once per bind and shared by the two click handlers, which move
            // these same views in and out of the layout.
            TextView seeMore = new TextView(context);
            seeMore.setText("See More");
            TextView seeLess = new TextView(context);
            flowLayout.addView(seeMore);
            seeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // removeView does nothing after the first pass, because See More is no longer
                    // a child. It is taken out once, before the remaining chips are appended.
                    for (int i = 5; i < categories.size(); i++) {
                        flowLayout.removeView(seeMore);
                        TextView textView = buildLabel(categories.get(i));
                        flowLayout.addView(textView);
                    }
                    seeLess.setText("See Less");
                    flowLayout.addView(seeLess);

                }
            });

            seeLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing everything drops chips six onward and the See Less label in one
                    // step.
                    flowLayout.removeAllViews();
                    for (int i = 0; i < 5; i++) {

                        TextView textView = buildLabel(categories.get(i));
                        flowLayout.addView(textView);
                    }
                    flowLayout.addView(seeMore);
                }
            });
        } else {
            for (String category : categories) {
                flowLayout.addView(buildLabel(category));
            }
        }

    }

    /**
     * Builds one chip: 14sp text with 10 pixels of padding on each side, on the chip_bg
     * background.
     */
    private TextView buildLabel(String title) {
        TextView tv = new TextView(context);
        tv.setText(title);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setPadding(10, 10, 10, 10);
        tv.setBackgroundResource(R.drawable.chip_bg);
        return tv;
    }


    /**
     * Holds a video row and wires its play, test and download taps once, at creation. Each tap
     * looks up its record by getAdapterPosition, so it acts on whatever record the holder shows at
     * that moment.
     */
    private class VideoTypeVH extends RecyclerView.ViewHolder {
        private FlowLayout chipsBoxLayout;
        private TextView tvTitle, tvDesc;
        private ImageView ivThumNail, ivActionPlay,ivCertified;
        private TextView tvTest;
        private TextView tvDuration;
        private ImageView icContentType;
        private ArrowDownloadButton ivDownload;

        VideoTypeVH(View itemView) {
            super(itemView);
            this.chipsBoxLayout = itemView.findViewById(R.id.chipsBoxLayout);
            tvTitle = itemView.findViewById(R.id.tv_video_name);
            tvDesc = itemView.findViewById(R.id.tv_video_desc);
            ivThumNail = itemView.findViewById(R.id.video_thumbnail);
            ivActionPlay = itemView.findViewById(R.id.action_play);
            tvTest = itemView.findViewById(R.id.tv_Test);
            ivCertified = itemView.findViewById(R.id.ivTestCertified);
            tvDuration = itemView.findViewById(R.id.duration);
            icContentType = itemView.findViewById(R.id.content_type);
            // The type icon is fixed for the holder class, so it is set once here rather than on
            // each bind.
            this.icContentType.setImageResource(R.drawable.ic_mp4_file1);
            ivDownload = itemView.findViewById(R.id.download);
            ivActionPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A stored path whose file exists plays locally, with path set and
                    // isDownloaded true. Otherwise, when online, the server URL is streamed and
                    // the PDA id from a new CategoryDAO is added. When offline, only a toast is
                    // shown.
                    if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation()) && new File(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation()).exists()) {
                        Intent videoIntnet = new Intent(context, VideoActivity.class);
                        videoIntnet.putExtra("path", filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation());
                        videoIntnet.putExtra("contentId", filteredMasterList.get(getAdapterPosition()).getContentId());
                        videoIntnet.putExtra("parentCatId", filteredMasterList.get(getAdapterPosition()).getParentCatId());
                        videoIntnet.putExtra("isDownloaded", true);
                        videoIntnet.putExtra("downloadedNow", false);
                        context.startActivity(videoIntnet);
                    } else {
                        if (UtilDeclarations.isOnline(context)) {
                            Intent videoIntnet = new Intent(context, VideoActivity.class);
                            videoIntnet.putExtra("url", filteredMasterList.get(getAdapterPosition()).getContentServerLocation());
                            videoIntnet.putExtra("contentId", filteredMasterList.get(getAdapterPosition()).getContentId());
                            videoIntnet.putExtra("parentCatId", filteredMasterList.get(getAdapterPosition()).getParentCatId());
                            videoIntnet.putExtra("isDownloaded", false);
                            videoIntnet.putExtra("downloadedNow", false);
                            videoIntnet.putExtra("PdaId",new CategoryDAO(context).getPdaId());
                            context.startActivity(videoIntnet);

                        } else {
                            Toast.makeText(context, "Please enable data connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            tvTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The test opens only when the record's watch status is 1, passing the content
                    // id under the key vedioId.
                    if (filteredMasterList.get(getAdapterPosition()).getWatchStatus() == 1){
                    Intent subIntent = new Intent(context, SampleTestActivity.class);
                    subIntent.putExtra("vedioId", filteredMasterList.get(getAdapterPosition()).getContentId());
                    context.startActivity(subIntent);

                }else {
                        Toast.makeText(context,"You cannot take test until you watch the complete video",Toast.LENGTH_LONG).show();}
            }
            });
            ivDownload.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (UtilDeclarations.isOnline(context)) {
                        // The button is disabled at once, so a second tap cannot queue the same
                        // download again while this one runs.
                        ivDownload.setEnabled(false);
                        // The record is captured now because the completion callback can arrive
                        // after the list has been filtered or the rows have shifted.
                        final ContentMaster item = filteredMasterList.get(getAdapterPosition());
                        Uri downloadUri = Uri.parse(filteredMasterList.get(getAdapterPosition()).getContentServerLocation());
                        // The saved file name is the server location's last path segment. For
                        // example, a location ending in /media/intro.mp4 is saved as mediaPath
                        // followed by intro.mp4. A location ending in a slash yields the segment
                        // before the slash, since split drops trailing empty strings.
                        String []newFileName = filteredMasterList.get(getAdapterPosition()).getContentServerLocation().split("/");
                        String fileName = newFileName[newFileName.length-1];
                        Uri destinationUri = Uri.parse(UtilDeclarations.mediaPath + fileName);
                        ivDownload.startAnimating();
                        DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                                .setRetryPolicy(new DefaultRetryPolicy())
                                .setDestinationURI(destinationUri)
                                .setPriority(DownloadRequest.Priority.HIGH)
                                .setStatusListener(new DownloadStatusListenerV1() {
                                    @Override
                                    public void onDownloadComplete(DownloadRequest request) {
                                        // The item is the one that was clicked, whatever the list
                                        // shows now. The record is both written to the
                                        // database and updated in memory, so the next bind sees
                                        // the file.
                                        categoryDAO.updateContent(item.getContentId(), request.getDestinationURI().toString());
                                        item.setContentDeviceLocation(request.getDestinationURI().toString());
                                        try {
                                            tvDuration.setText(getVideoDuration(request.getDestinationURI().toString()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onDownloadFailed(DownloadRequest request, int errorCode, String errorMessage) {

                                        // The button is reset and re-enabled for a retry, and any
                                        // partly written file at the destination path is deleted
                                        // before the error message is shown.
                                        ivDownload.reset();
                                        ivDownload.setEnabled(true);
                                        File file = new File(request.getDestinationURI().toString());
                                        file.delete();
                                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onProgress(DownloadRequest request, long totalBytes, long downloadedBytes, int progress) {
                                        Log.w("download-", (downloadedBytes / 1024) + "kb of " + totalBytes / 1024 + "kb");
                                        // The percentage uses long division before it is widened
                                        // to float, so it moves in whole steps. For example, 512
                                        // KB of 2048 KB gives 25.0, and 1 of 3 bytes gives 33.0.
                                        float progressInPercentage = (downloadedBytes * 100) / totalBytes;
                                        ivDownload.setProgress(progressInPercentage);
                                    }
                                });


                        downloadManager.add(downloadRequest);
                    } else {
                        Toast.makeText(context, "Please enable data connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    /**
     * Serves types 3, 5 and 6. metaTask is the link-preview task for the URL this holder currently
     * shows, or null, and only loadURL and cancelMetaData change it.
     */
    private class TextTypeVH extends RecyclerView.ViewHolder {
        private ImageView icContentType;
        private TextView tvTitle, tvDesc, tvContent;
        private FlowLayout chipsBoxLayout;
        private CardView previewGroup;
        private ImageView imgPreviewIv;
        private TextView titleTv;
        private TextView descTv;
        private TextView siteTv;
        private ProgressBar progress;
        private LoadMetaData metaTask;

        private TextTypeVH(View itemView) {
            super(itemView);
            this.icContentType = itemView.findViewById(R.id.content_type);
            this.tvTitle = itemView.findViewById(R.id.tv_content_name);
            this.tvDesc = itemView.findViewById(R.id.tv_content_desc);
            this.tvContent = itemView.findViewById(R.id.content);
            this.chipsBoxLayout = itemView.findViewById(R.id.chipsBoxLayout);
            this.previewGroup = itemView.findViewById(R.id.preview_group);
            this.imgPreviewIv = itemView.findViewById(R.id.img_preview_iv);
            this.titleTv = itemView.findViewById(R.id.title_tv);
            this.descTv = itemView.findViewById(R.id.desc_tv);
            this.siteTv = itemView.findViewById(R.id.site_tv);
            this.progress = itemView.findViewById(R.id.progress);
            tvContent.setPadding(5, 5, 5, 5);
            // The preview card opens the record's server location in whichever app handles
            // ACTION_VIEW for that URI.
            previewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(filteredMasterList.get(getAdapterPosition()).getContentServerLocation()));
                    context.startActivity(browseIntent);
                }
            });
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only type 5 rows react to this tap. Their stored HTML has its rgb() colors
                    // turned into hex before it is shown in a dialog titled with the content name.
                    switch (filteredMasterList.get(getAdapterPosition()).getContentType()) {
                        case 5:
                            loadHtml(filteredMasterList.get(getAdapterPosition()).getContentName(), replaceRGBColorsWithHex(filteredMasterList.get(getAdapterPosition()).getContentData()));
                            break;
                    }
                }
            });
        }

        /**
         * Inflates a view that holds one TextView, renders the HTML into it, and shows it in an
         * AlertDialog with a Close button. The window animation is set after create and before
         * show, because the dialog's window exists only once the dialog has been created.
         */
        private void loadHtml(String title, String htmlContent) {
            final View contentView = LayoutInflater.from(context).inflate(R.layout.html_content, null);
            TextView tvHtml = contentView.findViewById(R.id.tv_html);
            // Html.fromHtml with flags exists from API 24 (N) onward, so older releases use the
            // one-argument form.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                tvHtml.setText(Html.fromHtml(htmlContent));
            } else {
                tvHtml.setText(Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY));
            }
            AlertDialog.Builder htmlAlertBuilder = new AlertDialog.Builder(context);
            htmlAlertBuilder.setTitle(title);
            htmlAlertBuilder.setView(contentView);
            htmlAlertBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            AlertDialog dialog = htmlAlertBuilder.create();
            dialog.getWindow().getAttributes().windowAnimations = R.style.HTMLDialogAnimation;
            dialog.show();
        }
    }

    /**
     * Holds an audio row. The seek bar only displays progress from the shared player, and the
     * download button uses downloadContent, as the image and attachment rows do.
     */
    private class AudioTypeVH extends RecyclerView.ViewHolder {
        private FlowLayout chipsBoxLayout;
        private TextView tvTitle, tvDesc;
        private ImageView icContentType;
        private TextView tvDuration;
        private ImageView action_play;
        private SeekBar appCompatSeekBar;
        private ProgressBar progressBar;
        private ArrowDownloadButton ivDownload;

        private AudioTypeVH(View itemView) {
            super(itemView);
            this.icContentType = itemView.findViewById(R.id.content_type);
            this.tvTitle = itemView.findViewById(R.id.tv_content_name);
            this.tvDesc = itemView.findViewById(R.id.tv_content_desc);
            this.tvDuration = itemView.findViewById(R.id.duration);
            this.action_play = itemView.findViewById(R.id.action_play);
            this.icContentType.setImageResource(R.drawable.ic_mp3_file);
            this.chipsBoxLayout = itemView.findViewById(R.id.chipsBoxLayout);
            this.appCompatSeekBar = itemView.findViewById(R.id.seekbar);
            this.progressBar = itemView.findViewById(R.id.action_progress);

            // Returning true consumes every touch, so the user cannot drag the seek bar. It only
            // reflects the playback position.
            appCompatSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            ivDownload = itemView.findViewById(R.id.download);
            ivDownload.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    downloadContent((ArrowDownloadButton) v, getAdapterPosition());
                }
            });
            action_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a stored path, the server URL is streamed if data is connected. With
                    // a stored path, the device file is played. With neither, a toast is shown.
                    if (TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())
                            && !TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentServerLocation())) {
                        if (NetworkUtils.isDataConnected(context)) {
                            // Exactly one of the two location arguments is non-null, which is how
                            // onAudioActionPerformed tells a stream from a local file.
                            onAudioActionPerformed(view, tvDuration, 1,
                                    filteredMasterList.get(getAdapterPosition()).getContentServerLocation(), null, appCompatSeekBar, progressBar);
                        } else {
                            Toast.makeText(context, "Please enable internet", Toast.LENGTH_LONG).show();
                        }


                    } else if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {
                        onAudioActionPerformed(view, tvDuration, 1,
                                null, filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation(), appCompatSeekBar, progressBar);
                    } else {
                        Toast.makeText(context, "Audio file not available", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

    }

    private class ImageTypeVH extends RecyclerView.ViewHolder {
        private FlowLayout chipsBoxLayout;
        private TextView tvTitle, tvDesc;
        private ImageView icContentType;
        private ImageView image_thumbnail;
        private ArrowDownloadButton ivDownload;

        ImageTypeVH(@NonNull View itemView) {
            super(itemView);
            this.icContentType = itemView.findViewById(R.id.content_type);
            this.tvTitle = itemView.findViewById(R.id.tv_content_name);
            this.tvDesc = itemView.findViewById(R.id.tv_content_desc);
            this.image_thumbnail = itemView.findViewById(R.id.image_thumbnail);
            this.chipsBoxLayout = itemView.findViewById(R.id.chipsBoxLayout);
            this.icContentType.setImageResource(R.drawable.ic_jpg_file);
            ivDownload = itemView.findViewById(R.id.download);
            ivDownload.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    downloadContent((ArrowDownloadButton) v, getAdapterPosition());
                }
            });
            image_thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A stored path opens the local file in the full-screen image dialog, and the
                    // MIME type lookup is only logged. Otherwise the server location is loaded
                    // into the same dialog through Glide.
                    if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {
                        try {
                            if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {
                                String mime = context.getContentResolver().getType(Uri.fromFile(new File(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())));
                                if (!TextUtils.isEmpty(mime)) {
                                    Log.d("MIME Type", mime);
                                }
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
     * Holds an attachment row. Its file name label opens the downloaded file in an external
     * viewer, and its download button uses downloadContent.
     */
    private class AttachementTypeVH extends RecyclerView.ViewHolder {
        private FlowLayout chipsBoxLayout;
        private TextView tvTitle, tvDesc,file_name;
        private ImageView icContentType;
        private ArrowDownloadButton ivDownload;

        private AttachementTypeVH(View itemView) {
            super(itemView);
            this.icContentType = itemView.findViewById(R.id.content_type);
            this.tvTitle = itemView.findViewById(R.id.tv_content_name);
            this.tvDesc = itemView.findViewById(R.id.tv_content_desc);
            this.icContentType.setImageResource(R.drawable.ic_pdf_file);
            this.chipsBoxLayout = itemView.findViewById(R.id.chipsBoxLayout);
            this.file_name = itemView.findViewById(R.id.file_name);
            ivDownload = itemView.findViewById(R.id.download);
            ivDownload.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    downloadContent((ArrowDownloadButton) v, getAdapterPosition());
                }
            });
            file_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())) {
                        try {
                            String mime =context.getContentResolver().getType(Uri.fromFile(new File(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation())));
                            Log.d("MIME Type",mime+"");
                            Intent target = new Intent(Intent.ACTION_VIEW);
                            File file = new File(filteredMasterList.get(getAdapterPosition()).getContentDeviceLocation());
                            // The file is shared as a FileProvider content URI, and
                            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving viewer read it.
                            // The type sent is always application/pdf.
                            Uri apkURI = FileProvider.getUriForFile(context,"com.renrinex.pmc.fileprovider",file);
                            target.setDataAndType(apkURI, "application/pdf");
                            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(target);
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
     * Returns early when this holder's task, whether running or finished, is for the same URL, so
     * a rebind keeps the preview it already shows. Otherwise the old task is cancelled and a new
     * one started. A null url always starts a new task.
     */
    private void loadURL(String url, TextTypeVH viewHolder) throws Exception {
        if (viewHolder.metaTask != null && url != null && url.equals(viewHolder.metaTask.url)) {
            return;
        }
        cancelMetaData(viewHolder);
        viewHolder.metaTask = new LoadMetaData(url, viewHolder);
        viewHolder.metaTask.execute();

    }

    /**
     * Cancels the task, allowing an interrupt, and forgets it. The spinner and card are hidden
     * here because AsyncTask calls onCancelled instead of onPostExecute for a cancelled task, and
     * onCancelled is not overridden. With no task set, the views are left as they are.
     */
    private void cancelMetaData(TextTypeVH viewHolder) {
        if (viewHolder.metaTask != null) {
            viewHolder.metaTask.cancel(true);
            viewHolder.metaTask = null;
            viewHolder.progress.setVisibility(View.GONE);
            viewHolder.previewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches one page's metadata for one holder. The URL comes from the constructor, and execute
     * is called with no arguments.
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
            // The spinner is shown on the UI thread before the fetch begins.
            viewHolder.progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected LinkPreview doInBackground(String... strings) {
            LinkPreview previewInfo = null;
            try {
                // Any network or parse failure is logged and turned into null, which onPostExecute
                // treats as no preview.
                previewInfo = parsePageHeaderInfo(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return previewInfo;
        }

        @Override
        protected void onPostExecute(LinkPreview previewInfo) {
            super.onPostExecute(previewInfo);
            viewHolder.progress.setVisibility(View.GONE);
            // A null result leaves the preview card hidden. A non-null result fills only the title
            // and description views.
            if (previewInfo != null) {
                viewHolder.previewGroup.setVisibility(View.VISIBLE);
                viewHolder.titleTv.setText(previewInfo.getTitle());
                viewHolder.descTv.setText(previewInfo.getDescription());
            }
        }
    }

    /**
     * Downloads and parses the page with Jsoup on the calling thread, so it must run off the main
     * thread, as it does in doInBackground. The title comes from the og:title meta tag and falls
     * back to the page's title element.
     */
    private LinkPreview parsePageHeaderInfo(String pageUrl) throws Exception {
        LinkPreview previewInfo = new LinkPreview();
        Document doc = Jsoup.connect(pageUrl).get();
        Elements ogTitle = doc.select("meta[property=og:title]");
        if (!ogTitle.isEmpty()) {
            previewInfo.setTitle(ogTitle.attr("content"));
        } else {
            previewInfo.setTitle(doc.title());
        }


        // Jsoup's select does not return null, and attr returns an empty string when nothing
        // matches, so a page without og:description gets an empty description.
        Elements ogDescription = doc.select("meta[property=og:description]");
        String imageUrl = null;
        if (ogDescription != null) {
            previewInfo.setDescription(ogDescription.attr("content"));
        } else {
            previewInfo.setDescription(null);
        }


        // The same holds for og:image: when the tag is missing, imageUrl ends up empty rather than
        // null, so setSiteName is still called.
        Elements ogImage = doc.select("meta[property=og:image]");
        if (ogImage != null) {
            imageUrl = ogImage.attr("content");
        }

        // The og:image value is stored in the site name slot
        if (imageUrl != null) {
            previewInfo.setSiteName(imageUrl);
        }


        return previewInfo;
    }

    /**
     * Action 1 toggles playback on the shared player: it pauses the given source if it is playing,
     * resumes it if it is paused, and otherwise starts it in place of whatever the player holds.
     * Any other action stops and resets. Callers pass exactly one of serverLocation or
     * deviceLocation.
     */
    private void onAudioActionPerformed(View view,
                                        TextView duration,
                                        int action,
                                        String serverLocation,
                                        String deviceLocation,
                                        SeekBar appCompatSeekBar, ProgressBar progressBar) {
        try {

            // Audio is routed to the music stream. This is set on every call, before the player is
            // reset and prepared for any new source.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (action == 1) {
                // A device path wins over a server URL when picking the key that playingSource and
                // pausedSource are compared against.
                String source = TextUtils.isEmpty(deviceLocation) ? serverLocation : deviceLocation;
                // Pausing needs both a playing player and a matching source, so a tap on another
                // row's button falls through to the start branch. For example, with row A playing,
                // a tap on A pauses it and sets pausedSource to A, and a second tap on A resumes
                // from the same position.
                if (mediaPlayer.isPlaying() && source.equals(playingSource)) {

                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        mHandler.removeCallbacks(resetSeekUpdaterRunnable);
                        ((ImageView) view).setImageResource(R.drawable.ic_play_circle_outline_black_24px);
                        // Clearing it keeps a later start on another row from touching this
                        // button, which has already been set to its play icon here.
                        currentPlayingAudio = null;
                        pausedSource = source;
                    }
                } else if (source.equals(pausedSource)) {
                    pausedSource = null;
                    mediaPlayer.start();
                    ((ImageView) view).setImageResource(R.drawable.ic_pause_circle_outline_black_24px);
                    currentPlayingAudio = (ImageView) view;
                    // The new updater replaces resetSeekUpdaterRunnable, so later removeCallbacks
                    // calls stop this one.
                    mHandler.post(mUpdateTimeTask(appCompatSeekBar));
                } else {
                    // The player is shared by all rows, so another row's track is stopped first.
                    // setDataSource is only valid on an idle player. If it throws, the catch below
                    // resets the player so that the next tap can set a source again.
                    if (currentPlayingAudio != null)
                        currentPlayingAudio.setImageResource(R.drawable.ic_play_circle_outline_black_24px);
                    currentPlayingAudio = null;
                    pausedSource = null;
                    // playingSource is set before preparing, so a pause tap matches it once
                    // playback has started.
                    playingSource = source;
                    mHandler.removeCallbacks(resetSeekUpdaterRunnable);
                    mediaPlayer.reset();
                    if (TextUtils.isEmpty(deviceLocation) && !TextUtils.isEmpty(serverLocation)) {
                        mediaPlayer.setDataSource(serverLocation);
                    } else if (TextUtils.isEmpty(serverLocation) && !TextUtils.isEmpty(deviceLocation)) {
                        mediaPlayer.setDataSource(deviceLocation);
                    }
                    // prepareAsync returns at once. The button is hidden and the spinner shown
                    // until onPrepared, so the row cannot be tapped again while its source loads.
                    mediaPlayer.prepareAsync();
                    // The seek bar is put at 0 of 100 for the new track.
                    appCompatSeekBar.setProgress(0);
                    appCompatSeekBar.setMax(100);
                    view.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);

                    // Each start installs a listener bound to this row's button, spinner, duration
                    // label and seek bar. It replaces the listener of the previous track, so only
                    // the tapped row changes when preparation ends.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            view.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            Log.d("Duration", mediaPlayer.getDuration() + "");
                            ((ImageView) view).setImageResource(R.drawable.ic_pause_circle_outline_black_24px);
                            currentPlayingAudio = (ImageView) view;
                            // The row's duration label is overwritten with the player's own
                            // duration, once that is known.
                            duration.setText(UtilDeclarations.milliSecondsToTimer(mediaPlayer.getDuration()));
                            mediaPlayer.start();
                            // Starts the 100 ms seek bar updater, which keeps reposting itself
                            // until a pause, the next start or the completion listener removes it.
                            mHandler.post(mUpdateTimeTask(appCompatSeekBar));

                        }
                    });
                }
            } else {

                // Any other action acts only on a playing player, stopping and resetting it. A
                // paused player and both source fields are left as they are.
                if (mediaPlayer.isPlaying()) {

                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
            }
        } catch (Exception e) {
            pausedSource = null;
            mediaPlayer.reset();
            e.printStackTrace();
        }
    }

    /**
     * Starts a new seek updater for the given bar. It becomes resetSeekUpdaterRunnable, so the
     * pause, start and completion paths stop this updater and not any one started before it.
     */
    public void updateProgressBar(SeekBar appCompatSeekBar) {

        mHandler.post(mUpdateTimeTask(appCompatSeekBar));

    }

    /**
     * Formats the file's duration as minutes and seconds within the hour, dropping whole hours.
     * For example, 3,725,000 ms gives 62 minutes less 60, which is 2, and 3725 seconds less 3720,
     * which is 5, so "02:05".
     */
    private String getVideoDuration(String paths) throws Exception {
        // Any failure to read or parse the duration propagates, since the method throws Exception,
        // and callers in onBindViewHolder catch it there.
        long duration = UtilDeclarations.getDurationMillis(paths);
        long totalSeconds = duration / 1000;
        long minutes = (totalSeconds - totalSeconds / 3600 * 3600) / 60;
        String time = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
        Log.e("Duration--", time);
        return time;
    }

    /**
     * Downloads a row's server file to mediaPath plus its last path segment and drives the tapped
     * button's progress, as the video holder does, but without updating a duration label. pos is
     * taken at tap time and read from filteredMasterList at once.
     */
    private void downloadContent(final ArrowDownloadButton button, final int pos) {
        if (UtilDeclarations.isOnline(context)) {
            // Disabling the button first keeps repeat taps from adding the same request while it
            // is queued.
            button.setEnabled(false);
            final ContentMaster item = filteredMasterList.get(pos);
            Uri downloadUri = Uri.parse(filteredMasterList.get(pos).getContentServerLocation());
            String []newFileName = filteredMasterList.get(pos).getContentServerLocation().split("/");
            String fileName = newFileName[newFileName.length-1];
            Uri destinationUri = Uri.parse(UtilDeclarations.mediaPath + fileName);
            button.startAnimating();
            DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                    .setRetryPolicy(new DefaultRetryPolicy())
                    .setDestinationURI(destinationUri)
                    .setPriority(DownloadRequest.Priority.HIGH)
                    .setStatusListener(new DownloadStatusListenerV1() {
                        @Override
                        public void onDownloadComplete(DownloadRequest request) {
                            // The item was taken when the download was started. The stored path is
                            // updated both in the database and in the list, so the next bind shows
                            // the item as downloaded.
                            categoryDAO.updateContent(item.getContentId(), request.getDestinationURI().toString());
                            item.setContentDeviceLocation(request.getDestinationURI().toString());
                        }

                        @Override
                        public void onDownloadFailed(DownloadRequest request, int errorCode, String errorMessage) {

                            button.reset();
                            button.setEnabled(true);
                            // On failure, the partly written destination is deleted and the button
                            // re-enabled, so the user can try again.
                            File file = new File(request.getDestinationURI().toString());
                            file.delete();
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onProgress(DownloadRequest request, long totalBytes, long downloadedBytes, int progress) {
                            Log.w("download-", (downloadedBytes / 1024) + "kb of " + totalBytes / 1024 + "kb");
                            // This is the same whole-percent long division as in the video
                            // download. For example, 750 of 1000 bytes gives 75.0.
                            float progressInPercentage = (downloadedBytes * 100) / totalBytes;
                            button.setProgress(progressInPercentage);
                        }
                    });


            downloadManager.add(downloadRequest);
        } else {
            Toast.makeText(context, "Please enable data connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Creates a self-reposting runnable for one seek bar and records it as
     * resetSeekUpdaterRunnable before returning it. Each call makes a new object, so only the last
     * one made can be removed through that field.
     */
    private Runnable mUpdateTimeTask(final SeekBar appCompatSeekBar) {
        resetSeekUpdaterRunnable = new Runnable() {
            public void run() {
                try {

                    if (mediaPlayer != null) {
                        // Position and duration are read on each tick, every 100 ms, and turned
                        // into the bar's value by getProgressPercentage. The bar's maximum was set
                        // to 100 when the track started.
                        long totalDuration = mediaPlayer.getDuration();
                        long currentDuration = mediaPlayer.getCurrentPosition();

                        // Updating progress bar
                        int progress = (int) (UtilDeclarations.getProgressPercentage(currentDuration, totalDuration));
                        appCompatSeekBar.setProgress(progress);

                        // Running this thread after 100 milliseconds
                        mHandler.postDelayed(this, 100);
                    }
                } catch (Exception e) {
                    // An exception from the player ends the loop, because the repost above is then
                    // skipped.
                    e.printStackTrace();
                }
            }
        };
        return resetSeekUpdaterRunnable;
    }

    /**
     * After a track ends, resetting the player and removing the updater return the row to its
     * start state. Since pausedSource is null and the player is not playing, the next tap on the
     * same row goes through the start branch and prepares the source again. Nothing happens if no
     * button is recorded.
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
     * Rewrites each rgb(r, g, b) color in the text as #rrggbb, allowing spaces around the numbers.
     * For example, rgb(255, 0, 16) gives ff, 00 and 10, so #ff0010.
     */
    private static String replaceRGBColorsWithHex(String text) {
        Pattern p = Pattern.compile("(rgb\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\))");
        // The matcher scans the original string while the replacements build a new text.
        // replaceAll swaps every copy of a match at once, so a later find of the same literal
        // changes nothing more.
        Matcher m = p.matcher(text);

        while (m.find()) {
            String wholeMatch = m.group(1);
            System.out.println("Found: " + wholeMatch);
            String rInRGB = m.group(2);
            String gInRGB = m.group(3);
            String bInRGB = m.group(4);
            System.out.println(" separated r value: " + rInRGB);
            System.out.println(" separated g value: " + gInRGB);
            System.out.println(" separated b value: " + bInRGB);
            int r = Integer.parseInt(rInRGB);
            int g = Integer.parseInt(gInRGB);
            int b = Integer.parseInt(bInRGB);
            String rAsHex = Integer.toHexString(r);
            String gAsHex = Integer.toHexString(g);
            String bAsHex = Integer.toHexString(b);

            // %2s left-pads a one-digit hex value with a space, which is then turned into 0. For
            // example, 10 becomes a, then " a", then 0a.
            rAsHex = String.format("%2s", rAsHex).replace(" ", "0");
            gAsHex = String.format("%2s", gAsHex).replace(" ", "0");
            bAsHex = String.format("%2s", bAsHex).replace(" ", "0");

            System.out.println(" converted " + rInRGB + " to hex: " + rAsHex);
            System.out.println(" converted " + gInRGB + " to hex: " + gAsHex);
            System.out.println(" converted " + bInRGB + " to hex:" + bAsHex);

            String replacement = "#" + rAsHex + gAsHex + bAsHex;

            System.out.println("  replacing " + wholeMatch + " with " + replacement);
            // Pattern.quote makes the parentheses in the match literal instead of a regex group.
            text = text.replaceAll(Pattern.quote(wholeMatch), replacement);
        }

        return text;
    }

    /**
     * Shows an image, from a local path or a URL string, in a full-screen translucent dialog. The
     * dialog is not cancelable, so back presses and outside taps leave it open, and only the close
     * button dismisses it.
     */
    private void showImage(String Path) {

        final Dialog nagDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nagDialog.setCancelable(false);
        nagDialog.setContentView(R.layout.preview_layout);
        Button btnIvClose = nagDialog.findViewById(R.id.btnIvClose);
        ImageView iv_preview_image = nagDialog.findViewById(R.id.iv_preview_image);
        Glide.with(context).load(Path).into(iv_preview_image);
        btnIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nagDialog.dismiss();
            }
        });
        nagDialog.show();
    }
}
