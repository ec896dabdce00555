/*
 * Keeps one process-wide stack of BaseActivity instances, reached through the lazily created
 * getInstance. Activities must call pushActivity to be tracked by currentActivity, getAppContext
 * and exitApp. exitApp finishes every tracked activity and empties the stack.
 */
package com.melvario.libbase.common

import android.annotation.SuppressLint
import android.content.Context

import com.melvario.libbase.ui.activity.BaseActivity

import java.util.Stack

class AppManager private constructor() {

    private val mActivityStack: Stack<BaseActivity> by lazy {
        Stack<BaseActivity>()
    }
    var versionName:String = ""

    private fun finishAllActivities() {
        // Each activity is finished first, and the stack is cleared once afterwards, so it is not
        // changed while it is being iterated.
        mActivityStack.forEach {
            it.finish()
        }
        mActivityStack.clear()
    }

    /**
     * 添加 Activity 到堆栈
     */
    fun pushActivity(activity: BaseActivity) {
        mActivityStack.add(activity)
    }

    /**
     * 获取当前 Activity（堆栈中最后一个 ）
     */
    fun currentActivity(): BaseActivity {
        // lastElement throws when the stack is empty, so currentActivity and getAppContext need at
        // least one pushed activity.
        return mActivityStack.lastElement()
    }

    /**
     * 退出应用
     */
    @SuppressLint("MissingPermission")
    fun exitApp(context: Context) {
        finishAllActivities()
    }

    fun getAppContext(): Context {
        return currentActivity().applicationContext
    }

    /**
     * 结束指定的 Activity
     */
    fun finishActivity(activity: BaseActivity) {
        activity.finish()
        // Removing an activity that was never pushed leaves the stack unchanged.
        mActivityStack.remove(activity)
    }

    companion object {
        private val INSTANCE: AppManager by lazy {
            AppManager()
        }

        fun getInstance() = INSTANCE
    }
}
