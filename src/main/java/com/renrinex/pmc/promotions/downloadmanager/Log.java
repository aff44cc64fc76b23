package com.renrinex.pmc.promotions.downloadmanager;

/**
 * Debug logging of the download package, through the platform log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
