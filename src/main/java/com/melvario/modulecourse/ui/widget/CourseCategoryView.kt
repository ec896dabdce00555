/*
 * Implements a filter bar that opens one shared drop-down popup for three filters: category,
 * teacher and sort order. The host fills the data with setCategoryListData and setTeacherListData,
 * then calls a show method, which swaps the popup's content and height and posts true on the
 * "ACTION_COURSE_RV_ALPHA" bus. Item clicks in the adapters update the matching label in the
 * binding, report a (type, value) pair to categoryCheckedListener and dismiss the popup. The
 * dismiss listener posts false and resets all three arrow icons.
 */
package com.melvario.modulecourse.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.CoursePageCategoryListModel
import com.melvario.modulecourse.databinding.ViewCourseCategoryBinding

class CourseCategoryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this FrameLayout before init runs, so init and every lazy member
     * below can use it.
     */
    private val binding: ViewCourseCategoryBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_course_category, this, true
        )

    // Called with the filter type (0 category, 1 teacher, 2 and 3 sorting) and its value
    private var categoryCheckedListener: ((type: Int, value: Any) -> Unit)? = null
    /**
     * Replaces any earlier listener. With no listener set, selections still update the labels but
     * nothing is reported.
     */
    fun setCategoryCheckedListener(l: (type: Int, value: Any) -> Unit) {
        categoryCheckedListener = l
    }

    /**
     * Popup height used for the teacher or sort list once it has more than six rows.
     */
    private val popupHeight = resources.getDimensionPixelOffset(R.dimen.dp_295)

    /**
     * Always starts with the "全部" entry once setTeacherListData has been called. It stays empty
     * until then.
     */
    private val teacherList: ArrayList<String> by lazy {
        arrayListOf<String>()
    }

    /**
     * Rebuilds the left category column from scratch, so calling it again does not duplicate
     * entries. It should run before showCategoryPopup, or the popup opens with empty columns.
     */
    fun setCategoryListData(categoryList: List<CoursePageCategoryListModel>) {
        this@CourseCategoryView.categoryList.clear()
        // The right-column "all" choice. Picking it reports category value -1.
        val firstCategory = CoursePageCategoryListModel(
            -1, "全部", false, emptyList()
        )
        // Synthetic group with id -2, placed first and checked, so the right column shows
        // firstCategory at start.
        val allCategory = CoursePageCategoryListModel(
            -2, "全部", true,
            listOf(firstCategory)
        )
        this@CourseCategoryView.categoryList.add(allCategory)
        this@CourseCategoryView.categoryList.addAll(categoryList)
        categoryLeftAdapter.setList(this@CourseCategoryView.categoryList)
        // Index 0 always exists here because allCategory was just added.
        categoryRightAdapter.setList(this@CourseCategoryView.categoryList[0].categoryNameVOList)
    }

    fun setTeacherListData(teacherList: List<String>) {
        this@CourseCategoryView.teacherList.clear()
        // Choosing this entry later reports an empty string instead of the label.
        this@CourseCategoryView.teacherList.add("全部")
        this@CourseCategoryView.teacherList.addAll(teacherList)
    }

    private val categoryList: ArrayList<CoursePageCategoryListModel> by lazy {
        arrayListOf<CoursePageCategoryListModel>()
    }

    /**
     * Exposes this view to the layout's data binding as the variable category.
     */
    init {
        binding.category = this
    }

    fun showCategoryPopup() {
        binding.mTvViewCourseCategoryCategory.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0, R.mipmap.icon_course_category_up, 0
        )
        // The same PopupWindow serves all three filters, so each show method must set its content
        // view and height before showing.
        popupWindow.contentView = categoryPopView
        popupWindow.height = resources.getDimensionPixelOffset(R.dimen.dp_350)
        popupWindow.showAsDropDown(this, 0, resources.getDimensionPixelOffset(R.dimen.dp_1))
        // Observers of this key receive true while a popup is open, and false from the dismiss
        // listener.
        LiveEventBus.get<Any>("ACTION_COURSE_RV_ALPHA").post(true)
    }

    fun showSortPopup() {
        binding.mTvViewCourseCategorySort.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0, R.mipmap.icon_course_category_up, 0
        )
        // The sort labels are reset on every open. Their text must match the sortList in the click
        // handler, which maps them to listener values.
        teacherAndSortPopWindowAdapter.setList(arrayListOf("综合排序", "销量排序", "价格从高到低", "价格从低到高"))
        teacherAndSortRecyclerView.adapter = teacherAndSortPopWindowAdapter
        popupWindow.contentView = teacherAndSortRecyclerView
        // Lists longer than six rows are capped at popupHeight; shorter ones wrap their rows.
        if (teacherAndSortPopWindowAdapter.data.size > 6) {
            popupWindow.height = popupHeight
        } else {
            popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        popupWindow.showAsDropDown(this, 0, resources.getDimensionPixelOffset(R.dimen.dp_1))
        LiveEventBus.get<Any>("ACTION_COURSE_RV_ALPHA").post(true)
    }

    fun showTeacherPopup() {
        binding.mTvViewCourseCategoryTeacher.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0, R.mipmap.icon_course_category_up, 0
        )
        // The adapter is reassigned on each open. The same RecyclerView and adapter are shared
        // with showSortPopup.
        teacherAndSortRecyclerView.adapter = teacherAndSortPopWindowAdapter
        teacherAndSortPopWindowAdapter.setList(this@CourseCategoryView.teacherList)
        popupWindow.contentView = teacherAndSortRecyclerView
        // For example, 8 teachers plus the "全部" entry makes 9 rows, which is more than 6, so the
        // height is popupHeight.
        if (teacherAndSortPopWindowAdapter.data.size > 6) {
            popupWindow.height = popupHeight
        } else {
            popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        popupWindow.showAsDropDown(this, 0, resources.getDimensionPixelOffset(R.dimen.dp_1))
        LiveEventBus.get<Any>("ACTION_COURSE_RV_ALPHA").post(true)
    }

    /**
     * Handles both teacher and sort rows. It tells them apart by whether the clicked text is one
     * of the four sort labels, so a teacher with the same name as a sort label would be treated as
     * a sort.
     */
    private val teacherAndSortPopWindowAdapter: TeacherSortAdapter by lazy {
        TeacherSortAdapter(binding).apply {
            setOnItemClickListener { adapter, view, position ->
                val detail = getItem(position)
                val sortList = listOf("综合排序", "销量排序", "价格从高到低", "价格从低到高")
                if (detail in sortList) {
                    binding.mTvViewCourseCategorySort.text = detail
                    // For example, tapping the third label sets the sort text and calls the
                    // listener with (3, 0).
                    when (detail) {
                        "综合排序" -> categoryCheckedListener?.invoke(2, -1)
                        "销量排序" -> categoryCheckedListener?.invoke(2, 1)
                        "价格从高到低" -> categoryCheckedListener?.invoke(3, 0)
                        "价格从低到高" -> categoryCheckedListener?.invoke(3, 1)
                    }
                } else {
                    binding.mTvViewCourseCategoryTeacher.text = detail
                    // Type 1 reports the teacher name, or "" for the "全部" entry.
                    categoryCheckedListener?.invoke(
                        1, if (detail == "全部") {
                            ""
                        } else {
                            detail
                        }
                    )
                }
                // Rebinding after the label change lets convert recolor the newly selected row
                // before the popup closes.
                adapter.notifyDataSetChanged()
                popupWindow.dismiss()
            }
        }
    }

    /**
     * Created once and reused. Its content view is swapped in by showSortPopup and
     * showTeacherPopup.
     */
    private val teacherAndSortRecyclerView: RecyclerView by lazy {
        RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        }
    }

    private val categoryLeftAdapter: CategoryAdapter by lazy {
        CategoryAdapter(binding).apply {
            setOnItemClickListener { adapter, view, position ->
                this@CourseCategoryView.categoryLeftAdapter.data.forEach {
                    it.checked = false
                }
                val clickDetail = getItem(position)
                clickDetail.checked = true
                adapter.notifyDataSetChanged()
                // Loads the clicked group's children into the right column. The popup stays open
                // until a child is picked.
                categoryRightAdapter.setList(clickDetail.categoryNameVOList)
            }
        }
    }

    private val categoryRightAdapter: CategoryAdapter by lazy {
        CategoryAdapter(binding).apply {
            setOnItemClickListener { adapter, view, position ->
                val clickDetail = getItem(position)
                // The label text drives which category row convert highlights, because it is
                // matched by name.
                binding.mTvViewCourseCategoryCategory.text = clickDetail.name
                adapter.notifyDataSetChanged()
                // Type 0 reports the child's categoryId, which is -1 for the synthetic "all"
                // entry.
                categoryCheckedListener?.invoke(0, clickDetail.categoryId)
                popupWindow.dismiss()
            }
        }
    }

    /**
     * Two columns side by side: groups on the left, each with a fixed width, and the selected
     * group's children filling the rest.
     */
    private val categoryPopView: LinearLayout by lazy {
        LinearLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.dp_350)
            )

            orientation = LinearLayout.HORIZONTAL

            val leftRecyclerView = RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = categoryLeftAdapter

                layoutParams = LayoutParams(
                    resources.getDimensionPixelOffset(R.dimen.dp_125),
                    LayoutParams.MATCH_PARENT
                )

                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                setBackgroundColor(ContextCompat.getColor(context, R.color.page_background))
            }

            val rightRecyclerView = RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = categoryRightAdapter

                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                )

                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
            }

            addView(leftRecyclerView)
            addView(rightRecyclerView)
        }
    }

    /**
     * Built on first use by any show method. Focusable together with outside-touchable lets a tap
     * outside or the back key close it.
     */
    private val popupWindow: PopupWindow by lazy {
        PopupWindow(context).apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            isFocusable = true
            // A zero color gives a transparent background, so only the content views' own colors
            // show.
            setBackgroundDrawable(ColorDrawable(0))
            // Runs however the popup closes, whether by a selection or a touch outside, so the
            // arrow icons and the bus state always return to the closed state.
            setOnDismissListener {
                LiveEventBus.get<Any>("ACTION_COURSE_RV_ALPHA").post(false)

                binding.mTvViewCourseCategoryCategory.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_course_category_down, 0)
                binding.mTvViewCourseCategoryTeacher.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_course_category_down, 0)
                binding.mTvViewCourseCategorySort.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_course_category_down, 0)
            }
        }
    }

    /**
     * Colors a row with colorMain when its text equals the current teacher label or sort label;
     * other rows use gray.
     */
    private class TeacherSortAdapter(
        private val binding: ViewCourseCategoryBinding
    ) : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {

        override fun convert(helper: BaseViewHolder, item: String) {
            val textView = helper.getView<TextView>(android.R.id.text1)
            textView.text = item
            textView.gravity = Gravity.CENTER

            // Reads the labels at bind time, so only a rebind after a label change updates the
            // highlight.
            val selectedTeacher = binding.mTvViewCourseCategoryTeacher.text.toString()
            val selectedSort = binding.mTvViewCourseCategorySort.text.toString()

            if (item == selectedTeacher || item == selectedSort) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.colorMain))
            } else {
                textView.setTextColor(Color.parseColor("#666666"))
            }
        }
    }

    /**
     * Used for both category columns. The background follows the checked flag, and the text color
     * follows a name match with the category label.
     */
    private class CategoryAdapter(
        private val binding: ViewCourseCategoryBinding
    ) : BaseQuickAdapter<CoursePageCategoryListModel, BaseViewHolder>(android.R.layout.simple_list_item_1) {

        override fun convert(helper: BaseViewHolder, item: CoursePageCategoryListModel) {
            val textView = helper.getView<TextView>(android.R.id.text1)
            textView.text = item.name
            textView.gravity = Gravity.CENTER

            // Only the left column changes checked, so right-column rows are transparent unless
            // their model's checked flag is already set.
            if (item.checked) helper.itemView.setBackgroundColor(Color.WHITE)
            else helper.itemView.setBackgroundColor(Color.TRANSPARENT)

            // The "all" group (id -2) is never highlighted
            if (item.categoryId == -2 || binding.mTvViewCourseCategoryCategory.text.toString() != item.name) {
                textView.setTextColor(Color.parseColor("#666666"))
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.colorMain))
            }
        }
    }
}
