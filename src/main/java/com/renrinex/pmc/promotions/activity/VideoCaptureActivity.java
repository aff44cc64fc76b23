/*
 * Lets the user capture or pick a video, compresses it into the app's data folder, and saves or
 * updates a database record for it with an event type, subject, comments and file path. onCreate
 * runs Initialize, which reads intent extras, wires the buttons and picks a default event type. It
 * then runs getImageDetails, which loads any record for imageId and switches the save button to
 * update mode, and setData, which restores that record's event type. Camera or picker results
 * arrive in onActivityResult, which sets tempFile and starts VideoCompressor; the compressor sets
 * compressedFile and imagePath, which checkinsertdata later stores. The save button's tag is
 * shared state that chooses between insert and update, and tempFile is deleted on back or destroy.
 */
package com.renrinex.pmc.promotions.activity;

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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.R;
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

public class VideoCaptureActivity extends AppCompatActivity implements View.OnClickListener {
	private Intent receiverIntent = null;
	private EditText edtcomments, edtsubject;
	private AlertDialog.Builder builder1;
	private byte[] bitmapdata;
	/**
	 * Values stored as the save button's tag. Save (1) means a new record, and update (2) means
	 * getImageDetails found an existing one; the save handler and checkinsertdata both branch on
	 * the tag.
	 */
	private final int update = 2, save = 1;
	private int attributeId, activityId, assignmentId;
	private String farmerId;
	private Context context;
	private Button btncancel, btnsave, btnDelete, btnSlectFile, btnCaptureVedio;
	private TextView tvImage, tvEvent, tvSubject, tvComments, tvlatitude, tvlongitude, tvStatus, eventId;
	private ImageView img_view;
	private File imageFile;
	private String imagePath;
	private ConstantsPMC mAppConstants;
	/**
	 * imageId is 0 for a new video. A nonzero value comes from the intent and selects the record
	 * to edit or delete.
	 */
	private long imageId, referenceType;
	private ImageDetails imgDetails;
	private String referenceId;
	private EditText edtEventType;
	private static final String TAG = "VideoCaptureActivity";
	private static final int CAM_IMAGE = 10002;
	private int blobcountfromDB, blobcountaddone;
	private String bloburipath;
	/**
	 * Request codes that tell camera results from picker results in onActivityResult.
	 */
	static final int REQUEST_VIDEO_CAPTURE = 1;
	private static final int RESULT_CODE_COMPRESS_VIDEO = 3;
	/**
	 * Output file of VideoCompressor. It stays null until a video is picked or captured, and save
	 * mode refuses to save while it is null.
	 */
	File compressedFile;
	private ProgressDialog progressdialog;
	/**
	 * Source file handed to the compressor. For a picked video it is a copy made by
	 * FileUtils.saveTempFile; for a captured video it is the path resolved by getFilePath. Either
	 * way it is deleted by deleteTempFile.
	 */
	private File tempFile;
	private ProgressBar progressBar;
	private String filePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vedio_capture);
		String sVersionName = "Video";

		context = this;
		ConstantsPMC.getInstance().getLanguageConfigurations(context);
		CustomActionBar.initActionBar(VideoCaptureActivity.this, sVersionName + "("
				+ UtilDeclarations.getApplicationVersion(context) + ")");

		// Order matters: Initialize finds the views and reads imageId, getImageDetails needs both,
		// and setData reads the imgDetails that getImageDetails loads, overriding the default
		// event type Initialize chose.
		Initialize();
		getImageDetails();

		setData();
		btnSlectFile = (Button) findViewById(R.id.btnSlectAndCompress);
		btnSlectFile.setOnClickListener(this);
		btnCaptureVedio = (Button) findViewById(R.id.btnCaptureVideo);
		btnCaptureVedio.setOnClickListener(this);
		tvStatus = (TextView) findViewById(R.id.tvStatus);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// getSupportActionBar returns the toolbar only after setSupportActionBar has been called
		// on the line above.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
	}

	public void Initialize() {
		context = this;

		btnsave = (Button) findViewById(R.id.btnpicturesave);
		// Starts in save mode; getImageDetails switches the tag to update when a record exists.
		btnsave.setTag(save);

		tvImage = (TextView) findViewById(R.id.tv_img_preview);
		tvEvent = (TextView) findViewById(R.id.tv_edtEventType);
		tvSubject = (TextView) findViewById(R.id.tv_edtsubjects);
		tvComments = (TextView) findViewById(R.id.tv_edtprcomments);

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

		edtEventType
				.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
		btncancel.setText(GetDataFromDB.getInstance().getValue(
				LabelUtils.getInstance().getPmc_cancelDialogButtonText()));

		// A TextView created in code, not from the layout, that holds the selected event type id
		// as text. The default selection and setData fill it, ListPopupOne receives it, and
		// checkinsertdata parses it as an int.
		eventId = new TextView(this);
		eventId.setText("0");

		edtcomments.setImeOptions(EditorInfo.IME_ACTION_DONE);

		mAppConstants = ConstantsPMC.getInstance();
		receiverIntent = getIntent();

		// Missing int and long extras default to 0, so a plain launch means a new video. farmerId
		// and referenceId are null when absent.
		activityId = receiverIntent.getIntExtra("activityId", 0);
		assignmentId = receiverIntent.getIntExtra("assignmentId", 0);
		attributeId = receiverIntent.getIntExtra("attributeId", 0);
		farmerId = receiverIntent.getStringExtra("farmerId");
		referenceType = receiverIntent.getLongExtra("setReferenceType", 0);
		referenceId = receiverIntent.getStringExtra("setReferenceID");
		imageId = receiverIntent.getLongExtra("imageId", 0);

		edtEventType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup gets the tapped field and eventId, the same pair the default selection
				// below fills with a label and an id.
				Dialog listPopup = new ListPopupOne(VideoCaptureActivity.this,
						GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()),
						Queries.getInstance().gettingDropdownValuesBasedItemCode(referenceType), v, eventId);
				listPopup.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				listPopup.show();
				listPopup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			}
		});

		// Rows are used as [row][0] = id and [row][1] = label. For example, referenceType 1 with
		// imageId 0 takes row 1, and referenceType 3 takes row 4, so that list needs at least five
		// rows. An existing video takes row 0, which setData later replaces.
		String[][] lotData = GetDataFromDB.getInstance().getlotdata(
				Queries.getInstance().gettingDropdownValuesBasedItemCode(referenceType));

		// default event type for a new video depends on the reference type
		if ((referenceType == 1 || referenceType == 8) && imageId == 0) {

			eventId.setText("" + lotData[1][0]);
			edtEventType.setText(lotData[1][1]);
		} else if ((referenceType == 2 || referenceType == 8 || referenceType == 3) && imageId == 0) {

			eventId.setText("" + lotData[4][0]);
			edtEventType.setText(lotData[4][1]);
		} else {
			eventId.setText("" + lotData[0][0]);
			edtEventType.setText(lotData[0][1]);
		}

		img_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent cameraintent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
				List<ResolveInfo> captureActivities = getActivitiesForAction(VideoCaptureActivity.this,
						MediaStore.ACTION_VIDEO_CAPTURE);

				// The intent is pinned to the first matching camera app. When no app matches, the
				// tap does nothing.
				if (!captureActivities.isEmpty() && cameraintent.resolveActivity(getPackageManager()) != null) {
					cameraintent.setPackage(captureActivities.get(0).activityInfo.packageName);
					// Limits the recording to 30 seconds.
					cameraintent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
					cameraintent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.5);
					startActivityForResult(cameraintent, REQUEST_VIDEO_CAPTURE);
				}
			}
		});
		btnsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both modes require a selected event id before anything is written.
				if (eventId.getText().toString() != null && !eventId.getText().toString().equals("")) {

					// Update mode only applies when a record was loaded, so imgDetails is non-null
					// here. The four values are compared case-insensitively. Because imagePath
					// becomes the new compressed path after a new video is picked, a replaced
					// video always counts as a change.
					if ((Integer) btnsave.getTag() == update) {
						if (edtsubject.getText().toString().equalsIgnoreCase(imgDetails.getSubject())
								&& edtcomments.getText().toString()
										.equalsIgnoreCase(imgDetails.getComments())
								&& imagePath.equalsIgnoreCase(imgDetails.getPicturePath())
								&& eventId.getText().toString()
										.equalsIgnoreCase(String.valueOf(imgDetails.getEventTypeId()))) {
							Toast.makeText(
									getApplicationContext(),
									GetDataFromDB.getInstance().getValue(
											LabelUtils.getInstance().getPmc_noChangesToUpdate()),
									Toast.LENGTH_SHORT).show();
							return;
						}
						// In update mode the write runs on the UI thread. The activity then
						// returns result 101 with ImagePath and closes.
						checkinsertdata();
						Toast.makeText(
								getApplicationContext(),
								GetDataFromDB.getInstance().getValue(
										LabelUtils.getInstance().getPmc_updateSuccesToast()),
								Toast.LENGTH_LONG).show();
						Intent returnIntent = new Intent();
						returnIntent.putExtra("ImagePath", imagePath);
						setResult(101, returnIntent);
						onBackPressed();

					} else {
						// compressedFile is set in VideoCompressor.onPreExecute, so this check
						// only passes after a pick or capture has started compression.
						if (compressedFile == null) {
							alertdialogbox("Please select/capture video");
						} else {

							try {
								showLoader(GetDataFromDB
										.getInstance()
										.getValue(
												LabelUtils.getInstance().getPmc_pleaseWaitDialog()));
								// In save mode the insert runs on a worker thread. Afterwards the
								// UI thread hides the loader, warns if the compressed file is not
								// on disk (convertVideo creates it), and still returns result 101
								// and closes.
								Thread splashtread = new Thread(new Runnable() {
									@Override
									public void run() {
										checkinsertdata();
										runOnUiThread(new Runnable() {
											public void run() {
												hideLoader();
												if (!compressedFile.exists()) {
													Toast.makeText(
															getApplicationContext(),
															GetDataFromDB
																	.getInstance()
																	.getValue(
																			LabelUtils.getInstance()
																					.getPmc_plsCaptureImageProperly()),Toast.LENGTH_SHORT).show();

												}
												Intent returnIntent = new Intent();
												returnIntent.putExtra("ImagePath", imagePath);
												setResult(101, returnIntent);
												onBackPressed();

											}
										});
									}
								});
								splashtread.start();

							} catch (Exception ex) {
								PLog.e("VideoCaptureActivity", ex);
								ex.printStackTrace();
							}
						}

					}
				} else {
					Toast.makeText(VideoCaptureActivity.this, "Please select event type.", Toast.LENGTH_LONG).show();
				}
			}
		});

		btncancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clears the form and closes without writing anything.
				bitmapdata = null;
				img_view.setImageResource(R.drawable.picturereporting);
				edtcomments.setText("");
				edtsubject.setText("");
				onBackPressed();

			}
		});

		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only an existing record is deleted. A failed delete shows a toast, and the
				// activity closes in both cases.
				if (imageId != 0) {
					try {
						GetDataFromDB.getInstance().executeRawQuery(
								Queries.getInstance().deleteImage(imageId));
					} catch (Exception e) {
						Toast.makeText(
								context,
								GetDataFromDB
										.getInstance()
										.getValue(
												LabelUtils.getInstance()
														.getPmc_imageCantBeDelToast()),
								Toast.LENGTH_SHORT).show();
						PLog.e("VideoCaptureActivity", e);
						e.printStackTrace();
					}
				}
				onBackPressed();
			}
		});

	}

	/**
	 * Lists the activities that handle the action under MATCH_DEFAULT_ONLY; the capture tap uses
	 * the first entry's package.
	 */
	private List<ResolveInfo> getActivitiesForAction(Context context, String action) {
		final PackageManager packageManager = context.getPackageManager();

		final Intent intent = new Intent(action);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);
		return list;
	}

	private void getImageDetails() {
		imgDetails = null;

		// The query is built from imageId as a string. A null result keeps save mode and an empty
		// form.
		imgDetails = GetDataFromDB.getInstance().getImageDetail(
				Queries.getInstance().getImageDetailQueryBYImageId(
						String.valueOf(imageId)));

		if (imgDetails != null) {
			btnsave.setTag(update);
			btnsave.setText("Update");

			btnsave.setText(GetDataFromDB.getInstance().getValue(
					LabelUtils.getInstance().getPmc_updatePictureButton()));
			btnDelete.setVisibility(View.VISIBLE);

			edtsubject.setText(imgDetails.getSubject());
			edtcomments.setText(imgDetails.getComments());
			imagePath = imgDetails.getPicturePath();

			// The preview is decoded only when the stored path still exists on disk.
			File imageFile = new File(imgDetails.getPicturePath());
			if (imageFile.exists()) {
				Bitmap myBitmap = BitmapFactory.decodeFile(imageFile
						.getAbsolutePath());
				img_view.setImageBitmap(myBitmap);

			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Finishing here skips onBackPressed, so the temp file is removed only through
				// onDestroy.
				VideoCaptureActivity.this.finish();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

	private void setData() {

		// Runs only for an existing record. It maps the stored event id to its display label
		// through the lookup table; on error it logs and keeps the default from Initialize.
		if (imageId != 0 && imgDetails != null) {

			try {
				eventId.setText("" + imgDetails.getEventTypeId());
				edtEventType.setText(GetDataFromDB.getInstance().getPictureEventDisplayField("ItemKey",
						"ConfigurablelookupMaster", "ItemType", "ImageEventType", "ItemValue",
						String.valueOf(imgDetails.getEventTypeId())));
			} catch (Exception e) {
				PLog.e("VideoCaptureActivity", e);
			}
		}

	}

	/**
	 * Builds an ImageDetails from the intent values, the form fields, eventId and imagePath, then
	 * inserts it, or updates it when the button tag is update. Any exception, such as a
	 * non-numeric device id or event id in parseInt, is logged and swallowed, so callers cannot
	 * tell the write failed. It is called on the UI thread in update mode and on a worker thread
	 * in save mode.
	 */
	public void checkinsertdata() {
		try {

			ImageDetails inageDetails = new ImageDetails();
			inageDetails.setActivityId(activityId);
			inageDetails.setAssignmentId(assignmentId);
			inageDetails.setFarmerId(0);
			inageDetails.setImageId(imageId);
			inageDetails.setPdaID(Integer.parseInt(mAppConstants.getDeviceID()));
			inageDetails.setCompressed(false);
			// imagePath holds the stored path, or the compressed output once a video is picked or
			// captured.
			inageDetails.setPicturePath(imagePath);
			inageDetails.setCreatedBy(mAppConstants.getDeviceID());
			inageDetails.setComments(edtcomments.getText().toString());
			inageDetails.setCtreatedDate(UtilDeclarations.getDateTime());

			inageDetails.setSubject(edtsubject.getText().toString());
			inageDetails.setUpdatedBy(mAppConstants.getDeviceID());
			inageDetails.setUpdatedDate(UtilDeclarations.getDateTime());
			inageDetails.setAttributeId(attributeId);
			// Stored as the fixed string "101" whatever the referenceType extra is; that extra
			// only selects the dropdown list.
			inageDetails.setReferenceType("101");
			inageDetails.setReferenceId(referenceId);
			inageDetails.setEventTypeId(Integer.parseInt(eventId.getText().toString()));
			// Content type 2 is written for every record made here.
			inageDetails.setContentTypeId(2);

			if ((Integer) btnsave.getTag() == update) {

				InsertDataIntoDB.insertFarmerActivityDetailsImage(inageDetails, true);
			} else {
				InsertDataIntoDB.insertFarmerActivityDetailsImage(inageDetails, false);
			}

		} catch (Exception e) {
			PLog.e("VideoCaptureActivity", e);
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// Opens the system picker for any video type; the result returns with
		// RESULT_CODE_COMPRESS_VIDEO.
		if (v.getId() == R.id.btnSlectAndCompress) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("video/*");
			startActivityForResult(intent, RESULT_CODE_COMPRESS_VIDEO);
		}
	}

	private void deleteTempFile() {
		// The delete result is ignored.
		if (tempFile != null && tempFile.exists()) {
			tempFile.delete();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// onBackPressed finishes the activity, so onDestroy calls this again; by then the exists
		// check finds no file and nothing happens.
		deleteTempFile();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		deleteTempFile();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or empty results are ignored, so the previous tempFile and compressedFile stay
		// as they were.
		if (resultCode == Activity.RESULT_OK && data != null) {
			Uri uri = data.getData();
			if (requestCode == RESULT_CODE_COMPRESS_VIDEO) {

				if (uri != null) {
					// Reads the display name and size of the picked content. The size is only
					// logged, and "Unknown" is logged when the column is null.
					Cursor returnCursor = getContentResolver().query(uri, null, null, null, null, null);
					try {
						if (returnCursor != null && returnCursor.moveToFirst()) {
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

							// Copies the content into a temp file named after its display name,
							// because the compressor needs a filesystem path.
							tempFile = FileUtils.saveTempFile(displayName, this, uri);
							new VideoCompressor().execute();

						}
					} finally {
						if (returnCursor != null)
							returnCursor.close();
					}
				}
			} else if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == RESULT_OK) {
				Uri videoUri = data.getData();

				try {
					// Resolves the camera's content URI to a real path. If it cannot be resolved
					// (null), the method returns without compressing.
					filePath = getFilePath(VideoCaptureActivity.this, videoUri);

				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
				if (filePath == null) {
					return;
				}
				tempFile = new File(filePath);
				Log.e("before compression", tempFile.getAbsolutePath() + "");
				new VideoCompressor().execute();
			}
		}
	}

	/**
	 * The compression job. onPreExecute and onPostExecute run on the UI thread and doInBackground
	 * runs on a worker thread. It reads tempFile and sets compressedFile and imagePath, which the
	 * save handler and checkinsertdata use.
	 */
	class VideoCompressor extends AsyncTask<Void, Void, Boolean> {

		private final ProgressDialog dialog = new ProgressDialog(context);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.setMessage("Compressing video please wait");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			Log.d(TAG, "Start video compression");

			// Integer division gives whole megabytes: 15,728,640 bytes / 1024 / 1024 = 15, and
			// anything under 1 MB shows as 0.
			tvStatus.setText("Before Compreesion file size : "
					+ tempFile.length() / 1024 / 1024 + "MB\n");

			// Output goes to a hidden folder in the app data dir, with a name like
			// VIDEO_<yyyyMMdd_HHmmss>.mp4. imagePath is set before conversion starts, so save can
			// proceed while compression is still running.
			compressedFile = new File(com.renrinex.pmc.utils.FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath()
					+ File.separator + ".VideoCompressor/Compressed Videos/","VIDEO_" +
                    new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");
			imagePath = compressedFile.getAbsolutePath();

		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// convertVideo reports success as a boolean and runs off the UI thread.
			return MediaController.getInstance().convertVideo(tempFile.getPath(), compressedFile.getPath());

		}

		@Override
		protected void onPostExecute(Boolean compressed) {
			super.onPostExecute(compressed);
			// The dialog is dismissed only while it is showing and the activity is not finishing.
			if (dialog.isShowing() && !isFinishing()){dialog.dismiss();}

			// On a false result only the log line is skipped; compressedFile and imagePath keep
			// the new path.
			if (compressed) {
				Log.d(TAG, "Compression successfully!");
			}
		}
	}

	/**
	 * Turns a content, document or file URI into a filesystem path, or returns null.
	 * External-storage documents are built directly from their id. Downloads and media documents
	 * are rewritten into a content query, and other URIs are queried or read as they are.
	 */
	public static String getFilePath(Context context, Uri uri) throws URISyntaxException {
		String selection = null;
		String[] selectionArgs = null;

		// Build.VERSION_CODES.KITKAT ----> 19
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
			if (isExternalStorageDocument(uri)) {

				final String docId = DocumentsContract.getDocumentId(uri);
				// A document id such as "primary:DCIM/a.mp4" splits into "primary" and
				// "DCIM/a.mp4". Only the second part is appended to the external storage dir. The id
				// must contain a colon.
				final String[] split = docId.split(":");
				return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + split[1];

			} else if (isDownloadsDocument(uri)) {

				final String id = DocumentsContract.getDocumentId(uri);
				// The downloads document id must be numeric. The rewritten URI falls through to
				// the _data query below with no selection.
				uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

			} else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// For example, "video:42" gives type "video", and the row is then looked up in the
				// video table with _id = 42. An unknown type keeps the document URI but still
				// applies the _id selection.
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
				selectionArgs = new String[]{
						split[1]
				};

			}
		}

		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] projection = {
					"_data"
			};
			Cursor cursor = null;

			try {
				// Any query error, such as a missing _data column or a null cursor, is swallowed
				// and the method falls through to return null. An empty cursor also returns null.
				cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);

				int column_index = cursor.getColumnIndexOrThrow("_data");
				if (cursor.moveToFirst()) {
					return cursor.getString(column_index);
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		else if ("file".equalsIgnoreCase(uri.getScheme())) {
			// File URIs already carry the path.
			return uri.getPath();
		}


		return null;
	}

	/**
	 * The helpers below identify a document's provider by its URI authority.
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

	public void showLoader(String msssage) {
		// runOnUiThread runs at once on the UI thread and otherwise queues in order, so any
		// current dialog is dismissed before the new one appears and only one dialog is ever
		// tracked.
		hideLoader();
		this.runOnUiThread(new RunShowLoader(msssage));
	}

	public void hideLoader() {
		// The work is posted to the UI thread, so this may be called from the worker thread in the
		// save handler. It clears the field so a later call does nothing.
		this.runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (progressdialog != null && progressdialog.isShowing()) {
                        progressdialog.dismiss();
                    }
					progressdialog = null;
				} catch (Exception e) {
					PLog.e("VideoCaptureActivity", e);
				}
			}
		});

	}

	/**
	 * Shows the progress dialog on the UI thread and stores it in progressdialog so hideLoader can
	 * dismiss it. On failure the field stays null.
	 */
	class RunShowLoader implements Runnable {
		private String strMsg;

		public RunShowLoader(String strMsg) {
			this.strMsg = strMsg;
		}

		public void run() {
			try {
				progressdialog = ProgressDialog.show(VideoCaptureActivity.this, "", strMsg);
			} catch (Exception e) {
				progressdialog = null;
				PLog.e("VideoCaptureActivity", e);
			}
		}
	}

	/**
	 * Shows a non-cancellable message with a single OK button whose empty handler only closes the
	 * dialog. Text is enlarged on tablets, and errors are logged.
	 */
	public void alertdialogbox(String message) {
		builder1 = new AlertDialog.Builder(this);
		try {
			builder1.setMessage(message)
					.setCancelable(false)
					.setPositiveButton(
							GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()),
							new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog, final int id) {
								}
							});
			final AlertDialog alert11 = builder1.show();
			if (UtilDeclarations.isTablet(this)) {
				UtilDeclarations.makeTabletDialogTextlarge(alert11);
			}

		} catch (Exception e) {
			PLog.e("VideoCaptureActivity", e);
		}

	}
}
