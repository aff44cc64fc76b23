/*
 * Downloads the file at mURL into mPath on a background task, then dumps logcat to a text file and
 * opens the package installer on the downloaded file. The call chain is: callApplicationPatch
 * starts ApplicationDownloader; its doInBackground wipes mPath and calls applicationPatch.
 * onPostExecute then calls afterApplicationpatching when the status is "Yes", or shows an alert
 * otherwise. The field abs carries the saved file path from the download step to the install step.
 */
package com.renrinex.pmc.sync;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * @Description: For The Application Download process and after finish the application patching process
 */
public class ApplicationPatchNew {

    private Context mContext;
    private String mPackageName;
    private String mPath;
    private String mURL;
    private int tmpWritten = 0;
    String abs = null;
    private boolean mStatus;

    private ApplicationDownloader mApplicationDownloader;

    public ApplicationPatchNew(String pPackageName, String pPath, String pURL, Context pContext) {
        mPackageName = pPackageName;
        mPath = pPath;
        mURL = pURL;
        mContext = pContext;
    }

    public void callApplicationPatch(boolean pStatus) {
        mApplicationDownloader = new ApplicationDownloader();
        mApplicationDownloader.execute();
    }


    /**
     * @Overview: Application Patching process
     */
    private String applicationPatch() {
        // Returns "Yes" only if every byte was copied and both streams closed without an
        // exception. Any failure returns "No".
        String status = "No";
        URLConnection connection = null;
        InputStream is = null;
        OutputStream bos = null;

        try {
            // getPatchUpdatesURL returns null for a malformed URL. openConnection then throws, and
            // the catch reports "No".
            URL url = getPatchUpdatesURL(mURL);
            connection = url.openConnection();
            is = connection.getInputStream();


            // The file name is the text after the last slash, e.g. ".../app.apk" gives "app.apk".
            // abs joins it to mPath with no separator, so mPath must end with "/".
            String fileName = mURL.substring(mURL.lastIndexOf("/") + 1);
            File zipDirectory = new File(mPath);
            zipDirectory.mkdirs();

            abs = mPath + fileName;

            bos = new BufferedOutputStream(new FileOutputStream(abs));
            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            int totalRead = 0;
            // Copies the stream in 1024-byte chunks. tmpWritten holds the running byte total.
            while ((bufferLength = is.read(buffer)) != -1) {
                bos.write(buffer, 0, bufferLength);
                totalRead += bufferLength;
                tmpWritten = totalRead;
                Log.v("Download complete..", tmpWritten + "bytes");
            }
            is.close();
            bos.flush();
            bos.close();
            status = "Yes";
        } catch (Exception e) {
            status = "No";
            Log.e("ApplicationPatchNew", "Download failed", e);
        } finally {
            // Runs on both success and failure. It receives whether the copy finished.
            FileUtils.endDownload(is, bos, connection, abs, "Yes".equals(status));
        }
        return status;
    }


    /**
     * For Deleting the directory
     */
    private boolean deleteDirectory(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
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
        return (path.delete());
    }


    /**
     * @Parameter: The application patching  URL
     */
    private URL getPatchUpdatesURL(String patchurl) {
        URL url = null;
        try {
            url = new URL(patchurl);

        } catch (Exception e) {
        }
        return url;
    }

    /**
     * @Overview: Dumps the log to a file and starts installing the downloaded application
     */

    private void afterApplicationpatching() {


        try {
            File directory = FileUtils.getDataDir(PMCApplication.getContext());

            // logcat -d dumps the current log and exits. Its output goes to Applicationpatch.txt
            // in the data directory. IOExceptions are swallowed, and the process is not waited on.
            File output = new File(directory.getAbsolutePath() + "/" + "Applicationpatch.txt");

            output.createNewFile();

            String cmd = "logcat -d -f " + output.getAbsolutePath();

            java.lang.Process process = Runtime.getRuntime().exec(cmd);

        } catch (IOException e) {

        }
        if (abs == null) {
            Toast.makeText(mContext, "There is no application to download", Toast.LENGTH_LONG).show();
        } else {

            try {
                Uri apkFileUri;

                // From API 24 the installer needs a content URI from the FileProvider whose
                // authority is the package name plus ".provider". Older versions use a file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    apkFileUri = FileProvider.getUriForFile(mContext,  mContext.getApplicationInfo().packageName +".provider",new File(abs));

                } else {
                    apkFileUri = Uri.fromFile(new File(abs));
                }

                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                // The read grant lets the installer open the content URI. NEW_TASK is needed
                // because mContext may not be an Activity.
                mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.setDataAndType(apkFileUri, "application/vnd.android.package-archive");
                mContext.startActivity(mIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @Overview: Application Patching is start  in Background thread
     */
    private class ApplicationDownloader extends AsyncTask<Activity, Void, Void> {
        /**
         * The dialog is built from mContext when the task is constructed, so callApplicationPatch
         * must run on a thread that can create UI.
         */
        private final ProgressDialog dialog = new ProgressDialog(mContext);
        private String status = "";

        @Override
        protected void onPreExecute() {
            this.dialog.setMessage("Downloading application...");
            this.dialog.show();
        }

        @Override
        protected Void doInBackground(Activity... activity) {

            File tmpzipDirectory = new File(mPath);
            // Clears any earlier download first. applicationPatch recreates the directory with
            // mkdirs.
            deleteDirectory(tmpzipDirectory);


            status = applicationPatch();

            return null;
        }


        /**
         * @Overview: Application Patching is ended and it will called the  after Application Patching
         */
        @Override
        protected void onPostExecute(final Void unused) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            // Any status other than "Yes", including the initial empty string, shows the alert
            // instead of installing.
            if (status.equalsIgnoreCase("Yes")) {
                afterApplicationpatching();
            }


            else {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(mContext);
                builder2.setMessage("There is no application to download")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                builder2.show();
            }

        }
    }

}
