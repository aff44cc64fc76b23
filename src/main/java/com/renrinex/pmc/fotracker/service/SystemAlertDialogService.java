package com.renrinex.pmc.fotracker.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrinex.pmc.R;

/**
 * Shows a message strip over other apps. A touch stops the service, and onDestroy removes the
 * strip.
 */
public class SystemAlertDialogService extends Service implements View.OnTouchListener {
    String msg = "";
    private WindowManager windowManager;
    private View floatyView;
    private static final String TAG = "SystemAlertDialogService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // onCreate runs before onStartCommand, so msg is still "" here. The overlay first shows
        // the fallback text until onStartCommand replaces it.
        addOverlayView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing "msg" extra gives null; TextUtils.isEmpty treats null like "", so the fallback
        // text is used.
        msg = intent.getStringExtra("msg");
        // the overlay is already shown by onCreate, so refresh its text with the received message
        if (floatyView != null) {
            TextView tv = (TextView) floatyView.findViewById(R.id.errmsg);
            tv.setText(TextUtils.isEmpty(msg) ? "Something went wrong, open app" : msg);
        }
        // If the process is killed, the system does not recreate the service, so the overlay does
        // not come back by itself.
        return START_NOT_STICKY;
    }

    private void addOverlayView() {

        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission, or addView below
        // fails. Flags 0 leave the window focusable, which is what lets dispatchKeyEvent see BACK.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                0,
                PixelFormat.TRANSLUCENT);


        // x and y are offsets from the gravity edge, so 0 keeps the strip flush at the start,
        // centred vertically.
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        params.x = 0;
        params.y = 0;


        FrameLayout interceptorLayout = new FrameLayout(this) {

            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {

                // Only fire on the ACTION_DOWN event, or you'll get two events (one for _DOWN, one for _UP)
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    // Check if the BACK button is pressed
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

                        Log.v(TAG, "BACK Button Pressed");
                        // Consuming BACK means the key never closes the overlay; only a touch
                        // does.
                        return true;
                    }
                }

                // Otherwise don't intercept the event
                return super.dispatchKeyEvent(event);
            }
        };
        //inflate the layout
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout and returns the root. floatyView is
        // therefore interceptorLayout itself, so the touch listener and addView act on the frame
        // that filters keys.
        floatyView = layoutInflater.inflate(R.layout.floating_view, interceptorLayout);
//set on touch listener
        floatyView.setOnTouchListener(this);

        TextView tv = (TextView) floatyView.findViewById(R.id.errmsg);
        tv.setText(TextUtils.isEmpty(msg) ? "Something went wrong, open app" : msg);

//add the view to the window
        windowManager.addView(floatyView, params);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check keeps removeView from running on a view that was never added or was
        // already removed.
        if (floatyView != null) {
//remove the view from the window
            windowManager.removeView(floatyView);
//invalidate the view
            floatyView = null;
            stopSelf();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // any touch dismisses the overlay
        Log.v(TAG, "onTouch...");
        // The view is removed in onDestroy, which stopSelf leads to, not here.
        stopSelf();
        return true;
    }
}
