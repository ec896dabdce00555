/*
 * Wraps one order record and turns its status and hasComment fields into display values: status
 * label, text colour, visibility of bottom controls, button text, and a countdown to
 * payTimeBucket. Every display method reads the mutable status and hasComment at call time, so
 * updating them and calling again gives new output.
 */
package com.melvario.moduleorder.data.model

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import java.text.SimpleDateFormat

data class MyOrderContentModel(
    val orderId: String,
    //订单id
    val referenceName: String,
    // until name or course name
    val referenceId: String,
    // untilId-[1] or course-[2]
    val referenceType: Int,
    val totalPrice: Float,
    val realPrice: Float,
    //订单状态[0待支付、1待发货、2待收货、3完成、5处理中 6已取消 ]
    var status: Int,
    //创建时间
    val createTime: Long,
    val imageUrl: String,
    val counts: Int,
    val sumCount: Int,
    //是否已经评价
    var hasComment: Int,
    val payTimeBucket: Long,
    //过期时间
    val effectTime: String?
) {

    /**
     * 显示待付款，待收货等
     */
    fun convertOrderStatus() = when (status) {
        0 -> "待付款"
        1 -> "待发货"
        // Status 3 splits on hasComment: 0 counts as not yet commented, and any other value counts
        // as commented.
        3 -> if (hasComment == 0) "未评价" else "已评价"
        6 -> "已取消"
        else -> ""
    }

    /**
     * 订单可以进行底部操作
     */
    fun showBottomMenu() = when {
        // Only unpaid orders, and completed orders that still lack a comment, show the menu; every
        // other status hides it.
        status == 0 -> View.VISIBLE
        status == 3 && hasComment == 0 -> View.VISIBLE
        else -> View.GONE
    }

    /**
     * 显示取消订单按钮
     */
    fun showCancelOrder() = when {
        status == 0 -> View.VISIBLE
        else -> View.GONE
    }

    /**
     * 显示剩余时间
     */
    fun showRemainingTime() = when {
        status == 0 -> View.VISIBLE
        else -> View.GONE
    }

    fun convertOrderStatusTextColor() = when (status) {
        0 -> Color.parseColor("#FF7632")
        6 -> Color.parseColor("#C2C1C1")
        else -> Color.parseColor("#2B2B2B")
    }

    /**
     * 剩余时间
     */
    fun getRemainingTime() = "剩余时间：${formatTime(payTimeBucket - System.currentTimeMillis())}"

    /**
     * Matches showBottomMenu case for case, and every hidden case gets an empty string.
     */
    fun okButtonText() = if (status == 0) "立即付款" else if (status == 3 && hasComment == 0) "立即评价" else ""

    @SuppressLint("SimpleDateFormat")
    fun parseDate(date: Long): String {
        // The Long is read as epoch milliseconds and formatted in the default time zone.
        return SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
    }

    //总时间改成毫秒
    private fun formatTime(ms: Long): String {
        // For example, 3,723,000 ms splits into 0 days, 1 hour, 2 minutes and 3 seconds, which
        // prints as 1小时2分钟3秒.
        val ss = 1000L
        val mi: Long = ss * 60
        val hh: Long = mi * 60
        val dd: Long = hh * 24
        val day: Long = ms / dd
        val hour: Long = (ms - day * dd) / hh
        val minute: Long = (ms - day * dd - hour * hh) / mi
        val second: Long = (ms - day * dd - hour * hh - minute * mi) / ss

        val sb = StringBuilder()
        // Zero units are skipped, so a span under one second, or a negative span once
        // payTimeBucket has passed, gives an empty string.
        if (day > 0) {
            sb.append(day)
            sb.append("天")
        }
        if (hour > 0) {
            sb.append(hour)
            sb.append("小时")
        }
        if (minute > 0) {
            sb.append(minute)
            sb.append("分钟")
        }
        if (second > 0) {
            sb.append(second)
            sb.append("秒")
        }
        return sb.toString()
    }
}
