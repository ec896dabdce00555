/*
 * Retrofit declarations for six endpoints, all sent as POST: two take a prebuilt RequestBody, two
 * put a value into the URL path, and two send no parameters. Each method returns an unstarted Call
 * that the caller must enqueue or execute; InformationRepository enqueues them.
 */
package com.melvario.modulemessage.source.api

import com.melvario.modulemessage.data.model.ConfigModel
import com.melvario.modulemessage.data.model.InformationDetailModel
import com.melvario.modulemessage.data.model.InformationListModel
import com.melvario.modulemessage.data.model.InformationTitleTabListModel
import com.melvario.modulemessage.data.model.MessageModel

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface MessageApi {

    // c- 消息列表
    @POST("app/message/list")
    fun listMessages(@Body body: RequestBody): Call<MessageModel>

    // c- 配置（美洽客服分组）
    @POST("app/config")
    fun getConfig(): Call<ConfigModel>

    // c- 资讯分类
    @POST("app/info/classify")
    fun listInfoClassify(): Call<InformationTitleTabListModel>

    // c- 资讯子分类
    @POST("app/info/classify/{parentId}")
    fun listInfoClassifyById(@Path("parentId") parentId: String): Call<InformationTitleTabListModel>

    // c- 资讯列表
    @POST("app/info/list")
    fun listInfo(@Body body: RequestBody): Call<InformationListModel>

    // c- 资讯详情
    @POST("app/info/detail/{infoId}")
    fun getInfoDetail(@Path("infoId") infoId: Int): Call<InformationDetailModel>
}
