/*
 * Holds one latitude and longitude pair as doubles, with plain accessors.
 */
package com.renrinex.pmc.model;

/**
 * A location fix (latitude and longitude in degrees) handed to OnLocationFoundListener.
 */
public class LocationInfo {
    private double latitude;
    private double longitude;

    /**
     * The no-argument form leaves both coordinates at 0.0, which is itself a valid point, so an
     * unset fix cannot be told apart from one at 0,0.
     */
    public LocationInfo() {
    }

    /**
     * Latitude comes first, then longitude; swapped arguments are not detected.
     */
    public LocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
