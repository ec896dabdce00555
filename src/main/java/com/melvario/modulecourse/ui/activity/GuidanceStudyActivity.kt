/*
 * Shows a course's study catalog, opens a video player or PDF viewer on tap, and in select mode
 * lets the user mark items and queue them for download. initData fills the catalog from the course
 * summary. toggleSelectMode flips the catalog's select mode and copies it into the binding's
 * enabled flag, which the tap listener reads to decide between selecting and opening.
 * downloadSelected works on a pool thread: selected videos get tokens in one batch request and
 * become download tasks, and selected PDFs go to the system download manager. Dialogs and toasts
 * are posted back with runOnUiThread.
 */
package com.melvario.modulecourse.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.StatFs
import android.text.format.Formatter
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.baijiayun.download.DownloadManager
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseDataBindingActivity
import com.melvario.libprovider.cache.ThreadPools
import com.melvario.libprovider.storage.StoragePaths
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.vm.CourseDetailViewModel
import com.melvario.modulecourse.data.vm.CourseDetailViewModelFactory
import com.melvario.modulecourse.databinding.ActivityGuidanceStudyBinding
import java.io.File

@Route(path = "/moduleCourse/guidanceStudy")
class GuidanceStudyActivity : BaseDataBindingActivity<CourseDetailViewModel, ActivityGuidanceStudyBinding>() {

    /**
     * Read lazily from the launching intent and may be null. It is passed to the player, the token
     * request, the summary load and the video task key.
     */
    private val cid by lazy {
        intent.getStringExtra("cid")
    }
    @SuppressLint("SetTextI18n")
    override fun initView() {
        mBinding.setActivity(this)
        // enabled also serves as the select-mode flag. It starts false, so taps open viewers until
        // toggleSelectMode runs.
        mBinding.enabled = false
        mBinding.catalogView.setListener {
            // video
            if (it.itemType == 3) {
                // enabled is set to false just above, so the non-null assertion holds on
                // the first tap.
                if (mBinding.enabled!!) {
                    // Downloaded items cannot be selected, so selectedCount only counts items that
                    // still need queueing.
                    if (!it.downloaded) {
                        // Each tap changes the count by one. Selecting two items and then clearing
                        // one leaves 1, so the button keeps colorMain.
                        it.selected = !it.selected
                        if (it.selected) {
                            selectedCount++
                        } else {
                            selectedCount--
                        }
                        if (selectedCount > 0) {
                            mBinding.button.setBackgroundColor(ContextCompat.getColor(this, R.color.colorMain))
                        } else {
                            mBinding.button.setBackgroundColor(Color.parseColor("#B1E9E2"))
                        }
                    }
                } else {
                    // Outside select mode, the item's url is passed as the video id to play.
                    val intent = Intent(this, PlayVideoActivity::class.java)
                    intent.putExtra("cid", cid)
                    intent.putExtra("openPlayVideoId", it.url)
                    intent.putExtra("syllabusId", it.syllabusId)
                    startActivity(intent)
                }
            // pdf
            } else if(it.itemType == 4) {
                // Uses the same selection rules as videos, and both types share one selectedCount.
                if (mBinding.enabled!!) {
                    if (!it.downloaded) {
                        it.selected = !it.selected
                        if (it.selected) {
                            selectedCount++
                        } else {
                            selectedCount--
                        }
                        if (selectedCount > 0) {
                            mBinding.button.setBackgroundColor(ContextCompat.getColor(this, R.color.colorMain))
                        } else {
                            mBinding.button.setBackgroundColor(Color.parseColor("#B1E9E2"))
                        }
                    }
                } else {
                    val intent = Intent(this, PdfViewerActivity::class.java)
                    intent.putExtra("pdfUrl", it.url)
                    startActivity(intent)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guidance_study
    }

    /**
     * Toggling select mode does not reset it. downloadSelected does nothing when it is zero or
     * below.
     */
    private var selectedCount = 0

    fun toggleSelectMode() {
        mBinding.catalogView.setSelectMode(!mBinding.catalogView.isSelectMode)
        mBinding.enabled = mBinding.catalogView.isSelectMode
    }

    /**
     * Free space is block size times available blocks on the volume holding filesDir. For example,
     * 4096-byte blocks times 1,000,000 gives 4,096,000,000 bytes, which Formatter turns into a
     * readable size.
     */
    fun getAvailableSpace(): String {
        val stat = StatFs(filesDir.absolutePath)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        return Formatter.formatFileSize(applicationContext, blockSize * availableBlocks)
    }

    fun downloadSelected() {
        if (selectedCount <= 0) return
        showLoadingDialog()
        // Reading the selection and checking files run off the main thread. Every UI call inside
        // is posted back.
        ThreadPools.threadPool.execute {
            val list = mBinding.catalogView.selectedData
            // video
            val sb = StringBuilder()
            // Video urls are joined into one list, so ids 11 and 12 give "11,12," before the
            // trailing comma is trimmed.
            list
                    .filter { it.itemType == 3 }
                    .forEach {
                        sb.append(it.url)
                        sb.append(",")
                    }
            if (sb.isNotEmpty()) {
                sb.deleteCharAt(sb.length - 1)
                // The LiveData is observed on the main thread. Inside this lambda, downloadManager
                // is the lazy video manager, because the local at 152 is declared later.
                runOnUiThread {
                    mViewModel.loadVideoTokenBatch(sb.toString(), cid)
                            .observe(this, Observer {
                                ThreadPools.threadPool.execute {
                                    // vid.toLong() throws on a non-numeric id, which stops the
                                    // remaining tasks.
                                    it.data.forEach { (vid, token) ->
                                        val syllabus = list.firstOrNull { item -> item.url == vid }
                                        // task key: course id | course name | syllabus id
                                        downloadManager.newVideoDownloadTask(syllabus?.name, vid.toLong(), token, "$cid|${mBinding.courseName}|${syllabus?.syllabusId}")
                                                .subscribe(DownloadStarter)
                                    }
                                    // The dialog closes only after every task from the response
                                    // has been requested.
                                    runOnUiThread {
                                        dismissLoadingDialog()
                                        toast("\u5df2\u6dfb\u52a0\u5230\u4e0b\u8f7d\u5217\u8868")
                                    }
                                }
                            })
                }
            }
            // pdf
            runOnUiThread { showLoadingDialog() }
            // This system manager is separate from the video download manager.
            val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
            val pdfList = list.filter { it.itemType == 4 }
            pdfList.forEach {
                // If a file with this name already exists, that PDF is skipped. This keeps it from
                // being queued again.
                val fileName = "${mBinding.courseName}||${it.name}"
                val file = File(StoragePaths.getPdfDir() + "/" + fileName)
                if (!file.exists()) {
                    val request = android.app.DownloadManager.Request(Uri.parse(it.url))
                    request.setAllowedOverRoaming(false)
                    request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE)
                    request.setTitle(it.name)
                    request.setDescription("\u6587\u4ef6\u6b63\u5728\u4e0b\u8f7d\u4e2d......")
                    request.setDestinationUri(Uri.fromFile(file))
                    downloadManager.enqueue(request)
                }
            }
            runOnUiThread { dismissLoadingDialog() }
        }
    }

    /**
     * Created on first use, so the video folder is set and saved download info is loaded before
     * the first task is made.
     */
    private val downloadManager by lazy {
        val dm = DownloadManager.getInstance(this@GuidanceStudyActivity)
        dm.setTargetFolder(StoragePaths.getVideoDir())
        dm.loadDownloadInfo()
        dm
    }

    override fun initData() {
        // The course name is kept in the binding and reused in video task keys and PDF file names.
        mBinding.courseName = intent.getStringExtra("cName")
        mBinding.setExtraText(intent.getStringExtra("effectTime"))
        // info is optional. The syllabus always replaces the catalog's data.
        mViewModel.loadCourseSummary(cid).observe(this, Observer { courseDetailModel ->
            courseDetailModel.info?.let { mBinding.setDetailInfo(it) }
            mBinding.catalogView.setData(courseDetailModel.syllabus)
        })
    }

    override fun createViewModel(): CourseDetailViewModel {
        return ViewModelProviders.of(this, CourseDetailViewModelFactory())
                .get(CourseDetailViewModel::class.java)
    }
}
