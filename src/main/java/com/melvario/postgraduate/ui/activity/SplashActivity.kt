/*
 * Shows a three-second skip countdown while handling first-launch policy consent and the storage
 * and camera permissions. It then starts GuideActivity on first open, or MainActivity otherwise.
 * jumpReady records that permissions are settled while the countdown still runs, so the timer's
 * onFinish does the jump. If the countdown has already reached 0, the jump happens at once.
 * Tapping the skip text cancels the timer and jumps immediately, and declining the policy dialog
 * finishes the activity.
 */
package com.melvario.postgraduate.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.melvario.libbase.common.AppManager
import com.melvario.libbase.ext.startActivity
import com.melvario.libbase.ui.activity.BaseActivity
import com.melvario.libbase.util.SPUtil
import com.melvario.postgraduate.R
import com.melvario.postgraduate.widget.dialog.PolicyDialogFragment

/**
 * @description 启动页活动，显示倒计时跳过按钮并处理首次打开的隐私政策弹窗，完成后跳转到引导页或主页
 */
class SplashActivity : BaseActivity() {

    private var jumpReady = false

    /**
     * Seconds shown on the skip text. onFinish sets it to 0, and the countdown > 0 checks use that
     * to tell whether the timer has ended.
     */
    private var countdown = 3

    @SuppressLint("SetTextI18n")
    /**
     * 倒计时定时器，每秒更新倒计时文本，结束后若已就绪则跳转页面
     */
    private val countDownTimer = object : CountDownTimer(3000L, 1000L) {

        override fun onFinish() {
            countdown = 0
            findViewById<TextView>(R.id.mTvSplashJump).text = "跳过  " + countdown
            if (jumpReady) {
                skipToNext()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            if (countdown < 0) cancel()
            findViewById<TextView>(R.id.mTvSplashJump).text = "跳过  " + countdown
            countdown--
        }

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.mTvSplashJump -> {
                countDownTimer.cancel()
                skipToNext()
            }
        }
    }

    override fun onPermissionResult(allGranted: Boolean) {
        super.onPermissionResult(allGranted)
        if (allGranted) {
            skipToNext()
        } else {
            // Denied permissions still lead on: wait for the running timer, or jump now if it has
            // finished.
            if (countdown > 0) {
                jumpReady = true
            } else {
                skipToNext()
            }
        }
    }

    override fun onDestroy() {
        // Cancelling stops onFinish from calling skipToNext after the activity is gone.
        countDownTimer.cancel()
        super.onDestroy()
    }

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initData() {
        AppManager.getInstance().versionName = "2.0.7"
        if (SPUtil.isFirstOpen()) {
            PolicyDialogFragment().apply {
                setOnResultListener {
                    if (it) {
                        checkPermissionsAndStart()
                    } else {
                        finish()
                    }
                }
            }.show(supportFragmentManager, "")
        } else {
            checkPermissionsAndStart()
        }
    }

    override fun initView() {
        bindClicks(
            findViewById(R.id.mTvSplashJump)
        )
    }

    /**
     * 开始倒计时，并检查、申请权限
     */
    private fun checkPermissionsAndStart() {
        // The timer starts only from here, so on first open the countdown waits until the policy
        // dialog is accepted.
        countDownTimer.start()
        if (hasPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )) {
            if (countdown > 0) {
                jumpReady = true
            } else {
                skipToNext()
            }
        } else {
            askPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        }
    }

    /**
     * 跳转到主页或引导页面，根据是否首次打开决定跳转目标
     */
    private fun skipToNext() {
        // On first launch this is still true here, because MainActivity clears the flag only in
        // its own initData.
        if (SPUtil.isFirstOpen()) {
            startActivity(GuideActivity::class.java)
        } else {
            startActivity(MainActivity::class.java)
        }
    }

}
