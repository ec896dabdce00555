/*
 * Recursive category node with a mutable checked flag for selection.
 */
package com.melvario.modulecourse.data.model

data class CoursePageCategoryListModel(
    val categoryId: Int,
    val name: String,
    var checked: Boolean = false,
    val categoryNameVOList: List<CoursePageCategoryListModel>
)
