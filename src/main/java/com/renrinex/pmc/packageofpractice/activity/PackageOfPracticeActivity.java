/*
 * Lists crop categories from the local database and lets the user download and open each crop's
 * HTML package. On creation it checks the library package row: if no local path is recorded, the
 * recorded version is newer than the device version, or the extracted css folder is missing, it
 * downloads and unzips the library zip and then rebuilds the list. Tapping a crop either opens its
 * extracted pages in WebviewActivity or, after a free-space check and an optional confirmation,
 * starts a DownloadManager download. A DownloadProgressCounter thread polls that download every
 * 300 ms. The isDownloadInprogress flag and the progress dialog field are shared between these
 * paths.
 */
package com.renrinex.pmc.packageofpractice.activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.packageofpractice.adapter.CropCategoryAdapter;
import com.renrinex.pmc.packageofpractice.adapter.IndividualCropAdapter;
import com.renrinex.pmc.packageofpractice.models.CropCategoryModal;
import com.renrinex.pmc.packageofpractice.models.IndividualCropItemModal;
import com.renrinex.pmc.packageofpractice.models.LibraryDetails;
import com.renrinex.pmc.packageofpractice.utility.FileDownloadService;
import com.renrinex.pmc.packageofpractice.utility.FileUtils;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.downloadmanager.IcsDownloadManager;
import com.renrinex.pmc.promotions.utils.DeviceMemory;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class PackageOfPracticeActivity extends AppCompatActivity {

    /**
     * Replaced each time initData runs, so the listeners and the poller thread always update
     * whichever adapter is current when they fire.
     */
    CropCategoryAdapter adapter;
    ArrayList<CropCategoryModal> cropCategoryModalArrayList;
    RecyclerView cropCategoryList;
    LibraryDetails libraryDetails;
    private ProgressDialog progress;
    private GetDataFromDB getDataFromDB;
    private Context context;
    /**
     * Holds the database row loaded on the most recent crop tap. Each tap overwrites it.
     */
    IndividualCropItemModal individualCropItem;
    private static final String TAG = PackageOfPracticeActivity.class.getName();

    /**
     * Set on the UI thread by downloadLatestHtmlFiles and cleared by the poller thread. It only
     * blocks taps that arrive with isAlert set.
     */
    private boolean isDownloadInprogress;

    /**
     * 1024 * 200 = 204800. Both free-space checks read this as kilobytes, which is 200 MB.
     */
    long NUM_BYTES_NEEDED_FOR_MY_APP = 1024 * 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_of_practice);
        // The action bar title carries the application version in brackets after the screen name.
        CustomActionBar.initActionBar(PackageOfPracticeActivity.this, "Package of Practice" + " (" + UtilDeclarations.getApplicationVersion(this) + ")", true);
        cropCategoryModalArrayList = new ArrayList<>();
        getDataFromDB = GetDataFromDB.getInstance();
        context = this;
        // If no library row is returned, the library download check is skipped and only the crop
        // list is built.
        libraryDetails = getDataFromDB.getLibraryDetails(Queries.getInstance().getLibraryDetails());

        if (libraryDetails != null) {
            // A download is needed when no local path is stored or when the stored version is
            // newer than the version on the device. For example, versionNo 3 with deviceVersionNo
            // 2 triggers a new download.
            if (libraryDetails.getLocalHTMLZIPURL() == null || libraryDetails.getLocalHTMLZIPURL().isEmpty()
                    || libraryDetails.getVersionNo() > libraryDetails.getDeviceVersionNo()) {
                downloadLatestLibraryFilesFromServer(libraryDetails.getHTMLZIPURL(),
                        libraryDetails.getPOPID(), libraryDetails.getVersionNo());
            } else {
                // The row says the files are current, but the extracted css folder under
                // ExtractLoc must also exist on disk. If it is missing, the library is fetched
                // again.
                try {
                    String extractLoc = FileUtils.getDataDir(this, "ExtractLoc").getAbsolutePath()
                            + "/css";
                    File fileExtractDir = new File(extractLoc);
                    if (!fileExtractDir.exists()) {
                        downloadLatestLibraryFilesFromServer(libraryDetails.getHTMLZIPURL(),
                                libraryDetails.getPOPID(), libraryDetails.getVersionNo());
                    }
                } catch (Exception e) {
                    // Failures while resolving the folder are only printed, and the screen still
                    // builds the list below.
                    e.printStackTrace();
                }
            }
        }

        // Runs immediately, even while a library download is pending. That download's completion
        // listener calls initData again.
        initData();

    }

    private void initData() {
        // The whole category list is reloaded from the database on every call, replacing the list
        // created in onCreate.
        cropCategoryModalArrayList = getDataFromDB.getCropCategoryDetails(Queries.getInstance().getPOPCropCategoryDetails());
        adapter = new CropCategoryAdapter(cropCategoryModalArrayList, this,
                new IndividualCropAdapter.CropEventListener() {
                    @Override
                    public void individualCropClick(IndividualCropItemModal crop, int pos, ProgressBar progressBar, boolean isAlert) {
                        // Only taps with isAlert set are refused while a download runs. Taps
                        // without it go on to the version check.
                        if (isDownloadInprogress && isAlert) {
                            Toast.makeText(PackageOfPracticeActivity.this, "Try later  download is inprogress.", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Reads a fresh row by PopID, so the decision below uses the stored local
                        // path and version rather than the adapter's possibly stale item.
                        individualCropItem = getDataFromDB.getIndividualCropDetails(Queries.getInstance().getIndividualCropDetails(crop.getPopID()));
                        // Same rule as for the library: an empty local path or a newer recorded
                        // version means the crop must be downloaded before it can open.
                        if (individualCropItem.getLocalHTMLZIPURL() == null || individualCropItem.getLocalHTMLZIPURL().isEmpty()
                                || individualCropItem.getVersionNo() > individualCropItem.getDeviceVersionNo()) {
                            if (UtilDeclarations.isOnline(PackageOfPracticeActivity.this)) {
                                // With isAlert the user confirms first. Otherwise the download
                                // starts at once and the row's progress bar is shown.
                                if (isAlert) {
                                    showAlertDownloadDialog("Are you sure you want to download this file?", crop, pos, progressBar);
                                } else {
                                    downloadLatestHtmlFiles(crop, pos, progressBar, pos);
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.no_internet_msg, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Opens using the local path held by the tapped adapter item, not by
                            // the row just read from the database.
                            openCropHtmlPage(crop.getLocalHTMLZIPURL(), crop);
                        }

                    }
                });
        cropCategoryList = (RecyclerView) this.findViewById(R.id.crop_category_list);
        cropCategoryList.setHasFixedSize(true);
        cropCategoryList.setLayoutManager(new LinearLayoutManager(this));
        // The guard matters because initData can run twice on the same RecyclerView. Without it, a
        // second divider decoration would be added.
        if (cropCategoryList.getItemDecorationCount() == 0) {
            cropCategoryList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        cropCategoryList.setAdapter(adapter);
    }

    private void showAlertDownloadDialog(String msg, final IndividualCropItemModal individualCropItemModal, final int position, final ProgressBar progressBar) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(PackageOfPracticeActivity.this);
        // Both buttons are set on the same builder. With setCancelable(false), only these buttons
        // can close the dialog.
        builder.setMessage(msg).setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // The same position is passed twice: once as the adapter index to refresh
                        // and once as the index the poller uses.
                        downloadLatestHtmlFiles(individualCropItemModal, position, progressBar, position);
                        progressBar.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }
                });
        builder.setMessage(msg).setCancelable(false)
                .setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelDialogButtonText()), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    private void showAlertDialog(String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(PackageOfPracticeActivity.this);
        builder.setMessage(msg).setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Returns true only when at least NUM_BYTES_NEEDED_FOR_MY_APP, which is in KB, taken times 1024
     * as bytes can be allocated and allocateBytes succeeds. Otherwise it shows the free-space dialog and returns false. It uses
     * API 26 StorageManager calls and is reached only behind the version check in
     * downloadLatestHtmlFiles.
     */
    private boolean getAvailableFreeSpace() {
        StorageManager storageManager = getApplicationContext()
                .getSystemService(StorageManager.class);
        UUID appSpecificInternalDirUuid = null;
        try {
            appSpecificInternalDirUuid = storageManager.getUuidForPath(getFilesDir());

        } catch (IOException e) {
            e.printStackTrace();
        }

        // If getAllocatableBytes throws, availableBytes stays 0. The size check then fails and the
        // free-space dialog is shown.
        long availableBytes = 0;
        try {
            availableBytes = storageManager.getAllocatableBytes(appSpecificInternalDirUuid);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Needs 204800 * 1024 = 209,715,200 bytes. With 150,000,000 allocatable bytes the else
        // branch runs.
        if (availableBytes >= NUM_BYTES_NEEDED_FOR_MY_APP * 1024) {
            try {
                storageManager.allocateBytes(appSpecificInternalDirUuid, NUM_BYTES_NEEDED_FOR_MY_APP * 1024);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Intent storageIntent = new Intent();
            storageIntent.setAction(StorageManager.ACTION_MANAGE_STORAGE);
            // The message text comes from the database label when it is non-empty. Otherwise a
            // built-in message is used.
            final String alertMsg = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_free_space_alert());
            showAlertDialog(alertMsg != null && alertMsg.length() > 0 ? alertMsg : "Available size is " + availableBytes + "MB.\n minimum 500 MB is required to download data, please delete some files and try again.");
            return false;
        }
    }

    private void downloadLatestHtmlFiles(final IndividualCropItemModal individualCropModal,
                                         final int adapterItemPosition, ProgressBar progressBar, final int pos) {
        // StorageManager allocation APIs exist only from API 26. Older devices compare the free
        // megabytes from DeviceMemory instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getAvailableFreeSpace()) {
                return;
            }

        } else {
            long internalFreeSpaceInMB = DeviceMemory.getInternalFreeSpaceInMB();
            // The megabytes are scaled to kilobytes before comparing. For example, 150 MB gives
            // 153600, which is less than 204800, so the alert shows and nothing is downloaded.
            if (internalFreeSpaceInMB * 1024 < NUM_BYTES_NEEDED_FOR_MY_APP) {
                showAlertDialog("Available size is " + internalFreeSpaceInMB + "MB.\n minimum 200 MB is required to download data, please delete some files and try again.");
                return;
            }
        }
        // The flag is set before the download is looked up or started. In the code shown, only the
        // poller clears it.
        isDownloadInprogress = true;
        // A DownloadID stored for this PopID in DownLoadFileDetails means a download was already
        // queued. A missing, empty or unparsable value leaves 0, which means none.
        long downloadid = 0;
        try {
            String downloadID = getDataFromDB.getSingleValue("select DownloadID from DownLoadFileDetails where ContentID ="
                    + individualCropModal.getPopID());
            if (downloadID != null && !downloadID.isEmpty()) {
                downloadid = Long.valueOf(downloadID);

            }
        } catch (Exception e) {
            e.printStackTrace();
            downloadid = 0;
        }
        String downloadUrl = individualCropModal.getHtmlZipURL();
        // Crop downloads use the same data directory and file name as the library download. The
        // recorded local path is the ExtractLoc root, not a per-crop folder.
        String destinationPath = FileUtils.getDataDir(this).getAbsolutePath();
        String fileName = "sample_download";
        String filePath = new File(destinationPath, fileName).getAbsolutePath();
        String extractLoc = FileUtils.getDataDir(this, "ExtractLoc").getAbsolutePath();
        // A download is already recorded, so a new poller is attached to it instead of queuing a
        // second download for the same crop.
        if (downloadid > 0) {
            DownloadProgressCounter downloadProgressCounter = new DownloadProgressCounter(downloadid, individualCropModal
                    , extractLoc, progressBar, pos);
            downloadProgressCounter.start();
            Toast.makeText(this, "Download Inprogress", Toast.LENGTH_LONG).show();
        } else {
            FileDownloadService.OnDownloadStatusListener onDownloadStatusListener = new FileDownloadService.OnDownloadStatusListener() {
                @Override
                public void onDownloadStarted() {
                    progress.setProgress(0);
                    progress.show();
                }

                @Override
                public void onDownloadProgress(int percentage) {
                }

                @Override
                public void onDownloadCompleted() {
                    if (progress.isShowing())
                        progress.dismiss();

                    try {
                        // update queries for local file
                        getDataFromDB.executeRawQueryInDB(Queries.getInstance()
                                .updateCropDetails(extractLoc, individualCropModal.getVersionNo(), individualCropModal.getPopID()));
                        CategoryDAO category = new CategoryDAO(PackageOfPracticeActivity.this);
                        category.insertContentLog(individualCropModal.getPopID(), 0, Integer.valueOf(category.getPdaId()), category.getUserId(),
                                com.renrinex.pmc.promotions.utils.UtilDeclarations.getDateTimeForLogs(), true, false, 3, "DOWNLOADED", 1, individualCropModal.getPopID(), "POPID");
                        individualCropModal.setLocalHTMLZIPURL(extractLoc);
                        individualCropModal.setDeviceVersionNo(individualCropModal.getVersionNo());
                        adapter.updateAdapter(individualCropModal, adapterItemPosition);
                        openCropHtmlPage(extractLoc, individualCropModal);
                    } catch (Exception e) {
                        PLog.e(TAG, e,0);
                    }
                }

                @Override
                public void onDownloadFailed() {
                    if (progress.isShowing())
                        progress.dismiss();
                }
            };
            // The DownloadManager id returned here is stored against the PopID on the next lines.
            // That lets a later tap find it and reattach instead of starting over.
            downloadid = IcsDownloadManager.getInstance().initclassicDownlaod(PackageOfPracticeActivity.this,
                    downloadUrl, 0, individualCropModal.getCropName(), "download progress",
                    fileName);
            Toast.makeText(PackageOfPracticeActivity.this, "Download started.", Toast.LENGTH_LONG).show();
            CategoryDAO category = new CategoryDAO(PackageOfPracticeActivity.this);
            category.InsertDownloadDetails(String.valueOf(downloadid), fileName, individualCropModal.getPopID(), 2);

            /* Create new Thread which will on every 300 ms check the download status.*/
            DownloadProgressCounter downloadProgressCounter = new DownloadProgressCounter(downloadid, individualCropModal
                    , extractLoc, progressBar, pos);
            // Polling runs off the UI thread. All view changes from it are posted back with
            // runOnUiThread.
            downloadProgressCounter.start();
        }
    }

    /**
     * Inner thread that tracks one DownloadManager id. It reads the outer activity's flag, adapter
     * and database helper, and ends on success or failure.
     */
    class DownloadProgressCounter extends Thread {

        /* Holds the downloading objects Id. */
        private final long downloadId;
        /**
         * The crop model is updated in place on success, so the adapter item and this object must
         * be the same instance for the list to reflect the change.
         */
        private IndividualCropItemModal individualCropModal;
        private String unzipPath;
        private int pos;

        /* An object that manages Download Manager request from  client side. */
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);

        /* Filtered to return only the tracked download's information. */
        private final DownloadManager.Query query;

        /**
         * A new cursor is opened on each poll and closed at the end of that pass.
         */
        private Cursor cursor;

        /**
         * Holds the total bytes to be downloaded. This is only filled if it was not filled previously and only filled if there are downloading objects exist.
         **/
        private int totalBytes;

        private int lastBytesDownloadedSoFar;

        /**
         * May be null. Progress updates are then skipped but the status is still tracked.
         */
        private ProgressBar view;

        /**
         * @param downloadId          Id of the downloading object which will be tracked.
         */
        public DownloadProgressCounter(final long downloadId, IndividualCropItemModal individualCropModal,
                                       String extractLoc, ProgressBar progressBar, int pos) {
            this.downloadId = downloadId;
            query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            view = progressBar;
            this.individualCropModal = individualCropModal;
            this.unzipPath = extractLoc;
            this.pos = pos;
        }

        @Override
        public void run() {
            boolean isDownloadFinished = false;
            // The loop ends on STATUS_SUCCESSFUL, STATUS_FAILED, a removed download or on any
            // exception, including an interrupt during sleep.
            while (!isDownloadFinished) {
                try {
                    // Sleeping first means the first status read happens 300 ms after start.
                    sleep(300);
                    cursor = downloadManager.query(query);
                    // A download removed from DownloadManager has no row; it ends like a failed one.
                    boolean found = cursor.moveToFirst();
                    int status = found ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : DownloadManager.STATUS_FAILED;
                    if (status == DownloadManager.STATUS_FAILED) {
                        isDownloadFinished = true;
                        isDownloadInprogress = false;
                        forgetDownload();
                    }
                    if (found) {
                        // DownloadManager reports the total size as -1 until the size is known, so
                        // it is re-read until a positive value arrives.
                        if (totalBytes <= 0) {
                            totalBytes = cursor.getInt(
                                    cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            Log.d("DownloadLog", "totalBytes--->" + totalBytes + "---" + com.renrinex.pmc.promotions.utils.UtilDeclarations.getDateTime());
                        }
                        final int bytesDownloadedSoFar = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        Log.d("DownloadLog", "bytesDownloadedSoFar--->" + bytesDownloadedSoFar + "---" + com.renrinex.pmc.promotions.utils.UtilDeclarations.getDateTime());

                        // On success, the local path and version are written to the database from
                        // this thread. The model update, list refresh and page opening are posted
                        // to the UI thread.
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            isDownloadFinished = true;
                            isDownloadInprogress = false;
                            // update queries for local file
                            getDataFromDB.executeRawQueryInDB(Queries.getInstance()
                                    .updateCropDetails(unzipPath, individualCropModal.getVersionNo(), individualCropModal.getPopID()));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    individualCropModal.setLocalHTMLZIPURL(unzipPath);
                                    individualCropModal.setDeviceVersionNo(individualCropModal.getVersionNo());
                                    adapter.updateAdapter(individualCropModal, pos);
                                    openCropHtmlPage(unzipPath, individualCropModal);
                                }
                            });
                            Log.d("DownloadLog", "status--->" + false + "---" + com.renrinex.pmc.promotions.utils.UtilDeclarations.getDateTime());
                        }

                        /* This is our link to the UI thread.*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Multiplying as long avoids int overflow on large files. For
                                // example, 512000 of 2048000 bytes gives 51200000 / 2048000 = 25
                                // percent.
                                int dl_progress = (int) ((bytesDownloadedSoFar * 100L) / totalBytes);
                                Log.d("DownloadLog", "dl_progress--->" + dl_progress + "---" + com.renrinex.pmc.promotions.utils.UtilDeclarations.getDateTime());
                                if (view != null)
                                    view.setProgress(dl_progress);
                            }
                        });
                    }
                    // Closed on every pass that reaches here, including the final success or
                    // failure pass before the loop exits.
                    cursor.close();
                } catch (Exception ex) {
                    isDownloadFinished = true;
                    break;
                }
            }
        }

        /* Drops the failed or removed download's row, so the next tap starts a new download. */
        private void forgetDownload() {
            // The row is looked up by PopID in the same way as the DownloadID query in
            // downloadLatestHtmlFiles.
            new CategoryDAO(context).executeQuery(com.renrinex.pmc.promotions.common.Queries.getInstance()
                    .getDownLoadFileDetailsDeleteQry(String.valueOf(individualCropModal.getPopID())));
        }
    }

    private void openCropHtmlPage(String unzipPath, IndividualCropItemModal individualCropModal) {
        try {
            // The folder checked is ExtractLoc plus the lower-cased crop name. For example, a crop
            // named Rice needs ExtractLoc/rice.
            String extractLoc = FileUtils.getDataDir(this, "ExtractLoc").getAbsolutePath() + "/" + individualCropModal.getCropName().
                    toLowerCase();
            File fileExtractDir = new File(extractLoc);
            // If the folder is missing, the model and the database row are reset to an empty path
            // and version 0. The page is not opened, so the next tap downloads the crop again.
            if (!fileExtractDir.exists()) {
                individualCropModal.setLocalHTMLZIPURL("");
                individualCropModal.setDeviceVersionNo(0);
                adapter.updateAdapter(individualCropModal, 0);
                getDataFromDB.executeRawQueryInDB(Queries.getInstance()
                        .updateCropDetails2("", individualCropModal.getPopID()));
                return;
            }
        } catch (Exception e) {
            // If the existence check itself throws, the page still opens with the given path.
            e.printStackTrace();
        }
        // WebviewActivity receives the extracted root path, the start page name, the crop name and
        // the PopID as extras.
        Intent webInt = new Intent(PackageOfPracticeActivity.this, WebviewActivity.class);
        webInt.putExtra("localHTMLZIPURL", unzipPath);
        webInt.putExtra("htmlStartPage", individualCropModal.getHtmlStartPage());
        webInt.putExtra("cropName", individualCropModal.getCropName());
        webInt.putExtra("POPID", individualCropModal.getPopID());
        startActivity(webInt);
    }

    /**
     * Downloads the library zip through FileDownloadService, unzips it into ExtractLoc and records
     * the new path and version. The list is rebuilt whether or not that database update succeeds.
     */
    private void downloadLatestLibraryFilesFromServer(String downloadUrl, final int popid, final int version) {
        String destinationPath = FileUtils.getDataDir(this).getAbsolutePath();
        String fileName = "sample_download";
        final String filePath = new File(destinationPath, fileName).getAbsolutePath();
        final String extractLoc = FileUtils.getDataDir(this, "ExtractLoc").getAbsolutePath();
        // Stored in the shared progress field, which the crop download listener in
        // downloadLatestHtmlFiles also reads.
        progress = new ProgressDialog(this);
        progress.setMessage("Please wait...while we are fetching data from server..");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        // Indeterminate mode means the setProgress calls do not show a percentage. The dialog only
        // signals that work is running.
        progress.setIndeterminate(true);
        progress.setCanceledOnTouchOutside(false);
        FileDownloadService.OnDownloadStatusListener onDownloadStatusListener = new FileDownloadService.OnDownloadStatusListener() {
            @Override
            public void onDownloadStarted() {
                progress.setProgress(0);
                progress.show();
            }

            @Override
            public void onDownloadProgress(int percentage) {
            }

            @Override
            public void onDownloadCompleted() {
                if (progress.isShowing())
                    progress.dismiss();

                try {
                    // update queries for local file
                    getDataFromDB.executeRawQueryInDB(Queries.getInstance()
                            .updateLibraryDetails(extractLoc, version, popid));
                } catch (Exception e) {
                    PLog.e(TAG, e,0);
                } finally {
                    // Runs in finally so the categories reload even when the database update
                    // fails.
                    initData();
                }
            }

            @Override
            public void onDownloadFailed() {

                if (progress.isShowing())
                    progress.dismiss();
            }
        };

        FileDownloadService.DownloadRequest request = new FileDownloadService.DownloadRequest(downloadUrl, filePath);
        // The zip is kept after extraction and unpacked into the ExtractLoc root. The css check in
        // onCreate relies on that extracted folder.
        request.setRequiresUnzip(true);
        request.setDeleteZipAfterExtract(false);
        request.setUnzipAtFilePath(extractLoc);
        FileDownloadService.FileDownloader fileDownloader = FileDownloadService.FileDownloader
                .getInstance(request, onDownloadStatusListener);
        fileDownloader.download(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The action bar home item closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
