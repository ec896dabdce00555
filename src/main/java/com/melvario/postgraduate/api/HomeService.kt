/*
 * Retrofit endpoints for the home screen: a POST with no body for the index data, and a GET that
 * puts the course page id into the path.
 */
package com.melvario.postgraduate.api

import com.melvario.postgraduate.data.model.HomeHotModel
import com.melvario.postgraduate.data.model.HomeModel
import retrofit2.Call
import retrofit2.http.Path
import retrofit2.http.GET
import retrofit2.http.POST

interface HomeService {

    @POST("app/index5")
    fun getHomeIndex(): Call<HomeModel>

    @GET("app/course/page/{id}")
    fun getCoursePage(@Path("id") id: Int): Call<HomeHotModel>

}
