package com.melvario.moduleweb.sonic;

import android.os.Bundle;

import com.just.agentweb.AgentWeb;
import com.tencent.sonic.sdk.n;

import java.util.HashMap;

/**
 * Forwards what the Sonic session hands over to the attached AgentWeb.
 */
public class SonicCallback extends n {

    /**
     * Must be set through setAgentWeb before c or d is called; both use it without a null check.
     */
    private AgentWeb agentWeb;
    public void setAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override public void c(String blockMode, String htmlString , String
            refreshTime, String diffDataString, String templateChange, HashMap<String,
            String> tags) {
        // tags is not forwarded; the other five values are passed on in the same order.
        injectData(blockMode, htmlString, refreshTime, diffDataString, templateChange);
    }

    @Override public void d(String url, Bundle baseBundle) {
        agentWeb.o().b(url);
    }

    public void injectData(String blockMode, String htmlString , String
            refreshTime, String diffDataString, String templateChange) {
        agentWeb.o().a(blockMode, htmlString, refreshTime, diffDataString, templateChange);
    }
}
