/*
 * Serves as both a course page (the last flag and content list) and a course item; the helpers
 * build display price strings, with a yuan sign or marked free.
 */
package com.melvario.modulecourse.data.model

data class CoursePagePageModel(
    val last: Boolean,
    val content: List<CoursePagePageModel>,
    val name: String,
    val imageUrl: String,
    val price: String?,
    val realPrice: String?,
    val buys: Int,
    val counts: String,
    val teacherName: String,
    val type: String,
    val referenceType: String,
    val activityIcon: String,
    val cid: String
) {
    fun convertPrice(): String {
        // Whether the course is free depends on realPrice only: price "99" with realPrice "0"
        // gives 免费.
        return if (realPrice == null || realPrice.toFloat() == 0f) {
            "免费"
        } else {
            "¥$price"
        }
    }

    fun convertRealPrice(): String {
        return if (realPrice == null || realPrice.toFloat() == 0f) {
            "免费"
        } else {
            "¥$realPrice"
        }
    }
}
