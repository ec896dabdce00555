/*
 * Lists messages page by page with pull-to-refresh and load-more, and opens a course, course pack
 * or book detail route when a row is tapped. pageIndex and isRefresh are the shared state. Refresh
 * and initData reset them to 0 and true. Load-more increments the page and sets isRefresh to
 * false. loadData reads both to pick the page and decide whether to replace or append rows.
 */
package com.melvario.modulemessage.ui.activity

import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.libprovider.ui.widget.NoDataView
import com.melvario.modulemessage.R
import com.melvario.modulemessage.data.model.MessageModel
import com.melvario.modulemessage.data.vm.MessageViewModel
import com.melvario.modulemessage.data.vm.MessageViewModelFactory
import com.melvario.modulemessage.ui.adapter.MessageListAdapter
import kotlinx.android.synthetic.main.activity_message_list.*

@Route(path = "/moduleMessage/messageList")
class MessageListActivity : BaseMVVMActivity<MessageViewModel>() {
    private var pageIndex = 0
    private var isRefresh = true

    // Created on first use in initView, so the load-more and click listeners are wired exactly
    // once.
    private val adapterLazy = lazy {
        MessageListAdapter().apply {
            loadMoreModule.setOnLoadMoreListener {
                // For example, after page 0 has loaded, the first load-more requests page 1 and
                // the next requests page 2.
                pageIndex++
                isRefresh = false
                loadData()
            }
            setOnItemClickListener { _, _, position ->
                val data = this.getItem(position)
                // A ctype other than 0, 1 or 3 does nothing on tap; books pass the id under bookId
                // rather than cid.
                when (data.ctype) {
                    0 -> {
                        ARouter
                            .getInstance()
                            .build("/moduleCourse/courseDetail")
                            .withString("cid", data.cid)
                            .navigation()
                    }
                    1 -> {
                        ARouter
                            .getInstance()
                            .build("/moduleCourse/coursePackDetail")
                            .withString("cid", data.cid)
                            .navigation()
                    }
                    3 -> {
                        ARouter
                            .getInstance()
                            .build("/moduleShop/bookDetail")
                            .withString("bookId", data.cid)
                            .navigation()
                    }
                }
            }
        }
    }
    private val adapter by adapterLazy

    override fun getLayoutId() = R.layout.activity_message_list

    override fun initView() {
        mRvMessageList.adapter = adapter
        adapter.setEmptyView(NoDataView(applicationContext))
        mSrvMessageList.isRefreshing = true
        mSrvMessageList.setOnRefreshListener {
            pageIndex = 0
            isRefresh = true
            loadData()
        }
    }

    override fun initData() {
        pageIndex = 0
        isRefresh = true
        loadData()
    }

    private fun loadData() {
        // Each call observes a new LiveData and keeps the mode it was requested with.
        val refreshing = isRefresh
        mViewModel.loadMessages(pageIndex).observe(this, {
            if (refreshing) {
                // On refresh the rows are replaced by the returned page and the pull-to-refresh
                // spinner is stopped.
                adapter.setNewInstance(it.page.list.content as MutableList<MessageModel>)
                mSrvMessageList.isRefreshing = false
            } else {
                adapter.addData(it.page.list.content)
                adapter.loadMoreModule.loadMoreComplete()
                // After appending, a page flagged last stops further load-more requests; the
                // refresh branch does not read last.
                if (it.page.list.last) {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
        })
    }

    override fun createViewModel(): MessageViewModel {
        return ViewModelProviders.of(this, MessageViewModelFactory())
            .get(MessageViewModel::class.java)
    }
}
