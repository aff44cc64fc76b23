/*
 * Shows a quiz page for one video id in a WebView and reports the outcome back to the app. When
 * online, it enables JavaScript, exposes WebAppInterface to the page under the name Android, and
 * loads the quiz address built from the video id and the stored PDA id; when offline it shows a
 * dialog that closes the screen. The page calls testStatus, which saves 1 for a PASS result or 2
 * for anything else through CategoryDAO, then sends a local TestStatus broadcast carrying the
 * status.
 */
package com.renrinex.pmc.promotions.activity;

import com.renrinex.pmc.common.ConstantsPMC;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.utils.UtilDeclarations;

public class SampleTestActivity extends AppCompatActivity {
    String from = "";
    boolean IsbackEnabled;
    WebAppInterface webAppInterface;


    private WebView webView;
    private int vedioId;
    TextView tvNoData;
    private String activityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_test);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Without extras, vedioId stays 0; with extras but no vedioId key, getInt also gives 0.
        if(getIntent().getExtras() != null){

            vedioId = getIntent().getExtras().getInt("vedioId");
        }
        init();
        loadData();
    }

    /**
     * The dialog cannot be cancelled, so the only way out is Ok, which closes the activity.
     */
    private void showNoInternetDialog(String NoInternet) {
        //Displays No internet notification
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(NoInternet).setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override

            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        });
        builder.show();
    }

    private void loadData() {

        webView.setVisibility(View.VISIBLE);
        if(UtilDeclarations.isOnline(this)){
            // One progress dialog is created at the first progress callback and dismissed at 100;
            // setting it to null lets a later page load create a new one.
            webView.setWebChromeClient(new WebChromeClient() {
                private ProgressDialog mProgress;
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    if (mProgress == null) {
                        mProgress = new ProgressDialog(SampleTestActivity.this);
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
            // JavaScript must be on for the page to reach the Android bridge registered next.
            webView.getSettings().setJavaScriptEnabled(true);
            webAppInterface = new WebAppInterface(getApplicationContext(),this);
            webView.addJavascriptInterface(webAppInterface, "Android");
            CategoryDAO categoryDAO = new CategoryDAO(this);
            String pdaId = categoryDAO.getPdaId();
            // The stored id must be numeric text; otherwise parseInt throws NumberFormatException.
            int PDA_ID = Integer.parseInt((pdaId));

            // The quiz id and PDA id are added as query parameters, and the string passes through
            // ConstantsPMC.host before loading.
            StringBuilder url = new StringBuilder(ConstantsPMC.host("http://quiz.example/pmc2.0demo/quiz/attempt-quiz?quizid=" + vedioId + "&PdaId=" + PDA_ID));
            webView.loadUrl(url.toString());
        }else{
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
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Bridge object that the quiz page calls; it holds the application context for database
     * access.
     */
    public class WebAppInterface {
        Context mContext;
        Activity mActivity;
        /**
         * Instantiate the interface and set the context
         */
        public WebAppInterface(Context c, Activity mActivity) {
            mContext = c;
            this.mActivity = mActivity;
        }


        /**
         * Any status other than PASS (ignoring case), including null, is stored as 2. The
         * broadcast action matches the filter that MainActivity registers.
         */
        @JavascriptInterface
        public void testStatus(String status) {

            if(status!=null && status.equalsIgnoreCase("PASS")) {

                CategoryDAO categoryDAO = new CategoryDAO(mContext);
                categoryDAO.updateWatchStatus("TestStatus",vedioId, 1);
            }
            else{
                CategoryDAO categoryDAO = new CategoryDAO(mContext);
                categoryDAO.updateWatchStatus("TestStatus",vedioId, 2);
            }

            Intent intent = new Intent("TestStatus");
            intent.putExtra("Status", status);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

}
