package com.melvario.moduleuser.data.model

/**
 *@description data of area which included area_name, and area list as the children of area
 */
data class AreaModel(
    val area_name: String,
    val child: List<AreaModel>
)
