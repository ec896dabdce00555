/*
 * Shows a captcha view in a fixed-size dialog and passes the token from a successful check to a
 * callback set through the chainable setCallback. On success the dialog hands over the token and
 * dismisses itself. On failure it only shows a toast and stays open. The captcha view is released
 * when the dialog's view is destroyed.
 */
package com.melvario.moduleuser.ui.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.webkit.WebView
import com.dx.mobile.captcha.DXCaptchaEvent
import com.dx.mobile.captcha.DXCaptchaListener
import com.dx.mobile.captcha.DXCaptchaView
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.dialog.BaseDialog
import com.melvario.libbase.util.AppLog
import com.melvario.moduleuser.R

class CaptchaDialog : BaseDialog() {

    override fun initViews() {
        requireView().findViewById<DXCaptchaView>(R.id.mDXCvCaptcha).run {
            startToLoad(object : DXCaptchaListener {
                override fun handleEvent(webView: WebView?, eventType: DXCaptchaEvent?, data: MutableMap<String, String>) {
                    when (eventType) {
                        DXCaptchaEvent.DXCAPTCHA_SUCCESS -> {
                            // A success event with no "token" entry, or with no callback set,
                            // still dismisses the dialog without notifying anyone.
                            data["token"]?.let { callback?.invoke(it) }
                            dismiss()
                        }
                        DXCaptchaEvent.DXCAPTCHA_FAIL -> {
                            this@CaptchaDialog.toast("失败")
                        }
                        else -> {

                        }
                    }
                }
            })
        }
    }

    override fun initData() {
        requireView().findViewById<DXCaptchaView>(R.id.mDXCvCaptcha).init("YOUR_DX_CAPTCHA_APP_ID")
    }

    fun setCallback(l: (String) -> Unit): CaptchaDialog {
        this.callback = l
        return this
    }

    override fun getLayoutId(): Int = R.layout.dialog_captcha

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // If the dialog has no window, no size is set.
        dialog.window?.setLayout(
            resources.getDimensionPixelOffset(R.dimen.dp_300),
            resources.getDimensionPixelOffset(R.dimen.dp_200)
        )
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.logInfo("onDestroyView")
        // Safe calls skip the release when no view or no captcha view is found.
        view?.findViewById<DXCaptchaView>(R.id.mDXCvCaptcha)?.destroy()
    }

    private var callback: ((String) -> Unit)? = null
}
