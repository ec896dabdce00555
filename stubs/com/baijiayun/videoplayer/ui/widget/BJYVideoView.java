/*
 * Stand-in for the BaijiaYun player UI library's video view (not served; a renderer): a black
 * panel that shows the player's state and playing time. It hands set-up and seeks on to the
 * player, and keeps the full-screen flag the app sends with event -80006.
 */
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baijiayun.download.VideoDownloadInfo;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.event.BundlePool;

public class BJYVideoView extends FrameLayout {
    public static final int CUSTOM_CODE_REQUEST_TOGGLE_SCREEN = -80006;
    public static final int CUSTOM_CODE_REQUEST_BACK = -80007;

    public interface IComponentEventListener {
        void onEvent(int eventCode, Bundle bundle);
    }

    private final TextView stateText;
    private IBJYVideoPlayer player;
    private IComponentEventListener componentEventListener;
    private boolean fullScreen;

    public BJYVideoView(Context context) {
        this(context, null);
    }

    public BJYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        stateText = new TextView(context);
        stateText.setTextColor(Color.WHITE);
        // This stub shows only this text label on a black panel, whereas the real view renders the
        // video's frames.
        addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void initPlayer(IBJYVideoPlayer player) {
        this.player = player;
        player.addOnPlayerStatusChangeListener(status -> stateText.setText(status.name()));
        player.addOnPlayingTimeChangeListener((time, duration) ->
                stateText.setText(String.format(java.util.Locale.US, "%02d:%02d", time / 60, time % 60)));
    }

    public void setComponentEventListener(IComponentEventListener listener) {
        this.componentEventListener = listener;
    }

    /** Events the player's own controls send up to the app (back, full screen). */
    public void sendComponentEvent(int eventCode, Bundle bundle) {
        if (componentEventListener != null) componentEventListener.onEvent(eventCode, bundle);
    }

    public void sendCustomEvent(int eventCode, Bundle bundle) {
        if (eventCode == CUSTOM_CODE_REQUEST_TOGGLE_SCREEN && bundle != null) {
            fullScreen = bundle.getBoolean(BundlePool.BOOL_DATA);
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setupOnlineVideo(long videoId, String token) {
        if (player != null) player.setupVideo(videoId, token, null);
    }

    public void setupLocalVideoWithDownloadModel(VideoDownloadInfo info) {
        if (player != null && info != null) player.setupVideo(info.videoId, null, info.getTargetPath());
    }

    public void seek(int seconds) {
        if (player != null) player.seek(seconds);
    }

    public void onPause() {
        if (player != null) player.pause();
    }

    public void onDestroy() {
        if (player != null) player.release();
    }
}
