/*
 * Binds a list of Weather objects to forecast cards, one per item, showing the day, condition
 * text, rounded temperature, humidity, min/max temperature, wind speed and an icon. Each Weather
 * must have non-null currentCondition, temperature and wind objects, because onBindViewHolder
 * reads all three. WeatherTodoHolder looks up a card's views once, when it is inflated.
 */
package com.renrinex.pmc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.model.Weather;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class WeatherRecyclerViewAdapter extends RecyclerView.Adapter<WeatherRecyclerViewAdapter.WeatherTodoHolder> {
    private Context context;
    private List<Weather> weatherList;
    public WeatherRecyclerViewAdapter(Context context, List<Weather> weatherList) {
        this.context = context;
        this.weatherList = weatherList;
    }

    @Override
    public WeatherTodoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.weatherxml, parent, false);

        return new WeatherTodoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WeatherTodoHolder holder, int position) {
        Weather weather = weatherList.get(position);


         // Date texts are parsed in this fixed English pattern and rewritten below as a short
         // weekday, month and day label in the device's default locale.
         SimpleDateFormat format =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        // The image is set only when iconData is non-empty: the decoded bytes are set first, then
        // Picasso loads the OpenWeatherMap icon named by the condition's icon code into the same
        // view, resized to 150 by 150 pixels and skipping the memory cache.
        if(weather.iconData != null && weather.iconData.length > 0) {
            Bitmap img = BitmapFactory.decodeByteArray(weather.iconData, 0, weather.iconData.length);
            holder.imgView.setImageBitmap(img);

            Picasso.with(context).load("http://openweathermap.org/img/w/" + weather.currentCondition.getIcon() + ".png").resize(150,150)
                    .skipMemoryCache().placeholder(null)
                    .into(holder.imgView);

        }
        DateFormat sdf = new SimpleDateFormat("EEE MMM,dd");

        // A missing date on the first item is labelled "Today"; a missing date elsewhere, or one
        // that does not match the pattern, lands in the catch, which shows the raw date text
        // instead.
        if(weather.currentCondition.getDateText() == null && position == 0) {
            holder.cityText.setText("Today");
        }
        else
        {
            try {
                String dateString=sdf.format(format.parse(weather.currentCondition.getDateText()));
                holder.cityText.setText(""+ dateString);
            } catch (Exception e) {
                e.printStackTrace();
                holder.cityText.setText(weather.currentCondition.getDateText());



            }
        }
        holder.condDescr.setText(weather.currentCondition.getCondition() + "(" + weather.currentCondition.getDescr() + ")");
        // Only the current temperature is rounded, with Math.round, so 23.6 shows as "24℃"; min
        // and max are printed as stored.
        holder.temp.setText(String.valueOf(Math.round(weather.temperature.getTemp())) + "℃");
        holder.hum.setText("Humidity :" + weather.currentCondition.getHumidity() + "%");
        holder.minmaxtext.setText(weather.temperature.getMinTemp()+"℃"+"/"+weather.temperature.getMaxTemp()+"℃");
        holder.windSpeed.setText("Wind :"+weather.wind.getSpeed()+" mps");

    }

    @Override
    public int getItemCount() {
        return weatherList.size();
    }
    public class WeatherTodoHolder extends RecyclerView.ViewHolder {
        private TextView cityText;
        private TextView condDescr;
        private TextView temp;
        private TextView hum;
        private TextView minmaxtext;
        private TextView windSpeed;
        private ImageView imgView;
        public WeatherTodoHolder(View itemView) {
            super(itemView);

            cityText = (TextView) itemView.findViewById(R.id.dayText);
            condDescr = (TextView) itemView.findViewById(R.id.DescText);


            temp = (TextView) itemView.findViewById(R.id.tempText);
            hum = (TextView) itemView.findViewById(R.id.huimidityText);
            minmaxtext = (TextView) itemView.findViewById(R.id.minmaxTempText);
            windSpeed = (TextView) itemView.findViewById(R.id.windText);
            imgView = (ImageView) itemView.findViewById(R.id.wthrImage);
        }
    }
}
