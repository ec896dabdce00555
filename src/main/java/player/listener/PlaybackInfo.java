/*
 * Getter-only view of the player: duration, position, status, play rate, whether the video is
 * local, video metadata and debug info.
 */
package player.listener;

import com.baijiayun.constant.MediaPlayerDebugInfo;
import com.baijiayun.videoplayer.bean.BJYVideoInfo;
import com.baijiayun.videoplayer.player.PlayerStatus;

public interface PlaybackInfo {
    int getDuration();
    int getCurrentPosition();
    PlayerStatus getPlayerStatus();
    float getPlayRate();
    boolean isPlayLocalVideo();
    BJYVideoInfo getVideoInfo();
    MediaPlayerDebugInfo getMediaPlayerDebugInfo();
}
