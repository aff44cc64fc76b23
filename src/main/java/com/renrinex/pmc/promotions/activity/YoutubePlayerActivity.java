/*
 * Shows one YouTube video whose id is read from the "videoId" extra. The player view is
 * initialized with a key and a listener. On success the video is cued, and a failure is ignored.
 * Without extras, videoId stays null and that null is what gets cued.
 */
package com.renrinex.pmc.promotions.activity;

import android.os.Bundle;

import com.renrinex.pmc.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubePlayerActivity extends YouTubeBaseActivity {

    YouTubePlayerView youTubePlayerView;
    String videoId;
    Bundle videoBundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_youtube_player);

        youTubePlayerView = findViewById(R.id.player);

        videoBundle = getIntent().getExtras();
        if (videoBundle != null) {
            videoId = videoBundle.getString("videoId");
        }
        YouTubePlayer.OnInitializedListener onInit = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // cueVideo loads the video but waits for the user to press play, unlike loadVideo.
                youTubePlayer.cueVideo(videoId);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        };

        // Initialization completes asynchronously; the listener above receives the result later.
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", onInit);
    }
}
