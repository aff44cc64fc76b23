/*
 * Stand-in for the vendor location library com.gani.mygpslocation: finds the best location the
 * device already knows, without waiting for a new fix.
 */
package com.gani.mygpslocation;

import android.location.Location;

public interface ILastLocationFinder {
    /**
     * @return the most accurate last known fix taken at or after minTime (ms since the epoch) whose
     * accuracy is within minDistance metres, or null when there is none
     */
    Location getLastBestLocation(int minDistance, long minTime);
}
