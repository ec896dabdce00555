/*
 * Carries one comment's ids, content, starts, ctype, cid and creation time as read-only values.
 */
package com.melvario.modulecourse.data.model

data class CourseDetailInfoCommentModel(val commentId: Int, val stuId: Int, val content: String, val starts: Int, val ctype: Int, val cid: String,
                                        val createTime: String)
