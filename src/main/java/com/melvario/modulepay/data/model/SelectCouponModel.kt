/*
 * Models a selectable coupon; getters turn its constructor fields into display text and a color,
 * and only selected can change.
 */
package com.melvario.modulepay.data.model

import android.graphics.Color
import com.melvario.libprovider.data.model.BaseModel

data class SelectCouponModel(
    val couponList: List<SelectCouponModel>,
    val couponStudentId: Int,
    val couponId: Int,
    val couponValue: String,
    val couponType: String,
    val validBeginTime: String,
    val validEndTime: String,
    val exceedValue: Int,
    val course: String,
    val couponName: String,
    val use: Int,
    val preferential: Float,
    val stacked: Int,
    var selected: Boolean = false
) : BaseModel() {

    /**
     * 显示适用范围
     * */
    val showExceedValue: String
        get() {
            // exceedValue is the threshold in yuan; zero or below means an unconditional discount,
            // and 100 gives the over-100 text.
            return if (exceedValue > 0) {
                "适用范围：订单满${exceedValue}元可以使用"
            } else {
                "适用范围：订单立减"
            }

        }

    /**
     * 有效期
     * */
    val showValidPeriod: String
        get() {
            // Keeps each time's text before the first space, dropping any time-of-day part; a
            // value without a space stays whole.
            return "限${validBeginTime.split(" ")[0]}至${validEndTime.split(" ")[0]}使用"
        }

    /**
     * 显示是否可以叠加使用
     * */
    val stackedShow: String
        get() {
            return if (stacked == 1) {
                "可以与优惠活动叠加使用"
            } else {
                "不可以与优惠活动叠加使用"
            }
        }

    /**
     * 颜色
     * */
    val textColor: Int
        get() {
            // Only use equal to 1 gets the dark color; other values get the light one.
            return Color.parseColor(if (use == 1) {
                "#2B2B2B"
            } else {
                "#E5E5E5"
            })
        }
}
