package com.melvario.modulecourse.data.db

import androidx.room.Room
import com.melvario.libbase.common.AppManager

/**
 * description: 课程数据库
 */
object CourseDatabaseProvider {

    fun getDatabase(): CourseDataBase {
        // Each call builds a new instance; a version change without a migration drops the stored
        // progress and search history.
        return Room.databaseBuilder(
            AppManager.getInstance().getAppContext(), CourseDataBase::class.java, "db_postgraduate"
        ).fallbackToDestructiveMigration().build()
    }
}
