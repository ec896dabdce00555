/*
 * Collects optional student profile edits and turns them into a string map keyed by property name.
 */
package com.melvario.moduleuser.data.model

import android.util.ArrayMap

data class UpdateStuInfoModel(
    var realName: String? = null,
    var qqWx: String? = null,
    var school: String? = null,
    var examTime: String? = null,
    var specialty: String? = null,
    var filePath: String? = null
) {
    fun toMap(): MutableMap<String, String> {
        val map: MutableMap<String, String> = ArrayMap()
        // Null fields are left out rather than stored as empty strings, so an all-null model gives
        // an empty map.
        realName?.let { map["realName"] = it }
        qqWx?.let { map["qqWx"] = it }
        school?.let { map["school"] = it }
        examTime?.let { map["examTime"] = it }
        specialty?.let { map["specialty"] = it }
        filePath?.let { map["filePath"] = it }
        return map
    }
}
