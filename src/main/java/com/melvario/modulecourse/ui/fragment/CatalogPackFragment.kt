/*
 * Lists the syllabus of a course pack in a RecyclerView, taken from the host
 * CourseDetailPackActivity, and opens CourseDetailActivity for the tapped entry. initViews
 * attaches the adapter and initData fills it; the adapter is built lazily on the first of these.
 * No view model is used.
 */
package com.melvario.modulecourse.ui.fragment

import android.content.Intent
import com.melvario.libbase.ui.fragment.BaseMVVMFragment
import com.melvario.modulecourse.R
import com.melvario.modulecourse.ui.activity.CourseDetailActivity
import com.melvario.modulecourse.ui.activity.CourseDetailPackActivity
import com.melvario.modulecourse.ui.adapter.CatalogPackAdapter
import kotlinx.android.synthetic.main.fragment_catalog_pack.*

class CatalogPackFragment : BaseMVVMFragment<Nothing>() {

    // The host must be CourseDetailPackActivity; the cast runs when initData first reads it.
    private val mActivity by lazy {
        getActivity() as CourseDetailPackActivity
    }

    private val mAdapter by lazy {
        CatalogPackAdapter().apply {
            // Each syllabus entry opens its own single-course detail by cid.
            setOnItemClickListener { _, _, position ->
                val model = getItem(position)
                val intent = Intent(getActivity(), CourseDetailActivity::class.java)
                intent.putExtra("cid", model.cid)
                startActivity(intent)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_catalog_pack

    override fun createViewModel(): Nothing {
        return null!!
    }

    override fun initViews() {
        mRvCatalogPack.adapter = mAdapter
    }

    override fun initData() {
        // setList replaces the adapter's whole list with the pack's syllabus.
        mAdapter.setList(mActivity.mCourseDetailPackData.syllabus)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
