/*
 * Loads all retailer rows once in onCreate and hands them to RetailerDetailsAdapter. Searching is
 * left to the adapter's filter, which each keystroke triggers with the whole box text. Both a tap
 * and the up button end the screen, with RESULT_OK plus the retailer extras or with
 * RESULT_CANCELED.
 */
package com.renrinex.pmc.fo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.RetailerDetailsAdapter;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.PmcRetailersModel;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.UtilDeclarations;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.List;

/**
 * Lists the retailers (pmcRetailers) with a search box; the chosen retailer's id and display name
 * go back to the farmer form as KEYRETAILERID / KEYRETAILERNAME.
 */
public class RetailersDisplayActivity extends BaseActivity {

    private RetailerDetailsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailers_display);
        // The app version follows the title in brackets.
        CustomActionBar.initActionBar(this, getString(R.string.retailers) + "(" + UtilDeclarations.getApplicationVersion(this) + ")");
        ListView lvRetailers = (ListView) findViewById(R.id.lv_retailers_display);
        TextView tvNoData = (TextView) findViewById(R.id.tv_retailers_display_nodata);
        EditText edtSearch = (EditText) findViewById(R.id.edt_retailers_display_search);

        List<PmcRetailersModel> retailers = GetDataFromDB.getInstance().getRetailerNames(Queries.getInstance().getPmcRetailers());
        // The adapter's static mOriginalNames is reset before each new adapter is built, because a
        // static field outlives this screen.
        RetailerDetailsAdapter.mOriginalNames = null;
        adapter = new RetailerDetailsAdapter(this, retailers);
        lvRetailers.setAdapter(adapter);
        // The empty message depends only on the list as loaded. It is not updated when a search
        // filters every row out.
        tvNoData.setVisibility(retailers.isEmpty() ? View.VISIBLE : View.GONE);
        lvRetailers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The model comes from the adapter rather than from retailers, so the tap goes by
                // what the adapter holds at that position.
                PmcRetailersModel retailer = (PmcRetailersModel) adapter.getItem(position);
                Intent result = new Intent();
                // Only these two extras are set, and nothing else of the model is returned.
                result.putExtra(ConstantDeclarations.getInstance().getKEYRETAILERID(), retailer.getContactId());
                result.putExtra(ConstantDeclarations.getInstance().getKEYRETAILERNAME(), retailer.getContactName());
                setResult(RESULT_OK, result);
                finish();
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every change with the whole current text, so clearing the box
                // passes an empty string.
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up ends the screen with RESULT_CANCELED and no data.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void displayNotification(String title, String message) {
        // Notifications appear as an alert Crouton with the title and message on separate lines.
        Crouton.showText(this, title + "\n" + message, Style.ALERT);
    }
}
