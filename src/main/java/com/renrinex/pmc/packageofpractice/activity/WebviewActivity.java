/*
 * Shows an unpacked HTML page from local storage in a WebView, building the file path from intent
 * extras for the folder, the crop name and the start page. onCreate reads the extras and sets the
 * action bar title. loadData then adds a progress dialog, enables JavaScript, exposes
 * WebAppInterface to page scripts as "Android", loads the page and writes a "VIEWED" content log
 * row. Page scripts report back through the bridge: saverequired returns four strings to the
 * caller as an activity result and closes the screen, and saverequiredfordistributor can raise a
 * warning dialog.
 */
package com.renrinex.pmc.packageofpractice.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.utils.UtilDeclarations;
import com.renrinex.pmc.utils.CustomActionBar;

public class WebviewActivity extends AppCompatActivity {
    /**
     * Folder on the device that holds the unpacked content; it is the prefix of the file URL built
     * in loadData.
     */
    private String localHTMLZIPURL;
    private String htmlStartPage;
    private WebView webView;
    private WebAppInterface webAppInterface;
    private String cropName;
    /**
     * Read from the "POPID" extra and logged as both the content id and the reference id; getInt
     * gives 0 when the extra is absent.
     */
    private int popid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            localHTMLZIPURL = bundle.getString("localHTMLZIPURL");
            htmlStartPage = bundle.getString("htmlStartPage");
            cropName = bundle.getString("cropName");
            popid = bundle.getInt("POPID");
        }
        webView = findViewById(R.id.webview);
        // The same crop name, lower-cased, also picks the subfolder in the page URL.
        CustomActionBar.initActionBar(WebviewActivity.this, cropName, true);
        // Must come after webView is assigned, since loadData configures that view.
        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With back pressing swallowed, the home item is the only way out; finishing here sets no
        // result, so the caller receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }

    private void loadData() {
        webView.setWebChromeClient(new WebChromeClient() {
            // One dialog per load: it is created on the first progress callback and cleared at
            // 100, so the next navigation opens a fresh one.
            private ProgressDialog mProgress;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgress == null) {
                    mProgress = new ProgressDialog(WebviewActivity.this);
                    mProgress.setCanceledOnTouchOutside(false);
                    mProgress.show();
                }
                mProgress.setMessage("Loading ");
                // Example: callbacks at 10, 60 and 100 show the dialog at 10, update it at 60 and
                // dismiss it at 100.
                if (newProgress == 100) {
                    mProgress.dismiss();
                    mProgress = null;
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            private int running = 0;

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);
            }

        });

        // Page scripts need this both to run and to reach the bridge object.
        webView.getSettings().setJavaScriptEnabled(true);

        webAppInterface = new WebAppInterface(getApplicationContext());
        // Scripts call methods as Android.saverequired(...); only methods marked
        // @JavascriptInterface are reachable.
        webView.addJavascriptInterface(webAppInterface, "Android");
        String urlToLoad = "file://" + localHTMLZIPURL + "/" + cropName.toLowerCase() + "/" + htmlStartPage;
        webView.loadUrl(urlToLoad);
        CategoryDAO categoryDAO = new CategoryDAO(this);
        // The stored id is parsed as an int, so a non-numeric value throws NumberFormatException
        // and creation fails.
        int pdaId = Integer.valueOf(categoryDAO.getPdaId());
        // One view row is written each time loadData runs, which is once per onCreate.
        categoryDAO.insertContentLog(popid,0, pdaId, categoryDAO.getUserId(), UtilDeclarations.getDateTimeForLogs(), true, false, 3, "VIEWED", 1, popid, "POPID");

    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    /**
     * An inner class, so its methods can call the activity's setResult, finish and runOnUiThread.
     */
    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        public WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void saverequired(String feed, String consumed, String sampl, String nooffish) {
            // The caller must read the extra "Data" as a Bundle, then the keys feed, consumed,
            // sample and nooffish; the parameter sampl is stored under "sample".
            Bundle bundle = new Bundle();
            bundle.putString("feed", feed);
            bundle.putString("consumed", consumed);
            bundle.putString("sample", sampl);
            bundle.putString("nooffish", nooffish);
            Intent intent = new Intent();
            intent.putExtra("Data", bundle);
            // The result has to be set before finish to reach the caller, and it arrives only if
            // the caller started this screen for a result.
            setResult(RESULT_OK, intent);
            finish();
        }

        @JavascriptInterface
        public void saverequiredfordistributor(boolean alert) {

            // A false value does nothing; only true shows the non-dismissable warning. The bridge
            // runs on a background thread, so the dialog is built and shown on the UI thread.
            if (alert) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog alertDialog = new AlertDialog.Builder(
                                WebviewActivity.this).create();
                        // The dialog stays up until Ok is pressed.
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setMessage("Month plan has not be saved.");
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });
                        alertDialog.show();
                    }
                });
            }
        }

        @JavascriptInterface
        public void dataSaved(boolean datassaved) {
        }

        @JavascriptInterface
        public void moveToVistCompleatepage(boolean goTocompleatepage) {
        }
    }
}
