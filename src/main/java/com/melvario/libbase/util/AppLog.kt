package com.melvario.libbase.util

/**
 * Callers still evaluate message arguments, such as toString(), before they are dropped.
 */
object AppLog {

    // Logging is disabled; messages are discarded.
    fun logInfo(msg: String) {
    }

    fun logError(msg: String) {
    }
}
