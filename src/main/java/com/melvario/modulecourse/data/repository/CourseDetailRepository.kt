/*
 * Wraps the course screens' network calls: each method builds a request, enqueues it on a
 * CourseApi service from the shared RetrofitFactory, and returns a new LiveData at once. That
 * LiveData only gets a value when the callback's onSuccess stores the response body. Nothing is
 * cached or shared between calls, so calling a method twice sends two requests and gives two
 * separate LiveData objects to observe.
 */
package com.melvario.modulecourse.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melvario.libbase.data.net.RequestBodyBuilder
import com.melvario.libbase.data.net.RetrofitFactory
import com.melvario.libprovider.data.model.BaseModel
import com.melvario.libprovider.remote.callback.BaseCallback
import com.melvario.modulecourse.net.api.CourseApi
import com.melvario.modulecourse.data.model.CollectModel
import com.melvario.modulecourse.data.model.CourseDetailModel
import com.melvario.modulecourse.data.model.VideoTokenBatchModel
import com.melvario.modulecourse.data.model.VideoTokenModel
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response

class CourseDetailRepository {

    /**
     * 收藏/取消收藏
     */
    fun collect(cid: String, type: Int, isCollect: Int): LiveData<BaseModel> {
        // The LiveData is created and returned before the response arrives, so observers attach
        // while it still holds no value.
        val data = MutableLiveData<BaseModel>()
        val builder = RequestBodyBuilder()
        // cid, type and isCollect go into the body unchanged; no range or meaning of the integer
        // codes is checked here.
        builder.addParam("cid", cid)
        builder.addParam("type", type)
        builder.addParam("isCollect", isCollect)
        RetrofitFactory.getInstance()
            .createService(CourseApi::class.java)
            .collectCourse(builder.build())
            .enqueue (object : BaseCallback<CollectModel>() {
                // A CollectModel is posted into a LiveData<BaseModel>, which compiles only because
                // CollectModel is a subtype of BaseModel, so observers see it through the base
                // type.
                override fun onSuccess(call: Call<CollectModel>, response: Response<CollectModel>) {
                    // super.onSuccess runs BaseCallback's shared handling before the body is
                    // published.
                    super.onSuccess(call, response)
                    // Retrofit's body() is null when no body was converted, so observers have to
                    // accept a null value.
                    data.postValue(response.body())
                }
            })
        // If onSuccess is never called, this LiveData never receives a value, and observers get no
        // failure signal from it.
        return data
    }

    /**
     * 获取课详情
     */
    fun getCourseDetail(courseId: String): LiveData<CourseDetailModel> {
        val data = MutableLiveData<CourseDetailModel>()
        RetrofitFactory.getInstance()
            .createService(CourseApi::class.java)
            .getCourseInfo(courseId)
            .enqueue(object : BaseCallback<CourseDetailModel>() {
                override fun onSuccess(call: Call<CourseDetailModel>, response: Response<CourseDetailModel>) {
                    super.onSuccess(call, response)
                    // setValue is only legal on the main thread. It works here because Retrofit on
                    // Android delivers enqueue callbacks on the main thread by default, so a
                    // different callback executor would make this throw.
                    data.value = response.body()
                }
            })
        return data
    }


    /**
     * Same flow as getCourseDetail, but it calls getClassInfo and publishes with postValue, which
     * accepts calls from any thread.
     */
    fun getCourseDetailByCourseId(courseId: String): LiveData<CourseDetailModel> {
        val data = MutableLiveData<CourseDetailModel>()
        RetrofitFactory.getInstance()
            .createService(CourseApi::class.java)
            .getClassInfo(courseId)
            .enqueue(object : BaseCallback<CourseDetailModel>() {
                override fun onSuccess(call: Call<CourseDetailModel>, response: Response<CourseDetailModel>) {
                    super.onSuccess(call, response)
                    data.postValue(response.body())
                }
            })
        return data
    }

    /**
     * Looks up by cid through getCourseGuide and parses the reply into the same CourseDetailModel
     * used by the other detail lookups.
     */
    fun getCourseDetailByCid(cid: String): LiveData<CourseDetailModel> {
        val data = MutableLiveData<CourseDetailModel>()
        RetrofitFactory.getInstance()
            .createService(CourseApi::class.java)
            .getCourseGuide(cid)
            .enqueue(object : BaseCallback<CourseDetailModel>() {
                override fun onSuccess(call: Call<CourseDetailModel>, response: Response<CourseDetailModel>) {
                    super.onSuccess(call, response)
                    data.postValue(response.body())
                }
            })
        return data
    }

    /**
     * Same as getCourseDetailByCid but it calls getCoursePlay; both replies share one model type,
     * so the value alone does not show which endpoint produced it.
     */
    fun getCourseDetailByCidAlt(cid: String): LiveData<CourseDetailModel> {
        val data = MutableLiveData<CourseDetailModel>()
        RetrofitFactory.getInstance()
            .createService(CourseApi::class.java)
            .getCoursePlay(cid)
            .enqueue(object : BaseCallback<CourseDetailModel>() {
                override fun onSuccess(call: Call<CourseDetailModel>, response: Response<CourseDetailModel>) {
                    super.onSuccess(call, response)
                    data.postValue(response.body())
                }
            })
        return data
    }

    /**
     * 视频token
     */
    fun getVideoToken(videoId: Long, courseId: String?): LiveData<VideoTokenModel> {
        val data = MutableLiveData<VideoTokenModel>()
        // expires_in is always sent as 0, and a null courseId is handed to addParam as it is.
        val builder = RequestBodyBuilder()
        builder.addParam("video_id", videoId)
        builder.addParam("expires_in", 0)
        builder.addParam("courseId", courseId)
        RetrofitFactory.getInstance()
            .createService(CourseApi::class.java)
            .getVideoPlayerToken(builder.build())
            .enqueue(object : BaseCallback<VideoTokenModel>() {
                override fun onSuccess(call: Call<VideoTokenModel>, response: Response<VideoTokenModel>) {
                    super.onSuccess(call, response)
                    data.postValue(response.body())
                }
            })
        return data
    }

    /**
     * Batch form of getVideoToken: videoIds is one string sent as video_ids, so the caller must
     * join the ids into the format the server expects.
     */
    fun getVideoTokenBatch(videoIds: String, courseId: String?): LiveData<VideoTokenBatchModel> {
        val data = MutableLiveData<VideoTokenBatchModel>()
        val builder = RequestBodyBuilder()
        builder.addParam("video_ids", videoIds)
        builder.addParam("expires_in", 0)
        builder.addParam("courseId", courseId)
        RetrofitFactory.getInstance()
            .createService(CourseApi::class.java)
            .getVideoTokenBatch(builder.build())
            .enqueue(object : BaseCallback<VideoTokenBatchModel>() {
                override fun onSuccess(call: Call<VideoTokenBatchModel>, response: Response<VideoTokenBatchModel>) {
                    super.onSuccess(call, response)
                    // Like getCourseDetail, this uses setValue and so depends on the callback
                    // arriving on the main thread.
                    data.value = response.body()
                }
            })
        return data
    }

    /**
     * 保存历史观看记录
     */
    fun postJson(json: String): LiveData<BaseModel> {
        val data = MutableLiveData<BaseModel>()
        // The json string becomes the raw body with a UTF-8 JSON media type; it is not parsed or
        // checked here.
        val requestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        RetrofitFactory.getInstance()
            .createService(CourseApi::class.java)
            .saveHistory(requestBody)
            .enqueue(object : BaseCallback<BaseModel>() {
                override fun onSuccess(call: Call<BaseModel>, response: Response<BaseModel>) {
                    super.onSuccess(call, response)
                    data.postValue(response.body())
                }
            })
        return data
    }


}
