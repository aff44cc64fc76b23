/*
 * Stand-in for the YouTube Android Player API (no registry serves it): an ImageView showing a
 * video's thumbnail. initialize() reports success with a loader that fetches the public
 * thumbnail image https://img.youtube.com/vi/<id>/default.jpg with Glide (as the app's content
 * lists do) and reports it loaded, or a NETWORK_ERROR when it cannot be fetched.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class YouTubeThumbnailView extends ImageView {

    public YouTubeThumbnailView(Context context) {
        super(context);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The developerKey is ignored and success is always posted, so onInitializationFailure never
     * fires; the YouTube API checks the key and can fail, as when its service is missing.
     */
    public void initialize(String developerKey, final OnInitializedListener listener) {
        final YouTubeThumbnailLoader loader = new YouTubeThumbnailLoader() {
            private OnThumbnailLoadedListener loadedListener;

            @Override
            public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener l) {
                loadedListener = l;
            }

            @Override
            public void setVideo(final String videoId) {
                Glide.with(getContext()).load("https://img.youtube.com/vi/" + videoId + "/default.jpg")
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Every failed Glide load is reported as NETWORK_ERROR, whatever
                                // the cause, where the YouTube API has other reasons too.
                                if (loadedListener != null)
                                    loadedListener.onThumbnailError(YouTubeThumbnailView.this, ErrorReason.NETWORK_ERROR);
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (loadedListener != null)
                                    loadedListener.onThumbnailLoaded(YouTubeThumbnailView.this, videoId);
                                return false;
                            }
                        })
                        .into(YouTubeThumbnailView.this);
            }
        };
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubeThumbnailView.this, loader);
            }
        });
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }
}
