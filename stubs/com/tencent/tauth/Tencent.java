/*
 * Plain stand-in for the Tencent QQ sign-in SDK (com.tencent.tauth), not served. There is no QQ
 * client here, so login opens the sign-in page (AuthActivity) for a result, as the SDK does without
 * QQ; the result handed to onActivityResultData reaches the pending listener as the SDK's JSONObject
 * (openid, access_token), a cancel as onCancel.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;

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
        activity.startActivityForResult(new Intent(activity, AuthActivity.class).putExtra("appId", appId)
                .putExtra("scope", scope), REQUEST_LOGIN);
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        IUiListener target = listener != null ? listener : pending;
        if (target == null || requestCode != REQUEST_LOGIN) {
            return false;
        }
        pending = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            target.onCancel();
        } else {
            JSONObject response = new JSONObject();
            try {
                response.put("openid", data.getStringExtra("openid"));
                response.put("access_token", data.getStringExtra("access_token"));
            } catch (JSONException e) {
                target.onError(new UiError(-1, "授权失败", e.getMessage()));
                return true;
            }
            target.onComplete(response);
        }
        return true;
    }
}
