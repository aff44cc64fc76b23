/*
 * Stand-in for the YouTube Android Player API (no registry serves it): why a player or thumbnail
 * view could not be initialised. The stand-in views always initialise, so no reason is defined.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
