/*
 * Runs the course search screen: a search box, chip lists of hot keywords and past searches, and a
 * paged result list. Submitting text or tapping a hot or history chip sets keyword, resets page to
 * 0 with isRefresh true, and calls loadSearchResults. That method saves the keyword through the
 * view model and observes a search for that page. Scrolling to the end of the results increments
 * page with isRefresh false, so the same method appends instead of replacing. A response sets the
 * binding's showHistory to true, and the back key first flips it back and resets the search box
 * before it leaves the screen.
 */
package com.melvario.modulecourse.ui.activity

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.gyf.immersionbar.ImmersionBar
import com.melvario.libbase.ui.activity.BaseDataBindingActivity
import com.melvario.libprovider.ui.widget.NoDataView
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.SearchHistoryModel
import com.melvario.modulecourse.data.vm.SearchViewModel
import com.melvario.modulecourse.data.vm.SearchViewModelFactory
import com.melvario.modulecourse.databinding.ActivitySearchBinding
import com.melvario.modulecourse.ui.adapter.SearchHistoryAdapter
import com.melvario.modulecourse.ui.adapter.SearchResultAdapter

/**
 * 描述：搜索页面
 */
@Route(path = "/moduleCourse/search")
class SearchActivity : BaseDataBindingActivity<SearchViewModel, ActivitySearchBinding>() {

    /**
     * Result list adapter: a tap opens the single course detail when ctype is 0 and the package
     * detail for any other ctype, passing cid in both cases.
     */
    private val resultAdapter by lazy {
        SearchResultAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val course = getItem(position)
                if (course.ctype == 0) {
                    val intent = Intent(this@SearchActivity, CourseDetailActivity::class.java)
                    intent.putExtra("cid", course.cid)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@SearchActivity, CourseDetailPackActivity::class.java)
                    intent.putExtra("cid", course.cid)
                    startActivity(intent)
                }
            }
            // Load more keeps the current keyword and asks for the next page; with isRefresh false
            // the response is appended to the list.
            loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    page++
                    isRefresh = false
                    loadSearchResults()
                }
            })
        }
    }
    /**
     * Tapping a history chip puts its text into the search box with the cursor at its end, then
     * starts a fresh search from page 0.
     */
    private val historyAdapter by lazy { SearchHistoryAdapter().apply {
        setOnItemClickListener { _, _, position ->
            val history = getItem(position).history
            mBinding.searchView.setText(history)
            mBinding.searchView.setSelection(history.length)
            keyword = history
            page = 0
            isRefresh = true
            loadSearchResults()
        }
    } }
    /**
     * Hot keywords use the same adapter type and the same tap handling as history chips.
     */
    private val hotAdapter by lazy { SearchHistoryAdapter().apply {
        setOnItemClickListener { _, _, position ->
            val history = getItem(position).history
            mBinding.searchView.setText(history)
            mBinding.searchView.setSelection(history.length)
            keyword = history
            page = 0
            isRefresh = true
            loadSearchResults()
        }
    } }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            transparentStatusBar()
            statusBarColor(android.R.color.white)
            titleBar(mBinding.root)
            init()
        }
    }

    override fun initView() {
        initImmersionBar()
        mBinding.showHistory = false
        mBinding.activity = this
        mBinding.searchView.setSearchListener {
            keyword = it
            page = 0
            isRefresh = true
            loadSearchResults()
        }
        mBinding.mRvSearchResult.setAdapter(resultAdapter)
        // ChipsLayoutManager lets the keyword chips flow along rows instead of stacking in a
        // single column.
        mBinding.mRvSearchHistory.layoutManager = ChipsLayoutManager.newBuilder(this).build()
        mBinding.mRvSearchHistory.setAdapter(historyAdapter)
        mBinding.mRvSearchHot.layoutManager =
                ChipsLayoutManager.newBuilder(this).build()
        mBinding.mRvSearchHot.setAdapter(hotAdapter)
    }

    override fun initData() {

        /* 获取动态热词 */
        mViewModel.loadHotKeys().observe(this, Observer {
            // Hot keys arrive as keyName entries and are wrapped in SearchHistoryModel so the
            // shared adapter type can show them.
            hotAdapter.setList(it.keyNames.map {searchHotKeyModel ->
                SearchHistoryModel(searchHotKeyModel.keyName)
            })
        })

        /* 获取历史搜索列表 */
        mViewModel.loadSearchHistory().observe(this, Observer {
            historyAdapter.setList(it)
        })

    }

    /**
     * 监听物理返回键
     */
    override fun onBackPressed() {
        // When showHistory is true, back clears that state and resets the search box instead of
        // closing; when it is false the screen closes, and when it is null the key does nothing.
        val showHistory = mBinding.showHistory
        if (showHistory != null) {
            if (showHistory) {
                mBinding.showHistory = false
                mBinding.searchView.reset()
            } else {
                super.onBackPressed()
            }
        }
    }

    private var keyword = ""
    private var page = 0
    private var isRefresh = true

    /**
     * 获取查到的内容列表
     */
    private fun loadSearchResults() {
        // Every request, including each load-more page, saves the keyword again.
        mViewModel.saveKeyword(keyword)

        // Callers must set keyword, page and isRefresh before calling. The observer uses isRefresh
        // as it was when the request was sent.
        val refreshing = isRefresh
        mViewModel.searchCourses(page, keyword).observe(this, Observer {
            mBinding.showHistory = true

            // A response without a page list changes nothing except showHistory.
            if (it.page?.list != null) {
                if (refreshing) {
                    if (it.page.list.content.isEmpty()) {
                        // An empty first page clears the list and shows NoDataView; a non-empty
                        // one removes any earlier empty view and replaces the data.
                        resultAdapter.setList(null)
                        resultAdapter.setEmptyView(NoDataView(applicationContext))
                    } else {
                        resultAdapter.removeEmptyView()
                        resultAdapter.setNewData(it.page.list.content)
                    }
                } else {
                    resultAdapter.addData(it.page.list.content)
                    // last marks the final page, so loadMoreEnd signals that no more pages follow;
                    // otherwise loadMoreComplete lets the next load-more start.
                    if (it.page.list.last) {
                        resultAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        resultAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        })
    }

    /**
     * Clears stored history through the view model, then empties the chip adapter's list in place
     * and redraws it without reloading.
     */
    fun clearHistory() {
        mViewModel.clearHistory()
        historyAdapter.data.clear()
        historyAdapter.notifyDataSetChanged()
    }

    override fun createViewModel(): SearchViewModel {
        return ViewModelProviders.of(this, SearchViewModelFactory()).get(SearchViewModel::class.java)
    }
}
