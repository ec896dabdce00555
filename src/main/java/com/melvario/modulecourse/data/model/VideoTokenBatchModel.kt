/*
 * Holds a token alongside a map of string pairs, and extends BaseModel.
 */
package com.melvario.modulecourse.data.model

import com.melvario.libprovider.data.model.BaseModel

data class VideoTokenBatchModel(
    val data: Map<String, String>,
    val token: String
) : BaseModel()
