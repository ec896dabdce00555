package com.melvario.moduleuser.data.model

import com.google.gson.annotations.SerializedName
import com.melvario.libprovider.data.model.BaseModel

/**
 * @description coupon data model
 * @param couponId the id of this coupon
 * @param couponValue the face value of the coupon
 * @param validBeginTime the begin time of the coupon should be applicable
 * @param validEndTime the end time of the coupon should be applicable
 * @param exceedValue the minimum order amount for the coupon to be usable, 0 means no threshold
 * @param course the names which includes of courses information which contains all the course names in the coupon
 */
data class CouponModel(
    val page: CouponModel?,
    val content: List<CouponModel>,
    val last: Boolean,
    val couponStudentId: Int,
    @SerializedName("couponid")
    val couponId: Int,
    val couponValue: String,
    val couponType: String,
    val validBeginTime: String,
    val validEndTime: String,
    val exceedValue: Int,
    val course: String,
    val use: Int
): BaseModel() {
    /**
     * Any exceedValue of 0 or less is treated as having no minimum order.
     */
    val showExceedValue: String
        get() = if(exceedValue > 0) {
            "适用范围：订单满${exceedValue}元可以使用"
        } else {
            "适用范围：订单立减"
        }
    /**
     * Shows only the text before the first space of each time, dropping any time of day; a value
     * with no space is shown whole.
     */
    val showValidPeriod: String
        get() = "有效期：${validBeginTime.split(" ")[0]}至${validEndTime.split(" ")[0]}"
    /**
     * Only use == 1 allows stacking with promotions.
     */
    val showWithAct: String
        get() = if(use == 1) {
            "可以与优惠活动叠加使用"
        } else {
            "不可以与优惠活动叠加使用"
        }
}
