/*
 * Describes the collect-list response as a BaseModel. A single type serves both as the page
 * wrapper, through pages, last and content, and as each listed item with its course, class and
 * price fields.
 */
package com.melvario.moduleorder.data.model

import com.melvario.libprovider.data.model.BaseModel

data class CollectModel(
    val pages: CollectModel,
    val last: Boolean,
    val content: List<CollectModel>,
    val type: Int,
    val courseName: String?,
    val courseImage: String?,
    val classLecture: String?,
    val coursePrice: Float?,
    val className: String?,
    val classImage: String?,
    val classReal: Float?,
    val courseLecture: String?,
    val courseReal: Float?,
    val classPrice: Float?,
    val collect_id: Int,
    val c_id: String,
    val on_sale: Int,
    val image: String,
    val create_time: Long,
    val name: String,
    val price: Float,
    val realPrice: Float,
    val sum_count: Int
) : BaseModel() {
}
