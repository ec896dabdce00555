/*
 * Shows a teacher's profile and course list from one view model call, keyed by the teacherId
 * intent extra and a page number. initData resets page to 0 and calls loadData. The observer in
 * loadData binds the teacher, builds the two labelled text lines and the HTML intro, and fills the
 * adapter with the course page. Tapping a course opens the single course detail for ctype 0 or the
 * package detail for any other ctype, passing cid.
 */
package com.melvario.modulecourse.ui.activity

import android.content.Intent
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.melvario.libbase.ui.activity.BaseDataBindingActivity
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.vm.TeacherDetailViewModel
import com.melvario.modulecourse.data.vm.TeacherDetailViewModelFactory
import com.melvario.modulecourse.databinding.ActivityTeacherDetailBinding
import com.melvario.modulecourse.ui.adapter.TeacherDetailAdapter

/**
 * 描述：老师详情页
 */
class TeacherDetailActivity : BaseDataBindingActivity<TeacherDetailViewModel, ActivityTeacherDetailBinding>() {

    private val adapter by lazy {
        TeacherDetailAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (getItem(position).ctype == 0) {
                    val intent = Intent(this@TeacherDetailActivity, CourseDetailActivity::class.java)
                    intent.putExtra("cid", getItem(position).cid)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@TeacherDetailActivity, CourseDetailPackActivity::class.java)
                    intent.putExtra("cid", getItem(position).cid)
                    startActivity(intent)
                }
            }
        }
    }
    /**
     * Defaults to -1 when the extra is missing; the value is passed to the view model unchanged.
     */
    private val teacherId by lazy { intent.getIntExtra("teacherId", -1) }
    private var page = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_teacher_detail
    }

    override fun initData() {
        page = 0
        loadData()
    }

    override fun initView() {
        mBinding.mRvTeacherDetail.setAdapter(adapter)
    }

    override fun createViewModel(): TeacherDetailViewModel {
        return ViewModelProviders.of(this, TeacherDetailViewModelFactory()).get(TeacherDetailViewModel::class.java)
    }

    private fun loadData() {
        mViewModel.loadTeacherInfo(teacherId, page).observe(this, Observer {
            mBinding.teacher = it.teacher
            // The span starts at index 5, the length of the label prefix, so only the value after
            // it takes colorMain. For a 3-character value the string is 8 long and the span covers
            // indices 5 to 7. EXCLUSIVE_INCLUSIVE lets text inserted at the end take the colour
            // too.
            mBinding.mTvTeacherDetailGoodSubjects.text =
                    SpannableString("擅长科目：${it.teacher?.goodSubjects}").apply { setSpan(ForegroundColorSpan(ContextCompat.getColor(applicationContext, R.color.colorMain)), 5, this.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE) }
            mBinding.mTvTeacherDetailTeachingStyle.text = SpannableString("教学风格：${it.teacher?.teachStyle}").apply {
                setSpan(ForegroundColorSpan(ContextCompat.getColor(applicationContext, R.color.colorMain)), 5, this.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            // The intro text is parsed as HTML markup into styled text.
            mBinding.mTvTeacherDetailInfo.text = Html.fromHtml(it.teacher?.intro)
            // Replaces the course list with the content of this page.
            adapter.setList(it.coursePage?.content)
        })
    }
}
