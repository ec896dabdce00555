/*
 * Stand-in for VasSonic (com.tencent.sonic.sdk), which no registry serves: with the library's
 * member names, called members only. No page cache or local server: a session has its client
 * load the page over the network once the client is ready.
 */
package com.tencent.sonic.sdk;

import android.content.Context;

import java.io.File;
import java.util.List;

/** What the engine needs from the host app. */
public abstract class SonicRuntime {

    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public abstract void log(String tag, int level, String message);

    public abstract String getCookie(String url);

    public abstract boolean setCookie(String url, List<String> cookies);

    public abstract String getUserAgent();

    public abstract String getCurrentUserAccount();

    public abstract boolean isSonicUrl(String url);

    public abstract void showToast(CharSequence text, int duration);

    public abstract void postTaskToThread(Runnable task, long delayMillis);

    public abstract boolean isNetworkValid();

    public abstract String getHostDirectAddress(String url);

    public abstract void notifyError(SonicSessionClient client, String url, int errorCode);

    /** Where sessions would keep their cache. */
    public File getSonicCacheDir() {
        File dir = new File(context.getCacheDir(), "sonic");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
