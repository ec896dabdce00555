/*
 * Abstract base for player UI components. The constructor builds the view through subclass hooks,
 * and the component later receives an event callback and playback info. Outgoing events go to that
 * callback through sendEvent and the send helpers. Subclasses override notifyEvent, handleCommand
 * and onPlayerEvent to react to incoming codes, and use findView and getContext to reach their
 * views. destroy drops the callback, the playback info and the context, so any send after it is
 * silently skipped.
 */
package app.player.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import player.listener.EventCallback;
import player.listener.PlaybackInfo;
import player.listener.PlayerComponent;

public abstract class BaseComponent implements PlayerComponent, View.OnAttachStateChangeListener {

    protected String key;
    protected boolean fullScreen;
    private View view;
    private Context context;
    private EventCallback listener;
    private PlaybackInfo playerContext;

    /**
     * Runs the hooks in a fixed order: initKey, then createView, then initView, and only then
     * registers as attach listener. They run inside the super constructor, before the subclass's
     * own field initializers and constructor body, so initView sees subclass fields at their
     * defaults and must not use anything a subclass sets up after super(context).
     */
    public BaseComponent(Context context) {
        this.context = context;
        initKey();
        view = createView(context);
        initView();
        view.addOnAttachStateChangeListener(this);
    }

    protected abstract void initKey();

    @Override
    public void setEventCallback(EventCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void handleCommand(int code, Bundle extras) {

    }

    @Override
    public void notifyEvent(int eventCode, Bundle bundle) {
        //隐藏或者显示view
        if (eventCode == -80006) {
            // Subclasses call super first so that fullScreen already holds this event's value.
            fullScreen = bundle.getBoolean("bool_data");
        }
    }

    @Override
    public void bindPlayerInfo(PlaybackInfo info) {
        this.playerContext = info;
    }

    @Override
    public void onPlayerEvent(int code, Bundle extras) {

    }

    protected abstract View createView(Context context);

    protected abstract void initView();


    @Override
    public void destroy() {
        view.removeOnAttachStateChangeListener(this);
        if (listener != null) {
            listener = null;
        }
        if (playerContext != null) {
            playerContext = null;
        }
        context = null;
    }

    protected final <T extends View> T findView(int id) {
        return view.findViewById(id);
    }


    protected final Context getContext() {
        return context;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public View getView() {
        return view;
    }


    @Override
    public void onViewAttachedToWindow(View v) {

    }


    @Override
    public void onViewDetachedFromWindow(View v) {

    }

    public PlaybackInfo getPlayerContext() {
        return playerContext;
    }

    /**
     * Drops the event when no callback is set, which is the case before setEventCallback and after
     * destroy.
     */
    protected void sendEvent(int event, Bundle bundle) {
        if (listener != null) {
            listener.onEvent(event, bundle);
        }
    }

    public final void sendShowEvent(Bundle bundle) {
        sendEvent(-80003, bundle);
    }

    public final void sendPauseEvent(Bundle bundle) {
        sendEvent(-80015, bundle);
    }

    public final void sendRefreshEvent(Bundle bundle) {
        sendEvent(-80002, bundle);
    }

    public void setViewVisibility(int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

}
