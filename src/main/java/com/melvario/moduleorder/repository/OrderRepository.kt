/*
 * Wraps each OrderApi endpoint in a method that builds a request body from its arguments, enqueues
 * the Call and returns a LiveData at once. A nested callback for each endpoint subclasses
 * BaseCallback. In onSuccess it first calls the base method and then posts the response body into
 * that LiveData. Until then the LiveData holds no value. Each method obtains its service from
 * RetrofitFactory, and no state is shared between calls.
 */
package com.melvario.moduleorder.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melvario.libbase.data.net.RequestBodyBuilder
import com.melvario.libbase.data.net.RetrofitFactory
import com.melvario.libprovider.data.model.BaseModel
import com.melvario.libprovider.remote.callback.BaseCallback
import com.melvario.moduleorder.api.OrderApi
import com.melvario.moduleorder.data.model.CollectModel
import com.melvario.moduleorder.data.model.MyOrderModel
import com.melvario.moduleorder.data.model.OrderDetailModel

import retrofit2.Call
import retrofit2.Response

/**
 * Holds no fields, so one instance can serve any number of concurrent loads.
 */
class OrderRepository {

    /**
     * 我的订单列表
     * @param page 页码
     */
    fun loadOrders(page: Int, status: String): LiveData<MyOrderModel> {
        // A fresh holder for each call, so two loads never share results. It is returned before
        // the request finishes.
        val data = MutableLiveData<MyOrderModel>()

        val builder = RequestBodyBuilder()
        // page and status are sent as given, with no check on range or emptiness.
        builder.addParam("page", page)
        builder.addParam("status", status)
        val requestBody = builder.build()

        // enqueue runs the request asynchronously and returns immediately, so this method never
        // blocks on the network.
        RetrofitFactory.getInstance().createService(OrderApi::class.java)
            .listOrders(requestBody)
            .enqueue(OrderListCallback(data))

        return data
    }

    /**
     * Declared nested rather than inner, so it holds only the LiveData and no reference to the
     * repository.
     */
    class OrderListCallback(private val data: MutableLiveData<MyOrderModel>) :
        BaseCallback<MyOrderModel>() {
        override fun onSuccess(call: Call<MyOrderModel>, response: Response<MyOrderModel>) {
            super.onSuccess(call, response)
            // postValue works from any thread. A null body() is passed through unchanged, so
            // observers must allow null.
            data.postValue(response.body())
        }
    }

    /**
     * 订单详情
     * @param orderId 订单id
     * @param referenceType 订单类型
     */
    fun loadOrderDetail(orderId: String, referenceType: Int): LiveData<OrderDetailModel> {
        val data = MutableLiveData<OrderDetailModel>()

        val builder = RequestBodyBuilder()
        builder.addParam("orderId", orderId)
        builder.addParam("referenceType", referenceType)
        val requestBody = builder.build()

        val call = RetrofitFactory.getInstance()
            .createService(OrderApi::class.java)
            .getOrderInfo(requestBody)

        // The returned LiveData stays empty until OrderDetailCallback receives a success.
        call.enqueue(OrderDetailCallback(data))
        return data
    }

    class OrderDetailCallback(private val data: MutableLiveData<OrderDetailModel>) :
        BaseCallback<OrderDetailModel>() {
        override fun onSuccess(call: Call<OrderDetailModel>, response: Response<OrderDetailModel>) {
            super.onSuccess(call, response)
            data.postValue(response.body())
        }
    }

    /**
     * 取消订单
     * @param orderId 订单id
     * @param referenceType 订单类型
     */
    fun cancelOrder(orderId: String, referenceType: Int, cancelMem: Int): LiveData<BaseModel> {
        val data = MutableLiveData<BaseModel>()

        val builder = RequestBodyBuilder()
        builder.addParam("orderId", orderId)
        // cancelMem travels with orderId and referenceType to the cancelPay endpoint,
        // app/pay/cancel.
        builder.addParam("cancelMem", cancelMem)
        builder.addParam("referenceType", referenceType)
        val requestBody = builder.build()

        val call = RetrofitFactory.getInstance()
            .createService(OrderApi::class.java)
            .cancelPay(requestBody)

        call.enqueue(CancelOrderCallback(data))
        return data
    }

    class CancelOrderCallback(private val data: MutableLiveData<BaseModel>) : BaseCallback<BaseModel>() {
        override fun onSuccess(call: Call<BaseModel>, response: Response<BaseModel>) {
            super.onSuccess(call, response)
            data.postValue(response.body())
        }
    }

    /**
     * 我的收藏列表
     */
    fun loadCollects(page: Int): LiveData<CollectModel> {
        val data = MutableLiveData<CollectModel>()

        val builder = RequestBodyBuilder()
        // Only the page number is sent. Paging state such as last comes back in the CollectModel.
        builder.addParam("page", page)
        val requestBody = builder.build()

        val call = RetrofitFactory.getInstance()
            .createService(OrderApi::class.java)
            .listCollects(requestBody)

        call.enqueue(CollectListCallback(data))
        return data
    }

    class CollectListCallback(private val data: MutableLiveData<CollectModel>) :
        BaseCallback<CollectModel>() {
        override fun onSuccess(call: Call<CollectModel>, response: Response<CollectModel>) {
            super.onSuccess(call, response)
            data.postValue(response.body())
        }
    }

    /**
     * 取消收藏
     * @param collectId 收藏id
     */
    fun cancelCollect(collectId: Int): LiveData<BaseModel> {
        val data = MutableLiveData<BaseModel>()

        val builder = RequestBodyBuilder()
        // The fixed value cancel makes the shared addCollect endpoint act on collectId as a
        // cancel.
        builder.addParam("isCollect", "cancel")
        builder.addParam("collectId", collectId)
        val requestBody = builder.build()

        val call = RetrofitFactory.getInstance()
            .createService(OrderApi::class.java)
            .addCollect(requestBody)

        call.enqueue(CancelCollectCallback(data))
        return data
    }

    class CancelCollectCallback(private val data: MutableLiveData<BaseModel>) :
        BaseCallback<BaseModel>() {
        override fun onSuccess(call: Call<BaseModel>, response: Response<BaseModel>) {
            super.onSuccess(call, response)
            data.postValue(response.body())
        }
    }

    /**
     * 提交评论
     * @param comment 评论内容
     * @param starts 星级
     * @param cid 课程id
     * @param orderId 订单id
     * @param ctype 课程类型
     */
    fun submitComment(
        comment: String,
        starts: Int,
        cid: String,
        orderId: String,
        ctype: Int
    ): LiveData<BaseModel> {
        val data = MutableLiveData<BaseModel>()

        val builder = RequestBodyBuilder()
        // The comment text goes under the key content. The other keys match their parameter names.
        builder.addParam("content", comment)
        builder.addParam("starts", starts)
        builder.addParam("cid", cid)
        builder.addParam("orderId", orderId)
        builder.addParam("ctype", ctype)
        val requestBody = builder.build()

        val call = RetrofitFactory.getInstance()
            .createService(OrderApi::class.java)
            .saveComment(requestBody)

        // Each submission sends its own request, so calling this twice posts two comments, as
        // nothing here removes repeats.
        call.enqueue(SubmitCommentCallback(data))
        return data
    }

    /**
     * Like the others, it overrides only onSuccess, so every other outcome is left to
     * BaseCallback's own handling.
     */
    class SubmitCommentCallback(private val data: MutableLiveData<BaseModel>) :
        BaseCallback<BaseModel>() {
        override fun onSuccess(call: Call<BaseModel>, response: Response<BaseModel>) {
            super.onSuccess(call, response)
            data.postValue(response.body())
        }
    }

}
