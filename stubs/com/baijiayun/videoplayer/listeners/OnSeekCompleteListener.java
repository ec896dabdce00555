/*
 * Stand-in for the BaijiaYun player SDK's seek listener (not served): the position reached and
 * the duration, in seconds.
 */
package com.baijiayun.videoplayer.listeners;

public interface OnSeekCompleteListener {
    void onSeekComplete(int currentTime, int duration);
}
