package com.renrinex.pmc.backgroundtask;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.promotions.video.MediaController;
import com.renrinex.pmc.utils.PLog;

import java.io.File;

/**
 * Compresses a captured video in the background. Input: "imageId" (its ActivityImageDetails row),
 * "videoFile" (the capture) and "compressedFile" (the target). On success the row points at the
 * compressed file and is marked compressed, which makes it eligible for upload, and a
 * "compress_video" local broadcast (compressedFilePath, imageId) tells the app to send data.
 */
public class VideoCompressionWorkManager extends Worker {

    private static final String TAG = "VideoCompressionWorkManager";

    public VideoCompressionWorkManager(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        long imageId = getInputData().getLong("imageId", 0);
        String videoFile = getInputData().getString("videoFile");
        String compressedFile = getInputData().getString("compressedFile");
        if (videoFile == null || compressedFile == null) {
            return Result.failure();
        }
        try {
            File target = new File(compressedFile);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            if (!MediaController.getInstance().convertVideo(videoFile, compressedFile)) {
                PLog.e(TAG, "Video compression failed for imageId " + imageId);
                return Result.failure();
            }
            GetDataFromDB.getInstance().executeRawQueryInDBVideo(Queries.getInstance().updatecompressedImage(compressedFile, imageId));
            GetDataFromDB.getInstance().executeRawQueryInDBVideo(Queries.getInstance().updateCompressionStatus(1, imageId));

            Intent intent = new Intent("compress_video");
            intent.putExtra("compressedFilePath", compressedFile);
            intent.putExtra("imageId", imageId);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            return Result.success();
        } catch (Exception e) {
            PLog.e(TAG, e);
            return Result.failure();
        }
    }
}
