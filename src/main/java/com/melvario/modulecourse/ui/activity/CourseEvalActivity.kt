/*
 * Shows a paged list of course evaluations. initData resets to page 0 in replace mode and loads;
 * the adapter's load-more listener switches to append mode and advances the page. loadData reads
 * "cid" and "ctype" from the intent and fetches that page from the view model. It then either
 * replaces the list or appends to it and updates the load-more state.
 */
package com.melvario.modulecourse.ui.activity

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.melvario.libbase.ext.visible
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.libprovider.ui.widget.NoDataView
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.EvalContentModel
import com.melvario.modulecourse.data.vm.EvalViewModel
import com.melvario.modulecourse.data.vm.EvalViewModelFactory
import com.melvario.modulecourse.ui.adapter.CourseEvalAdapter

class CourseEvalActivity : BaseMVVMActivity<EvalViewModel>() {

    /**
     * 课程出入课程评价的api值
     */
    private var pageIndex = 0
    /**
     * When true, the next result replaces the list; when false, it is appended.
     */
    private var refresh = true

    /**
     * Built on first use in initView, which attaches the load-more listener once.
     */
    private val adapter: CourseEvalAdapter by lazy {
        CourseEvalAdapter().apply {
            loadMoreModule.setOnLoadMoreListener {
                // Cleared before loading so the next page is appended rather than replacing the
                // list.
                refresh = false
                pageIndex++
                loadData()
            }
        }
    }

    private fun loadData() {
        val cid = intent.getStringExtra("cid")
        // -1 marks a missing ctype. A missing cid or ctype gives a toast and no request.
        val ctype = intent.getIntExtra("ctype", -1)
        if (cid != null && ctype != -1) {
            // Captured when the request is made, so the result is handled in the mode it was
            // requested in even if refresh changes before the LiveData emits.
            val replacing = refresh
            mViewModel.loadEval(cid, ctype, pageIndex).observe(this, {
                it.page?.let { page ->
                    if (page.first) { // 第一页
                        if (page.content.isNullOrEmpty()) {
                            findViewById<NoDataView>(R.id.mNdvCourseEval).visible()
                            return@observe
                        }
                    }
                    // Replace mode leaves the load-more state unchanged.
                    if (replacing) {
                        adapter.setNewData(page.content as MutableList<EvalContentModel>)
                    } else {
                        adapter.addData(page.content)
                        adapter.loadMoreModule.loadMoreComplete()
                        if (page.last) {
                            // Marks that no pages remain, so the load-more listener stops asking
                            // for more.
                            adapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }
            })
        } else {
            toast("请求数据有误")
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_course_eval

    override fun initData() {
        refresh = true
        pageIndex = 0
        loadData()
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.mRvCourseEval).apply {
            adapter = this@CourseEvalActivity.adapter
        }
    }

    override fun createViewModel(): EvalViewModel =
        ViewModelProviders.of(this, EvalViewModelFactory())
            .get(EvalViewModel::class.java)
}
