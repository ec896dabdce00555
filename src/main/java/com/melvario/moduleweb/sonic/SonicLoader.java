/*
 * Runs a Sonic session for one URL and hands the page to an AgentWeb. startSession has to run
 * before attachWeb because it creates both the session and the SonicCallback. attachWeb then
 * connects the callback to the AgentWeb and calls clientReady. If no callback exists, attachWeb
 * has AgentWeb load the URL directly. release destroys the session when one was created.
 */
package com.melvario.moduleweb.sonic;

import android.content.Context;

import com.just.agentweb.AgentWeb;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;

/**
 * Sonic加载器
 */
public class SonicLoader {
    private String sessionUrl;
    private SonicSession session;
    private Context context;
    private SonicCallback callback;

    public SonicLoader(String url, Context context) {
        this.sessionUrl = url;
        this.context = context;
    }

    public void attachWeb(AgentWeb agentWeb) {
        if (callback != null) {
            callback.setAgentWeb(agentWeb);
            callback.clientReady();
        }
        else {
            // callback is still null if startSession was never called or createSession returned
            // null.
            agentWeb.getUrlLoader().loadUrl(sessionUrl);
        }
    }

    public void release() {
        if (session != null) {
            session.destroy();
        }
    }

    public void startSession() {
        SonicSessionConfig.Builder builder = new SonicSessionConfig.Builder();
        builder.setSupportLocalServer(true);
        // API 初始化 Sonic
        SonicEngine.createInstance(new SonicRuntimeImpl(context.getApplicationContext()), new SonicConfig.Builder().build());
        // 创建 Sonic Session
        session = SonicEngine.getInstance()
                .createSession(sessionUrl, builder.build());
        // 注册 Sonic Callback
        if (session != null) {
            // The callback is created only when a session exists, and attachWeb checks exactly
            // that field to choose its path.
            session.bindClient(callback = new SonicCallback());
        }
    }
}
