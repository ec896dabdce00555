/*
 * Writes a value with Java object serialization to a cache-directory file named by the key,
 * replacing earlier content; the value must be Serializable or writeObject throws.
 */
package com.melvario.libprovider.cache

import com.melvario.libbase.common.AppManager
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectOutputStream

/**
 * 磁盘缓存（DiskCache）
 */
object DiskCache {

    fun put(key: String, value: Any) {
        val mcontext = AppManager.getInstance().currentActivity().applicationContext
        val file = File(mcontext.cacheDir.absolutePath + "/" + key)
        if (!file.exists()) {
            file.createNewFile()
        }
        val ooStream = ObjectOutputStream(FileOutputStream(file))
        // use closes the stream even when writing fails.
        ooStream.use { it.writeObject(value) }
    }
}
