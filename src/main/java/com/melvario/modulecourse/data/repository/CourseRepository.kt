/*
 * Backs course screens with three sources: video download tasks from a lazily built download
 * manager, PDF files in the local PDF folder, and paged course queries sent through Retrofit. Each
 * method returns a new LiveData at once and fills it later. The download and PDF work runs on the
 * shared thread pool and uses postValue. Download tasks are tied to courses only through the
 * course-name field of their extra info, so grouping, listing and deleting all match on that name.
 */
package com.melvario.modulecourse.data.repository

import android.text.format.Formatter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baijiayun.download.DownloadManager
import com.baijiayun.download.constant.TaskStatus
import com.melvario.libbase.common.AppManager
import com.melvario.libbase.data.net.RequestBodyBuilder
import com.melvario.libbase.data.net.RetrofitFactory
import com.melvario.libprovider.cache.ThreadPools
import com.melvario.libprovider.remote.callback.BaseCallback
import com.melvario.libprovider.storage.StoragePaths
import com.melvario.modulecourse.net.api.CourseApi
import com.melvario.modulecourse.data.model.CoursePageModel
import com.melvario.modulecourse.data.model.MyDownloadModel
import com.melvario.modulecourse.data.model.StudyModel
import retrofit2.Call
import retrofit2.Response
import java.io.File

class CourseRepository {

    // The extraInfo of every download task is "cId|cName|syllabusId"
    private val downloadManager: DownloadManager by lazy {
        DownloadManager.getInstance(AppManager.getInstance().getAppContext()).apply {
            this.targetFolder = StoragePaths.getVideoDir()
            this.loadDownloadInfo()
        }
    }

    /**
     * Groups finished tasks by course name. For example, two finished "Math" tasks and one
     * finished "Art" task give two models, with Math showing a count of 2 and the summed size.
     * Unfinished tasks are ignored, and no tasks gives an empty list.
     */
    fun loadDownloadedCourses(): LiveData<ArrayList<MyDownloadModel>> {
        val data = MutableLiveData<ArrayList<MyDownloadModel>>()
        ThreadPools.threadPool.execute {
            val hashSet = HashSet<String>()
            // The first pass only collects distinct names. The set merges duplicates, so result
            // order follows set iteration rather than task order.
            downloadManager.allTasks.filter {
                it.taskStatus == TaskStatus.Finish
            }.forEach {
                val args = it.videoDownloadInfo.extraInfo.split("|")
                hashSet.add(args[1])
            }
            val list = ArrayList<MyDownloadModel>()
            hashSet.forEach {
                val model = MyDownloadModel()
                // Re-scans every task for each name, so the work grows with the number of names
                // times the number of tasks.
                val tasks = downloadManager.allTasks.filter { downloadTask ->
                    downloadTask.taskStatus == TaskStatus.Finish && downloadTask.videoDownloadInfo.extraInfo.split("|")[1] == it
                }
                var count = 0
                var allCourseSize = 0L
                tasks.forEach {
                    count++
                    allCourseSize += it.videoDownloadInfo.totalLength
                }
                model.cName = it
                model.allCounts = count
                model.allCourseSize = Formatter.formatFileSize(AppManager.getInstance().getAppContext(), allCourseSize)
                list.add(model)
            }
            data.postValue(list)
        }
        return data
    }

    /**
     * Lists tasks of any status, not only finished ones, whose course name equals courseName. A
     * null courseName matches nothing. Each model keeps its task so callers can act on it
     * directly.
     */
    fun loadDownloadsByCourse(courseName: String?): LiveData<ArrayList<MyDownloadModel>> {
        val data = MutableLiveData<ArrayList<MyDownloadModel>>()
        ThreadPools.threadPool.execute {
            val list = ArrayList<MyDownloadModel>()
            downloadManager.allTasks.filter {
                it.videoDownloadInfo.extraInfo.split("|")[1] == courseName
            }.forEach {
                val model = MyDownloadModel()
                val args = it.videoDownloadInfo.extraInfo.split("|")
                model.name = it.videoDownloadInfo.videoName
                model.courseSize = Formatter.formatFileSize(AppManager.getInstance().getAppContext(), it.videoDownloadInfo.totalLength)
                // Fields 0 and 2 of the extra info give the course id and syllabus id.
                model.cId = args[0]
                model.syllabusId = args[2]
                model.downloadTask = it
                list.add(model)
            }
            data.postValue(list)
        }
        return data
    }

    /**
     * Deletes whole courses: every task whose course name matches a selected model's cName is
     * removed, whatever its status. Unselected models are left alone. The value 0 is posted once
     * the loop ends.
     */
    fun deleteSelectedTasks(data: List<MyDownloadModel>): LiveData<Int> {
        val result = MutableLiveData<Int>()
        ThreadPools.threadPool.execute {
            data.filter { it.selected }.forEach { courseDownload ->
                downloadManager.allTasks.filter {
                    it.videoDownloadInfo.extraInfo.split("|")[1] == courseDownload.cName
                }.forEach {
                    downloadManager.deleteTask(it)
                }
            }
            result.postValue(0)
        }
        return result
    }

    /**
     * A null keyword becomes "", which every name contains, so all PDFs are listed. A missing
     * folder makes listFiles return null, and an empty list is posted.
     */
    fun loadPdfFiles(keyword: String?): LiveData<ArrayList<MyDownloadModel>> {
        val liveData = MutableLiveData<ArrayList<MyDownloadModel>>()
        ThreadPools.threadPool.execute {
            val pdfList = ArrayList<MyDownloadModel>()
            File(StoragePaths.getPdfDir()).listFiles()?.filter {
                it.name.contains(keyword ?: "")
            }?.forEach {
                val myDownloadModel = MyDownloadModel()
                // The display name is the part after the first "||". For example, "12||Notes.pdf"
                // yields "Notes.pdf".
                myDownloadModel.pdfName = it.name.split("||")[1]
                myDownloadModel.pdfPath = it.absolutePath
                myDownloadModel.pdfSize = Formatter.formatFileSize(AppManager.getInstance().getAppContext(), it.length())
                pdfList.add(myDownloadModel)
            }
            liveData.postValue(pdfList)
        }
        return liveData
    }

    /**
     * A -1 number or an empty teacher name leaves that filter out of the body, and the page size
     * is always 10. For example, categoryId -1, name "", price 1 and buys -1 send only price, page
     * and size.
     */
    fun loadCoursePage(
        categoryId: Int,
        teacherName: String,
        price: Int,
        buys: Int,
        page: Int
    ): LiveData<CoursePageModel> {
        val data = MutableLiveData<CoursePageModel>()
        val builder = RequestBodyBuilder().apply {
            if (categoryId != -1) {
                addParam("categoryId", categoryId)
            }
            if (teacherName.isNotEmpty()) {
                addParam("name", teacherName)
            }
            if (price != -1) {
                addParam("price", price)
            }
            if (buys != -1) {
                addParam("buys", buys)
            }
            addParam("page", page)
            addParam("size", 10)
        }
        RetrofitFactory.getInstance().createService(CourseApi::class.java).getCoursePage(
            builder.build()
        ).enqueue(object : BaseCallback<CoursePageModel>() {
            override fun onSuccess(call: Call<CoursePageModel>, response: Response<CoursePageModel>) {
                super.onSuccess(call, response)
                // Only success is handled here, so on failure this LiveData never receives a
                // value. The body itself may be null.
                data.value = response.body()
            }
        })
        return data
    }

    /**
     * Requests bought courses for one page, with no size parameter. Like the other loaders, only
     * success fills the LiveData.
     */
    fun loadStudyPage(
        page: Int
    ): LiveData<StudyModel> {
        val data = MutableLiveData<StudyModel>()
        val builder = RequestBodyBuilder().apply {
            addParam("page", page)
        }
        RetrofitFactory.getInstance().createService(CourseApi::class.java).getBought(
            builder.build()
        ).enqueue(object : BaseCallback<StudyModel>() {
            override fun onSuccess(call: Call<StudyModel>, response: Response<StudyModel>) {
                super.onSuccess(call, response)
                data.postValue(response.body())
            }
        })
        return data
    }

    /**
     * Same flow as loadStudyPage, but it calls getExpiredBought.
     */
    fun loadStudyRecords(
        page: Int
    ): LiveData<StudyModel> {
        val data = MutableLiveData<StudyModel>()
        val builder = RequestBodyBuilder().apply {
            addParam("page", page)
        }
        RetrofitFactory.getInstance().createService(CourseApi::class.java).getExpiredBought(
            builder.build()
        ).enqueue(object : BaseCallback<StudyModel>() {
            override fun onSuccess(call: Call<StudyModel>, response: Response<StudyModel>) {
                super.onSuccess(call, response)
                data.postValue(response.body())
            }
        })
        return data
    }
}
