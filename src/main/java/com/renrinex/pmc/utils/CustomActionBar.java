/*
 * Each helper looks up the toolbar in the activity's layout, binds it with setSupportActionBar,
 * then sets the title and the up arrow on the resulting support action bar. Every method assumes
 * the layout contains R.id.toolbar; otherwise the lookup is null. One initActionBar overload also
 * rewrites the title with a marker that depends on the ConstantsPMC mode.
 */
package com.renrinex.pmc.utils;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;

/**
 * Static helpers that make the activity's R.id.toolbar its support action bar. Each bound toolbar
 * is returned to the caller and is not kept in a static field.
 */
public class CustomActionBar {
    private static TextView toolbarTitle;

    /**
     * Sets the title exactly as given and always turns on the up arrow.
     */
    public static Toolbar initActionBarNoStatus(AppCompatActivity activity, String title) {
        Toolbar mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setTitle(title);

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        return mToolbar;
    }

    public static Toolbar initActionBar(AppCompatActivity activity, String title) {
        Toolbar mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(mToolbar);
        try {
            // Insert a training ("T- ") or live ("L- ") marker right after the first '('
            if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
                // Any mode other than 2 gets "T- ". Example: "Orders (North)" has '(' at index 7,
                // so the title becomes "Orders (" + "T- " + "North)" = "Orders (T- North)".
                // Without a '(' the index is -1, so the marker goes in front: "T- Orders".
                activity.getSupportActionBar().setTitle(title.substring(0, title.indexOf('(') + 1) + "T- " +
                        title.substring(title.indexOf('(') + 1));
            } else {
                activity.getSupportActionBar().setTitle(title.substring(0, title.indexOf('(') + 1) + "L- " +
                        title.substring(title.indexOf('(') + 1));
            }
        } catch (Exception e) {
            // Any exception here, such as a NullPointerException from a null title, falls back to
            // the unmodified title so the bar still gets a title.
            activity.getSupportActionBar().setTitle(title);
        }

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        return mToolbar;
    }

    /**
     * Same as the plain setup, but the caller chooses whether the up arrow is shown.
     */
    public static Toolbar initActionBar(AppCompatActivity activity, String title, boolean homeAsUp) {
        Toolbar mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setTitle(title);

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsUp);

        return mToolbar;
    }

    public static Toolbar initActionBarImage(AppCompatActivity activity, String title) {
        Toolbar mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setTitle(title);

        // Puts the home_white drawable on the action bar as its icon, next to the title.
        activity.getSupportActionBar().setIcon(R.drawable.home_white);

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        return mToolbar;
    }

}
