/*
 * Wraps one page of information entries together with its last-page flag, both declared non-null.
 */
package com.melvario.modulemessage.data.model

import com.melvario.libprovider.data.model.BaseModel

data class InformationListModel(
    val infoEntityList: InformationListInfoEntityList
) : BaseModel()

data class InformationListInfoEntityList(
    val content: List<InformationListInfoEntityListContent>,
    val last: Boolean//是否最后一页
)
