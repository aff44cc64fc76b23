/*
 * Builds the home screen: a three-column grid of module tiles made from the user's function rows
 * and local record counts, a scrolling market-price ticker, a weather strip, and action bar items
 * for data sync and signal strength. Weather is shown from a JSON cache file when one can be read;
 * otherwise it is fetched on two background threads whose results are posted to the UI thread and
 * merged into weatherList, where slot 0 is reserved for current weather. The sync item starts
 * background services that report back through mReceiver to onReceiveResult, which toasts the
 * outcome and rebuilds the grid. Receivers are registered in onCreate and removed in onDestroy,
 * and views are built in onCreateView. The grid and the signal listener are refreshed in onResume,
 * and the listener is stopped in onPause, while the static optionsMenu and scontext let the static
 * setRefreshActionButtonState switch the sync spinner without an instance.
 */
package com.renrinex.pmc.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.app.Dialog;
import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.R;
import com.renrinex.pmc.SyncResultReceiver;
import com.renrinex.pmc.adapter.AsymmetricGridViewAdapter;
import com.renrinex.pmc.adapter.HomePageGridAdapter;
import com.renrinex.pmc.adapter.WeatherRecyclerViewAdapter;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.interfaces.OnResultReceiver;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.JSONWeatherParser;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.model.StaggeredItemsModel;
import com.renrinex.pmc.model.TableBean;
import com.renrinex.pmc.model.UserFunctions;
import com.renrinex.pmc.model.Weather;
import com.renrinex.pmc.model.WeatherCacheModel;
import com.renrinex.pmc.service.MasterSyncService;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.ScrollTextView;
import com.renrinex.pmc.utils.SendDataServiceUtil;
import com.renrinex.pmc.utils.SharedPrefManager;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.renrinex.pmc.utils.WeatherHttpClient;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;
import com.google.gson.Gson;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implementing OnResultReceiver lets mReceiver, created in onCreate, hand service results to
 * onReceiveResult.
 */
public class HomePageFragment extends Fragment implements OnResultReceiver {
    protected static final String TAG = "HomePageFragment";
    private GetDataFromDB getData;

    private RelativeLayout progressLayout, weatherMainLayout;
    private TextView cityText, noWeatherText;
    private EditText cityEntryEditText;
    private RecyclerView weatherView;
    private WeatherRecyclerViewAdapter weatherAdapter;
    /**
     * Static copy of the inflater's context, written by every onCreateView; the static
     * setRefreshActionButtonState casts it to Activity to reach the UI thread, so it must be an
     * Activity and must already be set when that method runs.
     */
    private static Context scontext;
    private ImageView getLocationWeatherBtn;
    private Button getCityWeatherBtn;
    private LayoutInflater inflaterLoc;
    private Context context;
    private Activity mActivity;
    private LocalBroadcastReceiver mLocalBroadcastReceiver;
    private MyPhoneStateListener myListener;
    /**
     * Static reference to the inflated action bar menu, set in onCreateOptionsMenu and null until
     * then, which is why setRefreshActionButtonState, getGsmLevels and MyPhoneStateListener check
     * it before use.
     */
    private static Menu optionsMenu;
    private static AsymmetricGridViewAdapter mAdapter;
    View rootView;
    public SyncResultReceiver mReceiver;
    /**
     * Number of records waiting to be sent, refreshed by checkCountForSynFO; 0 selects the plain
     * refresh icon, the order in which the two sync services start and the fixed "Data
     * synchronized" toast.
     */
    private int countSync = 0;

    private ProgressDialog progressDialog;

    private List<UserFunctions> userFunctions = new ArrayList<>();
    /**
     * Starts true; while it is true notifyUser takes the branch that stops the spinner, re-reads
     * the pending count and rebuilds the grid.
     */
    private boolean isActivityInForeground = true;
    MenuItem menuItem, reportItem, weatherItem;
    String activitiesPend;
    String assignmentsPend;
    String farmersPending;
    String imagesPend;
    String retailersPending;
    Dialog.Builder builder = null;
    /**
     * This is the adapter's own list, so every change needs notifyDataSetChanged, which
     * setWeatherView calls; index 0 is kept for current weather and later indexes hold forecast
     * entries.
     */
    private List<Weather> weatherList = new ArrayList<Weather>();
    /**
     * Last current weather placed in slot 0 by addLayout; setWeatherView writes it into the cache
     * entry.
     */
    private Weather currentWeather = new Weather();
    /**
     * Forecast entries that passed the 15:00 filter in ChangeUI; it survives a current-only
     * refresh so setWeatherView can append it to the list again.
     */
    private List<Weather> forecastWeatherList = new ArrayList<Weather>();
    /**
     * Result flags, 1 when the matching fetch or cache read produced data and 0 otherwise; the
     * worker threads write them and setWeatherView reads them on the UI thread.
     */
    private int todayWeather = 0;
    private int forecastWeather = 0;
    private double latitude, longitude;
    /**
     * 1 when the last fetch used coordinates and 0 when it used a city name; it is saved in the
     * cache so a later refresh repeats the same kind of query.
     */
    private int isLocationWeather;
    private String cityWeather;
    private String countryWeather;

    private TelephonyManager telManager;
    /**
     * Name of the file in the app cache directory holding the Gson JSON of one WeatherCacheModel;
     * saveWeatherInCache overwrites it and getWeatherInCache reads it.
     */
    private final String TEMP_FILE_NAME = "weather_temp1.txt";
    private File tempFile;
    private RecyclerView rvGridItems;
    private HomePageGridAdapter homePageGridAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_main_home, container,
                false);

        // Both contexts are set before init, because init uses context for the layout managers,
        // the weather adapter and the click handlers.
        context = inflater.getContext();
        scontext = inflater.getContext();
        // init must come first since the ticker code below uses the views it finds; getDataFromDB
        // fills userFunctions, which getItems reads when onResume builds the grid.
        init();
        getDataFromDB();


        // Every failure here is swallowed. For example, with an empty price table getTickerData
        // hides the ticker and keysList.get(0) then throws IndexOutOfBoundsException, which lands
        // in this catch and leaves the ticker hidden.
        try {
            String visibility = null;
            // Defaults to "True", so the ticker shows unless the stored value is "False" in any
            // letter case.
            visibility = SharedPrefManager.getString(getActivity().getApplicationContext(), ConstantDeclarations.getInstance().getKeyTicketVisibility(), "True");

            if (visibility.equalsIgnoreCase("False")) {
                // When hidden, the price table is not read at all.
                ll_ticker.setVisibility(View.GONE);
            } else {
                ll_ticker.setVisibility(View.VISIBLE);
                getTickerData();
                // Starts at the index the scrolling view reports through getVal, the same index
                // setTickerData stores with setVal.
                tickerPos = scrollTextView.getVal();
                ArrayList<TableBean> marketList = tableBeansHashmap.get(keysList.get(tickerPos));
                setTickerData(marketList);
            }


        } catch (Exception e) {
            String message = e.getMessage();

        }

        return rootView;
    }

    /**
     * Overlay views and the step counter used only by showOverLayWalkthrough.
     */
    private ShowcaseView showcaseView;
    private ShowcaseView showcaseview2;
    private int counter = 0;

    LinearLayout ll_ticker;
    ScrollTextView scrollTextView;
    TextView txt_marketname;
    /**
     * Price rows grouped by market key; keysList holds the same keys so a ticker position can be
     * turned into a key by index.
     */
    HashMap<String, ArrayList<TableBean>> tableBeansHashmap=new HashMap<>();
    private ArrayList<String> keysList=new ArrayList<>();

    // moves the ticker on to the market at the position sent by the scrolling view
    private BroadcastReceiver tickermessge = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives 0, the first market.
            tickerPos = intent.getIntExtra("tickerpos", 0);
            try {
                // An index equal to keysList.size() wraps to the first market, so with three
                // markets position 3 becomes 0. A larger index, or an empty keysList, throws
                // inside the try and is only logged.
                if (keysList.size() == tickerPos) {
                    tickerPos = 0;
                }
                setTickerData(tableBeansHashmap.get(keysList.get(tickerPos)));
            } catch (Exception e) {
                PLog.e(TAG, e);
            }
        }
    };

    /**
     * Replaces the price map with a fresh database read and rebuilds keysList from its key set in
     * the map's iteration order, so keysList index i names the market shown at ticker position i.
     * An empty map hides both the ticker row and the scrolling text; a failing read leaves the
     * previous map and keys in place.
     */
    private void getTickerData() {
        try {
            tableBeansHashmap = GetDataFromDB.getInstance().getPricesListData();
            keysList.clear();

            if (tableBeansHashmap.size()>0) {
                ll_ticker.setVisibility(View.VISIBLE);
                scrollTextView.setVisibility(View.VISIBLE);
                for (String key : tableBeansHashmap.keySet()) {
                    keysList.add(key);
                }
            } else {
                ll_ticker.setVisibility(View.GONE);
                scrollTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index into keysList of the market currently shown in the ticker.
     */
    int tickerPos = 0;
    LocationUtils mLocationUtils=new LocationUtils();
    /**
     * Builds one HTML string for a market's rows and starts it scrolling. Each TableBean adds
     * "commodity(variety)-date-Min Price-min-Max Price-max-Modal Price-modal" plus three spaces,
     * with null fields shown as empty text, and the market label takes the market of the last row.
     * For an empty list the label reads "Market-null", because marketName keeps its initial null
     * and string concatenation turns it into that text; a null list throws and is only printed.
     */
    void setTickerData(ArrayList<TableBean> marketList) {
        try {
            StringBuilder builder = new StringBuilder();
            String variety, commodity, marketName = null, arrivaldate = "", min_price, max_price, modal_price;
            for (TableBean measm : marketList) {
                commodity = measm.getCommodity() != null ? measm.getCommodity() : "";
                marketName = measm.getMarket() != null ? measm.getMarket() : "";
                variety = measm.getVariety() != null ? measm.getVariety() : "";
                arrivaldate = measm.getArrival_date() != null ? measm.getArrival_date() : "";

                // Minimum prices are coloured red, maximum green and modal blue, while the field
                // captions are grey; Html.fromHtml below turns the font tags into spans.
                min_price = getColoredSpanned(measm.getMin_price() != null ? measm.getMin_price() : "", "#FF0000");
                max_price = getColoredSpanned(measm.getMax_price() != null ? measm.getMax_price() : "", "#2EC54A");
                modal_price = getColoredSpanned(measm.getModal_price() != null ? measm.getModal_price() : "", "#009fe3");

                builder.append(commodity + "(" + variety + ")" + "-" + arrivaldate + "-" + getColoredSpanned("Min Price-", "#C5C5C5") + min_price + "-" + getColoredSpanned("Max Price-", "#C5C5C5") + max_price + "-" + getColoredSpanned("Modal Price-", "#C5C5C5") + modal_price + "" + "   ");
            }
            marketName = getColoredSpanned("Market-", "#C5C5C5") + marketName;
            txt_marketname.setText(Html.fromHtml(marketName));
            scrollTextView.setText(Html.fromHtml(builder.toString()));
            // The index is stored after scrolling starts, so the view's getVal reports the market
            // now shown, which onCreateView reads as its starting position.
            scrollTextView.startScroll();
            scrollTextView.setVal(tickerPos);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Wraps text in an HTML font tag with an unquoted colour attribute; for example ("Min Price-",
     * "#C5C5C5") gives <font color=#C5C5C5>Min Price-</font>. The text is inserted as is, so any
     * markup characters in it are read as HTML by Html.fromHtml.
     */
    private String getColoredSpanned(String text, String color) {
        String input = "<font color=" + color + ">" + text + "</font>";
        return input;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // onCreate runs on the main thread, so the Handler given to SyncResultReceiver is bound to
        // the main looper.
        mReceiver = new SyncResultReceiver(new Handler());
        mReceiver.setReceiver(this);

        PMCApplication apps = (PMCApplication) getActivity().getApplication();
        // Without this the framework would not call onCreateOptionsMenu, so the sync and signal
        // items would not be set up and optionsMenu would stay null.
        setHasOptionsMenu(true);

        // These actions are registered with LocalBroadcastManager, so only broadcasts sent inside
        // this app reach LocalBroadcastReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.GPSTurnedOnForWeather");
        intentFilter.addAction("android.intent.action.GPSTurnedOnResult");
        intentFilter.addAction("compress_video");
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                mLocalBroadcastReceiver,
                intentFilter);

        // Registered once here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(tickermessge, new IntentFilter("gettickercall"));

    }


    /**
     * The grid is rebuilt first so tile counts reflect records saved while the screen was away;
     * countSync is then refreshed for the sync icon, and signal updates start again after onPause
     * stopped them.
     */
    @Override
    public void onResume() {
        super.onResume();
        initialization();
        checkCountForSynFO();
        getGsmLevels();
        PMCApplication apps = (PMCApplication) getActivity().getApplication();
        apps.setIsHomeFragmentActive(true);

        // Offline always clears the spinner; online it is only switched on when SyncDataService is
        // running and is otherwise left as it was.
        if (UtilDeclarations.isOnline(context)) {
            if (UtilDeclarations.isServiceRunning(context.getApplicationContext(), SyncDataService.class)) {
                setRefreshActionButtonState(true);
            }
        } else {
            setRefreshActionButtonState(false);
        }
    }


    /**
     * Looks up the views and wires the two weather buttons; the weather strip scrolls horizontally
     * and the tile grid uses three columns.
     */
    private void init() {
        getData = GetDataFromDB.getInstance();
        inflaterLoc = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        weatherView = (RecyclerView) rootView.findViewById(R.id.weatherView);

        LinearLayoutManager listLayoutManager
                = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        weatherView.setHasFixedSize(true);
        weatherView.setLayoutManager(listLayoutManager);

        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progressBar);
        weatherMainLayout = (RelativeLayout) rootView.findViewById(R.id.weatherParent);
        noWeatherText = (TextView) rootView.findViewById(R.id.noweatherText);

        weatherAdapter = new WeatherRecyclerViewAdapter(context, weatherList);
        weatherView.setAdapter(weatherAdapter);

        cityText = (TextView) rootView.findViewById(R.id.cityTextView);
        cityEntryEditText = (EditText) rootView.findViewById(R.id.locEditWeather);
        getLocationWeatherBtn = (ImageView) rootView.findViewById(R.id.getlocBtn);
        getCityWeatherBtn = (Button) rootView.findViewById(R.id.getCityWeatherBtn);


        scrollTextView = (ScrollTextView) rootView.findViewById(R.id.txt_price_display);
        txt_marketname = (TextView) rootView.findViewById(R.id.txt_marketname);
        ll_ticker = (LinearLayout) rootView.findViewById(R.id.ll_ticker);




        rvGridItems = (RecyclerView) rootView.findViewById(R.id.rvHomePageGrids);
        rvGridItems.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvGridItems.setLayoutManager(new GridLayoutManager(context, 3));

        // Clears any typed city, shows the progress layout and asks for a fresh device location,
        // since passing true skips the cache. The weather menu item also triggers this handler
        // through performClick.
        getLocationWeatherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityEntryEditText.setText("");
                progressLayout.setVisibility(View.VISIBLE);
                getLocation(true);
            }
        });

        getCityWeatherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed name is trimmed, so input made only of spaces counts as empty and
                // shows a toast instead of starting a query.
                String city = cityEntryEditText.getText().toString().trim();
                if (city.equals("")) {
                    Toast.makeText(context, "No location entered", Toast.LENGTH_SHORT).show();
                } else {
                    //call get city weather
                    cityEntryEditText.setText("");
                    progressLayout.setVisibility(View.VISIBLE);
                    getWeatherInfo("" + city, "", false, false);
                }
            }
        });
    }

    /**
     * true asks for a fresh device location; false tries the cache first, and getWeatherInCache
     * itself falls back to getLocation(true) when the cache cannot be read or parsed.
     */
    private void getLocation(boolean isPowerLocationRequired) {
        if (isPowerLocationRequired) {
            fetchLocation();
        } else {
            getWeatherInCache();
        }
    }

    /**
     * Fetches current weather and, unless isForeCastUpdateNeeded is true, the forecast, on two
     * parallel threads. Each thread posts its result to the UI thread independently, so either may
     * finish first. When offline it only hides the progress layout and returns without touching
     * any list or flag.
     */
    private void getWeatherInfo(final String latOrCity, final String lon, final boolean isLocBased, final boolean isForeCastUpdateNeeded) {
        if (!UtilDeclarations.isOnline(context)) {
            progressLayout.setVisibility(View.GONE);
            return;
        }

        // Both lists are reset before the threads start, but forecastWeatherList is kept when only
        // current weather is refreshed. After such a refresh the new current weather lands in slot
        // 0, the list has size 1, and setWeatherView adds the kept forecast entries back.
        currentWeather = new Weather();
        weatherList.clear();
        if (!isForeCastUpdateNeeded) {
            forecastWeatherList.clear();
        }
        Thread todayWeatherThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Weather weather = null;
                String queryUrl = null;
                // These flag writes happen on the worker thread; setWeatherView later reads the
                // flag on the UI thread when it builds the cache entry.
                if (isLocBased) {

                    //get by location
                    isLocationWeather = 1;
                    queryUrl = WeatherHttpClient.BASE_URL_LOC + "lat=" + latOrCity + "&lon=" + lon + "&APPID=YOUR_OPENWEATHERMAP_APP_ID&units=metric";
                } else {
                    //get by city name
                    isLocationWeather = 0;
                    queryUrl = WeatherHttpClient.BASE_URL_CITY + latOrCity + "&APPID=YOUR_OPENWEATHERMAP_APP_ID&units=metric";
                }

                // Any parsing failure, including a malformed response, is turned into weather ==
                // null by the catch below, which then sets todayWeather to 0.
                String data = ((new WeatherHttpClient()).getWeatherData(queryUrl));
                try {
                    weather = JSONWeatherParser.getWeather(data);
                    // Let's retrieve the icon

                    if (weather.currentCondition.getIcon() != null && !weather.currentCondition.getIcon().equals("")) {
                        // The icon image is downloaded only when the response names a non-empty
                        // icon code.
                        weather.iconData = ((new WeatherHttpClient()).getImage(weather.currentCondition.getIcon()));
                    }

                    // City and country are replaced only when both are present, so a response
                    // without them keeps the names from an earlier fetch or from the cache.
                    if (weather.location.getCity() != null && weather.location.getCountry() != null) {
                        cityWeather = weather.location.getCity();
                        countryWeather = weather.location.getCountry();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    weather = null;
                }
                // On success the weather is stored through addLayout before setWeatherView runs;
                // on failure setWeatherView still runs, so the strip switches to the no-weather
                // text.
                if (weather != null) {
                    todayWeather = 1;
                    final Weather weatherToAdd = weather;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addLayout(weatherToAdd, true);
                            setWeatherView(true);
                        }
                    });
                } else {
                    todayWeather = 0;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setWeatherView(true);
                        }
                    });
                }
            }
        });

        todayWeatherThread.start();

        if (!isForeCastUpdateNeeded) {
            Thread forecastWeatherThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Fetches the forecast list and downloads an icon for every entry; any
                    // exception, including one from a single icon, discards the whole list so that
                    // forecastWeather ends at 0.
                    List<Weather> weatherListForecast = new ArrayList<Weather>();
                    String queryUrl;
                    if (isLocBased) {
                        //get by location
                        queryUrl = WeatherHttpClient.FORECAST_URL_LOC + "lat=" + latOrCity + "&lon=" + lon + "&APPID=YOUR_OPENWEATHERMAP_APP_ID&units=metric";
                    } else {
                        //get by city name
                        queryUrl = WeatherHttpClient.FORECAST_URL_CITY + latOrCity + "&APPID=YOUR_OPENWEATHERMAP_APP_ID&units=metric";
                    }

                    String data = ((new WeatherHttpClient()).getWeatherData(queryUrl));
                    try {
                        weatherListForecast = JSONWeatherParser.getWeatherList(data);
                        for (int i = 0; i < weatherListForecast.size(); i++) {
                            Weather weather = weatherListForecast.get(i);
                            weather.iconData = ((new WeatherHttpClient()).getImage(weather.currentCondition.getIcon()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        weatherListForecast = new ArrayList<Weather>();
                    }

                    // A non-empty list goes to ChangeUI on the UI thread, which keeps the 15:00
                    // entries of later days and then calls setWeatherView; an empty list only
                    // refreshes the view.
                    if (weatherListForecast.size() > 0) {
                        forecastWeather = 1;
                        final List<Weather> forecastList = weatherListForecast;
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ChangeUI(forecastList);
                            }
                        });
                    } else {
                        forecastWeather = 0;
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setWeatherView(true);
                            }
                        });
                    }
                }
            });

            forecastWeatherThread.start();
        }
    }


    /**
     * The two-part condition reduces to todayWeather == 1, so the strip shows whenever current
     * weather arrived, whatever forecastWeather holds, and a successful forecast alone never shows
     * it. With todayWeather at 1 but an empty weatherList, nothing is changed.
     */
    private void setWeatherView(boolean isViewToBeUpdated) {
        if ((todayWeather == 1 && forecastWeather == 1) || (todayWeather == 1 && forecastWeather == 0)) {
            //current weather available

            if (weatherList.size() > 0) {
                // Example: after a current-only refresh weatherList holds [current] and
                // forecastWeatherList holds two kept entries, so the list becomes [current, f1,
                // f2] before the adapter is notified.
                if(weatherList.size()==1&&forecastWeatherList.size()>0)
                    weatherList.addAll(forecastWeatherList);
                weatherAdapter.notifyDataSetChanged();
                weatherView.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                noWeatherText.setVisibility(View.GONE);
                cityText.setVisibility(View.VISIBLE);

                // cityWeather must already have been set by a fetch or the cache; an empty name
                // leaves the previous label text.
                if (cityWeather.length() > 0) {
                    cityText.setText(cityWeather + "/" + countryWeather);
                }

                // true after a network result, so fresh data is written to the cache;
                // getWeatherInCache passes false, so showing cached data does not rewrite it with
                // a new timestamp.
                if (isViewToBeUpdated) {
                    WeatherCacheModel weatherCache = new WeatherCacheModel();
                    weatherCache.setCity(cityWeather);
                    weatherCache.setCountry(countryWeather);
                    weatherCache.setCurrentWeather(currentWeather);
                    weatherCache.setForecastWeatherList(forecastWeatherList);
                    weatherCache.setIsCurrentLocation(isLocationWeather);
                    weatherCache.setLatitude("" + latitude);
                    weatherCache.setLongitude("" + longitude);
                    // This pattern must match the one getWeatherInCache parses; a mismatch makes
                    // that parse throw, which is caught there and skips every refresh check.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    weatherCache.setTimeUpdated(formatter.format(Calendar.getInstance().getTime()));
                    // Each part is stamped only when it arrived, so a failed forecast leaves its
                    // update time unstamped in the cache entry.
                    if (todayWeather == 1) {
                        weatherCache.setCurrentWeatherUpdatedTime(formatter.format(Calendar.getInstance().getTime()));
                    }
                    if (forecastWeather == 1) {
                        weatherCache.setForecastWeatherUpdatedTime(formatter.format(Calendar.getInstance().getTime()));
                    }

                    saveWeatherInCache(weatherCache);
                }
            }
        } else {
            //current weather not available
            cityText.setVisibility(View.INVISIBLE);
            weatherView.setVisibility(View.INVISIBLE);
            progressLayout.setVisibility(View.INVISIBLE);
            noWeatherText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serialises the cache model with Gson and overwrites the cache file. Every failure is logged
     * and ignored, including getActivity() returning null after the fragment is detached, since
     * that call is inside the try; the writer is closed in finally whenever it was opened.
     */
    private void saveWeatherInCache(WeatherCacheModel weatherCache) {
        String outObj = new Gson().toJson(weatherCache);

        FileWriter writer = null;

        try {
            File tempDir = getActivity().getBaseContext().getCacheDir();
            tempFile = new File(tempDir.getPath()
                    + "/" + TEMP_FILE_NAME);
            writer = new FileWriter(tempFile);
            writer.write(outObj);
        } catch (Exception e) {
            PLog.e(TAG, e.toString());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    PLog.e(TAG, e.toString());
                }
            }
        }
    }

    /**
     * Restores weather from the cache file, shows it and decides whether to refresh. A missing
     * file, unreadable JSON or a dereferenced null field lands in the outer catch, which logs it
     * and fetches a fresh device location instead.
     */
    private void getWeatherInCache() {
        Gson gson = new Gson();
        try {
            File tempDir = getActivity().getBaseContext().getCacheDir();
            tempFile = new File(tempDir.getPath()
                    + "/" + TEMP_FILE_NAME);
            StringBuilder out = new StringBuilder();
            FileReader input = new FileReader(tempFile);
            BufferedReader reader = new BufferedReader(input);
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line + "\n");
            }

            WeatherCacheModel weatherCache = gson.fromJson((new StringReader(out.toString())),
                    WeatherCacheModel.class);

            cityWeather = weatherCache.getCity();
            countryWeather = weatherCache.getCountry();
            if (weatherCache.getLatitude().length() > 0
                    && weatherCache.getLongitude().length() > 0) {
                latitude = Double.parseDouble(weatherCache.getLatitude());
                longitude = Double.parseDouble(weatherCache.getLongitude());
            }

            // The cached current weather goes first and any cached forecast follows, matching the
            // slot layout that addLayout builds; todayWeather becomes 1, and forecastWeather
            // becomes 1 only when a cached forecast exists.
            weatherList.add(weatherCache.getCurrentWeather());
            todayWeather = 1;
            List<Weather> weatherListForecast = weatherCache.getForecastWeatherList();
            if (weatherListForecast != null && weatherListForecast.size() > 0) {
                forecastWeatherList = weatherListForecast;
                forecastWeather = 1;
                weatherList.addAll(weatherListForecast);
            }

            //check for current weather update
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // A cache written on an earlier calendar day triggers a full refetch of current and
            // forecast; on the same day only current weather is refetched, and only when it is
            // over 60 minutes old. Example: cached at 09:10 and opened at 10:30 the same day gives
            // 80 minutes, so only current weather is fetched; cached at 23:50 and opened at 00:05
            // the next day refetches everything although 15 minutes passed.
            try {
                Date weatherUpdated = formatter.parse(weatherCache.getTimeUpdated());
                if (isBeforeDay(weatherUpdated)) {
                    if (weatherCache.getIsCurrentLocation() == 1) {
                        getWeatherInfo("" + latitude, "" + longitude, true, false);
                    } else {
                        getWeatherInfo(cityWeather, "", false, false);
                    }

                } else {
                    // A null current-weather time makes parse throw, which the inner catch logs,
                    // so no refresh starts and the cached data is still shown below.
                    long minutes = differenceInMinutes(formatter.parse(weatherCache.getCurrentWeatherUpdatedTime()));
                    boolean isForeCastUpdateNeeded = true;

                    if (minutes > 60) {
                        if (weatherCache.getIsCurrentLocation() == 1) {
                            getWeatherInfo("" + latitude, "" + longitude, true, isForeCastUpdateNeeded);
                        } else {
                            getWeatherInfo(cityWeather, "", false, isForeCastUpdateNeeded);
                        }
                    }
                }
            } catch (Exception e) {
                PLog.e(TAG, e.toString());
            }

            // Runs after any refresh has started. When a refresh went online, getWeatherInfo has
            // already cleared weatherList, so this call finds it empty and changes nothing until
            // the worker threads finish; offline, getWeatherInfo returns before clearing and the
            // cached data is shown.
            setWeatherView(false);
        } catch (Exception e) {
            PLog.e(TAG, e.toString());
            getLocation(true);
        }
    }


    /**
     * Clears the application's home-active flag that onResume sets and stops signal updates while
     * the screen is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        PMCApplication apps = (PMCApplication) getActivity().getApplication();
        apps.setIsHomeFragmentActive(false);
        // telManager is only set once getGsmLevels found a connected network, hence the null
        // check.
        if (telManager != null) {
            telManager.listen(myListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the two receivers registered in onCreate, one call for each registration.
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                mLocalBroadcastReceiver);

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                tickermessge);
    }

    /**
     * Reads the pending-record count; any failure is treated as 0, meaning nothing pending.
     */
    private void checkCountForSynFO() {

        try {
            countSync = UtilDeclarations.getCountForSync();

        } catch (Exception e) {
            countSync = 0;
        }

    }


    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }


    private void initialization() {
        getResources().getDimensionPixelSize(R.dimen.margin);
        // Rebuilds the tile grid from a fresh getItems call on every resume.
        setAdapter();
    }

    /**
     * A new adapter is created each time rather than updating the old one; if building the items
     * or the adapter throws, the previous adapter stays in place.
     */
    private void setAdapter() {
        try {
            homePageGridAdapter = new HomePageGridAdapter(getActivity(), getItems());
            rvGridItems.setAdapter(homePageGridAdapter);
            homePageGridAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the user's function rows once per view creation; getItems turns the matching rows into
     * tiles on each resume.
     */
    private void getDataFromDB() {
        Queries jmQueries = Queries.getInstance();
        String userfunsqry = jmQueries.gettingFunctionNames();
        GetDataFromDB getDataFromDB = GetDataFromDB.getInstance();
        userFunctions = getDataFromDB.getModules(userfunsqry);
    }

    /**
     * Appends an in-memory function that is not read from the database; its pdafunction and
     * navigation URL match none of the branches in getItems, so on its own it yields no tile.
     */
    private void addSttaicUserFunction() {
        UserFunctions fullMapFunction = new UserFunctions();
        fullMapFunction.setFunctionId(25);
        fullMapFunction.setFunctionName("Planning and Reports");
        fullMapFunction.setNavigationUrl("Planning and Reports");
        fullMapFunction.setPdafunction("Planning and Reports");
        userFunctions.add(fullMapFunction);
    }

    /**
     * Appends an in-memory function whose navigation URL "AttendanceApproval" maps to module 10 in
     * getItems, titled with the function name set here.
     */
    private void addAttendance() {
        UserFunctions fullMapFunction = new UserFunctions();
        fullMapFunction.setFunctionId(25);
        fullMapFunction.setFunctionName("Attendance Approval");
        fullMapFunction.setNavigationUrl("AttendanceApproval");
        fullMapFunction.setPdafunction("PMCAttendance");
        userFunctions.add(fullMapFunction);
    }

    /**
     * Appends an in-memory function whose navigation URL "AttendanceReport" maps to module 16 in
     * getItems.
     */
    private void addAttendanceReports() {
        UserFunctions fullMapFunction = new UserFunctions();
        fullMapFunction.setFunctionId(11);
        fullMapFunction.setFunctionName("Attendance Report");
        fullMapFunction.setNavigationUrl("AttendanceReport");
        fullMapFunction.setPdafunction("Attendance Reports");
        userFunctions.add(fullMapFunction);
    }

    /**
     * Appends an in-memory function whose navigation URL "Testimonial" maps to module 1120 in
     * getItems, which shows the testimonial draft count.
     */
    private void addMarketingFunction() {
        UserFunctions fullMapFunction = new UserFunctions();
        fullMapFunction.setFunctionId(26);
        fullMapFunction.setFunctionName("Testimonial");
        fullMapFunction.setNavigationUrl("Testimonial");
        fullMapFunction.setPdafunction("Testimonial");
        userFunctions.add(fullMapFunction);
    }

    /**
     * Appends an in-memory function whose navigation URL "Channel Orders" maps to module 28 in
     * getItems.
     */
    private void addChannelOrdersFunction() {
        UserFunctions channelorders = new UserFunctions();
        channelorders.setFunctionId(28);
        channelorders.setFunctionName("Channel Orders");
        channelorders.setNavigationUrl("Channel Orders");
        channelorders.setPdafunction("Channel Orders");
        userFunctions.add(channelorders);
    }


    /**
     * Inflates the sync menu and keeps it in optionsMenu for the static and listener code. The
     * sync icon shows its pending variant when countSync is non-zero, and a spinner replaces it
     * when online with SyncDataService running. The signal item is always visible; its icon here
     * reflects only connectivity until MyPhoneStateListener reports a strength.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.sync_menu, menu);
        HomePageFragment.optionsMenu = menu;

        menuItem = menu.findItem(R.id.sync_data_village);
        if (countSync == 0) {
            menuItem.setIcon(R.drawable.ic_action_refresh);
        } else {
            menuItem.setIcon(R.drawable.ic_action_refresh_pending);
        }

        if (UtilDeclarations.isOnline(context)) {
            if (UtilDeclarations.isServiceRunning(context.getApplicationContext(), SyncDataService.class)) {
                menuItem.setActionView(R.layout.actionbar_indeterminate_progress);
            }
        }

        reportItem = menu.findItem(R.id.signal_report);

        if (UtilDeclarations.isOnline(context)) {
            reportItem.setVisible(true);
            reportItem.setIcon(R.drawable.signal_3);
        } else {
            reportItem.setVisible(true);
            reportItem.setIcon(R.drawable.signal_empty);
        }

        weatherItem = menu.findItem(R.id.weather_report);

        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.sync_data_village:
                // When online, both sync services are started unless already running, each
                // carrying the "HomePageFragment" callback name and mReceiver so results return to
                // onReceiveResult. With nothing pending the master sync starts first; with records
                // pending the data sync starts first. A service that is already running only
                // produces a toast.
                if (UtilDeclarations.isOnline(context)) {
                    setRefreshActionButtonState(true);

                    if (countSync == 0) {
                        if (!UtilDeclarations.isServiceRunning(mActivity.getApplicationContext(), MasterSyncService.class)) {
                            Intent intent = new Intent(mActivity, MasterSyncService.class);
                            intent.putExtra("callbackActivity", "" + "HomePageFragment");
                            intent.putExtra("receiver", mReceiver);
                            mActivity.startService(intent);
                        } else {
                            Toast.makeText(getActivity(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_dataSendBGToast()), Toast.LENGTH_LONG).show();
                        }

                        if (!UtilDeclarations.isServiceRunning(mActivity.getApplicationContext(), SyncDataService.class)) {
                            Intent intent = new Intent(mActivity, SyncDataService.class);
                            intent.putExtra("callbackActivity", "" + "HomePageFragment");
                            intent.putExtra("receiver", mReceiver);
                            mActivity.startService(intent);
                        } else {
                            Toast.makeText(getActivity(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_dataSendBGToast()), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (!UtilDeclarations.isServiceRunning(mActivity.getApplicationContext(), SyncDataService.class)) {
                            Intent intent = new Intent(mActivity, SyncDataService.class);
                            intent.putExtra("callbackActivity", "" + "HomePageFragment");
                            intent.putExtra("receiver", mReceiver);
                            mActivity.startService(intent);
                        } else {
                            Toast.makeText(getActivity(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_dataSendBGToast()), Toast.LENGTH_LONG).show();
                        }

                        if (!UtilDeclarations.isServiceRunning(mActivity.getApplicationContext(), MasterSyncService.class)) {
                            Intent intent = new Intent(mActivity, MasterSyncService.class);
                            intent.putExtra("callbackActivity", "" + "HomePageFragment");
                            intent.putExtra("receiver", mReceiver);
                            mActivity.startService(intent);
                        } else {
                            Toast.makeText(getActivity(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_dataSendBGToast()), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // Offline: shows an alert with the localised text, or an empty alert when that
                    // label is missing.
                    String val = getData.getValue(LabelUtils.getInstance().getPmc_CannotSyncAlertText());
                    if (val != null) {
                        Crouton.showText(getActivity(), val, Style.ALERT);
                    } else {
                        Crouton.showText(getActivity(), "", Style.ALERT);
                    }
                }

                //Sync with FO Tracker server
                if (UtilDeclarations.getCountForFOTrackerSync() > 0) {
                    // The tracker sync runs whether or not the main sync was started, but only
                    // with pending tracker records, a network and no running instance.
                    boolean isLocationTrackerServiceRunning = UtilDeclarations.isServiceRunning(context, com.renrinex.pmc.fotracker.sync.SyncDataService.class);
                    if (!isLocationTrackerServiceRunning && UtilDeclarations.isOnline(context)) {
                        Intent intent = new Intent(context, com.renrinex.pmc.fotracker.sync.SyncDataService.class);
                        intent.putExtra("callbackActivity", ""
                                + "HomePageFragment");
                        intent.putExtra("receiver", mReceiver);
                        mActivity.startService(intent);
                    }
                }

                //call promotions master sync service
                if (UtilDeclarations.isOnline(context)) {
                    // The promotions master sync is started through its own async task rather than
                    // as a started service, and only when it is not already running.
                    if (!UtilDeclarations.isServiceRunning(context, com.renrinex.pmc.promotions.sync.MasterSyncService.class)) {
                        com.renrinex.pmc.promotions.sync.MasterSyncService masterSync = new com.renrinex.pmc.promotions.sync.MasterSyncService(context);
                        masterSync.callMasterSyncAsyncTask();
                    }
                }

                return super.onOptionsItemSelected(item);

            case R.id.weather_report:
                // Toggles the weather strip: visible becomes gone; gone becomes visible and starts
                // a fresh location fetch through the location button; invisible becomes gone.
                if (weatherMainLayout.getVisibility() == View.VISIBLE) {
                    weatherMainLayout.setVisibility(View.GONE);
                } else if (weatherMainLayout.getVisibility() == View.GONE) {
                    weatherMainLayout.setVisibility(View.VISIBLE);
                    getLocationWeatherBtn.performClick();
                } else {
                    weatherMainLayout.setVisibility(View.GONE);
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows msg in a non-cancelable dialog whose only button, labelled from the database,
     * dismisses it; tablets get enlarged dialog text. mDialogRunnable is what calls it.
     */
    private void showAlertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(msg).setCancelable(false).setPositiveButton(getData.getValue(LabelUtils.getInstance().getPmc_okText()),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.show();
        if (UtilDeclarations.isTablet(getActivity()))
            UtilDeclarations.makeTabletDialogTextlarge(alert);
    }

    /**
     * Static so that code without an instance can switch the sync spinner. It posts to the UI
     * thread of the Activity held in scontext and does nothing until optionsMenu exists. Each call
     * also re-reads the pending count to choose the icon, treating a failed read as 0 and so
     * showing the plain icon.
     */
    public static void setRefreshActionButtonState(final boolean refreshing) {
        ((Activity) scontext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (optionsMenu != null) {
                    final MenuItem refreshItem = optionsMenu.findItem(R.id.sync_data_village);
                    if (refreshItem != null) {
                        if (refreshing) {
                            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
                        } else {
                            refreshItem.setActionView(null);
                        }

                        int syncCount = 0;
                        try {
                            syncCount = UtilDeclarations.getCountForSync();
                        } catch (Exception e) {
                            syncCount = 0;
                        }

                        if (syncCount == 0) {
                            refreshItem.setIcon(R.drawable.ic_action_refresh);
                        } else {
                            refreshItem.setIcon(R.drawable.ic_action_refresh_pending);
                        }
                    }
                }
            }
        });
    }

    /**
     * Code 0 changes nothing visible. Code 1 reports the end of a sync: the service's own message
     * is shown only when countSync is non-zero at this point, otherwise the fixed "Data
     * synchronized" text; any other code is ignored.
     */
    @Override
    public void onReceiveResult(int resultCode, Bundle data) {
        switch (resultCode) {
            case 0:
                if (progressDialog != null) {
                    progressDialog.isShowing();
                }
                break;

            case 1:
                String act_Resp = data.getString("respMsg");
                String callbackActivity = data.getString("callbackActivity");
                Log.i(TAG, "Act response--" + act_Resp);
                Log.i(TAG, "Act callbackActivity--" + callbackActivity);
                if (countSync != 0) {
                    notifyUser(callbackActivity, act_Resp);
                } else {
                    notifyUser(callbackActivity, "Data synchronized");
                }
                break;
        }
    }

    private Handler mHandler;
    private String msg;

    /**
     * Acts only when the result names this fragment as its callback. In the foreground branch the
     * spinner stops, any progress dialog closes, countSync is re-read and the grid rebuilt so tile
     * counts drop after a sync; otherwise only a toast shows, and only when the app is in the
     * foreground. The toast reads the shared msg field when it runs, so a second call before the
     * first post runs shows the second message twice.
     */
    private void notifyUser(String callbackAct, final String act_Resp) {
        if (!TextUtils.isEmpty(callbackAct)) {
            if (callbackAct.equals("HomePageFragment")) {
                if (isActivityInForeground) {
                    setRefreshActionButtonState(false);

                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    mHandler = new Handler(Looper.getMainLooper());
                    msg = act_Resp;
                    mHandler.post(mRunnable);

                    checkCountForSynFO();
                    if (countSync == 0) {
                        if (menuItem != null) {
                            menuItem.setIcon(R.drawable.ic_action_refresh);
                        }
                    }
                    setAdapter();
                } else {
                    boolean isRunning = UtilDeclarations.isAppRunningInForeground(mActivity.getApplicationContext());
                    if (isRunning) {
                        mHandler = new Handler(Looper.getMainLooper());
                        msg = act_Resp;
                        mHandler.post(mRunnable);
                    }
                }
            }
        }
    }

    /**
     * Shows the shared msg in an alert dialog, reading it when the runnable runs.
     */
    Runnable mDialogRunnable = new Runnable() {
        @Override
        public void run() {
            showAlertDialog(msg);
        }
    };

    /**
     * Toasts the shared msg with the application context, reading msg when it runs rather than
     * when it was posted.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    };


    //broad cast receiver
    BroadcastReceiver mCompressionResult = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    /**
     * Formats the moment seven days before now as "yyyy-MM-dd HH:mm:ss" in the default locale and
     * returns the single value of the expenses count query for that cut-off. Any failure is logged
     * and gives "", which Integer.parseInt in getItems rejects, leaving expensesDue at 0.
     */
    private String getDate() {
        String strDateTime = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            strDateTime = format.format(calendar.getTime());
            String keypairValues = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getExpCount(strDateTime));
            return keypairValues;
        } catch (Exception e) {
            PLog.e(TAG, e, 0);
            return "";
        }
    }

    /**
     * Builds one tile model per matching user function, with titles from the label table and
     * counts from local queries. All counts are read first in one block, then each function maps
     * to at most one tile, in the order of userFunctions.
     */
    private List<StaggeredItemsModel> getItems() {
        List<StaggeredItemsModel> items = new ArrayList<StaggeredItemsModel>();
        int villageTotal = 0;
        int villagePending = 0;
        int villageDraft = 0;
        int totalFarmers = 0;
        int pendingFarmers = 0;
        int draftFarmers = 0;
        int dealers = 0;
        int retailerPending = 0;
        int retailerDraft = 0;
        int distributers = 0;
        int distributerPending = 0;
        int distributerDraft = 0;
        int activities = 0;
        int planterTotalFarmers = 0;
        int planterPendingFarmers = 0;
        int planterDraftFarmers = 0;
        int onlyDraftActivities = 0;
        int mydraftActivities = 0;
        int pendingActivities = 0;
        int pendingExpenses = 0;
        int submitedExpenses = 0;
        int expensesDue = 0;
        int tsttotalDraft = 0;
        // labelValue stays "" if the count block fails before the self-assignment label is read.
        String labelValue = "";

        // counts not read before a failure stay 0
        try {
            totalFarmers = GetDataFromDB.getInstance().getcount(Queries.getInstance().getTotalFarmers(1));
            pendingFarmers = GetDataFromDB.getInstance().getcount(Queries.getInstance().getPendingFarmersToSend(1));
            draftFarmers = GetDataFromDB.getInstance().getcount(Queries.getInstance().getDraftFarmersToSend(1));
            dealers = GetDataFromDB.getInstance().getcount(Queries.getInstance().getTotalDealers(2));
            retailerPending = GetDataFromDB.getInstance().getcount(Queries.getInstance().getPendingRetailersToSend(2));
            retailerDraft = GetDataFromDB.getInstance().getcount(Queries.getInstance().getDraftDealers(2));
            distributers = GetDataFromDB.getInstance().getcount(Queries.getInstance().getTotalDealers(3));
            distributerPending = GetDataFromDB.getInstance().getcount(Queries.getInstance().getPendingRetailersToSend(3));
            distributerDraft = GetDataFromDB.getInstance().getcount(Queries.getInstance().getDraftDealers(3));
            activities = GetDataFromDB.getInstance().getcount(Queries.getInstance().getPendingActivities());
            onlyDraftActivities = GetDataFromDB.getInstance().getcount(Queries.getInstance().getDraftActivities());
            labelValue = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selfAssignmentTileText());
            pendingActivities = GetDataFromDB.getInstance().getcount(Queries.getInstance().getServyPendingActivities());
            GetDataFromDB.getInstance().getcount(Queries.getInstance().getSurveyDraftActivities());
            mydraftActivities = GetDataFromDB.getInstance().getcount(Queries.getInstance().getDraftSelfActivities());
            tsttotalDraft = GetDataFromDB.getInstance().getcount(Queries.getInstance().getDraftTSTActivities());
            planterTotalFarmers = GetDataFromDB.getInstance().getcount(Queries.getInstance().getTotalFarmers(8));
            planterPendingFarmers = GetDataFromDB.getInstance().getcount(Queries.getInstance().getPendingFarmersToSend(8));
            planterDraftFarmers = GetDataFromDB.getInstance().getcount(Queries.getInstance().getDraftFarmersToSend(8));
            villageTotal = GetDataFromDB.getInstance().getcount(Queries.getInstance().getTotalFarmers(4));
            villagePending = GetDataFromDB.getInstance().getcount(Queries.getInstance().getPendingFarmersToSend(4));
            villageDraft = GetDataFromDB.getInstance().getcount(Queries.getInstance().getDraftFarmersToSend(4));
            int expensesAttribId = 0, expsensesConfigId = 0;
            // ids that cannot be read stay 0; the config id is only read after the attribute id
            try {
                expensesAttribId = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getItemValue("ExpensesRequiredAttributeId"));
                expsensesConfigId = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getItemValue("ExpensesRequiredConfigId"));
            } catch (Exception e) {
            }

            // Pending expenses add the assigned and the self query, so 2 and 1 give 3; submitted
            // expenses add three queries the same way. Both run with ids of 0 when the ids could
            // not be read.
            pendingExpenses = GetDataFromDB.getInstance().getcount(Queries.getInstance().getPendingExpenses(expensesAttribId, expsensesConfigId)) + GetDataFromDB.getInstance().getcount(Queries.getInstance().getPendingExpensesSelf(expensesAttribId, expsensesConfigId));

            submitedExpenses = GetDataFromDB.getInstance().getcount(Queries.getInstance().getSubmitedExpenses(expensesAttribId, expsensesConfigId)) +
                    GetDataFromDB.getInstance().getcount(Queries.getInstance().getSubmitedExpensesNew(expensesAttribId, expsensesConfigId))
                    + GetDataFromDB.getInstance().getcount(Queries.getInstance().getSubmitedExpensesSelf());

            // getDate returns the count query's value for seven days ago, which is used directly
            // as the due count.
            expensesDue = Integer.parseInt(getDate());

        } catch (Exception e) {
            // The due count is parsed last, so a non-numeric value only leaves expensesDue at 0
            // and keeps every count read before it.
            PLog.e(TAG, e);
        }

        // Loads the label table for the stored language when the farmer label is missing, so the
        // title lookups below can find their text.
        if (getData.getValue(LabelUtils.getInstance().getPmc_addFarmerText()) == null) {
            getLanguageConfigurations();
        }

        // The first matching branch wins: pdafunction codes 1, 8, 2 and 4 are tested before any
        // navigation URL, while code 3 is tested after most URLs. A function with pdafunction "2"
        // and URL "Orders" becomes the retailer tile, but one with pdafunction "3" and URL
        // "Orders" becomes the Orders tile. A null pdafunction throws out of getItems, so
        // setAdapter keeps the old grid.
        for (int i = 0; i < userFunctions.size(); i++) {
            UserFunctions userFunction = userFunctions.get(i);
            if (userFunction.getPdafunction().equalsIgnoreCase("1")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("1");
                model.setTitle(getData.getValue(LabelUtils.getInstance().getPmc_addFarmerText()));
                model.setDescription(getData.getValue(LabelUtils.getInstance().getPmc_addFarmerTotal()));
                model.setDescription1(getData.getValue(LabelUtils.getInstance().getPmc_addFarmerPend()));
                // Counts are passed as strings; tiles without a figure get "" instead.
                model.setCount(Integer.toString(totalFarmers));
                model.setCount1(Integer.toString(pendingFarmers));
                model.setDescription2(getData.getValue(LabelUtils.getInstance().getPmc_draft()));
                model.setCount2(Integer.toString(draftFarmers));
                model.setDrawable(R.drawable.ic_farmer);
                items.add(model);
            } else if (userFunction.getPdafunction().equals("8")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("8");
                model.setTitle(getData.getValue(LabelUtils.getInstance().getPmc_addPlanterHomeText()));
                model.setDescription(getData.getValue(LabelUtils.getInstance().getPmc_addFarmerTotal()));
                model.setDescription1(getData.getValue(LabelUtils.getInstance().getPmc_addFarmerPend()));
                model.setCount(Integer.toString(planterTotalFarmers));
                model.setCount1(Integer.toString(planterPendingFarmers));
                model.setDescription2(getData.getValue(LabelUtils.getInstance().getPmc_draft()));
                model.setCount2(Integer.toString(planterDraftFarmers));
                model.setDrawable(R.drawable.ic_farmer);
                items.add(model);
            } else if (userFunction.getPdafunction().equalsIgnoreCase("2")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("2");
                model.setTitle(getData.getValue(LabelUtils.getInstance().getPmc_addRetailerText()));
                model.setDescription(getData.getValue(LabelUtils.getInstance().getPmc_addRetailerTotal()));
                model.setDescription1(getData.getValue(LabelUtils.getInstance().getPmc_addRetailerPend()));
                model.setCount(Integer.toString(dealers));
                model.setCount1(Integer.toString(retailerPending));
                model.setDescription2(getData.getValue(LabelUtils.getInstance().getPmc_draft()));
                model.setCount2(Integer.toString(retailerDraft));
                model.setDrawable(R.drawable.ic_retailer);
                items.add(model);
            } else if (userFunction.getPdafunction().equalsIgnoreCase("4")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("4");
                model.setTitle(getData.getValue(LabelUtils.getInstance().getPmc_addVillageText()));
                model.setDescription(getData.getValue(LabelUtils.getInstance().getPmc_addRetailerTotal()));
                model.setDescription1(getData.getValue(LabelUtils.getInstance().getPmc_addRetailerPend()));
                model.setDescription2(getData.getValue(LabelUtils.getInstance().getPmc_draft()));
                model.setCount(Integer.toString(villageTotal));
                model.setCount1(Integer.toString(villagePending));
                model.setCount2(Integer.toString(villageDraft));
                model.setDrawable(R.drawable.ic_add_village);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("SelfAssignment")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("11");
                model.setTitle(getData.getValue(LabelUtils.getInstance().getPmc_selfAssignText()));
                // Uses the label read in the count block, which is "" if that block failed early.
                model.setDescription(labelValue);
                model.setDescription2(getData.getValue(LabelUtils.getInstance().getPmc_draft()));
                model.setCount("");
                model.setCount1("");
                model.setCount2(Integer.toString(mydraftActivities));
                model.setDrawable(R.drawable.ic_self_assignment_new);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("ToDo")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("12");
                model.setTitle(getData.getValue(LabelUtils.getInstance().getPmc_toDoText()));
                model.setDescription(getData.getValue(LabelUtils.getInstance().getPmc_todoPendText()));
                model.setDescription2(getData.getValue(LabelUtils.getInstance().getPmc_draft()));
                model.setCount(Integer.toString(activities));
                model.setCount1("");
                model.setCount2(Integer.toString(onlyDraftActivities));
                model.setDrawable(R.drawable.ic_todo_new);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("Survey")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("30");
                // The title comes from the function row rather than the label table, as it does
                // for most URL-based tiles.
                model.setTitle(userFunction.getFunctionName());
                model.setDescription(getData.getValue(LabelUtils.getInstance().getPmc_todoPendText()));
                model.setCount(Integer.toString(pendingActivities));
                model.setCount1("");
                model.setCount2("");
                model.setDrawable(R.drawable.ic_survey);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("Attendance")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("15");
                model.setTitle(getData.getValue(LabelUtils.getInstance().getPmc_attendance()));
                // Only the attendance and mandi-price tiles carry the function id.
                model.setFunctionID(userFunction.getFunctionId());
                model.setDrawable(R.drawable.ic_todo);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("Orders")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("13");
                model.setTitle(userFunction.getFunctionName());
                model.setDrawable(R.drawable.ic_todo);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("Complaints")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("14");
                model.setTitle(userFunction.getFunctionName());
                model.setDrawable(R.drawable.ic_todo);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("Reports")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("25");
                model.setTitle(userFunction.getFunctionName());
                model.setDrawable(R.drawable.ic_reports);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("Planning")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("26");
                model.setTitle(userFunction.getFunctionName());
                model.setDrawable(R.drawable.ic_todo);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("PJP")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("32");
                model.setTitle(userFunction.getFunctionName());
                model.setDrawable(R.drawable.ic_self_assignment_new);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("AttendanceApproval")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("10");
                model.setTitle(userFunction.getFunctionName());
                model.setDrawable(R.drawable.geo);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("AttendanceReport")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("16");
                model.setTitle(userFunction.getFunctionName());
                model.setDrawable(R.drawable.geo);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("Marketing Material")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("1119");
                model.setTitle(userFunction.getFunctionName());
                model.setDrawable(R.drawable.ic_product_information);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("Testimonial")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("1120");
                model.setTitle(userFunction.getFunctionName());
                model.setDescription2(getData.getValue(LabelUtils.getInstance().getPmc_draft()));
                model.setCount("");
                model.setCount1("");
                model.setCount2(Integer.toString(tsttotalDraft));
                model.setDrawable(R.drawable.ic_testimonials);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("FeedBackForm")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("1125");
                model.setTitle(userFunction.getFunctionName());
                model.setDrawable(R.drawable.ic_survey);
                items.add(model);
            } else if (userFunction.getPdafunction().equalsIgnoreCase("3")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("3");
                model.setTitle(getData.getValue(LabelUtils.getInstance().getPmc_addDistributorText()));
                model.setDescription(getData.getValue(LabelUtils.getInstance().getPmc_addRetailerTotal()));
                model.setDescription1(getData.getValue(LabelUtils.getInstance().getPmc_addRetailerPend()));
                model.setCount(Integer.toString(distributers));
                model.setCount1(Integer.toString(distributerPending));
                model.setDescription2(getData.getValue(LabelUtils.getInstance().getPmc_draft()));
                model.setCount2(Integer.toString(distributerDraft));
                model.setDrawable(R.drawable.ic_retailer);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("PackageofPractice")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("1181");
                model.setTitle(userFunction.getFunctionName());
                model.setDrawable(R.drawable.ic_pop);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("MandiPrice")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("29");
                model.setTitle(userFunction.getFunctionName());
                model.setFunctionID(userFunction.getFunctionId());
                model.setDrawable(R.drawable.ic_mandi_prices);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("Channel Orders")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("28");
                model.setTitle(userFunction.getFunctionName());
                model.setDrawable(R.drawable.ic_self_assignment_new);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("ManageUser")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("280");
                model.setTitle(userFunction.getFunctionName());
                model.setDrawable(R.drawable.ic_self_assignment_new);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("Resignation Approval")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("281");
                model.setTitle(userFunction.getFunctionName());
                model.setDrawable(R.drawable.ic_self_assignment_new);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("WeeklyTourPlan")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("20");
                model.setTitle(userFunction.getFunctionName());
                model.setDrawable(R.drawable.ic_survey);
                items.add(model);
            } else if (userFunction.getNavigationUrl().equalsIgnoreCase("Expenses")) {
                StaggeredItemsModel model = new StaggeredItemsModel();
                model.setModuleid("31");
                model.setTitle(userFunction.getFunctionName());
                model.setDescription(getData.getValue(LabelUtils.getInstance().getPmc_expensesPendText()));
                model.setDescription1(getData.getValue(LabelUtils.getInstance().getpmc_expensesSibmitText()));
                // This third caption is fixed English text, not looked up from the label table.
                model.setDescription2("To be Expire");
                model.setCount(Integer.toString(pendingExpenses));
                model.setCount1(Integer.toString(submitedExpenses));
                model.setCount2(Integer.toString(expensesDue));
                model.setDrawable(R.drawable.ic_todo_new);
                items.add(model);
            }
        }

        return items;
    }

    /**
     * When online and the menu exists, resets the signal icon to empty so no stale level shows
     * before the first callback; then registers a new MyPhoneStateListener when the active network
     * is connected. The return value is always 0. Each call replaces myListener, so onPause
     * unregisters only the most recent listener.
     */
    private int getGsmLevels() {
        if (UtilDeclarations.isOnline(context)) {
            if (optionsMenu != null) {
                MenuItem signalItem = optionsMenu.findItem(R.id.signal_report);
                if (signalItem != null) {
                    signalItem.setIcon(R.drawable.signal_empty);
                }
            }
        }

        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            myListener = new MyPhoneStateListener();
            telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telManager.listen(myListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
        return 0;
    }

    // keeps only the 15:00 entries of the days after today
    private void ChangeUI(List<Weather> forecastList) {
        // Dates must parse as "yyyy-MM-dd HH:mm:ss"; an entry that fails is printed and skipped.
        // Of two entries for tomorrow at 12:00:00 and 15:00:00 only the second is added, and a
        // 15:00:00 entry for today is skipped because isAfterDay needs a later calendar day.
        for (Weather weather : forecastList) {
            String dateText = weather.currentCondition.getDateText();
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            try {
                if (isAfterDay(formatter.parse(dateText))
                        && new SimpleDateFormat("HH:mm:ss").format(formatter.parse(dateText)).equals("15:00:00")) {
                    addLayout(weather, false);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Runs even when no entry passed the filter, so the strip state is refreshed either way.
        setWeatherView(true);
    }

    /**
     * Keeps slot 0 for current weather whichever thread finishes first. If the forecast arrives
     * first, an empty Weather holds slot 0 and current weather later replaces it with set(0); if
     * current arrives first it takes slot 0 and forecast entries append. Forecast f1, f2 then
     * current c gives [empty, f1], then [empty, f1, f2], then [c, f1, f2]. Each call also records
     * the entry in currentWeather or forecastWeatherList for the cache.
     */
    private void addLayout(Weather weather, boolean isCurrentWeather) {
        if (weatherList.size() == 0) {
            if (isCurrentWeather) {
                weatherList.add(0, weather);
            } else {
                // keeps the first slot for the current weather
                weatherList.add(0, new Weather());
                weatherList.add(1, weather);
            }
        } else if (isCurrentWeather) {
            weatherList.set(0, weather);
        } else {
            weatherList.add(weather);
        }

        if (isCurrentWeather) {
            currentWeather = weather;
        } else {
            forecastWeatherList.add(weather);
        }
    }

    /**
     * True only when date falls on a later calendar day than today in the device's default time
     * zone; the time of day is ignored. A null date throws IllegalArgumentException.
     */
    public static boolean isAfterDay(Date date) {
        if (date == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return isAfterDay(calendar, Calendar.getInstance());
    }

    /**
     * Compares era, then year, then day of year, so the year decides before the day: day 1 of next
     * year is after day 365 of this year although its day number is smaller.
     */
    public static boolean isAfterDay(Calendar first, Calendar second) {
        if (first == null || second == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        if (first.get(Calendar.ERA) < second.get(Calendar.ERA)) {
            return false;
        }
        if (first.get(Calendar.ERA) > second.get(Calendar.ERA)) {
            return true;
        }
        if (first.get(Calendar.YEAR) < second.get(Calendar.YEAR)) {
            return false;
        }
        if (first.get(Calendar.YEAR) > second.get(Calendar.YEAR)) {
            return true;
        }
        return first.get(Calendar.DAY_OF_YEAR) > second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * True only when date falls on an earlier calendar day than today, which getWeatherInCache
     * uses to spot a cache written before today; a null date throws.
     */
    public static boolean isBeforeDay(Date date) {
        if (date == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return isBeforeDay(calendar, Calendar.getInstance());
    }

    /**
     * The after-day check with the comparisons reversed; two times on the same day give false in
     * both.
     */
    public static boolean isBeforeDay(Calendar first, Calendar second) {
        if (first == null || second == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        if (first.get(Calendar.ERA) < second.get(Calendar.ERA)) {
            return true;
        }
        if (first.get(Calendar.ERA) > second.get(Calendar.ERA)) {
            return false;
        }
        if (first.get(Calendar.YEAR) < second.get(Calendar.YEAR)) {
            return true;
        }
        if (first.get(Calendar.YEAR) > second.get(Calendar.YEAR)) {
            return false;
        }
        return first.get(Calendar.DAY_OF_YEAR) < second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Minutes from date until now, truncated toward zero: 90 seconds ago gives 1, 59 seconds gives
     * 0, and a future date gives a negative value, which never passes the 60-minute refresh
     * threshold.
     */
    public static long differenceInMinutes(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long millis = Calendar.getInstance().getTimeInMillis() - calendar.getTimeInMillis();
        return TimeUnit.MILLISECONDS.toMinutes(millis);
    }

    /**
     * Builds a three-step overlay tour of the sync, signal and weather icons, each target placed
     * at action-bar height and measured from the right screen edge by 1, 2 and 3.5 icon widths.
     * With a 1080-pixel screen and 96-pixel icons the x positions are 984, 888 and 744.
     * optionsMenu and the action bar must exist when the targets are measured.
     */
    private void showOverLayWalkthrough() {
        Target syncTarget = new Target() {
            @Override
            public Point getPoint() {
                int x = UtilDeclarations.getScreenWidth()
                        - optionsMenu.findItem(R.id.sync_data_village).getIcon().getIntrinsicWidth() * 1;
                return new Point(x, ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight());
            }
        };
        final Target signalTarget = new Target() {
            @Override
            public Point getPoint() {
                int x = UtilDeclarations.getScreenWidth()
                        - optionsMenu.findItem(R.id.signal_report).getIcon().getIntrinsicWidth() * 2;
                return new Point(x, ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight());
            }
        };
        final Target weatherTarget = new Target() {
            @Override
            public Point getPoint() {
                int x = UtilDeclarations.getScreenWidth()
                        - optionsMenu.findItem(R.id.signal_report).getIcon().getIntrinsicWidth() * 7 / 2;
                return new Point(x, ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight());
            }
        };
        new Target() {
            @Override
            public Point getPoint() {
                UtilDeclarations.getScreenWidth();
                int x = optionsMenu.findItem(R.id.signal_report).getIcon().getIntrinsicWidth() * 7 / 2;
                return new Point(30, ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight());
            }
        };

        showcaseView = new ShowcaseView.Builder((Activity) context)
                .setTarget(syncTarget)
                .setContentTitle("Sync Icon")
                .setContentText("Click here for update in data.")
                .withMaterialShowcase()
                .setStyle(R.style.CustomShowcaseTheme2)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click advances counter: 0 moves to the signal icon, 1 to the
                        // weather icon and 2 hides the overlay; values above 2 match no case.
                        switch (counter) {
                            case 0:
                                showcaseView.setTarget(signalTarget);
                                showcaseView.setContentTitle("Internet Strength");
                                showcaseView.setContentText("This shows the strength of your internet");
                                break;
                            case 1:
                                showcaseView.setTarget(weatherTarget);
                                showcaseView.setContentTitle("Weather Icon");
                                showcaseView.setContentText("Click here for weather details");
                                break;
                            case 2:
                                showcaseView.hide();
                                break;
                        }
                        counter++;
                    }
                })
                .build();
        showcaseView.setButtonText("Next");
    }

    /**
     * Sets the alpha of every given view only on API level 11 and later, where View.setAlpha
     * exists; on older versions the views are left unchanged.
     */
    private void setAlpha(float alpha, View... views) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            for (View view : views) {
                view.setAlpha(alpha);
            }
        }
    }

    /**
     * Loads the label table for the language stored in shared preferences; failures are logged and
     * leave the labels as they were, so tile titles can still come back null.
     */
    private void getLanguageConfigurations() {
        try {
            new SharedPrefManager();
            int pmcLanguage = SharedPrefManager.getPMCLanguage(context);
            try {
                GetDataFromDB.getInstance().getFOLables(Queries.getInstance().getStrings(pmcLanguage));
            } catch (Exception e) {
                e.printStackTrace();
                PLog.e(TAG, e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(TAG, e);
        }
    }

    /**
     * Without location permission it only requests it and returns, so no weather is fetched on
     * this call. Otherwise FetchLocation reports through the listener: a location stores the
     * coordinates and, when online, fetches weather by them; a null location just refreshes the
     * view with the current flags.
     */
    private void fetchLocation() {
        if (!mLocationUtils.checkPermissions(getActivity())) {
            mLocationUtils.requestPermissions(getActivity());
        } else {
            try {
                new FetchLocation(getActivity(), false, new OnLocationFoundListener() {
                    @Override
                    public void onLocationFound(LocationInfo locationInfo) {
                        if (locationInfo != null) {
                            latitude = locationInfo.getLatitude();
                            longitude = locationInfo.getLongitude();
                            if (UtilDeclarations.isOnline(context)) {
                                getWeatherInfo("" + latitude, "" + longitude, true, false);
                            }
                        } else {
                            setWeatherView(true);
                        }
                    }

                    @Override
                    public void onLocationFound(Location location) {
                    }

                    @Override
                    public void onTimerTimeOut() {
                    }
                }, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void fragmentCommunication() {
    }

    /**
     * Handles the GPS-result and video broadcasts registered in onCreate.
     */
    private class LocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // A GPS-on result starts a new location fetch.
            if (intent.getAction().equalsIgnoreCase("android.intent.action.GPSTurnedOnResult")) {
                fetchLocation();
            }
            // After a video compression broadcast, if online and SyncDataService is idle, the
            // data-sending service starts five seconds later through a Handler on the receiving
            // thread's looper.
            if (intent.getAction().equalsIgnoreCase("compress_video")) {
                intent.getExtras().getString("compressedFilePath");
                Long.valueOf(intent.getExtras().getLong("imageId"));
                if (UtilDeclarations.isOnline(context)
                        && !UtilDeclarations.isServiceRunning(context, SyncDataService.class)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new SendDataServiceUtil(context).startService();
                        }
                    }, 5000L);
                }
            }
        }
    }

    /**
     * Maps the GSM signal strength to the signal icon: above 30 gives signal_1, 20 to 30 gives
     * signal_2 and below 20 gives signal_3, so 25 shows signal_2 and 12 shows signal_3. The latest
     * value is kept in singalStenths, and nothing changes while optionsMenu is null.
     */
    private class MyPhoneStateListener extends PhoneStateListener {
        public int singalStenths = 0;
        public int signalLevel = 0;

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            int gsmSignalStrength = signalStrength.getGsmSignalStrength();
            singalStenths = signalStrength.getGsmSignalStrength();
            System.out.println("----- gsm strength" + gsmSignalStrength);
            System.out.println("----- gsm strength" + singalStenths);
            if (optionsMenu != null) {
                MenuItem signalItem = optionsMenu.findItem(R.id.signal_report);
                if (signalItem != null) {
                    if (singalStenths > 30) {
                        signalItem.setIcon(R.drawable.signal_1);
                    } else if (singalStenths >= 20 && singalStenths <= 30) {
                        signalItem.setIcon(R.drawable.signal_2);
                    } else if (singalStenths < 20) {
                        signalItem.setIcon(R.drawable.signal_3);
                    }
                }
            }
        }
    }
}
