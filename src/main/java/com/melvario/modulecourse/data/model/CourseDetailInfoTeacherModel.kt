/*
 * Carries one teacher's profile for a course detail, where only intro may be null.
 */
package com.melvario.modulecourse.data.model

data class CourseDetailInfoTeacherModel(
    val teacherId: Int,
    val name: String,
    val intro: String?,
    val photo: String,
    val goodSubjects: String,
    val teachStyle: String
)
