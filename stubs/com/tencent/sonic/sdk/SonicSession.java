/*
 * Stand-in for VasSonic (com.tencent.sonic.sdk), which no registry serves: with the library's
 * member names, called members only. No page cache or local server: a session has its client
 * load the page over the network once the client is ready.
 */
package com.tencent.sonic.sdk;

/** One page load: once its client is bound and ready it has the client load the url. */
public class SonicSession {

    private final String url;
    private final SonicSessionConfig config;
    private final SonicRuntime runtime;
    private SonicSessionClient client;
    private boolean destroyed;

    SonicSession(String url, SonicSessionConfig config, SonicRuntime runtime) {
        this.url = url;
        this.config = config;
        this.runtime = runtime;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (destroyed || this.client != null) {
            return false;
        }
        this.client = client;
        client.bindSession(this);
        return true;
    }

    boolean onClientReady() {
        if (destroyed || client == null) {
            return false;
        }
        runtime.log("SonicSdk_SonicSession", android.util.Log.INFO, "client ready, load " + url);
        client.loadUrl(url, null);
        return true;
    }

    public void destroy() {
        if (destroyed) return;
        destroyed = true;
        if (client != null) {
            client.bindSession(null);
            client = null;
        }
        SonicEngine.getInstance().removeSession(this);
    }

    String getUrl() {
        return url;
    }
}
