/*
 * Short helpers that start an activity by class from an Activity or Fragment, optionally finishing
 * the caller, and that show short toasts using the application context.
 */
package com.melvario.libbase.ext

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import androidx.fragment.app.Fragment

fun Activity.startActivity(act: Class<*>) {
    startActivity(Intent(this, act))
}

fun Fragment.startActivity(act: Class<*>) {
    startActivity(Intent(activity, act))
}

fun Activity.startActivityAndFinish(act: Class<*>) {
    startActivity(Intent(this, act))
    // finish follows the launch, so the caller is dropped from the back stack.
    finish()
}

fun Activity.toast(msg: String) {
    Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
}

/**
 * 当Fragment 不依赖于 Activity时,调用该方法会出现空指针问题
 */
fun Fragment.toast(msg: String) {
    Toast.makeText(activity?.applicationContext, msg, Toast.LENGTH_SHORT).show()
}
