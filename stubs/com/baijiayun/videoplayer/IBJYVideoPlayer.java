/*
 * Stand-in for the BaijiaYun player SDK's player interface (not served): the members the app
 * calls, and those its video view drives.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.listeners.OnSeekCompleteListener;
import com.baijiayun.videoplayer.player.PlayerStatus;

public interface IBJYVideoPlayer {
    void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener);

    void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener);

    void addOnSeekCompleteListener(OnSeekCompleteListener listener);

    /** Opens a video: an online one by id and token, or a local file (token null). */
    void setupVideo(long videoId, String token, String localPath);

    void play();

    void pause();

    void seek(int seconds);

    int getCurrentPosition();

    int getDuration();

    PlayerStatus getPlayerStatus();

    void release();
}
