/*
 * Records a promotion video for one record: the user captures it with a camera app or picks a
 * file, adds a subject, comments and an event type, and saves. onCreate must run Initialize first,
 * because it binds the views and reads imageId and the other intent extras. Then getImageDetails,
 * getVideoDetails and setData load any stored record for that imageId and switch the save button
 * into update mode through its tag. onActivityResult fills the shared tempFile, imagePath and
 * compressedFile. Save then writes the row through checkinsertdata on a worker thread and queues
 * VideoCompressionWorkManager with both file paths before returning result 202.
 */
package com.renrinex.pmc.promotions.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bumptech.glide.Glide;
import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.R;
import com.renrinex.pmc.backgroundtask.VideoCompressionWorkManager;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.promotions.utils.FileUtils;
import com.renrinex.pmc.promotions.video.MediaController;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.io.File;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoCapureActivityCopy2 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for the camera capture intent, matched in onActivityResult.
     */
    static final int REQUEST_VIDEO_CAPTURE = 1;
    /**
     * Request code for the ACTION_GET_CONTENT video picker started from onClick; onActivityResult
     * branches on it.
     */
    private static final int RESULT_CODE_COMPRESS_VIDEO = 3;
    private static final String TAG = "VideoCapureActivityCopy2";
    private static final int CAM_IMAGE = 10002;
    /**
     * The two tag values stored on btnsave: save (1) for a new record, update (2) once a stored
     * record was loaded; the save handler and checkinsertdata both branch on the tag.
     */
    private final int update = 2;
    private final int save = 1;
    File mCompressedFile;
    private Button btnsave, btncancel, btnSlectFile,btnCaptureVedio, btnDelete;
    private EditText edtEventType, edtcomments, edtsubject;
    private TextView eventId, tvImage, tvEvent, tvSubject, tvComments, tvStatus;
    private Intent receiverIntent = null;
    private byte[] bitmapdata;
    private Context context;
    private int blobcountaddone, blobcountfromDB;
    private String bloburipath;

    private ProgressDialog progressdialog;

    private int activityId;

    private int assignmentId;

    private int attributeId;

    private String farmerId;

    private long referenceType;

    private String referenceId;

    /**
     * Key of the record being edited; Initialize replaces 0 with the current time in milliseconds,
     * and the same value goes into the database row and the work request input.
     */
    private long imageId;
    private ConstantsPMC mAppConstants;

    private ImageView img_view;

    private File imageFile;

    private ImageDetails imgDetails;

    private String imagePath;

    private AlertDialog.Builder builder1;

    private ProgressBar progressBar;
    /**
     * Target path for the compressed copy, set together with tempFile in onActivityResult; the
     * save path reads its absolute path, so it must be set before a new video is saved.
     */
    File  compressedFile = null;
    /**
     * The source video on disk, from the camera result or copied from the picked content; null
     * means nothing was captured yet, which blocks a new save.
     */
    private File tempFile;
    private String filePath;
    private boolean isFromTestimonials;
    /**
     * Recording limit in seconds passed to the camera app as EXTRA_DURATION_LIMIT.
     */
    private int videoDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_video_capure_activity_copy2);
        context = VideoCapureActivityCopy2.this;
        ConstantsPMC.getInstance().getLanguageConfigurations(context);
        CustomActionBar.initActionBar(VideoCapureActivityCopy2.this, "Video(" + UtilDeclarations.getApplicationVersion(context) + ")");
        // Initialize must come before the loaders below, since they use imageId and the buttons
        // and edit fields it binds.
        Initialize();
       getImageDetails();
       getVideoDetails();
       // setData runs last because it needs imgDetails, which the two loaders above set.
       setData();

        btnSlectFile = (Button) findViewById(R.id.btnSlectAndCompress);
        btnSlectFile.setOnClickListener(this);
        btnCaptureVedio = (Button) findViewById(R.id.btnCaptureVideo);
        btnCaptureVedio.setOnClickListener(this);
        tvStatus = findViewById(R.id.tvStatus);
        progressBar = findViewById(R.id.progressBar);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Testimonial callers set this extra to choose a different configured duration key.
        if(getIntent().hasExtra("FromTestimonials")){
            isFromTestimonials = getIntent().getExtras().getBoolean("FromTestimonials");
        }
        // The duration comes from the configurable lookup table, with the key picked by the
        // testimonial flag.
        try {
            if(isFromTestimonials){
                videoDuration = GetDataFromDB.getInstance().getIntValue(
                        Queries.getInstance().getItemValueFromConfigurableLookup("TSTVideoDuration"));
            } else {
                videoDuration = GetDataFromDB.getInstance().getIntValue(
                        Queries.getInstance().getItemValueFromConfigurableLookup("VideoDuration"));
            }
            // A stored value of 0 or less falls back to 30 seconds, e.g. 0 becomes 30 while 45
            // stays 45; if the lookup throws, the field keeps its default of 0.
            videoDuration = videoDuration<=0?30:videoDuration;
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Repeats the lookup done by getImageDetails; because onCreate calls it second, its video
     * thumbnail (MINI_KIND) replaces whatever getImageDetails put in the preview.
     */
    private void getVideoDetails() {
        imgDetails = GetDataFromDB.getInstance().getImageDetail(Queries.getInstance().getImageDetailQueryBYImageId(String.valueOf(imageId)));
        if (imgDetails != null) {

            btnsave.setTag(update);
            // The literal text is immediately replaced by the localized label from the database.
            btnsave.setText("Update");
            btnsave.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_updatePictureButton()));
            btnDelete.setVisibility(View.VISIBLE);
            edtsubject.setText(imgDetails.getSubject());
            edtcomments.setText(imgDetails.getComments());
            imagePath = imgDetails.getPicturePath();
            File file = new File(imgDetails.getPicturePath());
            // The thumbnail is built only when the stored path still exists on disk; otherwise the
            // preview keeps its layout image.
            if (file.exists()) {

                Bitmap bitPic = ThumbnailUtils.createVideoThumbnail(imagePath, MediaStore.Video.Thumbnails.MINI_KIND);
                img_view.setImageBitmap(bitPic);
             }
        }
    }

    /**
     * Binds views, sets localized labels, reads the intent extras, picks the default event type
     * and wires the preview, save, cancel and delete handlers.
     */
    public void Initialize() {

        context = VideoCapureActivityCopy2.this;
        btnsave = (Button) findViewById(R.id.btnpicturesave);
        btnsave.setTag(save);
        tvImage = (TextView) findViewById(R.id.tv_img_preview);
        tvEvent = (TextView) findViewById(R.id.tv_edtEventType);
        tvSubject = (TextView) findViewById(R.id.tv_edtsubjects);
        tvComments = (TextView) findViewById(R.id.tv_edtprcomments);
        // Label texts are fetched from the database through keys supplied by LabelUtils, so they
        // follow the configured language.
        tvImage.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pictureTitle()));
        tvEvent.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_eventTitle()));
        tvSubject.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_subjectTitle()));
        tvComments.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_commentsTitle()));
        btnsave.setText("Save Video");
        btncancel = (Button) findViewById(R.id.btnpicturecancel);
        btnDelete = (Button) findViewById(R.id.btnpicturedelete);
        img_view = (ImageView) findViewById(R.id.img_preview);
        edtcomments = (EditText) findViewById(R.id.edtprcomments);
        edtsubject = (EditText) findViewById(R.id.edtsubject);
        edtEventType = (EditText) findViewById(R.id.edtEventType);
        edtEventType.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
        btncancel.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelDialogButtonText()));
        // An off-screen TextView that holds the selected event type id as text; it is handed to
        // the event popup and read by the save handler and checkinsertdata, and starts at "0".
        eventId = new TextView(this);
        eventId.setText("0");

        edtcomments.setImeOptions(EditorInfo.IME_ACTION_DONE);

        mAppConstants = ConstantsPMC.getInstance();

        receiverIntent = getIntent();
        activityId = this.receiverIntent.getIntExtra("activityId", 0);
        assignmentId = this.receiverIntent.getIntExtra("assignmentId", 0);
        attributeId = this.receiverIntent.getIntExtra("attributeId", 0);
        farmerId = this.receiverIntent.getStringExtra("farmerId");
        referenceType = this.receiverIntent.getLongExtra("setReferenceType", 0);
        referenceId = this.receiverIntent.getStringExtra("setReferenceID");
        // A missing extra yields 0, which the next step turns into a new time-based id.
        imageId = this.receiverIntent.getLongExtra("imageId", 0);

        // Every new record gets the current time in milliseconds as its key, so imageId is nonzero
        // from here on.
        if (imageId == 0)
            imageId = System.currentTimeMillis();


        // Tapping the event field opens a ListPopupOne over the dropdown query for this reference
        // type, with the eventId holder passed in.
        edtEventType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Dialog dialog = new ListPopupOne(VideoCapureActivityCopy2.this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()), Queries.getInstance().gettingDropdownValuesBasedItemCode(referenceType), v, eventId);

                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

                dialog.show();

                // Set after show() so the soft keyboard stays hidden while the list popup is open.
                dialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

        // Rows of [id, display text] for the event dropdown of this reference type; the default
        // below is picked by row index.
        String[][] eventData = GetDataFromDB.getInstance().getlotdata(Queries.getInstance().gettingDropdownValuesBasedItemCode(referenceType));

        // if Activity details is selected then it is taken care by that on
        // create function
        if ((referenceType != 1 && referenceType != 8) || imageId != 0) {
            if (referenceType == 2 || referenceType == 8 || referenceType == 3) {
                if (imageId == 0) {
                    eventId.setText("" + eventData[4][0]);
                    edtEventType.setText(eventData[4][1]);
                } else {
                    eventId.setText("" + eventData[0][0]);
                    edtEventType.setText(eventData[0][1]);
                }
            } else {
                eventId.setText("" + eventData[0][0]);
                edtEventType.setText(eventData[0][1]);
            }
        } else {
            eventId.setText("" + eventData[1][0]);
            edtEventType.setText(eventData[1][1]);
        }

        // Tapping the preview starts video capture with the first activity that handles
        // ACTION_VIDEO_CAPTURE, pinned by package so no chooser is shown.
        img_view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                List<ResolveInfo> handlers = getActivitiesForAction(VideoCapureActivityCopy2.this,MediaStore.ACTION_VIDEO_CAPTURE);
                // With no camera app installed the tap does nothing.
                if (handlers.isEmpty()) return;
                String packageName = handlers.get(0).activityInfo.packageName;

                if (intent.resolveActivity(getPackageManager()) != null) {
                    intent.setPackage(packageName);
                    // videoDuration is in seconds, e.g. 30 stops recording after half a minute.
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, videoDuration);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.5);
                    startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
                }
            }
        });
        btnsave.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // eventId starts at "0", so this check only fails when its text has been emptied.
                if (eventId.getText().toString() != null && !eventId.getText().toString().equals("")) {
                    //for updation
                    if ((Integer) btnsave.getTag() == update) {
                        // Update mode with subject, comments, video path and event id all equal
                        // (case-insensitive) to the stored record only shows a no-changes toast.
                        if ((edtsubject.getText().toString().equalsIgnoreCase(imgDetails.getSubject())) && (edtcomments.getText().toString().equalsIgnoreCase(imgDetails.getComments())) && (imagePath.equalsIgnoreCase(imgDetails.getPicturePath())) && (eventId.getText().toString().equalsIgnoreCase(String.valueOf(imgDetails.getEventTypeId()))))
                            Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noChangesToUpdate()), Toast.LENGTH_SHORT).show();
                        else {
                            // The update write runs on the UI thread before the success toast and
                            // the return.
                            checkinsertdata();
                            Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_updateSuccesToast()), Toast.LENGTH_LONG).show();
                            onBackPressed();
                        }
                    } else {
                        // New records need a captured or picked video, i.e. a non-null tempFile.
                        if (tempFile == null) {
                            alertdialogbox("Please Capture video");
                        } else {
                            try {
                                showLoader(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pleaseWaitDialog()));
                                // The database insert runs on a worker thread while the loader is
                                // showing; everything after it is posted back to the UI thread.
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        checkinsertdata();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideLoader();
                                               // The work input carries imageId plus the source and
                                               // target paths so the worker can compress and link
                                               // the file; compressedFile must have been set in
                                               // onActivityResult.
                                               Data.Builder builder = new Data.Builder();
                                               builder.putLong("imageId",imageId);
                                               builder.putString("videoFile", tempFile.getAbsolutePath());
                                               builder.putString("compressedFile", compressedFile.getAbsolutePath());
                                               Constraints.Builder constraintBuilder = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED);
                                               OneTimeWorkRequest mCompressRequest =
                                                        new OneTimeWorkRequest.Builder(VideoCompressionWorkManager.class).addTag("Sync").setInputData(builder.build()).build();
                                                // Created on the UI thread, so the handler posts to
                                                // the main looper; the request is enqueued 2000 ms
                                                // later.
                                                final Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        WorkManager.getInstance(VideoCapureActivityCopy2.this).enqueue(mCompressRequest);
                                                    }

                                                }, 2000);
                                                // Result code 202 returns the source file to the
                                                // caller under "ImagePath" before the activity
                                                // closes.
                                                Intent intent = new Intent();
                                                intent.putExtra("ImagePath", tempFile.getAbsoluteFile());
                                                setResult(202, intent);
                                                VideoCapureActivityCopy2.this.onBackPressed();

                                            }
                                        });
                                    }
                                });
                                thread.start();
                            } catch (Exception e) {
                                PLog.e(TAG, e);
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    Toast.makeText(VideoCapureActivityCopy2.this, "Please select event type.", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Cancel clears the preview and text fields, then leaves without setting a result.
        btncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                img_view.setImageResource(R.drawable.picturereporting);
                edtcomments.setText("");
                edtsubject.setText("");
                onBackPressed();
            }
        });
        // Delete runs the delete query for imageId; a failure shows a toast and is logged, and the
        // activity closes in both cases.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageId != 0) {
                    try {
                        GetDataFromDB.getInstance().executeRawQuery(Queries.getInstance().deleteImage(imageId));
                    } catch (Exception e) {
                        Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_imageCantBeDelToast()), Toast.LENGTH_SHORT).show();
                        PLog.e(TAG, e);
                        e.printStackTrace();
                    }

                }
                onBackPressed();
            }
        });
    }

    /**
     * Lists every activity that can handle the action with default-category matching; the capture
     * handler uses the first entry's package.
     */
    private  List<ResolveInfo> getActivitiesForAction(Context ctx, String action) {
        final PackageManager packageManager = ctx.getPackageManager();
        final Intent intent = new Intent(action);
        return packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_SIGNATURES);
    }



    /**
     * Loads the stored record for imageId; when found, it tags btnsave as update, shows the delete
     * button, fills subject and comments and keeps the stored path in imagePath.
     */
    private void getImageDetails() {
        imgDetails = GetDataFromDB.getInstance().getImageDetail(Queries.getInstance().getImageDetailQueryBYImageId(String.valueOf(imageId)));
        if (imgDetails != null) {

            btnsave.setTag(update);
            btnsave.setText("Update");
            btnsave.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_updatePictureButton()));
            btnDelete.setVisibility(View.VISIBLE);
            edtsubject.setText(imgDetails.getSubject());
            edtcomments.setText(imgDetails.getComments());
            imagePath = imgDetails.getPicturePath();
            File file = new File(imgDetails.getPicturePath());
            if (file.exists()) {
                // Decodes the stored file as a bitmap for the preview; getVideoDetails later sets
                // a video thumbnail over it.
                Bitmap bitPic = BitmapFactory.decodeFile(file.getAbsolutePath());
                img_view.setImageBitmap(bitPic);
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button finishes the activity without setting a result.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * For a loaded record, restores the event type id and looks up its display text in
     * ConfigurablelookupMaster (ImageEventType items matched on ItemValue).
     */
    private void setData() {
        if (imageId != 0 && imgDetails != null) {
            try {
                eventId.setText("" + imgDetails.getEventTypeId());
                edtEventType.setText(GetDataFromDB.getInstance().getPictureEventDisplayField("ItemKey", "ConfigurablelookupMaster", "ItemType", "ImageEventType", "ItemValue", String.valueOf(imgDetails.getEventTypeId())));
            } catch (Exception e) {
                PLog.e(TAG, e);
            }
        }
    }

    /**
     * Builds a fresh ImageDetails from the fields and inputs and inserts it as a new row or an
     * update, depending on btnsave's tag.
     */
    @SuppressLint("SimpleDateFormat")
    public void checkinsertdata() {
        try {

            // This local object shadows the imgDetails field, so the loaded record stays unchanged
            // for the update comparison.
            ImageDetails imgDetails = new ImageDetails();
            imgDetails.setActivityId(activityId);
            imgDetails.setAssignmentId(assignmentId);
            imgDetails.setFarmerId(0);
            imgDetails.setImageId(imageId);
            // The device id is parsed as an int; a non-numeric id throws, the catch below logs it
            // and nothing is written.
            imgDetails.setPdaID(Integer.parseInt(mAppConstants.getDeviceID()));
            // New rows start as not compressed; the queued worker receives the same imageId.
            imgDetails.setCompressed(false);

            // A newly captured or picked file wins; otherwise the stored path in imagePath is
            // kept.
            imgDetails.setPicturePath(tempFile != null ? tempFile.getAbsolutePath() : imagePath);

            imgDetails.setCreatedBy(mAppConstants.getDeviceID());

            imgDetails.setComments(edtcomments.getText().toString());
            imgDetails.setCtreatedDate(UtilDeclarations.getDateTime());
            imgDetails.setSubject(edtsubject.getText().toString());
            imgDetails.setUpdatedBy(mAppConstants.getDeviceID());
            imgDetails.setUpdatedDate(UtilDeclarations.getDateTime());
            imgDetails.setAttributeId(attributeId);
            imgDetails.setReferenceType("" + referenceType);
            imgDetails.setReferenceId(referenceId);
            // The id comes from the eventId holder; non-numeric text throws and aborts the write
            // through the catch below.
            imgDetails.setEventTypeId(Integer.parseInt(eventId.getText()
                    .toString()));
            // Content type 2 marks the row as a video.
            imgDetails.setContentTypeId(2);

            // The boolean passed to the insert is true only in update mode.
            if ((Integer) btnsave.getTag() == update) {
                InsertDataIntoDB.insertFarmerActivityDetailsVideo(imgDetails, true);
            } else {
                InsertDataIntoDB.insertFarmerActivityDetailsVideo(imgDetails, false);
            }
        } catch (Exception e) {
            PLog.e(TAG, e);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the system content picker for any video type; the result comes back with
            // request code 3.
            case R.id.btnSlectAndCompress: {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                startActivityForResult(intent, RESULT_CODE_COMPRESS_VIDEO);
            }
            break;
        }
    }

    /**
     * Removes the source file when it exists; the result of delete() is not checked.
     */
    private void deleteTempFile() {
        if (tempFile != null && tempFile.exists())
            tempFile.delete();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with data are handled; a cancelled capture or pick leaves
        // tempFile and the preview as they were.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (requestCode == RESULT_CODE_COMPRESS_VIDEO) {

                if (uri != null) {
                    // The OpenableColumns query gives the display name used for the temp copy; the
                    // size is only logged.
                    Cursor returnCursor = getContentResolver().query(uri, null, null, null, null, null);
                    if (returnCursor != null) {
                        try {

                            if (returnCursor.moveToFirst()) {
                                String displayName = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                Log.i(TAG, "Display Name: " + displayName);

                                int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                                String size = null;
                                if (!returnCursor.isNull(sizeIndex)) {
                                    size = returnCursor.getString(sizeIndex);
                                } else {
                                    size = "Unknown";
                                }
                                Log.i(TAG, "Size: " + size);

                                // Copies the picked content to a temp file named after the display
                                // name; imagePath follows it only when the copy exists.
                                tempFile = FileUtils.saveTempFile(displayName, this, uri);
                                if (tempFile != null) imagePath = tempFile.getAbsolutePath();
                                // Target name is VIDEO_ plus a yyyyMMdd_HHmmss timestamp and .mp4,
                                // under ".VideoCompressor/Compressed Videos/" in the app data
                                // directory.
                                compressedFile = new File(com.renrinex.pmc.utils.FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath() + File.separator + ".VideoCompressor/Compressed Videos/", "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");
                            }

                        } finally {
                            // The cursor is closed in finally so a failed copy does not leak it.
                            returnCursor.close();
                        }

                    }
                }
            } else if(requestCode == REQUEST_VIDEO_CAPTURE){
                if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK) {
                    Uri videoUri = data.getData();
                    try {
                        // Resolves the returned content URI to a file path; null or a
                        // URISyntaxException leaves the method early without changing tempFile.
                        filePath = getFilePath(this, videoUri);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        PLog.e(TAG, e);
                    }
                    if (filePath == null) return;
                    tempFile = new File(filePath);
                    Log.e("before compression", "" + tempFile.getAbsolutePath());
                    imagePath = tempFile.getAbsolutePath();
                    // Glide shows a small thumbnail straight from the URI, scaled to a 0.1 size
                    // multiplier.
                    Glide.with(context)
                            .load(uri)
                            .thumbnail(0.1f)
                            .into(img_view);
                    compressedFile = new File(com.renrinex.pmc.utils.FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath() + File.separator + ".VideoCompressor/Compressed Videos/", "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");

                }
            }
        }
    }

    /**
     * Turns a content, document or file URI into a filesystem path; returns null when the path
     * cannot be found.
     */
    @SuppressLint("NewApi")
    public static String getFilePath(Context context, Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        // Uri is different in versions after KITKAT (Android 4.4), we need to deal with different Uris.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                // For "primary:DCIM/a.mp4" the part after the colon, "DCIM/a.mp4", is appended to
                // the external storage dir.
                return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                // Download documents carry a numeric id, which is appended to the public downloads
                // URI.
                final String id = DocumentsContract.getDocumentId(uri);
                uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if (isMediaDocument(uri)) {
                // Media document ids look like "video:42": the part before the colon picks the
                // media table and the part after it becomes the _id argument, giving Video
                // EXTERNAL_CONTENT_URI with "_id=?" and ["42"].
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        // Content URIs are resolved through the DATA column of the first matching row; a query
        // error is logged and null is returned.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                PLog.e(TAG, e);
            } finally {
                if (cursor != null) cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File URIs already carry the path.
            return uri.getPath();
        }
        return null;
    }



    /**
     * Tells apart the three document providers by URI authority; getFilePath uses them to choose
     * how to map a document URI.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Compresses tempFile into a new compressedFile off the UI thread with MediaController while a
     * dialog blocks the screen, then shows a thumbnail of the result.
     */
    class VideoCompressor extends AsyncTask<Void, Void, Boolean>{

        /**
         * The dialog is built from the activity context when the task is constructed, so it must
         * be created after onCreate set context.
         */
        private final ProgressDialog dialog = new ProgressDialog(context);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Compressing video please wait");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Log.d(TAG, "Start video compression");
            // Integer division truncates to whole megabytes, e.g. 15,728,640 bytes shows 15 MB and
            // 1,000,000 bytes shows 0 MB.
            tvStatus.setText("Before Compreesion file size : " + tempFile.length() / 1024 / 1024 + "MB" + "\n");

            // Each run picks a new timestamped target, replacing the path set in onActivityResult.
            compressedFile = new File(com.renrinex.pmc.utils.FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath() + File.separator + ".VideoCompressor/Compressed Videos/", "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");

        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return MediaController.getInstance().convertVideo(tempFile.getPath(), compressedFile.getPath());
        }

        @Override
        protected void onPostExecute(Boolean compressed) {
            super.onPostExecute(compressed);

            // The dialog is dismissed only if still showing and the activity is not finishing.
            if (dialog.isShowing() && !isFinishing())
                dialog.dismiss();
            // The preview is updated only on success; a thumbnail failure is only logged.
            if (compressed) {
                try {
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(compressedFile.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
                    img_view.setImageBitmap(bitmap);
                } catch (Exception e) {
                    PLog.e(TAG, e);
                }
                Log.d(TAG, "Compression successfully!");
            }
        }
    }

    /**
     * Dismisses any open loader, then shows a new one; both steps go through runOnUiThread in
     * order, so progressdialog tracks at most one dialog.
     */
    public void showLoader(String strMsg) {
        hideLoader();
        VideoCapureActivityCopy2.this.runOnUiThread(new RunShowLoader(strMsg));
    }

    /**
     * Dismisses the tracked dialog on the UI thread and clears the reference even if it was not
     * showing.
     */
    public void hideLoader() {
        VideoCapureActivityCopy2.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (progressdialog != null) {
                        if (progressdialog.isShowing())
                            progressdialog.dismiss();
                    }
                    progressdialog = null;
                } catch (Exception e) {
                    PLog.e(TAG, e);
                }
            }
        });

    }

    /**
     * Shows a titleless progress dialog with the given message and stores it for hideLoader; if
     * showing fails, the reference stays null.
     */
    class RunShowLoader implements Runnable {

        private String strMsg;

        public RunShowLoader(String strMsg) {
            this.strMsg = strMsg;
        }

        @Override
        public void run() {
            try {
                progressdialog = ProgressDialog.show(VideoCapureActivityCopy2.this, "", strMsg);
            } catch (Exception e) {
                progressdialog = null;
                PLog.e(TAG, e);
            }
        }
    }

    /**
     * Shows a non-cancelable message dialog whose OK button (localized) only closes it; on tablets
     * the dialog text is enlarged.
     */
    public void alertdialogbox(String msg) {

        builder1 = new AlertDialog.Builder(this);
        String message = msg;
        try {
            builder1.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(
                            GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()),
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int id) {
                                }
                            });
            AlertDialog alert = builder1.show();
            if (UtilDeclarations.isTablet(VideoCapureActivityCopy2.this)) UtilDeclarations.makeTabletDialogTextlarge(alert);
        } catch (Exception e) {
            PLog.e(TAG, e);
        }

    }

}
