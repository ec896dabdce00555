/*
 * Plain stand-in for the Tencent QQ sign-in SDK (com.tencent.tauth), not served. There is no QQ
 * client to sign in with here, so login answers on the main thread with an error, as the SDK does
 * when it cannot reach QQ; results handed to onActivityResultData are passed to a pending listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private static IUiListener pending;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        pending = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (pending == listener) {
                    pending = null;
                    listener.onError(new UiError(-1, "QQ未安装", "no QQ client for app " + appId));
                }
            }
        });
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        IUiListener target = listener != null ? listener : pending;
        if (target == null || data == null) {
            return false;
        }
        pending = null;
        if (resultCode == Activity.RESULT_CANCELED) {
            target.onCancel();
        } else {
            target.onComplete(data.getExtras());
        }
        return true;
    }
}
