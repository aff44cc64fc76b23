/*
 * Shows a portal page in a WebView with JavaScript and DOM storage on, and lets the page's file
 * inputs pick files through the system chooser. onShowFileChooser keeps the page's callback in
 * fileCallback and starts the chooser; onActivityResult hands the chosen Uris back and clears it.
 * Subclasses change the page and default title by overriding pageUrl and defaultTitle, and may
 * fill tvHeader. When offline, no page is loaded and a no-data text shows instead.
 */
package com.renrinex.pmc.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Web page of the portal whose forms may attach files (the user creation page): the page's file
 * inputs open the system file chooser. Other portal pages shown the same way override pageUrl.
 */
public class WebviewUploadFileActivity extends BaseActivity {

    private static final String TAG = "WebviewUploadFileActivity";
    /**
     * Request code that ties chooser results in onActivityResult to the file input.
     */
    private static final int REQ_CHOOSE_FILE = 501;
    protected WebView webView;
    protected TextView tvHeader;
    /**
     * Pending file input callback; non-null only while a chooser started from this screen is open.
     */
    private ValueCallback<Uri[]> fileCallback;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        String title = getIntent().getStringExtra("title");
        // defaultTitle is a virtual call, so a subclass's override already applies here in
        // onCreate.
        CustomActionBar.initActionBar(this, (TextUtils.isEmpty(title) ? defaultTitle() : title)
                + "(" + UtilDeclarations.getApplicationVersion(this) + ")");
        webView = (WebView) findViewById(R.id.wv_web_page);
        tvHeader = (TextView) findViewById(R.id.tv_web_page_header);
        final ProgressBar progress = (ProgressBar) findViewById(R.id.pb_web_page);
        TextView tvNoData = (TextView) findViewById(R.id.tv_web_page_nodata);

        // Connectivity is checked once, at creation; coming online later does not load the page.
        if (!UtilDeclarations.isOnline(this)) {
            webView.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            return;
        }
        tvNoData.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 means loaded; the bar hides then and shows again when the next page
                // starts loading.
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // An earlier callback still waiting is answered with null, which cancels that
                // input, before the new one replaces it.
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = callback;
                try {
                    startActivityForResult(params.createIntent(), REQ_CHOOSE_FILE);
                } catch (Exception e) {
                    PLog.e(TAG, e);
                    // When no app handles the chooser intent, the callback is dropped and false
                    // hands the request back to the WebView's default handling.
                    fileCallback = null;
                    return false;
                }
                return true;
            }
        });
        webView.loadUrl(pageUrl());
    }

    /** The page shown: the portal's user creation form for the logged-in user. */
    protected String pageUrl() {
        return ConstantsPMC.getInstance().getWebViewUrlUserCreation() + ConstantsPMC.getInstance().getUserId();
    }

    protected String defaultTitle() {
        return getString(R.string.user_creation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CHOOSE_FILE && fileCallback != null) {
            // parseResult gives null for a cancelled pick, which the page takes as no file chosen;
            // clearing the field lets the next input start fresh.
            fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's own history before closing the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void displayNotification(String title, String message) {
        Crouton.showText(this, title + "\n" + message, Style.ALERT);
    }
}
