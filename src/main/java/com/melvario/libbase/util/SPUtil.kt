package com.melvario.libbase.util

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import com.melvario.libbase.common.AppManager

object SPUtil {

    /**
     * Built on first use from the current activity's application context, so the first call needs
     * a current activity.
     */
    private val sp: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(AppManager.getInstance().currentActivity().applicationContext)
    }

    private fun getPreferences(): SharedPreferences {
        return sp
    }

    fun putBoolean2(key: String, value: Boolean) {
        val editor = getPreferences().edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun putString2(key: String, value: String) {
        val editor = getPreferences().edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun getBoolean2(key: String, defValue: Boolean): Boolean {
        return getPreferences().getBoolean(key, defValue)
    }

    fun getString2(key: String, defValue: String): String? {
        return getPreferences().getString(key, defValue)
    }

    private val KEY_IS_FIRST_OPEN: String = "keyIsFirstOpen"
    fun isFirstOpen(): Boolean {
        return getBoolean2(KEY_IS_FIRST_OPEN, true)
    }
    fun setFirstOpen(isShow: Boolean) {
        putBoolean2(KEY_IS_FIRST_OPEN, isShow)
    }

    /**
     * A non-empty stored user id counts as logged in, so setUserId("") logs the user out.
     */
    fun isLoggedIn(): Boolean {
        return !TextUtils.isEmpty(getUserId())
    }

    private val KEY_USER_ID: String = "keyUserId"
    fun getUserId(): String? {
        return getString2(KEY_USER_ID, "")
    }
    fun setUserId(userId: String) {
        putString2(KEY_USER_ID, userId)
    }

    fun setUserPhone(phone: String) {
        putString2("keyUserPhone", phone)
    }

    /**
     * Every key is wiped, then first-open is written as false, so isFirstOpen() stays false after
     * clearing instead of falling back to true.
     */
    fun clearAll() {
        val editor = getPreferences().edit()
        editor.clear()
        editor.putBoolean(KEY_IS_FIRST_OPEN, false)
        editor.apply()
    }
}
