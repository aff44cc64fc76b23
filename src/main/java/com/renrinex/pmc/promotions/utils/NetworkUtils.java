package com.renrinex.pmc.promotions.utils;

import android.content.Context;

public class NetworkUtils {

    /** True when the device has a connected network (Wi-Fi or mobile data). */
    public static boolean isDataConnected(Context context) {
        return com.renrinex.pmc.utils.UtilDeclarations.isOnline(context);
    }
}
