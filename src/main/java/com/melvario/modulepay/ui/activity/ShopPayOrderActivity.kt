/*
 * Builds a checkout screen for one shop item. It shows the item, a total driven by the quantity,
 * the chosen address and the installment plans, and lets the user pick Alipay, WeChat Pay or a
 * plan before submitting through PayOrderViewModel. initData subscribes to the address,
 * WeChat-result and request-failure events, injects the router extras, then renders the order.
 * initView wires the clicks and the quantity counter, which re-renders the order on every change.
 * onClick sets payType and stagesNum, and pay() combines them with quantity and addressId to
 * choose and send the request. Alipay and installment orders run PayTask on a pool thread, while
 * WeChat orders finish later through the ACTION_WX_PAY event.
 */
package com.melvario.modulepay.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melvario.libbase.common.AppManager
import com.melvario.libbase.ext.gone
import com.melvario.libbase.ext.isVisible
import com.melvario.libbase.ext.onClick
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ext.visible
import com.melvario.libbase.ui.activity.BaseDataBindingActivity
import com.melvario.libprovider.cache.ThreadPools
import com.melvario.modulepay.R
import com.melvario.modulepay.data.model.ShopPayModel
import com.melvario.modulepay.data.vm.PayOrderViewModel
import com.melvario.modulepay.data.vm.PayOrderViewModelFactory
import com.melvario.modulepay.databinding.ActivityShopPayOrderBinding
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

@Route(path = "/modulePay/shopPayOrder")
class ShopPayOrderActivity : BaseDataBindingActivity<PayOrderViewModel, ActivityShopPayOrderBinding>() {

    // 选中的分期期数
    private var stagesNum = 0

    /**
     * This and the following launch fields are filled by ARouter.getInstance().inject(this) in
     * initData. The initial values remain when an extra is missing.
     */
    @Autowired(name = "shopId")
    @JvmField
    var shopId2 = ""

    @Autowired(name = "name")
    @JvmField
    var goodsName = ""

    @Autowired(name = "realPrice")
    @JvmField
    var realPrice = ""

    @Autowired(name = "imgUrl")
    @JvmField
    var imgUrl = ""

    @Autowired(name = "expressCost")
    @JvmField
    var expressCost = ""

    /**
     * -1 means no address: pay() refuses to submit and showDefaultAddress shows nothing while it
     * stays -1. An address picked later overwrites it.
     */
    @Autowired(name = "addressId")
    @JvmField
    var addressId = -1

    @Autowired(name = "addressShow")
    @JvmField
    var addressShow = ""

    // 1支付宝 2微信 3各期
    private var payType = 1
    /**
     * Item count from the quantity counter, starting at 1. It feeds both the total and the order
     * params in pay().
     */
    private var quantity = 1

    /**
     * 初始化事件订阅
     */
    @Suppress("UNCHECKED_CAST")
    private fun observeEvents() {
        // 获取选中地址，显示
        LiveEventBus
            .get("ACTION_RESULT_SELECT_ADDRESS", Map::class.java)
            .observe(
                this,
                Observer { map ->
                    addressId = (map["addressId"] as Int)

                    // toString() on a missing key yields the text null instead of throwing, so the
                    // shown line can contain it.
                    val name = map["name"].toString()
                    val phone = map["phone"].toString()
                    val address = map["address"].toString()
                    val addtional = map["addtional"].toString()

                    // This local shadows the addressShow field. Only the binding changes, the
                    // field keeps the injected text, and a picked address gets no highlighted
                    // prefix.
                    val addressShow = "$name $phone $address $addtional"
                    mBinding.setAddressShow(SpannableString(addressShow))
                }
            )

        // 微信支付完成
        LiveEventBus
            .get("ACTION_WX_PAY", Boolean::class.java)
            .observe(
                this,
                Observer { result ->
                    if (result) {
                        // Success closes the checkout; failure leaves it open for another attempt.
                        this.toast("支付成功")
                        finish()
                    } else {
                        this.toast("支付失败")
                    }
                }
            )

        // 请求失败
        LiveEventBus.get<Any>("ACTION_OK_HTTP_REQUEST_CODE_NOT_ZERO").observe(this, Observer { dismissLoadingDialog() })
        // Both failure events only hide the loading dialog shown by pay(), so a failed request
        // does not leave the spinner up.
        LiveEventBus.get<Any>("ACTION_OK_HTTP_ON_FAILURE").observe(this, Observer { dismissLoadingDialog() })
    }

    /**
     * 显示默认地址
     */
    private fun showDefaultAddress() {
        // Depends on inject having already set addressId. With the default -1, the binding's
        // address text is left as it was.
        if (addressId != -1) {
            val ssb = SpannableString("【默认】$addressShow")
            val fcsc = ForegroundColorSpan(Color.parseColor("#FF521C"))
            // The span runs from 0 to the prefix length, which is 4 for the four-character prefix,
            // so only the prefix is coloured.
            ssb.setSpan(fcsc, 0, "【默认】".length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

            mBinding.setAddressShow(ssb)
        }
    }

    /**
     * 初始化所有单选按钮为无选中状态
     */
    private fun resetPaymentIcons() {
        // Puts Alipay, WeChat and every installment row back to the unchecked icon. Each caller
        // then checks the one option it selected.
        mBinding.mTvShopPayOrderAliPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.mipmap.icon_alipay,
            0,
            R.mipmap.icon_checkbox_unchecked,
            0
        )

        val layout = mBinding.mLlShopPayOrderStagesInfo
        for (i in 0 until layout.childCount) {
            val view = mBinding.mLlShopPayOrderStagesInfo.getChildAt(i)
            // Children without a tag are skipped. Rows built by updateOrderInfo are tagged with
            // their period count.
            if (view.tag == null) continue

            view.findViewById<ImageView>(R.id.mIvViewPayOrderStagesInfo).setImageResource(R.mipmap.icon_checkbox_unchecked)
        }

        mBinding.mTvShopPayOrderWechat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.mipmap.icon_wechat,
            0,
            R.mipmap.icon_checkbox_unchecked,
            0
        )
    }

    /**
     * Price times quantity plus postage, summed exactly, e.g. 19.9 × 3 + 0 gives 59.7.
     */
    private fun orderTotal() =
        (realPrice.toBigDecimal() * quantity.toBigDecimal() + expressCost.toBigDecimal()).toFloat()

    /**
     * Re-renders the item, price, postage and total, then requests installment plans for the new
     * total. It runs once at start and again on each quantity change.
     */
    private fun updateOrderInfo() {
        mBinding.setName(goodsName)
        mBinding.setRealPrice("¥$realPrice")
        mBinding.setImgUrl(imgUrl)
        // Only the exact text "0" shows the free-shipping label; any other value is shown as
        // given.
        mBinding.setExpressCost(if (expressCost == "0") "免运费" else expressCost)

        // orderTotal throws NumberFormatException when realPrice or expressCost is not a number,
        // including the empty default.
        val total = orderTotal()
        val totalPrice = "合计：¥$total"
        val ssb = SpannableString(totalPrice)
        val fcsc = ForegroundColorSpan(Color.parseColor("#FF521C"))
        // The span starts after the three-character label, so for 合计：¥59.7 it covers ¥59.7 from
        // index 3 to the end.
        ssb.setSpan(fcsc, "合计：".length, ssb.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        mBinding.setTotalPrice(ssb)

        // Each call adds a new observer. The row list is cleared before it is rebuilt, so the
        // latest result replaces the earlier rows.
        mViewModel.requestStages(total.toString())
            .observe(
                this,
                Observer {
                    mBinding.mLlShopPayOrderStagesInfo.removeAllViews()
                    it.forEach { item ->
                        val view = layoutInflater.inflate(R.layout.view_pay_order_stages_info, mBinding.mLlShopPayOrderStagesInfo, false)
                        view.findViewById<TextView>(R.id.mTvViewPayOrderStagesInfoAllFee).text = "¥${item.prinAndFee} X ${item.num}"
                        view.findViewById<TextView>(R.id.mTvViewPayOrderStagesInfoEachFee).text = "手续费¥${item.eachFee}/期"

                        // The tag is the period count. onClick uses it to tell rows from the fixed
                        // buttons and to find the tapped row again with findViewWithTag.
                        view.tag = item.num
                        view.onClick(this@ShopPayOrderActivity)

                        mBinding.mLlShopPayOrderStagesInfo.addView(view)
                    }
                }
            )
    }

    /**
     * 调起微信支付
     */
    private fun launchWeChatPay(model: ShopPayModel) {
        // Uses the current activity's application context from AppManager. If WeChat is not
        // installed, the user gets a toast and no request is sent.
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(
            AppManager.getInstance().currentActivity().applicationContext,
            "YOUR_WX_APP_ID",
            true
        )
        if (!wxApi.isWXAppInstalled) {
            Toast.makeText(
                AppManager.getInstance().currentActivity().applicationContext,
                "需要先安装微信",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Each field becomes null when model.result is null, and the request is sent anyway. The
        // outcome arrives later in WXPayEntryActivity.
        val req = PayReq()
        req.appId = model.result?.appid
        req.nonceStr = model.result?.noncestr
        req.packageValue = model.result?.`package`
        req.partnerId = model.result?.partnerid
        req.prepayId = model.result?.prepayid
        req.sign = model.result?.sign
        req.timeStamp = model.result?.timestamp
        wxApi.sendReq(req)
    }

    override fun getLayoutId() = R.layout.activity_shop_pay_order

    /**
     * Subscribes, then injects, then renders. updateOrderInfo and showDefaultAddress read the
     * injected fields, so rendering earlier would show the defaults. userMessage is set to an
     * empty string because pay() reads it with !!.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        // EventBus订阅
        observeEvents()

        // 配置跳转参数
        ARouter.getInstance().inject(this)

        // 显示订单数据
        mBinding.userMessage = ""
        // Renders with the current quantity, which is 1 at this point.
        updateOrderInfo()
        showDefaultAddress()
    }

    /**
     * Installment rows are not registered here; each row registers itself when updateOrderInfo
     * builds it.
     */
    override fun initView() {
        mBinding.setAct(this)

        bindClicks(
            mBinding.mTvShopPayOrderAliPay, // 支付宝
            mBinding.mTvShopPayOrderStages, // 展开（或关闭）各期信息
            mBinding.mTvShopPayOrderWechat // 微信支付
        )

        // 数量加减
        mBinding.mScvShopPayOrder.setCountChangedListener {
            // Updating quantity before re-rendering lets the new total and the installment request
            // both use the new count.
            quantity = it
            updateOrderInfo()
        }
    }

    /**
     * Tagged views are installment rows and are handled first; untagged views are dispatched by
     * id. The tag is cast to Int without a check.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v.tag != null) {
            // A tag of 3, 6 or 12 sets payType to 3 and stagesNum to that count, resets all icons
            // and checks only the tapped row. Any other tag changes nothing but still returns.
            when (v.tag as Int) {
                3 -> {
                    payType = 3
                    stagesNum = 3
                    resetPaymentIcons()
                    mBinding.mLlShopPayOrderStagesInfo
                        .findViewWithTag<View>(v.tag)
                        .findViewById<ImageView>(R.id.mIvViewPayOrderStagesInfo)
                        .setImageResource(
                            R.mipmap.icon_checkbox_checked
                        )
                }
                6 -> {
                    payType = 3
                    stagesNum = 6
                    resetPaymentIcons()
                    mBinding.mLlShopPayOrderStagesInfo
                        .findViewWithTag<View>(v.tag)
                        .findViewById<ImageView>(R.id.mIvViewPayOrderStagesInfo)
                        .setImageResource(
                            R.mipmap.icon_checkbox_checked
                        )
                }
                12 -> {
                    payType = 3
                    stagesNum = 12
                    resetPaymentIcons()
                    mBinding.mLlShopPayOrderStagesInfo
                        .findViewWithTag<View>(v.tag)
                        .findViewById<ImageView>(R.id.mIvViewPayOrderStagesInfo)
                        .setImageResource(
                            R.mipmap.icon_checkbox_checked
                        )
                }
            }
            // Returning here stops a tagged view from also being matched against the ids below.
            return
        }

        when (v.id) {
            // 支付宝
            R.id.mTvShopPayOrderAliPay -> {
                // stagesNum keeps its last value, but pay() reads it only when payType is 3.
                payType = 1
                resetPaymentIcons()
                mBinding.mTvShopPayOrderAliPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.icon_alipay,
                    0,
                    R.mipmap.icon_checkbox_checked,
                    0
                )
            }
            // 各期信息
            R.id.mTvShopPayOrderStages -> {
                // The expander only shows or hides the installment rows; it leaves payType
                // unchanged.
                if (mBinding.mLlShopPayOrderStagesInfo.isVisible()) {
                    mBinding.mLlShopPayOrderStagesInfo.gone()
                } else {
                    mBinding.mLlShopPayOrderStagesInfo.visible()
                }
            }
            // 微信
            R.id.mTvShopPayOrderWechat -> {
                payType = 2
                resetPaymentIcons()
                mBinding.mTvShopPayOrderWechat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.icon_wechat,
                    0,
                    R.mipmap.icon_checkbox_checked,
                    0
                )
            }
        }
    }

    /**
     * The factory builds the PayOrderViewModel that supplies every request used on this screen.
     */
    override fun createViewModel() =
        ViewModelProviders.of(this, PayOrderViewModelFactory()).get(PayOrderViewModel::class.java)

    /**
     * 请求支付
     */
    fun pay() {
        // Without an address, nothing is submitted and no loading dialog appears.
        if (addressId == -1) {
            this.toast("请选择地址")
            return
        }

        // Each result observer, or a failure event from observeEvents, dismisses this dialog.
        showLoadingDialog()
        // A single order line that sends shopId2 as bookId, together with the current quantity.
        val params = listOf(mapOf("bookId" to shopId2,
                                  "num" to quantity
                            )
        )

        // payType picks the request: 1 is an Alipay order, 2 a WeChat prepay, and 3 an Alipay
        // order with stagesNum periods.
        when (payType) {
            // 支付宝
            1 -> {
                // The total is recomputed from the current quantity. A null result means no order
                // string came back, and the user is shown a server error.
                mViewModel.requestShopOrder(mBinding.userMessage!!, expressCost, orderTotal().toString(), addressId, params)
                    .observe(
                        this,
                        Observer {
                            dismissLoadingDialog()

                            if (it != null) {
                                showLoadingDialog()

                                // payV2 runs on the pool thread and only the result handling
                                // returns to the UI thread. Only resultStatus 9000 counts as
                                // success and closes the screen.
                                ThreadPools.threadPool.execute {
                                    val alipay = PayTask(this@ShopPayOrderActivity)

                                    val result = alipay.payV2(it, true)

                                    runOnUiThread {
                                        dismissLoadingDialog()

                                        if (result["resultStatus"] == "9000") {
                                            this@ShopPayOrderActivity.toast("支付成功")
                                            finish()
                                        } else {
                                            this@ShopPayOrderActivity.toast("支付失败")
                                        }
                                    }
                                }
                            } else {
                                this.toast("服务器错误，请联系管理员")
                            }
                        }
                    )
            }
            // 微信
            2 -> {
                // WeChat only receives the request here, and the dialog is hidden right away. The
                // payment result arrives later through the ACTION_WX_PAY event.
                mViewModel.requestShopPay(mBinding.userMessage!!, expressCost, orderTotal().toString(), addressId, params)
                    .observe(
                        this,
                        Observer {
                            launchWeChatPay(it)

                            dismissLoadingDialog()
                        }
                    )
            }
            // 各期
            3 -> {
                // Same flow as Alipay with stagesNum added. payType reaches 3 only when a row is
                // tapped, and that tap also sets stagesNum.
                mViewModel.requestShopOrderWithStages(
                    mBinding.userMessage!!,
                    expressCost,
                    orderTotal().toString(),
                    addressId,
                    params,
                    stagesNum
                )
                    .observe(
                        this,
                        Observer {
                            dismissLoadingDialog()

                            if (it != null) {
                                showLoadingDialog()

                                ThreadPools.threadPool.execute {
                                    val alipay = PayTask(this@ShopPayOrderActivity)

                                    val result = alipay.payV2(it, true)

                                    runOnUiThread {
                                        dismissLoadingDialog()

                                        if (result["resultStatus"] == "9000") {
                                            this@ShopPayOrderActivity.toast("支付成功")
                                            finish()
                                        } else {
                                            this@ShopPayOrderActivity.toast("支付失败")
                                        }
                                    }
                                }
                            } else {
                                this.toast("服务器错误，请联系管理员")
                            }
                        }
                    )
            }
        }
    }

    /**
     * 打开地址选择界面
     */
    fun selectAddress() {
        // No result is awaited here. The screen updates only when an ACTION_RESULT_SELECT_ADDRESS
        // event reaches observeEvents.
        ARouter
            .getInstance()
            .build("/moduleUser/address")
            .withBoolean("isSelectAddress", true)
            .navigation()
    }
}
