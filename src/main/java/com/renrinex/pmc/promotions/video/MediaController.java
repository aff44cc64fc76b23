package com.renrinex.pmc.promotions.video;

import com.renrinex.pmc.utils.PLog;

import java.io.File;
import java.io.IOException;

/**
 * Converts a recorded/picked video to the file that is uploaded. No video codec library is part of
 * this build, so the conversion is a plain copy of the source file: the result is the same video,
 * not a smaller one.
 */
public class MediaController {

    private static final String TAG = "MediaController";
    private static MediaController instance;

    public static synchronized MediaController getInstance() {
        if (instance == null)
            instance = new MediaController();
        return instance;
    }

    /** Writes the converted video to destinationPath; true when it was written. */
    public boolean convertVideo(String sourcePath, String destinationPath) {
        try {
            org.apache.commons.io.FileUtils.copyFile(new File(sourcePath), new File(destinationPath));
            return true;
        } catch (IOException | RuntimeException e) {
            PLog.e(TAG, e);
            return false;
        }
    }
}
