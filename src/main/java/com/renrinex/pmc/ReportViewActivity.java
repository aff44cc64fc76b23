/*
 * Displays a web page in a WebView, or forwards to another screen, based on the intent extras
 * "from", "activityName" and "activityID". onCreate reads the extras and sets the action bar
 * title, init binds the views, and loadData picks the URL or target activity. The sync menu item
 * calls loadData again. For some pages a JavaScript bridge named "Android" lets the page set
 * IsbackEnabled, which onOptionsItemSelected reads before finishing on up navigation. When the
 * device is offline, the WebView is hidden and a dialog closes the screen.
 */
package com.renrinex.pmc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renrinex.pmc.activity.WebviewUploadFileActivity;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.fo.WebviewLandscapeActivity;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.UtilDeclarations;

public class ReportViewActivity extends AppCompatActivity {

    /**
     * Source section from the launching intent. loadData calls equals on it, so it must be set
     * whenever the device is online.
     */
    String from = "";
    /**
     * Document address, read only by the "Expenses" branch of loadData. If the extra is missing it
     * becomes null in place of the empty default.
     */
    String expensesUrl = "";
    TextView tvNoData;
    WebAppInterface webAppInterface;
    /**
     * Written by the page through WebAppInterface. True means the page has disabled up navigation,
     * which blocks finish for "Product Wise Sales Plan".
     */
    boolean IsbackEnabled;

    private String activityName;
    private int activityID;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_view);

        if (getIntent().getExtras() != null) {
            from = getIntent().getExtras().getString("from");
            try {
                expensesUrl = getIntent().getExtras().getString("ExpensesUrl");
            } catch (Exception e) {

            }

            // Planning, PJP and Expenses use the bare activityName plus the app version. Any other
            // source appends " Reports", so an activityName of "Attendance" gives "Attendance
            // Reports (version)".
            if (from != null && from.equals("Planning")) {
                CustomActionBar.initActionBar(ReportViewActivity.this, getIntent().getExtras().getString("activityName") + " (" + UtilDeclarations.getApplicationVersion(this) + ")");
            } else if (from != null && from.equals("PJP")) {
                CustomActionBar.initActionBar(ReportViewActivity.this, getIntent().getExtras().getString("activityName") + " (" + UtilDeclarations.getApplicationVersion(this) + ")");
            } else if (from != null && from.equals("Expenses")) {
                CustomActionBar.initActionBar(ReportViewActivity.this, getIntent().getExtras().getString("activityName") + " (" + UtilDeclarations.getApplicationVersion(this) + ")");
            } else {
                CustomActionBar.initActionBar(ReportViewActivity.this, getIntent().getExtras().getString("activityName") + " Reports" + " (" + UtilDeclarations.getApplicationVersion(this) + ")");
            }
        }

        if (getIntent().getExtras() != null) {
            // getInt yields 0 when the key is absent, and 0 matches none of the activityID
            // branches in loadData.
            activityID = getIntent().getExtras().getInt("activityID");
            activityName = getIntent().getExtras().getString("activityName");
        }

        // init must run first because loadData uses webView and tvNoData.
        init();
        loadData();
    }

    private void showNoInternetDialog(String msg) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(ReportViewActivity.this);
        // The dialog cannot be cancelled, so the only exit is OK, which dismisses it and finishes
        // the activity.
        dialog.setMessage(msg).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });
        AlertDialog alert = dialog.show();
        // Tablets get enlarged dialog text.
        if (UtilDeclarations.isTablet(this))
            UtilDeclarations.makeTabletDialogTextlarge(alert);
    }

    /**
     * Checks connectivity, installs the WebView clients, then either loads a URL or starts another
     * activity and finishes. Because the sync menu item reruns it, the clients and the bridge are
     * installed again on each call.
     */
    private void loadData() {

        webView.setVisibility(View.VISIBLE);
        if (UtilDeclarations.isOnline(ReportViewActivity.this)) {
            webView.setWebChromeClient(new WebChromeClient() {
                // Shared across progress callbacks. It is created on the first callback and
                // cleared at 100, so the next page load gets a new dialog.
                private ProgressDialog mProgress;

                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // No dialog is shown on the window of an activity that is finishing.
                    if (!isFinishing()) {

                        if (mProgress == null) {
                            mProgress = new ProgressDialog(ReportViewActivity.this);
                            mProgress.setCanceledOnTouchOutside(false);
                            mProgress.show();
                        }
                        mProgress.setMessage("Loading " + "");
                        if (progress == 100) {
                            mProgress.dismiss();
                            mProgress = null;
                        }
                    }
                }
            });
            // The error callback only delegates to the default, so a failed load shows no message
            // from this class.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                    super.onReceivedError(view, req, rerr);
                }
            });

            tvNoData.setVisibility(View.GONE);
            // JavaScript is required for the pages and for the "Android" bridge.
            webView.getSettings().setJavaScriptEnabled(true);
            if (from.equals("Reports")) {
                // IDs 1 and 3 open WebviewLandscapeActivity with From set to "Reports" or
                // "Attendance". ID 2 loads the farmer target URL with the user id appended.
                if (activityID == 1) {
                    Intent intentSales = new Intent(ReportViewActivity.this, WebviewLandscapeActivity.class);
                    intentSales.putExtra("title", activityName);
                    intentSales.putExtra("From", "Reports");
                    // CLEAR_TOP plus finish keeps this screen from staying behind the landscape
                    // view.
                    startActivity(intentSales.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                } else if (activityID == 2) {
                    webView.loadUrl(ConstantsPMC.getInstance().getWebViewUrlFarmerTargetReports() + ConstantsPMC.getInstance().getUserId());
                } else if (activityID == 3) {
                    Intent intentSales = new Intent(ReportViewActivity.this, WebviewLandscapeActivity.class);
                    intentSales.putExtra("title", activityName);
                    intentSales.putExtra("From", "Attendance");
                    startActivity(intentSales.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }

            } else if (from.equals("Planning")) {
                // Pages are matched on display name, ignoring case, so these strings must match
                // the names ReportsActivity builds.
                if (activityName.equalsIgnoreCase("Demand Generation Plan")) {
                    webView.loadUrl(ConstantsPMC.getInstance().getWebViewUrlPlaning("DemandGenerationPlan") + ConstantsPMC.getInstance().getUserId());
                } else if (activityName.equalsIgnoreCase("Product Wise Sales Plan")) {
                    // Among planning pages, only this one gets the bridge. onOptionsItemSelected
                    // checks the same name before reading IsbackEnabled.
                    webAppInterface = new WebAppInterface(getApplicationContext(), ReportViewActivity.this);
                    webView.addJavascriptInterface(webAppInterface, "Android");
                    webView.loadUrl(ConstantsPMC.getInstance().getWebViewUrlPlaning("ProductWiseSalesPlan") + ConstantsPMC.getInstance().getDeviceID());
                } else if (activityName.equalsIgnoreCase("Distributor Sales Plan")) {
                    // The device ID is followed by a fixed query, giving
                    // "<base><deviceId>?businessType=1".
                    webView.loadUrl(ConstantsPMC.getInstance().getWebViewUrlDistributorSalesPlan() + ConstantsPMC.getInstance().getDeviceID() + "?businessType=1");
                }
            } else if (from.equals("PJP")) {
                webAppInterface = new WebAppInterface(getApplicationContext(), ReportViewActivity.this);
                webView.addJavascriptInterface(webAppInterface, "Android");
                webView.loadUrl(ConstantsPMC.getInstance().getWebViewUrlPJP() + ConstantsPMC.getInstance().getUserId());
            } else if (from.equals("Expenses")) {
                webAppInterface = new WebAppInterface(getApplicationContext(), ReportViewActivity.this);
                webView.addJavascriptInterface(webAppInterface, "Android");
                // Uri.encode escapes the document address so that its own "?", "=" and "&" stay
                // inside the viewer's url parameter. For example, "a?b=1" becomes "a%3Fb%3D1".
                webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(expensesUrl));

            } else if (from.equals("UserCreationRes")) {
                if (activityName.equalsIgnoreCase("User Creation")) {
                    // Both of these entries open native screens and close this one.
                    startActivity(new Intent(getApplicationContext(), WebviewUploadFileActivity.class));
                    finish();
                } else if (activityName.equalsIgnoreCase("Resignation")) {
                    startActivity(new Intent(ReportViewActivity.this, ResignationActivity.class));
                    finish();
                }
            } else if (from.equals("RegApproval")) {
                webView.loadUrl(ConstantsPMC.getInstance().getWebViewRegUser() + ConstantsPMC.getInstance().getUserId());
            }
        } else {
            // Offline case: the WebView is hidden, the no-data text is shown, and the dialog
            // finishes the activity.
            webView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            showNoInternetDialog(getResources().getString(R.string.pmc_check_internet));
        }

    }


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

        /**
         * Called from the web page to enable or disable the action bar's up button
         */
        @JavascriptInterface
        public void IsbackEnabled(final boolean isDesabled) {
            // Bridge calls arrive on a WebView background thread, so the field is set there and
            // the action bar change is posted to the UI thread.
            IsbackEnabled = isDesabled;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A value of true hides the up button and false shows it again.
                    if (isDesabled) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    } else {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                }
            });
        }
    }

    private void init() {
        webView = (WebView) findViewById(R.id.webView);
        tvNoData = (TextView) findViewById(R.id.tvNoData);

    }


    @Override
    public void onBackPressed() {
        // Hardware back is ignored; navigation goes through the action bar
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // For "Product Wise Sales Plan", up finishes only while the page has not set
                // IsbackEnabled to true. For every other screen it always finishes.
                if (activityName.equalsIgnoreCase("Product Wise Sales Plan")) {
                    if (!IsbackEnabled) {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            // Reruns the whole of loadData, which also repeats the connectivity check.
            case R.id.sync_data_village:
                Toast.makeText(this, "Loading page..", Toast.LENGTH_LONG).show();
                loadData();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
}
