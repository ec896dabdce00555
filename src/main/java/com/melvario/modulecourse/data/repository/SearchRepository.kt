/*
 * Combines local search history, kept in a database reached through CourseDatabaseProvider and
 * used only on ThreadPools.threadPool, with network calls for hot keys and paged search. Reads
 * return a LiveData filled by postValue from the worker thread. Saves and clears run in the
 * background and report nothing back, so a history read started right after a save can run before
 * the insert finishes.
 */
package com.melvario.modulecourse.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melvario.libbase.data.net.RequestBodyBuilder
import com.melvario.libbase.data.net.RetrofitFactory
import com.melvario.libprovider.cache.ThreadPools
import com.melvario.libprovider.remote.callback.BaseCallback
import com.melvario.modulecourse.net.api.CourseApi
import com.melvario.modulecourse.data.db.CourseDatabaseProvider
import com.melvario.modulecourse.data.model.HotKeysModel
import com.melvario.modulecourse.data.model.SearchHistoryModel
import com.melvario.modulecourse.data.model.SearchModel
import retrofit2.Call
import retrofit2.Response

class SearchRepository {

    fun getSearchHistory(): LiveData<List<SearchHistoryModel>> {
        val data = MutableLiveData<List<SearchHistoryModel>>()
        // The query runs on a pool thread, so the result must be delivered with postValue rather
        // than setValue.
        ThreadPools.threadPool.execute {
            val list = CourseDatabaseProvider.getDatabase().searchHistoryDao().getAll()
            // toList copies the rows, so observers hold a list separate from the one the DAO
            // returned.
            data.postValue(list.toList())
        }
        return data
    }

    fun saveSearchHistory(keyWord: String) {
        // Runs on the pool because Room rejects main-thread writes.
        ThreadPools.threadPool.execute {
            CourseDatabaseProvider.getDatabase().searchHistoryDao()
                .insert(SearchHistoryModel(keyWord))
        }
    }

    fun clearSearchHistory() {
        ThreadPools.threadPool.execute {
            val database = CourseDatabaseProvider.getDatabase()
            // getAll runs once and each returned row is then deleted one at a time. Rows inserted
            // after that read stay, and an empty table causes no deletes.
            for (model in database.searchHistoryDao().getAll()) {
                database.searchHistoryDao().delete(model)
            }
        }
    }

    fun getHotKeys(): LiveData<HotKeysModel> {
        val data = MutableLiveData<HotKeysModel>()
        RetrofitFactory.getInstance()
            .createService(CourseApi::class.java)
            .getHotKeys()
            .enqueue(object : BaseCallback<HotKeysModel>() {
                // Hot keys take no parameters, so each call just fetches the current set again.
                override fun onSuccess(call: Call<HotKeysModel>, response: Response<HotKeysModel>) {
                    super.onSuccess(call, response)
                    data.postValue(response.body())
                }
            })
        return data
    }

    fun search(page: Int, keyWord: String): LiveData<SearchModel> {
        val data = MutableLiveData<SearchModel>()
        val builder = RequestBodyBuilder()
        // Size is fixed at 10 per page; keyWord is sent as name with no trimming or empty check
        // here.
        builder.addParam("size", 10)
        builder.addParam("page", page)
        builder.addParam("name", keyWord)
        RetrofitFactory.getInstance()
            .createService(CourseApi::class.java)
            .search(builder.build())
            .enqueue(object : BaseCallback<SearchModel>() {
                override fun onSuccess(call: Call<SearchModel>, response: Response<SearchModel>) {
                    super.onSuccess(call, response)
                    data.postValue(response.body())
                }
            })
        return data
    }

}
