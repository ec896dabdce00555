/*
 * Wraps each payment endpoint in a method that builds a body with RequestBodyBuilder, enqueues the
 * call and returns a new LiveData that is empty until the response arrives. Each request has its
 * own nested callback class: it runs BaseCallback's onSuccess and then stores response.body() in
 * that LiveData. Nothing is cached, so every call issues a new request and returns a new LiveData
 * that the caller must observe.
 */
package com.melvario.modulepay.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melvario.libbase.data.net.RequestBodyBuilder
import com.melvario.libbase.data.net.RetrofitFactory
import com.melvario.libbase.util.SPUtil
import com.melvario.libprovider.remote.callback.BaseCallback
import com.melvario.modulepay.api.PayApi
import com.melvario.modulepay.data.model.PayModel
import com.melvario.modulepay.data.model.SelectCouponModel
import com.melvario.modulepay.data.model.ShopPayModel
import com.melvario.modulepay.data.model.StagesModel
import retrofit2.Call
import retrofit2.Response

class PayRepository {

    /**
     * postValue can be called from any thread and hands the value to observers on the main thread;
     * a null body is posted unchanged.
     */
    class UnpaidPayCallback(private val data: MutableLiveData<PayModel>) :
        BaseCallback<PayModel>() {
        override fun onSuccess(call: Call<PayModel>, response: Response<PayModel>) {
            super.onSuccess(call, response)
            data.postValue(response.body())
        }
    }

    /**
     * The method returns before the call finishes; nothing here posts on failure, so observers may
     * never receive a value.
     */
    fun fetchUnpaidPay(orderId: String, referenceType: Int): LiveData<PayModel> {
        val data = MutableLiveData<PayModel>()
        val body = RequestBodyBuilder().apply {
            addParam("orderId", orderId)
            addParam("referenceType", referenceType)
        }.build()
        RetrofitFactory.getInstance().createService(PayApi::class.java)
            .requestUnpaidPay(body)
            .enqueue(UnpaidPayCallback(data))
        return data
    }

    class CouponListCallback(private val data: MutableLiveData<SelectCouponModel>) :
        BaseCallback<SelectCouponModel>() {
        override fun onSuccess(call: Call<SelectCouponModel>, response: Response<SelectCouponModel>) {
            super.onSuccess(call, response)
            data.postValue(response.body())
        }
    }

    /**
     * courseList is typed Any and passed straight to the builder, so the sent shape is whatever
     * RequestBodyBuilder makes of the object.
     */
    fun fetchCouponList(
        refId: String,
        refType: String,
        courseList: Any
    ): LiveData<SelectCouponModel> {
        val data = MutableLiveData<SelectCouponModel>()

        val body = RequestBodyBuilder().apply {
            addParam("referenceId", refId)
            addParam("referenceType", refType)
            addParam("courseList", courseList)
        }.build()

        RetrofitFactory.getInstance().createService(PayApi::class.java)
            .requestCouponList(body)
            .enqueue(CouponListCallback(data))
        return data
    }

    class StagesCallback(private val data: MutableLiveData<StagesModel>) :
        BaseCallback<StagesModel>() {
        override fun onSuccess(call: Call<StagesModel>, response: Response<StagesModel>) {
            super.onSuccess(call, response)
            data.postValue(response.body())
        }
    }

    fun fetchStages(realPrice: String): LiveData<StagesModel> {
        val data = MutableLiveData<StagesModel>()
        RetrofitFactory.getInstance().createService(PayApi::class.java)
            .requestPcreditStages(realPrice)
            .enqueue(StagesCallback(data))
        return data
    }

    class AliPayCallback(private val data: MutableLiveData<PayModel>) : BaseCallback<PayModel>() {
        override fun onSuccess(call: Call<PayModel>, response: Response<PayModel>) {
            super.onSuccess(call, response)
            data.postValue(response.body())
        }
    }

    fun payByAliPay(
        referenceName: String,
        referenceId: String,
        referenceType: String,
        addressId: String,
        addressName: String,
        addressVal: String,
        addressPhone: String,
        couponId: Int,
        actOtherData:
        List<Map<String, String?>>
    ): LiveData<PayModel> {
        val data = MutableLiveData<PayModel>()
        val body = RequestBodyBuilder().apply {
            // The value sent under "token" is the user id from SPUtil, turned into a string.
            addParam("token", SPUtil.getUserId().toString())
            addParam("referenceName", referenceName)
            addParam("referenceId", referenceId)
            addParam("referenceType", referenceType)
            addParam("addressId", addressId)
            addParam("addressName", addressName)
            addParam("addressVal", addressVal)
            addParam("addressPhone", addressPhone)
            // payType 1 without hbFqNum is the plain payment. The installment call adds hbFqNum,
            // and the WeChat call sends 0.
            addParam("payType", 1)
            // -1 means no coupon: it is sent as null, so couponId 5 sends 5 and -1 sends null; the
            // other two pay methods use the same rule.
            addParam("couponId", if (couponId == -1) null else couponId)
            addParam("courseList", actOtherData)
        }.build()
        RetrofitFactory.getInstance().createService(PayApi::class.java)
            .requestAliPay(body)
            .enqueue(AliPayCallback(data))
        return data
    }

    class AliPayInstallmentCallback(private val data: MutableLiveData<PayModel>) :
        BaseCallback<PayModel>() {
        override fun onSuccess(call: Call<PayModel>, response: Response<PayModel>) {
            super.onSuccess(call, response)
            data.postValue(response.body())
        }
    }

    /**
     * Builds the same body as payByAliPay plus hbFqNum; its own callback class behaves exactly
     * like AliPayCallback.
     */
    fun payByAliPayInstallment(
        referenceName: String,
        referenceId: String,
        referenceType: String,
        addressId: String,
        addressName: String,
        addressVal: String,
        addressPhone: String,
        hbFqNum: Int,
        couponId: Int,
        actOtherData:
        List<Map<String, String?>>
    ): LiveData<PayModel> {
        val data = MutableLiveData<PayModel>()
        val body = RequestBodyBuilder().apply {
            addParam("token", SPUtil.getUserId().toString())
            addParam("referenceName", referenceName)
            addParam("referenceId", referenceId)
            addParam("referenceType", referenceType)
            addParam("addressId", addressId)
            addParam("addressName", addressName)
            addParam("addressVal", addressVal)
            addParam("addressPhone", addressPhone)
            addParam("payType", 1)
            addParam("hbFqNum", hbFqNum)
            addParam("couponId", if (couponId == -1) null else couponId)
            addParam("courseList", actOtherData)
        }.build()
        RetrofitFactory.getInstance().createService(PayApi::class.java)
            .requestAliPay(body)
            .enqueue(AliPayInstallmentCallback(data))
        return data
    }

    class WeChatPayCallback(private val data: MutableLiveData<PayModel>) :
        BaseCallback<PayModel>() {
        override fun onSuccess(call: Call<PayModel>, response: Response<PayModel>) {
            super.onSuccess(call, response)
            data.postValue(response.body())
        }
    }

    fun payByWeChat(
        referenceName: String,
        referenceId: String,
        referenceType: String,
        addressId: String,
        addressName: String,
        addressVal: String,
        addressPhone: String,
        couponId: Int,
        actOtherData: List<Map<String, String?>>
    ): LiveData<PayModel> {
        val data = MutableLiveData<PayModel>()
        val body = RequestBodyBuilder().apply {
            addParam("token", SPUtil.getUserId().toString())
            addParam("referenceName", referenceName)
            addParam("referenceId", referenceId)
            addParam("referenceType", referenceType)
            addParam("addressId", addressId)
            addParam("addressName", addressName)
            addParam("addressVal", addressVal)
            addParam("addressPhone", addressPhone)
            addParam("payType", 0)
            addParam("couponId", if (couponId == -1) null else couponId)
            addParam("courseList", actOtherData)
        }.build()
        RetrofitFactory.getInstance().createService(PayApi::class.java)
            .requestAliPay(body)
            .enqueue(WeChatPayCallback(data))
        return data
    }

    class ShopOrderCallback(private val data: MutableLiveData<ShopPayModel>) :
        BaseCallback<ShopPayModel>() {
        override fun onSuccess(call: Call<ShopPayModel>, response: Response<ShopPayModel>) {
            super.onSuccess(call, response)
            // Unlike the other callbacks, this one uses setValue rather than postValue, so it must
            // run on the main thread or LiveData throws.
            data.value = response.body()
        }
    }

    /**
     * Unlike the pay methods, the caller supplies payType and the optional instalment count, and
     * no token is added.
     */
    fun submitShopOrder(
        remark: String,
        expressCost: String,
        realPrice: String,
        addressId: Int,
        bookRequestList: List<Map<String, Any>>,
        payType: Int,
        hbFqNum: Int?
    ): LiveData<ShopPayModel> {
        val data = MutableLiveData<ShopPayModel>()
        val body = RequestBodyBuilder().apply {
            addParam("remark", remark)
            addParam("expressCost", expressCost)
            addParam("realPrice", realPrice)
            addParam("addressId", addressId)
            addParam("bookRequestList", bookRequestList)
            addParam("payType", payType)
            // A null hbFqNum leaves the key out of the body, whereas couponId above is sent as an
            // explicit null.
            if (hbFqNum != null) {
                addParam("hbFqNum", hbFqNum)
            }
        }.build()
        RetrofitFactory.getInstance().createService(PayApi::class.java)
            .requestShopOrderSave(body)
            .enqueue(ShopOrderCallback(data))
        return data
    }

}
