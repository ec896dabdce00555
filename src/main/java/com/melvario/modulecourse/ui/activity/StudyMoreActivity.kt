/*
 * Shows one list of the user's courses, chosen by the NAME_STUDY_MORE_TYPE intent extra. A value
 * of 0 loads expired courses through loadStudyStatus, and 1 loads all courses through
 * loadStudyRecord. Any other value, including the -1 used when the extra is absent, shows an error
 * toast and goes back. Both loaders observe the view model's result and replace the adapter's list
 * with its course content.
 */
package com.melvario.modulecourse.ui.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseDataBindingActivity
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.vm.CourseViewModel
import com.melvario.modulecourse.data.vm.CourseViewModelFactory
import com.melvario.modulecourse.databinding.ActivityStudyMoreBinding
import com.melvario.modulecourse.ui.adapter.StudyMoreAdapter

/**
 * 描述：学习更多课程页面
 */
class StudyMoreActivity : BaseDataBindingActivity<CourseViewModel, ActivityStudyMoreBinding>() {

    private val studyMoreType by lazy { intent.getIntExtra("NAME_STUDY_MORE_TYPE", -1) }

    private val adapter by lazy { StudyMoreAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.activity_study_more
    }

    override fun initData() {
        when (studyMoreType) {

            /* 查看已过期课程 */
            0 -> {
                mBinding.title = "已过期课程"
                loadExpiredCourses()
            }

            /* 查看全部课程 */
            1 -> {
                mBinding.title = "全部课程"
                loadAllCourses()
            }

            else -> {
                toast("页面异常")
                onBackPressed()
            }
        }
    }

    override fun initView() {
        mBinding.mRvStudyMore.setAdapter(adapter)
    }

    override fun createViewModel(): CourseViewModel {
        return ViewModelProviders.of(this, CourseViewModelFactory()).get(CourseViewModel::class.java)
    }

    /**
     * page is never changed here, so both loaders request page 0 only.
     */
    private var page = 0

    private fun loadExpiredCourses() {
        mViewModel.loadStudyStatus(page).observe(this, Observer {
            // A response without course leaves the list as it was.
            it.course?.also {studyCourse ->
                adapter.setList(studyCourse.content)
            }
        })
    }

    private fun loadAllCourses() {
        mViewModel.loadStudyRecord(page).observe(this, Observer {
            it.course?.also { studyCourse ->
                adapter.setList(studyCourse.content)
            }
        })
    }
}
