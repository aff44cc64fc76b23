/*
 * Holder for the cached weather of the home page: place, the current Weather, a forecast list, the
 * coordinates, a current-location flag and three update times. It has getters and setters only, so
 * the whole object can be written as JSON and read back.
 */
package com.renrinex.pmc.model;

import java.util.List;

/**
 * The last weather shown on the home page, saved as JSON in the cache directory.
 */
public class WeatherCacheModel {
    private String city;
    private String country;
    /**
     * The current weather and the forecast list are stored by reference as given; a setter does
     * not copy them, and either one stays null until it is set.
     */
    private Weather currentWeather;
    private List<Weather> forecastWeatherList;
    /**
     * Flag held as an int rather than a boolean; this class does not say which value means the
     * device's own location.
     */
    private int isCurrentLocation;
    /**
     * The coordinates are text, so they keep exactly the digits they were set with and must be
     * parsed before any use in arithmetic.
     */
    private String latitude;
    private String longitude;
    /**
     * The three update times are plain strings with no format enforced here; the current weather
     * and the forecast each carry their own time, separate from timeUpdated.
     */
    private String timeUpdated;
    private String currentWeatherUpdatedTime;
    /**
     * This field has a setter but no getter, so it is written and saved but not read through this
     * class.
     */
    private String forecastWeatherUpdatedTime;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Weather getCurrentWeather() {
        return currentWeather;
    }

    public void setCurrentWeather(Weather currentWeather) {
        this.currentWeather = currentWeather;
    }

    public List<Weather> getForecastWeatherList() {
        return forecastWeatherList;
    }

    public void setForecastWeatherList(List<Weather> forecastWeatherList) {
        this.forecastWeatherList = forecastWeatherList;
    }

    public int getIsCurrentLocation() {
        return isCurrentLocation;
    }

    public void setIsCurrentLocation(int isCurrentLocation) {
        this.isCurrentLocation = isCurrentLocation;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTimeUpdated() {
        return timeUpdated;
    }

    public void setTimeUpdated(String timeUpdated) {
        this.timeUpdated = timeUpdated;
    }

    public String getCurrentWeatherUpdatedTime() {
        return currentWeatherUpdatedTime;
    }

    public void setCurrentWeatherUpdatedTime(String currentWeatherUpdatedTime) {
        this.currentWeatherUpdatedTime = currentWeatherUpdatedTime;
    }

    public void setForecastWeatherUpdatedTime(String forecastWeatherUpdatedTime) {
        this.forecastWeatherUpdatedTime = forecastWeatherUpdatedTime;
    }
}
