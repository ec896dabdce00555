/*
 * Gives the Sonic runtime its Android services: toasts, cookies through the WebView CookieManager,
 * logging through Log, background threads, a fixed user agent and a fixed account string. Several
 * answers do not depend on their input: the network always reports as valid, every URL counts as a
 * Sonic URL and no direct host address is given.
 */
package com.melvario.moduleweb.sonic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.io.File;
import java.util.List;

/**
 * Sonic运行时
 */
public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Context context) {
        // The base class keeps the context. showToast reads it through the inherited context
        // field.
        super(context);
    }

    /**
     * Shows the text as a Toast; duration is passed straight through to Toast.makeText.
     */
    @Override public void showToast(CharSequence charSequence, int duration) {
        Toast.makeText(context, charSequence, duration).show();
    }

    @Override
    public boolean isNetworkValid() {
        return true;
    }

    @Override public void postTaskToThread(Runnable runnable, long delayMillis) {
        // Every posted task starts its own new thread, named SonicThread.
        Thread workThread = new Thread(runnable,"SonicThread");
        workThread.start();
    }

    @Override public String getUserAgent() {
        return "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 6 Build/LYZ28E) AppleWebKit/537.36" + " (KHTML, like Gecko) Chrome/61.0.3163.100 Mobile Safari/537.36";
    }

    @Override public String getCookie(String url) {
        // Returns whatever CookieManager holds for the URL.
        return CookieManager.getInstance().getCookie(url);
    }

    @Override public boolean setCookie(String url, List<String> list) {
        // An empty URL, or a null or empty list, returns false and writes nothing. Otherwise each
        // cookie string is set for the URL in list order, and the method returns true.
        if (TextUtils.isEmpty(url) || list == null || list.size() <= 0) {
            return false;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        for (String cookie : list) {
            cookieManager.setCookie(url, cookie);
        }
        return true;
    }

    @Override public File getSonicCacheDir() {
        // Uses the base class's default cache directory unchanged.
        return super.getSonicCacheDir();
    }

    @Override public String getCurrentUserAccount() {
        return "sczx";
    }

    @Override
    public String getHostDirectAddress(String url) {
        return null;
    }

    @Override
    public void notifyError(SonicSessionClient client, String msg, int duration) {
    }

    @Override
    public boolean isSonicUrl(String url) {
        return true;
    }

    @Override
    public void log(String TAG, int level, String message) {
        // Log.INFO goes to Log.i and Log.ERROR to Log.e. Every other level, including warn and
        // verbose, goes to Log.d.
        switch (level){
            case Log.INFO:
                Log.i(TAG,message);
                break;
            case Log.ERROR:
                Log.e(TAG,message);
                break;
            default:
                Log.d(TAG,message);
                break;
        }
    }
}
