/*
 * Stand-in for the vendor widget library com.renrinex.imaterialdesign: its Dialog, here a platform
 * android.app.Dialog laid out as title, content (inflated from a layout) and a positive action
 * button. Dialog.Builder describes one and is what DialogFragment shows; the app subclasses the
 * Builder and overrides onBuildDone / onPositiveActionClicked.
 */
package com.renrinex.imaterialdesign.app;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class Dialog extends android.app.Dialog {

    private final android.widget.TextView titleView;
    private final FrameLayout contentFrame;
    private final android.widget.Button positiveButton;
    boolean cancelable = true;

    public Dialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        titleView = new android.widget.TextView(context);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        contentFrame = new FrameLayout(context);
        root.addView(contentFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        positiveButton = new android.widget.Button(context);
        positiveButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.END;
        root.addView(positiveButton, buttonParams);
        setContentView(root);
    }

    public Dialog title(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public Dialog positiveAction(CharSequence text) {
        positiveButton.setText(text);
        positiveButton.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public Dialog positiveActionClickListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
        return this;
    }

    public Dialog contentView(int layoutId) {
        contentFrame.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, contentFrame, true);
        return this;
    }

    /** Sets the width and height of the dialog's window (pixels or a LayoutParams constant). */
    public Dialog layoutParams(int width, int height) {
        getWindow().setLayout(width, height);
        return this;
    }

    @Override
    public void setCancelable(boolean flag) {
        cancelable = flag;
        super.setCancelable(flag);
    }

    /** Describes a dialog; DialogFragment builds and shows it. */
    public static class Builder {

        protected Dialog mDialog;
        private CharSequence title;
        private CharSequence positiveText;
        private int contentViewId;

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder positiveAction(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder contentView(int layoutId) {
            this.contentViewId = layoutId;
            return this;
        }

        public Dialog getDialog() {
            return mDialog;
        }

        public Dialog build(Context context) {
            mDialog = new Dialog(context);
            mDialog.title(title).positiveAction(positiveText);
            if (contentViewId != 0)
                mDialog.contentView(contentViewId);
            onBuildDone(mDialog);
            return mDialog;
        }

        /** Called once the dialog is built, before it is shown: look up and set up its views here. */
        protected void onBuildDone(Dialog dialog) {
        }

        /** The positive action was pressed; closes the dialog unless overridden. */
        public void onPositiveActionClicked(DialogFragment fragment) {
            fragment.dismiss();
        }
    }
}
