/*
 * Holds signed app-payment parameters, plus a raw response and an optional nested result of the
 * same type.
 */
package com.melvario.modulepay.data.model

import com.melvario.libprovider.data.model.BaseModel

data class PayModel(
    val response: String?,
    val result: PayModel?,
    val noncestr: String,
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val `package`: String, // package 是关键字，需用反引号
    val timestamp: String,
    val sign: String
) : BaseModel() {
}
