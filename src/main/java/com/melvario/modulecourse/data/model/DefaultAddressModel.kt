/*
 * Address record: id, name, phone, address and extra text.
 */
package com.melvario.modulecourse.data.model

data class DefaultAddressModel(
    val addressId: Int,
    val name: String,
    val phone: String,
    val address: String,
    val addtional: String
)
