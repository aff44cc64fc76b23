/*
 * Downloads files on a fixed-size thread pool whose queue orders waiting tasks by request priority
 * and then by arrival. add stamps each request with an id, wraps it in a Task and hands it to the
 * executor. Each Task loops over download attempts, using the request's RetryPolicy for the
 * timeout and to decide whether to try again. Progress, completion and failure are posted to the
 * main thread's Handler, which calls both listener kinds when they are set. Every attempt reopens
 * the connection and rewrites the destination file from the start.
 */
package com.renrinex.pmc.promotions.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * In-app download manager: add() queues a DownloadRequest on a pool of threadPoolSize threads,
 * which fetches the URI with HttpURLConnection into the destination file (parent folders made as
 * needed). Connection and I/O failures and 5xx replies are retried as the request's RetryPolicy
 * allows; the request's listeners hear of progress, completion and failure on the main thread.
 * On failure the partly written file is left for the listener to remove.
 */
public class FileDownloadManager {

    private static final String TAG = "FileDownloadManager";
    /** errorCode for failures without an HTTP status (connection, file or URI errors). */
    public static final int ERROR_IO = -1;

    /**
     * Core and maximum size are both threadPoolSize, and the PriorityBlockingQueue is unbounded,
     * so extra tasks wait in the queue instead of starting more threads.
     */
    private final ThreadPoolExecutor executor;
    /**
     * Listener callbacks are posted through this Handler so that they run on the main thread
     * rather than on the worker.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger nextId = new AtomicInteger(1);
    /**
     * Arrival counter used in Task.compareTo to break ties, so requests of equal priority start in
     * the order they were added.
     */
    private final AtomicLong sequence = new AtomicLong();

    public FileDownloadManager(int threadPoolSize) {
        executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>());
        // Idle threads, core ones included, stop after 30 seconds, so the pool holds no threads
        // while nothing is downloading.
        executor.allowCoreThreadTimeOut(true);
    }

    /** Queues the request and returns its download id. */
    public int add(DownloadRequest request) {
        int id = nextId.getAndIncrement();
        request.setDownloadId(id);
        // While fewer than threadPoolSize threads exist, the executor starts this task on a new
        // thread at once. Priority only decides the order among tasks that are already waiting in
        // the queue.
        executor.execute(new Task(request, sequence.getAndIncrement()));
        return id;
    }

    private class Task implements Runnable, Comparable<Task> {
        private final DownloadRequest request;
        private final long order;
        private long lastProgressAt;

        Task(DownloadRequest request, long order) {
            this.request = request;
            this.order = order;
        }

        @Override
        public int compareTo(Task other) {
            // Comparing other against this reverses the enum order, so HIGH sorts before NORMAL,
            // and NORMAL before LOW.
            int byPriority = other.request.getPriority().compareTo(request.getPriority());
            return byPriority != 0 ? byPriority : Long.compare(order, other.order);
        }

        @Override
        public void run() {
            RetryPolicy policy = request.getRetryPolicy();
            while (true) {
                // Stays 0 when download throws before returning a status. A 0 is then treated as a
                // retryable I/O failure and reported as ERROR_IO.
                int status = 0;
                String message;
                try {
                    // Without a policy there is one attempt with a 10 s timeout. With
                    // DefaultRetryPolicy the attempts use 10 s, 20 s and then 40 s, and the third
                    // failure ends the loop.
                    status = download(policy == null ? 10000 : policy.getCurrentTimeout());
                    if (status / 100 == 2) {
                        complete();
                        return;
                    }
                    message = "Download failed: HTTP " + status;
                } catch (IOException | RuntimeException e) {
                    message = "Download failed: " + e.getMessage();
                    Log.d(TAG, message);
                }
                // Statuses below 500 that are not 2xx (for example 404) fail at once. Exceptions
                // (status 0) and 5xx replies go to policy.retry, which throws RetryError once its
                // retries are used up.
                boolean retryable = status == 0 || status >= 500;
                try {
                    if (!retryable || policy == null)
                        throw new RetryError();
                    policy.retry();
                    Log.d(TAG, "retry " + policy.getCurrentRetryCount() + " of " + request.getUri());
                } catch (RetryError e) {
                    fail(status == 0 ? ERROR_IO : status, message);
                    return;
                }
            }
        }

        /** Returns the HTTP status; the body is saved only on a 2xx reply. */
        private int download(int timeout) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setInstanceFollowRedirects(true);
            try {
                int status = connection.getResponseCode();
                if (status / 100 != 2)
                    return status;
                File destination = new File(request.getDestinationURI().getPath());
                File parent = destination.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs())
                    throw new IOException("cannot create " + parent);
                // This is -1 when the server sends no length. In that case progress callbacks are
                // skipped and the short-read check below does not apply.
                long total = connection.getContentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        progress(total, done);
                    }
                }
                // A body that ends before the announced length raises an IOException. Status then
                // stays 0 in run, so the attempt is retried like a connection error.
                if (total > 0 && done < total)
                    throw new IOException("connection closed after " + done + " of " + total + " bytes");
                return status;
            } finally {
                // Runs on every path, including an early non-2xx return and any exception, so each
                // attempt releases its connection.
                connection.disconnect();
            }
        }

        private void progress(final long total, final long done) {
            long now = System.currentTimeMillis();
            // Updates are sent at most every 200 ms, except the final chunk (done == total), which
            // is always sent. For example, 4096 of 8192 bytes gives percent 50.
            if (total <= 0 || (done < total && now - lastProgressAt < 200))
                return;
            // Only the worker thread running this Task reads and writes this field, so it needs no
            // synchronization.
            lastProgressAt = now;
            final int percent = (int) (done * 100 / total);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (request.getStatusListener() != null)
                        request.getStatusListener().onProgress(request, total, done, percent);
                    if (request.getDownloadListener() != null)
                        request.getDownloadListener().onProgress(request.getDownloadId(), total, done, percent);
                }
            });
        }

        private void complete() {
            Log.d(TAG, "downloaded " + request.getUri() + " to " + request.getDestinationURI());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (request.getStatusListener() != null)
                        request.getStatusListener().onDownloadComplete(request);
                    if (request.getDownloadListener() != null)
                        request.getDownloadListener().onDownloadComplete(request.getDownloadId());
                }
            });
        }

        private void fail(final int errorCode, final String message) {
            Log.d(TAG, request.getUri() + ": " + message);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (request.getStatusListener() != null)
                        request.getStatusListener().onDownloadFailed(request, errorCode, message);
                    if (request.getDownloadListener() != null)
                        request.getDownloadListener().onDownloadFailed(request.getDownloadId(), errorCode, message);
                }
            });
        }
    }
}
