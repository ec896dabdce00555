/*
 * Shows one help topic: the title comes from the typeName extra and the content extra is rendered
 * as HTML in a WebView with JavaScript and DOM storage enabled.
 */
package com.melvario.moduleuser.ui.activity

import android.annotation.SuppressLint
import android.webkit.WebSettings
import com.melvario.libbase.ui.activity.BaseActivity
import com.melvario.moduleuser.R
import kotlinx.android.synthetic.main.activity_help_center_detail.*

class HelpCenterDetailActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_help_center_detail
    }

    override fun initData() {
        val content = intent.getStringExtra("content")
        // A null base URL means the HTML is loaded as a plain string, with no origin to resolve
        // relative links.
        mWvHelpCenterDetail.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        mHbHelpCenterDetail.titleTextView.text = intent.getStringExtra("typeName")
        val settings = mWvHelpCenterDetail.settings
        // Settings are applied in initView; they must be in place before loadDataWithBaseURL runs
        // so scripts in the content can execute.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
    }

}
