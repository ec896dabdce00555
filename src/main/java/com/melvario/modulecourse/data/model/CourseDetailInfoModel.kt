/*
 * Holds one course's detail data and formats parts of it for display: price strings that fall back
 * to a free label, and the discount list joined into one line of text.
 */
package com.melvario.modulecourse.data.model

data class CourseDetailInfoModel(
    val courseId: String,
    val classId: String,
    val name: String,
    val lessons: Int,
    val counts: Int,
    val imageUrl: String?,
    val price: Float?,
    val realPrice: Float?,
    val hasPrice: Int,
    val expireDays: Int,
    val endTime: String,
    val buys: Int,
    val intro: String,
    val collects: Int,//课程收藏数
    val hasLecture: Int,//是否有讲义
    val teacherList: List<CourseDetailInfoTeacherModel>?,//老师列表
    val commentEntities: List<CourseDetailInfoCommentModel>?,//评价信息列表
    val collectId: Int?,//收藏id
    val group: QQGroupModel?,//qq群
    val hasBuy: Boolean,
    val onSale: Int,//是否下架
    var isEVPI: Boolean = false,
    var historyId: Int?,
    val activityList: List<Map<String, Any>>//优惠列表
) {

    /**
     * Both price formatters decide "free" from realPrice alone, so a null or 0f realPrice gives
     * "免费" whatever price holds.
     */
    fun convertPrice() = if ((realPrice != null) && (realPrice != 0f)) "¥$price" else "免费"

    fun convertRealPrice() = if ((realPrice != null) && (realPrice != 0f)) "¥$realPrice" else "免费"

    fun getActivityInfoStr(): String {
        val stringBuilder = StringBuilder()
        activityList.forEach {
            // Each entry must hold Double values under "count" and "price", or the cast throws;
            // toInt then truncates any fraction.
            val count = it["count"] as Double
            val price = it["price"] as Double
            stringBuilder.append("${count.toInt()}科联报直减${price.toInt()}元，")
        }
        // Drops the trailing separator: one entry {count 2.0, price 50.0} gives "2科联报直减50元", and
        // an empty list gives "".
        if (stringBuilder.isNotEmpty())
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
        return stringBuilder.toString()
    }

}
