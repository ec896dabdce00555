/*
 * Stand-in for the BaijiaYun player SDK's playing-time listener (not served): seconds played and
 * the duration in seconds (0 while unknown).
 */
package com.baijiayun.videoplayer.listeners;

public interface OnPlayingTimeChangeListener {
    void onPlayingTimeChange(int currentTime, int duration);
}
