/*
 * Holds a user's profile and login state; defaults such as isLogon false and an empty token
 * describe a signed-out user.
 */
package com.melvario.moduleuser.data.model

import com.melvario.libprovider.data.model.BaseModel

/**
 * Only realName is var, and noticeSum defaults to -1 rather than 0.
 */
data class UserModel(
    val token: String? = "",
    var realName: String? = "立即登录/注册",
    val stuImage: String? = "",
    val isLogon: Boolean = false,
    val phone: String? = "",
    val school: String = "",
    val examTime: String = "",
    val qqWx: String = "",
    val specialty: String = "",
    val wxUserInfo: OtherInfo? = null,
    val qqUserInfo: OtherInfo? = null,
    val noticeSum: Int = -1,
    val isEVPI: Boolean = false,
) : BaseModel()
