/*
 * Shows a course pack's introduction as HTML in a web view. The HTML comes from the host
 * CourseDetailPackActivity, not from a view model, and it is loaded once when the views are set
 * up.
 */
package com.melvario.modulecourse.ui.fragment

import com.melvario.libbase.ui.fragment.BaseMVVMFragment
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.vm.CourseDetailViewModel
import com.melvario.modulecourse.ui.activity.CourseDetailPackActivity
import kotlinx.android.synthetic.main.fragment_detail.*

class DetailPackFragment : BaseMVVMFragment<CourseDetailViewModel>() {

    // The cast fails if any other activity hosts this fragment. Being lazy, it runs on first use
    // in initViews, after the fragment is attached.
    private val activityLazy: CourseDetailPackActivity by lazy {
        activity as CourseDetailPackActivity
    }

    override fun getLayoutId() = R.layout.fragment_detail

    override fun initViews() {
        mWebViewDetailIntro.loadDataWithBaseURL(null, activityLazy.mCourseDetailPackData.info?.intro,
            "text/html", "utf-8", null)
    }

    // Has no view model of its own; the content comes from the host activity
    override fun createViewModel(): CourseDetailViewModel = null!!

    override fun initData() {
    }

}
