/*
 * A non-cancelable, horizontally centred dialog that shows a spinner, a percent bar or a count
 * bar, chosen once by progressbarType at construction. Views are looked up only in onCreate, which
 * runs on the first show(), so showDialog must come before setProgress or setProgressMsg can take
 * effect. The host Activity may implement OnRequestCancelListener to learn that the Cancel button
 * was pressed, receiving the extras string passed in.
 */
package com.renrinex.pmc.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinex.pmc.R;
import com.renrinex.pmc.interfaces.OnRequestCancelListener;

public class CustomProgressDialog extends Dialog {
    private RelativeLayout countRL, percentRL;
    private ProgressBar mProgressBar, progressspinner;
    private Activity activity;
    private CustomProgressDialog mDialog;
    private Button cancelbtn;
    private OnRequestCancelListener mRequestCancelListner;
    public TextView percent, fullpercent, progresscount, msgtxt;
    private String extras;
    /**
     * Fixed at construction; it decides which views enableDisableProgressBar hides and which
     * labels setProgress fills.
     */
    private progressbarType progressType;
    public LinearLayout cancelll;
    public LinearLayout progressbarll;

    public enum progressbarType {
        NORMAL_DIALOG, PERCENT_BAR, COUNT_BAR;
    }

    public CustomProgressDialog(Context context, progressbarType i, String extras) {
        super(context);
        // Back press and outside touches are blocked, so the Cancel button is the only way for the
        // user to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wmlp);
        mDialog = this;
        // The context must be an Activity; any other Context throws ClassCastException here.
        activity = (Activity) context;
        this.extras = extras;
        this.progressType = i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custom_progress_dialog);

        cancelll = (LinearLayout) findViewById(R.id.cancelll);
        progressbarll = (LinearLayout) findViewById(R.id.progressbarll);

        countRL = (RelativeLayout) findViewById(R.id.countRL);
        percentRL = (RelativeLayout) findViewById(R.id.percentRL);
        msgtxt = (TextView) findViewById(R.id.msgtxt);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressspinner = (ProgressBar) findViewById(R.id.progressspinner);

        // Runs after the container and bar views are found, because it changes their visibility.
        // The percent and count labels are looked up only for their own mode and stay null in the
        // others.
        enableDisableProgressBar();

        cancelbtn = (Button) findViewById(R.id.cancelbtn);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before notifying the host, so it closes even if the cast
                // below fails.
                mDialog.dismiss();
                try {
                    // If the Activity does not implement OnRequestCancelListener, the
                    // ClassCastException is only printed and no callback is made.
                    mRequestCancelListner = (OnRequestCancelListener) activity;
                    mRequestCancelListner.onCancel(extras, true);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void enableDisableProgressBar() {
        switch (progressType) {
            case NORMAL_DIALOG:
                progressbarll.setVisibility(View.GONE);
                progressspinner.setVisibility(View.VISIBLE);
                break;
            case PERCENT_BAR:
                percent = (TextView) findViewById(R.id.percent);
                fullpercent = (TextView) findViewById(R.id.fullpercent);
                countRL.setVisibility(View.GONE);
                break;
            case COUNT_BAR:
                progresscount = (TextView) findViewById(R.id.progresscount);
                percentRL.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * The message is applied only if the dialog is already showing, because setProgressMsg checks
     * isShowing.
     */
    public void setProgressBar(String message,
                               boolean indeterminate,
                               int max) {
        mProgressBar.setIndeterminate(indeterminate);
        mProgressBar.setMax(max);
        setProgressMsg(message);
    }

    /**
     * In PERCENT_BAR mode, i=40 and totalcount=100 set the bar to 40 and the labels to "40%" and
     * "40/100". The percent label always shows i followed by "%", whatever totalcount is. Any
     * exception, such as calling this before onCreate has found the views, is silently ignored.
     */
    public void setProgress(int i, int totalcount) {
        try {
            if (this.progressType == progressbarType.PERCENT_BAR) {
                mProgressBar.setProgress(i);
                percent.setText(String.valueOf(i) + "%");
                fullpercent.setText(String.valueOf(i) + "/" +
                        String.valueOf(totalcount));
            } else {
                // Only COUNT_BAR mode has progresscount; in NORMAL_DIALOG it is null, so nothing
                // changes. Outside PERCENT_BAR the bar itself is never advanced.
                if (progresscount != null) {
                    progresscount.setText(String.valueOf(i) + "/" +
                            String.valueOf(totalcount));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Skips everything while the Activity is finishing or restricted, so a dialog is never shown
     * over a closing screen.
     */
    public void showDialog(String message) {
        if (activity != null
                && !activity.isFinishing()
                && !activity.isRestricted()) {
            if (mDialog != null
                    && !mDialog.isShowing()) {
                // The first show() runs onCreate, so msgtxt exists before setProgressMsg is called
                // on the next line.
                this.show();
            }
            setProgressMsg(message);
        }
    }

    public void setProgressMsg(String msg) {
        // A message set while the dialog is hidden is dropped rather than stored.
        if (mDialog != null && mDialog.isShowing()) {
            if (msgtxt != null) {
                msgtxt.setText(msg);
            }
        }
    }


}
