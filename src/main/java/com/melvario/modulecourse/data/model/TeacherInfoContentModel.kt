/*
 * Describes one course listed for a teacher, with a helper for its price label.
 */
package com.melvario.modulecourse.data.model

data class TeacherInfoContentModel(
    val name: String,
    val imageUrl: String,
    val price: Float,
    val realPrice: Float,
    val buys: Int,
    val counts: Int,
    val ctype: Int,
    val cid: String
) {
    /**
     * A realPrice of zero shows 免费; otherwise ¥ is joined to the float, so 9.9 gives "¥9.9".
     */
    fun convertRealPrice(): String {
        return if (realPrice == 0F) "免费" else ("¥" + realPrice)
    }
}
