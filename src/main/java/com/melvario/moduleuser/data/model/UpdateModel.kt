package com.melvario.moduleuser.data.model

import com.melvario.libprovider.data.model.BaseModel

/**
 * @description the data model for update app
 */
data class UpdateModel(
    val versionInfo: UpdateModel?,
    val vnumber: String,
    val vurl: String,
    val vcontent: String
): BaseModel()
