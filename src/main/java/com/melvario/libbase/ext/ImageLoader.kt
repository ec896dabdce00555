/*
 * Glide helpers that load a drawable resource or a URL into this ImageView, or load a URL with
 * rounded corners.
 */
package com.melvario.libbase.ext

import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melvario.libbase.R

fun ImageView.loadImg(@DrawableRes resId: Int?) {
    Glide.with(this).load(resId).into(this)
}

fun ImageView.loadImg(url: String?) {
    Glide.with(this).load(url).into(this)
}

fun ImageView.loadImgRound(url: String?) {
    Glide.with(this)
        .load(url)
        .apply(
            RequestOptions.bitmapTransform(
                RoundedCorners(
                    this.context.resources.getDimensionPixelOffset(
                        R.dimen.dp_5
                    )
                )
            )
        )
        .into(this)
}
