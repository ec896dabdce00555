/*
 * Describes a studied course and a paged list of such courses, deriving icon and visibility values
 * from the expired string.
 */
package com.melvario.modulecourse.data.model

import android.graphics.drawable.Drawable
import android.view.View
import com.melvario.libbase.common.AppManager
import com.melvario.libprovider.data.model.BaseModel
import com.melvario.modulecourse.R

/**
 * 已学课程的model
 */
data class StudyModel(
    val course: StudyModel?,
    val content: MutableList<StudyModel>,
    val last: Boolean,
    val referenceName: String,
    val referenceId: String,
    val effectTime: String?,
    val referenceType: Int,
    val processor: Int,
    val teacherName: String,
    //1为课程过期
    val expired: String
) : BaseModel() {
    /**
     * Keeps the text before the first space, so "A B" gives "A"; a null effectTime gives an empty
     * string.
     */
    fun convertEffectTime(): String {
        return if (effectTime == null) "" else effectTime.split(" ")[0]
    }

    /**
     * Only "0" picks the normal icon; any other expired value gets the expired icon.
     */
    val videoIcon: Drawable?
        get() = if (expired == "0") {
            AppManager.getInstance().getAppContext().getDrawable(R.mipmap.icon_study_video)
        } else {
            AppManager.getInstance().getAppContext().getDrawable(R.mipmap.icon_study_video_expire)
        }

    /**
     * Only "1" shows the expire mark and only "0" shows progress, so any other value hides both.
     */
    fun showExpire(): Int {
        return if (expired == "1") View.VISIBLE else View.GONE
    }

    fun showProgress(): Int {
        return if (expired == "0") View.VISIBLE else View.GONE
    }
}
