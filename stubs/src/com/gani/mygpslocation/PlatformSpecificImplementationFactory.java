/*
 * Stand-in for the vendor location library com.gani.mygpslocation: hands out the
 * ILastLocationFinder, here one that reads every provider's last known location from the
 * platform LocationManager.
 */
package com.gani.mygpslocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class PlatformSpecificImplementationFactory {

    public static ILastLocationFinder getLastLocationFinder(Context context) {
        final LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return new ILastLocationFinder() {
            @Override
            public Location getLastBestLocation(int minDistance, long minTime) {
                Location best = null;
                if (manager == null)
                    return null;
                for (String provider : manager.getAllProviders()) {
                    Location location;
                    try {
                        location = manager.getLastKnownLocation(provider);
                    } catch (SecurityException | IllegalArgumentException e) {
                        continue;
                    }
                    if (location == null || location.getTime() < minTime || location.getAccuracy() > minDistance)
                        continue;
                    if (best == null || location.getAccuracy() < best.getAccuracy())
                        best = location;
                }
                return best;
            }
        };
    }
}
