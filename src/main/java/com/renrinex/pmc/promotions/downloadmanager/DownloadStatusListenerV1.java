package com.renrinex.pmc.promotions.downloadmanager;

/**
 * Download callbacks that receive the request itself. They run on the main thread. onProgress is
 * called only when the server sent the file's length, so totalBytes > 0.
 */
public interface DownloadStatusListenerV1 {
    void onDownloadComplete(DownloadRequest downloadRequest);

    void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage);

    void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress);
}
