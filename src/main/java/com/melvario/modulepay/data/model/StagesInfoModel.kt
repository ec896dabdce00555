package com.melvario.modulepay.data.model

/**
 * 分期支付信息
 */
data class StagesInfoModel(
    val prinAndFee: Float,
    val num: Int,
    val eachFee: Float,
    val feeRate: String,
    val totalFee: Float
)
