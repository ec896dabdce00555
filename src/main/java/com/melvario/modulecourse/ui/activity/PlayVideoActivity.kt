/*
 * Plays a course's videos in an embedded player, lets the user switch between syllabus entries,
 * and stores watch progress in a local database. initData loads the course intro, fills the
 * syllabus list, then loadInitialVideo picks either the video named in the intent or the list's
 * first video. Each choice first fetches a token through the view model, and only a non-empty
 * token reaches playVideo. Player listeners save progress tagged with the shared syllabusId field,
 * and rotation moves the player view between the normal and full-screen containers.
 */
package com.melvario.modulecourse.ui.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.baijiayun.download.DownloadManager
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.VideoPlayerFactory
import com.baijiayun.videoplayer.event.BundlePool
import com.baijiayun.videoplayer.player.PlayerStatus
import com.google.gson.Gson
import com.melvario.libbase.ext.gone
import com.melvario.libbase.ext.visible
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.libprovider.cache.ThreadPools
import com.melvario.libprovider.storage.StoragePaths
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.db.CourseDataBase
import com.melvario.modulecourse.data.db.CourseDatabaseProvider
import com.melvario.modulecourse.data.model.LookProgressModel
import com.melvario.modulecourse.data.vm.CourseDetailViewModel
import com.melvario.modulecourse.data.vm.CourseDetailViewModelFactory
import kotlinx.android.synthetic.main.activity_play_video.*

class PlayVideoActivity : BaseMVVMActivity<CourseDetailViewModel>() {

    // Set only in onConfigurationChanged; read by the full-screen toggle, the back press and the
    // layout code.
    private var fullScreen: Boolean = false
    // Tags every saved progress row and stays 0 until a token arrives for a chosen video, so
    // progress saved earlier is stored under 0.
    private var syllabusId: Int = 0
    // Pending jump target from play history; used and reset to 0 on the first STATE_STARTED, so it
    // applies only once.
    private var seekPosition: Int = 0
    // Required extra: the !! throws on first access, which is in initData, if the intent lacks it.
    private val cid: String by lazy { intent.getStringExtra("cid")!! }

    private val dataBase: CourseDataBase by lazy { CourseDatabaseProvider.getDatabase() }

    private var openPlayVideoId: String = ""

    override fun createViewModel(): CourseDetailViewModel {
        return ViewModelProviders.of(this, CourseDetailViewModelFactory()).get(CourseDetailViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_play_video
    }

    override fun initData() {
        mViewModel.loadCourseIntro(cid).observe(this,
                Observer {
                    mCvPlayVideo.setData(it.syllabus)
                    loadInitialVideo()
                })
    }

    override fun initView() {
        initPlayerListeners()
        mCvPlayVideo.setListener {
            // Only items of type 3 are played; their url must hold a numeric video id, or toLong
            // throws.
            if (it.itemType == 3) {
                val vid = it.url.toLong()
                mViewModel.loadVideoToken(vid, cid).observe(
                        this,
                        Observer { model ->
                            if (model.data?.token != null && model.data?.token?.isNotEmpty() == true) {
                                // Updated only after a non-empty token arrives, so a failed
                                // request keeps progress tagged with the previous entry.
                                syllabusId = it.syllabusId
                                playVideo(vid, model.data?.token ?: "")
                            }
                        })
            }
        }
    }

    private val downloadManager: DownloadManager by lazy {
        val dm = DownloadManager.getInstance(this)
        dm.targetFolder = StoragePaths.getVideoDir()
        dm.loadDownloadInfo()
        dm
    }

    // Built on first use in initPlayerListeners and bound to this activity's lifecycle, with
    // background audio and breakpoint play enabled.
    private val player: IBJYVideoPlayer by lazy {
        VideoPlayerFactory.Builder()
                .setContext(this)
                .setSupportBackgroundAudio(true)
                .setSupportLooping(false)
                .setSupportBreakPointPlay(true)
                .setLifecycle(lifecycle)
                .build()
    }

    private fun initPlayerListeners() {

        mPlayVideoVodVideoPlayer.initPlayer(player)

        // -80007: back pressed, -80006: toggle full screen
        mPlayVideoVodVideoPlayer.setComponentEventListener { eventCode, _ ->
            when (eventCode) {
                -80007 -> onBackPressed()
                -80006 -> requestedOrientation = if (fullScreen) {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
        }

        player.addOnSeekCompleteListener { _, _ ->
            saveProgress(player.currentPosition)
        }

        player.addOnPlayingTimeChangeListener { time, _ ->
            if (time % 5 == 0) {
                saveProgress(time)
            }
        }

        player.addOnPlayerStatusChangeListener {
            when (it) {
                PlayerStatus.STATE_STARTED -> {
                    // The jump waits for STATE_STARTED so the intent's position is applied to the
                    // running video rather than before setup.
                    if (seekPosition > 0) {
                        player.seek(seekPosition)
                        seekPosition = 0
                    }
                }
                else -> {}
            }
        }
    }

    private fun loadInitialVideo() {
        // Throws if the extra is missing. A non-empty value selects which video opens first.
        openPlayVideoId = intent.getStringExtra("openPlayVideoId")!!

        if (openPlayVideoId.length > 0) {
            val inputSyllabusId = intent.getIntExtra("syllabusId", 0)
            // Play history passes the seconds already watched; the player jumps there once started.
            seekPosition = intent.getIntExtra("scanTime", 0)
            mViewModel.loadVideoToken(openPlayVideoId.toLong(), cid).observe(
                    this,
                    Observer {
                        if (it.data?.token != null && it.data?.token?.isNotEmpty() == true) {
                            playVideo(openPlayVideoId.toLong(), it.data?.token ?: "")
                        }

                        // The intent's syllabus id replaces the current one only when it is
                        // non-zero.
                        if (inputSyllabusId != 0) {
                            syllabusId = inputSyllabusId
                        }
                    })

        } else {
            val firstVideo = mCvPlayVideo.firstVideoData
            // An empty syllabus gives no first video, and then nothing starts playing.
            if (firstVideo != null) {
                val vid = firstVideo.url.toLong()
                val inputSyllabusId = firstVideo.syllabusId
                mViewModel.loadVideoToken(vid, cid).observe(
                        this,
                        Observer {
                            if (it.data?.token != null && it.data?.token?.isNotEmpty() == true) {
                                playVideo(vid, it.data?.token ?: "")
                            }

                            if (inputSyllabusId != 0) {
                                syllabusId = inputSyllabusId
                            }
                        })
            }
        }
    }

    private fun playVideo(videoId: Long, token: String) {
        // Marks the entry as playing in the list before the player starts loading the stream.
        mCvPlayVideo.setPlayingVideo(videoId)
        mPlayVideoVodVideoPlayer.setupOnlineVideo(videoId, token)
    }

    /**
     * 根据横竖屏状态调整布局
     */
    private fun updateLayoutForOrientation() {
        // Taken once the player sits in its new parent, which gives it params of its own kind.
        val layoutParams: ViewGroup.LayoutParams

        if (fullScreen) {
            (mPlayVideoVodVideoPlayer.parent as ViewGroup).removeView(mPlayVideoVodVideoPlayer)
            mFlVideoFullRoot.addView(mPlayVideoVodVideoPlayer, 0)
            mFlVideoFullRoot.visible()
            layoutParams = mPlayVideoVodVideoPlayer.layoutParams

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        } else {
            (mPlayVideoVodVideoPlayer.parent as ViewGroup).removeView(mPlayVideoVodVideoPlayer)
            mLlVideoRoot.addView(mPlayVideoVodVideoPlayer, 0)
            mFlVideoFullRoot.gone()
            layoutParams = mPlayVideoVodVideoPlayer.layoutParams

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // In portrait the player keeps full width but a fixed height taken from the dp_210
            // dimension.
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_210)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        mPlayVideoVodVideoPlayer.layoutParams = layoutParams

        // Tells the player's components the new state, reusing the same -80006 code the toggle
        // event sends.
        mPlayVideoVodVideoPlayer.sendCustomEvent(
                -80006,
                BundlePool.obtain(fullScreen))
    }

    private fun saveProgress(position: Int) {
        // The insert runs on a pool thread, and each row holds the syllabus id, position, course
        // id and the current time in milliseconds.
        ThreadPools.threadPool.execute {
            dataBase.lookProgressDao().insert(
                    LookProgressModel(
                            syllabusId.toLong(),
                            position,
                            cid,
                            lastTime = System.currentTimeMillis()
                    )
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Landscape gives true, and any other orientation gives false, so the layout follows the
        // real rotation.
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        updateLayoutForOrientation()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onBackPressed() {
        if (fullScreen) {
            // In full screen, back only returns to portrait; the activity stays open.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {

            // All stored progress rows are serialized to JSON off the main thread, while
            // super.onBackPressed finishes the activity without waiting for this.
            ThreadPools.threadPool.execute {
                mViewModel.saveHistory(Gson().toJson(dataBase.lookProgressDao().getAll()))
            }

            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player view is destroyed after the base class finishes its own teardown.
        mPlayVideoVodVideoPlayer.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the player view whenever the activity leaves the foreground.
        mPlayVideoVodVideoPlayer.onPause()
    }
}
