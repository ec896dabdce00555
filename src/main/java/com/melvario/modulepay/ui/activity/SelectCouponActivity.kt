/*
 * Lists the coupons available for an order and lets the user pick one usable coupon, which is
 * returned to the caller over the event bus. The order description arrives as a JSON string in the
 * "data" extra; its referenceId, referenceType and courseList go to the view model, whose
 * couponList fills the adapter. Tapping an item keeps at most one selected and shows the saving,
 * and the commit button posts the chosen coupon's id and value as ACTION_RESULT_SELECT_COUPON,
 * then closes.
 */
package com.melvario.modulepay.ui.activity

import android.annotation.SuppressLint
import android.util.ArrayMap
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melvario.libbase.ext.onClick
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.modulepay.R
import com.melvario.modulepay.data.model.SelectCouponModel
import com.melvario.modulepay.data.vm.PayOrderViewModel
import com.melvario.modulepay.data.vm.PayOrderViewModelFactory
import com.melvario.modulepay.ui.adapter.SelectCouponAdapter

@SuppressLint("SetTextI18n")
class SelectCouponActivity : BaseMVVMActivity<PayOrderViewModel>() {

    /**
     * Price used for rate-based savings; it is 0 when the extra is absent, so every rate coupon
     * then shows a saving of 0.00.
     */
    private val realPrice : Float by lazy {
        intent.getFloatExtra("realPrice", 0F)
    }

    private val adapter : SelectCouponAdapter by lazy {
        SelectCouponAdapter().apply {
            setOnItemClickListener{ _, _, i ->
                val bean : SelectCouponModel = getItem(i)
                // Only coupons with use equal to 1 can be chosen; clearing every selected flag
                // first keeps at most one item selected.
                if (bean.use == 1){
                    data.forEach {
                        it.selected = false
                    }
                    bean.selected = true
                    notifyDataSetChanged()
                    // Values above 1 are a fixed amount, otherwise a discount rate on the price
                    if (bean.couponValue.toFloat() > 1F){
                        findViewById<TextView>(R.id.mTvSelectCouponShow).text = "可节省￥" + String.format("%.2f", bean.couponValue.toFloat())
                    }else{
                        // For example, realPrice 200 and couponValue 0.85 give 200 × 0.15 = 30.00,
                        // while a couponValue of 20 shows 20.00 directly; a value of exactly 1
                        // lands here and shows 0.00.
                        findViewById<TextView>(R.id.mTvSelectCouponShow).text = "可节省￥" + String.format("%.2f", realPrice * (1F - bean.couponValue.toFloat()))
                    }
                }else{
                    this@SelectCouponActivity.toast("该优惠券不可用")
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_select_coupon

    override fun initView() {
        findViewById<RecyclerView>(R.id.mRvSelectCoupon).adapter = adapter

        findViewById<Button>(R.id.mBtSelectCouponCommit).onClick {
            try {
                // first throws NoSuchElementException when nothing is selected, which the catch
                // turns into a prompt instead of posting.
                val couponBean: SelectCouponModel = adapter.data.first { it.selected }
                val data: MutableMap<String, Any> = ArrayMap()
                data["couponId"] = couponBean.couponId
                data["couponValue"] = couponBean.couponValue
                LiveEventBus.get<Any>("ACTION_RESULT_SELECT_COUPON").post(data)
                finish()
            } catch (e: NoSuchElementException) {
                e.printStackTrace()
                toast("请选择优惠券")
            }
        }
    }

    override fun initData() {
        showLoadingDialog()
        val data = intent.getStringExtra("data")
        // Each lookup assumes the key exists with the expected type; a missing or malformed field
        // throws here, before any request is made.
        val json  = Gson().fromJson(data, JsonElement::class.java)
        val referenceId = json.asJsonObject.get("referenceId").asString
        val referenceType = json.asJsonObject.get("referenceType").asString
        val courseList = json.asJsonObject.get("courseList").asJsonArray

        mViewModel.requestCoupons(referenceId, referenceType, courseList).observe(this, Observer {
            // The loading dialog opened at the start of initData is dismissed only when the coupon
            // list arrives.
            adapter.setList(it.couponList)
            dismissLoadingDialog()
        })
    }

    override fun createViewModel(): PayOrderViewModel =
        ViewModelProviders.of(this, PayOrderViewModelFactory()).get(PayOrderViewModel::class.java)
}
