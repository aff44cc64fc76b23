/*
 * Holds one latitude and longitude pair as text, whereas insertCoordinates takes them as Double.
 */
package com.renrinex.pmc.fotracker.model;

/**
 * model class for a latitude/longitude pair
 */

public class FoModel {

    private String Latitude;
    private String Longitude;

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }
}
