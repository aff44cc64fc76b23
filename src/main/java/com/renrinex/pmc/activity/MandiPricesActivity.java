/*
 * Builds a two-line list of mandi prices from GetDataFromDB.getPricesListData, a map from market
 * key to price rows. The map is copied into a TreeMap so markets come out in key order, and each
 * TableBean becomes one row whose title and details are filled into format strings. An empty-state
 * text shows when no rows result. The title comes from the "title" extra, or the mandi prices
 * string when that is empty, with the app version appended in brackets.
 */
package com.renrinex.pmc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.TableBean;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.UtilDeclarations;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Mandi (market) prices synced into PricesDisplay: one row per commodity, grouped by market, with
 * the arrival date and the minimum, maximum and modal prices.
 */
public class MandiPricesActivity extends BaseActivity {

    /**
     * Keys of each row map; SimpleAdapter maps them, in this order, to text1 and text2 of
     * simple_list_item_2.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_DETAILS = "details";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandi_prices);
        String title = getIntent().getStringExtra("title");
        CustomActionBar.initActionBar(this, (TextUtils.isEmpty(title) ? getString(R.string.mandi_prices) : title)
                + "(" + UtilDeclarations.getApplicationVersion(this) + ")");

        List<Map<String, String>> rows = new ArrayList<>();
        // A TreeMap with natural ordering throws on a null key, so a null market key is stored as
        // the empty string, which sorts before every other key.
        Map<String, ArrayList<TableBean>> byMarket = new TreeMap<>();
        for (Map.Entry<String, ArrayList<TableBean>> entry : GetDataFromDB.getInstance().getPricesListData().entrySet()) {
            byMarket.put(entry.getKey() == null ? "" : entry.getKey(), entry.getValue());
        }
        for (ArrayList<TableBean> market : byMarket.values()) {
            for (TableBean price : market) {
                Map<String, String> row = new HashMap<>();
                // Every field passes through text so a null shows as blank rather than as the word
                // null in the formatted string.
                row.put(KEY_TITLE, getString(R.string.mandi_row_title, text(price.getCommodity()), text(price.getVariety()),
                        text(price.getMarket()), text(price.getDistrict())));
                row.put(KEY_DETAILS, getString(R.string.mandi_row_details, text(price.getArrival_date()),
                        text(price.getMin_price()), text(price.getMax_price()), text(price.getModal_price())));
                rows.add(row);
            }
        }
        ListView lvPrices = (ListView) findViewById(R.id.lv_mandi_prices);
        lvPrices.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{KEY_TITLE, KEY_DETAILS}, new int[]{android.R.id.text1, android.R.id.text2}));
        // An empty list covers both an empty map and markets that hold no price rows.
        findViewById(R.id.tv_mandi_prices_nodata).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Null becomes the empty string; any other value passes through unchanged.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void displayNotification(String title, String message) {
        // Notifications show as an alert Crouton on this screen, with the title above the message.
        Crouton.showText(this, title + "\n" + message, Style.ALERT);
    }
}
