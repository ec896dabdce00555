/*
 * Runs a sixty-second countdown on a button. startCountDown disables it and rewrites its label
 * each second. Both the timer finishing and cancelCountDown go through reset, which re-enables the
 * button and restores the label saved on the first start.
 */
package com.melvario.libbase.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * 获取验证码按钮：开始倒计时后不可点击，显示剩余秒数，结束或取消后恢复
 */
class VerifyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var defaultText: CharSequence? = null

    private var timer: CountDownTimer? = null

    /**
     * 开始倒计时
     */
    fun startCountDown() {
        timer?.cancel()
        // Saved only once, so restarting mid-countdown does not capture the countdown label as the
        // default.
        if (defaultText == null) defaultText = text
        isEnabled = false
        timer = object : CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 59,400 ms left gives (59,400 + 999) / 1000 = 60.
                text = "${(millisUntilFinished + 999) / 1000}s后重新获取"
            }

            override fun onFinish() {
                reset()
            }
        }.start()
    }

    /**
     * 取消倒计时
     */
    fun cancelCountDown() {
        timer?.cancel()
        reset()
    }

    private fun reset() {
        timer = null
        isEnabled = true
        if (defaultText != null) text = defaultText
    }

    companion object {
        private const val COUNT_DOWN_MILLIS = 60_000L
    }
}
