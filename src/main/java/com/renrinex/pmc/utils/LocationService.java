package com.renrinex.pmc.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Location service that the attribute screens keep a field of; they neither start nor bind it
 * (location comes from FetchLocation), so it offers no binding.
 */
public class LocationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
