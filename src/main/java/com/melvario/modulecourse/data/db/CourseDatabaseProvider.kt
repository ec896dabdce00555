package com.melvario.modulecourse.data.db

import androidx.room.Room
import com.melvario.libbase.common.AppManager

/**
 * description: 课程数据库
 */
object CourseDatabaseProvider {

    @Volatile
    private var database: CourseDataBase? = null

    fun getDatabase(): CourseDataBase {
        // The first call builds the one shared instance; a version change without a migration
        // drops the stored progress and search history.
        return database ?: synchronized(this) {
            database ?: Room.databaseBuilder(
                AppManager.getInstance().getAppContext(), CourseDataBase::class.java, "db_postgraduate"
            ).fallbackToDestructiveMigration().build().also { database = it }
        }
    }
}
