/*
 * Room entity whose single column is also its primary key, so each search term appears at most
 * once in search_history.
 */
package com.melvario.modulecourse.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_history")
data class SearchHistoryModel constructor(@PrimaryKey @ColumnInfo(name = "history") var history: String = "")
