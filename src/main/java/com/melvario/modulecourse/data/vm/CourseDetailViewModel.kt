/*
 * Forwards course, class, video and history requests to one CourseDetailRepository and returns the
 * LiveData it gives back, keeping no state of its own. Callers observe that LiveData, and the
 * repository decides how and when it is filled. Four loaders share the CourseDetailModel result
 * type but reach four different repository methods, so choosing a loader chooses the backend call.
 */
package com.melvario.modulecourse.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.melvario.libprovider.data.model.BaseModel
import com.melvario.modulecourse.data.model.CourseDetailModel
import com.melvario.modulecourse.data.model.VideoTokenBatchModel
import com.melvario.modulecourse.data.model.VideoTokenModel
import com.melvario.modulecourse.data.repository.CourseDetailRepository

/**
 * 课程详情与视频相关功能的 ViewModel
 */
class CourseDetailViewModel(private val repository: CourseDetailRepository) : ViewModel() {

    /**
     * Delegates to the repository's collect call with the course id, type and collect flag, and
     * returns a BaseModel rather than course details.
     */
    fun collect(cid: String, type: Int, isCollect: Int): LiveData<BaseModel> {
        return repository.collect(cid,type,isCollect)
    }

    /**
     * 获取课程详情
     */
    fun loadCourseDetail(courseId: String): LiveData<CourseDetailModel> {
        return repository.getCourseDetail(courseId)
    }

    /**
     * 获取班级详情
     */
    fun loadClassDetail(classId: String): LiveData<CourseDetailModel> {
        // The class id goes to getCourseDetailByCourseId rather than getCourseDetail, so class and
        // course lookups take different repository paths.
        return repository.getCourseDetailByCourseId(classId)
    }

    /**
     * Same input and result type as loadCourseIntro; only the repository method reached differs.
     */
    fun loadCourseSummary(cid: String): LiveData<CourseDetailModel> {
        return repository.getCourseDetailByCid(cid)
    }

    fun loadCourseIntro(cid: String): LiveData<CourseDetailModel> {
        return repository.getCourseDetailByCidAlt(cid)
    }

    /**
     * 获取课程视频的播放信息
     */
    fun loadVideoToken(videoId: Long, cid: String?): LiveData<VideoTokenModel> {
        // A null cid is forwarded as is, and the repository decides what it means for the request.
        return repository.getVideoToken(videoId, cid)
    }

    /**
     * 批量获取课程视频的播放信息
     */
    fun loadVideoTokenBatch(videoIds: String, cid: String?): LiveData<VideoTokenBatchModel> {
        return repository.getVideoTokenBatch(videoIds, cid)
    }

    /**
     * json is handed to postJson exactly as given.
     */
    fun saveHistory(json: String): LiveData<BaseModel> {
        return repository.postJson(json)
    }
}
