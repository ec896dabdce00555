/*
 * Stand-in for VasSonic (com.tencent.sonic.sdk), which no registry serves: with the library's
 * member names, called members only. No page cache or local server: a session has its client
 * load the page over the network once the client is ready.
 */
package com.tencent.sonic.sdk;

public class SonicConfig {

    private SonicConfig() {
    }

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
