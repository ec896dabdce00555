/*
 * Shows the syllabus of the course held by the host CourseDetailActivity in a catalog view, and
 * opens PlayVideoActivity when an audition entry is tapped. The data comes from the activity's
 * mCourseDetailData rather than from this fragment's view model, so the activity must have that
 * data filled before initData runs.
 */
package com.melvario.modulecourse.ui.fragment

import android.content.Intent
import androidx.lifecycle.ViewModelProviders
import com.melvario.libbase.ui.fragment.BaseMVVMFragment
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.vm.CourseDetailViewModel
import com.melvario.modulecourse.data.vm.CourseDetailViewModelFactory
import com.melvario.modulecourse.ui.activity.CourseDetailActivity
import com.melvario.modulecourse.ui.activity.PlayVideoActivity
import kotlinx.android.synthetic.main.fragment_catalog.*

class CatalogFragment : BaseMVVMFragment<CourseDetailViewModel>() {

    // Resolved on first use; the fragment must be hosted by CourseDetailActivity or this cast
    // throws.
    private val mActivity by lazy {
        getActivity() as CourseDetailActivity
    }

    override fun getLayoutId() = R.layout.fragment_catalog

    override fun createViewModel(): CourseDetailViewModel {
        return ViewModelProviders.of(this, CourseDetailViewModelFactory())
            .get(CourseDetailViewModel::class.java)
    }

    override fun initViews() {

    }

    override fun initData() {
        mCvCatalog.setData(mActivity.mCourseDetailData.syllabus)

        // The tapped item supplies the video url and syllabus id, while the course id comes from
        // the activity's data and is null when info is null.
        mCvCatalog.setAuditionListener {
            val intent = Intent(mActivity, PlayVideoActivity::class.java)
            intent.putExtra("cid", mActivity.mCourseDetailData.info?.courseId)
            intent.putExtra("openPlayVideoId", it.url)
            intent.putExtra("syllabusId", it.syllabusId)
            startActivity(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
