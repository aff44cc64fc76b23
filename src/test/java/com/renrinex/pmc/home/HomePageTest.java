/*
 * Checks the signed-in home page under Robolectric against the test backend: role-based tiles with
 * counts, the sync menu item, weather, the mandi price ticker and screen, and the channel orders
 * link. Each test opens the home page through HomeSupport, triggers one action, then checks the
 * started intents, toasts, views, the local database or what the backend received. Services are
 * run on the test thread with handleIntent, so their results can be asserted right after a looper
 * idle.
 */
package com.renrinex.pmc.home;

import com.renrinex.pmc.SignedInTest;
import static com.renrinex.pmc.home.HomeSupport.count;
import static com.renrinex.pmc.home.HomeSupport.layout;
import static com.renrinex.pmc.home.HomeSupport.received;
import static com.renrinex.pmc.home.HomeSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.renrinex.pmc.MainHomePageActivity;
import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.R;
import com.renrinex.pmc.activity.MandiPricesActivity;
import com.renrinex.pmc.registration.DraftList;
import com.renrinex.pmc.service.MasterSyncService;
import com.renrinex.pmc.service.SyncDataService;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home page: tiles with counts, sync now, promotions sync, weather, mandi prices, channel orders. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends SignedInTest {

    @Test
    public void j15_tilesFromRoleFunctionsWithCountsOpenTheirScreens() {
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        RecyclerView grid = a.findViewById(R.id.rvHomePageGrids);
        // Tiles come from the signed-in role's functions; the exact number is not fixed, only that
        // the grid is well filled.
        assertTrue(grid.getAdapter().getItemCount() > 20);
        View farmers = HomeSupport.tile(a, "Add Farmer");
        // The Add Farmer badge must equal the local count of active farmers of type 1.
        assertEquals(String.valueOf(count("SELECT count(*) FROM FarmerMaster WHERE isActive='True' AND TypeofFarmer=1")), ((TextView) farmers.findViewById(R.id.count)).getText());
        farmers.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DraftList.class.getName(), next.getComponent().getClassName());
        assertEquals("Farmer", next.getStringExtra("farmerType"));
        // Each tile tap is logged under the DashBoard screen with the tile's name as the action.
        assertEquals(1, count("SELECT count(*) FROM Log4Trace WHERE ScreenName='DashBoard' AND Action='Add Farmer'"));
    }

    @Test
    public void j16_syncNowStartsDataAndMasterSyncAndReportsBack() throws Exception {
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        shadowOf(a).clickMenuItem(R.id.sync_data_village);
        List<String> started = new ArrayList<>();
        Intent master = null;
        // Drains the queue of started services and keeps the master sync intent, so it can be run
        // by hand below.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName());
            if (i.getComponent().getClassName().equals(MasterSyncService.class.getName())) master = i;
        }
        assertTrue(started.toString(), started.contains(SyncDataService.class.getName()));
        // The captured intent carries the activity's result receiver, so running it here makes the
        // home page show its toast.
        Robolectric.buildIntentService(MasterSyncService.class, master).create().handleIntent();
        ShadowLooper.idleMainLooper();
        assertEquals("Data synchronized", ShadowToast.getTextOfLatestToast());
        assertTrue(count("SELECT count(*) FROM pmcAssignmentActivityDetails") > 0);
    }

    @Test
    public void j14_syncNowBringsPromotionsContent() throws Exception {
        // New promotions content on the server must reach the device through the master sync that
        // sync-now starts.
        backend.getStore().update("INSERT INTO ContentMaster (ContentId,IsActive,ContextId,ContentType,ContentName,CreatedDate,IsDeleted)"
                + " VALUES (991,'true',1,'pdf','New leaflet','2099-01-01 00:00:00','false')");
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        shadowOf(a).clickMenuItem(R.id.sync_data_village);
        waitFor(() -> received(backend, "UpdateStatusAfterMasterSync"));
        assertEquals(1, count("SELECT count(*) FROM ContentMaster WHERE ContentId=991"));
    }

    @Test
    public void j17_weatherForATypedCity() throws Exception {
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        shadowOf(a).clickMenuItem(R.id.weather_report);
        assertEquals(View.VISIBLE, a.findViewById(R.id.weatherParent).getVisibility());
        ((EditText) a.findViewById(R.id.locEditWeather)).setText("Warangal");
        a.findViewById(R.id.getCityWeatherBtn).performClick();
        TextView city = a.findViewById(R.id.cityTextView);
        waitFor(() -> city.getText().toString().equals("Warangal/IN"));
        assertTrue(((RecyclerView) a.findViewById(R.id.weatherView)).getAdapter().getItemCount() > 0);
        assertTrue(new java.io.File(app.getCacheDir(), "weather_temp1.txt").exists());
    }

    @Test
    public void j18_mandiPricesTickerAndScreen() throws Exception {
        // Leaves exactly one server price so the ticker and list contents are predictable.
        backend.getStore().update("DELETE FROM srv_MandiPrice");
        backend.getStore().update("INSERT INTO srv_MandiPrice VALUES ('Karnataka','Raichur','Raichur APMC','Groundnut','Bold','2026-12-17','4100','4600','4400')");
        // A master sync with no receiver fills the local prices before the home page opens, so the
        // ticker shows at start-up.
        Robolectric.buildIntentService(MasterSyncService.class, new Intent(app, MasterSyncService.class)).create().handleIntent();
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_ticker).getVisibility());
        assertEquals("Market-Raichur APMC", ((TextView) a.findViewById(R.id.txt_marketname)).getText().toString());
        String ticker = ((TextView) a.findViewById(R.id.txt_price_display)).getText().toString();
        // The ticker text begins with commodity(variety) and contains the modal price.
        assertTrue(ticker, ticker.startsWith("Groundnut(Bold)") && ticker.contains("Modal Price-4400"));
        HomeSupport.tile(a, "Mandi Price").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MandiPricesActivity.class.getName(), next.getComponent().getClassName());
        ListView list = Robolectric.buildActivity(MandiPricesActivity.class, next).setup().get().findViewById(R.id.lv_mandi_prices);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(android.R.id.text1)).getText().toString().contains("Raichur APMC"));
        assertTrue(((TextView) row.findViewById(android.R.id.text2)).getText().toString().contains("4400"));
    }

    @Test
    public void j19_channelOrdersOpensStoreWhenAppMissing() {
        String store = (String) backend.getStore().query("SELECT itemValue AS v FROM ConfigurablelookupMaster WHERE ItemKey='channelordersurl'").get(0).get("v");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the store URL resolves to an activity; with checkActivities on, starting an intent
        // nobody handles fails. The assertion therefore shows the app fell back to the store URL
        // from ConfigurablelookupMaster.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser);
        shadowOf(app).checkActivities(true);
        MainHomePageActivity a = HomeSupport.home(fromLogin);
        HomeSupport.tile(a, "Channel Orders").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(store, next.getDataString());
    }
}
