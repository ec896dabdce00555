/*
 * Shows or hides a loading view, inflated from a layout, in response to player events.
 * onPlayerEvent reacts to player status changes and, unless the video is local, to two fixed
 * codes. notifyEvent handles three more codes after the base class sees them, and any error hides
 * the view.
 */
package app.player.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.R;

public class LoadingComponent extends BaseComponent {

    public LoadingComponent(Context context) {
        super(context);
    }

    @Override
    protected void initKey() {
        key = "loading_component";
    }

    @Override
    protected View createView(Context context) {
        // Inflated with a null parent, so the root receives no layout params from a container
        // here.
        return View.inflate(context, R.layout.bjy_pb_layout_loading_component, null);
    }

    @Override
    protected void initView() {
        TextView tipsTV = findView(R.id.loading_tips_tv);
    }

    private void setLoadingVisible(boolean isVisible) {
        // GONE also removes the view from layout, rather than only hiding it.
        setViewVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -80010:
                // Local playback skips showing and hiding the view for these two codes.
                if (!getPlayerContext().isPlayLocalVideo()) {
                    setLoadingVisible(true);
                }
                break;
            case -80011:
                if (!getPlayerContext().isPlayLocalVideo()) {
                    setLoadingVisible(false);
                }
                break;
            case -99031:
                PlayerStatus playerStatus = (PlayerStatus) bundle.getSerializable("serializable_data");
                // A bundle without a status leaves visibility unchanged.
                if (playerStatus == null)
                    return;
                // Only STATE_INITIALIZED shows the view; statuses not listed leave it as it is.
                switch (playerStatus) {
                    case STATE_INITIALIZED:
                        setLoadingVisible(true);
                        break;
                    case STATE_PREPARED:
                    case STATE_STARTED:
                    case STATE_PAUSED:
                    case STATE_STOPPED:
                    case STATE_PLAYBACK_COMPLETED:
                    case STATE_ERROR:
                        setLoadingVisible(false);
                        break;
                }
                break;
        }
    }

    @Override
    public void notifyEvent(int eventCode, Bundle bundle) {
        // The base handling runs first, then visibility is updated.
        super.notifyEvent(eventCode, bundle);
        switch (eventCode) {
            case -80018:
            case -80012:
                setLoadingVisible(false);
                break;
            case -80017:
                setLoadingVisible(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Every error code hides the view, whatever the bundle holds.
        setLoadingVisible(false);
    }
}
