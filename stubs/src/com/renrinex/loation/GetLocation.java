/*
 * Stand-in for the vendor location helper com.renrinex.loation: GetLocation asks the platform
 * LocationManager for one fresh fix, which also refreshes the providers' last known locations
 * that the app reads afterwards. startLocation(gpsAvailable): 1 = the device has GPS (the
 * DeviceMaster.GPSAvailable flag), so the GPS provider is asked too; otherwise only the network
 * provider.
 */
package com.renrinex.loation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

public class GetLocation {

    private static final String TAG = "GetLocation";
    private final Context context;
    private final LocationListener listener;
    private final Looper looper;

    /**
     * @param listener receives the fix as well (may be null)
     * @param looper   thread the fix is delivered on (null: the main thread)
     */
    public GetLocation(Context context, LocationListener listener, Looper looper) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.looper = looper != null ? looper : Looper.getMainLooper();
    }

    public void startLocation(int gpsAvailable) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null)
            return;
        request(manager, LocationManager.NETWORK_PROVIDER);
        if (gpsAvailable == 1)
            request(manager, LocationManager.GPS_PROVIDER);
    }

    @SuppressWarnings("deprecation")
    private void request(LocationManager manager, String provider) {
        try {
            if (!manager.isProviderEnabled(provider))
                return;
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    Log.i(TAG, provider + " fix " + location.getLatitude() + "," + location.getLongitude());
                    if (listener != null)
                        listener.onLocationChanged(location);
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                }
            }, looper);
        } catch (SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "no location from " + provider, e);
        }
    }
}
