/*
 * Response type for both category requests, holding two lists of the same tab type.
 */
package com.melvario.modulemessage.data.model

import com.melvario.libprovider.data.model.BaseModel

data class InformationTitleTabListModel(
    val infoParentList: List<InformationTitleTabModel>,//一级分类
    val infoChildrenList: List<InformationTitleTabModel>//二级分类
) : BaseModel()
