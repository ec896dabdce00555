package com.melvario.moduleweb.sonic;

import android.content.Context;

import com.just.agentweb.AgentWeb;
import com.tencent.sonic.sdk.g;
import com.tencent.sonic.sdk.l;
import com.tencent.sonic.sdk.o;

/**
 * Sonic加载器
 */
public class SonicLoader {
    private String sessionUrl;
    private l session;
    private Context context;
    private SonicCallback callback;

    public SonicLoader(String url, Context context) {
        this.sessionUrl = url;
        this.context = context;
    }

    public void attachWeb(AgentWeb agentWeb) {
        // callback exists only after startSession created a session. Without one, the URL is
        // handed directly to the AgentWeb.
        if (callback != null) {
            callback.setAgentWeb(agentWeb);
            callback.b();
        }
        else {
            agentWeb.o().b(sessionUrl);
        }
    }

    public void release() {
        if (session != null) {
            session.i();
        }
    }

    /**
     * Must run before attachWeb, or attachWeb takes the direct-load path.
     */
    public void startSession() {
        o.b_2 builder = new o.b_2();
        builder.b(true);
        o.b_2 sessionConfigBuilder = builder;
        // API 初始化 Sonic
        g.b(new SonicRuntimeImpl(context.getApplicationContext()), new com.tencent.sonic.sdk.c_2.b_2().a());
        // 创建 Sonic Session
        session = g.e()
                .c(sessionUrl, sessionConfigBuilder.a());
        // 注册 Sonic Callback
        if (session != null) {
            // The callback is created and stored only when a session exists; attachWeb checks for
            // it.
            session.d(callback = new SonicCallback());
        }
    }
}
