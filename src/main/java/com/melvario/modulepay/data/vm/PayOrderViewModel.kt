/*
 * Turns payment requests into PayRepository calls and exposes their results as LiveData. Order
 * methods pass the caller's fields straight through, reshape reference maps with toReferenceList,
 * and map each repository result down to its response string. Installment plans come back as one
 * three-item list. WeChat payment works differently: it checks that the app is installed,
 * registers it, then observes the repository itself against the current activity and sends a
 * PayReq built from the result. Every shop order goes through submitShopOrder, and the calls
 * differ only in a flag and an optional installment count.
 */
package com.melvario.modulepay.data.vm

import android.util.ArrayMap
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.melvario.libbase.common.AppManager
import com.melvario.modulepay.data.model.PayModel
import com.melvario.modulepay.data.model.SelectCouponModel
import com.melvario.modulepay.data.model.ShopPayModel
import com.melvario.modulepay.data.model.StagesInfoModel
import com.melvario.modulepay.repository.PayRepository
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class PayOrderViewModel(private val mRepository: PayRepository): ViewModel() {

    // Renames the keys of each reference map to the ones the order request expects
    private fun toReferenceList(data: List<Map<String, String>>?): List<Map<String, String?>> {
        // A null input gives an empty list. Each output map always has three keys, and a missing
        // source key becomes a null value; for example {"name":"A","id":"7","type":"1"} becomes
        // {"referenceName":"A","cid":"7","type":"1"}.
        return ArrayList<Map<String, String?>>().apply {
            data?.forEach {
                val referenceMap = ArrayMap<String, String?>().apply {
                    put("referenceName", it["name"])
                    put("cid", it["id"])
                    put("type", it["type"])
                }
                this.add(referenceMap)
            }
        }
    }

    fun requestPay(orderId: String, type: Int): LiveData<PayModel> = mRepository.fetchUnpaidPay(orderId, type)

    fun requestCoupons(refId: String, refType: String, courseList: Any): LiveData<SelectCouponModel> =
        mRepository.fetchCouponList(refId, refType, courseList)

    fun requestStages(realPrice: String): LiveData<List<StagesInfoModel>> {
        // The mapping runs only while the returned LiveData is observed, and it yields the plans
        // in the fixed order three, six, twelve.
        return Transformations.map(mRepository.fetchStages(realPrice)) {
            arrayListOf(it.pcreditThree, it.pcreditSix, it.pcreditTwelve)
        }
    }

    fun requestOrder(
        referenceName: String,
        referenceId: String,
        referenceType: String,
        addressId: String,
        addressName: String,
        addressVal: String,
        addressPhone: String,
        couponId: Int,
        referenceList: List<Map<String, String>>?
    ): LiveData<String> {
        return Transformations.map(
            mRepository.payByAliPay(
                referenceName,
                referenceId,
                referenceType,
                addressId,
                addressName,
                addressVal,
                addressPhone,
                couponId,
                toReferenceList(referenceList)
            )
        ) {
            // Callers receive only the response string, not the rest of the repository result.
            it.response
        }
    }

    /**
     * This matches requestOrder except that stagesNum is forwarded to the installment endpoint.
     */
    fun requestOrderWithStages(
        referenceName: String,
        referenceId: String,
        referenceType: String,
        addressId: String,
        addressName: String,
        addressVal: String,
        addressPhone: String,
        stagesNum: Int,
        couponId: Int,
        referenceList: List<Map<String, String>>?
    ): LiveData<String> {
        return Transformations.map(
            mRepository.payByAliPayInstallment(
                referenceName,
                referenceId,
                referenceType,
                addressId,
                addressName,
                addressVal,
                addressPhone,
                stagesNum,
                couponId,
                toReferenceList(referenceList)
            )
        ) {
            it.response
        }
    }

    /**
     * Returns nothing, so callers get no result; the WeChat client is launched as a side effect of
     * observing the repository.
     */
    fun payWithWeChat(
        referenceName: String,
        referenceId: String,
        referenceType: String,
        addressId: String,
        addressName: String,
        addressVal: String,
        addressPhone: String,
        couponId: Int,
        referenceList: List<Map<String, String>>?
    ) {
        val wxApi = WXAPIFactory.createWXAPI(
            AppManager.getInstance().currentActivity().applicationContext,
            "YOUR_WECHAT_APP_ID",
            true
        )
        // When WeChat is missing, a short toast is shown and no order request is sent.
        if (!wxApi.isWXAppInstalled) {
            Toast.makeText(
                AppManager.getInstance().currentActivity().applicationContext,
                "需要先安装微信",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Registration must come before sendReq in the observer below.
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
        mRepository.payByWeChat(
            referenceName,
            referenceId,
            referenceType,
            addressId,
            addressName,
            addressVal,
            addressPhone,
            couponId,
            toReferenceList(referenceList)
        ).observe(
            AppManager.getInstance().currentActivity()
        ) {
            // If result is null, every PayReq field is set to null and the request is still sent.
            val req = PayReq()
            req.appId = it.result?.appid
            req.nonceStr = it.result?.noncestr
            req.packageValue = it.result?.`package`
            req.partnerId = it.result?.partnerid
            req.prepayId = it.result?.prepayid
            req.sign = it.result?.sign
            req.timeStamp = it.result?.timestamp
            wxApi.sendReq(req)
        }
    }

    fun requestShopOrder(
        remark: String, expressCost: String, realPrice: String, addressId: Int,
        bookRequestList: List<Map<String, Any>>
    ): LiveData<String> {
        return Transformations.map(
            mRepository.submitShopOrder(remark, expressCost, realPrice, addressId, bookRequestList, 1, null)
        ) {
            it.response
        }
    }

    fun requestShopOrderWithStages(
        remark: String,
        expressCost: String,
        realPrice: String,
        addressId: Int,
        bookRequestList: List<Map<String, Any>>,
        stagesNum: Int?
    ): LiveData<String> {
        return Transformations.map(
            mRepository.submitShopOrder(remark, expressCost, realPrice, addressId, bookRequestList, 1, stagesNum)
        ) {
            it.response
        }
    }

    fun requestShopPay(
        remark: String, expressCost: String, realPrice: String, addressId: Int,
        bookRequestList: List<Map<String, Any>>
    ): LiveData<ShopPayModel> {
        // Unlike the other shop calls, this one passes flag 0 and returns the whole ShopPayModel
        // without mapping.
        return mRepository.submitShopOrder(remark, expressCost, realPrice, addressId, bookRequestList, 0, null)
    }

}
