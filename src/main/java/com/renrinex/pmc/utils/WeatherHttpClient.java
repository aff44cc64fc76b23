package com.renrinex.pmc.utils;

import com.renrinex.pmc.common.ConstantsPMC;

import org.apache.commons.io.IOUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches OpenWeatherMap current weather and forecast JSON, and the condition icons, for the home
 * page. The hosts go through ConstantsPMC.host, so the server setting can point them elsewhere.
 */
public class WeatherHttpClient {

    private static final String TAG = "WeatherHttpClient";
    public static final String BASE_URL_LOC = ConstantsPMC.host("http://api.openweathermap.org/data/2.5/weather?");
    public static final String BASE_URL_CITY = BASE_URL_LOC + "q=";
    public static final String FORECAST_URL_LOC = ConstantsPMC.host("http://api.openweathermap.org/data/2.5/forecast?");
    public static final String FORECAST_URL_CITY = FORECAST_URL_LOC + "q=";
    private static final String IMG_URL = ConstantsPMC.host("http://openweathermap.org/img/w/");

    /** The reply body of a GET on the URL, or null when the call fails. */
    public String getWeatherData(String url) {
        byte[] body = get(url);
        return body == null ? null : new String(body, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The PNG of a condition icon code, or null when the call fails. */
    public byte[] getImage(String code) {
        return get(IMG_URL + code + ".png");
    }

    private byte[] get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ConstantsPMC.host(url)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            try (InputStream in = connection.getInputStream()) {
                return IOUtils.toByteArray(in);
            }
        } catch (Exception e) {
            PLog.e(TAG, e);
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
