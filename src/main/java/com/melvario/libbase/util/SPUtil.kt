/*
 * Stores flags and the signed-in user id in the default SharedPreferences. The preferences object
 * is created lazily on first use from the current activity's application context, so the first
 * call needs a current activity. Every write goes through apply(), which saves in the background
 * without returning a result.
 */
package com.melvario.libbase.util

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import com.melvario.libbase.common.AppManager

object SPUtil {

    private val sp: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(AppManager.getInstance().currentActivity().applicationContext)
    }

    private fun getPreferences(): SharedPreferences {
        return sp
    }

    fun putBoolean(key: String, value: Boolean) {
        val editor = getPreferences().edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun putString(key: String, value: String) {
        val editor = getPreferences().edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return getPreferences().getBoolean(key, defValue)
    }

    fun getString(key: String, defValue: String): String? {
        return getPreferences().getString(key, defValue)
    }

    private val KEY_IS_FIRST_OPEN: String = "keyIsFirstOpen"
    fun isFirstOpen(): Boolean {
        return getBoolean(KEY_IS_FIRST_OPEN, true)
    }
    fun setFirstOpen(firstOpen: Boolean) {
        putBoolean(KEY_IS_FIRST_OPEN, firstOpen)
    }

    /**
     * getUserId defaults to "" for a missing key, so a user who never set an id counts as logged
     * out.
     */
    fun isLoggedIn(): Boolean {
        return !TextUtils.isEmpty(getUserId())
    }

    private val KEY_USER_ID: String = "keyUserId"
    fun getUserId(): String? {
        return getString(KEY_USER_ID, "")
    }
    fun setUserId(userId: String) {
        putString(KEY_USER_ID, userId)
    }

    fun setUserPhone(phone: String) {
        putString("keyUserPhone", phone)
    }

    /**
     * Editor.clear() runs before the put in the same edit, so every key is wiped and first-open is
     * then stored as false.
     */
    fun clearAll() {
        val editor = getPreferences().edit()
        editor.clear()
        editor.putBoolean(KEY_IS_FIRST_OPEN, false)
        editor.apply()
    }
}
