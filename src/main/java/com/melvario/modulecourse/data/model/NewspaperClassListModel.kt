package com.melvario.modulecourse.data.model

/**
 * 课程列表数据类
 * */
data class NewspaperClassListModel(
    val content: List<NewspaperClassListContentModel>,
    val last: Boolean
)
