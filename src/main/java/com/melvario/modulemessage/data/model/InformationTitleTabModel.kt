/*
 * One category tab; its mutable isSelect defaults to false, so a selection can be toggled in
 * place.
 */
package com.melvario.modulemessage.data.model

data class InformationTitleTabModel(
    val infoClassifyId: Int,
    val name: String,
    var isSelect: Boolean = false//是否选中
)
