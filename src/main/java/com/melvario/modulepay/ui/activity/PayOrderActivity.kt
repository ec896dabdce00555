/*
 * Shows a checkout screen for one course plus optional extra courses. It works out the total after
 * a multi-course activity rebate and an optional coupon, then starts payment through Alipay,
 * WeChat or Alipay instalments. initData needs ARouter injection before anything else; it then
 * builds the course rows, the rebate line and the address block, and registers event-bus observers
 * for WeChat results, address picks and coupon picks. The payable total and the discount already
 * applied live in the tags of two binding views, which the coupon observer, openCouponSelect, pay
 * and loadStages read. Clicks on the pay-method rows, and on the instalment rows that loadStages
 * builds, go through onClick, which sets payType and stagesNum for pay.
 */
package com.melvario.modulepay.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melvario.libbase.ext.gone
import com.melvario.libbase.ext.isVisible
import com.melvario.libbase.ext.loadImg
import com.melvario.libbase.ext.onClick
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ext.visible
import com.melvario.libbase.ui.activity.BaseDataBindingActivity
import com.melvario.libprovider.cache.ThreadPools
import com.melvario.modulepay.R
import com.melvario.modulepay.data.vm.PayOrderViewModel
import com.melvario.modulepay.data.vm.PayOrderViewModelFactory
import com.melvario.modulepay.databinding.ActivityPayOrderBinding

/**
 * ARouter opens this screen by this path. The intent extras read below include realPrice, imgUrl,
 * name, cid, type, hasLecture and the address fields.
 */
@Route(path = "/modulePay/payOrder")
class PayOrderActivity : BaseDataBindingActivity<PayOrderViewModel, ActivityPayOrderBinding>() {

    //别的课程
    @Autowired(name = "activityOtherCourse")
    @JvmField
    var mActOtherCourse: List<Map<String, String>>? = null

    /**
     * Each entry holds a course count and a rebate price. initData reads both back as Double, so
     * another number type there makes the cast throw.
     */
    @Autowired(name = "activityList")
    @JvmField
    var mActivityList: List<Map<String, Any>>? = null

    private var payType = 1// 1-支付宝 2-微信 3-分期
    /**
     * Only meaningful when payType is 3; onClick sets it together with payType.
     */
    private var stagesNum = 0 //分期数
    /**
     * -1 means no address is chosen. When hasLecture is true, pay() stops in that state and asks
     * for an address.
     */
    private var addressId = -1//地址id
    private var addressName = ""//地址名称
    private var addressDetail = ""//地址详细
    private var addressPhone = ""//地址手机号
    /**
     * Stays -1 until a coupon is picked, and is passed as is to every order request.
     */
    private var couponId = -1 //优惠卷id
    /**
     * Stays null unless the address stub is inflated, so the ?. writes to it do nothing for orders
     * without hasLecture.
     */
    private var addressView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_order
    }

    override fun createViewModel(): PayOrderViewModel {
        return ViewModelProviders.of(this, PayOrderViewModelFactory())
            .get(PayOrderViewModel::class.java)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Must run first so that mActOtherCourse and mActivityList hold their extras before the
        // code below reads them.
        ARouter.getInstance().inject(this)
        // payWithWeChat returns nothing to observe here, so the WeChat outcome arrives as this
        // Boolean event: true finishes the order, false only shows a toast.
        LiveEventBus.get("ACTION_WX_PAY", Boolean::class.java).observe(this, {
            if (it) {
                onPaySuccess()
            } else {
                toast("支付失败")
            }
        })
        // The address list opened from the address stub posts its pick here. A missing key or a
        // value of another type makes these casts throw.
        LiveEventBus.get("ACTION_RESULT_SELECT_ADDRESS", ArrayMap::class.java)
            .observe(this, {
                addressId = it["addressId"] as Int
                addressName = it["name"] as String
                addressPhone = it["phone"] as String
                addressDetail = it["address"] as String + it["addtional"] as String
                addressView?.text = "$addressName $addressPhone $addressDetail"
            })
        observeCouponResult()

        // Falls back to 0 when the extra is absent, which pay() then treats as a free order.
        val price = intent.getFloatExtra("realPrice", 0f)
        // The label before the amount is three characters long, so the span from index 3 colours
        // "￥" and the amount, e.g. 99.0 gives "合计：￥99.0" with "￥99.0" highlighted.
        val spannableString = SpannableString("合计：￥${price}")
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF521C")),
            3,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        val discount = SpannableString("已优惠：￥0.00")
        mBinding.setPrice(spannableString)
        mBinding.setDiscountPrice(discount)
        // These tags carry the payable total and the discount applied so far. The activity block
        // below may overwrite them, and the coupon observer, openCouponSelect, pay and loadStages
        // read them.
        mBinding.mTvPayOrderRealPrice.tag = price
        mBinding.mTvPayOrderCouponNum.tag = 0f

        //绑定商品源
        val view = LayoutInflater.from(this)
            .inflate(R.layout.view_pay_order_course_item, mBinding.mLlOrderListRoot, false)
        val img: ImageView = view.findViewById<ImageView>(R.id.mIvPayOrder)
        img.loadImg(intent.getStringExtra("imgUrl"))
        val tvName: TextView = view.findViewById<TextView>(R.id.mTvPayOrderClassName)
        tvName.text = intent.getStringExtra("name")
        val tvPrice: TextView = view.findViewById<TextView>(R.id.mTvPayOrderClassPrice)
        tvPrice.text = "¥$price"
        mBinding.mLlOrderListRoot.addView(view)
        // One extra row per further course, using the same item layout as the main course.
        // realPrice is shown as the raw String from the map.
        mActOtherCourse?.also {
            for (map in it) {
                val itemView =
                    LayoutInflater.from(this)
                        .inflate(R.layout.view_pay_order_course_item, mBinding.mLlOrderListRoot, false)
                val im: ImageView = itemView.findViewById<ImageView>(R.id.mIvPayOrder)
                im.loadImg(map["imageUrl"])
                val ttvName: TextView = itemView.findViewById<TextView>(R.id.mTvPayOrderClassName)
                ttvName.text = map["name"]
                val tptvPrice: TextView =
                    itemView.findViewById<TextView>(R.id.mTvPayOrderClassPrice)
                tptvPrice.text = "¥${map["realPrice"]}"
                mBinding.mLlOrderListRoot.addView(itemView)
            }
        }
        //展示活动
        if (mActOtherCourse != null) {
            // If the stub is unavailable, both text views stay null and the rebate texts are
            // skipped, but the totals are still recomputed.
            val stubView = mBinding.mViewSelectOrderActivity.viewStub?.inflate()
            var tvActivity: TextView? = null
            var tvPrice: TextView? = null
            if (stubView != null) {
                tvActivity = stubView.findViewById<TextView>(R.id.mTvStubPayOrderActivity)
                tvPrice = stubView.findViewById<TextView>(R.id.mTvStubPayOrderActivityPrice)
            }
            val activityData = ArrayMap<Int, Float>()
            mActivityList?.also {
                for (i in it) {
                    // Converts the rebate table into count -> price, keeping the last price for a
                    // duplicate count.
                    val key = (i["count"] as Double).toInt()
                    val value = (i["price"] as Double).toFloat()
                    activityData[key] = value
                }
            }
            mActOtherCourse?.also {
                // Counts the main course plus the extras: two extras look up key 3. If that key is
                // absent, it uses the price of the last key in the map's key order; with an empty
                // table the rebate is 0.
                var activity = activityData[it.size + 1]
                if (activity == null) {
                    val set = activityData.keys
                    activity = set.lastOrNull()?.let { key -> activityData[key] }
                }
                if (activity == null) {
                    activity = 0f
                }

                val ac = activity.toString().toFloat()
                val actString = SpannableString("满${it.size + 1}门，减${ac}元")
                // Colours the course count after the leading "满". For count 3 in "满3门，减50.0元" this
                // is index 1 to 2.
                actString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF521C")),
                    1,
                    (it.size + 1).toString().length + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                // Skips the three characters "门，减" after the count to colour the rebate amount.
                // For count 3 and ac 50.0 this is index 5 to 9, covering "50.0".
                actString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF521C")),
                    (it.size + 1).toString().length + 4,
                    (it.size + 1).toString().length + 4 + ac.toString().length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                tvActivity?.text = actString
                tvPrice?.text = "-¥$ac"

                // Sums the main price and each extra's realPrice (missing or null counts as 0),
                // then subtracts the rebate: 100 + 80 + 60 - 50 = 190, shown as "190.00".
                var pr = intent.getFloatExtra("realPrice", 0f)
                for (i in it) {
                    pr += i["realPrice"]?.toFloat() ?: 0f
                }
                pr -= ac
                val spannable = SpannableString("合计：￥${String.format("%.2f", pr)}")
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF521C")),
                    3,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                mBinding.setPrice(spannable)
                mBinding.setDiscountPrice(SpannableString("已优惠：￥$ac"))
                // From here on the tags hold the combined total and the rebate instead of the
                // single-course values.
                mBinding.mTvPayOrderRealPrice.tag = pr
                mBinding.mTvPayOrderCouponNum.tag = ac
            }
        }
        //加载地址
        if (intent.getBooleanExtra("hasLecture", false)) {
            val addressStubView = mBinding.mViewSelectOrderAddress.viewStub?.inflate()
            addressView =
                addressStubView?.findViewById<TextView>(R.id.mTvStubPayOrderAddress)

            // Opens the address list in select mode. The chosen address comes back through the
            // ACTION_RESULT_SELECT_ADDRESS observer above.
            addressStubView?.onClick {
                ARouter.getInstance().build("/moduleUser/address")
                    .withBoolean("isSelectAddress", true).navigation()
            }
            initAddress()
        }

        //更新分期信息
        loadStages(mBinding.mTvPayOrderRealPrice.tag as Float)
    }

    override fun initView() {
        // Hands this activity to the binding. bindClicks sends the three pay-method views to
        // onClick.
        mBinding.setAct(this)
        bindClicks(mBinding.mTvPayOrderAliPay, mBinding.mTvPayOrderStages, mBinding.mTvPayOrderWechat)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        // A non-null tag marks an instalment row built by loadStages, whose tag is its instalment
        // count. The fixed pay-method views carry no tag and are handled by id.
        if (view.tag != null) {
            // The tag is cast to Int. A row whose count is not 3, 6 or 12 matches no branch, so
            // clicking it changes nothing.
            when (view.tag as Int) {
                3 -> {
                    payType = 3
                    stagesNum = 3
                    resetPayChecks()
                    val itemView = findViewById<LinearLayout>(R.id.mLlPayOrderStagesInfo)
                        .findViewWithTag<View>(view.tag)
                    val img: ImageView =
                        itemView.findViewById<ImageView>(R.id.mIvViewPayOrderStagesInfo)
                    img.setImageResource(R.mipmap.icon_checkbox_checked)
                }
                6 -> {
                    payType = 3
                    stagesNum = 6
                    resetPayChecks()
                    val itemView = findViewById<LinearLayout>(R.id.mLlPayOrderStagesInfo)
                        .findViewWithTag<View>(view.tag)
                    val img: ImageView =
                        itemView.findViewById<ImageView>(R.id.mIvViewPayOrderStagesInfo)
                    img.setImageResource(R.mipmap.icon_checkbox_checked)
                }
                12 -> {
                    payType = 3
                    stagesNum = 12
                    resetPayChecks()
                    val itemView = findViewById<LinearLayout>(R.id.mLlPayOrderStagesInfo)
                        .findViewWithTag<View>(view.tag)
                    val img: ImageView =
                        itemView.findViewById<ImageView>(R.id.mIvViewPayOrderStagesInfo)
                    img.setImageResource(R.mipmap.icon_checkbox_checked)
                }
            }
        } else {
            when (view.id) {
                R.id.mTvPayOrderAliPay -> {
                    payType = 1
                    resetPayChecks()
                    val tv: TextView = findViewById<TextView>(R.id.mTvPayOrderAliPay)
                    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.icon_alipay,
                        0,
                        R.mipmap.icon_checkbox_checked,
                        0
                    )
                }
                // Only shows or hides the instalment list; payType stays unchanged until a row in
                // it is clicked.
                R.id.mTvPayOrderStages -> {
                    if (findViewById<LinearLayout>(R.id.mLlPayOrderStagesInfo).isVisible()) {
                        findViewById<LinearLayout>(R.id.mLlPayOrderStagesInfo).gone()
                    } else {
                        findViewById<LinearLayout>(R.id.mLlPayOrderStagesInfo).visible()
                    }
                }
                R.id.mTvPayOrderWechat -> {
                    payType = 2
                    resetPayChecks()
                    val tv: TextView = findViewById<TextView>(R.id.mTvPayOrderWechat)
                    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.icon_wechat,
                        0,
                        R.mipmap.icon_checkbox_checked,
                        0
                    )
                }
            }
        }
    }

    private fun initAddress() {
        // Without a preset address the default stays -1 and the block is skipped, leaving the text
        // for a later pick.
        addressId = intent.getIntExtra("addressId", -1)
        if (addressId != -1) {
            addressName = intent.getStringExtra("addressName") ?: ""
            addressPhone = intent.getStringExtra("addressPhone") ?: ""
            addressDetail = (intent.getStringExtra("addressAddress") ?: "") +
                (intent.getStringExtra("addressAddtional") ?: "")
            val addressString = SpannableString(
                "【默认】$addressName $addressPhone $addressDetail"
            )
            // "【默认】" is four characters, so the span from 0 to 4 colours just that prefix.
            addressString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF521C")),
                0,
                4,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            addressView?.text = addressString
        }
    }

    private fun onPaySuccess() {
        toast("支付成功")
        // Posts a refresh event for other screens, then closes this one.
        LiveEventBus.get<Any>("ACTION_REFRESH_CONCERN_COURSE_DATA")
            .post(0)
        finish()
    }

    @SuppressLint("SetTextI18n")
    private fun observeCouponResult() {
        LiveEventBus.get("ACTION_RESULT_SELECT_COUPON", Map::class.java).observe(this, {
            couponId = it["couponId"] as Int
            val value = (it["couponValue"] as String).toFloat()
            val price = mBinding.mTvPayOrderRealPrice.tag as Float
            val discountPrice = mBinding.mTvPayOrderCouponNum.tag as Float
            // A value above 1 is taken as a fixed amount and anything else as a price multiplier.
            // With total 100, value 20 gives 80 with 20 off, and value 0.8 also gives 80 with 100
            // * 0.2 = 20 off.
            if (value > 1) {
                val pr = price - value
                mBinding.setPrice(
                    SpannableString("合计：￥${String.format("%.2f", pr)}").apply {
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF521C")),
                            3,
                            this.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    })
                mBinding.setDiscountPrice(SpannableString.valueOf("已优惠：￥${discountPrice + value}"))
                mBinding.mTvPayOrderCouponDiscountPrice.text = "-￥$value"
                // Reprices the instalment options from the coupon-adjusted total.
                loadStages(pr)
            } else {
                val pr = price * value
                mBinding.setPrice(
                    SpannableString("合计：￥${String.format("%.2f", pr)}").apply {
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF521C")),
                            3,
                            this.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    })
                mBinding.setDiscountPrice(
                    SpannableString.valueOf("已优惠：￥${discountPrice + price * (1 - value)}"))
                mBinding.mTvPayOrderCouponDiscountPrice.text = "-￥${price * (1 - value)}"
                loadStages(pr)

            }

        })
    }

    /**
     * Sends the main course id and type plus each extra course's id and type as JSON, with the
     * current total. The chosen coupon returns through the ACTION_RESULT_SELECT_COUPON observer.
     */
    fun openCouponSelect() {
        val intent = Intent(this, SelectCouponActivity::class.java)
        val jsonObject = JsonObject()
        jsonObject.addProperty("referenceId", this.intent.getStringExtra("cid") ?: "")
        jsonObject.addProperty("referenceType", this.intent.getStringExtra("type") ?: "")
        val jsonArrayCourse = JsonArray()
        mActOtherCourse?.also {
            for (i in it) {
                val json = JsonObject().apply {
                    addProperty("cid", i["id"])
                    addProperty("type", i["type"])
                }
                jsonArrayCourse.add(json)
            }
        }
        jsonObject.add("courseList", jsonArrayCourse)
        intent.putExtra("data", Gson().toJson(jsonObject))
        intent.putExtra("realPrice", mBinding.mTvPayOrderRealPrice.tag as Float)
        startActivity(intent)
    }

    /**
     * Clears every payment indicator (Alipay, each instalment row, WeChat) so that the caller can
     * then check exactly one.
     */
    private fun resetPayChecks() {
        findViewById<TextView>(R.id.mTvPayOrderAliPay)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.icon_alipay,
                0,
                R.mipmap.icon_checkbox_unchecked,
                0
            )
        val stagesLayout = findViewById<LinearLayout>(R.id.mLlPayOrderStagesInfo)
        for (i in 0 until stagesLayout.childCount) {
            val child = findViewById<LinearLayout>(R.id.mLlPayOrderStagesInfo).getChildAt(i)
            // Only tagged children are instalment rows that carry the checkbox image; untagged
            // children are left alone.
            if (child.tag != null) {
                child.findViewById<ImageView>(R.id.mIvViewPayOrderStagesInfo)
                    .setImageResource(R.mipmap.icon_checkbox_unchecked)
            }
        }
        findViewById<TextView>(R.id.mTvPayOrderWechat)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.icon_wechat,
                0,
                R.mipmap.icon_checkbox_unchecked,
                0
            )
    }

    fun pay() {
        // An order that needs an address cannot proceed until addressId is set by the intent or by
        // the address pick.
        if (intent.getBooleanExtra("hasLecture", false) && addressId == -1) {
            toast("请选择收货地址")
            return
        }
        // Free only when the whole order, with any further courses, costs nothing.
        if (mBinding.mTvPayOrderRealPrice.tag as Float == 0f) {
            // Places the order without opening any payment SDK. Any emission from the request
            // counts as success.
            mViewModel.requestOrder(
                intent.getStringExtra("name") ?: "",
                intent.getStringExtra("cid") ?: "",
                intent.getStringExtra("type") ?: "", "$addressId", addressName,
                addressDetail, addressPhone, couponId, mActOtherCourse
            ).observe(this, {
                onPaySuccess()
            })
            return
        }
        //支付
        when (payType) {
            //支付宝支付
            1 -> {
                // The order request emits a payment string, which is handed to the Alipay PayTask;
                // a null emission does nothing.
                mViewModel.requestOrder(
                    intent.getStringExtra("name") ?: "",
                    intent.getStringExtra("cid") ?: "",
                    intent.getStringExtra("type")
                        ?: "", "$addressId", addressName,
                    addressDetail, addressPhone, couponId, mActOtherCourse
                ).observe(this, {
                    if (it != null) {
                        // payV2 blocks until the payment UI returns, so it runs on the shared
                        // thread pool, and the result is handled back on the UI thread.
                        ThreadPools.threadPool.execute {
                            val task = PayTask(this)
                            val result = task.payV2(it, true)
                            runOnUiThread {
                                kotlin.run {
                                    // Only resultStatus "9000" is treated as success; every other
                                    // status shows the failure toast.
                                    if (result["resultStatus"] == "9000") {
                                        onPaySuccess()
                                    } else {
                                        toast("支付失败")
                                    }
                                }
                            }
                        }
                    }

                })
            }
            //微信支付
            2 -> {
                // Nothing is observed here; the outcome comes back through the ACTION_WX_PAY
                // observer in initData.
                mViewModel.payWithWeChat(
                    intent.getStringExtra("name") ?: "",
                    intent.getStringExtra("cid") ?: "",
                    intent.getStringExtra("type") ?: "", "$addressId", addressName,
                    addressDetail, addressPhone, couponId, mActOtherCourse
                )
            }
            //分期支付
            3 -> {
                // Same flow as Alipay, but the order also carries stagesNum, which is set when an
                // instalment row is clicked.
                mViewModel.requestOrderWithStages(
                    intent.getStringExtra("name") ?: "",
                    intent.getStringExtra("cid") ?: "",
                    intent.getStringExtra("type")
                        ?: "", "$addressId", addressName,
                    addressDetail,
                    addressPhone,
                    stagesNum, couponId, mActOtherCourse
                ).observe(this, {
                    if (it != null) {
                        ThreadPools.threadPool.execute {
                            val task = PayTask(this)
                            val result = task.payV2(it, true)

                            runOnUiThread {
                                kotlin.run {
                                    if (result["resultStatus"] == "9000") {
                                        onPaySuccess()
                                    } else {
                                        toast("支付失败")
                                    }
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Rebuilds the instalment rows on each call; clearing first keeps repeated calls, such as
     * after a coupon pick, from stacking duplicates. Each row's tag is its instalment count, which
     * onClick switches on.
     */
    private fun loadStages(price: Float) {
        mViewModel.requestStages(price.toString()).observe(this, {
            findViewById<LinearLayout>(R.id.mLlPayOrderStagesInfo).removeAllViews()
            for (data in it) {
                val view = layoutInflater
                    .inflate(
                        R.layout.view_pay_order_stages_info,
                        findViewById<LinearLayout>(R.id.mLlPayOrderStagesInfo),
                        false
                    )
                val tvPrice = view.findViewById<TextView>(R.id.mTvViewPayOrderStagesInfoAllFee)
                // For example, prinAndFee 34.5 and num 3 show "¥34.5 X 3".
                tvPrice.text = "¥${data.prinAndFee} X ${data.num}"
                val tvFee = view.findViewById<TextView>(R.id.mTvViewPayOrderStagesInfoEachFee)
                tvFee.text = "手续费¥${data.eachFee}/期"
                view.tag = data.num
                view.onClick(this)
                findViewById<LinearLayout>(R.id.mLlPayOrderStagesInfo).addView(view)
            }
        })
    }
}
