/*
 * Shows the attendance report page in a WebView when the device is online, and otherwise hides the
 * WebView, shows the no-data text and a dialog that closes the screen. onCreate sets the layout
 * and toolbar, then init looks up the views, and only then does loadData run, because loadData
 * uses both webView and tvNoData. The page address is the report base URL with the device ID
 * appended. While a page loads, a progress dialog stays up until progress reaches 100.
 */
package com.renrinex.pmc.attendance;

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

public class AttendamceReportActivity extends AppCompatActivity {
    private WebView webView;
    WebAppInterface webAppInterface;
    TextView tvNoData;
    private String activityName;
    String from= "";
    boolean IsbackEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_test);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        CustomActionBar.initActionBar(this, "Attendance Report ("+ UtilDeclarations.getApplicationVersion(this)+")");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // init must come before loadData; with the order swapped, webView and tvNoData would still
        // be null when loadData touches them.
        init();
        loadData();

    }

    /**
     * The dialog cannot be cancelled, so its only exit is Ok, which also finishes the activity and
     * leaves the report screen.
     */
    private void showNoInternetDialog(String message) {
        AlertDialog.Builder builderInner = new AlertDialog.Builder(this);
        builderInner.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builderInner.show();
    }


    private void loadData() {
        webView.setVisibility(View.VISIBLE);
        if (com.renrinex.pmc.promotions.utils.UtilDeclarations.isOnline(this)) {

            webView.setWebChromeClient(new WebChromeClient() {
                private ProgressDialog mProgress;

                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // The dialog is created on the first progress callback of a load and set back
                    // to null at 100, so the next page load builds a fresh one instead of reusing
                    // a dismissed dialog.
                    if (mProgress == null) {
                        mProgress = new ProgressDialog(AttendamceReportActivity.this);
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
            // JavaScript is on and WebAppInterface is exposed to page scripts under the name
            // "Android"; that class holds only a context and an activity and declares no methods.
            webView.getSettings().setJavaScriptEnabled(true);
            webAppInterface = new WebAppInterface(getApplicationContext(), this);
            webView.addJavascriptInterface(webAppInterface, "Android");
            CategoryDAO mCategoryDao = new CategoryDAO(this);
            String pdaidvalue = mCategoryDao.getPdaId();
            int pdaId = Integer.parseInt(pdaidvalue);
            // Plain concatenation, so the device ID becomes the tail of the base URL with no
            // separator added here.
            String str = ConstantsPMC.getInstance().getWebViewUrlAttendanceReports() + ConstantsPMC.getInstance().getDeviceID();
            webView.loadUrl(str);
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

    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The home arrow finishes the activity, and the call still falls through to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Object registered with the WebView in loadData; it keeps the application context and this
     * activity.
     */
    public class WebAppInterface {
        Context mContext;
        Activity mActivity;

        /**
         * Instantiate the interface and set the context
         */
        public WebAppInterface(Context c, Activity activity) {
            mContext = c;
            mActivity = activity;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
