package com.melvario.modulecourse.net.api

import com.melvario.libprovider.data.model.BaseModel
import com.melvario.modulecourse.data.model.CollectModel
import com.melvario.modulecourse.data.model.CourseDetailModel
import com.melvario.modulecourse.data.model.CoursePageModel
import com.melvario.modulecourse.data.model.EvalModel
import com.melvario.modulecourse.data.model.HotKeysModel
import com.melvario.modulecourse.data.model.SearchModel
import com.melvario.modulecourse.data.model.StudyModel
import com.melvario.modulecourse.data.model.VideoTokenBatchModel
import com.melvario.modulecourse.data.model.VideoTokenModel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * description ：课程相关接口定义
 */
interface CourseApi {
    /**
     * 获取课程列表
     */
    @POST("app/course/coursePage")
    fun getCoursePage(@Body body: RequestBody): Call<CoursePageModel>


    /**
     * 获取课程详情
     */
    @POST("app/course/info/{courseId}")
    fun getCourseInfo(@Path("courseId") courseId: String): Call<CourseDetailModel>


    /**
     * 根据班级id 获取班级信息
     */
    @POST("app/class/info/{classId}")
    fun getClassInfo(@Path("classId") courseId: String): Call<CourseDetailModel>


    /**
     * 收藏课程
     */
    @POST("app/student/collectIos")
    fun collectCourse(@Body body: RequestBody): Call<CollectModel>


    /**
     * 获取 指南
     */
    @POST("/app/course/guide/{courseId}")
    fun getCourseGuide(@Path("courseId") courseId: String): Call<CourseDetailModel>


    /*
    * 获取热搜key
     */
    @POST("app/popularKeys")
    fun getHotKeys(): Call<HotKeysModel>

    /**
     *搜索课程
     */
    @POST("app/course/search")
    fun search(@Body body: RequestBody): Call<SearchModel>

    /**
     * 已购课程
     */
    @POST("app/order/bought")
    fun getBought(@Body body: RequestBody): Call<StudyModel>

    /**
     * 已过期的已购课程
     */
    @POST("app/order/expireBought")
    fun getExpiredBought(@Body body: RequestBody): Call<StudyModel>

    /**
     * 保存播放历史
     */
    @POST("app/history/saveOrUpdate")
    fun saveHistory(@Body body: RequestBody): Call<BaseModel>

    /**
     * 获取播放凭证
     */
    @POST("/app/bjvod/videoPlayerToken")
    fun getVideoPlayerToken(@Body body: RequestBody): Call<VideoTokenModel>

    /**
     * 获取多个播放凭证
     */
    @POST("/app/bjvod/getPlayerTokenBatch")
    fun getVideoTokenBatch(@Body body: RequestBody): Call<VideoTokenBatchModel>

    /**
     * 获取课程播放详情
     */
    @POST("/app/course/play/{courseId}")
    fun getCoursePlay(@Path("courseId") courseId: String): Call<CourseDetailModel>


    /**
     * 获取评论
     */
    @POST("/app/comment/page")
    fun getComments(@Body body: RequestBody): Call<EvalModel>

}
