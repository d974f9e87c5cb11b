/*
 * Stand-in for the YouTube Android Player API (a jar from Google, served by no registry here):
 * the activity that hosts a YouTubePlayerView. Plays nothing.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
