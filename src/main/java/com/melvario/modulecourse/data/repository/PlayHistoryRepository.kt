/*
 * Requests one page of the user's play history through PlayHistoryApi and posts the parsed
 * PlayHistoryModel into a new LiveData, which stays empty until onSuccess runs.
 */
package com.melvario.modulecourse.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melvario.libbase.data.net.RequestBodyBuilder
import com.melvario.libbase.data.net.RetrofitFactory
import com.melvario.libprovider.remote.callback.BaseCallback
import com.melvario.modulecourse.net.api.PlayHistoryApi
import com.melvario.modulecourse.data.model.PlayHistoryModel
import retrofit2.Call
import retrofit2.Response

class PlayHistoryRepository {

    fun getPlayHistory(page: Int): LiveData<PlayHistoryModel> {
        val data = MutableLiveData<PlayHistoryModel>()
        val builder = RequestBodyBuilder()
        builder.addParam("page", page)
        // Page size is fixed at 10; page is passed through unchanged, so the caller tracks which
        // page to ask for next.
        builder.addParam("size", 10)
        RetrofitFactory.getInstance()
            .createService(PlayHistoryApi::class.java)
            .getPlayHistory(builder.build())
            .enqueue(object : BaseCallback<PlayHistoryModel>() {
                override fun onSuccess(call: Call<PlayHistoryModel>, response: Response<PlayHistoryModel>) {
                    super.onSuccess(call, response)
                    // The body can be null, and postValue lets the callback run on any thread.
                    data.postValue(response.body())
                }
            })
        return data
    }

}
