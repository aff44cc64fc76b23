package com.renrinex.pmc.home;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.PmcBackend;
import com.renrinex.pmc.MainHomePageActivity;
import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.R;
import com.renrinex.pmc.database.DataBaseHandler;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** What the home-page tests share: a signed-in field officer, the home screen, the drawer, waiting. */
public final class HomeSupport {
    private HomeSupport() {
    }

    /** The home page, started with the intent that login built. */
    static MainHomePageActivity home(Intent fromLogin) {
        MainHomePageActivity a = Robolectric.buildActivity(MainHomePageActivity.class, fromLogin).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Taps a row of the navigation drawer as a finger would (down + up on the row). */
    static void tapDrawer(MainHomePageActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.drawerList);
        layout(list);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Lays a list out tall enough that every row has a view. */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /** The tile whose title is the given text, laid out and ready to tap. */
    public static View tile(MainHomePageActivity a, String title) {
        RecyclerView grid = a.findViewById(R.id.rvHomePageGrids);
        layout(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View c = grid.getChildAt(i);
            if (((TextView) c.findViewById(R.id.title)).getText().toString().equals(title)) return c;
        }
        throw new AssertionError("no tile " + title);
    }

    /** Lets background tasks and the main looper run until the condition holds. */
    static void waitFor(BooleanSupplier done) throws Exception {
        PmcTestSupport.waitFor(done);
        ShadowLooper.idleMainLooper();
    }

    static int count(String sql, String... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            db.close();
        }
    }

    static boolean received(PmcBackend backend, String kind) {
        return !backend.getStore().query("SELECT 1 FROM srv_Upload WHERE Kind=?", kind).isEmpty();
    }
}
