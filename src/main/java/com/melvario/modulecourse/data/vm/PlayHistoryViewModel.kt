/*
 * Supplies paged play history by passing the page number to PlayHistoryRepository and returning
 * its LiveData.
 */
package com.melvario.modulecourse.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.melvario.modulecourse.data.model.PlayHistoryModel
import com.melvario.modulecourse.data.repository.PlayHistoryRepository

class PlayHistoryViewModel(private val repository: PlayHistoryRepository) : ViewModel() {

    /**
     * 获取播放记录
     */
    fun loadPlayHistory(page: Int): LiveData<PlayHistoryModel> {
        // No bounds are checked on page here; the repository receives it as given.
        return repository.getPlayHistory(page)
    }
}
