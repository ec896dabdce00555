/*
 * Starts payment for an order without a layout of its own and closes once a result is known. It
 * reads orderId and referenceType from the intent and asks the view model for payment data.
 * Depending on whether the reply's response is filled, it either runs an Alipay PayTask off the
 * main thread or sends a WeChat PayReq. The WeChat outcome returns later through the ACTION_WX_PAY
 * bus event, so both bus observers are registered before the request starts.
 */
package com.melvario.modulepay.ui.activity

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melvario.libbase.common.AppManager
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.libbase.util.AppLog
import com.melvario.modulepay.data.vm.PayOrderViewModel
import com.melvario.modulepay.data.vm.PayOrderViewModelFactory
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Route(path = "/modulePay/myOrderPayAgent")
class MyOrderPayAgentActivity : BaseMVVMActivity<PayOrderViewModel>() {

    override fun getLayoutId(): Int = -1

    override fun initData() {

        // Tied to this activity's lifecycle; true routes to onPaySucceeded, false to onPayFailed.
        LiveEventBus.get("ACTION_WX_PAY", Boolean::class.java).observe(this, Observer {
            if (it) {
                onPaySucceeded()
            } else {
                onPayFailed()
            }
        })

        // Any event on this key backs out of the screen, whatever its payload.
        LiveEventBus.get<Any>("ACTION_OK_HTTP_REQUEST_CODE_NOT_ZERO").observe(this, Observer {
            onBackPressed()
        })

        ARouter.getInstance().inject(this)

        val orderId = intent.getStringExtra("orderId")
        val referenceType: Int = intent.getIntExtra("referenceType", -1)
        mViewModel.requestPay(orderId, referenceType).observe(this, Observer {
            if (it.response != null) {
                // payV2 blocks until the Alipay flow ends, so it runs on a single background
                // thread and its outcome is handed back through runOnUiThread before any toast or
                // finish.
                val exec: ExecutorService = Executors.newSingleThreadExecutor()
                exec.execute {
                    val alipay = PayTask(AppManager.getInstance().currentActivity())
                    val result = alipay.payV2(it.response, true)

                    runOnUiThread {
                        AppLog.logError(result.toString())
                        // Only a resultStatus of exactly 9000 counts as success; any other value,
                        // including a missing key, shows the failure toast and closes the screen.
                        if (result["resultStatus"] == "9000") {
                            onPaySucceeded()
                        } else {
                            toast("支付失败")
                            finish()
                        }
                    }
                }
                // The thread ends once the payment task has run.
                exec.shutdown()
            } else {
                val wxApi = WXAPIFactory.createWXAPI(AppManager.getInstance().currentActivity().applicationContext, "YOUR_WECHAT_APP_ID", true)
                // Without the WeChat app no request is sent and the activity stays open, since
                // return@Observer only leaves this observer callback.
                if (!wxApi.isWXAppInstalled) {
                    Toast.makeText(AppManager.getInstance().currentActivity().applicationContext, "需要先安装微信", Toast.LENGTH_SHORT).show()
                    return@Observer
                }
                wxApi.registerApp("YOUR_WECHAT_APP_ID")
                val req = PayReq()
                // Each field is read from result with a safe call, so a null result leaves every
                // PayReq field null.
                req.appId = it.result?.appid
                req.nonceStr = it.result?.noncestr
                req.packageValue = it.result?.`package`
                req.partnerId = it.result?.partnerid
                req.prepayId = it.result?.prepayid
                req.sign = it.result?.sign
                req.timeStamp = it.result?.timestamp
                // This only launches the payment; success or failure arrives later through the
                // ACTION_WX_PAY observer above.
                wxApi.sendReq(req)
            }
        })
    }

    private fun onPayFailed() {
        finish()
        toast("支付失败")
    }

    private fun onPaySucceeded() {
        toast("支付成功")
        finish()
    }

    override fun initView() {

    }

    override fun createViewModel(): PayOrderViewModel =
            ViewModelProviders.of(this, PayOrderViewModelFactory()).get(PayOrderViewModel::class.java)


    override fun onDestroy() {
        super.onDestroy()
    }
}
