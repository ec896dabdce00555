/*
 * Room entity for the look_progress table, storing a scan time, course id, type string and last
 * time for each courseSyllabusId.
 */
package com.melvario.modulecourse.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "look_progress")
data class LookProgressModel(
    @PrimaryKey
    @ColumnInfo(name = "courseSyllabusId")
    var courseSyllabusId: Long = 0L,
    @ColumnInfo(name = "scanTime")
    var scanTime: Int = 0,
    @ColumnInfo(name = "courseId")
    var courseId: String = "",
    @ColumnInfo(name = "type")
    var type: String = "0",
    @ColumnInfo(name = "lastTime")
    var lastTime: Long = 0
)
