/*
 * Shows a paged, filterable course list. The fields below hold the current query, and each trigger
 * (first load, pull-to-refresh, filter change, load-more, retry) sets them and calls loadData,
 * which asks CourseViewModel for a page and observes the result. A replacing load rebuilds the
 * list and the filter options, while a load-more appends and marks the end on the last page. A
 * failure event on LiveEventBus reveals a retry view, another event toggles a shade over the list,
 * and taps route through ARouter.
 */
package com.melvario.modulecourse.ui.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melvario.libbase.ext.gone
import com.melvario.libbase.ext.onClick
import com.melvario.libbase.ext.visible
import com.melvario.libbase.ui.fragment.BaseMVVMFragment
import com.melvario.libprovider.ui.widget.NoDataView
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.CoursePageModel
import com.melvario.modulecourse.data.model.CoursePagePageModel
import com.melvario.modulecourse.data.vm.CourseViewModel
import com.melvario.modulecourse.data.vm.CourseViewModelFactory
import com.melvario.modulecourse.ui.adapter.CoursePageAdapter
import kotlinx.android.synthetic.main.fragment_course.*

class CourseFragment : BaseMVVMFragment<CourseViewModel>() {

    // These fields form the query sent on every load. -1 and an empty teacher name are the values
    // pull-to-refresh restores.
    private var page = 0
    private var categoryId = -1
    private var teacherName = ""
    private var price = -1
    private var buys = -1
    private var refresh = true

    // Each call observes the LiveData returned for this query, tied to this fragment's lifecycle.
    private fun loadData() {
        // Copied before the request so that a later change to refresh, such as a load-more
        // starting before this reply arrives, cannot change how this reply is applied.
        val replacing = refresh
        mViewModel.loadCoursePage(
            categoryId,
            teacherName,
            price,
            buys,
            page
        )
            .observe(this, Observer<CoursePageModel> {
                // Only a replacing load stops the spinner and rebuilds the teacher and category
                // filters; the mode is the one this request was sent with.
                if (replacing) {
                    mSrlCourse.isRefreshing = false
                    mCcvCourse.setTeacherListData(it.teacherList)
                    mCcvCourse.setCategoryListData(it.categoryList)
                    // The empty view is set only when a replacing page has no content; setNewData
                    // then replaces the whole list.
                    if (it.page.content.isEmpty()) {
                        mAdapter.setEmptyView(NoDataView(context!!))
                    }
                    mAdapter.setNewData(it.page.content as MutableList<CoursePagePageModel>)
                } else {
                    // Appends and ends the load-more spinner; when page.last is true, loadMoreEnd
                    // marks that no more pages follow.
                    mAdapter.addData(it.page.content)
                    mAdapter.loadMoreModule.loadMoreComplete()
                    if (it.page.last) {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                }
            })
    }

    private val mAdapter by lazy {
        CoursePageAdapter().apply {
            // Each load-more advances page by one, e.g. after page 0 the next request asks for
            // page 1, in append mode with the filters unchanged.
            loadMoreModule.setOnLoadMoreListener {
                page++
                refresh = false
                loadData()
            }

            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                // referenceType "0" opens a single course detail; any other value opens the pack
                // detail, both with the item's cid.
                if (item.referenceType == "0") {
                    ARouter.getInstance().build("/moduleCourse/courseDetail")
                        .withString("cid", item.cid)
                        .navigation()
                } else {
                    ARouter.getInstance().build("/moduleCourse/coursePackDetail")
                        .withString("cid", item.cid)
                        .navigation()
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_course

    override fun createViewModel(): CourseViewModel {
        return ViewModelProviders.of(this, CourseViewModelFactory())
            .get(CourseViewModel::class.java)
    }

    override fun initViews() {
        // Any failure event shows the retry view.
        LiveEventBus.get<Any>("ACTION_OK_HTTP_ON_FAILURE").observe(this, Observer {
            mNnvCourse.visible()
        })

        // Retry reuses the stored fields, so a failed load-more asks again for the page number it
        // had already incremented.
        mNnvCourse.setRetryListener {
            mNnvCourse.gone()
            loadData()
        }

        // true shows the shade view, false hides it.
        LiveEventBus.get("ACTION_COURSE_RV_ALPHA", Boolean::class.java).observe(
            this,
            Observer {
                if (it) {
                    mViewCourseShade.visible()
                } else {
                    mViewCourseShade.gone()
                }
            })

        mRvCourse.adapter = mAdapter

        mIvCourseSearch.onClick {
            ARouter.getInstance().build("/moduleCourse/search").navigation()
        }

        // Pull-to-refresh clears every filter and the teacher name, not only the page.
        mSrlCourse.setOnRefreshListener {
            page = 0
            categoryId = -1
            teacherName = ""
            price = -1
            buys = -1
            refresh = true
            loadData()
        }

        // type says which filter changed: 0 category, 1 teacher, 2 sales sort, 3 price sort. Each
        // resets to page 0 and replaces the list.
        mCcvCourse.setCategoryCheckedListener { type, data ->
            when (type) {
                0 -> {
                    page = 0
                    // data is cast by type: Int for category, sales and price, String for teacher;
                    // any other type throws ClassCastException.
                    categoryId = data as Int
                    refresh = true
                    loadData()
                }
                1 -> {
                    page = 0
                    teacherName = data as String
                    refresh = true
                    loadData()
                }
                2 -> {
                    // A value of -1 also clears the price sort. Any other value keeps it.
                    if (data == -1) {
                        page = 0
                        buys = -1
                        price = -1
                        refresh = true
                        loadData()
                    } else {
                        // Only buys is set and price is kept, so both sorts apply together.
                        page = 0
                        buys = data as Int
                        refresh = true
                        loadData()
                    }
                }
                3 -> {
                    page = 0
                    price = data as Int
                    refresh = true
                    loadData()
                }
            }
        }
    }

    override fun initData() {
        // The first load uses the defaults: page 0, no filters, replacing mode.
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
