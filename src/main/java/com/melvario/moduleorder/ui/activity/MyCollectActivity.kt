/*
 * Shows the user's collected items as a paged list with pull-to-refresh. Tapping an on-sale item
 * opens its detail screen, chosen by type. A long press asks for confirmation, then cancels the
 * collection through the view model. Reaching the end of the list loads the next page. The
 * refresh, initial-load and load-more paths each set pageNo and refreshing before calling
 * loadData, which decides whether a result replaces the list or is appended to it.
 */
package com.melvario.moduleorder.ui.activity

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ext.visible
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.moduleorder.R
import com.melvario.moduleorder.data.model.CollectModel
import com.melvario.moduleorder.data.vm.MyOrderViewModel
import com.melvario.moduleorder.data.vm.MyOrderViewModelFactory
import com.melvario.moduleorder.ui.adapter.MyCollectAdapter
import kotlinx.android.synthetic.main.activity_my_collect.*

@Route(path = "/moduleOrder/myCollect")
class MyCollectActivity : BaseMVVMActivity<MyOrderViewModel>() {
    // Page index passed to getCollect. Refresh and initial load reset it to 0, and each load-more
    // adds one.
    private var pageNo: Int = 0
    // true when the next result replaces the list instead of being appended to it
    private var refreshing: Boolean = true

    // Built on first access in initView, so every listener is attached before the adapter is bound
    // to the list.
    private val mAdapter by lazy {
        MyCollectAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as CollectModel
                // Any on_sale value other than 1 blocks navigation and only shows a toast.
                if (item.on_sale != 1) {
                    toast("该课程已下架")
                } else {
                    // 0: course, 1: course pack, 3: book
                    when (item.type) {
                        0 -> ARouter.getInstance().build("/moduleCourse/courseDetail")
                            .withString("cid", item.c_id).navigation()
                        1 -> ARouter.getInstance().build("/moduleCourse/coursePackDetail")
                            .withString("cid", item.c_id).navigation()
                        3 -> ARouter.getInstance().build("/moduleShop/bookDetail")
                            .withString("bookId", item.c_id).navigation()
                    }
                }
            }
            setOnItemLongClickListener { adapter, _, position ->
                AlertDialog.Builder(this@MyCollectActivity).setTitle("提示")
                    .setMessage("要取消收藏？")
                    .setPositiveButton("确定") { dialog, which ->
                        val item = adapter.getItem(position) as CollectModel
                        // The row is removed, and the dialog dismissed, only after the returned
                        // LiveData emits.
                        mViewModel.cancelCollect(item.collect_id)
                            .observe(this@MyCollectActivity, Observer {
                                adapter.removeAt(position)
                                dialog.dismiss()
                            })
                    }
                    .setNegativeButton("取消", null).create().show()
                // Returning true consumes the long press, so it is not treated as a normal click
                // as well.
                true
            }
            // Example: after page 0 is shown, reaching the end sets pageNo to 1 and appends page
            // 1's content.
            loadMoreModule.setOnLoadMoreListener {
                refreshing = false
                pageNo++
                loadData()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_my_collect

    override fun initView() {
        mRvMyCollect.adapter = mAdapter
        mSrvMyCollect.setOnRefreshListener {
            pageNo = 0
            refreshing = true
            loadData()
        }
    }

    override fun initData() {
        pageNo = 0
        refreshing = true
        mSrvMyCollect.isRefreshing = true
        loadData()
    }

    private fun loadData() {
        // Snapshot taken at request time, so a later change to refreshing does not alter how this
        // result is applied.
        val replacing = refreshing
        mViewModel.getCollect(pageNo).observe(this, Observer {
            if (replacing) {
                // Only an empty refresh result shows mNdvMyCollect.
                if (it.pages.content.isEmpty()) {
                    mNdvMyCollect.visible()
                }
                // Replaces the whole list, so a refresh drops any pages appended before it.
                mAdapter.setNewData(it.pages.content as MutableList<CollectModel>)
                mSrvMyCollect.isRefreshing = false
            } else {
                mAdapter.addData(it.pages.content)
                mAdapter.loadMoreModule.loadMoreComplete()
                // Signals the load-more module that no further pages follow.
                if (it.pages.last) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        })
    }

    override fun createViewModel(): MyOrderViewModel =
        ViewModelProviders.of(this, MyOrderViewModelFactory()).get(MyOrderViewModel::class.java)
}
