/*
 * Builds an OpenClassViewModel with a new OpenClassRepository on each create call; the requested
 * modelClass is ignored.
 */
package com.melvario.modulecourse.data.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvario.modulecourse.data.repository.OpenClassRepository

class OpenClassViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OpenClassViewModel(OpenClassRepository()) as T
    }

}
