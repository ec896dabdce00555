/*
 * Stand-in for the MeiQia customer-service SDK (com.meiqia.meiqiasdk), which no registry serves.
 * A plain stand-in: init remembers the app key and answers with a local client id (no MeiQia
 * server is contacted); the chat screen reports its lifecycle to the registered callback.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.callback.MQActivityLifecycleCallback;

import java.util.UUID;

public final class MQConfig {

    private static String appKey;
    private static String clientId;
    private static MQActivityLifecycleCallback activityLifecycleCallback;

    private MQConfig() {
    }

    public static void init(Context context, String key, OnInitCallback callback) {
        if (key == null || key.isEmpty()) {
            if (callback != null) callback.onFailure(-1, "appKey is empty");
            return;
        }
        appKey = key;
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        if (callback != null) callback.onSuccess(clientId);
    }


    public static void setActivityLifecycleCallback(MQActivityLifecycleCallback callback) {
        activityLifecycleCallback = callback;
    }

    public static MQActivityLifecycleCallback getActivityLifecycleCallback() {
        return activityLifecycleCallback;
    }
}
