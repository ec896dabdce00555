/*
 * Retrofit interface that posts a request body to app/teacher/info and returns an unexecuted Call
 * parsed as TeacherInfoModel.
 */
package com.melvario.modulecourse.net.api

import com.melvario.modulecourse.data.model.TeacherInfoModel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TeacherApi {
    /**
     * 获取 老师信息
     */
    @POST("app/teacher/info")
    fun getTeacherInfo(@Body body: RequestBody): Call<TeacherInfoModel>
}
