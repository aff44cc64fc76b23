/*
 * Reports the size, free space and used space of the data partition in whole megabytes, and tells
 * whether removable external storage is mounted.
 */
package com.renrinex.pmc.promotions.utils;

import android.os.Environment;
import android.os.StatFs;

public class DeviceMemory {


    public static long getInternalTotalSpaceInMB() {

        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());

        // Both factors are cast to long before multiplying so a large partition's byte count does
        // not overflow int; dividing by 1048576 (2^20) gives truncated megabytes.
        long totalSpace = (long) stat.getBlockCount() * (long) stat.getBlockSize();

        return totalSpace / 1048576L;
    }

    public static long getInternalFreeSpaceInMB() {

        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        long freeMem = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
        return freeMem / 1048576L;
    }

    public static long getInternalUsedSpaceInMB() {

        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());

        long totalSpace = (long) stat.getBlockCount() * (long) stat.getBlockSize();

        long freeMem = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();

        // Each term is truncated before subtracting, so 3,000,000 total and 1,500,000 free bytes
        // give 2 - 1 = 1 MB.
        return (totalSpace / 1048576L) - (freeMem / 1048576L);
    }



    public static boolean isExternalStorage() {
        boolean extStorage = false;
        String state = "";

        // Non-removable storage returns false even when mounted, while read-only mounts count as
        // present.
        if (Environment.isExternalStorageRemovable()) {

            state = Environment.getExternalStorageState();

            if (state.equals(Environment.MEDIA_MOUNTED)) // "mounted"
                extStorage = true;

            else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) // "mounted_ro"
                extStorage = true;


        }
        return extStorage;
    }
}
