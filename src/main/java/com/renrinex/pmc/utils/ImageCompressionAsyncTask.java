/*
 * Runs off the main thread. It reads only the picture's dimensions first, picks a sample size from
 * them, then decodes a reduced bitmap and writes it as JPEG into the compression folder. The
 * source is deleted once the copy exists, and on the main thread the listener gets the new path; a
 * failed decode or any exception yields null and the listener is not called.
 */
package com.renrinex.pmc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shrinks a captured picture to at most 816x612 (JPEG, quality 80) into the compressed-pictures
 * folder, deletes the original, and hands the new path to the listener.
 */
public class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {

    private static final int MAX_WIDTH = 816, MAX_HEIGHT = 612;
    private final Context context;
    private final CompressListener listener;

    public ImageCompressionAsyncTask(Context context, CompressListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... paths) {
        try {
            // Only the first path is used; the call needs at least one.
            File source = new File(paths[0]);
            CompressHelper helper = new CompressHelper();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            boolean landscape = options.outWidth >= options.outHeight;
            // The size limits are swapped to follow the picture's orientation: a 3000x4000
            // portrait is checked against 612 wide and 816 high.
            options.inSampleSize = helper.calculateInSampleSize(options, landscape ? MAX_WIDTH : MAX_HEIGHT, landscape ? MAX_HEIGHT : MAX_WIDTH);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null)
                return null;
            File target = new File(helper.getCompressLoaction(context), source.getName());
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            bitmap.recycle();
            // When the output path equals the input path, the written file is the only copy, so
            // deleting the source would remove the result.
            if (!target.equals(source))
                source.delete();
            return target.getAbsolutePath();
        } catch (Exception e) {
            PLog.e("ImageCompressionAsyncTask", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        // onPostExecute runs on the main thread, so the listener can touch views; a null path ends
        // the task silently.
        if (path != null && listener != null)
            listener.onComprssCompleteListener(path);
    }
}
