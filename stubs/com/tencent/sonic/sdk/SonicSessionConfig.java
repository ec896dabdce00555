/*
 * Stand-in for VasSonic (com.tencent.sonic.sdk), which no registry serves: with the library's
 * member names, called members only. No page cache or local server: a session has its client
 * load the page over the network once the client is ready.
 */
package com.tencent.sonic.sdk;

public class SonicSessionConfig {

    final boolean supportLocalServer;

    private SonicSessionConfig(boolean supportLocalServer) {
        this.supportLocalServer = supportLocalServer;
    }

    public static class Builder {
        private boolean supportLocalServer;

        public Builder setSupportLocalServer(boolean enable) {
            this.supportLocalServer = enable;
            return this;
        }

        public SonicSessionConfig build() {
            return new SonicSessionConfig(supportLocalServer);
        }
    }
}
