package com.melvario.moduleuser.data.model

import com.melvario.libprovider.data.model.BaseModel

/**
 * @description 帮助中心的model
 */
data class HelpCenterModel(
    var openType: Int = 0,
    val typeName: String,
    val content: String,
    val list: List<HelpCenterModel>
) : BaseModel()
