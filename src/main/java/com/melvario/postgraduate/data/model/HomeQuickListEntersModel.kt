/*
 * Holds one entry of HomeModel.enters; only hotImage may be null.
 */
package com.melvario.postgraduate.data.model

data class HomeQuickListEntersModel(
    val enterId: Int,
    val name: String,
    val type: Int,
    val icon: String,
    val status: Int,
    val hotImage: String?
)
