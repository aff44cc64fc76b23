/*
 * Stand-in for the YouTube Android Player API (no registry serves it): the base activity that
 * hosts a YouTubePlayerView. The stand-in player needs no lifecycle hand-off, so it is a plain
 * Activity.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
