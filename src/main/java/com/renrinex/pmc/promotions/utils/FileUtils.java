package com.renrinex.pmc.promotions.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.downloadmanager.DownloadRequest;
import com.renrinex.pmc.promotions.downloadmanager.DownloadStatusListenerV1;
import com.renrinex.pmc.promotions.downloadmanager.FileDownloadManager;
import com.renrinex.pmc.promotions.models.ContentMaster;
import com.renrinex.pmc.utils.PLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * File helpers of the promotions module.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";
    /** Thumbnail URLs being downloaded, so that rebinding a row does not queue the same one again. */
    private static final Set<String> pendingThumbnails = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Downloads the content's thumbnail into the Thumbnails folder beside the content folder and
     * records it as the content's LocalThumbnail (in ContentMaster and in the given item).
     */
    public static void downloadThumnail(Context context, final ContentMaster master, FileDownloadManager downloadManager) {
        final String url = master.getThumbNail();
        if (TextUtils.isEmpty(url) || !pendingThumbnails.add(url))
            return;
        File folder = new File(UtilDeclarations.getFilesDirectoryPath(context), "Thumbnails");
        final File destination = new File(folder, master.getContentId() + "_" + Uri.parse(url).getLastPathSegment());
        final CategoryDAO categoryDAO = new CategoryDAO(context);
        downloadManager.add(new DownloadRequest(Uri.parse(url))
                .setDestinationURI(Uri.fromFile(destination))
                .setStatusListener(new DownloadStatusListenerV1() {
                    @Override
                    public void onDownloadComplete(DownloadRequest downloadRequest) {
                        pendingThumbnails.remove(url);
                        ContentValues values = new ContentValues();
                        values.put("LocalThumbnail", destination.getAbsolutePath());
                        categoryDAO.updateContentMaster(master.getContentId(), values);
                        master.setLocalThumbnail(destination.getAbsolutePath());
                    }

                    @Override
                    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                        pendingThumbnails.remove(url);
                        destination.delete();
                        PLog.e(TAG, "thumbnail " + url + ": " + errorMessage);
                    }

                    @Override
                    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                    }
                }));
    }

    /**
     * Copies what the Uri points at (e.g. a picked video) into a file of that name in the app's
     * cache folder and returns it; null when it cannot be read.
     */
    public static File saveTempFile(String displayName, Context context, Uri uri) {
        File file = new File(context.getCacheDir(), new File(displayName).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null)
                throw new IOException("cannot open " + uri);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            return file;
        } catch (IOException e) {
            PLog.e(TAG, e);
            file.delete();
            return null;
        }
    }
}
