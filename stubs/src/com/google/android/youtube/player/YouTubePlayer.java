/*
 * Stand-in for the YouTube Android Player API (no registry serves it). This player cannot play in
 * the app: a cued video is shown by its id, and a tap hands its watch page to whatever app on the
 * device views YouTube links.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Makes the video ready to be started by the user, without starting it. */
    void cueVideo(String videoId);

    /** What a player is initialised through (a YouTubePlayerView). */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
