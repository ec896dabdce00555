/*
 * Holds one comment entry: its id, user name, image string, creation time, text and a star count.
 */
package com.melvario.modulecourse.data.model

data class EvalContentModel(
    //评论id
    val commentId: Int,
    val userName: String,
    val stuImage: String,
    val createTime: String,
    val content: String,
    val starts: Int,
)
