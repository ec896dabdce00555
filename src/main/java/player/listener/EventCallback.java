/*
 * Receives an integer event code together with a Bundle of extras.
 */
package player.listener;

import android.os.Bundle;

public interface EventCallback {

    void onEvent(int eventCode, Bundle extra);

}
