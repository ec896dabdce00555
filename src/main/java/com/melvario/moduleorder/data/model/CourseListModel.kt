/*
 * Holds one course entry of an order: ids, type, name, prices, image, total and completed lesson
 * counts.
 */
package com.melvario.moduleorder.data.model

data class CourseListModel(
    val orderId: String,
    val cid: String,
    val type: Int,
    val referenceName: String,
    val price: Float,
    val realPrice: Float,
    //原价，卖价
    val imageUrl: String,
    val sumCount: Int,
    //订单总课时
    val num: Int //订单完成课时数
)
