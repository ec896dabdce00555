/*
 * Loads teacher information by forwarding the teacher id and magId to TeacherInfoRepository and
 * returning its LiveData.
 */
package com.melvario.modulecourse.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.melvario.modulecourse.data.model.TeacherInfoModel
import com.melvario.modulecourse.data.repository.TeacherInfoRepository

class TeacherDetailViewModel(private val repository: TeacherInfoRepository) : ViewModel() {

    /**
     * 获取教师信息
     */
    fun loadTeacherInfo(teacherId: Int, magId: Int): LiveData<TeacherInfoModel> {
        // Argument order is teacher id first, then magId, both passed unchecked.
        return repository.getTeacherInfo(teacherId, magId)
    }

}
