/*
 * Serves both as the paged response wrapper, reached through page.list, and as each message row
 * held in content.
 */
package com.melvario.modulemessage.data.model

import com.melvario.libprovider.data.model.BaseModel

data class MessageModel(
    val page: MessageModel,
    val list: MessageModel,
    val content: List<MessageModel>,
    val last: Boolean,
    val imgUrl: String,
    val ctype: Int,//详细内容类型(1课程包 0课程 3图书)
    val cid: String,
    val cname: String,
    val time: String
) : BaseModel()
