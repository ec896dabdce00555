/*
 * Sets up the playback SDK with the application, and clears stored viewing progress by running a
 * delete task on the shared thread pool.
 */
package com.melvario.modulecourse

import android.app.Application
import com.baijiayun.BJYPlayerSDK
import com.melvario.libprovider.cache.ThreadPools
import com.melvario.modulecourse.data.db.CourseDatabaseProvider

/**
 * 课程模块
 */
object CourseModule {

    fun init(context: Application) {
        //初始化播放SDK
        BJYPlayerSDK.Builder(context)
            .setDevelopMode(false)  // 注意上线禁止开启
            .setEncrypt(true)                    // 可选属性：开启加密可播放已加密的视频
            .setCustomDomain("YOUR_CUSTOM_DOMAIN")             //视频播放域名
            .build()
    }

    /**
     * 清空课程进度记录
     */
    fun clearLookProgress() {
        // Room rejects queries on the main thread by default, so the delete runs on the pool and
        // may finish after this returns.
        ThreadPools.threadPool.execute(ClearProgressTask)
    }

    private object ClearProgressTask : Runnable {
        override fun run() {
            CourseDatabaseProvider.getDatabase().lookProgressDao().deleteAll()
        }
    }
}
