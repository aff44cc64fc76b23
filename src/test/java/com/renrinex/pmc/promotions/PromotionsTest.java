package com.renrinex.pmc.promotions;

import static com.renrinex.pmc.PmcTestSupport.nextStarted;
import static com.renrinex.pmc.PmcTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.PmcBackend;
import com.renrinex.pmc.MainHomePageActivity;
import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.activity.DisplayContentsActivity2;
import com.renrinex.pmc.promotions.activity.FilterActivity2;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Promotions (J51-J54): marketing material and testimonials from the home tiles, content details, downloads, testimonials. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {
    private PmcBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = PmcTestSupport.startBackend();
        PmcTestSupport.prepareDevice();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Signs in, syncs (promotions content comes with it) and returns the home page. */
    private MainHomePageActivity home() throws Exception {
        Intent intent = PmcTestSupport.signIn(backend);
        MainHomePageActivity home = Robolectric.buildActivity(MainHomePageActivity.class, intent).setup().visible().get();
        PmcTestSupport.idle();
        shadowOf(home).clickMenuItem(R.id.sync_data_village);
        waitFor(() -> !backend.getStore().query("SELECT 1 FROM srv_Upload WHERE Kind='UpdateStatusAfterMasterSync'").isEmpty());
        return home;
    }

    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    private static View tile(MainHomePageActivity a, String title) {
        RecyclerView grid = a.findViewById(R.id.rvHomePageGrids);
        layout(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View c = grid.getChildAt(i);
            if (((TextView) c.findViewById(R.id.title)).getText().toString().equals(title)) return c;
        }
        throw new AssertionError("no tile " + title);
    }

    @Test
    public void j51_filterMarketingMaterialByCategory() throws Exception {
        MainHomePageActivity home = home();
        tile(home, "Marketing Material").performClick();
        Intent filterIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(FilterActivity2.class.getName(), filterIntent.getComponent().getClassName());
        FilterActivity2 filter = Robolectric.buildActivity(FilterActivity2.class, filterIntent).setup().visible().get();
        RecyclerView categories = filter.findViewById(R.id.rv_list_of_categories);
        waitFor(() -> categories.getAdapter().getItemCount() > 0);
        layout(categories);
        // nothing chosen: refused
        filter.findViewById(R.id.tv_apply_filter).performClick();
        assertEquals("Nothing you have selected", ShadowToast.getTextOfLatestToast());
        // the "Marketing Material" group: its sub-categories in a check list
        categories.getChildAt(0).findViewById(R.id.rl_item).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView options = picker.findViewById(android.R.id.list) != null ? picker.findViewById(android.R.id.list) : find(picker.getWindow().getDecorView(), ListView.class);
        System.out.println("options " + options.getAdapter().getCount() + " " + options.getAdapter().getItem(0) + " " + options.getAdapter().getItem(1));
        options.performItemClick(options.getChildAt(1), 1, 1);
        PmcTestSupport.idle();
        okButton(picker).performClick();
        filter.findViewById(R.id.tv_apply_filter).performClick();
        Intent display = shadowOf(filter).getNextStartedActivity();
        assertEquals(DisplayContentsActivity2.class.getName(), display.getComponent().getClassName());
        System.out.println("categories extra " + display.getStringExtra("categories"));
        DisplayContentsActivity2 contents = Robolectric.buildActivity(DisplayContentsActivity2.class, display).setup().visible().get();
        RecyclerView items = contents.findViewById(R.id.rvContents);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        layout(items);
        System.out.println("items " + items.getAdapter().getItemCount() + " " + ((TextView) items.getChildAt(0).findViewById(R.id.tvCropName)).getText());
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    static Button okButton(Dialog d) {
        java.util.List<Button> all = new java.util.ArrayList<>();
        collect(d.getWindow().getDecorView(), all);
        for (Button b : all) if (b.getText().toString().equalsIgnoreCase("OK")) return b;
        throw new AssertionError("no OK");
    }

    static void collect(View v, java.util.List<Button> out) {
        if (v instanceof Button) out.add((Button) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
