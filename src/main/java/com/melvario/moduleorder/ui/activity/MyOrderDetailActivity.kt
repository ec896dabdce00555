/*
 * Shows one order's details. initData reads orderId and referenceType from the intent and observes
 * the order-detail LiveData from MyOrderViewModel. On each emission it inflates item rows into
 * mLlMyOrderDetailRoot: one row per course, or a single row built from the order itself. It then
 * fills the price, time, express and status views. The delivery number and cpCode captured there
 * are kept in fields so the copy and tracking clicks in onClick can use them later. addInfoRow
 * appends optional rows such as pay time and pay method after the existing children.
 */
package com.melvario.moduleorder.ui.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.melvario.libbase.ext.loadImg
import com.melvario.libbase.ext.onClick
import com.melvario.libbase.ext.visible
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.libbase.util.AppLog
import com.melvario.moduleorder.R
import com.melvario.moduleorder.data.vm.MyOrderViewModel
import com.melvario.moduleorder.data.vm.MyOrderViewModelFactory
import kotlinx.android.synthetic.main.activity_my_order_detail.*
import kotlinx.android.synthetic.main.view_order_detail_item.view.*

/**
 * @Description: 订单详情
 */
class MyOrderDetailActivity : BaseMVVMActivity<MyOrderViewModel>() {

    // Delivery number of the loaded order; it stays empty when the order has none, and it is what
    // the copy button puts on the clipboard and the tracking page receives.
    private var deliveryNum = ""

    // Courier code sent with deliveryNum to the tracking page; it is set to empty when the order
    // has no cpCode.
    private var cpCode = ""

    override fun getLayoutId() = R.layout.activity_my_order_detail

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Without an orderId there is nothing to request, so the method logs and returns before
        // any observer exists, and nothing here dismisses the loading dialog.
        val orderId = intent.getStringExtra("orderId")
        if (orderId == null) {
            AppLog.logError("orderId没传进来")
            return
        }
        //订单的类型
        val orderType = intent.getIntExtra("referenceType", -1)
        //观察订单详情
        mViewModel.getOrderDetail(orderId, orderType).observe(this) {
            //隐藏加载弹窗
            dismissLoadingDialog()
            // When orderVo is null, none of the views below are filled.
            val orderDetail = it.orderVo
            orderDetail?.let { orderVo ->
                val courseList = orderVo.courseList
                // A non-empty courseList means a multi-course order with one row per course;
                // otherwise a single row is built from the order's own fields.
                if (courseList != null && !courseList.isNullOrEmpty()) {
                    // Rows are inserted from child index 2, so they follow the first two children
                    // of the root; each course takes the next index, e.g. three courses land at 2,
                    // 3 and 4 in list order.
                    var position = 2
                    //2.1多个课程
                    courseList.forEach { courseListItem ->
                        //循环添加子item
                        val detailItemView = LayoutInflater.from(this).inflate(
                            R.layout.view_order_detail_item,
                            mLlMyOrderDetailRoot, false
                        )
                        //添加中划线
                        detailItemView.mTvMyOrderDetailPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        //图片
                        val ivImg = detailItemView.mIvMyOrderDetail
                        // A null image URL becomes an empty string, so loadImg always receives a
                        // non-null value.
                        ivImg.loadImg(courseListItem.imageUrl ?: "")
                        //课程名字
                        detailItemView.mTvMyOrderDetailName.text = courseListItem.referenceName
                        //原价
                        detailItemView.mTvMyOrderDetailPrice.text = "￥" + courseListItem.price
                        //实付金额
                        detailItemView.mTvMyOrderDetailRealPrice.text =
                            "￥" + courseListItem.realPrice
                        //数量根据type动态改变
                        detailItemView.mTvMyOrderDetailCount.text = when (courseListItem.type) {
                            // Type 0 counts lessons and type 1 counts courses, both taken from
                            // sumCount; any other type shows a quantity from num, e.g. type 2 with
                            // num 3 reads x3.
                            0 -> courseListItem.sumCount.toString() + "个课时"
                            1 -> courseListItem.sumCount.toString() + "个课程"
                            else -> "x" + courseListItem.num
                        }
                        //点击item进入详情页
                        detailItemView.onClick {
                            // type and cid are captured per course, so each row opens its own
                            // detail page.
                            navigateToDetail(courseListItem.type, courseListItem.cid)
                        }
                        mLlMyOrderDetailRoot.addView(detailItemView, position)
                        position++
                    }

                } else {
                    //添加子item
                    //2.2单个课程
                    val detailItemView = LayoutInflater.from(this).inflate(
                        R.layout.view_order_detail_item,
                        mLlMyOrderDetailRoot, false
                    )
                    //添加中划线
                    detailItemView.mTvMyOrderDetailPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    //图片
                    val ivImg = detailItemView.mIvMyOrderDetail
                    ivImg.loadImg(orderVo.imageUrl ?: "")
                    //课程名字
                    detailItemView.mTvMyOrderDetailName.text = orderVo.referenceName
                    //原价
                    detailItemView.mTvMyOrderDetailPrice.text = "￥" + orderVo.totalPrice
                    //实付金额
                    detailItemView.mTvMyOrderDetailRealPrice.text = "￥" + orderVo.realPrice
                    //数量根据type动态改变
                    detailItemView.mTvMyOrderDetailCount.text = when (orderVo.referenceType) {
                        // In the single-row case the count comes from the launching intent's
                        // counts extra rather than from orderVo, and it falls back to -1 when that
                        // extra is absent.
                        0 -> intent.getIntExtra("counts", -1).toString() + "个课时"
                        1 -> intent.getIntExtra("counts", -1).toString() + "个课程"
                        else -> "x" + orderVo.num
                    }
                    //点击item进入详情页
                    detailItemView.onClick {
                        navigateToDetail(orderVo.referenceType, orderVo.referenceId)
                    }
                    // The single row takes index 2, the same slot the first course row uses in the
                    // list case.
                    mLlMyOrderDetailRoot.addView(detailItemView, 2)
                }
                //一些时间与金额
                mTvMyOrderDetailTotalPrice.text = "￥" + orderVo.realPrice
                mTvMyOrderDetailDistributionFee.text = "￥" + orderVo.distributionFee
                //商品金额 + 配送费
                val shouldRealPrice = orderVo.realPrice + orderVo.distributionFee
                // The payable amount adds the distribution fee to realPrice; e.g. realPrice 99
                // plus fee 10 shows ￥109.
                mTvMyOrderDetailShouldRealPrice.text = "￥$shouldRealPrice"
                //优惠金额 Activity+Coupon
                mTvMyOrderDetailAct.text = "-¥" + orderVo.activityValue
                // The activity and coupon discounts are only displayed with a minus sign; they are
                // not subtracted from the payable amount computed above.
                mTvMyOrderDetailCoupon.text = "-¥" + orderVo.couponValue
                //订单数据
                mTvMyOrderDetailTradeNo.text = orderVo.orderId
                mTvMyOrderDetailCreateOrderDate.text = orderVo.createTime
                //快递信息
                //先对deliveryNum进行非空判断
                var deliveryNum = orderVo.deliveryNum
                // Only a non-empty delivery number makes the express section visible and saves the
                // values that onClick needs; otherwise the section keeps the visibility the layout
                // gives it.
                if (deliveryNum != null && !deliveryNum.isNullOrEmpty()) {
                    mLlMyOrderDetailExpressDelivery.visible()
                    //地址
                    mTvMyOrderDetailAddress.text = orderVo.address
                    //总信息
                    mTvMyOrderDetailExpressDelivery.text =
                        "${orderVo.deliveryCompany}  $deliveryNum"

                    //保存数据
                    this@MyOrderDetailActivity.deliveryNum = deliveryNum
                    // The local deliveryNum shadows the field, hence the qualified assignment
                    // above; a null cpCode is stored as an empty string.
                    cpCode = orderVo.cpCode ?: ""
                }

                //设置订单状态
                when (orderVo.status) {
                    // Only statuses 0, 1, 3 and 6 set a label; any other value leaves
                    // mTvOrderStatus unchanged.
                    0 -> {
                        mTvOrderStatus.text = "订单状态: 待付款"
                    }
                    1 -> {
                        mTvOrderStatus.text = "订单状态: 待发货"
                    }
                    3 -> {
                        mTvOrderStatus.text = "订单状态: 已完成"
                    }
                    6 -> {
                        mTvOrderStatus.text = "订单状态: 已取消"
                    }
                }
                //支付时间
                val payTime = orderVo.payTime
                // Info rows are appended after all existing children, so pay time, when present,
                // comes before pay method.
                payTime?.let { addInfoRow("支付时间", payTime) }
                //支付方式
                if (orderVo.status != 0 && orderVo.payType != null) {
                    // Pay method is skipped for status 0, which is the awaiting-payment state, and
                    // for a null payType; payType 0 and 1 map to two fixed labels, and other
                    // values add no row.
                    when (orderVo.payType) {
                        0 -> addInfoRow("支付方式", "微信")
                        1 -> addInfoRow("支付方式", "支付宝")
                    }
                }
            }

        }
    }

    override fun initView() {
        // The loading dialog shown here is dismissed in the observer in initData once the order
        // detail arrives.
        showLoadingDialog()
        mHbMyOrderDetail.rightTextView.onClick {
            //跳转客服中心
            ARouter.getInstance().build("/moduleMessage/customServiceAgent").navigation()
        }
        // Both views route their clicks to onClick below.
        bindClicks(mTvMyOrderDetailCopy, mTvMyOrderDetailExpressDelivery)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.mTvMyOrderDetailCopy -> {
                //复制
                var clipboard: ClipboardManager =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

                // Copies deliveryNum as plain text; it is still empty if no order with a delivery
                // number has loaded.
                val clip: ClipData = ClipData.newPlainText("Label", deliveryNum)
                clipboard.setPrimaryClip(clip)
                toast("已复制到粘贴板")
            }
            R.id.mTvMyOrderDetailExpressDelivery -> {
                //web网页
                val deliveryUrl =
                    "https://h5.m.taobao.com/guoguo/app-guoguo-detail-cp/index.html?mailNo=${deliveryNum}&cpCode=${cpCode}#/"
                // Opens the tracking page in the web module with a fixed title, using the saved
                // deliveryNum and cpCode as query values.
                ARouter.getInstance().build("/moduleWeb/web").withString("DATA_WEB_URL", deliveryUrl)
                    .withString("DATA_WEB_TITLE", "快递信息").navigation()
            }
        }
    }

    /**
     * 添加一行信息，如支付时间、支付方式
     *
     * @param title 标题
     * @param content 内容
     */

    @SuppressLint("SetTextI18n")
    private fun addInfoRow(title: String, content: String) {
        // Each row is a horizontal LinearLayout, full width and 44dp tall with a 1dp top margin,
        // appended at the end of mLlMyOrderDetailRoot.
        val rowView = LinearLayout(this)
        val dp1 = resources.getDimensionPixelOffset(R.dimen.dp_1)
        val dp44 = resources.getDimensionPixelOffset(R.dimen.dp_44)

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, dp44
        ).apply {
            topMargin = dp1
        }

        rowView.apply {
            setLayoutParams(layoutParams)
            gravity = Gravity.CENTER_VERTICAL
            //设置padding
            val dp10 = resources.getDimensionPixelOffset(R.dimen.dp_10)
            setPadding(dp10, 0, dp10, 0)
            // 设置背景色
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        }
        //添加TextView
        val titleTv = TextView(this).apply {
            // Two trailing spaces separate the title from the content text placed after it in the
            // same row.
            text = "$title  "
            setTextColor(Color.parseColor("#666666"))
            // The unit is raw pixels because getDimension already converts the sp resource to
            // pixels.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_12))
        }
        //添加TextView
        val contentTv = TextView(this).apply {
            text = content
            setTextColor(Color.parseColor("#333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_12))
        }
        rowView.addView(titleTv)
        rowView.addView(contentTv)
        mLlMyOrderDetailRoot.addView(rowView)
    }

    //根据Type跳转详情页
    private fun navigateToDetail(type: Int, id: String) {
        // Type 0 opens a course detail and type 1 a course pack, both keyed by cid; any other type
        // is treated as a book and passes the id as bookId.
        when (type) {
            0 -> ARouter.getInstance().build("/moduleCourse/courseDetail").withString("cid", id).navigation()
            1 -> ARouter.getInstance().build("/moduleCourse/coursePackDetail").withString("cid", id).navigation()
            else -> {
                ARouter.getInstance().build("/moduleShop/bookDetail").withString("bookId", id).navigation()
            }
        }
    }

    // The factory builds MyOrderViewModel, and ViewModelProviders keeps the same instance for this
    // activity across configuration changes.
    override fun createViewModel(): MyOrderViewModel =
        ViewModelProviders.of(this, MyOrderViewModelFactory()).get(MyOrderViewModel::class.java)

}
