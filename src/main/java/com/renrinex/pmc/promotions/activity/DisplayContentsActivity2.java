/*
 * Builds one button per content type from CategoryDAO and wires three bottom tabs. Two fields,
 * contentType and bottomTab, hold the current choice, and every click updates one of them and
 * calls showContents, which replaces the fragment with a new one whose arguments carry both
 * choices and the context id. The category filter goes to the fragment through the public criteria
 * field instead.
 */
package com.renrinex.pmc.promotions.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.models.ContentTypeMaster;
import com.renrinex.pmc.promotions.models.FilterCriteria;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.util.List;

/**
 * Result of FilterActivity2: the content of the chosen categories, one content type at a time
 * (top row), as all matching content, downloaded content or favourites (bottom row), shown by
 * ContentCategoryDetailsFragment, which reads the category filter from criteria.
 */
public class DisplayContentsActivity2 extends AppCompatActivity {

    /**
     * Tab codes passed to the fragment as the FromTab argument.
     */
    private static final int TAB_CONTENTS = 100, TAB_DOWNLOADS = 101, TAB_FAVOURITES = 102;
    public FilterCriteria criteria = new FilterCriteria();
    private int contextId = 1;
    /**
     * Stays 0 when there are no content types.
     */
    private int contentType;
    /**
     * Neither choice is saved with the instance state, so after recreation the screen returns to
     * the first type and the all-contents tab.
     */
    private int bottomTab = TAB_CONTENTS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_contents_host);
        contextId = getIntent().getIntExtra("ContextId", 1);
        String categories = getIntent().getStringExtra("categories");
        // A missing or empty categories extra becomes null, meaning no category filter.
        criteria.setContentIds(categories == null || categories.isEmpty() ? null : categories);
        // Unlike categories, the content type extra is stored as given, so an empty string stays
        // empty.
        criteria.setContentTypes(getIntent().getStringExtra("contentType"));
        String title = getIntent().getStringExtra("title");
        CustomActionBar.initActionBar(this, (title == null ? "" : title) + " (" + UtilDeclarations.getApplicationVersion(this) + ")");

        LinearLayout llTypes = (LinearLayout) findViewById(R.id.ll_display_contents_types);
        List<ContentTypeMaster> types = new CategoryDAO(this).getContentTypeMasters();
        // The loop variable is final so each click listener captures its own type.
        for (final ContentTypeMaster type : types) {
            Button button = new Button(this);
            button.setText(type.getContentTypeName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changing the type keeps the current bottom tab.
                    contentType = type.getContentTypeId();
                    showContents();
                }
            });
            llTypes.addView(button);
        }
        // The first type returned by the DAO is preselected; with no types, contentType stays 0
        // and 0 is passed to the fragment.
        if (!types.isEmpty()) {
            contentType = types.get(0).getContentTypeId();
        }
        setTab(R.id.btn_display_contents_all, TAB_CONTENTS);
        setTab(R.id.btn_display_contents_downloads, TAB_DOWNLOADS);
        setTab(R.id.btn_display_contents_favourites, TAB_FAVOURITES);
        // This runs on every creation and does not check savedInstanceState, so any restored
        // fragment is replaced.
        showContents();
    }

    private void setTab(int buttonId, final int tab) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the tab keeps the current content type.
                bottomTab = tab;
                showContents();
            }
        });
    }

    /**
     * Each change builds a new fragment instead of updating the old one.
     */
    private void showContents() {
        Bundle args = new Bundle();
        args.putInt("ContentType", contentType);
        args.putInt("FromTab", bottomTab);
        args.putInt("ContextId", contextId);
        Fragment fragment = new ContentCategoryDetailsFragment();
        fragment.setArguments(args);
        // There is no back stack, so Back leaves the activity instead of undoing a tab or type
        // change.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_display_contents, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action bar's home button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
