package com.melvario.modulecourse.data.model

/**
 * 课程列表-公开课内容数据类
 * */
data class OpenClassContentModel(
    val name: String,
    val imageUrl: String,
    val price: Float,
    val realPrice: Float,
    val buys: Int,
    val counts: Int,
    val ctype: Int,
    val cid: String
)
