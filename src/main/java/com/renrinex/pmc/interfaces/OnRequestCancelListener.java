package com.renrinex.pmc.interfaces;

/**
 * Told when the user cancels a running request from its progress dialog.
 */
public interface OnRequestCancelListener {

    void onCancel(String message, boolean isPhoto);
}
