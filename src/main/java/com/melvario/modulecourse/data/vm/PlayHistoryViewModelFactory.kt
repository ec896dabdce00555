/*
 * Builds a PlayHistoryViewModel with a new PlayHistoryRepository on each create call; the
 * requested modelClass is ignored.
 */
package com.melvario.modulecourse.data.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvario.modulecourse.data.repository.PlayHistoryRepository

class PlayHistoryViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PlayHistoryViewModel(PlayHistoryRepository()) as T
    }

}
