/*
 * Course page response: category tree, teacher names and one page of courses.
 */
package com.melvario.modulecourse.data.model

import com.melvario.libprovider.data.model.BaseModel

data class CoursePageModel(
    val categoryList: List<CoursePageCategoryListModel>,
    val teacherList: List<String>,
    val page: CoursePagePageModel
) : BaseModel()
