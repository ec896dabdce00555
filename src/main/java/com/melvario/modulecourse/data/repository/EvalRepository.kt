/*
 * Requests one page of evaluations for a course id and type, and posts the parsed EvalModel into a
 * new LiveData when onSuccess runs.
 */
package com.melvario.modulecourse.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melvario.libbase.data.net.RequestBodyBuilder
import com.melvario.libbase.data.net.RetrofitFactory
import com.melvario.libprovider.remote.callback.BaseCallback
import com.melvario.modulecourse.net.api.CourseApi
import com.melvario.modulecourse.data.model.EvalModel
import retrofit2.Call
import retrofit2.Response

class EvalRepository {

    fun getEvaluations(cid: String, ctype: Int, page: Int): LiveData<EvalModel> {
        val data = MutableLiveData<EvalModel>()
        val builder = RequestBodyBuilder()
        builder.addParam("cid", cid)
        builder.addParam("ctype", ctype)
        builder.addParam("page", page)
        // Page size is fixed at 10 and page is sent unchanged, so callers step page themselves to
        // fetch each further block of 10.
        builder.addParam("size", 10)
        RetrofitFactory.getInstance()
            .createService(CourseApi::class.java)
            .getComments(builder.build())
            .enqueue(object : BaseCallback<EvalModel>() {
                override fun onSuccess(call: Call<EvalModel>, response: Response<EvalModel>) {
                    super.onSuccess(call, response)
                    // postValue accepts calls from any thread, so this does not depend on which
                    // thread runs the callback.
                    data.postValue(response.body())
                }
            })
        return data
    }

}
