/*
 * Mirrors PayModel field for field: signed app-payment parameters, a raw response and an optional
 * nested result of its own type.
 */
package com.melvario.modulepay.data.model

import com.melvario.libprovider.data.model.BaseModel

data class ShopPayModel(
    val response: String?,
    val result: ShopPayModel?,
    val noncestr: String,
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val `package`: String,
    val timestamp: String,
    val sign: String
) : BaseModel()
