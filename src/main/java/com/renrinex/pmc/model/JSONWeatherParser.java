package com.renrinex.pmc.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the JSON of the weather service (metric units) into Weather objects: the current weather
 * reply, or the forecast reply whose "list" holds one entry per forecast time.
 */
public class JSONWeatherParser {

    /**
     * Parses the current weather reply. The date text stays null: the weather card shows it as today.
     */
    public static Weather getWeather(String data) throws JSONException {
        JSONObject jObj = new JSONObject(data);
        Weather weather = parseEntry(jObj);
        weather.location.setCity(jObj.optString("name", null));
        JSONObject sys = jObj.optJSONObject("sys");
        if (sys != null) {
            weather.location.setCountry(sys.optString("country", null));
        }
        return weather;
    }

    /**
     * Parses the forecast reply; each entry carries its time as "yyyy-MM-dd HH:mm:ss" in the date text.
     */
    public static List<Weather> getWeatherList(String data) throws JSONException {
        JSONObject jObj = new JSONObject(data);
        JSONObject city = jObj.optJSONObject("city");
        JSONArray list = jObj.getJSONArray("list");
        List<Weather> weatherList = new ArrayList<Weather>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.getJSONObject(i);
            Weather weather = parseEntry(entry);
            weather.currentCondition.setDateText(entry.optString("dt_txt", null));
            if (city != null) {
                weather.location.setCity(city.optString("name", null));
                weather.location.setCountry(city.optString("country", null));
            }
            weatherList.add(weather);
        }
        return weatherList;
    }

    // the parts shared by both replies: condition, temperatures, humidity and wind
    private static Weather parseEntry(JSONObject jObj) throws JSONException {
        Weather weather = new Weather();
        JSONArray conditions = jObj.optJSONArray("weather");
        if (conditions != null && conditions.length() > 0) {
            JSONObject condition = conditions.getJSONObject(0);
            weather.currentCondition.setCondition(condition.optString("main"));
            weather.currentCondition.setDescr(condition.optString("description"));
            weather.currentCondition.setIcon(condition.optString("icon"));
        }
        JSONObject main = jObj.getJSONObject("main");
        weather.currentCondition.setHumidity(main.optInt("humidity"));
        weather.temperature.setTemp((float) main.optDouble("temp"));
        weather.temperature.setMinTemp((float) main.optDouble("temp_min"));
        weather.temperature.setMaxTemp((float) main.optDouble("temp_max"));
        JSONObject wind = jObj.optJSONObject("wind");
        if (wind != null) {
            weather.wind.setSpeed((float) wind.optDouble("speed"));
        }
        return weather;
    }
}
