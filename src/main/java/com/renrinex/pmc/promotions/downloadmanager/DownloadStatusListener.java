package com.renrinex.pmc.promotions.downloadmanager;

/**
 * Download callbacks keyed by the id that FileDownloadManager.add returned. They run on the main
 * thread. onProgress is called only when the server sent the file's length, so totalBytes > 0.
 */
public interface DownloadStatusListener {
    void onDownloadComplete(int id);

    void onDownloadFailed(int id, int errorCode, String errorMessage);

    void onProgress(int id, long totalBytes, long downloadedBytes, int progress);
}
