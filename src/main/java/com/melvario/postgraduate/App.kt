/*
 * Application entry point that sets up routing, Umeng analytics and the course and message modules
 * once per process at startup.
 */
package com.melvario.postgraduate

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.melvario.modulecourse.CourseModule
import com.melvario.modulemessage.MessageModule
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // ARouter is initialised first, so routes are available to everything initialised after
        // it.
        initRouter()
        initUmeng()
        initCourse()
        initMessage()
    }

    private fun initRouter() = ARouter.init(this)

    private fun initCourse() = CourseModule.init(this)

    private fun initMessage() {
        MessageModule
                .init(applicationContext)
    }

    private fun initUmeng() {
        // Registers as a phone device with a null push secret, enables automatic page tracking and
        // turns off SDK logging.
        UMConfigure.init(applicationContext, UMConfigure.DEVICE_TYPE_PHONE, null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setLogEnabled(false)
    }
}
