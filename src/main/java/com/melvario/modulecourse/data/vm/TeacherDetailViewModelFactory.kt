/*
 * Builds a TeacherDetailViewModel with a new TeacherInfoRepository on each create call; the
 * requested modelClass is ignored.
 */
package com.melvario.modulecourse.data.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvario.modulecourse.data.repository.TeacherInfoRepository

class TeacherDetailViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TeacherDetailViewModel(TeacherInfoRepository()) as T
    }

}
