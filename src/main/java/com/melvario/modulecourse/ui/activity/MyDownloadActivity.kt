/*
 * Shows two lists of video downloads: finished downloads come from the view model, and unfinished
 * tasks come from the download manager. A radio group swaps the single RecyclerView between the
 * two adapters and sets currentTab. A background loop reads currentTab and, while the downloading
 * tab is shown, rebuilds the task list every 500 ms and hands it to the UI thread. onDestroy ends
 * that loop. The downloaded tab has an edit mode held in the binding, and a delete action reloads
 * the list when the view model reports success.
 */
package com.melvario.modulecourse.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.baijiayun.download.DownloadManager
import com.baijiayun.download.constant.TaskStatus
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseDataBindingActivity
import com.melvario.libprovider.cache.ThreadPools
import com.melvario.libprovider.storage.StoragePaths
import com.melvario.libprovider.ui.widget.NoDataView
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.MyDownloadModel
import com.melvario.modulecourse.data.vm.CourseViewModel
import com.melvario.modulecourse.data.vm.CourseViewModelFactory
import com.melvario.modulecourse.databinding.ActivityMyDownloadBinding
import com.melvario.modulecourse.ui.adapter.MyDownloadedAdapter
import com.melvario.modulecourse.ui.adapter.MyDownloadingAdapter

@Route(path = "/moduleCourse/myDownload")
class MyDownloadActivity : BaseDataBindingActivity<CourseViewModel, ActivityMyDownloadBinding>() {

    /**
     * Created on first access, either by the polling loop or by loadDownloadingData; the target
     * folder is set before loadDownloadInfo is called.
     */
    private val videoDownloadManager by lazy {
        DownloadManager.getInstance(applicationContext).apply {
            setTargetFolder(StoragePaths.getVideoDir())
            loadDownloadInfo()
        }
    }

    private val downloadedAdapter by lazy {
        MyDownloadedAdapter().apply {
            // Opening a finished download passes only its cName to the detail screen.
            setOnItemClickListener { _, _, position ->
                val bean = getItem(position)
                val intent = Intent(this@MyDownloadActivity, DownloadedCourseDetailActivity::class.java)
                intent.putExtra("cName", bean.cName)
                startActivity(intent)
            }
        }
    }

    private val downloadingAdapter by lazy {
        MyDownloadingAdapter().apply {
            // Stable ids are enabled for a list that the polling loop replaces every 500 ms.
            setHasStableIds(true)
            // Only the status icon is registered as a clickable child, in initView. Its tag
            // decides the action: "start" starts the task and any other tag pauses it. A null
            // downloadTask makes the click do nothing.
            setOnItemChildClickListener { _, view, position ->
                val bean = getItem(position)
                when (view.id) {
                    R.id.mIvItemMyDownloadingStatus -> {
                        // The icon's tag must be a String, because the cast throws for a null or
                        // non-String tag.
                        val status = (view as ImageView).tag as String
                        if (status == "start") {
                            bean.downloadTask?.start()
                        } else {
                            bean.downloadTask?.pause()
                        }
                    }
                }
            }
        }
    }

    // 0 = downloaded tab, 1 = downloading tab, -1 = destroyed (ends the polling loop)
    private var currentTab = 0

    override fun initData() {
        // The screen starts on the downloaded tab, which matches the initial currentTab of 0.
        mBinding.downloading = false
        mBinding.mRvMyDownload.adapter = downloadedAdapter
        loadDownloadedData()
        // Refreshes the downloading list every 500 ms while that tab is shown
        ThreadPools.threadPool.execute {
            // The loop runs on a pool thread for the whole life of the activity. It does work only
            // when currentTab is 1 and returns once currentTab is neither 0 nor 1.
            while (true) {
                when (currentTab) {
                    0 -> {
                        // Downloaded tab: nothing to refresh
                    }
                    1 -> {
                        // This uses the same status filter as loadDownloadingData, but the summary
                        // count is computed only when the tab is selected, not on each poll.
                        val allTasks = videoDownloadManager.allTasks.filter { task ->
                            arrayOf(TaskStatus.New, TaskStatus.Downloading, TaskStatus.Pause).contains(task.taskStatus)
                        }
                        val downloadingBeans = ArrayList<MyDownloadModel>()
                        allTasks.forEach { task ->
                            val downloadingBean = MyDownloadModel()
                            downloadingBean.name = task.videoDownloadInfo.videoName
                            downloadingBean.downloadTask = task
                            downloadingBeans.add(downloadingBean)
                        }
                        // The bean list is built off the main thread and handed over whole, so the
                        // adapter is only touched on the UI thread.
                        runOnUiThread {
                            if (downloadingBeans.isEmpty()) {
                                // The empty view is set only when no task is New, Downloading or
                                // Pause.
                                downloadingAdapter.setEmptyView(NoDataView(this))
                            }
                            downloadingAdapter.setList(downloadingBeans)
                        }
                    }
                    else -> return@execute
                }
                SystemClock.sleep(500)
            }
        }
    }

    override fun initView() {
        mBinding.activity = this
        mBinding.downloading = false
        mBinding.summary = SpannableString("")
        mBinding.isDownloadedEdit = false
        // Registers the status icon so that the child-click listener in downloadingAdapter fires
        // for it.
        downloadingAdapter.addChildClickViewIds(R.id.mIvItemMyDownloadingStatus)
        mBinding.tabGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.mRbMyDownloaded -> {
                    mBinding.downloading = false
                    mBinding.mRvMyDownload.adapter = downloadedAdapter
                    // currentTab is written on the main thread and read by the polling loop.
                    // Setting it back to 0 stops the rebuilds without ending the loop.
                    currentTab = 0
                    loadDownloadedData()
                }
                R.id.mRbMyDownloading -> {
                    mBinding.downloading = true
                    mBinding.mRvMyDownload.adapter = downloadingAdapter
                    currentTab = 1
                    loadDownloadingData()
                }
            }
        }
    }

    private fun loadDownloadingData() {
        val downloadingTasks = videoDownloadManager.allTasks.filter { task ->
            arrayOf(TaskStatus.New, TaskStatus.Downloading, TaskStatus.Pause).contains(task.taskStatus)
        }
        val downloadingCount = downloadingTasks.size
        val summary = SpannableString("剩余${downloadingCount}项正在下载")
        val span = ForegroundColorSpan(Color.parseColor("#FF7632"))
        // The text prefix before the number is two characters long, so the coloured span starts at
        // index 2 and covers the count's digits. For example, with 12 tasks the span covers
        // indices 2 to 4.
        summary.setSpan(span, 2, 2 + downloadingCount.toString().length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        mBinding.summary = summary
    }

    override fun getLayoutId(): Int = R.layout.activity_my_download

    override fun createViewModel(): CourseViewModel = ViewModelProviders.of(this, CourseViewModelFactory()).get(CourseViewModel::class.java)

    override fun onDestroy() {
        super.onDestroy()
        // -1 sends the polling loop into its else branch, so the loop returns on its next pass,
        // within about 500 ms.
        currentTab = -1
    }

    private fun loadDownloadedData() {
        showLoadingDialog()
        // Every call adds a new observer to the LiveData from loadAllDownloads. Tab switches and
        // deletions both call this method. The loading dialog is closed once the list arrives.
        mViewModel.loadAllDownloads().observe(this, Observer {
            if (it.isEmpty()) {
                downloadedAdapter.setEmptyView(NoDataView(this))
            }
            downloadedAdapter.setList(it)
            dismissLoadingDialog()
        })
    }

    fun deleteSelectedDownloaded() {
        // The whole adapter data is passed, and deleteSelectedTasks picks the items. A result of 0
        // closes edit mode and reloads the list. Any other value shows an error toast and leaves
        // edit mode on.
        mViewModel.deleteSelectedTasks(downloadedAdapter.data).observe(this, Observer {
            if (it != 0) {
                toast("删除出错")
            } else {
                mBinding.isDownloadedEdit = false
                loadDownloadedData()
            }
        })
    }

    fun toggleDownloadedEdit() {
        // Does nothing while isDownloadedEdit is null, and initView sets it to false first.
        // Otherwise it flips the flag and passes the new state to the adapter through
        // setAllEditing.
        mBinding.isDownloadedEdit?.let {
            mBinding.isDownloadedEdit = !it
            downloadedAdapter.setAllEditing(mBinding.isDownloadedEdit!!)
        }
    }
}
