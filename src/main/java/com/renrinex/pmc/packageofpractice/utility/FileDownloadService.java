/*
 * A ResultReceiver bound to the main looper is built by FileDownloader, placed with the request
 * into Intent extras, and then the service is started. IntentService runs onHandleIntent on its
 * single worker thread, one Intent at a time, so queued downloads run one after another. The
 * worker reports back through integer result codes, with the percent carried in a Bundle, and the
 * receiver maps each code to a listener call.
 */
package com.renrinex.pmc.packageofpractice.utility;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.renrinex.pmc.utils.PLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a package-of-practice guide (a zip of HTML pages) to local storage on a worker
 * thread, one request after another, and unzips it when the request asks for it. The caller's
 * OnDownloadStatusListener hears of start, progress, completion and failure on the main thread.
 * Start a download with FileDownloader.getInstance(request, listener).download(context).
 */
public class FileDownloadService extends IntentService {

    /**
     * Names the worker thread through super(TAG) and tags the log entries.
     */
    private static final String TAG = "FileDownloadService";
    /**
     * Extra keys written by FileDownloader.download and read by onHandleIntent; both sides must
     * use the same strings.
     */
    private static final String EXTRA_REQUEST = "request";
    private static final String EXTRA_RECEIVER = "receiver";
    private static final String KEY_PERCENT = "percent";
    /**
     * Result codes; the receiver's default branch turns FAILED and any other unknown code into
     * onDownloadFailed.
     */
    private static final int STARTED = 1, PROGRESS = 2, COMPLETED = 3, FAILED = 4;

    public FileDownloadService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService may pass a null Intent when the service is restarted after its process was
        // killed; there is nothing to do then.
        if (intent == null)
            return;
        DownloadRequest request = (DownloadRequest) intent.getSerializableExtra(EXTRA_REQUEST);
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        // Sent before the try, so the listener hears of the start before any progress, completion
        // or failure.
        receiver.send(STARTED, null);
        try {
            File file = new File(request.filePath);
            // The whole file is written before unzipping begins.
            download(request.downloadUrl, file, receiver);
            if (request.requiresUnzip) {
                // With no unzip path set, the zip is extracted next to itself; for example,
                // /x/guides/a.zip extracts into /x/guides.
                unzip(file, new File(request.unzipAtFilePath != null ? request.unzipAtFilePath : file.getParent()));
                // Runs only after unzip returned without throwing, so a failed extraction leaves
                // the zip in place.
                if (request.deleteZipAfterExtract)
                    file.delete();
            }
            receiver.send(COMPLETED, null);
        } catch (IOException | RuntimeException e) {
            PLog.e(TAG, e);
            receiver.send(FAILED, null);
        }
    }

    private void download(String url, File file, ResultReceiver receiver) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A 30-second limit applies to connecting and to each read; a stalled server raises
        // SocketTimeoutException, an IOException, and the download is reported as FAILED.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        try {
            int status = connection.getResponseCode();
            // Integer division keeps only the class of the status: 200 through 299 pass, while 404
            // gives 4 and 301 gives 3, and both throw.
            if (status / 100 != 2)
                throw new IOException("HTTP " + status + " for " + url);
            // Creates missing parent folders; if that fails, the FileOutputStream below throws
            // instead.
            File parent = file.getParentFile();
            if (parent != null)
                parent.mkdirs();
            // getContentLength returns -1 when the server gives no length, which makes percent -1
            // below.
            long total = connection.getContentLength();
            long done = 0;
            // Starting at -2 makes the first chunk always report, even when the size is unknown
            // (-1 > -2); after that an unknown size stays at -1 and reports only once.
            int lastPercent = -2;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Computed in long, so large files do not overflow; for example, 4096 of 8192
                    // bytes gives 50.
                    int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    // Reports only when the percent rises, so there are at most about 101
                    // messages, not one for every 8 KB buffer.
                    if (percent > lastPercent) {
                        lastPercent = percent;
                        Bundle data = new Bundle();
                        data.putInt(KEY_PERCENT, percent);
                        receiver.send(PROGRESS, data);
                    }
                }
            }
        } finally {
            // Runs on every path, including the throw for a bad status.
            connection.disconnect();
        }
    }

    private void unzip(File zip, File folder) throws IOException {
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // Each entry is resolved against the target folder, and its canonical path is
                // checked before anything is written.
                File target = new File(folder, entry.getName());
                String base = folder.getCanonicalPath();
                String path = target.getCanonicalPath();
                // Entries such as ../x that resolve outside the folder are refused; adding the
                // separator stops a sibling folder such as /data/g2 from matching the base
                // /data/g.
                if (!path.equals(base) && !path.startsWith(base + File.separator))
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                // Directory entries only create the folder, and their parents with it.
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // The parent folder is created here because a file entry may come before its
                // directory entry, or with no directory entry at all.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int n;
                    // ZipInputStream.read returns -1 at the end of the current entry, so this loop
                    // copies one entry only; an existing file at the target is overwritten.
                    while ((n = in.read(buffer)) != -1)
                        out.write(buffer, 0, n);
                }
            }
        }
    }

    /** Where to get the file, where to save it, and whether and where to unzip it. */
    public static class DownloadRequest implements Serializable {
        /**
         * The URL and the target path are fixed at construction; the unzip options default to
         * false and null until they are set.
         */
        private final String downloadUrl;
        private final String filePath;
        private boolean requiresUnzip;
        private boolean deleteZipAfterExtract;
        private String unzipAtFilePath;

        public DownloadRequest(String downloadUrl, String filePath) {
            this.downloadUrl = downloadUrl;
            this.filePath = filePath;
        }

        public void setRequiresUnzip(boolean requiresUnzip) {
            this.requiresUnzip = requiresUnzip;
        }

        public void setDeleteZipAfterExtract(boolean deleteZipAfterExtract) {
            this.deleteZipAfterExtract = deleteZipAfterExtract;
        }

        /** Folder to unzip into; by default the folder of the downloaded file. */
        public void setUnzipAtFilePath(String unzipAtFilePath) {
            this.unzipAtFilePath = unzipAtFilePath;
        }
    }

    /** Called on the main thread. onDownloadProgress gets -1 while the size is unknown. */
    public interface OnDownloadStatusListener {
        void onDownloadStarted();

        void onDownloadProgress(int percentage);

        void onDownloadCompleted();

        void onDownloadFailed();
    }

    /** Hands one request to the service and relays its reports to the listener. */
    public static class FileDownloader {
        private final DownloadRequest request;
        private final OnDownloadStatusListener listener;

        private FileDownloader(DownloadRequest request, OnDownloadStatusListener listener) {
            this.request = request;
            this.listener = listener;
        }

        /**
         * Returns a new downloader on each call, so no state is shared between downloads.
         */
        public static FileDownloader getInstance(DownloadRequest request, OnDownloadStatusListener listener) {
            return new FileDownloader(request, listener);
        }

        public void download(Context context) {
            // The handler on the main looper makes onReceiveResult, and so every listener call,
            // run on the UI thread while the service works on its own thread.
            ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    switch (resultCode) {
                        case STARTED:
                            listener.onDownloadStarted();
                            break;
                        case PROGRESS:
                            // PROGRESS is the only code that carries a Bundle; the percent is -1
                            // when the size is unknown.
                            listener.onDownloadProgress(resultData.getInt(KEY_PERCENT));
                            break;
                        case COMPLETED:
                            listener.onDownloadCompleted();
                            break;
                        default:
                            listener.onDownloadFailed();
                    }
                }
            };
            // startService queues this Intent behind any earlier ones, and the service handles
            // them in order.
            context.startService(new Intent(context, FileDownloadService.class)
                    .putExtra(EXTRA_REQUEST, request)
                    .putExtra(EXTRA_RECEIVER, receiver));
        }
    }
}
