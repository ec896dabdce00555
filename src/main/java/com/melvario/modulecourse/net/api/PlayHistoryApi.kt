package com.melvario.modulecourse.net.api

import com.melvario.modulecourse.data.model.PlayHistoryModel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 播放历史接口
 */
interface PlayHistoryApi {
    /**
     * 获取播放历史
     */
    @POST("app/history/list")
    fun getPlayHistory(@Body body: RequestBody): Call<PlayHistoryModel>
}
