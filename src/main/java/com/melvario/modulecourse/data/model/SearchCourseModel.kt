/*
 * Course record from a search, with a helper that formats the real price for display.
 */
package com.melvario.modulecourse.data.model

data class SearchCourseModel constructor(val cid: String, val ctype: Int, val name: String, val imageUrl: String, val teacherName: String, val price: Float, val realPrice: Float, val buys: Int, val counts: Int) {
    fun convertRealPrice(): String {
        // An exact 0f shows 免费; otherwise Float formatting applies, so 10f gives "¥10.0".
        return if (realPrice == 0f) "免费" else "¥$realPrice"
    }
}
