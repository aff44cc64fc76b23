package com.renrinex.pmc;

import static com.renrinex.pmc.PmcTestSupport.idle;
import static com.renrinex.pmc.PmcTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.renrinex.pmc.fo.ToDoActivity;
import com.renrinex.pmc.registration.DraftList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The way in from the first screen on a phone of 360 by 740 dp, by touch as a finger does it: registration, the first
 * password, login, the home page's drawer and tiles, and the tabs of the screens they open. Each control touched or
 * typed into must be on the screen with a size, and the touch must reach it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreensTest extends BackendTest {

    @Test
    public void signInHomeDrawerTilesAndTabsFitAndAnswerTouches() throws Exception {
        Activity registration = show(Robolectric.buildActivity(RegistrationActivity.class));
        type(registration, R.id.et_mobile_registration, PmcTestSupport.MOBILE);
        Intent splash = tap(registration, registration.findViewById(R.id.btn_submit_registration));
        Activity download = Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get();
        Activity change = show(Robolectric.buildActivity(ChangePasswordActivity.class, nextStarted(download)));
        PmcTestSupport.dismissDialogs();
        for (int id : new int[] {R.id.etcurrentpassword, R.id.etnewpassword, R.id.etretypepasswrd})
            type(change, id, PmcTestSupport.PASSWORD);
        Activity login = show(Robolectric.buildActivity(LoginActivity.class, tap(change, change.findViewById(R.id.btchangepasswordsbmit))));
        PmcTestSupport.waitFor(() -> PmcTestSupport.sql("select address2 from pmcUserDetails") != null);
        PmcTestSupport.dismissDialogs();
        type(login, R.id.et_pin_login, PmcTestSupport.PASSWORD);
        Intent fromLogin = tap(login, login.findViewById(R.id.btn_submit_login));

        MainHomePageActivity home = (MainHomePageActivity) show(Robolectric.buildActivity(MainHomePageActivity.class, fromLogin));
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        touch(window(home), PmcTestSupport.find(home.findViewById(R.id.toolbar), ImageButton.class));
        settle(home);
        assertTrue("drawer opened", drawer.isDrawerOpen(home.findViewById(R.id.fragment_nav_drawer)));
        RecyclerView rows = home.findViewById(R.id.drawerList);
        for (int i = 0; i < rows.getChildCount(); i++) onScreen(window(home), rows.getChildAt(i));
        touch(window(home), rows.getChildAt(9));
        Dialog about = ShadowDialog.getLatestDialog();
        touch(about.getWindow().getDecorView(), about.findViewById(R.id.btn_user_details));
        assertFalse("about closed by its button", about.isShowing());
        settle(home);

        DraftList farmers = (DraftList) show(Robolectric.buildActivity(DraftList.class, tap(home, tile(home, "Add Farmer"))));
        tabs(farmers, "DRAFT");
        onScreen(window(farmers), farmers.findViewById(R.id.fab));
        ToDoActivity toDo = (ToDoActivity) show(Robolectric.buildActivity(ToDoActivity.class, tap(home, tile(home, "To Do"))));
        tabs(toDo, "GEOGRAPHY");
    }

    /** The screen created, shown in its window, laid out and drawn. */
    private static Activity show(ActivityController<? extends Activity> screen) {
        Activity activity = screen.setup().visible().get();
        settle(activity);
        return activity;
    }

    /** Draws frames for a second, as the screen does, so that what slides or scrolls comes to rest. */
    private static void settle(Activity screen) {
        View window = window(screen);
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            window.draw(new Canvas(frame));
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** The tile of the home grid with that title, scrolled into view. */
    private static View tile(MainHomePageActivity home, String title) {
        RecyclerView grid = home.findViewById(R.id.rvHomePageGrids);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(i);
            if (row != null && title.contentEquals(((TextView) row.itemView.findViewById(R.id.title)).getText())) return row.itemView;
        }
        throw new AssertionError("no tile " + title);
    }

    /** Touches the tab with that title above the screen's pager, which must turn to it. */
    private static void tabs(Activity screen, String title) throws Exception {
        ViewGroup strip = screen.findViewById(R.id.main_tiv);
        View tab = null;
        for (int i = 0; i < strip.getChildCount(); i++) {
            onScreen(window(screen), strip.getChildAt(i));
            if (title.contentEquals(((TextView) strip.getChildAt(i)).getText())) tab = strip.getChildAt(i);
        }
        touch(window(screen), tab);
        ViewPager pager = screen.findViewById(R.id.main_vp);
        assertEquals(title, pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString().toUpperCase());
        onScreen(window(screen), pager);
    }

    private static void type(Activity screen, int id, String text) {
        View field = screen.findViewById(id);
        onScreen(window(screen), field);
        if (field instanceof EditText) ((EditText) field).setText(text);
        else ((com.rey.material.widget.EditText) field).setText(text);
    }

    /** Touches the view and returns the screen that the touch started. */
    private static Intent tap(Activity screen, View view) throws Exception {
        touch(window(screen), view);
        return nextStarted(screen);
    }

    private static View window(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** A finger's down and up on the middle of the view, given to its window as Android gives it. */
    private static void touch(View window, View view) {
        onScreen(window, view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The view is shown, has a size, and lies whole inside its window. */
    private static void onScreen(View window, View view) {
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId())
                : view instanceof TextView ? "\"" + ((TextView) view).getText() + "\"" : view.toString();
        assertTrue(name + " shown", view.isShown());
        assertTrue(name + " has a size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " inside the window at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
    }
}
