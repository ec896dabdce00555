/*
 * Collects key-value parameters through chained addParam calls and turns them into a JSON request
 * body with Gson.
 */
package com.melvario.libbase.data.net

import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class RequestBodyBuilder {

    private val mRequestDataMap: HashMap<String, Any?> by lazy {
        HashMap<String, Any?>()
    }

    fun addParam(key: String, value: Any?): RequestBodyBuilder {
        mRequestDataMap[key] = value
        return this
    }

    fun build(): RequestBody {
        // The map is copied before it is cleared, so each build resets the builder for reuse.
        val map = mRequestDataMap.clone() as Map<*, *>
        mRequestDataMap.clear()
        return RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(map)
        )
    }
}
