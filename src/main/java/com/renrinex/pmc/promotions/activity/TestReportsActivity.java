/*
 * Lists every promotions content item of one context with two lines per row: its name, and a
 * status line built from its watch and test flags. The rows are read once in onCreate from
 * CategoryDAO and shown through a SimpleAdapter, with a no-data view when there are none. The
 * action bar's up button closes the screen.
 */
package com.renrinex.pmc.promotions.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.models.ContentMaster;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Report of the promotions content of a context: for each item whether the user has watched it
 * and whether its test is done (ContentMaster WatchStatus / TestStatus).
 */
public class TestReportsActivity extends AppCompatActivity {

    private static final String KEY_NAME = "name";
    private static final String KEY_STATUS = "status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_reports);
        CustomActionBar.initActionBar(this, getString(R.string.test_reports) + " (" + UtilDeclarations.getApplicationVersion(this) + ")");
        // Without a "ContextId" extra the report covers context 1.
        int contextId = getIntent().getIntExtra("ContextId", 1);
        List<Map<String, String>> rows = new ArrayList<>();
        // Each ContentMaster becomes one row map, keyed by the same two keys the adapter binds
        // below.
        for (ContentMaster content : new CategoryDAO(this).getAllPromotionContents(null, null, contextId, false)) {
            Map<String, String> row = new HashMap<>();
            row.put(KEY_NAME, content.getContentName());
            // The format string takes two arguments: a watch value of 1 gives "yes" and any other
            // value gives "no"; a test value of 1 gives "completed" and any other value gives
            // "pending".
            row.put(KEY_STATUS, getString(R.string.test_status,
                    getString(content.getWatchStatus() == 1 ? R.string.yes : R.string.no),
                    getString(content.getTestStatus() == 1 ? R.string.completed : R.string.pending)));
            rows.add(row);
        }
        ListView lvReports = (ListView) findViewById(R.id.lv_test_reports);
        // The built-in two-line row shows KEY_NAME in text1 and KEY_STATUS in text2, in the order
        // of the two arrays.
        lvReports.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{KEY_NAME, KEY_STATUS}, new int[]{android.R.id.text1, android.R.id.text2}));
        // The empty-list message is shown only when the DAO returned no items, and is hidden
        // otherwise.
        findViewById(R.id.tv_test_reports_nodata).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home (up) arrow ends this screen; other items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
