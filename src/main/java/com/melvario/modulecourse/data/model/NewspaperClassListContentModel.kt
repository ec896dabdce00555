package com.melvario.modulecourse.data.model

/**
 * 课程列表-课程列表内容数据类
 * */
data class NewspaperClassListContentModel(
    val cid: String,
    val name: String,
    val imageUrl: String,
    val price: Float,
    val realPrice: Float,
    val buys: Int,
    val counts: Int
)
