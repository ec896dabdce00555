/*
 * Starts the customer-service SDK by passing a Context and an app key to MQConfig.init. The
 * outcome is logged through AppLog: the client id on success, or the code and message on failure.
 * Nothing is returned or stored.
 */
package com.melvario.modulemessage

import android.content.Context
import com.meiqia.core.callback.OnInitCallback
import com.meiqia.meiqiasdk.util.MQConfig
import com.melvario.libbase.util.AppLog

/**
 * 消息模块
 */
object MessageModule {

    fun init(context: Context) {
        //初始化美洽客服
        MQConfig.init(context, "YOUR_MEIQIA_APP_KEY", object : OnInitCallback {
            override fun onSuccess(clientId: String) {
                AppLog.logInfo("美洽初始化成功 $clientId")
            }

            override fun onFailure(code: Int, message: String) {
                AppLog.logError("美洽初始化失败 $code $message")
            }
        })
    }
}
