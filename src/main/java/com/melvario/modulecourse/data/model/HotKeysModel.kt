/*
 * Holds a list of nested hot-key models alongside a single key name string.
 */
package com.melvario.modulecourse.data.model

import com.melvario.libprovider.data.model.BaseModel

data class HotKeysModel(

    val keyNames: List<HotKeysModel>,

    //这里只用返回热词的名称
    val keyName: String,
) : BaseModel()
