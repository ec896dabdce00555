/*
 * Bundles one course detail response as a BaseModel: syllabus, recommendations, course info and
 * default address may be null, while video info and both flags are required.
 */
package com.melvario.modulecourse.data.model

import com.melvario.libprovider.data.model.BaseModel

data class CourseDetailModel(
    val syllabus: List<SyllabusListModel>?,
    val recommendList: List<CourseDetailRecommendListModel>?,
    val info: CourseDetailInfoModel?,
    val isEVPI: Boolean,
    val videoInfo: PlayVideoInfo,
    val defAddress: DefaultAddressModel?,
    val checkBuyCourse: Boolean
) : BaseModel()
