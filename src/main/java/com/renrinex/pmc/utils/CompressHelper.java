/*
 * Computes a BitmapFactory sample size for decoding images within a pixel budget. It also resolves
 * the directories for forms, compressed pictures, temporary images and videos, creating them if
 * needed. Each directory method writes its result into the shared dir field before returning it,
 * so dir reflects the most recent call.
 */
package com.renrinex.pmc.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

public class CompressHelper {

    public File dir;

    /**
     * Expects positive reqW and reqH, and options already filled with outWidth and outHeight, for
     * example by a bounds-only decode.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqW, int reqH) {
        // Raw height and width of image
        int height = options.outHeight, width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqH || width > reqW) {

            final int halfHeight = Math.round((float) height / (float) reqH);
            final int halfWidth = Math.round((float) width / (float) reqW);

            // Take the smaller of the two rounded height and width ratios.
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }

        // The budget is twice the requested pixel count. Example: 4000x3000 with reqW 1000 and
        // reqH 300 gives ratios 4 and 10, so the start value is 4. Then 12,000,000/16 = 750,000
        // exceeds 600,000, while 5 gives 480,000, so 5 is returned.
        final float maxMemory = (float) (reqW * reqH * 2);
        // We iterate until the required width *height <= the maximum we calculated from the
        // ideal sample size.
        while ((width * height) / (float) (inSampleSize * inSampleSize) > maxMemory) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    /*  The external first-level directory */
    public File createBaseFormLocation(String formName, Context context) {

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The root folder name and formName are joined with no separator between them.
            dir =
                    new File(
                            ConstantDeclarations.getInstance().getRootFolderName() + formName);
        } else {
            dir = context.getCacheDir();
        }
        // The result of mkdirs is not checked; the File is returned whether or not the folder was
        // created.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getCompressLoaction(Context context) {
        // Unlike the other directory methods, this one ignores the storage state and the context.
        dir = new File(ConstantDeclarations.getInstance().getPicStoragePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getOriginalImageDir(Context context) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            dir = new File(ConstantDeclarations.getInstance().getTempPath());
        } else {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }


    public File getInwardImageLoaction(Context context) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            dir = new File(ConstantDeclarations.getInstance().getTempPath());
        } else {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getVideoLocation(Context context) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            dir = new File(ConstantDeclarations.getInstance().getVideoStoragePath());
        } else {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
