package com.renrinex.pmc;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.renrinex.pmc.interfaces.OnResultReceiver;

/**
 * Handed to the sync services in the "receiver" extra; passes their results on to the screen
 * set with setReceiver.
 */
public class SyncResultReceiver extends ResultReceiver {

    private OnResultReceiver mReceiver;

    public SyncResultReceiver(Handler handler) {
        super(handler);
    }

    public void setReceiver(OnResultReceiver receiver) {
        mReceiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (mReceiver != null)
            mReceiver.onReceiveResult(resultCode, resultData);
    }
}
