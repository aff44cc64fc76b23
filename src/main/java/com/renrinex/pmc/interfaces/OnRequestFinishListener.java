package com.renrinex.pmc.interfaces;

/**
 * Told when a request (e.g. a database patch) has finished.
 */
public interface OnRequestFinishListener {

    void onFinish(String message);
}
