/*
 * Room data-access interface for search_history: replacing insert, deletion of given rows, and
 * reading every row.
 */
package com.melvario.modulecourse.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melvario.modulecourse.data.model.SearchHistoryModel

/**
 * 搜索历史 dao
 */
@Dao
interface SearchHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)//重复id 插入： 替代
    fun insert(model: SearchHistoryModel)

    /**
     * Deletes rows by the given entities' primary keys; keys not present are ignored.
     */
    @Delete
    fun delete(vararg model: SearchHistoryModel);

    @Query("SELECT * FROM search_history")
    fun getAll(): List<SearchHistoryModel>
}
