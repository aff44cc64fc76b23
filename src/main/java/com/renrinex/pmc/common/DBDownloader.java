/*
 * The work runs on one background thread in a fixed order. The body is streamed to a ".part"
 * sibling, renamed over the target once fully read, and the user rows are inserted only if that
 * rename succeeded. Progress is posted to the UI thread through the context, which has to be an
 * Activity for the bar to move. deleteDirectory stands apart from this path and works on any
 * folder.
 */
package com.renrinex.pmc.common;

import android.app.Activity;
import android.content.Context;
import android.widget.ProgressBar;

import com.renrinex.pmc.fotracker.IsCompleteListener;
import com.renrinex.pmc.fotracker.database.InsertDataIntoDB;
import com.renrinex.pmc.fotracker.model.GetUserDetailsModel;
import com.renrinex.pmc.utils.PLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the user database from the DB URL of the activation reply into the database folder,
 * showing progress on the bar, stores the registered user in it (user row, role functions,
 * territories), then tells the listener whether it worked.
 */
public class DBDownloader {

    private static final String TAG = "DBDownloader";
    private final Context context;
    private ProgressBar progressBar;

    public DBDownloader(Context context) {
        this.context = context;
    }

    public DBDownloader(Context context, ProgressBar progressBar) {
        this.context = context;
        this.progressBar = progressBar;
    }

    /** Runs on its own thread; the listener is called from that thread. */
    public void dataBaseDownload(final String url, final String folder, final String fileName, final IsCompleteListener listener,
                                 GetUserDetailsModel userDetails, String employeeId) {
        new Thread(() -> {
            // The && short-circuits, so a failed download skips insertUser and the listener gets
            // false without the database being touched.
            boolean done = download(url, new File(folder, fileName)) && insertUser(userDetails, employeeId);
            // With a null listener the outcome is dropped silently.
            if (listener != null)
                listener.isComplete(done);
        }).start();
    }

    private boolean download(String url, File target) {
        HttpURLConnection connection = null;
        // Writing to a sibling .part file keeps a half-downloaded body from ever sitting under the
        // real name.
        File partial = new File(target.getAbsolutePath() + ".part");
        try {
            target.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            // It waits 30 s to connect and 60 s between reads. A stalled transfer throws into the
            // catch, which removes the partial file.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            // Any status other than 200 counts as failure, and nothing is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return false;
            // This is -1 when the reply carries no Content-Length, and progress is then not shown.
            long length = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                long written = 0;
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                    written += read;
                    // Example: 4 MB written of 16 MB gives 25. Multiplying by 100 in long before
                    // dividing keeps the percentage from being truncated to 0 until the very end.
                    showProgress(length > 0 ? (int) (written * 100 / length) : -1);
                }
            }
            // A failed rename is reported as a failed download, and the .part file is left in
            // place.
            return partial.renameTo(target);
        } catch (Exception e) {
            PLog.e(TAG, e);
            // Any exception leaves no partial file behind.
            partial.delete();
            return false;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /** The activation reply's user goes into the fresh database; the mobile column holds the number typed at registration. */
    private boolean insertUser(GetUserDetailsModel userDetails, String employeeId) {
        // With no user details there is nothing to insert, and the run still counts as successful.
        if (userDetails == null)
            return true;
        try {
            InsertDataIntoDB.insertUserDetails(userDetails, employeeId);
            // The user row is always written first. Role mapping and territory rows are each
            // inserted only when their list is non-null.
            if (userDetails.getUserrolemapping() != null)
                InsertDataIntoDB.insertUserRoleMapping(userDetails);
            if (userDetails.getTerritoryList() != null)
                InsertDataIntoDB.insertTerritoryList(userDetails);
            return true;
        } catch (Exception e) {
            PLog.e(TAG, e);
            return false;
        }
    }

    private void showProgress(final int percent) {
        // An unknown total (-1), a missing bar or a non-Activity context skips the update, so
        // views are never touched from the worker thread.
        if (progressBar == null || percent < 0 || !(context instanceof Activity))
            return;
        ((Activity) context).runOnUiThread(() -> progressBar.setProgress(percent));
    }

    /** Deletes the folder with everything under it. */
    public boolean deleteDirectory(File directory) {
        // listFiles gives null for a non-directory or on an I/O error. The loop is then skipped
        // and only the final delete runs.
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory())
                    deleteDirectory(child);
                else
                    child.delete();
            }
        }
        // Children are removed first because File.delete fails on a non-empty folder. The result
        // reflects only this last delete, so a child that could not be removed makes it false.
        return directory.delete();
    }
}
