/*
 * Shows the user's orders as a paged, pull-to-refresh list filtered by tab, with each tab carrying
 * the status string sent to the view model. A tab change, swipe or load-more sets the shared page,
 * refresh and status fields before calling loadData, and the response then replaces or extends the
 * adapter's list. Row buttons open a cancel dialog, the payment route or the evaluation screen,
 * and the evaluation result marks its row as commented. A background loop redraws the list every
 * second while the status is "5" or "0", until the activity is destroyed.
 */
package com.melvario.moduleorder.ui.activity

import android.content.Intent
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.libprovider.cache.ThreadPools
import com.melvario.libprovider.ui.widget.NoDataView
import com.melvario.moduleorder.R
import com.melvario.moduleorder.data.model.MyOrderContentModel
import com.melvario.moduleorder.data.vm.MyOrderViewModel
import com.melvario.moduleorder.data.vm.MyOrderViewModelFactory
import com.melvario.moduleorder.ui.adapter.MyOrderAdapter
import com.melvario.moduleorder.ui.widget.CancelOrderDialogFragment
import kotlinx.android.synthetic.main.activity_my_order.*

/**
 * 我的订单页面
 */
@Route(path = "/moduleOrder/myOrder")
class MyOrderActivity : BaseMVVMActivity<MyOrderViewModel>() {

    // Array order is the tab index read from the "selectTab" extra, so index 0 is the "5" tab,
    // which is also the default status.
    private val titleTabs by lazy {
        arrayOf(
            mapOf("name" to "全部", "status" to "5"),
            mapOf("name" to "待付款", "status" to "0"),
            mapOf("name" to "待发货", "status" to "1"),
            mapOf("name" to "已完成", "status" to "3")
        )
    }

    // Zero-based page index: a tab change or swipe resets it to 0, and only load-more raises it.
    private var page = 0
    private val adapter by lazy {
        MyOrderAdapter().apply {
            // Both button ids must be registered here, or setOnItemChildClickListener below never
            // receives their clicks.
            addChildClickViewIds(R.id.mBtItemMyOrderBottomMenuNo, R.id.mBtItemMyOrderBottomMenuOk)
            loadMoreModule.setOnLoadMoreListener {
                // Switching to append mode means this page is added below the rows already shown.
                page++
                refresh = false
                loadData()
            }
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                val intent = Intent(this@MyOrderActivity, MyOrderDetailActivity::class.java)
                intent.putExtra("orderId", item.orderId)
                intent.putExtra("counts", item.sumCount)
                intent.putExtra("referenceType", item.referenceType)
                startActivity(intent)
            }
            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.mBtItemMyOrderBottomMenuNo -> {
                        val cancelDialog = CancelOrderDialogFragment()
                        // The position and item are captured at click time, and the dialog passes
                        // the chosen reason code to cancelOrder.
                        cancelDialog.showWithCallback(supportFragmentManager) { reason ->
                            cancelOrder(position, item.orderId, item.referenceType, reason)
                        }
                    }
                    R.id.mBtItemMyOrderBottomMenuOk -> {
                        // Status 0 opens payment and status 3 opens evaluation, while any other
                        // status does nothing on this button.
                        if (item.status == 0) {
                            ARouter.getInstance().build("/modulePay/myOrderPayAgent")
                                .withString("orderId", item.orderId)
                                .withInt("referenceType", item.referenceType)
                                .navigation()
                        } else if (item.status == 3) {
                            val intent = Intent(this@MyOrderActivity, ReportEvalActivity::class.java)
                            intent.putExtra("cid", item.referenceId)
                            intent.putExtra("ctype", item.referenceType)
                            intent.putExtra("orderId", item.orderId)
                            intent.putExtra("position", position)
                            // 0x111 must match the check in onActivityResult, and the returned
                            // "position" extra tells it which row to update.
                            startActivityForResult(intent, 0x111)
                        }
                    }
                }
            }
        }

    }
    private var refresh = true
    private var status = "5"
    private fun loadData(){
        // For example, if a tab change sends page 0 and a load-more then sets refresh to false
        // before the reply arrives, the tab response still replaces the list.
        val replacing = refresh
        mViewModel.getMyOrders(page, status).observe(this, Observer {
            // refresh is true after a tab change, a swipe refresh or the first load, and false
            // only for load-more. Its value when the request is sent decides whether the response
            // replaces the list or is appended to it.
            if (replacing) {
                mSrvMyOrder.isRefreshing = false
                adapter.setNewData(it.orders.content as MutableList<MyOrderContentModel>)
            } else {
                adapter.addData(it.orders.content)
                adapter.loadMoreModule.loadMoreComplete()
                // Once the response reports the last page, loadMoreEnd stops any further load-more
                // requests.
                if (it.orders.last)
                    adapter.loadMoreModule.loadMoreEnd()
            }
        })
    }

    // 取消订单
    private fun cancelOrder(position: Int, orderId: String, referenceType: Int, reason: Int){
        mViewModel.updateOrderStatus(orderId, referenceType, reason).observe(this, Observer {
            // Any code other than 0 leaves the row unchanged.
            if (it.code == 0){
                if (status == "0") // 待付款界面的待付款，需要移除
                    adapter.removeAt(position)
                else{
                    // 状态标为已取消
                    val item = adapter.getItem(position)
                    item.status = 6
                    adapter.notifyItemChanged(position)
                }
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_my_order

    override fun initData() {
        // Every second the loop posts a full redraw while the "all" or "pending payment" tab is
        // active.
        ThreadPools.threadPool.execute {
            while (true){
                if (status == "5" || status == "0"){
                    runOnUiThread {
                        adapter.notifyDataSetChanged()
                    }
                }
                // The check runs after the post, so the loop stops within about a second after
                // DESTROYED is reached.
                if (lifecycle.currentState == Lifecycle.State.DESTROYED)
                    break
                SystemClock.sleep(1000)
            }
        }
    }

    override fun initView() {
        initTabs()
        mRvMyOrder.adapter = adapter
        adapter.setEmptyView(NoDataView(applicationContext))
        // A swipe reloads the current status from page 0 and replaces the list.
        mSrvMyOrder.setOnRefreshListener {
            page = 0
            refresh = true
            loadData()
        }
    }

    /**
     * 初始化顶部tab
     */
    private fun initTabs(){
        for (tab in titleTabs) {
            mTlMyOrder.addTab(mTlMyOrder.newTab().setText(tab["name"]).setTag(tab["status"]))
        }
        mTlMyOrder.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            // Setting refresh and page before loadData makes the reply replace the list rather
            // than append to it.
            override fun onTabSelected(tab: TabLayout.Tab) {
                mSrvMyOrder.isRefreshing = true
                status = tab.tag.toString()
                refresh = true
                page = 0
                loadData()
            }

        })
        // 获取intent的参数
        val selectTab = intent.getIntExtra("selectTab", 0)
        // An index of 1 to 3 fires onTabSelected, which loads that tab. An index outside 0 to 3
        // returns null, selects nothing and, not being 0, starts no load.
        mTlMyOrder.getTabAt(selectTab)?.select()
        // Tab 0 is already selected once the tabs are added, so select() fires no onTabSelected
        // and the first load has to start here.
        if (selectTab == 0){
            mSrvMyOrder.isRefreshing = true
            status = "5"
            refresh = true
            page = 0
            loadData()
        }
    }

    override fun createViewModel(): MyOrderViewModel =
        ViewModelProviders.of(this, MyOrderViewModelFactory()).get(
            MyOrderViewModel::class.java)


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The extra defaults to -1, so a result without "position" changes nothing.
        if (requestCode == 0x111 && data != null){
            val position = data.getIntExtra("position", -1)
            if (position != -1){
                val item = adapter.getItem(position)
                // Setting hasComment to 1 marks the row as evaluated, and only that row is
                // redrawn.
                item.hasComment = 1
                adapter.notifyItemChanged(position)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
