/*
 * Downloads the file at mURL into mPath on a background task and opens the package installer on it
 * through a FileProvider. The flag passed to callApplicationPatch is stored in mStatus and decides
 * whether any UI appears. When it is false, there is no progress dialog, no failure alert and no
 * toast, so only the installer screen shows. The download step sets abs, and the install step
 * reads it.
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
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.renrinex.pmc.utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class AutoApplicationPatch {

    private Context mContext;
    private String mPackageName;
    private String mPath;
    private String mURL;
    private int tmpWritten = 0;
    String abs = null;
    private boolean mStatus;

    private ApplicationDownloader mApplicationDownloader;

    public AutoApplicationPatch(String pPackageName, String pPath, String pURL, Context pContext) {
        mPackageName = pPackageName;
        mPath = pPath;
        mURL = pURL;
        mContext = pContext;
    }

    public void callApplicationPatch(boolean pStatus) {
        mStatus = pStatus;
        mApplicationDownloader = new ApplicationDownloader();
        mApplicationDownloader.execute();
    }


    /**
     * For Application Patching
     */
    private String applicationPatch() {
        // Returns "Yes" only after a full copy with both streams closed. Any exception returns
        // "No".
        String status = "No";
        URLConnection connection = null;
        InputStream is = null;
        OutputStream bos = null;

        try {
            URL url = getPatchUpdatesURL(mURL);
            // A malformed mURL makes getPatchUpdatesURL return null, so this line throws and the
            // download reports "No".
            connection = url.openConnection();
            is = connection.getInputStream();

            // Takes the text after the last slash, e.g. ".../app.apk" gives "app.apk". It is
            // appended to mPath directly, so mPath must end with "/".
            String fileName = mURL.substring(mURL.lastIndexOf("/") + 1);
            File zipDirectory = new File(mPath);
            zipDirectory.mkdirs();
            abs = mPath + fileName;

            bos = new BufferedOutputStream(new FileOutputStream(abs));
            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            int totalRead = 0;
            // Copies the stream in 1024-byte chunks. tmpWritten tracks the total bytes written.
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
            Log.e("AutoApplicationPatch", "Download failed", e);
        } finally {
            // Runs whether or not the copy succeeded, and passes along which it was.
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
     * For get the URl to download Application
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
     * The toast for a missing file appears only when mStatus is true.
     */
    private void afterApplicationpatching() {

        if (abs == null) {
            if (mStatus) {
                Toast.makeText(mContext, "There is no application to download", Toast.LENGTH_LONG).show();
            }
        } else {
            Uri uri = Uri.parse(mPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The FileProvider authority is the package name plus ".Provider" with a capital P,
            // e.g. "com.example.app" gives "com.example.app.Provider". It must match a provider
            // declared with exactly that authority. FileProvider is used on every API level here.
            Uri uri2 = Uri.parse(uri + ".Provider");

            // setDataAndType replaces the data URI passed to the Intent constructor with the
            // content URI of the saved file.
            intent.setDataAndType(FileProvider.getUriForFile(mContext, uri2.toString(), new File(abs)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK allows the start from a non-Activity context, and the read grant lets the
            // installer open the file.
            mContext.startActivity(intent);
        }
    }


    private class ApplicationDownloader extends AsyncTask<Activity, Void, Void> {
        /**
         * Created even when mStatus is false. In that case it is simply never shown.
         */
        private final ProgressDialog dialog = new ProgressDialog(mContext);
        private String status = "";

        @Override
        protected void onPreExecute() {
            if (mStatus) {
                this.dialog.setMessage("Downloading application...");
                this.dialog.show();
            }
        }

        @Override
        protected Void doInBackground(Activity... activity) {

            File tmpzipDirectory = new File(mPath);
            // Wipes the target directory before each download so old files do not remain.
            deleteDirectory(tmpzipDirectory);
            status = applicationPatch();


            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {
            if (mStatus) {


                if (this.dialog != null && this.dialog.isShowing())
                    this.dialog.dismiss();
            }

            // A status other than "Yes" shows the alert only when mStatus is true. Otherwise the
            // failure is silent.
            if (status.equalsIgnoreCase("Yes")) {
                afterApplicationpatching();
            }

           else

                if (mStatus) {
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
