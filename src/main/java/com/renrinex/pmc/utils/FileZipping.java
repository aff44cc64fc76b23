package com.renrinex.pmc.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a file (or the files of a folder) for upload, and reads back the saved IMEI file.
 */
public class FileZipping {

    private static final String TAG = "FileZipping";
    private final Context context;

    public FileZipping(Context context) {
        this.context = context;
    }

    /** Writes the zip of source to zipPath; FileNotFoundException when source is missing. */
    public void zip_File(String source, String zipPath) throws IOException {
        File sourceFile = new File(source);
        if (!sourceFile.exists())
            throw new FileNotFoundException(source);
        File[] files = sourceFile.isDirectory() ? sourceFile.listFiles() : new File[]{sourceFile};
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            for (File file : files == null ? new File[0] : files) {
                if (!file.isFile())
                    continue;
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) > 0)
                        out.write(buffer, 0, read);
                }
                out.closeEntry();
            }
        }
    }

    /** The IMEI kept in ConstantDeclarations.imeiFilePath, or "" when there is none. */
    public static String getIMEIFromFile() {
        try (BufferedReader reader = new BufferedReader(new FileReader(ConstantDeclarations.imeiFilePath))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            PLog.e(TAG, e);
            return "";
        }
    }
}
