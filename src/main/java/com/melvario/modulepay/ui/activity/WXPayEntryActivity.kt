/*
 * Receives the WeChat SDK callback after a payment and forwards the outcome to
 * ShopPayOrderActivity through the ACTION_WX_PAY event. onCreate and onNewIntent both pass the
 * incoming intent to handleIntent, which delivers the response to onResp.
 */
package com.melvario.modulepay.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付完成
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        wxApi = WXAPIFactory.createWXAPI(
            applicationContext,
            "YOUR_WX_APP_ID"
        )

        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Keeps getIntent in step with the intent being handled.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        // Only pay responses are handled. Code 0 posts true, -1 and -2 post false, and all three
        // close the screen. Any other code posts nothing and leaves the screen open.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                0 -> {
                    LiveEventBus.get<Any>("ACTION_WX_PAY").post(true)
                    finish()
                }
                -1 -> {
                    LiveEventBus.get<Any>("ACTION_WX_PAY").post(false)
                    finish()
                }
                -2 -> {
                    LiveEventBus.get<Any>("ACTION_WX_PAY").post(false)
                    finish()
                }
            }
        }
    }
}
