package com.renrinex.pmc.interfaces;

import android.location.Location;

import com.renrinex.pmc.model.LocationInfo;

/**
 * Receives the result of a FetchLocation request: the coordinates, the raw fix, or a time-out
 * when no fix came in time.
 */
public interface OnLocationFoundListener {

    void onLocationFound(LocationInfo locationInfo);

    void onLocationFound(Location location);

    void onTimerTimeOut();
}
