/*
 * Shows one information category page: a row of sub-category title chips above a paged entry list
 * with swipe-to-refresh and load-more. The parent id arrives as the informationId argument. Once
 * the page is both visible and has a view, loadTitleTabs fetches the sub-categories, selects the
 * first, and starts a refresh load. currentPage, currentClassifyId and isRefreshing are shared by
 * the tab-click, swipe and load-more handlers. Each handler sets them before calling
 * loadInformationList, which snapshots them and applies the response as a replace or an append.
 */
package com.melvario.modulemessage.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.melvario.libbase.ui.fragment.BaseMVVMFragment
import com.melvario.modulemessage.R
import com.melvario.modulemessage.source.repository.InformationRepository
import com.melvario.modulemessage.data.model.InformationListInfoEntityListContent
import com.melvario.modulemessage.data.model.InformationTitleTabModel
import com.melvario.modulemessage.data.vm.InformationViewModel
import com.melvario.modulemessage.data.vm.InformationViewModelFactory
import com.melvario.modulemessage.ui.activity.InformationDetailActivity
import com.melvario.modulemessage.ui.adapter.InformationListAdapter
import com.melvario.modulemessage.ui.adapter.InformationListTitleAdapter

class InformationListFragment : BaseMVVMFragment<InformationViewModel>() {

    /**
     * The listeners are registered when the adapter is first created, which happens when initData
     * assigns it to the RecyclerView.
     */
    private val listAdapter: InformationListAdapter by lazy {
        val adapter =
            InformationListAdapter()
        // Load-more asks for the next page in append mode, so after the initial page 0 the first
        // trigger requests page 1.
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                currentPage++
                isRefreshing = false
                loadInformationList()
            }
        })
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The tapped entry's infoId is handed to the detail screen under the key infoId.
                val data = adapter.getItem(position) as InformationListInfoEntityListContent
                val intent = Intent(activity, InformationDetailActivity::class.java)
                intent.putExtra("infoId", data.infoId)
                startActivity(intent)
            }
        })
        adapter
    }

    /**
     * Set by setUserVisibleHint, and initViews waits for it to be true.
     */
    private var isVisibleToUser = false
    /**
     * Page index sent to loadList. Every refresh path resets it to 0, and only load-more
     * increments it.
     */
    private var currentPage = 0
    /**
     * Sub-category whose entries are shown, and responses for any other id are ignored.
     */
    private var currentClassifyId = 0
    /**
     * True means the next response replaces the list, and false means it is appended.
     */
    private var isRefreshing = false

    /**
     * Never reset, so the title tabs are fetched at most once per fragment instance.
     */
    private var hasLoadedData = false

    private val titleAdapter: InformationListTitleAdapter by lazy {
        val adapter =
            InformationListTitleAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // A null item throws at once rather than being skipped.
                val data = (adapter.getItem(position) ?: throw NullPointerException())
                        as InformationTitleTabModel
                // Tapping the chip that is already selected does nothing, so no reload is sent.
                if (data.isSelect) return

                // Clearing every flag before setting the tapped one keeps exactly one chip
                // selected, and notifyDataSetChanged redraws all of them.
                adapter.data.forEach {
                    (it as InformationTitleTabModel).isSelect = false
                }
                data.isSelect = true
                adapter.notifyDataSetChanged()
                // Switching tab restarts from page 0 in replace mode and shows the refresh spinner
                // until the response clears it.
                currentPage = 0
                currentClassifyId = data.infoClassifyId
                isRefreshing = true
                val mSrvInformationList =
                    requireView().findViewById<SwipeRefreshLayout>(R.id.mSrvInformationList)
                mSrvInformationList.isRefreshing = true
                loadInformationList()

            }
        })
        adapter
    }

    private fun loadTitleTabs() {
        // Without the argument nothing is loaded at all.
        val informationId = arguments?.getString("informationId") ?: return
        mViewModel.loadTitleTabsById(informationId).observe(this, Observer {
            // An empty sub-category list leaves both the chips and the entry list empty.
            if (it.infoChildrenList.isNotEmpty()) {
                // The first sub-category is flagged before adding, so it renders highlighted, and
                // its id drives the first load.
                it.infoChildrenList[0].isSelect = true
                titleAdapter.addData(it.infoChildrenList)
                currentPage = 0
                currentClassifyId = it.infoChildrenList[0].infoClassifyId
                isRefreshing = true
                val mSrvInformationList =
                    requireView().findViewById<SwipeRefreshLayout>(R.id.mSrvInformationList)
                mSrvInformationList.isRefreshing = true
                loadInformationList()
            }
        })
    }

    private fun loadInformationList() {
        // Example: tab A requests page 0, then the user taps tab B before it returns. classifyId
        // is still A while currentClassifyId is B, so A's page is discarded.
        val refreshing = isRefreshing
        val classifyId = currentClassifyId
        mViewModel.loadList(currentPage, currentClassifyId).observe(this, Observer {
            // The mode is the one the request was sent with, and a page of a tab no longer shown
            // is dropped.
            if (classifyId != currentClassifyId) return@Observer
            // Refresh replaces all entries and stops the spinner. Append adds the page and
            // completes the load-more footer.
            if (refreshing) {
                listAdapter.setList(it.infoEntityList.content)
                val mSrvInformationList =
                    requireView().findViewById<SwipeRefreshLayout>(R.id.mSrvInformationList)
                mSrvInformationList.isRefreshing = false
            } else {
                listAdapter.addData(it.infoEntityList.content)
                listAdapter.loadMoreModule.loadMoreComplete()
                // When the server marks the page as last, loadMoreEnd puts the footer in its end
                // state so no further pages are requested.
                if (it.infoEntityList.last) {
                    listAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        })
    }

    companion object InformationListFragmentFactory {
        /**
         * The id is stored in the arguments under informationId, which loadTitleTabs reads back.
         */
        fun newInstance(informationId: String): InformationListFragment {
            val informationListFragment = InformationListFragment()
            val bundle = Bundle()
            bundle.putString("informationId", informationId)
            informationListFragment.arguments = bundle
            return informationListFragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_infomation_list
    }


    override fun initViews() {
        // Load the tabs only once, when the page is both visible and laid out
        if (!hasLoadedData && isVisibleToUser && view != null) {
            hasLoadedData = true
            loadTitleTabs()
        }
    }

    /**
     * Assigning listAdapter here is what first creates it and registers its listeners.
     */
    override fun initData() {
        requireView().findViewById<RecyclerView>(R.id.mRvInformationListTitle).adapter = titleAdapter
        requireView().findViewById<RecyclerView>(R.id.mRvInformationList).adapter = listAdapter
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSrvInformationList)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // Pull-to-refresh reloads page 0 of the current tab in replace mode.
                    currentPage = 0
                    isRefreshing = true
                    loadInformationList()
                }
            })
    }

    /**
     * The lazily created adapters are held by the fragment and outlive its view, so they are
     * detached from the RecyclerViews here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<RecyclerView>(R.id.mRvInformationListTitle).adapter = null
        requireView().findViewById<RecyclerView>(R.id.mRvInformationList).adapter = null
    }

    override fun createViewModel(): InformationViewModel {
        return ViewModelProviders.of(
            this, InformationViewModelFactory(
                InformationRepository()
            )
        )
            .get(InformationViewModel::class.java)
    }


    /**
     * The pager calls this as the page is shown or hidden. Re-running initViews here lets the
     * first visible moment trigger the tab load if the view already exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        initViews()
    }
}
