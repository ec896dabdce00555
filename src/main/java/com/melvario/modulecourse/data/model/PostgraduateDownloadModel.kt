package com.melvario.modulecourse.data.model

import com.baijiayun.download.DownloadTask

/**
 * model里面有downloadTask
 */
data class PostgraduateDownloadModel constructor(val isGroup: Boolean, var isOpen: Boolean, val name: String, val imgUrl: String, var counts: Int, var syllabusId: String, var courseId: String, val downloadTask: DownloadTask?)
