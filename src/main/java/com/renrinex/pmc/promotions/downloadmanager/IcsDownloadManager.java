/*
 * Enqueues file downloads with Android's system DownloadManager through one lazily created shared
 * instance, then cancels them or reports their size by download id. initclassicDownlaod stores the
 * system service in mDownloadManager and returns the id of the queued request. cancelRequest,
 * getTotalNumberOfBytes and getDownloadedNumberOfBytes all use that stored service, so
 * initclassicDownlaod must run first. The two size methods filter a query by id and turn bytes
 * into whole megabytes.
 */
package com.renrinex.pmc.promotions.downloadmanager;

import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This class manages the operations on video downloads
 **/
public class IcsDownloadManager {
    /**
     * Same value as DownloadManager.Request.VISIBILITY_VISIBLE, so passing it as
     * notifyShowVisibility shows the notification while the download runs.
     */
    public static final int VISIBILITY_VISIBLE = 0;

    private DownloadManager mDownloadManager;
    private DownloadManager.Request mRequest;
    private static IcsDownloadManager mIcsDownloadManager;
    private Query mDownloadFileSizeQuery;
    private long mDownloadID;

    private IcsDownloadManager() {

    }

    /**
     * To get the IcsDownloadManager object
     *
     * @return IcsDownloadManager object
     */
    public static IcsDownloadManager getInstance() {
        // Created on the first call and reused afterwards, so every caller shares the same
        // service, request and id fields.
        if (mIcsDownloadManager == null)
            mIcsDownloadManager = new IcsDownloadManager();
        return mIcsDownloadManager;
    }

    public Long initclassicDownlaod(Context context, String url,
                                    int notifyShowVisibility, String visibilityTittle, String descriptionText, String destinationFilePath) {

        File outputFile = context.getApplicationContext()
                .getExternalFilesDir(null);
        outputFile = new File(new SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.US).format(new Date()) +
                ".mp4");
        mDownloadManager = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        // The file is saved under the app's external files directory with the given path as
        // subpath, and Wi-Fi or mobile data may carry it.
        mRequest = new DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(notifyShowVisibility)
                .setDestinationInExternalFilesDir(
                        context,
                        null,
                        new File(destinationFilePath).getAbsolutePath()
                ).setTitle(visibilityTittle)
                .setDescription(descriptionText)
                .setAllowedNetworkTypes(
                        DownloadManager.Request.NETWORK_WIFI
                                | DownloadManager.Request.NETWORK_MOBILE);
        // The returned id is the key that cancelRequest and both size queries take.
        mDownloadID = mDownloadManager.enqueue(mRequest);
        return mDownloadID;
    }

    /**
     * Cancels an ongoing download request and her associated partial
     * downloads.
     *
     * @return number of request where cancelled
     */

    public int cancelRequest(long... id) {
        return mDownloadManager.remove(id);
    }

    /**
     * Get the total size of the video in MB.
     */
    public String getTotalNumberOfBytes(Long cursor) {
        mDownloadFileSizeQuery = new Query();
        mDownloadFileSizeQuery
                .setFilterById(cursor);
        Cursor c = mDownloadManager.query(mDownloadFileSizeQuery);
        long totalBytes = 0;
        while (c.moveToNext()) {
            totalBytes = c
                    .getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // Integer division truncates to decimal megabytes: 2,500,000 bytes gives 2, and
            // anything under 1,000,000 gives 0.
            totalBytes = totalBytes / 1000000;
        }
        c.close();

        // If no row matches the id, the loop never runs and the result is "0 MB".
        return String.valueOf(totalBytes) + " MB";
    }

    /**
     * To get the downloaded video size.
     * 
     * @return downloaded size in MB
     **/
    public String getDownloadedNumberOfBytes(Long cursor) {
        mDownloadFileSizeQuery = new Query();
        mDownloadFileSizeQuery
                .setFilterById(cursor);
        Cursor c = mDownloadManager.query(mDownloadFileSizeQuery);
        long totalBytes = 0;
        while (c.moveToNext()) {
            totalBytes = c
                    .getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            totalBytes = totalBytes / 1000000;
        }
        c.close();

        // Same zero default as the total size, but with no space before MB.
        return String.valueOf(totalBytes) + "MB";
    }
}
