/*
 * Data-binding adapters for layout attributes: an image URL with a Glide placeholder,
 * strike-through text, a HeaderBar title and bold text.
 */
package com.melvario.libbase.ext

import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melvario.libbase.widget.HeaderBar

/**
 * With requireAll false, either attribute may be bound alone, and an unbound one arrives as null.
 */
@BindingAdapter(value = ["imageUrl", "defaultImg"], requireAll = false)
fun ImageView.setImageUrl(url: String?, defaultImg: Drawable?) {
    // A null or empty URL starts no load, so the view keeps whatever it already shows.
    if (!url.isNullOrEmpty()) {
        Glide.with(this)
            .load(url)
            .apply(RequestOptions().placeholder(defaultImg))
            .into(this)
    }
}

@BindingAdapter("middleTransverseLine")
fun TextView.setMiddleTransverseLine(enabled: Boolean) {
    if (enabled) {
        // Assigning replaces all other paint flags with these two, and false leaves the flags as
        // they are.
        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
}

@BindingAdapter("titleText")
fun HeaderBar.titleText(titleText: String) {
    titleTextView.text = titleText
}

@BindingAdapter("boldText")
fun TextView.setBoldText(bold: Boolean) {
    typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
}
