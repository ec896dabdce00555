/*
 * Shows study records as a paged list with pull to refresh, load more, an empty view, a no-network
 * view and a popup menu. Every request goes through observeCourses, which reads the shared page
 * and isRefreshing fields. A refresh (first load, pull, tab shown again or an event bus signal)
 * resets page to 0 and replaces the list. Load more increases page and appends to the list.
 * Tapping a record that has not expired opens the guidance screen for that course.
 */
package com.melvario.modulecourse.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melvario.libbase.ext.gone
import com.melvario.libbase.ext.onClick
import com.melvario.libbase.ext.visible
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.fragment.BaseDataBindingFragment
import com.melvario.libbase.util.SPUtil
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.vm.CourseViewModel
import com.melvario.modulecourse.data.vm.CourseViewModelFactory
import com.melvario.modulecourse.databinding.FragmentStudyBinding
import com.melvario.modulecourse.ui.activity.GuidanceStudyActivity
import com.melvario.modulecourse.ui.activity.StudyMoreActivity
import com.melvario.modulecourse.ui.adapter.StudyAdapter
import kotlinx.android.synthetic.main.fragment_study.*

@SuppressLint("InflateParams")
class StudyFragment : BaseDataBindingFragment<CourseViewModel, FragmentStudyBinding>() {

    // Index of the page to request next, where 0 is the first page. Every refresh sets it back to
    // 0, and each load more adds one before its request.
    private var page = 0
    // Mode of the next request: true replaces the list and false appends to it. observeCourses
    // copies it at send time, so a later change does not affect a reply already on its way.
    private var isRefreshing = true
    private val adapterLazy: StudyAdapter by lazy {
        StudyAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                // Only records whose expired value is exactly the string "0" respond to a tap. Any
                // other value, including null, ignores the tap.
                if (item.expired == "0") {
                    val intent = Intent(activity, GuidanceStudyActivity::class.java).apply {
                        putExtra("cid", item.referenceId)
                        putExtra("cName", item.referenceName)
                        // Passes only the text before the first space. A string with no space is
                        // passed whole, and a null effectTime passes null.
                        putExtra("effectTime", item.effectTime?.split(" ")?.get(0))
                    }
                    startActivity(intent)
                }
            }
            // The adapter calls this near the end of the list. It switches to append mode and
            // requests the next page.
            loadMoreModule.setOnLoadMoreListener {
                isRefreshing = false
                page++
                observeCourses()
            }
        }
    }

    // Built once on first use and reused for every empty result. Because it uses activity!!, the
    // fragment must be attached when it is first built.
    private val emptyViewLazy: LinearLayout by lazy {
        LinearLayout(activity!!).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val imageView = ImageView(activity).apply {
                setImageResource(R.mipmap.icon_study_empty)
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = this@StudyFragment.resources.getDimensionPixelOffset(R.dimen.dp_90)
                }
            }
            val textView = TextView(activity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                text = "还没有课程哦~"
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = this@StudyFragment.resources.getDimensionPixelOffset(R.dimen.dp_40)
                }
            }
            addView(imageView)
            addView(textView)
        }
    }

    private val popWindowLazy: PopupWindow by lazy {
        val popContentView = LayoutInflater.from(context).inflate(R.layout.pop_window_study_more, null)
        PopupWindow(context).apply {
            width = resources.getDimensionPixelOffset(R.dimen.dp_140)
            height = resources.getDimensionPixelOffset(R.dimen.dp_80)
            setContentView(popContentView)
            // Being focusable and touchable outside, together with a set background, lets a tap
            // outside the popup dismiss it.
            isOutsideTouchable = true
            isFocusable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Any dismissal restores the full window alpha that showMorePopWindow dimmed.
            setOnDismissListener { setWindowAlpha(1.0f) }
            popContentView.findViewById<View>(R.id.mFlStudyMoreOverdue).onClick {
                if (SPUtil.isLoggedIn()) {
                    // The two entries differ only in NAME_STUDY_MORE_TYPE, 0 here and 1 below.
                    // Without login a toast appears and the popup stays open.
                    startActivity(Intent(activity, StudyMoreActivity::class.java).apply { putExtra("NAME_STUDY_MORE_TYPE", 0) })
                    dismiss()
                } else {
                    toast("请先登录")
                }
            }
            popContentView.findViewById<View>(R.id.mFlStudyMoreAll).onClick {
                if (SPUtil.isLoggedIn()) {
                    startActivity(Intent(activity, StudyMoreActivity::class.java).apply { putExtra("NAME_STUDY_MORE_TYPE", 1) })
                    dismiss()
                } else {
                    toast("请先登录")
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_study

    override fun initViews() {
        // Any post on this key, whatever its payload, reloads page 0 while this fragment's
        // lifecycle is active.
        LiveEventBus.get<Any>("ACTION_REFRESH_CONCERN_COURSE_DATA").observe(this, {
            refreshOnShow()
        })
    }

    override fun initData() {
        // The binding receives this fragment before the adapter is attached and the first load
        // runs.
        mBinding.fragment = this

        with(mBinding.mRvFragmentStudy) {
            adapter = adapterLazy
        }

        // The first load: refreshOnShow loads page 0 at start as well as each time the tab shows.
        refreshOnShow()

        initNoNetView()
        // A pull to refresh does the same as refreshOnShow.
        mBinding.mSrlFragmentStudy.setOnRefreshListener {
            isRefreshing = true
            page = 0
            observeCourses()
        }
    }

    // Runs when a fragment transaction hides or shows this fragment. Only showing it reloads.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshOnShow()
        }
    }

    fun download() {
        toast("下载")
    }

    // The provider keeps one CourseViewModel per fragment, so the same instance is returned again
    // after a configuration change.
    override fun createViewModel(): CourseViewModel {
        return ViewModelProviders.of(this, CourseViewModelFactory()).get(CourseViewModel::class.java)
    }

    fun showMorePopWindow() {
        setWindowAlpha(0.618f)
        // Anchors the popup below imageView, shifted dp_108 to the left and dp_10 up, which places
        // the dp_140 wide window mostly to the anchor's left.
        popWindowLazy.showAsDropDown(mBinding.imageView, 0 - resources.getDimensionPixelOffset(R.dimen.dp_108), 0 - resources.getDimensionPixelOffset(R.dimen.dp_10))
    }

    private fun setWindowAlpha(alpha: Float) {
        // The alpha in the window attributes fades the whole activity window. The attributes must
        // be assigned back to the window for the change to take effect.
        val lp = activity?.window?.attributes
        lp?.alpha = alpha
        activity?.window?.attributes = lp
    }

    // Reloads the first page as a pull to refresh does, so the list follows the signed-in account.
    private fun refreshOnShow() {
        isRefreshing = true
        page = 0
        observeCourses()
    }

    private fun initNoNetView() {
        // Each failure posted on this key shows the no-network view.
        LiveEventBus.get<Any>("ACTION_OK_HTTP_ON_FAILURE").observe(this, {
            mNnvStudy.visible()
        })
        // Retry repeats the request with the current page and mode unchanged.
        mNnvStudy.setRetryListener {
            mNnvStudy.gone()
            observeCourses()
        }
    }

    private fun observeCourses() {
        // The result is handled in the mode the request was sent with.
        val refreshing = isRefreshing
        // Each call observes the LiveData returned for this page, with the fragment as lifecycle
        // owner.
        mViewModel.loadStudyRecord(page).observe(this, {
            if (refreshing) {
                // Only a refresh stops the swipe spinner. A load-more reply leaves it as it is.
                mBinding.mSrlFragmentStudy.isRefreshing = false
            }
            // A reply with no course part changes neither the list nor the load-more state.
            it.course?.let { course ->
                if (course.last) {
                    adapterLazy.loadMoreModule.loadMoreEnd()
                } else {
                    adapterLazy.loadMoreModule.loadMoreComplete()
                }
                // An empty page sets the empty view; a refresh also empties the list.
                if (course.content.isEmpty()) {
                    if (refreshing) {
                        // Clearing the old rows lets a refresh that returns nothing end with an
                        // empty list.
                        adapterLazy.setNewData(null)
                    }
                    adapterLazy.setEmptyView(emptyViewLazy)
                } else {
                    if (refreshing) {
                        adapterLazy.setNewData(course.content)
                    } else {
                        adapterLazy.addData(course.content)
                    }
                }
            }
        })
    }

}
