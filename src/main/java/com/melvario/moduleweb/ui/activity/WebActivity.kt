/*
 * Hosts a full-screen AgentWeb view for the URL and title passed as intent extras, and exposes
 * WebJsBridge to page scripts as "android". initView builds the AgentWeb instance and the header
 * bar. initData then starts the SonicLoader session, registers the bridge and hands the web view
 * to SonicLoader. The lifecycle callbacks forward pause, resume and destroy to AgentWeb.
 */
package com.melvario.moduleweb.ui.activity

import android.webkit.WebView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.melvario.libbase.ext.titleText
import com.melvario.libbase.ui.activity.BaseDataBindingActivity
import com.melvario.moduleweb.R
import com.melvario.moduleweb.bridge.WebJsBridge
import com.melvario.moduleweb.client.DefaultChromeClient
import com.melvario.moduleweb.client.SslErrorWebClient
import com.melvario.moduleweb.databinding.ActivityWebBinding
import com.melvario.moduleweb.sonic.SonicLoader

@Route(path = "/moduleWeb/web")
class WebActivity : BaseDataBindingActivity<ViewModel, ActivityWebBinding>() {

    private lateinit var mAgentWeb: AgentWeb
    /**
     * Read once on first access; it is null when the launching intent omits the extra.
     */
    private val mWebUrl: String? by lazy { intent.getStringExtra("DATA_WEB_URL") }
    private val mWebTitle: String? by lazy { intent.getStringExtra("DATA_WEB_TITLE") }

    /**
     * Created lazily from mWebUrl and the application context, so the URL is read at the first
     * startSession call.
     */
    private val mSonicImpl by lazy { SonicLoader(mWebUrl, applicationContext) }

    override fun getLayoutId() = R.layout.activity_web

    override fun createViewModel(): ViewModel {
        throw NullPointerException()
    }

    /**
     * Reads mAgentWeb, which is assigned only in initView, so initView must run first or the
     * lateinit access throws.
     */
    override fun initData() {
        mSonicImpl.startSession()

        mAgentWeb.jsInterfaceHolder.addJavaObject("android", WebJsBridge())

        mSonicImpl.attachWeb(mAgentWeb)
    }

    override fun initView() {
        mBinding.headerBar.titleText(mWebTitle?: "")
        mBinding.headerBar.setBackClickMethod { mAgentWeb.back() }
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mBinding.container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(SslErrorWebClient())
                .setWebChromeClient(DefaultChromeClient())
                .setWebChromeClient(createChromeClient())
                .createAgentWeb()
                .ready()
                .go(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        mAgentWeb.webLifeCycle.onDestroy()
        mSonicImpl.release()
    }

    override fun onPause() {
        super.onPause()
        mAgentWeb.webLifeCycle.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAgentWeb.webLifeCycle.onResume()
    }

    private fun createChromeClient() = object : WebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // The page's own title replaces the header text only when no title extra was supplied.
            if (mWebTitle.isNullOrEmpty()) {
                mBinding.headerBar.titleText(title?: "")
            }
        }
    }
}
