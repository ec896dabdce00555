/*
 * Room data-access interface for the look_progress table: lookup of one row by syllabus id,
 * replacing insert, reading all rows and deleting them all.
 */
package com.melvario.modulecourse.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melvario.modulecourse.data.model.LookProgressModel

/**
 * 课程观看进度 dao
 */
@Dao
interface LookProgressDao {
    /**
     * 根据课表id 查询观看进度
     * param： courseSyllabusId
     */
    @Query("SELECT * FROM look_progress where courseSyllabusId=:courseSyllabusId")
    fun findBySyllabusId(courseSyllabusId: Long): LookProgressModel?

    /**
     * 插入数据： 当id 存在时替换
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(model: LookProgressModel)

    /**
     * Returns every stored row unfiltered and unordered; an empty table gives an empty list.
     */
    @Query("SELECT * FROM look_progress")
    fun getAll(): List<LookProgressModel>

    /**
     * 清除历史进度
     */
    @Query("DELETE FROM look_progress")
    fun deleteAll()
}
