/*
 * Holds teacher details and a page of that teacher's courses; every field may be null.
 */
package com.melvario.modulecourse.data.model

import com.melvario.libprovider.data.model.BaseModel

data class TeacherInfoModel(
    val teacher: TeacherInfoTeacherModel?,
    val coursePage: TeacherInfoModel?,
    val content: MutableList<TeacherInfoContentModel>?,
    val last: Boolean?
) : BaseModel()
