/*
 * Host screen that turns Intent extras into the public criteria filter and a context id, hides the
 * type row and tab bar of the shared layout, and places one HomeFragment in the content frame. The
 * home button closes the screen.
 */
package com.renrinex.pmc.promotions.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.models.FilterCriteria;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.UtilDeclarations;

/**
 * Promotions content of a context (1 marketing material, 2 testimonials) in HomeFragment, which
 * reads the filter of this screen from criteria (content id sub-query from "categories",
 * content types from "contentType").
 */
public class DisplayContentsActivity extends AppCompatActivity {

    public FilterCriteria criteria = new FilterCriteria();
    /**
     * Defaults to 1 when the Intent has no ContextId extra.
     */
    protected int contextId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_contents_host);
        contextId = getIntent().getIntExtra("ContextId", 1);
        String categories = getIntent().getStringExtra("categories");
        String contentType = getIntent().getStringExtra("contentType");
        // A missing or empty extra becomes null, so the fragment sees no filter at all rather than
        // an empty one; criteria is rebuilt from the Intent on every creation, recreation
        // included.
        criteria.setContentIds(TextUtils.isEmpty(categories) ? null : categories);
        criteria.setContentTypes(TextUtils.isEmpty(contentType) ? null : contentType);
        String title = getIntent().getStringExtra("title");
        // A missing title becomes an empty string, so the bar then shows only the version in
        // parentheses.
        CustomActionBar.initActionBar(this, (title == null ? "" : title) + " (" + UtilDeclarations.getApplicationVersion(this) + ")");
        // The layout is shared with DisplayContentsActivity2; this screen has no type row and no
        // tab bar, so both are hidden.
        findViewById(R.id.hsv_display_contents_types).setVisibility(View.GONE);
        findViewById(R.id.ll_display_contents_tabs).setVisibility(View.GONE);
        // Only on first creation; after recreation the fragment manager restores the existing
        // HomeFragment, and this check keeps it from being replaced by a fresh one.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // The context id reaches the fragment both as an argument and through this activity's
            // field.
            args.putInt("ContextId", contextId);
            HomeFragment fragment = new HomeFragment();
            fragment.setArguments(args);
            showFragment(fragment);
        }
    }

    protected void showFragment(Fragment fragment) {
        // Replaces whatever fragment is in the frame, without adding to the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_display_contents, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
