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
     * Must be set through setAgentWeb before loadDataWithBaseUrlAndHeader or loadUrl is called; both
     * use it without a null check.
     */
    private AgentWeb agentWeb;
    public void setAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override public void loadDataWithBaseUrlAndHeader(String baseUrl, String data , String
            mimeType, String encoding, String historyUrl, HashMap<String,
            String> headers) {
        // headers is not forwarded; the other five values are passed on in the same order.
        injectData(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override public void loadUrl(String url, Bundle baseBundle) {
        agentWeb.getUrlLoader().loadUrl(url);
    }

    public void injectData(String baseUrl, String data , String
            mimeType, String encoding, String historyUrl) {
        agentWeb.getUrlLoader().loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
