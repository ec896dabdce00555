/*
 * Immutable record of one teacher's id, name, photo, strong subjects, teaching style and intro.
 */
package com.melvario.modulecourse.data.model

data class TeacherInfoTeacherModel(
    val teacherId: Int,
    val name: String,
    val hasStar: Int,
    val photo: String,
    val goodSubjects: String,
    val teachStyle: String,
    val intro: String
)
