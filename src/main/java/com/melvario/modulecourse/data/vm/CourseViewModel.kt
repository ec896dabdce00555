/*
 * Serves course-list screens by forwarding paging, download and study-record requests to one
 * CourseRepository and returning its LiveData. It keeps no state, so each call simply issues a new
 * repository call.
 */
package com.melvario.modulecourse.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.melvario.modulecourse.data.model.CoursePageModel
import com.melvario.modulecourse.data.model.MyDownloadModel
import com.melvario.modulecourse.data.model.StudyModel
import com.melvario.modulecourse.data.repository.CourseRepository

/**
 * 课程列表相关界面数据的 ViewModel，聚合下载、学习记录等请求
 */
class CourseViewModel(private val repository: CourseRepository) : ViewModel() {

    /**
     * The list is passed as given, and the emitted Int is whatever the repository reports for the
     * deletion.
     */
    fun deleteSelectedTasks(data: List<MyDownloadModel>): LiveData<Int> {
        return repository.deleteSelectedTasks(data)
    }

    /**
     * 获取课程分页列表
     */
    fun loadCoursePage(categoryId: Int, teacherName: String,price:Int, buys:Int, page:Int): LiveData<CoursePageModel> {
        // Arguments keep the repository's order: category, teacher name, price, buys, page.
        return repository.loadCoursePage(categoryId, teacherName,price ,buys, page)
    }

    /**
     * 获取指定资源的下载记录
     */
    fun loadDownloadsByKey(key: String?): LiveData<ArrayList<MyDownloadModel>> {
        return repository.loadDownloadsByCourse(key)
    }

    /**
     * 获取全部已下载课程信息
     */
    fun loadAllDownloads(): LiveData<ArrayList<MyDownloadModel>> {
        return repository.loadDownloadedCourses()
    }

    /**
     * Shares the nullable key and the list type with loadDownloadsByKey but reads through
     * loadPdfFiles.
     */
    fun loadPdfFiles(key: String?): LiveData<ArrayList<MyDownloadModel>> {
        return repository.loadPdfFiles(key)
    }

    /**
     * 分页获取学习记录
     */
    fun loadStudyRecord(pageNum: Int): LiveData<StudyModel> {
        return repository.loadStudyPage(pageNum)
    }

    /**
     * Takes the same page number as loadStudyRecord but calls loadStudyRecords instead of
     * loadStudyPage.
     */
    fun loadStudyStatus(pageNum: Int): LiveData<StudyModel> {
        return repository.loadStudyRecords(pageNum)
    }
}
