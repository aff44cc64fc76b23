package com.renrinex.pmc.packageofpractice.utility;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * Returns the SampleZip folder under the app's internal files directory, creating it on first
     * use.
     */
    public static File getDataDir(Context ctx) {
        // Create new file object
        String dirPath = ctx.getFilesDir().getAbsolutePath() + "/SampleZip";
        File projDir = new File(dirPath);
        // If no folder
        if (!projDir.exists())
            // Make it
            projDir.mkdirs();
        return projDir;
    }

    /**
     * Works like the overload above. A subfolder containing slashes gives nested folders, because
     * mkdirs creates every missing parent.
     */
    public static File getDataDir(Context ctx,String subfolder) {
        // Create new file object
        String dirPath = ctx.getFilesDir().getAbsolutePath() + "/"+subfolder;
        File projDir = new File(dirPath);
        // If no folder
        if (!projDir.exists())
            // Make it
            projDir.mkdirs();
        return projDir;
    }
}
