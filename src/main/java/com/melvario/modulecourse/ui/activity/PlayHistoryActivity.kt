/*
 * Lists the user's play history and lets them resume a course. The list is requested again in
 * every onResume, so coming back from the player refreshes it. Tapping the continue label opens
 * PlayVideoActivity with the course id, name, syllabus id and scan time of that entry.
 */
package com.melvario.modulecourse.ui.activity

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.melvario.libbase.ext.visible
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.libprovider.ui.widget.NoDataView
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.vm.PlayHistoryViewModel
import com.melvario.modulecourse.data.vm.PlayHistoryViewModelFactory
import com.melvario.modulecourse.ui.adapter.PlayHistoryAdapter

@Route(path = "/moduleCourse/playHistory")
class PlayHistoryActivity : BaseMVVMActivity<PlayHistoryViewModel>() {

    /**
     * Nothing in this class changes page, so only page 0 is ever requested.
     */
    private var page = 0

    private val playHistoryAdapter by lazy {
        PlayHistoryAdapter().apply {
            // Only the continue label is registered as a clickable child, so the id check in the
            // listener always matches.
            addChildClickViewIds(R.id.mTvItemPlayHistoryContinue)
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.mTvItemPlayHistoryContinue) {
                    val bean = getItem(position)
                    if (bean != null) {
                        val intent = Intent(this@PlayHistoryActivity, PlayVideoActivity::class.java)
                        intent.putExtra("cid", bean.courseId)
                        intent.putExtra("cName", bean.courseName)
                        intent.putExtra("cImgUrl", bean.url)
                        intent.putExtra("syllabusId", bean.syllabusId)
                        // The extra is sent as an Int, so scanTime is converted with toInt.
                        intent.putExtra("scanTime", bean.scanTime.toInt())
                        // The same url value is sent both as cImgUrl and as openPlayVideoId.
                        intent.putExtra("openPlayVideoId", bean.url)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_play_history

    override fun initData() {

    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.mRvPlayHistory).adapter = playHistoryAdapter
    }

    override fun createViewModel(): PlayHistoryViewModel = ViewModelProviders.of(this, PlayHistoryViewModelFactory()).get(PlayHistoryViewModel::class.java)

    override fun onResume() {
        super.onResume()
        // Each return to the screen reloads the history and adds another observer.
        loadData()
    }

    private fun loadData() {
        mViewModel.loadPlayHistory(page).observe(this, Observer {
            val pages = it.pages
            // Missing or empty content shows the no-data view. The adapter keeps its previous rows
            // in that case, and the view is not hidden here when content arrives later.
            if (pages?.content == null || pages.content.isEmpty()) {
                findViewById<NoDataView>(R.id.mNdvPlayHistory).visible()
            } else {
                // replaceData swaps the whole list rather than appending to it, which fits always
                // loading page 0.
                playHistoryAdapter.replaceData(pages.content)
            }
        })
    }
}
