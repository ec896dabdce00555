package com.melvario.modulecourse.data.model

import com.melvario.libprovider.data.model.BaseModel

/**
 * 课程数据类
 * */
data class NewspaperClassModel(
    val classPage: NewspaperClassListModel
) : BaseModel()
