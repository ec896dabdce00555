/*
 * Plays a downloaded video from local storage fullscreen in landscape and resumes it at the last
 * position saved for its syllabus entry. initData reads that position into lastPosition on a
 * background thread and finds the download task whose id matches the "videoId" extra. initView
 * connects the player to the view and adds listeners. While playing, progress goes to the local
 * database every 5 seconds, and when the player reaches STARTED a nonzero lastPosition triggers
 * one seek. Every exit path (back, completion, a component event) uploads all stored progress as
 * JSON and only closes once the returned LiveData emits.
 */
package com.melvario.modulecourse.ui.activity

import android.content.pm.ActivityInfo
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.baijiayun.download.DownloadManager
import com.baijiayun.videoplayer.VideoPlayerFactory
import com.baijiayun.videoplayer.event.BundlePool
import com.baijiayun.videoplayer.player.PlayerStatus
import com.google.gson.Gson
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.libprovider.cache.ThreadPools
import com.melvario.libprovider.storage.StoragePaths
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.db.CourseDatabaseProvider
import com.melvario.modulecourse.data.model.LookProgressModel
import com.melvario.modulecourse.data.vm.CourseDetailViewModel
import com.melvario.modulecourse.data.vm.CourseDetailViewModelFactory
import kotlinx.android.synthetic.main.activity_download_play.*

class DownloadPlayActivity : BaseMVVMActivity<CourseDetailViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_download_play

    // Playing time to resume from, taken from the saved scanTime; 0 means nothing to resume. It is
    // written by a pool thread and read by the player callback.
    private var lastPosition = 0

    override fun initData() {
        // The syllabus id arrives as a String extra; toLong throws if it is not numeric.
        intent.getStringExtra("syllabusId")?.toLong()?.let { syllabusId ->
            // 查询对应上一次学习的视频观看时长
            ThreadPools.threadPool.execute {
                CourseDatabaseProvider.getDatabase().lookProgressDao().findBySyllabusId(syllabusId)
                    ?.let { lookProgressModel ->
                        lastPosition = lookProgressModel.scanTime
                    }
            }
        }
        // -1 marks a missing extra, in which case no local video is set up.
        val videoId = intent.getLongExtra("videoId", -1L)
        if (videoId != -1L) {
            // Searches the tasks that videoDownloadManager loaded from its target folder; with no
            // match, null is handed to the view.
            val targetVideoDownloadModel = videoDownloadManager.allTasks.find {
                it.videoDownloadInfo.videoId == videoId
            }?.videoDownloadInfo
            mBjyVodDownloadPlay.setupLocalVideoWithDownloadModel(targetVideoDownloadModel)
        }
    }

    override fun createViewModel(): CourseDetailViewModel {
        return ViewModelProviders.of(this, CourseDetailViewModelFactory())
            .get(CourseDetailViewModel::class.java)
    }

    override fun initView() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        window.addFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        mBjyVodDownloadPlay.initPlayer(videoPlayer)

        videoPlayer.addOnPlayerStatusChangeListener {
            // Completion goes through onBackPressed so the progress upload runs before closing.
            if (it == PlayerStatus.STATE_PLAYBACK_COMPLETED) {
                onBackPressed()
            }
        }
        // This component event also leaves through the same upload path.
        mBjyVodDownloadPlay.setComponentEventListener { eventType, _ ->
            if (eventType == -80007) {
                onBackPressed()
            }
        }
        mBjyVodDownloadPlay.sendCustomEvent(-80006, BundlePool.obtain(true))

        // 监听视频播放回调
        videoPlayer.addOnPlayingTimeChangeListener { curTime, duration ->
            // 每隔5秒保存一次本地数据库
            if (curTime % 5 == 0) {
                saveLookProgress(curTime)
            }
        }

        // 通过监听，在状态到STARTED的时候进行跳转到之前播放的时长,如果有的话
        videoPlayer.addOnPlayerStatusChangeListener {
            // Clearing lastPosition after seeking stops later STARTED states, such as after a
            // pause, from jumping back again.
            if (it == PlayerStatus.STATE_STARTED && lastPosition != 0) {
                mBjyVodDownloadPlay.seek(lastPosition)
                lastPosition = 0
            }
        }

    }

    // Writes one progress row off the main thread. It is skipped unless both the syllabus id and
    // course id extras are present.
    private fun saveLookProgress(curTime: Int) {
        ThreadPools.threadPool.execute {
            val syllabusId = intent.getStringExtra("syllabusId")?.toLong()
            val courseId = intent.getStringExtra("courseId")
            if (syllabusId != null && courseId != null) {
                val lookProgressModel = LookProgressModel(
                    courseSyllabusId = syllabusId,
                    scanTime = curTime,
                    courseId = courseId,
                    lastTime = System.currentTimeMillis()
                )
                dataBase.lookProgressDao().insert(lookProgressModel)
            }
        }
    }


    private val dataBase by lazy {
        CourseDatabaseProvider.getDatabase()
    }

    override fun onBackPressed() {
        // 调用接口上传播放记录至服务器
        ThreadPools.threadPool.execute {
            // Sends every stored progress row, not only this video's, serialized by Gson.
            mViewModel.saveHistory(
                Gson().toJson(
                    dataBase.lookProgressDao().getAll()
                )
            ).let { liveData ->
                runOnUiThread {
                    // observe must run on the main thread, hence runOnUiThread. The emitted value
                    // is ignored, so any emission closes the screen.
                    liveData.observe(this, Observer {
                        super.onBackPressed()
                    })
                }
            }
        }
    }

    private val videoDownloadManager by lazy {
        // The target folder is set before loadDownloadInfo so the tasks are read from the video
        // directory.
        DownloadManager.getInstance(applicationContext).apply {
            targetFolder = StoragePaths.getVideoDir()
            loadDownloadInfo()
        }
    }

    private val videoPlayer by lazy {
        // The player is tied to this activity's lifecycle. Breakpoint play and background audio
        // are enabled, and looping is disabled so completion can fire.
        VideoPlayerFactory.Builder()
            .setContext(this@DownloadPlayActivity)
            .setSupportBackgroundAudio(true)
            .setSupportLooping(false)
            .setSupportBreakPointPlay(true)
            .setLifecycle(lifecycle)
            .build()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBjyVodDownloadPlay.onDestroy()
    }
}
