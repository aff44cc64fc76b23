package com.renrinex.pmc.home;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import backend.PmcBackend;
import com.renrinex.pmc.MainHomePageActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.database.DataBaseHandler;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** What the home-page tests share: a signed-in field officer, the home screen, the drawer, waiting. */
final class HomeSupport {
    private HomeSupport() {
    }

    /** Until PmcTestSupport.signIn lands: the user DB from the stand-in plus the rows activation writes. */
    static void signIn(PmcBackend backend) throws Exception {
        // a connection left open by an earlier test would still point at the replaced file
        java.lang.reflect.Field open = DataBaseHandler.class.getDeclaredField("mDatabase");
        open.setAccessible(true);
        SQLiteDatabase old = (SQLiteDatabase) open.get(DataBaseHandler.getInstance());
        if (old != null) old.close();
        DataBaseHandler.reset();
        File f = new File(DataBaseHandler.datapath);
        f.getParentFile().mkdirs();
        try (InputStream in = new URL(backend.getBaseUrl() + "db/5001/pmc.sqlite").openStream()) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO pmcUserDetails(lineId,userId,userName,password,firstName,mobile,pdauser,pdaID,active,city,roleid,address3,NotificationStatus)"
                + " VALUES (1,101,'EMP1001','P+qfkXaBlCmZiyw7I+ENwg==','Ravi Kumar','1.0','1',5001,'Y','11',1,'Telangana-Hyderabad','1')");
        for (java.util.Map<String, Object> r : backend.getStore().query("SELECT FunctionId FROM srv_RoleFunction WHERE RoleId=1")) {
            db.execSQL("INSERT INTO pmcUserRolemapping(FunctionId,RoleId) VALUES (?,1)", new Object[]{r.get("FunctionId")});
        }
        db.close();
    }

    static MainHomePageActivity home() {
        MainHomePageActivity a = Robolectric.buildActivity(MainHomePageActivity.class).setup().visible().get();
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
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /** Lets background tasks and the main looper run until the condition holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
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
