/*
 * Holds one downloaded course entry: course, syllabus and PDF details plus an optional download
 * task, with edit-mode and selection flags that notify data-bound views when they change.
 */
package com.melvario.modulecourse.data.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.baijiayun.download.DownloadTask
import com.melvario.modulecourse.BR

/**
 * As a data class, its equals, hashCode and copy cover only the constructor properties, so editing
 * and selected are ignored by them.
 */
data class MyDownloadModel(
    var cId: String = "",
    var cName: String = "",
    var allCourseSize: String = "",
    var allCounts: Int = 0,
    var courseSize: String = "",
    var name: String = "",
    var syllabusId: String = "",
    var pdfName: String = "",
    var pdfPath: String = "",
    var pdfSize: String = "",

    var downloadTask: DownloadTask? = null
) : BaseObservable() {

    /**
     * 编辑模式
     */
    @get:Bindable
    var editing: Boolean = false
        set(value) {
            field = value
            // The notification comes after the field is stored so bound views read the new value.
            notifyPropertyChanged(BR.editing)
        }

    /**
     * 是否选中
     */
    @get:Bindable
    var selected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.selected)
        }
}
