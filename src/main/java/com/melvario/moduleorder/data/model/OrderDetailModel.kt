/*
 * Holds one order's detail data as an immutable data class extending BaseModel, with the amounts
 * as Float and the payment, time and delivery fields nullable.
 */
package com.melvario.moduleorder.data.model

import com.melvario.libprovider.data.model.BaseModel

/**
 * orderVo has this same type, so one detail can nest another, while courseList is non-null.
 */
data class OrderDetailModel(
    val orderVo: OrderDetailModel?,
    val orderId: String,
    val referenceName: String,
    val referenceType: Int,
    val referenceId: String,
    val status: Int,
    val totalPrice: Float,
    val distributionFee: Float,
    val realPrice: Float,
    val payTime: String?,
    val createTime: String?,
    val payType: Int?,
    val imageUrl: String?,
    val outTradeNo: String,
    val address: String?,
    val deliveryCompany: String?,
    val deliveryNum: String?,
    val cpCode: String?,
    val num: Int?,
    val activityValue: Float,
    val couponValue: Float,
    val courseList:List<CourseListModel>
):BaseModel()
