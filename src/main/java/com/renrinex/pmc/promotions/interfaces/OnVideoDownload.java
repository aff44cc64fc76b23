package com.renrinex.pmc.promotions.interfaces;

/**
 * Callback for a video download request.
 **/
public interface OnVideoDownload {
    /**
     * Passes the list position and the tag of the button that was pressed.
     */
    public void onVideoDownload(int position, String buttonTag);
}
