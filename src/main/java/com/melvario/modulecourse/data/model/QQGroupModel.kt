/*
 * Wraps one nullable key string; data class equality compares only that key.
 */
package com.melvario.modulecourse.data.model

data class QQGroupModel constructor(val androidIdKey: String?)
