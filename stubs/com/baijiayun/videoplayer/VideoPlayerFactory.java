/*
 * Stand-in for the BaijiaYun player SDK's player factory (not served). The player it builds
 * decodes nothing: once a video is set up it reports PREPARED and STARTED half a second later (the
 * time opening a video takes) and then counts the playing time once a second on the main thread, as
 * a playing player would.
 */
package com.baijiayun.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.listeners.OnSeekCompleteListener;
import com.baijiayun.videoplayer.player.PlayerStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPlayerFactory {

    public static class Builder {
        private Context context;
        private boolean supportBackgroundAudio;
        private boolean supportLooping;
        private boolean supportBreakPointPlay;
        private Lifecycle lifecycle;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setSupportBackgroundAudio(boolean support) {
            this.supportBackgroundAudio = support;
            return this;
        }

        public Builder setSupportLooping(boolean support) {
            this.supportLooping = support;
            return this;
        }

        public Builder setSupportBreakPointPlay(boolean support) {
            this.supportBreakPointPlay = support;
            return this;
        }

        public Builder setLifecycle(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public IBJYVideoPlayer build() {
            return new TimedPlayer(this);
        }
    }

    /** Positions where each video was left, for break-point play. */
    private static final Map<String, Integer> BREAK_POINTS = new HashMap<>();

    private static final class TimedPlayer implements IBJYVideoPlayer, Runnable {
        private final Builder options;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<OnPlayerStatusChangeListener> statusListeners = new ArrayList<>();
        private final List<OnPlayingTimeChangeListener> timeListeners = new ArrayList<>();
        private final List<OnSeekCompleteListener> seekListeners = new ArrayList<>();
        private PlayerStatus status = PlayerStatus.STATE_IDLE;
        private String videoKey;
        private int position;
        private int duration;
        private boolean pausedByLifecycle;
        private final Runnable prepared = () -> {
            setStatus(PlayerStatus.STATE_PREPARED);
            play();
        };

        TimedPlayer(Builder options) {
            this.options = options;
            if (options.lifecycle != null) {
                options.lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_PAUSE && !options.supportBackgroundAudio
                            && status == PlayerStatus.STATE_STARTED) {
                        pause();
                        pausedByLifecycle = true;
                    } else if (event == Lifecycle.Event.ON_RESUME && pausedByLifecycle) {
                        pausedByLifecycle = false;
                        play();
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        release();
                    }
                });
            }
        }

        @Override
        public void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener) {
            statusListeners.add(listener);
        }

        @Override
        public void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener) {
            timeListeners.add(listener);
        }

        @Override
        public void addOnSeekCompleteListener(OnSeekCompleteListener listener) {
            seekListeners.add(listener);
        }

        @Override
        public void setupVideo(long videoId, String token, String localPath) {
            keepBreakPoint();
            handler.removeCallbacks(this);
            handler.removeCallbacks(prepared);
            videoKey = localPath != null ? localPath : String.valueOf(videoId);
            Integer breakPoint = options.supportBreakPointPlay ? BREAK_POINTS.get(videoKey) : null;
            position = breakPoint == null ? 0 : breakPoint;
            // Duration is never raised above zero in this stub, so seek never clamps to a length
            // and run never reaches its completion branch, unlike a real player, which reports the
            // length of the video it has opened.
            duration = 0;
            setStatus(PlayerStatus.STATE_INITIALIZED);
            // Any id, token or path reaches STATE_PREPARED half a second later, since this stub
            // opens nothing; a player that really loads a source can fail on it, while this stub
            // never sets STATE_ERROR.
            handler.postDelayed(prepared, 500);
        }

        @Override
        public void play() {
            if (videoKey == null || status == PlayerStatus.STATE_STARTED
                    || status == PlayerStatus.STATE_INITIALIZED) return;
            if (status == PlayerStatus.STATE_PLAYBACK_COMPLETED) position = 0;
            setStatus(PlayerStatus.STATE_STARTED);
            handler.removeCallbacks(this);
            handler.postDelayed(this, 1000);
        }

        @Override
        public void pause() {
            if (status != PlayerStatus.STATE_STARTED) return;
            handler.removeCallbacks(this);
            keepBreakPoint();
            setStatus(PlayerStatus.STATE_PAUSED);
        }

        @Override
        public void seek(int seconds) {
            position = Math.max(0, duration > 0 ? Math.min(seconds, duration) : seconds);
            for (OnSeekCompleteListener l : new ArrayList<>(seekListeners)) l.onSeekComplete(position, duration);
        }

        @Override
        public int getCurrentPosition() {
            return position;
        }

        @Override
        public int getDuration() {
            return duration;
        }

        @Override
        public PlayerStatus getPlayerStatus() {
            return status;
        }

        @Override
        public void release() {
            handler.removeCallbacks(this);
            handler.removeCallbacks(prepared);
            keepBreakPoint();
            if (status != PlayerStatus.STATE_IDLE) setStatus(PlayerStatus.STATE_STOPPED);
            videoKey = null;
        }

        /** One second of playing time. */
        @Override
        public void run() {
            if (status != PlayerStatus.STATE_STARTED) return;
            position++;
            for (OnPlayingTimeChangeListener l : new ArrayList<>(timeListeners)) {
                l.onPlayingTimeChange(position, duration);
            }
            if (duration > 0 && position >= duration) {
                if (options.supportLooping) {
                    position = 0;
                } else {
                    BREAK_POINTS.remove(videoKey);
                    setStatus(PlayerStatus.STATE_PLAYBACK_COMPLETED);
                    return;
                }
            }
            handler.postDelayed(this, 1000);
        }

        private void keepBreakPoint() {
            if (videoKey != null && options.supportBreakPointPlay) BREAK_POINTS.put(videoKey, position);
        }

        private void setStatus(PlayerStatus newStatus) {
            status = newStatus;
            for (OnPlayerStatusChangeListener l : new ArrayList<>(statusListeners)) l.onStatusChange(newStatus);
        }
    }
}
