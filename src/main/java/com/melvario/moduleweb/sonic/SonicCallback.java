package com.melvario.moduleweb.sonic;

import android.os.Bundle;

import com.just.agentweb.AgentWeb;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.util.HashMap;

/**
 * Forwards what the Sonic session hands over to the attached AgentWeb.
 */
public class SonicCallback extends SonicSessionClient {

    /**
     * Must be set through setAgentWeb before c or d is called; both use it without a null check.
     */
    private AgentWeb agentWeb;
    public void setAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override public void loadDataWithBaseUrlAndHeader(String blockMode, String htmlString , String
            refreshTime, String diffDataString, String templateChange, HashMap<String,
            String> tags) {
        // tags is not forwarded; the other five values are passed on in the same order.
        injectData(blockMode, htmlString, refreshTime, diffDataString, templateChange);
    }

    @Override public void loadUrl(String url, Bundle baseBundle) {
        agentWeb.getUrlLoader().loadUrl(url);
    }

    public void injectData(String blockMode, String htmlString , String
            refreshTime, String diffDataString, String templateChange) {
        agentWeb.getUrlLoader().loadDataWithBaseURL(blockMode, htmlString, refreshTime, diffDataString, templateChange);
    }
}
