/*
 * One entry of an information list page, with its creation time kept as a string.
 */
package com.melvario.modulemessage.data.model

data class InformationListInfoEntityListContent(
    val infoId: Int,
    val imageUrl: String,
    val title: String,
    val author: String,
    val createTime: String
)
