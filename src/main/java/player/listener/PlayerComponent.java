/*
 * Unit the dispatcher drives: notifyEvent, handleCommand, onErrorEvent and onPlayerEvent receive
 * dispatched codes, while it also exposes a key, a view, an event callback setter, player info
 * binding and cleanup.
 */
package player.listener;

import android.os.Bundle;
import android.view.View;

public interface PlayerComponent {

    void setEventCallback(EventCallback callback);

    void notifyEvent(int eCode, Bundle bundle);

    void bindPlayerInfo(PlaybackInfo info);

    void destroy();

    void handleCommand(int cmd, Bundle bundle);

    String getKey();

    View getView();

    void onErrorEvent(int errorCode, Bundle extra);

    void onPlayerEvent(int eventCode, Bundle bundle);

}
