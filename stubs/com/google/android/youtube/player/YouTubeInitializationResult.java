/*
 * Stand-in for the YouTube Android Player API (a jar from Google, served by no registry here):
 * why an initialisation failed. The stand-in player never fails.
 */
package com.google.android.youtube.player;

/**
 * This stub has no constants, unlike the YouTube Player API, which lists the failure reasons.
 */
public enum YouTubeInitializationResult {
}
