/*
 * Stand-in for the MeiQia customer-service SDK (com.meiqia.meiqiasdk), which no registry serves:
 * lifecycle events of the chat screen.
 */
package com.meiqia.meiqiasdk.callback;

import android.app.Activity;
import android.os.Bundle;

public interface MQActivityLifecycleCallback {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityDestroyed(Activity activity);
}
