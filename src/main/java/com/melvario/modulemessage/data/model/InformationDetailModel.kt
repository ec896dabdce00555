/*
 * Detail response with a nullable info holding id, title and HTML content, which are declared
 * non-null.
 */
package com.melvario.modulemessage.data.model

import com.melvario.libprovider.data.model.BaseModel

data class InformationDetailModel(
    val info: InformationDetailInfo?
) : BaseModel()

data class InformationDetailInfo(
    val infoId: Int,
    val title: String,
    val content: String//html内容
)
