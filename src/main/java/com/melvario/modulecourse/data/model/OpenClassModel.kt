package com.melvario.modulecourse.data.model

import com.melvario.libprovider.data.model.BaseModel

/**
 * 课程列表-公开课数据类
 * */
data class OpenClassModel(
    val publicCoursePage: OpenClassModel,
    val content: List<OpenClassContentModel>,
    val last: Boolean
) : BaseModel()
