/*
 * Shows a web page chosen by the "From" intent extra in a JavaScript-enabled WebView, under a
 * toolbar titled with the "title" extra and the app version. loadData first checks connectivity.
 * When online, it picks one of three base URLs from ConstantsPMC for "Weekly Tour Plan", "Reports"
 * or "Attendance" (ignoring case) and appends the user id. When offline, it hides the web view,
 * shows the no-data text and opens a dialog whose OK button finishes the activity. A progress
 * dialog tracks page loading.
 */
package com.renrinex.pmc.fo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.UtilDeclarations;

public class WebviewLandscapeActivity extends AppCompatActivity {
    private WebView webView;
    WebAppInterface webAppInterface;
    String title;
    String from = "";
    private String activityName;
    TextView tvNoData;
    boolean IsbackEnabled;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_test);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // title defaults to empty when absent, but From has no default and may be null; loadData's
        // TextUtils.isEmpty checks allow for that.
        title = getIntent().getExtras().getString("title", "");
        from = getIntent().getExtras().getString("From");
        CustomActionBar.initActionBar(this, title + " (" + UtilDeclarations.getApplicationVersion(this) + ")");
        // The toolbar becomes the action bar, and enabling home-as-up makes its arrow arrive in
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        init();
        loadData();




    }


    private void showNoInternetDialog(String message) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // Because the dialog is not cancelable, OK is the only way to close it, and OK also
        // finishes the activity.
        alert.setMessage(message).setCancelable(false)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                finish();
                            }
                        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();


    }

    private void loadData() {
        webView.setVisibility(View.VISIBLE);
        if (UtilDeclarations.isOnline(this)) {


            // The dialog is created on the first progress callback, reused for later ones, and
            // cleared at 100 so the next page load creates a new one. For example, callbacks at
            // 10, 60 and 100 show one dialog and dismiss it at 100.
            webView.setWebChromeClient(new WebChromeClient() {
                private ProgressDialog mProgress;

                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // The progress meter will automatically disappear when we reach 100%
                    if (mProgress == null) {

                        mProgress = new ProgressDialog(WebviewLandscapeActivity.this);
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

            // An empty or unmatched From value loads no URL, leaving the visible web view blank.
            if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("Weekly Tour Plan")) {
                // The user id is appended directly to the base URL; no separator or encoding is
                // added here.
                webView.loadUrl(ConstantsPMC.getInstance().getWebViewUrlWeeklyPlan() + ConstantsPMC.getInstance().getUserId());


            } else if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("Reports")) {
                webView.loadUrl(ConstantsPMC.getInstance().getWebViewUrlReportsNew() + ConstantsPMC.getInstance().getUserId());


            } else if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("Attendance")) {
                webView.loadUrl(ConstantsPMC.getInstance().getWebViewUrlAttendanceReportsNew() + ConstantsPMC.getInstance().getUserId());


            }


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

    /**
     * A non-static inner class, so besides the context and activity it passes in, it also holds an
     * implicit reference to the enclosing activity.
     */
    public class WebAppInterface {
        Context mContext;
        Activity mActivity;

        /**
         * Instantiate the interface and set the context
         */
        public WebAppInterface(Context c, Activity mActivity) {
            this.mContext = c;
            this.mActivity = mActivity;
        }


    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The case has no break or return, so after finish() the method falls through to the
            // superclass result.
            case (android.R.id.home):
                finish();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
