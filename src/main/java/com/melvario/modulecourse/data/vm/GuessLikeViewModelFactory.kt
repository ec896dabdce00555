/*
 * Builds a GuessLikeViewModel with a new GuessLikeRepository on each create call; the requested
 * modelClass is ignored.
 */
package com.melvario.modulecourse.data.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvario.modulecourse.data.repository.GuessLikeRepository

class GuessLikeViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GuessLikeViewModel(GuessLikeRepository()) as T
    }

}
