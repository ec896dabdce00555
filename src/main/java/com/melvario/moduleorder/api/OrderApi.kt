/*
 * Declares the Retrofit endpoints for orders, collects and comments. Each endpoint takes a
 * prebuilt RequestBody as its POST body and returns a Call for the caller to run. OrderRepository
 * builds those bodies and turns each Call into LiveData.
 */
package com.melvario.moduleorder.api

import com.melvario.libprovider.data.model.BaseModel
import com.melvario.moduleorder.data.model.CollectModel
import com.melvario.moduleorder.data.model.MyOrderModel
import com.melvario.moduleorder.data.model.OrderDetailModel

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * addCollect serves both adding and cancelling a collect. The isCollect param in the body picks
 * the action.
 */
interface OrderApi {

    // c- 我的订单
    @POST("app/order/list")
    fun listOrders(@Body body: RequestBody): Call<MyOrderModel>

    // c- 订单详情
    @POST("app/order/info")
    fun getOrderInfo(@Body body: RequestBody): Call<OrderDetailModel>

    // c- 取消订单
    @POST("app/pay/cancel")
    fun cancelPay(@Body body: RequestBody): Call<BaseModel>

    // c- 我的收藏
    @POST("app/student/collect/list")
    fun listCollects(@Body body: RequestBody): Call<CollectModel>

    // c- 收藏操作
    @POST("app/student/collect")
    fun addCollect(@Body body: RequestBody): Call<BaseModel>

    // c- 提交评论
    @POST("app/comment/save")
    fun saveComment(@Body body: RequestBody): Call<BaseModel>

}
