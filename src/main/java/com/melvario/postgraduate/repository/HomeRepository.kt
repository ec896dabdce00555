/*
 * Starts Retrofit requests for the home index and for a course page, and returns LiveData that
 * stays empty until the request succeeds. Each call builds its service from RetrofitFactory and
 * creates a fresh LiveData, so observers of earlier calls get no later results.
 */
package com.melvario.postgraduate.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melvario.libbase.data.net.RetrofitFactory
import com.melvario.libprovider.remote.callback.BaseCallback
import com.melvario.postgraduate.api.HomeService
import com.melvario.postgraduate.data.model.HomeHotModel
import com.melvario.postgraduate.data.model.HomeModel
import retrofit2.Call
import retrofit2.Response

class HomeRepository {

    fun fetchHome(): LiveData<HomeModel> {
        val home = MutableLiveData<HomeModel>()
        RetrofitFactory.getInstance()
            .createService(HomeService::class.java)
            .getHomeIndex()
            .enqueue(object : BaseCallback<HomeModel>() {
                override fun onSuccess(call: Call<HomeModel>, response: Response<HomeModel>) {
                    super.onSuccess(call, response)
                    // body() may be null, and that null is posted as is. On failure nothing is
                    // posted, so observers never receive a value.
                    home.postValue(response.body())
                }
            })
        return home
    }

    fun fetchHotPage(enterId: Int): LiveData<HomeHotModel> {
        val home = MutableLiveData<HomeHotModel>()
        RetrofitFactory.getInstance()
            .createService(HomeService::class.java)
            .getCoursePage(enterId)
            .enqueue(object : BaseCallback<HomeHotModel>() {
                override fun onSuccess(call: Call<HomeHotModel>, response: Response<HomeHotModel>) {
                    super.onSuccess(call, response)
                    // Unlike fetchHome, this sets value directly, which LiveData allows only on
                    // the main thread.
                    home.value = response.body()
                }
            })
        return home
    }
}
