/*
 * Fetches a teacher's profile with one page of related items through TeacherApi and posts the
 * parsed TeacherInfoModel into a new LiveData once onSuccess runs.
 */
package com.melvario.modulecourse.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melvario.libbase.data.net.RequestBodyBuilder
import com.melvario.libbase.data.net.RetrofitFactory
import com.melvario.libprovider.remote.callback.BaseCallback
import com.melvario.modulecourse.net.api.TeacherApi
import com.melvario.modulecourse.data.model.TeacherInfoModel
import retrofit2.Call
import retrofit2.Response

class TeacherInfoRepository {

    fun getTeacherInfo(teacherId: Int, page: Int): LiveData<TeacherInfoModel> {
        val data = MutableLiveData<TeacherInfoModel>()
        val builder = RequestBodyBuilder()
        // Pages here hold 5 items, not the 10 used by the other repositories, so page 2 covers
        // items 6 to 10.
        builder.addParam("size", 5)
        builder.addParam("teacherId", teacherId)
        builder.addParam("page", page)
        RetrofitFactory.getInstance()
            .createService(TeacherApi::class.java)
            .getTeacherInfo(builder.build())
            .enqueue(object : BaseCallback<TeacherInfoModel>() {
                override fun onSuccess(call: Call<TeacherInfoModel>, response: Response<TeacherInfoModel>) {
                    super.onSuccess(call, response)
                    // The body can be null, so observers must handle a null value.
                    data.postValue(response.body())
                }
            })
        return data
    }

}
