/*
 * Lets the user capture a picture, attach an event type, subject and comments, and store the
 * record in the local database, either as a new row or as an update of the row whose imageId came
 * in the launching intent. onCreate wires the views and reads the intent extras, then loads any
 * stored record, which switches the save button into update mode through its tag. Tapping the
 * preview opens the system camera or PhotoActivity, with the target path held in imagePath.
 * onActivityResult resizes, rotates and rewrites that file through compressImage, fills bitmapdata
 * and shows a thumbnail. Save hands the form to checkinsertdata, while location arrives in the
 * background into strLat and strLong.
 */
package com.renrinex.pmc.fo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;

import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.camera2.PhotoActivity;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.utils.CompressHelper;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.SharedPrefManager;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.squareup.picasso.Picasso;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PictureReporting extends BaseActivity {
    private static final String TAG = "PictureReporting";
    private TextView tvlatitude, tvlongitude,tvImage,tvEvent;
    private long imageId, referenceType;
    private ImageView img_view;
    private ProgressDialog progressdialog;
    private int blobcountfromDB, blobcountaddone;
    /**
     * Latitude and longitude as text, filled only when the FetchLocation callback delivers a
     * LocationInfo. Until then they stay null, and a save stores null coordinates.
     */
    private String strLat, strLong;
    private Context context;
    private AlertDialog.Builder builder1;
    /**
     * Target file for the next capture. Its path is copied into imagePath, which is what the rest
     * of the class reads.
     */
    private File imageFile;
    private TextView tvSubject;
    private TextView tvComments;
    private Intent receiverIntent = null;
    private Button btnsave = null, btncancel, btnDelete;
    private TextView eventId;
    private EditText edtEventType, edtsubject, edtcomments;
    /**
     * Stored record for imageId, or null for a new picture. When non-null it drives update mode
     * and the no-change check in the save handler.
     */
    private ImageDetails imgDetails;
    private String referenceId;
    private String bloburipath;
    /**
     * Holds the image bytes from the latest capture: the PNG bytes written by compressImage, or
     * the "bitmapData" extra from PhotoActivity. A new picture can be saved only while this is
     * non-null, and cancel clears it.
     */
    private byte[] bitmapdata;// variable 4 bitmap image
    /**
     * Tag values stored on btnsave. The save handler and checkinsertdata read the tag to choose
     * between updating the stored row and inserting a new one.
     */
    private final int update = 2, save = 1;
    private ConstantsPMC mAppConstants;
    private int activityId;
    private int assignmentId;
    private int attributeId;
    private String farmerId;
    /**
     * Absolute path of the picture file. It is set before a camera launches, replaced by the
     * stored path in update mode, kept across recreation by onSaveInstanceState, and saved as the
     * record's picture path.
     */
    private String imagePath;
    private LocationUtils mLocationUtils;
    /**
     * Request code shared by the system-camera and PhotoActivity launches, so onActivityResult
     * handles both results in one branch.
     */
    private static final int CAM_IMAGE = 10002;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        context = PictureReporting.this;
        ConstantsPMC.getInstance().getLanguageConfigurations(context);
        mLocationUtils = new LocationUtils();
        // The title is the localized picture title followed by the application version in
        // parentheses.
        CustomActionBar.initActionBar(PictureReporting.this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pictureTitle())+"("+UtilDeclarations.getApplicationVersion(context)+")" );
        PLog.location("Navigation", "onCreate()","PictureReporting",UtilDeclarations.getDateTime());
        // Order matters here. Initialize finds the views and reads imageId from the intent;
        // getImageDetails needs both to load a stored record and flip btnsave to update mode;
        // setData needs that record to show its event type.
        Initialize();
        getImageDetails();
        setData();
    }

    private void setActionBar() {
        Intent intent = getIntent();
        getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setCustomView(R.layout.header_actionbar);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.action_bar_bg_blue)));
        TextView mHeaderTV = (TextView) findViewById(R.id.tv_title_header_actionbar);
        TextView mSubHeaderTV = (TextView) findViewById(R.id.tv_subtitle_header_actionbar);
        mHeaderTV.setText("Picture Reporting");

    }


    @Override
    protected void displayNotification(String strHeader, String strMessage) {
        // Shows the message above the header in one alert-styled Crouton.
        Crouton.showText(this, strMessage + "\n" + strHeader, Style.ALERT);

    }

    private void setData() {

        // Only an existing record, meaning a non-zero imageId that loaded, replaces the default
        // event chosen in Initialize with its stored event type ID and display text.
        if (imageId != 0){
            if (imgDetails != null){
                //get event ImageEventType from query
                try {
                    eventId.setText(imgDetails.getEventTypeId()+"");
                    edtEventType.setText(GetDataFromDB.getInstance().getPictureEventDisplayField("ItemKey","ConfigurablelookupMaster","ItemType","ImageEventType","ItemValue",String.valueOf(imgDetails.getEventTypeId())));
                } catch (Exception e) {
                    // A failed lookup is logged and leaves the default event type from Initialize
                    // showing.
                    PLog.e(TAG,e);
                }
            }
        }
    }

    private void getImageDetails() {
        // The lookup is keyed by imageId. When no record comes back, btnsave keeps the save tag
        // set in Initialize and the form stays empty.
        imgDetails = GetDataFromDB.getInstance().getImageDetail(Queries.getInstance().getImageDetailQueryBYImageId(String.valueOf(imageId)));
        if (imgDetails!=null){
            btnsave.setTag(update);
            btnsave.setText("Update");
            // The localized label overrides the literal text set just before.
            btnsave.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_updatePictureButton()));
            btnDelete.setVisibility(View.VISIBLE);
            edtsubject.setText(imgDetails.getSubject());
            edtcomments.setText(imgDetails.getComments());
            // imagePath takes the stored path, so the no-change check and an update without a new
            // capture keep the same file.
            imagePath = imgDetails.getPicturePath();
            File imgFile = new File(imgDetails.getPicturePath());
            // The full-size file is decoded for the preview only if it still exists on disk;
            // otherwise the layout's default image stays.
            if (imgFile.exists()){
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                img_view.setImageBitmap(myBitmap);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        PLog.location("Navigation", "onLowMemory","PictureReporting",UtilDeclarations.getDateTime());
    }
    public void Initialize() {

        context = PictureReporting.this;

        btnsave = (Button) findViewById(R.id.btnpicturesave);
        // Starts in save mode; getImageDetails switches the tag to update when a stored record
        // exists.
        btnsave.setTag(save);
        tvImage = (TextView) findViewById(R.id.tv_img_preview);
        tvEvent = (TextView) findViewById(R.id.tv_edtEventType);
        tvSubject = (TextView) findViewById(R.id.tv_edtsubjects);
        tvComments = (TextView) findViewById(R.id.tv_edtprcomments);
        tvImage.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pictureTitle()));
        tvEvent.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_eventTitle()));
        tvSubject.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_subjectTitle()));
        tvComments.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_commentsTitle()));
        btnsave.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_savePictureButton()));
        btncancel = (Button) findViewById(R.id.btnpicturecancel);
        btnDelete = (Button) findViewById(R.id.btnpicturedelete);
        img_view = (ImageView) findViewById(R.id.img_preview);
        edtcomments = (EditText) findViewById(R.id.edtprcomments);
        edtsubject = (EditText) findViewById(R.id.edtsubject);
        edtEventType = (EditText) findViewById(R.id.edtEventType);
        edtEventType.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
        btncancel.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelDialogButtonText()));
        // eventId is never added to the layout. It only carries the selected event type ID as
        // text, starting at "0", for the popup, setData and checkinsertdata.
        eventId = new TextView(this);
        eventId.setText("0");
        edtcomments.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mAppConstants = ConstantsPMC.getInstance();
        //receiving intent data from previous activity
        receiverIntent = getIntent();
        // Missing extras fall back to 0 for numbers and null for strings; an imageId of 0 means a
        // new picture.
        activityId = receiverIntent.getIntExtra("activityId", 0);
        assignmentId = receiverIntent.getIntExtra("assignmentId", 0);
        attributeId = receiverIntent.getIntExtra("attributeId", 0);
        farmerId = receiverIntent.getStringExtra("farmerId");
        referenceType = receiverIntent.getLongExtra("setReferenceType", 0);
        referenceId = receiverIntent.getStringExtra("setReferenceID");
        imageId = receiverIntent.getLongExtra("imageId", 0);
        // Location is requested while the form is being filled; coordinates reach strLat and
        // strLong asynchronously.
        fetchLocation();
        edtEventType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The event list query depends on referenceType. When the activity's display-type
                // lookup returns 3, the control-plot query is used instead, and any failure in
                // that lookup keeps the default query.
                String eventlistQry = Queries.getInstance().gettingDropdownValuesBasedItemCode(referenceType);
                try {
                    int toolAcceess = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getDisplayTypeQry(activityId+""));
                    if (toolAcceess == 3){
                        eventlistQry = Queries.getInstance().gettingDropdownValuesBasedItemCodeControlPlot();
                    }
                }catch (Exception e){
                }
                // eventId and the clicked field are handed to the popup; the save handler later
                // reads eventId's text as the chosen event type ID.
                final ListPopupOne eventList=new ListPopupOne(PictureReporting.this, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()),
                        eventlistQry, v, eventId);
                final Dialog dialog = (Dialog) (eventList);
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                dialog.show();
                // Keeps the soft keyboard hidden while the list is open, since the event field is
                // picked from the list, not typed.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        try {
            // Each row of data holds an event ID at index 0 and its display text at index 1, the
            // same pair shown in edtEventType and kept in eventId.
            String[][] data = GetDataFromDB.getInstance().getlotdata(Queries.getInstance().gettingDropdownValuesBasedItemCode(referenceType));
            // For a new picture with referenceType 1 to 5, the row labelled "Profile" or
            // "Activity" (case ignored) becomes the default, and if both occur the later row wins
            // because the loop keeps overwriting; with no match eventId stays "0". Otherwise the
            // first row is used, and an empty result throws on data[0], is caught, and leaves
            // eventId at "0".
            if ((referenceType == 1 || referenceType == 2 || referenceType == 3 || referenceType == 4 || referenceType == 5) && imageId == 0L) {
                for (int i = 0; i < data.length; i++) {
                    if (data[i][1].equalsIgnoreCase("Profile")) {
                        eventId.setText(data[i][0] + "");
                        edtEventType.setText(data[i][1]);
                    } else if (data[i][1].equalsIgnoreCase("Activity")) {
                        eventId.setText(data[i][0] + "");
                        edtEventType.setText(data[i][1]);
                    }
                }
            } else {
                eventId.setText(data[0][0] + "");
                edtEventType.setText(data[0][1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The system camera is used unless the cameraOptions lookup returns 2 or the
                    // ticket-visibility preference is "True" (read as "False" when unset); either
                    // of those opens PhotoActivity instead.
                    String cicketInfoVisiblity = SharedPrefManager.getString(getApplicationContext(), ConstantDeclarations.getInstance().getKeyTicketVisibility(), "False");
                    final int resultTypeId = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getItemValueFromConfigurableLookup("cameraOptions"));
                    if (resultTypeId != 2 && !cicketInfoVisiblity.equalsIgnoreCase("True")) {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        // Pins the intent to the first app that handles image capture. If there is
                        // none, get(0) throws, the catch below logs it and no camera opens.
                        String strPackageName = getActivitiesForAction(PictureReporting.this, MediaStore.ACTION_IMAGE_CAPTURE).get(0).activityInfo.packageName;
                        cameraIntent.setPackage(strPackageName);
                        // Ensure that there's a camera activity to handle the intent
                        if (cameraIntent.resolveActivity(getPackageManager()) != null) {

                            // Create the File where the photo should go
                            File imageCompressLocation = new CompressHelper().getCompressLoaction(context);
                            // The file name is the getImageFiledate string plus the device ID,
                            // placed in the compress folder. imagePath is set before launch so the
                            // result handler and onSaveInstanceState know where the picture goes.
                            imageFile = new File(imageCompressLocation+File.separator+ UtilDeclarations.getImageFiledate()+ ConstantsPMC.getInstance().getDeviceID()+".JPEG");
                            imagePath = imageFile.getAbsolutePath();
                            // The camera app receives a FileProvider content Uri for imageFile
                            // rather than a raw file path.
                            Uri fileProvider = FileProvider.getUriForFile(PictureReporting.this, "com.renrinex.pmcsulphurmills.provider", imageFile);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider);
                            // On API level 21 and below the Uri is also set as ClipData with read
                            // and write grants, so the camera app is allowed to write to it.
                            if (Build.VERSION.SDK_INT <= 21) {
                                cameraIntent.setClipData(ClipData.newRawUri("", fileProvider));
                                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            }
                            PLog.location("Navigation", "Called open camera " ,"PictureReporting",UtilDeclarations.getDateTime());
                            startActivityForResult(cameraIntent, CAM_IMAGE);
                        }
                    } else {
                        PLog.eCam("PictureReporting Custom Camera Option Started","CustomCamera");
                        Intent customcamera = new Intent(PictureReporting.this, PhotoActivity.class);
                        File imageCompressLocation = new CompressHelper().getCompressLoaction(context);
                        imageFile = new File(imageCompressLocation+File.separator+UtilDeclarations.getImageFiledate()+ConstantsPMC.getInstance().getDeviceID()+".JPEG");
                        imagePath = imageFile.getAbsolutePath();
                        // PhotoActivity is given the plain path as the "imagePath" extra instead
                        // of a content Uri.
                        customcamera.putExtra("imagePath",imagePath);
                        startActivityForResult(customcamera,CAM_IMAGE);
                    }

                } catch (Exception e) {
                    e.getMessage();
                    PLog.e(TAG, e);
                }
            }
        });
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PLog.location("Navigation", "save click","PictureReporting",UtilDeclarations.getDateTime());
                // eventId starts as "0", so this check passes unless its text has been cleared;
                // checkinsertdata later parses it as an integer.
                if (eventId.getText().toString() != null && !eventId.getText().toString().equals("")) {
                    if((Integer)btnsave.getTag() == update){
                        // Update mode with nothing changed stops here. The comparisons ignore
                        // case, so editing the subject "Field visit" to "field visit" counts as no
                        // change and shows the no-changes toast. A new capture changes imagePath
                        // and so counts as a change.
                        if (    edtsubject.getText().toString().equalsIgnoreCase(imgDetails.getSubject()) &&
                                edtcomments.getText().toString().equalsIgnoreCase(imgDetails.getComments()) &&
                                imagePath.equalsIgnoreCase(imgDetails.getPicturePath()) &&
                                eventId.getText().toString().equalsIgnoreCase(String.valueOf(imgDetails.getEventTypeId()))){
                            Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noChangesToUpdate()), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Updates run on the UI thread and need no new capture; the stored picture
                    // path is reused unless a capture replaced imagePath.
                    if ((Integer)btnsave.getTag() == update){

                        if (!checkinsertdata()) {
                            Toast.makeText(getApplicationContext(), "Unable to save picture.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        PLog.location("Navigation", "ImageUpdated ","PictureReporting",UtilDeclarations.getDateTime());
                        Toast.makeText(getApplicationContext(),GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_updateSuccesToast()), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.putExtra("ImagePath", imagePath);
                        // Both successful save paths return result code 101 with the picture path
                        // under "ImagePath".
                        setResult(101, intent);
                        onBackPressed();
                    }else if (bitmapdata == null) {
                        alertdialogbox(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsCaptureImage()));
                    }else {
                            try {
                                // The loader is shown before the worker starts, and the worker's
                                // UI-thread callback hides it whether or not the write succeeded.
                                showLoader(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pleaseWaitDialog()));
                                // The insert runs on a separate thread; toasts, the result and
                                // navigation go back through runOnUiThread.
                                new Thread(new Runnable() {

                                    public void run() {
                                        final boolean saved = checkinsertdata();
                                        PLog.location("Navigation", "ImageSaved ","PictureReporting",UtilDeclarations.getDateTime());
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideLoader();
                                                if (!saved) {
                                                    Toast.makeText(getApplicationContext(), "Unable to save picture.", Toast.LENGTH_LONG).show();
                                                    return;
                                                }
                                                // This hint is only informational: the result is
                                                // still set and the screen still closes.
                                                if (bitmapdata == null)
                                                    Toast.makeText(getApplicationContext(),GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_plsCaptureImageProperly()), Toast.LENGTH_SHORT).show();
                                                Intent intent = new Intent();
                                                intent.putExtra("ImagePath", imagePath);
                                                setResult(101, intent);
                                                onBackPressed();
                                            }
                                        });
                                    }
                                }).start();
                            } catch (Exception e) {
                                PLog.e(TAG,e);
                                e.printStackTrace();
                            }
                        }

                } else {
                    Toast.makeText(PictureReporting.this, "Please select event type.", Toast.LENGTH_LONG).show();
                }
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel saves nothing. It drops the captured bytes, resets the preview and text
                // fields, then leaves.
                bitmapdata = null;
                PLog.location("Navigation", "cancel click ","PictureReporting",UtilDeclarations.getDateTime());
                img_view.setImageResource(R.drawable.picturereporting);
                edtcomments.setText("");
                edtsubject.setText("");
                onBackPressed();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an existing record is deleted; for a new picture this button just leaves. A
                // failed delete shows a toast and the screen still closes, and no result is set on
                // this path.
                if (imageId != 0L){
                    try {
                        GetDataFromDB.getInstance().executeRawQuery(Queries.getInstance().deleteImage(imageId));
                        PLog.location("Navigation", "ImageDeletde ","PictureReporting",UtilDeclarations.getDateTime());
                    } catch (Exception e) {
                        Toast.makeText(context,GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_imageCantBeDelToast()), Toast.LENGTH_SHORT).show();
                        PLog.e(TAG,e);
                        e.printStackTrace();
                    }
                }
                onBackPressed();
            }
        });


    }

    /**
     * This method is used to check if any application installed in the device which
     * supports the passing intent.
     * @param context of the activity
     * @param action intent action (for Eg MediaStore.ACTION_IMAGE_CAPTURE)
     * @return the activities that can handle the action
     */
    private List<ResolveInfo> getActivitiesForAction(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        // MATCH_DEFAULT_ONLY keeps only activities that accept implicit intents in the default
        // category, and GET_RESOLVED_FILTER also fills in each match's intent filter.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY | android.content.pm.PackageManager.GET_RESOLVED_FILTER);
        return list;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Respond to the action bar's Up/Home button
        switch (menuItem.getItemId()) {
            // Up/Home finishes without setting a result, unlike a successful save.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PLog.location("Navigation", "onResume()","PictureReporting",UtilDeclarations.getDateTime());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PLog.location("Navigation", "onDestraoy","PictureReporting",UtilDeclarations.getDateTime());
    }

    /** Saves the image details; false when they could not be written. */
    public boolean checkinsertdata() {
        try {
            // Builds a fresh ImageDetails from the form and the intent extras on each call; the
            // same object serves inserts and updates.
            ImageDetails imagedetails = new ImageDetails();
            imagedetails.setActivityId(activityId);
            imagedetails.setAssignmentId(assignmentId);
            // The farmer ID is stored as 0.
            imagedetails.setFarmerId(Integer.parseInt("0"));
            // imageId is 0 for a new picture and the stored ID for an update.
            imagedetails.setImageId(imageId);
            // Integer.parseInt throws NumberFormatException on a non-numeric device ID or eventId
            // text. The catch below turns that into a false return before anything is written.
            imagedetails.setPdaID(Integer.parseInt(mAppConstants.getDeviceID()));
            imagedetails.setPicturePath(imagePath);
            imagedetails.setCreatedBy(mAppConstants.getDeviceID());
            imagedetails.setComments(edtcomments.getText().toString());
            imagedetails.setCtreatedDate(UtilDeclarations.getDateTime());
            imagedetails.setSubject(edtsubject.getText().toString());
            imagedetails.setUpdatedBy(mAppConstants.getDeviceID());
            imagedetails.setUpdatedDate(UtilDeclarations.getDateTime());
            imagedetails.setAttributeId(attributeId);
            imagedetails.setReferenceType(String.valueOf(referenceType));
            imagedetails.setReferenceId(referenceId);
            imagedetails.setEventTypeId(Integer.parseInt(eventId.getText().toString()));
            imagedetails.setContentTypeId(1);
            imagedetails.setLatitude(strLat);
            imagedetails.setLongitude(strLong);
            // The btnsave tag decides the flag passed to insertFarmerActivityDetailsImage: true in
            // update mode, false for a new row.
            if ((Integer)btnsave.getTag() == update){
                InsertDataIntoDB.insertFarmerActivityDetailsImage(imagedetails, true);
            }else {
                InsertDataIntoDB.insertFarmerActivityDetailsImage(imagedetails, false);
            }

            PLog.location("Navigation", "Image details saved in db","PictureReporting",UtilDeclarations.getDateTime());
            return true;
        } catch (Exception e) {
            PLog.e(TAG,e);
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the picture path survives recreation; the captured bytes are rebuilt from the file
        // in onRestoreInstanceState.
        outState.putString("photopath", imagePath);
        PLog.e(TAG, "onSaveInstanceState---" + imagePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // When the saved path still exists, compressImage processes the file again and refills
        // bitmapdata, so a new picture can still be saved after the activity was recreated; the
        // preview is then reloaded.
        if (savedInstanceState != null && savedInstanceState.containsKey("photopath")) {
            imagePath = savedInstanceState.getString("photopath");
            PLog.e(TAG,"onRestoreInstanceState---"+imagePath);
            if (imagePath != null){
                PLog.e(TAG,"onRestoreInstanceState-imagePath----"+imagePath);
                File imgFile = new File(imagePath);
                if (imgFile.exists()) {
                    PLog.e(TAG, "onRestoreInstanceState--imgFile----" + imgFile.getAbsolutePath());
                    String compressImage = compressImage(imgFile.getAbsolutePath());
                    if (compressImage != null) {
                        try {
                            if (imgFile.exists()) {
                                PLog.e(TAG, "onRestoreInstanceState--loading----" + compressImage);
                                loadDiskThumbnail(context, img_view, imgFile);
                            }
                        } catch (Exception e) {
                            PLog.e(TAG, e);
                        }
                    }
                }
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Handles the captured image (custom or default camera) and the
     * location settings result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location-settings request passes on any result code, so a RESULT_CANCELED answer
        // reaches the GPS dialog below; every other request needs RESULT_OK.
        if (resultCode == RESULT_OK || requestCode == FetchLocation.REQUEST_CHECK_SETTINGS) {
            if (requestCode == CAM_IMAGE) {
                PLog.location("Navigation","ImageCaptured ","PictureReporting",UtilDeclarations.getDateTime());
                try {
                    if (imagePath != null){
                        // An intent with a data Uri is treated as the PhotoActivity result. It carries the
                        // file Uri and the encoded image bytes in "bitmapData". The default camera
                        // writes to the EXTRA_OUTPUT file, so its result is read from imagePath
                        // instead.
                        if (data!=null && data.getData()!=null){
                            PLog.eCam("PictureReporting CustomCamera bitmapImage returned", "CustomCamera Image");
                            File imgFile = new File(data.getData().getPath());
                            // bitmapdata takes the bytes PhotoActivity sent, so no compression
                            // runs on this route.
                            bitmapdata = data.getByteArrayExtra("bitmapData");
                            try {
                                if (imgFile.exists()) {
                                    loadDiskThumbnail(context, img_view, imgFile);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                PLog.ecam("PictureReporting Custom Camera after pic captured",e);
                            }

                        }else {
                            PLog.eCam("PictureReporting DefaultCamera imagepath returned", "DefaultCamera Imagepath");
                            PLog.location("Navigation", "ImageCaptured "+imagePath,"PictureReporting",UtilDeclarations.getDateTime());
                            // The system camera has written to imageFile through the FileProvider
                            // Uri. Compressing that file in place also fills bitmapdata, which the
                            // save handler requires.
                            File imgFile = new File(imagePath);
                            if (imgFile.exists()) {
                                PLog.location("Navigation", "image saved in file ","PictureReporting",UtilDeclarations.getDateTime());
                                String compressImage = compressImage(imgFile.getAbsolutePath());
                                PLog.location("Navigation", "image compressed "+compressImage,"PictureReporting",UtilDeclarations.getDateTime());
                                if (compressImage != null) {
                                    try {
                                        if (imgFile.exists()) {
                                            loadDiskThumbnail(context, img_view, imgFile);
                                        }
                                    } catch (Exception e) {
                                        PLog.ecam("PictureReporting Default Camera after pic captured",e);
                                        PLog.e(TAG,e);
                                    }
                                }

                            }
                        }
                    }else {
                        // With no imagePath, a data Uri from the camera is the only source; its
                        // path is compressed and shown, and without one the preview is reset to
                        // the add-picture image. A null data intent throws here and is caught
                        // below.
                        if (data.getData() != null){
                            PLog.eCam("PictureReporting DefaultCamera imagepath returned through data", "DefaultCamera Imagepath");
                            File imgFile = new File(data.getData().getPath());
                            if (imgFile.exists()) {
                                String compressImage = compressImage(imgFile.getAbsolutePath());
                                if (compressImage != null) {
                                    try {
                                        if (imgFile.exists()) {
                                            loadDiskThumbnail(context, img_view, imgFile);
                                        }
                                    } catch (Exception e) {
                                        PLog.ecam("PictureReporting Default Camera after pic captured",e);

                                    }
                                }

                            }
                        }else {
                            img_view.setImageResource(R.drawable.img_add_patch);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    PLog.ecam("PictureReporting after pic captured",e);

                }
            }else if (requestCode == FetchLocation.REQUEST_CHECK_SETTINGS) {
                if (resultCode == RESULT_OK) {
                    // Location settings were enabled, so the fetch is retried; a cancel shows the
                    // GPS-not-on dialog instead.
                    fetchLocation();
                } else if (resultCode == RESULT_CANCELED) {
                    mLocationUtils.showDialog(this,"GPSNotTurnedOn");
                }

            }
        }
    }

    public static void loadDiskThumbnail(Context context, ImageView imageView, File file) {
        // Shows a 98 by 98 thumbnail, with the placeholder while loading. Skipping the memory
        // cache makes Picasso read the file again, so a picture rewritten at the same path is not
        // served from an older cached copy.
        Picasso.with(context).load(file).resize(98, 98).skipMemoryCache().placeholder(R.drawable.picturereporting)
                .into(imageView);
    }

    /*
    Creating image with sized bitmap
    */
    public String compressImage(String imageUri) {
        // Every caller passes a file path; getRealPathFromURI turns it into the path that is
        // decoded and finally overwritten.
        String filePath = getRealPathFromURI(imageUri);
        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions into options and allocates no bitmap, so bmp
        // is null here.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float imgRatio = (float)actualWidth / (float)actualHeight;
        float maxHeight = 616.0F;
        float maxWidth = 412.0F;
        // Fits the image inside 412 by 616 while keeping its aspect ratio; 0.66883117 is 412/616,
        // so narrower images are limited by height and wider ones by width. For example, 3000x4000
        // has ratio 0.75, so the width becomes 412 and the height int(4000 * 412/3000) = 549,
        // while 1000x2000 has ratio 0.5 and becomes 308x616. Images already inside the box keep
        // their size.
        if ((float)actualHeight > maxHeight || (float)actualWidth > maxWidth) {
            if (imgRatio < 0.66883117F) {
                imgRatio = maxHeight / (float)actualHeight;
                actualWidth = (int)(imgRatio * (float)actualWidth);
                actualHeight = (int)maxHeight;
            } else if (imgRatio > 0.66883117F) {
                imgRatio = maxWidth / (float)actualWidth;
                actualHeight = (int)(imgRatio * (float)actualHeight);
                actualWidth = (int)maxWidth;
            } else {
                actualHeight = (int)maxHeight;
                actualWidth = (int)maxWidth;
            }
        }
        // The sample size is computed from the original dimensions still held in options, so the
        // full-size image is never decoded; for the 3000x4000 example it is 7.
        options.inSampleSize = this.calculateInSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];
        PLog.eCam("PictureReporting Converting actual image size to bitmap size using BitmapFactory.Options ", "Converting original to sizedBitmap");
        try {
            // The second decode produces the sampled bitmap and overwrites options.outWidth and
            // outHeight with its size. Its PNG bytes become bitmapdata, taken before any scaling
            // or rotation.
            bmp = BitmapFactory.decodeFile(filePath, options);
            try{
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                bitmapdata = baos.toByteArray();
            } catch (Exception ex) {
                PLog.ecam("PictureReporting Image compression",ex);
                ex.printStackTrace();
            }
        } catch (OutOfMemoryError e) {
            PLog.ecam("PictureReporting Image compression",e);
        }
        try {
            // A blank target bitmap of the fitted size; the sampled image is drawn into it below.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            PLog.ecam("PictureReporting Image compression doing scaledBitmap",e);
        }
        // The scale factors compare the fitted size with the sampled bitmap's size. Drawing the
        // bitmap centred on the canvas midpoint and scaling about that same point stretches it to
        // fill the target exactly.
        float ratioX = (float)actualWidth / (float)options.outWidth;
        float ratioY = (float)actualHeight / (float)options.outHeight;
        float middleX = (float)actualWidth / 2.0F;
        float middleY = (float)actualHeight / 2.0F;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - (float)(bmp.getWidth() / 2), middleY - (float)(bmp.getHeight() / 2), new Paint(2));

        try {
            // EXIF orientations 6, 3 and 8 are turned by 90, 180 and 270 degrees so the saved
            // pixels are upright, and any other value leaves the identity matrix. A 90 or 270
            // degree turn swaps width and height, so 412x549 becomes 549x412.
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt("Orientation", 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90.0F);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180.0F);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270.0F);
                Log.d("EXIF", "Exif: " + orientation);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            PLog.ecam("PictureReporting Image compression doing scaledBitmap",e);
        }
        try {
            // The result overwrites the source file as JPEG at quality 80, so the picture path
            // saved later points at the resized, rotated image; the computed size is only printed.
            FileOutputStream out = new FileOutputStream(filePath);
            try {
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
            int bitmapSize = this.sizeOf(scaledBitmap);
            System.out.println("size is:::" + bitmapSize);
        } catch (IOException e) {
            PLog.ecam("PictureReporting Image compression doing outputfile",e);
        }
        // Returns the resolved path, not the compressed bytes; callers only test it for null.
        return filePath;
    }

    /**
     * Byte count of a bitmap, for example 412 * 549 * 4 = 904,752 for a 412x549 ARGB_8888 bitmap;
     * it is used only for the printed size.
     */
    protected int sizeOf(Bitmap data) {
        int size;
        if (Build.VERSION.SDK_INT >= 12) {
            size = data.getByteCount();
        } else {
            size = data.getRowBytes() * data.getHeight();
        }
        return size;
    }

    /**
     * When the image exceeds the request, starts from the smaller of the rounded height and width
     * ratios, then raises the value while the sampled pixel count is above twice the requested
     * area. For 3000x4000 against 412x549 both ratios round to 7; 12,000,000 / 49 = 244,898 is
     * below 452,376, so 7 is returned. An image within the request returns 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float)height / (float)reqHeight);
            int widthRatio = Math.round((float)width / (float)reqWidth);
            if (heightRatio >= widthRatio) {
                inSampleSize = widthRatio;
            } else {
                inSampleSize = heightRatio;
            }
        }

        float totalPixels = (float)(width * height);
        float maxPixels = (float)(reqWidth * reqHeight * 2);

        // grow the sample size until the decoded image fits twice the requested pixel count
        for (; totalPixels / (float)(inSampleSize * inSampleSize) > maxPixels; ++inSampleSize) {
            ;
        }
        return inSampleSize;
    }

    /**
     * When the resolver returns no cursor, as for a plain path with no content scheme, the Uri's
     * path part is used. With a cursor, the "_data" column of its first row gives the file path.
     */
    private String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        Cursor cursor = context.getContentResolver().query(contentUri, (String[]) null, (String) null, (String[]) null, (String) null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex("_data");
            return cursor.getString(idx);
        }
    }


    public void alertdialogbox(String strMsg) {
        // A modal message dialog: back and outside touches do not dismiss it, and its OK button
        // only closes it. On tablets the dialog text is enlarged.
        builder1 = new AlertDialog.Builder(this);
        try {
            builder1.setMessage(strMsg).setCancelable(false).
                    setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog getAlertDialog = builder1.show();
            if (UtilDeclarations.isTablet(this)) {
                UtilDeclarations.makeTabletDialogTextlarge(getAlertDialog);
            }
        } catch (Exception e) {
            PLog.e(TAG,e);
        }

    }

    public void showLoader(String strMsg) {
        // Hides any current loader first, so progressdialog holds at most one dialog. Both steps
        // are posted to the UI thread in order, so the hide runs before the show.
        hideLoader();
        runOnUiThread(new RunShowLoader(strMsg));
    }

    public void hideLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clearing the field after dismissal lets the next hide or show start from no
                    // dialog.
                    if (progressdialog != null) {
                        if (progressdialog.isShowing()) {
                            progressdialog.dismiss();
                        }
                    }
                    progressdialog = null;
                } catch (Exception e) {
                    PLog.e(TAG,e);
                }
            }
        });
    }

    /**
     * Creates the progress dialog on the UI thread with the given message. If creation fails, the
     * field is left null so hideLoader has nothing to dismiss.
     */
    class RunShowLoader implements Runnable {

        private String strMsg;

        public RunShowLoader(String msg) {
            strMsg = msg;
        }

        public void run() {
            try {
                progressdialog = ProgressDialog.show(PictureReporting.this, "", strMsg);
            } catch (Exception e) {
                progressdialog = null;
                PLog.e(TAG,e);
            }
        }
    }

    private void fetchLocation() {
        // Without location permission the fetch waits: the answer arrives in
        // onRequestPermissionsResult, which calls this method again on a grant.
        if (!mLocationUtils.checkPermissions(this)) {
            mLocationUtils.requestPermissions(this);
        }else {
            try {
                new FetchLocation(PictureReporting.this, true, new OnLocationFoundListener() {
                    @Override
                    public void onLocationFound(Location location) {

                    }

                    @Override
                    public void onTimerTimeOut() {

                    }

                    @Override
                    public void onLocationFound(LocationInfo locationInfo) {
                        // Only the LocationInfo callback stores coordinates, converting the
                        // numbers to text; the Location and timeout callbacks leave strLat and
                        // strLong unchanged.
                        strLat = locationInfo.getLatitude()+"";
                        strLong = locationInfo.getLongitude()+"";
                    }
                }, TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        // Only the location permission request is handled here: a grant retries the fetch, a
        // denial shows the permission-denied dialog, and an empty result changes nothing.
        if (requestCode == LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // request granted
                fetchLocation();
            } else {
                // permission denied
                mLocationUtils.showDialog(this,"PermissionDenied");
            }

        }
    }

}
