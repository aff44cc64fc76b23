/*
 * Builds the drawer menu as a RecyclerView of NavDrawerItem rows. A single tap on a row closes the
 * drawer, then passes that row's adapter position to the registered listener. setUp must be called
 * by the hosting activity to hand over the DrawerLayout and container; until then, taps are
 * reported but the drawer stays open. setAdapter rebuilds every row from scratch.
 */
package com.renrinex.pmc.fragments;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.NavDrawerAdapter;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.NavDrawerItem;
import com.renrinex.pmc.utils.LabelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation drawer of the home page. Its rows are, in this order (the position is what
 * FragmentDrawerListener.onDrawerItemSelected receives): home, master sync, application patch,
 * upload DB, sync summary, clear data, send logs, clear logs, logout, about, change password,
 * camera settings, FO tracker, settings, resignation.
 */
public class FragmentDrawer extends Fragment {

    /**
     * Set in onCreateView and null before that, which is why setAdapter checks it.
     */
    private RecyclerView recyclerView;
    /**
     * This and containerView stay null until setUp runs; the tap handler skips closing the drawer
     * while either is missing.
     */
    private DrawerLayout drawerLayout;
    private View containerView;
    private FragmentDrawerListener drawerListener;

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This detector's onTouchEvent returns true only on the up event that completes a single
        // tap, so scrolls, flings and long presses never select a row.
        final GestureDetector tapDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Null when the touch lands on the empty space below the last row.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && tapDetector.onTouchEvent(e)) {
                    int position = rv.getChildAdapterPosition(child);
                    // NO_POSITION when the row has no adapter position, for example while a newly
                    // set adapter is still being laid out.
                    if (position != RecyclerView.NO_POSITION) {
                        if (drawerLayout != null && containerView != null) {
                            drawerLayout.closeDrawer(containerView);
                        }
                        if (drawerListener != null) {
                            drawerListener.onDrawerItemSelected(child, position);
                        }
                    }
                }
                // Returning false never claims the gesture, so the list keeps scrolling and the
                // rows still get their own touches.
                return false;
            }
        });
        setAdapter();
        return layout;
    }

    /** (Re)builds the rows, e.g. to show a new last master-sync time. */
    public void setAdapter() {
        if (recyclerView != null && getActivity() != null) {
            // Each call makes a new adapter with a fresh item list, which reads every label again
            // from the database.
            recyclerView.setAdapter(new NavDrawerAdapter(getActivity(), getItems()));
        }
    }

    /** Ties the drawer to the activity's DrawerLayout and toolbar (the toolbar's menu button). */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // Needs the fragment attached to its activity; the view found here is the one closeDrawer
        // is given on a tap.
        this.containerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState is posted to the drawer's queue so the toggle icon is set only after the
        // drawer has been laid out and its open or closed state restored.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
    }

    /**
     * The order of these adds is the position contract with the listener: Sync Summary is index 4
     * and Resignation is index 14, and inserting a row shifts every later one.
     */
    private List<NavDrawerItem> getItems() {
        LabelUtils labels = LabelUtils.getInstance();
        List<NavDrawerItem> items = new ArrayList<>();
        items.add(new NavDrawerItem(label(labels.getPmc_homeNav(), "Home"), R.drawable.home_white));
        items.add(new NavDrawerItem(label(labels.getPmc_masterSyncNav(), "Master Sync"), R.drawable.ic_action_refresh));
        items.add(new NavDrawerItem(label(labels.getPmc_applicationPatchNav(), "Application Patch"), R.drawable.img_add_patch));
        items.add(new NavDrawerItem(label(labels.getPmc_uploadNav(), "Upload DB"), R.drawable.ic_action_download));
        // Sync Summary and the last four rows use fixed English titles with no label lookup.
        items.add(new NavDrawerItem("Sync Summary", R.drawable.ic_reports));
        items.add(new NavDrawerItem(label(labels.getPmc_clearDataNav(), "Clear Data"), R.drawable.del_img));
        items.add(new NavDrawerItem(label(labels.getPmc_sendLogsNav(), "Send Logs"), R.drawable.ic_action_repeat));
        items.add(new NavDrawerItem(label(labels.getPmc_clearLogsNav(), "Clear Logs"), R.drawable.ic_delete_white_24px));
        items.add(new NavDrawerItem(label(labels.getPmc_logoutNav(), "Logout"), R.drawable.logout));
        items.add(new NavDrawerItem(label(labels.getPmc_aboutPMCNav(), "About PMC"), R.drawable.ic_action_about));
        items.add(new NavDrawerItem(label(labels.getPmc_ChangePassword(), "Change Password"), R.drawable.key));
        items.add(new NavDrawerItem("Camera Settings", R.drawable.camera));
        items.add(new NavDrawerItem("FO Tracker", R.drawable.geo));
        items.add(new NavDrawerItem("Settings", R.drawable.ic_action_view_as_grid));
        items.add(new NavDrawerItem("Resignation", R.drawable.ic_user_pic));
        return items;
    }

    /** The label in the user's language, or the English text when the label table lacks it. */
    private String label(String key, String english) {
        // Each LabelUtils getter supplies the key looked up here, not the text itself.
        String value = GetDataFromDB.getInstance().getValue(key);
        // Null, empty or blank-only values fall back, so a value of three spaces shows the English
        // text.
        return value == null || value.trim().length() == 0 ? english : value;
    }
}
