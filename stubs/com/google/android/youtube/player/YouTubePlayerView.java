/*
 * Stand-in for the YouTube Android Player API (a jar from Google, served by no registry here):
 * a view that plays nothing. initialize() hands the listener a player at once, without checking
 * the key; the player keeps the id of the video it was asked to load.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider, YouTubePlayer {
    private String videoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, this, false);
    }

    @Override
    public void loadVideo(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
