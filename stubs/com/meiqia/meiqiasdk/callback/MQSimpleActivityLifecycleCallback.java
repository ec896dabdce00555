/*
 * Stand-in for the MeiQia customer-service SDK (com.meiqia.meiqiasdk), which no registry serves:
 * a lifecycle callback that ignores every event, for subclasses to override what they need.
 */
package com.meiqia.meiqiasdk.callback;

import android.app.Activity;
import android.os.Bundle;

public class MQSimpleActivityLifecycleCallback implements MQActivityLifecycleCallback {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
