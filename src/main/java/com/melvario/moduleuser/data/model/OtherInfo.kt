package com.melvario.moduleuser.data.model

/**
 *@param realName the real name of user
 *@param stuImage the image url of the user
 *@param openid the open id of the user
 */
data class OtherInfo(
    val openid: String,
    val realName: String,
    val stuImage: String
)
