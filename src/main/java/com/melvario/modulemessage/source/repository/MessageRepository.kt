/*
 * Fetches the message list and the message config through Retrofit services from RetrofitFactory
 * and hands each result back as LiveData. Each public method makes a fresh MutableLiveData,
 * enqueues an asynchronous call whose nested callback holds that LiveData, and returns it at once,
 * still empty. The callback later posts the reply body into it. For the config call it instead
 * posts a ConfigModel built from null when the call fails or the reply's code is not 0.
 */
package com.melvario.modulemessage.source.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melvario.libbase.data.net.RequestBodyBuilder
import com.melvario.libbase.data.net.RetrofitFactory
import com.melvario.libprovider.remote.callback.BaseCallback
import com.melvario.modulemessage.data.model.ConfigModel
import com.melvario.modulemessage.data.model.MessageModel
import com.melvario.modulemessage.source.api.MessageApi

import retrofit2.Call
import retrofit2.Response

class MessageRepository {

    /**
     * 消息列表
     * @param page 页码
     */
    fun getMessageList(page: Int): LiveData<MessageModel> {
        val data = MutableLiveData<MessageModel>()

        val builder = RequestBodyBuilder()
        builder.addParam("page", page)
        val requestBody = builder.build()

        RetrofitFactory.getInstance().createService(MessageApi::class.java)
            .listMessages(requestBody)
            .enqueue(MessageListCallback(data))

        return data
    }

    class MessageListCallback(private val data: MutableLiveData<MessageModel>) :
        BaseCallback<MessageModel>() {
        override fun onSuccess(call: Call<MessageModel>, response: Response<MessageModel>) {
            super.onSuccess(call, response)
            // postValue works from any thread, and a null body is posted as null.
            data.postValue(response.body())
        }
    }

    /**
     * 配置，含美洽客服分组id
     */
    fun getConfig(): LiveData<ConfigModel> {
        val data = MutableLiveData<ConfigModel>()

        RetrofitFactory.getInstance().createService(MessageApi::class.java)
            .getConfig()
            .enqueue(ConfigCallback(data))

        return data
    }

    class ConfigCallback(private val data: MutableLiveData<ConfigModel>) :
        BaseCallback<ConfigModel>() {
        override fun onSuccess(call: Call<ConfigModel>, response: Response<ConfigModel>) {
            super.onSuccess(call, response)
            data.postValue(response.body())
        }

        // Without a config the group id is empty, so the screen reports the failure and closes.
        override fun onResponse(call: Call<ConfigModel>, response: Response<ConfigModel>) {
            // Because it runs after super.onResponse, this fallback is the later value if both
            // post.
            super.onResponse(call, response)
            // A missing body also takes this branch, because null?.code is null and null != 0.
            if (response.body()?.code != 0) data.postValue(ConfigModel(null))
        }

        override fun onFailure(call: Call<ConfigModel>, t: Throwable) {
            super.onFailure(call, t)
            data.postValue(ConfigModel(null))
        }
    }
}
