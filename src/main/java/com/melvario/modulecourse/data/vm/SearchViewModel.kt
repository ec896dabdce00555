/*
 * Backs the search screen. Hot keywords, saved search history and paged results come from
 * SearchRepository as LiveData, while clearing and saving history are calls that return nothing.
 */
package com.melvario.modulecourse.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.melvario.modulecourse.data.model.HotKeysModel
import com.melvario.modulecourse.data.model.SearchHistoryModel
import com.melvario.modulecourse.data.model.SearchModel
import com.melvario.modulecourse.data.repository.SearchRepository

class SearchViewModel(private val repository: SearchRepository) : ViewModel() {

    /**
     * 获取热门搜索词
     */
    fun loadHotKeys(): LiveData<HotKeysModel> {
        return repository.getHotKeys()
    }

    /**
     * 获取搜索记录
     */
    fun loadSearchHistory(): LiveData<List<SearchHistoryModel>> {
        return repository.getSearchHistory()
    }

    /**
     * 清除记录
     */
    fun clearHistory() {
        repository.clearSearchHistory()
    }

    /**
     * 存储keyWord
     */
    fun saveKeyword(keyWord: String) {
        // Empty keywords are dropped here, so saveSearchHistory is not called with them; a blank
        // string such as a single space still passes.
        if (keyWord.isNotEmpty()) {
            repository.saveSearchHistory(keyWord)
        }
    }

    /**
     * 搜索
     */
    fun searchCourses(page: Int, keyWord: String): LiveData<SearchModel> {
        // Page comes before keyword, matching the repository's argument order.
        return repository.search(page, keyWord)
    }
}
