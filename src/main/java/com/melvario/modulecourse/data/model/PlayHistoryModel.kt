package com.melvario.modulecourse.data.model

import com.melvario.libprovider.data.model.BaseModel

/**
 * 播放历史model，具有时间概念
 */
data class PlayHistoryModel constructor(val pages: PlayHistoryModel?, val last: Boolean, val content: List<PlayHistoryModel>, val linkUrl: String, val courseName: String, val courseId: String, val syllabusName: String, val syllabusId: Int, val url: String, val scanTime: String) : BaseModel()
