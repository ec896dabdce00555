/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry serves in a version the code calls:
 * a thin layer over android.webkit.WebView with the library's member names, called members only.
 */
package com.just.agentweb;

/** An AgentWeb whose WebView is set up; go(url) loads the first page (none for null or empty). */
public class PreAgentWeb {

    private final AgentWeb agentWeb;
    private boolean ready;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        if (!ready) {
            agentWeb.ready();
            ready = true;
        }
        return this;
    }

    public AgentWeb go(String url) {
        if (!ready) {
            ready();
        }
        if (url != null && !url.isEmpty()) {
            agentWeb.getUrlLoader().loadUrl(url);
        }
        return agentWeb;
    }
}
