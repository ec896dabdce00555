/*
 * Logs when the SDK's screen is created and when it is destroyed, by overriding two hooks of the
 * SDK's simple lifecycle callback base class.
 */
package com.melvario.modulemessage.meiqia

import android.app.Activity
import android.os.Bundle
import com.meiqia.meiqiasdk.callback.MQSimpleActivityLifecycleCallback
import com.melvario.libbase.util.AppLog

/**
 * 美洽客服界面的生命周期事件
 */
class MeiQiaEventHandler : MQSimpleActivityLifecycleCallback() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppLog.logInfo("进入客服")
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppLog.logInfo("退出客服")
    }
}
