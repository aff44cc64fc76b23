package com.renrinex.pmc.promotions.interfaces;

/**
 * Callback for a video deletion.
 **/
public interface OnVideoDelete {
    /**
     * Called after a video is deleted, with no details about which one.
     */
    public void onVideoDelete();
}
