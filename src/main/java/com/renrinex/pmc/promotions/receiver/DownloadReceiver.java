/*
 * Handles the download manager's completion broadcast by looking up the finished download's
 * tracking row (file path, content id and type) by its id, then finishing the download according
 * to that type. Type 1 copies the file into the media directory, records the new path against the
 * content, and announces it with a local "DownloadStatus" broadcast. Type 2 unzips the archive
 * through unzip, which hands each entry to unzipEntry; unzipEntry checks the entry's path with
 * resolveEntryFile and makes folders with createDir. Both types then delete the tracking row and
 * the downloaded source file.
 */
package com.renrinex.pmc.promotions.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.promotions.common.Queries;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.utils.UtilDeclarations;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;

public class DownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            try {
                Log.d("DownloadLog", "task done--->---" + UtilDeclarations.getDateTime());
                // Falls back to -1 when the broadcast carries no download id, and that value is
                // still used in the lookups below.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                CategoryDAO categoryDAO = new CategoryDAO(context);
                intent.getStringExtra("uri");
                File sourcePath, destinationPath;
                String filepath = categoryDAO.getSingleValue("select FilePath from DownLoadFileDetails where DownloadID=" + downloadId);
                String contentId = categoryDAO.getSingleValue("select ContentID from DownLoadFileDetails where DownloadID=" + downloadId);
                // A stored Type that isn't numeric makes parseInt throw, and the outer
                // catch(Exception) logs it, so nothing is copied or deleted.
                int Type = Integer.parseInt(categoryDAO.getSingleValue("select Type from DownLoadFileDetails where DownloadID=" + downloadId));
                // The downloaded file is found under the app's external files directory joined
                // with the stored FilePath.
                sourcePath = new File(context.getExternalFilesDir(null) + "/" + filepath);
                // Only types 1 and 2 are handled; any other value leaves the tracking row and the
                // source file untouched.
                if (Type == 1) {
                    destinationPath = new File(UtilDeclarations.getFilesDirectoryPath(context) + UtilDeclarations.mediaDir + filepath);
                    FileUtils.copyFile(sourcePath, destinationPath);

                    categoryDAO.updateContent(Integer.parseInt(contentId), destinationPath.getPath());

                    // Only receivers registered through LocalBroadcastManager for "DownloadStatus"
                    // in this process get the download id and final path.
                    Intent intent1 = new Intent("DownloadStatus");
                    intent1.putExtra("DownloadKey", downloadId);
                    intent1.putExtra("LocalPath", destinationPath.getPath());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);

                    // Cleanup here runs only after the copy and the content update have succeeded;
                    // if copyFile throws, the row and the source file both stay.
                    categoryDAO.executeQuery(Queries.getInstance().getDownLoadFileDetailsDeleteQry(contentId));
                    if (sourcePath.exists()) {
                        sourcePath.delete();
                    }
                } else if (Type == 2) {
                    File file = com.renrinex.pmc.packageofpractice.utility.FileUtils.getDataDir(context, "ExtractLoc");
                    String des_path = file.getAbsolutePath();
                    File extractFolder = new File(des_path);
                    // unzip logs and rethrows its errors, so the folder is recorded only after a
                    // complete extraction. The tracking row and source file go either way, so a
                    // failed crop can be downloaded again.
                    try {
                        unzip(sourcePath.getAbsolutePath(), extractFolder.getPath());

                        // Stores the extraction folder path against the content id, through
                        // GetDataFromDB rather than categoryDAO.
                        GetDataFromDB.getInstance().executeRawQueryInDB(com.renrinex.pmc.common.Queries.getInstance().updateCropDetails2(extractFolder.getPath(), Integer.parseInt(contentId)));
                    } finally {
                        categoryDAO.executeQuery(Queries.getInstance().getDownLoadFileDetailsDeleteQry(contentId));
                        if (sourcePath.exists()) {
                            sourcePath.delete();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks the archive's entries in order and extracts each one; the first failure is logged and
     * rethrown, and entries already written stay on disk. Close errors are only logged, so they
     * never hide an extraction error.
     */
    private void unzip(String path, String destpath) throws Exception {
        File zipfile = new File(path);
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipfile);
            Enumeration zipFileEntries = zip.entries();

            // Process each entry
            while (zipFileEntries.hasMoreElements()) {
                // grab a zip file entry
                ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
                unzipEntry(zip, entry, destpath);
            }
        } catch (Exception e) {
            Log.e("Unzip zip", "Unzip exception", e);
            throw e;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    Log.e("Unzip zip", "Close exception", e);
                }
            }
        }
    }

    /**
     * A directory entry only creates its folder. A file entry creates its parent folder first,
     * because archives may list files without separate directory entries, and an existing file at
     * that path is overwritten.
     */
    private void unzipEntry(ZipFile zipFile, ZipEntry zipEntry, String des_path)
            throws IOException {
        if (zipEntry.isDirectory()) {
            createDir(resolveEntryFile(des_path, zipEntry.getName()));
            return;
        }

        File outputFile = resolveEntryFile(des_path, zipEntry.getName());
        if (!outputFile.getParentFile().exists()) {
            createDir(outputFile.getParentFile());
        }

        Log.v("ZIP E", "Extracting: " + zipEntry);
        BufferedInputStream inputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

        try {
            // Copies one byte at a time; the buffered streams keep the reads and writes underneath
            // in 8192-byte blocks.
            for (int c = inputStream.read(); c != -1; c = inputStream.read()) {
                outputStream.write(c);
            }
        } finally {
            // Closing the output stream first flushes its buffer to the file.
            outputStream.close();
            inputStream.close();
        }
    }

    /**
     * Rejects entries whose canonical path escapes des_path. With des_path "/d/ExtractLoc", the
     * entry "../a.txt" resolves to "/d/a.txt" and throws. Appending File.separator to the prefix
     * also rejects "/d/ExtractLoc2/f", which a plain startsWith would accept. The equality test
     * accepts an entry resolving to the folder itself.
     */
    private File resolveEntryFile(String des_path, String entryName) throws IOException {
        File outputFile = new File(des_path, entryName);
        String basePath = new File(des_path).getCanonicalPath();
        String targetPath = outputFile.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + entryName);
        }
        return outputFile;
    }

    /**
     * Does nothing if the dir exists. A mkdirs failure becomes a RuntimeException, which unzip's
     * catch(Exception) logs and rethrows.
     */
    private void createDir(File dir) {
        if (dir.exists()) {
            return;
        }
        Log.v("ZIP E", "Creating dir " + dir.getName());
        if (!dir.mkdirs()) {
            throw new RuntimeException("Can not create dir " + dir);
        }
    }
}
