/*
 * Shows a two-tab screen: a Home tab that embeds FOTrackerForeGroundServiceActivity and a Report
 * tab that shows a layout view, alongside a WebView that loads a report page for this device.
 * onCreate binds the views, builds the tabs on a LocalActivityManager, tries the page load and
 * then wires the listeners. The page loads only while online. Selecting the Report tab later
 * retries the load if nothing has loaded yet, or shows a dialog when offline. The sync icon starts
 * SyncDataService.
 */
package com.renrinex.pmc.fotracker;

import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.fotracker.sync.SyncDataService;
import com.renrinex.pmc.utils.UtilDeclarations;

public class FOTrackerDetailsActivity extends AppCompatActivity {

    private TabHost tabHost;
    private ImageView sync;
    private WebView webView;
    private FOTrackerDetailsActivity mActivity;
    private LocalActivityManager localActivityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fotracker_details);
        mActivity = FOTrackerDetailsActivity.this;
        // init must run first because the three calls after it use tabHost, webView and sync. The
        // tab listener is set only after the tabs exist, so it does not react to the first tab
        // being selected while tabs are added.
        init();
        settingTabs();
        settingData();
        settingListeners();
    }

    // The home tab's embedded activity follows this screen: resumed with it, destroyed with it.
    @Override
    protected void onResume() {
        super.onResume();
        localActivityManager.dispatchResume();
    }

    @Override
    protected void onDestroy() {
        localActivityManager.dispatchDestroy(isFinishing());
        super.onDestroy();
    }

    private void settingListeners() {
        sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Each tap calls startService again. If the service is already running, the
                    // framework delivers another start to it instead of creating a second
                    // instance.
                    Intent i = new Intent(mActivity, SyncDataService.class);
                    startService(i);

            }
        });
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabid) {
                // Index 1 is the Report tab because Home is added first. A null URL means no page
                // has loaded, for example because the device was offline during onCreate.
                if (tabHost.getCurrentTab() == 1) {
                    if (!UtilDeclarations.isOnline(getApplicationContext()))
                        showNoInternetDialog("No internet");
                    else if (webView.getUrl() == null)
                        settingData();

                }

            }
        });
    }

    private void settingData() {
        if (UtilDeclarations.isOnline(getApplicationContext())) {

            webView.getSettings().setJavaScriptEnabled(true);
            // The device ID is appended to the address returned by ConstantsPMC.host. When offline
            // this is skipped and getUrl stays null, which the tab listener checks before
            // retrying.
            webView.loadUrl(ConstantsPMC.host("http://apps.example/PMCDemo/PMCMobilePages/FOReport/Index/") + ConstantsPMC.getInstance().getDeviceID());
            webView.setHorizontalScrollBarEnabled(false);
        }
    }

    private void showNoInternetDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // show() both builds and displays the dialog and returns it, so the tablet text sizing is
        // applied to the dialog now on screen.
        AlertDialog alert = builder.show();
        if (UtilDeclarations.isTablet(this))
            UtilDeclarations.makeTabletDialogTextlarge(alert);
    }

    private void init() {
        tabHost = (TabHost) findViewById(R.id.fo_tabhost);
        webView = (WebView) findViewById(R.id.fo_distance_webView);
        sync = (ImageView) findViewById(R.id.sync);
    }

    private void settingTabs() {
        // With false, the manager is not in single mode and can hold more than one embedded
        // activity. TabHost.setup needs this manager because the Home tab's content is an Intent.
        localActivityManager = new LocalActivityManager(this, false);
        localActivityManager.dispatchCreate(null);
        tabHost.setup(localActivityManager);

        addTab("Home", R.drawable.ic_others_wight, "Tag2");
        addTab("Report", R.drawable.ic_activity_wight, "Tag1");

    }

    private void addTab(String title, int icon, String tag) {
        // The spec's tag is the title, not the tag argument, which only picks the content. Tag1
        // gives the static view tab1 and Tag2 gives the embedded activity. Any other tag leaves
        // the spec without content, and TabHost.addTab throws IllegalArgumentException.
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(title);

        View view = LayoutInflater.from(this).inflate(R.layout.fo_tab_indicator, tabHost.getTabWidget(), false);
        TextView textView = (TextView) view.findViewById(R.id.title_tab_indicator);
        textView.setText(title);
        tabSpec.setIndicator(view);
        if (tag.equalsIgnoreCase("Tag1"))
            tabSpec.setContent(R.id.tab1);
        else if (tag.equalsIgnoreCase("Tag2")) {
            Intent home_intent = new Intent(this, FOTrackerForeGroundServiceActivity.class);
            home_intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
            tabSpec.setContent(home_intent);
        }
        tabHost.addTab(tabSpec);
    }

}
