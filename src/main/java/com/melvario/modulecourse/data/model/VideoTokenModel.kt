/*
 * Holds a token and an optional nested value of this same type, extending BaseModel.
 */
package com.melvario.modulecourse.data.model

import com.melvario.libprovider.data.model.BaseModel

data class VideoTokenModel(
    val data: VideoTokenModel?,
    val token: String
) : BaseModel()
