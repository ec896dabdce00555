/*
 * Declares the Retrofit endpoints for payments: unpaid-order payment, instalment plans, the shared
 * pay call, the coupon list and shop order saving. Each returns a Call that PayRepository
 * enqueues.
 */
package com.melvario.modulepay.api

import com.melvario.modulepay.data.model.PayModel
import com.melvario.modulepay.data.model.SelectCouponModel
import com.melvario.modulepay.data.model.ShopPayModel
import com.melvario.modulepay.data.model.StagesModel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.POST

/**
 * payByAliPay, payByAliPayInstallment and payByWeChat all share requestAliPay. Only payType
 * and hbFqNum in the body tell them apart.
 */
interface PayApi {
    @POST(value = "app/pay/unpaid")
    fun requestUnpaidPay(@Body body: RequestBody): Call<PayModel>

    /**
     * This call has no body; realPrice becomes the last path segment, so "199.00" requests
     * app/pay/pcredit/199.00.
     */
    @POST(value = "app/pay/pcredit/{realPrice}")
    fun requestPcreditStages(@Path(value = "realPrice") realPrice: String): Call<StagesModel>

    @POST(value = "app/pay/aliPay")
    fun requestAliPay(@Body body: RequestBody): Call<PayModel>

    @POST(value = "app/coupon/order/couponList")
    fun requestCouponList(@Body body: RequestBody): Call<SelectCouponModel>

    @POST(value = "app/shop/order/save")
    fun requestShopOrderSave(@Body body: RequestBody): Call<ShopPayModel>
}
