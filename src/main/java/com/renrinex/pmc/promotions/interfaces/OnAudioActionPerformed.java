package com.renrinex.pmc.promotions.interfaces;

/**
 * Callback for an action performed on an audio item.
 */
public interface OnAudioActionPerformed {
    /**
     * Passes the action type together with the path and title of the audio item.
     */
    public void onAudioActionPerformed(int actionType, String audioPath, String audioTitle);
}
