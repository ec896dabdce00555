package com.melvario.modulecourse.ui.activity

import com.baijiayun.download.DownloadTask
import io.reactivex.functions.Consumer

// Starts each created video download task.
internal object DownloadStarter : Consumer<DownloadTask> {
    /**
     * Stateless object, so one instance serves every created task.
     */
    override fun accept(downloadTask: DownloadTask) {
        downloadTask.start()
    }
}
