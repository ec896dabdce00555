/*
 * Builds a CourseDetailViewModel with a new CourseDetailRepository whenever ViewModelProvider
 * calls create; modelClass is not consulted.
 */
package com.melvario.modulecourse.data.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvario.modulecourse.data.repository.CourseDetailRepository

class CourseDetailViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CourseDetailViewModel(CourseDetailRepository()) as T
    }

}
