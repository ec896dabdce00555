/*
 * View helpers for a BottomNavigationView that always shows labels and never shifts, for setting
 * and checking visibility, and for click listeners.
 */
package com.melvario.libbase.ext

import android.annotation.SuppressLint
import android.view.View

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode

@SuppressLint("RestrictedApi")
fun BottomNavigationView.disableShiftMode() {
    // Assumes the first child is the menu view; a child of any other type makes the cast throw.
    val menuView = getChildAt(0) as BottomNavigationMenuView
    menuView.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
    for (i in 0 until menuView.childCount) {
        val itemView = menuView.getChildAt(i) as BottomNavigationItemView
        // setShifting is a restricted API, which is why the lint warning is suppressed.
        itemView.setShifting(false)
    }
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * Both INVISIBLE and GONE give false.
 */
fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

fun View.onClick(listener: View.OnClickListener) {
    this.setOnClickListener(listener)
}

fun View.onClick(method: () -> Unit) {
    this.setOnClickListener { method() }
}
