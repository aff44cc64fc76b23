/*
 * Wraps the system camera for one photo. onCreate points the capture intent at a FileProvider Uri
 * for the given path; when the camera returns, onActivityResult shrinks the file with scaleDown
 * and builds the result. scaleDown reads the image size first, decodes with a sample size from
 * CompressHelper, rotates by the EXIF angle and overwrites the file with the JPEG it returns.
 * Every path that ends the capture finishes the activity.
 */
package com.renrinex.pmc.camera2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.renrinex.pmc.utils.CompressHelper;
import com.renrinex.pmc.utils.PLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes one photo through the device camera into the file named by the "imagePath" extra, then
 * scales it down (upright, JPEG) in place. The result Intent carries the file Uri as its data and
 * the JPEG bytes in "bitmapData"; a cancelled or failed capture returns RESULT_CANCELED.
 */
public class PhotoActivity extends Activity {

    private static final String TAG = "PhotoActivity";
    private static final int CAPTURE_IMAGE = 1;
    /**
     * Authority under which FileProvider gives the camera a content Uri; getUriForFile throws
     * IllegalArgumentException when the file lies outside that provider's configured paths, which
     * is caught below.
     */
    private static final String PROVIDER_AUTHORITY = "com.renrinex.pmcsulphurmills.provider";
    /**
     * Bounds passed to calculateInSampleSize, and the JPEG quality on the 0 to 100 scale.
     */
    private static final int MAX_WIDTH = 816, MAX_HEIGHT = 1088, JPEG_QUALITY = 80;

    /**
     * Read again from the same launching intent after recreation, so onActivityResult can still
     * find the file.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = getIntent().getStringExtra("imagePath");
        // When recreated while the camera is open, the camera's result is still on its way.
        if (savedInstanceState != null) {
            return;
        }
        if (imagePath == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            File imageFile = new File(imagePath);
            // Creates the parent folders so the camera app can create the file there.
            imageFile.getParentFile().mkdirs();
            Uri output = FileProvider.getUriForFile(this, PROVIDER_AUTHORITY, imageFile);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // Putting the Uri in ClipData lets the grant flags below cover it, since those flags
            // apply to the intent's data and ClipData Uris.
            cameraIntent.setClipData(ClipData.newRawUri("", output));
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(cameraIntent, CAPTURE_IMAGE);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            PLog.ecam(TAG, e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAPTURE_IMAGE) {
            return;
        }
        File imageFile = new File(imagePath);
        // A zero-length file counts as a failed capture even when the camera reports RESULT_OK,
        // and a null from scaleDown counts the same.
        byte[] jpeg = resultCode == RESULT_OK && imageFile.length() > 0 ? scaleDown(imageFile) : null;
        if (jpeg == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            // The result data is a file Uri of the rewritten photo, not the content Uri given to
            // the camera.
            result.setData(Uri.fromFile(imageFile));
            // bitmapData holds the same bytes that were just written to the file.
            result.putExtra("bitmapData", jpeg);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /** Rewrites the photo at most MAX_WIDTH x MAX_HEIGHT, turned upright; null when it can't be read. */
    private byte[] scaleDown(File imageFile) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the width and height, without decoding pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            // The sample size worked out by CompressHelper from the real size and the bounds makes
            // the second decode skip pixels.
            options.inSampleSize = new CompressHelper().calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            if (bitmap == null) {
                return null;
            }
            // The EXIF rotation is read from the original file before it is overwritten;
            // Bitmap.compress writes no EXIF, so the pixels themselves are turned instead.
            int rotation = new ExifInterface(imageFile.getAbsolutePath()).getRotationDegrees();
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // With filtering on, a 1088x816 image and a rotation of 90 come out as 816x1088.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, bytes);
            byte[] jpeg = bytes.toByteArray();
            // The file is overwritten with the smaller JPEG, and the stream is closed in finally
            // even when the write fails.
            FileOutputStream out = new FileOutputStream(imageFile);
            try {
                out.write(jpeg);
            } finally {
                out.close();
            }
            return jpeg;
        } catch (Exception e) {
            // Any decode, EXIF or write error is logged and returns null, which onActivityResult
            // turns into RESULT_CANCELED.
            PLog.ecam(TAG, e);
            return null;
        }
    }
}
