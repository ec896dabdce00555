/*
 * Lists a downloaded course's files in one RecyclerView, switched between a video adapter and a
 * PDF adapter by two tabs. The "cName" extra is both the header title and the key passed to the
 * view model's queries. Tapping a video opens DownloadPlayActivity with its video, course and
 * syllabus ids. Tapping a PDF opens PdfViewerActivity with its path.
 */
package com.melvario.modulecourse.ui.activity

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.tabs.TabLayout
import com.melvario.libbase.ext.titleText
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.vm.CourseViewModel
import com.melvario.modulecourse.data.vm.CourseViewModelFactory
import com.melvario.modulecourse.ui.adapter.DownloadedCourseDetailPdfAdapter
import com.melvario.modulecourse.ui.adapter.DownloadedCourseDetailVideoAdapter
import kotlinx.android.synthetic.main.activity_downloaded_course_detail.*

class DownloadedCourseDetailActivity : BaseMVVMActivity<CourseViewModel>() {

    override fun getLayoutId() = R.layout.activity_downloaded_course_detail

    override fun initData() {
        // The video list is bound first, matching the first tab added in initView.
        bindVideoList()
    }

    private val videoAdapter: DownloadedCourseDetailVideoAdapter by lazy {
        DownloadedCourseDetailVideoAdapter().apply {
            setOnItemClickListener { _, _, position ->
                getItem(position).apply {
                    startActivity(
                        Intent(
                            this@DownloadedCourseDetailActivity,
                            DownloadPlayActivity::class.java
                        ).apply {
                            // DownloadPlayActivity reads this with getLongExtra and treats -1 as
                            // no video. It reads courseId and syllabusId with getStringExtra and
                            // converts syllabusId to Long.
                            putExtra("videoId", downloadTask?.videoDownloadInfo?.videoId)
                            putExtra("courseId", cId)
                            putExtra("syllabusId", syllabusId)
                        }
                    )
                }
            }
        }
    }

    private val pdfAdapter: DownloadedCourseDetailPdfAdapter by lazy {
        DownloadedCourseDetailPdfAdapter().apply {
            setOnItemClickListener { _, _, position ->
                getItem(position).apply {
                    startActivity(
                        Intent(
                            this@DownloadedCourseDetailActivity,
                            PdfViewerActivity::class.java
                        ).apply {
                            putExtra("pdfPath", pdfPath)
                        }
                    )
                }
            }
        }
    }

    override fun createViewModel(): CourseViewModel {
        return ViewModelProviders.of(this, CourseViewModelFactory())
            .get(CourseViewModel::class.java)
    }

    override fun initView() {
        mHeaderBarDownloadedCourseDetail.titleText(intent.getStringExtra("cName"))

        // The tab texts also act as identifiers in onTabSelected, so renaming a tab here means
        // changing that comparison too.
        mTlDownloadedCourseDetail.addTab(mTlDownloadedCourseDetail.newTab().setText("视频"))
        mTlDownloadedCourseDetail.addTab(mTlDownloadedCourseDetail.newTab().setText("PDF"))
        mTlDownloadedCourseDetail.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Reselecting the current tab does nothing, because only onTabSelected rebinds.
                if (tab?.text == "视频") {
                    bindVideoList()
                } else if (tab?.text == "PDF") {
                    bindPdfList()
                }
            }
        })
    }

    // Each call swaps the adapter and requests a new LiveData, whose observer is bound to this
    // activity's lifecycle and replaces the whole list on each emission.
    private fun bindPdfList() {
        mRvDownloadedCourseDetail.adapter = pdfAdapter
        mViewModel.loadPdfFiles(intent.getStringExtra("cName")).observe(this, Observer {
            pdfAdapter.setList(it)
        })
    }

    private fun bindVideoList() {
        mRvDownloadedCourseDetail.adapter = videoAdapter
        // Download tasks are looked up by the course name, the same key used for the PDF files.
        mViewModel.loadDownloadsByKey(intent.getStringExtra("cName")).observe(this, Observer {
            videoAdapter.setList(it)
        })
    }
}
