/*
 * Builds a CourseViewModel with a new CourseRepository on each create call; the requested
 * modelClass is ignored.
 */
package com.melvario.modulecourse.data.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvario.modulecourse.data.repository.CourseRepository

class CourseViewModelFactory :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CourseViewModel(CourseRepository()) as T
    }

}
