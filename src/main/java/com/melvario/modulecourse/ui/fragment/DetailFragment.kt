/*
 * Renders the course introduction HTML from the host CourseDetailActivity's mCourseDetailData in a
 * WebView. The host's data must be filled before initData runs.
 */
package com.melvario.modulecourse.ui.fragment

import com.melvario.libbase.ui.fragment.BaseMVVMFragment
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.vm.CourseDetailViewModel
import com.melvario.modulecourse.ui.activity.CourseDetailActivity
import kotlinx.android.synthetic.main.fragment_detail.*

class DetailFragment : BaseMVVMFragment<CourseDetailViewModel>() {

    private val mActivity by lazy {
        getActivity() as CourseDetailActivity
    }

    override fun getLayoutId() = R.layout.fragment_detail

    override fun createViewModel(): CourseDetailViewModel {
        return null!!
    }

    override fun initViews() {

    }

    override fun initData() {
        // The intro is loaded as HTML text in UTF-8, with no base URL and no history URL.
        mWebViewDetailIntro.loadDataWithBaseURL(
            null,
            mActivity.mCourseDetailData.info?.intro,
            "text/html",
            "utf-8",
            null
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
