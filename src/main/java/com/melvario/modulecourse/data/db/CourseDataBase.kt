package com.melvario.modulecourse.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.melvario.modulecourse.data.model.LookProgressModel
import com.melvario.modulecourse.data.model.SearchHistoryModel

/**
 * description: Course数据库
 */
@Database(entities = [LookProgressModel::class, SearchHistoryModel::class], version = 2)
abstract class CourseDataBase : RoomDatabase() {
    /**
     * 课程观看进度
     */
    abstract fun lookProgressDao(): LookProgressDao

    /**
     * 搜索历史
     */
    abstract fun searchHistoryDao(): SearchHistoryDao

}
