/*
 * Picks app storage directories from static location codes in ConstantDeclarations and creates
 * each directory when it is absent. Code 1 means internal files, 2 means app-specific external
 * files, and 3 means the first external media directory on Lollipop and later. Each getter returns
 * the File whether or not mkdirs succeeded. endDownload closes a download's streams and connection
 * and removes the partial file.
 */
package com.renrinex.pmc.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

public class FileUtils {

    /**
     * Ends a file download: closes its streams and connection, and deletes the partly written file
     * when the download did not finish.
     */
    public static void endDownload(InputStream in, OutputStream out, URLConnection connection, String path, boolean finished) {
        IOUtils.closeQuietly(in);
        IOUtils.closeQuietly(out);
        IOUtils.close(connection);
        // Deletion needs both an unfinished download and a non-null path; a finished download
        // keeps its file.
        if (!finished && path != null) {
            new File(path).delete();
        }
    }

    public static File getDataDir(Context context) {
        String strfilePath = null;
        // DatabaseLocation picks the root. Code 3 on a device older than Lollipop, or any code
        // other than 1 to 3, leaves the path null, and new File then throws NullPointerException.
        if (ConstantDeclarations.DatabaseLocation == 1) {
            strfilePath = context.getFilesDir().getAbsolutePath();
        } else if (ConstantDeclarations.DatabaseLocation == 2) {
            strfilePath = context.getExternalFilesDir("").getAbsolutePath();
        } else if (ConstantDeclarations.DatabaseLocation == 3) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                strfilePath = context.getExternalMediaDirs()[0].getAbsolutePath();
            }
        }
        File dataDir = new File(strfilePath);
        // mkdirs also creates any missing parent directories.
        if (!dataDir.exists()) dataDir.mkdirs();
        return dataDir;
    }

    public static File getDataDir(Context context, String pdfLocation) {
        String strfilePath = "";
        if (ConstantDeclarations.DatabaseLocation == 1) {
            // pdfLocation becomes a subfolder; for example, reports gives the files directory plus
            // /reports, which is created along with its parents below.
            strfilePath = context.getFilesDir().getAbsolutePath() + "/" + pdfLocation;
        } else if (ConstantDeclarations.DatabaseLocation == 2) {
            strfilePath = context.getExternalFilesDir("").getAbsolutePath() + "/" + pdfLocation;
        } else if (ConstantDeclarations.DatabaseLocation == 3) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                strfilePath = context.getExternalMediaDirs()[0].getAbsolutePath() + "/" + pdfLocation;
            }
        }
        File dataDir = new File(strfilePath);
        if (!dataDir.exists()) dataDir.mkdirs();
        return dataDir;
    }

    public static File getPicDataDir(Context context) {
        String strFilePath = null;
        // Makes the same choice as getDataDir but is driven by MediaLocation, so media and
        // database files can live on different roots.
        if (ConstantDeclarations.MediaLocation == 1)
            strFilePath = context.getFilesDir().getAbsolutePath();
        else if (ConstantDeclarations.MediaLocation == 2) {
            strFilePath = context.getExternalFilesDir("").getAbsolutePath();
        } else if (ConstantDeclarations.MediaLocation == 3) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                strFilePath = context.getExternalMediaDirs()[0].getAbsolutePath();
            }
        }
        File dataDir = new File(strFilePath);
        if (!dataDir.exists()) dataDir.mkdirs();
        return dataDir;
    }

    public static File getPDFlocationsDir(Context context) {
        String strfilePath = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Ignores the location codes and always uses the first external media directory;
            // before Lollipop the path stays null.
            strfilePath = context.getExternalMediaDirs()[0].getAbsolutePath();
        }
        File dataDir = new File(strfilePath);
        if (!dataDir.exists()) dataDir.mkdirs();
        return dataDir;
    }
}
