/*
 * Fetches information detail, list pages and category tabs through Retrofit and exposes each
 * result as LiveData. Each public method creates a fresh MutableLiveData, enqueues the call with a
 * callback that holds that instance, and returns it at once while still empty. The callback's
 * onSuccess later posts the response body with postValue. No state is kept between calls, so every
 * call sends its own request and returns its own LiveData.
 */
package com.melvario.modulemessage.source.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melvario.libbase.data.net.RequestBodyBuilder
import com.melvario.libbase.data.net.RetrofitFactory
import com.melvario.libprovider.remote.callback.BaseCallback
import com.melvario.modulemessage.data.model.InformationDetailModel
import com.melvario.modulemessage.data.model.InformationListModel
import com.melvario.modulemessage.data.model.InformationTitleTabListModel
import com.melvario.modulemessage.source.api.MessageApi

import retrofit2.Call
import retrofit2.Response

class InformationRepository {

    /**
     * 资讯详情
     * @param id 资讯id
     */
    fun getInformationDetail(id: Int): LiveData<InformationDetailModel> {
        val data = MutableLiveData<InformationDetailModel>()

        RetrofitFactory.getInstance().createService(MessageApi::class.java)
            .getInfoDetail(id)
            .enqueue(InformationDetailCallback(data))

        // Returned before the request finishes; observers see a value only after onSuccess posts
        // one.
        return data
    }

    class InformationDetailCallback(private val data: MutableLiveData<InformationDetailModel>) :
        BaseCallback<InformationDetailModel>() {
        override fun onSuccess(call: Call<InformationDetailModel>, response: Response<InformationDetailModel>) {
            super.onSuccess(call, response)
            // response.body() may be null, in which case observers receive null.
            data.postValue(response.body())
        }
    }

    /**
     * 资讯列表
     * @param page 页码
     * @param id 分类id
     */
    fun getInformationList(page: Int, id: Int): MutableLiveData<InformationListModel> {
        // Returns the mutable type, unlike the other methods, so callers can also set values on
        // it.
        val data = MutableLiveData<InformationListModel>()

        val builder = RequestBodyBuilder()
        // Both parameters go into the request body under the keys page and infoClassifyId; for
        // example, page 2 of category 5 sends those two values.
        builder.addParam("page", page)
        builder.addParam("infoClassifyId", id)
        val requestBody = builder.build()

        RetrofitFactory.getInstance().createService(MessageApi::class.java)
            .listInfo(requestBody)
            .enqueue(InformationListCallback(data))

        return data
    }

    class InformationListCallback(private val data: MutableLiveData<InformationListModel>) :
        BaseCallback<InformationListModel>() {
        override fun onSuccess(call: Call<InformationListModel>, response: Response<InformationListModel>) {
            super.onSuccess(call, response)
            data.postValue(response.body())
        }
    }

    /**
     * 资讯子分类
     * @param id 父分类id
     */
    fun getTitleTabsById(id: String): LiveData<InformationTitleTabListModel> {
        val data = MutableLiveData<InformationTitleTabListModel>()

        // The parent id is passed as a string and substituted into the URL path.
        RetrofitFactory.getInstance().createService(MessageApi::class.java)
            .listInfoClassifyById(id)
            .enqueue(TitleTabsCallback(data))

        return data
    }

    /**
     * 资讯分类
     */
    fun getTitleTabs(): LiveData<InformationTitleTabListModel> {
        val data = MutableLiveData<InformationTitleTabListModel>()

        RetrofitFactory.getInstance().createService(MessageApi::class.java)
            .listInfoClassify()
            .enqueue(TitleTabsCallback(data))

        return data
    }

    /**
     * Shared by both category methods; each call gets its own instance, bound to its own LiveData.
     */
    class TitleTabsCallback(private val data: MutableLiveData<InformationTitleTabListModel>) :
        BaseCallback<InformationTitleTabListModel>() {
        override fun onSuccess(
            call: Call<InformationTitleTabListModel>,
            response: Response<InformationTitleTabListModel>
        ) {
            super.onSuccess(call, response)
            // Runs after super.onSuccess; a null body reaches observers as null.
            data.postValue(response.body())
        }
    }
}
