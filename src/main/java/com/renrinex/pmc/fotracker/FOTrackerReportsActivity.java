/*
 * Shows a web report page with a toolbar titled from the launching intent. onCreate sets up the
 * action bar, binds the views and calls loadData. When online, loadData enables JavaScript, shows
 * a progress dialog while the page loads, exposes a WebAppInterface to page scripts and loads the
 * reports address with the device ID appended. When offline, it shows the no-data text and a
 * dialog whose OK button closes the screen.
 */
package com.renrinex.pmc.fotracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.UtilDeclarations;

public class FOTrackerReportsActivity extends AppCompatActivity {
    String from = "";
    private String activityName;
    TextView tvNoData;
    WebAppInterface webAppInterface;
    private WebView webView;
    boolean IsbackEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_test);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // getExtras() must be non-null, so the caller has to pass extras. A missing title becomes
        // "". For example, a title of Reports produces "Reports (v)", where v is the application
        // version string.
        CustomActionBar.initActionBar(FOTrackerReportsActivity.this, getIntent().getExtras().getString("title", "") + " (" + UtilDeclarations.getApplicationVersion(this) + ")");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        init();
        loadData();
    }


    private void showNoInternetDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog cannot be cancelled, so OK is the only way out, and it finishes the
                // activity because there is nothing to show offline.
                FOTrackerReportsActivity.this.finish();
            }
        });
        builder.show();
    }

    private void loadData() {
        webView.setVisibility(View.VISIBLE);

        // Connectivity is checked with the promotions package's UtilDeclarations, not the one
        // imported at the top.
        boolean isOnline = com.renrinex.pmc.promotions.utils.UtilDeclarations.isOnline(this);
        if (isOnline) {

            webView.setWebChromeClient(new WebChromeClient() {
                private ProgressDialog mProgress;

                // This callback fires repeatedly as the page loads. The dialog is created on the
                // first call and dismissed and cleared at 100, so each later load opens a new one.
                public void onProgressChanged(WebView view, int progress) {
                    if (mProgress == null) {
                        mProgress = new ProgressDialog(FOTrackerReportsActivity.this);
                        mProgress.setCanceledOnTouchOutside(false);
                        mProgress.show();
                    }
                    mProgress.setMessage("Loading ");
                    if (progress == 100) {
                        mProgress.dismiss();
                        mProgress = null;
                    }
                }
            });

            tvNoData.setVisibility(View.GONE);
            webView.getSettings().setJavaScriptEnabled(true);


            webAppInterface = new WebAppInterface(getApplicationContext(), this);
            // Page scripts reach this object under the name Android. On API 17 and later they can
            // call only its methods marked @JavascriptInterface.
            webView.addJavascriptInterface(webAppInterface, "Android");

            CategoryDAO categoryDAO = new CategoryDAO(this);
            // parseInt throws NumberFormatException when the stored PDA ID is not a decimal
            // integer, which would end onCreate with an exception.
            Integer pdaId = Integer.parseInt(categoryDAO.getPdaId());

            webView.loadUrl(ConstantsPMC.getInstance().getWebViewFOTrackerReports() + ConstantsPMC.getInstance().getDeviceID());
        } else {
            webView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            showNoInternetDialog("No Internet");
        }

    }

    private void init() {
        webView = (WebView) findViewById(R.id.webView);
        tvNoData = (TextView) findViewById(R.id.tvNoData);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and the superclass is still asked to handle
        // the item.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Holds the application context and this activity, as passed from loadData.
     */
    public class WebAppInterface {
        Context mContext;
        Activity mActivity;

        /**
         * Instantiate the interface and set the context
         */
        public WebAppInterface(Context c, Activity a) {
            mContext = c;
            mActivity = a;
        }

    }
}
