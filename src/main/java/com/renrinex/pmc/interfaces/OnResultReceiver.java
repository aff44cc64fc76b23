package com.renrinex.pmc.interfaces;

import android.os.Bundle;

/**
 * Receives the results a sync service sends back through SyncResultReceiver.
 */
public interface OnResultReceiver {

    void onReceiveResult(int resultCode, Bundle resultData);
}
