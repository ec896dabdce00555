/*
 * Stand-in for VasSonic (com.tencent.sonic.sdk), which no registry serves: with the library's
 * member names, called members only. No page cache or local server: a session has its client
 * load the page over the network once the client is ready.
 */
package com.tencent.sonic.sdk;

import java.util.ArrayList;
import java.util.List;

public class SonicEngine {

    private static SonicEngine instance;

    private final SonicRuntime runtime;
    private final SonicConfig config;
    private final List<SonicSession> sessions = new ArrayList<>();

    private SonicEngine(SonicRuntime runtime, SonicConfig config) {
        this.runtime = runtime;
        this.config = config;
    }

    /** Creates the engine once; later calls return the first one. */
    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine(runtime, config);
        }
        return instance;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SonicEngine::createInstance() needs to be called before SonicEngine::getInstance()!");
        }
        return instance;
    }

    /** A session for url, or null for an empty url or one the runtime does not accept. */
    public synchronized SonicSession createSession(String url, SonicSessionConfig sessionConfig) {
        if (url == null || url.isEmpty() || !runtime.isSonicUrl(url)) {
            runtime.log("SonicSdk_SonicEngine", android.util.Log.ERROR, "createSession fail, url=" + url);
            return null;
        }
        SonicSession session = new SonicSession(url, sessionConfig, runtime);
        sessions.add(session);
        return session;
    }

    synchronized void removeSession(SonicSession session) {
        sessions.remove(session);
    }
}
