/*
 * Gives the order screens their data by passing each call straight to the OrderRepository and
 * returning the LiveData it gives back, so the ViewModel keeps no state besides that repository.
 */
package com.melvario.moduleorder.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.melvario.libprovider.data.model.BaseModel
import com.melvario.moduleorder.data.model.CollectModel
import com.melvario.moduleorder.data.model.MyOrderModel
import com.melvario.moduleorder.data.model.OrderDetailModel
import com.melvario.moduleorder.repository.OrderRepository

/**
 * The repository comes in through the constructor, which MyOrderViewModelFactory fills, and
 * updateOrderStatus hands its orderId, referenceType and reason to the repository's cancelOrder
 * unchanged.
 */
class MyOrderViewModel(private val mRepository: OrderRepository) :ViewModel() {
    // 获取收藏夹数据
    fun getCollect(page:Int): LiveData<CollectModel> = mRepository.loadCollects(page)

    // 取消收藏
    fun cancelCollect(id:Int): LiveData<BaseModel> = mRepository.cancelCollect(id)

    // 获取我的订单数据
    fun getMyOrders(page:Int,status:String): LiveData<MyOrderModel> = mRepository.loadOrders(page,status)

    // 获取订单详情数据
    fun getOrderDetail(orderId:String,type:Int): LiveData<OrderDetailModel> = mRepository.loadOrderDetail(orderId,type)

    // 完成订单，取消订单
    fun updateOrderStatus(orderId:String,referenceType:Int,reason:Int): LiveData<BaseModel> = mRepository.cancelOrder(orderId,referenceType,reason)

    // 提交评价
    fun submitComment(
        comment: String,
        rating: Int,
        cid: String,
        orderId: String,
        ctype: Int
    ): LiveData<BaseModel> = mRepository.submitComment(comment, rating, cid, orderId, ctype)
}
