/*
 * Receives the WeChat SDK's callbacks after an authorization request. On creation and on every new
 * intent, the intent goes to the IWXAPI handler with this activity as the listener, which leads to
 * onResp. A successful login response forwards its code on the ACTION_WX_LOGIN event bus channel
 * and closes the screen.
 */
package com.melvario.moduleuser.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private lateinit var wxApi: IWXAPI
    //发送授权的请求
    private val sendAuthType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID")
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the latest delivery before it is handled.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    /**
     * 用户的操作都会回调这个方法
     */
    override fun onResp(baseResp: BaseResp?) {
        if (baseResp == null) return
        // Responses of other types, and error codes other than the three below, are ignored and
        // leave the activity open.
        if (baseResp.type == sendAuthType) {
            when (baseResp.errCode) {
                //用户授权成功，携带返回的code
                BaseResp.ErrCode.ERR_OK -> {
                    // The cast relies on the type check above having matched an auth response.
                    val code = (baseResp as SendAuth.Resp).code
                    LiveEventBus.get<String>("ACTION_WX_LOGIN").post(code)
                    finish()
                }
                //用户取消了请求
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    finish()
                }
                //用户拒绝了请求
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    finish()
                }
            }
        }
    }

    override fun onReq(req: BaseReq?) {}

}
