/*
 * Shows the teachers of the course that the host activity has already loaded, and opens a
 * teacher's detail screen when one is tapped. initViews reads teacherList from whichever of the
 * two course detail activities hosts the fragment and hands it to a lazily built TeacherAdapter.
 * initData attaches that same adapter to the RecyclerView. The fragment fetches nothing itself, so
 * the host must hold its detail data before the views are set up.
 */
package com.melvario.modulecourse.ui.fragment

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melvario.libbase.ui.fragment.BaseMVVMFragment
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.vm.CourseViewModel
import com.melvario.modulecourse.ui.activity.CourseDetailActivity
import com.melvario.modulecourse.ui.activity.CourseDetailPackActivity
import com.melvario.modulecourse.ui.activity.TeacherDetailActivity
import com.melvario.modulecourse.ui.adapter.TeacherAdapter
import kotlinx.android.synthetic.main.fragment_teacher.*

class TeacherFragment : BaseMVVMFragment<ViewModel>() {

    //region viewModel
    // This fragment provides no view model; accessing it throws
    protected val courseViewModel: CourseViewModel
        get() = null!!

    override fun createViewModel(): ViewModel {
        return courseViewModel
    }

    //endregion

    override fun getLayoutId(): Int = R.layout.fragment_teacher

    override fun initViews() {
        // Any other host activity, or a null info or teacherList, leaves the list empty.
        if (activity is CourseDetailActivity) {
            (activity as CourseDetailActivity).mCourseDetailData.info?.let {
                it.teacherList?.let {
                    adapter.setList(it)
                }
            }
        } else if (activity is CourseDetailPackActivity) {
            (activity as CourseDetailPackActivity).mCourseDetailPackData.info?.let {
                it.teacherList?.let {
                    adapter.setList(it)
                }
            }
        }
    }


    override fun initData() {
        mRvTeacher.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    //region adapter
    private val adapter: TeacherAdapter by lazy {
        // Built lazily on first use, so initViews and initData share one instance whichever of
        // them runs first.
        TeacherAdapter().apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val data = getItem(position)
                    // Passes the clicked item's teacherId to TeacherDetailActivity under the key
                    // "teacherId".
                    val toIntent = Intent(activity, TeacherDetailActivity::class.java)
                    toIntent.putExtra("teacherId", data.teacherId)
                    startActivity(toIntent)
                }
            })
        }
    }
    //endregion
}
