/*
 * Downloads a file from a URL on a background task and then hands it to the system package
 * installer. callApplicationPatch records whether any dialogs may be shown and starts an
 * ApplicationDownloader. Its background step first deletes the target folder, then
 * applicationPatch streams the download into mPath plus the last URL segment and stores that path
 * in abs. onPostExecute closes the progress dialog, then either starts installation through a
 * FileProvider URI or shows an error dialog. An optional ProgressBar set through setProgressBar is
 * updated on the UI thread, which requires mContext to be a LoginActivity.
 */
package com.renrinex.pmc.patch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.renrinex.pmc.LoginActivity;
import com.renrinex.pmc.utils.FileUtils;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads an application update and starts its installation.
 */

@SuppressWarnings("ALL")
public class Patch {

    /**
     * Used for the dialogs, the toast, the FileProvider lookup and starting the installer, and
     * cast to LoginActivity whenever a progress bar is set.
     */
    private Context mContext;
    /**
     * When false, no progress dialog, toast or error dialog is shown, and failures pass silently.
     */
    private boolean mStatus;
    private String mPath, mURL, mPackageName;
    private ApplicationDownloader mApplicationDownloader;
    /**
     * Running count of bytes written, read by the progress calculation.
     */
    private int tmpWritten = 0;
    /**
     * Full path of the downloaded file; afterApplicationpatching checks it for null before
     * installing.
     */
    String abs = null;
    private ProgressBar progressBar;


    //Constructor
    public Patch(String packagename, String path, String url, Context context) {
        // The constructor only stores values; nothing runs until callApplicationPatch.
        mPackageName = packagename;
        mPath = path;
        mURL = url;
        mContext = context;
    }



    /**
     * Starts downloading the application update.
     *
     * @param status whether the progress and error dialogs are shown
     */
    public void callApplicationPatch(boolean status) {
        // Must be set before execute, because onPreExecute reads it right away.
        mStatus = status;
        // A new task is made on each call because one AsyncTask instance can only be executed
        // once.
        mApplicationDownloader = new ApplicationDownloader();
        mApplicationDownloader.execute();


    }

    /**
     * Downloads the file at mURL into mPath and returns "Yes" on success, "No" otherwise.
     */
    private String applicationPatch() {
        String status = "No";
        URLConnection connection = null;
        InputStream is = null;
        BufferedOutputStream out = null;
        try {
            // getPatchUpdatesURL returns null for a malformed URL, so openConnection then throws,
            // the catch below logs it, and status stays "No".
            URL newUrl = getPatchUpdatesURL(mURL);
            connection = newUrl.openConnection();
            is = connection.getInputStream();
            // Takes the text after the last slash, so "a/b/app.apk" gives "app.apk"; with no
            // slash, lastIndexOf is -1 and the whole string is used.
            String name = mURL.substring(mURL.lastIndexOf("/") + 1);
            File folder = new File(mPath);
            // Recreates the folder that doInBackground deleted just before.
            folder.mkdirs();
            // The name is appended directly, so mPath must end with a path separator.
            abs = mPath + name;
            out = new BufferedOutputStream(new FileOutputStream(abs));
            int len = 0;
            int downloadSize = 0;
            byte[] buff = new byte[1024];
            // read returns -1 at end of stream; only the len bytes actually read are written.
            while ((len = is.read(buff)) != -1) {
                out.write(buff, 0, len);
                downloadSize += len;
                tmpWritten = downloadSize;
                Log.v("Download complete::::::", tmpWritten + "bytes");
                if (progressBar != null) {
                    int lenghtOfFile = connection.getContentLength(); //file size
                    // Multiplies in long so large files do not overflow; 512000 of 1024000 bytes
                    // gives 50. getContentLength is -1 when the size is unknown, and then progress
                    // stays 0.
                    final int currentProgress = lenghtOfFile > 0 ? (int) ((tmpWritten * 100L) / lenghtOfFile) : 0;
                    ((LoginActivity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(currentProgress);
                        }
                    });
                }
            }
            is.close();
            out.flush();
            out.close();
            // Reached only if every read, write, flush and close succeeded.
            status = "Yes";

        } catch (Exception e) {
            Log.e("Patch", "Download failed", e);
        } finally {
            // Runs on success and on failure, and passes whether the download succeeded.
            FileUtils.endDownload(is, out, connection, abs, "Yes".equals(status));
        }
        // Returns "Yes" or "No", which onPostExecute compares.
        return status;

    }

    /**
     * Deletes the directory and its contents
     */
    private boolean deleteDirectory(File path) {

        // Children are deleted first, since File.delete fails on a non-empty directory.
        if (path.exists()) {
            File[] files = path.listFiles();
            // listFiles returns null for a plain file or on an I/O error, and the method then
            // returns true without deleting anything.
            if (files == null) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }

        // Reports only whether this path itself was removed; it is false when the path did not
        // exist.
        return (path.delete());

    }

    /**
     * Convert the string to URL
     */
    private URL getPatchUpdatesURL(String url) {
        // Stays null when the string is not a valid URL; callers get null rather than an
        // exception.
        URL mURL = null;
        try {
            mURL = new URL(url);
        } catch (Exception e) {

        }
        return mURL;
    }


    /**
     * Install the apk file of the application
     */
    private void afterApplicationpatching() {
        if (abs == null) {
            if (mStatus) {
                Toast.makeText(mContext, "There is no application to download", Toast.LENGTH_SHORT).show();
            }
        } else {
            // setDataAndType below replaces the data set here, so the installer receives the
            // FileProvider URI.
            Uri packageUri = Uri.parse(mPackageName);
            Intent mIntent = new Intent(Intent.ACTION_VIEW, packageUri);
            // The authority is the app package name plus ".Provider" and has to match the
            // FileProvider declared in the manifest; the MIME type sends the file to the package
            // installer.
            mIntent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".Provider", new File(abs)), "application/vnd.android.package-archive");
            // Lets the installer read the content URI without access to the file path.
            mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Needed for starting an activity from a context that is not an Activity.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(mIntent);

        }

    }

    private class ApplicationDownloader extends AsyncTask<Activity, Void, Void> {
        /**
         * Built together with the task using mContext, but only shown when mStatus is true.
         */
        private final ProgressDialog dialog = new ProgressDialog(mContext);

        /**
         * Starts empty, so onPostExecute treats the run as a failure unless applicationPatch
         * returned "Yes".
         */
        private String status = "";

        private ApplicationDownloader() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setCancelable(false);

        }

        @Override
        protected void onPreExecute() {

            if (mStatus) {
                dialog.setMessage("Downloading application...");
                dialog.show();
            }
        }

        @Override
        protected Void doInBackground(final Activity... args) {
            // Clears any earlier download from the folder; the result is ignored, and
            // applicationPatch recreates the folder.
            File mFolder = new File(mPath);
            boolean successful = deleteDirectory(mFolder);
            status = applicationPatch();
            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {
            // The dialog was shown only when mStatus is true, so it is dismissed only then.
            if (mStatus && (dialog != null) && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Installation starts only after a full download.
            if (status.equalsIgnoreCase("Yes")) {
                afterApplicationpatching();
            } else {
                if (mStatus) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("There is no application to download")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alert = builder.show();
                    // On tablets the dialog text is enlarged.
                    if (UtilDeclarations.isTablet(mContext)) {
                        UtilDeclarations.makeTabletDialogTextlarge(alert);
                    }
                }
            }
        }
    }

    /**
     * The download loop checks this field on every buffer, so it may be set at any time; while it
     * is null, no progress is posted.
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
