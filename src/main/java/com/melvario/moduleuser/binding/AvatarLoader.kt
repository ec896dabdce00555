package com.melvario.moduleuser.binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.melvario.moduleuser.R

/**
 *@description load the avatar of the user in tha data binding
 */
@BindingAdapter(value = ["headImageUrl"])
fun ImageView.setHeadImageUrl(url: String?) {
    // A null or empty url shows the bundled default head image instead of asking Glide to load an
    // empty url.
    if (url.isNullOrEmpty()) {
        Glide.with(this).load(R.mipmap.icon_head_default).into(this)
    } else {
        Glide.with(this).load(url).into(this)
    }
}
